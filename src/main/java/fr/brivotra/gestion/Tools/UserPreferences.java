package fr.brivotra.gestion.Tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps for the user between launches, in a private SharedPreferences file: the API
 * session, the Firebase messaging token and whether the app has already been started once.
 */
public class UserPreferences {

	private static final String PREFERENCES_NAME = "user_preferences";
	private static final String KEY_SESSION = "session";
	private static final String KEY_FCM_TOKEN = "fcm_token";
	private static final String KEY_FIRST_START = "first_start";

	private final SharedPreferences preferences;

	public UserPreferences(Context context) {
		// The application context keeps no screen alive; a context not attached to one is used as is.
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		preferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The stored session, or null when the user is signed out.
	 */
	public String getSession() {
		return preferences.getString(KEY_SESSION, null);
	}

	/**
	 * Stores the session; null removes it (sign-out, expired session).
	 */
	public void setSession(String session) {
		if (session == null) {
			preferences.edit().remove(KEY_SESSION).apply();
		} else {
			preferences.edit().putString(KEY_SESSION, session).apply();
		}
	}

	/**
	 * The Firebase token last registered for this device, or null if none was stored.
	 */
	public String getFCMToken() {
		return preferences.getString(KEY_FCM_TOKEN, null);
	}

	/**
	 * Stores the Firebase token; null removes it.
	 */
	public void setFCMToken(String token) {
		if (token == null) {
			preferences.edit().remove(KEY_FCM_TOKEN).apply();
		} else {
			preferences.edit().putString(KEY_FCM_TOKEN, token).apply();
		}
	}

	/**
	 * True until setFirstStart(false) has been called once.
	 */
	public boolean isFirstStart() {
		return preferences.getBoolean(KEY_FIRST_START, true);
	}

	public void setFirstStart(boolean firstStart) {
		preferences.edit().putBoolean(KEY_FIRST_START, firstStart).apply();
	}
}
