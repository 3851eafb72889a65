/*
 * Maps the Expense model onto one row of a Realm table: a proxy reads and writes fourteen columns
 * through cached column indices, two single links and two link lists, and static helpers move data
 * into and out of that table. A proxy is bound to its row through the thread-local object context,
 * which callers set just before construction and clear just after. JSON import, copyOrUpdate,
 * copy, update, insert and insertOrUpdate write rows, and createDetachedCopy reads them back into
 * plain Expense objects. Identity maps passed in as cache keep related objects from being written
 * or copied twice and stop reference cycles from recursing forever.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Adapters.ExpenseStats;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.ExpenseMileage;
import fr.brivotra.gestion.Models.UserInformation;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Realm object proxy class which extends {@link Expense} behind the scenes.
 * This proxy uses a flyweight data objectContext pattern. It keeps a reference to one position (row)
 * of the underlying data in Realm which is shared between all Realm objects of the same type.
 * Method calls on any object of this class is delegated to the object available at the
 * position specified by the objectContext.
 */
public class fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy extends Expense
        implements RealmObjectProxy,
        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface {

    /**
     * Holds the table column index of every Expense property, looked up once by name, so getters
     * and setters address cells by number instead of by name. Each proxy shares one of these
     * through its columnInfo field.
     */
    static final class ExpenseColumnInfo extends ColumnInfo {
        /**
         * Each index below is filled by addColumnDetails in the schema constructor and carried
         * over by copy(src, dst). A new property needs all three: a field, a lookup and a copy
         * line.
         */
        long id_expenseIndex;
        long companyIndex;
        long userIndex;
        long create_timeIndex;
        long update_timeIndex;
        long nameIndex;
        long statusIndex;
        long status_timeIndex;
        long status_detailIndex;
        long validation_timeIndex;
        long _statsIndex;
        long _userIndex;
        long _invoicesIndex;
        long _mileage_feesIndex;
        /**
         * Highest column index that the schema reports. copy and update pass it to
         * OsObjectBuilder, so it must be refreshed together with the other indices.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each column by its property name in the "Expense" object schema. super(14)
         * sizes the base details for the fourteen properties added below, the same count that
         * createExpectedObjectSchemaInfo declares.
         */
        ExpenseColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Expense");
            this.id_expenseIndex = addColumnDetails("id_expense", "id_expense", objectSchemaInfo);
            this.companyIndex = addColumnDetails("company", "company", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.update_timeIndex = addColumnDetails("update_time", "update_time", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.status_timeIndex = addColumnDetails("status_time", "status_time", objectSchemaInfo);
            this.status_detailIndex = addColumnDetails("status_detail", "status_detail", objectSchemaInfo);
            this.validation_timeIndex = addColumnDetails("validation_time", "validation_time", objectSchemaInfo);
            this._statsIndex = addColumnDetails("_stats", "_stats", objectSchemaInfo);
            this._userIndex = addColumnDetails("_user", "_user", objectSchemaInfo);
            this._invoicesIndex = addColumnDetails("_invoices", "_invoices", objectSchemaInfo);
            this._mileage_feesIndex = addColumnDetails("_mileage_fees", "_mileage_fees", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). The base class takes the mutability flag, and copy(src, this)
         * then fills every index field from src.
         */
        ExpenseColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a duplicate with the requested mutability by routing through the copy
         * constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ExpenseColumnInfo(this, mutable);
        }

        /**
         * Transfers every index field from one ExpenseColumnInfo to another. The casts throw
         * ClassCastException if another ColumnInfo subtype is passed, so callers may pair this
         * only with instances of this class.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ExpenseColumnInfo src = (ExpenseColumnInfo) rawSrc;
            final ExpenseColumnInfo dst = (ExpenseColumnInfo) rawDst;
            dst.id_expenseIndex = src.id_expenseIndex;
            dst.companyIndex = src.companyIndex;
            dst.userIndex = src.userIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.update_timeIndex = src.update_timeIndex;
            dst.nameIndex = src.nameIndex;
            dst.statusIndex = src.statusIndex;
            dst.status_timeIndex = src.status_timeIndex;
            dst.status_detailIndex = src.status_detailIndex;
            dst.validation_timeIndex = src.validation_timeIndex;
            dst._statsIndex = src._statsIndex;
            dst._userIndex = src._userIndex;
            dst._invoicesIndex = src._invoicesIndex;
            dst._mileage_feesIndex = src._mileage_feesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, and the same instance is handed to every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context. Every accessor reads its
     * column indices from here.
     */
    private ExpenseColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound row, the default-value flag and the excluded field names. It is
     * null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<Expense> proxyState;
    /**
     * Wrapper around the native invoice list, created by the first realmGet$_invoices call and
     * reused by later calls for the life of this proxy.
     */
    private RealmList<ExpenseInvoice> _invoicesRealmList;
    /**
     * Wrapper around the native mileage list, created lazily and reused by realmGet$_mileage_fees
     * in the same way as the invoice list.
     */
    private RealmList<ExpenseMileage> _mileage_feesRealmList;

    /**
     * proxyState must already be non-null when this body runs, so the object context has to be
     * injected before this line. setConstructionFinished moves every setter from its construction
     * branch to its managed branch.
     */
    fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded field names from the
     * thread-local context into a fresh ProxyState. Because of the early return, a second call
     * changes nothing and the first context injected wins. Callers set the context immediately
     * before creating the proxy and clear it immediately after.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (ExpenseColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<Expense>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is read, so a closed or wrong-thread Realm fails before any
     * cell is touched. The column stores a long, and the cast keeps its low 32 bits.
     */
    @SuppressWarnings("cast")
    public int realmGet$id_expense() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_expenseIndex);
    }

    /**
     * While the proxy is under construction, any value is dropped, because the bound row already
     * fixes the key. Afterwards, once the Realm passes its validity check, every call throws
     * RealmException. The key of a managed Expense therefore can never change through this setter.
     */
    public void realmSet$id_expense(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key of a managed object, re-pointing would be a not supported
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id_expense' cannot be changed after object was created.");
    }

    /**
     * Follows the same pattern as the key getter: a validity check, then the long cell narrowed to
     * int.
     */
    @SuppressWarnings("cast")
    public int realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.companyIndex);
    }

    /**
     * Has two branches. Under construction, the value is written only if the context accepts
     * default values, and then through the table-level setter. When defaults are refused, values
     * set while the proxy is being built leave the stored cell as it is. After construction, the
     * value goes to the row once the Realm is confirmed valid.
     */
    public void realmSet$company(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.companyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.companyIndex, value);
    }

    /**
     * Reads the required user column the same way as company.
     */
    @SuppressWarnings("cast")
    public int realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIndex);
    }

    /**
     * Follows the same construction rule as realmSet$company. A refused default leaves the stored
     * user value untouched.
     */
    public void realmSet$user(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userIndex, value);
    }

    /**
     * This column may hold null. Its null flag is tested first and mapped to a Java null instead
     * of reading a date.
     */
    public java.util.Date realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.create_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.create_timeIndex);
    }

    /**
     * In both branches, null clears the cell and any other value stores the Date. The whole
     * construction branch is skipped when the context refuses default values.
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
     * Handles nulls like create_time: a null cell returns null before getDate is called.
     */
    public java.util.Date realmGet$update_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.update_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.update_timeIndex);
    }

    /**
     * Follows the same null and construction rules as realmSet$create_time, applied to the
     * update_time column.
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
     * Unlike the date getters, this makes no null check of its own and returns the row's getString
     * result unchanged.
     */
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Null clears the cell and any other string is stored. During construction this happens only
     * when default values are accepted.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Reads status the same way as name, with no separate null test.
     */
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Follows the same pattern as realmSet$name: null clears the cell, and the construction branch
     * depends on the default-value flag.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Maps a null status_time cell to a Java null before reading the date.
     */
    public java.util.Date realmGet$status_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.status_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.status_timeIndex);
    }

    /**
     * Follows the same null and construction handling as the other nullable date setters.
     */
    public void realmSet$status_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.status_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.status_timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.status_timeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.status_timeIndex, value);
        }
    }

    /**
     * Returns the stored status_detail string as getString reports it.
     */
    public String realmGet$status_detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.status_detailIndex);
    }

    /**
     * Follows the same pattern as the other nullable string setters.
     */
    public void realmSet$status_detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.status_detailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.status_detailIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.status_detailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.status_detailIndex, value);
        }
    }

    /**
     * Maps a null validation_time cell to a Java null, as the other date getters do.
     */
    public java.util.Date realmGet$validation_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.validation_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.validation_timeIndex);
    }

    /**
     * Follows the same null and construction handling as realmSet$create_time.
     */
    public void realmSet$validation_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.validation_timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.validation_timeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.validation_timeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.validation_timeIndex, value);
        }
    }

    /**
     * Returns null when the link is empty. Otherwise it asks the Realm for a proxy of the
     * ExpenseStats row whose index the link holds, with no excluded fields. The result is not
     * cached, so each call builds a new proxy object.
     */
    public ExpenseStats realmGet$_stats() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._statsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ExpenseStats.class, proxyState.getRow$realm().getLink(columnInfo._statsIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, the link is skipped if defaults are refused or if "_stats" is among the
     * excluded names. createOrUpdateUsingJsonObject adds that name when the JSON carries the
     * field, so the value is set from the JSON later. An unmanaged value is first copied into this
     * Realm, because a link can store only the index of an existing row. After construction no
     * copy is made: the value goes straight to checkValidObject, and its row index is stored.
     */
    public void realmSet$_stats(ExpenseStats value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_stats")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // copyToRealm returns the managed copy, which replaces value, so the row index
                // read below belongs to this Realm.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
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
     * Works like realmGet$_stats, but reads the _user link and builds a UserInformation proxy.
     */
    public UserInformation realmGet$_user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._userIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserInformation.class, proxyState.getRow$realm().getLink(columnInfo._userIndex), false, Collections.<String>emptyList());
    }

    /**
     * Keeps the same rules as realmSet$_stats: excluded during construction when "_user" is
     * listed, unmanaged values copied into the Realm first, and null clearing the link.
     */
    public void realmSet$_user(UserInformation value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_user")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._userIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo._userIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._userIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo._userIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The first call wraps the row's native link list in a RealmList and keeps it. Later calls
     * return that same instance, so changes made through it are visible to every later caller on
     * this proxy.
     */
    public RealmList<ExpenseInvoice> realmGet$_invoices() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_invoicesRealmList != null) {
            return _invoicesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._invoicesIndex);
            _invoicesRealmList = new RealmList<ExpenseInvoice>(ExpenseInvoice.class, osList, proxyState.getRealm$realm());
            return _invoicesRealmList;
        }
    }

    /**
     * During construction, an unmanaged list is rebuilt into a new RealmList. Each unmanaged
     * element is copied into the Realm, and managed or null elements are kept as they are. Unlike
     * the link setters, this branch does not return. It falls through to the write below, so the
     * list reaches the row at once.
     */
    public void realmSet$_invoices(RealmList<ExpenseInvoice> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_invoices")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExpenseInvoice> original = value;
                value = new RealmList<ExpenseInvoice>();
                for (ExpenseInvoice item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reuses slots when it can. If the new list is as long as the stored one, each position is
        // overwritten with setRow; otherwise the stored list is emptied and refilled with addRow.
        // For example, stored 3 and new 3 gives three setRow calls, while stored 3 and new 2 gives
        // removeAll and then two addRow calls.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo._invoicesIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExpenseInvoice linkedObject = value.get(i);
                // Each element goes through checkValidObject before its row index is read through
                // its own proxy state.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll runs before the null check, so passing null empties the stored list
            // instead of leaving it unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExpenseInvoice linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Caches the mileage list wrapper exactly as realmGet$_invoices caches the invoice list.
     */
    public RealmList<ExpenseMileage> realmGet$_mileage_fees() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_mileage_feesRealmList != null) {
            return _mileage_feesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._mileage_feesIndex);
            _mileage_feesRealmList = new RealmList<ExpenseMileage>(ExpenseMileage.class, osList, proxyState.getRealm$realm());
            return _mileage_feesRealmList;
        }
    }

    /**
     * Follows the same conversion and slot-reuse rules as realmSet$_invoices, applied to the
     * mileage fee list. The construction branch falls through into the write in the same way.
     */
    public void realmSet$_mileage_fees(RealmList<ExpenseMileage> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_mileage_fees")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExpenseMileage> original = value;
                value = new RealmList<ExpenseMileage>();
                for (ExpenseMileage item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo._mileage_feesIndex);
        // Same length means overwrite in place; any other length, including a null value, clears
        // the stored list first.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExpenseMileage linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExpenseMileage linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the expected table layout. The Builder gets the class name and room for 14
     * persisted properties and no computed ones. The three booleans are primary key, indexed and
     * required. So id_expense is a required, indexed key; company and user are required integers;
     * and the dates and strings may hold null. Links and lists name their target class, which ties
     * this schema to ExpenseStats, UserInformation, ExpenseInvoice and ExpenseMileage.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Expense", 14, 0);
        builder.addPersistedProperty("id_expense", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("company", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("user", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("update_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("status_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("validation_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("_stats", RealmFieldType.OBJECT, "ExpenseStats");
        builder.addPersistedLinkProperty("_user", RealmFieldType.OBJECT, "UserInformation");
        builder.addPersistedLinkProperty("_invoices", RealmFieldType.LIST, "ExpenseInvoice");
        builder.addPersistedLinkProperty("_mileage_fees", RealmFieldType.LIST, "ExpenseMileage");
        return builder.build();
    }

    /**
     * Returns the schema that was built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against a live schema. The result is what copy, insert and the
     * proxies use as ExpenseColumnInfo.
     */
    public static ExpenseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExpenseColumnInfo(schemaInfo);
    }

    /**
     * The table-level name, which matches the name used in the schema builder and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "Expense";
    }

    /**
     * Exposes the same "Expense" name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Expense";
    }

    /**
     * Applies a JSONObject to a managed Expense. With update set and a non-null id_expense that
     * matches a row, a proxy is bound to that row, and only the keys present in the JSON change
     * it. Otherwise a new object is created with the key from the JSON. Absent keys leave values
     * as they are. An explicit JSON null clears nullable fields but throws for company or user.
     */
    @SuppressWarnings("cast")
    public static Expense createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link and list fields present in the JSON, so that creating a new row leaves
        // them alone. Each one is then written from the JSON further down.
        final List<String> excludeFields = new ArrayList<String>(4);
        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Expense.class);
            long pkColumnIndex = ((ExpenseColumnInfo) realm.getSchema().getColumnInfo(Expense.class)).id_expenseIndex;
            // rowIndex stays NO_MATCH when the JSON key is null, so a null key never reuses an
            // existing row.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id_expense")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id_expense"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor call, and the finally block
                // clears it even if construction throws. This keeps later proxies on this thread
                // from picking up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag makes every setter's construction branch return at once, so
                    // binding leaves the stored cells as they are.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Expense.class), false, Collections.<String> emptyList());
                    obj = new fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false or no row matched. Only then is a new object
        // created.
        if (obj == null) {
            if (json.has("_stats")) {
                excludeFields.add("_stats");
            }
            if (json.has("_user")) {
                excludeFields.add("_user");
            }
            if (json.has("_invoices")) {
                excludeFields.add("_invoices");
            }
            if (json.has("_mileage_fees")) {
                excludeFields.add("_mileage_fees");
            }
            // The primary key must be present. A JSON null key creates the object with a null key
            // argument, any other value is read with getInt, and a missing key throws before any
            // field is written.
            if (json.has("id_expense")) {
                if (json.isNull("id_expense")) {
                    obj = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy) realm.createObjectInternal(Expense.class, null, true, excludeFields);
                } else {
                    obj = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy) realm.createObjectInternal(Expense.class, json.getInt("id_expense"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_expense'.");
            }
        }
        // company is a required integer: an absent key keeps the stored value, but an explicit
        // null throws IllegalArgumentException.
        if (json.has("company")) {
            if (json.isNull("company")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
            } else {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$company((int) json.getInt("company"));
            }
        }
        // user has the same rule as company: it is optional in the JSON but may not be null.
        if (json.has("user")) {
            if (json.isNull("user")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user' to null.");
            } else {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$user((int) json.getInt("user"));
            }
        }
        // A date may arrive as a string, which is parsed by JsonUtils.stringToDate, or as a number
        // of milliseconds since the epoch. For example, 1500 becomes a Date 1.5 seconds after the
        // epoch.
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$create_time(null);
            } else {
                // json.get returns the raw value, so its Java type decides between string parsing
                // and getLong.
                Object timestamp = json.get("create_time");
                if (timestamp instanceof String) {
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$create_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$create_time(new java.util.Date(json.getLong("create_time")));
                }
            }
        }
        // update_time follows the same string-or-milliseconds rule as create_time.
        if (json.has("update_time")) {
            if (json.isNull("update_time")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$update_time(null);
            } else {
                Object timestamp = json.get("update_time");
                if (timestamp instanceof String) {
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$update_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$update_time(new java.util.Date(json.getLong("update_time")));
                }
            }
        }
        // An explicit null clears the name, and any other value is read with getString.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        // status_time uses the same date handling as create_time.
        if (json.has("status_time")) {
            if (json.isNull("status_time")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$status_time(null);
            } else {
                Object timestamp = json.get("status_time");
                if (timestamp instanceof String) {
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$status_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$status_time(new java.util.Date(json.getLong("status_time")));
                }
            }
        }
        if (json.has("status_detail")) {
            if (json.isNull("status_detail")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$status_detail(null);
            } else {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$status_detail((String) json.getString("status_detail"));
            }
        }
        // validation_time uses the same date handling as create_time.
        if (json.has("validation_time")) {
            if (json.isNull("validation_time")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$validation_time(null);
            } else {
                Object timestamp = json.get("validation_time");
                if (timestamp instanceof String) {
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$validation_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$validation_time(new java.util.Date(json.getLong("validation_time")));
                }
            }
        }
        // The nested object is created or updated by the ExpenseStats proxy, with the same update
        // flag, and then linked. For a newly created Expense, this is the first time the _stats
        // link is set, because it was excluded at creation.
        if (json.has("_stats")) {
            if (json.isNull("_stats")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$_stats(null);
            } else {
                ExpenseStats _statsObj = fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_stats"), update);
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$_stats(_statsObj);
            }
        }
        // The nested UserInformation is created or updated through its own proxy, then linked.
        if (json.has("_user")) {
            if (json.isNull("_user")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$_user(null);
            } else {
                UserInformation _userObj = fr_brivotra_gestion_Models_UserInformationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_user"), update);
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$_user(_userObj);
            }
        }
        // The stored list is cleared and then refilled in array order, so it ends up mirroring the
        // JSON array. An empty array leaves an empty list, and JSON null goes through the setter,
        // which also empties it.
        if (json.has("_invoices")) {
            if (json.isNull("_invoices")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$_invoices(null);
            } else {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmGet$_invoices().clear();
                // Each array element is created or updated by the ExpenseInvoice proxy with the
                // same update flag before being appended.
                JSONArray array = json.getJSONArray("_invoices");
                for (int i = 0; i < array.length(); i++) {
                    ExpenseInvoice item = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmGet$_invoices().add(item);
                }
            }
        }
        // Mileage fees follow the same clear-then-refill rule as invoices.
        if (json.has("_mileage_fees")) {
            if (json.isNull("_mileage_fees")) {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmSet$_mileage_fees(null);
            } else {
                ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmGet$_mileage_fees().clear();
                JSONArray array = json.getJSONArray("_mileage_fees");
                for (int i = 0; i < array.length(); i++) {
                    ExpenseMileage item = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj).realmGet$_mileage_fees().add(item);
                }
            }
        }
        // Returns either the proxy bound to an existing row or the newly created object.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain Expense, and copies it into the Realm only
     * after the whole object has been read. Unknown names are skipped. Nested objects and list
     * items are read from the same reader by their own proxies. If id_expense never appears,
     * IllegalArgumentException is thrown after endObject, before anything is copied.
     */
    @SuppressWarnings("cast")
    public static Expense createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Expense obj = new Expense();
        final fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) obj;
        reader.beginObject();
        // Set when id_expense is seen, and checked once the object has been read.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id_expense")) {
                // A JSON null key is consumed with skipValue before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_expense' to null.");
                } else {
                    objProxy.realmSet$id_expense((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("company")) {
                // company may not be null; a numeric value is read with nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
                } else {
                    objProxy.realmSet$company((int) reader.nextInt());
                }
            } else if (name.equals("user")) {
                // user has the same non-null rule as company.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user' to null.");
                } else {
                    objProxy.realmSet$user((int) reader.nextInt());
                }
            } else if (name.equals("create_time")) {
                // JSON null clears the field. A number is taken as milliseconds. Any other token
                // is read as a string and parsed with JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$create_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // A numeric timestamp of -1 or less is read but not applied, so the field
                    // keeps what the new Expense holds. For example, 1000 sets a Date one second
                    // after the epoch, while -5 changes nothing.
                    if (timestamp > -1) {
                        objProxy.realmSet$create_time(new java.util.Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$create_time((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("update_time")) {
                // update_time uses the same null, number and string handling, including the -1
                // cut-off.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$update_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$update_time(new java.util.Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$update_time((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("status_time")) {
                // status_time follows the same three-way token check as create_time.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$status_time(new java.util.Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$status_time((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("status_detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status_detail(null);
                } else {
                    objProxy.realmSet$status_detail((String) reader.nextString());
                }
            } else if (name.equals("validation_time")) {
                // validation_time follows the same three-way token check as create_time.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$validation_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$validation_time(new java.util.Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$validation_time((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("_stats")) {
                // A non-null value is an embedded object that the ExpenseStats proxy reads from
                // the current reader position.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_stats(null);
                } else {
                    ExpenseStats _statsObj = fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_stats(_statsObj);
                }
            } else if (name.equals("_user")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_user(null);
                } else {
                    UserInformation _userObj = fr_brivotra_gestion_Models_UserInformationRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_user(_userObj);
                }
            } else if (name.equals("_invoices")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_invoices(null);
                } else {
                    // A fresh empty list is installed before the array is read. Each element read
                    // is then appended through the getter, in array order.
                    objProxy.realmSet$_invoices(new RealmList<ExpenseInvoice>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ExpenseInvoice item = null;
                        item = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_invoices().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("_mileage_fees")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_mileage_fees(null);
                } else {
                    // Mileage fees are read the same way as invoices, element by element until the
                    // array ends.
                    objProxy.realmSet$_mileage_fees(new RealmList<ExpenseMileage>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ExpenseMileage item = null;
                        item = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_mileage_fees().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their value skipped, which keeps the reader aligned with the
                // next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_expense'.");
        }
        // The assembled unmanaged object becomes a managed one here, and the managed copy is
        // returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row through the thread-local context, with default values
     * refused and no excluded fields. The context is cleared right after construction so it does
     * not leak into the next proxy created on this thread.
     */
    private static fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Bind the new proxy to the given row without accepting default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Expense.class), false, Collections.<String>emptyList());
        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy proxyObject = new fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Decides how an Expense enters this Realm. An object managed by a Realm on another thread is
     * rejected, and one managed by a Realm with the same path is returned unchanged. One already
     * in cache comes back from there. Otherwise, with update set, the key is looked up: a match
     * binds a proxy to that row and goes to update, while no match or update false goes to copy.
     */
    public static Expense copyOrUpdate(Realm realm, ExpenseColumnInfo columnInfo, Expense object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Proxies that are not attached to any Realm fall through and are handled like
            // unmanaged objects.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm cachedRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // threadId is compared before the path, so an object from another thread fails
                // even when it comes from the same file.
                if (cachedRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (cachedRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this call tree. A hit
        // returns that proxy, so a shared object is written once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Expense) cachedRealmObject;
        }

        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as update but drops to false when no row holds the key, so copy creates
        // the row. copy still receives the original update flag, which it passes on to linked
        // objects.
        if (canUpdate) {
            Table table = realm.getTable(Expense.class);
            long pkColumnIndex = columnInfo.id_expenseIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy();
                    // The cache entry is added before update runs, so a reference cycle that
                    // reaches this object again resolves to the bound proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an Expense in two phases. Plain columns go into an OsObjectBuilder,
     * which creates the row in one step; links and lists are then set through the new proxy.
     * Linked objects come from the cache when present, and otherwise from their own proxy's
     * copyOrUpdate with the same update flag.
     */
    public static Expense copy(Realm realm, ExpenseColumnInfo columnInfo, Expense newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Expense) cachedRealmObject;
        }

        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) newObject;

        Table table = realm.getTable(Expense.class);
        // The builder is sized with maxColumnIndexValue and carries the import flags. Nothing
        // reaches the table until createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.id_expenseIndex, realmObjectSource.realmGet$id_expense());
        builder.addInteger(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addInteger(columnInfo.userIndex, realmObjectSource.realmGet$user());
        // Nullable dates and strings are passed to the builder as they are, null included, so no
        // per-field branch is needed here.
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addDate(columnInfo.status_timeIndex, realmObjectSource.realmGet$status_time());
        builder.addString(columnInfo.status_detailIndex, realmObjectSource.realmGet$status_detail());
        builder.addDate(columnInfo.validation_timeIndex, realmObjectSource.realmGet$validation_time());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache is keyed by the source object, so any later reference to newObject in the
        // graph maps to this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        ExpenseStats _stats = realmObjectSource.realmGet$_stats();
        // A null source link is written as null explicitly.
        if (_stats == null) {
            realmObjectCopy.realmSet$_stats(null);
        } else {
            // The cache holds copies made earlier in this call tree, so an ExpenseStats shared by
            // several expenses is copied only once.
            ExpenseStats cache_stats = (ExpenseStats) cache.get(_stats);
            if (cache_stats != null) {
                realmObjectCopy.realmSet$_stats(cache_stats);
            } else {
                realmObjectCopy.realmSet$_stats(fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.ExpenseStatsColumnInfo) realm.getSchema().getColumnInfo(ExpenseStats.class), _stats, update, cache, flags));
            }
        }

        // The _user link is resolved the same way: null, then cache, then UserInformation's
        // copyOrUpdate.
        UserInformation _user = realmObjectSource.realmGet$_user();
        if (_user == null) {
            realmObjectCopy.realmSet$_user(null);
        } else {
            UserInformation cache_user = (UserInformation) cache.get(_user);
            if (cache_user != null) {
                realmObjectCopy.realmSet$_user(cache_user);
            } else {
                realmObjectCopy.realmSet$_user(fr_brivotra_gestion_Models_UserInformationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_UserInformationRealmProxy.UserInformationColumnInfo) realm.getSchema().getColumnInfo(UserInformation.class), _user, update, cache, flags));
            }
        }

        // The new row's list is cleared and then filled item by item, each item resolved through
        // the cache or through copyOrUpdate. A null source list leaves the new row's list
        // untouched.
        RealmList<ExpenseInvoice> _invoicesList = realmObjectSource.realmGet$_invoices();
        if (_invoicesList != null) {
            RealmList<ExpenseInvoice> _invoicesRealmList = realmObjectCopy.realmGet$_invoices();
            _invoicesRealmList.clear();
            for (int i = 0; i < _invoicesList.size(); i++) {
                ExpenseInvoice _invoicesItem = _invoicesList.get(i);
                ExpenseInvoice cache_invoices = (ExpenseInvoice) cache.get(_invoicesItem);
                if (cache_invoices != null) {
                    _invoicesRealmList.add(cache_invoices);
                } else {
                    _invoicesRealmList.add(fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.ExpenseInvoiceColumnInfo) realm.getSchema().getColumnInfo(ExpenseInvoice.class), _invoicesItem, update, cache, flags));
                }
            }
        }

        // Mileage fees are copied with the same clear-then-append loop as invoices.
        RealmList<ExpenseMileage> _mileage_feesList = realmObjectSource.realmGet$_mileage_fees();
        if (_mileage_feesList != null) {
            RealmList<ExpenseMileage> _mileage_feesRealmList = realmObjectCopy.realmGet$_mileage_fees();
            _mileage_feesRealmList.clear();
            for (int i = 0; i < _mileage_feesList.size(); i++) {
                ExpenseMileage _mileage_feesItem = _mileage_feesList.get(i);
                ExpenseMileage cache_mileage_fees = (ExpenseMileage) cache.get(_mileage_feesItem);
                if (cache_mileage_fees != null) {
                    _mileage_feesRealmList.add(cache_mileage_fees);
                } else {
                    _mileage_feesRealmList.add(fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.ExpenseMileageColumnInfo) realm.getSchema().getColumnInfo(ExpenseMileage.class), _mileage_feesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Expense straight into the table with native setters instead of proxies, and
     * returns its row index. An object managed by a Realm with the same path just returns its own
     * row index. A new row is created with the key, and a row that already holds the same
     * id_expense leads to throwDuplicatePrimaryKeyException instead.
     */
    public static long insert(Realm realm, Expense object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Expense.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseColumnInfo columnInfo = (ExpenseColumnInfo) realm.getSchema().getColumnInfo(Expense.class);
        long pkColumnIndex = columnInfo.id_expenseIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with the key already stored.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are written. A linked object that refers back to
        // this Expense then finds the row instead of inserting it again.
        cache.put(object, rowIndex);
        // Required integers are written unconditionally. The nullable dates and strings below are
        // written only when non-null, so on this freshly created row those cells keep their
        // initial values.
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$company(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$user(), false);
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        }
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        }
        String realmGet$name = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$status = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        java.util.Date realmGet$status_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status_time();
        if (realmGet$status_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.status_timeIndex, rowIndex, realmGet$status_time.getTime(), false);
        }
        String realmGet$status_detail = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status_detail();
        if (realmGet$status_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.status_detailIndex, rowIndex, realmGet$status_detail, false);
        }
        java.util.Date realmGet$validation_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$validation_time();
        if (realmGet$validation_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.validation_timeIndex, rowIndex, realmGet$validation_time.getTime(), false);
        }

        // A linked object is inserted through its own proxy unless the cache already holds its row
        // index. The link then stores that index.
        ExpenseStats _stats = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$_stats();
        if (_stats != null) {
            Long cache_stats = cache.get(_stats);
            if (cache_stats == null) {
                cache_stats = fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insert(realm, _stats, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
        }

        UserInformation _user = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$_user();
        if (_user != null) {
            Long cache_user = cache.get(_user);
            if (cache_user == null) {
                cache_user = fr_brivotra_gestion_Models_UserInformationRealmProxy.insert(realm, _user, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._userIndex, rowIndex, cache_user, false);
        }

        // On a fresh row the list is only appended to, in source order. An item already inserted
        // reuses its cached row index, so the same invoice listed twice gets one row and two list
        // entries.
        RealmList<ExpenseInvoice> _invoicesList = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$_invoices();
        if (_invoicesList != null) {
            OsList _invoicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._invoicesIndex);
            for (ExpenseInvoice _invoicesItem : _invoicesList) {
                Long cache__invoices = cache.get(_invoicesItem);
                if (cache__invoices == null) {
                    cache__invoices = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insert(realm, _invoicesItem, cache);
                }
                _invoicesOsList.addRow(cache__invoices);
            }
        }

        // Mileage fees are appended the same way as invoices.
        RealmList<ExpenseMileage> _mileage_feesList = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$_mileage_fees();
        if (_mileage_feesList != null) {
            OsList _mileage_feesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._mileage_feesIndex);
            for (ExpenseMileage _mileage_feesItem : _mileage_feesList) {
                Long cache__mileage_fees = cache.get(_mileage_feesItem);
                if (cache__mileage_fees == null) {
                    cache__mileage_fees = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insert(realm, _mileage_feesItem, cache);
                }
                _mileage_feesOsList.addRow(cache__mileage_fees);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert, sharing one table, native pointer and column info across the iterator.
     * Objects already in cache are skipped, and managed objects from a Realm with the same path
     * only record their row index. Every other object goes through the same steps as the single
     * insert, including the duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Expense.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseColumnInfo columnInfo = (ExpenseColumnInfo) realm.getSchema().getColumnInfo(Expense.class);
        long pkColumnIndex = columnInfo.id_expenseIndex;
        Expense object = null;
        while (objects.hasNext()) {
            object = (Expense) objects.next();
            // The containsKey check skips objects that an earlier insert call, or an earlier item
            // of this batch, has already written.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$company(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$user(), false);
                java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                }
                java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                }
                String realmGet$name = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$status = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                java.util.Date realmGet$status_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status_time();
                if (realmGet$status_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.status_timeIndex, rowIndex, realmGet$status_time.getTime(), false);
                }
                String realmGet$status_detail = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status_detail();
                if (realmGet$status_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.status_detailIndex, rowIndex, realmGet$status_detail, false);
                }
                java.util.Date realmGet$validation_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$validation_time();
                if (realmGet$validation_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.validation_timeIndex, rowIndex, realmGet$validation_time.getTime(), false);
                }

                ExpenseStats _stats = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$_stats();
                if (_stats != null) {
                    Long cache_stats = cache.get(_stats);
                    if (cache_stats == null) {
                        cache_stats = fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insert(realm, _stats, cache);
                    }
                    // Links in this loop are written with table.setLink, taking the cached or
                    // newly inserted row index.
                    table.setLink(columnInfo._statsIndex, rowIndex, cache_stats, false);
                }

                UserInformation _user = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$_user();
                if (_user != null) {
                    Long cache_user = cache.get(_user);
                    if (cache_user == null) {
                        cache_user = fr_brivotra_gestion_Models_UserInformationRealmProxy.insert(realm, _user, cache);
                    }
                    table.setLink(columnInfo._userIndex, rowIndex, cache_user, false);
                }

                RealmList<ExpenseInvoice> _invoicesList = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$_invoices();
                if (_invoicesList != null) {
                    OsList _invoicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._invoicesIndex);
                    for (ExpenseInvoice _invoicesItem : _invoicesList) {
                        Long cache__invoices = cache.get(_invoicesItem);
                        if (cache__invoices == null) {
                            cache__invoices = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insert(realm, _invoicesItem, cache);
                        }
                        _invoicesOsList.addRow(cache__invoices);
                    }
                }

                RealmList<ExpenseMileage> _mileage_feesList = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$_mileage_fees();
                if (_mileage_feesList != null) {
                    OsList _mileage_feesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._mileage_feesIndex);
                    for (ExpenseMileage _mileage_feesItem : _mileage_feesList) {
                        Long cache__mileage_fees = cache.get(_mileage_feesItem);
                        if (cache__mileage_fees == null) {
                            cache__mileage_fees = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insert(realm, _mileage_feesItem, cache);
                        }
                        _mileage_feesOsList.addRow(cache__mileage_fees);
                    }
                }

            }
        }
    }

    /**
     * Works like insert, but an existing row with the same id_expense is reused and overwritten
     * instead of rejected. Because that row may hold old data, null dates and strings are written
     * as explicit nulls and null links are nullified, so the row ends up matching the object field
     * by field. Linked objects go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Expense object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Expense.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseColumnInfo columnInfo = (ExpenseColumnInfo) realm.getSchema().getColumnInfo(Expense.class);
        long pkColumnIndex = columnInfo.id_expenseIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
        }
        // Cached before links are written, so cycles back to this Expense resolve to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$company(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$user(), false);
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        } else {
            // An explicit null, so a reused row loses an old value that the source no longer has.
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
        }
        String realmGet$name = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$status = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        java.util.Date realmGet$status_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status_time();
        if (realmGet$status_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.status_timeIndex, rowIndex, realmGet$status_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.status_timeIndex, rowIndex, false);
        }
        String realmGet$status_detail = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status_detail();
        if (realmGet$status_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.status_detailIndex, rowIndex, realmGet$status_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.status_detailIndex, rowIndex, false);
        }
        java.util.Date realmGet$validation_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$validation_time();
        if (realmGet$validation_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.validation_timeIndex, rowIndex, realmGet$validation_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validation_timeIndex, rowIndex, false);
        }

        ExpenseStats _stats = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$_stats();
        if (_stats != null) {
            Long cache_stats = cache.get(_stats);
            if (cache_stats == null) {
                cache_stats = fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insertOrUpdate(realm, _stats, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
        } else {
            // Clears a link that a reused row may still carry.
            Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
        }

        UserInformation _user = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$_user();
        if (_user != null) {
            Long cache_user = cache.get(_user);
            if (cache_user == null) {
                cache_user = fr_brivotra_gestion_Models_UserInformationRealmProxy.insertOrUpdate(realm, _user, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._userIndex, rowIndex, cache_user, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._userIndex, rowIndex);
        }

        // Lists follow the same slot rule as the list setters. Equal lengths overwrite position by
        // position; otherwise the stored list is emptied and rebuilt, and a null source list just
        // empties it. For example, an existing 2-item list receiving 3 items is cleared and then
        // gets three addRow calls.
        OsList _invoicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._invoicesIndex);
        RealmList<ExpenseInvoice> _invoicesList = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$_invoices();
        if (_invoicesList != null && _invoicesList.size() == _invoicesOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = _invoicesList.size();
            for (int i = 0; i < objects; i++) {
                ExpenseInvoice _invoicesItem = _invoicesList.get(i);
                Long cache__invoices = cache.get(_invoicesItem);
                if (cache__invoices == null) {
                    cache__invoices = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insertOrUpdate(realm, _invoicesItem, cache);
                }
                _invoicesOsList.setRow(i, cache__invoices);
            }
        } else {
            _invoicesOsList.removeAll();
            if (_invoicesList != null) {
                for (ExpenseInvoice _invoicesItem : _invoicesList) {
                    Long cache__invoices = cache.get(_invoicesItem);
                    if (cache__invoices == null) {
                        cache__invoices = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insertOrUpdate(realm, _invoicesItem, cache);
                    }
                    _invoicesOsList.addRow(cache__invoices);
                }
            }
        }

        // Mileage fees follow the same overwrite-or-rebuild rule as invoices.
        OsList _mileage_feesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._mileage_feesIndex);
        RealmList<ExpenseMileage> _mileage_feesList = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$_mileage_fees();
        if (_mileage_feesList != null && _mileage_feesList.size() == _mileage_feesOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = _mileage_feesList.size();
            for (int i = 0; i < objects; i++) {
                ExpenseMileage _mileage_feesItem = _mileage_feesList.get(i);
                Long cache__mileage_fees = cache.get(_mileage_feesItem);
                if (cache__mileage_fees == null) {
                    cache__mileage_fees = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insertOrUpdate(realm, _mileage_feesItem, cache);
                }
                _mileage_feesOsList.setRow(i, cache__mileage_fees);
            }
        } else {
            _mileage_feesOsList.removeAll();
            if (_mileage_feesList != null) {
                for (ExpenseMileage _mileage_feesItem : _mileage_feesList) {
                    Long cache__mileage_fees = cache.get(_mileage_feesItem);
                    if (cache__mileage_fees == null) {
                        cache__mileage_fees = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insertOrUpdate(realm, _mileage_feesItem, cache);
                    }
                    _mileage_feesOsList.addRow(cache__mileage_fees);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It skips objects already in cache, records same-Realm managed
     * objects by their row index, and otherwise upserts each object exactly as the single form
     * does, reusing a matching row instead of throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Expense.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseColumnInfo columnInfo = (ExpenseColumnInfo) realm.getSchema().getColumnInfo(Expense.class);
        long pkColumnIndex = columnInfo.id_expenseIndex;
        Expense object = null;
        while (objects.hasNext()) {
            object = (Expense) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$id_expense());
                }
                // The cache entry is written before links and lists, so items that refer back to
                // this Expense reuse this row.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$company(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userIndex, rowIndex, ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$user(), false);
                java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
                }
                java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
                }
                String realmGet$name = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$status = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                java.util.Date realmGet$status_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status_time();
                if (realmGet$status_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.status_timeIndex, rowIndex, realmGet$status_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.status_timeIndex, rowIndex, false);
                }
                String realmGet$status_detail = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$status_detail();
                if (realmGet$status_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.status_detailIndex, rowIndex, realmGet$status_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.status_detailIndex, rowIndex, false);
                }
                java.util.Date realmGet$validation_time = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$validation_time();
                if (realmGet$validation_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.validation_timeIndex, rowIndex, realmGet$validation_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.validation_timeIndex, rowIndex, false);
                }

                ExpenseStats _stats = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$_stats();
                if (_stats != null) {
                    Long cache_stats = cache.get(_stats);
                    if (cache_stats == null) {
                        cache_stats = fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insertOrUpdate(realm, _stats, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
                }

                UserInformation _user = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface)object).realmGet$_user();
                if (_user != null) {
                    Long cache_user = cache.get(_user);
                    if (cache_user == null) {
                        cache_user = fr_brivotra_gestion_Models_UserInformationRealmProxy.insertOrUpdate(realm, _user, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._userIndex, rowIndex, cache_user, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._userIndex, rowIndex);
                }

                // objectsCount is named apart from the iterator parameter objects, and otherwise
                // the same list rule as the single form applies.
                OsList _invoicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._invoicesIndex);
                RealmList<ExpenseInvoice> _invoicesList = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$_invoices();
                if (_invoicesList != null && _invoicesList.size() == _invoicesOsList.size()) {
                    // For lists of equal lengths, each element is set directly
                    int objectsCount = _invoicesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ExpenseInvoice _invoicesItem = _invoicesList.get(i);
                        Long cache__invoices = cache.get(_invoicesItem);
                        if (cache__invoices == null) {
                            cache__invoices = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insertOrUpdate(realm, _invoicesItem, cache);
                        }
                        _invoicesOsList.setRow(i, cache__invoices);
                    }
                } else {
                    _invoicesOsList.removeAll();
                    if (_invoicesList != null) {
                        for (ExpenseInvoice _invoicesItem : _invoicesList) {
                            Long cache__invoices = cache.get(_invoicesItem);
                            if (cache__invoices == null) {
                                cache__invoices = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insertOrUpdate(realm, _invoicesItem, cache);
                            }
                            _invoicesOsList.addRow(cache__invoices);
                        }
                    }
                }

                OsList _mileage_feesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._mileage_feesIndex);
                RealmList<ExpenseMileage> _mileage_feesList = ((fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) object).realmGet$_mileage_fees();
                if (_mileage_feesList != null && _mileage_feesList.size() == _mileage_feesOsList.size()) {
                    // For lists of equal lengths, each element is set directly
                    int objectsCount = _mileage_feesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ExpenseMileage _mileage_feesItem = _mileage_feesList.get(i);
                        Long cache__mileage_fees = cache.get(_mileage_feesItem);
                        if (cache__mileage_fees == null) {
                            cache__mileage_fees = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insertOrUpdate(realm, _mileage_feesItem, cache);
                        }
                        _mileage_feesOsList.setRow(i, cache__mileage_fees);
                    }
                } else {
                    _mileage_feesOsList.removeAll();
                    if (_mileage_feesList != null) {
                        for (ExpenseMileage _mileage_feesItem : _mileage_feesList) {
                            Long cache__mileage_fees = cache.get(_mileage_feesItem);
                            if (cache__mileage_fees == null) {
                                cache__mileage_fees = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insertOrUpdate(realm, _mileage_feesItem, cache);
                            }
                            _mileage_feesOsList.addRow(cache__mileage_fees);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged Expense tree from a managed one, stopping at maxDepth. Links are copied
     * at currentDepth + 1, so with maxDepth 0 the _stats and _user copies come back null and both
     * lists are set to null. The cache maps each managed object to its copy and to the shallowest
     * depth it was met at, so shared and cyclic references yield the same unmanaged instance.
     */
    public static Expense createDetachedCopy(Expense realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Expense unmanagedObject;
        // On the first visit the copy is recorded with the current depth before it is filled, so a
        // cycle back to this object returns the cached copy.
        if (cachedObject == null) {
            unmanagedObject = new Expense();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Expense)cachedObject.object;
            }
            unmanagedObject = (Expense)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) realmObject;
        // Scalar fields are copied directly from the managed getters onto the unmanaged instance.
        unmanagedCopy.realmSet$id_expense(realmSource.realmGet$id_expense());
        unmanagedCopy.realmSet$company(realmSource.realmGet$company());
        unmanagedCopy.realmSet$user(realmSource.realmGet$user());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$update_time(realmSource.realmGet$update_time());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$status_time(realmSource.realmGet$status_time());
        unmanagedCopy.realmSet$status_detail(realmSource.realmGet$status_detail());
        unmanagedCopy.realmSet$validation_time(realmSource.realmGet$validation_time());

        // Deep copy of _stats
        unmanagedCopy.realmSet$_stats(fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.createDetachedCopy(realmSource.realmGet$_stats(), currentDepth + 1, maxDepth, cache));

        // Deep copy of _user
        unmanagedCopy.realmSet$_user(fr_brivotra_gestion_Models_UserInformationRealmProxy.createDetachedCopy(realmSource.realmGet$_user(), currentDepth + 1, maxDepth, cache));

        // Deep copy of _invoices
        if (currentDepth == maxDepth) {
            // At maxDepth the lists become null rather than empty, which marks them as not copied.
            unmanagedCopy.realmSet$_invoices(null);
        } else {
            RealmList<ExpenseInvoice> managed_invoicesList = realmSource.realmGet$_invoices();
            RealmList<ExpenseInvoice> unmanaged_invoicesList = new RealmList<ExpenseInvoice>();
            unmanagedCopy.realmSet$_invoices(unmanaged_invoicesList);
            // This branch runs only when currentDepth is below maxDepth, so nextDepth is at most
            // maxDepth and each item gets a copy instead of a null cut-off.
            int nextDepth = currentDepth + 1;
            int size = managed_invoicesList.size();
            for (int i = 0; i < size; i++) {
                ExpenseInvoice item = fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.createDetachedCopy(managed_invoicesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_invoicesList.add(item);
            }
        }

        // Deep copy of _mileage_fees
        if (currentDepth == maxDepth) {
            // The mileage list is cut off at maxDepth in the same way as the invoice list.
            unmanagedCopy.realmSet$_mileage_fees(null);
        } else {
            RealmList<ExpenseMileage> managed_mileage_feesList = realmSource.realmGet$_mileage_fees();
            RealmList<ExpenseMileage> unmanaged_mileage_feesList = new RealmList<ExpenseMileage>();
            unmanagedCopy.realmSet$_mileage_fees(unmanaged_mileage_feesList);
            int nextDepth = currentDepth + 1;
            int size = managed_mileage_feesList.size();
            for (int i = 0; i < size; i++) {
                ExpenseMileage item = fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.createDetachedCopy(managed_mileage_feesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_mileage_feesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row bound to realmObject with every field of newObject in a single
     * updateExistingObject call. Null links are written as null and null lists become empty lists,
     * so the row takes on the source's state completely. Linked objects resolve through the cache,
     * or through their proxies' copyOrUpdate with update forced to true.
     */
    static Expense update(Realm realm, ExpenseColumnInfo columnInfo, Expense realmObject, Expense newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) realmObject;
        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxyInterface) newObject;
        Table table = realm.getTable(Expense.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is added as well; it equals the key already in the row, because copyOrUpdate
        // found the row by it.
        builder.addInteger(columnInfo.id_expenseIndex, realmObjectSource.realmGet$id_expense());
        builder.addInteger(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addInteger(columnInfo.userIndex, realmObjectSource.realmGet$user());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addDate(columnInfo.status_timeIndex, realmObjectSource.realmGet$status_time());
        builder.addString(columnInfo.status_detailIndex, realmObjectSource.realmGet$status_detail());
        builder.addDate(columnInfo.validation_timeIndex, realmObjectSource.realmGet$validation_time());

        ExpenseStats _stats = realmObjectSource.realmGet$_stats();
        if (_stats == null) {
            // addNull clears a link that the existing row may still hold.
            builder.addNull(columnInfo._statsIndex);
        } else {
            ExpenseStats cache_stats = (ExpenseStats) cache.get(_stats);
            if (cache_stats != null) {
                builder.addObject(columnInfo._statsIndex, cache_stats);
            } else {
                // Passing true means a linked ExpenseStats with an existing key is updated rather
                // than duplicated.
                builder.addObject(columnInfo._statsIndex, fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.ExpenseStatsColumnInfo) realm.getSchema().getColumnInfo(ExpenseStats.class), _stats, true, cache, flags));
            }
        }

        UserInformation _user = realmObjectSource.realmGet$_user();
        if (_user == null) {
            builder.addNull(columnInfo._userIndex);
        } else {
            UserInformation cache_user = (UserInformation) cache.get(_user);
            if (cache_user != null) {
                builder.addObject(columnInfo._userIndex, cache_user);
            } else {
                builder.addObject(columnInfo._userIndex, fr_brivotra_gestion_Models_UserInformationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_UserInformationRealmProxy.UserInformationColumnInfo) realm.getSchema().getColumnInfo(UserInformation.class), _user, true, cache, flags));
            }
        }

        RealmList<ExpenseInvoice> _invoicesList = realmObjectSource.realmGet$_invoices();
        if (_invoicesList != null) {
            // A new RealmList collects the managed items, and addObjectList hands the whole list
            // to the builder for this column.
            RealmList<ExpenseInvoice> _invoicesManagedCopy = new RealmList<ExpenseInvoice>();
            for (int i = 0; i < _invoicesList.size(); i++) {
                ExpenseInvoice _invoicesItem = _invoicesList.get(i);
                ExpenseInvoice cache__invoices = (ExpenseInvoice) cache.get(_invoicesItem);
                if (cache__invoices != null) {
                    _invoicesManagedCopy.add(cache__invoices);
                } else {
                    _invoicesManagedCopy.add(fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.ExpenseInvoiceColumnInfo) realm.getSchema().getColumnInfo(ExpenseInvoice.class), _invoicesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._invoicesIndex, _invoicesManagedCopy);
        } else {
            // A null source list is replaced by an empty list, so the stored list is cleared.
            builder.addObjectList(columnInfo._invoicesIndex, new RealmList<ExpenseInvoice>());
        }

        RealmList<ExpenseMileage> _mileage_feesList = realmObjectSource.realmGet$_mileage_fees();
        if (_mileage_feesList != null) {
            RealmList<ExpenseMileage> _mileage_feesManagedCopy = new RealmList<ExpenseMileage>();
            for (int i = 0; i < _mileage_feesList.size(); i++) {
                ExpenseMileage _mileage_feesItem = _mileage_feesList.get(i);
                ExpenseMileage cache__mileage_fees = (ExpenseMileage) cache.get(_mileage_feesItem);
                if (cache__mileage_fees != null) {
                    _mileage_feesManagedCopy.add(cache__mileage_fees);
                } else {
                    _mileage_feesManagedCopy.add(fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.ExpenseMileageColumnInfo) realm.getSchema().getColumnInfo(ExpenseMileage.class), _mileage_feesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._mileage_feesIndex, _mileage_feesManagedCopy);
        } else {
            // The mileage list has the same null-to-empty rule.
            builder.addObjectList(columnInfo._mileage_feesIndex, new RealmList<ExpenseMileage>());
        }

        // Nothing reaches the row until this call. The method returns the bound proxy, not
        // newObject.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" when the proxy is no longer valid. Otherwise each column appears as
     * {name:value}, links show only their target type, and lists show only their size, for example
     * {_invoices:RealmList<ExpenseInvoice>[3]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Expense = proxy[");
        stringBuilder.append("{id_expense:");
        stringBuilder.append(realmGet$id_expense());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(realmGet$company());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(realmGet$user());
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
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status_time:");
        stringBuilder.append(realmGet$status_time() != null ? realmGet$status_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status_detail:");
        stringBuilder.append(realmGet$status_detail() != null ? realmGet$status_detail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validation_time:");
        stringBuilder.append(realmGet$validation_time() != null ? realmGet$validation_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_stats:");
        // Only whether the link is set is shown, so printing never walks into the linked
        // ExpenseStats.
        stringBuilder.append(realmGet$_stats() != null ? "ExpenseStats" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_user:");
        stringBuilder.append(realmGet$_user() != null ? "UserInformation" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_invoices:");
        // Reading the size goes through the cached list wrapper, creating it on the first call.
        stringBuilder.append("RealmList<ExpenseInvoice>[").append(realmGet$_invoices().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_mileage_fees:");
        stringBuilder.append("RealmList<ExpenseMileage>[").append(realmGet$_mileage_fees().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding to the static helpers and to other proxies, which read the realm and
     * the row index through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and row index with the 17 and 31 scheme, using the same
     * three values that equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR of its high and low halves. Row 5
        // contributes 5, and row 4294967299 (2^32 + 3) contributes 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table, in Realms with the same path. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain Expense with identical field values is never equal
        // to this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy aExpense = (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aExpense.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aExpense.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aExpense.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
