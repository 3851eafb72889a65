/*
 * Stand-in for Google Places (com.google.android.libraries.places, not served by any registry).
 * There is no Places service here: initialize only records that it was called, and with which
 * API key, so the screens that set Places up keep working.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Entry point of the Places SDK. Only the set-up calls made by the app exist.
 */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    /**
     * Records that Places was set up with apiKey. Calling it again replaces the key, as the real
     * SDK does. A null context or an empty key throws, like the real SDK.
     */
    public static synchronized void initialize(Context context, String apiKey) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        Places.apiKey = apiKey;
    }
}
