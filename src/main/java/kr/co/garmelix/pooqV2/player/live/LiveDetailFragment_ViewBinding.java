/*
 * Extends the base detail binding: the superclass binds its own fields first, then this adds two
 * home shopping product frames and two schedule views, all as required lookups. unbind clears
 * these four fields and then defers to the superclass.
 */
package kr.co.garmelix.pooqV2.player.live;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment_ViewBinding;

public class LiveDetailFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  /**
   * Kept apart from the superclass's reference so each level detects its own repeated unbind.
   */
  private LiveDetailFragment target;

  public LiveDetailFragment_ViewBinding(LiveDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.layoutHomeShoppingProductDetail = Utils.findRequiredViewAsType(source, R.id.layout_homeshopping_product_detail, "field 'layoutHomeShoppingProductDetail'", FrameLayout.class);
    target.layoutHomeShoppingProductDetailRight = Utils.findRequiredViewAsType(source, R.id.layout_homeshopping_product_detail_right, "field 'layoutHomeShoppingProductDetailRight'", FrameLayout.class);
    target.liveScheduleView = Utils.findRequiredViewAsType(source, R.id.view_live_schedule, "field 'liveScheduleView'", LiveScheduleView.class);
    target.liveScheduleViewRight = Utils.findRequiredViewAsType(source, R.id.view_live_schedule_right, "field 'liveScheduleViewRight'", LiveScheduleView.class);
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

    // Runs after this level's check and clearing, so the base fields are released only on the
    // first unbind.
    super.unbind();
  }
}
