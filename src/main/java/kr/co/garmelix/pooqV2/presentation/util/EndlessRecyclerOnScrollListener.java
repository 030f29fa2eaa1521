/*
 * Calls onLoadMore when a linear RecyclerView is scrolled near its end, then waits for the item
 * count to grow before it allows another call. loading starts as true, so the first scroll only
 * records the current count.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean loading = true;
    private int previousTotalItemCount = 0;
    private int visibleThreshold = 5;

    public abstract void onLoadMore();

    /**
     * Call this when the list is replaced, so the next count is taken as fresh and no stale count
     * blocks loading.
     */
    public void reset() {
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = recyclerView.getChildCount();
        int itemCount = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // A load counts as finished once the count grows. For example, it goes from 20 to 40 after
        // a page arrives.
        if (this.loading && itemCount > this.previousTotalItemCount) {
            this.loading = false;
            this.previousTotalItemCount = itemCount;
        }
        // With 20 items, 6 on screen and threshold 5, the check is 14 > first + 5. At first = 8
        // (14 > 13) it returns; at first = 9 (14 > 14 is false) it loads.
        if (this.loading || itemCount - childCount > firstVisibleItemPosition + this.visibleThreshold) {
            return;
        }
        onLoadMore();
        this.loading = true;
    }
}
