/*
 * Extends a horizontal scroll view so a listener hears of every scroll change and of when a
 * user-driven scroll comes to rest. Touch moves mark the touch as active and the scroll as
 * user-driven, and lifting the finger clears the active flag. Each horizontal change reposts a
 * delayed check, so the end callback waits for 200 ms with no further horizontal movement.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrolled(ObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);

        void onScrollEnded(ObservableHorizontalScrollView scrollView);
    }

    private OnScrollListener scrollListener;
    /**
     * True from the first move of a touch until the finger lifts.
     */
    private boolean touchActive;
    /**
     * Set by any touch move and cleared only by the delayed check, so it marks a scroll started by
     * a finger.
     */
    private boolean userScrolled;
    /**
     * The one pending end check, kept so a newer scroll change can cancel it.
     */
    private Runnable scrollEndRunnable;

    public ObservableHorizontalScrollView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnScrollListener getOnScrollListener(){
        return scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // Only horizontal movement restarts the end timer; a vertical-only change still reaches
        // onScrolled below.
        if (Math.abs(oldX - x) > 0) {
            //터치에 의해서 스크롤 될때는 MotionEvent.ACTION_UP 이 마지막으로 발생하기 때문에 기록해 두는것이 필요함

            if (null != scrollEndRunnable) {
                // Cancelling the earlier check means only the last change counts: changes at 0, 50
                // and 120 ms leave one check, at 320 ms.
                removeCallbacks(scrollEndRunnable);
            }
            postDelayed(scrollEndRunnable = new Runnable(){
                @Override
                public void run() {
                    // A fling that goes on after the finger lifts is reported here; a check that
                    // runs while the finger is still down skips the callback but still clears
                    // userScrolled.
                    if (userScrolled && !touchActive && null != scrollListener) {
                        scrollListener.onScrollEnded(ObservableHorizontalScrollView.this);
                    }

                    userScrolled = false;
                    scrollEndRunnable = null;

                }
            }, 200);
        }

        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldX, oldY);
        }
    }

    public void setOnScrollListener(OnScrollListener mOnEndScrollListener) {
        this.scrollListener = mOnEndScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchActive = true;
                userScrolled = true;
                break;
            case MotionEvent.ACTION_UP:
                // A finger held still for 200 ms lets the delayed check clear userScrolled without
                // reporting, so the end is reported here when the finger lifts.
                if (touchActive && !userScrolled && null != scrollListener) {
                    scrollListener.onScrollEnded(this);
                }
                touchActive = false;
                break;
        }
        return super.onTouchEvent(event);
    }
}
