package fr.brivotra.gestion.Tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import fr.brivotra.gestion.Activities.DocumentsActivity;
import fr.brivotra.gestion.Activities.InvoicesActivity;
import fr.brivotra.gestion.Activities.Preferences.Organisation.InformationsActivity;
import fr.brivotra.gestion.Activities.Preferences.Treasury.AlertsActivity;
import fr.brivotra.gestion.Activities.SplashScreenActivity;
import fr.brivotra.gestion.Activities.accounts.AccountsActivity;
import fr.brivotra.gestion.Activities.quotes.QuotesActivity;

import java.util.Map;

import timber.log.Timber;

/**
 * Builds the Intent of the screen a push notification points to. A push carries its notification
 * type under the "type" data key (and the id of the object concerned under "data", which no screen
 * reads). The types and their screens are those of NotificationsActivity, which opens the same
 * screens from the notifications list.
 */
public class IntentUtils {

	private static final String KEY_TYPE = "type";

	/**
	 * For a push opened from the system tray: the data keys arrive as the launcher intent's extras.
	 * Returns null when the extras hold no notification type, or a type that points to no screen, so
	 * the caller simply opens its usual screen.
	 */
	public static Intent getIntentFromPush(Context context, Bundle extras) {
		if (extras == null) {
			return null;
		}
		Object type = extras.get(KEY_TYPE);
		// Other extras may use the same key with another kind of value: only a string is a type.
		if (!(type instanceof String)) {
			return null;
		}
		return getIntentFromType(context, (String) type);
	}

	/**
	 * For a push received while the app runs: its data map. Never returns null, because the result
	 * becomes the notification's content intent: the start screen with the data keys as extras, as
	 * a push opened from the system tray brings them, so the app restores the session first and
	 * then opens the screen the type points to (see the Bundle form above).
	 */
	public static Intent getIntentFromPush(Context context, Map<String, String> data) {
		Intent intent = new Intent(context, SplashScreenActivity.class);
		if (data != null) {
			for (Map.Entry<String, String> entry : data.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		return intent;
	}

	/**
	 * Same mapping as NotificationsActivity.goOnNotificationDestination: exact match on the type,
	 * null for a type with no screen.
	 */
	private static Intent getIntentFromType(Context context, String type) {
		if (type == null) {
			return null;
		}

		Intent intent = null;
		switch (type) {
			case "operation to prove":
			case "operation to categorized":
				intent = new Intent(context, AccountsActivity.class);
				break;
			case "create invoice model":
				intent = new Intent(context, fr.brivotra.gestion.Activities.Preferences.Invoice.InvoicesActivity.class);
				break;
			case "quotes waiting for validation":
				intent = new Intent(context, QuotesActivity.class);
				break;
			case "unread finance alerts":
				intent = new Intent(context, AlertsActivity.class);
				break;
			case "permanent attachment expired":
			case "check permanent attachements":
				intent = new Intent(context, DocumentsActivity.class);
				break;
			case "exempted vat document":
				intent = new Intent(context, InformationsActivity.class);
				break;
			case "customers without payments":
				// Invoice list filtered on expected payments
				intent = InvoicesActivity.prepare(context);
				intent.putExtra("expectedPayment", true);
				break;
			default:
				// "previsionnal balance", "expense to validate", "expense to create" and
				// "unread conversation message" open nothing, as in the notifications list.
				Timber.d("push type without screen: %s", type);
				break;
		}
		return intent;
	}
}
