/*
 * Drives the invoice settings under Robolectric against the test server's seeded organisation,
 * reached from the dashboard through the drawer's parameters. Changes are checked in the server's
 * organisation_parameters entry 1, then read back by opening the screen again. Gallery pictures
 * are faked through the shadow content resolver. Camera pictures are faked by writing into the
 * file the app prepared. In both cases the chooser's result is handed to the screen directly.
 * Further tests cover refusing an invalid format, the invoicing switch, and a non-administrator
 * who skips the first screen.
 */
package fr.brivotra.gestion.Activities;

import static fr.brivotra.gestion.Activities.BankConnectionsTest.tapPreference;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.brivotra.gestion.Activities.Preferences.Invoice.InvoicesActivity;
import fr.brivotra.gestion.Activities.Preferences.InvoiceActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The invoice settings (drawer parameters, "Facturation"): InvoiceActivity, then the numbering,
 * template, colour, logo and preview of Preferences/Invoice/InvoicesActivity, saved to the
 * organisation's parameters and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSettingsTest extends AppTestCase {

    private static JsonObject parameters() {
        // Re-read from the server on every call, so waits see the values written after the screen
        // was opened.
        return server.data().getAsJsonObject("organisation_parameters").getAsJsonObject("1");
    }

    private static FormTextField field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** From the dashboard's drawer parameters to the invoice settings, once their values are shown. */
    private static InvoicesActivity openInvoiceSettings(WelcomeActivity welcome) {
        tapParameter(welcome, "Facturation");
        tapPreference(open(InvoiceActivity.class), "Paramètres des factures");
        InvoicesActivity settings = open(InvoicesActivity.class);
        // The periodicity field fills only once the parameters have loaded, so callers can read
        // the stored values.
        waitUntil(() -> !field(settings, R.id.periodicity).getText().isEmpty());
        return settings;
    }

    /** A picture of the gallery, as the picker hands it back: its content Uri, with its name and bytes. */
    private static Intent picked(String name, byte[] content) {
        // Registers a cursor and an input stream for this fixed Uri on the application's content
        // resolver. The app can then read both the display name and the bytes from it.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME));
        // One row with a single column, the display name.
        cursor.setResults(new Object[][]{{name}});
        ShadowContentResolver gallery = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        gallery.setCursor(uri, cursor);
        gallery.registerInputStream(uri, new ByteArrayInputStream(content));
        return new Intent().setData(uri);
    }

    /** Picks the custom numbering and confirms the warning that follows. */
    private static void chooseCustomNumbering(InvoicesActivity settings) {
        pick(field(settings, R.id.type), "Personnalisée");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The logo's bytes as the gallery stream returns them; only the upload and the name are
     * checked, not the picture.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a, 0, 0, 0, 0x0d, 'I', 'H', 'D', 'R'};

    @Test
    public void changesTheSettingsAndReadsThemBackOnTheNextOpening() throws IOException {
        WelcomeActivity welcome = openDashboard();
        InvoicesActivity settings = openInvoiceSettings(welcome);
        // The seeded number format, before any change.
        assertEquals("F[AA][M]-[N]", field(settings, R.id.invoice_format).getText());

        chooseCustomNumbering(settings);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.custom_layout).getVisibility());
        field(settings, R.id.invoice_format).setText("FAC-[A]-[M]-[N]");
        pick(field(settings, R.id.periodicity), "Mensuelle");
        // img3 picks the third model, stored as invoicing.invoice-model 3 and shown in the preview
        // as Modèle 3.
        settings.findViewById(R.id.img3).performClick();

        // The colour picker (ColorPickerDialog) shows the palette of parameter/finance/label/colors.
        field(settings, R.id.color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> swatches = new ArrayList<>();
        // Swatches are found by their content description, which is the colour's hex text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(swatches, "#E53935", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();

        // The logo: a picture picked through the chooser, uploaded at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        field(settings, R.id.logo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, picked("mon-logo.png", PNG));
        // A non-zero logo id on the organisation means the upload has been stored.
        waitUntil(() -> server.data().getAsJsonArray("organisations").get(0).getAsJsonObject().get("logo").getAsInt() != 0);
        // The field shows the cursor's display name.
        assertEquals("mon-logo.png", field(settings, R.id.logo).getText());

        // The preview: a PDF in the chosen colour and model, opened by a viewer.
        settings.findViewById(R.id.preview_button).performClick();
        Intent[] viewer = new Intent[1];
        // Other activities may be started first, so the loop keeps taking them until a VIEW intent
        // comes.
        waitUntil(() -> (viewer[0] = shadowOf(settings).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        assertEquals("application/pdf", viewer[0].getType());
        // The preview is written to preview.pdf in the app's external files directory and read as
        // bytes.
        String pdf = new String(Files.readAllBytes(new File(settings.getExternalFilesDir(null), "preview.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Modèle 3 - couleur #E53935"));

        // Going back saves the changes.
        // Each change is its own request: all of them are awaited.
        settings.onBackPressed();
        // Each key changed above, with the value it should be stored as: monthly for Mensuelle,
        // custom for Personnalisée, 3 for the third model.
        Map<String, String> saved = Map.of("invoicing.invoice-model.color", "#E53935", "invoicing.number-format.type", "custom",
                "invoicing.number-format.invoice", "FAC-[A]-[M]-[N]", "accounting.format_number_periodicity", "monthly",
                "invoicing.invoice-model", "3");
        waitUntil(() -> saved.entrySet().stream().allMatch(e -> parameters().has(e.getKey())
                && e.getValue().equals(parameters().get(e.getKey()).getAsString())));

        InvoicesActivity again = openInvoiceSettings(welcome);
        assertEquals("Personnalisée", field(again, R.id.type).getText());
        assertEquals("FAC-[A]-[M]-[N]", field(again, R.id.invoice_format).getText());
        assertEquals("Mensuelle", field(again, R.id.periodicity).getText());
        // The colour comes back as the tint of the field's element; 0xFFE53935 is #E53935 with
        // full alpha.
        assertEquals(0xFFE53935, ((ImageView) field(again, R.id.color).getElementById(R.id.form_text_field_element)).getBackgroundTintList().getDefaultColor());
        // After the reload, the field shows the stored logo's name instead of the picked file's
        // name.
        waitUntil(() -> field(again, R.id.logo).getText().equals("logo.png"));
    }

    @Test
    public void anInvalidFormatIsRefusedAndTheOtherChangesAreStillSaved() {
        InvoicesActivity settings = openInvoiceSettings(openDashboard());
        pick(field(settings, R.id.periodicity), "Mensuelle");
        // No month: the invoices' format is refused when going back.
        field(settings, R.id.invoice_format).setText("FAC-[A]-[N]");
        settings.onBackPressed();

        // The refusal toast is shown as soon as the user goes back.
        assertEquals("Le format du numéro des factures est invalide", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> parameters().get("accounting.format_number_periodicity").getAsString().equals("monthly"));
        // The format keeps its seeded value, while the valid periodicity above is still saved.
        assertEquals("F[AA][M]-[N]", parameters().get("invoicing.number-format.invoice").getAsString());
    }

    @Test
    public void theAdministratorSwitchesInvoicingOffAndLosesTheInvoiceSettings() {
        tapParameter(openDashboard(), "Facturation");
        InvoiceActivity screen = open(InvoiceActivity.class);
        // The screen's first fragment holds its preferences.
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(((SwitchPreference) preferences.findPreference("switch_universe")).isChecked());

        tapPreference(screen, "Facturation");
        // Tapping the Facturation row toggles switch_universe, which stores false on the server.
        waitUntil(() -> parameters().get("organisation.invoice_universe").getAsString().equals("false"));
        // The rights, asked again, no longer let read the invoices: their settings entry goes.
        waitUntil(() -> preferences.findPreference("invoices") == null);
        assertFalse(((SwitchPreference) preferences.findPreference("switch_universe")).isChecked());
    }

    @Test
    public void aUserWhoIsNotTheAdministratorGoesStraightToTheInvoiceSettings() {
        // The seeded user is a member of the organisation that another user administers.
        JsonObject organisation = server.data().getAsJsonArray("organisations").get(0).getAsJsonObject();
        // Administrator 2 with members [1] makes the seeded user a plain member.
        organisation.addProperty("administrator", 2);
        organisation.add("members", JsonParser.parseString("[1]"));
        WelcomeActivity welcome = openDashboard();
        tapParameter(welcome, "Facturation");
        InvoiceActivity screen = open(InvoiceActivity.class);

        // For a member, InvoiceActivity finishes at once and InvoicesActivity is opened in its
        // place.
        assertTrue(screen.isFinishing());
        InvoicesActivity settings = open(InvoicesActivity.class);
        waitUntil(() -> !field(settings, R.id.periodicity).getText().isEmpty());
    }

    /** A photo taken with the camera: it is written where the capture intent says, and no intent comes back. */
    @Test
    public void uploadsAPhotoTakenWithTheCameraAsTheLogo() throws IOException {
        InvoicesActivity settings = openInvoiceSettings(openDashboard());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        field(settings, R.id.logo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        // The logo tap has created the capture file in DCIM; the test writes a real JPEG into the
        // first file there.
        File photo = settings.getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles()[0];
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null data intent is the camera case, in which the picture is read from that file.
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        waitUntil(() -> server.data().getAsJsonArray("organisations").get(0).getAsJsonObject().get("logo").getAsInt() != 0);
        // The field shows the captured file's own name.
        assertEquals(photo.getName(), field(settings, R.id.logo).getText());
    }
}
