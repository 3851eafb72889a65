/*
 * Base screen for picking a document that justifies a bank operation. It reads the operation id,
 * the amount left to justify and a skip-details flag from intent extras, installs the subclass
 * adapter, and shows the operation's date, amount and wording from the default Realm. Subclasses
 * build the adapter in getAdapter and fill it later, reading amountLeftToJustify, skipDetails and
 * currentOperation to build their result. The Realm opened in onCreate stays open for the
 * activity's life, so the managed currentOperation stays readable, and is closed in onDestroy.
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;

import java.util.Locale;

public abstract class BankReconciliationSelectionActivity extends AppCompatActivity {

    /**
     * The result keys are public so the caller receiving the selection result can read the chosen
     * link and the operation id.
     */
    public static final String EXTRA_RESULT_LINK = "BankReconciliationSelectionActivity.EXTRA_RESULT_LINK";
    public static final String EXTRA_RESULT_OPERATION_ID = "BankReconciliationSelectionActivity.EXTRA_RESULT_OPERATION_ID";

    private static final String EXTRA_ID_OPERATION = "BankReconciliationSelectionActivity.id_operation";
    private static final String EXTRA_AMOUNT_LEFT_TO_JUSTIFY = "BankReconciliationSelectionActivity.amountLeftToJustify";
    private static final String EXTRA_SKIP_DETAILS = "BankReconciliationSelectionActivity.skip_details";

    private Realm realmInstance;

    protected boolean skipDetails;
    protected double amountLeftToJustify;
    protected Operation currentOperation;
    protected TextView emptyView;
    private int operation_id;

    /**
     * Writes the three private extras that onCreate reads back. Subclasses wrap it with an Intent
     * aimed at their own class; here the amount comes before the id.
     */
    public static Intent prepare(Intent intent, double amountLeftToJustify, int operation_id, boolean skipDetails) {
        return intent
                .putExtra(EXTRA_SKIP_DETAILS, skipDetails)
                .putExtra(EXTRA_ID_OPERATION, operation_id)
                .putExtra(EXTRA_AMOUNT_LEFT_TO_JUSTIFY, amountLeftToJustify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_reconciliation_selection_activity);

        // Without extras the fields keep their defaults: operation id 0, amount 0 and skipDetails
        // false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operation_id = bundle.getInt(EXTRA_ID_OPERATION);
            amountLeftToJustify = bundle.getDouble(EXTRA_AMOUNT_LEFT_TO_JUSTIFY);
            skipDetails = bundle.getBoolean(EXTRA_SKIP_DETAILS, false);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setTitle("Justification");

        emptyView = findViewById(R.id.emptyView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // getAdapter is called here, before any data is loaded, so subclasses set their adapter
        // field now and fill it later from onResume.
        recyclerView.setAdapter(getAdapter());

        realmInstance = Realm.getDefaultInstance();
        currentOperation = realmInstance.where(Operation.class)
                .equalTo("id_operation", operation_id)
                .findFirst();

        // If no operation matches, the header stays unfilled and currentOperation stays null.
        if (currentOperation == null) {
            return;
        }

        loadOperation(currentOperation);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realmInstance != null) {
            realmInstance.close();
        }
    }

    abstract protected BankReconciliationAdapter getAdapter();

    private void loadOperation(Operation currentOperation) {
        TextView operationDateTv = findViewById(R.id.operationDateTv);
        TextView operationAmountTv = findViewById(R.id.operationAmountTv);
        TextView operationNameTv = findViewById(R.id.operationNameTv);

        operationDateTv.setText(String.format("Opération du %s", Tools.getLowerCaseFormattedDate(currentOperation.realmGet$operation_date(), "dd MMM yyyy")));
        // The amount is shown with two decimals in the device locale; for example, 1234.5 becomes
        // 1234,50 € under a French locale.
        operationAmountTv.setText(String.format(Locale.getDefault(), "%.2f €", currentOperation.realmGet$amount()));
        operationNameTv.setText(currentOperation.realmGet$wording());
    }
}
