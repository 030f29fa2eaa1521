/*
 * Binds the schedule panel's list, title, close button, error layout and progress overlay into
 * LiveScheduleView fields, all as required lookups. LiveScheduleView binds against its inflated
 * child view, which arrives here as source; the one-argument form searches the target itself.
 * unbind nulls the five fields and throws if called twice.
 */
package kr.co.garmelix.pooqV2.player.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class LiveScheduleView_ViewBinding implements Unbinder {
  private LiveScheduleView target;

  public LiveScheduleView_ViewBinding(LiveScheduleView target) {
    this(target, target);
  }

  public LiveScheduleView_ViewBinding(LiveScheduleView target, View source) {
    this.target = target;

    // LiveScheduleView uses these fields without null checks, so a layout missing any of these ids
    // fails here at bind time.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_schedule_title, "field 'tvTitle'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_live_schedule_close, "field 'btnClose'", ImageButton.class);
    target.layoutNetworkError = Utils.findRequiredViewAsType(source, R.id.layout_network_error, "field 'layoutNetworkError'", FrameLayout.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LiveScheduleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvTitle = null;
    target.btnClose = null;
    target.layoutNetworkError = null;
    target.progressContainer = null;
  }
}
