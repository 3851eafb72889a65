// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm;

/**
 * Whether a string condition tells upper and lower case apart.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
