/*
 * Checks the first-run tutorial: with a stored session the splash screen opens the dashboard,
 * which clears the "show_tutorial" preference, finishes and starts the tutorial. Jumping to the
 * tutorial's last page and tapping its start button opens the dashboard again and finishes the
 * tutorial.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.UserPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest extends AppTestCase {

    @Test
    public void theFirstDashboardShowsTheTutorialOnceAndItsLastPageLeadsToTheDashboard() {
        // A session saved in the preferences before the splash screen starts sends it straight to
        // the dashboard instead of the login choice.
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession(server.newSession());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class, waitForStart(WelcomeActivity.class)).setup().get();
        assertTrue(first.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("show_tutorial", true));

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, waitForStart(TutorialActivity.class)).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        // Jumping to the last page without a smooth scroll, then idling the main looper, lets the
        // pager settle before the start button on that page is tapped.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        tutorial.findViewById(R.id.start_experience).performClick();

        waitForStart(WelcomeActivity.class);
        assertTrue(tutorial.isFinishing());
    }
}
