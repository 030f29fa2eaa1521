/*
 * Scroll listener for a linear RecyclerView that detects when the last items come within
 * visibleThreshold of the end. If enabled, it calls onLoadMore and marks itself loading. Either
 * way it sets pendingLoad, and the next idle scroll state then triggers onScrollIdle. Once loading
 * is true, each later scroll resets pendingLoad to false.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private boolean enabled;
    private int firstVisibleItem;
    private LinearLayoutManager layoutManager;
    private boolean loading;
    private Boolean pendingLoad = Boolean.FALSE;
    private int totalItemCount;
    private int visibleItemCount;

    /**
     * Defaults to 0, so the end is reached only when the last item is on screen. For example, 20
     * items with 6 visible need the first visible position to be at least 14.
     */
    private int visibleThreshold;

    public abstract void onLoadMore();

    public abstract void onScrollIdle();

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // onScrollIdle runs only when the last scroll reached the threshold.
        if (this.pendingLoad.booleanValue() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.visibleItemCount = recyclerView.getChildCount();
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        this.firstVisibleItem = firstVisibleItemPosition;
        // Being loading, or still being far from the end, clears pendingLoad, so an idle state
        // after such a scroll does not call onScrollIdle.
        if (this.loading || this.totalItemCount - this.visibleItemCount > firstVisibleItemPosition + this.visibleThreshold) {
            this.pendingLoad = Boolean.FALSE;
            return;
        }
        if (this.enabled) {
            onLoadMore();
            this.loading = true;
        }
        // Set even when disabled, so onScrollIdle still runs at the end without starting a load.
        this.pendingLoad = Boolean.TRUE;
    }
}
