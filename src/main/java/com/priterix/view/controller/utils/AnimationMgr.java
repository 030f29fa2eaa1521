/*
 * Runs fade-in and fade-out alpha animations on views, using two shared animation objects held in
 * static fields. Each fade cancels both shared animations, reconfigures one of them and starts it,
 * so only one fade runs at a time across all views. getInstance creates the instance lazily
 * without locking, and every construction replaces both static animations.
 */
package com.priterix.view.controller.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AnimationMgr {
    private static AnimationMgr instance = null;
    private final int defaultDuration = 500;
    //Fade
    private static Animation fadeInAnimation;
    private static Animation fadeOutAnimation;

    /**
     * The constructor is public, so building an instance directly also replaces the static
     * animations that an existing instance uses.
     */
    public AnimationMgr() {
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
    }

    public static AnimationMgr getInstance() {
        // Lazy creation without a lock: the first call builds the animations.
        if (instance == null) {
            instance = new AnimationMgr();
        }

        return instance;
    }

    public void clearAnimation(View view) {
        view.clearAnimation();
    }

    /**
     * Cancelling calls the current end listener. A fade-out interrupted by a fade-in therefore
     * still sets its view INVISIBLE before the fade-in makes the new view VISIBLE.
     */
    static void cancelAnimations() {
        if (fadeInAnimation != null) fadeInAnimation.cancel();
        if (fadeOutAnimation != null) fadeOutAnimation.cancel();
    }

    public void fadeIn(final View view, long duration){
        cancelAnimations();
        // setAnimationListener replaces the previous view's listener, so only the most recent view
        // is updated when the fade ends.
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(duration);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set before the fade starts and again when it ends.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The view is made visible first so the fade can be drawn; a view still INVISIBLE or GONE
        // would not show it.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeInAnimation);
    }

    public void fadeOut(final View view, long delay_duration) {
        cancelAnimations();
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        // delay_duration serves as both the start delay and the fade length. A value of 300 waits
        // 300 ms and then fades for 300 ms, ending 600 ms after the call.
        fadeOutAnimation.setStartOffset(delay_duration);
        fadeOutAnimation.setDuration(delay_duration);

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(fadeOutAnimation);

    }
}
