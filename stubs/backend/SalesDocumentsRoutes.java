package backend;

/**
 * Backend stand-in routes of one area (Sales: quotes, credit notes and recurring invoices), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-sales-documents.json.
 */
final class SalesDocumentsRoutes {

    private final BackendServer server;

    SalesDocumentsRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
