package kr.co.garmelix.pooqV2.player.baseplayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import java.util.Map;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.analytics.event.AnalyticsEvent;
import kr.co.garmelix.pooqV2.base.BaseActivity;
import kr.co.garmelix.pooqV2.cast.CastManager;
import kr.co.garmelix.pooqV2.config.Config;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.player.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdCache;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.controller.GestureControllerView;
import kr.co.garmelix.pooqV2.player.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.player.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.setting.SettingView;
import kr.co.garmelix.pooqV2.player.tutorial.PlayerTutorialView;
import kr.co.garmelix.pooqV2.remote.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

import lib.app.core.base.log.LogTag;
import lib.app.core.base.pref.AppPreferences;

/**
 * Player screen that binds the video, controller, ad and finish views and acts on the presenter's
 * callbacks. Several methods guard against unbound views, and others assume the views are bound.
 */
public class BasePlayerFragment extends Fragment implements PlayerView {
    public static final String TAG = LogTag.INSTANCE.makeLogTag(BasePlayerFragment.class);

    private int timeMachineSeekPosition = 0;
    private boolean dualMode = false;
    protected boolean headsetUnplugged = false;
    private int pendingValue = 0;
    protected StreamStartListener streamStartListener;

    @BindView(R.id.autoPlayCompleteView)
    protected AutoPlayCompleteView autoPlayCompleteView;

    @BindView(R.id.video_view)
    protected VideoView videoView;
    @BindView(R.id.controller)
    protected ControllerView controllerView;
    @BindView(R.id.layoutThumbnailPlayContainer)
    protected FrameLayout layoutThumbnailPlayContainer;
    @BindView(R.id.finishPreviewView)
    protected PlayFinishPreviewView finishPreviewView;
    @BindView(R.id.finishViewPortrait)
    protected PlayFinishManager finishViewPortrait;
    @BindView(R.id.playerTutorialView)
    protected PlayerTutorialView playerTutorialView;
    @BindView(R.id.preRollAdPlayView)
    PreRollAdPlayView preRollAdPlayView;
    @BindView(R.id.layoutPreview)
    FrameLayout layoutPreview;
    @BindView(R.id.castConnectionView)
    CastConnectionView castConnectionView;

    private Map optionMap;
    protected PlayerPresenter presenter;
    protected FlexControllerView flexControllerView;

    private PlayerResizeListener playerResizeListener;

    private FullScreenListener fullScreenListener;

    private AdPlayer adPlayer;
    private AdPlayListener adPlayListener;


    public interface AdPlayListener {
        void startAdPlay();

        void endAdPlay();
    }

    public interface FullScreenListener {
        void fullScreenOn();

        void fullScreenOff();
    }

    public interface PlayerResizeListener {
        void playerResize();
        void playerSizeInvisible();
    }

    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    public interface StreamStartListener {
        void streamStartComplete();
    }

    /**
     * Dispatches a preview-screen button by its PreviewButtonType name. Request codes: 101 for
     * login, 100 for sign-up, 102 for name verification. An unknown type does nothing.
     */
    public void processPreviewButtonAction(String type) {
        if (PlayFinishPreviewView.PreviewButtonType.LOGIN.toString().equals(type)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 101);
        } else if (PlayFinishPreviewView.PreviewButtonType.JOIN.toString().equals(type)) {
            NavigationUtils.moveSignUpActivity(getActivity(), 100);
        } else if (PlayFinishPreviewView.PreviewButtonType.QUALITY.toString().equals(type)) {
            // The quality is read before the settings view opens, so it can be shown as the
            // current choice.
            String currentQuality = videoView.getQuality().toString();
            controllerView.hideControllerLayout();
            SettingView.SettingViewListener settingViewListener = new SettingView.SettingViewListener() {
                @Override
                public void setAudioTrack(String trackStr) {

                }

                @Override
                public void setTextTrack(String trackStr) {

                }

                @Override
                public void setScaleType(VideoView.ScaleType scaleType) {

                }

                @Override
                public void setSpeed(VideoView.PlaySpeed speed) {

                }

                @Override
                public void setQuality(VideoView.Quality quality) {
                    // A real choice saves the position before the quality change and restart, so
                    // playback resumes where it was. Cached ads are dropped so the restart does
                    // not replay them.
                    if (quality != null && videoView != null) {
                        presenter.setPauseTime(getCurrentPlaybackPosition());
                        presenter.setPlayerQuality(quality.toString());
                        AdCache.INSTANCE.clear();
                        presenter.restartStreaming();
                        keepScreenOn();
                    } else {
                        // A null quality means the view closed without a choice. After a preview
                        // CONFIRM or CANCEL the stream is requested again and the flag is cleared;
                        // otherwise playback just resumes.
                        if (headsetUnplugged) {
                            requestStreaming();
                            headsetUnplugged = false;
                        } else {
                            videoView.start();
                            if (adPlayer != null) adPlayer.userPlayResume();
                            controllerView.setPlayState();
                            if (flexControllerView != null) flexControllerView.setPlayState();
                        }

                        keepScreenOn();
                    }
                }

                @Override
                public void setLockMode() {

                }

                @Override
                public void copyLink() {

                }

                @Override
                public void shareKakao() {

                }

                @Override
                public void shareFacebook() {

                }

                @Override
                public void shareTwitter() {

                }

                @Override
                public int getDevicePosture() {
                    // The value falls back to 3 when the host is not a PlayerActivity.
                    int devicePosture = 3;

                    if (getActivity() instanceof PlayerActivity) {
                        devicePosture = ((PlayerActivity) getActivity()).getDevicePosture();
                    }
                    return devicePosture;
                }

                @Override
                public void doLogin() {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void settingViewShow() {
                    // Live content keeps playing while settings are open; other types pause.
                    if(!presenter.getContentType().equals(VideoView.ContentType.LIVE)){
                        pauseVideo();
                    }

                }

                @Override
                public void settingViewHide() {
                    // Playback does not resume while a cast session is connected.
                    if (videoView != null && !videoView.isPlaying() && !CastManager.getInstance().isConnected()) {
                        resumeVideo();
                    }
                    // The host must be a BaseActivity, or this cast throws ClassCastException.
                    BaseActivity activity = (BaseActivity) getActivity();
                    // The bottom view is restored only in portrait, and only if it was INVISIBLE.
                    if (activity.getBottomViewVisible() == View.INVISIBLE && CommonUtils2.getScreenOrientation(getContext()) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        activity.setBottomViewVisible(View.VISIBLE);
                    }

                }

            };

            if (getActivity() instanceof PlayerActivity) {
                ((PlayerActivity)getActivity()).showPlayerQualitySettingView(presenter.getQualities(), currentQuality, settingViewListener);
            } else if (getActivity() instanceof EmergencyPlayerActivity) {
                ((EmergencyPlayerActivity)getActivity()).showPlayerQualitySettingView(presenter.getQualities(), currentQuality, settingViewListener);
            }
        } else if (PlayFinishPreviewView.PreviewButtonType.PURCHASE.toString().equals(type)) {
            // Purchase is blocked while the abroad preference is set; an alert is shown instead.
            if (!AppPreferences.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                moviePurchaseActivity();
            } else {
                showAlertDialog(getString(R.string.alert_abroad_purchase), dialog -> {
                });
            }
        } else if (PlayFinishPreviewView.PreviewButtonType.EVENT_PURCHASE.toString().equals(type)) {
            // Event purchase needs no action here.
        } else if (PlayFinishPreviewView.PreviewButtonType.VERIFY.toString().equals(type)) {
            NavigationUtils.moveVerifyNameActivity(getActivity(), 102);
        } else if (PlayFinishPreviewView.PreviewButtonType.CONFIRM.toString().equals(type)) {
            // The flag makes the next seek start from the saved pause time, and makes a dismissed
            // quality dialog re-request the stream. readyToPlayBack clears it.
            headsetUnplugged = true;
            hidePreviewEndLayout();
        } else if (PlayFinishPreviewView.PreviewButtonType.CANCEL.toString().equals(type)) {
            headsetUnplugged = true;
            hidePreviewEndLayout();
        }
    }

    public void setAdPlayListener(AdPlayListener listener) {
        this.adPlayListener = listener;
    }

    public void setFullScreenModeListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    /**
     * The field is stored even when the views are not bound yet; only bound views are updated now.
     */
    public void setDualMode(boolean dualMode) {
        this.dualMode = dualMode;
        if (controllerView != null) {
            this.controllerView.setDualMode(dualMode);
        }
        if (preRollAdPlayView != null) {
            this.preRollAdPlayView.setDualMode(this.dualMode);
        }
    }

    public void requestDoubleTap(GestureControllerView.SeekDirection direction) {
        if (controllerView == null) {
            return;
        }
        controllerView.requestDoubleTap(direction);
    }

    public void removeAllVideoCompleteView() {
        autoPlayCompleteView.hide();
        finishPreviewView.setVisibility(View.GONE);
        finishViewPortrait.setVisibility(View.GONE);
        // The finish type is reset to NONE along with hiding, not only the visibility.
        finishViewPortrait.setFinishType(PlayFinishManager.FinishType.NONE);
        controllerView.hideNextEpisode();
    }

    @Override
    public void setFastSeekEnable(boolean isEnable) {
        if (controllerView == null) {
            return;
        }

        controllerView.setFastSeekEnable(isEnable);
        if (flexControllerView != null) {
            flexControllerView.setFastSeekEnable(isEnable);
        }
    }

    @Override
    public void setCurrentQuality(VideoView.Quality quality) {
        if (controllerView != null) {
            controllerView.setCurrentQuality(quality);
        }
        if (videoView != null) {
            videoView.setQuality(quality);
        }
    }

    @Override
    public void setEnableNextAndPrevEpisode(boolean nextEnable, boolean prevEnable) {
        if (controllerView != null) {
            controllerView.enableBottomNextEpisode(nextEnable);
            controllerView.enableBottomPrevEpisode(prevEnable);
        }
    }

    public void setHomeShoppingInfo(ResponseHomeShopping response) {
        // Home shopping is enabled when at least one of order number, assistant number or order
        // URL is non-empty.
        if (response != null && (!TextUtils.isEmpty(response.orderNumber) || !TextUtils.isEmpty(response.assistantNumber) || !TextUtils.isEmpty(response.orderUrl))) {
            presenter.setHomeShoppingInfo(response);
            controllerView.setHomeShoppingEnable(true);
            controllerView.setHomeShoppingInfo(response.orderNumber, response.assistantNumber, response.orderUrl);
            if (flexControllerView != null) {
                flexControllerView.setHomeShoppingEnable(true);
            }
        } else {
            controllerView.setHomeShoppingEnable(false);
            if (flexControllerView != null) {
                flexControllerView.setHomeShoppingEnable(false);
            }
        }
    }

    @Override
    public void restartVideo() {
        keepScreenOn();
        controllerView.initController();
    }

    @Override
    public void resumeVideo() {
        if (videoView != null) {
            videoView.start();
            if (adPlayer != null) adPlayer.userPlayResume();
            // While a pre-roll ad plays, the play state goes to the ad view instead of the main
            // controller.
            if (presenter.isPreRollAdPlaying()) {
                preRollAdPlayView.setPlayState();
                if (flexControllerView != null) flexControllerView.setPlayState();
            } else {
                controllerView.setPlayState();
                if (flexControllerView != null) flexControllerView.setPlayState();
            }
        }

    }

    /**
     * The listener is stored before requestStreaming so it is in place when the stream starts.
     */
    public void setContentDetailInfo(VideoView.ContentType contentType, Object detailInfo, int episodeNumber, String qualityName, StreamStartListener streamStartListener) {
        keepScreenOn();
        presenter.setDetailInfo(contentType, detailInfo, episodeNumber);
        if (!TextUtils.isEmpty(qualityName)) presenter.setPlayerQuality(qualityName);
        this.streamStartListener = streamStartListener;
        requestStreaming();
    }

    /**
     * Unlike requestStreaming, this ignores isAutoPlayEnabled. It reuses an existing streaming URL
     * through reloadStreaming and requests a new one only when none is set.
     */
    public void setContentDetailInfoAndAutoPlay(VideoView.ContentType contentType, Object detailInfo, int episodeNumber, String qualityName) {
        keepScreenOn();
        presenter.setDetailInfo(contentType, detailInfo, episodeNumber);
        if (!TextUtils.isEmpty(qualityName)) presenter.setPlayerQuality(qualityName);
        if (CommonUtils2.isWifiAvailable(getContext())) {
            if (this.presenter.getStreamingUrl() == null) {
                this.presenter.requestStreaming();
            } else {
                this.presenter.reloadStreaming();
            }
        } else if (checkMobileDataWarning()) {
            if (this.presenter.getStreamingUrl() == null) {
                this.presenter.requestStreaming();
            } else {
                this.presenter.reloadStreaming();
            }
            this.controllerView.showControllerLayout();
            this.layoutThumbnailPlayContainer.setVisibility(View.GONE);
            if (flexControllerView != null) flexControllerView.enableSeekBar();
        } else {
            if (AppPreferences.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                showAbroadDataWarning();
            } else {
                showWifiWarningDialog();
            }
        }
    }

    public void setFlexControllerView(FlexControllerView flexControllerView) {
        this.flexControllerView = flexControllerView;
    }

    public void requestStreaming() {
        // With autoplay off or no video view, nothing is requested. The thumbnail container is
        // shown, and the controller and seek bar are disabled until the user starts playback.
        if (isAutoPlayEnabled() && this.videoView != null) {
            if (CommonUtils2.isWifiAvailable(getContext())) {
                this.presenter.requestStreaming();
            } else if (checkMobileDataWarning()) {
                this.presenter.requestStreaming();
            } else {
                if (AppPreferences.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                    showAbroadDataWarning();
                } else {
                    showWifiWarningDialog();
                }
            }
        } else {
            this.layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
            this.controllerView.setVisibility(View.INVISIBLE);
            this.layoutPreview.setVisibility(View.GONE);
            if (flexControllerView != null) flexControllerView.disableSeekBar();
        }
    }


    @Override
    public void readyToPlayBack(VideoView.PlayerType playerType, String streamUrl, Map options) {
        if (videoView == null) return;

        requestAudioFocus();
        hideMidRollAdLayout();
        // The scale type is read from preferences. valueOf throws IllegalArgumentException if the
        // stored text is not a ScaleType constant name.
        VideoView.ScaleType scaleType = VideoView.ScaleType.valueOf(AppPreferences.INSTANCE.getString("video_scale_type", VideoView.ScaleType.ASPECT_FIT.toString()));
        videoView.initVideoView(playerType, scaleType, false);

        // Time-machine streams take the seek offset as a query parameter.
        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            Uri.Builder builder = Uri.parse(streamUrl).buildUpon();
            builder.appendQueryParameter("seek", Integer.toString(timeMachineSeekPosition));
            streamUrl = builder.build().toString();
        }
        LogTag.INSTANCE.d(TAG, "readyToPlayBack");
        LogTag.INSTANCE.d(TAG, "deviceModelId = " + Build.MODEL);
        LogTag.INSTANCE.d(TAG, "android OS version = " + Build.VERSION.SDK_INT);
        LogTag.INSTANCE.d(TAG, "cpu = " + Build.CPU_ABI.toLowerCase());
        LogTag.INSTANCE.d(TAG, "Config.publicIpAddress = " + Config.publicIpAddress);
        LogTag.INSTANCE.d(TAG, "lastPlayId = " + Config.lastPlayId);
        LogTag.INSTANCE.d(TAG, "content type = " + presenter.getContentType());
        LogTag.INSTANCE.d(TAG, "content id = " + presenter.getContentId());
        Analytics.event(AnalyticsEvent.ContentId, presenter.getContentId());
        Analytics.event(AnalyticsEvent.VideoStarted, "");

        // The presenter's speed is applied only when it is not 1x and the view is still at 1x, so
        // a speed already set on the view is kept.
        if (presenter.getVideoSpeed() != VideoView.PlaySpeed.SPEED1.getSpeed() && videoView.getSpeed() == VideoView.PlaySpeed.SPEED1) {
            videoView.setSpeed(presenter.getVideoSpeed());
        }

        videoView.setVideoPath(presenter.getContentType(), streamUrl, options, isAutoPlayEnabled());
        optionMap = options;
        keepScreenOn();

        // If the tutorial is showing, playback is paused right after the path is set so it does
        // not run behind the tutorial.
        if (playerTutorialView.isShow()) {
            videoView.pause();
            controllerView.setPauseState();
            if (flexControllerView != null) flexControllerView.setPauseState();
        }

        if (flexControllerView != null) flexControllerView.enableSeekBarAndController();

        if (playerResizeListener != null) playerResizeListener.playerResize();

        // A new stream is ready, so the seek base returns to the live video position.
        headsetUnplugged = false;
    }

    @Override
    public void readyToPlayBackDrm(VideoView.PlayerType playerType, String streamUrl, Map<String, String> options, String accessToken, String customData) {
        if (videoView == null) return;

        requestAudioFocus();
        hideMidRollAdLayout();
        VideoView.ScaleType scaleType = VideoView.ScaleType.valueOf(AppPreferences.INSTANCE.getString("video_scale_type", VideoView.ScaleType.ASPECT_FIT.toString()));

        LogTag.INSTANCE.d(TAG, "readyToPlayBackDrm");
        LogTag.INSTANCE.d(TAG, "deviceModelId = " + Build.MODEL);
        LogTag.INSTANCE.d(TAG, "android OS version = " + Build.VERSION.SDK_INT);
        LogTag.INSTANCE.d(TAG, "cpu = " + Build.CPU_ABI.toLowerCase());
        LogTag.INSTANCE.d(TAG, "content type = " + presenter.getContentType());
        LogTag.INSTANCE.d(TAG, "content id = " + presenter.getContentId());
        Analytics.event(AnalyticsEvent.ContentId, presenter.getContentId());
        Analytics.event(AnalyticsEvent.VideoStarted, "");

        // Unlike the non-DRM path, the presenter's speed is always applied here.
        videoView.initVideoView(playerType, scaleType, false);
        videoView.setSpeed(presenter.getVideoSpeed());
        // The token and custom data are attached before setVideoPath is called.
        videoView.setMediaDrmInfo(accessToken, "pallycon-customdata", customData);

        videoView.setVideoPath(presenter.getContentType(), streamUrl, options, isAutoPlayEnabled());
        keepScreenOn();
        if (playerTutorialView.isShow()) {
            videoView.pause();
            controllerView.setPauseState();
            if (flexControllerView != null) {
                flexControllerView.enableSeekBarAndController();
                flexControllerView.setPauseState();
            }
        }
        if (flexControllerView != null) flexControllerView.enableSeekBarAndController();
        headsetUnplugged = false;
    }

    /**
     * Time-machine content steps a separate counter by 10 and sends it to seekTo; here forward
     * lowers it. Other content steps the real position by 10 * 1000 ms.
     */
    public void seekVideoForward() {
        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            // The same counter is appended as the "seek" query parameter when the next
            // time-machine stream URL is built.
            timeMachineSeekPosition -= 10;
            seekTo(timeMachineSeekPosition);
        } else {
            int seekTime;
            // After a preview CONFIRM or CANCEL, the position saved in the presenter is the seek
            // base, not the video view's position.
            if (headsetUnplugged) {
                seekTime = presenter.getPauseTime();
            } else {
                seekTime = videoView.getCurrentPosition();
            }
            // For example, a base of 65000 ms becomes 75000 ms.
            seekTime += 10 * 1000;

            // Only QVOD is clamped. Its duration is parsed as whole seconds, and a non-numeric
            // value throws NumberFormatException. For example, "120" gives a limit of 120000, so a
            // target of 125000 becomes 120000.
            if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                int duration = Integer.parseInt(presenter.getQvodDuration()) * 1000;
                if (seekTime > duration) seekTime = duration;
            }

            seekTo(seekTime);

            // A seek while paused also restarts playback at the target, so the controllers switch
            // to the play state.
            if (!videoView.isPlaying()) {
                videoView.start(seekTime);
                controllerView.setPlayState();
                if (flexControllerView != null) flexControllerView.setPlayState();
            }
        }
        hideSkipOpening();
    }


    /**
     * Mirror of seekVideoForward. Time-machine backward raises the counter by 10, and other
     * content moves back 10000 ms from the same base.
     */
    public void seekVideoPrev() {
        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            timeMachineSeekPosition += 10;
            seekTo(timeMachineSeekPosition);
        } else {
            int seekTime;
            if (headsetUnplugged) {
                seekTime = presenter.getPauseTime();
            } else {
                seekTime = videoView.getCurrentPosition();
            }
            seekTime -= 10 * 1000;

            seekTo(seekTime);

            if (!videoView.isPlaying()) {
                videoView.start(seekTime);
                controllerView.setPlayState();
                if (flexControllerView != null) flexControllerView.setPlayState();
            }
        }
        hideSkipOpening();
    }

    @Override
    public void resetChromecastView() {
        if (castConnectionView != null) castConnectionView.resetCastView();
        // The cast info icon is reset only when the host is a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).resetCastInfoImageView();
        }
    }

    @Override
    public void setBackgroundBlurImage(String imageUrl) {
        // The call is posted to the main looper so the image work runs on the UI thread whatever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(() -> showBackgroundBlurImage(imageUrl));
    }

    @Override
    public void setClipNextEpisode(int number, String type, String title) {
        if (controllerView == null) {
            return;
        }
        controllerView.enableNextEpisode();
        controllerView.setNextEpisode(number, getResources().getString(R.string.clip_next_episode), title);
    }

    @Override
    public void setCurrentTime(String time) {
        controllerView.setProgressStartTime(time);
    }

    @Override
    public void setEndTime(String time) {
        controllerView.setProgressEndTime(time);
    }
}
