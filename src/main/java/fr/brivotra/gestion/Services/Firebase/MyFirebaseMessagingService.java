/*
 * Handles Firebase Cloud Messaging callbacks for the app. A message with a notification payload
 * becomes a system notification; tapping it opens the intent that IntentUtils builds from the
 * message data. Data-only messages show nothing. A refreshed token is saved in UserPreferences and
 * sent with User.registerDevice only when ApiConnector holds a session.
 */
package fr.brivotra.gestion.Services.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.User;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.IntentUtils;
import fr.brivotra.gestion.Tools.UserPreferences;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String id = remoteMessage.getData().get("data");
        String type = remoteMessage.getData().get("type");
        // FCM shows notification messages itself while the app is in the background, so this path
        // mainly covers delivery in the foreground.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        // Kept and registered as the sign-in does; without an open session the next sign-in sends it.
        new UserPreferences(this).setFCMToken(s);
        if (ApiConnector.getInstance().session != null)
            User.registerDevice(s, null);
    }

    private void sendNotification(RemoteMessage remoteMessage) {

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Intent intent = IntentUtils.getIntentFromPush(this, remoteMessage.getData());
        // FLAG_ACTIVITY_CLEAR_TOP makes a tap bring an existing instance of the target activity
        // forward, finishing the activities above it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and notification ID 0 are shared by every push, so each new notification
        // replaces the previous one; FLAG_UPDATE_CURRENT gives the shared PendingIntent its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Without a NotificationManager the push is dropped silently.
        if(notificationManager == null)
            return;

        // The same channel id goes to the channel and to the builder so that notifications land in
        // that channel; below API 26 the builder ignores it.
        String channelId = getResources().getString(R.string.channel_id);
        // Create the channel for API 26 and more
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(channelId, "sireniti 3.0.10", importance);

            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.setLightColor(getResources().getColor(R.color.yellow_3));
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


            // Creating a channel whose id already exists changes none of its importance, light or
            // vibration settings, so edits here reach only devices where the channel does not
            // exist yet.
            notificationManager.createNotificationChannel(mChannel);
        }

        // With the channel at IMPORTANCE_LOW, API 26 and above play no sound, so this sound
        // applies only below API 26.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // setAutoCancel dismisses the notification once the user taps it, which also uses up the
        // one-shot PendingIntent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setColor(getResources().getColor(R.color.colorAccent))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
