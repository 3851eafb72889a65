/*
 * A Timber tree that sends every message to the Crashlytics log and records any throwable as an
 * exception, ignoring priority and tag.
 */
package fr.brivotra.gestion.Tools.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree{
	@Override
	protected void log (int priority, String tag, String message, Throwable t) {
		FirebaseCrashlytics.getInstance().log(message);
		if (t != null) {
			FirebaseCrashlytics.getInstance().recordException(t);
		}
	}
}
