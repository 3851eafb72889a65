/*
 * Generic RecyclerView adapter that shows reconciliation candidates of any type in one shared row
 * layout and reports taps to a listener. Subclasses supply bind to fill the three text fields. The
 * base class owns the list, the view holder and click dispatch. The click listener must be set
 * before rows are tapped, and content should change through addAll or replaceAll so the view is
 * refreshed.
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.R;

import java.util.List;

abstract class BankReconciliationAdapter<T> extends RecyclerView.Adapter<BankReconciliationAdapter<T>.ReconciliationViewHolder> {

    /**
     * Backing list, changed in place by addAll and replaceAll, so it must be modifiable, like the
     * ArrayList each subclass passes.
     */
    private List<T> data;
    protected Context context;
    private OnItemClickedListener<T> onItemClickedListener;

    BankReconciliationAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears, then delegates to addAll for a single full refresh; an empty input leaves an empty
     * list.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    @NonNull
    @Override
    public ReconciliationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bank_reconciliation_selection_item, parent, false);
        return new ReconciliationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReconciliationViewHolder holder, int position) {
        T item = data.get(position);
        bind(holder, item);
    }

    abstract public void bind(ReconciliationViewHolder holder, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickedListener(OnItemClickedListener<T> onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public class ReconciliationViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        TextView amountTv;
        TextView amountLeftTv;

        public ReconciliationViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // The position can be NO_POSITION while the layout is recomputed after a data
                // change; the tap is then ignored rather than indexing the list with -1.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickedListener.itemClicked(data.get(position));
            });
            titleTv = itemView.findViewById(R.id.titleTv);
            amountTv = itemView.findViewById(R.id.amountTv);
            amountLeftTv = itemView.findViewById(R.id.amountLeftTv);
        }

    }

    public interface OnItemClickedListener<T> {
        void itemClicked(T item);
    }

}
