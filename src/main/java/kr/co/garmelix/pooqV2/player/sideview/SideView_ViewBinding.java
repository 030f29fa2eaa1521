/*
 * Connects a SideView to the views of its layout. The constructor looks up each required view by
 * id under the source view and stores it in the matching SideView field. It also gives the two
 * close buttons debounced click listeners that call back into the SideView. unbind reverses this
 * once, clearing the fields and listeners so the views no longer reach the SideView; a second call
 * throws.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;

public class SideView_ViewBinding implements Unbinder {
  private SideView target;

  /**
   * Kept so unbind can detach the listener set on the close button; viewFilterClose does the same
   * for the filter close button.
   */
  private View viewClose;

  private View viewFilterClose;

  public SideView_ViewBinding(SideView target) {
    // Uses the SideView itself as the root to search, for when its layout views are its own
    // children.
    this(target, target);
  }

  public SideView_ViewBinding(final SideView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view has another type, so a layout change shows up at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sideview_viewpager, "field 'viewPager'", CustomViewPager.class);
    target.layoutSideViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_sideview_title, "field 'layoutSideViewTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_sideview_title, "field 'tvTitle'", TextView.class);
    target.layoutSideViewFilter = Utils.findRequiredViewAsType(source, R.id.layout_sideview_filter, "field 'layoutSideViewFilter'", FrameLayout.class);
    target.layoutSubFilter = Utils.findRequiredViewAsType(source, R.id.layout_live_sub_filter, "field 'layoutSubFilter'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_close_btn, "method 'onClickFilterClose'");
    viewFilterClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilterClose();
      }
    });
  }

  @Override
  public void unbind() {
    SideView target = this.target;
    // Clearing target first makes a second unbind fail fast instead of writing nulls into an
    // already released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutSideViewTitle = null;
    target.tvTitle = null;
    target.layoutSideViewFilter = null;
    target.layoutSubFilter = null;
    target.scrollView = null;
    target.layoutFilter = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewFilterClose.setOnClickListener(null);
    viewFilterClose = null;
  }
}
