package kr.co.garmelix.pooqV2.presentation.customview.swipedrag.animation;

import android.view.View;

/**
 * Helper for accessing features in Animator.
 */
abstract public class AnimatorCompat {
    /**
     * One provider for the whole process, so its cached interpolator is shared by all views.
     */
    private static final AnimatorCompatProvider provider = new HoneycombMr1AnimatorCompatProvider();

    /**
     * Sets the default interpolator on the animator returned by {@link View#animate()}.
     *
     * @param view The view which's animate method will be called to set the interpolator
     */
    public static void setDefaultInterpolator(View view) {
        provider.setInterpolator(view);
    }

    /**
     * Creates a new animator running from 0 to 1.
     */
    public static ValueAnimatorCompat createValueAnimator() {
        return provider.createAnimator();
    }

}
