/*
 * Fetches, counts and marks as read the assistant notifications through one shared Retrofit proxy.
 * Each request is sent asynchronously with an `ApiConnector.CallbackHandler` built around the
 * caller's listener. Only the page fetch acts on the response in its hook, handing the
 * notifications to `GoBettrAlert`; the other hooks do nothing beyond what the handler does.
 */
package fr.brivotra.gestion.Network;

import fr.brivotra.gestion.Models.AssistantNotification;
import fr.brivotra.gestion.Models.AssistantNotificationCount;
import fr.brivotra.gestion.Models.GoBettrAlert;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class Alert {

    /**
     * Created once at class load and shared by every method here.
     */
    private static IAlert iAlert = ApiConnector.builder
            .client(ApiConnector.createClient())
            .build()
            .create(IAlert.class);


    /**
     * Each page fetched is logged with its size and passed to `GoBettrAlert.populateAlerts`.
     * Callers fetching several pages call this once per page number.
     */
    public static void retrieveNotifications(int page, final InterfaceHolder.OnRequestListener<List<AssistantNotification>> listener) {
        iAlert.retrieveNotifications(page).enqueue(new ApiConnector.CallbackHandler<List<AssistantNotification>>(listener) {
            @Override
            public void OnResponse(List<AssistantNotification> body) {

                Timber.w("notification count = %d", body.size());
                GoBettrAlert.populateAlerts(body);
            }
        });
    }

    /**
     * Marks one notification as read with a body-less PUT on its id, taken through the Realm
     * accessor `realmGet$id()`. The `notification` argument must not be null.
     */
    public static void readNotification(InterfaceHolder.OnRequestListener<AssistantNotification> listener, AssistantNotification notification) {
        iAlert.readNotification(notification.realmGet$id()).enqueue(new ApiConnector.CallbackHandler<AssistantNotification>(listener) {
            @Override
            public void OnResponse(AssistantNotification body) {

            }
        });
    }

    /**
     * Only fetches the count; whatever the listener gets depends on `CallbackHandler`, since this
     * hook is empty.
     */
    public static void retrieveNotificationsCount(InterfaceHolder.OnRequestListener<AssistantNotificationCount> listener) {
        iAlert.retrieveNotificationsCount().enqueue(new ApiConnector.CallbackHandler<AssistantNotificationCount>(listener) {
            @Override
            public void OnResponse(AssistantNotificationCount body) {

            }
        });
    }


    private interface IAlert {
        @GET("notifications")
        Call<List<AssistantNotification>> retrieveNotifications(@Query("page") int page);

        @PUT("notifications/{notificationId}")
        Call<AssistantNotification> readNotification(@Path("notificationId") int id);

        @GET("notifications/count")
        Call<AssistantNotificationCount> retrieveNotificationsCount();
    }
}
