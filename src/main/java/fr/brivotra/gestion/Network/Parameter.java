/*
 * Wraps the server's parameter endpoints (contacts, finance categories, rules, conversations,
 * products, VAT rates, legal notices, invoice preview) in static methods that send an asynchronous
 * request and report back through listener callbacks. Every method goes through one shared
 * Retrofit proxy of IParameter. Responses that describe stored entities are written into the
 * default Realm before or instead of notifying the caller, so the local cache follows the server.
 * Requests with a body are built as a list of key/value pairs, turned into JSON by
 * Tools.generateJson and sent as application/json. The sync variants also call an
 * OnSyncingListener with a fixed tag on both success and failure, so a coordinator can count
 * finished steps.
 */
package fr.brivotra.gestion.Network;

import android.content.Context;

import androidx.core.util.Pair;

import fr.brivotra.gestion.Models.Category;
import fr.brivotra.gestion.Models.ChartAccount;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.Conversation;
import fr.brivotra.gestion.Models.LegalNotice;
import fr.brivotra.gestion.Models.Product;
import fr.brivotra.gestion.Models.ProductCategory;
import fr.brivotra.gestion.Models.Rule;
import fr.brivotra.gestion.Models.Vat;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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

import timber.log.Timber;

public final class Parameter {

    /**
     * Callback for getColors: onRequestSuccess receives the server's list as is, which can be
     * null, and onRequestFailed receives a localized message.
     */
    public interface OnColorRequestListener {
        void onRequestSuccess(List<String> color);

        void onRequestFailed(String err);
    }

    /**
     * Retrofit endpoint definitions, with paths relative to the base URL configured on
     * ApiConnector.builder. Query parameters passed as null are left out of the URL by Retrofit,
     * which getCategories relies on when no type filter is given. Endpoints typed ResponseBody
     * return the raw payload, which callers either ignore or stream to disk.
     */
    interface IParameter {
        @GET("parameter/finance/label/colors")
        Call<List<String>> getColors();

        @GET("parameter/accounting/contact")
        Call<List<Contact>> getContacts(@Query("detail") Integer detail);

        @POST("parameter/accounting/contact")
        Call<ResponseBody> postContact(@Body RequestBody body);

        @PUT("parameter/accounting/contact/{idContact}")
        Call<ResponseBody> updateContact(@Path("idContact") Integer idContact, @Body RequestBody body);

        @DELETE("parameter/accounting/contact/{idContact}")
        Call<ResponseBody> deleteContact(@Path("idContact") Integer idContact);

        @GET("parameter/finance/category")
        Call<List<Category>> getCategories(@Query("detail") Integer detail, @Query("type") String type);

        @GET("parameter/finance/chart_account")
        Call<ChartAccount> getChartAccount();

        @GET("parameter/rule")
        Call<List<Rule>> getRules(@Query("detail") Integer detail);

        @POST("parameter/rule/new")
        Call<ResponseBody> createRule(@Body RequestBody body);

        @DELETE("parameter/rule/delete/{idRule}")
        Call<ResponseBody> deleteRule(@Path("idRule") Integer idRule);

        @GET("parameter/conversations")
        Call<List<Conversation>> getConversations(@Query("detail") Integer detail);

        @GET("parameter/conversations/{idConversation}")
        Call<Conversation> getConversation(@Path("idConversation") int idConversation, @Query("detail") Integer detail);

        @POST("parameter/conversations/{idConversation}")
        Call<Conversation> postMessage(@Path("idConversation") Integer idConversation, @Body RequestBody body);

        @POST("parameter/conversations/new")
        Call<Conversation> postConversation(@Body RequestBody body);

        @GET("parameter/accounting/invoice/preview")
        Call<ResponseBody> preview(@Query("color") String color, @Query("model") Integer model);

        @GET("parameter/tva")
        Call<List<Vat>> getVat(@Query("detail") Integer detail);

        @GET("parameter/accounting/products")
        Call<List<Product>> getProducts(@Query("detail") Integer detail);

        @POST("parameter/accounting/product")
        Call<Product> createProduct(@Body RequestBody body);

        @PUT("parameter/accounting/product/{idProduct}")
        Call<Product> updateProduct(@Path("idProduct") Integer idProduct, @Body RequestBody body);

        @GET("parameter/accounting/product/{idProduct}")
        Call<Product> retrieveProduct(@Path("idProduct") Integer idProduct);

        @GET("parameter/accounting/product/categories")
        Call<List<ProductCategory>> getProductCategories(@Query("detail") Integer detail);

        @GET("parameter/legal_notices")
        Call<List<LegalNotice>> getLegalNotices();

        @DELETE("parameter/accounting/product/{idProduct}")
        Call<ResponseBody> deleteProduct(@Path("idProduct") Integer idProduct);

        @GET("parameter/reload")
        Call<ResponseBody> reload();
    }

    /**
     * Built once when the class loads and shared by every call; building it needs the static
     * ApiConnector.builder and createClient to be usable at that moment.
     */
    private static IParameter service = ApiConnector.builder.client(ApiConnector.createClient()).build().create(IParameter.class);

    /**
     * The context is used only on failure, to load the error text; a non-2xx response still
     * reaches onResponse, where Retrofit's body() is null.
     */
    public static void getColors(Context context, final OnColorRequestListener listener) {
        service.getColors().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                listener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                listener.onRequestFailed(context.getString(R.string.error_fetching_label_colors));
            }
        });
    }

    /**
     * Replaces the whole local contact table with the server's list and then notifies both
     * listeners. sortBy is accepted but not read here. The sync tag "third_party" is reported on
     * both paths, so the sync coordinator can close the step even after a network error.
     */
    public static void getContacts(final InterfaceHolder.OnSyncingListener responseListener, final InterfaceHolder.OnRequestListener listener, String sortBy, boolean detail) {
        service.getContacts(Converter.boolToInt(detail)).enqueue(new Callback<List<Contact>>() {
            @Override
            public void onResponse(Call<List<Contact>> call, Response<List<Contact>> response) {
                // A non-2xx reply has a null body, so the cache is left unchanged, but the
                // listener below is still called through onRequestSuccess with null.
                if (response.body() != null) {
                    // Realm.getDefaultInstance opens a reference-counted instance for this thread,
                    // and the close() below balances that open.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // Clearing and re-inserting inside one transaction makes contacts deleted on
                    // the server disappear locally, and observers see only the committed state,
                    // never an empty table in between.
                    realm.delete(Contact.class);
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
                if (responseListener != null) {
                    responseListener.onRequestDone("third_party");
                }
            }

            @Override
            public void onFailure(Call<List<Contact>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed("third_party " + t.getMessage());
                }
                if (responseListener != null) {
                    responseListener.onRequestDone("third_party");
                }
            }
        });
    }

    /**
     * Creates a contact on the server from whichever fields are non-null; a null field is left out
     * of the JSON rather than sent as null. The text fields typed by a user are trimmed, while
     * type, vatNumber, paymentCondition, status and statusDetail are sent unchanged. Nothing is
     * written to Realm here, so the cache catches up on the next getContacts.
     */
    public static void postContact(final InterfaceHolder.OnRequestListener listener, String type, String name, String address,
                                   String postalCode, String city, String country, String email, String phoneNumber,
                                   String personName, String personPhoneNumber, String personMobileNumber,
                                   String personEmail, String vatNumber, String paymentCondition, String status, String statusDetail) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if (type != null) {
            params.add(new Pair<String, Object>("type", type));
        }
        if (name != null) {
            params.add(new Pair<String, Object>("name", name.trim()));
        }
        if (address != null) {
            params.add(new Pair<String, Object>("address", address.trim()));
        }
        if (postalCode != null) {
            params.add(new Pair<String, Object>("zip", postalCode.trim()));
        }
        if (city != null) {
            params.add(new Pair<String, Object>("city", city.trim()));
        }
        if (country != null) {
            params.add(new Pair<String, Object>("country", country.trim()));
        }
        if (email != null) {
            params.add(new Pair<String, Object>("email", email.trim()));
        }
        if (phoneNumber != null) {
            params.add(new Pair<String, Object>("phone_number", phoneNumber.trim()));
        }
        if (personName != null) {
            params.add(new Pair<String, Object>("person_name", personName.trim()));
        }
        if (personPhoneNumber != null) {
            params.add(new Pair<String, Object>("person_phone_number", personPhoneNumber.trim()));
        }
        if (personMobileNumber != null) {
            params.add(new Pair<String, Object>("person_mobile_number", personMobileNumber.trim()));
        }
        if (personEmail != null) {
            params.add(new Pair<String, Object>("person_email", personEmail.trim()));
        }
        if (vatNumber != null) {
            params.add(new Pair<String, Object>("vat_number", vatNumber));
        }
        // The payment condition goes to the server under the key "payment_mode".
        if (paymentCondition != null) {
            params.add(new Pair<String, Object>("payment_mode", paymentCondition));
        }
        if (status != null) {
            params.add(new Pair<String, Object>("status", status));
        }
        if (statusDetail != null) {
            params.add(new Pair<String, Object>("status_detail", statusDetail));
        }
        // Tools.generateJson turns the ordered pairs into a JSON object, and the string form
        // becomes the request body.
        RequestBody body = RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"));
        service.postContact(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an exact 200 counts as success, so 201 or 204 replies go to the failure
                // path.
                if (response.code() == 200) {
                    if (listener != null) {
                        listener.onRequestSuccess(response.body());
                    }
                } else {
                    // The server's error payload is preferred as the message; if reading it
                    // throws, the HTTP reason phrase is used instead.
                    try {
                        listener.onRequestFailed(response.errorBody().string());
                    } catch (IOException e) {
                        listener.onRequestFailed(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onRequestFailed(t.getMessage());
            }
        });
    }

    /**
     * Sends the non-null fields of an existing contact as a PUT to the contact's id path. Unlike
     * postContact, values are sent untrimmed and status fields cannot be changed here. On any
     * non-200 reply the listener gets only the HTTP reason phrase, not the error body.
     */
    public static void updateContact(final InterfaceHolder.OnRequestListener listener, int idContact, String type, String name, String address,
                                     String postalCode, String city, String country, String email, String phoneNumber,
                                     String personName, String personPhoneNumber, String personMobileNumber,
                                     String personEmail, String vatNumber, String paymentCondition) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if (type != null) {
            params.add(new Pair<String, Object>("type", type));
        }
        if (name != null) {
            params.add(new Pair<String, Object>("name", name));
        }
        if (address != null) {
            params.add(new Pair<String, Object>("address", address));
        }
        if (postalCode != null) {
            params.add(new Pair<String, Object>("zip", postalCode));
        }
        if (city != null) {
            params.add(new Pair<String, Object>("city", city));
        }
        if (country != null) {
            params.add(new Pair<String, Object>("country", country));
        }
        if (email != null) {
            params.add(new Pair<String, Object>("email", email));
        }
        if (phoneNumber != null) {
            params.add(new Pair<String, Object>("phone_number", phoneNumber));
        }
        if (personName != null) {
            params.add(new Pair<String, Object>("person_name", personName));
        }
        if (personPhoneNumber != null) {
            params.add(new Pair<String, Object>("person_phone_number", personPhoneNumber));
        }
        if (personMobileNumber != null) {
            params.add(new Pair<String, Object>("person_mobile_number", personMobileNumber));
        }
        if (personEmail != null) {
            params.add(new Pair<String, Object>("person_email", personEmail));
        }
        if (vatNumber != null) {
            params.add(new Pair<String, Object>("vat_number", vatNumber));
        }
        if (paymentCondition != null) {
            params.add(new Pair<String, Object>("payment_mode", paymentCondition));
        }
        RequestBody body = RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"));
        service.updateContact(idContact, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    if (listener != null) {
                        listener.onRequestSuccess(response.body());
                    }
                } else {
                    listener.onRequestFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onRequestFailed(t.getMessage());
            }
        });
    }

    /**
     * The local row is removed only once the server call has gone through
     * ApiConnector.CallbackHandler and reached OnResponse, so a rejected delete leaves the cache
     * as it was.
     */
    public static void deleteContact(InterfaceHolder.OnRequestListener listener, final int idContact) {
        service.deleteContact(idContact).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // The lookup runs inside the transaction, and findFirst returns null when the
                // contact was never cached, in which case the commit writes nothing.
                Contact contact = realm.where(Contact.class).equalTo("id_contact", idContact).findFirst();
                if (contact != null) {
                    contact.deleteFromRealm();
                }
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Sync variant: fetches every category with no type filter, arranges them through
     * Category.populateChildren starting from -1, and stores the result. The listener receives the
     * raw response list, not the arranged one. Rows are upserted without clearing the table first,
     * so categories missing from the response stay in the cache. The tag "categories" is reported
     * in both callbacks.
     */
    public static void getCategories(final InterfaceHolder.OnSyncingListener responseListener, final InterfaceHolder.OnRequestListener<List<Category>> listener, boolean detail) {
        service.getCategories(Converter.boolToInt(detail), null).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.body() != null) {
                    List<Category> cats = response.body();
                    // copyToRealmOrUpdate upserts by primary key, so whatever populateChildren
                    // returns is what ends up stored and counted in the log line below.
                    List<Category> sortedCategories = Category.populateChildren(cats, -1);
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(sortedCategories);
                    realm.commitTransaction();
                    realm.close();
                    Timber.d("categories count %d", sortedCategories.size());
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
                responseListener.onRequestDone("categories");
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed("categories " + t.getMessage());
                }
                responseListener.onRequestDone("categories");
            }
        });
    }

    /**
     * Filtered lookup that only forwards the server's list and writes nothing to Realm, so it does
     * not change what the sync variant cached.
     */
    public static void getCategories(final InterfaceHolder.OnRequestListener<List<Category>> listener, boolean detail, String type) {
        service.getCategories(Converter.boolToInt(detail), type).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                listener.onRequestSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                listener.onRequestFailed(t.getMessage());
            }
        });
    }

    /**
     * Upserts the rules returned by the server; no sync tag is reported, and stale rows are not
     * removed, because the table is not cleared first.
     */
    public static void getRules(final InterfaceHolder.OnRequestListener listener, boolean detail) {
        service.getRules(Converter.boolToInt(detail)).enqueue(new Callback<List<Rule>>() {
            @Override
            public void onResponse(Call<List<Rule>> call, Response<List<Rule>> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Rule>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed("get rules " + t.getMessage());
                }
            }
        });
    }

    /**
     * After the server confirms, deletes every cached rule whose id_rule matches. The query is
     * built before the transaction opens, and findAll returns a live result that is deleted inside
     * it; an empty match commits nothing.
     */
    public static void deleteRule(InterfaceHolder.OnRequestListener listener, final int idRule) {
        service.deleteRule(idRule).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {
                Realm realm = Realm.getDefaultInstance();
                RealmResults<Rule> rule = realm.where(Rule.class).equalTo("id_rule", idRule).findAll();
                realm.beginTransaction();
                rule.deleteAllFromRealm();
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Sends the category id under "idCategory" and the label under "wording". OnResponse is empty,
     * so the new rule reaches the cache only through a later getRules.
     */
    public static void createRule(InterfaceHolder.OnRequestListener listener, int idCategory, String label) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<String, Object>("idCategory", idCategory));
        params.add(new Pair<String, Object>("wording", label));
        RequestBody body = RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"));
        service.createRule(body).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {

            }
        });
    }

    /**
     * The list is upserted by primary key; conversations no longer returned by the server stay in
     * the cache.
     */
    public static void getConversations(InterfaceHolder.OnRequestListener listener, boolean detail) {
        service.getConversations(Converter.boolToInt(detail)).enqueue(new ApiConnector.CallbackHandler<List<Conversation>>(listener) {
            @Override
            public void OnResponse(List<Conversation> response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Refreshes one conversation in the cache by upserting the object the server returns for this
     * id.
     */
    public static void getConversation(InterfaceHolder.OnRequestListener listener, int id, boolean detail) {
        service.getConversation(id, Converter.boolToInt(detail)).enqueue(new ApiConnector.CallbackHandler<Conversation>(listener) {
            @Override
            public void OnResponse(Conversation response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * The conversation id appears both in the URL path and in the body. idFile is always added,
     * even when files is null, unlike postConversation, which drops the key in that case.
     */
    public static void postMessage(InterfaceHolder.OnRequestListener listener, int conversationId, String message, JSONArray files) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<String, Object>("idConversation", conversationId));
        params.add(new Pair<String, Object>("message", message));
        params.add(new Pair<String, Object>("idFile", files));
        RequestBody body = RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"));
        // The server replies with the whole conversation, so the upsert keeps the cached
        // conversation in step with the message just sent.
        service.postMessage(conversationId, body).enqueue(new ApiConnector.CallbackHandler<Conversation>(listener) {
            @Override
            public void OnResponse(Conversation response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Opens a new conversation and stores the Conversation object the server returns, which
     * carries the id assigned by the server for later postMessage calls.
     */
    public static void postConversation(InterfaceHolder.OnRequestListener listener, String subject, String message, JSONArray files) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<String, Object>("subject", subject));
        params.add(new Pair<String, Object>("message", message));
        if (files != null) {
            params.add(new Pair<String, Object>("idFile", files));
        }
        RequestBody body = RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"));
        service.postConversation(body).enqueue(new ApiConnector.CallbackHandler<Conversation>(listener) {
            @Override
            public void OnResponse(Conversation response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Caches the chart of accounts and reports the tag "parameters" on both paths. Unlike the
     * other getters, the listener receives the whole Retrofit Response rather than its body.
     */
    public static void getChartAccount(final InterfaceHolder.OnSyncingListener syncingListener, final InterfaceHolder.OnRequestListener listener) {
        service.getChartAccount().enqueue(new Callback<ChartAccount>() {
            @Override
            public void onResponse(Call<ChartAccount> call, Response<ChartAccount> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response);
                }
                syncingListener.onRequestDone("parameters");
            }

            @Override
            public void onFailure(Call<ChartAccount> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed("parameters " + t.getMessage());
                }
                syncingListener.onRequestDone("parameters");
            }
        });
    }

    /**
     * Builds a product from its required fields plus optional ones. A price or VAT rate of -1
     * means not set: for example, priceWithoutVat 12.5 with vat -1 sends "amount": 12.5 and no
     * "vat_rate" key, while a price of 0 is still sent. A null or empty description is left out.
     */
    public static void createProduct(InterfaceHolder.OnRequestListener listener, String name, String type, String unit, String ledgerAccount, String reference, String description, double priceWithoutVat, double vat) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<String, Object>("name", name));
        params.add(new Pair<String, Object>("type", type));
        params.add(new Pair<String, Object>("accounting_number", ledgerAccount));
        // The unit argument is sent under the key "used_for".
        params.add(new Pair<String, Object>("used_for", unit));
        if (reference != null) {
            params.add(new Pair<String, Object>("reference", reference));
        }
        if (description != null && !description.equals("")) {
            params.add(new Pair<String, Object>("description", description));
        }
        if (priceWithoutVat != -1) {
            params.add(new Pair<String, Object>("amount", priceWithoutVat));
        }
        if (vat != -1) {
            params.add(new Pair<String, Object>("vat_rate", vat));
        }
        RequestBody body = RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"));
        // The created product returned by the server is upserted, so it is cached with its
        // server-assigned id.
        service.createProduct(body).enqueue(new ApiConnector.CallbackHandler<Product>(listener) {
            @Override
            public void OnResponse(Product response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Partial update: null strings and -1 numbers are left out so the server keeps their current
     * values. Unlike createProduct, an empty description is sent, which lets the caller clear it,
     * and the unit cannot be changed here.
     */
    public static void updateProduct(InterfaceHolder.OnRequestListener listener, int productId, String name, String type, String ledgerAccount, String reference, String description, double priceWithoutVat, double vat) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if (name != null) {
            params.add(new Pair<String, Object>("name", name));
        }
        if (type != null) {
            params.add(new Pair<String, Object>("type", type));
        }
        if (ledgerAccount != null) {
            params.add(new Pair<String, Object>("accounting_number", ledgerAccount));
        }
        if (reference != null) {
            params.add(new Pair<String, Object>("reference", reference));
        }
        if (description != null) {
            params.add(new Pair<String, Object>("description", description));
        }
        if (priceWithoutVat != -1) {
            params.add(new Pair<String, Object>("amount", priceWithoutVat));
        }
        if (vat != -1) {
            params.add(new Pair<String, Object>("vat_rate", vat));
        }
        RequestBody body = RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json"));
        service.updateProduct(productId, body).enqueue(new ApiConnector.CallbackHandler<Product>(listener) {
            @Override
            public void OnResponse(Product response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Fetches one product by id and upserts it, overwriting the cached copy with the server's
     * version.
     */
    public static void retrieveProduct(InterfaceHolder.OnRequestListener<Product> listener, int productId) {
        service.retrieveProduct(productId).enqueue(new ApiConnector.CallbackHandler<Product>(listener) {
            @Override
            public void OnResponse(Product response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Upserts the product catalogue; products deleted on the server stay cached unless
     * deleteProduct removed them.
     */
    public static void getProducts(final InterfaceHolder.OnRequestListener listener, boolean detail) {
        service.getProducts(Converter.boolToInt(detail)).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * Same fetch-and-upsert pattern as getProducts, applied to product categories.
     */
    public static void getProductCategories(final InterfaceHolder.OnRequestListener listener, boolean detail) {
        service.getProductCategories(Converter.boolToInt(detail)).enqueue(new Callback<List<ProductCategory>>() {
            @Override
            public void onResponse(Call<List<ProductCategory>> call, Response<List<ProductCategory>> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ProductCategory>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * Same fetch-and-upsert pattern for VAT rates; on a non-2xx reply the listener gets null
     * through onRequestSuccess.
     */
    public static void getVat(final InterfaceHolder.OnRequestListener listener, boolean detail) {
        service.getVat(Converter.boolToInt(detail)).enqueue(new Callback<List<Vat>>() {
            @Override
            public void onResponse(Call<List<Vat>> call, Response<List<Vat>> response) {
                if (response.body() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(response.body());
                    realm.commitTransaction();
                    realm.close();
                }
                if (listener != null) {
                    listener.onRequestSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Vat>> call, Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    /**
     * Triggers the server-side reload; OnResponse has no local work to do, so the outcome reaches
     * the caller only through the listener passed to ApiConnector.CallbackHandler.
     */
    public static void reload(InterfaceHolder.OnRequestListener listener) {
        service.reload().enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {

            }
        });
    }

    /**
     * Downloads an invoice preview PDF for a colour and model number and hands the caller the
     * saved file. For example, "#1A2B3C" goes out as color=1A2B3C, and type is sent as the model
     * query parameter.
     */
    public static void preview(final Context context, String color, int type, final InterfaceHolder.OnFileRequestListener listener) {
        // Strip '#' from the color before sending it
        if (color != null) {
            color = color.replace("#", "");
        }
        service.preview(color, type)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            // Each preview overwrites the same preview.pdf in the app's external
                            // files directory, so a caller holding an earlier File sees the newest
                            // download.
                            File photoFile = new File(context.getExternalFilesDir(null) + File.separator + "preview.pdf");
                            // The body is streamed to disk by ApiConnector; the caller is notified
                            // of success only when that write reports true, otherwise of failure
                            // with the HTTP reason phrase.
                            boolean wroteToDisk = ApiConnector.writeResponseBodyToDisk(response.body(), photoFile);
                            if (listener != null && wroteToDisk) {
                                listener.onRequestSuccess(photoFile);
                            } else if (listener != null) {
                                listener.onRequestFailed(response.message());
                            }
                        } else {
                            listener.onRequestFailed(response.message());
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
     * Replaces every cached legal notice with the server's list, using the same clear-then-insert
     * transaction as getContacts, so notices removed on the server disappear locally.
     */
    public static void getLegalNotices(InterfaceHolder.OnRequestListener listener) {
        service.getLegalNotices().enqueue(new ApiConnector.CallbackHandler<List<LegalNotice>>(listener) {
            @Override
            public void OnResponse(List<LegalNotice> response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.delete(LegalNotice.class);
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /**
     * Takes the product id first and the listener second, the reverse of deleteContact and
     * deleteRule. After the server confirms, the cached row matching id_product is removed if
     * present.
     */
    public static void deleteProduct(final int productId, InterfaceHolder.OnRequestListener listener) {
        service.deleteProduct(productId).enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
            @Override
            public void OnResponse(ResponseBody response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Product product = realm.where(Product.class).equalTo("id_product", productId).findFirst();
                if (product != null) {
                    product.deleteFromRealm();
                }
                realm.commitTransaction();
                realm.close();
            }
        });
    }
}
