// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

/**
 * What changed in one object during a committed write transaction.
 */
public interface ObjectChangeSet {

    /**
     * Returns the names of the fields whose value changed.
     */
    String[] getChangedFields();
}
