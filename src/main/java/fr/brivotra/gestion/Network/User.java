/*
 * Exposes the user endpoints of the REST API (sign-in, registration, sign-out, parameters,
 * information, restrictions, version check, organisation switch and push-notification devices) as
 * static methods over one shared Retrofit service. Each method builds a JSON or DTO body where
 * needed, enqueues the call asynchronously and reports the outcome through the listener it was
 * given. Some responses are written into the default Realm database. Others update fields on the
 * ApiConnector singleton: session after sign-in or registration, userId after getInformation, and
 * currentOrganisation after a switch.
 */
package fr.brivotra.gestion.Network;

import androidx.core.util.Pair;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Models.APIError;
import fr.brivotra.gestion.Models.Device;
import fr.brivotra.gestion.Models.UserInformation;
import fr.brivotra.gestion.Models.UserParameters;
import fr.brivotra.gestion.Models.UserRestriction;
import fr.brivotra.gestion.Network.DTO.DeviceDTO;
import fr.brivotra.gestion.Network.InterfaceHolder.OnRequestListener;
import fr.brivotra.gestion.Network.InterfaceHolder.OnSyncingListener;
import fr.brivotra.gestion.Network.InterfaceHolder.OnUserSignin;
import fr.brivotra.gestion.Network.cache.CacheManager;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * User class
 * <p>
 * Provide API calls to connect to the API
 * </p>
 *
 * @see ApiConnector
 */
public final class User {

    /**
     * Built once when the class loads, from ApiConnector's builder and client, and shared by every
     * method here.
     */
    private static IUser service = ApiConnector.builder
            .client(ApiConnector.createClient())
            .build()
            .create(IUser.class);

    /**
     * Connect to API with user/password and keep the session token in {@link ApiConnector}
     *
     * @param listener Callback to call when request is over
     * @param username the email of the user to log
     * @param password the password of the user to log
     */
    public static void signin(final OnUserSignin listener, String username, String password) {
        // Pairs keep their insertion order and are turned into a JSON object by
        // Tools.generateJson, with the keys "email" and "password".
        List<Pair<String, Object>> list = new ArrayList<>();
        list.add(new Pair<>("email", username));
        list.add(new Pair<>("password", password));
        RequestBody body = RequestBody.create(Tools.generateJson(list).toString(), okhttp3.MediaType.parse("application/json"));

        Call call = service.signin(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The session header is stored on the singleton before the listener runs, so
                    // the listener can read it there as well as from its argument.
                    ApiConnector.getInstance().session = response.headers().get("X-Bettr-Session");
                    listener.onSignin(ApiConnector.getInstance().session);
                } else if (response.code() == 500 || response.code() == 404 || response.code() == 401 || response.code() == 418) {
                    listener.onSigninFailed(response.code(), response.message());
                } else if (response.code() == 412) {
                    // A 412 carries a JSON error body that is parsed into APIError. If reading it
                    // throws IOException, or errorBody() is null and causes the
                    // NullPointerException, err stays null and the raw status and message are
                    // reported instead.
                    APIError err = null;
                    try {
                        err = new GsonBuilder().create().fromJson(response.errorBody().string(), APIError.class);
                    } catch (IOException | NullPointerException e) {
                        Timber.e(e, "something went wrong");
                    }
                    if (err != null) {
                        listener.onSigninFailed(err.status(), err.message());
                    } else {
                        listener.onSigninFailed(response.code(), response.message());
                    }
                } else {
                    // Any other status, for example 403, is reported with its code and a null
                    // message.
                    listener.onSigninFailed(response.code(), null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No HTTP status exists on a transport failure, so the throwable's hash code is
                // passed where the other branches pass a status.
                listener.onSigninFailed(t.hashCode(), t.getMessage());

            }
        });
    }

    /**
     * User disconnect from API
     *
     * @param listener Callback to call when request is over
     */
    public static void signout(final OnRequestListener listener) {
        // Only 200 and 500 reach the listener; any other status returns without a callback.
        Call call = service.signout();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    if (listener != null)
                        listener.onRequestSuccess(response.body());
                    return;
                }
                if (response.code() == 500) {
                    listener.onRequestFailed(response.message());
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onRequestFailed(t.getMessage());
            }
        });
    }


    /**
     * Get the parameters of the current user, and store it into Realm database
     *
     * @param listener Callback to call when request is over
     * @param detail   detail
     * @see OnSyncingListener
     * @see OnRequestListener
     */
    public static void getParameters(final OnRequestListener listener, boolean detail) {
        // The boolean is converted with Converter.boolToInt and sent as the "detail" query
        // parameter.
        Call call = service.getParameters(Converter.boolToInt(detail));
        call.enqueue(new ApiConnector.CallbackHandler<UserParameters>(listener) {
            @Override
            public void OnResponse(UserParameters body) {
                // Every stored UserParameters object is deleted and the response is copied in
                // within one transaction, so the table ends up holding only the fetched object.
                // The Realm instance is closed after the commit.
                Realm x_realm = Realm.getDefaultInstance();
                x_realm.beginTransaction();
                x_realm.delete(UserParameters.class);
                x_realm.copyToRealm(body);
                x_realm.commitTransaction();
                x_realm.close();
            }
        });
    }

    /**
     * Change the value in the @{@link fr.brivotra.gestion.Models.UserParameters parameters} table
     *
     * @param listener  Callback to call when request is over
     * @param parameter The name of the modified database element
     * @param value     The value to change
     * @see OnSyncingListener
     * @see OnRequestListener
     */
    public static void updateParameter(final OnRequestListener listener, String parameter, String value) {
        List<Pair<String, Object>> list = new ArrayList<>();
        // With a null value no "value" key is added, so the body is whatever generateJson builds
        // from an empty list.
        if (value != null) list.add(new Pair<>("value", value));

        RequestBody body = RequestBody.create(Tools.generateJson(list).toString(), MediaType.parse("application/json"));

        Call call = service.updateParameter(parameter, body);
        call.enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            // Nothing is stored locally and the response body is ignored here.
            @Override
            public void OnResponse(ResponseBody body) {
            }
        });
    }

    /**
     * Get user information and store it to {@link Realm} database
     *
     * @param listener        Syncing callback to call when request is over
     * @param requestListener Callback to call when request is over
     * @see OnSyncingListener
     */
    static void getInformation(final OnSyncingListener listener, final OnRequestListener requestListener) {
        Call call = service.getInformation();
        // This overload passes the sync key "user_information" and both listeners to the handler.
        call.enqueue(new ApiConnector.CallbackHandler<UserInformation>(listener, "user_information", requestListener) {
            @Override
            public void OnResponse(UserInformation body) {
                Realm x_realm = Realm.getDefaultInstance();
                x_realm.beginTransaction();
                // copyToRealmOrUpdate merges by primary key instead of clearing the table first,
                // as getParameters does.
                x_realm.copyToRealmOrUpdate(body);
                x_realm.commitTransaction();
                x_realm.close();
                // The id is read from the unmanaged response object, which stays readable after
                // the Realm instance is closed.
                ApiConnector.getInstance().userId = body.realmGet$id_user();
            }
        });
    }

    /**
     * Get user information through the {@link CacheManager}
     *
     * @param listener Callback to call when request is over
     */
    public static void getInformation(final OnRequestListener<UserInformation> listener) {
        // The Retrofit call is created here but not enqueued by this method; it is handed to
        // CacheManager.fetchOne together with the listener.
        CacheManager.fetchOne(UserInformation.class, null, -1,false, service.getInformation(), listener);
    }

    /**
     * Registers a new account: the email is sent twice, as "email" and "email_confirmation", and
     * the terms acceptance is sent as an int. On success the session is stored just as in signin.
     */
    public static void inscription(String username, String password, boolean accept_tos, final OnRequestListener listener) {
        List<Pair<String, Object>> list = new ArrayList<>();
        list.add(new Pair<>("email", username));
        list.add(new Pair<>("email_confirmation", username));
        list.add(new Pair<>("password", password));
        list.add(new Pair<>("accept_tos", Converter.boolToInt(accept_tos)));
        RequestBody body = RequestBody.create(Tools.generateJson(list).toString(), MediaType.parse("application/json"));

        Call call = service.inscription(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // OkHttp looks up header names case-insensitively, so the lowercase name reads
                    // the same header that signin reads.
                    ApiConnector.getInstance().session = response.headers().get("x-bettr-session");
                    if (listener != null)
                        listener.onRequestSuccess(response.body());
                } else if (response.code() == 409) {
                    // A 409 is reported with a fixed French message saying that the address is
                    // already in use.
                    listener.onRequestFailed("L'adresse utilisée existe déjà");
                } else {
                    listener.onRequestFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure reports a fixed French message about a registration error,
                // not the throwable's message.
                if (listener != null)
                    listener.onRequestFailed("Une erreur est survenue lors de votre inscription");
            }
        });
    }

    /**
     * Get user restrictions
     *
     * @param syncingListener Callback to call when request is over
     * @see OnSyncingListener
     */
    public static void getRestrictions(final OnSyncingListener syncingListener, final OnRequestListener listener) {
        // The body is kept as raw JSON because it is an object keyed by right name, not a fixed
        // model.
        Call call = service.getRestrictions();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A null body, as when the response is an error, skips the Realm update, but the
                // listener still receives onRequestSuccess with null.
                if (response.body() != null) {
                    JsonObject body = response.body().getAsJsonObject();
                    List<UserRestriction> list = new ArrayList<>();
                    // Each entry's key becomes the right name, and its value is an object with
                    // optional boolean flags; a missing flag counts as false. For example,
                    // {"X":{"READ":true}} gives read=true, write=false, validate=false.
                    for (Map.Entry<String, JsonElement> rights : body.entrySet()) {
                        JsonObject data_right = rights.getValue().getAsJsonObject();
                        boolean is_read = data_right.has("READ") && data_right.get("READ").getAsBoolean();
                        boolean is_write = data_right.has("CREATE_UPDATE_DELETE") && data_right.get("CREATE_UPDATE_DELETE").getAsBoolean();
                        boolean is_valid = data_right.has("VALIDATE") && data_right.get("VALIDATE").getAsBoolean();
                        UserRestriction restriction = new UserRestriction();
                        restriction.realmSet$right(rights.getKey());
                        restriction.realmSet$read(is_read);
                        restriction.realmSet$write(is_write);
                        restriction.realmSet$validate(is_valid);

                        list.add(restriction);
                    }
                    Realm x_realm = Realm.getDefaultInstance();
                    x_realm.beginTransaction();
                    // The old rows are deleted before the insert, so rights the server no longer
                    // returns disappear locally.
                    x_realm.delete(UserRestriction.class);
                    x_realm.copyToRealmOrUpdate(list);
                    x_realm.commitTransaction();
                    x_realm.close();
                }
                if (listener != null)
                    listener.onRequestSuccess(response.body());
                // The syncing listener receives "user_restriction" on both the success and the
                // failure paths, so a sync run is told this step ended either way.
                if (syncingListener != null)
                    syncingListener.onRequestDone("user_restriction");
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (listener != null)
                    listener.onRequestFailed(t.getMessage());
                if (syncingListener != null)
                    syncingListener.onRequestDone("user_restriction");
            }
        });
    }

    /**
     * Reports whether this app version is accepted. Only status 426 (Upgrade Required) yields
     * false; every other status, including server errors, yields true, and only a transport
     * failure calls onRequestFailed.
     */
    public static void checkVersion(final OnRequestListener listener) {
        Call call = service.checkVersion();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 426) {
                    listener.onRequestSuccess(false);
                } else {
                    listener.onRequestSuccess(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onRequestFailed(t.getMessage());
            }
        });
    }

    public static void switchOrganisation(final OnRequestListener listener, final int organisation_id) {
        List<Pair<String, Object>> list = new ArrayList<>();
        // The organisation id is sent as an int under the key "idOrganisation".
        list.add(new Pair<>("idOrganisation", organisation_id));

        RequestBody body = RequestBody.create(Tools.generateJson(list).toString(), okhttp3.MediaType.parse("application/json"));

        Call call = service.switchOrganisation(body);
        call.enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody body) {
                // The local organisation id changes only inside the response handler, not when the
                // request is enqueued.
                ApiConnector.getInstance().currentOrganisation = organisation_id;
            }

        });
    }

    /*
     * ================================
     * -----    PUSH NOTIFICATION   ----
     * ================================
     */
    /*
     * register device
     */

    public static void registerDevice(String token, final OnRequestListener listener) {
        // The push token is wrapped in a DeviceDTO, which Retrofit's converter serialises as the
        // request body.
        DeviceDTO deviceDTO = new DeviceDTO(token);
        Call call = service.registerDevice(deviceDTO);
        call.enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody body) {
            }
        });
    }

    public static void retrieveDevices(final OnRequestListener<List<Device>> listener) {
        Call call = service.retrieveDevices();
        // The returned device list is not stored here.
        call.enqueue(new ApiConnector.CallbackHandler<List<Device>>(listener) {
            @Override
            public void OnResponse(List<Device> body) {
            }
        });
    }

    public static void deleteDevice(Device device, final OnRequestListener<Device> listener) {
        // The device's uuid becomes the {deviceId} path segment, so device must not be null.
        Call call = service.deleteDevice(device.uuid);
        call.enqueue(new ApiConnector.CallbackHandler<Device>(listener) {
            @Override
            public void OnResponse(Device body) {
            }
        });
    }

    /**
     * Declares the endpoints from which Retrofit generates the service; the paths are relative and
     * Retrofit resolves them against the builder's base URL.
     */
    private interface IUser {

        @POST("user/signin")
        Call<ResponseBody> signin(@Body RequestBody body);

        @POST("user/inscription")
        Call<ResponseBody> inscription(@Body RequestBody body);

        @POST("user/signout")
        Call<ResponseBody> signout();

        @GET("user/parameter")
        Call<UserParameters> getParameters(@Query("detail") Integer detail);

        @PUT("user/parameter/{parameterName}")
        Call<ResponseBody> updateParameter(@Path("parameterName") String parameterName, @Body RequestBody body);

        @GET("user/informations")
        Call<UserInformation> getInformation();

        @GET("user/restrictions")
        Call<JsonElement> getRestrictions();

        @GET("user/check_version")
        Call<ResponseBody> checkVersion();

        @POST("user/organisation/switch")
        Call<ResponseBody> switchOrganisation(@Body RequestBody body);

        /*
         * ================================
         * -----    PUSH NOTIFICATION   ----
         * ================================
         */
        @POST("notifications/devices")
        Call<ResponseBody> registerDevice(@Body DeviceDTO device);

        @GET("notifications/devices")
        Call<List<Device>> retrieveDevices();

        @DELETE("notifications/devices/{deviceId}")
        Call<Device> deleteDevice(@Path("deviceId") String deviceId);
    }
}
