/*
 * Binds the live detail screen's home-shopping containers and schedule views on top of the base
 * detail bindings. The superclass constructor binds its own fields first. Every lookup here is
 * optional, so a field stays null when the layout lacks that view, and code using these fields
 * must check for null. unbind clears this class's fields before delegating to the superclass, and
 * it throws IllegalStateException if the bindings were already cleared.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment_ViewBinding;

public final class LiveDetailFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  private LiveDetailFragment target;

  @UiThread
  public LiveDetailFragment_ViewBinding(LiveDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.layoutHomeShoppingProductDetail = Utils.findOptionalViewAsType(source, R.id.layout_homeshopping_product_detail, "field 'layoutHomeShoppingProductDetail'", FrameLayout.class);
    target.layoutHomeShoppingProductDetailRight = Utils.findOptionalViewAsType(source, R.id.layout_homeshopping_product_detail_right, "field 'layoutHomeShoppingProductDetailRight'", FrameLayout.class);
    target.liveScheduleView = Utils.findOptionalViewAsType(source, R.id.view_live_schedule, "field 'liveScheduleView'", LiveScheduleView.class);
    target.liveScheduleViewRight = Utils.findOptionalViewAsType(source, R.id.view_live_schedule_right, "field 'liveScheduleViewRight'", LiveScheduleView.class);
  }

  @Override
  public void unbind() {
    LiveDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHomeShoppingProductDetail = null;
    target.layoutHomeShoppingProductDetailRight = null;
    target.liveScheduleView = null;
    target.liveScheduleViewRight = null;

    super.unbind();
  }
}
