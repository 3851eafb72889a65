package fr.brivotra.gestion.Activities.invoices;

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
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.DTO.ReferenceDTO;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.Objects;

/**
 * Screen that sends an invoice: it validates and sends a draft, or resends (relaunches) an invoice
 * that is no longer a draft. It works on a detached copy of the invoice.
 */
public class SendInvoiceActivity extends AppActivity {

    private final static String ID_INVOICE_EXTRA = "SendInvoiceActivity.idInvoice";

    private AppCompatCheckBox sendCheckbox;
    private AppCompatCheckBox receiveCheckbox;
    private TextInputEditText etMail;
    private TextInputLayout tilMail;
    private TextInputEditText etReference;
    private TextView referenceTV;
    private TextInputLayout tilReference;
    private EditText messageView;

    private String invoiceReference;
    private Invoice invoice;

    /**
     * The id travels under ID_INVOICE_EXTRA. loadContent treats a missing extra (-1) as an error
     * and closes the screen.
     */
    public static Intent prepare(Context context, int idInvoice) {
        return new Intent(context, SendInvoiceActivity.class)
                .putExtra(ID_INVOICE_EXTRA, idInvoice);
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
        if (item.getItemId() == R.id.ok_button) {
            if (sendCheckbox.isChecked()) {
                if (etMail.getText().toString().isEmpty()) {
                    Toast.makeText(this, R.string.email_missing_error, Toast.LENGTH_SHORT).show();
                    return true;
                }

            }
            // invoiceReference is set when getReference succeeds, or from the typed field in manual
            // mode. Otherwise null is sent. The
            // text in the message field at this moment is what gets sent.
            if (tilReference.getVisibility() == View.VISIBLE) {
                invoiceReference = etReference.getText().toString();
            }
            send(invoice, sendCheckbox.isChecked(), messageView.getText().toString(), receiveCheckbox.isChecked(), etMail.getText().toString());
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
        // This is registered before the forced setChecked below, so forcing the box on for
        // non-drafts also reveals the mail field when the box starts unchecked.
        sendCheckbox.setOnCheckedChangeListener((compoundButton, b) -> tilMail.setVisibility(b ? View.VISIBLE : View.GONE));
        // -1 means the extra is absent. Returning right after finish() skips all the invoice
        // lookups below.
        final int idToUpdate = getIntent().getIntExtra(ID_INVOICE_EXTRA, -1);
        if (idToUpdate == -1) {
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // The copy is detached, so setting payment_mode below changes only this copy, not the
        // database.
        invoice = realmInstance.copyFromRealm(realmInstance.where(Invoice.class).equalTo("id_invoice", idToUpdate).findFirst());
        // A non-draft can only be resent by mail, so the send box is forced on and hidden to stop
        // it being unchecked.
        if (Status.DRAFT != invoice.getStatus()) {
            sendCheckbox.setChecked(true);
            sendCheckbox.setVisibility(View.GONE);
            refreshTitle(getString(R.string.send_relaunch));
        } else {
            refreshTitle(getString(R.string.send_validate));
        }
        final Contact contact = invoice.realmGet$_contact();
        if (contact != null) {
            etMail.setText(contact.realmGet$email());
        }
        // Only an empty string is replaced, not null. prepare() never puts "paymentMode", so when
        // launched through it the value set here is null.
        if ("".equals(invoice.realmGet$payment_mode()))
            invoice.realmSet$payment_mode(getIntent().getStringExtra("paymentMode"));
        messageView = findViewById(R.id.textview_message);
        messageView.setText("Veuillez trouver en pièce jointe la facture  du " + Tools.getFormattedDate(invoice.realmGet$date(), "dd/MM/yyyy") + " d’un montant de " + invoice.getTTC() + " € TTC.\n\nLe montant de cette facture est à payer au plus tard le " + Tools.getFormattedDate(invoice.realmGet$due_date(), "dd/MM/yyyy") + ".");
        // A reference is only fetched for drafts.
        if (Status.DRAFT == invoice.getStatus()) {

            OrganisationParameters orgParams = realmInstance.where(OrganisationParameters.class).findFirst();

            // Without organisation parameters no reference is requested and invoiceReference stays
            // null.
            if (orgParams == null) {
                return;
            }

            final String invoiceReferenceMode = orgParams.realmGet$formatInvoice();
            // null, "auto" and "custom" all take a server-generated reference. "manual" only shows
            // the input. Any other value does neither.
            if (Objects.equals(invoiceReferenceMode, null) || Objects.equals(invoiceReferenceMode, "auto") || Objects.equals(invoiceReferenceMode, "custom")) {
                getReference();
            } else if (Objects.equals(invoiceReferenceMode, "manual")) {
                tilReference.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On failure only a toast is shown. invoiceReference stays null and sending is still allowed.
     */
    private void getReference() {
        showProgress();
        Accounting.getInvoiceReference(new InterfaceHolder.OnRequestListener<ReferenceDTO>() {
            @Override
            public void onRequestSuccess(ReferenceDTO value) {
                hideProgress();
                invoiceReference = value.reference;
                referenceTV.setVisibility(View.VISIBLE);
                referenceTV.setText(String.format("N° de facture : %s\nCe numéro se génère automatiquement et sera non modifiable après l'envoi.\nSi vous ne souhaitez plus que vos numéros de facture se génèrent automatiquement, modifiez vos paramètres comptables.", invoiceReference));
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(SendInvoiceActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, invoice.realmGet$id_invoice());
    }

    /**
     * On success the screen returns RESULT_OK and closes. On failure it stays open, so the user
     * can retry.
     */
    private void send(Invoice invoice, boolean sendEmail, String message, boolean sendBccMe, String emailTo) {
        showProgress();
        Accounting.sendInvoice(new InterfaceHolder.OnRequestListener<Invoice>() {
            @Override
            public void onRequestSuccess(Invoice value) {
                hideProgress();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Toast.makeText(getApplicationContext(), R.string.error_update_invoice, Toast.LENGTH_SHORT).show();
            }
        }, invoice.realmGet$id_invoice(), sendEmail, message, sendBccMe, invoiceReference, emailTo);
    }
}
