/*
 * Static wrappers over the backend's finance/bank endpoints: session creation, bank discovery,
 * account synchronisation and bank connections. Most calls hand the listener to
 * ApiConnector.CallbackHandler and override OnResponse only for local work. Several leave
 * OnResponse empty, so they store nothing. getConnectionsList replaces the stored Connection set
 * and getConnectionAccounts upserts accounts into the default Realm. The service is built once,
 * when the class loads.
 */
package fr.brivotra.gestion.Network;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.BankFound;
import fr.brivotra.gestion.Models.Finance.Connection;
import fr.brivotra.gestion.Network.DTO.IswigoBodyDTO;
import fr.brivotra.gestion.Tools.Converter;

import io.realm.Realm;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class Bank {
    private static IBank service;

    static {
        service = ApiConnector.builder.client(ApiConnector.createClient()).build().create(IBank.class);
    }

    /**
     * Each constant's key becomes the {action} path segment. For example, RESYNC with account "42"
     * posts to finance/bank/synchronize/resync/42.
     */
    public enum SyncAction {
        SYNC("sync"),
        RESYNC("resync"),
        DESYNC("desync");

        /**
         * Read by synchronize to build the request path.
         */
        protected String key;

        SyncAction(String key) {
            this.key = key;
        }
    }

    private interface IBank {
        @POST("finance/bank/iswigo/session")
        Call<JsonElement> postIswigoSession(@Body IswigoBodyDTO bankFound);

        @GET("finance/bank/connection/{idConnection}/accounts")
        Call<List<Account>> getConnectionAccounts(@Path("idConnection") String idConnection, @Query("detail") Integer detail);

        @DELETE("finance/bank/connection/{idConnection}")
        Call<ResponseBody> deleteConnection(@Path("idConnection") String id);

        @GET("finance/bank/discover")
        Call<BankFound> discoverBanks();

        @POST("finance/bank/synchronize/{action}/{id_bank_account}")
        Call<ResponseBody> synchronize(@Path("action") String action, @Path("id_bank_account") String idBankAccount);

        @GET("finance/bank/connection")
        Call<List<Connection>> getConnections(@Query("detail") Integer detail, @Query("properties") String properties);
    }

    /**
     * Sends the session name, the fixed type "bank" and the apps array as one DTO body. Nothing
     * from the reply is stored locally.
     */
    public static void postIswigoSession(
            final InterfaceHolder.OnSyncingListener syncingListener,
            @Nullable final InterfaceHolder.OnRequestListener listener,
            String iswigoSessionName,
            String[] apps) {
        service.postIswigoSession(new IswigoBodyDTO(iswigoSessionName, "bank", apps))
                .enqueue(new ApiConnector.CallbackHandler<JsonElement>(listener) {
                    @Override
                    public void OnResponse(JsonElement response) {
                    }
                });
    }

    public static void discoverBanks(@Nullable final InterfaceHolder.OnRequestListener<BankFound> listener) {
        service.discoverBanks().enqueue(new ApiConnector.CallbackHandler<BankFound>(listener) {
            @Override
            public void OnResponse(BankFound response) {
            }
        });
    }

    /**
     * The enum decides the action segment, so only sync, resync or desync can be sent.
     */
    public static void synchronize(SyncAction action, String idBankAccount, @Nullable final InterfaceHolder.OnRequestListener listener) {
        service.synchronize(action.key, idBankAccount).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {
            }
        });
    }

    /**
     * includeAccounts becomes the detail query via Converter.boolToInt, and disabled_connections
     * is sent as the properties query. Both listeners are told on success and on failure, with the
     * key "connections".
     */
    public static void getConnectionsList(
            final InterfaceHolder.OnSyncingListener syncingListener,
            @Nullable final InterfaceHolder.OnRequestListener listener,
            boolean includeAccounts,
            String disabled_connections
    ) {
        service.getConnections(Converter.boolToInt(includeAccounts), disabled_connections).enqueue(new Callback<List<Connection>>() {
            @Override
            public void onResponse(Call<List<Connection>> call, Response<List<Connection>> response) {
                // A null body leaves the stored connections as they are. An empty list clears them
                // all.
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // Deleting and re-inserting in one transaction drops connections the server no
                    // longer returns, and readers never see an empty table in between.
                    realm.delete(Connection.class);
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
                if (syncingListener != null) {
                    syncingListener.onRequestDone("connections");
                }
            }

            @Override
            public void onFailure(Call<List<Connection>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
                if (syncingListener != null) {
                    syncingListener.onRequestDone("connections");
                }
            }
        });
    }

    /**
     * Only the server side is deleted; the local Connection row stays until the next
     * getConnectionsList replaces the table.
     */
    public static void deleteConnection(String idBankConnection, @Nullable final InterfaceHolder.OnRequestListener listener) {
        service.deleteConnection(idBankConnection).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {
            }
        });
    }

    /**
     * connectionName fills the {idConnection} path segment, and detail is always 1. The accounts
     * in the reply are upserted in one transaction.
     */
    public static void getConnectionAccounts(@Nullable InterfaceHolder.OnRequestListener<List<Account>> listener, String connectionName) {
        service.getConnectionAccounts(connectionName, 1)
                .enqueue(new ApiConnector.CallbackHandler<List<Account>>(listener) {
                    @Override
                    public void OnResponse(List<Account> res) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(res);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }
}
