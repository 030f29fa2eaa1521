/*
 * Connects a VoucherActivity to its layout: the tab strip, pager and loading cover are found by id
 * and stored in the activity's fields. Clicks on both title buttons go to the activity's onClick,
 * which closes the screen. unbind reverses everything exactly once and throws if it is called
 * again.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class VoucherActivity_ViewBinding implements Unbinder {
  private VoucherActivity target;

  /**
   * The button views are kept so their listeners can be removed on unbind.
   */
  private View viewTitleLeftBtn0;

  private View viewTitleRightBtn1;

  @UiThread
  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", CustomViewPager.class);
    target.loadingFrame = Utils.findRequiredViewAsType(source, R.id.fr_progress_cover, "field 'loadingFrame'", FrameLayout.class);
    // If a required view is missing from the layout, the lookup fails here instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    viewTitleLeftBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    viewTitleRightBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoucherActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.loadingFrame = null;

    // Without this, a click after unbind would reach an activity whose view fields are null.
    viewTitleLeftBtn0.setOnClickListener(null);
    viewTitleLeftBtn0 = null;
    viewTitleRightBtn1.setOnClickListener(null);
    viewTitleRightBtn1 = null;
  }
}
