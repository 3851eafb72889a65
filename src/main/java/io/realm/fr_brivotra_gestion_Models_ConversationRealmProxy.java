/*
 * Backs the Conversation model with one row of the Conversation table, so each getter and setter
 * reads or writes a column of that row through proxyState at a column index that
 * ConversationColumnInfo looks up by name in the schema. Data comes in through static methods: two
 * JSON entry points, copyOrUpdate (which chooses between copy for a new row and update for a row
 * found by id_conversation), and insert / insertOrUpdate, which write through native table calls
 * and return row indices. createDetachedCopy goes the other way and builds plain Conversation
 * objects down to a depth limit. Message links are handed to
 * fr_brivotra_gestion_Models_MessageRealmProxy, and a cache map passed through the recursion makes
 * each source object be written once, so cycles between conversations and messages end. A proxy
 * can only be built while BaseRealm.objectContext holds a realm, row and column info, so each
 * place here that constructs one sets that context first and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import fr.brivotra.gestion.Models.Conversation;
import fr.brivotra.gestion.Models.Message;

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
 * Managed form of Conversation: it keeps no field values of its own and reads and writes every
 * persisted property in the row that proxyState points at.
 */
public class fr_brivotra_gestion_Models_ConversationRealmProxy extends Conversation
    implements RealmObjectProxy, fr_brivotra_gestion_Models_ConversationRealmProxyInterface {

    /**
     * Column indices for the nine persisted Conversation properties, resolved once per schema,
     * plus the highest column index that copy and update pass to OsObjectBuilder.
     */
    static final class ConversationColumnInfo extends ColumnInfo {
        long maxColumnIndexValue;
        long id_conversationIndex;
        long id_organisationIndex;
        long subjectIndex;
        long create_timeIndex;
        long update_timeIndex;
        long close_timeIndex;
        long _last_messageIndex;
        long _statusIndex;
        long _messagesIndex;

        ConversationColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 is the number of columns registered below; adding a persisted field means
            // raising it here and in createExpectedObjectSchemaInfo, and adding a matching line to
            // copy.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Conversation");
            this.id_conversationIndex = addColumnDetails("id_conversation", "id_conversation", objectSchemaInfo);
            this.id_organisationIndex = addColumnDetails("id_organisation", "id_organisation", objectSchemaInfo);
            this.subjectIndex = addColumnDetails("subject", "subject", objectSchemaInfo);
            this.create_timeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.update_timeIndex = addColumnDetails("update_time", "update_time", objectSchemaInfo);
            this.close_timeIndex = addColumnDetails("close_time", "close_time", objectSchemaInfo);
            this._last_messageIndex = addColumnDetails("_last_message", "_last_message", objectSchemaInfo);
            this._statusIndex = addColumnDetails("_status", "_status", objectSchemaInfo);
            this._messagesIndex = addColumnDetails("_messages", "_messages", objectSchemaInfo);
            // Read after all lookups, from the same object schema, so it covers every index
            // assigned above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the base constructor receives src and the mutable flag, and the call
         * to copy then fills this subclass's index fields from src.
         */
        ConversationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ConversationColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ConversationColumnInfo src = (ConversationColumnInfo) rawSrc;
            final ConversationColumnInfo dst = (ConversationColumnInfo) rawDst;
            dst.id_conversationIndex = src.id_conversationIndex;
            dst.id_organisationIndex = src.id_organisationIndex;
            dst.subjectIndex = src.subjectIndex;
            dst.create_timeIndex = src.create_timeIndex;
            dst.update_timeIndex = src.update_timeIndex;
            dst.close_timeIndex = src.close_timeIndex;
            dst._last_messageIndex = src._last_messageIndex;
            dst._statusIndex = src._statusIndex;
            dst._messagesIndex = src._messagesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * each caller shares the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both columnInfo and proxyState are assigned only in realm$injectObjectContext; before that
     * call every accessor would fail on a null field.
     */
    private ConversationColumnInfo columnInfo;
    private ProxyState<Conversation> proxyState;
    /**
     * Lazily built wrapper for the _messages link list, kept for the life of the proxy so repeated
     * reads return the same RealmList instance.
     */
    private RealmList<Message> _messagesRealmList;

    /**
     * By the time this body runs, proxyState must already have been assigned through
     * realm$injectObjectContext from the thread's object context; marking construction finished
     * switches the setters from their default-value path to the checked write path.
     */
    fr_brivotra_gestion_Models_ConversationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first injected row and realm, because the later context would
        // otherwise replace a proxy that is already bound.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local and must have been filled by the caller (see
        // newProxyInstance and the update paths) just before the proxy is constructed; here it is
        // only read, never cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ConversationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Conversation>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id_conversation() {
        // Every accessor calls checkIfValid before it touches the row, so use on a closed realm or
        // from the wrong thread fails here rather than inside a native call.
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer column and narrowed to int; because every write path in this
        // class supplies an int, the value round-trips unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_conversationIndex);
    }

    public void realmSet$id_conversation(int value) {
        // While the proxy is being constructed, any value assigned to the key, such as a field
        // initializer in the model, is dropped, so the key a managed row gets is always the one
        // passed when the row was created.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the key cannot change: the call only checks validity and then always
        // throws, whatever value is passed.
        throw new RealmException("Primary key field 'id_conversation' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$id_organisation() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.id_organisationIndex);
    }

    public void realmSet$id_organisation(int value) {
        // The construction-time path: when the context says default values are not accepted (as in
        // newProxyInstance and the update paths) the assignment is dropped; otherwise it is
        // written through the Table with the trailing true marking it as a default value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.id_organisationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the int is widened to long and written through the Row after the
        // validity check.
        proxyState.getRow$realm().setLong(columnInfo.id_organisationIndex, (long) value);
    }

    public String realmGet$subject() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectIndex);
    }

    public void realmSet$subject(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // subject is a nullable string column, so null is stored as a real null and not as an
            // empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Same null rule on the checked path: setNull for null, setString otherwise.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subjectIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subjectIndex, value);
    }

    public Date realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        // create_time is nullable, so the null check has to come before getDate; a null column
        // returns null and not a Date.
        if (proxyState.getRow$realm().isNull(columnInfo.create_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.create_timeIndex);
    }

    public void realmSet$create_time(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null clears the column at construction time, with the same default-value flag as a
            // real date.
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
        // The Date is stored as-is; reading it back returns a new Date of the same instant from
        // the column.
        proxyState.getRow$realm().setDate(columnInfo.create_timeIndex, value);
    }

    public Date realmGet$update_time() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable like create_time; a null column gives null.
        if (proxyState.getRow$realm().isNull(columnInfo.update_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.update_timeIndex);
    }

    public void realmSet$update_time(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.update_timeIndex, row.getIndex(), true);
                return;
            }
            // Construction-time write of update_time, kept only when default values are accepted.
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

    public Date realmGet$close_time() {
        proxyState.getRealm$realm().checkIfValid();
        // close_time follows the same nullable date pattern as the other two timestamps.
        if (proxyState.getRow$realm().isNull(columnInfo.close_timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.close_timeIndex);
    }

    public void realmSet$close_time(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.close_timeIndex, row.getIndex(), true);
                return;
            }
            // Construction-time write of close_time, flagged as a default value.
            row.getTable().setDate(columnInfo.close_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.close_timeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.close_timeIndex, value);
    }

    public Message realmGet$_last_message() {
        proxyState.getRealm$realm().checkIfValid();
        // A link column holds either nothing or the row index of a Message; no link yields null
        // without touching the Message table.
        if (proxyState.getRow$realm().isNullLink(columnInfo._last_messageIndex)) {
            return null;
        }
        // Each call builds a fresh Message proxy for the linked row, with default values refused
        // and no excluded fields, so two reads return two equal but distinct objects.
        return proxyState.getRealm$realm().get(Message.class, proxyState.getRow$realm().getLink(columnInfo._last_messageIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$_last_message(Message value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When a JSON import lists _last_message as excluded, the default from the model's
            // constructor is skipped so that only the value from the JSON is written later.
            if (proxyState.getExcludeFields$realm().contains("_last_message")) {
                return;
            }
            // A link can only point at a row, so an unmanaged Message is first copied into this
            // realm and the managed copy is linked instead; the cast assumes the realm is a Realm
            // and not another BaseRealm kind.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo._last_messageIndex);
                return;
            }
            // The target has to be a valid managed object of this realm before its row index is
            // stored as the link.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo._last_messageIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null removes the link; the Message row it pointed at stays in its table.
            proxyState.getRow$realm().nullifyLink(columnInfo._last_messageIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // The link stores the target's row index, taken from the target proxy's own row.
        proxyState.getRow$realm().setLink(columnInfo._last_messageIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    public String realmGet$_status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo._statusIndex);
    }

    public void realmSet$_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo._statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo._statusIndex, value);
    }

    public RealmList<Message> realmGet$_messages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (_messagesRealmList != null) {
            // Caching is safe because the RealmList wraps the live OsList, so later changes to the
            // column show through the cached instance.
            return _messagesRealmList;
        } else {
            // getModelList returns the native list of Message row indices stored in the _messages
            // column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo._messagesIndex);
            _messagesRealmList = new RealmList<Message>(Message.class, osList, proxyState.getRealm$realm());
            return _messagesRealmList;
        }
    }

    public void realmSet$_messages(RealmList<Message> value) {
        // At construction time the incoming list is only prepared here; there is no return at the
        // end of this branch, so the prepared list falls through and is written by the code below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("_messages")) {
                // Excluded in JSON imports so that the list from the JSON, set later, replaces
                // whatever the model's constructor assigned.
                return;
            }
            // A managed list is used as given; otherwise a new list is built in which null items
            // and already-managed items are kept and each unmanaged Message is copied into the
            // realm, e.g. [managed A, unmanaged B] becomes [A, copy of B].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Message> original = value;
                value = new RealmList<Message>();
                for (Message item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the checked path and the construction path end here, so each write rewrites the
        // whole native list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo._messagesIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Message linkedObject = value.get(i);
                // Each element must be a managed object of this realm before its row index goes
                // into the list.
                proxyState.checkValidObject(linkedObject);
                // In-place overwrite: assigning a list of 3 to a column holding 3 sets positions
                // 0, 1 and 2, which stays correct even when value wraps this same column.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // For different sizes the native list is emptied first and rebuilt by appending; a
            // null value leaves it empty, e.g. 2 items into a column of 5 leaves exactly those 2.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Message linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the table this class expects: nine persisted properties and none of any other
        // kind, under the name that ClassNameHelper also uses.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Conversation", 9, 0);
        // The three flags mark id_conversation as primary key, indexed and required;
        // id_organisation is only required, and the string and date columns below are nullable.
        builder.addPersistedProperty("id_conversation", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("id_organisation", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("subject", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("create_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("update_time", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("close_time", RealmFieldType.DATE, false, false, false);
        // Single link to the Message table; a link column holds a Message row or nothing.
        builder.addPersistedLinkProperty("_last_message", RealmFieldType.OBJECT, "Message");
        builder.addPersistedProperty("_status", RealmFieldType.STRING, false, false, false);
        // Ordered list of Message links, stored as row indices.
        builder.addPersistedLinkProperty("_messages", RealmFieldType.LIST, "Message");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info for a given schema each time it is called; the schema must contain
     * a Conversation object, whose column names are looked up by name.
     */
    public static ConversationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ConversationColumnInfo(schemaInfo);
    }

    /**
     * Same name as used in the schema builder and in ClassNameHelper; the three must stay equal
     * for the lookups to find the table.
     */
    public static String getSimpleClassName() {
        return "Conversation";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Conversation";
    }

    @SuppressWarnings("cast")
    public static Conversation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Link fields present in the JSON are excluded from construction-time defaults, so the
        // values parsed below are the only ones written to those links.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("_last_message")) {
            excludeFields.add("_last_message");
        }
        if (json.has("_messages")) {
            excludeFields.add("_messages");
        }
        Conversation obj = null;
        // With update set, an existing row whose key equals id_conversation is reused; a null key
        // skips the lookup and leaves rowIndex at NO_MATCH.
        if (update) {
            Table table = realm.getTable(Conversation.class);
            ConversationColumnInfo columnInfo = (ConversationColumnInfo) realm.getSchema().getColumnInfo(Conversation.class);
            long pkColumnIndex = columnInfo.id_conversationIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id_conversation")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id_conversation"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy for the found row is built with default values refused, so the
                    // model's constructor cannot overwrite the stored columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Conversation.class), false, Collections.<String> emptyList());
                    obj = new io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy();
                } finally {
                    // Cleared in finally so a failing constructor does not leave this row in the
                    // thread's context for the next proxy that is built.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing key is rejected; a key given as JSON null is passed on as a null primary
            // key, and a number becomes the key of a new row.
            if (json.has("id_conversation")) {
                if (json.isNull("id_conversation")) {
                    obj = (io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy) realm.createObjectInternal(Conversation.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy) realm.createObjectInternal(Conversation.class, json.getInt("id_conversation"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_conversation'.");
            }
        }

        // obj is either the reused row or a new one; the blocks below change only the properties
        // present in the JSON, so an absent key keeps its stored value.
        final fr_brivotra_gestion_Models_ConversationRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_ConversationRealmProxyInterface) obj;
        if (json.has("id_organisation")) {
            if (json.isNull("id_organisation")) {
                // The row has already been found or created at this point, so the throw happens
                // after that step.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_organisation' to null.");
            } else {
                objProxy.realmSet$id_organisation((int) json.getInt("id_organisation"));
            }
        }
        // A JSON null clears the subject; any other value is read with getString.
        if (json.has("subject")) {
            if (json.isNull("subject")) {
                objProxy.realmSet$subject(null);
            } else {
                objProxy.realmSet$subject((String) json.getString("subject"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                objProxy.realmSet$create_time(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate; anything else is read as
                // milliseconds since the epoch, e.g. 0 becomes 1970-01-01T00:00:00Z.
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
                // Same rule as create_time: strings are parsed, numbers are epoch milliseconds.
                Object timestamp = json.get("update_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$update_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$update_time(new Date(json.getLong("update_time")));
                }
            }
        }
        if (json.has("close_time")) {
            if (json.isNull("close_time")) {
                objProxy.realmSet$close_time(null);
            } else {
                // Same string-or-number handling for close_time.
                Object timestamp = json.get("close_time");
                if (timestamp instanceof String) {
                    objProxy.realmSet$close_time(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$close_time(new Date(json.getLong("close_time")));
                }
            }
        }
        if (json.has("_last_message")) {
            if (json.isNull("_last_message")) {
                objProxy.realmSet$_last_message(null);
            } else {
                // The nested object goes through the Message proxy with the same update flag, so
                // it may reuse an existing Message row with the same key.
                Message _last_messageObj = fr_brivotra_gestion_Models_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("_last_message"), update);
                objProxy.realmSet$_last_message(_last_messageObj);
            }
        }
        if (json.has("_status")) {
            if (json.isNull("_status")) {
                objProxy.realmSet$_status(null);
            } else {
                // _status is a nullable string and is set exactly like subject.
                objProxy.realmSet$_status((String) json.getString("_status"));
            }
        }
        if (json.has("_messages")) {
            if (json.isNull("_messages")) {
                objProxy.realmSet$_messages(null);
            } else {
                // The existing list is cleared before appending, so the JSON array replaces the
                // stored messages; e.g. stored [m1, m2] with a JSON array of one item leaves only
                // that item.
                objProxy.realmGet$_messages().clear();
                JSONArray array = json.getJSONArray("_messages");
                for (int i = 0; i < array.length(); i++) {
                    Message item = fr_brivotra_gestion_Models_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$_messages().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Conversation createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The stream is read into an unmanaged Conversation first, and the row is created only
        // once the whole object has been read, by copyToRealm at the end.
        Conversation obj = new Conversation();
        final fr_brivotra_gestion_Models_ConversationRealmProxyInterface objProxy = (fr_brivotra_gestion_Models_ConversationRealmProxyInterface) obj;
        reader.beginObject();
        // The key may appear at any position in the object, so its presence is only checked after
        // the closing brace.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id_conversation")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is not left
                    // halfway through the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_conversation' to null.");
                } else {
                    objProxy.realmSet$id_conversation((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("id_organisation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_organisation' to null.");
                } else {
                    objProxy.realmSet$id_organisation((int) reader.nextInt());
                }
            } else if (name.equals("subject")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subject(null);
                } else {
                    objProxy.realmSet$subject((String) reader.nextString());
                }
            } else if (name.equals("create_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$create_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Only timestamps of 0 or more are applied; a negative number such as -1 is
                    // consumed and the field keeps its previous value.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$create_time(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed
                    // as a date.
                    objProxy.realmSet$create_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("update_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$update_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same non-negative rule as create_time for numeric update_time values.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$update_time(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$update_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("close_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$close_time(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same non-negative rule for numeric close_time values.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$close_time(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$close_time(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("_last_message")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_last_message(null);
                } else {
                    // The nested object is read through the Message proxy's stream reader, which
                    // consumes the whole object.
                    Message _last_messageObj = fr_brivotra_gestion_Models_MessageRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$_last_message(_last_messageObj);
                }
            } else if (name.equals("_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_status(null);
                } else {
                    objProxy.realmSet$_status((String) reader.nextString());
                }
            } else if (name.equals("_messages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_messages(null);
                } else {
                    // A fresh list is assigned before the array is read, so elements from the
                    // stream are appended to an empty list.
                    objProxy.realmSet$_messages(new RealmList<Message>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Message item = fr_brivotra_gestion_Models_MessageRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$_messages().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped with their whole value, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A stream without id_conversation is rejected only after the whole object has been
        // consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id_conversation'.");
        }
        // copyToRealm creates the managed row and its linked messages and returns the managed
        // object, not obj.
        return realm.copyToRealm(obj);
    }

    private static fr_brivotra_gestion_Models_ConversationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Conversation.class), false, Collections.<String>emptyList());
        io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy obj = new io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Conversation for object, using the cache map to stop repeated copies of
     * the same source during one import.
     */
    public static Conversation copyOrUpdate(Realm realm, ConversationColumnInfo columnInfo, Conversation object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy already bound to a realm on this thread with the same path is returned
        // unchanged; one from another thread is rejected, and one from a realm with a different
        // path falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed proxies already made for them in this
        // import, so a source met a second time returns its earlier result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Conversation) cachedRealmObject;
        }

        Conversation realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Conversation.class);
            // With update set, the row with the same key is looked up; the row index found is held
            // in pkColumnIndex, and NO_MATCH turns the update into a copy.
            long pkColumnIndex = table.findFirstLong(columnInfo.id_conversationIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
            if (pkColumnIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy();
                    // The proxy for the existing row is cached before update runs, so links that
                    // lead back to this source resolve to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true and a row with key 7 exists, so update rewrites it; update true and
        // no such row, or update false, so copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Conversation copy(Realm realm, ConversationColumnInfo columnInfo, Conversation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already handled earlier in this import returns the proxy made then, without
        // creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Conversation) cachedRealmObject;
        }

        fr_brivotra_gestion_Models_ConversationRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_ConversationRealmProxyInterface) newObject;

        Table table = realm.getTable(Conversation.class);
        // The builder collects the plain columns, and the primary key among them, so the row is
        // created with all of them set in one call.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.id_conversationIndex, realmObjectSource.realmGet$id_conversation());
        builder.addInteger(columnInfo.id_organisationIndex, realmObjectSource.realmGet$id_organisation());
        builder.addString(columnInfo.subjectIndex, realmObjectSource.realmGet$subject());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addDate(columnInfo.close_timeIndex, realmObjectSource.realmGet$close_time());
        builder.addString(columnInfo._statusIndex, realmObjectSource.realmGet$_status());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance binds a proxy to the new row with default values refused.
        fr_brivotra_gestion_Models_ConversationRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching happens after the row exists but before any link is set, so a cycle back to
        // newObject finds this proxy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Message _last_messageObj = realmObjectSource.realmGet$_last_message();
        if (_last_messageObj == null) {
            realmObjectCopy.realmSet$_last_message(null);
        } else {
            // A Message already handled in this import is linked directly; otherwise it goes
            // through the Message proxy's copyOrUpdate with the same update flag and cache.
            Message cache_last_message = (Message) cache.get(_last_messageObj);
            if (cache_last_message != null) {
                realmObjectCopy.realmSet$_last_message(cache_last_message);
            } else {
                realmObjectCopy.realmSet$_last_message(fr_brivotra_gestion_Models_MessageRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(Message.class), _last_messageObj, update, cache, flags));
            }
        }

        RealmList<Message> _messagesList = realmObjectSource.realmGet$_messages();
        if (_messagesList != null) {
            RealmList<Message> _messagesRealmList = realmObjectCopy.realmGet$_messages();
            // The new row's list is cleared and then filled in source order, each item looked up
            // in the cache first.
            _messagesRealmList.clear();
            for (int i = 0; i < _messagesList.size(); i++) {
                Message _messagesItem = _messagesList.get(i);
                Message cache_messages = (Message) cache.get(_messagesItem);
                if (cache_messages != null) {
                    _messagesRealmList.add(cache_messages);
                } else {
                    _messagesRealmList.add(fr_brivotra_gestion_Models_MessageRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(Message.class), _messagesList.get(i), update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into the table without building a managed proxy and returns its row index; a
     * row with the same key already present is an error.
     */
    public static long insert(Realm realm, Conversation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by a realm with the same path is not written again; its
            // own row index is returned and the cache is left unchanged.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Conversation.class);
        long tableNativePtr = table.getNativePtr();
        ConversationColumnInfo columnInfo = (ConversationColumnInfo) realm.getSchema().getColumnInfo(Conversation.class);
        long pkColumnIndex = columnInfo.id_conversationIndex;
        long rowIndex = Table.NO_MATCH;
        // The int key is boxed into an Object so that it can be passed to the duplicate-key
        // exception.
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
        } else {
            // An existing row with this key makes insert throw instead of overwriting it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are written, so a Message that leads back to this
        // object resolves to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_organisationIndex, rowIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$id_organisation(), false);
        String realmGet$subject = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$subject();
        // Null values are skipped on the new row, so those columns are not written at all here.
        if (realmGet$subject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
        }
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            // Dates are written as milliseconds since the epoch through getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        }
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        }
        java.util.Date realmGet$close_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$close_time();
        if (realmGet$close_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.close_timeIndex, rowIndex, realmGet$close_time.getTime(), false);
        }

        Message _last_messageObj = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$_last_message();
        if (_last_messageObj != null) {
            // The linked Message's row index comes from the cache, or from inserting that Message
            // now; the same Message object is therefore written at most once per cache.
            Long cache_last_message = cache.get(_last_messageObj);
            if (cache_last_message == null) {
                cache_last_message = fr_brivotra_gestion_Models_MessageRealmProxy.insert(realm, _last_messageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._last_messageIndex, rowIndex, cache_last_message, false);
        }
        String realmGet$_status = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$_status();
        if (realmGet$_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._statusIndex, rowIndex, realmGet$_status, false);
        }

        RealmList<Message> _messagesList = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$_messages();
        if (_messagesList != null) {
            // A native list handle is opened on the new row and each message's row index is
            // appended in source order.
            OsList _messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._messagesIndex);
            for (Message _messagesItem : _messagesList) {
                Long cacheItemIndex__messages = cache.get(_messagesItem);
                if (cacheItemIndex__messages == null) {
                    cacheItemIndex__messages = fr_brivotra_gestion_Models_MessageRealmProxy.insert(realm, _messagesItem, cache);
                }
                _messagesOsList.addRow(cacheItemIndex__messages);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: objects already in the cache are skipped, and managed objects of this
     * realm only record their row index in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Conversation.class);
        long tableNativePtr = table.getNativePtr();
        ConversationColumnInfo columnInfo = (ConversationColumnInfo) realm.getSchema().getColumnInfo(Conversation.class);
        long pkColumnIndex = columnInfo.id_conversationIndex;
        Conversation object = null;
        while (objects.hasNext()) {
            object = (Conversation) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing index lets later links in this batch point at the
                    // managed object without writing it again.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
                } else {
                    // As in single insert, an existing key throws; rows written earlier in the
                    // same batch stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Scalar columns are written directly through the native table pointer fetched
                // once before the loop.
                Table.nativeSetLong(tableNativePtr, columnInfo.id_organisationIndex, rowIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$id_organisation(), false);
                String realmGet$subject = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$subject();
                if (realmGet$subject != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
                }
                java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                }
                java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                }
                java.util.Date realmGet$close_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$close_time();
                if (realmGet$close_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.close_timeIndex, rowIndex, realmGet$close_time.getTime(), false);
                }

                Message _last_messageObj = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$_last_message();
                if (_last_messageObj != null) {
                    Long cache_last_message = cache.get(_last_messageObj);
                    if (cache_last_message == null) {
                        cache_last_message = fr_brivotra_gestion_Models_MessageRealmProxy.insert(realm, _last_messageObj, cache);
                    }
                    // Links to a Message reuse a cached row index or insert the Message first.
                    table.setLink(columnInfo._last_messageIndex, rowIndex, cache_last_message, false);
                }
                String realmGet$_status = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$_status();
                if (realmGet$_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._statusIndex, rowIndex, realmGet$_status, false);
                }

                RealmList<Message> _messagesList = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$_messages();
                if (_messagesList != null) {
                    // Messages are appended to the new row's list in iteration order.
                    OsList _messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._messagesIndex);
                    for (Message _messagesItem : _messagesList) {
                        Long cacheItemIndex__messages = cache.get(_messagesItem);
                        if (cacheItemIndex__messages == null) {
                            cacheItemIndex__messages = fr_brivotra_gestion_Models_MessageRealmProxy.insert(realm, _messagesItem, cache);
                        }
                        _messagesOsList.addRow(cacheItemIndex__messages);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, Conversation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Conversation.class);
        long tableNativePtr = table.getNativePtr();
        ConversationColumnInfo columnInfo = (ConversationColumnInfo) realm.getSchema().getColumnInfo(Conversation.class);
        long pkColumnIndex = columnInfo.id_conversationIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
        }
        if (rowIndex == Table.NO_MATCH) {
            // A row is created only when no row with this key exists; otherwise rowIndex already
            // names the row to overwrite.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.id_organisationIndex, rowIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$id_organisation(), false);
        String realmGet$subject = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$subject();
        if (realmGet$subject != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
        } else {
            // Unlike insert, null is written explicitly, because the row may be an existing one
            // whose old value has to be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectIndex, rowIndex, false);
        }
        java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
        }
        java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$update_time();
        if (realmGet$update_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
        }
        java.util.Date realmGet$close_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$close_time();
        if (realmGet$close_time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.close_timeIndex, rowIndex, realmGet$close_time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.close_timeIndex, rowIndex, false);
        }

        // Linked Messages go through insertOrUpdate as well, so their existing rows are also
        // overwritten.
        Message _last_messageObj = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$_last_message();
        if (_last_messageObj != null) {
            Long cache_last_message = cache.get(_last_messageObj);
            if (cache_last_message == null) {
                cache_last_message = fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, _last_messageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo._last_messageIndex, rowIndex, cache_last_message, false);
        } else {
            // A null link is removed explicitly, clearing any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo._last_messageIndex, rowIndex);
        }
        String realmGet$_status = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$_status();
        if (realmGet$_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._statusIndex, rowIndex, realmGet$_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._statusIndex, rowIndex, false);
        }

        // The list is rewritten with the same rule as realmSet$_messages: equal sizes are
        // overwritten position by position, other sizes are cleared and refilled.
        OsList _messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._messagesIndex);
        RealmList<Message> _messagesList = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$_messages();
        if (_messagesList != null && _messagesList.size() == _messagesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = _messagesList.size();
            for (int i = 0; i < objects; i++) {
                Message _messagesItem = _messagesList.get(i);
                Long cacheItemIndex__messages = cache.get(_messagesItem);
                if (cacheItemIndex__messages == null) {
                    cacheItemIndex__messages = fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, _messagesItem, cache);
                }
                _messagesOsList.setRow(i, cacheItemIndex__messages);
            }
        } else {
            // A null source list leaves the stored list empty after removeAll.
            _messagesOsList.removeAll();
            if (_messagesList != null) {
                for (Message _messagesItem : _messagesList) {
                    Long cacheItemIndex__messages = cache.get(_messagesItem);
                    if (cacheItemIndex__messages == null) {
                        cacheItemIndex__messages = fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, _messagesItem, cache);
                    }
                    _messagesOsList.addRow(cacheItemIndex__messages);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and managed-object shortcut as
     * the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Conversation.class);
        long tableNativePtr = table.getNativePtr();
        ConversationColumnInfo columnInfo = (ConversationColumnInfo) realm.getSchema().getColumnInfo(Conversation.class);
        long pkColumnIndex = columnInfo.id_conversationIndex;
        Conversation object = null;
        while (objects.hasNext()) {
            object = (Conversation) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing key creates a row; an existing one is reused without error.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$id_conversation());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.id_organisationIndex, rowIndex, ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$id_organisation(), false);
                String realmGet$subject = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$subject();
                if (realmGet$subject != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectIndex, rowIndex, realmGet$subject, false);
                } else {
                    // Nulls are written explicitly so that reused rows lose their old values.
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectIndex, rowIndex, false);
                }
                java.util.Date realmGet$create_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_timeIndex, rowIndex, realmGet$create_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_timeIndex, rowIndex, false);
                }
                java.util.Date realmGet$update_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$update_time();
                if (realmGet$update_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.update_timeIndex, rowIndex, realmGet$update_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.update_timeIndex, rowIndex, false);
                }
                java.util.Date realmGet$close_time = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$close_time();
                if (realmGet$close_time != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.close_timeIndex, rowIndex, realmGet$close_time.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.close_timeIndex, rowIndex, false);
                }

                Message _last_messageObj = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$_last_message();
                if (_last_messageObj != null) {
                    Long cache_last_message = cache.get(_last_messageObj);
                    if (cache_last_message == null) {
                        cache_last_message = fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, _last_messageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo._last_messageIndex, rowIndex, cache_last_message, false);
                } else {
                    // A null link clears the stored link on a reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo._last_messageIndex, rowIndex);
                }
                String realmGet$_status = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface)object).realmGet$_status();
                if (realmGet$_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._statusIndex, rowIndex, realmGet$_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._statusIndex, rowIndex, false);
                }

                // The list handle is opened on the row just written, whether it was reused or new.
                OsList _messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo._messagesIndex);
                RealmList<Message> _messagesList = ((fr_brivotra_gestion_Models_ConversationRealmProxyInterface) object).realmGet$_messages();
                if (_messagesList != null && _messagesList.size() == _messagesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = _messagesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Message _messagesItem = _messagesList.get(i);
                        Long cacheItemIndex__messages = cache.get(_messagesItem);
                        if (cacheItemIndex__messages == null) {
                            cacheItemIndex__messages = fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, _messagesItem, cache);
                        }
                        _messagesOsList.setRow(i, cacheItemIndex__messages);
                    }
                } else {
                    // When sizes differ, the list is cleared before appending; a null source list
                    // leaves it empty.
                    _messagesOsList.removeAll();
                    if (_messagesList != null) {
                        for (Message _messagesItem : _messagesList) {
                            Long cacheItemIndex__messages = cache.get(_messagesItem);
                            if (cacheItemIndex__messages == null) {
                                cacheItemIndex__messages = fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, _messagesItem, cache);
                            }
                            _messagesOsList.addRow(cacheItemIndex__messages);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links down to maxDepth; the cache pairs
     * each managed object with its copy and the smallest depth at which it was filled.
     */
    public static Conversation createDetachedCopy(Conversation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null object, the result is null; callers store that null
        // in the link or list slot.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object has been cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Conversation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Conversation();
            // The copy is cached before its fields are filled, so a cycle back to this object
            // returns the same unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Conversation)cachedObject.object;
            }
            unmanagedObject = (Conversation)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        fr_brivotra_gestion_Models_ConversationRealmProxyInterface unmanagedCopy = (fr_brivotra_gestion_Models_ConversationRealmProxyInterface) unmanagedObject;
        fr_brivotra_gestion_Models_ConversationRealmProxyInterface realmSource = (fr_brivotra_gestion_Models_ConversationRealmProxyInterface) realmObject;
        // Scalar fields are copied at any depth; only links depend on the depth limit.
        unmanagedCopy.realmSet$id_conversation((int) realmSource.realmGet$id_conversation());
        unmanagedCopy.realmSet$id_organisation((int) realmSource.realmGet$id_organisation());
        unmanagedCopy.realmSet$subject(realmSource.realmGet$subject());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$update_time(realmSource.realmGet$update_time());
        unmanagedCopy.realmSet$close_time(realmSource.realmGet$close_time());

        // Deep copy of _last_message
        unmanagedCopy.realmSet$_last_message(fr_brivotra_gestion_Models_MessageRealmProxy.createDetachedCopy(realmSource.realmGet$_last_message(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$_status(realmSource.realmGet$_status());

        // Deep copy of _messages
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$_messages(null);
        } else {
            RealmList<Message> manage_messagesList = realmSource.realmGet$_messages();
            RealmList<Message> unmanaged_messagesList = new RealmList<Message>();
            // The empty list is attached before it is filled, so the copy's field refers to the
            // list the loop fills.
            unmanagedCopy.realmSet$_messages(unmanaged_messagesList);
            int nextDepth = currentDepth + 1;
            int size = manage_messagesList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied at depth currentDepth + 1 and shares the cache, so a Message
                // that occurs twice gives the same unmanaged object both times.
                Message item = fr_brivotra_gestion_Models_MessageRealmProxy.createDetachedCopy(manage_messagesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_messagesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing managed realmObject with the values of newObject,
     * linked Messages included; cached Messages are reused and the others go through copyOrUpdate
     * with update forced to true.
     */
    static Conversation update(Realm realm, ConversationColumnInfo columnInfo, Conversation realmObject, Conversation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        fr_brivotra_gestion_Models_ConversationRealmProxyInterface realmObjectTarget = (fr_brivotra_gestion_Models_ConversationRealmProxyInterface) realmObject;
        fr_brivotra_gestion_Models_ConversationRealmProxyInterface realmObjectSource = (fr_brivotra_gestion_Models_ConversationRealmProxyInterface) newObject;
        Table table = realm.getTable(Conversation.class);
        // All values, links included, are gathered in the builder and applied to the row together
        // by updateExistingObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.id_conversationIndex, realmObjectSource.realmGet$id_conversation());
        builder.addInteger(columnInfo.id_organisationIndex, realmObjectSource.realmGet$id_organisation());
        builder.addString(columnInfo.subjectIndex, realmObjectSource.realmGet$subject());
        builder.addDate(columnInfo.create_timeIndex, realmObjectSource.realmGet$create_time());
        builder.addDate(columnInfo.update_timeIndex, realmObjectSource.realmGet$update_time());
        builder.addDate(columnInfo.close_timeIndex, realmObjectSource.realmGet$close_time());

        Message _last_messageObj = realmObjectSource.realmGet$_last_message();
        if (_last_messageObj == null) {
            // A null link is written as an explicit null, so an existing link is removed.
            builder.addNull(columnInfo._last_messageIndex);
        } else {
            Message cache_last_message = (Message) cache.get(_last_messageObj);
            if (cache_last_message != null) {
                builder.addObject(columnInfo._last_messageIndex, cache_last_message);
            } else {
                builder.addObject(columnInfo._last_messageIndex, fr_brivotra_gestion_Models_MessageRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(Message.class), _last_messageObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo._statusIndex, realmObjectSource.realmGet$_status());

        RealmList<Message> _messagesList = realmObjectSource.realmGet$_messages();
        if (_messagesList != null) {
            RealmList<Message> _messagesManagedCopy = new RealmList<Message>();
            for (int i = 0; i < _messagesList.size(); i++) {
                Message _messagesItem = _messagesList.get(i);
                Message cache_messages = (Message) cache.get(_messagesItem);
                if (cache_messages != null) {
                    _messagesManagedCopy.add(cache_messages);
                } else {
                    _messagesManagedCopy.add(fr_brivotra_gestion_Models_MessageRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(Message.class), _messagesList.get(i), true, cache, flags));
                }
            }
            // The managed list replaces the stored list in full; a null source list is written as
            // an empty list.
            builder.addObjectList(columnInfo._messagesIndex, _messagesManagedCopy);
        } else {
            builder.addObjectList(columnInfo._messagesIndex, new RealmList<Message>());
        }

        // Applies the collected values to the existing row; the proxy passed in is returned, not a
        // new object.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy (deleted row or closed realm) prints a fixed marker instead of reading
        // columns that no longer exist.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Conversation = proxy[");
        stringBuilder.append("{id_conversation:");
        stringBuilder.append(realmGet$id_conversation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_organisation:");
        stringBuilder.append(realmGet$id_organisation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subject:");
        stringBuilder.append(realmGet$subject() != null ? realmGet$subject() : "null");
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
        stringBuilder.append("{close_time:");
        stringBuilder.append(realmGet$close_time() != null ? realmGet$close_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_last_message:");
        // For the link only the type name or null is printed, not the linked Message's fields.
        stringBuilder.append(realmGet$_last_message() != null ? "Message" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_status:");
        stringBuilder.append(realmGet$_status() != null ? realmGet$_status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_messages:");
        // The list is shown by its element count only, e.g. RealmList<Message>[3].
        stringBuilder.append("RealmList<Message>[").append(realmGet$_messages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the realm access to this object's row and realm, as in copyOrUpdate
     * and the insert methods.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from realm path, table name and row index, so two proxies for the same
        // row hash equally whatever their field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits; for row 5 the high half is 0 and this term adds
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of this exact class can be equal; a plain Conversation with the same
        // values is not.
        if (o == null || getClass() != o.getClass()) return false;

        fr_brivotra_gestion_Models_ConversationRealmProxy aConversation = (fr_brivotra_gestion_Models_ConversationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aConversation.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: equal when both are null or both are the same string.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aConversation.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the same realm and table, equality reduces to pointing at the same row index.
        if (proxyState.getRow$realm().getIndex() != aConversation.proxyState.getRow$realm().getIndex())
            return false;

        return true;
    }

}
