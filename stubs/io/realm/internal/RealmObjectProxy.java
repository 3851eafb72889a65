// Stand-in for Realm's runtime: a plain in-memory version, for running the app on the JVM under Robolectric.
package io.realm.internal;

/**
 * Interface of the generated classes that back managed objects in Realm. The stand-in never
 * creates such classes, so no object implements it; models only test for it in their constructor.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
