/*
 * Lists Conversation entries in one row layout, split into two view types by whether close_time is
 * set. Closed rows have their last-message text turned into a red "closed" notice when the view is
 * created. Open rows get the last message on every bind, taken from the cached last message or,
 * failing that, from the first entry of the message list. setValues stores the given RealmResults
 * reference itself, and every row taps through to the shared listener.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Conversation;
import fr.brivotra.gestion.Models.Message;
import fr.brivotra.gestion.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MessageHolder> {

    /**
     *
     * ATTRIBUTS
     *
     */

    private int CLOSED = 0;
    /**
     * View type codes that keep closed and open holders apart, so a red "closed" view is never
     * reused for an open conversation.
     */
    private int OPEN = 1;

    private Context context;

    private List<Conversation> values = new ArrayList<>();

    /**
     * Set on every row in onCreateViewHolder, and given the tapped row view.
     */
    private final View.OnClickListener listener;


    /**
     *
     * INNER CLASS
     *
     */

    public ConversationAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView lastMessage;

        MessageHolder(View view) {
            super(view);

            this.title = view.findViewById(R.id.conversation_title);
            this.lastMessage = view.findViewById(R.id.conversation_last_message);
        }
    }


    /**
     *
     * OVERRIDE FUNCTIONS
     *
     */

    @Override
    public int getItemViewType(int position) {
        // A null close_time means the conversation is still open. Any set value makes it CLOSED.
        if (this.values.get(position).realmGet$close_time() == null)
            return OPEN;
        return CLOSED;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_conversation, parent, false);


        // The closed text and color are applied only here, which is why onBindViewHolder leaves a
        // closed row's last-message view untouched.
        if (viewType == CLOSED) {
            final TextView lastMessage = view.findViewById(R.id.conversation_last_message);
            lastMessage.setTextColor(ContextCompat.getColor(context, R.color.red_1));
            lastMessage.setText(R.string.conversation_closed);
        }

        view.setOnClickListener(listener);

        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final Conversation conversation = this.values.get(position);

        // A null entry leaves the holder showing whatever it was last bound to.
        if (conversation == null)
            return;

        // The subject is set for both open and closed rows, before the closed check returns.
        holder.title.setText(conversation.realmGet$subject());

        // Une conversation fermée garde le texte défini à la création de la vue
        if (getItemViewType(position) == CLOSED)
            return;

        // On set le dernier message
        if (conversation.realmGet$_last_message() == null) {
            // Without a cached last message, the text comes from the first entry of the message
            // list. An empty text is shown if the list is empty.
            final Message message = conversation.realmGet$_messages().isEmpty() ? null : conversation.realmGet$_messages().first();
            holder.lastMessage.setText(message != null ? message.realmGet$message() : "");
        }
        else
            holder.lastMessage.setText(conversation.realmGet$_last_message().realmGet$message());
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Returns the Conversation at a position, so the click listener can map a tapped row to its
     * entry.
     */
    public Conversation getItemAt(int pos) {
        return this.values.get(pos);
    }

    /**
     * Keeps the RealmResults itself rather than a copy, then redraws every row.
     */
    public void setValues(RealmResults<Conversation> values) {
        this.values = values;
        notifyDataSetChanged();
    }

}
