/*
 * Builds the signed HTTP clients and Retrofit setup used to reach the mobile API, holds app-wide
 * session state in one eagerly created singleton, and drives the initial data sync. Each client's
 * interceptor adds a SHA-256 signature of the method, route and body or query string, plus fixed
 * app headers and the session token when one is set. fetchData raises one flag per request group,
 * and the shared syncingListener lowers each flag as CallbackHandler reports its call done. The
 * fetch listener hears onDataFetched once no flag is left raised. CallbackHandler also maps HTTP
 * status codes to success or failure strings, and sends the user to login on a 401.
 */
package fr.brivotra.gestion.Network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.brivotra.gestion.Activities.LoginActivity;
import fr.brivotra.gestion.Activities.SplashScreenActivity;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.DateTypeDeserializer;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.Tools.UserPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class ApiConnector implements InterfaceHolder.OnRequestListener{
    private static final String TAG = "ApiConnector";
    /**
     * API host, "https://api.backend.example" unless the system property gestion.api.host names
     * another (the tests and the start command point it at the local backend stand-in).
     */
    public static final String HOST = System.getProperty("gestion.api.host", "https://api.backend.example");

    /**
     * Created when the class loads; its constructor fills the static builder and dateFormatter, so
     * both are ready as soon as the class is first touched.
     */
    private static ApiConnector INSTANCE = new ApiConnector();
    /**
     * Computed once at class load, so every request made during the process sends the same
     * timestamp header.
     */
    private static final String TIMESTAMP = Long.toString(new Timestamp(System.currentTimeMillis()).getTime());

    /**
     * When non-null, both interceptors send it as X-Bettr-Session; a 401 in CallbackHandler resets
     * it to null.
     */
    public String session = null;
    public float globalBalance = 0.f;
    public int userId;
    /**
     * Set from the current organisation's response in fetchData and then used to request that
     * organisation's parameters.
     */
    public int currentOrganisation;
    /**
     * Must be set before a 401, an expired organisation or an expired-subscription failure,
     * because those paths start activities or read string resources through it; the 401 redirect
     * is skipped while it is null.
     */
    public Context context = null;

    public static ApiConnector getInstance() {
        return INSTANCE;
    }

    public static Retrofit.Builder builder;
    public static Gson dateFormatter;

    /**
     * One Gson with the Date deserializer serves as the Retrofit converter, and every service
     * built from this builder resolves against HOST + "/api/mobile/".
     */
    private ApiConnector() {
        dateFormatter = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTypeDeserializer())
                .create();
        builder = new Retrofit.Builder()
                .baseUrl(HOST + "/api/mobile/")
                // Callbacks on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(dateFormatter));
    }

    /**
     * POST and PUT sign the JSON of the pairs after the route, or end with "+" when the list is
     * empty; other methods sign the route with its query string and nothing after the last "+".
     * Example: GET "users" with [("id", 3)] hashes "<secret>+get+users?id=3+" and returns "$5$"
     * followed by the hash.
     */
    private static String generateSignature(List<? extends Pair<String, ?>> parameters, String method, String route) {
        JSONObject params = Tools.generateJson(parameters);
        String encrypted_string;
        if (method.equals("POST") || method.equals("PUT")) {
            if (parameters.isEmpty()) {
                encrypted_string = "CLIENT_SECRET_PLACEHOLDER" + "+" + method.toLowerCase() + "+" + route + "+";
            } else {
                encrypted_string = "CLIENT_SECRET_PLACEHOLDER" + "+" + method.toLowerCase() + "+" + route + "+" + params;
            }
        } else {
            // Other methods sign the route with its query string
            route = getRoute(route, parameters);
            encrypted_string = "CLIENT_SECRET_PLACEHOLDER" + "+" + method.toLowerCase() + "+" + route + "+";
        }
        encrypted_string = "$5$" + Tools.getSHA256(encrypted_string);
        return encrypted_string;
    }

    /**
     * Variant for createClient, which passes the body text it read and a route that already
     * carries any query string, so non-POST/PUT methods just sign the route. bodyToString returns
     * "" for a request with no body, so a bodiless POST signs "...+route+", the same string as the
     * null branch.
     */
    private static String generateSignature(String params, String method, String route) {
        String encrypted_string;
        if (method.equals("POST") || method.equals("PUT")) {
            if (params == null) {
                encrypted_string = "CLIENT_SECRET_PLACEHOLDER" + "+" + method.toLowerCase() + "+" + route + "+";
            } else {
                encrypted_string = "CLIENT_SECRET_PLACEHOLDER" + "+" + method.toLowerCase() + "+" + route + "+" + params;
            }
        } else {
            encrypted_string = "CLIENT_SECRET_PLACEHOLDER" + "+" + method.toLowerCase() + "+" + route + "+";
        }
        encrypted_string = "$5$" + Tools.getSHA256(encrypted_string);
        return encrypted_string;
    }

    /**
     * Builds the query string in list order. Example: [("name", "a b"), ("n", 2)] turns "list"
     * into "list?name=a%20b&n=2"; only String values are escaped, and an empty list leaves the
     * route unchanged.
     */
    private static String getRoute(String route, List<? extends Pair<String, ?>> parameters) {
        if (!parameters.isEmpty()) {
            String prefix = "?";
            for (Pair<String, ?> param : parameters) {
                if (param != parameters.get(0)) { prefix += "&"; }
                prefix += param.first + "=" + (param.second instanceof String ? formatWithSpecialChars((String) param.second) : param.second);
            }
            route = route + prefix;
        }
        return route;
    }

    /**
     * Only spaces and apostrophes are escaped; every other character passes through as is, both in
     * the signed route and in the query string.
     */
    private static String formatWithSpecialChars(String param) {
        return param.replaceAll(" ", "%20").replaceAll("'", "%27");
    }

    /**
     * Signs with the method, route and pairs given by the caller rather than reading them from the
     * request, so callers must pass exactly what the request will carry or the signature will
     * describe a different request. It uses 30-second timeouts and logging level NONE.
     */
    public static OkHttpClient generateHeaders(final List<? extends Pair<String, ?>> parameters, final String method, final String route) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("X-Bettr-Signature", generateSignature(parameters, method, route))
                    .addHeader("X-Bettr-App", "APP_ID_PLACEHOLDER")
                    .addHeader("X-Bettr-Timestamp", TIMESTAMP)
                    .addHeader("X-Bettr-Platform", "android")
                    .addHeader("X-Bettr-AppVersion", "3.0.10");
            // No session header is sent while session is null, as before login or after a 401.
            if (ApiConnector.getInstance().session != null) {
                requestBuilder.addHeader("X-Bettr-Session", ApiConnector.getInstance().session);
            }
            Request request = requestBuilder.build();

            return chain.proceed(request);
        });
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.level(HttpLoggingInterceptor.Level.NONE);
        httpClient.addInterceptor(logging);


        return httpClient.build();
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8, so the signature covers
     * the exact bytes sent; a null body gives "".
     */
    public static String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            if(request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            Timber.e(e, "something went wrong");
            return "did not work";
        }
    }

    /**
     * Reads the method, route and body from each request itself, so one client can sign any call.
     * The route is the full URL with HOST removed, e.g. HOST + "/api/mobile/users?id=3" becomes
     * "/api/mobile/users?id=3". It uses 10-second timeouts.
     */
    public static OkHttpClient createClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

            String method = original.method();
            String route = original.url().toString().replace(HOST, "");
            String params = bodyToString(original.body());

            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("X-Bettr-Signature", generateSignature(params, method, route))
                    .addHeader("X-Bettr-App", "APP_ID_PLACEHOLDER")
                    .addHeader("X-Bettr-Timestamp", TIMESTAMP)
                    .addHeader("X-Bettr-Platform", "android")
                    .addHeader("X-Bettr-AppVersion", "3.0.10");
            if (ApiConnector.getInstance().session != null) {
                requestBuilder.addHeader("X-Bettr-Session", ApiConnector.getInstance().session);
            }
            Request request = requestBuilder.build();

            return chain.proceed(request);
        });

        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The logging interceptor is added after the signing one, so the logged request already
        // carries the added headers; BODY level logs full request and response bodies.
        logging.level(HttpLoggingInterceptor.Level.BODY);
        // Keep the session token out of the logs
        logging.redactHeader("X-Bettr-Session");
        httpClient.addInterceptor(logging);


        return httpClient.build();
    }

    /**
     * Copies the body to the file in 4 KB chunks until read returns -1, then flushes and returns
     * true; an IOException is logged and gives false, and both streams are closed in the finally
     * block.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, File downloadedFile) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[4096];

            body.contentLength();

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(downloadedFile);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();

            return true;
        } catch (IOException e) {
            Timber.e(e, "something went wrong");
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Timber.e(e, "something went wrong");
                return false;
            }
        }
    }

    /**
     * Set by fetchData and told of overall success or failure of the sync.
     */
    InterfaceHolder.OnDataFetchListener fetchListener = null;

    /**
     * Each flag is true while its request group is in flight; isSyncing reports true while any one
     * is still set.
     */
    private boolean user_information_syncing = false;
    private boolean user_restriction_syncing = false;
    private boolean category_syncing = false;
    private boolean organisation_syncing = false;
    private boolean alert_syncing = false;
    private boolean accounts_syncing = false;
    private boolean connections_syncing = false;
    private boolean organisation_parameters_syncing = false;

    /**
     * Maps the request name given by CallbackHandler to its flag; an unknown name changes no flag
     * but still triggers the completion check below.
     */
    InterfaceHolder.OnSyncingListener syncingListener = new InterfaceHolder.OnSyncingListener() {
        @Override
        public void onRequestDone(String request) {
            switch (request) {
                case "user_information":
                    user_information_syncing = false;
                    break;
                case "user_restriction":
                    user_restriction_syncing = false;
                    break;
                case "categories":
                    category_syncing = false;
                    break;
                case "accounts":
                    accounts_syncing = false;
                    break;
                case "connections":
                    connections_syncing = false;
                    break;
                case "organisation_parameters":
                    organisation_parameters_syncing = false;
                    break;
                case "organisations":
                    organisation_syncing = false;
                    break;
            }
            // onDataFetched fires only when this completion leaves every flag false.
            if (!isSyncing() && fetchListener != null) {
                fetchListener.onDataFetched();
            }
        }
    };

    private boolean isSyncing() {
        if (organisation_parameters_syncing) return true;
        if (user_information_syncing) return true;
        if (user_restriction_syncing) return true;
        if (category_syncing) return true;
        if (organisation_syncing) return true;
        if (alert_syncing) return true;
        if (accounts_syncing) return true;
        if (connections_syncing) return true;
        return false;
    }

    /**
     * Serves as the per-request listener for several fetchData calls; "expired_subscription" is
     * the message CallbackHandler sends when a 500 body mentions an expired subscription, and the
     * localized text is read through context.
     */
    @Override
    public void onRequestFailed(String message) {
        if (message != null && message.contains("expired_subscription")) {
            fetchListener.onDataFetchFailed(context.getResources().getString(R.string.subscription_expired));
        }
        fetchListener.onDataFetchFailed("Une erreur s'est produite lors du chargement de vos données");
    }

    @Override
    public void onRequestSuccess(Object object) {

    }

    /**
     * Each flag is raised before its call starts, so that call's completion always finds its own
     * flag set; fetchListener must be stored first because completions and failures report to it.
     */
    public void fetchData(InterfaceHolder.OnDataFetchListener listener) {
        fetchListener = listener;
        user_information_syncing = true;
        User.getInformation(syncingListener, this);

        user_restriction_syncing = true;
        User.getRestrictions(syncingListener, this);

        category_syncing = true;
        Parameter.getCategories(syncingListener, this, true);

        // The organisation parameters depend on the current organisation's id, so their fetch
        // starts only after this call succeeds; their flag is raised now, so the sync does not end
        // before they (or an expired subscription) are known.
        organisation_parameters_syncing = true;
        Organisation.getCurrentOrganisation(new InterfaceHolder.OnRequestListener<fr.brivotra.gestion.Models.Organisation>() {
            @Override
            public void onRequestSuccess(fr.brivotra.gestion.Models.Organisation item) {
                currentOrganisation = item.realmGet$id_organisation();
                // An organisation whose subscription expiration is earlier than now opens the
                // splash screen with an explanatory message; in that case its parameters are never
                // requested.
                if (Objects.equals("ledgerly", "ledgerly") && (item.realmGet$subscription_expiration() != null && item.realmGet$subscription_expiration().before(Calendar.getInstance().getTime())))
                {
                    Intent intent = new Intent(context, SplashScreenActivity.class);
                    // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                    // that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("expired_subscription", context.getString(R.string.expired_organisation) + ' ' + item.realmGet$name());
                    context.startActivity(intent);
                }
                else {
                    Organisation.getParameters(syncingListener, ApiConnector.getInstance(), currentOrganisation, true, true);
                }
            }

            @Override
            public void onRequestFailed(String message) {
                fetchListener.onDataFetchFailed("Une erreur s'est produite lors de la récupération des paramètres de l'organisation courante");
            }
        }, true);

        organisation_syncing = true;
        // Success is ignored here; this call's completion lowers organisation_syncing through
        // syncingListener.
        Organisation.getOrganisationList(syncingListener, new InterfaceHolder.OnRequestListener<List<fr.brivotra.gestion.Models.Organisation>>() {
            @Override
            public void onRequestSuccess(List<fr.brivotra.gestion.Models.Organisation> item) {

            }

            @Override
            public void onRequestFailed(String message) {
                fetchListener.onDataFetchFailed("Une erreur s'est produite lors de la récupération de la liste de vos organisations");
            }
        }, true);

        accounts_syncing = true;
        Account.getAccountsList(syncingListener, this, "all", true, null, false);

        connections_syncing = true;
        Bank.getConnectionsList(syncingListener, this, true, null);
    }


    /**
     * Base for Retrofit callbacks. A subclass handles the parsed body in OnResponse before the
     * listener hears of success. request is the name passed to the sync listener, which uses it to
     * lower the matching flag.
     */
    public abstract static class CallbackHandler<T> implements Callback<T>
    {

        private InterfaceHolder.OnRequestListener listener;
        private InterfaceHolder.OnSyncingListener syncListener;
        private String request;

        /**
         * Without a sync listener, the completion of this request is reported to no syncing flag.
         */
        CallbackHandler(InterfaceHolder.OnRequestListener listener) {
            this.listener = listener;
        }
        CallbackHandler(InterfaceHolder.OnSyncingListener syncListener, String request, InterfaceHolder.OnRequestListener listener) {
            this.listener = listener;
            this.syncListener = syncListener;
            this.request = request;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Clears the session in memory and in stored preferences, opens the login screen and
            // returns before any listener call, so the sync listener is not told that this request
            // finished. With no context set, a 401 falls through and is reported as "401".
            if (response.code() == 401 && (ApiConnector.getInstance().context != null)) {
                Timber.w("method : %s refused with 401", call.request().method());
                //session expired/ invalid
                Intent intent = new Intent(ApiConnector.getInstance().context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApiConnector.getInstance().session = null;
                UserPreferences up = new UserPreferences(ApiConnector.getInstance().context);
                up.setSession(null);
                ApiConnector.getInstance().context.startActivity(intent);
                return;
            }
            // A 200 or 201 with a null body falls to the last branch and is reported as "200" or
            // "201"; other 2xx codes such as 204 are reported the same way, as failures.
            if ((response.code() == 200 || response.code() == 201) && response.body() != null) {
                OnResponse(response.body());
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
            }
            else if (response.code() == 500) {
                Timber.w("method : %s failed with 500 Internal Server Error", call.request().method());
                Timber.w(response.message());
                if (listener != null) {
                    try {
                        // The error body is read once as a string; text containing "Subscription
                        // expired" becomes "expired_subscription". If reading it throws, the
                        // listener is not called.
                        if (response.errorBody().string().contains("Subscription expired")) {
                            listener.onRequestFailed("expired_subscription");
                        }
                        else {
                            listener.onRequestFailed(response.message());
                        }
                    } catch (IOException e) {
                        Timber.e(e, "something went wrong");
                    }
                }
            }
            else {
                if (listener != null) {
                    // For 406 the error body text is passed as the message, falling back to the
                    // status code if it cannot be read.
                    if (response.code() == 406) {
                        try {
                            listener.onRequestFailed(response.errorBody().string());
                        } catch (IOException e) {
                            Timber.e(e, "something went wrong");
                            listener.onRequestFailed(String.valueOf(response.code()));
                        }
                    } else {
                        listener.onRequestFailed(String.valueOf(response.code()));
                    }
                }
            }
            // Runs after every outcome except a redirected 401, so failed requests also lower
            // their syncing flag.
            if (syncListener != null) {
                syncListener.onRequestDone(request);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable e) {
            Timber.w(e, "method : %s failed", call.request().method());
            if (listener != null) {
                listener.onRequestFailed(e.getMessage());
            }
            if (syncListener != null) {
                syncListener.onRequestDone(request);
            }
        }

        /**
         * Called with the non-null body of a 200 or 201 response, before the listener's
         * onRequestSuccess.
         */
        public abstract void OnResponse(T model);
    }
}
