/*
 * Runs the player screen. It binds the layout, plays the streams that a PlayerPresenter resolves
 * in a VideoView, and keeps the main controller, the optional flex controller and the pre-roll and
 * mid-roll ad views in step with playback. The presenter hands a URL to readyToPlayBack or
 * readyToPlayBackDrm. VideoView then reports progress, buffering, errors and completion through
 * the listener set in initVideoView, and those events move the seek bars, refresh live details,
 * send bookmarks and analytics, and retry failed streams. Fields such as headsetUnplugged,
 * timeMachineSeekPosition, durationOverride and lastProgressTime carry state between these paths.
 * setPresenter must run before playback, and onViewCreated registers the receivers that
 * onDestroyView releases.
 */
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
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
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
import kr.co.garmelix.pooqV2.utils.Utils;

import lib.app.common.util.log.LogTagHelper;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.analytics.event.AnalyticsEvent;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.player.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.model.AdVideoModel;
import kr.co.garmelix.pooqV2.player.advertisement.model.MidRollMetaData;
import kr.co.garmelix.pooqV2.player.service.MediaButtonService;
import android.net.Uri;
import android.webkit.URLUtil;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import kr.co.garmelix.pooq.player.videoview.VideoView.ContentType;
import kr.co.garmelix.pooqV2.player.advertisement.AdCache;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.PackageManager;
import kr.co.garmelix.pooqV2.player.baseball.BaseballDetailInfo;
import kr.co.garmelix.pooqV2.presentation.service.playback.AudioPlayService;
import kr.co.garmelix.pooqV2.player.service.PopupPlayerService;
import kr.co.garmelix.pooqV2.remote.model.ResponseAudio;
import kr.co.garmelix.pooqV2.remote.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import android.view.KeyEvent;
import kr.co.garmelix.pooqV2.config.DeviceConfig;
import kr.co.garmelix.pooqV2.event.bus.EventBus;
import kr.co.garmelix.pooqV2.event.bus.PlaybackEvent;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import kr.co.garmelix.pooq.player.videoview.ExoPlayerView;
import kr.co.garmelix.pooq.player.videoview.VideoEventListener;
import com.priterix.player.model.TrackInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import butterknife.ButterKnife;
import butterknife.OnClick;
import kr.co.garmelix.pooqV2.player.network.NetworkConnectionMonitor;
import kr.co.garmelix.pooqV2.remote.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import lib.base.common.core.util.DeviceUtils;
import android.view.accessibility.AccessibilityManager;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.config.Config;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.player.controller.GestureControllerView;
import kr.co.garmelix.pooqV2.player.setting.SettingView;
import kr.co.garmelix.pooqV2.remote.model.ResponseHomeShopping;
import android.view.ContextThemeWrapper;
import kr.co.garmelix.pooqV2.player.finish.PreviewListener;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.ListJsonDto;

/**
 *  영상 재생 담당 Fragment.
 *  VideoView를 가지고 있으며 캐스트, 플렉스 루틴 담당.
 *
 */
public class BasePlayerFragment extends Fragment implements PlayerView {

    /**
     * Notified by hidePreviewLayout after the preview panel has been hidden, so the host can hide
     * its own preview UI as well; nothing is called when no listener is set.
     */
    public interface PreviewLayoutListener {
        void hidePreviewLayout();
    }

    /**
     * startAdPlay is called from showAdLayout once the pre-roll view has been configured, and
     * endAdPlay from hideAdLayout after the pre-roll view is hidden; both are skipped when no
     * listener has been set with setAdPlayListener.
     */
    public interface AdPlayListener {
        void startAdPlay();
        void endAdPlay();
    }

    /**
     * Called by the controller's share action only after the current playback position has been
     * stored as the presenter's pause time, so the host can reopen the same spot after sharing.
     */
    public interface ShareListener {
        void shareClicked();
    }

    /**
     * Receives refreshed live channel details from updateLiveDetail, after the controller's start
     * and end time labels have already been changed to the new programme.
     */
    public interface LiveDetailListener {
        void updateLiveDetail(ResponseLiveChannelsID model);
    }

    /**
     * Fired when the stream reports start (onStartComplete), when a cast device takes over
     * (showChromecastConnect), and right after the abroad data warning is shown, so the host stops
     * waiting even when playback is held back.
     */
    public interface StreamStartListener {
        void streamStartComplete();
    }

    /**
     * Told when full screen is entered or left from the main controller, the pre-roll ad view or
     * the back key; the fragment itself only requests orientations and forwards the full-screen
     * request to a PlayerActivity host.
     */
    public interface FullScreenListener {
        void fullScreenOn();
        void fullScreenOff();
    }

    /**
     * Receives the controller's multichannel button press; without a listener the press does
     * nothing.
     */
    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    /**
     * Receives the controller's multi-view button press; without a listener the press does
     * nothing.
     */
    public interface MultiViewListener {
        void clickMultiView();
    }

    /**
     * playerSizeInvisible is called when a mid-roll ad starts over the video, playerResize when
     * the ad ends or is stopped and each time readyToPlayBack hands a new stream to the VideoView.
     */
    public interface PlayerResizeListener {
        void playerResize();
        void playerSizeInvisible();
    }

    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(BasePlayerFragment.class);

    /**
     * Source of stream URLs, content details and playback state. It is set through setPresenter
     * and nulled in onDestroyView; many methods dereference it without a null check, so it must be
     * set before playback starts and callbacks must not reach those methods after onDestroyView.
     */
    protected PlayerPresenter presenter;

    /**
     * Created in initControllerView and given to controllerView; the flex controller listener
     * forwards most of its actions here, so those actions do nothing until initControllerView has
     * run.
     */
    protected ControllerView.ControllerListener controllerListener;
    /* bind layout */
    @BindView(R.id.root_layout)
    protected ViewGroup rootView;

    /**
     * Player background: loadBackgroundImage puts a blurred content image here, and pinch scaling
     * compares the scaled video height against this view's height.
     */
    @BindView(R.id.layout_player_bg)
    protected ImageView ivPlayerBg;

    /**
     * The playback surface. destroyVideoView stops, destroys and nulls it, which is why code that
     * can run after teardown checks it for null before use.
     */
    @BindView(R.id.video)
    protected VideoView videoView;

    /**
     * Padded by setLayoutPadding so the preview overlays keep clear of a display cutout in
     * landscape.
     */
    @BindView(R.id.layout_player_preview_container) FrameLayout layoutPlayerPreviewContainer;

    /** VOD 종료 조각들 */
    @BindView(R.id.view_finish_portrait)
    protected PlayFinishManager finishViewPortrait;

    /**
     * Completion cover shown by showPlayerCompleteCoverImage; loadBackgroundImage loads the
     * content image into it in advance.
     */
    @BindView(R.id.iv_player_complete_cover)
    protected ImageView ivPlayerCompleteCover;

    /**
     * Buffering spinner. Its visibility is also read as a buffering test: the skip-opening button
     * and pause-time saving are held back while it is visible, and onResumeComplete shows the
     * controller only when it is GONE.
     */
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

    /**
     * Thumbnail behind the video, shown in audio-only mode; showSideList hides it and hideSideList
     * restores it only when the presenter is in audio mode.
     */
    @BindView(R.id.iv_videoview_bg_thumbnail)
    protected ImageView ivVideoViewBgThumbnail;


    /**
     * Toolbar container that setLayoutPadding pads for display cutouts.
     */
    @BindView(R.id.layout_toolbar_container)
    protected RelativeLayout layoutToolbarContainer;

    /**
     * Shown while the side list is open and hidden again by hideSideList.
     */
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

    /**
     * Play button overlay. VISIBLE means playback is stopped and waits for a tap handled by
     * onClickStreamingPlay; onPause saves the position only when it is hidden, and closing
     * settings resumes only when it is hidden.
     */
    @BindView(R.id.layout_thumbnail_play_container)
    protected FrameLayout layoutThumbnailPlayContainer;

    /**
     * Quick VOD badge on the toolbar, switched together with the controller's and flex
     * controller's badges by showQuickVodTag and hideQuickVodTag.
     */
    @BindView(R.id.iv_toolbar_quick_vod)
    protected ImageView ivToolbarQuickVod;

    /**
     * Text of the bottom preview notice, set by showPreviewLayout.
     */
    @BindView(R.id.tv_preview_bottom)
    protected TextView tvPreviewBottom;

    /**
     * Bottom preview notice. The controller's hide callback shows it again while a preview limit
     * (durationOverride) is active; show, the preview end screen and initPlayerUI hide it.
     */
    @BindView(R.id.layout_preview_bottom)
    protected FrameLayout layoutPreviewBottom;

    /**
     * Preview panel with up to two action buttons, filled by setPreviewInfo and made visible only
     * in landscape; buffering, seeks and errors hide it.
     */
    @BindView(R.id.layout_preview)
    FrameLayout layoutPreview;

    @BindView(R.id.tv_preview_title)
    TextView tvPreviewTitle;

    /* 광고 */
    @BindView(R.id.btn_mid_ad_click)
    protected ImageButton btnMidRollAdClick;

    /**
     * Host for the AdPlayer's root view while a mid-roll ad plays; showMidRollAd empties and
     * refills it, and it is emptied and hidden when the ad ends or is stopped.
     */
    @BindView(R.id.layout_mid_ad_container)
    FrameLayout layoutMidRollAdContainer;

    /**
     * Mid-roll status line, written by the ad start cue: remaining time for metadata type 1, a
     * plain playing status for type 2.
     */
    @BindView(R.id.tv_mid_ad_status_time)
    protected TextView tvMidAdStatusTime;

    /**
     * Next programme line under the mid-roll status, shown only when the cue metadata carries a
     * programme name.
     */
    @BindView(R.id.tv_mid_ad_next_program_title)
    protected TextView tvMidAdNextProgramTitle;

    /**
     * Mid-roll info overlay; adjustMidAdMargin sets its bottom margin by orientation while it is
     * visible.
     */
    @BindView(R.id.layout_mid_ad)
    protected FrameLayout layoutMidAd;

    @BindView(R.id.layout_preview_left_btn_container)
    FrameLayout layoutPreviewLeftBtnContainer;

    /**
     * Its tag holds the raw button type string that previewButtonLeftClicked passes to
     * processPreviewButtonAction; setPreviewInfo sets text and tag together.
     */
    @BindView(R.id.tv_preview_left_btn)
    TextView tvPreviewLeftBtn;

    @BindView(R.id.layout_preview_right_btn_container)
    FrameLayout layoutPreviewRightBtnContainer;

    /**
     * Same as the left button: setPreviewInfo stores the button type in the tag and
     * previewButtonRightClicked reads it back.
     */
    @BindView(R.id.tv_preview_right_btn)
    TextView tvPreviewRightBtn;

    /**
     * Main controller. Its seek-bar maximum and progress are also the scale used everywhere to
     * convert between bar positions and playback times.
     */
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

    /**
     * Bitrate history of the debug panel: changeBitrate prepends each new bitrate on its own line
     * above the older values.
     */
    @BindView(R.id.tv_debug_bitrate_stack)
    TextView tvDebugBitrateStack;

    @BindView(R.id.tv_debug_date)
    TextView tvDebugDate;

    /**
     * Spacer under the skip-opening button, shown only in landscape outside dual mode.
     */
    @BindView(R.id.view_skip_bottom_margin)
    protected View viewSkipBottomMargin;

    /**
     * Tutorial overlay. While it shows, readyToPlayBack and readyToPlayBackDrm pause the new
     * stream at once, and the back key closes the tutorial before anything else except leaving the
     * player.
     */
    @BindView(R.id.view_player_tutorial)
    protected PlayerTutorialView playerTutorialView;

    /**
     * Side list panel; its show and hide animations switch the controller's float mode, the
     * toolbar and the home shopping layout.
     */
    @BindView(R.id.view_side_view)
    protected SideView sideView;

    /**
     * Player options of the last readyToPlayBack call, reused when seekTo reopens a time-machine
     * stream with a new seek offset; the DRM path does not update it.
     */
    private Map optionMap;
    /**
     * Optional second controller supplied by setFlexControllerView; every use checks it for null
     * because a host may never set it.
     */
    protected FlexControllerView flexControllerView;

    /**
     * Skip-opening button. updateSkipOpening shows it when the presenter reports an opening at the
     * current position and hides it six seconds later; onClickSkipOpening seeks past the opening.
     */
    @BindView(R.id.ll_skip_opening_container)
    protected LinearLayout layoutSkipOpening;

    /**
     * Finish screen in use. updateFinishView points it at finishViewPortrait while keeping the
     * earlier finish type, so it is null until that has run.
     */
    protected PlayFinishManager finishLayout;
    /**
     * Preview end screen. While the controller is in float mode it is set INVISIBLE rather than
     * VISIBLE, and hideSideList turns INVISIBLE back into VISIBLE.
     */
    @BindView(R.id.view_finish_preview_info)
    protected PlayFinishPreviewView finishPreviewView;

    /**
     * Pre-roll ad overlay with its own back, play, pause, full-screen, info and skip controls,
     * wired in setupPreRollListeners.
     */
    @BindView(R.id.pre_roll_ad_view)
    PreRollAdPlayView preRollAdPlayView;

    /**
     * Shown while a cast device plays the content; its back button tears the player down and
     * finishes the activity.
     */
    @BindView(R.id.layout_cast_connection)
    CastConnectionView castConnectionView;

    /**
     * Rating overlay, refilled by changeRatingInfoForVod or changeRatingInfoForMovie and handed to
     * the controller in initControllerView.
     */
    @BindView(R.id.ratingView)
    protected RatingView ratingView;

    @BindView(R.id.related_content_view)
    PlayerRelatedContentView relatedContentView;

    /**
     * Set by the five-argument setContentDetailInfo and replaced on each call; the four-argument
     * overload keeps the previous listener.
     */
    protected StreamStartListener streamStartListener;
    private LiveDetailListener liveDetailListener;
    private ShareListener shareListener;
    private PlayerResizeListener playerResizeListener;
    private FullScreenListener fullScreenListener;
    private MultiViewListener multiViewListener;
    private MultiChannelListener multiChannelListener;
    private AdPlayListener adPlayListener;

    private PreviewLayoutListener previewListener;

    /**
     * Posts resetPlaybackState three seconds after a player-driven orientation change;
     * scheduleControllerHide clears any pending post first, and destroyVideoView clears it too.
     */
    private Handler hideHandler = null;
    /**
     * Holds the pending debounced seek of seekToWithDelay; each new gesture seek removes the old
     * one so only the last position is applied.
     */
    private Handler delayHandler = null;

    /**
     * Seconds behind the live edge for time-machine streams, 0 meaning live. Forward seeks lower
     * it and backward seeks raise it, and it is appended as the seek query parameter whenever a
     * time-machine stream is opened.
     */
    private int timeMachineSeekPosition = 0;
    private Unbinder unbinder;
    /**
     * The one open data warning dialog. showAbroadDataWarning and showWifiWarningDialog do nothing
     * while it is non-null, and each of their buttons resets it so a later warning can appear.
     */
    private AlertDialog confirmDialog;
    /**
     * True while becomingNoisyReceiver is registered, so registerNetworkReceiver does not register
     * twice and unregisterReceivers skips the unregister when nothing is registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Keeps the mobile data toast to once; the network receiver clears it on Wi-Fi so the toast
     * can appear again after the next switch to mobile data.
     */
    private boolean dataWarningShown = false;
    /**
     * Makes endBuffer's extra showControllerLayout call happen only on the first buffer end of
     * this fragment.
     */
    private boolean controllerLayoutShown = false;
    /**
     * Set when the headset is unplugged during live playback.
     */
    protected boolean headsetUnplugged = false;
    /**
     * Set by startPopupPlayer before teardown, so a second popup request arriving during the
     * handover is ignored.
     */
    private boolean inPopup = false;
    /**
     * First position seen by updateSeekBar, set once while it is -1. Preview limits are measured
     * from it, so a preview that starts in the middle of the content still runs for the full
     * durationOverride.
     */
    private int progressBaseTime = -1;
    /**
     * Preview length in seconds from setPreviewTime; -1 means no limit. When positive,
     * updateSeekBar stops playback once it has run this long, and the seek bar and seek
     * conversions use it as the duration, e.g. 180 stops after 180000 ms past progressBaseTime.
     */
    private int durationOverride = -1;

    /**
     * Epoch milliseconds at which the live details are next refreshed; -1 means nothing is
     * scheduled. The live branch of updateSeekBar sets and clears it.
     */
    private long lastPlayTime = -1;
    /**
     * Set when the fragment requests an orientation itself, so the next onConfigurationChanged
     * does not immediately reapply a sensor orientation and undo the request; that change or
     * resetPlaybackState clears it.
     */
    protected boolean orientationChanging = false;

    /**
     * Overlay permission guide; kept so onConfigurationChanged can rebuild it with the layout for
     * the new orientation while it is showing.
     */
    private AlertDialog alertDialog = null;

    /**
     * Posts stopVideoOnPause ten seconds after onPause; onResume removes it when the fragment
     * comes back within those ten seconds, and onDestroyView clears it.
     */
    private Handler pauseHandler;
    /**
     * Non-null while an error retry is waiting to run. onError ignores further errors until the
     * retry runs and nulls it, and a Wi-Fi loss restart also cancels it.
     */
    private Handler callbackHandler;
    /**
     * Hides the skip-opening button six seconds after it appears; removeMainHandlerCallbacks
     * cancels and nulls it.
     */
    private Handler autoHideHandler;

    /**
     * True between beginBuffer and endBuffer; onProgressListener does not store the pause time
     * while it is set.
     */
    private boolean buffering = false;
    /**
     * Lets updateSkipOpening show the button only once per opening: cleared when the button is
     * shown, set again once the position is outside the opening.
     */
    private boolean canShowSkipOpening = true;
    /**
     * Tablet split layout flag from setDualMode; it changes back-key handling, cutout handling,
     * the skip-button spacer and the tablet answer given to the video listener.
     */
    private boolean dualMode;
    /**
     * Set in onDestroyView. A side-list animation that ends later and onPause in audio mode check
     * it before touching views or starting the audio service.
     */
    private boolean destroyed = false;
    /**
     * Stereoscopic support flag, compared case-insensitively with "y"; it gates the stereoscopic
     * coach mark and is passed on to detail and next-content screens.
     */
    public String supportStereoScopic = "n";

    private BecomingNoisyReceiver becomingNoisyReceiver;
    /**
     * Created in onCreate only on the model matched by isSpecificLgModel; onStart starts it and
     * stopPlaybackSession stops it and drops the reference.
     */
    private PlaybackLifecycle mediaButtonReceiver;
    private PhoneStateListener phoneStateListener;
    /**
     * Wall-clock time of the last onPause taken while a VideoView existed; onResume compares it
     * with the resume time and then resets it to 0.
     */
    private long lastPauseTime = 0;
    /**
     * Set to the current time by onResume and to 0 by onPause, so 0 means the fragment is in the
     * background. Progress handling, focus regain, error retries and the Wi-Fi loss restart all
     * check it.
     */
    private long lastProgressTime = 0;
    /**
     * Mid-roll ad player, recreated for live content on each stream start by setupMidRollAd; other
     * content leaves whatever was there before.
     */
    private AdPlayer adPlayer;
    /**
     * Set once a mid-roll ad has played and handed the screen back, or was cut off by onPause;
     * reported by isMidRollAdEnded.
     */
    private boolean isMidRollAdPlayed = false;
    /**
     * Touch exploration state read in every onResume and reported to the controller through
     * isAccessibilityEnabled.
     */
    private boolean accessibilityEnabled = false;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private int audioFocusState = AudioManager.AUDIOFOCUS_NONE;
    /**
     * Records whether the last check found Wi-Fi (true) or mobile data (false). updateNetworkType
     * sets it, and the error retry compares it with the current connection to log a network
     * switch.
     */
    private boolean isMultiViewShown = false;
    /**
     * Makes the playback speed warning toast of the settings listener appear only once per
     * fragment.
     */
    private boolean isSideListShown = false;

    /**
     * Receiver for headset.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_HEADSET_PLUG carries state 0 when unplugged. Only an unplug during local
            // playback is handled; plugging in, a paused player or a connected cast session leave
            // playback alone.
            int state = intent.getIntExtra("state", 0);
            if (state == 0 && videoView != null && videoView.isPlaying() && !CastManager.getInstance().isConnected()) {
                videoView.pause();
                controllerView.setPauseState();
                if (flexControllerView != null) {
                    flexControllerView.setPauseState();
                }
                // For live content the flag makes the next play reload the stream instead of
                // resuming, and the visible and queued mid-roll ads are dropped.
                if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {

                    headsetUnplugged = true;

                    LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - headsetBroadcastReceiver");
                    hideMidRollAdLayout();
                    AdManager.getInstance().clearMidRollQueue();

                }
                // Lets the screen turn off again now that playback is paused.
                keepScreenOff();
            }
        }
    };

    /**
     * Used as the cancel action of the cast-unsupported alerts: it ends the cast session and
     * requests local streaming one second later.
     */
    private DialogInterface.OnCancelListener cancelListener = dialog -> restartCastAfterCancel(dialog);

    /**
     * Asks for full media focus. The listener is created on the first call and reused, so each
     * request passes the same object, and focus changes go to handleFocusChange. Without a context
     * nothing happens.
     */
    private void requestAudioFocus() {
        if (getContext() == null) {
            return;
        }

        AudioManager audioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);

        if (audioFocusListener == null) {
            audioFocusListener = focusChange -> {
                handleFocusChange(focusChange);
            };
        }

        if (audioManager != null) {
            // From API 26 focus is requested with an AudioFocusRequest that accepts delayed gain;
            // older versions use the stream-based call on STREAM_MUSIC.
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
                audioManager.requestAudioFocus(
                        audioFocusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * Stops the media button session only on the model matched by isSpecificLgModel, then drops
     * the reference on every device.
     */
    private void stopPlaybackSession() {
        if (isSpecificLgModel()) {
            if (mediaButtonReceiver != null) {
                mediaButtonReceiver.onStop();
            }
        }

        mediaButtonReceiver = null;
    }

    /**
     * Ends the current cast session and goes back through requestStreaming, so the autoplay and
     * data warning checks still apply to the local restart.
     */
    private void endCastSessionAndRestart() {
        CastManager.getInstance().endCurrentSession();
        requestStreaming();
    }

    /**
     * Waits one second on the main looper after the alert is cancelled before ending the cast
     * session; the dialog argument is not used.
     */
    private void restartCastAfterCancel(DialogInterface dialog) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> endCastSessionAndRestart(), 1000);
    }

    /**
     * Display remain time and playing time
     *
     * @param timeMS time in milliseconds
     * @return Formatted time String
     */
    private String formatTime(int timeMS) {
        // A new builder and formatter on each call, so the result never carries text from an
        // earlier call.
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Works in whole seconds, so milliseconds are truncated. Example: 3725000 ms gives 3725 s,
        // hours 1, minutes 2, seconds 5, formatted as 1:02:05; 65000 ms gives 01:05 because the
        // hour field is left out below one hour.
        int totalSeconds = timeMS / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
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
        boolean negativeSign = false;

        // The sign is stripped before formatting and added back as text afterwards, since
        // formatTime is meant for non-negative values.
        if (time < 0) {
            negativeSign = true;
            time *= -1;
        }

        String formattedTime = formatTime(time);

        // A zero offset gets no sign. Example: -5000 becomes -00:05, 90000 becomes +01:30, and 400
        // becomes 00:00 because the sub-second part is truncated.
        if (!formattedTime.equalsIgnoreCase("00:00")) {
            if (negativeSign) {
                formattedTime = "-" + formattedTime;
            } else {
                formattedTime = "+" + formattedTime;
            }
        }

        return formattedTime;
    }

    /**
     * Rebuilds the finish screen after a configuration change: updateFinishView refreshes
     * finishLayout, recommended items are handed to the data refresh event, and the screen is
     * shown again with the original content id and image when content type, id and image are all
     * known.
     */
    private void showFinishScreen() {
        updateFinishView();
        if (presenter.getRecommendedItems() != null && presenter.getRecommendedItems().size() > 0) {
            DataRefreshEvent.setRecommendedData(presenter.getRecommendedItems());
        }
        // This branch relies on updateFinishView, called just above, having set finishLayout from
        // the bound finishViewPortrait.
        if (presenter.getContentType() != null && presenter.getVodOriginContentId() != null && presenter.getVodOriginImageUrl() != null) {
            finishLayout.show(finishLayout.getFinishType(), presenter.getVodOriginContentId(), presenter.getVodOriginImageUrl());
        } else {
            if (finishLayout != null) {
                finishLayout.show(finishLayout.getFinishType());
            }
        }
    }

    /**
     * Undoes registerNetworkReceiver and the phone state listener, guarded by receiverRegistered
     * so a second call does nothing; the headset receiver is released separately in onDestroyView.
     */
    private void unregisterReceivers() {
        if (receiverRegistered) {
            if (becomingNoisyReceiver != null) {
                getActivity().unregisterReceiver(becomingNoisyReceiver);
            }

            if (phoneStateListener != null) {
                ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            receiverRegistered = false;
        }
    }

    /**
     * Runs ten seconds after onPause through pauseHandler and stops the stream fully; onResume
     * then shows the play button instead of resuming.
     */
    private void stopVideoOnPause() {
        LogTagHelper.INSTANCE.d(TAG, "onPause() -- after 10 sec");
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * The root window insets are null until the decor view is attached, so the method returns
     * early then and leaves the padding as it was.
     */
    private void applyDisplayCutoutPadding() {
        if(getActivity() == null || getActivity().getWindow() == null || getActivity().getWindow().getDecorView().getRootWindowInsets() == null)
            return;

        DisplayCutout displayCutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

        // Apply the safe insets only outside portrait and when the cutout has bounding rects
        if (displayCutout != null && Utils.getScreenOrientation(getActivity()) != Configuration.ORIENTATION_PORTRAIT) {
            List<Rect> rects = displayCutout.getBoundingRects();
            if (rects != null && rects.size() != 0) {
                setLayoutPadding(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
            } else {
                setLayoutPadding(0, 0, 0, 0);
            }
        } else {
            setLayoutPadding(0, 0, 0, 0);
        }
    }

    private int pendingSeekCount = 0;

    /**
     * Turns a progress callback into seek-bar progress and time labels. Each content type has its
     * own rule: VOD kinds scale the position against the duration, live kinds place the wall-clock
     * time between the programme's start and end labels, and baseball time-machine uses
     * timeMachineSeekPosition.
     */
    private void updateSeekBar(int currentPosition) {
        int duration = videoView.getDuration();
        // The first position ever seen becomes the base for preview limits.
        if(progressBaseTime == -1) {
            progressBaseTime = currentPosition;
        }
        // Baseball live and time-machine report no usable duration, so a dummy of 1 keeps the
        // duration > 0 gate open; the VOD branches return early on exactly 1.
        if(presenter.getContentType().equals(VideoView.ContentType.BBLIVE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            duration = 1;
        }
        if (duration > 0) {
            long pos = 0;
            switch (presenter.getContentType()) {
                case VOD:
                case MOVIE: {
                    // Preview limit reached: hide the controller, pause, stop any mid-roll ad and
                    // run the normal finish path. Example: durationOverride 180 with
                    // progressBaseTime 5000 stops at any position above 185000.
                    if(durationOverride > 0 && currentPosition - progressBaseTime > durationOverride * 1000) {
                        controllerView.setVisibility(View.INVISIBLE);
                        videoView.pause();
                        if(adPlayer != null) {
                            adPlayer.userPlayPause();
                            AdManager.getInstance().clearMidRollQueue();
                        }
                        // The preview end screen stays INVISIBLE while the controller floats over
                        // the side list; hideSideList makes it VISIBLE afterwards.
                        if(presenter.isPreviewEndExist()) {
                            finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                        onPlaybackFinished();
                        return;
                    }
                    // A duration of exactly 1 ms is treated as unknown and nothing is drawn.
                    if(duration == 1) {
                        return;
                    }
                    this.controllerView.setProgressStartTime(formatTime(currentPosition));
                    // With a preview limit the bar spans only the preview, so both the end label
                    // and the scaling use the preview length.
                    if(durationOverride > 0) {
                        this.controllerView.setProgressEndTime(formatTime(durationOverride * 1000));
                        duration = durationOverride * 1000;
                    } else {
                        this.controllerView.setProgressEndTime(formatTime(duration));
                    }
                    // The cast to long before multiplying keeps max times position from
                    // overflowing int. Example: max 1000, position 30000 and duration 120000 give
                    // 250.
                    pos = (long) this.controllerView.getSeekBarMax() * currentPosition / duration;
                    this.controllerView.setSeekBarProgress((int) pos);
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int) pos);
                        flexControllerView.setProgressStartTime(formatTime(currentPosition));
                        flexControllerView.setProgressEndTime(formatTime(duration));
                    }

                    if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                        long secondPos = (long) this.controllerView.getSeekBarMax() * (Integer.parseInt(
                                presenter.getQvodDuration()) * 1000) / duration;
                        this.controllerView.setSecondaryProgress((int) secondPos);
                        addQvodDuration(1);
                    }

                    // The next-episode countdown gets the remaining milliseconds, only for real
                    // content (no pre-roll, not a preview) with a next episode and the autoplay
                    // preference on, which defaults to true.
                    if(!presenter.isPreRollAdPlaying() && presenter.isNextEpisodeExist() && !presenter.isPreview() && PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                        this.controllerView.setNextEpisode(duration - currentPosition);
                    }
                    break;
                }
                case LIVE: {
                    if(durationOverride > 0 && currentPosition - progressBaseTime > durationOverride * 1000) {
                        controllerView.setVisibility(View.INVISIBLE);
                        videoView.pause();
                        if(adPlayer != null) {
                            adPlayer.userPlayPause();
                            AdManager.getInstance().clearMidRollQueue();
                        }
                        if(presenter.isPreviewEndExist()) {
                            finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                        onPlaybackFinished();
                        return;
                    }
                    // Without both time labels the live position cannot be placed, so progress and
                    // times are hidden.
                    if(TextUtils.isEmpty(controllerView.getProgressStartTime()) || TextUtils.isEmpty(controllerView.getProgressEndTime())) {
                        controllerView.hideProgressAndTime();
                        return;
                    }
                    // Live progress ignores the stream position and uses the wall clock against
                    // the programme's start and end labels, all converted by Utils.timeToSeconds.
                    long total = controllerView.getSeekBarMax();
                    long startTime = Utils.timeToSeconds(controllerView.getProgressStartTime());
                    long endTime = Utils.timeToSeconds(controllerView.getProgressEndTime());
                    long now = Utils.timeToSeconds(DateFormat.format("kk:mm:ss", new Date()).toString());
                    // A program whose end time is earlier than its start time runs past midnight
                    pos = endTime >= startTime ? (endTime - startTime > 0 ? (total * (now - startTime) / (endTime - startTime)) : 0) : (((Utils.timeToSeconds("24:00") - (startTime - endTime)) > 0 ? ((Utils.timeToSeconds("24:00") - (startTime - endTime))) : 0) > 0 ? (total * (now - startTime) / ((Utils.timeToSeconds("24:00") - (startTime - endTime)))) : 0);
                    // Example of the position above, taking the converted labels as seconds: start
                    // 79200 and end 3600 wrap past midnight, so the span is the converted 24:00
                    // (86400) minus 75600, i.e. 10800; a now of 81000 gives total × 1800 / 10800,
                    // one sixth of the bar. A zero span gives 0.
                    this.controllerView.setSeekBarProgress((int) pos);
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int) pos);
                    }
                    // Channels whose details carry a playType skip the scheduled detail refresh
                    // below.
                    if (!TextUtils.isEmpty(((ResponseLiveChannelsID)presenter.getDetailInfo()).playType)) return;
                    long NOW_TIME = new Date().getTime();
                    // Formatting and reparsing with a date-only pattern yields today's midnight,
                    // to which the programme's end time is added.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);

                    // Once the current program has ended, refresh the live details after a random delay of up to 300 seconds
                    try {
                        long currentDateLong = dateFormat.parse(dateFormat.format(new Date())).getTime();
                        // startTimeLong holds the epoch time at which the programme ends today,
                        // moved one day later when the programme wraps past midnight.
                        long startTimeLong = (startTime > endTime ? currentDateLong + (Utils.timeToSeconds("24:00") * 1000) : currentDateLong) + (endTime * 1000);
                        // Once that end has passed, the refresh is scheduled 0 to 299 seconds
                        // later at random (nextInt(300) seconds); until the moment arrives nothing
                        // more happens.
                        if (lastPlayTime < 0) {
                            if (lastPlayTime == -1 && NOW_TIME > startTimeLong) {
                                lastPlayTime = NOW_TIME + (1000 * (new Random().nextInt(300)));
                            }
                        } else if (lastPlayTime <= NOW_TIME) {
                            // The first due call only requests new details; a later call that
                            // finds them applies them and resets the schedule to -1, so the next
                            // programme end can schedule again.
                            if(!presenter.isUpdatedLiveDetailExist()) {
                                presenter.requestLiveDetails();
                            } else {
                                presenter.updateLiveDetail();
                                lastPlayTime = -1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case BBLIVE: {
                    // Baseball live uses the same preview cut-off as live but has no mid-roll ad
                    // player to stop.
                    if(durationOverride > 0 && currentPosition - progressBaseTime > durationOverride * 1000) {
                        controllerView.setVisibility(View.INVISIBLE);
                        videoView.pause();
                        if(presenter.isPreviewEndExist()) {
                            finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                        onPlaybackFinished();
                        return;
                    }
                    long total = controllerView.getSeekBarMax();
                    long startTime = Utils.timeToSeconds(controllerView.getProgressStartTime());
                    long endTime = Utils.timeToSeconds(controllerView.getProgressEndTime());
                    long now = Utils.timeToSeconds(DateFormat.format("kk:mm:ss", new Date()).toString());
                    // Same midnight-wrapping position formula as the live branch, without the
                    // scheduled detail refresh.
                    pos = endTime >= startTime ? (endTime - startTime > 0 ? (total * (now - startTime) / (endTime - startTime)) : 0) : (((Utils.timeToSeconds("24:00") - (startTime - endTime)) > 0 ? ((Utils.timeToSeconds("24:00") - (startTime - endTime))) : 0) > 0 ? (total * (now - startTime) / ((Utils.timeToSeconds("24:00") - (startTime - endTime)))) : 0);
                    this.controllerView.setSeekBarProgress((int) pos);
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int) pos);
                    }
                    break;
                }
                case QVOD:
                case BBHL:
                case VR:
                case DRM_MOVIE: {
                    // Guard for the dummy 1 ms duration set for baseball types; real durations
                    // continue.
                    if(duration == 1) {
                        return;
                    }
                    pos = (long) this.controllerView.getSeekBarMax() * currentPosition / duration;
                    this.controllerView.setSeekBarProgress((int) pos);
                    this.controllerView.setProgressStartTime(formatTime(currentPosition));
                    this.controllerView.setProgressEndTime(formatTime(duration));
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int) pos);
                        flexControllerView.setProgressStartTime(formatTime(currentPosition));
                        flexControllerView.setProgressEndTime(formatTime(duration));
                    }
                    // QVOD: the secondary bar marks the allowed range from getQvodDuration
                    // (seconds), and each progress call extends it by one through addQvodDuration.
                    // Example: max 1000, allowed 120 s and duration 600000 give 200.
                    if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                        long secondPos = (long) this.controllerView.getSeekBarMax() * (Integer.parseInt(
                                presenter.getQvodDuration()) * 1000) / duration;
                        this.controllerView.setSecondaryProgress((int) secondPos);
                        if(flexControllerView != null) {
                            flexControllerView.setSecondaryProgress((int) secondPos);
                        }
                        addQvodDuration(1);
                    }

                    if(!presenter.isPreRollAdPlaying() && presenter.isNextEpisodeExist() && !presenter.isPreview() && PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                        this.controllerView.setNextEpisode(duration - currentPosition);
                    }
                    break;
                }
                case BBTIMEMACHINE: {
                    // Time machine counts back from live: progress is the full bar minus the share
                    // of the time shift already behind. Example: total 1000, time shift 3600 and
                    // seek position 900 give 250 to subtract, so 750.
                    long total = controllerView.getSeekBarMax();
                    float pos1 = 0;
                    if (timeMachineSeekPosition != 0) {
                        float percent = ((float) timeMachineSeekPosition / presenter.getTimeMachineTimeShift());
                        pos1 = percent * total;
                    }
                    this.controllerView.setSeekBarProgress((int)(total - pos1));
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int)(total - pos1));
                    }
                    break;
                }
        }
        }
    }

    /**
     * Posted by scheduleControllerHide three seconds after a player-driven orientation change:
     * hands orientation back to the full sensor when system auto-rotate is on, clears the flag and
     * forwards a full-screen-off request. Only a PlayerActivity host is affected.
     */
    private void resetPlaybackState() {
        if(getActivity() instanceof PlayerActivity) {
            if (Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }

            hideHandler = null;
            orientationChanging = false;
            setFullScreenMode(false);
        }
    }

    /**
     * Loads one image three ways: blurred into the player background, plain into the completion
     * cover and into the audio-mode thumbnail. An empty URL or a detached fragment leaves all
     * three unchanged.
     */
    private void loadBackgroundImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (getContext() != null) {
            ImageLoader.getInstance().getBlurImage(getContext(), imageUrl, ivPlayerBg);
            ImageLoader.getInstance().displayImage(getContext(), imageUrl, ivPlayerCompleteCover);
            ImageLoader.getInstance().displayImage(getContext(), imageUrl, ivVideoViewBgThumbnail);
        }
    }

    /**
     * OK action of the streaming error alert: leaves the player stopped behind the play button,
     * hides the preview panel, disables the flex seek bar and stops the analytics session.
     * Failures are caught and printed.
     */
    private void onPreviewDialogClick(DialogInterface dialog, int whichButton) {
        try {
            dialog.dismiss();
            layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
            layoutPreview.setVisibility(View.GONE);
            if(flexControllerView != null) {
                flexControllerView.disableSeekBar();
            }
            Analytics.stop();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any focus state other than a full gain pauses, transient losses included; a full gain
     * resumes only while the fragment is in the foreground (lastProgressTime > 0) and nothing is
     * being cast.
     */
    private void handleFocusChange(int focusState) {
        if(focusState != AudioManager.AUDIOFOCUS_GAIN) {
            pauseVideo();
        } else {
            if(lastProgressTime > 0 && !CastManager.getInstance().isConnected()) {
                resumeVideo();
            }
        }
    }

    /**
     * Mutes the main video, lets the host hide its player, puts the AdPlayer's view into the
     * container and starts the given ad with its queue type and metadata. The click button appears
     * only when the ad has a click URL.
     */
    private void showMidRollAd(AdVideoModel.MidRollAdQueueType type, AdVideoModel adVideoModel, MidRollMetaData midRollData) {
        if(videoView != null) {
            videoView.setVolume(0);
            if(playerResizeListener != null) {
                playerResizeListener.playerSizeInvisible();
            }
        }

        layoutMidRollAdContainer.setVisibility(View.VISIBLE);
        // Emptied first so the ad player's view is attached exactly once even if a previous ad
        // left it there.
        layoutMidRollAdContainer.removeAllViews();
        layoutMidRollAdContainer.addView(adPlayer.getRootView());

        adVideoModel.setCurrentMidRollQueueType(type);
        adPlayer.readyToPlayBack(adVideoModel, midRollData);

        layoutMidAd.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(adVideoModel.getClickUrl())) {
            btnMidRollAdClick.setVisibility(View.VISIBLE);
        } else {
            btnMidRollAdClick.setVisibility(View.GONE);
        }
    }

    /**
     * Ends an ad on a stop cue: hides the overlay and, if the ad player really was playing,
     * restores volume, records that a mid-roll played, empties the container and gives the video
     * its size and stacking back.
     */
    private void hideMidRollAd(MidRollMetaData midRollMetaData) {
        layoutMidAd.setVisibility(View.GONE);
        if(adPlayer != null && adPlayer.isCurrentAdPlay()) {
            hideMidRollAdLayout();
            if(videoView != null) {
                videoView.setVolume(1);
                isMidRollAdPlayed = true;
                if(layoutMidRollAdContainer != null) {
                    layoutMidRollAdContainer.removeAllViews();
                }

                if(playerResizeListener != null) {
                    playerResizeListener.playerResize();
                }
                // Puts the video view back in its place in the stacking order after the ad view
                // was removed.
                videoView.reOrderVideoView();
            }
        }
    }

    /**
     * Pause path for the pre-roll ad screen: pauses the stream and switches the ad view and flex
     * controller icons; the main controller is left as it is.
     */
    private void setPauseViews() {
        videoView.pause();
        preRollAdPlayView.setPauseState();
        if(flexControllerView != null) {
            flexControllerView.setPauseState();
        }
    }

    /**
     * Common end-of-playback path for completion and preview limits. It hides and resets the
     * controller and stops the stream, then plays the next episode when autoplay is on, a next
     * episode exists and no pre-roll or preview end screen is involved; otherwise it reports
     * completion to the presenter.
     */
    private void onPlaybackFinished() {
        controllerView.hideGestureControlLayout();
        controllerView.hideControllerLayout();
        controllerView.setPauseState();
        videoView.stop();

        if(flexControllerView != null) {
            flexControllerView.setPauseState();
        }

        if(!presenter.isPreRollAdPlaying() && PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true) && presenter.isNextEpisodeExist() && !presenter.isPreviewEndExist()) {
            showToast(getString(R.string.play_next_episode));
            hideSideList();
            presenter.playNextEpisode(false);
        } else {
            presenter.playComplete();
        }
        // Marks the next configuration change as player-driven so onConfigurationChanged does not
        // force the orientation back.
        orientationChanging = true;
        Analytics.event(AnalyticsEvent.PlayStopped, "");
    }

    /**
     * Play path for the pre-roll ad screen, mirroring setPauseViews.
     */
    private void setPlayViews() {
        videoView.start();
        preRollAdPlayView.setPlayState();
        if(flexControllerView != null) {
            flexControllerView.setPlayState();
        }
    }

    /**
     * Creates the connectivity receiver once, then registers it for connectivity and Wi-Fi state
     * broadcasts unless receiverRegistered says it already is.
     */
    private void registerNetworkReceiver() {
        if(becomingNoisyReceiver == null) {
            becomingNoisyReceiver = new BecomingNoisyReceiver(getContext());
            becomingNoisyReceiver.setOnChangeNetworkStatusListener(new BecomingNoisyReceiver.NetworkStatusListener() {
                @Override
                public void OnChanged(int networkFlag) {
                    // Flag 1 runs the data warning path and flag 3 the Wi-Fi path; any other flag
                    // is ignored.
                    switch (networkFlag) {
                        case 1: {
                            Context context = getContext();
                            if(context != null) {
                                // When playback over LTE is allowed (preference default true) the
                                // warning toast appears once and the network type is logged;
                                // otherwise a stream that already has a URL brings up the Wi-Fi
                                // warning dialog.
                                if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                                    if(!dataWarningShown) {
                                        Toast.makeText(context, context.getResources().getString(R.string.data_warning), Toast.LENGTH_LONG).show();
                                        dataWarningShown = true;
                                    }
                                    try {
                                        // Network type codes "2", "3" and "4" are logged as 3G,
                                        // LTE and 5G and anything else as ETC, the same mapping as
                                        // getNetworkName.
                                        switch (Utils.getNetworkType(getContext())){
                                            case "2":
                                                Analytics.event(AnalyticsEvent.NETWORK, String.format("3G"));
                                                break;
                                            case "3":
                                                Analytics.event(AnalyticsEvent.NETWORK,  String.format("LTE"));
                                                break;
                                            case "4":
                                                Analytics.event(AnalyticsEvent.NETWORK,  String.format("5G"));
                                                break;
                                            default:
                                                Analytics.event(AnalyticsEvent.NETWORK,  String.format("ETC"));
                                                break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    if(!TextUtils.isEmpty(presenter.getStreamingUrl())) {
                                        showWifiWarningDialog();
                                    }
                                }
                            }
                            break;
                        }
                        // Back on Wi-Fi: logs it and re-arms the data warning toast for the next
                        // switch to mobile data.
                        case 3: {
                            Analytics.event(AnalyticsEvent.NETWORK, String.format("WIFI"));
                            dataWarningShown = false;
                        }
                    }
                }
            });
        }
        if(!receiverRegistered) {
            getActivity().registerReceiver(becomingNoisyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            getActivity().registerReceiver(becomingNoisyReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
            receiverRegistered = true;
        }
    }

    /**
     * Registers on every call without a guard; onViewCreated calls it once per view and
     * onDestroyView unregisters it.
     */
    private void registerHeadsetReceiver() {
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        getActivity().registerReceiver(headsetReceiver, headsetFilter);
    }

    /**
     * Listens for call state. On ringing it saves the playback position, pauses and, for live
     * content, marks the stream for reload and drops mid-roll ads. The listener object is created
     * once and reused.
     */
    private void registerPhoneStateReceiver() {
        if(phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if(state == TelephonyManager.CALL_STATE_RINGING) {
                        if(videoView != null) {
                            // Position saved before pausing so a later play or seek continues from
                            // the same place.
                            presenter.setPauseTime(getCurrentPlaybackPosition());
                            videoView.pause();
                            controllerView.setPauseState();
                            if(flexControllerView != null) {
                                flexControllerView.setPauseState();
                            }
                        }

                        if(presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE ||
                                presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                            headsetUnplugged = true;
                            hideMidRollAdLayout();
                            LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - registerPhoneStateReceiver");
                            AdManager.getInstance().clearMidRollQueue();
                        }
                    }
                }
            };
        }
        TelephonyManager telephonyManager = ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Stops MediaButtonService only when Utils reports it running.
     */
    private void stopMediaButtonService() {
        if(Utils.isServiceRunning(getActivity(), MediaButtonService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaButtonService.class);
            getActivity().stopService(intent);
        }
    }

    /**
     * Cancels the pending debounced seek and drops the handler so seekToWithDelay starts fresh.
     */
    private void removeDelayHandlerCallbacks() {
        if(delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    /**
     * Cancels the pending resetPlaybackState and drops the handler.
     */
    private void removeLiveHandlerCallbacks() {
        if(hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }

    /**
     * Cancels the skip-opening auto-hide and drops the handler.
     */
    private void removeMainHandlerCallbacks() {
        if(autoHideHandler != null) {
            autoHideHandler.removeCallbacksAndMessages(null);
            autoHideHandler = null;
        }
    }

    /**
     * Asks a PlayerActivity or EmergencyPlayerActivity host to refresh its public IP; any other
     * host is ignored.
     */
    private void requestPlayerPublicIp() {
        if(getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).requestPublicIp();
        } else if(getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).requestPublicIp();
        }
    }

    /**
     * In landscape outside dual mode on API 28 and later, lets the window draw into the short-edge
     * cutout and pads the overlays afterwards. Landscape on older versions changes nothing;
     * portrait or dual mode clears the padding.
     */
    private void applyCutoutLayout() {
        // 2: landscape
        if (Utils.getScreenOrientation(getActivity()) == 2 && !dualMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if(getActivity() != null && getActivity().getWindow() != null) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getActivity().getWindow().setAttributes(lp);
                }

                // Posted so the insets are read after the new window attributes have taken effect.
                new Handler().post(()-> {
                    applyDisplayCutoutPadding();
                });
            }
        } else {
            setLayoutPadding(0, 0, 0, 0);
        }
    }

    private int resumeState = 0;

    /**
     * Label for the analytics session: WIFI when Wi-Fi is connected, otherwise network type codes
     * "2", "3" and "4" as 3G, LTE and 5G, and ETC for anything else.
     */
    private String getNetworkName() {
        if (Utils.isWifiConnected(getContext())) {
            return "WIFI";
        } else {
            switch (Utils.getNetworkType(getContext())) {
                case "2":
                    return "3G";
                case "3":
                    return "LTE";
                case "4":
                    return "5G";
                default: return "ETC";
            }
        }
    }

    /**
     * Sends a bookmark log with the error code as bookmark type. Player type is "1" for the native
     * player and "7" otherwise, and the zone login's uno replaces the user's when the app reports
     * isPooqZone.
     */
    private void sendCurrentBookmark(String bookmarkType) {
        String playerType = "7";
        switch (videoView.getPlayerType()) {
            case NATIVE: playerType = "1"; break;
            default:
                break;
        }

        PooqApplication app = (PooqApplication) getContext().getApplicationContext();
        String loginUno = UserManager.getInstance().getLoginInfoUno();
        Profile profile = UserManager.getInstance().getProfileInfo();
        String profileId = (profile != null) ? profile.profileId : "";
        String pooqzoneType = "none";

        if (app.isPooqZone() && app.getPooqZoneInfo() != null) {
            pooqzoneType = app.getPooqZoneInfo().getPooqzonetype();
        }

        // Prepare state is "3" once the video is prepared and "2" before.
        String prepare = videoView.isPrepared() ? "3" : "2" ;
        String uno = app.isPooqZone() ?  app.getPooqZoneLogIn().getUno() : loginUno;
        if (presenter != null && videoView != null) {
            presenter.setBookmarkExtraData(
                    uno,
                    profileId, videoView.getCurrentPosition(), videoView.getCurrentBitrate(), videoView.isAbr(),
                    playerType,
                    pooqzoneType.replace("none", ""),
                    bookmarkType,
                    prepare,
                    "0");
            // The zone type "none" goes out as an empty string in both calls.
            presenter.sendBookmarkLog(presenter.getContentType(),
                    uno,
                    profileId, videoView.getCurrentPosition(), videoView.getVideoSizeString(), videoView.getCurrentBitrate(), videoView.isAbr(), pooqzoneType.replace("none", ""));
        }
    }

    /**
     * Position to save or seek back to. For time-machine content it is the share of the time shift
     * the bar shows, in the shift's units; otherwise the VideoView position in ms, or -1 without a
     * VideoView. Example: shift 3600 and progress 750 of 1000 give 2700.
     */
    private int getCurrentPlaybackPosition() {
        int position = -1;
        if (presenter.getContentType() != null && (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) ) {
            position = (int) ((float) presenter.getTimeMachineTimeShift() * controllerView.getSeekBarProgress() / controllerView.getSeekBarMax() );
        } else if(videoView != null){
            position = videoView.getCurrentPosition();
        }
        return position;
    }

    /**
     * Same payload as sendCurrentBookmark, sent from onPrepare with bookmark type "0", prepare
     * state "0" and the player's measured prepare time.
     */
    private void sendBookmarkWithPreparedTime() {
        String playerType = "7";
        switch (videoView.getPlayerType()) {
            case NATIVE: playerType = "1"; break;
            default:
                break;
        }

        PooqApplication app = (PooqApplication) getContext().getApplicationContext();
        String loginUno = UserManager.getInstance().getLoginInfoUno();
        Profile profile = UserManager.getInstance().getProfileInfo();
        String profileId = (profile != null) ? profile.profileId : "";
        String pooqzoneType = "none";

        if (app.isPooqZone() && app.getPooqZoneInfo() != null) {
            pooqzoneType = app.getPooqZoneInfo().getPooqzonetype();
        }

        String prepareTime = videoView.getVideoPreparedTimeMs();
        String uno = app.isPooqZone() ?  app.getPooqZoneLogIn().getUno() : loginUno;
        presenter.setBookmarkExtraData(
                uno,
                profileId, videoView.getCurrentPosition(), videoView.getCurrentBitrate(), videoView.isAbr(),
                playerType,
                pooqzoneType.replace("none", ""),
                "0",
                "0",
                prepareTime);
        presenter.sendBookmarkLog(presenter.getContentType(),
                uno,
                profileId, videoView.getCurrentPosition(), videoView.getVideoSizeString(), videoView.getCurrentBitrate(), videoView.isAbr(), pooqzoneType.replace("none", ""));
    }

    /**
     * SeekBar Progress를 Actual Played Time으로 변경함.
     * @param progress SeekBar Progress
     */
    private int seekProgressToPosition(int progress) {
        // Inverse of the VOD scaling in updateSeekBar. Example: max 1000, duration 600000 and
        // progress 250 give 150000 ms. A full bar maps exactly to the duration and a negative
        // progress to 0.
        long max = controllerView.getSeekBarMax();
        int duration = videoView.getDuration();
        int seekTime = 0;

        // A preview limit shrinks the bar's scale to the preview length.
        if (durationOverride > 0) {
            duration = durationOverride * 1000;
        }

        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
            presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            // Time machine counts from the live edge: progress 750 of 1000 with a 3600 shift gives
            // 2700 along the bar, so the result is 900 behind live.
            int progressDur = (int) ((float) presenter.getTimeMachineTimeShift() * progress / max);
            seekTime = presenter.getTimeMachineTimeShift() - progressDur;
        } else {
            if (progress == max) {
                seekTime = duration;
            } else if (progress < 0) {
                seekTime = 0;
            } else {
                seekTime = (int)(duration / (float) max * progress);

                // QVOD seeks past the allowed range are clamped to it and a toast explains why.
                // Example: an allowed "120" caps the seek at 120000 ms.
                if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                    int qvodDuration = Integer.parseInt(presenter.getQvodDuration()) * 1000;

                    if (seekTime > qvodDuration) {
                        seekTime = qvodDuration;
                        showToast(getString(R.string.can_seek_allow_range));
                    }
                }
            }
        }
        return seekTime;
    }

    /**
     * Remembers whether the last check saw Wi-Fi or mobile data; with neither connected the
     * previous value stays.
     */
    private void updateNetworkType() {
        if (Utils.isWifiConnected(getContext())) {
            isMultiViewShown = true;
        } else if (Utils.isMobileConnected(getContext())) {
            isMultiViewShown = false;
        }
    }

    /**
     * Hides the full-screen button on phones and on tablets in portrait, using the pre-roll view's
     * button while a pre-roll ad plays and the controller's otherwise.
     */
    private void disableFullScreenIfAllowed() {
        if (!DeviceInfo2.isTablet || (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == 1)) {
            if (presenter != null && presenter.isPreRollAdPlaying()) {
                preRollAdPlayView.disableFullScreenButton();
            } else {
                controllerView.disableFullScreenButton();
            }
        }
    }

    /**
     * Cancels the pending auto-hide together with hiding the button, so a stale timer cannot fire
     * later.
     */
    private void hideSkipOpening() {
        removeMainHandlerCallbacks();
        if (layoutSkipOpening != null) {
            layoutSkipOpening.setVisibility(View.GONE);
        }
    }

    /**
     * Only a visible overlay is moved: 105 dp above the bottom in landscape and 61 dp in portrait.
     */
    private void adjustMidAdMargin() {
        if (layoutMidAd != null && layoutMidAd.getVisibility() == View.VISIBLE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutMidAd.getLayoutParams();
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                params.bottomMargin = Utils.dpToPx(getContext(), 105.0F);
            } else {
                params.bottomMargin = Utils.dpToPx(getContext(), 61.0F);
            }
            layoutMidAd.setLayoutParams(params);
            layoutMidAd.invalidate();
        }
    }

    /**
     * Extends the QVOD allowed range by the given number of seconds, clamped to the end time when
     * one is set (> 0). Example: "120" with end "600" becomes "121"; "600" stays "600".
     */
    private void addQvodDuration(int duration) {
        int qvodDuration = Integer.parseInt(presenter.getQvodDuration());
        int qvodEndDuration = Integer.parseInt(presenter.getQvodEndTime());
        int newDuration = qvodDuration + duration;

        if (qvodEndDuration > 0 && newDuration >= qvodEndDuration) {
            newDuration = qvodEndDuration;
        }

        presenter.setQvodDuration(Integer.toString(newDuration));
    }

    /**
     * 해외 데이터 사용 경고 다이얼로그 표시.
     */
    private void showAbroadDataWarning() {
        // One dialog at a time through confirmDialog. Confirm records that the abroad warning was
        // seen, which makes the abroad check in checkDataWarning return true afterwards, then
        // starts or reloads the stream; cancel pauses, marks live content for reload and shows the
        // play button.
        if (confirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.abroad_data_warning))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.str_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            PrefMgr.INSTANCE.put("PREF_ABROAD_DATA_WARNING_SHOWED", true);
                            try {
                                dialog.dismiss();
                                confirmDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A stream that never had a URL is requested; a known URL is reloaded
                            // instead.
                            if (presenter.getStreamingUrl() == null)
                                presenter.requestStreaming();
                            else
                                presenter.reloadStreaming();

                            controllerView.showControllerLayout();
                            layoutThumbnailPlayContainer.setVisibility(View.GONE);

                            if (flexControllerView != null)
                                flexControllerView.enableSeekBar();

                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.dismiss();
                                confirmDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (videoView != null)
                                videoView.pause();
                            if (presenter != null
                                    && (presenter.getContentType() == VideoView.ContentType.LIVE
                                    || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                                headsetUnplugged = true;
                                hideMidRollAdLayout();
                                LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - showAbroadDataWarningDialog");
                                AdManager.getInstance().clearMidRollQueue();
                            }
                            layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                            controllerView.setVisibility(View.INVISIBLE);

                            if (flexControllerView != null)
                                flexControllerView.disableSeekBar();

                            Analytics.stop();
                        }
                    });
            confirmDialog = builder.create();
            confirmDialog.show();
            // The start listener is told right away so the host stops waiting even though playback
            // is held behind the dialog.
            if (streamStartListener != null)
                streamStartListener.streamStartComplete();
        }
    }

    /**
     * Wires the pre-roll ad view: back leaves the player, play and pause drive the stream, full
     * screen toggles orientation the way the controller does, and the info and skip buttons open
     * the ad link or skip the ad.
     */
    private void setupPreRollListeners() {
        preRollAdPlayView.setDualMode(dualMode);

        preRollAdPlayView.setControllerListener(new PreRollAdPlayView.ControllerListener() {
            @Override
            public void back() {
                destroyVideoView();
                getActivity().finish();
            }

            @Override
            public void play() {
                setPlayViews();
            }

            @Override
            public void pause() {
                setPauseViews();
            }

            @Override
            public void fullscreenOn() {
                // fullScreenListener is called here without a null check, so hosts that show
                // pre-roll ads must set it.
                fullScreenListener.fullScreenOn();
                // Already in landscape only dual mode is switched off; otherwise sensor landscape
                // is requested, marked as player-driven, and resetPlaybackState is scheduled.
                if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    controllerView.setDualMode(false);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    orientationChanging = true;
                    setFullScreenMode(true);
                    scheduleControllerHide();
                }
            }

            @Override
            public void fullscreenOff() {
                fullScreenListener.fullScreenOff();
                // A tablet in landscape returns to dual mode; anything else requests portrait.
                if (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    controllerView.setDualMode(true);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    orientationChanging = true;
                    setFullScreenMode(true);
                    scheduleControllerHide();
                }
            }
        });

        preRollAdPlayView.setOnAdPlayButtonClickListener(new PreRollAdPlayView.AdPlayButtonListener() {
            @Override
            public void onInfoClicked(String url, String adTxt) {
                // Only valid URLs are opened and reported to the presenter along with the ad text.
                if (URLUtil.isValidUrl(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getActivity().startActivity(intent);
                    presenter.openAdInfo(url, adTxt);
                }
            }

            @Override
            public void onSkipClicked() {
                skipAd();
            }
        });
    }

    /**
     * Cancelable message with a single OK button; used to explain that previews cannot move to the
     * popup player.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The cast view's back button leaves the player the same way as the controller's back:
     * teardown, then finish.
     */
    private void setupCastListener() {
        castConnectionView.setButtonClickListener(new CastConnectionView.CastConnectionListener() {
            @Override
            public void onBackButtonClicked() {
                destroyVideoView();
                getActivity().finish();
            }
        });
    }

    /**
     * Points finishLayout at the portrait finish view and hides it, carrying over the finish type
     * that the previous finishLayout had, or NONE when there was none.
     */
    private void updateFinishView() {
        if (finishViewPortrait == null) {
            return;
        }

        PlayFinishManager.FinishType finishType = PlayFinishManager.FinishType.NONE;
        if (finishLayout != null) {
            finishType = finishLayout.getFinishType();
        }

        finishViewPortrait.setVisibility(View.GONE);
        finishLayout = finishViewPortrait;
        if (finishLayout != null) {
            finishLayout.setFinishType(finishType);
        }
    }

    /**
     * Opens the system overlay permission screen for this package with request code 10001, which
     * onActivityResult handles.
     */
    private void showOverlayPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.popup_overlay_permission))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.answer_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName())),
                                10001);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.answer_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private int currentState;

    /**
     * Relays flex controller actions. Play and pause drive the pre-roll views directly while a
     * pre-roll ad plays, a seek drag shows a preview time, and the rest forward to
     * controllerListener when it exists.
     */
    private void bindFlexControllerListener() {
        if (flexControllerView != null) {
            flexControllerView.setControllerListener(new FlexControllerView.ControllerListener() {
                @Override
                public void play() {
                    if (presenter.isPreRollAdPlaying() && preRollAdPlayView != null) {
                        setPlayViews();
                        return;
                    }

                    if (controllerListener != null) {
                        controllerListener.play();
                    }
                }

                @Override
                public void pause() {
                    if (presenter.isPreRollAdPlaying() && preRollAdPlayView != null) {
                        setPauseViews();
                        return;
                    }

                    if (controllerListener != null) {
                        controllerListener.pause();
                    }
                }

                @Override
                public void requestSeekMoving(int progress) {
                    // Only shows the time the drag would reach; no seek happens until
                    // requestSeekChange.
                    int seekMax = (int) controllerView.getSeekBarMax();

                    int totalDuration = videoView.getDuration();
                    int currentDuration;

                    if (presenter.getContentType().equals(ContentType.TIMEMACHINE)
                            || presenter.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                        int totalTimeShift = presenter.getTimeMachineTimeShift();
                        totalDuration = totalTimeShift * 1000;
                        // Time machine: the result is negative, the distance behind live. Example:
                        // shift 3600 s (3600000 ms), bar max 1000 and progress 750 give 3600 × 750
                        // − 3600000 = −900000, shown as -15:00.
                        currentDuration = (totalDuration / controllerView.getSeekBarMax() * progress) - totalDuration;
                        controllerView.showCurrentSeekTime(formatSignedTime(currentDuration));
                    } else {
                        // Example: duration 600000, max 1000 and progress 250 give 150000, passed
                        // with the text +02:30.
                        currentDuration = (int)(((float)totalDuration / (float)seekMax) * progress);
                        controllerView.showCurrentSeekTime(currentDuration, formatSignedTime(currentDuration));
                    }
                }

                @Override
                public void requestSeekChange(int progress) {
                    // A committed seek clears the finish, preview end, autoplay and preview
                    // overlays, but only when a controller listener exists to perform it.
                    if (controllerListener != null) {
                        controllerListener.requestSeekChange(progress);
                        if (finishLayout != null) {
                            finishLayout.hide();
                        }
                        if (finishPreviewView != null) {
                            finishPreviewView.setVisibility(View.GONE);
                        }
                        if (autoPlayCompleteView != null) {
                            autoPlayCompleteView.setVisibility(View.GONE);
                        }
                        if (layoutPreview != null) {
                            layoutPreview.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    if (controllerView != null) {
                        return controllerView.onTouchEvent(event);
                    }

                    return false;
                }

                @Override
                public void show() {
                    if (controllerListener != null) {
                        controllerListener.show();
                    }
                }

                @Override
                public void hide() {
                    if (controllerListener != null) {
                        controllerListener.hide();
                    }
                }

                @Override
                public void back() {
                    if (controllerListener != null) {
                        controllerListener.back();
                    }
                }

                @Override
                public void share() {
                    if (controllerListener != null) {
                        controllerListener.share();
                    }
                }

                @Override
                public void setting() {
                    if (controllerListener != null) {
                        controllerListener.setting();
                    }
                }

                @Override
                public void seekForward() {
                    if (controllerListener != null) {
                        controllerListener.seekForward();
                    }
                }

                @Override
                public void seekPrev() {
                    if (controllerListener != null) {
                        controllerListener.seekPrev();
                    }
                }
            });
        }
    }

    /**
     * Called on every progress tick and orientation change. It returns early while the button is
     * already up, for previews, or while the side list is open. Inside an opening it shows the
     * button once with a six-second auto-hide; outside it hides the button and re-arms it.
     */
    private void updateSkipOpening(int currentPosition) {
        if (layoutSkipOpening == null) {
            return;
        }

        if (layoutSkipOpening.getVisibility() == View.VISIBLE) {
            return;
        }

        if (presenter.isPreview()) {
            return;
        }

        if (playerSideListContainer != null && playerSideListContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        if (presenter.isExistSkipOpening(currentPosition) && progressContainer.getVisibility() != View.VISIBLE) {
            // The bottom spacer is shown only in landscape outside dual mode.
            if (dualMode || Utils.getScreenOrientation(getActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                viewSkipBottomMargin.setVisibility(View.GONE);
            } else {
                viewSkipBottomMargin.setVisibility(View.VISIBLE);
            }

            removeMainHandlerCallbacks();

            if (canShowSkipOpening) {
                canShowSkipOpening = false;
                // hide the skip-opening button again after six seconds
                autoHideHandler = new Handler(Looper.getMainLooper());
                autoHideHandler.postDelayed(this::hideSkipOpening, 6000);
                layoutSkipOpening.setVisibility(View.VISIBLE);
            }
        } else {
            hideSkipOpening();
            canShowSkipOpening = true;
        }
    }

    /**
     * The media button session exists only on the model matched by isSpecificLgModel; other
     * devices keep mediaButtonReceiver null.
     */
    private void initMediaButtonService() {
        if (!isSpecificLgModel()) {
            return;
        }

        mediaButtonReceiver = new PlaybackLifecycle(getContext(), requireActivity(), MediaButtonService.class);
    }

    /**
     * Replaces any open guide, inflates the layout for the current orientation and stretches the
     * dialog to the full screen size. Its settings button uses request code 10001 like
     * showOverlayPermissionDialog.
     */
    private void showOverlayPermissionGuide() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE ? R.layout.view_oreo_overlay_guide_layout_landscape : R.layout.view_oreo_overlay_guide_layout, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(dialogLayout);
        dialog.setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.set_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog = null;
                        getActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName())), 10001);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        alertDialog = null;

                    }
                });

        alertDialog = dialog.create();
        alertDialog.getWindow().setLayout(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        alertDialog.show();
    }

    /**
     * Applies a seek. After a stop (headsetUnplugged) the position is only saved and the stream
     * requested again, except DRM movies which restart from 0. Time-machine content reopens its
     * stream with the position as seek parameter; other content seeks in place and saves the
     * position.
     */
    private void seekTo(int progress) {
        if (headsetUnplugged) {
            presenter.setPauseTime(progress);

            if (!presenter.getContentType().equals(ContentType.DRM_MOVIE)) {
                presenter.requestStreaming();
            } else {
                videoView.start(0);
                controllerView.setPlayState();
                if (flexControllerView != null) {
                    flexControllerView.setPlayState();
                }
            }
        } else {
            // Stored for every content type, though only time-machine content reads it afterwards.
            timeMachineSeekPosition = progress;
            if (presenter.getContentType().equals(ContentType.TIMEMACHINE) || presenter.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                String streamingUrl = "";
                if (presenter.getContentType().equals(ContentType.TIMEMACHINE)) {
                    streamingUrl = presenter.getTimeMachineStreamingUrl();
                } else if (presenter.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                    streamingUrl = presenter.getStreamingUrl();
                }

                // Uri.Builder appends seek=<position> with the right separator whether or not the
                // URL already has a query.
                Uri.Builder builder = Uri.parse(streamingUrl).buildUpon();
                builder.appendQueryParameter("seek", Integer.toString(timeMachineSeekPosition));
                streamingUrl = builder.build().toString();

                videoView.pause();
                videoView.setVideoPath(presenter.getContentType(), streamingUrl, optionMap, isAutoPlayEnabled());
            } else {
                presenter.setPauseTime(progress);
                videoView.seekTo(progress);
            }
        }

        Analytics.event(AnalyticsEvent.Seeking, "");
    }

    /**
     * Only live content gets mid-roll ads: any old ad player is discarded and a fresh one created
     * with callbacks for clicks, ad requests, start, stop, impressions and timer expiry.
     */
    private void setupMidRollAd() {
        if (presenter.getContentType().equals(ContentType.LIVE)) {
            if (layoutMidRollAdContainer != null) {
                layoutMidRollAdContainer.removeAllViews();
                adPlayer = null;
            }

            if (adPlayer == null && layoutMidRollAdContainer != null) {
                adPlayer = new AdPlayer();
                adPlayer.init(getContext(), new AdPlayer.MidRollAdListener() {
                    @Override
                    public void midRollAdClicked(String url, String adPoint) {
                        if (URLUtil.isValidUrl(url)) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            getActivity().startActivity(intent);
                            presenter.openAdInfo(url, adPoint);
                        }
                    }

                    @Override
                    public void midRollAdRequest(MidRollMetaData ad) {
                        if (presenter != null) {
                            presenter.requestMidRollAd(ad);
                        }
                    }

                    @Override
                    public void midRollAdStarted() {
                        if (flexControllerView != null) {
                            flexControllerView.setProgressType(FlexControllerView.ProgressType.AD);
                            flexControllerView.setTitle(getString(R.string.ad_playing));
                            flexControllerView.setSubtitle("");
                        }
                    }

                    @Override
                    public void midRollAdStopped() {
                        // When the ad stops, the video gets its volume, size and stacking back,
                        // and the flex controller its live or time-machine progress type and live
                        // titles and times.
                        if (videoView != null) {
                            videoView.setVolume(1.0f);
                            isMidRollAdPlayed = true;
                            if (layoutMidRollAdContainer != null) {
                                layoutMidRollAdContainer.removeAllViews();
                            }

                            if (playerResizeListener != null) {
                                playerResizeListener.playerResize();
                            }

                            videoView.reOrderVideoView();
                        }

                        if (layoutMidRollAdContainer != null) {
                            layoutMidRollAdContainer.setVisibility(View.GONE);
                        }

                        if (controllerView != null) {
                            btnMidRollAdClick.setVisibility(View.GONE);
                        }

                        if (presenter != null && flexControllerView != null) {
                            switch (presenter.getContentType()) {
                                case LIVE:
                                case BBLIVE:
                                    flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                                    break;
                                case TIMEMACHINE:
                                    flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                                    // A time-machine bar starts full, which is the live edge.
                                    flexControllerView.setSeekBarProgress(flexControllerView.getSeekBarMax());
                                    break;
                                case BBTIMEMACHINE:
                                    flexControllerView.setProgressType(FlexControllerView.ProgressType.BBTIMEMACHINE);
                                    flexControllerView.setSeekBarProgress(flexControllerView.getSeekBarMax());
                                    break;
                            }

                            ResponseLiveChannelsID detailInfo = (ResponseLiveChannelsID) presenter.getDetailInfo();

                            if (detailInfo != null) {
                                flexControllerView.setTitle(detailInfo.title);
                                flexControllerView.setSubtitle(detailInfo.channelName);
                                flexControllerView.setProgressStartTime(detailInfo.starttime);
                                flexControllerView.setProgressEndTime(detailInfo.endtime);
                            }
                        }
                    }

                    @Override
                    public void midRollAdImpression(String url) {
                        AdManager.getInstance().sendAdTrackingImpression(url);
                    }

                    @Override
                    public void midRollAdTimerExpired() {
                        // Timer expiry hides the overlay, expires the cached ad timer and drops
                        // the presenter's pending CT and RN requests.
                        LogTagHelper.INSTANCE.d("SMRMETA", "Expire Timer Type 1 Ad playing");

                        if (layoutMidAd != null) {
                            layoutMidAd.setVisibility(View.GONE);
                        }

                        AdCache.INSTANCE.expiredCurrentAdTimer();

                        presenter.removeMidRollCTHandler();
                        presenter.removeMidRollRNHandler();
                    }
                });
            }
        }
    }

    /**
     * Variant used when the controller appears: the same checks as updateSkipOpening, but it tests
     * the side view instead of its container, reads the position itself and shows the button
     * without the six-second auto-hide.
     */
    private void showSkipOpeningIfNeeded() {
        if (layoutSkipOpening == null) {
            return;
        }

        if (layoutSkipOpening.getVisibility() == View.VISIBLE) {
            return;
        }

        if (presenter.isPreview()) {
            return;
        }

        if (sideView != null && sideView.isShown()) {
            return;
        }

        int position = videoView.getCurrentPosition();

        if (presenter.isExistSkipOpening(position) && progressContainer.getVisibility() != View.VISIBLE) {
            if (dualMode || Utils.getScreenOrientation(getActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                viewSkipBottomMargin.setVisibility(View.GONE);
            } else {
                viewSkipBottomMargin.setVisibility(View.VISIBLE);
            }

            canShowSkipOpening = false;
            removeMainHandlerCallbacks();

            layoutSkipOpening.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the side view's width from the tablet or phone dimension resource.
     */
    private void resizeSideView() {
        ViewGroup.LayoutParams sideViewLayoutParams = sideView.getLayoutParams();
        sideViewLayoutParams.width = (int) (DeviceInfo2.isTablet ? getResources().getDimension(R.dimen.player_sidelist_with_tablet) : getResources().getDimension(R.dimen.player_sidelist_width));
        sideView.setLayoutParams(sideViewLayoutParams);
    }

    /**
     * Runs only in landscape. The stereoscopic coach mark wins when supported and not yet seen;
     * otherwise the gesture tutorial appears once for VOD, QVOD, LIVE, MOVIE, DRM_MOVIE or
     * TIMEMACHINE content with details loaded and no pre-roll. Either pauses playback and stores
     * itself as seen.
     */
    private void showPlayerTutorial() {
        if (playerTutorialView == null) {
            return;
        }

        if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            playerTutorialView.hide();
        } else {
            if (supportStereoScopic.equalsIgnoreCase("y") && !PrefMgr.INSTANCE.getBoolean("PREF_PLAYER_STEREO_SCOPIC_COACH_MARK", false)) {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    controllerView.setPauseState();
                    Analytics.event(AnalyticsEvent.PlayPaused, "");

                    if (flexControllerView != null) {
                        flexControllerView.setPauseState();
                    }
                }
                PrefMgr.INSTANCE.put("PREF_PLAYER_STEREO_SCOPIC_COACH_MARK", true);
                playerTutorialView.show(PlayerTutorialView.TutorialType.STEREO_SCOPIC);
            } else if (!PrefMgr.INSTANCE.getBoolean("player_tutorial_landscape_gesture", false)) {
                if (  presenter != null
                        && !presenter.isPreRollAdPlaying()
                        && presenter.getDetailInfo() != null
                        && (presenter.getContentType().equals(ContentType.VOD)
                        || presenter.getContentType().equals(ContentType.QVOD)
                        || presenter.getContentType().equals(ContentType.LIVE)
                        || presenter.getContentType().equals(ContentType.MOVIE)
                        || presenter.getContentType().equals(ContentType.DRM_MOVIE)
                        || presenter.getContentType().equals(ContentType.TIMEMACHINE))) {

                    if (videoView != null && videoView.isPlaying()) {
                        videoView.pause();
                        controllerView.setPauseState();

                        if (flexControllerView != null) {
                            flexControllerView.setPauseState();
                        }
                    }

                    // Pausing live content here marks it for reload and clears mid-roll ads, as
                    // every other live pause does.
                    if (presenter != null && (presenter.getContentType() == ContentType.LIVE || presenter.getContentType() == ContentType.BBLIVE)) {
                        headsetUnplugged = true;
                        hideMidRollAdLayout();

                        LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - showTutorialLayout");
                        AdManager.getInstance().clearMidRollQueue();
                    }

                    PrefMgr.INSTANCE.put("player_tutorial_landscape_gesture", true);

                    playerTutorialView.show(PlayerTutorialView.TutorialType.PLAYER_GESTURE);
                }
            }
        }
    }

    /**
     * Live content always autoplays; anything else autoplays only when a PlayerActivity host says
     * so through isAutoPlay.
     */
    private boolean isAutoPlayEnabled() {
        if (presenter.getContentType().equals(ContentType.LIVE) || presenter.getContentType().equals(ContentType.BBLIVE)) {
            return true;
        }

        if (getActivity() == null || !(getActivity() instanceof PlayerActivity)) {
            return false;
        }

        return ((PlayerActivity) getActivity()).isAutoPlay();
    }

    private void skipAd() {
        presenter.skipAd();
    }

    /**
     * Multi-window mode exists from API 24; earlier versions always report false.
     */
    private boolean isInMultiWindow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode();
    }

	@Override
	public VideoView getVideoView() {
		return videoView;
	}

	public PlayerPresenter getPresenter() {
		return presenter;
	}

	/**
	 * Starts the background audio service with the content title taken from the detail type that
	 * matches the content type; other types start it without a title.
	 */
	private void startAudioService() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), AudioPlayService.class);

		switch (presenter.getContentType()) {
			case LIVE:
			case TIMEMACHINE:
				intent.putExtra("title", ((ResponseLiveChannelsID) presenter.getDetailInfo()).title);
				break;
			case VOD:
			case QVOD:
				intent.putExtra("title", ((ResponseVodContents) presenter.getDetailInfo()).programtitle);
				break;
			case MOVIE:
				intent.putExtra("title", ((ResponseMovieID) presenter.getDetailInfo()).title);
				break;
			case BBLIVE:
			case BBTIMEMACHINE:
				intent.putExtra("title", ((BaseballDetailInfo) presenter.getDetailInfo()).getTitle());
				break;
		}

		getActivity().startService(intent);
	}

	public ControllerView getControllerView() {
		return controllerView;
	}

	@Override
	public void hideAdLayout() {
		// Hides the pre-roll view and tells the host the ad ended, only while attached and the
		// view is bound.
		if (getActivity() != null) {
			if (preRollAdPlayView != null) {
				preRollAdPlayView.hide();
				if (adPlayListener != null)
					adPlayListener.endAdPlay();
			}
		}
	}

	@Override
	public int getCurrentVideoPosition() {
		return videoView != null ? videoView.getCurrentPosition() : 0;
	}

	@Override
	public void hidePreviewLayout() {
		// Hides the local preview panel first, then lets the host hide its own.
		if (layoutPreview != null) {
			layoutPreview.setVisibility(View.GONE);
		}

		if (previewListener != null) {
			previewListener.hidePreviewLayout();
		}
	}

	@Override
	public void hideStreamingPlayButton() {
		// Clears the play button and brings the controllers back for a stream that is about to
		// start.
		if (layoutThumbnailPlayContainer != null)
			layoutThumbnailPlayContainer.setVisibility(View.GONE);

		if (controllerView != null)
			controllerView.setVisibility(View.VISIBLE);

		if (flexControllerView != null)
			flexControllerView.enableSeekBar();

	}

	@Override
	public void hideQuickVodTag() {
		controllerView.setQuickVodTag(false);
		ivToolbarQuickVod.setVisibility(View.GONE);

		if (flexControllerView != null)
			flexControllerView.setQuickVodTag(false);
	}

	public void changeDeviceState(int state) {
		if (controllerView != null)
			controllerView.setOrientation();
	}

	@Override
	public void beginBuffer(boolean isBufferingError) {
		// Shows the spinner, hides the controllers, disables the flex seek bar and removes the
		// preview panel. A buffering error is also reported through the presenter's bookmark error
		// log, which endBuffer later asks to remove.
		buffering = true;
		if (progressContainer != null) {

			if (progressContainer.getVisibility() != View.VISIBLE) {
				progressContainer.setVisibility(View.VISIBLE);
			}
		}

		if (controllerView != null) {
			controllerView.setVisibility(View.INVISIBLE);
			if (preRollAdPlayView != null)
				preRollAdPlayView.hideControllerLayout();
		}

		if (flexControllerView != null)
			flexControllerView.disableSeekBar();

		if (layoutPreview != null) {
			layoutPreview.setVisibility(View.GONE);
		}

		if (isBufferingError){
			//bookmark bufferingError log
			presenter.sendBookmarkBufferErrorLog();
		}

	}

	@Override
	public void endBuffer() {
		// Undoes beginBuffer. During a pre-roll ad only the ad view is shown (hidden while the
		// controller floats); otherwise the seek bar is refreshed at once and the controller shown
		// unless floating.
		buffering = false;
		if (progressContainer != null) {
			progressContainer.setVisibility(View.GONE);
		}

		if (layoutThumbnailPlayContainer != null) {
			layoutThumbnailPlayContainer.setVisibility(View.GONE);
		}

		if (controllerView != null)
			controllerView.enableGestureController();

		if (flexControllerView != null)
			flexControllerView.enableSeekBarAndController();

		if (presenter == null) {
			return ;
		}

		if (presenter.isPreRollAdPlaying()) { // ad player 동작중인 경우.. ad player 만 동작 시킨다.
			if(controllerView.isFloatMode()) {
				preRollAdPlayView.hide();
			} else {
				preRollAdPlayView.show();
			}
			if (videoView.isPlaying()) {
				preRollAdPlayView.setPlayState();
			}
		} else { // play video

			updateSeekBar(videoView.getCurrentPosition());

			if(!controllerView.isFloatMode()) {
				controllerView.setVisibility(View.VISIBLE);
				controllerView.showControllerLayout();
				controllerView.enableGestureController();

				if(!controllerLayoutShown) {
					controllerView.showControllerLayout();
					controllerLayoutShown = true;
				}
			}

			if (videoView.isPlaying()) {
				controllerView.setPlayState();

				if (flexControllerView != null) {
					flexControllerView.setPlayState();
				}
			}
		}

		presenter.removeBookmarkBufferErrorLog();

	}

	@Override
	public void hideChromecastConnect() {
		// Gives control back after casting ends: gestures and flex controller re-enabled, cast
		// view hidden.
		if (controllerView != null) {
			controllerView.enableGestureController();
			castConnectionView.setVisibility(View.GONE);
		}
		if (flexControllerView != null) {
			flexControllerView.enableSeekBarAndController();
		}
	}

	@Override
	public void errorChromecastConnect(String message) {
		// Shows the cast error and brings the controller back; the cast view is hidden.
		showToast(message);
		if (controllerView != null) {
			controllerView.showControllerLayout();
			castConnectionView.setVisibility(View.GONE);
		}
	}

	@Override
	public void hidePreviewEndLayout() {
		if (finishPreviewView != null) {
			finishPreviewView.setVisibility(View.GONE);
		}
	}

	public void destroyVideoView() {

		// The end event is logged only for a video that actually got prepared.
		if(videoView != null && videoView.isPrepared()) {
			Analytics.event(AnalyticsEvent.VideoEnded, "");
		}

		// Each step checks or clears its own state, so the repeat call from onDestroy after
		// onDestroyView skips work that is already done.
		if (videoView != null) {
			videoView.stop();
			videoView.destroy();
			videoView = null;
		}

		// After unbinding, the bound view fields are released by the binding library, which is why
		// later callbacks check views for null.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}

		removeLiveHandlerCallbacks();
		unregisterReceivers();
		stopMediaButtonService();
	}

	public void hideRelatedContent() {
		relatedContentView.setVisibility(View.GONE);
	}

	/**
	 * True when Build.MODEL contains the fixed model string; it gates the media button session and
	 * the playback events posted on the event bus.
	 */
	private boolean isSpecificLgModel() {

		if (Build.MODEL.contains("LM-F100")) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * A freeform window on a device with that feature counts as foreground in landscape (API 24
	 * and later).
	 */
	private boolean isFreeformLandscape() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
				requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FREEFORM_WINDOW_MANAGEMENT) &&
				Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Stops MediaButtonService if it runs and starts it again; any exception from starting it is
	 * caught and ignored.
	 */
	private void stopMediaButtonService2() {
		stopMediaButtonService();

		if (getActivity() != null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), MediaButtonService.class);
			try {
				getActivity().startService(intent);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * start popup player from current video play video.
	 */
	private void startPopupPlayer() {
		// Captures size, position, seek bar and speed from the VideoView, tears the player down,
		// finishes the activity and starts PopupPlayerService with the stream URL, cookie, auth
		// type, quality and type-specific details such as channel, content or game id and selected
		// languages.
		int width = 0;
		int height = 0;
		int viewTime = 0;
		int seekBarPosition = -1;
		float speed = VideoView.PlaySpeed.SPEED1.getSpeed();
		if (videoView != null) {
			width = videoView.getVideoWidth();
			height = videoView.getVideoHeight();
			viewTime = videoView.getCurrentPosition();
			seekBarPosition = controllerView.getSeekBarProgress();
			speed = videoView.getSpeed().getSpeed();
		}

		// Set before teardown so a second popup request is ignored.
		inPopup = true;
		destroyVideoView();

		// Cached mid-roll metadata is dropped; the popup starts without it.
		AdCache.INSTANCE.clear();

		getActivity().finish();

		Intent intent = new Intent();
		intent.putExtra("contentType", presenter.getContentType().name());
		intent.putExtra("playUrl", presenter.getStreamingUrl());
		intent.putExtra("cookie", presenter.getStreamingCookie());
		intent.putExtra("authType", presenter.getStreamingAuthType());
		intent.putExtra("videoWidth", width);
		intent.putExtra("videoHeight", height);
		intent.putExtra("viewTime", viewTime);
		intent.putExtra("quality", presenter.getDefaultQuality());
		intent.putExtra("videoSpeed", speed);


		// Only the first selected audio and subtitle entries are passed; each loop stops at its
		// first selected entry.
		switch (presenter.getContentType()) {
			case LIVE:
			case TIMEMACHINE:
				ResponseLiveChannelsID detailInfo = (ResponseLiveChannelsID) presenter.getDetailInfo();
				intent.putExtra("contentId", detailInfo.channelId);
				intent.putExtra("detailInfo", detailInfo);
				intent.putExtra("seekBarPosition", seekBarPosition);
				break;
			case VOD:
			case QVOD:
				ResponseVodContents detailInfo2 = (ResponseVodContents) presenter.getDetailInfo();
				intent.putExtra("contentId", detailInfo2.contentid);
				intent.putExtra("detailInfo", detailInfo2);
				if (detailInfo2.audioList != null && detailInfo2.audioList.size() > 0) {
					for (ResponseAudio audio : detailInfo2.audioList) {
						if (audio.isSelected()) {
							intent.putExtra("audioLang", audio.getAudioLang());
							break;
						}
					}
				}

				if (detailInfo2.subtitleList != null && detailInfo2.subtitleList.size() > 0) {
					for (ResponseSubtitle subtitle : detailInfo2.subtitleList) {
						if (subtitle.isSelected()) {
							intent.putExtra("subtitleLang", subtitle.getSubtitleLang());
							break;
						}
					}
				}
				break;
			case MOVIE:
				ResponseMovieID detailInfo3 = (ResponseMovieID) presenter.getDetailInfo();
				intent.putExtra("contentId", detailInfo3.movieId);
				intent.putExtra("detailInfo", detailInfo3);
				if (detailInfo3.audioList != null && detailInfo3.audioList.size() > 0) {
					for (ResponseAudio audio : detailInfo3.audioList) {
						if (audio.isSelected()) {
							intent.putExtra("audioLang", audio.getAudioLang());
							break;
						}
					}
				}

				if (detailInfo3.subtitleList != null && detailInfo3.subtitleList.size() > 0) {
					for (ResponseSubtitle subtitle : detailInfo3.subtitleList) {
						if (subtitle.isSelected()) {
							intent.putExtra("subtitleLang", subtitle.getSubtitleLang());
							break;
						}
					}
				}
				break;
			case BBHL:
				ResponseHLContents detailInfo4 = (ResponseHLContents) presenter.getDetailInfo();
				intent.putExtra("contentId", detailInfo4.contentid);
				intent.putExtra("detailInfo", detailInfo4);
				intent.putExtra("videoPosition", viewTime);

				break;
			case BBLIVE:
			case BBTIMEMACHINE:
				BaseballDetailInfo baseballDetailInfo = (BaseballDetailInfo) presenter.getDetailInfo();
				intent.putExtra("contentId", baseballDetailInfo.getContentId());
				intent.putExtra("gameid", baseballDetailInfo.getGameId());
				intent.putExtra("detailInfo", baseballDetailInfo);

				break;
		}

		intent.setClass(getActivity(), PopupPlayerService.class);

		if (getActivity() != null) {
			getActivity().startService(intent);
		}
	}

	/**
	 * Debounces gesture seeks: each call replaces the pending one, and only the last position is
	 * applied 500 ms later, followed by hiding the seek preview, the gesture layout and the skip
	 * button.
	 */
	private void seekToWithDelay(int msec) {
		removeDelayHandlerCallbacks();
		delayHandler = new Handler(Looper.getMainLooper());
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (videoView != null) {
					// For time-machine content the value is seconds behind live and is stored
					// before seeking.
					if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
						timeMachineSeekPosition = msec;
						seekTo(timeMachineSeekPosition);
					} else {
						seekTo(msec);
					}
				}
				hideSkipOpening();
				if (controllerView != null) {
					controllerView.hideCurrentSeekTime();
					controllerView.hideGestureControlLayout();
				}

				removeDelayHandlerCallbacks();
			}
		}, 500);
	}

	/**
	 * Closes the side list with its animation. View updates wait for the animation to end and are
	 * skipped once the fragment is destroyed; afterwards a finish screen or preview end screen
	 * that was hidden for float mode comes back.
	 */
	public void hideSideList() {
		if (playerSideListContainer != null && playerSideListContainer.getVisibility() == View.VISIBLE) {
			toolBar.setVisibility(View.GONE);
			sideView.hide(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);

					if (destroyed) {
						return;
					}

					if (playerSideListContainer != null)
						playerSideListContainer.setVisibility(View.GONE);
					if (ivVideoViewBgThumbnail != null) {
						// The thumbnail returns only in audio mode.
						ivVideoViewBgThumbnail.setVisibility(presenter.isAudioMode() ? View.VISIBLE : View.GONE);
					}

					controllerView.setFloatMode(false);
					controllerView.showHomeShoppingLayout();

					// A finish type other than NONE means playback ended while the list was open,
					// so the finish screen is shown again.
					if (finishLayout.getVisibility() != View.VISIBLE && !finishLayout.getFinishType().equals(PlayFinishManager.FinishType.NONE)) {
						finishLayout.setVisibility(View.VISIBLE);
					} else if (presenter.isPreviewEndExist()) {
						if (finishPreviewView.getVisibility() == View.INVISIBLE) {
							finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
						}
					}
				}
			});
		}
	}

	/**
	 * Replaces any pending reset with a new one three seconds from now.
	 */
	protected void scheduleControllerHide() {
		removeLiveHandlerCallbacks();
		hideHandler = new Handler(Looper.getMainLooper());
		hideHandler.postDelayed(this::resetPlaybackState, 3000);
	}

	// Tells whether playback over mobile data may go on; shows the data warning toast once.
	protected boolean checkDataWarning() {
		Context context = getContext();
		PrefMgr preferences = PrefMgr.INSTANCE;
		// Abroad, playback may proceed only once the abroad warning has been confirmed; the LTE
		// preference is not consulted then.
		if (preferences.getBoolean("PREF_IS_ABROAD", false)) {
			return preferences.getBoolean("PREF_ABROAD_DATA_WARNING_SHOWED", false);
		}
		// At home the LTE preference (default true) allows playback, with the warning toast shown
		// once per mobile session.
		if (preferences.getBoolean("PREF_PLAY_LTE", true)) {
			if (!dataWarningShown) {
				Toast.makeText(context, context.getResources().getString(R.string.data_warning), Toast.LENGTH_LONG)
						.show();
				dataWarningShown = true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Hides the mid-roll container, stops the ad player and hides the click button and status
	 * lines; each step checks its view or player so it can run before binding or after teardown.
	 */
	protected void hideMidRollAdLayout() {
		if (layoutMidRollAdContainer != null) {
			layoutMidRollAdContainer.setVisibility(View.GONE);
		}

		if (adPlayer != null) {
			adPlayer.stopMidRollAd();
		}

		if (controllerView != null) {
			btnMidRollAdClick.setVisibility(View.GONE);
		}

		if (tvMidAdNextProgramTitle != null)
			tvMidAdNextProgramTitle.setVisibility(View.GONE);

		if (tvMidAdStatusTime != null) {
			tvMidAdStatusTime.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideAudioModeThumbnail() {
		// Hides the audio-mode thumbnail and lets the controller leave audio mode.
		if (ivVideoViewBgThumbnail != null) {
			ivVideoViewBgThumbnail.setVisibility(View.GONE);
		}
		if (controllerView != null) {
			controllerView.hideAudioMode();
		}
	}

	public void changeRatingInfoForVod(ResponseVodContents detailInfo) {
		// Resets the rating overlay before loading the new VOD rating.
		ratingView.initRatingSettings();
		ratingView.setRatingInfoData(detailInfo);
	}

	public void changeRatingInfoForMovie(ResponseMovieID detailInfo) {
		ratingView.initRatingSettings();
		ratingView.setRatingInfoData(detailInfo);
	}

	@Override
	public long getCurrentBitrate() {
		// Reads videoView directly, so it must not be called after destroyVideoView.
		return videoView.getCurrentBitrate();
	}

	@Override
	public int getSeekBarMax() {
		return controllerView.getSeekBarMax();
	}

	public int getTimeMachineSeekPosition() {
		return timeMachineSeekPosition;
	}

	private int retryCount = 0;

	/**
	 * Builds the listener for the main controller, covering side list, settings, scaling, full
	 * screen, time machine, seeking, home shopping, play, pause and popup, then installs it and
	 * sets the full-screen button. Called from onViewCreated and initPlayerUI; each call replaces
	 * the listener.
	 */
	public void initControllerView() {
		controllerView.setDualMode(dualMode);
		controllerListener = new ControllerView.ControllerListener() {
			@Override
			public void sideMenuShow() {
				showSideList();
			}

			@Override
			public void share() {
				if (shareListener != null) {
					// The position is saved first so sharing can return to the same place.
					presenter.setPauseTime(getCurrentPlaybackPosition());
					shareListener.shareClicked();
				}
			}

			@Override
			public void multiViewOn() {
				if (multiViewListener != null) {
					multiViewListener.clickMultiView();
				}
			}

			@Override
			public void multichannel() {
				if (multiChannelListener != null) {
					multiChannelListener.clickMultiChannel();
				}
			}

			@Override
			public void setting() {
				showSettingLayout();
			}

			@Override
			public void changeScaleFactor(float scaleFactor) {
				// Pinch scaling works only in landscape.
				if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
					return;
				}

				int scaleWidth = (int) (videoView.getVideoViewWidth() * scaleFactor);
				int scaleHeight = (int) (videoView.getVideoViewHeight() * scaleFactor);

				// Live scaling is accepted only while the scaled height stays strictly between 100
				// px below and 200 px above the background height. Example: a 1080 px background
				// accepts 981 to 1279 px.
				int heightValueUp = ivPlayerBg.getHeight() + 200;
				int heightValueDown = ivPlayerBg.getHeight() - 100;

				if (scaleHeight < heightValueUp && scaleHeight > heightValueDown) {
					videoView.setVideoTempScaleType(VideoView.ScaleType.ASPECT_FIT);
					videoView.changeVideoViewSize(scaleWidth, scaleHeight);
				}
			}

			@Override
			public void changeScaleFactorEnd(float scaleFactor) {
				if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
					return;
				}

				// At pinch end, taller than the background snaps to aspect fill and smaller than
				// the video view snaps back to aspect fit, saving the choice as the preferred
				// scale type; sizes in between keep the live scaling.
				int scaleHeight = (int) (videoView.getVideoViewHeight() * scaleFactor);
				if (scaleHeight > ivPlayerBg.getHeight()) {
					videoView.changeVideoViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					PrefMgr.INSTANCE.put("video_scale_type", VideoView.ScaleType.ASPECT_FILL.toString());
					videoView.setVideoTempScaleType(VideoView.ScaleType.ASPECT_FILL);
					Toast.makeText(getContext(), getString(R.string.player_setting_ratio_fit_fullscreen), Toast.LENGTH_SHORT).show();
				}
				else if (scaleHeight < videoView.getHeight()) {
					videoView.changeVideoViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					PrefMgr.INSTANCE.put("video_scale_type", VideoView.ScaleType.ASPECT_FIT.toString());
					videoView.setVideoTempScaleType(VideoView.ScaleType.ASPECT_FIT);
					Toast.makeText(getContext(), getString(R.string.player_setting_ratio_origin), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void clickStereoScopic() {
				// Stereoscopic playback needs the VR support preference; the stream is paused
				// before the other screen opens.
				if (PrefMgr.INSTANCE.getBoolean("PERF_SUPPORT_VR", false)) {
					videoView.pause();
					presenter.launchFiveGxActivity(getActivity(), true);
				} else {
					showToast(getString(R.string.not_support_stereoscopic));
				}
			}

			@Override
			public void fullscreenOff() {
				// A tablet in landscape goes back to dual mode; anything else requests portrait,
				// marks the change as player-driven and schedules resetPlaybackState.
				if (DeviceConfig.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
					if (controllerView != null) {
						controllerView.setDualMode(true);
					}
				} else {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					orientationChanging = true;
					setFullScreenMode(true);
					scheduleControllerHide();
				}

				// The host is told and cutout padding is recomputed only when a full-screen
				// listener exists.
				if (fullScreenListener != null) {
					fullScreenListener.fullScreenOff();
					applyCutoutLayout();
				}
			}

			@Override
			public void fullscreenOn() {
				// Already landscape means only dual mode is switched off; otherwise sensor
				// landscape is requested as a player-driven change.
				if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
					if (controllerView != null) {
						controllerView.setDualMode(false);
					}
				} else if (getActivity() != null) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					orientationChanging = true;
					setFullScreenMode(true);
					scheduleControllerHide();
				}

				if (fullScreenListener != null) {
					fullScreenListener.fullScreenOn();
					applyCutoutLayout();
				}
			}

			@Override
			public void back() {
				destroyVideoView();
				getActivity().finish();
			}

			@Override
			public void playPrevEpisode() {
				presenter.playPrevEpisode(true);
			}

			@Override
			public void timeMachineOn() {
				// Time machine opens at the live edge: pause time and seek position both reset to
				// 0.
				presenter.setPauseTime(0);
				presenter.requestTimeMachineStreaming();

				timeMachineSeekPosition = 0;
			}

			@Override
			public void timeMachineOff() {
				presenter.requestLiveStreaming();
			}

			@Override
			public void baseballTimeMachineOn() {
				controllerView.setBaseballTimeMachineMode(true);

				presenter.setPauseTime(0);
				presenter.requestTimeMachineStreaming();
				timeMachineSeekPosition = 0;
			}

			@Override
			public void baseballTimeMachineOff() {
				controllerView.setBaseballTimeMachineMode(false);
				presenter.requestBaseballLiveStreaming();
			}

			@Override
			public void seekForward() {
				seekVideoForward();
			}

			@Override
			public void seekPrev() {
				seekVideoPrev();
			}

			@Override
			public void playNextEpisode() {
				presenter.playNextEpisode(true);
			}

			@Override
			public void moveHorizontal(int step) {
				// Turns a horizontal drag step into a seek. The range is the full duration for
				// content shorter than five minutes and five minutes otherwise, and the step is a
				// share of the bar. Example: a ten-minute VOD with step 100 on a 1000 bar gives
				// 30000 ms.
				if (videoView == null || videoView.getDuration() <= 0) {
					return;
				}

				int duration;

				if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
						presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE) ||
						videoView.getDuration() >= 300000) {
					duration = 300000;	// 5분 바로 설정.
				} else {
					duration = videoView.getDuration();
				}

				int seekMsec = duration * step / controllerView.getSeekBarMax();

				int currentPosition = videoView.getCurrentPosition() + seekMsec;

				if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
						presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
					// Time machine: the behind-live count shrinks by the step in seconds and never
					// goes below 0, the live edge.
					currentPosition = timeMachineSeekPosition - (seekMsec /1000);
					if (currentPosition < 0) {
						currentPosition = 0;
					}
				} else {
					// Example: position 330000 on a 600000 duration and bar 1000 gives progress
					// 550.
					int progress = controllerView.getSeekBarMax() * currentPosition / videoView.getDuration();

					controllerView.setSeekBarProgress(progress);
				}
				controllerView.showCurrentSeekTime(currentPosition, formatSignedTime(seekMsec));

				if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
					// The QVOD limit is applied after the preview time is shown, so the preview
					// may show a later time than the seek that follows.
					int qvodLimitPosition = Integer.parseInt(presenter.getQvodDuration()) * 1000;
					if (currentPosition > qvodLimitPosition) {
						showToast(getString(R.string.can_seek_allow_range));
						currentPosition = qvodLimitPosition;
					}
				}

				// Applied through the debounce so a continuous drag seeks only once.
				seekToWithDelay(currentPosition);
			}

			@Override
			public void requestSeekMoving(int target) {
				if (controllerView == null) {
					return;
				}

				int contentDuration = videoView.getDuration();

				long seekMax = controllerView.getSeekBarMax();
				int duration = contentDuration;

				if (durationOverride > 0) {
					duration = durationOverride * 1000;
				}

				if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
						presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
					// Time-machine preview offset. Example: shift 3600 gives 3600000 ms; with bar
					// 1000 and target 750 the seek position is 2700000, shown as -15:00.
					int skipTime = presenter.getTimeMachineTimeShift() * 1000;
					int seekPosition = skipTime / controllerView.getSeekBarMax() * target;
					controllerView.showCurrentSeekTime(formatSignedTime(seekPosition - skipTime));

				} else {
					// Other content shows a thumbnail and the target time. Example: duration
					// 600000, max 1000 and target 250 give 150000, shown as 02:30.
					controllerView.showSeekThumbnail((int) ((float) duration / seekMax * target), formatTime((int) ((float) duration / seekMax * target)));
				}
			}

			@Override
			public void requestSeekToSec(int step) {
				if (videoView == null) {
					return;
				}

				// After a stop the base is the saved pause time rather than the player position.
				int currentPosition = headsetUnplugged ? presenter.getPauseTime() : videoView.getCurrentPosition();
				currentPosition += step;

				if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
						presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
					// The millisecond step becomes seconds and moves the other way: a step of
					// +10000 lowers the behind-live count by 10.
					timeMachineSeekPosition += (step / 1000) * -1;

					seekTo(timeMachineSeekPosition);
				} else {
					if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
						int qvodLimitPosition = Integer.parseInt(presenter.getQvodDuration()) * 1000;
						if (currentPosition > qvodLimitPosition) {
							currentPosition = qvodLimitPosition;
						}
					}

					seekTo(currentPosition);

					// A seek while paused also starts playback at the new position.
					if (!videoView.isPlaying()) {
						videoView.start(currentPosition);
						controllerView.setPlayState();
						if (flexControllerView != null) {
							flexControllerView.setPlayState();
						}
					}
				}

				hideSkipOpening();
			}

			@Override
			public void mobileOrder() {
				if (presenter.getHomeShoppingInfo() == null) {
					showToast(getString(R.string.there_is_no_data));
					return;
				}

				// URLs starting with "m." get an http prefix, other URLs not starting with "http"
				// get https, and URLs already starting with "http" are kept; an empty or invalid
				// result shows the wrong-URL toast.
				String url = presenter.getHomeShoppingInfo().orderUrl;

				if (url.length() > 0) {
					if (url.startsWith("m.")) {
						url = "http://" + url;
					} else if (!url.startsWith("http")) {
						url = "https://" + url;
					}

					if (URLUtil.isValidUrl(url)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						getActivity().startActivity(intent);
					} else {
						showToast(getActivity().getString(R.string.wrong_url));
					}
				} else {
					showToast(getActivity().getString(R.string.wrong_url));
				}
			}

			@Override
			public void callCs() {
				if (presenter.getHomeShoppingInfo() == null) {
					showToast(getString(R.string.there_is_no_data));
					return;
				}

				String phone = presenter.getHomeShoppingInfo().assistantNumber ;
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getContext().getString(R.string.connect_consultant));
				builder.setMessage(phone);
				builder.setCancelable(true);

				// Devices without telephony get only a close button; an exception while reading
				// the phone type falls back to the same.
				TelephonyManager telManager = (TelephonyManager)  getContext().getSystemService(Context.TELEPHONY_SERVICE);
				try {
					if (telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
						builder.setPositiveButton(getContext().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
								// ACTION_DIAL only fills in the number in the dialler; the user
								// still places the call.
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + presenter.getHomeShoppingInfo().assistantNumber));
								getActivity().startActivity(intent);
							}
						});

						builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
							}
						});
					} else {
						builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
							}
						});
					}
				} catch (Exception e) {
					builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg, int i){
							dlg.dismiss();
						}
					});
				}

				AlertDialog dialog = builder.create();
				dialog.show();
			}

			@Override
			public void callAutoOrder() {
				if (presenter.getHomeShoppingInfo() == null) {
					showToast(getString(R.string.there_is_no_data));
					return;
				}

				// Same dialog as callCs, using the order number instead of the assistant number.
				String phone = presenter.getHomeShoppingInfo().orderNumber ;
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getContext().getString(R.string.auto_order));
				builder.setMessage(phone);
				builder.setCancelable(true);

				TelephonyManager telManager = (TelephonyManager)  getContext().getSystemService(Context.TELEPHONY_SERVICE);
				try {
					if (telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
						builder.setPositiveButton(getContext().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + presenter.getHomeShoppingInfo().orderNumber));
								getActivity().startActivity(intent);
							}
						});

						builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
							}
						});
					} else {
						builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
							}
						});
					}
				} catch (Exception e) {
					builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg, int i){
							dlg.dismiss();
						}
					});
				}

				AlertDialog dialog = builder.create();
				dialog.show();
			}

			@Override
			public void requestSeekChange(int target) {
				if (controllerView == null) {
					return;
				}
				// Bar progress is converted to a playback position and seeked; the controller then
				// hides its seek time and layout.
				int position = seekProgressToPosition(target);
				seekTo(position);

				controllerView.hideCurrentSeekTime();
				controllerView.hideControllerLayout();
			}

			@Override
			public int getDevicePosture() {
				// Hosts other than PlayerActivity report posture 3.
				if (getActivity() instanceof PlayerActivity) {
					return ((PlayerActivity) (getActivity())).getDevicePosture();
				} else {
					return 3;
				}
			}

			@Override
			public void play() {
				// Returns quietly when torn down. Missing qualities force a stream reload. After a
				// stop the stream is reloaded from the current position (DRM movies restart from 0
				// instead); otherwise audio focus is requested and the stream resumes. Either way
				// the finish type becomes NONE.
				if (presenter == null || videoView == null || controllerView == null) {
					return;
				}

				if (presenter.getContentType() == null) {
					showToast(getString(R.string.can_not_play_video));
					return;
				}

				if (presenter.getQualities() == null) {
					headsetUnplugged = true;
				}

				if (headsetUnplugged) {
					if (!presenter.getContentType().equals(VideoView.ContentType.DRM_MOVIE)) {
						// The position is saved only when a stream URL was already known.
						if (presenter.getStreamingUrl() != null) {
							presenter.setPauseTime(getCurrentPlaybackPosition());
						}
						presenter.reloadStreaming();
					} else {
						videoView.start(0);
						controllerView.setPlayState();
						if (flexControllerView != null) {
							flexControllerView.setPlayState();
						}
						keepScreenOn();
					}
					headsetUnplugged = false;
				} else {
					requestAudioFocus();
					videoView.start();
					controllerView.setPlayState();
					if (flexControllerView != null) {
						flexControllerView.setPlayState();
					}
					keepScreenOn();
				}

				finishLayout.setFinishType(PlayFinishManager.FinishType.NONE);

				try {
					Analytics.event(AnalyticsEvent.PlayStarted, "");
					// The matched model also gets a media-play event on the event bus; exceptions
					// here are caught and printed.
					if (isSpecificLgModel()) {
						EventBus.getInstance().post(new PlaybackEvent(
								presenter.getContentType(),
								KeyEvent.KEYCODE_MEDIA_PLAY,
								null
						));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void pause() {
				if (presenter == null || videoView == null || controllerView == null) {
					return;
				}

				videoView.pause();
				controllerView.setPauseState();
				if (flexControllerView != null) {
					flexControllerView.setPauseState();
				}

				// Pausing live content marks it for reload, drops the shown and queued mid-roll
				// ads and calls presenter.createTID.
				if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE
						|| presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
					headsetUnplugged = true;

					hideMidRollAdLayout();
					LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - controller pause");
					AdManager.getInstance().clearMidRollQueue();
					presenter.createTID();
				}

				keepScreenOff();
				try {
					if (isSpecificLgModel()) {
						EventBus.getInstance().post(new PlaybackEvent(
								presenter.getContentType(),
								KeyEvent.KEYCODE_MEDIA_PAUSE,
								null
						));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				Analytics.event(AnalyticsEvent.PlayPaused, "");
			}

			@Override
			public void popup() {
				// Ignored while torn down or already handing over to the popup. Previews get an
				// explanation; otherwise a stream URL must exist, and overlay permission is
				// checked by API level: 26 and 27 show the guide on first use or without
				// permission, 23 and later ask for permission, older versions start directly.
				if (presenter == null || videoView == null || inPopup) {
					return;
				}
				if (presenter.isPreview()) {
					showMessageDialog(getResources().getString(R.string.notsupport_popup_player_preview));
				} else {
					if (presenter.getStreamingUrl() == null) {
						showToast(getString(R.string.popup_player_invalid_until_video_start));
						return;
					}

					if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
						boolean shouldShowPopupGuide = PrefMgr.INSTANCE.getBoolean("should_show_oreo_overlay_guide", true);
						if (shouldShowPopupGuide || !Settings.canDrawOverlays(getActivity().getApplicationContext())) {
							showOverlayPermissionGuide();
						} else {
							startPopupPlayer();
						}
					} else if (Build.VERSION.SDK_INT >= 23) {
						if (Settings.canDrawOverlays(getActivity().getApplicationContext())) {
							startPopupPlayer();
						} else {
							showOverlayPermissionDialog();
						}
					} else {
						startPopupPlayer();
					}
				}
			}

			@Override
			public boolean isInMultiWindowMode() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					return getActivity().isInMultiWindowMode();
				} else {
					return false;
				}
			}

			@Override
			public boolean isAccessibilityEnabled() {
				return accessibilityEnabled;
			}

			@Override
			public void hide() {
				// With a finish or preview end screen visible only the bottom preview notice is
				// hidden; otherwise the notice is shown again while a preview limit is active. The
				// skip button is hidden in both cases.
				if ((finishLayout != null && finishLayout.getVisibility() == View.VISIBLE) ||
						(finishPreviewView != null && finishPreviewView.getVisibility() == View.VISIBLE)) {

					if (layoutPreviewBottom != null) {
						layoutPreviewBottom.setVisibility(View.GONE);
					}

					hideSkipOpening();
					return;
				}

				if (durationOverride > 0) {
					if (layoutPreviewBottom != null) {
						layoutPreviewBottom.setVisibility(View.VISIBLE);
					}
				}

				hideSkipOpening();
			}

			@Override
			public void show() {
				// Showing the controller hides both preview notices and may bring back the
				// skip-opening button.
				if (layoutPreview != null) {
					layoutPreview.setVisibility(View.GONE);
				}
				if (layoutPreviewBottom != null) {
					layoutPreviewBottom.setVisibility(View.GONE);
				}

				if (videoView != null) {
					showSkipOpeningIfNeeded();
				}
			}
		};
		controllerView.setControllerListener(controllerListener);
		// In multi-window the full-screen button is disabled on phones and portrait tablets;
		// otherwise it is enabled under the same device rule.
		if (isInMultiWindow()) {
			disableFullScreenIfAllowed();
		} else {
			showFullScreenButton();
		}

		controllerView.setRatingView(ratingView);
	}

	@Override
	public void initNextEpisode() {
		if (controllerView == null) {
			return;
		}
		// A fresh controller starts with the next-episode prompt disabled until setNextEpisode
		// enables it.
		controllerView.disableNextEpisode();
	}

	@Override
	public void initProgressPosition() {
		if (controllerView == null) {
			return;
		}
	}

	public void initPlayerUI() {
		// Rewires the controller and overlays for a new content item and clears skip, lock mode
		// and completion views; unlike onViewCreated it registers no receivers and keeps the
		// existing video listener.
		initControllerView();
		resizeSideView();
		setupPreRollListeners();
		updateFinishView();
		setupCastListener();
		hideSkipOpening();
		controllerView.cancelLockMode();
		autoPlayCompleteView.setVisibility(View.GONE);
		if (layoutPreviewBottom != null) {
			layoutPreviewBottom.setVisibility(View.GONE);
		}
	}

    private int stateCode = 0;

    public void initVideoView() {
        // Installs the VideoView callbacks that connect the player engine with the presenter,
        // controllers, ads, bookmarks and analytics; onViewCreated runs this before any stream is
        // set.
        videoView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogTagHelper.INSTANCE.d(TAG, "onFocusChange");
            }
        });
        videoView.setVideoListener(new VideoEventListener() {
            @Override
            public boolean isForeground() {
                // The player counts as foreground when the activity has window focus, is in
                // multi-window, or runs as a freeform window in landscape.
                if (getActivity() != null) {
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
                // Sends a bookmark with the prepare time and resets the retry count. Time-machine
                // bars are placed from the seek position. Example: seek 900 of shift 3600 on bar
                // 1000 gives 250, so the bar shows 750.
                LogTagHelper.INSTANCE.d(TAG, "onPrepare");
                sendBookmarkWithPreparedTime();
                presenter.initRetryCount();
                if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
                    if (controllerView != null) {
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
                // Tells presenter and host that the stream started, keeps the screen on, restarts
                // the media button service and sets up mid-roll ads, then sends content, mode and
                // resolution analytics. Analytics failures are caught and printed.
                LogTagHelper.INSTANCE.d(TAG, "onStartComplete");
                presenter.startComplete();
                if (streamStartListener != null) {
                    streamStartListener.streamStartComplete();
                }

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
                    // Content mode codes: VOD is WVOD, LIVE, BBLIVE and TIMEMACHINE are WLIVE,
                    // MOVIE is WMOVIE and TLS is WTLS; other types send no mode.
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
                        // Resolution labels: FHD, HD and SD as named, LD for mobile and audio
                        // qualities; any other quality sends an empty label.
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
                // The player asks for the streaming status when it reports its duration.
                presenter.requestStreamingStatus();
            }

            @Override
            public void metadataReceived(TextInformationFrame id3Tag) {
                // Turns ID3 cue frames into mid-roll events, only for live video outside audio
                // mode and on models not in the device blacklist resource. AdCache converts cues
                // into ad requests and start and stop callbacks; any exception hides the overlay
                // and is logged.
                try {
                    LogTagHelper.INSTANCE.d("SMRMETA", "id3Tag = " + id3Tag.value);

                    // 라이브만 재생
                    if (!presenter.getContentType().equals(VideoView.ContentType.LIVE)) {
                        return;
                    }

                    if (presenter.isAudioMode()) {
                        return;
                    }

                    // Build.MODEL containing any blacklist entry disables mid-roll ads for this
                    // device.
                    String[] blackListArr = getResources().getStringArray(R.array.midRollAdDeviceBlackList);
                    for (int i = 0; i < blackListArr.length; i++) {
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

                                // A start cue during a running ad only refreshes the status lines:
                                // type 1 shows the remaining time, type 2 a plain playing status,
                                // and other types hide the overlay and both lines.
                                boolean midRollPlaying = adPlayer.isCurrentAdPlay();

                                if (midRollPlaying) {
                                    MidRollMetaData metaData = AdCache.INSTANCE.getLastMidRollMetaData();

                                    if (metaData != null) {
                                        switch (metaData.getType()) {
                                            default:
                                                layoutMidAd.setVisibility(View.GONE);
                                                tvMidAdStatusTime.setVisibility(View.GONE);
                                                tvMidAdNextProgramTitle.setVisibility(View.GONE);
                                                break;
                                            case 1:
                                                // The remaining time is spelled out only under three
                                                // minutes. Example: 95000 ms gives 1 minute and 35
                                                // seconds, both shown; 60000 gives the minute alone;
                                                // 40000 gives the seconds alone.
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
                                                    // The programme name arrives URL-encoded and is
                                                    // decoded for display.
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
                                    // No ad running: the cue's section type picks the queue,
                                    // MID_CM for CT and anything else for RN, and that queue's
                                    // next ad starts; an empty queue only hides the ad views.
                                    // Types 1 and 2 behave alike, other types start nothing.
                                    layoutMidAd.setVisibility(View.GONE);
                                    AdVideoModel ctAdVideoModel = AdManager.getInstance().getNextMidRollAd(AdVideoModel.MidRollAdQueueType.CT);
                                    AdVideoModel rnAdVideoModel = AdManager.getInstance().getNextMidRollAd(AdVideoModel.MidRollAdQueueType.RN);

                                    if (midRollMetaData.getType() == 1) {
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
                                // A stop cue for a running ad hides it, resizes the player, calls
                                // createTID and clears the whole mid-roll queue.
                                boolean midRollPlaying = adPlayer.isCurrentAdPlay();

                                if (midRollPlaying) {
                                    LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - stop Ad clear Queue");
                                    hideMidRollAd(midRollMetaData);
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
                // The presenter's view time is the play time the player engine asks for.
                return presenter.getViewTime();
            }

            @Override
            public void onBookmarkListener() {
                // Periodic bookmark: logged-out users ("none") and the emergency player send a
                // generated uno, and the zone login's uno overrides either when the app reports
                // isPooqZone.
                final PooqApplication app = (PooqApplication) getContext().getApplicationContext();

                String uno = UserManager.getInstance().getLoginInfoUno();

                // 비로그인 또는 긴급 재생이면 공인 IP로 uno 생성
                boolean useIpUno = uno.equals("none") || getActivity() instanceof EmergencyPlayerActivity;
                if (useIpUno) {
                    // The generated uno is "9" followed by each public IP part padded to three
                    // digits: part "7" becomes "007", "42" becomes "042", an empty part "000", and
                    // longer parts stay unchanged.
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

                if (app.isPooqZone()) {
                    uno = (app.getPooqZoneLogIn()).getUno();
                }

                // The zone type "none" is sent as an empty string.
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
                // The tablet layout applies only outside dual mode.
                return !dualMode && DeviceInfo2.isTablet;
            }

            @Override
            public boolean isPreRollAdPlaying() {
                return (presenter != null && presenter.isPreRollAdPlaying());
            }

            @Override
            public void onProgressListener(int videoPosition) {
                // Progress arriving while the fragment is in the background (lastProgressTime 0)
                // pauses the video unless in multi-window or audio mode. Real content then updates
                // seek bar and skip button and saves the position while actually playing; pre-roll
                // ads update the ad view and flex controller.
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
                    if (videoView.isPlaying() && !buffering && progressContainer.getVisibility() != View.VISIBLE) {
                        if (presenter.isAdPlayComplete()) {
                            // Seconds are passed to the pre-roll video log check only after the
                            // pre-roll ads have completed.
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
                        // Long arithmetic keeps max times position in range. Example: bar 1000,
                        // position 5000 and ad duration 15000 give 333.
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
                // A resumed pre-roll updates the ad view's play or pause state; real content shows
                // the controller only when not buffering.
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
                // A buffer start from the player counts as a buffering error and is logged through
                // the bookmark error path.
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
                    // The matched model receives event code 126 while playing and 127 otherwise,
                    // together with the current details.
                    EventBus.getInstance().post(new PlaybackEvent(presenter.getContentType(), videoView.isPlaying() ? 126 : 127, presenter.getDetailInfo()));
                }
                Analytics.event(AnalyticsEvent.PlayBufferingEnded, "");
            }

            @Override
            public void onBufferUpdate(int percent) {
                LogTagHelper.INSTANCE.d(TAG, "onBufferUpdate percent = " + percent);
                // A buffer above 99 percent ends buffering even without an explicit end event.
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
                // Logs a bookmark and analytics for the error code. DRM and unsupported-format
                // errors stop at once behind the play button. Others are ignored while a retry is
                // pending or in the background; without a network the player stops; otherwise a
                // retry runs two seconds later until the presenter's retry limit.
                LogTagHelper.INSTANCE.d(TAG, "onError");
                sendCurrentBookmark(code);

                // add analytics
                try {
                    Analytics.event(AnalyticsEvent.ContentId, presenter.getContentId());
                    Analytics.event(AnalyticsEvent.ErrorString, presenter.getContentId() + "::" + code);
                    Analytics.event(AnalyticsEvent.Error, code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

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

                if (callbackHandler != null || lastProgressTime <= 0) {
                    return;
                }

                if (videoView != null) {
                    videoView.pause();
                }

                // Mid-roll ads are stopped and the queue dropped before any retry.
                if (adPlayer != null) {
                    hideMidRollAdLayout();
                    LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - onError");
                    AdManager.getInstance().clearMidRollQueue();
                    hideMidRollAdLayout();
                }

                if (!Utils.isNetworkAvailable(getContext())) {
                    showToast(getString(R.string.videoview_error_unknown));
                    // The generic error toast is followed by the streaming error message when the
                    // presenter has one.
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

                callbackHandler = new Handler(Looper.getMainLooper());
                callbackHandler.postDelayed(() -> {
                    try {
                        //현재가 wifi인데 errorcode가 wifi가 아닌 4G/LTE인 경우 로깅
                        if ((isMultiViewShown && Utils.isMobileConnected(getContext())) || (!isMultiViewShown && Utils.isWifiConnected(getContext()))) {
                            Analytics.event(AnalyticsEvent.WifiSwitching, "");
                        }

                        updateNetworkType();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The public IP is refreshed on every retry attempt.
                    requestPlayerPublicIp();

                    // At the limit the user gets the streaming error message, or a generic one,
                    // and the player stops behind the play button with retries reset; below it the
                    // count rises and the stream is retried.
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
                // Newest bitrate first, each on its own line above the older history.
                String old = tvDebugBitrateStack.getText().toString();
                tvDebugBitrateStack.setText(bitrate + "\n" + old);
            }

            @Override
            public void requestDefaultTextTrack(ArrayList<TrackInfo> groups) {
                // Picks the first subtitle. A language chosen earlier is turned on when the stream
                // has it; "none" or a missing track turns subtitles off, and the detail list is
                // marked to match. Without a choice and with subtitles flagged, Korean subtitles
                // are turned on unless the mother-tongue audio is Korean.
                ArrayList<ResponseSubtitle> subtitleList = null;
                ArrayList<ResponseAudio> audioList = null;

                // 지정된 자막 언어 사용
                if (!TextUtils.isEmpty(presenter.getSubtitleLang())) {
                    if (groups != null && !TextUtils.isEmpty(presenter.getSubtitleLang())) {
                        switch (presenter.getContentType()) {
                            case VOD:
                            case QVOD:
                                subtitleList = ((ResponseVodContents) presenter.getDetailInfo()).subtitleList;
                                break;
                            case MOVIE:
                                subtitleList = ((ResponseMovieID) presenter.getDetailInfo()).subtitleList;
                                break;
                        }

                        if (!presenter.getSubtitleLang().equalsIgnoreCase("none")) {
                            boolean found = false;
                            // The loop does not stop at the first match, so with several matching
                            // tracks the last one applied stays on.
                            for (TrackInfo group : groups) {
                                String lang = group.getLanguage();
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

                    // Only content whose detail flags subtitles with "y" gets the automatic choice
                    // below.
                    boolean hasIssuetitle = !TextUtils.isEmpty(issubtitle) && issubtitle.equalsIgnoreCase("y");
                    if (hasIssuetitle) {
                        String motherLang = "";
                        if (audioList != null) {
                            // The first audio entry marked as mother tongue supplies the language;
                            // with none marked it stays empty and the Korean branch turns Korean
                            // subtitles on.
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
                                // A first viewing (view time empty or "0") with subtitles
                                // available shows the subtitle guide.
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
                // A chosen audio language applies the first matching track and marks the matching
                // detail entry. Without a choice the mother-tongue entry is marked and the first
                // track whose language contains it is applied; with no mother tongue, the empty
                // string matches the first track that has any language.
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
                    // With multi-audio flagged the same marking and track choice also run here,
                    // before the unconditional pass below reaches the same result.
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

	@Override
	public boolean isAutoPlayStopped() { return !controllerView.getNextEpisodeEnable(); }

	@Override
	public boolean isViewExist()
	{
		return controllerView != null;
	}

	@Override
	public boolean isBuffering()
	{
		return buffering;
	}

	public boolean isRelatedContentViewVisible()
	{
		return relatedContentView != null && relatedContentView.getVisibility() == View.VISIBLE;
	}

 // midRollAd 의 상태 초기화
	@Override
	public boolean isMidRollAdEnded()
	{
		return isMidRollAdPlayed;
	}

	@Override
	public boolean isSupportHDR()
	{
		// HDR needs all three: VOD or MOVIE details listing HDR10 among the quality media types,
		// an HDR display and decoder, and no cast session.
		boolean isContentHDR = false;
		Object detailInfo = presenter.getDetailInfo();
		if(detailInfo != null)
		{
			ResponseListQualities qualities;
			if(presenter.getContentType() == VideoView.ContentType.VOD)
			{
				qualities = ((ResponseVodContents) presenter.getDetailInfo()).qualities;
			}else if(presenter.getContentType() == VideoView.ContentType.MOVIE)
			{
				qualities = ((ResponseMovieID) presenter.getDetailInfo()).qualities;
			}else
			{
				qualities = null;
			}

			if(qualities != null)
			{
				String[] mediatypes = qualities.mediatypes;
				if(mediatypes != null && mediatypes.length > 0)
				{
					for(String mediatype : mediatypes)
					{
						if(mediatype.equalsIgnoreCase(VideoView.MediaType.HDR10.getValue()))
						{
							isContentHDR = true;
							break;
						}
					}
				}
			}
		}
		LogTagHelper.INSTANCE.d(TAG, "isContentHDR = " + isContentHDR);

		boolean isDeviceSupportHDR = DeviceUtils.isSupportHDRDisplay(getActivity()) && DeviceUtils.isSupportHDRDecoder();
		LogTagHelper.INSTANCE.d(TAG, "isDeviceSupportHDR = " + isDeviceSupportHDR);

		// 캐스트 연결 중에는 HDR 미지원
		return !CastManager.getInstance().isConnected() && isContentHDR && isDeviceSupportHDR;
	}

	@Override
	public void keepScreenOff()
	{
		// Delegated to a PlayerActivity or EmergencyPlayerActivity host; any other host is
		// ignored.
		if(getActivity() instanceof PlayerActivity)
		{
			((PlayerActivity) getActivity()).keepScreenOff();
		}else if(getActivity() instanceof EmergencyPlayerActivity)
		{
			((EmergencyPlayerActivity) getActivity()).keepScreenOff();
		}
	}

	@Override
	public void keepScreenOn()
	{
		// Same delegation as keepScreenOff for keeping the screen awake.
		if(getActivity() instanceof PlayerActivity)
		{
			((PlayerActivity) getActivity()).keepScreenOn();
		}else if(getActivity() instanceof EmergencyPlayerActivity)
		{
			((EmergencyPlayerActivity) getActivity()).keepScreenOn();
		}
	}

	protected void setFullScreenMode(boolean isFullScreenMode)
	{
		// Only a PlayerActivity host handles full-screen requests.
		if(getActivity() instanceof PlayerActivity)
		{
			((PlayerActivity) getActivity()).setFullScreenModeRequest(isFullScreenMode);
		}
	}

	public void moviePurchaseActivity()
	{
		// Movies whose DRM this device cannot play get a notice and no purchase screen; every
		// other case opens the product list with the content ids, the lower-case type name and the
		// playy flag as "y" or "n".
		if(presenter.getContentType().equals(VideoView.ContentType.MOVIE)) // 무비일때
		{
			if(presenter.isDrmContent() && !presenter.isSupportCurrentDrmContent())
			{
				if(!presenter.isSupportCurrentDrmContent())
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
					alertDialog.setMessage(getString(R.string.not_support_drm_content_movie));
					alertDialog.setCancelable(false);
					alertDialog.setPositiveButton(getString(R.string.str_confirm), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					alertDialog.create().show();
				}

				return;
			}
			NavigationUtils.moveProductListActivity(getActivity(), getResources().getString(R.string.purchase_title), presenter.getCpId(), presenter.getProgramId(), presenter.getChannelId(), presenter.getContentId(), presenter.getContentType().name().toLowerCase(), (presenter.isPlayy() ? "y" : "n"));
		} else
		{
			NavigationUtils.moveProductListActivity(getActivity(), getResources().getString(R.string.purchase_title), presenter.getCpId(), presenter.getProgramId(), presenter.getChannelId(), presenter.getContentId(), presenter.getContentType().name().toLowerCase(), (presenter.isPlayy() ? "y" : "n"));
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	// Handler [Callback Handler]
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		LogTagHelper.INSTANCE.d(TAG, "onCreate");
		// Retained across configuration changes, so presenter, handlers and flags survive a
		// rotation while the view is rebuilt.
		setRetainInstance(true);

		// The media button session is set up once per fragment instance, not per view.
		initMediaButtonService();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View layout = inflater.inflate(R.layout.fragment_base_player, container, false);

		// Fills the bound view fields; destroyVideoView releases the binding.
		unbinder = ButterKnife.bind(this, layout);

		layout.setFocusableInTouchMode(true);
		layout.requestFocus();

		return layout;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Repeats destroyVideoView, whose steps are already done if onDestroyView ran, then stops
		// analytics and the network monitor started in onStart.
		destroyVideoView();

		try
		{
			Analytics.stop();
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		// onStart starts the monitor above API 20, and the matching stop runs above KITKAT_WATCH,
		// also API 20; exceptions are only logged.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
		{
			try
			{
				NetworkConnectionMonitor.stop(getContext());
			}catch (Exception e)
			{
				LogTagHelper.INSTANCE.d(TAG, "NetworkConnectReceiver Exception");
			}
		}

	}

	@Override
	public void onDestroyView()
	{
		// Clears the presenter, side view, retry and pause handlers, media button session and both
		// services, then marks the fragment destroyed, tears down the player, hides mid-roll ads,
		// unregisters the headset receiver and clears cached ad metadata.
		super.onDestroyView();
		LogTagHelper.INSTANCE.d(TAG, "onDestroyView");

		if(presenter != null)
		{
			presenter.clear();
			presenter = null;
		}

		if(sideView != null)
		{
			sideView.clear();
		}

		if(callbackHandler != null)
		{
			callbackHandler.removeCallbacksAndMessages(null);
			callbackHandler = null;
		}

		if(pauseHandler != null)
		{
			pauseHandler.removeCallbacksAndMessages(null);
			pauseHandler = null;
		}

		stopPlaybackSession();

		if(Utils.isServiceRunning(getActivity(), AudioPlayService.class.getName()))
		{
			Intent intent = new Intent();
			intent.setClass(getActivity(), AudioPlayService.class);
			getActivity().stopService(intent);
		}

		if(Utils.isServiceRunning(getActivity(), MediaButtonService.class.getName()))
		{
			Intent intent = new Intent();
			intent.setClass(getActivity(), MediaButtonService.class);
			getActivity().stopService(intent);
		}
		// Set before teardown so late animation and onPause callbacks see it.
		destroyed = true;
		destroyVideoView();
		hideMidRollAdLayout();

		LogTagHelper.INSTANCE.d("SMRMETA", "onDestroyView - midRollAdStopAndHide");

		// Matches registerHeadsetReceiver from onViewCreated.
		getActivity().unregisterReceiver(headsetReceiver);

		AdCache.INSTANCE.clear();
	}

	@Override
	public void onPause()
	{
		// Records the pause time and marks the fragment as backgrounded. Pre-roll ads pause; audio
		// mode hands playback to the audio service; otherwise the position is saved, the video
		// pauses, a full stop is scheduled ten seconds later and any mid-roll state is torn down.
		super.onPause();
		LogTagHelper.INSTANCE.d(TAG, "onPause");

		if(videoView != null)
		{
			lastPauseTime = System.currentTimeMillis();
		}
		lastProgressTime = 0;

		if(presenter == null) return;

		// 프리롤 광고가 재생중이라면
		if(presenter.isPreRollAdPlaying())
		{
			if(videoView != null)
			{
				videoView.pause();
			}
			if(controllerView != null)
			{
				preRollAdPlayView.setPauseState();
			}
		}
		// 음성 전용모드라면
		else if(presenter.isAudioMode())
		{
			// 강제 종료 신호인 destroyed 가 전달되지 않았다면
			if(!destroyed)
			{
				startAudioService();
			}
		}
		else
		{
			// The position is saved only while something plays locally: play button hidden and no
			// cast session.
			if(layoutThumbnailPlayContainer != null && layoutThumbnailPlayContainer.getVisibility() != View.VISIBLE && !CastManager.getInstance().isConnected())
			{
				presenter.setPauseTime(getCurrentPlaybackPosition());
			}
			if(videoView != null)
			{
				videoView.pause();
				Analytics.event(AnalyticsEvent.PlayPaused, "");
			}

			pauseHandler = new Handler(Looper.getMainLooper());
			// onResume cancels this when the fragment comes back within ten seconds.
			pauseHandler.postDelayed(() -> stopVideoOnPause(), 10 * 1000);

			if(adPlayer != null)
			{
				hideMidRollAdLayout();

				if(videoView != null)
				{
					// A mid-roll ad cut off by the pause still counts as played.
					if(adPlayer.isCurrentAdPlay()) isMidRollAdPlayed = true;

					if(layoutMidRollAdContainer != null)
					{
						layoutMidRollAdContainer.removeAllViews();
					}
					videoView.reOrderVideoView();
				}

				LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - onPause");

				AdManager.getInstance().clearMidRollQueue();
				presenter.createTID();
				presenter.removeMidRollCTHandler();
				presenter.removeMidRollRNHandler();

				AdCache.INSTANCE.clear();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results by request code: 100 and 101 come from the sign-up and login screens opened
		// here, 1004 from the settings screen opened by the Wi-Fi warning and 10001 from the
		// overlay permission screen; 111, 1002 and 1005 restart or reinitialise streaming.
		switch(requestCode)
		{
			case 100:
			case 101:
				// After sign-up or login the detail screen is opened again, the baseball one for
				// BBLIVE, and a data refresh event is posted.
				if(presenter.getContentType().equals(VideoView.ContentType.BBLIVE))
				{
					BaseballDetailInfo baseballDetailInfo = (BaseballDetailInfo) presenter.getDetailInfo();
					NavigationUtils.moveBaseballDetailActivity(getActivity(), VideoView.ContentType.BBLIVE.name(), baseballDetailInfo.getGameId());
				}else
				{
					NavigationUtils.moveDetailActivity(getActivity(), presenter.getContentType().name(), presenter.getContentId(), "n", supportStereoScopic);
				}
				EventBus.getInstance().post(new DataRefreshEvent());
				break;

			// 결과 코드가 1013 이면 재생 화면 종료
			case 111:
				if(resultCode == 1013)
				{
					getActivity().finish();
				}else
				{
					// Any other result requests the stream again.
					presenter.requestStreaming();
				}
				break;

			case 1002:
			case 1005:
				presenter.initStreamData();
				break;

			case 1004:
				// Back from settings: Wi-Fi streams at once; on mobile, streaming starts only if
				// the mobile data check passes, with controls shown and the play button hidden.
				if(Utils.isWifiConnected(getContext()))
				{
					presenter.requestStreaming();
				} else
				{
					if(checkMobileDataWarning())
					{
						presenter.requestStreaming();
						controllerView.showControllerLayout();
						layoutThumbnailPlayContainer.setVisibility(View.GONE);
						if(flexControllerView != null)
						{
							flexControllerView.enableSeekBar();
						}
					}
				}
				break;

			case 10001:
				// The guide is not shown again after the user has been sent to the permission
				// screen once.
				PrefMgr.INSTANCE.put("overlay_permission", "y");
				PrefMgr.INSTANCE.put("should_show_oreo_overlay_guide", false);

				if(Utils.canDrawOverlays(getActivity().getApplicationContext()))
				{
					startPopupPlayer();
				}else
				{
					showToast(getResources().getString(R.string.overlay_permission_denied));
				}
				break;

			default:
				break;
		}
	}

	@OnClick
	public void onClickBack()
	{
		destroyVideoView();
		getActivity().finish();
	}

	@OnClick
	public void onClickMidAdClick()
	{
		// Opens the current mid-roll ad's click URL when valid and reports it with the click log
		// URL.
		if(adPlayer != null)
		{

			String url = adPlayer.getCurrentAdVideoModel().getClickUrl();
			String clickLogUrl = adPlayer.getCurrentAdVideoModel().getClickLogUrl();

			if(URLUtil.isValidUrl(url))
			{
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				getActivity().startActivity(viewIntent);

				if(presenter != null)
				{
					presenter.openAdInfo(url, clickLogUrl);
				}
			}
		}
	}

	@OnClick
	public void onClickSkipOpening()
	{
		// Seeks one second past the skip position, which is in seconds. Example: 95 seeks to 96000
		// ms.
		if(presenter != null && presenter.getSkipOpeningPosition() > 0)
		{
			if(videoView != null)
			{
				videoView.seekTo((presenter.getSkipOpeningPosition() + 1) * 1000);
				layoutSkipOpening.setVisibility(View.GONE);
			}
		}
	}

	@OnClick
	public void onClickStreamingPlay()
	{
		// 다시 재시작한다는 의미로
		presenter.initRetryCount();

		// Completion views are cleared before the stream starts again.
		removeAllVideoCompleteView();

		// A stream that never had a URL starts with pause time -1.
		if(presenter.getStreamingUrl() == null)
		{
			presenter.setPauseTime(-1);
		}

		// Wi-Fi plays directly; on mobile the data check must pass, otherwise the abroad or Wi-Fi
		// warning decides.
		if(Utils.isWifiConnected(getContext()))
		{
			if(presenter.getStreamingUrl() == null)
			{
				presenter.requestStreaming();
			} else
			{
				presenter.reloadStreaming();
			}
		} else
		{
			if(checkMobileDataWarning())
			{
				if(presenter.getStreamingUrl() == null)
				{
					presenter.requestStreaming();
				} else
				{
					presenter.reloadStreaming();
				}
				controllerView.showControllerLayout();
				layoutThumbnailPlayContainer.setVisibility(View.GONE);
				if(flexControllerView != null)
				{
					flexControllerView.enableSeekBar();
				}
			}
			else
			{
				if(PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false))
				{
					showAbroadDataWarning();
				}
				else
					showWifiWarningDialog();
			}
		}
	}

	@OnClick
	public void onClickVideoView()
	{
		// A tap on the video closes the side list if it is open.
		hideSideList();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Re-lays out everything for the new configuration once all views are bound: side list,
		// finish screen, tutorial, ad, autoplay and controller orientation, mid-ad margin, skip
		// button, orientation policy, an open overlay guide, the full-screen button and cutout
		// padding.
		super.onConfigurationChanged(newConfig);

		if(presenter == null) return;

		if(preRollAdPlayView != null)
		{
			if(autoPlayCompleteView != null)
			{
				if(controllerView != null)
				{
					// 사이드뷰 종료
					hideSideList();

					showFinishScreen();

					showPlayerTutorial();

					// 프리롤 광고 방향 설정
					preRollAdPlayView.setOrientation();

					// 자동 이어보기 종료 화면
					autoPlayCompleteView.setOrientation();

					// 컨트롤 뷰 방향 설정
					controllerView.setOrientation();

					adjustMidAdMargin();

					// 건너뜀 관련
					if(videoView != null)
					{
						updateSkipOpening(videoView.getCurrentPosition());
					}

					// With auto-rotate off the screen goes back to sensor portrait unless the
					// change came from the player; with it on the sensor decides. A player-driven
					// change consumes the flag instead.
					int isAutoRotate = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
					if(this.getActivity() instanceof PlayerActivity)
					{
						if(isAutoRotate == 0)
						{
							// 플레이어에서 수신한 수동 방향 전환이 아닐때만 세로 방향으로 고정함.
							if(!orientationChanging)
							{
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
							} else
							{
								orientationChanging = false;
							}
						} else
						{
							// 플레이어에서 수신한 수동 방향 전환이 아닐때만
							if (!orientationChanging)
							{
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
							else
							{
								orientationChanging = false;
							}
						}
					}

					// An open guide is rebuilt so its layout matches the new orientation.
					if(alertDialog != null && alertDialog.isShowing())
					{
						showOverlayPermissionGuide();
					}

					if(isInMultiWindow()) // 분할화면(멀티 윈도우) 모드일때
					{
						disableFullScreenIfAllowed();
					}
					else
					{
						showFullScreenButton();
					}

					applyCutoutLayout();
				}
			}
		}
	}

    private int stateValue = 0;

    @Override
    public void onStart() {
        // Starts the network monitor. Losing Wi-Fi while resumed with mobile data available
        // restarts the stream at once and cancels any pending error retry.
        super.onStart();

        try {
            if (Build.VERSION.SDK_INT > 20) {
                NetworkConnectionMonitor.start(getContext(), new NetworkConnectionMonitor.WifiStateListener() {
                    @Override
                    public void onWifiAvailable() {

                    }

                    @Override
                    public void onWifiLosing() {
                        if (Utils.isMobileConnected(getContext()) && lastProgressTime > 0) {
                            LogTagHelper.INSTANCE.d(TAG,"onWifiLosing -- reloadStreaming");
                            requestPlayerPublicIp();
                            presenter.retryStreaming();
                            if (callbackHandler != null) {
                                callbackHandler.removeCallbacksAndMessages(null);
                                callbackHandler = null;
                            }
                        }
                    }

                    @Override
                    public void onWifiLosingSwitchCellular() {

                    }

                    @Override
                    public void onWifiLost() {

                    }
                });
            }

            // The matched model's media button session starts with the fragment.
            if (isSpecificLgModel() && mediaButtonReceiver != null)
                mediaButtonReceiver.onStart();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads touch exploration, marks the fragment foregrounded and resumes when the pause
        // lasted under ten seconds. Otherwise stopVideoOnPause ran or no pause was recorded, so
        // the player stops, the controller resets, the play button appears unless a finish screen
        // shows, and cast and baseball live states are reconciled.
        LogTagHelper.INSTANCE.d(TAG, "onResume");

        AccessibilityManager manager = (AccessibilityManager)getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        accessibilityEnabled = manager.isTouchExplorationEnabled();
        LogTagHelper.INSTANCE.d(TAG, "isExploreByTouchEnabled = " + accessibilityEnabled);

        lastProgressTime = System.currentTimeMillis();
        // Example: paused at t and resumed at t+4000 resumes; resumed at t+12000 takes the stop
        // branch. A first resume with lastPauseTime 0 also takes the stop branch.
        if (lastPauseTime > 0 && lastProgressTime - lastPauseTime < 10 * 1000) {
            if (pauseHandler != null) {
                pauseHandler.removeCallbacksAndMessages(null);
                pauseHandler = null;
            }

            if (videoView != null && !CastManager.getInstance().isConnected()) {
                Analytics.event(AnalyticsEvent.PlayStarted, "");
                keepScreenOn();
                requestAudioFocus();
                videoView.start();
            }
        } else {
            if (videoView != null)
                videoView.stop();

            if (controllerView != null) {
                controllerView.setPauseState();
                controllerView.disableGestureController();
                controllerView.hideGestureControlLayout();
                controllerView.hideControllerLayout();
            }

            if (flexControllerView != null) {
                flexControllerView.setPauseState();
            }

            if (finishLayout.getVisibility() != View.VISIBLE) {
                // Marks the stream for reload so the next play starts it again.
                headsetUnplugged = true;
                layoutThumbnailPlayContainer.setVisibility(View.VISIBLE); // 플레이 화면 안나오게 처리
                layoutPreview.setVisibility(View.GONE);
                if (flexControllerView != null) {
                    flexControllerView.disableSeekBar();
                }

                Analytics.stop();
            }

            try {
                if (presenter != null && presenter.getContentType() != null) {
                    String stringContentMode = "";
                    if (presenter.getContentType() == VideoView.ContentType.VOD) {
                        stringContentMode = "WVOD";
                    } else if (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE || presenter.getContentType() == VideoView.ContentType.TIMEMACHINE) {
                        stringContentMode = "WLIVE";
                    } else if (presenter.getContentType() == VideoView.ContentType.MOVIE) {
                        stringContentMode = "WMOVIE";
                    } else if (presenter.getContentType() == VideoView.ContentType.TLS) {
                        stringContentMode = "WTLS";
                    }
                    if (!TextUtils.isEmpty(stringContentMode))
                    Analytics.event(AnalyticsEvent.CONTENT_MODE, stringContentMode);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // A cast view left over from a session that has since ended is hidden.
            if (castConnectionView.getVisibility() == View.VISIBLE && !CastManager.getInstance().isConnected()) {
                hideChromecastConnect();
            }

            // A cast that is still playing keeps the cast view and skips the play button.
            if (CastManager.getInstance().isConnected() && CastManager.getInstance().isPlaying()) {
                castConnectionView.setVisibility(View.VISIBLE);
                layoutThumbnailPlayContainer.setVisibility(View.GONE);
                layoutPreview.setVisibility(View.GONE);
                if (flexControllerView != null) {
                    flexControllerView.enableSeekBar();
                }
            }

            // Baseball live restarts by itself unless its preview end screen is showing.
            if (presenter != null && presenter.getContentType() != null && presenter.getContentType().equals(VideoView.ContentType.BBLIVE) && finishPreviewView.getVisibility() != View.VISIBLE) {
                layoutThumbnailPlayContainer.setVisibility(View.GONE);
                requestAudioFocus();
                videoView.start();

                if (adPlayer != null) {
                    adPlayer.userPlayResume();
                }

                if (flexControllerView != null) {
                    flexControllerView.enableSeekBar();
                }
            }
        }
        // Reset so only a pause recorded after this resume counts next time.
        lastPauseTime = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers the network, phone and headset receivers, installs the video listener, wires
        // both controllers, the pre-roll and cast views and the finish screen, shows the tutorial,
        // and then lets the presenter set up casting before the public IP, cutout and network
        // state are read.
        super.onViewCreated(view, savedInstanceState);

        registerNetworkReceiver();
        initVideoView();
        initControllerView();
        bindFlexControllerListener();
        resizeSideView();
        setupPreRollListeners();
        updateFinishView();
        setupCastListener();
        registerPhoneStateReceiver();
        registerHeadsetReceiver();
        showPlayerTutorial();
        if(presenter != null ) presenter.initGoogleCast();
        keepScreenOn();
        requestPlayerPublicIp();
        applyCutoutLayout();
        updateNetworkType();
    }

    @Override
    public void openAdInfo(String adInfoUrl) {
        // Opens the ad info URL in whatever app handles ACTION_VIEW.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(adInfoUrl));
        startActivity(browserIntent);
    }

    @Override
    public void openNewVideo(VideoView.ContentType contentType, String ccId, String groupCode, boolean uhd) {
        // Hides the next-episode prompt and asks a PlayerActivity host to open the content; a
        // tablet in landscape outside dual mode first forwards a full-screen request.
        controllerView.hideNextEpisode();

        if (getActivity() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity)getActivity();

            //태블릿이고 듀얼모드가 아니며, 가로모드일 경우
            if (DeviceInfo2.isTablet && !dualMode && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreenMode(true);
            }

            activity.openNewVideo(contentType, ccId, groupCode, uhd, supportStereoScopic);
        }
    }

    @Override
    public void openNextEpisode(VideoView.ContentType contentType, String ccId, String groupCode, boolean uhd, boolean paused) {

        // Same flow as openNewVideo; the pause time tells the presenter whether the next episode
        // starts paused (-1) or from 0.
        controllerView.hideNextEpisode();

        if (paused) {
            presenter.setPauseTime(-1);//next episode playing is pause
        } else {
            presenter.setPauseTime(0);
        }

        if (getActivity() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity)getActivity();

            //태블릿이고 듀얼모드가 아니며, 가로모드일 경우
            if (DeviceInfo2.isTablet && !dualMode && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreenMode(true);
            }

            activity.openNextEpisode(contentType, ccId, groupCode, uhd, supportStereoScopic);
        }
    }

    // 모바일 데이터 사용 경고 다이얼로그
    protected void showWifiWarningDialog() {
        // One warning dialog at a time. Setting opens the settings screen with request code 1004,
        // whose result restarts streaming in onActivityResult; cancel pauses, marks live content
        // for reload, clears mid-roll ads and shows the play button.
        if (confirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.wifi_warning)).setCancelable(false).setPositiveButton(
                    getResources().getString(R.string.setting), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                                confirmDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Intent i = new Intent();
                            i.setClass(getActivity(), SettingsActivity.class);
                            getActivity().startActivityForResult(i, 1004);
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel),  new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        confirmDialog = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (videoView != null)
                        videoView.pause();

                    if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                        headsetUnplugged = true;
                        hideMidRollAdLayout();
                        LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - showDataSettingDialog");
                        AdManager.getInstance().clearMidRollQueue();
                    }

                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE); // 플레이 화면 안나오게 처리
                    controllerView.setVisibility(View.INVISIBLE);
                    if (flexControllerView != null) flexControllerView.disableSeekBar();
                    Analytics.stop();
                }
            });
            this.confirmDialog = builder.create();
            this.confirmDialog.show();
        }
    }

    @Override
    public void pauseVideo() {
        // Used for focus loss and opening settings: updates the pre-roll or main controller icons
        // and, for live content, marks reload, clears mid-roll ads and calls createTID.
        if (videoView != null) {
            videoView.pause();
            if (presenter.isPreRollAdPlaying()) {
                preRollAdPlayView.setPauseState();
                if(flexControllerView !=null)flexControllerView.setPauseState();
            } else {
                controllerView.setPauseState();
                if(flexControllerView !=null) flexControllerView.setPauseState();
            }

            if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                headsetUnplugged = true;
                hideMidRollAdLayout();
                LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - pauseVideo");
                AdManager.getInstance().clearMidRollQueue();

                presenter.createTID();
            }
        }
    }

    @OnClick void previewButtonLeftClicked(View v) {
        // Pauses before running the button action; live content is also marked for reload and
        // loses its mid-roll ads.
        videoView.pause();
        controllerView.setPauseState();
        if(flexControllerView != null) flexControllerView.setPauseState();

        if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
            headsetUnplugged = true;
            hideMidRollAdLayout();
            LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - previewButtonLeftClicked");
            AdManager.getInstance().clearMidRollQueue();
        }

        processPreviewButtonAction((String) tvPreviewLeftBtn.getTag());
    }

    @OnClick void previewButtonRightClicked() {
        // Same as the left button, using the right button's tag.
        videoView.pause();
        controllerView.setPauseState();
        if(flexControllerView !=null)flexControllerView.setPauseState();

        if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
            headsetUnplugged = true;
            hideMidRollAdLayout();
            LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - previewButtonRightClicked");
            AdManager.getInstance().clearMidRollQueue();

        }
        processPreviewButtonAction((String) tvPreviewRightBtn.getTag());
    }

    public boolean processBackKey(int keyCode, KeyEvent keyEvent) {
        // Acts on back key release. Landscape tablets leave the player in dual mode or return to
        // dual mode otherwise; portrait, multi-window and the emergency player leave; an open
        // tutorial closes; anything else requests portrait as a player-driven change. Other keys
        // and presses return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction()  == KeyEvent.ACTION_UP) {
            hideSideList();

            if (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {//태블릿 가로모드
                if (dualMode) { //듀얼모드에선 플레이어 종료.

                    getActivity().finish();
                    LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - processBackKey");
                    AdManager.getInstance().clearMidRollQueue();

                    if (presenter != null)
                        presenter.setPlayerQuality(null);
                } else {//듀얼모드로 교체
                    if (controllerView != null)
                        controllerView.setDualMode(true);

                    if (fullScreenListener != null)
                        fullScreenListener.fullScreenOff();
                }
            } else if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT || isInMultiWindow()) {//세로 모드 또는 화면 분할
                getActivity().finish();
                LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - processBackKey");
                AdManager.getInstance().clearMidRollQueue();

                if (presenter != null)
                    presenter.setPlayerQuality(null);
                return true;
            } else if (isInMultiWindow()) {
                getActivity().finish();
                LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - processBackKey");
                AdManager.getInstance().clearMidRollQueue();

                if (presenter != null)
                    presenter.setPlayerQuality(null);
                return true;
            } else if (getActivity() instanceof EmergencyPlayerActivity) {
                getActivity().finish();
                LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - processBackKey");
                AdManager.getInstance().clearMidRollQueue();

                if (presenter != null)
                    presenter.setPlayerQuality(null);
                return true;
            }
            //튜토리얼 처리
            else if (playerTutorialView.isShow()) {
                playerTutorialView.hide();
                return true;
            } else {// 나머지
                if (getActivity() instanceof PlayerActivity) {
                    getActivity().setRequestedOrientation(1);
                }

                orientationChanging = true;
                setFullScreenMode(true);
                scheduleControllerHide();
            }
            return true;
        }

        return false;
    }

    private int pendingValue = 0;

    public void processPreviewButtonAction(String type) {
        // Runs a preview button by type: login and sign-up open their screens with codes 101 and
        // 100, quality opens the quality picker, purchase opens the product list or an abroad
        // notice, verify opens name verification, and confirm and cancel close the preview end
        // screen and mark the stream for reload.
        if (PlayFinishPreviewView.PreviewButtonType.LOGIN.toString().equals(type)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 101);
        } else if (PlayFinishPreviewView.PreviewButtonType.JOIN.toString().equals(type)) {
            NavigationUtils.moveSignUpActivity(getActivity(), 100);
        } else if (PlayFinishPreviewView.PreviewButtonType.QUALITY.toString().equals(type)) {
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
                    // A chosen quality restarts the stream from the current position; a null
                    // choice resumes, reloading first after a stop.
                    if (quality != null && videoView != null) {
                        presenter.setPauseTime(getCurrentPlaybackPosition());
                        presenter.setPlayerQuality(quality.toString());
                        AdCache.INSTANCE.clear();
                        presenter.restartStreaming();
                        keepScreenOn();
                    } else {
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
                    if(!presenter.getContentType().equals(VideoView.ContentType.LIVE)){
                        pauseVideo();
                    }

                }

                @Override
                public void settingViewHide() {
                    if (videoView != null && !videoView.isPlaying() && !CastManager.getInstance().isConnected()) {
                        resumeVideo();
                    }
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity.getBottomViewVisible() == View.INVISIBLE && Utils.getScreenOrientation(getContext()) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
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
            if (!PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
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
            headsetUnplugged = true;
            hidePreviewEndLayout();
        } else if (PlayFinishPreviewView.PreviewButtonType.CANCEL.toString().equals(type)) {
            headsetUnplugged = true;
            hidePreviewEndLayout();
        }
    }

    public void setAdPlayListener(AdPlayListener listener) {
        // Replaces the ad listener; null turns the notifications off.
        this.adPlayListener = listener;
    }

    public void setFullScreenModeListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    public void setDualMode(boolean dualMode) {
        // Stored first so views bound later can read it, then pushed into the controller and
        // pre-roll view when they exist.
        this.dualMode = dualMode;
        if (controllerView != null) {
            this.controllerView.setDualMode(dualMode);
        }
        if (preRollAdPlayView != null) {
            this.preRollAdPlayView.setDualMode(this.dualMode);
        }
    }

    public void requestDoubleTap(GestureControllerView.SeekDirection direction) {
        // Forwards a double-tap seek direction to the controller when it exists.
        if (controllerView == null) {
            return;
        }
        controllerView.requestDoubleTap(direction);
    }

    public void removeAllVideoCompleteView() {
        // Uses finishViewPortrait directly and resets its finish type to NONE, which hideSideList
        // reads to decide whether to show the finish screen again.
        autoPlayCompleteView.hide();
        finishPreviewView.setVisibility(View.GONE);
        finishViewPortrait.setVisibility(View.GONE);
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
        // The quality is given to the controller for display and to the VideoView for playback.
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
        // Home shopping is enabled only when at least one of order number, assistant number or
        // order URL is non-empty; the presenter keeps the info for the order and call actions.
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
        // Keeps the screen on and resets the controller for a restart.
        keepScreenOn();
        controllerView.initController();
    }

    @Override
    public void resumeVideo() {
        // Resumes the stream and any mid-roll ad, then switches the pre-roll or main controller to
        // playing.
        if (videoView != null) {
            videoView.start();
            if (adPlayer != null) adPlayer.userPlayResume();
            if (presenter.isPreRollAdPlaying()) {
                preRollAdPlayView.setPlayState();
                if (flexControllerView != null) flexControllerView.setPlayState();
            } else {
                controllerView.setPlayState();
                if (flexControllerView != null) flexControllerView.setPlayState();
            }
        }

    }

    public void setContentDetailInfo(VideoView.ContentType contentType, Object detailInfo, int episodeNumber, String qualityName, StreamStartListener streamStartListener) {
        // Hands new details to the presenter, applies a non-empty quality and starts streaming
        // through requestStreaming, so the autoplay rule applies.
        keepScreenOn();
        presenter.setDetailInfo(contentType, detailInfo, episodeNumber);
        if (!TextUtils.isEmpty(qualityName)) presenter.setPlayerQuality(qualityName);
        this.streamStartListener = streamStartListener;
        requestStreaming();
    }

    public void setContentDetailInfoAndAutoPlay(VideoView.ContentType contentType, Object detailInfo, int episodeNumber, String qualityName) {
        // Starts streaming without the autoplay check of requestStreaming, but with the same Wi-Fi
        // and data warning rules.
        keepScreenOn();
        presenter.setDetailInfo(contentType, detailInfo, episodeNumber);
        if (!TextUtils.isEmpty(qualityName)) presenter.setPlayerQuality(qualityName);
        if (Utils.isWifiConnected(getContext())) {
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
            if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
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
        // Streams only when autoplay is allowed and a VideoView exists; otherwise the play button
        // waits for the user. On mobile the data check gates it, else the abroad or Wi-Fi warning
        // appears.
        if (isAutoPlayEnabled() && this.videoView != null) {
            if (Utils.isWifiConnected(getContext())) {
                this.presenter.requestStreaming();
            } else if (checkMobileDataWarning()) {
                this.presenter.requestStreaming();
            } else {
                if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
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
        // Opens a resolved stream: audio focus, mid-roll reset, the saved scale type, the
        // time-machine seek parameter, a non-default presenter speed when the player runs at
        // normal speed, then the path. A showing tutorial pauses it at once, and the reload flag
        // is cleared.
        if (videoView == null) return;

        requestAudioFocus();
        hideMidRollAdLayout();
        // The scale type is stored by name, with ASPECT_FIT as default.
        VideoView.ScaleType scaleType = VideoView.ScaleType.valueOf(PrefMgr.INSTANCE.getString("video_scale_type", VideoView.ScaleType.ASPECT_FIT.toString()));
        videoView.initVideoView(playerType, scaleType, false);

        // Time-machine streams take the seek offset as a query parameter.
        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            Uri.Builder builder = Uri.parse(streamUrl).buildUpon();
            builder.appendQueryParameter("seek", Integer.toString(timeMachineSeekPosition));
            streamUrl = builder.build().toString();
        }
        LogTagHelper.INSTANCE.d(TAG, "readyToPlayBack");
        LogTagHelper.INSTANCE.d(TAG, "deviceModelId = " + Build.MODEL);
        LogTagHelper.INSTANCE.d(TAG, "android OS version = " + Build.VERSION.SDK_INT);
        LogTagHelper.INSTANCE.d(TAG, "cpu = " + Build.CPU_ABI.toLowerCase());
        LogTagHelper.INSTANCE.d(TAG, "Config.publicIpAddress = " + Config.publicIpAddress);
        LogTagHelper.INSTANCE.d(TAG, "lastPlayId = " + Config.lastPlayId);
        LogTagHelper.INSTANCE.d(TAG, "content type = " + presenter.getContentType());
        LogTagHelper.INSTANCE.d(TAG, "content id = " + presenter.getContentId());
        Analytics.event(AnalyticsEvent.ContentId, presenter.getContentId());
        Analytics.event(AnalyticsEvent.VideoStarted, "");

        // The presenter's speed is applied only while the player still runs at normal speed, so a
        // speed already set on the player is kept.
        if (presenter.getVideoSpeed() != VideoView.PlaySpeed.SPEED1.getSpeed() && videoView.getSpeed() == VideoView.PlaySpeed.SPEED1) {
            videoView.setSpeed(presenter.getVideoSpeed());
        }

        videoView.setVideoPath(presenter.getContentType(), streamUrl, options, isAutoPlayEnabled());
        // Kept for time-machine seeks, which reopen the stream with the same options.
        optionMap = options;
        keepScreenOn();

        if (playerTutorialView.isShow()) {
            videoView.pause();
            controllerView.setPauseState();
            if (flexControllerView != null) flexControllerView.setPauseState();
        }

        if (flexControllerView != null) flexControllerView.enableSeekBarAndController();

        if (playerResizeListener != null) playerResizeListener.playerResize();

        headsetUnplugged = false;
    }

    @Override
    public void readyToPlayBackDrm(VideoView.PlayerType playerType, String streamUrl, Map<String, String> options, String accessToken, String customData) {
        // Same as readyToPlayBack for DRM streams: no seek parameter, the presenter speed always
        // applied, and the access token and custom data passed as DRM request info under a fixed
        // header name; options are not kept for later seeks.
        if (videoView == null) return;

        requestAudioFocus();
        hideMidRollAdLayout();
        VideoView.ScaleType scaleType = VideoView.ScaleType.valueOf(PrefMgr.INSTANCE.getString("video_scale_type", VideoView.ScaleType.ASPECT_FIT.toString()));

        LogTagHelper.INSTANCE.d(TAG, "readyToPlayBackDrm");
        LogTagHelper.INSTANCE.d(TAG, "deviceModelId = " + Build.MODEL);
        LogTagHelper.INSTANCE.d(TAG, "android OS version = " + Build.VERSION.SDK_INT);
        LogTagHelper.INSTANCE.d(TAG, "cpu = " + Build.CPU_ABI.toLowerCase());
        LogTagHelper.INSTANCE.d(TAG, "content type = " + presenter.getContentType());
        LogTagHelper.INSTANCE.d(TAG, "content id = " + presenter.getContentId());
        Analytics.event(AnalyticsEvent.ContentId, presenter.getContentId());
        Analytics.event(AnalyticsEvent.VideoStarted, "");

        videoView.initVideoView(playerType, scaleType, false);
        videoView.setSpeed(presenter.getVideoSpeed());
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

    public void seekVideoForward() {
        // Jumps forward 10 seconds. Time machine lowers the behind-live count by 10; other content
        // adds 10000 ms to the current position or, after a stop, the saved pause time, clamps
        // QVOD to its allowed range and starts playback if paused.
        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            timeMachineSeekPosition -= 10;
            seekTo(timeMachineSeekPosition);
        } else {
            int seekTime;
            if (headsetUnplugged) {
                seekTime = presenter.getPauseTime();
            } else {
                seekTime = videoView.getCurrentPosition();
            }
            seekTime += 10 * 1000;

            if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                int duration = Integer.parseInt(presenter.getQvodDuration()) * 1000;
                if (seekTime > duration) seekTime = duration;
            }

            seekTo(seekTime);

            if (!videoView.isPlaying()) {
                videoView.start(seekTime);
                controllerView.setPlayState();
                if (flexControllerView != null) flexControllerView.setPlayState();
            }
        }
        hideSkipOpening();
    }

    public void seekVideoPrev() {
        // Jumps back 10 seconds. Time machine raises the behind-live count by 10; other content
        // subtracts 10000 ms with no lower bound or QVOD limit applied here.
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
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).resetCastInfoImageView();
        }
    }

    @Override
    public void setBackgroundBlurImage(String imageUrl) {
        // Posted to the main looper, so callers on other threads can set the image.
        new Handler(Looper.getMainLooper()).post(() -> showBackgroundBlurImage(imageUrl));
    }

    @Override
    public void setClipNextEpisode(int number, String type, String title) {
        // Clips use a fixed next-episode label instead of a thumbnail URL.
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

    private int stateFlag = 0;

    public void setLayoutPadding(int left, int top, int right, int bottom) {
        // Applies the same padding to the controller and every full-screen overlay so none of them
        // sits under a cutout.
        if (controllerView != null) {
            controllerView.setLayoutControllerPadding(left, top, right, bottom);
        }
        // 썸네일 백, 홈 버튼 레이아웃
        if(layoutThumbnailBackContainer != null) {
            layoutThumbnailBackContainer.setPadding(left, top, right, bottom);
            layoutThumbnailBackContainer.invalidate();
        }
        // 상단 툴바 레이아웃
        if (layoutToolbarContainer != null) {
            layoutToolbarContainer.setPadding(left, top, right, bottom);
            layoutToolbarContainer.invalidate();
        }
        if (layoutPlayerPreviewContainer != null) {
            layoutPlayerPreviewContainer.setPadding(left, top, right, bottom);
            layoutPlayerPreviewContainer.invalidate();
        }
        if (finishPreviewView != null){
            finishPreviewView.setPadding(left, top, right, bottom);
        }
        if(finishLayout != null) {
            finishLayout.setPadding(left, top, right, bottom);
            finishLayout.invalidate();
        }
        if (autoPlayCompleteView != null) {
            autoPlayCompleteView.setPadding(left, top, right, bottom);
            autoPlayCompleteView.invalidate();
        }
        if (castConnectionView != null) {
            castConnectionView.setPadding(left, top, right, bottom);
            castConnectionView.invalidate();
        }
    }

    @Override
    public void setMediaRouteEnable(boolean enable) {
        // The cast route button is enabled only in a PlayerActivity and never while the app
        // reports isPooqZone.
        if(getContext() != null && getActivity() instanceof PlayerActivity) {
            enable = !((PooqApplication) getContext().getApplicationContext()).isPooqZone() && enable;
            if (controllerView != null) {
                controllerView.setMediaRouteEnable(enable);
            }
        }
    }

    @Override
    public void setMovieSeriesButton(boolean enable) {
        if(controllerView != null) {
            controllerView.setMovieSeriesEnable(enable);
        }
    }

    public void setMultiChannelClickListener(MultiChannelListener multiChannelListener) {
        this.multiChannelListener = multiChannelListener;
    }

    public void setMultiViewClickListener(MultiViewListener multiViewListener) {
        this.multiViewListener = multiViewListener;
    }

    @Override
    public void setNextEpisode(int id, String thumbnailUrl, String title) {
        if(controllerView == null) return;
        controllerView.enableNextEpisode();
        controllerView.setNextEpisode(id, thumbnailUrl, title);
    }

    public void setPlayerSizeListener(PlayerResizeListener listener) {
        playerResizeListener = listener;
    }

    @Override
    public void setPopupPlayerEnable(boolean enable) {
        // The popup button needs a PlayerActivity host.
        if(controllerView == null) return;
        controllerView.setPopupPlayerEnable(enable && getActivity() instanceof PlayerActivity);
    }

    public void setPreviewInfo(String previewText, String leftText, String rightText) {
        // Each button appears only with a non-empty type, which is stored in its tag and shown
        // through its display string; the panel itself is shown only in landscape.
        tvPreviewTitle.setText(previewText);

        if (!TextUtils.isEmpty(leftText)) {
            tvPreviewLeftBtn.setText(CommonUtils2.getPreviewButtonString(getContext(), leftText));
            tvPreviewLeftBtn.setTag(leftText);
            layoutPreviewLeftBtnContainer.setVisibility(View.VISIBLE);
        } else {
            layoutPreviewLeftBtnContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            tvPreviewRightBtn.setText(CommonUtils2.getPreviewButtonString(getContext(), rightText));
            tvPreviewRightBtn.setTag(rightText);
            layoutPreviewRightBtnContainer.setVisibility(View.VISIBLE);
        } else {
            layoutPreviewRightBtnContainer.setVisibility(View.GONE);
        }

        if(Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            layoutPreview.setVisibility(View.VISIBLE);
        }
    }

    public void setPreviewListener(PreviewLayoutListener listener) {
        previewListener = listener;
    }

    @Override
    public void setPreviewTime(int duration) {
        // Seconds; a positive value turns on the preview cut-off in updateSeekBar.
        durationOverride = duration;
    }

    public void setRefreshLiveDetailListener(LiveDetailListener listener) {
        liveDetailListener = listener;
    }

    public void setShareClickListener(ShareListener listener) {
        shareListener = listener;
    }

    public void setSpeed(VideoView.PlaySpeed playSpeed) {
        if(videoView != null) {
            videoView.setSpeed(playSpeed);
        }
    }

    public void setSupportStereoScopic(String value) {
        supportStereoScopic = value;
    }

    @Override
    public void setTimeMachineEnable(boolean enable) {
        controllerView.setTimeMachineEnable(enable);

        if (flexControllerView != null){
            flexControllerView.setTimeMachineEnable(enable);
        }
    }

    @Override
    public void setTimeMachineMode(boolean isTimeMachine) {
        // Switches the progress style for live or time-machine on both controllers, sets
        // time-machine mode and fills the bar, since a full bar means live.
        switch(presenter.getContentType()) {
            case LIVE:
            case BB_LIVE:
                controllerView.setProgressType(ControllerView.ProgressType.LIVE);
                break;
            case BB_TIME_MACHINE:
                controllerView.setProgressType(ControllerView.ProgressType.BBTIMEMACHINE);
                break;
            case TIME_MACHINE:
                controllerView.setProgressType(ControllerView.ProgressType.TIMEMACHINE);
                break;
        }
        controllerView.setTimeMachineMode(presenter.getContentType(), isTimeMachine);
        controllerView.setSeekBarProgress(controllerView.getSeekBarMax());

        if (flexControllerView != null){
            switch(presenter.getContentType()) {
                case LIVE:
                case BB_LIVE:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                    break;
                case BB_TIME_MACHINE:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.BBTIMEMACHINE);
                    break;
                case TIME_MACHINE:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                    break;
            }
            flexControllerView.setTimeMachineMode(presenter.getContentType(), isTimeMachine);
            flexControllerView.setSeekBarProgress(flexControllerView.getSeekBarMax());
        }
    }

    public void setTimeMachineSeekPosition(int position) {
        timeMachineSeekPosition = position;
    }

    @Override
    public void setTitle(String title) {
        // The same title goes to the controller, the toolbar and the flex controller.
        controllerView.setTitle(title);
        tvTitle.setText(title);

        updateFlexControllerTitle(title);
    }

    /**
     * 광고 시작
     */
    @Override
    public void showAdLayout() {
        // Configures the pre-roll view with skip settings, duration and info links from AdManager,
        // hides the controller and completion views and tells the host the ad started.
        if(getActivity() == null) return;

        if (preRollAdPlayView != null) {
            preRollAdPlayView.setSkipDuration(presenter.totalAdCount(), presenter.currentAdPlayCount(), AdManager.getInstance().getPreRollAdSkip());
            preRollAdPlayView.setEndDuration(AdManager.getInstance().getPreRollAdDuration());
            preRollAdPlayView.setAdInfoUrl(AdManager.getInstance().getPreRollAdInfoUrl());
            preRollAdPlayView.setAdInfoLogUrl(AdManager.getInstance().getPreRollAdInfoLogUrl());
            controllerView.setVisibility(View.INVISIBLE);
            removeAllVideoCompleteView();

            if (adPlayListener != null) {
                adPlayListener.startAdPlay();
            }

            // Multi Window 사용시 Wide 전체보기 Button 사용 Portrait 에서는 제거한다.
            if(isInMultiWindow()) {
                if(!DeviceInfo2.isTablet || (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)) {
                    preRollAdPlayView.disableFullScreenButton();
                }
            }

            // 광고 시작 설정
            if (flexControllerView != null){
                flexControllerView.setProgressType(FlexControllerView.ProgressType.AD);
                flexControllerView.setTitle(getString(R.string.ad_playing));
                flexControllerView.setSubtitle("");
            }
        }
    }

    /**
     * 시스템 공통 팝업 띄우기 OK 버튼만 있다
     * @param strMessage
     */
    @Override
    public void showAlertDialog(String strMessage, DialogInterface.OnCancelListener listener) {
        // OK cancels the dialog, so the given cancel listener runs for both the button and a back
        // press.
        if (getActivity() == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert));
        builder.setMessage(strMessage);
        builder.setNegativeButton(getString(R.string.str_ok), (dialog, id) -> {
            dialog.cancel();
        });
        builder.setOnCancelListener(listener);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * 오디오 모드에서 사용, 썸네일만 표시
     */
    @Override
    public void showAudioModeThumbnail() {
        if(ivVideoViewBgThumbnail != null) {
            ivVideoViewBgThumbnail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 종료 화면과 미리보기 종료 화면을 숨기고 Flex 컨트롤러를 비활성화한다.
     */
    @Override
    public void showAutoPlayCompleteLayout(){
        // Hides the finish and preview end screens and disables the flex controller while the
        // autoplay screen takes over.
        finishLayout.setVisibility(View.GONE);
        finishPreviewView.setVisibility(View.GONE);

        if (flexControllerView != null) {
            flexControllerView.disableSeekBarAndController();
        }
    }

    @Override
    public void showChromecastConnect(String deviceName, Uri iconUri) {
        // Hands the screen to the cast view: disables the local controller, names the device (a
        // blank name hides the view), tells the host the stream started and hides the play button;
        // the flex controller ends up disabled.
        if(controllerView != null) {
            controllerView.disableGestureController();
            controllerView.hideGestureControlLayout();
            controllerView.hideControllerLayout();
        }

        if(castConnectionView != null) {
            castConnectionView.setCastName(deviceName, iconUri);

            if(TextUtils.isEmpty(deviceName.trim())) {
                castConnectionView.setVisibility(View.GONE);
            } else {
                castConnectionView.setVisibility(View.VISIBLE);
            }
        }

        if (streamStartListener != null) {
            streamStartListener.streamStartComplete();
        }

        if (layoutThumbnailPlayContainer != null) {
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
        }

        if (flexControllerView != null) {
            flexControllerView.enableSeekBar();
        }
        if (flexControllerView != null) {
            flexControllerView.disableSeekBarAndController();
        }
    }

    /**
     * VOD, LIVE, TIMEMACHINE 모든 Streaming 오류시
     */
    @Override
    public void showErrorStreaming(String message) {
        // Stops playback, marks the stream for reload, drops mid-roll ads and shows a
        // non-cancelable alert whose OK leaves the play button up.
        videoView.stop();
        controllerView.setPauseState();

        if (flexControllerView != null) {
            flexControllerView.setPauseState();
        }

        headsetUnplugged = true;

        hideMidRollAdLayout();
        LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - showErrorStreaming");
        //오류가 발생한 경우 mid-roll을 전부 삭제한다.
        AdManager.getInstance().clearMidRollQueue();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_ok), (dialog, id) -> {
                    onPreviewDialogClick(dialog, id);
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 영상 추천
     */
    @Override
    public void showFinishRecommendedList() {
        // Passes the presenter's recommended items to the finish screen.
        if (finishLayout != null && presenter != null) {
            finishLayout.setRecommendedData(presenter.getRecommendedItems());
        }
    }

    /**
     * 전체보기 Button
     * 프리롤 광고 재생 중이면 광고 화면의 전체 보기 버튼 보이기
     * 그 외에는 컨트롤러의 전체 보기 버튼 보이기
     */
    public void showFullScreenButton() {
        // Enables the full-screen button on phones and portrait tablets, on the pre-roll view
        // during a pre-roll ad and on the controller otherwise.
        if(!DeviceInfo2.isTablet || (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)) {
            if(presenter != null && presenter.isPreRollAdPlaying()) {
                preRollAdPlayView.enableFullScreenButton();
            } else {
                controllerView.enableFullScreenButton();
            }
        }
    }

    /**
     * 로그인 안내 팝업
     * '예' 선택시 로그인 화면으로 이동, '아니오' 선택시 플레이어 종료
     *
     * @param strMessage
     */
    @Override
    public void showLoginDialog(String strMessage) {
        // Yes opens login with code 101, no tears the player down and finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(strMessage)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.answer_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        getActivity().startActivityForResult(intent, 101);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.answer_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        destroyVideoView();
                        getActivity().finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 로그인 안내 팝업
     * 로그인 선택시 로그인 화면으로 이동, 취소 선택시 팝업만 닫는다.
     *
     * @param contentType
     */
    @Override
    public void showLoginDialogUsingNewFeature(String contentType) {
        // Login opens with code 101; cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(contentType)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.preview_end_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        getActivity().startActivityForResult(intent, 101);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Google Cast 미지원 안내
     */
    @Override
    public void showNotSupportGoogleCast() {
        // 실시간 오디오 채널
        if(presenter.getContentType().equals(VideoView.ContentType.LIVE) && presenter.getType().equals("audio")) {
            // Both messages use the cancel listener that ends the cast session and restarts local
            // streaming one second later.
            showAlertDialog(getString(R.string.not_support_channel), cancelListener);
        } else {
            showAlertDialog(getString(R.string.cast_not_support_in_audio_mode), cancelListener);
        }
    }

    /**
     * 영상 재생이 모두 끝난 후 재생화면을 출력하는 함수
     *
     * @param finishType PlayFinishManager.FinishType
     */
    @Override
    public void showPlayCompleteLayout(PlayFinishManager.FinishType finishType) {
        // NONE shows nothing. Other types hide the preview and autoplay screens, show the finish
        // screen (INVISIBLE while floating), hide the controller, request recommendations for the
        // recommendation types and disable the flex controller.
        if(finishType.equals(PlayFinishManager.FinishType.NONE)) return;

        finishPreviewView.setVisibility(View.GONE);
        autoPlayCompleteView.setVisibility(View.GONE);

        finishLayout.show(finishType);

        if(controllerView.isFloatMode()) {
            finishLayout.setVisibility(View.INVISIBLE);
        }
        controllerView.setVisibility(View.INVISIBLE);

        // 추천 목록 요청
        if(finishType.equals(PlayFinishManager.FinishType.RECOMMENDATION) ||
                finishType.equals(PlayFinishManager.FinishType.RECOMMENDATION_MOVIE)) {
            presenter.requestMostWith(0, 20);
        }

        if (flexControllerView != null) {
            flexControllerView.disableSeekBarAndController();
        }
    }

    /**
     * 재생 종료시 표시되는 커버 이미지 표시
     */
    @Override
    public void showPlayerCompleteCoverImage() {
        ivPlayerCompleteCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPreviewDeniedAlert() {
        // Shows the denial notice and stops the stream, leaving the play button up and the stream
        // marked for reload.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.preview_denied)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_ok), (dialog, id) -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

        // 스트리밍을 stop 해야함
        if (videoView != null) {
            videoView.stop();
        }
        headsetUnplugged = true;

        layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
        controllerView.setVisibility(View.INVISIBLE);

        if (flexControllerView != null) {
            flexControllerView.disableSeekBar();
        }
    }

    /**
     * 예비시청 종료 화면
     * @param contentType
     */
    @Override
    public void showPreviewEndLayout(VideoView.ContentType contentType, String payloadType, String qualityType, String buttonInfo) {
        // buttonInfo is "left,right" or a single label; an empty value, or one that splits into no
        // parts, falls back to CONFIRM on the left. Example: "LOGIN,JOIN" puts LOGIN left and JOIN
        // right.
        String labelLeft = "";
        String labelRight = null;
        if(!TextUtils.isEmpty(buttonInfo)) {
            String[] s = buttonInfo.split(",");
            if(s.length > 1) {
                labelLeft = s[0];
                labelRight = s[1];
            } else if(s.length == 1) {
                labelLeft = s[0];
            } else {
                labelLeft = PlayFinishPreviewView.PreviewButtonType.CONFIRM.toString();
            }
        } else {
            labelLeft = PlayFinishPreviewView.PreviewButtonType.CONFIRM.toString();
        }

        // 하단 미리보기 안내를 숨긴다.
        if (layoutPreviewBottom != null ){
            layoutPreviewBottom.setVisibility(View.GONE);
        }

        finishPreviewView.setPreviewInfo(contentType, payloadType, qualityType, labelLeft, labelRight, new PreviewListener() {
            @Override
            public void onPreviewButtonClicked(String type) {
                hidePreviewEndLayout();
                processPreviewButtonAction(type);
            }

            @Override
            public void onPreviewEndHide() {
                hidePreviewEndLayout();
                headsetUnplugged = true;
            }

            @Override
            public void onPreviewExist() {
                destroyVideoView();
                getActivity().finish();
            }
        });
        finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);

        finishLayout.setVisibility(View.GONE);
        autoPlayCompleteView.setVisibility(View.GONE);

        if (layoutPreview != null) {
            layoutPreview.setVisibility(View.GONE);
        }

        if (flexControllerView != null) {
            flexControllerView.disableSeekBarAndController();
        }
    }

    /**
     * 미리보기 안내 표시
     */
    @Override
    public void showPreviewLayout(String previewText, String previewDrm) {
        // Pre-roll Ad play 동안은 미리보기 안내 메시지가 출력되면 안됩니다.
        if (!presenter.isPreRollAdPlaying()) {
            // The bottom preview notice is not shown during a pre-roll ad.
            tvPreviewBottom.setText(previewText);
            layoutPreviewBottom.setVisibility(View.VISIBLE);
        }
    }

    private int accelerometerRotation = 0;

    @Override
    public void showQuickVodTag() {
        // Shows the quick VOD badge on the controller, toolbar and flex controller.
        controllerView.setQuickVodTag(true);
        ivToolbarQuickVod.setVisibility(View.VISIBLE);
        if (flexControllerView != null) {
            flexControllerView.setQuickVodTag(true);
        }
    }

    public void showRelatedContent(ListJsonDto listDto) {
        // Fills the related content list and shows it.
        relatedContentView.set(getActivity(), listDto);
        relatedContentView.setVisibility(View.VISIBLE);
    }

    public void showSettingLayout() {

        // Collects quality, scale type and speed (-1 when not adjustable: non-EXO players or live
        // kinds), filters audio and subtitle lists to the current media type plus "none", marks
        // entries selectable by matching stream tracks, and opens the host's settings view with a
        // listener applying the choices.
        if(videoView == null || controllerView == null)
            return;

        String quality = videoView.getQuality().toString();
        String scaleType = videoView.getVideoScaleType().toString();
        float speed = (videoView.getPlayerType().equals(VideoView.PlayerType.EXO)) &&
                        !presenter.getContentType().equals(VideoView.ContentType.LIVE) &&
                        !presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) &&
                        !presenter.getContentType().equals(VideoView.ContentType.BBLIVE) &&
                        !presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)
                        ? videoView.getSpeed().getSpeed() : -1.0f;

        controllerView.hideControllerLayout();

        if (presenter.getQualities() != null) {
            //Callback from SettingView
            SettingView.SettingViewListener listener = new SettingView.SettingViewListener() {
                @Override
                public void doLogin() {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void settingViewHide() {

                    if (getActivity() instanceof PlayerActivity) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        if (activity.getBottomViewVisible() == View.INVISIBLE
                                && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                            activity.setBottomViewVisible(View.VISIBLE);
                        }
                    }

                    // Closing settings resumes only when nothing is casting and the play button is
                    // not showing.
                    if (videoView != null && !videoView.isPlaying() && !CastManager.getInstance().isConnected()&&
                            layoutThumbnailPlayContainer.getVisibility() != View.VISIBLE) {
                        resumeVideo();
                    }
                }

                @Override
                public void settingViewShow() {

                    if (getActivity() instanceof PlayerActivity) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.setBottomViewVisible(View.INVISIBLE);
                    }

                    // Opening settings pauses everything except live, baseball live and
                    // time-machine content.
                    if (!presenter.getContentType().equals(VideoView.ContentType.LIVE) &&
                            !presenter.getContentType().equals(VideoView.ContentType.BBLIVE) &&
                            !presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE))
                        pauseVideo();
                }



                @Override
                public void setLockMode() {
                    controllerView.setLockMode();
                }

                @Override
                public void setAudioTrack(String language) {

                    if (videoView != null) {
                        ArrayList<ResponseAudio> audioList = null;
                        switch (presenter.getContentType()){
                            case VOD:
                            case QVOD:
                                ResponseVodContents vodContent = (ResponseVodContents) presenter.getDetailInfo();
                                audioList = vodContent.audioList;
                                break;
                            case MOVIE:
                                ResponseMovieID responseMovieID = (ResponseMovieID) presenter.getDetailInfo();
                                audioList = responseMovieID.audioList;
                                break;

                        }

                        // The chosen language is marked in the detail list and stored in the
                        // presenter, then the first stream track with that language is applied.
                        for (ResponseAudio audio : audioList) {
                            if (audio.getAudioLang().equalsIgnoreCase(language)) {
                                audio.setSelected(true);
                                presenter.setAudioLang(audio.getAudioLang());
                            } else {
                                audio.setSelected(false);
                            }
                        }

                        ArrayList<TrackInfo> audioList2 = videoView.getAudioTrackList();
                        if (audioList2 != null) {
                            for (TrackInfo info : audioList2) {
                                if (language.equalsIgnoreCase(info.getLanguage())) {
                                    videoView.changeAudioTrack(info.getTrackGroupIndex(), info.getTrackIndex());
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void setTextTrack(String language) {
                    if (videoView != null) {
                        ArrayList<ResponseSubtitle> subtitleList = null;
                        switch (presenter.getContentType()){
                            case VOD:
                            case QVOD:
                                ResponseVodContents vodContent = (ResponseVodContents) presenter.getDetailInfo();
                                subtitleList = vodContent.subtitleList;
                                break;
                            case MOVIE:
                                ResponseMovieID responseMovieID = (ResponseMovieID) presenter.getDetailInfo();
                                subtitleList = responseMovieID.subtitleList;
                                break;

                        }

                        for (ResponseSubtitle subtitle : subtitleList) {
                            if (subtitle.getSubtitleLang().equalsIgnoreCase(language)) {
                                subtitle.setSelected(true);
                                presenter.setSubtitleLang(subtitle.getSubtitleLang());
                            } else {
                                subtitle.setSelected(false);
                            }
                        }

                        ArrayList<TrackInfo> subtitleList2 = videoView.getTextTrackList();
                        if (subtitleList2 != null) {
                            // "none" turns subtitles off instead of matching a track.
                            if(language.equalsIgnoreCase("none")) {
                                videoView.disableTextTrack();
                            } else {
                                for (TrackInfo info : subtitleList2) {
                                    if (language.equalsIgnoreCase(info.getLanguage())) {
                                        videoView.changeTextTrack(info.getTrackGroupIndex(), info.getTrackIndex());
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }

                @Override
                public void setScaleType(VideoView.ScaleType scaleType) {
                    videoView.setVideoTempScaleType(scaleType);
                }

                @Override
                public void setSpeed(VideoView.PlaySpeed speedType) {
                    // On API 28 and below a speed warning toast appears once per fragment.
                    if(Build.VERSION.SDK_INT <= 28 && !isSideListShown){
                        isSideListShown = true;
                        Toast.makeText(getContext(), getString(R.string.alert_change_speed), Toast.LENGTH_SHORT).show();
                    }
                    videoView.setSpeed(speedType);
                }

                @Override
                public void setQuality(VideoView.Quality quality) {
                    // A null choice resumes, with the same reload rules as the controller's play;
                    // a chosen quality restarts the stream from the current position and drops
                    // cached ad metadata.
                    if (quality == null || videoView == null) {
                        if( presenter.getContentType() == null) {
                            showToast(getString(R.string.can_not_play_video));
                            return;
                        }
                        if( presenter.getQualities() == null )
                        {
                            headsetUnplugged = true;
                        }
                        if(headsetUnplugged) {
                            switch (presenter.getContentType()) {
                                case DRM_MOVIE:
                                    videoView.start(0);
                                    controllerView.setPlayState();
                                    if (flexControllerView != null) flexControllerView.setPlayState();
                                    break;
                                default:
                                    presenter.requestStreaming();
                                    break;
                            }
                            headsetUnplugged = false;
                        } else {
                            videoView.start();
                            controllerView.setPlayState();
                            if(adPlayer != null) adPlayer.userPlayResume();
                            if (flexControllerView != null) flexControllerView.setPlayState();
                        }
                    } else {
                        presenter.setPauseTime(getCurrentPlaybackPosition());
                        presenter.setPlayerQuality(quality.toString());
                        AdCache.INSTANCE.clear();
                        presenter.restartStreaming();
                        keepScreenOn();
                    }
                }

                @Override
                public int getDevicePosture() {
                    if (getActivity() instanceof PlayerActivity)
                        return ((PlayerActivity) getActivity()).getDevicePosture();
                    else
                        return 3;
                }

                @Override
                public void shareKakao() {
                    ((PlayerActivity) getActivity()).sharedLink("kakao");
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
            };
            // Only entries of the presenter's media type, plus "none" entries, are offered;
            // without a media type only "none" entries remain.
            ArrayList<ResponseAudio> audioList = new ArrayList<>();
            switch (presenter.getContentType()) {
                case VOD:
                case QVOD:
                    ResponseVodContents vodContent = (ResponseVodContents) presenter.getDetailInfo();

                    String mediaCodecVod = presenter.getMediaType();
                    if (vodContent.audioList != null) {
                        for (ResponseAudio audio : vodContent.audioList) {
                            if (!TextUtils.isEmpty(mediaCodecVod) && audio.getMediaType().equalsIgnoreCase(mediaCodecVod)) {
                                audioList.add(audio);
                            } else if (audio.getAudioLang().equalsIgnoreCase("none")) {
                                audioList.add(audio);
                            }
                        }
                    }
                    break;
                case MOVIE:
                    ResponseMovieID responseMovieID = (ResponseMovieID) presenter.getDetailInfo();

                    String mediaCodecMovie = presenter.getMediaType();
                    if (responseMovieID.audioList != null) {
                        for (ResponseAudio audio : responseMovieID.audioList) {
                            if (!TextUtils.isEmpty(mediaCodecMovie) && audio.getMediaType().equalsIgnoreCase(mediaCodecMovie)) {
                                audioList.add(audio);
                            } else if (audio.getAudioLang().equalsIgnoreCase("none")) {
                                audioList.add(audio);

                            }
                        }
                    }
                    break;
            }

            ArrayList<ResponseSubtitle> subtitleList = new ArrayList<>();
            switch (presenter.getContentType()) {
                case VOD:
                case QVOD:
                    ResponseVodContents vodContent = (ResponseVodContents) presenter.getDetailInfo();

                    String mediaCodecVod = presenter.getMediaType();
                    if (!TextUtils.isEmpty(vodContent.issubtitle) && vodContent.issubtitle.equalsIgnoreCase("y")) {
                        if (vodContent.subtitleList != null && vodContent.subtitleList.size() > 0) {
                            for (ResponseSubtitle subtitle : vodContent.subtitleList) {
                                if (!TextUtils.isEmpty(mediaCodecVod) && subtitle.getMediaType().equalsIgnoreCase(mediaCodecVod)) {
                                    subtitleList.add(subtitle);
                                } else if (subtitle.getSubtitleLang().equalsIgnoreCase("none")) {
                                    subtitleList.add(subtitle);
                                }
                            }
                        }
                    }
                    break;
                case MOVIE:
                    ResponseMovieID responseMovieID = (ResponseMovieID) presenter.getDetailInfo();

                    String mediaCodecMovie = presenter.getMediaType();
                    if (!TextUtils.isEmpty(responseMovieID.issubtitle) && responseMovieID.issubtitle.equalsIgnoreCase("y")) {
                        if (responseMovieID.subtitleList != null && responseMovieID.subtitleList.size() > 0) {
                            for (ResponseSubtitle subtitle : responseMovieID.subtitleList) {
                                if (!TextUtils.isEmpty(mediaCodecMovie) && subtitle.getMediaType().equalsIgnoreCase(mediaCodecMovie)) {
                                    subtitleList.add(subtitle);
                                } else if (subtitle.getSubtitleLang().equalsIgnoreCase("none")) {
                                    subtitleList.add(subtitle);
                                }
                            }
                        }
                    }
                    break;
            }

            if (getActivity() instanceof PlayerActivity) {
                if (videoView != null ) {
                    // Without stream audio groups the list is passed as null; otherwise each entry
                    // is selectable when a track with the same language exists.
                    if(videoView.getAudioGroupList() != null && videoView.getAudioGroupList().size() > 0) {
                        if(audioList.size() > 0) {
                            for(int i=0; i<audioList.size();i++) {
                                boolean selectable = false;
                                for (TrackInfo trackInfo : videoView.getAudioGroupList()) {
                                    if ( !TextUtils.isEmpty(trackInfo.getLanguage()) &&  !TextUtils.isEmpty(audioList.get(i).getAudioLang()) && trackInfo.getLanguage().equalsIgnoreCase(audioList.get(i).getAudioLang())) {
                                        selectable = true;
                                    }
                                }
                                audioList.get(i).setSelectable(selectable);
                            }
                        }
                    } else {
                        audioList = null;
                    }
                    if (videoView.getTextTrackList() != null && videoView.getTextTrackList().size() > 0) {
                        if(subtitleList.size() > 0) {
                            for(int i=0; i<subtitleList.size();i++) {
                                boolean selectable = false;
                                // "none" is always selectable; other subtitles need a stream track
                                // with the same language.
                                if(subtitleList.get(i).getSubtitleLang().equalsIgnoreCase("none"))
                                    selectable = true;
                                else
                                    for (TrackInfo trackInfo : videoView.getTextTrackList()) {
                                        if (!TextUtils.isEmpty(trackInfo.getLanguage()) && !TextUtils.isEmpty(subtitleList.get(i).getSubtitleLang()) && trackInfo.getLanguage().equalsIgnoreCase(subtitleList.get(i).getSubtitleLang())) {
                                            selectable = true;
                                        }
                                    }
                                subtitleList.get(i).setSelectable(selectable);
                            }
                        }
                    } else {
                        subtitleList = null;
                    }
                    ((PlayerActivity) getActivity()).showPlayerSettingView(presenter.getQualities(), quality, scaleType, speed, audioList, subtitleList, listener);
                }
            } else if (getActivity() instanceof EmergencyPlayerActivity) {
                ((EmergencyPlayerActivity) getActivity()).showPlayerSettingView(presenter.getQualities(), quality, scaleType, speed, audioList, subtitleList, listener);
            }
        } else {
            showToast(getString(R.string.no_quality_data));
        }
    }

    public void showSideList() {
        // Opens the side list only when it is closed: hides the thumbnail, floats the controller,
        // hides home shopping and the skip button and shows the toolbar; the side view is told it
        // is ready once the animation ends.
        if (getActivity() != null && playerSideListContainer != null && playerSideListContainer.getVisibility() == View.GONE) {
            playerSideListContainer.setVisibility(View.VISIBLE);
            ivVideoViewBgThumbnail.setVisibility(View.GONE);

            sideView.show(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    sideView.sideViewOnReady();
                }
            });

            controllerView.setFloatMode(true);
            controllerView.hideHomeShoppingLayout();
            toolBar.setVisibility(View.VISIBLE);

            hideSkipOpening();

        }
    }

    public void showSocialSettingLayout() {

        // Social sharing sheet: only sharing, login and the show and hide hooks do anything, and
        // the share actions pass a fixed target key to a PlayerActivity host.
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

                // Opening the sheet pauses everything except live content.
                if (!presenter.getContentType().equals(VideoView.ContentType.LIVE)) {
                    pauseVideo();
                }
            }

            @Override
            public void settingViewHide() {
                if (getActivity() instanceof PlayerActivity) {
                    BaseActivity mActivity = (BaseActivity) getActivity();
                    if (mActivity.getBottomViewVisible() == View.INVISIBLE && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                        mActivity.setBottomViewVisible(View.VISIBLE);
                    }
                }

                if (null == videoView) {
                    return;
                }

                if (!videoView.isPlaying() && !CastManager.getInstance().isConnected()) {
                    resumeVideo();
                }
            }
        };
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).showPlayerSocialSettingView(layoutClickListener);
        } else if (getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).showPlayerSocialSettingView(layoutClickListener);
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are skipped.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    //--------------------------------------------------------------------------
    // skt Log
    @Override
    public void sktLoggerStart() {
        // Starts the analytics session with the network operator and the label from
        // getNetworkName.
        Analytics.start(Utils.getNetworkOperator(getContext()), getNetworkName());
    }

    @Override
    public void sktLoggerStop() {
        Analytics.stop();
    }

    public void stopCurrentMusic() {
        // When music is playing, broadcasts a pause command to music players before playback
        // starts.
        AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audio.isMusicActive()) {
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            getActivity().getApplication().sendBroadcast(intent);
        }
    }

    @Override
    public void stopVideo() {
        // Stops the stream, resets both controllers and drops mid-roll ads.
        if (videoView != null) {
            videoView.stop();
            controllerView.setPauseState();

            if (flexControllerView != null) {
                flexControllerView.setPauseState();
            }
            LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - stopVideo");
            AdManager.getInstance().clearMidRollQueue();
            hideMidRollAdLayout();
        }
    }

    public void togglePlayPause() {
        // With the play button visible it acts like tapping it; otherwise it flips between pause
        // and play, updating the pre-roll or main controller and resuming any mid-roll ad on play.
        if (null != videoView) {
            if (layoutThumbnailPlayContainer.getVisibility() == View.VISIBLE) {
                onClickStreamingPlay();

            } else {
                if (videoView.isPlaying()) {
                    // Pausing live content marks it for reload and drops mid-roll ads.
                    videoView.pause();

                    if (presenter != null) {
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
        // VOD, MOVIE and BBHL use the normal bar, live kinds the live bar, QVOD its own bar and
        // both time-machine kinds the time-machine bar.
        if (flexControllerView != null) {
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
        // Titles come from the detail object for the content type, with angle brackets unescaped;
        // baseball types use the given title when non-empty.
        if (flexControllerView != null) {
            String episodenumberFormat;

            switch (presenter.getContentType()) {
                case VOD:
                case QVOD:
                    ResponseVodContents vodContents2 = (ResponseVodContents) presenter.getDetailInfo();
                    if (vodContents2 != null) {
                        flexControllerView.setTitle(Utils.unescapeAngleBrackets(vodContents2.title));
                        // The episode suffix is added only when the number does not already
                        // contain it. Example: "12" becomes "12" followed by the suffix string.
                        if (!TextUtils.isEmpty(vodContents2.episodenumber)) {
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
                        flexControllerView.setTitle(Utils.unescapeAngleBrackets(movieId.title));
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
                    // Live uses the refreshed details when the presenter has them.
                    if (presenter.isUpdatedLiveDetailExist()) {
                        vod2 = (ResponseLiveChannelsID) presenter.getUpdateDetailInfo();
                    } else {
                        vod2 = (ResponseLiveChannelsID) presenter.getDetailInfo();
                    }

                    if (vod2 != null) {
                        flexControllerView.setTitle(Utils.unescapeAngleBrackets(vod2.title));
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
        // The new programme times go to the controllers before the host hears about the new
        // details.
        updateProgressTime(vod.starttime, vod.endtime);
        if (liveDetailListener != null) {
            liveDetailListener.updateLiveDetail(vod);
        }
    }

    @Override
    public void updateProgressTime(String startTime, String endTime) {
        // Writes the same start and end labels to both controllers; the live seek position is
        // computed from these labels.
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
        // Caps the allowed QVOD range at the end time. Example: "700" with end "600" stores "600".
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
        // Example: "600" seconds becomes 600000 ms, shown as 10:00.
        controllerView.setProgressEndTime(formatTime(qdEndTime));
    }

    @Override
    public void setPresenter(PlayerPresenter presenter) {
        // Must be called before the view callbacks need the presenter.
        this.presenter = presenter;
    }

    public void setContentDetailInfo(VideoView.ContentType type, Object info, int startTime, String quality) {
        // Overload without a start listener; the start time is passed to the presenter as the
        // third detail argument, and the autoplay rule of requestStreaming applies.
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
        // Ads are always allowed here.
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
        // Same as the other showPlayCompleteLayout, but passes title and subtitle to the finish
        // screen and leaves the flex controller as it is.
        if (!finishType.equals(PlayFinishManager.FinishType.NONE)) {
            finishPreviewView.setVisibility(View.GONE);
            autoPlayCompleteView.setVisibility(View.GONE);
            finishLayout.show(finishType, title, subtitle);
            if (controllerView.isFloatMode()) {
                finishLayout.setVisibility(View.INVISIBLE);
            }
            controllerView.setVisibility(View.INVISIBLE);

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
}
