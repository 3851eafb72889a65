/*
 * Lists File entries in simple single-line rows, with a placeholder row when there are no files.
 * setValues copies the files into the adapter's own list and adds a single null entry when the
 * list is empty, and onBindViewHolder shows a message for that entry. Real rows use the adapter
 * itself as both click listener and context-menu listener. Taps are forwarded to the caller's
 * click listener, and the context menu's first item hands the long-pressed row view to
 * OnDeleteListener.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> implements View.OnCreateContextMenuListener, View.OnClickListener {

    private Context context;

    /**
     * Owned by the adapter and only refilled in place by setValues. It may hold a single null
     * entry that stands for "no file".
     */
    private List<File> values = new ArrayList<>();

    private OnDeleteListener listener;
    private View.OnClickListener clickListener;

    /**
     * Receives the row view that was long-pressed, not the File, so the implementer must map the
     * view back to a position itself.
     */
    public interface OnDeleteListener {
        void onItemSelectedToDelete(View view);
    }

    /**
     *
     * CLASS FUNCTIONS
     *
     */

    public AttachmentAdapter(Context context, OnDeleteListener listener, View.OnClickListener clickListener) {
        this.context = context;
        this.listener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View view, ContextMenu.ContextMenuInfo info) {
        // A new inflater and menu are built each time the menu opens, using the adapter's stored
        // context.
        final MenuInflater inflater = new MenuInflater(this.context);
        inflater.inflate(R.menu.menu_delete, menu);

        // On set le listener au premier item du menu, celui de suppression
        menu.getItem(0).setOnMenuItemClickListener(item -> {
            listener.onItemSelectedToDelete(view);
            return true;
        });
    }

    /*
        OVERRIDE FUNCTIONS
     */

    @Override
    public AttachmentAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Text color and background are applied once when the view is created, since every row
        // looks the same and binding only changes the text.
        final View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);

        final TextView textView = view.findViewById(android.R.id.text1);

        textView.setTextColor(ContextCompat.getColor(context, R.color.yellow_3));
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_list_item));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentAdapter.ViewHolder holder, int position) {
        final File file = values.get(position);

        // Si le dossier est vide, alors on informe l'utilisateur et on ne set pas les listeners
        if (getItemCount() == 1 && file == null) {
            holder.text.setText(R.string.empty_no_file_found);

            // Listeners are cleared because holders are recycled. A holder that previously showed
            // a file would otherwise still react to taps and long-presses on the placeholder.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnCreateContextMenuListener(null);
        } else {
            holder.text.setText(file.getName());

            holder.itemView.setOnClickListener(this);
            holder.itemView.setOnCreateContextMenuListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Copies the contents instead of keeping the caller's list, so later changes to that list do
     * not reach the adapter. For example, an empty argument leaves one null entry (count 1,
     * message shown), while three files give a count of 3.
     */
    public void setValues(List<File> list) {
        values.clear();
        values.addAll(list);

        // Si la liste est vide, alors on insert un fichier nul pour afficher l'information
        if (list.isEmpty())
            values.add(null);

        notifyDataSetChanged();
    }

    /**
     *
     * OVERRIDE FUNCTIONS
     *
     */

    @Override
    public void onClick(View view) {
        // Every row tap goes to the caller's listener with the tapped row view.
        clickListener.onClick(view);
    }

    /**
     *
     * INNER CLASS
     *
     */

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);

            this.text = itemView.findViewById(android.R.id.text1);
        }
    }
}
