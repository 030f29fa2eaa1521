/*
 * Click handler that flips contentLayout between GONE and VISIBLE and swaps arrowIcon to match;
 * same-package code must set both fields before the first click.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.garmelix.pooqV2.R;

class DetailEventToggleListener implements View.OnClickListener {
    LinearLayout contentLayout;
    ImageView arrowIcon;

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden, so INVISIBLE gets collapsed to GONE.
        if (contentLayout.getVisibility() == View.GONE) {
            contentLayout.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.ic_closd_w);
            return;
        }
        contentLayout.setVisibility(View.GONE);
        arrowIcon.setImageResource(R.drawable.ic_open_w);
    }
}
