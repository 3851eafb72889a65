/*
 * Maps the Connection model onto a Realm table row of twelve columns, keyed by the nullable string
 * primary key id_connection, and moves data between that row, plain Connection objects and JSON.
 * Creating methods such as newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject fill a
 * thread-local object context just before constructing a proxy. realm$injectObjectContext reads
 * that context into a ConnectionColumnInfo and a ProxyState, and every realmGet$/realmSet$
 * accessor then uses them to reach the row. The static helpers copy, update, insert,
 * insertOrUpdate and createDetachedCopy each take a cache map, so an object met twice in one pass
 * maps to a single row or a single copy. The twelve fields are listed again in the schema builder,
 * the column info, the object builders, the native writes and toString, and all of these lists
 * must stay in step.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Connection whose accessors read and write a database row instead of the inherited
 * fields. Instances are built only while the thread's object context is set. Two proxies compare
 * equal when they share the Realm path, table name and row index.
 */
@SuppressWarnings("all")
public class fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy extends fr.brivotra.gestion.Models.Finance.Connection
    implements RealmObjectProxy, fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface {

    /**
     * Holds the column index of each Connection property, looked up in the schema of the opened
     * file, so accessors never assume fixed column positions.
     */
    static final class ConnectionColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. Every primary key lookup in this class searches this column.
         */
        long id_connectionIndex;
        long id_organisationIndex;
        long id_iswigobot_serviceIndex;
        long create_timeIndex;
        long update_timeIndex;
        long login_unencryptedIndex;
        long login_hashIndex;
        long providerIndex;
        long last_synchronized_timeIndex;
        long last_synchronized_errorIndex;
        long nb_synchronized_errorIndex;
        long notification_error_timeIndex;
        /**
         * Highest column index reported by the object schema. copy and update pass it to each
         * OsObjectBuilder they create.
         */
        long maxColumnIndexValue;

        /**
         * Looks up each property of the "Connection" object schema by name. The two name arguments
         * are identical for all twelve properties. The 12 given to super equals the number of
         * addColumnDetails calls, so adding a column means changing both.
         */
        ConnectionColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Connection");
            this.id_connectionIndex = addColumnDetails("id_connection", "id_connection", objectSchemaInfo);
            this.id_organisationIndex = addColumnDetails("id_organisation", "id_organisation", objectSchemaInfo);
            this.id_iswigobot_serviceIndex = addColumnDetails("id_iswigobot_service", "id_iswigobot_service", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.update_timeIndex = addColumnDetails("update_time", "update_time", objectSchemaInfo);
            this.login_unencryptedIndex = addColumnDetails("login_unencrypted", "login_unencrypted", objectSchemaInfo);
            this.login_hashIndex = addColumnDetails("login_hash", "login_hash", objectSchemaInfo);
            this.providerIndex = addColumnDetails("provider", "provider", objectSchemaInfo);
            this.last_synchronized_timeIndex = addColumnDetails("last_synchronized_time", "last_synchronized_time", objectSchemaInfo);
            this.last_synchronized_errorIndex = addColumnDetails("last_synchronized_error", "last_synchronized_error", objectSchemaInfo);
            this.nb_synchronized_errorIndex = addColumnDetails("nb_synchronized_error", "nb_synchronized_error", objectSchemaInfo);
            this.notification_error_timeIndex = addColumnDetails("notification_error_time", "notification_error_time", objectSchemaInfo);
            // Read only after all twelve columns are registered, from the same object schema.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). super records the mutable flag, then copy(src, this) duplicates
         * all thirteen index fields from src.
         */
        ConnectionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new ConnectionColumnInfo with the same indexes and the requested mutable flag,
         * built through the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ConnectionColumnInfo(this, mutable);
        }

        /**
         * Copies field by field. Both arguments must really be ConnectionColumnInfo, or the casts
         * throw ClassCastException. A field left out here would stay at its Java default of 0 in
         * the copy and point at column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ConnectionColumnInfo src = (ConnectionColumnInfo) rawSrc;
            final ConnectionColumnInfo dst = (ConnectionColumnInfo) rawDst;
            dst.id_connectionIndex = src.id_connectionIndex;
            dst.id_organisationIndex = src.id_organisationIndex;
            dst.id_iswigobot_serviceIndex = src.id_iswigobot_serviceIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.update_timeIndex = src.update_timeIndex;
            dst.login_unencryptedIndex = src.login_unencryptedIndex;
            dst.login_hashIndex = src.login_hashIndex;
            dst.providerIndex = src.providerIndex;
            dst.last_synchronized_timeIndex = src.last_synchronized_timeIndex;
            dst.last_synchronized_errorIndex = src.last_synchronized_errorIndex;
            dst.nb_synchronized_errorIndex = src.nb_synchronized_errorIndex;
            dst.notification_error_timeIndex = src.notification_error_timeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once, when the class is initialised, by createExpectedObjectSchemaInfo, and shared
     * through getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes copied from the object context in realm$injectObjectContext. Every accessor
     * indexes the row with these values.
     */
    private ConnectionColumnInfo columnInfo;
    /**
     * Ties the proxy to its Realm and Row and carries the under-construction flag that the setters
     * test. It stays null until realm$injectObjectContext assigns it.
     */
    private ProxyState<fr.brivotra.gestion.Models.Finance.Connection> proxyState;

    /**
     * proxyState has no field initializer, so a value assigned earlier in construction by
     * realm$injectObjectContext is kept. If nothing has assigned it by the time this body runs,
     * this line throws NullPointerException. After this call, setters stop taking the
     * construction-time path and write to the row directly.
     */
    fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Builds the proxy's state from the thread-local context set by the creating method. The null
     * check makes any later call a no-op, so the first context read is the one kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read at this point, so it must still be set. The creators in this class
        // clear it right after the constructor returns.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ConnectionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<fr.brivotra.gestion.Models.Finance.Connection>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write their value or drop
        // it. Contexts set in this class pass false when wrapping a row that already exists.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Every context set in this class passes an empty exclusion list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before each read and write in this class, so the row is reached only
     * through a Realm that passes its checks. The String comes straight from the row cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$id_connection() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.id_connectionIndex);
    }

    /**
     * While under construction the call returns at once and touches nothing. Afterwards it runs
     * the Realm validity check, which can throw first, and then always throws RealmException,
     * because the guarding condition is the constant true.
     */
    public void realmSet$id_connection(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once an object is managed.
        if ((true)) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id_connection' cannot be changed after object was created.");
        }
    }

    /**
     * The column stores 64 bits and the cast keeps only the low 32. For example, 4294967301 is
     * read back as 5.
     */
    @SuppressWarnings("cast")
    public int realmGet$id_organisation() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_organisationIndex);
    }

    /**
     * Three paths. Under construction with defaults rejected, the value is dropped. Under
     * construction with defaults accepted, it goes through the table by column and row index with
     * the trailing flag set to true. Otherwise checkIfValid runs and the value is written to the
     * row. Widening int to long loses nothing.
     */
    public void realmSet$id_organisation(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level setter addresses the cell by column and row index, so the row's
            // index is taken from the Row held in proxyState.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.id_organisationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_organisationIndex, (long) value);
    }

    /**
     * Same narrowing as id_organisation: only the low 32 bits of the stored long are returned.
     */
    @SuppressWarnings("cast")
    public int realmGet$id_iswigobot_service() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_iswigobot_serviceIndex);
    }

    /**
     * Same three paths as realmSet$id_organisation, applied to the id_iswigobot_service column.
     */
    public void realmSet$id_iswigobot_service(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.id_iswigobot_serviceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_iswigobot_serviceIndex, (long) value);
    }

    /**
     * A null cell returns null instead of being read as a date. Any other cell is read as a Date.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.create_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.create_timeIndex);
    }

    /**
     * The column is nullable, so null goes through setNull on both paths. Under construction the
     * table-level call takes the row index, and after construction the row setter is used. With
     * defaults rejected, nothing is written.
     */
    public void realmSet$create_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.create_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.create_timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.create_timeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.create_timeIndex, value);
        }
    }

    /**
     * Returns null for a null cell and the stored Date otherwise, as realmGet$create_time does.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$update_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.update_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.update_timeIndex);
    }

    /**
     * Same branching as realmSet$create_time: drop, table-level write with the trailing flag, or
     * row write after checkIfValid, with null sent to setNull.
     */
    public void realmSet$update_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
        } else {
            proxyState.getRow$realm().setDate(columnInfo.update_timeIndex, value);
        }
    }

    /**
     * Returns the string held in the login_unencrypted column of the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$login_unencrypted() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.login_unencryptedIndex);
    }

    /**
     * The string column is nullable. Null is written with setNull and any other value with
     * setString, on both the construction path and the managed path.
     */
    public void realmSet$login_unencrypted(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.login_unencryptedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.login_unencryptedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.login_unencryptedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.login_unencryptedIndex, value);
        }
    }

    /**
     * Returns the string held in the login_hash column of the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$login_hash() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.login_hashIndex);
    }

    /**
     * Same pattern as realmSet$login_unencrypted, applied to the login_hash column.
     */
    public void realmSet$login_hash(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.login_hashIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.login_hashIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.login_hashIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.login_hashIndex, value);
        }
    }

    /**
     * Returns the string held in the provider column of the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$provider() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.providerIndex);
    }

    /**
     * Null clears the provider cell through setNull, and other values are stored with setString.
     * During construction the value is written only if defaults are accepted.
     */
    public void realmSet$provider(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.providerIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.providerIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.providerIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.providerIndex, value);
        }
    }

    /**
     * Returns null for a null cell and the stored Date otherwise.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$last_synchronized_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.last_synchronized_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.last_synchronized_timeIndex);
    }

    /**
     * Writes a date or a null through the same three paths as the other date setters.
     */
    public void realmSet$last_synchronized_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_synchronized_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.last_synchronized_timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_synchronized_timeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.last_synchronized_timeIndex, value);
        }
    }

    /**
     * Returns the string held in the last_synchronized_error column of the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$last_synchronized_error() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.last_synchronized_errorIndex);
    }

    /**
     * Null clears the cell, and other strings are stored as given. Construction-time calls are
     * written only when defaults are accepted.
     */
    public void realmSet$last_synchronized_error(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_synchronized_errorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.last_synchronized_errorIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_synchronized_errorIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.last_synchronized_errorIndex, value);
        }
    }

    /**
     * The stored long is narrowed to int, so values outside the int range wrap around. For
     * example, 2147483648 is read back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$nb_synchronized_error() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.nb_synchronized_errorIndex);
    }

    /**
     * Same three paths as the other integer setters. This column is required, so no null case
     * exists.
     */
    public void realmSet$nb_synchronized_error(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.nb_synchronized_errorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.nb_synchronized_errorIndex, (long) value);
    }

    /**
     * A null cell returns null, and any other cell is read as a Date.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$notification_error_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.notification_error_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.notification_error_timeIndex);
    }

    /**
     * Writes a date or a null through the same three paths as the other date setters.
     */
    public void realmSet$notification_error_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notification_error_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.notification_error_timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notification_error_timeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.notification_error_timeIndex, value);
        }
    }

    /**
     * Describes the expected "Connection" class: 12 persisted properties and 0 computed ones. Each
     * property is added with its type and three flags: primary key, indexed and required. The
     * names and their count must match ConnectionColumnInfo and getSimpleClassName.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Connection", 12, 0);
        // The primary key is indexed and not required. A null key is therefore allowed, which is
        // why every lookup below switches to a null search when the key is null.
        builder.addPersistedProperty("id_connection", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        // The three INTEGER properties are the only required ones. This is why the JSON readers
        // reject null for id_organisation, id_iswigobot_service and nb_synchronized_error.
        builder.addPersistedProperty("id_organisation", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("id_iswigobot_service", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("update_time", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("login_unencrypted", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("login_hash", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("provider", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("last_synchronized_time", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("last_synchronized_error", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("nb_synchronized_error", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("notification_error_time", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class was initialised.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column index map for the given schema. Each call resolves the indexes again.
     */
    public static ConnectionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ConnectionColumnInfo(schemaInfo);
    }

    /**
     * The name here must match the one used in the schema builder and in ConnectionColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Connection";
    }

    /**
     * Exposes the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Connection";
    }

    /**
     * With update set, the JSON key is looked up in the table and a matching row is wrapped
     * without writing construction defaults. If there is no match, or update is false, a new
     * object is created with the key from the JSON. After that, only keys present in the JSON are
     * written, so absent keys keep the row's current or initial value. For example,
     * {"id_connection":"a","provider":null} with update set and an existing row "a" clears
     * provider and leaves the other eleven columns as they were.
     */
    public static fr.brivotra.gestion.Models.Finance.Connection createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The empty list means no field is excluded when objects are created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        fr.brivotra.gestion.Models.Finance.Connection obj = null;
        if (update) {
            Table table = realm.getTable(fr.brivotra.gestion.Models.Finance.Connection.class);
            ConnectionColumnInfo columnInfo = (ConnectionColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Connection.class);
            long pkColumnIndex = columnInfo.id_connectionIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. With update set and no
            // id_connection key, the search therefore looks for the row whose key is null.
            if (json.isNull("id_connection")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id_connection"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are rejected (false), so the Connection constructor cannot
                    // overwrite the existing row's values. The finally block clears the context
                    // even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Connection.class), false, Collections.<String> emptyList());
                    obj = new io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // This check is reached only when no row was found, so a missing key fails here. With
            // update set, a missing key may already have matched a null-key row above.
            if (!json.has("id_connection")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_connection'.");
            }
            if (json.isNull("id_connection")) {
                // A JSON null key creates a row whose primary key is null. The true argument lets
                // values assigned during construction be written as defaults.
                obj = (io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy) realm.createObjectInternal(fr.brivotra.gestion.Models.Finance.Connection.class, null, true, excludeFields);
            } else {
                obj = (io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy) realm.createObjectInternal(fr.brivotra.gestion.Models.Finance.Connection.class, json.getString("id_connection"), true, excludeFields);
            }
        }

        final fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface) obj;
        // By the time a null in a required integer is rejected, the object has already been found
        // or created. The IllegalArgumentException is thrown after that step, and any fields set
        // earlier are already written.
        if (json.has("id_organisation")) {
            if (json.isNull("id_organisation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_organisation' to null.");
            } else {
                objProxy.realmSet$id_organisation((int) json.getInt("id_organisation"));
            }
        }
        if (json.has("id_iswigobot_service")) {
            if (json.isNull("id_iswigobot_service")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_iswigobot_service' to null.");
            } else {
                objProxy.realmSet$id_iswigobot_service((int) json.getInt("id_iswigobot_service"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                objProxy.realmSet$create_time(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number,
                // read by getLong and used as milliseconds for the Date constructor.
                Object timestamp = json.get("create_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$create_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$create_time(new Date(json.getLong("create_time")));
                }
            }
        }
        if (json.has("update_time")) {
            if (json.isNull("update_time")) {
                objProxy.realmSet$update_time(null);
            } else {
                Object timestamp = json.get("update_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$update_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$update_time(new Date(json.getLong("update_time")));
                }
            }
        }
        // A JSON null clears the column. A present value is read with getString and stored.
        if (json.has("login_unencrypted")) {
            if (json.isNull("login_unencrypted")) {
                objProxy.realmSet$login_unencrypted(null);
            } else {
                objProxy.realmSet$login_unencrypted((java.lang.String) json.getString("login_unencrypted"));
            }
        }
        if (json.has("login_hash")) {
            if (json.isNull("login_hash")) {
                objProxy.realmSet$login_hash(null);
            } else {
                objProxy.realmSet$login_hash((java.lang.String) json.getString("login_hash"));
            }
        }
        if (json.has("provider")) {
            if (json.isNull("provider")) {
                objProxy.realmSet$provider(null);
            } else {
                objProxy.realmSet$provider((java.lang.String) json.getString("provider"));
            }
        }
        if (json.has("last_synchronized_time")) {
            if (json.isNull("last_synchronized_time")) {
                objProxy.realmSet$last_synchronized_time(null);
            } else {
                Object timestamp = json.get("last_synchronized_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$last_synchronized_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$last_synchronized_time(new Date(json.getLong("last_synchronized_time")));
                }
            }
        }
        if (json.has("last_synchronized_error")) {
            if (json.isNull("last_synchronized_error")) {
                objProxy.realmSet$last_synchronized_error(null);
            } else {
                objProxy.realmSet$last_synchronized_error((java.lang.String) json.getString("last_synchronized_error"));
            }
        }
        // Same rule as id_organisation: the key may be absent, but an explicit null throws.
        if (json.has("nb_synchronized_error")) {
            if (json.isNull("nb_synchronized_error")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nb_synchronized_error' to null.");
            } else {
                objProxy.realmSet$nb_synchronized_error((int) json.getInt("nb_synchronized_error"));
            }
        }
        if (json.has("notification_error_time")) {
            if (json.isNull("notification_error_time")) {
                objProxy.realmSet$notification_error_time(null);
            } else {
                Object timestamp = json.get("notification_error_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$notification_error_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$notification_error_time(new Date(json.getLong("notification_error_time")));
                }
            }
        }
        // The result is always a managed proxy, either wrapping the existing row or a newly
        // created one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain Connection, then copies it into the
     * Realm. Keys may come in any order, and unknown keys are skipped. The primary key must appear
     * even if its value is null.
     */
    @SuppressWarnings("cast")
    public static fr.brivotra.gestion.Models.Finance.Connection createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The object is unmanaged, so the setters below fill ordinary fields. No row exists until
        // copyToRealm at the end.
        final fr.brivotra.gestion.Models.Finance.Connection obj = new fr.brivotra.gestion.Models.Finance.Connection();
        final fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The flag is set for both a string key and a null key. Only a complete absence of
            // id_connection fails the check after the loop.
            if (name.equals("id_connection")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id_connection((java.lang.String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    objProxy.realmSet$id_connection(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("id_organisation")) {
                // The null is consumed before the IllegalArgumentException is thrown. The
                // exception stops the whole read, and nothing has been written to the Realm yet.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_organisation' to null.");
                } else {
                    objProxy.realmSet$id_organisation((int) reader.nextInt());
                }
            } else if (name.equals("id_iswigobot_service")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_iswigobot_service' to null.");
                } else {
                    objProxy.realmSet$id_iswigobot_service((int) reader.nextInt());
                }
            } else if (name.equals("create_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$create_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$create_time(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed
                    // by JsonUtils.stringToDate.
                    objProxy.realmSet$create_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("update_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$update_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$update_time(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$update_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("login_unencrypted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$login_unencrypted((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$login_unencrypted(null);
                }
            } else if (name.equals("login_hash")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$login_hash((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$login_hash(null);
                }
            } else if (name.equals("provider")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$provider((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$provider(null);
                }
            } else if (name.equals("last_synchronized_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$last_synchronized_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$last_synchronized_time(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$last_synchronized_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("last_synchronized_error")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$last_synchronized_error((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$last_synchronized_error(null);
                }
            } else if (name.equals("nb_synchronized_error")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nb_synchronized_error' to null.");
                } else {
                    objProxy.realmSet$nb_synchronized_error((int) reader.nextInt());
                }
            } else if (name.equals("notification_error_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notification_error_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$notification_error_time(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$notification_error_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unrecognised names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object has been read, so the key may appear anywhere
        // in it.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_connection'.");
        }
        // The fields gathered above become a managed object only here, and the managed copy is
        // returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context is set just before construction, with defaults
     * rejected, so the constructor cannot write into the row, and it is cleared straight after.
     */
    private static io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Connection.class), false, Collections.<String> emptyList());
        io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy obj = new io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * An object already managed by this Realm file is returned unchanged. An object from a Realm
     * on another thread is rejected. Otherwise the cache is consulted, and with update set a row
     * with the same primary key is looked for. If a row is found, its values are overwritten by
     * update; if not, copy creates a new row.
     */
    public static fr.brivotra.gestion.Models.Finance.Connection copyOrUpdate(Realm realm, ConnectionColumnInfo columnInfo, fr.brivotra.gestion.Models.Finance.Connection object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An unmanaged Connection, or a proxy whose Realm is null, skips this block and is
            // copied.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a different file on the same thread falls through and is
                // copied into this Realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so a source already handled in this pass
        // returns the proxy made for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (fr.brivotra.gestion.Models.Finance.Connection) cachedRealmObject;
        }

        fr.brivotra.gestion.Models.Finance.Connection realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(fr.brivotra.gestion.Models.Finance.Connection.class);
            long pkColumnIndex = columnInfo.id_connectionIndex;
            String value = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface) object).realmGet$id_connection();
            long rowIndex = Table.NO_MATCH;
            // A null key matches the first row whose key is null, in line with the nullable
            // primary key in the schema.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // With no matching row, the call falls back to copy, which creates a new row. The
            // original update flag is still passed to it.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped with defaults rejected, and the source is mapped to
                    // the new proxy in the cache before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all twelve values of newObject and returns a proxy for it. A source
     * already in the cache returns its earlier proxy, so it is not inserted twice.
     */
    public static fr.brivotra.gestion.Models.Finance.Connection copy(Realm realm, ConnectionColumnInfo columnInfo, fr.brivotra.gestion.Models.Finance.Connection newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (fr.brivotra.gestion.Models.Finance.Connection) cachedRealmObject;
        }

        fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface) newObject;
        Table table = realm.getTable(fr.brivotra.gestion.Models.Finance.Connection.class);
        // The builder collects every column value first and writes them together when the object
        // is created. The flags are passed to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.id_connectionIndex, realmObjectSource.realmGet$id_connection());
        builder.addInteger(columnInfo.id_organisationIndex, realmObjectSource.realmGet$id_organisation());
        builder.addInteger(columnInfo.id_iswigobot_serviceIndex, realmObjectSource.realmGet$id_iswigobot_service());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addString(columnInfo.login_unencryptedIndex, realmObjectSource.realmGet$login_unencrypted());
        builder.addString(columnInfo.login_hashIndex, realmObjectSource.realmGet$login_hash());
        builder.addString(columnInfo.providerIndex, realmObjectSource.realmGet$provider());
        builder.addDate(columnInfo.last_synchronized_timeIndex, realmObjectSource.realmGet$last_synchronized_time());
        builder.addString(columnInfo.last_synchronized_errorIndex, realmObjectSource.realmGet$last_synchronized_error());
        builder.addInteger(columnInfo.nb_synchronized_errorIndex, realmObjectSource.realmGet$nb_synchronized_error());
        builder.addDate(columnInfo.notification_error_timeIndex, realmObjectSource.realmGet$notification_error_time());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // newProxyInstance wraps the created row, with the thread's object context set only for
        // the duration of the constructor.
        io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The cache entry lets a later visit to the same source object in this pass reuse this
        // row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through native table calls and returns its row index, without
     * building a proxy. A proxy already managed by this Realm file just returns its current index.
     * A primary key already present in the table makes throwDuplicatePrimaryKeyException throw, so
     * insert never overwrites an existing row.
     */
    public static long insert(Realm realm, fr.brivotra.gestion.Models.Finance.Connection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(fr.brivotra.gestion.Models.Finance.Connection.class);
        long tableNativePtr = table.getNativePtr();
        ConnectionColumnInfo columnInfo = (ConnectionColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Connection.class);
        long pkColumnIndex = columnInfo.id_connectionIndex;
        String value = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_connection();
        long rowIndex = Table.NO_MATCH;
        // A null key is searched with nativeFindFirstNull, so a second object with a null key
        // counts as a duplicate.
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key already set. The remaining eleven columns
            // are filled in below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Recorded before the columns are written, mapping the source object to its new row index.
        cache.put(object, rowIndex);
        // Required integers are always written. Nullable values below are written only when
        // non-null, so a null leaves the new row's cell as it was on creation.
        Table.nativeSetLong(tableNativePtr, columnInfo.id_organisationIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_organisation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_iswigobot_serviceIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_iswigobot_service(), false);
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        }
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        }
        String realmGet$login_unencrypted = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$login_unencrypted();
        if (realmGet$login_unencrypted != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_unencryptedIndex, rowIndex, realmGet$login_unencrypted, false);
        }
        String realmGet$login_hash = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$login_hash();
        if (realmGet$login_hash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_hashIndex, rowIndex, realmGet$login_hash, false);
        }
        String realmGet$provider = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$provider();
        if (realmGet$provider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, rowIndex, realmGet$provider, false);
        }
        java.util.Date realmGet$last_synchronized_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$last_synchronized_time();
        if (realmGet$last_synchronized_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_synchronized_timeIndex, rowIndex, realmGet$last_synchronized_time.getTime(), false);
        }
        String realmGet$last_synchronized_error = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$last_synchronized_error();
        if (realmGet$last_synchronized_error != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_synchronized_errorIndex, rowIndex, realmGet$last_synchronized_error, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.nb_synchronized_errorIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$nb_synchronized_error(), false);
        java.util.Date realmGet$notification_error_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$notification_error_time();
        if (realmGet$notification_error_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.notification_error_timeIndex, rowIndex, realmGet$notification_error_time.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, its native pointer and the column info are fetched once and
     * reused for every object. Each object gets the same duplicate check and column writes as the
     * single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(fr.brivotra.gestion.Models.Finance.Connection.class);
        long tableNativePtr = table.getNativePtr();
        ConnectionColumnInfo columnInfo = (ConnectionColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Connection.class);
        long pkColumnIndex = columnInfo.id_connectionIndex;
        fr.brivotra.gestion.Models.Finance.Connection object = null;
        while (objects.hasNext()) {
            object = (fr.brivotra.gestion.Models.Finance.Connection) objects.next();
            // Objects already present in the cache are skipped. This covers an object repeated in
            // the iterator and one handled earlier with the same cache.
            if(cache.containsKey(object)) {
                continue;
            }
            // A proxy already managed by this Realm file is recorded with its current row index,
            // and no columns are written for it.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String value = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_connection();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
            } else {
                // A key already in the table, including one inserted earlier in this same loop,
                // throws here and stops the loop partway.
                Table.throwDuplicatePrimaryKeyException(value);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.id_organisationIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_organisation(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.id_iswigobot_serviceIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_iswigobot_service(), false);
            java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$create_time();
            if (realmGet$create_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
            }
            java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$update_time();
            if (realmGet$update_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
            }
            String realmGet$login_unencrypted = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$login_unencrypted();
            if (realmGet$login_unencrypted != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.login_unencryptedIndex, rowIndex, realmGet$login_unencrypted, false);
            }
            String realmGet$login_hash = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$login_hash();
            if (realmGet$login_hash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.login_hashIndex, rowIndex, realmGet$login_hash, false);
            }
            String realmGet$provider = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$provider();
            if (realmGet$provider != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, rowIndex, realmGet$provider, false);
            }
            java.util.Date realmGet$last_synchronized_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$last_synchronized_time();
            if (realmGet$last_synchronized_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_synchronized_timeIndex, rowIndex, realmGet$last_synchronized_time.getTime(), false);
            }
            String realmGet$last_synchronized_error = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$last_synchronized_error();
            if (realmGet$last_synchronized_error != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.last_synchronized_errorIndex, rowIndex, realmGet$last_synchronized_error, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.nb_synchronized_errorIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$nb_synchronized_error(), false);
            java.util.Date realmGet$notification_error_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$notification_error_time();
            if (realmGet$notification_error_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.notification_error_timeIndex, rowIndex, realmGet$notification_error_time.getTime(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same primary key is reused and overwritten instead
     * of raising a duplicate error. Every nullable column is written, and a null source value
     * stores null.
     */
    public static long insertOrUpdate(Realm realm, fr.brivotra.gestion.Models.Finance.Connection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(fr.brivotra.gestion.Models.Finance.Connection.class);
        long tableNativePtr = table.getNativePtr();
        ConnectionColumnInfo columnInfo = (ConnectionColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Connection.class);
        long pkColumnIndex = columnInfo.id_connectionIndex;
        String value = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_connection();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // A new row is created only if no row has this key. Otherwise the found row is updated in
        // place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_organisationIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_organisation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_iswigobot_serviceIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_iswigobot_service(), false);
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        } else {
            // An explicit null is written because the row may be an existing one. For example, a
            // stored provider of "x" becomes null when the source's provider is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
        }
        String realmGet$login_unencrypted = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$login_unencrypted();
        if (realmGet$login_unencrypted != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_unencryptedIndex, rowIndex, realmGet$login_unencrypted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.login_unencryptedIndex, rowIndex, false);
        }
        String realmGet$login_hash = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$login_hash();
        if (realmGet$login_hash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.login_hashIndex, rowIndex, realmGet$login_hash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.login_hashIndex, rowIndex, false);
        }
        String realmGet$provider = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$provider();
        if (realmGet$provider != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, rowIndex, realmGet$provider, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.providerIndex, rowIndex, false);
        }
        java.util.Date realmGet$last_synchronized_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$last_synchronized_time();
        if (realmGet$last_synchronized_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_synchronized_timeIndex, rowIndex, realmGet$last_synchronized_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_synchronized_timeIndex, rowIndex, false);
        }
        String realmGet$last_synchronized_error = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$last_synchronized_error();
        if (realmGet$last_synchronized_error != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_synchronized_errorIndex, rowIndex, realmGet$last_synchronized_error, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_synchronized_errorIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.nb_synchronized_errorIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$nb_synchronized_error(), false);
        java.util.Date realmGet$notification_error_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$notification_error_time();
        if (realmGet$notification_error_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.notification_error_timeIndex, rowIndex, realmGet$notification_error_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notification_error_timeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The table handles are fetched once, and each object is matched
     * by primary key, then created or overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(fr.brivotra.gestion.Models.Finance.Connection.class);
        long tableNativePtr = table.getNativePtr();
        ConnectionColumnInfo columnInfo = (ConnectionColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Connection.class);
        long pkColumnIndex = columnInfo.id_connectionIndex;
        fr.brivotra.gestion.Models.Finance.Connection object = null;
        while (objects.hasNext()) {
            object = (fr.brivotra.gestion.Models.Finance.Connection) objects.next();
            // Already-cached objects are skipped, so an object repeated in the iterator is written
            // once.
            if(cache.containsKey(object)) {
                continue;
            }
            // A proxy already managed by this Realm file is recorded with its row index and left
            // unwritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String value = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_connection();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
            }
            // Reuses a matching row and creates one only when the key is absent. A repeated key
            // within the loop overwrites the earlier values.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.id_organisationIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_organisation(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.id_iswigobot_serviceIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$id_iswigobot_service(), false);
            java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$create_time();
            if (realmGet$create_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
            }
            java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$update_time();
            if (realmGet$update_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
            }
            String realmGet$login_unencrypted = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$login_unencrypted();
            if (realmGet$login_unencrypted != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.login_unencryptedIndex, rowIndex, realmGet$login_unencrypted, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.login_unencryptedIndex, rowIndex, false);
            }
            String realmGet$login_hash = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$login_hash();
            if (realmGet$login_hash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.login_hashIndex, rowIndex, realmGet$login_hash, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.login_hashIndex, rowIndex, false);
            }
            String realmGet$provider = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$provider();
            if (realmGet$provider != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.providerIndex, rowIndex, realmGet$provider, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.providerIndex, rowIndex, false);
            }
            java.util.Date realmGet$last_synchronized_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$last_synchronized_time();
            if (realmGet$last_synchronized_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_synchronized_timeIndex, rowIndex, realmGet$last_synchronized_time.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.last_synchronized_timeIndex, rowIndex, false);
            }
            String realmGet$last_synchronized_error = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$last_synchronized_error();
            if (realmGet$last_synchronized_error != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.last_synchronized_errorIndex, rowIndex, realmGet$last_synchronized_error, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.last_synchronized_errorIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.nb_synchronized_errorIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$nb_synchronized_error(), false);
            java.util.Date realmGet$notification_error_time = ((fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface)object).realmGet$notification_error_time();
            if (realmGet$notification_error_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.notification_error_timeIndex, rowIndex, realmGet$notification_error_time.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notification_error_timeIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Connection holding the same twelve values as realmObject. A null object,
     * or a currentDepth above maxDepth, returns null. For example, maxDepth 0 with currentDepth 1
     * returns null. The cache maps each managed object to its copy and to the smallest depth at
     * which it was reached.
     */
    public static fr.brivotra.gestion.Models.Finance.Connection createDetachedCopy(fr.brivotra.gestion.Models.Finance.Connection realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        fr.brivotra.gestion.Models.Finance.Connection unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new fr.brivotra.gestion.Models.Finance.Connection();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (fr.brivotra.gestion.Models.Finance.Connection)cachedObject.object;
            }
            unmanagedObject = (fr.brivotra.gestion.Models.Finance.Connection)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface) realmObject;
        // All twelve values are copied through the setters, including the primary key, because the
        // target is a plain object and not a managed proxy.
        unmanagedCopy.realmSet$id_connection(realmSource.realmGet$id_connection());
        unmanagedCopy.realmSet$id_organisation(realmSource.realmGet$id_organisation());
        unmanagedCopy.realmSet$id_iswigobot_service(realmSource.realmGet$id_iswigobot_service());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$update_time(realmSource.realmGet$update_time());
        unmanagedCopy.realmSet$login_unencrypted(realmSource.realmGet$login_unencrypted());
        unmanagedCopy.realmSet$login_hash(realmSource.realmGet$login_hash());
        unmanagedCopy.realmSet$provider(realmSource.realmGet$provider());
        unmanagedCopy.realmSet$last_synchronized_time(realmSource.realmGet$last_synchronized_time());
        unmanagedCopy.realmSet$last_synchronized_error(realmSource.realmGet$last_synchronized_error());
        unmanagedCopy.realmSet$nb_synchronized_error(realmSource.realmGet$nb_synchronized_error());
        unmanagedCopy.realmSet$notification_error_time(realmSource.realmGet$notification_error_time());

        return unmanagedObject;
    }

    /**
     * Copies all twelve values of newObject onto the row of the existing realmObject in one
     * builder pass. The primary key value written is the one already used to find that row. The
     * returned reference is the target passed in, now holding the source's values.
     */
    static fr.brivotra.gestion.Models.Finance.Connection update(Realm realm, ConnectionColumnInfo columnInfo, fr.brivotra.gestion.Models.Finance.Connection realmObject, fr.brivotra.gestion.Models.Finance.Connection newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface) realmObject;
        fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Finance_ConnectionRealmProxyInterface) newObject;
        Table table = realm.getTable(fr.brivotra.gestion.Models.Finance.Connection.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.id_connectionIndex, realmObjectSource.realmGet$id_connection());
        builder.addInteger(columnInfo.id_organisationIndex, realmObjectSource.realmGet$id_organisation());
        builder.addInteger(columnInfo.id_iswigobot_serviceIndex, realmObjectSource.realmGet$id_iswigobot_service());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addString(columnInfo.login_unencryptedIndex, realmObjectSource.realmGet$login_unencrypted());
        builder.addString(columnInfo.login_hashIndex, realmObjectSource.realmGet$login_hash());
        builder.addString(columnInfo.providerIndex, realmObjectSource.realmGet$provider());
        builder.addDate(columnInfo.last_synchronized_timeIndex, realmObjectSource.realmGet$last_synchronized_time());
        builder.addString(columnInfo.last_synchronized_errorIndex, realmObjectSource.realmGet$last_synchronized_error());
        builder.addInteger(columnInfo.nb_synchronized_errorIndex, realmObjectSource.realmGet$nb_synchronized_error());
        builder.addDate(columnInfo.notification_error_timeIndex, realmObjectSource.realmGet$notification_error_time());
        // The values collected in the builder are written here onto the existing object's row,
        // with the flags given to the builder.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * An object whose row is no longer valid prints "Invalid object" without touching any column.
     * Otherwise each column is printed as {name:value}, with the entries separated by commas and
     * wrapped in "Connection = proxy[ ]". For example, the output begins "Connection =
     * proxy[{id_connection:a},{id_organisation:3},".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Connection = proxy[");
        stringBuilder.append("{id_connection:");
        stringBuilder.append(realmGet$id_connection() != null ? realmGet$id_connection() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_organisation:");
        stringBuilder.append(realmGet$id_organisation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_iswigobot_service:");
        stringBuilder.append(realmGet$id_iswigobot_service());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_time:");
        stringBuilder.append(realmGet$create_time() != null ? realmGet$create_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{update_time:");
        stringBuilder.append(realmGet$update_time() != null ? realmGet$update_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{login_unencrypted:");
        stringBuilder.append(realmGet$login_unencrypted() != null ? realmGet$login_unencrypted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{login_hash:");
        stringBuilder.append(realmGet$login_hash() != null ? realmGet$login_hash() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{provider:");
        stringBuilder.append(realmGet$provider() != null ? realmGet$provider() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_synchronized_time:");
        stringBuilder.append(realmGet$last_synchronized_time() != null ? realmGet$last_synchronized_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_synchronized_error:");
        stringBuilder.append(realmGet$last_synchronized_error() != null ? realmGet$last_synchronized_error() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nb_synchronized_error:");
        stringBuilder.append(realmGet$nb_synchronized_error());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notification_error_time:");
        stringBuilder.append(realmGet$notification_error_time() != null ? realmGet$notification_error_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state set by realm$injectObjectContext. The static helpers use it to tell
     * managed proxies from plain objects.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index, the same three values equals
     * compares, so equal proxies hash alike. The long row index is folded into an int. For
     * example, row 5 has zero high bits and adds 5 after the two 31 multiplications starting from
     * 17.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when their Realm paths, table names and row indexes all match, with
     * null paths or names treated as equal to each other. Field values are never compared. Because
     * getClass must match, a plain Connection is never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy aConnection = (io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aConnection.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aConnection.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aConnection.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
