/*
 * Scrolls a RecyclerView sideways on its own by posting a Runnable to the view's message queue:
 * each run scrolls 2 px and reposts itself 16 ms later. Attaching to a window starts the loop,
 * detaching stops it, and both touch handlers consume every event.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 커버 페이지의 이미지 띠: 화면에 붙어 있는 동안 스스로 조금씩 옆으로 흘러간다. 사용자가 만질 수는 없다.
 */
public class AutoScrollRecyclerView extends RecyclerView {
    /**
     * At one step every 16 ms this comes to about 125 px a second (2 × 1000 / 16).
     */
    private static final int SCROLL_PX = 2;
    private static final long FRAME_MS = 16L;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            scrollBy(SCROLL_PX, 0);
            postDelayed(this, FRAME_MS);
        }
    };

    public AutoScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing any pending run first keeps a repeated attach from running two loops at double
        // speed.
        removeCallbacks(scroller);
        post(scroller);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the run would keep reposting itself after the view left the window.
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
