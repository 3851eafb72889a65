/*
 * Static wrappers around the finance account endpoints. Each wrapper turns its arguments into
 * query parameters or a JSON body and sends the call asynchronously through one shared Retrofit
 * proxy. On response, most wrappers write the returned accounts or operations into the default
 * Realm before or while the listener is told. Some callbacks are hand-written `Callback`s that
 * check the status or body themselves; others are `ApiConnector.CallbackHandler` subclasses whose
 * `OnResponse` hook does only the local persistence. The balance calls also write a process-wide
 * cached value into the `ApiConnector` singleton. The sync variants report a fixed tag to an
 * `OnSyncingListener` whether the request succeeds or fails.
 */
package fr.brivotra.gestion.Network;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;

import fr.brivotra.gestion.Models.Finance.GlobalBalance;
import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Models.Finance.OperationCategoryForm;
import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.Models.Period;
import fr.brivotra.gestion.Network.DTO.OperationUpdateDTO;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Filters;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

import timber.log.Timber;

public final class Account {

    /**
     * Built once when the class is loaded, from the shared builder and a client made by
     * `ApiConnector.createClient`; every method below sends through this same proxy.
     */
    private static IAccount iAccount = ApiConnector.builder
            .client(ApiConnector.createClient())
            .build()
            .create(IAccount.class);

    /**
     * Sends a JSON object `{"idCategory": id, "idOperation": [ids...]}` so that several operations
     * of one account are filed under one category in a single request. Only status 200 counts as
     * success; any other status, including other 2xx codes, reaches `onRequestFailed` with the
     * HTTP status message.
     */
    public static void categorize(final InterfaceHolder.OnRequestListener listener, int id_account, int id_category, JSONArray id_operation) {
        ArrayList<Pair<String, Object>> parameters = new ArrayList<>();

        parameters.add(new Pair<>("idCategory", id_category));
        parameters.add(new Pair<>("idOperation", id_operation));

        // `Tools.generateJson` turns the ordered key/value pairs into one JSON object, and its
        // text is sent as the request body with an `application/json` content type.
        iAccount.categorize(id_account, RequestBody.create(
                Tools.generateJson(parameters).toString(),
                MediaType.parse("application/json")
        )).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null listener is allowed; the request still runs, but its outcome is dropped.
                if (listener != null) {
                    if (response.code() == 200) {
                        listener.onRequestSuccess(response.body());
                    }
                    else {
                        listener.onRequestFailed(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * Same success rule as categorize: only a 200 status reaches onRequestSuccess, with the
     * validated operations the server answers.
     */
    public static void validate(final InterfaceHolder.OnRequestListener listener, int id_account, JSONArray id_operation) {
        ArrayList<Pair<String, Object>> parameters = new ArrayList<>();

        // Unlike `categorize`, the operation ids go under the snake_case key `id_operation`.
        parameters.add(new Pair<>("id_operation", id_operation));

        iAccount.validate(id_account, RequestBody.create(
                Tools.generateJson(parameters).toString(),
                MediaType.parse("application/json")
        )).enqueue(new Callback<List<Operation>>() {
            @Override
            public void onResponse(Call<List<Operation>> call, Response<List<Operation>> response) {
                if (listener != null) {
                    if (response.code() == 200) {
                        listener.onRequestSuccess(response.body());
                    }
                    else {
                        listener.onRequestFailed(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Operation>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * When `synchro` is true, the filter `synchro eq 'false'` is added and the result only goes to
     * the listener. Otherwise the full list becomes the new local account table. `detail` travels
     * as 0 or 1, and a null `properties` is left out of the query by Retrofit.
     */
    public static void getAccountsList(final InterfaceHolder.OnSyncingListener syncingListener, final InterfaceHolder.OnRequestListener listener, String type, boolean detail, String properties, final boolean synchro) {
        ArrayList<Pair<String, Object>> parameters = new ArrayList<>();
        Call<List<fr.brivotra.gestion.Models.Finance.Account>> call;

        if (type != null) {
            parameters.add(new Pair<>("type", type));
        } else {
            parameters.add(new Pair<>("type", "all"));
        }

        parameters.add(new Pair<>("detail", Converter.boolToInt(detail)));

        if (properties != null) {
            parameters.add(new Pair<>("properties", properties));
        }

        if (synchro) {
            parameters.add(new Pair<>("$filter", "synchro eq 'false'"));
            call = iAccount.getAccountsList("all", Converter.boolToInt(detail), properties, "synchro eq 'false'");
        }
        else {
            call = iAccount.getAccountsList("all", Converter.boolToInt(detail), properties);
        }

        call.enqueue(new Callback<List<fr.brivotra.gestion.Models.Finance.Account>>() {
            @Override
            public void onResponse(Call<List<fr.brivotra.gestion.Models.Finance.Account>> call, Response<List<fr.brivotra.gestion.Models.Finance.Account>> response) {
                // Only an unfiltered fetch with a body rewrites Realm, so a filtered subset never
                // wipes accounts that are missing from it. Retrofit leaves the body null for
                // non-2xx statuses, so an error response keeps the stored accounts.
                if (response.body() != null && !synchro) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();

                    // Clearing the table in the same transaction as the copy makes the stored
                    // accounts mirror exactly the list just received. Accounts the server no
                    // longer returns are dropped.
                    realm.delete(fr.brivotra.gestion.Models.Finance.Account.class);
                    realm.copyToRealm(response.body());

                    // The commit must come before close, and close balances the
                    // `getDefaultInstance` call above. Leaving it out would leak the Realm
                    // instance on this thread.
                    realm.commitTransaction();
                    realm.close();
                }

                if (listener != null) {
                    // Any HTTP response reaches `onRequestSuccess`, whatever its status. The
                    // argument is the body, which is null for non-2xx responses, so listeners must
                    // handle null.
                    listener.onRequestSuccess(response.body());
                }

                // The `accounts` tag is sent on both the response and the failure path. A sync
                // coordinator waiting on several requests therefore hears exactly once from this
                // one.
                if (syncingListener != null) {
                    syncingListener.onRequestDone("accounts");
                }
            }

            @Override
            public void onFailure(Call<List<fr.brivotra.gestion.Models.Finance.Account>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed("accounts " + t.getMessage());
                }

                if (syncingListener != null) {
                    syncingListener.onRequestDone("accounts");
                }
            }
        });
    }

    /**
     * Fetches the overall balance across accounts and caches it in the `ApiConnector` singleton
     * before notifying. It reports the `balance` tag to the sync listener on every outcome.
     */
    public static void getGlobalBalance(final InterfaceHolder.OnSyncingListener syncingListener, final InterfaceHolder.OnRequestListener<GlobalBalance> listener) {
        iAccount.getGlobalBalance().enqueue(new Callback<GlobalBalance>() {
            @Override
            public void onResponse(Call<GlobalBalance> call, Response<GlobalBalance> response) {

                // The cached value falls back to 0 when the body is null, as it is for error
                // statuses. The cast to float narrows the model's `balance` field.
                ApiConnector.getInstance().globalBalance = response.body() != null ? ((float)response.body().balance) : 0;

                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }

                if (syncingListener != null) {
                    syncingListener.onRequestDone("balance");
                }
            }

            @Override
            public void onFailure(Call<GlobalBalance> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }

                if (syncingListener != null) {
                    syncingListener.onRequestDone("balance");
                }
            }
        });
    }

    /**
     * Same request and cache update as the overload above, for callers that are not part of a sync
     * and need no completion tag.
     */
    public static void getGlobalBalance(final InterfaceHolder.OnRequestListener<GlobalBalance> listener) {
        iAccount.getGlobalBalance().enqueue(new Callback<GlobalBalance>() {
            @Override
            public void onResponse(Call<GlobalBalance> call, Response<GlobalBalance> response) {

                ApiConnector.getInstance().globalBalance = response.body() != null ? ((float)response.body().balance) : 0;

                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<GlobalBalance> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * Only NO_JUSTIFICATION and NO_CATEGORY map to a server filter. A null status or any other
     * status fetches the page unfiltered. A period other than ALL adds its inclusive bounds, as
     * the statistics ask them: date ge 'yyyy-MM-dd' and date le 'yyyy-MM-dd'.
     */
    public static void getOperationsList(final InterfaceHolder.OnRequestListener<List<Operation>> listener, int idAccount, int page, Filters.Status statusFilter, Period period) {
        String apiFilter = null;

        if (statusFilter != null) {
            String value;
            switch (statusFilter) {
                case NO_JUSTIFICATION:
                    value = "to-justify";
                    break;
                case NO_CATEGORY:
                    value = "to-categorize";
                    break;
                default:
                    value = null;
            }
            // For `NO_CATEGORY` this yields `titoulitou eq 'to-categorize'`. The locale only
            // drives `%s` substitution here, so it does not change the text.
            apiFilter = (value != null ? String.format(Locale.getDefault(), "titoulitou eq '%s'", value) : null);
        }
        if (period != null && period.periodType != Filters.Period.ALL) {
            // Locale.US keeps ASCII digits whatever the device locale. A new formatter per call
            // means no `SimpleDateFormat`, which is not thread-safe, is shared.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String dates = "date ge '" + dateFormat.format(period.begin) + "' and date le '" + dateFormat.format(period.end) + "'";
            // Both parts are joined with ` and `, for example `titoulitou eq 'to-justify' and date
            // ge '…' and date le '…'`. With no status filter, only the date clause is sent.
            apiFilter = apiFilter != null ? apiFilter + " and " + dates : dates;
        }

        // Detail is always requested (1). The filter is marked encoded, so Retrofit passes its
        // spaces and quotes through without percent-encoding them. A null filter drops the
        // `$filter` parameter entirely.
        iAccount.getOperations(idAccount, Converter.boolToInt(true), page, apiFilter).enqueue(new Callback<List<Operation>>() {
            @Override
            public void onResponse(Call<List<Operation>> call, Response<List<Operation>> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();

                    realm.beginTransaction();
                    // Upserting merges this page into the stored operations without removing any.
                    // Fetching page after page therefore builds up the local list, and operations
                    // already stored are refreshed in place. `copyToRealmOrUpdate` requires
                    // `Operation` to have a primary key.
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();

                    realm.close();
                }

                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Operation>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * The value -1 for the int and float arguments, and null for `typeEntity`, mean "not given",
     * and such fields are left out of the body. For example, `idFile` 12, `idCategory` 3 and
     * everything else unset sends `{"id_file":12,"id_category":3}`. The `amount` test is an exact
     * float comparison with -1.
     */
    public static void postBankReconciliation(InterfaceHolder.OnRequestListener listener, int idAccount, int idOperation, int idFile, int idEntity, String typeEntity, int idCategory, float amount) {
        Timber.d("postBankReconciliation: idAccount: " + idAccount + "\n" +
                "idOperation: " + idOperation + "\n" +
                "idFile: " + idFile + "\n" +
                "idCategory: " + idCategory + "\n");
        ArrayList<Pair<String, Object>> parameters = new ArrayList<>();

        if (idFile != -1)
            parameters.add(new Pair<>("id_file", idFile));
        if (idEntity != -1)
            parameters.add(new Pair<>("id_entity", idEntity));
        if (typeEntity != null)
            parameters.add(new Pair<>("type_entity", typeEntity));
        if (idCategory != -1)
            parameters.add(new Pair<>("id_category", idCategory));
        if (amount != -1)
            parameters.add(new Pair<>("amount", amount));

        iAccount.postBankReconciliation(idAccount, idOperation, RequestBody.create(
                Tools.generateJson(parameters).toString(),
                MediaType.parse("application/json"))
        ).enqueue(new ApiConnector.CallbackHandler<Operation>(listener) {
            @Override
            public void OnResponse(Operation body) {
                Realm realm = Realm.getDefaultInstance();

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(body);
                realm.commitTransaction();

                realm.close();
            }
        });
    }

    /**
     * Removes one reconciliation from an operation by its id. The server answers with the updated
     * operation, which then overwrites the stored one.
     */
    public static void deleteBankReconciliation(InterfaceHolder.OnRequestListener listener, int idAccount, int idOperation, int idBankReconciliation) {
        ArrayList<Pair<String, Object>> parameters = new ArrayList<>();

        iAccount.deleteBankReconciliation(idAccount, idOperation, idBankReconciliation).enqueue(new ApiConnector.CallbackHandler<Operation>(listener) {
            @Override
            public void OnResponse(Operation body) {
                Realm realm = Realm.getDefaultInstance();

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(body);
                realm.commitTransaction();

                realm.close();
            }
        });
    }

    /**
     * Asks for the entities that can be linked to an operation, by entity type and directory. The
     * result is loosely typed JSON, and the empty hook stores nothing locally.
     */
    public static void getBankReconciliationEntities(InterfaceHolder.OnRequestListener listener, int idAccount, int idOperation, String typeEntity, int idDirectory) {
        iAccount.getBankReconciliationEntities(idAccount, idOperation, typeEntity, idDirectory).enqueue(new ApiConnector.CallbackHandler<JsonObject>(listener) {
            @Override
            public void OnResponse(JsonObject body) {

            }
        });
    }

    /**
     * The category split and the links are sent together as one DTO body, whose serialization is
     * left to the Retrofit converter. The returned operation is only logged by the hook here and
     * is not written to Realm.
     */
    public static void updateOperation(InterfaceHolder.OnRequestListener<Operation> listener, int idAccount, int idOperation, List<OperationCategoryForm> operationCategories, List<OperationLink> links) {
        iAccount.updateOperation(idAccount, idOperation, new OperationUpdateDTO(operationCategories, links)).enqueue(new ApiConnector.CallbackHandler<Operation>(listener) {
            @Override
            public void OnResponse(Operation body) {
                Timber.d("OPE : %d", body._links.size());
            }
        });
    }

    /**
     * Each null argument is left out, so only the fields given are changed. For example, passing
     * only `name` and `closed` false sends `{"name":…,"closed":0}`. `closed` is always sent as 0
     * or 1.
     */
    public static void updateAccount(InterfaceHolder.OnRequestListener listener, int accountId, String name, String currency, String description,
                                     String bbanBankId, String bbanBranchId, String bbanAcctId, String bbanKey, String IBAN, String BIC,
                                     String bankAddress, String owner, boolean closed) {
        ArrayList<Pair<String, Object>> parameters = new ArrayList<>();

        if (name != null) parameters.add(new Pair<>("name", name));
        if (currency != null) parameters.add(new Pair<>("currency", currency));
        if (description != null) parameters.add(new Pair<>("description", description));
        if (bbanBankId != null) parameters.add(new Pair<>("bban_bankid", bbanBankId));
        if (bbanBranchId != null) parameters.add(new Pair<>("bban_branchid", bbanBranchId));
        if (bbanAcctId != null) parameters.add(new Pair<>("bban_acctid", bbanAcctId));
        if (bbanKey != null) parameters.add(new Pair<>("bban_key", bbanKey));
        if (IBAN != null) parameters.add(new Pair<>("iban", IBAN));
        if (BIC != null) parameters.add(new Pair<>("bic", BIC));
        if (bankAddress != null) parameters.add(new Pair<>("bank_address", bankAddress));
        if (owner != null) parameters.add(new Pair<>("account_owner", owner));
        parameters.add(new Pair<>("closed", Converter.boolToInt(closed)));

        iAccount.updateAccount(accountId, RequestBody.create(
                Tools.generateJson(parameters).toString(),
                MediaType.parse("application/json")
        )).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Finance.Account>(listener) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Finance.Account body) {
                Realm realm = Realm.getDefaultInstance();

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(body);
                realm.commitTransaction();

                realm.close();
            }
        });

    }

    /**
     * The caller's own callback gets the raw response, so it must check the status and read or
     * close the body itself.
     */
    public static void getRIB(Callback<ResponseBody> callback, int idAccount) {
        iAccount.getRIB(idAccount).enqueue(callback);
    }

    /**
     * Same pass-through as `getRIB`, for the account's bank statement.
     */
    public static void getAccountStatement(Callback<ResponseBody> callback, int idAccount) {
        iAccount.getAccountStatement(idAccount).enqueue(callback);
    }

    /**
     * The account the server returns after deletion is upserted into Realm; the local row is
     * overwritten, not removed.
     */
    public static void deleteAccount(InterfaceHolder.OnRequestListener listener, int idAccount) {
        iAccount.deleteAccount(idAccount).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Finance.Account>(listener) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Finance.Account body) {
                Realm realm = Realm.getDefaultInstance();

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(body);
                realm.commitTransaction();

                realm.close();
            }
        });
    }

    /**
     * Takes the account id before the listener, unlike the other wrappers. The fetched account is
     * upserted, so a single account can be refreshed without reloading the list.
     */
    public static void getAccount(int idAccount, InterfaceHolder.OnRequestListener listener) {
        iAccount.getAccount(idAccount).enqueue(new ApiConnector.CallbackHandler<fr.brivotra.gestion.Models.Finance.Account>(listener) {
            @Override
            public void OnResponse(fr.brivotra.gestion.Models.Finance.Account body) {
                Realm realm = Realm.getDefaultInstance();

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(body);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    private interface IAccount {

        @POST("finance/account/{idAccount}/operation/categorize")
        Call<ResponseBody> categorize(@Path("idAccount") int idAccount, @Body RequestBody body);

        @POST("finance/account/{idAccount}/operation/validate")
        Call<List<Operation>> validate(@Path("idAccount") int idAccount, @Body RequestBody body);

        @GET("finance/account")
        Call<List<fr.brivotra.gestion.Models.Finance.Account>> getAccountsList(@Query("type") String type, @Query("detail") Integer detail, @Query("properties") String properties);

        /**
         * Same endpoint as the overload above, plus a `$filter` sent unescaped (`encoded = true`).
         * Java picks the overload by argument count.
         */
        @GET("finance/account")
        Call<List<fr.brivotra.gestion.Models.Finance.Account>> getAccountsList(@Query("type") String type, @Query("detail") Integer detail, @Query("properties") String properties, @Query(value = "$filter", encoded = true) String filter);

        @GET("finance/account/balance")
        Call<GlobalBalance> getGlobalBalance();

        /**
         * `page` is a primitive int, so it is always sent. `detail` and `filter` are objects, and
         * Retrofit leaves them out of the query when they are null.
         */
        @GET("finance/account/{idAccount}/operation")
        Call<List<Operation>> getOperations(@Path("idAccount") int id_account, @Query("detail") Integer detail, @Query("page") int page, @Query(value = "$filter", encoded = true) String filter);

        @POST("finance/account/{idAccount}/operation/{idOperation}/bank_reconciliation")
        Call<Operation> postBankReconciliation(@Path("idAccount") int idAccount , @Path("idOperation") int idOperation, @Body RequestBody body);

        @DELETE("finance/account/{idAccount}/operation/{idOperation}/bank_reconciliation/{idBankReconciliation}")
        Call<Operation> deleteBankReconciliation(@Path("idAccount") int idAccount , @Path("idOperation") int idOperation, @Path("idBankReconciliation") int idBankReconciliation);

        @GET("finance/account/{idAccount}/operation/{idOperation}/rapprochement-bancaire")
        Call<JsonObject> getBankReconciliationEntities(@Path("idAccount") int idAccount , @Path("idOperation") int idOperation, @Query("type") String typeEntity, @Query("id_directory") int idDirectory);

        @PUT("finance/account/{idAccount}/operation/{idOperation}")
        Call<Operation> updateOperation(@Path("idAccount") int idAccount, @Path("idOperation") int idOperation, @Body OperationUpdateDTO updateDTO);

        @GET("finance/account/{idAccount}/rib")
        Call<ResponseBody> getRIB(@Path("idAccount") int idAccount);

        @PUT("finance/account/{idAccount}")
        Call<fr.brivotra.gestion.Models.Finance.Account> updateAccount(@Path("idAccount") int idAccount, @Body RequestBody body);

        @GET("finance/account/{idAccount}/bank-statement")
        Call<ResponseBody> getAccountStatement(@Path("idAccount") int idAccount);

        @DELETE("finance/account/{idAccount}")
        Call<fr.brivotra.gestion.Models.Finance.Account> deleteAccount(@Path("idAccount") int idAccount);

        @GET("finance/account/{idAccount}")
        Call<fr.brivotra.gestion.Models.Finance.Account> getAccount(@Path("idAccount") int idAccount);
    }

}
