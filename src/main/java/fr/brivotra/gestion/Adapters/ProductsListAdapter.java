package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.viethoa.RecyclerViewFastScroller;

import fr.brivotra.gestion.Models.Group;
import fr.brivotra.gestion.Models.Product;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists product groups and products of the catalogue. A String entry (the "NO_DATA" marker) is
 * drawn as an empty message; the screen shows its own empty view in that case. Row clicks go to the
 * listener with the row's root view, so the caller can read its position from the RecyclerView.
 */
public class ProductsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    private static final int PRODUCT = 0;
    private static final int GROUP = 1;
    private static final int NO_DATA = 2;

    /**
     * Read directly by ProductsActivity to find the clicked item.
     */
    public List<Object> values = new ArrayList<>();

    private final Context context;
    private final View.OnClickListener listener;

    public ProductsListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The caller's list is kept by reference.
     */
    public void setValues(List<Object> values) {
        this.values = values != null ? values : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object value = values.get(position);
        if (value instanceof Product) {
            return PRODUCT;
        } else if (value instanceof Group) {
            return GROUP;
        }
        return NO_DATA;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Products give the upper-cased first letter of their name; groups and markers give null.
        if (pos < 0 || pos >= values.size() || !(values.get(pos) instanceof Product)) {
            return null;
        }
        String name = ((Product) values.get(pos)).getName();
        if (name == null || name.isEmpty()) {
            return null;
        }
        return name.substring(0, 1).toUpperCase();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NO_DATA) {
            TextView emptyView = new TextView(context);
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyView.setText(R.string.no_product);
            return new InvoicesListAdapter.TextViewHolder(emptyView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product, parent, false);
        // Set on the row root, which is a direct child of the RecyclerView.
        view.setOnClickListener(listener);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object value = values.get(position);
        if (value instanceof Product) {
            ((ProductViewHolder) holder).bind((Product) value);
        } else if (value instanceof Group) {
            ((ProductViewHolder) holder).bind((Group) value);
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView detail;

        ProductViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.product_name);
            detail = view.findViewById(R.id.product_detail);
        }

        /**
         * Example: a service at 12.5 with 20% VAT reads "Service · 12,50 € HT · TVA 20 %".
         */
        void bind(Product product) {
            name.setText(product.realmGet$name());
            String type = "service".equals(product.realmGet$type()) ? "Service" : "Produit";
            String text = type + " · " + Tools.getFormattedBalance(context, (float) product.realmGet$amount(), "EUR", false) + " HT";
            if (product.realmGet$vat_rate() >= 0) {
                text += " · TVA " + new DecimalFormat("0.##").format(product.realmGet$vat_rate()) + " %";
            }
            detail.setText(text);
        }

        void bind(Group group) {
            name.setText(group.name);
            int count = group._stats != null ? group._stats.nb_product : (group._products != null ? group._products.size() : 0);
            detail.setText("Groupe de " + count + (count > 1 ? " produits" : " produit"));
        }
    }
}
