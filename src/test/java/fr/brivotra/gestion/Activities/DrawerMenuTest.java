/*
 * Checks the navigation drawer's category list after signing in through the splash screen: which
 * rows it shows, in what order, and which screen each row starts. Every test calls openMenu before
 * rows or tap, because openMenu stores the list in the menu field that both of them read. The
 * tests that hide rows first change the fake server's rights or organisation parameters, and only
 * then call openMenu. That way the signed-in session already carries the change when the welcome
 * screen builds its drawer.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductsActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.accounts.AccountsActivity;
import fr.brivotra.gestion.Activities.creditnotes.CreditNotesActivity;
import fr.brivotra.gestion.Activities.invoices.recurring.RecurringInvoicesActivity;
import fr.brivotra.gestion.Activities.notifications.NotificationsActivity;
import fr.brivotra.gestion.Activities.quotes.QuotesActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.UserPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drawer's category list (res/xml/drawer_menu_categories.xml, read by AppActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest extends AppTestCase {

    /**
     * Set by openMenu. rows and tap read it, so neither works before openMenu has run.
     */
    private ListView menu;

    /** Signs in as the seeded user (as WelcomeActivityTest does) and returns the drawer's list. */
    private ListView openMenu() {
        // Written before any screen starts, so the splash and welcome screens find show_tutorial
        // already off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_tutorial", false).commit();
        // Stores a session from the fake server before the splash screen starts, so the launch
        // sees a signed-in user.
        new UserPreferences(RuntimeEnvironment.getApplication()).setSession(server.newSession());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Moves the main looper's clock two seconds forward, so work the splash screen posted with
        // a delay runs before the WelcomeActivity start is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The welcome screen is built from the Intent that waitForStart captured, so it gets the
        // same extras a real start would pass.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, waitForStart(WelcomeActivity.class)).setup().get();
        menu = welcome.findViewById(R.id.drawer_list_view_categories);
        return menu;
    }

    /** The texts of the rows, as the list view shows them. */
    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter builds each row afresh, with no view to recycle, so headers and entries
            // are read in adapter order. Every row layout, header or entry, must hold a
            // drawer_menu_row_title TextView.
            texts.add(((TextView) adapter.getView(i, null, menu).findViewById(R.id.drawer_menu_row_title)).getText().toString());
        }
        return texts;
    }

    private void tap(String title) {
        int position = rows().indexOf(title);
        // Clicks the view the adapter builds for that position rather than going through the
        // ListView, so the click reaches whatever listener the adapter set on that row view.
        menu.getAdapter().getView(position, null, menu).performClick();
    }

    @Test
    public void listsEveryScreenAndOpensTheTappedOne() {
        openMenu();
        // A LinkedHashMap keeps insertion order, so the taps follow the menu from top to bottom.
        // Two titles can map to one screen: Notes de frais and Archives both start
        // ExpensesActivity.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Tableau de bord", WelcomeActivity.class);
        screens.put("Notifications", NotificationsActivity.class);
        screens.put("Devis & Factures", AccountingSummaryActivity.class);
        screens.put("Factures", InvoicesActivity.class);
        screens.put("Devis", QuotesActivity.class);
        screens.put("Avoirs", CreditNotesActivity.class);
        screens.put("Factures récurrentes", RecurringInvoicesActivity.class);
        screens.put("Clients", ThirdParties.class);
        screens.put("Produits", ProductsActivity.class);
        screens.put("Notes de frais", ExpensesActivity.class);
        screens.put("Archives", ExpensesActivity.class);
        screens.put("Notes à valider", fr.brivotra.gestion.Activities.expenses.ExpensesValidationActivity.class);
        screens.put("Comptes bancaires", AccountsActivity.class);
        screens.put("Évolution", StatisticsEvolutionActivity.class);
        screens.put("TVA", StatisticsVatActivity.class);
        screens.put("Documents", DocumentsActivity.class);

        // The upper-case titles are section headers, and the adapter counts them as rows of their
        // own: six headers and sixteen entries make 22 rows.
        assertEquals(Arrays.asList("ACCUEIL", "Tableau de bord", "Notifications",
                "VENTES", "Devis & Factures", "Factures", "Devis", "Avoirs", "Factures récurrentes", "Clients", "Produits",
                "DÉPENSES", "Notes de frais", "Archives", "Notes à valider",
                "TRÉSORERIE", "Comptes bancaires",
                "STATISTIQUES", "Évolution", "TVA",
                "DOCUMENTS", "Documents"), rows());

        // The started screens are never built, so the welcome screen stays in front and its drawer
        // list can be tapped again for the next entry.
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            tap(screen.getKey());
            Intent started = waitForStart(screen.getValue());
            // Only the archives entry passes a "parameters" value (ExpensesActivity's archive mode).
            assertEquals(screen.getKey(), screen.getKey().equals("Archives") ? "archive" : null, started.getStringExtra("parameters"));
        }
    }

    @Test
    public void hidesTheUniversesTheUserCannotRead() {
        // The rights are edited in the server's data before openMenu, so the session the drawer
        // reads already lacks them.
        JsonObject rights = server.data().getAsJsonObject("rights");
        rights.getAsJsonObject("EXPENSE").addProperty("READ", false);
        rights.getAsJsonObject("INVOICING").addProperty("READ", false);
        openMenu();

        // Sales keep their header for the contacts, readable on their own.
        assertEquals(Arrays.asList("ACCUEIL", "Tableau de bord", "Notifications",
                "VENTES", "Clients",
                "TRÉSORERIE", "Comptes bancaires",
                "STATISTIQUES", "Évolution", "TVA",
                "DOCUMENTS", "Documents"), rows());
    }

    @Test
    public void hidesTheValidationListFromAUserWhoCannotValidate() {
        // Only the VALIDATE right of EXPENSE is turned off. Its READ right is left as it was, so
        // the section keeps its other two entries.
        server.data().getAsJsonObject("rights").getAsJsonObject("EXPENSE").addProperty("VALIDATE", false);
        openMenu();

        List<String> rows = rows();
        // Compares the slice from the DÉPENSES header through the TRÉSORERIE header, inclusive, so
        // the check ignores the rows of every other section.
        assertEquals(Arrays.asList("DÉPENSES", "Notes de frais", "Archives", "TRÉSORERIE"), rows.subList(rows.indexOf("DÉPENSES"), rows.indexOf("TRÉSORERIE") + 1));
    }

    @Test
    public void hidesTheVatEntriesOfAVatExemptOrganisation() {
        // Marks organisation "1" as VAT exempted before sign-in. The slice below shows TVA gone
        // from the statistics section.
        server.data().getAsJsonObject("organisation_parameters").getAsJsonObject("1").addProperty("taxation.vat", "exempted");
        openMenu();

        List<String> rows = rows();
        assertEquals(Arrays.asList("STATISTIQUES", "Évolution", "DOCUMENTS"), rows.subList(rows.indexOf("STATISTIQUES"), rows.indexOf("DOCUMENTS") + 1));
    }
}
