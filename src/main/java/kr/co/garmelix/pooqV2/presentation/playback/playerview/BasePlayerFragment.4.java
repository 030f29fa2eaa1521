package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.priterix.QuaraniaPlayer;
import com.priterix.utils.PlaybackSpeed;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvadplayer.model.State;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.domain.usecase.auth.GetUnoUseCase;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.logger.data.LogEventType;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.AdMetadataChecker;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkInfoDao;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.GameInfo;
import kr.co.garmelix.pooqV2.presentation.playback.utils.SubtitleLangHelper;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.RatingView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.presentation.service.network.BroadcastReceiverWifi;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.service.playback.PopupPlayerService;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.flow.LifecycleFlowCollector;

/**
 * Player screen fragment that also serves as the ad controller delegate.
 */
public class BasePlayerFragment extends Fragment implements kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2, ControllerDelegate {

    private ActivityStateViewModel activityState;
    protected PlayerViewModel playerViewModel;

    private boolean flagB; // 팝업 플레이어로 전환되어 플레이어가 사라지는 것을 체크하기 위한 플래그
    private boolean flagV;

    private Handler controlHandler;


    private BroadcastReceiver actionReceiver;
    private BroadcastReceiverWifi wifiReceiver;
    private boolean adPlaying2;
    private boolean isAutoPlay2;

    private BroadcastReceiver localReceiver;

    private PhoneStateListener phoneStateListener;

    private MediaBrowserHelper mediaBrowserHelper;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioFocusRequest audioFocusRequest;

    private String currentTitle;
    private String drmToken;
    private Map networkHeaders;

    private AdPlayerViewController adPlayerController;

    private  long savedPosition;

    public interface DialogShownListener {
        void onPlaybackStart();
    }

    public interface StateListener {
    }

    /**
     * Each present view is bound to the activity's ViewModelStore, so it shares activity-scoped
     * models, and to the view lifecycle, so observers stop with the fragment view. Views that are
     * null are skipped.
     */
    private void attachViewModelStores() {
        if (ratingView != null) {
            ratingView.bindViewModel(requireActivity().getViewModelStore(), getViewLifecycleOwner());
        }

        if (controllerView != null) {
            controllerView.bindViewModels(requireActivity().getViewModelStore(), getViewLifecycleOwner());
        }

        if (flexControllerView != null) {
            flexControllerView.bindViewModel(requireActivity().getViewModelStore(), getViewLifecycleOwner());
        }

        if (finishViewPortrait != null) {
            finishViewPortrait.bindViewModel(requireActivity().getViewModelStore(), getViewLifecycleOwner());
        }

        if (finishPreviewView != null) {
            finishPreviewView.bindViewModel(requireActivity().getViewModelStore(), getViewLifecycleOwner());
        }

        if (autoPlayCompleteView != null) {
            autoPlayCompleteView.bindViewModel(requireActivity().getViewModelStore(), getViewLifecycleOwner());
        }
    }

    /**
     * Both models are scoped to the activity, so fragments of the same activity get the same
     * instances. Each factory runs only when no instance exists yet and ignores the requested
     * class.
     */
    private void initViewModels() {
        activityState = new ViewModelProvider(requireActivity(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new ActivityStateViewModel();
            }
        }).get(ActivityStateViewModel.class);

        playerViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new PlayerViewModel();
            }
        }).get(PlayerViewModel.class);
    }

    /**
     * requireContext() throws if the fragment is no longer attached.
     */
    private void unregisterLocalReceiver() {
        LocalBroadcastManager
                .getInstance(requireContext())
                .unregisterReceiver(localReceiver);
    }

    /**
     * Relies on getActivity() being non-null.
     */
    private boolean isInMultiWindow() {
        // 멀티 윈도우 여부
        if (getActivity().isInMultiWindowMode()) {
            return true;
        }

        return false;
    }

    /**
     * An ad counts as playing only in START, RESUME or PAUSE. Any other state, or no controller,
     * counts as not playing.
     */
    private boolean isAdPlaying2() {
        if(adPlayerController != null) {
            State adState = adPlayerController.getAdStatePublisher().getValue();
            return adState == State.START.INSTANCE || adState instanceof State.RESUME || adState instanceof State.PAUSE;
        }
        return false;
    }

    /**
     * Runs only while adPlaying2 is set and clears it afterwards, so a second call does nothing.
     */
    private void unregisterListeners() {
        if (adPlaying2) {
            if (wifiReceiver != null) {
               getActivity().unregisterReceiver(wifiReceiver);
            }

            if (phoneStateListener != null) {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }

            adPlaying2 = false;
        }
    }

    /**
     * The media browser is disconnected only on LM-F100 devices, but the reference is dropped on
     * all devices.
     */
    private void releaseMediaBrowser() {
        if (isLmF100Device()) {
            if (mediaBrowserHelper != null) mediaBrowserHelper.disconnect2();
        }

        mediaBrowserHelper = null;
    }

    /**
     * The flag is cleared before unregistering, so a failed unregister is swallowed and never
     * retried.
     */
    private void unregisterNetworkReceiver() {
        if (isAutoPlay2) {
            try {
                isAutoPlay2 = false;
                requireContext().unregisterReceiver(actionReceiver);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Substring match, so any model name containing "LM-F100" counts.
     */
    private boolean isLmF100Device() {
        return Build.MODEL.contains("LM-F100");
    }

    /**
     * flagB is set before any check, so it stays true even when this returns early because the
     * player view model is ready.
     */
    private void launchPopupPlayer() {
        flagB = true;

        if (contentInfo != null) {
            if (videoView != null) {
                if (playerViewModel != null && playerViewModel.isReady()) {
                    return;
                }
                float videoSpeed = PlaybackSpeed.SPEED1.getSpeed();
                long viewTime = 0;
                long seekPoint = -1;
                int videoWidth = 0;
                int videoHeight = 0;
                // Size, position, seek bar progress and speed are read before releaseResources()
                // and finish(), so the popup gets the live values. Defaults are 1x speed, position
                // 0 and seek point -1.
                if (videoView != null) {
                    videoWidth = videoView.getVideoWidth();
                    videoHeight = videoView.getVideoHeight();
                    viewTime = videoView.getCurrentPosition();
                    seekPoint = controllerView.getSeekBarProgress();
                    videoSpeed = videoView.getPlayBackRate();
                }

                releaseResources();
                AdMetadataChecker.INSTANCE.clearMetaData();
                getActivity().finish();

                Intent intent = new Intent();
                intent.putExtra("contentType", this.contentInfo.getContentType().getType());
                intent.putExtra("playUrl", this.contentInfo.getQuality());
                intent.putExtra("cookie", this.contentInfo.getDescription());
                intent.putExtra("authType", this.contentInfo.getReleaseDate());
                intent.putExtra("videoWidth", videoWidth);
                intent.putExtra("videoHeight", videoHeight);
                intent.putExtra("viewTime", viewTime);
                intent.putExtra("quality", this.contentInfo.getGenre());
                intent.putExtra("videoSpeed", videoSpeed);

                // getExtraData() is cast by content type; data of another class throws
                // ClassCastException. Only the first selected audio and subtitle language is
                // passed, and none is passed if nothing is selected.
                switch (contentInfo.getContentType()) {
                    case VOD:
                    case QVOD:
                        ResponseVodContents vodContents = (ResponseVodContents)contentInfo.getExtraData();
                        intent.putExtra("contentId", vodContents.contentid);
                        intent.putExtra("detailInfo", vodContents);

                        ArrayList<ResponseAudio> alist = vodContents.audioList;
                        if (alist != null && alist.size() > 0) {
                            for (ResponseAudio data : vodContents.audioList) {
                                if (data.isSelected()) {
                                    intent.putExtra("audioLang", data.getAudioLang());
                                    break;
                                }
                            }
                        }

                        ArrayList<ResponseSubtitle> slist = vodContents.subtitleList;
                        if (slist != null && slist.size() > 0) {
                            for (ResponseSubtitle data : vodContents.subtitleList) {
                                if (data.isSelected()) {
                                    intent.putExtra("subtitleLang", data.getSubtitleLang());
                                    break;
                                }
                            }
                        }
                        break;
                    case MOVIE:
                        ResponseMovieID movieID = (ResponseMovieID)contentInfo.getExtraData();
                        intent.putExtra("contentId", movieID.movieId);
                        intent.putExtra("detailInfo", movieID);

                        ArrayList<ResponseAudio> malist = movieID.audioList;
                        if (malist != null && malist.size() > 0) {
                            for (ResponseAudio data : movieID.audioList) {
                                if (data.isSelected()) {
                                    intent.putExtra("audioLang", data.getAudioLang());
                                    break;
                                }
                            }
                        }

                        ArrayList<ResponseSubtitle> mslist = movieID.subtitleList;
                        if (mslist != null && mslist.size() > 0) {
                            for (ResponseSubtitle data : movieID.subtitleList) {
                                if (data.isSelected()) {
                                    intent.putExtra("subtitleLang", data.getSubtitleLang());
                                    break;
                                }
                            }
                        }
                        break;
                    case LIVE:
                    case TIMEMACHINE:
                        ResponseLiveChannelsID liveChannelsID = (ResponseLiveChannelsID)contentInfo.getExtraData();
                        intent.putExtra("contentId", liveChannelsID.channelId);
                        intent.putExtra("detailInfo", liveChannelsID);
                        // Only live and time-machine content pass the seek bar progress; BBHL
                        // passes the position again as "videoPosition".
                        intent.putExtra("seekBarPosition", seekPoint);
                        break;
                    case BBHL:
                        ResponseHLContents hlContents = (ResponseHLContents)contentInfo.getExtraData();
                        intent.putExtra("contentId", hlContents.contentid);
                        intent.putExtra("detailInfo", hlContents);
                        intent.putExtra("videoPosition", viewTime);
                        break;
                    case BBLIVE:
                    case BBTIMEMACHINE:
                        GameInfo gameInfo = (GameInfo)contentInfo.getExtraData();
                        intent.putExtra("contentId", gameInfo.getGameId());
                        intent.putExtra("gameid", gameInfo.getGameState());
                        intent.putExtra("detailInfo", gameInfo);
                        break;
                    default:
                        break;
                }

                intent.setClass(getActivity(), PopupPlayerService.class);
                if (getActivity() != null)
                getActivity().startService(intent);

            }
        }
    }

    /**
     * Listener and request are built once and reused on later calls. Delayed focus gain is
     * accepted, so focus can arrive later through the listener.
     */
    private void requestAudioFocus() {
        if (getContext()  == null) return;
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // Focus changes are routed to onCastStateChanged.
        if (audioFocusListener == null) audioFocusListener = this::onCastStateChanged;

        if (am != null) {
            if (audioFocusRequest == null)
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build()).setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build();

            am.requestAudioFocus(audioFocusRequest);
        }
    }


    protected FlexControllerView flexControllerView;

    @BindView
    protected QuaraniaPlayer videoView;

    @BindView
    protected ControllerView controllerView;

    @BindView
    protected SideView sideView;

    @BindView
    protected PlayFinishView finishViewPortrait;

    @BindView
    protected PlayFinishPreviewView finishPreviewView;

    @BindView
    protected AutoPlayCompleteView autoPlayCompleteView;

    @BindView
    protected RatingView ratingView;

    protected PlayFinishView playFinishView;

    // 콘텐츠 정보
    protected PlaybackDetailView contentInfo;

    protected boolean isAudioOnly;

    /**
     * The tablet width is used whenever AppFlags.isPlaying is true.
     */
    private void updateSideViewWidth() {
        ViewGroup.LayoutParams params = sideView.getLayoutParams();

        params.width = (int)(AppFlags.isPlaying ? getResources().getDimension(R.dimen.player_sidelist_with_tablet ) : getResources().getDimension(R.dimen.player_sidelist_width));
        sideView.setLayoutParams(params);
    }

    /**
     * LIVE and BBLIVE answer true directly. For other types, or no content, the answer comes from
     * PlayerActivity.consumePlayDirect(); outside a PlayerActivity it is false.
     */
    private boolean isLiveContent() {
        if (contentInfo != null && (contentInfo.getContentType().equals(ContentType.LIVE) || contentInfo.getContentType().equals(ContentType.BBLIVE))) {
            return true;
        } else {
            if (getActivity() != null && getActivity() instanceof PlayerActivity) {
                return ((PlayerActivity)getActivity()).consumePlayDirect();
            }
        }

        return false;
    }

    /**
     * Nothing is tracked when the content type code is null or empty.
     */
    private void logContentMode() {

        String contentTypeCode = getContentTypeCode();

        if(!TextUtils.isEmpty(contentTypeCode)) {
            PlayerLogger.track(LogEventType.CONTENT_MODE, contentTypeCode);
        }
    }

    /**
     * Only VOD, QVOD and MOVIE read the subtitle flag; other types keep "n", so nothing is saved.
     * The flag matches "y" case-insensitively, and null or empty skips the save.
     */
    private void applySubtitleForContent(String code) {
        String issubtitle = "n";
        ArrayList<ResponseAudio> audioList = null;

        switch (contentInfo.getContentType()) {
            case VOD:
            case QVOD:
                issubtitle = ((ResponseVodContents)contentInfo.getExtraData()).issubtitle;
                audioList = ((ResponseVodContents)contentInfo.getExtraData()).audioList;
                break;

            case MOVIE:
                issubtitle = ((ResponseMovieID)contentInfo.getExtraData()).issubtitle;
                audioList = ((ResponseMovieID)contentInfo.getExtraData()).audioList;
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(issubtitle) && issubtitle.equalsIgnoreCase("y")) {
            SubtitleLangHelper.saveSubtitleLang(audioList, code);
        }
    }

    private void seekTo(long position) {
        // Seeks are dropped without logging when there is no content or player, or while an ad is
        // active; every other seek is logged as Seeking.
        if (contentInfo != null && videoView != null) {
            if (isAdPlaying2()) return;

                if (isAudioOnly) {
                    contentInfo.seekTo(position);
                    if (!contentInfo.getContentType().equals(ContentType.DRM_MOVIE)) {
                        contentInfo.hideRecommend();
                    } else {
                        videoView.seekTo(0);
                        videoView.getPlayerState();

                        if (flexControllerView != null) {
                            flexControllerView.showPauseButton();
                        }
                    }
                } else {
                    savedPosition = position;
                    if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                        // Time-machine streams are not seeked in place: the stream URL is reopened
                        // with a "seek" query parameter, e.g. position 90000 appends "seek=90000".
                        // TIMEMACHINE takes the URL from getProductName(), BBTIMEMACHINE from
                        // getQuality().
                        Uri uri = Uri.parse(contentInfo.getContentType().equals(ContentType.TIMEMACHINE) ? contentInfo.getProductName() : (contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE) ? contentInfo.getQuality() : ""));

                        Uri.Builder uriBuilder = uri.buildUpon();

                        uriBuilder.appendQueryParameter("seek", Long.toString(savedPosition));
                        final String uriStr = uriBuilder.build().toString();

                        videoView.getPlaybackState();
                        videoView.setNetworkHeader(networkHeaders);
                        videoView.openUri(uriStr, contentInfo.getDuration2());
                    } else {
                        contentInfo.seekTo(position);
                        videoView.seekTo(position);
                    }
                }

            PlayerLogger.track(LogEventType.Seeking, "");
        }
    }

    /**
     * Adds a sign to formatTime(). For example -65000 gives "-01:05" and 65000 gives "+01:05";
     * anything under one second formats as "00:00" and gets no sign.
     */
    private String formatSignedTime(long ms) {
        String formattedTime = null;
        boolean negativeSeek = false;
        if (ms < 0) {
            ms *= -1;
            negativeSeek = true;
        }

        formattedTime = formatTime(ms);

        if (!formattedTime.equalsIgnoreCase("00:00")) {

            if (negativeSeek) {
                formattedTime = "-" + formattedTime;
            } else {
                formattedTime = "+" + formattedTime;
            }
        }

        return formattedTime;
    }

    /**
     * Milliseconds are truncated to whole seconds. Hours are not wrapped and appear only when
     * non-zero: 3725000 gives "1:02:05", 65000 gives "01:05".
     */
    private String formatTime(long ms) {
        long duration = ms / 1000L;


        long seconds = duration % 60L;
        long minutes = (duration / 60L) % 60L;
        long hours = (duration / 3600L);
        StringBuilder formatBuilder = new StringBuilder();


        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Recommended episodes are set only for a non-empty list. The finish type gets rating and
     * subtitle data only when content type, rating and subtitle are all present; otherwise the
     * plain finish type is applied.
     */
    private void updateFinishViews() {
        updateFinishView();

        if (contentInfo != null && contentInfo.getEpisodeList() != null && contentInfo.getEpisodeList().size() > 0) {
            if (playFinishView != null) playFinishView.setRecommendedData(contentInfo.getEpisodeList());
        }

        if (contentInfo != null && contentInfo.getContentType() != null && contentInfo.getAgeRating() != null && contentInfo.getSubtitle() != null) {
            if (playFinishView != null) {
                playFinishView.applyFinishTypeWithData(playFinishView.getFinishType(), contentInfo.getAgeRating(), contentInfo.getSubtitle());
            }
        } else {
            if (playFinishView != null) {
                playFinishView.applyFinishType(playFinishView.getFinishType());
            }
        }
    }

    /**
     * The old controller is released first so only one exists. The state collector is bound to the
     * view lifecycle, so this must run while the fragment view exists; getViewLifecycleOwner()
     * throws otherwise.
     */
    private void setupAdPlayer(Context context) {
        if (adPlayerController != null) {
            adPlayerController.release();
            adPlayerController = null;
        }

        adPlayerController = new AdPlayerViewController(context);

        LifecycleFlowCollector.collectWithLifecycle(
                getViewLifecycleOwner(),
                adPlayerController.getAdStatePublisher(),
                (State adState) -> {
                    handleAdState(context, adState);
                    // The collector callback must return a value, so null is returned.
                    return null;
                }
        );

        // The state collector is registered before the controller is set up with this delegate.
        adPlayerController.setupWith(this);
    }

    /**
     * playCode is "3" when the player is seekable, else "2". The same error record is passed to
     * both setBookmarkInfo and setBookmarkData.
     */
    private void sendErrorLog(String errorcode) {
        String userNo = new GetUnoUseCase().execute();
        String profileId = UserSessionManager.getInstance().getProfileId();
        String wavveon = UserSessionManager.getInstance().getQuaraniaOnType();

        String playCode = "2";
        if (videoView.isSeekable()) playCode = "3";

        if (contentInfo != null && videoView != null) {
            BookmarkInfoDao info = getBookmarkBuilder()
                    .userNo(userNo)
                    .profileId(profileId)
                    .playerType("7")
                    .pooqZoneType(wavveon)
                    .errorCode(errorcode)
                    .playCode(playCode)
                    .playDelay("0")
                    .isErrorLogging(true)
                    .build("v1_v2");

            contentInfo.setBookmarkInfo(info);
            contentInfo.setBookmarkData(info);
        }
    }

    /**
     * Same record as the error log without an error code, play code or delay, and with error
     * logging off.
     */
    private void sendPlayLog() {

        if (videoView != null && contentInfo != null) {

            String userNo = new GetUnoUseCase().execute();
            String profileId = UserSessionManager.getInstance().getProfileId();
            String wavveon = UserSessionManager.getInstance().getQuaraniaOnType();

            BookmarkInfoDao info = getBookmarkBuilder()
                    .userNo(userNo)
                    .profileId(profileId)
                    .playerType("7")
                    .pooqZoneType(wavveon)
                    .isErrorLogging(false)
                    .build("v1_v2");

            contentInfo.setBookmarkInfo(info);
            contentInfo.setBookmarkData(info);
        }
    }
}
