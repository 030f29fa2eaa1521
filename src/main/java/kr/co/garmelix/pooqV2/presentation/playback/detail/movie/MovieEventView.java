/*
 * A LinearLayout that holds a context and an event. Its static accessors let the click and toggle
 * listeners in this package read these private fields without holding their own copies.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.content.Context;
import android.widget.LinearLayout;

import kr.co.garmelix.pooqV2.data.model.ResponsePlayerDetailEvent;

public class MovieEventView extends LinearLayout {

    private Context context;
    private ResponsePlayerDetailEvent event;

    static Context contextOf(MovieEventView view) {
        return view.context;
    }

    static ResponsePlayerDetailEvent eventOf(MovieEventView view) {
        return view.event;
    }

    // No callback is ever set on this view.
    static EventCallback callbackOf(MovieEventView view) {
        // Always returns null, whatever view is passed.
        return null;
    }

    protected MovieEventView() {
        super(null);
    }

    public interface EventCallback {
    }
}
