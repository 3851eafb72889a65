/*
 * Tests the bank connections under the treasury settings with Robolectric, checking outcomes
 * against the server's JSON data of connections and accounts. openConnections walks from the
 * dashboard's parameters through the Finance settings' "Comptes" entry and keeps an
 * ActivityController, so a test can pause and resume the screen to make it reload. The funnel's
 * WebView loads nothing by itself, so followFunnelLink plays its part: it fetches the loaded page
 * over HTTP, follows a link, fires onPageFinished, checks the injected script and hands the
 * decoded data-events to the app's JavaScript interface by reflection. rows and row lay the list
 * out tall so every row can be read by adapter position.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.Preferences.Treasury.AccountActivity;
import fr.brivotra.gestion.Activities.Preferences.Treasury.ConnectionAccountsActivity;
import fr.brivotra.gestion.Activities.Preferences.TreasuryActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bank connections of the treasury settings (drawer parameters, "Finance", "Comptes"): adding
 * one through the funnel page, an account's synchronisation, editing and deleting a connection.
 */
@RunWith(RobolectricTestRunner.class)
public class BankConnectionsTest extends AppTestCase {

    /** The treasury settings' entry titled title, tapped in their list. */
    static void tapPreference(FragmentActivity settings, String title) {
        // Assumes the settings' first fragment is a PreferenceFragmentCompat; any other type fails
        // the cast.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.getListView();
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) list.getAdapter();
        // Adapter items without a preference are skipped, and titles are CharSequences, hence
        // contentEquals rather than equals.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Preference preference = adapter.getItem(i);
            if (preference != null && title.contentEquals(preference.getTitle())) {
                // The matching row must already have a view holder, that is, be laid out, for the
                // click to reach it.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no setting " + title);
    }

    /** The connections and accounts screen, from the drawer's parameters, once its list is loaded. */
    private static ActivityController<AccountActivity> openConnections() {
        WelcomeActivity welcome = openDashboard();
        tapParameter(welcome, "Finance");
        TreasuryActivity settings = open(TreasuryActivity.class);
        tapPreference(settings, "Comptes");
        // The activity is rebuilt from the intent that started it so the test holds its
        // controller, on which the tests later call pause().resume() to reload the list; setup()
        // takes it through create, start and resume.
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class,
                waitForStart(AccountActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.fees_recycler_view);
        // Waits on the adapter's item count rather than on laid-out children, since rows and row
        // lay the list out themselves.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return controller;
    }

    /** The texts of the list's rows, by the row's id (rows without it are left out). */
    private static List<String> rows(RecyclerView list, int id) {
        // Laid out tall enough for every row to be a child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        // Positions without a holder, or whose row lacks the id view, are skipped: R.id.connection
        // picks the connection rows and R.id.account_title the separate account rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(id) != null) out.add(text(holder.itemView, id));
        }
        return out;
    }

    /**
     * Like rows, but returns the first holder whose view with this id shows exactly title, or
     * fails the test.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int id, String title) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(id) != null && title.equals(text(holder.itemView, id))) return holder;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Plain GET; for a status of 400 or more the error stream is read instead, because
     * getInputStream throws there, so an error page's body is still returned as UTF-8 text.
     */
    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Plays the WebView's part: the page the app loaded is fetched, the user follows its link
     * titled linkText, the page reached finishes loading (the app then runs its script), and that
     * script hands the page body's data-events to the app's JavaScript interface.
     */
    private static void followFunnelLink(WebView web, String linkText) throws Exception {
        // The URL the app last gave the WebView is fetched directly from the server.
        String page = get(shadowOf(web).getLastLoadedUrl());
        // The link must appear exactly as an anchor whose whole text is linkText; Pattern.quote
        // keeps accents and punctuation in linkText literal.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">" + Pattern.quote(linkText) + "</a>").matcher(page);
        assertTrue("no link " + linkText, link.find());
        // The href is a path, so the server's host is put in front to get a full URL.
        String next = server.host() + link.group(1);
        String reached = get(next);

        // Because nothing loads in the shadow WebView, the app's WebViewClient is told by hand
        // that the reached page finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, next);
        // The exact script the app evaluates is pinned: it reads the body's data-events attribute
        // and passes it to postMessage.
        assertEquals("_IswigoFunnelActivity.postMessage(document.getElementsByTagName('body')[0].getAttribute('data-events'));",
                shadowOf(web).getLastEvaluatedJavascript());
        // [^"]* stops at the first double quote, so quotes inside the attribute must arrive as
        // &quot; entities.
        Matcher events = Pattern.compile("<body data-events=\"([^\"]*)\"").matcher(reached);
        assertTrue(events.find());
        // Entities are undone with &amp; last, so an encoded "&amp;quot;" comes out as "&quot;"
        // and not as a quote.
        String declared = events.group(1).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
        // Fetches the object the app registered under that name and calls its postMessage(String)
        // with the decoded events, as the page script would; setAccessible lets the reflective
        // call go through even when the bridge's class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("_IswigoFunnelActivity");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, declared);
    }

    /**
     * Returns null when no connection has this provider, which the deletion test asserts on.
     */
    private static JsonObject connectionOf(String provider) {
        for (JsonElement e : server.data().getAsJsonArray("connections")) {
            if (provider.equals(e.getAsJsonObject().get("provider").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Accounts with no id_connection, or a JSON null one, are skipped; ids are compared as
     * strings, so a numeric or a string JSON id both match.
     */
    private static List<JsonObject> accountsOf(String idConnection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("accounts")) {
            JsonElement id = e.getAsJsonObject().get("id_connection");
            if (id != null && !id.isJsonNull() && idConnection.equals(id.getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Fails the test when no account has this id_account.
     */
    private static JsonObject account(int idAccount) {
        for (JsonElement e : server.data().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("id_account").getAsInt() == idAccount) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + idAccount);
    }

    @Test
    public void addingABankThroughTheFunnelSynchronisesItsAccounts() throws Exception {
        ActivityController<AccountActivity> connections = openConnections();
        RecyclerView list = connections.get().findViewById(R.id.fees_recycler_view);
        // The connections, then the other accounts: those not synchronised.
        assertEquals(List.of("Banque Demo"), rows(list, R.id.connection));
        assertEquals(List.of("Ancien compte"), rows(list, R.id.account_title));

        // The add button starts the funnel; the test then waits until its WebView has been given a
        // URL.
        connections.get().findViewById(R.id.button_add).performClick();
        IswigoFunnelActivity funnel = open(IswigoFunnelActivity.class);
        WebView web = funnel.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page comes from the stand-in's own host.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.host() + "/iswigo/funnel/"));

        // Choosing the bank on the funnel page makes the app finish the funnel with RESULT_OK.
        followFunnelLink(web, "Banque Atlantique Demo");
        waitUntil(funnel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(funnel).getResultCode());

        // The new connection's accounts, discovered and then synchronised one by one.
        JsonObject connection = connectionOf("Banque Atlantique Demo");
        assertNotNull(connection);
        assertEquals(1, connection.get("id_organisation").getAsInt());
        List<JsonObject> accounts = accountsOf(connection.get("id_connection").getAsString());
        assertEquals(2, accounts.size());
        for (JsonObject account : accounts) assertTrue(account.get("synchro").getAsBoolean());

        // Back on the list, reloaded.
        connections.pause().resume();
        // The resumed screen fetches again: the new connection follows Banque Demo and the
        // separate accounts are unchanged.
        waitUntil(() -> rows(list, R.id.connection).size() == 2);
        assertEquals(List.of("Banque Demo", "Banque Atlantique Demo"), rows(list, R.id.connection));
        assertEquals(List.of("Ancien compte"), rows(list, R.id.account_title));
    }

    @Test
    public void aConnectionsAccountIsUnsynchronisedThenTheConnectionDeleted() {
        ActivityController<AccountActivity> connections = openConnections();
        RecyclerView list = connections.get().findViewById(R.id.fees_recycler_view);
        // Opening Banque Demo shows its accounts, Compte courant and Livret entreprise.
        row(list, R.id.connection, "Banque Demo").itemView.performClick();
        ConnectionAccountsActivity screen = open(ConnectionAccountsActivity.class);
        RecyclerView accounts = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(accounts, R.id.account_row_account_name).size() == 2);
        assertEquals(List.of("Compte courant", "Livret entreprise"), rows(accounts, R.id.account_row_account_name));
        assertEquals("Compte synchronisé avec Sireniti.", text(row(accounts, R.id.account_row_account_name, "Livret entreprise").itemView, R.id.account_row_sync));

        // Tapping a synchronised account asks for confirmation, and the positive button
        // unsynchronises it.
        row(accounts, R.id.account_row_account_name, "Livret entreprise").itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(row(accounts, R.id.account_row_account_name, "Livret entreprise").itemView, R.id.account_row_sync)
                .equals("Compte actuellement non synchronisé avec Sireniti."));
        // Only account 12 changed; account 11 of the same connection stays synchronised.
        assertFalse(account(12).get("synchro").getAsBoolean());
        assertTrue(account(11).get("synchro").getAsBoolean());

        // Deleting the connection also goes through a confirmation dialog.
        shadowOf(screen).clickMenuItem(R.id.delete_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("Connexion supprimée", ShadowToast.getTextOfLatestToast());
        assertNull(connectionOf("Banque Demo"));
        // Its accounts stay, no longer synchronised: back on the list, among the others.
        assertFalse(account(11).get("synchro").getAsBoolean());
        // id_connection becomes JSON null rather than being removed, so get returns a JsonNull
        // here.
        assertTrue(account(11).get("id_connection").isJsonNull());
        connections.pause().resume();
        waitUntil(() -> rows(list, R.id.connection).isEmpty());
        // With no connection left, the former connection's two accounts come before Ancien compte
        // in the separate accounts list.
        assertEquals(List.of("Compte courant", "Livret entreprise", "Ancien compte"), rows(list, R.id.account_title));
    }

    @Test
    public void editingAConnectionRefreshesItThroughTheFunnel() throws Exception {
        ActivityController<AccountActivity> connections = openConnections();
        RecyclerView list = connections.get().findViewById(R.id.fees_recycler_view);
        row(list, R.id.connection, "Banque Demo").itemView.performClick();
        ConnectionAccountsActivity screen = open(ConnectionAccountsActivity.class);
        // The connection's last_synchronized_time before the edit, compared once the funnel has
        // finished.
        String before = connectionOf("Banque Demo").get("last_synchronized_time").getAsString();

        shadowOf(screen).clickMenuItem(R.id.edit_button);
        IswigoFunnelActivity funnel = open(IswigoFunnelActivity.class);
        WebView web = funnel.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The edit funnel's page names the connection being edited.
        assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("<li>Banque Demo</li>"));

        // Following "Mettre à jour" finishes the funnel with RESULT_OK and moves the connection's
        // synchronisation time.
        followFunnelLink(web, "Mettre à jour");
        waitUntil(funnel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(funnel).getResultCode());
        assertFalse(connectionOf("Banque Demo").get("last_synchronized_time").getAsString().equals(before));
        // An edit funnel makes no connection.
        assertEquals(1, server.data().getAsJsonArray("connections").asList().stream()
                .filter(c -> c.getAsJsonObject().get("id_organisation").getAsInt() == 1).count());
    }
}
