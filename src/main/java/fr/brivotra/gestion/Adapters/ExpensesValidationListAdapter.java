/*
 * Shows expense reports waiting for validation, mixed with filter labels and a "NO_DATA"
 * empty-state marker, in a single list. The row type comes from each element: Expense, exact
 * "NO_DATA", or any other String. Any other element gives -1, which has no holder. Expense rows
 * show the report name, the author's full name, the formatted amount, and the status wording with
 * its date, all tinted with the status colour. Unlike the other list adapters here, filter rows
 * bind through their own refresh. Row taps and delete-button taps go to one listener.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class ExpensesValidationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EXPENSE = 0;
    /**
     * The ids 0 to 2 only need to be distinct from each other and from the -1 returned for unknown
     * elements.
     */
    private static final int EMPTY_LIST = 1;
    private static final int FILTER = 2;

    private final View.OnClickListener listener;
    /**
     * Holds Expense objects and String elements, where a String is either a filter label or the
     * "NO_DATA" marker.
     */
    private List<Object> values = new ArrayList<>();
    private Context context;

    public ExpensesValidationListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setValues(ArrayList<Object> values) {
        // The new list is kept by reference, and the list held before is emptied first.
        this.values.clear();
        this.values = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType is -1, because no case below handles it.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case EXPENSE:
                View viewExpense = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense_validation, parent, false);
                holder = new ExpenseViewHolder((viewExpense));
                break;
            case EMPTY_LIST:
                // The empty-state text is built in code, with a 20-pixel top margin and centered
                // text.
                TextView layoutEmptyList = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 0);
                layoutEmptyList.setLayoutParams(params);
                layoutEmptyList.setText(R.string.no_data_found);
                layoutEmptyList.setGravity(Gravity.CENTER_HORIZONTAL);
                layoutEmptyList.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                holder = new TextViewHolder(layoutEmptyList);
                break;
            case FILTER:
                View viewFilter = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_filter, parent, false);
                holder = new FilterViewHolder(viewFilter);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = values.get(position);
        if (object instanceof Expense) {
            return EXPENSE;
        } else if (object instanceof String) {
            // Only an exact "NO_DATA" gives the empty state. Any other String is treated as a
            // filter label.
            return ((String) values.get(position)).equals("NO_DATA") ? EMPTY_LIST : FILTER;
        }
        // Returned for an element that is neither an Expense nor a String.
        return -1;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // EMPTY_LIST rows are not rebound, because their text is fixed when the holder is created.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case EXPENSE:
                ((ExpenseViewHolder) holder).refresh(position);
                break;
            case FILTER:
                ((FilterViewHolder) holder).refresh(position);
                break;
        }
    }

    public Object getValue(int position) {
        return values.get(position);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(TextView view) {
            super(view);
        }
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {

        private TextView label;
        private TextView delete;

        public FilterViewHolder(View view) {
            super(view);

            label = view.findViewById(R.id.filter_label);
            delete = view.findViewById(R.id.delete_button);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the delete button itself.
                    listener.onClick(v);
                }
            });
        }

        void refresh(int position) {
            // Each non-marker String element is a filter label and is shown as it is.
            String filterValue = (String) values.get(position);
            label.setText(filterValue);
        }
    }

    private class ExpenseViewHolder extends RecyclerView.ViewHolder {

        public ImageView bubble;
        public TextView label;
        public TextView user;
        public TextView status;
        public TextView amount;

        ExpenseViewHolder(View view) {
            super(view);

            label = view.findViewById(R.id.label);
            user = view.findViewById(R.id.user);
            status = view.findViewById(R.id.status);
            amount = view.findViewById(R.id.amount);
            bubble = view.findViewById(R.id.bubble);
            View content = view.findViewById(R.id.row_content);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only taps on row_content reach the listener, and the listener receives that
                    // view.
                    listener.onClick(v);
                }
            });
        }

        void refresh(int position) {
            Expense item = (Expense) values.get(position);

            // The status colour resource is resolved once and reused for the bubble tint and for
            // the status text below.
            int color = ContextCompat.getColor(context, item.getStatus().getColor());
            bubble.setBackgroundTintList(ColorStateList.valueOf(color));

            label.setText(item.realmGet$name());
            // The report's author, and its fees' total in EUR (0 without stats).
            user.setText(item.realmGet$_user() != null ? item.realmGet$_user().realmGet$firstname() + " " + item.realmGet$_user().realmGet$lastname() : "");
            amount.setText(Tools.getFormattedBalance(context, item.getAmount(), "EUR", true));
            // Builds "<status wording> le <date>" from status_time formatted as "dd MMM yyyy". The
            // whole date string is lowercased, so the month abbreviation appears in lower case.
            status.setText(String.format("%s le %s", item.getStatus().getWording(), Tools.getFormattedDate(item.realmGet$status_time(), "dd MMM yyyy").toLowerCase()));
            status.setTextColor(color);
        }
    }
}
