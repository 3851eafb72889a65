/*
 * Tests the vehicle settings list and its form, reached through the ExpenseSettingsTest helpers,
 * and the list's picker mode opened from a mileage fee. Rows are read from the RecyclerView's
 * attached children: filter headers carry filter_label and vehicle rows android.R.id.text1, and
 * the tall-screen qualifier keeps every row attached. A form is built from the Intent the list
 * started for a result, and its result code is handed back with receiveResult before the list
 * reloads. Checks on the server read its "vehicles" array by id_vehicle.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Expense.VehiclesActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseDetailActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseMileageFeeEditActivity;
import fr.brivotra.gestion.Activities.Preferences.Expense.VehiclesEditActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Vehicles of the expense settings: the list (VehiclesActivity) and its form (VehiclesEditActivity),
 * from the dashboard through the drawer's parameters and the expense settings screen. A tall
 * screen shows every row of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VehiclesTest extends AppTestCase {

    private static VehiclesActivity openVehicles() {
        ExpenseSettingsTest.tapSetting(ExpenseSettingsTest.openExpenseSettings(), "Véhicules");
        VehiclesActivity vehicles = open(VehiclesActivity.class);
        // The list loads from the server, so the helper waits for a first row before any test
        // reads it.
        waitUntil(() -> rows(vehicles).size() > 0);
        return vehicles;
    }

    /** The first text of each row of the list, as shown. */
    private static List<String> rows(VehiclesActivity vehicles) {
        // Only laid-out children are read, so a row scrolled out of view would be missing from the
        // result.
        RecyclerView list = vehicles.findViewById(R.id.fees_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.filter_label);
            // Header rows expose filter_label; any other row is read through android.R.id.text1,
            // and a row with neither id throws a NullPointerException.
            out.add((label != null ? label : (TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
        return out;
    }

    /** Taps the row showing label: a vehicle, or a filter header's delete button. */
    private static void tapRow(VehiclesActivity vehicles, String label) {
        RecyclerView list = vehicles.findViewById(R.id.fees_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView filter = row.findViewById(R.id.filter_label);
            // On a header the delete button is clicked rather than the row, so tapping a header
            // clears its filter; contentEquals compares the shown CharSequence without converting
            // it.
            if (filter != null && label.contentEquals(filter.getText())) {
                row.findViewById(R.id.delete_button).performClick();
                return;
            }
            if (filter == null && label.contentEquals(((TextView) row.findViewById(android.R.id.text1)).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Taps a vehicle of the list and opens the form it starts. */
    private static VehiclesEditActivity openVehicle(VehiclesActivity vehicles, String name) {
        tapRow(vehicles, name);
        // Peeking leaves the recorded start in place, so returnFromForm can later take it and
        // reuse its Intent as the key of the result.
        return Robolectric.buildActivity(VehiclesEditActivity.class, shadowOf(vehicles).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the finished form's result to the list, which reloads. */
    private static void returnFromForm(VehiclesActivity vehicles, VehiclesEditActivity form) {
        waitUntil(form::isFinishing);
        // Only the form's result code is delivered, with no data; idling the main looper then runs
        // the list's reload.
        shadowOf(vehicles).receiveResult(shadowOf(vehicles).getNextStartedActivityForResult().intent, shadowOf(form).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String field(VehiclesEditActivity form, int id) {
        return ((FormTextField) form.findViewById(id)).getText();
    }

    /**
     * Returns null when no vehicle has the id, which the delete test relies on.
     */
    private static JsonObject vehicle(int id) {
        for (JsonElement e : server.data().getAsJsonArray("vehicles")) {
            if (e.getAsJsonObject().get("id_vehicle").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.main_textview_title)).getText().toString();
    }

    /** Taps the list's plus button and opens the form it starts: the create mode (id -1). */
    @Test
    public void createsAVehicleFromTheList() {
        VehiclesActivity vehicles = openVehicles();
        // Sorted by name, descending, as the session's vehicles filter starts.
        assertEquals(List.of("Yamaha MT-07", "Renault Kangoo", "Peugeot 308", "Clio personnelle"), rows(vehicles));

        shadowOf(vehicles).clickMenuItem(R.id.plus_button);
        // The plus button starts the form in create mode: its title says so, the delete button is
        // hidden and the type starts as "Véhicule personnel".
        VehiclesEditActivity form = Robolectric.buildActivity(VehiclesEditActivity.class, shadowOf(vehicles).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("Créer un véhicule", title(form));
        assertEquals(View.GONE, form.findViewById(R.id.delete_button).getVisibility());
        assertEquals("Véhicule personnel", field(form, R.id.type_view));

        ((FormTextField) form.findViewById(R.id.libelle_view)).getEditText().setText("Zoé de service");
        ((FormTextField) form.findViewById(R.id.immat_view)).getEditText().setText("ZZ-999-ZZ");
        pick(form.findViewById(R.id.type_view), "Véhicule de société");
        pick(form.findViewById(R.id.fuel_type_view), "Électrique");
        pick(form.findViewById(R.id.fiscal_power_view), "4 CV");
        shadowOf(form).clickMenuItem(R.id.ok_button);
        returnFromForm(vehicles, form);

        // The seeded array holds five vehicles, as the refusal test checks, and the new one is
        // expected under id 6.
        JsonObject created = vehicle(6);
        assertEquals("Zoé de service", created.get("name").getAsString());
        assertEquals("ZZ-999-ZZ", created.get("license_number").getAsString());
        // "Véhicule de société" is sent as owner "company", "Électrique" as "electric" and "4 CV"
        // as 4; type "car" and legal_type "tourism" were never picked, so they come from the
        // form's defaults.
        assertEquals("company", created.get("owner").getAsString());
        assertEquals("car", created.get("type").getAsString());
        assertEquals("tourism", created.get("legal_type").getAsString());
        assertEquals("electric", created.get("fuel_type").getAsString());
        assertEquals(4, created.get("fiscal_power").getAsInt());
        assertEquals("active", created.get("status").getAsString());

        // With the descending name order, "Zoé de service" sorts before "Yamaha MT-07" and becomes
        // the first of the five rows.
        waitUntil(() -> rows(vehicles).size() == 5);
        assertEquals("Zoé de service", rows(vehicles).get(0));
    }

    /**
     * A tap on a vehicle opens its form filled from the stored vehicle (a motorbike's fiscal power
     * over 5 CV has its own label); the changes and the archived button are sent.
     */
    @Test
    public void editsAndArchivesAVehicle() {
        VehiclesActivity vehicles = openVehicles();
        VehiclesEditActivity form = openVehicle(vehicles, "Yamaha MT-07");
        assertEquals("Modifier un véhicule", title(form));
        assertEquals("GH-789-IJ", field(form, R.id.immat_view));
        assertEquals("Moto", field(form, R.id.function_view));
        assertEquals("Essence", field(form, R.id.fuel_type_view));
        // The motorbike's stored fiscal power is shown as "Plus de 5 CV", yet it is sent back as 6
        // after the edit.
        assertEquals("Plus de 5 CV", field(form, R.id.fiscal_power_view));
        assertEquals("Véhicule personnel", field(form, R.id.type_view));
        RadioButton archived = form.findViewById(R.id.archived_button);
        assertEquals(View.VISIBLE, archived.getVisibility());
        assertFalse(archived.isChecked());

        ((FormTextField) form.findViewById(R.id.libelle_view)).getEditText().setText("Yamaha Tracer");
        // The archived button shows only in edit mode, and clicking it marks the vehicle as
        // archived.
        archived.performClick();
        shadowOf(form).clickMenuItem(R.id.ok_button);
        returnFromForm(vehicles, form);

        JsonObject edited = vehicle(3);
        assertEquals("Yamaha Tracer", edited.get("name").getAsString());
        assertEquals("archived", edited.get("status").getAsString());
        assertEquals(6, edited.get("fiscal_power").getAsInt());
        assertEquals("motorbike", edited.get("type").getAsString());
        // The archived vehicle stays in the list under its new name, as the list starts with no
        // status filter.
        waitUntil(() -> rows(vehicles).contains("Yamaha Tracer"));
    }

    /** The edit form's delete button removes the vehicle from the backend and from the list. */
    @Test
    public void deletesAVehicle() {
        VehiclesActivity vehicles = openVehicles();
        VehiclesEditActivity form = openVehicle(vehicles, "Renault Kangoo");
        assertEquals(View.VISIBLE, form.findViewById(R.id.delete_button).getVisibility());
        form.findViewById(R.id.delete_button).performClick();
        returnFromForm(vehicles, form);

        assertNull(vehicle(4));
        // The three remaining rows keep their descending order with "Renault Kangoo" removed.
        waitUntil(() -> rows(vehicles).equals(List.of("Yamaha MT-07", "Peugeot 308", "Clio personnelle")));
    }

    /** A form without a name is not sent: it stays open and shows the name's label in red. */
    @Test
    public void refusesAVehicleWithoutName() {
        VehiclesActivity vehicles = openVehicles();
        shadowOf(vehicles).clickMenuItem(R.id.plus_button);
        VehiclesEditActivity form = Robolectric.buildActivity(VehiclesEditActivity.class, shadowOf(vehicles).peekNextStartedActivityForResult().intent).setup().get();
        shadowOf(form).clickMenuItem(R.id.ok_button);
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of the FormTextField is its label, whose text turns red_1 when the name
        // is missing; no toast appears, the form stays open and the server still holds five
        // vehicles.
        TextView label = (TextView) ((ViewGroup) form.findViewById(R.id.libelle_view)).getChildAt(0);
        assertEquals(form.getColor(R.color.red_1), label.getCurrentTextColor());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(5, server.data().getAsJsonArray("vehicles").size());
    }

    /**
     * The filter screen's choices narrow the list, one header per active filter (status and type
     * with the count left, the period with its dates); the delete button of a header clears that
     * filter alone.
     */
    @Test
    public void filterHeadersNarrowTheListAndClearOnTap() {
        VehiclesActivity vehicles = openVehicles();
        vehicles.findViewById(R.id.filter_button).performClick();
        Intent started = shadowOf(vehicles).getNextStartedActivityForResult().intent;
        FilterActivity filters = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        // Each choice adds one header: "Cette année" a period header running from 1 January to 31
        // December of the current year, "Moto" a type header and "Actif" a status header.
        tapFilter(filters, "Cette année");
        tapFilter(filters, "Moto");
        tapFilter(filters, "Actif");
        shadowOf(filters).clickMenuItem(R.id.ok_button);
        shadowOf(vehicles).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        int year = LocalDate.now().getYear();
        String period = "DU 01/01/" + year + " AU 31/12/" + year;
        // Headers come first in status, period, type order, and the three filters together leave
        // only the Yamaha.
        assertEquals(List.of("ACTIF (1)", period, "MOTO (1)", "Yamaha MT-07"), rows(vehicles));

        // Clearing the period removes only its header; the other two filters still leave one
        // vehicle.
        tapRow(vehicles, period);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ACTIF (1)", "MOTO (1)", "Yamaha MT-07"), rows(vehicles));
        tapRow(vehicles, "MOTO (1)");
        shadowOf(Looper.getMainLooper()).idle();
        // Without the type filter three vehicles are active (Yamaha, Peugeot, Clio), so the status
        // header now reads 3 and the Kangoo stays hidden.
        assertEquals(List.of("ACTIF (3)", "Yamaha MT-07", "Peugeot 308", "Clio personnelle"), rows(vehicles));
        tapRow(vehicles, "ACTIF (3)");
        shadowOf(Looper.getMainLooper()).idle();
        // With every filter cleared the list is back to its four vehicles in their first order.
        assertEquals(List.of("Yamaha MT-07", "Renault Kangoo", "Peugeot 308", "Clio personnelle"), rows(vehicles));
    }

    /** Taps the row labelled label in the filter screen's lists. */
    private static void tapFilter(FilterActivity filters, String label) {
        // Searches only the ListView children of the filter page, comparing each item with
        // String.valueOf so non-string items still match their shown label.
        LinearLayout page = filters.findViewById(R.id.filter_page);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (!(page.getChildAt(i) instanceof ListView)) continue;
            ListView list = (ListView) page.getChildAt(i);
            for (int j = 0; j < list.getAdapter().getCount(); j++) {
                if (label.equals(String.valueOf(list.getAdapter().getItem(j)))) {
                    list.getAdapter().getView(j, null, list).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no filter " + label);
    }

    /**
     * The mileage fee form's vehicle field opens the list as a picker: only the active personal
     * vehicles, and a tap hands the chosen one back to the form.
     */
    @Test
    public void picksAPersonalVehicleForAMileageFee() {
        // Reaches the mileage fee form through the first expense report, its detail and the fee
        // type screen.
        ExpensesActivity expenses = openFromDrawer(openDashboard(), "Notes de frais", ExpensesActivity.class);
        RecyclerView reports = expenses.findViewById(R.id.expenses_recycler_view);
        waitUntil(() -> reports.getChildCount() > 0);
        reports.getChildAt(0).findViewById(R.id.row_content).performClick();
        ExpenseDetailActivity detail = open(ExpenseDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.button_add_fees).isShown());
        detail.findViewById(R.id.button_add_fees).performClick();
        CreateFeeActivity createFee = open(CreateFeeActivity.class);
        createFee.findViewById(R.id.mileage_button).performClick();
        ExpenseMileageFeeEditActivity mileage = open(ExpenseMileageFeeEditActivity.class);

        mileage.findViewById(R.id.vehicle_view).performClick();
        Intent started = shadowOf(mileage).getNextStartedActivityForResult().intent;
        VehiclesActivity picker = Robolectric.buildActivity(VehiclesActivity.class, started).setup().get();
        waitUntil(() -> rows(picker).size() > 0);
        // In picker mode only the Yamaha and the Clio are listed; the Kangoo and the Peugeot are
        // left out.
        assertEquals(List.of("Yamaha MT-07", "Clio personnelle"), rows(picker));

        tapRow(picker, "Clio personnelle");
        // Passes the picked vehicle back to the form through the Intent the form started, and the
        // form then shows its name in the vehicle field.
        returnResult(picker, mileage, started);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clio personnelle", ((FormTextField) mileage.findViewById(R.id.vehicle_view)).getText());
    }
}
