/*
 * Shows expense categories as a tree of rows, each with a switch, and nests another instance of
 * this adapter inside every row whose category has children. The ids of checked categories are
 * kept in one list: setValues fills it with every category id stored in the default Realm when it
 * is passed empty, and each parent row gives its nested adapter the same list reference. As a
 * result, toggling a switch at any depth edits that one list. Checking or unchecking a parent also
 * adds or removes the ids of its direct children, then refreshes the nested adapter so the child
 * switches show the change.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Expense.ExpenseCategory;
import fr.brivotra.gestion.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ExpenseCategoriesAdapter extends RecyclerView.Adapter<ExpenseCategoriesAdapter.CustomViewHolder> {

    /**
     * CHILD is used for a category whose children are null or empty, and PARENT for every other
     * category (see getItemViewType).
     */
    private static final int CHILD = 0;
    private static final int PARENT = 1;

    private Context context;
    private List<ExpenseCategory> values = new ArrayList<>();
    /**
     * A nested adapter holds the same list object as the adapter above it, so an id added at any
     * depth can be seen at every depth.
     */
    private ArrayList<Integer> categories = new ArrayList<>();

    /**
     * The ids of the checked categories
     */
    public ArrayList<Integer> getCategories() {
        return categories;
    }

    //
    // Initialization
    //

    public ExpenseCategoriesAdapter(Context context) {
        this.context = context;
    }

    //
    // Adapter
    //

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows of both view types inflate the same layout, which holds both the switch and the
        // nested RecyclerView, so viewType is not needed here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense_category, parent, false);
        // The holder uses the adapter's context to build its own nested adapter and layout
        // manager.
        return new CustomViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        final ExpenseCategory expenseCategory = values.get(position);

        // Configure the switch
        holder.switchView.setOnCheckedChangeListener(null);
        // The listener was removed first because holders are recycled. Without that, this
        // setChecked would fire the previous row's listener and change the shared list.
        holder.switchView.setChecked(categories.contains(expenseCategory.realmGet$id_expense_category()));
        holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Add items
            if (isChecked && !categories.contains(expenseCategory.realmGet$id_expense_category())) {
                // Ids are added only when absent, so each id appears at most once. For example,
                // checking parent 4 with children 7 and 9 while 9 is already checked adds 4 and 7
                // only.
                categories.add(expenseCategory.realmGet$id_expense_category());
                if (getItemViewType(position) == PARENT) {
                    for (ExpenseCategory child : expenseCategory.realmGet$children()) {
                        if (!categories.contains(child.realmGet$id_expense_category())) {
                            categories.add(child.realmGet$id_expense_category());
                        }
                    }
                }
            }
            // Remove items
            if (!isChecked) {
                // Integer.valueOf makes this call remove(Object) instead of remove(int index).
                // With a plain int, id 3 would remove the fourth element of the list rather than
                // the value 3.
                categories.remove(Integer.valueOf(expenseCategory.realmGet$id_expense_category()));
                if (getItemViewType(position) == PARENT) {
                    for (ExpenseCategory child : expenseCategory.realmGet$children()) {
                        // Only direct children are removed here. Grandchildren ids remain until
                        // their own parent row is unchecked.
                        categories.remove(Integer.valueOf(child.realmGet$id_expense_category()));
                    }
                }
            }
            // Makes the nested rows rebind so their switches read the updated shared list. A CHILD
            // holder's nested adapter is never given values, so on that holder this call has
            // nothing to redraw.
            holder.adapter.notifyDataSetChanged();
        });

        // Configure the row
        int viewType = holder.getItemViewType();
        // Uses the holder's own view type, which RecyclerView fixed when the holder was created
        // for this position.
        switch (viewType) {
            case CHILD:
                holder.setName(expenseCategory.realmGet$name());
                break;
            case PARENT:
                // The expanded flag belongs to the holder, not to the category, so a recycled
                // parent holder keeps the state it last had. This call makes the arrows and the
                // nested list match that flag again.
                holder.setExpanded(holder.isExpanded());
                holder.setName(expenseCategory.realmGet$name());

                // Configure the click; it expands or collapse the parent row, depending on its current state
                holder.clickableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.setExpanded(!holder.isExpanded());
                    }
                });

                // Configure the 'children' recyclerview
                holder.adapter.values = expenseCategory.realmGet$children();
                // Shares the list reference rather than a copy, so switches in the nested rows
                // edit this adapter's checked ids directly.
                holder.adapter.categories = categories;
                holder.adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public int getItemViewType(int position) {
        ExpenseCategory expenseCategory = values.get(position);
        // Null or empty children give CHILD. Any non-empty children list gives PARENT.
        return expenseCategory.realmGet$children() == null || expenseCategory.realmGet$children().isEmpty() ? CHILD : PARENT;
    }

    //
    // Helpers
    //

    public void setValues(List<ExpenseCategory> values, ArrayList<Integer> categories) {
        // The new list is kept by reference. clear() empties the list object that was held before
        // the swap.
        this.values.clear();
        this.values = values;
        // An empty selection means every category is checked. The ids are added into the caller's
        // own list, so the caller sees them too.
        if (categories.isEmpty()) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<ExpenseCategory> allCategories = realm.where(ExpenseCategory.class).findAll();
            for (ExpenseCategory ec : allCategories) {
                categories.add(ec.realmGet$id_expense_category());
            }
            // The integer ids were copied out before this close, so they stay usable after the
            // Realm instance is closed.
            realm.close();
        }
        this.categories = categories;
        notifyDataSetChanged();
    }

    //
    // Holder
    //

    protected class CustomViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private Switch switchView;
        private TextView arrowUp;
        private TextView arrowDown;
        private LinearLayout clickableView;
        private RecyclerView childrenHolder;
        /**
         * Starts as true, so a parent row shows its children until it is tapped.
         */
        private boolean isExpanded = true;
        private ExpenseCategoriesAdapter adapter;

        public CustomViewHolder(Context context, View view) {
            super(view);

            nameView = view.findViewById(R.id.name);
            switchView = view.findViewById(R.id.switch1);
            arrowUp = view.findViewById(R.id.up_arrow);
            arrowDown = view.findViewById(R.id.down_arrow);
            clickableView = view.findViewById(R.id.clickable_view);
            childrenHolder = view.findViewById(R.id.fees_recycler_view);

            // Every holder gets its own nested adapter, but only PARENT rows give it values, in
            // onBindViewHolder.
            adapter = new ExpenseCategoriesAdapter(context);
            childrenHolder.setLayoutManager(new LinearLayoutManager(context));
            childrenHolder.setAdapter(adapter);
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        /**
         * When the row is collapsed, the nested list is GONE and takes no space. The arrows only
         * swap between VISIBLE and INVISIBLE, so they keep their place.
         */
        public void setExpanded(boolean expanded) {
            isExpanded = expanded;

            arrowUp.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
            arrowDown.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
            childrenHolder.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        public void setName(String name) {
            nameView.setText(name);
        }
    }
}
