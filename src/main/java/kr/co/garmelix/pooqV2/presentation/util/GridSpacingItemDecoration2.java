/*
 * Gives each grid item a share of the horizontal spacing by its column and vertical spacing by its
 * row. Positions count from the first non-header item, so the column is position % spanCount.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * GridSpacingItemDecoration with its own vertical spacing between rows, for grids whose first
 * headerCount adapter positions are headers (no offsets).
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private final int headerCount;

    public GridSpacingItemDecoration2(int spanCount, int spacing, int verticalSpacing, boolean includeEdge) {
        this(spanCount, spacing, verticalSpacing, includeEdge, 0);
    }

    public GridSpacingItemDecoration2(int spanCount, int spacing, int verticalSpacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Subtracting headerCount makes the first grid item position 0; headers come out negative
        // and get zero offsets.
        int position = recyclerView.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            rect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Column c gets left spacing - c*spacing/span and right (c+1)*spacing/span, so outer
            // edges get full spacing and each inner gap sums to spacing: span 3, spacing 30 gives
            // 30/10, 20/20, 10/30.
            rect.left = spacing - (column * spacing) / spanCount;
            rect.right = ((column + 1) * spacing) / spanCount;
            // Only the first row gets top spacing; every row gets bottom spacing, so rows end up
            // verticalSpacing apart.
            if (position < spanCount) {
                rect.top = verticalSpacing;
            }
            rect.bottom = verticalSpacing;
        } else {
            // Outer sides get 0 while inner gaps still sum to spacing: span 3, spacing 30 gives
            // 0/20, 10/10, 20/0.
            rect.left = (column * spacing) / spanCount;
            rect.right = spacing - ((column + 1) * spacing) / spanCount;
            // Here spacing goes only above rows after the first, and no bottom is set.
            if (position >= spanCount) {
                rect.top = verticalSpacing;
            }
        }
    }
}
