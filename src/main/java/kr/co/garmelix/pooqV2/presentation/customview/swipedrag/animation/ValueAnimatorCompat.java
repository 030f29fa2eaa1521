package kr.co.garmelix.pooqV2.presentation.customview.swipedrag.animation;

import android.view.View;

/**
 * Abstraction layer for {@link android.animation.ValueAnimator} and other methods that can provide animated values
 * between two float values.
 *
 * <p>{@code ValueAnimatorCompat} provides the common interface from {@link android.animation.Animator}.</p>
 */
public interface ValueAnimatorCompat {
    /**
     * Adds a listener that can get notified on animation events.
     */
    void addListener(AnimatorListenerCompat listener);

    /**
     * Set View target of the animation
     */
    void setTarget(View target);

    /**
     * Adds an update listener to be notified on each animation frame while
     * this ValueAnimatorCompat is running.
     */
    void addUpdateListener(AnimatorUpdateListenerCompat updateListener);

    /**
     * Cancels the animation.
     */
    void cancel();

    /**
     * The current animated fraction, a value between 0 and 1.
     */
    float getAnimatedFraction();
}
