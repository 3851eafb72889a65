/*
 * Checks the treasury settings reached from the dashboard drawer's "Finance" entry: the e-mail
 * screen's summary switches and the alert screen's thresholds. Each test changes a switch or an
 * amount, then polls the server's stored parameters of organisation "1" until the saved value
 * appears, and finally checks that the screen shows it after reloading. Alert thresholds are kept
 * as JSON text, parsed again on each read so that repeated polls see new saves.
 */
package fr.brivotra.gestion.Activities;

import static fr.brivotra.gestion.Activities.BankConnectionsTest.tapPreference;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.brivotra.gestion.Activities.Preferences.Treasury.AlertsActivity;
import fr.brivotra.gestion.Activities.Preferences.Treasury.MailsActivity;
import fr.brivotra.gestion.Activities.Preferences.TreasuryActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The treasury settings (drawer parameters, "Finance"): the summary e-mails and the alert
 * thresholds, saved to the organisation's parameters and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasurySettingsTest extends AppTestCase {

    /**
     * Chains the drawer entry and the opening of TreasuryActivity so each test starts from the
     * same screen.
     */
    private static TreasuryActivity openTreasurySettings() {
        WelcomeActivity welcome = openDashboard();
        tapParameter(welcome, "Finance");
        return open(TreasuryActivity.class);
    }

    private static String parameter(String name) {
        // Reads one parameter as a string; a missing organisation entry or parameter makes it
        // throw, because the Gson lookups return null for absent keys.
        return server.data().getAsJsonObject("organisation_parameters").getAsJsonObject("1").get(name).getAsString();
    }

    /** An alert threshold as the organisation stores it: a JSON text {"activated", "value"}. */
    private static JsonObject threshold(String name) {
        // The name is appended to a fixed prefix, so "low_balance" reads
        // "parameters.finance.notification.low_balance"; the text is parsed on every call.
        return JsonParser.parseString(parameter("parameters.finance.notification." + name)).getAsJsonObject();
    }

    private static AlertsActivity openAlerts() {
        tapPreference(openTreasurySettings(), "Alertes");
        AlertsActivity thresholds = open(AlertsActivity.class);
        // The low-balance amount field stays empty until the thresholds are loaded, so waiting for
        // text there makes the switch states read afterwards meaningful.
        waitUntil(() -> !((FormTextField) thresholds.findViewById(R.id.low_balance_amount)).getText().isEmpty());
        return thresholds;
    }

    /** Types the amount in the field, then leaves it for the next one. */
    private static void typeAmount(AlertsActivity screen, int field, String amount, int next) {
        EditText edit = ((FormTextField) screen.findViewById(field)).getEditText();
        // Focus is put in the field before typing and then moved to the next one, because the save
        // is expected when the field loses focus, as the wait on the server value shows.
        edit.requestFocus();
        edit.setText(amount);
        ((FormTextField) screen.findViewById(next)).getEditText().requestFocus();
    }

    @Test
    public void theDailySummaryMailIsSwitchedOn() {
        tapPreference(openTreasurySettings(), "E-mails");
        MailsActivity mails = open(MailsActivity.class);
        Switch daily = mails.findViewById(R.id.daily_recall_switch);
        Switch weekly = mails.findViewById(R.id.weekly_recall_switch);
        View progress = mails.findViewById(R.id.progress_layout);
        // The progress layout hides once the parameters are loaded; at that point the weekly mail
        // starts on and the daily one off.
        waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        assertTrue(weekly.isChecked());
        assertFalse(daily.isChecked());

        daily.performClick();
        // Saved, then read back from the organisation's parameters.
        waitUntil(() -> "1".equals(parameter("parameters.finance.email.daily_summary")) && progress.getVisibility() != View.VISIBLE);
        // Turning the daily mail on leaves the weekly parameter at "1".
        assertEquals("1", parameter("parameters.finance.email.weekly_summary"));
        assertTrue(daily.isChecked());
    }

    @Test
    public void alertThresholdsAreSwitchedAndChanged() {
        AlertsActivity screen = openAlerts();
        assertTrue(((Switch) screen.findViewById(R.id.low_balance)).isChecked());
        assertEquals("1000", ((FormTextField) screen.findViewById(R.id.low_balance_amount)).getText());
        assertFalse(((Switch) screen.findViewById(R.id.high_credit)).isChecked());
        assertEquals("5000", ((FormTextField) screen.findViewById(R.id.high_credit_amount)).getText());

        screen.findViewById(R.id.high_credit).performClick();
        // Switching the threshold on saves "activated" true and keeps its stored value of 5000.
        waitUntil(() -> threshold("important_credit").get("activated").getAsBoolean());
        assertEquals(5000, threshold("important_credit").get("value").getAsDouble(), 0);

        // Leaving the low-balance field for the high-debit one triggers the save of 1500, which
        // also keeps that threshold activated.
        typeAmount(screen, R.id.low_balance_amount, "1500", R.id.high_debit_amount);
        waitUntil(() -> threshold("low_balance").get("value").getAsDouble() == 1500);
        assertTrue(threshold("low_balance").get("activated").getAsBoolean());
        // Read back once saved.
        waitUntil(() -> ((FormTextField) screen.findViewById(R.id.low_balance_amount)).getText().equals("1500"));
        // The high-credit switch is still on after the reload, so the earlier save stuck.
        assertTrue(((Switch) screen.findViewById(R.id.high_credit)).isChecked());
    }

    @Test
    public void aThresholdSwitchedOffKeepsItsValue() {
        AlertsActivity screen = openAlerts();
        screen.findViewById(R.id.low_balance).performClick();
        // Switching low balance off saves "activated" false but keeps the value at 1000, both on
        // the server and in the field.
        waitUntil(() -> !threshold("low_balance").get("activated").getAsBoolean());
        assertEquals(1000, threshold("low_balance").get("value").getAsDouble(), 0);
        assertEquals("1000", ((FormTextField) screen.findViewById(R.id.low_balance_amount)).getText());
    }
}
