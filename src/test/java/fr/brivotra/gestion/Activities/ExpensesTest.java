/*
 * Drives the expense screens under Robolectric against the test server's seeded data from
 * AppTestCase. Each test opens the dashboard, goes through the drawer to a list, and then reaches
 * a report's detail, fee panel or validation screen. Robolectric does not launch the activities an
 * app starts. The tests therefore catch each start intent with waitForStart, build the activity
 * from it, and pass the built activity, its starter and the intent to returnResult. Lists are
 * measured and laid out by hand so their rows exist as children. After each action the tests wait
 * on the screen or on server.data() instead of sleeping.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Expense.ProjectsActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseCategoriesActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseDetailActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseEditPanelActivity;
import fr.brivotra.gestion.Activities.expenses.ExpenseValidationActivity;
import fr.brivotra.gestion.Activities.expenses.ExpensesValidationActivity;
import fr.brivotra.gestion.Activities.expenses.PictureViewAnalyserActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Expense reports from the drawer: the list grouped by status, the archives, a new report, and
 * the report's detail with its menu actions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the receipts' pictures are decoded (ImageDecoder) as on a device
public class ExpensesTest extends AppTestCase {

    /** The titles of the rows the list shows, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only the rows the RecyclerView has laid out are children, so callers lay the list out
        // first; otherwise rows beyond the visible area are missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.title));
        return out;
    }

    private static RecyclerView loadedList(ExpensesActivity screen) {
        RecyclerView list = screen.findViewById(R.id.expenses_recycler_view);
        // The adapter having items is not enough: the rows are read as child views, so at least
        // one must also be attached.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void listsTheReportsDraftsFirstThenSentThenArchived() {
        ExpensesActivity screen = openFromDrawer(openDashboard(), "Notes de frais", ExpensesActivity.class);
        RecyclerView list = loadedList(screen);
        // A 4000-pixel height leaves room for all six rows to be laid out as children at once.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        // The validator also sees the report another user submitted.
        assertEquals(List.of("Déplacement Lyon", "Repas d'équipe", "Visite chantier Nantes", "Salon du numérique",
                "Rendez-vous client Durand", "Formation Paris"), titles(list));
        View first = list.getChildAt(0);
        assertEquals("Brouillon", text(first, R.id.type));
        assertEquals("2 frais", text(first, R.id.fees_number));
        // Index 5 is the last of the six rows, the archived one, since drafts come first, then
        // sent reports, then archived ones.
        assertEquals("Archivée", text(list.getChildAt(5), R.id.type));
    }

    @Test
    public void archivesShowOnlyTheArchivedReportsWithoutAdding() {
        ExpensesActivity screen = openFromDrawer(openDashboard(), "Archives", ExpensesActivity.class);
        RecyclerView list = loadedList(screen);

        assertEquals(List.of("Formation Paris"), titles(list));
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // In the archives the add item is absent from the menu altogether, not merely hidden.
        assertNull(toolbar.getMenu().findItem(R.id.plus_button));
    }

    @Test
    public void createsAReportAndOpensIt() {
        ExpensesActivity screen = openFromDrawer(openDashboard(), "Notes de frais", ExpensesActivity.class);
        loadedList(screen);
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.plus_button, 0);
        // The plus action opens a naming dialog; the latest dialog Robolectric recorded is that
        // one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog).setText("Mission Orléans");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ExpenseDetailActivity detail = open(ExpenseDetailActivity.class);
        assertEquals("Mission Orléans", text(detail.findViewById(android.R.id.content), R.id.header_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fees_recycler_view_empty).getVisibility());
        // Without any fee there is nothing to submit yet.
        assertFalse(menuItem(detail, R.id.submit).isVisible());
        // The new report is the last entry of the server's expenses array, and it starts with the
        // status in progress.
        JsonObject created = last("expenses");
        assertEquals("Mission Orléans", created.get("name").getAsString());
        assertEquals("in progress", created.get("status").getAsString());
    }

    /**
     * Returns the first EditText in depth-first order over the dialog's whole window, and fails
     * the test if there is none.
     */
    private static EditText findEditText(AlertDialog dialog) {
        View root = dialog.getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) if (v instanceof EditText) return (EditText) v;
        throw new AssertionError("no text field in the dialog");
    }

    private static void collect(View view, List<View> out) {
        // The view is added before its children, so the list is in depth-first pre-order; views
        // that are not groups end the recursion.
        out.add(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static JsonObject last(String key) {
        // Returns the most recently added entry of the named array; on an empty array get(-1)
        // throws instead of returning null.
        com.google.gson.JsonArray all = server.data().getAsJsonArray(key);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Opens the list from the drawer and taps the report titled title. */
    private static ExpenseDetailActivity openReport(String title) {
        return openReport(openFromDrawer(openDashboard(), "Notes de frais", ExpensesActivity.class), title);
    }

    /** Taps the report titled title in the list. */
    private static ExpenseDetailActivity openReport(ExpensesActivity screen, String title) {
        RecyclerView list = loadedList(screen);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.title))) {
                // The tap is sent to the row's row_content view rather than to the row itself.
                list.getChildAt(i).findViewById(R.id.row_content).performClick();
                ExpenseDetailActivity detail = open(ExpenseDetailActivity.class);
                // The header is filled after the screen opens, so waiting for the title means the
                // report's data has loaded before the caller reads it.
                waitUntil(() -> title.equals(text(detail.findViewById(android.R.id.content), R.id.header_name)));
                return detail;
            }
        }
        // The message lists the titles that were found, so a failure shows what the list held.
        throw new AssertionError("no report " + title + " in " + titles(list));
    }

    /** The rows of the report's fees: label | amount. */
    private static List<String> fees(ExpenseDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.fees_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each entry reads label | amount with the screen's own formatting, for example
            // Aller-retour à la gare | 5,09€.
            out.add(text(list.getChildAt(i), R.id.text1) + " | " + text(list.getChildAt(i), R.id.text3));
        }
        return out;
    }

    private static MenuItem menuItem(Activity screen, int id) {
        // Runs the main looper's pending tasks so that a menu invalidated by the last action has
        // been rebuilt before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static void tapMenu(Activity screen, int id) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static JsonObject expense(int id) {
        for (JsonElement e : server.data().getAsJsonArray("expenses")) {
            if (e.getAsJsonObject().get("id_expense").getAsInt() == id) return e.getAsJsonObject();
        }
        // Null means the expense is no longer on the server, which the deletion test asserts.
        return null;
    }

    private static JsonObject invoice(int id) {
        for (JsonElement e : server.data().getAsJsonArray("expense_invoices")) {
            if (e.getAsJsonObject().get("id_invoice").getAsInt() == id) return e.getAsJsonObject();
        }
        // Null means the fee is gone, as the fee deletion test checks.
        return null;
    }

    /** Taps the category row titled name in the categories screen. */
    private static void tapCategory(ExpenseCategoriesActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Only the adapter is awaited here; the layout below then creates the row views.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.categoryTitle))) {
                // Here the whole row is clicked, unlike the report and fee rows.
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void addsAReceiptFileReadsItAndFillsItIn() throws IOException {
        ExpenseDetailActivity detail = openReport("Déplacement Lyon");
        // The two seeded fees add up to 5,09 + 84,50 = 89,59€; the 32,60 added below brings this
        // to the 122,19€ checked at the end.
        assertEquals(List.of("Aller-retour à la gare | 5,09€", "SNCF Paris - Lyon | 84,50€"), fees(detail));

        detail.findViewById(R.id.button_add_fees).performClick();
        Intent addFee = waitForStart(CreateFeeActivity.class);
        CreateFeeActivity createFee = Robolectric.buildActivity(CreateFeeActivity.class, addFee).setup().get();
        createFee.findViewById(R.id.pick_file_button).performClick();
        // Idles so that the picker's start has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's chooser; another app gives back a photo of the receipt.
        Intent chooser = shadowOf(createFee).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File photo = new File(createFee.getCacheDir(), "ticket.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 60 JPEG is written so that the app has an actual picture to read and
            // upload.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The Uri goes through the app's FileProvider authority, so the app opens it through a
        // content Uri, as it would a picked file.
        Uri picked = FileProvider.getUriForFile(createFee, "fr.brivotra.gestion.provider", photo);
        shadowOf(createFee).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(createFee, detail, addFee);

        // Uploaded, the receipt waits for its reading; the analyser screen waits with it.
        Intent analyse = waitForStart(PictureViewAnalyserActivity.class);
        JsonObject receipt = last("expense_invoices");
        // Expense 1 is the Déplacement Lyon report opened above.
        assertEquals(1, receipt.get("id_expense").getAsInt());
        // The stored file content is longer than 100 characters, which shows the picture's bytes
        // were sent rather than an empty body.
        assertTrue(last("safe_files").get("content").getAsString().length() > 100);
        PictureViewAnalyserActivity analyser = Robolectric.buildActivity(PictureViewAnalyserActivity.class, analyse).setup().get();
        // The analyser finishes by itself once the reading is done; the test makes no tap.
        waitUntil(analyser::isFinishing);
        returnResult(analyser, detail, analyse);

        // Read, it opens in the edit panel: category (two levels), place, amount, then save.
        Intent edit = waitForStart(ExpenseEditPanelActivity.class);
        ExpenseEditPanelActivity panel = Robolectric.buildActivity(ExpenseEditPanelActivity.class, edit).setup().get();
        View form = panel.findViewById(android.R.id.content);
        // Waits until the delete button is visible before touching the form, so the loaded fee
        // does not overwrite the edits.
        waitUntil(() -> panel.findViewById(R.id.delete_button).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.category).performClick();
        ExpenseCategoriesActivity roots = open(ExpenseCategoriesActivity.class);
        tapCategory(roots, "Transport");
        // Choosing a top-level category opens a second categories screen for its subcategories.
        Intent deeper = waitForStart(ExpenseCategoriesActivity.class);
        ExpenseCategoriesActivity transport = Robolectric.buildActivity(ExpenseCategoriesActivity.class, deeper).setup().get();
        tapCategory(transport, "Taxi");
        returnResult(transport, roots, deeper);
        // Both category screens have the same intent but for its extra, which the shadow's lookup of
        // the request code ignores: the result is handed with the panel's own code.
        assertTrue(roots.isFinishing());
        shadowOf(panel).callOnActivityResult(ExpenseEditPanelActivity.EXPENSE_CATEGORIES_REQUEST_CODE, Activity.RESULT_OK, shadowOf(roots).getResultIntent());
        assertEquals("Taxi", ((FormTextField) panel.findViewById(R.id.category)).getText());
        ((FormTextField) panel.findViewById(R.id.place_name)).setText("Taxi G7");
        ((FormTextField) panel.findViewById(R.id.ttc)).setText("32,60");
        tapMenu(panel, R.id.ok_button);
        waitUntil(panel::isFinishing);

        JsonObject saved = invoice(receipt.get("id_invoice").getAsInt());
        assertEquals("Taxi G7", saved.get("name").getAsString());
        // The saved category is the Taxi one picked above, id 13 in the seeded data.
        assertEquals(13, saved.get("id_expense_category").getAsInt());
        // The panel's 32,60, written with a decimal comma, is stored as the number 32.6.
        assertEquals(32.6, saved.get("amount").getAsDouble(), 0.001);
        assertEquals("in progress", saved.get("status").getAsString());
        returnResult(panel, detail, edit);
        // The detail reloads its fees only after the panel's result is returned to it.
        waitUntil(() -> fees(detail).contains("Taxi G7 | 32,60€"));
        assertEquals("122,19€", text(detail.findViewById(android.R.id.content), R.id.tvTotalAmount));
    }

    /** Taps the report's fee row labelled label. */
    private static void tapFee(ExpenseDetailActivity detail, String label) {
        RecyclerView list = detail.findViewById(R.id.fees_recycler_view);
        // Called only for its measure and layout of the list; the rows it returns are not used.
        fees(detail);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(text(list.getChildAt(i), R.id.text1))) {
                // The tap goes to the row's content view.
                list.getChildAt(i).findViewById(R.id.content).performClick();
                return;
            }
        }
        throw new AssertionError("no fee " + label + " in " + fees(detail));
    }

    /** A fee taken off its project ("Aucun") is saved without it. */
    @Test
    public void takesAFeeOffItsProject() {
        // Gives fee 1 a project on the server before the screen loads, so there is one to take
        // off.
        invoice(1).addProperty("id_project", 1);
        ExpenseDetailActivity detail = openReport("Déplacement Lyon");
        tapFee(detail, "SNCF Paris - Lyon");
        ExpenseEditPanelActivity panel = Robolectric.buildActivity(ExpenseEditPanelActivity.class, waitForStart(ExpenseEditPanelActivity.class)).setup().get();
        // The fee's category, Train, appearing means its data has loaded into the panel.
        waitUntil(() -> "Train".equals(((FormTextField) panel.findViewById(R.id.category)).getText()));
        panel.findViewById(R.id.project_view).performClick();
        // The projects picker is started for result; its intent is taken straight from the shadow.
        ShadowActivity.IntentForResult picker = shadowOf(panel).getNextStartedActivityForResult();
        ProjectsActivity projects = Robolectric.buildActivity(ProjectsActivity.class, picker.intent).setup().get();
        RecyclerView list = projects.findViewById(R.id.fees_recycler_view);
        // More than one row means the projects have loaded after the first row.
        waitUntil(() -> list.getChildCount() > 1);
        // Row 0 is the no-project choice.
        list.getChildAt(0).performClick();
        returnResult(projects, panel, picker.intent);
        tapMenu(panel, R.id.ok_button);
        waitUntil(panel::isFinishing);
        // No project is stored as 0, not as a removed field.
        assertEquals(0, invoice(1).get("id_project").getAsInt());
    }

    @Test
    public void deletesAFeeFromItsEditPanel() {
        ExpenseDetailActivity detail = openReport("Déplacement Lyon");
        tapFee(detail, "SNCF Paris - Lyon");
        Intent edit = waitForStart(ExpenseEditPanelActivity.class);
        ExpenseEditPanelActivity panel = Robolectric.buildActivity(ExpenseEditPanelActivity.class, edit).setup().get();
        waitUntil(() -> "Train".equals(((FormTextField) panel.findViewById(R.id.category)).getText()));
        assertEquals("SNCF Paris - Lyon", ((FormTextField) panel.findViewById(R.id.place_name)).getText());

        // The VAT rows have their own delete buttons: the fee's is the one labelled so.
        List<View> views = new ArrayList<>();
        collect(panel.findViewById(android.R.id.content), views);
        for (View v : views) {
            // The fee's delete button is told apart by its label; every view matching both the id
            // and the label is clicked.
            if (v.getId() == R.id.delete_button && "Supprimer ce frais".equals(((android.widget.TextView) v).getText().toString())) v.performClick();
        }
        waitUntil(panel::isFinishing);
        // Fee 1, the SNCF Paris - Lyon row, is gone from the server's data.
        assertNull(invoice(1));
        returnResult(panel, detail, edit);
        waitUntil(() -> fees(detail).equals(List.of("Aller-retour à la gare | 5,09€")));
        // With the 84,50€ fee gone, the total drops from 89,59€ to 5,09€.
        assertEquals("5,09€", text(detail.findViewById(android.R.id.content), R.id.tvTotalAmount));
    }

    @Test
    public void submitsAReportAndExportsItsPdf() throws IOException {
        ExpenseDetailActivity detail = openReport("Déplacement Lyon");
        // This draft has fees and none of them is refused, so submit is offered.
        assertTrue(menuItem(detail, R.id.submit).isVisible());
        tapMenu(detail, R.id.submit);
        waitUntil(() -> "Soumise".equals(text(detail.findViewById(android.R.id.content), R.id.status)));
        assertEquals("submitted", expense(1).get("status").getAsString());
        assertFalse(menuItem(detail, R.id.submit).isVisible());
        // Once the report is submitted, the submit item is hidden and no fee can be added.
        assertEquals(View.GONE, detail.findViewById(R.id.button_add_fees).getVisibility());

        // The PDF, downloaded, opens in a viewer through the file provider.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        tapMenu(detail, R.id.pdf_export);
        Intent[] viewer = new Intent[1];
        // The viewer starts only after the download ends, so the test polls for the next started
        // activity and keeps it in the array for the checks below.
        waitUntil(() -> (viewer[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertEquals("application/pdf", viewer[0].getType());
        // The file is found in the app's external files directory under the Uri's last path
        // segment.
        File pdf = new File(detail.getExternalFilesDir(null), viewer[0].getData().getLastPathSegment());
        assertTrue(pdf.getName().startsWith("Notes_de_frais_"));
        // ISO-8859-1 maps every byte to one char, so the binary PDF reads without decoding errors
        // and its plain-text parts can be matched.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("Note de frais D\u00e9placement Lyon"));
    }

    @Test
    public void archivesAValidatedReportAndDeletesADraft() {
        ExpensesActivity reports = openFromDrawer(openDashboard(), "Notes de frais", ExpensesActivity.class);
        // Both reports are opened from the same list screen; openReport lays it out again each
        // time.
        ExpenseDetailActivity validated = openReport(reports, "Rendez-vous client Durand");
        assertTrue(menuItem(validated, R.id.archive).isVisible());
        tapMenu(validated, R.id.archive);
        waitUntil(() -> "Archivée".equals(text(validated.findViewById(android.R.id.content), R.id.status)));
        // Archiving sets the server status to closed, and the screen shows it as Archivée.
        assertEquals("closed", expense(3).get("status").getAsString());
        assertFalse(menuItem(validated, R.id.archive).isVisible());

        ExpenseDetailActivity draft = openReport(reports, "Repas d'équipe");
        // For a draft, delete is enabled, not merely visible.
        assertTrue(menuItem(draft, R.id.delete).isEnabled());
        tapMenu(draft, R.id.delete);
        waitUntil(draft::isFinishing);
        assertNull(expense(5));
        // Deleting finishes the detail screen and shows a confirmation toast.
        assertEquals("Note de frais supprimée avec succès", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Submit needs a draft with fees and none refused; archive is offered for a validated report
     * only (of the seeded statuses); delete only for a draft.
     */
    @Test
    public void offersSubmitArchiveAndDeleteOnlyForTheStatusesTheCodeNames() {
        ExpensesActivity reports = openFromDrawer(openDashboard(), "Notes de frais", ExpensesActivity.class);
        ExpenseDetailActivity refusedFee = openReport(reports, "Repas d'équipe");
        // This draft's only fee is refused in the seeded data, so submit stays hidden even though
        // the report has a fee.
        assertEquals(List.of("Brasserie des Halles | 96,00€"), fees(refusedFee));
        assertFalse(menuItem(refusedFee, R.id.submit).isVisible());
        assertFalse(menuItem(refusedFee, R.id.archive).isVisible());

        ExpenseDetailActivity submitted = openReport(reports, "Salon du numérique");
        assertFalse(menuItem(submitted, R.id.submit).isVisible());
        assertFalse(menuItem(submitted, R.id.archive).isVisible());
        assertFalse(menuItem(submitted, R.id.delete).isEnabled());
        // A submitted report's name can no longer be edited, so its edit icon is gone.
        assertEquals(View.GONE, submitted.findViewById(R.id.ic_edit_name).getVisibility());

        ExpenseDetailActivity validated = openReport(reports, "Rendez-vous client Durand");
        assertFalse(menuItem(validated, R.id.submit).isVisible());
        assertTrue(menuItem(validated, R.id.archive).isVisible());
    }

    /** The validator refuses one fee of another user's submitted report, then validates the report. */
    @Test
    public void validatesTheSubmittedReportOfAnotherUser() {
        ExpensesValidationActivity screen = openFromDrawer(openDashboard(), "Notes à valider", ExpensesValidationActivity.class);
        RecyclerView list = screen.findViewById(R.id.expenses_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Only the other user's submitted report is waiting for validation.
        assertEquals(1, list.getChildCount());
        assertEquals("Visite chantier Nantes", text(list.getChildAt(0), R.id.label));
        assertEquals("Alex Durand", text(list.getChildAt(0), R.id.user));
        // This list writes amounts with the euro sign in place of the decimal separator, unlike
        // the 5,09€ form used in the detail.
        assertEquals("110€50", text(list.getChildAt(0), R.id.amount));
        assertTrue(text(list.getChildAt(0), R.id.status).startsWith("Soumise le "));

        list.getChildAt(0).findViewById(R.id.row_content).performClick();
        Intent decide = waitForStart(ExpenseValidationActivity.class);
        ExpenseValidationActivity validation = Robolectric.buildActivity(ExpenseValidationActivity.class, decide).setup().get();
        RecyclerView fees = validation.findViewById(R.id.fees_recycler_view);
        // Rows are laid out only once both of the report's fees are in the adapter.
        waitUntil(() -> fees.getAdapter().getItemCount() == 2);
        fees.measure(0, 0);
        fees.layout(0, 0, 1080, 4000);
        for (int i = 0; i < fees.getChildCount(); i++) {
            View row = fees.getChildAt(i);
            // Refuses the Cinéma fee and validates every other row; each choice reaches the server
            // by itself, as the wait below shows.
            row.findViewById("Cinéma".equals(text(row, R.id.label)) ? R.id.radio_refuse : R.id.radio_valid).performClick();
        }
        // Invoices 8 and 9 are this report's fees; 9 is the Cinéma one.
        waitUntil(() -> "refused".equals(invoice(9).get("status").getAsString()) && "validated".equals(invoice(8).get("status").getAsString()));

        validation.findViewById(R.id.validate_button).performClick();
        waitUntil(validation::isFinishing);
        // The report is validated even with one fee refused, and that refusal is kept.
        assertEquals("validated", expense(7).get("status").getAsString());
        assertEquals("refused", invoice(9).get("status").getAsString());
        returnResult(validation, screen, decide);
        waitUntil(() -> {
            // The list is laid out again inside the wait, because the refreshed row exists only
            // after a new layout.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return text(list.getChildAt(0), R.id.status).startsWith("Acceptée le ");
        });
    }
}
