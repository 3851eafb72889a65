/*
 * Wraps the organisation endpoints of the REST API. Each static method builds a request, often a
 * JSON body made from key/value pairs through Tools.generateJson, and enqueues it on one Retrofit
 * service created when the class loads. Most replies go through ApiConnector.CallbackHandler,
 * whose OnResponse override here mirrors the data into the default Realm, either upserting an
 * organisation or replacing a whole table such as legal forms or parameters. The caller's listener
 * is handed to that handler. getOrganisationList and getParameters also tell an optional
 * OnSyncingListener a fixed label, which lets a caller count finished syncs. Methods return at
 * once, and results arrive later on the callbacks.
 */
package fr.brivotra.gestion.Network;

import androidx.core.util.Pair;

import com.google.gson.JsonElement;

import fr.brivotra.gestion.Models.LegalForm;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Models.SirenLegalForm;
import fr.brivotra.gestion.Models.Subscription;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class Organisation {

    /**
     * Built once at class load from ApiConnector's shared builder and a client from
     * ApiConnector.createClient; every method below enqueues its calls on this one instance.
     */
    private static IOrganisation service = ApiConnector.builder.client(ApiConnector.createClient()).build().create(IOrganisation.class);

    /**
     * Uses a plain Retrofit Callback rather than CallbackHandler, and both listener and callback
     * may be null. listener hears "organisations" on both success and failure, so a sync waiting
     * on several fetches is told this one ended either way.
     */
    public static void getOrganisationList(InterfaceHolder.OnSyncingListener listener, InterfaceHolder.OnRequestListener callback, boolean detail){
        service.getOrganisationList(Converter.boolToInt(detail)).enqueue(new Callback<List<fr.brivotra.gestion.Models.Organisation>>() {
            @Override
            public void onResponse(Call<List<fr.brivotra.gestion.Models.Organisation>> call, Response<List<fr.brivotra.gestion.Models.Organisation>> response) {
                // Retrofit leaves body null for an error status, so such a reply skips storage but
                // still reaches callback as a success carrying null.
                if(response.body() != null){
                    Realm realm = Realm.getDefaultInstance();
                    // The whole list is upserted in one transaction, matched by primary key, and
                    // the Realm instance is closed after the commit.
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if(callback != null) callback.onRequestSuccess(response.body());
                if(listener != null) listener.onRequestDone("organisations");
            }
            @Override
            public void onFailure(Call<List<fr.brivotra.gestion.Models.Organisation>> call, Throwable t) {
                // The message is prefixed with "organisations " so the caller can tell which
                // request failed.
                if(callback != null) callback.onRequestFailed("organisations " + t.getMessage());
                if(listener != null) listener.onRequestDone("organisations");
            }
        });

    }

    /**
     * Fetches one organisation by id; OnResponse upserts the returned object into the default
     * Realm, and callback is handed to CallbackHandler.
     */
    public static void getOrganisation(int idOrganisation, InterfaceHolder.OnRequestListener callback){
        service.getOrganisation(idOrganisation).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(organisation);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Sends only the accounting_closing key as a JSON body and upserts the organisation the server
     * returns.
     */
    public static void updateAccountingClosing(int idOrganisation, Date date, InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        // The pattern MM/dd keeps only month and day, two digits each, and drops the year.
        parameters.add(new Pair<>("accounting_closing", Tools.getFormattedDate(date, "MM/dd")));
        service.updateAccountingClosing(idOrganisation,  RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(organisation);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Sends through the same PUT organisation/{idOrganisation} endpoint as
     * updateAccountingClosing; only the JSON key differs.
     */
    public static void updateActivityStart(int idOrganisation, Date date, InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        // The full date goes in year/month/day order with slashes, while postOrganisation sends
        // activity_start with dashes.
        parameters.add(new Pair<>("activity_start", Tools.getFormattedDate(date, "yyyy/MM/dd")));
        service.updateAccountingClosing(idOrganisation,  RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(organisation);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Requests organisation/current with the detail flag as an integer query value;
     * CallbackHandler gets the label "current organisation" and callback, but no sync listener.
     */
    public static void getCurrentOrganisation(InterfaceHolder.OnRequestListener callback, boolean detail){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        parameters.add(new Pair<>("detail", Converter.boolToInt(detail)));
        service.getCurrentOrganisation(Converter.boolToInt(detail)).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(null, "current organisation", callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.close();
            }
        });
    }

    /**
     * Two paths handle one reply. The inner listener parses the reply for callback, and OnResponse
     * parses it again to persist it and notify listener, so each side gets its own instance.
     * callback is dereferenced unconditionally and must not be null. listener is told once, by
     * OnResponse (the handler gets no sync listener: telling it again ended a fetchData twice).
     */
    public static void getParameters(InterfaceHolder.OnSyncingListener listener, final InterfaceHolder.OnRequestListener<OrganisationParameters> callback, int idOrganisation, boolean detail, final boolean updateRealm){
        service.getParameters(idOrganisation, Converter.boolToInt(detail)).enqueue(new ApiConnector.CallbackHandler<JsonElement>(null, "organisation parameters", new InterfaceHolder.OnRequestListener<JsonElement>() {
            @Override
            public void onRequestSuccess(JsonElement data) {
                OrganisationParameters result = new OrganisationParameters();
                // A reply that is not a JSON object, such as JSON null or an array, yields an
                // empty OrganisationParameters rather than a failure.
                if(data.isJsonObject())
                     result = ApiConnector.dateFormatter.fromJson(data, OrganisationParameters.class);
                callback.onRequestSuccess(result);
            }

            @Override
            public void onRequestFailed(String type) {
                callback.onRequestFailed(type);
            }
        }) {
            @Override
            public void OnResponse(JsonElement data) {
                OrganisationParameters result = new OrganisationParameters();
                if(data.isJsonObject())
                    result = ApiConnector.dateFormatter.fromJson(data, OrganisationParameters.class);

                // With updateRealm false the result is parsed but not stored, and listener is
                // still told.
                if(updateRealm) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // Clearing the table first leaves exactly one OrganisationParameters row after
                    // the copy, since copyToRealm inserts rather than merging into an existing
                    // row.
                    realm.delete(OrganisationParameters.class);
                    realm.copyToRealm(result);
                    realm.commitTransaction();
                    realm.close();
                }

                if(listener != null)listener.onRequestDone("organisation_parameters");
            }
        });
    }

    /**
     * Reads one named parameter; OnResponse is empty, so the raw body is neither parsed nor stored
     * here.
     */
    public static void getParameter(InterfaceHolder.OnRequestListener callback, String parameter){
        service.getParameter(parameter).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(callback) {
            @Override
            public void OnResponse(ResponseBody data) {

            }
        });
    }

    /**
     * Sends the body {"value": value} to PUT organisation/parameter/{parameter}.
     */
    public static void updateParameter(InterfaceHolder.OnRequestListener callback, String parameter, Object value){
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("value", value));
        // A null value sends nothing: callback gets a success with null at once on the calling
        // thread, so callback must be non-null on that path.
        if(value != null){
            service.putParameter(parameter, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(callback) {
                @Override
                public void OnResponse(ResponseBody data) {

                }
            });
        }
        else callback.onRequestSuccess(null);
    }

    /**
     * Changes a single field named by parameterName through a one-pair JSON body, then upserts the
     * organisation the server returns.
     */
    public static void updateOrganisation(int idOrganisation, String parameterName, Object value, InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        parameters.add(new Pair<>(parameterName, value));
        service.updateOrganisationParameter(idOrganisation, RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(organisation);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Works like the single-field overload but sends one pair per map entry, in the map's
     * iteration order, so several fields change in one PUT. newValues must not be null.
     */
    public static void updateOrganisation(int idOrganisation, Map<String, Object> newValues, InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        for(Map.Entry<String, Object> entry : newValues.entrySet()) {
            parameters.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        service.updateOrganisationParameter(idOrganisation, RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(organisation);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Replaces the whole SirenLegalForm table with the server list. The delete and the copy share
     * one transaction, so no stale rows remain and other readers see either the old table or the
     * new one.
     */
    public static void getSirenLegalForms(InterfaceHolder.OnRequestListener callback){
        service.getSirenLegalForms().enqueue(new ApiConnector.CallbackHandler<List<SirenLegalForm>>(callback) {
            @Override
            public void OnResponse(List<SirenLegalForm> data) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.delete(SirenLegalForm.class);
                realm.copyToRealm(data);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Serves LegalForm rows from Realm unless forceUpdate is true or the table is empty, and in
     * those cases fetches and replaces the table. forceUpdate is unboxed here, so a null value
     * throws NullPointerException.
     */
    public static void getLegalForms(InterfaceHolder.OnRequestListener<List<LegalForm>> callback, boolean detail, Boolean forceUpdate){
        List<LegalForm> result = new LinkedList<>();
        if(!forceUpdate){
            Realm realm = Realm.getDefaultInstance();
            // findAll returns live Realm results, passed to callback synchronously on this thread.
            // With forceUpdate true, result stays the empty LinkedList, which forces the network
            // path.
            result = realm.where(LegalForm.class).findAll();
        }

        if(!result.isEmpty()){
            callback.onRequestSuccess(result);
        }
        else {
            // The reply parameter named result shadows the local list; the server list replaces
            // the LegalForm table the same way getSirenLegalForms does.
            service.getLegalForms(Converter.boolToInt(detail)).enqueue(new ApiConnector.CallbackHandler<List<LegalForm>>(callback) {
                @Override
                public void OnResponse(List<LegalForm> result) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.delete(LegalForm.class);
                    realm.copyToRealm(result);
                    realm.commitTransaction();
                    realm.close();
                }
            });
        }
    }

    /**
     * Creates an organisation; siret is optional, and its key is left out of the body when it is
     * null.
     */
    public static void postOrganisation(String name, String identificationNumber, String legalForm, String siret, Date activityStart, InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        parameters.add(new Pair<>("name", name));
        parameters.add(new Pair<>("identification_number", identificationNumber));
        parameters.add(new Pair<>("legal_form", legalForm));
        // The activity start date uses dashes, in year-month-day order.
        parameters.add(new Pair<>("activity_start", Tools.getFormattedDate(activityStart, "yyyy-MM-dd")));
        if(siret!=null)parameters.add(new Pair<>("siret", siret));

        service.postOrganisation(RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // copyToRealm inserts and throws if an organisation with the same primary key is
                // already stored, unlike the upserts elsewhere in this class.
                realm.copyToRealm(organisation);
                realm.commitTransaction();
                realm.close();

                // The new id is written to ApiConnector's currentOrganisation field, so later code
                // reading that field sees the organisation just created.
                ApiConnector.getInstance().currentOrganisation = organisation.realmGet$id_organisation();
            }
        });
    }

    /**
     * Full-form overload: every field is sent, null ones included, and accounting_closing uses the
     * month/day pattern.
     */
    public static void postOrganisation(String name, String identificationNumber, String legalForm, String siret, Date activityStart, String address, String zip, String city, Date accountingClosing, String phoneNumber, InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        parameters.add(new Pair<>("name", name));
        parameters.add(new Pair<>("identification_number", identificationNumber));
        parameters.add(new Pair<>("legal_form", legalForm));
        parameters.add(new Pair<>("activity_start", Tools.getFormattedDate(activityStart, "yyyy-MM-dd")));
        parameters.add(new Pair<>("siret", siret));
        parameters.add(new Pair<>("address", address));
        parameters.add(new Pair<>("zip", zip));
        parameters.add(new Pair<>("city", city));
        parameters.add(new Pair<>("accounting_closing", Tools.getFormattedDate(accountingClosing, "MM/dd")));
        parameters.add(new Pair<>("phone_number", phoneNumber));

        service.postOrganisation(RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealm(organisation);
                realm.commitTransaction();
                realm.close();

                ApiConnector.getInstance().currentOrganisation = organisation.realmGet$id_organisation();
            }
        });
    }

    /**
     * Same body as updateAccountingClosing but through updateOrganisationParameter; both
     * declarations map to PUT organisation/{idOrganisation}.
     */
    public static void setAccountingClosing(int idOrganisation, Date closing, InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        parameters.add(new Pair<>("accounting_closing", Tools.getFormattedDate(closing, "MM/dd")));
        service.updateOrganisationParameter(idOrganisation,RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(organisation);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Sets the sic_code field and upserts the organisation the server returns.
     */
    public static void setSicCode(int idOrganisation, String code, final InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        parameters.add(new Pair<>("sic_code", code));
        service.updateOrganisationParameter(idOrganisation,RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Organisation>(callback) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Organisation organisation) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(organisation);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Fetches the subscription list; OnResponse is empty, so nothing is stored locally.
     */
    public static void getAbonnementList(final InterfaceHolder.OnRequestListener callback){
        service.getAbonnementList().enqueue(new ApiConnector.CallbackHandler<List<Subscription>>(callback) {
            @Override
            public void OnResponse(List<Subscription> data) {

            }
        });
    }

    /**
     * Posts to organisation/finish-subscription with no body.
     */
    public static void finishSubscription(final InterfaceHolder.OnRequestListener callback){
        service.finishSubscription().enqueue(new ApiConnector.CallbackHandler<ResponseBody>(callback) {
            @Override
            public void OnResponse(ResponseBody data) {

            }
        });
    }

    /**
     * Posts to the same endpoint with a JSON body holding the code.
     */
    public static void finishSubscription(String code, final InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        parameters.add(new Pair<>("code", code));
        service.finishSubscriptionWithCode(RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(callback) {
            @Override
            public void OnResponse(ResponseBody data) {

            }
        });
    }

    /**
     * Reads organisation/activity as raw JSON, which is stored nowhere.
     */
    public static void getActivity(final InterfaceHolder.OnRequestListener callback){
        service.getActivity().enqueue(new ApiConnector.CallbackHandler<JsonElement>(callback) {
            @Override
            public void OnResponse(JsonElement data) {

            }
        });
    }

    /**
     * Posts the code to organisation/promotional-code; nothing is stored, so what the reply means
     * is left to callback.
     */
    public static void promotionalCodeValidity(String code, final InterfaceHolder.OnRequestListener callback){
        List<Pair<String, Object>> parameters = new ArrayList<>();
        parameters.add(new Pair<>("code", code));
        service.promotionalCode(RequestBody.create(Tools.generateJson(parameters).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(callback) {
            @Override
            public void OnResponse(ResponseBody data) {

            }
        });
    }

    /**
     * Retrofit declarations whose paths are relative to the base URL of ApiConnector.builder; each
     * detail flag is sent as an integer query value.
     */
    private interface IOrganisation{

        @GET("organisation")
        Call<List<fr.brivotra.gestion.Models.Organisation>> getOrganisationList(@Query("detail")Integer detail);

        @GET("organisation/{idOrganisation}")
        Call<fr.brivotra.gestion.Models.Organisation> getOrganisation(@Path("idOrganisation")Integer idOrganisation);

        @PUT("organisation/{idOrganisation}")
        Call<fr.brivotra.gestion.Models.Organisation> updateOrganisationParameter(@Path("idOrganisation")Integer idOrganisation, @Body RequestBody body);

        /**
         * Same method and path as updateOrganisationParameter.
         */
        @PUT("organisation/{idOrganisation}")
        Call<fr.brivotra.gestion.Models.Organisation> updateAccountingClosing(@Path("idOrganisation")Integer idOrganisation, @Body RequestBody body);

        @GET("organisation/current")
        Call<fr.brivotra.gestion.Models.Organisation> getCurrentOrganisation(@Query("detail")Integer detail);

        @GET("organisation/{idOrganisation}/parameters")
        Call<JsonElement> getParameters(@Path("idOrganisation")Integer idOrganisation, @Query("detail")Integer detail);

        @GET("organisation/parameter/{parameterName}")
        Call<ResponseBody> getParameter(@Path("parameterName")String parameter);

        @PUT("organisation/parameter/{parameterName}")
        Call<ResponseBody> putParameter(@Path("parameterName")String parameter, @Body RequestBody body);

        @GET("organisation/api-sirene/formes-legales")
        Call<List<SirenLegalForm>> getSirenLegalForms();

        @GET("organisation/formes-legales")
        Call<List<LegalForm>> getLegalForms(@Query("detail")Integer detail);

        @POST("organisation")
        Call<fr.brivotra.gestion.Models.Organisation> postOrganisation(@Body RequestBody body);

        @GET("organisation/abonnement")
        Call<List<Subscription>> getAbonnementList();

        @POST("organisation/finish-subscription")
        Call<ResponseBody> finishSubscription();

        /**
         * Same POST as finishSubscription, but with a body.
         */
        @POST("organisation/finish-subscription")
        Call<ResponseBody> finishSubscriptionWithCode(@Body RequestBody body);

        @GET("organisation/activity")
        Call<JsonElement> getActivity();

        @POST("organisation/promotional-code")
        Call<ResponseBody> promotionalCode(@Body RequestBody body);
    }

}
