/*
 * Shows contacts as single-line clickable rows, or a placeholder row when a String marker sits in
 * the list. The marker "client" selects the no-client message and image, and any other string
 * selects the supplier one. Both placeholders share the empty_list layout and NoDataViewHolder. As
 * the fast scroller's BubbleTextGetter, the adapter also returns the first character of a
 * contact's name for a position.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.viethoa.RecyclerViewFastScroller;

import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * View type codes. Both no-data codes share one layout and differ only in the text and image
     * set on bind.
     */
    private static final int CONTACT = 0;
    private static final int NODATA_CLIENT = 1;
    private static final int NODATA_SUPPLIER = 2;

    private Context context;
    /**
     * Holds Contact entries or String markers and is replaced by refresh without copying.
     */
    private List<Object> values = new ArrayList<>();

    private View.OnClickListener listener;

    /*
        CLASS FUNCTIONS
     */

    class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ContactViewHolder(View view) {
            super(view);

            text = view.findViewById(android.R.id.text1);
        }
    }

    /*
        OVERRIDE FUNCTIONS
     */

    public ContactsListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refresh(List<Object> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    public Object getValue(int pos) {
        return this.values.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Any String counts as a marker. For example, "client" gives NODATA_CLIENT, "supplier" or
        // any other text gives NODATA_SUPPLIER, and a non-String entry gives CONTACT.
        if (this.values.get(position) instanceof String) {
            if (this.values.get(position).equals("client"))
                return NODATA_CLIENT;
            else
                return NODATA_SUPPLIER;
        } else
            return CONTACT;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Positions outside the list, non-contact entries, and null or empty names all return null
        // instead of a letter.
        if (pos < 0 || pos >= this.values.size())
            return null;

        if (this.values.get(pos) instanceof Contact) {
            String name = ((Contact) this.values.get(pos)).realmGet$name();
            if (name == null || name.length() < 1)
                return null;

            // Only the first character is returned, with its case unchanged. For example, "Martin"
            // gives "M".
            return name.substring(0, 1);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View view;

        switch (viewType) {

            case NODATA_CLIENT:
            case NODATA_SUPPLIER:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_list,
                        viewGroup, false);

                viewHolder = new NoDataViewHolder(view);
                break;

            // The default branch also catches any code other than the two no-data ones, so every
            // non-marker entry gets a contact row.
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_simple_text,
                        viewGroup, false);

                // Only contact rows get the click listener, so placeholder rows ignore taps.
                view.setOnClickListener(listener);

                viewHolder = new ContactsListAdapter.ContactViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Binding calls getItemViewType again, so the same String rules that chose the layout also
        // choose the message and image.
        if (getItemViewType(position) == NODATA_CLIENT) {
            NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;

            noDataViewHolder.message.setText("Vous n'avez pas de client.");
            noDataViewHolder.picture.setImageResource(R.mipmap.clients);
        }
        else if (getItemViewType(position) == NODATA_SUPPLIER) {
            NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;

            noDataViewHolder.message.setText("Vous n'avez pas de fournisseur.");
            noDataViewHolder.picture.setImageResource(R.mipmap.suppliers);
        }
        else {
            // Reaching this branch means the entry is not a String, and the cast assumes it is a
            // Contact.
            final Contact c = (Contact) this.values.get(position);

            ContactsListAdapter.ContactViewHolder contactViewHolder = (ContactsListAdapter.ContactViewHolder) holder;
            contactViewHolder.text.setText(c.realmGet$name());
        }
    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }
}
