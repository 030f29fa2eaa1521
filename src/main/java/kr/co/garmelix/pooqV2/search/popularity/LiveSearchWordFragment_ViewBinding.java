/*
 * Assigns the two view fields of its target fragment by id from an inflated layout, and sets them
 * back to null on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
 */
package kr.co.garmelix.pooqV2.search.popularity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;

public class LiveSearchWordFragment_ViewBinding implements Unbinder {
  private LiveSearchWordFragment target;

  public LiveSearchWordFragment_ViewBinding(LiveSearchWordFragment target, View source) {
    this.target = target;

    target.liveSearchWordTab = Utils.findRequiredViewAsType(source, R.id.tab_live_searchword, "field 'liveSearchWordTab'", TabLayout.class);
    target.liveSearchWordTabPager = Utils.findRequiredViewAsType(source, R.id.viewpager_live_searchword, "field 'liveSearchWordTabPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    LiveSearchWordFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveSearchWordTab = null;
    target.liveSearchWordTabPager = null;
  }
}
