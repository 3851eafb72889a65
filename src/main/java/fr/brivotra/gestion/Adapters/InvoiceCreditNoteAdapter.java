/*
 * Lists credit notes as rows showing a name, the total with tax and the date, and reports a tapped
 * note to an optional OnCreditNotSelectListener. Each holder records its views' default text
 * colours when it is created. refresh can then grey out drafts, which are notes with no reference,
 * and restore the defaults when a recycled row shows a referenced note. The click handler reads
 * the holder's current adapter position at tap time rather than the position it was bound with.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InvoiceCreditNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the list passed to setValues by reference; getValue and the click handler both index
     * into it.
     */
    private List<CreditNote> values = new ArrayList<>();
    private Context context;
    private OnCreditNotSelectListener onCreditNotSelectListener;

    public InvoiceCreditNoteAdapter(Context context) {
        this.context = context;
    }

    public void setValues(List<CreditNote> listValues) {
        this.values.clear();
        this.values = listValues;
        notifyDataSetChanged();
    }

    public void setOnCreditNotSelectListener(OnCreditNotSelectListener onCreditNotSelectListener) {
        this.onCreditNotSelectListener = onCreditNotSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice_credit, parent, false);
        // A single view type, so every row uses this holder.
        return new CustomViewHolder(sView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CustomViewHolder) holder).refresh(position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public CreditNote getValue(final int position) {
        return values.get(position);
    }

    private class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView amountHTView;
        private TextView amountTTCView;
        private TextView unitAmountView;
        private ColorStateList defaultNameColors;
        private ColorStateList defaultAmountHTColors;
        private ColorStateList defaultAmountTTCColors;

        CustomViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);
            amountHTView = itemView.findViewById(R.id.amountHTView);
            amountTTCView = itemView.findViewById(R.id.amountTTCView);
            unitAmountView = itemView.findViewById(R.id.unitAmountView);
            // Captured before any refresh changes them; these are the only way back from the grey
            // draft colour once a row is recycled.
            defaultNameColors = nameView.getTextColors();
            defaultAmountHTColors = amountHTView.getTextColors();
            defaultAmountTTCColors = amountTTCView.getTextColors();

            itemView.setOnClickListener(view -> {
                // The position is read when the tap happens, so the tap resolves to the row's
                // current item; NO_POSITION means the row has no current item and the tap is
                // dropped.
                int adapterPosition = getAdapterPosition();
                // With no listener set, taps are ignored.
                if(onCreditNotSelectListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onCreditNotSelectListener.onSelect(values.get(adapterPosition));
                }
            });
        }

        public void refresh(int position) {
            CreditNote value = getValue(position);

            // A null reference marks a draft, which is shown as "Brouillon".
            nameView.setText(Objects.equals(value.realmGet$reference(), null) ? "Brouillon" : value.realmGet$reference());
            if(Objects.equals(value.realmGet$reference(), null)) {
                // Drafts get the white_4 colour on the name and both amount views.
                nameView.setTextColor(ContextCompat.getColor(context, R.color.white_4));
                amountHTView.setTextColor(ContextCompat.getColor(context, R.color.white_4));
                amountTTCView.setTextColor(ContextCompat.getColor(context, R.color.white_4));
            } else {
                nameView.setTextColor(defaultNameColors);
                amountHTView.setTextColor(defaultAmountHTColors);
                amountTTCView.setTextColor(defaultAmountTTCColors);
            }

            // When _stats is missing, the total is 0, formatted as a balance and followed by "
            // TTC".
            amountTTCView.setText(Tools.getFormattedBalance(context, value.realmGet$_stats() != null ? value.realmGet$_stats().realmGet$total_amount() : 0.f, "EUR", false) + " TTC");
            // Unlike the fee lists, the date uses the full month name, lower-cased.
            unitAmountView.setText(Tools.getFormattedDate(value.realmGet$date(), "dd MMMM yyyy").toLowerCase());
        }
    }

    /**
     * Single callback, given the CreditNote at the tapped row's current position.
     */
    public interface OnCreditNotSelectListener {
        void onSelect(CreditNote creditNote);
    }
}
