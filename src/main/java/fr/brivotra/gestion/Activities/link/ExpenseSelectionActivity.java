/*
 * Lists validated expenses with a positive open amount and turns a tap into an OperationLink of
 * type expense for the chosen bank operation. The adapter is created from the base onCreate and
 * refilled on every onResume from the expense request; the empty view appears when nothing
 * qualifies. Depending on skipDetails, a tap either returns the link straight to the caller or
 * hands over to LinkDetailActivity, forwarding the result.
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ExpenseSelectionActivity extends BankReconciliationSelectionActivity {

    private ExpenseBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Takes the operation id before the amount, unlike the base prepare, and swaps them when
     * delegating.
     */
    public static Intent prepare(Context context, int operationId, double amountLeftToJustify, boolean skipDetails) {
        return prepare(new Intent(context, ExpenseSelectionActivity.class), amountLeftToJustify, operationId, skipDetails);
    }

    @Override
    protected BankReconciliationAdapter getAdapter() {
        adapter = new ExpenseBankAdapter(this);
        adapter.setOnItemClickedListener(item -> {
            // Caps the link at the smaller of the expense's open amount and what the operation
            // still needs; for example, min(30, 45) gives 30.
            double amount = Math.min(item.getAmountForReconciliation(), amountLeftToJustify);
            // Same title rule as ExpenseBankAdapter: a null or empty name falls back to the
            // default title built from the creation date in dd/MM/yyyy.
            String title = (item.realmGet$name() == null || item.realmGet$name().isEmpty() ?
                    getString(R.string.expense_default_title, Tools.getFormattedDate(item.realmGet$create_time(), "dd/MM/yyyy")) : item.realmGet$name());
            OperationLink operationLink = new OperationLink(null, "expense", item.realmGet$id_expense(), amount, title);
            if (skipDetails) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(EXTRA_RESULT_LINK, operationLink);
                returnIntent.putExtra(EXTRA_RESULT_OPERATION_ID, currentOperation.realmGet$id_operation());
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                startActivity(LinkDetailActivity.prepareNew(this, operationLink, amount, currentOperation)
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
            }
        });
        return adapter;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The network class is fully qualified because the imported model class Expense has the
        // same simple name.
        fr.brivotra.gestion.Network.Expense.getExpenses(true, null, new InterfaceHolder.OnRequestListener<List<Expense>>() {
            @Override
            public void onRequestSuccess(List<Expense> result) {
                List<Expense> expensesAvailables = new ArrayList<>();
                Expense expense;
                for (Expense e : result) {
                    expense = e;
                    // Only expenses that still have an open amount and whose status string is
                    // exactly "validated" are offered.
                    if (expense.getAmountForReconciliation() > 0 && expense.realmGet$status().equals("validated")) {
                        expensesAvailables.add(expense);
                    }
                }
                if (expensesAvailables.isEmpty()) {
                    adapter.replaceAll(expensesAvailables);
                    emptyView.setText(R.string.bank_reconcilitation_selection_no_expense);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    adapter.replaceAll(expensesAvailables);
                }
            }

            @Override
            public void onRequestFailed(String response) {
                Toast.makeText(ExpenseSelectionActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
