/*
 * Shared helper that fades views in and out with two reusable alpha animations and slides views
 * horizontally with property animators. getInstance lazily creates one instance, but the
 * constructor is public and each construction replaces the static fade animations. Both fade
 * methods first cancel the two shared animations, then reconfigure and start one of them, so a new
 * fade interrupts any fade still running. A view's visibility is set only when its fade ends. The
 * slide methods build a fresh animator on each call and share no state with the fades.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AnimationMgr {
    /**
     * Static and shared by every instance and every view; they stay null until the first
     * AnimationMgr is constructed.
     */
    private static Animation fadeInAnimation;
    private static Animation fadeOutAnimation;
    private static AnimationMgr instance;

    private final int defaultDuration;

    public AnimationMgr() {
        defaultDuration = 500;
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static AnimationMgr getInstance() {
        if (instance == null) {
            instance = new AnimationMgr();
        }
        return instance;
    }

    /**
     * The null checks cover the case where no AnimationMgr has been constructed yet, which leaves
     * both static animations unset.
     */
    static void cancelAnimations() {
        Animation fadeIn = fadeInAnimation;
        if (fadeIn != null) {
            fadeIn.cancel();
        }
        Animation fadeOut = fadeOutAnimation;
        if (fadeOut != null) {
            fadeOut.cancel();
        }
    }

    public void clearViewAnimation(View view) {
        view.clearAnimation();
    }

    public void fadeIn(final View view, long duration) {
        cancelAnimations();
        // Interpolator, duration and listener are set again on each call because the animation
        // object is shared. This replaces the listener that an earlier call attached for another
        // view.
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(duration);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the fade ends.
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(fadeInAnimation);
    }

    public void fadeOut(final View view, long duration) {
        cancelAnimations();
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        // The start offset equals the duration, so the view holds still before fading. For
        // example, with 300 the fade starts at 300 ms and ends at 600 ms.
        fadeOutAnimation.setStartOffset(duration);
        fadeOutAnimation.setDuration(duration);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the view's layout space after fading out.
                view.setVisibility(View.INVISIBLE);
            }
        });
        view.startAnimation(fadeOutAnimation);
    }

    /**
     * ofFloat with a single value animates from the view's current translationX to the target. For
     * example, from 0 to 200 the view moves 200 px right over duration ms. The caller's listener
     * receives the start and end callbacks.
     */
    public void slideHorizontallyIn(View view, int translationX, long duration, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, "translationX", translationX);
        objectAnimatorOfFloat.setInterpolator(new DecelerateInterpolator());
        objectAnimatorOfFloat.setDuration(duration);
        objectAnimatorOfFloat.addListener(animatorListenerAdapter);
        animatorSet.play(objectAnimatorOfFloat);
        animatorSet.start();
    }

    /**
     * Same steps as slideHorizontallyIn; only the target translation the caller passes differs.
     */
    public void slideHorizontallyOut(View view, int translationX, long duration, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, "translationX", translationX);
        objectAnimatorOfFloat.setInterpolator(new DecelerateInterpolator());
        objectAnimatorOfFloat.setDuration(duration);
        objectAnimatorOfFloat.addListener(animatorListenerAdapter);
        animatorSet.play(objectAnimatorOfFloat);
        animatorSet.start();
    }
}
