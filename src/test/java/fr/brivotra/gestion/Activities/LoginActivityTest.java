/*
 * Drives the sign-in screen under Robolectric, from the splash screen onward, against the test
 * case's server and its seeded data. Each test reaches LoginActivity through openLogin, which taps
 * the splash's login button and builds the activity from the intent the splash started. It then
 * fills and submits the form with signIn. Outcomes are read from the next started activity, the
 * latest toast, whether the screen is finishing, and the session held both by the ApiConnector
 * singleton and by UserPreferences.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestCase {

    /**
     * Builds the splash screen, lets its main looper run, taps its login button and builds
     * LoginActivity from the exact intent the splash started, so any extras the splash puts on
     * that intent reach the login screen as in the app.
     */
    private LoginActivity openLogin() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the main looper's clock by 2000 ms so that work the splash posts within that
        // delay has run before the login button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        splash.findViewById(R.id.login).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Fails here if the login button started any screen other than LoginActivity, which keeps
        // later failures from being blamed on the form.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Both fields are set before the submit click, since the click reads them; an empty string is
     * passed as is, which the empty-field test relies on.
     */
    private static void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_field)).setText(email);
        ((EditText) login.findViewById(R.id.password_field)).setText(password);
        login.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void signInWithTheSeededAccountOpensTheDashboard() {
        LoginActivity login = openLogin();
        signIn(login, "demo@brivotra.fr", "demo1234");

        // The answer comes back asynchronously, so the test waits for WelcomeActivity to be
        // started before checking that the login screen finishes itself.
        waitForStart(WelcomeActivity.class);
        assertTrue(login.isFinishing());
        // The session the connector holds must also have been stored in preferences, so a later
        // launch can find it.
        assertEquals(ApiConnector.getInstance().session, new UserPreferences(login).getSession());
    }

    @Test
    public void wrongPasswordStaysOnTheFormWithItsMessage() {
        LoginActivity login = openLogin();
        signIn(login, "demo@brivotra.fr", "wrong");

        // The refusal arrives asynchronously; waiting for any toast first keeps the text check
        // from reading an earlier or missing toast.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.error_login_incorrect), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutAsking() {
        LoginActivity login = openLogin();
        signIn(login, "demo@brivotra.fr", "");

        // No wait is needed here: the toast is already shown right after the click, and the
        // connector still has no session, so no sign-in took place.
        assertEquals("Veuillez saisir vos identifiants", ShadowToast.getTextOfLatestToast());
        assertNull(ApiConnector.getInstance().session);
    }

    @Test
    public void anExpiredSubscriptionEndsOnTheSplashWithItsMessageAndChoices() {
        // Backdates the first organisation's subscription on the server before signing in, so the
        // sign-in itself meets the expired subscription.
        server.data().getAsJsonArray("organisations").get(0).getAsJsonObject()
                .addProperty("subscription_expiration", "2020-01-01 00:00:00");
        LoginActivity login = openLogin();
        signIn(login, "demo@brivotra.fr", "demo1234");

        Intent intent = waitForStart(SplashScreenActivity.class);
        // The splash is started with an extra whose text begins with the expired-organisation
        // message; startsWith allows more text after it.
        assertTrue(intent.getStringExtra("expired_subscription").startsWith(login.getString(R.string.expired_organisation)));
        // Idling lets pending work on the login screen run before checking that it has not
        // finished itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());

        // The splash shows the message and fetches the data again: the organisation's routes
        // refuse it, so the splash clears the session and shows the choices.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        // The latest dialog is the splash's message, already shown right after setup.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitUntil(() -> splash.findViewById(R.id.sireniti_layout).getVisibility() == View.VISIBLE);
        assertNull(new UserPreferences(splash).getSession());
    }

    /** Sign out from the drawer, with a push token that the server's device list lacks. */
    @Test
    public void signsOutFromTheDrawerBackToTheSplash() {
        WelcomeActivity welcome = openDashboard();
        new UserPreferences(welcome).setFCMToken("a-token-the-server-never-got");
        // The disconnect entry is found by its displayed label, taken from the same string
        // resource the app shows.
        tapParameter(welcome, welcome.getString(R.string.parameter_disconnect));

        waitForStart(SplashScreenActivity.class);
        // Both the in-memory session and the stored one must be cleared, even though the server
        // has no device for the stored push token.
        assertNull(ApiConnector.getInstance().session);
        assertNull(new UserPreferences(welcome).getSession());
    }

    /** After a sign-in with "remember me", declining to save the credential in the prompt still opens the dashboard. */
    @Test
    public void decliningToSaveTheCredentialStillOpensTheDashboard() {
        LoginActivity login = openLogin();
        // The connector is given a fresh server session directly, as after a successful sign-in,
        // so that only the prompt's declined result is exercised.
        ApiConnector.getInstance().session = server.newSession();
        // The save prompt (request code 0) comes back declined.
        shadowOf(login).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        waitForStart(WelcomeActivity.class);
    }
}
