/*
 * Gives grid items equal spacing by splitting the spacing value between adjacent columns, with the
 * outer edges optionally included. Positions are counted after headerCount leading items, and
 * those items get zero offsets.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int headerCount = 0;
    private int spanCount;
    private int spacing = 0;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view) - this.headerCount;
        if (position >= 0) {
            int spans = this.spanCount;
            int column = position % spans;
            if (this.includeEdge) {
                int space = this.spacing;
                // With the edges included, take spans 3 and spacing 30. Column 0 gets left 30 and
                // right 10, column 1 gets 20 and 20, column 2 gets 10 and 30. Every gap and every
                // edge is 30.
                rect.left = space - ((column * space) / spans);
                rect.right = ((column + 1) * space) / spans;
                if (position < spans) {
                    rect.top = space;
                }
                rect.bottom = space;
                return;
            }
            int space = this.spacing;
            // Without edges, the same 3 columns get (0, 20), (10, 10) and (20, 0). Each inner gap
            // is 30 and the outer edges are 0.
            rect.left = (column * space) / spans;
            rect.right = space - (((column + 1) * space) / spans);
            // Only rows after the first get top spacing, so the top edge of the grid stays flush.
            if (position >= spans) {
                rect.top = space;
                return;
            }
            return;
        }
        // Reached for header items and for views with no adapter position (-1).
        rect.left = 0;
        rect.right = 0;
        rect.top = 0;
        rect.bottom = 0;
    }
}
