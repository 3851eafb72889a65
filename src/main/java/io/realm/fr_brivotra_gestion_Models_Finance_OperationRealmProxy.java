/*
 * Binds the Operation model to a Realm table: each proxy instance wraps one row, and every
 * realmGet$/realmSet$ accessor reads or writes that row through ProxyState, using column indices
 * resolved once into OperationColumnInfo. Static helpers move data into the table by several
 * routes: JSON objects and JSON streams, copy/copyOrUpdate/update with an identity cache of
 * already managed objects, and insert/insertOrUpdate, which write directly through the native
 * table pointer and cache row indices instead of proxies. createDetachedCopy goes the other way
 * and builds unmanaged Operation graphs down to a chosen depth. Proxies are created by putting the
 * realm, row and column info into the thread-local BaseRealm.objectContext, running the
 * constructor, then clearing that context. The two list columns recurse into the Link and
 * OperationCategoryPivot proxies with the same cache map, so an object reached twice, or through a
 * cycle, is written once and linked by reference.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Models.Finance.OperationCategoryPivot;
import fr.brivotra.gestion.Models.Link;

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
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of Operation: the inherited fields are bypassed and every accessor goes to the
 * bound row, so values change when the row changes. Identity in equals and hashCode comes from
 * realm path, table name and row index, never from field values, so two proxies for the same row
 * are equal.
 */
@SuppressWarnings("all")
public class fr_brivotra_gestion_Models_Finance_OperationRealmProxy extends Operation
    implements RealmObjectProxy, fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface {

  /**
   * Maps each of the 23 Operation properties to its column index in the schema of the opened
   * realm. Accessors and static helpers read these indices instead of looking columns up by name
   * on every call, so one instance is shared by every proxy of that realm.
   */
  static final class OperationColumnInfo extends ColumnInfo {
    /**
     * Column of the primary key; createOrUpdateUsingJsonObject, copyOrUpdate, insert and
     * insertOrUpdate all search this column to decide between creating a new row and reusing an
     * existing one.
     */
    long id_operationIndex;
    long id_accountIndex;
    long operation_dateIndex;
    long value_dateIndex;
    long month_statsIndex;
    long id_typeIndex;
    long check_numberIndex;
    long id_third_partyIndex;
    long wordingIndex;
    long amountIndex;
    long vatIndex;
    long balanceIndex;
    long checking_timeIndex;
    long id_operation_parentIndex;
    long cc_order_monthIndex;
    long lockedIndex;
    long statusIndex;
    long status_timeIndex;
    long id_virtual_operation_parentIndex;
    long amount_left_to_justifyIndex;
    long amount_left_to_categorizeIndex;
    /**
     * Index of the list column that holds Link rows; list accessors obtain an OsList for it
     * through getModelList.
     */
    long _linksIndex;
    /**
     * Index of the list column that holds OperationCategoryPivot rows; it is handled the same way
     * as the Link list.
     */
    long _operation_categoriesIndex;
    /**
     * Highest column index in the object schema, passed to OsObjectBuilder in copy and update so
     * the builder can size its value set for the table.
     */
    long maxColumnIndexValue;

    /**
     * Resolves every property in the "Operation" object schema; super(23) reserves room for
     * exactly the 23 columns registered below, and the persisted and internal names are identical
     * for each one.
     */
    OperationColumnInfo(OsSchemaInfo schemaInfo) {
      super(23);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Operation");
      this.id_operationIndex = addColumnDetails("id_operation", "id_operation", objectSchemaInfo);
      this.id_accountIndex = addColumnDetails("id_account", "id_account", objectSchemaInfo);
      this.operation_dateIndex = addColumnDetails("operation_date", "operation_date", objectSchemaInfo);
      this.value_dateIndex = addColumnDetails("value_date", "value_date", objectSchemaInfo);
      this.month_statsIndex = addColumnDetails("month_stats", "month_stats", objectSchemaInfo);
      this.id_typeIndex = addColumnDetails("id_type", "id_type", objectSchemaInfo);
      this.check_numberIndex = addColumnDetails("check_number", "check_number", objectSchemaInfo);
      this.id_third_partyIndex = addColumnDetails("id_third_party", "id_third_party", objectSchemaInfo);
      this.wordingIndex = addColumnDetails("wording", "wording", objectSchemaInfo);
      this.amountIndex = addColumnDetails("amount", "amount", objectSchemaInfo);
      this.vatIndex = addColumnDetails("vat", "vat", objectSchemaInfo);
      this.balanceIndex = addColumnDetails("balance", "balance", objectSchemaInfo);
      this.checking_timeIndex = addColumnDetails("checking_time", "checking_time", objectSchemaInfo);
      this.id_operation_parentIndex = addColumnDetails("id_operation_parent", "id_operation_parent", objectSchemaInfo);
      this.cc_order_monthIndex = addColumnDetails("cc_order_month", "cc_order_month", objectSchemaInfo);
      this.lockedIndex = addColumnDetails("locked", "locked", objectSchemaInfo);
      this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
      this.status_timeIndex = addColumnDetails("status_time", "status_time", objectSchemaInfo);
      this.id_virtual_operation_parentIndex = addColumnDetails("id_virtual_operation_parent", "id_virtual_operation_parent", objectSchemaInfo);
      this.amount_left_to_justifyIndex = addColumnDetails("amount_left_to_justify", "amount_left_to_justify", objectSchemaInfo);
      this.amount_left_to_categorizeIndex = addColumnDetails("amount_left_to_categorize", "amount_left_to_categorize", objectSchemaInfo);
      this._linksIndex = addColumnDetails("_links", "_links", objectSchemaInfo);
      this._operation_categoriesIndex = addColumnDetails("_operation_categories", "_operation_categories", objectSchemaInfo);
      // Read after all columns are registered, from the same object schema, so it reflects the
      // table as opened rather than the expected schema.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Copy constructor used by copy(boolean): the base class handles the mutable flag, then the
     * two-argument copy transfers each index field.
     */
    OperationColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new OperationColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final OperationColumnInfo src = (OperationColumnInfo) rawSrc;
      final OperationColumnInfo dst = (OperationColumnInfo) rawDst;
      dst.id_operationIndex = src.id_operationIndex;
      dst.id_accountIndex = src.id_accountIndex;
      dst.operation_dateIndex = src.operation_dateIndex;
      dst.value_dateIndex = src.value_dateIndex;
      dst.month_statsIndex = src.month_statsIndex;
      dst.id_typeIndex = src.id_typeIndex;
      dst.check_numberIndex = src.check_numberIndex;
      dst.id_third_partyIndex = src.id_third_partyIndex;
      dst.wordingIndex = src.wordingIndex;
      dst.amountIndex = src.amountIndex;
      dst.vatIndex = src.vatIndex;
      dst.balanceIndex = src.balanceIndex;
      dst.checking_timeIndex = src.checking_timeIndex;
      dst.id_operation_parentIndex = src.id_operation_parentIndex;
      dst.cc_order_monthIndex = src.cc_order_monthIndex;
      dst.lockedIndex = src.lockedIndex;
      dst.statusIndex = src.statusIndex;
      dst.status_timeIndex = src.status_timeIndex;
      dst.id_virtual_operation_parentIndex = src.id_virtual_operation_parentIndex;
      dst.amount_left_to_justifyIndex = src.amount_left_to_justifyIndex;
      dst.amount_left_to_categorizeIndex = src.amount_left_to_categorizeIndex;
      dst._linksIndex = src._linksIndex;
      dst._operation_categoriesIndex = src._operation_categoriesIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set only in realm$injectObjectContext; every accessor reads column indices through it.
   */
  private OperationColumnInfo columnInfo;
  /**
   * Holds the realm, row, construction flag, default-value flag and excluded fields for this
   * proxy; null until realm$injectObjectContext runs.
   */
  private ProxyState<Operation> proxyState;
  /**
   * Lazily built wrapper around the Link list column, kept so that repeated realmGet$_links calls
   * return the same RealmList instance.
   */
  private RealmList<Link> _linksRealmList;
  /**
   * Lazily built wrapper around the OperationCategoryPivot list column, cached like the Link list.
   */
  private RealmList<OperationCategoryPivot> _operation_categoriesRealmList;

  /**
   * proxyState is assigned only in realm$injectObjectContext, so that method must already have
   * run, during the superclass constructor, before this body dereferences it. Marking construction
   * finished switches the setters from their construction branch, which can be skipped or flagged
   * as default writes, to ordinary validated writes.
   */
  fr_brivotra_gestion_Models_Finance_OperationRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (OperationColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<Operation>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id_operation() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.id_operationIndex);
  }

  @Override
  public void realmSet$id_operation(int value) {
    if (proxyState.isUnderConstruction()) {
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // Changing the key would break lookups by id_operation, so after construction this setter
    // never writes.
    throw new RealmException("Primary key field 'id_operation' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id_account() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.id_accountIndex);
  }

  @Override
  public void realmSet$id_account(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Written through the table with the row index because the construction phase uses the
      // table-level setter that carries the default flag; the Row setter used below has no such
      // flag.
      row.getTable().setLong(columnInfo.id_accountIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.id_accountIndex, value);
  }

  @Override
  public Date realmGet$operation_date() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.operation_dateIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.operation_dateIndex);
  }

  @Override
  public void realmSet$operation_date(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Null and non-null values take different table calls during construction, so a null date is
      // stored as an empty cell rather than as a timestamp.
      if (value == null) {
        row.getTable().setNull(columnInfo.operation_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setDate(columnInfo.operation_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.operation_dateIndex);
    } else {
      proxyState.getRow$realm().setDate(columnInfo.operation_dateIndex, value);
    }
  }

  @Override
  public String realmGet$value_date() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.value_dateIndex);
  }

  @Override
  public void realmSet$value_date(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.value_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.value_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.value_dateIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.value_dateIndex, value);
    }
  }

  @Override
  public String realmGet$month_stats() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.month_statsIndex);
  }

  @Override
  public void realmSet$month_stats(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.month_statsIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.month_statsIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.month_statsIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.month_statsIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id_type() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.id_typeIndex);
  }

  @Override
  public void realmSet$id_type(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.id_typeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.id_typeIndex, value);
  }

  @Override
  public String realmGet$check_number() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.check_numberIndex);
  }

  @Override
  public void realmSet$check_number(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.check_numberIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.check_numberIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.check_numberIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.check_numberIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id_third_party() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.id_third_partyIndex);
  }

  @Override
  public void realmSet$id_third_party(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.id_third_partyIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.id_third_partyIndex, value);
  }

  @Override
  public String realmGet$wording() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wordingIndex);
  }

  @Override
  public void realmSet$wording(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.wordingIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.wordingIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.wordingIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.wordingIndex, value);
    }
  }

  @Override
  public double realmGet$amount() {
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.amountIndex);
  }

  @Override
  public void realmSet$amount(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.amountIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.amountIndex, value);
  }

  @Override
  public float realmGet$vat() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.vatIndex);
  }

  @Override
  public void realmSet$vat(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.vatIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setFloat(columnInfo.vatIndex, value);
  }

  @Override
  public double realmGet$balance() {
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.balanceIndex);
  }

  @Override
  public void realmSet$balance(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.balanceIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.balanceIndex, value);
  }

  @Override
  public String realmGet$checking_time() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.checking_timeIndex);
  }

  @Override
  public void realmSet$checking_time(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.checking_timeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.checking_timeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.checking_timeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.checking_timeIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id_operation_parent() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.id_operation_parentIndex);
  }

  @Override
  public void realmSet$id_operation_parent(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.id_operation_parentIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.id_operation_parentIndex, value);
  }

  @Override
  public String realmGet$cc_order_month() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cc_order_monthIndex);
  }

  @Override
  public void realmSet$cc_order_month(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.cc_order_monthIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.cc_order_monthIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.cc_order_monthIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.cc_order_monthIndex, value);
    }
  }

  @Override
  public boolean realmGet$locked() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.lockedIndex);
  }

  @Override
  public void realmSet$locked(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.lockedIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.lockedIndex, value);
  }

  @Override
  public String realmGet$status() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
  }

  @Override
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

  @Override
  public String realmGet$status_time() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.status_timeIndex);
  }

  @Override
  public void realmSet$status_time(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.status_timeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.status_timeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.status_timeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.status_timeIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id_virtual_operation_parent() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.id_virtual_operation_parentIndex);
  }

  @Override
  public void realmSet$id_virtual_operation_parent(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.id_virtual_operation_parentIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.id_virtual_operation_parentIndex, value);
  }

  @Override
  public double realmGet$amount_left_to_justify() {
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.amount_left_to_justifyIndex);
  }

  @Override
  public void realmSet$amount_left_to_justify(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.amount_left_to_justifyIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.amount_left_to_justifyIndex, value);
  }

  @Override
  public double realmGet$amount_left_to_categorize() {
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.amount_left_to_categorizeIndex);
  }

  @Override
  public void realmSet$amount_left_to_categorize(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.amount_left_to_categorizeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.amount_left_to_categorizeIndex, value);
  }

  @Override
  public RealmList<Link> realmGet$_links() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (_linksRealmList != null) {
      return _linksRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo._linksIndex);
      _linksRealmList = new RealmList<Link>(Link.class, osList, proxyState.getRealm$realm());
      return _linksRealmList;
    }
  }

  @Override
  public void realmSet$_links(RealmList<Link> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("_links")) {
        return;
      }
      // An unmanaged incoming list is rebuilt so that each unmanaged element is first copied into
      // this realm with copyToRealm; null and already managed elements are kept as they are. Only
      // managed rows can be linked from the OsList below.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Link> original = value;
        value = new RealmList<Link>();
        for (Link item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo._linksIndex);
    // With equal sizes each slot is overwritten in place with setRow. For example, a stored list
    // of 3 and a new list of 3 gives three setRow calls; a new list of 2 clears the column and
    // appends two rows. A null value clears the list and stops.
    if (value != null && value.size() == osList.size()) {
      // For lists of equal lengths, set each element directly.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        // Each element must be a valid managed object of this realm; checkValidObject rejects
        // anything else before its row index is read.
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
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  @Override
  public RealmList<OperationCategoryPivot> realmGet$_operation_categories() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (_operation_categoriesRealmList != null) {
      return _operation_categoriesRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo._operation_categoriesIndex);
      _operation_categoriesRealmList = new RealmList<OperationCategoryPivot>(OperationCategoryPivot.class, osList, proxyState.getRealm$realm());
      return _operation_categoriesRealmList;
    }
  }

  @Override
  public void realmSet$_operation_categories(RealmList<OperationCategoryPivot> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("_operation_categories")) {
        return;
      }
      // Unmanaged pivot objects are copied in with copyToRealm so their rows exist before they are
      // linked.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<OperationCategoryPivot> original = value;
        value = new RealmList<OperationCategoryPivot>();
        for (OperationCategoryPivot item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo._operation_categoriesIndex);
    // Equal sizes overwrite slots in place; otherwise the list is emptied and refilled in order,
    // and null leaves it empty.
    if (value != null && value.size() == osList.size()) {
      // For lists of equal lengths, set each element directly.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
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
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Describes the expected "Operation" class with 23 persisted properties and no computed ones.
    // Each addPersistedProperty call passes name, type, primary-key, indexed and required flags:
    // id_operation is the only primary key and indexed field, the date and string fields are
    // optional, and the integer, double, float and boolean fields are required.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Operation", 23, 0);
    // The required integer primary key; the JSON readers reject null for it or for any other
    // required field.
    builder.addPersistedProperty("id_operation", RealmFieldType.INTEGER, true, true, true);
    builder.addPersistedProperty("id_account", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("operation_date", RealmFieldType.DATE, false, false, false);
    builder.addPersistedProperty("value_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("month_stats", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("id_type", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("check_number", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("id_third_party", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("wording", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("amount", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("vat", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("balance", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("checking_time", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("id_operation_parent", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("cc_order_month", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("locked", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("status_time", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("id_virtual_operation_parent", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("amount_left_to_justify", RealmFieldType.DOUBLE, false, false, true);
    builder.addPersistedProperty("amount_left_to_categorize", RealmFieldType.DOUBLE, false, false, true);
    // List columns are declared with the target class name, so this schema depends on "Link" and
    // "OperationCategoryPivot" being present in the same realm.
    builder.addPersistedLinkProperty("_links", RealmFieldType.LIST, "Link");
    builder.addPersistedLinkProperty("_operation_categories", RealmFieldType.LIST, "OperationCategoryPivot");
    return builder.build();
  }

  /**
   * Returns the schema built at class load, unchanged between calls.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column indices against the schema of an opened realm; each call builds a new map.
   */
  public static OperationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OperationColumnInfo(schemaInfo);
  }

  public static Operation createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Collects list keys present in the JSON so that object creation leaves those lists untouched;
    // they are filled explicitly at the end.
    final List<String> excludeFields = new ArrayList<String>(2);
    Operation obj = null;
    if (update) {
      Table table = realm.getTable(Operation.class);
      OperationColumnInfo columnInfo = (OperationColumnInfo) realm.getSchema().getColumnInfo(Operation.class);
      long pkColumnIndex = columnInfo.id_operationIndex;
      long rowIndex = Table.NO_MATCH;
      // A null id_operation skips the lookup, leaving rowIndex at NO_MATCH so a new object is
      // created below.
      if (!json.isNull("id_operation")) {
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id_operation"));
      }
      if (rowIndex != Table.NO_MATCH) {
        // The thread-local context must be set before the constructor runs because
        // realm$injectObjectContext reads it; the finally block clears it even if construction
        // throws, so later proxies on this thread do not pick up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The existing row is wrapped with default values not accepted and no excluded fields,
          // so the later realmSet$ calls are plain writes.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Operation.class), false, Collections.<String> emptyList());
          obj = new io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      if (json.has("_links")) {
        excludeFields.add("_links");
      }
      if (json.has("_operation_categories")) {
        excludeFields.add("_operation_categories");
      }
      if (json.has("id_operation")) {
        if (json.isNull("id_operation")) {
          // A JSON null key is passed to createObjectInternal as a null primary key; a number is
          // read with getInt, so a value outside the int range is not accepted as an int.
          obj = (io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy) realm.createObjectInternal(Operation.class, null, true, excludeFields);
        } else {
          obj = (io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy) realm.createObjectInternal(Operation.class, json.getInt("id_operation"), true, excludeFields);
        }
      } else {
        // Reached when no existing row was matched and the JSON has no id_operation key at all.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_operation'.");
      }
    }

    final fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) obj;
    // Required integer fields follow one rule: an absent key is skipped, a null value throws, and
    // any other value is read with getInt.
    if (json.has("id_account")) {
      if (json.isNull("id_account")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id_account' to null.");
      } else {
        objProxy.realmSet$id_account((int) json.getInt("id_account"));
      }
    }
    if (json.has("operation_date")) {
      if (json.isNull("operation_date")) {
        objProxy.realmSet$operation_date(null);
      } else {
        // The date may come as a string, parsed by JsonUtils.stringToDate, or as a number, taken
        // as milliseconds since the epoch.
        Object timestamp = json.get("operation_date");
        if (timestamp instanceof String) {
          objProxy.realmSet$operation_date(JsonUtils.stringToDate((String) timestamp));
        } else {
          objProxy.realmSet$operation_date(new Date(json.getLong("operation_date")));
        }
      }
    }
    if (json.has("value_date")) {
      if (json.isNull("value_date")) {
        objProxy.realmSet$value_date(null);
      } else {
        objProxy.realmSet$value_date((String) json.getString("value_date"));
      }
    }
    if (json.has("month_stats")) {
      if (json.isNull("month_stats")) {
        objProxy.realmSet$month_stats(null);
      } else {
        objProxy.realmSet$month_stats((String) json.getString("month_stats"));
      }
    }
    if (json.has("id_type")) {
      if (json.isNull("id_type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id_type' to null.");
      } else {
        objProxy.realmSet$id_type((int) json.getInt("id_type"));
      }
    }
    if (json.has("check_number")) {
      if (json.isNull("check_number")) {
        objProxy.realmSet$check_number(null);
      } else {
        objProxy.realmSet$check_number((String) json.getString("check_number"));
      }
    }
    if (json.has("id_third_party")) {
      if (json.isNull("id_third_party")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id_third_party' to null.");
      } else {
        objProxy.realmSet$id_third_party((int) json.getInt("id_third_party"));
      }
    }
    if (json.has("wording")) {
      if (json.isNull("wording")) {
        objProxy.realmSet$wording(null);
      } else {
        objProxy.realmSet$wording((String) json.getString("wording"));
      }
    }
    if (json.has("amount")) {
      if (json.isNull("amount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
      } else {
        objProxy.realmSet$amount((double) json.getDouble("amount"));
      }
    }
    // The float column is filled from getDouble and narrowed; for example 5.5 stays 5.5 while 0.2
    // becomes the nearest float.
    if (json.has("vat")) {
      if (json.isNull("vat")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'vat' to null.");
      } else {
        objProxy.realmSet$vat((float) json.getDouble("vat"));
      }
    }
    if (json.has("balance")) {
      if (json.isNull("balance")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'balance' to null.");
      } else {
        objProxy.realmSet$balance((double) json.getDouble("balance"));
      }
    }
    if (json.has("checking_time")) {
      if (json.isNull("checking_time")) {
        objProxy.realmSet$checking_time(null);
      } else {
        objProxy.realmSet$checking_time((String) json.getString("checking_time"));
      }
    }
    if (json.has("id_operation_parent")) {
      if (json.isNull("id_operation_parent")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id_operation_parent' to null.");
      } else {
        objProxy.realmSet$id_operation_parent((int) json.getInt("id_operation_parent"));
      }
    }
    if (json.has("cc_order_month")) {
      if (json.isNull("cc_order_month")) {
        objProxy.realmSet$cc_order_month(null);
      } else {
        objProxy.realmSet$cc_order_month((String) json.getString("cc_order_month"));
      }
    }
    if (json.has("locked")) {
      if (json.isNull("locked")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'locked' to null.");
      } else {
        objProxy.realmSet$locked((boolean) json.getBoolean("locked"));
      }
    }
    if (json.has("status")) {
      if (json.isNull("status")) {
        objProxy.realmSet$status(null);
      } else {
        objProxy.realmSet$status((String) json.getString("status"));
      }
    }
    if (json.has("status_time")) {
      if (json.isNull("status_time")) {
        objProxy.realmSet$status_time(null);
      } else {
        objProxy.realmSet$status_time((String) json.getString("status_time"));
      }
    }
    if (json.has("id_virtual_operation_parent")) {
      if (json.isNull("id_virtual_operation_parent")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id_virtual_operation_parent' to null.");
      } else {
        objProxy.realmSet$id_virtual_operation_parent((int) json.getInt("id_virtual_operation_parent"));
      }
    }
    if (json.has("amount_left_to_justify")) {
      if (json.isNull("amount_left_to_justify")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'amount_left_to_justify' to null.");
      } else {
        objProxy.realmSet$amount_left_to_justify((double) json.getDouble("amount_left_to_justify"));
      }
    }
    if (json.has("amount_left_to_categorize")) {
      if (json.isNull("amount_left_to_categorize")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'amount_left_to_categorize' to null.");
      } else {
        objProxy.realmSet$amount_left_to_categorize((double) json.getDouble("amount_left_to_categorize"));
      }
    }
    // A null array clears the list through the setter. An array replaces the contents: the list is
    // emptied, then each element is created or updated by the Link proxy with the same update flag
    // and appended in array order.
    if (json.has("_links")) {
      if (json.isNull("_links")) {
        objProxy.realmSet$_links(null);
      } else {
        // Clearing first makes the result match the array exactly, even when an existing row
        // already held links.
        objProxy.realmGet$_links().clear();
        JSONArray array = json.getJSONArray("_links");
        for (int i = 0; i < array.length(); i++) {
          Link item = fr_brivotra_gestion_Models_LinkRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$_links().add(item);
        }
      }
    }
    // Same replacement rule as _links, delegating each element to the OperationCategoryPivot
    // proxy.
    if (json.has("_operation_categories")) {
      if (json.isNull("_operation_categories")) {
        objProxy.realmSet$_operation_categories(null);
      } else {
        objProxy.realmGet$_operation_categories().clear();
        JSONArray array = json.getJSONArray("_operation_categories");
        for (int i = 0; i < array.length(); i++) {
          OperationCategoryPivot item = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$_operation_categories().add(item);
        }
      }
    }
    return obj;
  }

  public static Operation createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final Operation obj = new Operation();
    final fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id_operation")) {
        if (reader.peek() == JsonToken.NULL) {
          // The null token is consumed before throwing so the reader is positioned past the value.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id_operation' to null.");
        } else {
          objProxy.realmSet$id_operation((int) reader.nextInt());
        }
        // Recorded only after a non-null key is read, so a null primary key throws before this
        // flag is set.
        jsonHasPrimaryKey = true;
      } else if (name.equals("id_account")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id_account' to null.");
        } else {
          objProxy.realmSet$id_account((int) reader.nextInt());
        }
      } else if (name.equals("operation_date")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$operation_date(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          if (timestamp > -1) {
            objProxy.realmSet$operation_date(new Date(timestamp));
          }
        } else {
          // Any token other than null or number is read as a string and parsed with
          // JsonUtils.stringToDate.
          objProxy.realmSet$operation_date(JsonUtils.stringToDate(reader.nextString()));
        }
      } else if (name.equals("value_date")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$value_date(null);
        } else {
          objProxy.realmSet$value_date((String) reader.nextString());
        }
      } else if (name.equals("month_stats")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$month_stats(null);
        } else {
          objProxy.realmSet$month_stats((String) reader.nextString());
        }
      } else if (name.equals("id_type")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id_type' to null.");
        } else {
          objProxy.realmSet$id_type((int) reader.nextInt());
        }
      } else if (name.equals("check_number")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$check_number(null);
        } else {
          objProxy.realmSet$check_number((String) reader.nextString());
        }
      } else if (name.equals("id_third_party")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id_third_party' to null.");
        } else {
          objProxy.realmSet$id_third_party((int) reader.nextInt());
        }
      } else if (name.equals("wording")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$wording(null);
        } else {
          objProxy.realmSet$wording((String) reader.nextString());
        }
      } else if (name.equals("amount")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
        } else {
          objProxy.realmSet$amount((double) reader.nextDouble());
        }
      } else if (name.equals("vat")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'vat' to null.");
        } else {
          // The float field is read as a double and narrowed, as in the JSONObject path.
          objProxy.realmSet$vat((float) reader.nextDouble());
        }
      } else if (name.equals("balance")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'balance' to null.");
        } else {
          objProxy.realmSet$balance((double) reader.nextDouble());
        }
      } else if (name.equals("checking_time")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$checking_time(null);
        } else {
          objProxy.realmSet$checking_time((String) reader.nextString());
        }
      } else if (name.equals("id_operation_parent")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id_operation_parent' to null.");
        } else {
          objProxy.realmSet$id_operation_parent((int) reader.nextInt());
        }
      } else if (name.equals("cc_order_month")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$cc_order_month(null);
        } else {
          objProxy.realmSet$cc_order_month((String) reader.nextString());
        }
      } else if (name.equals("locked")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'locked' to null.");
        } else {
          objProxy.realmSet$locked((boolean) reader.nextBoolean());
        }
      } else if (name.equals("status")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$status(null);
        } else {
          objProxy.realmSet$status((String) reader.nextString());
        }
      } else if (name.equals("status_time")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$status_time(null);
        } else {
          objProxy.realmSet$status_time((String) reader.nextString());
        }
      } else if (name.equals("id_virtual_operation_parent")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id_virtual_operation_parent' to null.");
        } else {
          objProxy.realmSet$id_virtual_operation_parent((int) reader.nextInt());
        }
      } else if (name.equals("amount_left_to_justify")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'amount_left_to_justify' to null.");
        } else {
          objProxy.realmSet$amount_left_to_justify((double) reader.nextDouble());
        }
      } else if (name.equals("amount_left_to_categorize")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'amount_left_to_categorize' to null.");
        } else {
          objProxy.realmSet$amount_left_to_categorize((double) reader.nextDouble());
        }
      } else if (name.equals("_links")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$_links(null);
        } else {
          // A fresh unmanaged list is installed first so that realmGet$_links returns a list the
          // loop can append to; each element is read by the Link proxy from the same reader, which
          // leaves the reader positioned on the next array item.
          objProxy.realmSet$_links(new RealmList<Link>());
          reader.beginArray();
          while (reader.hasNext()) {
            Link item = fr_brivotra_gestion_Models_LinkRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$_links().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("_operation_categories")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$_operation_categories(null);
        } else {
          // Same pattern as _links, with elements read by the OperationCategoryPivot proxy.
          objProxy.realmSet$_operation_categories(new RealmList<OperationCategoryPivot>());
          reader.beginArray();
          while (reader.hasNext()) {
            OperationCategoryPivot item = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$_operation_categories().add(item);
          }
          reader.endArray();
        }
      } else {
        // Values under names this class does not know are skipped whole, including nested objects
        // and arrays.
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_operation'.");
    }
    // The whole unmanaged graph, including list elements, is written by copyToRealm; nothing
    // reaches the realm before this line.
    return realm.copyToRealm(obj);
  }

  /**
   * Wraps an existing row in a new proxy by staging the thread-local context around the
   * constructor. No default values are accepted and no fields are excluded, so the proxy reflects
   * the row as stored.
   */
  private static fr_brivotra_gestion_Models_Finance_OperationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(Operation.class), false, Collections.<String>emptyList());
    io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy obj = new io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static Operation copyOrUpdate(Realm realm, OperationColumnInfo columnInfo,
      Operation object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
        // Objects owned by a realm on another thread are rejected before any lookup.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path and same thread means the object already belongs to this realm, so it is
        // returned without copying.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to their managed proxies, so an object reached twice in one
    // graph is copied once.
    RealmObjectProxy cachedProxy = cache.get(object);
    if (cachedProxy != null) {
      return (Operation) cachedProxy;
    }
    Operation realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(Operation.class);
      long pkColumnIndex = columnInfo.id_operationIndex;
      long rowIndex = table.findFirstLong(pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
      if (rowIndex == Table.NO_MATCH) {
        // No row has this key, so the call falls back to copy, which creates a new row.
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy();
          // The proxy is cached before update runs so that a list leading back to this object
          // resolves to the same managed proxy instead of recursing without end.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static Operation copy(Realm realm, OperationColumnInfo columnInfo,
      Operation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedProxy = cache.get(newObject);
    if (cachedProxy != null) {
      return (Operation) cachedProxy;
    }
    fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface unmanagedSource = (fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) newObject;

    Table table = realm.getTable(Operation.class);
    // The builder gathers values keyed by column index and creates the row with all of them in one
    // step.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.id_operationIndex, unmanagedSource.realmGet$id_operation());
    builder.addInteger(columnInfo.id_accountIndex, unmanagedSource.realmGet$id_account());
    builder.addDate(columnInfo.operation_dateIndex, unmanagedSource.realmGet$operation_date());
    builder.addString(columnInfo.value_dateIndex, unmanagedSource.realmGet$value_date());
    builder.addString(columnInfo.month_statsIndex, unmanagedSource.realmGet$month_stats());
    builder.addInteger(columnInfo.id_typeIndex, unmanagedSource.realmGet$id_type());
    builder.addString(columnInfo.check_numberIndex, unmanagedSource.realmGet$check_number());
    builder.addInteger(columnInfo.id_third_partyIndex, unmanagedSource.realmGet$id_third_party());
    builder.addString(columnInfo.wordingIndex, unmanagedSource.realmGet$wording());
    builder.addDouble(columnInfo.amountIndex, unmanagedSource.realmGet$amount());
    builder.addFloat(columnInfo.vatIndex, unmanagedSource.realmGet$vat());
    builder.addDouble(columnInfo.balanceIndex, unmanagedSource.realmGet$balance());
    builder.addString(columnInfo.checking_timeIndex, unmanagedSource.realmGet$checking_time());
    builder.addInteger(columnInfo.id_operation_parentIndex, unmanagedSource.realmGet$id_operation_parent());
    builder.addString(columnInfo.cc_order_monthIndex, unmanagedSource.realmGet$cc_order_month());
    builder.addBoolean(columnInfo.lockedIndex, unmanagedSource.realmGet$locked());
    builder.addString(columnInfo.statusIndex, unmanagedSource.realmGet$status());
    builder.addString(columnInfo.status_timeIndex, unmanagedSource.realmGet$status_time());
    builder.addInteger(columnInfo.id_virtual_operation_parentIndex, unmanagedSource.realmGet$id_virtual_operation_parent());
    builder.addDouble(columnInfo.amount_left_to_justifyIndex, unmanagedSource.realmGet$amount_left_to_justify());
    builder.addDouble(columnInfo.amount_left_to_categorizeIndex, unmanagedSource.realmGet$amount_left_to_categorize());

    // Create the underlying object and cache it before setting any object/objectlist references
    Row row = builder.createNewObject();
    io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<Link> _linksList = unmanagedSource.realmGet$_links();
    // A null source list leaves the new row's list empty; otherwise the list is cleared and
    // refilled in source order.
    if (_linksList != null) {
      RealmList<Link> _linksRealmList = realmObjectCopy.realmGet$_links();
      _linksRealmList.clear();
      for (int i = 0; i < _linksList.size(); i++) {
        Link _linksItem = _linksList.get(i);
        // Elements already copied in this call come from the cache; others are copied or updated
        // recursively with the same update flag and cache.
        Link cache_linksItem = (Link) cache.get(_linksItem);
        if (cache_linksItem != null) {
          _linksRealmList.add(cache_linksItem);
        } else {
          _linksRealmList.add(fr_brivotra_gestion_Models_LinkRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class), _linksItem, update, cache, flags));
        }
      }
    }

    RealmList<OperationCategoryPivot> _operation_categoriesList = unmanagedSource.realmGet$_operation_categories();
    // Same handling as the Link list, delegating to the OperationCategoryPivot proxy.
    if (_operation_categoriesList != null) {
      RealmList<OperationCategoryPivot> _operation_categoriesRealmList = realmObjectCopy.realmGet$_operation_categories();
      _operation_categoriesRealmList.clear();
      for (int i = 0; i < _operation_categoriesList.size(); i++) {
        OperationCategoryPivot _operation_categoriesItem = _operation_categoriesList.get(i);
        OperationCategoryPivot cache_operation_categoriesItem = (OperationCategoryPivot) cache.get(_operation_categoriesItem);
        if (cache_operation_categoriesItem != null) {
          _operation_categoriesRealmList.add(cache_operation_categoriesItem);
        } else {
          _operation_categoriesRealmList.add(fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.OperationCategoryPivotColumnInfo) realm.getSchema().getColumnInfo(OperationCategoryPivot.class), _operation_categoriesItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes one Operation as a new row through the native table pointer and returns its row index,
   * without creating a proxy. An object already managed by a realm at the same path returns its
   * own row index; an existing row with the same primary key throws a duplicate-key error.
   */
  public static long insert(Realm realm, Operation object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(Operation.class);
    long tableNativePtr = table.getNativePtr();
    OperationColumnInfo columnInfo = (OperationColumnInfo) realm.getSchema().getColumnInfo(Operation.class);
    long pkColumnIndex = columnInfo.id_operationIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation();
    // primaryKeyValue is a boxed int, so the lookup on the primary key column runs for every
    // object that reaches this line.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
    } else {
      // insert never overwrites an existing row; insertOrUpdate is the variant that reuses it.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The new row index is cached before list elements are written, so an element that refers back
    // to this object gets this index instead of inserting again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.id_accountIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_account(), false);
    java.util.Date realmGet$operation_date = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$operation_date();
    // A null optional field is skipped rather than cleared, because the row was just created and
    // its cell is already empty.
    if (realmGet$operation_date != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.operation_dateIndex, rowIndex, realmGet$operation_date.getTime(), false);
    }
    String realmGet$value_date = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$value_date();
    if (realmGet$value_date != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.value_dateIndex, rowIndex, realmGet$value_date, false);
    }
    String realmGet$month_stats = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$month_stats();
    if (realmGet$month_stats != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.month_statsIndex, rowIndex, realmGet$month_stats, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.id_typeIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_type(), false);
    String realmGet$check_number = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$check_number();
    if (realmGet$check_number != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.check_numberIndex, rowIndex, realmGet$check_number, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.id_third_partyIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_third_party(), false);
    String realmGet$wording = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$wording();
    if (realmGet$wording != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.wordingIndex, rowIndex, realmGet$wording, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.vatIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$vat(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.balanceIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$balance(), false);
    String realmGet$checking_time = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$checking_time();
    if (realmGet$checking_time != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.checking_timeIndex, rowIndex, realmGet$checking_time, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.id_operation_parentIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_operation_parent(), false);
    String realmGet$cc_order_month = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$cc_order_month();
    if (realmGet$cc_order_month != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cc_order_monthIndex, rowIndex, realmGet$cc_order_month, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$locked(), false);
    String realmGet$status = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    }
    String realmGet$status_time = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$status_time();
    if (realmGet$status_time != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.status_timeIndex, rowIndex, realmGet$status_time, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.id_virtual_operation_parentIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_virtual_operation_parent(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.amount_left_to_justifyIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount_left_to_justify(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.amount_left_to_categorizeIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount_left_to_categorize(), false);

    RealmList<Link> _linksList = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$_links();
    if (_linksList != null) {
      // An OsList over the new row's list column; elements are appended in source order, each from
      // the cache when already written, otherwise inserted first by the Link proxy.
      OsList _linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._linksIndex);
      for (Link _linksItem : _linksList) {
        Long cacheItemIndex_linksItem = cache.get(_linksItem);
        if (cacheItemIndex_linksItem == null) {
          cacheItemIndex_linksItem = fr_brivotra_gestion_Models_LinkRealmProxy.insert(realm, _linksItem, cache);
        }
        _linksOsList.addRow(cacheItemIndex_linksItem);
      }
    }

    RealmList<OperationCategoryPivot> _operation_categoriesList = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$_operation_categories();
    if (_operation_categoriesList != null) {
      // Same appending scheme for the pivot list, inserting uncached elements through the
      // OperationCategoryPivot proxy.
      OsList _operation_categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._operation_categoriesIndex);
      for (OperationCategoryPivot _operation_categoriesItem : _operation_categoriesList) {
        Long cacheItemIndex_operation_categoriesItem = cache.get(_operation_categoriesItem);
        if (cacheItemIndex_operation_categoriesItem == null) {
          cacheItemIndex_operation_categoriesItem = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insert(realm, _operation_categoriesItem, cache);
        }
        _operation_categoriesOsList.addRow(cacheItemIndex_operation_categoriesItem);
      }
    }

    return rowIndex;
  }

  /**
   * Batch form of insert that reuses one table, native pointer and column map for all objects.
   * Objects already in the cache are skipped, and managed objects of this realm are only recorded
   * in the cache with their row index. Each remaining object is written exactly as by the
   * single-object insert, including the duplicate-key error.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(Operation.class);
    long tableNativePtr = table.getNativePtr();
    OperationColumnInfo columnInfo = (OperationColumnInfo) realm.getSchema().getColumnInfo(Operation.class);
    long pkColumnIndex = columnInfo.id_operationIndex;
    Operation object = null;
    while (objects.hasNext()) {
      object = (Operation) objects.next();
      // A cached object was written earlier in this batch, possibly as a list element of another
      // Operation, so writing it again would be a duplicate.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.id_accountIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_account(), false);
      java.util.Date realmGet$operation_date = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$operation_date();
      if (realmGet$operation_date != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.operation_dateIndex, rowIndex, realmGet$operation_date.getTime(), false);
      }
      String realmGet$value_date = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$value_date();
      if (realmGet$value_date != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.value_dateIndex, rowIndex, realmGet$value_date, false);
      }
      String realmGet$month_stats = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$month_stats();
      if (realmGet$month_stats != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.month_statsIndex, rowIndex, realmGet$month_stats, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.id_typeIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_type(), false);
      String realmGet$check_number = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$check_number();
      if (realmGet$check_number != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.check_numberIndex, rowIndex, realmGet$check_number, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.id_third_partyIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_third_party(), false);
      String realmGet$wording = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$wording();
      if (realmGet$wording != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.wordingIndex, rowIndex, realmGet$wording, false);
      }
      Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.vatIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$vat(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.balanceIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$balance(), false);
      String realmGet$checking_time = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$checking_time();
      if (realmGet$checking_time != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.checking_timeIndex, rowIndex, realmGet$checking_time, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.id_operation_parentIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_operation_parent(), false);
      String realmGet$cc_order_month = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$cc_order_month();
      if (realmGet$cc_order_month != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.cc_order_monthIndex, rowIndex, realmGet$cc_order_month, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$locked(), false);
      String realmGet$status = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$status();
      if (realmGet$status != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
      }
      String realmGet$status_time = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$status_time();
      if (realmGet$status_time != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.status_timeIndex, rowIndex, realmGet$status_time, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.id_virtual_operation_parentIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_virtual_operation_parent(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.amount_left_to_justifyIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount_left_to_justify(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.amount_left_to_categorizeIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount_left_to_categorize(), false);

      RealmList<Link> _linksList = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$_links();
      if (_linksList != null) {
        OsList _linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._linksIndex);
        for (Link _linksItem : _linksList) {
          Long cacheItemIndex_linksItem = cache.get(_linksItem);
          if (cacheItemIndex_linksItem == null) {
            cacheItemIndex_linksItem = fr_brivotra_gestion_Models_LinkRealmProxy.insert(realm, _linksItem, cache);
          }
          _linksOsList.addRow(cacheItemIndex_linksItem);
        }
      }

      RealmList<OperationCategoryPivot> _operation_categoriesList = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$_operation_categories();
      if (_operation_categoriesList != null) {
        OsList _operation_categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._operation_categoriesIndex);
        for (OperationCategoryPivot _operation_categoriesItem : _operation_categoriesList) {
          Long cacheItemIndex_operation_categoriesItem = cache.get(_operation_categoriesItem);
          if (cacheItemIndex_operation_categoriesItem == null) {
            cacheItemIndex_operation_categoriesItem = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insert(realm, _operation_categoriesItem, cache);
          }
          _operation_categoriesOsList.addRow(cacheItemIndex_operation_categoriesItem);
        }
      }

    }
  }

  /**
   * Like insert, but an existing row with the same primary key is overwritten instead of rejected.
   * Because the row may hold old values, null optional fields are cleared explicitly, and list
   * columns are rewritten to match the source.
   */
  public static long insertOrUpdate(Realm realm, Operation object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(Operation.class);
    long tableNativePtr = table.getNativePtr();
    OperationColumnInfo columnInfo = (OperationColumnInfo) realm.getSchema().getColumnInfo(Operation.class);
    long pkColumnIndex = columnInfo.id_operationIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.id_accountIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_account(), false);
    java.util.Date realmGet$operation_date = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$operation_date();
    if (realmGet$operation_date != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.operation_dateIndex, rowIndex, realmGet$operation_date.getTime(), false);
    } else {
      // Clearing is needed here, unlike in insert: an existing row could otherwise keep its old
      // date when the source has none.
      Table.nativeSetNull(tableNativePtr, columnInfo.operation_dateIndex, rowIndex, false);
    }
    String realmGet$value_date = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$value_date();
    if (realmGet$value_date != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.value_dateIndex, rowIndex, realmGet$value_date, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.value_dateIndex, rowIndex, false);
    }
    String realmGet$month_stats = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$month_stats();
    if (realmGet$month_stats != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.month_statsIndex, rowIndex, realmGet$month_stats, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.month_statsIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.id_typeIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_type(), false);
    String realmGet$check_number = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$check_number();
    if (realmGet$check_number != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.check_numberIndex, rowIndex, realmGet$check_number, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.check_numberIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.id_third_partyIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_third_party(), false);
    String realmGet$wording = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$wording();
    if (realmGet$wording != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.wordingIndex, rowIndex, realmGet$wording, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.wordingIndex, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.vatIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$vat(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.balanceIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$balance(), false);
    String realmGet$checking_time = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$checking_time();
    if (realmGet$checking_time != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.checking_timeIndex, rowIndex, realmGet$checking_time, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.checking_timeIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.id_operation_parentIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_operation_parent(), false);
    String realmGet$cc_order_month = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$cc_order_month();
    if (realmGet$cc_order_month != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cc_order_monthIndex, rowIndex, realmGet$cc_order_month, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cc_order_monthIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$locked(), false);
    String realmGet$status = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
    }
    String realmGet$status_time = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$status_time();
    if (realmGet$status_time != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.status_timeIndex, rowIndex, realmGet$status_time, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.status_timeIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.id_virtual_operation_parentIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_virtual_operation_parent(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.amount_left_to_justifyIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount_left_to_justify(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.amount_left_to_categorizeIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount_left_to_categorize(), false);

    // The list column is opened before the source list is read so its current size can be
    // compared. Equal sizes are overwritten slot by slot; otherwise the list is emptied and
    // refilled, and a null source list leaves it empty. Elements not yet cached are written by the
    // Link proxy's insertOrUpdate.
    OsList _linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._linksIndex);
    RealmList<Link> _linksList = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$_links();
    if (_linksList != null && _linksList.size() == _linksOsList.size()) {
      // For lists of equal lengths, set each element directly.
      int objects = _linksList.size();
      for (int i = 0; i < objects; i++) {
        Link _linksItem = _linksList.get(i);
        Long cacheItemIndex_linksItem = cache.get(_linksItem);
        if (cacheItemIndex_linksItem == null) {
          cacheItemIndex_linksItem = fr_brivotra_gestion_Models_LinkRealmProxy.insertOrUpdate(realm, _linksItem, cache);
        }
        _linksOsList.setRow(i, cacheItemIndex_linksItem);
      }
    } else {
      _linksOsList.removeAll();
      if (_linksList != null) {
        for (Link _linksItem : _linksList) {
          Long cacheItemIndex_linksItem = cache.get(_linksItem);
          if (cacheItemIndex_linksItem == null) {
            cacheItemIndex_linksItem = fr_brivotra_gestion_Models_LinkRealmProxy.insertOrUpdate(realm, _linksItem, cache);
          }
          _linksOsList.addRow(cacheItemIndex_linksItem);
        }
      }
    }

    // Same rewrite rule for the pivot list, delegating uncached elements to the
    // OperationCategoryPivot proxy's insertOrUpdate.
    OsList _operation_categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._operation_categoriesIndex);
    RealmList<OperationCategoryPivot> _operation_categoriesList = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$_operation_categories();
    if (_operation_categoriesList != null && _operation_categoriesList.size() == _operation_categoriesOsList.size()) {
      // For lists of equal lengths, set each element directly.
      int objects = _operation_categoriesList.size();
      for (int i = 0; i < objects; i++) {
        OperationCategoryPivot _operation_categoriesItem = _operation_categoriesList.get(i);
        Long cacheItemIndex_operation_categoriesItem = cache.get(_operation_categoriesItem);
        if (cacheItemIndex_operation_categoriesItem == null) {
          cacheItemIndex_operation_categoriesItem = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insertOrUpdate(realm, _operation_categoriesItem, cache);
        }
        _operation_categoriesOsList.setRow(i, cacheItemIndex_operation_categoriesItem);
      }
    } else {
      _operation_categoriesOsList.removeAll();
      if (_operation_categoriesList != null) {
        for (OperationCategoryPivot _operation_categoriesItem : _operation_categoriesList) {
          Long cacheItemIndex_operation_categoriesItem = cache.get(_operation_categoriesItem);
          if (cacheItemIndex_operation_categoriesItem == null) {
            cacheItemIndex_operation_categoriesItem = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insertOrUpdate(realm, _operation_categoriesItem, cache);
          }
          _operation_categoriesOsList.addRow(cacheItemIndex_operation_categoriesItem);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate: cached objects are skipped, managed objects of this realm are
   * recorded by row index, and each other object is matched by primary key, created when missing,
   * and overwritten field by field with null clearing and list rewriting as in the single-object
   * version.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(Operation.class);
    long tableNativePtr = table.getNativePtr();
    OperationColumnInfo columnInfo = (OperationColumnInfo) realm.getSchema().getColumnInfo(Operation.class);
    long pkColumnIndex = columnInfo.id_operationIndex;
    Operation object = null;
    while (objects.hasNext()) {
      object = (Operation) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$id_operation());
      }
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.id_accountIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_account(), false);
      java.util.Date realmGet$operation_date = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$operation_date();
      if (realmGet$operation_date != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.operation_dateIndex, rowIndex, realmGet$operation_date.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.operation_dateIndex, rowIndex, false);
      }
      String realmGet$value_date = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$value_date();
      if (realmGet$value_date != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.value_dateIndex, rowIndex, realmGet$value_date, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.value_dateIndex, rowIndex, false);
      }
      String realmGet$month_stats = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$month_stats();
      if (realmGet$month_stats != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.month_statsIndex, rowIndex, realmGet$month_stats, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.month_statsIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.id_typeIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_type(), false);
      String realmGet$check_number = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$check_number();
      if (realmGet$check_number != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.check_numberIndex, rowIndex, realmGet$check_number, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.check_numberIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.id_third_partyIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_third_party(), false);
      String realmGet$wording = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$wording();
      if (realmGet$wording != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.wordingIndex, rowIndex, realmGet$wording, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.wordingIndex, rowIndex, false);
      }
      Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount(), false);
      Table.nativeSetFloat(tableNativePtr, columnInfo.vatIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$vat(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.balanceIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$balance(), false);
      String realmGet$checking_time = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$checking_time();
      if (realmGet$checking_time != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.checking_timeIndex, rowIndex, realmGet$checking_time, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.checking_timeIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.id_operation_parentIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_operation_parent(), false);
      String realmGet$cc_order_month = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$cc_order_month();
      if (realmGet$cc_order_month != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.cc_order_monthIndex, rowIndex, realmGet$cc_order_month, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.cc_order_monthIndex, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$locked(), false);
      String realmGet$status = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$status();
      if (realmGet$status != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
      }
      String realmGet$status_time = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$status_time();
      if (realmGet$status_time != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.status_timeIndex, rowIndex, realmGet$status_time, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.status_timeIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.id_virtual_operation_parentIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$id_virtual_operation_parent(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.amount_left_to_justifyIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount_left_to_justify(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.amount_left_to_categorizeIndex, rowIndex, ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface)object).realmGet$amount_left_to_categorize(), false);

      OsList _linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._linksIndex);
      RealmList<Link> _linksList = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$_links();
      // The counter is named objects1 because the outer loop already uses the name objects for the
      // iterator.
      if (_linksList != null && _linksList.size() == _linksOsList.size()) {
        // For lists of equal lengths, set each element directly.
        int objects1 = _linksList.size();
        for (int i = 0; i < objects1; i++) {
          Link _linksItem = _linksList.get(i);
          Long cacheItemIndex_linksItem = cache.get(_linksItem);
          if (cacheItemIndex_linksItem == null) {
            cacheItemIndex_linksItem = fr_brivotra_gestion_Models_LinkRealmProxy.insertOrUpdate(realm, _linksItem, cache);
          }
          _linksOsList.setRow(i, cacheItemIndex_linksItem);
        }
      } else {
        _linksOsList.removeAll();
        if (_linksList != null) {
          for (Link _linksItem : _linksList) {
            Long cacheItemIndex_linksItem = cache.get(_linksItem);
            if (cacheItemIndex_linksItem == null) {
              cacheItemIndex_linksItem = fr_brivotra_gestion_Models_LinkRealmProxy.insertOrUpdate(realm, _linksItem, cache);
            }
            _linksOsList.addRow(cacheItemIndex_linksItem);
          }
        }
      }

      OsList _operation_categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._operation_categoriesIndex);
      RealmList<OperationCategoryPivot> _operation_categoriesList = ((fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) object).realmGet$_operation_categories();
      if (_operation_categoriesList != null && _operation_categoriesList.size() == _operation_categoriesOsList.size()) {
        // For lists of equal lengths, set each element directly.
        int objects2 = _operation_categoriesList.size();
        for (int i = 0; i < objects2; i++) {
          OperationCategoryPivot _operation_categoriesItem = _operation_categoriesList.get(i);
          Long cacheItemIndex_operation_categoriesItem = cache.get(_operation_categoriesItem);
          if (cacheItemIndex_operation_categoriesItem == null) {
            cacheItemIndex_operation_categoriesItem = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insertOrUpdate(realm, _operation_categoriesItem, cache);
          }
          _operation_categoriesOsList.setRow(i, cacheItemIndex_operation_categoriesItem);
        }
      } else {
        _operation_categoriesOsList.removeAll();
        if (_operation_categoriesList != null) {
          for (OperationCategoryPivot _operation_categoriesItem : _operation_categoriesList) {
            Long cacheItemIndex_operation_categoriesItem = cache.get(_operation_categoriesItem);
            if (cacheItemIndex_operation_categoriesItem == null) {
              cacheItemIndex_operation_categoriesItem = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insertOrUpdate(realm, _operation_categoriesItem, cache);
            }
            _operation_categoriesOsList.addRow(cacheItemIndex_operation_categoriesItem);
          }
        }
      }

    }
  }

  /**
   * Builds an unmanaged copy of a managed Operation, following list links down to maxDepth.
   * Returns null for a null object or when currentDepth exceeds maxDepth. The cache records the
   * shallowest depth at which each object was copied, so shared objects become shared unmanaged
   * instances.
   */
  public static Operation createDetachedCopy(Operation realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Operation unmanagedObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (Operation) cachedObject.object;
      }
      unmanagedObject = (Operation) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    } else {
      unmanagedObject = new Operation();
      // The new copy is cached before its lists are followed, so a cycle back to this object
      // returns this instance instead of recursing.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) unmanagedObject;
    fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) realmObject;
    // Calling realmSet$id_operation on an unmanaged Operation goes to Operation's own field, not
    // to the primary-key guard in this proxy class.
    unmanagedCopy.realmSet$id_operation(realmSource.realmGet$id_operation());
    unmanagedCopy.realmSet$id_account(realmSource.realmGet$id_account());
    unmanagedCopy.realmSet$operation_date(realmSource.realmGet$operation_date());
    unmanagedCopy.realmSet$value_date(realmSource.realmGet$value_date());
    unmanagedCopy.realmSet$month_stats(realmSource.realmGet$month_stats());
    unmanagedCopy.realmSet$id_type(realmSource.realmGet$id_type());
    unmanagedCopy.realmSet$check_number(realmSource.realmGet$check_number());
    unmanagedCopy.realmSet$id_third_party(realmSource.realmGet$id_third_party());
    unmanagedCopy.realmSet$wording(realmSource.realmGet$wording());
    unmanagedCopy.realmSet$amount(realmSource.realmGet$amount());
    unmanagedCopy.realmSet$vat(realmSource.realmGet$vat());
    unmanagedCopy.realmSet$balance(realmSource.realmGet$balance());
    unmanagedCopy.realmSet$checking_time(realmSource.realmGet$checking_time());
    unmanagedCopy.realmSet$id_operation_parent(realmSource.realmGet$id_operation_parent());
    unmanagedCopy.realmSet$cc_order_month(realmSource.realmGet$cc_order_month());
    unmanagedCopy.realmSet$locked(realmSource.realmGet$locked());
    unmanagedCopy.realmSet$status(realmSource.realmGet$status());
    unmanagedCopy.realmSet$status_time(realmSource.realmGet$status_time());
    unmanagedCopy.realmSet$id_virtual_operation_parent(realmSource.realmGet$id_virtual_operation_parent());
    unmanagedCopy.realmSet$amount_left_to_justify(realmSource.realmGet$amount_left_to_justify());
    unmanagedCopy.realmSet$amount_left_to_categorize(realmSource.realmGet$amount_left_to_categorize());

    // Deep copy of _links
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$_links(null);
    } else {
      RealmList<Link> managed_linksList = realmSource.realmGet$_links();
      RealmList<Link> unmanaged_linksList = new RealmList<Link>();
      // The empty list is attached first and filled afterwards; each element is copied one level
      // deeper with the same cache.
      unmanagedCopy.realmSet$_links(unmanaged_linksList);
      int nextDepth = currentDepth + 1;
      int size = managed_linksList.size();
      for (int i = 0; i < size; i++) {
        Link item = fr_brivotra_gestion_Models_LinkRealmProxy.createDetachedCopy(managed_linksList.get(i), nextDepth, maxDepth, cache);
        unmanaged_linksList.add(item);
      }
    }

    // Deep copy of _operation_categories
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$_operation_categories(null);
    } else {
      RealmList<OperationCategoryPivot> managed_operation_categoriesList = realmSource.realmGet$_operation_categories();
      RealmList<OperationCategoryPivot> unmanaged_operation_categoriesList = new RealmList<OperationCategoryPivot>();
      unmanagedCopy.realmSet$_operation_categories(unmanaged_operation_categoriesList);
      int nextDepth = currentDepth + 1;
      int size = managed_operation_categoriesList.size();
      for (int i = 0; i < size; i++) {
        OperationCategoryPivot item = fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.createDetachedCopy(managed_operation_categoriesList.get(i), nextDepth, maxDepth, cache);
        unmanaged_operation_categoriesList.add(item);
      }
    }

    return unmanagedObject;
  }

  static Operation update(Realm realm, OperationColumnInfo columnInfo, Operation realmObject,
      Operation newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) realmObject;
    fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_Finance_OperationRealmProxyInterface) newObject;
    Table table = realm.getTable(Operation.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.id_operationIndex, realmObjectSource.realmGet$id_operation());
    builder.addInteger(columnInfo.id_accountIndex, realmObjectSource.realmGet$id_account());
    builder.addDate(columnInfo.operation_dateIndex, realmObjectSource.realmGet$operation_date());
    builder.addString(columnInfo.value_dateIndex, realmObjectSource.realmGet$value_date());
    builder.addString(columnInfo.month_statsIndex, realmObjectSource.realmGet$month_stats());
    builder.addInteger(columnInfo.id_typeIndex, realmObjectSource.realmGet$id_type());
    builder.addString(columnInfo.check_numberIndex, realmObjectSource.realmGet$check_number());
    builder.addInteger(columnInfo.id_third_partyIndex, realmObjectSource.realmGet$id_third_party());
    builder.addString(columnInfo.wordingIndex, realmObjectSource.realmGet$wording());
    builder.addDouble(columnInfo.amountIndex, realmObjectSource.realmGet$amount());
    builder.addFloat(columnInfo.vatIndex, realmObjectSource.realmGet$vat());
    builder.addDouble(columnInfo.balanceIndex, realmObjectSource.realmGet$balance());
    builder.addString(columnInfo.checking_timeIndex, realmObjectSource.realmGet$checking_time());
    builder.addInteger(columnInfo.id_operation_parentIndex, realmObjectSource.realmGet$id_operation_parent());
    builder.addString(columnInfo.cc_order_monthIndex, realmObjectSource.realmGet$cc_order_month());
    builder.addBoolean(columnInfo.lockedIndex, realmObjectSource.realmGet$locked());
    builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
    builder.addString(columnInfo.status_timeIndex, realmObjectSource.realmGet$status_time());
    builder.addInteger(columnInfo.id_virtual_operation_parentIndex, realmObjectSource.realmGet$id_virtual_operation_parent());
    builder.addDouble(columnInfo.amount_left_to_justifyIndex, realmObjectSource.realmGet$amount_left_to_justify());
    builder.addDouble(columnInfo.amount_left_to_categorizeIndex, realmObjectSource.realmGet$amount_left_to_categorize());

    RealmList<Link> _linksList = realmObjectSource.realmGet$_links();
    // Elements are resolved to managed objects, through the cache or a recursive copyOrUpdate,
    // before being handed to the builder, which stores row references.
    if (_linksList != null) {
      RealmList<Link> _linksRealmList = new RealmList<Link>();
      for (int i = 0; i < _linksList.size(); i++) {
        Link _linksItem = _linksList.get(i);
        Link cache_linksItem = (Link) cache.get(_linksItem);
        if (cache_linksItem != null) {
          _linksRealmList.add(cache_linksItem);
        } else {
          _linksRealmList.add(fr_brivotra_gestion_Models_LinkRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class), _linksItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo._linksIndex, _linksRealmList);
    } else {
      // A null source list is written as an empty list, so updating from an object without links
      // clears the stored links.
      builder.addObjectList(columnInfo._linksIndex, new RealmList<Link>());
    }

    RealmList<OperationCategoryPivot> _operation_categoriesList = realmObjectSource.realmGet$_operation_categories();
    if (_operation_categoriesList != null) {
      RealmList<OperationCategoryPivot> _operation_categoriesRealmList = new RealmList<OperationCategoryPivot>();
      for (int i = 0; i < _operation_categoriesList.size(); i++) {
        OperationCategoryPivot _operation_categoriesItem = _operation_categoriesList.get(i);
        OperationCategoryPivot cache_operation_categoriesItem = (OperationCategoryPivot) cache.get(_operation_categoriesItem);
        if (cache_operation_categoriesItem != null) {
          _operation_categoriesRealmList.add(cache_operation_categoriesItem);
        } else {
          _operation_categoriesRealmList.add(fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.OperationCategoryPivotColumnInfo) realm.getSchema().getColumnInfo(OperationCategoryPivot.class), _operation_categoriesItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo._operation_categoriesIndex, _operation_categoriesRealmList);
    } else {
      // A null pivot list likewise clears the stored list.
      builder.addObjectList(columnInfo._operation_categoriesIndex, new RealmList<OperationCategoryPivot>());
    }

    // Applies all gathered values to the existing row in one operation.
    builder.updateExistingObject();
    return realmObject;
  }

  @Override
  public String toString() {
    // A deleted object or closed realm yields the fixed text "Invalid object" instead of throwing
    // from the getters below.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Operation = proxy[");
    stringBuilder.append("{id_operation:");
    stringBuilder.append(realmGet$id_operation());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id_account:");
    stringBuilder.append(realmGet$id_account());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{operation_date:");
    // Nullable fields print the word null; a Date prints through its own toString.
    stringBuilder.append(realmGet$operation_date() != null ? realmGet$operation_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{value_date:");
    stringBuilder.append(realmGet$value_date() != null ? realmGet$value_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{month_stats:");
    stringBuilder.append(realmGet$month_stats() != null ? realmGet$month_stats() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id_type:");
    stringBuilder.append(realmGet$id_type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{check_number:");
    stringBuilder.append(realmGet$check_number() != null ? realmGet$check_number() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id_third_party:");
    stringBuilder.append(realmGet$id_third_party());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{wording:");
    stringBuilder.append(realmGet$wording() != null ? realmGet$wording() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{amount:");
    stringBuilder.append(realmGet$amount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{vat:");
    stringBuilder.append(realmGet$vat());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{balance:");
    stringBuilder.append(realmGet$balance());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{checking_time:");
    stringBuilder.append(realmGet$checking_time() != null ? realmGet$checking_time() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id_operation_parent:");
    stringBuilder.append(realmGet$id_operation_parent());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cc_order_month:");
    stringBuilder.append(realmGet$cc_order_month() != null ? realmGet$cc_order_month() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locked:");
    stringBuilder.append(realmGet$locked());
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
    stringBuilder.append("{id_virtual_operation_parent:");
    stringBuilder.append(realmGet$id_virtual_operation_parent());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{amount_left_to_justify:");
    stringBuilder.append(realmGet$amount_left_to_justify());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{amount_left_to_categorize:");
    stringBuilder.append(realmGet$amount_left_to_categorize());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_links:");
    // Lists are shown by type and size only, for example "RealmList<Link>[2]", so nested objects
    // are not walked.
    stringBuilder.append("RealmList<Link>[").append(realmGet$_links().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{_operation_categories:");
    stringBuilder.append("RealmList<OperationCategoryPivot>[").append(realmGet$_operation_categories().size()).append("]");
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
    // Combines realm path, table name and row index with the usual 31-multiplier scheme starting
    // at 17. The long index is folded into an int by XOR with its high half; for index 5 the high
    // half is 0, so the term is 5. Proxies equal under equals therefore produce equal hashes.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Only another proxy of this exact class can be equal; a plain unmanaged Operation never is,
    // even with identical field values.
    if (getClass() != o.getClass()) return false;

    io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy aOperation = (io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aOperation.proxyState.getRealm$realm().getPath();
    // Null-aware comparison of the realm paths; two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aOperation.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same realm and table but a different row index means a different stored object.
    if (proxyState.getRow$realm().getIndex() != aOperation.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Fixed class name returned without needing an instance.
   */
  public static String getSimpleClassName() {
    return "Operation";
  }

  /**
   * Holds the internal class name as a compile-time constant.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "Operation";
  }

}
