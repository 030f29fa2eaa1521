/*
 * Binds VoucherActivity's tab strip, pager and loading cover fields to views under one root, and
 * routes clicks on both title buttons to onClick, which sends each to onBackPressed. The
 * constructor does the lookups and wiring, and unbind reverses them. unbind may run only once,
 * because a second call finds target already null and throws.
 */
package kr.co.garmelix.pooqV2.main.voucher;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;

public class VoucherActivity_ViewBinding implements Unbinder {
  private VoucherActivity target;

  private View viewTitleLeftBtn0;

  private View viewTitleRightBtn1;

  /**
   * Uses the window's decor view as root, so setContentView must have run first or the required
   * lookups fail.
   */
  public VoucherActivity_ViewBinding(VoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so a layout
    // mismatch fails here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", CustomViewPager.class);
    target.loadingFrame = Utils.findRequiredViewAsType(source, R.id.fr_progress_cover, "field 'loadingFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    viewTitleLeftBtn0 = view;
    // The debouncing listener drops a click that comes before the main thread has reset it, so a
    // double tap calls onClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.loadingFrame = null;

    // Removing the listeners stops the buttons from holding listeners that capture the activity.
    viewTitleLeftBtn0.setOnClickListener(null);
    viewTitleLeftBtn0 = null;
    viewTitleRightBtn1.setOnClickListener(null);
    viewTitleRightBtn1 = null;
  }
}
