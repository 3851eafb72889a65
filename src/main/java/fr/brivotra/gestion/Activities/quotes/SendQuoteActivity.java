package fr.brivotra.gestion.Activities.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Models.Quote;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.DTO.ReferenceDTO;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.Objects;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Screen that sends a quote by e-mail: it validates and sends a draft, or resends a quote that is
 * no longer a draft. It shares its layout with SendInvoiceActivity and works on a detached copy of
 * the quote.
 */
public class SendQuoteActivity extends AppActivity {

    private final static String ID_QUOTE_EXTRA = "SendQuoteActivity.idQuote";

    private AppCompatCheckBox sendCheckbox;
    private AppCompatCheckBox receiveCheckbox;
    private TextInputEditText etMail;
    private TextInputLayout tilMail;
    private TextInputEditText etReference;
    private TextInputLayout tilReference;
    private TextView referenceTV;
    private EditText messageView;

    /**
     * Set only when the server generated a reference. A manual reference is read from etReference
     * when sending.
     */
    private String quoteReference;
    private Quote quote;

    /**
     * The quote id travels under ID_QUOTE_EXTRA. A missing extra (-1) closes the screen with
     * RESULT_CANCELED.
     */
    public static Intent prepare(Context context, int idQuote) {
        return new Intent(context, SendQuoteActivity.class)
                .putExtra(ID_QUOTE_EXTRA, idQuote);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The window resizes when the keyboard opens, so the editable message stays reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loadContent(R.layout.send_invoice_activity);
        useUpButton(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok_button && quote != null) {
            if (sendCheckbox.isChecked() && etMail.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, R.string.email_missing_error, Toast.LENGTH_SHORT).show();
                return true;
            }
            // A reference typed by hand (manual numbering) wins over a generated one.
            String reference = quoteReference;
            if (tilReference.getVisibility() == View.VISIBLE && !etReference.getText().toString().trim().isEmpty()) {
                reference = etReference.getText().toString().trim();
            }
            send(sendCheckbox.isChecked(), messageView.getText().toString(), receiveCheckbox.isChecked(),
                    sendCheckbox.isChecked() ? etMail.getText().toString().trim() : null, reference);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadContent(int id) {
        super.loadContent(id);
        sendCheckbox = findViewById(R.id.checkbox_send);
        receiveCheckbox = findViewById(R.id.checkbox_receive);
        etMail = findViewById(R.id.etMail);
        tilMail = findViewById(R.id.tilMail);
        referenceTV = findViewById(R.id.referenceTV);
        tilReference = findViewById(R.id.tilReference);
        etReference = findViewById(R.id.etReference);
        messageView = findViewById(R.id.textview_message);

        // The shared layout speaks of invoices.
        sendCheckbox.setText("Envoyer le devis par e-mail");
        tilReference.setHint("Numéro de devis");
        // Registered before the forced setChecked below, so a resend also reveals the mail field.
        sendCheckbox.setOnCheckedChangeListener((compoundButton, checked) -> tilMail.setVisibility(checked ? View.VISIBLE : View.GONE));

        final int idQuote = getIntent().getIntExtra(ID_QUOTE_EXTRA, -1);
        final Quote storedQuote = idQuote == -1 ? null : realmInstance.where(Quote.class).equalTo("id_invoice", idQuote).findFirst();
        if (storedQuote == null) {
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        quote = realmInstance.copyFromRealm(storedQuote);

        // A quote that is no longer a draft can only be resent by mail, so the box is forced on
        // and hidden.
        if (Status.DRAFT != quote.getStatus()) {
            sendCheckbox.setChecked(true);
            sendCheckbox.setVisibility(View.GONE);
            refreshTitle(getString(R.string.send_relaunch));
        } else {
            refreshTitle(getString(R.string.send_validate));
        }

        final Contact contact = quote.realmGet$_contact();
        if (contact != null) {
            etMail.setText(contact.realmGet$email());
        }

        String message = "Veuillez trouver en pièce jointe le devis du " + Tools.getFormattedDate(quote.realmGet$date(), "dd/MM/yyyy")
                + " d’un montant de " + quote.getTTC() + " € TTC.";
        if (quote.realmGet$due_date() != null) {
            message += "\n\nCe devis est valable jusqu'au " + Tools.getFormattedDate(quote.realmGet$due_date(), "dd/MM/yyyy") + ".";
        }
        messageView.setText(message);

        // A reference is only needed when a draft is validated.
        if (Status.DRAFT == quote.getStatus()) {
            OrganisationParameters orgParams = realmInstance.where(OrganisationParameters.class).findFirst();
            if (orgParams == null) {
                return;
            }
            // null, "auto" and "custom" take a server-generated reference; "manual" shows the
            // input instead.
            final String referenceMode = orgParams.realmGet$formatInvoice();
            if (referenceMode == null || Objects.equals(referenceMode, "auto") || Objects.equals(referenceMode, "custom")) {
                getReference();
            } else if (Objects.equals(referenceMode, "manual")) {
                tilReference.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On failure only a toast is shown. quoteReference stays null and sending is still allowed.
     */
    private void getReference() {
        showProgress();
        Accounting.getQuoteReference(new InterfaceHolder.OnRequestListener<ReferenceDTO>() {
            @Override
            public void onRequestSuccess(ReferenceDTO value) {
                hideProgress();
                quoteReference = value.reference;
                referenceTV.setVisibility(View.VISIBLE);
                referenceTV.setText(String.format("N° de devis : %s\nCe numéro se génère automatiquement et sera non modifiable après l'envoi.", quoteReference));
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Timber.e("fail to retrieve quote reference %s", error);
                Toast.makeText(SendQuoteActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, quote.realmGet$id_invoice());
    }

    /**
     * On success the screen returns RESULT_OK and closes. On failure it stays open for a retry.
     */
    private void send(boolean sendEmail, String message, boolean sendCopyToMe, String emailTo, String reference) {
        showProgress();
        Accounting.sendQuote(new InterfaceHolder.OnRequestListener<ResponseBody>() {
            @Override
            public void onRequestSuccess(ResponseBody value) {
                hideProgress();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Timber.e("fail to send quote %s", error);
                Toast.makeText(getApplicationContext(), R.string.error_update_quote, Toast.LENGTH_SHORT).show();
            }
        }, quote.realmGet$id_invoice(), sendEmail, message, sendCopyToMe, reference, emailTo);
    }
}
