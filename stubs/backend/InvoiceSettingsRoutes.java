package backend;

/**
 * Backend stand-in routes of one area (Invoice settings and VAT statistics), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-invoice-settings.json.
 */
final class InvoiceSettingsRoutes {

    private final BackendServer server;

    InvoiceSettingsRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
