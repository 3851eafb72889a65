/*
 * Base scroll listener that calls onLoadMore once the last item comes into view while the list
 * scrolls down. The loading flag arms the trigger: it starts true, is cleared when onLoadMore
 * fires, and only endLoading sets it again. Subclasses must therefore call endLoading after each
 * load, or no further loads happen.
 */
package fr.brivotra.gestion.Helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnInfiniteScrollListener extends RecyclerView.OnScrollListener {

    private boolean loading = true;

    public abstract void onLoadMore();

    public OnInfiniteScrollListener() {
        super();
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        // Throws ClassCastException if the RecyclerView uses a layout manager that is not a
        // LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (dy > 0 && null != linearLayoutManager) {

            int visibleItemCount   = linearLayoutManager.getChildCount();
            int totalItemCount     = linearLayoutManager.getItemCount();
            int firstVisibleItem   = linearLayoutManager.findFirstVisibleItemPosition();

            if (loading) {
                // For example, with the first visible item at 15, 5 items visible and 20 in total,
                // 15 + 5 >= 20, so a load starts.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = false;
                    onLoadMore();
                }
            }
        }
    }


    public void endLoading() {
        loading = true;
    }
}
