/*
 * Checks the home-screen widget against what the app has stored. The test first opens the
 * notifications screen from the dashboard's drawer and waits for its list to fill, so that the
 * page is stored. It then creates a widget through Robolectric's AppWidgetManager shadow and reads
 * the rows WidgetService builds for it. Next it broadcasts row taps to AppWidgetProvider and
 * checks the screen each tap starts. The rows and tapRow helpers do in the test what the launcher
 * would do.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import fr.brivotra.gestion.Activities.accounts.AccountsActivity;
import fr.brivotra.gestion.Activities.notifications.NotificationsActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Widget.AppWidgetProvider;
import fr.brivotra.gestion.Widget.WidgetService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home-screen widget (AppWidgetProvider, WidgetService with ListViewsFactory): its buttons, and
 * the notifications the app stored (those of the notifications list) as its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends AppTestCase {

    /** The rows WidgetService gives the widget's list for that widget. */
    private static List<String> rows(int widgetId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The factory is taken from a created WidgetService bound to the same intent, so the
        // widget id extra reaches it.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(WidgetService.class, intent).create().get()
                .onGetViewFactory(intent);
        // onCreate runs before onDataSetChanged, and both run before getCount, so the count covers
        // the loaded data.
        factory.onCreate();
        factory.onDataSetChanged();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // Each RemoteViews is inflated under a throwaway FrameLayout so that the row's text
            // view can be read.
            View row = factory.getViewAt(i).apply(app, new FrameLayout(app));
            out.add(((TextView) row.findViewById(R.id.widget_row_text)).getText().toString());
        }
        return out;
    }

    /** What a tap on the widget's row at position sends: its fill-in merged into the list's template. */
    private static void tapRow(int widgetId, int position) {
        Application app = RuntimeEnvironment.getApplication();
        // Tapping a row is simulated by broadcasting the ITEM_CLICKED action with the position
        // extra straight to the provider.
        app.sendBroadcast(new Intent(app, AppWidgetProvider.class).setAction(AppWidgetProvider.ITEM_CLICKED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(AppWidgetProvider.ITEM_CLICKED, position));
    }

    @Test
    public void showsTheStoredNotificationsAndOpensTheirScreens() {
        // The notifications list stores the page it shows.
        NotificationsActivity notifications = openFromDrawer(openDashboard(), "Notifications", NotificationsActivity.class);
        // Twenty items means the notifications page has arrived and been shown, so the widget has
        // stored data to read.
        waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) notifications.findViewById(R.id.recalls_list_view))
                .getAdapter().getItemCount() == 20);

        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidgetProvider.class, R.layout.widget_appwidget);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.list_title).getVisibility());

        List<String> rows = rows(widgetId);
        assertEquals(20, rows.size());
        assertEquals("1 opération bancaire est à catégoriser", rows.get(0));

        // Rows are looked up by their text, so only row 0 depends on the order the backend serves.
        tapRow(widgetId, rows.indexOf("Vérifiez vos documents permanents : des documents requis manquent"));
        waitForStart(DocumentsActivity.class);
        tapRow(widgetId, rows.indexOf("Un prélèvement inhabituel a été détecté sur le Compte courant"));
        waitForStart(StatisticsEvolutionActivity.class);
        tapRow(widgetId, 0);
        waitForStart(AccountsActivity.class);

        // The accounts button of the widget's own layout is checked apart from the list.
        widget.findViewById(R.id.accounts_button).performClick();
        waitForStart(AccountsActivity.class);
    }
}
