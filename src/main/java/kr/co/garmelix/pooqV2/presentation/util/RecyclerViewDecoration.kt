package kr.co.garmelix.pooqV2.presentation.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Leaves spacing pixels after every item but the last, between the cells of a horizontal band. */
class RecyclerViewDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.right = if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) spacing else 0
    }
}
