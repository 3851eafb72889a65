/*
 * Lists credit notes fetched through Accounting, optionally narrowed to a group of statuses chosen
 * in InvoiceFilterActivity, with drafts first and each group ordered newest first. The filter
 * choice is turned into a status list by refreshFilter, and loadData uses that list when each
 * response arrives. New credit notes start from a client picker, are created for that client with
 * the current date, and then open in the detail screen. Returning from the detail or update
 * screens reloads the list.
 */
package fr.brivotra.gestion.Activities.creditnotes;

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

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Activities.CreateCreditNotesActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.invoices.InvoiceFilterActivity;
import fr.brivotra.gestion.Adapters.InvoicesListAdapter;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.FormTextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CreditNotesActivity extends AppActivity implements View.OnClickListener {

    /**
     * Results under this code and the update code below both trigger loadData, whatever the result
     * code.
     */
    public static final int CREDIT_NOTE_DETAIL_REQUEST_CODE = 112;
    public static final int UPDATE_CREDIT_NOTE_REQUEST_CODE = 31234;
    /**
     * Request code for the filter screen. Its result is read only when RESULT_OK.
     */
    private static final int FILTER_RESULT = 0;
    private static final int ADD_PRODUCT_REQUEST_CODE = 4324;
    private static final int UPDATE_PRODUCT_REQUEST_CODE = 4325;
    private static final int SEND_CREDIT_NOTE_REQUEST_CODE = 4456;
    private static final int GET_CLIENT_FOR_CREDIT_REQUEST_CODE = 3124;
    private static final int CHANGE_CLIENT_FOR_CREDIT_REQUEST_CODE = 3214;

    private InvoicesListAdapter adapter;
    private RecyclerView recyclerView;
    private View filterView;
    private TextView filterLabel, filterClearButton;
    /**
     * null means no filter. refreshFilter derives selectedStatus from it, and an empty
     * selectedStatus means loadData keeps every credit note.
     */
    private InvoiceFilterActivity.Status selectedFilter;
    private List<Status> selectedStatus = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // init runs first. loadContent then builds the views and starts the first load.
        init(savedInstanceState);
        loadContent(R.layout.activity_invoices, R.layout.header_invoices, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CREDIT_NOTE_DETAIL_REQUEST_CODE || requestCode == UPDATE_CREDIT_NOTE_REQUEST_CODE) {
            loadData();
        } else if (requestCode == FILTER_RESULT && resultCode == RESULT_OK) {
            selectedFilter = (InvoiceFilterActivity.Status) data.getSerializableExtra("InvoiceFilterActivity.EXTRA_STATUS");
            refreshFilter();
            loadData();
        } else if (requestCode == GET_CLIENT_FOR_CREDIT_REQUEST_CODE) {
            // Returning from the client picker without data, or without a "client" id (the -1
            // default), leaves the list untouched.
            if (data == null) {
                return;
            }
            int id = data.getIntExtra("client", -1);
            if (id == -1) {
                return;
            }

            // On success the new credit note opens in the detail screen. Its return under
            // CREDIT_NOTE_DETAIL_REQUEST_CODE then reloads the list.
            Accounting.createCreditNote(new InterfaceHolder.OnRequestListener<CreditNote>() {
                @Override
                public void onRequestSuccess(CreditNote result) {

                    loadCreditNoteDetails(result);

                }

                @Override
                public void onRequestFailed(String errorMsg) {
                    Toast.makeText(CreditNotesActivity.this, "Impossible de créer un avoir, une erreur inconnue est survenue", Toast.LENGTH_SHORT).show();
                }
            }, id, new Date());
        }
    }

    private void refreshFilter() {

        // The filter bar shows only while a filter is chosen. The status list is rebuilt from
        // scratch on each call.
        filterView.setVisibility(selectedFilter == null ? View.GONE : View.VISIBLE);
        selectedStatus = new ArrayList<>();

        if (selectedFilter != null) {

            filterLabel.setText(selectedFilter.value);
            // WAITING_REFUND falls through to WAITING_PAYMENT, so both select the same four
            // statuses. TO_RELAUNCH takes only the two of them still awaiting money. Any filter
            // value not listed leaves selectedStatus empty, so loadData then shows everything.
            switch (selectedFilter) {
                case DRAFT:
                    selectedStatus.add(Status.DRAFT);
                    break;
                case WAITING_REFUND:
                case WAITING_PAYMENT:
                    selectedStatus.add(Status.VALIDATED);
                    selectedStatus.add(Status.SENT);
                    selectedStatus.add(Status.PARTIALLY_PAID);
                    selectedStatus.add(Status.WAITING_PAYMENT);
                    break;
                case TO_RELAUNCH:
                    selectedStatus.add(Status.WAITING_PAYMENT);
                    selectedStatus.add(Status.PARTIALLY_PAID);
                    break;
                case SIGNED:
                    selectedStatus.add(Status.SIGNED);
                    break;
                case CANCELLED:
                    selectedStatus.add(Status.CANCELLED);
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_button, menu);

        // mutate gives this menu icon its own drawable state, so the white tint does not spread to
        // other users of the same drawable.
        menu.getItem(0).getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        // The plus button starts creation through the client picker, the same path as the "create"
        // extra.
        if (id == R.id.plus_button) {

            createNewCreditNotes();
            return true;
        }

        return false;
    }

    @Override
    protected void loadContent(int contentId, int headerId, boolean noScroll) {
        super.loadContent(contentId, headerId, noScroll);


        setSection(Section.INVOICES);

        // Placeholder shown by reloadView when there is nothing to list.
        setNoDataView(R.mipmap.documents, getString(R.string.no_credit));

        refreshTitle(getString(R.string.title_credit_notes));

        adapter = new InvoicesListAdapter(this, this);

        recyclerView = findViewById(R.id.invoices_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        filterView = findViewById(R.id.filterView);
        filterLabel = findViewById(R.id.filter_label);
        filterClearButton = findViewById(R.id.filter_clear);
        // Clearing resets both the filter and its status list before refreshing the bar and
        // reloading.
        filterClearButton.setOnClickListener(view -> {
            selectedFilter = null;
            selectedStatus = new ArrayList<>();
            refreshFilter();
            loadData();
        });
        // Opens the filter screen on the current choice with the credit-note source. The answer
        // comes back in onActivityResult under FILTER_RESULT.
        findViewById(R.id.filter_button).setOnClickListener(view -> startActivityForResult(InvoiceFilterActivity.prepare(this, selectedFilter, InvoiceFilterActivity.Source.CREDITNOTE), FILTER_RESULT));


        loadData();

        // The "create" extra opens the client picker on arrival. Removing the extra keeps it from
        // being acted on again.
        if (getIntent().hasExtra("create")) {
            createNewCreditNotes();
            getIntent().removeExtra("create");
        }

    }

    private void reloadView(List<CreditNote> creditNotes) {

        // The placeholder appears only when the list is empty and no filter is active. An empty
        // filtered result shows an empty list instead.
        setNoDataVisibility(creditNotes.isEmpty() && selectedStatus.isEmpty());


        adapter.setValues(new ArrayList<>(creditNotes));
    }

    private void loadData() {

        // The progress indicator shown here is hidden in both callbacks below.
        showProgress();

        Accounting.getCreditNotes(new InterfaceHolder.OnRequestListener<List<CreditNote>>() {
            @Override
            public void onRequestSuccess(List<CreditNote> data) {

                ArrayList<CreditNote> draft = new ArrayList<>();
                ArrayList<CreditNote> nodraft = new ArrayList<>();
                List<CreditNote> filteredData = new ArrayList<>();

                // Keeps only credit notes whose status is in selectedStatus. With no filter the
                // whole response is kept.
                if (!selectedStatus.isEmpty()) {

                    for (CreditNote creditNote : data) {
                        if (selectedStatus.contains(creditNote.getStatus()))
                            filteredData.add(creditNote);
                    }
                } else {
                    filteredData.addAll(data);
                }

                for (CreditNote cn : filteredData) {
                    if (cn.getStatus() == Status.DRAFT) {
                        draft.add(cn);
                    } else {
                        nodraft.add(cn);
                    }
                }
                // Each comparator compares rhs with lhs, giving newest first. Drafts from January
                // and March become March then January, and all non-drafts follow after the last
                // draft.
                Collections.sort(draft, (lhs, rhs) -> rhs.realmGet$create_time().compareTo(lhs.realmGet$create_time()));
                Collections.sort(nodraft, (lhs, rhs) -> rhs.realmGet$create_time().compareTo(lhs.realmGet$create_time()));

                draft.addAll(nodraft);

                reloadView(draft);

                // If the "create" extra is still present when data arrives, the invoice picker for
                // a new credit note is offered.
                if (getIntent().hasExtra("create")) {
                    createCreditNote();
                }

                hideProgress();
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                Toast.makeText(CreditNotesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();

                hideProgress();
            }
        }, true, null);
    }

    @Override
    public void onClick(View v) {

        // The clicked view's parent is taken as the row, and its layout position indexes the
        // adapter's values. Entries that are not credit notes are ignored.
        int position = recyclerView.getChildLayoutPosition((View) v.getParent());
        Object object = adapter.getValue(position);

        if (object instanceof CreditNote) {
            loadCreditNoteDetails((CreditNote) object);
        }
    }

    private void createCreditNote() {

        // Reads locally stored invoices with validated status as the choices for a new credit
        // note.
        final List<Invoice> invoices = realmInstance.where(Invoice.class)
                .equalTo("status", Status.VALIDATED.getKey())
                .findAll();

        // Names are added in the same order as invoices, so the picked index i selects the
        // matching invoice.
        List<String> stringList = new ArrayList<>(invoices.size());

        for (Invoice invoice : invoices) {

            stringList.add(invoice.realmGet$reference());
        }

        Tools.pickerDialog(this, "Sélectionner une facture", (FormTextField) null, stringList, (dialogInterface, i) -> {
            showProgress();
            // Fetches the chosen invoice before opening the creation screen with its id. The
            // progress indicator is hidden on both outcomes, and a failure also shows a message.
            Accounting.getInvoice(invoices.get(i).realmGet$id_invoice(), false, new InterfaceHolder.OnRequestListener() {

                @Override
                public void onRequestSuccess(Object data) {

                    Intent intent = new Intent(getApplicationContext(), CreateCreditNotesActivity.class);
                    intent.putExtra("invoiceId", invoices.get(i).realmGet$id_invoice());
                    startActivity(intent);


                    hideProgress();
                }

                @Override
                public void onRequestFailed(String errorMsg) {
                    hideProgress();
                    Toast.makeText(CreditNotesActivity.this, "Impossible de récupérer les informations liées à cette facture", Toast.LENGTH_SHORT).show();
                }
            });
        }).show();
    }


    private void loadCreditNoteDetails(CreditNote creditNote) {

        // Uses the detail request code so that returning from the detail screen reloads the list.
        startActivityForResult(CreditNotesDetailActivity.prepare(this, creditNote.realmGet$id_credit_note()), CREDIT_NOTE_DETAIL_REQUEST_CODE);
    }

    private void createNewCreditNotes() {

        // Opens the third-party list restricted to clients in selection mode. The chosen id comes
        // back under GET_CLIENT_FOR_CREDIT_REQUEST_CODE.
        Intent intent = new Intent(getApplicationContext(), ThirdParties.class);
        intent.putExtra("clientsOnly", true);
        intent.putExtra("selectClient", true);

        startActivityForResult(intent, GET_CLIENT_FOR_CREDIT_REQUEST_CODE);
    }
}
