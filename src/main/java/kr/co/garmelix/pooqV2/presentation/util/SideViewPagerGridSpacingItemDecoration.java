/*
 * Grid spacing decoration like GridSpacingItemDecoration, with an optional header at adapter
 * position 0 that receives no offsets. Columns are computed from the raw adapter position, without
 * subtracting the header.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SideViewPagerGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean hasHeader = false;
    private boolean includeEdge;
    private int spanCount;
    private int spacing;

    public SideViewPagerGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // The header item gets no offsets
        if (this.hasHeader && childAdapterPosition == 0) {
            return;
        }
        int spans = this.spanCount;
        int column = childAdapterPosition % spans;
        if (this.includeEdge) {
            int space = this.spacing;
            // With edges included, take spans 2 and spacing 16. Column 0 gets left 16 and right 8,
            // column 1 gets 8 and 16, so every gap and edge is 16.
            rect.left = space - ((column * space) / spans);
            rect.right = ((column + 1) * space) / spans;
            // With a header, every item gets top spacing, because the first grid row sits below
            // the header rather than at the top edge.
            if (this.hasHeader) {
                rect.top = space;
            } else if (childAdapterPosition < spans) {
                rect.top = space;
            }
            rect.bottom = space;
            return;
        }
        int space = this.spacing;
        // Without edges, columns split the gap with no outer padding. With spans 2 and spacing 16
        // they get (0, 8) and (8, 0).
        rect.left = (column * space) / spans;
        rect.right = space - (((column + 1) * space) / spans);
        // Only items past the first row get top spacing.
        if (childAdapterPosition >= spans) {
            rect.top = space;
        }
    }
}
