/*
 * Renders a flat list that mixes section headers and Type entries. Each String becomes an
 * uppercased header row that cannot be clicked, and every other element becomes a clickable row
 * showing the Type's name. getItemViewType picks the row kind from the element's class, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder casts the element back
 * according to the holder's view type, so the two must agree. getValue maps a position back to its
 * String or Type.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Type;
import fr.brivotra.gestion.R;

import java.util.List;

public class TypesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on when rows are created and bound.
     */
    private final int LABEL = 0;
    private final int TYPE = 1;

    private Context context;
    /**
     * Held by reference rather than copied: refresh stores the caller's list itself.
     */
    private List<Object> values;
    private View.OnClickListener listener;


    private class LabelViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        LabelViewHolder(View view) {
            super(view);

            text = view.findViewById(R.id.label);

            // The colour is set once, when the holder is created, because it does not depend on
            // the bound item.
            text.setTextColor(ContextCompat.getColor(context, R.color.black_4));
        }
    }


    private class TypeViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        TypeViewHolder(View view) {
            super(view);

            text = view.findViewById(android.R.id.text1);

            text.setTextColor(ContextCompat.getColor(context, R.color.black_1));
        }
    }


    public TypesListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void refresh(List<Object> list) {
        values = list;
        notifyDataSetChanged();
    }


    public Object getValue(int position) {
        return values.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Only a String marks a header; any other element is treated as a Type and fails the cast
        // in onBindViewHolder if it is not one.
        if (values.get(position) instanceof String)
            return LABEL;

        return TYPE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case LABEL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section, parent, false);
                viewHolder = new LabelViewHolder(view);
                break;
            case TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type, parent, false);
                // Only type rows receive the listener, so header rows never react to clicks.
                view.setOnClickListener(listener);
                viewHolder = new TypeViewHolder(view);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads the holder's own view type, which RecyclerView keeps equal to what getItemViewType
        // returned for this position.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case LABEL:
                String label = (String)values.get(position);
                LabelViewHolder labelViewHolder = (LabelViewHolder)holder;
                labelViewHolder.text.setText(label.toUpperCase());
                break;
            case TYPE:
                Type type = (Type)values.get(position);
                TypeViewHolder typeViewHolder = (TypeViewHolder)holder;
                typeViewHolder.text.setText(type.realmGet$name());
                break;
        }
    }


    @Override
    public int getItemCount() {
        return values.size();
    }
}
