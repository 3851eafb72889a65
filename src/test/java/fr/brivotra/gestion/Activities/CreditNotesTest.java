/*
 * Exercises credit notes end to end against the shared in-memory server. It covers the list and
 * its status filter, a draft made from the list or from a validated invoice, lines bounded by what
 * is left to credit on the invoice, validation and e-mailing, the PDF and deletion. creditNote and
 * credited read the server's "credit_notes" array to check what each screen saved. latestDialog,
 * line and pickLatest drive dialogs and idle the main looper after each click, and laidOut forces
 * a RecyclerView to lay out so that its children can be tapped. Screens started by the app are
 * built by hand from the intents that started them, and their results are handed back through
 * receiveResult or returnResult.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.creditnotes.CreditNotesActivity;
import fr.brivotra.gestion.Activities.creditnotes.CreditNotesDetailActivity;
import fr.brivotra.gestion.Activities.invoices.InvoiceDetailActivity;
import fr.brivotra.gestion.Activities.invoices.InvoiceFilterActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Credit notes from the drawer's "Avoirs" and from an invoice: the list, a credit note made from a
 * validated invoice, the detail with its lines (within what is left to credit on the invoice),
 * validation and sending, the PDF and deleting a draft.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditNotesTest extends AppTestCase {

    /**
     * References carry the current year, so expected titles are built from it rather than written
     * out.
     */
    private static final String YEAR = String.valueOf(LocalDate.now().getYear());

    /**
     * Looks the credit note up by id in the server data and returns null when it is absent, which
     * the delete test asserts.
     */
    static JsonObject creditNote(int id) {
        for (JsonElement e : server.data().getAsJsonArray("credit_notes")) {
            if (e.getAsJsonObject().get("id_credit_note").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The lines of the credit note as the server holds them. */
    private static JsonArray credited(int id) {
        // Expects the credit note to exist, since creditNote returns null otherwise.
        return creditNote(id).getAsJsonArray("_products");
    }

    /** The dialog shown last, once its show listener has run. */
    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the quantity and unit price of a line's dialog and confirms it. */
    private static void line(AlertDialog dialog, String quantity, String amount) {
        ((EditText) dialog.findViewById(R.id.credit_product_quantity)).setText(quantity);
        ((EditText) dialog.findViewById(R.id.credit_product_amount)).setText(amount);
        // The positive button runs the dialog's own validation, so a refused value leaves the
        // dialog open, and the tests call line again on the same dialog for a second try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A spec of 0 is MeasureSpec.UNSPECIFIED for both sides; the layout call then fixes a 1080
        // by 4000 pixel area, so the tests' rows become attached children that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Opens the credit note of the list's row at position, as a tap on it does. */
    private static CreditNotesDetailActivity openRow(CreditNotesActivity list, int position) {
        // The tap goes to the row's row_content view rather than to the row itself.
        QuotesTest.rows(list, 2).getChildAt(position).findViewById(R.id.row_content).performClick();
        CreditNotesDetailActivity detail = open(CreditNotesDetailActivity.class);
        // The wait expects Leroy Conseil as the client shown, so this helper only suits rows of
        // that client.
        waitUntil(() -> "Leroy Conseil".equals(text(detail.getWindow().getDecorView(), R.id.client_textview)));
        return detail;
    }

    @Test
    public void listsTheCreditNotesDraftsFirstAndFiltersThoseToRefund() {
        CreditNotesActivity list = openFromDrawer(openDashboard(), "Avoirs", CreditNotesActivity.class);
        RecyclerView rows = QuotesTest.rows(list, 2);

        // The draft comes before the validated note; it has no reference yet and is titled as a
        // draft.
        assertEquals(List.of("Avoir brouillon", "Avoir A" + YEAR + "-001"), QuotesTest.column(rows, R.id.title));
        assertEquals(List.of("Brouillon", "Validé et non envoyé"), QuotesTest.column(rows, R.id.type));
        // One day of audit credited: 650 HT + 20 % VAT.
        assertEquals("780€00", text(rows.getChildAt(1), R.id.amount));

        // The filter screen is started for a result. The test builds it from the captured intent,
        // picks a status and hands its result intent back to the list by hand.
        list.findViewById(R.id.filter_button).performClick();
        Intent filtering = waitForStart(InvoiceFilterActivity.class);
        InvoiceFilterActivity filter = Robolectric.buildActivity(
                InvoiceFilterActivity.class, filtering).setup().get();
        RecyclerView statuses = laidOut(filter.findViewById(R.id.recyclerView));
        assertEquals(List.of("Brouillon", "En attente de remboursement"), QuotesTest.column(statuses, R.id.label));
        // Position 1 is "En attente de remboursement", which leaves only the validated credit note
        // in the list.
        statuses.getChildAt(1).performClick();
        shadowOf(filter).clickMenuItem(R.id.ok_button);
        shadowOf(list).receiveResult(filtering, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertEquals(List.of("Avoir A" + YEAR + "-001"), QuotesTest.column(QuotesTest.rows(list, 1), R.id.title));
    }

    /** The list's plus button makes an empty draft for a client, from no invoice, and opens it. */
    @Test
    public void createsADraftForAClientFromTheList() {
        CreditNotesActivity list = openFromDrawer(openDashboard(), "Avoirs", CreditNotesActivity.class);
        QuotesTest.rows(list, 2);
        // The plus button first asks for a client on the clients screen, which is driven here
        // through ClientsTest's helpers.
        shadowOf(list).clickMenuItem(R.id.plus_button);
        Intent picking = waitForStart(ThirdParties.class);
        ThirdParties clients = Robolectric.buildActivity(
                ThirdParties.class, picking).setup().get();
        waitUntil(() -> ClientsTest.rows(clients).contains("Dupont Bâtiment SARL"));
        ClientsTest.tapRow(clients, "Dupont Bâtiment SARL");
        // Handing the picked client back to the list makes it create the draft and open its
        // detail.
        returnResult(clients, list, picking);

        CreditNotesDetailActivity detail = open(CreditNotesDetailActivity.class);
        // Id 3 is the id the server gives the next credit note in this data.
        JsonObject created = creditNote(3);
        assertEquals(1, created.get("id_contact").getAsInt());
        // An id_invoice of 0 marks a credit note made from no invoice; for such a note the origin
        // line is hidden, as checked below.
        assertEquals(0, created.get("id_invoice").getAsInt());
        // The date is today at midnight, in the server's date-time format.
        assertEquals(LocalDate.now() + " 00:00:00", created.get("date").getAsString());
        waitUntil(() -> "Dupont Bâtiment SARL".equals(text(detail.getWindow().getDecorView(), R.id.client_textview)));
        assertEquals("Avoir brouillon", text(detail.getWindow().getDecorView(), R.id.reference_textview));
        assertEquals(View.GONE, detail.findViewById(R.id.originTv).getVisibility());
    }

    /** Rule: a line can't credit more than is left of its invoice line (all of it here). */
    @Test
    public void createsACreditNoteFromAValidatedInvoice() {
        InvoicesActivity invoices = openFromDrawer(openDashboard(), "Factures", InvoicesActivity.class);
        RecyclerView rows = invoices.findViewById(R.id.invoices_recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        laidOut(rows);
        // Finds the row by its title, so the test does not depend on where the invoice sits in the
        // list.
        int row = QuotesTest.column(rows, R.id.title).indexOf("Facture F" + YEAR + "-004");
        rows.getChildAt(row).findViewById(R.id.row_content).performClick();
        InvoiceDetailActivity invoice = open(InvoiceDetailActivity.class);
        Menu menu = ((Toolbar) invoice.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu is filled after the invoice loads, so the test waits for the
        // add-credit-note item to exist and be visible before clicking it.
        waitUntil(() -> menu.findItem(R.id.add_credit_notes) != null && menu.findItem(R.id.add_credit_notes).isVisible());
        shadowOf(invoice).clickMenuItem(R.id.add_credit_notes);

        Intent creating = waitForStart(CreateCreditNotesActivity.class);
        CreateCreditNotesActivity create = Robolectric.buildActivity(CreateCreditNotesActivity.class, creating).setup().get();
        RecyclerView lines = create.findViewById(R.id.products_recycler_view);
        // A single row is expected: the invoice's only line.
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        laidOut(lines);
        assertEquals("Facture F" + YEAR + "-004 - Atelier Moreau", text(create.getWindow().getDecorView(), R.id.invoice_textview));
        assertEquals("Maintenance mensuelle", text(lines.getChildAt(0), R.id.nameView));

        // The invoice line holds one month: two are refused, and the dialog stays open.
        lines.getChildAt(0).performClick();
        AlertDialog dialog = latestDialog();
        // Quantity 2 is more than the line's 1, so a toast states the allowed range of 0 to 1 and
        // the dialog stays open.
        line(dialog, "2", "450");
        assertEquals("La quantité doit être comprise entre 0 et 1", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        line(dialog, "1", "150");
        // With 20 % VAT, 150 ht gives 150 × 1.2 = 180 ttc.
        assertEquals("Total de l'avoir : 150€00 ht\n180€00 ttc", text(create.getWindow().getDecorView(), R.id.total_textview));
        ((EditText) create.findViewById(R.id.comment_edittext)).setText("Geste commercial");
        shadowOf(create).clickMenuItem(R.id.ok_button);

        CreditNotesDetailActivity detail = open(CreditNotesDetailActivity.class);
        // Saving opens the detail of the new credit note and shows a confirmation toast.
        assertEquals("Avoir créé", ShadowToast.getTextOfLatestToast());
        JsonObject created = creditNote(3);
        // The new note points to the invoice picked above, which has id 4.
        assertEquals(4, created.get("id_invoice").getAsInt());
        assertEquals("draft", created.get("status").getAsString());
        assertEquals("Geste commercial", created.get("comment_private").getAsString());
        JsonObject credited = created.getAsJsonArray("_products").get(0).getAsJsonObject();
        assertEquals(1, credited.get("quantity").getAsDouble(), 0);
        assertEquals(150, credited.get("amount").getAsDouble(), 0);
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.originTv).equals("Issu de la facture F" + YEAR + "-004"));
        // Only the start of the amount is checked, so its exact formatting is left open.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.ttc_amount_textview).startsWith("180"));
    }

    /**
     * Rule: a line added from the invoice takes at most what product-left leaves (one day of two),
     * and a line changed beyond it is refused by the server.
     */
    @Test
    public void addsAndChangesALineWithinWhatIsLeftThenValidatesAndSends() {
        CreditNotesActivity list = openFromDrawer(openDashboard(), "Avoirs", CreditNotesActivity.class);
        // Row 0 is the draft, because drafts are listed first.
        CreditNotesDetailActivity detail = openRow(list, 0);
        assertEquals("Issu de la facture F" + YEAR + "-002", text(detail.getWindow().getDecorView(), R.id.originTv));

        detail.findViewById(R.id.button_add_product).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        pickLatest("Audit du système d'information");
        AlertDialog dialog = latestDialog();
        // The dialog states what is left to credit on the invoice line: one day at 650.00 ht.
        assertEquals("Reste à créditer : 1 × 650.00 € ht", text(dialog.getWindow().getDecorView(), R.id.credit_product_info));
        // Two is more than the one day left, so this add is refused on the device with a toast.
        line(dialog, "2", "650");
        assertEquals("Quantité incorrecte", ShadowToast.getTextOfLatestToast());
        line(dialog, "1", "650");
        // The line is saved to the server once the dialog is confirmed, so the server's line list
        // is polled.
        waitUntil(() -> credited(2).size() == 1);
        RecyclerView lines = detail.findViewById(R.id.products_recycler_view);
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);

        // Two days would credit the day the validated credit note already took.
        laidOut(lines).getChildAt(0).performClick();
        // This change is not stopped by the dialog but refused by the server; the stored quantity
        // stays at 1.
        line(latestDialog(), "2", "650");
        waitUntil(() -> "Erreur lors de l'enregistrement du produit".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, credited(2).get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        laidOut(lines).getChildAt(0).performClick();
        // The same quantity at a lower price is accepted, and the poll waits until the new amount
        // is stored.
        line(latestDialog(), "1", "600");
        waitUntil(() -> credited(2).get(0).getAsJsonObject().get("amount").getAsDouble() == 600);

        // Validate and send: the next reference, to the client's e-mail.
        detail.findViewById(R.id.submit_button).performClick();
        // The send dialog is recognised by its etMail field; the wait lasts until such a dialog is
        // the latest one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etMail) != null);
        AlertDialog send = latestDialog();
        assertEquals("contact@leroy-conseil.example", text(send.getWindow().getDecorView(), R.id.etMail));
        // %02d keeps leading zeros, so month 3 becomes 03 and the year is cut to its last two
        // digits, e.g. 2031 % 100 = 31.
        String reference = String.format("A%02d%02d-002", LocalDate.now().getYear() % 100, LocalDate.now().getMonthValue());
        // The send dialog already shows the reference that the server later stores.
        assertTrue(text(send.getWindow().getDecorView(), R.id.referenceTV).contains(reference));
        send.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After sending, the server sets the status to sent, stores the reference and records the
        // mail address.
        waitUntil(() -> "sent".equals(creditNote(2).get("status").getAsString()));
        assertEquals(reference, creditNote(2).get("reference").getAsString());
        assertEquals("contact@leroy-conseil.example", creditNote(2).getAsJsonArray("_mails").get(0).getAsJsonObject().get("email").getAsString());
        waitUntil(() -> "Envoyé".equals(text(detail.getWindow().getDecorView(), R.id.status_textview)));
        // Once the note is sent, the submit button offers to send it again.
        assertEquals("Renvoyer", text(detail.getWindow().getDecorView(), R.id.submit_button));
    }

    @Test
    public void downloadsTheCreditNotePdfAndDeletesTheDraft() throws Exception {
        CreditNotesActivity list = openFromDrawer(openDashboard(), "Avoirs", CreditNotesActivity.class);
        CreditNotesDetailActivity detail = openRow(list, 0);
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        // Waiting for the delete item makes sure the menu has been built before the download item
        // is clicked.
        waitUntil(() -> menu.findItem(R.id.delete_credit_note) != null && menu.findItem(R.id.delete_credit_note).isVisible());

        shadowOf(detail).clickMenuItem(R.id.download_credit_note);
        // The PDF is saved in the app's external files directory under the draft's title and its
        // id, 2.
        File pdf = new File(detail.getExternalFilesDir(null), "Brouillon #2.pdf");
        waitUntil(pdf::exists);
        // ISO-8859-1 maps each byte to one char, so the PDF bytes can be searched as text without
        // decoding errors.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("Avoir brouillon"));
        assertTrue(content.contains("Leroy Conseil"));

        shadowOf(detail).clickMenuItem(R.id.delete_credit_note);
        // Deleting finishes the detail screen; the test waits for that before it checks the toast
        // and the server.
        waitUntil(detail::isFinishing);
        assertEquals("Avoir supprimé avec succès", ShadowToast.getTextOfLatestToast());
        assertNull(creditNote(2));
        // The detail's result is handed back by hand so the list reloads, after which only the
        // validated credit note remains.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        assertEquals(List.of("Avoir A" + YEAR + "-001"), QuotesTest.column(QuotesTest.rows(list, 1), R.id.title));
    }

    /** Picks choice in the platform list dialog that Tools.pickerDialog shows. */
    private static void pickLatest(String choice) {
        // Each item is matched through String.valueOf, so an item's toString must equal the label
        // passed in.
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (choice.equals(String.valueOf(choices.getAdapter().getItem(i)))) {
                // performItemClick needs a view for the position, and a fresh one from the adapter
                // serves for it.
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    /** A line added from the invoice is taken as the dialog fills it in, whatever the unit price's cents. */
    @Test
    public void addsALineAsPrefilledWhenItsUnitPriceHasCents() {
        // Sets the first line of invoice 2 to 12.7 before any screen loads, so the dialog is
        // pre-filled with a price that has cents.
        for (JsonElement e : server.data().getAsJsonArray("invoices")) {
            if (e.getAsJsonObject().get("id_invoice").getAsInt() == 2) {
                e.getAsJsonObject().getAsJsonArray("_products").get(0).getAsJsonObject().addProperty("amount", 12.7);
            }
        }
        CreditNotesDetailActivity detail = openRow(openFromDrawer(openDashboard(), "Avoirs", CreditNotesActivity.class), 0);
        detail.findViewById(R.id.button_add_product).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        pickLatest("Audit du système d'information");
        // Confirming without typing keeps the pre-filled quantity and price.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> credited(2).size() == 1);
        // A tolerance of 0 means the stored amount must be exactly 12.7, as pre-filled.
        assertEquals(12.7, credited(2).get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
    }
}
