/*
 * Drives the recurring-invoice screens end to end under Robolectric, checking both what the
 * screens show and the JSON records that server.data() holds afterwards. Each step clicks a view,
 * takes the Intent the app started from waitForStart, and builds the next activity from that
 * Intent by hand. Because each activity is built on its own, a child screen's result is handed
 * back explicitly with returnResult or receiveResult. Three helpers support the tests: one finds
 * an invoice record by id, one fakes a picked document through the shadow content resolver, and
 * one reopens the options screen from a detail screen.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductDetailedActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductsActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.invoices.SendInvoiceActivity;
import fr.brivotra.gestion.Activities.invoices.recurring.RecurringInvoiceDetailActivity;
import fr.brivotra.gestion.Activities.invoices.recurring.RecurringInvoiceOptionsActivity;
import fr.brivotra.gestion.Activities.invoices.recurring.RecurringInvoicesActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Recurring invoices from the drawer: the list (accounting/invoices), a draft's detail with a
 * product added, its options screen (periodicity, dates, an attached file), and a new one's creation.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringInvoicesTest extends AppTestCase {

    /**
     * Scans the server's "invoices" array for a matching "id_invoice" and returns the first match.
     * It is called again on every poll, so each check reads the data as it stands then; with no
     * match it returns null, and the caller's next get() then throws.
     */
    private static JsonObject invoice(int id) {
        for (JsonElement e : server.data().getAsJsonArray("invoices")) {
            if (e.getAsJsonObject().get("id_invoice").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A PDF of the phone's files, as the picker hands it back: its content Uri, with its name and bytes. */
    private static Intent picked(String name, byte[] content) {
        // The Uri itself is arbitrary; it only has to match between the cursor and the stream
        // registered below, so that both lookups answer for it.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        RoboCursor cursor = new RoboCursor();
        // A one-row cursor with only the DISPLAY_NAME column: any query on this Uri yields the
        // given file name and nothing else.
        cursor.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{name}});
        ShadowContentResolver files = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        files.setCursor(uri, cursor);
        // openInputStream on this Uri now returns the given bytes, which stand for the file's
        // content.
        files.registerInputStream(uri, new ByteArrayInputStream(content));
        // The result Intent carries only the data Uri, as a document picker's result would.
        return new Intent().setData(uri);
    }

    /**
     * Clicking the options row starts the options screen; it is built from the Intent that click
     * started and returned ready to use. Each call yields a new activity, so the caller must drop
     * any earlier instance.
     */
    private static RecurringInvoiceOptionsActivity reopenOptions(RecurringInvoiceDetailActivity detail) {
        detail.findViewById(R.id.more_options_layout).performClick();
        return Robolectric.buildActivity(RecurringInvoiceOptionsActivity.class, waitForStart(RecurringInvoiceOptionsActivity.class)).setup().get();
    }

    @Test
    public void opensADraftAddsAProductAndSetsItsOptions() {
        RecurringInvoicesActivity list = openFromDrawer(openDashboard(), "Factures récurrentes", RecurringInvoicesActivity.class);
        RecyclerView rows = list.findViewById(R.id.invoices_recycler_view);
        int count = 0;
        // Counts the seeded invoices of organisation 1; the list must show exactly that many rows
        // before the search below.
        for (JsonElement e : server.data().getAsJsonArray("invoices")) if (e.getAsJsonObject().get("id_organisation").getAsInt() == 1) count++;
        // A final copy, so the lambda passed to waitUntil can capture the count.
        int expected = count;
        waitUntil(() -> rows.getAdapter().getItemCount() == expected);
        // Measuring, then laying out at 1080 by 8000 px, makes the RecyclerView create child views
        // for the rows; without layout getChildCount() would stay 0. The large height lets all
        // rows fit.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 8000);
        // The draft of Atelier Moreau, dated the first of the month.
        String draftDate = "Atelier Moreau - " + Tools.getFormattedDate(
                java.sql.Date.valueOf(LocalDate.now().withDayOfMonth(1)), "dd MMMM yyyy").toLowerCase();
        // Stays null if no row matches both the date and the title. If several rows match, the
        // last one wins.
        View draftRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (draftDate.equals(text(row, R.id.date)) && "Facture brouillon".equals(text(row, R.id.title))) draftRow = row;
        }
        assertEquals("Brouillon", text(draftRow, R.id.type));
        draftRow.performClick();

        // The click only records the started Intent, so the detail screen is built from it here.
        Intent opening = waitForStart(RecurringInvoiceDetailActivity.class);
        ActivityController<RecurringInvoiceDetailActivity> controller = Robolectric.buildActivity(RecurringInvoiceDetailActivity.class, opening).setup();
        RecurringInvoiceDetailActivity detail = controller.get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Brouillon", text(screen, R.id.status_textview));
        assertEquals("Atelier Moreau", text(screen, R.id.client_textview));
        assertEquals("Valider et envoyer", text(screen, R.id.submit_button));
        assertEquals("Plus d'options", text(screen, R.id.more_options_text));

        // Four guides from the catalogue, shown when the screen comes back.
        detail.findViewById(R.id.button_add_product).performClick();
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, waitForStart(ProductsActivity.class)).setup().get();
        waitUntil(() -> ProductsTest.rows(products).contains("Guide de la TPE"));
        ProductsTest.row(products, "Guide de la TPE").performClick();
        ProductDetailedActivity form = ProductsTest.openForm(waitForStart(ProductDetailedActivity.class));
        // Quantity 4 of the chosen product is entered before the form is confirmed with OK.
        ProductsTest.field(form, R.id.quantity).getEditText().setText("4");
        shadowOf(form).clickMenuItem(R.id.ok_button);
        waitUntil(form::isFinishing);
        // Invoice 5 is the draft that was opened; the product just added is expected as the last
        // entry of its "_products" array.
        JsonArray lines = invoice(5).getAsJsonArray("_products");
        assertEquals("Guide de la TPE", lines.get(lines.size() - 1).getAsJsonObject().get("name").getAsString());
        // Nothing hands the form's result to the detail screen here, so a pause and resume makes
        // it reload. The count of 2 then means the draft held one line before.
        controller.pause().resume();
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.products_recycler_view)).getAdapter().getItemCount());

        // The options: weekly first, monthly chosen, a start date, and a file sent to the safe.
        detail.findViewById(R.id.more_options_layout).performClick();
        Intent optionsIntent = waitForStart(RecurringInvoiceOptionsActivity.class);
        RecurringInvoiceOptionsActivity options = Robolectric.buildActivity(RecurringInvoiceOptionsActivity.class, optionsIntent).setup().get();
        // The options screen opens with the weekly periodicity checked for this draft.
        assertTrue(((RadioButton) options.findViewById(R.id.rbWeekly)).isChecked());
        ((RadioButton) options.findViewById(R.id.rbMonthly)).performClick();
        assertTrue(((RadioButton) options.findViewById(R.id.rbMonthly)).isChecked());
        // The first day of next month, which is always a future date.
        LocalDate start = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        pickDate(options.findViewById(R.id.etStartDate), start.getYear(), start.getMonthValue(), 1);
        // The field shows the date formatted "dd MMMM yyyy" in lower case.
        assertEquals(Tools.getLowerCaseFormattedDate(java.sql.Date.valueOf(start), "dd MMMM yyyy"),
                text(options.getWindow().getDecorView(), R.id.etStartDate));

        // The permissions are granted before the click, because the test expects the chooser to be
        // the next activity started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        options.findViewById(R.id.addFileButton).performClick();
        // The add-file button starts an ACTION_CHOOSER for a result; that Intent is needed to
        // deliver the result back through the shadow.
        Intent chooser = shadowOf(options).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(options).receiveResult(chooser, Activity.RESULT_OK, picked("contrat-maintenance.pdf", "%PDF-1.4 contrat".getBytes()));
        LinearLayout files = options.findViewById(R.id.filesLayout);
        // The file row appears asynchronously, once the picked document has been handled.
        waitUntil(() -> files.getChildCount() == 1);
        assertEquals("contrat-maintenance.pdf", text(files.getChildAt(0), R.id.documentNameTv));
        // The upload lands as the last entry of "safe_files", under the picked display name.
        JsonArray safe = server.data().getAsJsonArray("safe_files");
        assertEquals("contrat-maintenance.pdf", safe.get(safe.size() - 1).getAsJsonObject().get("name").getAsString());
    }

    /** A picker's result reaching the screen recreated meanwhile, before it resumes, refreshes it. */
    @Test
    public void takesAResultDeliveredBeforeTheRecreatedScreenResumes() {
        // Waiting for the list to fill ensures the session and organisation are loaded before the
        // detail screen is built.
        RecurringInvoicesActivity list = openFromDrawer(openDashboard(), "Factures récurrentes", RecurringInvoicesActivity.class);
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.invoices_recycler_view)).getAdapter().getItemCount() > 0);
        ActivityController<RecurringInvoiceDetailActivity> controller = Robolectric.buildActivity(RecurringInvoiceDetailActivity.class,
                RecurringInvoiceDetailActivity.prepare(list, 5)).create().start();
        // A product-picker result with null data arrives before onResume, as it would after the
        // screen was recreated while the picker was open.
        shadowOf(controller.get()).callOnActivityResult(RecurringInvoiceDetailActivity.PRODUCT_PICKER_REQUEST_CODE, Activity.RESULT_OK, null);
        controller.resume();
        // Waits until no request has gone out for 300 ms, so the reload started by the result and
        // by resume has settled.
        waitUntil(() -> server.millisSinceLastRequest() > 300);
        assertEquals("Atelier Moreau", text(controller.get().getWindow().getDecorView(), R.id.client_textview));
    }

    /**
     * The plus button asks for a client and creates its draft; a product changes its totals, a
     * monthly periodicity from this month to five months on is saved and shown again, and it is sent.
     */
    @Test
    public void createsARecurringInvoiceSetsItsPeriodicityAndSendsIt() {
        RecurringInvoicesActivity list = openFromDrawer(openDashboard(), "Factures récurrentes", RecurringInvoicesActivity.class);
        // The plus menu item starts the client picker rather than the creation screen.
        shadowOf(list).clickMenuItem(R.id.plus_button);
        Intent picking = waitForStart(ThirdParties.class);
        ThirdParties clients = Robolectric.buildActivity(ThirdParties.class, picking).setup().get();
        waitUntil(() -> ClientsTest.rows(clients).contains("Leroy Conseil"));
        ClientsTest.tapRow(clients, "Leroy Conseil");
        // Passes the picker's result to the list, keyed by the Intent that started the picker. The
        // list then creates the draft and opens it.
        returnResult(clients, list, picking);

        RecurringInvoiceDetailActivity detail = Robolectric.buildActivity(RecurringInvoiceDetailActivity.class,
                waitForStart(RecurringInvoiceDetailActivity.class)).setup().get();
        JsonArray invoices = server.data().getAsJsonArray("invoices");
        // The newly created draft is the last record of "invoices"; its id is kept for every later
        // check.
        int id = invoices.get(invoices.size() - 1).getAsJsonObject().get("id_invoice").getAsInt();
        assertEquals("Leroy Conseil", text(detail.getWindow().getDecorView(), R.id.client_textview));

        detail.findViewById(R.id.button_add_product).performClick();
        Intent productPicking = waitForStart(ProductsActivity.class);
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, productPicking).setup().get();
        waitUntil(() -> ProductsTest.rows(products).contains("Guide de la TPE"));
        ProductsTest.row(products, "Guide de la TPE").performClick();
        ProductDetailedActivity form = ProductsTest.openForm(waitForStart(ProductDetailedActivity.class));
        ProductsTest.field(form, R.id.quantity).getEditText().setText("4");
        shadowOf(form).clickMenuItem(R.id.ok_button);
        waitUntil(form::isFinishing);
        // Unlike the first test, the form's result code goes to the detail screen as the product
        // picker's result, so the totals refresh without a pause and resume.
        shadowOf(detail).receiveResult(productPicking, shadowOf(form).getResultCode(), null);
        // Polls until the total excluding tax reflects the added line.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.ht_amount_textview).equals("100€00 ht"));

        detail.findViewById(R.id.more_options_layout).performClick();
        Intent optionsIntent = waitForStart(RecurringInvoiceOptionsActivity.class);
        RecurringInvoiceOptionsActivity options = Robolectric.buildActivity(RecurringInvoiceOptionsActivity.class, optionsIntent).setup().get();
        ((RadioButton) options.findViewById(R.id.rbMonthly)).performClick();
        // An end date five months from today, set on etDate while the start date is left
        // unchanged.
        LocalDate end = LocalDate.now().plusMonths(5);
        pickDate(options.findViewById(R.id.etDate), end.getYear(), end.getMonthValue(), end.getDayOfMonth());
        shadowOf(options).clickMenuItem(R.id.ok_button);
        returnResult(options, detail, optionsIntent);
        // Once the server holds 4 in "recurrence" for the monthly choice, the save has landed.
        waitUntil(() -> invoice(id).get("recurrence").getAsInt() == 4);
        // Six occurrences: monthly from this month through five months on counts months 0 to 5
        // inclusive.
        assertEquals(6, invoice(id).get("recurrence_number").getAsInt());
        // Waits for the save to settle, so the reopened options read the saved values.
        waitUntil(() -> server.millisSinceLastRequest() > 300);

        // Reopened, the options show what the invoice holds. From 31 January to 30 March is twice:
        // each month is counted from the start date, so the third falls on 31 March.
        options = reopenOptions(detail);
        assertTrue(((RadioButton) options.findViewById(R.id.rbMonthly)).isChecked());
        assertEquals(Tools.getLowerCaseFormattedDate(java.sql.Date.valueOf(end), "dd MMMM yyyy"), text(options.getWindow().getDecorView(), R.id.etDate));
        // Using next year keeps both dates in the future whatever today is.
        int next = LocalDate.now().getYear() + 1;
        pickDate(options.findViewById(R.id.etStartDate), next, 1, 31);
        pickDate(options.findViewById(R.id.etDate), next, 3, 30);
        shadowOf(options).clickMenuItem(R.id.ok_button);
        returnResult(options, detail, optionsIntent);
        waitUntil(() -> invoice(id).get("recurrence_number").getAsInt() == 2);
        // The start date is stored as the invoice date at midnight.
        assertEquals(next + "-01-31 00:00:00", invoice(id).get("date").getAsString());

        // OK with nothing changed keeps them.
        waitUntil(() -> server.millisSinceLastRequest() > 300);
        // Removing "update_time" gives a marker: its return proves that the unchanged save below
        // reached the server.
        invoice(id).remove("update_time");
        options = reopenOptions(detail);
        shadowOf(options).clickMenuItem(R.id.ok_button);
        returnResult(options, detail, optionsIntent);
        waitUntil(() -> invoice(id).has("update_time"));
        // The save with nothing changed leaves the count and the start date as they were.
        assertEquals(2, invoice(id).get("recurrence_number").getAsInt());
        assertEquals(next + "-01-31 00:00:00", invoice(id).get("date").getAsString());

        detail.findViewById(R.id.submit_button).performClick();
        SendInvoiceActivity send = Robolectric.buildActivity(SendInvoiceActivity.class, waitForStart(SendInvoiceActivity.class)).setup().get();
        // The send screen is ready once its reference is shown; OK before that would act on an
        // unloaded invoice.
        waitUntil(() -> send.findViewById(R.id.referenceTV).getVisibility() == View.VISIBLE);
        shadowOf(send).clickMenuItem(R.id.ok_button);
        waitUntil(send::isFinishing);
        // Sending validates the invoice and leaves its monthly recurrence in place.
        assertEquals("validated", invoice(id).get("status").getAsString());
        assertEquals(4, invoice(id).get("recurrence").getAsInt());
    }
}
