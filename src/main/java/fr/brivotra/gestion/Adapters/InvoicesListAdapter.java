/*
 * Fills one RecyclerView with a mixed list of invoices, quotes, credit notes and text entries,
 * choosing a row kind for each item by its runtime type. getItemViewType maps each item to a code.
 * onCreateViewHolder builds the matching holder for that code, and onBindViewHolder calls that
 * holder's refresh or configureFilterViewHolder. The three document holders share one row layout
 * and fill title, contact and date, status and amount. String items become either a fixed "no
 * data" message or a filter label with a delete button. One click listener, passed in at
 * construction, is attached to every clickable row part.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.Quote;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class InvoicesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes: getItemViewType returns them and both switch statements dispatch on them.
     */
    private static final int HEADER = 1;
    private static final int INVOICE = 0;
    private static final int FILTER = 3;

    private Context context;
    /**
     * Holds Invoice, Quote and CreditNote objects, plus String entries that are either the
     * "NO_DATA" marker or filter labels.
     */
    private List<Object> values = new ArrayList<>();
    private final View.OnClickListener listener;
    private static final int EMPTY_LIST = 2;
    private static final int QUOTE = 4;
    private static final int CREDIT = 5;
    private static final int DELIVERY = 6;
    private static final int INVOICE_SUPPLIER = 7;

    public InvoicesListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row, so the list's contents
     * decide each row's kind on the next layout.
     */
    public void setValues(List<Object> values) {
        this.values.clear();
        this.values = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type code that has no case below.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case INVOICE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice, parent, false);

                holder = new InvoiceViewHolder(view);
                break;
            case QUOTE:
                View quoteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice, parent, false);
                holder = new QuoteViewHolder(quoteView);
                break;
            case CREDIT:
                View creditView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice, parent, false);
                holder = new CreditViewHolder(creditView);
                break;

            // The empty-list row is built in code and gets its text here, which is why
            // onBindViewHolder has no EMPTY_LIST case. The 20 passed to setMargins is raw pixels,
            // not density-scaled.
            case EMPTY_LIST:
                TextView emptyList = new TextView(context);
                LinearLayout.LayoutParams emptyListParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                emptyListParams.setMargins(0, 20, 0, 0);
                emptyList.setLayoutParams(emptyListParams);
                emptyList.setText(R.string.no_data_found);
                emptyList.setGravity(Gravity.CENTER_HORIZONTAL);
                emptyList.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                holder = new TextViewHolder(emptyList);
                break;
            case FILTER:
                View filterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_filter, parent, false);
                holder = new FilterViewHolder(filterView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order Invoice, Quote, CreditNote, String. A String equal to "NO_DATA"
        // gives the empty message, and any other String, for example "Paid", gives a filter row.
        // Every other object gets -1.
        Object obj = values.get(position);
        if(obj instanceof Invoice){
            return INVOICE;
        } if(obj instanceof Quote){
            return QUOTE;
        } if(obj instanceof CreditNote){
            return CREDIT;
        } if(obj instanceof String){
            if(values.get(position).equals("NO_DATA")){
                return EMPTY_LIST;
            } else {
                return FILTER;
            }
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's own view type rather than recomputing it from the list.
        // EMPTY_LIST and TextViewHolder rows need no binding.
        switch (viewHolder.getItemViewType()){

            case INVOICE:
                ((InvoiceViewHolder)viewHolder).refresh(position);
                break;
            case QUOTE:
                ((QuoteViewHolder)viewHolder).refresh(position);
                break;
            case CREDIT:
                ((CreditViewHolder)viewHolder).refresh(position);
                break;
            case FILTER:
                configureFilterViewHolder((FilterViewHolder) viewHolder, position);
                break;
        }

    }

    /**
     * The filter row shows the String item itself as its label.
     */
    private void configureFilterViewHolder(FilterViewHolder vh, int position) {
        vh.label.setText((String)values.get(position));
    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    public Object getValue(int position){
        return values.get(position);
    }

    /**
     * Shared base for holders that rebind from a list position. FilterViewHolder extends it, but
     * its content is bound through configureFilterViewHolder instead.
     */
    abstract class CustomViewHolder extends RecyclerView.ViewHolder {
        CustomViewHolder(View view) {
            super(view);
        }

        public abstract void refresh(int position);
    }

    private class InvoiceViewHolder extends CustomViewHolder {

        public ImageView bubble;
        public TextView title, date, type, amount;

        InvoiceViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            type = view.findViewById(R.id.type);
            amount = view.findViewById(R.id.amount);
            bubble = view.findViewById(R.id.bubble);

            // The listener receives the row_content view, so the caller must resolve the adapter
            // position to know which document was tapped.
            view.findViewById(R.id.row_content).setOnClickListener(listener);
        }

        public void refresh(int position) {
            Invoice item = (Invoice) values.get(position);

            SpannableString formattedBalance = Tools.getFormattedBalance(context, item.getTTC(), "EUR", false);
            amount.setText(formattedBalance);

            // A null or empty reference shows the draft title. Otherwise the reference is inserted
            // into the invoice_reference format string.
            if (item.realmGet$reference() == null || item.realmGet$reference().isEmpty()) {
                title.setText(R.string.invoice_draft);
            } else {
                title.setText(context.getString(R.string.invoice_reference, item.realmGet$reference()));
            }
            Contact contact = item.realmGet$_contact();
            // With a contact, the line reads "<contact name> - <date>". Without one, it is just
            // the lowercased date.
            String text = Tools.getFormattedDate(item.realmGet$date(), "dd MMMM yyyy").toLowerCase();
            if (contact != null) {
                text = contact.realmGet$name() + " - " + text;
            }
            date.setText(text);

            text = item.getStatusValue();
            // The status colour resource is resolved once and used for both the status text and
            // the bubble tint, so the two always match.
            int color = ContextCompat.getColor(context, item.getStatusColor());
            type.setTextColor(color);
            type.setText(text);
            bubble.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    private class QuoteViewHolder extends CustomViewHolder {

        public ImageView bubble;
        public TextView title, date, type, amount;

        QuoteViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            type = view.findViewById(R.id.type);
            amount = view.findViewById(R.id.amount);
            bubble = view.findViewById(R.id.bubble);

            view.findViewById(R.id.row_content).setOnClickListener(listener);
        }

        public void refresh(int position) {
            Quote item = (Quote) values.get(position);

            // Passes true as the last formatting flag, where the invoice and credit-note rows pass
            // false.
            SpannableString formattedBalance = Tools.getFormattedBalance(context, item.getTTC(), "EUR", true);
            amount.setText(formattedBalance);

            // Three title cases. A non-draft quote with a non-empty reference shows that
            // reference. A draft shows the draft label even if it has a reference. A non-draft
            // quote without a reference shows the no-reference label.
            if (!item.getStatus().equals(Status.DRAFT) && item.realmGet$reference() != null && !item.realmGet$reference().isEmpty()) {
                title.setText(context.getString(R.string.quote_reference, item.realmGet$reference()));
            } else {
                if (item.getStatus().equals(Status.DRAFT)) {
                    title.setText(R.string.quote_draft);
                } else {
                    title.setText(R.string.quote_no_reference);
                }
            }
            Contact contact = item.realmGet$_contact();
            String text = Tools.getFormattedDate(item.realmGet$date(), "dd MMMM yyyy").toLowerCase();
            if (contact != null) {
                text = contact.realmGet$name() + " - " + text;
            }
            date.setText(text);

            text = item.getStatusValue();
            int color = ContextCompat.getColor(context, item.getStatusColor());
            type.setTextColor(color);
            type.setText(text);
            bubble.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    private class CreditViewHolder extends CustomViewHolder {

        public ImageView bubble;
        public TextView title, date, type;
        private TextView amount;

        CreditViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            type = view.findViewById(R.id.type);
            bubble = view.findViewById(R.id.bubble);
            amount = view.findViewById(R.id.amount);

            view.findViewById(R.id.row_content).setOnClickListener(listener);
        }

        public void refresh(int position) {
            CreditNote item = (CreditNote) values.get(position);
            // Any exception is logged and swallowed. Fields set before the failure keep their new
            // values, while later ones, such as the amount set last, keep whatever the recycled
            // row showed before.
            try {
                if (item.realmGet$reference() == null || item.realmGet$reference().isEmpty()) {
                    title.setText(R.string.creditnote_draft);
                } else {
                    title.setText(context.getString(R.string.creditnote_reference, item.realmGet$reference()));
                }
                Contact contact = item.realmGet$_contact();
                String text = Tools.getFormattedDate(item.realmGet$date(), "dd MMMM yyyy").toLowerCase();
                if (contact != null) {
                    text = contact.realmGet$name() + " - " + text;
                }
                date.setText(text);

                text = item.getStatusValue();
                int color = ContextCompat.getColor(context, item.getStatusColor());
                type.setTextColor(color);
                type.setText(text);
                bubble.setBackgroundTintList(ColorStateList.valueOf(color));

                SpannableString formattedBalance = Tools.getFormattedBalance(context, item.getTTC(), "EUR", false);
                amount.setText(formattedBalance);
            } catch (Exception e) {
                Timber.e(e, "some error with invoices ?");
            }
        }
    }


    private class FilterViewHolder extends CustomViewHolder{

        private TextView label;
        private TextView delete;

        public FilterViewHolder(View view) {
            super(view);

            label = view.findViewById(R.id.filter_label);
            delete = view.findViewById(R.id.delete_button);
            // Only the delete button is clickable. It shares the adapter's listener, which
            // receives the button view.
            delete.setOnClickListener(listener);
        }

        /**
         * Empty because onBindViewHolder binds filter rows through configureFilterViewHolder.
         */
        @Override
        public void refresh(int position) {

        }
    }

    /**
     * Wraps the empty-list TextView. It is static since it needs no adapter state.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder{
        public TextViewHolder(TextView view) {
            super(view);
        }
    }

}
