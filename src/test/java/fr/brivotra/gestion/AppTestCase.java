package fr.brivotra.gestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import backend.BackendServer;

import fr.brivotra.gestion.Activities.SplashScreenActivity;
import fr.brivotra.gestion.Activities.WelcomeActivity;
import fr.brivotra.gestion.Models.MenuItem;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Tools.UserPreferences;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the app's tests: points the app at the backend stand-in and waits for network answers
 * delivered on the main looper.
 */
public abstract class AppTestCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
        System.setProperty("gestion.api.host", server.host());
        System.setProperty("gestion.bettrapp.host", server.host());
        System.setProperty("gestion.maps.host", server.host());
    }

    /**
     * Each test starts signed out, with the seed data and an empty local store. FileProvider keeps
     * the folders of the first test that shared a file; each test has its own, so they are read again.
     */
    @Before
    public void resetBackend() throws ReflectiveOperationException {
        server.reset();
        ApiConnector.getInstance().session = null;
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        // FileProvider keeps each authority's roots in a static cache, which would hold an earlier
        // test's files directories: every test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Lets the app's requests still under way end within this test: answered in the next one, after
     * its reset, they would be refused for their old session and sign the app out.
     */
    @After
    public void settleRequests() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (server.millisSinceLastRequest() < 300 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the app starts the given screen and returns its intent; other screens started
     * meanwhile are passed over.
     */
    protected static Intent waitForStart(Class<?> activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /**
     * Runs the main looper until the condition holds, failing after five seconds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper's clock moves on with real time, so frames and short delays run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the app at its splash screen with the seeded user's stored session (tutorial seen),
     * and opens the dashboard it starts.
     */
    protected static WelcomeActivity openDashboard() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_tutorial", false).commit();
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession(server.newSession());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return open(WelcomeActivity.class);
    }

    /** Opens the screen of that class once the app has started it. */
    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, waitForStart(screen)).setup().get();
    }

    /** Taps the drawer menu's row titled title, and opens the screen it starts. */
    protected static <T extends Activity> T openFromDrawer(WelcomeActivity welcome, String title, Class<T> screen) {
        ListView menu = welcome.findViewById(R.id.drawer_list_view_categories);
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, menu);
            if (title.equals(text(row, R.id.drawer_menu_row_title))) {
                row.performClick();
                return open(screen);
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** Taps the drawer parameters list's entry titled title (shown by the header's parameters button). */
    protected static void tapParameter(WelcomeActivity welcome, String title) {
        welcome.findViewById(R.id.nav_header_parameters_btn).performClick();
        ExpandableListView parameters = welcome.findViewById(R.id.drawer_list_view_parameters);
        ExpandableListAdapter adapter = parameters.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            Object group = adapter.getGroup(i);
            if (group instanceof MenuItem && title.equals(((MenuItem) group).title)) {
                adapter.getGroupView(i, false, null, parameters).performClick();
                return;
            }
        }
        throw new AssertionError("no parameter entry " + title);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks the entry of the dialog list that the click on the field shows. */
    protected static void pick(View field, String choice) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tools.pickerDialog builds the platform's AlertDialog, other screens AndroidX's.
        ListView choices = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (choice.equals(String.valueOf(choices.getAdapter().getItem(i)))) {
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    /** Sets the date picker's date that the click on the field shows, and confirms it. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result a finished activity set to the activity that started it for a result. */
    protected static void returnResult(Activity finished, Activity caller, Intent started) {
        assertTrue(finished.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, shadowOf(finished).getResultIntent());
    }
}
