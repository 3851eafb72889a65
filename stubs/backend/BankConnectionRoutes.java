package backend;

/**
 * Backend stand-in routes of one area (Bank connections, treasury settings and statistics), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-bank-connections.json.
 */
final class BankConnectionRoutes {

    private final BackendServer server;

    BankConnectionRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
