/*
 * Binds the schedule view's list, title, close button, error layout and progress container from
 * the inflated layout, and clears them on unbind. Every lookup is required, so a layout missing
 * any of these ids makes binding fail with an exception. The fields are assigned directly, so they
 * cannot be private in the view. unbind sets the fields and the stored target to null, and a
 * second call throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class LiveScheduleView_ViewBinding implements Unbinder {
  private LiveScheduleView target;

  @UiThread
  public LiveScheduleView_ViewBinding(LiveScheduleView target, View source) {
    this.target = target;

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
