package kr.co.garmelix.pooqV2.player.baseplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.BaseActivity;
import kr.co.garmelix.pooqV2.cast.CastManager;
import kr.co.garmelix.pooqV2.logger.Analytics;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.player.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.setting.SettingView;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.app.android.util.debug.LogTagHelper;

/**
 * Base player screen that forwards PlayerView calls to the bound portrait controller, the optional
 * flex controller and the pre-roll ad view.
 */
public class BasePlayerFragment extends Fragment implements PlayerView {

    protected boolean headsetUnplugged = false;
    protected PlayerPresenter presenter;
    protected FlexControllerView flexControllerView;
    protected PlayFinishManager finishLayout;
    //--------------------------------------------------------------------------
    // Binding Views
    @BindView(R.id.controller_portrait)
    protected ControllerView controllerView;
    @BindView(R.id.preroll_advertisement_layout_fullScreen_ad_player)
    PreRollAdPlayView preRollAdPlayView;
    @BindView(R.id.finish_preview_portrait)
    protected PlayFinishPreviewView finishPreviewView;
    @BindView(R.id.player_preview_layout)
    protected FrameLayout layoutThumbnailPlayContainer;
    @BindView(R.id.video_view)
    protected VideoView videoView;
    @BindView(R.id.autoplay_finish_portrait)
    protected AutoPlayCompleteView autoPlayCompleteView;
    //--------------------------------------------------------------------------
    private LiveDetailListener liveDetailListener;
    private AdPlayer adPlayer;


    /**
     * Builds a settings listener that forwards sharing, login and visibility changes to the host
     * activity, then asks the host to show the social settings view.
     */
    public void showSocialSettingLayout() {

        SettingView.SettingViewListener layoutClickListener = new SettingView.SettingViewListener() {
            @Override
            public void setScaleType(VideoView.ScaleType scaleType) {

            }

            @Override
            public void setSpeed(VideoView.PlaySpeed speed) {
            }

            @Override
            public void setQuality(VideoView.Quality quality) {
            }

            @Override
            public void setLockMode() {

            }

            @Override
            public void doLogin() {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public int getDevicePosture() {
                // Any host other than PlayerActivity gets the fixed value 3.
                if (getActivity() instanceof PlayerActivity) {
                    return ((PlayerActivity) getActivity()).getDevicePosture();
                } else {
                    return 3;
                }
            }


            @Override
            public void setAudioTrack(String language) {

            }

            @Override
            public void setTextTrack(String language) {

            }

            @Override
            public void shareFacebook() {
                ((PlayerActivity) getActivity()).sharedLink("facebook");
            }

            @Override
            public void shareTwitter() {
                ((PlayerActivity) getActivity()).sharedLink("twitter");
            }

            @Override
            public void copyLink() {
                ((PlayerActivity) getActivity()).sharedLink("copylink");
            }

            @Override
            public void shareKakao() {
                ((PlayerActivity) getActivity()).sharedLink("kakao");
            }

            @Override
            public void settingViewShow() {
                if (getActivity() instanceof PlayerActivity) {
                    ((BaseActivity) getActivity()).setBottomViewVisible(View.INVISIBLE);
                }

                // Live content keeps playing under the settings view; every other type is paused
                // here and may be resumed by settingViewHide.
                if (!presenter.getContentType().equals(VideoView.ContentType.LIVE)) {
                    pauseVideo();
                }
            }

            @Override
            public void settingViewHide() {
                if (getActivity() instanceof PlayerActivity) {
                    BaseActivity mActivity = (BaseActivity) getActivity();
                    // The bottom view is restored only if settingViewShow hid it and the screen is
                    // in portrait.
                    if (mActivity.getBottomViewVisible() == View.INVISIBLE && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                        mActivity.setBottomViewVisible(View.VISIBLE);
                    }
                }

                // The video view may already be unbound when the settings view closes.
                if (null == videoView) {
                    return;
                }

                // Resumes only if playback is stopped and no cast session is connected, so a cast
                // stream is not duplicated locally.
                if (!videoView.isPlaying() && !CastManager.getInstance().isConnected()) {
                    resumeVideo();
                }
            }
        };
        // Only these two host activities can show the settings view; any other host shows nothing.
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).showPlayerSocialSettingView(layoutClickListener);
        } else if (getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).showPlayerSocialSettingView(layoutClickListener);
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    //--------------------------------------------------------------------------
    // skt Log
    @Override
    public void sktLoggerStart() {
        // Starts analytics with the network operator and network name of the current context.
        Analytics.start(CommonUtils2.getNetworkOperator(getContext()), getNetworkName());
    }

    @Override
    public void sktLoggerStop() {
        Analytics.stop();
    }


    public void stopCurrentMusic() {
        AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The pause broadcast is sent only when other music is active.
        if (audio.isMusicActive()) {
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            getActivity().getApplication().sendBroadcast(intent);
        }
    }

    @Override
    public void stopVideo() {
        // With no video view nothing happens here, including the mid-roll queue clear.
        if (videoView != null) {
            videoView.stop();
            controllerView.setPauseState();

            if (flexControllerView != null) {
                flexControllerView.setPauseState();
            }
            LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - stopVideo");
            // Stopping discards queued mid-roll ads so none surface after playback ends.
            AdManager.getInstance().clearMidRollQueue();
            hideMidRollAdLayout();
        }
    }

    public void togglePlayPause() {
        if (null != videoView) {
            // While the thumbnail preview container is shown, the toggle starts streaming instead
            // of pausing or resuming the video view.
            if (layoutThumbnailPlayContainer.getVisibility() == View.VISIBLE) {
                onClickStreamingPlay();

            } else {
                if (videoView.isPlaying()) {
                    videoView.pause();

                    if (presenter != null) {
                        // Only LIVE and BBLIVE pauses set headsetUnplugged and drop pending
                        // mid-roll ads; VOD-style pauses keep the mid-roll queue.
                        if (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE) {
                            headsetUnplugged = true;

                            hideMidRollAdLayout();
                            LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - togglePlayPause");
                            AdManager.getInstance().clearMidRollQueue();
                        }
                    }

                    if (presenter.isPreRollAdPlaying()) {
                        preRollAdPlayView.setPauseState();

                        if (flexControllerView != null) {
                            flexControllerView.setPauseState();
                        }
                    } else {
                        controllerView.setPauseState();

                        if (flexControllerView != null) {
                            flexControllerView.setPauseState();
                        }
                    }
                } else {
                    videoView.start();

                    // play Adplayer resume
                    if (adPlayer != null) {
                        adPlayer.userPlayResume();
                    }

                    // The pre-roll view shows the play state while an ad runs; otherwise the
                    // regular controller does.
                    if (presenter.isPreRollAdPlaying()) {
                        preRollAdPlayView.setPlayState();
                        if (flexControllerView != null) {
                            flexControllerView.setPlayState();
                        }
                    } else {
                        controllerView.setPlayState();
                        if (flexControllerView != null) {
                            flexControllerView.setPlayState();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateFlexControllerProgressType() {
        if (flexControllerView != null) {
            // Content types without a case leave the progress type unchanged.
            switch (presenter.getContentType()) {
                case VOD:
                case MOVIE:
                case BBHL:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                    break;

                case LIVE:
                case BBLIVE:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                    break;

                case QVOD:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.QVOD);
                    break;

                case TIMEMACHINE:
                case BBTIMEMACHINE:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                    break;
            }
        }
    }

    @Override
    public void updateFlexControllerTitle(String title) {
        if (flexControllerView != null) {
            String episodenumberFormat;

            switch (presenter.getContentType()) {
                case VOD:
                case QVOD:
                    ResponseVodContents vodContents2 = (ResponseVodContents) presenter.getDetailInfo();
                    if (vodContents2 != null) {
                        flexControllerView.setTitle(CommonUtils2.symbolizeString(vodContents2.title));
                        if (!TextUtils.isEmpty(vodContents2.episodenumber)) {
                            // The episode suffix is appended only when the number does not already
                            // contain it, so it never appears twice.
                            if (vodContents2.episodenumber.contains(getContext().getString(R.string.str_episode))) {
                                episodenumberFormat = vodContents2.episodenumber;
                            } else {
                                episodenumberFormat = (vodContents2.episodenumber + getContext().getString(R.string.str_episode));
                            }
                            flexControllerView.setSubtitle(episodenumberFormat);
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
                    ResponseMovieID movieId = (ResponseMovieID) presenter.getDetailInfo();
                    if (movieId != null) {
                        flexControllerView.setTitle(CommonUtils2.symbolizeString(movieId.title));
                        flexControllerView.setSubtitle("");
                    } else {
                        flexControllerView.setTitle("");
                        flexControllerView.setSubtitle("");
                    }
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                    break;

                case LIVE:
                case TIMEMACHINE:
                    ResponseLiveChannelsID vod2;
                    // A refreshed live detail takes priority over the one passed in with
                    // setContentDetailInfo.
                    if (presenter.isUpdatedLiveDetailExist()) {
                        vod2 = (ResponseLiveChannelsID) presenter.getUpdateDetailInfo();
                    } else {
                        vod2 = (ResponseLiveChannelsID) presenter.getDetailInfo();
                    }

                    if (vod2 != null) {
                        flexControllerView.setTitle(CommonUtils2.symbolizeString(vod2.title));
                        flexControllerView.setSubtitle(vod2.channelName);
                    } else {
                        flexControllerView.setTitle("");
                        flexControllerView.setSubtitle("");

                    }
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                    break;
                case BBHL:
                case BBLIVE:
                case BBTIMEMACHINE:
                    // For BB types an empty title leaves the previous title in place, while the
                    // subtitle is always cleared.
                    if (!TextUtils.isEmpty(title)) {
                        flexControllerView.setTitle(title);
                    }

                    flexControllerView.setSubtitle("");

                    flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                    break;

            }
        }
    }

    @Override
    public void updateLiveDetail(ResponseLiveChannelsID vod) {
        // vod must not be null; its start and end times feed the controllers before listeners are
        // told.
        updateProgressTime(vod.starttime, vod.endtime);
        if (liveDetailListener != null) {
            liveDetailListener.updateLiveDetail(vod);
        }
    }

    @Override
    public void updateProgressTime(String startTime, String endTime) {
        // Without the portrait controller the flex controller is not updated either.
        if (controllerView == null) {
            return;
        }
        controllerView.setProgressStartTime(startTime);
        controllerView.setProgressEndTime(endTime);

        if (flexControllerView != null) {
            flexControllerView.setProgressStartTime(startTime);
            flexControllerView.setProgressEndTime(endTime);
        }
    }

    @Override
    public void updateQvodDuration(String duration) {
        // Both strings must parse as decimal ints, or Integer.parseInt throws. The duration is
        // capped at the QVOD end time, e.g. duration "7200" with end time "3600" stores "3600".
        int quduration = Integer.parseInt(duration);
        int endTime = Integer.parseInt(presenter.getQvodEndTime());
        if (quduration > endTime) {
            quduration = endTime;
        }
        presenter.setQvodDuration(Integer.toString(quduration));
    }

    @Override
    public void updateQvodEndTime(String endTime) {
        // seconds to milliseconds
        int qdEndTime = Integer.parseInt(endTime) * 1000;
        controllerView.setProgressEndTime(formatTime(qdEndTime));
    }

    @Override
    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The detail info is set before the quality, and streaming is requested last so the request
     * uses both.
     */
    public void setContentDetailInfo(VideoView.ContentType type, Object info, int startTime, String quality) {
        // Keeping the screen on needs an attached activity; when detached this step is skipped but
        // the rest still runs.
        if (getActivity() != null) {
            keepScreenOn();
        }

        presenter.setDetailInfo(type, info, startTime);

        if (!TextUtils.isEmpty(quality)) {
            presenter.setPlayerQuality(quality);
        }

        requestStreaming();
    }

    @Override
    public void showAutoPlayLayout() {

    }

    @Override
    public void hideAutoPlayLayout() {

    }

    @Override
    public boolean shouldShowAdvertise() {
        // Advertising is always allowed at this level.
        return true;
    }

    @Override
    public void showSeekThumbnail() {

    }

    @Override
    public void hideSeekThumbnail() {

    }


    @Override
    public void showPlayCompleteLayout(PlayFinishManager.FinishType finishType, String title, String subtitle) {
        // FinishType.NONE leaves every view as it was.
        if (!finishType.equals(PlayFinishManager.FinishType.NONE)) {
            finishPreviewView.setVisibility(View.GONE);
            autoPlayCompleteView.setVisibility(View.GONE);
            finishLayout.show(finishType, title, subtitle);
            // In float mode the finish layout is still populated but kept invisible.
            if (controllerView.isFloatMode()) {
                finishLayout.setVisibility(View.INVISIBLE);
            }
            controllerView.setVisibility(View.INVISIBLE);

            // Only the two recommendation finish types ask the presenter for related content.
            if (finishType.equals(PlayFinishManager.FinishType.RECOMMENDATION) || finishType.equals(PlayFinishManager.FinishType.RECOMMENDATION_MOVIE)) {
                presenter.requestMostWith(0, 20);
            }
        }
    }

    @Override
    public void hidePlayCompleteLayout() {

    }

    @Override
    public void hideAutoPlayCompleteLayout() {

    }

    @OnClick(R.id.finish_preview_portrait)
    void OnFinishViewClicked() {
    }

    @Override
    public void setShareEnable(boolean enable) {

    }

    @Override
    public void showUnsupportedDrmAlert() {

    }


    public interface PlayerResizeListener {
        void playerResize();
        void playerSizeInvisible();
    }

    public interface MultiViewListener {
        void clickMultiView();
    }

    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    public interface FullScreenListener {
        void fullScreenOff();
        void fullScreenOn();
    }

    public interface StreamStartListener {
        void streamStartComplete();
    }

    public interface LiveDetailListener {
        void updateLiveDetail(ResponseLiveChannelsID vod);
    }

    public interface ShareListener {
        void shareClicked();
    }

    public interface AdPlayListener {
        void endAdPlay();

        void startAdPlay();
    }

    public interface PreviewLayoutListener {
        void hidePreviewLayout();
    }
}
