/*
 * Drives a mileage fee from the dashboard through the reports list, the report detail, the
 * fee-type chooser and the mileage editor, then passes results back up the chain. Each screen a
 * click starts is built by hand from the Intent that waitForStart captured, or is picked up with
 * open. returnResult then hands that screen's result to the screen that started it. The vehicle
 * comes from the vehicles list and each place from the Places autocomplete screen. The fake
 * backend locates the addresses, gives the road distance and the amount, and keeps the saved fee
 * in its data, where the test reads it back.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Expense.VehiclesActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseDetailActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseMileageFeeEditActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A mileage fee added to a draft report: the vehicle, the two places picked in the Places screen
 * and located by the backend, the road distance between them and the amount the backend's scale
 * gives for the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseMileageTest extends AppTestCase {

    /** From the drawer to the report "Déplacement Lyon", then its add-fee screen. */
    private static ExpenseDetailActivity openDraftReport() {
        ExpensesActivity reports = openFromDrawer(openDashboard(), "Notes de frais", ExpensesActivity.class);
        RecyclerView list = reports.findViewById(R.id.expenses_recycler_view);
        // The reports load from the backend after the screen starts, so the list stays empty until
        // they arrive. The first row is then taken as the draft report, and the header check below
        // confirms it.
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.row_content).performClick();
        ExpenseDetailActivity detail = open(ExpenseDetailActivity.class);
        // Waiting on the header name shows that the detail screen has loaded the report, not
        // merely started.
        waitUntil(() -> "Déplacement Lyon".equals(((TextView) detail.findViewById(R.id.header_name)).getText().toString()));
        return detail;
    }

    private static FormTextField field(ExpenseMileageFeeEditActivity editor, int id) {
        return editor.findViewById(id);
    }

    private static String amount(ExpenseMileageFeeEditActivity editor) {
        return ((TextView) editor.findViewById(R.id.amount)).getText().toString();
    }

    /** Taps the field, types the address in the Places screen and confirms it. */
    private static void pickPlace(ExpenseMileageFeeEditActivity editor, int id, String typed) {
        field(editor, id).performClick();
        Intent search = waitForStart(AutocompleteActivity.class);
        // Built from the captured search Intent, so its result can be returned as the answer to
        // that same request.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
        EditText query = places.findViewById(android.R.id.input);
        query.setText(typed);
        // The search editor action submits the typed text as the query.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Hands the Places screen's result back to the editor as the answer to the search request.
        // The editor then asks the backend to locate the chosen place.
        returnResult(places, editor, search);
    }

    /** Taps the vehicle field and the vehicle named name in the vehicles list. */
    private static void pickVehicle(ExpenseMileageFeeEditActivity editor, String name) {
        field(editor, R.id.vehicle_view).performClick();
        Intent pick = waitForStart(VehiclesActivity.class);
        VehiclesActivity vehicles = Robolectric.buildActivity(VehiclesActivity.class, pick).setup().get();
        RecyclerView list = vehicles.findViewById(R.id.fees_recycler_view);
        waitUntil(() -> {
            // A RecyclerView creates no row views until it is measured and laid out. A
            // 4000-pixel-tall layout makes room for every vehicle row, and doing it inside
            // waitUntil picks up the rows once the vehicles have loaded.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(android.R.id.text1);
                // Rows without a text1 view are skipped. The first row whose title equals name is
                // clicked, which ends the wait.
                if (title != null && name.equals(title.getText().toString())) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
        returnResult(vehicles, editor, pick);
    }

    @Test
    public void addsAMileageFeeBetweenTwoPickedPlaces() {
        ExpenseDetailActivity detail = openDraftReport();
        detail.findViewById(R.id.button_add_fees).performClick();
        Intent addFee = waitForStart(CreateFeeActivity.class);
        CreateFeeActivity createFee = Robolectric.buildActivity(CreateFeeActivity.class, addFee).setup().get();
        createFee.findViewById(R.id.mileage_button).performClick();
        Intent mileage = waitForStart(ExpenseMileageFeeEditActivity.class);
        ExpenseMileageFeeEditActivity editor = Robolectric.buildActivity(ExpenseMileageFeeEditActivity.class, mileage).setup().get();

        pickVehicle(editor, "Clio personnelle");
        pickPlace(editor, R.id.start_place, "Bureau Paris");
        // The start place must show the backend's address before the end place is picked, so the
        // two lookups run one after the other.
        waitUntil(() -> field(editor, R.id.start_place).getText().equals("12 rue de la Paix, 75002 Paris"));
        pickPlace(editor, R.id.end_place, "Versailles");
        // Located, the two places give the road distance, then the amount for the Clio (4 CV).
        waitUntil(() -> amount(editor).equals("Montant : 10€30"));
        assertEquals("Place d'Armes, 78000 Versailles", field(editor, R.id.end_place).getText());
        // 17 is the road distance the backend gave for the two located places.
        assertEquals("17", field(editor, R.id.mileage).getText());
        field(editor, R.id.reason).setText("Rendez-vous Versailles");

        ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.ok_button, 0);
        waitUntil(editor::isFinishing);
        JsonArray fees = server.data().getAsJsonArray("expense_mileage_fees");
        // The newly saved fee is the last entry of the server's expense_mileage_fees array.
        JsonObject saved = fees.get(fees.size() - 1).getAsJsonObject();
        assertEquals(1, saved.get("id_expense").getAsInt());
        // Expense 1 is the report the fee was added to, and vehicle 2 is the Clio picked above.
        assertEquals(2, saved.get("id_vehicle").getAsInt());
        assertEquals(17.0, saved.get("mileage").getAsDouble(), 0.001);
        // 10.30 is 17 × 0.606 rounded to cents. The same figure per unit gives 60.60 for 100 and
        // 121.20 for 200 in the next test.
        assertEquals(10.30, saved.get("amount").getAsDouble(), 0.001);
        assertEquals("Place d'Armes, 78000 Versailles", saved.get("trip_end_place").getAsString());

        // Results pass back one screen at a time: from the editor to the fee-type chooser, which
        // then finishes, then from the chooser to the detail screen.
        returnResult(editor, createFee, mileage);
        assertTrue(createFee.isFinishing());
        returnResult(createFee, detail, addFee);
        // Idling the main looper lets the detail screen handle the returned result before its fee
        // count is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = detail.findViewById(R.id.fees_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    /** The amount is worked out again when the distance or the vehicle changes. */
    @Test
    public void theAmountFollowsTheDistanceAndTheVehicle() {
        ExpenseDetailActivity detail = openDraftReport();
        detail.findViewById(R.id.button_add_fees).performClick();
        CreateFeeActivity createFee = open(CreateFeeActivity.class);
        createFee.findViewById(R.id.mileage_button).performClick();
        ExpenseMileageFeeEditActivity editor = open(ExpenseMileageFeeEditActivity.class);

        pickVehicle(editor, "Clio personnelle");
        // A typed distance, then the next field.
        field(editor, R.id.mileage).getEditText().requestFocus();
        field(editor, R.id.mileage).setText("100");
        field(editor, R.id.reason).getEditText().requestFocus();
        waitUntil(() -> amount(editor).equals("Montant : 60€60"));

        ((android.widget.CheckBox) editor.findViewById(R.id.return_trip)).setChecked(true);
        assertEquals("200", field(editor, R.id.mileage).getText());
        waitUntil(() -> amount(editor).equals("Montant : 121€20"));

        // The motorbike (6 CV) has its own rate.
        pickVehicle(editor, "Yamaha MT-07");
        // Same 200 with the motorbike: 108€40, that is 0.542 per unit.
        waitUntil(() -> amount(editor).equals("Montant : 108€40"));

        // An address the backend cannot locate gives no route: the typed distance stays.
        pickPlace(editor, R.id.start_place, "Atlantide");
        // The toast from the failed lookup shows that the request is over. Only then is the
        // mileage checked, still at 200.
        waitUntil(() -> "Adresse introuvable".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("200", field(editor, R.id.mileage).getText());
    }
}
