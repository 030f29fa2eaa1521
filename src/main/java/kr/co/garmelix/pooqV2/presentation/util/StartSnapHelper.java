/*
 * Snaps a RecyclerView driven by a LinearLayoutManager so that the chosen item lines up with the
 * padded start edge instead of the center. findSnapView picks the first visible item if enough of
 * it is still showing, or the item after it. It returns null, meaning no snap, when the list is
 * empty or its last item is fully visible, so the list can rest at its end.
 * calculateDistanceToFinalSnap then gives the scroll offset from that item's start to the padded
 * start on each axis that can scroll. Both orientation helpers are built once, from the first
 * layout manager passed in, and reused after that.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Example: a decorated start of 40 and a start padding of 16 gives 24 pixels of forward
        // scroll. An item that begins before the padding gives a negative distance.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findCenteredView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChildPosition = linearLayoutManager.findFirstVisibleItemPosition();
            final boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;
            if (firstChildPosition == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }

            View firstChildView = layoutManager.findViewByPosition(firstChildPosition);

            // The first item is kept if at least half of its own size is still on screen. Example:
            // an item 300 wide whose end is at 160 passes, since 160 is at least 150. If its end
            // is at 120, the next position is chosen instead.
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0) {
                return firstChildView;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstChildPosition + 1);
                }
            }
        }
        return super.findSnapView(layoutManager);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // An axis that cannot scroll gets 0, so the snap moves only along the list's own
        // orientation.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // A list that scrolls horizontally measures along the x axis. Every other
            // LinearLayoutManager is measured vertically.
            if (layoutManager.canScrollHorizontally()) {
                return (findCenteredView(layoutManager, getHorizontalHelper(layoutManager)));
            } else {
                return (findCenteredView(layoutManager, getVerticalHelper(layoutManager)));
            }
        }
        return super.findSnapView(layoutManager);
    }
}
