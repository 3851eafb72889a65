/*
 * Walks the quotes feature reached from the dashboard drawer: the list and its status filter, and
 * a new draft built through the client picker, the product catalogue and the options screen. It
 * also covers the due-date dialog, validating and sending, the PDF download, deleting a draft and
 * turning a quote into an invoice. Screens hand results back with returnResult or receiveResult,
 * passing the intent that started them. rows lays the RecyclerView out by hand so that column can
 * read each row's views. quote reads the fake server's stored quote by id to check what each
 * action saved. References and titles depend on the current year and month, computed when the test
 * runs.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductDetailedActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductsActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.invoices.InvoiceFilterActivity;
import fr.brivotra.gestion.Activities.invoices.InvoiceDetailActivity;
import fr.brivotra.gestion.Activities.quotes.QuoteDetailActivity;
import fr.brivotra.gestion.Activities.quotes.QuotesActivity;
import fr.brivotra.gestion.Activities.quotes.SendQuoteActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Quotes from the drawer: the list and its filter, a new quote and its detail, sending, the PDF,
 * deleting a draft, and the transform into an invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest extends AppTestCase {

    /** The list's rows, laid out, once it shows count of them. */
    static RecyclerView rows(android.app.Activity screen, int count) {
        // Waits until the adapter holds exactly count items, then measures and lays the list out
        // in a fixed 1080 by 4000 area. Without that layout getChildCount stays 0 and column reads
        // nothing.
        RecyclerView list = screen.findViewById(R.id.invoices_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The text of the view id in each row, top to bottom. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only laid-out rows are read, top to bottom, so the list must be laid out beforehand, as
        // rows does.
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), id));
        return out;
    }

    static JsonObject quote(int id) {
        for (JsonElement e : server.data().getAsJsonArray("quotes")) {
            // Quotes are found by their id_invoice field; returns null when none has that id.
            if (e.getAsJsonObject().get("id_invoice").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void listsQuotesDraftsFirstAndFiltersTheSignedOnes() {
        QuotesActivity quotes = openFromDrawer(openDashboard(), "Devis", QuotesActivity.class);
        // The seed holds three quotes for the current organisation.
        RecyclerView list = rows(quotes, 3);

        // The draft first, then the newest date first; totals with VAT from the lines.
        assertEquals(List.of("Devis brouillon", "Devis D" + year() + "-001", "Devis D" + year() + "-002"), column(list, R.id.title));
        assertEquals(List.of("Brouillon", "Validé", "Signé"), column(list, R.id.type));
        assertEquals(List.of("1 200€00", "3 840€00", "2 160€00"), column(list, R.id.amount));
        // The date view joins the client and the date with " - "; only the client part is
        // compared.
        assertEquals("Leroy Conseil", text(list.getChildAt(0), R.id.date).split(" - ")[0]);

        quotes.findViewById(R.id.filter_button).performClick();
        Intent started = waitForStart(InvoiceFilterActivity.class);
        InvoiceFilterActivity filter = Robolectric.buildActivity(InvoiceFilterActivity.class, started).setup().get();
        RecyclerView statuses = filter.findViewById(R.id.recyclerView);
        // Laid out by hand for the same reason as in rows.
        statuses.measure(0, 0);
        statuses.layout(0, 0, 1080, 2000);
        // The filter offers only these two statuses.
        assertEquals(List.of("Brouillon", "Signé"), column(statuses, R.id.label));
        // The second entry, "Signé", is tapped to select it.
        statuses.getChildAt(1).performClick();
        shadowOf(filter).clickMenuItem(R.id.ok_button);
        // The filter's result intent goes back as RESULT_OK, and the list reloads with one quote.
        shadowOf(quotes).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        list = rows(quotes, 1);
        assertEquals(List.of("Devis D" + year() + "-002"), column(list, R.id.title));
        assertEquals(View.VISIBLE, quotes.findViewById(R.id.filterView).getVisibility());
        assertEquals("Signé", text(quotes.findViewById(R.id.filterView), R.id.filter_label));
    }

    @Test
    public void createsAQuoteForAClientWithAProductAndItsOptions() {
        QuotesActivity quotes = openFromDrawer(openDashboard(), "Devis", QuotesActivity.class);
        rows(quotes, 3);
        shadowOf(quotes).clickMenuItem(R.id.plus_button);
        Intent picking = waitForStart(ThirdParties.class);
        ThirdParties clients = Robolectric.buildActivity(ThirdParties.class, picking).setup().get();
        waitUntil(() -> ClientsTest.rows(clients).contains("Atelier Moreau"));
        ClientsTest.tapRow(clients, "Atelier Moreau");
        // Returning the picked client makes the quotes screen create a draft and open it at once.
        returnResult(clients, quotes, picking);

        // A draft for the client, dated today, opens at once.
        Intent opening = waitForStart(QuoteDetailActivity.class);
        QuoteDetailActivity detail = Robolectric.buildActivity(QuoteDetailActivity.class, opening).setup().get();
        // The new quote's id comes from the intent extra; -1 when it is missing, an id that
        // quote() does not match.
        JsonObject created = quote(opening.getIntExtra(QuoteDetailActivity.EXTRA_ID_QUOTE, -1));
        assertEquals("draft", created.get("status").getAsString());
        assertEquals(3, created.get("id_contact").getAsInt());
        // Dates are stored as the ISO date followed by " 00:00:00".
        assertEquals(LocalDate.now() + " 00:00:00", created.get("date").getAsString());
        waitUntil(() -> "Atelier Moreau".equals(text(detail.getWindow().getDecorView(), R.id.client_textview)));
        assertEquals("Brouillon", text(detail.getWindow().getDecorView(), R.id.status_textview));
        assertEquals("Valider et envoyer", text(detail.getWindow().getDecorView(), R.id.submit_button));

        // Two days of development from the catalogue.
        detail.findViewById(R.id.button_add_product).performClick();
        Intent choosing = waitForStart(ProductsActivity.class);
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, choosing).setup().get();
        waitUntil(() -> ProductsTest.rows(products).contains("Journée de développement"));
        ProductsTest.row(products, "Journée de développement").performClick();
        // A catalogue row tapped from a document opens the product form with its quantity field
        // shown.
        ProductDetailedActivity form = ProductsTest.openForm(waitForStart(ProductDetailedActivity.class));
        ProductsTest.field(form, R.id.quantity).getEditText().setText("2");
        shadowOf(form).clickMenuItem(R.id.ok_button);
        waitUntil(form::isFinishing);
        // The result answers choosing, the intent the detail used to start the catalogue, and
        // carries the form's result code.
        shadowOf(detail).receiveResult(choosing, shadowOf(form).getResultCode(), null);
        // Two days at 400 HT give 800 HT; with 20 % VAT the total is 960.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.ttc_amount_textview).startsWith("960"));
        assertEquals("800€00 ht", text(detail.getWindow().getDecorView(), R.id.ht_amount_textview));
        JsonObject line = created.getAsJsonArray("_products").get(0).getAsJsonObject();
        assertEquals("Journée de développement", line.get("name").getAsString());
        assertEquals(2, line.get("quantity").getAsDouble(), 0);

        // The options: a validity date and a public comment.
        detail.findViewById(R.id.more_options_layout).performClick();
        Intent options = waitForStart(InvoiceOptionsActivity.class);
        InvoiceOptionsActivity optionsScreen = Robolectric.buildActivity(InvoiceOptionsActivity.class, options).setup().get();
        LocalDate validity = LocalDate.now().plusDays(30);
        // pickDate takes a 1-based month here, as getMonthValue gives.
        pickDate(((FormTextField) optionsScreen.findViewById(R.id.due_date_view)).getDatePicker(), validity.getYear(), validity.getMonthValue(), validity.getDayOfMonth());
        ((FormTextField) optionsScreen.findViewById(R.id.comment_view)).setText("Devis valable un mois");
        shadowOf(optionsScreen).clickMenuItem(R.id.ok_button);
        // The options screen's result goes back to the detail, which then saves the date and the
        // comment.
        returnResult(optionsScreen, detail, options);
        // The due date is saved after the result comes back, so this waits until the field exists
        // and is not JSON null.
        waitUntil(() -> created.has("due_date") && !created.get("due_date").isJsonNull());
        assertEquals(validity + " 00:00:00", created.get("due_date").getAsString());
        assertEquals("Devis valable un mois", created.get("comment_public").getAsString());
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.schedule_textview).startsWith("Valide jusqu'au"));
    }

    /** Opens the quote of the list's row at position, as a tap on it does. */
    private static QuoteDetailActivity openRow(QuotesActivity quotes, int count, int position) {
        // The tap goes to row_content inside the row, which is the view that opens the quote.
        rows(quotes, count).getChildAt(position).findViewById(R.id.row_content).performClick();
        QuoteDetailActivity detail = open(QuoteDetailActivity.class);
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.client_textview).isEmpty());
        return detail;
    }

    private static AlertDialog latestDialog() {
        // Idles first so that a dialog shown by queued work exists before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void changesADueDateThenValidatesAndSendsTheDraft() {
        QuotesActivity quotes = openFromDrawer(openDashboard(), "Devis", QuotesActivity.class);
        // Row 0 is the draft, which sorts first.
        QuoteDetailActivity detail = openRow(quotes, 3, 0);
        RecyclerView schedules = detail.findViewById(R.id.schedules_recycler_view);
        // Laid out by hand so the first due-date row can be clicked.
        schedules.measure(0, 0);
        schedules.layout(0, 0, 1080, 1000);

        // The due date's dialog refuses more than the total with VAT (1 200), then takes 400 on a new date.
        schedules.getChildAt(0).findViewById(R.id.content).performClick();
        AlertDialog dialog = latestDialog();
        ((FormTextField) dialog.findViewById(R.id.amount_view)).setText("1300");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Le montant total de vos échéances ne peut excéder le montant total TTC de votre facture.", ShadowToast.getTextOfLatestToast());
        JsonObject dueDate = quote(103).getAsJsonArray("_due_dates").get(0).getAsJsonObject();
        // After the refusal the stored due date still holds its seeded 600.
        assertEquals(600, dueDate.get("amount").getAsDouble(), 0);
        schedules.getChildAt(0).findViewById(R.id.content).performClick();
        dialog = latestDialog();
        ((FormTextField) dialog.findViewById(R.id.amount_view)).setText("400");
        LocalDate due = LocalDate.now().plusDays(10);
        pickDate(((FormTextField) dialog.findViewById(R.id.date_view)).getDatePicker(), due.getYear(), due.getMonthValue(), due.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // dueDate is the object read earlier; this wait polls it until the new amount shows up.
        waitUntil(() -> dueDate.get("amount").getAsDouble() == 400);
        assertEquals(due + " 00:00:00", dueDate.get("date").getAsString());

        // Validate and send: the next reference of the organisation's numbering, the client's e-mail.
        detail.findViewById(R.id.submit_button).performClick();
        Intent sending = waitForStart(SendQuoteActivity.class);
        SendQuoteActivity send = Robolectric.buildActivity(SendQuoteActivity.class, sending).setup().get();
        // The reference is "D", the two-digit year, the two-digit month, then "-003"; in March
        // 2026 it would be D2603-003.
        String reference = String.format("D%02d%02d-003", LocalDate.now().getYear() % 100, LocalDate.now().getMonthValue());
        waitUntil(() -> text(send.getWindow().getDecorView(), R.id.referenceTV).contains(reference));
        assertEquals("contact@leroy-conseil.example", text(send.getWindow().getDecorView(), R.id.etMail));
        ((CompoundButton) send.findViewById(R.id.checkbox_send)).setChecked(true);
        shadowOf(send).clickMenuItem(R.id.ok_button);
        waitUntil(send::isFinishing);
        returnResult(send, detail, sending);

        JsonObject sent = quote(103);
        assertEquals("sent", sent.get("status").getAsString());
        assertEquals(reference, sent.get("reference").getAsString());
        JsonObject mail = sent.getAsJsonArray("_mails").get(0).getAsJsonObject();
        assertEquals("contact@leroy-conseil.example", mail.get("email").getAsString());
        // The mail body shows the total as a Java double's text, 1200.0, followed by "€ TTC".
        assertTrue(mail.get("message").getAsString().contains("1200.0 € TTC"));
        waitUntil(() -> "Envoyé".equals(text(detail.getWindow().getDecorView(), R.id.status_textview)));
        // Once sent, the submit button switches to the transform action.
        assertEquals("Transformer en facture", text(detail.getWindow().getDecorView(), R.id.submit_button));
    }

    @Test
    public void downloadsTheQuotePdfAndDeletesTheDraft() throws Exception {
        QuotesActivity quotes = openFromDrawer(openDashboard(), "Devis", QuotesActivity.class);
        // Row 1 is the validated quote, which cannot be deleted.
        QuoteDetailActivity detail = openRow(quotes, 3, 1);
        // Only a draft can be deleted.
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu is built after the screen starts, so the items are awaited before being
        // read.
        waitUntil(() -> menu.findItem(R.id.download_quote) != null);
        assertFalse(menu.findItem(R.id.delete_quote).isVisible());
        shadowOf(detail).clickMenuItem(R.id.download_quote);
        // The PDF is written to the app's external files folder, named after the quote title.
        File pdf = new File(detail.getExternalFilesDir(null), "Devis D" + year() + "-001.pdf");
        waitUntil(pdf::exists);
        // ISO-8859-1 maps each byte to exactly one char, so the PDF's bytes can be searched as
        // text.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("Atelier Moreau"));
        assertTrue(content.contains("Total TTC : 3840.00 EUR"));

        // Row 0 again holds the draft, the only quote the delete item shows for.
        detail = openRow(quotes, 3, 0);
        QuoteDetailActivity draft = detail;
        Menu draftMenu = ((Toolbar) draft.findViewById(R.id.toolbar)).getMenu();
        waitUntil(() -> draftMenu.findItem(R.id.delete_quote) != null && draftMenu.findItem(R.id.delete_quote).isVisible());
        shadowOf(draft).clickMenuItem(R.id.delete_quote);
        waitUntil(draft::isFinishing);
        assertNull(quote(103));
        // The draft's own start intent serves as the request, after which the list reloads with
        // two quotes.
        shadowOf(quotes).receiveResult(draft.getIntent(), shadowOf(draft).getResultCode(), null);
        assertEquals(List.of("Devis D" + year() + "-001", "Devis D" + year() + "-002"), column(rows(quotes, 2), R.id.title));
    }

    /** Rule: a transformed quote becomes a draft invoice with the quote's lines and total. */
    @Test
    public void transformsAValidatedQuoteIntoAnInvoiceOfTheSameTotal() {
        QuotesActivity quotes = openFromDrawer(openDashboard(), "Devis", QuotesActivity.class);
        // Row 1 is the validated quote, whose submit button transforms it.
        QuoteDetailActivity detail = openRow(quotes, 3, 1);
        assertEquals("Transformer en facture", text(detail.getWindow().getDecorView(), R.id.submit_button));
        detail.findViewById(R.id.submit_button).performClick();

        Intent opening = waitForStart(InvoiceDetailActivity.class);
        JsonObject invoice = null;
        // Goes through all invoices and keeps the last one that has an id_quote field.
        for (JsonElement e : server.data().getAsJsonArray("invoices")) {
            if (e.getAsJsonObject().has("id_quote")) invoice = e.getAsJsonObject();
        }
        // The opened invoice must be the one just created from the quote.
        assertEquals(invoice.get("id_invoice").getAsInt(), opening.getIntExtra(InvoiceDetailActivity.EXTRA_ID_INVOICE, -1));
        assertEquals("draft", invoice.get("status").getAsString());
        assertEquals(3, invoice.get("id_contact").getAsInt());
        JsonObject line = invoice.getAsJsonArray("_products").get(0).getAsJsonObject();
        assertEquals("Boutique en ligne", line.get("name").getAsString());
        assertEquals(invoice.get("id_invoice").getAsInt(), line.get("id_invoice").getAsInt());
        InvoiceDetailActivity invoiceScreen = Robolectric.buildActivity(InvoiceDetailActivity.class, opening).setup().get();
        RecyclerView lines = invoiceScreen.findViewById(R.id.products_recycler_view);
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 2000);
        assertEquals("Boutique en ligne", text(lines.getChildAt(0), R.id.nameView));
        // 3 200 HT plus 20 % VAT gives 3 840.
        assertEquals("3 840€00 ttc", text(invoiceScreen.getWindow().getDecorView(), R.id.ttc_amount_textview));

        // The invoice list shows it, with the quote's total: 3 200 HT + 20 % VAT.
        InvoicesActivity invoices = openFromDrawer(openDashboard(), "Factures", InvoicesActivity.class);
        RecyclerView list = invoices.findViewById(R.id.invoices_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // A taller area than in rows, so more of the longer invoice list gets laid out.
        list.layout(0, 0, 1080, 8000);
        // The transformed invoice's row is found by its amount.
        int row = column(list, R.id.amount).indexOf("3 840€00");
        assertEquals("Facture brouillon", text(list.getChildAt(row), R.id.title));
        assertTrue(text(list.getChildAt(row), R.id.date).startsWith("Atelier Moreau - "));
    }

    /**
     * The current year, as used in the seeded quote titles.
     */
    private static int year() {
        return java.time.LocalDate.now().getYear();
    }
}
