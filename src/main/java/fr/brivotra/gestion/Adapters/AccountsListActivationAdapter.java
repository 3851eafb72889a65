/*
 * Feeds a RecyclerView with a mixed list in which Service entries appear as section labels and
 * Account entries appear as rows with a synchro switch. getItemViewType picks the row kind from
 * each entry's runtime class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. A single checked-change listener, given to the constructor, is shared
 * by every account switch. The caller can read back the object at a position through getValue.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Service;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

public class AccountsListActivationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. An entry
     * that is neither an Account nor a Service gets -1, which matches neither case.
     */
    private final int SERVICE = 0;
    private final int ACCOUNT = 1;

    private Context context;
    /**
     * The list is replaced wholesale by refresh, which keeps the caller's list reference rather
     * than a copy.
     */
    private List<Object> values = new ArrayList<>();

    /**
     * Shared by all account switches. The handler identifies the account from the switch's tag,
     * which is set in onBindViewHolder.
     */
    private CompoundButton.OnCheckedChangeListener listener;

    /*
        CLASS FUNCTIONS
     */

    class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        LabelViewHolder(View view) {
            super(view);

            this.label = view.findViewById(R.id.label);
        }
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {

        public TextView accountLabel;
        public Switch accountSwitch;

        AccountViewHolder(View view) {
            super(view);

            this.accountLabel = view.findViewById(R.id.account_label);
            this.accountSwitch = view.findViewById(R.id.account_switch);
        }
    }

    /*
        OVERRIDE FUNCTIONS
     */

    public AccountsListActivationAdapter(Context context, CompoundButton.OnCheckedChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged redraws every row, because no item-level change information is passed.
     */
    public void refresh(List<Object> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    public Object getValue(int pos) {
        return this.values.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Account is checked first and Service second. Each check rereads values.get(position), so
        // both always inspect the same entry.
        if (this.values.get(position) instanceof Account)
            return ACCOUNT;
        else if (this.values.get(position) instanceof Service)
            return SERVICE;
        else
            return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        View view;

        switch (viewType) {
            case ACCOUNT:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_account_activation,
                        parent, false);

                viewHolder = new AccountViewHolder(view);
                break;

            case SERVICE:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section,
                        parent, false);

                viewHolder = new LabelViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Binding branches on the entry's class rather than on the holder type, so each cast below
        // matches the holder that onCreateViewHolder built for that class.
        Object o = values.get(position);

        if (o instanceof Account) {
            Account ac = (Account) o;

            AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
            // The account name is set on every bind, because a recycled holder still shows the
            // previous account's text.
            accountViewHolder.accountLabel.setText(ac.realmGet$name());

            // Every switch shares one listener, so the listener tells rows apart by the
            // CompoundButton it receives, whose tag is the row's account. The listener is removed
            // while the switch shows the account's synchro state, and set again on each bind
            // because a recycled holder can be reused for another account.
            accountViewHolder.accountSwitch.setOnCheckedChangeListener(null);
            accountViewHolder.accountSwitch.setChecked(ac.realmGet$synchro());
            accountViewHolder.accountSwitch.setTag(ac);
            accountViewHolder.accountSwitch.setOnCheckedChangeListener(this.listener);
        }
        else if (o instanceof Service) {
            Service service = (Service) o;

            LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            // A section row shows only the service name and has no listener.
            labelViewHolder.label.setText(service.realmGet$name());
        }
    }

    @Override
    public int getItemCount() {
        // The count includes section rows as well as account rows.
        return this.values.size();
    }
}
