/*
 * Stand-in for Firebase Analytics (not served by any registry): the app only obtains an instance,
 * so this is a plain object that records nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

/**
 * Analytics entry point.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
