// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one database of the process, shared by every {@link Realm} instance: a list of stored
 * ("managed") objects per model class, the write-transaction flag of each thread and the change
 * listeners of stored objects.
 *
 * <p>Objects handed to copyToRealm* are copied in, so the caller's object stays detached, as with
 * Realm. Stored objects are plain model instances whose fields hold the data; an update of an
 * object with the same primary key writes into the stored instance, so references already handed
 * out see the new values.
 */
final class MemoryStore {

    /**
     * The store is one static set of tables that any thread can read and write under this lock,
     * whereas Realm confines each instance and its objects to the thread that opened it and throws
     * IllegalStateException on access from another thread.
     */
    private static final Object LOCK = new Object();
    private static final Map<Class<?>, List<Object>> TABLES = new LinkedHashMap<>();
    private static final Set<Object> MANAGED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Object, List<Watcher>> WATCHERS = new IdentityHashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();
    private static final ThreadLocal<Boolean> IN_TRANSACTION = ThreadLocal.withInitial(() -> false);
    private static volatile long version;

    private MemoryStore() {
    }

    /**
     * Reflection data of one model class: its stored fields, primary key and link fields.
     */
    static final class Model {
        final Class<?> type;
        final Map<String, Field> fields = new LinkedHashMap<>();
        final List<Field> links = new ArrayList<>();
        Field primaryKey;

        Model(Class<?> type) {
            this.type = type;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || fields.containsKey(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                    if (RealmModel.class.isAssignableFrom(f.getType()) || List.class.isAssignableFrom(f.getType())) {
                        links.add(f);
                    }
                }
            }
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create an instance of " + type.getName(), e);
            }
        }
    }

    /**
     * A listener added to a stored object, with the field values it last saw.
     */
    private static final class Watcher {
        final RealmObjectChangeListener<RealmModel> listener;
        Map<String, Object> seen;

        Watcher(RealmObjectChangeListener<RealmModel> listener, Map<String, Object> seen) {
            this.listener = listener;
            this.seen = seen;
        }
    }

    // ---- metadata and field access

    static Model model(Class<?> c) {
        Class<?> type = c;
        if (RealmObject.class.isAssignableFrom(c)) {
            while (type.getSuperclass() != RealmObject.class) {
                type = type.getSuperclass();
            }
        }
        return MODELS.computeIfAbsent(type, Model::new);
    }

    static Field field(Class<?> c, String name) {
        Field f = model(c).fields.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + c.getSimpleName() + "'.");
        }
        return f;
    }

    static Object read(Object row, Field f) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object row, Field f, Object value) {
        try {
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static long version() {
        return version;
    }

    // ---- transactions

    static void begin() {
        if (IN_TRANSACTION.get()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        IN_TRANSACTION.set(true);
    }

    /**
     * Ends the thread's write transaction: stores the detached objects that were put into lists or
     * fields of stored objects, then calls the listeners of the objects whose fields changed.
     */
    static void commit() {
        requireWrite();
        List<Runnable> notifications = new ArrayList<>();
        synchronized (LOCK) {
            // Detached objects assigned or added to stored objects become stored only here, at
            // commit, so until then such fields hold the caller's own instance; Realm copies them
            // in at the moment they are assigned or added.
            adoptLinked();
            version++;
            for (Map.Entry<Object, List<Watcher>> entry : WATCHERS.entrySet()) {
                RealmModel object = (RealmModel) entry.getKey();
                Map<String, Object> now = snapshot(object);
                for (Watcher watcher : entry.getValue()) {
                    String[] changed = changedFields(watcher.seen, now);
                    if (changed.length > 0) {
                        watcher.seen = now;
                        notifications.add(() -> watcher.listener.onChange(object, () -> changed.clone()));
                    }
                }
            }
        }
        IN_TRANSACTION.set(false);
        // Listeners run synchronously on the committing thread before commit returns, while Realm
        // delivers object change notifications asynchronously through the Looper of each listening
        // thread.
        notifications.forEach(Runnable::run);
    }

    static void requireWrite() {
        if (!IN_TRANSACTION.get()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- reads

    /**
     * Returns a copy of the list of stored objects of the class of c.
     */
    @SuppressWarnings("unchecked")
    static <E> List<E> rows(Class<E> c) {
        synchronized (LOCK) {
            List<Object> table = TABLES.get(model(c).type);
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    static boolean isManaged(Object object) {
        synchronized (LOCK) {
            return MANAGED.contains(object);
        }
    }

    // ---- writes

    /**
     * Copies the objects in, with the objects they link to, and returns the stored objects.
     * With update, a stored object with the same primary key is overwritten; without it, such a
     * key is an error.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> copyIn(Collection<T> objects, boolean update) {
        requireWrite();
        synchronized (LOCK) {
            Map<Object, Object> done = new IdentityHashMap<>();
            List<T> stored = new ArrayList<>();
            for (T object : objects) {
                if (!(object instanceof RealmModel)) {
                    throw new IllegalArgumentException("Only non-null RealmModel objects can be copied into Realm: "
                            + object);
                }
                if (update && !MANAGED.contains(object) && model(object.getClass()).primaryKey == null) {
                    throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                            + object.getClass().getName());
                }
                stored.add((T) adopt(object, update, done));
            }
            version++;
            return stored;
        }
    }

    private static Object adopt(Object source, boolean update, Map<Object, Object> done) {
        if (MANAGED.contains(source)) {
            return source;
        }
        Object known = done.get(source);
        if (known != null) {
            return known;
        }
        Model model = model(source.getClass());
        Object target = null;
        if (model.primaryKey != null) {
            Object key = read(source, model.primaryKey);
            target = findByKey(model, key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key + " ("
                        + model.type.getSimpleName() + ")");
            }
        }
        if (target == null) {
            target = model.newInstance();
            TABLES.computeIfAbsent(model.type, k -> new ArrayList<>()).add(target);
            MANAGED.add(target);
        }
        done.put(source, target);
        for (Field f : model.fields.values()) {
            Object value = read(source, f);
            if (value instanceof RealmModel) {
                value = adopt(value, update, done);
            } else if (value instanceof List<?> || (value == null && RealmList.class.isAssignableFrom(f.getType()))) {
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        elements.add(element instanceof RealmModel ? adopt(element, update, done) : element);
                    }
                }
                // A stored object keeps its list instance, so references to it stay current.
                Object current = read(target, f);
                @SuppressWarnings("unchecked")
                List<Object> list = current instanceof RealmList<?> ? (List<Object>) current : new RealmList<>();
                list.clear();
                list.addAll(elements);
                value = list;
            } else if (value instanceof Date) {
                value = ((Date) value).clone();
            }
            write(target, f, value);
        }
        return target;
    }

    private static Object findByKey(Model model, Object key) {
        List<Object> table = TABLES.get(model.type);
        if (table != null) {
            for (Object row : table) {
                if (Objects.equals(read(row, model.primaryKey), key)) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Stores the detached objects found in the link fields and lists of stored objects, as Realm
     * does when such an object is assigned or added to a stored object.
     */
    private static void adoptLinked() {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (List<Object> table : new ArrayList<>(TABLES.values())) {
            for (Object row : new ArrayList<>(table)) {
                for (Field f : model(row.getClass()).links) {
                    Object value = read(row, f);
                    if (value instanceof RealmModel && !MANAGED.contains(value)) {
                        write(row, f, adopt(value, true, done));
                    } else if (value instanceof List<?>) {
                        @SuppressWarnings("unchecked")
                        List<Object> list = (List<Object>) value;
                        for (int i = 0; i < list.size(); i++) {
                            Object element = list.get(i);
                            if (element instanceof RealmModel && !MANAGED.contains(element)) {
                                list.set(i, adopt(element, true, done));
                            }
                        }
                    }
                }
            }
        }
    }

    static void delete(Object object) {
        requireWrite();
        synchronized (LOCK) {
            if (!MANAGED.contains(object)) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            remove(Collections.singletonList(object));
        }
    }

    /**
     * Deletes the given stored objects; returns whether there was any.
     */
    static boolean deleteAll(Collection<?> objects) {
        requireWrite();
        synchronized (LOCK) {
            remove(objects);
            return !objects.isEmpty();
        }
    }

    static void deleteClass(Class<?> c) {
        requireWrite();
        synchronized (LOCK) {
            List<Object> table = TABLES.get(model(c).type);
            if (table != null) {
                remove(new ArrayList<>(table));
            }
        }
    }

    /**
     * Empties the store. With checkTransaction, the thread must be in a write transaction.
     */
    static void clear(boolean checkTransaction) {
        if (checkTransaction) {
            requireWrite();
        }
        synchronized (LOCK) {
            TABLES.clear();
            MANAGED.clear();
            WATCHERS.clear();
            version++;
        }
    }

    private static void remove(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            // A deleted object stays a readable plain instance here, whereas in Realm it becomes
            // invalid and reading its fields throws IllegalStateException.
            if (MANAGED.remove(object)) {
                gone.add(object);
                WATCHERS.remove(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<Object> table : TABLES.values()) {
            table.removeIf(gone::contains);
        }
        // Like Realm, drop the links to the deleted objects.
        for (List<Object> table : TABLES.values()) {
            for (Object row : table) {
                for (Field f : model(row.getClass()).links) {
                    Object value = read(row, f);
                    if (value instanceof List<?>) {
                        ((List<?>) value).removeIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        write(row, f, null);
                    }
                }
            }
        }
        version++;
    }

    // ---- detached copies

    /**
     * Returns a detached copy of a stored object; linked objects and lists are copied too.
     */
    static Object copyOut(Object object, Map<Object, Object> done) {
        synchronized (LOCK) {
            if (object == null || !MANAGED.contains(object)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            return detach(object, done);
        }
    }

    private static Object detach(Object object, Map<Object, Object> done) {
        Object known = done.get(object);
        if (known != null) {
            return known;
        }
        Model model = model(object.getClass());
        Object copy = model.newInstance();
        done.put(object, copy);
        for (Field f : model.fields.values()) {
            write(copy, f, detachValue(read(object, f), done));
        }
        return copy;
    }

    private static Object detachValue(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return detach(value, done);
        }
        if (value instanceof List<?>) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(detachValue(element, done));
            }
            return list;
        }
        if (value instanceof Date) {
            return ((Date) value).clone();
        }
        return value;
    }

    // ---- change listeners

    @SuppressWarnings("unchecked")
    static void watch(RealmObject object, RealmObjectChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (LOCK) {
            if (!MANAGED.contains(object)) {
                throw new IllegalArgumentException("Only managed objects can have change listeners.");
            }
            // No Looper is needed on the calling thread to add a listener here, whereas Realm
            // throws IllegalStateException when a listener is added on a thread without one.
            WATCHERS.computeIfAbsent(object, k -> new ArrayList<>())
                    .add(new Watcher((RealmObjectChangeListener<RealmModel>) listener, snapshot(object)));
        }
    }

    private static Map<String, Object> snapshot(Object object) {
        Map<String, Object> values = new HashMap<>();
        for (Field f : model(object.getClass()).fields.values()) {
            Object value = read(object, f);
            if (value instanceof List<?>) {
                value = new ArrayList<>((List<?>) value);
            } else if (value instanceof Date) {
                value = ((Date) value).clone();
            }
            values.put(f.getName(), value);
        }
        return values;
    }

    private static String[] changedFields(Map<String, Object> before, Map<String, Object> after) {
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            Object old = before.get(entry.getKey());
            Object now = entry.getValue();
            boolean same;
            if (old instanceof List<?> && now instanceof List<?>) {
                List<?> a = (List<?>) old;
                List<?> b = (List<?>) now;
                same = a.size() == b.size();
                for (int i = 0; same && i < a.size(); i++) {
                    same = a.get(i) == b.get(i);
                }
            } else {
                same = Objects.equals(old, now);
            }
            if (!same) {
                changed.add(entry.getKey());
            }
        }
        return changed.toArray(new String[0]);
    }
}
