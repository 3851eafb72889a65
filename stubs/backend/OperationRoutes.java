package backend;

/**
 * Backend stand-in routes of one area (Operation detail: categorise, validate, justify, link), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-operation.json.
 */
final class OperationRoutes {

    private final BackendServer server;

    OperationRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
