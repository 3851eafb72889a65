package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends AppTestCase {

    @Test
    public void withoutSessionShowsSignInAndSubscribeChoicesAfterTheDelay() {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        View choices = activity.findViewById(R.id.sireniti_layout);
        assertEquals(View.GONE, choices.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(View.VISIBLE, choices.getVisibility());
        assertEquals("Se connecter", ((TextView) activity.findViewById(R.id.login)).getText().toString());
        assertEquals("Créer un compte", ((TextView) activity.findViewById(R.id.subscribe)).getText().toString());
    }

    @Test
    public void outdatedVersionShowsTheBlockingUpdateDialog() {
        server.setMinAppVersion("3.1.0");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Vous devez mettre l'application à jour",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
