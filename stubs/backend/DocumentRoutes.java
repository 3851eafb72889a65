package backend;

/**
 * Backend stand-in routes of one area (Documents, notifications, widget and push devices), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-documents.json.
 */
final class DocumentRoutes {

    private final BackendServer server;

    DocumentRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
