package backend;

/**
 * Backend stand-in routes of one area (Expense reports, fees and mileage), declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-expenses.json.
 */
final class ExpenseRoutes {

    private final BackendServer server;

    ExpenseRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
    }
}
