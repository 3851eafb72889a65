/*
 * Wraps the server's expense REST API: a private Retrofit interface declares the endpoints, and
 * static methods build JSON request bodies, enqueue the calls and mirror the results into the
 * default Realm database. Most methods follow one path. They collect (key, value) pairs, skipping
 * any argument that holds its "not set" marker (null for objects, -1 for numbers). They send the
 * string form of Tools.generateJson as an application/json body and pass the caller's listener to
 * an ApiConnector.CallbackHandler. Its OnResponse upserts the parsed model, or deletes the local
 * row after a delete call. The category, project and vehicle lookups instead hand an unsent Call
 * to CacheManager, and the PDF download uses a plain Retrofit Callback that writes the body to a
 * file. Every method goes through the single static service proxy, built once when the class
 * loads.
 */
package fr.brivotra.gestion.Network;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.JsonElement;

import fr.brivotra.gestion.Models.DistanceData;
import fr.brivotra.gestion.Models.Expense.ExpenseCategory;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.ExpenseMileage;
import fr.brivotra.gestion.Models.Expense.Project;
import fr.brivotra.gestion.Models.Expense.RefundedAmountEntity;
import fr.brivotra.gestion.Models.Expense.Vehicle;
import fr.brivotra.gestion.Network.DTO.TripToCalculateDTO;
import fr.brivotra.gestion.Network.cache.CacheManager;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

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

/**
 * Has no instance state: every member is static and shares the one service proxy, so callers use
 * it as Expense.getExpenses(...) and so on, with no instance.
 */
public class Expense {
    private interface IExpense
    {
        /**
         * The properties query is optional. The getProjects wrapper passes null for its own
         * properties query, and Retrofit then drops that parameter from the URL.
         */
        @GET("expense")
        Call<List<fr.brivotra.gestion.Models.Expense.Expense>> getExpenses (@Query("detail") Integer detail, @Query("properties") String properties);

        @POST("expense")
        Call<fr.brivotra.gestion.Models.Expense.Expense> postExpense (@Body RequestBody body);

        /**
         * The body is hand-built JSON whose only field is "attachment" (see postExpenseInvoice).
         * No multipart file upload happens here.
         */
        @POST("expense/{idExpense}/facturette")
        Call<ExpenseInvoice> postExpenseInvoice (@Path("idExpense") Integer idExpense, @Body RequestBody body);

        /**
         * Same resource as getExpenseInvoice, but with a fixed ignore=1 query written into the
         * relative URL. Retrofit accepts a literal query string there because it contains no {}
         * placeholder.
         */
        @GET("expense/{idExpense}/facturette/{idInvoice}?ignore=1")
        Call<ExpenseInvoice> ignoreViewAnalyser (@Path("idExpense") Integer idExpense, @Path("idInvoice") Integer idInvoice);

        @GET("expense/{idExpense}/facturette/{idInvoice}")
        Call<ExpenseInvoice> getExpenseInvoice (@Path("idExpense") Integer idExpense, @Path("idInvoice") Integer idInvoice);

        @PUT("expense/{idExpense}/facturette/{idInvoice}")
        Call<ExpenseInvoice> putExpenseInvoice (@Path("idExpense") Integer idExpense, @Path("idInvoice") Integer idInvoice, @Body RequestBody body);

        /**
         * Delete endpoints have no model to parse, so they return the raw ResponseBody.
         */
        @DELETE("expense/{idExpense}/facturette/{idInvoice}")
        Call<ResponseBody> deleteExpenseInvoice (@Path("idExpense") Integer idExpense, @Path("idInvoice") Integer idInvoice);

        @POST("expense/{idExpense}/frais-kilometrique")
        Call<ExpenseMileage> postExpenseMileage (@Path("idExpense") Integer idExpense, @Body RequestBody body);

        @PUT("expense/{idExpense}/frais-kilometrique/{idMileageFee}")
        Call<ExpenseMileage> putExpenseMileage (@Path("idExpense") Integer idExpense, @Path("idMileageFee") Integer idMileageFee, @Body RequestBody body);

        @DELETE("expense/{idExpense}/frais-kilometrique/{idMileageFee}")
        Call<ResponseBody> deleteExpenseMileage (@Path("idExpense") Integer idExpense, @Path("idMileageFee") Integer idMileageFee);

        @GET("expense/{idExpense}/frais-kilometrique/{idMileageFee}")
        Call<ExpenseMileage> getExpenseMileage (@Path("idExpense") Integer idExpense, @Path("idMileageFee") Integer idMileageFee);

        @GET("expense/{idExpense}/pdf")
        Call<ResponseBody> getExpensePdf (@Path("idExpense") Integer idExpense);

        @GET("expense/{idExpense}")
        Call<fr.brivotra.gestion.Models.Expense.Expense> getExpense (@Path("idExpense") Integer idExpense);

        @PUT("expense/{idExpense}")
        Call<fr.brivotra.gestion.Models.Expense.Expense> putExpense (@Path("idExpense") Integer idExpense, @Body RequestBody body);

        @DELETE("expense/{idExpense}")
        Call<ResponseBody> deleteExpense (@Path("idExpense") Integer idExpense);

        /**
         * A separate endpoint from putExpense: only the status goes through it, and the updated
         * Expense comes back.
         */
        @PUT("expense/{idExpense}/status")
        Call<fr.brivotra.gestion.Models.Expense.Expense> putExpenseStatus (@Path("idExpense") Integer idExpense, @Body RequestBody body);

        @GET("expense/categories")
        Call<List<ExpenseCategory>> getExpenseCategories (@Query("detail") Integer detail);

        /**
         * Overload that also sends the vehicle id. getDistance picks this one only when a Vehicle
         * object is supplied.
         */
        @GET("expense/distance")
        Call<DistanceData> getDistance (@Query("id_vehicle") Integer id_vehicle, @Query("trip_start_place") String trip_start_place, @Query("trip_end_place") String trip_end_place);

        /**
         * Overload without id_vehicle: the parameter is left out of the URL altogether rather than
         * sent empty.
         */
        @GET("expense/distance")
        Call<DistanceData> getDistance (@Query("trip_start_place") String trip_start_place, @Query("trip_end_place") String trip_end_place);

        @POST("expense/frais-kilometrique/{idVehicle}/calcul")
        Call<RefundedAmountEntity> postRefundedAmount (@Path("idVehicle") Integer idVehicle, @Body TripToCalculateDTO tripToCalculate);

        @POST("expense/project")
        Call<Project> postProject (@Body RequestBody body);

        @GET("expense/project/{idProject}")
        Call<Project> getProject (@Path("idProject") Integer idProject);

        @PUT("expense/project/{idProject}")
        Call<Project> putProject (@Path("idProject") Integer idProject, @Body RequestBody body);

        @DELETE("expense/project/{idProject}")
        Call<ResponseBody> deleteProject (@Path("idProject") Integer idProject);

        @GET("expense/projects")
        Call<List<Project>> getProjects (@Query("detail") Integer detail, @Query("properties") String properties);

        @POST("expense/vehicle")
        Call<Vehicle> postVehicle (@Body RequestBody body);

        @GET("expense/vehicle/{idVehicle}")
        Call<Vehicle> getVehicle (@Path("idVehicle") Integer idVehicle);

        @PUT("expense/vehicle/{idVehicle}")
        Call<Vehicle> putVehicle (@Path("idVehicle") Integer idVehicle, @Body RequestBody body);

        @DELETE("expense/vehicle/{idVehicle}")
        Call<ResponseBody> deleteVehicle(@Path("idVehicle") Integer idVehicle);

        @GET("expense/vehicles")
        Call<List<Vehicle>> getVehicles (@Query("detail") Integer detail);

        /**
         * The response is typed as a generic JsonElement, so any JSON shape is accepted without a
         * model class.
         */
        @POST("expense/place_info")
        Call<JsonElement> postPlaceInfo (@Body RequestBody body);

        @POST("expense/{idExpense}/submit")
        Call<fr.brivotra.gestion.Models.Expense.Expense> submit (@Path("idExpense") Integer idExpense);
    }

    /**
     * client() sets the OkHttpClient on the shared ApiConnector.builder itself and returns that
     * same builder, so the client chosen here stays on that builder after this line.
     */
    private static IExpense service = ApiConnector.builder.client(ApiConnector.createClient()).build().create(IExpense.class);

    /**
     * Upserts every returned expense by primary key. Nothing removes local rows that are missing
     * from the response, so this only adds and refreshes.
     */
    public static void getExpenses(boolean detail, String properties, final InterfaceHolder.OnRequestListener listener) {
        service.getExpenses(Converter.boolToInt(detail), properties).enqueue(new ApiConnector.CallbackHandler<List<fr.brivotra.gestion.Models.Expense.Expense>>(listener){
            @Override
            public void OnResponse(List<fr.brivotra.gestion.Models.Expense.Expense> response) {
                // Each handler opens its own Realm instance and closes it after committing.
                // getDefaultInstance is reference-counted per thread, so skipping close() would
                // leave the instance open.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // copyToRealmOrUpdate inserts objects that are new and overwrites those whose
                // primary key already exists. The model class must declare a primary key for this
                // call to work.
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Creates an expense report whose "name" field carries the justification text. The created
     * Expense returned by the server is stored, so the local copy gains it without a refetch.
     */
    public static void postExpense(String justification, final InterfaceHolder.OnRequestListener listener)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("name", justification));
        // The string form of Tools.generateJson(params) is the whole body. OkHttp encodes the
        // string as UTF-8 and adds that charset to the application/json content type.
        service.postExpense(RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Expense.Expense>(listener) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Expense.Expense response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * invoicePath is sent as a plain JSON string under "attachment"; the file's bytes are not
     * uploaded by this method. The invoice returned by the server is cached.
     */
    public static void postExpenseInvoice (int idExpense, String invoicePath, final InterfaceHolder.OnRequestListener<ExpenseInvoice> listener)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("attachment", invoicePath));
        service.postExpenseInvoice(idExpense, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<ExpenseInvoice>(listener) {
            @Override
            public void OnResponse(ExpenseInvoice response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Requests the invoice with ignore=1 and caches the returned invoice exactly as
     * getExpenseInvoice does.
     */
    public static void ignoreViewAnalyser (int idExpense, int idInvoice, final InterfaceHolder.OnRequestListener<ExpenseInvoice> listener)
    {
        service.ignoreViewAnalyser(idExpense, idInvoice).enqueue(new ApiConnector.CallbackHandler<ExpenseInvoice>(listener){
            @Override
            public void OnResponse(ExpenseInvoice response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Fetches one invoice of an expense and upserts it, so views reading Realm see the server's
     * latest copy.
     */
    public static void getExpenseInvoice (int idExpense, int idInvoice, final InterfaceHolder.OnRequestListener listener)
    {
        service.getExpenseInvoice(idExpense, idInvoice).enqueue(new ApiConnector.CallbackHandler<ExpenseInvoice>(listener) {
            @Override
            public void OnResponse(ExpenseInvoice response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Partial update: each field is sent only when it differs from its marker, so a caller changes
     * one field by passing markers for the rest. Example: name "Lunch", amount -1 and every other
     * marker sends only "name" and "is_customer_gift". Amount 0 is sent, because only -1 is
     * skipped. The date is formatted with the "yyyy-MM-dd" pattern.
     */
    public static void putExpenseInvoice (int idExpense, int idInvoice, Date date, int id_expense_category, String name, double amount, int idVehicle, boolean isCustomerGift, String customerInformation,
                                          int idProject, String comment, String attachment, int attachmentRotation, String status, String paymentType, JSONArray vats, final InterfaceHolder.OnRequestListener listener)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        if(date != null) params.add(new Pair<>("date", Tools.getFormattedDate(date, "yyyy-MM-dd")));
        if(id_expense_category != -1) params.add(new Pair<>("id_expense_category", id_expense_category));
        if(name != null) params.add(new Pair<>("name", name));
        // amount is a double compared with -1 exactly. Only -1.0 leaves it out, and any other
        // negative value is sent.
        if(amount != -1) params.add(new Pair<>("amount", amount));
        if(idVehicle != -1) params.add(new Pair<>("id_vehicle", idVehicle));
        // There is no marker for booleans, so every call writes is_customer_gift, even one meant
        // to change another field only.
        params.add(new Pair<>("is_customer_gift", Converter.boolToInt(isCustomerGift)));
        if(customerInformation != null) params.add(new Pair<>("customer_information", customerInformation));
        if(idProject != -1) params.add(new Pair<>("id_project", idProject));
        if(comment != null) params.add(new Pair<>("comment", comment));
        if(attachment != null) params.add(new Pair<>("attachment", attachment));
        if(attachmentRotation != -1) params.add(new Pair<>("attachment_rotation", attachmentRotation));
        if(status != null) params.add(new Pair<>("status", status));
        if(paymentType != null) params.add(new Pair<>("payment_type", paymentType));
        // An empty JSONArray is treated like null and not sent, so this method can never send an
        // empty "vats" list.
        if (vats != null && vats.length() != 0)
            params.add(new Pair<>("vats", vats));
        service.putExpenseInvoice(idExpense, idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<ExpenseInvoice>(listener) {
            @Override
            public void OnResponse(ExpenseInvoice response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    public static void deleteExpenseInvoice (int idExpense, int idInvoice, final InterfaceHolder.OnRequestListener listener)
    {
        // OnResponse is empty, so the local Realm copy of the invoice is not removed here, unlike
        // what deleteExpense does for expenses.
        service.deleteExpenseInvoice(idExpense, idInvoice).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {

            }
        });
    }

    /**
     * On creation, trip_date, id_vehicle, mileage and amount are always sent with no marker check.
     * Reason, places, comment and payment type are omitted when null, and the project is omitted
     * at -1. trip_date has no null check here, unlike putExpenseMileage.
     */
    public static void postExpenseMileage (int idExpense, Date trip_date, int id_vehicle, String trip_reason, String trip_start_place, String trip_end_place, double mileage, double amount, int idProject, String comment, String paymentType, final InterfaceHolder.OnRequestListener listener)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<String, Object>("trip_date", Tools.getFormattedDate(trip_date, "yyyy-MM-dd")));
        params.add(new Pair<String, Object>("id_vehicle", id_vehicle));
        if(trip_reason != null) params.add(new Pair<>("trip_reason", trip_reason));
        if(trip_start_place != null) params.add(new Pair<>("trip_start_place", trip_start_place));
        if(trip_end_place != null) params.add(new Pair<>("trip_end_place", trip_end_place));
        params.add(new Pair<String, Object>("mileage", mileage));
        params.add(new Pair<String, Object>("amount", amount));
        if (idProject != -1) params.add(new Pair<>("id_project", idProject));
        if(comment != null) params.add(new Pair<>("comment", comment));
        if(paymentType != null) params.add(new Pair<>("payment_type", paymentType));
        service.postExpenseMileage(idExpense, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<ExpenseMileage>(listener) {
            @Override
            public void OnResponse(ExpenseMileage response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Update counterpart of postExpenseMileage: every field has a marker here, including -1 for
     * mileage and amount, and status can also be set. Example: mileage 42 with markers everywhere
     * else sends only {"mileage": 42.0}.
     */
    public static void putExpenseMileage (int idExpense, int idMileage, Date trip_date, int id_vehicle, String trip_reason, String trip_start_place, String trip_end_place, double mileage, double amount, int idProject, String comment, String status, String paymentType, final InterfaceHolder.OnRequestListener listener)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        if(trip_date != null) params.add(new Pair<String, Object>("trip_date", Tools.getFormattedDate(trip_date, "yyyy-MM-dd")));
        if(id_vehicle != -1) params.add(new Pair<String, Object>("id_vehicle", id_vehicle));
        if(trip_reason != null) params.add(new Pair<>("trip_reason", trip_reason));
        if(trip_start_place != null) params.add(new Pair<>("trip_start_place", trip_start_place));
        if(trip_end_place != null) params.add(new Pair<>("trip_end_place", trip_end_place));
        if(mileage != -1) params.add(new Pair<String, Object>("mileage", mileage));
        if(amount != -1) params.add(new Pair<String, Object>("amount", amount));
        if (idProject != -1) params.add(new Pair<>("id_project", idProject));
        if(comment != null) params.add(new Pair<>("comment", comment));
        if(status != null) params.add(new Pair<>("status", status));
        if(paymentType != null) params.add(new Pair<>("payment_type", paymentType));
        service.putExpenseMileage(idExpense, idMileage, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<ExpenseMileage>(listener) {
            @Override
            public void OnResponse(ExpenseMileage response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * As with invoices, nothing is removed from Realm after the server deletes the mileage fee.
     */
    public static void deleteExpenseMileage (int idExpense, int idMileage, final InterfaceHolder.OnRequestListener listener)
    {
        service.deleteExpenseMileage(idExpense, idMileage).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {

            }
        });
    }

    /**
     * Fetches one mileage fee and upserts it so the cached copy matches the server.
     */
    public static void getExpenseMileage (int idExpense, int idMileage, final InterfaceHolder.OnRequestListener listener)
    {
        service.getExpenseMileage(idExpense, idMileage).enqueue(new ApiConnector.CallbackHandler<ExpenseMileage>(listener) {
            @Override
            public void OnResponse(ExpenseMileage response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Uses a plain Retrofit Callback rather than CallbackHandler, because the body is streamed
     * into a file instead of being parsed. Retrofit leaves body() null on non-2xx responses, so
     * that case reports the HTTP status message. If writing to disk fails, the listener receives
     * a failure.
     */
    public static void getExpensePdf (final Context context, final String filename, int idExpense, final InterfaceHolder.OnFileRequestListener listener)
    {
        // Only this method bypasses CallbackHandler, so it reports to the listener itself in both
        // onResponse and onFailure.
        service.getExpensePdf(idExpense).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // body() is non-null only for 2xx responses. The else branch passes the HTTP
                // status message instead.
                if(response.body() != null)
                {
                    // The target is the app-specific external files directory joined with the
                    // caller's filename. The same File object is handed to the listener on success
                    // so the caller can open it.
                    File pdfFile = new File(context.getExternalFilesDir(null) + File.separator + filename);
                    boolean success = ApiConnector.writeResponseBodyToDisk(response.body(), pdfFile);

                    // Every listener call is guarded, so a caller may pass a null listener just to
                    // download the file.
                    if(listener != null && success) listener.onRequestSuccess(pdfFile);
                    else if(listener != null) listener.onRequestFailed("Unable to write " + pdfFile.getName());
                }
                else if(listener != null) listener.onRequestFailed(response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors where no HTTP response arrived at all.
                // t.getMessage() can be null.
                if(listener != null) listener.onRequestFailed(t.getMessage());
            }
        });
    }

    /**
     * Fetches a single expense by id and upserts it, replacing any cached version with the same
     * primary key.
     */
    public static void getExpense (int idExpense, final InterfaceHolder.OnRequestListener<fr.brivotra.gestion.Models.Expense.Expense> listener)
    {
        service.getExpense(idExpense).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Expense.Expense>(listener) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Expense.Expense response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Only the name can change through this method. With a null justification no pair is added, so
     * the PUT carries no fields from here.
     */
    public static void putExpense (int idExpense, String justification, final InterfaceHolder.OnRequestListener listener)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        if(justification != null) params.add(new Pair<>("name", justification));
        service.putExpense(idExpense, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Expense.Expense>(listener) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Expense.Expense response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * idExpense is final so the anonymous handler can read it after the call returns.
     */
    public static void deleteExpense (final int idExpense, final InterfaceHolder.OnRequestListener listener)
    {
        service.deleteExpense(idExpense).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {
                // Runs only after the server has accepted the deletion, so a failed request leaves
                // the local row in place.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // The field name "id_expense" must match the model's field, or Realm rejects the
                // query. findFirst returns null when the expense was never cached, hence the check
                // before deleteFromRealm.
                fr.brivotra.gestion.Models.Expense.Expense instance = realm.where(fr.brivotra.gestion.Models.Expense.Expense.class).equalTo("id_expense", idExpense).findFirst();
                if(instance != null) instance.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Unlike the update methods, status is added without a null check, so the value is always
     * passed to generateJson. The updated Expense replaces the cached one.
     */
    public static void putExpenseStatus (final int idExpense, String state, final InterfaceHolder.OnRequestListener listener)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("status", state));
        service.putExpenseStatus(idExpense, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Expense.Expense>(listener) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Expense.Expense response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * The category Call always asks for detail=1. It is created here but not enqueued; whether it
     * runs at all is left to CacheManager.fetchList along with useCache.
     */
    public static void getExpenseCategories (boolean useCache, InterfaceHolder.OnRequestListener<List<ExpenseCategory>> listener)
    {
        CacheManager.fetchList(ExpenseCategory.class, useCache, service.getExpenseCategories(1), listener);
    }
    
    /**
     * One callback object is built and then enqueued on exactly one of the two overloads. Its
     * OnResponse is empty, so no DistanceData is written to Realm.
     */
    public static void getDistance (Vehicle vehicle, String start, String end, final InterfaceHolder.OnRequestListener distanceDataOnRequestListener)
    {
        ApiConnector.CallbackHandler<DistanceData> callback = new ApiConnector.CallbackHandler<DistanceData>(distanceDataOnRequestListener) {
            @Override
            public void OnResponse(DistanceData response) {

            }
        };
        // With a Vehicle, its id goes in the query; with null, the overload that omits id_vehicle
        // is used.
        if(vehicle != null) service.getDistance(vehicle.realmGet$id_vehicle(), start, end).enqueue(callback);
        else service.getDistance(start, end).enqueue(callback);
    }

    /**
     * The vehicle id goes in the path and the mileage, formatted date and project id go in the
     * DTO. id_project is passed as given, with no -1 filtering, and the RefundedAmountEntity
     * result is not stored.
     */
    public static void postRefundedAmount (int idVehicle, double tripMileage, Date date, int id_project, final InterfaceHolder.OnRequestListener imputationTypeOnRequestListener)
    {
        TripToCalculateDTO tripToCalculate = new TripToCalculateDTO(tripMileage, Tools.getFormattedDate(date, "yyyy-MM-dd"), id_project);
        service.postRefundedAmount(idVehicle, tripToCalculate).enqueue(new ApiConnector.CallbackHandler<RefundedAmountEntity>(imputationTypeOnRequestListener) {
            @Override
            public void OnResponse(RefundedAmountEntity response) {

            }
        });
    }

    /**
     * Creates a project named by the argument (always sent, even if null) and upserts the project
     * the server returns.
     */
    public static void postProject (String name, final InterfaceHolder.OnRequestListener project)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("name", name));
        service.postProject(RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<Project>(project) {
            @Override
            public void OnResponse(Project response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Looks up a project by its "id_project" key. The Call is created but not enqueued here, and
     * the literal false is passed for the fourth fetchOne argument.
     */
    public static void retrieveProject (int idProject, final InterfaceHolder.OnRequestListener<Project> project)
    {
        CacheManager.fetchOne(Project.class, "id_project", idProject, false, service.getProject(idProject), project);
    }

    /**
     * Rename only: a null name adds no pair, so the PUT carries no fields from here.
     */
    public static void putProject (int idProject, String name, final InterfaceHolder.OnRequestListener project)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        if(name != null) params.add(new Pair<>("name", name));
        service.putProject(idProject, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<Project>(project) {
            @Override
            public void OnResponse(Project response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * After a successful delete, removes the cached project found by "id_project". A project that
     * was never cached is skipped by the null check.
     */
    public static void deleteProject (final int idProject, final InterfaceHolder.OnRequestListener project)
    {
        service.deleteProject(idProject).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(project) {
            @Override
            public void OnResponse(ResponseBody response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Project instance = realm.where(Project.class).equalTo("id_project", idProject).findFirst();
                if(instance != null) instance.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Always requests detail from boolToInt(true) with a null properties value, which Retrofit
     * leaves out of the query string.
     */
    public static void getProjects (final InterfaceHolder.OnRequestListener projectsOnRequestListener)
    {
        service.getProjects(Converter.boolToInt(true), null).enqueue(new ApiConnector.CallbackHandler<List<Project>>(projectsOnRequestListener) {
            @Override
            public void OnResponse(List<Project> response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Every vehicle field is optional on creation: strings are skipped when null and fiscal_power
     * when -1. licenceNumber is sent under the key "license_number".
     */
    public static void postVehicle (String name, String licenceNumber, String owner, String type, String legalType, String fuelType, int fiscalPower, String attachment, final InterfaceHolder.OnRequestListener vehicle)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        if(name != null) params.add(new Pair<String, Object>("name", name));
        if(licenceNumber != null) params.add(new Pair<String, Object>("license_number", licenceNumber));
        if(owner != null) params.add(new Pair<String, Object>("owner", owner));
        if(type != null) params.add(new Pair<String, Object>("type", type));
        if(legalType != null) params.add(new Pair<String, Object>("legal_type", legalType));
        if(fuelType != null) params.add(new Pair<String, Object>("fuel_type", fuelType));
        // fiscal_power 0 is sent; only -1 means "not set".
        if(fiscalPower != -1) params.add(new Pair<String, Object>("fiscal_power", fiscalPower));
        if(attachment != null) params.add(new Pair<String, Object>("attachment", attachment));
        service.postVehicle(RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<Vehicle>(vehicle) {
            @Override
            public void OnResponse(Vehicle response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Same pattern as retrieveProject, keyed on "id_vehicle". The unsent Call and the listener go
     * to CacheManager.fetchOne.
     */
    public static void getVehicle (final int idVehicle, final InterfaceHolder.OnRequestListener<Vehicle> vehicle)
    {
        CacheManager.fetchOne(Vehicle.class, "id_vehicle", idVehicle, false, service.getVehicle(idVehicle), vehicle);
    }

    /**
     * Same field rules as postVehicle, plus an optional status. The vehicle returned by the server
     * replaces the cached one.
     */
    public static void putVehicle (final int idVehicle, String name, String licenceNumber, String owner, String type, String legal_type, String fuelType, int fiscalPower, String attachment, String status, final InterfaceHolder.OnRequestListener vehicle)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        if(name != null) params.add(new Pair<String, Object>("name", name));
        if(licenceNumber != null) params.add(new Pair<String, Object>("license_number", licenceNumber));
        if(owner != null) params.add(new Pair<String, Object>("owner", owner));
        if(type != null) params.add(new Pair<String, Object>("type", type));
        if(legal_type != null) params.add(new Pair<String, Object>("legal_type", legal_type));
        if(fuelType != null) params.add(new Pair<String, Object>("fuel_type", fuelType));
        if(fiscalPower != -1) params.add(new Pair<String, Object>("fiscal_power", fiscalPower));
        if(attachment != null) params.add(new Pair<String, Object>("attachment", attachment));
        if(status != null) params.add(new Pair<String, Object>("status", status));
        service.putVehicle(idVehicle, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<Vehicle>(vehicle) {
            @Override
            public void OnResponse(Vehicle response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Removes the cached vehicle only after the server confirms the deletion. An id not found in
     * Realm is ignored.
     */
    public static void deleteVehicle (final int idVehicle, final InterfaceHolder.OnRequestListener vehicle)
    {
        service.deleteVehicle(idVehicle).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(vehicle) {
            @Override
            public void OnResponse(ResponseBody response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Vehicle instance = realm.where(Vehicle.class).equalTo("id_vehicle", idVehicle).findFirst();
                if(instance != null) instance.deleteFromRealm();
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Vehicles are always requested with detail from boolToInt(true); useCache is passed through
     * to CacheManager.fetchList.
     */
    public static void retrieveVehicles (boolean useCache, InterfaceHolder.OnRequestListener<List<Vehicle>> vehiclesOnRequestListener)
    {
        CacheManager.fetchList(Vehicle.class, useCache, service.getVehicles(Converter.boolToInt(true)), vehiclesOnRequestListener);
    }

    /**
     * Sends the submit action with no body and upserts the Expense the server returns, so the
     * cached copy reflects whatever the server changed.
     */
    public static void submit (int idExpense, final InterfaceHolder.OnRequestListener listener)
    {
        service.submit(idExpense).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Expense.Expense>(listener) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Expense.Expense response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * The lonLat argument is sent under the key "address". The untyped JsonElement response is not
     * written to Realm.
     */
    public static void postPlaceInfo (String lonLat, final InterfaceHolder.OnRequestListener listener)
    {
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("address", lonLat));
        service.postPlaceInfo(RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"))).enqueue(new ApiConnector.CallbackHandler<JsonElement>(listener) {
            @Override
            public void OnResponse(JsonElement response) {

            }
        });
    }
}
