/*
 * Displays StatisticsBalance rows, each with a label, a total, a credit and a debit, all formatted
 * in EUR. getItemViewType marks an entry as PARENT when its sub-category list is non-empty.
 * onCreateViewHolder uses that type to either hide the arrow or attach the shared click listener.
 * Because this setup happens at creation, RecyclerView recycles holders only among rows of the
 * same type, so onBindViewHolder never has to reset the arrow or the click handling.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.StatisticsBalance;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.ViewHolder> {

    /**
     * View type codes. They decide, once per created view, whether the row shows an arrow and
     * accepts clicks.
     */
    private final static int NOT_PARENT = 0;
    private final static int PARENT = 1;

    private Context context;

    private View.OnClickListener listener;

    /**
     * The list reference is replaced by refresh, which keeps the caller's list without copying it.
     */
    private List<StatisticsBalance> values = new ArrayList<>();

    public BalanceAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /*
        CLASS FUNCTIONS
     */

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView label;
        private TextView balance;
        private TextView balanceIcon;
        private TextView credit;
        private TextView debit;
        private TextView arrow;

        public ViewHolder(View view) {
            super(view);

            this.label = view.findViewById(R.id.label);
            this.balance = view.findViewById(R.id.balance_value);
            this.balanceIcon = view.findViewById(R.id.balance_icon);
            this.credit = view.findViewById(R.id.credit_value);
            this.debit = view.findViewById(R.id.debit_value);
            this.arrow = view.findViewById(R.id.arrow);
        }

    }

    public void refresh(List<StatisticsBalance> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    /*
        OVERRIDE FUNCTIONS
     */

    @Override
    public BalanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_balance, parent, false);

        // Only rows with sub-categories show the arrow and are clickable

        if (viewType == NOT_PARENT)
            view.findViewById(R.id.arrow).setVisibility(View.GONE);
        else
            view.setOnClickListener(listener);

        return new BalanceAdapter.ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        final StatisticsBalance sb = this.values.get(position);
        // A null or empty sub-category list gives NOT_PARENT. For example, a balance with two
        // sub-categories gives PARENT, and one with none gives NOT_PARENT.
        return sb.realmGet$sub_categories() == null || sb.realmGet$sub_categories().isEmpty() ? NOT_PARENT : PARENT;
    }

    @Override
    public void onBindViewHolder(BalanceAdapter.ViewHolder holder, int position) {
        final StatisticsBalance sb = this.values.get(position);

        // A balance with no name falls back to the string resource for uncategorized operations.
        final String label = sb.realmGet$name() == null ? this.context.getString(R.string.not_categorized_operations) : sb.realmGet$name();
        holder.label.setText(label);
        // The icon is green when the total is zero or more and red otherwise, so a total of 0
        // shows green.
        holder.balanceIcon.setTextColor(ContextCompat.getColor(this.context, sb.realmGet$total() >= 0 ? R.color.green_4 : R.color.red_1));
        // Only the total is formatted with the first boolean flag set to true. Credit and debit
        // use false for both flags.
        holder.balance.setText(Tools.getFormattedBalance(this.context, sb.realmGet$total(), "EUR", true, false));
        holder.credit.setText(Tools.getFormattedBalance(this.context, sb.realmGet$credit(), "EUR", false, false));
        holder.debit.setText(Tools.getFormattedBalance(this.context, sb.realmGet$debit(), "EUR", false, false));
    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }
}
