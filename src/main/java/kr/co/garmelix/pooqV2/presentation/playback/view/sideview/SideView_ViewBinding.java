/*
 * Butter Knife binding for SideView. It fills the pager, title, filter, sub-filter, scroll and
 * filter-list fields from the source view, and it wires debounced click listeners so the close and
 * filter-close buttons call onClickClose and onClickFilterClose. unbind reverses every assignment.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;

public class SideView_ViewBinding implements Unbinder {
  private SideView target;

  /**
   * The two button views are kept only so unbind can detach their click listeners.
   */
  private View viewCloseBtn;

  private View viewFilterCloseBtn;

  /**
   * Each findRequired lookup throws when its id is missing from the source view, and the quoted
   * field or method name goes into the error message. The typed variant also checks the view's
   * class.
   */
  @UiThread
  public SideView_ViewBinding(final SideView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sideview_viewpager, "field 'viewPager'", CustomViewPager.class);
    target.layoutSideViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_sideview_title, "field 'layoutSideViewTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_sideview_title, "field 'tvTitle'", TextView.class);
    target.layoutSideViewFilter = Utils.findRequiredViewAsType(source, R.id.layout_sideview_filter, "field 'layoutSideViewFilter'", FrameLayout.class);
    target.layoutSubFilter = Utils.findRequiredViewAsType(source, R.id.layout_live_sub_filter, "field 'layoutSubFilter'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    viewCloseBtn = Utils.findRequiredView(source, R.id.close_btn, "method 'onClickClose'");
    viewCloseBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickClose();
      }
    });
    viewFilterCloseBtn = Utils.findRequiredView(source, R.id.filter_close_btn, "method 'onClickFilterClose'");
    viewFilterCloseBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickFilterClose();
      }
    });
  }

  /**
   * Clears every field on the target and detaches both button listeners, so the buttons no longer
   * call into the SideView. A second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    SideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutSideViewTitle = null;
    target.tvTitle = null;
    target.layoutSideViewFilter = null;
    target.layoutSubFilter = null;
    target.scrollView = null;
    target.layoutFilter = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewFilterCloseBtn.setOnClickListener(null);
    viewFilterCloseBtn = null;
  }
}
