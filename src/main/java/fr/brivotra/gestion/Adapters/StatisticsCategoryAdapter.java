/*
 * Lists per-category statistics rows with a colour swatch, a name, a total formatted in EUR and a
 * percentage, plus an arrow on rows that can be opened. A null listener makes the list read-only:
 * rows get no click handler and the arrow is hidden when each holder is created. refresh copies
 * the given items into the adapter's own list and redraws every row.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.StatisticsCategory;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class StatisticsCategoryAdapter extends RecyclerView.Adapter<StatisticsCategoryAdapter.CustomViewHolder>
{
    private Context context;
    /**
     * Final, so the null checks in the holder constructor and in onCreateViewHolder give the same
     * answer for every row.
     */
    private final View.OnClickListener listener;

    private List<StatisticsCategory> values = new ArrayList<>();

    public StatisticsCategoryAdapter(Context context, View.OnClickListener listener)
	{
        this.context  = context;
		this.listener = listener;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder
	{
        View     colorView;
        TextView labelView;
        TextView balanceView;
        TextView percentView;
        TextView arrowView;

        CustomViewHolder(View itemView)
		{
            super(itemView);

            colorView   = itemView.findViewById(R.id.color);
            labelView   = itemView.findViewById(R.id.label);
            balanceView = itemView.findViewById(R.id.balance);
            percentView = itemView.findViewById(R.id.percent);
            arrowView   = itemView.findViewById(R.id.arrow);

			// on n'affiche pas la flèche si le listener est null
			if(listener == null) {
				arrowView.setVisibility(View.INVISIBLE);
			}
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
        // The listener is attached when the row is created and receives the row view, not a
        // position.
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_statistics_category, parent, false);
		if(listener != null) {
			rowView.setOnClickListener(listener);
		}
        return new CustomViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position)
	{
        // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB"; unknown
        // colour strings throw IllegalArgumentException.
        StatisticsCategory stats = values.get(position);

        // affectation de la couleur
        holder.colorView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(stats.realmGet$color())));

        // affectation du label
        String label = ( stats.realmGet$name() != null)
                    ? stats.realmGet$name()
                    : context.getString(R.string.not_categorized_operations);
        // A null name shows the "not categorized" string. The percentage below uses the default
        // locale, so 7.5 shows as "7.50 %", or "7,50 %" in a French locale.
        holder.labelView.setText(label);

        // affectation du solde
        holder.balanceView.setText(Tools.getFormattedBalance(context, stats.realmGet$total(), "EUR", true), TextView.BufferType.SPANNABLE);

        // affectation du pourcentage
        holder.percentView.setText(String.format("%.2f", stats.realmGet$stats()) + " %");

        // on enlève la flèche si id_category = 0
        if(values.get(position).realmGet$id_category() == 0) {
            // Category id 0 always hides the arrow, even when there is a listener. Because holders
            // are recycled, the else-if shows the arrow again on other rows, but only when a
            // listener exists.
            holder.arrowView.setVisibility(View.INVISIBLE);
        } else if(listener != null) {
            holder.arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override public int getItemCount()        { return values.size(); }
    /**
     * Returns the category id instead of the position.
     */
    @Override public long getItemId(int position) { return values.get(position).realmGet$id_category(); }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show.
     */
    public void refresh(List<StatisticsCategory> data)
    {
        values.clear();
        values.addAll(data);
        notifyDataSetChanged();
    }
}
