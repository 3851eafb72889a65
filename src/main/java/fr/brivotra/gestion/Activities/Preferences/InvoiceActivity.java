/*
 * Builds the invoice settings screen, with a link to the invoices settings and a switch for the
 * invoice universe. A user who isn't the administrator of the current organisation is sent
 * straight to InvoicesActivity and this activity is finished; otherwise the switch starts from the
 * stored organisation parameters. Toggling it updates the server, then the local Realm record,
 * reloads parameters and user restrictions, and re-checks whether the invoices link is allowed.
 * Progress and menu calls made from callbacks go through helpers that do nothing when the fragment
 * has no InvoiceActivity host.
 */
package fr.brivotra.gestion.Activities.Preferences;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.InvoicesActivity;
import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Parameter;
import fr.brivotra.gestion.Network.User;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import io.realm.Realm;

import java.util.Objects;

public class InvoiceActivity extends AppActivity {

    public static class MyPreferenceFragment extends PreferenceFragmentCompat {

        /**
         * Kept as a field so that disablePreferenceIfNeeded can add the same object back after
         * removing it.
         */
        Preference invoicesPref;
        SwitchPreference switchPreference;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.preference_invoice);
            invoicesPref = findPreference("invoices");
            switchPreference = (SwitchPreference) findPreference("switch_universe");

            Realm realm = Realm.getDefaultInstance();

            Organisation organisation = realm.where(Organisation.class).equalTo("id_organisation", ((ApiConnector.getInstance()).currentOrganisation)).findFirst();
            // Non-administrators go straight to the invoices settings
            if ((organisation != null) && (organisation.realmGet$administrator() != ((ApiConnector.getInstance()).userId))) {
                getPreferenceScreen().removePreference(switchPreference);
                // Execution carries on past this branch, so the Realm is still closed and
                // disablePreferenceIfNeeded still runs against the finishing activity.
                startActivity(new Intent(requireContext(), InvoicesActivity.class));
                getActivity().finish();
            } else {
                // Reads the first parameters record. The switch is checked only when its invoice
                // universe text equals "true", and keeps its inflated state when no record exists.
                OrganisationParameters parameters = realm.where(OrganisationParameters.class).findFirst();
                if (parameters != null)
                    switchPreference.setChecked((Objects.equals(parameters.realmGet$invoiceUniverse(), "true")));

                switchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        ((InvoiceActivity) getActivity()).showProgress();

                        // Sends "true" or "false", taken from newValue.toString(), under
                        // organisation.invoice_universe. On success the same text is written
                        // locally, so the setup check reads it back.
                        fr.brivotra.gestion.Network.Organisation.updateParameter(new InterfaceHolder.OnRequestListener() {
                            @Override
                            public void onRequestSuccess(Object object) {
                                // Opened and closed within this callback. The record changes only
                                // after the server has accepted the value, and only if one exists.
                                Realm writeRealm = Realm.getDefaultInstance();
                                OrganisationParameters current = writeRealm.where(OrganisationParameters.class).findFirst();
                                if (current != null) {
                                    writeRealm.beginTransaction();
                                    current.realmSet$invoiceUniverse(newValue.toString());
                                    writeRealm.commitTransaction();
                                }
                                writeRealm.close();

                                // Parameters and then restrictions reload in sequence before the
                                // invoices link is re-evaluated. A failure at either step only
                                // hides the progress, and the switch and stored value stay
                                // toggled.
                                Parameter.reload(new InterfaceHolder.OnRequestListener() {
                                    @Override
                                    public void onRequestSuccess(Object object) {
                                        User.getRestrictions(null, new InterfaceHolder.OnRequestListener() {
                                            @Override
                                            public void onRequestSuccess(Object object) {
                                                hideProgress();
                                                disablePreferenceIfNeeded();
                                            }

                                            @Override
                                            public void onRequestFailed(String error) {
                                                hideProgress();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onRequestFailed(String error) {
                                        hideProgress();
                                    }
                                });
                            }

                            @Override
                            public void onRequestFailed(String error) {
                                hideProgress();
                                // Only a failed server update reverts the switch:
                                // parseBoolean("true") gives true, so the switch is set back to
                                // false. setChecked doesn't call the change listener, so no new
                                // request starts.
                                switchPreference.setChecked(!Boolean.parseBoolean(newValue.toString()));
                                Toast.makeText(getActivity(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                            }
                        }, "organisation.invoice_universe", newValue.toString());

                        return true;
                    }
                });
            }

            realm.close();

            disablePreferenceIfNeeded();
        }

        /**
         * instanceof is false for a null activity, so answers that arrive after the fragment is
         * detached do nothing here.
         */
        final void hideProgress() {
            FragmentActivity activity = getActivity();
            if (activity instanceof InvoiceActivity)
                ((InvoiceActivity) activity).hideProgress();

        }

        /**
         * The two conditions are opposites, so exactly one branch runs. The invoices link needs
         * read rights on both the parameters universe and the accounting invoice universe. The
         * menu reload goes through the same instanceof guard.
         */
        final void disablePreferenceIfNeeded() {
            if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ) || !Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.READ))
                getPreferenceScreen().removePreference(invoicesPref);
            if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ) && Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.READ))
                getPreferenceScreen().addPreference(invoicesPref);

            FragmentActivity activity = getActivity();
            if (activity instanceof InvoiceActivity)
                ((InvoiceActivity) activity).reloadMenu();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        loadContent(-1);
        refreshTitle(getString(R.string.parameter_invoice));

        // Skipped on recreation, because the fragment manager restores the fragment it already
        // added.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.nested_scroll_view, new InvoiceActivity.MyPreferenceFragment()).commit();
    }

    /**
     * Base loading first with the given delay, then the parameters list.
     */
    @Override
    protected void loadContent(int delay) {
        super.loadContent(delay);

        loadParametersListView();
    }

}
