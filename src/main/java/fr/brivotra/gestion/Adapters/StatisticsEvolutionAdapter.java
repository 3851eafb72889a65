/*
 * Shows one RecyclerView row per StatisticsEvolution. Each row has the month as its label, total
 * credit, total debit and balance formatted in euros, and an icon tinted by the sign of the
 * balance. Callers push data through refresh, which replaces the adapter's own copy of the list
 * and triggers a full rebind. RecyclerView then calls onCreateViewHolder to inflate rows and
 * onBindViewHolder to fill them from that copy. The optional click listener is shared by all rows.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.StatisticsEvolution;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsEvolutionAdapter extends RecyclerView.Adapter<StatisticsEvolutionAdapter.CustomViewHolder> {

    private Context context;
    private final View.OnClickListener listener;
    /**
     * Owned by the adapter: refresh copies entries into it, so later changes to the caller's list
     * are not seen until the next refresh.
     */
    private List<StatisticsEvolution> values = new ArrayList<>();


    /**
     * Looks up the row's views once per inflated row so binding does not repeat the findViewById
     * calls.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView labelView;
        TextView balanceView;
        TextView creditView;
        TextView debitView;
        TextView iconView;

        CustomViewHolder(View view) {
            super(view);

            labelView = view.findViewById(R.id.label);
            balanceView = view.findViewById(R.id.balance_value);
            creditView = view.findViewById(R.id.credit_value);
            debitView = view.findViewById(R.id.debit_value);
            iconView = view.findViewById(R.id.balance_icon);
        }
    }


    public StatisticsEvolutionAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void refresh(List<StatisticsEvolution> values) {
        this.values.clear();
        this.values.addAll(values);
        // Rebinds every row, since no per-item change is computed.
        notifyDataSetChanged();
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_statistics_evolution, parent, false);

        // A null listener leaves rows unclickable; one instance serves every row, so it must work
        // out the row from the clicked view.
        if (listener != null)
            view.setOnClickListener(listener);

        return new CustomViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        StatisticsEvolution value = values.get(position);
        holder.creditView.setText(Tools.getFormattedBalance(context, value.realmGet$total_credit(), "EUR", false, false), TextView.BufferType.SPANNABLE);
        holder.debitView.setText(Tools.getFormattedBalance(context, value.realmGet$total_debit(), "EUR", false, false), TextView.BufferType.SPANNABLE);
        holder.balanceView.setText(Tools.getFormattedBalance(context, value.realmGet$balance(), "EUR", true, false), TextView.BufferType.SPANNABLE);

        // Zero counts as non-negative and gets green_1; only a strictly negative balance gets
        // red_1.
        if (value.realmGet$balance() >= 0) {
            int color = ContextCompat.getColor(context, R.color.green_1);
            holder.iconView.setTextColor(color);
        }
        else {
            int color = ContextCompat.getColor(context, R.color.red_1);
            holder.iconView.setTextColor(color);
        }

        // A new formatter is built on each bind. With the French locale month names come out
        // lowercase, so the next lines uppercase the first character: a label starting "mars"
        // becomes "Mars".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.FRANCE);
        String date = simpleDateFormat.format(value.realmGet$date());
        date = date.substring(0, 1).toUpperCase() + date.substring(1);

        holder.labelView.setText(date, TextView.BufferType.SPANNABLE);
    }


    @Override
    public int getItemCount() {
        return values.size();
    }
}
