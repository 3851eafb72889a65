package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.DueDate;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.InvoiceStats;
import fr.brivotra.gestion.Models.Quote;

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
 * Extends Quote so it can stand in wherever a Quote is expected, while overriding every accessor
 * so reads and writes go to the table row instead of Java fields. Identity is the row, not the
 * field values: equals and hashCode use the Realm path, table name and row index.
 */
public class fr_brivotra_gestion_Models_QuoteRealmProxy extends Quote
        implements RealmObjectProxy, fr_brivotra_gestion_Models_QuoteRealmProxyInterface {

    /**
     * Holds the table column index of each of the 18 persisted Quote properties, looked up by name
     * from the schema once, so accessors never search for a column on each call. The copy methods
     * let the base class clone or refresh a snapshot of these indexes.
     */
    static final class QuoteColumnInfo extends ColumnInfo {
        long id_invoiceIndex;
        long companyIndex;
        long create_timeIndex;
        long typeIndex;
        long id_contactIndex;
        long _contactIndex;
        long _due_datesIndex;
        long _productsIndex;
        long _invoiceIndex;
        long referenceIndex;
        long dateIndex;
        long due_dateIndex;
        long comment_publicIndex;
        long comment_privateIndex;
        long _attachmentsIndex;
        long statusIndex;
        long _statsIndex;
        long sendIndex;
        /**
         * Largest column index in the table, read from the schema; copy and update pass it to
         * OsObjectBuilder to size the buffer of column values it collects before writing the row.
         */
        long maxColumnIndexValue;

        QuoteColumnInfo(OsSchemaInfo schemaInfo) {
            // The 18 passed to the base class matches the number of addColumnDetails calls below
            // and the property count given to the schema builder; adding a persisted field means
            // changing all three places together.
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Quote");
            // addColumnDetails takes the Java field name, then the internal column name, which are
            // identical for every field here, and returns that column's index in the Quote table
            // of the given schema.
            this.id_invoiceIndex = addColumnDetails("id_invoice", "id_invoice", objectSchemaInfo);
            this.companyIndex = addColumnDetails("company", "company", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.id_contactIndex = addColumnDetails("id_contact", "id_contact", objectSchemaInfo);
            this._contactIndex = addColumnDetails("_contact", "_contact", objectSchemaInfo);
            this._due_datesIndex = addColumnDetails("_due_dates", "_due_dates", objectSchemaInfo);
            this._productsIndex = addColumnDetails("_products", "_products", objectSchemaInfo);
            this._invoiceIndex = addColumnDetails("_invoice", "_invoice", objectSchemaInfo);
            this.referenceIndex = addColumnDetails("reference", "reference", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.due_dateIndex = addColumnDetails("due_date", "due_date", objectSchemaInfo);
            this.comment_publicIndex = addColumnDetails("comment_public", "comment_public", objectSchemaInfo);
            this.comment_privateIndex = addColumnDetails("comment_private", "comment_private", objectSchemaInfo);
            this._attachmentsIndex = addColumnDetails("_attachments", "_attachments", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this._statsIndex = addColumnDetails("_stats", "_stats", objectSchemaInfo);
            this.sendIndex = addColumnDetails("send", "send", objectSchemaInfo);
            // Read after all columns are registered, so it covers the whole table as the schema
            // describes it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Clone constructor used by copy(boolean): the base class takes the mutable flag, then
         * copy(src, this) fills in every index from the source.
         */
        QuoteColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance rather than this, so the mutable flag of the copy can differ
            // from the original.
            return new QuoteColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final QuoteColumnInfo src = (QuoteColumnInfo) rawSrc;
            final QuoteColumnInfo dst = (QuoteColumnInfo) rawDst;
            dst.id_invoiceIndex = src.id_invoiceIndex;
            dst.companyIndex = src.companyIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.typeIndex = src.typeIndex;
            dst.id_contactIndex = src.id_contactIndex;
            dst._contactIndex = src._contactIndex;
            dst._due_datesIndex = src._due_datesIndex;
            dst._productsIndex = src._productsIndex;
            dst._invoiceIndex = src._invoiceIndex;
            dst.referenceIndex = src.referenceIndex;
            dst.dateIndex = src.dateIndex;
            dst.due_dateIndex = src.due_dateIndex;
            dst.comment_publicIndex = src.comment_publicIndex;
            dst.comment_privateIndex = src.comment_privateIndex;
            dst._attachmentsIndex = src._attachmentsIndex;
            dst.statusIndex = src.statusIndex;
            dst._statsIndex = src._statsIndex;
            dst.sendIndex = src.sendIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and served by getExpectedObjectSchemaInfo; it describes the
     * table layout this proxy was written against, independent of any open Realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext from the thread-local context; every accessor reads its
     * column indexes from here.
     */
    private QuoteColumnInfo columnInfo;
    /**
     * Carries the Realm, Row, default-value flag and excluded field names of this object; it stays
     * null until realm$injectObjectContext runs, which is also how that method detects a second
     * call.
     */
    private ProxyState<Quote> proxyState;
    /**
     * Lazily built RealmList wrappers over the native list columns, one per list property; once
     * created, the getter returns the same live instance on each call instead of wrapping the
     * native list again.
     */
    private RealmList<DueDate> _due_datesRealmList;
    private RealmList<InvoiceProduct> _productsRealmList;
    private RealmList<Attachment> _attachmentsRealmList;

    fr_brivotra_gestion_Models_QuoteRealmProxy() {
        // Marks construction finished, so any setter called after this point takes the normal
        // managed path (validity check, write through the Row) instead of the construction-time
        // default-value path gated by isUnderConstruction.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending object context into a new ProxyState. The early return makes repeated
     * calls a no-op, so the first row injected wins. The context must have been filled with
     * set(...) just before; newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do
     * that immediately before constructing the proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // objectContext is thread-local, so the values read here are exactly those the current
        // thread stored right before constructing this proxy; another thread's pending context
        // cannot leak in.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries column info for Quote, which holds because every
        // caller passes the Quote entry from the schema.
        columnInfo = (fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Quote>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and excluded field names are only consulted by setters while the
        // proxy is still under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id_invoice() {
        // Every accessor validates the owning Realm first, so use of a closed Realm or use from
        // the wrong thread fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer; the narrowing cast keeps the low 32 bits, which is
        // the whole value as long as it was written from the int field, as every write path in
        // this class does.
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_invoiceIndex);
    }

    @Override
    public void realmSet$id_invoice(int value) {
        // During construction the key was already fixed when the row was created, so the
        // constructor's assignment is dropped silently rather than treated as a change.
        if (proxyState.isUnderConstruction()) {
            // default value of the field 'id_invoice' cannot be changed
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Once constructed, every call throws after the validity check, even one passing the
        // current value; the key can only be chosen when the row is created (createObjectInternal,
        // OsObjectBuilder or createRowWithPrimaryKey).
        throw new RealmException("Primary key field 'id_invoice' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        // The company column is declared nullable, so an empty column comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyIndex);
    }

    @Override
    public void realmSet$company(String value) {
        // Calls made while the proxy is still under construction are dropped when the context
        // refuses default values; otherwise they are written through the Table with the trailing
        // true flag, which marks the write as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null and non-null values take separate table calls: null leaves the nullable
                // column empty instead of storing any text.
                row.getTable().setNull(columnInfo.companyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.companyIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Regular path after construction: validate the Realm, then write through the Row, which
        // carries no default flag.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.companyIndex, value);
        }
    }

    @Override
    public java.util.Date realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        // isNull is checked before getDate so an empty timestamp column yields null rather than a
        // Date made from no value.
        if (proxyState.getRow$realm().isNull(columnInfo.create_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.create_timeIndex);
    }

    @Override
    public void realmSet$create_time(java.util.Date value) {
        // Same two-phase pattern as the string setters: refused defaults are dropped, null clears
        // the nullable timestamp column, and any other Date is stored at its millisecond value.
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
            // The cast is a no-op on an argument already typed Date; the Row stores the instant,
            // not the Date object.
            proxyState.getRow$realm().setDate(columnInfo.create_timeIndex, (java.util.Date) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column read like company: an empty column returns null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        // Same construction and managed paths as realmSet$company, applied to the type column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id_contact() {
        proxyState.getRealm$realm().checkIfValid();
        // id_contact is a required column, so there is no null check; the int comes from the low
        // 32 bits of the stored integer, as for id_invoice.
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_contactIndex);
    }

    @Override
    public void realmSet$id_contact(int value) {
        // A primitive int cannot be null, so each branch has a single write: a default-flagged
        // table write during construction, a Row write afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.id_contactIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_contactIndex, value);
    }

    @Override
    public fr.brivotra.gestion.Models.Contact realmGet$_contact() {
        proxyState.getRealm$realm().checkIfValid();
        // The link column holds a row index in the Contact table; isNullLink separates no link
        // from a link to row 0, and realm.get builds a Contact proxy for the linked row with no
        // excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo._contactIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(fr.brivotra.gestion.Models.Contact.class, proxyState.getRow$realm().getLink(columnInfo._contactIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$_contact(fr.brivotra.gestion.Models.Contact value) {
        // During construction the write is skipped when defaults are refused or when _contact is
        // in the excluded list, which createOrUpdateUsingJsonObject fills for the links its JSON
        // will set itself.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_contact")) {
                return;
            }
            // An unmanaged Contact supplied as a default is first copied into this Realm so the
            // link can point at a real row; the managed copy, not the caller's object, is what
            // gets linked.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._contactIndex);
            } else {
                // checkValidObject runs before the row index is read from the value's ProxyState,
                // so the index used always belongs to a checked object.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo._contactIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // After construction there is no copyToRealm step: the value must already be a managed
        // object, because its ProxyState is read through the cast to RealmObjectProxy.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears only this link column; the Contact row it pointed at is left in its
            // table.
            proxyState.getRow$realm().nullifyLink(columnInfo._contactIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo._contactIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public RealmList<fr.brivotra.gestion.Models.DueDate> realmGet$_due_dates() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_due_datesRealmList != null) {
            return _due_datesRealmList;
        } else {
            // The first call wraps this row's native list column in a RealmList and stores it in
            // _due_datesRealmList; later calls return that same live wrapper, so writes made
            // through it or through the setter show up in it.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._due_datesIndex);
            _due_datesRealmList = new RealmList<fr.brivotra.gestion.Models.DueDate>(fr.brivotra.gestion.Models.DueDate.class, osList, proxyState.getRealm$realm());
            return _due_datesRealmList;
        }
    }

    @Override
    public void realmSet$_due_dates(RealmList<fr.brivotra.gestion.Models.DueDate> value) {
        // Under construction the list is handled like a link: skipped if defaults are refused or
        // the field is excluded, and an unmanaged list is rebuilt with its unmanaged elements
        // copied into the Realm. Unlike the single-link setters this branch has no return, so the
        // rebuilt list falls through to the shared write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_due_dates")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<fr.brivotra.gestion.Models.DueDate> original = value;
                value = new RealmList<fr.brivotra.gestion.Models.DueDate>();
                for (fr.brivotra.gestion.Models.DueDate item : original) {
                    // Already-managed entries and null entries are kept as they are; only
                    // unmanaged DueDates are copied, in order. For [managed A, unmanaged B] the
                    // rebuilt list is [A, managed copy of B].
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo._due_datesIndex);
        // Same-length lists are rewritten slot by slot with setRow; any other length empties the
        // stored list and appends with addRow. With 3 stored and 3 new items that is three setRow
        // calls; with 3 stored and 2 new items it is removeAll followed by two addRow calls.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                fr.brivotra.gestion.Models.DueDate linkedObject = value.get(i);
                // Each element goes through checkValidObject before its row index is read, so this
                // write expects managed DueDates; on the construction path the rebuild above
                // supplies them.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value always lands here, because the size comparison is skipped for null, and
            // leaves the list empty before returning. An empty value over an empty stored list
            // takes the equal-length branch instead and writes nothing.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                fr.brivotra.gestion.Models.DueDate linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<fr.brivotra.gestion.Models.InvoiceProduct> realmGet$_products() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_productsRealmList != null) {
            return _productsRealmList;
        } else {
            // Same lazy, cached wrapping as realmGet$_due_dates, over the InvoiceProduct list
            // column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._productsIndex);
            _productsRealmList = new RealmList<fr.brivotra.gestion.Models.InvoiceProduct>(fr.brivotra.gestion.Models.InvoiceProduct.class, osList, proxyState.getRealm$realm());
            return _productsRealmList;
        }
    }

    @Override
    public void realmSet$_products(RealmList<fr.brivotra.gestion.Models.InvoiceProduct> value) {
        // Same construction-time rebuild, excluded-field check and fall-through to the shared
        // write as realmSet$_due_dates, for the InvoiceProduct list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_products")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<fr.brivotra.gestion.Models.InvoiceProduct> original = value;
                value = new RealmList<fr.brivotra.gestion.Models.InvoiceProduct>();
                for (fr.brivotra.gestion.Models.InvoiceProduct item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo._productsIndex);
        // Replacing 4 stored products with 4 new ones rewrites slots 0 to 3 in place; replacing
        // them with 5 clears the list and appends all 5 in their given order.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                fr.brivotra.gestion.Models.InvoiceProduct linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Reached for null as well as for a size change; null leaves the product list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                fr.brivotra.gestion.Models.InvoiceProduct linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public fr.brivotra.gestion.Models.Invoice realmGet$_invoice() {
        proxyState.getRealm$realm().checkIfValid();
        // Invoice link read like _contact: no link gives null, otherwise a proxy over the linked
        // Invoice row.
        if (proxyState.getRow$realm().isNullLink(columnInfo._invoiceIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(fr.brivotra.gestion.Models.Invoice.class, proxyState.getRow$realm().getLink(columnInfo._invoiceIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$_invoice(fr.brivotra.gestion.Models.Invoice value) {
        // Same rules as realmSet$_contact for the Invoice link: during construction refused
        // defaults and the excluded name "_invoice" skip the write, and an unmanaged Invoice is
        // copied in before linking.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_invoice")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._invoiceIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo._invoiceIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // After construction the Invoice must already be managed; null removes only the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._invoiceIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo._invoiceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$reference() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column; an empty column returns null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referenceIndex);
    }

    @Override
    public void realmSet$reference(String value) {
        // Same default-value gate during construction and Row write afterwards as the other
        // nullable string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referenceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.referenceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referenceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referenceIndex, value);
        }
    }

    @Override
    public java.util.Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        // Null check first, as for create_time, so an unset date returns null.
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    @Override
    public void realmSet$date(java.util.Date value) {
        // During construction the date is stored as a default value unless defaults are refused;
        // null clears the nullable column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateIndex, (java.util.Date) value);
        }
    }

    @Override
    public java.util.Date realmGet$due_date() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable timestamp column read with the same null guard as date and create_time.
        if (proxyState.getRow$realm().isNull(columnInfo.due_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.due_dateIndex);
    }

    @Override
    public void realmSet$due_date(java.util.Date value) {
        // Same two-phase write as realmSet$date, for the due_date column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.due_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.due_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.due_dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.due_dateIndex, (java.util.Date) value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$comment_public() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column; null when empty.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.comment_publicIndex);
    }

    @Override
    public void realmSet$comment_public(String value) {
        // Same default-value gate and null handling as the other nullable string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.comment_publicIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.comment_publicIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.comment_publicIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.comment_publicIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$comment_private() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column; null when empty.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.comment_privateIndex);
    }

    @Override
    public void realmSet$comment_private(String value) {
        // Same pattern as realmSet$comment_public, for the comment_private column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.comment_privateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.comment_privateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.comment_privateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.comment_privateIndex, value);
        }
    }

    @Override
    public RealmList<fr.brivotra.gestion.Models.Attachment> realmGet$_attachments() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_attachmentsRealmList != null) {
            return _attachmentsRealmList;
        } else {
            // Cached live wrapper over the Attachment list column, built on first use like the
            // other two list getters.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._attachmentsIndex);
            _attachmentsRealmList = new RealmList<fr.brivotra.gestion.Models.Attachment>(fr.brivotra.gestion.Models.Attachment.class, osList, proxyState.getRealm$realm());
            return _attachmentsRealmList;
        }
    }

    @Override
    public void realmSet$_attachments(RealmList<fr.brivotra.gestion.Models.Attachment> value) {
        // Same construction-time rebuild of unmanaged lists and fall-through to the shared write
        // as realmSet$_due_dates, for the Attachment list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_attachments")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<fr.brivotra.gestion.Models.Attachment> original = value;
                value = new RealmList<fr.brivotra.gestion.Models.Attachment>();
                for (fr.brivotra.gestion.Models.Attachment item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo._attachmentsIndex);
        // Two stored attachments replaced by two new ones are rewritten at slots 0 and 1; replaced
        // by an empty list, the stored list is cleared and nothing is appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                fr.brivotra.gestion.Models.Attachment linkedObject = value.get(i);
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
                fr.brivotra.gestion.Models.Attachment linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable string column; null when empty.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(String value) {
        // Same default-value gate and null handling as the other nullable string setters.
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
    public fr.brivotra.gestion.Models.InvoiceStats realmGet$_stats() {
        proxyState.getRealm$realm().checkIfValid();
        // InvoiceStats link read like the other single links; no link gives null.
        if (proxyState.getRow$realm().isNullLink(columnInfo._statsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(fr.brivotra.gestion.Models.InvoiceStats.class, proxyState.getRow$realm().getLink(columnInfo._statsIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$_stats(fr.brivotra.gestion.Models.InvoiceStats value) {
        // Same rules as realmSet$_contact for the InvoiceStats link: refused defaults or the
        // excluded name "_stats" skip the write during construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_stats")) {
                return;
            }
            // An unmanaged InvoiceStats supplied as a default is copied into the Realm first, and
            // the managed copy is what gets linked.
            if (value != null && !(RealmObject.isManaged(value))) {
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

        // After construction the value must already be managed; null clears only the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._statsIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo._statsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public boolean realmGet$send() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean column, read directly with no null handling.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.sendIndex);
    }

    @Override
    public void realmSet$send(boolean value) {
        // A primitive boolean cannot be null, so each branch writes once: default-flagged during
        // construction, through the Row afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.sendIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.sendIndex, value);
    }

    /**
     * Describes the expected table: 18 persisted properties and no computed ones, in the same
     * order as QuoteColumnInfo. The three booleans of addPersistedProperty are primary key,
     * indexed and required; id_invoice is the only key, and id_invoice, id_contact and send are
     * the only required columns, which is why the stream reader rejects JSON null for those three
     * and the JSONObject reader for id_contact and send.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Quote", 18, 0);
        builder.addPersistedProperty("id_invoice", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id_contact", RealmFieldType.INTEGER, false, false, true);
        // Link properties name their target table instead of flags; OBJECT is a single link and
        // LIST an ordered list of links.
        builder.addPersistedLinkProperty("_contact", RealmFieldType.OBJECT, "Contact");
        builder.addPersistedLinkProperty("_due_dates", RealmFieldType.LIST, "DueDate");
        builder.addPersistedLinkProperty("_products", RealmFieldType.LIST, "InvoiceProduct");
        builder.addPersistedLinkProperty("_invoice", RealmFieldType.OBJECT, "Invoice");
        builder.addPersistedProperty("reference", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("due_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("comment_public", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("comment_private", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("_attachments", RealmFieldType.LIST, "Attachment");
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("_stats", RealmFieldType.OBJECT, "InvoiceStats");
        builder.addPersistedProperty("send", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load; it is not rebuilt per call.
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the index map from the schema it is given; elsewhere in this class the result is
     * reached through realm.getSchema().getColumnInfo(Quote.class).
     */
    public static fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Internal name of the Quote table, the same one passed to the schema builder and to
        // getObjectSchemaInfo.
        return "Quote";
    }

    public static final class ClassNameHelper {
        /**
         * Same table name as a constant, for callers that need it without calling a method.
         */
        public static final String INTERNAL_CLASS_NAME = "Quote";
    }

    /**
     * Turns one JSON object into a managed Quote. With update set, an existing row with the same
     * id_invoice is wrapped and only the keys present in the JSON are changed; otherwise a new row
     * is created with that key and absent keys keep their default values. Nested objects and list
     * elements go through the target type's own createOrUpdateUsingJsonObject with the same update
     * flag.
     */
    @SuppressWarnings("cast")
    public static Quote createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 6 fits the six link and list fields that can be listed; the list is only used
        // when a new object is created below.
        final List<String> excludeFields = new ArrayList<String>(6);
        Quote obj = null;
        if (update) {
            Table table = realm.getTable(Quote.class);
            long pkColumnKey = ((QuoteColumnInfo) realm.getSchema().getColumnInfo(Quote.class)).id_invoiceIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key, or a missing one, skips the lookup, so rowIndex stays NO_MATCH and
            // control falls through to the creation branch.
            if (!json.isNull("id_invoice")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id_invoice"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context holds the found row only long enough to build the proxy, and finally
                // clears it even if construction throws, so a later proxy on this thread cannot
                // pick up this row. Passing false for defaults keeps the constructor from
                // overwriting the row's stored values.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Quote.class), false, Collections.<String> emptyList());
                    obj = new fr_brivotra_gestion_Models_QuoteRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Link and list fields that the JSON will set are excluded, so the new row does not first
        // receive default links that are replaced a moment later; fields absent from the JSON keep
        // their defaults.
        if (obj == null) {
            if (json.has("_contact")) {
                excludeFields.add("_contact");
            }
            if (json.has("_due_dates")) {
                excludeFields.add("_due_dates");
            }
            if (json.has("_products")) {
                excludeFields.add("_products");
            }
            if (json.has("_invoice")) {
                excludeFields.add("_invoice");
            }
            if (json.has("_attachments")) {
                excludeFields.add("_attachments");
            }
            if (json.has("_stats")) {
                excludeFields.add("_stats");
            }
            // Creation needs the key: an explicit JSON null is passed on as a null key, while a
            // missing key throws. With update set and no key present, the lookup above is skipped
            // and the throw here is what the caller sees.
            if (json.has("id_invoice")) {
                if (json.isNull("id_invoice")) {
                    obj = (fr_brivotra_gestion_Models_QuoteRealmProxy) realm.createObjectInternal(Quote.class, null, true, excludeFields);
                } else {
                    // getInt throws JSONException when the value cannot be read as an int.
                    obj = (fr_brivotra_gestion_Models_QuoteRealmProxy) realm.createObjectInternal(Quote.class, json.getInt("id_invoice"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_invoice'.");
            }
        }

        // Each scalar key follows the same rule: absent leaves the column as it is, JSON null
        // writes null, and anything else is converted and written through the managed setter.
        final fr_brivotra_gestion_Models_QuoteRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_QuoteRealmProxyInterface) obj;
        if (json.has("company")) {
            if (json.isNull("company")) {
                objProxy.realmSet$company(null);
            } else {
                objProxy.realmSet$company((String) json.getString("company"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                objProxy.realmSet$create_time(null);
            } else {
                // Dates accept a string, parsed by JsonUtils.stringToDate, or a number taken as
                // milliseconds since the epoch; for example 1000 becomes a Date one second after
                // the epoch.
                Object timestamp = json.get("create_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$create_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$create_time(new Date(json.getLong("create_time")));
                }
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("id_contact")) {
            if (json.isNull("id_contact")) {
                // id_contact is a required column, so JSON null is an error rather than a reset.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_contact' to null.");
            } else {
                objProxy.realmSet$id_contact((int) json.getInt("id_contact"));
            }
        }
        if (json.has("_contact")) {
            if (json.isNull("_contact")) {
                objProxy.realmSet$_contact(null);
            } else {
                // The nested Contact is created or updated by Contact's own JSON reader with the
                // same update flag, and the managed result is linked.
                fr.brivotra.gestion.Models.Contact _contactObj = fr_brivotra_gestion_Models_ContactRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_contact"), update);
                objProxy.realmSet$_contact(_contactObj);
            }
        }
        if (json.has("_due_dates")) {
            if (json.isNull("_due_dates")) {
                objProxy.realmSet$_due_dates(null);
            } else {
                // An array replaces the list rather than merging with it: the stored list is
                // cleared, then each element is created or updated and appended in array order, so
                // an empty array leaves an empty list.
                objProxy.realmGet$_due_dates().clear();
                JSONArray array = json.getJSONArray("_due_dates");
                for (int i = 0; i < array.length(); i++) {
                    fr.brivotra.gestion.Models.DueDate item = fr_brivotra_gestion_Models_DueDateRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_due_dates().add(item);
                }
            }
        }
        if (json.has("_products")) {
            if (json.isNull("_products")) {
                objProxy.realmSet$_products(null);
            } else {
                objProxy.realmGet$_products().clear();
                JSONArray array = json.getJSONArray("_products");
                for (int i = 0; i < array.length(); i++) {
                    fr.brivotra.gestion.Models.InvoiceProduct item = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_products().add(item);
                }
            }
        }
        if (json.has("_invoice")) {
            if (json.isNull("_invoice")) {
                objProxy.realmSet$_invoice(null);
            } else {
                // Invoice is handled like _contact: Invoice's own JSON reader produces the managed
                // object that gets linked.
                fr.brivotra.gestion.Models.Invoice _invoiceObj = fr_brivotra_gestion_Models_InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_invoice"), update);
                objProxy.realmSet$_invoice(_invoiceObj);
            }
        }
        if (json.has("reference")) {
            if (json.isNull("reference")) {
                objProxy.realmSet$reference(null);
            } else {
                objProxy.realmSet$reference((String) json.getString("reference"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                // Same string-or-number rule as create_time.
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$date(new Date(json.getLong("date")));
                }
            }
        }
        if (json.has("due_date")) {
            if (json.isNull("due_date")) {
                objProxy.realmSet$due_date(null);
            } else {
                // Same string-or-number rule as create_time.
                Object timestamp = json.get("due_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$due_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$due_date(new Date(json.getLong("due_date")));
                }
            }
        }
        if (json.has("comment_public")) {
            if (json.isNull("comment_public")) {
                objProxy.realmSet$comment_public(null);
            } else {
                objProxy.realmSet$comment_public((String) json.getString("comment_public"));
            }
        }
        if (json.has("comment_private")) {
            if (json.isNull("comment_private")) {
                objProxy.realmSet$comment_private(null);
            } else {
                objProxy.realmSet$comment_private((String) json.getString("comment_private"));
            }
        }
        if (json.has("_attachments")) {
            if (json.isNull("_attachments")) {
                objProxy.realmSet$_attachments(null);
            } else {
                // Attachment array handled like _due_dates: clear, then append each created or
                // updated element in order.
                objProxy.realmGet$_attachments().clear();
                JSONArray array = json.getJSONArray("_attachments");
                for (int i = 0; i < array.length(); i++) {
                    fr.brivotra.gestion.Models.Attachment item = fr_brivotra_gestion_Models_AttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_attachments().add(item);
                }
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("_stats")) {
            if (json.isNull("_stats")) {
                objProxy.realmSet$_stats(null);
            } else {
                // InvoiceStats is built or updated by its own JSON reader before being linked.
                fr.brivotra.gestion.Models.InvoiceStats _statsObj = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_stats"), update);
                objProxy.realmSet$_stats(_statsObj);
            }
        }
        if (json.has("send")) {
            if (json.isNull("send")) {
                // send is a required boolean, so JSON null is rejected.
                throw new IllegalArgumentException("Trying to set non-nullable field 'send' to null.");
            } else {
                objProxy.realmSet$send((boolean) json.getBoolean("send"));
            }
        }
        // The result is the managed proxy, whether it was found by key or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain Quote, then copies it into the Realm in a
     * single step at the end. Unlike the JSONObject reader it has no update mode, and it can only
     * confirm the primary key after the whole object is read, since keys may come in any order.
     */
    @SuppressWarnings("cast")
    public static Quote createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final Quote obj = new Quote();
        // The plain Quote is filled through the same realmSet$ methods, reached by casting to the
        // proxy interface.
        final fr_brivotra_gestion_Models_QuoteRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_QuoteRealmProxyInterface) obj;
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id_invoice")) {
                // A null primary key is consumed and rejected at once; hasPrimaryKey is set only
                // after a value was actually read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_invoice' to null.");
                } else {
                    objProxy.realmSet$id_invoice((int) reader.nextInt());
                }
                hasPrimaryKey = true;
            } else if (name.equals("company")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$company(null);
                } else {
                    objProxy.realmSet$company((String) reader.nextString());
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
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$create_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    objProxy.realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("id_contact")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // id_contact is required, so a null value is consumed and rejected.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_contact' to null.");
                } else {
                    objProxy.realmSet$id_contact((int) reader.nextInt());
                }
            } else if (name.equals("_contact")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_contact(null);
                } else {
                    // The nested reader consumes the whole nested object, leaving the stream at
                    // the next name of this object.
                    fr.brivotra.gestion.Models.Contact _contactObj = fr_brivotra_gestion_Models_ContactRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_contact(_contactObj);
                }
            } else if (name.equals("_due_dates")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_due_dates(null);
                } else {
                    // A new list is installed first, then each array element is read by the
                    // DueDate stream reader and appended in order through realmGet$_due_dates.
                    objProxy.realmSet$_due_dates(new RealmList<fr.brivotra.gestion.Models.DueDate>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        fr.brivotra.gestion.Models.DueDate item = fr_brivotra_gestion_Models_DueDateRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_due_dates().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("_products")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_products(null);
                } else {
                    // Same array handling as _due_dates, for InvoiceProduct elements.
                    objProxy.realmSet$_products(new RealmList<fr.brivotra.gestion.Models.InvoiceProduct>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        fr.brivotra.gestion.Models.InvoiceProduct item = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_products().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("_invoice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_invoice(null);
                } else {
                    fr.brivotra.gestion.Models.Invoice _invoiceObj = fr_brivotra_gestion_Models_InvoiceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_invoice(_invoiceObj);
                }
            } else if (name.equals("reference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reference(null);
                } else {
                    objProxy.realmSet$reference((String) reader.nextString());
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as create_time: numbers below 0 are read but leave the field
                    // unchanged.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("due_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$due_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as create_time for due_date.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$due_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$due_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("comment_public")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$comment_public(null);
                } else {
                    objProxy.realmSet$comment_public((String) reader.nextString());
                }
            } else if (name.equals("comment_private")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$comment_private(null);
                } else {
                    objProxy.realmSet$comment_private((String) reader.nextString());
                }
            } else if (name.equals("_attachments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_attachments(null);
                } else {
                    // Same array handling as _due_dates, for Attachment elements.
                    objProxy.realmSet$_attachments(new RealmList<fr.brivotra.gestion.Models.Attachment>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        fr.brivotra.gestion.Models.Attachment item = fr_brivotra_gestion_Models_AttachmentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_attachments().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("_stats")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_stats(null);
                } else {
                    fr.brivotra.gestion.Models.InvoiceStats _statsObj = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_stats(_statsObj);
                }
            } else if (name.equals("send")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // send is required, so a null value is consumed and rejected.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'send' to null.");
                } else {
                    objProxy.realmSet$send((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested content
                // included, so extra keys do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject because the key may appear anywhere in the object.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_invoice'.");
        }
        // copyToRealm writes the filled object, with its nested objects and lists, and returns the
        // managed copy that the caller receives.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps a row that OsObjectBuilder has just created. The context is set immediately before
     * construction so realm$injectObjectContext picks up this row, and cleared right after so the
     * next proxy built on this thread does not see it.
     */
    private static fr_brivotra_gestion_Models_QuoteRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Quote.class), false, Collections.<String>emptyList());
        fr_brivotra_gestion_Models_QuoteRealmProxy obj = new fr_brivotra_gestion_Models_QuoteRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for bringing a Quote graph into this Realm. An object already managed by a Realm
     * with the same path is returned as is, and one from another thread is refused. Otherwise the
     * cache is checked, and with update set a row with the same id_invoice is looked up: found
     * means update in place, not found falls back to copy, which still passes the update flag on
     * to nested objects.
     */
    public static Quote copyOrUpdate(Realm realm, QuoteColumnInfo columnInfo, Quote object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects are tied to their thread, so a proxy from another thread's Realm is
            // refused before any of its fields are read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the same file, so the object already lives here and nothing is
            // copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for this one operation, so
        // an object reached twice through links, such as one Invoice linked from two quotes, is
        // brought in once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Quote) cachedRealmObject;
        }

        Quote realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Quote.class);
            long pkColumnKey = columnInfo.id_invoiceIndex;
            // The lookup uses the source object's key; a miss turns the whole call into a plain
            // copy.
            long rowIndex = table.findFirstLong(pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new fr_brivotra_gestion_Models_QuoteRealmProxy();
                    // The existing row's proxy is cached before update runs, so links that lead
                    // back to this quote resolve to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from a Quote that is not yet in this Realm. The key and all scalar columns
     * go through OsObjectBuilder in one createNewObject call, then links and lists are filled one
     * by one through the new proxy's setters, each target resolved from the cache or brought in
     * with its own copyOrUpdate.
     */
    public static Quote copy(Realm realm, QuoteColumnInfo columnInfo, Quote newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit means this same object was already copied earlier in the operation, so its
        // managed copy is returned.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Quote) cachedRealmObject;
        }

        fr_brivotra_gestion_Models_QuoteRealmProxyInterface unmanagedSource = (fr_brivotra_gestion_Models_QuoteRealmProxyInterface) newObject;

        Table table = realm.getTable(Quote.class);
        // The builder collects column values and flags and writes them in one go when
        // createNewObject is called.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.id_invoiceIndex, unmanagedSource.realmGet$id_invoice());
        builder.addString(columnInfo.companyIndex, unmanagedSource.realmGet$company());
        builder.addDate(columnInfo.create_timeIndex, unmanagedSource.realmGet$create_time());
        builder.addString(columnInfo.typeIndex, unmanagedSource.realmGet$type());
        builder.addInteger(columnInfo.id_contactIndex, unmanagedSource.realmGet$id_contact());
        builder.addString(columnInfo.referenceIndex, unmanagedSource.realmGet$reference());
        builder.addDate(columnInfo.dateIndex, unmanagedSource.realmGet$date());
        builder.addDate(columnInfo.due_dateIndex, unmanagedSource.realmGet$due_date());
        builder.addString(columnInfo.comment_publicIndex, unmanagedSource.realmGet$comment_public());
        builder.addString(columnInfo.comment_privateIndex, unmanagedSource.realmGet$comment_private());
        builder.addString(columnInfo.statusIndex, unmanagedSource.realmGet$status());
        builder.addBoolean(columnInfo.sendIndex, unmanagedSource.realmGet$send());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Built with defaults refused, so the proxy's constructor leaves the values the builder
        // just wrote untouched.
        fr_brivotra_gestion_Models_QuoteRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Contact _contactObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) newObject).realmGet$_contact();
        // Links are set even when null, through the managed setter, which needs a managed value;
        // cached targets are reused and others are copied first with the same update flag.
        if (_contactObj == null) {
            realmObjectCopy.realmSet$_contact(null);
        } else {
            Contact cache_contact = (Contact) cache.get(_contactObj);
            if (cache_contact != null) {
                realmObjectCopy.realmSet$_contact(cache_contact);
            } else {
                realmObjectCopy.realmSet$_contact(fr_brivotra_gestion_Models_ContactRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ContactRealmProxy.ContactColumnInfo) realm.getSchema().getColumnInfo(Contact.class), _contactObj, update, cache, flags));
            }
        }

        RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) newObject).realmGet$_due_dates();
        // A null source list leaves the new row's list as created; otherwise it is cleared and
        // filled in source order, resolving each element through the cache before copying it.
        if (_due_datesList != null) {
            RealmList<DueDate> _due_datesRealmList = realmObjectCopy.realmGet$_due_dates();
            _due_datesRealmList.clear();
            for (int i = 0; i < _due_datesList.size(); i++) {
                DueDate _due_datesItem = _due_datesList.get(i);
                DueDate cache__due_dates = (DueDate) cache.get(_due_datesItem);
                if (cache__due_dates != null) {
                    _due_datesRealmList.add(cache__due_dates);
                } else {
                    _due_datesRealmList.add(fr_brivotra_gestion_Models_DueDateRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_DueDateRealmProxy.DueDateColumnInfo) realm.getSchema().getColumnInfo(DueDate.class), _due_datesItem, update, cache, flags));
                }
            }
        }

        RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) newObject).realmGet$_products();
        if (_productsList != null) {
            RealmList<InvoiceProduct> _productsRealmList = realmObjectCopy.realmGet$_products();
            _productsRealmList.clear();
            for (int i = 0; i < _productsList.size(); i++) {
                InvoiceProduct _productsItem = _productsList.get(i);
                InvoiceProduct cache__products = (InvoiceProduct) cache.get(_productsItem);
                if (cache__products != null) {
                    _productsRealmList.add(cache__products);
                } else {
                    _productsRealmList.add(fr_brivotra_gestion_Models_InvoiceProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceProductRealmProxy.InvoiceProductColumnInfo) realm.getSchema().getColumnInfo(InvoiceProduct.class), _productsItem, update, cache, flags));
                }
            }
        }

        // Invoice link resolved like _contact: cache first, then Invoice's copyOrUpdate.
        Invoice _invoiceObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) newObject).realmGet$_invoice();
        if (_invoiceObj == null) {
            realmObjectCopy.realmSet$_invoice(null);
        } else {
            Invoice cache_invoice = (Invoice) cache.get(_invoiceObj);
            if (cache_invoice != null) {
                realmObjectCopy.realmSet$_invoice(cache_invoice);
            } else {
                realmObjectCopy.realmSet$_invoice(fr_brivotra_gestion_Models_InvoiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceRealmProxy.InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class), _invoiceObj, update, cache, flags));
            }
        }

        // Attachment list filled like _due_dates, element by element in source order.
        RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) newObject).realmGet$_attachments();
        if (_attachmentsList != null) {
            RealmList<Attachment> _attachmentsRealmList = realmObjectCopy.realmGet$_attachments();
            _attachmentsRealmList.clear();
            for (int i = 0; i < _attachmentsList.size(); i++) {
                Attachment _attachmentsItem = _attachmentsList.get(i);
                Attachment cache__attachments = (Attachment) cache.get(_attachmentsItem);
                if (cache__attachments != null) {
                    _attachmentsRealmList.add(cache__attachments);
                } else {
                    _attachmentsRealmList.add(fr_brivotra_gestion_Models_AttachmentRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(Attachment.class), _attachmentsItem, update, cache, flags));
                }
            }
        }

        // InvoiceStats link resolved like _contact.
        InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) newObject).realmGet$_stats();
        if (_statsObj == null) {
            realmObjectCopy.realmSet$_stats(null);
        } else {
            InvoiceStats cache_stats = (InvoiceStats) cache.get(_statsObj);
            if (cache_stats != null) {
                realmObjectCopy.realmSet$_stats(cache_stats);
            } else {
                realmObjectCopy.realmSet$_stats(fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.InvoiceStatsColumnInfo) realm.getSchema().getColumnInfo(InvoiceStats.class), _statsObj, update, cache, flags));
            }
        }

        // The managed proxy is returned; the source object is only read from.
        return realmObjectCopy;
    }

    /**
     * Writes a Quote straight into the table through native calls and returns its row index,
     * without building any proxy. A key already present in the table is an error here, while
     * insertOrUpdate reuses the row. Null fields are not written, so the new row keeps its column
     * defaults for them.
     */
    public static long insert(Realm realm, Quote object, Map<RealmModel,Long> cache) {
        // An object already managed by this same Realm file is not written again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Quote.class);
        long tableNativePtr = table.getNativePtr();
        fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo columnInfo = (fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo) realm.getSchema().getColumnInfo(Quote.class);
        long pkColumnKey = columnInfo.id_invoiceIndex;
        long rowIndex = Table.NO_MATCH;
        // The boxed key is also what the duplicate-key exception reports.
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
        }
        if (rowIndex == Table.NO_MATCH) {
            // No match creates a row carrying the key; a match means the key is taken, and
            // throwDuplicatePrimaryKeyException throws, so nothing below runs for this object.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a nested object that links back to this quote finds
        // its row index here instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$company = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        }
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        }
        String realmGet$type = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        // id_contact is a required int, so it is written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.id_contactIndex, rowIndex, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_contact(), false);

        Contact _contactObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_contact();
        if (_contactObj != null) {
            // A linked Contact reuses a row index already in the cache; otherwise it is inserted
            // through Contact's insert and the returned index is linked.
            Long cache_contact = cache.get(_contactObj);
            if (cache_contact == null) {
                cache_contact = fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, _contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache_contact, false);
        }

        RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_due_dates();
        if (_due_datesList != null) {
            // The new row's list column is wrapped and appended to in source order; an element
            // listed twice is inserted once, thanks to the cache, and appended twice with the same
            // row index.
            OsList _due_datesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._due_datesIndex);
            for (DueDate _due_datesItem : _due_datesList) {
                Long cache__due_dates = cache.get(_due_datesItem);
                if (cache__due_dates == null) {
                    cache__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insert(realm, _due_datesItem, cache);
                }
                _due_datesOsList.addRow(cache__due_dates);
            }
        }

        RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_products();
        if (_productsList != null) {
            OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
            for (InvoiceProduct _productsItem : _productsList) {
                Long cache__products = cache.get(_productsItem);
                if (cache__products == null) {
                    cache__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insert(realm, _productsItem, cache);
                }
                _productsOsList.addRow(cache__products);
            }
        }

        Invoice _invoiceObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_invoice();
        // Invoice link handled like _contact: cached index or recursive insert.
        if (_invoiceObj != null) {
            Long cache_invoice = cache.get(_invoiceObj);
            if (cache_invoice == null) {
                cache_invoice = fr_brivotra_gestion_Models_InvoiceRealmProxy.insert(realm, _invoiceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex, cache_invoice, false);
        }
        String realmGet$reference = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$reference();
        if (realmGet$reference != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
        }
        java.util.Date realmGet$date = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }
        java.util.Date realmGet$due_date = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$due_date();
        if (realmGet$due_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date.getTime(), false);
        }
        String realmGet$comment_public = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$comment_public();
        if (realmGet$comment_public != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, realmGet$comment_public, false);
        }
        String realmGet$comment_private = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$comment_private();
        if (realmGet$comment_private != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
        }

        RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_attachments();
        if (_attachmentsList != null) {
            // Attachment list appended like _due_dates.
            OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
            for (Attachment _attachmentsItem : _attachmentsList) {
                Long cache__attachments = cache.get(_attachmentsItem);
                if (cache__attachments == null) {
                    cache__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, _attachmentsItem, cache);
                }
                _attachmentsOsList.addRow(cache__attachments);
            }
        }
        String realmGet$status = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }

        InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_stats();
        // InvoiceStats link handled like _contact.
        if (_statsObj != null) {
            Long cache_stats = cache.get(_statsObj);
            if (cache_stats == null) {
                cache_stats = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insert(realm, _statsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
        }
        // send is a required boolean and is always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sendIndex, rowIndex, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$send(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: table, column info and key column are resolved once for the whole run.
     * Objects already in the cache are skipped, managed objects of this Realm are only recorded in
     * the cache, and every other object follows the same steps as the single-object insert,
     * including the duplicate-key error.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Quote.class);
        long tableNativePtr = table.getNativePtr();
        fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo columnInfo = (fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo) realm.getSchema().getColumnInfo(Quote.class);
        long pkColumnKey = columnInfo.id_invoiceIndex;
        Quote object = null;
        while (objects.hasNext()) {
            object = (Quote) objects.next();
            // Skips objects already written in this call, such as ones reached earlier as links
            // from another quote.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Recording the existing row lets later objects that link to this one reuse its
                // index.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$company = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$company();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
            }
            java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$create_time();
            if (realmGet$create_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
            }
            String realmGet$type = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.id_contactIndex, rowIndex, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_contact(), false);

            Contact _contactObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_contact();
            if (_contactObj != null) {
                Long cache_contact = cache.get(_contactObj);
                if (cache_contact == null) {
                    cache_contact = fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, _contactObj, cache);
                }
                // Same link write as in the single-object insert, done through the Table wrapper
                // instead of the static native call.
                table.setLink(columnInfo._contactIndex, rowIndex, cache_contact, false);
            }

            RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_due_dates();
            if (_due_datesList != null) {
                OsList _due_datesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._due_datesIndex);
                for (DueDate _due_datesItem : _due_datesList) {
                    Long cache__due_dates = cache.get(_due_datesItem);
                    if (cache__due_dates == null) {
                        cache__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insert(realm, _due_datesItem, cache);
                    }
                    _due_datesOsList.addRow(cache__due_dates);
                }
            }

            RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_products();
            if (_productsList != null) {
                OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
                for (InvoiceProduct _productsItem : _productsList) {
                    Long cache__products = cache.get(_productsItem);
                    if (cache__products == null) {
                        cache__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insert(realm, _productsItem, cache);
                    }
                    _productsOsList.addRow(cache__products);
                }
            }

            Invoice _invoiceObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_invoice();
            if (_invoiceObj != null) {
                Long cache_invoice = cache.get(_invoiceObj);
                if (cache_invoice == null) {
                    cache_invoice = fr_brivotra_gestion_Models_InvoiceRealmProxy.insert(realm, _invoiceObj, cache);
                }
                table.setLink(columnInfo._invoiceIndex, rowIndex, cache_invoice, false);
            }
            String realmGet$reference = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$reference();
            if (realmGet$reference != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
            }
            java.util.Date realmGet$date = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
            }
            java.util.Date realmGet$due_date = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$due_date();
            if (realmGet$due_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date.getTime(), false);
            }
            String realmGet$comment_public = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$comment_public();
            if (realmGet$comment_public != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, realmGet$comment_public, false);
            }
            String realmGet$comment_private = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$comment_private();
            if (realmGet$comment_private != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
            }

            RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_attachments();
            if (_attachmentsList != null) {
                OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
                for (Attachment _attachmentsItem : _attachmentsList) {
                    Long cache__attachments = cache.get(_attachmentsItem);
                    if (cache__attachments == null) {
                        cache__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, _attachmentsItem, cache);
                    }
                    _attachmentsOsList.addRow(cache__attachments);
                }
            }
            String realmGet$status = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            }

            InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_stats();
            if (_statsObj != null) {
                Long cache_stats = cache.get(_statsObj);
                if (cache_stats == null) {
                    cache_stats = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insert(realm, _statsObj, cache);
                }
                table.setLink(columnInfo._statsIndex, rowIndex, cache_stats, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.sendIndex, rowIndex, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$send(), false);
        }
    }

    /**
     * Like insert, except that a row with the same key is reused and every column is written,
     * including nulls and empty links, so the row ends up matching the source object instead of
     * keeping old values for its null fields.
     */
    public static long insertOrUpdate(Realm realm, Quote object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Quote.class);
        long tableNativePtr = table.getNativePtr();
        fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo columnInfo = (fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo) realm.getSchema().getColumnInfo(Quote.class);
        long pkColumnKey = columnInfo.id_invoiceIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
        }
        // No duplicate check here: a matching row simply becomes the target.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
        }
        cache.put(object, rowIndex);
        String realmGet$company = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
            // Explicit null write, so an existing row does not keep its previous company when the
            // source has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        } else {
            // Same explicit clearing for each nullable column, down to status.
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        String realmGet$type = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.id_contactIndex, rowIndex, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_contact(), false);

        Contact _contactObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_contact();
        if (_contactObj != null) {
            Long cache_contact = cache.get(_contactObj);
            if (cache_contact == null) {
                cache_contact = fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, _contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache_contact, false);
        } else {
            // Unlinks when the source has no contact, so a link from the row's previous contents
            // does not survive.
            Table.nativeNullifyLink(tableNativePtr, columnInfo._contactIndex, rowIndex);
        }

        // The list column is wrapped before sizes are compared. A null source list clears the
        // stored list, so a quote written with no due dates loses its old ones. With 2 stored and
        // 2 source items, slots 0 and 1 are replaced; with 2 stored and 0 source items the list is
        // just cleared.
        OsList _due_datesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._due_datesIndex);
        RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_due_dates();
        if (_due_datesList != null && _due_datesList.size() == _due_datesOsList.size()) {
            // Replace all items in the list
            int objects = _due_datesList.size();
            for (int i = 0; i < objects; i++) {
                DueDate _due_datesItem = _due_datesList.get(i);
                Long cache__due_dates = cache.get(_due_datesItem);
                if (cache__due_dates == null) {
                    // Nested objects go through their own insertOrUpdate, in the same mode as this
                    // method.
                    cache__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, _due_datesItem, cache);
                }
                _due_datesOsList.setRow(i, cache__due_dates);
            }
        } else {
            // Delete all of the items and recreate them
            _due_datesOsList.removeAll();
            if (_due_datesList != null) {
                for (DueDate _due_datesItem : _due_datesList) {
                    Long cache__due_dates = cache.get(_due_datesItem);
                    if (cache__due_dates == null) {
                        cache__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, _due_datesItem, cache);
                    }
                    _due_datesOsList.addRow(cache__due_dates);
                }
            }
        }

        // Product list follows the same equal-size rewrite or clear-and-refill rule as _due_dates.
        OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
        RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_products();
        if (_productsList != null && _productsList.size() == _productsOsList.size()) {
            // Replace all items in the list
            int objects = _productsList.size();
            for (int i = 0; i < objects; i++) {
                InvoiceProduct _productsItem = _productsList.get(i);
                Long cache__products = cache.get(_productsItem);
                if (cache__products == null) {
                    cache__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                }
                _productsOsList.setRow(i, cache__products);
            }
        } else {
            // Delete all of the items and recreate them
            _productsOsList.removeAll();
            if (_productsList != null) {
                for (InvoiceProduct _productsItem : _productsList) {
                    Long cache__products = cache.get(_productsItem);
                    if (cache__products == null) {
                        cache__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                    }
                    _productsOsList.addRow(cache__products);
                }
            }
        }

        Invoice _invoiceObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_invoice();
        if (_invoiceObj != null) {
            Long cache_invoice = cache.get(_invoiceObj);
            if (cache_invoice == null) {
                cache_invoice = fr_brivotra_gestion_Models_InvoiceRealmProxy.insertOrUpdate(realm, _invoiceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex, cache_invoice, false);
        } else {
            // Clears a leftover Invoice link when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex);
        }
        String realmGet$reference = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$reference();
        if (realmGet$reference != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceIndex, rowIndex, false);
        }
        java.util.Date realmGet$date = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        java.util.Date realmGet$due_date = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$due_date();
        if (realmGet$due_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.due_dateIndex, rowIndex, false);
        }
        String realmGet$comment_public = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$comment_public();
        if (realmGet$comment_public != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, realmGet$comment_public, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, false);
        }
        String realmGet$comment_private = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$comment_private();
        if (realmGet$comment_private != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, false);
        }

        // Attachment list follows the same rule as _due_dates.
        OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
        RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_attachments();
        if (_attachmentsList != null && _attachmentsList.size() == _attachmentsOsList.size()) {
            // Replace all items in the list
            int objects = _attachmentsList.size();
            for (int i = 0; i < objects; i++) {
                Attachment _attachmentsItem = _attachmentsList.get(i);
                Long cache__attachments = cache.get(_attachmentsItem);
                if (cache__attachments == null) {
                    cache__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                }
                _attachmentsOsList.setRow(i, cache__attachments);
            }
        } else {
            // Delete all of the items and recreate them
            _attachmentsOsList.removeAll();
            if (_attachmentsList != null) {
                for (Attachment _attachmentsItem : _attachmentsList) {
                    Long cache__attachments = cache.get(_attachmentsItem);
                    if (cache__attachments == null) {
                        cache__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                    }
                    _attachmentsOsList.addRow(cache__attachments);
                }
            }
        }

        String realmGet$status = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }

        InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_stats();
        if (_statsObj != null) {
            Long cache_stats = cache.get(_statsObj);
            if (cache_stats == null) {
                cache_stats = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insertOrUpdate(realm, _statsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
        } else {
            // Clears a leftover InvoiceStats link when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
        }
        // send is required, so it is always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sendIndex, rowIndex, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$send(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object steps; the list loops count with
     * objectsSize because the name objects already belongs to the iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Quote.class);
        long tableNativePtr = table.getNativePtr();
        fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo columnInfo = (fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo) realm.getSchema().getColumnInfo(Quote.class);
        long pkColumnKey = columnInfo.id_invoiceIndex;
        Quote object = null;
        while (objects.hasNext()) {
            object = (Quote) objects.next();
            // Objects written earlier in this call, for example as links, are not written a second
            // time.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects of this Realm are recorded by their current row index and left
                // unchanged.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
            }
            if (rowIndex == Table.NO_MATCH) {
                // A missing key creates a new row; an existing one is overwritten below without
                // any error.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_invoice());
            }
            cache.put(object, rowIndex);
            String realmGet$company = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$company();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
            }
            java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$create_time();
            if (realmGet$create_time != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
            }
            String realmGet$type = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.id_contactIndex, rowIndex, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$id_contact(), false);

            Contact _contactObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_contact();
            if (_contactObj != null) {
                Long cache_contact = cache.get(_contactObj);
                if (cache_contact == null) {
                    cache_contact = fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, _contactObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache_contact, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo._contactIndex, rowIndex);
            }

            // Same equal-size rewrite or clear-and-refill handling as the single-object
            // insertOrUpdate, repeated for each list.
            OsList _due_datesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._due_datesIndex);
            RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_due_dates();
            if (_due_datesList != null && _due_datesList.size() == _due_datesOsList.size()) {
                // Replace all items in the list
                int objectsSize = _due_datesList.size();
                for (int i = 0; i < objectsSize; i++) {
                    DueDate _due_datesItem = _due_datesList.get(i);
                    Long cache__due_dates = cache.get(_due_datesItem);
                    if (cache__due_dates == null) {
                        cache__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, _due_datesItem, cache);
                    }
                    _due_datesOsList.setRow(i, cache__due_dates);
                }
            } else {
                // Delete all of the items and recreate them
                _due_datesOsList.removeAll();
                if (_due_datesList != null) {
                    for (DueDate _due_datesItem : _due_datesList) {
                        Long cache__due_dates = cache.get(_due_datesItem);
                        if (cache__due_dates == null) {
                            cache__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, _due_datesItem, cache);
                        }
                        _due_datesOsList.addRow(cache__due_dates);
                    }
                }
            }

            OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
            RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_products();
            if (_productsList != null && _productsList.size() == _productsOsList.size()) {
                // Replace all items in the list
                int objectsSize = _productsList.size();
                for (int i = 0; i < objectsSize; i++) {
                    InvoiceProduct _productsItem = _productsList.get(i);
                    Long cache__products = cache.get(_productsItem);
                    if (cache__products == null) {
                        cache__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                    }
                    _productsOsList.setRow(i, cache__products);
                }
            } else {
                // Delete all of the items and recreate them
                _productsOsList.removeAll();
                if (_productsList != null) {
                    for (InvoiceProduct _productsItem : _productsList) {
                        Long cache__products = cache.get(_productsItem);
                        if (cache__products == null) {
                            cache__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                        }
                        _productsOsList.addRow(cache__products);
                    }
                }
            }

            Invoice _invoiceObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_invoice();
            if (_invoiceObj != null) {
                Long cache_invoice = cache.get(_invoiceObj);
                if (cache_invoice == null) {
                    cache_invoice = fr_brivotra_gestion_Models_InvoiceRealmProxy.insertOrUpdate(realm, _invoiceObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex, cache_invoice, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex);
            }
            String realmGet$reference = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$reference();
            if (realmGet$reference != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.referenceIndex, rowIndex, false);
            }
            java.util.Date realmGet$date = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
            }
            java.util.Date realmGet$due_date = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$due_date();
            if (realmGet$due_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.due_dateIndex, rowIndex, false);
            }
            String realmGet$comment_public = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$comment_public();
            if (realmGet$comment_public != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, realmGet$comment_public, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, false);
            }
            String realmGet$comment_private = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$comment_private();
            if (realmGet$comment_private != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, false);
            }

            OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
            RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_attachments();
            if (_attachmentsList != null && _attachmentsList.size() == _attachmentsOsList.size()) {
                // Replace all items in the list
                int objectsSize = _attachmentsList.size();
                for (int i = 0; i < objectsSize; i++) {
                    Attachment _attachmentsItem = _attachmentsList.get(i);
                    Long cache__attachments = cache.get(_attachmentsItem);
                    if (cache__attachments == null) {
                        cache__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                    }
                    _attachmentsOsList.setRow(i, cache__attachments);
                }
            } else {
                // Delete all of the items and recreate them
                _attachmentsOsList.removeAll();
                if (_attachmentsList != null) {
                    for (Attachment _attachmentsItem : _attachmentsList) {
                        Long cache__attachments = cache.get(_attachmentsItem);
                        if (cache__attachments == null) {
                            cache__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                        }
                        _attachmentsOsList.addRow(cache__attachments);
                    }
                }
            }

            String realmGet$status = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
            }

            InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$_stats();
            if (_statsObj != null) {
                Long cache_stats = cache.get(_statsObj);
                if (cache_stats == null) {
                    cache_stats = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insertOrUpdate(realm, _statsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache_stats, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.sendIndex, rowIndex, ((fr_brivotra_gestion_Models_QuoteRealmProxyInterface) object).realmGet$send(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed Quote, following links up to maxDepth levels. Scalars
     * are always copied, single links recurse at currentDepth + 1, and lists are copied only while
     * currentDepth is below maxDepth. With maxDepth 0 the top-level quote gets its scalars, null
     * lists and null links, because the nested calls at depth 1 exceed the limit and return null.
     */
    public static Quote createDetachedCopy(Quote realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null, which is how links
        // beyond the limit end up unset.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Quote unmanagedObject;
        // The cache maps each managed object to its copy and the shallowest depth at which it was
        // filled, so an object reached through several paths yields one shared copy.
        if (cachedObject == null) {
            unmanagedObject = new Quote();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Quote)cachedObject.object;
            }
            unmanagedObject = (Quote)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        fr_brivotra_gestion_Models_QuoteRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_QuoteRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_QuoteRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_QuoteRealmProxyInterface) realmObject;
        // Plain field copies; on the unmanaged Quote these setters write fields, so even the key
        // can be set.
        unmanagedCopy.realmSet$id_invoice(realmSource.realmGet$id_invoice());
        unmanagedCopy.realmSet$company(realmSource.realmGet$company());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$id_contact(realmSource.realmGet$id_contact());

        // Deep copy of _contact
        unmanagedCopy.realmSet$_contact(fr_brivotra_gestion_Models_ContactRealmProxy.createDetachedCopy(realmSource.realmGet$_contact(), currentDepth + 1, maxDepth, cache));

        // Deep copy of _due_dates
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$_due_dates(null);
        } else {
            RealmList<DueDate> managed_due_datesList = realmSource.realmGet$_due_dates();
            RealmList<DueDate> unmanaged_due_datesList = new RealmList<DueDate>();
            unmanagedCopy.realmSet$_due_dates(unmanaged_due_datesList);
            int nextDepth = currentDepth + 1;
            int size = managed_due_datesList.size();
            for (int i = 0; i < size; i++) {
                 // Each element is copied one level deeper; since this branch only runs while
                 // currentDepth is below maxDepth, nextDepth never exceeds the limit and non-null
                 // elements are always copied.
                 DueDate item = fr_brivotra_gestion_Models_DueDateRealmProxy.createDetachedCopy(managed_due_datesList.get(i), nextDepth, maxDepth, cache);
                 unmanaged_due_datesList.add(item);
            }
        }

        // Deep copy of _products
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$_products(null);
        } else {
            RealmList<InvoiceProduct> managed_productsList = realmSource.realmGet$_products();
            RealmList<InvoiceProduct> unmanaged_productsList = new RealmList<InvoiceProduct>();
            unmanagedCopy.realmSet$_products(unmanaged_productsList);
            int nextDepth = currentDepth + 1;
            int size = managed_productsList.size();
            for (int i = 0; i < size; i++) {
                 InvoiceProduct item = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createDetachedCopy(managed_productsList.get(i), nextDepth, maxDepth, cache);
                 unmanaged_productsList.add(item);
            }
        }

        // Deep copy of _invoice
        unmanagedCopy.realmSet$_invoice(fr_brivotra_gestion_Models_InvoiceRealmProxy.createDetachedCopy(realmSource.realmGet$_invoice(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$reference(realmSource.realmGet$reference());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$due_date(realmSource.realmGet$due_date());
        unmanagedCopy.realmSet$comment_public(realmSource.realmGet$comment_public());
        unmanagedCopy.realmSet$comment_private(realmSource.realmGet$comment_private());

        // Deep copy of _attachments
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$_attachments(null);
        } else {
            RealmList<Attachment> managed_attachmentsList = realmSource.realmGet$_attachments();
            RealmList<Attachment> unmanaged_attachmentsList = new RealmList<Attachment>();
            unmanagedCopy.realmSet$_attachments(unmanaged_attachmentsList);
            int nextDepth = currentDepth + 1;
            int size = managed_attachmentsList.size();
            for (int i = 0; i < size; i++) {
                 Attachment item = fr_brivotra_gestion_Models_AttachmentRealmProxy.createDetachedCopy(managed_attachmentsList.get(i), nextDepth, maxDepth, cache);
                 unmanaged_attachmentsList.add(item);
            }
        }
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        // Deep copy of _stats
        unmanagedCopy.realmSet$_stats(fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createDetachedCopy(realmSource.realmGet$_stats(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$send(realmSource.realmGet$send());
        // Returns the new or refilled unmanaged copy, which may also be reached through the cache
        // by other paths in the same call.
        return unmanagedObject;
    }

    /**
     * Rewrites an existing managed row from the source object in one builder pass. Every column is
     * supplied, so nulls in the source clear stored values, and a null list is written as an empty
     * list. Nested links and list items go through copyOrUpdate with update forced to true,
     * whatever the caller of copyOrUpdate asked for.
     */
    static Quote update(Realm realm, QuoteColumnInfo columnInfo, Quote realmObject, Quote newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        fr_brivotra_gestion_Models_QuoteRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_QuoteRealmProxyInterface) realmObject;
        fr_brivotra_gestion_Models_QuoteRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_QuoteRealmProxyInterface) newObject;
        Table table = realm.getTable(Quote.class);
        // Collects every column value and applies them together in updateExistingObject at the
        // end.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.id_invoiceIndex, realmObjectSource.realmGet$id_invoice());
        builder.addString(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.id_contactIndex, realmObjectSource.realmGet$id_contact());

        Contact _contactObj = realmObjectSource.realmGet$_contact();
        if (_contactObj == null) {
            builder.addNull(columnInfo._contactIndex);
        } else {
            // A cached managed target is reused; any other is copied or updated first, and the
            // builder stores the managed object as the link.
            Contact cache_contact = (Contact) cache.get(_contactObj);
            if (cache_contact != null) {
                builder.addObject(columnInfo._contactIndex, cache_contact);
            } else {
                builder.addObject(columnInfo._contactIndex, fr_brivotra_gestion_Models_ContactRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ContactRealmProxy.ContactColumnInfo) realm.getSchema().getColumnInfo(Contact.class), _contactObj, true, cache, flags));
            }
        }

        RealmList<DueDate> _due_datesList = realmObjectSource.realmGet$_due_dates();
        if (_due_datesList != null) {
            // A new list of managed items is assembled and handed to the builder, which replaces
            // the stored list as a whole; a null source list becomes an empty one, clearing the
            // stored list.
            RealmList<DueDate> _due_datesRealmList = new RealmList<DueDate>();
            for (int i = 0; i < _due_datesList.size(); i++) {
                DueDate _due_datesItem = _due_datesList.get(i);
                DueDate cache__due_dates = (DueDate) cache.get(_due_datesItem);
                if (cache__due_dates != null) {
                    _due_datesRealmList.add(cache__due_dates);
                } else {
                    _due_datesRealmList.add(fr_brivotra_gestion_Models_DueDateRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_DueDateRealmProxy.DueDateColumnInfo) realm.getSchema().getColumnInfo(DueDate.class), _due_datesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._due_datesIndex, _due_datesRealmList);
        } else {
            builder.addObjectList(columnInfo._due_datesIndex, new RealmList<DueDate>());
        }

        RealmList<InvoiceProduct> _productsList = realmObjectSource.realmGet$_products();
        if (_productsList != null) {
            RealmList<InvoiceProduct> _productsRealmList = new RealmList<InvoiceProduct>();
            for (int i = 0; i < _productsList.size(); i++) {
                InvoiceProduct _productsItem = _productsList.get(i);
                InvoiceProduct cache__products = (InvoiceProduct) cache.get(_productsItem);
                if (cache__products != null) {
                    _productsRealmList.add(cache__products);
                } else {
                    _productsRealmList.add(fr_brivotra_gestion_Models_InvoiceProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceProductRealmProxy.InvoiceProductColumnInfo) realm.getSchema().getColumnInfo(InvoiceProduct.class), _productsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._productsIndex, _productsRealmList);
        } else {
            builder.addObjectList(columnInfo._productsIndex, new RealmList<InvoiceProduct>());
        }

        Invoice _invoiceObj = realmObjectSource.realmGet$_invoice();
        if (_invoiceObj == null) {
            builder.addNull(columnInfo._invoiceIndex);
        } else {
            Invoice cache_invoice = (Invoice) cache.get(_invoiceObj);
            if (cache_invoice != null) {
                builder.addObject(columnInfo._invoiceIndex, cache_invoice);
            } else {
                builder.addObject(columnInfo._invoiceIndex, fr_brivotra_gestion_Models_InvoiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceRealmProxy.InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class), _invoiceObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.referenceIndex, realmObjectSource.realmGet$reference());
        builder.addDate(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addDate(columnInfo.due_dateIndex, realmObjectSource.realmGet$due_date());
        builder.addString(columnInfo.comment_publicIndex, realmObjectSource.realmGet$comment_public());
        builder.addString(columnInfo.comment_privateIndex, realmObjectSource.realmGet$comment_private());

        RealmList<Attachment> _attachmentsList = realmObjectSource.realmGet$_attachments();
        if (_attachmentsList != null) {
            RealmList<Attachment> _attachmentsRealmList = new RealmList<Attachment>();
            for (int i = 0; i < _attachmentsList.size(); i++) {
                Attachment _attachmentsItem = _attachmentsList.get(i);
                Attachment cache__attachments = (Attachment) cache.get(_attachmentsItem);
                if (cache__attachments != null) {
                    _attachmentsRealmList.add(cache__attachments);
                } else {
                    _attachmentsRealmList.add(fr_brivotra_gestion_Models_AttachmentRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(Attachment.class), _attachmentsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._attachmentsIndex, _attachmentsRealmList);
        } else {
            builder.addObjectList(columnInfo._attachmentsIndex, new RealmList<Attachment>());
        }
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());

        InvoiceStats _statsObj = realmObjectSource.realmGet$_stats();
        if (_statsObj == null) {
            builder.addNull(columnInfo._statsIndex);
        } else {
            InvoiceStats cache_stats = (InvoiceStats) cache.get(_statsObj);
            if (cache_stats != null) {
                builder.addObject(columnInfo._statsIndex, cache_stats);
            } else {
                builder.addObject(columnInfo._statsIndex, fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.InvoiceStatsColumnInfo) realm.getSchema().getColumnInfo(InvoiceStats.class), _statsObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.sendIndex, realmObjectSource.realmGet$send());
        // Applies all collected values to the row at once; realmObject wraps that row, so it now
        // reads the new values.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Debug text. An invalid object, deleted or from a closed Realm, prints as Invalid object;
     * otherwise scalars print their values, links only their type name or null, and lists only
     * their size. A quote with id 7 and no company starts Quote =
     * proxy[{id_invoice:7},{company:null},...
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Quote = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id_invoice:");
        stringBuilder.append(realmGet$id_invoice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(realmGet$company() != null ? realmGet$company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_time:");
        stringBuilder.append(realmGet$create_time() != null ? realmGet$create_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_contact:");
        stringBuilder.append(realmGet$id_contact());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_contact:");
        stringBuilder.append(realmGet$_contact() != null ? "Contact" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_due_dates:");
        stringBuilder.append("RealmList<DueDate>[").append(realmGet$_due_dates().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_products:");
        stringBuilder.append("RealmList<InvoiceProduct>[").append(realmGet$_products().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_invoice:");
        stringBuilder.append(realmGet$_invoice() != null ? "Invoice" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reference:");
        stringBuilder.append(realmGet$reference() != null ? realmGet$reference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{due_date:");
        stringBuilder.append(realmGet$due_date() != null ? realmGet$due_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comment_public:");
        stringBuilder.append(realmGet$comment_public() != null ? realmGet$comment_public() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comment_private:");
        stringBuilder.append(realmGet$comment_private() != null ? realmGet$comment_private() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_attachments:");
        stringBuilder.append("RealmList<Attachment>[").append(realmGet$_attachments().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_stats:");
        stringBuilder.append(realmGet$_stats() != null ? "InvoiceStats" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{send:");
        stringBuilder.append(realmGet$send());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash over the Realm path, table name and row index, the same three things equals compares,
     * so equal proxies hash alike. The row index is folded to 32 bits by XOR of its two halves;
     * for row 5 the fold is 5 and the result is 31 * (31 * (31 * 17 + pathHash) + tableHash) + 5.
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
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, whatever their field values; a plain Quote is never equal to a proxy because their
     * classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        fr_brivotra_gestion_Models_QuoteRealmProxy aQuote = (fr_brivotra_gestion_Models_QuoteRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aQuote.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, a null and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aQuote.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table, since an index alone says nothing
        // without them.
        if (proxyState.getRow$realm().getIndex() != aQuote.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
