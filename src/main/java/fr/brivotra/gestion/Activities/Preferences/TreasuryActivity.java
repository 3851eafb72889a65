/*
 * Shows the treasury settings screen under the finance title and removes the accounts and mail
 * entries for users without read rights on the parameters universe.
 */
package fr.brivotra.gestion.Activities.Preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

public class TreasuryActivity extends AppActivity {

    public static class MyPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.preferences_treasury);

            // Both entries depend on the same single right and are removed together. Unlike the
            // expense and invoice screens, nothing in this fragment adds them back later.
            if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ)) {
                getPreferenceScreen().removePreference(findPreference("accounts"));
                getPreferenceScreen().removePreference(findPreference("mail"));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        loadContent(-1);
        refreshTitle(getString(R.string.title_finance));

        // Only on a fresh start, since after recreation the fragment manager restores the fragment
        // it already added.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.nested_scroll_view, new TreasuryActivity.MyPreferenceFragment()).commit();
    }

    @Override
    protected void loadContent(int delay) {
        super.loadContent(delay);

        loadParametersListView();
    }

}
