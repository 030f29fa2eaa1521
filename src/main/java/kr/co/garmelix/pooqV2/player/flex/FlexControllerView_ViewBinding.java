/*
 * Copies references to the player controller's toolbar, title texts, center play, pause and seek
 * buttons, progress area, seek bars and dot layouts out of a view hierarchy into fields of
 * FlexControllerView, and routes clicks on five of those views to its onClick. The constructor
 * does every lookup up front, so a missing id or a view of the wrong class fails at bind time
 * rather than at first use. The view passed as source is the one searched, and the one-argument
 * form searches the target itself. unbind undoes the work and may run only once per binding.
 */
package kr.co.garmelix.pooqV2.player.flex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class FlexControllerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private FlexControllerView target;

  /**
   * This field and the four below keep the clickable views apart from the target's own fields, so
   * unbind can still reach them to remove their listeners after those fields are nulled.
   */
  private View btnMoreView;

  private View btnCenterPauseView;

  private View btnCenterPlayView;

  private View btnSeekPreviousView;

  private View btnSeekForwardView;

  public FlexControllerView_ViewBinding(FlexControllerView target) {
    // FlexControllerView is itself a View, so its own subtree serves as the lookup root.
    this(target, target);
  }

  public FlexControllerView_ViewBinding(final FlexControllerView target, View source) {
    this.target = target;

    // Reused for each clickable view, since each one needs both a field and a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'layoutToolbarTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_sub_title, "field 'tvSubTitle'", TextView.class);
    target.layoutToolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'layoutToolbarButton'", LinearLayout.class);
    // Split into find and cast, unlike the plain lookups, because the raw view is also kept and
    // given a listener; the description names both the field and the onClick method so a lookup
    // failure says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", FrameLayout.class);
    btnMoreView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has run
    // again after a previous one, so a quick double tap reaches onClick once. The listener holds
    // target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same onClick, so the clicked view passed through is the only
        // thing that tells the buttons apart there.
        target.onClick(clickedView);
      }
    });
    target.layoutCenterPlaySeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_center_play_seek_container, "field 'layoutCenterPlaySeekContainer'", FrameLayout.class);
    target.layoutCenterPlayButtonControllerContainer = Utils.findRequiredViewAsType(source, R.id.layout_center_play_controller_container, "field 'layoutCenterPlayButtonControllerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_center_pause, "field 'btnCenterPause' and method 'onClick'");
    target.btnCenterPause = Utils.castView(view, R.id.btn_center_pause, "field 'btnCenterPause'", FrameLayout.class);
    btnCenterPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_play, "field 'btnCenterPlay' and method 'onClick'");
    target.btnCenterPlay = Utils.castView(view, R.id.btn_center_play, "field 'btnCenterPlay'", FrameLayout.class);
    btnCenterPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layoutSeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_seek_container, "field 'layoutSeekContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_seek_previous, "field 'btnSeekPrevious' and method 'onClick'");
    target.btnSeekPrevious = Utils.castView(view, R.id.btn_seek_previous, "field 'btnSeekPrevious'", FrameLayout.class);
    btnSeekPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seek_forward, "field 'btnSeekForward' and method 'onClick'");
    target.btnSeekForward = Utils.castView(view, R.id.btn_seek_forward, "field 'btnSeekForward'", FrameLayout.class);
    btnSeekForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layoutProgressContainer = Utils.findRequiredViewAsType(source, R.id.layout_progress_container, "field 'layoutProgressContainer'", FrameLayout.class);
    target.layoutProgressButtons = Utils.findRequiredViewAsType(source, R.id.layout_progress_buttons, "field 'layoutProgressButtons'", LinearLayout.class);
    target.tvProgressCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_current_time, "field 'tvProgressCurrentTime'", TextView.class);
    target.tvProgressEndTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_end_time, "field 'tvProgressEndTime'", TextView.class);
    // All three seek bars are required lookups, so the layout must contain each of them.
    target.seekBarProgressNormal = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_normal, "field 'seekBarProgressNormal'", SeekBar.class);
    target.seekBarProgressQvod = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_qvod, "field 'seekBarProgressQvod'", SeekBar.class);
    target.seekBarProgressAd = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_ad, "field 'seekBarProgressAd'", SeekBar.class);
    // The six dot layouts and the two time views that follow are required lookups as well, like
    // every other field here.
    target.layoutTimeDot = Utils.findRequiredViewAsType(source, R.id.layout_progress_timemachine_time_dot, "field 'layoutTimeDot'", FrameLayout.class);
    target.layoutTimemahcineDot10 = Utils.findRequiredViewAsType(source, R.id.layout_dot_10, "field 'layoutTimemahcineDot10'", LinearLayout.class);
    target.layoutTimemahcineDot20 = Utils.findRequiredViewAsType(source, R.id.layout_dot_20, "field 'layoutTimemahcineDot20'", LinearLayout.class);
    target.layoutTimemahcineDot30 = Utils.findRequiredViewAsType(source, R.id.layout_dot_30, "field 'layoutTimemahcineDot30'", LinearLayout.class);
    target.layoutTimemahcineDot40 = Utils.findRequiredViewAsType(source, R.id.layout_dot_40, "field 'layoutTimemahcineDot40'", LinearLayout.class);
    target.layoutTimemahcineDot50 = Utils.findRequiredViewAsType(source, R.id.layout_dot_50, "field 'layoutTimemahcineDot50'", LinearLayout.class);
    target.layoutTimemahcineDot60 = Utils.findRequiredViewAsType(source, R.id.layout_dot_60, "field 'layoutTimemahcineDot60'", LinearLayout.class);
    target.layoutBaseballTimemachineTime = Utils.findRequiredViewAsType(source, R.id.layout_baseball_timemachine_time, "field 'layoutBaseballTimemachineTime'", FrameLayout.class);
    target.tvBaseballTimemachineStartTime = Utils.findRequiredViewAsType(source, R.id.tv_baseball_timemachine_start_time, "field 'tvBaseballTimemachineStartTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FlexControllerView target = this.target;
    // A second unbind call fails here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the target once unbind returns.
    this.target = null;

    // Nulling releases the view references held by the target; code on the target that reads these
    // fields afterwards gets null.
    target.toolbar = null;
    target.layoutToolbarTitle = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.layoutToolbarButton = null;
    target.btnMore = null;
    target.layoutCenterPlaySeekContainer = null;
    target.layoutCenterPlayButtonControllerContainer = null;
    target.btnCenterPause = null;
    target.btnCenterPlay = null;
    target.layoutSeekContainer = null;
    target.btnSeekPrevious = null;
    target.btnSeekForward = null;
    target.layoutProgressContainer = null;
    target.layoutProgressButtons = null;
    target.tvProgressCurrentTime = null;
    target.tvProgressEndTime = null;
    target.seekBarProgressNormal = null;
    target.seekBarProgressQvod = null;
    target.seekBarProgressAd = null;
    target.layoutTimeDot = null;
    target.layoutTimemahcineDot10 = null;
    target.layoutTimemahcineDot20 = null;
    target.layoutTimemahcineDot30 = null;
    target.layoutTimemahcineDot40 = null;
    target.layoutTimemahcineDot50 = null;
    target.layoutTimemahcineDot60 = null;
    target.layoutBaseballTimemachineTime = null;
    target.tvBaseballTimemachineStartTime = null;

    // Listeners are removed because the views can outlive the binding; left attached, each would
    // keep the target reachable and still forward clicks to onClick.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnCenterPauseView.setOnClickListener(null);
    btnCenterPauseView = null;
    btnCenterPlayView.setOnClickListener(null);
    btnCenterPlayView = null;
    btnSeekPreviousView.setOnClickListener(null);
    btnSeekPreviousView = null;
    btnSeekForwardView.setOnClickListener(null);
    btnSeekForwardView = null;
  }
}
