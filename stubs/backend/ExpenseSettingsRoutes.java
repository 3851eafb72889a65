package backend;

/**
 * Backend stand-in routes of one area (Expense settings: general, categories, projects, vehicles), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-expense-settings.json.
 */
final class ExpenseSettingsRoutes {

    private final BackendServer server;

    ExpenseSettingsRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
