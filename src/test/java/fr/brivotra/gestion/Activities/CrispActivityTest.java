/*
 * Reaches the assistance screen from the login form's assistance button after a failed sign-in
 * started from the splash screen, and checks that it loads a page from local data carrying the
 * unavailability message and the address typed into the login field.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.EditText;

import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrispActivityTest extends AppTestCase {

    @Test
    public void assistanceFromTheLoginFormShowsTheLocalPageWithTheTypedMail() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the main looper by two seconds so the splash screen's delayed work runs before
        // its login button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        splash.findViewById(R.id.login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_field)).setText("demo@brivotra.fr");
        ((EditText) login.findViewById(R.id.password_field)).setText("wrong");
        // The sign-in is tried with a wrong password before the assistance button is pressed.
        login.findViewById(R.id.submit_button).performClick();

        login.findViewById(R.id.assistance_button).performClick();
        CrispActivity crisp = Robolectric.buildActivity(CrispActivity.class, waitForStart(CrispActivity.class)).setup().get();

        String page = shadowOf((WebView) crisp.findViewById(R.id.crisp_webview)).getLastLoadDataWithBaseURL().data;
        // The message is HTML-encoded before the search, to match how it appears inside the loaded
        // page.
        assertTrue(page.contains(TextUtils.htmlEncode(crisp.getString(R.string.assistance_unavailable_message))));
        assertTrue(page.contains("demo@brivotra.fr"));
    }
}
