/*
 * Shows assistant notifications in a RecyclerView, one row per item, with the label, the creation
 * date and an icon and tint chosen from the notification type. The adapter owns a single list.
 * replaceAll, addAll and replace change it, and each is followed by the matching notify call so
 * the rows redraw. View holders read that same list when a row is tapped, so the listener gets the
 * item at the row's current adapter position. The click listener is optional and can be set after
 * construction; taps do nothing while it is null.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.AssistantNotification;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RecallsListAdapter extends RecyclerView.Adapter<RecallsListAdapter.CustomViewHolder>
{
    private Context context;

    /**
     * Backing list owned by the adapter; replaceAll and addAll copy the caller's elements into it,
     * so later changes to the caller's list do not reach the rows.
     */
    private List<AssistantNotification> values = new ArrayList<>();
    private OnNotificationClickListener onNotificationClickListener;

    /**
     * The context is kept for resolving colours and drawables in bind.
     */
    public RecallsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // create a new view
        View rowView = LayoutInflater.from(viewGroup.getContext())
                                     .inflate(R.layout.row_recall_list, viewGroup, false);
        return new CustomViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int position)
    {
        customViewHolder.bind(values.get(position));
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        onNotificationClickListener = listener;
    }

    /**
     * Declared as an inner, non-static class so its click handler and bind can reach the adapter's
     * values, listener and context.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Field initializers run after super(itemView) has set itemView, so findViewById already
         * works here.
         */
        private TextView title   = itemView.findViewById(R.id.notification_title);
        private TextView dateTV  = itemView.findViewById(R.id.notification_dateTV);
        private ImageView icon = itemView.findViewById(R.id.icon);
        /**
         * Captures the layout's own tint before any bind changes it, so "exempted vat document"
         * rows can put it back on a recycled holder.
         */
        private final ColorStateList defaultIconTint = icon.getImageTintList();

        public CustomViewHolder(View itemView)
        {
            super(itemView);

            itemView.setOnClickListener((View view) ->
            {
                // getAdapterPosition returns NO_POSITION while an item is being removed or a
                // layout is pending; the guard keeps values.get from being called with -1.
                int position = getAdapterPosition();
                if (onNotificationClickListener != null && position != RecyclerView.NO_POSITION) {
                    AssistantNotification notification = values.get(position);
                    onNotificationClickListener.onClick(notification);
                }

            });
        }

        /**
         * Every branch sets both the drawable and the tint because holders are recycled; leaving
         * either unchanged would show the previous row's icon.
         */
        public void bind(AssistantNotification notification)
        {
            title.setText(notification.realmGet$label());

            // Read notifications get a grey title and unread ones black_1.
            int color_id   = notification.realmGet$read() ? R.color.quantum_grey : R.color.black_1;
            int finalColor = ResourcesCompat.getColor(context.getResources(), color_id, null);
            title.setTextColor(finalColor);

            dateTV.setText(Tools.getLowerCaseFormattedDate(notification.realmGet$creationDate(), "dd MMMM yyyy"));
            // The type must not be null, since a switch on a String throws NullPointerException
            // for null.
            switch (notification.realmGet$type())
            {
                case "check debit":
                case "previsionnal balance":
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_statistics_round));
                    icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow_3)));
                    break;
                case "unread finance alerts":
                case "operation to prove":
                case "operation to categorized":
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_finance_round));
                    icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_4)));
                    break;
                case "check permanent attachements":
                case "permanent attachment expired":
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other_round));
                    icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow_1)));
                    break;
                case "create invoice model":
                case "customers without payments":
                case "quotes waiting for validation":
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert_round));
                    icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_7)));
                    break;
                case "check activity":
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_statistics_round));
                    icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow_1)));
                    break;
                case "unread conversation message":
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert_round));
                    icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_1)));
                    break;
                case "exempted vat document":
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_parameters));
                    icon.setImageTintList(defaultIconTint);
                    break;
                case "expense to validate":
                case "expense to create":
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert_round));
                    icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue_4)));
                    break;
                // Unknown types fall back to the alert icon with a black_1 tint, the same look as
                // "unread conversation message".
                default:
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert_round));
                    icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_1)));
            }
        }
    }

    /**
     * Clears, then copies, so the list holds exactly the given items; notifyDataSetChanged rebinds
     * every row.
     */
    public void replaceAll(List<AssistantNotification> data)
    {
        values.clear();
        values.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items but still redraws the whole list rather than only the new
     * range.
     */
    public void addAll(List<AssistantNotification> data)
    {
        values.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * indexOf matches through AssistantNotification.equals, so the passed instance replaces the
     * stored one at the same index. For example, with [A, B, C] and B' equal to B, index is 1 and
     * only row 1 rebinds. When nothing matches, the list is left unchanged and a warning is
     * logged.
     */
    public void replace(AssistantNotification notification)
    {
        int index = values.indexOf(notification);
        if(index > -1)
        {
            values.remove(index);
            values.add(index, notification);
            notifyItemChanged(index);
        }
        else
            Timber.w("Fail to replace");
    }

    /**
     * Receives the tapped notification from the row click handler.
     */
    public interface OnNotificationClickListener {
        void onClick(AssistantNotification notification);
    }
}
