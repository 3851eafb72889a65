package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Backend stand-in routes of one area (Expense reports, fees and mileage),
 * declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-expenses.json: "expenses" (the reports), "expense_invoices"
 * (receipts) and "expense_mileage_fees" of a report by id_expense, "places" (addresses with their coordinates) and "mileage_scale" (rate per km by vehicle
 * type and fiscal power). The vehicles are those of ExpenseSettingsRoutes ("vehicles"); a receipt's
 * file goes to the organisation's safe ("safe_files", downloaded by DocumentRoutes).
 * Statuses are the keys of Models/Expense/Expense.Status: "in progress" (draft), "waiting view"
 * (a receipt being read), "submitted", "validated", "refused", "closed" (archived).
 */
final class ExpenseRoutes {

    static final String DRAFT = "in progress";
    static final String WAITING_VIEW = "waiting view";
    static final String SUBMITTED = "submitted";
    static final String VALIDATED = "validated";
    static final String REFUSED = "refused";
    static final String CLOSED = "closed";
    /** Report statuses from which it may be archived (those ExpenseDetailActivity offers it for). */
    static final Set<String> ARCHIVABLE = Set.of("error status", VALIDATED, WAITING_VIEW);
    /** The receipt fields a PUT may set, as Network/Expense.putExpenseInvoice sends them. */
    static final List<String> INVOICE_FIELDS = List.of("date", "id_expense_category", "name", "amount", "id_vehicle",
            "is_customer_gift", "customer_information", "id_project", "comment", "attachment_rotation", "status", "payment_type");
    /** The mileage fee fields a POST or PUT may set (the amount is worked out from the scale). */
    static final List<String> MILEAGE_FIELDS = List.of("trip_date", "id_vehicle", "trip_reason", "trip_start_place",
            "trip_end_place", "mileage", "id_project", "comment", "status", "payment_type");
    static final Set<String> FEE_STATUSES = Set.of(DRAFT, VALIDATED, REFUSED);
    static final Set<String> PAYMENT_TYPES = Set.of("personal", "professional");
    static final double EARTH_RADIUS_KM = 6371.0;

    private final BackendServer server;

    ExpenseRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        server.route("GET", "expense", this::expenses);
        server.route("POST", "expense", this::createExpense);
        // Literal paths before expense/{idExpense}.
        server.route("GET", "expense/distance", this::distance);
        server.route("POST", "expense/place_info", this::placeInfo);
        server.route("POST", "expense/frais-kilometrique/{idVehicle}/calcul", this::calcul);

        server.route("GET", "expense/{idExpense}", r -> {
            JsonObject expense = expense(r);
            return expense == null ? notFound(r) : BackendServer.ok(view(expense, true));
        });
        server.route("PUT", "expense/{idExpense}", this::updateExpense);
        server.route("DELETE", "expense/{idExpense}", this::deleteExpense);
        server.route("PUT", "expense/{idExpense}/status", this::updateStatus);
        server.route("POST", "expense/{idExpense}/submit", this::submit);
        server.route("GET", "expense/{idExpense}/pdf", this::pdf);

        server.route("POST", "expense/{idExpense}/facturette", this::createInvoice);
        server.route("GET", "expense/{idExpense}/facturette/{idInvoice}", this::getInvoice);
        server.route("PUT", "expense/{idExpense}/facturette/{idInvoice}", this::updateInvoice);
        server.route("DELETE", "expense/{idExpense}/facturette/{idInvoice}", r -> deleteFee(r, "expense_invoices", "id_invoice", r.param("idInvoice")));

        server.route("POST", "expense/{idExpense}/frais-kilometrique", r -> saveMileage(r, null));
        server.route("GET", "expense/{idExpense}/frais-kilometrique/{idMileageFee}", r -> {
            JsonObject fee = fee(r, "expense_mileage_fees", "id_mileage_fee", r.param("idMileageFee"));
            return fee == null ? BackendServer.error(404, "No mileage fee " + r.param("idMileageFee")) : BackendServer.ok(fee.deepCopy());
        });
        server.route("PUT", "expense/{idExpense}/frais-kilometrique/{idMileageFee}", r -> {
            JsonObject fee = fee(r, "expense_mileage_fees", "id_mileage_fee", r.param("idMileageFee"));
            return fee == null ? BackendServer.error(404, "No mileage fee " + r.param("idMileageFee")) : saveMileage(r, fee);
        });
        server.route("DELETE", "expense/{idExpense}/frais-kilometrique/{idMileageFee}", r -> deleteFee(r, "expense_mileage_fees", "id_mileage_fee", r.param("idMileageFee")));

        // The directions of Network/PlaceRestmanager, on the maps host: an absolute path, outside PREFIX.
        server.open("GET", "/maps/api/directions/json", this::directions);
    }

    // ------------------------------------------------------------------ reports

    /**
     * The signed-in user's reports in the current organisation and, for a validator (the EXPENSE
     * right's VALIDATE), the other users' reports once submitted (not their drafts); ?detail=1
     * adds their fees.
     */
    private BackendServer.Reply expenses(BackendServer.Req r) {
        boolean detail = "1".equals(r.query.get("detail"));
        boolean validator = canValidate();
        JsonArray out = new JsonArray();
        for (JsonObject expense : server.ofOrganisation("expenses", server.currentOrganisationId())) {
            boolean own = BackendServer.intOf(expense, "user") == server.currentUserId();
            if (own || validator && !DRAFT.equals(BackendServer.str(expense, "status"))) out.add(view(expense, detail));
        }
        return BackendServer.ok(out);
    }

    /** The seeded rights (user/restrictions) give the EXPENSE universe's VALIDATE. */
    private boolean canValidate() {
        JsonElement rights = server.data().get("rights");
        JsonElement expense = rights != null && rights.isJsonObject() ? rights.getAsJsonObject().get("EXPENSE") : null;
        return expense != null && expense.isJsonObject() && BackendServer.bool(expense.getAsJsonObject(), "VALIDATE");
    }

    /** Body {"name"}: a new draft report of the signed-in user in the current organisation. */
    private BackendServer.Reply createExpense(BackendServer.Req r) {
        if (!r.body.isJsonObject()) return BackendServer.error(400, "Expected a JSON body with name");
        JsonObject expense = new JsonObject();
        expense.addProperty("id_expense", nextId("expenses", "id_expense"));
        expense.addProperty("id_organisation", server.currentOrganisationId());
        expense.addProperty("company", server.currentOrganisationId());
        expense.addProperty("user", server.currentUserId());
        String name = BackendServer.str(r.body.getAsJsonObject(), "name");
        expense.addProperty("name", name == null ? "" : name.trim());
        expense.addProperty("status", DRAFT);
        expense.add("status_detail", JsonNull.INSTANCE);
        String now = BackendServer.now();
        expense.addProperty("create_time", now);
        expense.addProperty("update_time", now);
        expense.addProperty("status_time", now);
        expense.add("validation_time", JsonNull.INSTANCE);
        server.list("expenses").add(expense);
        return BackendServer.ok(view(expense, true));
    }

    /** Body {"name"}: renames a draft report (400 once it has left draft). */
    private BackendServer.Reply updateExpense(BackendServer.Req r) {
        JsonObject expense = expense(r);
        if (expense == null) return notFound(r);
        if (!DRAFT.equals(BackendServer.str(expense, "status"))) return BackendServer.error(400, "Only a draft report can be changed");
        String name = r.body.isJsonObject() ? BackendServer.str(r.body.getAsJsonObject(), "name") : null;
        if (name != null) expense.addProperty("name", name.trim());
        expense.addProperty("update_time", BackendServer.now());
        return BackendServer.ok(view(expense, true));
    }

    /** Deletes a draft report and its fees (400 once it has left draft). */
    private BackendServer.Reply deleteExpense(BackendServer.Req r) {
        JsonObject expense = expense(r);
        if (expense == null) return notFound(r);
        if (!DRAFT.equals(BackendServer.str(expense, "status"))) return BackendServer.error(400, "Only a draft report can be deleted");
        int id = BackendServer.intOf(expense, "id_expense");
        server.list("expense_invoices").asList().removeIf(e -> BackendServer.intOf(e.getAsJsonObject(), "id_expense") == id);
        server.list("expense_mileage_fees").asList().removeIf(e -> BackendServer.intOf(e.getAsJsonObject(), "id_expense") == id);
        server.list("expenses").remove(expense);
        return BackendServer.ok(new JsonObject());
    }

    /**
     * Body {"status"}. "closed" (archive) only from ARCHIVABLE; "validated" or "refused" (the
     * validator's decision) only for another user's submitted report, and a validated report
     * validates its fees that are not refused; back to draft only from refused. 400 otherwise.
     */
    private BackendServer.Reply updateStatus(BackendServer.Req r) {
        JsonObject expense = expense(r);
        if (expense == null) return notFound(r);
        String status = r.body.isJsonObject() ? BackendServer.str(r.body.getAsJsonObject(), "status") : null;
        String current = BackendServer.str(expense, "status");
        boolean allowed = CLOSED.equals(status) ? ARCHIVABLE.contains(current)
                : VALIDATED.equals(status) || REFUSED.equals(status) ? SUBMITTED.equals(current) && canValidate() && !own(expense)
                : DRAFT.equals(status) && REFUSED.equals(current);
        if (!allowed) return BackendServer.error(400, "A " + current + " report cannot become " + status);
        if (VALIDATED.equals(status)) {
            for (JsonObject fee : fees(expense)) {
                if (!REFUSED.equals(BackendServer.str(fee, "status"))) fee.addProperty("status", VALIDATED);
            }
            expense.addProperty("validation_time", BackendServer.now());
        }
        setStatus(expense, status);
        return BackendServer.ok(view(expense, true));
    }

    /** A draft report with at least one fee and no refused fee becomes submitted; 400 otherwise. */
    private BackendServer.Reply submit(BackendServer.Req r) {
        JsonObject expense = expense(r);
        if (expense == null) return notFound(r);
        if (!DRAFT.equals(BackendServer.str(expense, "status"))) return BackendServer.error(400, "Only a draft report can be submitted");
        List<JsonObject> fees = fees(expense);
        if (fees.isEmpty()) return BackendServer.error(400, "The report has no fee");
        for (JsonObject fee : fees) {
            String status = BackendServer.str(fee, "status");
            if (REFUSED.equals(status)) return BackendServer.error(400, "The report has a refused fee");
            if (WAITING_VIEW.equals(status)) return BackendServer.error(400, "A receipt is still being read");
        }
        setStatus(expense, SUBMITTED);
        return BackendServer.ok(view(expense, true));
    }

    /** A one-page PDF of the report: its name, status, each fee and the total. */
    private BackendServer.Reply pdf(BackendServer.Req r) {
        JsonObject expense = expense(r);
        if (expense == null) return notFound(r);
        JsonObject full = view(expense, true);
        List<String> lines = new ArrayList<>();
        lines.add("Statut : " + BackendServer.str(expense, "status") + " - créée le " + BackendServer.str(expense, "create_time"));
        lines.add("");
        for (JsonElement e : full.getAsJsonArray("_invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            lines.add(String.format(Locale.FRANCE, "%s  %s  %.2f EUR  (%s)", BackendServer.str(invoice, "date"),
                    BackendServer.str(invoice, "name"), BackendServer.decimal(invoice.get("amount")), BackendServer.str(invoice, "status")));
        }
        for (JsonElement e : full.getAsJsonArray("_mileage_fees")) {
            JsonObject fee = e.getAsJsonObject();
            lines.add(String.format(Locale.FRANCE, "%s  %s -> %s  %.1f km  %.2f EUR  (%s)", BackendServer.str(fee, "trip_date"),
                    BackendServer.str(fee, "trip_start_place"), BackendServer.str(fee, "trip_end_place"),
                    BackendServer.decimal(fee.get("mileage")), BackendServer.decimal(fee.get("amount")), BackendServer.str(fee, "status")));
        }
        JsonObject fees = full.getAsJsonObject("_stats").getAsJsonObject("fees");
        lines.add("");
        lines.add(String.format(Locale.FRANCE, "Total : %d frais, %.2f EUR", BackendServer.intOf(fees, "total"), BackendServer.decimal(fees.get("total_amount"))));
        return BackendServer.file(Pdf.of("Note de frais " + BackendServer.str(expense, "name"), lines, "#e67e22"), "application/pdf");
    }

    // ------------------------------------------------------------------ receipts

    /**
     * Body {"attachment": the file's content, base64}: stores the file and a new receipt of the
     * draft report, "waiting view" until it is read (see getInvoice). 400 for an empty file or a
     * report that has left draft.
     */
    private BackendServer.Reply createInvoice(BackendServer.Req r) {
        JsonObject expense = expense(r);
        if (expense == null) return notFound(r);
        if (!DRAFT.equals(BackendServer.str(expense, "status"))) return BackendServer.error(400, "Fees can only be added to a draft report");
        String content = r.body.isJsonObject() ? BackendServer.str(r.body.getAsJsonObject(), "attachment") : null;
        byte[] bytes;
        try {
            bytes = content == null ? new byte[0] : Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            return BackendServer.error(400, "The attachment is not base64");
        }
        if (bytes.length == 0) return BackendServer.error(400, "Expected a JSON body with the attachment's content");
        // Filed in the organisation's safe, whose route safe/file/{id}/download gives it back.
        JsonObject file = new JsonObject();
        int idFile = nextId("safe_files", "id_file");
        file.addProperty("id_file", idFile);
        file.addProperty("id_organisation", server.currentOrganisationId());
        file.addProperty("id_directory", 0);
        boolean pdf = bytes.length >= 4 && bytes[0] == '%' && bytes[1] == 'P' && bytes[2] == 'D' && bytes[3] == 'F';
        file.addProperty("name", "facturette-" + idFile + (pdf ? ".pdf" : ".jpg"));
        file.addProperty("content_type", pdf ? "application/pdf" : "image/jpeg");
        file.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        file.addProperty("create_time", BackendServer.now());
        file.add("update_time", JsonNull.INSTANCE);
        server.list("safe_files").add(file);

        JsonObject invoice = new JsonObject();
        invoice.addProperty("id_invoice", nextId("expense_invoices", "id_invoice"));
        invoice.addProperty("id_expense", BackendServer.intOf(expense, "id_expense"));
        invoice.addProperty("accounting_number", 0);
        invoice.add("name", JsonNull.INSTANCE);
        invoice.addProperty("amount", 0);
        invoice.addProperty("date", LocalDate.now().toString());
        invoice.addProperty("payment_type", "personal");
        invoice.addProperty("status", WAITING_VIEW);
        invoice.addProperty("id_expense_category", 0);
        invoice.addProperty("id_vehicle", 0);
        invoice.addProperty("id_project", 0);
        invoice.addProperty("is_customer_gift", false);
        invoice.addProperty("attachment", idFile);
        invoice.addProperty("create_time", BackendServer.now());
        invoice.addProperty("update_time", BackendServer.now());
        invoice.add("_vats", new JsonArray());
        server.list("expense_invoices").add(invoice);
        touch(expense);
        return BackendServer.ok(invoice.deepCopy());
    }

    /**
     * A receipt. The stand-in reads nothing from the file: a receipt "waiting view" ends its
     * reading at its first fetch (skipped or not, ?ignore=1) and becomes a draft to fill in.
     */
    private BackendServer.Reply getInvoice(BackendServer.Req r) {
        JsonObject invoice = fee(r, "expense_invoices", "id_invoice", r.param("idInvoice"));
        if (invoice == null) return BackendServer.error(404, "No receipt " + r.param("idInvoice"));
        if (WAITING_VIEW.equals(BackendServer.str(invoice, "status"))) invoice.addProperty("status", DRAFT);
        return BackendServer.ok(invoice.deepCopy());
    }

    /**
     * Body: INVOICE_FIELDS and "vats" [{"rate", "amount"}]. 400 for an unknown category, a
     * negative amount, an unknown payment type or fee status, or a report that has left draft
     * (a submitted one accepts only the validator's "status").
     */
    private BackendServer.Reply updateInvoice(BackendServer.Req r) {
        JsonObject invoice = fee(r, "expense_invoices", "id_invoice", r.param("idInvoice"));
        if (invoice == null) return BackendServer.error(404, "No receipt " + r.param("idInvoice"));
        if (!r.body.isJsonObject()) return BackendServer.error(400, "Expected a JSON object body");
        JsonObject body = r.body.getAsJsonObject();
        String refusal = feeRefusal(expense(r), body);
        if (refusal != null) return BackendServer.error(400, refusal);
        if (body.has("id_expense_category") && category(BackendServer.intOf(body, "id_expense_category"), server.list("expense_categories")) == null) {
            return BackendServer.error(400, "No expense category " + body.get("id_expense_category"));
        }
        if (body.has("amount") && BackendServer.decimal(body.get("amount")).signum() < 0) return BackendServer.error(400, "A negative amount");
        for (String field : INVOICE_FIELDS) {
            if (body.has(field)) invoice.add(field, body.get(field).deepCopy());
        }
        // Sent as 0 or 1, answered as the boolean the model reads.
        invoice.addProperty("is_customer_gift", BackendServer.bool(invoice, "is_customer_gift"));
        if (body.has("vats") && body.get("vats").isJsonArray()) {
            JsonArray vats = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("vats")) {
                JsonObject vat = new JsonObject();
                vat.addProperty("id_invoice_vat", vats.size() + 1);
                vat.addProperty("id_invoice", BackendServer.intOf(invoice, "id_invoice"));
                vat.add("rate", e.getAsJsonObject().get("rate").deepCopy());
                vat.add("amount", e.getAsJsonObject().get("amount").deepCopy());
                vats.add(vat);
            }
            invoice.add("_vats", vats);
        }
        invoice.addProperty("update_time", BackendServer.now());
        touch(expense(r));
        return BackendServer.ok(invoice.deepCopy());
    }

    // ------------------------------------------------------------------ mileage

    /**
     * POST (fee null) or PUT: MILEAGE_FIELDS from the body; the amount is the scale's for the
     * fee's vehicle and distance (the amount sent is not taken). 400 for an unknown vehicle, a
     * distance not above 0, or a report that has left draft (a submitted one accepts only the
     * validator's "status").
     */
    private BackendServer.Reply saveMileage(BackendServer.Req r, JsonObject fee) {
        JsonObject expense = expense(r);
        if (expense == null) return notFound(r);
        if (!r.body.isJsonObject()) return BackendServer.error(400, "Expected a JSON object body");
        JsonObject body = r.body.getAsJsonObject();
        String refusal = feeRefusal(expense, body);
        if (refusal != null) return BackendServer.error(400, refusal);
        boolean created = fee == null;
        if (created) {
            fee = new JsonObject();
            fee.addProperty("id_mileage_fee", nextId("expense_mileage_fees", "id_mileage_fee"));
            fee.addProperty("id_expense", BackendServer.intOf(expense, "id_expense"));
            fee.addProperty("company", server.currentOrganisationId());
            fee.addProperty("status", DRAFT);
            fee.addProperty("payment_type", "personal");
            fee.addProperty("id_project", 0);
            fee.addProperty("create_time", BackendServer.now());
        }
        JsonObject merged = fee.deepCopy();
        for (String field : MILEAGE_FIELDS) {
            if (body.has(field)) merged.add(field, body.get(field).deepCopy());
        }
        JsonObject vehicle = vehicle(BackendServer.intOf(merged, "id_vehicle"));
        if (vehicle == null) return BackendServer.error(400, "No vehicle " + merged.get("id_vehicle"));
        BigDecimal mileage = BackendServer.decimal(merged.get("mileage"));
        if (mileage.signum() <= 0) return BackendServer.error(400, "The distance must be above 0");
        BigDecimal amount = refundedAmount(vehicle, mileage);
        if (amount == null) return BackendServer.error(400, "No scale for the vehicle " + BackendServer.str(vehicle, "name"));
        merged.addProperty("amount", amount);
        merged.addProperty("update_time", BackendServer.now());
        for (String key : merged.keySet()) fee.add(key, merged.get(key));
        if (created) server.list("expense_mileage_fees").add(fee);
        touch(expense);
        return BackendServer.ok(fee.deepCopy());
    }

    /** Body {"mileage", "trip_date", "id_expense"}: {"refundedAmount"} for the vehicle of the path. */
    private BackendServer.Reply calcul(BackendServer.Req r) {
        Integer id = BackendServer.intOrNull(r.param("idVehicle"));
        JsonObject vehicle = id == null ? null : vehicle(id);
        if (vehicle == null) return BackendServer.error(404, "No vehicle " + r.param("idVehicle"));
        BigDecimal mileage = r.body.isJsonObject() ? BackendServer.decimal(r.body.getAsJsonObject().get("mileage")) : BigDecimal.ZERO;
        if (mileage.signum() <= 0) return BackendServer.error(400, "The distance must be above 0");
        BigDecimal amount = refundedAmount(vehicle, mileage);
        if (amount == null) return BackendServer.error(400, "No scale for the vehicle " + BackendServer.str(vehicle, "name"));
        JsonObject out = new JsonObject();
        out.addProperty("refundedAmount", amount);
        return BackendServer.ok(out);
    }

    /**
     * ?trip_start_place&trip_end_place[&id_vehicle]: DistanceData between two known places, the
     * distance in km from their coordinates (great circle, one decimal), and with a vehicle the
     * amount the scale gives for it. 404 for an unknown place.
     */
    private BackendServer.Reply distance(BackendServer.Req r) {
        JsonObject start = place(r.query.get("trip_start_place"));
        JsonObject end = place(r.query.get("trip_end_place"));
        if (start == null || end == null) {
            return BackendServer.error(404, "Unknown place " + (start == null ? r.query.get("trip_start_place") : r.query.get("trip_end_place")));
        }
        BigDecimal km = BigDecimal.valueOf(kilometres(start, end)).setScale(1, java.math.RoundingMode.HALF_UP);
        JsonObject out = new JsonObject();
        out.addProperty("trip_start_place", BackendServer.str(start, "address"));
        out.addProperty("trip_end_place", BackendServer.str(end, "address"));
        out.addProperty("distance", km);
        out.addProperty("distance_text", km.toPlainString().replace('.', ',') + " km");
        Integer idVehicle = BackendServer.intOrNull(r.query.get("id_vehicle"));
        JsonObject vehicle = idVehicle == null ? null : vehicle(idVehicle);
        BigDecimal amount = vehicle == null ? null : refundedAmount(vehicle, km);
        out.addProperty("refunded_amount", amount == null ? BigDecimal.ZERO : amount);
        return BackendServer.ok(out);
    }

    /**
     * Body {"address"}: "longitude,latitude" gives the nearest known place, any other text the
     * known place of that address or name; answers {"name", "address", "lat", "lng"}, 404 when none.
     */
    private BackendServer.Reply placeInfo(BackendServer.Req r) {
        String address = r.body.isJsonObject() ? BackendServer.str(r.body.getAsJsonObject(), "address") : null;
        if (address == null || address.isBlank()) return BackendServer.error(400, "Expected a JSON body with address");
        JsonObject place = null;
        double[] lonLat = coordinates(address);
        if (lonLat != null) {
            double best = Double.MAX_VALUE;
            for (JsonElement e : server.list("places")) {
                double d = kilometres(lonLat[1], lonLat[0], e.getAsJsonObject());
                if (d < best) {
                    best = d;
                    place = e.getAsJsonObject();
                }
            }
        } else {
            place = place(address);
        }
        return place == null ? BackendServer.error(404, "Unknown place " + address) : BackendServer.ok(place.deepCopy());
    }

    /**
     * The directions API's answer for ?origin=lat,lng&destination=lat,lng: one route, its polyline
     * the two points, one leg whose distance is the great-circle distance in metres (to the 100 m).
     */
    private BackendServer.Reply directions(BackendServer.Req r) {
        double[] origin = coordinates(r.query.get("origin"));
        double[] destination = coordinates(r.query.get("destination"));
        JsonObject out = new JsonObject();
        JsonArray routes = new JsonArray();
        if (origin == null || destination == null) {
            out.add("routes", routes);
            out.addProperty("status", "INVALID_REQUEST");
            return BackendServer.ok(out);
        }
        // To the 100 m, as expense/distance gives it to the tenth of a km.
        int metres = (int) Math.round(kilometres(origin[0], origin[1], destination[0], destination[1]) * 10) * 100;
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(Locale.FRANCE, "%.1f km", metres / 1000.0));
        distance.addProperty("value", metres);
        JsonObject leg = new JsonObject();
        leg.add("distance", distance);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encodePolyline(origin, destination));
        JsonObject route = new JsonObject();
        route.add("overview_polyline", polyline);
        route.add("legs", legs);
        routes.add(route);
        out.add("routes", routes);
        out.addProperty("status", "OK");
        return BackendServer.ok(out);
    }

    // ------------------------------------------------------------------ shared

    /** The report as the app reads it: _stats and its author (_user) always, _invoices and _mileage_fees when detailed. */
    private JsonObject view(JsonObject expense, boolean detail) {
        JsonObject out = expense.deepCopy();
        int id = BackendServer.intOf(expense, "id_expense");
        JsonArray invoices = new JsonArray();
        JsonArray mileage = new JsonArray();
        BigDecimal invoicesTotal = BigDecimal.ZERO, mileageTotal = BigDecimal.ZERO;
        for (JsonElement e : server.list("expense_invoices")) {
            if (BackendServer.intOf(e.getAsJsonObject(), "id_expense") != id) continue;
            invoices.add(e.deepCopy());
            invoicesTotal = invoicesTotal.add(BackendServer.decimal(e.getAsJsonObject().get("amount")));
        }
        for (JsonElement e : server.list("expense_mileage_fees")) {
            if (BackendServer.intOf(e.getAsJsonObject(), "id_expense") != id) continue;
            mileage.add(e.deepCopy());
            mileageTotal = mileageTotal.add(BackendServer.decimal(e.getAsJsonObject().get("amount")));
        }
        JsonObject stats = new JsonObject();
        stats.add("fees", total(invoicesTotal.add(mileageTotal), invoices.size() + mileage.size()));
        stats.add("invoices", total(invoicesTotal, invoices.size()));
        stats.add("mileage_fees", total(mileageTotal, mileage.size()));
        stats.addProperty("total_bank_reconciliation", BackendServer.round(server.reconciled("expense", id)));
        out.add("_stats", stats);
        out.add("_user", server.userInformation(BackendServer.intOf(expense, "user")));
        out.add("_invoices", detail ? invoices : new JsonArray());
        out.add("_mileage_fees", detail ? mileage : new JsonArray());
        return out;
    }

    private static JsonObject total(BigDecimal amount, int count) {
        JsonObject total = new JsonObject();
        total.addProperty("total_amount", BackendServer.round(amount));
        total.addProperty("total", count);
        return total;
    }

    /** The report of the path in the current organisation, when expenses lists it, or null. */
    private JsonObject expense(BackendServer.Req r) {
        Integer id = BackendServer.intOrNull(r.param("idExpense"));
        if (id == null) return null;
        for (JsonObject expense : server.ofOrganisation("expenses", server.currentOrganisationId())) {
            if (BackendServer.intOf(expense, "id_expense") != id) continue;
            boolean own = BackendServer.intOf(expense, "user") == server.currentUserId();
            return own || canValidate() && !DRAFT.equals(BackendServer.str(expense, "status")) ? expense : null;
        }
        return null;
    }

    private boolean own(JsonObject expense) {
        return BackendServer.intOf(expense, "user") == server.currentUserId();
    }

    private List<JsonObject> fees(JsonObject expense) {
        int id = BackendServer.intOf(expense, "id_expense");
        List<JsonObject> out = new ArrayList<>();
        for (String key : List.of("expense_invoices", "expense_mileage_fees")) {
            for (JsonElement e : server.list(key)) {
                if (BackendServer.intOf(e.getAsJsonObject(), "id_expense") == id) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The fee (key, idField = id) of the report of the path, or null. */
    private JsonObject fee(BackendServer.Req r, String key, String idField, String id) {
        JsonObject expense = expense(r);
        Integer value = BackendServer.intOrNull(id);
        if (expense == null || value == null) return null;
        for (JsonElement e : server.list(key)) {
            JsonObject fee = e.getAsJsonObject();
            if (BackendServer.intOf(fee, idField) == value && BackendServer.intOf(fee, "id_expense") == BackendServer.intOf(expense, "id_expense")) return fee;
        }
        return null;
    }

    /** Deletes a fee of a draft report. */
    private BackendServer.Reply deleteFee(BackendServer.Req r, String key, String idField, String id) {
        JsonObject fee = fee(r, key, idField, id);
        if (fee == null) return BackendServer.error(404, "No fee " + id);
        if (!DRAFT.equals(BackendServer.str(expense(r), "status"))) return BackendServer.error(400, "Fees can only be deleted from a draft report");
        server.list(key).remove(fee);
        touch(expense(r));
        return BackendServer.ok(new JsonObject());
    }

    /**
     * Why a fee change is refused: the owner's draft report takes any change but a decision
     * (status validated or refused); another user's submitted report only the validator's
     * {"status": validated|refused} (the other fields putExpenseInvoice always sends are kept as
     * sent); other reports none. An unknown fee status or payment type is refused too.
     */
    private String feeRefusal(JsonObject expense, JsonObject body) {
        if (expense == null) return "No such report";
        String status = BackendServer.str(body, "status");
        if (status != null && !FEE_STATUSES.contains(status)) return "Unknown fee status " + status;
        String paymentType = BackendServer.str(body, "payment_type");
        if (paymentType != null && !PAYMENT_TYPES.contains(paymentType)) return "Unknown payment type " + paymentType;
        String current = BackendServer.str(expense, "status");
        boolean decision = VALIDATED.equals(status) || REFUSED.equals(status);
        if (DRAFT.equals(current)) return decision ? "Only the validator decides on a fee" : null;
        if (SUBMITTED.equals(current) && decision && canValidate() && !own(expense)) return null;
        return "The fees of a " + current + " report cannot be changed";
    }

    private void setStatus(JsonObject expense, String status) {
        expense.addProperty("status", status);
        expense.addProperty("status_time", BackendServer.now());
        touch(expense);
    }

    private static void touch(JsonObject expense) {
        if (expense != null) expense.addProperty("update_time", BackendServer.now());
    }

    private int nextId(String key, String idField) {
        int id = 0;
        for (JsonElement e : server.list(key)) id = Math.max(id, BackendServer.intOf(e.getAsJsonObject(), idField));
        return id + 1;
    }

    /** The current organisation's vehicle, or null. */
    private JsonObject vehicle(int idVehicle) {
        for (JsonObject vehicle : server.ofOrganisation("vehicles", server.currentOrganisationId())) {
            if (BackendServer.intOf(vehicle, "id_vehicle") == idVehicle) return vehicle;
        }
        return null;
    }

    /** km x the mileage_scale rate for the vehicle's type and fiscal power, rounded to the cent; null without a rate. */
    private BigDecimal refundedAmount(JsonObject vehicle, BigDecimal km) {
        String type = BackendServer.str(vehicle, "type");
        int power = BackendServer.intOf(vehicle, "fiscal_power");
        for (JsonElement e : server.list("mileage_scale")) {
            JsonObject rate = e.getAsJsonObject();
            if (String.valueOf(type).equals(BackendServer.str(rate, "type"))
                    && power >= BackendServer.intOf(rate, "fiscal_power_min") && power <= BackendServer.intOf(rate, "fiscal_power_max")) {
                return BackendServer.round(km.multiply(BackendServer.decimal(rate.get("rate"))));
            }
        }
        return null;
    }

    /** The expense category of that id anywhere in the tree, or null. */
    private static JsonObject category(int id, JsonArray categories) {
        for (JsonElement e : categories) {
            JsonObject category = e.getAsJsonObject();
            if (BackendServer.intOf(category, "id_expense_category") == id) return category;
            JsonElement children = category.get("children");
            if (children != null && children.isJsonArray()) {
                JsonObject found = category(id, children.getAsJsonArray());
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The known place whose address or name is text (case ignored), else the one containing it. */
    private JsonObject place(String text) {
        if (text == null || text.isBlank()) return null;
        String wanted = text.trim().toLowerCase(Locale.FRANCE);
        JsonObject partial = null;
        for (JsonElement e : server.list("places")) {
            JsonObject place = e.getAsJsonObject();
            String address = String.valueOf(BackendServer.str(place, "address")).toLowerCase(Locale.FRANCE);
            String name = String.valueOf(BackendServer.str(place, "name")).toLowerCase(Locale.FRANCE);
            if (address.equals(wanted) || name.equals(wanted)) return place;
            if (partial == null && (address.contains(wanted) || name.contains(wanted))) partial = place;
        }
        return partial;
    }

    /** "a,b" as two numbers, else null. */
    private static double[] coordinates(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double kilometres(JsonObject from, JsonObject to) {
        return kilometres(from.get("lat").getAsDouble(), from.get("lng").getAsDouble(), to);
    }

    private static double kilometres(double lat, double lng, JsonObject to) {
        return kilometres(lat, lng, to.get("lat").getAsDouble(), to.get("lng").getAsDouble());
    }

    /** Great-circle distance (haversine) in km. */
    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    /** Google's encoded polyline of the points (lat, lng pairs). */
    private static String encodePolyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    private static BackendServer.Reply notFound(BackendServer.Req r) {
        return BackendServer.error(404, "No expense report " + r.param("idExpense"));
    }
}
