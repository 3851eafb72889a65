/*
 * Maps the ExpenseStats model onto a Realm table with three object links (invoices, mileage_fees,
 * fees) and one required double (total_bank_reconciliation). Getters and setters on the proxy read
 * and write the current row through proxyState, and the indexes they use come from
 * ExpenseStatsColumnInfo, which is resolved from the live schema. The static methods bring objects
 * into a Realm by several routes: JSON object or stream parsing, copy and copyOrUpdate, which
 * build managed proxies, and the insert and insertOrUpdate variants, which write rows directly and
 * return row indexes. For linked objects, each route delegates to the matching method of the
 * linked type's proxy, sharing one identity cache so an object reached twice maps to one row.
 * createDetachedCopy goes the other way, producing unmanaged copies down to a chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Adapters.ExpenseStats;
import fr.brivotra.gestion.Models.ExpenseStats.Fees;
import fr.brivotra.gestion.Models.ExpenseStats.Invoices;
import fr.brivotra.gestion.Models.ExpenseStats.MileageFees;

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

@SuppressWarnings("all")
public class fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy extends ExpenseStats
    implements RealmObjectProxy, fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface {

  /**
   * Holds the column indexes of the four ExpenseStats fields as resolved in an opened schema, so
   * accessors never look columns up by name at call time.
   */
  static final class ExpenseStatsColumnInfo extends ColumnInfo {
    long invoicesIndex;
    long mileage_feesIndex;
    long feesIndex;
    long total_bank_reconciliationIndex;
    /**
     * The highest column index in the table; OsObjectBuilder in copy uses it to size its buffer of
     * pending values.
     */
    long maxColumnIndexValue;

    ExpenseStatsColumnInfo(OsSchemaInfo schemaInfo) {
      // The 4 is the number of columns registered below; it must grow if a persisted field is
      // added to the schema.
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ExpenseStats");
      this.invoicesIndex = addColumnDetails("invoices", "invoices", objectSchemaInfo);
      this.mileage_feesIndex = addColumnDetails("mileage_fees", "mileage_fees", objectSchemaInfo);
      this.feesIndex = addColumnDetails("fees", "fees", objectSchemaInfo);
      this.total_bank_reconciliationIndex = addColumnDetails("total_bank_reconciliation", "total_bank_reconciliation", objectSchemaInfo);
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Builds a copy of another column info; copy(src, this) transfers the indexes that the base
     * constructor does not know about.
     */
    ExpenseStatsColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ExpenseStatsColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ExpenseStatsColumnInfo src = (ExpenseStatsColumnInfo) rawSrc;
      final ExpenseStatsColumnInfo dst = (ExpenseStatsColumnInfo) rawDst;
      dst.invoicesIndex = src.invoicesIndex;
      dst.mileage_feesIndex = src.mileage_feesIndex;
      dst.feesIndex = src.feesIndex;
      dst.total_bank_reconciliationIndex = src.total_bank_reconciliationIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set only in realm$injectObjectContext, from the thread's object context, and shared by every
   * accessor below.
   */
  private ExpenseStatsColumnInfo columnInfo;
  /**
   * Null until realm$injectObjectContext runs; most accessors dereference it directly and would
   * throw NullPointerException on an uninitialised proxy.
   */
  private ProxyState<ExpenseStats> proxyState;

  /**
   * proxyState has no initializer, so this call works only if realm$injectObjectContext has
   * already filled it during construction; newProxyInstance prepares the thread's object context
   * right before invoking this constructor.
   */
  fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Guards against a second injection, which would replace the row and column info of an
    // already-bound proxy.
    if (this.proxyState != null) {
      return;
    }
    // The context must have been set by the caller beforehand (as newProxyInstance does); it
    // supplies the Realm, the row, the column info and the default-value rules for this instance.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ExpenseStatsColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ExpenseStats>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // acceptDefaultValue and excludeFields decide whether setter calls made while the object is
    // still under construction reach the row.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public Invoices realmGet$invoices() {
    // Throws if the Realm can no longer be used, before any row access.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.invoicesIndex)) {
      return null;
    }
    // Builds a proxy for the linked row; false disables default values and the empty list excludes
    // no field, so the existing row data is not overwritten.
    return proxyState.getRealm$realm().get(Invoices.class, proxyState.getRow$realm().getLink(columnInfo.invoicesIndex), false, Collections.<String>emptyList());
  }

  public void realmSet$invoices(Invoices value) {
    // During construction the setters are reached from field initialisers of the model, so those
    // values are written only when the context allows defaults.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Skipped when the JSON import will set this link itself; see createOrUpdateUsingJsonObject.
      if (proxyState.getExcludeFields$realm().contains("invoices")) {
        return;
      }
      // An unmanaged value is first copied into this Realm because a link can only point at a row
      // that exists.
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.copyToRealm(value);
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.invoicesIndex);
      } else {
        // checkValidObject rejects values not managed by this Realm, which also makes the cast to
        // RealmObjectProxy below succeed.
        proxyState.checkValidObject(value);
        // The trailing true is passed as the default-value flag because this write comes from
        // construction rather than from the caller.
        row.getTable().setLink(columnInfo.invoicesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(),
            true);
      }
    } else {
      // Outside construction the value is not copied, so an unmanaged value reaches
      // checkValidObject and is rejected there.
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().nullifyLink(columnInfo.invoicesIndex);
      } else {
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.invoicesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  @SuppressWarnings("cast")
  public MileageFees realmGet$mileage_fees() {
    // Same pattern as realmGet$invoices, reading the mileage_fees link column.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.mileage_feesIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(MileageFees.class, proxyState.getRow$realm().getLink(columnInfo.mileage_feesIndex), false, Collections.<String>emptyList());
  }

  /**
   * Mirrors realmSet$invoices for the mileage_fees column, including copying an unmanaged value
   * only during construction.
   */
  public void realmSet$mileage_fees(MileageFees value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("mileage_fees")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.copyToRealm(value);
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.mileage_feesIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.mileage_feesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(),
            true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().nullifyLink(columnInfo.mileage_feesIndex);
      } else {
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.mileage_feesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  @SuppressWarnings("cast")
  public Fees realmGet$fees() {
    // Same pattern as realmGet$invoices, reading the fees link column.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.feesIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(Fees.class, proxyState.getRow$realm().getLink(columnInfo.feesIndex), false, Collections.<String>emptyList());
  }

  /**
   * Mirrors realmSet$invoices for the fees column; an excluded "fees" entry suppresses only the
   * construction-time write.
   */
  public void realmSet$fees(Fees value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("fees")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.copyToRealm(value);
      }

      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.feesIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.feesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(),
            true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().nullifyLink(columnInfo.feesIndex);
      } else {
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.feesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  @SuppressWarnings("cast")
  public double realmGet$total_bank_reconciliation() {
    proxyState.getRealm$realm().checkIfValid();
    // The column is required, so there is no null check; the cast leaves the value unchanged.
    return (double) proxyState.getRow$realm().getDouble(columnInfo.total_bank_reconciliationIndex);
  }

  public void realmSet$total_bank_reconciliation(double value) {
    // Unlike the link setters there is no excludeFields check, since the JSON import only excludes
    // link names.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.total_bank_reconciliationIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setDouble(columnInfo.total_bank_reconciliationIndex, value);
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares 4 persisted properties and 0 computed ones; the count must match the properties
    // added below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ExpenseStats", 4, 0);
    builder.addPersistedLinkProperty("invoices", RealmFieldType.OBJECT, "Invoices");
    builder.addPersistedLinkProperty("mileage_fees", RealmFieldType.OBJECT, "MileageFees");
    builder.addPersistedLinkProperty("fees", RealmFieldType.OBJECT, "Fees");
    // The three booleans mark the column as not a primary key, not indexed and required, which is
    // why null is rejected for it on import.
    builder.addPersistedProperty("total_bank_reconciliation", RealmFieldType.DOUBLE, false, false, true);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static ExpenseStatsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ExpenseStatsColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "ExpenseStats";
  }

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ExpenseStats";
  }

  @SuppressWarnings("cast")
  public static ExpenseStats createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Capacity 3 covers the three link fields, the only ones ever added to this list.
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
    // true accepts default values; the excluded links are left unset during creation because the
    // code below writes them from the JSON.
    ExpenseStats obj = realm.createObjectInternal(ExpenseStats.class, true, excludeFields);

    final fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface objProxy = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) obj;
    // A key that is absent leaves the link untouched; an explicit JSON null clears it.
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
    // A missing key keeps the default, but an explicit null is rejected because the column is
    // required.
    if (json.has("total_bank_reconciliation")) {
      if (json.isNull("total_bank_reconciliation")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'total_bank_reconciliation' to null.");
      } else {
        objProxy.realmSet$total_bank_reconciliation((double) json.getDouble("total_bank_reconciliation"));
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  public static ExpenseStats createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    ExpenseStats obj = new ExpenseStats();
    final fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface objProxy = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("invoices")) {
        // A null token has to be consumed with skipValue so the reader stays aligned with the next
        // name.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$invoices(null);
        } else {
          // The nested parser consumes the whole nested object from the same reader before the
          // loop reads the next name.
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
      } else if (name.equals("total_bank_reconciliation")) {
        if (reader.peek() == JsonToken.NULL) {
          // The null is consumed before throwing, though the reader is abandoned either way.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'total_bank_reconciliation' to null.");
        } else {
          objProxy.realmSet$total_bank_reconciliation((double) reader.nextDouble());
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // Only now does the object become managed; the returned value is the managed copy, not obj.
    return realm.copyToRealm(obj);
  }

  /**
   * Creates a proxy bound to an existing row by staging the thread's object context around the
   * constructor and clearing it afterwards so the context does not leak into the next construction
   * on this thread.
   */
  private static fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating existing data in copy-to-realm
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ExpenseStats.class), false, Collections.<String> emptyList());
    fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy obj = new fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns an object already managed by this same Realm file unchanged, a previously copied
   * object from the cache, or otherwise a fresh copy. An object managed by a Realm on another
   * thread is rejected with IllegalArgumentException rather than copied.
   */
  public static ExpenseStats copyOrUpdate(Realm realm, ExpenseStatsColumnInfo columnInfo,
      ExpenseStats object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = ((RealmObjectProxy) cachedRealmObject).realmGet$proxyState().getRealm$realm();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same thread but a different file path means a different Realm, so the object falls
        // through and is copied like an unmanaged one.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to the proxies already created for them during this copy
    // operation, so shared or repeated objects become a single row.
    RealmModel realmObject = cache.get(object);
    if (realmObject != null) {
      return (ExpenseStats) realmObject;
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row for newObject, fills its double column through OsObjectBuilder, then copies
   * each link. Linked objects go through the cache or their own copyOrUpdate, so a whole graph is
   * copied with one row per distinct source object.
   */
  public static ExpenseStats copy(Realm realm, ExpenseStatsColumnInfo columnInfo,
      ExpenseStats newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ExpenseStats) cachedRealmObject;
    }

    final fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface realmSource = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) newObject;

    Table table = realm.getTable(ExpenseStats.class);
    // The builder collects scalar values first so the row is created with them already in place.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    builder.addDouble(columnInfo.total_bank_reconciliationIndex, realmSource.realmGet$total_bank_reconciliation());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Caching the new proxy before following links means a link chain that leads back to newObject
    // resolves to this row instead of recursing again.
    cache.put(newObject, realmObjectCopy);

    Invoices invoicesObj = realmSource.realmGet$invoices();
    if (invoicesObj == null) {
      // Setters on the new proxy run outside construction, so null simply clears the link.
      realmObjectCopy.realmSet$invoices(null);
    } else {
      // A linked object already copied in this operation is reused; otherwise it is copied or
      // updated through its own proxy class.
      Invoices cacheinvoices = (Invoices) cache.get(invoicesObj);
      if (cacheinvoices != null) {
        realmObjectCopy.realmSet$invoices(cacheinvoices);
      } else {
        realmObjectCopy.realmSet$invoices(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.InvoicesColumnInfo) realm.getSchema().getColumnInfo(Invoices.class), invoicesObj, update, cache, flags));
      }
    }

    MileageFees mileage_feesObj = realmSource.realmGet$mileage_fees();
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

    Fees feesObj = realmSource.realmGet$fees();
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
   * Writes one object straight into the table without building a proxy and returns its row index.
   * An object already managed by a Realm with the same path is not written again; its existing row
   * index is returned instead.
   */
  public static long insert(Realm realm, ExpenseStats object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(ExpenseStats.class);
    long tableNativePtr = table.getNativePtr();
    ExpenseStatsColumnInfo columnInfo = (ExpenseStatsColumnInfo) realm.getSchema().getColumnInfo(ExpenseStats.class);
    // The row is created and cached before links are followed so a link back to this object reuses
    // rowIndex instead of inserting another row.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface objectSource = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) object;

    Invoices invoicesObj = objectSource.realmGet$invoices();
    // A null link is left as the fresh row's empty link; it is not explicitly nullified here.
    if (invoicesObj != null) {
      // The cache doubles as the record of objects already inserted in this call chain, avoiding a
      // second row for a shared child.
      Long cacheinvoices = cache.get(invoicesObj);
      if (cacheinvoices == null) {
        cacheinvoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, invoicesObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex, cacheinvoices, false);
    }

    MileageFees mileage_feesObj = objectSource.realmGet$mileage_fees();
    if (mileage_feesObj != null) {
      Long cachemileage_fees = cache.get(mileage_feesObj);
      if (cachemileage_fees == null) {
        cachemileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, mileage_feesObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex, cachemileage_fees, false);
    }

    Fees feesObj = objectSource.realmGet$fees();
    if (feesObj != null) {
      Long cachefees = cache.get(feesObj);
      if (cachefees == null) {
        cachefees = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insert(realm, feesObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.feesIndex, rowIndex, cachefees, false);
    }
    // The double is written for every inserted object, using whatever value the source holds, its
    // default if it was never set.
    Table.nativeSetDouble(tableNativePtr, columnInfo.total_bank_reconciliationIndex, rowIndex, objectSource.realmGet$total_bank_reconciliation(), false);
    return rowIndex;
  }

  /**
   * Batch form of insert: each object gets its own row unless it is already in the cache or
   * already managed by a Realm with this path, in which case its existing index is recorded
   * instead. Table, pointer and column info are resolved once for the whole batch.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ExpenseStats.class);
    long tableNativePtr = table.getNativePtr();
    ExpenseStatsColumnInfo columnInfo = (ExpenseStatsColumnInfo) realm.getSchema().getColumnInfo(ExpenseStats.class);
    ExpenseStats object = null;
    while (objects.hasNext()) {
      object = (ExpenseStats) objects.next();
      // Skips objects inserted earlier in this batch, for example as a child of a previous
      // element.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
        if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
            continue;
        }
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface objectSource = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) object;

      Invoices invoicesObj = objectSource.realmGet$invoices();
      if (invoicesObj != null) {
        Long cacheinvoices = cache.get(invoicesObj);
        if (cacheinvoices == null) {
          cacheinvoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, invoicesObj, cache);
        }
        // Uses the Table wrapper instead of the native call used by single insert; both receive
        // the same column, row and target index.
        table.setLink(columnInfo.invoicesIndex, rowIndex, cacheinvoices, false);
      }

      MileageFees mileage_feesObj = objectSource.realmGet$mileage_fees();
      if (mileage_feesObj != null) {
        Long cachemileage_fees = cache.get(mileage_feesObj);
        if (cachemileage_fees == null) {
          cachemileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, mileage_feesObj, cache);
        }
        table.setLink(columnInfo.mileage_feesIndex, rowIndex, cachemileage_fees, false);
      }

      Fees feesObj = objectSource.realmGet$fees();
      if (feesObj != null) {
        Long cachefees = cache.get(feesObj);
        if (cachefees == null) {
          cachefees = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insert(realm, feesObj, cache);
        }
        table.setLink(columnInfo.feesIndex, rowIndex, cachefees, false);
      }
      Table.nativeSetDouble(tableNativePtr, columnInfo.total_bank_reconciliationIndex, rowIndex, objectSource.realmGet$total_bank_reconciliation(), false);
    }
  }

  /**
   * Same flow as insert, except that a null link is explicitly cleared on the row and linked
   * objects go through their own insertOrUpdate. With no primary key in this schema, an object not
   * already managed here still gets a new row.
   */
  public static long insertOrUpdate(Realm realm, ExpenseStats object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(ExpenseStats.class);
    long tableNativePtr = table.getNativePtr();
    ExpenseStatsColumnInfo columnInfo = (ExpenseStatsColumnInfo) realm.getSchema().getColumnInfo(ExpenseStats.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface objectSource = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) object;

    Invoices invoicesObj = objectSource.realmGet$invoices();
    if (invoicesObj != null) {
      Long cacheinvoices = cache.get(invoicesObj);
      if (cacheinvoices == null) {
        cacheinvoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, invoicesObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex, cacheinvoices, false);
    } else {
      // Clears the link column for a null source link, where insert leaves it untouched.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
    }

    MileageFees mileage_feesObj = objectSource.realmGet$mileage_fees();
    if (mileage_feesObj != null) {
      Long cachemileage_fees = cache.get(mileage_feesObj);
      if (cachemileage_fees == null) {
        cachemileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, mileage_feesObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex, cachemileage_fees, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex);
    }

    Fees feesObj = objectSource.realmGet$fees();
    if (feesObj != null) {
      Long cachefees = cache.get(feesObj);
      if (cachefees == null) {
        cachefees = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insertOrUpdate(realm, feesObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.feesIndex, rowIndex, cachefees, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.feesIndex, rowIndex);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.total_bank_reconciliationIndex, rowIndex, objectSource.realmGet$total_bank_reconciliation(), false);
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, with the same cache and same-path skips as the batch insert and
   * the same link clearing as the single insertOrUpdate.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ExpenseStats.class);
    long tableNativePtr = table.getNativePtr();
    ExpenseStatsColumnInfo columnInfo = (ExpenseStatsColumnInfo) realm.getSchema().getColumnInfo(ExpenseStats.class);
    ExpenseStats object = null;
    while (objects.hasNext()) {
      object = (ExpenseStats) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
        if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
            continue;
        }
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface objectSource = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) object;

      Invoices invoicesObj = objectSource.realmGet$invoices();
      if (invoicesObj != null) {
        Long cacheinvoices = cache.get(invoicesObj);
        if (cacheinvoices == null) {
          cacheinvoices = fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, invoicesObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex, cacheinvoices, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
      }

      MileageFees mileage_feesObj = objectSource.realmGet$mileage_fees();
      if (mileage_feesObj != null) {
        Long cachemileage_fees = cache.get(mileage_feesObj);
        if (cachemileage_fees == null) {
          cachemileage_fees = fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, mileage_feesObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex, cachemileage_fees, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.mileage_feesIndex, rowIndex);
      }

      Fees feesObj = objectSource.realmGet$fees();
      if (feesObj != null) {
        Long cachefees = cache.get(feesObj);
        if (cachefees == null) {
          cachefees = fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insertOrUpdate(realm, feesObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.feesIndex, rowIndex, cachefees, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.feesIndex, rowIndex);
      }
      Table.nativeSetDouble(tableNativePtr, columnInfo.total_bank_reconciliationIndex, rowIndex, objectSource.realmGet$total_bank_reconciliation(), false);
    }
  }

  /**
   * Makes an unmanaged copy of a managed object, following links up to maxDepth. Example with
   * maxDepth 1: the root is copied at depth 0, its linked objects at depth 1, and their own links,
   * reached at depth 2, become null. Returns null for a null input.
   */
  public static ExpenseStats createDetachedCopy(ExpenseStats realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache records each unmanaged copy with the lowest depth at which it was filled, so
    // shared objects map to one copy.
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ExpenseStats unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ExpenseStats();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (ExpenseStats)cachedObject.object;
      }
      unmanagedObject = (ExpenseStats)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    final fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) unmanagedObject;
    final fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface realmSource = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxyInterface) realmObject;

    // Deep copy of invoices
    unmanagedCopy.realmSet$invoices(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createDetachedCopy(realmSource.realmGet$invoices(), currentDepth + 1, maxDepth, cache));

    // Deep copy of mileage_fees
    unmanagedCopy.realmSet$mileage_fees(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createDetachedCopy(realmSource.realmGet$mileage_fees(), currentDepth + 1, maxDepth, cache));

    // Deep copy of fees
    unmanagedCopy.realmSet$fees(fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.createDetachedCopy(realmSource.realmGet$fees(), currentDepth + 1, maxDepth, cache));

    // Standard field "total_bank_reconciliation"
    unmanagedCopy.realmSet$total_bank_reconciliation(realmSource.realmGet$total_bank_reconciliation());

    return unmanagedObject;
  }

  @Override
  public String toString() {
    // Returns a placeholder instead of reading a deleted or closed row, which would throw.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ExpenseStats = proxy[");
    stringBuilder.append("{invoices:");
    // Links are shown only as their type name or null, keeping the output flat even when objects
    // link back to each other.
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
    stringBuilder.append(",");
    stringBuilder.append("{total_bank_reconciliation:");
    stringBuilder.append(realmGet$total_bank_reconciliation());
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
    // Built from the Realm path, the table name and the row index, the same three values equals
    // compares, so equal proxies produce equal hashes.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XORing its high half into its low half; index 5 gives
    // 5, and index 2^32 gives 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Compares classes exactly, so only another proxy of this class can be equal, never an
    // unmanaged ExpenseStats.
    if (o == null || getClass() != o.getClass()) return false;
    fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy aExpenseStats = (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aExpenseStats.proxyState.getRealm$realm().getPath();
    // Paths are compared null-safely: two null paths count as equal, while one null path and one
    // non-null path do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aExpenseStats.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same file, same table and same row index means both proxies refer to the same stored object.
    if (proxyState.getRow$realm().getIndex() != aExpenseStats.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}
