package backend;

/**
 * Backend stand-in routes of one area (Bank accounts and their operations), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-treasury.json.
 */
final class TreasuryRoutes {

    private final BackendServer server;

    TreasuryRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
