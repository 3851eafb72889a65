/*
 * Shows a mixed list of expense invoices and mileage entries in one RecyclerView, with every row
 * built from the same row layout. getItemViewType picks INVOICE for any ExpenseInvoice and MILEAGE
 * for everything else. onCreateViewHolder maps that type to a holder, and onBindViewHolder calls
 * the holder's refresh, which reads the item straight from the shared values list by position.
 * Both holders attach the click listener in their constructors, so setListener has to be called
 * before rows are first created; rows created earlier keep whatever listener was set then. Callers
 * can read the item behind a row through getValue.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.ExpenseMileage;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class FeesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on when holders are created and
     * bound; they only need to differ from each other.
     */
    private final int INVOICE = 0;
    private final int MILEAGE = 1;

    /**
     * Backing list shared by getItemCount, getItemViewType, getValue and both holders' refresh
     * methods.
     */
    private List<Object> values = new ArrayList<>();
    private final Context context;

    /**
     * Read once by each holder constructor, not at bind time, so changing it later does not affect
     * rows already created.
     */
    private View.OnClickListener listener;

    public FeesAdapter(Context context) {
        this.context = context;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then redraws every row, since no
     * finer change information is tracked.
     */
    public void setValues(List<Object> listValues) {
        this.values.clear();
        this.values = listValues;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row types inflate the same layout; they differ only in the icon glyph set in the
        // holder constructor and in which model fields refresh reads.
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense_fee, parent, false);
        switch (viewType) {
            case MILEAGE:
                return new MileageViewHolder(sView);

            case INVOICE:
                return new InvoiceViewHolder(sView);
        }

        // getItemViewType only yields INVOICE or MILEAGE, so this return is not reached through
        // it.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own view type, so each cast matches the class
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case MILEAGE:
                ((MileageViewHolder) holder).refresh(position);
                break;

            case INVOICE:
                ((InvoiceViewHolder) holder).refresh(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Any item that is not an ExpenseInvoice counts as mileage, and MileageViewHolder.refresh
        // then casts it to ExpenseMileage.
        if (values.get(position) instanceof ExpenseInvoice) {
            return INVOICE;
        } else {
            return MILEAGE;
        }
    }

    public Object getValue(int position) {
        return values.get(position);
    }

    private class InvoiceViewHolder extends RecyclerView.ViewHolder {

        private TextView icon;
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private ConstraintLayout content;

        public InvoiceViewHolder(View itemView) {
            super(itemView);

            content = itemView.findViewById(R.id.content);
            icon = itemView.findViewById(R.id.icon);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            text4 = itemView.findViewById(R.id.text4);
            // Fixed glyph for invoice rows, set once because it does not depend on the bound item.
            icon.setText("\ue831");
            content.setOnClickListener(listener);
        }

        public void refresh(int position) {

            ExpenseInvoice invoice = (ExpenseInvoice) values.get(position);

            text1.setText(invoice.realmGet$name());
            // Date is create_time in dd MMM yyyy after "Le ", lower-cased so the month name reads
            // in lower case.
            text2.setText("Le " + Tools.getFormattedDate(invoice.realmGet$create_time(), "dd MMM yyyy").toLowerCase());
            // The amount is narrowed to float for the formatter and is always shown in EUR, with
            // both trailing flags off.
            text3.setText(Tools.getFormattedBalance(context, (float) invoice.realmGet$amount(), "EUR", false, false));
            // The status must not be null. Only REFUSED and VALIDATED show text4, with their
            // wording and colour. Any other status hides text4.
            if (invoice.realmGet$status().equals(Expense.Status.REFUSED.getKey())) {
                text4.setVisibility(View.VISIBLE);
                text4.setText(Expense.Status.REFUSED.getWording());
                text4.setTextColor(ContextCompat.getColor(context, Expense.Status.REFUSED.getColor()));
            } else if (invoice.realmGet$status().equals(Expense.Status.VALIDATED.getKey())) {
                text4.setVisibility(View.VISIBLE);
                text4.setText(Expense.Status.VALIDATED.getWording());
                text4.setTextColor(ContextCompat.getColor(context, Expense.Status.VALIDATED.getColor()));
            } else {
                text4.setVisibility(View.GONE);
            }
        }
    }

    private class MileageViewHolder extends RecyclerView.ViewHolder {

        private TextView icon;
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private ConstraintLayout content;

        public MileageViewHolder(View itemView) {
            super(itemView);

            content = itemView.findViewById(R.id.content);
            icon = itemView.findViewById(R.id.icon);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            text4 = itemView.findViewById(R.id.text4);
            icon.setText("\ue840");
            content.setOnClickListener(listener);
        }

        public void refresh(int position) {

            // The cast holds because getItemViewType sends a position here only when its item is
            // not an ExpenseInvoice.
            ExpenseMileage mileage = (ExpenseMileage) values.get(position);
            text1.setText(mileage.realmGet$trip_reason());
            // Same date text as the invoice row, built with String.format instead of
            // concatenation.
            text2.setText(String.format("Le %s", Tools.getFormattedDate(mileage.realmGet$create_time(), "dd MMM yyyy").toLowerCase()));
            text3.setText(Tools.getFormattedBalance(context, (float) mileage.realmGet$amount(), "EUR", false, false));
            // Mileage rows only flag REFUSED; every other status, VALIDATED included, hides text4.
            // This holder never sets text4's colour, so it keeps the layout's colour.
            if (mileage.realmGet$status().equals(Expense.Status.REFUSED.getKey())) {
                text4.setVisibility(View.VISIBLE);
                text4.setText(Expense.Status.REFUSED.getWording());
            } else {
                text4.setVisibility(View.GONE);
            }
        }
    }
}
