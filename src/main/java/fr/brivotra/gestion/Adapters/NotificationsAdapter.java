/*
 * Lists notifications as rows showing a title and a "the <date>" line. The whole list is swapped
 * by refresh, and delete drops a single item. When a listener is supplied, every row forwards its
 * clicks to it.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Notification;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    private List<Notification> values = new ArrayList<>();
    private Context context;
    private final View.OnClickListener listener;

    public NotificationsAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(context).
                inflate(R.layout.row_notification,
                        parent,
                        false);
        // The holder constructor attaches the same listener again without a null check, so for a
        // given listener both calls set the same value.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        Notification notification = values.get(position);
        holder.content.setText(notification.realmGet$title());

        // Prefixes the date with the common_the string and formats it as day, full month name and
        // year.
        holder.date.setText(context.getString(R.string.common_the) + " " +
                Tools.getFormattedDate(notification.realmGet$create_time(), "dd MMMM yyyy"));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }


    /**
     * Stores the given list by reference, so later changes the caller makes to it also change the
     * rows.
     */
    public void refresh(List<Notification> list) {
        values = list;
        notifyDataSetChanged();
    }


    /**
     * List.remove matches by equals. If nothing matches, the list is unchanged but every row is
     * still redrawn.
     */
    public void delete(Notification notification) {
        values.remove(notification);
        notifyDataSetChanged();
    }


    class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView icon;
        public TextView content;
        public TextView date;

        NotificationViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.icon);
            content = view.findViewById(R.id.notification_content);
            date = view.findViewById(R.id.notification_date);
            view.setOnClickListener(listener);
        }
    }
}
