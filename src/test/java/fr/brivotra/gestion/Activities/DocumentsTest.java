/*
 * Tests the permanent attachments screen against the shared in-memory server: browsing categories,
 * adding a camera photo and a file from another app, setting and changing an expiration date,
 * deleting and opening a document, and the read-only view a user without the right to change sees.
 * bound creates and binds a view holder for every adapter position, so rows and row see the whole
 * list and not only the laid-out children. Dialog helpers idle the main looper before and after
 * their clicks. documentsOf and file read the server's attachments and stored files to check what
 * each upload sent.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Documents (DocumentsActivity with DocumentsListAdapter), opened from the drawer's "Documents":
 * the permanent attachments' categories, upload by camera or file, expiration date, delete and
 * opening a document.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends AppTestCase {

    /** The Documents screen from the drawer, once it has fetched the documents. */
    private static DocumentsActivity openDocuments() {
        DocumentsActivity documents = openFromDrawer(openDashboard(), "Documents", DocumentsActivity.class);
        // Seven rows means the two root titles plus five categories; the Loyer count confirms that
        // the counts have arrived too.
        waitUntil(() -> rows(documents).size() == 7 && rows(documents).contains("613 - Loyer | 1 documents"));
        return documents;
    }

    /** The list's rows, each bound as the list binds it on scrolling. */
    private static List<View> bound(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.fees_recycler_view);
        // The cast lets the test call the adapter's generic create and bind methods directly.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets its own holder of its own view type, so section titles and
            // category rows bind with their own layouts.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** Each row's label and legend ("label | legend"), in the list's order. */
    private static List<String> rows(Activity screen) {
        List<String> out = new ArrayList<>();
        for (View row : bound(screen)) {
            View legend = row.findViewById(R.id.legend);
            // A row without a legend view, such as a section title, is shown as its label alone.
            out.add(text(row, R.id.label) + (legend != null ? " | " + text(row, R.id.legend) : ""));
        }
        return out;
    }

    private static View row(Activity screen, String label) {
        for (View row : bound(screen)) {
            if (label.equals(text(row, R.id.label))) return row;
        }
        // The failure message lists every row, to show what was there instead.
        throw new AssertionError("no row " + label + " in " + rows(screen));
    }

    /** Taps the toolbar's add button, which opens the chooser of the camera and the file pick. */
    private static Intent tapAdd(DocumentsActivity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // performIdentifierAction runs the menu item's action as a tap would, and the chooser it
        // starts is read from the activity's started-for-result queue.
        toolbar.getMenu().performIdentifierAction(R.id.plus_button, 0);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static void press(int button) {
        // Idles first so the dialog the previous step created is showing before its button is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date of the date picker shown last, and confirms it. */
    private static void setDate(int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so setDate(2031, 3, 31) passes month index 2.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts (a chooser has no component). */
    private static Intent nextStarted() {
        Intent[] started = new Intent[1];
        // The lambda stores into a one-element array because it cannot assign a local variable;
        // each poll takes one started activity off the queue.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static List<JsonObject> documentsOf(int idCategory) {
        List<JsonObject> out = new ArrayList<>();
        // Filters the server's attachments by category id, and returns an empty list when none
        // match.
        for (JsonElement e : server.data().getAsJsonArray("permanent_attachments")) {
            if (e.getAsJsonObject().get("id_category").getAsInt() == idCategory) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject file(int idFile) {
        for (JsonElement e : server.data().getAsJsonArray("safe_files")) {
            if (e.getAsJsonObject().get("id_file").getAsInt() == idFile) return e.getAsJsonObject();
        }
        // Fails the test when no stored file has this id.
        throw new AssertionError("no file " + idFile);
    }

    @Test
    public void browsesUploadsAPhotoAndAFileAndOpensADocument() throws IOException {
        DocumentsActivity documents = openDocuments();
        // The root categories as section titles, each followed by its categories and their counts.
        assertEquals(List.of("Banque", "627 - Frais bancaires | 1 documents", "580 - Virement interne | 0 documents",
                "Frais généraux", "6064 - Fournitures de bureau | 0 documents",
                "6156 - Logiciels et abonnements | Documents requis manquants", "613 - Loyer | 1 documents"), rows(documents));

        row(documents, "6156 - Logiciels et abonnements").performClick();
        DocumentsActivity software = open(DocumentsActivity.class);
        assertEquals("Logiciels et abonnements", text(software.findViewById(R.id.toolbar), R.id.main_textview_title));
        // The camera permission is granted before the add button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // A photo: the camera writes where the chooser's capture intent says, and returns no intent.
        Intent chooser = tapAdd(software);
        // The capture intent is the first of the chooser's initial intents, and its output Uri
        // goes through the app's FileProvider.
        Intent capture = ((Intent[]) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0];
        assertTrue(capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT).toString()
                .startsWith("content://fr.brivotra.gestion.provider/"));
        // The output file already exists in the DCIM folder, and the test writes a small JPEG into
        // it as a camera would.
        File[] pictures = software.getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles();
        try (FileOutputStream out = new FileOutputStream(pictures[0])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result comes back with no intent, so the app has to use the file it prepared.
        shadowOf(software).receiveResult(chooser, Activity.RESULT_OK, null);
        // "Ajouter une date d'expiration ?" - yes, then the date.
        press(DialogInterface.BUTTON_POSITIVE);
        setDate(2031, 3, 31);
        // Uploads from the software screen are stored under category 23.
        waitUntil(() -> documentsOf(23).size() == 1);
        JsonObject photo = documentsOf(23).get(0);
        assertEquals("2031-03-31", photo.get("expiration_time").getAsString());
        // The stored name is the temporary file's name without its ".jpg" and "tmp" parts.
        assertEquals(pictures[0].getName().replace(".jpg", "").replace("tmp", ""),
                file(photo.get("id_file").getAsInt()).get("name").getAsString());
        waitUntil(() -> rows(software).size() == 1);
        // The legend gives the expiration date in French, with the full month name.
        assertEquals("Expire le 31 mars 2031", rows(software).get(0).split(" \\| ")[1]);

        // A file picked in another app, without expiration date.
        File pdf = new File(software.getCacheDir(), "licence-logiciel.pdf");
        // Small PDF-like content that is read back byte for byte, both on the server and in the
        // download.
        Files.write(pdf.toPath(), "%PDF-1.4 licence".getBytes(StandardCharsets.ISO_8859_1));
        Uri picked = FileProvider.getUriForFile(software, "fr.brivotra.gestion.provider", pdf);
        chooser = tapAdd(software);
        shadowOf(software).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // A negative answer to the expiration question stores the attachment with a JSON null
        // date.
        press(DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> documentsOf(23).size() == 2);
        JsonObject added = documentsOf(23).get(1);
        assertTrue(added.get("expiration_time").isJsonNull());
        JsonObject stored = file(added.get("id_file").getAsInt());
        assertEquals("licence-logiciel.pdf", stored.get("name").getAsString());
        // The server holds the content Base64-encoded, and decoding it gives back the bytes
        // written.
        assertEquals("%PDF-1.4 licence", new String(Base64.getDecoder().decode(stored.get("content").getAsString()), StandardCharsets.ISO_8859_1));
        waitUntil(() -> rows(software).contains("licence-logiciel.pdf | Sans date d'expiration"));

        // Opening it: downloaded, then offered to the viewers through the FileProvider.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        row(software, "licence-logiciel.pdf").performClick();
        Intent viewer = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, viewer.getAction());
        // The chooser wraps the actual view intent as its EXTRA_INTENT.
        Intent view = viewer.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("fr.brivotra.sireniti.provider", view.getData().getAuthority());
        // The file downloaded into the app's files, which the Uri shares.
        File downloaded = new File(software.getExternalFilesDir(null), "licence-logiciel.pdf");
        assertTrue(view.getData().getPath().endsWith("/licence-logiciel.pdf"));
        assertEquals("%PDF-1.4 licence", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void changesTheExpirationDateOfADocumentAndDeletesIt() {
        DocumentsActivity documents = openDocuments();
        row(documents, "627 - Frais bancaires").performClick();
        DocumentsActivity fees = open(DocumentsActivity.class);
        // The seeded document's legend reads expired before its date is changed.
        assertEquals(List.of("convention-de-compte.pdf | Document expiré"), rows(fees));

        // The edit button opens the date picker directly, without the yes/no question.
        row(fees, "convention-de-compte.pdf").findViewById(R.id.edit_button).performClick();
        setDate(2030, 6, 30);
        waitUntil(() -> rows(fees).equals(List.of("convention-de-compte.pdf | Expire le 30 juin 2030")));
        // The changed date is stored on the server in year-month-day form.
        assertEquals("2030-06-30", documentsOf(31).get(0).get("expiration_time").getAsString());

        row(fees, "convention-de-compte.pdf").findViewById(R.id.delete_button).performClick();
        // Delete asks for confirmation before removing the document.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> rows(fees).isEmpty());
        assertTrue(documentsOf(31).isEmpty());
    }

    @Test
    public void withoutTheRightToChangeThemDocumentsCanOnlyBeOpened() {
        // Turning off ACCOUNTING_LEDGER's CREATE_UPDATE_DELETE right before the screen opens
        // leaves the documents read-only.
        server.data().getAsJsonObject("rights").getAsJsonObject("ACCOUNTING_LEDGER").addProperty("CREATE_UPDATE_DELETE", false);
        row(openDocuments(), "627 - Frais bancaires").performClick();
        DocumentsActivity fees = open(DocumentsActivity.class);

        Toolbar toolbar = fees.findViewById(R.id.toolbar);
        // The add item is absent from the menu altogether, not merely hidden.
        assertNull(toolbar.getMenu().findItem(R.id.plus_button));
        View document = row(fees, "convention-de-compte.pdf");
        assertEquals(View.GONE, document.findViewById(R.id.edit_button).getVisibility());
        assertEquals(View.GONE, document.findViewById(R.id.delete_button).getVisibility());
    }
}
