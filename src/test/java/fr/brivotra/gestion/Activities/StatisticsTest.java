/*
 * Checks the balance evolution screen and the categorisation of an operation, with every expected
 * amount coming from the seeded operations. The helpers read lists without relying on what is laid
 * out on screen. rows binds a fresh view holder for every adapter position, so all twelve months
 * are read. labels and tap do the same for ListView adapters through getView. The category test
 * walks two CategoryActivity levels and checks the ids the outer level returns.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import fr.brivotra.gestion.Activities.operation.OperationsActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The balance evolution ("Évolution" in the drawer), computed by the stand-in from the seeded
 * operations, and the category screen an operation is categorised with.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AppTestCase {

    /** Each row as shown: "label | credit | debit | balance". */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The unchecked cast lets createViewHolder and bindViewHolder take a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder per position, bound but never attached; it only serves for reading its
            // text views.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(text(holder.itemView, R.id.label) + " | " + text(holder.itemView, R.id.credit_value) + " | "
                    + text(holder.itemView, R.id.debit_value) + " | " + text(holder.itemView, R.id.balance_value));
        }
        return out;
    }

    private static List<String> labels(ListView list) {
        List<String> out = new ArrayList<>();
        // getView with a null convertView inflates a fresh row each time, so no row's content
        // leaks into another.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(text(list.getAdapter().getView(i, null, list), R.id.label));
        return out;
    }

    private static void tap(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(text(row, R.id.label))) {
                // Only the first row with that label is clicked.
                row.performClick();
                return;
            }
        }
        // Fails the test with the label that was missing.
        throw new AssertionError("no category " + label);
    }

    @Test
    public void theBalanceEvolutionComparesThisYearWithTheLastByMonth() {
        StatisticsEvolutionActivity screen = openFromDrawer(openDashboard(), "Évolution", StatisticsEvolutionActivity.class);
        RecyclerView list = screen.findViewById(R.id.element_list);
        // The rows load asynchronously.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        int year = LocalDate.now().getYear();
        assertEquals(String.valueOf(year), text(screen.getWindow().getDecorView(), R.id.currentYearTV));
        assertEquals(String.valueOf(year - 1), text(screen.getWindow().getDecorView(), R.id.previousYearTV));
        // The button label counts the accounts selected, here both.
        assertEquals("2 comptes", ((TextView) screen.findViewById(R.id.account_button)).getText().toString());
        // This year's months, of the two synchronised accounts.
        List<String> rows = rows(list);
        // One row per month of the current year.
        assertEquals(12, rows.size());
        // The balance column is credit plus debit: 1 440,00 - 950,00 = 490,00.
        assertEquals("Janvier " + year + " | 1 440,00€ | - 950,00€ | 490,00€", rows.get(0));
        // 1 000,00 - 1 034,90 = -34,90.
        assertEquals("Février " + year + " | 1 000,00€ | -1 034,90€ | -34,90€", rows.get(1));
        // A month with no operations shows zero in all three columns.
        assertEquals("Mars " + year + " | 0,00€ | 0,00€ | 0,00€", rows.get(2));

        // The chart: this year's balance at each month's end against last year's.
        LineChart chart = screen.findViewById(R.id.chart1);
        // Data set 0 is this year and data set 1 is last year.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(37485.2f, chart.getData().getDataSetByIndex(0).getEntries().get(0).getY(), 0.01f);
        // February's end is January's end plus February's net: 37 485,2 - 34,9 = 37 450,3.
        assertEquals(37450.3f, chart.getData().getDataSetByIndex(0).getEntries().get(1).getY(), 0.01f);
        // Last year has all twelve months, while this year's set may be shorter.
        assertEquals(12, chart.getData().getDataSetByIndex(1).getEntryCount());
        // Last December's credit of 3 600,00€ on the current account.
        assertEquals(37485.2f - 490 - 3600, chart.getData().getDataSetByIndex(1).getEntries().get(10).getY(), 0.01f);
    }

    @Test
    public void anotherChoiceOfAccountsShowsItsOwnTwelveMonths() {
        StatisticsEvolutionActivity screen = openFromDrawer(openDashboard(), "Évolution", StatisticsEvolutionActivity.class);
        RecyclerView list = screen.findViewById(R.id.element_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> before = rows(list);
        // "Compte courant" unticked: the savings account alone, without operations this year or the last.
        screen.findViewById(R.id.account_button).performClick();
        // Runs the posted work so the accounts dialog is showing before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog accounts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Toggles the first item of the multi-choice list, and OK applies the new selection.
        accounts.getListView().performItemClick(null, 0, 0);
        accounts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the rows to differ from the two-account rows.
        waitUntil(() -> !rows(list).equals(before));

        assertEquals(12, rows(list).size());
        assertEquals("Janvier " + LocalDate.now().getYear() + " | 0,00€ | 0,00€ | 0,00€", rows(list).get(0));
        LineChart chart = screen.findViewById(R.id.chart1);
        // With no operations in either year, both curves start at the same balance of 25 000.
        assertEquals(25000f, chart.getData().getDataSetByIndex(0).getEntries().get(0).getY(), 0.01f);
        assertEquals(25000f, chart.getData().getDataSetByIndex(1).getEntries().get(0).getY(), 0.01f);
    }

    @Test
    public void anOperationIsCategorisedThroughTheCategoryScreens() {
        OperationsActivity operations = AccountsTest.openAccount(AccountsTest.openAccounts(), "Compte courant");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Lays the list out so that getChildAt returns rows; without layout it has no children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The newest operation, a debit left to categorise: long-pressed, then "Catégoriser".
        assertEquals("CB PAPETERIE CENTRALE", text(list.getChildAt(1), R.id.operation_wording));
        // A long press opens the dialog of actions for that operation.
        list.getChildAt(1).performLongClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choices.getListView();
        // The second action is "Catégoriser".
        assertEquals("Catégoriser", items.getAdapter().getItem(1).toString());
        // Clicks position 1, the action checked above.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);

        Intent started = waitForStart(CategoryActivity.class);
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, started).setup().get();
        // The first screen shows the top-level categories.
        ListView top = categories.findViewById(android.R.id.list);
        waitUntil(() -> top.getAdapter().getCount() > 0);
        // The debit categories that have children, by name.
        assertEquals(List.of("Banque", "Frais généraux"), labels(top));

        tap(top, "Frais généraux");
        Intent nested = waitForStart(CategoryActivity.class);
        CategoryActivity children = Robolectric.buildActivity(CategoryActivity.class, nested).setup().get();
        ListView leaves = children.findViewById(android.R.id.list);
        waitUntil(() -> leaves.getAdapter().getCount() > 0);
        assertEquals(List.of("Fournitures de bureau", "Logiciels et abonnements", "Loyer"), labels(leaves));
        // A leaf category hides its arrow, since it has no children to open.
        assertEquals(View.GONE, leaves.getAdapter().getView(0, null, leaves).findViewById(R.id.arrow).getVisibility());

        tap(leaves, "Fournitures de bureau");
        // The leaf screen's result goes to the top-level screen, which then sets its own result
        // for the operations list.
        returnResult(children, categories, nested);
        // The chosen category goes back to the operations, for the operation long-pressed.
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        // The default of -1 would show if an extra were missing; 22 is the chosen category and
        // 1005 the long-pressed operation.
        assertEquals(22, shadowOf(categories).getResultIntent().getIntExtra(CategoryActivity.EXTRA_CATEGORY_ID, -1));
        assertEquals(1005, shadowOf(categories).getResultIntent().getIntExtra(CategoryActivity.EXTRA_OPERATION_ID, -1));
    }
}
