package fr.brivotra.gestion.Widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import fr.brivotra.gestion.Models.AssistantNotification;
import fr.brivotra.gestion.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Rows of the widget's notification list: one per AssistantNotification stored in Realm, in the
 * order of the unfiltered query AppWidgetProvider reads on a click, since the row position is what
 * the click carries (under AppWidgetProvider.ITEM_CLICKED).
 */
public class ListViewsFactory implements RemoteViewsService.RemoteViewsFactory {
	private final Context context;
	private final int appWidgetId;
	/**
	 * Labels copied out of Realm, so the rows can be built on any binder thread.
	 */
	private final List<String> labels = new ArrayList<>();

	public ListViewsFactory (Context context, Intent intent) {
		this.context = context;
		this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
	}

	@Override
	public void onCreate () {
		// The widget process may start without any screen having initialised Realm.
		Realm.init(context);
	}

	/**
	 * Called by the widget host before the first rows and on every notifyAppWidgetViewDataChanged.
	 */
	@Override
	public void onDataSetChanged () {
		labels.clear();
		try (Realm realm = Realm.getDefaultInstance()) {
			for (AssistantNotification notification : realm.where(AssistantNotification.class).findAll()) {
				labels.add(notification.realmGet$label() != null ? notification.realmGet$label() : "");
			}
		} catch (Exception e) {
			Timber.e(e, "widget %d: failed to read notifications", appWidgetId);
		}
	}

	@Override
	public void onDestroy () {
		labels.clear();
	}

	@Override
	public int getCount () {
		return labels.size();
	}

	@Override
	public RemoteViews getViewAt (int position) {
		RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row);
		row.setTextViewText(R.id.widget_row_text, labels.get(position));

		// Merged into the list's pending intent template (action ITEM_CLICKED) on click.
		Intent fillInIntent = new Intent();
		fillInIntent.putExtra(AppWidgetProvider.ITEM_CLICKED, position);
		row.setOnClickFillInIntent(R.id.widget_row_text, fillInIntent);

		return row;
	}

	/**
	 * Null keeps the host's default loading row.
	 */
	@Override
	public RemoteViews getLoadingView () {
		return null;
	}

	@Override
	public int getViewTypeCount () {
		return 1;
	}

	@Override
	public long getItemId (int position) {
		return position;
	}

	@Override
	public boolean hasStableIds () {
		return false;
	}
}
