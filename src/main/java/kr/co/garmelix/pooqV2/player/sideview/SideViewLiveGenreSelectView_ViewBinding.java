/*
 * Binds SideViewLiveGenreSelectView's four view fields by id and routes clicks on the toggle
 * button to OnClickRefresh through a debounced listener. unbind nulls the fields and removes that
 * listener, and throws if called twice.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewLiveGenreSelectView_ViewBinding implements Unbinder {
  private SideViewLiveGenreSelectView target;

  private View viewLayoutBtnZzim;

  public SideViewLiveGenreSelectView_ViewBinding(SideViewLiveGenreSelectView target) {
    // With no separate source the view itself is searched, which suits a custom view whose layout
    // is inflated into itself.
    this(target, target);
  }

  public SideViewLiveGenreSelectView_ViewBinding(final SideViewLiveGenreSelectView target,
      View source) {
    this.target = target;

    View view;
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", FrameLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.layout_btn_zzim, "field 'layoutZzimButton' and method 'OnClickRefresh'");
    // castView checks the found view against RelativeLayout before it is stored.
    target.layoutZzimButton = Utils.castView(view, R.id.layout_btn_zzim, "field 'layoutZzimButton'", RelativeLayout.class);
    viewLayoutBtnZzim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickRefresh();
      }
    });
    target.ivZzimToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle_zzim, "field 'ivZzimToggle'", ImageView.class);
  }

  @Override
  public void unbind() {
    SideViewLiveGenreSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFilter = null;
    target.tvFilter = null;
    target.layoutZzimButton = null;
    target.ivZzimToggle = null;

    viewLayoutBtnZzim.setOnClickListener(null);
    viewLayoutBtnZzim = null;
  }
}
