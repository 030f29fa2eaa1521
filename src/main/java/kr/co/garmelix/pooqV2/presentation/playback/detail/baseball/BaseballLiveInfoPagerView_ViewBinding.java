/*
 * Binds the CustomViewPager and the LinearLayout tab indicator of a BaseballLiveInfoPagerView from
 * a root view using ButterKnife, and unbind nulls both. A missing or mistyped view throws
 * IllegalStateException during construction.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class BaseballLiveInfoPagerView_ViewBinding implements Unbinder {
    private BaseballLiveInfoPagerView target;

    @UiThread
    public BaseballLiveInfoPagerView_ViewBinding(BaseballLiveInfoPagerView target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_baseball_info, "field 'viewPager'", CustomViewPager.class);
        target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseballLiveInfoPagerView target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabIndicator = null;
    }
}
