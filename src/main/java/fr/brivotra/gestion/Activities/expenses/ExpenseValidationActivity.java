/*
 * Shows one expense report to a validator and sends the decisions on its fees and on the whole
 * report. onCreate reads the report id, wires the buttons and adapter, then calls loadData, whose
 * result applyData turns into the header, the decision buttons and the fee list. Fee choices come
 * back from the adapter through the two listener methods into updateFee, which sends a request
 * matching the fee's type and reloads on failure. decide sends the report's status and closes the
 * screen only once the server accepts it.
 */
package fr.brivotra.gestion.Activities.expenses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Adapters.FeesValidationAdapter;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.ExpenseMileage;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * A submitted report of another user, for the validator: each fee is validated or refused with
 * its radio buttons (FeesValidationAdapter), then the whole report with the validate or refuse
 * button. A decided report closes the screen with RESULT_OK.
 */
public class ExpenseValidationActivity extends AppCompatActivity implements FeesValidationAdapter.ValidateFeeListener {

    /**
     * Intent key for the report id; prepare puts it and onCreate reads it back.
     */
    public static final String EXTRA_ID_EXPENSE = "ExpenseValidationActivity.EXTRA_ID_EXPENSE";

    /**
     * Read once in onCreate and passed to every request here; it is -1 when the intent carries no
     * id.
     */
    private int idExpense;
    /**
     * Null until loadData succeeds; applyData is its only reader, so it never runs before a
     * successful load.
     */
    private Expense expense;
    private TextView nameView;
    private TextView statusView;
    private View validateButton;
    private View refuseButton;
    private FeesValidationAdapter adapter;
    /**
     * Created in decide and cancelled in both callbacks of the status request.
     */
    private ProgressDialog progressDialog;

    public static Intent prepare(Context context, int idExpense) {
        return new Intent(context, ExpenseValidationActivity.class).putExtra(EXTRA_ID_EXPENSE, idExpense);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_validation_activity);

        // -1 stands for a missing extra; no check follows, so the request is still sent with that
        // id.
        idExpense = getIntent().getIntExtra(EXTRA_ID_EXPENSE, -1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_expenses_validation);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The up arrow behaves like back, which finishes without setResult, so the caller receives
        // the default cancelled result.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        nameView = findViewById(R.id.header_name);
        statusView = findViewById(R.id.status);
        validateButton = findViewById(R.id.validate_button);
        refuseButton = findViewById(R.id.refuse_button);
        // Both buttons go through decide, differing only in the status they send.
        validateButton.setOnClickListener(v -> decide(Expense.Status.VALIDATED));
        refuseButton.setOnClickListener(v -> decide(Expense.Status.REFUSED));

        RecyclerView feesView = findViewById(R.id.fees_recycler_view);
        feesView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is both the context and the listener that receives each fee's validate or
        // refuse choice.
        adapter = new FeesValidationAdapter(this, this);
        feesView.setAdapter(adapter);

        // Called last because applyData writes into the views and the adapter created above.
        loadData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that every view inflated by this screen passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The report is also stored locally, where FeesValidationAdapter looks its status up.
     */
    private void loadData() {
        fr.brivotra.gestion.Network.Expense.getExpense(idExpense, new InterfaceHolder.OnRequestListener<Expense>() {
            @Override
            public void onRequestSuccess(Expense result) {
                // Stored before applyData, which reads the field rather than taking a parameter.
                expense = result;
                applyData();
            }

            @Override
            public void onRequestFailed(String reason) {
                // On failure the header and list stay empty and expense keeps its previous value.
                Timber.e("fail to retrieve expense %s", reason);
                Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void applyData() {
        nameView.setText(expense.realmGet$name());
        statusView.setText(expense.getStatus().getWording());

        // Only a submitted report waits for a decision.
        int decision = expense.getStatus() == Expense.Status.SUBMITED ? View.VISIBLE : View.GONE;
        validateButton.setVisibility(decision);
        refuseButton.setVisibility(decision);

        // Mileage fees come first, then invoices; the list holds Object because both kinds are
        // mixed, and updateFee tells them apart with instanceof.
        ArrayList<Object> fees = new ArrayList<>();
        fees.addAll(expense.realmGet$_mileage_fees());
        fees.addAll(expense.realmGet$_invoices());
        adapter.setValues(fees);
    }

    @Override
    public void onRequestValidated(FeesValidationAdapter adapter, Object fee) {
        // The status's key string is sent, not the enum itself.
        updateFee(fee, Expense.Status.VALIDATED.getKey());
    }

    @Override
    public void onRequestRefused(FeesValidationAdapter adapter, Object fee) {
        updateFee(fee, Expense.Status.REFUSED.getKey());
    }

    /**
     * Only the status is sent (and is_customer_gift, which putExpenseInvoice always sends, as it
     * is). On failure the report is loaded again, so the buttons show the stored decision.
     */
    private void updateFee(Object fee, String status) {
        // Success needs no action because the adapter already shows the choice the validator made.
        InterfaceHolder.OnRequestListener listener = new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
            }

            @Override
            public void onRequestFailed(String reason) {
                Timber.e("fail to update fee %s", reason);
                Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                loadData();
            }
        };
        // A fee of any other type sends no request, so the listener is never called.
        if (fee instanceof ExpenseInvoice) {
            ExpenseInvoice invoice = (ExpenseInvoice) fee;
            // The invoice is addressed by its id within report idExpense.
            fr.brivotra.gestion.Network.Expense.putExpenseInvoice(idExpense, invoice.realmGet$id_invoice(), null, -1, null, -1, -1,
                    invoice.realmGet$is_customer_gift(), null, -1, null, null, -1, status, null, null, listener);
        } else if (fee instanceof ExpenseMileage) {
            // Mileage fees are addressed by id_mileage_fee within the same report.
            fr.brivotra.gestion.Network.Expense.putExpenseMileage(idExpense, ((ExpenseMileage) fee).realmGet$id_mileage_fee(), null, -1, null, null, null,
                    -1, -1, -1, null, status, null, listener);
        }
    }

    private void decide(Expense.Status status) {
        // This four-argument form shows an indeterminate dialog that cannot be cancelled, so the
        // buttons cannot be tapped again until the request answers.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
        fr.brivotra.gestion.Network.Expense.putExpenseStatus(idExpense, status.getKey(), new InterfaceHolder.OnRequestListener<Expense>() {
            @Override
            public void onRequestSuccess(Expense result) {
                progressDialog.cancel();
                // The list screen reloads for any result of its request code, so RESULT_OK here
                // only signals the outcome.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onRequestFailed(String reason) {
                progressDialog.cancel();
                Timber.e("fail to decide on expense %s", reason);
                // On failure the screen stays open with its buttons, so the decision can be
                // retried.
                Toast.makeText(getApplicationContext(), "Impossible de modifier la note de frais", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
