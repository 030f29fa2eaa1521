/*
 * Binds the tab layout and the view pager from an inflated view into a SearchResultFragment's
 * fields. It also clears them again on unbind. Both views are required, so the lookup fails if
 * either id is missing from the layout.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment fragment;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.fragment = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_search_result, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager_search_result, "field 'pager'", CustomViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchResultFragment target = this.fragment;
    // A second unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.tabLayout = null;
    target.pager = null;
  }
}
