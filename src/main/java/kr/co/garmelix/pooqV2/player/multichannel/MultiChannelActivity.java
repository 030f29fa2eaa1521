/*
 * Plays several live HLS baseball channels side by side: one main player at slot 0 and up to four
 * muted sub players at slots 1–4. Channel service ids from the launching Intent fill channelIds,
 * and onCreate builds one VideoView per slot. onResume requests a stream per slot through
 * DetailRepository; the shared streamCallback then starts each player with a delay that grows by
 * 500 ms per slot. Tapping a sub view while the main player plays swaps the two players, their
 * listeners and their channel ids between slots, then reloads stadium info to refresh the title
 * and game id. That stadium info also drives the back-navigation deep link and the change-channel
 * dialog, which launches this activity again with a new channel list.
 */
package kr.co.garmelix.pooqV2.player.multichannel;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.app.common.util.log.LogTagHelper;
import com.priterix.player.model.TrackInfo;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooq.player.videoview.VideoEventListener;
import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.CommonResponse;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.player.baseball.DialogStadiumCheck;
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository;
import kr.co.garmelix.pooqV2.player.setting.SettingView;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.remote.model.ResponseStadium;
import kr.co.garmelix.pooqV2.remote.model.ResponseStadiumGameInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.tracking.ApiService;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkUtils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import retrofit2.Call;

/**
 * Slot index is the key shared by channelIds, videoViews, progressViews and the per-slot Call
 * fields; slot 0 is the full-quality, audible player and slots 1–4 are the sub players.
 */
public class MultiChannelActivity extends AppCompatActivity {

    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(MultiChannelActivity.class);

    /**
     * Intent extra keys; the order of the ArrayList under ARGS_CHANNELS sets each channel's slot
     * number, and the change-channel dialog reuses all three keys when it relaunches this screen.
     */
    public static final String ARGS_CHANNELS = "args_channels";
    public static final String ARGS_TITLE = "args_title";
    public static final String ARGS_GAME_ID  = "gameId";

    /**
     * layout0 holds the main player, while layoutSub1..4 hold the sub players and take the taps
     * that trigger a swap.
     */
    @BindView(R.id.layout_container_0) FrameLayout layout0;
    @BindView(R.id.layout_container_1) FrameLayout layoutSub1;
    @BindView(R.id.layout_container_2) FrameLayout layoutSub2;
    @BindView(R.id.layout_container_3) FrameLayout layoutSub3;
    @BindView(R.id.layout_container_4) FrameLayout layoutSub4;
    /**
     * Progress overlays for each layout position, registered in progressViews so player callbacks
     * can reach them by slot index.
     */
    @BindView(R.id.layout_progress_0)  FrameLayout layoutProgressMain;
    @BindView(R.id.layout_progress_1)  FrameLayout layoutProgressSub1;
    @BindView(R.id.layout_progress_2)  FrameLayout layoutProgressSub2;
    @BindView(R.id.layout_progress_3)  FrameLayout layoutProgressSub3;
    @BindView(R.id.layout_progress_4)  FrameLayout layoutProgressSub4;
    @BindView(R.id.layout_main_container) FrameLayout layoutMainContainer;
    @BindView(R.id.layout_multichannel_container) LinearLayout layoutMultiChannelContainer;
    /**
     * Replay buttons appear when a slot's stream request or playback fails; tapping one requests
     * that slot's stream again.
     */
    @BindView(R.id.btn_replay_main) ImageButton btnReplayMain;
    @BindView(R.id.btn_replay_1) ImageButton btnReplaySub1;
    @BindView(R.id.btn_replay_2) ImageButton btnReplaySub2;
    @BindView(R.id.btn_replay_3) ImageButton btnReplaySub3;
    @BindView(R.id.btn_replay_4) ImageButton btnReplaySub4;
    @BindView(R.id.multi_channel_container) FrameLayout multiChannelContainer;
    /**
     * The enabled flag of these wrapper containers gates swaps; it is cleared for 2 s after each
     * swap tap.
     */
    @BindView(R.id.layout_container_1_container) FrameLayout layoutSub1Container;
    @BindView(R.id.layout_container_2_container) FrameLayout layoutSub2Container;
    @BindView(R.id.layout_container_3_container) FrameLayout layoutSub3Container;
    @BindView(R.id.layout_container_4_container) FrameLayout layoutSub4Container;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.layout_toolbar) LinearLayout layoutToolbar;
    @BindView(R.id.layout_controller) FrameLayout layoutController;
    @BindView(R.id.btn_pause) FrameLayout btnPause;
    @BindView(R.id.btn_play) FrameLayout btnPlay;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.view_player_setting) SettingView viewPlayerSetting;
    @BindView(R.id.layout_center_play_pause_container) FrameLayout layoutCenterPlayPauseContainer;
    @BindView(R.id.btn_lock) FrameLayout btnLock;
    @BindView(R.id.btn_unlock) FrameLayout btnUnlock;
    /**
     * Shown while stadium info loads and hidden when the result arrives.
     */
    @BindView(R.id.layout_change_channel_progress) FrameLayout layoutChangeChannelProgress;

    /**
     * Created on the first change-channel tap and reused after that.
     */
    private DialogStadiumCheck stadiumCheckDialog;

    /**
     * Null before binding and after onDestroy; asynchronous error callbacks check it before
     * touching bound views.
     */
    private Unbinder unbinder;

    private String title;
    private String gameId;
    /**
     * Launch-order channel list; unlike channelIds it is not reordered by swaps, and the
     * change-channel dialog marks its selections from it.
     */
    private ArrayList<String> channels;

    /**
     * Session values taken from slot 0's streaming response only.
     */
    private String concurrencyGroup;
    private String playId;
    private String issue;

    /**
     * Pending streaming request per slot; playVideo clears the field once a URL arrives, and
     * onDestroy cancels whatever is still pending.
     */
    private Call<ResponseStreamingVideo> mainCall;
    private Call<ResponseStreamingVideo> sub1Call;
    private Call<ResponseStreamingVideo> sub2Call;
    private Call<ResponseStreamingVideo> sub3Call;
    private Call<ResponseStreamingVideo> sub4Call;

    /**
     * Filled by onStadiumInfoLoaded; stadiumList maps channel service ids to game ids and team
     * names.
     */
    private ResponseStadiumGameInfo                 gameInfo;
    private List<ResponseStadium>                   stadiumList;
    private ResponseStadium                         selectedStadium;

    /**
     * channelIds and videoViews have the entries for slot 0 and the tapped slot exchanged on each
     * swap, while progressViews stays tied to the on-screen positions.
     */
    private HashMap<Integer, String> channelIds = new HashMap<>();
    private HashMap<Integer, VideoView> videoViews = new HashMap<>();
    private HashMap<Integer, View> progressViews = new HashMap<>();

    /**
     * Holds the pending auto-hide of the controller; a new handler replaces it each time the
     * controller is shown.
     */
    private Handler hideHandler;

    /**
     * While true, taps on sub views are ignored and the toolbar and center controls stay hidden.
     */
    private boolean locked = false;

    /**
     * The id parameter is the slot index passed to requestStreaming, handed back so one callback
     * instance can serve every slot.
     */
    public interface StreamCallback<T> {
        void onSuccess(int id, T response);
        void onError(int id);
    }

    /**
     * Single callback shared by all streaming requests; it routes each result to its slot by id.
     */
    private StreamCallback streamCallback = new StreamCallback<ResponseStreamingVideo>() {

        private void startPlayback(int id, String videoUrl, Map<String, String> headers) {
            playVideo(id, videoUrl, headers);
        }

        @Override
        public void onSuccess(int id, ResponseStreamingVideo response) {
            // A null response leaves the slot's spinner showing and shows no replay button.
            if (response == null) return;

            if (!TextUtils.isEmpty(response.getPlayurl())) {

                // Stored globally so the next requestStreaming call sends this play id.
                DeviceInfo2.lastPlayId = response.getPlayid();

                // read playUrl
                boolean useHttp = PrefMgr.INSTANCE.getBoolean("use_http_for_video_url", false);
                String videoUrl = response.getPlayurl();
                if (useHttp) videoUrl = videoUrl.replace("https", "http");

                // read cookie key/value
                String        awsCookie = response.getAwscookie();
                Map<String, String> header    = new HashMap<>();
                // The Cookie header is added only when the value is present and is neither empty
                // nor the literal text "null"; otherwise the headers map is sent empty.
                if (awsCookie != null && !awsCookie.equalsIgnoreCase("null") && !awsCookie.equalsIgnoreCase("")) {
                    header.put("Cookie", awsCookie);
                }

                // Only the main slot's response sets the session values.
                if (id == 0 && channelIds.size() > 0) {
                    concurrencyGroup = response.getConcurrencygroup();
                    playId = response.getPlayid();
                    issue = response.getIssue();
                }

                // channels start one after another, 500 ms apart
                final String finalVideoUrl = videoUrl;
                Handler handler = new Handler();
                // The delay is id × 500 ms, so slot 0 starts at once and slot 3 after 1500 ms,
                // which spreads the player start-ups out.
                handler.postDelayed(() -> startPlayback(id, finalVideoUrl, header), id * 500);
            }
        }

        @Override
        public void onError(int id) {

            // A null unbinder means the activity was destroyed and its views unbound, so the
            // failure is dropped.
            if (unbinder == null) return;

            // Hides the slot's spinner and shows its replay button; ids outside 0–4 change
            // nothing.
            switch (id) {
                case 0:
                    layoutProgressMain.setVisibility(View.GONE);
                    btnReplayMain.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    layoutProgressSub1.setVisibility(View.GONE);
                    btnReplaySub1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    layoutProgressSub2.setVisibility(View.GONE);
                    btnReplaySub2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    layoutProgressSub3.setVisibility(View.GONE);
                    btnReplaySub3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    layoutProgressSub4.setVisibility(View.GONE);
                    btnReplaySub4.setVisibility(View.VISIBLE);
                    break;
            }

        }
    };

    /**
     * Called from onResume; it requests the main slot first, then every sub slot, and does nothing
     * when there are no channels.
     */
    private void loadStreams() {

        if (channelIds != null && channelIds.size() > 0) {
            requestStreaming(0, channelIds.get(0));
            loadSubStreams();
        }
    }

    /**
     * Sends one streaming request for a slot with fixed content type, HLS protocol, HD quality and
     * cookie DRM, plus the device's network state, and records the returned Call under that slot;
     * sub slots drop to SD later in onPrepare.
     */
    private void requestStreaming(int id, String serviceId) {

        PrefMgr preferences = PrefMgr.INSTANCE;

        String guid = preferences.getString("analytics_guid","");

        ApiService apiService = RestfulService.provideApiService(true, true);
        String contentType = VideoView.ContentType.BBLIVE.toString();
        String protocol = VideoView.StreamingProtocol.HLS.toString();
        String quality = VideoView.Quality.HD.toString();
        String drmType = VideoView.DrmInfoType.COOKIE.toString();
        String supportFallback = VideoView.SupportFlag.SUPPORT.toString();
        String supportUhd = VideoView.SupportState.UNSUPPORT.toString();
        // "y" only when Wi-Fi is off and mobile data is on; the carrier name is sent only in that
        // case, otherwise "none".
        String isCellular = !Utils.isWifiConnected(this) && Utils.isMobileConnected(this) ? "y" : "n";
        String carrier = isCellular.equalsIgnoreCase("y") ? Utils.getCarrier(this) : "none";
        String mcc = Utils.getCellMCC(this);
        String mnc = Utils.getCellMNC(this);
        String pref = preferences.getString("PREF_PERMIT", "none");
        String playId = DeviceInfo2.lastPlayId;

        DetailRepository repository = DetailRepository.getInstance();
        Call<ResponseStreamingVideo> call = repository.loadStreaming(apiService, contentType, serviceId, protocol, quality, guid, drmType, playId, supportFallback, supportUhd, isCellular, carrier, mcc, mnc, pref, id, streamCallback);

        // Any id other than 0–3 is stored in sub4Call.
        switch (id) {
            case 0: mainCall = call; break;
            case 1:
                sub1Call = call;
                break;
            case 2:
                sub2Call = call;
                break;
            case 3:
                sub3Call = call;
                break;
            default:
                sub4Call = call;
                break;
        }
    }

    /**
     * Requests slots 1 through size−1; with three channels it requests slots 1 and 2.
     */
    private void loadSubStreams() {

        for (int n=1; n < channelIds.size(); n++) {
            requestStreaming(n, channelIds.get(n));
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar back button, including the deep
        // link to the single-game player.
        onClickBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cutout mode is set before the content view is inflated; setupDisplayCutout sets it again
        // later and adds padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.activity_multichannel);

        // Binding must come before readIntentExtras and initLayout, which use the bound views and
        // set the unbinder that callbacks test.
        unbinder = ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }

        // FLAG_FULLSCREEN is added only up to API 22; newer versions rely on the immersive flags
        // set in hideSystemUi.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // readIntentExtras must fill channelIds before initLayout creates one player per entry;
        // stream requests wait until onResume.
        readIntentExtras();

        initLayout();

        loadGameInfo();
    }

    /**
     * Cancels each pending call and nulls its field; a call that is already cancelled keeps its
     * reference.
     */
    private void cancelCalls() {

        if (mainCall != null && !mainCall.isCanceled()) {
            mainCall.cancel();
            mainCall = null;
        }
        if (sub1Call != null && !sub1Call.isCanceled()) {
            sub1Call.cancel();
            sub1Call = null;
        }
        if (sub2Call != null && !sub2Call.isCanceled()) {
            sub2Call.cancel();
            sub2Call = null;
        }
        if (sub3Call != null && !sub3Call.isCanceled()) {
            sub3Call.cancel();
            sub3Call = null;
        }
        if (sub4Call != null && !sub4Call.isCanceled()) {
            sub4Call.cancel();
            sub4Call = null;
        }
    }

    private void initLayout() {

        layoutMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                layoutMainContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // The intent title shows until stadium info supplies a "team VS team(place)" title.
        tvTitle.setText(title);

        initVideoViews();

        setupDisplayCutout();

        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Creates one player per channel entry and places it in the container for its slot; entries
     * above index 4 match no case, so their player is neither stored nor attached.
     */
    private void initVideoViews() {

        for (int n=0; n < channelIds.size(); n++) {

            VideoView videoView = new VideoView(this);
            videoView.setVideoScaleMode(VideoView.ScaleType.ASPECT_FIT);
            // The listener captures slot n; swapWithMain installs new listeners so callbacks keep
            // reporting the player's current slot.
            videoView.setVideoListener(createPlayerListener(videoView, n));

            switch (n) {
                case 0:
                    // Each used slot shows its spinner until onStartComplete; sub containers are
                    // made visible here only for slots that have a channel.
                    layoutProgressMain.setVisibility(View.VISIBLE);
                    videoViews.put(n, videoView);
                    progressViews.put(n, layoutProgressMain);
                    layout0.addView(videoView);
                    break;
                case 1:
                    layoutProgressSub1.setVisibility(View.VISIBLE);
                    layoutSub1.setVisibility(View.VISIBLE);
                    progressViews.put(n, layoutProgressSub1);
                    videoViews.put(n, videoView);
                    layoutSub1.removeAllViews();
                    layoutSub1.addView(videoView);
                    break;
                case 2:
                    layoutProgressSub2.setVisibility(View.VISIBLE);
                    layoutSub2.setVisibility(View.VISIBLE);
                    videoViews.put(n, videoView);
                    progressViews.put(n, layoutProgressSub2);
                    layoutSub2.removeAllViews();
                    layoutSub2.addView(videoView);
                    break;
                case 3:
                    layoutProgressSub3.setVisibility(View.VISIBLE);
                    layoutSub3.setVisibility(View.VISIBLE);
                    videoViews.put(n, videoView);
                    progressViews.put(n, layoutProgressSub3);
                    layoutSub3.removeAllViews();
                    layoutSub3.addView(videoView);
                    break;
                case 4:
                    layoutProgressSub4.setVisibility(View.VISIBLE);
                    layoutSub4.setVisibility(View.VISIBLE);
                    videoViews.put(n, videoView);
                    progressViews.put(n, layoutProgressSub4);
                    layoutSub4.removeAllViews();
                    layoutSub4.addView(videoView);
                    break;
            }
        }
    }

    /**
     * Builds a listener bound to one player and one slot index; swapWithMain calls it again to
     * rebind both swapped players.
     */
    private VideoEventListener createPlayerListener(final VideoView videoView, final int id) {

        return new VideoEventListener() {

            @Override
            public void onFileNotFound() {

            }

            @Override
            public void onPrepare() {

                LogTagHelper.INSTANCE.d(TAG, "onPrepare()"+id);

                // The main slot plays in HD and sub slots in SD, and playback starts as soon as
                // the player is prepared.
                if (id != 0) {
                    videoView.setResolution(VideoView.Quality.SD);
                } else {
                    videoView.setResolution(VideoView.Quality.HD);
                }
                videoView.start();
            }

            @Override
            public void onStartComplete() {

                LogTagHelper.INSTANCE.d(TAG, "onStartComplete()"+id);

                // The first frame hides this slot's spinner.
                progressViews.get(id).setVisibility(View.GONE);

                // Sub slots are muted again 500 ms after start, on top of the mute set in
                // playVideo.
                if (id != 0) {

                    // sub channels stay muted
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (videoView != null) videoView.setVolume(0);
                    }, 500);
                }

                videoView.setVideoScaleMode(VideoView.ScaleType.ASPECT_FIT);
            }

            @Override
            public void onBufferUpdate(int percent) {
                // Buffer events toggle the spinner registered for the listener's slot, which after
                // a swap is the spinner at the new position.
                progressViews.get(id).setVisibility(View.VISIBLE);
                LogTagHelper.INSTANCE.d(TAG, "onBufferUpdate()"+id);
            }

            @Override
            public void onBufferBegin() {
                progressViews.get(id).setVisibility(View.VISIBLE);
                LogTagHelper.INSTANCE.d(TAG, "onBufferBegin()"+id);
            }

            @Override
            public void onBufferEnd() {
                progressViews.get(id).setVisibility(View.GONE);
                LogTagHelper.INSTANCE.d(TAG, "onBufferEnd()"+id);
            }

            @Override
            public void onAdProgressListener(int time) {

            }

            @Override
            public void onSeekComplete(boolean clipped) {
                LogTagHelper.INSTANCE.d(TAG, "onSeekComplete()"+id);
            }

            @Override
            public void onResumeComplete() {

            }

            @Override
            public void onComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onComplete()"+id);
            }

            @Override
            public void onStopComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onStopComplete()"+id);
            }

            @Override
            public boolean isForeground() {
                // Always reports foreground.
                return true;
            }

            @Override
            public boolean isQvod() {
                return false;
            }

            @Override
            public void onError(String s) {

                LogTagHelper.INSTANCE.d(TAG,"errorString()"+id);

                // Ignored once the views have been unbound in onDestroy.
                if (unbinder == null) return;

                // INVALID_STATE errors show no replay button and leave the spinner as it is.
                if (s.equalsIgnoreCase(VideoView.ErrorType.INVALID_STATE.toString())) return;

                // Same per-slot spinner and replay handling as the streaming onError.
                switch (id) {
                    case 0:
                        layoutProgressMain.setVisibility(View.GONE);
                        btnReplayMain.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        layoutProgressSub1.setVisibility(View.GONE);
                        btnReplaySub1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        layoutProgressSub2.setVisibility(View.GONE);
                        btnReplaySub2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        layoutProgressSub3.setVisibility(View.GONE);
                        btnReplaySub3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        layoutProgressSub4.setVisibility(View.GONE);
                        btnReplaySub4.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public String getDefaultResolution() {
                // No default resolution is given; onPrepare sets quality per slot.
                return "";
            }

            @Override
            public boolean isTablet() {
                return DeviceInfo2.isTablet;
            }

            @Override
            public int getPlayTime() {
                return 0;
            }

            @Override
            public boolean isPreRollAdPlaying() {
                return false;
            }

            @Override
            public void onBookmarkListener() {

            }

            @Override
            public void changeBitrate(long bitrate) {

            }

            @Override
            public void onDurationListener() {

            }

            @Override
            public void onProgressListener(int progress) {

            }

            @Override
            public void requestDefaultTextTrack(ArrayList<TrackInfo> textInfos) {

            }

            @Override
            public void requestDefaultAudioTrack(ArrayList<TrackInfo> audioInfos) {

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void metadataReceived(TextInformationFrame metadata) {

            }
        };
    }

    /**
     * A tap on the controller overlay hides it, or shows it with a 3 s auto-hide.
     */
    @OnClick(R.id.layout_controller) void OnClickController() {
        toggleController();
    }

    /**
     * Lock and unlock only flip the flag and refresh the visible controls through updateLockState.
     */
    @OnClick(R.id.btn_lock) void OnClickLock() {
        locked = true;
        updateLockState();
    }

    @OnClick(R.id.btn_unlock) void OnClickUnlock() {
        locked = false;
        updateLockState();
    }

    /**
     * Finds the game id of the stadium showing the current main channel, falling back to the
     * gameId field, opens the single-game live player by deep link and closes this screen; e.g.
     * after swapping a channel with game G2 into slot 0, the link carries game_id=G2.
     */
    @OnClick(R.id.btn_back) void onClickBack() {
        String serviceId = channelIds.get(0);
        String gameId = this.gameId;

        if (stadiumList != null && stadiumList.size() > 0) {

            for (ResponseStadium stadium : stadiumList) {
                // Entries with an empty service id are skipped, and an empty main channel id
                // matches nothing, leaving the fallback game id.
                if (TextUtils.isEmpty(stadium.getServiceId()) || TextUtils.isEmpty(serviceId)) continue;
                if (stadium.getServiceId().equalsIgnoreCase(serviceId))  {
                    gameId = stadium.getGameId();
                    break;
                }
            }
        }

        DeepLinkUtils.handleDeepLink(this, "captvpooq://player/baseball/live?game_id=" + gameId, false);
        finish();
    }

    @OnClick(R.id.btn_change_channel) void onClickChangeChannel() {

        // Does nothing until stadium info has loaded and picked a home stadium.
        if (selectedStadium == null || stadiumList == null) return;

        showChangeChannelDialog();
    }

    @OnClick(R.id.btn_pause) void onClickPause() {

        updatePlayPauseButtons(false);

        // Loops over keys 0..size−1, which assumes videoViews is keyed contiguously from 0.
        for(int n=0; n< videoViews.size(); n++) {
            videoViews.get(n).pause();
        }
    }

    @OnClick(R.id.btn_play) void onClickPlay() {

        updatePlayPauseButtons(true);

        for(int n=0; n< videoViews.size(); n++) {
            videoViews.get(n).start();
        }
    }

    /**
     * Maps the tapped button to its slot, hides that button and sends a new streaming request for
     * the slot's current channel.
     */
    @OnClick({R.id.btn_replay_1, R.id.btn_replay_2, R.id.btn_replay_3, R.id.btn_replay_4, R.id.btn_replay_main}) void onClickReplay(View view) {

        int id = 0;

        switch (view.getId()) {
            case R.id.btn_replay_main:
                id = 0;
                btnReplayMain.setVisibility(View.GONE);
                break;
            case R.id.btn_replay_1:
                id = 1;
                btnReplaySub1.setVisibility(View.GONE);
                break;
            case R.id.btn_replay_2:
                id = 2;
                btnReplaySub2.setVisibility(View.GONE);
                break;
            case R.id.btn_replay_3:
                id = 3;
                btnReplaySub3.setVisibility(View.GONE);
                break;
            case R.id.btn_replay_4:
                id = 4;
                btnReplaySub4.setVisibility(View.GONE);
                break;
        }

        requestStreaming(id, channelIds.get(id));
    }

    /**
     * Locked screens ignore the tap; if the main player is not playing the tap toggles the
     * controller, otherwise an enabled sub container swaps its player into the main slot.
     */
    @OnClick({R.id.layout_container_1, R.id.layout_container_2, R.id.layout_container_3, R.id.layout_container_4}) void onClickSubVideoView(View view) {

        if (locked) return;

        if (videoViews.get(0) != null && !videoViews.get(0).isPlaying()) {

            toggleController();

        } else {

            switch (view.getId()) {
                case R.id.layout_container_1:
                    if (layoutSub1Container.isEnabled()) {
                        disableSubContainersTemporarily();
                        swapWithMain(1);
                    }
                    break;
                case R.id.layout_container_2:
                    if (layoutSub2Container.isEnabled()) {
                        disableSubContainersTemporarily();
                        swapWithMain(2);
                    }
                    break;
                case R.id.layout_container_3:
                    if (layoutSub3Container.isEnabled()) {
                        disableSubContainersTemporarily();
                        swapWithMain(3);
                    }
                    break;
                case R.id.layout_container_4:
                    if (layoutSub4Container.isEnabled()) {
                        disableSubContainersTemporarily();
                        swapWithMain(4);
                    }
                    break;
            }
        }
    }

    /**
     * Disables all four sub containers for 2000 ms so repeated taps cannot start overlapping
     * swaps.
     */
    private void disableSubContainersTemporarily() {

        layoutSub1Container.setEnabled(false);
        layoutSub2Container.setEnabled(false);
        layoutSub3Container.setEnabled(false);
        layoutSub4Container.setEnabled(false);

        // enableSubContainers checks for null because the delayed call can run after the views are
        // unbound.
        new Handler().postDelayed(this::enableSubContainers, 2000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags need API 19; they are applied again 100 ms after each focus gain, since
        // system bars can reappear while focus is away.
        if (!hasFocus || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;

        new Handler().postDelayed(this::hideSystemUi, 100);
    }

    /**
     * Exchanges slot 0 and the given sub slot: moves the two views between containers, swaps
     * quality, volume and listeners, exchanges their entries in videoViews and channelIds, then
     * updates gameId, the title and stadium info for the new main channel. E.g. tapping slot 2
     * turns channelIds {0:A, 2:C} into {0:C, 2:A}.
     */
    private void swapWithMain(int id) {

        VideoView videoView1 = videoViews.get(0);
        VideoView videoView2 = videoViews.get(id);

        // Returns without changes unless both players are prepared, though the caller has already
        // disabled the sub containers for 2 s.
        if (!videoView1.isPrepared() || !videoView2.isPrepared()) return;

        // Both containers are emptied before re-adding, because a View that still has a parent
        // cannot be added to another ViewGroup.
        layout0.removeAllViews();

        // Slot 1 is the default; the switch covers slots 2–4.
        FrameLayout viewLayout = layoutSub1;

        switch (id) {
            case 2: viewLayout = layoutSub2; break;
            case 3: viewLayout = layoutSub3; break;
            case 4: viewLayout = layoutSub4; break;
        }

        viewLayout.removeAllViews();

        layout0.addView(videoView2);
        viewLayout.addView(videoView1);

        // The player moving to the main slot gets HD and sound, and the one moving out gets SD and
        // is muted.
        videoView2.setResolution(VideoView.Quality.HD);
        videoView1.setResolution(VideoView.Quality.SD);

        videoView2.setVolume(1);
        videoView1.setVolume(0);

        // New listeners make the callbacks report the new slot index, so spinners and error
        // buttons follow the player.
        videoView2.setVideoListener(createPlayerListener(videoView2, 0));
        videoView1.setVideoListener(createPlayerListener(videoView1, id));

        videoViews.remove(0);
        videoViews.remove(id);

        videoViews.put(0, videoView2);
        videoViews.put(id, videoView1);

        String mainChannelId = channelIds.get(0);
        String changeChannelId = channelIds.get(id);

        channelIds.remove(0);
        channelIds.remove(id);

        channelIds.put(0, changeChannelId);
        channelIds.put(id, mainChannelId);

        // gameId becomes the game of the stadium carrying the new main channel and stays unchanged
        // when none matches.
        if (stadiumList != null) {
            for (ResponseStadium stadium : stadiumList) {

                if (TextUtils.isEmpty(stadium.getServiceId()) || TextUtils.isEmpty(changeChannelId)) continue;

                if (stadium.getServiceId().equalsIgnoreCase(changeChannelId)) {
                    gameId = stadium.getGameId();
                    break;
                }
            }
        }

        // The title follows the new main channel at once, before loadGameInfo returns fresh
        // stadium data.
        updateTitleForStadium(channelIds.get(0));

        loadGameInfo();
    }

    private void enableSubContainers() {

        if (layoutSub1Container == null || layoutSub2Container == null || layoutSub3Container == null || layoutSub4Container == null) return;

        layoutSub1Container.setEnabled(true);
        layoutSub2Container.setEnabled(true);
        layoutSub3Container.setEnabled(true);
        layoutSub4Container.setEnabled(true);
    }

    /**
     * Reads the launch extras and copies the channel list into channelIds keyed by position; the
     * ARGS_CHANNELS extra must be present, since a null list makes size() throw.
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        channels = intent.getStringArrayListExtra(ARGS_CHANNELS);
        title = intent.getStringExtra(ARGS_TITLE);
        gameId = intent.getStringExtra(ARGS_GAME_ID);

        for (int n=0; n < channels.size(); n++) {
            channelIds.put(n, channels.get(n));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The play/pause buttons switch to the paused state along with the players.
        updatePlayPauseButtons(false);

        for(int n=0; n < videoViews.size(); n++) {
            videoViews.get(n).pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        updatePlayPauseButtons(true);

        // Resuming requests every stream again instead of resuming the paused players; each new
        // URL re-initialises its player in playVideo.
        loadStreams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending auto-hide messages are removed first, then players are destroyed and requests
        // cancelled; unbinding comes last so that callbacks arriving later find the unbinder null
        // and skip the views.
        cancelHideController();

        releaseVideoViews();

        cancelCalls();

        DetailRepository.getInstance().clear();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Destroys each player by slot, then clears the map so later loops over videoViews find no
     * entries.
     */
    private void releaseVideoViews() {

        for (int n=0; n < videoViews.size(); n++) {
            videoViews.get(n).destroy();
        }

        videoViews.clear();
    }

    /**
     * Removes every pending message on the auto-hide handler and drops it.
     */
    private void cancelHideController() {

        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }

    private void hideController() {
        // INVISIBLE keeps the layout space; toggleController treats it the same as GONE because it
        // only tests for VISIBLE.
        if (layoutController != null) layoutController.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides a visible controller; otherwise shows it and schedules a hide in 3000 ms, replacing
     * any earlier timer. Either way the play/pause button then matches whether the main player is
     * playing.
     */
    private void toggleController() {

        if (layoutController.getVisibility() == View.VISIBLE) {
            layoutController.setVisibility(View.GONE);
        } else {

            layoutController.setVisibility(View.VISIBLE);

            cancelHideController();

            hideHandler = new Handler();

            hideHandler.postDelayed(this::hideController, 3000);
        }

        if (videoViews.get(0) != null && videoViews.get(0).isPlaying()) {
            btnPause.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.GONE);
        } else {
            btnPause.setVisibility(View.GONE);
            btnPlay.setVisibility(View.VISIBLE);
        }
    }

    private void loadGameInfo() {

        // Without a game id no stadium info is requested, so the title, back link and channel
        // dialog use the intent values.
        if (TextUtils.isEmpty(gameId)) return;

        // Stadium info comes from a separate API host, passed through
        // CommonUtils2.replaceToQuaraniaDomain.
        String annexUrl = CommonUtils2.replaceToQuaraniaDomain("https://annexapi.pooq.co.kr");
        ApiService apiService = RestfulService.provideApiService(annexUrl, true, true);

        layoutChangeChannelProgress.setVisibility(View.VISIBLE);

        DetailRepository repository = DetailRepository.getInstance();
        // The result is observed with this activity as lifecycle owner, so delivery follows the
        // activity's lifecycle.
        repository.requestBaseballStadiumInfo(apiService, gameId)
                .observe(this, commonResponse -> onStadiumInfoLoaded(commonResponse));
    }

    /**
     * Scans the result for the section named STADIUM; in each of its sub-grids a non-empty STADIUM
     * list replaces stadiumList, and the first HOMESTADIUM entry becomes selectedStadium, takes
     * the current gameId and is appended. Any exception is swallowed, so fields keep whatever was
     * assigned before it.
     */
    private void onStadiumInfoLoaded(CommonResponse response) {
        try {

            layoutChangeChannelProgress.setVisibility(View.GONE);

            // A missing result leaves the earlier stadium data in place.
            if (response.getResult() == null) return;

            gameInfo = (ResponseStadiumGameInfo) response.getResult();

            for (int gridIndex=0; gridIndex < gameInfo.getGrids().size(); gridIndex++) {
                if (gameInfo.getGrids().get(gridIndex).getSection().equalsIgnoreCase("STADIUM")) {
                    List<ResponseStadiumGameInfo.Grid_> stadiumGrids = gameInfo.getGrids().get(gridIndex).getGrids();

                    for (int n=0; n < stadiumGrids.size(); n++) {
                        if (stadiumGrids.get(n).getSTADIUM() != null && stadiumGrids.get(n).getSTADIUM().size() > 0) {
                            stadiumList = stadiumGrids.get(n).getSTADIUM();
                        }
                        if (stadiumGrids.get(n).getHOMESTADIUM() != null && stadiumGrids.get(n).getHOMESTADIUM().size() > 0) {
                            selectedStadium = stadiumGrids.get(n).getHOMESTADIUM().get(0);
                            selectedStadium.setGameId(gameId);
                            if (stadiumList == null) stadiumList = new ArrayList<>();
                            stadiumList.add(selectedStadium);
                        }
                    }

                    // The title uses the home stadium's channel when one was found, otherwise the
                    // main slot's channel.
                    updateTitleForStadium(selectedStadium != null ? selectedStadium.getServiceId() : channelIds.get(0));
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Sets selectedStadium and the title "left VS right(place)" from every stadium whose service
     * id matches, ignoring case; with no break the last match wins, e.g. "A VS B(C)". No match
     * leaves the title unchanged.
     */
    private void updateTitleForStadium(String serviceId) {

        if (stadiumList != null && stadiumList.size() > 0) {
            for (ResponseStadium stadium : stadiumList) {

                if (TextUtils.isEmpty(stadium.getServiceId()) || TextUtils.isEmpty(serviceId)) continue;

                if (stadium.getServiceId().equalsIgnoreCase(serviceId)) {
                    selectedStadium = stadium;
                    String leftTeamName = selectedStadium.getLeftTeamName();
                    String rightTeamName = selectedStadium.getRightTeamName();
                    String gamePlace = selectedStadium.getGamePlace();
                    String title = leftTeamName + " VS " + rightTeamName + "(" + gamePlace + ")";
                    tvTitle.setText(title);
                }
            }
        }
    }

    /**
     * Starts playback for one slot once its URL is known: clears the slot's pending Call,
     * initialises an EXO-type player and sets the path with its headers, after which onPrepare
     * starts it. An empty URL or a slot with no player does nothing.
     */
    private void playVideo(int id, String cdn, Map<String, String> headers) {

        if (TextUtils.isEmpty(cdn)) return;

        VideoView videoView = videoViews.get(id);
        if (videoView == null) return;

        switch (id) {
            case 0: mainCall = null; break;
            case 1: sub1Call = null; break;
            case 2: sub2Call = null; break;
            case 3: sub3Call = null; break;
            case 4: sub4Call = null; break;
        }

        videoView.initVideoView(VideoView.PlayerType.EXO, VideoView.ScaleType.ASPECT_FIT, false);
        videoView.setVideoPath(VideoView.ContentType.BBLIVE, cdn, headers, true);

        // Sub slots are muted before playback starts so they never play audio.
        if (id > 0) videoView.setVolume(0);
    }

    /**
     * Creates the dialog once and places it in the watch-other-match container. Each call rebuilds
     * the list of LIVE stadiums, marks those whose channel is in the launch list and shows the
     * overlay. Watch relaunches this activity with the chosen channels and game id; cancel only
     * hides the overlay.
     */
    private void showChangeChannelDialog() {

        String tag = DialogStadiumCheck.class.getSimpleName();

        if (stadiumCheckDialog == null) {
            stadiumCheckDialog = new DialogStadiumCheck();
            stadiumCheckDialog.setOnClickListener(new DialogStadiumCheck.ClickListener() {
                @Override
                public void onClickCancel() {
                    multiChannelContainer.setVisibility(View.GONE);
                }

                @Override
                public void onClickWatch(ArrayList<String> channelIds, String gameId) {
                    Intent intent = new Intent(MultiChannelActivity.this, MultiChannelActivity.class);
                    // The new channel list and game id reach a fresh launch of this same activity
                    // with CLEAR_TOP set.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(ARGS_CHANNELS, channelIds);
                    intent.putExtra(ARGS_TITLE, title);
                    intent.putExtra(ARGS_GAME_ID, gameId);
                    startActivity(intent);
                }
            });
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), stadiumCheckDialog, R.id.watch_other_match_container, tag);
        }

        List<ResponseStadium> liveStadiumList = new ArrayList<>();

        for (ResponseStadium stadium : stadiumList) {
            // Only stadiums whose state is exactly "LIVE" are offered, and their selection flags
            // are reset first so earlier marks do not carry over.
            if (stadium.getState().equals("LIVE")) {
                stadium.setSelected(false);
                liveStadiumList.add(stadium);
            }
        }

        for (ResponseStadium stadium : liveStadiumList) {
            // Matching uses the launch-order channels list, so swaps do not change which entries
            // are marked.
            for (String id : channels) {

                if (TextUtils.isEmpty(stadium.getServiceId()) || TextUtils.isEmpty(id)) continue;

                if (id.equalsIgnoreCase(stadium.getServiceId())) {
                    stadium.setSelected(true);
                }
            }
        }

        stadiumCheckDialog.setStadiumList(liveStadiumList);
        multiChannelContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Passing true means playing: the pause button shows and the play button hides.
     */
    private void updatePlayPauseButtons(boolean play) {
        btnPlay.setVisibility(play ? View.GONE : View.VISIBLE);
        btnPause.setVisibility(play ? View.VISIBLE : View.GONE);
    }

    /**
     * Locking hides the toolbar and center controls and shows the unlock button; unlocking
     * reverses this. btnLock itself is not changed here.
     */
    private void updateLockState() {

        if (locked) {
            toolbar.setVisibility(View.GONE);
            layoutCenterPlayPauseContainer.setVisibility(View.GONE);
            btnUnlock.setVisibility(View.VISIBLE);
        } else {
            btnUnlock.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            layoutCenterPlayPauseContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupDisplayCutout() {

        // Display cutouts exist only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);

        Handler handler = new Handler();
        // Insets are read 900 ms later, once the decor view is attached and root window insets are
        // available.
        handler.postDelayed(this::applyDisplayCutoutPadding, 900);
    }

    /**
     * Pads the toolbar and main container by the cutout's safe insets, or resets them to zero when
     * there is no cutout or no bounding rects; e.g. a top notch with a safe inset of 80 px gives a
     * top padding of 80.
     */
    private void applyDisplayCutoutPadding() {

        // Returns when the window insets are not yet available.
        if (getWindow().getDecorView() == null || getWindow().getDecorView().getRootWindowInsets() == null) return;

        DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

        if (displayCutout == null) {
            applyPadding(0, 0, 0, 0);
            return;
        }

        List<Rect> rects = displayCutout.getBoundingRects();

        if (rects == null || rects.size() == 0) {
            applyPadding(0, 0, 0, 0);
            return;
        }

        int left = displayCutout.getSafeInsetLeft();
        int top = displayCutout.getSafeInsetTop();
        int right = displayCutout.getSafeInsetRight();
        int bottom = displayCutout.getSafeInsetBottom();

        applyPadding(left, top, right, bottom);
    }

    /**
     * Null checks cover the delayed call running after the views are unbound.
     */
    private void applyPadding(int left, int top, int right, int bottom) {

        if (layoutToolbar != null) {
            layoutToolbar.setPadding(left, top, right, bottom);
            layoutToolbar.invalidate();
        }

        if (layoutMainContainer != null) {
            layoutMainContainer.setPadding(left, top, right, bottom);
            layoutMainContainer.invalidate();
        }
    }

    /**
     * Hides the navigation and status bars with sticky immersive mode, so a swipe shows them only
     * for a moment and they hide again.
     */
    private void hideSystemUi() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }
}
