/*
 * Drives the app under Robolectric from the splash screen to the dashboard, then through the
 * drawer's organisation list, the company search, the two creation forms and the settings form.
 * After each step it checks what the screens show and what the fake server's JSON data holds.
 * startDashboard seeds the preferences and a session and runs the splash; showDashboard builds the
 * dashboard the app started. Every later screen is built from the intent that waitForStart
 * returns. The searchIntent field carries the company search's starting intent from
 * openCompanySearch to the end of the creation test, where results are handed back screen by
 * screen. Reads wait on the main looper first (idle, idleFor or waitUntil), because the checked
 * views are not filled at once.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Organisation.InformationsActivity;
import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationGeneralFormActivity;
import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationParamsActivity;
import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationSearchActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.Models.MenuItem;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.UserPreferences;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's organisations: switching to another one, adding one through the company search and
 * the forms, and editing the current one's settings. Each test starts at the splash screen of the
 * signed-in seeded user, as WelcomeActivityTest does.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganisationsTest extends AppTestCase {

    /**
     * The session is stored before the splash is built, so the splash finds a signed-in user.
     * Moving the main looper's clock on by 2000 ms lets the splash's timed and queued work run
     * before showDashboard looks for the started dashboard.
     */
    private static WelcomeActivity startDashboard() {
        // commit() writes synchronously, unlike apply(), so the tutorial flag is saved before the
        // splash reads preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_tutorial", false).commit();
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession(server.newSession());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return showDashboard();
    }

    /**
     * Opens the dashboard the app started, once (the end of its data fetch starts it), and waits
     * for its figures.
     */
    private static WelcomeActivity showDashboard() {
        // Robolectric only records a started activity and does not create it, so the dashboard is
        // built by hand from the recorded intent.
        Intent intent = waitForStart(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity does not consume the start, so any further pending start left
        // after idling fails here.
        assertNull("the dashboard started twice", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // The treasury amount stays empty until the dashboard's figures arrive. Waiting on it
        // keeps the tests' later checks on dashboard figures from racing the load.
        waitUntil(() -> text(welcome.findViewById(R.id.fragment_treasury), R.id.amount).length() > 0);
        return welcome;
    }

    /** The drawer header's organisation button shows the organisations list. */
    private static ListView openOrganisations(WelcomeActivity welcome) {
        // The button sits in the drawer header and works without the drawer being opened; the
        // visibility check below confirms the list appeared.
        welcome.findViewById(R.id.drawer_menu_header).findViewById(R.id.fab).performClick();
        ListView list = welcome.findViewById(R.id.drawer_list_view_organisations);
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    /**
     * Asks the adapter for a fresh row view with no recycled view, so rows can be read and clicked
     * without laying out the ListView.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row titled title, failing when there is none. */
    private static View row(ListView list, String title) {
        // Compares each row's title exactly and returns the first match, so the test fails loudly
        // instead of clicking a wrong row.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = row(list, i);
            if (title.equals(text(row, R.id.drawer_menu_row_title))) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Walks the fake server's organisations array and matches the name exactly; returns null when
     * none matches, which callers check with assertNotNull.
     */
    private static JsonObject organisationNamed(String name) {
        for (JsonElement e : server.data().getAsJsonArray("organisations")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject parametersOf(int idOrganisation) {
        // Parameters are kept per organisation under its id as a string key, so id 3 reads
        // organisation_parameters["3"].
        return server.data().getAsJsonObject("organisation_parameters").getAsJsonObject(String.valueOf(idOrganisation));
    }

    /** The intent that started the company search, for handing its result back. */
    private Intent searchIntent;

    /** The company search screen, opened from the organisations list's last row ("add"). */
    private OrganisationSearchActivity openCompanySearch(WelcomeActivity welcome) {
        ListView organisations = openOrganisations(welcome);
        // The last row is the add entry, checked by its title next; with two organisations the
        // count is 3, so position 2 is used.
        View add = row(organisations, organisations.getAdapter().getCount() - 1);
        assertEquals(welcome.getString(R.string.drawer_add_organisation), text(add, R.id.drawer_menu_row_title));
        add.performClick();
        // Kept in the field so that the creation test can later pass the search's result back to
        // the dashboard with this same request intent.
        searchIntent = waitForStart(OrganisationSearchActivity.class);
        return Robolectric.buildActivity(OrganisationSearchActivity.class, searchIntent).setup().get();
    }

    @Test
    public void switchingOrganisationShowsTheDashboardOfTheOtherOne() {
        WelcomeActivity welcome = startDashboard();
        assertEquals("Demo Brivotra SAS", text(welcome.getWindow().getDecorView(), R.id.organisation_name));

        ListView organisations = openOrganisations(welcome);
        // The two seeded organisations, then "add".
        assertEquals(3, organisations.getAdapter().getCount());
        // row(list, title) throws if no such row exists, so this also checks that the other
        // organisation is listed.
        row(organisations, "Camille Martin Conseil").performClick();

        // The app switches, reloads the data and restarts the dashboard.
        WelcomeActivity second = showDashboard();
        // The fake server records the switch; 2 is the id of the second seeded organisation.
        assertEquals(2, server.data().get("current_organisation").getAsInt());
        View screen = second.getWindow().getDecorView();
        assertEquals("Camille Martin Conseil", text(screen, R.id.organisation_name));
        // Amounts use French formatting: a space between thousands, a comma for decimals and the
        // euro sign after the number.
        assertEquals("3 820,75€", text(second.findViewById(R.id.fragment_treasury), R.id.amount));
        View pending = second.findViewById(R.id.fragment_pending_payments);
        assertEquals("1", text(pending, R.id.invoice_number));
        assertEquals("700,00€", text(pending, R.id.amount));
    }

    @Test
    public void addingAnOrganisationThroughTheCompanySearch() {
        WelcomeActivity welcome = startDashboard();
        OrganisationSearchActivity search = openCompanySearch(welcome);

        ((TextView) search.findViewById(R.id.etSearch)).setText("brivotra conseil");
        RecyclerView results = search.findViewById(R.id.rvResults);
        // Waiting for child views, not just adapter items, makes sure a row is laid out before
        // getChildAt(0) reads it.
        waitUntil(() -> results.getChildCount() > 0);
        // Only the company whose name has both words.
        assertEquals(1, results.getAdapter().getItemCount());
        View first = results.getChildAt(0);
        assertEquals("BRIVOTRA CONSEIL", text(first, R.id.tvName));
        // The address view puts the street on one line and the postcode and town on the next.
        assertEquals("5 rue des Lilas\n33000 Bordeaux", text(first, R.id.tvAddress));
        first.performClick();

        // General form, filled from the company; the legal form is the user's choice.
        Intent generalIntent = waitForStart(OrganisationGeneralFormActivity.class);
        OrganisationGeneralFormActivity general = Robolectric.buildActivity(OrganisationGeneralFormActivity.class, generalIntent).setup().get();
        // The general form fills its fields after it starts, so the name is empty until the
        // company's data has been applied.
        waitUntil(() -> text(general.findViewById(android.R.id.content), R.id.etName).length() > 0);
        assertEquals("BRIVOTRA CONSEIL", text(general.findViewById(android.R.id.content), R.id.etName));
        assertEquals("732829320", text(general.findViewById(android.R.id.content), R.id.etSiren));
        ((TextView) general.findViewById(R.id.etPhone)).setText("0556000000");
        // pick selects the dropdown entry by its shown label; that label becomes the legal form
        // code "sarl" checked below.
        pick(general.findViewById(R.id.etLegalForm), "SARL - Société à responsabilité limitée");
        general.findViewById(R.id.btnContinue).performClick();

        // Parameters form: start date from the company, closing date, VAT.
        Intent paramsIntent = waitForStart(OrganisationParamsActivity.class);
        OrganisationParamsActivity params = Robolectric.buildActivity(OrganisationParamsActivity.class, paramsIntent).setup().get();
        View form = params.findViewById(android.R.id.content);
        assertEquals("BRIVOTRA CONSEIL", text(form, R.id.tvOrganisationName));
        assertEquals("01/04/2019", text(form, R.id.etStartDate));
        // pickDate takes a 1-based month, so 6 and 30 mean 30 June; only month and day are stored,
        // as "06/30".
        pickDate(params.findViewById(R.id.etClosingDate), LocalDate.now().getYear(), 6, 30);
        pick(params.findViewById(R.id.etSubjectToVAT), "Oui");
        pick(params.findViewById(R.id.etSubjectToDebitVAT), "Non");
        params.findViewById(R.id.btnSubmit).performClick();
        // The form finishes once the save is done, so the server data read below already holds the
        // new organisation.
        waitUntil(params::isFinishing);

        JsonObject created = organisationNamed("BRIVOTRA CONSEIL");
        assertNotNull(created);
        int id = created.get("id_organisation").getAsInt();
        // The new organisation comes after the two seeded ones and gets id 3.
        assertEquals(3, id);
        assertEquals("sarl", created.get("legal_form").getAsString());
        assertEquals("732829320", created.get("identification_number").getAsString());
        // The SIRET begins with the 9-digit SIREN shown in the form.
        assertEquals("73282932000074", created.get("siret").getAsString());
        // The start date shown as 01/04/2019 (day/month/year) is stored in ISO form, 2019-04-01.
        assertEquals("2019-04-01", created.get("activity_start").getAsString());
        assertEquals("06/30", created.get("accounting_closing").getAsString());
        assertEquals("33000", created.get("zip").getAsString());
        assertEquals("0556000000", created.get("phone_number").getAsString());
        assertEquals("vat", parametersOf(id).get("taxation.vat").getAsString());
        // The answers "Oui" and "Non" are stored as parameter strings: the VAT question as "vat",
        // debit VAT as "false".
        assertEquals("false", parametersOf(id).get("taxation.vat-debit").getAsString());

        // Each screen hands the new id back; the dashboard then switches to it and restarts.
        returnResult(params, general, paramsIntent);
        returnResult(general, search, generalIntent);
        // The new id rides in the search's result intent and is read back with the activity's own
        // extractOrganisationId.
        assertEquals(id, OrganisationSearchActivity.extractOrganisationId(shadowOf(search).getResultIntent()));
        returnResult(search, welcome, searchIntent);

        // Getting the id makes the dashboard switch organisation and start a new dashboard;
        // showDashboard builds it and checks there was only one start.
        WelcomeActivity restarted = showDashboard();
        assertEquals("BRIVOTRA CONSEIL", text(restarted.getWindow().getDecorView(), R.id.organisation_name));
        ListView organisations = openOrganisations(restarted);
        // Three organisations plus the add row.
        assertEquals(4, organisations.getAdapter().getCount());
        // Called only for its assertion: row throws when the new organisation is missing.
        row(organisations, "BRIVOTRA CONSEIL");
    }

    @Test
    public void aSearchWithoutMatchShowsAnEmptyList() {
        WelcomeActivity welcome = startDashboard();
        OrganisationSearchActivity search = openCompanySearch(welcome);
        TextView field = search.findViewById(R.id.etSearch);
        RecyclerView results = search.findViewById(R.id.rvResults);

        field.setText("Brivotra");
        // Waiting for the two matches first makes the later empty list the result of the second
        // search, not of a list that was never filled.
        waitUntil(() -> results.getChildCount() == 2);

        field.setText("Brivotra introuvable");
        // Both the adapter's item count and the laid-out children must reach zero, so stale rows
        // cannot pass the check.
        waitUntil(() -> results.getAdapter().getItemCount() == 0 && results.getChildCount() == 0);
        // No error: the list is just empty, with the "not in the list" button below it.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.btnSkip).getVisibility());
    }

    /**
     * The drawer parameters list's "Organisation" entry opens InformationsActivity, which opens the
     * current organisation's settings form.
     */
    private static OrganisationParamsActivity openSettings(WelcomeActivity welcome) {
        // This button in the header shows the parameters list below.
        welcome.findViewById(R.id.nav_header_parameters_btn).performClick();
        ExpandableListView parameters = welcome.findViewById(R.id.drawer_list_view_parameters);
        ExpandableListAdapter adapter = parameters.getExpandableListAdapter();
        View entry = null;
        // Looks at every group and keeps the one whose MenuItem title equals the organisation
        // entry's string; groups that are not MenuItems are skipped, and the last match wins.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            Object group = adapter.getGroup(i);
            if (group instanceof MenuItem && welcome.getString(R.string.parameter_organisation).equals(((MenuItem) group).title)) {
                // The group view comes from the adapter, so it can be clicked without the
                // ExpandableListView being laid out.
                entry = adapter.getGroupView(i, false, null, parameters);
            }
        }
        assertNotNull(entry);
        entry.performClick();

        // Setting up InformationsActivity is what starts the settings form; the instance itself is
        // not needed after that.
        Robolectric.buildActivity(InformationsActivity.class, waitForStart(InformationsActivity.class)).setup();
        return Robolectric.buildActivity(OrganisationParamsActivity.class, waitForStart(OrganisationParamsActivity.class))
                .setup().get();
    }

    @Test
    public void editingTheOrganisationSettingsSavesThem() {
        WelcomeActivity welcome = startDashboard();
        OrganisationParamsActivity params = openSettings(welcome);
        View form = params.findViewById(android.R.id.content);
        // The current organisation's data.
        assertEquals("Demo Brivotra SAS", text(form, R.id.tvOrganisationName));
        assertEquals("01/01/2020", text(form, R.id.etStartDate));
        // The closing date shows only day and month, here 31/12.
        assertEquals("31/12", text(form, R.id.etClosingDate));
        assertEquals("Oui", text(form, R.id.etSubjectToVAT));
        assertEquals("Non", text(form, R.id.etSubjectToDebitVAT));
        assertEquals("123456782", text(form, R.id.etSiren));

        // Month is 1-based: 1 February 2020, shown back as 01/02/2020 and stored as 2020-02-01.
        pickDate(params.findViewById(R.id.etStartDate), 2020, 2, 1);
        pick(params.findViewById(R.id.etSubjectToDebitVAT), "Oui");
        params.findViewById(R.id.btnSubmit).performClick();
        waitUntil(params::isFinishing);

        // The first stored organisation is the edited one; its parameters are under id 1.
        JsonObject organisation = server.data().getAsJsonArray("organisations").get(0).getAsJsonObject();
        assertEquals("2020-02-01", organisation.get("activity_start").getAsString());
        // Fields left alone are sent back unchanged: the closing date 31/12 is stored as
        // month/day, "12/31".
        assertEquals("12/31", organisation.get("accounting_closing").getAsString());
        assertEquals("123456782", organisation.get("identification_number").getAsString());
        // Only debit VAT changed, from "Non" to "Oui", stored as "true"; the VAT setting stays
        // "vat".
        assertEquals("true", parametersOf(1).get("taxation.vat-debit").getAsString());
        assertEquals("vat", parametersOf(1).get("taxation.vat").getAsString());

        // Opened again, the settings show what was saved.
        View saved = openSettings(welcome).findViewById(android.R.id.content);
        assertEquals("01/02/2020", text(saved, R.id.etStartDate));
        assertEquals("Oui", text(saved, R.id.etSubjectToDebitVAT));
    }
}
