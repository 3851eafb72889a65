/*
 * A form that edits an invoice's or quote's options from intent extras (dates, payment method,
 * public and private comments, recurrence, attachments) and returns them through the OK menu item.
 * A "quote" extra hides the payment and recurrence fields and relabels the due date; an "invoice"
 * extra hides recurrence only. Any status other than DRAFT makes the fields read-only. Payment
 * method and periodicity are picked from string-array dialogs: the chosen index is kept in a
 * field, and on save it is mapped back to its key. The documents screen can replace the attachment
 * id list.
 */
package fr.brivotra.gestion.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fr.brivotra.gestion.Activities.documents.DocumentsActivity;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.util.ArrayList;
import java.util.Date;

public class InvoiceOptionsActivity extends AppCompatActivity {

    int periodValue; // contains the effective value selected in periodicityView
    /**
     * This stays 0 when the incoming method matches no key, so saving then returns the first key.
     */
    int paymentValue; // contains the effective value selected in payment mode view

    private Status status;
    private TextView documentCountTv;
    private ArrayList<Integer> attachmentIds;
    private FormTextField dateView;
    private FormTextField dueDateView;
    private FormTextField recurrencyView;
    private FormTextField recurrencyNumberView;
    private FormTextField paymentMethodView;
    private FormTextField commentView;
    private FormTextField memoView;

    private static final int DOCUMENTS_REQUEST_CODE = 9687;

    /**
     * Passed through to the documents screen unchanged.
     */
    private boolean pictureProofIsAuthorized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_more_options);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setTitle(R.string.title_invoice_more_options);

        dateView = findViewById(R.id.date_view);
        dueDateView = findViewById(R.id.due_date_view);
        paymentMethodView = findViewById(R.id.payment_method_view);
        commentView = findViewById(R.id.comment_view);
        memoView = findViewById(R.id.memo_view);
        recurrencyView = findViewById(R.id.recurrency_view);
        recurrencyNumberView = findViewById(R.id.recurrency_nb_view);
        View documentLayout = findViewById(R.id.documentLayout);
        documentCountTv = findViewById(R.id.documentCountTv);

        // The quote check comes first, so when both extras are present the quote layout wins.
        if (getIntent().hasExtra("quote")) {
            paymentMethodView.setVisibility(View.GONE);
            dueDateView.setLabel("Date de validité");
            recurrencyView.setVisibility(View.GONE);
        } else if (getIntent().hasExtra("invoice")) {
            recurrencyView.setVisibility(View.GONE);
        }

        pictureProofIsAuthorized = getIntent().getBooleanExtra("pictureProofIsAuthorized", false);

        // init values
        dateView.getDatePicker().setDate((Date) getIntent().getSerializableExtra("date"));
        dueDateView.getDatePicker().setDate((Date) getIntent().getSerializableExtra("dueDate"));

        // payment_methods_keys and payment_methods are read as parallel arrays. A key found at
        // position 2 shows the label at position 2, and paymentValue becomes 2.
        String[] paymentModes = getResources().getStringArray(R.array.payment_methods_keys);
        int index = 0;
        for (String mode : paymentModes) {
            if (mode.equals(getIntent().getStringExtra("paymentMethod"))) {
                paymentMethodView.setText(getResources().getStringArray(R.array.payment_methods)[index]);
                paymentValue = index;
                break;
            }
            index++;
        }
        commentView.setText(getIntent().getStringExtra("commentPublic"));
        memoView.setText(getIntent().getStringExtra("commentPrivate"));

        // A positive value is shifted down by 3 to give the array index, so 5 gives index 2; zero
        // or a negative value gives index 0.
        int recurrency = getIntent().getIntExtra("recurrency", 0);
        if (recurrency > 0) {
            recurrency -= 3;
        } else {
            recurrency = 0;
        }
        recurrencyView.setText(getResources().getStringArray(R.array.periodicity_invoice)[recurrency]);
        recurrencyNumberView.setText(String.valueOf(getIntent().getIntExtra("recurrencyNumber", 0)));
        // The count field shows only for a non-zero periodicity index, the same rule the picker
        // applies.
        recurrencyNumberView.setVisibility(recurrency != 0 ? View.VISIBLE : View.GONE);

        recurrencyView.setOnClickListener(recurrencyListener);

        paymentMethodView.setOnClickListener(paymentMethodListener);

        // When no list is passed, the count label is left as the layout defines it and
        // attachmentIds stays null.
        attachmentIds = getIntent().getIntegerArrayListExtra("attachments");
        if (attachmentIds != null) {
            int count = attachmentIds.size();
            documentCountTv.setText(getResources().getQuantityString(R.plurals.documents_count, count, count));
        }

        // Without a status extra, status stays null: the fields remain editable, yet the documents
        // screen gets false for its last argument.
        if (getIntent().hasExtra("status")) {
            status = (Status) getIntent().getSerializableExtra("status");
            if (!Status.DRAFT.equals(status)) {
                dateView.getDatePicker().setEnabled(false);
                dueDateView.getDatePicker().setEnabled(false);
                recurrencyView.setOnClickListener(null);
                recurrencyNumberView.enable(false);
                paymentMethodView.setOnClickListener(null);
                commentView.enable(false);
                memoView.enable(false);
            }
        }

        documentLayout.setOnClickListener(l -> startActivityForResult(DocumentsActivity.prepare(
                this,
                attachmentIds,
                pictureProofIsAuthorized,
                Status.DRAFT.equals(status)
        ), DOCUMENTS_REQUEST_CODE));
    }

    private View.OnClickListener recurrencyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selecting an entry updates the label, shows or hides the count field and records the
            // index in periodValue.
            pickerDialog(getString(R.string.periodicity), recurrencyView, R.array.periodicity_invoice, (dialog, which) -> {
                recurrencyNumberView.setVisibility(which != 0 ? View.VISIBLE : View.GONE);
                periodValue = which;

            }).show();
        }

    };

    private View.OnClickListener paymentMethodListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index into payment_methods is later used to index payment_methods_keys on save.
            pickerDialog("Mode de paiement", paymentMethodView, R.array.payment_methods, (dialog, which) -> paymentValue = which).show();
        }

    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    /**
     * Every item reports handled, but only the OK button saves.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.ok_button:
                saveAndGoBack();
                break;
        }
        return true;
    }

    public void saveAndGoBack() {
        int persistentPeriodicityValue = this.periodValue;

        Intent result = new Intent();
        result.putExtra("date", dateView.getDatePicker().getDate());

        // A missing due date stops the save with an alert; nothing is returned and the screen
        // stays open.
        if (dueDateView.getDatePicker().getDate() == null) {
            new AlertDialog.Builder(this)
                    .setTitle("Erreur")
                    .setMessage("La date d'exigibilité est obligatoire")
                    .setPositiveButton("OK",null)
                    .create()
                    .show();
            return;
        }

        result.putExtra("dueDate", dueDateView.getDatePicker().getDate());
        // This relies on the same parallel-array order used in onCreate.
        result.putExtra("paymentMethod", getResources().getStringArray(R.array.payment_methods_keys)[this.paymentValue]);
        result.putExtra("commentPublic", commentView.getText());
        result.putExtra("commentPrivate", memoView.getText());
        // This may be the list from the intent, the list returned by the documents screen, or
        // null.
        result.putIntegerArrayListExtra("attachments", attachmentIds);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen keeps the current attachments.
        if (resultCode != RESULT_OK) return;

        if (requestCode == DOCUMENTS_REQUEST_CODE) {
            // If the returned list is absent, attachmentIds becomes null and the label keeps its
            // previous count.
            attachmentIds = data.getIntegerArrayListExtra("DocumentsActivity.EXTRA_FILES_ID");
            if (attachmentIds != null) {
                int count = attachmentIds.size();
                documentCountTv.setText(getResources().getQuantityString(R.plurals.documents_count, count, count));
            }
        }
    }

    /**
     * Builds a list dialog from an array resource. A choice writes the chosen label into
     * linkedTextField and then forwards the index to the optional callback.
     */
    private Dialog pickerDialog(String title, FormTextField linkedTextField, int values, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle(title)
                .setItems(
                        values,
                        (DialogInterface dialog, int which) -> {
                            linkedTextField.setText(getResources().getStringArray(values)[which]);
                            if (onClickListener != null) onClickListener.onClick(dialog, which);
                        })
                .create();
    }
}
