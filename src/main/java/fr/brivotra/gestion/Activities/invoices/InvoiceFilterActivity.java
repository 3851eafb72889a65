/*
 * Shows a single-choice status filter for invoices, quotes or credit notes and returns the chosen
 * status. The caller passes the current Status and a Source through prepare; the Source decides
 * which statuses the list offers, and the current status starts checked. Tapping a row selects
 * that status, or clears the selection if it was already selected, and the whole list is redrawn
 * so at most one check mark shows. Any options menu item returns the selection, possibly null,
 * with RESULT_OK, while the navigation button calls onBackPressed, which sets no result here.
 */
package fr.brivotra.gestion.Activities.invoices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Activity de filtre de factures
 */
public class InvoiceFilterActivity extends AppCompatActivity {

    // ----------- EXTRAS ---------------------- //
    public static final String EXTRA_STATUS = "InvoiceFilterActivity.EXTRA_STATUS";
    /**
     * Both extras carry Serializable enum values; EXTRA_STATUS is also the key under which the
     * chosen status is returned.
     */
    public static final String EXTRA_SOURCE = "InvoiceFilterActivity.EXTRA_SOURCE";

    // ------------ VARIABLES ---------------------- //
    private Status selectedStatus;

    /**
     * Préparer l'interface
     */
    public static Intent prepare(Context context, Status status, Source source) {
        return new Intent(context, InvoiceFilterActivity.class)
                .putExtra(EXTRA_STATUS, status)
                .putExtra(EXTRA_SOURCE, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_filter_activity);

        //-------------- TOOLBAR ------------------ //

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setTitle("Filtres");

        //-------------- RECYCLERVIEW ------------- //
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));


        // Null when the caller passes no status, in which case no row starts checked.
        this.selectedStatus = (Status) getIntent().getSerializableExtra(EXTRA_STATUS);
        Source source = (Source) getIntent().getSerializableExtra(EXTRA_SOURCE);

        FilterAdapter adapter = new FilterAdapter();
        recyclerView.setAdapter(adapter);

        // The status array is assigned after setAdapter but still inside onCreate, before the
        // first layout pass, so no notify call is needed.
        switch (source) {
            case INVOICE:
                adapter.values = new Status[]{
                        Status.CANCELLED,
                        Status.DRAFT,
                        Status.WAITING_PAYMENT,
                        Status.TO_RELAUNCH
                };
                break;
            case QUOTE:
                adapter.values = new Status[]{
                        Status.DRAFT,
                        Status.SIGNED,
                };
                break;
            case CREDITNOTE:
                adapter.values = new Status[]{
                        Status.DRAFT,
                        Status.WAITING_REFUND
                };
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    /**
     * Every menu item, whatever its id, confirms the current selection; a cleared selection
     * returns a null extra.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = new Intent();
        intent.putExtra(EXTRA_STATUS, this.selectedStatus);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    /**
     * Activity base
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this screen goes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Sélectionner
     */
    private void select(Status status) {
        // Reference comparison is enough for enum constants. Example: with DRAFT selected, tapping
        // DRAFT sets null and tapping SIGNED sets SIGNED.
        if (selectedStatus == status) {
            selectedStatus = null;
        } else {
            selectedStatus = status;
        }
    }

    /**
     * Adapter du filtre
     */
    class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

        /**
         * Statuses offered for the current Source; row i shows values[i].
         */
        Status[] values = new Status[]{};

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(InvoiceFilterActivity.this).inflate(R.layout.filter_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int i) {
            holder.bind(values[i]);
        }

        @Override
        public int getItemCount() {
            return values.length;
        }

        class Holder extends RecyclerView.ViewHolder {

            ImageView checkImageView;
            TextView labelTextView;

            public Holder(View itemView) {
                super(itemView);
                checkImageView = itemView.findViewById(R.id.check);
                labelTextView = itemView.findViewById(R.id.label);

                itemView.setOnClickListener(view -> {
                    // Ignores clicks on a row that currently has no adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    select(values[getAdapterPosition()]);
                    // Redraws every row because the previously checked row, wherever it is, must
                    // lose its mark while this one gains it.
                    notifyDataSetChanged();
                });
            }


            public void bind(Status status) {
                this.labelTextView.setText(status.value);
                // The check shows only on the row equal to the activity's selection, so at most
                // one row is marked.
                this.checkImageView.setVisibility(InvoiceFilterActivity.this.selectedStatus == status ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Source du filtre (facture, devis, avoir)
     */
    public enum Source {
        INVOICE,
        QUOTE,
        CREDITNOTE
    }

    /**
     * Status (de facture, devis, avoir)
     */
    public enum Status {
        CANCELLED("Annulé"),
        DRAFT("Brouillon"),
        WAITING_PAYMENT("En attente d'encaissement"),
        WAITING_REFUND("En attente de remboursement"),
        SIGNED("Signé"),
        TO_RELAUNCH("À relancer");

        /**
         * Label shown in each filter row.
         */
        public final String value;

        Status(String value) {
            this.value = value;
        }
    }
}
