/*
 * Runs a bank connection funnel in a WebView and then synchronizes the bank accounts it produced.
 * The page URL comes from Bank.postIswigoSession, given the funnel type key and optional
 * connection ids; after each page load a script hands the body's data-events attribute to
 * JSInterface.postMessage, which reacts only when the first event is named connectionSyncDone.
 * That event runs Bank.discoverBanks; for a CREATE funnel the new connection's accounts are then
 * fetched and synchronized one after another before finishing with RESULT_OK, while other types
 * finish right after discovery.
 */
package fr.brivotra.gestion.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.BankFound;
import fr.brivotra.gestion.Network.Bank;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import java.io.Serializable;
import java.util.List;

public class IswigoFunnelActivity extends AppActivity {

    private static final String EXTRA_TYPE = "IswigoFunnelActivity.EXTRA_TYPE";
    private static final String EXTRA_CONNECTIONS = "IswigoFunnelActivity.EXTRA_CONNECTIONS";
    private static final String JAVASCRIPT_INTERFACE_NAME = "_IswigoFunnelActivity";
    private static final String CONNECTION_SYNC_DONE_EVENT = "connectionSyncDone";
    public static final int REQUEST_CODE = 53453;

    /**
     * Funnel type key from the intent; postMessage compares it with IswigoFunnelType.CREATE.key to
     * decide whether to parse the event detail.
     */
    private String key;
    /**
     * Null when the single-argument prepare was used; it is passed unchanged to the session
     * request.
     */
    private String[] connections;
    private WebView webView;

    public static Intent prepare(Context context, IswigoFunnelType type) {
        return new Intent(context, IswigoFunnelActivity.class).putExtra(EXTRA_TYPE, type.key);
    }

    public static Intent prepare(Context context, IswigoFunnelType type, String[] connections) {
        return new Intent(context, IswigoFunnelActivity.class)
                .putExtra(EXTRA_TYPE, type.key)
                .putExtra(EXTRA_CONNECTIONS, connections);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        key = getIntent().getStringExtra(EXTRA_TYPE);
        connections = getIntent().getStringArrayExtra(EXTRA_CONNECTIONS);
        loadContent(R.layout.activity_iswigo_funnel);
    }

    @Override
    protected void loadContent(int contentResourceId) {
        super.loadContent(contentResourceId);
        setSection(Section.FINANCES);
        webView = findViewById(R.id.webView);
        final View progressBar = findViewById(R.id.progressBar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The bridge name must match the object the injected script calls in onPageFinished; the
        // listener forwards the parsed detail to OnEventCaught.
        webView.addJavascriptInterface(
                new JSInterface(CONNECTION_SYNC_DONE_EVENT, detail -> OnEventCaught(detail)),
                JAVASCRIPT_INTERFACE_NAME
        );

        webView.setWebViewClient(new WebViewClient() {
            // Runs after every finished page load, so each navigation within the funnel posts the
            // page's events again.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Forward the events declared on the page body to the JS interface
                webView.evaluateJavascript(
                        "_IswigoFunnelActivity.postMessage(document.getElementsByTagName('body')[0].getAttribute('data-events'));",
                        null
                );
            }
        });

        Bank.postIswigoSession(null, new InterfaceHolder.OnRequestListener<JsonElement>() {
            @Override
            public void onRequestSuccess(JsonElement jsonElement) {
                // The session response must be a JSON object with a string "uri", which the
                // WebView then loads.
                String uri = jsonElement.getAsJsonObject().get("uri").getAsString();
                webView.loadUrl(uri);
            }

            @Override
            public void onRequestFailed(String s) {
                // A failed session request leaves nothing to show, so the screen closes without
                // setting a result.
                Toast.makeText(IswigoFunnelActivity.this, "une erreur est survenue", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, key, connections);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null event stands for a non-CREATE funnel: after bank discovery the screen finishes at
     * once instead of synchronizing a connection.
     */
    private void OnEventCaught(final IswigoDetail event) {

        Bank.discoverBanks(new InterfaceHolder.OnRequestListener<BankFound>() {
            @Override
            public void onRequestSuccess(BankFound o) {
                if (event == null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    synchronizeConnection(event.connection_id);
                }
            }

            @Override
            public void onRequestFailed(String s) {
                Toast.makeText(IswigoFunnelActivity.this, "une erreur est survenue", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void synchronizeConnection(String connectionId) {
        findViewById(R.id.loadingText).setVisibility(View.VISIBLE);
        Bank.getConnectionAccounts(new InterfaceHolder.OnRequestListener<List<Account>>() {
            @Override
            public void onRequestSuccess(List<Account> accounts) {
                synchronizeAccounts(accounts);
            }

            @Override
            public void onRequestFailed(String s) {
                setResult(RESULT_OK);
                finish();
            }
        }, connectionId);
    }

    /**
     * Consumes the list from the front: each success callback recurses on the remaining accounts,
     * so requests run strictly one at a time. Example: three accounts cause three Bank.synchronize
     * calls, and the fourth call sees an empty list and finishes with RESULT_OK. A failure stops
     * the remaining accounts but still returns RESULT_OK.
     */
    private void synchronizeAccounts(final List<Account> accounts) {
        if (accounts == null || accounts.size() == 0) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        final Account account = accounts.remove(0);
        Bank.synchronize(Bank.SyncAction.SYNC, account.realmGet$id_bank_account(), new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                synchronizeAccounts(accounts);
            }

            @Override
            public void onRequestFailed(String s) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Gson fills these fields from the matching JSON names in the event's "detail" object.
     */
    public class IswigoDetail implements Serializable {
        String connection_id;
        String status;
        String user_id;
    }

    public interface JSEventListener {
        void eventFired(IswigoDetail detail);
    }

    private class JSInterface {
        private String eventToListen;
        private JSEventListener eventListener;

        JSInterface(String eventName, JSEventListener listener) {
            eventToListen = eventName;
            eventListener = listener;
        }

        /**
         * Called from page script on a thread other than the main one; it returns silently on null
         * data, a non-array, an empty array, or a first event with another name.
         */
        @JavascriptInterface
        public void postMessage(String data) {
            if (data == null) {
                return;
            }
            JsonParser p = new JsonParser();
            JsonElement element = p.parse(data);
            if (!element.isJsonArray()) {
                return;
            }
            JsonArray eventsArray = element.getAsJsonArray();
            if (eventsArray.size() <= 0) {
                return;
            }
            // Only the first event in the array is examined; any later entries are ignored.
            if (!eventsArray.get(0).getAsJsonObject().get("name").getAsString().equals(eventToListen)) {
                return;
            }
            // Funnels other than CREATE carry no detail to parse, so the listener gets null.
            if (!IswigoFunnelType.CREATE.key.equals(key)) {
                eventListener.eventFired(null);
                return;
            }
            JsonElement detailObject = eventsArray.get(0).getAsJsonObject().get("detail");
            IswigoDetail event = new GsonBuilder().create().fromJson(detailObject, IswigoDetail.class);
            eventListener.eventFired(event);
        }
    }

    /**
     * Each key is the string sent in the intent extra and to the session request.
     */
    public enum IswigoFunnelType {
        CREATE("create"),
        SYNC("sync"),
        EDIT("edit");

        IswigoFunnelType(String key) {
            this.key = key;
        }

        private String key;
    }
}
