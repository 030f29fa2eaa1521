/*
 * Connects a PopupPlayerService to the views of its popup layout. The constructor finds each
 * required view under the given root by resource id, stores it in the service's fields, and routes
 * clicks on seven buttons to the service's single onClick. unbind reverses this: it nulls every
 * bound field and detaches the listeners, and it accepts only one call per binding.
 */
package kr.co.garmelix.pooqV2.presentation.service.playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priterix.QuaraniaPlayer;

import kr.co.garmelix.pooqV2.R;

public class PopupPlayerService_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind. Null afterwards marks the binding as cleared,
   * which unbind checks so that a second call is rejected.
   */
  private PopupPlayerService target;

  /**
   * Each clickable button is also kept here, apart from the typed target field, so unbind can
   * still detach its listener after it has nulled the target's fields.
   */
  private View btnBackView;

  private View btnCloseView;

  private View btnPauseView;

  private View btnPlayView;

  private View btnSeekPrevView;

  private View btnSeekNextView;

  private View btnReplayView;

  /**
   * Each lookup throws if the id is missing under source, and the typed lookups also throw if the
   * view has another class. The quoted description names the field in that error, so a layout that
   * lacks any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public PopupPlayerService_ViewBinding(final PopupPlayerService target, View source) {
    this.target = target;

    // Reused for every clickable button: found once, cast into the target field, saved in its own
    // field, then given a listener.
    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.popup_videoview, "field 'videoView'", QuaraniaPlayer.class);
    target.layoutMidRollAdContainer = Utils.findRequiredViewAsType(source, R.id.midroll_ad_player_container, "field 'layoutMidRollAdContainer'", FrameLayout.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.popup_progress_container, "field 'progressContainer'", FrameLayout.class);
    target.controllerView = Utils.findRequiredViewAsType(source, R.id.layout_popup_controller, "field 'controllerView'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_popup, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back_popup, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back_popup, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The listener forwards every click to the same onClick, so the service has to tell the
    // buttons apart by the view it is passed. The anonymous listener captures the final target, so
    // this button keeps a reference to the service until unbind removes the listener.
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title_popup, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_popup, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close_popup, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutSeekPlayContainer = Utils.findRequiredViewAsType(source, R.id.layout_popup_play_seek_container, "field 'layoutSeekPlayContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pause_popup, "field 'btnPause' and method 'onClick'");
    target.btnPause = Utils.castView(view, R.id.btn_pause_popup, "field 'btnPause'", ImageButton.class);
    btnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_popup, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play_popup, "field 'btnPlay'", ImageButton.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutSeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_popup_seek_container, "field 'layoutSeekContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_seek_previous_popup, "field 'btnSeekPrev' and method 'onClick'");
    target.btnSeekPrev = Utils.castView(view, R.id.btn_seek_previous_popup, "field 'btnSeekPrev'", ImageButton.class);
    btnSeekPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seek_forward_popup, "field 'btnSeekNext' and method 'onClick'");
    target.btnSeekNext = Utils.castView(view, R.id.btn_seek_forward_popup, "field 'btnSeekNext'", ImageButton.class);
    btnSeekNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_popup_progress_current_time, "field 'tvCurrentTime'", TextView.class);
    target.layoutProgressContainer = Utils.findRequiredViewAsType(source, R.id.layout_popup_progress_container, "field 'layoutProgressContainer'", FrameLayout.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_popup_progress, "field 'layoutProgress'", FrameLayout.class);
    // Both seek bars are required lookups, so the layout must contain both ids even if only one is
    // shown at a time.
    target.seekBarNormal = Utils.findRequiredViewAsType(source, R.id.popup_seekbar_progress_normal, "field 'seekBarNormal'", SeekBar.class);
    target.seekBarQvod = Utils.findRequiredViewAsType(source, R.id.popup_seekbar_progress_qvod, "field 'seekBarQvod'", SeekBar.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_popup_progress_end_time, "field 'tvEndTime'", TextView.class);
    target.layoutTimemachineDot = Utils.findRequiredViewAsType(source, R.id.layout_popup_progress_timemachine_time_dot, "field 'layoutTimemachineDot'", FrameLayout.class);
    // Looked up without a cast, so the field is typed as a plain View.
    target.viewProgressLeftMargin = Utils.findRequiredView(source, R.id.popup_view_progress_left_margin, "field 'viewProgressLeftMargin'");
    // The replay button follows the same find, cast, save and listen steps as the other buttons.
    view = Utils.findRequiredView(source, R.id.btn_popup_player_replay, "field 'btnReplay' and method 'onClick'");
    target.btnReplay = Utils.castView(view, R.id.btn_popup_player_replay, "field 'btnReplay'", ImageButton.class);
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPlayerCompleteCover = Utils.findRequiredViewAsType(source, R.id.iv_popup_player_complete_cover, "field 'ivPlayerCompleteCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below can still
    // reach it. The null check makes a second unbind throw IllegalStateException instead of
    // dereferencing views that were already cleared.
    PopupPlayerService target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the service's references to the layout's views.
    target.videoView = null;
    target.layoutMidRollAdContainer = null;
    target.progressContainer = null;
    target.controllerView = null;
    target.toolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnClose = null;
    target.layoutSeekPlayContainer = null;
    target.btnPause = null;
    target.btnPlay = null;
    target.layoutSeekContainer = null;
    target.btnSeekPrev = null;
    target.btnSeekNext = null;
    target.tvCurrentTime = null;
    target.layoutProgressContainer = null;
    target.layoutProgress = null;
    target.seekBarNormal = null;
    target.seekBarQvod = null;
    target.tvEndTime = null;
    target.layoutTimemachineDot = null;
    target.viewProgressLeftMargin = null;
    target.btnReplay = null;
    target.ivPlayerCompleteCover = null;

    // Clearing the listener breaks the link from the button to the anonymous listener that
    // captured the target. Only these seven views were given listeners, so only they are kept and
    // cleared here.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnSeekPrevView.setOnClickListener(null);
    btnSeekPrevView = null;
    btnSeekNextView.setOnClickListener(null);
    btnSeekNextView = null;
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
  }
}
