/*
 * Shows one quote from the local Realm cache, then refreshes it from the network and redraws every
 * view from the result. onCreate puts a detached copy in the quote field. applyData binds that
 * field to the views and wires click listeners that start child screens or open a due-date dialog.
 * onActivityResult either reloads the quote or sends an update, and both paths end in applyData
 * again. The quote field is the shared state: every successful fetch or update replaces it, and
 * the options menu is rebuilt from it. Draft quotes can be edited and sent, while other non-signed
 * quotes can be turned into invoices.
 */
package fr.brivotra.gestion.Activities.quotes;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.InvoiceOptionsActivity;
import fr.brivotra.gestion.Activities.InvoicesActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductDetailedActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductsActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.invoices.InvoiceDetailActivity;
import fr.brivotra.gestion.Adapters.InvoiceProductAdapter;
import fr.brivotra.gestion.Adapters.InvoiceScheduleAdapter;
import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.DueDate;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.Quote;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.FormTextField;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * The detailed screen of a specific Quote.
 */

public class QuoteDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key for the quote id. onCreate reads it with -1 as the default when it is
     * absent.
     */
    public static final String EXTRA_ID_QUOTE = "InvoiceDetailActivity.EXTRA_ID_QUOTE";

    /**
     * Request codes for startActivityForResult, kept distinct so onActivityResult can route on
     * them. PRODUCT_PICKER and SEND_QUOTE_REQUEST_CODE trigger a reload, while MORE_OPTIONS and
     * CHANGE_CLIENT_FOR_INVOICE read extras from the returned intent.
     */
    public static final int PRODUCT_PICKER = 3;
    public static final int MORE_OPTIONS = 2;
    public static final int CHANGE_CLIENT_FOR_INVOICE = 53;
    public static final int SEND_QUOTE_REQUEST_CODE = 4362;

    /**
     * Id taken from the launching intent and used by every loadData fetch. Later server calls use
     * the id stored in the quote itself.
     */
    private int idQuote;
    private InvoiceProductAdapter productAdapter;

    /**
     * Either a detached Realm copy or the object delivered by the network listener. It is null
     * until one of those succeeds, which is why the options menu checks it before building.
     */
    private Quote quote;
    private TextView referenceView;
    private ImageView statusBubble;
    private TextView statusView;
    private TextView clientView;
    private TextView dateView;
    private TextView scheduleView;
    private TextView htAmountView;
    private TextView ttcAmountView;
    private TextView productsLabel;
    private TextView schedulesLabel;
    private RecyclerView productRecyclerView;
    private RecyclerView scheduleRecyclerView;
    private InvoiceScheduleAdapter scheduleAdapter;
    private TextView addProductButton;
    private TextView submitButton;
    private LinearLayout moreOptionsButton;
    private View clientLayout;

    /**
     * Builds the intent that opens this screen. The id argument is stored under EXTRA_ID_QUOTE,
     * whatever the parameter is called.
     */
    public static Intent prepare(final Context context, int idInvoice) {
        return new Intent(context, QuoteDetailActivity.class)
                .putExtra(EXTRA_ID_QUOTE, idInvoice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_detail_activity);
        // When the extra is missing, -1 is used, the cache query below finds nothing, and only the
        // network fetch runs with that id.
        idQuote = getIntent().getIntExtra(EXTRA_ID_QUOTE, -1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toolbar.setTitle(" ");

        // The toolbar arrow goes through onBackPressed, so it also reports RESULT_OK to the
        // caller.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        referenceView = findViewById(R.id.reference_textview);
        statusBubble = findViewById(R.id.status_bubble_imageview);
        statusView = findViewById(R.id.status_textview);
        clientView = findViewById(R.id.client_textview);
        clientLayout = findViewById(R.id.client_layout);
        dateView = findViewById(R.id.date_textview);
        scheduleView = findViewById(R.id.schedule_textview);
        findViewById(R.id.originTv).setVisibility(View.GONE);
        htAmountView = findViewById(R.id.ht_amount_textview);
        ttcAmountView = findViewById(R.id.ttc_amount_textview);
        productsLabel = findViewById(R.id.products_label);
        schedulesLabel = findViewById(R.id.schedules_label);
        scheduleRecyclerView = findViewById(R.id.schedules_recycler_view);
        productRecyclerView = findViewById(R.id.products_recycler_view);
        addProductButton = findViewById(R.id.button_add_product);
        submitButton = findViewById(R.id.submit_button);
        moreOptionsButton = findViewById(R.id.more_options_layout);

        // copyFromRealm detaches the cached quote before the Realm is closed. A managed object
        // would become unusable after realm.close(), while the copy stays readable.
        Realm realm = Realm.getDefaultInstance();
        Quote quote = realm.where(Quote.class)
                .equalTo("id_invoice", idQuote)
                .findFirst();

        if (quote != null) {
            this.quote = realm.copyFromRealm(quote);
        }
        realm.close();

        // Cached data is drawn right away so the screen is filled while the network request runs.
        // loadData then replaces it with the server version.
        if (this.quote != null) applyData();
        loadData(true);
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, whether the user changed anything or not.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no quote yet, no menu is inflated. loadData calls invalidateOptionsMenu once a
        // quote arrives, which runs this method again.
        if (quote == null) return super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.quote_options_menu, menu);
        // The resend group shows only for SENT quotes, and delete shows only for DRAFT. Missing
        // write permission then hides both, whatever the status.
        menu.setGroupVisible(R.id.resend_group, quote.getStatus() == Status.SENT);

        if (quote.getStatus() != Status.DRAFT) {
            menu.findItem(R.id.delete_quote).setVisible(false);
        }

        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_QUOTE, Permissions.PERMISSION.WRITE)) {
            menu.setGroupVisible(R.id.resend_group, false);
            menu.setGroupVisible(R.id.delete_quote, false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String fileName;
        // Builds the PDF name. With a null or empty reference it becomes the status text, " #" and
        // the id, so id 42 gives "<status> #42.pdf". Otherwise it is "Devis " plus the reference,
        // so reference D-12 gives "Devis D-12.pdf".
        fileName = (quote.realmGet$reference() == null || quote.realmGet$reference().equals(""))
                ? quote.getStatus() + " #" + quote.realmGet$id_invoice()
                : "Devis " + quote.realmGet$reference();
        fileName += ".pdf";

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        if (item.getItemId() == R.id.download_quote) {
            Accounting.downloadQuote(new InterfaceHolder.OnFileRequestListener() {
                                              @Override
                                              public void onRequestSuccess(File result) {
                                                  // The file is shown through a notification only if
                                                  // it exists on disk; otherwise a generic error toast
                                                  // appears.
                                                  if (result.exists())
                                                      Tools.displayNotification(getApplicationContext(), result);
                                                  else {
                                                      Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                                                  }
                                              }

                                              @Override
                                              public void onRequestFailed(final String error) {
                                                  Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                                              }
                                          }, getApplicationContext(), fileName,
                    quote.realmGet$id_invoice());
        } else if (item.getItemId() == R.id.delete_quote) {
            // The server deletion comes first. Only on success is the local Realm row removed
            // inside a transaction, after which the screen closes with RESULT_OK.
            Accounting.deleteQuote(new InterfaceHolder.OnRequestListener() {
                @Override
                public void onRequestSuccess(Object result) {
                    Realm.getDefaultInstance().beginTransaction();
                    Realm.getDefaultInstance().where(Quote.class)
                            .equalTo("id_invoice", quote.realmGet$id_invoice())
                            .findFirst().deleteFromRealm();
                    Realm.getDefaultInstance().commitTransaction();
                    setResult(RESULT_OK);
                    finish();

                    Toast.makeText(getApplicationContext(), "Devis supprimée avec succès", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestFailed(final String error) {
                    Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            }, quote.realmGet$id_invoice());
        } else if (item.getItemId() == R.id.resend_quote) {
            // The send screen returns under SEND_QUOTE_REQUEST_CODE, so onActivityResult reloads
            // the quote afterwards.
            startActivityForResult(SendQuoteActivity.prepare(this, quote.realmGet$id_invoice()), SEND_QUOTE_REQUEST_CODE);
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs before the null-data check, so it still happens when the product or send
        // screens return with no intent.
        if (requestCode == PRODUCT_PICKER || requestCode == SEND_QUOTE_REQUEST_CODE)
            loadData(true);

        // The options and client-change branches below both depend on returned extras, so they
        // stop here without them.
        if (data == null) return;
        if (requestCode == MORE_OPTIONS) {
            try {
                Date newDate = (Date) data.getSerializableExtra("date");
                String commentPublic = data.getStringExtra("commentPublic");
                String commentPrivate = data.getStringExtra("commentPrivate");
                Date dueDate = (Date) data.getSerializableExtra("dueDate");
                // The quote's current attachments and the id list returned by the options screen
                // both go to Converter to build the JSON payload.
                RealmList<Attachment> attachments = quote != null ? quote.realmGet$_attachments() : null;
                JSONArray toSend = Converter.getAttachmentArrayAsJSONArray(data.getIntegerArrayListExtra("attachments"), attachments);

                // Only drafts are sent to the server. Other statuses are just redrawn, and any
                // failure here, such as a bad cast, is logged and shown as a toast.
                if (quote.getStatus() == Status.DRAFT) updateQuote(quote, quote.realmGet$id_contact(), newDate, commentPublic, commentPrivate, dueDate, toSend);
                else applyData();
            } catch (Exception e) {
                Timber.e(e, "something went wrong");
                Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CHANGE_CLIENT_FOR_INVOICE) {
            // A returned value of -1 means no client was picked, so nothing changes.
            int idNewClient = data.getIntExtra("client", -1);
            if (idNewClient == -1) return;

            // The contact is set on the local object first so updateQuote sends the new id. For
            // non-draft quotes the change stays local and is not redrawn.
            quote.realmSet$id_contact(idNewClient);
            // Only the contact is supplied; the date, comments, due date and attachments are
            // passed as null.
            if (quote.getStatus() == Status.DRAFT) updateQuote(quote, quote.realmGet$id_contact(), null, null, null, null, null);
        }
    }

    /**
     * Fetches the quote by idQuote. On success it replaces the field, rebuilds the menu and
     * redraws; on failure it only shows a toast and keeps the current data. Every caller in this
     * class passes true, and the flag is handed to Accounting.getQuote unchanged.
     */
    final void loadData(boolean openSchedulesPicker) {
        Accounting.getQuote(idQuote, openSchedulesPicker,
                new InterfaceHolder.OnRequestListener<Quote>() {
                    @Override
                    public void onRequestSuccess(Quote result) {
                        quote = result;
                        invalidateOptionsMenu();
                        applyData();
                    }

                    @Override
                    public void onRequestFailed(final String error) {
                        Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Binds the quote to the views and resets every listener and adapter on each call. Products
     * and due dates are read from the default Realm by the quote's id, not from lists on the quote
     * object.
     */
    private void applyData() {
        int statusColor = ContextCompat.getColor(getApplicationContext(), quote.getStatusColor());
        referenceView.setText(quote.realmGet$reference());

        // The title falls back to "Devis" only when the reference is null; an empty reference
        // gives an empty title.
        setTitle(quote.realmGet$reference() == null ? "Devis" : quote.realmGet$reference());
        statusView.setTextColor(statusColor);
        statusView.setText(quote.getStatusValue());
        statusBubble.setBackgroundTintList(ColorStateList.valueOf(statusColor));
        statusBubble.invalidate();
        if (quote.realmGet$_contact() != null) clientView.setText(quote.realmGet$_contact().realmGet$name());
        dateView.setText(Tools.getFormattedDate(quote.realmGet$date(), "dd MMMM yyyy"));

        // The due date is shown as the validity limit of the quote, and the line is blanked when
        // there is none.
        if (quote.realmGet$due_date() != null)
            scheduleView.setText(String.format("Valide jusqu'au %s", Tools.getFormattedDate(quote.realmGet$due_date(), "dd MMMM yyyy")));
        else scheduleView.setText("");
        htAmountView.setText(String.format("%s ht", Tools.getFormattedBalance(getApplicationContext(), quote.getHT(), "EUR", false)), TextView.BufferType.SPANNABLE);
        ttcAmountView.setText(String.format("%s ttc", Tools.getFormattedBalance(getApplicationContext(), quote.getTTC(), "EUR", false)), TextView.BufferType.SPANNABLE);

        // The listener reads the quote field at click time, so it always sends the latest values.
        // The options screen returns them under the same keys that onActivityResult reads for
        // MORE_OPTIONS.
        moreOptionsButton.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), InvoiceOptionsActivity.class);
            intent.putExtra("date", quote.realmGet$date());
            intent.putExtra("quote", true);
            intent.putExtra("commentPublic", quote.realmGet$comment_public());
            intent.putExtra("commentPrivate", quote.realmGet$comment_private());
            intent.putExtra("status", quote.getStatus());
            intent.putExtra("dueDate", quote.realmGet$due_date());
            intent.putExtra("pictureProofIsAuthorized", false);
            ArrayList<Integer> attachmentIds = new ArrayList<>();

            if (quote != null)
                for (Attachment attachment : quote.realmGet$_attachments()) {
                    attachmentIds.add(attachment.realmGet$file_id());
                }

            intent.putIntegerArrayListExtra("attachments", attachmentIds);

            startActivityForResult(intent, MORE_OPTIONS);
        });

        clientLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ThirdParties.class);
            intent.putExtra("clientsOnly", true);
            intent.putExtra("selectClient", true);
            startActivityForResult(intent, CHANGE_CLIENT_FOR_INVOICE);
        });

        // Submit has three cases. With no products it shows an alert. A non-draft quote is turned
        // into an invoice. A draft that passes isValid opens the send screen.
        submitButton.setOnClickListener(v -> {
            if (quote.realmGet$_products() == null || quote.realmGet$_products().isEmpty())
                new AlertDialog.Builder(QuoteDetailActivity.this)
                        .setMessage(R.string.quote_validation_missing_product)
                        .setPositiveButton(R.string.common_ok, null).create().show();
            else if (quote.getStatus() != Status.DRAFT) transformIntoInvoiceOrAsk();
            else {
                if (quote.isValid(this))
                    startActivityForResult(SendQuoteActivity.prepare(this, quote.realmGet$id_invoice()), SEND_QUOTE_REQUEST_CODE);
            }
        });

        // Draft quotes get the "Valider et envoyer" label and the add-product button. Signed
        // quotes hide submit. Any other status shows "Transformer en facture".
        submitButton.setText(Objects.equals(quote.getStatus(), Status.DRAFT) ? "Valider et envoyer" : "Transformer en facture");
        submitButton.setVisibility(Objects.equals(quote.getStatus(), Status.SIGNED) ? View.GONE : View.VISIBLE);
        addProductButton.setVisibility(Objects.equals(quote.getStatus(), Status.DRAFT) ? View.VISIBLE : View.GONE);
        addProductButton.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ProductsActivity.class);
            intent.putExtra("idInvoice", quote.realmGet$id_invoice());
            intent.putExtra("quote", true);
            startActivityForResult(intent, PRODUCT_PICKER);
        });

        productAdapter = new InvoiceProductAdapter(getApplicationContext(),
                view -> {
                    // The click arrives on a view inside a row. Its parent is the row, and the
                    // row's layout position indexes the adapter values.
                    int position = productRecyclerView.getChildLayoutPosition((View) view.getParent());
                    int idInvoiceProduct = ((InvoiceProduct) productAdapter.getValue(position)).realmGet$id_invoice_product();
                    Intent intent = new Intent(getApplicationContext(), ProductDetailedActivity.class);
                    intent.putExtra("invoiceProductId", idInvoiceProduct);
                    intent.putExtra("idInvoice", quote.realmGet$id_invoice());
                    intent.putExtra("quote", true);
                    // Product edits return under PRODUCT_PICKER, so the quote reloads when the
                    // user comes back.
                    startActivityForResult(intent, PRODUCT_PICKER);
                });
        productRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        productRecyclerView.setAdapter(productAdapter);

        List<Object> products = new ArrayList<>();
        // Lines are sorted by group_number so they appear grouped in the list.
        for (InvoiceProduct invoiceProduct : Realm.getDefaultInstance().where(InvoiceProduct.class)
                .equalTo("id_invoice", quote.realmGet$id_invoice())
                .findAll().sort("group_number")) {
            products.add(invoiceProduct);
        }

        // The section labels are hidden when their list is empty.
        productsLabel.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        productAdapter.setValues(products);

        scheduleAdapter = new InvoiceScheduleAdapter(getApplicationContext(), view -> {
            int position = scheduleRecyclerView.getChildLayoutPosition((View) view.getParent());
            // Tapping a due-date row opens the dialog in update mode for that row's id.
            scheduleDialog(R.string.title_update_schedule, scheduleAdapter.getValue(position).realmGet$id_invoice_due_date()).show();
        });
        scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        scheduleRecyclerView.setAdapter(scheduleAdapter);

        List<DueDate> dueDates = Realm.getDefaultInstance().where(DueDate.class)
                .equalTo("id_invoice", quote.realmGet$id_invoice())
                .findAll();

        schedulesLabel.setVisibility(dueDates.isEmpty() ? View.GONE : View.VISIBLE);
        scheduleAdapter.setValues(dueDates);

        // This runs last so that missing write permission overrides the status-based visibility
        // set above.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_QUOTE, Permissions.PERMISSION.WRITE)) {
            submitButton.setVisibility(View.GONE);
            moreOptionsButton.setVisibility(View.GONE);
            addProductButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the given fields with the quote's id. On success the server result replaces the field
     * and is redrawn; on failure the local object keeps any change already made to it.
     */
    private void updateQuote(Quote quote, final int idContact, final Date date,
                             final String commentPublic, final String commentPrivate, final Date dueDate, final JSONArray attachments) {
        Accounting.updateQuote(new InterfaceHolder.OnRequestListener<Quote>() {
            @Override
            public void onRequestSuccess(Quote result) {
                QuoteDetailActivity.this.quote = result;
                applyData();
            }

            @Override
            public void onRequestFailed(final String error) {
                Toast.makeText(getApplicationContext(), R.string.error_update_quote, Toast.LENGTH_SHORT)
                        .show();
            }
        }, quote.realmGet$id_invoice(), idContact, date, dueDate, commentPublic, commentPrivate, attachments);
    }

    /**
     * Builds the create-or-edit dialog for a due date, where idSchedule -1 means create. The title
     * resource also decides whether a delete button appears.
     */
    private AlertDialog scheduleDialog(@StringRes final int title, final int idSchedule) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);

        FrameLayout layout = new FrameLayout(this);
        builder.setView(layout);

        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_add_schedule_invoice, layout, true);

        final FormTextField dateView = view.findViewById(R.id.date_view);
        final FormTextField amountView = view.findViewById(R.id.amount_view);
        final FormTextField percentageView = view.findViewById(R.id.percentage_view);
        final TextView remainingView = view.findViewById(R.id.remaining_view);
        // Dates before today cannot be picked.
        dateView.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());

        // Remaining is the amount including tax minus every other due date, skipping the one being
        // edited. For example, a total of 1000 with due dates of 300 (edited) and 200 leaves 800.
        float remaining = quote.getTTC();

        for (DueDate dueDate : quote.realmGet$_due_dates()) {
            if (dueDate.realmGet$id_invoice_due_date() != idSchedule)
                remaining -= dueDate.realmGet$amount();
        }
        remainingView.setText(Tools.getFormattedBalance(this, remaining, "EUR", false));

        // This final copy lets the watchers and button handlers below use the starting remaining
        // value.
        final float finalRemainingValue = remaining;

        percentageView.setOnTextChanged(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // A percentage is converted into an amount of the remaining value. With 25 and
                    // 800 remaining, 800 × 0.25 = 200.0 is written into the amount field, which
                    // fires the amount watcher below. Empty or non-numeric input is only logged.
                    float value = Float.valueOf(editable.toString()) / 100;
                    amountView.setText(String.valueOf(finalRemainingValue * value));
                } catch (Exception e) {
                    Timber.e(e, "something went wrong");
                }
            }
        });

        amountView.setOnTextChanged(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // An empty amount shows the full remaining value; otherwise the entered amount
                    // is subtracted. With 800 remaining and 900 entered, -100 is shown.
                    if (editable.toString().isEmpty())
                        remainingView.setText(Tools.getFormattedBalance(QuoteDetailActivity.this, finalRemainingValue, "EUR", false));
                    else
                        remainingView.setText(Tools.getFormattedBalance(QuoteDetailActivity.this, finalRemainingValue - Float.valueOf(editable.toString()), "EUR", false));
                } catch (Exception e) {
                    Timber.e(e, "something went wrong");
                }
            }
        });

        builder.setTitle(title);
        builder.setNegativeButton("Annuler", null);
        builder.setPositiveButton("Valider", (dialogInterface, i) -> {
            // The overspend check looks for a minus sign in the formatted remaining text rather
            // than comparing numbers. It therefore depends on getFormattedBalance writing "-" for
            // negative values.
            if (remainingView.getText().toString().contains("-")) {
                Toast.makeText(this, "Le montant total de vos échéances ne peut excéder le montant total TTC de votre facture.", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // Empty or non-numeric text throws NumberFormatException here, which is caught
                // below and shown as an incorrect amount.
                double amount = Double.valueOf(amountView.getText());
                final Date date = dateView.getDatePicker().getDate();

                if (date == null) {
                    Toast.makeText(getApplicationContext(), "Veuillez saisir une date valide", Toast.LENGTH_SHORT).show();
                } else {
                    // With -1 a new due date is posted; otherwise the existing one is updated.
                    // Both paths reload the quote on success.
                    if (idSchedule == -1) {
                        Accounting.postQuoteDueDate(new InterfaceHolder.OnRequestListener() {
                                                         @Override
                                                         public void onRequestSuccess(Object result) {
                                                             loadData(true);
                                                         }

                                                         @Override
                                                         public void onRequestFailed(final String error) {
                                                             Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                                                         }
                                                     }, quote.realmGet$id_invoice(), date,
                                amount);
                    } else {
                        Accounting.updateQuoteDueDate(new InterfaceHolder.OnRequestListener() {
                                                           @Override
                                                           public void onRequestSuccess(Object result) {
                                                               loadData(true);
                                                           }

                                                           @Override
                                                           public void onRequestFailed(final String error) {
                                                               Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                                                           }
                                                       }, quote.realmGet$id_invoice(),
                                idSchedule, date, amount);
                    }
                }
            } catch (NumberFormatException e) {
                Timber.e(e, "something went wrong");
                Toast.makeText(getApplicationContext(), "Le montant saisi est incorrect", Toast.LENGTH_SHORT).show();
            }
        });

        // The delete button is offered only when the dialog was opened with the update title.
        if (R.string.title_update_schedule == title)
            builder.setNeutralButton("Supprimer", (dialog, which) -> {
                // The server deletion comes first. Only on success is the local row removed in a
                // transaction, and then the quote reloads.
                Accounting.deleteQuoteDueDate(new InterfaceHolder.OnRequestListener() {
                                                   @Override
                                                   public void onRequestSuccess(Object result) {
                                                       Realm.getDefaultInstance().beginTransaction();
                                                       Realm.getDefaultInstance().where(DueDate.class)
                                                               .equalTo("id_invoice_due_date", idSchedule)
                                                               .findFirst().deleteFromRealm();
                                                       Realm.getDefaultInstance().commitTransaction();
                                                       loadData(true);
                                                   }

                                                   @Override
                                                   public void onRequestFailed(final String error) {
                                                       Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                                                   }
                                               }, quote.realmGet$id_invoice(),
                        idSchedule);
            });

        // In edit mode the fields are filled from the local Realm row. If that row is not found,
        // the dialog opens empty. Setting the amount fires the amount watcher, which updates the
        // remaining text.
        if (idSchedule != -1) {
            DueDate dueDate = Realm.getDefaultInstance().where(DueDate.class)
                    .equalTo("id_invoice_due_date", idSchedule)
                    .findFirst();

            if (dueDate == null)
                return builder.create();
            dateView.setText(Tools.getFormattedDate(dueDate.realmGet$date(), "dd MMMM yyyy"));
            amountView.setText(String.valueOf(dueDate.realmGet$amount()));
        }

        return builder.create();
    }

    /**
     * If an invoice is already linked to the quote, the user is asked first; otherwise the
     * transform runs directly.
     */
    private void transformIntoInvoiceOrAsk() {
        if (quote.realmGet$_invoice() != null)
            confirmRecreateInvoice().show();
        else
            transformIntoInvoice();
    }

    private void transformIntoInvoice() {
        // On success the new invoice's detail screen opens on top of this one, which stays open.
        Accounting.transform(new InterfaceHolder.OnRequestListener<Invoice>() {
            @Override
            public void onRequestSuccess(Invoice invoice) {
                Intent intent = InvoiceDetailActivity.prepare(QuoteDetailActivity.this, invoice.realmGet$id_invoice());
                QuoteDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onRequestFailed(final String error) {
                Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, quote.realmGet$id_invoice());
    }

    private AlertDialog confirmRecreateInvoice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);

        builder.setMessage(R.string.confirm_transform);
        builder.setTitle(R.string.transform);
        builder.setNegativeButton("Annuler", null);
        // "Valider" runs the transform again even though an invoice already exists.
        builder.setPositiveButton("Valider", (dialog, which) -> transformIntoInvoice());

        // A builder holds a single negative button, so this call replaces the "Annuler" button set
        // above, and the dialog offers "Aller à la facture" instead.
        builder.setNegativeButton("Aller à la facture", (dialog, which) -> {
            Intent intent = InvoicesActivity.prepare(this);
            // Opens the invoice list with the linked invoice's id passed as an extra.
            intent.putExtra("id_invoice", quote.realmGet$_invoice().realmGet$id_invoice());
            startActivity(intent);
        });

        return builder.create();
    }
}
