/*
 * Lists invoices fetched through Accounting.getInvoices, optionally narrowed by a filter chosen in
 * InvoiceFilterActivity or passed in the launching intent, and opens InvoiceDetailActivity for a
 * tapped row. refreshFilter turns the chosen filter into selectedStatus, the statuses loadData
 * keeps, and loadData then places drafts before all other invoices, each group newest first.
 * Creating an invoice is a round trip: the add button opens ThirdParties to pick a client, the
 * contact id returns through onActivityResult, and postInvoice creates the invoice and opens its
 * detail screen. Returning from a detail or credit-note screen reloads the list.
 */
package fr.brivotra.gestion.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.invoices.InvoiceDetailActivity;
import fr.brivotra.gestion.Activities.invoices.InvoiceFilterActivity;
import fr.brivotra.gestion.Adapters.InvoicesListAdapter;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class InvoicesActivity extends AppActivity implements View.OnClickListener {

    private static final int FILTER_RESULT = 0;
    /**
     * Extra key for the optional filter; prepareWithFilter sets it and onCreate reads it.
     */
    private static final String EXTRA_FILTER = "InvoicesActivity.EXTRA_FILTER";
    public static final int GET_CLIENT_FOR_INVOICE = 1;
    public static final int INVOICE_DETAIL_REQUEST_CODE = 473;
    public static final int CREATE_CREDIT_NOTE_REQUEST_CODE = 5435;

    private RecyclerView invoiceRecyclerView;
    private InvoicesListAdapter invoicesAdapter;
    private Invoice invoiceCopy = null;
    /**
     * Filter picked by the user; null means no filter, which hides filterView and leaves
     * selectedStatus empty.
     */
    private InvoiceFilterActivity.Status selectedFilter;
    /**
     * Statuses an invoice must have to be listed, rebuilt from selectedFilter by refreshFilter; an
     * empty list means every fetched invoice is shown.
     */
    private List<fr.brivotra.gestion.Models.status.Status> selectedStatus = new ArrayList<>();
    private View filterView;
    private TextView filterLabel;
    private TextView filterClearButton;
    /**
     * Id of an invoice to open after a successful load, taken from the "id_invoice" extra; -1
     * means none, and loadData resets it to -1 after the lookup so it opens at most once.
     */
    private int idInvoice;

    public static Intent prepare(Context context) {
        return new Intent(context, InvoicesActivity.class);
    }

    public static Intent prepareWithFilter(Context context, InvoiceFilterActivity.Status filter) {
        return prepare(context).putExtra(EXTRA_FILTER, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.activity_invoices, R.layout.header_invoices, false);
        // The filter is applied only after loadContent has found filterView and filterLabel, which
        // refreshFilter writes to; loadContent has already started one unfiltered load, and
        // applyFilter starts a second one with the filter.
        final InvoiceFilterActivity.Status filter = (InvoiceFilterActivity.Status) getIntent().getSerializableExtra(EXTRA_FILTER);
        if (filter != null) {
            applyFilter(filter);
        }
    }

    @Override
    protected void loadContent(int resourceId, int headerResourceId, boolean adaptToolBarVisibility) {
        super.loadContent(resourceId, headerResourceId, adaptToolBarVisibility);
        setSection(Section.INVOICES);
        refreshTitle(getString(R.string.title_invoices));

        invoicesAdapter = new InvoicesListAdapter(getApplicationContext(), this);
        invoiceRecyclerView = findViewById(R.id.invoices_recycler_view);
        invoiceRecyclerView.setAdapter(invoicesAdapter);
        invoiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setNoDataView(R.mipmap.documents, getString(R.string.no_invoice));

        filterView = findViewById(R.id.filterView);
        filterLabel = findViewById(R.id.filter_label);
        filterClearButton = findViewById(R.id.filter_clear);
        // Both the filter and the status list are reset, so the banner hides and loadData keeps
        // every invoice.
        filterClearButton.setOnClickListener((View v) -> {
            selectedFilter = null;
            selectedStatus = new ArrayList<>();
            refreshFilter();
            loadData();
        });
        final View filterButton = findViewById(R.id.filter_button);
        // The current filter is handed to the filter screen, and its choice returns under
        // FILTER_RESULT.
        filterButton.setOnClickListener((View v) -> startActivityForResult(InvoiceFilterActivity.prepare(this, selectedFilter, InvoiceFilterActivity.Source.INVOICE), FILTER_RESULT));

        idInvoice = getIntent().getIntExtra("id_invoice", -1);
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without write permission on invoices no menu is inflated, so the add button, and with it
        // invoice creation, is not offered.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.WRITE)) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_add_button, menu);
        // mutate gives this icon its own drawable state, so tinting it white leaves other users of
        // the same drawable untouched.
        menu.getItem(0).getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);
        return true;
    }

    /**
     * -1 means no client yet: the client picker opens and its result comes back here through
     * onActivityResult with a real id. Otherwise the contact is looked up locally through
     * realmInstance, and an id not found there ends the call without any message.
     */
    private void createNewInvoice(int idContact) {
        if (idContact == -1) {
            Intent intent = new Intent(getApplicationContext(), ThirdParties.class);
            intent.putExtra("clientsOnly", true);
            intent.putExtra("selectClient", true);
            startActivityForResult(intent, GET_CLIENT_FOR_INVOICE);
            return;
        } else {
            final Contact client = realmInstance.where(Contact.class).equalTo("id_contact", idContact).findFirst();
            if (client == null) {
                return;
            }
            // On failure postInvoice hides this progress; on success it opens the detail screen
            // instead.
            showProgress();
            postInvoice(client.realmGet$id_contact());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.plus_button) {
            createNewInvoice(-1);
        } else {
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail and credit-note screens trigger a reload whatever their result code, even without
        // data, so the list reflects changes made there.
        if (requestCode == CREATE_CREDIT_NOTE_REQUEST_CODE || requestCode == INVOICE_DETAIL_REQUEST_CODE) {
            loadData();
            return;
        }
        // The remaining request codes need RESULT_OK and a returned intent.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == FILTER_RESULT) {
            applyFilter((InvoiceFilterActivity.Status) data.getSerializableExtra("InvoiceFilterActivity.EXTRA_STATUS"));
        } else if (requestCode == GET_CLIENT_FOR_INVOICE) {
            int idContact = data.getIntExtra("client", -1);
            // A pick without a "client" extra ends the flow without creating an invoice.
            if (idContact == -1) {
                return;
            }
            createNewInvoice(idContact);
        }
    }

    private void applyFilter(InvoiceFilterActivity.Status newFilter) {
        this.selectedFilter = newFilter;
        refreshFilter();
        loadData();
    }

    /**
     * Maps the filter to the statuses loadData keeps. WAITING_PAYMENT and WAITING_REFUND share the
     * same four statuses; TO_RELAUNCH yields WAITING_PAYMENT and PARTIALLY_PAID, and loadData
     * further keeps only those past their due date. A filter value with no case leaves the list
     * empty, so loadData shows everything while the banner stays visible.
     */
    private void refreshFilter() {
        filterView.setVisibility(selectedFilter == null ? View.GONE : View.VISIBLE);
        // A fresh list each time, so statuses from an earlier filter never pile up.
        selectedStatus = new ArrayList<>();
        if (selectedFilter != null) {
            filterLabel.setText(selectedFilter.value);
            switch (selectedFilter) {
                case DRAFT:
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.DRAFT);
                    break;
                case WAITING_PAYMENT:
                case WAITING_REFUND:
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.VALIDATED);
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.SENT);
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.PARTIALLY_PAID);
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.WAITING_PAYMENT);
                    break;
                case SIGNED:
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.SIGNED);
                    break;
                case CANCELLED:
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.CANCELLED);
                    break;
                case TO_RELAUNCH:
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.WAITING_PAYMENT);
                    selectedStatus.add(fr.brivotra.gestion.Models.status.Status.PARTIALLY_PAID);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On success the new invoice's detail screen opens; returning from it reloads the list under
     * INVOICE_DETAIL_REQUEST_CODE.
     */
    private void postInvoice(int contactId) {
        Accounting.postInvoice(new InterfaceHolder.OnRequestListener<Invoice>() {
            @Override
            public void onRequestSuccess(final Invoice invoice) {
                loadInvoiceDetails(invoice);
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(InvoicesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                Timber.e("fail to create invoice %s", error);
            }
        }, contactId);
    }

    /**
     * Every call fetches the whole list and filters it here against selectedStatus and
     * selectedFilter; the progress shown first is hidden by reloadView or by the failure path.
     */
    private void loadData() {
        showProgress();
        Accounting.getInvoices(new InterfaceHolder.OnRequestListener<List<Invoice>>() {
            @Override
            public void onRequestSuccess(final List<Invoice> invoices) {
                final ArrayList<Invoice> invoicesDraft = new ArrayList<>();
                final ArrayList<Invoice> invoicesOther = new ArrayList<>();
                final List<Invoice> invoicesTmp = new ArrayList<>();
                final Date now = new Date();
                if (!selectedStatus.isEmpty()) {
                    for (Invoice invoice : invoices) {
                        if (selectedFilter == InvoiceFilterActivity.Status.TO_RELAUNCH) {
                            // For TO_RELAUNCH an invoice must match a status and its due date must
                            // already have passed at the time the response is handled.
                            if (selectedStatus.contains(invoice.getStatus()) && now.after(invoice.realmGet$due_date())) {
                                invoicesTmp.add(invoice);
                            }
                        } else if (selectedStatus.contains(invoice.getStatus())) {
                            invoicesTmp.add(invoice);
                        }
                    }
                } else {
                    invoicesTmp.addAll(invoices);
                }

                // Drafts and other invoices are split so drafts can head the list whatever their
                // dates.
                for (Invoice invoice : invoicesTmp) {
                    if (invoice.getStatus() == fr.brivotra.gestion.Models.status.Status.DRAFT) {
                        invoicesDraft.add(invoice);
                    } else {
                        invoicesOther.add(invoice);
                    }

                }

                // Sorts newest first: descending by date, with equal dates ordered by descending
                // create_time. Example: two invoices dated the same day, created at 10:00 and
                // 11:00, list the 11:00 one first.
                final Comparator<Invoice> comparator = (o1, o2) -> {
                    final int compareTo = o2.realmGet$date().compareTo(o1.realmGet$date());
                    return compareTo == 0 ? o2.realmGet$create_time().compareTo(o1.realmGet$create_time()) : compareTo;
                };
                Collections.sort(invoicesDraft, comparator);
                Collections.sort(invoicesOther, comparator);
                // Drafts come first, followed by all other invoices, each group keeping its own
                // sort.
                invoicesDraft.addAll(invoicesOther);

                reloadView(invoicesDraft);

                // The "create" extra opens the client picker after the first successful load;
                // removing it stops later reloads from opening it again.
                if (getIntent().hasExtra("create")) {
                    createNewInvoice(-1);
                    getIntent().removeExtra("create");
                }

                if (idInvoice != -1) {
                    // The invoice is read from the local store after the fetch, so an id present
                    // in the response can be found here.
                    final Invoice invoice = realmInstance.where(Invoice.class)
                            .equalTo("id_invoice", idInvoice)
                            .findFirst();
                    // The requested invoice is only opened once
                    idInvoice = -1;
                    if (invoice != null) {
                        loadInvoiceDetails(invoice);
                    }
                }

            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(InvoicesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                Timber.e("fail to retrieve invoices %s", error);
            }
        }, false, getIntent().hasExtra("expectedPayment"), true, null);
    }

    private void reloadView(List<Invoice> invoices) {
        // The no-data view appears only for an empty list with no status filter; an empty filtered
        // result shows an empty list, keeping the filter banner and its clear button reachable.
        if (invoices.isEmpty() && selectedStatus.isEmpty()) {
            setNoDataVisibility(true);
        } else {
            setNoDataVisibility(false);
        }
        // The adapter gets its own list, so later changes to the list passed in do not alter what
        // it shows.
        invoicesAdapter.setValues(new ArrayList<>(invoices));
        hideProgress();
    }

    private void loadInvoiceDetails(Invoice invoice) {
        startActivityForResult(InvoiceDetailActivity.prepare(this, invoice.realmGet$id_invoice()), INVOICE_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onClick(View view) {
        // The listener sits on a view inside the row, so its parent is the row and that row's
        // layout position indexes the adapter; entries that are not an Invoice are ignored.
        final int itemPosition = invoiceRecyclerView.getChildLayoutPosition((View) view.getParent());
        if (invoicesAdapter.getValue(itemPosition) instanceof Invoice) {
            loadInvoiceDetails((Invoice) invoicesAdapter.getValue(itemPosition));
        }
    }
}
