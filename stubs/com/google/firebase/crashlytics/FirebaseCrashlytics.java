/*
 * Stand-in for Firebase Crashlytics (not served by any registry): keeps the logged messages and
 * recorded exceptions in memory instead of sending them to a crash-reporting service.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash reporter that holds what it is given.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
