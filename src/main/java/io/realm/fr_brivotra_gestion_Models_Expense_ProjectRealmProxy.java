/*
 * Maps the Project model onto rows of the "Project" table. Each instance reads and writes its
 * fields straight through a bound Row, finding columns through the indexes cached in
 * ProjectColumnInfo. Static helpers declare the expected schema, create or update rows from JSON
 * objects and streams, copy unmanaged object graphs into a Realm, bulk-insert them with or without
 * overwriting, and build detached unmanaged copies. Instance state lives in proxyState and
 * columnInfo, which realm$injectObjectContext fills from a thread-local context; the static paths
 * set that context, construct a proxy and then clear it. Linked Invoices, MileageFees and
 * ProjectStats objects are handed to the matching static methods of their own proxy classes, all
 * sharing one cache so each source object is written once and reference cycles end.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.Expense.Project;
import fr.brivotra.gestion.Models.ExpenseStats.Invoices;
import fr.brivotra.gestion.Models.ExpenseStats.MileageFees;
import fr.brivotra.gestion.Models.ExpenseStats.ProjectStats;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so code holding a Project reference reads and writes database columns.
 * Every realmGet$/realmSet$ accessor below works on the row held by proxyState rather than on Java
 * fields, so the object reflects the database as it is at the moment of each call.
 */
public class fr_brivotra_gestion_Models_Expense_ProjectRealmProxy extends Project
    implements RealmObjectProxy, fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface {

    /**
     * Holds the column position of each persisted property of the "Project" table, resolved once
     * by name from the schema, so accessors never look columns up by name. Copies are made through
     * copy(boolean) and the two-argument copy.
     */
    static final class ProjectColumnInfo extends ColumnInfo {
        /**
         * Each *Index field is a column position resolved from one schema; it is only meaningful
         * for rows of a table with that schema.
         */
        long id_projectIndex;
        long companyIndex;
        long create_timeIndex;
        long update_timeIndex;
        long nameIndex;
        long _invoicesIndex;
        long _mileage_feesIndex;
        long _statsIndex;
        /**
         * Passed to OsObjectBuilder in copy and update as the column bound for the values it
         * collects before writing a row.
         */
        long maxColumnIndexValue;

        ProjectColumnInfo(OsSchemaInfo schemaInfo) {
            // The argument reserves room for the eight column entries registered below; if a
            // persisted property is added or removed, this count must change with it.
            super(8);
            // The class name must match the one used in createExpectedObjectSchemaInfo and
            // getSimpleClassName, otherwise the lookup does not find this table's schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Project");
            // addColumnDetails records the Java field name and the internal column name (identical
            // here) against the column found in the schema, and returns that column's index for
            // the field.
            this.id_projectIndex = addColumnDetails("id_project", "id_project", objectSchemaInfo);
            this.companyIndex = addColumnDetails("company", "company", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.update_timeIndex = addColumnDetails("update_time", "update_time", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this._invoicesIndex = addColumnDetails("_invoices", "_invoices", objectSchemaInfo);
            this._mileage_feesIndex = addColumnDetails("_mileage_fees", "_mileage_fees", objectSchemaInfo);
            this._statsIndex = addColumnDetails("_stats", "_stats", objectSchemaInfo);
            // Read from the live schema rather than counted, so it follows the real table layout
            // even if that layout has more columns than this class registers.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The index fields are declared in this subclass,
         * so copy(src, this) fills them after the base constructor has run.
         */
        ProjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance with the requested mutability, leaving this one unchanged.
            return new ProjectColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume ProjectColumnInfo arguments; passing any other ColumnInfo subclass
            // throws ClassCastException.
            final ProjectColumnInfo src = (ProjectColumnInfo) rawSrc;
            final ProjectColumnInfo dst = (ProjectColumnInfo) rawDst;
            dst.id_projectIndex = src.id_projectIndex;
            dst.companyIndex = src.companyIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.update_timeIndex = src.update_timeIndex;
            dst.nameIndex = src.nameIndex;
            dst._invoicesIndex = src._invoicesIndex;
            dst._mileage_feesIndex = src._mileage_feesIndex;
            dst._statsIndex = src._statsIndex;
            // maxColumnIndexValue is copied along with the indexes so builders made from a copy
            // use the same column bound.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers; it describes the layout this
     * proxy expects, not the layout of any opened file.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences
     * them, so a proxy that has not been injected fails on first use.
     */
    private ProjectColumnInfo columnInfo;
    private ProxyState<Project> proxyState;

    fr_brivotra_gestion_Models_Expense_ProjectRealmProxy() {
        // proxyState must already be non-null here, or this line throws NullPointerException. It
        // is filled by realm$injectObjectContext from the thread-local context, which every `new`
        // of this proxy in this class sets right before constructing. Ending construction switches
        // the setters from their construction-time branch to their normal branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // An early return makes injection happen at most once, so a second call cannot rebind the
        // proxy to a different row.
        if (this.proxyState != null) {
            return;
        }

        // The context is a per-thread holder. newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject set it just before `new` and clear it afterwards, so each
        // proxy picks up the row meant for it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ProjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Project>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Read again by every setter while isUnderConstruction is true: when false,
        // construction-time writes are dropped so defaults from the model constructor never reach
        // the row. The exclude list names link fields that must be skipped even when defaults are
        // accepted.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id_project() {
        // The validity check on the owning Realm runs before each row access, so a stale proxy
        // fails here and not inside the native read.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit value; the cast keeps only the low 32 bits. A row written
        // through this proxy always fits, because every setter takes an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_projectIndex);
    }

    public void realmSet$id_project(int value) {
        // While the object is under construction, the row was already created with its primary
        // key, so any default the model constructor tries to assign is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key, it shouldn't be changed.
        proxyState.getRealm$realm().checkIfValid();
        // Once construction is done, any call throws, even one that passes the value the row
        // already holds.
        throw new RealmException("Primary key field 'id_project' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.companyIndex);
    }

    /**
     * company is a required int column. The schema built below marks it required and not primary
     * or indexed, so it has no null branch.
     */
    public void realmSet$company(int value) {
        if (proxyState.isUnderConstruction()) {
            // Construction-time writes are kept only when the context accepted default values;
            // newProxyInstance and the update lookups pass false, so defaults are dropped there.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the Table with an explicit row index rather than through the Row,
            // passing true as the trailing flag, as every construction-time write in this class
            // does.
            row.getTable().setLong(columnInfo.companyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the value goes straight to the bound row, so it is visible to later
        // reads of the same row.
        proxyState.getRow$realm().setLong(columnInfo.companyIndex, value);
    }

    public Date realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        // create_time is an optional column, so a stored null must be checked first; there is no
        // Date to return for it, and callers get null.
        if (proxyState.getRow$realm().isNull(columnInfo.create_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.create_timeIndex);
    }

    /**
     * Same two-phase rule as the other setters: while under construction, write only if defaults
     * are accepted; afterwards, check validity and write to the row.
     */
    public void realmSet$create_time(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null Date needs setNull because setDate needs a value; the column is declared
            // optional, so null is allowed.
            if (value == null) {
                row.getTable().setNull(columnInfo.create_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.create_timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Clears the column for null and returns at once, so setDate is never reached with a null
        // argument.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.create_timeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.create_timeIndex, value);
    }

    /**
     * Same null-first read as create_time; the two date columns are handled identically throughout
     * this class.
     */
    public Date realmGet$update_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.update_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.update_timeIndex);
    }

    /**
     * Mirrors realmSet$create_time for the update_time column, including the null branch in both
     * phases.
     */
    public void realmSet$update_time(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.update_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.update_timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.update_timeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.update_timeIndex, value);
    }

    /**
     * name is optional. The value is returned as the row gives it, with no separate null check,
     * unlike the date getters.
     */
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Null clears the column and any other value is written as is; an empty string is stored as an
     * empty string, not as null.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * To-one link: a null link returns null. Otherwise get() builds an Invoices proxy bound to the
     * linked row index, with defaults refused and no fields excluded, so each call returns a fresh
     * proxy of the same row.
     */
    public Invoices realmGet$_invoices() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._invoicesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Invoices.class, proxyState.getRow$realm().getLink(columnInfo._invoicesIndex), false, Collections.<String>emptyList());
    }

    /**
     * The link setters add two rules to the usual pattern: unmanaged values are first copied into
     * this Realm, and during construction a field named in the exclude list is left alone.
     */
    public void realmSet$_invoices(Invoices value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes every link field present in its JSON, so a
            // default linked object created by the model constructor is not written before the
            // JSON value replaces it.
            if (proxyState.getExcludeFields$realm().contains("_invoices")) {
                return;
            }
            // A link can only point to a managed row, so an unmanaged value is first copied in
            // with copyToRealm; the cast assumes this proxy belongs to a Realm and not to another
            // BaseRealm subclass.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._invoicesIndex);
            } else {
                // Checks that the value can be linked from this proxy's Realm before its row index
                // is read.
                proxyState.checkValidObject(value);
                // The stored link is the target's row index, read from the target proxy's own
                // state.
                row.getTable().setLink(columnInfo._invoicesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null removes the link rather than deleting the linked object; that
        // row stays in its own table.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._invoicesIndex);
        } else {
            proxyState.checkValidObject(value);
            // Unlike the construction branch, this branch has no copyToRealm step, so an unmanaged
            // value reaches checkValidObject as it is.
            proxyState.getRow$realm().setLink(columnInfo._invoicesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same link read as _invoices, against the MileageFees table and the _mileage_fees column.
     */
    public MileageFees realmGet$_mileage_fees() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._mileage_feesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MileageFees.class, proxyState.getRow$realm().getLink(columnInfo._mileage_feesIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$_invoices, with "_mileage_fees" as the name checked against the
     * exclude list.
     */
    public void realmSet$_mileage_fees(MileageFees value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_mileage_fees")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._mileage_feesIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo._mileage_feesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._mileage_feesIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo._mileage_feesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same link read as _invoices, returning a ProjectStats proxy bound to the linked row.
     */
    public ProjectStats realmGet$_stats() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._statsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ProjectStats.class, proxyState.getRow$realm().getLink(columnInfo._statsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$_invoices, with "_stats" as the name checked against the exclude
     * list.
     */
    public void realmSet$_stats(ProjectStats value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_stats")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._statsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo._statsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._statsIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo._statsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Declares the table as this proxy expects it: eight persisted properties and no computed
     * ones. The property order here need not match the column indexes, which ProjectColumnInfo
     * resolves by name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Project", 8, 0);
        // The three flags are primary key, indexed and required: id_project is all three, company
        // is required only, and the two dates and name are optional, which is why only they have
        // null branches in the setters.
        builder.addPersistedProperty("id_project", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("company", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("update_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        // Each link names its target class by internal name, so the Invoices, MileageFees and
        // ProjectStats schemas must be present in the same Realm.
        builder.addPersistedLinkProperty("_invoices", RealmFieldType.OBJECT, "Invoices");
        builder.addPersistedLinkProperty("_mileage_fees", RealmFieldType.OBJECT, "MileageFees");
        builder.addPersistedLinkProperty("_stats", RealmFieldType.OBJECT, "ProjectStats");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; callers get the same object each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh index cache from a live schema; the constructor throws if that schema has no
     * "Project" class.
     */
    public static ProjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProjectColumnInfo(schemaInfo);
    }

    /**
     * Must match the name used in the schema builder and in ProjectColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Project";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Project";
    }

    /**
     * Writes one JSON object into the Realm: with update set, an existing row with the same
     * id_project is reused; otherwise a new row is created. Only keys present in the JSON are
     * applied, so absent keys keep the row's current values or its defaults.
     */
    @SuppressWarnings("cast")
    public static Project createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity three matches the three link fields that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(3);
        fr_brivotra_gestion_Models_Expense_ProjectRealmProxy obj = null;
        if (update) {
            // The update lookup runs only when asked; with update false a row with the same key is
            // never searched for here.
            Table table = realm.getTable(Project.class);
            ProjectColumnInfo columnInfo = (ProjectColumnInfo) realm.getSchema().getColumnInfo(Project.class);
            long pkColumnIndex = columnInfo.id_projectIndex;
            long rowIndex = Table.NO_MATCH;
            // With org.json, isNull is true both for an explicit null and for a missing key, so
            // either case leaves rowIndex at NO_MATCH and falls through to creation.
            if (!json.isNull("id_project")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id_project"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the context to the found row with defaults refused. clear() runs in
                    // finally so a failed construction cannot leave this row in the context for
                    // the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Project.class), false, Collections.<String> emptyList());
                    obj = new io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Example: update true and JSON without
        // "id_project" gives NO_MATCH, obj stays null, and the missing-key check below throws.
        if (obj == null) {
            // Each link present in the JSON is excluded from construction-time defaults, since it
            // is set from the JSON further down.
            if (json.has("_invoices")) {
                excludeFields.add("_invoices");
            }
            if (json.has("_mileage_fees")) {
                excludeFields.add("_mileage_fees");
            }
            if (json.has("_stats")) {
                excludeFields.add("_stats");
            }
            if (json.has("id_project")) {
                // An explicit null key is passed on as null; what createObjectInternal does with
                // it for this required column is decided there.
                if (json.isNull("id_project")) {
                    obj = (io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy) realm.createObjectInternal(Project.class, null, true, excludeFields);
                } else {
                    // The key is read with getInt, so a JSON value outside int range cannot be
                    // stored as id_project.
                    obj = (io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy) realm.createObjectInternal(Project.class, json.getInt("id_project"), true, excludeFields);
                }
            } else {
                // A missing key always throws, whichever branch led here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_project'.");
            }
        }

        // The scalar keys below follow one rule: absent means unchanged, an explicit null either
        // clears the column or throws for the required company, and any other value is written
        // through the proxy's setter.
        if (json.has("company")) {
            if (json.isNull("company")) {
                // company is required, so an explicit null is rejected instead of being stored.
                throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
            } else {
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$company((int) json.getInt("company"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$create_time(null);
            } else {
                // A date may arrive as a string, parsed with JsonUtils.stringToDate, or as a
                // number read as milliseconds since the epoch; for example 1500 becomes a Date 1.5
                // seconds after the epoch.
                Object timestamp = json.get("create_time");
                if (timestamp instanceof String) {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$create_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$create_time(new Date(json.getLong("create_time")));
                }
            }
        }
        // Same string-or-number date handling as create_time.
        if (json.has("update_time")) {
            if (json.isNull("update_time")) {
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$update_time(null);
            } else {
                Object timestamp = json.get("update_time");
                if (timestamp instanceof String) {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$update_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$update_time(new Date(json.getLong("update_time")));
                }
            }
        }
        // getString returns the JSON value as text; null clears the column.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // A nested object is written first by the Invoices proxy with the same update flag. The
        // managed result is then linked, and since obj is already constructed, the setter's normal
        // branch applies.
        if (json.has("_invoices")) {
            if (json.isNull("_invoices")) {
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_invoices(null);
            } else {
                Invoices _invoicesObj = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_invoices"), update);
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_invoices(_invoicesObj);
            }
        }
        // Same nested handling as _invoices, through the MileageFees proxy.
        if (json.has("_mileage_fees")) {
            if (json.isNull("_mileage_fees")) {
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_mileage_fees(null);
            } else {
                MileageFees _mileage_feesObj = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_mileage_fees"), update);
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_mileage_fees(_mileage_feesObj);
            }
        }
        // Same nested handling, through the ProjectStats proxy.
        if (json.has("_stats")) {
            if (json.isNull("_stats")) {
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_stats(null);
            } else {
                ProjectStats _statsObj = fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_stats"), update);
                ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_stats(_statsObj);
            }
        }
        // Returns the managed proxy bound to the created or reused row.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a plain unmanaged Project, then copies it into the
     * Realm. Because obj is not a proxy, the realmSet$ calls set plain fields, so setting
     * id_project does not throw here.
     */
    @SuppressWarnings("cast")
    public static Project createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether "id_project" appeared, because the key can only be checked once the
        // whole object has been read.
        boolean jsonHasPrimaryKey = false;
        final Project obj = new Project();
        // The reader must be positioned at the start of an object; keys can arrive in any order,
        // since the loop dispatches on each name.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id_project")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader has moved past
                    // this value when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_project' to null.");
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$id_project((int) reader.nextInt());
                }
                // Set only after a successful read, since the null case has already thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("company")) {
                if (reader.peek() == JsonToken.NULL) {
                    // company is required, so a null is rejected just as in the JSONObject path.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$company((int) reader.nextInt());
                }
            } else if (name.equals("create_time")) {
                // Three token kinds are accepted: NULL clears the field, NUMBER is read as epoch
                // milliseconds, and anything else is read as a string and parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$create_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Values below zero are read and dropped, leaving the field as the model
                    // constructor set it. For example -5 is ignored, while 0 sets the epoch
                    // itself.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$create_time(new Date(timestamp));
                    }
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$create_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("update_time")) {
                // Same three-way token handling as create_time.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$update_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // The same lower bound applies: -1 and below are consumed but not stored.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$update_time(new Date(timestamp));
                    }
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$update_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("name")) {
                // A NULL token is skipped and stored as null; any other token is read with
                // nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("_invoices")) {
                // A nested object is read from the same reader by the Invoices proxy, which
                // consumes that object's tokens so this loop continues with the next key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_invoices(null);
                } else {
                    Invoices _invoicesObj = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createUsingJsonStream(realm, reader);
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_invoices(_invoicesObj);
                }
            } else if (name.equals("_mileage_fees")) {
                // Same nested reading as _invoices, through the MileageFees proxy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_mileage_fees(null);
                } else {
                    MileageFees _mileage_feesObj = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createUsingJsonStream(realm, reader);
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_mileage_fees(_mileage_feesObj);
                }
            } else if (name.equals("_stats")) {
                // Same nested reading, through the ProjectStats proxy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_stats(null);
                } else {
                    ProjectStats _statsObj = fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.createUsingJsonStream(realm, reader);
                    ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) obj).realmSet$_stats(_statsObj);
                }
            } else {
                // Unknown keys are skipped, value and all, so extra JSON properties do not stop
                // the import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader sits just after this object.
        reader.endObject();
        // The key check runs after endObject, so a JSON object without "id_project" is read to its
        // end before the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_project'.");
        }
        // The unmanaged object is copied in as a whole; the returned managed copy, not obj, is
        // what the caller should keep using.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy, using the same set, construct and clear sequence as
     * the other paths; here clear() is not in a finally block.
     */
    private static fr_brivotra_gestion_Models_Expense_ProjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false refuses construction-time defaults and the empty list excludes no fields, so
        // building the proxy writes nothing to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Project.class), false, Collections.<String>emptyList());
        io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy obj = new io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying one Project into a Realm. Objects already managed by a Realm on
     * another thread are rejected, and objects already in this file are returned as they are. A
     * hit in the cache returns the earlier result; with update set, a row whose id_project matches
     * is overwritten by update; everything else goes to copy.
     */
    public static Project copyOrUpdate(Realm realm, ProjectColumnInfo columnInfo, Project object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects are tied to the thread of their Realm instance, so crossing threads
            // is refused before any data is read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object from the same file needs no copying. One from another file falls
            // through and is copied like an unmanaged object.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already handled in this operation to their managed result,
        // so an object reached twice through links is written once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Project) cachedRealmObject;
        }
        Project realmObject = null;
        boolean canUpdate = update;
        // Only the update path searches by primary key; copy always creates a new row.
        if (canUpdate) {
            Table table = realm.getTable(Project.class);
            long pkColumnIndex = columnInfo.id_projectIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project());
            // No row with this key: canUpdate turns false and the object is copied as new, even
            // though update was requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    // The proxy for the existing row is cached before update runs, so links that
                    // lead back to this object resolve to it instead of recursing.
                    realmObject = new io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Picks update for a matched row and copy otherwise; copy still receives the caller's
        // update flag so linked objects are handled the same way.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object not yet in the cache: scalar columns, primary key included,
     * go through a builder in one write, then links are set one by one on the new proxy.
     */
    public static Project copy(Realm realm, ProjectColumnInfo columnInfo, Project newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cached source returns the proxy already made for it, so calling copy twice on one
        // object does not create two rows.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Project) cachedRealmObject;
        }

        fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) newObject;

        Table table = realm.getTable(Project.class);
        // The builder only collects values; no row exists until createNewObject is called below.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The primary key is among the collected values, so the row is created with its key
        // already in place.
        builder.addInteger(columnInfo.id_projectIndex, realmObjectSource.realmGet$id_project());
        builder.addInteger(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached right after the row exists and before the links are followed, so a link cycle
        // returning to newObject reuses this proxy.
        cache.put(newObject, realmObjectCopy);

        // Each link follows three cases: null clears it, a cached source reuses its managed copy,
        // and anything else is copied through the target's copyOrUpdate with the same update flag
        // and cache.
        Invoices _invoicesObj = realmObjectSource.realmGet$_invoices();
        if (_invoicesObj == null) {
            realmObjectCopy.realmSet$_invoices(null);
        } else {
            Invoices cache_invoices = (Invoices) cache.get(_invoicesObj);
            if (cache_invoices != null) {
                realmObjectCopy.realmSet$_invoices(cache_invoices);
            } else {
                realmObjectCopy.realmSet$_invoices(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.InvoicesColumnInfo) realm.getSchema().getColumnInfo(Invoices.class), _invoicesObj, update, cache, flags));
            }
        }

        // Same three-case handling as _invoices, for the MileageFees link.
        MileageFees _mileage_feesObj = realmObjectSource.realmGet$_mileage_fees();
        if (_mileage_feesObj == null) {
            realmObjectCopy.realmSet$_mileage_fees(null);
        } else {
            MileageFees cache_mileage_fees = (MileageFees) cache.get(_mileage_feesObj);
            if (cache_mileage_fees != null) {
                realmObjectCopy.realmSet$_mileage_fees(cache_mileage_fees);
            } else {
                realmObjectCopy.realmSet$_mileage_fees(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.MileageFeesColumnInfo) realm.getSchema().getColumnInfo(MileageFees.class), _mileage_feesObj, update, cache, flags));
            }
        }

        // Same three-case handling, for the ProjectStats link.
        ProjectStats _statsObj = realmObjectSource.realmGet$_stats();
        if (_statsObj == null) {
            realmObjectCopy.realmSet$_stats(null);
        } else {
            ProjectStats cache_stats = (ProjectStats) cache.get(_statsObj);
            if (cache_stats != null) {
                realmObjectCopy.realmSet$_stats(cache_stats);
            } else {
                realmObjectCopy.realmSet$_stats(fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.ProjectStatsColumnInfo) realm.getSchema().getColumnInfo(ProjectStats.class), _statsObj, update, cache, flags));
            }
        }

        // The returned proxy is bound to the new row and already holds every link.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight to native table calls without building proxies, and returns its
     * row index. An object already managed by this file is not written; its own row index is
     * returned.
     */
    public static long insert(Realm realm, Project object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are looked up per call; the bulk overload looks
        // them up once for all objects.
        Table table = realm.getTable(Project.class);
        long tableNativePtr = table.getNativePtr();
        ProjectColumnInfo columnInfo = (ProjectColumnInfo) realm.getSchema().getColumnInfo(Project.class);
        long pkColumnIndex = columnInfo.id_projectIndex;
        // realmGet$id_project returns an int, so autoboxing always yields a non-null Integer here
        // and the lookup always runs.
        Integer primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project();
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project()) : -1;
        if (rowIndex == -1) {
            // A key that is not yet in the table gets a new row created with that key.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project());
        } else {
            // A key already present makes insert throw; insertOrUpdate reuses that row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are written, so a link chain that comes back to
        // this object finds its row instead of inserting it again.
        cache.put(object, rowIndex);
        // company is always written. The optional columns below are written only when non-null, so
        // a null leaves the new row's column as it was created.
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$company(), false);
        Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        }
        Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        }
        String realmGet$name = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        // A linked object already in the cache reuses its row index; otherwise it is inserted
        // recursively into its own table, and that call returns its row index. A null link is left
        // unset.
        Invoices _invoicesObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_invoices();
        if (_invoicesObj != null) {
            Long cache_invoices = cache.get(_invoicesObj);
            if (cache_invoices == null) {
                cache_invoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, _invoicesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._invoicesIndex, rowIndex, cache_invoices, false);
        }

        // Same pattern as _invoices, through the MileageFees insert.
        MileageFees _mileage_feesObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_mileage_fees();
        if (_mileage_feesObj != null) {
            Long cache_mileage_fees = cache.get(_mileage_feesObj);
            if (cache_mileage_fees == null) {
                cache_mileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, _mileage_feesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._mileage_feesIndex, rowIndex, cache_mileage_fees, false);
        }

        // Same pattern, through the ProjectStats insert.
        ProjectStats _statsObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_stats();
        if (_statsObj != null) {
            Long cache_stats = cache.get(_statsObj);
            if (cache_stats == null) {
                cache_stats = fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insert(realm, _statsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
        }
        // The caller can use the returned index to link to this row.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the per-table lookups are done once, and each object is processed as in
     * the single-object form.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Project.class);
        long tableNativePtr = table.getNativePtr();
        ProjectColumnInfo columnInfo = (ProjectColumnInfo) realm.getSchema().getColumnInfo(Project.class);
        long pkColumnIndex = columnInfo.id_projectIndex;
        Project object = null;
        while (objects.hasNext()) {
            object = (Project) objects.next();
            // Objects already in the cache are skipped entirely, including those written earlier
            // as link targets, so each is written once per cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file has its existing row index cached and
                    // nothing written, so later links to it resolve.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Integer primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project();
                long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project()) : -1;
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project());
                } else {
                    // Any key already in the table throws, which ends the whole batch at that
                    // object; rows written before it stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before links, for the same cycle reason as in the single-object insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$company(), false);
                Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                }
                Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                }
                String realmGet$name = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }

                Invoices _invoicesObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_invoices();
                if (_invoicesObj != null) {
                    Long cache_invoices = cache.get(_invoicesObj);
                    if (cache_invoices == null) {
                        cache_invoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, _invoicesObj, cache);
                    }
                    // The links in this loop are set through table.setLink instead of the native
                    // call used by the single-object form; the values written are the same.
                    table.setLink(columnInfo._invoicesIndex, rowIndex, cache_invoices, false);
                }

                MileageFees _mileage_feesObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_mileage_fees();
                if (_mileage_feesObj != null) {
                    Long cache_mileage_fees = cache.get(_mileage_feesObj);
                    if (cache_mileage_fees == null) {
                        cache_mileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, _mileage_feesObj, cache);
                    }
                    table.setLink(columnInfo._mileage_feesIndex, rowIndex, cache_mileage_fees, false);
                }

                ProjectStats _statsObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_stats();
                if (_statsObj != null) {
                    Long cache_stats = cache.get(_statsObj);
                    if (cache_stats == null) {
                        cache_stats = fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insert(realm, _statsObj, cache);
                    }
                    table.setLink(columnInfo._statsIndex, rowIndex, cache_stats, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a row with the same id_project is reused and overwritten rather
     * than rejected. Null optional values and null links are written as nulls, so the row ends up
     * matching the object in every column this class knows.
     */
    public static long insertOrUpdate(Realm realm, Project object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Project.class);
        long tableNativePtr = table.getNativePtr();
        ProjectColumnInfo columnInfo = (ProjectColumnInfo) realm.getSchema().getColumnInfo(Project.class);
        long pkColumnIndex = columnInfo.id_projectIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project();
        // Always true, because the key is an autoboxed int; the search for an existing row
        // therefore always runs.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project());
        }
        // Only a missing key creates a row; a found row is overwritten in place, with no duplicate
        // error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project());
        }
        // Cached before links so cycles resolve to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$company(), false);
        Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        } else {
            // Unlike insert, a null explicitly clears the column. Example: a stored row has
            // create_time set and the object's create_time is null; after this call the row's
            // create_time is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
        }
        String realmGet$name = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // A null name clears any name already stored in the reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        // Linked objects go through insertOrUpdate, so they too overwrite rows with matching keys.
        // A null link removes any existing link from the reused row.
        Invoices _invoicesObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_invoices();
        if (_invoicesObj != null) {
            Long cache_invoices = cache.get(_invoicesObj);
            if (cache_invoices == null) {
                cache_invoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, _invoicesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._invoicesIndex, rowIndex, cache_invoices, false);
        } else {
            // Removes only the link; the row it pointed to stays in its table.
            Table.nativeNullifyLink(tableNativePtr, columnInfo._invoicesIndex, rowIndex);
        }

        // Same handling as _invoices, through the MileageFees insertOrUpdate.
        MileageFees _mileage_feesObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_mileage_fees();
        if (_mileage_feesObj != null) {
            Long cache_mileage_fees = cache.get(_mileage_feesObj);
            if (cache_mileage_fees == null) {
                cache_mileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, _mileage_feesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._mileage_feesIndex, rowIndex, cache_mileage_fees, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._mileage_feesIndex, rowIndex);
        }

        // Same handling, through the ProjectStats insertOrUpdate.
        ProjectStats _statsObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_stats();
        if (_statsObj != null) {
            Long cache_stats = cache.get(_statsObj);
            if (cache_stats == null) {
                cache_stats = fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insertOrUpdate(realm, _statsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
        }
        // Returns the index of the created or overwritten row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the per-table lookups are done once and each object not yet
     * cached is processed as in the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Project.class);
        long tableNativePtr = table.getNativePtr();
        ProjectColumnInfo columnInfo = (ProjectColumnInfo) realm.getSchema().getColumnInfo(Project.class);
        long pkColumnIndex = columnInfo.id_projectIndex;
        Project object = null;
        while (objects.hasNext()) {
            object = (Project) objects.next();
            // Skipping cached objects keeps each source written once, even when it also appears as
            // a link target of an earlier object.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file contributes only its row index to the cache.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project();
                if (primaryKeyValue != null) {
                    // The key is always present, so every object is first looked up by id_project.
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing key creates a new row; otherwise the found row is overwritten by
                    // the writes below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$id_project());
                }
                // Cached before links so a later link back to this object finds its row.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$company(), false);
                Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                } else {
                    // A null date clears the column of a reused row instead of keeping the old
                    // value.
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
                }
                Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
                }
                String realmGet$name = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    // Same clearing rule for name.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }

                // Linked objects are upserted with the same cache; a null link removes any link
                // already stored.
                Invoices _invoicesObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_invoices();
                if (_invoicesObj != null) {
                    Long cache_invoices = cache.get(_invoicesObj);
                    if (cache_invoices == null) {
                        cache_invoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, _invoicesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._invoicesIndex, rowIndex, cache_invoices, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._invoicesIndex, rowIndex);
                }

                // Same handling as _invoices, through the MileageFees insertOrUpdate.
                MileageFees _mileage_feesObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_mileage_fees();
                if (_mileage_feesObj != null) {
                    Long cache_mileage_fees = cache.get(_mileage_feesObj);
                    if (cache_mileage_fees == null) {
                        cache_mileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, _mileage_feesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._mileage_feesIndex, rowIndex, cache_mileage_fees, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._mileage_feesIndex, rowIndex);
                }

                // Same handling, through the ProjectStats insertOrUpdate.
                ProjectStats _statsObj = ((fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) object).realmGet$_stats();
                if (_statsObj != null) {
                    Long cache_stats = cache.get(_statsObj);
                    if (cache_stats == null) {
                        cache_stats = fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insertOrUpdate(realm, _statsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth. The cache maps
     * each source to its copy and the shallowest depth at which it was filled, so shared
     * references yield one copy and cycles end.
     */
    public static Project createDetachedCopy(Project realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth the result is null, so links past the limit come out null. Example:
        // maxDepth 0 copies this object's columns, but each link call runs at depth 1 > 0 and
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Project unmanagedObject;
        // First visit: a new unmanaged Project is cached with the current depth before its fields
        // are filled, so cycles that come back to it get this same instance.
        if (cachedObject == null) {
            unmanagedObject = new Project();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A visit at the same or a greater depth than before cannot reach further down the
                // graph, so the earlier copy is returned unchanged.
                return (Project) cachedObject.object;
            }
            // A shallower visit refills the same instance so links that were cut off before can
            // now go deeper. Example: first seen at depth 2 with maxDepth 2, so its links were
            // null; seen again at depth 1, its links are copied at depth 2.
            unmanagedObject = (Project) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) realmObject;
        // The target is a plain Project, so these setters assign fields; setting id_project does
        // not throw as it does on a proxy.
        unmanagedCopy.realmSet$id_project(realmSource.realmGet$id_project());
        unmanagedCopy.realmSet$company(realmSource.realmGet$company());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$update_time(realmSource.realmGet$update_time());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of _invoices
        unmanagedCopy.realmSet$_invoices(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createDetachedCopy(realmSource.realmGet$_invoices(), currentDepth + 1, maxDepth, cache));

        // Deep copy of _mileage_fees
        unmanagedCopy.realmSet$_mileage_fees(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createDetachedCopy(realmSource.realmGet$_mileage_fees(), currentDepth + 1, maxDepth, cache));

        // Deep copy of _stats
        unmanagedCopy.realmSet$_stats(fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.createDetachedCopy(realmSource.realmGet$_stats(), currentDepth + 1, maxDepth, cache));

        // Scalar fields are copied and each link is copied one level deeper through its own
        // proxy's createDetachedCopy with the shared cache.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row, which realmObject is already bound to, with every column of
     * newObject: scalars and links are collected into one builder and written in a single
     * updateExistingObject call.
     */
    static Project update(Realm realm, ProjectColumnInfo columnInfo, Project realmObject, Project newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) realmObject;
        fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Expense_ProjectRealmProxyInterface) newObject;
        Table table = realm.getTable(Project.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The primary key is included among the collected values; it equals the key found in
        // copyOrUpdate, since that is how this row was chosen.
        builder.addInteger(columnInfo.id_projectIndex, realmObjectSource.realmGet$id_project());
        builder.addInteger(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());

        // Links follow three cases: null stores a null link, a cached source reuses its managed
        // copy, and anything else is copied through the target's copyOrUpdate with update fixed to
        // true, so linked objects with existing keys are overwritten too.
        Invoices _invoicesObj = realmObjectSource.realmGet$_invoices();
        if (_invoicesObj == null) {
            builder.addNull(columnInfo._invoicesIndex);
        } else {
            Invoices cache_invoices = (Invoices) cache.get(_invoicesObj);
            if (cache_invoices != null) {
                builder.addObject(columnInfo._invoicesIndex, cache_invoices);
            } else {
                builder.addObject(columnInfo._invoicesIndex, fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.InvoicesColumnInfo) realm.getSchema().getColumnInfo(Invoices.class), _invoicesObj, true, cache, flags));
            }
        }

        // Same three-case handling as _invoices, for the MileageFees link.
        MileageFees _mileage_feesObj = realmObjectSource.realmGet$_mileage_fees();
        if (_mileage_feesObj == null) {
            builder.addNull(columnInfo._mileage_feesIndex);
        } else {
            MileageFees cache_mileage_fees = (MileageFees) cache.get(_mileage_feesObj);
            if (cache_mileage_fees != null) {
                builder.addObject(columnInfo._mileage_feesIndex, cache_mileage_fees);
            } else {
                builder.addObject(columnInfo._mileage_feesIndex, fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.MileageFeesColumnInfo) realm.getSchema().getColumnInfo(MileageFees.class), _mileage_feesObj, true, cache, flags));
            }
        }

        // Same three-case handling, for the ProjectStats link.
        ProjectStats _statsObj = realmObjectSource.realmGet$_stats();
        if (_statsObj == null) {
            builder.addNull(columnInfo._statsIndex);
        } else {
            ProjectStats cache_stats = (ProjectStats) cache.get(_statsObj);
            if (cache_stats != null) {
                builder.addObject(columnInfo._statsIndex, cache_stats);
            } else {
                builder.addObject(columnInfo._statsIndex, fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.ProjectStatsColumnInfo) realm.getSchema().getColumnInfo(ProjectStats.class), _statsObj, true, cache, flags));
            }
        }

        // Nothing reaches the row before this call; all scalar and link values are applied
        // together.
        builder.updateExistingObject();
        // Returns the proxy created in copyOrUpdate, which is already bound to the updated row.
        return realmObject;
    }

    /**
     * Describes the row's current values. Linked objects appear only as their class name or
     * "null", so printing never follows links and cannot loop on a cycle.
     */
    @Override
    public String toString() {
        // A proxy whose row or Realm is no longer usable prints a fixed text instead of reading
        // columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Project = proxy[");
        stringBuilder.append("{id_project:");
        stringBuilder.append(realmGet$id_project());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(realmGet$company());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_time:");
        // Optional columns print "null" when unset.
        stringBuilder.append(realmGet$create_time() != null ? realmGet$create_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{update_time:");
        stringBuilder.append(realmGet$update_time() != null ? realmGet$update_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_invoices:");
        // Only the presence of the link is shown, not the linked object's fields.
        stringBuilder.append(realmGet$_invoices() != null ? "Invoices" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_mileage_fees:");
        stringBuilder.append(realmGet$_mileage_fees() != null ? "MileageFees" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_stats:");
        stringBuilder.append(realmGet$_stats() != null ? "ProjectStats" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives library code access to the bound Realm and row; it is null until
        // realm$injectObjectContext has run.
        return proxyState;
    }

    /**
     * Built from the Realm file path, table name and row index, so distinct proxies of the same
     * row hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines the parts with the usual 17/31 scheme. The row index is folded to 32 bits by
        // XORing its high and low halves; for row 5 that contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, Realm file path, table name and row index, even
     * if they are separate instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain unmanaged Project never equals a proxy, even one
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        fr_brivotra_gestion_Models_Expense_ProjectRealmProxy aProject = (fr_brivotra_gestion_Models_Expense_ProjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aProject.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, while null and non-null
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after file and table, since an index only identifies a
        // row within one table of one file.
        if (proxyState.getRow$realm().getIndex() != aProject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
