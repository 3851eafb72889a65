package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Backend stand-in routes of one area (Bank accounts and their operations),
 * declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-treasury.json.
 */
final class TreasuryRoutes {

    /** Operations per page of finance/account/{idAccount}/operation. */
    static final int PAGE_SIZE = 20;

    /** The fields of an account that finance/account/{idAccount} PUT changes (closed apart). */
    private static final List<String> ACCOUNT_FIELDS = List.of("name", "currency", "description", "bban_bankid",
            "bban_branchid", "bban_acctid", "bban_key", "iban", "bic", "bank_address", "account_owner");

    private final BackendServer server;

    TreasuryRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        server.route("GET", "finance/account/{idAccount}/operation", this::operations);
        server.route("PUT", "finance/account/{idAccount}", this::updateAccount);
        server.route("DELETE", "finance/account/{idAccount}", this::deleteAccount);
        server.route("GET", "finance/account/{idAccount}/rib", this::rib);
        server.route("GET", "finance/account/{idAccount}/bank-statement", this::bankStatement);
        // The currencies AccountUpdateActivity offers (seed "currencies").
        server.route("GET", "bigdatas/currency", r -> BackendServer.ok(BackendServer.copyAll(server.list("currencies"))));
    }

    /** The current organisation's account of the path's idAccount, else null. */
    JsonObject account(BackendServer.Req r) {
        Integer id = BackendServer.intOrNull(r.param("idAccount"));
        for (JsonObject account : server.ofOrganisation("accounts", server.currentOrganisationId())) {
            if (id != null && BackendServer.intOf(account, "id_account") == id) return account;
        }
        return null;
    }

    /** The account's operations, newest first (by operation_date, then id). */
    List<JsonObject> operationsOf(JsonObject account) {
        int idAccount = BackendServer.intOf(account, "id_account");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("operations")) {
            if (BackendServer.intOf(e.getAsJsonObject(), "id_account") == idAccount) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(BackendServer.str(o, "operation_date")))
                .thenComparingInt(o -> BackendServer.intOf(o, "id_operation")).reversed());
        return out;
    }

    /**
     * One page (?page, from 1, PAGE_SIZE operations) of the account's operations, newest first.
     * $filter "titoulitou eq 'to-categorize'" / "titoulitou eq 'to-justify'" (what Network/Account
     * sends for the NO_CATEGORY and NO_JUSTIFICATION filters) keeps those with something left to
     * categorize / justify; another "field eq 'value'" filters on that field; "date ge|le
     * 'yyyy-MM-dd'" (the period's bounds) keep those of operation_date within them. Terms are
     * joined by " and ". ?search keeps those
     * whose wording holds the text (case ignored). A page past the last answers an empty list.
     */
    private BackendServer.Reply operations(BackendServer.Req r) {
        JsonObject account = account(r);
        if (account == null) return BackendServer.error(404, "No account " + r.param("idAccount"));
        String filter = r.query.get("$filter");
        String search = r.query.get("search");
        Integer page = BackendServer.intOrNull(r.query.get("page"));
        int from = (page == null || page < 1 ? 0 : page - 1) * PAGE_SIZE;
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject operation : operationsOf(account)) {
            if (!matches(operation, filter)) continue;
            if (search != null && !search.isBlank() && !String.valueOf(BackendServer.str(operation, "wording"))
                    .toUpperCase(Locale.ROOT).contains(search.trim().toUpperCase(Locale.ROOT))) continue;
            kept.add(operation);
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(kept.size(), from + PAGE_SIZE); i++) out.add(operationView(kept.get(i)));
        return BackendServer.ok(out);
    }

    private static boolean matches(JsonObject operation, String filter) {
        if (filter == null) return true;
        for (String term : filter.trim().split("\\s+and\\s+")) {
            if (!matchesTerm(operation, term)) return false;
        }
        return true;
    }

    private static boolean matchesTerm(JsonObject operation, String term) {
        Matcher date = BankConnectionRoutes.DATE_TERM.matcher(term);
        if (date.matches()) {
            String day = String.valueOf(BackendServer.str(operation, "operation_date"));
            int c = day.substring(0, Math.min(10, day.length())).compareTo(date.group(2));
            return "ge".equals(date.group(1)) ? c >= 0 : c <= 0;
        }
        Matcher m = BackendServer.FILTER.matcher(term);
        if (m.matches() && "titoulitou".equals(m.group(1))) {
            if ("to-categorize".equals(m.group(2))) return BackendServer.decimal(operation.get("amount_left_to_categorize")).signum() != 0;
            if ("to-justify".equals(m.group(2))) return BackendServer.decimal(operation.get("amount_left_to_justify")).signum() != 0;
            return true;
        }
        return BackendServer.matchesFilter(operation, term);
    }

    /** A copy of the operation, with its _links and _operation_categories lists (empty when missing). */
    static JsonObject operationView(JsonObject operation) {
        JsonObject out = operation.deepCopy();
        if (!out.has("_links") || !out.get("_links").isJsonArray()) out.add("_links", new JsonArray());
        if (!out.has("_operation_categories") || !out.get("_operation_categories").isJsonArray()) out.add("_operation_categories", new JsonArray());
        return out;
    }

    /**
     * Changes the fields the body holds (AccountUpdateActivity sends only those the user changed)
     * and closed (0/1); a name or currency sent empty, or a currency that bigdatas/currency does not
     * list, is refused (400). Answers the account.
     */
    private BackendServer.Reply updateAccount(BackendServer.Req r) {
        JsonObject account = account(r);
        if (account == null) return BackendServer.error(404, "No account " + r.param("idAccount"));
        if (!r.body.isJsonObject()) return BackendServer.error(400, "Expected a JSON body");
        JsonObject body = r.body.getAsJsonObject();
        for (String required : List.of("name", "currency")) {
            if (body.has(required) && (BackendServer.str(body, required) == null || BackendServer.str(body, required).isBlank())) {
                return BackendServer.error(400, "The field " + required + " is required");
            }
        }
        if (body.has("currency") && !isCurrency(BackendServer.str(body, "currency"))) {
            return BackendServer.error(400, "Unknown currency " + BackendServer.str(body, "currency"));
        }
        for (String field : ACCOUNT_FIELDS) {
            if (body.has(field)) account.add(field, body.get(field).deepCopy());
        }
        if (body.has("closed")) account.addProperty("closed", BackendServer.bool(body, "closed"));
        account.addProperty("update_time", BackendServer.now());
        return BackendServer.ok(server.accountView(account));
    }

    /** Whether code is one of the currencies of bigdatas/currency. */
    private boolean isCurrency(String code) {
        for (JsonElement e : server.list("currencies")) {
            if (e.isJsonObject() && String.valueOf(code).equals(BackendServer.str(e.getAsJsonObject(), "currency"))) return true;
        }
        return false;
    }

    /** Closes the account (it stays stored, closed) and answers it. */
    private BackendServer.Reply deleteAccount(BackendServer.Req r) {
        JsonObject account = account(r);
        if (account == null) return BackendServer.error(404, "No account " + r.param("idAccount"));
        account.addProperty("closed", true);
        account.addProperty("update_time", BackendServer.now());
        return BackendServer.ok(server.accountView(account));
    }

    /** The account's bank details (RIB) as a one-page PDF; 404 when it has neither IBAN nor BBAN. */
    private BackendServer.Reply rib(BackendServer.Req r) {
        JsonObject account = account(r);
        if (account == null) return BackendServer.error(404, "No account " + r.param("idAccount"));
        String iban = BackendServer.str(account, "iban");
        if ((iban == null || iban.isBlank()) && BackendServer.str(account, "bban_acctid") == null) {
            return BackendServer.error(404, "No bank details for account " + r.param("idAccount"));
        }
        List<String> lines = new ArrayList<>();
        lines.add("Titulaire : " + orEmpty(BackendServer.str(account, "account_owner")));
        lines.add("Compte : " + orEmpty(BackendServer.str(account, "name")));
        lines.add("Domiciliation : " + orEmpty(BackendServer.str(account, "bank_name")) + " " + orEmpty(BackendServer.str(account, "bank_address")));
        lines.add("Code banque : " + orEmpty(BackendServer.str(account, "bban_bankid")) + "   Code guichet : " + orEmpty(BackendServer.str(account, "bban_branchid"))
                + "   Numéro de compte : " + orEmpty(BackendServer.str(account, "bban_acctid")) + "   Clé RIB : " + orEmpty(BackendServer.str(account, "bban_key")));
        lines.add("IBAN : " + orEmpty(iban).replaceAll("(.{4})(?!$)", "$1 "));
        lines.add("BIC : " + orEmpty(BackendServer.str(account, "bic")));
        return BackendServer.file(Pdf.of("Relevé d'identité bancaire", lines, "#2e7d32"), "application/pdf");
    }

    /** The account's statement as a one-page PDF: its operations up to today, oldest first, then its balance. */
    private BackendServer.Reply bankStatement(BackendServer.Req r) {
        JsonObject account = account(r);
        if (account == null) return BackendServer.error(404, "No account " + r.param("idAccount"));
        String currency = orEmpty(BackendServer.str(account, "currency"));
        List<String> lines = new ArrayList<>();
        lines.add(orEmpty(BackendServer.str(account, "name")) + " - " + orEmpty(BackendServer.str(account, "bank_name")));
        lines.add("IBAN : " + orEmpty(BackendServer.str(account, "iban")));
        lines.add("Relevé au " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        lines.add("");
        List<JsonObject> operations = operationsOf(account);
        String today = LocalDate.now().toString();
        for (int i = operations.size() - 1; i >= 0; i--) {
            JsonObject operation = operations.get(i);
            String date = orEmpty(BackendServer.str(operation, "operation_date"));
            if (date.length() < 10 || date.substring(0, 10).compareTo(today) > 0) continue;
            lines.add(date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4) + "   "
                    + orEmpty(BackendServer.str(operation, "wording")) + "   " + amount(BackendServer.decimal(operation.get("amount")), currency));
        }
        lines.add("");
        lines.add("Solde : " + amount(BackendServer.decimal(account.get("balance")), currency));
        return BackendServer.file(Pdf.of("Relevé de compte", lines, "#1565c0"), "application/pdf");
    }

    /** "-1440,00 EUR": two decimals with a comma, then the currency. */
    private static String amount(BigDecimal value, String currency) {
        return BackendServer.round(value).toPlainString().replace('.', ',') + " " + currency;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
