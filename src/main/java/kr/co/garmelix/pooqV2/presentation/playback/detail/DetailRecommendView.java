/*
 * Another empty RelativeLayout subclass, with only a protected, argument-free constructor.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.widget.RelativeLayout;

public class DetailRecommendView extends RelativeLayout {
    protected DetailRecommendView() {
        super(null);
    }
}
