/*
 * Binds BaseballLiveInfoPagerView's pager and indicator fields by id through ButterKnife and
 * clears them on unbind. Each lookup is required and type-checked, so a missing or differently
 * typed view throws at construction.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;

public class BaseballLiveInfoPagerView_ViewBinding implements Unbinder {
  private BaseballLiveInfoPagerView target;

  /**
   * Uses the view itself as the search root, for callers that bind a view to its own children.
   */
  public BaseballLiveInfoPagerView_ViewBinding(BaseballLiveInfoPagerView target) {
    this(target, target);
  }

  public BaseballLiveInfoPagerView_ViewBinding(BaseballLiveInfoPagerView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_baseball_info, "field 'viewPager'", CustomViewPager.class);

    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseballLiveInfoPagerView target = this.target;

    // A repeat unbind throws rather than being ignored, so unbind must be called exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPager = null;

    target.tabIndicator = null;
  }
}
