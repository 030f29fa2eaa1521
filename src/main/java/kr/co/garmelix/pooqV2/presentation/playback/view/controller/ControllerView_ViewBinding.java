/*
 * Binds a ControllerView to the views found under source through Butter Knife. The constructor
 * looks up each view by resource id, casts it to the declared type and stores it in a field of the
 * target. For each clickable control it also installs a debouncing listener that forwards the tap
 * to target.onClick, and keeps the raw view in a field here. The constructor runs first. unbind
 * then clears the target's fields and detaches those listeners, and it can succeed only once per
 * binding.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

/**
 * Implements Unbinder so the owner can release the bindings. Its only state is the target and the
 * clickable views it wired.
 */
public class ControllerView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled as the first step of unbind. A null value is how unbind
   * detects a second call.
   */
  private ControllerView target;

  /**
   * Each of these View fields keeps the untyped clickable view alongside the typed field on the
   * target. unbind can then remove the listener without going through the target, whose fields it
   * has already cleared by that point.
   */
  private View btnBackView;

  private View btnMoreView;

  private View btnTimeMachineOffView;

  private View btnTimeMachineOnView;

  private View btnLockView;

  private View btnUnlockView;

  private View btnCenterPauseView;

  private View btnCenterPlayView;

  private View btnSeekPreviousView;

  private View btnSeekForwardView;

  private View layoutBottomAudioVodView;

  private View layoutBottomAudioMovieView;

  private View layoutBottomSubtitleVodView;

  private View layoutBottomSubtitleMovieView;

  private View layoutBottomSeriesView;

  private View layoutBottomPrevEpisodeView;

  private View layoutBottomNextEpisodeView;

  private View layoutSpeedVodView;

  private View layoutSpeedMovieView;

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

  @UiThread
  public ControllerView_ViewBinding(final ControllerView target, View source) {
    this.target = target;

    // Reused for each clickable control. It holds the uncast view long enough to cast it for the
    // target and also save it in this binding's own field.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted description only
    // feeds the error message, so it names the field to point a failure at the right declaration.
    target.fullControllerLayer = Utils.findRequiredViewAsType(source, R.id.layer_controller_full, "field 'fullControllerLayer'", FrameLayout.class);
    target.pipControllerLayer = Utils.findRequiredViewAsType(source, R.id.layer_controller_pip, "field 'pipControllerLayer'", ConstraintLayout.class);
    target.layerRightBottomTag = Utils.findRequiredViewAsType(source, R.id.layer_right_bottom_tag, "field 'layerRightBottomTag'", LinearLayout.class);
    target.tagTvRightBottom = Utils.findRequiredViewAsType(source, R.id.tag_tv_right_bottom, "field 'tagTvRightBottom'", TextView.class);
    target.tagRightBottom = Utils.findRequiredViewAsType(source, R.id.tag_right_bottom, "field 'tagRightBottom'", TextView.class);
    target.layoutController = Utils.findRequiredViewAsType(source, R.id.layout_controller, "field 'layoutController'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomLayer = Utils.findRequiredViewAsType(source, R.id.bottom_layer, "field 'bottomLayer'", FrameLayout.class);
    // Clickable controls take two steps, findRequiredView and then castView, so the same untyped
    // reference can be stored in btnBackView and given a listener. The description mentions both
    // the field and onClick because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", FrameLayout.class);
    btnBackView = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set. It clears
    // the flag and re-enables through a Runnable posted to the clicked view, so a second tap on
    // any debounced control before that Runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable control forwards to the same target.onClick with the tapped view, so
        // that view is the handler's only way to tell the controls apart. The listener captures
        // the target parameter directly, not this.target.
        target.onClick(v);
      }
    });
    // Field names and layout ids differ here and in several later bindings; toolbar_title feeds
    // layoutToolbarTitle. Renaming an id in the layout means editing the R.id reference on this
    // line, not the field.
    target.layoutToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'layoutToolbarTitle'", LinearLayout.class);
    target.layoutToolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'layoutToolbarButton'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_title, "field 'tvTitle'", TextView.class);
    // ivTagQuickVod reads iv_qvod_tag. It is typed as ImageView, so the cast only passes if the
    // layout view at that id is an ImageView or a subclass.
    target.ivTagQuickVod = Utils.findRequiredViewAsType(source, R.id.iv_qvod_tag, "field 'ivTagQuickVod'", ImageView.class);
    // btnMore follows the same pattern as btnBack: it is typed as FrameLayout on the target, and
    // the raw view is kept in btnMoreView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", FrameLayout.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutTimeMachineContainer = Utils.findRequiredViewAsType(source, R.id.layout_timemachine_container, "field 'layoutTimeMachineContainer'", RelativeLayout.class);
    // The off and on time-machine buttons are bound independently. Each gets its own listener,
    // although both route to the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_timemachine_off, "field 'btnTimeMachineOff' and method 'onClick'");
    target.btnTimeMachineOff = Utils.castView(view, R.id.btn_timemachine_off, "field 'btnTimeMachineOff'", FrameLayout.class);
    btnTimeMachineOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timemachine_on, "field 'btnTimeMachineOn' and method 'onClick'");
    target.btnTimeMachineOn = Utils.castView(view, R.id.btn_timemachine_on, "field 'btnTimeMachineOn'", FrameLayout.class);
    btnTimeMachineOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lock and unlock are likewise separate views with separate listeners. Nothing in this binding
    // sets their visibility.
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
    // btnMediaRoute is bound as an androidx MediaRouteButton and gets no listener here. The
    // button's own click handling is left untouched by this binding.
    target.btnMediaRoute = Utils.findRequiredViewAsType(source, R.id.btn_media_route, "field 'btnMediaRoute'", MediaRouteButton.class);
    // These containers are bound without listeners; only their fields on the target are set.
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
    target.layoutSeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_seek_container, "field 'layoutSeekContainer'", FrameLayout.class);
    // The seek previous and forward buttons are debounced like the rest. Rapid repeated taps
    // before the posted re-enable runs produce a single onClick.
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
    // layoutProgressButtons and the bottom button rows named Vod, Live and Movie are plain
    // containers, bound only as fields.
    target.layoutProgressButtons = Utils.findRequiredViewAsType(source, R.id.layout_progress_buttons, "field 'layoutProgressButtons'", LinearLayout.class);
    target.layoutPlayerBottomButtonVod = Utils.findRequiredViewAsType(source, R.id.layout_player_bottom_button_vod, "field 'layoutPlayerBottomButtonVod'", LinearLayout.class);
    // The audio and subtitle controls come in Vod and Movie variants. Each variant is bound to its
    // own id and saved in its own View field, and onClick receives whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.layout_bottom_audio_vod, "field 'layoutBottomAudioVod' and method 'onClick'");
    target.layoutBottomAudioVod = Utils.castView(view, R.id.layout_bottom_audio_vod, "field 'layoutBottomAudioVod'", RelativeLayout.class);
    layoutBottomAudioVodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_audio_movie, "field 'layoutBottomAudioMovie' and method 'onClick'");
    target.layoutBottomAudioMovie = Utils.castView(view, R.id.layout_bottom_audio_movie, "field 'layoutBottomAudioMovie'", RelativeLayout.class);
    layoutBottomAudioMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_subtitle_vod, "field 'layoutBottomSubtitleVod' and method 'onClick'");
    target.layoutBottomSubtitleVod = Utils.castView(view, R.id.layout_bottom_subtitle_vod, "field 'layoutBottomSubtitleVod'", RelativeLayout.class);
    layoutBottomSubtitleVodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_subtitle_movie, "field 'layoutBottomSubtitleMovie' and method 'onClick'");
    target.layoutBottomSubtitleMovie = Utils.castView(view, R.id.layout_bottom_subtitle_movie, "field 'layoutBottomSubtitleMovie'", RelativeLayout.class);
    layoutBottomSubtitleMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_series, "field 'layoutBottomSeries' and method 'onClick'");
    target.layoutBottomSeries = Utils.castView(view, R.id.layout_bottom_series, "field 'layoutBottomSeries'", RelativeLayout.class);
    layoutBottomSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The previous- and next-episode controls use the whole RelativeLayout as the tap target.
    // Their icon and label, bound right after, get no listener of their own.
    view = Utils.findRequiredView(source, R.id.layout_bottom_prev_episode, "field 'layoutBottomPrevEpisode' and method 'onClick'");
    target.layoutBottomPrevEpisode = Utils.castView(view, R.id.layout_bottom_prev_episode, "field 'layoutBottomPrevEpisode'", RelativeLayout.class);
    layoutBottomPrevEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.ivPlayNext = Utils.findRequiredViewAsType(source, R.id.iv_bottom_play_next, "field 'ivPlayNext'", ImageView.class);
    target.tvPlayNext = Utils.findRequiredViewAsType(source, R.id.tv_bottom_player_next, "field 'tvPlayNext'", TextView.class);
    // The speed label is bound before its container. Lookup order only decides which
    // IllegalStateException surfaces first when several ids are missing.
    target.tvPlaySpeedVod = Utils.findRequiredViewAsType(source, R.id.tv_bottom_player_speed_vod, "field 'tvPlaySpeedVod'", TextView.class);
    // layoutSpeedVod maps to R.id.layout_bottom_speed_vod, with bottom appearing only in the id.
    // layoutSpeedMovie below has the same mismatch.
    view = Utils.findRequiredView(source, R.id.layout_bottom_speed_vod, "field 'layoutSpeedVod' and method 'onClick'");
    target.layoutSpeedVod = Utils.castView(view, R.id.layout_bottom_speed_vod, "field 'layoutSpeedVod'", RelativeLayout.class);
    layoutSpeedVodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPlaySpeedMovie = Utils.findRequiredViewAsType(source, R.id.tv_bottom_player_speed_movie, "field 'tvPlaySpeedMovie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom_speed_movie, "field 'layoutSpeedMovie' and method 'onClick'");
    target.layoutSpeedMovie = Utils.castView(view, R.id.layout_bottom_speed_movie, "field 'layoutSpeedMovie'", RelativeLayout.class);
    layoutSpeedMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutAllEpisode likewise reads layout_bottom_all_episode rather than an id matching its
    // field name.
    view = Utils.findRequiredView(source, R.id.layout_bottom_all_episode, "field 'layoutAllEpisode' and method 'onClick'");
    target.layoutAllEpisode = Utils.castView(view, R.id.layout_bottom_all_episode, "field 'layoutAllEpisode'", RelativeLayout.class);
    layoutAllEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Live row container is bound only as a field, with no listener.
    target.layoutPlayerBottomButtonLive = Utils.findRequiredViewAsType(source, R.id.layout_player_bottom_button_live, "field 'layoutPlayerBottomButtonLive'", LinearLayout.class);
    // The time-machine toggle in the bottom row. Its icon and label, bound just after it, are
    // fields only.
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
    // layoutBottomAllChannel is found under layout_all_channel, without the bottom prefix that the
    // field carries.
    view = Utils.findRequiredView(source, R.id.layout_all_channel, "field 'layoutBottomAllChannel' and method 'onClick'");
    target.layoutBottomAllChannel = Utils.castView(view, R.id.layout_all_channel, "field 'layoutBottomAllChannel'", RelativeLayout.class);
    layoutBottomAllChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Movie row container is bound without a listener.
    target.layoutPlayerBottomButtonMovie = Utils.findRequiredViewAsType(source, R.id.layout_player_bottom_button_movie, "field 'layoutPlayerBottomButtonMovie'", LinearLayout.class);
    // layoutBottomMultiChannel reads layout_multi_channel. Its label tvMultiChannel, two lines
    // down, reads tv_watch_all, so neither id matches its field name.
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
    target.tvMultiChannel = Utils.findRequiredViewAsType(source, R.id.tv_watch_all, "field 'tvMultiChannel'", TextView.class);
    // The home-shopping container. Its three clickable children below are cast to FrameLayout,
    // unlike the RelativeLayout bottom-row buttons.
    target.layoutHomeShoppingButton = Utils.findRequiredViewAsType(source, R.id.layout_homeshopping_btn_container, "field 'layoutHomeShoppingButton'", LinearLayout.class);
    // tvAutoOrder is bound from tv_shopping_order and tvCallCs from tv_shopping_cs. Only their
    // FrameLayout parents receive listeners.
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
    // layoutCallCs maps to layout_call_customer.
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
    // GestureControllerView is bound as a plain field with no listener. The cast throws
    // IllegalStateException if the layout declares a different class at this id.
    target.viewGestureController = Utils.findRequiredViewAsType(source, R.id.gesturecontrollerview, "field 'viewGestureController'", GestureControllerView.class);
    // The popup-player button is wired like the other FrameLayout buttons, and its raw view is
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_popup_player, "field 'btnPopupPlayer' and method 'onClick'");
    target.btnPopupPlayer = Utils.castView(view, R.id.btn_popup_player, "field 'btnPopupPlayer'", FrameLayout.class);
    btnPopupPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lock button container has no listener; btnLock and btnUnlock were bound separately
    // above.
    target.layoutLockBtnContainer = Utils.findRequiredViewAsType(source, R.id.layout_lock_btn_container, "field 'layoutLockBtnContainer'", FrameLayout.class);
    // The fullscreen button is debounced and forwarded to onClick like the others.
    view = Utils.findRequiredView(source, R.id.btn_fullscreen_on, "field 'btnFullScreenOn' and method 'onClick'");
    target.btnFullScreenOn = Utils.castView(view, R.id.btn_fullscreen_on, "field 'btnFullScreenOn'", FrameLayout.class);
    btnFullScreenOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProgressCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_current_time, "field 'tvProgressCurrentTime'", TextView.class);
    target.tvProgressEndTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_end_time, "field 'tvProgressEndTime'", TextView.class);
    // The two AdMarkedSeekBar views, normal and Qvod, are both required to exist in the layout;
    // missing either aborts binding at this point.
    target.seekBarProgressNormal = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_normal, "field 'seekBarProgressNormal'", AdMarkedSeekBar.class);
    target.seekBarProgressQvod = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_qvod, "field 'seekBarProgressQvod'", AdMarkedSeekBar.class);
    target.layoutTimeDot = Utils.findRequiredViewAsType(source, R.id.layout_progress_timemachine_time_dot, "field 'layoutTimeDot'", FrameLayout.class);
    // Six dot rows and their six labels are bound by fixed ids ending in 10 through 60. Adding
    // another needs a new field on ControllerView, a lookup here and a matching null in unbind.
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
    // The baseball time-machine container and its start-time label are bound as fields only.
    target.layoutBaseballTimemachineTime = Utils.findRequiredViewAsType(source, R.id.layout_baseball_timemachine_time, "field 'layoutBaseballTimemachineTime'", FrameLayout.class);
    target.tvBaseballTimemachineStartTime = Utils.findRequiredViewAsType(source, R.id.tv_baseball_timemachine_start_time, "field 'tvBaseballTimemachineStartTime'", TextView.class);
    // NextEpisodeView is bound from layout_next_episode as a field. None of its interaction is
    // wired here.
    target.nextEpisodeView = Utils.findRequiredViewAsType(source, R.id.layout_next_episode, "field 'nextEpisodeView'", NextEpisodeView.class);
    target.layoutAudioMode = Utils.findRequiredViewAsType(source, R.id.layout_player_audio_mode, "field 'layoutAudioMode'", FrameLayout.class);
    // The seek thumbnail container, with its image and text, is bound as fields only.
    target.layoutSeekThumbnail = Utils.findRequiredViewAsType(source, R.id.layout_seek_thumbnail_container, "field 'layoutSeekThumbnail'", FrameLayout.class);
    target.ivSeekThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_seek_thumbnail, "field 'ivSeekThumbnail'", ImageView.class);
    target.tvSeekThumbnail = Utils.findRequiredViewAsType(source, R.id.tv_seek_thumbnail, "field 'tvSeekThumbnail'", TextView.class);
    // Last binding. If btn_multi_view is missing, every earlier field and listener is already in
    // place when the exception is thrown, and no binding object is returned for unbind to use.
    view = Utils.findRequiredView(source, R.id.btn_multi_view, "field 'btnMultiView' and method 'onClick'");
    target.btnMultiView = Utils.castView(view, R.id.btn_multi_view, "field 'btnMultiView'", FrameLayout.class);
    btnMultiViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings in two passes: first the target's fields, then this binding's listeners
   * and saved views. A second call throws IllegalStateException, because the first call nulls
   * this.target.
   */
  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has a
    // reference to work on.
    ControllerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front, so this binding no longer references the ControllerView once unbind
    // returns.
    this.target = null;

    // Every field assigned in the constructor is nulled here, including those without listeners. A
    // new lookup in the constructor needs a matching line in this list, or the ControllerView
    // keeps holding that view after unbind.
    target.fullControllerLayer = null;
    target.pipControllerLayer = null;
    target.layerRightBottomTag = null;
    target.tagTvRightBottom = null;
    target.tagRightBottom = null;
    target.layoutController = null;
    target.toolbar = null;
    target.bottomLayer = null;
    target.btnBack = null;
    target.layoutToolbarTitle = null;
    target.layoutToolbarButton = null;
    target.tvTitle = null;
    target.ivTagQuickVod = null;
    target.btnMore = null;
    target.layoutTimeMachineContainer = null;
    target.btnTimeMachineOff = null;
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
    target.layoutBottomAudioVod = null;
    target.layoutBottomAudioMovie = null;
    target.layoutBottomSubtitleVod = null;
    target.layoutBottomSubtitleMovie = null;
    target.layoutBottomSeries = null;
    target.layoutBottomPrevEpisode = null;
    target.ivPlayPrev = null;
    target.tvPlayPrev = null;
    target.layoutBottomNextEpisode = null;
    target.ivPlayNext = null;
    target.tvPlayNext = null;
    target.tvPlaySpeedVod = null;
    target.layoutSpeedVod = null;
    target.tvPlaySpeedMovie = null;
    target.layoutSpeedMovie = null;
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
    target.layoutLockBtnContainer = null;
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
    target.textTimeMachineDot10 = null;
    target.textTimeMachineDot20 = null;
    target.textTimeMachineDot30 = null;
    target.textTimeMachineDot40 = null;
    target.textTimeMachineDot50 = null;
    target.textTimeMachineDot60 = null;
    target.layoutBaseballTimemachineTime = null;
    target.tvBaseballTimemachineStartTime = null;
    target.nextEpisodeView = null;
    target.layoutAudioMode = null;
    target.layoutSeekThumbnail = null;
    target.ivSeekThumbnail = null;
    target.tvSeekThumbnail = null;
    target.btnMultiView = null;

    // Listeners are detached because each anonymous listener captured the target directly. Left in
    // place, a tap after unbind would still call target.onClick while the target's view fields are
    // null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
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
    layoutBottomAudioVodView.setOnClickListener(null);
    layoutBottomAudioVodView = null;
    layoutBottomAudioMovieView.setOnClickListener(null);
    layoutBottomAudioMovieView = null;
    layoutBottomSubtitleVodView.setOnClickListener(null);
    layoutBottomSubtitleVodView = null;
    layoutBottomSubtitleMovieView.setOnClickListener(null);
    layoutBottomSubtitleMovieView = null;
    layoutBottomSeriesView.setOnClickListener(null);
    layoutBottomSeriesView = null;
    layoutBottomPrevEpisodeView.setOnClickListener(null);
    layoutBottomPrevEpisodeView = null;
    layoutBottomNextEpisodeView.setOnClickListener(null);
    layoutBottomNextEpisodeView = null;
    layoutSpeedVodView.setOnClickListener(null);
    layoutSpeedVodView = null;
    layoutSpeedMovieView.setOnClickListener(null);
    layoutSpeedMovieView = null;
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
    // The last saved view is released; after this the binding holds no view references and a
    // further unbind throws.
    btnMultiViewView.setOnClickListener(null);
    btnMultiViewView = null;
  }
}
