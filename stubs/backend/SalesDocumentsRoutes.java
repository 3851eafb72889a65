package backend;

import static backend.BackendServer.decimal;
import static backend.BackendServer.error;
import static backend.BackendServer.intOf;
import static backend.BackendServer.intOrNull;
import static backend.BackendServer.ok;
import static backend.BackendServer.round;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in routes of one area (Sales: quotes, credit notes and recurring invoices),
 * declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-sales-documents.json.
 *
 * Quotes live in "quotes" (shaped as invoices, type "quote"), credit notes in "credit_notes"; the
 * invoices they point to are those of "invoices", which SalesRoutes serves. A quote's transform
 * appends a draft invoice to "invoices" with the quote's lines. Totals (_stats) are computed from
 * the lines, never stored. A credit note line credits an invoice line (id_invoice_product): all the
 * credit notes of an invoice together never credit more than the line's quantity, nor more than its
 * unit price per unit (accounting/invoice/{id}/product-left tells what is left). The recurring
 * invoice screens call no route of their own: they list and change invoices through SalesRoutes,
 * and their options screen files its attachments through safe/file (OperationRoutes).
 */
final class SalesDocumentsRoutes {

    private static final Set<String> LINE_FIELDS = Set.of("id_product", "name", "description", "type", "quantity", "amount", "discount", "vat_rate", "accounting_number");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final BackendServer server;

    SalesDocumentsRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        // Quotes (QuotesActivity, QuoteDetailActivity, SendQuoteActivity, ProductDetailedActivity).
        server.route("GET", "accounting/quotes", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject quote : server.ofOrganisation("quotes", server.currentOrganisationId())) out.add(quoteView(quote, true));
            return ok(out);
        });
        server.route("POST", "accounting/quote", this::createQuote);
        server.route("GET", "accounting/quote/{idQuote}", r -> withQuote(r, quote -> ok(quoteView(quote, true))));
        server.route("PUT", "accounting/quote/{idQuote}", this::updateQuote);
        server.route("DELETE", "accounting/quote/{idQuote}", this::deleteQuote);
        server.route("GET", "accounting/quote/{idQuote}/download", r -> withQuote(r, quote -> pdf("Devis", quote)));
        server.route("GET", "accounting/quote/{idQuote}/reference", r -> withQuote(r, quote -> reference(quote, "quotes", "invoicing.number-format.quote", "D")));
        server.route("POST", "accounting/quote/{idQuote}/send", this::sendQuote);
        server.route("POST", "accounting/quote/{idQuote}/transform", this::transformQuote);
        server.route("POST", "accounting/quote/{idQuote}/product", r -> withDraftQuote(r, quote -> saveLine(quote, null, r.body)));
        server.route("PUT", "accounting/quote/{idQuote}/product/{idLine}", r -> withDraftQuote(r, quote -> saveLine(quote, r.param("idLine"), r.body)));
        server.route("DELETE", "accounting/quote/{idQuote}/product/{idLine}", r -> withDraftQuote(r, quote -> removeFrom(quote, "_products", "id_invoice_product", r.param("idLine"))));
        server.route("POST", "accounting/quote/{idQuote}/due-date", r -> withDraftQuote(r, quote -> saveDueDate(quote, null, r.body)));
        server.route("PUT", "accounting/quote/{idQuote}/due-date/{idDueDate}", r -> withDraftQuote(r, quote -> saveDueDate(quote, r.param("idDueDate"), r.body)));
        server.route("DELETE", "accounting/quote/{idQuote}/due-date/{idDueDate}", r -> withDraftQuote(r, quote -> removeFrom(quote, "_due_dates", "id_invoice_due_date", r.param("idDueDate"))));

        // Credit notes (CreditNotesActivity, CreateCreditNotesActivity, CreditNotesDetailActivity).
        server.route("GET", "accounting/credit-notes", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject note : server.ofOrganisation("credit_notes", server.currentOrganisationId())) out.add(creditNoteView(note, true));
            return ok(out);
        });
        server.route("POST", "accounting/credit-note", this::createCreditNote);
        server.route("GET", "accounting/credit-note/{idCreditNote}", r -> withCreditNote(r, note -> ok(creditNoteView(note, true))));
        server.route("PUT", "accounting/credit-note/{idCreditNote}", this::updateCreditNote);
        server.route("DELETE", "accounting/credit-note/{idCreditNote}", this::deleteCreditNote);
        server.route("GET", "accounting/credit-note/{idCreditNote}/download", r -> withCreditNote(r, note -> pdf("Avoir", note)));
        server.route("GET", "accounting/credit-note/{idCreditNote}/reference", r -> withCreditNote(r, note -> reference(note, "credit_notes", "invoicing.number-format.credit", "A")));
        server.route("POST", "accounting/credit-note/{idCreditNote}/validate", this::validateCreditNote);
        server.route("POST", "accounting/credit-note/{idCreditNote}/send", this::validateCreditNote);
        server.route("PUT", "accounting/credit-note/{idCreditNote}/product/{idInvoiceProduct}", this::updateCreditNoteLine);
        server.route("GET", "accounting/invoice/{idInvoice}/product-left", this::productLeft);
    }

    // ------------------------------------------------------------------ quotes

    /** Body {id_contact, date}: a draft quote for that client of the organisation, dated today when the date is not yyyy-MM-dd. */
    private BackendServer.Reply createQuote(BackendServer.Req r) {
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        JsonObject contact = contact(intOrNull(body.get("id_contact")));
        if (contact == null) return error(400, "Unknown id_contact");
        JsonObject quote = new JsonObject();
        quote.addProperty("id_invoice", nextDocumentId());
        quote.addProperty("id_organisation", server.currentOrganisationId());
        quote.addProperty("type", "quote");
        quote.addProperty("id_contact", intOf(contact, "id_contact"));
        quote.addProperty("company", str(contact, "name"));
        quote.add("reference", JsonNull.INSTANCE);
        quote.addProperty("date", day(str(body, "date")));
        quote.add("due_date", JsonNull.INSTANCE);
        quote.addProperty("status", "draft");
        quote.addProperty("send", false);
        quote.addProperty("comment_public", "");
        quote.addProperty("comment_private", "");
        quote.addProperty("create_time", BackendServer.now());
        quote.add("_products", new JsonArray());
        quote.add("_due_dates", new JsonArray());
        quote.add("_attachments", new JsonArray());
        server.list("quotes").add(quote);
        return ok(quoteView(quote, true));
    }

    /** Body: any of id_contact, date, due_date (yyyy-MM-dd), comment_public, comment_private, attachments (file ids); drafts only. */
    private BackendServer.Reply updateQuote(BackendServer.Req r) {
        return withDraftQuote(r, quote -> {
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            if (body.has("id_contact")) {
                JsonObject contact = contact(intOrNull(body.get("id_contact")));
                if (contact == null) return error(400, "Unknown id_contact");
                quote.addProperty("id_contact", intOf(contact, "id_contact"));
                quote.addProperty("company", str(contact, "name"));
            }
            for (String key : List.of("date", "due_date")) {
                if (body.has(key)) {
                    if (BackendServer.parseDateTime(str(body, key)) == null) return error(400, "Invalid " + key);
                    quote.addProperty(key, day(str(body, key)));
                }
            }
            for (String key : List.of("comment_public", "comment_private")) {
                if (body.has(key)) quote.addProperty(key, str(body, key));
            }
            if (body.has("attachments") && body.get("attachments").isJsonArray()) quote.add("_attachments", attachments(body.getAsJsonArray("attachments")));
            return ok(quoteView(quote, true));
        });
    }

    private BackendServer.Reply deleteQuote(BackendServer.Req r) {
        return withDraftQuote(r, quote -> {
            server.list("quotes").remove(quote);
            return ok(new JsonObject());
        });
    }

    /**
     * Body {send, message, copy, reference?, email?}. A draft (with lines) is validated under the
     * given or the next reference, "sent" when send is 1, else "validated" and not sent; a quote
     * already validated can only be sent again (send 1 with an e-mail).
     */
    private BackendServer.Reply sendQuote(BackendServer.Req r) {
        return withQuote(r, quote -> {
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            boolean send = BackendServer.bool(body, "send");
            String email = str(body, "email");
            if (send && (email == null || email.isBlank())) return error(400, "email is required to send");
            if ("draft".equals(str(quote, "status"))) {
                if (lines(quote).size() == 0) return error(400, "A quote needs at least one product");
                String reference = str(body, "reference");
                quote.addProperty("reference", reference == null || reference.isBlank() ? nextReference("quotes", "invoicing.number-format.quote", "D") : reference.trim());
                quote.addProperty("status", send ? "sent" : "validated");
            } else if (!send) {
                return error(400, "A quote already validated can only be sent");
            } else if ("validated".equals(str(quote, "status"))) {
                quote.addProperty("status", "sent");
            }
            if (send) {
                quote.addProperty("send", true);
                recordMail(quote, body);
            }
            return ok(quoteView(quote, true));
        });
    }

    /**
     * A validated quote becomes a draft invoice of "invoices" for the same client, with copies of
     * the quote's lines and comments, dated today and due in 30 days; the quote keeps a link to it.
     */
    private BackendServer.Reply transformQuote(BackendServer.Req r) {
        return withQuote(r, quote -> {
            if ("draft".equals(str(quote, "status"))) return error(400, "A draft quote must be validated first");
            if (lines(quote).size() == 0) return error(400, "A quote needs at least one product");
            int idInvoice = nextDocumentId();
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id_invoice", idInvoice);
            invoice.addProperty("id_organisation", intOf(quote, "id_organisation"));
            invoice.addProperty("type", "invoice");
            invoice.addProperty("id_contact", intOf(quote, "id_contact"));
            invoice.addProperty("company", str(quote, "company"));
            invoice.addProperty("reference", "");
            LocalDate today = LocalDate.now();
            invoice.addProperty("date", today + " 00:00:00");
            invoice.addProperty("due_date", today.plusDays(30) + " 00:00:00");
            invoice.addProperty("status", "draft");
            JsonObject contact = contact(intOf(quote, "id_contact"));
            invoice.addProperty("payment_mode", contact != null && str(contact, "payment_mode") != null ? str(contact, "payment_mode") : "transfer");
            invoice.addProperty("send", false);
            invoice.addProperty("read", false);
            invoice.addProperty("comment_public", str(quote, "comment_public"));
            invoice.addProperty("comment_private", str(quote, "comment_private"));
            invoice.addProperty("recurrence", 0);
            invoice.addProperty("recurrence_number", 0);
            invoice.addProperty("id_quote", intOf(quote, "id_invoice"));
            invoice.addProperty("create_time", BackendServer.now());
            invoice.addProperty("update_time", BackendServer.now());
            JsonArray products = new JsonArray();
            for (JsonElement e : lines(quote)) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                line.addProperty("id_invoice_product", nextLineId(products));
                line.addProperty("id_invoice", idInvoice);
                products.add(line);
            }
            invoice.add("_products", products);
            invoice.add("_due_dates", new JsonArray());
            server.list("invoices").add(invoice);
            quote.addProperty("id_transformed_invoice", idInvoice);
            return ok(invoiceView(invoice));
        });
    }

    /** A quote line from the body's LINE_FIELDS: a new one (idLine null) or the line idLine changed. */
    private BackendServer.Reply saveLine(JsonObject quote, String idLine, JsonElement raw) {
        JsonObject body = raw.isJsonObject() ? raw.getAsJsonObject() : new JsonObject();
        JsonObject line = idLine == null ? null : find(lines(quote), "id_invoice_product", idLine);
        if (idLine != null && line == null) return error(404, "No line " + idLine);
        if (line == null && (str(body, "name") == null || str(body, "name").isBlank())) return error(400, "name is required");
        JsonElement quantity = body.has("quantity") ? body.get("quantity") : line != null ? line.get("quantity") : null;
        if (decimal(quantity).signum() <= 0) return error(400, "quantity must be positive");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id_invoice_product", nextLineId(null));
            line.addProperty("id_invoice", intOf(quote, "id_invoice"));
            line.addProperty("discount", 0);
            line.addProperty("position", lines(quote).size() + 1);
            lines(quote).add(line);
        }
        for (String key : LINE_FIELDS) {
            if (body.has(key) && !body.get(key).isJsonNull()) line.add(key, body.get(key).deepCopy());
        }
        return ok(line.deepCopy());
    }

    /** Body {date (yyyy-MM-dd), amount}: a new due date (idDueDate null) or that one changed; the due dates never pass the total. */
    private BackendServer.Reply saveDueDate(JsonObject quote, String idDueDate, JsonElement raw) {
        JsonObject body = raw.isJsonObject() ? raw.getAsJsonObject() : new JsonObject();
        JsonArray dueDates = quote.has("_due_dates") && quote.get("_due_dates").isJsonArray() ? quote.getAsJsonArray("_due_dates") : new JsonArray();
        quote.add("_due_dates", dueDates);
        JsonObject dueDate = idDueDate == null ? null : find(dueDates, "id_invoice_due_date", idDueDate);
        if (idDueDate != null && dueDate == null) return error(404, "No due date " + idDueDate);
        if (body.has("date") && BackendServer.parseDateTime(str(body, "date")) == null) return error(400, "Invalid date");
        BigDecimal amount = body.has("amount") ? decimal(body.get("amount")) : dueDate != null ? decimal(dueDate.get("amount")) : BigDecimal.ZERO;
        if (amount.signum() <= 0) return error(400, "amount must be positive");
        BigDecimal scheduled = amount;
        for (JsonElement e : dueDates) {
            if (e.getAsJsonObject() != dueDate) scheduled = scheduled.add(decimal(e.getAsJsonObject().get("amount")));
        }
        JsonObject stats = server.invoiceStats(quote);
        if (scheduled.compareTo(decimal(stats.get("sub_total")).add(decimal(stats.get("vat_total")))) > 0) {
            return error(400, "The due dates exceed the total of the quote");
        }
        if (dueDate == null) {
            if (!body.has("date")) return error(400, "date is required");
            dueDate = new JsonObject();
            dueDate.addProperty("id_invoice_due_date", nextDueDateId());
            dueDate.addProperty("id_invoice", intOf(quote, "id_invoice"));
            dueDates.add(dueDate);
        }
        if (body.has("date")) dueDate.addProperty("date", day(str(body, "date")));
        dueDate.addProperty("amount", round(amount));
        return ok(dueDate.deepCopy());
    }

    // ------------------------------------------------------------------ credit notes

    /**
     * Body {id_invoice, date, comment_private?, products: [{idInvoiceProduct, quantity, amount}]}:
     * a draft crediting lines of a validated invoice, within what is left of each; or {id_contact,
     * date}: an empty draft for that client, from no invoice.
     */
    private BackendServer.Reply createCreditNote(BackendServer.Req r) {
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        JsonObject note = new JsonObject();
        note.addProperty("id_credit_note", nextCreditNoteId());
        note.addProperty("id_organisation", server.currentOrganisationId());
        if (body.has("id_invoice")) {
            JsonObject invoice = invoice(intOrNull(body.get("id_invoice")));
            if (invoice == null) return error(404, "No invoice " + body.get("id_invoice"));
            if (Set.of("draft", "cancelled").contains(str(invoice, "status"))) return error(400, "Only a validated invoice can be credited");
            note.addProperty("id_invoice", intOf(invoice, "id_invoice"));
            note.addProperty("id_contact", intOf(invoice, "id_contact"));
            note.add("_products", new JsonArray());
            if (body.has("products") && body.get("products").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("products")) {
                    String refusal = creditLine(note, invoice, e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
                    if (refusal != null) return error(400, refusal);
                }
            }
        } else {
            JsonObject contact = contact(intOrNull(body.get("id_contact")));
            if (contact == null) return error(400, "id_invoice or id_contact is required");
            note.addProperty("id_invoice", 0);
            note.addProperty("id_contact", intOf(contact, "id_contact"));
            note.add("_products", new JsonArray());
        }
        note.addProperty("date", day(str(body, "date")));
        note.addProperty("status", "draft");
        note.add("reference", JsonNull.INSTANCE);
        note.addProperty("comment_private", body.has("comment_private") ? str(body, "comment_private") : "");
        note.addProperty("create_time", BackendServer.now());
        note.addProperty("update_time", BackendServer.now());
        note.add("_attachments", new JsonArray());
        server.list("credit_notes").add(note);
        return ok(creditNoteView(note, true));
    }

    /**
     * Body: any of date, comment_private, id_contact (from no invoice only), attachments, and
     * products [{idInvoiceProduct, quantity, amount}] that add or replace lines; drafts only.
     */
    private BackendServer.Reply updateCreditNote(BackendServer.Req r) {
        return withDraftCreditNote(r, note -> {
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            JsonObject invoice = invoice(intOf(note, "id_invoice"));
            if (body.has("date")) {
                if (BackendServer.parseDateTime(str(body, "date")) == null) return error(400, "Invalid date");
                note.addProperty("date", day(str(body, "date")));
            }
            if (body.has("comment_private")) note.addProperty("comment_private", str(body, "comment_private"));
            if (body.has("id_contact") && !body.get("id_contact").isJsonNull()) {
                if (invoice != null) return error(400, "A credit note from an invoice keeps its client");
                JsonObject contact = contact(intOrNull(body.get("id_contact")));
                if (contact == null) return error(400, "Unknown id_contact");
                note.addProperty("id_contact", intOf(contact, "id_contact"));
            }
            if (body.has("attachments") && body.get("attachments").isJsonArray()) note.add("_attachments", attachments(body.getAsJsonArray("attachments")));
            if (body.has("products") && body.get("products").isJsonArray()) {
                if (invoice == null) return error(400, "Lines are credited from an invoice");
                JsonObject changed = note.deepCopy();
                for (JsonElement e : body.getAsJsonArray("products")) {
                    String refusal = creditLine(changed, invoice, e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
                    if (refusal != null) return error(400, refusal);
                }
                note.add("_products", changed.get("_products"));
            }
            note.addProperty("update_time", BackendServer.now());
            return ok(creditNoteView(note, true));
        });
    }

    /** Body {idInvoiceProduct, quantity, amount}: changes the line crediting that invoice line, within what is left. */
    private BackendServer.Reply updateCreditNoteLine(BackendServer.Req r) {
        return withDraftCreditNote(r, note -> {
            JsonObject invoice = invoice(intOf(note, "id_invoice"));
            if (invoice == null) return error(400, "Lines are credited from an invoice");
            if (find(note.getAsJsonArray("_products"), "id_invoice_product", r.param("idInvoiceProduct")) == null) {
                return error(404, "No line for invoice line " + r.param("idInvoiceProduct"));
            }
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
            body.addProperty("idInvoiceProduct", r.param("idInvoiceProduct"));
            String refusal = creditLine(note, invoice, body);
            if (refusal != null) return error(400, refusal);
            note.addProperty("update_time", BackendServer.now());
            return ok(creditNoteView(note, true));
        });
    }

    private BackendServer.Reply deleteCreditNote(BackendServer.Req r) {
        return withDraftCreditNote(r, note -> {
            server.list("credit_notes").remove(note);
            return ok(new JsonObject());
        });
    }

    /**
     * Body {reference?} (validate) or, through send, {send, message, copy, reference?, email?}
     * (validate and send, or send again). A draft needs a line; it takes the given or the next reference.
     */
    private BackendServer.Reply validateCreditNote(BackendServer.Req r) {
        return withCreditNote(r, note -> {
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            boolean send = BackendServer.bool(body, "send");
            String email = str(body, "email");
            if (send && (email == null || email.isBlank())) return error(400, "email is required to send");
            if ("draft".equals(str(note, "status"))) {
                if (note.getAsJsonArray("_products").size() == 0) return error(400, "A credit note needs at least one product");
                String reference = str(body, "reference");
                note.addProperty("reference", reference == null || reference.isBlank() ? nextReference("credit_notes", "invoicing.number-format.credit", "A") : reference.trim());
                note.addProperty("status", send ? "sent" : "validated");
            } else if (!send) {
                return error(400, "The credit note is already validated");
            } else if ("validated".equals(str(note, "status"))) {
                note.addProperty("status", "sent");
            }
            if (send) recordMail(note, body);
            note.addProperty("update_time", BackendServer.now());
            return ok(creditNoteView(note, true));
        });
    }

    /**
     * [{id_invoice_product, quantity, amount (unit price), vat_rate, quantityCreditNote,
     * amountCreditNote, quantityLeft, amountLeft}] for each line of the invoice, over the credit
     * notes of the invoice that are not cancelled.
     */
    private BackendServer.Reply productLeft(BackendServer.Req r) {
        JsonObject invoice = invoice(intOrNull(r.param("idInvoice")));
        if (invoice == null) return error(404, "No invoice " + r.param("idInvoice"));
        JsonArray out = new JsonArray();
        for (JsonElement e : lines(invoice)) {
            JsonObject line = e.getAsJsonObject();
            int idLine = intOf(line, "id_invoice_product");
            BigDecimal quantity = decimal(line.get("quantity"));
            BigDecimal amount = decimal(line.get("amount"));
            BigDecimal creditedQuantity = credited(invoice, idLine, -1, false);
            BigDecimal creditedAmount = credited(invoice, idLine, -1, true);
            JsonObject left = new JsonObject();
            left.addProperty("id_invoice_product", idLine);
            left.addProperty("quantity", quantity);
            left.addProperty("amount", amount);
            left.addProperty("vat_rate", decimal(line.get("vat_rate")));
            left.addProperty("quantityCreditNote", creditedQuantity);
            left.addProperty("amountCreditNote", round(creditedAmount));
            left.addProperty("quantityLeft", quantity.subtract(creditedQuantity).max(BigDecimal.ZERO));
            left.addProperty("amountLeft", round(quantity.multiply(amount).subtract(creditedAmount).max(BigDecimal.ZERO)));
            out.add(left);
        }
        return ok(out);
    }

    /**
     * Adds or replaces in note the line crediting product {idInvoiceProduct, quantity, amount} of
     * the invoice; null when done, else the refusal.
     */
    private String creditLine(JsonObject note, JsonObject invoice, JsonObject product) {
        JsonObject invoiceLine = find(lines(invoice), "id_invoice_product", str(product, "idInvoiceProduct"));
        if (invoiceLine == null) return "No invoice line " + str(product, "idInvoiceProduct");
        int idLine = intOf(invoiceLine, "id_invoice_product");
        BigDecimal quantity = decimal(product.get("quantity"));
        BigDecimal amount = decimal(product.get("amount"));
        if (quantity.signum() <= 0 || amount.signum() <= 0) return "quantity and amount must be positive";
        BigDecimal left = decimal(invoiceLine.get("quantity")).subtract(credited(invoice, idLine, intOf(note, "id_credit_note"), false));
        if (quantity.compareTo(left) > 0) return "Only " + left.stripTrailingZeros().toPlainString() + " left to credit on " + str(invoiceLine, "name");
        if (amount.compareTo(decimal(invoiceLine.get("amount"))) > 0) return "The unit price credited exceeds the invoiced one";
        JsonArray lines = note.getAsJsonArray("_products");
        JsonObject line = find(lines, "id_invoice_product", String.valueOf(idLine));
        if (line == null) {
            line = new JsonObject();
            lines.add(line);
        }
        line.addProperty("id_invoice_product", idLine);
        line.addProperty("id_credit_note", intOf(note, "id_credit_note"));
        line.addProperty("id_invoice", intOf(invoice, "id_invoice"));
        line.addProperty("id_product", intOf(invoiceLine, "id_product") == Integer.MIN_VALUE ? 0 : intOf(invoiceLine, "id_product"));
        for (String key : List.of("name", "description", "type", "vat_rate", "discount", "accounting_number")) {
            if (invoiceLine.has(key)) line.add(key, invoiceLine.get(key).deepCopy());
        }
        line.addProperty("quantity", quantity);
        line.addProperty("amount", amount);
        return null;
    }

    /** Quantity (or HT amount) of invoice line idLine credited by the invoice's credit notes not cancelled, less the credit note skipped. */
    private BigDecimal credited(JsonObject invoice, int idLine, int skippedCreditNote, boolean amount) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : server.list("credit_notes")) {
            JsonObject note = e.getAsJsonObject();
            if (intOf(note, "id_invoice") != intOf(invoice, "id_invoice") || intOf(note, "id_credit_note") == skippedCreditNote
                    || "cancelled".equals(str(note, "status"))) continue;
            for (JsonElement l : note.getAsJsonArray("_products")) {
                JsonObject line = l.getAsJsonObject();
                if (intOf(line, "id_invoice_product") != idLine) continue;
                total = total.add(amount ? decimal(line.get("quantity")).multiply(decimal(line.get("amount"))) : decimal(line.get("quantity")));
            }
        }
        return total;
    }

    // ------------------------------------------------------------------ views

    /** The quote with _contact, _stats and, once transformed, _invoice (withInvoice). */
    private JsonObject quoteView(JsonObject quote, boolean withInvoice) {
        JsonObject out = quote.deepCopy();
        out.add("_contact", contactView(intOf(quote, "id_contact")));
        out.add("_stats", server.invoiceStats(quote));
        if (!out.has("_attachments")) out.add("_attachments", new JsonArray());
        JsonObject invoice = withInvoice ? invoice(intOf(quote, "id_transformed_invoice")) : null;
        if (invoice != null) out.add("_invoice", invoiceView(invoice));
        return out;
    }

    /** The invoice as SalesRoutes shows it (its quote and credit notes as shown here). */
    private JsonObject invoiceView(JsonObject invoice) {
        return new SalesRoutes(server).invoiceView(invoice, true);
    }

    /** The invoice's credit notes, for the invoice's _credit_notes. */
    JsonArray creditNotesOf(JsonObject invoice) {
        JsonArray notes = new JsonArray();
        for (JsonElement e : server.list("credit_notes")) {
            if (intOf(e.getAsJsonObject(), "id_invoice") == intOf(invoice, "id_invoice")) notes.add(creditNoteView(e.getAsJsonObject(), false));
        }
        return notes;
    }

    /** The quote the invoice comes from (id_quote), for the invoice's _quote; null when none. */
    JsonObject quoteOf(JsonObject invoice) {
        JsonObject quote = find(server.list("quotes"), "id_invoice", str(invoice, "id_quote"));
        return quote == null ? null : quoteView(quote, false);
    }

    /** The credit note with _contact (its own, else its invoice's), _stats and, with withInvoice, _invoice. */
    private JsonObject creditNoteView(JsonObject note, boolean withInvoice) {
        JsonObject out = note.deepCopy();
        JsonObject invoice = invoice(intOf(note, "id_invoice"));
        out.add("_contact", contactView(intOf(note, "id_contact")));
        BigDecimal ht = BigDecimal.ZERO;
        BigDecimal vat = BigDecimal.ZERO;
        for (JsonElement e : note.getAsJsonArray("_products")) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal lineHt = decimal(line.get("amount")).multiply(decimal(line.get("quantity")))
                    .multiply(BigDecimal.ONE.subtract(decimal(line.get("discount")).movePointLeft(2)));
            ht = ht.add(lineHt);
            vat = vat.add(lineHt.multiply(decimal(line.get("vat_rate")).movePointLeft(2)));
        }
        BigDecimal refunded = server.reconciled("credit", intOf(note, "id_credit_note"));
        JsonObject stats = new JsonObject();
        BigDecimal ttc = round(ht).add(round(vat));
        stats.addProperty("total_amount", round(ht));
        stats.addProperty("total_amount_vat", ttc);
        stats.addProperty("total_bank_reconciliation", round(refunded));
        stats.addProperty("balance", ttc.subtract(round(refunded)));
        out.add("_stats", stats);
        if (withInvoice && invoice != null) out.add("_invoice", invoiceView(invoice));
        return out;
    }

    private JsonElement contactView(int idContact) {
        JsonObject contact = contact(idContact);
        return contact == null ? JsonNull.INSTANCE : contact.deepCopy();
    }

    // ------------------------------------------------------------------ helpers

    private interface Action {
        BackendServer.Reply on(JsonObject document);
    }

    private BackendServer.Reply withQuote(BackendServer.Req r, Action action) {
        JsonObject quote = find(server.ofOrganisation("quotes", server.currentOrganisationId()), "id_invoice", r.param("idQuote"));
        return quote == null ? error(404, "No quote " + r.param("idQuote")) : action.on(quote);
    }

    private BackendServer.Reply withDraftQuote(BackendServer.Req r, Action action) {
        return withQuote(r, quote -> "draft".equals(str(quote, "status")) ? action.on(quote) : error(400, "Only a draft quote can be changed"));
    }

    private BackendServer.Reply withCreditNote(BackendServer.Req r, Action action) {
        JsonObject note = find(server.ofOrganisation("credit_notes", server.currentOrganisationId()), "id_credit_note", r.param("idCreditNote"));
        return note == null ? error(404, "No credit note " + r.param("idCreditNote")) : action.on(note);
    }

    private BackendServer.Reply withDraftCreditNote(BackendServer.Req r, Action action) {
        return withCreditNote(r, note -> "draft".equals(str(note, "status")) ? action.on(note) : error(400, "Only a draft credit note can be changed"));
    }

    /** {"reference"}: the document's own, else the next one its numbering gives. */
    private BackendServer.Reply reference(JsonObject document, String key, String formatParameter, String prefix) {
        JsonObject out = new JsonObject();
        String own = str(document, "reference");
        out.addProperty("reference", own != null && !own.isEmpty() ? own : nextReference(key, formatParameter, prefix));
        return ok(out);
    }

    /**
     * The organisation's number format ([AAAA] or [AA] year, [MM] or [M] month, [N] number on three
     * digits), numbered after the documents of key that already have a reference.
     */
    private String nextReference(String key, String formatParameter, String prefix) {
        int count = 1;
        for (JsonObject document : server.ofOrganisation(key, server.currentOrganisationId())) {
            String reference = str(document, "reference");
            if (reference != null && !reference.isEmpty()) count++;
        }
        String format = str(server.parametersOf(server.currentOrganisationId()), formatParameter);
        if (format == null) format = prefix + "[AAAA]-[N]";
        LocalDate today = LocalDate.now();
        return format.replace("[AAAA]", String.valueOf(today.getYear()))
                .replace("[AA]", String.format("%02d", today.getYear() % 100))
                .replace("[MM]", String.format("%02d", today.getMonthValue()))
                .replace("[M]", String.format("%02d", today.getMonthValue()))
                .replace("[N]", String.format("%03d", count));
    }

    /** The document's PDF: title with its reference, client, date, lines and totals. */
    private BackendServer.Reply pdf(String kind, JsonObject document) {
        boolean creditNote = document.has("id_credit_note");
        String reference = str(document, "reference");
        List<String> lines = new ArrayList<>();
        JsonObject contact = contact(intOf(document, "id_contact"));
        lines.add("Client : " + (contact != null ? str(contact, "name") : ""));
        lines.add("Date : " + str(document, "date").substring(0, 10));
        for (JsonElement e : creditNote ? document.getAsJsonArray("_products") : lines(document)) {
            JsonObject line = e.getAsJsonObject();
            lines.add(decimal(line.get("quantity")).stripTrailingZeros().toPlainString() + " x " + str(line, "name")
                    + " : " + round(decimal(line.get("amount"))) + " EUR HT, TVA " + decimal(line.get("vat_rate")).stripTrailingZeros().toPlainString() + " %");
        }
        JsonObject stats = creditNote ? creditNoteView(document, false).getAsJsonObject("_stats") : server.invoiceStats(document);
        BigDecimal ht = decimal(stats.get(creditNote ? "total_amount" : "sub_total"));
        BigDecimal ttc = creditNote ? decimal(stats.get("total_amount_vat")) : ht.add(decimal(stats.get("vat_total")));
        lines.add("Total HT : " + ht + " EUR");
        lines.add("Total TTC : " + ttc + " EUR");
        String color = str(server.parametersOf(server.currentOrganisationId()), "invoicing.invoice-model.color");
        return BackendServer.file(Pdf.of(kind + " " + (reference == null || reference.isEmpty() ? "brouillon" : reference), lines, color), "application/pdf");
    }

    /** Keeps what the app sent with a document: the e-mail, the message and whether a copy was asked. */
    private static void recordMail(JsonObject document, JsonObject body) {
        JsonObject mail = new JsonObject();
        mail.addProperty("email", str(body, "email"));
        mail.addProperty("message", str(body, "message"));
        mail.addProperty("copy", BackendServer.bool(body, "copy"));
        mail.addProperty("time", BackendServer.now());
        if (!document.has("_mails")) document.add("_mails", new JsonArray());
        document.getAsJsonArray("_mails").add(mail);
    }

    private BackendServer.Reply removeFrom(JsonObject document, String key, String idKey, String id) {
        JsonObject element = find(document.getAsJsonArray(key), idKey, id);
        if (element == null) return error(404, "No " + idKey + " " + id);
        document.getAsJsonArray(key).remove(element);
        return ok(new JsonPrimitive(true));
    }

    private static JsonArray attachments(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject attachment = new JsonObject();
            attachment.add("file_id", id.deepCopy());
            attachment.addProperty("status", "active");
            out.add(attachment);
        }
        return out;
    }

    private static JsonArray lines(JsonObject document) {
        if (!document.has("_products") || !document.get("_products").isJsonArray()) document.add("_products", new JsonArray());
        return document.getAsJsonArray("_products");
    }

    private static JsonObject find(Iterable<? extends JsonElement> elements, String key, String id) {
        Integer wanted = intOrNull(id);
        if (elements == null || wanted == null) return null;
        for (JsonElement e : elements) {
            if (intOf(e.getAsJsonObject(), key) == wanted) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject contact(Integer idContact) {
        if (idContact == null) return null;
        return find(server.ofOrganisation("contacts", server.currentOrganisationId()), "id_contact", String.valueOf(idContact));
    }

    private JsonObject invoice(Integer idInvoice) {
        if (idInvoice == null) return null;
        return find(server.ofOrganisation("invoices", server.currentOrganisationId()), "id_invoice", String.valueOf(idInvoice));
    }

    /** yyyy-MM-dd (or a longer date-time) as the data keeps dates; anything else is today. */
    private static String day(String value) {
        java.time.LocalDateTime date = BackendServer.parseDateTime(value);
        return (date == null ? LocalDate.now() : date.toLocalDate()).format(DAY) + " 00:00:00";
    }

    /** Invoices and quotes share the app's line and due date tables and the id_invoice key, so their ids never meet. */
    private int nextDocumentId() {
        int max = 0;
        for (String key : List.of("invoices", "quotes")) {
            for (JsonElement e : server.list(key)) max = Math.max(max, intOf(e.getAsJsonObject(), "id_invoice"));
        }
        return max + 1;
    }

    private int nextLineId(JsonArray pending) {
        int max = maxOf("_products", "id_invoice_product");
        if (pending != null) for (JsonElement e : pending) max = Math.max(max, intOf(e.getAsJsonObject(), "id_invoice_product"));
        return max + 1;
    }

    private int nextDueDateId() {
        return maxOf("_due_dates", "id_invoice_due_date") + 1;
    }

    private int maxOf(String listKey, String idKey) {
        int max = 0;
        for (String key : List.of("invoices", "quotes")) {
            for (JsonElement e : server.list(key)) {
                JsonElement list = e.getAsJsonObject().get(listKey);
                if (list == null || !list.isJsonArray()) continue;
                for (JsonElement item : list.getAsJsonArray()) max = Math.max(max, intOf(item.getAsJsonObject(), idKey));
            }
        }
        return max;
    }

    private int nextCreditNoteId() {
        int max = 0;
        for (JsonElement e : server.list("credit_notes")) max = Math.max(max, intOf(e.getAsJsonObject(), "id_credit_note"));
        return max + 1;
    }
}
