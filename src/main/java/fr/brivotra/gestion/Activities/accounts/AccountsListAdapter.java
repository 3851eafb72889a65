/*
 * Shows a flat list of wrappers as bank header rows, account rows and card rows in a RecyclerView,
 * choosing each row's layout from the wrapper's type. Binding hides or shows account and card rows
 * from each wrapper's hidden flag. toggleArchived flips that flag on the last archived header and
 * on every entry after it, then rebinds everything, which collapses or expands that section.
 * Clicks on account and card rows look up the wrapper at the clicked position and pass its Account
 * to the listener set with setOnAccountClickListener.
 */
package fr.brivotra.gestion.Activities.accounts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.List;

import timber.log.Timber;

public class AccountsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Replaced as a whole by setValues, while toggleArchived changes the hidden flags of the
     * wrappers in place.
     */
    private List<AccountListWrapper> values;

    public AccountsListAdapter(Context context, List<AccountListWrapper> objects) {
        this.context = context;
        this.values = objects;
    }

    public void setValues(List<AccountListWrapper> objects){
        this.values = objects;
        notifyDataSetChanged();
    }

    /**
     * Any view type other than ACCOUNT or CARD gets the header layout, whose root
     * HeaderViewHolder.bind casts to TextView.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == AccountListWrapper.Type.ACCOUNT.getViewType()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_account, parent, false);
            viewHolder = new AccountViewHolder(view);
        } else if (viewType == AccountListWrapper.Type.CARD.getViewType()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card, parent, false);
            viewHolder = new CardViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_bank_header_item, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each wrapper's type must match its subclass (ACCOUNT with AccountWrapper, CARD with
        // CardWrapper, otherwise HeaderWrapper), or the casts below fail.
        AccountListWrapper object = values.get(position);

        if (object.type == AccountListWrapper.Type.ACCOUNT)
        {
            // Visibility is set in both branches because holders are recycled, so a row hidden
            // earlier would otherwise stay GONE when reused for a visible entry.
            if(object.hidden)
            {
                holder.itemView.setVisibility(View.GONE);
            }
            else
            {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            ((AccountViewHolder) holder).bind(((AccountWrapper)object).account);
        }
        else if(object.type == AccountListWrapper.Type.CARD){

            if(object.hidden)
            {
                holder.itemView.setVisibility(View.GONE);
            }
            else
            {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            ((CardViewHolder) holder).setAccount(((CardWrapper)object).account);

        }else{

            HeaderViewHolder hHolder = (HeaderViewHolder) holder;

            int p = position + 1;

            while (p < getItemCount() && getItemViewType(p)!=AccountListWrapper.Type.HEADER.getViewType()){p += 1;}

            hHolder.bind(((HeaderWrapper)object));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return values.get(position).type.getViewType();
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Card row showing the name, the creation month and the balance, coloured by whether the
     * account is synchronised, not archived and linked to a bank account.
     */
    private class CardViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView date;
        private TextView amount;

        CardViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);

            // The position is read when the click happens, so the lookup follows the row's current
            // place in values.
            itemView.setOnClickListener(view -> {
                if (onAccountClickListener != null) {
                    CardWrapper object = (CardWrapper) values.get(getAdapterPosition());
                    onAccountClickListener.onClick(object.account);
                }
            });
        }

        public void setAccount(Account acc) {

            title.setText(acc.realmGet$name());
            Timber.d("account.name : %s", acc.realmGet$name());
            // Formats the creation time as month and year followed by a colon, for example "Mar
            // 2021: ".
            date.setText(String.format("%s: ", Tools.getFormattedDate(acc.realmGet$create_time(), "MMM yyyy")));
            // The third argument is the same linked condition used for the colours: synchro true,
            // archived not equal to 1 and id_bank_account non-null.
            amount.setText(Tools.getFormattedBalance(context, acc.realmGet$balance(), acc.realmGet$currency(),
                    acc.realmGet$synchro() && acc.realmGet$archived() != 1 && acc.realmGet$id_bank_account() != null,
                    false));

            // Linked accounts get green_1 for both title and amount. Every other account gets
            // white_4.
            int titleColor = acc.realmGet$synchro() && acc.realmGet$archived() != 1 && acc.realmGet$id_bank_account() != null ? R.color.green_1 : R.color.white_4;
            int amountColor = acc.realmGet$synchro() && acc.realmGet$archived() != 1 && acc.realmGet$id_bank_account() != null ? R.color.green_1 : R.color.white_4;
            title.setTextColor(ResourcesCompat.getColor(context.getResources(), titleColor, null));
            amount.setTextColor(ResourcesCompat.getColor(context.getResources(), amountColor, null));

        }
    }
    private class HeaderViewHolder extends RecyclerView.ViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Sets the click handler and the arrow on every bind, because a recycled header may have
         * been archived before. A non-archived header has both cleared.
         */
        public void bind(HeaderWrapper object) {
            ((TextView)itemView).setText(object.bank);
            if (object.archived){
                itemView.setOnClickListener(view -> toggleArchived());
                // A down arrow when the section is collapsed, an up arrow when it is expanded. The
                // header's own hidden flag is flipped together with its rows in toggleArchived.
                Drawable cal_drawable = object.hidden ? ContextCompat.getDrawable(context, R.drawable.ic_arrow_down) : ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
                ((TextView)itemView).setCompoundDrawablesWithIntrinsicBounds(null, null, cal_drawable, null);

            }
            else
            {
                itemView.setOnClickListener(null);
                ((TextView)itemView).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        }

    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView accountNameView, accountAmountView, notificationView, accountNumberView;


        public AccountViewHolder(View view) {
            super(view);

            iconView = (ImageView) view.findViewById(R.id.account_row_icon);
            accountNameView = (TextView) view.findViewById(R.id.account_row_account_name);
            accountAmountView = (TextView) view.findViewById(R.id.account_row_amount);
            notificationView = (TextView) view.findViewById(R.id.account_row_notification);
            accountNumberView = (TextView) view.findViewById(R.id.account_row_number);

            view.setOnClickListener(view1 -> {
                if (onAccountClickListener != null) {
                    AccountWrapper object = (AccountWrapper) values.get(getAdapterPosition());
                    onAccountClickListener.onClick(object.account);
                }
            });
        }

        /**
         * The name goes black_1 and the amount green_1 only when the account is linked. Otherwise
         * both go white_4.
         */
        public void bind(Account object) {

            accountNameView.setText(object.realmGet$name());
            accountAmountView.setText(Tools.getFormattedBalance(context,object.realmGet$balance(), object.realmGet$currency(), object.realmGet$synchro() && object.realmGet$archived() != 1 && object.realmGet$id_bank_account() != null), TextView.BufferType.SPANNABLE);
            // Prints "n°" followed by the account number. The text is cleared when there is no
            // number, so a reused row keeps nothing from its previous account.
            accountNumberView.setText(object.realmGet$bban_acctid() != null ? "n"+'\u00b0'+object.realmGet$bban_acctid(): "");
            int color = object.realmGet$synchro() && object.realmGet$archived() != 1 && object.realmGet$id_bank_account() != null ? R.color.black_1 : R.color.white_4;
            int amount_color = object.realmGet$synchro() && object.realmGet$archived() != 1 && object.realmGet$id_bank_account() != null ? R.color.green_1 : R.color.white_4;

            accountNameView.setTextColor(ResourcesCompat.getColor(context.getResources(),  color, null));
            accountAmountView.setTextColor(ResourcesCompat.getColor(context.getResources(), amount_color, null));
        }

    }

    private OnAccountClickListener onAccountClickListener;

    public void setOnAccountClickListener(OnAccountClickListener listener) {
        onAccountClickListener = listener;
    }

    public interface OnAccountClickListener {
        void onClick(Account data);
    }

    /**
     * The scan keeps overwriting idx, so it ends on the last archived header. With [H, A, A,
     * Harchived, A, A], idx is 3 and entries 3 to 5 are flipped. With no archived header nothing
     * changes and no rebind is requested.
     */
    public void toggleArchived()
    {
        int idx = -1;
        int i = 0;
        while (i<getItemCount())
        {
            // Comparing with true unboxes archived, so every HeaderWrapper in the list needs a
            // non-null value.
            if (values.get(i) instanceof HeaderWrapper && ((HeaderWrapper)values.get(i)).archived == true)
            {
                idx = i;
            }
            i+=1;
        }

        if (idx >= 0)
        {
            int j = idx;
            while (j<getItemCount())
            {
                values.get(j).hidden = !values.get(j).hidden;
                j+=1;
            }

            notifyDataSetChanged();
        }
    }
}
