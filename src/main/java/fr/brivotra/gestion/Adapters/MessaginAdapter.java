/*
 * Shows a conversation as a list of messages, each row carrying its text, the sender's full name
 * and the send time. Messages from the current user are aligned to the end of the row. Each
 * attachment gets its own clickable line in the row. A click downloads the file through Safe and
 * opens it with an image viewer via a FileProvider URI, or shows a toast if the download fails.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Message;
import fr.brivotra.gestion.Models.MessageAttachment;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Each position is its own view type, so every row gets a holder built for one message. Alignment
 * and attachment rows are fixed when the holder is created, and binding only fills in text. Holders
 * are therefore never recycled, so a changed list builds its rows anew.
 */
public class MessaginAdapter extends RecyclerView.Adapter<MessaginAdapter.MessageHolder> {

    /**
     * Replaced as a whole by setValues, never edited in place.
     */
    private List<Message> values = new ArrayList<>();
    private int SENT = 0;
    private int RECEIVED = 1;
    private Context context;


    public MessaginAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference and redraws every row.
     */
    public void setValues(List<Message> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_messaging,
                        parent,
                        false);

        // the view type is the item position, see getItemViewType
        return new MessageHolder(view, values.get(viewType));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Message message = values.get(position);

        // A null sender or null field throws here and is only logged. Fields set before the
        // failure keep their new text: with a null sender the message text shows, but the author
        // and date keep their old values.
        try {
            holder.message.setText(message.realmGet$message());
            holder.author.setText(message.realmGet$_sender().realmGet$firstname() + " " + message.realmGet$_sender().realmGet$lastname());
            // The localised "at" string sits inside single quotes so the date formatter prints it
            // literally between the date and the time.
            holder.date.setText(Tools.getFormattedDate(message.realmGet$create_time(),
                    "dd/MM/yyyy '" + context.getString(R.string.at) + "' HH:mm"));

        } catch (NullPointerException npe) {
            Timber.e(npe, "something went wrong");
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }



    class MessageHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public TextView author;
        public TextView date;

        MessageHolder(View itemView, final Message message) {
            super(itemView);
            setIsRecyclable(false);

            author = itemView.findViewById(R.id.author);
            date = itemView.findViewById(R.id.date);
            this.message = itemView.findViewById(R.id.message);
            // Returning false leaves the long press unconsumed, so default long-press handling on
            // the text still runs.
            this.message.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });

            // Compares the author's id with the logged-in user's id from ApiConnector. It casts
            // the row root, so row_messaging's root must be a LinearLayout. Other rows need no
            // gravity reset because holders are never reused.
            if (message.realmGet$id_user() == ApiConnector.getInstance().userId) {
                LinearLayout layout = (LinearLayout) itemView;
                layout.setGravity(Gravity.END);
            }

            // Adds one inflated line per attachment to message_holder. The loop runs in the
            // constructor, and since holders are not recycled the lines are not added twice.
            if (message.realmGet$attachments() != null && !message.realmGet$attachments().isEmpty()) {
                LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.message_holder);
                for (final MessageAttachment attachment : (RealmList<MessageAttachment>) message.realmGet$attachments()) {
                    View attachmentView = LayoutInflater.from(context).inflate(R.layout.component_messaging_attachment, layout, false);
                    TextView link = attachmentView.findViewById(R.id.attachment_text);
                    link.setText(attachment.realmGet$name());
                    layout.addView(attachmentView);
                    attachmentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            downnloadFile(attachment);
                        }
                    });
                }
            }
        }
    }

    private void downnloadFile(final MessageAttachment uri) {

        Safe.downloadFile(new InterfaceHolder.OnFileRequestListener() {
                              @Override
                              public void onRequestSuccess(File file) {
                                  Intent intent = new Intent();
                                  intent.setAction(Intent.ACTION_VIEW);
                                  intent.setDataAndType(FileProvider.getUriForFile(context, "fr.brivotra.sireniti.provider", file), "image/*");
                                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                  context.startActivity(intent);
                              }

                              @Override
                              public void onRequestFailed(String message) {
                                  Toast.makeText(context, R.string.impossible_opening_file, Toast.LENGTH_SHORT).show();
                              }
                          }, context, uri.realmGet$name(), uri.realmGet$id_file());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
