/*
 * Shows a mixed list in which Vehicle elements become two-line vehicle rows and every other
 * element is shown as a removable filter label. The row type depends only on whether the element
 * is a Vehicle. Taps on vehicle rows and taps on a filter's delete button both go to the one
 * listener given at construction, which can map a position back to its element through getValue.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Expense.Vehicle;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.Objects;

public class ExpenseVehiclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FILTER = 0;
    private static final int VEHICLE = 1;

    /**
     * Any element that is not a Vehicle is cast to String when it is bound, so the list may hold
     * only Vehicle and String elements.
     */
    private ArrayList<Object> values = new ArrayList<>();
    private final View.OnClickListener listener;
    private final Context context;

    public ExpenseVehiclesAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    //
    // Adapter
    //

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the two below. getItemViewType only ever returns
        // those two.
        RecyclerView.ViewHolder holder = null;
        View view;

        switch (viewType) {
            case FILTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_filter, parent, false);
                holder = new FilterViewHolder(view);
                break;
            case VEHICLE:
                // Uses the platform's two-line list item, which provides the text1 and text2 views
                // read by VehicleViewHolder.
                view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
                holder = new VehicleViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Anything that is not a Vehicle is treated as FILTER, including any non-String element,
        // which then fails the cast in configureFilterViewHolder.
        return values.get(position) instanceof Vehicle ? VEHICLE : FILTER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Refresh the view
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case FILTER:
                // Filter rows are bound here instead of in FilterViewHolder.refresh, which does
                // nothing.
                configureFilterViewHolder((FilterViewHolder) holder, position);
                break;
            case VEHICLE:
                ((VehicleViewHolder) holder).refresh(position);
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

    public void setValues(ArrayList<Object> values) {
        // The new list is kept by reference, and the list held before is emptied first.
        this.values.clear();
        this.values = values;
        notifyDataSetChanged();
    }

    /**
     * Lets the click listener turn an adapter position back into the Vehicle or filter string at
     * that position.
     */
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

        /**
         * Each holder type fills its views from the element at the given position.
         */
        public abstract void refresh(int position);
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
                    // Passes the delete button's parent view, not the button itself, to the shared
                    // listener.
                    listener.onClick((View) v.getParent());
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

    private class VehicleViewHolder extends CustomViewHolder {

        private TextView text1;
        private TextView text2;

        public VehicleViewHolder(View view) {
            super(view);

            text1 = view.findViewById(android.R.id.text1);
            text2 = view.findViewById(android.R.id.text2);

            // The colours never change from row to row, so they are set once when the holder is
            // created rather than on every bind.
            text1.setTextColor(ContextCompat.getColor(context, R.color.black_2));
            text2.setTextColor(ContextCompat.getColor(context, R.color.white_4));

            // The whole row view is what the listener receives when a vehicle row is tapped.
            view.setOnClickListener(listener);
        }

        @Override
        public void refresh(int position) {
            text1.setText(((Vehicle) getValue(position)).realmGet$name());
            // An owner equal to "individual" gives the personal-vehicle label. Any other value,
            // including null (Objects.equals handles it), gives the company-vehicle label.
            text2.setText(Objects.equals(((Vehicle) getValue(position)).realmGet$owner(), "individual") ? "Véhicule personnel" : "Vehicule de société");
        }
    }
}
