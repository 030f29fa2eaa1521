package kr.co.garmelix.pooqV2.presentation.customview.stickyscrollview.ui;

import android.view.MotionEvent;

/**
 * Observable <code>ScrollView</code>
 */
@SuppressWarnings({"NullableProblems", "UnusedDeclaration"})
public class ObservableStickyScrollView extends StickyScrollView {

    public interface OnScrollListener {
    }

    /**
     * Last saved vertical scroll position.
     */
    public int scrollPosition;

    /**
     * Runnable posted after the scroll position is saved.
     */
    private Runnable positionRunnable;

    /**
     * Time delay before the position runnable is run.
     */
    private int initialDelay;

    // Records the current vertical offset, then schedules positionRunnable after initialDelay
    // milliseconds.
    public void saveScrollPosition() {
        scrollPosition = getScrollY();
        postDelayed(positionRunnable, initialDelay);
    }

    /**
     * Pending check for the end of a scroll.
     */
    private Runnable scrollEndRunnable;

    /**
     * Is a dragged scroll waiting to settle?
     */
    private boolean scrollSettling;

    /**
     * Is the view being pressed and moving?
     */
    private boolean touchActive;

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // Only a vertical change restarts the end-of-scroll timer; horizontal-only scrolling
        // schedules nothing.
        if (Math.abs(oldY - y) > 0) {
            if (scrollEndRunnable != null) {
                // Cancelling the earlier check means the end is detected only 200 ms after the
                // last vertical change.
                removeCallbacks(scrollEndRunnable);
            }
            scrollEndRunnable = new Runnable() {
                @Override
                public void run() {
                    // Reports an end only for a drag whose finger has lifted; both fields reset
                    // either way.
                    if (scrollSettling && !touchActive) {
                        notifyScrollEnd();
                    }
                    scrollSettling = false;
                    scrollEndRunnable = null;
                }
            };
            postDelayed(scrollEndRunnable, 200);
        }
    }

    /**
     * Called when scrolling has settled; no listener is notified.
     */
    private void notifyScrollEnd() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A move marks a drag in progress; settling stays true until the next end check
                // clears it.
                scrollSettling = touchActive = true;
                break;
            case MotionEvent.ACTION_UP:
                // The position is saved on release, before touchActive is cleared.
                saveScrollPosition();
                touchActive = false;
                break;
        }
        // Events still reach the parent so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    public void setInitialPosition(int initialPosition) {
        this.scrollPosition = initialPosition;
        postDelayed(positionRunnable, initialDelay);
    }

    public OnScrollListener getOnScrollListener() {
        return null;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
    }
}
