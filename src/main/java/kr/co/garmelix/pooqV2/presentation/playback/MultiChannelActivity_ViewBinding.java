/*
 * Binds MultiChannelActivity's view fields from a layout root and wires debounced click handlers
 * to its methods, then undoes both in unbind. The constructor looks up each view by id, casts it
 * and stores it in the activity's field. Every view that gets a listener is also kept in a private
 * field here so unbind can detach it. Several views share one handler: the four sub containers
 * call onClickSubQuaraniaVideoView and the five replay buttons call onClickReplay, each passing
 * the clicked view. The main container, controller and background all call OnClickController with
 * no argument. unbind may run only once.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;

public class MultiChannelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared, which is how a
   * second unbind is detected.
   */
  private MultiChannelActivity target;

  /**
   * This field and the ones below hold only the views given click listeners, so unbind can remove
   * them. Each holds the same object as the activity field of the same role, where one exists.
   */
  private View layoutMainContainerView;

  private View layoutSub1View;

  private View layoutSub2View;

  private View layoutSub3View;

  private View layoutSub4View;

  private View btnReplayMainView;

  private View btnReplaySub1View;

  private View btnReplaySub2View;

  private View btnReplaySub3View;

  private View btnReplaySub4View;

  private View layoutControllerView;

  private View btnPlayView;

  private View btnPauseView;

  private View btnUnlockView;

  private View btnLockView;

  private View layoutBackgroundView;

  private View btnBackView;

  private View btnOtherChannelView;

  /**
   * Must run on the UI thread. Any id missing from source, or a view of the wrong class, makes the
   * lookup throw, and the quoted description names the field or method in that error.
   */
  @UiThread
  public MultiChannelActivity_ViewBinding(final MultiChannelActivity target, View source) {
    this.target = target;

    target.layoutMultiChannelContainer = Utils.findRequiredViewAsType(source, R.id.layout_multichannel_container, "field 'layoutMultiChannelContainer'", LinearLayout.class);
    // One local is reused for every view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_main_container, "field 'layoutMainContainer' and method 'OnClickController'");
    target.layoutMainContainer = Utils.castView(view, R.id.layout_main_container, "field 'layoutMainContainer'", FrameLayout.class);
    layoutMainContainerView = view;
    // The ButterKnife debouncing listener ignores a click that arrives before the previous click's
    // re-enable post has run, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so OnClickController cannot tell whether the main container,
        // controller or background was tapped.
        target.OnClickController();
      }
    });
    // layout0 is bound as a plain field with no listener.
    target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout_container_0, "field 'layout0'", FrameLayout.class);
    // All four sub containers share one handler and pass the clicked view. For example, a tap on
    // layout_container_3 calls onClickSubQuaraniaVideoView(layoutSub3), so the handler must branch
    // on that view.
    view = Utils.findRequiredView(source, R.id.layout_container_1, "field 'layoutSub1' and method 'onClickSubQuaraniaVideoView'");
    target.layoutSub1 = Utils.castView(view, R.id.layout_container_1, "field 'layoutSub1'", FrameLayout.class);
    layoutSub1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubQuaraniaVideoView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container_2, "field 'layoutSub2' and method 'onClickSubQuaraniaVideoView'");
    target.layoutSub2 = Utils.castView(view, R.id.layout_container_2, "field 'layoutSub2'", FrameLayout.class);
    layoutSub2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubQuaraniaVideoView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container_3, "field 'layoutSub3' and method 'onClickSubQuaraniaVideoView'");
    target.layoutSub3 = Utils.castView(view, R.id.layout_container_3, "field 'layoutSub3'", FrameLayout.class);
    layoutSub3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubQuaraniaVideoView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container_4, "field 'layoutSub4' and method 'onClickSubQuaraniaVideoView'");
    target.layoutSub4 = Utils.castView(view, R.id.layout_container_4, "field 'layoutSub4'", FrameLayout.class);
    layoutSub4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubQuaraniaVideoView(p0);
      }
    });
    // These containers get no listener, so unbind only nulls their fields.
    target.layoutSub1Container = Utils.findRequiredViewAsType(source, R.id.layout_sub_1_container, "field 'layoutSub1Container'", FrameLayout.class);
    target.layoutSub2Container = Utils.findRequiredViewAsType(source, R.id.layout_sub_2_container, "field 'layoutSub2Container'", FrameLayout.class);
    target.layoutSub3Container = Utils.findRequiredViewAsType(source, R.id.layout_sub_3_container, "field 'layoutSub3Container'", FrameLayout.class);
    target.layoutSub4Container = Utils.findRequiredViewAsType(source, R.id.layout_sub_4_container, "field 'layoutSub4Container'", FrameLayout.class);
    // Five replay buttons, main plus four subs, share onClickReplay and pass the clicked button so
    // the handler can tell which stream to replay.
    view = Utils.findRequiredView(source, R.id.btn_replay_main, "field 'btnReplayMain' and method 'onClickReplay'");
    target.btnReplayMain = Utils.castView(view, R.id.btn_replay_main, "field 'btnReplayMain'", ImageButton.class);
    btnReplayMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay_1, "field 'btnReplaySub1' and method 'onClickReplay'");
    target.btnReplaySub1 = Utils.castView(view, R.id.btn_replay_1, "field 'btnReplaySub1'", ImageButton.class);
    btnReplaySub1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay_2, "field 'btnReplaySub2' and method 'onClickReplay'");
    target.btnReplaySub2 = Utils.castView(view, R.id.btn_replay_2, "field 'btnReplaySub2'", ImageButton.class);
    btnReplaySub2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay_3, "field 'btnReplaySub3' and method 'onClickReplay'");
    target.btnReplaySub3 = Utils.castView(view, R.id.btn_replay_3, "field 'btnReplaySub3'", ImageButton.class);
    btnReplaySub3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay_4, "field 'btnReplaySub4' and method 'onClickReplay'");
    target.btnReplaySub4 = Utils.castView(view, R.id.btn_replay_4, "field 'btnReplaySub4'", ImageButton.class);
    btnReplaySub4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplay(p0);
      }
    });
    // The progress overlays are fields only, with no listeners.
    target.layoutProgressMain = Utils.findRequiredViewAsType(source, R.id.progress_main, "field 'layoutProgressMain'", FrameLayout.class);
    target.layoutProgressSub1 = Utils.findRequiredViewAsType(source, R.id.progress_sub_1, "field 'layoutProgressSub1'", FrameLayout.class);
    target.layoutProgressSub2 = Utils.findRequiredViewAsType(source, R.id.progress_sub_2, "field 'layoutProgressSub2'", FrameLayout.class);
    target.layoutProgressSub3 = Utils.findRequiredViewAsType(source, R.id.progress_sub_3, "field 'layoutProgressSub3'", FrameLayout.class);
    target.layoutProgressSub4 = Utils.findRequiredViewAsType(source, R.id.progress_sub_4, "field 'layoutProgressSub4'", FrameLayout.class);
    // The controller uses the same handler as the main container, so taps on either one reach
    // OnClickController.
    view = Utils.findRequiredView(source, R.id.layout_controller, "field 'layoutController' and method 'OnClickController'");
    target.layoutController = Utils.castView(view, R.id.layout_controller, "field 'layoutController'", FrameLayout.class);
    layoutControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickController();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'layoutToolbar'", LinearLayout.class);
    // Play and pause have separate no-argument handlers, unlike the shared replay handler.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickPlay'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", FrameLayout.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    target.layoutCenterPlayPauseContainer = Utils.findRequiredViewAsType(source, R.id.layout_play_btn_container, "field 'layoutCenterPlayPauseContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onClickPause'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", FrameLayout.class);
    btnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPause();
      }
    });
    // Cast to SettingView; binding fails if the layout's view at this id is a different class.
    target.viewPlayerSetting = Utils.findRequiredViewAsType(source, R.id.view_player_setting, "field 'viewPlayerSetting'", SettingView.class);
    // Unlock and lock each get their own handler.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnUnlock' and method 'OnClickUnlock'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnUnlock'", FrameLayout.class);
    btnUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickUnlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lock, "field 'btnLock' and method 'OnClickLock'");
    target.btnLock = Utils.castView(view, R.id.btn_lock, "field 'btnLock'", FrameLayout.class);
    btnLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLock();
      }
    });
    target.layoutChangeChannelProgress = Utils.findRequiredViewAsType(source, R.id.layout_change_channel_progress, "field 'layoutChangeChannelProgress'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_title, "field 'tvTitle'", TextView.class);
    target.multiChannelContainer = Utils.findRequiredViewAsType(source, R.id.multichannel_container, "field 'multiChannelContainer'", FrameLayout.class);
    // Background, back and other-channel views have listeners but no activity field, so the
    // description names only the method. The views are kept only in this class.
    view = Utils.findRequiredView(source, R.id.layout_background, "method 'OnClickController'");
    layoutBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickController();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_channel, "method 'onClickChangeChannel'");
    btnOtherChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeChannel();
      }
    });
  }

  /**
   * After this returns, every view field on the activity is null, so activity code that runs later
   * must not touch them.
   */
  @Override
  public void unbind() {
    MultiChannelActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field that the constructor assigned.
    target.layoutMultiChannelContainer = null;
    target.layoutMainContainer = null;
    target.layout0 = null;
    target.layoutSub1 = null;
    target.layoutSub2 = null;
    target.layoutSub3 = null;
    target.layoutSub4 = null;
    target.layoutSub1Container = null;
    target.layoutSub2Container = null;
    target.layoutSub3Container = null;
    target.layoutSub4Container = null;
    target.btnReplayMain = null;
    target.btnReplaySub1 = null;
    target.btnReplaySub2 = null;
    target.btnReplaySub3 = null;
    target.btnReplaySub4 = null;
    target.layoutProgressMain = null;
    target.layoutProgressSub1 = null;
    target.layoutProgressSub2 = null;
    target.layoutProgressSub3 = null;
    target.layoutProgressSub4 = null;
    target.layoutController = null;
    target.toolbar = null;
    target.layoutToolbar = null;
    target.btnPlay = null;
    target.layoutCenterPlayPauseContainer = null;
    target.btnPause = null;
    target.viewPlayerSetting = null;
    target.btnUnlock = null;
    target.btnLock = null;
    target.layoutChangeChannelProgress = null;
    target.tvTitle = null;
    target.multiChannelContainer = null;

    // Each anonymous listener captures the activity, so detaching it stops the views from keeping
    // the activity reachable after unbind.
    layoutMainContainerView.setOnClickListener(null);
    layoutMainContainerView = null;
    layoutSub1View.setOnClickListener(null);
    layoutSub1View = null;
    layoutSub2View.setOnClickListener(null);
    layoutSub2View = null;
    layoutSub3View.setOnClickListener(null);
    layoutSub3View = null;
    layoutSub4View.setOnClickListener(null);
    layoutSub4View = null;
    btnReplayMainView.setOnClickListener(null);
    btnReplayMainView = null;
    btnReplaySub1View.setOnClickListener(null);
    btnReplaySub1View = null;
    btnReplaySub2View.setOnClickListener(null);
    btnReplaySub2View = null;
    btnReplaySub3View.setOnClickListener(null);
    btnReplaySub3View = null;
    btnReplaySub4View.setOnClickListener(null);
    btnReplaySub4View = null;
    layoutControllerView.setOnClickListener(null);
    layoutControllerView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnUnlockView.setOnClickListener(null);
    btnUnlockView = null;
    btnLockView.setOnClickListener(null);
    btnLockView = null;
    layoutBackgroundView.setOnClickListener(null);
    layoutBackgroundView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnOtherChannelView.setOnClickListener(null);
    btnOtherChannelView = null;
  }
}
