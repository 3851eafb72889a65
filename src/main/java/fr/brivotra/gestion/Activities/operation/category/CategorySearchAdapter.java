/*
 * Shows the categories from the latest search as one tappable text row each.
 * CategorySearchActivity fills the list through replaceAll or empties it through clear, and both
 * notify the RecyclerView. A tap on a row passes the category at the tapped position to the
 * registered OnCategorySelectedListener.
 */
package fr.brivotra.gestion.Activities.operation.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Category;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

public class CategorySearchAdapter extends RecyclerView.Adapter<CategorySearchAdapter.ViewHolder> {

    private List<Category> data = new ArrayList<>();
    private OnCategorySelectedListener onCategorySelectedListener;
    private Context context;

    public CategorySearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.category_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the whole list rather than merging, so each new search result fully supersedes the
     * previous one.
     */
    public void replaceAll(List<Category> result) {
        data.clear();
        data.addAll(result);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.onCategorySelectedListener = listener;
    }

    public interface OnCategorySelectedListener {
        void onSelect(Category category);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // The position is checked against NO_POSITION at click time, since the list may
                // have just been replaced. Taps before a listener is set are ignored.
                int position = getAdapterPosition();
                if (onCategorySelectedListener != null && position != RecyclerView.NO_POSITION) {
                    onCategorySelectedListener.onSelect(data.get(position));
                }
            });
        }

        /**
         * Casts the root view directly, so the category_search_item layout must have a TextView as
         * its root.
         */
        public void bind(Category category) {
            ((TextView) itemView).setText(category.realmGet$name());
        }
    }
}
