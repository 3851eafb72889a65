package backend;

import static backend.BackendServer.bool;
import static backend.BackendServer.copyAll;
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
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in routes of one area (Sales: the accounting hub, invoices, clients and products),
 * declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-sales.json.
 */
final class SalesRoutes {

    private final BackendServer server;

    SalesRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        // Clients and suppliers (ThirdParties).
        server.route("GET", "parameter/accounting/contact", this::contacts);
        server.route("POST", "parameter/accounting/contact", this::createContact);
        server.route("PUT", "parameter/accounting/contact/{idContact}", this::updateContact);
        server.route("DELETE", "parameter/accounting/contact/{idContact}", this::deleteContact);

        // Products (ProductsActivity, ProductDetailedActivity), their categories and the VAT rates.
        // product/categories before product/{idProduct}.
        server.route("GET", "parameter/accounting/products", this::products);
        server.route("GET", "parameter/accounting/product/categories", r -> ok(copyAll(server.list("product_categories"))));
        server.route("POST", "parameter/accounting/product", this::createProduct);
        server.route("GET", "parameter/accounting/product/{idProduct}", this::getProduct);
        server.route("PUT", "parameter/accounting/product/{idProduct}", this::updateProduct);
        server.route("DELETE", "parameter/accounting/product/{idProduct}", this::deleteProduct);
        server.route("GET", "parameter/tva", r -> ok(copyAll(server.list("vat_rates"))));

        // Invoices (InvoicesActivity, InvoiceDetailActivity, SendInvoiceActivity). The product-left
        // route of an invoice is SalesDocumentsRoutes'.
        server.route("GET", "accounting/invoices", this::invoices);
        server.route("POST", "accounting/invoice", this::createInvoice);
        server.route("GET", "accounting/invoice/{idInvoice}", r -> withInvoice(r, false, invoice -> ok(invoiceView(invoice, true))));
        server.route("PUT", "accounting/invoice/{idInvoice}", r -> withInvoice(r, true, invoice -> updateInvoice(r, invoice)));
        server.route("DELETE", "accounting/invoice/{idInvoice}", r -> withInvoice(r, true, this::deleteInvoice));
        server.route("GET", "accounting/invoice/{idInvoice}/download", r -> withInvoice(r, false, this::downloadInvoice));
        server.route("GET", "accounting/invoice/{idInvoice}/reference", r -> withInvoice(r, true, this::invoiceReference));
        server.route("POST", "accounting/invoice/{idInvoice}/send", r -> withInvoice(r, false, invoice -> sendInvoice(r, invoice)));
        server.route("POST", "accounting/invoice/{idInvoice}/product", this::addLineOrCreditNoteLine);
        server.route("PUT", "accounting/invoice/{idInvoice}/product/{idInvoiceProduct}", r -> withInvoice(r, true, invoice -> updateLine(r, invoice)));
        server.route("DELETE", "accounting/invoice/{idInvoice}/product/{idInvoiceProduct}", r -> withInvoice(r, true, invoice -> deleteLine(r, invoice)));
        server.route("POST", "accounting/invoice/{idInvoice}/due-date", r -> withInvoice(r, true, invoice -> addDueDate(r, invoice)));
        server.route("PUT", "accounting/invoice/{idInvoice}/due-date/{idDueDate}", r -> withInvoice(r, true, invoice -> updateDueDate(r, invoice)));
        server.route("DELETE", "accounting/invoice/{idInvoice}/due-date/{idDueDate}", r -> withInvoice(r, true, invoice -> deleteDueDate(r, invoice)));
    }

    // ------------------------------------------------------------------ invoices

    /** Statuses that end an invoice's life: no reminder is sent for them. */
    private static final Set<String> CLOSED_STATUSES = Set.of("paid", "cancelled");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private interface InvoiceHandler {
        BackendServer.Reply handle(JsonObject invoice) throws Exception;
    }

    /**
     * Runs the handler on the current organisation's invoice of the path, 404 when there is none;
     * with draftOnly, 403 when the invoice is no longer a draft (what only a draft allows).
     */
    private BackendServer.Reply withInvoice(BackendServer.Req r, boolean draftOnly, InvoiceHandler handler) throws Exception {
        JsonObject invoice = find("invoices", "id_invoice", r.param("idInvoice"));
        if (invoice == null || intOf(invoice, "id_organisation") != server.currentOrganisationId()) {
            return error(404, "No invoice " + r.param("idInvoice"));
        }
        if (draftOnly && !"draft".equals(str(invoice, "status"))) {
            return error(403, "The invoice " + r.param("idInvoice") + " is no longer a draft");
        }
        return handler.handle(invoice);
    }

    /**
     * The current organisation's invoices (Accounting.getInvoices): ?not_fully_payed=1 keeps those
     * with something left to pay (the pending statuses), ?deliverable=1 those neither draft nor
     * cancelled; ?detail=0 leaves out the lines and due dates; ?properties=a,b keeps only those
     * fields (and id_invoice).
     */
    private BackendServer.Reply invoices(BackendServer.Req r) {
        boolean notFullyPayed = "1".equals(r.query.get("not_fully_payed"));
        boolean deliverable = "1".equals(r.query.get("deliverable"));
        boolean detail = !"0".equals(r.query.get("detail"));
        String properties = r.query.get("properties");
        JsonArray out = new JsonArray();
        for (JsonObject invoice : server.ofOrganisation("invoices", server.currentOrganisationId())) {
            String status = str(invoice, "status");
            if (deliverable && ("draft".equals(status) || "cancelled".equals(status))) continue;
            if (notFullyPayed && (!BackendServer.PENDING_STATUSES.contains(status)
                    || decimal(server.invoiceStats(invoice).get("balance")).signum() <= 0)) continue;
            JsonObject view = invoiceView(invoice, detail);
            if (properties != null && !properties.isBlank()) {
                Set<String> keep = new java.util.HashSet<>(List.of(properties.split("\\s*,\\s*")));
                keep.add("id_invoice");
                view.entrySet().removeIf(e -> !keep.contains(e.getKey()));
            }
            out.add(view);
        }
        return ok(out);
    }

    /**
     * A copy of the invoice as the app reads it: _stats (InvoiceStats from its lines and the bank
     * reconciliations), amountForReconciliation (what is left to pay), _contact, _quote (the quote
     * it comes from, when id_quote is set), _credit_notes and _attachments (its attachments' file
     * ids, with the file when safe_files has it); without detail, no lines nor due dates.
     */
    JsonObject invoiceView(JsonObject invoice, boolean detail) {
        JsonObject out = invoice.deepCopy();
        JsonObject stats = server.invoiceStats(invoice);
        out.add("_stats", stats);
        out.add("amountForReconciliation", stats.get("balance"));
        JsonObject contact = find("contacts", "id_contact", str(invoice, "id_contact"));
        if (contact != null) out.add("_contact", contact.deepCopy());
        // The quote and the credit notes as SalesDocumentsRoutes shows them.
        SalesDocumentsRoutes documents = new SalesDocumentsRoutes(server);
        JsonObject quote = documents.quoteOf(invoice);
        if (quote != null) out.add("_quote", quote);
        out.add("_credit_notes", documents.creditNotesOf(invoice));
        JsonArray attachments = new JsonArray();
        JsonElement ids = out.remove("attachments");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject attachment = new JsonObject();
                attachment.add("file_id", id.deepCopy());
                attachment.addProperty("type", "attachment");
                attachment.addProperty("status", "active");
                JsonObject file = find("safe_files", "id_file", id.getAsString());
                if (file != null) {
                    JsonObject fileView = new JsonObject();
                    for (String field : List.of("id_file", "name", "create_time", "update_time")) {
                        if (file.has(field)) fileView.add(field, file.get(field).deepCopy());
                    }
                    attachment.add("file", fileView);
                }
                attachments.add(attachment);
            }
        }
        out.add("_attachments", attachments);
        if (!detail) {
            out.remove("_products");
            out.remove("_due_dates");
        }
        return out;
    }

    /**
     * Body {id_contact, date, due_date} (Accounting.postInvoice; its dates in Date.toString's
     * form): a draft of the current organisation for that client, with the organisation's default
     * payment mode and comment. 400 when the contact is not one of its clients.
     */
    private BackendServer.Reply createInvoice(BackendServer.Req r) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        JsonObject body = r.body.getAsJsonObject();
        JsonObject contact = ownContact(str(body, "id_contact"));
        if (contact == null) return error(400, "id_contact is not a contact of the organisation");
        LocalDateTime date = dateOf(str(body, "date"));
        LocalDateTime dueDate = dateOf(str(body, "due_date"));
        int idOrganisation = server.currentOrganisationId();
        JsonObject parameters = server.parametersOf(idOrganisation);

        JsonObject invoice = new JsonObject();
        invoice.addProperty("id_invoice", nextDocumentId());
        invoice.addProperty("id_organisation", idOrganisation);
        invoice.addProperty("type", "invoice");
        invoice.addProperty("id_contact", intOf(contact, "id_contact"));
        invoice.addProperty("company", str(contact, "name"));
        invoice.addProperty("reference", "");
        invoice.addProperty("date", (date != null ? date : LocalDate.now().atStartOfDay()).toLocalDate().atStartOfDay().format(BackendServer.DATE_TIME));
        invoice.addProperty("due_date", (dueDate != null ? dueDate : LocalDate.now().plusDays(30).atStartOfDay()).toLocalDate().atStartOfDay().format(BackendServer.DATE_TIME));
        invoice.addProperty("status", "draft");
        String paymentMode = str(parameters, "accounting.default_payment_method");
        invoice.addProperty("payment_mode", paymentMode != null ? paymentMode : str(contact, "payment_mode"));
        invoice.addProperty("send", false);
        invoice.addProperty("read", false);
        String comment = str(parameters, "accounting.default_comment");
        invoice.addProperty("comment_public", comment != null ? comment : "");
        invoice.addProperty("comment_private", "");
        invoice.addProperty("recurrence", 0);
        invoice.addProperty("recurrence_number", 0);
        invoice.addProperty("create_time", now());
        invoice.addProperty("update_time", now());
        invoice.add("_products", new JsonArray());
        invoice.add("_due_dates", new JsonArray());
        server.list("invoices").add(invoice);
        return ok(invoiceView(invoice, true));
    }

    /**
     * Copies the body's fields (Accounting.updateInvoice: id_contact, date and due_date as
     * yyyy-MM-dd, payment_mode, comments, recurrence, attachments) onto the draft and answers it.
     * 400 for a contact that is not the organisation's, a date that does not parse, or a due
     * date before the date.
     */
    private BackendServer.Reply updateInvoice(BackendServer.Req r, JsonObject invoice) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        JsonObject body = r.body.getAsJsonObject();
        JsonObject contact = null;
        if (body.has("id_contact")) {
            contact = ownContact(str(body, "id_contact"));
            if (contact == null) return error(400, "id_contact is not a contact of the organisation");
        }
        LocalDateTime date = body.has("date") ? dateOf(str(body, "date")) : dateOf(str(invoice, "date"));
        LocalDateTime dueDate = body.has("due_date") ? dateOf(str(body, "due_date")) : dateOf(str(invoice, "due_date"));
        if (date == null || dueDate == null) return error(400, "date and due_date must be yyyy-MM-dd");
        // A new date without a due date keeps the invoice's payment term.
        if (body.has("date") && !body.has("due_date")) dueDate = dueDate.plus(Duration.between(dateOf(str(invoice, "date")), date));
        if (dueDate.isBefore(date)) return error(400, "due_date is before date");

        if (contact != null) {
            invoice.addProperty("id_contact", intOf(contact, "id_contact"));
            invoice.addProperty("company", str(contact, "name"));
        }
        invoice.addProperty("date", date.format(BackendServer.DATE_TIME));
        invoice.addProperty("due_date", dueDate.format(BackendServer.DATE_TIME));
        copyFields(body, invoice, List.of("payment_mode", "comment_public", "comment_private", "recurrence", "recurrence_number"));
        if (body.has("attachments") && body.get("attachments").isJsonArray()) {
            invoice.add("attachments", body.get("attachments").deepCopy());
        }
        invoice.addProperty("update_time", now());
        return ok(invoiceView(invoice, true));
    }

    private BackendServer.Reply deleteInvoice(JsonObject invoice) {
        server.list("invoices").remove(invoice);
        return ok(new JsonObject());
    }

    /** {"reference"}: the number the draft would get (referenceOf), not kept until it is sent. */
    private BackendServer.Reply invoiceReference(JsonObject invoice) {
        JsonObject out = new JsonObject();
        out.addProperty("reference", nextReference(invoice));
        return ok(out);
    }

    /**
     * The organisation's invoice number format (invoicing.number-format.invoice, "F[AA][M]-[N]" by
     * default) for the invoice's date: [AAAA] and [A] the year, [AA] on two digits (as the
     * settings' preview reads them), [MM] and [M] the month on two
     * digits, [N] one more than the organisation's invoices of that year that have a reference,
     * on three digits.
     */
    private String nextReference(JsonObject invoice) {
        String format = str(server.parametersOf(intOf(invoice, "id_organisation")), "invoicing.number-format.invoice");
        if (format == null || format.isBlank()) format = "F[AA][M]-[N]";
        LocalDateTime date = dateOf(str(invoice, "date"));
        if (date == null) date = LocalDateTime.now();
        int numbered = 0;
        for (JsonObject other : server.ofOrganisation("invoices", intOf(invoice, "id_organisation"))) {
            LocalDateTime otherDate = dateOf(str(other, "date"));
            String reference = str(other, "reference");
            if (reference != null && !reference.isEmpty() && otherDate != null && otherDate.getYear() == date.getYear()) numbered++;
        }
        return format.replace("[AAAA]", String.valueOf(date.getYear()))
                .replace("[AA]", String.format(Locale.ROOT, "%02d", date.getYear() % 100))
                .replace("[A]", String.valueOf(date.getYear()))
                .replace("[MM]", String.format(Locale.ROOT, "%02d", date.getMonthValue()))
                .replace("[M]", String.format(Locale.ROOT, "%02d", date.getMonthValue()))
                .replace("[N]", String.format(Locale.ROOT, "%03d", numbered + 1));
    }

    /**
     * Body {send, message, copy, reference?, email?} (Accounting.sendInvoice). A draft is validated:
     * 400 without lines or with a due date before its date; it takes the body's reference or the
     * next one, and becomes "waiting payment" when mailed (send 1), else "validated" and not sent.
     * Any other invoice is relaunched: 403 when paid or cancelled, and it must be mailed; a
     * validated one not sent yet becomes "waiting payment". A mailed invoice needs an email (400)
     * and is recorded in sent_mails (kind "invoice" or "relaunch", to, message, copy to the sender).
     */
    private BackendServer.Reply sendInvoice(BackendServer.Req r, JsonObject invoice) {
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        boolean mail = bool(body, "send");
        String email = str(body, "email");
        if (mail && (email == null || email.isBlank())) return error(400, "email is required to send the invoice");
        boolean draft = "draft".equals(str(invoice, "status"));
        if (draft) {
            if (lines(invoice).isEmpty()) return error(400, "The invoice has no product");
            LocalDateTime date = dateOf(str(invoice, "date"));
            LocalDateTime dueDate = dateOf(str(invoice, "due_date"));
            if (date == null || dueDate == null || dueDate.isBefore(date)) return error(400, "The invoice's dates are not valid");
            String reference = str(body, "reference");
            invoice.addProperty("reference", reference != null && !reference.isBlank() ? reference.trim() : nextReference(invoice));
            invoice.addProperty("status", mail ? "waiting payment" : "validated");
        } else {
            if (CLOSED_STATUSES.contains(str(invoice, "status"))) return error(403, "The invoice is " + str(invoice, "status"));
            if (!mail) return error(400, "A relaunch is sent by mail");
            if ("validated".equals(str(invoice, "status"))) invoice.addProperty("status", "waiting payment");
        }
        if (mail) {
            invoice.addProperty("send", true);
            JsonObject sent = new JsonObject();
            sent.addProperty("kind", draft ? "invoice" : "relaunch");
            sent.addProperty("id_invoice", intOf(invoice, "id_invoice"));
            sent.addProperty("reference", str(invoice, "reference"));
            sent.addProperty("to", email.trim());
            sent.addProperty("message", str(body, "message"));
            sent.addProperty("copy", bool(body, "copy"));
            sent.addProperty("date", now());
            server.list("sent_mails").add(sent);
        }
        invoice.addProperty("update_time", now());
        return ok(invoiceView(invoice, true));
    }

    /**
     * The invoice as a one-page PDF in the organisation's invoice colour: its number, client,
     * dates, lines, totals and comment.
     */
    private BackendServer.Reply downloadInvoice(JsonObject invoice) {
        JsonObject organisation = server.organisation(intOf(invoice, "id_organisation"));
        JsonObject parameters = server.parametersOf(intOf(invoice, "id_organisation"));
        String reference = str(invoice, "reference");
        String title = reference == null || reference.isEmpty() ? "Facture brouillon" : "Facture " + reference;
        List<String> text = new java.util.ArrayList<>();
        text.add(str(organisation, "name") + " - " + str(organisation, "address") + ", " + str(organisation, "zip") + " " + str(organisation, "city"));
        JsonObject contact = find("contacts", "id_contact", str(invoice, "id_contact"));
        text.add("Client : " + (contact != null ? str(contact, "name") : str(invoice, "company")));
        text.add("Date : " + day(str(invoice, "date")) + "    Échéance : " + day(str(invoice, "due_date")));
        text.add("");
        for (JsonObject line : lines(invoice)) {
            text.add(str(line, "name") + " : " + decimal(line.get("quantity")).stripTrailingZeros().toPlainString() + " x "
                    + euros(decimal(line.get("amount"))) + " HT, TVA " + decimal(line.get("vat_rate")).stripTrailingZeros().toPlainString() + " %"
                    + (decimal(line.get("discount")).signum() != 0 ? ", remise " + decimal(line.get("discount")).stripTrailingZeros().toPlainString() + " %" : ""));
        }
        JsonObject stats = server.invoiceStats(invoice);
        BigDecimal ht = decimal(stats.get("sub_total"));
        BigDecimal vat = decimal(stats.get("vat_total"));
        text.add("");
        text.add("Total HT : " + euros(ht));
        text.add("TVA : " + euros(vat));
        text.add("Total TTC : " + euros(ht.add(vat)));
        String comment = str(invoice, "comment_public");
        if (comment != null && !comment.isEmpty()) text.add(comment);
        return BackendServer.file(Pdf.of(title, text, str(parameters, "invoicing.invoice-model.color")), "application/pdf");
    }

    // ------------------------------------------------------------------ invoice lines and due dates

    /**
     * Body of Accounting.postInvoiceProduct: a new line at the end of the draft's lines (a credit
     * note's lines carry id_credit_note instead of id_invoice), answered. 400 when lineRefusal
     * refuses it.
     */
    private BackendServer.Reply addLine(BackendServer.Req r, JsonObject invoice) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        JsonObject line = new JsonObject();
        line.addProperty("id_invoice_product", nextLineId());
        if (invoice.has("id_credit_note")) line.addProperty("id_credit_note", intOf(invoice, "id_credit_note"));
        else line.addProperty("id_invoice", intOf(invoice, "id_invoice"));
        line.addProperty("id_product", 0);
        line.addProperty("discount", 0);
        line.addProperty("position", lines(invoice).size() + 1);
        line.addProperty("group_number", 0);
        applyLine(r.body.getAsJsonObject(), line);
        String refusal = lineRefusal(line);
        if (refusal != null) return error(400, refusal);
        productsOf(invoice).add(line);
        invoice.addProperty("update_time", now());
        return ok(line.deepCopy());
    }

    /**
     * ProductDetailedActivity.addProductToCreditNote posts a catalogue product for a credit note
     * without invoice here, under the credit note's id: when no invoice of the organisation has
     * that id and a draft credit note has, the line goes to the credit note (id_credit_note set).
     */
    private BackendServer.Reply addLineOrCreditNoteLine(BackendServer.Req r) throws Exception {
        JsonObject invoice = find("invoices", "id_invoice", r.param("idInvoice"));
        JsonObject note = find("credit_notes", "id_credit_note", r.param("idInvoice"));
        int idOrganisation = server.currentOrganisationId();
        if ((invoice == null || intOf(invoice, "id_organisation") != idOrganisation)
                && note != null && intOf(note, "id_organisation") == idOrganisation) {
            if (!"draft".equals(str(note, "status"))) return error(403, "Only a draft credit note can be changed");
            return addLine(r, note);
        }
        return withInvoice(r, true, own -> addLine(r, own));
    }

    private BackendServer.Reply updateLine(BackendServer.Req r, JsonObject invoice) {
        JsonObject line = lineOf(invoice, r.param("idInvoiceProduct"));
        if (line == null) return error(404, "No line " + r.param("idInvoiceProduct"));
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        JsonObject changed = line.deepCopy();
        applyLine(r.body.getAsJsonObject(), changed);
        String refusal = lineRefusal(changed);
        if (refusal != null) return error(400, refusal);
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) line.add(e.getKey(), e.getValue());
        invoice.addProperty("update_time", now());
        return ok(line.deepCopy());
    }

    private BackendServer.Reply deleteLine(BackendServer.Req r, JsonObject invoice) {
        JsonObject line = lineOf(invoice, r.param("idInvoiceProduct"));
        if (line == null) return error(404, "No line " + r.param("idInvoiceProduct"));
        productsOf(invoice).remove(line);
        invoice.addProperty("update_time", now());
        return ok(new JsonObject());
    }

    private static void applyLine(JsonObject body, JsonObject line) {
        copyFields(body, line, List.of("name", "description", "type"));
        for (String field : List.of("quantity", "amount", "discount", "vat_rate")) {
            if (body.has(field) && !body.get(field).isJsonNull()) line.addProperty(field, decimal(body.get(field)));
        }
        for (String field : List.of("id_product", "accounting_number")) {
            Integer value = body.has(field) ? intOrNull(body.get(field)) : null;
            if (value != null) line.addProperty(field, value);
        }
    }

    /** InvoiceProduct.valid()'s rules, with a quantity above 0 and a discount from 0 to 100 %. */
    private static String lineRefusal(JsonObject line) {
        String name = str(line, "name");
        if (name == null || name.isBlank()) return "name is required";
        if (decimal(line.get("amount")).signum() <= 0) return "amount must be above 0";
        if (decimal(line.get("quantity")).signum() <= 0) return "quantity must be above 0";
        BigDecimal discount = decimal(line.get("discount"));
        if (discount.signum() < 0 || discount.compareTo(BigDecimal.valueOf(100)) > 0) return "discount must be from 0 to 100";
        if (decimal(line.get("vat_rate")).signum() < 0) return "vat_rate must not be negative";
        Integer accountingNumber = intOrNull(line.get("accounting_number"));
        if (accountingNumber == null || accountingNumber < 0) return "accounting_number is required";
        String type = str(line, "type");
        if (!"service".equals(type) && !"product".equals(type)) return "type must be service or product";
        return null;
    }

    /**
     * Body {date yyyy-MM-dd, amount} (Accounting.postDueDate): a due date of the draft, answered.
     * 400 for an amount not above 0, a missing date, or due dates that would exceed the invoice's
     * total including VAT.
     */
    private BackendServer.Reply addDueDate(BackendServer.Req r, JsonObject invoice) {
        JsonObject dueDate = new JsonObject();
        dueDate.addProperty("id_invoice_due_date", nextDueDateId());
        dueDate.addProperty("id_invoice", intOf(invoice, "id_invoice"));
        String refusal = applyDueDate(r, invoice, dueDate);
        if (refusal != null) return error(400, refusal);
        dueDatesOf(invoice).add(dueDate);
        return ok(dueDate.deepCopy());
    }

    private BackendServer.Reply updateDueDate(BackendServer.Req r, JsonObject invoice) {
        JsonObject dueDate = dueDateOf(invoice, r.param("idDueDate"));
        if (dueDate == null) return error(404, "No due date " + r.param("idDueDate"));
        JsonObject changed = dueDate.deepCopy();
        String refusal = applyDueDate(r, invoice, changed);
        if (refusal != null) return error(400, refusal);
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) dueDate.add(e.getKey(), e.getValue());
        return ok(dueDate.deepCopy());
    }

    /** Answers true, as Accounting.deleteDueDate reads it. */
    private BackendServer.Reply deleteDueDate(BackendServer.Req r, JsonObject invoice) {
        JsonObject dueDate = dueDateOf(invoice, r.param("idDueDate"));
        if (dueDate == null) return error(404, "No due date " + r.param("idDueDate"));
        dueDatesOf(invoice).remove(dueDate);
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    private String applyDueDate(BackendServer.Req r, JsonObject invoice, JsonObject dueDate) {
        if (!r.body.isJsonObject()) return "Expected a JSON object body";
        JsonObject body = r.body.getAsJsonObject();
        if (body.has("date")) {
            LocalDateTime date = dateOf(str(body, "date"));
            if (date == null) return "date must be yyyy-MM-dd";
            dueDate.addProperty("date", date.format(BackendServer.DATE_TIME));
        }
        if (body.has("amount")) dueDate.addProperty("amount", round(decimal(body.get("amount"))));
        if (dueDate.get("date") == null) return "date is required";
        if (decimal(dueDate.get("amount")).signum() <= 0) return "amount must be above 0";
        JsonObject stats = server.invoiceStats(invoice);
        BigDecimal left = decimal(stats.get("sub_total")).add(decimal(stats.get("vat_total")));
        for (JsonElement e : dueDatesOf(invoice)) {
            if (intOf(e.getAsJsonObject(), "id_invoice_due_date") != intOf(dueDate, "id_invoice_due_date")) {
                left = left.subtract(decimal(e.getAsJsonObject().get("amount")));
            }
        }
        return decimal(dueDate.get("amount")).compareTo(left) > 0 ? "The due dates exceed the invoice's total" : null;
    }

    // ------------------------------------------------------------------ contacts

    /** Contact types the backend knows (JustificationAdapter, BankReconciliationEntitiesActivity). */
    private static final Set<String> CONTACT_TYPES = Set.of("customer", "supplier");
    /** Fields of Parameter.postContact / updateContact's bodies stored on a contact. */
    private static final List<String> CONTACT_FIELDS = List.of("type", "name", "address", "zip", "city", "country", "email",
            "phone_number", "person_name", "person_phone_number", "person_mobile_number", "person_email", "vat_number",
            "payment_mode", "status", "status_detail");

    /** The current organisation's contacts (?detail does not change the answer). */
    private BackendServer.Reply contacts(BackendServer.Req r) {
        return ok(copyAll(server.ofOrganisation("contacts", server.currentOrganisationId())));
    }

    /**
     * Stores a contact of the current organisation from the body's CONTACT_FIELDS (next id_contact,
     * status "active" unless sent) and answers it. 400 without a name or with a type other than
     * customer or supplier.
     */
    private BackendServer.Reply createContact(BackendServer.Req r) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        JsonObject body = r.body.getAsJsonObject();
        String refusal = contactRefusal(body, true);
        if (refusal != null) return error(400, refusal);
        JsonObject contact = new JsonObject();
        contact.addProperty("id_contact", nextId("contacts", "id_contact"));
        contact.addProperty("id_organisation", server.currentOrganisationId());
        contact.addProperty("company", 1);
        contact.addProperty("status", "active");
        copyFields(body, contact, CONTACT_FIELDS);
        contact.addProperty("create_time", now());
        server.list("contacts").add(contact);
        return ok(contact.deepCopy());
    }

    /** Copies the body's CONTACT_FIELDS onto the contact (an empty value clears it) and answers it. */
    private BackendServer.Reply updateContact(BackendServer.Req r) {
        JsonObject contact = find("contacts", "id_contact", r.param("idContact"));
        if (contact == null) return error(404, "No contact " + r.param("idContact"));
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        String refusal = contactRefusal(r.body.getAsJsonObject(), false);
        if (refusal != null) return error(400, refusal);
        copyFields(r.body.getAsJsonObject(), contact, CONTACT_FIELDS);
        contact.addProperty("update_time", now());
        return ok(contact.deepCopy());
    }

    /** Removes the contact; 403 while an invoice or a quote names it. */
    private BackendServer.Reply deleteContact(BackendServer.Req r) {
        JsonObject contact = find("contacts", "id_contact", r.param("idContact"));
        if (contact == null) return error(404, "No contact " + r.param("idContact"));
        int id = intOf(contact, "id_contact");
        for (String key : List.of("invoices", "quotes", "credit_notes")) {
            for (JsonElement e : server.list(key)) {
                if (intOf(e.getAsJsonObject(), "id_contact") == id) {
                    return error(403, "The contact " + id + " is used on a document");
                }
            }
        }
        server.list("contacts").remove(contact);
        return ok(new JsonObject());
    }

    private static String contactRefusal(JsonObject body, boolean creation) {
        String name = str(body, "name");
        if ((creation || body.has("name")) && (name == null || name.isBlank())) return "name is required";
        String type = str(body, "type");
        if ((creation || body.has("type")) && !CONTACT_TYPES.contains(type)) return "type must be customer or supplier";
        return null;
    }

    // ------------------------------------------------------------------ products

    /** Fields of Parameter.createProduct / updateProduct's bodies stored on a product. */
    private static final List<String> PRODUCT_FIELDS = List.of("name", "type", "used_for", "reference", "description");

    private BackendServer.Reply products(BackendServer.Req r) {
        return ok(copyAll(server.ofOrganisation("products", server.currentOrganisationId())));
    }

    private BackendServer.Reply getProduct(BackendServer.Req r) {
        JsonObject product = ownProduct(r);
        return product == null ? error(404, "No product " + r.param("idProduct")) : ok(product.deepCopy());
    }

    /**
     * Stores a product of the current organisation (next id_product, status "active") and answers
     * it; 400 when productRefusal refuses the body.
     */
    private BackendServer.Reply createProduct(BackendServer.Req r) {
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        JsonObject body = r.body.getAsJsonObject();
        String refusal = productRefusal(body, true);
        if (refusal != null) return error(400, refusal);
        JsonObject product = new JsonObject();
        product.addProperty("id_product", nextId("products", "id_product"));
        product.addProperty("id_organisation", server.currentOrganisationId());
        product.addProperty("status", "active");
        product.addProperty("vat_rate", 0);
        applyProduct(body, product);
        product.addProperty("create_time", now());
        server.list("products").add(product);
        return ok(product.deepCopy());
    }

    private BackendServer.Reply updateProduct(BackendServer.Req r) {
        JsonObject product = ownProduct(r);
        if (product == null) return error(404, "No product " + r.param("idProduct"));
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON object body");
        String refusal = productRefusal(r.body.getAsJsonObject(), false);
        if (refusal != null) return error(400, refusal);
        applyProduct(r.body.getAsJsonObject(), product);
        product.addProperty("update_time", now());
        return ok(product.deepCopy());
    }

    /** Removes the product; 403 (the code's "used" case) while a line of an invoice or a quote refers to it. */
    private BackendServer.Reply deleteProduct(BackendServer.Req r) {
        JsonObject product = ownProduct(r);
        if (product == null) return error(404, "No product " + r.param("idProduct"));
        int id = intOf(product, "id_product");
        for (String key : List.of("invoices", "quotes")) {
            for (JsonElement e : server.list(key)) {
                for (JsonObject line : lines(e.getAsJsonObject())) {
                    if (intOf(line, "id_product") == id) return error(403, "The product " + id + " is used on a document");
                }
            }
        }
        server.list("products").remove(product);
        return ok(new JsonObject());
    }

    /**
     * The rules of Product.valid() on the server side: a name, an amount above 0, a type of service
     * or product, and an accounting_number that is one of the product categories.
     */
    private String productRefusal(JsonObject body, boolean creation) {
        String name = str(body, "name");
        if ((creation || body.has("name")) && (name == null || name.isBlank())) return "name is required";
        if ((creation || body.has("amount")) && decimal(body.get("amount")).signum() <= 0) return "amount must be above 0";
        String type = str(body, "type");
        if ((creation || body.has("type")) && !"service".equals(type) && !"product".equals(type)) return "type must be service or product";
        if ((creation || body.has("accounting_number")) && category(intOrNull(body.get("accounting_number"))) == null) {
            return "accounting_number is not a product category";
        }
        return null;
    }

    private static void applyProduct(JsonObject body, JsonObject product) {
        copyFields(body, product, PRODUCT_FIELDS);
        if (body.has("amount")) product.addProperty("amount", decimal(body.get("amount")));
        if (body.has("vat_rate")) product.addProperty("vat_rate", decimal(body.get("vat_rate")));
        if (body.has("accounting_number")) product.addProperty("accounting_number", intOrNull(body.get("accounting_number")));
    }

    private JsonObject ownProduct(BackendServer.Req r) {
        JsonObject product = find("products", "id_product", r.param("idProduct"));
        return product != null && intOf(product, "id_organisation") == server.currentOrganisationId() ? product : null;
    }

    /** The product category (top level or child) with that id, else null. */
    private JsonObject category(Integer id) {
        if (id == null) return null;
        for (JsonElement e : server.list("product_categories")) {
            JsonObject category = e.getAsJsonObject();
            if (intOf(category, "id_category") == id) return category;
            JsonElement children = category.get("children");
            if (children == null || !children.isJsonArray()) continue;
            for (JsonElement child : children.getAsJsonArray()) {
                if (intOf(child.getAsJsonObject(), "id_category") == id) return child.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    /** The current organisation's contact with that id, else null. */
    private JsonObject ownContact(String id) {
        JsonObject contact = find("contacts", "id_contact", id);
        return contact != null && intOf(contact, "id_organisation") == server.currentOrganisationId() ? contact : null;
    }

    /** Invoices and quotes share their ids (the app stores both by id_invoice). */
    private int nextDocumentId() {
        return Math.max(nextId("invoices", "id_invoice"), nextId("quotes", "id_invoice"));
    }

    /** Lines of invoices, quotes (and credit notes) share one table in the app (InvoiceProduct), so their ids too. */
    private int nextLineId() {
        int max = 0;
        for (String key : List.of("invoices", "quotes", "credit_notes")) {
            for (JsonElement e : server.list(key)) {
                for (JsonObject line : lines(e.getAsJsonObject())) max = Math.max(max, intOf(line, "id_invoice_product"));
            }
        }
        return max + 1;
    }

    private int nextDueDateId() {
        int max = 0;
        for (String key : List.of("invoices", "quotes")) {
            for (JsonElement e : server.list(key)) {
                for (JsonElement d : dueDatesOf(e.getAsJsonObject())) max = Math.max(max, intOf(d.getAsJsonObject(), "id_invoice_due_date"));
            }
        }
        return max + 1;
    }

    private static JsonArray productsOf(JsonObject document) {
        return arrayOf(document, "_products");
    }

    private static JsonArray dueDatesOf(JsonObject document) {
        return arrayOf(document, "_due_dates");
    }

    private static JsonArray arrayOf(JsonObject document, String key) {
        if (!document.has(key) || !document.get(key).isJsonArray()) document.add(key, new JsonArray());
        return document.getAsJsonArray(key);
    }

    private static JsonObject lineOf(JsonObject document, String id) {
        Integer value = intOrNull(id);
        for (JsonObject line : lines(document)) {
            if (value != null && intOf(line, "id_invoice_product") == value) return line;
        }
        return null;
    }

    private static JsonObject dueDateOf(JsonObject document, String id) {
        Integer value = intOrNull(id);
        for (JsonElement e : dueDatesOf(document)) {
            if (value != null && intOf(e.getAsJsonObject(), "id_invoice_due_date") == value) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * A date the app sends: "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", or a Date object's toString
     * ("Thu Dec 17 11:12:31 UTC 2026", what Tools.generateJson makes of a Date), at the start of
     * its day; null when none of them.
     */
    static LocalDateTime dateOf(String s) {
        LocalDateTime date = BackendServer.parseDateTime(s);
        if (date != null || s == null) return date;
        try {
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)).atStartOfDay();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String day(String date) {
        LocalDateTime value = dateOf(date);
        return value == null ? "" : value.format(DAY);
    }

    /** "1 234,50 €". */
    private static String euros(BigDecimal amount) {
        java.text.DecimalFormatSymbols symbols = new java.text.DecimalFormatSymbols(Locale.FRANCE);
        symbols.setGroupingSeparator(' ');
        return new java.text.DecimalFormat("#,##0.00", symbols).format(round(amount)) + " €";
    }

    /** The lines (_products) of an invoice or a quote. */
    static List<JsonObject> lines(JsonObject document) {
        List<JsonObject> out = new java.util.ArrayList<>();
        JsonElement products = document.get("_products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement e : products.getAsJsonArray()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The live object of the array under key whose idField is id (a path parameter), else null. */
    private JsonObject find(String key, String idField, String id) {
        Integer value = intOrNull(id);
        if (value == null) return null;
        for (JsonElement e : server.list(key)) {
            if (intOf(e.getAsJsonObject(), idField) == value) return e.getAsJsonObject();
        }
        return null;
    }

    private int nextId(String key, String idField) {
        int max = 0;
        for (JsonElement e : server.list(key)) max = Math.max(max, intOf(e.getAsJsonObject(), idField));
        return max + 1;
    }

    /** Copies the body's primitive values of those fields (null clears a field). */
    private static void copyFields(JsonObject body, JsonObject target, List<String> fields) {
        for (String field : fields) {
            JsonElement value = body.get(field);
            if (value == null) continue;
            if (value.isJsonNull()) target.remove(field);
            else if (value.isJsonPrimitive()) target.add(field, value.deepCopy());
        }
    }
}
