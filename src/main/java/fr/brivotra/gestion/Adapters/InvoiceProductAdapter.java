/*
 * Renders invoice lines as rows, with plain String entries in the same list acting as group header
 * rows. getItemViewType makes any String a GROUP and anything else an INVOICE_PRODUCT, which
 * refresh then casts to InvoiceProduct. Product rows show the quantity, name, discounted line
 * total, unit price, VAT rate and an optional discount, and hide their separator only at the
 * list's final position. Header rows are plain TextViews built in code. The click listener passed
 * to the constructor is attached to each product row's content view.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class InvoiceProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> values = new ArrayList<>();
    private Context context;
    private final View.OnClickListener listener;
    /**
     * Type codes compared with == when rows are created and bound; they only need to differ from
     * each other.
     */
    private int INVOICE_PRODUCT = 0;
    private int GROUP = 1;

    public InvoiceProductAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setValues(List<Object> listValues) {
        this.values.clear();
        this.values = listValues;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == INVOICE_PRODUCT) {
            View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoice_product, parent, false);
            return new InvoiceProductViewHolder(sView);
        } else {
            // Headers need no layout file: a bare TextView stretched to the parent's width and
            // styled in GroupViewHolder.
            View sView = new TextView(context);
            sView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new GroupViewHolder(sView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Anything that is not GROUP is bound as a product row.
        if(holder.getItemViewType() == GROUP) {
            ((GroupViewHolder) holder).refresh(position);
        } else {
            ((InvoiceProductViewHolder) holder).refresh(position);
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (values.get(position) instanceof String) ? GROUP : INVOICE_PRODUCT;
    }

    public Object getValue(final int position) {
        return values.get(position);
    }

    private class InvoiceProductViewHolder extends RecyclerView.ViewHolder {
        private TextView quantityView;
        private TextView nameView;
        private TextView amountView;
        private TextView unitAmountView;
        private TextView otherOptionsView;
        private TextView discountView;
        private View separator;

        InvoiceProductViewHolder(View itemView) {
            super(itemView);
            quantityView = itemView.findViewById(R.id.quantityView);
            nameView = itemView.findViewById(R.id.nameView);
            amountView = itemView.findViewById(R.id.amountView);
            unitAmountView = itemView.findViewById(R.id.unitAmountView);
            otherOptionsView = itemView.findViewById(R.id.otherOptionsView);
            separator = itemView.findViewById(R.id.separator);
            discountView = itemView.findViewById(R.id.discountView);

            // Only product rows get the listener, on their content view; header rows get none
            // here.
            itemView.findViewById(R.id.content).setOnClickListener(listener);
        }

        public void refresh(int position) {
            InvoiceProduct value = (InvoiceProduct) getValue(position);

            double quantity = value.realmGet$quantity();
            // Whole quantities drop the decimal part: 3.0 equals its rounding 3 and prints "3",
            // while 2.5 differs from its rounding 3 and prints "2.5".
            double quantityRound = Math.round(value.realmGet$quantity());
            double value1 = value.realmGet$quantity();
            String quantityStr = quantity == quantityRound ? String.valueOf(Math.round(value1)) : String.valueOf(value1);
            quantityView.setText(quantityStr);
            nameView.setText(value.realmGet$name());
            // Line total = unit amount × (100 − discount) / 100 × quantity, then narrowed to float
            // for formatting; for example 10 at 20% off for 3 units gives 10 × 0.8 × 3 = 24.
            amountView.setText(Tools.getFormattedBalance(context, (float) (value.realmGet$amount() * ((100.0 - value.realmGet$discount()) / 100.0) * value.realmGet$quantity()), "EUR", false));

            // The unit price is concatenated from the raw double rather than passed through the
            // balance formatter, so 10 prints as "10.0€ HT".
            String unitPriceStr = "prix unitaire: " + value.realmGet$amount() + "€ HT";
            unitAmountView.setText(unitPriceStr);

            String otherOptionsStr = "TVA: " + value.realmGet$vat_rate() + "%";
            otherOptionsView.setText(otherOptionsStr);

            // The discount line is only made visible when a discount is set. With a zero discount
            // it is hidden.
            if(value.realmGet$discount() != 0.0) {
                discountView.setVisibility(View.VISIBLE);
                discountView.setText("Remise: " + value.realmGet$discount() + "%");
            } else {
                discountView.setVisibility(View.GONE);
            }

            // Compared with the whole list's size, so a product just before a header keeps its
            // separator and only the very last row hides it.
            if(position == getItemCount() - 1) {
                separator.setVisibility(View.GONE);
            } else {
                separator.setVisibility(View.VISIBLE);
            }
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView text1;

        GroupViewHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView;
            // Styling is applied once when the header is created; refresh only changes the text.
            text1.setTextColor(ContextCompat.getColor(context, R.color.black_1));
            text1.setBackgroundColor(ContextCompat.getColor(context, R.color.white_2));
            // 5 dp on every side, converted to pixels for the current screen.
            text1.setPadding(Converter.DPToPixel(context, 5), Converter.DPToPixel(context, 5), Converter.DPToPixel(context, 5), Converter.DPToPixel(context, 5));
        }

        public void refresh(int position) {
            String value = (String) getValue(position);
            text1.setText(value);
        }
    }
}
