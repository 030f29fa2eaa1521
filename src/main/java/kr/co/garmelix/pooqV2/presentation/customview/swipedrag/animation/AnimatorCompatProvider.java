/*
 * Factory contract behind the static animator helper: it creates 0-to-1 animators and sets view
 * interpolators.
 */
package kr.co.garmelix.pooqV2.presentation.customview.swipedrag.animation;

import android.view.View;

interface AnimatorCompatProvider {
    ValueAnimatorCompat createAnimator();

    void setInterpolator(View view);
}
