/*
 * Wraps the server's accounting REST endpoints for invoices, quotes and credit notes, and for
 * their product lines, due dates, sending, document downloads, references and legal notices. Each
 * public static method builds a request and calls the matching method of the private Retrofit
 * interface, mostly through the shared service field. The request is usually a JSON body made from
 * name/value pairs by Tools.generateJson, sometimes a typed DTO or query parameters. The call is
 * enqueued asynchronously with an ApiConnector.CallbackHandler that wraps the caller's listener.
 * Many handlers then write the returned model into the default Realm inside a write transaction,
 * so local storage follows what the server sent; three single-record reads and one delete go
 * through CacheManager instead. The three download methods use a plain Retrofit Callback that
 * writes the body to a file in the app's external files directory and reports the File or an error
 * message to an OnFileRequestListener.
 */
package fr.brivotra.gestion.Network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.DueDate;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.LegalNotice;
import fr.brivotra.gestion.Models.ProductLeft;
import fr.brivotra.gestion.Models.Quote;
import fr.brivotra.gestion.Models.SummaryStats;
import fr.brivotra.gestion.Network.DTO.CreditNoteDTO;
import fr.brivotra.gestion.Network.DTO.ProductDTO;
import fr.brivotra.gestion.Network.DTO.ProductsDTO;
import fr.brivotra.gestion.Network.DTO.ReferenceDTO;
import fr.brivotra.gestion.Network.cache.CacheManager;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class Accounting {
    /**
     * Retrofit proxy for IAccounting, created once when the class is initialised, from the shared
     * ApiConnector.builder and a client from ApiConnector.createClient. Every method here except
     * getLegalNotices sends through it, so a change to that client or builder reaches nearly all
     * of them.
     */
    private static IAccounting service = ApiConnector.builder
            .client(ApiConnector.createClient())
            .build()
            .create(IAccounting.class);

    ////////////////////INVOICE///////////////////////////

    public static void getInvoices(InterfaceHolder.OnRequestListener listener, boolean deliverable, boolean notFullPayed, boolean detail, String properties) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("detail", Converter.boolToInt(detail)));
        if(properties != null){
            params.add(new Pair<>("properties", properties));
        }
        params.add(new Pair<>("deliverable", Converter.boolToInt(deliverable)));
        params.add(new Pair<>("not_fully_payed", Converter.boolToInt(notFullPayed)));

        // The flags travel as query parameters after conversion by Converter.boolToInt, not in a
        // body. Retrofit leaves out a @Query whose value is null, so a null properties adds no
        // properties parameter to the URL.
        service.getInvoices(Converter.boolToInt(detail), Converter.boolToInt(deliverable), Converter.boolToInt(notFullPayed), properties)
                .enqueue(new ApiConnector.CallbackHandler<List<Invoice>>(listener) {
                    @Override
                    public void OnResponse(List<Invoice> response) {
                        // Realm.getDefaultInstance opens a reference-counted instance for this
                        // thread; the matching close after the commit keeps that count balanced.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        // Every cached invoice is deleted before the response is inserted, so the
                        // local table ends up holding exactly the list just returned. After a call
                        // with deliverable true, any invoice the server filtered out disappears
                        // locally until a later fetch brings it back. Both steps share one
                        // transaction, so other threads see either the old table or the new one,
                        // not an empty one in between.
                        realm.where(Invoice.class).findAll().deleteAllFromRealm();
                        // copyToRealmOrUpdate inserts each object or overwrites the stored one
                        // with the same primary key. Realm rejects this call for classes without a
                        // primary key, so Invoice has to keep one.
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void getInvoice(int idInvoice, boolean cache, InterfaceHolder.OnRequestListener<Invoice> listener) {
        // CacheManager.fetchOne receives the model class, the key field name and value, the cache
        // flag and a Call that has not been sent. Creating the Call here does not contact the
        // server; Retrofit only sends a request once the Call is enqueued or executed.
        CacheManager.fetchOne(Invoice.class, "id_invoice", idInvoice, cache, service.getInvoice(idInvoice), listener);
    }

    public static void postInvoice(InterfaceHolder.OnRequestListener listener, int idContact) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("id_contact", idContact));
        // The current moment is added as a Date object, not as a preformatted string like in the
        // update methods. How it appears in the JSON is up to Tools.generateJson.
        params.add(new Pair<>("date", new Date()));
        // The due date is 30 calendar days after now. Calendar.add carries over month and year
        // ends, so a call on the 20th of a 31-day month gives the 19th of the next month, at the
        // same time of day.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 30);
        Date dueDate = cal.getTime();
        params.add(new Pair<>("due_date", dueDate));

        // The pairs are turned into JSON text and sent as the request body with media type
        // application/json.
        service.postInvoice(
                RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<Invoice>(listener) {
                    @Override
                    public void OnResponse(Invoice response) {
                        // The invoice the server returns is upserted, so the local store holds the
                        // server's version of the new record.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void updateInvoice(InterfaceHolder.OnRequestListener listener, int idInvoice, int idContact, String date,
                                     String dueDate, String paymentMode, String commentPublic, String commentPrivate, int recurrence,
                                     int recurrenceNumber, JSONArray attachments) {
        // Builds a partial update in which each field is sent only when the caller gives a value.
        // For idContact, -1 means leave unchanged; for the strings and the array, null means leave
        // unchanged. Passing only paymentMode with -1, nulls and 0 elsewhere yields a body holding
        // just payment_mode.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if(idContact != -1){
            params.add(new Pair<>("id_contact", idContact));
        }
        if(date != null){
            // date and dueDate arrive as already formatted strings and are passed through
            // untouched, unlike updateQuote, which formats Date objects itself.
            params.add(new Pair<>("date", date));
        }
        if(dueDate != null){
            params.add(new Pair<>("due_date", dueDate));
        }
        if(paymentMode != null){
            params.add(new Pair<>("payment_mode", paymentMode));
        }
        if(commentPublic != null){
            params.add(new Pair<>("comment_public", commentPublic));
        }
        if(commentPrivate != null){
            params.add(new Pair<>("comment_private", commentPrivate));
        }
        // recurrence is sent only when positive, so 0 or a negative value cannot be written
        // through this method.
        if(recurrence > 0){
            params.add(new Pair<>("recurrence", recurrence));
        }
        // recurrence_number depends on recurrence. With recurrence 0 and recurrenceNumber 5,
        // neither key is sent. With recurrence 2 and recurrenceNumber -1, only recurrence goes.
        // With recurrence 2 and recurrenceNumber 5, both go.
        if(recurrenceNumber != -1 && recurrence > 0){
            params.add(new Pair<>("recurrence_number", recurrenceNumber));
        }
        if(attachments != null){
            params.add(new Pair<>("attachments", attachments));
        }
        // The invoice id travels in the URL path, not in the body; the body carries only the
        // changed fields.
        service.updateInvoice(idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<Invoice>(listener) {
                    @Override
                    public void OnResponse(Invoice response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        // The server's full updated invoice replaces the cached copy, including
                        // fields this request did not change.
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void deleteInvoice(InterfaceHolder.OnRequestListener listener, int idInvoice) {
        // Nothing is removed from Realm on success, so the deleted invoice stays in the local
        // table until a getInvoices call replaces the whole table.
        service.deleteInvoice(idInvoice)
                .enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
                    @Override
                    public void OnResponse(ResponseBody response) {
                    }
                });
    }

    public static void downloadFile(final InterfaceHolder.OnFileRequestListener listener, final Context context, final String filename, int idInvoice) {
        // A bare Retrofit Callback is used here rather than CallbackHandler, so the listener
        // receives a File instead of a parsed model, and both outcomes are handled in this method.
        service.downloadInvoice(idInvoice).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx replies, so that branch reports the HTTP
                // reason phrase from response.message(). The listener may be null, and each report
                // checks for that first.
                if (response.body() != null) {
                    // The target path joins the app-specific external files directory with the
                    // caller's filename, so two downloads given the same filename aim at the same
                    // file.
                    File file = new File(context.getExternalFilesDir(null) + File.separator + filename);
                    // writeResponseBodyToDisk reports whether the write succeeded. A false result
                    // turns a successful HTTP reply into a "Download failed" report.
                    boolean writtenTodisk = ApiConnector.writeResponseBodyToDisk(response.body(), file);
                    if (listener != null && writtenTodisk) {
                        listener.onRequestSuccess(file);
                    } else if (listener != null) {
                        listener.onRequestFailed("Download failed");
                    }
                } else if (listener != null) {
                    listener.onRequestFailed(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // onFailure covers requests that got no HTTP reply at all, such as network errors
                // or a cancelled call. The throwable's message is passed on as is and can be null.
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    ////////////////////////INVOICE PRODUCT//////////////////////////

    public static void postInvoiceProduct(InterfaceHolder.OnRequestListener listener, int idInvoice, int idProduct, String name,
                                          double quantity, double amount, double discount, double vatRate, String accountingNumber, String description, String type) {
        // Creates a product line on an invoice. id_product, name, quantity, amount, vat_rate and
        // accounting_number are added whatever their value. discount is left out only when exactly
        // -1, and description and type only when null.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("id_product", idProduct));
        params.add(new Pair<>("name", name));
        params.add(new Pair<>("quantity", quantity));
        params.add(new Pair<>("amount", amount));
        // -1 is the marker for no discount given. A real discount of -1.0 compares equal to it and
        // cannot be sent, while 0 is sent as an explicit zero.
        if(discount != -1){
            params.add(new Pair<>("discount", discount));
        }
        params.add(new Pair<>("vat_rate", vatRate));
        params.add(new Pair<>("accounting_number", accountingNumber));
        if(description != null){
            params.add(new Pair<>("description", description));
        }
        if(type != null){
            params.add(new Pair<>("type", type));
        }
        // The line is created under the invoice id in the path; the InvoiceProduct the server
        // returns is upserted locally.
        service.createInvoiceProduct(idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<InvoiceProduct>(listener) {
                    @Override
                    public void OnResponse(InvoiceProduct response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void updateInvoiceProduct(InterfaceHolder.OnRequestListener listener, int idInvoice, int idInvoiceProduct,
                                            int idProduct, String name, double quantity, double amount, double discount, double vatRate,
                                            String accountingNumber, String description, String type) {
        // Partial update with -1 as the unchanged marker for each number and null for each string
        // except type. For example, to change only quantity to 3, a caller passes -1 for
        // idProduct, amount, discount and vatRate and null for the strings; the body then carries
        // quantity and type.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if(idProduct != -1){
            params.add(new Pair<>("id_product", idProduct));
        }
        if(name != null){
            params.add(new Pair<>("name", name));
        }
        if(quantity != -1){
            params.add(new Pair<>("quantity", quantity));
        }
        if(amount != -1){
            params.add(new Pair<>("amount", amount));
        }
        if(discount != -1){
            params.add(new Pair<>("discount", discount));
        }
        if(vatRate != -1){
            params.add(new Pair<>("vat_rate", vatRate));
        }
        if(accountingNumber != null){
            params.add(new Pair<>("accounting_number", accountingNumber));
        }
        if(description != null){
            params.add(new Pair<>("description", description));
        }
        params.add(new Pair<>("type", type));
        // Both ids go in the path: the parent invoice first, then the product line.
        service.updateInvoiceProduct(idInvoice, idInvoiceProduct, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<InvoiceProduct>(listener) {
                    @Override
                    public void OnResponse(InvoiceProduct response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void deleteInvoiceProduct(InterfaceHolder.OnRequestListener listener, int idInvoice, int idInvoiceProduct) {
        service.deleteInvoiceProduct(idInvoice, idInvoiceProduct)
                .enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
                    @Override
                    public void OnResponse(ResponseBody response) {
                        // On success the cached line with the same id_invoice_product is removed,
                        // so the local invoice lines match the server without a refetch.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        InvoiceProduct ip = realm.where(InvoiceProduct.class).equalTo("id_invoice_product", idInvoiceProduct).findFirst();
                        // findFirst yields null when the line was never cached or is already gone.
                        // The check skips the delete in that case, and the commit below still
                        // closes the transaction.
                        if(ip != null){
                            ip.deleteFromRealm();
                        }
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    //////////////////SEND INVOICE /////////////////////

    public static void sendInvoice(InterfaceHolder.OnRequestListener listener, int id_invoice, boolean send, String message, boolean copy,
                                   String reference, String email) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        // send and copy are sent as the output of Converter.boolToInt. message is added whatever
        // its value, and reference and email only when non-null.
        params.add(new Pair<>("send", Converter.boolToInt(send)));
        params.add(new Pair<>("message", message));
        params.add(new Pair<>("copy", Converter.boolToInt(copy)));
        if(reference != null){
            params.add(new Pair<>("reference", reference));
        }
        if(email != null){
            params.add(new Pair<>("email", email));
        }
        // The server answers with the invoice after sending, which replaces the cached one.
        service.sendInvoice(id_invoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<Invoice>(listener) {
                    @Override
                    public void OnResponse(Invoice response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    ///////////////////DUE DATE//////////////////////////
    public static void postDueDate(InterfaceHolder.OnRequestListener listener, int idInvoice, Date date, double amount) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        // The date goes out formatted with the pattern yyyy-MM-dd, so only the calendar day is
        // sent; the time of day in the Date is dropped.
        params.add(new Pair<>("date", Tools.getFormattedDate(date, "yyyy-MM-dd")));
        params.add(new Pair<>("amount", amount));
        // The due date is created under the invoice named in the path, and the DueDate the server
        // returns is cached.
        service.postInvoiceDueDate(idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<DueDate>(listener) {
                    @Override
                    public void OnResponse(DueDate response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void updateDueDate(InterfaceHolder.OnRequestListener listener, int idInvoice, int idDueDate, Date date, double amount) {
        // A null date and an amount of exactly -1 each mean unchanged. When both are omitted, the
        // body is built from an empty pair list.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if(date != null){
            params.add(new Pair<>("date", Tools.getFormattedDate(date, "yyyy-MM-dd")));
        }
        if(amount != -1){
            params.add(new Pair<>("amount", amount));
        }
        service.updateInvoiceDueDate(idInvoice, idDueDate, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<DueDate>(listener) {
                    @Override
                    public void OnResponse(DueDate response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void deleteDueDate(InterfaceHolder.OnRequestListener<Boolean> listener, int idInvoice, int idDueDate) {
        // The reply to this delete is parsed as a Boolean, matching the listener's type. No
        // DueDate row is removed from Realm here.
        service.deleteInvoiceDueDate(idInvoice, idDueDate)
                .enqueue(new ApiConnector.CallbackHandler<Boolean>(listener) {
                    @Override
                    public void OnResponse(Boolean response) {

                    }
                });
    }

    ///////////////////////SUMMARY STATS/////////////////////////////

    public static void getSummaryStats(InterfaceHolder.OnRequestListener listener) {
        service.getSummaryStats()
                .enqueue(new ApiConnector.CallbackHandler<SummaryStats>(listener) {
                    @Override
                    public void OnResponse(SummaryStats response) {

                    }
                });
    }

    /////////////////////QUOTE//////////////////////////////

    public static void getQuotes(InterfaceHolder.OnRequestListener<List<Quote>> listener, boolean detail, String properties) {
        service.getQuotes(Converter.boolToInt(detail), properties)
                .enqueue(new ApiConnector.CallbackHandler<List<Quote>>(listener) {
                    @Override
                    public void OnResponse(List<Quote> response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        // Unlike getInvoices, returned quotes are upserted without clearing the
                        // table first, so a quote deleted on the server remains in Realm after a
                        // refresh.
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void getQuote(int idInvoice, boolean cache, InterfaceHolder.OnRequestListener<Quote> listener) {
        // Quotes are keyed locally by the id_invoice field, the same field name invoices use.
        CacheManager.fetchOne(Quote.class, "id_invoice", idInvoice, cache, service.getQuote(idInvoice), listener);
    }

    public static void postQuote(InterfaceHolder.OnRequestListener listener, int idContact) {
        // A new quote gets only a contact and the current date; unlike postInvoice, no due date is
        // sent.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("id_contact", idContact));
        params.add(new Pair<>("date", new Date()));
        service.postQuote(RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<Quote>(listener) {
                    @Override
                    public void OnResponse(Quote response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void updateQuote(InterfaceHolder.OnRequestListener<Quote> listener, int idInvoice, int idContact, Date date,
                                   Date dueDate, String commentPublic, String commentPrivate, JSONArray attachments) {
        // Partial update: idContact -1 and null objects mean unchanged. Both dates are formatted
        // yyyy-MM-dd here, whereas updateInvoice expects preformatted strings.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if(idContact != -1){
            params.add(new Pair<>("id_contact", idContact));
        }

        if(date != null){
            params.add(new Pair<>("date", Tools.getFormattedDate(date, "yyyy-MM-dd")));
        }
        if(dueDate != null){
            params.add(new Pair<>("due_date", Tools.getFormattedDate(dueDate, "yyyy-MM-dd")));
        }
        if(commentPublic != null){
            params.add(new Pair<>("comment_public", commentPublic));
        }
        if(commentPrivate != null){
            params.add(new Pair<>("comment_private", commentPrivate));
        }

        if(attachments != null){
            params.add(new Pair<>("attachments", attachments));
        }

        service.updateQuote(idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<Quote>(listener) {
                    @Override
                    public void OnResponse(Quote response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void deleteQuote(InterfaceHolder.OnRequestListener listener, int idInvoice) {
        // Nothing is removed from Realm on success; the deleted quote stays cached until something
        // overwrites or clears it.
        service.deleteQuote(idInvoice)
                .enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
                    @Override
                    public void OnResponse(ResponseBody response) {

                    }
                });
    }

    public static void downloadQuote(final InterfaceHolder.OnFileRequestListener listener, final Context context, final String filename, int idInvoice) {
        // Same flow as downloadFile against the quote endpoint: the body is written under the
        // caller's filename and the File or an error message goes to the listener.
        service.downloadQuote(idInvoice).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.body() != null) {
                    File file = new File(context.getExternalFilesDir(null) + File.separator + filename);
                    boolean writtenTodisk = ApiConnector.writeResponseBodyToDisk(response.body(), file);
                    if (listener != null && writtenTodisk) {
                        listener.onRequestSuccess(file);
                    } else if (listener != null) {
                        listener.onRequestFailed("Download failed");
                    }
                } else if (listener != null) {
                    listener.onRequestFailed(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    //////////////////////////QUOTE PRODUCT////////////////////////

    public static void postQuoteProduct(InterfaceHolder.OnRequestListener listener, int idInvoice, int idProduct, String name,
                                         double quantity, double amount, double discount, double vatRate, String accountingNumber,
                                         String description, String type) {
        // Same field rules as postInvoiceProduct. The endpoint returns an InvoiceProduct, so quote
        // lines are stored in the same Realm table as invoice lines.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("id_product", idProduct));
        params.add(new Pair<>("name", name));
        params.add(new Pair<>("quantity", quantity));
        params.add(new Pair<>("amount", amount));
        if(discount != -1){
            params.add(new Pair<>("discount", discount));
        }
        params.add(new Pair<>("vat_rate", vatRate));
        params.add(new Pair<>("accounting_number", accountingNumber));
        if(description != null){
            params.add(new Pair<>("description", description));
        }
        if(type != null){
            params.add(new Pair<>("type", type));
        }
        service.createQuoteProduct(idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<InvoiceProduct>(listener) {
                    @Override
                    public void OnResponse(InvoiceProduct response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void updateQuoteProduct(InterfaceHolder.OnRequestListener listener, int idInvoice,int idInvoiceProduct, int idProduct, String name,
                                          double quantity, double amount, double discount, double vatRate, String accountingNumber, String description, String type) {
        // Partial update with the same -1 and null markers as updateInvoiceProduct. Here type is
        // also sent only when non-null, so a body can omit every key.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if(idProduct != -1){
            params.add(new Pair<>("id_product", idProduct));
        }
        if(name != null){
            params.add(new Pair<>("name", name));
        }
        if(quantity != -1){
            params.add(new Pair<>("quantity", quantity));
        }
        if(amount != -1){
            params.add(new Pair<>("amount", amount));
        }
        if(discount != -1){
            params.add(new Pair<>("discount", discount));
        }
        if(vatRate != -1){
            params.add(new Pair<>("vat_rate", vatRate));
        }
        if(accountingNumber != null){
            params.add(new Pair<>("accounting_number", accountingNumber));
        }
        if(description != null){
            params.add(new Pair<>("description", description));
        }
        if(type != null){
            params.add(new Pair<>("type", type));
        }
        // The quote id and the line id fill the two path segments; the returned line is upserted
        // into the shared InvoiceProduct table.
        service.updateQuoteProduct(idInvoice, idInvoiceProduct,
                RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<InvoiceProduct>(listener) {
                    @Override
                    public void OnResponse(InvoiceProduct response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void deleteQuoteProduct(InterfaceHolder.OnRequestListener<Boolean> listener, int idInvoice, int idInvoiceProduct) {
        // The delete goes through CacheManager.delete, with InvoiceProduct as the class and
        // id_invoice_product as the key. The endpoint's reply is parsed as Boolean, which matches
        // the listener's type.
        CacheManager.delete(InvoiceProduct.class, "id_invoice_product", idInvoiceProduct,
                service.deleteQuoteProduct(idInvoice, idInvoiceProduct), listener);
    }

    ///////////////////////SEND QUOTE ///////////////////////////

    public static void sendQuote(InterfaceHolder.OnRequestListener listener, int idInvoice, boolean send, String message,
                                 boolean copy, String reference, String email) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        // Builds the same body as sendInvoice. The reply is kept as a raw ResponseBody, and
        // nothing is cached afterwards.
        params.add(new Pair<>("send", Converter.boolToInt(send)));
        params.add(new Pair<>("message", message));
        params.add(new Pair<>("copy", Converter.boolToInt(copy)));
        if(reference != null){
            params.add(new Pair<>("reference", reference));
        }
        if(email != null){
            params.add(new Pair<>("email", email));
        }
        service.sendQuote(idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
                    @Override
                    public void OnResponse(ResponseBody response) {
                    }
                });
    }

    ////////////////////////////////////QUOTE DUE DATE/////////////////////////////

    public static void postQuoteDueDate(InterfaceHolder.OnRequestListener listener, int idInvoice, Date date, double amount) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        // Mirrors postDueDate for a quote: the date is formatted yyyy-MM-dd, and the returned
        // DueDate is upserted into the same Realm table invoice due dates use.
        params.add(new Pair<>("date", Tools.getFormattedDate(date, "yyyy-MM-dd")));
        params.add(new Pair<>("amount", amount));
        service.postQuoteDueDate(idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<DueDate>(listener) {
                    @Override
                    public void OnResponse(DueDate response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void updateQuoteDueDate(InterfaceHolder.OnRequestListener listener, int idInvoice, int idDueDate, Date date, double amount) {
        // A null date and an amount of exactly -1 each leave that field out, as in updateDueDate.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if(date != null){
            params.add(new Pair<>("date", Tools.getFormattedDate(date, "yyyy-MM-dd")));
        }
        if(amount != -1){
            params.add(new Pair<>("amount", amount));
        }
        service.updateQuoteDueDate(idInvoice, idDueDate, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<DueDate>(listener) {
                    @Override
                    public void OnResponse(DueDate response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void deleteQuoteDueDate(InterfaceHolder.OnRequestListener listener, int idInvoice, int idDueDate) {
        // No local DueDate row is removed; the reply body is only passed to the handler.
        service.deleteQuoteDueDate(idInvoice, idDueDate)
                .enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
                    @Override
                    public void OnResponse(ResponseBody response) {

                    }
                });
    }

    /////////////////////TRANSFORM//////////////////////////

    public static void transform(InterfaceHolder.OnRequestListener listener, int idInvoice) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        // The quote id goes both in the path and as idInvoice in the body. The transform endpoint
        // answers with an Invoice, which is upserted into the invoices table.
        params.add(new Pair<>("idInvoice", idInvoice));
        service.transform(idInvoice, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<Invoice>(listener) {
                    @Override
                    public void OnResponse(Invoice response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    ////////////////////////CREDIT NOTE//////////////////////////

    public static void getCreditNotes(final InterfaceHolder.OnRequestListener<List<CreditNote>> listener, boolean detail, String properties) {
        // Credit notes are upserted without clearing the table, so records deleted on the server
        // stay cached.
        service.getCreditNotes(Converter.boolToInt(detail), properties)
                .enqueue(new ApiConnector.CallbackHandler<List<CreditNote>>(listener) {
                    @Override
                    public void OnResponse(List<CreditNote> response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void getCreditNote(boolean cache, int idCreditNote, final InterfaceHolder.OnRequestListener<CreditNote> listener) {
        // The argument order here is cache then id, the reverse of getInvoice and getQuote. Lookup
        // is by the id_credit_note field.
        CacheManager.fetchOne(CreditNote.class, "id_credit_note", idCreditNote, cache,
                service.getCreditNote(idCreditNote), listener);
    }

    public static void postCreditNote(InterfaceHolder.OnRequestListener listener, int idInvoice, String date, String commentPrivate, JSONArray products) {
        // id_invoice and date are added whatever their value, with date passed as a
        // caller-formatted string. comment_private and products are added only when non-null.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("id_invoice", idInvoice));
        params.add(new Pair<>("date", date));
        if(commentPrivate != null){
            params.add(new Pair<>("comment_private", commentPrivate));
        }
        if(products != null){
            params.add(new Pair<>("products", products));
        }
        service.postCreditNote(RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<CreditNote>(listener) {
                    @Override
                    public void OnResponse(CreditNote response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void sendCreditNote(InterfaceHolder.OnRequestListener<CreditNote> listener, int idCreditNote, boolean send,
                                      String message, boolean copy, String reference, String email) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<>("send", Converter.boolToInt(send)));
        params.add(new Pair<>("message", message));
        params.add(new Pair<>("copy", Converter.boolToInt(copy)));
        if(reference != null){
            params.add(new Pair<>("reference", reference));
        }
        if(email != null){
            params.add(new Pair<>("email", email));
        }
        service.sendCreditNote(idCreditNote, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<CreditNote>(listener) {
                    @Override
                    public void OnResponse(CreditNote response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void createCreditNote(InterfaceHolder.OnRequestListener<CreditNote> listener, int idInvoice, Date date) {
        // Uses the same POST endpoint as postCreditNote, but the body is a CreditNoteDTO built
        // from the invoice id and the date formatted yyyy-MM-dd. Its serialization is left to the
        // converter configured on ApiConnector.builder.
        CreditNoteDTO creditNoteDTO = new CreditNoteDTO(idInvoice, Tools.getFormattedDate(date, "yyyy-MM-dd"));
        service.createCreditNote(creditNoteDTO).enqueue(new ApiConnector.CallbackHandler<CreditNote>(listener) {
            @Override
            public void OnResponse(CreditNote response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    public static void updateCreditNote(InterfaceHolder.OnRequestListener listener, int idCreditNote, Date date, String commentPrivate,
                                        Integer idContact, JSONArray attachments, JSONArray products) {
        // idContact is an Integer, and null means unchanged, unlike the int -1 marker in the
        // invoice and quote updates. A real contact id of -1 can be sent here.
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        if(date != null){
            // Only the calendar day is sent, formatted yyyy-MM-dd.
            String dateString = Tools.getFormattedDate(date, "yyyy-MM-dd");
            params.add(new Pair<>("date", dateString));
        }
        if(commentPrivate != null){
            params.add(new Pair<>("comment_private", commentPrivate));
        }
        if(attachments != null){
            params.add(new Pair<>("attachments", attachments));
        }
        if(products != null){
            params.add(new Pair<>("products", products));
        }
        if (idContact != null) {
            params.add(new Pair<>("id_contact", idContact));
        }
        service.updateCreditNote(idCreditNote, RequestBody.create(Tools.generateJson(params).toString(), MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<CreditNote>(listener) {
                    @Override
                    public void OnResponse(CreditNote response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void addProductCreditNote(InterfaceHolder.OnRequestListener<CreditNote> listener, int idCreditNote, int idProduct, double quantity, double amount) {
        ProductDTO productDTO = new ProductDTO(idProduct, quantity, amount);
        ProductsDTO productsDTO = new ProductsDTO(productDTO);
        // Java picks the ProductsDTO overload of updateCreditNote from the argument type. Both
        // overloads PUT the same credit-note URL, so this request sends a products wrapper holding
        // one ProductDTO.
        service.updateCreditNote(idCreditNote, productsDTO)
                .enqueue(new ApiConnector.CallbackHandler<CreditNote>(listener) {
                    @Override
                    public void OnResponse(CreditNote response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void updateCreditNoteProduct(InterfaceHolder.OnRequestListener<CreditNote> listener, int idCreditNote, int idProduct, double quantity, double amount) {
        ProductDTO productDTO = new ProductDTO(idProduct, quantity, amount);
        // The product id fills both the path segment and the DTO, so they cannot disagree.
        service.updateCreditNoteProduct(idCreditNote, idProduct, productDTO)
                .enqueue(new ApiConnector.CallbackHandler<CreditNote>(listener) {
                    @Override
                    public void OnResponse(CreditNote response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    public static void deleteCreditNote(InterfaceHolder.OnRequestListener listener, int idCreditNote) {
        // Nothing is removed from Realm on success; the deleted credit note stays cached.
        service.deleteCreditNote(idCreditNote)
                .enqueue(new ApiConnector.CallbackHandler<ResponseBody>(listener) {
                    @Override
                    public void OnResponse(ResponseBody response) {

                    }
                });
    }

    public static void downloadCreditNote(final InterfaceHolder.OnFileRequestListener listener, final Context context, final String filename, int idCreditNote) {
        // Same flow as downloadFile against the credit-note endpoint, under the caller's filename.
        service.downloadCreditNote(idCreditNote).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.body() != null) {
                    File file = new File(context.getExternalFilesDir(null) + File.separator + filename);
                    boolean writtenTodisk = ApiConnector.writeResponseBodyToDisk(response.body(), file);
                    if (listener != null && writtenTodisk) {
                        listener.onRequestSuccess(file);
                    } else if (listener != null) {
                        listener.onRequestFailed("Download failed");
                    }
                } else if (listener != null) {
                    listener.onRequestFailed(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (listener != null) {
                    listener.onRequestFailed(t.getMessage());
                }
            }
        });
    }

    public static void validateCreditNote(InterfaceHolder.OnRequestListener listener, int idCreditNote, String reference) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        // The credit-note id is sent in the body as idCreditNote and in the path. reference is
        // added only when non-null.
        params.add(new Pair<>("idCreditNote", idCreditNote));
        if(reference != null){
            params.add(new Pair<>("reference", reference));
        }
        service.validateCreditNote(idCreditNote, RequestBody.create(Tools.generateJson(params).toString(),
                MediaType.parse("application/json")))
                .enqueue(new ApiConnector.CallbackHandler<CreditNote>(listener) {
                    @Override
                    public void OnResponse(CreditNote response) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        // The CreditNote returned after validation replaces the cached copy.
                        realm.copyToRealmOrUpdate(response);
                        realm.commitTransaction();
                        realm.close();
                    }
                });
    }

    /////////////////////////////PRODUCT LEFT///////////////////////////////

    public static void getProductLeft(InterfaceHolder.OnRequestListener listener, int idInvoice) {
        // Remaining products are added: ProductLeft has no primary key to update by. Rows from
        // earlier calls stay in Realm.
        service.getProductLeft(idInvoice).enqueue(new ApiConnector.CallbackHandler<List<ProductLeft>>(listener) {
            @Override
            public void OnResponse(List<ProductLeft> response) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealm(response);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    //////////////////// REFERENCE & LEGAL NOTICES //////////////////////

    public static void getQuoteReference(InterfaceHolder.OnRequestListener<ReferenceDTO> listener, int idQuote) {
        // OnResponse is empty and the reference is not stored; the DTO goes no further here than
        // the handler and its listener.
        service.getQuoteReference(idQuote).enqueue(new ApiConnector.CallbackHandler<ReferenceDTO>(listener){
            @Override
            public void OnResponse(ReferenceDTO response) {

            }
        });
    }

    public static void getInvoiceReference(InterfaceHolder.OnRequestListener<ReferenceDTO> listener, int idInvoice) {
        // Same as getQuoteReference, against the invoice reference endpoint.
        service.getInvoiceReference(idInvoice).enqueue(new ApiConnector.CallbackHandler<ReferenceDTO>(listener){
            @Override
            public void OnResponse(ReferenceDTO response) {

            }
        });
    }

    public static void getCreditNoteReference(InterfaceHolder.OnRequestListener<ReferenceDTO> listener, int idCreditNote) {
        ArrayList<Pair<String, Object>> params = new ArrayList<>();
        // Same as the other reference reads, against the credit-note endpoint; nothing is cached.
        service.getCreditNoteReference(idCreditNote).enqueue(new ApiConnector.CallbackHandler<ReferenceDTO>(listener){
            @Override
            public void OnResponse(ReferenceDTO response) {

            }
        });
    }

    public static void getLegalNotices(final int idInvoice, InterfaceHolder.OnRequestListener listener) {
        // A dedicated client is built from ApiConnector.generateHeaders with an empty parameter
        // list, the method GET and this endpoint's path. That client gets a fresh Retrofit
        // instance for this single request instead of the shared service.
        OkHttpClient createdClient = ApiConnector.generateHeaders(new ArrayList<>(), "GET", "/api/mobile/accounting/legal_notices");
        Retrofit retrofit = ApiConnector.builder.client(createdClient).build();
        retrofit.create(IAccounting.class).getLegalNotices(idInvoice).enqueue(new ApiConnector.CallbackHandler<List<LegalNotice>>(listener){
            @Override
            public void OnResponse(List<LegalNotice> response) {
                for(LegalNotice ln : response){
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // Each notice is given the invoice id it was requested for, because the
                    // request carried that id only as a query parameter.
                    ln.setId_invoice(idInvoice);
                    realm.copyToRealmOrUpdate(response);
                    realm.commitTransaction();
                    realm.close();
                }
            }
        });
    }

    private interface IAccounting {
        /**
         * Returns the summary statistics object parsed directly into SummaryStats.
         */
        @GET("accounting/summary-stats")
        Call<SummaryStats> getSummaryStats();

        ////////////////INVOICE////////////////////////
        @GET("accounting/invoices")
        Call<List<Invoice>> getInvoices(@Query("detail") Integer detail, @Query("deliverable") Integer deliverable,
                                        @Query("not_fully_payed") Integer notFullyPayed, @Query("properties")String properties);

        /**
         * The same path serves read, update and delete, selected by the HTTP method.
         */
        @GET("accounting/invoice/{idInvoice}")
        Call<Invoice> getInvoice(@Path("idInvoice") Integer idInvoice);

        @POST("accounting/invoice")
        Call<Invoice> postInvoice(@Body RequestBody data);

        @PUT("accounting/invoice/{idInvoice}")
        Call<Invoice> updateInvoice(@Path("idInvoice") Integer idInvoice, @Body RequestBody data);

        @DELETE("accounting/invoice/{idInvoice}")
        Call<ResponseBody> deleteInvoice(@Path("idInvoice") Integer idInvoice);

        /**
         * Returned as a raw ResponseBody so the bytes can be streamed to a file rather than
         * parsed.
         */
        @GET("accounting/invoice/{idInvoice}/download")
        Call<ResponseBody> downloadInvoice(@Path("idInvoice") int idInvoice);

        ///////////////////INVOICE PRODUCT//////////////////////
        @POST("accounting/invoice/{idInvoice}/product")
        Call<InvoiceProduct> createInvoiceProduct(@Path("idInvoice") Integer idInvoice, @Body RequestBody data);

        /**
         * Both path segments are required; a null Integer for either makes Retrofit reject the
         * call before sending.
         */
        @PUT("accounting/invoice/{idInvoice}/product/{idInvoiceProduct}")
        Call<InvoiceProduct> updateInvoiceProduct(@Path("idInvoice") Integer idInvoice, @Path("idInvoiceProduct") Integer idInvoiceProduct, @Body RequestBody data);

        @DELETE("accounting/invoice/{idInvoice}/product/{idInvoiceProduct}")
        Call<ResponseBody> deleteInvoiceProduct(@Path("idInvoice") Integer idInvoice, @Path("idInvoiceProduct") Integer idInvoiceProduct);

        //////////////////DUE DATE //////////////////////

        @POST("accounting/invoice/{idInvoice}/due-date")
        Call<DueDate> postInvoiceDueDate(@Path("idInvoice") Integer idInvoice, @Body RequestBody data);

        @PUT("accounting/invoice/{idInvoice}/due-date/{idDueDate}")
        Call<DueDate> updateInvoiceDueDate(@Path("idInvoice") Integer idInvoice, @Path("idDueDate") Integer idDueDate, @Body RequestBody data);

        /**
         * This DELETE's reply is parsed as Boolean, like the quote-product delete, while the other
         * deletes return a raw ResponseBody.
         */
        @DELETE("accounting/invoice/{idInvoice}/due-date/{idDueDate}")
        Call<Boolean> deleteInvoiceDueDate(@Path("idInvoice") Integer idInvoice, @Path("idDueDate") Integer idDueDate);

        /////////////////SEND INVOICE////////////////////

        @POST("accounting/invoice/{idInvoice}/send")
        Call<Invoice> sendInvoice(@Path("idInvoice") Integer idInvoice, @Body RequestBody data);

        /////////////////////PRODUCT LEFT///////////////////////////

        @GET("accounting/invoice/{idInvoice}/product-left")
        Call<List<ProductLeft>> getProductLeft(@Path("idInvoice") int idInvoice);

        ///////////////////QUOTE/////////////////////
        @GET("accounting/quotes")
        Call<List<Quote>> getQuotes(@Query("detail") Integer detail, @Query("properties")String properties);

        /**
         * Quote endpoints name their path id idInvoice, so the Java argument and the URL
         * placeholder keep that name.
         */
        @GET("accounting/quote/{idInvoice}")
        Call<Quote> getQuote(@Path("idInvoice") Integer idInvoice);

        @POST("accounting/quote")
        Call<Quote> postQuote(@Body RequestBody data);

        @PUT("accounting/quote/{idInvoice}")
        Call<Quote> updateQuote(@Path("idInvoice") Integer idInvoice, @Body RequestBody data);

        @DELETE("accounting/quote/{idInvoice}")
        Call<ResponseBody> deleteQuote(@Path("idInvoice") Integer idInvoice);

        @GET("accounting/quote/{idInvoice}/download")
        Call<ResponseBody> downloadQuote(@Path("idInvoice") int idInvoice);

        ///////////////////QUOTE DUE DATE////////////////////////
        @POST("accounting/quote/{idInvoice}/due-date")
        Call<DueDate> postQuoteDueDate(@Path("idInvoice") Integer idInvoice,
                                       @Body RequestBody data);

        @PUT("accounting/quote/{idInvoice}/due-date/{idDueDate}")
        Call<DueDate> updateQuoteDueDate(@Path("idInvoice") Integer idInvoice,
                                         @Path("idDueDate") Integer idDueDate,
                                         @Body RequestBody data);

        /**
         * Returns a raw body; deleteQuoteDueDate hands it to the handler without inspecting it.
         */
        @DELETE("accounting/quote/{idInvoice}/due-date/{idDueDate}")
        Call<ResponseBody> deleteQuoteDueDate(@Path("idInvoice") Integer idInvoice,
                                              @Path("idDueDate") Integer idDueDate);


        ////////////////////QUOTE PRODUCT///////////////////

        @POST("accounting/quote/{idInvoice}/product")
        Call<InvoiceProduct> createQuoteProduct(@Path("idInvoice") Integer idInvoice,
                                                @Body RequestBody data);

        @PUT("accounting/quote/{idInvoice}/product/{idInvoiceProduct}")
        Call<InvoiceProduct> updateQuoteProduct(@Path("idInvoice") Integer idInvoice,
                                                @Path("idInvoiceProduct") Integer idInvoiceProduct,
                                                @Body RequestBody data);

        /**
         * The Boolean reply type here must match the listener type used by deleteQuoteProduct
         * through CacheManager.delete.
         */
        @DELETE("accounting/quote/{idInvoice}/product/{idInvoiceProduct}")
        Call<Boolean> deleteQuoteProduct(@Path("idInvoice") Integer idInvoice,
                                                @Path("idInvoiceProduct") Integer idInvoiceProduct);


        /////////////////SEND QUOTE////////////////////////////

        @POST("accounting/quote/{idInvoice}/send")
        Call<ResponseBody> sendQuote(@Path("idInvoice") Integer idInvoice,
                                             @Body RequestBody data);

        /////////////////////TRANSFORM////////////////////////////////

        @POST("accounting/quote/{idInvoice}/transform")
        Call<Invoice> transform(@Path("idInvoice") Integer idInvoice, @Body RequestBody data);

        /////////////////////CREDIT NOTE///////////////////////

        @GET("accounting/credit-notes")
        Call<List<CreditNote>> getCreditNotes(@Query("detail") Integer detail,  @Query("properties")String properties);

        @GET("accounting/credit-note/{idCreditNote}")
        Call<CreditNote> getCreditNote(@Path("idCreditNote") Integer idCreditNote);

        @POST("accounting/credit-note")
        Call<CreditNote> postCreditNote(@Body RequestBody data);

        @POST("accounting/credit-note/{idCreditNote}/send")
        Call<CreditNote> sendCreditNote(@Path("idCreditNote") Integer idCreditNote, @Body RequestBody data);

        /**
         * Shares the POST path with postCreditNote. Only the body type differs: a DTO for the
         * configured converter instead of a prebuilt RequestBody.
         */
        @POST("accounting/credit-note")
        Call<CreditNote> createCreditNote(@Body CreditNoteDTO creditNoteDTO);

        /**
         * Two overloads PUT the same path, one with a hand-built JSON body and one with a
         * ProductsDTO. The compiler chooses between them from the body argument's static type.
         */
        @PUT("accounting/credit-note/{idCreditNote}")
        Call<CreditNote> updateCreditNote(@Path("idCreditNote") Integer idCreditNote, @Body RequestBody data);
        @PUT("accounting/credit-note/{idCreditNote}")
        Call<CreditNote> updateCreditNote(@Path("idCreditNote") Integer idCreditNote, @Body ProductsDTO productDTO);

        /**
         * The product id in this path selects one line of the credit note, and the body is a
         * single ProductDTO.
         */
        @PUT("accounting/credit-note/{idCreditNote}/product/{idProduct}")
        Call<CreditNote> updateCreditNoteProduct(@Path("idCreditNote") Integer idCreditNote,
                                                 @Path("idProduct") Integer idProduct,
                                                 @Body ProductDTO creditNoteDTO);


        @DELETE("accounting/credit-note/{idCreditNote}")
        Call<ResponseBody> deleteCreditNote(@Path("idCreditNote") Integer idCreditNote);

        @GET("accounting/credit-note/{idCreditNote}/download")
        Call<ResponseBody> downloadCreditNote(@Path("idCreditNote") int idCreditNote);

        /**
         * Validation is a POST with a body holding the id and an optional reference; it returns
         * the updated credit note.
         */
        @POST("accounting/credit-note/{idCreditNote}/validate")
        Call<CreditNote> validateCreditNote(@Path("idCreditNote") Integer idCreditNote, @Body RequestBody data);


        ///////////////////////REFERENCE & LEGAL NOTICES///////////////////////////

        @GET("accounting/quote/{idInvoice}/reference")
        Call<ReferenceDTO> getQuoteReference(@Path("idInvoice") Integer idInvoice);

        @GET("accounting/invoice/{idInvoice}/reference")
        Call<ReferenceDTO> getInvoiceReference(@Path("idInvoice") Integer idInvoice);

        @GET("accounting/credit-note/{idCreditNote}/reference")
        Call<ReferenceDTO> getCreditNoteReference(@Path("idCreditNote") Integer idCreditNote);

        /**
         * The invoice id is a query parameter, not a path segment, so a null idInvoice would drop
         * the id_invoice filter from the URL.
         */
        @GET("accounting/legal_notices")
        Call<List<LegalNotice>> getLegalNotices(@Query("id_invoice") Integer idInvoice);
    }
}
