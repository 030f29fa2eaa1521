/*
 * Wires a ControllerView to the child views of its player-controller layout and sends their clicks
 * back to it. The constructor finds each view by resource ID and stores it in the matching field
 * on the target. For each clickable view it also attaches a debouncing listener that calls the
 * target's single onClick(View) method, and it keeps its own reference to that view. unbind()
 * undoes this: it nulls every bound field on the target, then detaches and drops every listener it
 * attached, and it works only once per binding. Every lookup is a required one, so the child IDs
 * must already be present in the searched view tree when the binding is built.
 */
package kr.co.garmelix.pooqV2.player.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

/**
 * Holds the bound target plus one View reference per clickable view. Those references exist only
 * so unbind() can detach the listeners after the target's own fields have been cleared.
 */
public class ControllerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() treats a null value here as
   * proof that it already ran.
   */
  private ControllerView target;

  /**
   * Kept apart from target.btnBack because unbind() nulls the target's field before it clears
   * listeners. Every other *View field below follows the same pattern for its own clickable view.
   */
  private View btnBackView;

  private View btnStereoScopicView;

  private View btnMoreView;

  private View btnTimeMachineOffView;

  private View btnTimeMachineOnView;

  private View btnLockView;

  private View btnUnlockView;

  private View btnCenterPauseView;

  private View btnCenterPlayView;

  private View btnSeekPreviousView;

  private View btnSeekForwardView;

  private View layoutBottomPrevEpisodeView;

  private View layoutBottomNextEpisodeView;

  private View layoutAllEpisodeView;

  private View layoutBottomTimemachineButtonView;

  private View layoutBottomAllChannelView;

  private View layoutBottomMultiChannelView;

  private View layoutAutoOrderView;

  private View layoutCallCsView;

  private View layoutMobileOrderView;

  private View btnPopupPlayerView;

  private View btnFullScreenOnView;

  private View btnMultiViewView;

  /**
   * The only listener view with no matching field on the target, so this reference is the
   * binding's sole handle for later detaching its click listener.
   */
  private View layoutBottomSeriesView;

  /**
   * Binds against the target's own view tree. The target is passed both as the object to fill and
   * as the View to search, so ControllerView must itself be a View that already contains all these
   * child IDs.
   */
  public ControllerView_ViewBinding(ControllerView target) {
    this(target, target);
  }

  /**
   * Lets the views be looked up under a root other than the target. target is final because every
   * anonymous listener below captures it; source is only read here and is not kept after
   * construction.
   */
  public ControllerView_ViewBinding(final ControllerView target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view long enough to cast it into the
    // target's field, remember it in this binding and attach the listener to that same instance.
    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has another type, and the
    // quoted text names the field in that error. A failure part-way leaves earlier fields set and
    // earlier listeners attached, with no binding returned to unbind them.
    target.layoutController = Utils.findRequiredViewAsType(source, R.id.layout_controller, "field 'layoutController'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Finding and casting are split for clickable views so one lookup serves both the typed field
    // and the listener. The description names both the field and onClick, so a missing ID is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against FrameLayout, so a layout that declares another class
    // under btn_back fails here rather than at first use.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", FrameLayout.class);
    btnBackView = view;
    // The debouncing base class drops clicks that follow one another too quickly and then calls
    // doClick. Every clickable view in this constructor forwards to the same target.onClick(View),
    // so that method must tell the views apart from the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view itself, the same instance just stored in btnBackView and
        // target.btnBack.
        target.onClick(v);
      }
    });
    // Title and button areas of the toolbar are bound as plain LinearLayout fields with no
    // listener.
    target.layoutToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'layoutToolbarTitle'", LinearLayout.class);
    target.layoutToolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'layoutToolbarButton'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_title, "field 'tvTitle'", TextView.class);
    target.ivTagQuickVod = Utils.findRequiredViewAsType(source, R.id.iv_qvod_tag, "field 'ivTagQuickVod'", ImageView.class);
    // Bound and wired exactly like btnBack: typed as FrameLayout, remembered for unbind(), and
    // routed to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_stereoscopic, "field 'btnStereoScopic' and method 'onClick'");
    target.btnStereoScopic = Utils.castView(view, R.id.btn_stereoscopic, "field 'btnStereoScopic'", FrameLayout.class);
    btnStereoScopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern again; each clickable view gets its own anonymous listener instance even though
    // all of them make the same call.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", FrameLayout.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time-machine area is bound as a container plus separate off and on sub-layouts, each
    // with its own button. This binding sets no visibility, so choosing which sub-layout is shown
    // is left to the target.
    target.layoutTimeMachineContainer = Utils.findRequiredViewAsType(source, R.id.layout_timemachine_container, "field 'layoutTimeMachineContainer'", FrameLayout.class);
    target.layoutBtnTimeMachineOff = Utils.findRequiredViewAsType(source, R.id.layout_btn_timemachine_off, "field 'layoutBtnTimeMachineOff'", LinearLayout.class);
    // The off button sits inside layoutBtnTimeMachineOff, bound just above, and has its own
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_timemachine_off, "field 'btnTimeMachineOff' and method 'onClick'");
    target.btnTimeMachineOff = Utils.castView(view, R.id.btn_timemachine_off, "field 'btnTimeMachineOff'", FrameLayout.class);
    btnTimeMachineOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBtnTimeMachineOn = Utils.findRequiredViewAsType(source, R.id.layout_btn_timemachine_on, "field 'layoutBtnTimeMachineOn'", LinearLayout.class);
    // The on button mirrors the off button; both listeners stay attached whichever one is on
    // screen.
    view = Utils.findRequiredView(source, R.id.btn_timemachine_on, "field 'btnTimeMachineOn' and method 'onClick'");
    target.btnTimeMachineOn = Utils.castView(view, R.id.btn_timemachine_on, "field 'btnTimeMachineOn'", FrameLayout.class);
    btnTimeMachineOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lock and unlock are two distinct views with separate listeners, both routed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_lock, "field 'btnLock' and method 'onClick'");
    target.btnLock = Utils.castView(view, R.id.btn_lock, "field 'btnLock'", FrameLayout.class);
    btnLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnUnlock' and method 'onClick'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnUnlock'", FrameLayout.class);
    btnUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The media-route button is bound only as a field. No click listener is attached here, so its
    // clicks never reach target.onClick through this binding.
    target.btnMediaRoute = Utils.findRequiredViewAsType(source, R.id.btn_media_route, "field 'btnMediaRoute'", MediaRouteButton.class);
    // The centre area is bound as two nested FrameLayout containers ahead of its pause and play
    // buttons. Both buttons are bound and listened to regardless of which one is visible.
    target.layoutCenterPlaySeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_center_play_seek_container, "field 'layoutCenterPlaySeekContainer'", FrameLayout.class);
    target.layoutCenterPlayButtonControllerContainer = Utils.findRequiredViewAsType(source, R.id.layout_center_play_controller_container, "field 'layoutCenterPlayButtonControllerContainer'", FrameLayout.class);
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
    // The seek container is a plain field; the previous and forward buttons inside it each get
    // their own listener.
    target.layoutSeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_seek_container, "field 'layoutSeekContainer'", FrameLayout.class);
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
    // Progress buttons and the VOD bottom bar are bound as layout fields only; the clickable
    // entries inside them follow.
    target.layoutProgressButtons = Utils.findRequiredViewAsType(source, R.id.layout_progress_buttons, "field 'layoutProgressButtons'", LinearLayout.class);
    target.layoutPlayerBottomButtonVod = Utils.findRequiredViewAsType(source, R.id.layout_player_bottom_button_vod, "field 'layoutPlayerBottomButtonVod'", LinearLayout.class);
    // Bottom-bar entries like this one are clickable RelativeLayouts, not FrameLayouts, so the
    // whole entry is the click target.
    view = Utils.findRequiredView(source, R.id.layout_bottom_prev_episode, "field 'layoutBottomPrevEpisode' and method 'onClick'");
    target.layoutBottomPrevEpisode = Utils.castView(view, R.id.layout_bottom_prev_episode, "field 'layoutBottomPrevEpisode'", RelativeLayout.class);
    layoutBottomPrevEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icon and label inside the previous-episode entry are bound as plain fields without
    // listeners; taps on them are handled by the enclosing layout's listener.
    target.ivPlayPrev = Utils.findRequiredViewAsType(source, R.id.iv_bottom_play_prev, "field 'ivPlayPrev'", ImageView.class);
    target.tvPlayPrev = Utils.findRequiredViewAsType(source, R.id.tv_bottom_player_prev, "field 'tvPlayPrev'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom_next_episode, "field 'layoutBottomNextEpisode' and method 'onClick'");
    target.layoutBottomNextEpisode = Utils.castView(view, R.id.layout_bottom_next_episode, "field 'layoutBottomNextEpisode'", RelativeLayout.class);
    layoutBottomNextEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same icon-and-label pairing for the next-episode entry.
    target.ivPlayNext = Utils.findRequiredViewAsType(source, R.id.iv_bottom_play_next, "field 'ivPlayNext'", ImageView.class);
    target.tvPlayNext = Utils.findRequiredViewAsType(source, R.id.tv_bottom_player_next, "field 'tvPlayNext'", TextView.class);
    // The field is named layoutAllEpisode but is bound from R.id.layout_bottom_all_episode. The
    // listener field layoutAllEpisodeView follows the field name, not the ID.
    view = Utils.findRequiredView(source, R.id.layout_bottom_all_episode, "field 'layoutAllEpisode' and method 'onClick'");
    target.layoutAllEpisode = Utils.castView(view, R.id.layout_bottom_all_episode, "field 'layoutAllEpisode'", RelativeLayout.class);
    layoutAllEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A separate live bottom bar. Its time-machine entry below is a clickable RelativeLayout with
    // its own icon and text fields.
    target.layoutPlayerBottomButtonLive = Utils.findRequiredViewAsType(source, R.id.layout_player_bottom_button_live, "field 'layoutPlayerBottomButtonLive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom_timemachine_button, "field 'layoutBottomTimemachineButton' and method 'onClick'");
    target.layoutBottomTimemachineButton = Utils.castView(view, R.id.layout_bottom_timemachine_button, "field 'layoutBottomTimemachineButton'", RelativeLayout.class);
    layoutBottomTimemachineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBottomTimemachine = Utils.findRequiredViewAsType(source, R.id.iv_bottom_timemachine, "field 'ivBottomTimemachine'", ImageView.class);
    target.tvBottomTimemachine = Utils.findRequiredViewAsType(source, R.id.tv_player_timemachine, "field 'tvBottomTimemachine'", TextView.class);
    // The field layoutBottomAllChannel is bound from R.id.layout_all_channel; the binding goes
    // purely by the ID given here.
    view = Utils.findRequiredView(source, R.id.layout_all_channel, "field 'layoutBottomAllChannel' and method 'onClick'");
    target.layoutBottomAllChannel = Utils.castView(view, R.id.layout_all_channel, "field 'layoutBottomAllChannel'", RelativeLayout.class);
    layoutBottomAllChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Another bottom-bar container, bound as a field only.
    target.layoutPlayerBottomButtonMovie = Utils.findRequiredViewAsType(source, R.id.layout_player_bottom_button_movie, "field 'layoutPlayerBottomButtonMovie'", LinearLayout.class);
    // Multi-channel entry, bound from R.id.layout_multi_channel into layoutBottomMultiChannel and
    // routed to onClick.
    view = Utils.findRequiredView(source, R.id.layout_multi_channel, "field 'layoutBottomMultiChannel' and method 'onClick'");
    target.layoutBottomMultiChannel = Utils.castView(view, R.id.layout_multi_channel, "field 'layoutBottomMultiChannel'", RelativeLayout.class);
    layoutBottomMultiChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMultiChannel = Utils.findRequiredViewAsType(source, R.id.iv_multi_channel, "field 'ivMultiChannel'", ImageView.class);
    // The field name and its ID differ. Renaming either the tvMultiChannel field or the
    // tv_watch_all ID means updating both this line and the unbind() line.
    target.tvMultiChannel = Utils.findRequiredViewAsType(source, R.id.tv_watch_all, "field 'tvMultiChannel'", TextView.class);
    // The home-shopping container is a plain field. The three clickable FrameLayouts after it each
    // pair with a TextView bound without a listener.
    target.layoutHomeShoppingButton = Utils.findRequiredViewAsType(source, R.id.layout_homeshopping_btn_container, "field 'layoutHomeShoppingButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_auto_order, "field 'layoutAutoOrder' and method 'onClick'");
    target.layoutAutoOrder = Utils.castView(view, R.id.layout_auto_order, "field 'layoutAutoOrder'", FrameLayout.class);
    layoutAutoOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAutoOrder = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order, "field 'tvAutoOrder'", TextView.class);
    // The field layoutCallCs is bound from R.id.layout_call_customer, and its text from
    // R.id.tv_shopping_cs.
    view = Utils.findRequiredView(source, R.id.layout_call_customer, "field 'layoutCallCs' and method 'onClick'");
    target.layoutCallCs = Utils.castView(view, R.id.layout_call_customer, "field 'layoutCallCs'", FrameLayout.class);
    layoutCallCsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCallCs = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cs, "field 'tvCallCs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mobile_order, "field 'layoutMobileOrder' and method 'onClick'");
    target.layoutMobileOrder = Utils.castView(view, R.id.layout_mobile_order, "field 'layoutMobileOrder'", FrameLayout.class);
    layoutMobileOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // GestureControllerView and NextEpisodeView are project view classes. The cast checks the
    // view's runtime type, so the layout must declare these classes, or subclasses of them, under
    // these IDs.
    target.viewGestureController = Utils.findRequiredViewAsType(source, R.id.gesturecontrollerview, "field 'viewGestureController'", GestureControllerView.class);
    // Popup-player button, wired like the other FrameLayout buttons.
    view = Utils.findRequiredView(source, R.id.btn_popup_player, "field 'btnPopupPlayer' and method 'onClick'");
    target.btnPopupPlayer = Utils.castView(view, R.id.btn_popup_player, "field 'btnPopupPlayer'", FrameLayout.class);
    btnPopupPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The full-screen container is bound as a field, but only btnFullScreenOn inside it gets a
    // listener.
    target.fullScreenButtonContainer = Utils.findRequiredViewAsType(source, R.id.layout_btn_fullscreen_container, "field 'fullScreenButtonContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fullscreen_on, "field 'btnFullScreenOn' and method 'onClick'");
    target.btnFullScreenOn = Utils.castView(view, R.id.btn_fullscreen_on, "field 'btnFullScreenOn'", FrameLayout.class);
    btnFullScreenOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to the subtitle guide, views are bound as plain fields only, apart from
    // btnMultiView.
    target.tvProgressCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_current_time, "field 'tvProgressCurrentTime'", TextView.class);
    target.tvProgressEndTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_end_time, "field 'tvProgressEndTime'", TextView.class);
    // Two separate SeekBars are bound. This binding attaches no seek listener to either, so any
    // change handling has to be set up by the target.
    target.seekBarProgressNormal = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_normal, "field 'seekBarProgressNormal'", SeekBar.class);
    target.seekBarProgressQvod = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_qvod, "field 'seekBarProgressQvod'", SeekBar.class);
    // The time-dot container is followed by six dot layouts bound one by one from layout_dot_10 to
    // layout_dot_60. The field names keep their spelling as written, and unbind() nulls each under
    // the same name.
    target.layoutTimeDot = Utils.findRequiredViewAsType(source, R.id.layout_progress_timemachine_time_dot, "field 'layoutTimeDot'", FrameLayout.class);
    target.layoutTimemahcineDot10 = Utils.findRequiredViewAsType(source, R.id.layout_dot_10, "field 'layoutTimemahcineDot10'", LinearLayout.class);
    target.layoutTimemahcineDot20 = Utils.findRequiredViewAsType(source, R.id.layout_dot_20, "field 'layoutTimemahcineDot20'", LinearLayout.class);
    target.layoutTimemahcineDot30 = Utils.findRequiredViewAsType(source, R.id.layout_dot_30, "field 'layoutTimemahcineDot30'", LinearLayout.class);
    target.layoutTimemahcineDot40 = Utils.findRequiredViewAsType(source, R.id.layout_dot_40, "field 'layoutTimemahcineDot40'", LinearLayout.class);
    target.layoutTimemahcineDot50 = Utils.findRequiredViewAsType(source, R.id.layout_dot_50, "field 'layoutTimemahcineDot50'", LinearLayout.class);
    target.layoutTimemahcineDot60 = Utils.findRequiredViewAsType(source, R.id.layout_dot_60, "field 'layoutTimemahcineDot60'", LinearLayout.class);
    // Container and start-time text bound as two separate fields.
    target.layoutBaseballTimemachineTime = Utils.findRequiredViewAsType(source, R.id.layout_baseball_timemachine_time, "field 'layoutBaseballTimemachineTime'", FrameLayout.class);
    target.tvBaseballTimemachineStartTime = Utils.findRequiredViewAsType(source, R.id.tv_baseball_timemachine_start_time, "field 'tvBaseballTimemachineStartTime'", TextView.class);
    // nextEpisodeView is typed by its own class rather than a framework layout, so the same
    // runtime-type check described for the gesture view applies.
    target.nextEpisodeView = Utils.findRequiredViewAsType(source, R.id.layout_next_episode, "field 'nextEpisodeView'", NextEpisodeView.class);
    target.layoutAudioMode = Utils.findRequiredViewAsType(source, R.id.layout_player_audio_mode, "field 'layoutAudioMode'", FrameLayout.class);
    // Thumbnail container, image and text are bound as three separate fields.
    target.layoutSeekThumbnail = Utils.findRequiredViewAsType(source, R.id.layout_seek_thumbnail_container, "field 'layoutSeekThumbnail'", FrameLayout.class);
    target.ivSeekThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_seek_thumbnail, "field 'ivSeekThumbnail'", ImageView.class);
    target.tvSeekThumbnail = Utils.findRequiredViewAsType(source, R.id.tv_seek_thumbnail, "field 'tvSeekThumbnail'", TextView.class);
    // Multi-view button, the last view that is both stored on the target and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_multi_view, "field 'btnMultiView' and method 'onClick'");
    target.btnMultiView = Utils.castView(view, R.id.btn_multi_view, "field 'btnMultiView'", FrameLayout.class);
    btnMultiViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Subtitle guide layout, bound as a field only.
    target.layoutSubtitleSetGuide = Utils.findRequiredViewAsType(source, R.id.layout_subtitle_set_guide, "field 'layoutSubtitleSetGuide'", LinearLayout.class);
    // The description names only the onClick method because this view is bound solely to receive
    // clicks and is never stored on the target.
    view = Utils.findRequiredView(source, R.id.layout_bottom_series, "method 'onClick'");
    layoutBottomSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Runs once per binding. Afterwards the target holds no bound view, and no bound view holds a
   * listener that refers to the target.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the rest of the method can still reach
    // the controller.
    ControllerView target = this.target;
    // A second call fails here instead of touching views that are already cleared. There is no way
    // to re-arm a binding, so rebinding needs a new instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from this point on any further unbind() call is rejected by the check
    // above.
    this.target = null;

    // Nulling every field releases the views from the controller. Code in the target that reads
    // these fields after unbind() will see null.
    target.layoutController = null;
    target.toolbar = null;
    target.btnBack = null;
    target.layoutToolbarTitle = null;
    target.layoutToolbarButton = null;
    target.tvTitle = null;
    target.ivTagQuickVod = null;
    target.btnStereoScopic = null;
    target.btnMore = null;
    target.layoutTimeMachineContainer = null;
    target.layoutBtnTimeMachineOff = null;
    target.btnTimeMachineOff = null;
    target.layoutBtnTimeMachineOn = null;
    target.btnTimeMachineOn = null;
    target.btnLock = null;
    target.btnUnlock = null;
    target.btnMediaRoute = null;
    target.layoutCenterPlaySeekContainer = null;
    target.layoutCenterPlayButtonControllerContainer = null;
    target.btnCenterPause = null;
    target.btnCenterPlay = null;
    target.layoutSeekContainer = null;
    target.btnSeekPrevious = null;
    target.btnSeekForward = null;
    target.layoutProgressButtons = null;
    target.layoutPlayerBottomButtonVod = null;
    target.layoutBottomPrevEpisode = null;
    target.ivPlayPrev = null;
    target.tvPlayPrev = null;
    target.layoutBottomNextEpisode = null;
    target.ivPlayNext = null;
    target.tvPlayNext = null;
    target.layoutAllEpisode = null;
    target.layoutPlayerBottomButtonLive = null;
    target.layoutBottomTimemachineButton = null;
    target.ivBottomTimemachine = null;
    target.tvBottomTimemachine = null;
    target.layoutBottomAllChannel = null;
    target.layoutPlayerBottomButtonMovie = null;
    target.layoutBottomMultiChannel = null;
    target.ivMultiChannel = null;
    target.tvMultiChannel = null;
    target.layoutHomeShoppingButton = null;
    target.layoutAutoOrder = null;
    target.tvAutoOrder = null;
    target.layoutCallCs = null;
    target.tvCallCs = null;
    target.layoutMobileOrder = null;
    target.viewGestureController = null;
    target.btnPopupPlayer = null;
    target.fullScreenButtonContainer = null;
    target.btnFullScreenOn = null;
    target.tvProgressCurrentTime = null;
    target.tvProgressEndTime = null;
    target.seekBarProgressNormal = null;
    target.seekBarProgressQvod = null;
    target.layoutTimeDot = null;
    target.layoutTimemahcineDot10 = null;
    target.layoutTimemahcineDot20 = null;
    target.layoutTimemahcineDot30 = null;
    target.layoutTimemahcineDot40 = null;
    target.layoutTimemahcineDot50 = null;
    target.layoutTimemahcineDot60 = null;
    target.layoutBaseballTimemachineTime = null;
    target.tvBaseballTimemachineStartTime = null;
    target.nextEpisodeView = null;
    target.layoutAudioMode = null;
    target.layoutSeekThumbnail = null;
    target.ivSeekThumbnail = null;
    target.tvSeekThumbnail = null;
    target.btnMultiView = null;
    target.layoutSubtitleSetGuide = null;

    // Each listener is an anonymous class that captured target, so clearing it breaks the
    // reference from the view back to the controller. Dropping this binding's own reference
    // afterwards releases the view from the binding as well.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnStereoScopicView.setOnClickListener(null);
    btnStereoScopicView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnTimeMachineOffView.setOnClickListener(null);
    btnTimeMachineOffView = null;
    btnTimeMachineOnView.setOnClickListener(null);
    btnTimeMachineOnView = null;
    btnLockView.setOnClickListener(null);
    btnLockView = null;
    btnUnlockView.setOnClickListener(null);
    btnUnlockView = null;
    btnCenterPauseView.setOnClickListener(null);
    btnCenterPauseView = null;
    btnCenterPlayView.setOnClickListener(null);
    btnCenterPlayView = null;
    btnSeekPreviousView.setOnClickListener(null);
    btnSeekPreviousView = null;
    btnSeekForwardView.setOnClickListener(null);
    btnSeekForwardView = null;
    layoutBottomPrevEpisodeView.setOnClickListener(null);
    layoutBottomPrevEpisodeView = null;
    layoutBottomNextEpisodeView.setOnClickListener(null);
    layoutBottomNextEpisodeView = null;
    layoutAllEpisodeView.setOnClickListener(null);
    layoutAllEpisodeView = null;
    layoutBottomTimemachineButtonView.setOnClickListener(null);
    layoutBottomTimemachineButtonView = null;
    layoutBottomAllChannelView.setOnClickListener(null);
    layoutBottomAllChannelView = null;
    layoutBottomMultiChannelView.setOnClickListener(null);
    layoutBottomMultiChannelView = null;
    layoutAutoOrderView.setOnClickListener(null);
    layoutAutoOrderView = null;
    layoutCallCsView.setOnClickListener(null);
    layoutCallCsView = null;
    layoutMobileOrderView.setOnClickListener(null);
    layoutMobileOrderView = null;
    btnPopupPlayerView.setOnClickListener(null);
    btnPopupPlayerView = null;
    btnFullScreenOnView.setOnClickListener(null);
    btnFullScreenOnView = null;
    btnMultiViewView.setOnClickListener(null);
    btnMultiViewView = null;
    // Cleared like the rest, even though the target never had a field for this view.
    layoutBottomSeriesView.setOnClickListener(null);
    layoutBottomSeriesView = null;
  }
}
