/*
 * Platform-animator implementation of the provider. It wraps ValueAnimator behind
 * ValueAnimatorCompat and adapts platform listener callbacks so that listeners receive the compat
 * wrapper. It also copies a default ValueAnimator interpolator onto view property animations.
 */
package kr.co.garmelix.pooqV2.presentation.customview.swipedrag.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

class HoneycombMr1AnimatorCompatProvider implements AnimatorCompatProvider {
    /**
     * Created lazily on the first setInterpolator call and then reused for every later view.
     */
    private TimeInterpolator interpolator;

    @Override
    public ValueAnimatorCompat createAnimator() {
        // The animated value runs from 0 to 1, so getAnimatedFraction reports progress within that
        // range.
        return new HoneycombValueAnimatorCompat(ValueAnimator.ofFloat(0, 1));
    }

    @Override
    public void setInterpolator(View view) {
        if (interpolator == null) {
            // Takes the interpolator a fresh ValueAnimator starts with, so view animations use the
            // same default curve.
            interpolator = new ValueAnimator().getInterpolator();
        }
        view.animate().setInterpolator(interpolator);
    }

    /**
     * Delegates each compat call to the wrapped platform Animator.
     */
    static class HoneycombValueAnimatorCompat implements ValueAnimatorCompat {
        final Animator animator;

        public HoneycombValueAnimatorCompat(Animator animator) {
            this.animator = animator;
        }

        @Override
        public void addListener(final AnimatorListenerCompat listener) {
            // A new wrapper is registered on each call, so adding the same listener twice delivers
            // every event twice.
            animator.addListener(new AnimatorListenerCompatWrapper(listener, this));
        }

        @Override
        public void setTarget(View view) {
            animator.setTarget(view);
        }

        @Override
        public void addUpdateListener(final AnimatorUpdateListenerCompat listener) {
            // Update listeners are attached only when the wrapped animator is a ValueAnimator; for
            // any other Animator the call does nothing.
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Listeners receive this wrapper instead of the platform animation, so
                        // they only ever see ValueAnimatorCompat.
                        listener.onUpdate(HoneycombValueAnimatorCompat.this);
                    }
                });
            }
        }

        @Override
        public void cancel() {
            animator.cancel();
        }

        @Override
        public float getAnimatedFraction() {
            // createAnimator always supplies a ValueAnimator, so this cast holds for animators
            // made there.
            return ((ValueAnimator) animator).getAnimatedFraction();
        }
    }

    /**
     * Forwards each platform lifecycle callback to the matching compat method and passes the
     * stored compat animator instead of the platform one.
     */
    static class AnimatorListenerCompatWrapper implements Animator.AnimatorListener {
        final AnimatorListenerCompat listener;
        final ValueAnimatorCompat animatorCompat;

        public AnimatorListenerCompatWrapper(AnimatorListenerCompat listener, ValueAnimatorCompat animatorCompat) {
            this.listener = listener;
            this.animatorCompat = animatorCompat;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            listener.onCancel(animatorCompat);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            listener.onEnd(animatorCompat);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            listener.onRepeat(animatorCompat);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            listener.onStart(animatorCompat);
        }
    }

}
