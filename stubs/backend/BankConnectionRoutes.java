package backend;

import static backend.BackendServer.decimal;
import static backend.BackendServer.error;
import static backend.BackendServer.intOf;
import static backend.BackendServer.intOrNull;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.round;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in routes of one area (Bank connections, treasury settings and statistics),
 * declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-bank-connections.json.
 *
 * <p>Bank connections: the app's funnel (IswigoFunnelActivity) asks finance/bank/iswigo/session
 * for a page and shows it in a WebView. The page is served here, on this server's own host
 * (/iswigo/funnel/{token}, no session: the token is the key): a "create" funnel lists the banks of
 * "iswigo_banks" as links; following one makes a connection of the current organisation and keeps
 * what the bank holds in "bank_accounts". A "sync" or "edit" funnel lists the connections it is
 * about and a link that refreshes them. The page reached at the end declares its events on the
 * body's data-events attribute, which the app's script hands to its JavaScript interface:
 * [{"name": "connectionSyncDone", "detail": {"connection_id", "status", "user_id"}}].
 * finance/bank/discover then turns the bank accounts not yet known into accounts (not
 * synchronised), and finance/bank/synchronize/{sync|resync|desync}/{id_bank_account} switches an
 * account's synchronisation.
 */
final class BankConnectionRoutes {

    /** The funnel page's path on this server's host, outside the API's prefix. */
    static final String FUNNEL = "/iswigo/funnel/";
    static final String SYNC_DONE_EVENT = "connectionSyncDone";

    private final BackendServer server;

    BankConnectionRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        server.route("POST", "finance/bank/iswigo/session", this::createFunnelSession);
        server.route("GET", "finance/bank/discover", this::discover);
        server.route("GET", "finance/bank/connection/{idConnection}/accounts", this::connectionAccounts);
        server.route("DELETE", "finance/bank/connection/{idConnection}", this::deleteConnection);
        server.route("POST", "finance/bank/synchronize/{action}/{idBankAccount}", this::synchronize);
        server.open("GET", FUNNEL + "{token}", this::funnelPage);
        server.open("GET", FUNNEL + "{token}/connect/{idService}", this::funnelConnect);
        server.open("GET", FUNNEL + "{token}/refresh", this::funnelRefresh);

        server.route("GET", "statistic/evolution", this::evolution);
        server.route("GET", "statistic/category", r -> categoryStatistics(r, null));
        server.route("GET", "statistic/category/{idCategory}", r -> categoryStatistics(r, r.param("idCategory")));
        server.route("GET", "statistic/balance", r -> balanceStatistics(r, null));
        server.route("GET", "statistic/balance/{idCategory}", r -> balanceStatistics(r, r.param("idCategory")));

        // Categorisation rules (Network/Parameter; no screen of the app lists them yet).
        server.route("GET", "parameter/rule", r -> ok(BackendServer.copyAll(server.ofOrganisation("rules", server.currentOrganisationId()))));
        server.route("POST", "parameter/rule/new", this::createRule);
        server.route("DELETE", "parameter/rule/delete/{idRule}", this::deleteRule);
    }

    // ------------------------------------------------------------------ bank connections

    /**
     * Body {"action": "create"|"sync"|"edit", "type": "bank", "connections": [ids]} (connections
     * for "edit" only, each one of the current organisation's): keeps a funnel session in
     * "iswigo_sessions" and answers {"uri"} of its page. 400 for another action, 404 for a
     * connection that is not the organisation's.
     */
    private BackendServer.Reply createFunnelSession(BackendServer.Req r) {
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        String action = str(body, "action");
        if (!"create".equals(action) && !"sync".equals(action) && !"edit".equals(action)) {
            return error(400, "action must be create, sync or edit");
        }
        int idOrganisation = server.currentOrganisationId();
        JsonArray connections = new JsonArray();
        if (body.get("connections") != null && body.get("connections").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("connections")) {
                if (connection(idOrganisation, id.getAsString()) == null) return error(404, "No connection " + id.getAsString());
                connections.add(id.getAsString());
            }
        }
        if ("edit".equals(action) && connections.size() == 0) return error(400, "An edit funnel needs its connections");
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.addProperty("action", action);
        session.addProperty("id_organisation", idOrganisation);
        session.addProperty("id_user", server.currentUserId());
        session.add("connections", connections);
        session.addProperty("create_time", now());
        server.list("iswigo_sessions").add(session);
        JsonObject out = new JsonObject();
        out.addProperty("uri", server.host() + FUNNEL + str(session, "token"));
        return ok(out);
    }

    /** The funnel's first page: the banks to connect ("create"), or the connections to refresh. */
    private BackendServer.Reply funnelPage(BackendServer.Req r) {
        JsonObject session = funnelSession(r.param("token"));
        if (session == null) return page(404, "Session inconnue", "<p>Cette session de connexion n'existe pas.</p>", new JsonArray());
        String base = FUNNEL + str(session, "token");
        StringBuilder html = new StringBuilder();
        if ("create".equals(str(session, "action"))) {
            html.append("<p>Choisissez votre banque :</p>\n<ul>\n");
            for (JsonElement e : server.list("iswigo_banks")) {
                JsonObject bank = e.getAsJsonObject();
                html.append("<li><a href=\"").append(base).append("/connect/").append(intOf(bank, "id_iswigobot_service"))
                        .append("\">").append(escape(str(bank, "name"))).append("</a></li>\n");
            }
            html.append("</ul>");
        } else {
            html.append("<p>Connexions :</p>\n<ul>\n");
            for (JsonObject connection : funnelConnections(session)) {
                html.append("<li>").append(escape(str(connection, "provider"))).append("</li>\n");
            }
            html.append("</ul>\n<p><a href=\"").append(base).append("/refresh\">Mettre à jour</a></p>");
        }
        return page(200, "Connexion bancaire", html.toString(), new JsonArray());
    }

    /**
     * A "create" funnel's bank chosen: a new connection (conn-N) of the session's organisation to
     * that bank, with the bank's accounts kept in "bank_accounts" (bank-N); its page declares the
     * connectionSyncDone event of that connection.
     */
    private BackendServer.Reply funnelConnect(BackendServer.Req r) {
        JsonObject session = funnelSession(r.param("token"));
        if (session == null || !"create".equals(str(session, "action"))) {
            return page(404, "Session inconnue", "<p>Cette session de connexion n'existe pas.</p>", new JsonArray());
        }
        JsonObject bank = null;
        Integer idService = intOrNull(r.param("idService"));
        for (JsonElement e : server.list("iswigo_banks")) {
            if (idService != null && intOf(e.getAsJsonObject(), "id_iswigobot_service") == idService) bank = e.getAsJsonObject();
        }
        if (bank == null) return page(404, "Banque inconnue", "<p>Cette banque n'est pas proposée.</p>", new JsonArray());

        String idConnection = "conn-" + nextNumber("connections", "id_connection", "conn-");
        JsonObject connection = new JsonObject();
        connection.addProperty("id_connection", idConnection);
        connection.addProperty("id_organisation", intOf(session, "id_organisation"));
        connection.addProperty("provider", str(bank, "name"));
        connection.addProperty("id_iswigobot_service", intOf(bank, "id_iswigobot_service"));
        connection.addProperty("create_time", now());
        connection.addProperty("update_time", now());
        connection.addProperty("last_synchronized_time", now());
        connection.addProperty("nb_synchronized_error", 0);
        server.list("connections").add(connection);
        for (JsonElement e : bank.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            account.addProperty("id_bank_account", "bank-" + nextNumber("bank_accounts", "id_bank_account", "bank-"));
            account.addProperty("id_connection", idConnection);
            account.addProperty("id_iswigobot_service", intOf(bank, "id_iswigobot_service"));
            server.list("bank_accounts").add(account);
        }
        return page(200, "Connexion établie", "<p>Votre banque " + escape(str(bank, "name")) + " est connectée.</p>",
                syncDone(session, idConnection));
    }

    /** A "sync" or "edit" funnel's connections synchronised again now; its page declares connectionSyncDone. */
    private BackendServer.Reply funnelRefresh(BackendServer.Req r) {
        JsonObject session = funnelSession(r.param("token"));
        if (session == null || "create".equals(str(session, "action"))) {
            return page(404, "Session inconnue", "<p>Cette session de connexion n'existe pas.</p>", new JsonArray());
        }
        String first = null;
        for (JsonObject connection : funnelConnections(session)) {
            connection.addProperty("update_time", now());
            connection.addProperty("last_synchronized_time", now());
            connection.addProperty("nb_synchronized_error", 0);
            if (first == null) first = str(connection, "id_connection");
        }
        return page(200, "Connexions à jour", "<p>Vos connexions sont à jour.</p>", syncDone(session, first));
    }

    /**
     * {"found": n}: the bank accounts of the current organisation's connections that no account
     * holds yet become its accounts (next id_account, not synchronised, the bank's balance).
     */
    private BackendServer.Reply discover(BackendServer.Req r) {
        int idOrganisation = server.currentOrganisationId();
        Set<String> known = new HashSet<>();
        int idAccount = 0;
        for (JsonElement e : server.list("accounts")) {
            String idBankAccount = str(e.getAsJsonObject(), "id_bank_account");
            if (idBankAccount != null) known.add(idBankAccount);
            idAccount = Math.max(idAccount, intOf(e.getAsJsonObject(), "id_account"));
        }
        JsonObject organisation = server.organisation(idOrganisation);
        int found = 0;
        for (JsonElement e : server.list("bank_accounts")) {
            JsonObject bankAccount = e.getAsJsonObject();
            JsonObject connection = connection(idOrganisation, str(bankAccount, "id_connection"));
            if (connection == null || known.contains(str(bankAccount, "id_bank_account"))) continue;
            JsonObject account = new JsonObject();
            account.addProperty("id_account", ++idAccount);
            account.addProperty("id_account_parent", -1);
            account.addProperty("id_organisation", idOrganisation);
            for (String field : List.of("type", "name", "currency", "iban", "bic", "id_bank_account", "id_connection")) {
                if (bankAccount.has(field)) account.add(field, bankAccount.get(field).deepCopy());
            }
            account.addProperty("account_owner", organisation == null ? "" : str(organisation, "name"));
            account.addProperty("bank_account_name", str(bankAccount, "name"));
            account.addProperty("bank_name", str(connection, "provider"));
            account.addProperty("id_iswigobot_service", intOf(connection, "id_iswigobot_service"));
            account.addProperty("archived", 0);
            account.addProperty("closed", false);
            account.addProperty("synchro", false);
            account.addProperty("description", "");
            account.addProperty("create_time", now());
            account.addProperty("update_time", now());
            account.addProperty("last_time_found", now());
            BigDecimal balance = decimal(bankAccount.get("balance"));
            account.addProperty("balance", balance);
            account.addProperty("balance_checked", balance);
            account.addProperty("balance_bank", balance);
            account.addProperty("balance_start", balance);
            server.list("accounts").add(account);
            found++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("found", found);
        return ok(out);
    }

    /** The accounts (as finance/account gives them) of one of the current organisation's connections. */
    private BackendServer.Reply connectionAccounts(BackendServer.Req r) {
        int idOrganisation = server.currentOrganisationId();
        String idConnection = r.param("idConnection");
        if (connection(idOrganisation, idConnection) == null) return error(404, "No connection " + idConnection);
        JsonArray out = new JsonArray();
        for (JsonObject account : server.ofOrganisation("accounts", idOrganisation)) {
            if (idConnection.equals(str(account, "id_connection"))) out.add(server.accountView(account));
        }
        return ok(out);
    }

    /**
     * Removes one of the current organisation's connections and what its bank held; its accounts
     * stay, no longer synchronised nor linked to a connection.
     */
    private BackendServer.Reply deleteConnection(BackendServer.Req r) {
        int idOrganisation = server.currentOrganisationId();
        String idConnection = r.param("idConnection");
        JsonObject connection = connection(idOrganisation, idConnection);
        if (connection == null) return error(404, "No connection " + idConnection);
        server.list("connections").remove(connection);
        JsonArray bankAccounts = server.list("bank_accounts");
        for (int i = bankAccounts.size() - 1; i >= 0; i--) {
            if (idConnection.equals(str(bankAccounts.get(i).getAsJsonObject(), "id_connection"))) bankAccounts.remove(i);
        }
        for (JsonObject account : server.ofOrganisation("accounts", idOrganisation)) {
            if (!idConnection.equals(str(account, "id_connection"))) continue;
            account.addProperty("synchro", false);
            account.add("id_connection", JsonNull.INSTANCE);
            account.addProperty("update_time", now());
        }
        return ok(new JsonObject());
    }

    /**
     * sync and resync switch the synchronisation of the current organisation's account with that
     * id_bank_account on, desync off; answers the account. 400 for another action, 404 for an
     * unknown account.
     */
    private BackendServer.Reply synchronize(BackendServer.Req r) {
        String action = r.param("action");
        if (!"sync".equals(action) && !"resync".equals(action) && !"desync".equals(action)) {
            return error(400, "action must be sync, resync or desync");
        }
        for (JsonObject account : server.ofOrganisation("accounts", server.currentOrganisationId())) {
            if (!r.param("idBankAccount").equals(str(account, "id_bank_account"))) continue;
            account.addProperty("synchro", !"desync".equals(action));
            account.addProperty("update_time", now());
            if (!"desync".equals(action)) account.addProperty("last_time_found", now());
            return ok(server.accountView(account));
        }
        return error(404, "No bank account " + r.param("idBankAccount"));
    }

    private JsonObject funnelSession(String token) {
        for (JsonElement e : server.list("iswigo_sessions")) {
            if (e.getAsJsonObject().get("token").getAsString().equals(token)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An "edit" session's connections, or all of its organisation's for "sync". */
    private List<JsonObject> funnelConnections(JsonObject session) {
        int idOrganisation = intOf(session, "id_organisation");
        JsonArray ids = session.getAsJsonArray("connections");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject connection : server.ofOrganisation("connections", idOrganisation)) {
            boolean named = false;
            for (JsonElement id : ids) named |= id.getAsString().equals(str(connection, "id_connection"));
            if (ids.size() == 0 || named) out.add(connection);
        }
        return out;
    }

    private JsonObject connection(int idOrganisation, String idConnection) {
        for (JsonObject connection : server.ofOrganisation("connections", idOrganisation)) {
            if (String.valueOf(idConnection).equals(str(connection, "id_connection"))) return connection;
        }
        return null;
    }

    /** 1 + the greatest number after prefix among the ids under key (of every organisation). */
    private int nextNumber(String key, String idField, String prefix) {
        int max = 0;
        for (JsonElement e : server.list(key)) {
            String id = str(e.getAsJsonObject(), idField);
            Integer n = id != null && id.startsWith(prefix) ? intOrNull(id.substring(prefix.length())) : null;
            if (n != null) max = Math.max(max, n);
        }
        return max + 1;
    }

    private static JsonArray syncDone(JsonObject session, String idConnection) {
        JsonObject detail = new JsonObject();
        detail.addProperty("connection_id", idConnection);
        detail.addProperty("status", "SUCCESS");
        detail.addProperty("user_id", String.valueOf(intOf(session, "id_user")));
        JsonObject event = new JsonObject();
        event.addProperty("name", SYNC_DONE_EVENT);
        event.add("detail", detail);
        JsonArray events = new JsonArray();
        events.add(event);
        return events;
    }

    /** A small HTML page whose body declares its events (a JSON array) in data-events. */
    private static BackendServer.Reply page(int status, String title, String content, JsonArray events) {
        String html = "<!DOCTYPE html>\n<html lang=\"fr\">\n<head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head>\n"
                + "<body data-events=\"" + escape(events.toString()) + "\">\n<h1>" + escape(title) + "</h1>\n"
                + content + "\n</body>\n</html>\n";
        BackendServer.Reply reply = new BackendServer.Reply(status, null).header("Content-Type", "text/html; charset=utf-8");
        reply.bytes = html.getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    // ------------------------------------------------------------------ rules

    /**
     * Body {"idCategory", "wording"}: a rule of the current organisation that files the operations
     * whose wording matches under that category; answers it. 400 without a wording or for an
     * unknown category.
     */
    private BackendServer.Reply createRule(BackendServer.Req r) {
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        String wording = str(body, "wording");
        JsonObject category = category(intOrNull(body.get("idCategory")));
        if (wording == null || wording.isBlank() || category == null) return error(400, "Expected a JSON body with a wording and a known idCategory");
        int id = 0;
        for (JsonElement e : server.list("rules")) id = Math.max(id, intOf(e.getAsJsonObject(), "id_rule"));
        JsonObject rule = new JsonObject();
        rule.addProperty("id_rule", id + 1);
        rule.addProperty("id_organisation", server.currentOrganisationId());
        rule.addProperty("idCategory", intOf(category, "id_category"));
        rule.addProperty("nameCategory", str(category, "name"));
        rule.addProperty("rule", wording.trim());
        server.list("rules").add(rule);
        return ok(rule.deepCopy());
    }

    private BackendServer.Reply deleteRule(BackendServer.Req r) {
        Integer id = intOrNull(r.param("idRule"));
        for (JsonObject rule : server.ofOrganisation("rules", server.currentOrganisationId())) {
            if (id != null && intOf(rule, "id_rule") == id) {
                server.list("rules").remove(rule);
                return ok(new JsonObject());
            }
        }
        return error(404, "No rule " + r.param("idRule"));
    }

    /** The category of that id in the category tree, at any depth, else null. */
    private JsonObject category(Integer id) {
        List<JsonElement> todo = new ArrayList<>();
        server.list("categories").forEach(todo::add);
        while (id != null && !todo.isEmpty()) {
            JsonObject category = todo.remove(0).getAsJsonObject();
            if (intOf(category, "id_category") == id) return category;
            if (category.get("children") != null && category.get("children").isJsonArray()) category.getAsJsonArray("children").forEach(todo::add);
        }
        return null;
    }

    // ------------------------------------------------------------------ statistics

    /** "id_account eq 'n'" terms and "date ge|le 'yyyy-MM-dd'" bounds of the app's $filter. */
    static final Pattern ACCOUNT_TERM = Pattern.compile("id_account\\s+eq\\s+'(\\d+)'");
    static final Pattern DATE_TERM = Pattern.compile("date\\s+(ge|le)\\s+'(\\d{4}-\\d{2}-\\d{2})'");

    /** What the app's $filter selects: accounts (their balance today, their operations) and dates. */
    private static final class Scope {
        final Set<Integer> accounts = new HashSet<>();
        BigDecimal balance = BigDecimal.ZERO;
        final List<JsonObject> operations = new ArrayList<>();
        LocalDate from;
        LocalDate to;

        boolean inDates(JsonObject operation) {
            String date = String.valueOf(str(operation, "operation_date"));
            return (from == null || date.compareTo(from.toString()) >= 0) && (to == null || date.substring(0, Math.min(10, date.length())).compareTo(to.toString()) <= 0);
        }
    }

    /**
     * The current organisation's accounts named by "id_account eq 'n'" terms of $filter (all of
     * them when none is), their operations, and the "date ge|le 'yyyy-MM-dd'" bounds; null for a
     * bad date.
     */
    private Scope scope(BackendServer.Req r) {
        String filter = r.query.getOrDefault("$filter", "");
        Scope scope = new Scope();
        Set<Integer> named = new HashSet<>();
        Matcher accountTerm = ACCOUNT_TERM.matcher(filter);
        while (accountTerm.find()) named.add(Integer.parseInt(accountTerm.group(1)));
        Matcher dateTerm = DATE_TERM.matcher(filter);
        try {
            while (dateTerm.find()) {
                if ("ge".equals(dateTerm.group(1))) scope.from = LocalDate.parse(dateTerm.group(2));
                else scope.to = LocalDate.parse(dateTerm.group(2));
            }
        } catch (DateTimeParseException e) {
            return null;
        }
        for (JsonObject account : server.ofOrganisation("accounts", server.currentOrganisationId())) {
            int id = intOf(account, "id_account");
            if (!named.isEmpty() && !named.contains(id)) continue;
            scope.accounts.add(id);
            scope.balance = scope.balance.add(decimal(account.get("balance")));
        }
        for (JsonElement e : server.list("operations")) {
            if (scope.accounts.contains(intOf(e.getAsJsonObject(), "id_account"))) scope.operations.add(e.getAsJsonObject());
        }
        return scope;
    }

    /**
     * YearStatistics of the accounts $filter names (all of the current organisation's when none
     * is), one entry per month from the filter's first date's month to its last date's (the last
     * twelve months without dates): table rows {date (first of the month), nb_operations,
     * credit_nb, debit_nb, total_credit, total_debit, balance (their sum), sold (the accounts'
     * balance at the month's end: today's balance less the operations dated after it)}, chart
     * points {date, value = sold}.
     */
    private BackendServer.Reply evolution(BackendServer.Req r) {
        Scope scope = scope(r);
        if (scope == null) return error(400, "Bad date in $filter");
        LocalDate to = scope.to != null ? scope.to : LocalDate.now();
        LocalDate from = scope.from != null ? scope.from : to.minusMonths(11);
        if (from.isAfter(to)) return error(400, "The $filter's first date is after its last");
        BigDecimal balance = scope.balance;
        List<JsonObject> operations = scope.operations;

        JsonArray table = new JsonArray();
        JsonArray chart = new JsonArray();
        for (LocalDate month = from.withDayOfMonth(1); !month.isAfter(to); month = month.plusMonths(1)) {
            String key = month.toString().substring(0, 7);
            String end = month.plusMonths(1).toString().substring(0, 7);
            int credits = 0, debits = 0;
            BigDecimal credit = BigDecimal.ZERO, debit = BigDecimal.ZERO, later = BigDecimal.ZERO;
            for (JsonObject operation : operations) {
                String date = String.valueOf(str(operation, "operation_date"));
                BigDecimal amount = decimal(operation.get("amount"));
                if (date.compareTo(end) >= 0) later = later.add(amount);
                if (!date.startsWith(key)) continue;
                if (amount.signum() >= 0) {
                    credits++;
                    credit = credit.add(amount);
                } else {
                    debits++;
                    debit = debit.add(amount);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", month.toString());
            row.addProperty("nb_operations", credits + debits);
            row.addProperty("credit_nb", credits);
            row.addProperty("debit_nb", debits);
            row.addProperty("total_credit", round(credit));
            row.addProperty("total_debit", round(debit));
            row.addProperty("balance", round(credit.add(debit)));
            row.addProperty("sold", round(balance.subtract(later)));
            table.add(row);
            JsonObject point = new JsonObject();
            point.addProperty("date", month.toString());
            point.addProperty("value", round(balance.subtract(later)));
            chart.add(point);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", 0);
        out.add("table", table);
        out.add("chart", chart);
        return ok(out);
    }

    /**
     * statistic/category[/{id}]: the top-level categories (or that category's children) of the
     * ?type (credit, debit, or both types when absent; a "both" category always counts), each with
     * total = what the operations in the $filter's scope put under it or its descendants (credits
     * for credit, debits as a positive figure for debit, both in absolute value without type),
     * stats = its share of the listed categories' totals in %, and children [] (the app asks for
     * them by id). 404 for an unknown category.
     */
    private BackendServer.Reply categoryStatistics(BackendServer.Req r, String idCategory) {
        Scope scope = scope(r);
        if (scope == null) return error(400, "Bad date in $filter");
        JsonArray level = level(idCategory);
        if (level == null) return error(404, "No category " + idCategory);
        String type = r.query.get("type");
        List<JsonObject> listed = new ArrayList<>();
        List<BigDecimal> totals = new ArrayList<>();
        BigDecimal all = BigDecimal.ZERO;
        for (JsonElement e : level) {
            JsonObject category = e.getAsJsonObject();
            String own = str(category, "type");
            if (type != null && !type.isEmpty() && !type.equals(own) && !"both".equals(own)) continue;
            BigDecimal[] sums = sums(scope, category);
            BigDecimal total = "credit".equals(type) ? sums[0] : "debit".equals(type) ? sums[1].negate() : sums[0].subtract(sums[1]);
            listed.add(category);
            totals.add(total);
            all = all.add(total);
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < listed.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id_category", intOf(listed.get(i), "id_category"));
            item.addProperty("name", str(listed.get(i), "name"));
            item.addProperty("color", str(listed.get(i), "color"));
            item.addProperty("total", round(totals.get(i)));
            item.addProperty("stats", all.signum() == 0 ? BigDecimal.ZERO
                    : round(totals.get(i).multiply(BigDecimal.valueOf(100)).divide(all, 4, java.math.RoundingMode.HALF_UP)));
            item.add("children", new JsonArray());
            out.add(item);
        }
        return ok(out);
    }

    /**
     * statistic/balance[/{id}]: the top-level categories (or that category's children), each with
     * credit and debit = what the operations in the $filter's scope put under it or its
     * descendants, total = their sum, and sub_categories = the same for its children. 404 for an
     * unknown category.
     */
    private BackendServer.Reply balanceStatistics(BackendServer.Req r, String idCategory) {
        Scope scope = scope(r);
        if (scope == null) return error(400, "Bad date in $filter");
        JsonArray level = level(idCategory);
        if (level == null) return error(404, "No category " + idCategory);
        return ok(balances(scope, level, true));
    }

    private JsonArray balances(Scope scope, JsonArray level, boolean withChildren) {
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            JsonObject category = e.getAsJsonObject();
            BigDecimal[] sums = sums(scope, category);
            JsonObject item = new JsonObject();
            item.addProperty("id_category", intOf(category, "id_category"));
            item.addProperty("name", str(category, "name"));
            item.addProperty("credit", round(sums[0]));
            item.addProperty("debit", round(sums[1]));
            item.addProperty("total", round(sums[0].add(sums[1])));
            JsonArray children = category.get("children") != null && category.get("children").isJsonArray()
                    ? category.getAsJsonArray("children") : new JsonArray();
            item.add("sub_categories", withChildren ? balances(scope, children, false) : new JsonArray());
            out.add(item);
        }
        return out;
    }

    /** The top-level categories for null, else that category's children (null when unknown). */
    private JsonArray level(String idCategory) {
        if (idCategory == null) return server.list("categories");
        JsonObject category = category(intOrNull(idCategory));
        if (category == null) return null;
        JsonElement children = category.get("children");
        return children != null && children.isJsonArray() ? children.getAsJsonArray() : new JsonArray();
    }

    /** {credits, debits} the scope's operations (within its dates) put under the category or its descendants. */
    private BigDecimal[] sums(Scope scope, JsonObject category) {
        Set<Integer> ids = new HashSet<>();
        List<JsonObject> todo = new ArrayList<>(List.of(category));
        while (!todo.isEmpty()) {
            JsonObject c = todo.remove(0);
            ids.add(intOf(c, "id_category"));
            if (c.get("children") != null && c.get("children").isJsonArray()) {
                for (JsonElement child : c.getAsJsonArray("children")) todo.add(child.getAsJsonObject());
            }
        }
        BigDecimal credit = BigDecimal.ZERO, debit = BigDecimal.ZERO;
        for (JsonObject operation : scope.operations) {
            JsonElement pivots = operation.get("_operation_categories");
            if (!scope.inDates(operation) || pivots == null || !pivots.isJsonArray()) continue;
            for (JsonElement p : pivots.getAsJsonArray()) {
                if (!ids.contains(intOf(p.getAsJsonObject(), "id_category"))) continue;
                BigDecimal amount = decimal(p.getAsJsonObject().get("amount"));
                if (amount.signum() >= 0) credit = credit.add(amount);
                else debit = debit.add(amount);
            }
        }
        return new BigDecimal[]{credit, debit};
    }
}
