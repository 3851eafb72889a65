package fr.brivotra.gestion.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import fr.brivotra.gestion.Activities.DocumentsActivity;
import fr.brivotra.gestion.Activities.StatisticsEvolutionActivity;
import fr.brivotra.gestion.Activities.accounts.AccountsActivity;
import fr.brivotra.gestion.Models.AssistantNotification;
import fr.brivotra.gestion.R;

import io.realm.Realm;

import java.util.List;

/**
 * Implementation of the AppWidget functionality.
 */
public class AppWidgetProvider extends android.appwidget.AppWidgetProvider {

	/**
	 * Used both as the broadcast action and as the extra key holding the clicked row position.
	 */
	public static String ITEM_CLICKED = "itemClicked";

	/**
	 * These views skip the size rules, which apply only in onAppWidgetOptionsChanged.
	 */
	@Override
	public void onUpdate (Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// update each of the widgets with the remote adapter
		for (int value : appWidgetIds) {
			// get the layout for the App Widget and attach an onClick listener
			// to the button
			RemoteViews rv = getRemoteViews(context, value);
			appWidgetManager.updateAppWidget(value, rv);
		}
		// update the widgets via the super method
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onReceive (Context context, Intent intent) {
		AppWidgetManager.getInstance(context);

		String action = intent.getAction();
		if (action.equals(ITEM_CLICKED)) {
			// -1 means the click carried no row position.
			int position = intent.getIntExtra(ITEM_CLICKED, -1);


			// getting the click entry on the assistant notification list
			if (position != -1) {
				Intent newIntent = null;
				try (Realm realm = Realm.getDefaultInstance()) {

					// The position indexes this unfiltered result list, so it only maps correctly
					// if the rows follow the same order.
					List<AssistantNotification> realmResults = realm.where(AssistantNotification.class).findAll();

					// open the screen matching the notification type
					switch (realmResults.get(position).realmGet$type()) {
						// Types without a case that sets an intent leave newIntent null, and no
						// screen is opened.
						case "operation to categorized":
						case "operation to prove":
							newIntent = new Intent(context, AccountsActivity.class);
							break;
						case "check permanent attachements":
							newIntent = new Intent(context, DocumentsActivity.class);
							break;
						case "import accounts":

							break;
						case "check debit":
							newIntent = new Intent(context, StatisticsEvolutionActivity.class);
							break;
						case "unread conversation message":
							break;
						default:
					}

					if (newIntent != null) {
						// started from a broadcast receiver, outside of any task
						newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(newIntent);
					}
				}
			}
		}
		// Called for every action so the standard widget broadcasts still reach onUpdate and
		// onAppWidgetOptionsChanged.
		super.onReceive(context, intent);
	}

	private RemoteViews getRemoteViews (Context context, int value) {
		// Create an Intent to launch the accounts activity
		Intent accountsActivityIntent = new Intent(context, AccountsActivity.class);
		PendingIntent accountsActivityPendingIntent = PendingIntent.getActivity(context, 0, accountsActivityIntent, 0);


		// Get the layout for the App Widget and attach an on-click listener
		// to the button
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_appwidget);
		remoteViews.setOnClickPendingIntent(R.id.accounts_button, accountsActivityPendingIntent);

		// Set up the collection
		Intent svcIntent = new Intent(context, WidgetService.class);
		svcIntent.putExtra("appWidgetId", value);
		// Encoding the intent into its data URI makes each widget id's intent distinct. Otherwise
		// intents that differ only in extras are treated as equal, and one adapter is reused.
		svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
		remoteViews.setRemoteAdapter(R.id.list_recalls, svcIntent);

		// Template for clicks on the list items
		Intent clickIntent = new Intent(context, AppWidgetProvider.class);
		clickIntent.setAction(AppWidgetProvider.ITEM_CLICKED);
		clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, value);
		svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

		// With FLAG_UPDATE_CURRENT, an existing matching PendingIntent is kept but takes this
		// intent's extras.
		PendingIntent clickPI = PendingIntent.getBroadcast(context, 0, clickIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Each row's fill-in intent is merged into this template when that row is clicked.
		remoteViews.setPendingIntentTemplate(R.id.list_recalls, clickPI);

		// show the list title only when there are notifications
		try (Realm realm = Realm.getDefaultInstance()) {
			// The title is only ever made visible here. Otherwise the layout's own visibility
			// applies.
			if (!realm.where(AssistantNotification.class).findAll().isEmpty()) {
				remoteViews.setViewVisibility(R.id.list_title, View.VISIBLE);
			}
		}
		return remoteViews;
	}

	/**
	 * The same views as the base overload, adjusted to the widget size in dp.
	 */
	private RemoteViews getRemoteViews (Context context, int minWidth, int minHeight, int value) {

		RemoteViews remoteViews = getRemoteViews(context, value);

		// At 70 dp high or less, both the list and its title are hidden.
		if (minHeight <= 70) {
			remoteViews.setViewVisibility(R.id.list_recalls, View.GONE);
			remoteViews.setViewVisibility(R.id.list_title, View.GONE);
		} else {
			remoteViews.setViewVisibility(R.id.list_recalls, View.VISIBLE);
			try (Realm realm = Realm.getDefaultInstance()) {
				if (!realm.where(AssistantNotification.class).findAll().isEmpty()) {
					remoteViews.setViewVisibility(R.id.list_title, View.VISIBLE);
				}
			}
		}

		// Below 250 dp wide, the three button labels are hidden.
		if (minWidth < 250) {
			remoteViews.setViewVisibility(R.id.treasury_button_text, View.GONE);
			remoteViews.setViewVisibility(R.id.accounts_button_text, View.GONE);
			remoteViews.setViewVisibility(R.id.activity_button_text, View.GONE);

		} else {
			remoteViews.setViewVisibility(R.id.treasury_button_text, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.accounts_button_text, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.activity_button_text, View.VISIBLE);
		}

		return remoteViews;
	}

	/**
	 * Called when the widget is resized. The views are rebuilt with the new minimum width and
	 * height.
	 */
	@Override
	public void onAppWidgetOptionsChanged (Context context, AppWidgetManager appWidgetManager, int appWidgetId,
																				 Bundle newOptions) {
		// Get min width and height.
		int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

		// Obtain appropriate widget and update it.
		appWidgetManager.updateAppWidget(appWidgetId,
				getRemoteViews(context, minWidth, minHeight, appWidgetId));
	}
}
