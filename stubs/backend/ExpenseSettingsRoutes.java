package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in routes of one area (Expense settings: general, categories, projects, vehicles),
 * declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-expense-settings.json: "expense_categories" (a tree, the same
 * for every organisation), "vehicles" and "projects" (each with its id_organisation). The general
 * settings are organisation parameters (expense.*), served by BackendServer's organisation/parameter routes.
 */
final class ExpenseSettingsRoutes {

    private static final Set<String> OWNERS = Set.of("company", "individual");
    private static final Set<String> VEHICLE_TYPES = Set.of("car", "motorbike", "scooter");
    private static final Set<String> VEHICLE_STATUSES = Set.of("active", "archived");
    /** The vehicle fields a POST or PUT may set; status only by PUT. */
    private static final List<String> VEHICLE_FIELDS = List.of("name", "license_number", "owner", "type", "legal_type", "fuel_type", "fiscal_power", "attachment");

    private final BackendServer server;

    ExpenseSettingsRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        // After a universe switch (ExpenseActivity, InvoiceActivity) the app asks for a reload, then
        // for its rights: both are read from the data at each request, so nothing is left to reload.
        server.route("GET", "parameter/reload", r -> BackendServer.ok(new JsonObject()));

        server.route("GET", "expense/categories", r -> BackendServer.ok(BackendServer.copyAll(server.list("expense_categories"))));

        server.route("GET", "expense/vehicles", r -> BackendServer.ok(BackendServer.copyAll(server.ofOrganisation("vehicles", server.currentOrganisationId()))));
        server.route("POST", "expense/vehicle", this::createVehicle);
        server.route("GET", "expense/vehicle/{idVehicle}", r -> {
            JsonObject vehicle = vehicle(r);
            return vehicle == null ? notFound("vehicle", r.param("idVehicle")) : BackendServer.ok(vehicle.deepCopy());
        });
        server.route("PUT", "expense/vehicle/{idVehicle}", this::updateVehicle);
        server.route("DELETE", "expense/vehicle/{idVehicle}", r -> {
            JsonObject vehicle = vehicle(r);
            if (vehicle == null) return notFound("vehicle", r.param("idVehicle"));
            server.list("vehicles").remove(vehicle);
            return BackendServer.ok(new JsonObject());
        });

        server.route("GET", "expense/projects", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject project : server.ofOrganisation("projects", server.currentOrganisationId())) {
                out.add(projectView(project, "1".equals(r.query.get("detail"))));
            }
            return BackendServer.ok(out);
        });
        server.route("POST", "expense/project", this::createProject);
        server.route("GET", "expense/project/{idProject}", r -> {
            JsonObject project = project(r);
            return project == null ? notFound("project", r.param("idProject")) : BackendServer.ok(projectView(project, true));
        });
        server.route("PUT", "expense/project/{idProject}", this::updateProject);
        server.route("DELETE", "expense/project/{idProject}", r -> {
            JsonObject project = project(r);
            if (project == null) return notFound("project", r.param("idProject"));
            server.list("projects").remove(project);
            // The fees of a deleted project keep no project (0, as ExpenseRoutes stores "none").
            for (String key : List.of("expense_invoices", "expense_mileage_fees")) {
                for (JsonElement fee : server.list(key)) {
                    if (BackendServer.intOf(fee.getAsJsonObject(), "id_project") == BackendServer.intOf(project, "id_project")) fee.getAsJsonObject().addProperty("id_project", 0);
                }
            }
            return BackendServer.ok(new JsonObject());
        });
    }

    /**
     * The rights user/restrictions answers: the seeded "rights", with every EXPENSE right off while
     * the current organisation's parameter organisation.expense_universe is "false" (ExpenseActivity's switch).
     */
    static JsonObject rightsOf(BackendServer server) {
        JsonObject rights = server.data().getAsJsonObject("rights").deepCopy();
        String universe = BackendServer.str(server.parametersOf(server.currentOrganisationId()), "organisation.expense_universe");
        if ("false".equals(universe) && rights.has("EXPENSE")) {
            for (String permission : rights.getAsJsonObject("EXPENSE").keySet()) rights.getAsJsonObject("EXPENSE").addProperty(permission, false);
        }
        return rights;
    }

    // ------------------------------------------------------------------ vehicles

    /** The current organisation's vehicle of the path, or null. */
    private JsonObject vehicle(BackendServer.Req r) {
        return byId("vehicles", "id_vehicle", r.param("idVehicle"));
    }

    /**
     * Body: the vehicle's fields (VEHICLE_FIELDS), name required. Owner company unless given;
     * a new vehicle is active. 400 for a missing name or an unknown owner, type or fiscal power.
     */
    private BackendServer.Reply createVehicle(BackendServer.Req r) {
        if (!r.body.isJsonObject()) return BackendServer.error(400, "Expected a JSON body");
        JsonObject body = r.body.getAsJsonObject();
        String name = BackendServer.str(body, "name");
        if (name == null || name.isBlank()) return BackendServer.error(400, "name is required");
        int idOrganisation = server.currentOrganisationId();
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id_vehicle", nextId("vehicles", "id_vehicle"));
        vehicle.addProperty("id_organisation", idOrganisation);
        vehicle.addProperty("company", String.valueOf(idOrganisation));
        vehicle.addProperty("owner", "company");
        vehicle.addProperty("type", "car");
        vehicle.addProperty("default", false);
        vehicle.addProperty("status", "active");
        vehicle.addProperty("create_time", BackendServer.now());
        String refusal = applyVehicleFields(vehicle, body);
        if (refusal != null) return BackendServer.error(400, refusal);
        server.list("vehicles").add(vehicle);
        return BackendServer.ok(vehicle.deepCopy());
    }

    /** Body: any of VEHICLE_FIELDS and status (active|archived); the others keep their value. */
    private BackendServer.Reply updateVehicle(BackendServer.Req r) {
        JsonObject vehicle = vehicle(r);
        if (vehicle == null) return notFound("vehicle", r.param("idVehicle"));
        if (!r.body.isJsonObject()) return BackendServer.error(400, "Expected a JSON body");
        JsonObject body = r.body.getAsJsonObject();
        String name = BackendServer.str(body, "name");
        if (body.has("name") && (name == null || name.isBlank())) return BackendServer.error(400, "name may not be empty");
        String status = BackendServer.str(body, "status");
        if (body.has("status") && !VEHICLE_STATUSES.contains(status)) return BackendServer.error(400, "Unknown status " + status);
        // Checked on a copy, so a refused request changes nothing.
        JsonObject changed = vehicle.deepCopy();
        String refusal = applyVehicleFields(changed, body);
        if (refusal != null) return BackendServer.error(400, refusal);
        if (status != null) changed.addProperty("status", status);
        for (String key : changed.keySet()) vehicle.add(key, changed.get(key));
        return BackendServer.ok(vehicle.deepCopy());
    }

    /** Copies the body's VEHICLE_FIELDS into vehicle and stamps update_time; the refusal, or null. */
    private static String applyVehicleFields(JsonObject vehicle, JsonObject body) {
        for (String field : VEHICLE_FIELDS) {
            if (body.has(field)) vehicle.add(field, body.get(field).deepCopy());
        }
        if (!OWNERS.contains(BackendServer.str(vehicle, "owner"))) return "Unknown owner " + BackendServer.str(vehicle, "owner");
        if (!VEHICLE_TYPES.contains(BackendServer.str(vehicle, "type"))) return "Unknown type " + BackendServer.str(vehicle, "type");
        if (body.has("fiscal_power")) {
            Integer power = BackendServer.intOrNull(body.get("fiscal_power"));
            if (power == null || power < 1) return "Invalid fiscal_power " + body.get("fiscal_power");
        }
        vehicle.addProperty("update_time", BackendServer.now());
        return null;
    }

    // ------------------------------------------------------------------ projects

    private JsonObject project(BackendServer.Req r) {
        return byId("projects", "id_project", r.param("idProject"));
    }

    /** Body {"name"}: a new project of the current organisation; 400 without a name, 409 when the name is taken. */
    private BackendServer.Reply createProject(BackendServer.Req r) {
        String name = r.body.isJsonObject() ? BackendServer.str(r.body.getAsJsonObject(), "name") : null;
        if (name == null || name.isBlank()) return BackendServer.error(400, "name is required");
        if (projectNamed(name.trim(), -1) != null) return BackendServer.error(409, "A project is already named " + name.trim());
        int idOrganisation = server.currentOrganisationId();
        JsonObject project = new JsonObject();
        project.addProperty("id_project", nextId("projects", "id_project"));
        project.addProperty("id_organisation", idOrganisation);
        project.addProperty("company", idOrganisation);
        project.addProperty("name", name.trim());
        project.addProperty("create_time", BackendServer.now());
        project.addProperty("update_time", BackendServer.now());
        server.list("projects").add(project);
        return BackendServer.ok(projectView(project, true));
    }

    /** Body {"name"} (optional: an empty body changes nothing); 400 for an empty name, 409 when taken. */
    private BackendServer.Reply updateProject(BackendServer.Req r) {
        JsonObject project = project(r);
        if (project == null) return notFound("project", r.param("idProject"));
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        if (body.has("name")) {
            String name = BackendServer.str(body, "name");
            if (name == null || name.isBlank()) return BackendServer.error(400, "name may not be empty");
            if (projectNamed(name.trim(), BackendServer.intOf(project, "id_project")) != null) {
                return BackendServer.error(409, "A project is already named " + name.trim());
            }
            project.addProperty("name", name.trim());
            project.addProperty("update_time", BackendServer.now());
        }
        return BackendServer.ok(projectView(project, true));
    }

    private JsonObject projectNamed(String name, int otherThan) {
        for (JsonObject p : server.ofOrganisation("projects", server.currentOrganisationId())) {
            if (name.equalsIgnoreCase(BackendServer.str(p, "name")) && BackendServer.intOf(p, "id_project") != otherThan) return p;
        }
        return null;
    }

    /**
     * A copy of the project; with detail, its figures from the expense reports' receipts
     * ("expense_invoices") and mileage fees ("expense_mileage_fees", both of ExpenseRoutes) that
     * name it: _invoices and _mileage_fees {total, total_amount}, and _stats.fees for both together.
     */
    private JsonObject projectView(JsonObject project, boolean detail) {
        JsonObject out = project.deepCopy();
        if (!detail) return out;
        int idProject = BackendServer.intOf(project, "id_project");
        String[] keys = {"expense_invoices", "expense_mileage_fees"};
        int[] counts = new int[keys.length];
        BigDecimal[] amounts = BackendServer.zeros(keys.length);
        for (int i = 0; i < keys.length; i++) {
            for (JsonElement fee : server.list(keys[i])) {
                if (BackendServer.intOf(fee.getAsJsonObject(), "id_project") != idProject) continue;
                counts[i]++;
                amounts[i] = amounts[i].add(BackendServer.decimal(fee.getAsJsonObject().get("amount")));
            }
        }
        out.add("_invoices", figures(counts[0], amounts[0]));
        out.add("_mileage_fees", figures(counts[1], amounts[1]));
        JsonObject stats = new JsonObject();
        stats.add("fees", figures(counts[0] + counts[1], amounts[0].add(amounts[1])));
        out.add("_stats", stats);
        return out;
    }

    private static JsonObject figures(int total, BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("total_amount", BackendServer.round(amount));
        return o;
    }

    // ------------------------------------------------------------------ helpers

    /** The current organisation's object of the array key whose idKey is id, or null. */
    private JsonObject byId(String key, String idKey, String id) {
        Integer wanted = BackendServer.intOrNull(id);
        if (wanted == null) return null;
        for (JsonObject o : server.ofOrganisation(key, server.currentOrganisationId())) {
            if (BackendServer.intOf(o, idKey) == wanted) return o;
        }
        return null;
    }

    /** One more than the highest idKey of the array key, across organisations. */
    private int nextId(String key, String idKey) {
        int max = 0;
        for (JsonElement e : server.list(key)) max = Math.max(max, BackendServer.intOf(e.getAsJsonObject(), idKey));
        return max + 1;
    }

    private static BackendServer.Reply notFound(String what, String id) {
        return BackendServer.error(404, "No " + what + " " + id);
    }
}
