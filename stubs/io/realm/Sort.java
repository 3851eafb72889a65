// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

/**
 * Direction of a sort.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
