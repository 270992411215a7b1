package com.galnedor.delivery.mvp.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when scrolling nears the end of a grid. The first
 * request is for page 2.
 */
public abstract class EndlessScrollListener
        extends RecyclerView.OnScrollListener{

    // The total number of items in the dataset after the last load
    private int previousTotal = 14;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    int firstVisibleItem, visibleItemCount, totalItemCount;

    // The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold = 20;
    private int currentPage = 1;
    private GridLayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    public static String TAG = EndlessScrollListener.class.getSimpleName();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        // Counts the child views currently attached, not the adapter's items.
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A pending load counts as finished only once the item count grows past the last recorded
        // total. Until then, no further page is requested; at first, that means more than 14
        // items.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Example: 40 items, 10 children shown, first visible 12 gives 30 <= 32, so the next page
        // is requested.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }

    }

    public abstract void onLoadMore(int page);
}
