/*
 * Shows the organisation settings screen from its XML resource and hides the informations entry
 * from users without read rights on the parameters universe.
 */
package fr.brivotra.gestion.Activities.Preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

public class OrganisationActivity extends AppActivity {

    public static class MyPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.preferences_organisation);

            // Checked only once, when the preferences are created, so a later change in rights
            // shows up only when the screen is built again.
            if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ))
                getPreferenceScreen().removePreference(findPreference("informations"));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        loadContent(-1);
        refreshTitle(getString(R.string.parameter_organisation));

        // Only on a fresh start, since after recreation the fragment manager restores the fragment
        // it already added.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.nested_scroll_view, new OrganisationActivity.MyPreferenceFragment()).commit();
    }

    @Override
    protected void loadContent(int delay) {
        super.loadContent(delay);

        loadParametersListView();
    }

}
