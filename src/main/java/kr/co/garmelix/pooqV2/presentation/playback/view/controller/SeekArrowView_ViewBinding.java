/*
 * Binds SeekArrowView's mobile and tablet arrow layouts and their six arrow images from its
 * inflated view, and clears them on unbind. Both sets are bound whatever the device type;
 * SeekArrowView chooses which one to show at run time.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SeekArrowView_ViewBinding implements Unbinder {
  private SeekArrowView target;

  @UiThread
  public SeekArrowView_ViewBinding(SeekArrowView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not the named class, so both
    // the mobile and tablet views must be present in the layout.
    target.layoutSeekTriangleMobile = Utils.findRequiredViewAsType(source, R.id.layout_seek_triangle_mobile, "field 'layoutSeekTriangleMobile'", LinearLayout.class);
    target.ivArrowMobile1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_mobile_1, "field 'ivArrowMobile1'", ImageView.class);
    target.ivArrowMobile2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_mobile_2, "field 'ivArrowMobile2'", ImageView.class);
    target.ivArrowMobile3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_mobile_3, "field 'ivArrowMobile3'", ImageView.class);
    target.layoutSeekTriangleTablet = Utils.findRequiredViewAsType(source, R.id.layout_seek_triangle_tablet, "field 'layoutSeekTriangleTablet'", LinearLayout.class);
    target.ivArrowTablet1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_tablet_1, "field 'ivArrowTablet1'", ImageView.class);
    target.ivArrowTablet2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_tablet_2, "field 'ivArrowTablet2'", ImageView.class);
    target.ivArrowTablet3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_tablet_3, "field 'ivArrowTablet3'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeekArrowView target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSeekTriangleMobile = null;
    target.ivArrowMobile1 = null;
    target.ivArrowMobile2 = null;
    target.ivArrowMobile3 = null;
    target.layoutSeekTriangleTablet = null;
    target.ivArrowTablet1 = null;
    target.ivArrowTablet2 = null;
    target.ivArrowTablet3 = null;
  }
}
