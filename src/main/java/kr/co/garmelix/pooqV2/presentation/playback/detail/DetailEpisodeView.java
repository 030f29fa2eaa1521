/*
 * A RelativeLayout with no content of its own, constructible only from subclasses or same-package
 * code.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.content.Context;
import android.widget.RelativeLayout;

public class DetailEpisodeView extends RelativeLayout {

    protected DetailEpisodeView(Context context) {
        super(context);
    }
}
