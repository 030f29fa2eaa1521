/*
 * Slides a footer view down out of sight when the user scrolls down past its height, and slides it
 * back when the user scrolls up. Nested vertical scrolls feed a running distance that resets
 * whenever the direction flips, and crossing a threshold starts a 200 ms translation.
 * visibilityState records which slide is running, so crossing the threshold again does not restart
 * the same animation.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    private int scrollDistance;
    private int visibilityState = 0; // 0 = normal, 1 = hiding, 2 = showing

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are tracked.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // A change of direction starts the count over, so only steady movement one way adds up.
        if (dy > 0 && scrollDistance < 0 || dy < 0 && scrollDistance > 0) {
            scrollDistance = 0;
        }
        scrollDistance += dy;
        // Example: with a 120 px footer, downward steps of 50, 50 and 30 reach 130 and hide it;
        // one upward step of 10 then resets to 0, reaches -10 and shows it. consumed is left
        // untouched, so the scrolling view still gets the whole scroll.
        if (scrollDistance > child.getHeight() && !canHide(child)) {
            hideFooter(child);
        } else if (scrollDistance < 0 && !canShow(child)) {
            showFooter(child);
        }
    }

    /**
     * True means no new hide is needed: the footer is visible and already sliding away, or
     * invisible and not being shown.
     */
    private boolean canHide(View child) {
        if (child.getVisibility() == View.VISIBLE) {
            return visibilityState == 1;
        } else {
            return visibilityState != 2;
        }
    }

    /**
     * True means no new show is needed: the footer is hidden but already sliding in, or visible
     * and not sliding away.
     */
    private boolean canShow(View child) {
        if (child.getVisibility() != View.VISIBLE) {
            return visibilityState == 2;
        } else {
            return visibilityState != 1;
        }
    }

    private void hideFooter(final View view) {
        // Cancels any running slide first, so the new direction starts from the current position.
        view.animate().cancel();
        ViewPropertyAnimator translateY = view.animate().translationY(view.getHeight()).setInterpolator(interpolator).setDuration(200);
        translateY.setListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;
            @Override
            public void onAnimationStart(Animator animation) {
                visibilityState = 1;
                cancelled = false;
                // Kept visible during the slide so the motion is seen; it becomes invisible only
                // at the end.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                visibilityState = 0;
                // A cancelled animation still ends after the cancel, so this flag keeps a show
                // that interrupts the hide from leaving the footer invisible.
                if (!cancelled) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });
    }

    private void showFooter(final View view) {
        view.animate().cancel();
        // Slides back to its resting position with the same easing and duration as the hide.
        ViewPropertyAnimator translateY = view.animate().translationY(0).setInterpolator(interpolator).setDuration(200);
        translateY.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                visibilityState = 2;
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                visibilityState = 0;
            }
        });
    }
}
