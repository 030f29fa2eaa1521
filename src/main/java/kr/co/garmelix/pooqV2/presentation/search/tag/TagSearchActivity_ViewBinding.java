/*
 * Connects TagSearchActivity to its layout. It fills the tab strip and pager fields from the
 * source view, and sends clicks on titleRightBtn1 to the activity's onClick through a debouncing
 * listener. unbind undoes all of this once.
 */
package kr.co.garmelix.pooqV2.presentation.search.tag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class TagSearchActivity_ViewBinding implements Unbinder {
  private TagSearchActivity target;

  private View titleRightBtn1View;

  @UiThread
  public TagSearchActivity_ViewBinding(final TagSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, so the layout
    // must contain these views.
    target.tagTab = Utils.findRequiredViewAsType(source, R.id.tab_tag, "field 'tagTab'", TabLayout.class);
    target.tagTabPager = Utils.findRequiredViewAsType(source, R.id.viewpager_tag, "field 'tagTabPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    titleRightBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSearchActivity target = this.target;
    // A second unbind throws, which is why the activity nulls its Unbinder after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTab = null;
    target.tagTabPager = null;

    // Removing the listener stops the button from holding the activity.
    titleRightBtn1View.setOnClickListener(null);
    titleRightBtn1View = null;
  }
}
