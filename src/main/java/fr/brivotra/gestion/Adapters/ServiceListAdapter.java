/*
 * Supplies rows to an AdapterView from a mixed list. Each Service becomes a row_category row with
 * its name, and any other element becomes a platform simple list row with the fixed yellow text
 * "Suggérer une nouvelle banque". Every row gets a white_1 background and the same click listener.
 * A new row is inflated on every getView call and convertView is not reused.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.Models.Service;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends BaseAdapter
{
    private List<Object> values = new ArrayList<>();
    private Context context;
    private View.OnClickListener listener;

    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept as is, so setValues
     * later clears and refills that same list, and the caller sees the change.
     */
    public ServiceListAdapter(Context context, List<Object> data, View.OnClickListener listener) {
        this.context = context;
        if(data == null) data = new ArrayList<>();
        this.values = data;
        this.listener = listener;
    }

    @Override public int getCount()        { return values.size(); }
    @Override public Object getItem(int position) { return values.get(position); }
    /**
     * The id is the position, so it changes whenever items move.
     */
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = null;
        if(values.get(position) instanceof Service)
        {
            Service data = (Service) values.get(position);
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_category, parent, false);
            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_1));
            rowView.setOnClickListener(listener);

            TextView label = rowView.findViewById(R.id.label);
            label.setText(data.realmGet$name());
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_1));
            rowView.setOnClickListener(listener);
            TextView textView = rowView.findViewById(android.R.id.text1);
            textView.setTextColor(ContextCompat.getColor(context, R.color.yellow_3));
            textView.setText("Suggérer une nouvelle banque");
            rowView.setOnClickListener(listener);
        }
        return rowView;
    }

    /**
     * Clears, then copies the given objects, and then tells the view to rebuild every row.
     */
    public void setValues(List<Object> objects)
    {
        values.clear();
        values.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Returns the same element as getItem.
     */
    public Object getValue(int position) {
        return values.get(position);
    }
}
