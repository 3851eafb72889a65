/*
 * Maps the Account model onto a Realm table: each instance of this proxy reads and writes one
 * stored row through its ProxyState, and the static helpers create, copy, insert, update and
 * detach Account rows. A proxy is built only after BaseRealm.objectContext has been filled with
 * the realm, row and column indices. realm$injectObjectContext pulls those into proxyState and
 * columnInfo, and the constructor then marks construction finished, which moves every setter from
 * default-value writes to normal checked writes. AccountColumnInfo resolves each property name to
 * its column index once per schema, and all row access goes through those indices. The single
 * _operation_stats link is handled by the matching helper of the OperationStats proxy, with the
 * identity maps passed along so shared or cyclic objects are handled only once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.OperationStats;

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
 * Subclasses Account so a managed object can be used wherever an Account is expected, while every
 * accessor goes to the bound row instead of Java fields. The implemented interface is also how the
 * static helpers read plain unmanaged Account objects through the same realmGet$ and realmSet$
 * calls.
 */
public class fr_brivotra_gestion_Models_Finance_AccountRealmProxy extends Account implements RealmObjectProxy, fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface {
    /**
     * Built once when the class loads. It describes the 35 properties and the one link this proxy
     * expects the stored Account table to have, and getExpectedObjectSchemaInfo returns it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for the realm this proxy belongs to. It is set only in
     * realm$injectObjectContext and read by every accessor, so an accessor called before injection
     * fails on a null reference.
     */
    private AccountColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag, the default-value flag and the excluded
     * field names. It stays null until realm$injectObjectContext runs, and that null check is how
     * injection is recognised as already done.
     */
    private ProxyState<Account> proxyState;

    /**
     * Package-private: instances are made only while BaseRealm.objectContext is set (see
     * newProxyInstance). The body dereferences proxyState, so the context must be injected before
     * it runs. Because proxyState and columnInfo have no field initializers, values assigned while
     * the superclass constructor runs survive into this body. After this call isUnderConstruction
     * is false, and setters write through their checked path.
     */
    fr_brivotra_gestion_Models_Finance_AccountRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this proxy. It returns at once when proxyState
     * is already set, so a second call never rebinds the proxy to another row or realm.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The creator fills this thread-local just before calling the constructor and clears it
        // right after, so the values read here are the ones chosen for this particular instance.
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (AccountColumnInfo) realmObjectContext.getColumnInfo();
        // proxyState must exist before its setters are called. The default-value flag and the
        // exclude list copied below control the construction-time branch of every setter.
        this.proxyState = new ProxyState<>(this);
        this.proxyState.setRealm$realm(realmObjectContext.getRealm());
        this.proxyState.setRow$realm(realmObjectContext.getRow());
        this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    /**
     * Caches the column index of every Account property as stored in one schema. Indices are
     * resolved by name, so the stored column order may differ from the order used here. Any
     * property added to the model needs a field here, an addColumnDetails call in the schema
     * constructor, and an assignment in copy.
     */
    static final class AccountColumnInfo extends ColumnInfo {
        long _operation_statsIndex;
        long _organisationIndex;
        long account_ownerIndex;
        long archivedIndex;
        long balanceIndex;
        long balance_bankIndex;
        long balance_checkedIndex;
        long balance_startIndex;
        long balance_virtualIndex;
        long balance_virtual_dayIndex;
        long balance_virtual_monthIndex;
        long bank_account_nameIndex;
        long bank_addressIndex;
        long bank_nameIndex;
        long bban_acctidIndex;
        long bban_bankidIndex;
        long bban_branchidIndex;
        long bban_keyIndex;
        long bicIndex;
        long closedIndex;
        long create_timeIndex;
        long currencyIndex;
        long descriptionIndex;
        long ibanIndex;
        long id_accountIndex;
        long id_account_parentIndex;
        long id_bank_accountIndex;
        long id_connectionIndex;
        long id_iswigobot_serviceIndex;
        long id_organisationIndex;
        long last_time_foundIndex;
        /**
         * Highest column index in the schema. copy and update pass it to OsObjectBuilder when they
         * collect the values of a row.
         */
        long maxColumnIndexValue;
        long nameIndex;
        long synchroIndex;
        long typeIndex;
        long update_timeIndex;

        /**
         * Resolves all indices against the "Account" object schema found in the given realm
         * schema, in the order the model declares its properties.
         */
        AccountColumnInfo(OsSchemaInfo osSchemaInfo) {
            // The count passed up equals the number of addColumnDetails calls below: 35.
            super(35);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("Account");
            // The Java field name and the stored column name are passed separately. For every
            // property of this model the two are identical.
            this.id_accountIndex = addColumnDetails("id_account", "id_account", objectSchemaInfo);
            this.id_bank_accountIndex = addColumnDetails("id_bank_account", "id_bank_account", objectSchemaInfo);
            this.id_organisationIndex = addColumnDetails("id_organisation", "id_organisation", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.update_timeIndex = addColumnDetails("update_time", "update_time", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.bank_account_nameIndex = addColumnDetails("bank_account_name", "bank_account_name", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.bban_bankidIndex = addColumnDetails("bban_bankid", "bban_bankid", objectSchemaInfo);
            this.bban_branchidIndex = addColumnDetails("bban_branchid", "bban_branchid", objectSchemaInfo);
            this.bban_acctidIndex = addColumnDetails("bban_acctid", "bban_acctid", objectSchemaInfo);
            this.bban_keyIndex = addColumnDetails("bban_key", "bban_key", objectSchemaInfo);
            this.ibanIndex = addColumnDetails("iban", "iban", objectSchemaInfo);
            this.bicIndex = addColumnDetails("bic", "bic", objectSchemaInfo);
            this.bank_addressIndex = addColumnDetails("bank_address", "bank_address", objectSchemaInfo);
            this.bank_nameIndex = addColumnDetails("bank_name", "bank_name", objectSchemaInfo);
            this.account_ownerIndex = addColumnDetails("account_owner", "account_owner", objectSchemaInfo);
            this.balanceIndex = addColumnDetails("balance", "balance", objectSchemaInfo);
            this.balance_virtual_dayIndex = addColumnDetails("balance_virtual_day", "balance_virtual_day", objectSchemaInfo);
            this.balance_virtual_monthIndex = addColumnDetails("balance_virtual_month", "balance_virtual_month", objectSchemaInfo);
            this.balance_virtualIndex = addColumnDetails("balance_virtual", "balance_virtual", objectSchemaInfo);
            this.balance_bankIndex = addColumnDetails("balance_bank", "balance_bank", objectSchemaInfo);
            this.balance_checkedIndex = addColumnDetails("balance_checked", "balance_checked", objectSchemaInfo);
            this.balance_startIndex = addColumnDetails("balance_start", "balance_start", objectSchemaInfo);
            this.currencyIndex = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.id_account_parentIndex = addColumnDetails("id_account_parent", "id_account_parent", objectSchemaInfo);
            this.id_connectionIndex = addColumnDetails("id_connection", "id_connection", objectSchemaInfo);
            this.id_iswigobot_serviceIndex = addColumnDetails("id_iswigobot_service", "id_iswigobot_service", objectSchemaInfo);
            this._organisationIndex = addColumnDetails("_organisation", "_organisation", objectSchemaInfo);
            this.last_time_foundIndex = addColumnDetails("last_time_found", "last_time_found", objectSchemaInfo);
            this.closedIndex = addColumnDetails("closed", "closed", objectSchemaInfo);
            this.synchroIndex = addColumnDetails("synchro", "synchro", objectSchemaInfo);
            this.archivedIndex = addColumnDetails("archived", "archived", objectSchemaInfo);
            this._operation_statsIndex = addColumnDetails("_operation_stats", "_operation_stats", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another AccountColumnInfo. The superclass constructor takes the shared
         * state and the flag, then copy fills in every Account-specific index, so the new object
         * resolves columns exactly as the source does.
         */
        AccountColumnInfo(ColumnInfo columnInfo, boolean z) {
            super(columnInfo, z);
            copy(columnInfo, this);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final ColumnInfo copy(boolean z) {
            return new AccountColumnInfo(this, z);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void copy(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            AccountColumnInfo accountColumnInfo = (AccountColumnInfo) columnInfo;
            AccountColumnInfo accountColumnInfo2 = (AccountColumnInfo) columnInfo2;
            accountColumnInfo2.id_accountIndex = accountColumnInfo.id_accountIndex;
            accountColumnInfo2.id_bank_accountIndex = accountColumnInfo.id_bank_accountIndex;
            accountColumnInfo2.id_organisationIndex = accountColumnInfo.id_organisationIndex;
            accountColumnInfo2.create_timeIndex = accountColumnInfo.create_timeIndex;
            accountColumnInfo2.update_timeIndex = accountColumnInfo.update_timeIndex;
            accountColumnInfo2.typeIndex = accountColumnInfo.typeIndex;
            accountColumnInfo2.nameIndex = accountColumnInfo.nameIndex;
            accountColumnInfo2.bank_account_nameIndex = accountColumnInfo.bank_account_nameIndex;
            accountColumnInfo2.descriptionIndex = accountColumnInfo.descriptionIndex;
            accountColumnInfo2.bban_bankidIndex = accountColumnInfo.bban_bankidIndex;
            accountColumnInfo2.bban_branchidIndex = accountColumnInfo.bban_branchidIndex;
            accountColumnInfo2.bban_acctidIndex = accountColumnInfo.bban_acctidIndex;
            accountColumnInfo2.bban_keyIndex = accountColumnInfo.bban_keyIndex;
            accountColumnInfo2.ibanIndex = accountColumnInfo.ibanIndex;
            accountColumnInfo2.bicIndex = accountColumnInfo.bicIndex;
            accountColumnInfo2.bank_addressIndex = accountColumnInfo.bank_addressIndex;
            accountColumnInfo2.bank_nameIndex = accountColumnInfo.bank_nameIndex;
            accountColumnInfo2.account_ownerIndex = accountColumnInfo.account_ownerIndex;
            accountColumnInfo2.balanceIndex = accountColumnInfo.balanceIndex;
            accountColumnInfo2.balance_virtual_dayIndex = accountColumnInfo.balance_virtual_dayIndex;
            accountColumnInfo2.balance_virtual_monthIndex = accountColumnInfo.balance_virtual_monthIndex;
            accountColumnInfo2.balance_virtualIndex = accountColumnInfo.balance_virtualIndex;
            accountColumnInfo2.balance_bankIndex = accountColumnInfo.balance_bankIndex;
            accountColumnInfo2.balance_checkedIndex = accountColumnInfo.balance_checkedIndex;
            accountColumnInfo2.balance_startIndex = accountColumnInfo.balance_startIndex;
            accountColumnInfo2.currencyIndex = accountColumnInfo.currencyIndex;
            accountColumnInfo2.id_account_parentIndex = accountColumnInfo.id_account_parentIndex;
            accountColumnInfo2.id_connectionIndex = accountColumnInfo.id_connectionIndex;
            accountColumnInfo2.id_iswigobot_serviceIndex = accountColumnInfo.id_iswigobot_serviceIndex;
            accountColumnInfo2._organisationIndex = accountColumnInfo._organisationIndex;
            accountColumnInfo2.last_time_foundIndex = accountColumnInfo.last_time_foundIndex;
            accountColumnInfo2.closedIndex = accountColumnInfo.closedIndex;
            accountColumnInfo2.synchroIndex = accountColumnInfo.synchroIndex;
            accountColumnInfo2.archivedIndex = accountColumnInfo.archivedIndex;
            accountColumnInfo2._operation_statsIndex = accountColumnInfo._operation_statsIndex;
            accountColumnInfo2.maxColumnIndexValue = accountColumnInfo.maxColumnIndexValue;
        }
    }

    /**
     * Lets framework code reach the realm and row behind this object, for example when another
     * proxy stores a link to it by row index.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * The key column holds a long-width integer that is narrowed to int here. For example, a
     * stored 2147483648 would read back as -2147483648. checkIfValid runs first, so an unusable
     * realm is reported before the row is touched.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public int realmGet$id_account() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.id_accountIndex);
    }

    /**
     * id_account is the primary key. During construction the call does nothing, because the key
     * was already written when the row was created (by createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey).
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$id_account(int i) {
        // After construction, any call throws RealmException, even with the value already stored.
        // checkIfValid runs first, so an invalid realm reports that problem instead of the key
        // error.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id_account' cannot be changed after object was created.");
        }
    }

    /**
     * Nullable string column, as declared in createExpectedObjectSchemaInfo. The value comes
     * straight from the row, with no separate null check as the date getters have.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$id_bank_account() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.id_bank_accountIndex);
    }

    /**
     * Two-phase setter shared by every column. It takes the construction-time branch until the
     * constructor finishes, and the checked branch after that.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$id_bank_account(String str) {
        // Construction-time branch: the value is written through the Table, with the trailing true
        // marking it as a default value, and only when the object context accepted defaults.
        // Otherwise the value is dropped and the row keeps what its creator wrote.
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                // A null argument clears the column instead of writing a string. This is possible
                // because the schema declares the column not required.
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.id_bank_accountIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.id_bank_accountIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        // Checked path once construction has finished: validate the realm, then write straight to
        // the bound row.
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.id_bank_accountIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.id_bank_accountIndex, str);
        }
    }

    /**
     * Required integer column, so there is no null case. The stored long is narrowed to int, as in
     * realmGet$id_account.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public int realmGet$id_organisation() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.id_organisationIndex);
    }

    /**
     * The argument is a primitive, so unlike the string setters there is no null branch.
     * Construction-time writes follow the same default-value rule as realmSet$id_bank_account.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$id_organisation(int i) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setLong(this.columnInfo.id_organisationIndex, row$realm.getIndex(), i, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.id_organisationIndex, i);
    }

    /**
     * Nullable date column. isNull is checked first and yields null, so getDate is reached only
     * when a value is stored.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public Date realmGet$create_time() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.create_timeIndex)) {
            return null;
        }
        return this.proxyState.getRow$realm().getDate(this.columnInfo.create_timeIndex);
    }

    /**
     * Same two-phase write as the string setters. A value goes through setDate and null goes
     * through setNull, on both the construction path and the checked path.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$create_time(Date date) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (date == null) {
                    row$realm.getTable().setNull(this.columnInfo.create_timeIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setDate(this.columnInfo.create_timeIndex, row$realm.getIndex(), date, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (date == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.create_timeIndex);
        } else {
            this.proxyState.getRow$realm().setDate(this.columnInfo.create_timeIndex, date);
        }
    }

    /**
     * Mirrors realmGet$create_time for the update_time column. A null cell comes back as null.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public Date realmGet$update_time() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.update_timeIndex)) {
            return null;
        }
        return this.proxyState.getRow$realm().getDate(this.columnInfo.update_timeIndex);
    }

    /**
     * Same two-phase date write as realmSet$create_time, aimed at update_time.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$update_time(Date date) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (date == null) {
                    row$realm.getTable().setNull(this.columnInfo.update_timeIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setDate(this.columnInfo.update_timeIndex, row$realm.getIndex(), date, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (date == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.update_timeIndex);
        } else {
            this.proxyState.getRow$realm().setDate(this.columnInfo.update_timeIndex, date);
        }
    }

    /**
     * Reads the nullable type column. A null cell is passed to the caller unchanged.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$type() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.typeIndex);
    }

    /**
     * Writes type. A null argument becomes a null cell on either path; any other string is stored
     * as given.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$type(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.typeIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.typeIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.typeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.typeIndex, str);
        }
    }

    /**
     * Reads the nullable name column straight from the row.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.nameIndex);
    }

    /**
     * Writes name using the two-phase pattern; null clears the cell.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$name(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.nameIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.nameIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.nameIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.nameIndex, str);
        }
    }

    /**
     * Reads bank_account_name, a nullable string column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$bank_account_name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bank_account_nameIndex);
    }

    /**
     * Writes bank_account_name. While the object is still being built, the value is kept only if
     * the context accepted defaults.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$bank_account_name(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.bank_account_nameIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.bank_account_nameIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bank_account_nameIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bank_account_nameIndex, str);
        }
    }

    /**
     * Reads the nullable description column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$description() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.descriptionIndex);
    }

    /**
     * Writes description. Null and non-null values take separate calls, both on the Table during
     * construction and on the Row afterwards.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$description(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.descriptionIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.descriptionIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.descriptionIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.descriptionIndex, str);
        }
    }

    /**
     * Reads bban_bankid, stored as a nullable string.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$bban_bankid() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bban_bankidIndex);
    }

    /**
     * Writes bban_bankid. Because the column is a string, the value is stored as text with no
     * numeric check.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$bban_bankid(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.bban_bankidIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.bban_bankidIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bban_bankidIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bban_bankidIndex, str);
        }
    }

    /**
     * Reads bban_branchid, a nullable string column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$bban_branchid() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bban_branchidIndex);
    }

    /**
     * Writes bban_branchid with the same null handling as the other string setters.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$bban_branchid(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.bban_branchidIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.bban_branchidIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bban_branchidIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bban_branchidIndex, str);
        }
    }

    /**
     * Reads bban_acctid, a nullable string column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$bban_acctid() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bban_acctidIndex);
    }

    /**
     * Writes bban_acctid. Outside construction, checkIfValid must pass before the row is changed.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$bban_acctid(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.bban_acctidIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.bban_acctidIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bban_acctidIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bban_acctidIndex, str);
        }
    }

    /**
     * Reads bban_key, a nullable string column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$bban_key() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bban_keyIndex);
    }

    /**
     * Writes bban_key; a null argument nulls the cell.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$bban_key(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.bban_keyIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.bban_keyIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bban_keyIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bban_keyIndex, str);
        }
    }

    /**
     * Reads iban, a nullable string column. The stored value is not checked or reformatted.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$iban() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.ibanIndex);
    }

    /**
     * Writes iban as given. This method applies no format check before storing.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$iban(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.ibanIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.ibanIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.ibanIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.ibanIndex, str);
        }
    }

    /**
     * Reads bic, a nullable string column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$bic() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bicIndex);
    }

    /**
     * Writes bic; null clears the cell on both paths.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$bic(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.bicIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.bicIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bicIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bicIndex, str);
        }
    }

    /**
     * Reads bank_address, a nullable string column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$bank_address() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bank_addressIndex);
    }

    /**
     * Writes bank_address using the two-phase pattern.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$bank_address(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.bank_addressIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.bank_addressIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bank_addressIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bank_addressIndex, str);
        }
    }

    /**
     * Reads bank_name, a nullable string column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$bank_name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.bank_nameIndex);
    }

    /**
     * Writes bank_name. Values arriving during construction without accepted defaults are ignored.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$bank_name(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.bank_nameIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.bank_nameIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.bank_nameIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.bank_nameIndex, str);
        }
    }

    /**
     * Reads account_owner, a nullable string column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$account_owner() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.account_ownerIndex);
    }

    /**
     * Writes account_owner; null becomes a null cell.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$account_owner(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.account_ownerIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.account_ownerIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.account_ownerIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.account_ownerIndex, str);
        }
    }

    /**
     * Required float column, so a value is always returned. The stored value has float precision,
     * not double precision.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public float realmGet$balance() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getFloat(this.columnInfo.balanceIndex);
    }

    /**
     * Writes balance. A float cannot be null, so there is only one write per path.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$balance(float f) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setFloat(this.columnInfo.balanceIndex, row$realm.getIndex(), f, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setFloat(this.columnInfo.balanceIndex, f);
    }

    /**
     * Reads balance_virtual_day, a required float column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public float realmGet$balance_virtual_day() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getFloat(this.columnInfo.balance_virtual_dayIndex);
    }

    /**
     * Writes balance_virtual_day with the same two-phase rule as realmSet$balance.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$balance_virtual_day(float f) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setFloat(this.columnInfo.balance_virtual_dayIndex, row$realm.getIndex(), f, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setFloat(this.columnInfo.balance_virtual_dayIndex, f);
    }

    /**
     * Reads balance_virtual_month, a required float column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public float realmGet$balance_virtual_month() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getFloat(this.columnInfo.balance_virtual_monthIndex);
    }

    /**
     * Writes balance_virtual_month. During construction it is written only as a default value.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$balance_virtual_month(float f) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setFloat(this.columnInfo.balance_virtual_monthIndex, row$realm.getIndex(), f, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setFloat(this.columnInfo.balance_virtual_monthIndex, f);
    }

    /**
     * Reads balance_virtual, a required float column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public float realmGet$balance_virtual() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getFloat(this.columnInfo.balance_virtualIndex);
    }

    /**
     * Writes balance_virtual; there is no null branch because the parameter is primitive.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$balance_virtual(float f) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setFloat(this.columnInfo.balance_virtualIndex, row$realm.getIndex(), f, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setFloat(this.columnInfo.balance_virtualIndex, f);
    }

    /**
     * Reads balance_bank, a required float column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public float realmGet$balance_bank() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getFloat(this.columnInfo.balance_bankIndex);
    }

    /**
     * Writes balance_bank using the two-phase pattern.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$balance_bank(float f) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setFloat(this.columnInfo.balance_bankIndex, row$realm.getIndex(), f, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setFloat(this.columnInfo.balance_bankIndex, f);
    }

    /**
     * Reads balance_checked, a required float column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public float realmGet$balance_checked() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getFloat(this.columnInfo.balance_checkedIndex);
    }

    /**
     * Writes balance_checked. The checked path validates the realm first.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$balance_checked(float f) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setFloat(this.columnInfo.balance_checkedIndex, row$realm.getIndex(), f, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setFloat(this.columnInfo.balance_checkedIndex, f);
    }

    /**
     * Reads balance_start, a required float column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public float realmGet$balance_start() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getFloat(this.columnInfo.balance_startIndex);
    }

    /**
     * Writes balance_start using the two-phase pattern.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$balance_start(float f) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setFloat(this.columnInfo.balance_startIndex, row$realm.getIndex(), f, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setFloat(this.columnInfo.balance_startIndex, f);
    }

    /**
     * Reads currency, stored as a nullable free-form string.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$currency() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.currencyIndex);
    }

    /**
     * Writes currency as given; null clears the cell.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$currency(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.currencyIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.currencyIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.currencyIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.currencyIndex, str);
        }
    }

    /**
     * Required integer column narrowed to int, like the other integer getters.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public int realmGet$id_account_parent() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.id_account_parentIndex);
    }

    /**
     * Writes id_account_parent as a plain integer column. Nothing here checks that another Account
     * row with that key exists.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$id_account_parent(int i) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setLong(this.columnInfo.id_account_parentIndex, row$realm.getIndex(), i, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.id_account_parentIndex, i);
    }

    /**
     * Reads id_connection. It is a nullable string here, not an integer like the other id columns.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$id_connection() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.id_connectionIndex);
    }

    /**
     * Writes id_connection; null and non-null take separate write calls.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$id_connection(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.id_connectionIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.id_connectionIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.id_connectionIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.id_connectionIndex, str);
        }
    }

    /**
     * Reads id_iswigobot_service, a required integer column narrowed to int.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public int realmGet$id_iswigobot_service() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.id_iswigobot_serviceIndex);
    }

    /**
     * Writes id_iswigobot_service using the two-phase pattern.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$id_iswigobot_service(int i) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setLong(this.columnInfo.id_iswigobot_serviceIndex, row$realm.getIndex(), i, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.id_iswigobot_serviceIndex, i);
    }

    /**
     * Reads _organisation, a nullable string column kept separately from the integer
     * id_organisation.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$_organisation() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo._organisationIndex);
    }

    /**
     * Writes _organisation; null clears the cell.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$_organisation(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo._organisationIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo._organisationIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo._organisationIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo._organisationIndex, str);
        }
    }

    /**
     * Reads last_time_found. It is stored as a nullable string, not as a date, so callers receive
     * the text as it was written.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public String realmGet$last_time_found() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.last_time_foundIndex);
    }

    /**
     * Writes last_time_found as text. No date conversion happens here.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$last_time_found(String str) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                if (str == null) {
                    row$realm.getTable().setNull(this.columnInfo.last_time_foundIndex, row$realm.getIndex(), true);
                    return;
                } else {
                    row$realm.getTable().setString(this.columnInfo.last_time_foundIndex, row$realm.getIndex(), str, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (str == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.last_time_foundIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.last_time_foundIndex, str);
        }
    }

    /**
     * Reads closed, a required boolean column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public boolean realmGet$closed() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.closedIndex);
    }

    /**
     * Writes closed. A primitive boolean has no null case.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$closed(boolean z) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setBoolean(this.columnInfo.closedIndex, row$realm.getIndex(), z, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(this.columnInfo.closedIndex, z);
    }

    /**
     * Reads synchro, a required boolean column.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public boolean realmGet$synchro() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.synchroIndex);
    }

    /**
     * Writes synchro using the two-phase pattern.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$synchro(boolean z) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setBoolean(this.columnInfo.synchroIndex, row$realm.getIndex(), z, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(this.columnInfo.synchroIndex, z);
    }

    /**
     * archived is stored as an integer column, not a boolean, so values other than 0 and 1 survive
     * a round trip.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public int realmGet$archived() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.archivedIndex);
    }

    /**
     * Writes archived through setLong, with the int widened to long.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$archived(int i) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row$realm = this.proxyState.getRow$realm();
                row$realm.getTable().setLong(this.columnInfo.archivedIndex, row$realm.getIndex(), i, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.archivedIndex, i);
    }

    /**
     * Returns the linked OperationStats, or null when the link is empty.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public OperationStats realmGet$_operation_stats() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo._operation_statsIndex)) {
            return null;
        }
        // Reads the linked row index and asks the realm for a managed OperationStats on that row.
        // The false flag and the empty exclude list are passed through to the realm unchanged.
        return this.proxyState.getRealm$realm().get(OperationStats.class, this.proxyState.getRow$realm().getLink(this.columnInfo._operation_statsIndex), false, Collections.emptyList());
    }

    /**
     * Sets or clears the single OperationStats link. The target is stored as a row reference, not
     * as copied values.
     */
    @Override // fr.brivotra.gestion.Models.Finance.Account, io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface
    public void realmSet$_operation_stats(OperationStats operationStats) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                // During construction, the link is skipped when "_operation_stats" is on the
                // exclude list. createOrUpdateUsingJsonObject adds it there whenever the JSON
                // carries that key, so the JSON value applied later is the one that counts.
                if (!this.proxyState.getExcludeFields$realm().contains("_operation_stats")) {
                    // An unmanaged OperationStats has no row yet, so it is first copied into the
                    // realm with copyToRealm, and the managed copy is linked instead. The cast
                    // assumes the realm is a Realm and not another BaseRealm kind.
                    if (operationStats != null && !RealmObject.isManaged(operationStats)) {
                        operationStats = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(operationStats);
                    }
                    Row row$realm = this.proxyState.getRow$realm();
                    if (operationStats == null) {
                        row$realm.nullifyLink(this.columnInfo._operation_statsIndex);
                        return;
                    } else {
                        // checkValidObject is applied before the argument's row index is read.
                        // Only after it passes is the index stored in the link column.
                        this.proxyState.checkValidObject(operationStats);
                        row$realm.getTable().setLink(this.columnInfo._operation_statsIndex, row$realm.getIndex(), ((RealmObjectProxy) operationStats).realmGet$proxyState().getRow$realm().getIndex(), true);
                        return;
                    }
                }
                return;
            }
            return;
        }
        // The checked path never copies the argument into the realm. It links by the row index of
        // the argument's own ProxyState, so the argument must already be a proxy, or the cast
        // below throws.
        this.proxyState.getRealm$realm().checkIfValid();
        if (operationStats == null) {
            this.proxyState.getRow$realm().nullifyLink(this.columnInfo._operation_statsIndex);
        } else {
            this.proxyState.checkValidObject(operationStats);
            this.proxyState.getRow$realm().setLink(this.columnInfo._operation_statsIndex, ((RealmObjectProxy) operationStats).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Describes the table this proxy expects. Schema validation and table creation compare against
     * this description, so it must match AccountColumnInfo property for property.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts are 35 persisted properties and 0 computed ones. Each addPersistedProperty
        // call passes name, type, primary-key flag, indexed flag and required flag.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Account", 35, 0);
        // Only id_account is a primary key and indexed, and it is required, so it can never hold
        // null.
        builder.addPersistedProperty("id_account", RealmFieldType.INTEGER, true, true, true);
        // Strings and dates are declared not required. This is why their setters have null
        // branches and the JSON loaders accept null for them.
        builder.addPersistedProperty("id_bank_account", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id_organisation", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("update_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bank_account_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bban_bankid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bban_branchid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bban_acctid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bban_key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("iban", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bank_address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bank_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("account_owner", RealmFieldType.STRING, false, false, false);
        // Floats, integers and booleans are required. The JSON loaders throw
        // IllegalArgumentException when one of them is given as null.
        builder.addPersistedProperty("balance", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("balance_virtual_day", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("balance_virtual_month", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("balance_virtual", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("balance_bank", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("balance_checked", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("balance_start", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("currency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id_account_parent", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("id_connection", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id_iswigobot_service", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("_organisation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("last_time_found", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("closed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("synchro", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("archived", RealmFieldType.INTEGER, false, false, true);
        // The one link property, pointing at the "OperationStats" class. Its setter and the copy
        // helpers route through the OperationStats proxy.
        builder.addPersistedLinkProperty("_operation_stats", RealmFieldType.OBJECT, "OperationStats");
        return builder.build();
    }

    /**
     * Returns the description built once at class load; no new schema object is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh AccountColumnInfo for the given schema. Every call resolves all 35 column
     * indices again.
     */
    public static AccountColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new AccountColumnInfo(osSchemaInfo);
    }

    /**
     * Name of the stored class. It matches the name passed to the schema builder and to
     * getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Account";
    }

    /**
     * Exposes the same stored class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Account";
    }

    /**
     * Applies a JSONObject to a managed Account. When the flag is true and a row with the JSON's
     * id_account exists, that row is updated; otherwise a new row is created with that key. Only
     * keys present in the JSON are written, so {"id_account": 7, "name": "x"} on an existing row 7
     * changes name and nothing else. Must run inside a write transaction, since it writes rows.
     */
    public static Account createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean z) throws JSONException {
        // At most one entry is ever added, the link field, so a capacity of 1 is enough.
        List<String> excludeFields = new ArrayList<>(1);
        fr_brivotra_gestion_Models_Finance_AccountRealmProxy proxy = null;
        if (z) {
            Table table = realm.getTable(Account.class);
            long pkColumnIndex = ((AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class)).id_accountIndex;
            long rowIndex = -1;
            // isNull is true both for a JSON null and for a missing key. In either case the lookup
            // is skipped, rowIndex stays -1, and a new object is created or the missing-key error
            // below is thrown.
            if (!json.isNull("id_account")) {
                // The key is read with getLong for the lookup. findFirstLong returns -1 when no
                // row holds it.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id_account"));
            }
            if (rowIndex != -1) {
                BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set and cleared in try/finally, so the thread-local is
                    // emptied even if construction throws. No exclusions are passed because this
                    // path binds an existing row.
                    realmObjectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Account.class), false, Collections.emptyList());
                    proxy = new fr_brivotra_gestion_Models_Finance_AccountRealmProxy();
                } finally {
                    realmObjectContext.clear();
                }
            }
        }
        if (proxy == null) {
            // Excluding the link makes the construction-time setter skip _operation_stats. The
            // value then comes only from the JSON, applied near the end of this method.
            if (json.has("_operation_stats")) {
                excludeFields.add("_operation_stats");
            }
            // A present key with value null creates the row with a null primary key. A present
            // numeric key creates the row with that key via getInt, which truncates a fractional
            // number such as 7.9 to 7.
            if (json.has("id_account")) {
                if (json.isNull("id_account")) {
                    proxy = (fr_brivotra_gestion_Models_Finance_AccountRealmProxy) realm.createObjectInternal(Account.class, null, true, excludeFields);
                } else {
                    proxy = (fr_brivotra_gestion_Models_Finance_AccountRealmProxy) realm.createObjectInternal(Account.class, Integer.valueOf(json.getInt("id_account")), true, excludeFields);
                }
            } else {
                // Reached only when no existing row was bound and the JSON has no id_account key
                // at all.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_account'.");
            }
        }
        // From here on, every setter runs on a finished proxy, so the checked write path is used
        // and each value goes straight to the row.
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface accountInterface = proxy;
        // Missing keys are skipped entirely, leaving the stored value as it was. A present null
        // clears a nullable column.
        if (json.has("id_bank_account")) {
            if (json.isNull("id_bank_account")) {
                accountInterface.realmSet$id_bank_account(null);
            } else {
                accountInterface.realmSet$id_bank_account(json.getString("id_bank_account"));
            }
        }
        if (json.has("id_organisation")) {
            if (json.isNull("id_organisation")) {
                // Non-nullable columns reject a JSON null with IllegalArgumentException. Values
                // already written above stay written unless the caller cancels the transaction.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_organisation' to null.");
            }
            // getInt accepts a JSON number or a numeric string. A fractional value is truncated,
            // so 3.9 is stored as 3.
            accountInterface.realmSet$id_organisation(json.getInt("id_organisation"));
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                accountInterface.realmSet$create_time(null);
            } else {
                // A date may arrive as a string or as a number. Strings go through
                // JsonUtils.stringToDate, and anything else is read as milliseconds since the
                // epoch, so 86400000 becomes one day after the epoch.
                Object obj = json.get("create_time");
                if (obj instanceof String) {
                    accountInterface.realmSet$create_time(JsonUtils.stringToDate((String) obj));
                } else {
                    accountInterface.realmSet$create_time(new Date(json.getLong("create_time")));
                }
            }
        }
        if (json.has("update_time")) {
            if (json.isNull("update_time")) {
                accountInterface.realmSet$update_time(null);
            } else {
                Object obj2 = json.get("update_time");
                if (obj2 instanceof String) {
                    accountInterface.realmSet$update_time(JsonUtils.stringToDate((String) obj2));
                } else {
                    accountInterface.realmSet$update_time(new Date(json.getLong("update_time")));
                }
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                accountInterface.realmSet$type(null);
            } else {
                accountInterface.realmSet$type(json.getString("type"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                accountInterface.realmSet$name(null);
            } else {
                accountInterface.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("bank_account_name")) {
            if (json.isNull("bank_account_name")) {
                accountInterface.realmSet$bank_account_name(null);
            } else {
                accountInterface.realmSet$bank_account_name(json.getString("bank_account_name"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                accountInterface.realmSet$description(null);
            } else {
                accountInterface.realmSet$description(json.getString("description"));
            }
        }
        if (json.has("bban_bankid")) {
            if (json.isNull("bban_bankid")) {
                accountInterface.realmSet$bban_bankid(null);
            } else {
                accountInterface.realmSet$bban_bankid(json.getString("bban_bankid"));
            }
        }
        if (json.has("bban_branchid")) {
            if (json.isNull("bban_branchid")) {
                accountInterface.realmSet$bban_branchid(null);
            } else {
                accountInterface.realmSet$bban_branchid(json.getString("bban_branchid"));
            }
        }
        if (json.has("bban_acctid")) {
            if (json.isNull("bban_acctid")) {
                accountInterface.realmSet$bban_acctid(null);
            } else {
                accountInterface.realmSet$bban_acctid(json.getString("bban_acctid"));
            }
        }
        if (json.has("bban_key")) {
            if (json.isNull("bban_key")) {
                accountInterface.realmSet$bban_key(null);
            } else {
                accountInterface.realmSet$bban_key(json.getString("bban_key"));
            }
        }
        if (json.has("iban")) {
            if (json.isNull("iban")) {
                accountInterface.realmSet$iban(null);
            } else {
                accountInterface.realmSet$iban(json.getString("iban"));
            }
        }
        if (json.has("bic")) {
            if (json.isNull("bic")) {
                accountInterface.realmSet$bic(null);
            } else {
                accountInterface.realmSet$bic(json.getString("bic"));
            }
        }
        if (json.has("bank_address")) {
            if (json.isNull("bank_address")) {
                accountInterface.realmSet$bank_address(null);
            } else {
                accountInterface.realmSet$bank_address(json.getString("bank_address"));
            }
        }
        if (json.has("bank_name")) {
            if (json.isNull("bank_name")) {
                accountInterface.realmSet$bank_name(null);
            } else {
                accountInterface.realmSet$bank_name(json.getString("bank_name"));
            }
        }
        if (json.has("account_owner")) {
            if (json.isNull("account_owner")) {
                accountInterface.realmSet$account_owner(null);
            } else {
                accountInterface.realmSet$account_owner(json.getString("account_owner"));
            }
        }
        if (json.has("balance")) {
            if (json.isNull("balance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance' to null.");
            }
            // The JSON double is narrowed to float before storing. For example, 123456789 is
            // stored as 123456792, because floats near that size are spaced 8 apart.
            accountInterface.realmSet$balance((float) json.getDouble("balance"));
        }
        if (json.has("balance_virtual_day")) {
            if (json.isNull("balance_virtual_day")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance_virtual_day' to null.");
            }
            accountInterface.realmSet$balance_virtual_day((float) json.getDouble("balance_virtual_day"));
        }
        if (json.has("balance_virtual_month")) {
            if (json.isNull("balance_virtual_month")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance_virtual_month' to null.");
            }
            accountInterface.realmSet$balance_virtual_month((float) json.getDouble("balance_virtual_month"));
        }
        if (json.has("balance_virtual")) {
            if (json.isNull("balance_virtual")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance_virtual' to null.");
            }
            accountInterface.realmSet$balance_virtual((float) json.getDouble("balance_virtual"));
        }
        if (json.has("balance_bank")) {
            if (json.isNull("balance_bank")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance_bank' to null.");
            }
            accountInterface.realmSet$balance_bank((float) json.getDouble("balance_bank"));
        }
        if (json.has("balance_checked")) {
            if (json.isNull("balance_checked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance_checked' to null.");
            }
            accountInterface.realmSet$balance_checked((float) json.getDouble("balance_checked"));
        }
        if (json.has("balance_start")) {
            if (json.isNull("balance_start")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance_start' to null.");
            }
            accountInterface.realmSet$balance_start((float) json.getDouble("balance_start"));
        }
        if (json.has("currency")) {
            if (json.isNull("currency")) {
                accountInterface.realmSet$currency(null);
            } else {
                accountInterface.realmSet$currency(json.getString("currency"));
            }
        }
        if (json.has("id_account_parent")) {
            if (json.isNull("id_account_parent")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_account_parent' to null.");
            }
            // The parent id is stored as read. This method does not check that an Account with
            // that id exists.
            accountInterface.realmSet$id_account_parent(json.getInt("id_account_parent"));
        }
        if (json.has("id_connection")) {
            if (json.isNull("id_connection")) {
                accountInterface.realmSet$id_connection(null);
            } else {
                accountInterface.realmSet$id_connection(json.getString("id_connection"));
            }
        }
        if (json.has("id_iswigobot_service")) {
            if (json.isNull("id_iswigobot_service")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_iswigobot_service' to null.");
            }
            accountInterface.realmSet$id_iswigobot_service(json.getInt("id_iswigobot_service"));
        }
        if (json.has("_organisation")) {
            if (json.isNull("_organisation")) {
                accountInterface.realmSet$_organisation(null);
            } else {
                accountInterface.realmSet$_organisation(json.getString("_organisation"));
            }
        }
        if (json.has("last_time_found")) {
            if (json.isNull("last_time_found")) {
                accountInterface.realmSet$last_time_found(null);
            } else {
                accountInterface.realmSet$last_time_found(json.getString("last_time_found"));
            }
        }
        if (json.has("closed")) {
            if (json.isNull("closed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'closed' to null.");
            }
            accountInterface.realmSet$closed(json.getBoolean("closed"));
        }
        if (json.has("synchro")) {
            if (json.isNull("synchro")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'synchro' to null.");
            }
            accountInterface.realmSet$synchro(json.getBoolean("synchro"));
        }
        if (json.has("archived")) {
            if (json.isNull("archived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
            }
            accountInterface.realmSet$archived(json.getInt("archived"));
        }
        if (json.has("_operation_stats")) {
            if (json.isNull("_operation_stats")) {
                accountInterface.realmSet$_operation_stats(null);
            } else {
                // The nested object is created or updated with the same flag as this call. Its
                // result is then linked through the checked setter.
                accountInterface.realmSet$_operation_stats(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_operation_stats"), z));
            }
        }
        // The result is always a managed proxy, whether it was found by key or newly created.
        return proxy;
    }

    /**
     * Reads one Account from a streaming JsonReader into a plain unmanaged Account, then copies it
     * into the realm in a single copyToRealm call. Because nothing touches the realm until the
     * end, a parse error leaves no partial row. Fields follow the order of the stream, and unknown
     * names are skipped.
     */
    public static Account createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        Account account = new Account();
        // account is built with new Account(), not as a proxy, so these realmSet$ calls store into
        // ordinary Java fields.
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface accountInterface = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account;
        jsonReader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // The primary key must appear and must not be null. jsonHasPrimaryKey records that it
            // was seen, and the check after endObject enforces it.
            if (name.equals("id_account")) {
                // skipValue consumes the null token before the throw, keeping the reader
                // positioned after this value.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_account' to null.");
                }
                accountInterface.realmSet$id_account(jsonReader.nextInt());
                jsonHasPrimaryKey = true;
            } else if (name.equals("id_bank_account")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$id_bank_account(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$id_bank_account(null);
                }
            } else if (name.equals("id_organisation")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_organisation' to null.");
                }
                accountInterface.realmSet$id_organisation(jsonReader.nextInt());
            } else if (name.equals("create_time")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    accountInterface.realmSet$create_time(null);
                } else if (jsonReader.peek() == JsonToken.NUMBER) {
                    long timestamp = jsonReader.nextLong();
                    // A numeric timestamp is applied only when it is 0 or greater. A negative
                    // number such as -5 is consumed but ignored, leaving the field as the new
                    // Account had it.
                    if (timestamp > -1) {
                        accountInterface.realmSet$create_time(new Date(timestamp));
                    }
                } else {
                    // Any non-null, non-number token is read as a string and parsed by
                    // JsonUtils.stringToDate.
                    accountInterface.realmSet$create_time(JsonUtils.stringToDate(jsonReader.nextString()));
                }
            } else if (name.equals("update_time")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    accountInterface.realmSet$update_time(null);
                } else if (jsonReader.peek() == JsonToken.NUMBER) {
                    long timestamp = jsonReader.nextLong();
                    if (timestamp > -1) {
                        accountInterface.realmSet$update_time(new Date(timestamp));
                    }
                } else {
                    accountInterface.realmSet$update_time(JsonUtils.stringToDate(jsonReader.nextString()));
                }
            } else if (name.equals("type")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$type(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$type(null);
                }
            } else if (name.equals("name")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$name(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$name(null);
                }
            } else if (name.equals("bank_account_name")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$bank_account_name(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$bank_account_name(null);
                }
            } else if (name.equals("description")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$description(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$description(null);
                }
            } else if (name.equals("bban_bankid")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$bban_bankid(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$bban_bankid(null);
                }
            } else if (name.equals("bban_branchid")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$bban_branchid(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$bban_branchid(null);
                }
            } else if (name.equals("bban_acctid")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$bban_acctid(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$bban_acctid(null);
                }
            } else if (name.equals("bban_key")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$bban_key(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$bban_key(null);
                }
            } else if (name.equals("iban")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$iban(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$iban(null);
                }
            } else if (name.equals("bic")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$bic(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$bic(null);
                }
            } else if (name.equals("bank_address")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$bank_address(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$bank_address(null);
                }
            } else if (name.equals("bank_name")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$bank_name(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$bank_name(null);
                }
            } else if (name.equals("account_owner")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$account_owner(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$account_owner(null);
                }
            } else if (name.equals("balance")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance' to null.");
                }
                // nextDouble is narrowed to float, with the same precision loss as in
                // createOrUpdateUsingJsonObject.
                accountInterface.realmSet$balance((float) jsonReader.nextDouble());
            } else if (name.equals("balance_virtual_day")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance_virtual_day' to null.");
                }
                accountInterface.realmSet$balance_virtual_day((float) jsonReader.nextDouble());
            } else if (name.equals("balance_virtual_month")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance_virtual_month' to null.");
                }
                accountInterface.realmSet$balance_virtual_month((float) jsonReader.nextDouble());
            } else if (name.equals("balance_virtual")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance_virtual' to null.");
                }
                accountInterface.realmSet$balance_virtual((float) jsonReader.nextDouble());
            } else if (name.equals("balance_bank")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance_bank' to null.");
                }
                accountInterface.realmSet$balance_bank((float) jsonReader.nextDouble());
            } else if (name.equals("balance_checked")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance_checked' to null.");
                }
                accountInterface.realmSet$balance_checked((float) jsonReader.nextDouble());
            } else if (name.equals("balance_start")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance_start' to null.");
                }
                accountInterface.realmSet$balance_start((float) jsonReader.nextDouble());
            } else if (name.equals("currency")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$currency(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$currency(null);
                }
            } else if (name.equals("id_account_parent")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_account_parent' to null.");
                }
                accountInterface.realmSet$id_account_parent(jsonReader.nextInt());
            } else if (name.equals("id_connection")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$id_connection(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$id_connection(null);
                }
            } else if (name.equals("id_iswigobot_service")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_iswigobot_service' to null.");
                }
                accountInterface.realmSet$id_iswigobot_service(jsonReader.nextInt());
            } else if (name.equals("_organisation")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$_organisation(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$_organisation(null);
                }
            } else if (name.equals("last_time_found")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    accountInterface.realmSet$last_time_found(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    accountInterface.realmSet$last_time_found(null);
                }
            } else if (name.equals("closed")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'closed' to null.");
                }
                accountInterface.realmSet$closed(jsonReader.nextBoolean());
            } else if (name.equals("synchro")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'synchro' to null.");
                }
                accountInterface.realmSet$synchro(jsonReader.nextBoolean());
            } else if (name.equals("archived")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'archived' to null.");
                }
                accountInterface.realmSet$archived(jsonReader.nextInt());
            } else if (name.equals("_operation_stats")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    accountInterface.realmSet$_operation_stats(null);
                } else {
                    // The nested object is read from the same reader by the OperationStats helper.
                    // That helper consumes the whole nested object, so the outer loop resumes at
                    // the next name.
                    accountInterface.realmSet$_operation_stats(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.createUsingJsonStream(realm, jsonReader));
                }
            } else {
                // Unknown property names are skipped with their whole value, including nested
                // objects and arrays.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Checked only after the whole object has been read, so a missing key is reported even
        // when it would have appeared late in the stream.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_account'.");
        }
        // Everything read so far is written to the realm here, including the nested OperationStats
        // reached through the link. A duplicate key is left to copyToRealm to handle.
        return realm.copyToRealm(account);
    }

    /**
     * Binds a new proxy to an existing row. It sets the thread-local context, constructs the proxy
     * (which injects and then finishes construction), and clears the context so the next
     * construction on this thread starts empty.
     */
    private static fr_brivotra_gestion_Models_Finance_AccountRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // Default values are not accepted and no fields are excluded, because the row already
        // holds its data.
        realmObjectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(Account.class), false, Collections.emptyList());
        fr_brivotra_gestion_Models_Finance_AccountRealmProxy proxy = new fr_brivotra_gestion_Models_Finance_AccountRealmProxy();
        realmObjectContext.clear();
        return proxy;
    }

    /**
     * Returns a managed Account for the given object. A proxy already in this realm is returned as
     * is; otherwise the object is copied into a new row, or, when the flag is true and its key
     * already exists, that row is overwritten. map records every object already handled, so shared
     * or cyclic references resolve to one managed object.
     */
    public static Account copyOrUpdate(Realm realm, AccountColumnInfo accountColumnInfo, Account account, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Only a proxy with a realm can short-cut. An unmanaged Account always goes on to copy or
        // update.
        if (account instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) account;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm$realm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Copying across threads is refused outright. The same thread with a different
                // realm file falls through and is copied like an unmanaged object.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (realm$realm.getPath().equals(realm.getPath())) {
                    return account;
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // An object already handled earlier in this same operation returns the proxy made for it,
        // which stops infinite recursion on cycles.
        RealmObjectProxy realmObjectProxy2 = map.get(account);
        if (realmObjectProxy2 != null) {
            return (Account) realmObjectProxy2;
        }
        fr_brivotra_gestion_Models_Finance_AccountRealmProxy proxy = null;
        // updateExisting starts as the caller's flag and is turned off when the key is not found.
        // A missing row therefore becomes a new row even in update mode.
        boolean updateExisting = z;
        if (z) {
            Table table = realm.getTable(Account.class);
            // The key is read through the interface, which works for both unmanaged Accounts and
            // proxies from another realm.
            long findFirstLong = table.findFirstLong(accountColumnInfo.id_accountIndex, ((fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account).realmGet$id_account());
            if (findFirstLong == -1) {
                updateExisting = false;
            } else {
                try {
                    // The found row is bound in try/finally so the thread-local is always cleared.
                    // The map entry is added before update runs, so any reference back to this
                    // Account reuses this proxy.
                    realmObjectContext.set(realm, table.getUncheckedRow(findFirstLong), accountColumnInfo, false, Collections.emptyList());
                    proxy = new fr_brivotra_gestion_Models_Finance_AccountRealmProxy();
                    map.put(account, proxy);
                } finally {
                    realmObjectContext.clear();
                }
            }
        }
        // Existing key: overwrite the row in place. Otherwise a new row is built, with the flag
        // still passed along so nested objects follow the same mode.
        if (updateExisting) {
            return update(realm, accountColumnInfo, proxy, account, map, set);
        }
        return copy(realm, accountColumnInfo, account, z, map, set);
    }

    /**
     * Creates a new Account row from the values of any Account, then links its OperationStats. The
     * row is created in one OsObjectBuilder step, so all 34 plain columns are written together,
     * and the link is attached afterwards.
     */
    public static Account copy(Realm realm, AccountColumnInfo accountColumnInfo, Account account, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // A second visit to the same source object within one operation returns the first copy
        // instead of creating another row.
        RealmObjectProxy realmObjectProxy = map.get(account);
        if (realmObjectProxy != null) {
            return (Account) realmObjectProxy;
        }
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface accountInterface = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account;
        // The ImportFlag set from the caller is passed to the builder unchanged.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.getTable(Account.class), accountColumnInfo.maxColumnIndexValue, set);
        // The primary key is added with the other values, which is why realmSet$id_account can
        // ignore it during construction.
        osObjectBuilder.addInteger(accountColumnInfo.id_accountIndex, Integer.valueOf(accountInterface.realmGet$id_account()));
        osObjectBuilder.addString(accountColumnInfo.id_bank_accountIndex, accountInterface.realmGet$id_bank_account());
        osObjectBuilder.addInteger(accountColumnInfo.id_organisationIndex, Integer.valueOf(accountInterface.realmGet$id_organisation()));
        osObjectBuilder.addDate(accountColumnInfo.create_timeIndex, accountInterface.realmGet$create_time());
        osObjectBuilder.addDate(accountColumnInfo.update_timeIndex, accountInterface.realmGet$update_time());
        osObjectBuilder.addString(accountColumnInfo.typeIndex, accountInterface.realmGet$type());
        osObjectBuilder.addString(accountColumnInfo.nameIndex, accountInterface.realmGet$name());
        osObjectBuilder.addString(accountColumnInfo.bank_account_nameIndex, accountInterface.realmGet$bank_account_name());
        osObjectBuilder.addString(accountColumnInfo.descriptionIndex, accountInterface.realmGet$description());
        osObjectBuilder.addString(accountColumnInfo.bban_bankidIndex, accountInterface.realmGet$bban_bankid());
        osObjectBuilder.addString(accountColumnInfo.bban_branchidIndex, accountInterface.realmGet$bban_branchid());
        osObjectBuilder.addString(accountColumnInfo.bban_acctidIndex, accountInterface.realmGet$bban_acctid());
        osObjectBuilder.addString(accountColumnInfo.bban_keyIndex, accountInterface.realmGet$bban_key());
        osObjectBuilder.addString(accountColumnInfo.ibanIndex, accountInterface.realmGet$iban());
        osObjectBuilder.addString(accountColumnInfo.bicIndex, accountInterface.realmGet$bic());
        osObjectBuilder.addString(accountColumnInfo.bank_addressIndex, accountInterface.realmGet$bank_address());
        osObjectBuilder.addString(accountColumnInfo.bank_nameIndex, accountInterface.realmGet$bank_name());
        osObjectBuilder.addString(accountColumnInfo.account_ownerIndex, accountInterface.realmGet$account_owner());
        osObjectBuilder.addFloat(accountColumnInfo.balanceIndex, Float.valueOf(accountInterface.realmGet$balance()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_virtual_dayIndex, Float.valueOf(accountInterface.realmGet$balance_virtual_day()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_virtual_monthIndex, Float.valueOf(accountInterface.realmGet$balance_virtual_month()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_virtualIndex, Float.valueOf(accountInterface.realmGet$balance_virtual()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_bankIndex, Float.valueOf(accountInterface.realmGet$balance_bank()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_checkedIndex, Float.valueOf(accountInterface.realmGet$balance_checked()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_startIndex, Float.valueOf(accountInterface.realmGet$balance_start()));
        osObjectBuilder.addString(accountColumnInfo.currencyIndex, accountInterface.realmGet$currency());
        osObjectBuilder.addInteger(accountColumnInfo.id_account_parentIndex, Integer.valueOf(accountInterface.realmGet$id_account_parent()));
        osObjectBuilder.addString(accountColumnInfo.id_connectionIndex, accountInterface.realmGet$id_connection());
        osObjectBuilder.addInteger(accountColumnInfo.id_iswigobot_serviceIndex, Integer.valueOf(accountInterface.realmGet$id_iswigobot_service()));
        osObjectBuilder.addString(accountColumnInfo._organisationIndex, accountInterface.realmGet$_organisation());
        osObjectBuilder.addString(accountColumnInfo.last_time_foundIndex, accountInterface.realmGet$last_time_found());
        osObjectBuilder.addBoolean(accountColumnInfo.closedIndex, Boolean.valueOf(accountInterface.realmGet$closed()));
        osObjectBuilder.addBoolean(accountColumnInfo.synchroIndex, Boolean.valueOf(accountInterface.realmGet$synchro()));
        osObjectBuilder.addInteger(accountColumnInfo.archivedIndex, Integer.valueOf(accountInterface.realmGet$archived()));
        // createNewObject inserts the row, and newProxyInstance binds a finished proxy to it.
        fr_brivotra_gestion_Models_Finance_AccountRealmProxy proxy = newProxyInstance(realm, osObjectBuilder.createNewObject());
        // Recorded before the link is resolved. If the OperationStats graph leads back to this
        // Account, the lookup finds this proxy instead of copying it again.
        map.put(account, proxy);
        OperationStats realmGet$_operation_stats = accountInterface.realmGet$_operation_stats();
        if (realmGet$_operation_stats == null) {
            // The proxy is already finished, so this goes through the checked setter and clears
            // the link on the new row.
            proxy.realmSet$_operation_stats(null);
        } else {
            // Reuses the managed OperationStats when that object was already copied in this
            // operation.
            OperationStats operationStats = (OperationStats) map.get(realmGet$_operation_stats);
            if (operationStats != null) {
                proxy.realmSet$_operation_stats(operationStats);
            } else {
                // Otherwise the linked object is copied or updated recursively, with the same
                // update flag, map and ImportFlag set.
                proxy.realmSet$_operation_stats(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.OperationStatsColumnInfo) realm.getSchema().getColumnInfo(OperationStats.class), realmGet$_operation_stats, z, map, set));
            }
        }
        return proxy;
    }

    /**
     * Writes one Account into a new row through the native table calls, without creating a proxy,
     * and returns the row index. Used for bulk inserts where a managed result is not needed.
     * Unlike insertOrUpdate, it never overwrites: an existing key is an error.
     */
    public static long insert(Realm realm, Account account, Map<RealmModel, Long> map) {
        // An object already managed by a realm with the same path is not written again. Its
        // existing row index is returned, and nothing is added to map in this case.
        if ((account instanceof RealmObjectProxy) && ((RealmObjectProxy) account).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) account).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) account).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Account.class);
        long nativePtr = table.getNativePtr();
        AccountColumnInfo accountColumnInfo = (AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class);
        long pkColumnIndex = accountColumnInfo.id_accountIndex;
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface accountInterface = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account;
        Integer primaryKeyValue = accountInterface.realmGet$id_account();
        // The lookup returns -1 when no row holds this key, and only then is a new row created.
        long nativeFindFirstInt = primaryKeyValue != null ? Table.nativeFindFirstInt(nativePtr, pkColumnIndex, accountInterface.realmGet$id_account()) : -1L;
        long createRowWithPrimaryKey = nativeFindFirstInt;
        if (nativeFindFirstInt == -1) {
            createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, accountInterface.realmGet$id_account());
        } else {
            // A key that already exists throws through throwDuplicatePrimaryKeyException. For
            // example, inserting id 5 twice fails on the second insert.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the link is written, so an OperationStats graph that refers back to this
        // Account finds its row index.
        map.put(account, Long.valueOf(createRowWithPrimaryKey));
        // Null strings and dates are skipped rather than written as null, because the row was just
        // created and has no earlier value to clear.
        String realmGet$id_bank_account = accountInterface.realmGet$id_bank_account();
        if (realmGet$id_bank_account != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.id_bank_accountIndex, createRowWithPrimaryKey, realmGet$id_bank_account, false);
        }
        // Required primitive columns are always written, so a zero or false in the source object
        // is stored explicitly.
        Table.nativeSetLong(nativePtr, accountColumnInfo.id_organisationIndex, createRowWithPrimaryKey, accountInterface.realmGet$id_organisation(), false);
        Date realmGet$create_time = accountInterface.realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(nativePtr, accountColumnInfo.create_timeIndex, createRowWithPrimaryKey, realmGet$create_time.getTime(), false);
        }
        Date realmGet$update_time = accountInterface.realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(nativePtr, accountColumnInfo.update_timeIndex, createRowWithPrimaryKey, realmGet$update_time.getTime(), false);
        }
        String realmGet$type = accountInterface.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.typeIndex, createRowWithPrimaryKey, realmGet$type, false);
        }
        String realmGet$name = accountInterface.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.nameIndex, createRowWithPrimaryKey, realmGet$name, false);
        }
        String realmGet$bank_account_name = accountInterface.realmGet$bank_account_name();
        if (realmGet$bank_account_name != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bank_account_nameIndex, createRowWithPrimaryKey, realmGet$bank_account_name, false);
        }
        String realmGet$description = accountInterface.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.descriptionIndex, createRowWithPrimaryKey, realmGet$description, false);
        }
        String realmGet$bban_bankid = accountInterface.realmGet$bban_bankid();
        if (realmGet$bban_bankid != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bban_bankidIndex, createRowWithPrimaryKey, realmGet$bban_bankid, false);
        }
        String realmGet$bban_branchid = accountInterface.realmGet$bban_branchid();
        if (realmGet$bban_branchid != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bban_branchidIndex, createRowWithPrimaryKey, realmGet$bban_branchid, false);
        }
        String realmGet$bban_acctid = accountInterface.realmGet$bban_acctid();
        if (realmGet$bban_acctid != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bban_acctidIndex, createRowWithPrimaryKey, realmGet$bban_acctid, false);
        }
        String realmGet$bban_key = accountInterface.realmGet$bban_key();
        if (realmGet$bban_key != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bban_keyIndex, createRowWithPrimaryKey, realmGet$bban_key, false);
        }
        String realmGet$iban = accountInterface.realmGet$iban();
        if (realmGet$iban != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.ibanIndex, createRowWithPrimaryKey, realmGet$iban, false);
        }
        String realmGet$bic = accountInterface.realmGet$bic();
        if (realmGet$bic != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bicIndex, createRowWithPrimaryKey, realmGet$bic, false);
        }
        String realmGet$bank_address = accountInterface.realmGet$bank_address();
        if (realmGet$bank_address != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bank_addressIndex, createRowWithPrimaryKey, realmGet$bank_address, false);
        }
        String realmGet$bank_name = accountInterface.realmGet$bank_name();
        if (realmGet$bank_name != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bank_nameIndex, createRowWithPrimaryKey, realmGet$bank_name, false);
        }
        String realmGet$account_owner = accountInterface.realmGet$account_owner();
        if (realmGet$account_owner != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.account_ownerIndex, createRowWithPrimaryKey, realmGet$account_owner, false);
        }
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balanceIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtual_dayIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_virtual_day(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtual_monthIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_virtual_month(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtualIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_virtual(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_bankIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_bank(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_checkedIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_checked(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_startIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_start(), false);
        String realmGet$currency = accountInterface.realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.currencyIndex, createRowWithPrimaryKey, realmGet$currency, false);
        }
        Table.nativeSetLong(nativePtr, accountColumnInfo.id_account_parentIndex, createRowWithPrimaryKey, accountInterface.realmGet$id_account_parent(), false);
        String realmGet$id_connection = accountInterface.realmGet$id_connection();
        if (realmGet$id_connection != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.id_connectionIndex, createRowWithPrimaryKey, realmGet$id_connection, false);
        }
        Table.nativeSetLong(nativePtr, accountColumnInfo.id_iswigobot_serviceIndex, createRowWithPrimaryKey, accountInterface.realmGet$id_iswigobot_service(), false);
        String realmGet$_organisation = accountInterface.realmGet$_organisation();
        if (realmGet$_organisation != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo._organisationIndex, createRowWithPrimaryKey, realmGet$_organisation, false);
        }
        String realmGet$last_time_found = accountInterface.realmGet$last_time_found();
        if (realmGet$last_time_found != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.last_time_foundIndex, createRowWithPrimaryKey, realmGet$last_time_found, false);
        }
        Table.nativeSetBoolean(nativePtr, accountColumnInfo.closedIndex, createRowWithPrimaryKey, accountInterface.realmGet$closed(), false);
        Table.nativeSetBoolean(nativePtr, accountColumnInfo.synchroIndex, createRowWithPrimaryKey, accountInterface.realmGet$synchro(), false);
        Table.nativeSetLong(nativePtr, accountColumnInfo.archivedIndex, createRowWithPrimaryKey, accountInterface.realmGet$archived(), false);
        // The link is written only when present. A null link needs no write on a new row.
        OperationStats realmGet$_operation_stats = accountInterface.realmGet$_operation_stats();
        if (realmGet$_operation_stats != null) {
            // A linked object already inserted in this operation reuses its row index. Otherwise
            // it is inserted now, and its index is taken from that insert.
            Long l = map.get(realmGet$_operation_stats);
            if (l == null) {
                l = Long.valueOf(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insert(realm, realmGet$_operation_stats, map));
            }
            Table.nativeSetLink(nativePtr, accountColumnInfo._operation_statsIndex, createRowWithPrimaryKey, l.longValue(), false);
        }
        // The returned index is the new row. Callers may use it, together with map, to link other
        // objects to this Account.
        return createRowWithPrimaryKey;
    }

    /**
     * Bulk form of insert for objects of several kinds in one iterator. The table, native pointer
     * and column info are fetched once and reused for every Account in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(Account.class);
        long nativePtr = table.getNativePtr();
        AccountColumnInfo accountColumnInfo = (AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class);
        long pkColumnIndex = accountColumnInfo.id_accountIndex;
        while (it.hasNext()) {
            Account account = (Account) it.next();
            // Objects already in map were handled earlier in this operation (for example, reached
            // through a link) and are skipped.
            if (!map.containsKey(account)) {
                // A managed object of this realm path is recorded with its own row index and not
                // rewritten.
                if ((account instanceof RealmObjectProxy) && ((RealmObjectProxy) account).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) account).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    map.put(account, Long.valueOf(((RealmObjectProxy) account).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface accountInterface = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account;
                    Integer primaryKeyValue = accountInterface.realmGet$id_account();
                    long nativeFindFirstInt = primaryKeyValue != null ? Table.nativeFindFirstInt(nativePtr, pkColumnIndex, accountInterface.realmGet$id_account()) : -1L;
                    long createRowWithPrimaryKey = nativeFindFirstInt;
                    if (nativeFindFirstInt == -1) {
                        createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, accountInterface.realmGet$id_account());
                    } else {
                        // As in the single insert, an existing key throws and stops the iteration.
                        // Rows inserted earlier in the loop remain written.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    // Mapped before the link is resolved, for the same cycle reason as in the
                    // single insert.
                    map.put(account, Long.valueOf(createRowWithPrimaryKey));
                    String realmGet$id_bank_account = accountInterface.realmGet$id_bank_account();
                    if (realmGet$id_bank_account != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.id_bank_accountIndex, createRowWithPrimaryKey, realmGet$id_bank_account, false);
                    }
                    Table.nativeSetLong(nativePtr, accountColumnInfo.id_organisationIndex, createRowWithPrimaryKey, accountInterface.realmGet$id_organisation(), false);
                    Date realmGet$create_time = accountInterface.realmGet$create_time();
                    if (realmGet$create_time != null) {
                        Table.nativeSetTimestamp(nativePtr, accountColumnInfo.create_timeIndex, createRowWithPrimaryKey, realmGet$create_time.getTime(), false);
                    }
                    Date realmGet$update_time = accountInterface.realmGet$update_time();
                    if (realmGet$update_time != null) {
                        Table.nativeSetTimestamp(nativePtr, accountColumnInfo.update_timeIndex, createRowWithPrimaryKey, realmGet$update_time.getTime(), false);
                    }
                    String realmGet$type = accountInterface.realmGet$type();
                    if (realmGet$type != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.typeIndex, createRowWithPrimaryKey, realmGet$type, false);
                    }
                    String realmGet$name = accountInterface.realmGet$name();
                    if (realmGet$name != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.nameIndex, createRowWithPrimaryKey, realmGet$name, false);
                    }
                    String realmGet$bank_account_name = accountInterface.realmGet$bank_account_name();
                    if (realmGet$bank_account_name != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bank_account_nameIndex, createRowWithPrimaryKey, realmGet$bank_account_name, false);
                    }
                    String realmGet$description = accountInterface.realmGet$description();
                    if (realmGet$description != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.descriptionIndex, createRowWithPrimaryKey, realmGet$description, false);
                    }
                    String realmGet$bban_bankid = accountInterface.realmGet$bban_bankid();
                    if (realmGet$bban_bankid != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bban_bankidIndex, createRowWithPrimaryKey, realmGet$bban_bankid, false);
                    }
                    String realmGet$bban_branchid = accountInterface.realmGet$bban_branchid();
                    if (realmGet$bban_branchid != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bban_branchidIndex, createRowWithPrimaryKey, realmGet$bban_branchid, false);
                    }
                    String realmGet$bban_acctid = accountInterface.realmGet$bban_acctid();
                    if (realmGet$bban_acctid != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bban_acctidIndex, createRowWithPrimaryKey, realmGet$bban_acctid, false);
                    }
                    String realmGet$bban_key = accountInterface.realmGet$bban_key();
                    if (realmGet$bban_key != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bban_keyIndex, createRowWithPrimaryKey, realmGet$bban_key, false);
                    }
                    String realmGet$iban = accountInterface.realmGet$iban();
                    if (realmGet$iban != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.ibanIndex, createRowWithPrimaryKey, realmGet$iban, false);
                    }
                    String realmGet$bic = accountInterface.realmGet$bic();
                    if (realmGet$bic != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bicIndex, createRowWithPrimaryKey, realmGet$bic, false);
                    }
                    String realmGet$bank_address = accountInterface.realmGet$bank_address();
                    if (realmGet$bank_address != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bank_addressIndex, createRowWithPrimaryKey, realmGet$bank_address, false);
                    }
                    String realmGet$bank_name = accountInterface.realmGet$bank_name();
                    if (realmGet$bank_name != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bank_nameIndex, createRowWithPrimaryKey, realmGet$bank_name, false);
                    }
                    String realmGet$account_owner = accountInterface.realmGet$account_owner();
                    if (realmGet$account_owner != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.account_ownerIndex, createRowWithPrimaryKey, realmGet$account_owner, false);
                    }
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balanceIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtual_dayIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_virtual_day(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtual_monthIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_virtual_month(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtualIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_virtual(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_bankIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_bank(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_checkedIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_checked(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_startIndex, createRowWithPrimaryKey, accountInterface.realmGet$balance_start(), false);
                    String realmGet$currency = accountInterface.realmGet$currency();
                    if (realmGet$currency != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.currencyIndex, createRowWithPrimaryKey, realmGet$currency, false);
                    }
                    Table.nativeSetLong(nativePtr, accountColumnInfo.id_account_parentIndex, createRowWithPrimaryKey, accountInterface.realmGet$id_account_parent(), false);
                    String realmGet$id_connection = accountInterface.realmGet$id_connection();
                    if (realmGet$id_connection != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.id_connectionIndex, createRowWithPrimaryKey, realmGet$id_connection, false);
                    }
                    Table.nativeSetLong(nativePtr, accountColumnInfo.id_iswigobot_serviceIndex, createRowWithPrimaryKey, accountInterface.realmGet$id_iswigobot_service(), false);
                    String realmGet$_organisation = accountInterface.realmGet$_organisation();
                    if (realmGet$_organisation != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo._organisationIndex, createRowWithPrimaryKey, realmGet$_organisation, false);
                    }
                    String realmGet$last_time_found = accountInterface.realmGet$last_time_found();
                    if (realmGet$last_time_found != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.last_time_foundIndex, createRowWithPrimaryKey, realmGet$last_time_found, false);
                    }
                    Table.nativeSetBoolean(nativePtr, accountColumnInfo.closedIndex, createRowWithPrimaryKey, accountInterface.realmGet$closed(), false);
                    Table.nativeSetBoolean(nativePtr, accountColumnInfo.synchroIndex, createRowWithPrimaryKey, accountInterface.realmGet$synchro(), false);
                    Table.nativeSetLong(nativePtr, accountColumnInfo.archivedIndex, createRowWithPrimaryKey, accountInterface.realmGet$archived(), false);
                    OperationStats realmGet$_operation_stats2 = accountInterface.realmGet$_operation_stats();
                    if (realmGet$_operation_stats2 != null) {
                        Long l = map.get(realmGet$_operation_stats2);
                        if (l == null) {
                            l = Long.valueOf(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insert(realm, realmGet$_operation_stats2, map));
                        }
                        // The link is set through the Table instance rather than the static native
                        // call. The row and target indices are the same as in the single-object
                        // form.
                        table.setLink(accountColumnInfo._operation_statsIndex, createRowWithPrimaryKey, l.longValue(), false);
                    }
                }
            }
        }
    }

    /**
     * Writes one Account into the row with its key, creating the row when none exists and
     * overwriting every column when one does. Returns the row index. Unlike insert, null values
     * are written explicitly, so stale data in an existing row is cleared.
     */
    public static long insertOrUpdate(Realm realm, Account account, Map<RealmModel, Long> map) {
        // A managed object of this realm path is returned by its row index without any write.
        if ((account instanceof RealmObjectProxy) && ((RealmObjectProxy) account).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) account).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) account).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Account.class);
        long nativePtr = table.getNativePtr();
        AccountColumnInfo accountColumnInfo = (AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class);
        long pkColumnIndex = accountColumnInfo.id_accountIndex;
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface accountInterface = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account;
        // The key lookup finds the row to overwrite. When there is none, a new row is created
        // below.
        long nativeFindFirstInt = Integer.valueOf(accountInterface.realmGet$id_account()) != null ? Table.nativeFindFirstInt(nativePtr, pkColumnIndex, accountInterface.realmGet$id_account()) : -1L;
        if (nativeFindFirstInt == -1) {
            nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, accountInterface.realmGet$id_account());
        }
        // Mapped before the link is written, so a cycle back to this Account resolves to this row.
        map.put(account, Long.valueOf(nativeFindFirstInt));
        String realmGet$id_bank_account = accountInterface.realmGet$id_bank_account();
        if (realmGet$id_bank_account != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.id_bank_accountIndex, nativeFindFirstInt, realmGet$id_bank_account, false);
        } else {
            // Explicit null write: with an existing row, skipping it would leave the old value in
            // place.
            Table.nativeSetNull(nativePtr, accountColumnInfo.id_bank_accountIndex, nativeFindFirstInt, false);
        }
        Table.nativeSetLong(nativePtr, accountColumnInfo.id_organisationIndex, nativeFindFirstInt, accountInterface.realmGet$id_organisation(), false);
        Date realmGet$create_time = accountInterface.realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(nativePtr, accountColumnInfo.create_timeIndex, nativeFindFirstInt, realmGet$create_time.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.create_timeIndex, nativeFindFirstInt, false);
        }
        Date realmGet$update_time = accountInterface.realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(nativePtr, accountColumnInfo.update_timeIndex, nativeFindFirstInt, realmGet$update_time.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.update_timeIndex, nativeFindFirstInt, false);
        }
        String realmGet$type = accountInterface.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.typeIndex, nativeFindFirstInt, realmGet$type, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.typeIndex, nativeFindFirstInt, false);
        }
        String realmGet$name = accountInterface.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.nameIndex, nativeFindFirstInt, realmGet$name, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.nameIndex, nativeFindFirstInt, false);
        }
        String realmGet$bank_account_name = accountInterface.realmGet$bank_account_name();
        if (realmGet$bank_account_name != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bank_account_nameIndex, nativeFindFirstInt, realmGet$bank_account_name, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.bank_account_nameIndex, nativeFindFirstInt, false);
        }
        String realmGet$description = accountInterface.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.descriptionIndex, nativeFindFirstInt, realmGet$description, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.descriptionIndex, nativeFindFirstInt, false);
        }
        String realmGet$bban_bankid = accountInterface.realmGet$bban_bankid();
        if (realmGet$bban_bankid != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bban_bankidIndex, nativeFindFirstInt, realmGet$bban_bankid, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.bban_bankidIndex, nativeFindFirstInt, false);
        }
        String realmGet$bban_branchid = accountInterface.realmGet$bban_branchid();
        if (realmGet$bban_branchid != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bban_branchidIndex, nativeFindFirstInt, realmGet$bban_branchid, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.bban_branchidIndex, nativeFindFirstInt, false);
        }
        String realmGet$bban_acctid = accountInterface.realmGet$bban_acctid();
        if (realmGet$bban_acctid != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bban_acctidIndex, nativeFindFirstInt, realmGet$bban_acctid, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.bban_acctidIndex, nativeFindFirstInt, false);
        }
        String realmGet$bban_key = accountInterface.realmGet$bban_key();
        if (realmGet$bban_key != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bban_keyIndex, nativeFindFirstInt, realmGet$bban_key, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.bban_keyIndex, nativeFindFirstInt, false);
        }
        String realmGet$iban = accountInterface.realmGet$iban();
        if (realmGet$iban != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.ibanIndex, nativeFindFirstInt, realmGet$iban, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.ibanIndex, nativeFindFirstInt, false);
        }
        String realmGet$bic = accountInterface.realmGet$bic();
        if (realmGet$bic != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bicIndex, nativeFindFirstInt, realmGet$bic, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.bicIndex, nativeFindFirstInt, false);
        }
        String realmGet$bank_address = accountInterface.realmGet$bank_address();
        if (realmGet$bank_address != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bank_addressIndex, nativeFindFirstInt, realmGet$bank_address, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.bank_addressIndex, nativeFindFirstInt, false);
        }
        String realmGet$bank_name = accountInterface.realmGet$bank_name();
        if (realmGet$bank_name != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.bank_nameIndex, nativeFindFirstInt, realmGet$bank_name, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.bank_nameIndex, nativeFindFirstInt, false);
        }
        String realmGet$account_owner = accountInterface.realmGet$account_owner();
        if (realmGet$account_owner != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.account_ownerIndex, nativeFindFirstInt, realmGet$account_owner, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.account_ownerIndex, nativeFindFirstInt, false);
        }
        // All seven float columns are overwritten with the source values, zeros included.
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balanceIndex, nativeFindFirstInt, accountInterface.realmGet$balance(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtual_dayIndex, nativeFindFirstInt, accountInterface.realmGet$balance_virtual_day(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtual_monthIndex, nativeFindFirstInt, accountInterface.realmGet$balance_virtual_month(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtualIndex, nativeFindFirstInt, accountInterface.realmGet$balance_virtual(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_bankIndex, nativeFindFirstInt, accountInterface.realmGet$balance_bank(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_checkedIndex, nativeFindFirstInt, accountInterface.realmGet$balance_checked(), false);
        Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_startIndex, nativeFindFirstInt, accountInterface.realmGet$balance_start(), false);
        String realmGet$currency = accountInterface.realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.currencyIndex, nativeFindFirstInt, realmGet$currency, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.currencyIndex, nativeFindFirstInt, false);
        }
        Table.nativeSetLong(nativePtr, accountColumnInfo.id_account_parentIndex, nativeFindFirstInt, accountInterface.realmGet$id_account_parent(), false);
        String realmGet$id_connection = accountInterface.realmGet$id_connection();
        if (realmGet$id_connection != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.id_connectionIndex, nativeFindFirstInt, realmGet$id_connection, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.id_connectionIndex, nativeFindFirstInt, false);
        }
        Table.nativeSetLong(nativePtr, accountColumnInfo.id_iswigobot_serviceIndex, nativeFindFirstInt, accountInterface.realmGet$id_iswigobot_service(), false);
        String realmGet$_organisation = accountInterface.realmGet$_organisation();
        if (realmGet$_organisation != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo._organisationIndex, nativeFindFirstInt, realmGet$_organisation, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo._organisationIndex, nativeFindFirstInt, false);
        }
        String realmGet$last_time_found = accountInterface.realmGet$last_time_found();
        if (realmGet$last_time_found != null) {
            Table.nativeSetString(nativePtr, accountColumnInfo.last_time_foundIndex, nativeFindFirstInt, realmGet$last_time_found, false);
        } else {
            Table.nativeSetNull(nativePtr, accountColumnInfo.last_time_foundIndex, nativeFindFirstInt, false);
        }
        Table.nativeSetBoolean(nativePtr, accountColumnInfo.closedIndex, nativeFindFirstInt, accountInterface.realmGet$closed(), false);
        Table.nativeSetBoolean(nativePtr, accountColumnInfo.synchroIndex, nativeFindFirstInt, accountInterface.realmGet$synchro(), false);
        Table.nativeSetLong(nativePtr, accountColumnInfo.archivedIndex, nativeFindFirstInt, accountInterface.realmGet$archived(), false);
        OperationStats realmGet$_operation_stats = accountInterface.realmGet$_operation_stats();
        if (realmGet$_operation_stats != null) {
            Long l = map.get(realmGet$_operation_stats);
            if (l == null) {
                l = Long.valueOf(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insertOrUpdate(realm, realmGet$_operation_stats, map));
            }
            // The linked OperationStats is itself inserted or updated, not just inserted, so an
            // existing stats row with the same key is overwritten too.
            Table.nativeSetLink(nativePtr, accountColumnInfo._operation_statsIndex, nativeFindFirstInt, l.longValue(), false);
        } else {
            // A null link in the source clears any link the existing row had.
            Table.nativeNullifyLink(nativePtr, accountColumnInfo._operation_statsIndex, nativeFindFirstInt);
        }
        // The result is the same row index whether the row was found or created.
        return nativeFindFirstInt;
    }

    /**
     * Bulk form of insertOrUpdate. Each Account in the iterator is written with the same
     * overwrite-all rules as the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(Account.class);
        long nativePtr = table.getNativePtr();
        AccountColumnInfo accountColumnInfo = (AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class);
        long pkColumnIndex = accountColumnInfo.id_accountIndex;
        while (it.hasNext()) {
            Account account = (Account) it.next();
            // Objects already handled in this operation are skipped, so an Account that appears
            // twice is written once.
            if (!map.containsKey(account)) {
                // A managed object of this realm path keeps its row and is only recorded in map.
                if ((account instanceof RealmObjectProxy) && ((RealmObjectProxy) account).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) account).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    map.put(account, Long.valueOf(((RealmObjectProxy) account).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface accountInterface = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account;
                    // Finds the row to overwrite by key. An absent key leads to a new row.
                    long nativeFindFirstInt = Integer.valueOf(accountInterface.realmGet$id_account()) != null ? Table.nativeFindFirstInt(nativePtr, pkColumnIndex, accountInterface.realmGet$id_account()) : -1L;
                    if (nativeFindFirstInt == -1) {
                        nativeFindFirstInt = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, accountInterface.realmGet$id_account());
                    }
                    // Recorded before the columns and the link are written.
                    map.put(account, Long.valueOf(nativeFindFirstInt));
                    String realmGet$id_bank_account = accountInterface.realmGet$id_bank_account();
                    if (realmGet$id_bank_account != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.id_bank_accountIndex, nativeFindFirstInt, realmGet$id_bank_account, false);
                    } else {
                        // Nulls are written explicitly on every nullable column, as in the single
                        // insertOrUpdate.
                        Table.nativeSetNull(nativePtr, accountColumnInfo.id_bank_accountIndex, nativeFindFirstInt, false);
                    }
                    Table.nativeSetLong(nativePtr, accountColumnInfo.id_organisationIndex, nativeFindFirstInt, accountInterface.realmGet$id_organisation(), false);
                    Date realmGet$create_time = accountInterface.realmGet$create_time();
                    if (realmGet$create_time != null) {
                        Table.nativeSetTimestamp(nativePtr, accountColumnInfo.create_timeIndex, nativeFindFirstInt, realmGet$create_time.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.create_timeIndex, nativeFindFirstInt, false);
                    }
                    Date realmGet$update_time = accountInterface.realmGet$update_time();
                    if (realmGet$update_time != null) {
                        Table.nativeSetTimestamp(nativePtr, accountColumnInfo.update_timeIndex, nativeFindFirstInt, realmGet$update_time.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.update_timeIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$type = accountInterface.realmGet$type();
                    if (realmGet$type != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.typeIndex, nativeFindFirstInt, realmGet$type, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.typeIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$name = accountInterface.realmGet$name();
                    if (realmGet$name != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.nameIndex, nativeFindFirstInt, realmGet$name, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.nameIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$bank_account_name = accountInterface.realmGet$bank_account_name();
                    if (realmGet$bank_account_name != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bank_account_nameIndex, nativeFindFirstInt, realmGet$bank_account_name, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.bank_account_nameIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$description = accountInterface.realmGet$description();
                    if (realmGet$description != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.descriptionIndex, nativeFindFirstInt, realmGet$description, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.descriptionIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$bban_bankid = accountInterface.realmGet$bban_bankid();
                    if (realmGet$bban_bankid != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bban_bankidIndex, nativeFindFirstInt, realmGet$bban_bankid, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.bban_bankidIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$bban_branchid = accountInterface.realmGet$bban_branchid();
                    if (realmGet$bban_branchid != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bban_branchidIndex, nativeFindFirstInt, realmGet$bban_branchid, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.bban_branchidIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$bban_acctid = accountInterface.realmGet$bban_acctid();
                    if (realmGet$bban_acctid != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bban_acctidIndex, nativeFindFirstInt, realmGet$bban_acctid, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.bban_acctidIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$bban_key = accountInterface.realmGet$bban_key();
                    if (realmGet$bban_key != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bban_keyIndex, nativeFindFirstInt, realmGet$bban_key, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.bban_keyIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$iban = accountInterface.realmGet$iban();
                    if (realmGet$iban != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.ibanIndex, nativeFindFirstInt, realmGet$iban, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.ibanIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$bic = accountInterface.realmGet$bic();
                    if (realmGet$bic != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bicIndex, nativeFindFirstInt, realmGet$bic, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.bicIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$bank_address = accountInterface.realmGet$bank_address();
                    if (realmGet$bank_address != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bank_addressIndex, nativeFindFirstInt, realmGet$bank_address, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.bank_addressIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$bank_name = accountInterface.realmGet$bank_name();
                    if (realmGet$bank_name != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.bank_nameIndex, nativeFindFirstInt, realmGet$bank_name, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.bank_nameIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$account_owner = accountInterface.realmGet$account_owner();
                    if (realmGet$account_owner != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.account_ownerIndex, nativeFindFirstInt, realmGet$account_owner, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.account_ownerIndex, nativeFindFirstInt, false);
                    }
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balanceIndex, nativeFindFirstInt, accountInterface.realmGet$balance(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtual_dayIndex, nativeFindFirstInt, accountInterface.realmGet$balance_virtual_day(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtual_monthIndex, nativeFindFirstInt, accountInterface.realmGet$balance_virtual_month(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_virtualIndex, nativeFindFirstInt, accountInterface.realmGet$balance_virtual(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_bankIndex, nativeFindFirstInt, accountInterface.realmGet$balance_bank(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_checkedIndex, nativeFindFirstInt, accountInterface.realmGet$balance_checked(), false);
                    Table.nativeSetFloat(nativePtr, accountColumnInfo.balance_startIndex, nativeFindFirstInt, accountInterface.realmGet$balance_start(), false);
                    String realmGet$currency = accountInterface.realmGet$currency();
                    if (realmGet$currency != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.currencyIndex, nativeFindFirstInt, realmGet$currency, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.currencyIndex, nativeFindFirstInt, false);
                    }
                    Table.nativeSetLong(nativePtr, accountColumnInfo.id_account_parentIndex, nativeFindFirstInt, accountInterface.realmGet$id_account_parent(), false);
                    String realmGet$id_connection = accountInterface.realmGet$id_connection();
                    if (realmGet$id_connection != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.id_connectionIndex, nativeFindFirstInt, realmGet$id_connection, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.id_connectionIndex, nativeFindFirstInt, false);
                    }
                    Table.nativeSetLong(nativePtr, accountColumnInfo.id_iswigobot_serviceIndex, nativeFindFirstInt, accountInterface.realmGet$id_iswigobot_service(), false);
                    String realmGet$_organisation = accountInterface.realmGet$_organisation();
                    if (realmGet$_organisation != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo._organisationIndex, nativeFindFirstInt, realmGet$_organisation, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo._organisationIndex, nativeFindFirstInt, false);
                    }
                    String realmGet$last_time_found = accountInterface.realmGet$last_time_found();
                    if (realmGet$last_time_found != null) {
                        Table.nativeSetString(nativePtr, accountColumnInfo.last_time_foundIndex, nativeFindFirstInt, realmGet$last_time_found, false);
                    } else {
                        Table.nativeSetNull(nativePtr, accountColumnInfo.last_time_foundIndex, nativeFindFirstInt, false);
                    }
                    Table.nativeSetBoolean(nativePtr, accountColumnInfo.closedIndex, nativeFindFirstInt, accountInterface.realmGet$closed(), false);
                    Table.nativeSetBoolean(nativePtr, accountColumnInfo.synchroIndex, nativeFindFirstInt, accountInterface.realmGet$synchro(), false);
                    Table.nativeSetLong(nativePtr, accountColumnInfo.archivedIndex, nativeFindFirstInt, accountInterface.realmGet$archived(), false);
                    OperationStats realmGet$_operation_stats2 = accountInterface.realmGet$_operation_stats();
                    if (realmGet$_operation_stats2 != null) {
                        Long l = map.get(realmGet$_operation_stats2);
                        if (l == null) {
                            l = Long.valueOf(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insertOrUpdate(realm, realmGet$_operation_stats2, map));
                        }
                        Table.nativeSetLink(nativePtr, accountColumnInfo._operation_statsIndex, nativeFindFirstInt, l.longValue(), false);
                    } else {
                        // A null link clears the stored link on a reused row.
                        Table.nativeNullifyLink(nativePtr, accountColumnInfo._operation_statsIndex, nativeFindFirstInt);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a (usually managed) Account, following the OperationStats link
     * to at most maxDepth levels. map caches copies along with the shallowest depth at which each
     * was made, so shared objects are copied once, but more deeply when reached again by a shorter
     * path.
     */
    public static Account createDetachedCopy(Account account, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        // Beyond the depth limit, or for a null source, no copy is made. With maxDepth 0, the
        // Account itself is copied at depth 0, but its _operation_stats is requested at depth 1
        // and comes back null.
        if (currentDepth > maxDepth || account == null) {
            return null;
        }
        // A cache hit means this source was already copied in this call.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = map.get(account);
        Account unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Account();
            map.put(account, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (Account) cachedObject.object;
        } else {
            // The cached copy was made deeper, for example at depth 2 when this visit is at depth
            // 1. It is refilled and its recorded depth lowered, so its link can now follow one
            // more level.
            unmanagedObject = (Account) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account;
        // unmanagedCopy is a plain Account, so setting the primary key here goes to its own field,
        // not to the proxy setter that throws.
        unmanagedCopy.realmSet$id_account(realmSource.realmGet$id_account());
        unmanagedCopy.realmSet$id_bank_account(realmSource.realmGet$id_bank_account());
        unmanagedCopy.realmSet$id_organisation(realmSource.realmGet$id_organisation());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$update_time(realmSource.realmGet$update_time());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$bank_account_name(realmSource.realmGet$bank_account_name());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$bban_bankid(realmSource.realmGet$bban_bankid());
        unmanagedCopy.realmSet$bban_branchid(realmSource.realmGet$bban_branchid());
        unmanagedCopy.realmSet$bban_acctid(realmSource.realmGet$bban_acctid());
        unmanagedCopy.realmSet$bban_key(realmSource.realmGet$bban_key());
        unmanagedCopy.realmSet$iban(realmSource.realmGet$iban());
        unmanagedCopy.realmSet$bic(realmSource.realmGet$bic());
        unmanagedCopy.realmSet$bank_address(realmSource.realmGet$bank_address());
        unmanagedCopy.realmSet$bank_name(realmSource.realmGet$bank_name());
        unmanagedCopy.realmSet$account_owner(realmSource.realmGet$account_owner());
        unmanagedCopy.realmSet$balance(realmSource.realmGet$balance());
        unmanagedCopy.realmSet$balance_virtual_day(realmSource.realmGet$balance_virtual_day());
        unmanagedCopy.realmSet$balance_virtual_month(realmSource.realmGet$balance_virtual_month());
        unmanagedCopy.realmSet$balance_virtual(realmSource.realmGet$balance_virtual());
        unmanagedCopy.realmSet$balance_bank(realmSource.realmGet$balance_bank());
        unmanagedCopy.realmSet$balance_checked(realmSource.realmGet$balance_checked());
        unmanagedCopy.realmSet$balance_start(realmSource.realmGet$balance_start());
        unmanagedCopy.realmSet$currency(realmSource.realmGet$currency());
        unmanagedCopy.realmSet$id_account_parent(realmSource.realmGet$id_account_parent());
        unmanagedCopy.realmSet$id_connection(realmSource.realmGet$id_connection());
        unmanagedCopy.realmSet$id_iswigobot_service(realmSource.realmGet$id_iswigobot_service());
        unmanagedCopy.realmSet$_organisation(realmSource.realmGet$_organisation());
        unmanagedCopy.realmSet$last_time_found(realmSource.realmGet$last_time_found());
        unmanagedCopy.realmSet$closed(realmSource.realmGet$closed());
        unmanagedCopy.realmSet$synchro(realmSource.realmGet$synchro());
        unmanagedCopy.realmSet$archived(realmSource.realmGet$archived());
        // The link is copied recursively at depth + 1 with the same map. A null link or an
        // exhausted depth yields null.
        unmanagedCopy.realmSet$_operation_stats(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.createDetachedCopy(realmSource.realmGet$_operation_stats(), currentDepth + 1, maxDepth, map));
        // The returned object is not attached to any realm. Later changes to it do not reach the
        // database until it is copied back.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind account, an existing managed proxy, with every value taken from
     * account2, the source. It is reached from copyOrUpdate when the source's key already exists,
     * and it returns the proxy that was passed in.
     */
    static Account update(Realm realm, AccountColumnInfo accountColumnInfo, Account account, Account account2, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface realmObject = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account;
        fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface newObject = (fr_brivotra_gestion_Models_Finance_AccountRealmProxyInterface) account2;
        // A fresh builder is made for this one update, and the ImportFlag set is passed to it
        // unchanged.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.getTable(Account.class), accountColumnInfo.maxColumnIndexValue, set);
        // The key goes in with the other values, so the builder can address the row to update.
        osObjectBuilder.addInteger(accountColumnInfo.id_accountIndex, Integer.valueOf(newObject.realmGet$id_account()));
        osObjectBuilder.addString(accountColumnInfo.id_bank_accountIndex, newObject.realmGet$id_bank_account());
        osObjectBuilder.addInteger(accountColumnInfo.id_organisationIndex, Integer.valueOf(newObject.realmGet$id_organisation()));
        osObjectBuilder.addDate(accountColumnInfo.create_timeIndex, newObject.realmGet$create_time());
        osObjectBuilder.addDate(accountColumnInfo.update_timeIndex, newObject.realmGet$update_time());
        osObjectBuilder.addString(accountColumnInfo.typeIndex, newObject.realmGet$type());
        osObjectBuilder.addString(accountColumnInfo.nameIndex, newObject.realmGet$name());
        osObjectBuilder.addString(accountColumnInfo.bank_account_nameIndex, newObject.realmGet$bank_account_name());
        osObjectBuilder.addString(accountColumnInfo.descriptionIndex, newObject.realmGet$description());
        osObjectBuilder.addString(accountColumnInfo.bban_bankidIndex, newObject.realmGet$bban_bankid());
        osObjectBuilder.addString(accountColumnInfo.bban_branchidIndex, newObject.realmGet$bban_branchid());
        osObjectBuilder.addString(accountColumnInfo.bban_acctidIndex, newObject.realmGet$bban_acctid());
        osObjectBuilder.addString(accountColumnInfo.bban_keyIndex, newObject.realmGet$bban_key());
        osObjectBuilder.addString(accountColumnInfo.ibanIndex, newObject.realmGet$iban());
        osObjectBuilder.addString(accountColumnInfo.bicIndex, newObject.realmGet$bic());
        osObjectBuilder.addString(accountColumnInfo.bank_addressIndex, newObject.realmGet$bank_address());
        osObjectBuilder.addString(accountColumnInfo.bank_nameIndex, newObject.realmGet$bank_name());
        osObjectBuilder.addString(accountColumnInfo.account_ownerIndex, newObject.realmGet$account_owner());
        osObjectBuilder.addFloat(accountColumnInfo.balanceIndex, Float.valueOf(newObject.realmGet$balance()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_virtual_dayIndex, Float.valueOf(newObject.realmGet$balance_virtual_day()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_virtual_monthIndex, Float.valueOf(newObject.realmGet$balance_virtual_month()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_virtualIndex, Float.valueOf(newObject.realmGet$balance_virtual()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_bankIndex, Float.valueOf(newObject.realmGet$balance_bank()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_checkedIndex, Float.valueOf(newObject.realmGet$balance_checked()));
        osObjectBuilder.addFloat(accountColumnInfo.balance_startIndex, Float.valueOf(newObject.realmGet$balance_start()));
        osObjectBuilder.addString(accountColumnInfo.currencyIndex, newObject.realmGet$currency());
        osObjectBuilder.addInteger(accountColumnInfo.id_account_parentIndex, Integer.valueOf(newObject.realmGet$id_account_parent()));
        osObjectBuilder.addString(accountColumnInfo.id_connectionIndex, newObject.realmGet$id_connection());
        osObjectBuilder.addInteger(accountColumnInfo.id_iswigobot_serviceIndex, Integer.valueOf(newObject.realmGet$id_iswigobot_service()));
        osObjectBuilder.addString(accountColumnInfo._organisationIndex, newObject.realmGet$_organisation());
        osObjectBuilder.addString(accountColumnInfo.last_time_foundIndex, newObject.realmGet$last_time_found());
        osObjectBuilder.addBoolean(accountColumnInfo.closedIndex, Boolean.valueOf(newObject.realmGet$closed()));
        osObjectBuilder.addBoolean(accountColumnInfo.synchroIndex, Boolean.valueOf(newObject.realmGet$synchro()));
        osObjectBuilder.addInteger(accountColumnInfo.archivedIndex, Integer.valueOf(newObject.realmGet$archived()));
        OperationStats realmGet$_operation_stats = newObject.realmGet$_operation_stats();
        // A null link in the source is written as null, clearing any link the row had.
        if (realmGet$_operation_stats == null) {
            osObjectBuilder.addNull(accountColumnInfo._operation_statsIndex);
        } else {
            // A linked object already handled in this operation supplies its managed copy
            // directly.
            OperationStats operationStats = (OperationStats) map.get(realmGet$_operation_stats);
            if (operationStats != null) {
                osObjectBuilder.addObject(accountColumnInfo._operation_statsIndex, operationStats);
            } else {
                // Otherwise the linked object is copied or updated with the update flag forced to
                // true.
                osObjectBuilder.addObject(accountColumnInfo._operation_statsIndex, fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.OperationStatsColumnInfo) realm.getSchema().getColumnInfo(OperationStats.class), realmGet$_operation_stats, true, map, set));
            }
        }
        // All collected values are written to the existing row in one step.
        osObjectBuilder.updateExistingObject();
        // The returned proxy was bound to this row in copyOrUpdate, so reading it now yields the
        // new values.
        return account;
    }

    /**
     * Hashes the identity of the stored row, not the field values: realm path, table name and row
     * index, seeded with 527 and combined with 31.
     */
    @Override // java.lang.Object
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String name = this.proxyState.getRow$realm().getTable().getName();
        long index = this.proxyState.getRow$realm().getIndex();
        // The long row index is folded into an int by XORing its high half into the low half. For
        // example, row 4294967297 folds to 0; with both strings hashing to 0, row 3 gives
        // (527*31)*31+3 = 506450.
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32)));
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, whatever their field values.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass instead of instanceof, so a plain unmanaged Account is never equal to a
        // proxy, even when all its fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        fr_brivotra_gestion_Models_Finance_AccountRealmProxy other = (fr_brivotra_gestion_Models_Finance_AccountRealmProxy) obj;
        String path = this.proxyState.getRealm$realm().getPath();
        String path2 = other.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and one null path makes the
        // proxies unequal.
        if (path != null ? !path.equals(path2) : path2 != null) {
            return false;
        }
        String name = this.proxyState.getRow$realm().getTable().getName();
        String name2 = other.proxyState.getRow$realm().getTable().getName();
        if (name != null ? !name.equals(name2) : name2 != null) {
            return false;
        }
        // Compared last, after path and table name agree. A row index alone is not unique across
        // tables.
        return this.proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }

    /**
     * Renders every column as {name:value} inside "Account = proxy[...]". It reads through the
     * normal getters, so each field triggers a realm validity check.
     */
    @Override // java.lang.Object
    public String toString() {
        // An object whose row or realm is no longer valid prints a fixed marker instead of calling
        // getters that would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The builder starts with the model name; each field block that follows is separated from
        // the next by a comma.
        StringBuilder sb = new StringBuilder("Account = proxy[");
        sb.append("{id_account:");
        sb.append(realmGet$id_account());
        sb.append("}");
        sb.append(",");
        sb.append("{id_bank_account:");
        // Nullable fields are read twice, once for the null test and once to append, and print the
        // word null when empty.
        sb.append(realmGet$id_bank_account() != null ? realmGet$id_bank_account() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{id_organisation:");
        sb.append(realmGet$id_organisation());
        sb.append("}");
        sb.append(",");
        sb.append("{create_time:");
        sb.append(realmGet$create_time() != null ? realmGet$create_time() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{update_time:");
        sb.append(realmGet$update_time() != null ? realmGet$update_time() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{type:");
        sb.append(realmGet$type() != null ? realmGet$type() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{name:");
        sb.append(realmGet$name() != null ? realmGet$name() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{bank_account_name:");
        sb.append(realmGet$bank_account_name() != null ? realmGet$bank_account_name() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{description:");
        sb.append(realmGet$description() != null ? realmGet$description() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{bban_bankid:");
        sb.append(realmGet$bban_bankid() != null ? realmGet$bban_bankid() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{bban_branchid:");
        sb.append(realmGet$bban_branchid() != null ? realmGet$bban_branchid() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{bban_acctid:");
        sb.append(realmGet$bban_acctid() != null ? realmGet$bban_acctid() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{bban_key:");
        sb.append(realmGet$bban_key() != null ? realmGet$bban_key() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{iban:");
        sb.append(realmGet$iban() != null ? realmGet$iban() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{bic:");
        sb.append(realmGet$bic() != null ? realmGet$bic() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{bank_address:");
        sb.append(realmGet$bank_address() != null ? realmGet$bank_address() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{bank_name:");
        sb.append(realmGet$bank_name() != null ? realmGet$bank_name() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{account_owner:");
        sb.append(realmGet$account_owner() != null ? realmGet$account_owner() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{balance:");
        sb.append(realmGet$balance());
        sb.append("}");
        sb.append(",");
        sb.append("{balance_virtual_day:");
        sb.append(realmGet$balance_virtual_day());
        sb.append("}");
        sb.append(",");
        sb.append("{balance_virtual_month:");
        sb.append(realmGet$balance_virtual_month());
        sb.append("}");
        sb.append(",");
        sb.append("{balance_virtual:");
        sb.append(realmGet$balance_virtual());
        sb.append("}");
        sb.append(",");
        sb.append("{balance_bank:");
        sb.append(realmGet$balance_bank());
        sb.append("}");
        sb.append(",");
        sb.append("{balance_checked:");
        sb.append(realmGet$balance_checked());
        sb.append("}");
        sb.append(",");
        sb.append("{balance_start:");
        sb.append(realmGet$balance_start());
        sb.append("}");
        sb.append(",");
        sb.append("{currency:");
        sb.append(realmGet$currency() != null ? realmGet$currency() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{id_account_parent:");
        sb.append(realmGet$id_account_parent());
        sb.append("}");
        sb.append(",");
        sb.append("{id_connection:");
        sb.append(realmGet$id_connection() != null ? realmGet$id_connection() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{id_iswigobot_service:");
        sb.append(realmGet$id_iswigobot_service());
        sb.append("}");
        sb.append(",");
        sb.append("{_organisation:");
        sb.append(realmGet$_organisation() != null ? realmGet$_organisation() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{last_time_found:");
        sb.append(realmGet$last_time_found() != null ? realmGet$last_time_found() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{closed:");
        sb.append(realmGet$closed());
        sb.append("}");
        sb.append(",");
        sb.append("{synchro:");
        sb.append(realmGet$synchro());
        sb.append("}");
        sb.append(",");
        sb.append("{archived:");
        sb.append(realmGet$archived());
        sb.append("}");
        sb.append(",");
        sb.append("{_operation_stats:");
        // The linked object's contents are not expanded; only the class name is printed when the
        // link is set. This keeps the output short and avoids following links in a loop.
        sb.append(realmGet$_operation_stats() != null ? "OperationStats" : "null");
        sb.append("}");
        sb.append("]");
        // The closing bracket ends the field list; the string is built fresh on each call.
        return sb.toString();
    }
}
