/*
 * Shows a list of expense reports mixed with filter labels and an empty-state marker. Each element
 * picks its row type: an Expense becomes an expense row, the exact string "NO_DATA" becomes a
 * centered "no data" text, and any other String becomes a filter label with a delete button.
 * Expense rows show the fee total from the report's stats, a title (or a default built from the
 * creation date), the fee count, the creation date and a status colour. Taps on rows and taps on
 * delete buttons both go to the single listener given at construction.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ExpensesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view-type ids only need to be distinct from each other and from the -1 returned for
     * unknown elements.
     */
    private static final int EXPENSE = 0;
    private static final int EMPTY_LIST = 2;
    private static final int FILTER = 3;

    private final View.OnClickListener listener;
    /**
     * Holds Expense objects and String elements, where a String is either a filter label or the
     * "NO_DATA" marker.
     */
    private List<Object> values = new ArrayList<>();
    private Context context;

    public ExpensesListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setValues(ArrayList<Object> values) {
        // The new list is kept by reference, and the list held before is emptied first.
        this.values.clear();
        this.values = values;
        notifyDataSetChanged();
    }

    //
    // Adapter
    //

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType is -1, because no case below handles it.
        RecyclerView.ViewHolder holder = null;
        View view;

        switch (viewType) {
            case FILTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_filter, parent, false);
                holder = new FilterViewHolder(view);
                break;
            case EXPENSE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense, parent, false);
                holder = new ExpenseViewHolder((view));
                break;
            case EMPTY_LIST:
                // The empty-state row is built in code rather than inflated. Its top margin of 20
                // is in pixels, since LayoutParams margins take pixel values.
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 0);
                textView.setLayoutParams(params);
                textView.setText(R.string.no_data_found);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                holder = new TextViewHolder(textView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        Object object = values.get(position);
        if (object instanceof Expense) {
            return EXPENSE;
        } else if (object instanceof String) {
            // Only an exact, case-sensitive "NO_DATA" gives the empty state. For example,
            // "no_data" would be shown as a filter label.
            return ((String) values.get(position)).equals("NO_DATA") ? EMPTY_LIST : FILTER;
        }
        // Returned for an element that is neither an Expense nor a String.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Refresh the view
        int viewType = holder.getItemViewType();
        // EMPTY_LIST rows have nothing to bind, because their text is set once when the holder is
        // created.
        switch (viewType) {
            case FILTER:
                configureFilterViewHolder((FilterViewHolder) holder, position);
                break;
            case EXPENSE:
                ((ExpenseViewHolder) holder).refresh(position);
                break;
        }
    }

    private void configureFilterViewHolder(FilterViewHolder holder, int position) {
        holder.label.setText((String) values.get(position));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    //
    // Helpers
    //

    public Object getValue(int position) {
        return values.get(position);
    }

    //
    // Holder
    //

    abstract class CustomViewHolder extends RecyclerView.ViewHolder {
        CustomViewHolder(View view) {
            super(view);
        }
        public abstract void refresh(int position);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(TextView view) {
            super(view);
        }
    }

    private class ExpenseViewHolder extends CustomViewHolder {

        public ImageView bubble;
        public TextView title;
        public TextView date;
        public TextView feesNumber;
        public TextView amount;
        public TextView type;

        ExpenseViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            feesNumber = view.findViewById(R.id.fees_number);
            type = view.findViewById(R.id.type);
            amount = view.findViewById(R.id.amount);
            bubble = view.findViewById(R.id.bubble);

            View content = view.findViewById(R.id.row_content);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the row_content view, not the whole row.
                    listener.onClick(v);
                }
            });
        }

        @Override
        public void refresh(int position) {
            Expense item = (Expense) values.get(position);

            // Requires the expense's _stats and its fees to be non-null. The fee total is
            // formatted as EUR.
            SpannableString balance = Tools.getFormattedBalance(context, item.realmGet$_stats().realmGet$fees().realmGet$total_amount(), "EUR", true);
            amount.setText(balance);

            // A null or empty name falls back to the expense_default_title string filled with the
            // creation date as dd/MM/yyyy.
            String title = item.realmGet$name() != null && !item.realmGet$name().isEmpty() ? item.realmGet$name() : context.getString(R.string.expense_default_title, Tools.getFormattedDate(item.realmGet$create_time(), "dd/MM/yyyy"));
            this.title.setText(title);

            // For example, a fee total of 3 shows "3 frais".
            String fees = item.realmGet$_stats().realmGet$fees().realmGet$total() + " frais";
            feesNumber.setText(fees);

            // The whole formatted date is lowercased, so the month name from "dd MMMM yyyy"
            // appears in lower case.
            String date = "créée le " + Tools.getFormattedDate(item.realmGet$create_time(), "dd MMMM yyyy").toLowerCase();
            this.date.setText(date);

            // The status gives a colour resource id. It is resolved once and then used for both
            // the status text and the bubble tint.
            int color =  ContextCompat.getColor(context, item.getStatus().getColor());
            type.setTextColor(color);
            type.setText(item.getStatus().getWording());
            bubble.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    private class FilterViewHolder extends CustomViewHolder {

        private TextView label;
        private TextView delete;

        public FilterViewHolder(View view) {
            super(view);

            label = view.findViewById(R.id.filter_label);
            delete = view.findViewById(R.id.delete_button);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the vehicles adapter, which passes the button's parent, this listener
                    // receives the delete button itself.
                    listener.onClick(v);
                }
            });
        }

        /**
         * Left empty because filter labels are set by configureFilterViewHolder.
         */
        @Override
        public void refresh(int position) {

        }
    }
}
