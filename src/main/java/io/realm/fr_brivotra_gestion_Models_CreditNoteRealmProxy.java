/*
 * Binds CreditNote objects to rows of a Realm table. Each realmGet$/realmSet$ pair reads or writes
 * one column of the row held in proxyState, addressed by a native column index that
 * CreditNoteColumnInfo resolves from the schema. Static helpers bring data in from a JSONObject, a
 * streaming JsonReader or unmanaged objects (copyOrUpdate, copy, update, insert, insertOrUpdate),
 * and createDetachedCopy copies it back out to plain objects. The recursive helpers share a map
 * from source object to managed proxy or row index, so repeated or cyclic references resolve to
 * one row. A proxy is built while BaseRealm.objectContext holds its realm, row and column info,
 * and that context is cleared straight after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.CreditNoteStats;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.ReferenceProduct;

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

@SuppressWarnings("all")
public class fr_brivotra_gestion_Models_CreditNoteRealmProxy extends CreditNote
    implements RealmObjectProxy, fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface {

    /**
     * Maps each persisted CreditNote field to its native column index, looked up by name in the
     * schema once per schema instance. Accessors and the static helpers pass these long indexes to
     * Row, Table and OsObjectBuilder instead of resolving names on each access. Adding a persisted
     * field means adding an index here, registering it in the first constructor and copying it in
     * copy(ColumnInfo, ColumnInfo).
     */
    static final class CreditNoteColumnInfo extends ColumnInfo {
        long id_credit_noteIndex;
        long id_invoiceIndex;
        long create_timeIndex;
        long update_timeIndex;
        long dateIndex;
        long _contactIndex;
        long referenceIndex;
        long comment_privateIndex;
        long statusIndex;
        long _statsIndex;
        long _attachmentsIndex;
        long _invoiceIndex;
        long _productsIndex;
        /**
         * Highest column index in the table as reported by the schema. It is not tied to one
         * field; copy and update pass it to OsObjectBuilder so the builder can size its buffer of
         * pending column values.
         */
        long maxColumnIndexValue;

        CreditNoteColumnInfo(OsSchemaInfo schemaInfo) {
            // The 13 passed to the superclass matches the thirteen addColumnDetails calls below
            // and the thirteen properties declared in createExpectedObjectSchemaInfo; keep the
            // three in step when fields change.
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CreditNote");
            // For every field here the two name arguments are identical, so the Java field name
            // and the stored column name coincide. A lookup for a name missing from the
            // "CreditNote" object schema would not yield a usable index, so the schema and this
            // list must match.
            this.id_credit_noteIndex = addColumnDetails("id_credit_note", "id_credit_note", objectSchemaInfo);
            this.id_invoiceIndex = addColumnDetails("id_invoice", "id_invoice", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.update_timeIndex = addColumnDetails("update_time", "update_time", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this._contactIndex = addColumnDetails("_contact", "_contact", objectSchemaInfo);
            this.referenceIndex = addColumnDetails("reference", "reference", objectSchemaInfo);
            this.comment_privateIndex = addColumnDetails("comment_private", "comment_private", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this._statsIndex = addColumnDetails("_stats", "_stats", objectSchemaInfo);
            this._attachmentsIndex = addColumnDetails("_attachments", "_attachments", objectSchemaInfo);
            this._invoiceIndex = addColumnDetails("_invoice", "_invoice", objectSchemaInfo);
            this._productsIndex = addColumnDetails("_products", "_products", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The superclass receives the mutability flag, and
         * copy(src, this) then fills the fourteen index fields from the source.
         */
        CreditNoteColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a new column-info object carrying the same indexes, with the requested
         * mutability, so the base class can hand out independent snapshots.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CreditNoteColumnInfo(this, mutable);
        }

        /**
         * Copies each index field from src to dst. Both casts throw ClassCastException if a
         * ColumnInfo of another model is passed. A field left out of this list would keep its
         * default of zero in the copy and point at the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CreditNoteColumnInfo src = (CreditNoteColumnInfo) rawSrc;
            final CreditNoteColumnInfo dst = (CreditNoteColumnInfo) rawDst;
            dst.id_credit_noteIndex = src.id_credit_noteIndex;
            dst.id_invoiceIndex = src.id_invoiceIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.update_timeIndex = src.update_timeIndex;
            dst.dateIndex = src.dateIndex;
            dst._contactIndex = src._contactIndex;
            dst.referenceIndex = src.referenceIndex;
            dst.comment_privateIndex = src.comment_privateIndex;
            dst.statusIndex = src.statusIndex;
            dst._statsIndex = src._statsIndex;
            dst._attachmentsIndex = src._attachmentsIndex;
            dst._invoiceIndex = src._invoiceIndex;
            dst._productsIndex = src._productsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is loaded and returned by getExpectedObjectSchemaInfo, so the
     * declared layout of the CreditNote table exists in one shared object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned in realm$injectObjectContext together with proxyState and used by every accessor to
     * find column indexes; it is null until injection has run.
     */
    private CreditNoteColumnInfo columnInfo;
    /**
     * Holds the realm, the bound row, the under-construction flag, acceptDefaultValue and the
     * excluded field names that the setters consult.
     */
    private ProxyState<CreditNote> proxyState;
    /**
     * Lazily created wrapper around the native attachments list. It is built on the first
     * realmGet$_attachments call and then returned on later calls, so callers share one live
     * RealmList per proxy.
     */
    private RealmList<Attachment> _attachmentsRealmList;
    /**
     * Same lazy cache as _attachmentsRealmList, for the product list column.
     */
    private RealmList<ReferenceProduct> _productsRealmList;

    /**
     * The body dereferences proxyState, so it must already have been filled from
     * BaseRealm.objectContext by the time this runs. Marking construction finished switches every
     * setter from the default-value path to the normal write path.
     */
    fr_brivotra_gestion_Models_CreditNoteRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls realm, row, column info and construction options from BaseRealm.objectContext into
     * this proxy. The null check makes repeat calls harmless: once proxyState exists the proxy
     * stays bound to its first row. Callers such as newProxyInstance set the context before
     * creating the proxy and clear it afterwards.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context was filled by objectContext.set(...) just before the proxy was created;
        // reading it here is what ties this instance to a particular realm and row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CreditNoteColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CreditNote>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and the exclude list decide what setters do while the object is under
        // construction; see realmSet$id_invoice and realmSet$_contact.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. checkIfValid runs first so a closed realm or a deleted object raises
     * an error before the row is touched. The column stores a long, narrowed here to int, so a
     * stored value outside the int range would wrap.
     */
    @SuppressWarnings("cast")
    public int realmGet$id_credit_note() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_credit_noteIndex);
    }

    /**
     * Under construction the call returns without writing, since the key was already given when
     * the row was created. Afterwards it checks realm validity first, so a closed realm reports
     * that error, and otherwise throws RealmException because the key column cannot change once
     * the row exists.
     */
    @SuppressWarnings("cast")
    public void realmSet$id_credit_note(int value) {
        // the primary key can only be set while the object is being constructed
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id_credit_note' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the required integer column id_invoice. Like the primary key it is stored as long and
     * narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$id_invoice() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_invoiceIndex);
    }

    /**
     * Shared setter pattern. While under construction, the write is dropped unless
     * acceptDefaultValue is set, and when it is set the value goes through the Table with the
     * final argument true, marking it as a default value. Once construction is finished, the realm
     * is checked for validity and the value is written straight to the row.
     */
    public void realmSet$id_invoice(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Uses the Table-level setter with the row index because the row is addressed by index
            // during construction; the trailing true is the default-value flag.
            row.getTable().setLong(columnInfo.id_invoiceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.id_invoiceIndex, value);
    }

    /**
     * create_time is nullable, so isNull is checked before getDate; a null column gives null
     * instead of a Date.
     */
    public Date realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.create_timeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.create_timeIndex);
    }

    /**
     * Same construction rules as realmSet$id_invoice, with null routed to setNull because a Date
     * column cannot take a null value through setDate.
     */
    public void realmSet$create_time(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.create_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.create_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.create_timeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.create_timeIndex, value);
    }

    /**
     * Nullable date read, as in realmGet$create_time.
     */
    public Date realmGet$update_time() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.update_timeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.update_timeIndex);
    }

    /**
     * Same null handling and construction rules as realmSet$create_time, applied to the
     * update_time column.
     */
    public void realmSet$update_time(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.update_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.update_timeIndex, row.getIndex(), value, true);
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
     * Nullable date read for the date column.
     */
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    /**
     * Same null handling and construction rules as realmSet$create_time, applied to the date
     * column.
     */
    public void realmSet$date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
    }

    /**
     * A null link gives null. Otherwise realm.get builds a managed Contact proxy for the linked
     * row index; false and the empty list mean that proxy takes no default values and excludes no
     * fields. A new proxy object is returned on each call.
     */
    public Contact realmGet$_contact() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._contactIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Contact.class, proxyState.getRow$realm().getLink(columnInfo._contactIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. While under construction it honours acceptDefaultValue and the exclude list,
     * and copies an unmanaged Contact into the realm first so a row index exists to link to. After
     * construction no copy is made: the value must already be a managed object, since it is cast
     * to RealmObjectProxy and checked by checkValidObject. Null clears the link in both cases.
     */
    public void realmSet$_contact(Contact value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skip fields that the caller sets itself.
            if (proxyState.getExcludeFields$realm().contains("_contact")) {
                return;
            }
            // copyToRealm on the unmanaged Contact creates its row and returns the managed copy,
            // which replaces value so the rest of the method links to that row. The cast assumes
            // this proxy belongs to a Realm rather than another BaseRealm type.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._contactIndex);
                return;
            }

            // checkValidObject vets the linked object before its row index is read, so an unusable
            // object stops the write before the link is stored.
            proxyState.checkValidObject(value);

            // The link column stores the target's row index, taken from the target proxy's own
            // row; the final true marks it as a default value.
            row.getTable().setLink(columnInfo._contactIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Normal-write path: validity check, then either clear the link or store the target row
        // index after checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._contactIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo._contactIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * String columns are nullable, and getString returns the stored value directly, null included,
     * so no separate isNull check is made.
     */
    public String realmGet$reference() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.referenceIndex);
    }

    /**
     * Same construction rules as realmSet$id_invoice, with null sent to setNull instead of
     * setString.
     */
    public void realmSet$reference(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referenceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.referenceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referenceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.referenceIndex, value);
    }

    /**
     * Nullable string read for comment_private.
     */
    public String realmGet$comment_private() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.comment_privateIndex);
    }

    /**
     * Same rules as realmSet$reference, applied to comment_private.
     */
    public void realmSet$comment_private(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.comment_privateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.comment_privateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.comment_privateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.comment_privateIndex, value);
    }

    /**
     * Nullable string read for status.
     */
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Same rules as realmSet$reference, applied to status.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    /**
     * Link read for _stats; works like realmGet$_contact, with CreditNoteStats as the target type.
     */
    public CreditNoteStats realmGet$_stats() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._statsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(CreditNoteStats.class, proxyState.getRow$realm().getLink(columnInfo._statsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$_contact: honours the exclude list under construction, copies an
     * unmanaged value into the realm first, and otherwise expects a managed CreditNoteStats.
     */
    public void realmSet$_stats(CreditNoteStats value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skip fields that the caller sets itself.
            if (proxyState.getExcludeFields$realm().contains("_stats")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._statsIndex);
                return;
            }

            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo._statsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._statsIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo._statsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns a managed RealmList that reads the native list on demand. It is created once per
     * proxy and cached, so edits through it write to the database and later calls see them.
     */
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
     * List setter. Under construction it first builds a new list in which unmanaged items are
     * replaced by managed copies, keeping managed and null items as they are. It does not return
     * there but falls through to the write below, which runs in both cases. A managed list passed
     * in is used as given.
     */
    public void realmSet$_attachments(RealmList<Attachment> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skip fields that the caller sets itself.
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
        // Reconciles the native list with value. Example: with 3 stored entries and a 3-item
        // value, three setRow calls overwrite positions 0 to 2; with a 2-item value the list is
        // emptied and two addRow calls follow. A null value leaves the stored list empty.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal size, assign values one by one.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Attachment linkedObject = value.get(i);
                // Each item must pass checkValidObject before its row index is placed in the list,
                // so an item that fails stops the loop partway and leaves the earlier positions
                // already written.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise, remove any existing entries and copy all elements again.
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
     * Link read for _invoice, same mechanism as realmGet$_contact.
     */
    public Invoice realmGet$_invoice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo._invoiceIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Invoice.class, proxyState.getRow$realm().getLink(columnInfo._invoiceIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$_contact, applied to the _invoice link.
     */
    public void realmSet$_invoice(Invoice value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skip fields that the caller sets itself.
            if (proxyState.getExcludeFields$realm().contains("_invoice")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._invoiceIndex);
                return;
            }

            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo._invoiceIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo._invoiceIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo._invoiceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Lazily created and cached managed list for _products, as with realmGet$_attachments.
     */
    public RealmList<ReferenceProduct> realmGet$_products() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_productsRealmList != null) {
            return _productsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._productsIndex);
            _productsRealmList = new RealmList<ReferenceProduct>(ReferenceProduct.class, osList, proxyState.getRealm$realm());
            return _productsRealmList;
        }
    }

    /**
     * Same rules as realmSet$_attachments: under construction unmanaged items are copied in first,
     * then the native list is overwritten in place or rebuilt.
     */
    public void realmSet$_products(RealmList<ReferenceProduct> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skip fields that the caller sets itself.
            if (proxyState.getExcludeFields$realm().contains("_products")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ReferenceProduct> original = value;
                value = new RealmList<ReferenceProduct>();
                for (ReferenceProduct item : original) {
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
        // Same equal-size overwrite or clear-and-append rule as in realmSet$_attachments, for
        // product rows.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal size, assign values one by one.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ReferenceProduct linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise, remove any existing entries and copy all elements again.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ReferenceProduct linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the layout this class expects for the "CreditNote" table: 13 persisted properties
     * and 0 computed ones. The three flags of addPersistedProperty are primary key, indexed and
     * required, so id_credit_note is an indexed required primary key, id_invoice is required, and
     * the dates and strings are nullable. OBJECT properties hold one link and LIST properties hold
     * ordered links, each naming its target class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CreditNote", 13, 0);
        builder.addPersistedProperty("id_credit_note", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("id_invoice", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("update_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("_contact", RealmFieldType.OBJECT, "Contact");
        builder.addPersistedProperty("reference", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("comment_private", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("_stats", RealmFieldType.OBJECT, "CreditNoteStats");
        builder.addPersistedLinkProperty("_attachments", RealmFieldType.LIST, "Attachment");
        builder.addPersistedLinkProperty("_invoice", RealmFieldType.OBJECT, "Invoice");
        builder.addPersistedLinkProperty("_products", RealmFieldType.LIST, "ReferenceProduct");
        return builder.build();
    }

    /**
     * Gives out the layout built once at class load; callers receive the same shared instance on
     * each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against a concrete schema; a new CreditNoteColumnInfo is made on
     * each call.
     */
    public static CreditNoteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CreditNoteColumnInfo(schemaInfo);
    }

    /**
     * Internal class name under which the model is stored, the same string used for the schema
     * lookups above.
     */
    public static String getSimpleClassName() {
        return "CreditNote";
    }

    /**
     * Exposes the stored class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CreditNote";
    }

    /**
     * Builds or updates a managed CreditNote from a JSONObject. With update set, an existing row
     * with the same id_credit_note is reused; otherwise a new row is created with that key. Only
     * keys present in the JSON are written, so absent keys keep their current or default values,
     * and an explicit JSON null clears a nullable field. Nested objects and arrays are handled by
     * the linked proxies' methods with the same update flag.
     */
    public static CreditNote createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link fields present in the JSON so object creation skips their default
        // values; the initial capacity of 5 matches the five link fields.
        final List<String> excludeFields = new ArrayList<String>(5);
        CreditNote obj = null;
        if (update) {
            Table table = realm.getTable(CreditNote.class);
            final CreditNoteColumnInfo columnInfo = (CreditNoteColumnInfo) realm.getSchema().getColumnInfo(CreditNote.class);
            long pkColumnIndex = columnInfo.id_credit_noteIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, so rowIndex stays NO_MATCH and the code falls
            // through to creating a new object.
            if (!json.isNull("id_credit_note")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id_credit_note"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the context to the found row, with default values turned off and no
                    // exclusions, so the proxy constructed next points at that row. The finally
                    // block clears the context even if construction throws, so the next proxy
                    // cannot inherit this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CreditNote.class), false, Collections.<String> emptyList());
                    obj = new io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key. Link fields present in the JSON
        // are excluded so createObjectInternal does not fill them with defaults that the code
        // below would then overwrite.
        if (obj == null) {
            if (json.has("_contact")) {
                excludeFields.add("_contact");
            }
            if (json.has("_stats")) {
                excludeFields.add("_stats");
            }
            if (json.has("_attachments")) {
                excludeFields.add("_attachments");
            }
            if (json.has("_invoice")) {
                excludeFields.add("_invoice");
            }
            if (json.has("_products")) {
                excludeFields.add("_products");
            }
            // The JSON must carry id_credit_note. A JSON null passes a null key to
            // createObjectInternal; otherwise the value is read with getInt.
            if (json.has("id_credit_note")) {
                if (json.isNull("id_credit_note")) {
                    obj = (io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy) realm.createObjectInternal(CreditNote.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy) realm.createObjectInternal(CreditNote.class, json.getInt("id_credit_note"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_credit_note'.");
            }
        }

        // Both branches meet here: obj is a managed proxy, and each field present in the JSON is
        // applied to it through the interface setters.
        final fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) obj;
        if (json.has("id_invoice")) {
            if (json.isNull("id_invoice")) {
                // id_invoice is required, so an explicit JSON null throws; if the key is absent
                // the stored value is left as it is.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_invoice' to null.");
            } else {
                objProxy.realmSet$id_invoice((int) json.getInt("id_invoice"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                objProxy.realmSet$create_time(null);
            } else {
                // A timestamp may be a string, parsed by JsonUtils.stringToDate, or a number of
                // milliseconds since the epoch; for example 1500 becomes a Date 1.5 seconds after
                // the epoch.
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
        if (json.has("_contact")) {
            if (json.isNull("_contact")) {
                objProxy.realmSet$_contact(null);
            } else {
                // The nested JSON object is created or updated by the Contact proxy with the same
                // update flag, and the managed result is linked here.
                Contact _contactObj = fr_brivotra_gestion_Models_ContactRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_contact"), update);
                objProxy.realmSet$_contact(_contactObj);
            }
        }
        if (json.has("reference")) {
            if (json.isNull("reference")) {
                objProxy.realmSet$reference(null);
            } else {
                objProxy.realmSet$reference((String) json.getString("reference"));
            }
        }
        if (json.has("comment_private")) {
            if (json.isNull("comment_private")) {
                objProxy.realmSet$comment_private(null);
            } else {
                objProxy.realmSet$comment_private((String) json.getString("comment_private"));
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
                // Nested stats object handled like _contact, by the CreditNoteStats proxy.
                CreditNoteStats _statsObj = fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_stats"), update);
                objProxy.realmSet$_stats(_statsObj);
            }
        }
        if (json.has("_attachments")) {
            if (json.isNull("_attachments")) {
                objProxy.realmSet$_attachments(null);
            } else {
                // The managed list is cleared and then refilled in array order, so after this call
                // the stored list matches the JSON array exactly; an empty array leaves it empty.
                objProxy.realmGet$_attachments().clear();
                JSONArray array = json.getJSONArray("_attachments");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element becomes a managed Attachment through that proxy's JSON
                    // method with the same update flag before it is appended.
                    Attachment item = fr_brivotra_gestion_Models_AttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_attachments().add(item);
                }
            }
        }
        if (json.has("_invoice")) {
            if (json.isNull("_invoice")) {
                objProxy.realmSet$_invoice(null);
            } else {
                // Nested invoice created or updated by the Invoice proxy and then linked.
                Invoice _invoiceObj = fr_brivotra_gestion_Models_InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_invoice"), update);
                objProxy.realmSet$_invoice(_invoiceObj);
            }
        }
        if (json.has("_products")) {
            if (json.isNull("_products")) {
                objProxy.realmSet$_products(null);
            } else {
                // Same clear-and-refill rule as for _attachments, using ReferenceProduct rows.
                objProxy.realmGet$_products().clear();
                JSONArray array = json.getJSONArray("_products");
                for (int i = 0; i < array.length(); i++) {
                    ReferenceProduct item = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_products().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged CreditNote, then copies that object into the
     * realm at the end. Unknown keys are skipped, and a missing primary key throws only after the
     * whole object has been read. Nested objects and arrays are read through the linked proxies'
     * stream methods, which take the same reader, so they advance it past their own values.
     */
    public static CreditNote createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain CreditNote, not a proxy: the realmSet$ calls through the interface below set
        // ordinary fields, so nothing is written to the database until copyToRealm.
        final CreditNote obj = new CreditNote();
        final fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasId_credit_note = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id_credit_note")) {
                // A null primary key consumes the token with skipValue and then throws, since the
                // key is required.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_credit_note' to null.");
                } else {
                    objProxy.realmSet$id_credit_note((int) reader.nextInt());
                }
                // Tracks whether the key appeared at all, checked after endObject.
                hasId_credit_note = true;
            } else if (name.equals("id_invoice")) {
                // id_invoice is required; a JSON null throws instead of storing a value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_invoice' to null.");
                } else {
                    objProxy.realmSet$id_invoice((int) reader.nextInt());
                }
            } else if (name.equals("create_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$create_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Only values above -1 are stored; -1 or any lower number is read and dropped,
                    // leaving the field at whatever new CreditNote() gave it. For example 0 is
                    // kept and -5 is not.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$create_time(new Date(timestamp));
                    }
                } else {
                    // Any token other than NULL or NUMBER is read as a string and parsed by
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$create_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("update_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$update_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same numeric rule as create_time: values of -1 or lower are dropped.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$update_time(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$update_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same numeric rule as create_time, for the date field.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("_contact")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_contact(null);
                } else {
                    // The Contact proxy reads the nested object from the same reader, and the
                    // object it returns is stored on the plain CreditNote.
                    Contact _contactObj = fr_brivotra_gestion_Models_ContactRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_contact(_contactObj);
                }
            } else if (name.equals("reference")) {
                // Strings take any non-null token through nextString; a null is skipped and stored
                // as null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$reference((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$reference(null);
                }
            } else if (name.equals("comment_private")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$comment_private((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$comment_private(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("_stats")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_stats(null);
                } else {
                    CreditNoteStats _statsObj = fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_stats(_statsObj);
                }
            } else if (name.equals("_attachments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_attachments(null);
                } else {
                    // A fresh unmanaged list replaces any earlier one before the array is read, so
                    // a key repeated in the JSON keeps only the last array's items.
                    objProxy.realmSet$_attachments(new RealmList<Attachment>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Attachment item = fr_brivotra_gestion_Models_AttachmentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_attachments().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("_invoice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_invoice(null);
                } else {
                    // Nested invoice read from the same stream by the Invoice proxy.
                    Invoice _invoiceObj = fr_brivotra_gestion_Models_InvoiceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_invoice(_invoiceObj);
                }
            } else if (name.equals("_products")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_products(null);
                } else {
                    // Same fresh-list rule as _attachments, for products.
                    objProxy.realmSet$_products(new RealmList<ReferenceProduct>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ReferenceProduct item = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_products().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Skipping the value of an unknown key keeps the reader aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the closing brace, so the whole object has already been consumed when this
        // throws.
        if (!hasId_credit_note) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_credit_note'.");
        }
        // copyToRealm copies the plain object, together with the objects it links to, into the
        // realm and returns the managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to the given row with no default values and no exclusions. The context
     * is set immediately before construction and cleared immediately after, so it does not leak
     * into a later construction on the same context.
     */
    private static fr_brivotra_gestion_Models_CreditNoteRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CreditNote.class), false, Collections.<String>emptyList());
        fr_brivotra_gestion_Models_CreditNoteRealmProxy obj = new fr_brivotra_gestion_Models_CreditNoteRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed CreditNote for object. A managed object of another thread throws; one
     * already in the realm with the same path is returned as it is; one already in the cache
     * returns its earlier copy. With update set, an existing row holding the same primary key is
     * overwritten through update; otherwise, or when no row matches, copy makes a new row.
     */
    public static CreditNote copyOrUpdate(Realm realm, CreditNoteColumnInfo columnInfo, CreditNote object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object from a realm at another path is not returned here; it falls through
            // and is copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CreditNote) cachedRealmObject;
        } else {
            CreditNote realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(CreditNote.class);
                long pkColumnIndex = columnInfo.id_credit_noteIndex;
                // The key is read through the proxy interface, so this works both for plain
                // objects and for proxies of another realm.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
                // No matching key: canUpdate turns false and the method copies instead, still
                // passing the original update flag down to linked objects.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy();
                        // The proxy is cached before update runs, so a link that leads back to
                        // this object resolves to this same proxy instead of recursing again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update writes into the existing row found above; copy creates a new row with the
            // source's primary key.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged CreditNote. Scalars are written first through
     * OsObjectBuilder, the new row's proxy is cached, and links are resolved afterwards, reusing
     * cached copies or calling the linked proxies' copyOrUpdate. A cache hit at the start returns
     * the earlier copy without writing.
     */
    public static CreditNote copy(Realm realm, CreditNoteColumnInfo columnInfo, CreditNote newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CreditNote) cachedRealmObject;
        } else {
            fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface unmanagedSource = (fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) newObject;

            Table table = realm.getTable(CreditNote.class);
            // The builder gathers column values and writes them in one step when createNewObject
            // is called; flags is passed through from the caller.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.id_credit_noteIndex, (int) unmanagedSource.realmGet$id_credit_note());
            builder.addInteger(columnInfo.id_invoiceIndex, (int) unmanagedSource.realmGet$id_invoice());
            builder.addDate(columnInfo.create_timeIndex, unmanagedSource.realmGet$create_time());
            builder.addDate(columnInfo.update_timeIndex, unmanagedSource.realmGet$update_time());
            builder.addDate(columnInfo.dateIndex, unmanagedSource.realmGet$date());
            builder.addString(columnInfo.referenceIndex, unmanagedSource.realmGet$reference());
            builder.addString(columnInfo.comment_privateIndex, unmanagedSource.realmGet$comment_private());
            builder.addString(columnInfo.statusIndex, unmanagedSource.realmGet$status());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // The cache entry maps the unmanaged source to its new managed copy, so a later
            // reference to the same source reuses this row.
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            Contact _contactObj = unmanagedSource.realmGet$_contact();
            if (_contactObj == null) {
                realmObjectCopy.realmSet$_contact(null);
            } else {
                // A linked Contact already copied earlier in this operation is reused from the
                // cache; otherwise it is copied or updated recursively with the same update flag
                // and flags.
                Contact cache_contact = (Contact) cache.get(_contactObj);
                if (cache_contact != null) {
                    realmObjectCopy.realmSet$_contact(cache_contact);
                } else {
                    realmObjectCopy.realmSet$_contact(fr_brivotra_gestion_Models_ContactRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ContactRealmProxy.ContactColumnInfo) realm.getSchema().getColumnInfo(Contact.class), _contactObj, update, cache, flags));
                }
            }

            CreditNoteStats _statsObj = unmanagedSource.realmGet$_stats();
            if (_statsObj == null) {
                realmObjectCopy.realmSet$_stats(null);
            } else {
                // Same cache-first rule for the linked CreditNoteStats.
                CreditNoteStats cache_stats = (CreditNoteStats) cache.get(_statsObj);
                if (cache_stats != null) {
                    realmObjectCopy.realmSet$_stats(cache_stats);
                } else {
                    realmObjectCopy.realmSet$_stats(fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.CreditNoteStatsColumnInfo) realm.getSchema().getColumnInfo(CreditNoteStats.class), _statsObj, update, cache, flags));
                }
            }

            // A null source list leaves the new row's list untouched. Otherwise the managed list
            // is cleared and rebuilt in source order, with cached copies reused and uncached items
            // copied recursively.
            RealmList<Attachment> _attachmentsList = unmanagedSource.realmGet$_attachments();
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

            Invoice _invoiceObj = unmanagedSource.realmGet$_invoice();
            if (_invoiceObj == null) {
                realmObjectCopy.realmSet$_invoice(null);
            } else {
                // Same cache-first rule for the linked Invoice.
                Invoice cache_invoice = (Invoice) cache.get(_invoiceObj);
                if (cache_invoice != null) {
                    realmObjectCopy.realmSet$_invoice(cache_invoice);
                } else {
                    realmObjectCopy.realmSet$_invoice(fr_brivotra_gestion_Models_InvoiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceRealmProxy.InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class), _invoiceObj, update, cache, flags));
                }
            }

            // Same clear-and-rebuild rule as _attachments, for products.
            RealmList<ReferenceProduct> _productsList = unmanagedSource.realmGet$_products();
            if (_productsList != null) {
                RealmList<ReferenceProduct> _productsRealmList = realmObjectCopy.realmGet$_products();
                _productsRealmList.clear();
                for (int i = 0; i < _productsList.size(); i++) {
                    ReferenceProduct _productsItem = _productsList.get(i);
                    ReferenceProduct cache_products = (ReferenceProduct) cache.get(_productsItem);
                    if (cache_products != null) {
                        _productsRealmList.add(cache_products);
                    } else {
                        _productsRealmList.add(fr_brivotra_gestion_Models_ReferenceProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ReferenceProductRealmProxy.ReferenceProductColumnInfo) realm.getSchema().getColumnInfo(ReferenceProduct.class), _productsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight to the table without building proxies and returns its row index.
     * A managed object of the same realm path returns its existing row index with nothing written.
     * A primary key already in the table makes Table.throwDuplicatePrimaryKeyException throw;
     * otherwise a new row is created. Null fields are skipped, so they keep the new row's initial
     * values.
     */
    public static long insert(Realm realm, CreditNote object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CreditNote.class);
        long tableNativePtr = table.getNativePtr();
        CreditNoteColumnInfo columnInfo = (CreditNoteColumnInfo) realm.getSchema().getColumnInfo(CreditNote.class);
        long pkColumnIndex = columnInfo.id_credit_noteIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
        } else {
            // insert does not overwrite rows: an existing row with this key makes the helper
            // throw.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are followed, so a cycle back to this object reuses
        // the row index instead of inserting again.
        cache.put(object, rowIndex);
        // The int column is written without a null check; the final false on these native setters
        // marks the values as not being defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.id_invoiceIndex, rowIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_invoice(), false);
        Date realmGet$create_time = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        }
        Date realmGet$update_time = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        }
        Date realmGet$date = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }

        Contact _contactObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_contact();
        if (_contactObj != null) {
            // The cache holds row indexes. A Contact seen before links to its recorded row;
            // otherwise the Contact proxy's insert creates it and returns the new index.
            Long cache__contact = cache.get(_contactObj);
            if (cache__contact == null) {
                cache__contact = fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, _contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache__contact, false);
        }
        String realmGet$reference = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$reference();
        if (realmGet$reference != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
        }
        String realmGet$comment_private = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$comment_private();
        if (realmGet$comment_private != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
        }
        String realmGet$status = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }

        CreditNoteStats _statsObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_stats();
        if (_statsObj != null) {
            Long cache__stats = cache.get(_statsObj);
            if (cache__stats == null) {
                cache__stats = fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insert(realm, _statsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache__stats, false);
        }

        RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_attachments();
        if (_attachmentsList != null) {
            // An OsList over the new row's attachment column. Items are appended in source order,
            // each as a cached row index or a freshly inserted one, so an attachment listed twice
            // adds two entries for the same row.
            OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
            for (Attachment _attachmentsItem : _attachmentsList) {
                Long cache_attachments = cache.get(_attachmentsItem);
                if (cache_attachments == null) {
                    cache_attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, _attachmentsItem, cache);
                }
                _attachmentsOsList.addRow(cache_attachments);
            }
        }

        Invoice _invoiceObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_invoice();
        if (_invoiceObj != null) {
            Long cache__invoice = cache.get(_invoiceObj);
            if (cache__invoice == null) {
                cache__invoice = fr_brivotra_gestion_Models_InvoiceRealmProxy.insert(realm, _invoiceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex, cache__invoice, false);
        }

        RealmList<ReferenceProduct> _productsList = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_products();
        if (_productsList != null) {
            // Same append rule for products, using the ReferenceProduct proxy's insert.
            OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
            for (ReferenceProduct _productsItem : _productsList) {
                Long cache_products = cache.get(_productsItem);
                if (cache_products == null) {
                    cache_products = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insert(realm, _productsItem, cache);
                }
                _productsOsList.addRow(cache_products);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are looked up once for the
     * whole batch. Objects already in the cache are skipped, managed objects of the same realm
     * path only record their row index, and the rest follow the single-object rules, including the
     * duplicate-key error.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CreditNote.class);
        long tableNativePtr = table.getNativePtr();
        CreditNoteColumnInfo columnInfo = (CreditNoteColumnInfo) realm.getSchema().getColumnInfo(CreditNote.class);
        long pkColumnIndex = columnInfo.id_credit_noteIndex;
        CreditNote object = null;
        while (objects.hasNext()) {
            object = (CreditNote) objects.next();
            // The containsKey check lets objects reached earlier through links, or listed twice,
            // be written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.id_invoiceIndex, rowIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_invoice(), false);
                Date realmGet$create_time = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                }
                Date realmGet$update_time = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                }
                Date realmGet$date = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                }

                Contact _contactObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_contact();
                if (_contactObj != null) {
                    Long cache__contact = cache.get(_contactObj);
                    if (cache__contact == null) {
                        cache__contact = fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, _contactObj, cache);
                    }
                    // Single links in this batch path go through table.setLink instead of the
                    // native static call; the stored value is the same row index.
                    table.setLink(columnInfo._contactIndex, rowIndex, cache__contact, false);
                }
                String realmGet$reference = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$reference();
                if (realmGet$reference != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
                }
                String realmGet$comment_private = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$comment_private();
                if (realmGet$comment_private != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
                }
                String realmGet$status = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }

                CreditNoteStats _statsObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_stats();
                if (_statsObj != null) {
                    Long cache__stats = cache.get(_statsObj);
                    if (cache__stats == null) {
                        cache__stats = fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insert(realm, _statsObj, cache);
                    }
                    table.setLink(columnInfo._statsIndex, rowIndex, cache__stats, false);
                }

                RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_attachments();
                if (_attachmentsList != null) {
                    OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
                    for (Attachment _attachmentsItem : _attachmentsList) {
                        Long cache_attachments = cache.get(_attachmentsItem);
                        if (cache_attachments == null) {
                            cache_attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, _attachmentsItem, cache);
                        }
                        _attachmentsOsList.addRow(cache_attachments);
                    }
                }

                Invoice _invoiceObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_invoice();
                if (_invoiceObj != null) {
                    Long cache__invoice = cache.get(_invoiceObj);
                    if (cache__invoice == null) {
                        cache__invoice = fr_brivotra_gestion_Models_InvoiceRealmProxy.insert(realm, _invoiceObj, cache);
                    }
                    table.setLink(columnInfo._invoiceIndex, rowIndex, cache__invoice, false);
                }

                RealmList<ReferenceProduct> _productsList = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_products();
                if (_productsList != null) {
                    OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
                    for (ReferenceProduct _productsItem : _productsList) {
                        Long cache_products = cache.get(_productsItem);
                        if (cache_products == null) {
                            cache_products = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insert(realm, _productsItem, cache);
                        }
                        _productsOsList.addRow(cache_products);
                    }
                }

            }
        }
    }

    /**
     * Like insert, except that an existing row with the same primary key is reused and overwritten
     * instead of causing an error. Null fields are written as nulls or cleared links, so every
     * column reflects the source object, and lists are reconciled with the stored ones.
     */
    public static long insertOrUpdate(Realm realm, CreditNote object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CreditNote.class);
        long tableNativePtr = table.getNativePtr();
        CreditNoteColumnInfo columnInfo = (CreditNoteColumnInfo) realm.getSchema().getColumnInfo(CreditNote.class);
        long pkColumnIndex = columnInfo.id_credit_noteIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
        }
        // A new row is created only when the key is absent; otherwise every column of the existing
        // row is written below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_invoiceIndex, rowIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_invoice(), false);
        Date realmGet$create_time = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        } else {
            // Unlike insert, a null here clears the stored value so a previous non-null value does
            // not survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        Date realmGet$update_time = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
        }
        Date realmGet$date = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }

        Contact _contactObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_contact();
        if (_contactObj != null) {
            Long cache__contact = cache.get(_contactObj);
            if (cache__contact == null) {
                cache__contact = fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, _contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache__contact, false);
        } else {
            // A null Contact clears the stored link instead of leaving the old one in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo._contactIndex, rowIndex);
        }
        String realmGet$reference = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$reference();
        if (realmGet$reference != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceIndex, rowIndex, false);
        }
        String realmGet$comment_private = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$comment_private();
        if (realmGet$comment_private != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, false);
        }
        String realmGet$status = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }

        CreditNoteStats _statsObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_stats();
        if (_statsObj != null) {
            Long cache__stats = cache.get(_statsObj);
            if (cache__stats == null) {
                cache__stats = fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insertOrUpdate(realm, _statsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache__stats, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
        }

        // The list is reconciled in place. Example: stored [a, b] and source [c, d] give setRow at
        // 0 and 1; a source of [c] or null clears the list and appends what there is.
        OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
        RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_attachments();
        if (_attachmentsList != null && _attachmentsList.size() == _attachmentsOsList.size()) {
            // For lists of equal size, assign values one by one.
            int objects = _attachmentsList.size();
            for (int i = 0; i < objects; i++) {
                Attachment _attachmentsItem = _attachmentsList.get(i);
                Long cache_attachments = cache.get(_attachmentsItem);
                if (cache_attachments == null) {
                    cache_attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                }
                _attachmentsOsList.setRow(i, cache_attachments);
            }
        } else {
            _attachmentsOsList.removeAll();
            if (_attachmentsList != null) {
                for (Attachment _attachmentsItem : _attachmentsList) {
                    Long cache_attachments = cache.get(_attachmentsItem);
                    if (cache_attachments == null) {
                        cache_attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                    }
                    _attachmentsOsList.addRow(cache_attachments);
                }
            }
        }

        Invoice _invoiceObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_invoice();
        if (_invoiceObj != null) {
            Long cache__invoice = cache.get(_invoiceObj);
            if (cache__invoice == null) {
                cache__invoice = fr_brivotra_gestion_Models_InvoiceRealmProxy.insertOrUpdate(realm, _invoiceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex, cache__invoice, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex);
        }

        // Same in-place reconciliation as the attachment list, using ReferenceProduct row indexes.
        OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
        RealmList<ReferenceProduct> _productsList = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_products();
        if (_productsList != null && _productsList.size() == _productsOsList.size()) {
            // For lists of equal size, assign values one by one.
            int objects = _productsList.size();
            for (int i = 0; i < objects; i++) {
                ReferenceProduct _productsItem = _productsList.get(i);
                Long cache_products = cache.get(_productsItem);
                if (cache_products == null) {
                    cache_products = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                }
                _productsOsList.setRow(i, cache_products);
            }
        } else {
            _productsOsList.removeAll();
            if (_productsList != null) {
                for (ReferenceProduct _productsItem : _productsList) {
                    Long cache_products = cache.get(_productsItem);
                    if (cache_products == null) {
                        cache_products = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                    }
                    _productsOsList.addRow(cache_products);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate; column lookups happen once for the whole batch and the cache
     * lets shared objects be written a single time.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CreditNote.class);
        long tableNativePtr = table.getNativePtr();
        CreditNoteColumnInfo columnInfo = (CreditNoteColumnInfo) realm.getSchema().getColumnInfo(CreditNote.class);
        long pkColumnIndex = columnInfo.id_credit_noteIndex;
        CreditNote object = null;
        while (objects.hasNext()) {
            object = (CreditNote) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_credit_note());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.id_invoiceIndex, rowIndex, ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$id_invoice(), false);
                Date realmGet$create_time = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
                }
                Date realmGet$update_time = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
                }
                Date realmGet$date = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }

                Contact _contactObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_contact();
                if (_contactObj != null) {
                    Long cache__contact = cache.get(_contactObj);
                    if (cache__contact == null) {
                        cache__contact = fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, _contactObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._contactIndex, rowIndex, cache__contact, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._contactIndex, rowIndex);
                }
                String realmGet$reference = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$reference();
                if (realmGet$reference != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceIndex, rowIndex, realmGet$reference, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referenceIndex, rowIndex, false);
                }
                String realmGet$comment_private = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$comment_private();
                if (realmGet$comment_private != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, realmGet$comment_private, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.comment_privateIndex, rowIndex, false);
                }
                String realmGet$status = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }

                CreditNoteStats _statsObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_stats();
                if (_statsObj != null) {
                    Long cache__stats = cache.get(_statsObj);
                    if (cache__stats == null) {
                        cache__stats = fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insertOrUpdate(realm, _statsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._statsIndex, rowIndex, cache__stats, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._statsIndex, rowIndex);
                }

                OsList _attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._attachmentsIndex);
                RealmList<Attachment> _attachmentsList = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_attachments();
                if (_attachmentsList != null && _attachmentsList.size() == _attachmentsOsList.size()) {
                    // For lists of equal size, assign values one by one.
                    int objectsCount = _attachmentsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Attachment _attachmentsItem = _attachmentsList.get(i);
                        Long cache_attachments = cache.get(_attachmentsItem);
                        if (cache_attachments == null) {
                            cache_attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                        }
                        _attachmentsOsList.setRow(i, cache_attachments);
                    }
                } else {
                    _attachmentsOsList.removeAll();
                    if (_attachmentsList != null) {
                        for (Attachment _attachmentsItem : _attachmentsList) {
                            Long cache_attachments = cache.get(_attachmentsItem);
                            if (cache_attachments == null) {
                                cache_attachments = fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, _attachmentsItem, cache);
                            }
                            _attachmentsOsList.addRow(cache_attachments);
                        }
                    }
                }

                Invoice _invoiceObj = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_invoice();
                if (_invoiceObj != null) {
                    Long cache__invoice = cache.get(_invoiceObj);
                    if (cache__invoice == null) {
                        cache__invoice = fr_brivotra_gestion_Models_InvoiceRealmProxy.insertOrUpdate(realm, _invoiceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex, cache__invoice, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._invoiceIndex, rowIndex);
                }

                OsList _productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._productsIndex);
                RealmList<ReferenceProduct> _productsList = ((fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) object).realmGet$_products();
                if (_productsList != null && _productsList.size() == _productsOsList.size()) {
                    // For lists of equal size, assign values one by one.
                    int objectsCount = _productsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ReferenceProduct _productsItem = _productsList.get(i);
                        Long cache_products = cache.get(_productsItem);
                        if (cache_products == null) {
                            cache_products = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                        }
                        _productsOsList.setRow(i, cache_products);
                    }
                } else {
                    _productsOsList.removeAll();
                    if (_productsList != null) {
                        for (ReferenceProduct _productsItem : _productsList) {
                            Long cache_products = cache.get(_productsItem);
                            if (cache_products == null) {
                                cache_products = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insertOrUpdate(realm, _productsItem, cache);
                            }
                            _productsOsList.addRow(cache_products);
                        }
                    }
                }

            }
        }
    }

    /**
     * Copies a managed CreditNote into plain objects down to maxDepth link levels. Past maxDepth,
     * or for a null input, it returns null. The cache maps each managed object to its copy and the
     * shallowest depth at which it was filled, so an object met again deeper is returned as it is,
     * while one met again shallower is refilled to include more of the graph.
     */
    public static CreditNote createDetachedCopy(CreditNote realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CreditNote unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CreditNote();
            // Reference the Unmanaged object right away to avoid later infinite recursion
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // See if the object we found is out of date and needs updating
            if (currentDepth < cachedObject.minDepth) {
                // Object is out of date and we reuse it
                unmanagedObject = (CreditNote) cachedObject.object;
                // Example: with maxDepth 2, an object first reached at depth 2 is filled without
                // lists and with null links. Reached again at depth 1, the same copy is refilled
                // to depth 2 and its minDepth drops to 1.
                cachedObject.minDepth = currentDepth;
            } else {
                // No need to do anything, we can return the object as is
                return (CreditNote) cachedObject.object;
            }
        }
        fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) realmObject;
        // On a plain CreditNote this realmSet$ call sets an ordinary field; the primary-key
        // restriction applies only to managed proxies.
        unmanagedCopy.realmSet$id_credit_note(realmSource.realmGet$id_credit_note());
        unmanagedCopy.realmSet$id_invoice(realmSource.realmGet$id_invoice());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$update_time(realmSource.realmGet$update_time());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());

        // Deep copy of _contact
        unmanagedCopy.realmSet$_contact(fr_brivotra_gestion_Models_ContactRealmProxy.createDetachedCopy(realmSource.realmGet$_contact(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$reference(realmSource.realmGet$reference());
        unmanagedCopy.realmSet$comment_private(realmSource.realmGet$comment_private());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        // Deep copy of _stats
        unmanagedCopy.realmSet$_stats(fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.createDetachedCopy(realmSource.realmGet$_stats(), currentDepth + 1, maxDepth, cache));

        // Deep copy of _attachments
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$_attachments(null);
        } else {
            RealmList<Attachment> managed_attachmentsList = realmSource.realmGet$_attachments();
            RealmList<Attachment> unmanaged_attachmentsList = new RealmList<Attachment>();
            unmanagedCopy.realmSet$_attachments(unmanaged_attachmentsList);
            int nextDepth = currentDepth + 1;
            // The managed list's size is read once; each element is copied one level deeper
            // through the Attachment proxy and appended in the same order.
            int size = managed_attachmentsList.size();
            for (int i = 0; i < size; i++) {
                Attachment item = fr_brivotra_gestion_Models_AttachmentRealmProxy.createDetachedCopy(managed_attachmentsList.get(i), nextDepth, maxDepth, cache);
                unmanaged_attachmentsList.add(item);
            }
        }

        // Deep copy of _invoice
        unmanagedCopy.realmSet$_invoice(fr_brivotra_gestion_Models_InvoiceRealmProxy.createDetachedCopy(realmSource.realmGet$_invoice(), currentDepth + 1, maxDepth, cache));

        // Deep copy of _products
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$_products(null);
        } else {
            RealmList<ReferenceProduct> managed_productsList = realmSource.realmGet$_products();
            RealmList<ReferenceProduct> unmanaged_productsList = new RealmList<ReferenceProduct>();
            unmanagedCopy.realmSet$_products(unmanaged_productsList);
            int nextDepth = currentDepth + 1;
            int size = managed_productsList.size();
            for (int i = 0; i < size; i++) {
                ReferenceProduct item = fr_brivotra_gestion_Models_ReferenceProductRealmProxy.createDetachedCopy(managed_productsList.get(i), nextDepth, maxDepth, cache);
                unmanaged_productsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject in one
     * updateExistingObject call and returns realmObject. Links are resolved from the cache or
     * through the linked proxies' copyOrUpdate with update set to true, so linked objects are
     * updated by key as well. The primary key is added too, with the same value the row was found
     * by.
     */
    static CreditNote update(Realm realm, CreditNoteColumnInfo columnInfo, CreditNote realmObject, CreditNote newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) realmObject;
        fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_CreditNoteRealmProxyInterface) newObject;
        Table table = realm.getTable(CreditNote.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.id_credit_noteIndex, (int) realmObjectSource.realmGet$id_credit_note());
        builder.addInteger(columnInfo.id_invoiceIndex, (int) realmObjectSource.realmGet$id_invoice());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addDate(columnInfo.dateIndex, realmObjectSource.realmGet$date());

        // Link to the contact
        Contact _contactObj = realmObjectSource.realmGet$_contact();
        if (_contactObj == null) {
            // addNull on a link column clears the link when the source has none.
            builder.addNull(columnInfo._contactIndex);
        } else {
            Contact cache__contact = (Contact) cache.get(_contactObj);
            if (cache__contact != null) {
                builder.addObject(columnInfo._contactIndex, cache__contact);
            } else {
                builder.addObject(columnInfo._contactIndex, fr_brivotra_gestion_Models_ContactRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ContactRealmProxy.ContactColumnInfo) realm.getSchema().getColumnInfo(Contact.class), _contactObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.referenceIndex, realmObjectSource.realmGet$reference());
        builder.addString(columnInfo.comment_privateIndex, realmObjectSource.realmGet$comment_private());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());

        // Link to the stats
        CreditNoteStats _statsObj = realmObjectSource.realmGet$_stats();
        if (_statsObj == null) {
            builder.addNull(columnInfo._statsIndex);
        } else {
            CreditNoteStats cache__stats = (CreditNoteStats) cache.get(_statsObj);
            if (cache__stats != null) {
                builder.addObject(columnInfo._statsIndex, cache__stats);
            } else {
                builder.addObject(columnInfo._statsIndex, fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.CreditNoteStatsColumnInfo) realm.getSchema().getColumnInfo(CreditNoteStats.class), _statsObj, true, cache, flags));
            }
        }
        RealmList<Attachment> _attachmentsList = realmObjectSource.realmGet$_attachments();
        if (_attachmentsList != null) {
            // A new list of managed items is built, cached copies first and otherwise recursive
            // copyOrUpdate, and handed to the builder, which replaces the stored list with it.
            RealmList<Attachment> _attachmentsRealmList = new RealmList<Attachment>();
            for (int i = 0; i < _attachmentsList.size(); i++) {
                Attachment _attachmentsItem = _attachmentsList.get(i);
                Attachment cache_attachments = (Attachment) cache.get(_attachmentsItem);
                if (cache_attachments != null) {
                    _attachmentsRealmList.add(cache_attachments);
                } else {
                    _attachmentsRealmList.add(fr_brivotra_gestion_Models_AttachmentRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(Attachment.class), _attachmentsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._attachmentsIndex, _attachmentsRealmList);
        } else {
            // A null source list is written as an empty list, so the stored list is cleared
            // instead of left unchanged.
            builder.addObjectList(columnInfo._attachmentsIndex, new RealmList<Attachment>());
        }

        // Link to the invoice
        Invoice _invoiceObj = realmObjectSource.realmGet$_invoice();
        if (_invoiceObj == null) {
            builder.addNull(columnInfo._invoiceIndex);
        } else {
            Invoice cache__invoice = (Invoice) cache.get(_invoiceObj);
            if (cache__invoice != null) {
                builder.addObject(columnInfo._invoiceIndex, cache__invoice);
            } else {
                builder.addObject(columnInfo._invoiceIndex, fr_brivotra_gestion_Models_InvoiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceRealmProxy.InvoiceColumnInfo) realm.getSchema().getColumnInfo(Invoice.class), _invoiceObj, true, cache, flags));
            }
        }
        RealmList<ReferenceProduct> _productsList = realmObjectSource.realmGet$_products();
        if (_productsList != null) {
            // Same build-and-replace rule as _attachments, for products.
            RealmList<ReferenceProduct> _productsRealmList = new RealmList<ReferenceProduct>();
            for (int i = 0; i < _productsList.size(); i++) {
                ReferenceProduct _productsItem = _productsList.get(i);
                ReferenceProduct cache_products = (ReferenceProduct) cache.get(_productsItem);
                if (cache_products != null) {
                    _productsRealmList.add(cache_products);
                } else {
                    _productsRealmList.add(fr_brivotra_gestion_Models_ReferenceProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ReferenceProductRealmProxy.ReferenceProductColumnInfo) realm.getSchema().getColumnInfo(ReferenceProduct.class), _productsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo._productsIndex, _productsRealmList);
        } else {
            builder.addObjectList(columnInfo._productsIndex, new RealmList<ReferenceProduct>());
        }

        // Writes the collected values into the existing row in a single step; nothing above has
        // touched the row until this call.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Describes the proxy's field values, or returns "Invalid object" when it is no longer valid.
     * Link fields show their type name or "null" and lists show their size, for example
     * "{_attachments:RealmList<Attachment>[3]}", so related objects are not expanded.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CreditNote = proxy[");
        stringBuilder.append("{id_credit_note:");
        stringBuilder.append(realmGet$id_credit_note());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_invoice:");
        stringBuilder.append(realmGet$id_invoice());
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
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_contact:");
        stringBuilder.append(realmGet$_contact() != null ? "Contact" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reference:");
        stringBuilder.append(realmGet$reference() != null ? realmGet$reference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comment_private:");
        stringBuilder.append(realmGet$comment_private() != null ? realmGet$comment_private() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_stats:");
        stringBuilder.append(realmGet$_stats() != null ? "CreditNoteStats" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_attachments:");
        stringBuilder.append("RealmList<Attachment>[").append(realmGet$_attachments().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_invoice:");
        stringBuilder.append(realmGet$_invoice() != null ? "Invoice" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_products:");
        stringBuilder.append("RealmList<ReferenceProduct>[").append(realmGet$_products().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the static helpers access to this proxy's realm and row binding.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the usual 31-multiplier scheme, so it
     * agrees with equals. The row index is folded from 64 to 32 bits by XOR with its upper half;
     * for index 5 that adds 5.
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
     * Two proxies are equal when they are of this same class and point at the same row index of
     * the same table in a realm at the same path, even if they are different Java objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy aCreditNote = (io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCreditNote.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCreditNote.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name, so rows of different tables or
        // files never match by index alone.
        if (proxyState.getRow$realm().getIndex() != aCreditNote.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
