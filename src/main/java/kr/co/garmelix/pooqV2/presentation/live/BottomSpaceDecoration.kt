package kr.co.garmelix.pooqV2.presentation.live

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves bottomSpace pixels below the last item, so the list's end can scroll clear of what
 * covers the bottom of the screen.
 */
class BottomSpaceDecoration(private val bottomSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) bottomSpace else 0
    }
}
