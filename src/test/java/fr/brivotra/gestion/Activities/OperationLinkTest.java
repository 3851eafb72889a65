/*
 * Robolectric tests that justify a bank operation by linking it to an invoice, a credit note or an
 * expense report, and that remove such a link, then check the operation the test server holds
 * through operation(id). Most tests open an operation with helpers from OperationDetailTest and
 * build the selection activity from the Intent the detail screen launched, so it gets the same
 * extras. They tap a row, save in LinkDetailActivity and hand its result back with returnResult
 * before waiting for the server's links to change. rows lays out and reads the selection list,
 * tapRow clicks one of those laid-out rows, link flattens a stored link for comparison, and choose
 * picks an entry in the latest dialog.
 */
package fr.brivotra.gestion.Activities;

import static fr.brivotra.gestion.Activities.OperationDetailTest.documents;
import static fr.brivotra.gestion.Activities.OperationDetailTest.justifyWith;
import static fr.brivotra.gestion.Activities.OperationDetailTest.openOperation;
import static fr.brivotra.gestion.Activities.OperationDetailTest.operation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.link.CreditNoteSelectionActivity;
import fr.brivotra.gestion.Activities.link.ExpenseSelectionActivity;
import fr.brivotra.gestion.Activities.link.InvoiceSelectionActivity;
import fr.brivotra.gestion.Activities.link.LinkDetailActivity;
import fr.brivotra.gestion.Activities.operation.OperationDetailActivity;
import fr.brivotra.gestion.Activities.operation.OperationsActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Justifying an operation by a link to an invoice, a credit note or an expense report (the link
 * selection screens, LinkDetailActivity, JustifyHelper), and removing a link.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationLinkTest extends AppTestCase {

    /** The selection screen's rows once loaded: "title | amount | left". */
    private static List<String> rows(Activity selection) {
        // Rows are only read once the adapter has produced at least one child view; an empty list
        // would make this wait time out rather than return nothing.
        RecyclerView list = selection.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        // Tall enough for every row to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Layout after measure is what creates the child views, so getChildCount below counts
        // every row and not only those of a default-sized screen.
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(text(row, R.id.titleTv) + " | " + text(row, R.id.amountTv) + " | " + text(row, R.id.amountLeftTv));
        }
        return out;
    }

    /**
     * Index counts laid-out children, so rows must have laid the list out first; the expense test
     * calls rows only for that.
     */
    private static void tapRow(Activity selection, int index) {
        ((RecyclerView) selection.findViewById(R.id.recyclerView)).getChildAt(index).performClick();
    }

    private static String link(int idOperation, int index) {
        // Links are read from the operation's _links array in the server's order, so index 0 is
        // the first link stored.
        JsonObject link = operation(idOperation).getAsJsonArray("_links").get(index).getAsJsonObject();
        // For example an invoice link gives "invoice 2 F<year>-002 1440.00": type, entity id, name
        // and amount, space-separated.
        return link.get("type_entity").getAsString() + " " + link.get("id_entity").getAsString() + " " + link.get("name").getAsString() + " " + link.get("amount").getAsString();
    }

    @Test
    public void replacesAnInvoiceLinkByAnotherCappedAtTheOperation() {
        OperationDetailActivity detail = openOperation("Compte courant", "VIR DUPONT BATIMENT SARL");
        // Document numbers embed the year, taken as the first four characters of the operation's
        // date.
        String year = operation(1002).get("operation_date").getAsString().substring(0, 4);
        assertEquals(List.of("F" + year + "-001\n1440.00€"), documents(detail));

        // The link to the paid invoice is removed.
        ((ViewGroup) detail.findViewById(R.id.document_layout)).getChildAt(0).findViewById(R.id.documentNameTv).performClick();
        // The detail screen's click only starts LinkDetailActivity; building it from the captured
        // Intent gives it the link to edit.
        Intent startedEdit = waitForStart(LinkDetailActivity.class);
        LinkDetailActivity edit = Robolectric.buildActivity(LinkDetailActivity.class, startedEdit).setup().get();
        assertEquals("1440.00", text(edit.getWindow().getDecorView(), R.id.etAmout));
        edit.findViewById(R.id.deleteButton).performClick();
        // The result must reach the detail screen, matched against the Intent that started the
        // edit, for the deletion to be sent.
        returnResult(edit, detail, startedEdit);
        waitUntil(() -> operation(1002).getAsJsonArray("_links").size() == 0);
        // With no link left, the whole 1440 is again to be justified.
        assertEquals("1440.00", operation(1002).get("amount_left_to_justify").getAsString());

        // The invoices with something left to pay, newest first; the one of 1560 covers the 1440.
        Intent startedSelection = justifyWith(detail, "Une facture", InvoiceSelectionActivity.class);
        InvoiceSelectionActivity invoices = Robolectric.buildActivity(InvoiceSelectionActivity.class, startedSelection).setup().get();
        // Index 2 is the 1560 invoice, whose rest exceeds the 1440 left on the operation.
        assertEquals(List.of("F" + year + "-004 | 540.00€ | Reste: 540.00€ TTC", "F" + year + "-003 | 2400.00€ | Reste: 1400.00€ TTC",
                "F" + year + "-002 | 1560.00€ | Reste: 1560.00€ TTC", "F" + year + "-001 | 1440.00€ | Reste: 1440.00€ TTC"), rows(invoices));
        tapRow(invoices, 2);
        LinkDetailActivity link = open(LinkDetailActivity.class);
        // The prefill is the smaller of the 1560 left on the invoice and the 1440 left on the
        // operation.
        assertEquals("1440.00", text(link.getWindow().getDecorView(), R.id.etAmout));
        shadowOf(link).clickMenuItem(R.id.save_button);
        returnResult(link, detail, startedSelection);
        waitUntil(() -> operation(1002).getAsJsonArray("_links").size() == 1);
        // The link is stored at the capped 1440, not at the invoice's 1560, leaving 0.00 to
        // justify.
        assertEquals("invoice 2 F" + year + "-002 1440.00", link(1002, 0));
        assertEquals("0.00", operation(1002).get("amount_left_to_justify").getAsString());
        waitUntil(() -> documents(detail).equals(List.of("F" + year + "-002\n1440.00€")));
    }

    /** An emptied amount is refused with a message, and the link stays open. */
    @Test
    public void refusesAnEmptiedAmount() {
        OperationDetailActivity detail = openOperation("Compte courant", "VIR DUPONT BATIMENT SARL");
        ((ViewGroup) detail.findViewById(R.id.document_layout)).getChildAt(0).findViewById(R.id.documentNameTv).performClick();
        LinkDetailActivity edit = Robolectric.buildActivity(LinkDetailActivity.class, waitForStart(LinkDetailActivity.class)).setup().get();
        ((TextView) edit.findViewById(R.id.etAmout)).setText("");
        shadowOf(edit).clickMenuItem(R.id.save_button);
        // The toast is the refusal; no result is returned, so the edit screen must still be open.
        assertEquals("Le montant saisi est incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void linksACreditNoteOnceTheCategoriesMakeRoomForIt() {
        OperationDetailActivity detail = openOperation("Compte courant", "PRLV SCI DES LILAS LOYER");
        Intent startedSelection = justifyWith(detail, "Un avoir", CreditNoteSelectionActivity.class);
        CreditNoteSelectionActivity notes = Robolectric.buildActivity(CreditNoteSelectionActivity.class, startedSelection).setup().get();
        String year = operation(1003).get("operation_date").getAsString().substring(0, 4);
        assertEquals(List.of("A" + year + "-001 | 780.00€ | Reste: 780.00€ TTC"), rows(notes));
        tapRow(notes, 0);
        LinkDetailActivity link = open(LinkDetailActivity.class);
        // 780 left on the note, 950 on the operation.
        assertEquals("780.00", text(link.getWindow().getDecorView(), R.id.etAmout));
        shadowOf(link).clickMenuItem(R.id.save_button);
        returnResult(link, detail, startedSelection);

        // Already categorised as rent for its 950: the note would cover more than the operation.
        waitUntil(() -> detail.getString(R.string.error_registering_operation).equals(ShadowToast.getTextOfLatestToast()));
        // The refused save leaves the operation without any link.
        assertEquals(0, operation(1003).getAsJsonArray("_links").size());

        // Without the rent category, the note is saved with the operation's sign.
        ViewGroup categories = detail.findViewById(R.id.category_layout);
        categories.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        shadowOf(detail).clickMenuItem(R.id.save_button);
        // The link is only stored once the detail screen itself is saved and finishes.
        waitUntil(detail::isFinishing);
        // The amount is negative: the operation is a debit, so the link takes its sign.
        assertEquals("credit 1 Avoir A" + year + "-001 -780.00", link(1003, 0));
        assertEquals(0, operation(1003).getAsJsonArray("_operation_categories").size());
        // 950 minus the 780 of the note leaves 170 to justify, and the same 170 to categorize once
        // the rent category is gone.
        assertEquals("170.00", operation(1003).get("amount_left_to_justify").getAsString());
        assertEquals("170.00", operation(1003).get("amount_left_to_categorize").getAsString());
    }

    @Test
    public void linksAnExpenseReportForTheWholeAmountItPrefills() {
        OperationDetailActivity detail = openOperation("Compte courant", "PRLV SCI DES LILAS LOYER");
        // Without the rent category, the operation has room for the report's 85.81.
        ((ViewGroup) detail.findViewById(R.id.category_layout)).getChildAt(0).findViewById(R.id.deleteButton).performClick();
        Intent startedSelection = justifyWith(detail, "Une note de frais", ExpenseSelectionActivity.class);
        ExpenseSelectionActivity expenses = Robolectric.buildActivity(ExpenseSelectionActivity.class, startedSelection).setup().get();
        // Called only so that the list is laid out before tapRow.
        rows(expenses);
        tapRow(expenses, 0);
        LinkDetailActivity link = open(LinkDetailActivity.class);
        // The report's 85.81 fits within the 950 the operation has, so it is prefilled whole.
        assertEquals("85.81", text(link.getWindow().getDecorView(), R.id.etAmout));
        shadowOf(link).clickMenuItem(R.id.save_button);
        returnResult(link, detail, startedSelection);
        waitUntil(() -> operation(1003).getAsJsonArray("_links").size() == 1);
        // Stored negative, like the operation it justifies.
        assertEquals("expense 3 Rendez-vous client Durand -85.81", link(1003, 0));
    }

    @Test
    public void justifiesFromTheListWithAnExpenseReport() {
        OperationsActivity operations = AccountsTest.openAccount(AccountsTest.openAccounts(), "Compte courant");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 1);
        // Children that are plain TextViews are date headers and are skipped; the last matching
        // row wins.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(list.getChildAt(i) instanceof TextView) && "CB PAPETERIE CENTRALE".equals(text(list.getChildAt(i), R.id.operation_wording))) row = list.getChildAt(i);
        }
        // A long click opens the row's action dialog, then choose answers it and the next one.
        row.performLongClick();
        choose("Justifier");
        choose("Une note de frais");
        Intent startedSelection = waitForStart(ExpenseSelectionActivity.class);
        ExpenseSelectionActivity expenses = Robolectric.buildActivity(ExpenseSelectionActivity.class, startedSelection).setup().get();
        assertEquals(List.of("Rendez-vous client Durand | 85.81€ | Reste: 85.81€ TTC"), rows(expenses));
        // 85.81 left on the report, 84.90 on the operation: sent at once, as a debit.
        tapRow(expenses, 0);
        // The selection's result goes straight to the operations list, which sends the link.
        returnResult(expenses, operations, startedSelection);
        waitUntil(() -> operation(1005).getAsJsonArray("_links").size() == 1);
        // The amount is capped at the operation's 84.90 instead of the report's 85.81, and made
        // negative.
        assertEquals("expense 3 Rendez-vous client Durand -84.90", link(1005, 0));
        assertEquals("0.00", operation(1005).get("amount_left_to_justify").getAsString());
    }

    /** Taps the entry of the dialog list shown last. */
    private static void choose(String choice) {
        // The latest dialog must be an androidx AlertDialog with a list, or the cast fails.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            // Entries are compared as strings, whatever type the adapter holds.
            if (choice.equals(String.valueOf(choices.getAdapter().getItem(i)))) {
                // Both position and id are given as i, as a click on that row would.
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
                return;
            }
        }
        // Fails the test when no entry has that label.
        throw new AssertionError("no choice " + choice);
    }
}
