package fr.brivotra.gestion.Activities.quotes;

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
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.invoices.InvoiceFilterActivity;
import fr.brivotra.gestion.Adapters.InvoicesListAdapter;
import fr.brivotra.gestion.Models.Quote;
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

/**
 * Lists quotes, drafts first and newest first within each group, with an optional status filter.
 * Rows use the invoice list adapter and layout. The plus button picks a client, creates a draft
 * quote for it and opens the quote detail screen.
 */
public class QuotesActivity extends AppActivity implements View.OnClickListener {

    private static final int FILTER_RESULT = 0;
    private static final int GET_CLIENT_FOR_QUOTE_REQUEST_CODE = 3125;
    private static final int QUOTE_DETAIL_REQUEST_CODE = 474;

    private InvoicesListAdapter adapter;
    private RecyclerView recyclerView;
    private View filterView;
    private TextView filterLabel;
    private InvoiceFilterActivity.Status selectedFilter;
    private List<Status> selectedStatus = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.activity_invoices, R.layout.header_invoices, false);
    }

    @Override
    protected void loadContent(int resourceId, int headerResourceId, boolean adaptToolBarVisibility) {
        super.loadContent(resourceId, headerResourceId, adaptToolBarVisibility);
        setSection(Section.INVOICES);
        refreshTitle(getString(R.string.title_quotes));
        setNoDataView(R.mipmap.documents, getString(R.string.no_quote));

        adapter = new InvoicesListAdapter(this, this);
        recyclerView = findViewById(R.id.invoices_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        filterView = findViewById(R.id.filterView);
        filterLabel = findViewById(R.id.filter_label);
        // Clearing resets both the filter and its statuses, so loadData shows every quote again.
        findViewById(R.id.filter_clear).setOnClickListener(view -> {
            selectedFilter = null;
            refreshFilter();
            loadData();
        });
        findViewById(R.id.filter_button).setOnClickListener(view -> startActivityForResult(InvoiceFilterActivity.prepare(this, selectedFilter, InvoiceFilterActivity.Source.QUOTE), FILTER_RESULT));

        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without write permission on quotes there is no plus button.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_QUOTE, Permissions.PERMISSION.WRITE)) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_add_button, menu);
        // mutate() keeps the white tint on this icon only.
        menu.getItem(0).getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.plus_button) {
            startActivityForResult(ThirdParties.prepareSelection(this), GET_CLIENT_FOR_QUOTE_REQUEST_CODE);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen may have sent, deleted or transformed the quote, so the list is
        // reloaded whatever its result.
        if (requestCode == QUOTE_DETAIL_REQUEST_CODE) {
            loadData();
            return;
        }
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == FILTER_RESULT) {
            selectedFilter = (InvoiceFilterActivity.Status) data.getSerializableExtra(InvoiceFilterActivity.EXTRA_STATUS);
            refreshFilter();
            loadData();
        } else if (requestCode == GET_CLIENT_FOR_QUOTE_REQUEST_CODE) {
            // -1 means the picker returned without a client.
            int idContact = data.getIntExtra("client", -1);
            if (idContact != -1) {
                createQuote(idContact);
            }
        }
    }

    /**
     * The quote filter offers only DRAFT and SIGNED. Any other value leaves the status list
     * empty, which means no filtering.
     */
    private void refreshFilter() {
        filterView.setVisibility(selectedFilter == null ? View.GONE : View.VISIBLE);
        selectedStatus = new ArrayList<>();

        if (selectedFilter != null) {
            filterLabel.setText(selectedFilter.value);
            switch (selectedFilter) {
                case DRAFT:
                    selectedStatus.add(Status.DRAFT);
                    break;
                case SIGNED:
                    selectedStatus.add(Status.SIGNED);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates a draft quote dated today for the chosen client, then opens it.
     */
    private void createQuote(int idContact) {
        showProgress();
        Accounting.postQuote(new InterfaceHolder.OnRequestListener<Quote>() {
            @Override
            public void onRequestSuccess(Quote quote) {
                hideProgress();
                loadQuoteDetails(quote);
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Timber.e("fail to create quote %s", error);
                Toast.makeText(QuotesActivity.this, "Impossible de créer un devis, une erreur inconnue est survenue", Toast.LENGTH_SHORT).show();
            }
        }, idContact);
    }

    private void loadData() {
        showProgress();
        Accounting.getQuotes(new InterfaceHolder.OnRequestListener<List<Quote>>() {
            @Override
            public void onRequestSuccess(List<Quote> quotes) {
                ArrayList<Quote> drafts = new ArrayList<>();
                ArrayList<Quote> others = new ArrayList<>();

                for (Quote quote : quotes) {
                    // An empty status list means no filtering.
                    if (!selectedStatus.isEmpty() && !selectedStatus.contains(quote.getStatus())) {
                        continue;
                    }
                    if (quote.getStatus() == Status.DRAFT) {
                        drafts.add(quote);
                    } else {
                        others.add(quote);
                    }
                }

                // Newest date first, ties broken by newest create_time. Missing dates go last.
                final Comparator<Quote> comparator = (lhs, rhs) -> {
                    int compare = compareDesc(lhs.realmGet$date(), rhs.realmGet$date());
                    return compare == 0 ? compareDesc(lhs.realmGet$create_time(), rhs.realmGet$create_time()) : compare;
                };
                Collections.sort(drafts, comparator);
                Collections.sort(others, comparator);
                drafts.addAll(others);

                reloadView(drafts);
                hideProgress();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Timber.e("fail to retrieve quotes %s", error);
                Toast.makeText(QuotesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, true, null);
    }

    private static int compareDesc(Date lhs, Date rhs) {
        if (lhs == null || rhs == null) {
            return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
        }
        return rhs.compareTo(lhs);
    }

    private void reloadView(List<Quote> quotes) {
        // The empty-state view appears only when there is no quote at all. An empty filtered
        // result shows an empty list under the filter bar.
        setNoDataVisibility(quotes.isEmpty() && selectedStatus.isEmpty());
        adapter.setValues(new ArrayList<>(quotes));
    }

    private void loadQuoteDetails(Quote quote) {
        startActivityForResult(QuoteDetailActivity.prepare(this, quote.realmGet$id_invoice()), QUOTE_DETAIL_REQUEST_CODE);
    }

    @Override
    public void onClick(View view) {
        // The click comes from a view inside the row, so its parent gives the row position.
        int position = recyclerView.getChildLayoutPosition((View) view.getParent());
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object object = adapter.getValue(position);
        if (object instanceof Quote) {
            loadQuoteDetails((Quote) object);
        }
    }
}
