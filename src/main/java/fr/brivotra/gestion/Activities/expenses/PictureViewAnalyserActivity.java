/*
 * Waits on screen while the server analyses a photographed invoice, polling the invoice status
 * every five seconds. The expense and invoice ids arrive as extras; each onResume reads them and
 * starts a poll. The poll reschedules itself on a shared Handler while the status is WAITING_VIEW,
 * and returns both ids with RESULT_OK once the status becomes DRAFT. The ignore button drops
 * pending polls and asks the server to skip the analysis, returning the ids from its response the
 * same way. onDestroy clears the Handler so no scheduled poll runs after the screen is gone.
 */
package fr.brivotra.gestion.Activities.expenses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import timber.log.Timber;

/**
 * Attend l'analyse de la photo
 */
public class PictureViewAnalyserActivity extends AppCompatActivity {

    /**
     * Request code for callers that start this screen for a result.
     */
    public static final int PICTURE_ANALYER_REQUEST = 4333;

    public static final String EXTRA_EXPENSE = "PictureViewAnalyserActivity.EXTRA_EXPENSE";
    public static final String EXTRA_INVOICE = "PictureViewAnalyserActivity.EXTRA_INVOICE";

    private int expenseID;
    private int invoiceID;

    /**
     * Holds the delayed polls; removeCallbacksAndMessages(null) on it is what stops polling.
     */
    private Handler handler = new Handler();

    public static Intent prepare(Context context, int expenseID, int invoiceID) {
        return new Intent(context, PictureViewAnalyserActivity.class)
                .putExtra(EXTRA_EXPENSE, expenseID)
                .putExtra(EXTRA_INVOICE, invoiceID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.picture_view_analyser_activity);

        TextView ignoreButton = findViewById(R.id.anaylser_ignore_button);
        ignoreButton.setOnClickListener(view -> ignoreAnalyse());


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so coming back to the screen starts a fresh poll; nothing here
        // cancels polls on pause, so one scheduled before leaving can still be pending.
        this.expenseID = getIntent().getIntExtra(EXTRA_EXPENSE, -1);
        this.invoiceID = getIntent().getIntExtra(EXTRA_INVOICE, -1);

        // Without both ids no request is made, and the screen only waits for the ignore button.
        if (this.expenseID != -1 && this.invoiceID != -1) {
            getExpenseInvoice(this.expenseID, this.invoiceID);
        }
    }

    /**
     * Récupère la facture et relance tant que l'analyse est en cours
     */
    private void getExpenseInvoice(int expenseID, int invoiceID) {
        fr.brivotra.gestion.Network.Expense.getExpenseInvoice(expenseID, invoiceID, new InterfaceHolder.OnRequestListener<ExpenseInvoice>() {
            @Override
            public void onRequestSuccess(ExpenseInvoice result) {
                Timber.d("INVOICE STATUS : %s", result.realmGet$status());
                // A status other than WAITING_VIEW or DRAFT stops polling without closing the
                // screen. Example: WAITING_VIEW at 0 s triggers new requests at about 5 s, 10 s
                // and so on until DRAFT arrives.
                if (result.realmGet$status().equals(Expense.Status.WAITING_VIEW.getKey())) {
                    handler.postDelayed(() -> getExpenseInvoice(expenseID, invoiceID), 5000);
                } else if (result.realmGet$status().equals(Expense.Status.DRAFT.getKey())) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_EXPENSE, result.realmGet$id_expense());
                    intent.putExtra(EXTRA_INVOICE, result.realmGet$id_invoice());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onRequestFailed(String message) {
                // A failed poll is not retried; a generic error toast shows and polling stops
                // until the next onResume.
                Toast.makeText(PictureViewAnalyserActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ignorer la lecture
     */
    private void ignoreAnalyse() {
        // Drops any scheduled poll before asking the server to skip the analysis; a poll request
        // already in flight is not cancelled by this.
        handler.removeCallbacksAndMessages(null);
        fr.brivotra.gestion.Network.Expense.ignoreViewAnalyser(this.expenseID, this.invoiceID, new InterfaceHolder.OnRequestListener<ExpenseInvoice>() {
            @Override
            public void onRequestSuccess(ExpenseInvoice result) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_EXPENSE, result.realmGet$id_expense());
                intent.putExtra(EXTRA_INVOICE, result.realmGet$id_invoice());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRequestFailed(String message) {
                // On failure the screen stays open with polling stopped, and only a log entry is
                // written.
                Timber.e("ignoreViewAnalyser onRequestFailed %s", message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
