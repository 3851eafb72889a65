package backend;

/**
 * Backend stand-in routes of one area (Sales: the accounting hub, invoices, clients and products (issue 8)), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-sales.json.
 */
final class SalesRoutes {

    private final BackendServer server;

    SalesRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
