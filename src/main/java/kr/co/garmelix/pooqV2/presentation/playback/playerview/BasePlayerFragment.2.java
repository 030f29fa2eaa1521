package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.priterix.UserInfoSetter;
import com.priterix.WatchStage;
import com.priterix.QuaraniaPlayer;
import com.priterix.event.CueEvent;
import com.priterix.log.EventReporter;
import com.priterix.model.EventItem;
import com.priterix.model.ProxyMetadata;
import com.priterix.utils.Resolution;
import com.google.android.gms.cast.framework.CastContext;
import com.google.gson.JsonObject;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.domain.usecase.auth.GetUnoUseCase;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.logger.data.LogEventType;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.AdMetadataChecker;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkInfoDao;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackPresenter;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.RatingView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SubtitleStyleUiState;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SubtitleTextSize;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider;
import kr.co.garmelix.pooqV2.utils.eventbus.ContentEvent;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;

/**
 * Base player screen that wires the QuaraniaPlayer view to the PlaybackPresenter, the controller
 * views, the ad controller and several broadcast receivers. Most player callbacks below do nothing
 * once contentInfo is null, so they are safe to arrive after the presenter is gone.
 */
public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {
    public static final String TAG = DebugLogger.INSTANCE.tagFor(BasePlayerFragment.class);

    private Handler uiHandler;
    private Handler hideHandler;
    private MediaBrowserHelper mediaBrowserHelper;

    protected FlexControllerView flexControllerView;

    protected ControllerView.ControllerListener controllerListener;

    @BindView
    protected ControllerView controllerView;

    protected PlaybackPresenter contentInfo;
    protected PlayFinishView playFinishView;
    private CastContext castContext;

    @BindView
    FrameLayout layoutPreview;
    @BindView
    protected FrameLayout layoutThumbnailPlayContainer;

    private DismissListener dismissListener;
    private StateListener eventListener;

    @BindView
    protected FrameLayout progressContainer;

    protected DialogShownListener callback;

    @BindView
    protected RatingView ratingView;

    private BackKeyListener backKeyListener;
    private ClosePreviewListener finishListener;
    private ActionCallback closeListener;

    @BindView
    protected QuaraniaPlayer videoView;

    private final int seekBackMillis = 3000;
    private final int bufferingTimeoutMs = 500;
    private final int controlsHideDelayMillis = 10000;
    private final int autoHideDelayMs = 6000;

    private Handler bufferHandler = new Handler(Looper.getMainLooper());
    private Handler adHandler = null;
    private Handler seekHandler = null;
    private long savedPosition = 0L;
    private boolean adPlaying = false;
    private boolean contentLoaded = false;
    private boolean cutoutApplied = false;
    protected boolean exitToPortrait = false;
    private boolean castPaused = false;

    private long startTime = -1L;
    private int retryCount = -1;
    private long resumeTime = -1L;
    protected boolean isAudioOnly = false;
    private AlertDialog alertDialog = null;
    private boolean controlsLocked = false;
    private boolean isAutoPlay = true;
    private boolean autoPlayStarted = false;

    private boolean isCasting = false;
    public String contentId = "n";
    private long castPosition = 0L;
    private boolean stateSaved = false;
    private int currentIndex = 0;
    private boolean dataWarningShown = false;
    private boolean isScreenOff = false;
    private AudioFocusRequest audioFocusRequest = null;
    private Resolution currentQuality = Resolution.HD;
    private SubtitleStyleUiState subtitleStyleState = new SubtitleStyleUiState();
    private boolean orientationSensor = false;
    private int orientation = -1;
    private DialogInterfaceHelper dialogHelper = new DialogInterfaceHelper();

    private ActivityStateViewModel activityState = null;
    protected PlayerViewModel playerViewModel = null;

    private String rewindAction = "com.quarania.media.ACTION_RW_10";
    private String fastForwardAction = "com.quarania.media.ACTION_FW_10";
    private AdPlayerViewController adPlayerViewController = null;

    public interface BackKeyListener {
        boolean isFullPlayer();

        void exitFullPlayer();

        void enterFullPlayer();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ControlListener {
    }

    public interface StateListener {
    }

    public interface LiveChannelListener {
        void onChannelsLoaded(ResponseLiveChannelsID data);
    }

    public interface DialogShownListener {
        void onPlaybackStart(); // 재생이 시작되면 호출됨
    }

    public interface ActionCallback {
        void onActionTriggered();
    }

    public interface ClosePreviewListener {
        void onDismiss();
    }

    public interface ViewListener {
    }

    /**
     * Handles media-control broadcasts, and does nothing at all while contentInfo is null. Pause
     * and resume both call togglePlayPause, so a resume that arrives while already playing will
     * pause.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (contentInfo != null) {
                if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_PAUSE") || action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_RESUME")) {
                    togglePlayPause();
                    UIEventData.Builder eventData = BasePlayerFragment.buildPlayerEventData(BasePlayerFragment.this,
                            UiEventType.ACTION_TYPE_BUTTON_CLICK,
                            UiEventAction.ACTION_ITEM_BUTTON_PLAY,
                            LandingPage.LANDING_NOT_DEFINED);
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, eventData);
                } else if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_REFRESH")) {
                    resetFinishViews();
                    contentInfo.refresh();
                } else if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_NEXT")) {
                    contentInfo.playNext(false, true);
                } else if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_REWIND")) {
                    seekBackward();
                    UIEventData.Builder eventData = BasePlayerFragment.buildPlayerEventData(BasePlayerFragment.this,
                            UiEventType.ACTION_TYPE_BUTTON_CLICK,
                            UiEventAction.ACTION_ITEM_BUTTON_PREV_SKIP,
                            LandingPage.LANDING_NOT_DEFINED);
                    // The event builder can come back null, and then the click is not logged. The
                    // seek itself has already run by this point.
                    if (eventData != null) {
                        eventData.addOptionalActionParam("sec", 10);
                        UiEventUtil.sendUiEventLog(EventSource.PLAYER, eventData);
                    }
                } else if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD")) {
                    seekForward();
                    UIEventData.Builder eventData = BasePlayerFragment.buildPlayerEventData(BasePlayerFragment.this,
                            UiEventType.ACTION_TYPE_BUTTON_CLICK,
                            UiEventAction.ACTION_ITEM_BUTTON_NEXT_SKIP,
                            LandingPage.LANDING_NOT_DEFINED);
                    if (eventData != null) {
                        eventData.addOptionalActionParam("sec", 10);
                        UiEventUtil.sendUiEventLog(EventSource.PLAYER, eventData);
                    }
                } else if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_PIP")) {
                    DebugLogger.INSTANCE.logDebug(TAG, "called HIDE PIP");
                    if (playerViewModel != null) {
                        playerViewModel.hidePip(requireActivity());
                    }
                }
            }
        }
    };

    /**
     * Action strings are compared with the values returned by getFastForwardAction and
     * getRewindAction, so changing those fields changes which broadcasts this receiver answers.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase(BasePlayerFragment.getFastForwardAction(BasePlayerFragment.this))) {
                seekForward();
            } else if (action.equalsIgnoreCase(BasePlayerFragment.getRewindAction(BasePlayerFragment.this))) {
                seekBackward();
            }
        }
    };

    private long lastEventTime = 0L;

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default is 0, so an intent without a "state" extra is treated like an unplug and
            // pauses playback.
            int state = intent.getIntExtra("state", 0);
            switch (state) {
                case 0: // 헤드셋 연결 끊김
                    if (videoView != null && videoView.isPlaying()) {
                        // While a cast session is connected, playback is left running when the
                        // headset is removed.
                        if (!CastManager.getInstance().isConnected()) {
                            pausePlayback();
                        }
                    }
                    break;
            }
        }
    };

    private UserInfoSetter.PlayerEventListener playerEventListener = new UserInfoSetter.PlayerEventListener() {
        @Override
        public void onComplete() {
            DebugLogger.INSTANCE.logDebug(TAG, "onComplete");
            if (playerViewModel != null) {
                playerViewModel.onPlaybackComplete(requireActivity(), false, true);
            }
            BasePlayerFragment.handleCompletion(BasePlayerFragment.this);
        }

        @Override
        public void onPlaybackSpeedChanged(float speed) {
            if (playerViewModel != null) {
                playerViewModel.setPlaybackSpeed(speed);
            }
        }

        @Override
        public void onPositionChanged(long currentPosition) {
            DebugLogger.INSTANCE.logDebug(TAG, "onProgressListener() videoPosition = " + currentPosition);
            if (contentInfo != null && videoView != null) {
                // Reloads once when progress arrives before the content counts as loaded and no
                // time has elapsed. Audio mode is excluded from this reload.
                if (!BasePlayerFragment.isContentLoaded(BasePlayerFragment.this)
                        && BasePlayerFragment.getElapsedTime(BasePlayerFragment.this) == 0L
                        && !contentInfo.isAudioMode()) {
                    if (videoView != null) {
                        videoView.reload();
                    }
                }

                BasePlayerFragment.invokeUpdateProgress(BasePlayerFragment.this, currentPosition);
                BasePlayerFragment.updateSeekPosition(BasePlayerFragment.this, currentPosition);

                if (videoView.isPlaying() && !BasePlayerFragment.isPaused(BasePlayerFragment.this)) {
                    // progress bar 보이지 않는 경우
                    if (progressContainer.getVisibility() != View.VISIBLE) {
                        // When playback is running and the progress overlay is hidden, a saved
                        // position above 0 is re-applied as a seek. A position of 0 never triggers
                        // the seek.
                        if (BasePlayerFragment.getPositionFor(BasePlayerFragment.this) > 0L) {
                            contentInfo.seekTo(BasePlayerFragment.getPositionFor(BasePlayerFragment.this));
                        }
                    }
                }
            }
        }

        @Override
        public void onStageChanged(WatchStage stage) {
            contentInfo.setWatchStage(stage);
        }

        @Override
        public void onError(EventItem eventItem) {
            DebugLogger.INSTANCE.logDebug(TAG, "onError");

            if (contentInfo != null) {
                String eventMsg = eventItem.getEventMsg();

                BasePlayerFragment.setErrorMessage(BasePlayerFragment.this, eventMsg);

                try {
                    PlayerLogger.track(LogEventType.ContentId, contentInfo.getContentId());
                    PlayerLogger.track(LogEventType.ErrorString, contentInfo.getContentId() + "::" + eventMsg);
                    PlayerLogger.track(LogEventType.Error, eventMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Category 6 ends playback at once. It shows the thumbnail and hides the controls,
                // and no retry is scheduled.
                if (eventItem.getEventCategory() == 6) {        // Drm 관련 오류
                    showToast(getString(R.string.videoview_error_not_support_drm));

                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                    controllerView.setVisibility(View.INVISIBLE);
                    layoutPreview.setVisibility(View.GONE);

                    if (contentInfo != null) {
                        contentInfo.hideLoading();
                    }

                    if (flexControllerView != null) {
                        flexControllerView.hideSeekControls();
                    }
                } else if (BasePlayerFragment.getRetryHandler(BasePlayerFragment.this) == null
                        && BasePlayerFragment.getElapsedTime(BasePlayerFragment.this) > 0L) {
                    if (videoView != null) {
                        videoView.reload();
                    }

                    // With no network, the error is final. The thumbnail is shown, seek controls
                    // are hidden and logger jobs are stopped instead of retrying.
                    if (contentInfo != null && !Utils.isNetworkAvailable(getContext())) {
                        showToast(getString(R.string.videoview_error_unknown));

                        if (!TextUtils.isEmpty(contentInfo.getErrorMessage())) {
                            showToast(contentInfo.getErrorMessage());
                        } else {
                            showToast(getString(R.string.videoview_error_unknown));
                        }

                        layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                        controllerView.setVisibility(View.INVISIBLE);
                        layoutPreview.setVisibility(View.GONE);

                        contentInfo.hideLoading();

                        if (flexControllerView != null) {
                            flexControllerView.hideSeekControls();
                        }

                        PlayerLogger.stopJobs();
                    } else {
                        // A non-null retry handler marks a retry as pending until retryPlayback
                        // clears it. The retry runs 2000 ms after the error.
                        BasePlayerFragment.setRetryHandler(BasePlayerFragment.this, new Handler(Looper.getMainLooper()));

                        BasePlayerFragment.getRetryHandler(BasePlayerFragment.this).postDelayed(this::retryPlayback, 2000L);
                    }
                }
            }
        }

        private void retryPlayback() {
            // Network-state bookkeeping runs inside try/catch, so a logging failure cannot block
            // the reload or give-up below.
            try {
                // 이전 네트워크와 현재 네트워크가 다르면 전환을 기록
                if ((BasePlayerFragment.wasWifiConnected(BasePlayerFragment.this) && Utils.isMobileNetwork(getContext()))
                        || (!BasePlayerFragment.wasWifiConnected(BasePlayerFragment.this) && Utils.isWifiNetwork(getContext()))) {
                    PlayerLogger.track(LogEventType.WifiSwitching, "");
                }

                BasePlayerFragment.resetNetworkState(BasePlayerFragment.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The player is finished before choosing between giving up and reloading, so both
            // branches start from a stopped player.
            BasePlayerFragment.finishPlayerFromFragment(BasePlayerFragment.this);

            // Giving up clears the pending retry handler. Because it is then null again, a later
            // error can schedule a fresh retry.
            if (contentInfo != null && contentInfo.shouldStopRetry()) {
                if (!TextUtils.isEmpty(contentInfo.getErrorMessage())) {
                    showToast(contentInfo.getErrorMessage());
                } else {
                    showToast(getString(R.string.videoview_error_unknown));
                }
                layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                controllerView.setVisibility(View.INVISIBLE);
                layoutPreview.setVisibility(View.GONE);

                contentInfo.hideLoading();

                BasePlayerFragment.getRetryHandler(BasePlayerFragment.this).removeCallbacksAndMessages(null);
                BasePlayerFragment.setRetryHandler(BasePlayerFragment.this, null);

                if (flexControllerView != null) {
                    flexControllerView.hideSeekControls();
                }

                PlayerLogger.stopJobs();
            } else {
                DebugLogger.INSTANCE.logDebug("SMRMETA", "Player Error reloadStreaming");
                // Otherwise streaming is reloaded. The retry handler stays set on this path.
                BasePlayerFragment.reloadStreaming(BasePlayerFragment.this, true);
            }
        }

        @Override
        public void onBufferBegin() {
            DebugLogger.INSTANCE.logDebug(TAG, "onBufferBegin");
            showBuffering(true);

            // VideoLoading is only tracked for buffering that starts before the player is
            // prepared. PlayBufferingStarted is tracked every time.
            if (!videoView.isPrepared()) {
                PlayerLogger.track(LogEventType.VideoLoading, "");
            }
            PlayerLogger.track(LogEventType.PlayBufferingStarted, "");
        }

        @Override
        public void onBufferEnd() {
            DebugLogger.INSTANCE.logDebug(TAG, "onBufferEnd");
            hideBuffering();

            // The play/pause state is only posted to the bus when a media session is enabled. A
            // null presenter skips the post and also skips the buffering-ended log.
            if (BasePlayerFragment.isMediaSessionEnabled(BasePlayerFragment.this)) {
                if (contentInfo == null) {
                    return;
                }
                // 126: KEYCODE_MEDIA_PLAY, 127: KEYCODE_MEDIA_PAUSE
                BusProvider.getInstance().post(new ContentEvent(contentInfo.getContentType(),
                        videoView.isPlaying() ? 126 : 127, contentInfo.getMediaTitle()));
            }
            PlayerLogger.track(LogEventType.PlayBufferingEnded, "");
        }

        @Override
        public void onSeekComplete() {
            DebugLogger.INSTANCE.logDebug(TAG, "onSeekComplete");
            if (flexControllerView != null) {
                flexControllerView.onSeekCompleted();
            }
        }

        @Override
        public void onStop() {
            hideControls();
        }

        @Override
        public void onStartComplete() {
            DebugLogger.INSTANCE.logDebug(TAG, "onPrepareDone - onStartComplete");
            if (contentInfo == null) {
                return;
            }

            // Content is held for ad handling before the start is announced. Playback resumes only
            // through the ad-state callback below.
            pauseForAdPlaying();

            if (playerViewModel != null) {
                playerViewModel.onPlaybackStarted(contentInfo);
            }

            contentInfo.notifyPlaybackStarted();

            if (ratingView != null) {
                ratingView.stop();
            }

            if (callback != null) {
                callback.onPlaybackStart();
            }

            // 광고 재생 시작
            playerViewModel.observeAdState(
                    BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this).getAdStatePublisher(),
                    noAd -> onPrepareDone(noAd)
            );
        }

        private Unit onPrepareDone(Boolean noAd) {
            // resumeAfterAd runs only when the ad state reports that an ad existed (noAd is
            // false).
            if (!noAd) {
                resumeAfterAd();
            }

            // Live types hide loading right away. Every type also hides it again after the resume
            // position is applied.
            if (contentInfo.getContentType().equals(ContentType.LIVE) || contentInfo.getContentType().equals(ContentType.BBLIVE)) {
                contentInfo.hideLoading();
            }

            BasePlayerFragment.updatePlayerState(BasePlayerFragment.this);

            // The subtitle style is rebuilt on every start from the current text-size setting, so
            // a size change made between items takes effect here.
            SubtitleTextSize subtitleTextSize = SubtitleTextSize.getCurrentSubtitleTextSizeType();
            BasePlayerFragment.setSubtitleStyleState(BasePlayerFragment.this,
                    BasePlayerFragment.getSubtitleStyleState(BasePlayerFragment.this)
                            .withFractionalTextSize(subtitleTextSize.getFractionalTextSize()));
            videoView.setSubtitleStyle(BasePlayerFragment.getSubtitleStyleState(BasePlayerFragment.this).toSubtitleStyle());

            try {
                PlayerLogger.track(LogEventType.PlayStarted, "");
                PlayerLogger.track(LogEventType.ContentId, contentInfo.getContentId());

                String playbackType = BasePlayerFragment.getPlaybackKey(BasePlayerFragment.this);
                if (!TextUtils.isEmpty(playbackType)) {
                    PlayerLogger.track(LogEventType.CONTENT_MODE, playbackType);
                }

                // Maps the presenter's quality string to a log label. MOBILE and AUDIO both become
                // "LD", and an unknown value is logged as an empty label. An empty quality skips
                // this log entirely.
                String quality = contentInfo.getQuality();
                if (!TextUtils.isEmpty(quality)) {
                    if (quality.equals(Resolution.FHD.getStr())) quality = "FHD";
                    else if (quality.equals(Resolution.HD.getStr())) quality = "HD";
                    else if (quality.equals(Resolution.SD.getStr())) quality = "SD";
                    else if (quality.equals(Resolution.MOBILE.getStr()) || quality.equals(Resolution.AUDIO.getStr())) quality = "LD";
                    else quality = "";
                    PlayerLogger.track(LogEventType.RESOLUTION, quality);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            PlayerLogger.track(LogEventType.VideoLoaded, "");

            DebugLogger.INSTANCE.logDebug(TAG, "onPrepareDone - step 2");

            // The resume position is applied before loading is hidden and the seek bar is
            // computed.
            BasePlayerFragment.applyResumePosition(BasePlayerFragment.this);

            contentInfo.hideLoading();

            if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE)
                    || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                if (controllerView != null) {
                    if (contentInfo.isPipMode() && playerViewModel != null) {
                        playerViewModel.updateDuration(contentInfo.getDuration());
                    }

                    // For time-machine content the seek bar counts back from the end. For example,
                    // with max 1000, duration 60000 and position 15000, timePosition is 15000 *
                    // 1000 / 60000 = 250 and the progress is 750. The multiply happens before the
                    // integer divide so the result keeps its precision.
                    long position = BasePlayerFragment.getSeekPositionOf(BasePlayerFragment.this);

                    long timePosition = position * controllerView.getSeekBarMax() / contentInfo.getDuration();

                    controllerView.setSeekBarProgress(controllerView.getSeekBarMax() - timePosition);
                    if (flexControllerView != null) {
                        flexControllerView.setSeekBarProgress(controllerView.getSeekBarMax() - timePosition);
                    }
                }
            }

            BasePlayerFragment.showControllerViews(BasePlayerFragment.this);

            BasePlayerFragment.startProgressUpdates(BasePlayerFragment.this);

            // 광고 표시
            controllerView.clearAdMarks();
            // Old ad marks are cleared from both controllers before the current breaks are drawn,
            // so marks from a previous item do not remain.
            flexControllerView.resetAdMarks();
            if (BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this) != null) {
                for (Integer index : BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this).getBreaks()) {
                    // Break values are in seconds and become milliseconds before
                    // computeElapsedTime. For example, a break at 90 is passed as 90000.
                    controllerView.setAdMark(BasePlayerFragment.computeElapsedTime(BasePlayerFragment.this, TimeUnit.SECONDS.toMillis(index)));
                    flexControllerView.setAdMarkTime(BasePlayerFragment.computeElapsedTime(BasePlayerFragment.this, TimeUnit.SECONDS.toMillis(index)));
                }
            }

            if (ratingView != null) {
                ratingView.start();
            }
            return Unit.INSTANCE;
        }

        @Override
        public void onMetadataChanged(ProxyMetadata metaData) {
            DebugLogger.INSTANCE.logDebug("SMRMETA", "metaData = " + metaData);

            // In audio mode with saved state, ad metadata is ignored and the ad controller is not
            // updated.
            if (contentInfo.isAudioMode() && isStateSaved()) {
                DebugLogger.INSTANCE.logDebug("SMRMETA", "onMetadata | presenter.isAudioMode() && isStateSaved() so return");
                return;
            }

            boolean play = metaData.isPlay();
            // Remaining time to ad start and to ad end are passed unchanged to loadAlt, together
            // with the play flag and the additional string.
            int startSecCurrent = metaData.getRemainingTimeToAdStart();
            int breakSec = metaData.getRemainingTimeToAdEnd();
            String additional = metaData.getAdditional();

            if (BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this) != null) {
                BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this).loadAlt(play, startSecCurrent, breakSec, additional);
            }
        }

        @Override
        public void onCueLevelChanged(CueEvent event) {}

        @Override
        public void onVideoSizeChanged(int width, int height) {}

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
            if (contentInfo != null && controllerView != null) {
                if (playWhenReady) {
                    BasePlayerFragment.startHideTimer(BasePlayerFragment.this);
                }

                controllerView.setPlayingState(playWhenReady);

                // Controls show only for non-audio playback that will play when ready.
                // canShowControls forces them on in all other cases.
                boolean show = playWhenReady && !contentInfo.isAudioMode();

                if (BasePlayerFragment.canShowControls(BasePlayerFragment.this)) {
                    show = true;
                }

                if (playerViewModel != null) {
                    playerViewModel.updatePlayingState(show, contentInfo.getContentType(), contentInfo.getStreamingVideo());
                    playerViewModel.updateLiveState(contentInfo.isLive(), contentInfo.isFullscreen());
                    // PiP actions follow playWhenReady, not the forced show value.
                    playerViewModel.updatePipActions(requireActivity(), playWhenReady);
                }
            }
        }

        @Override
        public void onDurationChanged(long duration) {
            if (contentInfo != null) {
                if (contentInfo.getContentType().equals(ContentType.LIVE)
                        || contentInfo.getContentType().equals(ContentType.BBLIVE)) {
                    AdMetadataChecker.INSTANCE.checkMetaData(duration);
                }
            }
        }

        @Override
        public void onFinish() {
            if (contentInfo != null) {
                // Only QVOD content refreshes the list when the player finishes.
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    contentInfo.refreshList();
                }
            }
        }

        @Override
        public void onPlaybackStopped() {
            if (contentInfo == null) {
                return;
            }

            String unoStr = new GetUnoUseCase().execute();

            // When the user number is "none", or the host is the emergency player, a number is
            // built from the app version instead.
            if (unoStr.equals("none") || getActivity() instanceof EmergencyPlayerActivity) {
                // 버전의 각 자리를 세 자리로 맞춰 이어 붙임
                String[] arrayOfString = AppFlags.versionName.split("\\.");

                // Each dot-separated version part is left-padded to three digits, and an empty
                // part becomes "000". For example, "1.23.4" gives "001023004", so unoStr is
                // "9001023004". A part of three or more digits is appended unchanged.
                StringBuilder sb = new StringBuilder();
                for (String s : arrayOfString) {
                    switch (s.length()) {
                        case 0:
                            sb.append("000");
                            break;

                        case 1:
                            sb.append("00" + s);
                            break;

                        case 2:
                            sb.append("0" + s);
                            break;

                        default:
                            sb.append(s);
                            break;
                    }
                }

                unoStr = "9" + sb.toString();
            }

            String userNo = unoStr;
            String profileId = UserSessionManager.getInstance().getProfileId();
            String quaraniaOnType = UserSessionManager.getInstance().getQuaraniaOnType();

            // Bookmark data is rebuilt on every stop, with player type "7" and error logging off.
            BookmarkInfoDao bookmarkInfoDao = getBookmarkBuilder()
                    .userNo(userNo)
                    .profileId(profileId)
                    .isErrorLogging(false)
                    .playerType("7")
                    .pooqZoneType(quaraniaOnType)
                    .build("v1_v2");

            contentInfo.setBookmarkData(bookmarkInfoDao);
        }
    };

    private final EventReporter eventReporter = new EventReporter() {
        @Override
        public void reportBuffering(JsonObject json) {
            // Every reporter callback passes its JSON straight to the presenter, so they all need
            // contentInfo to be set.
            contentInfo.setJsonInfo(json);
        }

        @Override
        public void reportAbr(JsonObject json) {
            DebugLogger.INSTANCE.logDebug(TAG, "sendBufferingLog : " + json);
            contentInfo.setRecommendJson(json);
        }

        @Override
        public void reportError(JsonObject json) {
            contentInfo.setPlayJson(json);
        }
    };

    private boolean isReleased = false;
    private Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Dialog cancellation is routed through onDialogCanceled.
     */
    private DialogInterface.OnCancelListener cancelListener = dialog -> onDialogCanceled(dialog);
    private final String pauseTimeMillisKey = "pauseTimeMillis";
}
