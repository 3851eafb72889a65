/*
 * Persists ExpenseMileage records in a Realm table of 16 columns whose integer primary key is
 * id_mileage_fee. A managed instance reads and writes each field straight from its backing Row
 * through the realmGet$/realmSet$ accessors, using column indices that ExpenseMileageColumnInfo
 * resolves once from the schema. Static helpers bring data in from a JSONObject, from a JsonReader
 * stream, by copying or updating another object through OsObjectBuilder, or by bulk insert that
 * writes cells through native table calls. createDetachedCopy takes data back out into a plain
 * object. Every proxy is bound to its row through a thread-local object context that callers set
 * just before construction and clear right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.Expense.ExpenseMileage;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of ExpenseMileage: it overrides the accessor interface so that every get and set
 * goes to the Row held in proxyState instead of plain object fields. Equality and hashing are
 * based on where the row lives (realm path, table name, row index), not on the field values it
 * holds.
 */
@SuppressWarnings("all")
public class fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy extends ExpenseMileage
    implements RealmObjectProxy, fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface {

    /**
     * Holds one column index per persisted property, found by name in the schema, so accessors
     * address cells by number and never search by name. The sixteen index fields, the count passed
     * to super, the copy method and createExpectedObjectSchemaInfo all list the same properties
     * and must be changed together when a field is added or removed.
     */
    static final class ExpenseMileageColumnInfo extends ColumnInfo {
        long id_mileage_feeIndex;
        long id_expenseIndex;
        long create_timeIndex;
        long companyIndex;
        long update_timeIndex;
        long id_vehicleIndex;
        long trip_dateIndex;
        long trip_reasonIndex;
        long trip_start_placeIndex;
        long trip_end_placeIndex;
        long mileageIndex;
        long amountIndex;
        long id_projectIndex;
        long commentIndex;
        long statusIndex;
        long payment_typeIndex;
        /**
         * Highest column index in the table as the schema reports it; copy and update pass it to
         * every OsObjectBuilder they create.
         */
        long maxColumnIndexValue;

        ExpenseMileageColumnInfo(OsSchemaInfo schemaInfo) {
            // 16 is the number of columns this info tracks and matches the sixteen
            // addColumnDetails calls below.
            super(16);
            // The lookup name must equal the internal class name used by
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ExpenseMileage");
            // Each call pairs the Java field name with the column name (identical for all sixteen
            // here) and returns the index later read by the accessors; the assignment order does
            // not matter, only the name pairing does.
            this.id_mileage_feeIndex = addColumnDetails("id_mileage_fee", "id_mileage_fee", objectSchemaInfo);
            this.id_expenseIndex = addColumnDetails("id_expense", "id_expense", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.companyIndex = addColumnDetails("company", "company", objectSchemaInfo);
            this.update_timeIndex = addColumnDetails("update_time", "update_time", objectSchemaInfo);
            this.id_vehicleIndex = addColumnDetails("id_vehicle", "id_vehicle", objectSchemaInfo);
            this.trip_dateIndex = addColumnDetails("trip_date", "trip_date", objectSchemaInfo);
            this.trip_reasonIndex = addColumnDetails("trip_reason", "trip_reason", objectSchemaInfo);
            this.trip_start_placeIndex = addColumnDetails("trip_start_place", "trip_start_place", objectSchemaInfo);
            this.trip_end_placeIndex = addColumnDetails("trip_end_place", "trip_end_place", objectSchemaInfo);
            this.mileageIndex = addColumnDetails("mileage", "mileage", objectSchemaInfo);
            this.amountIndex = addColumnDetails("amount", "amount", objectSchemaInfo);
            this.id_projectIndex = addColumnDetails("id_project", "id_project", objectSchemaInfo);
            this.commentIndex = addColumnDetails("comment", "comment", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.payment_typeIndex = addColumnDetails("payment_type", "payment_type", objectSchemaInfo);
            // Read after all columns are registered, so it reflects the table as the schema
            // describes it rather than the count of sixteen.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); super records mutability, then copy(src, this)
         * duplicates every index so the new info addresses the same columns.
         */
        ExpenseMileageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance rather than this, so a caller can hold a frozen or mutable
            // view without sharing one object.
            return new ExpenseMileageColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either side is a ColumnInfo for another
            // model; every index including maxColumnIndexValue is copied so the destination is a
            // full replacement.
            final ExpenseMileageColumnInfo src = (ExpenseMileageColumnInfo) rawSrc;
            final ExpenseMileageColumnInfo dst = (ExpenseMileageColumnInfo) rawDst;
            dst.id_mileage_feeIndex = src.id_mileage_feeIndex;
            dst.id_expenseIndex = src.id_expenseIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.companyIndex = src.companyIndex;
            dst.update_timeIndex = src.update_timeIndex;
            dst.id_vehicleIndex = src.id_vehicleIndex;
            dst.trip_dateIndex = src.trip_dateIndex;
            dst.trip_reasonIndex = src.trip_reasonIndex;
            dst.trip_start_placeIndex = src.trip_start_placeIndex;
            dst.trip_end_placeIndex = src.trip_end_placeIndex;
            dst.mileageIndex = src.mileageIndex;
            dst.amountIndex = src.amountIndex;
            dst.id_projectIndex = src.id_projectIndex;
            dst.commentIndex = src.commentIndex;
            dst.statusIndex = src.statusIndex;
            dst.payment_typeIndex = src.payment_typeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo; it
     * describes the table this class expects, while ExpenseMileageColumnInfo describes the table
     * actually found.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Per-instance column indices; null until realm$injectObjectContext runs.
     */
    private ExpenseMileageColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags for this proxy; every accessor dereferences it,
     * so it must be set before any accessor is called.
     */
    private ProxyState<ExpenseMileage> proxyState;

    fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy() {
        // proxyState is dereferenced here, so realm$injectObjectContext must already have filled
        // it from the thread-local context; once marked finished, setters write to the row instead
        // of taking the under-construction branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // An already bound proxy keeps its row; a second call cannot rebind it to whatever the
        // context holds now.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread; creators in this file call set on it just before new and
        // clear just after, so the values read here are the ones meant for this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this model's column info, as every creator
        // in this file does.
        this.columnInfo = (ExpenseMileageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ExpenseMileage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the proxy is still under construction reach the
        // row; every creator in this file passes false, so such calls are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Fields listed here are meant to be left alone on creation; the creators in this file
        // pass an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id_mileage_fee() {
        // checkIfValid throws if the Realm is closed or used from a thread it does not belong to,
        // so a stale proxy fails here instead of reading a dead row.
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns are stored as long and narrowed to int; since every writer in this file
        // supplies an int, stored values stay within int range.
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_mileage_feeIndex);
    }

    @Override
    public void realmSet$id_mileage_fee(int value) {
        // While under construction the key is dropped silently; once built, any call throws, so
        // the key can only be given when the row is created, as createObjectInternal and
        // createRowWithPrimaryKey do.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields can only be set before the object is managed by the Realm
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so on a closed Realm the caller sees that error rather than
        // this one.
        throw new RealmException("Primary key field 'id_mileage_fee' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id_expense() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_expenseIndex);
    }

    @Override
    public void realmSet$id_expense(int value) {
        // Same two-phase pattern as every non-key setter: during construction write only when
        // defaults are accepted, afterwards write straight to the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true flags the write as a default value, unlike the plain row write
            // used once construction is finished.
            row.getTable().setLong(columnInfo.id_expenseIndex, row.getIndex(), value, true);
            return;
        }

        // Validity is checked before the write so a closed or cross-thread Realm is rejected
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_expenseIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        // create_time is an optional column, so an empty cell comes back as null instead of being
        // read as a date.
        if (proxyState.getRow$realm().isNull(columnInfo.create_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.create_timeIndex);
    }

    @Override
    public void realmSet$create_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null goes through setNull because setDate takes a value; this works only because the
            // schema marks create_time as not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.create_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.create_timeIndex, row.getIndex(), (java.util.Date) value, true);
            }
            return;
        }

        // Outside construction a null clears the cell and a date replaces it, so there is no way
        // to leave the value unchanged by passing null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.create_timeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.create_timeIndex, (java.util.Date) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        // company is a required integer column; an unset cell reads as whatever the table holds,
        // never as null.
        return (int) proxyState.getRow$realm().getLong(columnInfo.companyIndex);
    }

    @Override
    public void realmSet$company(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.companyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.companyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$update_time() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null handling as create_time: update_time is optional, so an empty cell yields
        // null.
        if (proxyState.getRow$realm().isNull(columnInfo.update_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.update_timeIndex);
    }

    @Override
    public void realmSet$update_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Passing null during construction marks the cell empty as a default write, leaving it
            // null unless a later write sets a date.
            if (value == null) {
                row.getTable().setNull(columnInfo.update_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.update_timeIndex, row.getIndex(), (java.util.Date) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.update_timeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.update_timeIndex, (java.util.Date) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id_vehicle() {
        proxyState.getRealm$realm().checkIfValid();
        // id_vehicle is read the same way as the other integer columns: a long narrowed to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_vehicleIndex);
    }

    @Override
    public void realmSet$id_vehicle(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.id_vehicleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_vehicleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$trip_date() {
        proxyState.getRealm$realm().checkIfValid();
        // trip_date is optional, so the null check comes before the date read.
        if (proxyState.getRow$realm().isNull(columnInfo.trip_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.trip_dateIndex);
    }

    @Override
    public void realmSet$trip_date(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trip_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.trip_dateIndex, row.getIndex(), (java.util.Date) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trip_dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.trip_dateIndex, (java.util.Date) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$trip_reason() {
        proxyState.getRealm$realm().checkIfValid();
        // String columns are returned as getString yields them, without an isNull check before the
        // read.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trip_reasonIndex);
    }

    @Override
    public void realmSet$trip_reason(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // trip_reason is optional, so null is stored as an empty cell rather than passed to
            // setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.trip_reasonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.trip_reasonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the null check picks setNull or setString; both paths validate the
        // Realm first.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trip_reasonIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trip_reasonIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$trip_start_place() {
        proxyState.getRealm$realm().checkIfValid();
        // trip_start_place is read with getString and the same index lookup as the other string
        // fields.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trip_start_placeIndex);
    }

    @Override
    public void realmSet$trip_start_place(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.trip_start_placeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.trip_start_placeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trip_start_placeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trip_start_placeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$trip_end_place() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trip_end_placeIndex);
    }

    @Override
    public void realmSet$trip_end_place(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null clears trip_end_place; any non-null string, empty ones included, is stored as
            // given.
            if (value == null) {
                row.getTable().setNull(columnInfo.trip_end_placeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.trip_end_placeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trip_end_placeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trip_end_placeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$mileage() {
        proxyState.getRealm$realm().checkIfValid();
        // mileage is a required double column, so no null check is made and an unset cell reads as
        // whatever the table holds.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.mileageIndex);
    }

    @Override
    public void realmSet$mileage(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // As with the integer setters, a default write during construction carries the true
            // flag.
            row.getTable().setDouble(columnInfo.mileageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.mileageIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$amount() {
        proxyState.getRealm$realm().checkIfValid();
        // amount is read exactly like mileage: a required double from its own column.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.amountIndex);
    }

    @Override
    public void realmSet$amount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.amountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.amountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id_project() {
        proxyState.getRealm$realm().checkIfValid();
        // id_project is read as long and narrowed, like the other required integer columns.
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_projectIndex);
    }

    @Override
    public void realmSet$id_project(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.id_projectIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_projectIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$comment() {
        proxyState.getRealm$realm().checkIfValid();
        // comment is an optional string column, read through getString.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.commentIndex);
    }

    @Override
    public void realmSet$comment(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commentIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.commentIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commentIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.commentIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        // status is an optional string; the stored text is returned as is, with no checking of
        // allowed values here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$payment_type() {
        proxyState.getRealm$realm().checkIfValid();
        // payment_type is an optional string column, read through getString.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payment_typeIndex);
    }

    @Override
    public void realmSet$payment_type(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null clears payment_type and any other string is stored unchanged, matching the
            // other optional string setters.
            if (value == null) {
                row.getTable().setNull(columnInfo.payment_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.payment_typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payment_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.payment_typeIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 16 persisted properties and no computed ones; the count must match the
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ExpenseMileage", 16, 0);
        // Flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("id_mileage_fee", RealmFieldType.INTEGER, true, true, true);
        // Required (last flag true), so the JSON paths reject null for id_expense; neither key nor
        // index, matching the Java int type.
        builder.addPersistedProperty("id_expense", RealmFieldType.INTEGER, false, false, true);
        // Optional date: the first two flags are false and so is the required flag, which lets
        // realmSet$create_time(null) and the JSON null paths store an empty cell.
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, false, false, false);
        // company, id_vehicle and id_project are, like id_expense, required integers, so JSON null
        // for any of them throws.
        builder.addPersistedProperty("company", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("update_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("id_vehicle", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("trip_date", RealmFieldType.DATE, false, false, false);
        // All six string properties are optional, so every string setter and JSON path accepts
        // null.
        builder.addPersistedProperty("trip_reason", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trip_start_place", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("trip_end_place", RealmFieldType.STRING, false, false, false);
        // mileage and amount are required doubles; JSON null is rejected for both.
        builder.addPersistedProperty("mileage", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("amount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("id_project", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("comment", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("payment_type", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared description built at class load; callers compare it with or use it to
     * create the on-disk table.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the schema actually opened, which is why indices are not
     * hard-coded.
     */
    public static ExpenseMileageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExpenseMileageColumnInfo(schemaInfo);
    }

    /**
     * Same name as the schema lookup and the builder above.
     */
    public static String getSimpleClassName() {
        return "ExpenseMileage";
    }

    public static final class ClassNameHelper {
        /**
         * Constant form of the table name, usable where a compile-time string is needed.
         */
        public static final String INTERNAL_CLASS_NAME = "ExpenseMileage";
    }

    @SuppressWarnings("cast")
    public static ExpenseMileage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty list means no field is excluded when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        ExpenseMileage obj = null;
        // With update set, an existing row with the same key is reused and overwritten field by
        // field instead of a new one being created.
        if (update) {
            Table table = realm.getTable(ExpenseMileage.class);
            ExpenseMileageColumnInfo columnInfo = (ExpenseMileageColumnInfo) realm.getSchema().getColumnInfo(ExpenseMileage.class);
            long pkColumnIndex = columnInfo.id_mileage_feeIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so in
            // either case no lookup is made and rowIndex stays NO_MATCH.
            if (!json.isNull("id_mileage_fee")) {
                // The key is read as a long for the search, so a JSON value of 7 finds the row
                // whose id_mileage_fee is 7.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id_mileage_fee"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false refuses default writes during construction; the new proxy picks up
                    // this row in realm$injectObjectContext, and finally clears the context even
                    // if construction throws, so it cannot leak into the next object built on this
                    // thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ExpenseMileage.class), false, Collections.<String> emptyList());
                    obj = new io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, so a new row is created.
        if (obj == null) {
            // A missing key is rejected here, while an explicit JSON null key gets through to the
            // next branch.
            if (!json.has("id_mileage_fee")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_mileage_fee'.");
            }
            if (json.isNull("id_mileage_fee")) {
                // A JSON null key is passed to createObjectInternal as null; what happens then is
                // up to that method.
                obj = (io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy) realm.createObjectInternal(ExpenseMileage.class, null, true, excludeFields);
            } else {
                // The key is read with getInt, matching the int type of id_mileage_fee; for
                // example {"id_mileage_fee": 7} asks for a new row keyed 7.
                obj = (io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy) realm.createObjectInternal(ExpenseMileage.class, json.getInt("id_mileage_fee"), true, excludeFields);
            }
        }

        // From here on, writes go through the managed proxy's setters, so they land in the row at
        // once.
        final fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) obj;
        // Keys absent from the JSON are not touched: an updated row keeps its old value and a new
        // row keeps whatever it was created with.
        if (json.has("id_expense")) {
            if (json.isNull("id_expense")) {
                // id_expense is required, so an explicit null is an error rather than a cleared
                // cell.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_expense' to null.");
            } else {
                objProxy.realmSet$id_expense((int) json.getInt("id_expense"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                objProxy.realmSet$create_time(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number
                // taken as milliseconds since the epoch; for example 0 becomes the epoch itself,
                // and a negative number is stored too on this path.
                Object timestamp = json.get("create_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$create_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$create_time(new java.util.Date(json.getLong("create_time")));
                }
            }
        }
        if (json.has("company")) {
            if (json.isNull("company")) {
                // Required like id_expense; the JSON null is rejected before any write.
                throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
            } else {
                objProxy.realmSet$company((int) json.getInt("company"));
            }
        }
        if (json.has("update_time")) {
            if (json.isNull("update_time")) {
                objProxy.realmSet$update_time(null);
            } else {
                // Same string-or-number rule as create_time, applied to update_time.
                Object timestamp = json.get("update_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$update_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$update_time(new java.util.Date(json.getLong("update_time")));
                }
            }
        }
        if (json.has("id_vehicle")) {
            if (json.isNull("id_vehicle")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_vehicle' to null.");
            } else {
                // getInt reads the JSON value and the setter writes it to the required id_vehicle
                // column.
                objProxy.realmSet$id_vehicle((int) json.getInt("id_vehicle"));
            }
        }
        if (json.has("trip_date")) {
            if (json.isNull("trip_date")) {
                objProxy.realmSet$trip_date(null);
            } else {
                // trip_date accepts a string or a millisecond number, as the other dates do.
                Object timestamp = json.get("trip_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$trip_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$trip_date(new java.util.Date(json.getLong("trip_date")));
                }
            }
        }
        if (json.has("trip_reason")) {
            if (json.isNull("trip_reason")) {
                // An explicit null clears the optional trip_reason column.
                objProxy.realmSet$trip_reason(null);
            } else {
                objProxy.realmSet$trip_reason((String) json.getString("trip_reason"));
            }
        }
        if (json.has("trip_start_place")) {
            if (json.isNull("trip_start_place")) {
                objProxy.realmSet$trip_start_place(null);
            } else {
                // A non-null value is taken through getString and written as the new
                // trip_start_place.
                objProxy.realmSet$trip_start_place((String) json.getString("trip_start_place"));
            }
        }
        if (json.has("trip_end_place")) {
            if (json.isNull("trip_end_place")) {
                objProxy.realmSet$trip_end_place(null);
            } else {
                // trip_end_place follows the same null-or-string rule as the other optional
                // strings.
                objProxy.realmSet$trip_end_place((String) json.getString("trip_end_place"));
            }
        }
        if (json.has("mileage")) {
            if (json.isNull("mileage")) {
                // mileage is required, so null throws; rows already written in this call keep
                // their values.
                throw new IllegalArgumentException("Trying to set non-nullable field 'mileage' to null.");
            } else {
                objProxy.realmSet$mileage((double) json.getDouble("mileage"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
            } else {
                // amount is read with getDouble and stored as is, without rounding.
                objProxy.realmSet$amount((double) json.getDouble("amount"));
            }
        }
        if (json.has("id_project")) {
            if (json.isNull("id_project")) {
                // id_project is required, so an explicit null throws here.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_project' to null.");
            } else {
                objProxy.realmSet$id_project((int) json.getInt("id_project"));
            }
        }
        if (json.has("comment")) {
            if (json.isNull("comment")) {
                objProxy.realmSet$comment(null);
            } else {
                // comment follows the same null-clears, string-replaces rule as the other optional
                // strings.
                objProxy.realmSet$comment((String) json.getString("comment"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                // status is copied as text with no check of its value.
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("payment_type")) {
            if (json.isNull("payment_type")) {
                objProxy.realmSet$payment_type(null);
            } else {
                // payment_type is the last field; any JSON keys not listed above are ignored on
                // this path.
                objProxy.realmSet$payment_type((String) json.getString("payment_type"));
            }
        }
        // Returns the managed object: the reused row when update found one, otherwise the newly
        // created row.
        return obj;
    }

    @SuppressWarnings("cast")
    public static ExpenseMileage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, values are first gathered in a plain unmanaged object and
        // copied into the Realm only after the whole JSON object has been read.
        ExpenseMileage obj = new ExpenseMileage();
        final fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) obj;
        // The stream can give keys in any order, so the presence of the key is only checked once
        // the object has been fully read.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id_mileage_fee")) {
                // skipValue consumes the null token before the throw so the reader is left past
                // this value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_mileage_fee' to null.");
                } else {
                    // On the unmanaged object the primary key can be set freely; the restriction
                    // in realmSet$id_mileage_fee applies only to managed proxies.
                    objProxy.realmSet$id_mileage_fee((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("id_expense")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_expense' to null.");
                } else {
                    objProxy.realmSet$id_expense((int) reader.nextInt());
                }
            } else if (name.equals("create_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$create_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numbers are milliseconds since the epoch, but only values greater than -1
                    // are kept: 0 becomes the epoch, while -5 is read and dropped, leaving
                    // create_time as the plain object had it.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$create_time(new java.util.Date(timestamp));
                    }
                } else {
                    // Anything that is neither null nor a number is read as a string and handed to
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$create_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("company")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Throws on a null company; nothing has reached the Realm yet on this path,
                    // since only the plain object was filled.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
                } else {
                    objProxy.realmSet$company((int) reader.nextInt());
                }
            } else if (name.equals("update_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$update_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as create_time: a negative number leaves update_time unset.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$update_time(new java.util.Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$update_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("id_vehicle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_vehicle' to null.");
                } else {
                    // nextInt reads the value as an int for id_vehicle.
                    objProxy.realmSet$id_vehicle((int) reader.nextInt());
                }
            } else if (name.equals("trip_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trip_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A trip_date number must be at least 0 to be kept.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$trip_date(new java.util.Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$trip_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("trip_reason")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trip_reason(null);
                } else {
                    // Strings are taken with nextString; explicit nulls were handled just above.
                    objProxy.realmSet$trip_reason((String) reader.nextString());
                }
            } else if (name.equals("trip_start_place")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trip_start_place(null);
                } else {
                    objProxy.realmSet$trip_start_place((String) reader.nextString());
                }
            } else if (name.equals("trip_end_place")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trip_end_place(null);
                } else {
                    objProxy.realmSet$trip_end_place((String) reader.nextString());
                }
            } else if (name.equals("mileage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mileage' to null.");
                } else {
                    // nextDouble reads mileage as a double.
                    objProxy.realmSet$mileage((double) reader.nextDouble());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
                } else {
                    // amount is read the same way as mileage.
                    objProxy.realmSet$amount((double) reader.nextDouble());
                }
            } else if (name.equals("id_project")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_project' to null.");
                } else {
                    // id_project is read with nextInt and stored on the plain object.
                    objProxy.realmSet$id_project((int) reader.nextInt());
                }
            } else if (name.equals("comment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$comment(null);
                } else {
                    // comment accepts null or a string, like the other optional text fields.
                    objProxy.realmSet$comment((String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("payment_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$payment_type(null);
                } else {
                    objProxy.realmSet$payment_type((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped, value and all, so extra fields in the input do not
                // fail the read.
                reader.skipValue();
            }
        }
        // Closes the object only after all its names are consumed; the reader then sits just past
        // it.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            // The key must be present; a stream without id_mileage_fee creates nothing.
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_mileage_fee'.");
        }
        // copyToRealm turns the plain object into a managed one and returns that, not the object
        // built above.
        return realm.copyToRealm(obj);
    }

    @SuppressWarnings("cast")
    private static fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Default writes are refused, and the context is set immediately before new so
        // realm$injectObjectContext binds the proxy to this row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ExpenseMileage.class), false, Collections.<String>emptyList());
        io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy obj = new io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for object: the same one if it already lives in this Realm, a
     * cached result, an updated existing row, or a fresh copy.
     */
    public static ExpenseMileage copyOrUpdate(Realm realm, ExpenseMileageColumnInfo columnInfo, ExpenseMileage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects from another thread are refused outright, before any copy is
                // attempted.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by a Realm at the same path, so the object is returned
                // unchanged; one from a Realm at another path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one operation, so an
        // object met twice is copied once and both references share the result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ExpenseMileage) cachedRealmObject;
        }

        ExpenseMileage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ExpenseMileage.class);
            long pkColumnIndex = columnInfo.id_mileage_feeIndex;
            // The key is read from the source object; with no matching row, canUpdate becomes
            // false and copy creates a new row instead.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy();
                    // Cached before update runs so further references to the same source resolve
                    // to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // finally clears the context even if construction throws.
                    objectContext.clear();
                }
            }
        }

        // Example: with update set and key 7 present, row 7 is overwritten; with key 7 absent, or
        // update unset, copy makes a new row keyed 7.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static ExpenseMileage copy(Realm realm, ExpenseMileageColumnInfo columnInfo, ExpenseMileage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its earlier result instead of creating
        // a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExpenseMileage) cachedRealmObject;
        }

        fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) newObject;

        Table table = realm.getTable(ExpenseMileage.class);
        // The builder collects all sixteen values and creates the row in one step, so the primary
        // key is present from the start.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.id_mileage_feeIndex, realmObjectSource.realmGet$id_mileage_fee());
        // Values are read through the source's accessors, so the source may be plain or managed
        // elsewhere.
        builder.addInteger(columnInfo.id_expenseIndex, realmObjectSource.realmGet$id_expense());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addInteger(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addInteger(columnInfo.id_vehicleIndex, realmObjectSource.realmGet$id_vehicle());
        builder.addDate(columnInfo.trip_dateIndex, realmObjectSource.realmGet$trip_date());
        builder.addString(columnInfo.trip_reasonIndex, realmObjectSource.realmGet$trip_reason());
        builder.addString(columnInfo.trip_start_placeIndex, realmObjectSource.realmGet$trip_start_place());
        builder.addString(columnInfo.trip_end_placeIndex, realmObjectSource.realmGet$trip_end_place());
        builder.addDouble(columnInfo.mileageIndex, realmObjectSource.realmGet$mileage());
        builder.addDouble(columnInfo.amountIndex, realmObjectSource.realmGet$amount());
        builder.addInteger(columnInfo.id_projectIndex, realmObjectSource.realmGet$id_project());
        builder.addString(columnInfo.commentIndex, realmObjectSource.realmGet$comment());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.payment_typeIndex, realmObjectSource.realmGet$payment_type());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy bound to this Realm.
        io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Records the result so later references to newObject in the same operation reuse this
        // proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row without returning a proxy and returns its row index; a key that
     * already exists throws instead of overwriting.
     */
    public static long insert(Realm realm, ExpenseMileage object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at this path is not written again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ExpenseMileage.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseMileageColumnInfo columnInfo = (ExpenseMileageColumnInfo) realm.getSchema().getColumnInfo(ExpenseMileage.class);
        long pkColumnIndex = columnInfo.id_mileage_feeIndex;
        long rowIndex = Table.NO_MATCH;
        // Boxed so it can be passed to the duplicate-key exception.
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee();
        if (primaryKeyValue != null) {
            // Searches the key column for the object's key straight through the native table
            // pointer.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
        } else {
            // Inserting an existing key throws; for example, inserting key 7 when row 7 exists
            // fails here, before any field is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields are written so that the same object met again maps to this row.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary writes, not default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.id_expenseIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_expense(), false);
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$create_time();
        // A null date is skipped rather than written, leaving the cell as the new row has it.
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$company(), false);
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.id_vehicleIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_vehicle(), false);
        java.util.Date realmGet$trip_date = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_date();
        if (realmGet$trip_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.trip_dateIndex, rowIndex, realmGet$trip_date.getTime(), false);
        }
        String realmGet$trip_reason = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_reason();
        // Null strings are skipped the same way; only non-null values are written to a new row.
        if (realmGet$trip_reason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_reasonIndex, rowIndex, realmGet$trip_reason, false);
        }
        String realmGet$trip_start_place = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_start_place();
        if (realmGet$trip_start_place != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_start_placeIndex, rowIndex, realmGet$trip_start_place, false);
        }
        String realmGet$trip_end_place = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_end_place();
        if (realmGet$trip_end_place != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_end_placeIndex, rowIndex, realmGet$trip_end_place, false);
        }
        // Doubles and required integers have no null case and are always written.
        Table.nativeSetDouble(tableNativePtr, columnInfo.mileageIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$mileage(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$amount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_projectIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_project(), false);
        String realmGet$comment = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        }
        String realmGet$status = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$payment_type = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$payment_type();
        if (realmGet$payment_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, realmGet$payment_type, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table pointer, column info and key column are looked up once and
     * reused for every object in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ExpenseMileage.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseMileageColumnInfo columnInfo = (ExpenseMileageColumnInfo) realm.getSchema().getColumnInfo(ExpenseMileage.class);
        long pkColumnIndex = columnInfo.id_mileage_feeIndex;
        ExpenseMileage object = null;
        while (objects.hasNext()) {
            object = (ExpenseMileage) objects.next();
            // Objects already in the cache, such as a duplicate in the same iterator, are skipped,
            // so each is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm only has its existing row index recorded;
                    // nothing is written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
                } else {
                    // A duplicate key throws partway through the loop; rows written for earlier
                    // objects are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before the field writes, as in the single-object insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.id_expenseIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_expense(), false);
                java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    // As in insert, null values are not written to the new row.
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$company(), false);
                java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.id_vehicleIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_vehicle(), false);
                java.util.Date realmGet$trip_date = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_date();
                if (realmGet$trip_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.trip_dateIndex, rowIndex, realmGet$trip_date.getTime(), false);
                }
                String realmGet$trip_reason = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_reason();
                if (realmGet$trip_reason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trip_reasonIndex, rowIndex, realmGet$trip_reason, false);
                }
                String realmGet$trip_start_place = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_start_place();
                if (realmGet$trip_start_place != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trip_start_placeIndex, rowIndex, realmGet$trip_start_place, false);
                }
                String realmGet$trip_end_place = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_end_place();
                if (realmGet$trip_end_place != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trip_end_placeIndex, rowIndex, realmGet$trip_end_place, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.mileageIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$mileage(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$amount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.id_projectIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_project(), false);
                String realmGet$comment = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                }
                String realmGet$status = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                String realmGet$payment_type = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$payment_type();
                if (realmGet$payment_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, realmGet$payment_type, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is overwritten instead of causing
     * an exception.
     */
    public static long insertOrUpdate(Realm realm, ExpenseMileage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ExpenseMileage.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseMileageColumnInfo columnInfo = (ExpenseMileageColumnInfo) realm.getSchema().getColumnInfo(ExpenseMileage.class);
        long pkColumnIndex = columnInfo.id_mileage_feeIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
        }
        // Only a missing key creates a row; an existing row index is kept and its fields are
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
        }
        // Cache entry maps the source object to the row it was written to, new or reused.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_expenseIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_expense(), false);
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        } else {
            // Nulls are written explicitly here, unlike insert, because a reused row may still
            // hold an older value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$company(), false);
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.id_vehicleIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_vehicle(), false);
        java.util.Date realmGet$trip_date = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_date();
        if (realmGet$trip_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.trip_dateIndex, rowIndex, realmGet$trip_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trip_dateIndex, rowIndex, false);
        }
        String realmGet$trip_reason = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_reason();
        if (realmGet$trip_reason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_reasonIndex, rowIndex, realmGet$trip_reason, false);
        } else {
            // Clearing trip_reason on null keeps the row in step with the source object.
            Table.nativeSetNull(tableNativePtr, columnInfo.trip_reasonIndex, rowIndex, false);
        }
        String realmGet$trip_start_place = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_start_place();
        if (realmGet$trip_start_place != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_start_placeIndex, rowIndex, realmGet$trip_start_place, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trip_start_placeIndex, rowIndex, false);
        }
        String realmGet$trip_end_place = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_end_place();
        if (realmGet$trip_end_place != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trip_end_placeIndex, rowIndex, realmGet$trip_end_place, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.trip_end_placeIndex, rowIndex, false);
        }
        // Doubles and required integers are written unconditionally, as in insert.
        Table.nativeSetDouble(tableNativePtr, columnInfo.mileageIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$mileage(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$amount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_projectIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_project(), false);
        String realmGet$comment = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
        }
        String realmGet$status = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$payment_type = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$payment_type();
        if (realmGet$payment_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, realmGet$payment_type, false);
        } else {
            // payment_type is the last column; after this every column of the row holds the
            // source's value.
            Table.nativeSetNull(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing the table and column lookups across all objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ExpenseMileage.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseMileageColumnInfo columnInfo = (ExpenseMileageColumnInfo) realm.getSchema().getColumnInfo(ExpenseMileage.class);
        long pkColumnIndex = columnInfo.id_mileage_feeIndex;
        ExpenseMileage object = null;
        while (objects.hasNext()) {
            object = (ExpenseMileage) objects.next();
            // Already-handled objects are skipped so a repeated entry is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
                }
                // Existing keys are reused rather than rejected, so re-running with the same
                // objects overwrites their rows.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_mileage_fee());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.id_expenseIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_expense(), false);
                java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                } else {
                    // A null create_time clears any old value in a reused row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$company(), false);
                java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.id_vehicleIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_vehicle(), false);
                java.util.Date realmGet$trip_date = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_date();
                if (realmGet$trip_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.trip_dateIndex, rowIndex, realmGet$trip_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.trip_dateIndex, rowIndex, false);
                }
                String realmGet$trip_reason = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_reason();
                if (realmGet$trip_reason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trip_reasonIndex, rowIndex, realmGet$trip_reason, false);
                } else {
                    // Same clearing rule for trip_reason in the loop.
                    Table.nativeSetNull(tableNativePtr, columnInfo.trip_reasonIndex, rowIndex, false);
                }
                String realmGet$trip_start_place = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_start_place();
                if (realmGet$trip_start_place != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trip_start_placeIndex, rowIndex, realmGet$trip_start_place, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.trip_start_placeIndex, rowIndex, false);
                }
                String realmGet$trip_end_place = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$trip_end_place();
                if (realmGet$trip_end_place != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.trip_end_placeIndex, rowIndex, realmGet$trip_end_place, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.trip_end_placeIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.mileageIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$mileage(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$amount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.id_projectIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$id_project(), false);
                String realmGet$comment = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
                }
                String realmGet$status = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                String realmGet$payment_type = ((fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) object).realmGet$payment_type();
                if (realmGet$payment_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, realmGet$payment_type, false);
                } else {
                    // After this last column, the row fully mirrors the source object for this
                    // iteration.
                    Table.nativeSetNull(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain ExpenseMileage, using the cache so an object met
     * several times within one call maps to one copy.
     */
    public static ExpenseMileage createDetachedCopy(ExpenseMileage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit or for a null source the result is null; for example currentDepth 2
        // with maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ExpenseMileage unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ExpenseMileage();
            // The new copy is cached with the depth at which it was first met.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ExpenseMileage)cachedObject.object;
            }
            // Reached only when this object is met at a shallower depth than before, for example
            // first at depth 3 and now at depth 1; the same plain object is refilled and its
            // recorded depth lowered.
            unmanagedObject = (ExpenseMileage)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) realmObject;
        // Every one of the sixteen values is read from the source and set on the copy; with no
        // link fields, depth only matters for the check at the top.
        unmanagedCopy.realmSet$id_mileage_fee(realmSource.realmGet$id_mileage_fee());
        unmanagedCopy.realmSet$id_expense(realmSource.realmGet$id_expense());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$company(realmSource.realmGet$company());
        unmanagedCopy.realmSet$update_time(realmSource.realmGet$update_time());
        unmanagedCopy.realmSet$id_vehicle(realmSource.realmGet$id_vehicle());
        unmanagedCopy.realmSet$trip_date(realmSource.realmGet$trip_date());
        unmanagedCopy.realmSet$trip_reason(realmSource.realmGet$trip_reason());
        unmanagedCopy.realmSet$trip_start_place(realmSource.realmGet$trip_start_place());
        unmanagedCopy.realmSet$trip_end_place(realmSource.realmGet$trip_end_place());
        unmanagedCopy.realmSet$mileage(realmSource.realmGet$mileage());
        unmanagedCopy.realmSet$amount(realmSource.realmGet$amount());
        unmanagedCopy.realmSet$id_project(realmSource.realmGet$id_project());
        unmanagedCopy.realmSet$comment(realmSource.realmGet$comment());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$payment_type(realmSource.realmGet$payment_type());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row with all values from newObject and returns the managed
     * object, not the source.
     */
    static ExpenseMileage update(Realm realm, ExpenseMileageColumnInfo columnInfo, ExpenseMileage realmObject, ExpenseMileage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) realmObject;
        fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxyInterface) newObject;
        Table table = realm.getTable(ExpenseMileage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is included; it equals the existing row's key because copyOrUpdate found this
        // row by it.
        builder.addInteger(columnInfo.id_mileage_feeIndex, realmObjectSource.realmGet$id_mileage_fee());
        builder.addInteger(columnInfo.id_expenseIndex, realmObjectSource.realmGet$id_expense());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addInteger(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addInteger(columnInfo.id_vehicleIndex, realmObjectSource.realmGet$id_vehicle());
        builder.addDate(columnInfo.trip_dateIndex, realmObjectSource.realmGet$trip_date());
        builder.addString(columnInfo.trip_reasonIndex, realmObjectSource.realmGet$trip_reason());
        builder.addString(columnInfo.trip_start_placeIndex, realmObjectSource.realmGet$trip_start_place());
        builder.addString(columnInfo.trip_end_placeIndex, realmObjectSource.realmGet$trip_end_place());
        builder.addDouble(columnInfo.mileageIndex, realmObjectSource.realmGet$mileage());
        builder.addDouble(columnInfo.amountIndex, realmObjectSource.realmGet$amount());
        builder.addInteger(columnInfo.id_projectIndex, realmObjectSource.realmGet$id_project());
        builder.addString(columnInfo.commentIndex, realmObjectSource.realmGet$comment());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.payment_typeIndex, realmObjectSource.realmGet$payment_type());
        // Writes the collected values into the existing row instead of creating a new one.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints as "Invalid object" instead of throwing from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text like ExpenseMileage = proxy[{id_mileage_fee:7},{id_expense:3},...] with
        // one brace group per field, in schema order.
        StringBuilder stringBuilder = new StringBuilder("ExpenseMileage = proxy[");
        stringBuilder.append("{id_mileage_fee:");
        stringBuilder.append(realmGet$id_mileage_fee());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_expense:");
        stringBuilder.append(realmGet$id_expense());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_time:");
        // Optional fields print the word null when empty.
        stringBuilder.append(realmGet$create_time() != null ? realmGet$create_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(realmGet$company());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{update_time:");
        stringBuilder.append(realmGet$update_time() != null ? realmGet$update_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_vehicle:");
        stringBuilder.append(realmGet$id_vehicle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trip_date:");
        stringBuilder.append(realmGet$trip_date() != null ? realmGet$trip_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trip_reason:");
        stringBuilder.append(realmGet$trip_reason() != null ? realmGet$trip_reason() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trip_start_place:");
        stringBuilder.append(realmGet$trip_start_place() != null ? realmGet$trip_start_place() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trip_end_place:");
        stringBuilder.append(realmGet$trip_end_place() != null ? realmGet$trip_end_place() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mileage:");
        // Doubles print in StringBuilder's default form, for example 12.5.
        stringBuilder.append(realmGet$mileage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(realmGet$amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_project:");
        stringBuilder.append(realmGet$id_project());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comment:");
        stringBuilder.append(realmGet$comment() != null ? realmGet$comment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payment_type:");
        stringBuilder.append(realmGet$payment_type() != null ? realmGet$payment_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the proxy's state to Realm helpers such as copyOrUpdate and insert, which read
        // its realm and row from it.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends on realm path, table name and row index, so two proxies for the same
        // row hash alike whatever their field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int; for row index 5 the term is 5, since the high 32 bits
        // are zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain ExpenseMileage is never equal to a proxy, even
        // with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy otherExpenseMileage = (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherExpenseMileage.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherExpenseMileage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table equal, the row index alone decides equality, which matches the
        // fields used in hashCode.
        if (proxyState.getRow$realm().getIndex() != otherExpenseMileage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
