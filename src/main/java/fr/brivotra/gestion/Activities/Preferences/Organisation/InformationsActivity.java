package fr.brivotra.gestion.Activities.Preferences.Organisation;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Entry point of the current organisation's informations (drawer parameters, notifications list,
 * push notifications). It shows nothing itself: it reloads the organisation's parameters, opens
 * OrganisationParamsActivity in edit mode filled from them and from the Organisation stored in
 * Realm, and closes.
 */
public class InformationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int idOrganisation = ApiConnector.getInstance().currentOrganisation;
        fr.brivotra.gestion.Network.Organisation.getParameters(null, new InterfaceHolder.OnRequestListener<OrganisationParameters>() {
            @Override
            public void onRequestSuccess(OrganisationParameters parameters) {
                open(parameters);
            }

            @Override
            public void onRequestFailed(String message) {
                // Offline, the parameters stored at the last sync are shown.
                try (Realm realm = Realm.getDefaultInstance()) {
                    open(realm.where(OrganisationParameters.class).findFirst());
                }
            }
        }, idOrganisation, true, true);
    }

    private void open(OrganisationParameters parameters) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Organisation organisation = realm.where(Organisation.class).equalTo("id_organisation", ApiConnector.getInstance().currentOrganisation).findFirst();

            if (organisation == null) {
                Timber.e("current organisation %d not stored", ApiConnector.getInstance().currentOrganisation);
                Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            } else {
                // Dates are stored in the formats prepare expects ("yyyy-MM-dd" and "MM/dd"), the
                // tax parameters as their keys, and debit VAT as "true" / "false".
                String debitVat = parameters != null ? parameters.realmGet$vatMethodology() : null;

                startActivity(OrganisationParamsActivity.prepare(
                        this,
                        organisation.realmGet$id_organisation(),
                        organisation.realmGet$name(),
                        organisation.realmGet$legal_form(),
                        organisation.realmGet$activity_start(),
                        organisation.realmGet$accounting_closing(),
                        parameters != null ? parameters.realmGet$vat() : null,
                        debitVat != null ? Boolean.valueOf(debitVat) : null,
                        parameters != null ? parameters.realmGet$taxSystem() : null,
                        organisation.realmGet$identification_number(),
                        parameters != null ? parameters.realmGet$activityType() : null));
            }
        }

        finish();
    }
}
