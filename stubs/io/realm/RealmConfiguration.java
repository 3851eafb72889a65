// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

/**
 * Identifies a database. The stand-in has a single in-memory database, so this class only exists
 * to be handed from {@link Realm#getDefaultConfiguration()} to {@link Realm#deleteRealm}.
 */
public final class RealmConfiguration {

    RealmConfiguration() {
    }
}
