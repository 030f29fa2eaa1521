/*
 * Binds LiveSearchWordFragment's tab layout and view pager from the inflated view by id and clears
 * both on unbind.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class LiveSearchWordFragment_ViewBinding implements Unbinder {
  private LiveSearchWordFragment target;

  @UiThread
  public LiveSearchWordFragment_ViewBinding(LiveSearchWordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, and the
    // message names the field.
    target.liveSearchWordTab = Utils.findRequiredViewAsType(source, R.id.tab_live_searchword, "field 'liveSearchWordTab'", TabLayout.class);
    target.liveSearchWordTabPager = Utils.findRequiredViewAsType(source, R.id.viewpager_live_searchword, "field 'liveSearchWordTabPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSearchWordFragment target = this.target;
    // A second unbind throws because target is already null. The field is cleared before the
    // views, so the check holds on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveSearchWordTab = null;
    target.liveSearchWordTabPager = null;
  }
}
