package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.UserPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestCase {

    /**
     * Signs in as the splash screen does for a stored session, and opens the dashboard it starts.
     */
    private ActivityController<WelcomeActivity> dashboard;

    private WelcomeActivity startDashboard() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_tutorial", false).commit();
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession(server.newSession());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        dashboard = Robolectric.buildActivity(WelcomeActivity.class, waitForStart(WelcomeActivity.class)).setup();
        return dashboard.get();
    }

    @Test
    public void showsTheSeededFiguresOfTheCurrentOrganisation() {
        WelcomeActivity welcome = startDashboard();
        View treasury = welcome.findViewById(R.id.fragment_treasury);
        waitUntil(() -> text(treasury, R.id.amount).length() > 0);

        // The seeded accounts that are neither archived nor closed, and the invoices left to pay.
        assertEquals("37 450,30€", text(treasury, R.id.amount));
        View pending = welcome.findViewById(R.id.fragment_pending_payments);
        assertEquals("3", text(pending, R.id.invoice_number));
        assertEquals("3 500,00€", text(pending, R.id.amount));
        // The unread notifications of the organisation, on the toolbar's badge.
        // The count fetched on each resume fills the toolbar's badge once its menu exists.
        waitUntil(() -> welcome.findViewById(R.id.badge) != null);
        dashboard.pause().resume();
        waitUntil(() -> text(welcome.getWindow().getDecorView(), R.id.badge_textView).equals("3"));
    }

    @Test
    public void signOutFromTheDrawerReturnsToTheSplash() {
        WelcomeActivity welcome = startDashboard();
        welcome.findViewById(R.id.nav_header_parameters_btn).performClick();
        ExpandableListView parameters = welcome.findViewById(R.id.drawer_list_view_parameters);
        ExpandableListAdapter adapter = parameters.getExpandableListAdapter();
        // Sign out is the last entry of the parameters list.
        adapter.getGroupView(adapter.getGroupCount() - 1, false, null, parameters).performClick();

        waitForStart(SplashScreenActivity.class);
        assertNull(ApiConnector.getInstance().session);
        assertNull(new UserPreferences(welcome).getSession());
    }
}
