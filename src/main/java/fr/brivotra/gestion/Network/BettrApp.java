/*
 * Looks up companies by name on an external company-register search service and converts the
 * results into app models. Both public entry points go through searchCompany. It normalises the
 * name, builds a fresh Retrofit with a Date deserializer, and uses a client whose interceptor
 * signs each request. The results are mapped to SirenData or to OrganisationFormData. Callbacks
 * run on the main thread.
 */
package fr.brivotra.gestion.Network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationFormData;
import fr.brivotra.gestion.Models.SirenData;
import fr.brivotra.gestion.Network.DTO.SirenDataDTO;
import fr.brivotra.gestion.Tools.DateTypeDeserializer;
import fr.brivotra.gestion.Tools.Tools;

import java.sql.Timestamp;
import java.text.Normalizer;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class BettrApp {
    /**
     * "https://api.bettrapps.net" unless the system property gestion.bettrapp.host names another
     * (the tests and the start command point it at the local backend stand-in).
     */
    private static final String BETTRAPP_HOST = System.getProperty("gestion.bettrapp.host", "https://api.bettrapps.net");

    /**
     * Sent as the consumer header and mixed into the signature along with BETTRAPP_PRIVATE.
     */
    private static final String BETTRAPP_CONSUMER = "YOUR_BETTRAPP_CONSUMER_KEY";
    private static final String BETTRAPP_PRIVATE = "YOUR_BETTRAPP_PRIVATE_KEY";

    /**
     * Maps each result with SirenDataDTO.toEntity, keeping the server's order. Failures are passed
     * through unchanged.
     */
    public static void searchCompanyForSirenData(String corporateName, @NonNull final InterfaceHolder.OnRequestListener<List<SirenData>> customRequestListener) {
        BettrApp.searchCompany(corporateName, new InterfaceHolder.OnRequestListener<List<SirenDataDTO>>() {
            @Override
            public void onRequestSuccess(List<SirenDataDTO> data) {
                List<SirenData> returnData = new LinkedList<>();
                for (SirenDataDTO dto : data) {
                    returnData.add(SirenDataDTO.toEntity(dto));
                }
                customRequestListener.onRequestSuccess(returnData);
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                customRequestListener.onRequestFailed(errorMessage);
            }
        });
    }
    /**
     * Same search as searchCompanyForSirenData, but each result is mapped with
     * SirenDataDTO.toOrganisationFormData for prefilling the organisation form.
     */
    public static void searchCompanyForFormData(String corporateName, @NonNull final InterfaceHolder.OnRequestListener<List<OrganisationFormData>> customRequestListener) {
        BettrApp.searchCompany(corporateName, new InterfaceHolder.OnRequestListener<List<SirenDataDTO>>() {
            @Override
            public void onRequestSuccess(List<SirenDataDTO> data) {
                List<OrganisationFormData> returnData = new LinkedList<>();
                for (SirenDataDTO dto : data) {
                    returnData.add(SirenDataDTO.toOrganisationFormData(dto));
                }
                customRequestListener.onRequestSuccess(returnData);
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                customRequestListener.onRequestFailed(errorMessage);
            }
        });
    }
    /**
     * Makes the name URL-safe. "Café L'Été" becomes "Cafe L'Ete" once the accents are stripped,
     * then "Cafe L Ete", then "Cafe+L+Ete", and finally "CAFE+L+ETE". Each non-alphanumeric
     * character becomes its own plus sign, so "A & B" gives "A+++B".
     */
    private static void searchCompany(String corporateName, @NonNull final InterfaceHolder.OnRequestListener<List<SirenDataDTO>> customRequestListener) {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
        String normalizedWord = Normalizer.normalize(corporateName, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]","");
        String properName = pattern.matcher(normalizedWord).replaceAll(" ").replace(" ", "+").toUpperCase();
        // Builds a new Retrofit for every search. Posting callbacks to the main Looper lets
        // listeners touch the UI directly. legal_form and administrative_state are always sent as
        // 1.
        new Retrofit.Builder().baseUrl(BETTRAPP_HOST).callbackExecutor(new Handler(Looper.getMainLooper())::post).client(createClient()).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeDeserializer()).create())).build().create(IBettrApp.class).search(properName, 1, 1).enqueue(new Callback<List<SirenDataDTO>>() {
            @Override
            public void onResponse(Call<List<SirenDataDTO>> call, Response<List<SirenDataDTO>> response) {
                // Any other status, for example 404, is reported as "Error 404".
                if (response.code() != 200) {
                    customRequestListener.onRequestFailed("Error " + response.code());
                } else {
                    customRequestListener.onRequestSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<SirenDataDTO>> call, Throwable ex) {
                customRequestListener.onRequestFailed(ex.getMessage());
            }
        });
    }

    /**
     * Joins the private key, consumer key, upper-case method and URL into one string, with the
     * host stripped from the URL, then adds "++" and the timestamp. It hashes the result with
     * SHA-256 and adds the prefix "$5$". Because url().toString() includes the query, a GET search
     * signs "/1.0/sirene/companyList?name=...". If the request host differs from BETTRAPP_HOST,
     * the host stays in the signed string.
     */
    private static String generateSignature(String method, String url, String timestamp) {
        String signatureKey = "";
        signatureKey += BettrApp.BETTRAPP_PRIVATE + "+";
        signatureKey += BettrApp.BETTRAPP_CONSUMER + "+";
        signatureKey += method.toUpperCase() + "+";
        signatureKey += url.trim().replace(BettrApp.BETTRAPP_HOST, "");
        signatureKey += "++";
        signatureKey += timestamp;

        return "$5$" + Tools.getSHA256(signatureKey);
    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Interceptor interceptor = chain -> {
            // Milliseconds since the epoch, as a decimal string. The same value goes into the
            // signature and the timestamp header, so the server can recompute the signature.
            String timestamp = Long.toString(new Timestamp(System.currentTimeMillis()).getTime());
            Request original = chain.request();
            Request request = original.newBuilder()
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("X-Bettrapps-Application", "bettr")
                    .addHeader("X-Bettrapps-Consumer", BettrApp.BETTRAPP_CONSUMER)
                    .addHeader("X-Bettrapps-Signature", BettrApp.generateSignature(original.method(), original.url().toString(), timestamp))
                    .addHeader("X-Bettrapps-Timestamp", timestamp)
                    .build();
            return chain.proceed(request);

        };
        // Add the interceptor to OkHttpClient
        httpClient.addInterceptor(interceptor);

        // Connect, read and write each time out after 30 seconds.
        OkHttpClient.Builder builder2 = httpClient.connectTimeout(30, TimeUnit.SECONDS);
        builder2 = builder2.readTimeout(30, TimeUnit.SECONDS);
        builder2 = builder2.writeTimeout(30, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Set to NONE, so the logging interceptor records nothing.
        logging.level(HttpLoggingInterceptor.Level.NONE);
        builder2.addInterceptor(logging);
        return builder2.build();
    }

    private interface IBettrApp {
        /**
         * The leading slash resolves the path against the host root, so any path in BETTRAPP_HOST
         * is dropped.
         */
        @GET("/1.0/sirene/companyList")
        Call<List<SirenDataDTO>> search(@Query(value = "name", encoded = true) String properName, @Query("legal_form") int legalForm, @Query("administrative_state") int administrativeState);
    }
}
