/*
 * Looks up the views of the multichannel player screen, stores them in the activity's fields and
 * connects click handlers to the activity's methods, then undoes all of it in unbind. Each
 * clickable view is also kept in a private field here, so unbind can remove its listener after the
 * activity's fields are nulled. Several views share one handler: three layouts go to
 * OnClickController, the four sub video containers to onClickSubVideoView and the five replay
 * buttons to onClickReplay. The last two handlers receive the clicked view, so the activity can
 * tell which one fired. unbind may run only once.
 */
package kr.co.garmelix.pooqV2.player.multichannel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.setting.SettingView;

public class MultiChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null here means the bindings were
   * already cleared.
   */
  private MultiChannelActivity target;

  /**
   * Holds the 18 clicked views only so unbind can detach their listeners; three of them
   * (background, back, other channel) have no field on the activity.
   */
  private View mainContainerView;
  private View subContainer1View;
  private View subContainer2View;
  private View subContainer3View;
  private View subContainer4View;
  private View replayMainButton;
  private View replaySub1Button;
  private View replaySub2Button;
  private View replaySub3Button;
  private View replaySub4Button;
  private View controllerLayoutView;
  private View playButton;
  private View pauseButton;
  private View unlockButton;
  private View lockButton;
  private View backgroundLayoutView;
  private View backButton;
  private View otherChannelButton;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set; otherwise
   * the first required lookup throws.
   */
  public MultiChannelActivity_ViewBinding(MultiChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, makes the Utils lookup throw
   * IllegalStateException. Lookups run in the order below, so a failure leaves the earlier fields
   * set and skips all later ones.
   */
  public MultiChannelActivity_ViewBinding(final MultiChannelActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener.
    View view;
    target.layoutMultiChannelContainer = Utils.findRequiredViewAsType(source, R.id.layout_multichannel_container, "field 'layoutMultiChannelContainer'", LinearLayout.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.layout_main_container, "field 'layoutMainContainer' and method 'OnClickController'");
    target.layoutMainContainer = Utils.castView(view, R.id.layout_main_container, "field 'layoutMainContainer'", FrameLayout.class);
    mainContainerView = view;
    // Debouncing wrapper: clicks that arrive in rapid succession after one is handled are dropped,
    // so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Called with no argument, unlike the sub video and replay handlers.
        target.OnClickController();
      }
    });
    target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout_container_0, "field 'layout0'", FrameLayout.class);
    // The four sub containers share onClickSubVideoView and pass the clicked view, so the activity
    // must tell them apart from that view.
    view = Utils.findRequiredView(source, R.id.layout_container_1, "field 'layoutSub1' and method 'onClickSubVideoView'");
    target.layoutSub1 = Utils.castView(view, R.id.layout_container_1, "field 'layoutSub1'", FrameLayout.class);
    subContainer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubVideoView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container_2, "field 'layoutSub2' and method 'onClickSubVideoView'");
    target.layoutSub2 = Utils.castView(view, R.id.layout_container_2, "field 'layoutSub2'", FrameLayout.class);
    subContainer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubVideoView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container_3, "field 'layoutSub3' and method 'onClickSubVideoView'");
    target.layoutSub3 = Utils.castView(view, R.id.layout_container_3, "field 'layoutSub3'", FrameLayout.class);
    subContainer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubVideoView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_container_4, "field 'layoutSub4' and method 'onClickSubVideoView'");
    target.layoutSub4 = Utils.castView(view, R.id.layout_container_4, "field 'layoutSub4'", FrameLayout.class);
    subContainer4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubVideoView(v);
      }
    });
    // These outer sub containers are fields only; clicks go to the inner layout_container_1 to 4
    // views bound above.
    target.layoutSub1Container = Utils.findRequiredViewAsType(source, R.id.layout_sub_1_container, "field 'layoutSub1Container'", FrameLayout.class);
    target.layoutSub2Container = Utils.findRequiredViewAsType(source, R.id.layout_sub_2_container, "field 'layoutSub2Container'", FrameLayout.class);
    target.layoutSub3Container = Utils.findRequiredViewAsType(source, R.id.layout_sub_3_container, "field 'layoutSub3Container'", FrameLayout.class);
    target.layoutSub4Container = Utils.findRequiredViewAsType(source, R.id.layout_sub_4_container, "field 'layoutSub4Container'", FrameLayout.class);
    // All five replay buttons share onClickReplay and pass the clicked view, in the same way as
    // the sub containers.
    view = Utils.findRequiredView(source, R.id.btn_replay_main, "field 'btnReplayMain' and method 'onClickReplay'");
    target.btnReplayMain = Utils.castView(view, R.id.btn_replay_main, "field 'btnReplayMain'", ImageButton.class);
    replayMainButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReplay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay_1, "field 'btnReplaySub1' and method 'onClickReplay'");
    target.btnReplaySub1 = Utils.castView(view, R.id.btn_replay_1, "field 'btnReplaySub1'", ImageButton.class);
    replaySub1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReplay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay_2, "field 'btnReplaySub2' and method 'onClickReplay'");
    target.btnReplaySub2 = Utils.castView(view, R.id.btn_replay_2, "field 'btnReplaySub2'", ImageButton.class);
    replaySub2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReplay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay_3, "field 'btnReplaySub3' and method 'onClickReplay'");
    target.btnReplaySub3 = Utils.castView(view, R.id.btn_replay_3, "field 'btnReplaySub3'", ImageButton.class);
    replaySub3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReplay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay_4, "field 'btnReplaySub4' and method 'onClickReplay'");
    target.btnReplaySub4 = Utils.castView(view, R.id.btn_replay_4, "field 'btnReplaySub4'", ImageButton.class);
    replaySub4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReplay(v);
      }
    });
    // One progress layout per video slot, main plus sub 1 to 4, which matches the five replay
    // buttons above.
    target.layoutProgressMain = Utils.findRequiredViewAsType(source, R.id.progress_main, "field 'layoutProgressMain'", FrameLayout.class);
    target.layoutProgressSub1 = Utils.findRequiredViewAsType(source, R.id.progress_sub_1, "field 'layoutProgressSub1'", FrameLayout.class);
    target.layoutProgressSub2 = Utils.findRequiredViewAsType(source, R.id.progress_sub_2, "field 'layoutProgressSub2'", FrameLayout.class);
    target.layoutProgressSub3 = Utils.findRequiredViewAsType(source, R.id.progress_sub_3, "field 'layoutProgressSub3'", FrameLayout.class);
    target.layoutProgressSub4 = Utils.findRequiredViewAsType(source, R.id.progress_sub_4, "field 'layoutProgressSub4'", FrameLayout.class);
    // The second of three views routed to OnClickController; that handler takes no argument, so it
    // cannot tell which of the three was tapped.
    view = Utils.findRequiredView(source, R.id.layout_controller, "field 'layoutController' and method 'OnClickController'");
    target.layoutController = Utils.castView(view, R.id.layout_controller, "field 'layoutController'", FrameLayout.class);
    controllerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickController();
      }
    });
    // The toolbar and its button row are plain fields with no click binding here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'layoutToolbar'", LinearLayout.class);
    // Play and pause are separate FrameLayouts, each with its own handler, rather than a single
    // toggle.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickPlay'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", FrameLayout.class);
    playButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay();
      }
    });
    target.layoutCenterPlayPauseContainer = Utils.findRequiredViewAsType(source, R.id.layout_play_btn_container, "field 'layoutCenterPlayPauseContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onClickPause'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", FrameLayout.class);
    pauseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPause();
      }
    });
    // SettingView is bound by type; the lookup throws if the layout declares a different class at
    // this id.
    target.viewPlayerSetting = Utils.findRequiredViewAsType(source, R.id.view_player_setting, "field 'viewPlayerSetting'", SettingView.class);
    // Unlock and lock likewise each get their own handler.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnUnlock' and method 'OnClickUnlock'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnUnlock'", FrameLayout.class);
    unlockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickUnlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lock, "field 'btnLock' and method 'OnClickLock'");
    target.btnLock = Utils.castView(view, R.id.btn_lock, "field 'btnLock'", FrameLayout.class);
    lockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickLock();
      }
    });
    target.layoutChangeChannelProgress = Utils.findRequiredViewAsType(source, R.id.layout_change_channel_progress, "field 'layoutChangeChannelProgress'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_controller_title, "field 'tvTitle'", TextView.class);
    target.multiChannelContainer = Utils.findRequiredViewAsType(source, R.id.multichannel_container, "field 'multiChannelContainer'", FrameLayout.class);
    // Bound for its click only: the activity has no field for it, and the description gives no
    // field name.
    view = Utils.findRequiredView(source, R.id.layout_background, "method 'OnClickController'");
    backgroundLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickController();
      }
    });
    // The back and other channel buttons are also views bound for their clicks only.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_channel, "method 'onClickChangeChannel'");
    otherChannelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeChannel();
      }
    });
  }

  /**
   * The target check and nulling come first, so a second call fails fast. The activity's fields
   * are cleared next, then each stored view loses its listener and its reference here.
   */
  @Override
  public void unbind() {
    MultiChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 33 view fields this binding set on the activity; afterwards they read as null.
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

    // Removing each listener ensures the anonymous listeners, which capture the activity, are not
    // invoked after unbind.
    mainContainerView.setOnClickListener(null);
    mainContainerView = null;
    subContainer1View.setOnClickListener(null);
    subContainer1View = null;
    subContainer2View.setOnClickListener(null);
    subContainer2View = null;
    subContainer3View.setOnClickListener(null);
    subContainer3View = null;
    subContainer4View.setOnClickListener(null);
    subContainer4View = null;
    replayMainButton.setOnClickListener(null);
    replayMainButton = null;
    replaySub1Button.setOnClickListener(null);
    replaySub1Button = null;
    replaySub2Button.setOnClickListener(null);
    replaySub2Button = null;
    replaySub3Button.setOnClickListener(null);
    replaySub3Button = null;
    replaySub4Button.setOnClickListener(null);
    replaySub4Button = null;
    controllerLayoutView.setOnClickListener(null);
    controllerLayoutView = null;
    playButton.setOnClickListener(null);
    playButton = null;
    pauseButton.setOnClickListener(null);
    pauseButton = null;
    unlockButton.setOnClickListener(null);
    unlockButton = null;
    lockButton.setOnClickListener(null);
    lockButton = null;
    backgroundLayoutView.setOnClickListener(null);
    backgroundLayoutView = null;
    backButton.setOnClickListener(null);
    backButton = null;
    // The last of the 18 listener views; nulling each one means this binding holds no views after
    // unbind.
    otherChannelButton.setOnClickListener(null);
    otherChannelButton = null;
  }
}
