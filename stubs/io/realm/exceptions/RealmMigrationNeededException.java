// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm.exceptions;

/**
 * Thrown by Realm when the stored schema no longer matches the models. The in-memory stand-in
 * has no stored schema, so it never throws it; the class exists for the app's catch clause.
 */
public class RealmMigrationNeededException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RealmMigrationNeededException(String message) {
        super(message);
    }
}
