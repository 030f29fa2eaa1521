/*
 * Adds spacing around grid items in a RecyclerView, skipping the first headerNum adapter
 * positions. Outer columns and rows get edgeSpacing; inner edges get half the spacing, so two
 * neighbours sum to the full gap.
 */
package kr.co.garmelix.pooqV2.presentation.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LiveItemDecoration(
    private val spanCount: Int = 0,
    private val verticalSpacing: Int = 0,
    private val horizontalSpacing: Int = 0,
    private val edgeSpacing: Int = 0,
    private val headerNum: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        // Positions are counted from the first item after the header items; headers get no offsets.
        val pos: Int = parent.getChildAdapterPosition(view) - headerNum

        if (pos < 0) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val itemCount = adapter.itemCount - headerNum
        val column = pos % spanCount

        // Left and right insets are computed from verticalSpacing.
        outRect.left = if (column == 0) edgeSpacing else verticalSpacing / 2
        outRect.right = if (column == spanCount - 1) edgeSpacing else verticalSpacing / 2

        val isTopRow = pos < spanCount
        // pos is in the last row if it is at or after the first index of that row; with 8 items
        // and 3 columns that index is 7 - 7 % 3 = 6.
        val isBottomRow = pos >= itemCount - 1 - (itemCount - 1) % spanCount

        outRect.top = if (isTopRow) edgeSpacing else horizontalSpacing / 2
        outRect.bottom = if (isBottomRow) edgeSpacing else horizontalSpacing / 2
    }
}
