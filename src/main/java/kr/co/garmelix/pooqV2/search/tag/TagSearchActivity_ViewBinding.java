/*
 * Wires the activity's tab strip and pager fields to views in the layout and routes clicks on the
 * close button to onClick through a debouncing listener. The one-argument constructor uses the
 * window's decor view as the lookup root. unbind reverses the wiring and may run only once.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;

public class TagSearchActivity_ViewBinding implements Unbinder {
  private TagSearchActivity target;

  private View titleRightBtn1View;

  @UiThread
  public TagSearchActivity_ViewBinding(TagSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagSearchActivity_ViewBinding(final TagSearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has another type, naming the field in the
    // message.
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
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTab = null;
    target.tagTabPager = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    titleRightBtn1View.setOnClickListener(null);
    titleRightBtn1View = null;
  }
}
