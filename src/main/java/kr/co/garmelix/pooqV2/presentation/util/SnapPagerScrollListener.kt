/*
 * Reports the adapter position of the page a PagerSnapHelper settles on. With type 0 the position
 * is checked on every scroll event. With type 1 it is checked when scrolling turns idle, and also
 * on scroll until a first position is known. snapPosition holds the last position seen, with -1
 * meaning none.
 */
package kr.co.garmelix.pooqV2.presentation.util

import android.view.View

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SnapPagerScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val type: Int,
    private val notifyOnInit: Boolean,
    private val listener: OnSnapListener
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val NO_POSITION = -1
    }

    private var snapPosition = NO_POSITION

    private fun findSnapPosition(recyclerView: RecyclerView): Int {
        // Either a missing layout manager or no view to snap to gives NO_POSITION.
        val layoutManager = recyclerView.layoutManager ?: return NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    private fun isSnapped(): Boolean {
        return snapPosition != NO_POSITION
    }

    private fun updateSnapPosition(newSnapPosition: Int) {
        if (snapPosition != newSnapPosition) {
            // The first position found is reported only when notifyOnInit is set. With
            // notifyOnInit false, an initial 0 is stored silently and a later move to 1 reports 1.
            // A change to NO_POSITION while snapped is also reported.
            if (notifyOnInit && !isSnapped()) {
                listener.onSnapped(newSnapPosition)
            } else if (isSnapped()) {
                listener.onSnapped(newSnapPosition)
            }
            snapPosition = newSnapPosition
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (type == 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateSnapPosition(findSnapPosition(recyclerView))
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Type 1 still runs here until the first snap, so the initial position is recorded without
        // waiting for an idle state.
        val shouldFindSnapPosition =
            type == 0 || !isSnapped()

        if (shouldFindSnapPosition) {
            updateSnapPosition(findSnapPosition(recyclerView))
        }
    }

    fun interface OnSnapListener {
        fun onSnapped(position: Int)
    }
}
