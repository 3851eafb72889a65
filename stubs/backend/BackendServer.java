/*
 * Stand-in for the app's backend API (the REST API the app reaches at <host>/api/mobile/), for tests
 * and the start command. It is not the real backend: a small in-memory server seeded from
 * stubs/backend/seed.json, built on the JDK's HttpServer and Gson.
 *
 * Run on its own:  java -cp <classes>:<gson.jar> backend.BackendServer   (prints its host, then serves
 * until killed). From tests: BackendServer.start(), then reset() between tests.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Every route lives under this path; the app's Retrofit base URL is host() + PREFIX. */
    public static final String PREFIX = "/api/mobile/";
    public static final String SESSION_HEADER = "X-Bettr-Session";
    public static final String VERSION_HEADER = "X-Bettr-AppVersion";

    private static final String SEED_FILE = "stubs/backend/seed.json";
    /** The areas' seed parts beside seed.json, merged into it by loadSeed. */
    private static final List<String> SEED_PARTS = List.of(
            "seed-sales.json", "seed-sales-documents.json", "seed-invoice-settings.json",
            "seed-expenses.json", "seed-expense-settings.json", "seed-treasury.json",
            "seed-bank-connections.json", "seed-documents.json");
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static BackendServer instance;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** Session token -> id_user of the signed-in user. */
    private final Map<String, Integer> sessions = new HashMap<>();
    /** Current data, a fresh copy of seed.json after start() and reset(). */
    private JsonObject data;
    private volatile long lastRequest;

    // ------------------------------------------------------------------ routes

    /**
     * The route table. Paths are relative to PREFIX (those starting with "/" are absolute paths
     * outside it, for the other hosts the tests point at this server), {name} segments bind r.param("name").
     * open(...) routes need no session; route(...) routes answer 401 without a valid one.
     */
    private void declareRoutes() {
        open("GET", "user/check_version", this::checkVersion);
        open("POST", "user/signin", this::signin);
        route("POST", "user/signout", r -> { sessions.remove(r.session); return ok(new JsonObject()); });
        // Refused with the organisation's data once its subscription has ended: this is the answer of
        // ApiConnector.fetchData that reaches its onRequestFailed (the others' failures are passed over).
        route("GET", "user/informations", whileSubscribed(this::signUpUserInformation));
        route("GET", "user/restrictions", r -> ok(InvoiceSettingsRoutes.invoicingRights(this, ExpenseSettingsRoutes.rightsOf(this))));
        route("POST", "user/organisation/switch", this::switchOrganisation);

        // sign-up (SubscriptionActivity, SubscriptionAskForConnectionActivity): accounts, per-user
        // organisation list, promotional codes, end of the subscription.
        open("POST", "user/inscription", this::signUpInscription);
        route("PUT", "user/parameter/{parameterName}", this::signUpUserParameter);
        open("GET", "organisation/api-sirene/formes-legales", r -> ok(copyAll(list("siren_legal_forms"))));
        route("POST", "organisation/promotional-code", this::signUpPromotionalCode);
        route("POST", "organisation/finish-subscription", this::signUpFinishSubscription);

        // Organisations. The literal paths come before organisation/{idOrganisation}: the first
        // matching route wins.
        route("GET", "organisation", this::signUpOrganisationsOfUser);
        route("GET", "organisation/current", this::currentOrganisation);
        route("GET", "organisation/activity", this::activity);
        // Open: the sign-up wizard loads the legal forms on its first screen, before any account.
        open("GET", "organisation/formes-legales", r -> ok(copyAll(list("legal_forms"))));
        route("GET", "organisation/{idOrganisation}", this::getOrganisation);
        route("PUT", "organisation/{idOrganisation}", this::updateOrganisation);
        route("GET", "organisation/{idOrganisation}/parameters", this::organisationParameters);

        // organisations (drawer, add, settings)
        route("POST", "organisation", this::createOrganisation);
        route("GET", "organisation/parameter/{parameterName}", this::currentOrganisationParameter);
        route("PUT", "organisation/parameter/{parameterName}", this::updateCurrentOrganisationParameter);
        // The company search (Network/BettrApp) on its own host: an absolute path, outside PREFIX.
        open("GET", "/1.0/sirene/companyList", this::searchCompanies);

        // The organisation's data that ApiConnector.fetchData asks for: refused once its subscription has ended.
        route("GET", "parameter/finance/category", whileSubscribed(this::categories));

        // Treasury. finance/account/balance before finance/account/{idAccount}.
        route("GET", "finance/account", whileSubscribed(this::accounts));
        route("GET", "finance/account/balance", this::globalBalance);
        route("GET", "finance/account/{idAccount}", this::getAccount);
        route("GET", "finance/bank/connection", whileSubscribed(this::connections));

        route("GET", "accounting/summary-stats", this::summaryStats);

        // Notifications and push devices. The literal paths come before notifications/{id}.
        route("GET", "notifications", this::notifications);
        route("GET", "notifications/count", this::notificationsCount);
        route("GET", "notifications/devices", this::devices);
        route("POST", "notifications/devices", this::registerDevice);
        route("DELETE", "notifications/devices/{deviceId}", this::deleteDevice);
        route("PUT", "notifications/{idNotification}", this::readNotification);

        // Each area's routes, in its own file.
        new SalesRoutes(this).declare();
        new SalesDocumentsRoutes(this).declare();
        new InvoiceSettingsRoutes(this).declare();
        // Before ExpenseRoutes: its literal expense/... paths would otherwise match expense/{idExpense}.
        new ExpenseSettingsRoutes(this).declare();
        new ExpenseRoutes(this).declare();
        new TreasuryRoutes(this).declare();
        new OperationRoutes(this).declare();
        new BankConnectionRoutes(this).declare();
        new DocumentRoutes(this).declare();
    }

    private Reply checkVersion(Req r) {
        String appVersion = r.header(VERSION_HEADER);
        String min = data.has("min_app_version") ? data.get("min_app_version").getAsString() : "0";
        if (appVersion == null || compareVersions(appVersion, min) < 0) {
            return error(426, "Application version " + appVersion + " is below the minimum " + min);
        }
        return ok(new JsonObject());
    }

    private Reply signin(Req r) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON body with email and password");
        JsonObject body = r.body.getAsJsonObject();
        String email = str(body, "email");
        String password = str(body, "password");
        // The seeded login, then every account of "users" (those user/inscription created too).
        Integer idUser = email == null || password == null ? null : signUpCheckCredentials(email, password);
        if (idUser == null) {
            return error(401, "Invalid email or password");
        }
        String token = newSession();
        sessions.put(token, idUser);
        signUpSelectOrganisationOf(idUser);
        JsonObject out = new JsonObject();
        out.addProperty("id_user", idUser);
        return ok(out).header(SESSION_HEADER, token);
    }

    // ------------------------------------------------------------------ sign-up

    /**
     * Body {email, email_confirmation, password, accept_tos}: creates an account in "users" (no
     * organisation yet) and signs it in, the session in SESSION_HEADER as signin answers it. 400
     * when a field is missing, the e-mails differ or the terms are not accepted; 409 when the
     * e-mail already has an account (seeded login or "users").
     */
    private Reply signUpInscription(Req r) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON body with email, email_confirmation, password and accept_tos");
        JsonObject body = r.body.getAsJsonObject();
        String email = str(body, "email");
        String confirmation = str(body, "email_confirmation");
        String password = str(body, "password");
        if (email == null || email.isBlank() || password == null || password.isEmpty()) {
            return error(400, "email and password are required");
        }
        email = email.trim();
        if (confirmation == null || !email.equalsIgnoreCase(confirmation.trim())) {
            return error(400, "email and email_confirmation differ");
        }
        if (!bool(body, "accept_tos")) return error(400, "The terms of service must be accepted");
        if (signUpAccount(email) != null) return error(409, "An account already exists for " + email);

        int idUser = currentUserId();
        for (JsonElement e : list("users")) idUser = Math.max(idUser, intOf(e.getAsJsonObject(), "id_user"));
        idUser++;
        JsonObject user = new JsonObject();
        user.addProperty("id_user", idUser);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("firstname", "");
        user.addProperty("lastname", "");
        user.addProperty("country", "FR");
        user.addProperty("create_time", now());
        user.addProperty("update_time", now());
        list("users").add(user);

        String token = newSession();
        sessions.put(token, idUser);
        JsonObject out = new JsonObject();
        out.addProperty("id_user", idUser);
        return ok(out).header(SESSION_HEADER, token);
    }

    /** The signed-in user's UserInformation. */
    private Reply signUpUserInformation(Req r) {
        int idUser = sessions.get(r.session);
        JsonObject user = userInformation(idUser);
        return user != null ? ok(user) : error(404, "No user " + idUser);
    }

    /** A user's UserInformation: the seeded "user", or its "users" entry less the password; null if none. */
    JsonObject userInformation(int idUser) {
        if (idUser == currentUserId()) return data.getAsJsonObject("user");
        for (JsonElement e : list("users")) {
            if (intOf(e.getAsJsonObject(), "id_user") == idUser) {
                JsonObject out = e.getAsJsonObject().deepCopy();
                out.remove("password");
                return out;
            }
        }
        return null;
    }

    /**
     * The organisations the signed-in user administers or is a member of (its id_user in their
     * "members"), an empty list for a new account.
     */
    private Reply signUpOrganisationsOfUser(Req r) {
        int idUser = sessions.get(r.session);
        JsonArray out = new JsonArray();
        for (JsonElement e : list("organisations")) {
            JsonElement members = e.getAsJsonObject().get("members");
            boolean member = members != null && members.isJsonArray() && members.getAsJsonArray().contains(new JsonPrimitive(idUser));
            if (intOf(e.getAsJsonObject(), "administrator") == idUser || member) out.add(e.deepCopy());
        }
        return ok(out);
    }

    /** Body {"value"}: stores the signed-in user's parameter (user_parameters, by id_user), answers {}. */
    private Reply signUpUserParameter(Req r) {
        if (!r.body.isJsonObject() || !r.body.getAsJsonObject().has("value")) return error(400, "Expected a JSON body with value");
        JsonElement all = data.get("user_parameters");
        if (all == null || !all.isJsonObject()) {
            all = new JsonObject();
            data.add("user_parameters", all);
        }
        String idUser = String.valueOf(sessions.get(r.session));
        JsonObject own = all.getAsJsonObject().has(idUser) ? all.getAsJsonObject().getAsJsonObject(idUser) : new JsonObject();
        own.add(r.param("parameterName"), r.body.getAsJsonObject().get("value").deepCopy());
        all.getAsJsonObject().add(idUser, own);
        return ok(new JsonObject());
    }

    /**
     * Body {"code"}: 200 with the code's entry of "promotional_codes" (case ignored) while it is
     * valid; 406 with the reason (APIError body) for an unknown or expired code.
     */
    private Reply signUpPromotionalCode(Req r) {
        String code = r.body.isJsonObject() ? str(r.body.getAsJsonObject(), "code") : null;
        if (code == null || code.isBlank()) return error(400, "Expected a JSON body with code");
        String refusal = signUpPromotionalCodeRefusal(code);
        return refusal != null ? error(406, refusal) : ok(signUpPromotionalCodeEntry(code).deepCopy());
    }

    /**
     * Body empty or {"code"}: ends the sign-up of the current organisation (which must be one of
     * the signed-in user's): status "active", subscription_expiration today + 30 days plus the
     * code's free_months, promotional_code kept. 406 (APIError body) for a refused code, 404 when
     * the user has no organisation.
     */
    private Reply signUpFinishSubscription(Req r) {
        String code = r.body.isJsonObject() ? str(r.body.getAsJsonObject(), "code") : null;
        JsonObject organisation = organisation(currentOrganisationId());
        if (organisation == null || intOf(organisation, "administrator") != sessions.get(r.session)) {
            return error(404, "No organisation to finish the subscription of");
        }
        LocalDateTime expiration = LocalDate.now().plusDays(30).atStartOfDay();
        if (code != null && !code.isBlank()) {
            String refusal = signUpPromotionalCodeRefusal(code);
            if (refusal != null) return error(406, refusal);
            JsonObject entry = signUpPromotionalCodeEntry(code);
            Integer months = intOrNull(entry.get("free_months"));
            if (months != null) expiration = expiration.plusMonths(months);
            organisation.addProperty("promotional_code", str(entry, "code"));
        }
        organisation.addProperty("status", "active");
        organisation.addProperty("subscription_expiration", expiration.format(DATE_TIME));
        organisation.addProperty("update_time", now());
        return ok(organisation.deepCopy());
    }

    private JsonObject signUpPromotionalCodeEntry(String code) {
        for (JsonElement e : list("promotional_codes")) {
            if (code.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** null when the code is valid, else the message the server gives for it. */
    private String signUpPromotionalCodeRefusal(String code) {
        JsonObject entry = signUpPromotionalCodeEntry(code);
        if (entry == null) return "Le code promotionnel " + code.trim() + " n'existe pas";
        LocalDateTime validUntil = parseDateTime(str(entry, "valid_until"));
        if (validUntil != null && validUntil.toLocalDate().isBefore(LocalDate.now())) {
            return "Le code promotionnel " + str(entry, "code") + " a expiré";
        }
        return null;
    }

    /** The seeded login's id_user or the "users" entry with that e-mail (case ignored), else null. */
    private Object signUpAccount(String email) {
        if (email.trim().equalsIgnoreCase(str(data.getAsJsonObject("login"), "email"))) return currentUserId();
        for (JsonElement e : list("users")) {
            if (email.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** id_user of the account with these credentials, else null. */
    private Integer signUpCheckCredentials(String email, String password) {
        Object account = signUpAccount(email);
        if (account instanceof Integer) {
            return password.equals(str(data.getAsJsonObject("login"), "password")) ? (Integer) account : null;
        }
        if (account instanceof JsonObject && password.equals(str((JsonObject) account, "password"))) {
            return intOf((JsonObject) account, "id_user");
        }
        return null;
    }

    /**
     * The current organisation is one for all sessions: at sign-in it moves to the user's first
     * organisation unless it already is one of theirs (left as it is for a user without any).
     */
    private void signUpSelectOrganisationOf(int idUser) {
        JsonObject current = organisation(currentOrganisationId());
        if (current != null && intOf(current, "administrator") == idUser) return;
        for (JsonElement e : list("organisations")) {
            if (intOf(e.getAsJsonObject(), "administrator") == idUser) {
                data.addProperty("current_organisation", intOf(e.getAsJsonObject(), "id_organisation"));
                return;
            }
        }
    }

    // ------------------------------------------------------------------ organisations

    /** Body {"idOrganisation": n}: makes n the current organisation, 404 when it does not exist. */
    private Reply switchOrganisation(Req r) {
        Integer id = r.body.isJsonObject() ? intOrNull(r.body.getAsJsonObject().get("idOrganisation")) : null;
        if (id == null) return error(400, "Expected a JSON body with idOrganisation");
        if (organisation(id) == null) return error(404, "No organisation " + id);
        data.addProperty("current_organisation", id);
        return ok(new JsonObject());
    }

    /** The current organisation as stored (subscription_expiration included, expired or not). */
    private Reply currentOrganisation(Req r) {
        JsonObject organisation = organisation(currentOrganisationId());
        return organisation == null ? error(404, "No current organisation") : ok(organisation.deepCopy());
    }

    private Reply getOrganisation(Req r) {
        JsonObject organisation = organisationParam(r);
        return organisation == null ? error(404, "No organisation " + r.param("idOrganisation")) : ok(organisation.deepCopy());
    }

    /**
     * Copies the body's fields onto the organisation (its id excepted) and answers it; a logo sent
     * as a picture in base64 is stored by InvoiceSettingsRoutes.storeLogo, the organisation keeping
     * its attachment's id (400 when it is not a PNG or JPEG picture).
     */
    private Reply updateOrganisation(Req r) {
        JsonObject organisation = organisationParam(r);
        if (organisation == null) return error(404, "No organisation " + r.param("idOrganisation"));
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        for (Map.Entry<String, JsonElement> field : r.body.getAsJsonObject().entrySet()) {
            if (field.getKey().equals("logo") && field.getValue().isJsonPrimitive() && intOrNull(field.getValue()) == null) {
                Integer logo = InvoiceSettingsRoutes.storeLogo(this, organisation, field.getValue().getAsString());
                if (logo == null) return error(400, "logo is not a PNG or JPEG picture in base64");
                organisation.addProperty("logo", logo);
            } else if (!field.getKey().equals("id_organisation")) organisation.add(field.getKey(), field.getValue().deepCopy());
        }
        organisation.addProperty("update_time", now());
        return ok(organisation.deepCopy());
    }

    /** The organisation's entry of organisation_parameters (keys as in OrganisationParameters). */
    private Reply organisationParameters(Req r) {
        JsonObject organisation = organisationParam(r);
        if (organisation == null) return error(404, "No organisation " + r.param("idOrganisation"));
        JsonObject out = parametersOf(intOf(organisation, "id_organisation")).deepCopy();
        out.addProperty("current-organisation", String.valueOf(currentOrganisationId()));
        return ok(out);
    }

    /**
     * The dashboard's data for the current organisation and the current year, computed from the
     * invoices and the bank operations: per month ("yyyy-MM", all twelve) turnover = the HT total of
     * the invoices dated that month whose status is validated, sent, waiting payment, partially paid
     * or paid; charges = the debits of its accounts that month (negative); fees = for a "micro"
     * legal form, -turnover x its social contribution rate (micro_social_contribution_rates), else
     * 0; earnings = turnover + charges + fees. statsResultMonth gives each month's bank balance
     * change. invoicesToResendNb / invoicesToResendAmount are the pending payments: the invoices
     * the app's WAITING_PAYMENT filter shows (validated, sent, partially paid, waiting payment)
     * with something left to pay, and what is left on them. specificDashboard is "micro_dashboard"
     * for a "micro" legal form and absent otherwise. Answers 500 "Subscription expired" when the
     * organisation's subscription_expiration is past.
     */
    private Reply activity(Req r) {
        int idOrganisation = currentOrganisationId();
        JsonObject organisation = organisation(idOrganisation);
        if (organisation == null) return error(404, "No current organisation");
        if (isExpired(organisation)) return error(500, "Subscription expired");
        int year = LocalDate.now().getYear();
        boolean micro = "micro".equalsIgnoreCase(str(organisation, "legal_form"));
        BigDecimal rate = micro ? microContributionRate(idOrganisation) : BigDecimal.ZERO;

        BigDecimal[] turnover = zeros(12);
        BigDecimal[] charges = zeros(12);
        BigDecimal[] movements = zeros(12);
        for (JsonObject invoice : ofOrganisation("invoices", idOrganisation)) {
            int month = monthOf(str(invoice, "date"), year);
            if (month >= 0 && TURNOVER_STATUSES.contains(str(invoice, "status"))) {
                turnover[month] = turnover[month].add(decimal(invoiceStats(invoice).get("sub_total")));
            }
        }
        for (JsonObject operation : operationsOf(idOrganisation)) {
            int month = monthOf(str(operation, "operation_date"), year);
            if (month < 0) continue;
            BigDecimal amount = decimal(operation.get("amount"));
            movements[month] = movements[month].add(amount);
            if (amount.signum() < 0) charges[month] = charges[month].add(amount);
        }

        JsonObject months = new JsonObject();
        JsonObject statsResultMonth = new JsonObject();
        BigDecimal totalTurnover = BigDecimal.ZERO, totalCharges = BigDecimal.ZERO, totalFees = BigDecimal.ZERO,
                totalEarnings = BigDecimal.ZERO, maxTurnover = BigDecimal.ZERO, maxCharges = BigDecimal.ZERO;
        for (int m = 0; m < 12; m++) {
            String key = String.format(Locale.ROOT, "%04d-%02d", year, m + 1);
            BigDecimal fees = round(turnover[m].multiply(rate)).negate();
            BigDecimal earnings = turnover[m].add(charges[m]).add(fees);
            JsonObject month = new JsonObject();
            month.addProperty("turnover", round(turnover[m]));
            month.addProperty("fees", fees);
            month.addProperty("charges", round(charges[m]));
            month.addProperty("earnings", round(earnings));
            months.add(key, month);
            JsonObject stats = new JsonObject();
            stats.addProperty("balance", round(movements[m]));
            statsResultMonth.add(key, stats);
            totalTurnover = totalTurnover.add(turnover[m]);
            totalCharges = totalCharges.add(charges[m]);
            totalFees = totalFees.add(fees);
            totalEarnings = totalEarnings.add(earnings);
            maxTurnover = maxTurnover.max(turnover[m]);
            maxCharges = maxCharges.max(charges[m].abs());
        }
        JsonObject activityByMonth = new JsonObject();
        activityByMonth.add("months", months);
        activityByMonth.addProperty("total_turnover", round(totalTurnover));
        activityByMonth.addProperty("total_charges", round(totalCharges));
        activityByMonth.addProperty("total_fees", round(totalFees));
        activityByMonth.addProperty("total_earnings", round(totalEarnings));

        String currency = str(parametersOf(idOrganisation), "finance.default-currency");
        if (currency == null || currency.isEmpty()) currency = "EUR";
        JsonObject defaultCurrency = new JsonObject();
        defaultCurrency.addProperty("currency", currency);
        defaultCurrency.addProperty("symbol", "EUR".equals(currency) ? "€" : currency);

        JsonObject panels = new JsonObject();
        panels.addProperty("treasury", true);
        panels.addProperty("turnover", true);
        panels.addProperty("estimate_incomes", micro);
        panels.addProperty("pending_payments", true);

        Pending pending = pending(idOrganisation, false);
        JsonObject out = new JsonObject();
        out.add("defaultCurrency", defaultCurrency);
        out.add("activityByMonth", activityByMonth);
        out.add("statsResultMonth", statsResultMonth);
        out.add("panels", panels);
        out.addProperty("maxTurnover", round(maxTurnover));
        out.addProperty("maxCharges", round(maxCharges));
        out.addProperty("chargesStep", round(maxCharges.divide(BigDecimal.valueOf(4), 2, RoundingMode.HALF_UP)));
        String fileType = str(parametersOf(idOrganisation), "organisation.accounting_file_organisation_type");
        if (fileType != null) out.addProperty("accountingFileType", fileType);
        if (micro) out.addProperty("specificDashboard", "micro_dashboard");
        out.addProperty("invoicesToResendNb", pending.count);
        out.addProperty("invoicesToResendAmount", round(pending.amount));
        return ok(out);
    }

    // ------------------------------------------------------------------ organisations (drawer, add, settings)

    /** Fields of Network/Organisation.postOrganisation's body copied onto a new organisation. */
    private static final List<String> NEW_ORGANISATION_FIELDS = List.of("name", "identification_number", "legal_form",
            "activity_start", "siret", "address", "zip", "city", "accounting_closing", "phone_number");

    /**
     * POST organisation: stores a new organisation (next id, the signed-in user as administrator,
     * status "active", the body's NEW_ORGANISATION_FIELDS) with default parameters (currency EUR,
     * accounting file type "micro" for a micro legal form, else "company"), makes it the current
     * organisation, as the app does once it is created (the organisation/parameter/... requests
     * that follow apply to it), and answers it. 400 without a name or a legal form.
     */
    private Reply createOrganisation(Req r) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        JsonObject body = r.body.getAsJsonObject();
        String name = str(body, "name");
        String legalForm = str(body, "legal_form");
        if (name == null || name.isBlank() || legalForm == null || legalForm.isBlank()) {
            return error(400, "name and legal_form are required");
        }
        int id = 0;
        for (JsonElement e : list("organisations")) id = Math.max(id, intOf(e.getAsJsonObject(), "id_organisation"));
        id++;
        JsonObject organisation = new JsonObject();
        organisation.addProperty("id_organisation", id);
        organisation.addProperty("administrator", sessions.get(r.session)); // the signed-in user (sign-up: a new account)
        for (String field : NEW_ORGANISATION_FIELDS) {
            JsonElement value = body.get(field);
            if (value != null && value.isJsonPrimitive()) organisation.add(field, value.deepCopy());
        }
        organisation.addProperty("address_next", "");
        organisation.addProperty("country", "FR");
        organisation.addProperty("status", "active");
        organisation.addProperty("logo", 0);
        organisation.addProperty("create_time", now());
        list("organisations").add(organisation);

        JsonObject parameters = new JsonObject();
        parameters.addProperty("finance.default-currency", "EUR");
        parameters.addProperty("finance.account.selection", "all");
        parameters.addProperty("organisation.subscription-enabled", 1);
        parameters.addProperty("organisation.turnover_progression_periodicity", "month");
        parameters.addProperty("organisation.accounting_file_organisation_type", "micro".equals(legalForm) ? "micro" : "company");
        if (!data.has("organisation_parameters") || !data.get("organisation_parameters").isJsonObject()) {
            data.add("organisation_parameters", new JsonObject());
        }
        data.getAsJsonObject("organisation_parameters").add(String.valueOf(id), parameters);
        data.addProperty("current_organisation", id);
        return ok(organisation.deepCopy());
    }

    /** GET organisation/parameter/{parameterName}: {"name", "value"} of the current organisation's parameter, 404 when unset. */
    private Reply currentOrganisationParameter(Req r) {
        JsonElement value = parametersOf(currentOrganisationId()).get(r.param("parameterName"));
        if (value == null) return error(404, "No parameter " + r.param("parameterName"));
        JsonObject out = new JsonObject();
        out.addProperty("name", r.param("parameterName"));
        out.add("value", value.deepCopy());
        return ok(out);
    }

    /**
     * PUT organisation/parameter/{parameterName}, body {"value": v}: stores v (as sent) under that
     * key in the current organisation's entry of organisation_parameters; answers {"name", "value"}.
     */
    private Reply updateCurrentOrganisationParameter(Req r) {
        if (!r.body.isJsonObject() || !r.body.getAsJsonObject().has("value")) {
            return error(400, "Expected a JSON body with value");
        }
        int idOrganisation = currentOrganisationId();
        if (organisation(idOrganisation) == null) return error(404, "No current organisation");
        JsonElement value = r.body.getAsJsonObject().get("value").deepCopy();
        if (!data.has("organisation_parameters") || !data.get("organisation_parameters").isJsonObject()) {
            data.add("organisation_parameters", new JsonObject());
        }
        JsonObject all = data.getAsJsonObject("organisation_parameters");
        if (!all.has(String.valueOf(idOrganisation))) all.add(String.valueOf(idOrganisation), new JsonObject());
        all.getAsJsonObject(String.valueOf(idOrganisation)).add(r.param("parameterName"), value);
        JsonObject out = new JsonObject();
        out.addProperty("name", r.param("parameterName"));
        out.add("value", value.deepCopy());
        return ok(out);
    }

    /**
     * GET /1.0/sirene/companyList?name=WORD+WORD&legal_form=1&administrative_state=1, the company
     * search of Network/BettrApp (its own host, no session): the seeded sirene_companies (in the
     * shape of Network/DTO/SirenDataDTO) whose names (usual_name, legal_form.name,
     * legal_form.usage_name) contain every word of name, case and accents aside; [] when name has
     * no word or no company matches.
     */
    private Reply searchCompanies(Req r) {
        String query = searchable(r.query.get("name")).trim();
        JsonArray out = new JsonArray();
        if (query.isEmpty()) return ok(out);
        String[] words = query.split("\\s+");
        for (JsonElement e : list("sirene_companies")) {
            JsonObject company = e.getAsJsonObject();
            JsonObject legalForm = company.get("legal_form") != null && company.get("legal_form").isJsonObject()
                    ? company.getAsJsonObject("legal_form") : null;
            String names = searchable(str(company, "usual_name")) + " " + searchable(str(legalForm, "name"))
                    + " " + searchable(str(legalForm, "usage_name"));
            boolean all = true;
            for (String word : words) all &= names.contains(word);
            if (all) out.add(company.deepCopy());
        }
        return ok(out);
    }

    /** Upper case without accents, every other character than a letter or digit a space; "" for null. */
    private static String searchable(String s) {
        if (s == null) return "";
        return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .replaceAll("[^A-Za-z0-9]", " ").toUpperCase(Locale.ROOT);
    }

    // ------------------------------------------------------------------ parameters

    /** The category tree; with ?type=credit|debit only the top-level categories of that type or "both". */
    private Reply categories(Req r) {
        String type = r.query.get("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : list("categories")) {
            JsonObject category = e.getAsJsonObject();
            String own = str(category, "type");
            if (type != null && !type.isEmpty() && !type.equals(own) && !"both".equals(own)) continue;
            out.add(withChildren(category.deepCopy()));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ treasury

    /**
     * The current organisation's accounts, each with _operation_stats computed from its operations
     * (nb, categorize = left to categorize, prove = left to justify). ?type other than "all" keeps
     * that account type; $filter "field eq 'value'" (the app sends "synchro eq 'false'") filters on
     * a field.
     */
    private Reply accounts(Req r) {
        String type = r.query.get("type");
        String filter = r.query.get("$filter");
        JsonArray out = new JsonArray();
        for (JsonObject account : ofOrganisation("accounts", currentOrganisationId())) {
            if (type != null && !type.isEmpty() && !"all".equals(type) && !type.equals(str(account, "type"))) continue;
            if (!matchesFilter(account, filter)) continue;
            out.add(accountView(account));
        }
        return ok(out);
    }

    /** {"balance": sum of the balances of the current organisation's accounts neither archived nor closed}. */
    private Reply globalBalance(Req r) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject account : ofOrganisation("accounts", currentOrganisationId())) {
            if (bool(account, "archived") || bool(account, "closed")) continue;
            total = total.add(decimal(account.get("balance")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("balance", round(total));
        return ok(out);
    }

    private Reply getAccount(Req r) {
        Integer id = intOrNull(r.param("idAccount"));
        for (JsonObject account : ofOrganisation("accounts", currentOrganisationId())) {
            if (id != null && intOf(account, "id_account") == id) return ok(accountView(account));
        }
        return error(404, "No account " + r.param("idAccount"));
    }

    private Reply connections(Req r) {
        return ok(copyAll(ofOrganisation("connections", currentOrganisationId())));
    }

    // ------------------------------------------------------------------ accounting

    /**
     * SummaryStats of the current organisation: nb_invoices_waiting_payment / waiting_amount = the
     * pending payments (as in organisation/activity), nb_invoices_to_resend = those of them waiting
     * payment or partially paid whose due date is past, reconciled_amount = what the current year's
     * invoices received through bank reconciliations.
     */
    private Reply summaryStats(Req r) {
        int idOrganisation = currentOrganisationId();
        Pending pending = pending(idOrganisation, false);
        Pending overdue = pending(idOrganisation, true);
        BigDecimal reconciled = BigDecimal.ZERO;
        int year = LocalDate.now().getYear();
        for (JsonObject invoice : ofOrganisation("invoices", idOrganisation)) {
            if (monthOf(str(invoice, "date"), year) < 0) continue;
            reconciled = reconciled.add(decimal(invoiceStats(invoice).get("total_bank_reconciliation")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("nb_invoices_to_resend", overdue.count);
        out.addProperty("nb_invoices_waiting_payment", pending.count);
        out.addProperty("waiting_amount", round(pending.amount));
        out.addProperty("reconciled_amount", round(reconciled));
        return ok(out);
    }

    // ------------------------------------------------------------------ notifications

    /** The current organisation's notifications, newest first, 20 a page (?page from 1). */
    private Reply notifications(Req r) {
        Integer page = intOrNull(r.query.get("page"));
        int from = (page == null || page < 1 ? 0 : page - 1) * NOTIFICATIONS_PAGE;
        List<JsonObject> all = ofOrganisation("notifications", currentOrganisationId());
        all.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "creationDate")))
                .thenComparing(n -> intOf(n, "id")).reversed());
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + NOTIFICATIONS_PAGE); i++) out.add(all.get(i).deepCopy());
        return ok(out);
    }

    /** {"unreadNotifications": the current organisation's notifications with read false}. */
    private Reply notificationsCount(Req r) {
        int unread = 0;
        for (JsonObject notification : ofOrganisation("notifications", currentOrganisationId())) {
            if (!bool(notification, "read")) unread++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("unreadNotifications", unread);
        return ok(out);
    }

    /** Marks the notification read and answers it. */
    private Reply readNotification(Req r) {
        Integer id = intOrNull(r.param("idNotification"));
        for (JsonObject notification : ofOrganisation("notifications", currentOrganisationId())) {
            if (id != null && intOf(notification, "id") == id) {
                notification.addProperty("read", true);
                return ok(notification.deepCopy());
            }
        }
        return error(404, "No notification " + r.param("idNotification"));
    }

    /** The signed-in user's push devices: [{"uuid", "token"}]. */
    private Reply devices(Req r) {
        int user = sessions.get(r.session);
        JsonArray out = new JsonArray();
        for (JsonElement e : list("devices")) {
            JsonObject device = e.getAsJsonObject();
            if (intOf(device, "id_user") == user) out.add(deviceView(device));
        }
        return ok(out);
    }

    /** Body {"device_token"}: registers it for the signed-in user (once per token), answers the device. */
    private Reply registerDevice(Req r) {
        String token = r.body.isJsonObject() ? str(r.body.getAsJsonObject(), "device_token") : null;
        if (token == null || token.isEmpty()) return error(400, "Expected a JSON body with device_token");
        int user = sessions.get(r.session);
        for (JsonElement e : list("devices")) {
            JsonObject device = e.getAsJsonObject();
            if (intOf(device, "id_user") == user && token.equals(str(device, "token"))) return ok(deviceView(device));
        }
        JsonObject device = new JsonObject();
        device.addProperty("uuid", UUID.randomUUID().toString());
        device.addProperty("token", token);
        device.addProperty("id_user", user);
        device.addProperty("create_time", now());
        list("devices").add(device);
        return ok(deviceView(device));
    }

    private Reply deleteDevice(Req r) {
        int user = sessions.get(r.session);
        JsonArray devices = list("devices");
        for (int i = 0; i < devices.size(); i++) {
            JsonObject device = devices.get(i).getAsJsonObject();
            if (intOf(device, "id_user") == user && r.param("deviceId").equals(str(device, "uuid"))) {
                devices.remove(i);
                return ok(deviceView(device));
            }
        }
        return error(404, "No device " + r.param("deviceId"));
    }

    // ------------------------------------------------------------------ computed views of the data

    /** Invoice statuses whose invoices count in the turnover. */
    static final Set<String> TURNOVER_STATUSES =
            Set.of("validated", "sent", "waiting payment", "partially paid", "paid");
    /** Invoice statuses the app's WAITING_PAYMENT filter shows (InvoicesActivity.refreshFilter). */
    static final Set<String> PENDING_STATUSES =
            Set.of("validated", "sent", "waiting payment", "partially paid");
    /** Invoice statuses the app's TO_RELAUNCH filter shows, when overdue. */
    static final Set<String> RELAUNCH_STATUSES = Set.of("waiting payment", "partially paid");
    static final int NOTIFICATIONS_PAGE = 20;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Pending {
        int count;
        BigDecimal amount = BigDecimal.ZERO;
    }

    /** Invoices with something left to pay, in PENDING_STATUSES (or, when overdue, RELAUNCH_STATUSES and past due). */
    Pending pending(int idOrganisation, boolean overdueOnly) {
        Pending pending = new Pending();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject invoice : ofOrganisation("invoices", idOrganisation)) {
            String status = str(invoice, "status");
            if (!(overdueOnly ? RELAUNCH_STATUSES : PENDING_STATUSES).contains(status)) continue;
            if (overdueOnly) {
                LocalDateTime due = parseDateTime(str(invoice, "due_date"));
                if (due == null || !due.isBefore(now)) continue;
            }
            BigDecimal left = decimal(invoiceStats(invoice).get("balance"));
            if (left.signum() <= 0) continue;
            pending.count++;
            pending.amount = pending.amount.add(left);
        }
        return pending;
    }

    /** What the bank operations' links ("_links") of that entity type cover of that entity, unsigned. */
    BigDecimal reconciled(String typeEntity, int idEntity) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : list("operations")) {
            JsonElement links = e.getAsJsonObject().get("_links");
            if (links == null || !links.isJsonArray()) continue;
            for (JsonElement l : links.getAsJsonArray()) {
                JsonObject link = l.getAsJsonObject();
                if (typeEntity.equals(str(link, "type_entity")) && intOf(link, "id_entity") == idEntity) {
                    total = total.add(decimal(link.get("amount")).abs());
                }
            }
        }
        return total;
    }

    /**
     * InvoiceStats of an invoice or quote, from its _products (HT = quantity x amount less the
     * discount %, VAT at vat_rate %) and the bank reconciliations of the operations linked to it
     * (type_entity "invoice"): balance = HT + VAT - received.
     */
    JsonObject invoiceStats(JsonObject invoice) {
        BigDecimal subTotal = BigDecimal.ZERO;
        BigDecimal vatTotal = BigDecimal.ZERO;
        JsonElement products = invoice.get("_products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement e : products.getAsJsonArray()) {
                JsonObject product = e.getAsJsonObject();
                BigDecimal ht = decimal(product.get("amount")).multiply(decimal(product.get("quantity")))
                        .multiply(BigDecimal.ONE.subtract(decimal(product.get("discount")).movePointLeft(2)));
                subTotal = subTotal.add(ht);
                vatTotal = vatTotal.add(ht.multiply(decimal(product.get("vat_rate")).movePointLeft(2)));
            }
        }
        subTotal = round(subTotal);
        vatTotal = round(vatTotal);
        BigDecimal received = "quote".equals(str(invoice, "type")) ? BigDecimal.ZERO
                : reconciled("invoice", intOf(invoice, "id_invoice"));
        JsonObject stats = new JsonObject();
        stats.addProperty("sub_total", subTotal);
        stats.addProperty("vat_total", vatTotal);
        stats.addProperty("art_contribution", 0);
        stats.addProperty("total_bank_reconciliation", round(received));
        stats.addProperty("total_credit_note", 0);
        stats.addProperty("total_credit_note_vat", 0);
        stats.addProperty("balance", round(subTotal.add(vatTotal).subtract(received)));
        return stats;
    }

    /** A copy of the account with _operation_stats computed from its operations and _organisation set. */
    JsonObject accountView(JsonObject account) {
        JsonObject out = account.deepCopy();
        int idAccount = intOf(account, "id_account");
        int nb = 0, categorize = 0, prove = 0;
        for (JsonElement e : list("operations")) {
            JsonObject operation = e.getAsJsonObject();
            if (intOf(operation, "id_account") != idAccount) continue;
            nb++;
            if (decimal(operation.get("amount_left_to_categorize")).signum() != 0) categorize++;
            if (decimal(operation.get("amount_left_to_justify")).signum() != 0) prove++;
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("nb", nb);
        stats.addProperty("categorize", categorize);
        stats.addProperty("prove", prove);
        out.add("_operation_stats", stats);
        JsonObject organisation = organisation(intOf(account, "id_organisation"));
        if (organisation != null) out.addProperty("_organisation", str(organisation, "name"));
        return out;
    }

    static JsonObject deviceView(JsonObject device) {
        JsonObject out = new JsonObject();
        out.addProperty("uuid", str(device, "uuid"));
        out.addProperty("token", str(device, "token"));
        return out;
    }

    /** The app dereferences Category.children, so every category answers a list, empty or not. */
    static JsonObject withChildren(JsonObject category) {
        JsonElement children = category.get("children");
        if (children == null || !children.isJsonArray()) {
            category.add("children", new JsonArray());
        } else {
            for (JsonElement child : children.getAsJsonArray()) withChildren(child.getAsJsonObject());
        }
        return category;
    }

    /** Bank operations of the organisation's accounts. */
    List<JsonObject> operationsOf(int idOrganisation) {
        Set<Integer> accounts = new HashSet<>();
        for (JsonObject account : ofOrganisation("accounts", idOrganisation)) accounts.add(intOf(account, "id_account"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("operations")) {
            if (accounts.contains(intOf(e.getAsJsonObject(), "id_account"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Social contribution rate of a micro organisation: by taxation.tax-system, "BIC_" + activity type for BIC. */
    BigDecimal microContributionRate(int idOrganisation) {
        JsonObject parameters = parametersOf(idOrganisation);
        String system = str(parameters, "taxation.tax-system");
        if ("BIC".equals(system)) system = "BIC_" + str(parameters, "taxation.activity-type");
        JsonElement rates = data.get("micro_social_contribution_rates");
        if (system == null || rates == null || !rates.isJsonObject()) return BigDecimal.ZERO;
        JsonElement rate = rates.getAsJsonObject().get(system);
        return rate != null && rate.isJsonPrimitive() && rate.getAsJsonPrimitive().isNumber() ? decimal(rate) : BigDecimal.ZERO;
    }

    /**
     * The handler, answering instead the 500 "Subscription expired" of an organisation whose
     * subscription has ended (ApiConnector.CallbackHandler turns it into "expired_subscription").
     */
    Handler whileSubscribed(Handler handler) {
        return r -> {
            JsonObject organisation = organisation(currentOrganisationId());
            return organisation != null && isExpired(organisation) ? error(500, "Subscription expired") : handler.handle(r);
        };
    }

    boolean isExpired(JsonObject organisation) {
        LocalDateTime expiration = parseDateTime(str(organisation, "subscription_expiration"));
        return expiration != null && expiration.isBefore(LocalDateTime.now());
    }

    /** Keeps the object when the filter is absent or not of the form "field eq 'value'", or when it matches. */
    static boolean matchesFilter(JsonObject o, String filter) {
        if (filter == null) return true;
        Matcher m = FILTER.matcher(filter.trim());
        if (!m.matches()) return true;
        JsonElement value = o.get(m.group(1));
        return value != null && value.isJsonPrimitive() && value.getAsString().equals(m.group(2));
    }

    static final Pattern FILTER = Pattern.compile("(\\w+)\\s+eq\\s+'([^']*)'");

    // ------------------------------------------------------------------ data access

    /** The data's array under key, created empty when missing. */
    JsonArray list(String key) {
        JsonElement e = data.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray empty = new JsonArray();
            data.add(key, empty);
            return empty;
        }
        return e.getAsJsonArray();
    }

    /** The live objects of the array under key whose id_organisation is idOrganisation. */
    List<JsonObject> ofOrganisation(String key, int idOrganisation) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (intOf(e.getAsJsonObject(), "id_organisation") == idOrganisation) out.add(e.getAsJsonObject());
        }
        return out;
    }

    int currentOrganisationId() {
        return data.get("current_organisation").getAsInt();
    }

    JsonObject organisation(int id) {
        for (JsonElement e : list("organisations")) {
            if (intOf(e.getAsJsonObject(), "id_organisation") == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject organisationParam(Req r) {
        Integer id = intOrNull(r.param("idOrganisation"));
        return id == null ? null : organisation(id);
    }

    JsonObject parametersOf(int idOrganisation) {
        JsonElement all = data.get("organisation_parameters");
        JsonElement own = all != null && all.isJsonObject() ? all.getAsJsonObject().get(String.valueOf(idOrganisation)) : null;
        return own != null && own.isJsonObject() ? own.getAsJsonObject() : new JsonObject();
    }

    static JsonArray copyAll(Iterable<? extends JsonElement> elements) {
        JsonArray out = new JsonArray();
        for (JsonElement e : elements) out.add(e.deepCopy());
        return out;
    }

    static int intOf(JsonObject o, String key) {
        Integer value = intOrNull(o.get(key));
        return value == null ? Integer.MIN_VALUE : value;
    }

    static Integer intOrNull(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return null;
        return intOrNull(e.getAsString());
    }

    static Integer intOrNull(String s) {
        if (s == null) return null;
        try {
            return new BigDecimal(s.trim()).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }

    /** true, "true", or a non-zero number. */
    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() != 0;
        return "true".equalsIgnoreCase(p.getAsString()) || "1".equals(p.getAsString());
    }

    static BigDecimal decimal(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal round(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal[] zeros(int n) {
        BigDecimal[] out = new BigDecimal[n];
        Arrays.fill(out, BigDecimal.ZERO);
        return out;
    }

    /** Month index (0-11) of a "yyyy-MM-dd..." date when it falls in year, else -1. */
    static int monthOf(String date, int year) {
        if (date == null || date.length() < 7) return -1;
        Integer y = intOrNull(date.substring(0, 4));
        Integer m = intOrNull(date.substring(5, 7));
        return y != null && m != null && y == year && m >= 1 && m <= 12 ? m - 1 : -1;
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" (start of that day), else null. */
    static LocalDateTime parseDateTime(String s) {
        if (s == null) return null;
        try {
            return s.trim().length() <= 10 ? LocalDate.parse(s.trim()).atStartOfDay() : LocalDateTime.parse(s.trim(), DATE_TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    // ------------------------------------------------------------------ public API

    /** Starts the one server of this JVM on 127.0.0.1 and a free port, or returns the running one. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the backend stand-in", e);
            }
        }
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>"; the API itself is under host() + PREFIX. */
    public String host() {
        return "http://127.0.0.1:" + port();
    }

    /** Reloads seed.json (which also restores min_app_version) and ends every session. */
    public synchronized void reset() {
        data = loadSeed();
        sessions.clear();
    }

    /** Changes the minimum app version check_version accepts, until the next reset(). */
    public synchronized void setMinAppVersion(String version) {
        data.addProperty("min_app_version", version);
    }

    /** Issues a valid session token for the seeded user, as a successful signin does. */
    public synchronized String newSession() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(token.toString(), currentUserId());
        return token.toString();
    }

    /** Milliseconds since the last request came in, for tests that let the app's requests end. */
    public long millisSinceLastRequest() {
        return System.currentTimeMillis() - lastRequest;
    }

    /** The live data (not a copy), for tests that check what the app changed. */
    public synchronized JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        System.out.println(server.host());
        System.out.flush();
        new CountDownLatch(1).await(); // serve until the process is killed
    }

    // ------------------------------------------------------------------ machinery

    private BackendServer() throws IOException {
        data = loadSeed();
        declareRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        // The JDK's dispatcher thread takes the daemon flag of the thread that starts it; start it
        // from a daemon thread so a running stand-in never keeps a test JVM alive.
        Thread starter = new Thread(http::start, "backend-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @FunctionalInterface
    public interface Handler {
        Reply handle(Req request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        /** Path parameters when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** What a handler sees of a request. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> query;
        /** Parsed JSON body; JsonNull when the body is empty or not JSON (see raw). */
        public final JsonElement body;
        public final String raw;
        public final String session;
        private final Headers headers;

        Req(String method, String path, Map<String, String> params, Map<String, String> query,
            String raw, Headers headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.query = query;
            this.raw = raw;
            this.body = parseOrNull(raw);
            this.headers = headers;
            this.session = headers.getFirst(SESSION_HEADER);
        }

        public String param(String name) { return params.get(name); }

        public String header(String name) { return headers.getFirst(name); }
    }

    /** A response: status, JSON body (or file bytes) and extra headers. */
    public static final class Reply {
        final int status;
        final JsonElement body;
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body == null ? JsonNull.INSTANCE : body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** A file download: the bytes as they are, with their content type. */
    public static Reply file(byte[] content, String contentType) {
        Reply reply = new Reply(200, null).header("Content-Type", contentType);
        reply.bytes = content;
        return reply;
    }

    /** Error body in the shape of the app's APIError: {"errno": status, "error": message}. */
    public static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("errno", status);
        body.addProperty("error", message);
        return new Reply(status, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastRequest = System.currentTimeMillis();
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "Backend stand-in failed: " + e);
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        Headers out = exchange.getResponseHeaders();
        out.set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach(out::set);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String rawPath = exchange.getRequestURI().getRawPath();
        String raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Outside PREFIX the whole path is matched: only routes declared with a leading "/" match it.
        String path = rawPath.startsWith(PREFIX) ? rawPath.substring(PREFIX.length()) : rawPath;
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length; i++) segments[i] = decode(segments[i]);
        String method = exchange.getRequestMethod().toUpperCase();

        synchronized (this) {
            for (Route route : routes) {
                if (!route.method.equals(method)) continue;
                Map<String, String> params = route.match(segments);
                if (params == null) continue;
                Req req = new Req(method, path, params, parseQuery(exchange.getRequestURI().getRawQuery()),
                        raw, exchange.getRequestHeaders());
                if (!route.open && (req.session == null || !sessions.containsKey(req.session))) {
                    return error(401, "Missing or unknown session");
                }
                return route.handler.handle(req);
            }
        }
        System.err.println("backend stand-in: no route " + method + " " + path);
        return error(404, "No route " + method + " " + path);
    }

    int currentUserId() {
        return data.getAsJsonObject("user").get("id_user").getAsInt();
    }

    /**
     * seed.json, then each area's part (SEED_PARTS): a part's new keys are added, and its arrays
     * are appended to the arrays of the same key.
     */
    private static JsonObject loadSeed() {
        JsonObject seed = loadSeed(SEED_FILE);
        for (String part : SEED_PARTS) {
            for (Map.Entry<String, JsonElement> e : loadSeed("stubs/backend/" + part).entrySet()) {
                if (e.getValue().isJsonArray() && seed.has(e.getKey())) {
                    seed.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        return seed;
    }

    private static JsonObject loadSeed(String seedFile) {
        String text;
        try {
            Path file = Path.of(seedFile);
            if (Files.isRegularFile(file)) {
                text = Files.readString(file, StandardCharsets.UTF_8);
            } else {
                String resource = "/" + seedFile.substring("stubs/".length());
                try (InputStream in = BackendServer.class.getResourceAsStream(resource)) {
                    if (in == null) {
                        throw new IllegalStateException("Seed data not found: neither " + file.toAbsolutePath()
                                + " nor class path resource " + resource);
                    }
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed data", e);
        }
        // Date tokens, so the seeded invoices and operations always fall in the current year.
        LocalDate today = LocalDate.now();
        text = text.replace("{{year}}", String.valueOf(today.getYear()))
                .replace("{{last_year}}", String.valueOf(today.getYear() - 1))
                .replace("{{this_month}}", today.format(DateTimeFormatter.ofPattern("yyyy-MM")))
                .replace("{{today}}", today.toString());
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        seed.entrySet().removeIf(e -> e.getKey().startsWith("_comment"));
        return seed;
    }

    /** Compares dotted versions number by number ("3.0.10" > "3.0.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(leadingNumber(x, i), leadingNumber(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long leadingNumber(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceFirst("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    static JsonElement parseOrNull(String raw) {
        if (raw == null || raw.isBlank()) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(raw);
        } catch (JsonParseException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
