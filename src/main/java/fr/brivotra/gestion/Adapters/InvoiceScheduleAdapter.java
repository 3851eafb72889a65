/*
 * Shows a list of DueDate entries in a RecyclerView, one row per entry with its date and amount.
 * setValues swaps in a new list and redraws every row. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder hands the position to the holder's refresh, which reads the entry through
 * getValue. The listener given to the constructor is attached to each row's content view.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.DueDate;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class InvoiceScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DueDate> values = new ArrayList<>();
    private final View.OnClickListener listener;

    public InvoiceScheduleAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then redraws every row. A null
     * argument would make getItemCount throw on the next layout.
     */
    public void setValues(List<DueDate> values) {
        this.values.clear();
        this.values = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice_schedule, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        ((CustomViewHolder)viewHolder).refresh(position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public DueDate getValue(int position){
        return values.get(position);
    }

    private class CustomViewHolder extends RecyclerView.ViewHolder {

        private TextView dateView, amountView;

        CustomViewHolder(View view) {
            super(view);

            dateView = view.findViewById(R.id.date_view);
            amountView = view.findViewById(R.id.amount_view);
            // The listener receives the clicked content view, not a position, so the caller has to
            // work out which due date was tapped.
            view.findViewById(R.id.content).setOnClickListener(listener);
        }

        public void refresh(int position) {
            DueDate dueDate = getValue(position);
            // The pattern gives day, full month name and four-digit year. Lowercasing only changes
            // the month name, for locales that capitalise it.
            dateView.setText(Tools.getFormattedDate(dueDate.realmGet$date(), "dd MMMM yyyy").toLowerCase());
            // The amount is joined to the euro sign through its plain string form, with no
            // rounding or digit grouping.
            amountView.setText(dueDate.realmGet$amount() + "\u20ac");
        }
    }
}
