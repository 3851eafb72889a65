/*
 * Feeds a RecyclerView with expense categories held in one list, showing each category's name and
 * an arrow when the category has children. Callers fill the list through replaceAll or add. A tap
 * on a row looks up the category at the row's current adapter position in that same list and hands
 * it to the registered selection listener. getData returns the adapter's own list, so changing it
 * without a notify call leaves the view out of step.
 */
package fr.brivotra.gestion.Activities.expenses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Expense.ExpenseCategory;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Alimentation pour l'affichage des catégories
 */
public class ExpenseCategoryAdapter extends RecyclerView.Adapter<ExpenseCategoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list shared by binding, click lookup and the CRUD methods; it starts empty, so
     * getItemCount is 0 before any load.
     */
    private List<ExpenseCategory> data = new ArrayList<>();

    public ExpenseCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.expenses_category_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    // ---------- LISTENERS -------------- //

    private OnExpenseCategorySelectedListener onExpenseCategorySelectedListener;

    public void setOnExpenseCategorySelectedListener(OnExpenseCategorySelectedListener onExpenseCategorySelectedListener) {
        this.onExpenseCategorySelectedListener = onExpenseCategorySelectedListener;
    }

    public interface OnExpenseCategorySelectedListener {
        void onSelect(ExpenseCategory expenseCategory);
    }

    /**
     * Appends at the end, so the inserted position is the new last index: after an add that makes
     * the size 3, position 2 is notified.
     */
    public void add(ExpenseCategory expenseCategory) {
        this.data.add(expenseCategory);
        notifyItemInserted(this.data.size() - 1);
    }

    // ------------ CRUD ----------------- //
    public void replaceAll(List<ExpenseCategory> items) {
        // Copies the given items into the adapter's own list instead of keeping the caller's list,
        // then redraws every row, since any position may have changed.
        this.data.clear();
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes and animates a single row; every later row moves up by one position.
     */
    private void delete(int position) {
        this.data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Montre les données
     */
    public List<ExpenseCategory> getData() {
        return this.data;
    }



    // ---------- ONBASE ----------------- //
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView documentTitle;
        private final View arrowRight;

        public ViewHolder(View itemView) {
            super(itemView);

            documentTitle = itemView.findViewById(R.id.categoryTitle);
            arrowRight = itemView.findViewById(R.id.arrow_right);

            itemView.setOnClickListener(view -> {
                // The position is read at click time rather than captured at bind time, so it
                // follows inserts and removals; NO_POSITION, returned when the row has no bound
                // item, is skipped.
                int position = getAdapterPosition();
                if (onExpenseCategorySelectedListener != null && position != RecyclerView.NO_POSITION) {
                    onExpenseCategorySelectedListener.onSelect(data.get(position));
                }
            });
        }


        /**
         * Définit la hierachie
         */
        public void bind(ExpenseCategory expenseCategory) {

            this.documentTitle.setText(expenseCategory.realmGet$name());
            // The arrow marks categories that open another level instead of being selected
            // directly.
            this.arrowRight.setVisibility(expenseCategory.realmGet$children().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
