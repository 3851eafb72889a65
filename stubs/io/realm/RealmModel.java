// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

/**
 * Marker interface of every class that can be stored.
 */
public interface RealmModel {
}
