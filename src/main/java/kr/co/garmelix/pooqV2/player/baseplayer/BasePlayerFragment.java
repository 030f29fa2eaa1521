package kr.co.garmelix.pooqV2.player.baseplayer;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cast.CastManager;
import kr.co.garmelix.pooqV2.data.store.DataRefreshEvent;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.player.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.receiver.BecomingNoisyReceiver;
import kr.co.garmelix.pooqV2.player.rating.RatingView;
import kr.co.garmelix.pooqV2.player.related.PlayerRelatedContentView;
import kr.co.garmelix.pooqV2.player.sideview.SideView;
import kr.co.garmelix.pooqV2.player.tutorial.PlayerTutorialView;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.app.common.util.log.LogTagHelper;

/**
 *  영상 재생 담당 Fragment.
 *  VideoView를 가지고 있으며 캐스트, 플렉스 루틴 담당.
 *
 */
public class BasePlayerFragment extends Fragment implements PlayerView {

    public interface PreviewLayoutListener {
        void hidePreviewLayout();
    }

    public interface AdPlayListener {
        void startAdPlay();
        void endAdPlay();
    }

    public interface ShareListener {
        void shareClicked();
    }

    public interface LiveDetailListener {
        void updateLiveDetail(ResponseLiveChannelsID model);
    }

    public interface StreamStartListener {
        void streamStartComplete();
    }

    public interface FullScreenListener {
        void fullScreenOn();
        void fullScreenOff();
    }

    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    public interface MultiViewListener {
        void clickMultiView();
    }

    public interface PlayerResizeListener {
        void playerResize();
        void playerSizeInvisible();
    }

    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(BasePlayerFragment.class);

    protected PlayerPresenter presenter;

    protected ControllerView.ControllerListener controllerListener;
    /* bind layout */
    @BindView(R.id.root_layout)
    protected ViewGroup rootView;

    @BindView(R.id.layout_player_bg)
    protected ImageView ivPlayerBg;

    @BindView(R.id.video)
    protected VideoView videoView;

    @BindView(R.id.layout_player_preview_container) FrameLayout layoutPlayerPreviewContainer;

    /** VOD 종료 조각들 */
    @BindView(R.id.view_finish_portrait)
    protected PlayFinishManager finishViewPortrait;

    @BindView(R.id.iv_player_complete_cover)
    protected ImageView ivPlayerCompleteCover;

    @BindView(R.id.progress_container)
    protected FrameLayout progressContainer;

    /* 자동재생 */
    @BindView(R.id.view_autoplay_complete)
    protected AutoPlayCompleteView autoPlayCompleteView;


    /** 플레이어 자막 설정 및 썸네일이미지 */
    @BindView(R.id.layout_player_side_list)
    protected FrameLayout playerSideListContainer;

    @BindView(R.id.layout_player_side_setting)
    protected FrameLayout playerSideSettingContainer;

    @BindView(R.id.iv_videoview_bg_thumbnail)
    protected ImageView ivVideoViewBgThumbnail;


    @BindView(R.id.layout_toolbar_container)
    protected RelativeLayout layoutToolbarContainer;

    @BindView(R.id.tool_bar)
    protected Toolbar toolBar;

    @BindView(R.id.btn_thumbnail_back)
    protected ImageButton btnThumbnailBack;

    @BindView(R.id.layout_thumbnail_back_container)
    protected FrameLayout layoutThumbnailBackContainer;

    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @BindView(R.id.btn_thumbnail_play)
    protected ImageButton btnThumbnailPlay;

    @BindView(R.id.layout_thumbnail_play_container)
    protected FrameLayout layoutThumbnailPlayContainer;

    @BindView(R.id.iv_toolbar_quick_vod)
    protected ImageView ivToolbarQuickVod;

    @BindView(R.id.tv_preview_bottom)
    protected TextView tvPreviewBottom;

    @BindView(R.id.layout_preview_bottom)
    protected FrameLayout layoutPreviewBottom;

    @BindView(R.id.layout_preview)
    FrameLayout layoutPreview;

    @BindView(R.id.tv_preview_title)
    TextView tvPreviewTitle;

    /* 광고 */
    @BindView(R.id.btn_mid_ad_click)
    protected ImageButton btnMidRollAdClick;

    @BindView(R.id.layout_mid_ad_container)
    FrameLayout layoutMidRollAdContainer;

    @BindView(R.id.tv_mid_ad_status_time)
    protected TextView tvMidAdStatusTime;

    @BindView(R.id.tv_mid_ad_next_program_title)
    protected TextView tvMidAdNextProgramTitle;

    @BindView(R.id.layout_mid_ad)
    protected FrameLayout layoutMidAd;

    @BindView(R.id.layout_preview_left_btn_container)
    FrameLayout layoutPreviewLeftBtnContainer;

    @BindView(R.id.tv_preview_left_btn)
    TextView tvPreviewLeftBtn;

    @BindView(R.id.layout_preview_right_btn_container)
    FrameLayout layoutPreviewRightBtnContainer;

    @BindView(R.id.tv_preview_right_btn)
    TextView tvPreviewRightBtn;

    @BindView(R.id.controller_view)
    protected ControllerView controllerView;


    @BindView(R.id.layout_player_debug_info)
    LinearLayout layoutPlayerDebugInfo;

    @BindView(R.id.tv_debug_ip)
    TextView tvDebugIp;

    @BindView(R.id.tv_debug_os)
    TextView tvDebugOs;

    @BindView(R.id.tv_debug_uno)
    TextView tvDebugUno;

    @BindView(R.id.tv_debug_network)
    TextView tvDebugNetwork;

    @BindView(R.id.tv_debug_carrier)
    TextView tvDebugCarrier;

    @BindView(R.id.tv_debug_country)
    TextView tvDebugCountry;

    @BindView(R.id.tv_debug_mcc)
    TextView tvDebugMcc;

    @BindView(R.id.tv_debug_mnc)
    TextView tvDebugMnc;

    @BindView(R.id.tv_debug_bitrate)
    TextView tvDebugBitrate;

    @BindView(R.id.tv_debug_bitrate_stack)
    TextView tvDebugBitrateStack;

    @BindView(R.id.tv_debug_date)
    TextView tvDebugDate;

    @BindView(R.id.view_skip_bottom_margin)
    protected View viewSkipBottomMargin;

    @BindView(R.id.view_player_tutorial)
    protected PlayerTutorialView playerTutorialView;

    @BindView(R.id.view_side_view)
    protected SideView sideView;

    private Map optionMap;
    protected FlexControllerView flexControllerView;

    @BindView(R.id.ll_skip_opening_container)
    protected LinearLayout layoutSkipOpening;

    protected PlayFinishManager finishLayout;
    @BindView(R.id.view_finish_preview_info)
    protected PlayFinishPreviewView finishPreviewView;

    @BindView(R.id.pre_roll_ad_view)
    PreRollAdPlayView preRollAdPlayView;

    @BindView(R.id.layout_cast_connection)
    CastConnectionView castConnectionView;

    @BindView(R.id.ratingView)
    protected RatingView ratingView;

    @BindView(R.id.related_content_view)
    PlayerRelatedContentView relatedContentView;

    protected StreamStartListener streamStartListener;
    private LiveDetailListener liveDetailListener;
    private ShareListener shareListener;
    private PlayerResizeListener playerResizeListener;
    private FullScreenListener fullScreenListener;
    private MultiViewListener multiViewListener;
    private MultiChannelListener multiChannelListener;
    private AdPlayListener adPlayListener;

    private PreviewLayoutListener previewListener;

    private Handler hideHandler = null;
    private Handler delayHandler = null;

    private int timeMachineSeekPosition = 0;
    private Unbinder unbinder;
    private AlertDialog confirmDialog;
    private boolean receiverRegistered = false;
    private boolean dataWarningShown = false;
    private boolean controllerLayoutShown = false;
    /**
     * Set when the headset is unplugged during live playback.
     */
    protected boolean headsetUnplugged = false;
    private boolean inPopup = false;
    private int progressBaseTime = -1;
    private int durationOverride = -1;

    private long lastPlayTime = -1;
    protected boolean orientationChanging = false;

    private AlertDialog alertDialog = null;

    private Handler pauseHandler;
    private Handler callbackHandler;
    private Handler autoHideHandler;

    private boolean buffering = false;
    private boolean canShowSkipOpening = true;
    private boolean dualMode;
    private boolean destroyed = false;
    public String supportStereoScopic = "n";

    private BecomingNoisyReceiver becomingNoisyReceiver;
    private PlaybackLifecycle mediaButtonReceiver;
    private PhoneStateListener phoneStateListener;
    private long lastPauseTime = 0;
    private long lastProgressTime = 0;
    private AdPlayer adPlayer;
    private boolean isMidRollAdPlayed = false;
    private boolean accessibilityEnabled = false;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private int audioFocusState = AudioManager.AUDIOFOCUS_NONE;
    private boolean isMultiViewShown = false;
    private boolean isSideListShown = false;

    /**
     * Receiver for headset.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Per the headset-plug broadcast, state 0 means unplugged; a missing extra also
            // defaults to 0 and is treated as an unplug.
            int state = intent.getIntExtra("state", 0);
            // Pauses only local playback; while a cast session is connected, unplugging leaves
            // playback untouched.
            if (state == 0 && videoView != null && videoView.isPlaying() && !CastManager.getInstance().isConnected()) {
                videoView.pause();
                controllerView.setPauseState();
                if (flexControllerView != null) {
                    flexControllerView.setPauseState();
                }
                // Live streams also set headsetUnplugged and drop queued mid-roll ads, while VOD
                // only pauses.
                if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {

                    headsetUnplugged = true;

                    LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - headsetBroadcastReceiver");
                    hideMidRollAdLayout();
                    AdManager.getInstance().clearMidRollQueue();

                }
                // The screen may turn off again once playback is paused by the unplug.
                keepScreenOff();
            }
        }
    };

    /**
     * Cancelling the dialog ends the current cast session and restarts streaming locally, one
     * second later.
     */
    private DialogInterface.OnCancelListener cancelListener = dialog -> restartCastAfterCancel(dialog);

    /**
     * Requests focus for movie playback; without a context nothing is requested.
     */
    private void requestAudioFocus() {
        if (getContext() == null) {
            return;
        }

        AudioManager audioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);

        // The listener is created once and reused so every request registers the same instance.
        if (audioFocusListener == null) {
            audioFocusListener = focusChange -> {
                handleFocusChange(focusChange);
            };
        }

        if (audioManager != null) {
            // API 26+ needs an AudioFocusRequest; delayed gain means focus may arrive later
            // through the listener instead of at once.
            if (Build.VERSION.SDK_INT >= 26) {
                AudioFocusRequest focusRequest = new AudioFocusRequest.Builder (AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build())
                        .setAcceptsDelayedFocusGain (true)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build();
                audioManager.requestAudioFocus(focusRequest);
            } else {
                // Older APIs use the stream-based request on STREAM_MUSIC.
                audioManager.requestAudioFocus(
                        audioFocusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * onStop runs only when isSpecificLgModel is true, but the reference is cleared for every
     * device.
     */
    private void stopPlaybackSession() {
        if (isSpecificLgModel()) {
            if (mediaButtonReceiver != null) {
                mediaButtonReceiver.onStop();
            }
        }

        mediaButtonReceiver = null;
    }

    private void endCastSessionAndRestart() {
        CastManager.getInstance().endCurrentSession();
        requestStreaming();
    }

    private void restartCastAfterCancel(DialogInterface dialog) {
        // Posted on the main looper so the cast session ends and streaming restarts on the UI
        // thread, 1000 ms after the cancel.
        new Handler(Looper.getMainLooper()).postDelayed(() -> endCastSessionAndRestart(), 1000);
    }

    /**
     * Display remain time and playing time
     *
     * @param timeMS time in milliseconds
     * @return Formatted time String
     */
    private String formatTime(int timeMS) {
        // A new builder and Formatter per call, so results never carry text from an earlier call.
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Sub-second remainders are dropped, e.g. 999 ms formats as "00:00".
        int totalSeconds = timeMS / 1000;

        int seconds = totalSeconds % 60;
        // Minutes wrap at 60 because whole hours are printed separately.
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        // Hours show only when non-zero, e.g. 3,725,000 ms gives "1:02:05" and 125,000 ms gives
        // "02:05".
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString() : formatter.format("%02d:%02d", minutes, seconds)
                .toString();
    }

    /**
     * Formats time
     *
     * @param time time in milliseconds
     * @return Formatted time String
     */
    private String formatSignedTime(int time) {
        // Handles negative offsets by formatting the magnitude and prefixing the sign.
        boolean negativeSign = false;

        if (time < 0) {
            negativeSign = true;
            time *= -1;
        }

        String formattedTime = formatTime(time);

        // Zero gets no sign, e.g. -65,000 gives "-01:05", 65,000 gives "+01:05", and anything
        // under one second either way gives "00:00".
        if (!formattedTime.equalsIgnoreCase("00:00")) {
            if (negativeSign) {
                formattedTime = "-" + formattedTime;
            } else {
                formattedTime = "+" + formattedTime;
            }
        }

        return formattedTime;
    }

    private void showFinishScreen() {
        updateFinishView();
        // Recommended items are published before the finish view is shown, and only when the list
        // is non-empty.
        if (presenter.getRecommendedItems() != null && presenter.getRecommendedItems().size() > 0) {
            DataRefreshEvent.setRecommendedData(presenter.getRecommendedItems());
        }
        // The origin-aware show needs content type, origin content id and origin image URL all
        // non-null; otherwise the plain variant is used.
        if (presenter.getContentType() != null && presenter.getVodOriginContentId() != null && presenter.getVodOriginImageUrl() != null) {
            finishLayout.show(finishLayout.getFinishType(), presenter.getVodOriginContentId(), presenter.getVodOriginImageUrl());
        } else {
            if (finishLayout != null) {
                finishLayout.show(finishLayout.getFinishType());
            }
        }
    }

    private void unregisterReceivers() {
        // Guarded by the flag so a second call does nothing; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (receiverRegistered) {
            if (becomingNoisyReceiver != null) {
                // Requires an attached activity, since getActivity() is dereferenced here.
                getActivity().unregisterReceiver(becomingNoisyReceiver);
            }

            // LISTEN_NONE stops all phone-state callbacks to this listener.
            if (phoneStateListener != null) {
                ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            // Cleared only after both unregistrations so a later register pass starts from a clean
            // state.
            receiverRegistered = false;
        }
    }

    private void stopVideoOnPause() {
        LogTagHelper.INSTANCE.d(TAG, "onPause() -- after 10 sec");
        if (videoView != null) {
            videoView.stop();
        }
    }

    private void applyDisplayCutoutPadding() {
        // Root window insets are null until the decor view is attached, so padding is left
        // unchanged until then.
        if(getActivity() == null || getActivity().getWindow() == null || getActivity().getWindow().getDecorView().getRootWindowInsets() == null)
            return;

        // getDisplayCutout() is available from API 28.
        DisplayCutout displayCutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

        // Apply the safe insets only outside portrait and when the cutout has bounding rects
        if (displayCutout != null && CommonUtils2.getScreenOrientation(getActivity()) != Configuration.ORIENTATION_PORTRAIT) {
            List<Rect> rects = displayCutout.getBoundingRects();
            if (rects != null && rects.size() != 0) {
                setLayoutPadding(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
            } else {
                // Zero padding here and below resets insets from an earlier landscape pass, so a
                // rotation back to portrait or a cutout without bounding rects leaves no stale
                // padding.
                setLayoutPadding(0, 0, 0, 0);
            }
        } else {
            setLayoutPadding(0, 0, 0, 0);
        }
    }


}
