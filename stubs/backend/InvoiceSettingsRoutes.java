package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in routes of one area (Invoice settings and VAT statistics),
 * declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-invoice-settings.json: "label_colors" (the palette of the
 * invoice colour picker) and "legal_notices" (each with its id_organisation). The invoice settings
 * themselves are organisation parameters (invoicing.*, accounting.*), served by BackendServer's
 * organisation routes (the logo, stored by storeLogo, in "safe_files" and "safe_attachments"; the
 * invoicing switch, organisation.invoice_universe, read by invoicingRights); the VAT figures are
 * computed from "invoices", "credit_notes" and the expense reports' receipts.
 */
final class InvoiceSettingsRoutes {

    /** The app's period filter: date ge 'yyyy-MM-dd' and date le 'yyyy-MM-dd'. */
    private static final Pattern PERIOD = Pattern.compile("date\\s+ge\\s+'([^']+)'\\s+and\\s+date\\s+le\\s+'([^']+)'");
    private static final Pattern HEX_COLOR = Pattern.compile("#?[0-9A-Fa-f]{6}");

    private final BackendServer server;

    InvoiceSettingsRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        server.route("GET", "parameter/finance/label/colors", r -> BackendServer.ok(BackendServer.copyAll(server.list("label_colors"))));
        server.route("GET", "parameter/accounting/invoice/preview", this::preview);
        server.route("GET", "parameter/legal_notices", r -> BackendServer.ok(BackendServer.copyAll(server.ofOrganisation("legal_notices", server.currentOrganisationId()))));
        server.route("GET", "accounting/legal_notices", this::invoiceLegalNotices);
        server.route("GET", "vat", this::vat);
        server.route("GET", "safe/attachment/{idAttachment}", this::attachment);
    }

    /**
     * The rights user/restrictions answers, with every INVOICING right off while the current
     * organisation's parameter organisation.invoice_universe is "false" (InvoiceActivity's switch).
     */
    static JsonObject invoicingRights(BackendServer server, JsonObject rights) {
        String universe = BackendServer.str(server.parametersOf(server.currentOrganisationId()), "organisation.invoice_universe");
        if ("false".equals(universe) && rights.has("INVOICING")) {
            for (String permission : rights.getAsJsonObject("INVOICING").keySet()) rights.getAsJsonObject("INVOICING").addProperty(permission, false);
        }
        return rights;
    }

    /**
     * Stores an organisation's logo (a PNG or JPEG picture in base64, as PUT organisation/{id}
     * receives it) in its safe: a file of "safe_files" (the documents' safe, so it downloads by
     * safe/file/{id}/download) and an attachment of "safe_attachments" pointing at it. Answers the
     * attachment's id, or null when the content is not such a picture.
     */
    static Integer storeLogo(BackendServer server, JsonObject organisation, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        boolean png = bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        boolean jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        if (!png && !jpeg) return null;
        int idOrganisation = BackendServer.intOf(organisation, "id_organisation");
        JsonObject file = new JsonObject();
        file.addProperty("id_file", nextId(server, "safe_files", "id_file"));
        file.addProperty("id_organisation", idOrganisation);
        file.addProperty("id_directory", 0);
        file.addProperty("name", png ? "logo.png" : "logo.jpg");
        file.addProperty("content_type", png ? "image/png" : "image/jpeg");
        file.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        file.addProperty("create_time", BackendServer.now());
        server.list("safe_files").add(file);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id_attachment", nextId(server, "safe_attachments", "id_attachment"));
        attachment.addProperty("id_organisation", idOrganisation);
        attachment.addProperty("file_id", BackendServer.intOf(file, "id_file"));
        attachment.addProperty("type", "logo");
        attachment.addProperty("status", "active");
        server.list("safe_attachments").add(attachment);
        return BackendServer.intOf(attachment, "id_attachment");
    }

    /** The current organisation's attachment (Models/Attachment) with its file (name, mime, filesize; no content). */
    private BackendServer.Reply attachment(BackendServer.Req r) {
        Integer id = BackendServer.intOrNull(r.param("idAttachment"));
        for (JsonObject attachment : server.ofOrganisation("safe_attachments", server.currentOrganisationId())) {
            if (id == null || BackendServer.intOf(attachment, "id_attachment") != id) continue;
            JsonObject out = attachment.deepCopy();
            for (JsonElement e : server.list("safe_files")) {
                JsonObject file = e.getAsJsonObject();
                if (BackendServer.intOf(file, "id_file") != BackendServer.intOf(attachment, "file_id")) continue;
                JsonObject view = new JsonObject();
                view.addProperty("id_file", BackendServer.intOf(file, "id_file"));
                view.addProperty("name", BackendServer.str(file, "name"));
                view.addProperty("mime", BackendServer.str(file, "content_type"));
                view.addProperty("filesize", Base64.getDecoder().decode(BackendServer.str(file, "content")).length);
                view.addProperty("create_time", BackendServer.str(file, "create_time"));
                out.add("file", view);
            }
            return BackendServer.ok(out);
        }
        return BackendServer.error(404, "No attachment " + r.param("idAttachment"));
    }

    private static int nextId(BackendServer server, String key, String idField) {
        int id = 0;
        for (JsonElement e : server.list(key)) id = Math.max(id, BackendServer.intOf(e.getAsJsonObject(), idField));
        return id + 1;
    }

    /**
     * ?color=RRGGBB&model=1..3 (each defaulting to the stored invoicing.invoice-model.color and
     * invoicing.invoice-model): a one-page PDF of a sample invoice of the current organisation, its
     * title band in that colour: the title and next number from the settings, the organisation's
     * address, the model, a sample line, the legal notices (accounting.legale_notices) and the
     * bank details. 400 for a colour that is not six hexadecimal digits or a model other than 1, 2
     * or 3.
     */
    private BackendServer.Reply preview(BackendServer.Req r) {
        int idOrganisation = server.currentOrganisationId();
        JsonObject organisation = server.organisation(idOrganisation);
        if (organisation == null) return BackendServer.error(404, "No current organisation");
        JsonObject parameters = server.parametersOf(idOrganisation);

        String color = r.query.containsKey("color") ? r.query.get("color") : BackendServer.str(parameters, "invoicing.invoice-model.color");
        if (color == null || !HEX_COLOR.matcher(color).matches()) return BackendServer.error(400, "Invalid color " + color);
        color = "#" + color.replace("#", "").toUpperCase(Locale.ROOT);
        Integer model = BackendServer.intOrNull(r.query.containsKey("model") ? r.query.get("model") : BackendServer.str(parameters, "invoicing.invoice-model"));
        if (model == null || model < 1 || model > 3) return BackendServer.error(400, "Invalid model " + r.query.get("model"));

        String title = BackendServer.str(parameters, "accounting.default_title_invoice");
        String number = nextNumber(BackendServer.str(parameters, "invoicing.number-format.invoice"), idOrganisation);
        List<String> lines = new ArrayList<>();
        lines.add(BackendServer.str(organisation, "name"));
        lines.add(BackendServer.str(organisation, "address") + ", " + BackendServer.str(organisation, "zip") + " " + BackendServer.str(organisation, "city"));
        lines.add("Modèle " + model + " - couleur " + color);
        lines.add("");
        lines.add("Prestation exemple : 1 x 100,00 EUR HT");
        String notices = BackendServer.str(parameters, "accounting.legale_notices");
        if (notices != null && !notices.isEmpty()) lines.add(notices);
        String iban = BackendServer.str(parameters, "organisation.bank-iban");
        if (iban != null) lines.add("IBAN " + iban + " - BIC " + BackendServer.str(parameters, "organisation.bank-bic"));
        return BackendServer.file(Pdf.of((title == null ? "Facture" : title) + " " + number, lines, color), "application/pdf");
    }

    /**
     * The number the next invoice would take with this format: [AA] the year on two digits, [A] on
     * four, [M] the month, [N] one more than the current year's invoices with a reference.
     */
    private String nextNumber(String format, int idOrganisation) {
        LocalDate today = LocalDate.now();
        int count = 0;
        for (JsonObject invoice : server.ofOrganisation("invoices", idOrganisation)) {
            String reference = BackendServer.str(invoice, "reference");
            if (reference != null && !reference.isEmpty() && BackendServer.monthOf(BackendServer.str(invoice, "date"), today.getYear()) >= 0) count++;
        }
        return (format == null ? "F[A][M][N]" : format)
                .replace("[AA]", String.format(Locale.ROOT, "%02d", today.getYear() % 100))
                .replace("[A]", String.valueOf(today.getYear()))
                .replace("[M]", String.format(Locale.ROOT, "%02d", today.getMonthValue()))
                .replace("[N]", String.format(Locale.ROOT, "%03d", count + 1));
    }

    /**
     * ?id_invoice=n: the current organisation's legal notices that apply to that invoice's client
     * (contact_type "all", or "company" / "individual" as the client is one), each with id_invoice
     * set and selected when it is required or listed in the invoice's "legal_notices". 404 for an
     * invoice of no current organisation.
     */
    private BackendServer.Reply invoiceLegalNotices(BackendServer.Req r) {
        Integer idInvoice = BackendServer.intOrNull(r.query.get("id_invoice"));
        int idOrganisation = server.currentOrganisationId();
        JsonObject invoice = null;
        for (JsonObject candidate : server.ofOrganisation("invoices", idOrganisation)) {
            if (idInvoice != null && BackendServer.intOf(candidate, "id_invoice") == idInvoice) invoice = candidate;
        }
        if (invoice == null) return BackendServer.error(404, "No invoice " + r.query.get("id_invoice"));
        String contactType = "individual";
        for (JsonObject contact : server.ofOrganisation("contacts", idOrganisation)) {
            if (BackendServer.intOf(contact, "id_contact") == BackendServer.intOf(invoice, "id_contact") && BackendServer.bool(contact, "company")) contactType = "company";
        }
        List<Integer> chosen = new ArrayList<>();
        JsonElement listed = invoice.get("legal_notices");
        if (listed != null && listed.isJsonArray()) {
            for (JsonElement e : listed.getAsJsonArray()) chosen.add(BackendServer.intOrNull(e));
        }
        JsonArray out = new JsonArray();
        for (JsonObject notice : server.ofOrganisation("legal_notices", idOrganisation)) {
            String type = BackendServer.str(notice, "contact_type");
            if (!"all".equals(type) && !contactType.equals(type)) continue;
            JsonObject view = notice.deepCopy();
            view.addProperty("id_invoice", idInvoice);
            view.addProperty("selected", BackendServer.bool(notice, "required") || chosen.contains(BackendServer.intOf(notice, "id_notice")));
            out.add(view);
        }
        return BackendServer.ok(out);
    }

    /**
     * The current organisation's VAT by month, newest first: {date: "yyyy-MM-01", collected,
     * deductible, balance = collected - deductible}, for each month with an invoice or credit note
     * (not a draft) or an expense receipt (not refused). collected = the invoices' VAT less the
     * credit notes' (by their dates), deductible = the VAT of the receipts of its expense reports
     * (_vats, by receipt date).
     * $filter "date ge 'yyyy-MM-dd' and date le 'yyyy-MM-dd'" keeps the documents and receipts
     * dated within those days; 400 for a filter of another form.
     */
    private BackendServer.Reply vat(BackendServer.Req r) {
        LocalDate from = LocalDate.MIN, to = LocalDate.MAX;
        String filter = r.query.get("$filter");
        if (filter != null && !filter.isBlank()) {
            Matcher m = PERIOD.matcher(filter.trim());
            try {
                if (!m.matches()) throw new DateTimeParseException("unknown form", filter, 0);
                from = LocalDate.parse(m.group(1));
                to = LocalDate.parse(m.group(2));
            } catch (DateTimeParseException e) {
                return BackendServer.error(400, "Invalid $filter " + filter);
            }
        }
        int idOrganisation = server.currentOrganisationId();
        // "yyyy-MM" -> {collected, deductible}, newest first.
        Map<String, BigDecimal[]> months = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject invoice : server.ofOrganisation("invoices", idOrganisation)) {
            String date = BackendServer.str(invoice, "date");
            if (!BackendServer.TURNOVER_STATUSES.contains(BackendServer.str(invoice, "status")) || !within(date, from, to)) continue;
            add(months, date, 0, BackendServer.decimal(server.invoiceStats(invoice).get("vat_total")));
        }
        for (JsonObject note : server.ofOrganisation("credit_notes", idOrganisation)) {
            String date = BackendServer.str(note, "date");
            if ("draft".equals(BackendServer.str(note, "status")) || !within(date, from, to)) continue;
            add(months, date, 0, BackendServer.decimal(server.invoiceStats(note).get("vat_total")).negate());
        }
        List<Integer> expenses = new ArrayList<>();
        for (JsonObject expense : server.ofOrganisation("expenses", idOrganisation)) expenses.add(BackendServer.intOf(expense, "id_expense"));
        for (JsonElement e : server.list("expense_invoices")) {
            JsonObject receipt = e.getAsJsonObject();
            String date = BackendServer.str(receipt, "date");
            if (!expenses.contains(BackendServer.intOf(receipt, "id_expense")) || "refused".equals(BackendServer.str(receipt, "status")) || !within(date, from, to)) continue;
            BigDecimal vat = BigDecimal.ZERO;
            JsonElement vats = receipt.get("_vats");
            if (vats != null && vats.isJsonArray()) {
                for (JsonElement v : vats.getAsJsonArray()) vat = vat.add(BackendServer.decimal(v.getAsJsonObject().get("amount")));
            }
            add(months, date, 1, vat);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> month : months.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", month.getKey() + "-01");
            row.addProperty("collected", BackendServer.round(month.getValue()[0]));
            row.addProperty("deductible", BackendServer.round(month.getValue()[1]));
            row.addProperty("balance", BackendServer.round(month.getValue()[0].subtract(month.getValue()[1])));
            out.add(row);
        }
        return BackendServer.ok(out);
    }

    private static boolean within(String date, LocalDate from, LocalDate to) {
        if (date == null || date.length() < 10) return false;
        try {
            LocalDate day = LocalDate.parse(date.substring(0, 10));
            return !day.isBefore(from) && !day.isAfter(to);
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static void add(Map<String, BigDecimal[]> months, String date, int index, BigDecimal amount) {
        BigDecimal[] sums = months.computeIfAbsent(date.substring(0, 7), k -> BackendServer.zeros(2));
        sums[index] = sums[index].add(amount);
    }
}
