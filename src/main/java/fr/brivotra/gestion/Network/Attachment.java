/*
 * Wraps the backend's permanent-attachment endpoints in static calls that queue Retrofit requests
 * and report back through InterfaceHolder listeners. getAttachmentCategories fetches the category
 * tree and starts one getAttachments request for each top-level category and each direct child.
 * Each getAttachments reply is parsed with the PermanentAttachment deserializer and stored in the
 * default Realm. editAttachment and deleteAttachment apply a successful server change to the local
 * SanteBankReconciliation rows whose id_bank_reconciliation equals the attachment id. Calls that
 * take an OnSyncingListener report a key naming the finished step, so a sync sequence can track
 * its progress.
 */
package fr.brivotra.gestion.Network;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import fr.brivotra.gestion.Models.PermanentAttachment;
import fr.brivotra.gestion.Models.SanteBankReconciliation;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public final class Attachment {
    /**
     * Shared by postAttachment, editAttachment and getAttachmentCategories, and created once when
     * the class loads; deleteAttachment and getAttachments build their own service with a custom
     * Gson instead.
     */
    private static IAttachment service;

    static {
        // Takes the base URL and default setup from ApiConnector's shared builder and client.
        service = ApiConnector.builder.client(ApiConnector.createClient()).build().create(IAttachment.class);
    }

    /**
     * Uploads a file as base64 together with its name and expiry date. Only HTTP 200 counts as
     * success, so a reply of 201 or 400 goes to onRequestFailed with the status message. A network
     * error passes the throwable's message. No local data is changed.
     */
    public static void postAttachment(final InterfaceHolder.OnRequestListener listener, int id_category, String filename, String base64, Date date_expiration) {
        // Each pair becomes one key of the JSON object built by Tools.generateJson.
        ArrayList<Pair<String, ?>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("filename", filename));
        pairs.add(new Pair<>("file", base64));
        // The date is sent as a four-digit year, a two-digit month and a two-digit day, joined by
        // dashes.
        pairs.add(new Pair<>("date_expiration", Tools.getFormattedDate(date_expiration, "yyyy-MM-dd")));
        service.postFile(id_category,
            RequestBody.create(Tools.generateJson(pairs).toString(), MediaType.parse("application/json"))
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // With no listener, the outcome is dropped.
                if (listener != null) {
                    if (response.code() == 200) {
                        listener.onRequestSuccess(response.body());
                    } else {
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
     * Sends the new expiry date under the key expiration_time, not the date_expiration key used on
     * upload. Retrofit gives a null body for a non-2xx status. Such a reply skips the Realm update
     * but still reaches onRequestSuccess, with null.
     */
    public static void editAttachment(
        final InterfaceHolder.OnSyncingListener syncingListener,
        @Nullable final InterfaceHolder.OnRequestListener listener,
        int id_category,
        int id_attachment,
        Date date_expiration
    ) {
        ArrayList<Pair<String, ?>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("expiration_time", Tools.getFormattedDate(date_expiration, "yyyy-MM-dd")));
        service.editAttachment(id_category, id_attachment,
     RequestBody.create(Tools.generateJson(pairs).toString(), MediaType.parse("application/json"))
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A body is present only on a successful status, so local data follows the server
                // only when the edit was accepted.
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    // Attachments are stored locally as SanteBankReconciliation rows, keyed by
                    // id_bank_reconciliation.
                    SanteBankReconciliation bankReconciliation = realm
                        .where(SanteBankReconciliation.class)
                        .equalTo("id_bank_reconciliation", id_attachment)
                        .findFirst();
                    // If no local row matches, for example because the attachment has not been
                    // synced yet, nothing is written, but both listeners are still told.
                    if (bankReconciliation != null) {
                        realm.beginTransaction();
                        bankReconciliation.setExpiration_time(date_expiration);
                        realm.copyToRealmOrUpdate(bankReconciliation);
                        realm.commitTransaction();
                    }
                    // Each getDefaultInstance must be matched by a close, whether or not a row was
                    // found.
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
                if (syncingListener != null) {
                    // Uses the same key as getAttachmentCategories, so a sync waiting on that key
                    // treats an edit as the same step.
                    syncingListener.onRequestDone("attachment_categories");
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
     * Fetches the category tree and starts the attachment fetches. A listener passed here also
     * goes to every getAttachments call, so it can receive several successes. For example, two
     * top-level categories, one of which has three children, start five fetches, and the listener
     * gets up to six onRequestSuccess calls.
     */
    public static void getAttachmentCategories(
        @Nullable final InterfaceHolder.OnSyncingListener syncingListener,
        @Nullable final InterfaceHolder.OnRequestListener listener) {
        service.getAttachmentCategories().enqueue(new Callback<List<AttachmentCategoryHolder>>() {
            @Override
            public void onResponse(Call<List<AttachmentCategoryHolder>> call, Response<List<AttachmentCategoryHolder>> response) {
                if (response.body() != null) {
                    // Fetch the attachments of each category and of its sub-categories
                    for (AttachmentCategoryHolder category : response.body()) {
                        getAttachments(syncingListener, listener, category.id_category);
                        // Only one level of children is visited; children of a child are not
                        // fetched.
                        for (AttachmentCategoryHolder child : category.children) {
                            getAttachments(syncingListener, listener, child.id_category);
                        }
                    }
                }
                // Runs before the attachment fetches started above have answered, because those
                // are asynchronous.
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
                if (syncingListener != null) {
                    syncingListener.onRequestDone("attachment_categories");
                }
            }

            @Override
            public void onFailure(Call<List<AttachmentCategoryHolder>> call, Throwable t) {
                if (listener != null) {
                    // The prefix tells the listener which sync step failed.
                    listener.onRequestFailed("attachment_categories " + t.getMessage());
                }
                // Reported on failure as well, so a sync sequence waiting on this key can go on.
                if (syncingListener != null) {
                    syncingListener.onRequestDone("attachment_categories");
                }
            }
        });
    }

    /**
     * On a reply with a body, deletes every local row whose id matches the attachment and then
     * tells the listener. A non-2xx reply has a null body, so it neither deletes anything nor
     * calls the listener.
     */
    public static void deleteAttachment(@Nullable final InterfaceHolder.OnRequestListener listener, int id_category, final int id_attachment) {
        OkHttpClient client = ApiConnector.createClient();
        final Gson gson = new GsonBuilder().registerTypeAdapter(PermanentAttachment.class,
     new PermanentAttachment.PermanentAttachmentDeserializer()).create();
        // Registering the Gson that knows PermanentAttachment makes replies of that type use its
        // custom deserializer.
        Retrofit  builder = ApiConnector.builder.addConverterFactory(GsonConverterFactory.create(gson)).client(client).build();
        IAttachment service = builder.create(IAttachment.class);
        service.deleteAttachment(
         id_category,
                id_attachment
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    // findAll removes every row with this id, including duplicates. When nothing
                    // matches, the delete does nothing.
                    RealmResults<SanteBankReconciliation> bankReconciliation = realm
                        .where(SanteBankReconciliation.class)
                        .equalTo("id_bank_reconciliation", id_attachment)
                        .findAll();
                    realm.beginTransaction();
                    bankReconciliation.deleteAllFromRealm();
                    realm.commitTransaction();
                    realm.close();
                    if (listener != null) {
                        listener.onRequestSuccess(response.body());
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
     * Fetches one category's attachments and saves them locally. It always reports the key
     * santeBankReconciliations to the syncing listener, on success and on failure.
     */
    public static void getAttachments(
        @Nullable final InterfaceHolder.OnSyncingListener syncingListener,
        @Nullable final InterfaceHolder.OnRequestListener listener,
        final int id_category
    ) {
        // The headers are built from the method and the full request path, which is the @GET path
        // below with an /api/mobile prefix. If the endpoint path changes, both places must change
        // together.
        OkHttpClient client = ApiConnector.generateHeaders(new ArrayList<Pair<String, ?>>(), "GET", "/api/mobile/permanent_attachment/categories/" + id_category);
        final Gson gson = new GsonBuilder().registerTypeAdapter(PermanentAttachment.class,
     new PermanentAttachment.PermanentAttachmentDeserializer()).create();
        Retrofit  builder = ApiConnector.builder.addConverterFactory(GsonConverterFactory.create(gson)).client(client).build();
        IAttachment service = builder.create(IAttachment.class);
        service.getAttachments(id_category).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    // The call returns a raw JsonElement, so the local gson converts it here, and
                    // the whole body becomes one PermanentAttachment.
                    PermanentAttachment attachment = gson.fromJson(response.body(), PermanentAttachment.class);
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // Written in its own transaction, so each category's result is committed on
                    // its own as its reply arrives.
                    realm.copyToRealmOrUpdate(attachment);
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
                if (syncingListener != null) {
                    syncingListener.onRequestDone("santeBankReconciliations");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
                if (syncingListener != null) {
                    syncingListener.onRequestDone("santeBankReconciliations");
                }
            }
        });
    }

    /**
     * Filled by Gson from the category list. children starts as an empty list, so if the JSON has
     * no children key, the inner loop simply does nothing.
     */
    static class AttachmentCategoryHolder {
        public int id_category;
        private List<AttachmentCategoryHolder> children = new ArrayList<>();
    }

    /**
     * The paths are relative to the base URL of ApiConnector's builder. getAttachments returns a
     * JsonElement so that the caller can deserialize it itself.
     */
    private interface IAttachment {
        @GET("permanent_attachment/categories")
        Call<List<AttachmentCategoryHolder>> getAttachmentCategories();

        @GET("permanent_attachment/categories/{idCategory}")
        Call<JsonElement> getAttachments(@Path("idCategory") int idCategory);

        @POST("permanent_attachment/categories/{idCategory}")
        Call<ResponseBody> postFile(@Path("idCategory") int id_category, @Body RequestBody json);

        @PUT("permanent_attachment/categories/{idCategory}/{idAttachment}")
        Call<ResponseBody> editAttachment(@Path("idCategory") int id_category, @Path("idAttachment") int id_attachment, @Body RequestBody json);

        @DELETE("permanent_attachment/categories/{idCategory}/{idAttachment}")
        Call<ResponseBody> deleteAttachment(@Path("idCategory") int id_category, @Path("idAttachment") int id_attachment);
    }
}
