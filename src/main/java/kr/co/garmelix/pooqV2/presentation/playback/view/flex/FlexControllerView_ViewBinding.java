/*
 * Binds a flex player controller to the views of its inflated layout and tears that binding down
 * again. The constructor looks up each view in source by id and writes it into the matching field
 * of target. It wires five clickable views to the target's single onClick(View) handler through
 * debouncing listeners. It keeps its own references to those five views, so unbind() can detach
 * their listeners after the target's fields are cleared. The constructor must run once, before
 * unbind(); a second unbind() throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.flex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.AdMarkedSeekBar;

public class FlexControllerView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null here is what marks the binding as already
   * cleared.
   */
  private FlexControllerView target;

  /**
   * This and the next four fields hold the click-wired views separately from the target's fields,
   * so unbind() can still reach them to remove their listeners after nulling the target.
   */
  private View btnMoreView;

  private View btnCenterPauseView;

  private View btnCenterPlayView;

  private View btnSeekPreviousView;

  private View btnSeekForwardView;

  /**
   * Every lookup here is "required": if an id is missing from source, or the view is not of the
   * requested class, Butterknife's Utils throws IllegalStateException and uses the quoted
   * description to name the field in the message. Construction then stops partway, leaving earlier
   * fields of target already assigned.
   */
  @UiThread
  public FlexControllerView_ViewBinding(final FlexControllerView target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'layoutToolbarTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvAdPlaying = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_ad, "field 'tvAdPlaying'", TextView.class);
    target.layoutToolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'layoutToolbarButton'", LinearLayout.class);
    // Found untyped first and cast separately because the same view is also needed to attach a
    // listener; the description names both the field and the method so a lookup failure points at
    // either.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", FrameLayout.class);
    btnMoreView = view;
    // Each listener passes the clicked view to the shared target.onClick, which must tell the
    // buttons apart by their id; DebouncingOnClickListener drops a repeated click that arrives
    // before it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Containers are bound as plain fields; only the views below that carry listeners get the
    // find-then-cast pattern.
    target.layoutCenterPlaySeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_center_play_seek_container, "field 'layoutCenterPlaySeekContainer'", FrameLayout.class);
    target.layoutCenterPlayButtonControllerContainer = Utils.findRequiredViewAsType(source, R.id.layout_center_play_controller_container, "field 'layoutCenterPlayButtonControllerContainer'", FrameLayout.class);
    // Pause and play are separate views with separate listeners, each forwarding to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_center_pause, "field 'btnCenterPause' and method 'onClick'");
    target.btnCenterPause = Utils.castView(view, R.id.btn_center_pause, "field 'btnCenterPause'", FrameLayout.class);
    btnCenterPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_play, "field 'btnCenterPlay' and method 'onClick'");
    target.btnCenterPlay = Utils.castView(view, R.id.btn_center_play, "field 'btnCenterPlay'", FrameLayout.class);
    btnCenterPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutSeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_seek_container, "field 'layoutSeekContainer'", FrameLayout.class);
    // The two seek buttons follow the same pattern and also route to onClick.
    view = Utils.findRequiredView(source, R.id.btn_seek_previous, "field 'btnSeekPrevious' and method 'onClick'");
    target.btnSeekPrevious = Utils.castView(view, R.id.btn_seek_previous, "field 'btnSeekPrevious'", FrameLayout.class);
    btnSeekPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seek_forward, "field 'btnSeekForward' and method 'onClick'");
    target.btnSeekForward = Utils.castView(view, R.id.btn_seek_forward, "field 'btnSeekForward'", FrameLayout.class);
    btnSeekForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutProgressContainer = Utils.findRequiredViewAsType(source, R.id.layout_progress_container, "field 'layoutProgressContainer'", FrameLayout.class);
    target.layoutProgressButtons = Utils.findRequiredViewAsType(source, R.id.layout_progress_buttons, "field 'layoutProgressButtons'", LinearLayout.class);
    target.tvProgressCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_current_time, "field 'tvProgressCurrentTime'", TextView.class);
    target.tvProgressEndTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_end_time, "field 'tvProgressEndTime'", TextView.class);
    // Three seek bars of the same AdMarkedSeekBar class are bound to distinct ids; a wrong class
    // for any of them fails the cast check.
    target.seekBarProgressNormal = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_normal, "field 'seekBarProgressNormal'", AdMarkedSeekBar.class);
    target.seekBarProgressQvod = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_qvod, "field 'seekBarProgressQvod'", AdMarkedSeekBar.class);
    target.seekBarProgressAd = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_ad, "field 'seekBarProgressAd'", AdMarkedSeekBar.class);
    target.layoutTimeDot = Utils.findRequiredViewAsType(source, R.id.layout_progress_timemachine_time_dot, "field 'layoutTimeDot'", FrameLayout.class);
    // Six dot layouts (10 through 60) each pair with a text view bound just below, with matching
    // numeric suffixes on the ids.
    target.layoutTimemahcineDot10 = Utils.findRequiredViewAsType(source, R.id.layout_dot_10, "field 'layoutTimemahcineDot10'", LinearLayout.class);
    target.layoutTimemahcineDot20 = Utils.findRequiredViewAsType(source, R.id.layout_dot_20, "field 'layoutTimemahcineDot20'", LinearLayout.class);
    target.layoutTimemahcineDot30 = Utils.findRequiredViewAsType(source, R.id.layout_dot_30, "field 'layoutTimemahcineDot30'", LinearLayout.class);
    target.layoutTimemahcineDot40 = Utils.findRequiredViewAsType(source, R.id.layout_dot_40, "field 'layoutTimemahcineDot40'", LinearLayout.class);
    target.layoutTimemahcineDot50 = Utils.findRequiredViewAsType(source, R.id.layout_dot_50, "field 'layoutTimemahcineDot50'", LinearLayout.class);
    target.layoutTimemahcineDot60 = Utils.findRequiredViewAsType(source, R.id.layout_dot_60, "field 'layoutTimemahcineDot60'", LinearLayout.class);
    target.textTimeMachineDot10 = Utils.findRequiredViewAsType(source, R.id.txt_dot_10, "field 'textTimeMachineDot10'", TextView.class);
    target.textTimeMachineDot20 = Utils.findRequiredViewAsType(source, R.id.txt_dot_20, "field 'textTimeMachineDot20'", TextView.class);
    target.textTimeMachineDot30 = Utils.findRequiredViewAsType(source, R.id.txt_dot_30, "field 'textTimeMachineDot30'", TextView.class);
    target.textTimeMachineDot40 = Utils.findRequiredViewAsType(source, R.id.txt_dot_40, "field 'textTimeMachineDot40'", TextView.class);
    target.textTimeMachineDot50 = Utils.findRequiredViewAsType(source, R.id.txt_dot_50, "field 'textTimeMachineDot50'", TextView.class);
    target.textTimeMachineDot60 = Utils.findRequiredViewAsType(source, R.id.txt_dot_60, "field 'textTimeMachineDot60'", TextView.class);
    target.layoutBaseballTimemachineTime = Utils.findRequiredViewAsType(source, R.id.layout_baseball_timemachine_time, "field 'layoutBaseballTimemachineTime'", FrameLayout.class);
    target.tvBaseballTimemachineStartTime = Utils.findRequiredViewAsType(source, R.id.tv_baseball_timemachine_start_time, "field 'tvBaseballTimemachineStartTime'", TextView.class);
  }

  /**
   * Nulls every field this binding set on the target and detaches the five click listeners; the
   * target is read into a local first so the instance field can be cleared before any other work.
   */
  @Override
  public void unbind() {
    FlexControllerView target = this.target;
    // Calling unbind() twice reaches this check on the second call, since the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the target drop its references to the layout's views.
    target.toolbar = null;
    target.layoutToolbarTitle = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvAdPlaying = null;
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
    target.textTimeMachineDot10 = null;
    target.textTimeMachineDot20 = null;
    target.textTimeMachineDot30 = null;
    target.textTimeMachineDot40 = null;
    target.textTimeMachineDot50 = null;
    target.textTimeMachineDot60 = null;
    target.layoutBaseballTimemachineTime = null;
    target.tvBaseballTimemachineStartTime = null;

    // Each listener captures target, so it is detached before the reference is dropped; otherwise
    // the views would keep calling into the target.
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
