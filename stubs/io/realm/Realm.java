// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

import android.content.Context;

import java.io.Closeable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point to the database. Every instance works on the same in-memory store of the process;
 * the write transaction belongs to the thread, so two instances got on one thread share it, as
 * Realm's cached per-thread instances do.
 */
public class Realm implements Closeable {

    private static final RealmConfiguration DEFAULT_CONFIGURATION = new RealmConfiguration();

    private boolean closed;

    private Realm() {
    }

    /**
     * Does nothing: the in-memory store needs no set-up.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return DEFAULT_CONFIGURATION;
    }

    /**
     * Empties the store, listeners included.
     *
     * @return always true
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        MemoryStore.clear(false);
        return true;
    }

    /**
     * Starts a write transaction on the current thread.
     *
     * @throws IllegalStateException if the thread is already in one
     */
    public void beginTransaction() {
        MemoryStore.begin();
    }

    /**
     * Ends the thread's write transaction. Detached objects put into lists or fields of stored
     * objects are stored now, then the change listeners of modified objects are called.
     *
     * @throws IllegalStateException if the thread is not in a write transaction
     */
    public void commitTransaction() {
        MemoryStore.commit();
    }

    /**
     * Marks this instance closed; stored objects stay usable after close.
     */
    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, () -> MemoryStore.rows(clazz));
    }

    /**
     * Stores a copy of the object and of the objects it links to, and returns the stored copy.
     *
     * @throws IllegalArgumentException if an object with the same primary key is already stored
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        return MemoryStore.copyIn(Collections.singletonList(object), false).get(0);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return MemoryStore.copyIn(toList(objects), false);
    }

    /**
     * Like {@link #copyToRealm(RealmModel)}, but a stored object with the same primary key is
     * overwritten in place. Linked objects with a primary key are upserted the same way.
     *
     * @throws IllegalArgumentException if the class of the object has no primary key
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return MemoryStore.copyIn(Collections.singletonList(object), true).get(0);
    }

    /**
     * Like {@link #copyToRealmOrUpdate(RealmModel)} for each object. Unlike Realm's signature, the
     * element type is not bounded, as the app passes an {@code ArrayList<Object>} of models.
     *
     * @throws IllegalArgumentException if an element is not a model
     */
    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return MemoryStore.copyIn(toList(objects), true);
    }

    /**
     * Returns a detached copy of a stored object: changing it does not change the store.
     *
     * @throws IllegalArgumentException if the object is null or not stored
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return (E) MemoryStore.copyOut(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add((E) MemoryStore.copyOut(object, done));
        }
        return copies;
    }

    /**
     * Deletes every stored object of the class.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        MemoryStore.deleteClass(clazz);
    }

    /**
     * Deletes every stored object.
     */
    public void deleteAll() {
        MemoryStore.clear(true);
    }

    private static <E> List<E> toList(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        objects.forEach(list::add);
        return list;
    }
}
