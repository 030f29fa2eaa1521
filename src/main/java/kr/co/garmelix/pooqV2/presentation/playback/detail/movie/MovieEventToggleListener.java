/*
 * Toggles the event content open or closed on each click: GONE becomes VISIBLE with the arrow
 * turned right, and any other visibility becomes GONE with the arrow turned left. All three fields
 * must be set before the first click, and the animation is loaded with the event view's context.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.garmelix.pooqV2.R;

class MovieEventToggleListener implements View.OnClickListener {

    LinearLayout contentLayout;
    ImageView arrowView;
    MovieEventView eventView;
    @Override
    public void onClick(View view) {
        if(contentLayout.getVisibility() == View.GONE) {
            contentLayout.setVisibility(View.VISIBLE);
            arrowView.startAnimation(AnimationUtils.loadAnimation(MovieEventView.contextOf(eventView), R.anim.rotation_to_right_180));
        } else {
            contentLayout.setVisibility(View.GONE);
            arrowView.startAnimation(AnimationUtils.loadAnimation(MovieEventView.contextOf(eventView), R.anim.rotation_to_left_180));
        }
    }
}
