package fr.brivotra.gestion.Activities.invoices.recurring;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductsActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.invoices.InvoiceDetailActivity;
import fr.brivotra.gestion.Activities.quotes.QuoteDetailActivity;
import fr.brivotra.gestion.Adapters.InvoiceCreditNoteAdapter;
import fr.brivotra.gestion.Adapters.InvoiceProductAdapter;
import fr.brivotra.gestion.Adapters.InvoiceScheduleAdapter;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.DueDate;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Shows a recurring invoice. Everything is reloaded and rebound in onResume, so returning from the
 * client picker, product picker or options screen shows fresh data.
 */
public class RecurringInvoiceDetailActivity extends AppCompatActivity {
    private static final String ID_R_INVOICE = "RecurringInvoiceDetailActivity.ID_R_INVOICE";

    /**
     * These request codes tell apart the results of the screens started below, so they must stay
     * distinct.
     */
    public static final int PRODUCT_PICKER_REQUEST_CODE = 43311;
    public static final int SELECT_NEW_CLIENT_REQUEST_CODE = 43234;
    public static final int MORE_OPTIONS_REQUEST_CODE = 3423;

    private Invoice invoiceCopy;

    private Realm bindRealm;

    private InvoiceProductAdapter productAdapter;
    private InvoiceScheduleAdapter scheduleAdapter;

    public static Intent prepare(Context context, int iRInvoiceId) {
        return new Intent(context, RecurringInvoiceDetailActivity.class)
                .putExtra(ID_R_INVOICE, iRInvoiceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recurring_invoice_detail_activity);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int idInvoice = getIntent().getIntExtra(ID_R_INVOICE, -1);
        // A changed line or a sent invoice changes the totals and the status: the invoice is
        // fetched again. A new client, or a periodicity with its start date, is saved, then shown.
        if (requestCode == PRODUCT_PICKER_REQUEST_CODE || requestCode == InvoiceDetailActivity.SEND_INVOICE_REQUEST_CODE) {
            Accounting.getInvoice(idInvoice, true, refresh);
        } else if (data != null && requestCode == SELECT_NEW_CLIENT_REQUEST_CODE && data.getIntExtra("client", -1) != -1) {
            Accounting.updateInvoice(refresh, idInvoice, data.getIntExtra("client", -1), null, null, null, null, null, -1, -1, null);
        } else if (resultCode == RESULT_OK && requestCode == MORE_OPTIONS_REQUEST_CODE) {
            Accounting.updateInvoice(refresh, idInvoice, -1, Tools.getFormattedDate(new Date(data.getLongExtra("date", 0)), "yyyy-MM-dd"),
                    null, null, null, null, data.getIntExtra("recurrency", -1),
                    Integer.valueOf(data.getStringExtra("recurrencyNumber")), null);
        }
    }

    /** Redraws the screen from the stored invoice, which the request has just updated. */
    private final InterfaceHolder.OnRequestListener<Invoice> refresh = new InterfaceHolder.OnRequestListener<Invoice>() {
        @Override
        public void onRequestSuccess(Invoice invoice) {
            bind();
        }

        @Override
        public void onRequestFailed(String error) {
            Toast.makeText(getApplicationContext(), R.string.error_update_invoice, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        bind();
    }

    @Override
    protected void onDestroy() {
        if (bindRealm != null) {
            bindRealm.close();
            bindRealm = null;
        }
        super.onDestroy();
    }

    private void bind() {
        // The same instance also serves the product, due date and credit note queries further
        // down.
        Realm realm = Realm.getDefaultInstance();
        if (bindRealm != null) {
            bindRealm.close();
        }
        bindRealm = realm;
        try {
            // A missing extra gives -1. Any exception while loading the copy shows a toast and
            // ends the screen, because all code below needs invoiceCopy.
            int rInvoiceId = getIntent().getIntExtra(ID_R_INVOICE, -1);
            invoiceCopy = realm.copyFromRealm(realm.where(Invoice.class).equalTo("id_invoice", rInvoiceId).findFirst());
        } catch (Exception e) {
            Timber.e(e, "fail to retrieve recurring invoice");
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        TextView refTV = findViewById(R.id.reference_textview);
        ImageView statusIV = findViewById(R.id.status_bubble_imageview);
        TextView statusTV = findViewById(R.id.status_textview);
        TextView contactNameTV = findViewById(R.id.client_textview);
        LinearLayout contactNameLL = findViewById(R.id.client_layout);
        TextView creationDateTV = findViewById(R.id.date_textview);
        TextView dueDateTV = findViewById(R.id.schedule_textview);
        TextView originTV = findViewById(R.id.originTv);
        TextView htTV = findViewById(R.id.ht_amount_textview);
        TextView ttcTV = findViewById(R.id.ttc_amount_textview);
        TextView productsLabelTV = findViewById(R.id.products_label);
        RecyclerView productsRV = findViewById(R.id.products_recycler_view);
        TextView schedulesLabelTV = findViewById(R.id.schedules_label);
        RecyclerView schedulesRV = findViewById(R.id.schedules_recycler_view);
        TextView creditNoteLabelTV = findViewById(R.id.credit_notes_label);
        RecyclerView creditNotesRV = findViewById(R.id.credit_notes_recycler_view);
        // The client can only be changed on a draft. Taps on other statuses are ignored.
        contactNameLL.setOnClickListener(view -> {
            if (invoiceCopy.getStatus() == Status.DRAFT) {
                startActivityForResult(ThirdParties.prepareSelection(this), SELECT_NEW_CLIENT_REQUEST_CODE);
            }
        });
        TextView addProductTV = findViewById(R.id.button_add_product);
        TextView submitTV = findViewById(R.id.submit_button);
        TextView optionsTV = findViewById(R.id.options_button);
        LinearLayout moreOptionsLL = findViewById(R.id.more_options_layout);

        TextView moreOptionsDeleteTV = moreOptionsLL.findViewById(R.id.more_options_text);
        if (!Objects.equals(invoiceCopy.getStatus(), Status.DRAFT)) {
            moreOptionsDeleteTV.setText("Voir les options");
        }

        // getStatusColor yields a colour resource, resolved here once to a colour int. That int is
        // shared by the status text and the bubble tint.
        final int statusColor = ContextCompat.getColor(getApplicationContext(), invoiceCopy.getStatusColor());
        refTV.setText(invoiceCopy.realmGet$reference());
        statusTV.setTextColor(statusColor);
        statusTV.setText(invoiceCopy.getStatusValue());
        statusIV.setBackgroundTintList(ColorStateList.valueOf(statusColor));
        statusIV.invalidate();
        if (invoiceCopy.realmGet$_contact() != null) {
            contactNameTV.setText(invoiceCopy.realmGet$_contact().realmGet$name());
        }

        // Only the part after the trimmed prefix is coloured, and this assumes the full text
        // begins with that prefix. For example, with a 9-character prefix and a 21-character text,
        // characters 9 to 20 turn blue.
        if (invoiceCopy.realmGet$_quote() != null) {
            String origin = getString(R.string.document_origin_trim);
            String head = getString(R.string.document_origin, invoiceCopy.realmGet$_quote().realmGet$reference());
            Spannable originSpannable = new SpannableString(head);
            final int start = origin.length();
            final int end = head.length();
            originSpannable.setSpan(
                    new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.blue_1, null)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            originTV.setText(originSpannable);
            originTV.setOnClickListener(view -> startActivity(QuoteDetailActivity.prepare(this, invoiceCopy.realmGet$_quote().realmGet$id_invoice())));
            originTV.setVisibility(View.VISIBLE);
        } else {
            originTV.setVisibility(View.GONE);
        }

        creationDateTV.setText(Tools.getFormattedDate(invoiceCopy.realmGet$date(), "dd MMMM yyyy"));
        dueDateTV.setText("Exigible le " + Tools.getFormattedDate(invoiceCopy.realmGet$due_date(), "dd MMMM yyyy"));
        htTV.setText(Tools.getFormattedBalance(getApplicationContext(), invoiceCopy.getHT(), "EUR", false) + " ht", TextView.BufferType.SPANNABLE);
        ttcTV.setText(Tools.getFormattedBalance(getApplicationContext(), invoiceCopy.getTTC(), "EUR", false) + " ttc", TextView.BufferType.SPANNABLE);
        // The menu is registered for the view and also opened on a plain tap, so it does not need
        // a long press.
        registerForContextMenu(optionsTV);

        optionsTV.setOnClickListener(view -> openContextMenu(optionsTV));

        moreOptionsLL.setOnClickListener(view -> {
            startActivityForResult(RecurringInvoiceOptionsActivity.prepare(this)
                    .putExtra("recurrency", invoiceCopy.realmGet$recurrence()).putExtra("recurrencyNumber", invoiceCopy.realmGet$recurrence_number())
                    .putExtra("date", invoiceCopy.realmGet$date().getTime()), MORE_OPTIONS_REQUEST_CODE);
            // The options screen slides up while this screen stays in place.
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        });

        submitTV.setOnClickListener(view -> InvoiceDetailActivity.submit(this, invoiceCopy));
        submitTV.setText(Objects.equals(invoiceCopy.getStatus(), Status.DRAFT) ? "Valider et envoyer" : "Relancer");

        // Cancelled and paid invoices cannot be submitted. The permission check at the end may
        // hide the button as well.
        submitTV.setVisibility(
                (
                        invoiceCopy.getStatus() == Status.CANCELLED
                                || invoiceCopy.getStatus() == Status.PAID
                ) ? View.GONE : View.VISIBLE
        );

        addProductTV.setVisibility(Objects.equals(invoiceCopy.getStatus(), Status.DRAFT) ? View.VISIBLE : View.GONE);
        addProductTV.setOnClickListener(view -> {
            Intent productPickerActivity = new Intent(getApplicationContext(), ProductsActivity.class);
            // The invoice id and an invoice flag go to the product picker. Its result comes back
            // under PRODUCT_PICKER_REQUEST_CODE.
            productPickerActivity.putExtra("idInvoice", invoiceCopy.realmGet$id_invoice());
            productPickerActivity.putExtra("invoice", true);
            startActivityForResult(productPickerActivity, PRODUCT_PICKER_REQUEST_CODE);
        });
        // The empty listener leaves product rows without any tap action.
        productAdapter = new InvoiceProductAdapter(getApplicationContext(), view -> {
        });
        productsRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        productsRV.setAdapter(productAdapter);
        List<Object> productList = new ArrayList<>();
        // Sorting by group_number keeps lines of the same group adjacent. The rows are copied into
        // a List<Object> for the adapter.
        for (InvoiceProduct invoiceProduct : realm.where(InvoiceProduct.class).equalTo("id_invoice", invoiceCopy.realmGet$id_invoice()).findAll().sort("group_number")) {
            productList.add(invoiceProduct);
        }
        productsLabelTV.setVisibility(productList.isEmpty() ? View.GONE : View.VISIBLE);
        productAdapter.setValues(productList);

        scheduleAdapter = new InvoiceScheduleAdapter(getApplicationContext(), view -> {
        });
        schedulesRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        schedulesRV.setAdapter(scheduleAdapter);
        List<DueDate> dueDateList = realm.where(DueDate.class).equalTo("id_invoice", invoiceCopy.realmGet$id_invoice()).findAll();
        schedulesLabelTV.setVisibility(dueDateList.isEmpty() ? View.GONE : View.VISIBLE);
        scheduleAdapter.setValues(dueDateList);

        // The CreditNote query below sets this label's visibility again, and that later value is
        // the one shown.
        creditNoteLabelTV.setVisibility(
                (invoiceCopy.realmGet$_credit_notes() == null || invoiceCopy.realmGet$_credit_notes().isEmpty())
                        ? View.GONE
                        : View.VISIBLE
        );
        InvoiceCreditNoteAdapter creditNoteAdapter = new InvoiceCreditNoteAdapter(getApplicationContext());
        creditNotesRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        creditNotesRV.setAdapter(creditNoteAdapter);
        List<CreditNote> creditNotes = realm.where(CreditNote.class).equalTo("id_invoice", invoiceCopy.realmGet$id_invoice()).findAll();
        creditNoteLabelTV.setVisibility(creditNotes.isEmpty() ? View.GONE : View.VISIBLE);
        creditNoteAdapter.setValues(creditNotes);

        // This runs last so that it overrides every visibility set above. Without write
        // permission, all editing and sending controls are hidden regardless of status.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.WRITE)) {
            moreOptionsLL.setVisibility(View.GONE);
            contactNameLL.setVisibility(View.GONE);
            submitTV.setVisibility(View.GONE);
            addProductTV.setVisibility(View.GONE);
        }
    }
}
