package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.priterix.QuaraniaPlayer;
import com.priterix.log.EventReporter;
import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.Resolution;
import com.priterix.utils.ScaleType;
import com.google.android.gms.cast.framework.CastContext;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.WvApplication;
import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseAdProxy;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.Startable;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.AdManager;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.AdMetadataChecker;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.AudioSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.LanguageSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.PlaybackRateSideView;
import kr.co.garmelix.pooqV2.presentation.service.network.NetworkConnectReceiver;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.PlayerState;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import okhttp3.y;

public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {
  public static final String TAG = DebugLogger.tagFor(BasePlayerFragment.class);

  private DismissListener dismissListener;
  protected DialogShownListener callback;

  @BindView protected QuaraniaPlayer videoView;

  protected PlayFinishView playFinishView;

  private BackKeyListener backKeyListener;
  private ActionCallback closeListener;

  @BindView protected ControllerView controllerView;
  @BindView protected AudioSideView audioSideView;
  @BindView protected PlaybackRateSideView playbackRateSideView;
  @BindView protected LanguageSideView languageSideView;
  @BindView protected PlayFinishPreviewView finishPreviewView;
  @BindView protected AutoPlayCompleteView autoPlayCompleteView;
  @BindView protected FrameLayout layoutThumbnailPlayContainer;
  @BindView protected ImageView ivToolbarQuickVod;
  @BindView TextView tvPreviewLeftBtn;
  @BindView TextView tvPreviewRightBtn;
  protected FlexControllerView flexControllerView;

  private MediaBrowserHelper mediaBrowserHelper;
  private CastContext castContext;

  private DialogInterfaceHelper dialogHelper;

  protected PlaybackDetailView contentInfo;
  protected PlayerViewModel playerViewModel;

  private StateListener eventListener;
  public String contentId;
  private long savedPosition;

  private int retryCount;
  private int viewMode;

  private long startTime;
  private long startTime2;
  private Resolution currentQuality;
  private boolean isReleased;

  private boolean dataWarningShown;

  private boolean stateFlag;

  protected boolean exitToPortrait;
  private boolean cutoutApplied;
  private final String fragmentKey;

  @Override
  public void onSaveInstanceState(Bundle paramBundle) {
    super.onSaveInstanceState(paramBundle);
    // The pause time is saved under "pauseTimeMillis" and read back in onViewStateRestored. This
    // needs contentInfo to be set whenever state is saved.
    paramBundle.putLong("pauseTimeMillis", this.contentInfo.getPauseTimeMillis());
  }

  @Override
  public void onStart() {
    super.onStart();
    // Any exception from receiver registration, the media browser connect or the presenter start
    // is printed and swallowed, so these steps never make onStart throw.
    try {
      NetworkConnectReceiver.register(getContext(), new NetworkConnectReceiver.ConnectionListener() {
        @Override
        public void onCellularRequestAvailable() {}

        @Override
        public void onWifiAvailable() {}

        @Override
        public void onWifiLost() {}
      });
      // The media browser connects only when the device check passes and a helper exists.
      if (this.isLmF100Device() && mediaBrowserHelper != null) {
        mediaBrowserHelper.connect2();
      }
      Startable presenter = this.contentInfo;
      if (presenter != null) {
        presenter.start();
      }
    } catch (Exception paramDialog) {
      paramDialog.printStackTrace();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (this.contentInfo != null) {
      // Downloaded content that the view model says can play as audio goes to the audio service on
      // stop. This is skipped while an ad is playing, and in that case nothing else in onStop
      // runs.
      if (this.contentInfo.isDownloaded() && this.playerViewModel.isAudioPlayable(contentInfo.getPlayInfo())) {
        if (!this.adPlaying) {
          this.startAudioPlayService();
          return;
        }
      } else if (this.videoView != null) {
        // When the position should be kept, the player enters PiP. The presenter is then seeked to
        // the current position, but only if the position is above 0, so a player that never
        // started is not sent to 0.
        if (this.playerViewModel != null && this.playerViewModel.shouldSavePosition(requireActivity())) {
          this.enterPip();
          if (this.getCurrentPlaybackPosition2() > 0L) {
            this.contentInfo.seekTo(this.getCurrentPlaybackPosition2());
          }
        } else {
          // Releasing clears adStartTime to 0. Otherwise the stop time is stored in adStartTime
          // before entering PiP.
          if (this.playerViewModel != null && this.playerViewModel.shouldReleaseOnStop(contentInfo.getContentType())) {
            this.adStartTime = 0L;
            this.release();
            this.updatePlaybackUi();
          } else {
            this.adStartTime = System.currentTimeMillis();
            this.enterPip();
          }
        }
      }
    }

  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle) {
    super.onViewCreated(paramView, paramBundle);

    this.observeActivityState();
    this.registerWifiReceiver();
    this.initVideoView();
    this.setupControllerListener();
    this.setFlexControllerListener();
    this.updateSideViewWidth();

    this.updateFinishView();
    this.setupViewObservers();
    this.registerHeadsetReceiver();
    if (this.contentInfo != null) {
      this.contentInfo.showEmpty();
      this.playbackRateSideView.bind(this.contentInfo, this);
      this.languageSideView.bind(this.contentInfo, this);
      this.audioSideView.attachPlayer(this.contentInfo, this);
    }

    this.hideControls();
    this.finishPlayerActivity();
    this.applyDisplayCutout();
    this.updateMuteState();
    this.registerLocalReceiver();
    this.registerFinishReceiver();

  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      // -1 is the "not saved" marker. A missing key and a saved -1 are handled the same way: the
      // view model keeps its current pause time.
      long pauseTimeMillis = savedInstanceState.getLong("pauseTimeMillis", -1);
      if (pauseTimeMillis != -1) {
        this.playerViewModel.setPauseTimeMillis(pauseTimeMillis);
      }
    }
  }

  @Override
  public void previousEpisode() {
    PlayerLogger.stopJobs();
  }

  @Override
  public void seekForward2(int paramInt) {
    this.retryCount = paramInt;
  }

  public long getCurrentPlaybackPosition() {
    return this.videoView != null ? this.videoView.getCurrentPosition() : 0L;
  }

  public void togglePlayback() {
    if (this.videoView != null) {
      // While the thumbnail container is visible, a toggle starts streaming instead of acting on
      // the player.
      if (this.layoutThumbnailPlayContainer.getVisibility() == View.VISIBLE) {
        this.onClickStreamingPlay();
        return;
      }
      this.enterPip();
    }
  }

  public void setPlaybackSpeed(PlaybackSpeed paramSpeed) {
    if (this.videoView != null) {
      this.videoView.setPlayBackRate(paramSpeed.getSpeed());
    }
  }

  @OnClick
  void previewButtonLeftClicked(View paramView) {
    this.enterPip();
    // The button tag holds a PreviewAction name as a string, and handlePreviewAction compares it
    // with toString().
    this.handlePreviewAction((String)this.tvPreviewLeftBtn.getTag());
    this.trackFinishPreviewClick((String)this.tvPreviewLeftBtn.getTag());
  }

  @OnClick
  void previewButtonRightClicked() {
    this.enterPip();
    this.handlePreviewAction((String)this.tvPreviewRightBtn.getTag());
    this.trackFinishPreviewClick((String)this.tvPreviewRightBtn.getTag());
  }

  @Override
  public void showLoadingView() {}

  /////////////////////////////////////////////////////////////////////////////
  // AD
  /////////////////////////////////////////////////////////////////////////////
  private boolean adPlaying;
  private AdPlayerViewController adPlayerController;
  private final EventReporter bufferingLogListener;

  public void pauseForAdPlaying() {
    DebugLogger.logDebug("AdProxy", "pauseForAdPlaying");
    if (this.adPlayerController != null) {
      this.adPlayerController.postfullScreenButtonVisibility(this.controllerView.getFullScreenButtonVisibility());
    }
    // Passing null removes every pending callback and message on this handler. Without it, an
    // earlier delayed ad-view show could fire after this reset.
    this.handler.removeCallbacksAndMessages(null);
    // Both posts share one handler queue, so the player views are reset before the ad root becomes
    // visible. In the delayed case the ad root appears 400 ms later.
    this.handler.post(this::resetPlayerViews2);
    if (this.adPlayerController != null && this.playerViewModel.shouldDelayAdView(this.adPlayerController.getCommercialType())) {
      this.handler.postDelayed(this::showAdRootView, 400L);
    } else {
      this.handler.post(this::makeAdRootVisible);
    }
    // Audio is always muted for the ad. Only non-live content is paused; live keeps running muted.
    this.videoView.setMuted(true);
    if (this.contentInfo.getContentType() != ContentType.LIVE) {
      this.videoView.pause();
    }
    if (this.flexControllerView != null) {
      this.flexControllerView.showPauseButton();
    }
  }


  protected boolean isAudioOnly;
  private Handler handler;
  private long adStartTime;

  public void setContentId(String mContentId) {
    this.contentId = mContentId;
  }

  @Override
  public void setPlayWhenReady(boolean bPlayWhenReady) {
    this.controllerView.setTimeMachineEnable(bPlayWhenReady);
    if (this.flexControllerView != null) {
      this.flexControllerView.setTimeMachineEnable(bPlayWhenReady);
    }
  }

  @Override
  public void setKeepScreenOn(boolean paramBoolean) {
    ControllerView playerController = this.controllerView;
    if (playerController == null) {
      return;
    }
    // The popup player can be enabled only inside PlayerActivity. In any other host it is turned
    // off whatever value is passed in.
    paramBoolean = (paramBoolean) && (this.getActivity() instanceof PlayerActivity);
    playerController.setPopupPlayerEnable(paramBoolean);
  }

  public void showControllerOrStream() {
    if (this.videoView != null) {
      if (this.layoutThumbnailPlayContainer.getVisibility() == View.VISIBLE) {
        this.onClickStreamingPlay();
        return;
      }
      this.resumePlayer();
    }
  }


  public void setSavedPosition(long paramLong) {
    this.savedPosition = paramLong;
  }

  @Override
  public void setStreamingVideo(ResponseStreamingVideo responseStreamingVideo) {
    // Main playback is paused and marked released before the ad player is set up, so the content
    // and the ad do not both play.
    this.pauseForAdPlaying();
    this.isReleased = true;
    setupAdPlayer(requireContext());
    ResponseAdProxy responseAdProxy = responseStreamingVideo.getAdProxy();
    DebugLogger.logDebug("AdProxy", "readyToAD | shouldRequestStreaming : " + this.playerViewModel.shouldRequestStreaming(false));

    if (this.adPlayerController != null) {
      // A missing ad proxy and one the view model rejects lead to the same call, load(null).
      if (responseAdProxy == null) {
        this.adPlayerController.load(null);
      } else if (!this.playerViewModel.isValidAdProxy(responseAdProxy)) {
        this.adPlayerController.load(null);
      } else {
        // "productid" is always paired with the app package name. "_r" is paired with "1" only
        // when the view model reports an ad retry.
        y.a aVar = responseAdProxy.getUrl().j();
        String pkg = WvApplication.getInstance().getPackageName();
        aVar.a("productid", pkg);
        if(this.playerViewModel != null && this.playerViewModel.isAdRetry()) {
          aVar.a("_r", "1");
        }

        this.adPlayerController.load(aVar.c().toString());

      }
    }
  }

  @Override
  public void setPlayFinishListener(PlayFinishView.FinishType paramFinishType) {
    // FinishType.NONE leaves every view as it is.
    if (!paramFinishType.equals(PlayFinishView.FinishType.NONE)) {
      this.finishPreviewView.setVisibility(View.GONE);
      this.autoPlayCompleteView.setVisibility(View.GONE);
      this.playFinishView.applyFinishType(paramFinishType);

      // In float mode the finish view is given its type but stays INVISIBLE.
      if (this.controllerView.isFloatMode()) {
        this.playFinishView.setVisibility(View.INVISIBLE);
      }

      this.controllerView.setVisibility(View.INVISIBLE);
      if (this.contentInfo != null && (paramFinishType.equals(PlayFinishView.FinishType.RECOMMENDATION) || paramFinishType.equals(PlayFinishView.FinishType.RECOMMENDATION_MOVIE))) {
        // The two recommendation types reset the presenter progress with the values 0 and 20.
        this.contentInfo.setProgress(0, 20);
      }
      if (this.flexControllerView != null) {
        this.flexControllerView.hideAllControls();
      }

    }
  }

  @Override
  public void showAdBanner() {
    if (this.layoutThumbnailPlayContainer != null) {
      this.layoutThumbnailPlayContainer.setVisibility(View.GONE);
    }
    if (this.controllerView != null) {
      this.controllerView.setVisibility(View.VISIBLE);
    }
    if (this.flexControllerView != null) {
      this.flexControllerView.refreshButtons();
    }
  }

  /**
   * Handles the back key; returns true when the key was consumed.
   */
  public boolean onBackKeyPressed(int paramInt, KeyEvent paramKeyEvent) {
    // Only the ACTION_UP of the back key is handled. Other keys, and the DOWN event, return false
    // so the host can process them.
    if (paramInt == KeyEvent.KEYCODE_BACK && paramKeyEvent.getAction() == KeyEvent.ACTION_UP ) {
      this.resetPlayerState();
      // The checks run in order: a view-model finish comes first, then playing in landscape, then
      // non-portrait outside multi-window. Everything else finishes the activity.
      if (this.playerViewModel != null && this.playerViewModel.shouldFinishOnBack(contentInfo.getContentType())) {
        this.getActivity().finish();
        DebugLogger.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
        AdManager.getInstance().reset();
        if (this.contentInfo != null) {
          this.contentInfo.setSeasonName(null);
        }
      } else if (PlayerState.isPlaying && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
        if (this.cutoutApplied) {
          this.getActivity().finish();
          DebugLogger.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
          AdManager.getInstance().reset();
          if (this.contentInfo != null) {
            this.contentInfo.setSeasonName(null);
          }
        } else {
          if (this.controllerView != null) {
            this.controllerView.setDualMode(true);
          }
          if (this.backKeyListener != null) {
            this.backKeyListener.enterFullPlayer();
          }
        }
      } else if (Utils.getOrientation(getContext()) != Configuration.ORIENTATION_PORTRAIT && !this.isInMultiWindow()) {
        if (this.isInMultiWindow()) {
          this.getActivity().finish();
          DebugLogger.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
          AdManager.getInstance().reset();
          if (this.contentInfo != null) {
            this.contentInfo.setSeasonName(null);
          }
        } else if (this.getActivity() instanceof EmergencyPlayerActivity) {
          this.getActivity().finish();
          DebugLogger.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
          AdManager.getInstance().reset();
          if (this.contentInfo != null) {
            this.contentInfo.setSeasonName(null);
          }
        } else {
          // Only PlayerActivity is forced to portrait, but exitToPortrait is set for every host
          // that reaches this branch.
          if (this.getActivity() instanceof PlayerActivity) {
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
          this.exitToPortrait = true;
          this.notifyPlayerActivity(true);
          this.startHideTimer();
        }
      } else {
        this.getActivity().finish();
        DebugLogger.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
        AdManager.getInstance().reset();
        if (this.contentInfo != null) {
          this.contentInfo.setSeasonName(null);
        }
      }

      // Every back-key UP is reported as consumed, even when it only rotates or enters the full
      // player.
      return true;
    }
    return false;
  }

  /**
   * show alert
   *
   */
  public void showAlertDialog(String paramstring, DialogInterface.OnCancelListener paramOnCancelListener) {
    if (getActivity() != null) {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this.getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert));
      localBuilder.setMessage(paramstring);
      // The OK button cancels the dialog. Because the dialog is also cancelable, the cancel
      // listener runs for OK, for back and for an outside touch alike.
      localBuilder.setNegativeButton(this.getString(R.string.str_ok), (paramDialogInterface, paramInt) -> paramDialogInterface.cancel());
      localBuilder.setOnCancelListener(paramOnCancelListener);
      localBuilder.setCancelable(true);
      localBuilder.show();
    }
  }

  @Override
  public void showData(Object paramObject) {
    this.setPlayerContent((PlaybackDetailView)paramObject);
  }

  @Override
  public void onPlayEnd() {
    this.controllerView.setQuickVodTag(true);
    this.ivToolbarQuickVod.setVisibility(View.VISIBLE);
    if (this.flexControllerView != null) {
      this.flexControllerView.setQuickVodTag(true);
    }
  }

  public PlaybackDetailView getPlaybackPresenter() {
    return this.contentInfo;
  }

  /**
   *  Process preview button click
   * */
  public void handlePreviewAction(String paramstring) {
    if (PlayFinishPreviewView.PreviewAction.LOGIN.toString().equals(paramstring)) {

      Intent loginIntent = new Intent(this.getActivity(), LoginActivity.class);
      loginIntent.setAction(DeepLinkHandler.intentActionStart);
      // Request codes are 0x65 (101) for login, 100 for join and 102 for verify. Results must be
      // told apart by these values.
      this.getActivity().startActivityForResult(loginIntent, 0x65);
    }else if (PlayFinishPreviewView.PreviewAction.JOIN.toString().equals(paramstring)) {
      MoveActivityUtils.startJoinActivity(this.getActivity(), 100);
    }else if (PlayFinishPreviewView.PreviewAction.QUALITY.toString().equals(paramstring)) {
      // currentQuality is dereferenced here, so it must be set before a QUALITY action arrives.
      String mCurrentQuality = this.currentQuality.getStr();
      this.controllerView.hideController();
      SettingView.PlayerCallback paramPlayerCallback = new SettingView.PlayerCallback() {
        @Override
        public void setQuality(Resolution paramResolution) {
          // When a resolution, a player and a presenter are all present, the quality change is
          // applied through the presenter and the method returns early. The audio-only and resume
          // path below runs only when one of them is missing.
          if(paramResolution != null && BasePlayerFragment.this.videoView != null) {
            if (BasePlayerFragment.this.contentInfo != null) {
              BasePlayerFragment.this.contentInfo.seekTo(BasePlayerFragment.getPositionFor(BasePlayerFragment.this));
              BasePlayerFragment.this.contentInfo.setSeasonName(paramResolution.getStr());
              AdMetadataChecker.INSTANCE.clearMetaData();
              BasePlayerFragment.this.contentInfo.showPlayerView();
              BasePlayerFragment.this.hideControls();
              return;
            }
          }

          // Audio-only mode restarts playback from scratch, then clears the flag so the next
          // change resumes normally.
          if(BasePlayerFragment.this.isAudioOnly) {
            BasePlayerFragment.this.startPlayback();
            BasePlayerFragment.this.isAudioOnly = false;
          } else {
            BasePlayerFragment.this.resumePlayer();
          }

          BasePlayerFragment.this.hideControls();
        }

        @Override
        public void setSpeed(PlaybackSpeed paramPlaybackSpeed) {

        }

        @Override
        public void setAudioTrack(String paramString) {

        }

        @Override
        public void setTextTrack(String paramString) {

        }

        @Override
        public void setScaleType(ScaleType paramScaleType) {

        }

        @Override
        public void copyLink() {

        }

        @Override
        public void shareFacebook() {

        }

        @Override
        public void shareTwitter() {

        }

        @Override
        public void shareKakao() {

        }

        @Override
        public void settingViewShow() {
          // Opening settings enters PiP only for non-live content.
          if(BasePlayerFragment.this.contentInfo != null && !BasePlayerFragment.this.contentInfo.getContentType().equals(ContentType.LIVE)) {
            BasePlayerFragment.this.enterPip();
          }

        }

        @Override
        public void settingViewHide() {
          // Playback resumes on close only when the player is stopped and no cast session is
          // connected.
          if(BasePlayerFragment.this.videoView != null && !BasePlayerFragment.this.videoView.isPlaying() && !CastManager.getInstance().isConnected()) {
            BasePlayerFragment.this.resumePlayer();
          }

          // This cast requires the host activity to extend BaseActivity.
          BaseActivity baseActivity = (BaseActivity)BasePlayerFragment.this.getActivity();
          if(baseActivity.getBottomViewVisible() == View.INVISIBLE && Utils.getOrientation(BasePlayerFragment.this.getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            baseActivity.setBottomViewVisible(View.VISIBLE);
          }

        }

        @Override
        public int getDevicePosture() {
          // 3 is returned when the host has no activity state view model.
          return BasePlayerFragment.getActivityStateViewModelOf(BasePlayerFragment.this) == null?3: BasePlayerFragment.getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture();
        }
      };
      if (this.contentInfo != null) {
        if(this.getActivity() instanceof PlayerActivity) {
          ((PlayerActivity)this.getActivity()).showSettingList(this.contentInfo.getChannelList(), mCurrentQuality, paramPlayerCallback);
        } else if(this.getActivity() instanceof EmergencyPlayerActivity) {
          ((EmergencyPlayerActivity)this.getActivity()).showSettingList(this.contentInfo.getChannelList(), mCurrentQuality, paramPlayerCallback);
        }

      }
    } else if (PlayFinishPreviewView.PreviewAction.PURCHASE.toString().equals(paramstring)) {
      // The purchase dialog shows only when "PREF_IS_ABROAD" is false or absent. Abroad, an alert
      // with a no-op cancel listener is shown instead.
      if (!PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
        this.showPurchaseDialog();
      } else {

        this.showAlertDialog(this.getString(R.string.alert_abroad_purchase), dialogInterface -> {});
      }


    } else if (!PlayFinishPreviewView.PreviewAction.EVENT_PURCHASE.toString().equals(paramstring)) {
      if (PlayFinishPreviewView.PreviewAction.VERIFY.toString().equals(paramstring)) {
        MoveActivityUtils.startVerifyActivity(this.getActivity(), 102);
      } else if (PlayFinishPreviewView.PreviewAction.CONFIRM.toString().equals(paramstring)) {
        // CONFIRM and CANCEL behave the same way: both switch to audio-only mode and reload.
        this.isAudioOnly = true;
        this.reload();
      } else if (PlayFinishPreviewView.PreviewAction.CANCEL.toString().equals(paramstring)) {
        this.isAudioOnly = true;
        this.reload();
      }
    }
  }


  public interface ActionCallback {
    void onActionTriggered();
  }


  public interface BackKeyListener {
    boolean isFullPlayer();

    void exitFullPlayer();

    void enterFullPlayer();
  }

  public interface ClosePreviewListener {
    void onDismiss();
  }

  public interface ControlListener {
  }

  public interface ControlListener2 {
  }

  public interface DismissListener {
    void onDismiss();
  }

  public interface StateListener {
  }

  public interface LiveChannelListener {
    void onChannelsLoaded(ResponseLiveChannelsID paramResponseLiveChannelsID);
  }
}
