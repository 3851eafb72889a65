// The Crisp chat service is not available here (its SDK and servers cannot be reached), so this
// screen stands in for the assistance chat: it shows a local page and loads nothing from outside.
package fr.brivotra.gestion.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import fr.brivotra.gestion.CerfranceApplication;
import fr.brivotra.gestion.R;

import timber.log.Timber;

/**
 * Assistance screen, opened from the login screen and from the drawer's parameters. Shows a short
 * local page saying that the chat is not available, with the e-mail typed at login when there is
 * one.
 */
public class CrispActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crisp);

        WebView webView = findViewById(R.id.crisp_webview);
        // Nothing may come from the network, and links in the page are not followed.
        webView.getSettings().setBlockNetworkLoads(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });

        Timber.d("Crisp chat unavailable, showing the local assistance page");
        webView.loadDataWithBaseURL(null, buildPage(), "text/html", "UTF-8", null);
    }

    /**
     * MAIL is typed by the user, so it is escaped before going into the HTML.
     */
    private String buildPage() {
        String mail = ((CerfranceApplication) getApplication()).MAIL;

        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body style=\"font-family:sans-serif;padding:16px\">")
                .append("<h2>").append(TextUtils.htmlEncode(getString(R.string.parameter_assistance))).append("</h2>")
                .append("<p>").append(TextUtils.htmlEncode(getString(R.string.assistance_unavailable_message))).append("</p>");
        if (mail != null && !mail.trim().isEmpty())
            html.append("<p>").append(TextUtils.htmlEncode(getString(R.string.assistance_user_mail, mail.trim()))).append("</p>");

        return html.append("</body></html>").toString();
    }
}
