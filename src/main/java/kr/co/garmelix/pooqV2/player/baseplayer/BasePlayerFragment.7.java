package kr.co.garmelix.pooqV2.player.baseplayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kr.co.garmelix.pooq.player.videoview.ExoPlayerView;
import kr.co.garmelix.pooq.player.videoview.VideoEventListener;
import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.R2;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.analytics.event.AnalyticsEvent;
import kr.co.garmelix.pooqV2.base.PooqApplication;
import kr.co.garmelix.pooqV2.data.event.EventBus;
import kr.co.garmelix.pooqV2.data.event.PlaybackEvent;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.player.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdCache;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.model.AdVideoModel;
import kr.co.garmelix.pooqV2.player.advertisement.model.MidRollMetaData;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.remote.model.ResponseAudio;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.media.player.core.log.LogTagHelper;

import lib.media.player.core.track.model.TrackInfo;

/**
 * This fragment hosts the VideoView and turns its playback, buffering, error, track and ID3 events
 * into presenter calls, analytics events and mid-roll ad display.
 */
public class BasePlayerFragment extends Fragment implements PlayerView {
    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(BasePlayerFragment.class);

    @BindView(R2.id.videoView)
    protected VideoView videoView;
    @BindView(R2.id.progressContainer)
    protected FrameLayout progressContainer;
    @BindView(R2.id.controllerView)
    protected ControllerView controllerView;
    @BindView(R2.id.layoutThumbnailPlayContainer)
    protected FrameLayout layoutThumbnailPlayContainer;
    @BindView(R2.id.layoutPreview)
    FrameLayout layoutPreview;
    @BindView(R2.id.preRollAdPlayView)
    PreRollAdPlayView preRollAdPlayView;

    protected PlayerPresenter presenter;
    protected FlexControllerView flexControllerView;

    private PlayerResizeListener playerResizeListener;

    // mid AD
    @BindView(R2.id.layoutMidAd)
    protected FrameLayout layoutMidAd;
    @BindView(R2.id.tvMidAdStatusTime)
    protected TextView tvMidAdStatusTime;
    @BindView(R2.id.tvMidAdNextProgramTitle)
    protected TextView tvMidAdNextProgramTitle;
    @BindView(R2.id.layoutMidRollAdContainer)
    FrameLayout layoutMidRollAdContainer;
    @BindView(R2.id.btnMidRollAdClick)
    protected ImageButton btnMidRollAdClick;

    @BindView(R2.id.tvDebugBitrateStack)
    TextView tvDebugBitrateStack;

    /**
     * The time-machine seek offset, in the same unit as the presenter's time shift, used to place
     * the seek bar on prepare.
     */
    private int timeMachineSeekPosition = 0;
    private AdPlayer adPlayer;

    private boolean buffering = false;
    private boolean dualMode = false;

    /**
     * Zero means no playback progress has been recorded yet. Error retries are skipped in that
     * case.
     */
    private long lastProgressTime = 0;

    /**
     * This is non-null only while a delayed retry is waiting.
     */
    private Handler callbackHandler;
    private int stateCode = 0;
    protected StreamStartListener streamStartListener;
    private boolean isMultiViewShown = false;

    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    public interface StreamStartListener {
        void streamStartComplete();
    }

    /**
     * This must run after the views are bound and the presenter is set, because the listener calls
     * both without null checks in most places.
     */
    public void initVideoView() {
        videoView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogTagHelper.INSTANCE.d(TAG, "onFocusChange");
            }
        });
        videoView.setVideoListener(new VideoEventListener() {
            @Override
            public boolean isForeground() {
                if (getActivity() != null) {
                    // The player counts as foreground in multi-window or freeform landscape even
                    // without window focus, so playback is not treated as backgrounded there.
                    if (getActivity().hasWindowFocus() || isInMultiWindow() || isFreeformLandscape()) {
                        return true;
                    }
                }

                return false;
            }

            @Override
            public boolean isQvod() {
                return presenter.isQvod();
            }

            @Override
            public String getDefaultResolution() {
                return presenter.getDefaultQuality();
            }

            @Override
            public void onPrepare() {
                LogTagHelper.INSTANCE.d(TAG, "onPrepare");
                // Bookmark data is sent as soon as the stream is prepared, before playback starts.
                sendBookmarkWithPreparedTime();
                // Preparing successfully resets the retry count for every content type.
                presenter.initRetryCount();
                if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
                    if (controllerView != null) {
                        // The seek bar counts back from its right end, which stands for the live
                        // edge. For example, a seek position of 600 against a time shift of 3600
                        // on a 1000-step bar gives 600*1000/3600 = 166, so the bar is set to 834.
                        // The seek position and the time shift must be in the same unit.
                        // Multiplying before dividing keeps integer precision.
                        int progressPosition = (timeMachineSeekPosition * controllerView.getSeekBarMax()) / presenter.getTimeMachineTimeShift();
                        controllerView.setSeekBarProgress(controllerView.getSeekBarMax() - progressPosition);
                        if (flexControllerView != null) {
                            flexControllerView.setSeekBarProgress(controllerView.getSeekBarMax() - progressPosition);
                        }
                    }
                }
            }

            @Override
            public void onStartComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onStartComplete");
                presenter.startComplete();
                if (streamStartListener != null) {
                    streamStartListener.streamStartComplete();
                }

                // Live streams reset the retry count again once start completes, so a live stream
                // that recovers gets a full set of retries for its next failure.
                if (presenter.getContentType().equals(VideoView.ContentType.LIVE) || presenter.getContentType().equals(VideoView.ContentType.BBLIVE)) {
                    presenter.initRetryCount();
                }

                keepScreenOn();
                stopMediaButtonService2();
                setupMidRollAd();

                // add analytics
                try {
                    Analytics.event(AnalyticsEvent.PlayStarted, "");
                    String contentMode = "";
                    if (presenter.getContentType() == VideoView.ContentType.VOD) {
                        contentMode = "WVOD";
                    } else if (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE || presenter.getContentType() == VideoView.ContentType.TIMEMACHINE) {
                        contentMode = "WLIVE";
                    } else if (presenter.getContentType() == VideoView.ContentType.MOVIE) {
                        contentMode = "WMOVIE";
                    } else if (presenter.getContentType() == VideoView.ContentType.TLS) {
                        contentMode = "WTLS";
                    }
                    Analytics.event(AnalyticsEvent.ContentId, presenter.getContentId());
                    if (!TextUtils.isEmpty(contentMode)) {
                        Analytics.event(AnalyticsEvent.CONTENT_MODE, contentMode);
                    }

                    String streamingQuality = presenter.getStreamingQuality();
                    if (!TextUtils.isEmpty(streamingQuality)) {
                        String resolution = "";
                        if (streamingQuality.equals(VideoView.Quality.FHD.toString())) {
                            resolution = "FHD";
                        } else if (streamingQuality.equals(VideoView.Quality.HD.toString())) {
                            resolution = "HD";
                        } else if (streamingQuality.equals(VideoView.Quality.SD.toString())) {
                            resolution = "SD";
                        } else if (streamingQuality.equals(VideoView.Quality.MOBILE.toString()) || streamingQuality.equals(VideoView.Quality.AUDIO.toString())) {
                            resolution = "LD";
                        }
                        Analytics.event(AnalyticsEvent.RESOLUTION, resolution);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Analytics.event(AnalyticsEvent.VideoLoaded, "");
            }

            @Override
            public void onStopComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onStopComplete");
                try {
                    Analytics.event(AnalyticsEvent.PlayStopped, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDurationListener() {
                presenter.requestStreamingStatus();
            }

            @Override
            public void metadataReceived(TextInformationFrame id3Tag) {
                try {
                    LogTagHelper.INSTANCE.d("SMRMETA", "id3Tag = " + id3Tag.value);

                    // 라이브만 재생
                    if (!presenter.getContentType().equals(VideoView.ContentType.LIVE)) {
                        return;
                    }

                    if (presenter.isAudioMode()) {
                        return;
                    }

                    String[] blackListArr = getResources().getStringArray(R.array.midRollAdDeviceBlackList);
                    for (int i = 0; i < blackListArr.length; i++) {
                        // This is a substring match against Build.MODEL. A blacklist entry that
                        // matches part of a model name blocks every model containing it.
                        if (Build.MODEL.contains(blackListArr[i])) {
                            return;
                        }
                    }

                    // metaData Parse 및 Ad Request
                    AdCache.INSTANCE.putMetaData(id3Tag, videoView.getCurrentPosition(), new AdCache.AdMetaListener() {
                        @Override
                        public void adRequest(MidRollMetaData midRollMetaData) {
                            presenter.requestMidRollAd(midRollMetaData);
                        }

                        @Override
                        public void adStart(MidRollMetaData midRollMetaData) {
                            // 광고 재생 중이면 상태 표시, 아니면 대기열의 다음 광고 시작
                            if (adPlayer != null) {

                                // If a mid-roll ad is already playing, only the status text is
                                // refreshed. Otherwise the next ad is taken from the queues.
                                boolean midRollPlaying = adPlayer.isCurrentAdPlay();

                                if (midRollPlaying) {
                                    MidRollMetaData metaData = AdCache.INSTANCE.getLastMidRollMetaData();

                                    if (metaData != null) {
                                        // Type 1 shows the remaining time, type 2 shows a plain
                                        // "playing" status, and any other type hides the mid-roll
                                        // status views.
                                        switch (metaData.getType()) {
                                            default:
                                                layoutMidAd.setVisibility(View.GONE);
                                                tvMidAdStatusTime.setVisibility(View.GONE);
                                                tvMidAdNextProgramTitle.setVisibility(View.GONE);
                                                break;
                                            case 1:
                                                // The values are in milliseconds. A countdown is
                                                // shown only when less than 180000 ms (3 minutes)
                                                // remain. For example, 125000 gives 2 minutes and 5
                                                // seconds. Exactly 120000 shows the minutes only,
                                                // and anything under 60000 shows the seconds only.
                                                long remainTimeL = metaData.getStopTimeL() - metaData.getMediaTimeL();
                                                LogTagHelper.INSTANCE.d("SMRMETA", "remainTimeL = " + remainTimeL);
                                                if (remainTimeL < 180000) {
                                                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                                    long remainTimeMinute = timeUnit.toMinutes(remainTimeL);
                                                    long remainTimeSec = timeUnit.toSeconds(remainTimeL - (remainTimeMinute * 60 * 1000));

                                                    if (remainTimeMinute > 0) {
                                                        String minute = Long.toString(remainTimeMinute);
                                                        String formatMinute = String.format(getString(R.string.midroll_ad_remain_minute), minute);
                                                        if (remainTimeSec > 0) {
                                                            String second = Long.toString(remainTimeSec);
                                                            String formatSecond = String.format(getString(R.string.midroll_ad_remain_second), second);
                                                            String statusText = getString(R.string.midroll_ad_playing);
                                                            statusText += ("(" + formatMinute + " " + formatSecond + ")");
                                                            tvMidAdStatusTime.setText(statusText);
                                                        } else {
                                                            String statusText = getString(R.string.midroll_ad_playing);
                                                            statusText += ("(" + formatMinute + ")");
                                                            tvMidAdStatusTime.setText(statusText);
                                                        }
                                                    } else {
                                                        String second = Long.toString(remainTimeSec);
                                                        String formatSecond = String.format(getString(R.string.midroll_ad_remain_second), second);
                                                        String statusText = getString(R.string.midroll_ad_playing);
                                                        statusText += ("(" + formatSecond + ")");
                                                        tvMidAdStatusTime.setText(statusText);
                                                    }
                                                } else {
                                                    String statusText = getString(R.string.midroll_ad_playing);
                                                    tvMidAdStatusTime.setText(statusText);
                                                }
                                                tvMidAdStatusTime.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(metaData.getProgramName())) {
                                                    // The program name arrives URL-encoded. The
                                                    // single-argument URLDecoder.decode uses the
                                                    // platform default charset.
                                                    String nextProgramTitle = String.format(getString(R.string.midroll_ad_next_program), URLDecoder.decode(metaData.getProgramName()));
                                                    tvMidAdNextProgramTitle.setText(nextProgramTitle);
                                                    tvMidAdNextProgramTitle.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvMidAdNextProgramTitle.setVisibility(View.GONE);
                                                }
                                                break;
                                            case 2:
                                                String statusText = getString(R.string.midroll_ad_playing);
                                                tvMidAdStatusTime.setText(statusText);
                                                tvMidAdStatusTime.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(metaData.getProgramName())) {
                                                    String nextProgramTitle = String.format(getString(R.string.midroll_ad_next_program), URLDecoder.decode(metaData.getProgramName()));
                                                    tvMidAdNextProgramTitle.setText(nextProgramTitle);
                                                    tvMidAdNextProgramTitle.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvMidAdNextProgramTitle.setVisibility(View.GONE);
                                                }
                                                break;
                                        }
                                    }
                                } else {
                                    layoutMidAd.setVisibility(View.GONE);
                                    AdVideoModel ctAdVideoModel = AdManager.getInstance().getNextMidRollAd(AdVideoModel.MidRollAdQueueType.CT);
                                    AdVideoModel rnAdVideoModel = AdManager.getInstance().getNextMidRollAd(AdVideoModel.MidRollAdQueueType.RN);

                                    if (midRollMetaData.getType() == 1) {
                                        // A "MID_CM" section draws from the CT queue, and any
                                        // other section draws from RN. Types 1 and 2 route the
                                        // same way. Any other type starts no ad.
                                        if (midRollMetaData.getSectionType().equalsIgnoreCase("MID_CM")) {
                                            if (ctAdVideoModel != null) {
                                                LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - start Ad : CT");
                                                showMidRollAd(AdVideoModel.MidRollAdQueueType.CT, ctAdVideoModel, midRollMetaData);
                                            } else {
                                                LogTagHelper.INSTANCE.d("SMRMETA", "CT Queue is empty");
                                                layoutMidRollAdContainer.setVisibility(View.GONE);
                                                btnMidRollAdClick.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (rnAdVideoModel != null) {
                                                LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - start Ad : RN");
                                                showMidRollAd(AdVideoModel.MidRollAdQueueType.RN, rnAdVideoModel, midRollMetaData);
                                            } else {
                                                LogTagHelper.INSTANCE.d("SMRMETA", "RN Queue is empty");
                                                layoutMidRollAdContainer.setVisibility(View.GONE);
                                                btnMidRollAdClick.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (midRollMetaData.getType() == 2) {
                                        if (midRollMetaData.getSectionType().equalsIgnoreCase("MID_CM")) {
                                            if (ctAdVideoModel != null) {
                                                LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - start Ad : CT");
                                                showMidRollAd(AdVideoModel.MidRollAdQueueType.CT, ctAdVideoModel, midRollMetaData);
                                            } else {
                                                LogTagHelper.INSTANCE.d("SMRMETA", "CT Queue is empty");
                                                layoutMidRollAdContainer.setVisibility(View.GONE);
                                                btnMidRollAdClick.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (rnAdVideoModel != null) {
                                                LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - start Ad : RN");
                                                showMidRollAd(AdVideoModel.MidRollAdQueueType.RN, rnAdVideoModel, midRollMetaData);
                                            } else {
                                                LogTagHelper.INSTANCE.d("SMRMETA", "RN Queue is empty");
                                                layoutMidRollAdContainer.setVisibility(View.GONE);
                                                btnMidRollAdClick.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void adStop(MidRollMetaData midRollMetaData) {
                            LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - stop Ad");
                            layoutMidAd.setVisibility(View.GONE);

                            // AdPlayer가 Complete or Pause 상태이면 AD 정보 초기화는 하지 않는다.
                            if (adPlayer != null) {
                                boolean midRollPlaying = adPlayer.isCurrentAdPlay();

                                if (midRollPlaying) {
                                    LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - stop Ad clear Queue");
                                    hideMidRollAd(midRollMetaData);
                                    // The player is resized before the queue is cleared, which
                                    // restores the layout that the ad had changed.
                                    if (playerResizeListener != null) {
                                        playerResizeListener.playerResize();
                                    }

                                    if (presenter != null) {
                                        presenter.createTID();
                                    }

                                    AdManager.getInstance().clearMidRollQueue();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    layoutMidAd.setVisibility(View.GONE);
                    LogTagHelper.INSTANCE.d("SMRMETA", e.toString());
                }
            }

            @Override
            public int getPlayTime() {
                return presenter.getViewTime();
            }

            @Override
            public void onBookmarkListener() {
                // The application context must be a PooqApplication, or this cast fails.
                final PooqApplication app = (PooqApplication) getContext().getApplicationContext();

                String uno = UserManager.getInstance().getLoginInfoUno();

                // 비로그인 또는 긴급 재생이면 공인 IP로 uno 생성
                boolean useIpUno = uno.equals("none") || getActivity() instanceof EmergencyPlayerActivity;
                if (useIpUno) {
                    StringBuilder builder = new StringBuilder();
                    String[] ip = DeviceInfo2.publicIpAddress.split("\\.");
                    for (String s : ip) {
                        switch (s.length()) {
                            case 0:
                                builder.append("000");
                                break;
                            case 1:
                                builder.append("00" + s);
                                break;
                            case 2:
                                builder.append("0" + s);
                                break;
                            default:
                                builder.append(s);
                        }
                    }

                    uno = "9" + builder.toString();
                }

                String profileId = "";
                Profile profile = UserManager.getInstance().getProfileInfo();
                if (profile != null) {
                    profileId = profile.profileId;
                }

                String zoneType = "none";
                if (app.isPooqZone() && app.getPooqZoneInfo() != null) {
                    zoneType = app.getPooqZoneInfo().getPooqzonetype();
                }

                // A zone login overrides every uno chosen above, including the IP-based one.
                if (app.isPooqZone()) {
                    uno = (app.getPooqZoneLogIn()).getUno();
                }

                presenter.sendBookmarkLog(
                        presenter.getContentType(),
                        uno,
                        profileId,
                        videoView.getCurrentPosition(),
                        videoView.getVideoSizeString(),
                        videoView.getCurrentBitrate(),
                        videoView.isAbr(),
                        zoneType.replace("none", ""));
            }

            @Override
            public boolean isTablet() {
                // Dual mode makes the player behave as on a phone, even on a tablet.
                return !dualMode && DeviceInfo2.isTablet;
            }

            @Override
            public boolean isPreRollAdPlaying() {
                return (presenter != null && presenter.isPreRollAdPlaying());
            }

            @Override
            public void onProgressListener(int videoPosition) {
                LogTagHelper.INSTANCE.d(TAG, "onProgressListener() videoPosition = " + videoPosition);
                if (!isInMultiWindow() && lastProgressTime == 0 && !presenter.isAudioMode()) {
                    if (videoView != null) {
                        videoView.pause();
                    }
                }

                // 실제 Video 재생
                if (!presenter.isPreRollAdPlaying()) {
                    updateSeekBar(videoPosition);
                    updateSkipOpening(videoPosition);
                    // The pause time is recorded only during steady playback: the video is
                    // playing, is not buffering, and the progress spinner is hidden.
                    if (videoView.isPlaying() && !buffering && progressContainer.getVisibility() != View.VISIBLE) {
                        if (presenter.isAdPlayComplete()) {
                            // Positions arrive in milliseconds, and the ad log takes whole
                            // seconds. For example, 12,345 becomes 12.
                            AdManager.getInstance().checkCurrentVideoPositionForPreRollAdVideoLog(videoPosition / 1000);
                        }
                        presenter.setPauseTime(getCurrentPlaybackPosition());
                    }
                }
                // Pre-Roll Ad 재생중
                else {
                    preRollAdPlayView.setCurrentPosition(videoPosition, videoView.getDuration());

                    if (videoView.isPlaying()) {
                        AdManager.getInstance().setCurrentPreRollAdVideoPosition(videoPosition / 1000);
                    }

                    if (flexControllerView != null) {
                        // The product is computed in long, because seek-bar max times a
                        // millisecond position can exceed int. For example, 1000 * 3,000,000 =
                        // 3e9, which is larger than Integer.MAX_VALUE. The video duration must be
                        // non-zero.
                        long value = (long) controllerView.getSeekBarMax() * (long) videoPosition / (long) videoView.getDuration();
                        flexControllerView.setSeekBarProgress((int) value);
                        flexControllerView.setProgressStartTime(formatTime(videoPosition));
                        flexControllerView.setProgressEndTime(formatTime(videoView.getDuration()));
                    }
                }
            }

            @Override
            public void onSeekComplete(boolean isPlay) {
                LogTagHelper.INSTANCE.d(TAG, "onSeekComplete");
                controllerView.setPlayState();

                if (flexControllerView != null) {
                    flexControllerView.setPlayState();
                }
            }

            @Override
            public void onResumeComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onResumeComplete");
                if (presenter.isPreRollAdPlaying()) {
                    if (videoView != null && videoView.isPlaying()) {
                        preRollAdPlayView.setPlayState();
                    } else {
                        preRollAdPlayView.setPauseState();
                    }
                } else {
                    if (progressContainer.getVisibility() == View.GONE) {
                        controllerView.showControllerLayout();
                    }
                }
            }

            @Override
            public void onBufferBegin() {
                LogTagHelper.INSTANCE.d(TAG, "onBufferBegin");
                beginBuffer(true);

                // VideoLoading 은 영상 재생 직후 네트워크 버퍼링일 때만 전송
                if (!videoView.isPrepared()) {
                    Analytics.event(AnalyticsEvent.VideoLoading, "");
                }
                Analytics.event(AnalyticsEvent.PlayBufferingStarted, "");
            }

            @Override
            public void onBufferEnd() {
                LogTagHelper.INSTANCE.d(TAG, "onBufferEnd");
                endBuffer();

                if (isSpecificLgModel()) {
                    EventBus.getInstance().post(new PlaybackEvent(presenter.getContentType(), videoView.isPlaying() ? 126 : 127, presenter.getDetailInfo()));
                }
                Analytics.event(AnalyticsEvent.PlayBufferingEnded, "");
            }

            @Override
            public void onBufferUpdate(int percent) {
                LogTagHelper.INSTANCE.d(TAG, "onBufferUpdate percent = " + percent);
                // Buffering is treated as finished only when the buffer reaches 100 percent.
                if (percent > 99) {
                    endBuffer();
                }
            }

            @Override
            public void onComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onComplete");
                onPlaybackFinished();
            }

            @Override
            public void onError(final String code) {
                LogTagHelper.INSTANCE.d(TAG, "onError");
                // The bookmark carrying the error code is sent before any early return, so every
                // error is recorded whatever path follows.
                sendCurrentBookmark(code);

                // add analytics
                try {
                    Analytics.event(AnalyticsEvent.ContentId, presenter.getContentId());
                    Analytics.event(AnalyticsEvent.ErrorString, presenter.getContentId() + "::" + code);
                    Analytics.event(AnalyticsEvent.Error, code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // DRM setup failures and unsupported streams are final. The thumbnail is shown,
                // the controller is hidden and no retry is scheduled.
                if (code.equals(ExoPlayerView.DrmErrorCode.DRM_INIT.toString())
                        || code.equals(ExoPlayerView.DrmErrorCode.DRM_PROVIDER.toString())
                        || code.equals(VideoView.ErrorType.UNSUPPORTED.toString())) {
                    showToast(getString(R.string.videoview_error_not_support_drm));
                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                    controllerView.setVisibility(View.INVISIBLE);
                    layoutPreview.setVisibility(View.GONE);
                    presenter.initRetryCount();
                    if (flexControllerView != null) {
                        flexControllerView.disableSeekBar();
                    }
                    return;
                }

                // This lets only one retry be scheduled at a time. A non-null callbackHandler
                // means a retry is already waiting. An error that arrives before any progress was
                // recorded (lastProgressTime <= 0) also gets no retry.
                if (callbackHandler != null || lastProgressTime <= 0) {
                    return;
                }

                if (videoView != null) {
                    videoView.pause();
                }

                if (adPlayer != null) {
                    hideMidRollAdLayout();
                    LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - onError");
                    AdManager.getInstance().clearMidRollQueue();
                    hideMidRollAdLayout();
                }

                // Without a network connection there is no point in retrying, so the player stops
                // at once and ends the analytics session.
                if (!CommonUtils2.isNetworkAvailable(getContext())) {
                    showToast(getString(R.string.videoview_error_unknown));
                    if (!TextUtils.isEmpty(presenter.getStreamingErrorMessage())) {
                        showToast(presenter.getStreamingErrorMessage());
                    } else {
                        showToast(getString(R.string.videoview_error_unknown));
                    }
                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                    controllerView.setVisibility(View.INVISIBLE);
                    layoutPreview.setVisibility(View.GONE);
                    presenter.initRetryCount();
                    if (flexControllerView != null) {
                        flexControllerView.disableSeekBar();
                    }
                    Analytics.stop();
                    return;
                }

                // The retry runs 2000 ms later on the main looper, so that the views it touches
                // are updated on the UI thread.
                callbackHandler = new Handler(Looper.getMainLooper());
                callbackHandler.postDelayed(() -> {
                    try {
                        //현재가 wifi인데 errorcode가 wifi가 아닌 4G/LTE인 경우 로깅
                        if ((isMultiViewShown && CommonUtils2.is3GAvailable(getContext())) || (!isMultiViewShown && CommonUtils2.isWifiAvailable(getContext()))) {
                            Analytics.event(AnalyticsEvent.WifiSwitching, "");
                        }

                        updateNetworkType();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    requestPlayerPublicIp();

                    // Once the retry count reaches its maximum, playback is abandoned with an
                    // error message, and the count is reset for the next attempt.
                    if (presenter.isRetryMax()) {
                        if (!TextUtils.isEmpty(presenter.getStreamingErrorMessage())) {
                            showToast(presenter.getStreamingErrorMessage());
                        } else {
                            showToast(getString(R.string.videoview_error_unknown));
                        }
                        layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                        controllerView.setVisibility(View.INVISIBLE);
                        layoutPreview.setVisibility(View.GONE);
                        presenter.initRetryCount();
                        // The handler is cleared so that the next onError can schedule a new
                        // retry. If it stayed set, the guard above would block every later error.
                        callbackHandler.removeCallbacksAndMessages(null);
                        callbackHandler = null;

                        if (flexControllerView != null) {
                            flexControllerView.disableSeekBar();
                        }
                        Analytics.stop();
                    } else {
                        LogTagHelper.INSTANCE.d("SMRMETA", "Player Error reloadStreaming");
                        requestPlayerPublicIp();
                        presenter.increaseRetryCount();
                        // Below the maximum, the count is raised before the stream is requested
                        // again, so repeated failures move toward the limit.
                        presenter.retryStreaming();
                        callbackHandler.removeCallbacksAndMessages(null);
                        callbackHandler = null;
                    }

                }, 2000);
            }

            @Override
            public void onFileNotFound() {
                LogTagHelper.INSTANCE.d(TAG, "onFileNotFound");
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void changeBitrate(long bitrate) {
                // The newest bitrate is put on the first line, above the earlier values.
                String old = tvDebugBitrateStack.getText().toString();
                tvDebugBitrateStack.setText(bitrate + "\n" + old);
            }

            @Override
            public void requestDefaultTextTrack(ArrayList<TrackInfo> groups) {
                ArrayList<ResponseSubtitle> subtitleList = null;
                ArrayList<ResponseAudio> audioList = null;

                // 지정된 자막 언어 사용
                if (!TextUtils.isEmpty(presenter.getSubtitleLang())) {
                    if (groups != null && !TextUtils.isEmpty(presenter.getSubtitleLang())) {
                        // Only VOD, QVOD and MOVIE carry subtitle lists, and getDetailInfo must
                        // return the matching response type. For other types, only the player
                        // track is changed.
                        switch (presenter.getContentType()) {
                            case VOD:
                            case QVOD:
                                subtitleList = ((ResponseVodContents) presenter.getDetailInfo()).subtitleList;
                                break;
                            case MOVIE:
                                subtitleList = ((ResponseMovieID) presenter.getDetailInfo()).subtitleList;
                                break;
                        }

                        // "none" as the preferred subtitle language means subtitles off.
                        if (!presenter.getSubtitleLang().equalsIgnoreCase("none")) {
                            boolean found = false;
                            for (TrackInfo group : groups) {
                                String lang = group.getLanguage();
                                // The language comparison ignores case. "found" is set only when
                                // the detail subtitle list also contains the language.
                                if (presenter.getSubtitleLang().equalsIgnoreCase(lang)) {
                                    // 자막 켜기
                                    videoView.changeTextTrack(group.getTrackGroupIndex(), group.getTrackIndex());
                                    if (subtitleList != null) {
                                        for (ResponseSubtitle subtitle : subtitleList) {
                                            String subtitleLang = subtitle.getSubtitleLang();
                                            if (presenter.getSubtitleLang().equalsIgnoreCase(subtitleLang)) {
                                                subtitle.setSelected(true);
                                                found = true;
                                            } else {
                                                subtitle.setSelected(false);
                                            }
                                        }
                                    }
                                }
                            }

                            // With no match, subtitles are turned off, and the "none" entry is
                            // marked selected so the menu agrees with the player.
                            if (!found) {
                                videoView.disableTextTrack();
                                if (subtitleList != null) {
                                    for (ResponseSubtitle subtitle : subtitleList) {
                                        String subtitleLang = subtitle.getSubtitleLang();
                                        if ("none".equalsIgnoreCase(subtitleLang)) {
                                            subtitle.setSelected(true);
                                        } else {
                                            subtitle.setSelected(false);
                                        }
                                    }
                                }
                            }

                        } else { // 자막 끔 설정
                            videoView.disableTextTrack();
                            if (subtitleList != null) {
                                for (ResponseSubtitle subtitle : subtitleList) {
                                    String subtitleLang = subtitle.getSubtitleLang();
                                    if ("none".equalsIgnoreCase(subtitleLang)) {
                                        subtitle.setSelected(true);
                                    } else {
                                        subtitle.setSelected(false);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no preferred language, subtitles are decided only for content flagged
                    // issubtitle "y". Content with a Korean native audio track plays without
                    // subtitles. Any other content switches to Korean subtitles.
                    String issubtitle = "n";
                    switch (presenter.getContentType()) {
                        case VOD:
                        case QVOD:
                            audioList = ((ResponseVodContents) presenter.getDetailInfo()).audioList;
                            issubtitle = ((ResponseVodContents) presenter.getDetailInfo()).issubtitle;
                            break;
                        case MOVIE:
                            audioList = ((ResponseMovieID) presenter.getDetailInfo()).audioList;
                            issubtitle = ((ResponseMovieID) presenter.getDetailInfo()).issubtitle;
                            break;
                    }

                    boolean hasIssuetitle = !TextUtils.isEmpty(issubtitle) && issubtitle.equalsIgnoreCase("y");
                    if (hasIssuetitle) {
                        String motherLang = "";
                        if (audioList != null) {
                            for (ResponseAudio audio : audioList) {
                                // 모국어 체크
                                if (audio.isMotherLang().equalsIgnoreCase("y")) {
                                    motherLang = audio.getAudioLang();
                                    break;
                                }
                            }
                        }

                        switch (presenter.getContentType()) {
                            case VOD:
                            case QVOD:
                                subtitleList = ((ResponseVodContents) presenter.getDetailInfo()).subtitleList;
                                issubtitle = ((ResponseVodContents) presenter.getDetailInfo()).issubtitle;
                                String viewTime = ((ResponseVodContents) presenter.getDetailInfo()).viewtime;
                                // The subtitle guide is shown only on a first viewing, meaning
                                // viewtime is empty or "0", and only when a subtitle list exists.
                                if ((TextUtils.isEmpty(viewTime) || (!TextUtils.isEmpty(viewTime) && viewTime.equals("0"))) && !TextUtils.isEmpty(issubtitle) && issubtitle.equalsIgnoreCase("y")) {
                                    if (subtitleList != null && !subtitleList.isEmpty()) {
                                        controllerView.showSupportSubtitleGuide();
                                    }
                                }
                                break;
                            case MOVIE:
                                subtitleList = ((ResponseMovieID) presenter.getDetailInfo()).subtitleList;
                                issubtitle = ((ResponseMovieID) presenter.getDetailInfo()).issubtitle;
                                viewTime = ((ResponseMovieID) presenter.getDetailInfo()).viewtime;
                                if ((TextUtils.isEmpty(viewTime) || (!TextUtils.isEmpty(viewTime) && viewTime.equals("0"))) && !TextUtils.isEmpty(issubtitle) && issubtitle.equalsIgnoreCase("y")) {
                                    if (subtitleList != null && !subtitleList.isEmpty()) {
                                        controllerView.showSupportSubtitleGuide();
                                    }
                                }
                                break;
                        }

                        // 모국어가 한국어인 경우
                        if (motherLang.equalsIgnoreCase("ko")) {
                            // 자막 끄기
                            videoView.disableTextTrack();
                            if (subtitleList != null) {
                                for (ResponseSubtitle subtitle : subtitleList) {
                                    String subtitleLang = subtitle.getSubtitleLang();
                                    if ("none".equalsIgnoreCase(subtitleLang)) {
                                        subtitle.setSelected(true);
                                    } else {
                                        subtitle.setSelected(false);
                                    }
                                }
                            }

                        } else { // 모국어가 한국어가 아닌 경우 한국어 자동 설정
                            if (subtitleList != null) {
                                for (ResponseSubtitle subtitle : subtitleList) {
                                    String subtitleLang = subtitle.getSubtitleLang();
                                    if ("ko".equalsIgnoreCase(subtitleLang)) {
                                        subtitle.setSelected(true);
                                    } else {
                                        subtitle.setSelected(false);
                                    }
                                }
                            }
                            // 자막 켜기
                            if (groups != null) {
                                for (TrackInfo group : groups) {
                                    String lang = group.getLanguage();
                                    // The first Korean text track wins, and the later ones are
                                    // ignored.
                                    if ("ko".equalsIgnoreCase(lang)) {
                                        videoView.changeTextTrack(group.getTrackGroupIndex(), group.getTrackIndex());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void requestDefaultAudioTrack(ArrayList<TrackInfo> groups) {
                ArrayList<ResponseAudio> audioList = null;

                // 지정된 오디오 언어 사용
                if (!TextUtils.isEmpty(presenter.getAudioLang())) {
                    if (groups != null && !TextUtils.isEmpty(presenter.getAudioLang())) {
                        for (TrackInfo group : groups) {
                            String lang = group.getLanguage();
                            if (presenter.getAudioLang().equalsIgnoreCase(lang)) {
                                // Audio 설정
                                videoView.changeAudioTrack(group.getTrackGroupIndex(), group.getTrackIndex());
                                switch (presenter.getContentType()) {
                                    case VOD:
                                    case QVOD:
                                        audioList = ((ResponseVodContents) presenter.getDetailInfo()).audioList;
                                        break;
                                    case MOVIE:
                                        audioList = ((ResponseMovieID) presenter.getDetailInfo()).audioList;
                                        break;
                                }

                                if (audioList != null) {
                                    for (ResponseAudio audio : audioList) {
                                        String audioLang = audio.getAudioLang();
                                        if (presenter.getAudioLang().equalsIgnoreCase(audioLang)) {
                                            audio.setSelected(true);
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else { // 오디오의 모국어 사용
                    String isMultiAudioTrack = "n";
                    switch (presenter.getContentType()) {
                        case VOD:
                        case QVOD:
                            audioList = ((ResponseVodContents) presenter.getDetailInfo()).audioList;
                            isMultiAudioTrack = ((ResponseVodContents) presenter.getDetailInfo()).ismultiaudiotrack;
                            break;
                        case MOVIE:
                            audioList = ((ResponseMovieID) presenter.getDetailInfo()).audioList;
                            isMultiAudioTrack = ((ResponseMovieID) presenter.getDetailInfo()).ismultiaudiotrack;
                            break;
                    }

                    String motherLang = "";
                    if (!TextUtils.isEmpty(isMultiAudioTrack) && isMultiAudioTrack.equalsIgnoreCase("y")) {
                        if (audioList != null) {
                            for (ResponseAudio audio : audioList) {
                                // 모국어 체크
                                if (audio.isMotherLang().equalsIgnoreCase("y")) {
                                    motherLang = audio.getAudioLang();
                                    audio.setSelected(true);
                                } else {
                                    audio.setSelected(false);
                                }
                            }
                        }

                        // Audio 설정
                        if (groups != null) {
                            for (TrackInfo group : groups) {
                                String lang = group.getLanguage();
                                if (!TextUtils.isEmpty(lang)) {
                                    // This is a substring match, so "ko" also matches a track
                                    // tagged "kor". If no audio entry is marked as the native
                                    // language, motherLang stays "", which every string contains,
                                    // so the first track that has a language tag is chosen.
                                    if (lang.contains(motherLang)) {
                                        videoView.changeAudioTrack(group.getTrackGroupIndex(), group.getTrackIndex());
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (audioList != null) {
                        for (ResponseAudio audio : audioList) {
                            // 모국어 체크
                            if (audio.isMotherLang().equalsIgnoreCase("y")) {
                                motherLang = audio.getAudioLang();
                                audio.setSelected(true);
                            } else {
                                audio.setSelected(false);
                            }
                        }
                    }

                    // Audio 설정
                    if (groups != null) {
                        for (TrackInfo group : groups) {
                            String lang = group.getLanguage();
                            if (!TextUtils.isEmpty(lang)) {
                                if (lang.contains(motherLang)) {
                                    videoView.changeAudioTrack(group.getTrackGroupIndex(), group.getTrackIndex());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

}
