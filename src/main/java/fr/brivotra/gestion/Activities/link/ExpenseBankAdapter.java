/*
 * Fills the shared reconciliation row for an expense: its name, or a dated default title when the
 * name is null or empty, its total from stats, and its amount still open for reconciliation.
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;

import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.Locale;

class ExpenseBankAdapter extends BankReconciliationAdapter<Expense> {

    ExpenseBankAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public void bind(ReconciliationViewHolder holder, Expense item) {
        // ExpenseSelectionActivity repeats the same fallback rule, so the row title and the
        // created link's title match.
        String title = item.realmGet$name() == null || item.realmGet$name().isEmpty() ?
                context.getString(R.string.expense_default_title, Tools.getFormattedDate(item.realmGet$create_time(), "dd/MM/yyyy")) : item.realmGet$name();
        holder.titleTv.setText(title);
        holder.amountTv.setText(String.format(Locale.getDefault(), "%.2f€", item.realmGet$_stats().getTotalAmount()));
        holder.amountLeftTv.setText(String.format(Locale.getDefault(), "Reste: %.2f€ TTC", item.getAmountForReconciliation()));
    }
}
