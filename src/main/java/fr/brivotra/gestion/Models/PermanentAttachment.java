/*
 * Stores an accounting category in Realm together with the attachment entries filed under it, each
 * held as a SanteBankReconciliation in a list. Data comes in mainly through the nested Gson
 * deserializer. It reads the category fields from a "category" sub-object, and the required flag
 * and an attachment array from the outer object. For each attachment it first looks in the default
 * Realm for a stored reconciliation with the same id and adds a detached copy of it; otherwise it
 * builds a new one from the JSON. The empty list set up by the constructor is what the
 * deserializer appends to.
 */
package fr.brivotra.gestion.Models;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fr_brivotra_gestion_Models_PermanentAttachmentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PermanentAttachment extends RealmObject
        implements fr_brivotra_gestion_Models_PermanentAttachmentRealmProxyInterface {
    public String name = null;

    public long number;

    /**
     * Primary key; the deserializer stores -1 here when the JSON id is null.
     */
    @PrimaryKey
    public int id_accounting_category;

    public int id_accounting_category_parent;

    public boolean isRequired;

    public boolean isDefault;

    /**
     * The annotation affects only Gson's reflective mapping, which PermanentAttachmentDeserializer
     * bypasses by filling this list itself.
     */
    @SerializedName("santeBankReconciliations")
    public RealmList<SanteBankReconciliation> santeBankReconciliations ;


    /**
     * On a Realm proxy the object context is injected first, so the setter call below reaches a
     * ready proxy. Every instance then starts with an empty list rather than null.
     */
    public PermanentAttachment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$santeBankReconciliations(new RealmList<>());
    }

    /**
     * Builds one PermanentAttachment from a JSON object holding a "category" object,
     * "attachmentRequired", an "attachments" array and an optional "days_before_alert". Register
     * it with Gson for PermanentAttachment to use it.
     */
    public static class PermanentAttachmentDeserializer implements JsonDeserializer<PermanentAttachment> {
        @Override
        public PermanentAttachment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PermanentAttachment permanentAttachment = new PermanentAttachment();

            JsonObject category = json.getAsJsonObject().get("category").getAsJsonObject();


            // A JSON null id, parent id or number becomes -1; for example
            // "id_accounting_category_parent": null gives -1.
            permanentAttachment.realmSet$id_accounting_category(!category.get("id_accounting_category").isJsonNull() ? category.get("id_accounting_category").getAsInt() : -1);
            permanentAttachment.realmSet$id_accounting_category_parent( !category.get("id_accounting_category_parent").isJsonNull() ? category.get("id_accounting_category_parent").getAsInt() : -1);
            permanentAttachment.realmSet$name(category.get("name").getAsString());
            permanentAttachment.realmSet$number( !category.get("number").isJsonNull()  ? category.get("number").getAsLong() : -1);
            permanentAttachment.realmSet$isDefault(category.get("default").getAsBoolean());
            // Unlike the fields above, the required flag and the attachment array come from the
            // outer object, not from category.
            permanentAttachment.realmSet$isRequired(json.getAsJsonObject().get("attachmentRequired").getAsBoolean());
            JsonArray attachments = json.getAsJsonObject().get("attachments").getAsJsonArray();
            // Only an absent key yields -1 here. The value is passed unchanged to every
            // reconciliation built in the loop.
            int days_before_alert = (json.getAsJsonObject().get("days_before_alert")!=null ? json.getAsJsonObject().get("days_before_alert").getAsInt() : -1);
            for( JsonElement attachment_json: attachments){

                JsonObject attachment = attachment_json.getAsJsonObject();

                JsonElement attachmentElement = attachment.get("_attachment");
                // An absent id gives -1, which is then both the lookup key for a stored
                // reconciliation and the id passed to a new one.
                int id_attachment = (attachment.get("id_attachment") != null ? attachment.get("id_attachment").getAsInt() : -1);
                String expiration_time_json = (attachment.get("expiration_time").isJsonNull() ? null : attachment.get("expiration_time").getAsString());
                Date expiration_time = null;

                // A JSON null or an empty string leaves the date null. Otherwise it must match
                // yyyy-MM-dd; a parse failure is printed and also leaves it null, and the entry is
                // still processed.
                if (expiration_time_json != null && !expiration_time_json.equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);
                    try {
                        expiration_time = sdf.parse(expiration_time_json);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Array entries without an _attachment object add nothing, so the list can end up
                // shorter than the JSON array.
                if (attachmentElement != null) {

                    JsonObject attachment_json_obj = attachmentElement.getAsJsonObject();
                    int id_file = (attachment_json_obj.get("id_file") != null ? attachment_json_obj.get("id_file").getAsInt() : -1);
                    int id_directory =  (attachment_json_obj.get("id_directory") != null ? attachment_json_obj.get("id_directory").getAsInt() : -1);
                    String create_time_json = ( attachment_json_obj.get("create_time") != null ? attachment_json_obj.get("create_time").getAsString() : null);
                    Date create_time = null;
                    try {
                        // Times use the pattern yyyy-MM-dd HH:mm:ss. A missing value or a parse
                        // failure leaves the Date null.
                        create_time = (create_time_json != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).parse(create_time_json) : null);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Unlike create_time, an explicit JSON null is also accepted here and gives a
                    // null Date.
                    String update_time_json = ( attachment_json_obj.get("update_time") != null && !attachment_json_obj.get("update_time").isJsonNull()) ? attachment_json_obj.get("update_time").getAsString() : null;
                    Date update_time = null;
                    try {
                        update_time = ( update_time_json != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).parse(update_time_json) : null);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String name_file = (attachment_json_obj.get("name") != null ? attachment_json_obj.get("name").getAsString() : null);
                    // Reuse the stored reconciliation when one already exists for this attachment
                    SanteBankReconciliation santeBankReconciliation;
                    // The Realm is closed in finally, so each getDefaultInstance call here is
                    // matched by a close even when the query throws.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        santeBankReconciliation = realm.where(SanteBankReconciliation.class).equalTo("id_bank_reconciliation", Integer.valueOf(id_attachment)).findFirst();
                        // copyFromRealm detaches the result; a managed object could not be used
                        // once the Realm is closed just below.
                        santeBankReconciliation = santeBankReconciliation != null ? realm.copyFromRealm(santeBankReconciliation) : null;
                    } finally {
                        realm.close();
                    }
                    // A stored reconciliation is kept as it is, so the file, date and alert values
                    // just parsed are used only when a new one is built. A new one gets the
                    // category id, the attachment id and -1 as its third argument.
                    santeBankReconciliation = santeBankReconciliation == null
                        ? new SanteBankReconciliation(permanentAttachment.realmGet$id_accounting_category(), id_attachment, -1, id_file, expiration_time, days_before_alert, id_directory, create_time, update_time,name_file)
                        : santeBankReconciliation;

                    // The category object is unmanaged here, so this only fills the in-memory list
                    // and writes nothing to Realm.
                    permanentAttachment.realmGet$santeBankReconciliations().add(santeBankReconciliation);
                }
            }
            return permanentAttachment;
        }
    }

    /**
     * Realm's proxy subclass overrides these accessors to read and write the database when the
     * object is managed; on a plain instance they go straight to the fields.
     */
    @Override
    public int realmGet$id_accounting_category() {
        return id_accounting_category;
    }

    @Override
    public int realmGet$id_accounting_category_parent() {
        return id_accounting_category_parent;
    }

    @Override
    public boolean realmGet$isDefault() {
        return isDefault;
    }

    @Override
    public boolean realmGet$isRequired() {
        return isRequired;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$number() {
        return number;
    }

    @Override
    public RealmList<SanteBankReconciliation> realmGet$santeBankReconciliations() {
        return this.santeBankReconciliations;
    }

    @Override
    public void realmSet$id_accounting_category(int id_accounting_category) {
        this.id_accounting_category = id_accounting_category;
    }

    @Override
    public void realmSet$id_accounting_category_parent(int id_accounting_category_parent) {
        this.id_accounting_category_parent = id_accounting_category_parent;
    }

    @Override
    public void realmSet$isDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public void realmSet$isRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(long number) {
        this.number = number;
    }

    @Override
    public void realmSet$santeBankReconciliations(RealmList<SanteBankReconciliation> santeBankReconciliations) {
        this.santeBankReconciliations = santeBankReconciliations;
    }

    public int getId_accounting_category() {
        return id_accounting_category;
    }

    public int getId_accounting_category_parent() {
        return id_accounting_category_parent;
    }

    public boolean getIsRequired() {
        return isRequired;
    }

    public String getName() {
        return name;
    }

    public long getNumber() {
        return number;
    }

    public RealmList<SanteBankReconciliation> getSanteBankReconciliations() {
        return santeBankReconciliations;
    }
}
