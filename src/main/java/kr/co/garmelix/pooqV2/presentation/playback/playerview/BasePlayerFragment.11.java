package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.priterix.QuaraniaPlayer;
import com.priterix.UserInfoSetter;
import com.priterix.log.EventReporter;
import com.priterix.utils.Resolution;
import com.priterix.utils.VideoRange;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.RatingView;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.HdrSupport;

public class BasePlayerFragment extends Fragment implements
        PlayerView2, ControllerDelegate {

    public static final String TAG = DebugLogger.INSTANCE.tagFor(BasePlayerFragment.class);

    @BindView(R.id.layout_preview)
    FrameLayout layoutPreview;

    @BindView(R.id.video_view)
    protected QuaraniaPlayer videoView;

    @BindView(R.id.player_cover)
    protected ImageView playerCover;

    @BindView(R.id.iv_toolbar_quickvod)
    protected ImageView ivToolbarQuickVod;

    @BindView(R.id.controller_view)
    protected ControllerView controllerView;

    @BindView(R.id.castConnectionView)
    CastConnectionView castConnectionView;

    @BindView(R.id.rating_view)
    protected RatingView ratingView;

    @BindView(R.id.aod_auto_complete_view)
    protected AutoPlayCompleteView autoPlayCompleteView;

    @BindView(R.id.playfinish_preview_view)
    protected PlayFinishPreviewView finishPreviewView;

    @BindView(R.id.progress_container)
    protected FrameLayout progressContainer;

    /**
     * 썸네일 이미지를 담을 레이아웃
     */
    @BindView(R.id.layout_thumbnail_play_container)
    protected FrameLayout layoutThumbnailPlayContainer;

    @BindView(R.id.ad_root_view)
    protected ViewGroup adRootView;

    @BindView(R.id.layoutPreviewBottom)
    protected FrameLayout layoutPreviewBottom;

    @BindView(R.id.tvPreviewBottom)
    protected TextView tvPreviewBottom;

    protected PlayFinishView playFinishView;

    protected FlexControllerView flexControllerView;

    protected ControllerView.ControllerListener controllerListener;

    protected boolean isAudioOnly;

    protected PlayerViewModel playerViewModel;

    protected PlaybackDetailView contentInfo;

    private Handler handler;
    private Handler delayHandler;
    private Handler orientationHandler;
    private Handler adHandler;

    /**
     * Set once pausePlayback has shown the controller automatically.
     */
    private boolean controllerShown;
    private BackKeyListener backKeyListener;
    private boolean dataWarningShown;

    private boolean isCasting;
    private boolean castPaused;
    private boolean controlsLocked;
    private boolean adPlaying;
    private boolean userPaused;
    public String currentTitle;
    private String currentContentId;

    private long castPosition;
    /**
     * Time-machine position moved by seekForward and seekBackward.
     */
    private long savedPosition;
    /**
     * Effective dual-mode flag after setDualMode applies the content-type rule.
     */
    private boolean cutoutApplied;

    private LiveChannelListener channelListener;
    private ControlListener interactionListener;
    private StateListener eventListener;
    protected DialogShownListener callback;
    private ClosePreviewListener finishListener;
    private ActionCallback closeListener;

    private DialogInterfaceHelper dialogHelper;
    private ActivityStateViewModel activityState;

    private AdPlayerViewController adPlayerController;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private MediaBrowserHelper mediaBrowserHelper;

    private Resolution currentQuality;

    private UserInfoSetter.Listener playerListener;
    private final EventReporter playbackLogListener;

    protected void startHideTimer() {
        cancelHideTask();

        // cancelHideTask runs first. restoreActivityOrientation then runs on the main thread 3000
        // ms after this call.
        orientationHandler = new Handler(Looper.getMainLooper());
        orientationHandler.postDelayed(this::restoreActivityOrientation, 3000L);
    }

    @OnClick(R.id.ivCloseButton)
    void OnFinishViewClicked() {

    }

    public interface ClosePreviewListener {
        void onDismiss();
    }

    public interface DialogShownListener {
        void onPlaybackStart();
    }

    public interface LiveChannelListener {
        void onChannelsLoaded(ResponseLiveChannelsID channel);
    }

    public interface ControlListener {

    }

    public interface BackKeyListener {
        boolean isFullPlayer();
        void enterFullPlayer();
        void exitFullPlayer();
    }

    public interface StateListener {

    }

    public interface PlaybackCallback {

    }

    public void startPlayback() {
        // Every live path returns here, so the thumbnail code below runs only for non-live content
        // or when the video view is missing.
        if (isLiveContent() && videoView != null) {
            if (contentInfo != null && Utils.isEthernetOrWifi(getContext())) {
                contentInfo.hideRecommend();
                return;
            }

            if (contentInfo != null && shouldShowDataWarning()) {
                contentInfo.hideRecommend();
                return;
            }

            // The abroad warning is chosen over the Wi-Fi warning whenever the abroad preference
            // is set.
            if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                showAbroadDataWarning();
                return;
            }
            showWifiWarning();
            return;
        }

        // Not ready to play: show the thumbnail instead of the controller
        layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
        controllerView.setVisibility(View.INVISIBLE);
        layoutPreview.setVisibility(View.GONE);
        if (flexControllerView != null) {
            flexControllerView.showThumbnailMode();
        }
    }

    /**
     * 사용자가 컨트롤러를 조작할 수 있는 상태인지 반환한다.
     *
     * @return true if 컨트롤러를 사용할 수 있는 상태
     */
    @Override
    public boolean isLoading() {
        // True whenever the controller view is bound, whatever the playback or loading state.
        return controllerView != null;
    }

    public void resumeForAdPlaying() {
        DebugLogger.INSTANCE.logDebug("AdProxy", "resumeForAdPlaying");
        // Drops every pending post on this handler, so only one resetPlayerUi-style reset is
        // queued after an ad.
        adHandler.removeCallbacksAndMessages(null);
        adHandler.post(this::resetPlayerViews);
        // Ad mode is switched off before resumePlayer, so the resume targets the main video rather
        // than the ad.
        videoView.setAdMode(false);
        // Live content cannot be seeked, so only other content resumes with fast seek enabled
        if (contentInfo.getContentType() != ContentType.LIVE) {
            resumePlayer();
            flexControllerView.setFastSeekEnable(true);
        } else {
            flexControllerView.setFastSeekEnable(false);
        }
        if (flexControllerView != null) {
            flexControllerView.showPauseButton();
        }
    }

    @Override
    public void playContentBasic(ContentType contentType, String vodId, String logTagPreview, boolean flag, boolean isTrailer) {
        playContent(contentType, vodId, logTagPreview, flag, isTrailer, false);
    }

    @Override
    public PlayerViewModel getViewModel() {
        return playerViewModel;
    }

    @Override
    public void setControlsEnabled(boolean nextEnabled, boolean prevEnabled) {
        if (controllerView != null) {
            controllerView.setPlayNextEnabled(nextEnabled);
            controllerView.setPlayPrevEnabled(prevEnabled);
        }
    }

    public void showControlsOverlay(int state) {
        if (controllerView != null) {
            controllerView.refreshAll();
        }
        if (flexControllerView != null) {
            flexControllerView.showProgressBar();
        }
    }

    /**
     * Seeks forward by 10 seconds. For time-machine content the saved position is moved instead,
     * if the view model accepts the new position.
     */
    public void seekForward() {
        if (contentInfo == null || videoView == null) return;

        if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
            // Time-machine offsets go through adjustTimeMachinePosition and are kept only if
            // isValidTimeMachinePosition accepts the result. On rejection neither savedPosition
            // nor the player position changes.
            long targetTime = playerViewModel.adjustTimeMachinePosition(savedPosition - 10L);

            if (playerViewModel.isValidTimeMachinePosition(targetTime)) {
                savedPosition = targetTime;
                seekTo(targetTime);
            }
        } else {
            // Audio-only playback seeks from the content's start time instead of the player
            // position. For example, a position of 42000 ms gives a target of 52000 ms.
            long seekPosition = (isAudioOnly ? contentInfo.getStartTime() : videoView.getCurrentPosition()) + 10000L;

            if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                // The play time is parsed as whole seconds, so "90" caps the seek at 90000 ms. A
                // null or non-numeric play time makes Integer.parseInt throw
                // NumberFormatException.
                long playTime = Integer.parseInt(contentInfo.getPlayTime()) * 1000;
                // QVOD인 경우, 재생시간 보다 빠르게 감기될 경우 재생시간만큼만 감기도록 한다.
                if (seekPosition > playTime) {
                    seekPosition = playTime;
                }
            }

            seekTo(seekPosition);
            resumePlayer();
        }
        hideSkipOpening();
    }

    /**
     * Rewinds by 10 seconds. For time-machine content the saved position is moved instead,
     * if the view model accepts the new position.
     */
    public void seekBackward() {
        if (contentInfo == null || videoView == null) return;

        if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
            // Uses the same adjust-then-validate rule as seekForward: an invalid target leaves
            // savedPosition and the player untouched.
            long targetTime = playerViewModel.adjustTimeMachinePosition(savedPosition + 10L);

            if (playerViewModel.isValidTimeMachinePosition(targetTime)) {
                savedPosition = targetTime;
                seekTo(targetTime);
            }
        } else {
            // The 10000 ms step is subtracted with no lower bound at this level. A position of
            // 4000 ms passes -6000 to seekTo.
            long seekPosition = (isAudioOnly ? contentInfo.getStartTime() : videoView.getCurrentPosition()) - 10000L;
            seekTo(seekPosition);
            resumePlayer();
        }
        hideSkipOpening();
    }

    @Override
    public void resetController() {
        if (controllerView == null) return;

        controllerView.reset();
    }

    @Override
    public void setLoop(boolean checked) {
        if (controllerView != null) {
            controllerView.setFastSeekEnable(checked);
            // The flex controller is updated only when the main controller view is bound.
            if (flexControllerView != null) {
                flexControllerView.setFastSeekEnable(checked);
            }
        }
    }

    public void togglePlayPause() {
        if (videoView != null) {
            // The order matters. A visible thumbnail starts streaming first. When not playing, a
            // buffering player enters PiP and an idle one resumes. When playing, the player always
            // enters PiP.
            if (layoutThumbnailPlayContainer.getVisibility() == View.VISIBLE) {
                onClickStreamingPlay();
            } else if (!(playerViewModel != null && playerViewModel.isPlaying())) {
                boolean shouldEnterPip = videoView.isBuffering();

                if (shouldEnterPip) {
                    enterPip();
                } else {
                    resumePlayer();
                }
            } else  {
                enterPip();
            }
        }
    }

    /**
     * Resumes playback from the paused position.
     * If an ad is playing, it resumes ad playback; otherwise, it resumes the main video.
     * Afterwards the pause button is shown.
     */
    public void resumePlayer() {
        // Audio focus is requested before either resume path, even when the main-video path then
        // returns early.
        requestAudioFocus();
        // Ad playback resumes without needing videoView or contentInfo. The main video needs both,
        // and without them the pause button is left unchanged.
        if (isAdPlaying2()) {
            adPlayerController.resume();
        } else {
            if (videoView == null || contentInfo == null) {
                return;
            }
            videoView.resume();
        }
        if (flexControllerView != null) {
            flexControllerView.showPauseButton();
        }
    }

    @Override
    public void pausePlayback() {
        // These view resets run before the contentInfo check, so they apply even when no content
        // is loaded.
        isCasting = false;

        if (progressContainer != null) progressContainer.setVisibility(View.GONE);
        if (layoutThumbnailPlayContainer != null) layoutThumbnailPlayContainer.setVisibility(View.GONE);

        if (controllerView != null) controllerView.initGestureDetectors();
        if (flexControllerView != null) {
            flexControllerView.updateVisibilityForLock();
        }

        if (contentInfo == null) return;

        // videoView is dereferenced without a null check once contentInfo is present.
        updateProgress(videoView.getCurrentPosition());

        if (!controllerView.isFloatMode()) {
            controllerView.setVisibility(View.VISIBLE);
            controllerView.initGestureDetectors();

            // The controller is shown automatically only the first time
            if (!controllerShown) {
                controllerView.showController();
                controllerShown = true;
            }
        }

        if (videoView.isBuffering()) {
            if (flexControllerView != null) {
                flexControllerView.showPauseButton();
            }
        }

        contentInfo.showTabs();
    }

    public void initVideoView() {
        DebugLogger.INSTANCE.logDebug(TAG, "called initVideoView");
        videoView.setDebug(false);
        // Listeners are attached before the cover and ad views are hidden.
        videoView.setListener(playerListener);
        videoView.setPlaybackLogListener(playbackLogListener);
        playerCover.setVisibility(View.GONE);
        adRootView.setVisibility(View.GONE);
    }

    @Override
    public void stopPlayback() {
        updateThumbnailVisibility(View.GONE);
        if (controllerView != null) controllerView.hideAudioMode();
    }

    @Override
    public void showPreviewDenied() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.preview_denied).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_ok), (dialog, which) -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        builder.create().show();
        if (videoView != null) {
            videoView.stop();
        }
        // Marks playback as audio-only, which makes later seeks start from the content start time.
        isAudioOnly = true;
        layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
        controllerView.setVisibility(View.INVISIBLE);
        if (flexControllerView != null) {
            flexControllerView.showThumbnailMode();
        }
    }

    @Override
    public void reload() {
        if (finishPreviewView != null) finishPreviewView.setVisibility(View.GONE);
    }

    @Override
    public void skipIntro() {
        if (controllerView != null) {
            controllerView.initGestureDetectors();
            castConnectionView.setVisibility(View.GONE);
        }
        if (flexControllerView != null) {
            flexControllerView.updateVisibilityForLock();
        }
    }

    @Override
    public void hidePlayer() {
        controllerView.setQuickVodTag(false);
        ivToolbarQuickVod.setVisibility(View.GONE);
        if (flexControllerView != null) {
            flexControllerView.setQuickVodTag(false);
        }
    }

    @Override
    public boolean isAdPlaying() {
        // Returns true only when all three hold: no cast session is connected, the content lists
        // an HDR10 media type, and both the display and the decoder support HDR. Only VOD and
        // MOVIE content can match, because no other type is checked for qualities.
        boolean isContentHDR = false;
        if (contentInfo != null && contentInfo.getExtraData() != null) {
            ResponseListQualities qualities = null;
            if (contentInfo.getContentType() == ContentType.VOD) {
                // The cast of the extra data depends on the content type. VOD must carry
                // ResponseVodContents and MOVIE must carry ResponseMovieID, or a
                // ClassCastException follows.
                qualities = ((ResponseVodContents) contentInfo.getExtraData()).qualities;
            } else if (contentInfo.getContentType() == ContentType.MOVIE) {
                qualities = ((ResponseMovieID) contentInfo.getExtraData()).qualities;
            }
            if (qualities != null && qualities.mediatypes != null && qualities.mediatypes.length > 0) {
                for (String type : qualities.mediatypes) {
                    // Media types are compared case-insensitively against the HDR10 string, and
                    // the first match ends the scan.
                    if (type.equalsIgnoreCase(VideoRange.HDR10.getStr())) {
                        isContentHDR = true;
                        break;
                    }
                }
            }
        }
        DebugLogger.INSTANCE.logDebug(TAG, "isContentHDR = " + isContentHDR);

        boolean isDeviceSupportHDR = false;
        if (HdrSupport.isDisplaySupported(getActivity()) && HdrSupport.isDecoderSupported()) {
            isDeviceSupportHDR = true;
        }
        DebugLogger.INSTANCE.logDebug(TAG, "isDeviceSupportHDR = " + isDeviceSupportHDR);

        return !CastManager.getInstance().isConnected() && isContentHDR && isDeviceSupportHDR;
    }


    @Override
    public void setMessage(String message) {
        // Nothing is updated unless both the flex controller and the content info are present.
        if (flexControllerView != null) {
            if (contentInfo != null) {
                switch (contentInfo.getContentType()) {
                    case VOD:
                    case QVOD:
                        // QVOD shares the VOD extra-data type, ResponseVodContents.
                        ResponseVodContents info = (ResponseVodContents) contentInfo.getExtraData();
                        if (info != null) {
                            flexControllerView.setTitle(Utils.unescapeAngleBrackets(info.seasontitle));
                            // The episode subtitle is built only when an episode number is
                            // present. Otherwise the subtitle is cleared.
                            if (!TextUtils.isEmpty(info.episodenumber)) {
                                String episode  = info.getSubtitle(getContext().getString(R.string.str_episode));
                                flexControllerView.setSubtitle(episode);
                            } else {
                                flexControllerView.setSubtitle("");
                            }
                        } else {
                            flexControllerView.setTitle("");
                            flexControllerView.setSubtitle("");
                        }
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                        break;
                    case MOVIE:
                        ResponseMovieID movie = (ResponseMovieID) contentInfo.getExtraData();
                        if (movie != null) {
                            flexControllerView.setTitle(Utils.unescapeAngleBrackets(movie.title));
                            flexControllerView.setSubtitle("");
                        } else {
                            flexControllerView.setTitle("");
                            flexControllerView.setSubtitle("");
                        }
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                        break;
                    case LIVE:
                    case TIMEMACHINE:
                        ResponseLiveChannelsID live;
                        // For subscribed live content the channel data is read from the ad info
                        // slot. Otherwise it is read from the extra data. Both must be
                        // ResponseLiveChannelsID.
                        if (contentInfo.isSubscribed()) {
                            live = (ResponseLiveChannelsID) contentInfo.getAdInfo();
                        } else {
                            live = (ResponseLiveChannelsID) contentInfo.getExtraData();
                        }

                        if (live != null) {
                            flexControllerView.setTitle(Utils.unescapeAngleBrackets(live.title));
                            flexControllerView.setSubtitle(live.channelName);
                        } else {
                            flexControllerView.setTitle("");
                            flexControllerView.setSubtitle("");
                        }
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                        break;
                    case BBHL:
                    case BBLIVE:
                    case BBTIMEMACHINE:
                        // An empty message keeps the current title, but the subtitle is always
                        // cleared.
                        if (!TextUtils.isEmpty(message)) {
                            flexControllerView.setTitle(message);
                        }
                        flexControllerView.setSubtitle("");
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                        break;
                    // Other content types leave the title, subtitle and progress type unchanged.
                    default:
                        break;
                }
            }
        }
    }


    public void playContentIfReady(ContentType contentType, Object object, long videoId, String tag) {
        if (contentInfo != null) {
            hideControls();

            contentInfo.updatePlayback(contentType, object, videoId);
            if (!TextUtils.isEmpty(tag)) {
                contentInfo.setSeasonName(tag);
            }

            // On Wi-Fi or Ethernet the detail view is refreshed and the method returns without
            // showing the controller.
            if (Utils.isEthernetOrWifi(getContext())) {
                if (contentInfo.getQuality() == null) {
                    contentInfo.hideRecommend();
                } else {
                    contentInfo.notifyDataChanged();
                }
                return;
            }

            // On mobile data the warning dialogs are shown when shouldShowDataWarning returns
            // false. Only a true result continues to the controller below.
            if (!shouldShowDataWarning()) {
                if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                    showAbroadDataWarning();
                } else {
                    showWifiWarning();
                }
               return;
            }

            // A null quality hides the recommendation instead of notifying a data change.
            if (contentInfo.getQuality() == null) {
                contentInfo.hideRecommend();
            } else {
                contentInfo.notifyDataChanged();
            }

            controllerView.showController();
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
            if (flexControllerView != null) {
                flexControllerView.refreshButtons();
            }
        }
    }

    public void playContentNow(ContentType contentType, Object object, long videoId, String tag) {
        // Controls are hidden only while the fragment is attached to an activity.
        if (getActivity() != null) {
            hideControls();
        }

        if (contentInfo != null) {
            contentInfo.updatePlayback(contentType, object, videoId);
        }

        if (contentInfo != null && !TextUtils.isEmpty(tag)) {
            contentInfo.setSeasonName(tag);
        }

        startPlayback();
    }

    public void playContentWithCallback(ContentType contentType, Object object, long videoId, String tag, DialogShownListener listener) {
        hideControls();

        if (contentInfo != null)
            contentInfo.updatePlayback(contentType, object, videoId);

        if (contentInfo != null && !TextUtils.isEmpty(tag))
            contentInfo.setSeasonName(tag);

        // Replaces any previously stored listener before playback starts.
        callback = listener;

        startPlayback();
    }

    @Override
    public void showChannel(ResponseLiveChannelsID channel) {
        // channel must be non-null because its times are read before the listener is notified.
        setHeader(channel.starttime, channel.endtime);

        if (channelListener != null) {
            channelListener.onChannelsLoaded(channel);
        }
    }

    @Override
    public void showNextEpisode() {

    }

    @Override
    public void showWebView(String message) {
        showBottomSheet(null, message);
    }

    @Override
    public void showDialog(String message, String detail) {
        if (contentInfo != null) {
            // The bottom preview text is shown only when content info is present.
            tvPreviewBottom.setText(message);
            layoutPreviewBottom.setVisibility(View.VISIBLE);
        }
    }

    public void setDualMode(boolean checked) {
        // Dual mode is forced off when the view model disables it for this content type. Without
        // contentInfo or a view model, the requested value is used as is.
        if (contentInfo != null && playerViewModel != null && playerViewModel.isDualModeDisabled(contentInfo.getContentType())) {
            cutoutApplied = false;
        } else {
            cutoutApplied = checked;
        }

        if (controllerView != null) {
            controllerView.setDualMode(cutoutApplied);
        }
    }

    public void setPlaybackListener(BackKeyListener listener) {
        this.backKeyListener = listener;
    }

    public void setPlayerListener(ControlListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void showQualityMenu() {
        if (castConnectionView != null) {
            castConnectionView.clear();
        }

        // The cast info image is reset only when hosted by a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).resetCastInfoImageView();
        }
    }

    public void setFlexController(FlexControllerView view) {
        this.flexControllerView = view;
    }

    public void setVodRating(ResponseVodContents vodContents) {
        if (ratingView != null) {
            ratingView.reset();
            ratingView.setRatingInfoDataByVodContents(vodContents);
        }
    }

    public void setMovieRating(ResponseMovieID movie) {
        if (ratingView != null) {
            ratingView.reset();
            ratingView.setRatingInfoDataByMovieID(movie);
        }
    }

    protected void setPlayerActivityMode(boolean enabled) {
        // Has no effect outside PlayerActivity.
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).setPlayerMode(enabled);
        }
    }

    @Override
    public void setHeader(String startTime, String endTime) {
        if (controllerView != null) {
            controllerView.setProgressStartTime(startTime);
            controllerView.setProgressEndTime(endTime);

            // The flex controller gets the same times, but only when the main controller view is
            // bound.
            if (flexControllerView != null) {
                flexControllerView.setProgressStartTime(startTime);
                flexControllerView.setProgressEndTime(endTime);
            }
        }
    }

    @Override
    public void showBanner() {
        // Recommended episodes are set only when both the finish view and the content info exist.
        if (playFinishView != null && contentInfo != null) {
            playFinishView.setRecommendedData(contentInfo.getEpisodeList());
        }
    }

    @Override
    public void hideBanner() {
        playFinishView.setVisibility(View.GONE);
        finishPreviewView.setVisibility(View.GONE);
        if (flexControllerView != null) {
            flexControllerView.hideAllControls();
        }
    }

    @Override
    public void showPlayerError(int code, String buttonLabel, String message) {
        if (controllerView == null) return;

        controllerView.enableNextEpisode();
        controllerView.setNextEpisodeInfo(code, buttonLabel, message);
    }

    @Override
    public void showToast(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Uses the application context, so the toast is not tied to the activity's window.
            // Empty or null text shows nothing.
            Toast.makeText(getActivity().getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    }

    public void resetPlayerUi() {
        setupControllerListener();
        updateSideViewWidth();
        updateFinishView();
        setupViewObservers();
        hideSkipOpening();
        // Each reset also unlocks the controls and hides the auto-play complete view and the
        // bottom preview banner.
        controllerView.unlockControls();
        autoPlayCompleteView.setVisibility(View.GONE);
        if (layoutPreviewBottom != null) {
            layoutPreviewBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        if (layoutPreview != null) {
            layoutPreview.setVisibility(View.GONE);
        }
        // The preview layout is hidden before the listener is told, and with no listener only the
        // layout changes.
        if (finishListener != null) {
            finishListener.onDismiss();
        }
    }

    @Override
    public boolean isPipMode() {
        // The result comes straight from the stored Dolby Atmos support flag, with no window or
        // activity state involved.
        boolean isPipMode = false;
        isPipMode = DeviceCodecStorage.INSTANCE.isDolbyAtmosSupport();
        return isPipMode;
    }

}
