// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

/**
 * Base class of the models. It holds no state: whether an object is stored, and its listeners,
 * are kept by the in-memory store.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Removes this stored object. Lists of other stored objects no longer contain it, and their
     * fields that pointed to it become null.
     *
     * @throws IllegalStateException if the thread is not in a write transaction
     * @throws IllegalArgumentException if this object is not stored
     */
    public final void deleteFromRealm() {
        MemoryStore.delete(this);
    }

    /**
     * Calls the listener after each committed write transaction that changed a field of this
     * stored object. The listener is dropped when the object is deleted.
     *
     * @throws IllegalArgumentException if this object is not stored
     */
    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        MemoryStore.watch(this, listener);
    }
}
