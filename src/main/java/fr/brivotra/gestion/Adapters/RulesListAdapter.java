/*
 * Shows rules as rows, with the rule text split on single spaces into word chips inside a
 * FlowLayout, plus the rule's category name and a button. Words of three or more characters that
 * do not parse as a number are drawn white on yellow, other words black on white_3, and the token
 * "#?words#" is drawn as plain "...". refresh keeps the caller's list itself, and getValue reads
 * from it by position so a click handler can map a position back to its Rule. Every row's button
 * gets the same click listener.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Rule;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.views.FormTextField;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import timber.log.Timber;

public class RulesListAdapter extends RecyclerView.Adapter<RulesListAdapter.RuleViewHolder> {

    private List<Rule> values = new ArrayList<>();
    private Context context;
    private View.OnClickListener listener;

    public RulesListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the caller's list by reference, not a copy; the next notify shows any later changes
     * the caller makes to it.
     */
    public void refresh(List<Rule> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to size-1.
     */
    public Rule getValue(int position) {
        return values.get(position);
    }

    class RuleViewHolder extends RecyclerView.ViewHolder {
		FlowLayout tagsLayout;
		FormTextField category;
		TextView button;

		RuleViewHolder(View view) {
			super(view);
			tagsLayout = view.findViewById(R.id.tags_layout);
			category = view.findViewById(R.id.category);
			button = view.findViewById(R.id.button);
		}
	}

	@Override
	public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rule, parent, false);
		RuleViewHolder vh = new RuleViewHolder(view);
		return vh;
	}

    @Override
	public void onBindViewHolder(RuleViewHolder holder, int position) 
    {
	    Rule data = values.get(position);
        // split(" ") turns consecutive spaces into empty words, so "a  b" gives ["a", "", "b"] and
        // an empty chip; trailing empty strings are dropped by String.split.
        String[] words = data.realmGet$rule().split(" ");
        // Recycled holders still carry the previous rule's chips, so they are removed before new
        // ones are added.
        holder.tagsLayout.removeAllViews();
        for (String word : words) {
            // words of 3+ characters that are not numbers are highlighted
            boolean highlighted = false;

            TextView textView = new TextView(context);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are converted from dp so the chip spacing is the same at every
            // screen density.
            params.setMargins(Converter.DPToPixel(context, 2), Converter.DPToPixel(context, 2), Converter.DPToPixel(context, 2), Converter.DPToPixel(context, 2));
            textView.setLayoutParams(params);
            textView.setPadding(Converter.DPToPixel(context, 10), Converter.DPToPixel(context, 2), Converter.DPToPixel(context, 10), Converter.DPToPixel(context, 2));

            if (word.equals("#?words#")) {
                textView.setText("...");
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setTextColor(Color.BLACK);
            }
            else {
                // Parsing decides the colour: "12.50" parses and stays plain, "rent" throws and is
                // highlighted, and "ab" is too short to be tested. Double.parseDouble also accepts
                // "NaN", so that word stays plain. Each highlighted word also writes an error log
                // entry.
                if (word.length() >= 3) {
                    try {
                        Double.parseDouble(word);
                    }
                    catch (NumberFormatException e) {
                        Timber.e(e, "something went wrong");
                        highlighted = true;
                    }
                }

                if (!highlighted) {
                    textView.setTextColor(Color.BLACK);
                    textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_3));
                }
                else {
                    textView.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_3));
                    textView.setTextColor(Color.WHITE);
                }
                textView.setText(word);
            }
            holder.tagsLayout.addView(textView);
        }

	    holder.category.setText(data.realmGet$nameCategory());
        // The listener receives the button view, not the position or the Rule.
        holder.button.setOnClickListener(listener);
	}

	@Override
	public int getItemCount() {
		return values.size();
	}
}
