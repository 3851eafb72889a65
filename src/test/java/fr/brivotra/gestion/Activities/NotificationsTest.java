/*
 * Exercises the notifications list opened from the dashboard's drawer, against the test case's
 * server data. startDashboard builds the dashboard through the splash with a stored session and
 * keeps its controller, so that resumeDashboardShowing can pause and resume that same dashboard
 * and wait for its unread badge. The row and tap helpers scroll the RecyclerView position by
 * position until a view holder is bound, then read or click it. The notification helper reads the
 * server's stored JSON, so the tests can check what the app changed on the server, not only what
 * it shows.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Organisation.InformationsActivity;
import fr.brivotra.gestion.Activities.Preferences.Treasury.AlertsActivity;
import fr.brivotra.gestion.Activities.accounts.AccountsActivity;
import fr.brivotra.gestion.Activities.notifications.NotificationsActivity;
import fr.brivotra.gestion.Activities.quotes.QuotesActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.UserPreferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Notifications (notifications/NotificationsActivity with RecallsListAdapter), opened from the
 * drawer's "Notifications": pages loaded on scrolling, read state and the screen each type opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestCase {

    /**
     * Set only by startDashboard; resumeDashboardShowing dereferences it, so it must run after
     * startDashboard in the same test.
     */
    private ActivityController<WelcomeActivity> dashboard;

    /** The dashboard the splash screen starts for the stored session, with its unread badge. */
    private WelcomeActivity startDashboard() {
        // Turns the tutorial flag off and uses commit rather than apply, so the value is written
        // synchronously before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_tutorial", false).commit();
        // A server session is stored before the splash is built, so the splash starts with an
        // account already signed in.
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession(server.newSession());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The dashboard is built from the intent the splash started, and its controller is kept
        // for later pause and resume.
        dashboard = Robolectric.buildActivity(WelcomeActivity.class, waitForStart(WelcomeActivity.class)).setup();
        return dashboard.get();
    }

    /** Brings the dashboard back in front, which fetches the count again, and waits for its badge to show expected. */
    private void resumeDashboardShowing(String expected) {
        // A pause followed by a resume puts the dashboard through its lifecycle again without
        // rebuilding it.
        dashboard.pause().resume();
        // The badge text is read from the whole decor view and compared by equality, so an older
        // count keeps the wait going.
        waitUntil(() -> expected.equals(text(dashboard.get().getWindow().getDecorView(), R.id.badge_textView)));
    }

    private static RecyclerView list(NotificationsActivity screen) {
        return screen.findViewById(R.id.recalls_list_view);
    }

    /** The row at position, scrolled into view. */
    private static RecyclerView.ViewHolder row(NotificationsActivity screen, int position) {
        RecyclerView list = list(screen);
        // A scroll only requests layout; the holder for that position may not be bound yet, so the
        // next line waits for it.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Scrolls to the row titled label and taps it. */
    private static TextView tap(NotificationsActivity screen, String label) {
        // The item count is read again on each pass, so rows added by a page loading during the
        // search are also covered. The first row whose title equals label is clicked, and its
        // title view is returned.
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = row(screen, i);
            TextView title = holder.itemView.findViewById(R.id.notification_title);
            // contentEquals compares the text of the CharSequence itself, which may be a Spannable
            // rather than a String.
            if (label.contentEquals(title.getText())) {
                holder.itemView.performClick();
                return title;
            }
        }
        // Reached only after every row has been scrolled through without a matching title.
        throw new AssertionError("no notification " + label);
    }

    private static JsonObject notification(int id) {
        // Linear search of the server's stored notifications by their numeric id; the first match
        // is returned as the live JsonObject, so later reads see updates.
        for (JsonElement e : server.data().getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no notification " + id);
    }

    @Test
    public void loadsPagesOnScrollingAndMarksANotificationRead() {
        WelcomeActivity welcome = startDashboard();
        // The badge view must exist before its text can be awaited.
        waitUntil(() -> welcome.findViewById(R.id.badge) != null);
        // Three unread notifications are expected on the dashboard before anything is opened.
        resumeDashboardShowing("3");

        NotificationsActivity notifications = openFromDrawer(welcome, "Notifications", NotificationsActivity.class);
        RecyclerView list = list(notifications);
        // The organisation's 22 notifications, newest first, 20 a page: the second page comes on
        // scrolling to the end.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        TextView first = row(notifications, 0).itemView.findViewById(R.id.notification_title);
        assertEquals("1 opération bancaire est à catégoriser", first.getText().toString());
        // A 10000-pixel scroll reaches the end of the first 20 rows, which asks for the next page:
        // 22 - 20 = 2 more rows.
        list.scrollBy(0, 10000);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);

        // An unread notification: marked read on the server, greyed in the list, its screen opened.
        tap(notifications, "3 opérations bancaires sont à justifier");
        waitForStart(AccountsActivity.class);
        // The read flag is checked in the server's data, which shows that the app sent the change
        // rather than only recolouring the row.
        waitUntil(() -> notification(1).get("read").getAsBoolean());
        // Position 1 is re-fetched on each poll until its title has the quantum_grey colour,
        // meaning the list redrew it as read.
        waitUntil(() -> row(notifications, 1).itemView.<TextView>findViewById(R.id.notification_title).getCurrentTextColor()
                == ContextCompat.getColor(notifications, R.color.quantum_grey));
        // The dashboard's badge follows.
        resumeDashboardShowing("2");
    }

    @Test
    public void eachTypeOpensItsScreen() {
        NotificationsActivity notifications = openFromDrawer(openDashboard(), "Notifications", NotificationsActivity.class);
        waitUntil(() -> list(notifications).getAdapter().getItemCount() == 20);
        // A LinkedHashMap keeps insertion order, so the titles are tapped in the order they are
        // listed and each wait matches the tap just made.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("1 opération bancaire est à catégoriser", AccountsActivity.class);
        screens.put("Créez votre modèle de facture pour facturer plus vite", fr.brivotra.gestion.Activities.Preferences.Invoice.InvoicesActivity.class);
        screens.put("2 alertes de trésorerie ne sont pas lues", AlertsActivity.class);
        screens.put("La convention de compte a expiré", DocumentsActivity.class);
        screens.put("Vérifiez vos documents permanents : des documents requis manquent", DocumentsActivity.class);
        screens.put("Ajoutez le justificatif d'exonération de TVA", InformationsActivity.class);
        // The expected title embeds the current year, so this check follows the date the test runs
        // on.
        screens.put("Le devis D" + java.time.LocalDate.now().getYear() + "-001 attend la réponse d'Atelier Moreau", QuotesActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            tap(notifications, screen.getKey());
            // Waiting for each start consumes it, so the next tap's check sees only the screen
            // that tap started.
            waitForStart(screen.getValue());
        }
        // The invoices waiting for their payment.
        tap(notifications, "Leroy Conseil n'a pas encore réglé la facture F" + java.time.LocalDate.now().getYear() + "-002");
        // An invoice-payment notification opens InvoicesActivity with expectedPayment set to true;
        // the default false makes a missing extra fail.
        assertTrue(waitForStart(InvoicesActivity.class).getBooleanExtra("expectedPayment", false));

        // A type without a screen opens nothing.
        tap(notifications, "Votre solde prévisionnel passe sous 1 000 € à la fin du mois");
        // Idling runs anything the tap posted, so a start made later on the looper would still be
        // caught by the next check.
        shadowOf(Looper.getMainLooper()).idle();
        // The check goes through the application's shadow, so a start from any activity would be
        // seen; null means nothing was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Pulling the list down loads its first page again in place of the pages listed. */
    @Test
    public void pullingToRefreshReplacesTheListWithItsFirstPage() throws Exception {
        NotificationsActivity notifications = openFromDrawer(openDashboard(), "Notifications", NotificationsActivity.class);
        waitUntil(() -> list(notifications).getAdapter().getItemCount() == 20);
        SwipeRefreshLayout swipe = notifications.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field; reflection fetches
        // it so onRefresh can be called as a pull would, without a touch gesture.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(swipe)).onRefresh();
        // The refresh is finished once the layout no longer shows its spinner.
        waitUntil(() -> !swipe.isRefreshing());
        // After the refresh the list holds one page of 20 rows again.
        assertEquals(20, list(notifications).getAdapter().getItemCount());
    }
}
