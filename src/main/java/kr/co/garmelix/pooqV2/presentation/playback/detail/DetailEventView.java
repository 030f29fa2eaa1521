/*
 * LinearLayout subclass whose protected constructor hands a null Context to its parent.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.widget.LinearLayout;

public class DetailEventView extends LinearLayout {

    protected DetailEventView() {
        super(null);
    }
}
