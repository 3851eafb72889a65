/*
 * Turns a list of invoices into row_invoice rows, each showing the total with tax, a reference or
 * draft label, the client and date, and a status in its own colour. The activity supplies the list
 * through setValues and a click listener through setOnInvoiceClickListener. Each row's click looks
 * its invoice up by the row's current position.
 */
package fr.brivotra.gestion.Activities.invoices.recurring;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class RecurringInvoicesListAdapter extends RecyclerView.Adapter<RecurringInvoicesListAdapter.InvoiceViewHolder> {

    /**
     * Starts empty, so no rows show until setValues runs.
     */
    private List<Invoice> values = new ArrayList<>();
    private Context context;
    private OnInvoiceClickListener onInvoiceClickListener;

    public RecurringInvoicesListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then redraws every row.
     */
    public void setValues(List<Invoice> values) {
        this.values.clear();
        this.values = values;
        notifyDataSetChanged();
    }

    public void setOnInvoiceClickListener(OnInvoiceClickListener onInvoiceClickListener) {
        this.onInvoiceClickListener = onInvoiceClickListener;
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_invoice, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int i) {
        holder.bind(values.get(i));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Returns the invoice at pos typed as Object; an out-of-range pos throws, as List.get does.
     */
    public Object getValue(int pos) {
        return values.get(pos);
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView title, date, type, amount;
        public ImageView bubble;

        InvoiceViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            type = itemView.findViewById(R.id.type);
            amount = itemView.findViewById(R.id.amount);
            bubble = itemView.findViewById(R.id.bubble);

            itemView.setOnClickListener(v -> {
                // Read at click time so it matches the current data; NO_POSITION, given while a
                // change is pending, is skipped, as is a click with no listener set.
                int position = getAdapterPosition();
                if (onInvoiceClickListener != null && position != RecyclerView.NO_POSITION) {
                    onInvoiceClickListener.onClick(values.get(position));
                }
            });
        }

        public void bind(Invoice invoice) {
            // Amounts always show in EUR, whatever the invoice.
            SpannableString string = Tools.getFormattedBalance(context, invoice.getTTC(), "EUR", false);
            amount.setText(string);

            // A null or empty reference shows the draft label.
            if (invoice.realmGet$reference() == null || invoice.realmGet$reference().isEmpty()) {
                title.setText(R.string.invoice_draft);
            } else {
                title.setText(context.getString(R.string.invoice_reference, invoice.realmGet$reference()));
            }

            Contact _contact = invoice.realmGet$_contact();
            String dateString = Tools.getFormattedDate(invoice.realmGet$date(), "dd MMMM yyyy").toLowerCase();
            // With a contact, the line reads its name, a dash, then the lower-cased date; without
            // one, just the date.
            date.setText(_contact != null ? _contact.realmGet$name() + " - " + dateString : dateString);

            // One status colour tints both the status text and the bubble.
            int color = ContextCompat.getColor(context, invoice.getStatusColor());

            type.setTextColor(color);
            type.setText(invoice.getStatusValue());

            bubble.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public interface OnInvoiceClickListener {
        void onClick(Invoice invoice);
    }
}
