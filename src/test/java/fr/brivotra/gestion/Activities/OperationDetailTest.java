/*
 * Drives one bank operation's detail screen end to end against the test case's server: splitting
 * it into categories, validating it, and justifying it with documents. openOperation walks from
 * the accounts list to the detail screen, and the tests then move through the child screens. For
 * each child screen they build the activity from the intent it was started with, act on it, then
 * hand its result back with returnResult or callOnActivityResult. Checks read both the views,
 * through documents and text, and the server's stored JSON, through operation and sentCategories.
 * nextStarted and justifyWith are static and package-visible, so other test classes can reuse
 * them.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.link.LinkDetailActivity;
import fr.brivotra.gestion.Activities.operation.OperationDetailActivity;
import fr.brivotra.gestion.Activities.operation.OperationsActivity;
import fr.brivotra.gestion.Activities.operation.category.CategorySearchActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One operation (OperationDetailActivity): its split into categories (CategoryActivity,
 * CategorySearchActivity), its validation and its justification by a photo or a file (LinkDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photos are decoded (ImageDecoder) as on a device
public class OperationDetailTest extends AppTestCase {

    /** Opens the account's operations and taps the first operation with that wording. */
    static OperationDetailActivity openOperation(String account, String wording) {
        // Reuses AccountsTest's helpers to open the accounts screen and then the named account's
        // operations.
        OperationsActivity operations = AccountsTest.openAccount(AccountsTest.openAccounts(), account);
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        // More than one child means rows beyond a possible first one have been added before the
        // list is searched.
        waitUntil(() -> list.getChildCount() > 1);
        // Tall enough for every row of the first page to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // After a 20000-pixel-tall layout the RecyclerView binds every row of the first page, so
        // getChildCount covers them all and not just what fits a screen.
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Plain TextView rows are skipped; the click goes to the first other row whose wording
            // matches exactly.
            if (!(row instanceof TextView) && wording.equals(text(row, R.id.operation_wording))) {
                row.performClick();
                // open comes from the test case and returns the started OperationDetailActivity.
                return open(OperationDetailActivity.class);
            }
        }
        throw new AssertionError("no operation " + wording);
    }

    /** The stored operation of that id. */
    static JsonObject operation(int id) {
        // Linear search by id_operation; the returned object is the server's live JSON, so later
        // calls see what the app saved.
        for (JsonElement e : server.data().getAsJsonArray("operations")) {
            if (e.getAsJsonObject().get("id_operation").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no operation " + id);
    }

    /** The screen's document rows as shown ("name\namount"). */
    static List<String> documents(Activity detail) {
        ViewGroup layout = detail.findViewById(R.id.document_layout);
        List<String> out = new ArrayList<>();
        // One entry per child of document_layout, each read from its documentNameTv, which holds
        // the name and amount on two lines.
        for (int i = 0; i < layout.getChildCount(); i++) out.add(text(layout.getChildAt(i), R.id.documentNameTv));
        return out;
    }

    /** Picks a choice of the "Justifier avec..." dialog the add button shows. */
    static Intent justifyWith(OperationDetailActivity detail, String choice, Class<?> screen) {
        // The add button is an options-menu item, so it is clicked through the activity's shadow
        // rather than as a view.
        shadowOf(detail).clickMenuItem(R.id.add_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            // The dialog's adapter items are compared with the choice label by equals.
            if (choice.equals(choices.getAdapter().getItem(i))) {
                // performItemClick needs a view, so one is created from the adapter for that
                // position; the position is also passed as the id.
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
                // Returns the intent that started the screen, so the caller can build that screen
                // from it.
                return waitForStart(screen);
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    private static ViewGroup categoryRow(OperationDetailActivity detail, int index) {
        // Each category row is a ViewGroup child of category_layout, indexed in the order the rows
        // were added.
        return (ViewGroup) ((ViewGroup) detail.findViewById(R.id.category_layout)).getChildAt(index);
    }

    /** Taps the row of that label in a category list. */
    private static void tapCategory(CategoryActivity categories, String label) {
        ListView list = categories.findViewById(android.R.id.list);
        // The category list may fill asynchronously, so it must have at least one item before the
        // search starts.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are created from the adapter rather than read from the ListView's children, so
            // an item counts even if it was never laid out.
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(text(row, R.id.label))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no category " + label);
    }

    private static String sentCategories(int idOperation) {
        List<String> out = new ArrayList<>();
        // Each stored category part becomes "name amount vat", joined with ", "; an operation
        // without parts gives the empty string.
        for (JsonElement e : operation(idOperation).getAsJsonArray("_operation_categories")) {
            JsonObject c = e.getAsJsonObject();
            out.add(c.get("_category_name").getAsString() + " " + c.get("amount").getAsString() + " " + c.get("vat").getAsString());
        }
        return String.join(", ", out);
    }

    @Test
    public void splitsAnOperationIntoTwoCategoriesWithTheirVatRates() {
        OperationDetailActivity detail = openOperation("Compte courant", "CB PAPETERIE CENTRALE");

        // A first row takes the whole amount; its category is picked in the tree.
        detail.findViewById(R.id.addCategoryButton).performClick();
        ViewGroup first = categoryRow(detail, 0);
        // With no other row, the first row is filled with the whole operation amount of 84.90.
        assertEquals("84.90", text(first, R.id.etAmout));
        first.findViewById(R.id.etCategory).performClick();
        Intent startedTree = waitForStart(CategoryActivity.class);
        CategoryActivity tree = Robolectric.buildActivity(CategoryActivity.class, startedTree).setup().get();
        // The first tap opens a nested category list for that branch; the leaf is picked in that
        // second list.
        tapCategory(tree, "Frais généraux");
        Intent startedBranch = waitForStart(CategoryActivity.class);
        CategoryActivity branch = Robolectric.buildActivity(CategoryActivity.class, startedBranch).setup().get();
        tapCategory(branch, "Fournitures de bureau");
        returnResult(branch, tree, startedBranch);
        // Robolectric keys request codes by intent filter: the nested list's took the first list's,
        // so the first list's result goes back under the code the detail screen asked it with.
        assertTrue(tree.isFinishing());
        // The tree's result is replayed on the detail screen by hand, under CATEGORY_RESULT, since
        // the comment above explains why returnResult cannot be used for it.
        shadowOf(detail).callOnActivityResult(OperationDetailActivity.CATEGORY_RESULT, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
        assertEquals("Fournitures de bureau", text(first, R.id.etCategory));
        ((TextView) first.findViewById(R.id.etAmout)).setText("60");
        ((TextView) first.findViewById(R.id.etTVA)).setText("20%");

        // The second row takes what is left; its category is found by the search.
        detail.findViewById(R.id.addCategoryButton).performClick();
        ViewGroup second = categoryRow(detail, 1);
        // The second row gets what the first leaves: 84.90 - 60 = 24.90.
        assertEquals("24.90", text(second, R.id.etAmout));
        second.findViewById(R.id.etCategory).performClick();
        startedTree = waitForStart(CategoryActivity.class);
        tree = Robolectric.buildActivity(CategoryActivity.class, startedTree).setup().get();
        CategoryActivity loaded = tree;
        // The menu's search item is clicked only once the tree has loaded, hence the wait on its
        // list.
        waitUntil(() -> ((ListView) loaded.findViewById(android.R.id.list)).getAdapter().getCount() > 0);
        shadowOf(tree).clickMenuItem(R.id.search_item);
        Intent startedSearch = waitForStart(CategorySearchActivity.class);
        CategorySearchActivity search = Robolectric.buildActivity(CategorySearchActivity.class, startedSearch).setup().get();
        // The search field is the action view of the options menu item, so the query is typed
        // there; false sets the text without submitting it.
        SearchView field = (SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.app_bar_search).getActionView();
        field.setQuery("logiciel", false);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // A measure with specs of zero is unspecified in both directions, and the 480x800 layout
        // then creates the result rows, so getChildCount reflects the filtered results.
        found.measure(0, 0);
        found.layout(0, 0, 480, 800);
        assertEquals(1, found.getChildCount());
        assertEquals("Logiciels et abonnements", ((TextView) found.getChildAt(0)).getText().toString());
        found.getChildAt(0).performClick();
        returnResult(search, tree, startedSearch);
        // Results go back through each screen in order: search to tree, then tree to detail, each
        // under the intent that started it.
        returnResult(tree, detail, startedTree);
        assertEquals("Logiciels et abonnements", text(second, R.id.etCategory));
        ((TextView) second.findViewById(R.id.etTVA)).setText("20%");

        // Saved: both parts with the operation's sign, and the VAT they hold.
        shadowOf(detail).clickMenuItem(R.id.save_button);
        // The save is asynchronous; the screen finishes once the server has accepted it.
        waitUntil(detail::isFinishing);
        // Both parts are sent negative, with the operation's sign, and each with a VAT rate of
        // 20.0.
        assertEquals("Fournitures de bureau -60.00 20.0, Logiciels et abonnements -24.90 20.0", sentCategories(1005));
        JsonObject stored = operation(1005);
        assertEquals("0.00", stored.get("amount_left_to_categorize").getAsString());
        // VAT is taken out of amounts that include it: 60 × 20 / 120 = 10.00 and 24.90 × 20 / 120
        // = 4.15, so 10.00 + 4.15 = 14.15.
        assertEquals("14.15", stored.get("vat").getAsString());
        assertEquals("categorized", stored.get("status").getAsString());
    }

    @Test
    public void categoriesMayNotCoverMoreOrLessThanTheOperation() {
        OperationDetailActivity detail = openOperation("Compte courant", "PRLV SCI DES LILAS LOYER");
        ViewGroup rent = categoryRow(detail, 0);
        assertEquals("Loyer", text(rent, R.id.etCategory));
        // This operation already comes with one category covering its full 950.00.
        assertEquals("950.00", text(rent, R.id.etAmout));

        // Fully categorised: no room for another row.
        detail.findViewById(R.id.addCategoryButton).performClick();
        // The click adds no row when nothing is left to categorise.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.category_layout)).getChildCount());

        // Short of the amount: refused before anything is sent.
        ((TextView) rent.findViewById(R.id.etAmout)).setText("900");
        shadowOf(detail).clickMenuItem(R.id.save_button);
        // Checked without waiting: the refusal is immediate because 900 is short of 950.
        assertEquals(detail.getString(R.string.error_categorize_operation_not_enough), ShadowToast.getTextOfLatestToast());
        // The stored parts are unchanged from before, showing that nothing was sent.
        assertEquals("Loyer -950.00 0", sentCategories(1003));

        // Above the amount: the server refuses it and the screen stays open.
        ((TextView) rent.findViewById(R.id.etAmout)).setText("1000");
        shadowOf(detail).clickMenuItem(R.id.save_button);
        // Going above the amount reaches the server, so the test waits for the toast that reports
        // the server's refusal.
        waitUntil(() -> detail.getString(R.string.error_registering_operation).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Loyer -950.00 0", sentCategories(1003));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void aRowWithoutItsCategoryIsNotSent() {
        OperationDetailActivity detail = openOperation("Compte courant", "CB PAPETERIE CENTRALE");
        detail.findViewById(R.id.addCategoryButton).performClick();
        shadowOf(detail).clickMenuItem(R.id.save_button);
        // A row with no category is refused at once, with its own message.
        assertEquals(detail.getString(R.string.error_categorize_missing), ShadowToast.getTextOfLatestToast());
        // The empty string means the operation still has no stored category parts.
        assertEquals("", sentCategories(1005));
    }

    @Test
    public void validatesTheOperation() {
        OperationDetailActivity detail = openOperation("Compte courant", "VIR LEROY CONSEIL ACOMPTE");
        detail.findViewById(R.id.submit_button).performClick();
        // The confirmation toast comes after the server's answer, so it is awaited before reading
        // the stored status.
        waitUntil(() -> detail.getString(R.string.operation_registered).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("validated", operation(1004).get("status").getAsString());
    }

    @Test
    public void justifiesWithAPhotoThenAFileAndOpensAndRemovesIt() throws IOException {
        // Camera and storage permissions are granted up front so the screens do not stop to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OperationDetailActivity detail = openOperation("Compte courant", "PRLV SCI DES LILAS LOYER");

        // A photo for 300 of the 950: the camera writes where the screen asked it to.
        Intent startedPhoto = justifyWith(detail, "Appareil photo", LinkDetailActivity.class);
        LinkDetailActivity photo = Robolectric.buildActivity(LinkDetailActivity.class, startedPhoto).setup().get();
        // The capture intent is read before writing the file, since the picture file already
        // exists once the camera is asked for.
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The screen creates the target picture file in its DCIM external folder; the test writes
        // a small JPEG there as a camera would.
        File[] pictures = photo.getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles();
        try (FileOutputStream out = new FileOutputStream(pictures[0])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data; the screen uses the file it asked the camera to write.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        // The expected document name is the file name without its ".jpg" extension and the "tmp"
        // text it contains.
        String photoName = pictures[0].getName().replace(".jpg", "").replace("tmp", "");
        waitUntil(() -> photo.findViewById(R.id.progressBarContainer).getVisibility() == View.GONE);
        // The amount field starts at the operation's whole 950.00 and is lowered to 300.
        assertEquals("950.00", text(photo.getWindow().getDecorView(), R.id.etAmout));
        ((TextView) photo.findViewById(R.id.etAmout)).setText("300");
        shadowOf(photo).clickMenuItem(R.id.save_button);
        returnResult(photo, detail, startedPhoto);
        waitUntil(() -> operation(1003).getAsJsonArray("_links").size() == 1);
        JsonObject photoLink = operation(1003).getAsJsonArray("_links").get(0).getAsJsonObject();
        // The stored link is a "file" entity named after the photo, with its amount sent negative:
        // -300.00.
        assertEquals("file " + photoName + " -300.00", photoLink.get("type_entity").getAsString() + " " + photoLink.get("name").getAsString() + " " + photoLink.get("amount").getAsString());
        // The photo went to the organisation's safe.
        JsonObject stored = null;
        for (JsonElement e : server.data().getAsJsonArray("safe_files")) {
            // Finds the safe file whose id_file equals the link's id_entity; no match leaves
            // stored null and fails the next line.
            if (e.getAsJsonObject().get("id_file").getAsInt() == photoLink.get("id_entity").getAsInt()) stored = e.getAsJsonObject();
        }
        assertEquals(photoName + " image/jpeg", stored.get("name").getAsString() + " " + stored.get("content_type").getAsString());
        // After the photo, 950 - 300 = 650.00 remains to justify.
        assertEquals("650.00", operation(1003).get("amount_left_to_justify").getAsString());

        // A file picked in another app, for what is left.
        Intent startedFile = justifyWith(detail, "Un document", LinkDetailActivity.class);
        LinkDetailActivity file = Robolectric.buildActivity(LinkDetailActivity.class, startedFile).setup().get();
        // The second document's amount starts at what is left: 650.00.
        assertEquals("650.00", text(file.getWindow().getDecorView(), R.id.etAmout));
        file.findViewById(R.id.etDocument).performClick();
        Intent chooser = nextStarted();
        File pdf = new File(file.getCacheDir(), "quittance-loyer.pdf");
        // The PDF is written to the cache directory and shared through the app's FileProvider, so
        // the screen receives a content URI as it would from another app.
        Files.write(pdf.toPath(), "%PDF-1.4 quittance".getBytes(StandardCharsets.ISO_8859_1));
        Uri picked = FileProvider.getUriForFile(file, "fr.brivotra.gestion.provider", pdf);
        shadowOf(file).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil(() -> file.findViewById(R.id.progressBarContainer).getVisibility() == View.GONE);
        shadowOf(file).clickMenuItem(R.id.save_button);
        returnResult(file, detail, startedFile);
        waitUntil(() -> operation(1003).getAsJsonArray("_links").size() == 2);
        // The file covers the remaining 650, so 650 - 650 = 0.00 is left.
        assertEquals("0.00", operation(1003).get("amount_left_to_justify").getAsString());
        waitUntil(() -> documents(detail).size() == 2);
        // The second row shows the file name, then the amount with a euro sign.
        assertEquals("quittance-loyer.pdf\n650.00€", documents(detail).get(1));

        // Nothing left to justify: no more document is offered.
        shadowOf(detail).clickMenuItem(R.id.add_button);
        // The add button refuses at once with a toast, instead of showing the dialog.
        assertEquals("La justification est déjà complète", ShadowToast.getTextOfLatestToast());

        // Opening the file downloads it; deleting it takes it off the operation.
        ((ViewGroup) detail.findViewById(R.id.document_layout)).getChildAt(1).findViewById(R.id.documentNameTv).performClick();
        Intent startedEdit = waitForStart(LinkDetailActivity.class);
        LinkDetailActivity edit = Robolectric.buildActivity(LinkDetailActivity.class, startedEdit).setup().get();
        edit.findViewById(R.id.etDocument).performClick();
        Intent viewer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        File downloaded = new File(edit.getExternalFilesDir(null), "quittance-loyer.pdf");
        // The downloaded file must hold exactly the bytes uploaded; ISO-8859-1 maps each byte to
        // one character, so the comparison is byte for byte.
        assertEquals("%PDF-1.4 quittance", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.ISO_8859_1));
        edit.findViewById(R.id.deleteButton).performClick();
        returnResult(edit, detail, startedEdit);
        waitUntil(() -> operation(1003).getAsJsonArray("_links").size() == 1);
        // Removing the 650 link puts that amount back: 0 + 650 = 650.00 left.
        assertEquals("650.00", operation(1003).get("amount_left_to_justify").getAsString());
        waitUntil(() -> documents(detail).size() == 1);
    }

    @Test
    public void aDocumentMayNotJustifyMoreThanIsLeft() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OperationDetailActivity detail = openOperation("Compte courant", "CB PAPETERIE CENTRALE");
        Intent startedPhoto = justifyWith(detail, "Appareil photo", LinkDetailActivity.class);
        LinkDetailActivity photo = Robolectric.buildActivity(LinkDetailActivity.class, startedPhoto).setup().get();
        Intent capture = nextStarted();

        // No document yet: nothing to save.
        shadowOf(photo).clickMenuItem(R.id.save_button);
        // Saving before any picture is received is refused with the file-not-found message.
        assertEquals(photo.getString(R.string.error_justify_file_not_found), ShadowToast.getTextOfLatestToast());

        // The same steps as in the photo test above fill the file the camera was asked to write.
        File[] pictures = photo.getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles();
        try (FileOutputStream out = new FileOutputStream(pictures[0])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil(() -> photo.findViewById(R.id.progressBarContainer).getVisibility() == View.GONE);

        // 100 on an operation of 84.90: refused, the screen stays open.
        ((TextView) photo.findViewById(R.id.etAmout)).setText("100");
        shadowOf(photo).clickMenuItem(R.id.save_button);
        // The message is formatted with the most that can be justified, 84.90, the whole
        // operation; 100 exceeds it.
        assertEquals(photo.getString(R.string.error_justify_price_too_high, 84.90), ShadowToast.getTextOfLatestToast());
        // The screen stays open because the save was refused.
        assertTrue(!photo.isFinishing());
    }

    /** The next screen the app starts (an outside app's too). */
    static Intent nextStarted() {
        // A one-element array lets the lambda store the intent it polled, since a local variable
        // captured by a lambda cannot be reassigned.
        Intent[] started = new Intent[1];
        // Each call to getNextStartedActivity consumes one started intent, so the intent is saved
        // the moment it is not null; polling again would lose it.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
