/*
 * Lets the user search for a company by free text and pick a match, or skip the search with an
 * empty OrganisationFormData. Either choice opens OrganisationGeneralFormActivity under
 * REQUEST_CODE. When that form returns RESULT_OK, its organisation id is relayed as this
 * activity's result and the screen closes, so the id passes back through each screen to the first
 * caller. ResultAdapter holds the current matches and, when a row is tapped, calls the listener
 * set in onCreate with that row's data.
 */
package fr.brivotra.gestion.Activities.Preferences.Organisation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Network.BettrApp;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import java.util.LinkedList;
import java.util.List;

public class OrganisationSearchActivity extends AppCompatActivity {

    /**
     * This activity checks only the results of the activities it starts itself, so reusing 123 in
     * the form activity causes no clash.
     */
    private static final int REQUEST_CODE = 123;
    private static final String EXTRA_ORGANISATIONID = "OrganisationSearchActivity.EXTRA_ORGANISATIONID";

    private EditText etSearch;

    private RecyclerView rvResults;
    private Button btnSkip;

    private ResultAdapter resultAdapter;

    public static Intent prepare(Context context) {
        return new Intent(context, OrganisationSearchActivity.class);
    }

    /**
     * Returns -1 when the result intent has no id extra.
     */
    public static int extractOrganisationId(Intent data) {
        return data.getIntExtra(EXTRA_ORGANISATIONID, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organisation_search_activity);

        etSearch = findViewById(R.id.etSearch);
        rvResults = findViewById(R.id.rvResults);
        btnSkip = findViewById(R.id.btnSkip);

        resultAdapter = new ResultAdapter();
        // The tapped match's data, SIREN and address included, becomes the starting content of the
        // general form.
        resultAdapter.setOnSirenDataClickListener(data -> {
            startActivityForResult(OrganisationGeneralFormActivity.prepare(this, data), REQUEST_CODE);
        });

        rvResults.setLayoutManager(new LinearLayoutManager(this));
        rvResults.setAdapter(resultAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, sends a new search. A reply replaces
                // the whole list only while the field still holds the text it was sent for.
                final String query = s.toString();
                BettrApp.searchCompanyForFormData(query, new InterfaceHolder.OnRequestListener<List<OrganisationFormData>>() {
                    @Override
                    public void onRequestSuccess(List<OrganisationFormData> result) {
                        if (query.equals(etSearch.getText().toString())) {
                            // The adapter keeps the list it is given, not a copy.
                            resultAdapter.replaceAll(result);
                        }
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        // On failure the current list stays as it is and only a toast is shown.
                        Toast.makeText(OrganisationSearchActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        btnSkip.setOnClickListener(view -> {
            startActivityForResult(OrganisationGeneralFormActivity.prepare(this, new OrganisationFormData()), REQUEST_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome, such as the user backing out of the form, keeps this screen open with
        // its results.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.putExtra(EXTRA_ORGANISATIONID, OrganisationGeneralFormActivity.extractOrganisationId(data));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Receives the OrganisationFormData of the row that was tapped.
     */
    public interface OnSirenDataClickListener {
        void onSirenDataClicked(OrganisationFormData data);
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {

        /**
         * Starts empty, so no rows show until the first successful search reply.
         */
        private List<OrganisationFormData> values = new LinkedList<>();
        private OnSirenDataClickListener onClickListener;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.organisation_search_item, parent, false);
            view.setBackgroundColor(ContextCompat.getColor(OrganisationSearchActivity.this,
                    R.color.white_1));

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(values.get(position));
        }

        @Override
        public int getItemCount() {
            return values.size();
        }

        public void clear() {
            values = new LinkedList<>();
            notifyDataSetChanged();
        }

        /**
         * Redraws every row, because the new list may differ in length and order.
         */
        public void replaceAll(List<OrganisationFormData> values) {
            this.values = values;
            notifyDataSetChanged();
        }

        private void setOnSirenDataClickListener(OnSirenDataClickListener listener) {
            this.onClickListener = listener;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvName;
            private TextView tvAddress;
            private TextView tvSiret;
            private TextView tvSiren;

            public ViewHolder(View itemView) {
                super(itemView);

                tvName = itemView.findViewById(R.id.tvName);
                tvAddress = itemView.findViewById(R.id.tvAddress);
                tvSiret = itemView.findViewById(R.id.tvSiret);
                tvSiren = itemView.findViewById(R.id.tvSiren);
            }

            /**
             * Each optional line is shown only when its value is non-null and non-empty, and
             * hidden otherwise. The else branches keep a recycled row from showing the previous
             * company's text.
             */
            protected void bind(OrganisationFormData data) {
                tvName.setText(data.getName());

                if (data.getSiren() != null && !data.getSiren().isEmpty()) {
                    tvSiren.setVisibility(View.VISIBLE);
                    tvSiren.setText(getString(R.string.organisation_search_item_siren, data.getSiren()));
                } else {
                    tvSiren.setVisibility(View.GONE);
                }

                if (data.getSiret() != null && !data.getSiret().isEmpty()) {
                    tvSiret.setVisibility(View.VISIBLE);
                    tvSiret.setText(getString(R.string.organisation_search_item_siret, data.getSiret()));
                } else {
                    tvSiret.setVisibility(View.GONE);
                }

                // The address lines are joined as shown: address A, post code P and city C give
                // "A\nP C", and a city alone gives "C". If all three are empty, the whole line is
                // hidden.
                String address = "";
                if (data.getAddress() != null && !data.getAddress().isEmpty()) {
                    address += data.getAddress() + "\n";
                }

                if (data.getPostCode() != null && !data.getPostCode().isEmpty()) {
                    address += data.getPostCode() + " ";
                }

                if (data.getCity() != null && !data.getCity().isEmpty()) {
                    address += data.getCity();
                }

                if (!address.isEmpty()) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(address);
                } else {
                    tvAddress.setVisibility(View.GONE);
                }

                // The listener is set again on every bind, so a tap always reports the data
                // currently in this row. Taps do nothing until a listener has been set.
                itemView.setOnClickListener(v -> {
                    if (onClickListener != null) {
                        onClickListener.onSirenDataClicked(data);
                    }
                });
            }

        }

    }

}
