package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.intOf;
import static backend.BackendServer.intOrNull;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.List;

/**
 * Backend stand-in routes of one area (Documents, notifications, widget and push devices),
 * declared into BackendServer's route table.
 * Its seed data is stubs/backend/seed-documents.json. The notifications and push devices routes
 * are BackendServer's own.
 */
final class DocumentRoutes {

    private final BackendServer server;

    DocumentRoutes(BackendServer server) {
        this.server = server;
    }

    void declare() {
        // Permanent attachments (DocumentsActivity, Network/Attachment).
        server.route("GET", "permanent_attachment/categories", this::categories);
        server.route("GET", "permanent_attachment/categories/{idCategory}", this::category);
        server.route("POST", "permanent_attachment/categories/{idCategory}", this::upload);
        server.route("PUT", "permanent_attachment/categories/{idCategory}/{idAttachment}", this::edit);
        server.route("DELETE", "permanent_attachment/categories/{idCategory}/{idAttachment}", this::delete);
        // The file of a document, as Network/Safe.downloadFile reads it.
        server.route("GET", "safe/file/{idFile}/download", this::download);
    }

    /** The category tree: root categories (no parent) with their children, each {id_category, name, number, children}. */
    private BackendServer.Reply categories(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("permanent_attachment_categories")) {
            JsonObject category = e.getAsJsonObject();
            if (intOrNull(category.get("id_accounting_category_parent")) != null) continue;
            JsonObject root = node(category);
            for (JsonElement c : server.list("permanent_attachment_categories")) {
                Integer parent = intOrNull(c.getAsJsonObject().get("id_accounting_category_parent"));
                if (parent != null && parent == intOf(category, "id_accounting_category")) {
                    root.getAsJsonArray("children").add(node(c.getAsJsonObject()));
                }
            }
            out.add(root);
        }
        return ok(out);
    }

    private static JsonObject node(JsonObject category) {
        JsonObject out = new JsonObject();
        out.addProperty("id_category", intOf(category, "id_accounting_category"));
        out.addProperty("name", str(category, "name"));
        out.add("number", category.get("number").deepCopy());
        out.add("children", new JsonArray());
        return out;
    }

    /**
     * One category with the current organisation's documents filed under it:
     * {category: {id_accounting_category, id_accounting_category_parent, name, number, default},
     * attachmentRequired, days_before_alert, attachments: [{id_attachment, expiration_time, _attachment: file}]}.
     */
    private BackendServer.Reply category(BackendServer.Req r) {
        JsonObject category = categoryParam(r);
        if (category == null) return error(404, "No category " + r.param("idCategory"));
        // The stand-in's JSON leaves null values out, and the app needs every key: a root's parent
        // is sent as -1 and no expiration date as "", which the app reads as it reads null.
        JsonObject head = new JsonObject();
        for (String key : List.of("id_accounting_category", "name", "number", "default")) head.add(key, category.get(key).deepCopy());
        Integer parent = intOrNull(category.get("id_accounting_category_parent"));
        head.addProperty("id_accounting_category_parent", parent == null ? -1 : parent);
        JsonArray attachments = new JsonArray();
        for (JsonObject attachment : server.ofOrganisation("permanent_attachments", server.currentOrganisationId())) {
            if (intOf(attachment, "id_category") != intOf(category, "id_accounting_category")) continue;
            JsonObject out = new JsonObject();
            out.addProperty("id_attachment", intOf(attachment, "id_attachment"));
            String expiration = str(attachment, "expiration_time");
            out.addProperty("expiration_time", expiration == null ? "" : expiration);
            JsonObject file = file(intOf(attachment, "id_file"));
            if (file != null) out.add("_attachment", fileView(file));
            attachments.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("category", head);
        out.addProperty("attachmentRequired", BackendServer.bool(category, "attachment_required"));
        out.addProperty("days_before_alert", intOrNull(category.get("days_before_alert")) == null ? 30 : intOf(category, "days_before_alert"));
        out.add("attachments", attachments);
        return ok(out);
    }

    /**
     * Body {filename, file (base64), date_expiration ("yyyy-MM-dd" or "")}: stores the file in the
     * current organisation's safe and files it under the category; answers the new document.
     */
    private BackendServer.Reply upload(BackendServer.Req r) {
        JsonObject category = categoryParam(r);
        if (category == null) return error(404, "No category " + r.param("idCategory"));
        JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : null;
        String name = str(body, "filename");
        String content = str(body, "file");
        if (name == null || name.isBlank() || content == null || content.isEmpty()) return error(400, "filename and file are required");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            return error(400, "file is not base64");
        }
        JsonElement expiration = expiration(str(body, "date_expiration"));
        if (expiration == null) return error(400, "date_expiration is not a yyyy-MM-dd date");

        int idOrganisation = server.currentOrganisationId();
        JsonObject file = new JsonObject();
        file.addProperty("id_file", nextId("safe_files", "id_file"));
        file.addProperty("id_organisation", idOrganisation);
        file.addProperty("id_directory", 0);
        file.addProperty("name", name);
        file.addProperty("content_type", contentType(bytes));
        file.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        file.addProperty("create_time", now());
        file.add("update_time", JsonNull.INSTANCE);
        server.list("safe_files").add(file);

        JsonObject attachment = new JsonObject();
        attachment.addProperty("id_attachment", nextId("permanent_attachments", "id_attachment"));
        attachment.addProperty("id_organisation", idOrganisation);
        attachment.addProperty("id_category", intOf(category, "id_accounting_category"));
        attachment.addProperty("id_file", intOf(file, "id_file"));
        attachment.add("expiration_time", expiration);
        server.list("permanent_attachments").add(attachment);
        return ok(attachment.deepCopy());
    }

    /** Body {expiration_time ("yyyy-MM-dd" or "")}: changes the document's expiration date, answers the document. */
    private BackendServer.Reply edit(BackendServer.Req r) {
        JsonObject attachment = attachmentParam(r);
        if (attachment == null) return error(404, "No document " + r.param("idAttachment") + " in category " + r.param("idCategory"));
        JsonElement expiration = expiration(r.body.isJsonObject() ? str(r.body.getAsJsonObject(), "expiration_time") : null);
        if (expiration == null) return error(400, "expiration_time is not a yyyy-MM-dd date");
        attachment.add("expiration_time", expiration);
        return ok(attachment.deepCopy());
    }

    /** Removes the document from its category (its file stays in the safe), answers it. */
    private BackendServer.Reply delete(BackendServer.Req r) {
        JsonObject attachment = attachmentParam(r);
        if (attachment == null) return error(404, "No document " + r.param("idAttachment") + " in category " + r.param("idCategory"));
        server.list("permanent_attachments").remove(attachment);
        return ok(attachment.deepCopy());
    }

    /** The file's bytes: its stored content, or for a seeded file without content a one-page PDF naming it. */
    private BackendServer.Reply download(BackendServer.Req r) {
        Integer id = intOrNull(r.param("idFile"));
        JsonObject file = id == null ? null : file(id);
        if (file == null || intOf(file, "id_organisation") != server.currentOrganisationId()) {
            return error(404, "No file " + r.param("idFile"));
        }
        String content = str(file, "content");
        if (content == null) {
            JsonObject organisation = server.organisation(intOf(file, "id_organisation"));
            return BackendServer.file(Pdf.of(str(file, "name"), List.of(str(organisation, "name"), "Déposé le " + str(file, "create_time")), "#2e7d32"),
                    "application/pdf");
        }
        return BackendServer.file(Base64.getDecoder().decode(content), str(file, "content_type"));
    }

    // ------------------------------------------------------------------ data

    private JsonObject categoryParam(BackendServer.Req r) {
        Integer id = intOrNull(r.param("idCategory"));
        for (JsonElement e : server.list("permanent_attachment_categories")) {
            if (id != null && intOf(e.getAsJsonObject(), "id_accounting_category") == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The current organisation's document of that id filed under that category, else null. */
    private JsonObject attachmentParam(BackendServer.Req r) {
        Integer category = intOrNull(r.param("idCategory"));
        Integer id = intOrNull(r.param("idAttachment"));
        for (JsonObject attachment : server.ofOrganisation("permanent_attachments", server.currentOrganisationId())) {
            if (category != null && id != null && intOf(attachment, "id_category") == category && intOf(attachment, "id_attachment") == id) {
                return attachment;
            }
        }
        return null;
    }

    private JsonObject file(int id) {
        for (JsonElement e : server.list("safe_files")) {
            if (intOf(e.getAsJsonObject(), "id_file") == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A file as the app reads it in a document's _attachment (no content). */
    private static JsonObject fileView(JsonObject file) {
        JsonObject out = new JsonObject();
        for (String key : List.of("id_file", "id_directory", "name", "create_time", "update_time")) {
            JsonElement value = file.get(key);
            out.add(key, value == null ? JsonNull.INSTANCE : value.deepCopy());
        }
        return out;
    }

    private int nextId(String key, String idField) {
        int id = 0;
        for (JsonElement e : server.list(key)) id = Math.max(id, intOf(e.getAsJsonObject(), idField));
        return id + 1;
    }

    /** "" or null: no date (JSON null); "yyyy-MM-dd": that date; anything else: null (refused). */
    private static JsonElement expiration(String date) {
        if (date == null || date.isBlank()) return JsonNull.INSTANCE;
        try {
            return new JsonPrimitive(LocalDate.parse(date.trim()).toString());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The type of the bytes by their first bytes: PDF, JPEG, PNG, else a plain binary. */
    private static String contentType(byte[] bytes) {
        if (bytes.length >= 4 && new String(bytes, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF")) return "application/pdf";
        if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8) return "image/jpeg";
        if (bytes.length >= 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') return "image/png";
        return "application/octet-stream";
    }
}
