/*
 * Exercises the expense settings reached from the dashboard drawer's parameters: the universe
 * switch, the general settings, the limits per category, the category switches and the projects
 * list. Each test starts from openExpenseSettings, taps an entry by title with tapSetting and
 * picks up the started screen with open. Changes go to the fake backend, so the checks read the
 * organisation's parameters, or the projects and fee arrays in server.data(). Most tests then open
 * the screen a second time to see the stored values shown again. Lists are read only through the
 * child views they have laid out, which is why the screen is 2000dp tall.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Expense.CategoriesActivity;
import fr.brivotra.gestion.Activities.Preferences.Expense.GeneralActivity;
import fr.brivotra.gestion.Activities.Preferences.Expense.ProjectsActivity;
import fr.brivotra.gestion.Activities.Preferences.ExpenseActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The expense settings (Preferences/ExpenseActivity) from the drawer's parameters: general
 * settings, categories and projects, saved to the backend and read back. A tall screen shows every
 * row of the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExpenseSettingsTest extends AppTestCase {

    /** Dashboard, then the drawer parameters' "Notes de frais": the expense settings screen. */
    static ExpenseActivity openExpenseSettings() {
        WelcomeActivity welcome = openDashboard();
        tapParameter(welcome, "Notes de frais");
        ExpenseActivity settings = open(ExpenseActivity.class);
        // Idling the main looper lets the preference fragment attach and lay out its list before
        // tapSetting or entries reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Taps the expense settings entry titled entry (the app starts its screen). */
    static void tapSetting(ExpenseActivity settings, String entry) {
        // The preference fragment sits in the container with id nested_scroll_view. Its
        // RecyclerView has one child for each preference row laid out.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.nested_scroll_view);
        RecyclerView list = fragment.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(android.R.id.title);
            // contentEquals compares the title's CharSequence with the entry text, and the first
            // exact match is clicked.
            if (title != null && entry.contentEquals(title.getText())) {
                row.performClick();
                return;
            }
        }
        // Throwing names the missing entry. Returning silently would only make the next open or
        // wait fail without saying why.
        throw new AssertionError("no settings entry " + entry);
    }

    /** The current organisation's parameters, as the backend holds them. */
    private static JsonObject parameters() {
        // The parameters under organisation key "1" are the ones these tests change and read back.
        return server.data().getAsJsonObject("organisation_parameters").getAsJsonObject("1");
    }

    private static String parameter(String name) {
        JsonElement value = parameters().get(name);
        // Gives null for a parameter the backend does not hold, so waitUntil can poll one before
        // it is first saved.
        return value == null ? null : value.getAsString();
    }

    private static String field(Activity screen, int id) {
        return ((FormTextField) screen.findViewById(id)).getText();
    }

    /** Taps the "Enregistrer" entry of the screen's options menu. */
    private static void save(Activity screen) {
        // A RoboMenu stands in for the options menu. The screen fills it in onCreateOptionsMenu,
        // and its first item, which must be titled Enregistrer, is selected as a tap would select
        // it.
        RoboMenu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        MenuItem item = menu.getItem(0);
        assertEquals("Enregistrer", item.getTitle().toString());
        screen.onOptionsItemSelected(item);
    }

    private static GeneralActivity openGeneral(ExpenseActivity settings) {
        tapSetting(settings, "Paramètres généraux");
        GeneralActivity general = open(GeneralActivity.class);
        // The expense system field fills once the settings have loaded from the backend, so an
        // empty text means the screen is not ready yet.
        waitUntil(() -> field(general, R.id.expense_system).length() > 0);
        return general;
    }

    /** The titles the expense settings screen lists. */
    private static List<String> entries(ExpenseActivity settings) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.nested_scroll_view);
        RecyclerView list = fragment.getListView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            // Rows without a title view are skipped, so only titled entries are listed.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /**
     * The administrator's universe switch: turned off, the organisation's expense universe is off,
     * its rights with it, and the four entries go; turned on, they come back.
     */
    @Test
    public void universeSwitchRemovesAndRestoresTheEntries() {
        ExpenseActivity settings = openExpenseSettings();
        List<String> all = List.of("Notes de frais", "Paramètres généraux", "Catégories", "Projets", "Véhicules");
        assertEquals(all, entries(settings));

        // Tapping the first entry flips the universe switch. The list shrinks to that single row
        // once the backend holds the parameter as "false".
        tapSetting(settings, "Notes de frais");
        waitUntil(() -> entries(settings).size() == 1);
        assertEquals("false", parameter("organisation.expense_universe"));

        tapSetting(settings, "Notes de frais");
        // Tapping it again brings back all five rows, with the parameter "true".
        waitUntil(() -> entries(settings).size() == 5);
        assertEquals("true", parameter("organisation.expense_universe"));
        assertEquals(all, entries(settings));
    }

    @Test
    public void generalSettingIsSavedAndReadBack() {
        ExpenseActivity settings = openExpenseSettings();
        GeneralActivity general = openGeneral(settings);
        assertEquals("Frais réels", field(general, R.id.expense_system));
        // While the system is Frais réels, the cap-type field is hidden.
        assertEquals(View.GONE, general.findViewById(R.id.expense_capped_fees_system_type).getVisibility());

        // pick selects an option by its shown label. Choosing capped fees with a limit per day
        // makes the day-limit field appear.
        pick(general.findViewById(R.id.expense_system), "Frais plafonnés");
        pick(general.findViewById(R.id.expense_capped_fees_system_type), "Plafond par jour");
        FormTextField dayLimit = general.findViewById(R.id.expense_day_limit);
        assertEquals(View.VISIBLE, dayLimit.getVisibility());
        assertEquals("30", dayLimit.getText());
        dayLimit.getEditText().setText("45");
        save(general);
        // Each setting is its own request: all of them are awaited.
        waitUntil(() -> "45".equals(parameter("expense.day_limit")) && "day".equals(parameter("expense.capped_fees_system_type"))
                && "capped_fees".equals(parameter("expense.system")));

        // A fresh GeneralActivity reads the saved values back and shows them by their labels, not
        // by the stored codes capped_fees and day.
        GeneralActivity again = openGeneral(settings);
        assertEquals("Frais plafonnés", field(again, R.id.expense_system));
        assertEquals("Plafond par jour", field(again, R.id.expense_capped_fees_system_type));
        assertEquals("45", field(again, R.id.expense_day_limit));
    }

    /**
     * Limits by category: the categories the settings' "Catégories" screen loaded are offered, one
     * limit each, sent as JSON and shown again on the next visit.
     */
    @Test
    public void categoryLimitsAreSavedAndReadBack() {
        ExpenseActivity settings = openExpenseSettings();
        // Catégories is opened first because the limit dialog offers the categories that screen
        // loaded, and Restaurant must be among them.
        openCategories(settings);
        GeneralActivity general = openGeneral(settings);
        pick(general.findViewById(R.id.expense_system), "Frais plafonnés");
        pick(general.findViewById(R.id.expense_capped_fees_system_type), "Plafond par catégorie");

        general.findViewById(R.id.add_expense_nature_button).performClick();
        // The add button opens a dialog, and ShadowDialog hands back the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        pick(dialog.findViewById(R.id.expense_nature), "Restaurant");
        ((FormTextField) dialog.findViewById(R.id.threshold)).getEditText().setText("25");
        ((RadioButton) dialog.findViewById(R.id.radio_day)).setChecked(true);
        // Confirming adds one row to the limits layout once the main looper has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Restaurant"), limitNames(general));

        save(general);
        // All limits travel as one JSON string parameter. Restaurant is category 21, with limit 25
        // and a time_limit of day taken from the radio button.
        waitUntil(() -> "[{\"id\":21,\"limit\":25,\"time_limit\":\"day\"}]".equals(parameter("expense.expense_categories_limit")));
        // The cap type goes as a separate request, so it is awaited on its own.
        waitUntil(() -> "category".equals(parameter("expense.capped_fees_system_type")));

        GeneralActivity again = openGeneral(settings);
        assertEquals("Plafond par catégorie", field(again, R.id.expense_capped_fees_system_type));
        assertEquals(List.of("Restaurant"), limitNames(again));
    }

    private static List<String> limitNames(GeneralActivity general) {
        ViewGroup limits = general.findViewById(R.id.expense_nature_layout);
        List<String> names = new ArrayList<>();
        // Each child of the limits layout is one limit row, and its expense_nature TextView holds
        // the category name.
        for (int i = 0; i < limits.getChildCount(); i++) names.add(((TextView) limits.getChildAt(i).findViewById(R.id.expense_nature)).getText().toString());
        return names;
    }

    private static CategoriesActivity openCategories(ExpenseActivity settings) {
        tapSetting(settings, "Catégories");
        CategoriesActivity categories = open(CategoriesActivity.class);
        // The category rows come from the backend. The screen is ready once the Restaurant row has
        // a switch that can be found.
        waitUntil(() -> categorySwitch(categories.getWindow().getDecorView(), "Restaurant") != null);
        return categories;
    }

    /** The switch of the category row named name, or null. */
    private static Switch categorySwitch(View view, String name) {
        // A match is a view with id name whose text equals name. The switch is looked up two
        // parents above it, in the row that holds both, so the row layout must keep that nesting.
        if (view.getId() == R.id.name && name.contentEquals(((TextView) view).getText())) {
            return ((View) view.getParent().getParent()).findViewById(R.id.switch1);
        }
        // Otherwise the search goes depth first through the children and returns the first switch
        // found, or null when nothing matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Switch found = categorySwitch(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Without a saved choice every category is on; turning a parent off turns its children off,
     * and the ids left on are saved and shown again.
     */
    @Test
    public void categoriesAreSwitchedAndReadBack() {
        ExpenseActivity settings = openExpenseSettings();
        CategoriesActivity categories = openCategories(settings);
        View screen = categories.getWindow().getDecorView();
        assertTrue(categorySwitch(screen, "Repas").isChecked());
        assertTrue(categorySwitch(screen, "Restaurant").isChecked());

        categorySwitch(screen, "Repas").performClick();
        // Idling lets the parent's switch propagate to its children before Restaurant is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(categorySwitch(screen, "Restaurant").isChecked());
        save(categories);
        // parameter gives null until the backend holds expense.categories, so this waits for the
        // first save.
        waitUntil(() -> parameter("expense.categories") != null);

        Set<Integer> saved = new HashSet<>();
        // The saved value is a bracketed, comma-separated list. Stripping the brackets and
        // splitting on commas gives the ids: "[1, 3]" gives 1 and 3. They are compared as a set,
        // so their order does not matter.
        for (String id : parameter("expense.categories").replace("[", "").replace("]", "").split(",")) saved.add(Integer.valueOf(id.trim()));
        // Restaurant's id, 21, is absent: it went off together with Repas.
        assertEquals(Set.of(1, 11, 12, 13, 14, 15, 16, 3, 31, 4, 5), saved);

        // A second visit reads the saved ids back. Repas and Repas d'affaires show off, and Taxi
        // shows on.
        View again = openCategories(settings).getWindow().getDecorView();
        assertFalse(categorySwitch(again, "Repas").isChecked());
        assertFalse(categorySwitch(again, "Repas d'affaires").isChecked());
        assertTrue(categorySwitch(again, "Taxi").isChecked());
    }

    /** The projects list's two-line rows: name, then the number of fees. */
    private static List<String> projectRows(ProjectsActivity projects) {
        RecyclerView list = projects.findViewById(R.id.fees_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView second = list.getChildAt(i).findViewById(android.R.id.text2);
            // Each row joins text1 and text2 with " / ", as in "Séminaire Lyon / 0 frais". Every
            // row must have both views.
            out.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText() + " / " + second.getText());
        }
        return out;
    }

    private static void tapProject(ProjectsActivity projects, String name) {
        RecyclerView list = projects.findViewById(R.id.fees_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose text1 equals name exactly is clicked. If none does, the
            // AssertionError names the project.
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no project " + name);
    }

    /** The text field of the latest dialog, set to text. */
    private static AlertDialog typeInDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText found depth first in the dialog's window is taken as the name field.
        EditText input = findEditText(dialog.getWindow().getDecorView());
        assertNotNull(input);
        input.setText(text);
        return dialog;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int feesOfProject(int idProject) {
        int n = 0;
        // Counts the fees in both expense_invoices and expense_mileage_fees whose id_project
        // matches. The expected row text therefore follows whatever data the server was seeded
        // with.
        for (String key : List.of("expense_invoices", "expense_mileage_fees")) {
            for (JsonElement fee : server.data().getAsJsonArray(key)) {
                if (fee.getAsJsonObject().get("id_project").getAsInt() == idProject) n++;
            }
        }
        return n;
    }

    private static List<String> projectNames() {
        List<String> names = new ArrayList<>();
        for (JsonElement p : server.data().getAsJsonArray("projects")) {
            // Keeps only the projects of organisation 1, in the order the server array holds them.
            if (p.getAsJsonObject().get("id_organisation").getAsInt() == 1) names.add(p.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    private static ProjectsActivity openProjects() {
        tapSetting(openExpenseSettings(), "Projets");
        ProjectsActivity projects = open(ProjectsActivity.class);
        // The projects load from the backend, and two rows mean the organisation's projects are
        // shown.
        waitUntil(() -> projectRows(projects).size() == 2);
        return projects;
    }

    /** Adds a project with the plus button, renames one and deletes another from its dialog. */
    @Test
    public void projectsAreAddedRenamedAndDeleted() {
        ProjectsActivity projects = openProjects();
        assertEquals(List.of("Salon du numérique / " + feesOfProject(1) + " frais", "Client Durand / " + feesOfProject(2) + " frais"), projectRows(projects));

        // The plus item of the options menu opens the naming dialog that typeInDialog fills.
        shadowOf(projects).clickMenuItem(R.id.plus_button);
        typeInDialog("Séminaire Lyon").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> projectRows(projects).size() == 3);
        // A new project is listed last, with no fees.
        assertEquals("Séminaire Lyon / 0 frais", projectRows(projects).get(2));

        tapProject(projects, "Client Durand");
        typeInDialog("Client Durand et fils").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The rename is checked on the server first, then in the list row, each awaited on its
        // own.
        waitUntil(() -> projectNames().contains("Client Durand et fils"));
        waitUntil(() -> projectRows(projects).get(1).startsWith("Client Durand et fils"));

        tapProject(projects, "Salon du numérique");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The dialog's neutral button deletes the project. The server is then left with the
        // renamed project and the new one, in array order.
        waitUntil(() -> projectRows(projects).size() == 2);
        assertEquals(List.of("Client Durand et fils", "Séminaire Lyon"), projectNames());
    }

    /** A project without a name, or with a name already taken, is refused with a message. */
    @Test
    public void refusesAProjectWithoutNameOrTaken() {
        ProjectsActivity projects = openProjects();
        shadowOf(projects).clickMenuItem(R.id.plus_button);
        // The empty name is confirmed like any other. The refusal shows as a toast, which is
        // awaited before its text is compared.
        typeInDialog("").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Impossible de créer un projet", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes the next wait see only the toast from the second attempt.
        ShadowToast.reset();
        shadowOf(projects).clickMenuItem(R.id.plus_button);
        // "client durand" differs from the existing Client Durand only in case and is still
        // refused: the server keeps two projects and the list two rows.
        typeInDialog("client durand").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(List.of("Salon du numérique", "Client Durand"), projectNames());
        assertEquals(2, projectRows(projects).size());
    }
}
