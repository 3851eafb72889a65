/*
 * Shows a list of ReferenceProduct entries in a RecyclerView, with one row_invoice_product row per
 * entry. setValues swaps in a new list and forces a full rebind. Each holder's refresh reads the
 * entry at its position and fills in the quantity, name, line total, unit price and VAT rate. A
 * tap on a row passes the product at the holder's current adapter position to an optional click
 * listener.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.ReferenceProduct;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CreditNoteProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference and replaced wholesale by setValues; the item count and every lookup read
     * it directly.
     */
    private List<ReferenceProduct> values = new ArrayList<>();
    private Context context;
    private OnReferenceProductClickListener onReferenceProductClickListener;

    public CreditNoteProductAdapter(Context pContext) {
        context = pContext;
    }

    /**
     * The list held until now is emptied before the reference is swapped; because lists are held
     * by reference, a list handed in earlier is emptied too, and the new list is used as given,
     * not copied.
     */
    public void setValues(List<ReferenceProduct> pValues) {
        values.clear();
        values = pValues;

        // There is no per-item change information, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnReferenceProductClickListener(OnReferenceProductClickListener pOnReferenceProductClickListener) {
        onReferenceProductClickListener = pOnReferenceProductClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice_product, parent, false);

        return new CustomViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CustomViewHolder) holder).refresh(position);
    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    public ReferenceProduct getValue(int position) {
        return values.get(position);
    }

    public interface OnReferenceProductClickListener {
        void onClick(ReferenceProduct pReferenceProduct);
    }


    private class CustomViewHolder extends RecyclerView.ViewHolder {

        private TextView quantityView;
        private TextView nameView;
        private TextView amountView;
        private TextView unitAmountView;
        private TextView otherOptionsView;

        CustomViewHolder(View itemView) {
            super(itemView);

            quantityView = itemView.findViewById(R.id.quantityView);
            nameView = itemView.findViewById(R.id.nameView);
            amountView = itemView.findViewById(R.id.amountView);
            unitAmountView = itemView.findViewById(R.id.unitAmountView);
            otherOptionsView = itemView.findViewById(R.id.otherOptionsView);

            // The listener is attached once per holder and reads getAdapterPosition at tap time,
            // so it resolves the entry at the row's current position rather than the one it was
            // first bound to; with no listener set, taps are ignored.
            itemView.setOnClickListener(view -> {
                if (onReferenceProductClickListener != null) {
                    onReferenceProductClickListener.onClick(values.get(getAdapterPosition()));
                }
            });
        }

        public void refresh(int position) {

            ReferenceProduct referenceProduct = getValue(position);

            // A null entry returns early, so a recycled holder keeps whatever text it showed
            // before.
            if (referenceProduct == null)
                return;

            // Whole quantities drop the decimal part: 3.0 displays as "3", while 2.5 stays "2.5".
            quantityView.setText(referenceProduct.getQuantity() == Math.round(referenceProduct.getQuantity()) ? String.valueOf(Math.round(referenceProduct.getQuantity())) : String.valueOf(referenceProduct.getQuantity()));

            nameView.setText(referenceProduct.getName());

            // The line total is unit amount times quantity, e.g. 12.5 × 2 = 25, formatted by
            // Tools.getFormattedBalance in EUR and followed by " ht".
            amountView.setText(Tools.getFormattedBalance(context, referenceProduct.getAmount() * referenceProduct.getQuantity(), "EUR", false) + " ht");

            // The pattern forces exactly two decimals using the default locale's symbols, so 7.5
            // becomes "7.50" (or "7,50" in a French locale).
            String unitAmountText = "prix unitaire: " + new DecimalFormat("0.00").format(referenceProduct.getAmount()) + "€ ht";
            unitAmountView.setText(unitAmountText);

            String otherOptions = "TVA: " + referenceProduct.getVatRate() + "%";
            otherOptionsView.setText(otherOptions);
        }

    }
}
