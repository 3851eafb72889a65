package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.Activities.quotes.QuotesActivity;
import fr.brivotra.gestion.Services.Firebase.MyFirebaseMessagingService;
import fr.brivotra.gestion.Tools.UserPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages (MyFirebaseMessagingService): the notification a message shows and the screen it
 * opens, and the device token sent to notifications/devices.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppTestCase {

    private static MyFirebaseMessagingService service() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A message with a notification payload and its data keys, as Firebase hands it over. */
    private static RemoteMessage message(String title, String body, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        bundle.putString("type", type);
        bundle.putString("data", "1");
        return new RemoteMessage(bundle);
    }

    private static JsonObject deviceWithToken(String token) {
        for (JsonElement e : server.data().getAsJsonArray("devices")) {
            if (token.equals(e.getAsJsonObject().get("token").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aMessageShowsANotificationThatOpensItsScreenThroughTheSplash() throws Exception {
        // An earlier message not yet tapped: the notification shows and opens the latest one.
        service().onMessageReceived(message("Alerte", "Solde bas", "unread finance alerts"));
        service().onMessageReceived(message("Devis en attente", "Le devis D2026-001 attend la réponse d'Atelier Moreau",
                "quotes waiting for validation"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Devis en attente", shadowOf(notification).getContentTitle().toString());
        assertEquals("Le devis D2026-001 attend la réponse d'Atelier Moreau", shadowOf(notification).getContentText().toString());

        // The tap: the splash screen, with the message's data, restores the stored session, then
        // opens the dashboard and the screen of the message's type above it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_tutorial", false).commit();
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession(server.newSession());
        notification.contentIntent.send();
        Intent splash = waitForStart(SplashScreenActivity.class);
        assertEquals("quotes waiting for validation", splash.getStringExtra("type"));
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Both started at once, the dashboard below; the last started is the first one listed.
        waitForStart(QuotesActivity.class);
        waitForStart(WelcomeActivity.class);
    }

    @Test
    public void aNewTokenIsRegisteredForTheSignedInUser() {
        // Signed out: kept for the next sign-in, not sent.
        service().onNewToken("token-hors-session");
        assertEquals("token-hors-session", new UserPreferences(RuntimeEnvironment.getApplication()).getFCMToken());

        openDashboard();
        assertNull(deviceWithToken("token-hors-session"));
        service().onNewToken("token-de-test");
        waitUntil(() -> deviceWithToken("token-de-test") != null);
        assertEquals(1, deviceWithToken("token-de-test").get("id_user").getAsInt());
        assertEquals("token-de-test", new UserPreferences(RuntimeEnvironment.getApplication()).getFCMToken());
    }
}
