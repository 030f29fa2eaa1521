package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.view.View;

class MovieEventClickListener implements View.OnClickListener {

    MovieEventView eventView;
    @Override
    public void onClick(View view) {
        MovieEventView.callbackOf(eventView);
        MovieEventView.eventOf(eventView);
        // No callback is ever set on the view, so the click is ignored.
    }
}
