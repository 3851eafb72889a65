/*
 * Shows a list of financial operations in which each run of operations with the same date is
 * preceded by a date header row. setValues flattens the operations into one mixed list of Date and
 * Operation objects. getItemViewType tells the two kinds apart by class, and onCreateViewHolder
 * and onBindViewHolder switch on that type to build and fill either a plain header TextView or an
 * operation row. Each operation row shows its wording, its amount, its attachment names, its
 * categories and the "to justify" and "to categorize" labels. Clicks and long clicks are forwarded
 * to the OnOperationListEventListener given at construction.
 */
package fr.brivotra.gestion.Activities.operation;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Models.Finance.OperationAmountLeft;
import fr.brivotra.gestion.Models.Finance.OperationCategoryPivot;
import fr.brivotra.gestion.Models.Link;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OperationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * View type codes returned by getItemViewType and matched as case labels in onCreateViewHolder
     * and onBindViewHolder, so they must stay distinct constants.
     */
    private final int OPERATION = 0;
    private final int DATE = 1;
    /**
     * Holds Date headers and Operation rows in display order; positions in the RecyclerView index
     * straight into this list.
     */
    private List<Object> values = new ArrayList<>();

    private OnOperationListEventListener listener;

    public OperationsListAdapter(Context context, OnOperationListEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Empties the list without notifying the RecyclerView; setValues appends, so callers replace
     * the contents by calling clear and then setValues, whose notifyDataSetChanged covers both.
     */
    public void clear() {
        values.clear();
    }

    public void setValues(List<Operation> data) {
        values.addAll(getItems(data));
        notifyDataSetChanged();
    }

    // Inserts a date header before each group of operations sharing the same date
    private static List<Object> getItems(List<Operation> data) {
        List<Object> items = new ArrayList<>();
        if (data != null) {
            Date lastDate = null;
            for (Operation item : data) {
                if (lastDate == null || (lastDate.getTime() != item.realmGet$operation_date().getTime())) {
                    lastDate = item.realmGet$operation_date();
                    items.add(lastDate);
                }
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Any other object type falls through to -1, which matches neither case in
        // onCreateViewHolder.
        if (values.get(position) instanceof Operation) {
            return OPERATION;
        } else if (values.get(position) instanceof Date) {
            return DATE;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case OPERATION:
                View view = inflater.inflate(R.layout.row_operation, parent, false);
                viewHolder = new OperationViewHolder(view);
                break;
            case DATE:
                // The header row is built in code rather than inflated, with the parent's
                // LinearLayout params and a height of 70 raw pixels.
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = 70;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(R.color.transparent_green);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                // The single-argument setTextSize is in sp, so this is 10sp; the left padding of
                // 10dp is converted to pixels.
                textView.setTextSize(10);
                textView.setHeight(70);
                textView.setPadding(Converter.DPToPixel(context, 10),0,0,0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder = new TextViewHolder(textView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own view type rather than re-reading the list, so the cast always
        // matches the holder built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case OPERATION:
                ((OperationViewHolder) holder).bind((Operation) values.get(position));
                break;
            case DATE:
                configureDateViewHolder((TextViewHolder) holder, position);
                break;
        }
    }

    private void configureDateViewHolder(final TextViewHolder holder, int position) {
        Date date = (Date) values.get(position);
        holder.textView.setText(getDate(date));

        // The font is loaded from assets on every bind of a header row.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/nexa_bold.ttf");
        holder.textView.setTypeface(typeface);
    }

    /**
     * Builds a 15dp square icon from a drawable resource, with a 5-pixel end margin; bind uses it
     * both for attachment icons and for category icons.
     */
    private ImageView getImageView(@DrawableRes int color) {
        ImageView attachmentView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Converter.DPToPixel(context, 15), Converter.DPToPixel(context, 15));
        layoutParams.setMarginEnd(5);
        attachmentView.setLayoutParams(layoutParams);
        attachmentView.setImageDrawable(ContextCompat.getDrawable(context, color));
        return attachmentView;
    }

    /**
     * Returns the "yesterday" string when the date falls on the calendar day before now, and
     * otherwise the full weekday, day, month and year. The check moves the current time back one
     * day and compares both year and day-of-year, so on 1 January the date must be 31 December of
     * the previous year to match; a date from today is formatted in full.
     */
    private String getDate(Date date) {
        String dateStr;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        if (dateCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && dateCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            dateStr = context.getResources().getString(R.string.yesterday);
        } else {
            dateStr = Tools.getFormattedDate(date, "EEEE dd MMMM yyyy");
        }

        return dateStr;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TextViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * Row holder whose delete button reports its label text to the listener; onCreateViewHolder
     * never builds it.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private TextView delete;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.filter_label);
            delete = itemView.findViewById(R.id.delete_button);

            delete.setOnClickListener(v -> listener.onDeleteFilterButtonClicked(label.getText().toString()));
        }
    }

    /**
     * Row holder whose filter button calls onFilterButtonClicked; onCreateViewHolder never builds
     * it.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView filterButton;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            filterButton = itemView.findViewById(R.id.filter_button);

            filterButton.setOnClickListener(v -> listener.onFilterButtonClicked());
        }
    }

    public class OperationViewHolder extends RecyclerView.ViewHolder {

        private View separator;
        private TextView operationWordingView;
        private TextView operationAmountView;
        private TextView justifyButton;
        private TextView categorizeButton;
        private LinearLayout buttonsPlaceHolder;

        public OperationViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.row_separator);
            buttonsPlaceHolder = itemView.findViewById(R.id.buttons_place_holder);
            operationWordingView = itemView.findViewById(R.id.operation_wording);
            operationAmountView = itemView.findViewById(R.id.operation_amount);
            justifyButton = itemView.findViewById(R.id.justifyButton);
            categorizeButton = itemView.findViewById(R.id.categorizeButton);

            // The separator is made visible once, when the holder is created, and bind never
            // changes it.
            separator.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(v -> {
                // The position is read at click time because the holder is recycled. NO_POSITION
                // is skipped, since it occurs while the adapter is being changed and would
                // otherwise index outside the list.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onOperationClicked(((Operation) values.get(position)).realmGet$id_operation());
                }
            });

            itemView.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onOperationLongClicked((Operation) values.get(position));
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            });
        }

        public void bind(Operation operation) {
            // Holders are recycled, so the attachment and category views added by a previous bind
            // are removed first; without this they would pile up row after row.
            buttonsPlaceHolder.removeAllViews();
            RealmList<OperationCategoryPivot> operationCategoryPivots = operation.realmGet$_operation_categories();
            TextView textView;

            // One params object is shared by every attachment name view created in this bind.
            LinearLayout.LayoutParams linkLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linkLayoutParams.setMarginEnd(5);

            LinearLayout linkLayout;

            // Each attachment link becomes a horizontal row made of an attachment icon followed by
            // its name on one line, cut off with an ellipsis.
            for (Link link : operation.realmGet$_links()) {
                linkLayout = new LinearLayout(context);
                linkLayout.setOrientation(LinearLayout.HORIZONTAL);
                linkLayout.addView(getImageView(R.drawable.ic_attachment_round));
                textView = new TextView(context);
                textView.setText(link.realmGet$name());
                textView.setMaxLines(1);
                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/nexa.ttf"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                textView.setLayoutParams(linkLayoutParams);
                linkLayout.addView(textView);
                buttonsPlaceHolder.addView(linkLayout);
            }

            OperationAmountLeft operationAmountLeft = operation.getAmountLeft();
            double amountLeftToJustify = operationAmountLeft.amountLeftToJustify;
            double amountLeftToCategorize = operationAmountLeft.amountLeftToCategorize;

            // Each label appears only while a strictly positive amount remains, for example 12.5
            // left to justify shows "À justifier", while 0 or a negative value hides it with GONE
            // so it takes no space.
            if (amountLeftToJustify > 0) {
                justifyButton.setText("À justifier");
                justifyButton.setVisibility(View.VISIBLE);
            } else {
                justifyButton.setVisibility(View.GONE);
            }

            if (amountLeftToCategorize > 0) {
                categorizeButton.setText("À catégoriser");
                categorizeButton.setVisibility(View.VISIBLE);
            } else {
                categorizeButton.setVisibility(View.GONE);
            }

            // Each category pivot becomes its own full-width row, and rows after the first are
            // pushed down by a 5-pixel top margin.
            if (!operationCategoryPivots.isEmpty()) {
                TextView categoryNameView, lastEntry = null;

                for (int i = 0; i < operationCategoryPivots.size(); i++) {
                    LinearLayout categoryLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    if(i >= 1) {
                        layoutParams.setMargins(0, 5, 0, 0);
                    }

                    categoryLayout.setLayoutParams(layoutParams);
                    categoryLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);

                    // Adds one attachment icon for every link whose category id equals this
                    // pivot's category id, so two matching links give two icons before the
                    // category icon.
                    if (!operation.realmGet$_links().isEmpty()) {
                        for (Link link : operation.realmGet$_links()) {
                            if (link.realmGet$id_category() == operationCategoryPivots.get(i).realmGet$id_category()) {
                                categoryLayout.addView(getImageView(R.drawable.ic_attachment_round));
                            }
                        }
                    }

                    categoryLayout.addView(getImageView(R.drawable.ic_categorize_round));

                    categoryNameView = new TextView(context);
                    categoryNameView.setText(operationCategoryPivots.get(i).realmGet$_category_name());
                    categoryNameView.setMaxLines(1);
                    categoryNameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/nexa.ttf"));
                    categoryNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                    categoryNameView.setEllipsize(TextUtils.TruncateAt.END);
                    categoryNameView.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                    // The view id is set to the loop index, and that id is the one the BELOW rule
                    // of the next entry refers to.
                    categoryNameView.setId(i);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    if (lastEntry != null) {
                        params.addRule(RelativeLayout.BELOW, lastEntry.getId());
                    }

                    categoryNameView.setLayoutParams(params);
                    categoryLayout.addView(categoryNameView);
                    buttonsPlaceHolder.addView(categoryLayout);
                    lastEntry = categoryNameView;
                }
            }

            operationWordingView.setText(operation.realmGet$wording());
            // The amount is narrowed to float before formatting, and SPANNABLE allows the
            // formatted text to keep any spans it carries.
            operationAmountView.setText(
                    Tools.getFormattedBalance(context, (float) operation.realmGet$amount(), null, true),
                    TextView.BufferType.SPANNABLE
            );
        }
    }

    /**
     * Callbacks from the list: the two operation callbacks come from OperationViewHolder, and the
     * two filter callbacks come from HeaderViewHolder and FilterViewHolder.
     */
    public interface OnOperationListEventListener {
        void onOperationClicked(int id);

        void onOperationLongClicked(Operation operation);

        void onFilterButtonClicked();

        void onDeleteFilterButtonClicked(String label);
    }
}
