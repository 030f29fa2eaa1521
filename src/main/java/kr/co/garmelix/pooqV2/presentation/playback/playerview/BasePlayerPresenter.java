/*
 * Drives a player view for several content kinds. It requests streaming information, turns each
 * response into view calls, and answers the view's questions about the current content.
 * updatePlayback stores the content type and its detail object, and notifyDataChanged or
 * refreshStreaming may refetch that detail. reloadStreamingWithKeepAlive then clears the old
 * response and sends a request; the result reaches apiListener and then handleStreamingResult,
 * which picks a blocked, preview or full-play path and starts local, DRM or cast playback.
 * contentType, detailData, streamingVideo and pauseTime are shared by most methods, and
 * detailData's runtime class must match contentType because many methods cast it on that basis.
 * clear() nulls the view, so it must come last.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.priterix.WatchStage;
import com.priterix.utils.ChannelLayout;
import com.priterix.utils.AudioCodec;
import com.priterix.utils.VideoRange;
import com.priterix.utils.Resolution;
import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.VideoCodec;
import com.priterix.utils.StreamingProtocol;
import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.domain.model.log.LoggerModel;
import com.quarania.wvbusiness.domain.usecase.log.playback.SendPlaybackAbrLogUseCase;
import com.quarania.wvbusiness.domain.usecase.log.playback.SendPlaybackBufferingLogUseCase;
import com.quarania.wvbusiness.domain.usecase.log.playback.SendPlaybackErrorLogUseCase;
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase;
import com.quarania.wvuicomponent.util.WDSImagePathBuilder;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorOutput;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseFiveGxContents;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseQvodDuration;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.model.drm.DrmContentModel;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.repository.detail.BasePlayerRepository;
import kr.co.garmelix.pooqV2.log.braze.BrazeMgr;
import kr.co.garmelix.pooqV2.log.braze.BrazeEventProperty;
import kr.co.garmelix.pooqV2.log.braze.BrazeEventType;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.detail.model.WatchEventModel;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.AdMetadataChecker;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.model.AdRequestModel;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkInfoDao;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.NotesProvider;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelExtraProvider;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.GameInfo;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerRepository;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.utils.SubtitleLangHelper;
import kr.co.garmelix.pooqV2.presentation.playback.utils.drm.DrmLicenseUtils;
import kr.co.garmelix.pooqV2.presentation.playback.utils.drm.DrmMgr;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ThumbnailManager;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.AppsFlyerTracker;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the view-facing contract and ErrorOutput. The constructor hands this object to
 * the repository as its ErrorOutput, so repository-level failures arrive through showError as a
 * toast.
 */
public class BasePlayerPresenter implements PlaybackDetailView, ErrorOutput {

    private static final String TAG = DebugLogger.INSTANCE.tagFor(BasePlayerPresenter.class);
    private PlayerView2 view;
    /**
     * The single key that buildCookieHeader puts into the map it returns.
     */
    final private static String cookieHeader = "Cookie";
    private String contentId;
    private ResponseStreamingVideo streamingVideo;
    private ResponseStreamingVideo.Qualities qualities;
    private ResponseStreamingVideo.Preview preview;
    /**
     * Changed by several methods: updatePlayback sets it, a VOD detail of type "onair" turns it
     * into QVOD, QVOD with a "general" detail goes back to VOD, and the live and time-machine
     * kinds switch between each other. Every switch over it below also decides which class
     * detailData is cast to.
     */
    private ContentType contentType = ContentType.VOD;
    private PlayerRepository repository;
    /**
     * Holds one of several response types, chosen by contentType: ResponseVodContents for VOD and
     * QVOD, ResponseMovieID for MOVIE, ResponseLiveChannelsID for LIVE and TIMEMACHINE,
     * ResponseHLContents for BBHL, GameInfo for BBLIVE and BBTIMEMACHINE, and
     * ResponseFiveGxContents for LM in getProgramId. A mismatch makes the casts throw
     * ClassCastException.
     */
    private Object detailData = null;
    /**
     * Filled by loadLiveDetail and handed to the view once by applyLiveChannel, which then clears
     * it.
     */
    private ResponseLiveChannelsID liveChannel = null;
    private ResponseHomeShopping homeShopping;
    /**
     * The resolution string of the current stream, set in handleStreamingResult. It is passed
     * along when the next or previous episode is played and read by isAudioQuality.
     */
    private String playQuality = null;
    private ResponseStreamingVideo.Prerollad preRollAd = null;
    private ResponseStreamingVideo.Prerollad postRollAd = null;
    /**
     * cookieType, playFlag and playFlagN are sent unchanged in every streaming request.
     */
    private String cookieType = "cookie";
    private String streamingProtocol;
    private String playFlag = "y";
    private String playFlagN = "n";
    /**
     * With keepAliveCount, isKeepAliveExceeded turns true after two increaseKeepAliveCount calls
     * with no resetKeepAliveCount in between.
     */
    private final int keepAliveThreshold = 2;
    /**
     * -1 means no saved position; -2 makes getResumePosition resume at the preview end time.
     * Values of 0 or more are positions in the same unit getResumePosition returns, which converts
     * viewtime seconds by multiplying by 1000.
     */
    private long pauseTime = -1;
    private float playbackSpeed = PlaybackSpeed.SPEED1.getSpeed();
    private int keepAliveCount = 0;
    /**
     * Set to true when a detail or streaming request starts, and back to false when the streaming
     * response or error arrives.
     */
    private boolean requesting = false;
    private CastManager.CastPlayerPresenterListener castListener;
    /**
     * Created with the presenter and stopped by stopBufferMonitor; see BufferHandler for the
     * delayed message chain.
     */
    private BufferHandler bufferHandler = new BufferHandler(this);
    private String sourceType = "new";
    private String mediaCode;
    /**
     * These handlers and runnables are only cleared here, by clearMidRollHandler and
     * clearRollNextHandler.
     */
    private Handler midRollHandler = null, rollNextHandler = null;
    private Runnable midRollRunnable = null, rollNextRunnable = null;
    private String subtitleLanguage;
    private final int bufferMax = 10;
    /**
     * Lets startBookmark send the watch event only on the first qualifying call for this
     * presenter.
     */
    private boolean firstWatch = true;
    /**
     * Set by a successful loadRecommendList and reset to null before each streaming request.
     */
    private List relatedList;
    /**
     * Owns the bookmark thread and extra data; it is destroyed in clear().
     */
    private NotesProvider notesProvider = new NotesProvider();

    /**
     * The view is assigned before setPlayerContent so any call the view makes back during
     * registration finds it. The repository gets this object as its ErrorOutput.
     */
    public BasePlayerPresenter(PlayerView2 view) {
        super();

        this.view = view;
        this.repository = new BasePlayerRepository(RestfulService.getInstance(), this);
        this.view.setPlayerContent(this);

        showRecommend();
    }

    /**
     * Applies a fresh streaming response to the view. The play flag decides the path: "n" blocks
     * playback, "p" is a preview, and anything else is full playback. The protocol, DRM type and
     * cast state then decide how playback starts. AppFlags.lastPlayErrorMessage goes back to "none"
     * before any branch.
     */
    private void handleStreamingResult() {

        AppFlags.lastPlayErrorMessage = "none";

        // onSuccess only calls this with a non-null response. The null branch covers other callers
        // and shows the generic unknown-error toast.
        if (streamingVideo == null) {

            view.showNextEpisode();
            view.showToast(view.getContext().getString(R.string.videoview_error_unknown));

        } else if (view.getViewModel() != null && view.getViewModel().getSameUrl().getValue() && CastManager.getInstance().isConnected() && ((streamingVideo.getQuality().equalsIgnoreCase("100p")))) {

            // Reached when a cast session is connected, the view model reports the same URL, and
            // the quality is "100p" in any case. The cast menu is shown instead of starting
            // playback here.
            view.showCastMenu();
            view.showNextEpisode();

        } else {

            // The whole playback path below runs only while view.isSeeking() returns true.
            // Otherwise this method does nothing beyond resetting the error message.
            if (view.isSeeking()) {

                // Only the non-DRM branch further down changes this. It decides whether that
                // branch hands the stream to the cast device.
                boolean castPlayable = false;
                view.setFullscreen(false);

                // A play flag of "n" means the content cannot be played. With exit info in the
                // preview, the time-machine kinds revert to their live kinds and startStream shows
                // the exit title, message and button. Without it, a bottom sheet is shown. Both
                // cases pause and return before any URL or DRM handling.
                if (streamingVideo.getPlay().equals("n")) {

                    if (streamingVideo.getPreview() != null && streamingVideo.getPreview().getExitTitle() != null && !streamingVideo.getPreview().getExitTitle().isEmpty()) {

                        String title = streamingVideo.getPreview().getExitTitle();
                        String message = streamingVideo.getPreview().getExitMessage();
                        String btnMessage = streamingVideo.getPreview().getExitBtn();

                        // The revert happens before startStream, so a later reloadStreaming
                        // requests the live stream rather than the time-machine one.
                        if (contentType.equals(ContentType.TIMEMACHINE)) {
                            contentType = ContentType.LIVE;
                        }

                        if (contentType.equals(ContentType.BBTIMEMACHINE)) {
                            contentType = ContentType.BBLIVE;
                        }

                        // preview was captured from the previous TIMEMACHINE response just before
                        // reloadStreamingWithKeepAlive cleared streamingVideo. Copying it back
                        // keeps that earlier preview data on this blocked response.
                        if (preview != null) {
                            streamingVideo.setPreview(preview);
                        }

                        // The kind passed here is always TIMEMACHINE, whatever contentType has
                        // just been reverted to.
                        view.startStream(ContentType.TIMEMACHINE, title, message, btnMessage);

                    } else {

                        view.showBottomSheet(view.getContext().getString(R.string.play_n_title), view.getContext().getString(R.string.play_n_error));

                    }

                    view.showNextEpisode();
                    view.pausePlayback();
                    return;

                } else if (streamingVideo.getPlay().equals("p")) {

                    // preview playback
                    qualities = streamingVideo.getQualities();
                    // qualities backs getQualityList, while the view model receives the whole
                    // response. The same update is repeated in the full-play branch.
                    if (view != null && view.getViewModel() != null) {
                        PlayerViewModel viewModel = view.getViewModel();
                        if (viewModel != null && streamingVideo != null) {
                            viewModel.updateStreamInfo(streamingVideo);
                        }
                    }

                    view.resumePlayback();

                    // A preview with a message shows a dialog. A previewtime of exactly "0"
                    // instead pauses, shows controls and returns early, which skips the seek and
                    // the episode controls below.
                    if (streamingVideo.getPreview() != null && streamingVideo.getPreview().getPreviewMsg() != null && !streamingVideo.getPreview().getPreviewMsg().isEmpty()) {

                        if (!TextUtils.isEmpty(streamingVideo.getPreviewtime()) && streamingVideo.getPreviewtime().equals("0")) {
                            view.pausePlayback();
                            view.showControls();
                            view.showNextEpisode();
                            return;
                        }

                        String message = streamingVideo.getPreview().getPreviewMsg();
                        String btnMessage = streamingVideo.getPreview().getPreviewBtn();
                        view.showDialog(message, btnMessage);

                    } else {
                        // With no preview message, onFinish is called and the method carries on to
                        // the URL check and seek.
                        view.onFinish();
                    }

                    // An empty play URL during a preview cannot play. The exit info is shown
                    // through startStream if present, otherwise the view reloads, and playback is
                    // paused either way.
                    if (TextUtils.isEmpty(streamingVideo.getPlayurl())) {

                        if (streamingVideo.getPreview() != null && streamingVideo.getPreview().getExitTitle() != null && !streamingVideo.getPreview().getExitTitle().isEmpty()) {

                            String title = streamingVideo.getPreview().getExitTitle();
                            String message = streamingVideo.getPreview().getExitMessage();
                            String btnMessage = streamingVideo.getPreview().getExitBtn();

                            view.startStream(contentType, title, message, btnMessage);

                        } else {
                            view.reload();
                        }


                        view.pausePlayback();
                    }

                    // previewtime is parsed as a whole number for seekForward. Empty or
                    // non-numeric values fall back to 60: "30" gives seekForward(30), and "abc"
                    // throws NumberFormatException and gives seekForward(60).
                    try {
                        if (!TextUtils.isEmpty(streamingVideo.getPreviewtime())) {
                            view.seekForward(Integer.parseInt(streamingVideo.getPreviewtime()));
                        } else {
                            view.seekForward(60);
                        }
                    } catch (Exception e) {
                        view.seekForward(60);
                    }

                    // Only VOD and QVOD have episode links, so only they cast detailData to
                    // ResponseVodContents here.
                    switch (contentType) {
                        case VOD:
                        case QVOD:
                            ResponseVodContents vod = (ResponseVodContents)detailData;
                            // With a next episode, trigger seconds from the stream and auto-play
                            // enabled (the default is true), the trigger is turned into
                            // milliseconds for showPlayerError: "15" becomes 15000. With auto-play
                            // off, or no next episode or trigger, playback just resumes.
                            if (vod.nextEpisode != null && !TextUtils.isEmpty(vod.nextEpisode.contentid) && getNextTriggerSeconds() != null) {
                                if (PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                                    String lastSec = getNextTriggerSeconds();

                                    if (!TextUtils.isEmpty(lastSec)) {
                                        int last = Integer.parseInt(lastSec) * 1000;
                                        view.showPlayerError(last, vod.nextEpisode.text, vod.nextEpisode.image);
                                    }

                                } else {
                                    view.resumePlayback();
                                }

                            } else {
                                view.resumePlayback();
                            }

                            // Next and previous controls are enabled by whether each neighbour has
                            // a non-empty content id.
                            boolean isNextEpisode = false;
                            boolean isPrevEpisode = false;

                            if (vod.nextEpisode != null && !TextUtils.isEmpty(vod.nextEpisode.contentid)) {
                                isNextEpisode = true;
                            }

                            if (vod.prevEpisode != null && !TextUtils.isEmpty(vod.prevEpisode.contentid)) {
                                isPrevEpisode = true;
                            }

                            view.setControlsEnabled(isNextEpisode, isPrevEpisode);
                            break;
                        case BBHL:
                            view.showToast(view.getContext().getString(R.string.play_preview));
                            break;
                        default:
                            break;
                    }

                } else {

                    // Full playback, for any play flag other than "n" or "p".
                    qualities = streamingVideo.getQualities();
                    if (view != null && view.getViewModel() != null) {
                        PlayerViewModel viewModel = view.getViewModel();
                        if (viewModel != null && streamingVideo != null) {
                            viewModel.updateStreamInfo(streamingVideo);
                        }
                    }

                    view.dismissDialog();
                    view.setKeepScreenOn(true);

                    // VOD, QVOD, MOVIE and the live kinds loop. The time-machine kinds do not loop
                    // and drop any saved position first.
                    switch (contentType) {
                        case VOD:
                        case QVOD:
                        case MOVIE:
                            view.setLoop(true);
                            break;
                        case TIMEMACHINE:
                        case BBTIMEMACHINE:
                            setPauseTime(-1);
                            view.setLoop(false);
                            break;
                        case LIVE:
                        case BBLIVE:
                        case BBHL:
                            view.setLoop(true);
                            break;
                        default:
                            break;
                    }

                    // These three view calls prepare the view before the URL and DRM handling
                    // further down. Keep them in this order.
                    view.seekForward(-1);
                    view.showDialog("", null);
                    view.reload();

                    // This repeats the next-episode and control logic of the preview branch, so a
                    // change to one branch usually needs the same change in the other.
                    switch (contentType) {
                        case VOD:
                        case QVOD:
                            ResponseVodContents vod = (ResponseVodContents)detailData;

                            if (vod.nextEpisode != null && !TextUtils.isEmpty(vod.nextEpisode.contentid) && getNextTriggerSeconds() != null) {

                                if (PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                                    String lastSec = getNextTriggerSeconds();

                                    if (!TextUtils.isEmpty(lastSec)) {
                                        int last = Integer.parseInt(lastSec) * 1000;
                                        view.showPlayerError(last, vod.nextEpisode.text, vod.nextEpisode.image);
                                    }

                                } else {
                                    view.resumePlayback();
                                }

                            } else {
                                view.resumePlayback();
                            }

                            boolean isNextEpisode = false;
                            boolean isPrevEpisode = false;

                            if (vod.nextEpisode != null && !TextUtils.isEmpty(vod.nextEpisode.contentid)) {
                                isNextEpisode = true;
                            }

                            if (vod.prevEpisode != null && !TextUtils.isEmpty(vod.prevEpisode.contentid)) {
                                isPrevEpisode = true;
                            }

                            view.setControlsEnabled(isNextEpisode, isPrevEpisode);
                            break;
                        default:
                            break;
                    }
                }

                // Both the duration and the end-time duration must be non-empty before either is
                // shown. This matches what getOnairDuration and getOnairEndDuration require.
                ResponseQvodDuration qvodDuration = streamingVideo.getOnairvod();
                if (qvodDuration != null && !TextUtils.isEmpty(qvodDuration.getDuration()) && !TextUtils.isEmpty(qvodDuration.getEndtimeduration())) {
                    view.showMessage(qvodDuration.getDuration());
                    view.setPlayUrl(qvodDuration.getEndtimeduration());
                }

                // The play id from this response is sent back as lastPlayId in the next streaming
                // request.
                AppFlags.lastPlayId = streamingVideo.getPlayid();

                // LIVE plays liveurl and BBTIMEMACHINE plays the HLS URL. Every other kind,
                // including TIMEMACHINE and BBLIVE, plays playurl.
                String url = null;
                switch (contentType) {
                    case LIVE:
                        url = streamingVideo.getLiveurl();
                        break;
                    case BBTIMEMACHINE:
                        url = streamingVideo.getHlsUrl();
                        break;
                    default:
                        url = streamingVideo.getPlayurl();
                        break;
                }

                // When this preference is on, String.replace changes every occurrence of "https"
                // in the URL to "http", not only the scheme.
                boolean useHttpForVideoUrl = PrefMgr.INSTANCE.getBoolean("use_http_for_video_url", false);
                final String playUrl = !TextUtils.isEmpty(url) && useHttpForVideoUrl ? url.replace("https", "http") : url;

                if ((contentType.equals(ContentType.VOD) || contentType.equals(ContentType.QVOD) || contentType.equals(ContentType.MOVIE)) && pauseTime == -1 && detailData != null) {
                    String viewtime = "";
                    switch (contentType) {
                        case VOD:
                        case QVOD:
                            viewtime = ((ResponseVodContents)detailData).viewtime;
                            break;
                        case MOVIE:
                            viewtime = ((ResponseMovieID)detailData).viewtime;
                            break;
                        default:
                            break;
                    }
                }

                // The quality string is matched against each Resolution's string. An unmatched
                // value, such as an empty string, leaves the HD default. AUDIO also turns off
                // keep-screen-on and hides the settings.
                Resolution resolution = Resolution.HD;
                view.stopPlayback();

                if (streamingVideo.getQuality().equals(Resolution.MOBILE.getStr())) {
                    resolution = Resolution.MOBILE;
                } else if (streamingVideo.getQuality().equals(Resolution.SD.getStr())) {
                    resolution = Resolution.SD;
                } else if (streamingVideo.getQuality().equals(Resolution.HD.getStr())) {
                    resolution = Resolution.HD;
                } else if (streamingVideo.getQuality().equals(Resolution.FHD.getStr())) {
                    resolution = Resolution.FHD;
                } else if (streamingVideo.getQuality().equals(Resolution.UHD.getStr())) {
                    resolution = Resolution.UHD;
                } else if (streamingVideo.getQuality().equals(Resolution.AUDIO.getStr())) {
                    view.setKeepScreenOn(false);
                    view.hideSettings();
                    resolution = Resolution.AUDIO;
                }

                // The chosen resolution is stored so isAudioQuality and the next or previous
                // episode requests use it.
                setPlayQuality(resolution.getStr());
                view.setEventListener(resolution);

                // This toast only informs the user. Playback below still goes local, because the
                // cast paths also require the same-URL flag.
                if (view.getViewModel() != null && !view.getViewModel().getSameUrl().getValue() && CastManager.getInstance().isConnected()) {
                    view.showToast(view.getContext().getString(R.string.not_supported_cast_playing_permission));
                }

                // A non-empty DRM type picks the DRM path. "wm" plays with license headers and the
                // HTTPS license URL, or casts under the same-URL condition. "wc" asks DrmMgr for a
                // classic license first. Any other non-empty value starts nothing.
                if (streamingVideo.getDrmtype() != null && !streamingVideo.getDrmtype().isEmpty()) {
                    if (streamingVideo.getDrmtype().equals("wm")) {
                        if (view.getViewModel() != null && view.getViewModel().getSameUrl().getValue() && CastManager.getInstance().isConnected()) {
                            requestCastPlayback(streamingVideo, getResumePosition());
                        } else {
                            ResponseStreamingVideo.Drm result = streamingVideo.getDrm();
                            // The headers come from the response's Drm block and go to
                            // startPlayback next to the cookie map from buildCookieHeader.
                            Map map = DrmLicenseUtils.INSTANCE.buildLicenseHeaders(result);

                            view.setStreamingVideo(streamingVideo);
                            view.startPlayback(playUrl, buildCookieHeader(streamingVideo.getAwscookie()), DrmLicenseUtils.INSTANCE.getLicenseUrlHttps(result), map, streamingVideo.getSubtitles(), streamingVideo.getDrmtype());
                        }
                    } else if (streamingVideo.getDrmtype().equals("wc")) {
                        // The model carries the final play URL, after any https-to-http change,
                        // plus the content id. The stream type is "download" and the mode is
                        // Widevine classic.
                        DrmContentModel drmContentModel = new DrmContentModel();
                        drmContentModel.setUrl(playUrl);
                        drmContentModel.setContentId(contentId);
                        drmContentModel.setStreamType("download");
                        drmContentModel.setDrmSupportType(DrmMgr.WidevineMode.WV_CLASSIC);
                        // The device's ANDROID_ID is passed to requestLicense with the user
                        // number.
                        String uniqueID = Settings.Secure.getString(view.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

                        PooqApplication basePlayerApp = (PooqApplication)view.getContext().getApplicationContext();
                        DrmMgr.getInstance(view.getContext()).setMode("WC");
                        // The result arrives later, and the callback reads streamingVideo and view
                        // at that time. Only SUCCESS loads the playlist. FAIL shows a toast after
                        // checking the context, and other codes do nothing.
                        DrmMgr.getInstance(view.getContext()).requestLicense(drmContentModel, UserSessionManager.getInstance().getUserUno(), uniqueID, new DrmMgr.ResultCallback2() {
                            @Override
                            public void onResult(DrmMgr.ResultCode resultCode, String message) {
                                switch (resultCode) {
                                    case SUCCESS:
                                        view.setStreamingVideo(streamingVideo);
                                        view.loadPlaylist(playUrl, null, streamingVideo.getSubtitles());
                                        break;
                                    case FAIL:
                                        if (view.getContext() != null) {
                                            view.showToast(view.getContext().getString(R.string.drm_acquire_right_failure));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                } else {

                    // Without DRM, each kind sets muting and whether casting is allowed. For
                    // example, BBLIVE with a cast session shows "not supported", leaves
                    // castPlayable false and is muted, so the playlist loads locally.
                    boolean isCast = CastManager.getInstance().isConnected();
                    switch (contentType) {
                        case LIVE:
                            view.setMuted(true);
                            castPlayable = isCast;
                            break;
                        case TIMEMACHINE:
                            view.setMuted(false);
                            castPlayable = isCast;
                            break;
                        case BBHL:
                            if (isCast) {
                                view.showToast(view.getContext().getString(R.string.not_support_channel));
                                break;
                            }
                            castPlayable = isCast;
                            break;
                        case BBLIVE:
                            if (isCast) {
                                view.showToast(view.getContext().getString(R.string.not_support_channel));
                            } else {
                                castPlayable = isCast;
                            }
                            view.setMuted(true);
                            break;
                        case BBTIMEMACHINE:
                            if (isCast) {
                                view.showToast(view.getContext().getString(R.string.not_support_channel));
                                isCast = false;
                            }
                            view.setMuted(false);
                            castPlayable = isCast;
                            break;
                        default:
                            castPlayable = isCast;
                            break;
                    }

                    // Casting needs both the same-URL flag and castPlayable. Otherwise the
                    // response goes to the view and the playlist loads with the cookie header.
                    if (view.getViewModel() != null && view.getViewModel().getSameUrl().getValue() && castPlayable) {
                        requestCastPlayback(streamingVideo, getResumePosition());
                    } else {
                        view.setStreamingVideo(streamingVideo);
                        view.loadPlaylist(playUrl, buildCookieHeader(streamingVideo.getAwscookie()), streamingVideo.getSubtitles());
                    }
                }

                // Seek thumbnails are loaded only for non-live kinds that have an etc URL. LIVE
                // and BBLIVE always clear them.
                if (!streamingVideo.getEtcurl().isEmpty() && !contentType.equals(ContentType.LIVE) && !contentType.equals(ContentType.BBLIVE)) {
                    ThumbnailManager.getInstance().load(view.getContext(), streamingVideo.getEtcurl());
                } else {
                    ThumbnailManager.getInstance().clear();
                }

            }
        }
    }

    @Override
    public void sendAbrLog(JsonObject json) {
        // Each of these three log senders wraps the JSON in the matching logger model and runs a
        // new use case instance.
        new SendPlaybackAbrLogUseCase().execute(new LoggerModel.PlaybackAbrLoggerModel(json));
    }

    @Override
    public void sendBufferingLog(JsonObject json) {
        new SendPlaybackBufferingLogUseCase().execute(new LoggerModel.PlaybackBufferingLoggerModel(json));
    }

    @Override
    public void sendErrorLog(JsonObject json) {
        new SendPlaybackErrorLogUseCase().execute(new LoggerModel.PlaybackErrorLoggerModel(json));
    }

    /**
     * One listener serves every streaming request sent by reloadStreamingWithKeepAlive, whatever
     * the content kind.
     */
    private APIResultListener apiListener = new APIResultListener() {

        @Override
        public void onError(APIConstants.URL url, int code, String message) {

            // Every error pauses and shows the next-episode view before the code-specific handling
            // below.
            view.pausePlayback();
            view.showNextEpisode();

            // The last error message is kept in AppFlags until the next handleStreamingResult
            // resets it to "none".
            AppFlags.lastPlayErrorMessage = message;
            requesting = false;

            // Codes 550 and 551 show the server message in the not-playable dialog. Codes 301 to
            // 303 pass the message to setDrmToken. Code 502 shows the generic error. Any other
            // code only pauses and shows the next-episode view.
            switch (code) {
                case 550:
                case 551:
                    view.showWebView(message);
                    break;
                case 301:
                case 302:
                case 303:
                    view.setDrmToken(message);
                    break;
                case 502:
                    view.showWebView(view.getContext().getString(R.string.videoview_error_unknown));
                    break;
            }
        }

        @Override
        public void onSuccess(APIConstants.URL url, Object response) {

            // The response replaces streamingVideo before the null check, so the getters reflect
            // this result right away.
            streamingVideo = (ResponseStreamingVideo) response;
            requesting = false;

            if (streamingVideo == null) {

                if (!TextUtils.isEmpty(getErrorMessage())) {
                    view.showWebView(getErrorMessage());
                } else {
                    view.showWebView(view.getContext().getString(R.string.videoview_error_unknown));
                }
                view.showNextEpisode();

            } else {
                handleStreamingResult();
            }
        }
    };

    /**
     * Returns null rather than an empty string when the stream has no trigger seconds. Callers use
     * a != null check to mean "has a non-empty trigger".
     */
    private String getNextTriggerSeconds() {
        if (streamingVideo != null && !TextUtils.isEmpty(streamingVideo.getNextriggerseconds())) {
            return streamingVideo.getNextriggerseconds();
        }
        return null;
    }

    @Override
    public void start() {
        DebugLogger.INSTANCE.logDebug(TAG, "called start");
    }

    @Override
    public void clear() {
        // Detaches the repository, the cast listener, both roll handlers, the buffer monitor and
        // ad metadata, then drops the view. Most methods here call the view without a null check,
        // so nothing else should be called after this.
        repository.clear();
        CastManager.getInstance().clearPlayerPresent(castListener);
        castListener = null;

        clearMidRollHandler();
        clearRollNextHandler();

        stopBufferMonitor();
        AdMetadataChecker.instance.clearMetaData();
        view = null;
        notesProvider.destroy();
    }

    @Override
    public boolean isPreviewPlay() {
        // Counts as a preview until a response arrives, so getResumePosition returns 0 before the
        // first response.
        if (streamingVideo == null) {
            return true;
        }
        return streamingVideo.getPlay().equals("p");
    }

    @Override
    public void notifyDataChanged() {
        // The old player is shut down before any request. For VOD, QVOD and MOVIE the detail is
        // refetched first, and a failed detail request still reloads the stream with the detail
        // already held.
        if (view != null && view.getPlayer() != null) {
            view.getPlayer().shutdown();
        }

        requesting = true;

        switch (contentType) {
            case VOD:
            case QVOD:
                view.setFullscreen(false);
                repository.loadVodDetail(contentId, new APIResultListener() {
                    @Override
                    public void onError(APIConstants.URL url, int errorCode, String msg) {
                        reloadStreaming();
                    }

                    @Override
                    public void onSuccess(APIConstants.URL url, Object response) {
                        ResponseVodContents detail = (ResponseVodContents) response;
                        contentId = detail.contentid;

                        // A QVOD whose detail type is "general" is treated as a plain VOD from
                        // here on.
                        if (contentType == ContentType.QVOD && "general".equals(detail.type)) {
                            contentType = ContentType.VOD;
                        }

                        // A "none" entry is put first in a non-empty subtitle list so the user can
                        // turn subtitles off. Entries whose language equals the stored subtitle
                        // language, ignoring case, are marked selected: a stored "ko" selects the
                        // "ko" entry, and a stored "none" selects the inserted entry.
                        if (detail.subtitleList != null && detail.subtitleList.size() > 0) {
                            ResponseSubtitle none = new ResponseSubtitle();
                            none.setSubtitleLang("none");
                            none.setDesc(view.getContext().getString(R.string.settings_player_subtitle_turnoff));
                            none.setMediaType("none");
                            detail.subtitleList.add(0, none);

                            if (!TextUtils.isEmpty(getSubtitleLanguage())) {
                                for (ResponseSubtitle subtitile : detail.subtitleList) {
                                    if (getSubtitleLanguage().equalsIgnoreCase(subtitile.getSubtitleLang())) {
                                        subtitile.setSelected(true);
                                    }
                                }
                            }
                        }
                        // detailData is replaced only after the subtitle list has been prepared,
                        // and then the stream is reloaded with the keep-alive flag set.
                        detailData = detail;
                        reloadStreaming();
                    }
                });
                break;
            case MOVIE:
                view.setFullscreen(false);
                repository.loadMovieDetail(contentId, new APIResultListener() {
                    @Override
                    public void onError(APIConstants.URL url, int errorCode, String msg) {
                        reloadStreaming();
                    }

                    @Override
                    public void onSuccess(APIConstants.URL url, Object response) {
                        ResponseMovieID detail = (ResponseMovieID) response;

                        if (detail.subtitleList != null && detail.subtitleList.size() > 0) {
                            ResponseSubtitle none = new ResponseSubtitle();
                            none.setSubtitleLang("none");
                            none.setDesc(view.getContext().getString(R.string.settings_player_subtitle_turnoff));
                            none.setMediaType("none");
                            detail.subtitleList.add(0, none);

                            if (!TextUtils.isEmpty(getSubtitleLanguage())) {
                                for (ResponseSubtitle subtitile : detail.subtitleList) {
                                    if (getSubtitleLanguage().equalsIgnoreCase(subtitile.getSubtitleLang())) {
                                        subtitile.setSelected(true);
                                    }
                                }
                            }
                        }
                        detailData = detail;
                        reloadStreaming();
                    }
                });
                break;
            // LIVE clears ad metadata and then falls through to the plain reload shared with the
            // other live and time-machine kinds.
            case LIVE:
                AdMetadataChecker.instance.clearMetaData();
            case TIMEMACHINE:
            case BBHL:
            case BBLIVE:
            case BBTIMEMACHINE:
                reloadStreaming();
                break;
            default:
                break;
        }
    }

    @Override
    public void reloadStreaming() {
        DebugLogger.INSTANCE.logDebug(TAG, "requestStreaming(true)");
        if (view != null) {
            reloadStreamingWithKeepAlive(true);
            view.showLoadingView();
        }
    }

    /**
     * Builds and sends one streaming request. It picks the protocol, checks DRM support, saves
     * time-machine preview data, clears the current response, gathers device and codec parameters,
     * and calls the repository method that fits the content kind. The reply goes to apiListener.
     */
    public void reloadStreamingWithKeepAlive(boolean isKeepAlive) {

        DebugLogger.INSTANCE.logDebug(TAG, "requestStreaming() isKeepAlive = " + isKeepAlive);

        if (contentType == null) {
            return;
        }

        // The default protocol depends on isAdPlaying. The DRM negotiation below may override it.
        streamingProtocol = view.isAdPlaying() ?
                StreamingProtocol.DASH.getStr() :
                StreamingProtocol.HLS.getStr();

        view.resetPlayerState();
        view.reload();
        view.pausePlayback();
        view.setFullscreen(false);

        // DRM negotiation runs only for MOVIE and VOD details, not QVOD. A device whose DrmMgr
        // resolves WV_NONE gets a "not supported" message, and no request is sent.
        if (detailData != null) {
            String finalDrmType = "";

            if (contentType.equals(ContentType.MOVIE)) {
                finalDrmType = ((ResponseMovieID)detailData).drms;
            } else if (contentType.equals(ContentType.VOD)) {
                finalDrmType = ((ResponseVodContents)detailData).drms;
            }

            if (!TextUtils.isEmpty(finalDrmType)) {
                DrmMgr drmMgr = DrmMgr.getInstance(view.getContext());
                if (drmMgr.resolveMode() == DrmMgr.WidevineMode.WV_NONE) {
                    view.showWebView(view.getContext().getString(R.string.not_support_drm_content_movie));
                    return;
                }

                // Both lists are comma-separated. The outer loop follows DrmMgr's order, and the
                // first shared type that is "WM" or "WC" sets the protocol. For example, supported
                // "WM,WC" and requested "WC,WM" match WM first and pick DASH. A shared type other
                // than these two is skipped.
                String supportedTypes = drmMgr.buildSupportedTypes();
                String[] typeList = supportedTypes.split(",");
                String[] reqTypeList = finalDrmType.split(",");

                boolean equalTypeFounded = false;
                for (String supportedDrm : typeList) {
                    for (String reqSupportedDrm : reqTypeList) {
                        if (reqSupportedDrm.equals(supportedDrm)) {
                            if (reqSupportedDrm.equals("WM")) {
                                streamingProtocol = StreamingProtocol.DASH.getStr();
                            } else if (reqSupportedDrm.equals("WC")) {
                                streamingProtocol = StreamingProtocol.HLS.getStr();
                            } else {
                                continue;
                            }
                            equalTypeFounded = true;
                            break;
                        }
                    }

                    if (equalTypeFounded) {
                        break;
                    }
                }

            }
        }

        // The time-machine preview is saved before the response is cleared, so the blocked path in
        // handleStreamingResult can put it back.
        if (contentType == ContentType.TIMEMACHINE) {
            if (streamingVideo != null) {
                preview = streamingVideo.getPreview();
            }
        }

        // Until the reply arrives, getters that read the response return null or their defaults,
        // and isPreviewPlay returns true.
        streamingVideo = null;
        relatedList = null;

        String userGuid = PrefMgr.INSTANCE.getString("analytics_guid", "");
        DebugLogger.INSTANCE.logDebug(TAG, "requestStreaming()");
        DebugLogger.INSTANCE.logDebug(TAG, "lastPlayId = " + AppFlags.lastPlayId);

        view.showLoadingView();

        // "y" only when Wi-Fi is connected and mobile data is not. Any mobile connection sends
        // "n".
        String isWifi = Utils.isMobileConnected(view.getContext()) || !Utils.isWifiConnected(view.getContext()) ? "n" : "y";
        String operatorName = Utils.getOperatorName(view.getContext());
        String mccCode = Utils.getMcc(view.getContext());
        String mncCode = Utils.getMnc(view.getContext());

        String drmPermit = PrefMgr.INSTANCE.getString("PREF_PERMIT", "none");
        String lastPlayId = AppFlags.lastPlayId;

        boolean isCastConnected = CastManager.getInstance().isConnected();
        boolean isHdr = view.isHevcSupported();
        // HEVC is requested only when no cast session is connected and the view reports HEVC
        // support. Otherwise AVC is requested.
        final String videoCodec = !isCastConnected && isHdr ? VideoCodec.HEVC.getStr() : VideoCodec.AVC.getStr();

        // Without a cast session, EAC3 is requested when isTablet or isPlayerReady returns true,
        // and ATMOS when isPipMode returns true. Otherwise AAC and 5.1 are sent, all in lower
        // case.
        String audioCodec = !isCastConnected && (view.isTablet() || view.isPlayerReady()) ?
                AudioCodec.EAC3.getStr().toLowerCase() : AudioCodec.AAC.getStr().toLowerCase();

        String channelLayout = !isCastConnected && view.isPipMode() ?
                ChannelLayout.ATMOS.getStr().toLowerCase() : ChannelLayout.CH51.getStr().toLowerCase();

        switch (contentType) {
            case TIMEMACHINE:
                // TIMEMACHINE casts detailData as a live channel to read playType and sends an
                // empty string when that is empty. The dynamic range is always SDR for this kind.
                ResponseLiveChannelsID detailDataFTM = (ResponseLiveChannelsID) getDetailData();

                String playTypeStr = !TextUtils.isEmpty(detailDataFTM.playType) ? detailDataFTM.playType : "";

                String highDynamicRange = VideoRange.SDR.getStr();

                // The repository takes these values by position, so the order must match its
                // parameter list exactly.
                repository.loadStreaming(contentType.getType(),
                        contentId,
                        streamingProtocol,
                        getPreferredQuality(),
                        userGuid,
                        cookieType.toString(),
                        lastPlayId,
                        playFlag.toString(),
                        playFlagN.toString(),
                        isWifi,
                        operatorName,
                        mccCode,
                        mncCode,
                        drmPermit,
                        playTypeStr,
                        "n",
                        highDynamicRange,
                        "n",
                        videoCodec,
                        audioCodec,
                        channelLayout,
                        isKeepAlive,
                        apiListener);
                break;
            case BBHL:
                // BBHL sends the stored quality preference, FHD by default, rather than
                // getPreferredQuality, through the shorter loadStreamingOther call.
                String quality = PrefMgr.INSTANCE.getString("video_quality", Resolution.FHD.getStr());

                repository.loadStreamingOther(
                        contentType.getType(),
                        contentId,
                        streamingProtocol,
                        quality,
                        userGuid,
                        cookieType.toString(),
                        lastPlayId,
                        playFlag.toString(),
                        playFlagN.toString(),
                        isWifi,
                        operatorName,
                        mccCode,
                        mncCode,
                        drmPermit,
                        isKeepAlive,
                        apiListener
                );
                break;
            case BBLIVE:
            case BBTIMEMACHINE:
                // Both baseball live kinds send LIVE's type string instead of their own, together
                // with the same stored quality preference.
                String qualityBBlive = PrefMgr.INSTANCE.getString("video_quality",
                        Resolution.FHD.getStr());
                repository.loadStreamingOther(
                        ContentType.LIVE.getType(),
                        contentId,
                        streamingProtocol,
                        qualityBBlive,
                        userGuid,
                        cookieType.toString(),
                        lastPlayId,
                        playFlag.toString(),
                        playFlagN.toString(),
                        isWifi,
                        operatorName,
                        mccCode,
                        mncCode,
                        drmPermit,
                        isKeepAlive,
                        apiListener
                );
                break;
            default:

                // Pre-roll ads are asked for only for VOD, QVOD and MOVIE, and only with no cast
                // session connected.
                String isPreRoll = "n";

                switch (contentType) {
                    case VOD:
                    case QVOD:
                    case MOVIE:
                        isPreRoll = CastManager.getInstance().isConnected() ? "n" : "y";
                        break;
                    default:
                        break;
                }

                String willBeHdrContent = "";

                // HDR10 is requested only when no cast session is connected and isAdPlaying
                // returns true. Otherwise SDR.
                if (!isCastConnected && view.isAdPlaying()) {
                    willBeHdrContent = VideoRange.HDR10.getStr();
                } else {
                    willBeHdrContent = VideoRange.SDR.getStr();
                }
                repository.loadStreaming(contentType.getType(),
                        contentId,
                        streamingProtocol,
                        getPreferredQuality(),
                        userGuid,
                        cookieType.toString(),
                        lastPlayId,
                        playFlag.toString(),
                        playFlagN.toString(),
                        isWifi,
                        operatorName,
                        mccCode,
                        mncCode,
                        drmPermit,
                        "",
                        isPreRoll,
                        willBeHdrContent,
                        "y",
                        videoCodec,
                        audioCodec,
                        channelLayout,
                        isKeepAlive,
                        apiListener
                );
                break;
        }

    }

    @Override
    public void setOnairDuration(String duration) {
        // Changes the held response's onairvod block in place. Does nothing until a response with
        // that block exists.
        if (streamingVideo != null && streamingVideo.getOnairvod() != null) {
            streamingVideo.getOnairvod().setDuration(duration);
        }
    }

    @Override
    public String getAgeRating() {
        return null;
    }

    @Override
    public String getErrorMessage() {
        if (streamingVideo != null) {
            return streamingVideo.getErrormessage();
        }
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getCpId() {
        // Needs a detailData whose class matches contentType. Kinds not listed return an empty
        // string.
        switch (contentType) {
            case LIVE:
            case TIMEMACHINE:
                return ((ResponseLiveChannelsID)detailData).cpid;
            case VOD:
            case QVOD:
                return ((ResponseVodContents)detailData).cpid;
            case MOVIE:
                return ((ResponseMovieID)detailData).cpId;
            default:
                return "";
        }
    }

    @Override
    public String getAuthType() {
        if (streamingVideo != null) {
            return streamingVideo.getAuthtype();
        }
        return null;
    }

    @Override
    public String getSourceMediaType() {
        if (streamingVideo != null) {
            return streamingVideo.getMediatype();
        }
        return null;
    }

    @Override
    public String getPreferredQuality() {
        return getDefaultQuality();
    }

    @Override
    public boolean hasPlayMark() {
        // A MOVIE is marked when its marks include "playy" and none is "svod", ignoring case.
        // ["PlayY","free"] gives true, and ["playy","SVOD"] gives false. Other kinds are never
        // marked.
        switch (contentType) {
            case MOVIE:
                boolean hasPlayY = false;
                for (String mark : ((ResponseMovieID) detailData).moviemarks) {
                    if (mark.equalsIgnoreCase("playy")) {
                        hasPlayY = true;
                        break;
                    }
                }

                for (String mark : ((ResponseMovieID) detailData).moviemarks) {
                    if (mark.equalsIgnoreCase("svod")) {
                        return false;
                    }
                }
                return hasPlayY;
            default:
                return false;
        }
    }

    @Override
    public boolean isKeepAliveExceeded() {
        return (keepAliveCount >= keepAliveThreshold);
    }

    @Override
    public boolean isDrmContent() {
        // Any non-empty DRM type counts, including values other than "wm" and "wc".
        if (streamingVideo != null && streamingVideo.getDrmtype() != null && !streamingVideo.getDrmtype().isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public ResponseStreamingVideo getStreamingVideo() {
        return streamingVideo;
    }

    @Override
    public void playNextEpisode(boolean playTab, boolean isTrailer) {
        // Only VOD and QVOD have episodes. The next episode is always played as VOD with the
        // current playQuality.
        if (!contentType.equals(ContentType.VOD) && !contentType.equals(ContentType.QVOD)) {
            return;
        }
        boolean isNextEpisode = false;
        String nextContentId = "";
        ResponseVodContents vod = (ResponseVodContents)detailData;
        if (vod.nextEpisode != null && !TextUtils.isEmpty(vod.nextEpisode.contentid)) {
            isNextEpisode = true;
        }
        if (isNextEpisode) {
            nextContentId = vod.nextEpisode.contentid;
            view.playContent(ContentType.VOD, nextContentId, playQuality, true, playTab, isTrailer);
        }
    }

    @Override
    public void loadContent(ContentType contentType, String id, boolean isTrailer) {
        view.playTrailer(contentType, id, playQuality, isTrailer);
    }

    @Override
    public Object getLiveChannel() {
        return liveChannel;
    }

    /**
     * Returns null for a null cookie, an empty one, or the text "null" in any case. Otherwise it
     * returns a one-entry map such as {Cookie=abc} for "abc".
     */
    public static Map buildCookieHeader(String awsCookie) {
        Map drmToken = null;
        if (awsCookie == null || awsCookie.equalsIgnoreCase("null") || awsCookie.equalsIgnoreCase("")) {
            drmToken = null;
        } else {
            drmToken = new HashMap();
            drmToken.put(cookieHeader, awsCookie);
        }
        return drmToken;
    }

    @Override
    public void resetKeepAliveCount() {
        keepAliveCount = 0;
    }

    @Override
    public void showError(APIConstants.URL url, int errorCode, String msg) {
        // Called by the repository through ErrorOutput. It shows only the message, whatever the
        // URL or code.
        view.showToast(msg);
    }

    @Override
    public void setPauseTime(long position) {
        DebugLogger.INSTANCE.logDebug(TAG, "setPauseTime = " + position);
        pauseTime = position;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    public String getDefaultQuality() {
        // Reads the "video_quality" preference, with FHD's string as the default.
        // getPreferredQuality returns the same value.
        return PrefMgr.INSTANCE.getString("video_quality", Resolution.FHD.getStr());
    }

    @Override
    public void returnToLive() {
        // A time-machine kind goes back to its live kind before the reload. Any other kind just
        // reloads.
        switch (contentType) {
            case TIMEMACHINE:
                contentType = ContentType.LIVE;
                break;
            case BBTIMEMACHINE:
                contentType = ContentType.BBLIVE;
                break;
            default:
                break;
        }
        reloadStreaming();
    }

    @Override
    public int getTimeShiftDuration() {
        // TIMEMACHINE uses the response's shift duration when it is positive, otherwise 3600
        // seconds. BBTIMEMACHINE uses seconds from the game start to the current clock time,
        // capped at 21600: if parseTimeToSeconds gives 73800 now and 64800 for the start, the
        // result is 9000. Other kinds return 1.
        if (contentType.equals(ContentType.TIMEMACHINE)) {
            if (streamingVideo != null && streamingVideo.getShiftDuration() > 0) {
                return streamingVideo.getShiftDuration();
            }
            return 3600;
        } else if (contentType.equals(ContentType.BBTIMEMACHINE)) {

            String myTime = android.text.format.DateFormat.format("kk:mm:ss", new Date()).toString();
            long nUserCurrentTime = Utils.parseTimeToSeconds(myTime);
            long nStartgameTime = Utils.parseTimeToSeconds(((GameInfo)detailData).getStartTime());

            long diff = nUserCurrentTime - nStartgameTime;

            if (diff > 21600) {
                diff = 21600;
            }

            return (int) diff;
        }
        return 1;
    }

    @Override
    public void loadRecommendList(int duration, int currentPosition) {
        // VOD asks by program id with type "program" and its own channel code. Other kinds ask by
        // content id and their own type.
        String id = contentId;
        String type = contentType.getType();
        String channel = "FN0_MN25";

        if (contentType.equals(ContentType.VOD)) {
            id = ((ResponseVodContents)detailData).programid;
            type = "program";
            channel = "FN0_VN22";
        }

        if (!TextUtils.isEmpty(id)) {
            repository.loadMostWithContent(type, id, duration, currentPosition, channel, new APIResultListener() {
                @Override
                public void onError(APIConstants.URL url, int errorCode, String msg) {
                    view.setPlayFinishListener(PlayFinishView.FinishType.DONE);
                }

                @Override
                public void onSuccess(APIConstants.URL url, Object response) {
                    // A non-empty cell list is stored and the banner is shown. An empty list, or a
                    // failed request, sets the DONE finish type. A null result does nothing.
                    CommonResponse apiResult = (CommonResponse) response;
                    if (apiResult.getResult() != null) {

                        Gson gson = new Gson();
                        String jsonInString = apiResult.getResult().toString();

                        ListJsonDto listJsonDto = gson.fromJson(jsonInString, ListJsonDto.class);
                        if (listJsonDto.getCellToplist() != null && listJsonDto.getCellToplist().getCelllist().size() > 0) {
                            relatedList = listJsonDto.getCellToplist().getCelllist();
                            view.showBanner();
                        } else {
                            view.setPlayFinishListener(PlayFinishView.FinishType.DONE);
                        }
                    }
                }
            });

        }
    }

    @Override
    public List getRelatedList() {
        return relatedList;
    }

    @Override
    public List getQualityList() {
        if (qualities != null) {
            return qualities.getList();
        }
        return null;
    }

    @Override
    public boolean isAudioQuality() {
        if (playQuality != null) {
            return playQuality.equals(Resolution.AUDIO.getStr());
        }
        return false;
    }

    @Override
    public String getAwsCookie() {
        if (streamingVideo != null) {
            return streamingVideo.getAwscookie();
        }
        return null;
    }

    @Override
    public void onPlaybackComplete() {

        boolean hasNext = false;

        // hasNext turns true for a VOD or QVOD that has a next episode with trigger seconds, or
        // that has a previous episode.
        switch (contentType) {
            case VOD:
            case QVOD:
                ResponseVodContents vod = (ResponseVodContents)detailData;
                if (vod.nextEpisode != null && !TextUtils.isEmpty(vod.nextEpisode.contentid) && getNextTriggerSeconds() != null) {
                    hasNext = true;
                }
                if (vod.prevEpisode != null && !TextUtils.isEmpty(vod.prevEpisode.contentid)) {
                    hasNext = true;
                }

                break;
        }
        view.showNextEpisode();

        // Exit preview info takes priority and is shown through startStream. After that, hasNext
        // hides the banner, and with neither the finish view is set to DONE.
        if (streamingVideo != null && streamingVideo.getPreview() != null && streamingVideo.getPreview().getExitTitle() != null && !streamingVideo.getPreview().getExitTitle().isEmpty()) {
            String title = streamingVideo.getPreview().getExitTitle();
            String message = streamingVideo.getPreview().getExitMessage();
            String btnMessage = streamingVideo.getPreview().getExitBtn();
            view.startStream(contentType, title, message, btnMessage);
        } else if (hasNext) {
            view.hideBanner();
        } else {
            view.setPlayFinishListener(PlayFinishView.FinishType.DONE);
        }
    }

    @Override
    public void showVr() {

    }

    @Override
    public void refreshStreaming() {

        // Like notifyDataChanged, but the player is not shut down, no "none" subtitle entry is
        // added, and the reload goes through reloadStreamingWithKeepAlive(false) directly, without
        // a loading view. Detail errors still reload.
        requesting = true;

        switch (contentType) {
            case VOD:
            case QVOD:
                view.setFullscreen(false);
                repository.loadVodDetail(contentId, new APIResultListener() {
                    @Override
                    public void onError(APIConstants.URL url, int errorCode, String msg) {
                        reloadStreamingWithKeepAlive(false);
                    }

                    @Override
                    public void onSuccess(APIConstants.URL url, Object response) {
                        ResponseVodContents detail = (ResponseVodContents) response;
                        detailData = detail;
                        contentId = detail.contentid;
                        if (contentType == ContentType.QVOD && detail.type.equals("general")) {
                            contentType = ContentType.VOD;
                        }

                        reloadStreamingWithKeepAlive(false);
                    }
                });
                break;
            case MOVIE:
                view.setFullscreen(false);
                repository.loadMovieDetail(contentId, new APIResultListener() {
                    @Override
                    public void onError(APIConstants.URL url, int errorCode, String msg) {
                        reloadStreamingWithKeepAlive(false);
                    }

                    @Override
                    public void onSuccess(APIConstants.URL url, Object response) {
                        ResponseMovieID detail = (ResponseMovieID) response;
                        detailData = detail;

                        reloadStreamingWithKeepAlive(false);
                    }
                });
                break;
            case BBHL:
            case BBLIVE:
            case BBTIMEMACHINE:
                reloadStreamingWithKeepAlive(false);
                break;
            // LIVE calls showRecommend and clears ad metadata, then falls through to the reload
            // shared with TIMEMACHINE.
            case LIVE:
                showRecommend();
                AdMetadataChecker.instance.clearMetaData();
            case TIMEMACHINE:
                reloadStreamingWithKeepAlive(false);
                break;
            default:
                break;
        }

    }

    /**
     * Empty here. The constructor, updatePlayback and refreshStreaming still call it.
     */
    @Override
    public void showRecommend() {
    }

    @Override
    public void showPlayerView() {

        // LIVE drops both roll handlers and the ad metadata before reloading. The time-machine
        // kinds go through startTimeMachine, which keeps their kind as it is.
        switch (contentType) {
            case LIVE:
                clearMidRollHandler();
                clearRollNextHandler();
                AdMetadataChecker.instance.clearMetaData();
                reloadStreaming();
                break;
            case TIMEMACHINE:
            case BBTIMEMACHINE:
                startTimeMachine();
                break;
            default:
                reloadStreaming();
                break;
        }
    }

    @Override
    public void startTimeMachine() {

        // LIVE switches to TIMEMACHINE with no further check. BBLIVE needs a stored credential
        // other than "none" (the default); without one it shows a login message and returns
        // without reloading.
        switch (contentType) {
            case LIVE:
                contentType = ContentType.TIMEMACHINE;
                break;
            case BBLIVE:
                String credential = PrefMgr.INSTANCE.getString("credential", "none");

                if (credential.equalsIgnoreCase("none")) {
                    view.setErrorMessage(view.getContext().getString(R.string.timemachine_must_be_login));
                    return;
                }

                contentType = ContentType.BBTIMEMACHINE;
                break;
            default:
                break;
        }
        reloadStreaming();

    }

    @Override
    public void stopBufferMonitor() {

        // Both delayed message kinds are dropped. Without a handler the method returns before the
        // bookmark reset.
        if (bufferHandler != null) {
            bufferHandler.removeMessages(0);
            bufferHandler.removeMessages(1);
        } else {
            return;
        }

        try {

            // Bookmark extra data is reset from the current kind and response. Builder or provider
            // failures are printed and swallowed, so stopping the monitor never throws from here.
            BookmarkModelExtraProvider bookmarkModelProvider = new BookmarkModelExtraProvider.Builder()
                    .contentType(contentType)
                    .streamingData(streamingVideo)
                    .build("v1_v2");
            notesProvider.resetBookmarkExtraData(bookmarkModelProvider);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void replay() {
        // A pause time of 0 makes getResumePosition return 0 for VOD, QVOD, BBHL and MOVIE when
        // not in preview, so the next start begins at the top.
        PlayerViewModel viewModel = view.getViewModel();
        if (viewModel != null) {
            viewModel.resetState();
        }

        view.resetController();

        setPauseTime(0);
    }

    @Override
    public void refreshStreamingStatus() {

        // Errors are ignored. A non-empty duration updates the message and play URL in the same
        // way as handleStreamingResult.
        repository.loadStreamingStatus(contentId, new APIResultListener() {
            @Override
            public void onError(APIConstants.URL url, int errorCode, String msg) {
            }

            @Override
            public void onSuccess(APIConstants.URL url, Object response) {
                ResponseQvodDuration qvodDuration = (ResponseQvodDuration) response;
                if (qvodDuration != null && !qvodDuration.getDuration().isEmpty()) {
                    view.showMessage(qvodDuration.getDuration());
                    view.setPlayUrl(qvodDuration.getEndtimeduration());
                }
            }
        });
    }

    @Override
    public void registerCastListener() {
        // The listener is created once and reused, but it is registered with CastManager again on
        // every call.
        if (castListener == null) {
            castListener = new CastManager.CastPlayerPresenterListener() {
                @Override
                public ArrayList getSubtitleSettingItem() {
                    String subtitleYn;

                    ArrayList<ResponseSubtitle> subtitles = new ArrayList<ResponseSubtitle>();

                    String currMediaType = getSourceMediaType();

                    // Only VOD and MOVIE details are read; QVOD takes the default. Entries whose
                    // media type matches the current source type are kept, as are "none" entries.
                    // The list is returned only when the detail's issubtitle is "y"; a missing
                    // detail or list counts as "n" and gives null.
                    switch (contentType) {
                        case VOD: {
                            ResponseVodContents detail = (ResponseVodContents) detailData;
                            if (detail != null) {
                                if (detail.subtitleList != null) {
                                    subtitleYn = detail.issubtitle;
                                    for (ResponseSubtitle subtitle : detail.subtitleList) {
                                        if (!TextUtils.isEmpty(currMediaType) && subtitle.getMediaType().equalsIgnoreCase(currMediaType)) {
                                            subtitles.add(subtitle);
                                            continue;
                                        }
                                        if (subtitle.getSubtitleLang().equalsIgnoreCase("none")) {
                                            subtitles.add(subtitle);
                                        }
                                    }
                                    // This break leaves the switch with subtitleYn taken from the
                                    // detail, skipping the "n" assignment below it.
                                    break;
                                }
                            }
                            subtitleYn = "n";
                            break;
                        }
                        case MOVIE: {
                            ResponseMovieID movieID = (ResponseMovieID) detailData;
                            if (movieID != null) {
                                if (movieID.subtitleList != null) {
                                    subtitleYn = movieID.issubtitle;
                                    for (ResponseSubtitle subtitle : movieID.subtitleList) {
                                        if (!TextUtils.isEmpty(currMediaType) && subtitle.getMediaType().equalsIgnoreCase(currMediaType)) {
                                            subtitles.add(subtitle);
                                            continue;
                                        }
                                        if (subtitle.getSubtitleLang().equalsIgnoreCase("none")) {
                                            subtitles.add(subtitle);
                                        }
                                    }
                                    break;
                                }
                            }
                            subtitleYn = "n";
                            break;
                        }
                        default:
                            subtitleYn = "n";
                            break;
                    }

                    return subtitleYn.equalsIgnoreCase("y") ? subtitles : null;
                }

                @Override
                public ArrayList getSubtitles() {
                    // Gives an empty list, not null, while no response is held.
                    if (streamingVideo == null) {
                        return new ArrayList<ResponseSubtitle>();
                    } else {
                        return streamingVideo.getSubtitles();
                    }
                }

                @Override
                public void changeSubTitle(String language) {
                    // The choice is saved through the helper first and then stored as this
                    // presenter's subtitle language.
                    applySubtitleLanguage(language);
                    setSubtitleLanguage(language);
                }

                @Override
                public String getUserSetSubtitleLanguage() {
                    // A stored language wins. Otherwise findSubtitleLanguage is used, and its
                    // "und" result falls back to the stored value, which is null at that point.
                    if (getSubtitleLanguage() == null) {
                        String userSetSubtitleLanguage = findSubtitleLanguage();
                        if ("und".equalsIgnoreCase(userSetSubtitleLanguage)) {
                            return getSubtitleLanguage();
                        } else {
                            return userSetSubtitleLanguage;
                        }
                    } else {
                        return getSubtitleLanguage();
                    }
                }

                // The current local position becomes pauseTime, so getResumePosition hands it to
                // requestCastPlayback when the reloaded response takes the cast path.
                @Override
                public void onConnect() {
                    // continue casting from the current local position
                    if (view.getPlayer() != null) {
                        setPauseTime(view.getPlayer().getCurrentPosition());
                    }
                    reloadStreaming();
                }

                @Override
                public void onDisConnect() {
                    // After disconnecting, the saved position is dropped so the resume point comes
                    // from the detail's viewtime, and the detail is refetched before the stream
                    // reloads.
                    view.pausePlayback();
                    setPauseTime(-1);
                    notifyDataChanged();
                }
            };
        }
        CastManager.getInstance().setCastPlayerPresenterListener(castListener);
    }

    @Override
    public void applyLiveChannel() {
        // Hands the loaded channel to the view once and then clears it, so the next loadLiveDetail
        // fetches again.
        if (liveChannel != null) {
            view.showChannel(liveChannel);
        }
        liveChannel = null;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public boolean isModularDrm() {
        // True only with a non-empty DRM type and a DrmMgr that resolves modular Widevine on this
        // device.
        return streamingVideo != null && streamingVideo.getDrmtype() != null && !streamingVideo.getDrmtype().isEmpty()
                && DrmMgr.getInstance(view.getContext()).resolveMode() == DrmMgr.WidevineMode.WV_MODULAR;
    }

    @Override
    public boolean hasExitPreview() {
        return streamingVideo != null && streamingVideo.getPreview() != null && streamingVideo.getPreview().getExitTitle() != null && !streamingVideo.getPreview().getExitTitle().isEmpty();
    }

    @Override
    public boolean hasStreamingVideo() {
        return streamingVideo != null;
    }

    @Override
    public ContentType getContentType() {
        return contentType;
    }

    @Override
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getChannelId() {
        // Same casting rules as getCpId. Kinds not listed return an empty string.
        switch (contentType) {
            case LIVE:
            case TIMEMACHINE:
                return ((ResponseLiveChannelsID)detailData).channelId;
            case VOD:
            case QVOD:
                return ((ResponseVodContents)detailData).channelid;
            case MOVIE:
                return ((ResponseMovieID)detailData).channelId;
            default:
                return "";
        }
    }

    @Override
    public boolean hasNextSeason() {
        // True only for a VOD detail that reports a next season and also meets every
        // isNextEpisodeAutoPlay condition.
        if (!contentType.equals(ContentType.VOD)) {
            return false;
        }
        if (detailData == null) {
            return false;
        }
        if (!(detailData instanceof ResponseVodContents)) {
            return false;
        }
        ResponseVodContents vod = (ResponseVodContents)detailData;
        return isNextEpisodeAutoPlay() && vod.isNextSeasonExist();
    }

    @Override
    public boolean isNextEpisodeAutoPlay() {
        // Needs a VOD detail with a next episode id, non-empty trigger seconds in the response,
        // and the auto-play preference, which defaults to true.
        if (!contentType.equals(ContentType.VOD)) {
            return false;
        }
        if (detailData == null) {
            return false;
        }
        if (!(detailData instanceof ResponseVodContents)) {
            return false;
        }
        ResponseVodContents vod = (ResponseVodContents)detailData;
        if (vod != null) {
            if (vod.nextEpisode != null && !TextUtils.isEmpty(vod.nextEpisode.contentid) && getNextTriggerSeconds() != null) {
                if ((PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) && !TextUtils.isEmpty(getNextTriggerSeconds())) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean hasLiveChannel() {
        return liveChannel != null;
    }

    @Override
    public void increaseKeepAliveCount() {
        ++keepAliveCount;
    }

    @Override
    public void autoPlayNextEpisode(boolean isTrailer) {
        playNextEpisode(isTrailer, false);
    }

    @Override
    public void playPrevEpisode(boolean isLiked) {
        // Mirrors playNextEpisode but calls playContentBasic with the isLiked flag.
        if (!contentType.equals(ContentType.VOD) && !contentType.equals(ContentType.QVOD)) {
            return;
        }
        boolean isPrevEpisode = false;
        String prevContentId = "";
        ResponseVodContents vod = (ResponseVodContents)detailData;
        if (vod.prevEpisode != null && !TextUtils.isEmpty(vod.prevEpisode.contentid)) {
            isPrevEpisode = true;
        }
        if (isPrevEpisode) {
            prevContentId = vod.prevEpisode.contentid;
            view.playContentBasic(ContentType.VOD, prevContentId, playQuality, true, isLiked);
        }
    }

    @Override
    public void setSubtitleLanguage(String language) {
        subtitleLanguage = language;
    }

    @Override
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void setPlayQuality(String quality) {
        this.playQuality = quality;
    }

    @Override
    public void setShoppingInfo(ResponseHomeShopping shoppingInfo) {
        homeShopping = shoppingInfo;
    }

    @Override
    public ResponseHomeShopping getShoppingInfo() {
        return homeShopping;
    }

    @Override
    public String getOnairEndDuration() {
        // Returns "0" unless both onair fields are present; getOnairDuration applies the same
        // rule.
        if (streamingVideo != null) {
            ResponseQvodDuration qvodDuration = streamingVideo.getOnairvod();
            if (qvodDuration != null && !TextUtils.isEmpty(qvodDuration.getDuration()) && !TextUtils.isEmpty(qvodDuration.getEndtimeduration())) {
                return qvodDuration.getEndtimeduration();
            }
        }
        return "0";
    }

    @Override
    public String getOnairDuration() {
        if (streamingVideo != null) {
            ResponseQvodDuration qvodDuration = streamingVideo.getOnairvod();
            if (qvodDuration != null && !TextUtils.isEmpty(qvodDuration.getDuration()) && !TextUtils.isEmpty(qvodDuration.getEndtimeduration())) {
                return qvodDuration.getDuration();
            }
        }
        return "0";
    }

    @Override
    public int getPreviewEndSeconds() {

        // The "HHmmss" preview end time is turned into seconds by subtracting a parse of "000000"
        // made with the same formatter, so the time zone cancels out: "000130" gives 90. An empty
        // or unparsable value, or a kind other than VOD and MOVIE, throws inside the try and
        // returns -1.
        if (detailData == null) {
            return -1;
        }

        long duration = 0;
        DateFormat formatter1 = new SimpleDateFormat("HHmmss");
        try {

            String episodeEndTime = "";

            switch (contentType) {
                case VOD:
                    if (!TextUtils.isEmpty(((ResponseVodContents)detailData).previewendtime)) {
                        episodeEndTime = ((ResponseVodContents)detailData).previewendtime;
                    }
                    break;
                case MOVIE:
                    if (!TextUtils.isEmpty(((ResponseMovieID)detailData).previewendtime)) {
                        episodeEndTime = ((ResponseMovieID)detailData).previewendtime;
                    }
                    break;
            }

            Date zeroTime = formatter1.parse("000000");
            Date endTime = formatter1.parse(episodeEndTime);

            long endTimestamp = endTime.getTime() - zeroTime.getTime();

            duration = endTimestamp / 1000;
        } catch (Exception e) {
            return -1;
        }

        return (int) duration;

    }

    @Override
    public boolean isPlayableAt(long videoPosition) {

        // The position is in milliseconds and is truncated to whole seconds, then checked against
        // the preview window with both ends included. With start "000100", end "000300" and
        // position 125000, 125 lies in 60..180, so the result is true.
        if (detailData == null) {
            return false;
        }

        DateFormat formatter1 = new SimpleDateFormat("HHmmss");

        try {

            String startPreviewTimeCode = "";
            String endPreviewTimeCode = "";

            switch (contentType) {
                case VOD:
                    if (!TextUtils.isEmpty(((ResponseVodContents)detailData).previewstarttime)) {
                        startPreviewTimeCode = ((ResponseVodContents)detailData).previewstarttime;
                    }
                    if (!TextUtils.isEmpty(((ResponseVodContents)detailData).previewendtime)) {
                        endPreviewTimeCode = ((ResponseVodContents)detailData).previewendtime;
                    }
                    break;
                case MOVIE:
                    if (!TextUtils.isEmpty(((ResponseMovieID)detailData).previewstarttime)) {
                        startPreviewTimeCode = ((ResponseMovieID)detailData).previewstarttime;
                    }
                    if (!TextUtils.isEmpty(((ResponseMovieID)detailData).previewendtime)) {
                        endPreviewTimeCode = ((ResponseMovieID)detailData).previewendtime;
                    }
                    break;
            }

            // A missing start or end, which includes every kind other than VOD and MOVIE, means
            // nothing is playable. Parse errors also end in false.
            if (TextUtils.isEmpty(startPreviewTimeCode) || TextUtils.isEmpty(endPreviewTimeCode)) {
                return false;
            }

            Date zeroTime = formatter1.parse("000000");
            Date startTime = formatter1.parse(startPreviewTimeCode);
            Date endTime = formatter1.parse(endPreviewTimeCode);

            long startTimestamp = startTime.getTime() - zeroTime.getTime();
            long endTimestamp = endTime.getTime() - zeroTime.getTime();

            long startTimestampSec = startTimestamp / 1000;
            long endTimestampSec = endTimestamp / 1000;
            long videoPositionSec = videoPosition / 1000;

            DebugLogger.INSTANCE.logDebug(TAG, "videoPositionSec =" + videoPositionSec);

            if (startTimestampSec >= 0 && endTimestampSec >= 0 && videoPositionSec >= startTimestampSec && videoPositionSec <= endTimestampSec) {
                return true;
            }

        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public long getResumePosition() {
        // Order of checks: a preview always starts at 0. VOD, QVOD, BBHL and MOVIE use a saved
        // pauseTime of 0 or more. A pauseTime of -2 uses the preview end time. Anything else falls
        // back to the detail's viewtime.
        if (isPreviewPlay()) {
            return 0;
        }

        switch (contentType) {
            case VOD:
            case QVOD:
            case BBHL:
            case MOVIE:
                if (pauseTime > -1) {
                    return pauseTime;
                }
                break;
        }

        String viewTime = "0";

        if (pauseTime == -2) {

            if (detailData != null) {
                switch (contentType) {
                    case VOD:
                    case QVOD:
                        viewTime = ((ResponseVodContents)detailData).previewendtime;
                        break;
                    case MOVIE:
                        viewTime = ((ResponseMovieID)detailData).previewendtime;
                        break;
                }
            }

            int viewTimeValue = 0;
            try {
                // The preview end time is read as "HHmmss" by parseTimeString, so "000130" becomes
                // 90000. Kinds without a preview end keep "0", which is not six characters long
                // and gives 0.
                viewTimeValue = (int) parseTimeString(viewTime);
            } catch (Exception e) {
            }

            DebugLogger.INSTANCE.logDebug(TAG, "getViewTime = " + viewTimeValue);
            return viewTimeValue;
        } else {
            if (detailData != null) {
                switch (contentType) {
                    case VOD:
                    case QVOD:
                        viewTime = ((ResponseVodContents)detailData).viewtime;
                        break;
                    case MOVIE:
                        viewTime = ((ResponseMovieID)detailData).viewtime;
                        break;
                }
            }

            int viewTimeValue = 0;
            try {
                // viewtime is whole or decimal seconds. The fraction is dropped and the rest
                // multiplied by 1000: "754.6" gives 754000. Non-numeric text prints a stack trace
                // and gives 0.
                if (!TextUtils.isEmpty(viewTime) && viewTime.contains(".")) {
                    viewTime = viewTime.subSequence(0, viewTime.indexOf('.')).toString();
                }

                if (!TextUtils.isEmpty(viewTime)) {
                    viewTimeValue = Integer.parseInt(viewTime) * 1000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            DebugLogger.INSTANCE.logDebug(TAG, "getViewTime = " + viewTimeValue);
            return viewTimeValue;
        }
    }

    @Override
    public long getPauseTime() {
        return pauseTime;
    }

    @Override
    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    @Override
    public String getLiveUrl() {
        if (streamingVideo != null) {
            return streamingVideo.getLiveurl();
        }
        return null;
    }

    @Override
    public String getPlayUrl() {
        if (streamingVideo != null) {
            return streamingVideo.getPlayurl();
        }
        return null;
    }

    @Override
    public String getStreamingQuality() {
        if (streamingVideo != null) {
            return streamingVideo.getQuality();
        }
        return null;
    }

    @Override
    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    @Override
    public String getMediaCode() {
        return mediaCode;
    }

    @Override
    public String getType() {
        // Reads the type from live and VOD details only. Other kinds return an empty string.
        String retVal = "";
        switch (contentType) {
            case LIVE:
            case TIMEMACHINE:
                retVal = ((ResponseLiveChannelsID)detailData).type;
                break;
            case VOD:
            case QVOD:
                retVal = ((ResponseVodContents)detailData).type;
                break;
        }
        return retVal;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public void loadLiveDetail() {

        // Fetches at most one channel until applyLiveChannel consumes it, and only when detailData
        // is a live channel. Errors leave liveChannel null.
        if (liveChannel != null) {
            return;
        }

        if (detailData instanceof ResponseLiveChannelsID) {

            DebugLogger.INSTANCE.logDebug(TAG, "RequestLiveDetail() contentId =" + contentId);

            repository.loadLiveDetail(contentId, new APIResultListener() {
                @Override
                public void onError(APIConstants.URL url, int errorCode, String msg) {
                }

                @Override
                public void onSuccess(APIConstants.URL url, Object object) {
                    liveChannel = (ResponseLiveChannelsID) object;
                }
            });
        }
    }

    @Override
    public void setBookmarkInfo(BookmarkInfoDao bookmarkBuilder) {
        // The bookmark provider is built from the current response. Any failure is printed and
        // ignored.
        try {
            notesProvider.setBookmarkModelExtraMap(bookmarkBuilder.buildBookmarkModelProvider(streamingVideo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startBookmark(BookmarkInfoDao bookmarkBuilder) {

        // Nothing is bookmarked while casting, and only a full-play response ("y") starts the
        // bookmark thread.
        if (CastManager.getInstance().isConnected()) {
            return;
        }

        if (streamingVideo != null && streamingVideo.getPlay().equals("y")) {

            try {
                notesProvider.startBookmarkThread(bookmarkBuilder.buildBookmarkModelProvider(streamingVideo));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The watch event is tracked once per presenter, on the first call that has detail
            // data. Later calls only log the skip.
            if (firstWatch) {
                if (detailData != null) {
                    firstWatch = false;
                    WatchEventModel watchEventModel = buildWatchEventModel(contentType, detailData);
                    AppsFlyerTracker.trackWatchEvent(watchEventModel);
                }
            } else {
                DebugLogger.INSTANCE.logError(TAG, "AppsFlyerMgr - watchEvent skip");
            }
        }
    }

    private WatchEventModel buildWatchEventModel(ContentType type, Object detailData) {

        // Returns null for a missing detail, an unsupported kind or any exception. The model is
        // built with the presenter's current contentType, not with the type parameter.
        if (detailData == null) {
            return null;
        }

        try {
            switch (type) {
                case MOVIE:
                    ResponseMovieID detailDataMovie = (ResponseMovieID)detailData;

                    WatchEventModel watchEventModel = new WatchEventModel(detailDataMovie.movieId, "MOVIE", detailDataMovie.title, this.contentType);
                    // Only the first genre entry supplies the watch record and label.
                    if (!detailDataMovie.genre.list.isEmpty()) {
                        watchEventModel.setWatchRecord(detailDataMovie.genre.list.get(0).value);
                        watchEventModel.setWatchLabel(detailDataMovie.genre.list.get(0).text);
                    }
                    return watchEventModel;
                case VOD:
                case QVOD:
                    ResponseVodContents detailDataVod = (ResponseVodContents)detailData;
                    // Besides building the model, this overwrites the presenter's contentId with
                    // the detail's id.
                    contentId = detailDataVod.contentid;
                    watchEventModel = new WatchEventModel(detailDataVod.contentid, detailDataVod.programid, detailDataVod.programtitle, this.contentType);
                    watchEventModel.setWatchRecord(detailDataVod.genrevalue);
                    watchEventModel.setWatchLabel(detailDataVod.genretext);
                    return watchEventModel;
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.INSTANCE.logError(TAG, "get watchEventModel fail : ");
        }
        return null;
    }

    @Override
    public void startBufferMonitor() {
        // Stopping first keeps at most one pending chain. The first message is posted only when a
        // response is held, five seconds later.
        stopBufferMonitor();

        if (streamingVideo != null) {
            if (bufferHandler != null) {
                bufferHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    }

    @Override
    public String getProgramId() {
        // Same casting rules as getCpId, plus LM, which reads ResponseFiveGxContents. MOVIE
        // returns its movie id.
        switch (contentType) {
            case LIVE:
            case TIMEMACHINE:
                return ((ResponseLiveChannelsID)detailData).programid;
            case VOD:
            case QVOD:
                return ((ResponseVodContents)detailData).programid;
            case MOVIE:
                return ((ResponseMovieID)detailData).movieId;
            case LM:
                return ((ResponseFiveGxContents)detailData).programid;
            default:
                return "";
        }
    }

    public void clearMidRollHandler() {
        if (midRollHandler != null) {
            // Removes the stored runnable and any other queued work, drops the handler and also
            // clears postRollAd. clearRollNextHandler clears preRollAd in the same way.
            midRollHandler.removeCallbacks(midRollRunnable);

            // Removes any runnable with this token
            midRollHandler.removeCallbacksAndMessages(null);
            midRollHandler = null;
            DebugLogger.INSTANCE.logDebug("SMRMETA", "removeMidRollCTHandler");
        }
        postRollAd = null;
    }

    public void clearRollNextHandler() {

        if (rollNextHandler != null) {
            rollNextHandler.removeCallbacks(rollNextRunnable);

            // Removes any runnable with this token
            rollNextHandler.removeCallbacksAndMessages(null);
            rollNextHandler = null;
            DebugLogger.INSTANCE.logDebug("SMRMETA", "removeMidRollRNHandler");
        }
        preRollAd = null;
    }

    private void requestCastPlayback(ResponseStreamingVideo streamingVideo, long pauseTime) {
        // Casting from a streaming result sends no DRM license object and no ad request.
        requestCast(streamingVideo, pauseTime, null, null);
    }

    private void requestCast(ResponseStreamingVideo streamingVideo, long startTime, JsonObject drmLicense, AdRequestModel adRequest) {

        if (view != null) {
            view.setFullscreen(false);
        }

        // Gathers the response fields the cast request needs. The value passed as drmtype is the
        // HTTPS license URL, and the header map comes from the same Drm block.
        String url = streamingVideo.getPlayurl();
        String concurrencygroup = streamingVideo.getConcurrencygroup();
        String playid = streamingVideo.getPlayid();
        String issue = streamingVideo.getIssue();
        String pricetype = streamingVideo.getPricetype();
        String previewtime = streamingVideo.getPreviewtime();
        streamingVideo.getChargedtype();
        String awscookie = streamingVideo.getAwscookie();
        String contenttype = contentType.getType();
        String contentId = this.contentId;
        String quality = streamingVideo.getQuality();
        String drmtype = "";
        Map drmtoken = new HashMap();
        String previewAreaText = streamingVideo.getPreview() != null ? streamingVideo.getPreview().getPreviewMsg() : null;
        String previewAreaButtonText = streamingVideo.getPreview() != null ? streamingVideo.getPreview().getPreviewBtn() : null;

        String postscreen = streamingVideo.getPostscreen();

        String extraItem = TextUtils.isEmpty(streamingVideo.getExtraItem()) ? "" : streamingVideo.getExtraItem();

        String qvodDuration = "";
        String qvodEndTimeDuration = "";

        Object bookmarkMeta = streamingVideo.getBookmarkExtra();
        // Onair durations are sent only when the content type string is "onairvod" and the block
        // exists. Otherwise both stay empty.
        if (streamingVideo.getOnairvod() != null && contenttype.equalsIgnoreCase("onairvod")) {
            qvodDuration = streamingVideo.getOnairvod().getDuration();
            qvodEndTimeDuration = streamingVideo.getOnairvod().getEndtimeduration();
        }

        if (streamingVideo.getDrmtype() != null && !streamingVideo.getDrmtype().isEmpty()) {
            ResponseStreamingVideo.Drm drm = streamingVideo.getDrm();

            drmtype = DrmLicenseUtils.INSTANCE.getLicenseUrlHttps(drm);
            drmtoken = DrmLicenseUtils.INSTANCE.buildLicenseHeaders(drm);
        }

        // toGsonObject gives an empty object on failure. toOrgJson gives null for a null ad
        // request, because Gson writes "null", which JSONObject cannot parse.
        JsonObject drm = toGsonObject(streamingVideo.getDrm());
        JSONObject jsonAdRequest = toOrgJson(adRequest);

        // Only a play value of "y", in any case, is sent as "y". A preview "p" or an empty value
        // is sent as "n".
        String playFlag = "n";
        if (!TextUtils.isEmpty(streamingVideo.getPlay())) {
            String result = streamingVideo.getPlay();
            playFlag = result.equalsIgnoreCase("y") ? "y" : "n";
        }

        JSONObject jsonObject = new JSONObject();

        JSONObject bookMarkData = new JSONObject();
        try {
            bookMarkData.put("loginType", UserSessionManager.getInstance().getUserType());
            // The country falls back to "KR" when the response's country is null, empty or
            // whitespace.
            bookMarkData.put("country", Strings.isEmptyOrWhitespace(streamingVideo.getCountry()) ? "KR" : streamingVideo.getCountry());
            bookMarkData.put("modelName", CastManager.getInstance().getDeviceName());
            jsonObject.put("bookMarkData", bookMarkData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long pauseSeconds = startTime;

        // The positional arguments must follow CastManager's parameter order. setInfoData is then
        // chained on the object that requestCast returns.
        CastManager.getInstance().requestCast(contenttype,
                contentId,
                url,
                quality,
                pauseSeconds,
                concurrencygroup,
                playid,
                issue,
                pricetype,
                previewtime,
                playFlag,
                awscookie,
                drmtype,
                drmtoken,
                drm,
                extraItem,
                bookmarkMeta,
                drmLicense,
                jsonAdRequest,
                jsonObject,
                new CastManager.CastPlayerPresenterRequestListener() {
                    @Override
                    public void onFailedLoad(String message) {
                        DebugLogger.INSTANCE.logDebug(TAG, "onFailedLoad : " + message);

                        view.showToast(message);
                        view.pausePlayback();
                        view.pausePlayback();
                    }

                    @Override
                    public void onSuccessLoad(String title, Uri img) {

                        DebugLogger.INSTANCE.logDebug(TAG, "onSuccessLoad : " + title + ", " + img);

                        view.showQualityMenu();
                        view.pausePlayback();
                        view.loadImage(title, img);
                    }
                }).setInfoData(quality,
                getQualityList(),
                previewAreaText,
                previewAreaButtonText,
                postscreen,
                qvodDuration,
                qvodEndTimeDuration);
    }

    @Override
    public void updatePlayback(ContentType contentType, Object data, long startPosition) {

        // The new kind and detail are stored before the switch, so every cast below matches. The
        // old player is stopped and its cache cleared first.
        this.contentType = contentType;
        detailData = data;

        view.stopPlayback();
        view.clearCache();

        WDSImagePathBuilder imagePathBuilder = new WDSImagePathBuilder()
                .domainType(new GetCurrentDomainTypeUseCase().execute())
                .width(ImageLoadUtils.dpToPx(400));

        switch (contentType) {
            case TIMEMACHINE:
            case LIVE:
                ResponseLiveChannelsID liveDetail = (ResponseLiveChannelsID) data;
                contentId = liveDetail.channelId;
                String title = liveDetail.title;

                // The channel name, when present, is put before the title after
                // unescapeAngleBrackets.
                if (!TextUtils.isEmpty(liveDetail.channelName)) {
                    title = liveDetail.channelName + " " + Utils.unescapeAngleBrackets(liveDetail.title);
                }
                view.setLicenseUrl(title);

                // setPlayWhenReady follows the channel's timemachine flag, "y" in any case.
                if (liveDetail.timemachine.toLowerCase().equals("y")) {
                    view.setPlayWhenReady(true);
                } else {
                    view.setPlayWhenReady(false);
                }

                if (!TextUtils.isEmpty(liveDetail.starttime) && !TextUtils.isEmpty(liveDetail.endtime)) {
                    view.setHeader(liveDetail.starttime, liveDetail.endtime);
                }

                if (!TextUtils.isEmpty(liveDetail.image)) {
                    view.setCdnUrl(imagePathBuilder.imageUrl(liveDetail.image).buildImagePath(true));
                }

                // For the live kinds, a start position is kept only for TIMEMACHINE. LIVE also
                // drops both roll handlers and the ad metadata.
                if (contentType.equals(ContentType.TIMEMACHINE) && startPosition > -1) {
                    setPauseTime(startPosition);
                }
                showRecommend();
                clearMidRollHandler();
                clearRollNextHandler();
                AdMetadataChecker.instance.clearMetaData();
                break;
            case VOD:
            case QVOD:
                ResponseVodContents vod = (ResponseVodContents) data;
                contentId = vod.contentid;
                title = vod.seasontitle + " " + vod.getSubtitle(view.getContext().getString(R.string.str_episode));
                view.setLicenseUrl(title);

                // A VOD detail of type "onair" switches the kind to QVOD for every later switch.
                if (vod.type.equals("onair")) {

                    this.contentType = ContentType.QVOD;
                    view.onPlayEnd();

                } else {
                    view.hidePlayer();
                }

                view.setCdnUrl(imagePathBuilder.imageUrl(vod.image).buildImagePath(true));

                if (startPosition > -1) {
                    setPauseTime(startPosition);
                }
                break;
            case BBHL:
                ResponseHLContents hlDetail = (ResponseHLContents) data;
                contentId = hlDetail.contentid;
                view.setLicenseUrl(hlDetail.episodetitle);
                if (startPosition > -1) {
                    setPauseTime(startPosition);
                }
                view.setCdnUrl(imagePathBuilder.imageUrl(hlDetail.image).buildImagePath(true));
                break;
            case BBTIMEMACHINE:
            case BBLIVE:
                GameInfo gameInfo = (GameInfo) data;
                contentId = gameInfo.getGameId();
                view.setLicenseUrl(gameInfo.getAwayTeamName());
                view.setHeader(gameInfo.getStadiumName(), gameInfo.getHomeTeamName());

                // Baseball thumbnails are built from the game id, because GameInfo supplies no
                // image field here.
                String image = "https://image.streaming.example/live/thumbnail/" + contentId + ".jpg";
                view.setCdnUrl(imagePathBuilder.imageUrl(image).buildImagePath(true));

                if (contentType.equals(ContentType.BBTIMEMACHINE) && startPosition > -1) {
                    setPauseTime(startPosition);
                }
                break;
            case MOVIE:
                ResponseMovieID movie = (ResponseMovieID) data;
                contentId = movie.movieId;
                view.setLicenseUrl(movie.title);

                view.setCdnUrl(imagePathBuilder.imageUrl(movie.image).buildImagePath(true));

                if (startPosition > -1) {
                    setPauseTime(startPosition);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns null on any failure instead of throwing.
     */
    private JSONObject toOrgJson(Object object) {
        try {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(object));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Gson output is parsed back into a tree, so the pretty printing has no effect on the result.
     * Any failure returns an empty object, never null.
     */
    private JsonObject toGsonObject(Object object) {
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            return JsonParser.parseString(gson.toJson(object)).getAsJsonObject();
        } catch (Exception e) {
        }
        return new JsonObject();
    }

    /**
     * Message 0, posted by startBufferMonitor, schedules message 1 two seconds later. Message 1
     * builds bookmark info from the view if it is still playing and passes it to setBookmarkInfo
     * and then startBookmark. Nothing reposts message 0, so each startBufferMonitor call gives one
     * attempt, about seven seconds after it.
     */
    private static class BufferHandler extends Handler {
        final String errorCode = "408";
        /**
         * A weak reference, so pending messages in the handler's queue do not keep the presenter
         * alive.
         */
        private final WeakReference presenterRef;

        public BufferHandler(BasePlayerPresenter presenter) {
            this.presenterRef = new WeakReference(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Any earlier pending message 1 is replaced, so only one is queued.
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 2000);
                    break;
                case 1:
                    BasePlayerPresenter presenter = (BasePlayerPresenter) presenterRef.get();

                    if (presenter == null) {
                        return;
                    }

                    PlayerView2 view = presenter.view;

                    // The view becomes null after clear(), which ends the chain without work.
                    if (view == null || view.getContext() == null) {
                        return;
                    }

                    if (view.isPlaying()) {

                        PooqApplication app = (PooqApplication)view.getContext().getApplicationContext();
                        String userNo = UserSessionManager.getInstance().getUserUno();
                        String profileId = UserSessionManager.getInstance().getProfileId();

                        if (view.getPlayer() != null) {
                            view.getPlayer();

                            String drmMode = app.getDefaultDrm();

                            // The builder takes the current user and profile ids and the
                            // application's default DRM value, plus fixed codes that are passed
                            // through as they are.
                            BookmarkInfoDao bookmarkInfoBuilder = view.getBookmarkBuilder()
                                    .userNo(userNo)
                                    .profileId(profileId)
                                    .playerType("7")
                                    .pooqZoneType(drmMode)
                                    .errorCode(this.errorCode)
                                    .playCode("1")
                                    .playDelay("5000")
                                    .build("v1_v2");

                            presenter.setBookmarkInfo(bookmarkInfoBuilder);
                            presenter.startBookmark(bookmarkInfoBuilder);
                        }
                    }
                    break;
                default:
                    return;

            }
        }
    }

    private void applySubtitleLanguage(String mediaType) {

        // The parameter holds the chosen subtitle language. Audio lists come only from VOD, QVOD
        // and MOVIE details, and other kinds pass null to the helper.
        ArrayList<ResponseAudio> audioList = null;

        switch (getContentType()) {
            case VOD:
            case QVOD:
                audioList = ((ResponseVodContents)getDetailData()).audioList;
                break;
            case MOVIE:
                audioList = ((ResponseMovieID)getDetailData()).audioList;
                break;
            default:
                break;
        }

        SubtitleLangHelper.INSTANCE.saveSubtitleLang(audioList, mediaType);
    }

    private String findSubtitleLanguage() {
        // Returns "und" unless the detail has subtitles flagged "y", a non-empty list, and Korean
        // as the main audio language.
        String subtitleYn = "n";

        ArrayList<ResponseAudio> audioList = null;
        ArrayList<ResponseSubtitle> subtitleList = null;


        switch (getContentType()) {
            case VOD:
            case QVOD:
                audioList = ((ResponseVodContents)getDetailData()).audioList;
                subtitleList = ((ResponseVodContents)getDetailData()).subtitleList;
                subtitleYn = ((ResponseVodContents)getDetailData()).issubtitle;

                break;
            case MOVIE:
                audioList = ((ResponseMovieID)getDetailData()).audioList;
                subtitleList = ((ResponseMovieID)getDetailData()).subtitleList;
                subtitleYn = ((ResponseMovieID)getDetailData()).issubtitle;
                break;
            default:
                break;
        }

        String currentPayloadLang = "und";

        if (!TextUtils.isEmpty(subtitleYn) && subtitleYn.equalsIgnoreCase("y") && subtitleList != null && !subtitleList.isEmpty()) {

            String currentAudioLang = SubtitleLangHelper.INSTANCE.motherLangAudio(audioList);
            String currentMotherTongue = SubtitleLangHelper.INSTANCE.getSavedSubtitleLang(currentAudioLang);

            if ("ko".equalsIgnoreCase(currentAudioLang)) {

                // A subtitle language already saved for this audio language hands the choice to
                // pickSubtitleLang.
                if (!"und".equalsIgnoreCase(currentMotherTongue)) {
                    return SubtitleLangHelper.INSTANCE.pickSubtitleLang(audioList, subtitleList);
                }

                // Otherwise the first of "ko", its CC variant and "none" found in the list wins. A
                // list with "none" and "ko" returns "ko"; a list with only "none" returns "none";
                // a list with neither returns "und".
                String[] payloadPriority = { "ko", SubtitleLangHelper.INSTANCE.toggleCcSuffix("ko"), "none" };

                for (String subtitlePayloadLang : payloadPriority) {
                    for (ResponseSubtitle savedSubtitleLang : subtitleList) {
                        if (savedSubtitleLang.getSubtitleLang().equalsIgnoreCase(subtitlePayloadLang)) {
                            currentPayloadLang = subtitlePayloadLang;
                        }
                    }

                    if (subtitlePayloadLang.equalsIgnoreCase(currentPayloadLang)) {
                        return currentPayloadLang;
                    }
                }
            }
        }

        return currentPayloadLang;
    }

    @Override
    public Object getDetailData() {
        return detailData;
    }

    @Override
    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    @Override
    public void clearStreamingVideo() {
        streamingVideo = null;
    }

    /**
     * Only VOD and MOVIE send content events; QVOD and the live kinds are excluded.
     */
    private boolean isPlayableType(ContentType contentType) {
        switch (contentType) {
            case VOD:
            case MOVIE:
                return true;
            default:
                return false;
        }
    }

    private String buildBrazeJson(
            String programId,
            String contentId,
            String contentNumber,
            String title,
            String section,
            String country,
            List<String> subGenres,
            List<String> actors,
            List<String> directors) {

        // Empty strings and lists are left out of the payload rather than written as empty values.
        JsonObject payload = new JsonObject();

        if (!TextUtils.isEmpty(programId)) {
            payload.addProperty(BrazeEventProperty.PROGRAM_ID.getValue(), programId);
        }
        if (!TextUtils.isEmpty(contentId)) {
            payload.addProperty(BrazeEventProperty.CONTENT_ID.getValue(), contentId);
        }
        if (!TextUtils.isEmpty(contentNumber)) {
            payload.addProperty(BrazeEventProperty.CONTENT_NUMBER.getValue(), contentNumber);
        }
        if (!TextUtils.isEmpty(title)) {
            payload.addProperty(BrazeEventProperty.TITLE.getValue(), title);
        }
        if (!TextUtils.isEmpty(section)) {
            payload.addProperty(BrazeEventProperty.SECTION.getValue(), section);
        }
        if (!TextUtils.isEmpty(country)) {
            payload.addProperty(BrazeEventProperty.COUNTRY.getValue(), country);
        }

        String subGenreTags = joinList(subGenres, ",");
        if (subGenreTags != null) {
            payload.addProperty(BrazeEventProperty.SUB_GENRE_TAG.getValue(), subGenreTags);
        }

        String actorStr = joinList(actors, ",");
        if (actorStr != null) {
            payload.addProperty(BrazeEventProperty.ACTOR_TAG.getValue(), actorStr);
        }

        String directorStr = joinList(directors, ",");
        if (directorStr != null) {
            payload.addProperty(BrazeEventProperty.DIRECTOR_TAG.getValue(), directorStr);
        }

        return payload.toString();
    }

    /**
     * Returns null for an empty list, otherwise the items joined by the delimiter: ["a","b"] gives
     * "a,b".
     */
    private String joinList(List<String> strings, String delim) {
        if (!strings.isEmpty()) {
            StringBuilder sb = null;
            for (String item : strings) {
                if (sb == null || sb.length() == 0) {
                    sb = new StringBuilder(item);
                } else {
                    sb.append(delim).append(item);
                }
            }
            return sb.toString();
        }
        return null;
    }

    @Override
    public int sendBrazeEvent(WatchStage watchStage) {

        DebugLogger.INSTANCE.logInfo(TAG, "info. sendBrazeEvent");
        // Returns -1 when there is no detail, the kind is not VOD or MOVIE, or sending throws.
        // Otherwise it returns 0, including for stages that send nothing.
        if (detailData == null) {
            DebugLogger.INSTANCE.logError(TAG, "warning. sendBrazeEvent failed detailDeta is null");
            return -1;
        }

        if (!isPlayableType(contentType)) {
            return -1;
        }

        String programId = "";
        String contentId = "";
        String contentNumber = "";
        String programTitle = "";
        String section = "";
        String nation = "";
        List<String> subGenres = new ArrayList<>();
        List<String> actors = new ArrayList<>();
        List<String> directors = new ArrayList<>();

        // VOD supplies program id, episode number and genre text. MOVIE has no program id or
        // episode number and takes its section from the first genre entry.
        switch (contentType) {
            case VOD: {
                ResponseVodContents responseVod = ((ResponseVodContents)detailData);
                programId = responseVod.programid;
                contentId = responseVod.contentid;
                contentNumber = responseVod.episodenumber;
                programTitle = responseVod.programtitle;
                section = responseVod.genretext;

                if (responseVod.actors != null) {
                    actors = responseVod.actors.getTextList();
                }

                if (responseVod.directors != null) {
                    directors = responseVod.directors.getTextList();
                }

                if (responseVod.tags != null) {
                    subGenres = responseVod.tags.getTextList();
                }

                nation = responseVod.nation;
            }
            break;
            case MOVIE: {
                ResponseMovieID responseMovie = ((ResponseMovieID)detailData);
                contentId = responseMovie.movieId;
                programTitle = responseMovie.title;

                if (responseMovie.actors != null) {
                    actors = responseMovie.actors.getTextList();
                }

                if (responseMovie.directors != null) {
                    directors = responseMovie.directors.getTextList();
                }

                if (responseMovie.tags != null) {
                    subGenres = responseMovie.tags.getTextList();
                }

                nation = responseMovie.country;

                if (responseMovie.genre != null && responseMovie.genre.list != null && !responseMovie.genre.list.isEmpty()) {
                    section = responseMovie.genre.list.get(0).text;
                }
            }
            break;
            default:
                break;
        }

        String brazeEventJson = buildBrazeJson(
                programId,
                contentId,
                contentNumber,
                programTitle,
                section,
                nation,
                subGenres,
                actors,
                directors);

        // The early stage sends a view-click event and the late stage a view-complete event, both
        // with the same payload.
        switch (watchStage) {
            case EARLY_STAGE:
                try {
                    BrazeMgr.INSTANCE.sendEvent(PooqApplication.getInstance(), BrazeEventType.CONTENT_VIEW_CLICK, brazeEventJson);
                } catch (Exception e) {
                    DebugLogger.INSTANCE.logError(TAG, "error. braze send failed : " + e.getMessage());
                    return -1;
                }
                break;
            case LATE_STAGE:
                try {
                    BrazeMgr.INSTANCE.sendEvent(PooqApplication.getInstance(), BrazeEventType.CONTENT_VIEW_COMPLETE, brazeEventJson);
                } catch (Exception e) {
                    DebugLogger.INSTANCE.logError(TAG, "error. braze send failed : " + e.getMessage());
                    return -1;
                }
                break;
        }

        return 0;
    }

    private long parseTimeString(String timeString) {

        long viewTime = 0;

        try {
            // Only a six-character "HHmmss" value is converted: "012030" gives 3600000 + 1200000 +
            // 30000 = 4830000 ms. Any other length, or non-digit text, gives 0.
            if (!TextUtils.isEmpty(timeString) && timeString.length() == 6) {
                String hours = timeString.substring(0, 2);
                String min = timeString.substring(2, 4);
                String sec = timeString.substring(4, 6);

                long hoursMillis = TimeUnit.HOURS.toMillis(Long.parseLong(hours));
                long minMillis = TimeUnit.MINUTES.toMillis(Long.parseLong(min));
                long secMillis = TimeUnit.SECONDS.toMillis(Long.parseLong(sec));
                viewTime = hoursMillis + minMillis + secMillis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLogger.INSTANCE.logDebug(TAG, "parseTimeString = " + viewTime);
        return viewTime;
    }
}
