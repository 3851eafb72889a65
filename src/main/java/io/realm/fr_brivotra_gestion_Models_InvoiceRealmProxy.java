/*
 * Binds the Invoice model to a Realm table row: the proxy subclass reads and writes each field
 * directly on its row through column indices kept in InvoiceColumnInfo. Objects reach the table by
 * several routes: JSON objects and streams, copyOrUpdate with copy or update for in-memory graphs,
 * and insert or insertOrUpdate for bulk writes by row index; createDetachedCopy turns rows back
 * into unmanaged objects. Every route that builds a proxy first stores realm, row and column info
 * in the thread-local BaseRealm.objectContext, which realm$injectObjectContext reads. Linked
 * objects go through their own proxy classes, sharing an identity cache so shared or cyclic
 * objects are written once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.CreditNote;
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
 * Every instance is managed: accessors never use fields inherited from Invoice, only the row held
 * in proxyState, so a proxy always shows the currently stored values, and each access first calls
 * checkIfValid on its Realm. It implements RealmObjectProxy, which other proxies use to reach its
 * row index, and the Invoice-specific accessor interface through which all static methods here
 * read and write fields on both managed and unmanaged objects.
 */
public class fr_brivotra_gestion_Models_InvoiceRealmProxy extends Invoice
    implements RealmObjectProxy, fr_brivotra_gestion_Models_InvoiceRealmProxyInterface {

    /**
     * Maps each persisted Invoice field to its column index in the open Realm's Invoice table.
     * Indices are resolved by name from the schema rather than fixed in code, and the accessors,
     * copy, update and insert methods all address columns only through these fields, so a field
     * without an entry here has no way to be read or written.
     */
    static final class InvoiceColumnInfo extends ColumnInfo {
        long id_invoiceIndex;
        long companyIndex;
        long create_timeIndex;
        long update_timeIndex;
        long typeIndex;
        long id_contactIndex;
        long _contactIndex;
        long _due_datesIndex;
        long _productsIndex;
        long _credit_notesIndex;
        long referenceIndex;
        long dateIndex;
        long due_dateIndex;
        long payment_modeIndex;
        long comment_publicIndex;
        long comment_privateIndex;
        long _attachmentsIndex;
        long _statsIndex;
        long sendIndex;
        long readIndex;
        long _quoteIndex;
        long recurrenceIndex;
        long recurrence_numberIndex;
        long amountForReconciliationIndex;
        long statusIndex;
        /**
         * Taken from the schema's highest column index and passed, together with the table, to
         * each OsObjectBuilder created in copy and update.
         */
        long maxColumnIndexValue;

        /**
         * super(25) matches the 25 addColumnDetails calls that follow, one per persisted property.
         * Each call takes the Java field name, the internal column name (identical here) and the
         * object schema, and returns the column index kept in the field; getObjectSchemaInfo is
         * asked for "Invoice", the same internal name returned by getSimpleClassName and held in
         * ClassNameHelper.
         */
        InvoiceColumnInfo(OsSchemaInfo schemaInfo) {
            super(25);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Invoice");
            this.id_invoiceIndex = addColumnDetails("id_invoice", "id_invoice", objectSchemaInfo);
            this.companyIndex = addColumnDetails("company", "company", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.update_timeIndex = addColumnDetails("update_time", "update_time", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.id_contactIndex = addColumnDetails("id_contact", "id_contact", objectSchemaInfo);
            this._contactIndex = addColumnDetails("_contact", "_contact", objectSchemaInfo);
            this._due_datesIndex = addColumnDetails("_due_dates", "_due_dates", objectSchemaInfo);
            this._productsIndex = addColumnDetails("_products", "_products", objectSchemaInfo);
            this._credit_notesIndex = addColumnDetails("_credit_notes", "_credit_notes", objectSchemaInfo);
            this.referenceIndex = addColumnDetails("reference", "reference", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.due_dateIndex = addColumnDetails("due_date", "due_date", objectSchemaInfo);
            this.payment_modeIndex = addColumnDetails("payment_mode", "payment_mode", objectSchemaInfo);
            this.comment_publicIndex = addColumnDetails("comment_public", "comment_public", objectSchemaInfo);
            this.comment_privateIndex = addColumnDetails("comment_private", "comment_private", objectSchemaInfo);
            this._attachmentsIndex = addColumnDetails("_attachments", "_attachments", objectSchemaInfo);
            this._statsIndex = addColumnDetails("_stats", "_stats", objectSchemaInfo);
            this.sendIndex = addColumnDetails("send", "send", objectSchemaInfo);
            this.readIndex = addColumnDetails("read", "read", objectSchemaInfo);
            this._quoteIndex = addColumnDetails("_quote", "_quote", objectSchemaInfo);
            this.recurrenceIndex = addColumnDetails("recurrence", "recurrence", objectSchemaInfo);
            this.recurrence_numberIndex = addColumnDetails("recurrence_number", "recurrence_number", objectSchemaInfo);
            this.amountForReconciliationIndex = addColumnDetails("amountForReconciliation", "amountForReconciliation", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the base constructor receives the source and the
         * mutability flag, then copy(src, this) transfers all per-field indices, so the new
         * instance addresses exactly the same columns as the source.
         */
        InvoiceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this info with a chosen mutability without knowing the
         * subclass; the result is always an InvoiceColumnInfo built by the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InvoiceColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to InvoiceColumnInfo, so passing column info of another model
         * throws ClassCastException. All 25 indices and maxColumnIndexValue are copied; an index
         * left out would keep Java's default 0 in dst and silently address the column at index 0
         * instead of its own.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InvoiceColumnInfo src = (InvoiceColumnInfo) rawSrc;
            final InvoiceColumnInfo dst = (InvoiceColumnInfo) rawDst;
            dst.id_invoiceIndex = src.id_invoiceIndex;
            dst.companyIndex = src.companyIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.update_timeIndex = src.update_timeIndex;
            dst.typeIndex = src.typeIndex;
            dst.id_contactIndex = src.id_contactIndex;
            dst._contactIndex = src._contactIndex;
            dst._due_datesIndex = src._due_datesIndex;
            dst._productsIndex = src._productsIndex;
            dst._credit_notesIndex = src._credit_notesIndex;
            dst.referenceIndex = src.referenceIndex;
            dst.dateIndex = src.dateIndex;
            dst.due_dateIndex = src.due_dateIndex;
            dst.payment_modeIndex = src.payment_modeIndex;
            dst.comment_publicIndex = src.comment_publicIndex;
            dst.comment_privateIndex = src.comment_privateIndex;
            dst._attachmentsIndex = src._attachmentsIndex;
            dst._statsIndex = src._statsIndex;
            dst.sendIndex = src.sendIndex;
            dst.readIndex = src.readIndex;
            dst._quoteIndex = src._quoteIndex;
            dst.recurrenceIndex = src.recurrenceIndex;
            dst.recurrence_numberIndex = src.recurrence_numberIndex;
            dst.amountForReconciliationIndex = src.amountForReconciliationIndex;
            dst.statusIndex = src.statusIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Static and built once when the class loads; it describes the table shape this proxy expects
     * and is handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the object context; every accessor takes its
     * column index from here, so it has to be set before any field is touched.
     */
    private InvoiceColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Holds the owning Realm, the row, the
     * under-construction flag, whether default values may be written during construction and which
     * link or list fields to skip then; equals and hashCode also read the path, table and row
     * index from it.
     */
    private ProxyState<Invoice> proxyState;
    /**
     * This field and the three after it cache the RealmList views returned by the list getters.
     * Each is created on the first get and reused afterwards; because it wraps the row's OsList,
     * writes made by the setters, which work on the OsList directly, show up in the cached view
     * without resetting it.
     */
    private RealmList<DueDate> _due_datesRealmList;
    private RealmList<InvoiceProduct> _productsRealmList;
    private RealmList<CreditNote> _credit_notesRealmList;
    private RealmList<Attachment> _attachmentsRealmList;

    /**
     * The body dereferences proxyState, which only realm$injectObjectContext assigns, so
     * construction relies on that method having already run with a context present; every
     * construction site in this class calls objectContext.set just before new. Marking
     * construction finished closes the window in which setters write default values and the
     * primary-key setter returns quietly.
     */
    fr_brivotra_gestion_Models_InvoiceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the default-value flag and the excluded fields out of the
     * thread-local context stored by the creator into a new ProxyState. The early return makes
     * repeated calls harmless: the first context seen wins, and creators clear the context after
     * construction so a stale row is not picked up by a later proxy on the same thread.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so a proxy must be constructed on the same thread that called
        // objectContext.set for it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InvoiceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Invoice>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the integer key column and narrows it to int. A stored value outside int range would
     * wrap, e.g. 2147483648 reads back as -2147483648; values written through this class come from
     * int fields, so they stay within range.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id_invoice() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_invoiceIndex);
    }

    /**
     * The key is fixed when the row is created, by createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey, so calls during construction are ignored rather than written. After
     * construction any call throws RealmException, even one with the current value, but only once
     * checkIfValid has passed.
     */
    @Override
    public void realmSet$id_invoice(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id_invoice' cannot be changed after object was created.");
    }

    /**
     * Reads the optional string column; a null cell comes back as null, which toString then prints
     * as the text null.
     */
    @Override
    public String realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.companyIndex);
    }

    /**
     * Two write paths. While the proxy is under construction the value goes through the Table by
     * column and row index with a trailing true flag, and only if the creator allowed default
     * values; after construction it goes through the Row once checkIfValid passes. Null becomes a
     * null cell on both paths, which the column allows because it is declared optional.
     */
    @Override
    public void realmSet$company(String value) {
        if (proxyState.isUnderConstruction()) {
            // Creators that wrap existing rows (newProxyInstance, the update branch of the JSON
            // import, copyOrUpdate) pass false for default values, so anything assigned while such
            // a proxy is being built never overwrites stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction the null case is a Table-level write addressed by the row's
                // index, since the Row-based validity path is reserved for finished proxies.
                row.getTable().setNull(columnInfo.companyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.companyIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction the validity check comes first, so a closed or unusable Realm fails
        // before any cell changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.companyIndex, value);
        }
    }

    /**
     * Checks isNull before getDate because the date column is optional; an empty cell yields null,
     * any other cell its stored instant as a Date.
     */
    @Override
    public java.util.Date realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        // Without this test an empty cell would be handed to getDate, so the null check keeps
        // optional dates distinguishable from stored ones.
        if (proxyState.getRow$realm().isNull(columnInfo.create_timeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.create_timeIndex);
    }

    /**
     * Same two-path scheme as the company setter, for the optional create_time date column; a null
     * argument clears the cell on either path.
     */
    @Override
    public void realmSet$create_time(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null during construction writes an explicit null cell, so a default of null is
            // recorded rather than skipped.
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
     * Mirror of the create_time getter for update_time; nothing in this class sets either
     * timestamp by itself, they change only when a caller or an import supplies a value.
     */
    @Override
    public java.util.Date realmGet$update_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.update_timeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.update_timeIndex);
    }

    /**
     * Writes update_time; during construction the write is dropped entirely when defaults are not
     * accepted, which is the case for every proxy built over an existing row.
     */
    @Override
    public void realmSet$update_time(java.util.Date value) {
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
        } else {
            proxyState.getRow$realm().setDate(columnInfo.update_timeIndex, value);
        }
    }

    /**
     * Reads the optional type string; no validation of its content happens anywhere in this class,
     * so any text, including an empty one, is stored and returned as is.
     */
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Writes type using the shared construction and after-construction paths; null is accepted on
     * both because the column is optional.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * Required integer column, so there is no null branch; narrowed to int like the key. It is
     * stored independently of the _contact link, and no method here derives one from the other.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id_contact() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_contactIndex);
    }

    /**
     * Only a plain int can arrive here; JSON imports turn a null id_contact into
     * IllegalArgumentException before reaching this setter. During construction the write still
     * depends on the default-value flag.
     */
    @Override
    public void realmSet$id_contact(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.id_contactIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_contactIndex, value);
    }

    /**
     * A null link yields null. Otherwise the linked row index is handed to the Realm's get, with
     * no excluded fields, to obtain a managed Contact; nothing is cached, unlike the list getters,
     * so each call asks the Realm again.
     */
    @Override
    public Contact realmGet$_contact() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._contactIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Contact.class, proxyState.getRow$realm().getLink(columnInfo._contactIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction the write is skipped when defaults are off or when _contact is among the
     * excluded fields, which the JSON import arranges whenever its input carries _contact; an
     * unmanaged Contact is first copied into this Realm so there is a row to point at. After
     * construction no copy is made: the cast to RealmObjectProxy means only objects that are
     * already managed are accepted.
     */
    @Override
    public void realmSet$_contact(Contact value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_contact")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // copyToRealm gives the unmanaged value a row of its own before it is linked; the
                // managed object it returns replaces the argument for the rest of this call.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default clears the link; the Contact row that was linked, if any, is left
                // in place.
                row.nullifyLink(columnInfo._contactIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo._contactIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._contactIndex);
        } else {
            proxyState.checkValidObject(value);
            // The link stores the target's row index taken from its own proxy state, so the target
            // has to live in the same Realm as this invoice.
            proxyState.getRow$realm().setLink(columnInfo._contactIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the cached view when present; otherwise wraps the row's DueDate link list in a
     * RealmList bound to this Realm and keeps it for later calls. The result is never null for a
     * managed invoice, which toString relies on when it calls size directly.
     */
    @Override
    public RealmList<DueDate> realmGet$_due_dates() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_due_datesRealmList != null) {
            return _due_datesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._due_datesIndex);
            _due_datesRealmList = new RealmList<DueDate>(DueDate.class, osList, proxyState.getRealm$realm());
            return _due_datesRealmList;
        }
    }

    /**
     * Replaces the stored DueDate list with the contents of value. During construction the call is
     * dropped when defaults are off or the field is excluded, and an unmanaged list is rebuilt so
     * every unmanaged item is first copied into this Realm; unlike the scalar setters this branch
     * does not return, so construction and later calls share the write that follows.
     */
    @Override
    public void realmSet$_due_dates(RealmList<DueDate> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_due_dates")) {
                return;
            }
            // A managed list is passed through untouched; only an unmanaged one needs its items
            // turned into rows first.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DueDate> original = value;
                value = new RealmList<DueDate>();
                for (DueDate item : original) {
                    // Null entries and items that are already managed are kept unchanged; only
                    // unmanaged ones are copied, e.g. [managedA, newB] becomes [managedA, copy of
                    // newB].
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The common write operates on the row's OsList directly, so the cached RealmList view
        // reflects the result without being rebuilt.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo._due_datesIndex);
        // Equal sizes overwrite slot by slot, e.g. stored [a, b, c] and new [c, a, d] give three
        // setRow calls and no resizing. Otherwise the list is cleared and refilled: stored 3 and
        // new 2 gives removeAll then two addRow calls, and a null value leaves the list empty.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DueDate linkedObject = value.get(i);
                // Every element must be a managed object of this Realm: the cast to
                // RealmObjectProxy and the row lookup that follow cannot succeed for a null or
                // unmanaged item, so such an element ends in an exception.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll runs before the null test, so passing null empties the stored list rather
            // than leaving it unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DueDate linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Items are appended in the order of value, so list order after the call matches
                // the argument exactly.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same caching scheme as the _due_dates getter, applied to the InvoiceProduct link list.
     */
    @Override
    public RealmList<InvoiceProduct> realmGet$_products() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_productsRealmList != null) {
            return _productsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._productsIndex);
            _productsRealmList = new RealmList<InvoiceProduct>(InvoiceProduct.class, osList, proxyState.getRealm$realm());
            return _productsRealmList;
        }
    }

    /**
     * Same construction-time copy and size-based write as the _due_dates setter, applied to
     * InvoiceProduct items; duplicates in value are stored as repeated entries pointing at one
     * row, e.g. [p, p] keeps two entries for a single product.
     */
    @Override
    public void realmSet$_products(RealmList<InvoiceProduct> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_products")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<InvoiceProduct> original = value;
                value = new RealmList<InvoiceProduct>();
                for (InvoiceProduct item : original) {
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
        // Same-length replacement keeps the list size untouched and rewrites each position; a
        // shorter or longer input, e.g. 5 stored and 6 new, clears the list and appends all six.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                InvoiceProduct linkedObject = value.get(i);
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
                InvoiceProduct linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Caches the CreditNote list view on first use, like the other list getters, and never returns
     * null for a managed invoice.
     */
    @Override
    public RealmList<CreditNote> realmGet$_credit_notes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_credit_notesRealmList != null) {
            return _credit_notesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._credit_notesIndex);
            _credit_notesRealmList = new RealmList<CreditNote>(CreditNote.class, osList, proxyState.getRealm$realm());
            return _credit_notesRealmList;
        }
    }

    /**
     * CreditNote variant of the list setter; a null or different-length input clears the stored
     * list first, while an equal-length one is rewritten in place position by position.
     */
    @Override
    public void realmSet$_credit_notes(RealmList<CreditNote> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_credit_notes")) {
                return;
            }
            // Only unmanaged credit notes get copied during construction; already managed ones
            // keep their existing rows.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CreditNote> original = value;
                value = new RealmList<CreditNote>();
                for (CreditNote item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo._credit_notesIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CreditNote linkedObject = value.get(i);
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
                CreditNote linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Optional string column read directly; an empty cell comes back as null.
     */
    @Override
    public String realmGet$reference() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.referenceIndex);
    }

    /**
     * Writes reference through the shared two-path scheme; null clears it, and no uniqueness is
     * enforced here.
     */
    @Override
    public void realmSet$reference(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * Like the other date getters, isNull is consulted first so an empty cell maps to null instead
     * of a date.
     */
    @Override
    public java.util.Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    /**
     * Writes the optional date column; during construction with defaults allowed the write goes
     * through the Table, otherwise through the Row after the validity check.
     */
    @Override
    public void realmSet$date(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
            proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
        }
    }

    /**
     * Reads the optional due_date column; it is separate from the DueDate objects in the
     * _due_dates list, and nothing here keeps the two consistent.
     */
    @Override
    public java.util.Date realmGet$due_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.due_dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.due_dateIndex);
    }

    /**
     * Writes due_date with the same rules as the other optional dates: null clears the cell, and
     * construction-time writes need defaults to be accepted.
     */
    @Override
    public void realmSet$due_date(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
            proxyState.getRow$realm().setDate(columnInfo.due_dateIndex, value);
        }
    }

    /**
     * Reads the optional payment_mode string exactly as stored; no set of allowed values is
     * checked here.
     */
    @Override
    public String realmGet$payment_mode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.payment_modeIndex);
    }

    /**
     * Writes payment_mode through the two-path scheme; null is stored as an empty cell.
     */
    @Override
    public void realmSet$payment_mode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payment_modeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.payment_modeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payment_modeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.payment_modeIndex, value);
        }
    }

    /**
     * Reads the optional comment_public string as stored.
     */
    @Override
    public String realmGet$comment_public() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.comment_publicIndex);
    }

    /**
     * Writes comment_public; during construction the value is written only when the creator
     * accepts default values.
     */
    @Override
    public void realmSet$comment_public(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * Reads the optional comment_private string; this class treats it exactly like comment_public.
     */
    @Override
    public String realmGet$comment_private() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.comment_privateIndex);
    }

    /**
     * Writes comment_private with the shared scheme; null clears the cell on both paths.
     */
    @Override
    public void realmSet$comment_private(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * Lazily wraps the Attachment link list and reuses that wrapper, like the other list getters.
     */
    @Override
    public RealmList<Attachment> realmGet$_attachments() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_attachmentsRealmList != null) {
            return _attachmentsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._attachmentsIndex);
            _attachmentsRealmList = new RealmList<Attachment>(Attachment.class, osList, proxyState.getRealm$realm());
            return _attachmentsRealmList;
        }
    }

    /**
     * Attachment variant of the list setter: construction-time copying of unmanaged items, then
     * in-place rewrite for equal sizes or clear-and-append otherwise.
     */
    @Override
    public void realmSet$_attachments(RealmList<Attachment> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_attachments")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Attachment> original = value;
                value = new RealmList<Attachment>();
                for (Attachment item : original) {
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
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Attachment linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A different size, including an empty input against a filled list, clears all stored
            // attachment links before appending.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Attachment linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns null for a null link; otherwise asks the Realm for the InvoiceStats object at the
     * linked row, without caching it.
     */
    @Override
    public InvoiceStats realmGet$_stats() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._statsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(InvoiceStats.class, proxyState.getRow$realm().getLink(columnInfo._statsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as the _contact setter for the InvoiceStats link: construction-time writes honour
     * the default flag and the _stats exclusion and copy unmanaged values in, later writes accept
     * only managed objects.
     */
    @Override
    public void realmSet$_stats(InvoiceStats value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_stats")) {
                return;
            }
            // An unmanaged InvoiceStats is copied into the Realm here so the link has a target
            // row.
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
            // After construction the link is set to the target's row index; the object passed in
            // is not copied.
            proxyState.getRow$realm().setLink(columnInfo._statsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Required boolean column read directly; there is no null state to handle.
     */
    @Override
    public boolean realmGet$send() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.sendIndex);
    }

    /**
     * Writes send; there is no null branch because the column is required and the parameter is a
     * primitive.
     */
    @Override
    public void realmSet$send(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.sendIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.sendIndex, value);
    }

    /**
     * Required boolean column read directly, like send.
     */
    @Override
    public boolean realmGet$read() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.readIndex);
    }

    /**
     * Writes read with the same construction rule as send: nothing is written while building a
     * proxy that refuses defaults.
     */
    @Override
    public void realmSet$read(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.readIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.readIndex, value);
    }

    /**
     * Returns null for a null link, otherwise the Quote at the linked row obtained from the Realm
     * on each call.
     */
    @Override
    public Quote realmGet$_quote() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._quoteIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Quote.class, proxyState.getRow$realm().getLink(columnInfo._quoteIndex), false, Collections.<String>emptyList());
    }

    /**
     * Quote link setter with the same construction-time exclusion and copy rules as the other
     * single links.
     */
    @Override
    public void realmSet$_quote(Quote value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("_quote")) {
                return;
            }
            // An unmanaged Quote gets its own row before being linked, only during construction.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._quoteIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo._quoteIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._quoteIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo._quoteIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Required integer column narrowed to int; no range or meaning is checked here.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$recurrence() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.recurrenceIndex);
    }

    /**
     * Writes recurrence; primitive input means no null path, and during construction the default
     * flag decides whether anything is written.
     */
    @Override
    public void realmSet$recurrence(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.recurrenceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.recurrenceIndex, value);
    }

    /**
     * Required integer column narrowed to int, read the same way as recurrence.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$recurrence_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.recurrence_numberIndex);
    }

    /**
     * Writes recurrence_number; it is stored independently of recurrence, with no relation
     * enforced here.
     */
    @Override
    public void realmSet$recurrence_number(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.recurrence_numberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.recurrence_numberIndex, value);
    }

    /**
     * Stored as a double column with no rounding, so amounts carry ordinary binary floating-point
     * error, e.g. 0.1 + 0.2 is stored as 0.30000000000000004.
     */
    @Override
    public double realmGet$amountForReconciliation() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.amountForReconciliationIndex);
    }

    /**
     * Writes the double column; during construction the value goes through the Table only when
     * defaults are accepted.
     */
    @Override
    public void realmSet$amountForReconciliation(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.amountForReconciliationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.amountForReconciliationIndex, value);
    }

    /**
     * Reads the optional status string as stored; no allowed values are checked here.
     */
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Writes status with the shared two-path scheme; null clears the cell.
     */
    @Override
    public void realmSet$status(String value) {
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

    /**
     * Describes the table this proxy expects, property by property, in the same order as the
     * column info constructor registers them. Strings and dates are declared optional, which is
     * why their setters accept null, while int, boolean and double properties are declared
     * required, matching the JSON import rejecting nulls for them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 25 is the number of persisted properties added below; the trailing zero is a second
        // count the builder takes, which this model leaves at zero.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Invoice", 25, 0);
        // id_invoice is the only property with all three flags set, and it is the column that the
        // JSON, copy and insert paths search by key.
        builder.addPersistedProperty("id_invoice", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("update_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        // Required like every primitive-backed property here, so JSON nulls for it throw instead
        // of being stored.
        builder.addPersistedProperty("id_contact", RealmFieldType.INTEGER, false, false, true);
        // Link properties name their target by internal class name; OBJECT is a single link and
        // LIST an ordered list of links.
        builder.addPersistedLinkProperty("_contact", RealmFieldType.OBJECT, "Contact");
        builder.addPersistedLinkProperty("_due_dates", RealmFieldType.LIST, "DueDate");
        builder.addPersistedLinkProperty("_products", RealmFieldType.LIST, "InvoiceProduct");
        builder.addPersistedLinkProperty("_credit_notes", RealmFieldType.LIST, "CreditNote");
        builder.addPersistedProperty("reference", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("due_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("payment_mode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("comment_public", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("comment_private", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("_attachments", RealmFieldType.LIST, "Attachment");
        builder.addPersistedLinkProperty("_stats", RealmFieldType.OBJECT, "InvoiceStats");
        builder.addPersistedProperty("send", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("read", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("_quote", RealmFieldType.OBJECT, "Quote");
        builder.addPersistedProperty("recurrence", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("recurrence_number", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("amountForReconciliation", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema description built at class load; the same instance is handed to every
     * caller.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info for the given schema, resolving every index by name.
     */
    public static InvoiceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InvoiceColumnInfo(schemaInfo);
    }

    /**
     * Internal table name, the same string used for the schema and column lookups above.
     */
    public static String getSimpleClassName() {
        return "Invoice";
    }

    /**
     * Exposes the internal class name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Invoice";
    }

    /**
     * Turns one JSONObject into a managed Invoice. With update true it first looks for an existing
     * row with the JSON's id_invoice and, if found, writes onto that row; otherwise it creates a
     * new row keyed by id_invoice, which is then mandatory. Only keys present in the JSON are
     * written, present nulls clear optional fields and throw for required ones, and nested objects
     * and list items go through the matching proxies' JSON methods with the same update flag.
     */
    public static Invoice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 7: one slot for each link or list field that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(7);
        fr_brivotra_gestion_Models_InvoiceRealmProxy obj = null;
        // Only with update true is an existing row reused; with false a new row is always
        // requested, keyed by the JSON's id_invoice.
        if (update) {
            Table table = realm.getTable(Invoice.class);
            InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class);
            long pkColumnIndex = columnInfo.id_invoiceIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for a missing key, so a missing or null id_invoice
            // skips the lookup, leaves rowIndex at NO_MATCH and falls through to creation, where a
            // missing key then throws.
            if (!json.isNull("id_invoice")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id_invoice"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Existing row: default values are refused and nothing is excluded, so
                    // building the proxy leaves every stored cell as it was; the finally clears
                    // the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Invoice.class), false, Collections.<String> emptyList());
                    obj = new io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // New row: each link or list key present in the input is excluded, so the
        // construction-time setters leave those fields alone and the JSON values written below are
        // the only ones applied to them.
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
            if (json.has("_credit_notes")) {
                excludeFields.add("_credit_notes");
            }
            if (json.has("_attachments")) {
                excludeFields.add("_attachments");
            }
            if (json.has("_stats")) {
                excludeFields.add("_stats");
            }
            if (json.has("_quote")) {
                excludeFields.add("_quote");
            }
            // has separates a missing key, which throws, from an explicit null, which is passed on
            // as a null key to createObjectInternal.
            if (json.has("id_invoice")) {
                if (json.isNull("id_invoice")) {
                    obj = (io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy) realm.createObjectInternal(Invoice.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy) realm.createObjectInternal(Invoice.class, json.getInt("id_invoice"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_invoice'.");
            }
        }

        // From here on every write goes through the proxy's after-construction setter path, with a
        // validity check per field.
        final fr_brivotra_gestion_Models_InvoiceRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) obj;

        // Each field is written only when its key is present, so on an existing row absent keys
        // keep their stored values, while a present null clears an optional field.
        if (json.has("company")) {
            if (json.isNull("company")) {
                objProxy.realmSet$company(null);
            } else {
                objProxy.realmSet$company((String) json.getString("company"));
            }
        }
        // A date may be a string, parsed by JsonUtils.stringToDate, or a number taken as
        // milliseconds since the epoch, e.g. 1500 is one and a half seconds after it.
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                objProxy.realmSet$create_time(null);
            } else {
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
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        // Required fields reject an explicit null with IllegalArgumentException; fields already
        // written before the throw are not undone by this method.
        if (json.has("id_contact")) {
            if (json.isNull("id_contact")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_contact' to null.");
            } else {
                objProxy.realmSet$id_contact((int) json.getInt("id_contact"));
            }
        }
        // The nested object is created or updated through the Contact proxy with the same update
        // flag, then linked; an explicit null clears the link.
        if (json.has("_contact")) {
            if (json.isNull("_contact")) {
                objProxy.realmSet$_contact(null);
            } else {
                Contact _contactObj = fr_brivotra_gestion_Models_ContactRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_contact"), update);
                objProxy.realmSet$_contact(_contactObj);
            }
        }
        // A present array replaces the list wholesale: it is cleared, then each element is
        // imported through the DueDate proxy and appended, e.g. 4 stored and 2 in the JSON leaves
        // 2. A null array reaches the setter, which empties the list.
        if (json.has("_due_dates")) {
            if (json.isNull("_due_dates")) {
                objProxy.realmSet$_due_dates(null);
            } else {
                objProxy.realmGet$_due_dates().clear();
                JSONArray array = json.getJSONArray("_due_dates");
                for (int i = 0; i < array.length(); i++) {
                    DueDate item = fr_brivotra_gestion_Models_DueDateRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_due_dates().add(item);
                }
            }
        }
        // Products follow the same clear-and-append rule; an empty array leaves the list empty.
        if (json.has("_products")) {
            if (json.isNull("_products")) {
                objProxy.realmSet$_products(null);
            } else {
                objProxy.realmGet$_products().clear();
                JSONArray array = json.getJSONArray("_products");
                for (int i = 0; i < array.length(); i++) {
                    InvoiceProduct item = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_products().add(item);
                }
            }
        }
        // Credit notes are cleared, then refilled in JSON order, each item imported with the same
        // update flag.
        if (json.has("_credit_notes")) {
            if (json.isNull("_credit_notes")) {
                objProxy.realmSet$_credit_notes(null);
            } else {
                objProxy.realmGet$_credit_notes().clear();
                JSONArray array = json.getJSONArray("_credit_notes");
                for (int i = 0; i < array.length(); i++) {
                    CreditNote item = fr_brivotra_gestion_Models_CreditNoteRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_credit_notes().add(item);
                }
            }
        }
        if (json.has("reference")) {
            if (json.isNull("reference")) {
                objProxy.realmSet$reference(null);
            } else {
                objProxy.realmSet$reference((String) json.getString("reference"));
            }
        }
        // Same string-or-number handling as create_time.
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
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
                Object timestamp = json.get("due_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$due_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$due_date(new Date(json.getLong("due_date")));
                }
            }
        }
        if (json.has("payment_mode")) {
            if (json.isNull("payment_mode")) {
                objProxy.realmSet$payment_mode(null);
            } else {
                objProxy.realmSet$payment_mode((String) json.getString("payment_mode"));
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
        // Attachments are replaced like the other lists: cleared, then refilled in array order.
        if (json.has("_attachments")) {
            if (json.isNull("_attachments")) {
                objProxy.realmSet$_attachments(null);
            } else {
                objProxy.realmGet$_attachments().clear();
                JSONArray array = json.getJSONArray("_attachments");
                for (int i = 0; i < array.length(); i++) {
                    Attachment item = fr_brivotra_gestion_Models_AttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_attachments().add(item);
                }
            }
        }
        // The nested statistics object is imported through its own proxy before the link is set;
        // null clears the link.
        if (json.has("_stats")) {
            if (json.isNull("_stats")) {
                objProxy.realmSet$_stats(null);
            } else {
                InvoiceStats _statsObj = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_stats"), update);
                objProxy.realmSet$_stats(_statsObj);
            }
        }
        // Booleans are required, so null throws; getBoolean also accepts the strings true and
        // false.
        if (json.has("send")) {
            if (json.isNull("send")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'send' to null.");
            } else {
                objProxy.realmSet$send((boolean) json.getBoolean("send"));
            }
        }
        if (json.has("read")) {
            if (json.isNull("read")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'read' to null.");
            } else {
                objProxy.realmSet$read((boolean) json.getBoolean("read"));
            }
        }
        if (json.has("_quote")) {
            if (json.isNull("_quote")) {
                objProxy.realmSet$_quote(null);
            } else {
                Quote _quoteObj = fr_brivotra_gestion_Models_QuoteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_quote"), update);
                objProxy.realmSet$_quote(_quoteObj);
            }
        }
        // Required int: null throws, otherwise the JSON number is read with getInt.
        if (json.has("recurrence")) {
            if (json.isNull("recurrence")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recurrence' to null.");
            } else {
                objProxy.realmSet$recurrence((int) json.getInt("recurrence"));
            }
        }
        if (json.has("recurrence_number")) {
            if (json.isNull("recurrence_number")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recurrence_number' to null.");
            } else {
                objProxy.realmSet$recurrence_number((int) json.getInt("recurrence_number"));
            }
        }
        // getDouble also accepts integral JSON numbers, e.g. 12 is stored as 12.0.
        if (json.has("amountForReconciliation")) {
            if (json.isNull("amountForReconciliation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amountForReconciliation' to null.");
            } else {
                objProxy.realmSet$amountForReconciliation((double) json.getDouble("amountForReconciliation"));
            }
        }
        // Optional string: null clears it, any other value is stored via getString.
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        // Returns the proxy, whether it wraps an updated existing row or a newly created one.
        return obj;
    }

    /**
     * Streaming variant: reads the object into an unmanaged Invoice and only at the end copies the
     * whole graph into the Realm with copyToRealm, so it never updates existing rows. Unknown
     * names are skipped, and id_invoice must appear, which can only be checked after the whole
     * object is consumed.
     */
    @SuppressWarnings("cast")
    public static Invoice createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Starts from a new unmanaged Invoice; any key the stream omits keeps the value the model
        // gives it.
        Invoice obj = new Invoice();
        final fr_brivotra_gestion_Models_InvoiceRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) obj;
        reader.beginObject();
        // Records whether the key appeared, since its absence is only known once the object ends.
        boolean hasId_invoice = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id_invoice")) {
                // A null key is rejected at once; skipValue first consumes the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_invoice' to null.");
                } else {
                    objProxy.realmSet$id_invoice((int) reader.nextInt());
                    hasId_invoice = true;
                }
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
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_contact' to null.");
                } else {
                    objProxy.realmSet$id_contact((int) reader.nextInt());
                }
            } else if (name.equals("_contact")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_contact(null);
                } else {
                    // The nested object is read from the same reader by the Contact proxy, which
                    // consumes it completely before this loop continues.
                    Contact _contactObj = fr_brivotra_gestion_Models_ContactRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_contact(_contactObj);
                }
            } else if (name.equals("_due_dates")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_due_dates(null);
                } else {
                    // Installs a fresh unmanaged list, then appends each array element as the
                    // DueDate proxy reads it; an empty array leaves the empty list in place.
                    objProxy.realmSet$_due_dates(new RealmList<DueDate>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DueDate item = fr_brivotra_gestion_Models_DueDateRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_due_dates().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("_products")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_products(null);
                } else {
                    // Same pattern as _due_dates: a new list, then one item per array element in
                    // stream order.
                    objProxy.realmSet$_products(new RealmList<InvoiceProduct>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        InvoiceProduct item = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_products().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("_credit_notes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_credit_notes(null);
                } else {
                    objProxy.realmSet$_credit_notes(new RealmList<CreditNote>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CreditNote item = fr_brivotra_gestion_Models_CreditNoteRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_credit_notes().add(item);
                    }
                    reader.endArray();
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
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$due_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$due_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("payment_mode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$payment_mode(null);
                } else {
                    objProxy.realmSet$payment_mode((String) reader.nextString());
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
                    objProxy.realmSet$_attachments(new RealmList<Attachment>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Attachment item = fr_brivotra_gestion_Models_AttachmentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_attachments().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("_stats")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_stats(null);
                } else {
                    // The stats object is read inline from the stream by its proxy and then
                    // linked.
                    InvoiceStats _statsObj = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_stats(_statsObj);
                }
            } else if (name.equals("send")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'send' to null.");
                } else {
                    objProxy.realmSet$send((boolean) reader.nextBoolean());
                }
            } else if (name.equals("read")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'read' to null.");
                } else {
                    objProxy.realmSet$read((boolean) reader.nextBoolean());
                }
            } else if (name.equals("_quote")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_quote(null);
                } else {
                    Quote _quoteObj = fr_brivotra_gestion_Models_QuoteRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_quote(_quoteObj);
                }
            } else if (name.equals("recurrence")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'recurrence' to null.");
                } else {
                    objProxy.realmSet$recurrence((int) reader.nextInt());
                }
            } else if (name.equals("recurrence_number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'recurrence_number' to null.");
                } else {
                    objProxy.realmSet$recurrence_number((int) reader.nextInt());
                }
            } else if (name.equals("amountForReconciliation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'amountForReconciliation' to null.");
                } else {
                    // nextDouble accepts integral numbers too, so 12 is stored as 12.0.
                    objProxy.realmSet$amountForReconciliation((double) reader.nextDouble());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status((String) reader.nextString());
                }
            } else {
                // Names not matching a persisted field are skipped with their whole value, so
                // extra keys do not fail the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing key fails only once the entire object has been
        // read; nothing has been written to the Realm by then.
        if (!hasId_invoice) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_invoice'.");
        }
        // The complete unmanaged graph is copied in one call, including nested objects and lists.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps a freshly created row in a proxy; copy calls it right after the builder creates the
     * row, so only the builder's values end up there. The context is cleared straight after
     * construction so no later proxy on this thread reuses this row.
     */
    private static fr_brivotra_gestion_Models_InvoiceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Invoice.class), false, Collections.<String>emptyList());
        io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy obj = new io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Invoice for object. Objects already managed by this Realm file come back
     * unchanged; otherwise, with update true and a row carrying the same id_invoice, that row is
     * overwritten by update, and in all other cases copy creates a new row. The cache, shared
     * across the whole object graph, returns the managed counterpart of any object already handled
     * in this walk.
     */
    public static Invoice copyOrUpdate(Realm realm, InvoiceColumnInfo columnInfo, Invoice object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread is rejected before anything is read from
                // it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same Realm file: the object is already stored here and is returned unchanged; a
                // managed object from a different file on the same thread is copied by value like
                // an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts; a hit means this object was
        // handled earlier in the same walk.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Invoice) cachedRealmObject;
        } else {
            Invoice realmObject = null;
            // canUpdate starts as the caller's choice and drops to false when no row carries the
            // source's key, so update mode creates missing objects instead of failing.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Invoice.class);
                long pkColumnIndex = columnInfo.id_invoiceIndex;
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) object).realmGet$id_invoice();
                if (primaryKeyValue != null) {
                    rowIndex = table.findFirstLong(pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) object).realmGet$id_invoice());
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The proxy over the found row is cached before update runs, so cycles
                        // back to this invoice resolve to it rather than looping.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Found row: overwrite it field by field; otherwise create a new row, keyed by the
            // source's id_invoice.
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from newObject: scalar columns go in through OsObjectBuilder, then the
     * resulting proxy is cached and links and lists are set through its setters, each target
     * resolved from the cache or passed to its own proxy's copyOrUpdate with the same update flag.
     * A cache hit returns the earlier copy without writing anything.
     */
    public static Invoice copy(Realm realm, InvoiceColumnInfo columnInfo, Invoice newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Invoice) cachedRealmObject;
        } else {
            fr_brivotra_gestion_Models_InvoiceRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) newObject;
            Table table = realm.getTable(Invoice.class);
            // Collects the scalar columns; the import flags are handed to the builder unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.id_invoiceIndex, realmObjectSource.realmGet$id_invoice());
            builder.addString(columnInfo.companyIndex, realmObjectSource.realmGet$company());
            builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
            builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
            builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
            builder.addInteger(columnInfo.id_contactIndex, realmObjectSource.realmGet$id_contact());
            builder.addString(columnInfo.referenceIndex, realmObjectSource.realmGet$reference());
            builder.addDate(columnInfo.dateIndex, realmObjectSource.realmGet$date());
            builder.addDate(columnInfo.due_dateIndex, realmObjectSource.realmGet$due_date());
            builder.addString(columnInfo.payment_modeIndex, realmObjectSource.realmGet$payment_mode());
            builder.addString(columnInfo.comment_publicIndex, realmObjectSource.realmGet$comment_public());
            builder.addString(columnInfo.comment_privateIndex, realmObjectSource.realmGet$comment_private());
            builder.addBoolean(columnInfo.sendIndex, realmObjectSource.realmGet$send());
            builder.addBoolean(columnInfo.readIndex, realmObjectSource.realmGet$read());
            builder.addInteger(columnInfo.recurrenceIndex, realmObjectSource.realmGet$recurrence());
            builder.addInteger(columnInfo.recurrence_numberIndex, realmObjectSource.realmGet$recurrence_number());
            builder.addDouble(columnInfo.amountForReconciliationIndex, realmObjectSource.realmGet$amountForReconciliation());
            builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // From here on realmObjectCopy's setters run in their after-construction path, so
            // every link target has to be managed, which the cache lookups and copyOrUpdate calls
            // below provide.
            io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            Contact _contactObj = realmObjectSource.realmGet$_contact();
            // A null link is stored as null; a source object already copied in this walk is
            // reused, otherwise the Contact proxy copies or updates it.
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

            RealmList<DueDate> _due_datesList = realmObjectSource.realmGet$_due_dates();
            // The new row's list is cleared and refilled so it holds exactly the source's items in
            // order, each resolved through the cache or copied, e.g. a DueDate shared by two
            // invoices in one call is stored once and linked twice.
            if (_due_datesList != null) {
                RealmList<DueDate> _due_datesRealmList = realmObjectCopy.realmGet$_due_dates();
                _due_datesRealmList.clear();
                for (int i = 0; i < _due_datesList.size(); i++) {
                    DueDate _due_datesItem = _due_datesList.get(i);
                    DueDate cache_due_dates = (DueDate) cache.get(_due_datesItem);
                    if (cache_due_dates != null) {
                        _due_datesRealmList.add(cache_due_dates);
                    } else {
                        _due_datesRealmList.add(fr_brivotra_gestion_Models_DueDateRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_DueDateRealmProxy.DueDateColumnInfo) realm.getSchema().getColumnInfo(DueDate.class), _due_datesItem, update, cache, flags));
                    }
                }
            }

            RealmList<InvoiceProduct> _productsList = realmObjectSource.realmGet$_products();
            // Products are copied in source order with the same cache-or-copy rule.
            if (_productsList != null) {
                RealmList<InvoiceProduct> _productsRealmList = realmObjectCopy.realmGet$_products();
                _productsRealmList.clear();
                for (int i = 0; i < _productsList.size(); i++) {
                    InvoiceProduct _productsItem = _productsList.get(i);
                    InvoiceProduct cache_products = (InvoiceProduct) cache.get(_productsItem);
                    if (cache_products != null) {
                        _productsRealmList.add(cache_products);
                    } else {
                        _productsRealmList.add(fr_brivotra_gestion_Models_InvoiceProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceProductRealmProxy.InvoiceProductColumnInfo) realm.getSchema().getColumnInfo(InvoiceProduct.class), _productsItem, update, cache, flags));
                    }
                }
            }

            RealmList<CreditNote> _credit_notesList = realmObjectSource.realmGet$_credit_notes();
            // Credit notes are copied in source order with the same cache-or-copy rule.
            if (_credit_notesList != null) {
                RealmList<CreditNote> _credit_notesRealmList = realmObjectCopy.realmGet$_credit_notes();
                _credit_notesRealmList.clear();
                for (int i = 0; i < _credit_notesList.size(); i++) {
                    CreditNote _credit_notesItem = _credit_notesList.get(i);
                    CreditNote cache_credit_notes = (CreditNote) cache.get(_credit_notesItem);
                    if (cache_credit_notes != null) {
                        _credit_notesRealmList.add(cache_credit_notes);
                    } else {
                        _credit_notesRealmList.add(fr_brivotra_gestion_Models_CreditNoteRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CreditNoteRealmProxy.CreditNoteColumnInfo) realm.getSchema().getColumnInfo(CreditNote.class), _credit_notesItem, update, cache, flags));
                    }
                }
            }

            RealmList<Attachment> _attachmentsList = realmObjectSource.realmGet$_attachments();
            // Attachments are copied in source order with the same cache-or-copy rule.
            if (_attachmentsList != null) {
                RealmList<Attachment> _attachmentsRealmList = realmObjectCopy.realmGet$_attachments();
                _attachmentsRealmList.clear();
                for (int i = 0; i < _attachmentsList.size(); i++) {
                    Attachment _attachmentsItem = _attachmentsList.get(i);
                    Attachment cache_attachments = (Attachment) cache.get(_attachmentsItem);
                    if (cache_attachments != null) {
                        _attachmentsRealmList.add(cache_attachments);
                    } else {
                        _attachmentsRealmList.add(fr_brivotra_gestion_Models_AttachmentRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(Attachment.class), _attachmentsItem, update, cache, flags));
                    }
                }
            }

            // Stats link follows the same null, cache-hit or copy rule as _contact.
            InvoiceStats _statsObj = realmObjectSource.realmGet$_stats();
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

            // Quote link follows the same null, cache-hit or copy rule as _contact.
            Quote _quoteObj = realmObjectSource.realmGet$_quote();
            if (_quoteObj == null) {
                realmObjectCopy.realmSet$_quote(null);
            } else {
                Quote cache_quote = (Quote) cache.get(_quoteObj);
                if (cache_quote != null) {
                    realmObjectCopy.realmSet$_quote(cache_quote);
                } else {
                    realmObjectCopy.realmSet$_quote(fr_brivotra_gestion_Models_QuoteRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo) realm.getSchema().getColumnInfo(Quote.class), _quoteObj, update, cache, flags));
                }
            }

            // Returns the managed proxy; the caller's object is only read here, never modified.
            return realmObjectCopy;
        }
    }

    /**
     * Writes object as a new row without building proxies and returns its row index. A row with
     * the same key makes it throw, since insert never overwrites. Linked objects are inserted
     * through their own proxies' insert unless the shared cache already holds their row index, and
     * the invoice is cached before its links are followed.
     */
    public static long insert(Realm realm, Invoice object, Map<RealmModel,Long> cache) {
        // Already managed by this Realm file: nothing is written and its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Invoice.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class);
        long pkColumnIndex = columnInfo.id_invoiceIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) object).realmGet$id_invoice();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_invoice());
        }
        // A new key creates a row; an existing key throws through
        // throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_invoice());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a cycle back to this invoice finds its row index
        // instead of inserting it again.
        cache.put(object, rowIndex);
        // Null strings and dates are simply not written: the row is new, so skipping leaves the
        // column as creation set it.
        String realmGet$company = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        }
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        }
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        }
        String realmGet$type = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        // Primitive fields have no null state and are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.id_contactIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_contact(), false);

        Contact _contactObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_contact();
        // The linked Contact is inserted first if this call has not already inserted it, then its
        // row index is linked; a null link writes nothing.
        if (_contactObj != null) {
            Long cache__contact = cache.get(_contactObj);
            if (cache__contact == null) {
                cache__contact = fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, _contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache__contact, false);
        }

        RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_due_dates();
        // The list on the new row is appended to item by item; shared items are inserted once
        // thanks to the cache, e.g. one DueDate in two lists yields one row and two list entries.
        if (_due_datesList != null) {
            OsList _due_datesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._due_datesIndex);
            for (DueDate _due_datesItem : _due_datesList) {
                Long cacheItemIndex__due_dates = cache.get(_due_datesItem);
                if (cacheItemIndex__due_dates == null) {
                    cacheItemIndex__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insert(realm, _due_datesItem, cache);
                }
                _due_datesOsList.addRow(cacheItemIndex__due_dates);
            }
        }

        RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_products();
        if (_productsList != null) {
            OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
            for (InvoiceProduct _productsItem : _productsList) {
                Long cacheItemIndex__products = cache.get(_productsItem);
                if (cacheItemIndex__products == null) {
                    cacheItemIndex__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insert(realm, _productsItem, cache);
                }
                _productsOsList.addRow(cacheItemIndex__products);
            }
        }

        RealmList<CreditNote> _credit_notesList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_credit_notes();
        if (_credit_notesList != null) {
            OsList _credit_notesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._credit_notesIndex);
            for (CreditNote _credit_notesItem : _credit_notesList) {
                Long cacheItemIndex__credit_notes = cache.get(_credit_notesItem);
                if (cacheItemIndex__credit_notes == null) {
                    cacheItemIndex__credit_notes = fr_brivotra_gestion_Models_CreditNoteRealmProxy.insert(realm, _credit_notesItem, cache);
                }
                _credit_notesOsList.addRow(cacheItemIndex__credit_notes);
            }
        }

        String realmGet$reference = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$reference();
        if (realmGet$reference != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
        }
        java.util.Date realmGet$date = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }
        java.util.Date realmGet$due_date = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$due_date();
        if (realmGet$due_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date.getTime(), false);
        }
        String realmGet$payment_mode = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$payment_mode();
        if (realmGet$payment_mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payment_modeIndex, rowIndex, realmGet$payment_mode, false);
        }
        String realmGet$comment_public = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$comment_public();
        if (realmGet$comment_public != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, realmGet$comment_public, false);
        }
        String realmGet$comment_private = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$comment_private();
        if (realmGet$comment_private != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
        }

        RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_attachments();
        if (_attachmentsList != null) {
            OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
            for (Attachment _attachmentsItem : _attachmentsList) {
                Long cacheItemIndex__attachments = cache.get(_attachmentsItem);
                if (cacheItemIndex__attachments == null) {
                    cacheItemIndex__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, _attachmentsItem, cache);
                }
                _attachmentsOsList.addRow(cacheItemIndex__attachments);
            }
        }

        InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_stats();
        if (_statsObj != null) {
            Long cache__stats = cache.get(_statsObj);
            if (cache__stats == null) {
                cache__stats = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insert(realm, _statsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache__stats, false);
        }
        // Booleans, like the other primitives, are written even when they hold the Java default
        // false.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sendIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$send(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$read(), false);

        Quote _quoteObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_quote();
        if (_quoteObj != null) {
            Long cache__quote = cache.get(_quoteObj);
            if (cache__quote == null) {
                cache__quote = fr_brivotra_gestion_Models_QuoteRealmProxy.insert(realm, _quoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._quoteIndex, rowIndex, cache__quote, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.recurrenceIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$recurrence(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.recurrence_numberIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$recurrence_number(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountForReconciliationIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$amountForReconciliation(), false);
        String realmGet$status = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        // Row index of the new invoice, usable by a parent insert as its link target.
        return rowIndex;
    }

    /**
     * Bulk form of insert: table and column info are looked up once for the whole iterator, then
     * each object is written with the same rules as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Invoice.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class);
        long pkColumnIndex = columnInfo.id_invoiceIndex;
        Invoice object = null;
        while (objects.hasNext()) {
            object = (Invoice) objects.next();
            // Objects already in the cache, e.g. repeated in the iterator or inserted earlier as
            // another object's link, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this Realm file are only recorded with their current row
                    // index, so later links to them resolve without writing.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) object).realmGet$id_invoice();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_invoice());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_invoice());
                } else {
                    // A duplicate key throws and stops the loop; objects earlier in the iterator
                    // stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$company = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$company();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
                }
                java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                }
                java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                }
                String realmGet$type = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.id_contactIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_contact(), false);

                Contact _contactObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_contact();
                if (_contactObj != null) {
                    Long cache__contact = cache.get(_contactObj);
                    if (cache__contact == null) {
                        cache__contact = fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, _contactObj, cache);
                    }
                    table.setLink(columnInfo._contactIndex, rowIndex, cache__contact, false);
                }

                RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_due_dates();
                if (_due_datesList != null) {
                    OsList _due_datesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._due_datesIndex);
                    for (DueDate _due_datesItem : _due_datesList) {
                        Long cacheItemIndex__due_dates = cache.get(_due_datesItem);
                        if (cacheItemIndex__due_dates == null) {
                            cacheItemIndex__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insert(realm, _due_datesItem, cache);
                        }
                        _due_datesOsList.addRow(cacheItemIndex__due_dates);
                    }
                }

                RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_products();
                if (_productsList != null) {
                    OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
                    for (InvoiceProduct _productsItem : _productsList) {
                        Long cacheItemIndex__products = cache.get(_productsItem);
                        if (cacheItemIndex__products == null) {
                            cacheItemIndex__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insert(realm, _productsItem, cache);
                        }
                        _productsOsList.addRow(cacheItemIndex__products);
                    }
                }

                RealmList<CreditNote> _credit_notesList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_credit_notes();
                if (_credit_notesList != null) {
                    OsList _credit_notesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._credit_notesIndex);
                    for (CreditNote _credit_notesItem : _credit_notesList) {
                        Long cacheItemIndex__credit_notes = cache.get(_credit_notesItem);
                        if (cacheItemIndex__credit_notes == null) {
                            cacheItemIndex__credit_notes = fr_brivotra_gestion_Models_CreditNoteRealmProxy.insert(realm, _credit_notesItem, cache);
                        }
                        _credit_notesOsList.addRow(cacheItemIndex__credit_notes);
                    }
                }

                String realmGet$reference = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$reference();
                if (realmGet$reference != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
                }
                java.util.Date realmGet$date = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                }
                java.util.Date realmGet$due_date = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$due_date();
                if (realmGet$due_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date.getTime(), false);
                }
                String realmGet$payment_mode = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$payment_mode();
                if (realmGet$payment_mode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payment_modeIndex, rowIndex, realmGet$payment_mode, false);
                }
                String realmGet$comment_public = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$comment_public();
                if (realmGet$comment_public != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, realmGet$comment_public, false);
                }
                String realmGet$comment_private = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$comment_private();
                if (realmGet$comment_private != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
                }

                RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_attachments();
                if (_attachmentsList != null) {
                    OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
                    for (Attachment _attachmentsItem : _attachmentsList) {
                        Long cacheItemIndex__attachments = cache.get(_attachmentsItem);
                        if (cacheItemIndex__attachments == null) {
                            cacheItemIndex__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, _attachmentsItem, cache);
                        }
                        _attachmentsOsList.addRow(cacheItemIndex__attachments);
                    }
                }

                InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_stats();
                if (_statsObj != null) {
                    Long cache__stats = cache.get(_statsObj);
                    if (cache__stats == null) {
                        cache__stats = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insert(realm, _statsObj, cache);
                    }
                    table.setLink(columnInfo._statsIndex, rowIndex, cache__stats, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sendIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$send(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$read(), false);

                Quote _quoteObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_quote();
                if (_quoteObj != null) {
                    Long cache__quote = cache.get(_quoteObj);
                    if (cache__quote == null) {
                        cache__quote = fr_brivotra_gestion_Models_QuoteRealmProxy.insert(realm, _quoteObj, cache);
                    }
                    table.setLink(columnInfo._quoteIndex, rowIndex, cache__quote, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.recurrenceIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$recurrence(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.recurrence_numberIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$recurrence_number(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountForReconciliationIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$amountForReconciliation(), false);
                String realmGet$status = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is overwritten instead of rejected, and
     * every field is written, so no value from the previous row contents survives. Linked objects
     * go through their proxies' insertOrUpdate, and the invoice's row index is returned.
     */
    public static long insertOrUpdate(Realm realm, Invoice object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Invoice.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class);
        long pkColumnIndex = columnInfo.id_invoiceIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) object).realmGet$id_invoice();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_invoice());
        }
        // A missing key creates the row; an existing one is reused, with no duplicate error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_invoice());
        }
        cache.put(object, rowIndex);
        // Null strings and dates are written as null here, unlike insert, because the row may hold
        // old values that must not survive.
        String realmGet$company = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
        }
        String realmGet$type = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.id_contactIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_contact(), false);

        // A null link is actively cleared; a non-null one is inserted or updated through the
        // Contact proxy, then linked.
        Contact _contactObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_contact();
        if (_contactObj != null) {
            Long cache__contact = cache.get(_contactObj);
            if (cache__contact == null) {
                cache__contact = fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, _contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache__contact, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._contactIndex, rowIndex);
        }

        // List reconciliation compares the source list with the stored one by size. Same size
        // rewrites positions, e.g. stored [x, y] and new [y, z] give two setRow calls; otherwise
        // the stored list is cleared and refilled, and a null source list leaves it empty.
        OsList _due_datesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._due_datesIndex);
        RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_due_dates();
        if (_due_datesList != null && _due_datesList.size() == _due_datesOsList.size()) {
            int objectCount = _due_datesList.size();
            for (int i = 0; i < objectCount; i++) {
                DueDate _due_datesItem = _due_datesList.get(i);
                Long cacheItemIndex__due_dates = cache.get(_due_datesItem);
                if (cacheItemIndex__due_dates == null) {
                    cacheItemIndex__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, _due_datesItem, cache);
                }
                _due_datesOsList.setRow(i, cacheItemIndex__due_dates);
            }
        } else {
            _due_datesOsList.removeAll();
            if (_due_datesList != null) {
                for (DueDate _due_datesItem : _due_datesList) {
                    Long cacheItemIndex__due_dates = cache.get(_due_datesItem);
                    if (cacheItemIndex__due_dates == null) {
                        cacheItemIndex__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, _due_datesItem, cache);
                    }
                    _due_datesOsList.addRow(cacheItemIndex__due_dates);
                }
            }
        }

        // Products are reconciled with the same size rule as due dates.
        OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
        RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_products();
        if (_productsList != null && _productsList.size() == _productsOsList.size()) {
            int objectCount = _productsList.size();
            for (int i = 0; i < objectCount; i++) {
                InvoiceProduct _productsItem = _productsList.get(i);
                Long cacheItemIndex__products = cache.get(_productsItem);
                if (cacheItemIndex__products == null) {
                    cacheItemIndex__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                }
                _productsOsList.setRow(i, cacheItemIndex__products);
            }
        } else {
            _productsOsList.removeAll();
            if (_productsList != null) {
                for (InvoiceProduct _productsItem : _productsList) {
                    Long cacheItemIndex__products = cache.get(_productsItem);
                    if (cacheItemIndex__products == null) {
                        cacheItemIndex__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                    }
                    _productsOsList.addRow(cacheItemIndex__products);
                }
            }
        }

        // Credit notes are reconciled with the same size rule as due dates.
        OsList _credit_notesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._credit_notesIndex);
        RealmList<CreditNote> _credit_notesList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_credit_notes();
        if (_credit_notesList != null && _credit_notesList.size() == _credit_notesOsList.size()) {
            int objectCount = _credit_notesList.size();
            for (int i = 0; i < objectCount; i++) {
                CreditNote _credit_notesItem = _credit_notesList.get(i);
                Long cacheItemIndex__credit_notes = cache.get(_credit_notesItem);
                if (cacheItemIndex__credit_notes == null) {
                    cacheItemIndex__credit_notes = fr_brivotra_gestion_Models_CreditNoteRealmProxy.insertOrUpdate(realm, _credit_notesItem, cache);
                }
                _credit_notesOsList.setRow(i, cacheItemIndex__credit_notes);
            }
        } else {
            _credit_notesOsList.removeAll();
            if (_credit_notesList != null) {
                for (CreditNote _credit_notesItem : _credit_notesList) {
                    Long cacheItemIndex__credit_notes = cache.get(_credit_notesItem);
                    if (cacheItemIndex__credit_notes == null) {
                        cacheItemIndex__credit_notes = fr_brivotra_gestion_Models_CreditNoteRealmProxy.insertOrUpdate(realm, _credit_notesItem, cache);
                    }
                    _credit_notesOsList.addRow(cacheItemIndex__credit_notes);
                }
            }
        }

        String realmGet$reference = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$reference();
        if (realmGet$reference != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceIndex, rowIndex, false);
        }
        java.util.Date realmGet$date = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        java.util.Date realmGet$due_date = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$due_date();
        if (realmGet$due_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.due_dateIndex, rowIndex, false);
        }
        String realmGet$payment_mode = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$payment_mode();
        if (realmGet$payment_mode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payment_modeIndex, rowIndex, realmGet$payment_mode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payment_modeIndex, rowIndex, false);
        }
        String realmGet$comment_public = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$comment_public();
        if (realmGet$comment_public != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, realmGet$comment_public, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, false);
        }
        String realmGet$comment_private = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$comment_private();
        if (realmGet$comment_private != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, false);
        }

        // Attachments are reconciled with the same size rule as due dates.
        OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
        RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_attachments();
        if (_attachmentsList != null && _attachmentsList.size() == _attachmentsOsList.size()) {
            int objectCount = _attachmentsList.size();
            for (int i = 0; i < objectCount; i++) {
                Attachment _attachmentsItem = _attachmentsList.get(i);
                Long cacheItemIndex__attachments = cache.get(_attachmentsItem);
                if (cacheItemIndex__attachments == null) {
                    cacheItemIndex__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                }
                _attachmentsOsList.setRow(i, cacheItemIndex__attachments);
            }
        } else {
            _attachmentsOsList.removeAll();
            if (_attachmentsList != null) {
                for (Attachment _attachmentsItem : _attachmentsList) {
                    Long cacheItemIndex__attachments = cache.get(_attachmentsItem);
                    if (cacheItemIndex__attachments == null) {
                        cacheItemIndex__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                    }
                    _attachmentsOsList.addRow(cacheItemIndex__attachments);
                }
            }
        }

        // A null stats link is cleared; otherwise the target is inserted or updated, then linked.
        InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_stats();
        if (_statsObj != null) {
            Long cache__stats = cache.get(_statsObj);
            if (cache__stats == null) {
                cache__stats = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insertOrUpdate(realm, _statsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache__stats, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sendIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$send(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$read(), false);

        // The quote link is reconciled the same way as the stats link.
        Quote _quoteObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_quote();
        if (_quoteObj != null) {
            Long cache__quote = cache.get(_quoteObj);
            if (cache__quote == null) {
                cache__quote = fr_brivotra_gestion_Models_QuoteRealmProxy.insertOrUpdate(realm, _quoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._quoteIndex, rowIndex, cache__quote, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._quoteIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.recurrenceIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$recurrence(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.recurrence_numberIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$recurrence_number(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountForReconciliationIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$amountForReconciliation(), false);
        String realmGet$status = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        // Row index of the written invoice, whether it was created or reused.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared table and column lookups, then the single-object
     * overwrite rules for each object not yet in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Invoice.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class);
        long pkColumnIndex = columnInfo.id_invoiceIndex;
        Invoice object = null;
        while (objects.hasNext()) {
            object = (Invoice) objects.next();
            // Objects seen earlier in this call, directly or as a link target, are not written
            // twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) object).realmGet$id_invoice();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_invoice());
                }
                // Unlike the bulk insert, an existing key is reused and its row overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_invoice());
                }
                cache.put(object, rowIndex);
                String realmGet$company = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$company();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
                }
                java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
                }
                java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
                }
                String realmGet$type = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.id_contactIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$id_contact(), false);

                Contact _contactObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_contact();
                if (_contactObj != null) {
                    Long cache__contact = cache.get(_contactObj);
                    if (cache__contact == null) {
                        cache__contact = fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, _contactObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache__contact, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._contactIndex, rowIndex);
                }

                OsList _due_datesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._due_datesIndex);
                RealmList<DueDate> _due_datesList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_due_dates();
                if (_due_datesList != null && _due_datesList.size() == _due_datesOsList.size()) {
                    int objectCount = _due_datesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        DueDate _due_datesItem = _due_datesList.get(i);
                        Long cacheItemIndex__due_dates = cache.get(_due_datesItem);
                        if (cacheItemIndex__due_dates == null) {
                            cacheItemIndex__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, _due_datesItem, cache);
                        }
                        _due_datesOsList.setRow(i, cacheItemIndex__due_dates);
                    }
                } else {
                    _due_datesOsList.removeAll();
                    if (_due_datesList != null) {
                        for (DueDate _due_datesItem : _due_datesList) {
                            Long cacheItemIndex__due_dates = cache.get(_due_datesItem);
                            if (cacheItemIndex__due_dates == null) {
                                cacheItemIndex__due_dates = fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, _due_datesItem, cache);
                            }
                            _due_datesOsList.addRow(cacheItemIndex__due_dates);
                        }
                    }
                }

                OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
                RealmList<InvoiceProduct> _productsList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_products();
                if (_productsList != null && _productsList.size() == _productsOsList.size()) {
                    int objectCount = _productsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        InvoiceProduct _productsItem = _productsList.get(i);
                        Long cacheItemIndex__products = cache.get(_productsItem);
                        if (cacheItemIndex__products == null) {
                            cacheItemIndex__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                        }
                        _productsOsList.setRow(i, cacheItemIndex__products);
                    }
                } else {
                    _productsOsList.removeAll();
                    if (_productsList != null) {
                        for (InvoiceProduct _productsItem : _productsList) {
                            Long cacheItemIndex__products = cache.get(_productsItem);
                            if (cacheItemIndex__products == null) {
                                cacheItemIndex__products = fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                            }
                            _productsOsList.addRow(cacheItemIndex__products);
                        }
                    }
                }

                OsList _credit_notesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._credit_notesIndex);
                RealmList<CreditNote> _credit_notesList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_credit_notes();
                if (_credit_notesList != null && _credit_notesList.size() == _credit_notesOsList.size()) {
                    int objectCount = _credit_notesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CreditNote _credit_notesItem = _credit_notesList.get(i);
                        Long cacheItemIndex__credit_notes = cache.get(_credit_notesItem);
                        if (cacheItemIndex__credit_notes == null) {
                            cacheItemIndex__credit_notes = fr_brivotra_gestion_Models_CreditNoteRealmProxy.insertOrUpdate(realm, _credit_notesItem, cache);
                        }
                        _credit_notesOsList.setRow(i, cacheItemIndex__credit_notes);
                    }
                } else {
                    _credit_notesOsList.removeAll();
                    if (_credit_notesList != null) {
                        for (CreditNote _credit_notesItem : _credit_notesList) {
                            Long cacheItemIndex__credit_notes = cache.get(_credit_notesItem);
                            if (cacheItemIndex__credit_notes == null) {
                                cacheItemIndex__credit_notes = fr_brivotra_gestion_Models_CreditNoteRealmProxy.insertOrUpdate(realm, _credit_notesItem, cache);
                            }
                            _credit_notesOsList.addRow(cacheItemIndex__credit_notes);
                        }
                    }
                }

                String realmGet$reference = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$reference();
                if (realmGet$reference != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referenceIndex, rowIndex, false);
                }
                java.util.Date realmGet$date = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                java.util.Date realmGet$due_date = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$due_date();
                if (realmGet$due_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.due_dateIndex, rowIndex, false);
                }
                String realmGet$payment_mode = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$payment_mode();
                if (realmGet$payment_mode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payment_modeIndex, rowIndex, realmGet$payment_mode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payment_modeIndex, rowIndex, false);
                }
                String realmGet$comment_public = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$comment_public();
                if (realmGet$comment_public != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, realmGet$comment_public, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.comment_publicIndex, rowIndex, false);
                }
                String realmGet$comment_private = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$comment_private();
                if (realmGet$comment_private != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, false);
                }

                OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
                RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_attachments();
                if (_attachmentsList != null && _attachmentsList.size() == _attachmentsOsList.size()) {
                    int objectCount = _attachmentsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Attachment _attachmentsItem = _attachmentsList.get(i);
                        Long cacheItemIndex__attachments = cache.get(_attachmentsItem);
                        if (cacheItemIndex__attachments == null) {
                            cacheItemIndex__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                        }
                        _attachmentsOsList.setRow(i, cacheItemIndex__attachments);
                    }
                } else {
                    _attachmentsOsList.removeAll();
                    if (_attachmentsList != null) {
                        for (Attachment _attachmentsItem : _attachmentsList) {
                            Long cacheItemIndex__attachments = cache.get(_attachmentsItem);
                            if (cacheItemIndex__attachments == null) {
                                cacheItemIndex__attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                            }
                            _attachmentsOsList.addRow(cacheItemIndex__attachments);
                        }
                    }
                }

                InvoiceStats _statsObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_stats();
                if (_statsObj != null) {
                    Long cache__stats = cache.get(_statsObj);
                    if (cache__stats == null) {
                        cache__stats = fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insertOrUpdate(realm, _statsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache__stats, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sendIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$send(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.readIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$read(), false);

                Quote _quoteObj = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$_quote();
                if (_quoteObj != null) {
                    Long cache__quote = cache.get(_quoteObj);
                    if (cache__quote == null) {
                        cache__quote = fr_brivotra_gestion_Models_QuoteRealmProxy.insertOrUpdate(realm, _quoteObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._quoteIndex, rowIndex, cache__quote, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._quoteIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.recurrenceIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$recurrence(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.recurrence_numberIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$recurrence_number(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountForReconciliationIndex, rowIndex, ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$amountForReconciliation(), false);
                String realmGet$status = ((fr_brivotra_gestion_Models_InvoiceRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed invoice and its graph down to maxDepth. The cache
     * records each copied object with the shallowest depth at which it was filled, so shared
     * objects become one unmanaged object and cycles terminate. Links past maxDepth become null,
     * and lists at maxDepth become null rather than partially filled.
     */
    public static Invoice createDetachedCopy(Invoice realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth or for a null source there is nothing to copy, which is how links just
        // below the limit come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Invoice unmanagedObject;
        // First visit: a new unmanaged Invoice is cached with the depth it was reached at, before
        // any field is copied, so cycles return this same object.
        if (cachedObject == null) {
            unmanagedObject = new Invoice();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met at an equal or greater depth: the cached copy is deep enough and is
                // returned. Met closer to the root, e.g. first at depth 2 and now at depth 1, it
                // is refilled so its links get one more level.
                return (Invoice)cachedObject.object;
            }
            unmanagedObject = (Invoice) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        fr_brivotra_gestion_Models_InvoiceRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_InvoiceRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) realmObject;
        // Scalar fields are copied by value from the managed source.
        unmanagedCopy.realmSet$id_invoice(realmSource.realmGet$id_invoice());
        unmanagedCopy.realmSet$company(realmSource.realmGet$company());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$update_time(realmSource.realmGet$update_time());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$id_contact(realmSource.realmGet$id_contact());

        // Deep copy of _contact
        unmanagedCopy.realmSet$_contact(fr_brivotra_gestion_Models_ContactRealmProxy.createDetachedCopy(realmSource.realmGet$_contact(), currentDepth + 1, maxDepth, cache));

        // Deep copy of _due_dates
        if (currentDepth == maxDepth) {
            // At maxDepth lists become null, not empty, and single links become null too since
            // currentDepth + 1 exceeds maxDepth; e.g. maxDepth 0 copies only the scalar fields.
            unmanagedCopy.realmSet$_due_dates(null);
        } else {
            RealmList<DueDate> managed_due_datesList = realmSource.realmGet$_due_dates();
            RealmList<DueDate> unmanaged_due_datesList = new RealmList<DueDate>();
            // The unmanaged list is attached before it is filled, so a cycle back to this invoice
            // sees the same list object.
            unmanagedCopy.realmSet$_due_dates(unmanaged_due_datesList);
            int nextDepth = currentDepth + 1;
            int size = managed_due_datesList.size();
            for (int i = 0; i < size; i++) {
                DueDate item = fr_brivotra_gestion_Models_DueDateRealmProxy.createDetachedCopy(managed_due_datesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_due_datesList.add(item);
            }
        }

        // Deep copy of _products
        if (currentDepth == maxDepth) {
            // Same depth rule for products: null at maxDepth, otherwise a new list filled one
            // level deeper.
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

        // Deep copy of _credit_notes
        if (currentDepth == maxDepth) {
            // Same depth rule for credit notes.
            unmanagedCopy.realmSet$_credit_notes(null);
        } else {
            RealmList<CreditNote> managed_credit_notesList = realmSource.realmGet$_credit_notes();
            RealmList<CreditNote> unmanaged_credit_notesList = new RealmList<CreditNote>();
            unmanagedCopy.realmSet$_credit_notes(unmanaged_credit_notesList);
            int nextDepth = currentDepth + 1;
            int size = managed_credit_notesList.size();
            for (int i = 0; i < size; i++) {
                CreditNote item = fr_brivotra_gestion_Models_CreditNoteRealmProxy.createDetachedCopy(managed_credit_notesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_credit_notesList.add(item);
            }
        }
        unmanagedCopy.realmSet$reference(realmSource.realmGet$reference());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$due_date(realmSource.realmGet$due_date());
        unmanagedCopy.realmSet$payment_mode(realmSource.realmGet$payment_mode());
        unmanagedCopy.realmSet$comment_public(realmSource.realmGet$comment_public());
        unmanagedCopy.realmSet$comment_private(realmSource.realmGet$comment_private());

        // Deep copy of _attachments
        if (currentDepth == maxDepth) {
            // Same depth rule for attachments.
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

        // Deep copy of _stats
        unmanagedCopy.realmSet$_stats(fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createDetachedCopy(realmSource.realmGet$_stats(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$send(realmSource.realmGet$send());
        unmanagedCopy.realmSet$read(realmSource.realmGet$read());

        // Deep copy of _quote
        unmanagedCopy.realmSet$_quote(fr_brivotra_gestion_Models_QuoteRealmProxy.createDetachedCopy(realmSource.realmGet$_quote(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$recurrence(realmSource.realmGet$recurrence());
        unmanagedCopy.realmSet$recurrence_number(realmSource.realmGet$recurrence_number());
        unmanagedCopy.realmSet$amountForReconciliation(realmSource.realmGet$amountForReconciliation());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        // Returns the unmanaged object, which other branches of the same copy may also reference
        // through the cache.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the existing row behind realmObject with the values of newObject
     * in one OsObjectBuilder write. Links are resolved first, from the cache or through their
     * proxies' copyOrUpdate with update forced to true, so linked objects are also updated in
     * place when their keys exist. Null lists are written as empty lists and null links as null,
     * and realmObject is returned.
     */
    static Invoice update(Realm realm, InvoiceColumnInfo columnInfo, Invoice realmObject, Invoice newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        fr_brivotra_gestion_Models_InvoiceRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) realmObject;
        fr_brivotra_gestion_Models_InvoiceRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_InvoiceRealmProxyInterface) newObject;
        Table table = realm.getTable(Invoice.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The key is included like any other value; it equals the row's key, since copyOrUpdate
        // found this row by that key.
        builder.addInteger(columnInfo.id_invoiceIndex, realmObjectSource.realmGet$id_invoice());
        builder.addString(columnInfo.companyIndex, realmObjectSource.realmGet$company());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.id_contactIndex, realmObjectSource.realmGet$id_contact());

        // Links are resolved before being handed to the builder: null adds a null, a cached object
        // is reused, and anything else is copied or updated with update true.
        Contact _contactObj = realmObjectSource.realmGet$_contact();
        if (_contactObj == null) {
            builder.addNull(columnInfo._contactIndex);
        } else {
            Contact cache__contact = (Contact) cache.get(_contactObj);
            if (cache__contact != null) {
                builder.addObject(columnInfo._contactIndex, cache__contact);
            } else {
                builder.addObject(columnInfo._contactIndex, fr_brivotra_gestion_Models_ContactRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ContactRealmProxy.ContactColumnInfo) realm.getSchema().getColumnInfo(Contact.class), _contactObj, true, cache, flags));
            }
        }

        // Lists are rebuilt as new RealmLists of managed items and handed to the builder whole; a
        // null source list is written as an empty list, so the stored items are removed.
        RealmList<DueDate> _due_datesList = realmObjectSource.realmGet$_due_dates();
        if (_due_datesList != null) {
            RealmList<DueDate> _due_datesRealmList = new RealmList<DueDate>();
            for (int i = 0; i < _due_datesList.size(); i++) {
                DueDate _due_datesItem = _due_datesList.get(i);
                DueDate cache_due_dates =  (DueDate) cache.get(_due_datesItem);
                if (cache_due_dates != null) {
                    _due_datesRealmList.add(cache_due_dates);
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
                InvoiceProduct cache_products =  (InvoiceProduct) cache.get(_productsItem);
                if (cache_products != null) {
                    _productsRealmList.add(cache_products);
                } else {
                    _productsRealmList.add(fr_brivotra_gestion_Models_InvoiceProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceProductRealmProxy.InvoiceProductColumnInfo) realm.getSchema().getColumnInfo(InvoiceProduct.class), _productsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._productsIndex, _productsRealmList);
        } else {
            builder.addObjectList(columnInfo._productsIndex, new RealmList<InvoiceProduct>());
        }

        RealmList<CreditNote> _credit_notesList = realmObjectSource.realmGet$_credit_notes();
        if (_credit_notesList != null) {
            RealmList<CreditNote> _credit_notesRealmList = new RealmList<CreditNote>();
            for (int i = 0; i < _credit_notesList.size(); i++) {
                CreditNote _credit_notesItem = _credit_notesList.get(i);
                CreditNote cache_credit_notes =  (CreditNote) cache.get(_credit_notesItem);
                if (cache_credit_notes != null) {
                    _credit_notesRealmList.add(cache_credit_notes);
                } else {
                    _credit_notesRealmList.add(fr_brivotra_gestion_Models_CreditNoteRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CreditNoteRealmProxy.CreditNoteColumnInfo) realm.getSchema().getColumnInfo(CreditNote.class), _credit_notesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._credit_notesIndex, _credit_notesRealmList);
        } else {
            builder.addObjectList(columnInfo._credit_notesIndex, new RealmList<CreditNote>());
        }
        // Remaining scalar columns are added in schema order, nulls included, so the row ends up
        // matching newObject.
        builder.addString(columnInfo.referenceIndex, realmObjectSource.realmGet$reference());
        builder.addDate(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addDate(columnInfo.due_dateIndex, realmObjectSource.realmGet$due_date());
        builder.addString(columnInfo.payment_modeIndex, realmObjectSource.realmGet$payment_mode());
        builder.addString(columnInfo.comment_publicIndex, realmObjectSource.realmGet$comment_public());
        builder.addString(columnInfo.comment_privateIndex, realmObjectSource.realmGet$comment_private());

        RealmList<Attachment> _attachmentsList = realmObjectSource.realmGet$_attachments();
        if (_attachmentsList != null) {
            RealmList<Attachment> _attachmentsRealmList = new RealmList<Attachment>();
            for (int i = 0; i < _attachmentsList.size(); i++) {
                Attachment _attachmentsItem = _attachmentsList.get(i);
                Attachment cache_attachments =  (Attachment) cache.get(_attachmentsItem);
                if (cache_attachments != null) {
                    _attachmentsRealmList.add(cache_attachments);
                } else {
                    _attachmentsRealmList.add(fr_brivotra_gestion_Models_AttachmentRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(Attachment.class), _attachmentsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._attachmentsIndex, _attachmentsRealmList);
        } else {
            builder.addObjectList(columnInfo._attachmentsIndex, new RealmList<Attachment>());
        }

        InvoiceStats _statsObj = realmObjectSource.realmGet$_stats();
        if (_statsObj == null) {
            builder.addNull(columnInfo._statsIndex);
        } else {
            InvoiceStats cache__stats = (InvoiceStats) cache.get(_statsObj);
            if (cache__stats != null) {
                builder.addObject(columnInfo._statsIndex, cache__stats);
            } else {
                builder.addObject(columnInfo._statsIndex, fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.InvoiceStatsColumnInfo) realm.getSchema().getColumnInfo(InvoiceStats.class), _statsObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.sendIndex, realmObjectSource.realmGet$send());
        builder.addBoolean(columnInfo.readIndex, realmObjectSource.realmGet$read());

        Quote _quoteObj = realmObjectSource.realmGet$_quote();
        if (_quoteObj == null) {
            builder.addNull(columnInfo._quoteIndex);
        } else {
            Quote cache__quote = (Quote) cache.get(_quoteObj);
            if (cache__quote != null) {
                builder.addObject(columnInfo._quoteIndex, cache__quote);
            } else {
                builder.addObject(columnInfo._quoteIndex, fr_brivotra_gestion_Models_QuoteRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo) realm.getSchema().getColumnInfo(Quote.class), _quoteObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.recurrenceIndex, realmObjectSource.realmGet$recurrence());
        builder.addInteger(columnInfo.recurrence_numberIndex, realmObjectSource.realmGet$recurrence_number());
        builder.addDouble(columnInfo.amountForReconciliationIndex, realmObjectSource.realmGet$amountForReconciliation());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());

        // Writes all collected values into the existing row in one step; realmObject, already a
        // proxy over that row, now shows them.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Describes the stored values as {name:value} pairs inside Invoice = proxy[ ... ]. An invalid
     * object is reported with a fixed text without reading its row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Invoice = proxy[");
        stringBuilder.append("{id_invoice:");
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
        stringBuilder.append("{update_time:");
        stringBuilder.append(realmGet$update_time() != null ? realmGet$update_time() : "null");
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
        // Links print only the class name, e.g. {_contact:Contact}, and lists only their size,
        // e.g. {_due_dates:RealmList<DueDate>[3]}, so printing never walks into other objects.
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
        stringBuilder.append("{_credit_notes:");
        stringBuilder.append("RealmList<CreditNote>[").append(realmGet$_credit_notes().size()).append("]");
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
        stringBuilder.append("{payment_mode:");
        stringBuilder.append(realmGet$payment_mode() != null ? realmGet$payment_mode() : "null");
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
        stringBuilder.append("{_stats:");
        stringBuilder.append(realmGet$_stats() != null ? "InvoiceStats" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{send:");
        stringBuilder.append(realmGet$send());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{read:");
        stringBuilder.append(realmGet$read());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_quote:");
        stringBuilder.append(realmGet$_quote() != null ? "Quote" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recurrence:");
        stringBuilder.append(realmGet$recurrence());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recurrence_number:");
        stringBuilder.append(realmGet$recurrence_number());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amountForReconciliation:");
        stringBuilder.append(realmGet$amountForReconciliation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets other proxies and the static methods reach this object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index with the usual 17 and 31 multipliers; rowIndex
     * ^ (rowIndex >>> 32) folds the 64-bit index into 32 bits, so row 5 contributes 5. It agrees
     * with equals, which compares the same three values.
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
     * Identity of the stored row, not of field values: two proxies are equal when Realm path,
     * table name and row index all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison excludes an unmanaged Invoice and any other class, so only two
        // proxies of this class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        fr_brivotra_gestion_Models_InvoiceRealmProxy aInvoice = (fr_brivotra_gestion_Models_InvoiceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aInvoice.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInvoice.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, table and row means the same stored invoice, e.g. two proxies fetched
        // separately for one record compare equal whatever their fields hold.
        if (proxyState.getRow$realm().getIndex() != aInvoice.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
