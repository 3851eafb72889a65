/*
 * Checks the splash screen's start-up paths: no session, a valid stored session, a session the
 * server rejects, and an app below the server's minimum version. The path is chosen before the
 * activity is built, by storing a session through UserPreferences or by setting the server's
 * minimum version. Robolectric's main looper is paused, so each test advances it by 2000 ms to run
 * the delayed step, then checks the choices shown, the activity started, or the dialog.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.Models.UserInformation;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.UserPreferences;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends AppTestCase {

    @Test
    public void withoutSessionShowsSignInAndSubscribeChoicesAfterTheDelay() {
        // No session is stored, so after the delay the splash should offer sign-in and account
        // creation.
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        View choices = activity.findViewById(R.id.sireniti_layout);
        // The choices stay hidden until the delay has elapsed.
        assertEquals(View.GONE, choices.getVisibility());

        // Moves the paused looper's clock forward 2 s, which runs the posted delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(View.VISIBLE, choices.getVisibility());
        assertEquals("Se connecter", ((TextView) activity.findViewById(R.id.login)).getText().toString());
        assertEquals("Créer un compte", ((TextView) activity.findViewById(R.id.subscribe)).getText().toString());
    }

    @Test
    public void aStoredSessionReloadsTheDataAndOpensTheDashboard() {
        // A session the server issued, so the reload request succeeds.
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession(server.newSession());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // Blocks until the dashboard's WelcomeActivity has been started.
        waitForStart(WelcomeActivity.class);
        Realm realm = Realm.getDefaultInstance();
        // The reload stored the user's record in Realm and selected organisation 1.
        assertEquals("demo@brivotra.fr", realm.where(UserInformation.class).findFirst().email);
        assertEquals(1, ApiConnector.getInstance().currentOrganisation);
    }

    @Test
    public void aStoredSessionTheServerNoLongerKnowsIsDroppedForTheLoginForm() {
        // A session value the server does not know, so the reload fails.
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession("stale");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        waitForStart(LoginActivity.class);
        // The rejected session has been cleared from preferences before the login form opens.
        assertNull(new UserPreferences(RuntimeEnvironment.getApplication()).getSession());
    }

    @Test
    public void outdatedVersionShowsTheBlockingUpdateDialog() {
        // A minimum version above the app's own, so the version check blocks the app.
        server.setMinAppVersion("3.1.0");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        // The dialog follows an asynchronous check, so the test polls for it rather than idling a
        // fixed time.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Vous devez mettre l'application à jour",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
