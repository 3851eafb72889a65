/*
 * Backs the ProjectStats model with a database row that holds three object links, to Invoices,
 * MileageFees and Fees. ProjectStatsColumnInfo resolves the column indexes from the schema. The
 * realmGet$/realmSet$ accessors read those indexes through the ProxyState that
 * realm$injectObjectContext fills from the thread's object context. The static methods move whole
 * object graphs into the Realm through JSON parsing, copyOrUpdate/copy, insert and insertOrUpdate.
 * Each writes this row and hands every linked object to that class's proxy, sharing a cache map so
 * a source object shared along several links is handled once. createDetachedCopy goes the other
 * way, building unmanaged copies down to a chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.ExpenseStats.Fees;
import fr.brivotra.gestion.Models.ExpenseStats.Invoices;
import fr.brivotra.gestion.Models.ExpenseStats.MileageFees;
import fr.brivotra.gestion.Models.ExpenseStats.ProjectStats;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is a live view of one row and keeps no field values of its own, so every read and
 * write goes to the row through proxyState and columnInfo.
 */
public class fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy extends ProjectStats
        implements RealmObjectProxy, fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface {

    /**
     * Maps each of the three link properties to its column index in the ProjectStats table; the
     * indexes are looked up by name once and afterwards copied rather than searched again.
     */
    static final class ProjectStatsColumnInfo extends ColumnInfo {
        long invoicesIndex;
        long mileage_feesIndex;
        long feesIndex;
        /**
         * Highest column index of the object schema, used by copy to size the OsObjectBuilder for
         * a new row.
         */
        long maxColumnIndexValue;

        ProjectStatsColumnInfo(OsSchemaInfo schemaInfo) {
            // Three is the number of columns registered below; adding a link property means
            // raising it and adding another addColumnDetails call.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProjectStats");
            // addColumnDetails registers the Java field name against the stored column name,
            // identical here, and returns the column index kept in the field.
            this.invoicesIndex = addColumnDetails("invoices", "invoices", objectSchemaInfo);
            this.mileage_feesIndex = addColumnDetails("mileage_fees", "mileage_fees", objectSchemaInfo);
            this.feesIndex = addColumnDetails("fees", "fees", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor reached through copy(boolean): the base class copies its own state,
         * then copy(src, this) fills the four index fields of this subclass.
         */
        ProjectStatsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProjectStatsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProjectStatsColumnInfo src = (ProjectStatsColumnInfo) rawSrc;
            final ProjectStatsColumnInfo dst = (ProjectStatsColumnInfo) rawDst;
            dst.invoicesIndex = src.invoicesIndex;
            dst.mileage_feesIndex = src.mileage_feesIndex;
            dst.feesIndex = src.feesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor below
     * dereferences them without a null check.
     */
    private ProjectStatsColumnInfo columnInfo;
    private ProxyState<ProjectStats> proxyState;

    public static final class ClassNameHelper {
        /**
         * Matches the name given to the schema builder and to getObjectSchemaInfo, since the table
         * and its column details are found under this name.
         */
        public static final String INTERNAL_CLASS_NAME = "ProjectStats";
    }

    fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy() {
        // Ends the construction phase in which the setters only store default values; proxyState
        // must already be set at this point, which needs realm$injectObjectContext to have read
        // the context prepared by newProxyInstance.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so a proxy already bound to a row is never rebound.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance fills just before construction and
        // clears just after, so the row is only available inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ProjectStatsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ProjectStats>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the exclude list decide what the setters do while
        // isUnderConstruction is true; newProxyInstance passes false and an empty list.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public Invoices realmGet$invoices() {
        // checkIfValid refuses access from another thread or to a closed Realm before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields null; otherwise the linked row index is wrapped in an Invoices proxy
        // with default values off and no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.invoicesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Invoices.class, proxyState.getRow$realm().getLink(columnInfo.invoicesIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$invoices(Invoices value) {
        // While the object is still being built, a value is stored only when default values are
        // accepted and the field is not excluded; JSON import excludes the fields it is about to
        // set itself.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("invoices")) {
                return;
            }
            // During construction an unmanaged Invoices is first copied into the Realm so the link
            // can point at a real row; the link is then written with the default flag set to true.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.invoicesIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.invoicesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Outside construction no copy is made: checkValidObject rejects an unmanaged value or one
        // from another Realm, so callers must pass null or a managed object of this Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears only this row's link column; the Invoices row it pointed to is left in
            // place.
            proxyState.getRow$realm().nullifyLink(columnInfo.invoicesIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.invoicesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public MileageFees realmGet$mileage_fees() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mileage_feesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MileageFees.class, proxyState.getRow$realm().getLink(columnInfo.mileage_feesIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$mileage_fees(MileageFees value) {
        // Same rules as realmSet$invoices: during construction an unmanaged MileageFees is copied
        // in, afterwards only managed objects of this Realm or null are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mileage_fees")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.mileage_feesIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.mileage_feesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mileage_feesIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.mileage_feesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public Fees realmGet$fees() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.feesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Fees.class, proxyState.getRow$realm().getLink(columnInfo.feesIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$fees(Fees value) {
        // Same construction and validation rules as the other two setters, for the Fees link
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("fees")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.feesIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.feesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.feesIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.feesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the class as three persisted link properties, each an OBJECT field naming its
        // target class; these names have to agree with the columns ProjectStatsColumnInfo looks
        // up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ProjectStats", 3, 0);
        builder.addPersistedLinkProperty("invoices", RealmFieldType.OBJECT, "Invoices");
        builder.addPersistedLinkProperty("mileage_fees", RealmFieldType.OBJECT, "MileageFees");
        builder.addPersistedLinkProperty("fees", RealmFieldType.OBJECT, "Fees");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the schema of an open Realm; the result carries the actual column indexes the
     * accessors then use.
     */
    public static ProjectStatsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProjectStatsColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    public static ProjectStats createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the keys present in the JSON so that createObjectInternal writes no default
        // value for them; the setters check this list while the new object is under construction.
        // The capacity of 3 matches the number of link fields.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("invoices")) {
            excludeFields.add("invoices");
        }
        if (json.has("mileage_fees")) {
            excludeFields.add("mileage_fees");
        }
        if (json.has("fees")) {
            excludeFields.add("fees");
        }
        // true accepts default values for every field not excluded, so a link key absent from the
        // JSON keeps whatever default the new object gets.
        ProjectStats obj = realm.createObjectInternal(ProjectStats.class, true, excludeFields);

        // The created object implements the accessor interface, so the setters below write
        // straight to its row.
        final fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) obj;
        // An explicit JSON null clears the link, and a nested object is created or updated by the
        // Invoices proxy with the same update flag and then linked. For example, {invoices: null,
        // fees: {...}} nulls invoices, builds a Fees row, and leaves mileage_fees at its default.
        if (json.has("invoices")) {
            if (json.isNull("invoices")) {
                objProxy.realmSet$invoices(null);
            } else {
                Invoices invoicesObj = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("invoices"), update);
                objProxy.realmSet$invoices(invoicesObj);
            }
        }
        if (json.has("mileage_fees")) {
            if (json.isNull("mileage_fees")) {
                objProxy.realmSet$mileage_fees(null);
            } else {
                MileageFees mileage_feesObj = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mileage_fees"), update);
                objProxy.realmSet$mileage_fees(mileage_feesObj);
            }
        }
        if (json.has("fees")) {
            if (json.isNull("fees")) {
                objProxy.realmSet$fees(null);
            } else {
                Fees feesObj = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fees"), update);
                objProxy.realmSet$fees(feesObj);
            }
        }
        return obj;
    }

    /**
     * Reads the stream into an unmanaged ProjectStats and copies it into the Realm only after
     * endObject, so a parse error anywhere in the object leaves no ProjectStats row behind.
     */
    public static ProjectStats createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final ProjectStats obj = new ProjectStats();
        final fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A nested object is read by the linked class's own stream method, which consumes that
            // whole value, so the loop resumes at the next key.
            if (name.equals("invoices")) {
                // A JSON null still has to be consumed with skipValue before the next nextName
                // call, or the reader would be out of step.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$invoices(null);
                } else {
                    Invoices invoicesObj = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$invoices(invoicesObj);
                }
            } else if (name.equals("mileage_fees")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mileage_fees(null);
                } else {
                    MileageFees mileage_feesObj = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$mileage_fees(mileage_feesObj);
                }
            } else if (name.equals("fees")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fees(null);
                } else {
                    Fees feesObj = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$fees(feesObj);
                }
            } else {
                // Unknown keys are skipped whole, nested objects and arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm writes the unmanaged graph and returns the managed ProjectStats that callers
        // receive.
        return realm.copyToRealm(obj);
    }

    private static fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from the schema of the given realm, so the proxy reads the indexes
        // of that file.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ProjectStats.class), false, Collections.<String>emptyList());
        fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy obj = new fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy();
        // Clearing straight after construction keeps this row from being picked up by a later
        // object built on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the Realm counterpart of object: one already managed by a Realm at the same path
     * comes back unchanged, one already copied in this pass comes from the cache, and anything
     * else is copied. The update flag is only forwarded to the linked classes.
     */
    public static ProjectStats copyOrUpdate(Realm realm, ProjectStatsColumnInfo columnInfo, ProjectStats object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects are tied to the thread of their Realm instance, so a managed object from
                // another thread's instance is refused before any of its data is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives here, so no copy
                // is made; a managed object from a different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (ProjectStats) realmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates one new row on every call that misses the cache, with no lookup of an existing row,
     * then fills the three links.
     */
    public static ProjectStats copy(Realm realm, ProjectStatsColumnInfo columnInfo, ProjectStats newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProjectStats) cachedRealmObject;
        }

        final fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) newObject;
        Table table = realm.getTable(ProjectStats.class);
        // The builder carries the import flags and is sized by maxColumnIndexValue; it only
        // creates the empty row here, since every column is a link set afterwards.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is built with default values off and finishes construction, so the setters
        // below run in their normal mode and need managed values, which the cache or copyOrUpdate
        // supply.
        fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Invoices invoicesObj = realmObjectSource.realmGet$invoices();
        // A null source link is written as an explicit null; a linked object already copied in
        // this pass is reused from the cache, otherwise the Invoices proxy copies it using its own
        // column info.
        if (invoicesObj == null) {
            realmObjectCopy.realmSet$invoices(null);
        } else {
            Invoices cacheinvoices = (Invoices) cache.get(invoicesObj);
            if (cacheinvoices != null) {
                realmObjectCopy.realmSet$invoices(cacheinvoices);
            } else {
                realmObjectCopy.realmSet$invoices(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.InvoicesColumnInfo) realm.getSchema().getColumnInfo(Invoices.class), invoicesObj, update, cache, flags));
            }
        }

        // Same three cases as for invoices: null, cached copy, or a fresh copy through the
        // MileageFees proxy.
        MileageFees mileage_feesObj = realmObjectSource.realmGet$mileage_fees();
        if (mileage_feesObj == null) {
            realmObjectCopy.realmSet$mileage_fees(null);
        } else {
            MileageFees cachemileage_fees = (MileageFees) cache.get(mileage_feesObj);
            if (cachemileage_fees != null) {
                realmObjectCopy.realmSet$mileage_fees(cachemileage_fees);
            } else {
                realmObjectCopy.realmSet$mileage_fees(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.MileageFeesColumnInfo) realm.getSchema().getColumnInfo(MileageFees.class), mileage_feesObj, update, cache, flags));
            }
        }

        // Same three cases again, through the Fees proxy.
        Fees feesObj = realmObjectSource.realmGet$fees();
        if (feesObj == null) {
            realmObjectCopy.realmSet$fees(null);
        } else {
            Fees cachefees = (Fees) cache.get(feesObj);
            if (cachefees != null) {
                realmObjectCopy.realmSet$fees(cachefees);
            } else {
                realmObjectCopy.realmSet$fees(fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.FeesColumnInfo) realm.getSchema().getColumnInfo(Fees.class), feesObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row and returns its row index without building a proxy. cache maps
     * each written model to its row index, so a linked object shared by several objects is written
     * once. An object already managed in a Realm at this path is not written; its existing row
     * index is returned.
     */
    public static long insert(Realm realm, ProjectStats object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(ProjectStats.class);
        // The raw native pointer is fetched once and reused by every nativeSetLink call below.
        long tableNativePtr = table.getNativePtr();
        ProjectStatsColumnInfo columnInfo = (ProjectStatsColumnInfo) realm.getSchema().getColumnInfo(ProjectStats.class);
        long rowIndex = OsObject.createRow(table);
        // Recorded before the links are followed, so a cache lookup made while handling the links
        // below already finds this row.
        cache.put(object, rowIndex);
        fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface objectProxy = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) object;

        Invoices invoicesObj = objectProxy.realmGet$invoices();
        // A null link is left untouched on the new row; a linked object is inserted through its
        // own proxy only when the cache has no row index for it yet.
        if (invoicesObj != null) {
            Long cacheinvoices = cache.get(invoicesObj);
            if (cacheinvoices == null) {
                cacheinvoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, invoicesObj, cache);
            }
            // The final false writes the link as a normal value rather than as a default.
            Table.nativeSetLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex, cacheinvoices, false);
        }

        MileageFees mileage_feesObj = objectProxy.realmGet$mileage_fees();
        if (mileage_feesObj != null) {
            Long cachemileage_fees = cache.get(mileage_feesObj);
            if (cachemileage_fees == null) {
                cachemileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, mileage_feesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex, cachemileage_fees, false);
        }

        Fees feesObj = objectProxy.realmGet$fees();
        if (feesObj != null) {
            Long cachefees = cache.get(feesObj);
            if (cachefees == null) {
                cachefees = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insert(realm, feesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.feesIndex, rowIndex, cachefees, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: objects already in the cache are skipped, managed objects of this
     * Realm only record their existing row index, and every other object gets a new row and its
     * links. For example, an iterator yielding the same unmanaged ProjectStats twice produces one
     * row, because the second visit finds it in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProjectStats.class);
        table.getNativePtr();
        ProjectStatsColumnInfo columnInfo = (ProjectStatsColumnInfo) realm.getSchema().getColumnInfo(ProjectStats.class);
        ProjectStats object = null;
        while (objects.hasNext()) {
            object = (ProjectStats) objects.next();
            // This check also skips objects that an earlier object in the same batch already wrote
            // through one of its links.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface objectProxy = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) object;

                Invoices invoicesObj = objectProxy.realmGet$invoices();
                if (invoicesObj != null) {
                    Long cacheinvoices = cache.get(invoicesObj);
                    if (cacheinvoices == null) {
                        cacheinvoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, invoicesObj, cache);
                    }
                    // Links here go through table.setLink on the Table object instead of the
                    // native-pointer call used by the single-object insert.
                    table.setLink(columnInfo.invoicesIndex, rowIndex, cacheinvoices, false);
                }

                MileageFees mileage_feesObj = objectProxy.realmGet$mileage_fees();
                if (mileage_feesObj != null) {
                    Long cachemileage_fees = cache.get(mileage_feesObj);
                    if (cachemileage_fees == null) {
                        cachemileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, mileage_feesObj, cache);
                    }
                    table.setLink(columnInfo.mileage_feesIndex, rowIndex, cachemileage_fees, false);
                }

                Fees feesObj = objectProxy.realmGet$fees();
                if (feesObj != null) {
                    Long cachefees = cache.get(feesObj);
                    if (cachefees == null) {
                        cachefees = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insert(realm, feesObj, cache);
                    }
                    table.setLink(columnInfo.feesIndex, rowIndex, cachefees, false);
                }

            }
        }
    }

    /**
     * Like insert, but a null link is written explicitly as null and linked objects go through
     * insertOrUpdate. No existing ProjectStats row is looked up, since the schema gives this class
     * only link properties and no primary key, so each unmanaged object still gets a new row.
     */
    public static long insertOrUpdate(Realm realm, ProjectStats object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(ProjectStats.class);
        long tableNativePtr = table.getNativePtr();
        ProjectStatsColumnInfo columnInfo = (ProjectStatsColumnInfo) realm.getSchema().getColumnInfo(ProjectStats.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface objectProxy = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) object;

        Invoices invoicesObj = objectProxy.realmGet$invoices();
        if (invoicesObj != null) {
            Long cacheinvoices = cache.get(invoicesObj);
            if (cacheinvoices == null) {
                cacheinvoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, invoicesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex, cacheinvoices, false);
        } else {
            // Clears the column explicitly, so the row's link always mirrors the object's null
            // field.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
        }

        MileageFees mileage_feesObj = objectProxy.realmGet$mileage_fees();
        if (mileage_feesObj != null) {
            Long cachemileage_fees = cache.get(mileage_feesObj);
            if (cachemileage_fees == null) {
                cachemileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, mileage_feesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex, cachemileage_fees, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex);
        }

        Fees feesObj = objectProxy.realmGet$fees();
        if (feesObj != null) {
            Long cachefees = cache.get(feesObj);
            if (cachefees == null) {
                cachefees = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insertOrUpdate(realm, feesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.feesIndex, rowIndex, cachefees, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.feesIndex, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-Realm rules as the batch insert
     * and explicit nulls for absent links.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProjectStats.class);
        long tableNativePtr = table.getNativePtr();
        ProjectStatsColumnInfo columnInfo = (ProjectStatsColumnInfo) realm.getSchema().getColumnInfo(ProjectStats.class);
        ProjectStats object = null;
        while (objects.hasNext()) {
            object = (ProjectStats) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface objectProxy = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) object;

                Invoices invoicesObj = objectProxy.realmGet$invoices();
                if (invoicesObj != null) {
                    Long cacheinvoices = cache.get(invoicesObj);
                    if (cacheinvoices == null) {
                        cacheinvoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, invoicesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex, cacheinvoices, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
                }

                MileageFees mileage_feesObj = objectProxy.realmGet$mileage_fees();
                if (mileage_feesObj != null) {
                    Long cachemileage_fees = cache.get(mileage_feesObj);
                    if (cachemileage_fees == null) {
                        cachemileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, mileage_feesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex, cachemileage_fees, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex);
                }

                Fees feesObj = objectProxy.realmGet$fees();
                if (feesObj != null) {
                    Long cachefees = cache.get(feesObj);
                    if (cachefees == null) {
                        cachefees = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insertOrUpdate(realm, feesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.feesIndex, rowIndex, cachefees, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.feesIndex, rowIndex);
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed ProjectStats and fills each link through the linked
     * class's createDetachedCopy at currentDepth + 1. The cache records each copy together with
     * the smallest depth it was reached at. Null input, or currentDepth above maxDepth such as 2
     * with maxDepth 1, returns null.
     */
    public static ProjectStats createDetachedCopy(ProjectStats realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProjectStats unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProjectStats();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a smaller depth already has at least as many levels
                // filled in, so it is returned as is.
                return (ProjectStats) cachedObject.object;
            } else {
                // Now reached at a smaller depth than before, for example depth 1 after depth 3:
                // the same copy object is kept so earlier references to it stay shared, its
                // minDepth is lowered, and its links are refilled below with more depth left.
                unmanagedObject = (ProjectStats) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxyInterface) realmObject;

        // Deep copy of invoices
        unmanagedCopy.realmSet$invoices(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createDetachedCopy(realmSource.realmGet$invoices(), currentDepth + 1, maxDepth, cache));

        // Deep copy of mileage_fees
        unmanagedCopy.realmSet$mileage_fees(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createDetachedCopy(realmSource.realmGet$mileage_fees(), currentDepth + 1, maxDepth, cache));

        // Deep copy of fees
        unmanagedCopy.realmSet$fees(fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.createDetachedCopy(realmSource.realmGet$fees(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object yields a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Links are shown only by class name or null, never by their contents, for example
        // ProjectStats = proxy[{invoices:Invoices},{mileage_fees:null},{fees:Fees}].
        StringBuilder stringBuilder = new StringBuilder("ProjectStats = proxy[");
        stringBuilder.append("{invoices:");
        stringBuilder.append(realmGet$invoices() != null ? "Invoices" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mileage_fees:");
        stringBuilder.append(realmGet$mileage_fees() != null ? "MileageFees" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fees:");
        stringBuilder.append(realmGet$fees() != null ? "Fees" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is the Realm file path, the table name and the row index, the same three values
        // equals compares, so two proxies of one row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: index 5 gives 5, while 4294967297, high word 1
        // and low word 1, gives 1 ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; a plain unmanaged ProjectStats
        // never is.
        if (o == null || getClass() != o.getClass()) return false;
        fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy aProjectStats = (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aProjectStats.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProjectStats.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name, so rows with the same index
        // in different files or tables stay distinct.
        if (proxyState.getRow$realm().getIndex() != aProjectStats.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
