/*
 * Feeds a RecyclerView with a mixed list of Account entries, Connection or Pair entries, and
 * String headers. getItemViewType picks a layout from each entry's runtime class. Holders attach
 * the shared click listener when they are created. Connection rows also get an options popup whose
 * edit and delete items pass the Connection at the holder's current position to optional listeners
 * set through the two setters. getValue lets the caller resolve a position back to its entry.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.Connection;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ConnectionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     *
     * ATTRIBUTS
     *
     */

    private final int ACCOUNT = 0;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder. Only their distinctness
     * matters.
     */
    private final int CONNECTION = 1;
    private final int SERVICE = 2;
    private final int HEADER = 4;

    private Context context;
    /**
     * The list reference is replaced by refresh, which keeps the caller's list without copying it.
     */
    private List<Object> values = new ArrayList<>();

    private View.OnClickListener listener;

    /**
     * Both selection listeners are optional. While one is null, choosing the matching popup item
     * has no effect.
     */
    private OnConnectionEditSelectListener onConnectionEditSelectListener;
    private OnConnectionDeleteSelectListener onConnectionDeleteSelectListener;

    /**
     *
     * INTERFACES
     *
     */

    public interface OnConnectionEditSelectListener {
        void onSelect(Connection connection);
    }

    public interface OnConnectionDeleteSelectListener {
        void onSelect(Connection connection);
    }

    /**
     *
     * INNER CLASS
     *
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        HeaderViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.header_titleTV);
        }
    }

    class ConnectionViewHolder extends RecyclerView.ViewHolder {

        public TextView connection;
        public TextView connectionLastSync;
        public TextView connectionOptions;

        /**
         * Listeners are attached once per holder rather than on every bind. This is safe because
         * the popup reads getAdapterPosition only when an item is chosen, so a recycled holder
         * acts on the row it currently shows.
         */
        ConnectionViewHolder(View view) {
            super(view);

            this.connection = view.findViewById(R.id.connection);
            this.connectionLastSync = view.findViewById(R.id.connectionLastSync);
            this.connectionOptions = view.findViewById(R.id.connectionOptions);

            view.setOnClickListener(listener);

            // A new PopupMenu anchored on the options view is built on every tap.
            this.connectionOptions.setOnClickListener(view1 -> {
                final PopupMenu menu = new PopupMenu(context, view1);
                menu.inflate(R.menu.menu_account_treasury);

                menu.setOnMenuItemClickListener(item -> {

                    // Edition
                    if (item.getItemId() == R.id.edit_button) {
                        // The entry is looked up at pick time, not bind time, so the Connection
                        // passed on is the one now at the holder's position.
                        if (onConnectionEditSelectListener != null)
                            onConnectionEditSelectListener.onSelect((Connection) values.get(getAdapterPosition()));
                    }
                    // Suppression
                    else if (item.getItemId() == R.id.delete_button) {
                        if (onConnectionDeleteSelectListener != null)
                            onConnectionDeleteSelectListener.onSelect((Connection) values.get(getAdapterPosition()));
                    }
                    // Returns false for every item, so the menu click is reported as not consumed.
                    return false;
                });

                menu.show();
            });
        }
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView accountTitle;
        public TextView accountBankName;

        AccountViewHolder(View view) {
            super(view);

            this.accountTitle = view.findViewById(R.id.account_title);
            this.accountBankName = view.findViewById(R.id.account_bank_name);

            // The whole account row forwards taps to the shared listener, which is given the row
            // view.
            view.setOnClickListener(listener);
        }
    }

    /*
        OVERRIDE FUNCTIONS
     */

    public ConnectionsListAdapter(Context context, View.OnClickListener listener) {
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

    public void setOnConnectionEditSelectListener(OnConnectionEditSelectListener listener) {
        this.onConnectionEditSelectListener = listener;
    }

    public void setOnConnectionDeleteSelectListener(OnConnectionDeleteSelectListener listener) {
        this.onConnectionDeleteSelectListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A Pair entry gets the connection type and layout too. Strings become headers, and any
        // other entry gets -1.
        if (this.values.get(position) instanceof Connection)
            return CONNECTION;
        else if (this.values.get(position) instanceof Pair)
            return CONNECTION;
        else if (this.values.get(position) instanceof Account)
            return ACCOUNT;
        else if (this.values.get(position) instanceof String)
            return HEADER;
        else
            return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Stays null for any view type the switch does not list.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {

            case ACCOUNT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_parameters_account,
                        parent, false);

                viewHolder = new AccountViewHolder(view);
                break;

            case CONNECTION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_parameters_connection,
                        parent, false);

                viewHolder = new ConnectionViewHolder(view);
                break;

            case HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.connection_header,
                        parent, false);

                viewHolder = new HeaderViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final Object o = values.get(position);

        if (o instanceof Account) {
            Account a = (Account) o;

            AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
            // The title color is set in both branches of the closed check below, because a
            // recycled holder may still carry the grey of a closed account.
            final String title = a.realmGet$name();
            final String bankName = a.realmGet$bank_name();

            accountViewHolder.accountTitle.setText(title);
            accountViewHolder.accountBankName.setText(bankName);

            // S'il est fermé, alors on modifie la couleur du texte titre
            if (a.realmGet$closed())
                accountViewHolder.accountTitle.setTextColor(ContextCompat.getColor(context, R.color.white_4));
            // Sinon on le met en noir
            else
                accountViewHolder.accountTitle.setTextColor(ContextCompat.getColor(context, R.color.black_1));
        }
        else if (o instanceof Connection) {
            Connection c = (Connection) o;

            final ConnectionViewHolder connectionViewHolder = (ConnectionViewHolder) holder;
            // The connection row's main text is the provider value.
            connectionViewHolder.connection.setText(c.realmGet$provider());

            // The last synchronization time is formatted with a pattern covering day name, day,
            // month, year and time before being placed in the label.
            final String formatLastSync = Tools.getLowerCaseFormattedDate(c.realmGet$last_synchronized_time(), "EE dd MMMM yyyy à HH:mm");

            connectionViewHolder.connectionLastSync.setText(String.format("dernière synchro : %s", formatLastSync));
        }
        else if (o instanceof String) {
            // Header entries are plain Strings and their text is shown as is.
            final String title = (String) o;
            final HeaderViewHolder header = (HeaderViewHolder) holder;
            header.title.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }
}
