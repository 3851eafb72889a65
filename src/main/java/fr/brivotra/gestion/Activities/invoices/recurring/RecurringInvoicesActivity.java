/*
 * Rows come from Accounting.getInvoices and go into RecurringInvoicesListAdapter. The base
 * AppActivity supplies the layout, progress and empty-list views used here. Adding runs in a set
 * order: onOptionsItemSelected starts the client chooser, onActivityResult reads the contact id
 * from its result, and createRecurringInvoice posts the draft.
 */
package fr.brivotra.gestion.Activities.invoices.recurring;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import java.util.List;

/**
 * Lists recurring invoices. Tapping a row opens its detail screen. The plus button first asks for
 * a client, then creates a draft invoice for it and opens its detail screen.
 */
public class RecurringInvoicesActivity extends AppActivity {
    private RecyclerView invoiceRecyclerView;

    private RecurringInvoicesListAdapter invoicesAdapter;

    /**
     * Request code for the client chooser, matched in onActivityResult.
     */
    public static final int SELECT_CLIENT_REQUEST_CODE = 4322;


    public static Intent prepare(Context context) {
        return new Intent(context, RecurringInvoicesActivity.class);
    }

    /**
     * init takes the saved state before loadContent builds the screen and starts the first load.
     */
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.recurring_invoices_activity,
                R.layout.recurring_invoices_header, true);
    }

    protected void loadContent(int resourceID, int header, boolean hasSearchBar) {
        // The base class must inflate the layout first, since the lookups below need its views;
        // the adapter is attached before loadData so the reply always finds it.
        super.loadContent(resourceID, header, hasSearchBar);
        setSection(AppActivity.Section.INVOICES);

        // Title
        refreshTitle(getString(R.string.recurring_invoices_title));

        // Adapter
        invoicesAdapter = new RecurringInvoicesListAdapter(getApplicationContext());

        // RecyclerView
        invoiceRecyclerView = (RecyclerView) findViewById(R.id.invoices_recycler_view);
        invoiceRecyclerView.setAdapter(invoicesAdapter);
        invoiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Opens the detail screen on the tapped invoice's id.
        invoicesAdapter.setOnInvoiceClickListener(o -> {
            Intent intent = RecurringInvoiceDetailActivity.prepare(RecurringInvoicesActivity.this, o.realmGet$id_invoice());
            startActivity(intent);
        });

        // NoData
        setNoDataView(R.mipmap.documents, getString(R.string.no_invoice));

        // Loading
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without write rights no menu is shown, so the add flow cannot start.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.WRITE))
            return false;
        getMenuInflater().inflate(R.menu.menu_add_button, menu);
        // mutate gives this icon its own drawable state, so the white tint does not spread to
        // other users of the same drawable.
        menu.getItem(0).getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.plus_button) {
            startActivityForResult(ThirdParties.prepareSelection(this), SELECT_CLIENT_REQUEST_CODE);
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed choice with a data intent and a client extra goes on; the default -1
        // marks a missing id. The early returns skip the super call below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_CLIENT_REQUEST_CODE:
                    if (data == null) {
                        return;
                    }
                    int id_contact = data.getIntExtra("client", -1);
                    if (id_contact == -1) {
                        return;
                    }
                    createRecurringInvoice(id_contact);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadData() {
        showProgress();
        // Success hands the list to the adapter and shows the empty view when it has no rows;
        // failure only hides the progress and shows a generic error.
        Accounting.getInvoices(new InterfaceHolder.OnRequestListener<List<Invoice>>() {
            @Override
            public void onRequestSuccess(List<Invoice> values) {
                invoicesAdapter.setValues(values);
                setNoDataVisibility(values.isEmpty());
                hideProgress();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(RecurringInvoicesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, false, false, true, null);
    }

    private void createRecurringInvoice(int idContact) {
        showProgress();
        // The draft is created for the chosen client, as the invoices list does, then the detail
        // screen opens on the new invoice's id.
        Accounting.postInvoice(new InterfaceHolder.OnRequestListener<Invoice>() {
            @Override
            public void onRequestSuccess(Invoice invoice) {
                // Progress is hidden before leaving, on success as on failure.
                hideProgress();
                startActivity(RecurringInvoiceDetailActivity.prepare(RecurringInvoicesActivity.this, invoice.realmGet$id_invoice()));
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(RecurringInvoicesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, idContact);
    }
}
