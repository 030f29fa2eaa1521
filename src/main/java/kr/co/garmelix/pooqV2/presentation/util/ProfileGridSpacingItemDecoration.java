/*
 * Spaces grid items horizontally by splitting the spacing value between columns, with no outer
 * edge. Vertically, verticalSpacing is added above every row except the first and below every row.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ProfileGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int verticalSpacing;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spans = this.spanCount;
        // spanCount is 0 unless it is set elsewhere. In that case the count comes from a
        // GridLayoutManager, or 1 for any other manager, which also avoids dividing by zero.
        if (spans <= 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        }
        int column = childAdapterPosition % spans;
        int row = childAdapterPosition / spans;
        int lastRow = (itemCount - 1) / spans;
        int space = this.spacing;
        // For example, with spans 2 and spacing 20, column 0 gets left 0 and right 10, and column
        // 1 gets 10 and 0. With one span both are 0.
        rect.left = (column * space) / spans;
        rect.right = space - (((column + 1) * space) / spans);
        if (row != 0) {
            rect.top = this.verticalSpacing;
        }
        rect.bottom = this.verticalSpacing;
    }
}
