// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

/**
 * Called after each committed write transaction that changed the fields of the object it was
 * added to, on the thread that committed.
 *
 * @param <T> the type of the watched object
 */
public interface RealmObjectChangeListener<T extends RealmModel> {

    void onChange(T object, ObjectChangeSet changeSet);
}
