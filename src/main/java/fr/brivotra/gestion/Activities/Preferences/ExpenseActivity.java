/*
 * Builds the expense settings screen: a preference fragment placed in the activity's nested scroll
 * view shows links to the general, categories, projects and vehicles pages and a switch for the
 * expense universe. The switch is shown when the user is the administrator of the current
 * organisation, or when that organisation isn't stored locally, and starts from the stored
 * organisation parameters. Toggling it sends the new value to the server, writes it to the local
 * Realm record, reloads parameters and then user restrictions, and finally re-checks which links
 * the user's read rights allow.
 */
package fr.brivotra.gestion.Activities.Preferences;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import fr.brivotra.gestion.Activities.AppActivity;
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

public class ExpenseActivity extends AppActivity {

    public static class MyPreferenceFragment extends PreferenceFragmentCompat {

        /**
         * Kept as fields so that disablePreferenceIfNeeded can add back the same objects it
         * removed earlier.
         */
        Preference generalPref;
        Preference categoriesPref;
        Preference projectsPref;
        Preference vehiclesPref;
        SwitchPreference switchPreference;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.preference_expense);
            generalPref = findPreference("general");
            categoriesPref = findPreference("categories");
            projectsPref = findPreference("projects");
            vehiclesPref = findPreference("vehicles");
            switchPreference = (SwitchPreference) findPreference("switch_universe");

            // This instance only serves the setup below; the switch callbacks open their own to
            // store the new value locally.
            Realm realm = Realm.getDefaultInstance();

            // Looks up the organisation whose id equals the connector's current organisation. When
            // none is stored locally, organisation is null and the else branch runs, so the switch
            // stays visible.
            Organisation organisation = realm.where(Organisation.class).equalTo("id_organisation", ((ApiConnector.getInstance()).currentOrganisation)).findFirst();
            // Only the organisation administrator may toggle the universe
            if ((organisation != null) && (organisation.realmGet$administrator() != ((ApiConnector.getInstance()).userId)))
                getPreferenceScreen().removePreference(switchPreference);
            else {
                // Takes the first stored parameters record. The switch is checked only when its
                // expense universe text equals "true"; with no record, it keeps the state it was
                // inflated with.
                OrganisationParameters parameters = realm.where(OrganisationParameters.class).findFirst();
                if (parameters != null)
                    switchPreference.setChecked((Objects.equals(parameters.realmGet$expenseUniverse(), "true")));

                // newValue is the requested checked state, and newValue.toString() gives "true" or
                // "false", the same text the setup compares against. Turning the switch on sends
                // "true" under organisation.expense_universe, and that value later reads back as
                // checked.
                switchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        ((ExpenseActivity) getActivity()).showProgress();

                        fr.brivotra.gestion.Network.Organisation.updateParameter(new InterfaceHolder.OnRequestListener() {
                            @Override
                            public void onRequestSuccess(Object object) {
                                // try-with-resources closes this instance even if the write
                                // throws. The local record changes only after the server has
                                // accepted the value, and only if a parameters record exists.
                                try (Realm writeRealm = Realm.getDefaultInstance()) {
                                    OrganisationParameters storedParameters = writeRealm.where(OrganisationParameters.class).findFirst();
                                    if (storedParameters != null) {
                                        writeRealm.beginTransaction();
                                        storedParameters.realmSet$expenseUniverse(newValue.toString());
                                        writeRealm.commitTransaction();
                                    }
                                }

                                // Parameters and then user restrictions reload one after the
                                // other, so disablePreferenceIfNeeded sees rights that reflect the
                                // new setting. A failure at either step only hides the progress,
                                // and the switch and stored value stay toggled.
                                Parameter.reload(new InterfaceHolder.OnRequestListener() {
                                    @Override
                                    public void onRequestSuccess(Object object) {
                                        User.getRestrictions(null, new InterfaceHolder.OnRequestListener() {
                                            @Override
                                            public void onRequestSuccess(Object object) {
                                                // The answer may arrive after the fragment has left
                                                // its activity. getActivity then returns null, and
                                                // no UI is touched.
                                                if (getActivity() == null)
                                                    return;
                                                ((ExpenseActivity) getActivity()).hideProgress();
                                                disablePreferenceIfNeeded();
                                            }

                                            @Override
                                            public void onRequestFailed(String error) {
                                                if (getActivity() != null)
                                                    ((ExpenseActivity) getActivity()).hideProgress();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onRequestFailed(String error) {
                                        if (getActivity() != null)
                                            ((ExpenseActivity) getActivity()).hideProgress();
                                    }
                                });
                            }

                            @Override
                            public void onRequestFailed(String error) {
                                // Only a failed server update reverts the switch to the opposite
                                // of the requested state. setChecked doesn't call the change
                                // listener, so the revert starts no second request. It runs even
                                // when the fragment is detached.
                                switchPreference.setChecked(!((Boolean) newValue));
                                if (getActivity() == null)
                                    return;
                                ((ExpenseActivity) getActivity()).hideProgress();
                                Toast.makeText(getActivity(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                            }
                        }, "organisation.expense_universe", newValue.toString());

                        // Returning true keeps the toggled state at once, before the server
                        // answers. The failure callback of the update sets it back.
                        return true;
                    }
                });
            }

            realm.close();

            // Runs once at creation with the rights already loaded, and again at the end of each
            // successful toggle chain.
            disablePreferenceIfNeeded();
        }

        /**
         * The two conditions are exact opposites, so exactly one block runs. Without both read
         * rights (parameters and expense universe), the four links are removed; with both, they
         * are added back. Either way, the host activity then rebuilds its menu.
         */
        private void disablePreferenceIfNeeded() {
            if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ) || !Permissions.canDo(Permissions.RIGHT_UNIVERSE_EXPENSE, Permissions.PERMISSION.READ)) {
                getPreferenceScreen().removePreference(generalPref);
                getPreferenceScreen().removePreference(categoriesPref);
                getPreferenceScreen().removePreference(projectsPref);
                getPreferenceScreen().removePreference(vehiclesPref);
            }
            if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ) && Permissions.canDo(Permissions.RIGHT_UNIVERSE_EXPENSE, Permissions.PERMISSION.READ)) {
                getPreferenceScreen().addPreference(generalPref);
                getPreferenceScreen().addPreference(categoriesPref);
                getPreferenceScreen().addPreference(projectsPref);
                getPreferenceScreen().addPreference(vehiclesPref);
            }

            ((ExpenseActivity) getActivity()).reloadMenu();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        loadContent(-1);
        refreshTitle(getString(R.string.parameter_expense));

        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would show a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.nested_scroll_view, new ExpenseActivity.MyPreferenceFragment()).commit();
    }

    /**
     * The base loading runs first with the same delay, then loadParametersListView; onCreate calls
     * this with -1.
     */
    @Override
    protected void loadContent(int delay) {
        super.loadContent(delay);

        loadParametersListView();
    }

}
