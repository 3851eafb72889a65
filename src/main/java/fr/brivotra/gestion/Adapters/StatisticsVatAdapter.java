/*
 * Lists VatStat entries in a RecyclerView, one row per month. Each row has the collected amount,
 * the deductible amount and the balance formatted in euros, plus an icon coloured by the sign of
 * the balance. refresh replaces the adapter's private copy of the list and rebinds every row.
 * onCreateViewHolder inflates row_statistics_vat and attaches the optional shared click listener,
 * and onBindViewHolder fills a row from the copy.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.VatStat;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsVatAdapter extends RecyclerView.Adapter<StatisticsVatAdapter.CustomViewHolder> {

    private Context context;
    private final View.OnClickListener listener;
    /**
     * Filled only by refresh, which copies entries in, so the caller's list can change without
     * affecting rows until the next refresh.
     */
    private List<VatStat> values = new ArrayList<>();


    /**
     * creditView and debitView keep generic names but point at this layout's collected and
     * deductible views.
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
            creditView = view.findViewById(R.id.collected_value);
            debitView = view.findViewById(R.id.deductible_value);
            iconView = view.findViewById(R.id.balance_icon);
        }
    }


    public StatisticsVatAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void refresh(List<VatStat> values) {
        this.values.clear();
        this.values.addAll(values);
        notifyDataSetChanged();
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_statistics_vat, parent, false);

        // With a null listener rows stay unclickable; a non-null one is shared by every row.
        if (listener != null)
            view.setOnClickListener(listener);

        return new CustomViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        VatStat value = values.get(position);
        // Each amount is narrowed to float before formatting; only the balance is formatted with
        // the third flag set to true.
        holder.creditView.setText(Tools.getFormattedBalance(context, (float)value.realmGet$collected(), "EUR", false, false), TextView.BufferType.SPANNABLE);
        holder.debitView.setText(Tools.getFormattedBalance(context, (float) value.realmGet$deductible(), "EUR", false, false), TextView.BufferType.SPANNABLE);
        holder.balanceView.setText(Tools.getFormattedBalance(context, (float) value.realmGet$balance(), "EUR", true, false), TextView.BufferType.SPANNABLE);

        // Fixed ARGB literals are used instead of colour resources; a zero balance takes the first
        // colour.
        if (value.realmGet$balance() >= 0)
            holder.iconView.setTextColor(Color.parseColor("#FF719949"));
        else
            holder.iconView.setTextColor(Color.parseColor("#FFdc1946"));

        // French month names are lowercase, so the first character is uppercased below: "mars"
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
