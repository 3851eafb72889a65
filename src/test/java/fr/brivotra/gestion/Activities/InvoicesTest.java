/*
 * Drives the sales screens end to end under Robolectric against the shared test server, whose JSON
 * data the tests read and sometimes edit before opening a screen. Screens are reached through the
 * dashboard's drawer. Each child screen is built by hand from the intent its parent recorded
 * through Robolectric's shadow, and its result is then handed back to the parent with
 * receiveResult or returnResult. The private helpers read invoice rows off the laid-out
 * RecyclerView, look up entries in the server's invoices array by id or by company, and chain the
 * product picker with the product form. Requests finish asynchronously, so most checks go through
 * waitUntil, and openDetail also waits until no request has been made for 300 ms, so later edits
 * are not overwritten on screen.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductDetailedActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductsActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.creditnotes.CreditNotesActivity;
import fr.brivotra.gestion.Activities.documents.DocumentsActivity;
import fr.brivotra.gestion.Activities.invoices.InvoiceDetailActivity;
import fr.brivotra.gestion.Activities.invoices.InvoiceFilterActivity;
import fr.brivotra.gestion.Activities.invoices.SendInvoiceActivity;
import fr.brivotra.gestion.Activities.quotes.QuotesActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sales: the accounting hub (AccountingSummaryActivity), the invoices list with its filter, an
 * invoice's creation and edition (InvoiceDetailActivity with the client picker, the products, the
 * options and their documents), its PDF, and sending it (SendInvoiceActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen, so that the whole list is laid out
public class InvoicesTest extends AppTestCase {

    /**
     * Opens the invoices list from the drawer and returns once at least seven rows are laid out,
     * the count of the seeded invoices that the listing tests rely on.
     */
    private static InvoicesActivity openInvoices() {
        InvoicesActivity invoices = openFromDrawer(openDashboard(), "Factures", InvoicesActivity.class);
        waitUntil(() -> rows(invoices).size() >= 7);
        return invoices;
    }

    /** Each row's title and its second line ("client - date"), as shown. */
    private static List<String> rows(InvoicesActivity invoices) {
        // Only children the RecyclerView has laid out are read, which is why the class asks for a
        // tall screen: rows beyond the visible area would be missing.
        RecyclerView list = invoices.findViewById(R.id.invoices_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a title view are skipped, so only invoice rows are collected, each
            // as "title | second line", the same form openRow matches against.
            if (row.findViewById(R.id.title) != null) out.add(text(row, R.id.title) + " | " + text(row, R.id.date));
        }
        return out;
    }

    /** Opens the detail of the row whose title and line start with start. */
    private static InvoiceDetailActivity openRow(InvoicesActivity invoices, String start) {
        // Scans the laid-out rows the same way as rows() and clicks the first one whose joined
        // text starts with the prefix, so a prefix shared by two rows opens the upper one.
        RecyclerView list = invoices.findViewById(R.id.invoices_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.title) != null && (text(row, R.id.title) + " | " + text(row, R.id.date)).startsWith(start)) {
                row.findViewById(R.id.row_content).performClick();
                // The click does not really start anything under Robolectric; the shadow records
                // the intent, and the detail screen is built from it here.
                return openDetail(shadowOf(invoices).getNextStartedActivityForResult().intent);
            }
        }
        // Failing with the prefix in the message makes it clear which expected row was absent.
        throw new AssertionError("no invoice " + start);
    }

    /** The invoice screen of that intent, once the fetched invoice is shown (its menu made) and no request is under way. */
    private static InvoiceDetailActivity openDetail(Intent intent) {
        // setup() runs create, start and resume, so the screen begins loading its invoice at once.
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        // The options menu existing and the HT total having text together mean the invoice has
        // been loaded and drawn.
        waitUntil(() -> shadowOf(detail).getOptionsMenu() != null && text(detail, R.id.ht_amount_textview).length() > 0);
        // The stored copy shows first; a fetched copy landing after an edit would undo it on screen.
        waitUntil(() -> server.millisSinceLastRequest() > 300);
        return detail;
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if it is
     * absent from the screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the server's current JSON entry for that id, or null once it has been deleted, which
     * the deletion test checks.
     */
    private static JsonObject invoice(int id) {
        for (JsonElement e : server.data().getAsJsonArray("invoices")) {
            if (e.getAsJsonObject().get("id_invoice").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The loop keeps overwriting found, so the last matching entry in the array wins. For a client
     * that already has seeded invoices, that is the one most recently appended, such as the
     * invoice just created. Returns null when none match.
     */
    private static JsonObject invoiceOf(String client) {
        JsonObject found = null;
        for (JsonElement e : server.data().getAsJsonArray("invoices")) {
            if (client.equals(e.getAsJsonObject().get("company").getAsString())) found = e.getAsJsonObject();
        }
        return found;
    }

    /**
     * The mails the server recorded as sent, in the order they were sent; the sending test reads
     * them by index.
     */
    private static JsonArray sentMails() {
        return server.data().getAsJsonArray("sent_mails");
    }

    /** Picks the product named name from the invoice's product list, with that quantity. */
    private static void addProduct(InvoiceDetailActivity detail, String name, String quantity) {
        // Opening the picker is recorded as a start for result; that record's intent is reused as
        // the request key when the answer is delivered below.
        detail.findViewById(R.id.button_add_product).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, picker.intent).setup().get();
        // Catalogue rows arrive from the server, so the row is only clicked once it is laid out.
        waitUntil(() -> ProductsTest.rows(products).contains(name));
        ProductsTest.row(products, name).performClick();
        // The product form answers the invoice screen directly (FLAG_ACTIVITY_FORWARD_RESULT).
        assertTrue(products.isFinishing());
        ProductDetailedActivity form = ProductsTest.openForm(shadowOf(products).getNextStartedActivity());
        // Only the quantity is changed; the other fields keep what the catalogue product filled
        // in.
        ProductsTest.field(form, R.id.quantity).getEditText().setText(quantity);
        shadowOf(form).clickMenuItem(R.id.ok_button);
        // The form finishing after OK is the signal that it accepted the input and set its result
        // code.
        waitUntil(form::isFinishing);
        // The form's result code is delivered to the invoice screen under the picker's request,
        // with no data intent, which makes the invoice screen refetch or refresh its lines.
        shadowOf(detail).receiveResult(picker.intent, shadowOf(form).getResultCode(), null);
    }

    @Test
    public void hubShowsTheSummaryAndLinksToTheLists() {
        // The hub is opened from the drawer entry for quotes and invoices rather than from an
        // intent.
        AccountingSummaryActivity hub = openFromDrawer(openDashboard(), "Devis & Factures", AccountingSummaryActivity.class);
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // The pager adapter is only set once the summary has loaded, so its pages cannot be read
        // before that.
        waitUntil(() -> pager.getAdapter() != null);
        // What the seeded invoices leave to cash in, and those overdue.
        assertEquals(2, pager.getAdapter().getCount());
        View waiting = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("en attente d'encaissement", text(waiting, R.id.title_view));
        // The amount is written French style, with a space for thousands and a comma for decimals,
        // followed by "€ ttc".
        assertEquals("3 500,00€ ttc", text(waiting, R.id.value_view));
        View relaunch = (View) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("factures à relancer", text(relaunch, R.id.title_view));
        assertEquals("2", text(relaunch, R.id.value_view));
        // A positive measured width shows the page indicator was laid out, not just inflated.
        assertTrue(hub.findViewById(R.id.view_pager_indicator).getMeasuredWidth() > 0);

        // Each button must start its own list screen; waitForStart checks the next started
        // activity's class.
        hub.findViewById(R.id.invoices_button).performClick();
        waitForStart(InvoicesActivity.class);
        hub.findViewById(R.id.quotes_button).performClick();
        waitForStart(QuotesActivity.class);
        hub.findViewById(R.id.credit_notes_button).performClick();
        waitForStart(CreditNotesActivity.class);
    }

    @Test
    public void listsTheInvoicesDraftsFirstAndFiltersThem() {
        InvoicesActivity invoices = openInvoices();
        List<String> rows = rows(invoices);
        // Drafts first, then the others, newest first; the other organisation's are not listed.
        assertTrue(rows.get(0), rows.get(0).startsWith("Facture brouillon | Dupont Bâtiment SARL"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Facture brouillon | Atelier Moreau"));
        // The year in the references follows the clock, so the seeded numbers are built from
        // LocalDate.now() instead of being written out.
        assertTrue(rows.get(2), rows.get(2).startsWith("Facture F" + LocalDate.now().getYear() + "-004 | Atelier Moreau"));
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).startsWith("Facture F" + (LocalDate.now().getYear() - 1) + "-042"));

        invoices.findViewById(R.id.filter_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(invoices).getNextStartedActivityForResult();
        InvoiceFilterActivity filter = Robolectric.buildActivity(InvoiceFilterActivity.class, started.intent).setup().get();
        RecyclerView statuses = filter.findViewById(R.id.recyclerView);
        // Idling the main looper lets the filter's RecyclerView bind its status rows before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The invoices' statuses.
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < statuses.getChildCount(); i++) labels.add(text(statuses.getChildAt(i), R.id.label));
        // The statuses are listed in this exact order; adding or renaming one changes this list.
        assertEquals(List.of("Annulé", "Brouillon", "En attente d'encaissement", "À relancer"), labels);
        // The row is found by its label's position in the list just read, so it stays right if the
        // order changes.
        statuses.getChildAt(labels.indexOf("À relancer")).performClick();
        shadowOf(filter).clickMenuItem(R.id.ok_button);
        // The filter's own result intent is passed back with RESULT_OK, as the real return to the
        // list would do.
        shadowOf(invoices).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Overdue invoices still waiting for (part of) their payment.
        waitUntil(() -> rows(invoices).size() == 2);
        assertEquals(View.VISIBLE, invoices.findViewById(R.id.filterView).getVisibility());
        assertEquals("À relancer", text(invoices, R.id.filter_label));
        assertTrue(rows(invoices).get(0).startsWith("Facture F" + LocalDate.now().getYear() + "-003 | Leroy Conseil"));

        invoices.findViewById(R.id.filter_clear).performClick();
        // Clearing the filter restores the full list, compared with the snapshot taken before
        // filtering.
        waitUntil(() -> rows(invoices).size() == rows.size());
        assertEquals(View.GONE, invoices.findViewById(R.id.filterView).getVisibility());
    }

    /**
     * A new invoice for a picked client, with two catalogue products at two VAT rates and a line
     * typed in (a new product), a due date and options with a document: the totals come from the
     * server, computed from the lines the app sent.
     */
    @Test
    public void createsAnInvoiceWithProductsADueDateAndOptions() throws Exception {
        InvoicesActivity invoices = openInvoices();
        // Creating starts with the client picker, not with the invoice form.
        shadowOf(invoices).clickMenuItem(R.id.plus_button);
        ShadowActivity.IntentForResult started = shadowOf(invoices).getNextStartedActivityForResult();
        ThirdParties picker = Robolectric.buildActivity(ThirdParties.class, started.intent).setup().get();
        waitUntil(() -> ClientsTest.rows(picker).contains("Atelier Moreau"));
        // Only clients can be picked.
        assertFalse(ClientsTest.rows(picker).contains("Papeterie Bonnet"));
        ClientsTest.tapRow(picker, "Atelier Moreau");
        // The client choice goes back to the list, which then creates the invoice and starts the
        // invoice screen picked up on the next line.
        returnResult(picker, invoices, started.intent);

        InvoiceDetailActivity detail = openDetail(waitForStart(InvoiceDetailActivity.class));
        // invoiceOf returns the last entry for that client, which here is the one just created,
        // since the client already had seeded invoices earlier in the array.
        JsonObject created = invoiceOf("Atelier Moreau");
        assertEquals("draft", created.get("status").getAsString());
        // Dated today, due in 30 days, as the app asks.
        assertEquals(LocalDate.now() + " 00:00:00", created.get("date").getAsString());
        assertEquals(LocalDate.now().plusDays(30) + " 00:00:00", created.get("due_date").getAsString());
        assertEquals("Brouillon", text(detail, R.id.status_textview));
        assertEquals("Atelier Moreau", text(detail, R.id.client_textview));
        // A new invoice starts with no lines, so its HT total is zero.
        assertEquals("0€00 ht", text(detail, R.id.ht_amount_textview));

        addProduct(detail, "Journée de développement", "3");
        addProduct(detail, "Guide de la TPE", "2");
        // A line typed in: the new product goes to the catalogue, then onto the invoice.
        detail.findViewById(R.id.button_add_product).performClick();
        ShadowActivity.IntentForResult productPicker = shadowOf(detail).getNextStartedActivityForResult();
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, productPicker.intent).setup().get();
        // The plus button in the picker opens a blank product form instead of choosing an existing
        // product.
        shadowOf(products).clickMenuItem(R.id.plus_button);
        ProductDetailedActivity form = ProductsTest.openForm(shadowOf(products).getNextStartedActivity());
        ProductsTest.field(form, R.id.name).getEditText().setText("Frais de déplacement");
        ProductsTest.field(form, R.id.price).getEditText().setText("80");
        ProductsTest.field(form, R.id.quantity).getEditText().setText("1");
        pick(ProductsTest.field(form, R.id.type), "Service");
        pick(ProductsTest.field(form, R.id.affectation), "Prestations de services");
        // choose picks the entry from whatever list the affectation field opens; the form then
        // reads the accounting number from it.
        ProductsTest.choose("Conseil et audit");
        pick(ProductsTest.field(form, R.id.vat), "20,00%");
        shadowOf(form).clickMenuItem(R.id.ok_button);
        waitUntil(form::isFinishing);
        // As in addProduct, the form's result is forwarded to the invoice screen under the
        // picker's request.
        shadowOf(detail).receiveResult(productPicker.intent, shadowOf(form).getResultCode(), null);

        // 3 x 400 + 80 at 20 %, 2 x 25 at 5.5 %: 1 330 HT, 258.75 VAT.
        waitUntil(() -> text(detail, R.id.ttc_amount_textview).equals("1 588€75 ttc"));
        assertEquals("1 330€00 ht", text(detail, R.id.ht_amount_textview));
        int id = created.get("id_invoice").getAsInt();
        // The lines are read from the server's copy, so this checks what the app sent, not what it
        // shows.
        JsonArray lines = invoice(id).getAsJsonArray("_products");
        assertEquals(3, lines.size());
        // The lines stay in the order they were added: the first catalogue product, then the
        // second, then the typed line.
        assertEquals(2, lines.get(0).getAsJsonObject().get("id_product").getAsInt());
        assertEquals(3, lines.get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals(5.5, lines.get(1).getAsJsonObject().get("vat_rate").getAsDouble(), 0);
        assertEquals("Frais de déplacement", lines.get(2).getAsJsonObject().get("name").getAsString());
        assertEquals(7061, lines.get(2).getAsJsonObject().get("accounting_number").getAsInt());
        assertEquals("service", lines.get(2).getAsJsonObject().get("type").getAsString());
        // The typed line must also have created a catalogue product, checked by searching the
        // serialized products array.
        assertTrue(server.data().getAsJsonArray("products").toString().contains("\"name\":\"Frais de déplacement\""));

        // A due date (échéance) of 500 in ten days.
        LocalDate inTenDays = LocalDate.now().plusDays(10);
        // The due-date menu item only becomes visible once the invoice has lines, so the test
        // waits for it.
        waitUntil(() -> shadowOf(detail).getOptionsMenu().findItem(R.id.add_schedule).isVisible());
        shadowOf(detail).clickMenuItem(R.id.add_schedule);
        // Idling runs the menu action, so the dialog exists before ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog schedule = (AlertDialog) ShadowDialog.getLatestDialog();
        pickDate(((FormTextField) schedule.findViewById(R.id.date_view)).getDatePicker(), inTenDays.getYear(), inTenDays.getMonthValue(), inTenDays.getDayOfMonth());
        ((FormTextField) schedule.findViewById(R.id.amount_view)).getEditText().setText("500");
        // The positive button both checks the amount against the TTC total and sends the due date;
        // 500 is under 1588.75, so it passes.
        schedule.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's request runs asynchronously, so the server's due-date array is polled until
        // it holds one entry.
        waitUntil(() -> invoice(id).getAsJsonArray("_due_dates").size() == 1);
        JsonObject dueDate = invoice(id).getAsJsonArray("_due_dates").get(0).getAsJsonObject();
        assertEquals(500, dueDate.get("amount").getAsDouble(), 0);
        assertEquals(inTenDays + " 00:00:00", dueDate.get("date").getAsString());

        // Options: due date, payment by cheque, a comment and a document of the organisation.
        LocalDate due = LocalDate.now().plusDays(45);
        detail.findViewById(R.id.more_options_layout).performClick();
        ShadowActivity.IntentForResult optionsStarted = shadowOf(detail).getNextStartedActivityForResult();
        InvoiceOptionsActivity options = Robolectric.buildActivity(InvoiceOptionsActivity.class, optionsStarted.intent).setup().get();
        pickDate(((FormTextField) options.findViewById(R.id.due_date_view)).getDatePicker(), due.getYear(), due.getMonthValue(), due.getDayOfMonth());
        // The payment method is picked by its French label and is stored under the server's own
        // code, checked below.
        pick(options.findViewById(R.id.payment_method_view), "Chèque");
        ((FormTextField) options.findViewById(R.id.comment_view)).getEditText().setText("Paiement à réception.");
        options.findViewById(R.id.documentLayout).performClick();
        ShadowActivity.IntentForResult documentsStarted = shadowOf(options).getNextStartedActivityForResult();
        DocumentsActivity documents = Robolectric.buildActivity(DocumentsActivity.class, documentsStarted.intent).setup().get();
        RecyclerView files = documents.findViewById(R.id.documents_recycler_view);
        // The documents come from the server, so the rows are waited for before they are searched.
        waitUntil(() -> files.getChildCount() > 0);
        View file = null;
        // The loop keeps the last row whose first text line matches the file name.
        for (int i = 0; i < files.getChildCount(); i++) {
            if (text(files.getChildAt(i), android.R.id.text1).equals("bail-commercial.pdf")) file = files.getChildAt(i);
        }
        file.performClick();
        documents.findViewById(R.id.validate_button).performClick();
        // The chosen document goes back to the options screen, whose counter then reads one
        // document.
        returnResult(documents, options, documentsStarted.intent);
        assertEquals("1 document", text(options, R.id.documentCountTv));
        shadowOf(options).clickMenuItem(R.id.ok_button);
        // Returning the options screen's result to the invoice screen is what triggers the save
        // checked below.
        returnResult(options, detail, optionsStarted.intent);

        // The payment mode changing on the server marks the options as saved, so the other fields
        // can be read without waiting.
        waitUntil(() -> "check".equals(invoice(id).get("payment_mode").getAsString()));
        JsonObject saved = invoice(id);
        assertEquals(due + " 00:00:00", saved.get("due_date").getAsString());
        assertEquals("Paiement à réception.", saved.get("comment_public").getAsString());
        // The attached document is stored by id in the attachments array.
        assertEquals(1, saved.getAsJsonArray("attachments").get(0).getAsInt());
        // The schedule line on screen ends with the due date's year once the saved options are
        // shown.
        waitUntil(() -> text(detail, R.id.schedule_textview).endsWith(String.valueOf(due.getYear())));
    }

    /** A due date above the draft's total, typed without the keyboard's done key, is refused. */
    @Test
    public void refusesADueDateAboveTheTotal() {
        // This draft is invoice 5 on the server, which the last check reads.
        InvoiceDetailActivity detail = openRow(openInvoices(), "Facture brouillon | Atelier Moreau");
        LocalDate inTenDays = LocalDate.now().plusDays(10);
        shadowOf(detail).clickMenuItem(R.id.add_schedule);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog schedule = (AlertDialog) ShadowDialog.getLatestDialog();
        pickDate(((FormTextField) schedule.findViewById(R.id.date_view)).getDatePicker(), inTenDays.getYear(), inTenDays.getMonthValue(), inTenDays.getDayOfMonth());
        ((FormTextField) schedule.findViewById(R.id.amount_view)).getEditText().setText("100000");
        schedule.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal is a toast, shown at once, before any request.
        assertEquals("Le montant total de vos échéances ne peut excéder le montant total TTC de votre facture.", ShadowToast.getTextOfLatestToast());
        // Waiting until requests go quiet makes sure none was still on its way to add the due
        // date.
        waitUntil(() -> server.millisSinceLastRequest() > 300);
        assertEquals(0, invoice(5).getAsJsonArray("_due_dates").size());
    }

    /**
     * A seeded draft: its client changed through the picker, its PDF downloaded and offered
     * through the file provider, then deleted.
     */
    @Test
    public void editsDownloadsAndDeletesADraft() throws Exception {
        InvoicesActivity invoices = openInvoices();
        InvoiceDetailActivity detail = openRow(invoices, "Facture brouillon | Atelier Moreau");
        // Tapping the client area opens the same client picker as creation, as a request for
        // result.
        detail.findViewById(R.id.client_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        ThirdParties picker = Robolectric.buildActivity(ThirdParties.class, started.intent).setup().get();
        waitUntil(() -> ClientsTest.rows(picker).contains("Leroy Conseil"));
        ClientsTest.tapRow(picker, "Leroy Conseil");
        returnResult(picker, detail, started.intent);
        waitUntil(() -> text(detail, R.id.client_textview).equals("Leroy Conseil"));
        // The server now links invoice 5 to the client with id 2, the one just picked.
        assertEquals(2, invoice(5).get("id_contact").getAsInt());

        shadowOf(detail).clickMenuItem(R.id.download_invoice);
        // A draft has no number yet: the file is named after its status and id.
        File pdf = new File(detail.getExternalFilesDir(null), Status.DRAFT + " #5.pdf");
        waitUntil(pdf::exists);
        // ISO-8859-1 maps each byte to one character, so the binary PDF can be searched as text
        // without decoding errors.
        String content = new String(Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("Client : Leroy Conseil"));
        assertTrue(content.contains("Refonte du logo"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Once downloaded, the PDF is announced by exactly one notification, whose tap intent is
        // inspected next.
        waitUntil(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Robolectric's shadow of the PendingIntent exposes the intent it wraps, so the view
        // action can be checked without firing it.
        Intent view = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        // A content URI rather than a file path shows the file is offered through a content
        // provider.
        assertEquals("content", uri.getScheme());
        // Reading back through the content resolver proves the URI resolves to the same PDF.
        assertTrue(new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes(),
                java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        shadowOf(detail).clickMenuItem(R.id.delete_invoice);
        // Deleting closes the invoice screen; after that the toast and the server's data are
        // checked.
        waitUntil(detail::isFinishing);
        assertEquals("Facture supprimée avec succès", ShadowToast.getTextOfLatestToast());
        // invoice() returns null because the entry is gone from the server's array.
        assertNull(invoice(5));
    }

    /** Validating and sending a draft of today, then relaunching an invoice already sent. */
    @Test
    public void sendsADraftAndRelaunchesASentInvoice() {
        InvoicesActivity invoices = openInvoices();
        // This draft is invoice 7 on the server, read after sending.
        InvoiceDetailActivity detail = openRow(invoices, "Facture brouillon | Dupont Bâtiment SARL");
        // A draft's main button validates and sends; once sent, the same button chases the
        // payment.
        assertEquals("Valider et envoyer", text(detail, R.id.submit_button));
        detail.findViewById(R.id.submit_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        SendInvoiceActivity send = Robolectric.buildActivity(SendInvoiceActivity.class, started.intent).setup().get();
        // The number the server gives: this year's fifth invoice.
        String year = String.valueOf(LocalDate.now().getYear());
        // The expected reference is F, the last two digits of the year, the month padded to two
        // digits, then -005; month 3 gives "03".
        String reference = "F" + year.substring(2) + String.format("%02d", LocalDate.now().getMonthValue()) + "-005";
        // The reference line only appears once the server has numbered the invoice.
        waitUntil(() -> send.findViewById(R.id.referenceTV).getVisibility() == View.VISIBLE);
        assertTrue(text(send, R.id.referenceTV).startsWith("N° de facture : " + reference));
        assertEquals("compta@dupont-batiment.example", text(send, R.id.etMail));
        ((android.widget.CheckBox) send.findViewById(R.id.checkbox_send)).setChecked(true);
        ((TextView) send.findViewById(R.id.etMail)).setText("jean.dupont@dupont-batiment.example");
        ((TextView) send.findViewById(R.id.textview_message)).setText("Bonjour, voici notre facture.");
        // With the box checked, OK both validates and mails, so the server records a status change
        // and one mail.
        shadowOf(send).clickMenuItem(R.id.ok_button);
        waitUntil(send::isFinishing);
        JsonObject sent = invoice(7);
        assertEquals("waiting payment", sent.get("status").getAsString());
        assertEquals(reference, sent.get("reference").getAsString());
        JsonObject mail = sentMails().get(0).getAsJsonObject();
        assertEquals("invoice", mail.get("kind").getAsString());
        assertEquals("jean.dupont@dupont-batiment.example", mail.get("to").getAsString());
        assertEquals("Bonjour, voici notre facture.", mail.get("message").getAsString());
        // The send screen's OK result is handed back to the invoice screen, which then shows the
        // new status.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitUntil(() -> text(detail, R.id.status_textview).equals("En attente de paiement"));
        // The status has moved on from draft, so the button now offers chasing the payment.
        assertEquals("Relancer", text(detail, R.id.submit_button));

        // The reminder of an invoice already sent: always by mail, the box is not offered.
        detail.findViewById(R.id.submit_button).performClick();
        started = shadowOf(detail).getNextStartedActivityForResult();
        // The same send screen is reused for the reminder, with the checkbox hidden.
        SendInvoiceActivity relaunch = Robolectric.buildActivity(SendInvoiceActivity.class, started.intent).setup().get();
        assertEquals(View.GONE, relaunch.findViewById(R.id.checkbox_send).getVisibility());
        // The preset address is left unchanged, so the reminder goes to the invoice's address,
        // checked below.
        shadowOf(relaunch).clickMenuItem(R.id.ok_button);
        waitUntil(relaunch::isFinishing);
        assertEquals(2, sentMails().size());
        assertEquals("relaunch", sentMails().get(1).getAsJsonObject().get("kind").getAsString());
        assertEquals("compta@dupont-batiment.example", sentMails().get(1).getAsJsonObject().get("to").getAsString());
        // A reminder sends a mail but leaves the invoice's status as it was.
        assertEquals("waiting payment", invoice(7).get("status").getAsString());
    }

    /** With manual numbering, a draft is validated under the number typed in. */
    @Test
    public void validatesADraftUnderTheNumberTypedIn() {
        // Organisation 1's numbering setting is switched to manual on the server before the
        // invoice is opened, so the send screen asks for a number.
        server.data().getAsJsonObject("organisation_parameters").getAsJsonObject("1").addProperty("invoicing.number-format.type", "manual");
        InvoiceDetailActivity detail = openRow(openInvoices(), "Facture brouillon | Dupont Bâtiment SARL");
        detail.findViewById(R.id.submit_button).performClick();
        SendInvoiceActivity send = Robolectric.buildActivity(SendInvoiceActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // With manual numbering the reference field is shown; with the default setting the server
        // assigns the number.
        assertEquals(View.VISIBLE, send.findViewById(R.id.tilReference).getVisibility());
        ((TextView) send.findViewById(R.id.etReference)).setText("FA-117");
        shadowOf(send).clickMenuItem(R.id.ok_button);
        waitUntil(send::isFinishing);
        // The server stores exactly the typed number as the reference.
        assertEquals("FA-117", invoice(7).get("reference").getAsString());
    }

    /** What only a draft allows (deleting, due dates, products, changing the client) is not offered once sent. */
    @Test
    public void draftActionsAreNotOfferedOnASentInvoice() {
        InvoicesActivity invoices = openInvoices();
        // The prefix holds this year's second reference, a seeded invoice that is no longer a
        // draft.
        InvoiceDetailActivity detail = openRow(invoices, "Facture F" + LocalDate.now().getYear() + "-002");
        Menu menu = shadowOf(detail).getOptionsMenu();
        assertFalse(menu.findItem(R.id.delete_invoice).isVisible());
        assertFalse(menu.findItem(R.id.add_schedule).isVisible());
        // Adding a credit note is the one menu action kept for a sent invoice.
        assertTrue(menu.findItem(R.id.add_credit_notes).isVisible());
        assertEquals(View.GONE, detail.findViewById(R.id.button_add_product).getVisibility());
        // The client area loses its click listener, so the client cannot be changed.
        assertFalse(detail.findViewById(R.id.client_layout).hasOnClickListeners());
        assertEquals("Relancer", text(detail, R.id.submit_button));
        // Options stay viewable but the label switches to viewing only.
        assertEquals("Voir les options", text(detail, R.id.more_options_text));
    }

    /** The list asked to open at an invoice deleted meanwhile (here, the draft 5) shows the list. */
    @Test
    public void opensTheListWhenTheInvoiceAskedForIsGone() {
        // The dashboard is opened first, as in the other tests, before the seeded data is altered.
        openDashboard();
        // Removes the element at index 4, the fifth seeded invoice, which is draft 5, from the
        // server before the list asks for it.
        server.data().getAsJsonArray("invoices").remove(4);
        // The list's own prepare intent is given the id of the removed invoice, as when the list
        // is asked to open at one invoice.
        InvoicesActivity invoices = Robolectric.buildActivity(InvoicesActivity.class,
                InvoicesActivity.prepare(RuntimeEnvironment.getApplication()).putExtra("id_invoice", 5)).setup().get();
        waitUntil(() -> !rows(invoices).isEmpty());
        // The list is still shown and the removed draft is absent; the rows are the failure
        // message.
        assertFalse(rows(invoices).toString(), rows(invoices).toString().contains("Facture brouillon | Atelier Moreau"));
    }

    /**
     * The seeded draft with two VAT rates shows the server's totals; a line that
     * InvoiceProduct.valid() refuses (no price) is not sent.
     */
    @Test
    public void showsTheTotalsOfTwoVatRatesAndRefusesAnInvalidLine() {
        InvoicesActivity invoices = openInvoices();
        InvoiceDetailActivity detail = openRow(invoices, "Facture brouillon | Dupont Bâtiment SARL");
        // 3 x 450 at 20 %, 4 x 25 less 10 % at 5.5 %: 1 440 HT, 274.95 VAT.
        assertEquals("1 440€00 ht", text(detail, R.id.ht_amount_textview));
        assertEquals("1 714€95 ttc", text(detail, R.id.ttc_amount_textview));

        RecyclerView lines = detail.findViewById(R.id.products_recycler_view);
        // Idling lets the lines' RecyclerView bind its rows before the first is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        lines.getChildAt(0).findViewById(R.id.content).performClick();
        // Tapping a line opens the product form for that line, started for result from the invoice
        // screen.
        ProductDetailedActivity form = ProductsTest.openForm(shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals("Maintenance mensuelle", ProductsTest.field(form, R.id.name).getText());
        // A price of 0 counts as no price, so the form's check refuses the line.
        ProductsTest.field(form, R.id.price).getEditText().setText("0");
        shadowOf(form).clickMenuItem(R.id.ok_button);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Données saisies invalides", ShadowToast.getTextOfLatestToast());
        // The refused form stays open, so no result reaches the invoice screen.
        assertFalse(form.isFinishing());
        // The server's first line keeps its price of 450, so nothing was sent.
        assertEquals(450, invoice(7).getAsJsonArray("_products").get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
    }
}
