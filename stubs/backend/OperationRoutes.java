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
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in routes of one area (Operation detail: categorise, validate, justify, link),
 * declared into BackendServer's route table.
 * It has no seed data of its own: it works on the operations, invoices, credit notes, expense
 * reports and safe files (safe_files) of the other areas, and its uploads go to safe_files too.
 *
 * An operation's _operation_categories and _links (bank reconciliations) each cover part of its
 * absolute amount: amount_left_to_justify = |amount| - the links, amount_left_to_categorize =
 * |amount| - the categories - the links other than plain files; neither may go below zero (400).
 * Its vat is the VAT its categories hold (amount x rate / (100 + rate)). Files (safe/file) go to
 * the organisation's safe ("safe_files"), that DocumentRoutes' safe/file/{id}/download gives back.
 */
final class OperationRoutes {

    /** The documents a link may point at (type_entity): a safe file or a sales/expense document. */
    private static final Set<String> LINK_TYPES = Set.of("file", "invoice", "credit", "expense");

    private final BackendServer server;

    OperationRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        // The literal operation/categorize and operation/validate before operation/{idOperation}.
        server.route("POST", "finance/account/{idAccount}/operation/categorize", this::categorize);
        server.route("POST", "finance/account/{idAccount}/operation/validate", this::validate);
        server.route("PUT", "finance/account/{idAccount}/operation/{idOperation}", this::updateOperation);
        server.route("POST", "finance/account/{idAccount}/operation/{idOperation}/bank_reconciliation", this::addReconciliation);
        server.route("DELETE", "finance/account/{idAccount}/operation/{idOperation}/bank_reconciliation/{idBankReconciliation}", this::deleteReconciliation);
        server.route("GET", "finance/account/{idAccount}/operation/{idOperation}/rapprochement-bancaire", this::reconciliationEntities);
        server.route("POST", "safe/file", this::postFile);
    }

    // ------------------------------------------------------------------ operations

    /**
     * Body {_operation_categories: [{id_category, id_bank_operation_category, amount, vat}],
     * _links: [{id_bank_reconciliation, type_entity, id_entity, amount, name}]}: the operation's
     * categories and links become those sent (new ones get their ids). 400 for an unknown category
     * or document, when they cover more than the operation's absolute amount, or when an invoice
     * would receive more than is left to pay on it. Answers the operation.
     */
    private BackendServer.Reply updateOperation(BackendServer.Req r) {
        JsonObject operation = operation(r);
        if (operation == null) return error(404, "No operation " + r.param("idOperation") + " in account " + r.param("idAccount"));
        if (!r.body.isJsonObject()) return error(400, "Expected a JSON body with _operation_categories and _links");
        JsonObject body = r.body.getAsJsonObject();

        JsonArray categories = new JsonArray();
        int nextCategory = nextId("id_bank_operation_category", "_operation_categories");
        for (JsonElement e : array(body, "_operation_categories")) {
            if (!e.isJsonObject()) return error(400, "A category of the operation is incomplete");
            JsonObject sent = e.getAsJsonObject();
            JsonObject category = category(intOrNull(sent.get("id_category")));
            if (category == null) return error(400, "Unknown category " + sent.get("id_category"));
            Integer id = intOrNull(sent.get("id_bank_operation_category"));
            JsonObject stored = new JsonObject();
            stored.addProperty("id_bank_operation_category", id != null ? id : nextCategory++);
            stored.addProperty("id_operation", intOf(operation, "id_operation"));
            stored.addProperty("id_category", intOf(category, "id_category"));
            stored.addProperty("amount", round(decimal(sent.get("amount"))));
            stored.addProperty("_category_name", str(category, "name"));
            JsonObject parent = parentOf(intOf(category, "id_category"));
            if (parent != null) {
                stored.addProperty("_id_parent_category", intOf(parent, "id_category"));
                stored.addProperty("_parent_category_name", str(parent, "name"));
            }
            stored.addProperty("vat", decimal(sent.get("vat")));
            categories.add(stored);
        }

        JsonArray links = new JsonArray();
        for (JsonElement e : array(body, "_links")) {
            if (!e.isJsonObject()) return error(400, "A link of the operation is incomplete");
            JsonObject sent = e.getAsJsonObject();
            Integer id = intOrNull(sent.get("id_bank_reconciliation"));
            JsonObject link = newLink(operation, str(sent, "type_entity"), intOrNull(sent.get("id_entity")), decimal(sent.get("amount")), str(sent, "name"));
            if (link == null) return error(400, "Unknown document " + str(sent, "type_entity") + " " + sent.get("id_entity"));
            if (id != null) link.addProperty("id_bank_reconciliation", id);
            links.add(link);
        }
        int next = nextId("id_bank_reconciliation", "_links");
        for (JsonElement e : links) {
            JsonObject link = e.getAsJsonObject();
            if (!link.has("id_bank_reconciliation")) link.addProperty("id_bank_reconciliation", next++);
        }
        return apply(operation, categories, links);
    }

    /**
     * Body {idCategory, idOperation: [ids]}: each of the account's operations named gets that one
     * category for what is left once its links other than files are counted (its former
     * categories replaced). 400 for an unknown category or operation, or a category of the other
     * direction (credit/debit). Answers the operations.
     */
    private BackendServer.Reply categorize(BackendServer.Req r) {
        JsonObject account = account(r);
        if (account == null) return error(404, "No account " + r.param("idAccount"));
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        JsonObject category = category(intOrNull(body.get("idCategory")));
        if (category == null) return error(400, "Unknown category " + body.get("idCategory"));
        List<JsonObject> operations = operationsNamed(account, array(body, "idOperation"));
        if (operations == null) return error(400, "Expected idOperation, a list of the account's operations");
        for (JsonObject operation : operations) {
            String direction = decimal(operation.get("amount")).signum() < 0 ? "debit" : "credit";
            String type = str(category, "type");
            if (!"both".equals(type) && !direction.equals(type)) {
                return error(400, "The category " + str(category, "name") + " is not a " + direction + " category");
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject operation : operations) {
            BigDecimal amount = decimal(operation.get("amount"));
            BigDecimal left = amount.abs().subtract(sum(operation.getAsJsonArray("_links"), true));
            JsonObject stored = new JsonObject();
            stored.addProperty("id_bank_operation_category", nextId("id_bank_operation_category", "_operation_categories"));
            stored.addProperty("id_operation", intOf(operation, "id_operation"));
            stored.addProperty("id_category", intOf(category, "id_category"));
            stored.addProperty("amount", round(amount.signum() < 0 ? left.negate() : left));
            stored.addProperty("_category_name", str(category, "name"));
            JsonObject parent = parentOf(intOf(category, "id_category"));
            if (parent != null) {
                stored.addProperty("_id_parent_category", intOf(parent, "id_category"));
                stored.addProperty("_parent_category_name", str(parent, "name"));
            }
            stored.add("vat", category.get("vat_rate") == null ? JsonNull.INSTANCE : category.get("vat_rate").deepCopy());
            JsonArray categories = new JsonArray();
            if (left.signum() > 0) categories.add(stored);
            apply(operation, categories, operation.getAsJsonArray("_links"));
            out.add(TreasuryRoutes.operationView(operation));
        }
        return ok(out);
    }

    /**
     * Body {id_operation: [ids]}: the account's operations named become "validated". 400 when one
     * of them still has something left to categorize. Answers the operations.
     */
    private BackendServer.Reply validate(BackendServer.Req r) {
        JsonObject account = account(r);
        if (account == null) return error(404, "No account " + r.param("idAccount"));
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        List<JsonObject> operations = operationsNamed(account, array(body, "id_operation"));
        if (operations == null) return error(400, "Expected id_operation, a list of the account's operations");
        for (JsonObject operation : operations) {
            if (decimal(operation.get("amount_left_to_categorize")).signum() != 0) {
                return error(400, "The operation " + str(operation, "wording") + " is not fully categorized");
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject operation : operations) {
            operation.addProperty("status", "validated");
            operation.addProperty("status_time", now());
            out.add(TreasuryRoutes.operationView(operation));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ bank reconciliations

    /**
     * Body {id_file | id_entity + type_entity, amount}: adds one link to the operation (a file link
     * for id_file); without amount it covers what is left to justify. 400 for an unknown document
     * or an amount above what is left. Answers the operation.
     */
    private BackendServer.Reply addReconciliation(BackendServer.Req r) {
        JsonObject operation = operation(r);
        if (operation == null) return error(404, "No operation " + r.param("idOperation") + " in account " + r.param("idAccount"));
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        Integer idFile = intOrNull(body.get("id_file"));
        String type = idFile != null ? "file" : str(body, "type_entity");
        Integer idEntity = idFile != null ? idFile : intOrNull(body.get("id_entity"));
        BigDecimal amount = body.has("amount") ? decimal(body.get("amount")).abs() : decimal(operation.get("amount_left_to_justify"));
        if (decimal(operation.get("amount")).signum() < 0) amount = amount.negate();
        JsonObject link = newLink(operation, type, idEntity, amount, null);
        if (link == null) return error(400, "Unknown document " + type + " " + idEntity);
        link.addProperty("id_bank_reconciliation", nextId("id_bank_reconciliation", "_links"));
        JsonArray links = operation.getAsJsonArray("_links").deepCopy();
        links.add(link);
        return apply(operation, operation.getAsJsonArray("_operation_categories"), links);
    }

    /** Removes the link from the operation; answers the operation. */
    private BackendServer.Reply deleteReconciliation(BackendServer.Req r) {
        JsonObject operation = operation(r);
        if (operation == null) return error(404, "No operation " + r.param("idOperation") + " in account " + r.param("idAccount"));
        Integer id = intOrNull(r.param("idBankReconciliation"));
        JsonArray links = new JsonArray();
        boolean found = false;
        for (JsonElement e : operation.getAsJsonArray("_links")) {
            if (id != null && intOf(e.getAsJsonObject(), "id_bank_reconciliation") == id) found = true;
            else links.add(e.deepCopy());
        }
        if (!found) return error(404, "No bank reconciliation " + r.param("idBankReconciliation"));
        return apply(operation, operation.getAsJsonArray("_operation_categories"), links);
    }

    /**
     * {"elements": ...}, the documents the operation may be reconciled with. Without ?type, the
     * kinds with their counts ({kind: {nb_total}}): invoice for a credit, expense and
     * credit_note_sale for a debit, other (the safe's files) for both; with ?type one kind's list
     * ({kind: [...]}): the invoices and credit notes not draft and the validated expense reports of
     * the organisation, its files, or its contacts (customer, supplier).
     */
    private BackendServer.Reply reconciliationEntities(BackendServer.Req r) {
        JsonObject operation = operation(r);
        if (operation == null) return error(404, "No operation " + r.param("idOperation") + " in account " + r.param("idAccount"));
        String type = r.query.get("type");
        boolean credit = decimal(operation.get("amount")).signum() > 0;
        JsonObject elements = new JsonObject();
        if (type == null || type.isEmpty()) {
            for (String kind : credit ? List.of("invoice", "other") : List.of("expense", "credit_note_sale", "other")) {
                JsonObject count = new JsonObject();
                count.addProperty("nb_total", entities(kind).size());
                elements.add(kind, count);
            }
        } else {
            elements.add(type, BackendServer.copyAll(entities(type)));
        }
        JsonObject out = new JsonObject();
        out.add("elements", elements);
        return ok(out);
    }

    private List<JsonObject> entities(String kind) {
        int idOrganisation = server.currentOrganisationId();
        List<JsonObject> out = new ArrayList<>();
        switch (kind) {
            case "invoice":
                for (JsonObject invoice : server.ofOrganisation("invoices", idOrganisation)) {
                    if (!"quote".equals(str(invoice, "type")) && !"draft".equals(str(invoice, "status"))) out.add(invoice);
                }
                break;
            case "credit_note_sale":
                for (JsonObject note : server.ofOrganisation("credit_notes", idOrganisation)) {
                    if (!"draft".equals(str(note, "status"))) out.add(note);
                }
                break;
            case "expense":
                for (JsonObject expense : server.ofOrganisation("expenses", idOrganisation)) {
                    if ("validated".equals(str(expense, "status"))) out.add(expense);
                }
                break;
            case "other":
                for (JsonObject file : server.ofOrganisation("safe_files", idOrganisation)) {
                    JsonObject view = file.deepCopy();
                    view.remove("content");
                    out.add(view);
                }
                break;
            case "customer":
            case "supplier":
                for (JsonObject contact : server.ofOrganisation("contacts", idOrganisation)) {
                    if (kind.equals(str(contact, "type"))) out.add(contact);
                }
                break;
            default:
        }
        return out;
    }

    // ------------------------------------------------------------------ safe

    /**
     * Body {filename, filecontent (base64), id_directory}: stores the file in the current
     * organisation's safe and answers it (AttachmentFile: id_file, name, mime, filesize...). 400
     * without a name or a content.
     */
    private BackendServer.Reply postFile(BackendServer.Req r) {
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : null;
        String name = str(body, "filename");
        String content = str(body, "filecontent");
        if (name == null || name.isBlank() || content == null || content.isEmpty()) return error(400, "filename and filecontent are required");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            return error(400, "filecontent is not base64");
        }
        if (bytes.length == 0) return error(400, "filecontent is empty");
        Integer directory = intOrNull(body.get("id_directory"));
        JsonObject file = new JsonObject();
        file.addProperty("id_file", nextOf("safe_files", "id_file"));
        file.addProperty("id_organisation", server.currentOrganisationId());
        file.addProperty("id_directory", directory == null || directory < 0 ? 0 : directory);
        file.addProperty("name", name);
        file.addProperty("content_type", contentType(bytes));
        file.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        file.addProperty("create_time", now());
        file.add("update_time", JsonNull.INSTANCE);
        server.list("safe_files").add(file);

        JsonObject out = file.deepCopy();
        out.remove("content");
        out.remove("content_type");
        out.addProperty("mime", contentType(bytes));
        out.addProperty("filesize", bytes.length);
        return ok(out);
    }

    // ------------------------------------------------------------------ data

    /**
     * Stores categories and links on the operation when together they cover at most its absolute
     * amount and no invoice receives more than is left on it, then sets what is left, the VAT and
     * the status ("to-categorize" while something is left to categorize, else "categorized" unless
     * already validated). Answers the operation, or 400 leaving it as it was.
     */
    private BackendServer.Reply apply(JsonObject operation, JsonArray categories, JsonArray links) {
        BigDecimal amount = decimal(operation.get("amount")).abs();
        BigDecimal justified = sum(links, false);
        BigDecimal categorized = sum(categories, false).add(sum(links, true));
        if (justified.compareTo(amount) > 0) {
            return error(400, "The documents (" + round(justified) + ") exceed the operation's amount (" + round(amount) + ")");
        }
        if (categorized.compareTo(amount) > 0) {
            return error(400, "The categories and documents (" + round(categorized) + ") exceed the operation's amount (" + round(amount) + ")");
        }
        JsonElement oldLinks = operation.get("_links");
        operation.add("_links", links.deepCopy());
        for (JsonElement e : links) {
            JsonObject link = e.getAsJsonObject();
            if (!"invoice".equals(str(link, "type_entity"))) continue;
            JsonObject invoice = find(server.ofOrganisation("invoices", server.currentOrganisationId()), "id_invoice", intOf(link, "id_entity"));
            if (invoice != null && decimal(server.invoiceStats(invoice).get("balance")).signum() < 0) {
                operation.add("_links", oldLinks);
                return error(400, "The invoice " + str(invoice, "reference") + " would receive more than is left to pay on it");
            }
        }
        operation.add("_operation_categories", categories.deepCopy());
        BigDecimal vat = BigDecimal.ZERO;
        for (JsonElement e : categories) {
            BigDecimal rate = decimal(e.getAsJsonObject().get("vat"));
            BigDecimal part = decimal(e.getAsJsonObject().get("amount")).abs();
            vat = vat.add(part.multiply(rate).divide(rate.add(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP));
        }
        operation.addProperty("vat", round(vat));
        BigDecimal leftToCategorize = round(amount.subtract(categorized));
        operation.addProperty("amount_left_to_justify", round(amount.subtract(justified)));
        operation.addProperty("amount_left_to_categorize", leftToCategorize);
        if (leftToCategorize.signum() > 0) operation.addProperty("status", "to-categorize");
        else if (!"validated".equals(str(operation, "status"))) operation.addProperty("status", "categorized");
        return ok(TreasuryRoutes.operationView(operation));
    }

    /**
     * A link of the operation to a document of the current organisation ({type_entity, id_entity,
     * amount, name (the document's own when none is given), type_operation}), or null when the
     * document does not exist.
     */
    private JsonObject newLink(JsonObject operation, String type, Integer idEntity, BigDecimal amount, String name) {
        if (type == null || idEntity == null || !LINK_TYPES.contains(type)) return null;
        int idOrganisation = server.currentOrganisationId();
        JsonObject document;
        String documentName;
        switch (type) {
            case "file":
                document = find(server.ofOrganisation("safe_files", idOrganisation), "id_file", idEntity);
                documentName = str(document, "name");
                break;
            case "invoice":
                document = find(server.ofOrganisation("invoices", idOrganisation), "id_invoice", idEntity);
                documentName = str(document, "reference");
                break;
            case "credit":
                document = find(server.ofOrganisation("credit_notes", idOrganisation), "id_credit_note", idEntity);
                documentName = "Avoir " + str(document, "reference");
                break;
            default:
                document = find(server.ofOrganisation("expenses", idOrganisation), "id_expense", idEntity);
                documentName = str(document, "name");
        }
        if (document == null) return null;
        JsonObject link = new JsonObject();
        link.addProperty("id_organisation", idOrganisation);
        link.addProperty("id_operation", intOf(operation, "id_operation"));
        link.addProperty("type_operation", decimal(operation.get("amount")).signum() < 0 ? "debit" : "credit");
        link.addProperty("type_entity", type);
        link.addProperty("id_entity", idEntity);
        link.addProperty("name", name != null && !name.isBlank() ? name : documentName);
        link.addProperty("amount", round(amount));
        link.addProperty("real_amount", round(amount));
        link.addProperty("create_time", now());
        return link;
    }

    /** Sum of the absolute amounts of the elements (only the links other than files when lockedOnly). */
    private static BigDecimal sum(JsonArray elements, boolean lockedOnly) {
        BigDecimal total = BigDecimal.ZERO;
        if (elements == null) return total;
        for (JsonElement e : elements) {
            if (lockedOnly && "file".equals(str(e.getAsJsonObject(), "type_entity"))) continue;
            total = total.add(decimal(e.getAsJsonObject().get("amount")).abs());
        }
        return total;
    }

    /** The current organisation's account of the path's idAccount, else null. */
    private JsonObject account(BackendServer.Req r) {
        Integer id = intOrNull(r.param("idAccount"));
        return id == null ? null : find(server.ofOrganisation("accounts", server.currentOrganisationId()), "id_account", id);
    }

    /** The operation of the path's idOperation in the path's account, with its two lists, else null. */
    private JsonObject operation(BackendServer.Req r) {
        JsonObject account = account(r);
        Integer id = intOrNull(r.param("idOperation"));
        if (account == null || id == null) return null;
        for (JsonElement e : server.list("operations")) {
            JsonObject operation = e.getAsJsonObject();
            if (intOf(operation, "id_operation") == id && intOf(operation, "id_account") == intOf(account, "id_account")) {
                for (String list : List.of("_links", "_operation_categories")) {
                    if (!operation.has(list) || !operation.get(list).isJsonArray()) operation.add(list, new JsonArray());
                }
                return operation;
            }
        }
        return null;
    }

    /** The account's operations of those ids (with their two lists), or null when one is not the account's or none is given. */
    private List<JsonObject> operationsNamed(JsonObject account, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject found = null;
            for (JsonElement e : server.list("operations")) {
                JsonObject operation = e.getAsJsonObject();
                if (intOf(operation, "id_account") == intOf(account, "id_account") && Integer.valueOf(intOf(operation, "id_operation")).equals(intOrNull(id))) found = operation;
            }
            if (found == null) return null;
            for (String list : List.of("_links", "_operation_categories")) {
                if (!found.has(list) || !found.get(list).isJsonArray()) found.add(list, new JsonArray());
            }
            out.add(found);
        }
        return out.isEmpty() ? null : out;
    }

    /** The category of that id in the tree (top level or child), else null. */
    private JsonObject category(Integer id) {
        if (id == null) return null;
        for (JsonElement e : server.list("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (intOf(category, "id_category") == id) return category;
            JsonElement children = category.get("children");
            if (children != null && children.isJsonArray()) {
                for (JsonElement c : children.getAsJsonArray()) {
                    if (intOf(c.getAsJsonObject(), "id_category") == id) return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The top-level category holding that child, else null. */
    private JsonObject parentOf(int id) {
        for (JsonElement e : server.list("categories")) {
            JsonElement children = e.getAsJsonObject().get("children");
            if (children == null || !children.isJsonArray()) continue;
            for (JsonElement c : children.getAsJsonArray()) {
                if (intOf(c.getAsJsonObject(), "id_category") == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject find(List<JsonObject> objects, String key, int id) {
        for (JsonObject o : objects) {
            if (intOf(o, key) == id) return o;
        }
        return null;
    }

    /** One past the largest id of that key in the operations' lists of that name. */
    private int nextId(String key, String list) {
        int id = 0;
        for (JsonElement e : server.list("operations")) {
            JsonElement elements = e.getAsJsonObject().get(list);
            if (elements == null || !elements.isJsonArray()) continue;
            for (JsonElement l : elements.getAsJsonArray()) id = Math.max(id, intOf(l.getAsJsonObject(), key));
        }
        return id + 1;
    }

    private int nextOf(String key, String idField) {
        int id = 0;
        for (JsonElement e : server.list(key)) id = Math.max(id, intOf(e.getAsJsonObject(), idField));
        return id + 1;
    }

    /** The type of the bytes by their first bytes: PDF, JPEG, PNG, else a plain binary. */
    private static String contentType(byte[] bytes) {
        if (bytes.length >= 4 && new String(bytes, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF")) return "application/pdf";
        if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8) return "image/jpeg";
        if (bytes.length >= 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') return "image/png";
        return "application/octet-stream";
    }
}
