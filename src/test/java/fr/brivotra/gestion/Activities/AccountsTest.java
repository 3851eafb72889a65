/*
 * Drives the accounts screens under Robolectric against the server inherited from AppTestCase,
 * whose JSON data the tests read back to check what the app sent. openAccounts reaches the list
 * from the drawer and waits until the fetched rows and balance are in and requests have gone
 * quiet; openAccount then taps an account row to reach its operations screen, whose menu leads to
 * the edit form and the two PDF downloads. rows turns the visible list into strings such as "#
 * Banque Demo", and openedFile catches the viewer intent started for a downloaded file and returns
 * that file.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.accounts.AccountUpdateActivity;
import fr.brivotra.gestion.Activities.accounts.AccountsActivity;
import fr.brivotra.gestion.Activities.operation.OperationsActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The bank accounts (AccountsActivity) of the seeded organisation: their list and balances, and
 * what the account's menu offers on its operations screen (edit, RIB, bank statement).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestCase {

    /** Opens "Comptes bancaires" from the drawer and waits for its fetched rows and global balance. */
    static AccountsActivity openAccounts() {
        AccountsActivity accounts = openFromDrawer(openDashboard(), "Comptes bancaires", AccountsActivity.class);
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Waits for both the first row and a non-empty header balance, since the tests assert on
        // both.
        waitUntil(() -> list.getChildCount() > 0 && text(accounts.getWindow().getDecorView(), R.id.header_balance).length() > 0);
        // The stored list shows first; the fetched one replaces it and folds the archived rows again.
        waitUntil(() -> server.millisSinceLastRequest() > 300);
        return accounts;
    }

    /** Taps the account's row and opens its operations. */
    static OperationsActivity openAccount(AccountsActivity accounts, String name) {
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Only current children are searched, so the account's row must be laid out; a row that is
        // not a child falls through to the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Header rows are bare TextViews and are skipped; account rows match on the exact text
            // of their name field.
            if (!(row instanceof TextView) && name.equals(text(row, R.id.account_row_account_name))) {
                row.performClick();
                return open(OperationsActivity.class);
            }
        }
        throw new AssertionError("no account row " + name);
    }

    /** The rows as shown: "# header" for a bank or the archived header, "name | n° | balance" for an account. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children that are not VISIBLE are left out, so the result matches what the user
            // sees.
            if (row.getVisibility() != View.VISIBLE) continue;
            // An account with no number renders as two spaces between the bars, as in "Livret
            // entreprise |  | 25 000€00".
            out.add(row instanceof TextView ? "# " + ((TextView) row).getText()
                    : text(row, R.id.account_row_account_name) + " | " + text(row, R.id.account_row_number) + " | " + text(row, R.id.account_row_amount));
        }
        return out;
    }

    /**
     * Finds the account with this id_account in the server's accounts array, failing the test if
     * none matches.
     */
    private static JsonObject storedAccount(int idAccount) {
        for (JsonElement e : server.data().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("id_account").getAsInt() == idAccount) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + idAccount);
    }

    @Test
    public void listsTheAccountsByBankWithTheirBalancesAndTheArchivedOnesOnDemand() {
        AccountsActivity accounts = openAccounts();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);

        // The global balance leaves the archived account out.
        assertEquals("37 450€30", text(accounts.getWindow().getDecorView(), R.id.header_balance));
        // The header is the sum of the two open accounts: 12 450,30 + 25 000,00 = 37 450,30,
        // whereas adding the archived 150,00 would give 37 600,30. Four visible rows: the bank
        // header, its two accounts and the archived header.
        assertEquals(List.of("# Banque Demo", "Compte courant | n°12345678901 | 12 450€30", "Livret entreprise |  | 25 000€00",
                "# COMPTES ARCHIVÉS"), rows(list));

        // The archived header unfolds the archived accounts.
        list.getChildAt(3).performClick();
        // Index 3 above is the archived header; a fifth visible row means its single archived
        // account appeared, at index 4.
        waitUntil(() -> rows(list).size() == 5);
        assertEquals("Ancien compte |  | 150€00", rows(list).get(4));
    }

    @Test
    public void editsTheAccountSendingOnlyTheChangedFields() {
        // The edit form is reached only through the menu of the account's operations screen.
        OperationsActivity operations = openAccount(openAccounts(), "Compte courant");
        shadowOf(operations).clickMenuItem(R.id.change_account_button);
        AccountUpdateActivity update = open(AccountUpdateActivity.class);
        FormTextField name = update.findViewById(R.id.account_name_field);
        // The currencies are fetched first, then the form is filled from the stored account.
        waitUntil(() -> "Compte courant".equals(name.getText()));
        // The IBAN checks that fields other than the name were filled from the stored account too.
        assertEquals("FR7630006000011234567890189", ((FormTextField) update.findViewById(R.id.iban_field)).getText());

        // Meanwhile the bank's BIC changes on the server: the form does not send an unchanged field.
        storedAccount(11).addProperty("bic", "AGRIFRPPXXX");
        // Three fields change, name, description and currency; the BIC is left as loaded.
        name.setText("Compte courant principal");
        ((FormTextField) update.findViewById(R.id.description_field)).setText("Recettes et charges");
        pick(update.findViewById(R.id.currency_field), "USD");
        shadowOf(update).clickMenuItem(R.id.ok_button);

        // The save is awaited by polling until the form closes, before the server data is read.
        waitUntil(update::isFinishing);
        assertEquals("Compte mis à jour", ShadowToast.getTextOfLatestToast());
        JsonObject account = storedAccount(11);
        assertEquals("Compte courant principal", account.get("name").getAsString());
        assertEquals("Recettes et charges", account.get("description").getAsString());
        assertEquals("USD", account.get("currency").getAsString());
        // The BIC still holds the value changed on the server after the form had loaded: had the
        // form sent every field, the loaded BIC would have replaced it.
        assertEquals("AGRIFRPPXXX", account.get("bic").getAsString());
        // closed, untouched in this test, stays false.
        assertFalse(account.get("closed").getAsBoolean());
    }

    @Test
    public void keepsAnUnchangedAccountAndRefusesAnEmptyName() {
        OperationsActivity operations = openAccount(openAccounts(), "Compte courant");
        shadowOf(operations).clickMenuItem(R.id.change_account_button);
        AccountUpdateActivity update = open(AccountUpdateActivity.class);
        FormTextField name = update.findViewById(R.id.account_name_field);
        waitUntil(() -> "Compte courant".equals(name.getText()));
        // update_time is kept as a string so the end of the test can show that neither save
        // attempt wrote the account.
        String updated = storedAccount(11).get("update_time").getAsString();

        // Nothing changed: reported up to date, nothing sent, the form stays open.
        shadowOf(update).clickMenuItem(R.id.ok_button);
        // The same toast as a real save, though nothing was sent, as the unchanged update_time at
        // the end shows.
        assertEquals("Compte mis à jour", ShadowToast.getTextOfLatestToast());
        // Unlike a real save, which closes the form, a save with no change leaves it open.
        assertFalse(update.isFinishing());

        // An emptied required name is refused and, as the final checks show, nothing reaches the
        // server.
        name.setText("");
        shadowOf(update).clickMenuItem(R.id.ok_button);
        assertEquals("Veuillez remplir les champs obligatoires", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        assertEquals("Compte courant", storedAccount(11).get("name").getAsString());
        assertEquals(updated, storedAccount(11).get("update_time").getAsString());
    }

    /** Waits for the viewer the app starts for a downloaded file, and returns that file. */
    private static File openedFile(String name) {
        // A one-element array lets the polling lambda record the intent, since a lambda can only
        // capture effectively final locals.
        Intent[] viewer = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Each poll drains every started activity and keeps the last ACTION_VIEW one, so other
            // activities started meanwhile are passed over.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) viewer[0] = intent;
            }
            return viewer[0] != null;
        });
        assertEquals("application/pdf", viewer[0].getType());
        assertTrue(viewer[0].getData().toString().endsWith("/" + name));
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
    }

    @Test
    public void downloadsAndOpensTheRibAndTheBankStatement() throws IOException {
        OperationsActivity operations = openAccount(openAccounts(), "Compte courant");

        shadowOf(operations).clickMenuItem(R.id.rib_button);
        // ISO-8859-1 maps each byte to exactly one char, so the PDF bytes become text that can be
        // searched for plain ASCII strings.
        String rib = new String(Files.readAllBytes(openedFile("rib_11.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(rib.startsWith("%PDF"));
        // The stored IBAN FR7630006000011234567890189 printed in groups of four: FR76 3000 6000
        // 0112 3456 7890 189.
        assertTrue(rib.contains("IBAN : FR76 3000 6000 0112 3456 7890 189"));
        // contains also holds for an eleven-character BIC that begins with these eight characters.
        assertTrue(rib.contains("BIC : AGRIFRPP"));

        shadowOf(operations).clickMenuItem(R.id.bank_statement_button);
        // The statement's file name ends with today's date as two-digit day, two-digit month and
        // four-digit year, rebuilt here the same way.
        String today = new java.text.SimpleDateFormat("ddMMyyyy").format(new java.util.Date());
        String statement = new String(Files.readAllBytes(openedFile("bank_statement_11_" + today + ".pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(statement.startsWith("%PDF"));
        assertTrue(statement.contains("CB PAPETERIE CENTRALE   -84,90 EUR"));
        // The balance the list shows as 12 450€30, written here with a decimal comma and no
        // thousands space.
        assertTrue(statement.contains("Solde : 12450,30 EUR"));
    }
}
