/*
 * Binds the header view's fields to children of its layout by id, failing if any child is missing
 * or of the wrong type. Taps on the zzim button go through a debouncing listener to
 * OnClickRefresh. unbind clears the fields and the listener and may run only once.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewLiveGenreSelectView_ViewBinding implements Unbinder {
  private SideViewLiveGenreSelectView target;

  private View view;

  @UiThread
  public SideViewLiveGenreSelectView_ViewBinding(final SideViewLiveGenreSelectView target,
      View source) {
    this.target = target;

    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", FrameLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    // One lookup serves both the field and the click hookup. The view is kept so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.layout_btn_zzim, "field 'layoutZzimButton' and method 'OnClickRefresh'");
    // castView throws with a message naming the field if this view is not a RelativeLayout.
    target.layoutZzimButton = Utils.castView(view, R.id.layout_btn_zzim, "field 'layoutZzimButton'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickRefresh();
      }
    });
    target.ivZzimToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle_zzim, "field 'ivZzimToggle'", ImageView.class);
  }

  @Override
  public void unbind() {
    SideViewLiveGenreSelectView target = this.target;
    // A second unbind call throws here instead of clearing fields that are already null.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layoutFilter = null;
    target.tvFilter = null;
    target.layoutZzimButton = null;
    target.ivZzimToggle = null;

    view.setOnClickListener(null);
    view = null;
  }
}
