/*
 * Drives the clients screen end to end against the in-memory server that AppTestCase exposes as
 * server. Each test opens the screen from the dashboard drawer, reads and taps its rows through
 * rows and tapRow, and works the add, edit and delete dialogs through latestDialog, type and
 * press. It then checks both the list and the server's "contacts" array through contactNamed.
 * Every helper that clicks idles the main looper afterwards, so dialogs, listeners and posted work
 * have run before the next read. rows and tapRow are package-visible, and CreditNotesTest reuses
 * them when it has to pick a client.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Clients (ThirdParties with ContactsListAdapter), opened from the drawer's "Clients": list,
 * create, edit and delete through its dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest extends AppTestCase {

    /**
     * Waits for a seeded client to appear, so callers start only once the first fetch has filled
     * the list; reading before that would find an empty RecyclerView.
     */
    private static ThirdParties openClients() {
        ThirdParties clients = openFromDrawer(openDashboard(), "Clients", ThirdParties.class);
        waitUntil(() -> rows(clients).contains("Leroy Conseil"));
        return clients;
    }

    /** The names the list shows, in its order. */
    static List<String> rows(android.app.Activity screen) {
        // Only the children currently attached to the RecyclerView are read, so only rows that
        // have been laid out can be seen or tapped.
        RecyclerView list = screen.findViewById(R.id.third_parties_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(android.R.id.text1);
            // Children without a text1 view are skipped instead of failing the read.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** Taps the row showing name. */
    static void tapRow(android.app.Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.third_parties_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(android.R.id.text1);
            // contentEquals compares against the CharSequence directly, so a styled text still
            // matches by its characters alone.
            if (text != null && name.contentEquals(text.getText())) {
                list.getChildAt(i).performClick();
                // Idling runs the work the click posted, so the dialog it opens is already showing
                // when this returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test loudly when no attached row shows the name, instead of silently doing
        // nothing.
        throw new AssertionError("no row " + name);
    }

    private static JsonObject contactNamed(String name) {
        // Scans the server's current contacts by exact name and returns null when none matches,
        // which the delete checks rely on.
        for (JsonElement e : server.data().getAsJsonArray("contacts")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The dialog shown last, once its show listener has run. */
    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(AlertDialog dialog, int field, String value) {
        ((EditText) dialog.findViewById(field)).setText(value);
    }

    private static void press(AlertDialog dialog, int button) {
        // Clicking the button itself goes through the dialog's own listener, so validation that
        // keeps the dialog open runs just as a real tap would.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createsEditsAndDeletesAClient() {
        ThirdParties clients = openClients();
        // Clients and suppliers of the current organisation, by name; not those of the other one.
        List<String> names = rows(clients);
        // containsAll ignores order; the sorted-copy comparison below checks the order separately.
        assertTrue(names.containsAll(List.of("Atelier Moreau", "Dupont Bâtiment SARL", "Leroy Conseil", "Papeterie Bonnet")));
        assertFalse(names.contains("Bernard & Fils"));
        // Comparing the list with a sorted copy asserts ascending name order, using Java's String
        // ordering.
        List<String> sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, names);

        shadowOf(clients).clickMenuItem(R.id.plus_button);
        AlertDialog form = latestDialog();
        // A new contact shows the customer/supplier choice; the test never touches it and later
        // finds "customer" stored, so that is the choice it starts with.
        assertEquals(View.VISIBLE, form.findViewById(R.id.contact_type_group).getVisibility());
        // Without a name the dialog stays open.
        press(form, DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isShowing());
        assertEquals("Veuillez saisir un nom", ((EditText) form.findViewById(R.id.contact_name)).getError().toString());
        type(form, R.id.contact_name, "Garnier Paysages");
        type(form, R.id.contact_email, "contact@garnier.example");
        type(form, R.id.contact_city, "Vincennes");
        press(form, DialogInterface.BUTTON_POSITIVE);
        // The save reaches the server asynchronously, so the list is polled instead of being read
        // at once.
        waitUntil(() -> rows(clients).contains("Garnier Paysages"));
        JsonObject created = contactNamed("Garnier Paysages");
        assertEquals("customer", created.get("type").getAsString());
        assertEquals("contact@garnier.example", created.get("email").getAsString());
        assertEquals("Vincennes", created.get("city").getAsString());
        // The organisation id is stored on creation even though the dialog has no field for it.
        assertEquals(1, created.get("id_organisation").getAsInt());

        tapRow(clients, "Garnier Paysages");
        AlertDialog edit = latestDialog();
        // The edit dialog is pre-filled from the stored contact.
        assertEquals("contact@garnier.example", ((EditText) edit.findViewById(R.id.contact_email)).getText().toString());
        type(edit, R.id.contact_name, "Garnier Jardins");
        // Clearing a field sends an empty string rather than dropping it, so afterwards the server
        // holds "" for city.
        type(edit, R.id.contact_city, "");
        press(edit, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> rows(clients).contains("Garnier Jardins"));
        assertEquals("", contactNamed("Garnier Jardins").get("city").getAsString());

        tapRow(clients, "Garnier Jardins");
        // The neutral button of the edit dialog deletes; it opens a confirmation, and that
        // dialog's positive button carries out the removal.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        AlertDialog confirm = latestDialog();
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> !rows(clients).contains("Garnier Jardins"));
        // contactNamed returns null once the server has dropped the contact.
        assertNull(contactNamed("Garnier Jardins"));
    }

    /** A client that a document names is kept by the server, and the screen says why. */
    @Test
    public void aClientUsedOnAnInvoiceIsNotDeleted() {
        ThirdParties clients = openClients();
        tapRow(clients, "Leroy Conseil");
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The refusal arrives as a toast, so the test waits for one to exist before reading its
        // text.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Impossible de supprimer ce tiers, il est peut-être utilisé sur un document", ShadowToast.getTextOfLatestToast());
        assertFalse(contactNamed("Leroy Conseil") == null);
        // The row stays because the list is not changed when the server refuses.
        assertTrue(rows(clients).contains("Leroy Conseil"));
    }

    /** An edit the server refuses (the client was removed meanwhile) ends the wait and says so. */
    @Test
    public void aRefusedEditEndsTheWaitAndSaysSo() {
        ThirdParties clients = openClients();
        tapRow(clients, "Atelier Moreau");
        AlertDialog edit = latestDialog();
        // Removing the contact on the server while the dialog is open makes the following save
        // refer to a contact the server no longer has.
        server.data().getAsJsonArray("contacts").remove(contactNamed("Atelier Moreau"));
        type(edit, R.id.contact_city, "Lyon");
        press(edit, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Impossible de modifier ce tiers", ShadowToast.getTextOfLatestToast());
        // The progress overlay must be hidden again after the failure; otherwise the screen would
        // stay covered.
        assertEquals(View.GONE, clients.findViewById(R.id.progress_layout).getVisibility());
    }
}
