package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.telephony.PhoneStateListener;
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
import com.priterix.UserInfoSetter;
import com.priterix.QuaraniaPlayer;
import com.priterix.log.EventReporter;
import com.priterix.utils.Resolution;
import com.google.android.gms.cast.framework.CastContext;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import java.util.Map;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerTutorialView;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.RatingView;
import kr.co.garmelix.pooqV2.presentation.playback.view.related.PlayerRelatedContentView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.AudioSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.LanguageSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.PlaybackRateSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SubtitleStyleUiState;
import kr.co.garmelix.pooqV2.presentation.service.network.BroadcastReceiverWifi;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import com.priterix.WatchStage;
import com.priterix.event.PlayerErrorCode;
import com.priterix.model.EventItem;
import com.priterix.model.ProxyMetadata;
import com.google.gson.JsonObject;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.domain.usecase.auth.GetUnoUseCase;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.logger.data.LogEventType;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.AdMetadataChecker;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkInfoDao;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SubtitleTextSize;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider;
import kr.co.garmelix.pooqV2.utils.eventbus.ContentEvent;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.MotionEvent;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.GameInfo;
import kr.co.garmelix.pooqV2.presentation.service.playback.AudioPlayService;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaButtonService;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import org.json.JSONException;
import android.media.AudioAttributes;
import android.os.Build;
import android.telephony.TelephonyManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.priterix.utils.PlaybackSpeed;
import com.quarania.wvadplayer.model.State;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.presentation.playback.utils.SubtitleLangHelper;
import kr.co.garmelix.pooqV2.presentation.service.playback.PopupPlayerService;
import kr.co.garmelix.pooqV2.utils.flow.LifecycleFlowCollector;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.DisplayCutout;
import com.quarania.mediaplayer.model.TrackItem;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import androidx.lifecycle.Observer;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.IntentFilter;
import android.widget.Toast;
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage;
import kr.co.garmelix.pooqV2.utils.log.uievent.ScreenStyle;
import com.priterix.utils.ScaleType;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;
import java.util.HashMap;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.GestureControllerView;
import android.webkit.URLUtil;
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils;
import butterknife.OnClick;
import com.priterix.utils.VideoRange;
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishCallback;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.accessibility.AccessibilityManager;
import androidx.activity.OnBackPressedCallback;
import butterknife.ButterKnife;
import kr.co.garmelix.pooqV2.presentation.service.network.NetworkConnectReceiver;
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import com.quarania.wvbusiness.WvApplication;
import kr.co.garmelix.pooqV2.data.model.ResponseAdProxy;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.presentation.base.Startable;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.AdManager;
import okhttp3.HttpUrl;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity;

/**
 * Fragment that hosts the player views, binds them with ButterKnife and carries the listener,
 * handler and receiver fields shared by the player screens. It acts both as a PlayerView2 and as
 * the ad player's ControllerDelegate.
 *
 * Base player screen that wires the QuaraniaPlayer view to the PlaybackPresenter, the controller
 * views, the ad controller and several broadcast receivers. Most player callbacks below do nothing
 * once contentInfo is null, so they are safe to arrive after the presenter is gone.
 *
 * Player screen fragment that also serves as the ad controller delegate.
 *
 * Player screen fragment that owns the video view, its controllers and the side and setting
 * panels. It also acts as the ad controller delegate.
 *
 * Player fragment that drives the QuaraniaPlayer view and its overlays: the side list, the
 * playback-rate list, settings and the finish views. It also implements the PlayerView2 and
 * ControllerDelegate callbacks.
 *
 * Hosts the player and its overlays, and answers the ad controller's delegate queries for layouts,
 * position, duration and play id.
 *
 * Player fragment that binds its views with ButterKnife in onCreateView. It reopens or resumes
 * content according to activity results, configuration changes and picture-in-picture.
 */
public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {
    /**
     * Log tag from DebugLogger.tagFor, used by most debug logs here; the ad and metadata logs use
     * their own "AdProxy" and "SMRMETA" tags.
     */
    public static final String TAG = DebugLogger.INSTANCE.tagFor(BasePlayerFragment.class);

    /**
     * Bound in onCreateView. releaseResources stops it, releases it and sets it to null, so code
     * that can run after a release tests it for null first.
     */
    @BindView(R.id.media_player)
    protected QuaraniaPlayer videoView;

    /**
     * Read only in onConfigurationChanged, where a non-null listener is handed the current
     * position after a rotation.
     */
    private UserInfoSetter.PlayerEventListener contentListener;

    private StateListener eventListener;
    private ControlListener interactionListener;

    /**
     * Set through setChannelListener. showChannel calls it after putting the channel's start and
     * end times on the seek bar labels.
     */
    private LiveChannelListener channelListener;
    protected DialogShownListener dialogShownListener;

    /**
     * Set by setFinishListener. The controller's multi-channel button reaches its onDismiss
     * through getPlayFinishListener.
     */
    private DismissListener dismissListener;
    private ActionCallback actionCallback;

    /**
     * Set by setPlaybackListener. Its isFullPlayer answer picks the page recorded in UI event logs
     * and in the picture-in-picture log, and its exitFullPlayer or enterFullPlayer is called when
     * the controller leaves or enters full screen.
     */
    private BackKeyListener backKeyListener;

    @BindView(R.id.root_view)
    protected ViewGroup rootView;

    /**
     * Buffering spinner container. setFullscreen shows it and pausePlayback hides it. While it is
     * visible the skip-opening button stays hidden, and onPositionChanged does not copy
     * savedPosition to the presenter.
     */
    @BindView(R.id.progress_container)
    protected FrameLayout progressContainer;

    @BindView(kr.co.garmelix.pooqV2.R.id.toolBar)
    protected Toolbar toolBar;
    /**
     * Toolbar panel; applyPadding gives it the same cutout padding as the other overlays.
     */
    @BindView(R.id.ll_player_panel)
    protected RelativeLayout layoutToolbarContainer;
    @BindView(R.id.layout_skip_opening)
    protected LinearLayout layoutSkipOpening;

    /**
     * Quick VOD tag in the toolbar. onPlayEnd shows it and hidePlayer hides it, together with the
     * tags on both controllers.
     */
    @BindView(R.id.iv_toolbar_quickvod)
    protected ImageView ivToolbarQuickVod;

    /**
     * Title text; setLicenseUrl writes its argument here as well as onto the controllers.
     */
    @BindView(R.id.tv_movie_title)
    protected TextView tvTitle;

    /**
     * 썸네일 이미지를 담을 레이아웃
     */
    @BindView(R.id.layout_thumbnail_play_container)
    protected FrameLayout layoutThumbnailPlayContainer;
    @BindView(R.id.btn_thumbnail_play)
    protected
    ImageButton btnThumbnailPlay;
    @BindView(R.id.frame_thumbnail_back_container)
    protected FrameLayout layoutThumbnailBackContainer;
    @BindView(R.id.btn_thumbnail_back)
    protected ImageButton btnThumbnailBack;
    /**
     * Thumbnail behind the video. updateThumbnailVisibility shows it only for audio-quality
     * playback with no ad running, and loadPlayerImages fills it from the URL passed to setCdnUrl.
     */
    @BindView(R.id.view_thumbnail)
    protected ImageView ivVideoViewBgThumbnail;
    @BindView(R.id.layout_player_preview_container)
    FrameLayout layoutPlayerPreviewContainer;
    @BindView(R.id.layout_player_debug_info)
    LinearLayout layoutPlayerDebugInfo;
    @BindView(R.id.tv_debug_country)
    TextView tvDebugCountry;
    @BindView(R.id.tv_debug_date)
    TextView tvDebugDate;
    @BindView(R.id.tv_debug_ip)
    TextView tvDebugIp;
    @BindView(R.id.tv_debug_carrier)
    TextView tvDebugCarrier;
    @BindView(R.id.tv_debug_bitrate)
    TextView tvDebugBitrate;
    @BindView(R.id.tv_debug_bitrate_stack)
    TextView tvDebugBitrateStack;
    @BindView(R.id.tv_debug_mcc)
    TextView tvDebugMcc;
    @BindView(R.id.tv_debug_mnc)
    TextView tvDebugMnc;
    @BindView(R.id.tv_debug_network)
    TextView tvDebugNetwork;
    @BindView(R.id.tv_debug_os)
    TextView tvDebugOs;
    @BindView(R.id.tv_debug_uno)
    TextView tvDebugUno;

    /**
     * Preview overlay. The error paths, the thumbnail-play screen, the flex controller's seek end
     * and the finish paths all set it to GONE.
     */
    @BindView(R.id.layout_preview)
    FrameLayout layoutPreview;
    @BindView(R.id.layout_preview_left_btn_container)
    FrameLayout layoutPreviewLeftBtnContainer;
    @BindView(R.id.tv_preview_left_btn)
    TextView tvPreviewLeftBtn;
    @BindView(R.id.tv_preview_right_btn)
    TextView tvPreviewRightBtn;
    @BindView(R.id.layout_preview_right_btn_container)
    FrameLayout layoutPreviewRightBtnContainer;
    /**
     * Bottom bar of the preview. showDialog writes its text through tvPreviewBottom, the
     * controller's hide callback shows it when a preview limit is set, and the controller's show
     * callback, startStream and resetPlayerUi hide it.
     */
    @BindView(R.id.layout_preview_bottom)
    protected FrameLayout layoutPreviewBottom;
    @BindView(R.id.tv_preview_title)
    TextView tvPreviewTitle;
    @BindView(R.id.tv_preview_bottom)
    protected TextView tvPreviewBottom;

    /**
     * Skip-opening layer. onPictureInPictureModeChanged makes it INVISIBLE in picture-in-picture
     * and VISIBLE again when that mode ends.
     */
    @BindView(R.id.layer_skip_opening_full)
    protected View layerSkipOpeningFull;
    /**
     * Spacer under the skip-opening button. The controller's show callback sizes it to 34 dp plus
     * the controller bar margin, and its hide callback sets it to GONE.
     */
    @BindView(R.id.view_skip_bottom_margin)
    protected View viewSkipBottomMargin;
    /**
     * Returned by getPlayerLayout, so the ad controller places the ad inside this container.
     */
    @BindView(R.id.ad_container)
    protected ViewGroup adContainer;

    /**
     * Root of the ad layer. pauseForAdPlaying makes it visible, 400 ms late for a pre-roll ad, and
     * resetPlayerViews and initVideoView hide it.
     */
    @BindView(R.id.ad_root_view)
    protected ViewGroup adRootView;
    /**
     * Returned by getCompanionLayout for the ad controller's companion content.
     */
    @BindView(R.id.companion_container)
    protected ViewGroup companionContainer;

    /**
     * Preview-end view. startStream shows it with its buttons, and reload, resetFinishViews,
     * hideBanner and the seek paths hide it.
     */
    @BindView(R.id.playfinish_preview_view)
    protected PlayFinishPreviewView finishPreviewView;

    /**
     * Cover drawn over the player while an ad plays. resetPlayerViews2 shows it, and
     * resetPlayerViews and initVideoView hide it.
     */
    @BindView(R.id.player_cover)
    protected ImageView playerCover;
    /**
     * Blurred thumbnail background. Its height also bounds pinch zoom in onZoomStart and picks the
     * scale type in onZoomChange.
     */
    @BindView(R.id.iv_player_background)
    protected ImageView ivPlayerBg;
    @BindView(R.id.iv_player_complete_cover)
    protected ImageView ivPlayerCompleteCover;
    /**
     * Ad countdown text; handleAdState rewrites it from the view model on each ad state it
     * receives.
     */
    @BindView(R.id.tv_ad_remain_count)
    protected TextView tvAdRemainCount;
    @BindView(R.id.player_related_contents)
    PlayerRelatedContentView relatedContentView;
    /**
     * Main on-screen controller. setupControllerListener gives it controllerListener, and its seek
     * bar maximum is the scale for the progress and seek conversions below.
     */
    @BindView(R.id.player_controller)
    protected ControllerView controllerView;
    /**
     * Finish view that becomes playFinishView when switchToPortraitFinishView runs, which
     * onViewCreated and updateFinishViews do.
     */
    @BindView(R.id.finish_view_portrait)
    protected PlayFinishView finishViewPortrait;

    /**
     * Rating badge. It is stopped when preparation starts and started again at the end of
     * onPrepareDone. applyPadding places it under the toolbar.
     */
    @BindView(R.id.rating_view)
    protected RatingView ratingView;

    /**
     * Auto-play completion view; resetFinishViews hides it and a rotation refreshes it.
     */
    @BindView(R.id.aod_auto_complete_view)
    protected AutoPlayCompleteView autoPlayCompleteView;
    @BindView(R.id.player_tutorial_view)
    protected PlayerTutorialView playerTutorialView;
    @BindView(R.id.player_side_container)
    protected FrameLayout playerSideSettingContainer;

    /**
     * Episode side list. updateSideViewWidth sets its width from the tablet or phone dimension,
     * and showSideList resets it to its main page after opening.
     */
    @BindView(R.id.side_view)
    protected SideView sideView;
    @BindView(R.id.playerSubSideListContainer)
    protected FrameLayout playerSubSideListContainer;
    /**
     * Subtitle panel inside playerSubSideListContainer; showSubtitleSideView opens it and
     * hideSubSideList closes it with an animation.
     */
    @BindView(R.id.subtitle_side_view)
    protected LanguageSideView languageSideView;

    @BindView(R.id.frame_container_audio_side_list)
    protected FrameLayout playerAudioSideListContainer;
    /**
     * Audio-language panel. onViewCreated binds it to the presenter when one is set, and
     * showAudioSideList opens it.
     */
    @BindView(R.id.player_audio_side_view)
    protected AudioSideView audioSideView;
    /**
     * Container of the episode side list. Its visibility is what showSideList, hideSideView and
     * the skip-opening check test.
     */
    @BindView(R.id.player_quality_container)
    protected FrameLayout playerSideListContainer;
    @BindView(R.id.list_container)
    protected FrameLayout playerSpeedSideListContainer;
    /**
     * Speed list inside playerSpeedSideListContainer, bound to the presenter in onViewCreated.
     */
    @BindView(R.id.playback_speed_side_view)
    protected PlaybackRateSideView playbackRateSideView;

    /**
     * Screen shown while content plays on a cast device. Its back button releases the player and
     * closes the activity.
     */
    @BindView(R.id.castConnectionView)
    CastConnectionView castConnectionView;

    public interface BackKeyListener {
        // The back-key callbacks are not called by this fragment; the detail screens implement
        // only the full-player members below.
        default boolean isBackKeyEnabled() { return false; }

        default void onBackKeyPressed() {}

        default void onBackKeyReleased() {}
        /**
         * Tells whether the full player is showing. createUiEventBuilder and the
         * picture-in-picture log use it to choose the page name.
         */
        boolean isFullPlayer();

        /**
         * Called after the controller leaves full screen, from onControllerHidden and
         * onExitFullScreen.
         */
        void exitFullPlayer();

        /**
         * Called from onFullScreenClick and from the back key on a landscape tablet that is not in
         * dual mode.
         */
        void enterFullPlayer();
    }

    public interface ContentListener {
        void onContentChanged();
    }

    public interface StateListener {
		// Not called by this fragment; the detail screens' listeners keep this default.
		default void onStateChanged() {}
    }

    public interface ControlListener {
    }

    public interface LiveChannelListener {
        /**
         * Called by showChannel with the channel, after its start and end times become the seek
         * bar labels.
         */
        void onChannelsLoaded(ResponseLiveChannelsID info);
    }

    public interface DialogShownListener {
        /**
         * Called when preparation starts, when the abroad data dialog or a blocking message dialog
         * opens, and when cast content is shown. The listener is the one passed to
         * playContentWithCallback.
         */
        void onPlaybackStart();
    }


    /**
     * Non-null while the mobile-data warning from showWifiWarning is open; both of its buttons set
     * it back to null.
     */
    private AlertDialog wifiWarningDialog;

    /**
     * Current finish view. switchToPortraitFinishView points it at finishViewPortrait and carries
     * over the finish type.
     */
    protected PlayFinishView playFinishView;

    /**
     * Main-looper handler for short posts: cutout insets, thumbnail loads and the delayed end of a
     * cast session. onDestroyView removes its callbacks but keeps the handler.
     */
    private Handler bufferHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while seekAfterDelay has a seek waiting; cancelSeekTask removes its callbacks
     * and sets it to null.
     */
    private Handler seekHandler = null;
    /**
     * When true, the next play or seek restarts the stream instead of resuming the player, and the
     * 10-second skips measure from the presenter's pause time. It is set after a stop or a block
     * (preview denied, data warning cancelled, live paused, message dialogs) and cleared by
     * startPlayback and play.
     */
    protected boolean isAudioOnly = false;
    /**
     * Guard for unregisterListeners, which clears it after unregistering.
     */
    private boolean listenersRegistered = false;

    private String drmToken;

    /**
     * Set as the first step of launchPopupPlayer, before any check.
     */
    private boolean popupLaunched;

    public interface ActionCallback {
        void onActionTriggered();
    }

    public interface DismissListener {
        void onDismiss();
    }


    private UserInfoSetter.PlayerEventListener eventPlayerListener;

    /**
     * Activity-scoped view model from initViewModels. It supplies the device posture and the
     * current content type that observeActivityState watches.
     */
    private ActivityStateViewModel activityState = null;
    /**
     * Activity-scoped view model shared with the host activity. Ad flags, picture-in-picture
     * state, pending seeks, seek range checks and the action broadcast filter all go through it.
     */
    protected PlayerViewModel playerViewModel = null;

    /**
     * Built in setupControllerListener. The flex controller's play, pause, seek and more events
     * are forwarded to it.
     */
    protected ControllerView.ControllerListener controllerListener;


    /**
     * Optional second controller, given by setFlexController. It stays null until then, which is
     * why the code tests it before using it.
     */
    protected FlexControllerView flexControllerView;

    /**
     * Result of ButterKnife.bind in onCreateView. releaseResources unbinds it once and drops it.
     */
    private Unbinder unbinder;
    /**
     * Set as show and dismiss listener on the home-shopping dialogs, so dismissDialog can close
     * the dialogs it tracks, as when entering picture-in-picture.
     */
    private DialogInterfaceHelper dialogHelper = new DialogInterfaceHelper();
    /**
     * cancelHideTask removes its callbacks and sets it to null; restoreActivityOrientation also
     * sets it to null.
     */
    private Handler adHandler = null;

    /**
     * First position updateProgress saw, or -1 before that. The preview limit is measured from
     * this start.
     */
    private long startTime = -1L;

    private String currentContentId;
    /**
     * Quality shown as selected in the settings lists. setEventListener(Resolution) updates it
     * together with the controller.
     */
    private Resolution currentQuality = Resolution.HD;
    /**
     * Arms the skip-opening button. While true, the next eligible tick shows the button with a
     * 6-second auto-hide and clears the flag; leaving the skippable range sets it to true again.
     */
    private boolean isAutoPlay = true;
    /**
     * True once actionReceiver is registered; unregisterNetworkReceiver unregisters only when it
     * is set.
     */
    private boolean actionReceiverRegistered;

    /**
     * Created only on LM-F100 models by initMediaBrowser, connected in onStart and disconnected in
     * releaseMediaBrowser.
     */
    private MediaBrowserHelper mediaBrowserHelper;

    private final int seekBackMillis = 3000;
    private final String pauseTimeMillisKey = "pauseTimeMillis";
    private final int bufferingTimeoutMs = 500;
    private int currentIndex = 0;

    /**
     * Shared cast context, fetched in onAttach and used by endCastSession.
     */
    private CastContext castContext;

    /**
     * True from setFullscreen, when buffering begins, until the next pausePlayback. isPaused and
     * isSeeking both return it.
     */
    private boolean isCasting = false;
    /**
     * Read through getAdPlaying by the side-panel hide animations and directly by onStop.
     */
    private boolean adPlaying = false;

    /** 타임머신 재생 시 seek 파라미터로 붙는 위치 */
    private long savedPosition;
    private final int controlsHideDelayMillis = 10000;
    private final int autoHideDelayMs = 6000;

    /**
     * Headers from the last loadPlaylist call; seekTo sends them again when it reopens a
     * time-machine URL.
     */
    private Map networkHeaders;
	/**
	 * Preview limit in seconds, set through seekForward(int). A positive value ends VOD, movie and
	 * live playback after that many seconds and stands in for the duration on the seek bar; 0
	 * means no limit.
	 */
	private int retryCount;
    private EventReporter bufferingLogListener;
    /**
     * Dialog cancellation is routed through onDialogDismissed.
     */
    private DialogInterface.OnCancelListener cancelListener = dialog -> onDialogDismissed(dialog);
    /**
     * Overlay-permission dialog. A rotation while it shows rebuilds it with the guide layout for
     * the new orientation.
     */
    private AlertDialog alertDialog = null;

    /**
     * Ad controller for the current stream. setupAdPlayer releases and replaces it, and
     * releasePlayer, release and onDestroyView release it.
     */
    private AdPlayerViewController adPlayerController;

    /**
     * Time at which onStop paused non-live content, or 0. onResume rebuilds the playback screen
     * when five minutes or more have passed since then.
     */
    private long adStartTime;
    /**
     * Created on the first requestAudioFocus call and routed to resumeOnState.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Makes the mobile-data toast appear once. The Wi-Fi receiver sets it back to false when Wi-Fi
     * is enabled again.
     */
    private boolean dataWarningShown = false;

    /**
     * Set by setStreamingVideo and cleared when the ad reaches COMPLETE. While set,
     * getMediaDuration and getMediaPosition report -1 to the ad controller.
     */
    private boolean isReleased = false;
    /**
     * Makes the speed-change toast on API 28 and lower appear once.
     */
    private boolean castPaused = false;
    private boolean controlsLocked = false;
    /**
     * Built once in requestAudioFocus and reused for later requests and for abandonAudioFocus.
     */
    private AudioFocusRequest audioFocusRequest = null;
    /**
     * Last orientation that onConfigurationChanged acted on. onCreate seeds it, so a callback that
     * keeps that orientation is ignored.
     */
    private int orientation = -1;
    /**
     * Set when this fragment itself requests a new orientation. The next orientation change then
     * skips its own orientation request once and clears the flag.
     */
    protected boolean exitToPortrait = false;
	/**
	 * End-of-program refresh state for live channels, managed in the LIVE branch of
	 * updateProgress.
	 */
	private long endRefreshTime;
    /**
     * Id passed to reopenContent and openContent as the content being left; it defaults to "n"
     * until setContentId.
     */
    public String contentId = "n";

    // 콘텐츠 정보
    protected PlaybackDetailView contentInfo;
 // 팝업 플레이어로 전환되어 플레이어가 사라지는 것을 체크하기 위한 플래그
    private boolean flagV;

    /** onResume 시각 (ms) */
    private long castPosition;
    /**
     * Network that carried the stream when resetNetworkState last ran: true for Wi-Fi, false for
     * mobile. retryPlayback compares it with the current network.
     */
    private boolean wifiConnected;
    private boolean isStopped;
    /**
     * Created and registered by registerWifiReceiver, and unregistered from the activity in
     * onDestroyView.
     */
    private BroadcastReceiverWifi wifiReceiver;

    /**
     * Retry handler, reached through getRetryHandler and setRetryHandler. While it is non-null a
     * retry is scheduled or running, and onEventItemChanged does not schedule another.
     */
    private Handler controlHandler;

    /**
     * Receives the local 10-second skip broadcasts that registerLocalReceiver subscribes to;
     * rewind goes to seekBackward and fast-forward to seekForward.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase(fastForwardAction)) {
                seekForward();
            } else if (action.equalsIgnoreCase(rewindAction)) {
                seekBackward();
            }
        }
    };

    /**
     * Receives the playback actions in the view model's filter: pause, resume, refresh, next,
     * rewind, fast-forward and picture-in-picture. Nothing happens while no presenter is set.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (contentInfo != null) {
                if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_PAUSE") || action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_RESUME")) {
                    // Pause and resume both toggle, so the result follows the current state rather
                    // than the action that arrived.
                    togglePlayPause();
                    UIEventData.Builder eventData = BasePlayerFragment.buildPlayerEventData(BasePlayerFragment.this,
                            UiEventType.ACTION_TYPE_BUTTON_CLICK,
                            UiEventAction.ACTION_ITEM_BUTTON_PLAY,
                            LandingPage.LANDING_NOT_DEFINED);
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, eventData);
                } else if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_REFRESH")) {
                    // Finish views are cleared before the replay so they do not stay over the
                    // restarted video.
                    resetFinishViews();
                    contentInfo.replay();
                } else if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_NEXT")) {
                    // Moves to the next episode through the presenter with the arguments false and
                    // true.
                    contentInfo.playNextEpisode(false, true);
                } else if (action.equalsIgnoreCase("kr.co.garmelix.pooqV2.ACTION_REWIND")) {
                    seekBackward();
                    UIEventData.Builder eventData = BasePlayerFragment.buildPlayerEventData(BasePlayerFragment.this,
                            UiEventType.ACTION_TYPE_BUTTON_CLICK,
                            UiEventAction.ACTION_ITEM_BUTTON_PREV_SKIP,
                            LandingPage.LANDING_NOT_DEFINED);
                    if (eventData != null) {
                        // The logged skip size matches the 10 seconds seekBackward moves normal
                        // content.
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
                        // The view model relaunches the activity in picture-in-picture from this
                        // action.
                        playerViewModel.relaunchInPip(requireActivity());
                    }
                }
            }
        }
    };

    private PhoneStateListener phoneStateListener;
    /**
     * Subtitle style. Each change builds a new state with withFractionalTextSize, and the player
     * receives its toSubtitleStyle.
     */
    private SubtitleStyleUiState subtitleStyleState = new SubtitleStyleUiState();
    /**
     * Runs the 6-second auto-hide of the skip-opening button. cancelSkipOpeningTimer removes its
     * callbacks and sets it to null, and the next show creates a new handler.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper());

    private Handler backgroundHandler;

    private Handler uiHandler;
    private Handler hideHandler;

    /**
     * Listener given to playContentWithCallback; it is told when preparation starts or a blocking
     * dialog appears.
     */
    protected DialogShownListener callback;

    /**
     * Set by setContentListener; onFinish calls it after hiding the preview overlay.
     */
    private ClosePreviewListener finishListener;
    /**
     * Set by setPlayerEventListener and called at the end of each loadPlaylist.
     */
    private ActionCallback closeListener;
    private boolean contentLoaded = false;
    /**
     * Dual-mode state set by setDualMode. It is forced to false for full-screen-only content;
     * while it is true, applyDisplayCutout skips the cutout mode and the back key on a landscape
     * tablet closes the activity.
     */
    private boolean cutoutApplied = false;
    private long resumeTime = -1L;
    private boolean autoPlayStarted = false;
    private boolean stateSaved = false;
    private boolean isScreenOff = false;
    private boolean orientationSensor = false;

    /**
     * Local broadcast actions for the 10-second skips; registerLocalReceiver listens for both and
     * localReceiver compares them ignoring case.
     */
    private String rewindAction = "com.quarania.media.ACTION_RW_10";
    private String fastForwardAction = "com.quarania.media.ACTION_FW_10";
    private AdPlayerViewController adPlayerViewController = null;

    public interface ClosePreviewListener {
        void onDismiss();
    }

    public interface ViewListener {
    }

    private long lastEventTime = 0L;

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("state", 0);
            switch (state) {
                case 0: // 헤드셋 연결 끊김
                    // Only an unplug while the local player is playing, with no cast session
                    // connected, reaches pausePlayback.
                    if (videoView != null && videoView.isPlaying()) {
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
        public void onPrepare() {
            // The log text says onComplete; this callback runs the end-of-playback handling. The
            // view model first gets picture-in-picture parameters with false and true, then
            // handlePlaybackComplete resets the controls and overlays.
            DebugLogger.INSTANCE.logDebug(TAG, "onComplete");
            if (playerViewModel != null) {
                playerViewModel.applyPipParams(requireActivity(), false, true);
            }
            handlePlaybackComplete();
        }

        @Override
        public void onPlaybackSpeedChanged(float speed) {
            // Speed changes reported by the player are posted to the view model so its observers
            // follow them.
            if (playerViewModel != null) {
                playerViewModel.postSpeed(speed);
            }
        }

        @Override
        public void onPositionChanged(long currentPosition) {
            // Position tick from the player. Each tick refreshes the seek bar and the skip button,
            // and may store the time-machine offset on the presenter.
            DebugLogger.INSTANCE.logDebug(TAG, "onProgressListener() videoPosition = " + currentPosition);
            if (contentInfo != null && videoView != null) {
                // Pauses when progress arrives before the content counts as loaded and no time has
                // elapsed. Audio mode is excluded from this pause.
                if (!contentLoaded
                        && BasePlayerFragment.getElapsedTime(BasePlayerFragment.this) == 0L
                        && !contentInfo.isAudioQuality()) {
                    // getElapsedTime returns castPosition, which is 0 after onPause and before the
                    // first onResume, so this pause applies to ticks that arrive while the
                    // fragment is not resumed.
                    if (videoView != null) {
                        videoView.pause();
                    }
                }

                // Seek bar, time labels, preview limit and the live end-of-program refresh are all
                // handled in updateProgress.
                BasePlayerFragment.invokeUpdateProgress(BasePlayerFragment.this, currentPosition);
                updateSkipOpeningVisibility(currentPosition);

                // isPaused returns isCasting, which is true while buffering, so this runs only
                // during playback with no spinner. A positive savedPosition is then copied to the
                // presenter as pause time.
                if (videoView.isPlaying() && !BasePlayerFragment.isPaused(BasePlayerFragment.this)) {
                    // progress bar 보이지 않는 경우
                    if (progressContainer.getVisibility() != View.VISIBLE) {
                        if (BasePlayerFragment.getSeekPositionOf(BasePlayerFragment.this) > 0L) {
                            contentInfo.setPauseTime(BasePlayerFragment.getSeekPositionOf(BasePlayerFragment.this));
                        }
                    }
                }
            }
        }

        @Override
        public void onStageChanged(WatchStage stage) {
            // Forwards the player's watch stage to the presenter's stage event.
            contentInfo.sendBrazeEvent(stage);
        }

        @Override
        public void onEventItemChanged(EventItem eventItem) {
            // The log text says onError; this is the error path. The message goes to the bookmark
            // and to the player logger, then the event category decides between a final failure
            // and a retry.
            DebugLogger.INSTANCE.logDebug(TAG, "onError");

            if (contentInfo != null) {
                String eventMsg = eventItem.getEventMsg();

                // sendErrorLog builds an error bookmark with the message as its error code and
                // hands it to the presenter.
                sendErrorLog(eventMsg);

                try {
                    PlayerLogger.track(LogEventType.ContentId, contentInfo.getContentId());
                    PlayerLogger.track(LogEventType.ErrorString, contentInfo.getContentId() + "::" + eventMsg);
                    PlayerLogger.track(LogEventType.Error, eventMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (eventItem.getEventCategory() == 6) {        // Drm 관련 오류
                    showToast(getString(R.string.videoview_error_not_support_drm));

                    // The screen goes back to the thumbnail with its play button, with the
                    // controller and preview hidden.
                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                    controllerView.setVisibility(View.INVISIBLE);
                    layoutPreview.setVisibility(View.GONE);

                    if (contentInfo != null) {
                        contentInfo.resetKeepAliveCount();
                    }

                    if (flexControllerView != null) {
                        flexControllerView.hideSeekControls();
                    }
                } else if (BasePlayerFragment.getRetryHandler(BasePlayerFragment.this) == null
                        && BasePlayerFragment.getElapsedTime(BasePlayerFragment.this) > 0L) {
                    // Other errors are handled only when no retry is pending and castPosition, the
                    // last onResume time, is non-zero, that is while the fragment is resumed. The
                    // player is paused first.
                    if (videoView != null) {
                        videoView.pause();
                    }

                    // Without a network the failure is final. Two toasts appear, the unknown-error
                    // text and then the presenter's message or the unknown-error text again; the
                    // thumbnail screen returns and the logger jobs stop.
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

                        contentInfo.resetKeepAliveCount();

                        if (flexControllerView != null) {
                            flexControllerView.hideSeekControls();
                        }

                        PlayerLogger.stopJobs();
                    } else {
                        // With a network, retryPlayback runs after 2000 ms on a new main-looper
                        // handler. Because that handler is now non-null, errors arriving meanwhile
                        // do not schedule another retry.
                        BasePlayerFragment.setRetryHandler(BasePlayerFragment.this, new Handler(Looper.getMainLooper()));

                        BasePlayerFragment.getRetryHandler(BasePlayerFragment.this).postDelayed(this::retryPlayback, 2000L);
                    }
                }
            }
        }

        // Runs 2 seconds after a network-side error. It logs a switch between Wi-Fi and mobile,
        // asks for a public IP check, then gives up if the presenter's keep-alive limit is
        // exceeded or reloads streaming otherwise.
        private void retryPlayback() {
            try {
                // 이전 네트워크와 현재 네트워크가 다르면 전환을 기록
                if ((BasePlayerFragment.wasWifiConnected(BasePlayerFragment.this) && Utils.isMobileNetwork(getContext()))
                        || (!BasePlayerFragment.wasWifiConnected(BasePlayerFragment.this) && Utils.isWifiNetwork(getContext()))) {
                    PlayerLogger.track(LogEventType.WifiSwitching, "");
                }

                // Records the current network so the next retry compares against it; with neither
                // network the last value stays.
                BasePlayerFragment.resetNetworkState(BasePlayerFragment.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The public IP check is requested before choosing between giving up and reloading, so both
            // branches run after it.
            BasePlayerFragment.requestFinishPlayerActivity(BasePlayerFragment.this);

            // Keep-alive limit reached: the same final-failure screen as the offline case, and the
            // retry handler is emptied and set to null so a later error can schedule again.
            if (contentInfo != null && contentInfo.isKeepAliveExceeded()) {
                if (!TextUtils.isEmpty(contentInfo.getErrorMessage())) {
                    showToast(contentInfo.getErrorMessage());
                } else {
                    showToast(getString(R.string.videoview_error_unknown));
                }
                layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                controllerView.setVisibility(View.INVISIBLE);
                layoutPreview.setVisibility(View.GONE);

                contentInfo.resetKeepAliveCount();

                BasePlayerFragment.getRetryHandler(BasePlayerFragment.this).removeCallbacksAndMessages(null);
                BasePlayerFragment.setRetryHandler(BasePlayerFragment.this, null);

                if (flexControllerView != null) {
                    flexControllerView.hideSeekControls();
                }

                PlayerLogger.stopJobs();
            } else {
                DebugLogger.INSTANCE.logDebug("SMRMETA", "Player Error reloadStreaming");
                // Otherwise streaming is reloaded. The retry handler is cleared, so a later error can
                // schedule a fresh retry.
                BasePlayerFragment.setRetryHandler(BasePlayerFragment.this, null);
                if (contentInfo != null) {
                    contentInfo.reloadStreaming();
                }
            }
        }

        @Override
        public void onResume() {
            DebugLogger.INSTANCE.logDebug(TAG, "onBufferBegin");
            // The log text says onBufferBegin. setFullscreen(true) sets isCasting, shows the
            // spinner, hides the controllers and starts the presenter's buffer monitor.
            setFullscreen(true);

            // A prepared time of 0 or less means the stream has not finished its first load, so
            // this buffering is also logged as video loading.
            if (videoView.getPreparedTimeMs() <= 0) {
                PlayerLogger.track(LogEventType.VideoLoading, "");
            }
            PlayerLogger.track(LogEventType.PlayBufferingStarted, "");
        }

        @Override
        public void onSeekEnd() {
            DebugLogger.INSTANCE.logDebug(TAG, "onBufferEnd");
            // The log text says onBufferEnd. pausePlayback hides the spinner and thumbnail and
            // shows the controller; it does not stop the video.
            pausePlayback();

            // The play/pause state is only posted to the bus on the LG model the media button service serves. A
            // null presenter skips the post and also skips the buffering-ended log.
            if (isLmF100Device()) {
                if (contentInfo == null) {
                    return;
                }
                // 126: KEYCODE_MEDIA_PLAY, 127: KEYCODE_MEDIA_PAUSE
                BusProvider.getBus().post(new ContentEvent(contentInfo.getContentType(),
                        videoView.isPlaying() ? 126 : 127, contentInfo.getExtraData()));
            }
            PlayerLogger.track(LogEventType.PlayBufferingEnded, "");
        }

        @Override
        public void onBuffering() {
            // The log text says onSeekComplete; the flex controller switches to its pause button.
            DebugLogger.INSTANCE.logDebug(TAG, "onSeekComplete");
            if (flexControllerView != null) {
                flexControllerView.showPauseButton();
            }
        }

        @Override
        public void onStop() {
            // A stop reported by the player hides the main controller.
            hideControls();
        }

        @Override
        public void onSeekStart() {
            // The log text names prepare done. Content is muted and paused for a possible ad, the
            // presenter is bound to the view model and started, and the rest waits for the ad
            // state to complete.
            DebugLogger.INSTANCE.logDebug(TAG, "onPrepareDone - onStartComplete");
            if (contentInfo == null) {
                return;
            }

            // Puts the ad layer over the content and mutes it before the ad controller reports
            // anything.
            pauseForAdPlaying();

            if (playerViewModel != null) {
                // The view model receives the presenter before the presenter is started.
                playerViewModel.bindPresenter(contentInfo);
            }

            contentInfo.start();

            if (ratingView != null) {
                // The rating badge is stopped here and started again at the end of onPrepareDone.
                ratingView.stop();
            }

            if (callback != null) {
                // The listener is told at this point, before any ad has finished.
                callback.onPlaybackStart();
            }

            // 광고 재생 시작
            playerViewModel.waitForCompletion(
                    BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this).getAdStatePublisher(),
                    noAd -> { onPrepareDone(noAd); return kotlin.Unit.INSTANCE; }
            );
        }

        // Called through waitForCompletion once the ad state publisher completes. When noAd is
        // false, resumeForAdPlaying unmutes the content, restores its layout and resumes it.
        private Unit onPrepareDone(Boolean noAd) {
            if (!noAd) {
                resumeForAdPlaying();
            }

            // Live channels reset the keep-alive count once playback starts.
            if (contentInfo.getContentType().equals(ContentType.LIVE) || contentInfo.getContentType().equals(ContentType.BBLIVE)) {
                contentInfo.resetKeepAliveCount();
            }

            // The media button service is stopped and started again for each prepared stream.
            restartMediaButtonService();

            // The saved subtitle text size goes into the style state, which is then applied to the
            // player.
            SubtitleTextSize subtitleTextSize = SubtitleTextSize.getCurrentSubtitleTextSizeType();
            BasePlayerFragment.setSubtitleStyleState(BasePlayerFragment.this,
                    BasePlayerFragment.getSubtitleStyleState(BasePlayerFragment.this)
                            .withFractionalTextSize(subtitleTextSize.getFractionalTextSize()));
            videoView.setSubtitleStyle(BasePlayerFragment.getSubtitleStyleState(BasePlayerFragment.this).toSubtitleStyle());

            try {
                PlayerLogger.track(LogEventType.PlayStarted, "");
                PlayerLogger.track(LogEventType.ContentId, contentInfo.getContentId());

                String playbackType = getLogContentType();
                if (!TextUtils.isEmpty(playbackType)) {
                    PlayerLogger.track(LogEventType.CONTENT_MODE, playbackType);
                }

                String quality = contentInfo.getStreamingQuality();
                if (!TextUtils.isEmpty(quality)) {
                    // Maps the streaming quality string to a log label: the string of
                    // Resolution.HD logs "HD", MOBILE and AUDIO both log "LD", and an unknown
                    // string logs an empty value.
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

            // The resume position was already given to openUri (startPlayback), before the seek
            // bar is computed.
            contentInfo.resetKeepAliveCount();

            // Time machine: the seek bar shows max minus the saved offset scaled to the time-shift
            // window. With max 1000, window 3600 and savedPosition 900, timePosition is 900 * 1000
            // / 3600 = 250 and the bar is set to 750.
            if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE)
                    || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                if (controllerView != null) {
                    if (contentInfo.getTimeShiftDuration() > 0 && playerViewModel != null) {
                        // The view model is given the window length only when it is positive.
                        playerViewModel.postTimeShift(contentInfo.getTimeShiftDuration());
                    }

                    long position = BasePlayerFragment.getSeekPositionOf(BasePlayerFragment.this);

                    long timePosition = position * controllerView.getSeekBarMax() / contentInfo.getTimeShiftDuration();

                    controllerView.setSeekBarProgress(controllerView.getSeekBarMax() - timePosition);
                    if (flexControllerView != null) {
                        flexControllerView.setSeekBarProgress(controllerView.getSeekBarMax() - timePosition);
                    }
                }
            }

            // showControls shows the controller with the play button after preparation.
            BasePlayerFragment.showControllerFromFragment(BasePlayerFragment.this);

            // Records a play bookmark for the start of playback.
            sendPlayLog();

            // 광고 표시
            controllerView.clearAdMarks();
            // Ad marks are cleared before they are drawn again, so marks from an earlier stream do
            // not stay.
            if (flexControllerView != null) {
                flexControllerView.resetAdMarks();
            }
            // Each ad break, in seconds, becomes a seek-bar mark. For example, 600 s is 600,000
            // ms, and with a 3,600,000 ms duration and max 1000, toSeekBarProgress gives 166.
            if (BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this) != null) {
                for (Integer index : BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this).getBreaks()) {
                    controllerView.setAdMark(BasePlayerFragment.computeElapsedTime(BasePlayerFragment.this, TimeUnit.SECONDS.toMillis(index)));
                    if (flexControllerView != null) {
                        flexControllerView.setAdMarkTime(BasePlayerFragment.computeElapsedTime(BasePlayerFragment.this, TimeUnit.SECONDS.toMillis(index)));
                    }
                }
            }

            if (ratingView != null) {
                // Started again after preparation; it was stopped when preparation began.
                ratingView.start();
            }
            return Unit.INSTANCE;
        }

        @Override
        public void onMetadataChanged(ProxyMetadata metaData) {
            DebugLogger.INSTANCE.logDebug("SMRMETA", "metaData = " + metaData);

            // Metadata is ignored while audio-quality playback goes on after the fragment's state
            // was saved.
            if (contentInfo.isAudioQuality() && isStateSaved()) {
                DebugLogger.INSTANCE.logDebug("SMRMETA", "onMetadata | presenter.isAudioMode() && isStateSaved() so return");
                return;
            }

            boolean play = metaData.isPlay();
            // The play flag, the seconds until the next ad starts and ends, and the extra data are
            // handed to the ad controller's loadAlt.
            int startSecCurrent = metaData.getRemainingTimeToAdStart();
            int breakSec = metaData.getRemainingTimeToAdEnd();
            String additional = metaData.getAdditional();

            if (BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this) != null) {
                BasePlayerFragment.getAdPlayerViewControllerOf(BasePlayerFragment.this).loadAlt(play, startSecCurrent, breakSec, additional);
            }
        }

        @Override
        public void onPlayerEvent(PlayerErrorCode errorCode) {}

        @Override
        public void onSizeChanged(int width, int height) {}

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
            // Play-state changes drive the controller's play state, the hide timer and the
            // picture-in-picture parameters.
            if (contentInfo != null && controllerView != null) {
                if (playWhenReady) {
                    // startHideTimer restores the activity orientation 3 seconds later.
                    startHideTimer();
                }

                controllerView.setPlayingState(playWhenReady);

                // Picture-in-picture is offered while video plays, not for audio quality, and
                // whenever touch exploration is on.
                boolean show = playWhenReady && !contentInfo.isAudioQuality();

                if (BasePlayerFragment.canShowControls(BasePlayerFragment.this)) {
                    show = true;
                }

                if (playerViewModel != null) {
                    // Also refreshes the next-season action and the playing flag in the
                    // picture-in-picture parameters.
                    playerViewModel.updatePipSupport(show, contentInfo.getContentType(), contentInfo.getStreamingVideo());
                    playerViewModel.postNextSeason(contentInfo.isNextEpisodeAutoPlay(), contentInfo.hasNextSeason());
                    playerViewModel.updatePipParamsPlaying(requireActivity(), playWhenReady);
                }
            }
        }

        @Override
        public void onDurationChanged(long duration) {
            if (contentInfo != null) {
                if (contentInfo.getContentType().equals(ContentType.LIVE)
                        || contentInfo.getContentType().equals(ContentType.BBLIVE)) {
                    // Live durations are passed to the ad metadata checker.
                    AdMetadataChecker.instance.checkMetaData2(duration);
                }
            }
        }

        @Override
        public void onFinish() {
            if (contentInfo != null) {
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    // QVOD content asks the presenter to refresh its streaming status when the
                    // player finishes.
                    contentInfo.refreshStreamingStatus();
                }
            }
        }

        // On release, the final bookmark is built from the player snapshot and handed to the
        // presenter.
        @Override
        public void onRelease() {
            if (contentInfo == null) {
                return;
            }

            String unoStr = new GetUnoUseCase().execute();

            // A user number of "none", or the emergency player, is replaced by "9" followed by the
            // app version's parts padded to three digits: parts 1, 12 and 345 give 9001012345, and
            // a part longer than three digits is kept as it is.
            if (unoStr.equals("none") || getActivity() instanceof EmergencyPlayerActivity) {
                // 버전의 각 자리를 세 자리로 맞춰 이어 붙임
                String[] arrayOfString = AppFlags.versionName.split("\\.");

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

            // Reuses getBookmarkBuilder's player snapshot, with error logging off, unlike
            // sendErrorLog.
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

    /**
     * Forwards the player's buffering, ABR and error JSON reports to the matching presenter log
     * methods.
     */
    private final EventReporter playbackLogListener = new EventReporter() {
        @Override
        public void reportBuffering(JsonObject json) {
            contentInfo.sendBufferingLog(json);
        }

        @Override
        public void reportAbr(JsonObject json) {
            DebugLogger.INSTANCE.logDebug(TAG, "sendBufferingLog : " + json);
            contentInfo.sendAbrLog(json);
        }

        @Override
        public void reportError(JsonObject json) {
            contentInfo.sendErrorLog(json);
        }
    };
    private long lastPosition;

    /**
     * Static bridges such as this one let the anonymous listeners reach private members of the
     * given fragment; each one calls or reads the member it names.
     */
    static UIEventData.Builder buildDetailEventData(BasePlayerFragment basePlayerFragment,
                                                    CurrentPage currentPage,
                                                    UiEventType uiEventType,
                                                    UiEventAction uiEventAction,
                                                    LandingPage landingPage) {
        return basePlayerFragment.buildEventBuilder(currentPage, uiEventType, uiEventAction, landingPage);
    }

    static UIEventData.Builder buildPlayerEventData(BasePlayerFragment basePlayerFragment,
                                                    UiEventType uiEventType,
                                                    UiEventAction uiEventAction,
                                                    LandingPage landingPage) {
        return basePlayerFragment.createUiEventBuilder(uiEventType, uiEventAction, landingPage);
    }

    static void dispatchViewClick(BasePlayerFragment basePlayerFragment, View view) throws JSONException {
        basePlayerFragment.onControllerButtonClick(view);
    }

    static void onPlaybackEndedFromFragment(BasePlayerFragment basePlayerFragment) {
        basePlayerFragment.onPlaybackEnded();
    }

    static void trackFinishPreviewClickFromFragment(BasePlayerFragment basePlayerFragment, String value) {
        basePlayerFragment.sendPreviewButtonLog(value);
    }

    static void seekToPosition(BasePlayerFragment basePlayerFragment, long value) {
        basePlayerFragment.seekTo(value);
    }

    static void cancelSeekTaskFromFragment(BasePlayerFragment basePlayerFragment) {
        basePlayerFragment.cancelSeekTask();
    }

    static void requestFinishPlayerActivity(BasePlayerFragment basePlayerFragment) {
        basePlayerFragment.finishPlayerActivity();
    }

    static void releasePlayerFromFragment(BasePlayerFragment basePlayerFragment, boolean isFinishPlayback) {
        basePlayerFragment.releasePlayer(isFinishPlayback);
    }

    static void showMessageFromFragment(BasePlayerFragment basePlayerFragment, String message) {
        basePlayerFragment.showMessage(message);
    }

    /**
     * The value argument is ignored; sendPlayLog reads the current state itself.
     */
    static void sendPlayLogFromFragment(BasePlayerFragment basePlayerFragment, String value) {
        basePlayerFragment.sendPlayLog();
    }

    static void showControllerFromFragment(BasePlayerFragment basePlayerFragment) {
        basePlayerFragment.showControls();
    }

    /**
     * state is a telephony call state; see savePositionOnState.
     */
    static void applyMode(BasePlayerFragment basePlayerFragment, int state) {
        basePlayerFragment.savePositionOnState(state);
    }

    @Override
    public void resetPlayerState() {
        // Each hide call acts only when its container is visible, so panels that are already
        // closed are left alone.
        hideSideView();
        hideSubSideList();
        hidePlaybackRateList();
        hideAudioSideList();
    }

    private void stopMediaButtonService() {
        // Stops the service only when Utils reports it running.
        if (Utils.isServiceRunning(getActivity(), MediaButtonService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaButtonService.class);
            getActivity().stopService(intent);
        }
    }

    private void restartMediaButtonService() {
        // Stopping first means startService starts the service again; a failure to start is
        // swallowed.
        stopMediaButtonService();

        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaButtonService.class);
            try {
                getActivity().startService(intent);
            } catch (Exception e) {
                // a failed service start is ignored
            }
        }
    }

    private void startAudioPlayService() {
        // Starts the background audio service with a title chosen by content type: the programme
        // title for VOD and QVOD, the title for movies and live channels, the away team name for
        // baseball. Other types start without a title.
        Intent intent = new Intent();
        intent.setClass(getActivity(), AudioPlayService.class);
        // The intent is built first, but nothing starts without a presenter.
        if (contentInfo == null) {
            return;
        }
        switch (contentInfo.getContentType()) {
            case VOD:
            case QVOD:
                intent.putExtra("title", ((ResponseVodContents) contentInfo.getExtraData()).programtitle);
                break;
            case MOVIE:
                intent.putExtra("title", ((ResponseMovieID) contentInfo.getExtraData()).title);
                break;
            case LIVE:
            case TIMEMACHINE:
                intent.putExtra("title", ((ResponseLiveChannelsID) contentInfo.getExtraData()).title);
                break;
            case BBLIVE:
            case BBTIMEMACHINE:
                intent.putExtra("title", ((GameInfo) contentInfo.getExtraData()).getAwayTeamName());
                break;
            default:
                break;
        }
        getActivity().startService(intent);
    }

    // Moves the current finish type over to the portrait finish view and hides it.
    private void switchToPortraitFinishView() {
        if (finishViewPortrait != null) {
            // The finish type of the current view, or NONE when there is none, moves to the
            // portrait view, which is hidden until a finish shows it.
            PlayFinishView.FinishType finishType = playFinishView != null ? playFinishView.getFinishType() : PlayFinishView.FinishType.NONE;
            finishViewPortrait.setVisibility(View.GONE);
            playFinishView = finishViewPortrait;
            if (finishViewPortrait != null) {
                finishViewPortrait.setFinishType(finishType);
            }
        }
    }

    private void hideSkipOpening() {
        // Cancelling the auto-hide first keeps a pending hide from running after a later show.
        cancelSkipOpeningTimer();
        if (layoutSkipOpening != null) {
            layoutSkipOpening.setVisibility(View.GONE);
        }
    }

    private void updateSkipOpeningVisibility(long currentPosition) {

        if (layoutSkipOpening == null || layoutSkipOpening.getVisibility() == View.VISIBLE)
            return;

        // During preview play or while a side list is open, nothing changes, including
        // isAutoPlay, so the check repeats on the next call.
        if ((contentInfo != null && contentInfo.isPreviewPlay()) || (playerSideListContainer != null && playerSideListContainer.getVisibility() == View.VISIBLE) ||
                (playerSubSideListContainer != null && playerSubSideListContainer.getVisibility() == View.VISIBLE) || (playerAudioSideListContainer != null && playerAudioSideListContainer.getVisibility() == View.VISIBLE)) {
            return;
        }

        // Outside the skippable range, or while buffering, the button is hidden and re-armed so it
        // can show again on re-entry.
        if (contentInfo == null || !contentInfo.isPlayableAt(currentPosition) || progressContainer.getVisibility() == View.VISIBLE) {
            hideSkipOpening();
            isAutoPlay = true;
            return;
        }

        // Inside the range the button shows once per arming and hides after 6000 ms. For example,
        // entering the range shows it, it hides 6 seconds later, and later ticks in range leave it
        // hidden until the position leaves the range.
        cancelSkipOpeningTimer();
        if (isAutoPlay == true) {
            isAutoPlay = false;
            delayHandler = new Handler(Looper.getMainLooper());
            delayHandler.postDelayed(() -> hideSkipOpening(), 6000);
            layoutSkipOpening.setVisibility(View.VISIBLE);
        }
    }

    private void updateSkipOpeningOnProgress() {
        // Used when the controller appears: it shows the button without a timer if the current
        // position is skippable, and disarms the automatic show.
        if (layoutSkipOpening == null || layoutSkipOpening.getVisibility() == View.VISIBLE)
            return;

        // Here only preview play or the visible episode side view blocks the button.
        if ((contentInfo != null && contentInfo.isPreviewPlay()) || (sideView != null && sideView.isShown()))
            return;

        if (contentInfo != null && contentInfo.isPlayableAt(videoView.getCurrentPosition()) && progressContainer.getVisibility() != View.VISIBLE) {
            isAutoPlay = false;
            cancelSkipOpeningTimer();
            layoutSkipOpening.setVisibility(View.VISIBLE);
        }
    }

    private void cancelSkipOpeningTimer() {
        // Setting the handler to null means the next show builds a new one.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    private void cancelHideTask() {
        // Removes whatever adHandler holds and drops it.
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
    }

    private void finishPlayerActivity() {
        // Asks the host for a public IP check: requestPublicIp on PlayerActivity, requestIpCheck
        // on EmergencyPlayerActivity. It closes nothing itself, and other hosts are ignored.
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).requestPublicIp();
        } else if (getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).requestIpCheck();
        }
    }

    private void abandonAudioFocus() {
        // Returns audio focus only when a request was built; a failure, such as a missing context,
        // is printed and ignored.
        try {
            final AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 공용 오버레이 다이얼로그
     */
    private void showOverlayPermissionDialog() {

        // A dialog already up is dismissed first, so only one overlay dialog exists at a time.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        View view;
        // The guide layout follows the current orientation, which is why onConfigurationChanged
        // rebuilds the dialog.
        if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            view = getLayoutInflater().inflate(R.layout.view_oreo_overlay_guide_layout_landscape, null);
        } else {
            view = getLayoutInflater().inflate(R.layout.view_oreo_overlay_guide_layout, null);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.set_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field is cleared before opening the overlay settings; the result
                        // comes back to onActivityResult as request 10001.
                        BasePlayerFragment.setAlertDialog(BasePlayerFragment.this, null);

                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                        getActivity().startActivityForResult(myIntent, 10001);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        BasePlayerFragment.setAlertDialog(BasePlayerFragment.this, null);
                    }
                });

        alertDialog = builder.create();
        // The dialog window is sized to the full screen before it is shown.
        alertDialog.getWindow().setLayout(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        alertDialog.show();
    }

    private void setFlexControllerListener() {
        // Routes the flex controller's events to controllerListener, so setupControllerListener
        // must run first, as it does in onViewCreated.
        if (flexControllerView != null) {
            flexControllerView.setControllerListener(new FlexControllerView.ControllerListener() {
                @Override
                public void onViewClick(View controlView) {
                    try {
                        BasePlayerFragment.dispatchViewClick(BasePlayerFragment.this, controlView);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void play() {
                    controllerListener.play();
                }

                @Override
                public void pause() {
                    controllerListener.pause();
                }

                @Override
                public void seekForward() {
                    if (controllerListener != null) {
                        controllerListener.seekForward();
                    }
                }

                @Override
                public void onPreviousClick() {
                    if (controllerListener != null) {
                        controllerListener.onSeekPreviousClick();
                    }
                }

                @Override
                public void onMoreClick() {
                    if (controllerListener != null) {
                        controllerListener.onMoreClick();
                    }
                }

                @Override
                public void onSeekEnd(int progress) {
                    if (controllerListener != null) {
                        // After a seek from the flex controller, the finish, preview and auto-play
                        // overlays and the preview layout are hidden.
                        controllerListener.onSeekStop(progress);

                        if (playFinishView != null) {
                            playFinishView.hide();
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
                public void onSeekDragging(int progress) {
                    long max = controllerView.getSeekBarMax();
                    long duration = videoView.getDuration();
                    // Time machine: the label shows the offset from the live edge. A 3600-second
                    // window is 3,600,000 ms; with max 1000 and progress 750 the selected time is
                    // 3600 * 750 = 2,700,000, and the label is formatSignedTime(-900,000),
                    // "-15:00".
                    if (contentInfo != null && (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) ||
                            contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE))) {

                        int availableDurationInMs = contentInfo.getTimeShiftDuration() * 1000;
                        int selectedDurationInMs = availableDurationInMs / controllerView.getSeekBarMax() * progress;
                        String durationText = BasePlayerFragment.formatDuration(BasePlayerFragment.this, selectedDurationInMs - availableDurationInMs);
                        controllerView.showGestureMessage(durationText);
                    } else {
                        // Other content: the label is the proportional position, duration / max *
                        // progress in float, cut to an integer.
                        long progressDuration = (int) ((float) duration / max * progress);
                        String durationText = BasePlayerFragment.formatDuration(BasePlayerFragment.this, progressDuration);
                        controllerView.showSeekGesture(progressDuration, durationText);
                    }
                }

                @Override
                public boolean onControllerTouch(MotionEvent event) {
                    // With touch exploration on, touches are not handed to the controller, leaving
                    // them to the accessibility service.
                    if (BasePlayerFragment.canShowControls(BasePlayerFragment.this)) {
                        return false;
                    } else {
                        if (controllerView != null) {
                            return controllerView.onTouchEvent(event);
                        }
                    }

                    return false;
                }
            });
        }
    }

    // Waits briefly so that repeated seek gestures end in a single seek.
    private void seekAfterDelay(long seekPosition) {
        // cancelSeekTask drops the previous runnable before a new handler is created for this one.
        cancelSeekTask();

        seekHandler = new Handler(Looper.getMainLooper());
        seekHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoView != null && contentInfo != null) {
                    // Time machine: the target becomes savedPosition, and seekTo reopens the
                    // stream at that offset.
                    if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                        BasePlayerFragment.setLastPosition(BasePlayerFragment.this, seekPosition);
                        BasePlayerFragment.seekToPosition(BasePlayerFragment.this, BasePlayerFragment.getSeekPositionOf(BasePlayerFragment.this));
                    } else {
                        BasePlayerFragment.seekToPosition(BasePlayerFragment.this, seekPosition);
                    }

                    // The gesture seek is logged after it is applied.
                    UIEventData.Builder eventBuilder = BasePlayerFragment.buildPlayerEventData(BasePlayerFragment.this, UiEventType.ACTION_TYPE_GESTURE, UiEventAction.ACTION_ITEM_BUTTON_SEEK, LandingPage.LANDING_NOT_DEFINED);
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, eventBuilder);
                }

                // These run even when the player or presenter is gone: the skip button hides, the
                // center controls return and the gesture state is cleared.
                hideSkipOpening();
                if (controllerView != null) {
                    controllerView.showCenterControls();
                    controllerView.resetGestureState();
                }
                // Sets the handler field to null, so seekHandler is non-null only while a seek
                // waits.
                BasePlayerFragment.cancelSeekTaskFromFragment(BasePlayerFragment.this);
            }
        }, 500);
    }

    private void cancelSeekTask() {
        if (seekHandler != null) {
            seekHandler.removeCallbacksAndMessages(null);
            seekHandler = null;
        }
    }

    private void adjustTime(int seconds) {

        if (contentInfo == null) return;

        // Both strings must parse as ints, or parseInt throws NumberFormatException. getOnairEndDuration
        // is read as the upper bound and the result is written with setOnairDuration.
        int currentTime = Integer.parseInt(contentInfo.getOnairDuration());
        int maxTime = Integer.parseInt(contentInfo.getOnairEndDuration());
        int newTime = currentTime + seconds;

        // A bound of 0 or less means no cap. For example, 120 with bound 121 and +1 gives 121; a
        // further +1 stays at 121.
        if (maxTime > 0) {
            newTime = newTime < maxTime ? newTime : maxTime;
        }
        contentInfo.setOnairDuration(Integer.toString(newTime));
    }

    private void setupViewObservers() {
        if (controllerView != null && contentInfo != null) {
            // The media route button first takes the current sameUrl value, then
            // collectWithLifecycle keeps it in step while this fragment's lifecycle allows.
            controllerView.setMediaRouteEnable((Boolean) playerViewModel.getSameUrl().getValue());
        }

        LifecycleFlowCollector.collectWithLifecycle(this, playerViewModel.getSameUrl(), value -> {
            applyMediaRouteEnable((Boolean) value);
        });

        // The cast screen's back button releases the player and closes the activity.
        castConnectionView.setButtonClickListener(new CastConnectionView.CastButtonListener() {
            @Override
            public void onBack() {
                releaseResources();
                getActivity().finish();
            }
        });
    }

    private void initMediaBrowser() {
        if (!isLmF100Device()) return;
        // The helper is created only on LM-F100 models.
        mediaBrowserHelper = new MediaBrowserHelper(getContext(), requireActivity(), MediaButtonService.class);
    }

    private void releasePlayer(boolean isFinishPlayback) {
        if (adPlayerController != null) {
            // The ad or content release is reported before adPlayerController.release() runs,
            // while isAdPlaying2 and getCommercialType are read from the unreleased controller.
            if (isAdPlaying2()) {
                playerViewModel.markPreAd(adPlayerController.getCommercialType());
            } else {
                playerViewModel.clearPreAdFlag();
            }

            adPlayerController.release();
        }

        if (contentInfo != null) {
            // With a presenter: a public IP check, a full clear only when playback is being
            // finished, then the buffer monitor and any scheduled retry are stopped.
            finishPlayerActivity();

            if (isFinishPlayback) {
                contentInfo.clear();
            }

            contentInfo.stopBufferMonitor();
            if (controlHandler != null) {
                controlHandler.removeCallbacksAndMessages(null);
            }
            controlHandler = null;
        }
    }

    private String currentTitle;

    private void attachViewModelStores() {
        // Each custom view is bound to the activity's view model store with the view lifecycle as
        // owner, so they share the activity-scoped models with this fragment.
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

    private void initViewModels() {
        // Both view models are scoped to the activity. The factories run only when the activity
        // has no instance yet, so other fragments of the same activity see the same objects.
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

    private void unregisterLocalReceiver() {
        LocalBroadcastManager
                .getInstance(requireContext())
                .unregisterReceiver(localReceiver);
    }

    private boolean isInMultiWindow() {
        // 멀티 윈도우 여부
        if (getActivity().isInMultiWindowMode()) {
            return true;
        }

        return false;
    }

    private boolean isAdPlaying2() {
        // START, RESUME and PAUSE all count as an ad playing, so a paused ad still blocks seeks
        // and receives resume calls. Any other state, or no controller, gives false.
        if(adPlayerController != null) {
            State adState = adPlayerController.getAdStatePublisher().getValue();
            return adState == State.START.INSTANCE || adState instanceof State.RESUME || adState instanceof State.PAUSE;
        }
        return false;
    }

    /**
     * Runs only while listenersRegistered is set and clears it afterwards, so a second call does nothing.
     */
    private void unregisterListeners() {
        if (listenersRegistered) {
            // The Wi-Fi receiver is unregistered from the activity it was registered on.
            if (wifiReceiver != null) {
               getActivity().unregisterReceiver(wifiReceiver);
            }

            if (phoneStateListener != null) {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // LISTEN_NONE stops call-state updates to the listener.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }

            listenersRegistered = false;
        }
    }

    private void releaseMediaBrowser() {
        if (isLmF100Device()) {
            if (mediaBrowserHelper != null) mediaBrowserHelper.disconnect2();
        }

        mediaBrowserHelper = null;
    }

    private void unregisterNetworkReceiver() {
        // Both flags are cleared before unregistering, so registerViewModelReceiver can register
        // again later; a failure is ignored.
        if (actionReceiverRegistered) {
            try {
                actionReceiverRegistered = false;
                isViewModelReceiverRegistered = false;
                requireContext().unregisterReceiver(actionReceiver);
            } catch (Exception e) {

            }
        }
    }

    private boolean isLmF100Device() {
        // Matches the model name; this gates the media browser and the media-button bus events.
        return Build.MODEL.contains("LM-F100");
    }

    /**
     * popupLaunched is set before any check, so it stays true even when this returns early because the
     * player is in picture-in-picture.
     */
    private void launchPopupPlayer() {
        popupLaunched = true;

        if (contentInfo != null) {
            if (videoView != null) {
                if (playerViewModel != null && playerViewModel.isInPipMode(getActivity())) {
                    return;
                }
                float videoSpeed = PlaybackSpeed.SPEED1.getSpeed();
                long viewTime = 0;
                long seekPoint = -1;
                int videoWidth = 0;
                int videoHeight = 0;
                // The size, position, bar progress and speed are read before releaseResources
                // stops the player view and sets it to null.
                if (videoView != null) {
                    videoWidth = videoView.getVideoWidth();
                    videoHeight = videoView.getVideoHeight();
                    viewTime = videoView.getCurrentPosition();
                    seekPoint = controllerView.getSeekBarProgress();
                    videoSpeed = videoView.getPlayBackRate();
                }

                // The player is released, ad metadata is cleared and the activity is finished
                // before the popup service starts with the captured state.
                releaseResources();
                AdMetadataChecker.instance.clearMetaData();
                getActivity().finish();

                Intent intent = new Intent();
                intent.putExtra("contentType", this.contentInfo.getContentType().getType());
                intent.putExtra("playUrl", this.contentInfo.getPlayUrl());
                intent.putExtra("cookie", this.contentInfo.getAwsCookie());
                intent.putExtra("authType", this.contentInfo.getAuthType());
                intent.putExtra("videoWidth", videoWidth);
                intent.putExtra("videoHeight", videoHeight);
                intent.putExtra("viewTime", viewTime);
                intent.putExtra("quality", this.contentInfo.getPreferredQuality());
                intent.putExtra("videoSpeed", videoSpeed);

                // Content-specific extras: VOD, QVOD and movies add the first selected audio and
                // subtitle languages; live and time machine add the seek bar position; highlights
                // add the video position; baseball adds the game id and, under "gameid", the game
                // state.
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

    private void requestAudioFocus() {
        // Requested before each playback start or resume; nothing happens without a context.
        if (getContext()  == null) return;
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // Focus changes are routed to resumeOnState.
        if (audioFocusListener == null) audioFocusListener = this::resumeOnState;

        if (am != null) {
            // The request is built once, with delayed focus gain accepted, and reused afterwards.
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

    /**
     * The tablet width is used whenever AppFlags.isTablet is true.
     */
    private void updateSideViewWidth() {
        ViewGroup.LayoutParams params = sideView.getLayoutParams();

        params.width = (int)(AppFlags.isTablet ? getResources().getDimension(R.dimen.player_sidelist_with_tablet ) : getResources().getDimension(R.dimen.player_sidelist_width));
        sideView.setLayoutParams(params);
    }

    private boolean isLiveContent() {
        // LIVE and BBLIVE count as live; otherwise PlayerActivity.consumePlayDirect decides, and
        // other hosts get false.
        if (contentInfo != null && (contentInfo.getContentType().equals(ContentType.LIVE) || contentInfo.getContentType().equals(ContentType.BBLIVE))) {
            return true;
        } else {
            if (getActivity() != null && getActivity() instanceof PlayerActivity) {
                return ((PlayerActivity)getActivity()).consumePlayDirect();
            }
        }

        return false;
    }

    private void logContentMode() {

        String contentTypeCode = getLogContentType();

        // An empty content mode label is not logged.
        if(!TextUtils.isEmpty(contentTypeCode)) {
            PlayerLogger.track(LogEventType.CONTENT_MODE, contentTypeCode);
        }
    }

    private void applySubtitleForContent(String code) {
        // Saves the chosen subtitle language together with the audio list, only for VOD, QVOD and
        // movies whose issubtitle flag is "y".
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
            SubtitleLangHelper.INSTANCE.saveSubtitleLang(audioList, code);
        }
    }

    private void seekTo(long position) {
        if (contentInfo != null && videoView != null) {
            // Seeks are ignored while an ad plays.
            if (isAdPlaying2()) return;

                // After a stop, the position becomes the presenter's pause time and the stream is
                // reloaded; DRM_MOVIE instead seeks the player to 0 and shows the pause button.
                if (isAudioOnly) {
                    contentInfo.setPauseTime(position);
                    if (!contentInfo.getContentType().equals(ContentType.DRM_MOVIE)) {
                        contentInfo.reloadStreaming();
                    } else {
                        videoView.seekTo(0);
                        videoView.getPlayerState();

                        if (flexControllerView != null) {
                            flexControllerView.showPauseButton();
                        }
                    }
                } else {
                    // savedPosition takes the position in both branches below; for time machine it
                    // is the offset sent in the URL.
                    savedPosition = position;
                    if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                        // Time-machine streams are not seeked in place: the stream URL is reopened
                        // with a "seek" query parameter, e.g. position 90000 appends "seek=90000".
                        // TIMEMACHINE and BBTIMEMACHINE both take the live URL from getLiveUrl().
                        Uri uri = Uri.parse(contentInfo.getContentType().equals(ContentType.TIMEMACHINE) ? contentInfo.getLiveUrl() : (contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE) ? contentInfo.getLiveUrl() : ""));

                        Uri.Builder uriBuilder = uri.buildUpon();

                        uriBuilder.appendQueryParameter("seek", Long.toString(savedPosition));
                        final String uriStr = uriBuilder.build().toString();

                        videoView.getPlaybackState();
                        videoView.setNetworkHeader(networkHeaders);
                        // The reopen also passes the presenter's resume position.
                        videoView.openUri(uriStr, contentInfo.getResumePosition());
                    } else {
                        // Other content seeks in place and records the position as the pause time.
                        contentInfo.setPauseTime(position);
                        videoView.seekTo(position);
                    }
                }

            // Logged for each seek call that passed the guards, whichever branch ran.
            PlayerLogger.track(LogEventType.Seeking, "");
        }
    }

    private String formatSignedTime(long ms) {
        String formattedTime = null;
        boolean negativeSeek = false;
        // Works on the magnitude and adds the sign afterwards. For example, -90,000 ms gives
        // "-01:30", 45,000 gives "+00:45", and anything under one second gives "00:00" without a
        // sign.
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

    private String formatTime(long ms) {
        // Whole seconds are split into hours, minutes and seconds. For example, 3,725,000 ms is
        // 3725 s, shown as "1:02:05", and 65,000 ms is "01:05"; hours are not wrapped, and the
        // default locale formats the digits.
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

    private void updateFinishViews() {
        // The portrait view is made current first, so the data below goes to it.
        switchToPortraitFinishView();

        if (contentInfo != null && contentInfo.getRelatedList() != null && contentInfo.getRelatedList().size() > 0) {
            if (playFinishView != null) playFinishView.setRecommendedData(contentInfo.getRelatedList());
        }

        // The finish type is applied with the age rating and subtitle only when type, rating and
        // subtitle are all present; otherwise it is applied without them.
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

    private void setupAdPlayer(Context context) {
        // Any previous controller is released first, so one ad controller listens at a time.
        if (adPlayerController != null) {
            adPlayerController.release();
            adPlayerController = null;
        }

        adPlayerController = new AdPlayerViewController(context);

        // Ad states are collected for the view lifecycle; getViewLifecycleOwner needs the view to
        // exist.
        LifecycleFlowCollector.collectWithLifecycle(
                getViewLifecycleOwner(),
                adPlayerController.getAdStatePublisher(),
                (State adState) -> {
                    handleAdState(context, adState);
                }
        );

        // setupWith registers this fragment as the controller's delegate for layouts, position,
        // duration and play id.
        adPlayerController.setupWith(this);
    }

    private void sendErrorLog(String errorcode) {
        String userNo = new GetUnoUseCase().execute();
        String profileId = UserSessionManager.getInstance().getProfileId();
        String wavveon = UserSessionManager.getInstance().getQuaraniaOnType();

        // playCode is "3" for a seekable stream and "2" otherwise, and playDelay is fixed at "0"
        // for error bookmarks.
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

            // The same bookmark is passed to both setBookmarkInfo and setBookmarkData.
            contentInfo.setBookmarkInfo(info);
            contentInfo.setBookmarkData(info);
        }
    }

    private void sendPlayLog() {

        // Play bookmark with error logging off; the other fields come from getBookmarkBuilder's
        // snapshot.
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

    private boolean trackSelected;
    private boolean muted;


    private void updateThumbnailVisibility(int visibility) {
        if (ivVideoViewBgThumbnail == null) {
            return;
        }
        // With no presenter or no ad controller, the thumbnail stays hidden.
        if (contentInfo == null || adPlayerController == null) {
            ivVideoViewBgThumbnail.setVisibility(View.GONE);
            return;
        }
        // Shown only when VISIBLE (0) is asked for, the quality is audio and no ad runs; callers
        // that pass 0 are asking for VISIBLE.
        if (visibility == View.VISIBLE && contentInfo.isAudioQuality() && !isAdPlaying2()) {
            ivVideoViewBgThumbnail.setVisibility(View.VISIBLE);
        } else {
            ivVideoViewBgThumbnail.setVisibility(View.GONE);
        }
    }

    private void updateProgress(long currentPosition) {
        long duration = videoView.getDuration();
        int secondsLimit;

        if (startTime == -1) {
            // The first position seen is kept as the start for the preview limit.
            startTime = currentPosition;
        }

        // 라이브, 비씨 타임머신 관련 Controller 변경
        if (contentInfo != null && (contentInfo.getContentType().equals(ContentType.BBLIVE)
                || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE))) {
            duration = 1; // 라이브, 타임머신의 경우에는 duration이 0 이 아니면 문제가 없으므로 1로 설정중.
        }
        // No duration yet, or no presenter: there is nothing to draw.
        if (duration <= 0 || contentInfo == null) {
            return;
        }

        long progressPercent;
        switch (contentInfo.getContentType()) {
            case VOD:
            case MOVIE:
                secondsLimit = retryCount;
                // Preview time limit reached
                if (secondsLimit > 0 && currentPosition - startTime > secondsLimit * 1000L) {
                    // For example, a limit of 180 with a start of 5,000 ms stops once the position
                    // passes 185,000 ms: the controller hides, the player stops and
                    // onPlaybackEnded runs, and with next-episode auto play the preview view shows
                    // unless the controller floats.
                    controllerView.setVisibility(View.INVISIBLE);

                    videoView.stop();

                    if (contentInfo.isNextEpisodeAutoPlay()) {
                        finishPreviewView.setVisibility(
                                !controllerView.isFloatMode() ? View.VISIBLE : View.INVISIBLE
                        );
                    }

                    onPlaybackEnded();

                    return;
                }
                if (duration == 1) break;

                controllerView.setProgressStartTime(formatTime(currentPosition));
                // A preview limit stands in for the duration: with 180 s the end label is "03:00",
                // and a position of 90,000 ms puts a 1000-step bar at 500.
                if (retryCount > 0) {
                    controllerView.setProgressEndTime(formatTime(retryCount * 1000L));
                    duration = retryCount * 1000L;
                } else {
                    controllerView.setProgressEndTime(formatTime(duration));
                }

                progressPercent = controllerView.getSeekBarMax() * currentPosition / duration;
                controllerView.setSeekBarProgress((int) progressPercent);
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) progressPercent);
                    flexControllerView.setProgressStartTime(formatTime(currentPosition));
                    flexControllerView.setProgressEndTime(formatTime(duration));
                }
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    progressPercent = controllerView.getSeekBarMax() * (Integer.parseInt(contentInfo.getOnairDuration()) * 1000) / duration;
                    controllerView.setSecondaryProgress((int) progressPercent);
                    adjustTime(1);
                }

                // The next-episode countdown runs only when the preference is on, and it defaults
                // to on. The view model's PiP countdown is updated only while the player is in
                // picture-in-picture.
                if (contentInfo.isNextEpisodeAutoPlay() && !contentInfo.isPreviewPlay()
                        && PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                    if (playerViewModel != null && playerViewModel.isInPipMode(requireActivity())) {
                        playerViewModel.postRemainTime(duration - currentPosition);
                    }
                    // The countdown gets the remaining milliseconds, duration minus position.
                    controllerView.setNextEpisode(duration - currentPosition);
                }
                break;
            case QVOD:
            case BBHL:
            case DRM_MOVIE:
                if (duration == 1) break;

                // QVOD, highlights and DRM movies have no preview limit and use the player's
                // duration directly.
                progressPercent = controllerView.getSeekBarMax() * currentPosition / duration;
                controllerView.setSeekBarProgress((int) progressPercent);
                controllerView.setProgressStartTime(formatTime(currentPosition));
                controllerView.setProgressEndTime(formatTime(duration));
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) progressPercent);
                    flexControllerView.setProgressStartTime(formatTime(currentPosition));
                    flexControllerView.setProgressEndTime(formatTime(duration));
                }
                // QVOD's secondary progress shows how much of the broadcast has aired: 1800 s
                // aired of a 3,600,000 ms stream on a 1000-step bar gives 500. adjustTime(1) then
                // adds one second to the aired value on each tick.
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    progressPercent = controllerView.getSeekBarMax() * (Integer.parseInt(contentInfo.getOnairDuration()) * 1000) / duration;
                    controllerView.setSecondaryProgress((int) progressPercent);
                    if (flexControllerView != null) {
                        flexControllerView.setSecondaryProgress((int) progressPercent);
                    }
                    adjustTime(1);
                }

                if (contentInfo.isNextEpisodeAutoPlay() && !contentInfo.isPreviewPlay()
                        && PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                    if (playerViewModel != null && playerViewModel.isInPipMode(requireActivity())) {
                        playerViewModel.postRemainTime(duration - currentPosition);
                    }
                    controllerView.setNextEpisode(duration - currentPosition);
                    // Returns after the countdown, skipping the rest of the method.
                    return;
                }
                break;
            case LIVE:
                secondsLimit = retryCount;
                // Live channels use the same preview limit as VOD.
                if (secondsLimit > 0 && currentPosition - startTime > secondsLimit * 1000) {
                    controllerView.setVisibility(View.INVISIBLE);

                    videoView.stop();

                    if (contentInfo.isNextEpisodeAutoPlay()) {
                        finishPreviewView.setVisibility(
                                !controllerView.isFloatMode() ? View.VISIBLE : View.INVISIBLE
                        );
                    }

                    onPlaybackEnded();

                    return;
                }

                // Without the program's start and end labels the live bar cannot be placed, so the
                // progress is hidden.
                if (TextUtils.isEmpty(controllerView.getProgressStartTime())
                        || TextUtils.isEmpty(controllerView.getProgressEndTime())) {
                    controllerView.hideSeekProgress();
                    return;
                }

                progressPercent = controllerView.getSeekBarMax();

                // The live bar follows the wall clock between the program's start and end,
                // converted by Utils.timeToSeconds. For example, start 72,000, end 79,200 and now
                // 75,600 give 1000 * 3600 / 7200 = 500.
                long pStartTime = Utils.timeToSeconds(controllerView.getProgressStartTime());
                long pEndTime = Utils.timeToSeconds(controllerView.getProgressEndTime());
                long currentTime = Utils.timeToSeconds(DateFormat.format("kk:mm:ss", new Date()).toString());

                long pDuration;
                // An end earlier than the start means the program runs past midnight, so the span
                // is counted through timeToSeconds("24:00").
                if (pStartTime > pEndTime) {
                    pDuration = Utils.timeToSeconds("24:00") - (pStartTime - pEndTime);
                } else {
                    pDuration = pEndTime - pStartTime;
                }

                if (pDuration > 0) {
                    progressPercent *= currentTime - pStartTime;
                    progressPercent /= pDuration;
                } else {
                    progressPercent = 0;
                }

                controllerView.setSeekBarProgress((int) progressPercent);
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) progressPercent);
                }

                // Channels with a playType skip the end-of-program refresh.
                if (!TextUtils.isEmpty(((ResponseLiveChannelsID) contentInfo.getExtraData()).playType)) {
                    return;
                }

                // After the program ends, refresh once at a random delay of up to 300 seconds
                long now = new Date().getTime();
                java.text.DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                try {
                    Date today = new Date();
                    String todayDate = formatter.format(today);
                    Date date = formatter.parse(todayDate);
                    // Midnight today in milliseconds, found by formatting today's date and parsing
                    // it back.
                    long todayOrigin = date.getTime();

                    long endPlusTime;

                    if (pStartTime > pEndTime) {
                        // A program past midnight ends on the next day, so the seconds of
                        // timeToSeconds("24:00") are added first.
                        endPlusTime = todayOrigin + (1000 * (Utils.timeToSeconds("24:00")));
                    } else {
                        endPlusTime = todayOrigin;
                    }

                    endPlusTime = endPlusTime + (pEndTime * 1000);

                    // endRefreshTime is the end-of-program refresh state. At -1 it is idle. Once the
                    // program has ended, it holds now plus a random delay of 0 to 299 seconds, in
                    // milliseconds. Other negative values never schedule a refresh.
                    if (endRefreshTime < 0) {
                        if (endRefreshTime == -1 && now > endPlusTime) {
                            endRefreshTime = (now) + (new Random().nextInt(300) * 1000);
                            return;
                        }
                        break;
                    } else {
                        // The field starts at 0, which already counts as due, so the first tick
                        // that gets here refreshes at once.
                        if (endRefreshTime > now) {
                            break;
                        }

                        // A subscribed channel hides the empty view and goes back to idle (-1). An
                        // unsubscribed one keeps endRefreshTime, so showSeasonList runs again on every
                        // later tick.
                        if (!contentInfo.hasLiveChannel()) {
                            contentInfo.loadLiveDetail();
                        } else {
                            contentInfo.applyLiveChannel();
                            endRefreshTime = -1;
                        }

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case BBLIVE:
                // Baseball live uses the same preview limit and clock-based bar as LIVE, without
                // the empty-label check or the end-of-program refresh.
                secondsLimit = retryCount;
                if (secondsLimit > 0 && currentPosition - startTime > secondsLimit * 1000) {
                    controllerView.setVisibility(View.INVISIBLE);

                    videoView.stop();

                    if (contentInfo.isNextEpisodeAutoPlay()) {
                        finishPreviewView.setVisibility(
                                !controllerView.isFloatMode() ? View.VISIBLE : View.INVISIBLE
                        );
                    }

                    onPlaybackEnded();

                    return;
                }

                progressPercent = controllerView.getSeekBarMax();

                long pStartTime2 = Utils.timeToSeconds(controllerView.getProgressStartTime());
                long pEndTime2 = Utils.timeToSeconds(controllerView.getProgressEndTime());

                long currentTime2 = Utils.timeToSeconds(DateFormat.format("kk:mm:ss", new Date()).toString());

                if (pStartTime2 > pEndTime2) {
                    pEndTime2 = Utils.timeToSeconds("24:00") - (pStartTime2 - pEndTime2);
                } else {
                    pEndTime2 = pEndTime2 - pStartTime2;
                }

                if (pEndTime2 > 0) {
                    progressPercent *= currentTime2 - pStartTime2;
                    progressPercent /= pEndTime2;
                } else {
                    progressPercent = 0;
                }

                controllerView.setSeekBarProgress((int) progressPercent);
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) progressPercent);
                }
                break;
            case TIMEMACHINE:
            case BBTIMEMACHINE:
                long max = (long) controllerView.getSeekBarMax();
                float progressOffset;
                // An offset of 0 puts the bar at max, the live edge. Otherwise the offset is
                // scaled by getTimeShiftDuration into bar units and subtracted from max.
                if (savedPosition == 0) {
                    progressOffset = savedPosition;
                } else {
                    // For example, savedPosition 900 in a 3600 window on a 1000-step bar gives an
                    // offset of 250 and a bar at 750.
                    progressOffset = ((float) savedPosition) / contentInfo.getTimeShiftDuration() * max;
                }
                controllerView.setSeekBarProgress((int) (max - progressOffset));
                if (flexControllerView != null) {
                    flexControllerView.setSeekBarProgress((int) (max - progressOffset));
                }
                break;
            default:
                break;
        }
    }

    static long getElapsedTime(BasePlayerFragment fragment) {
        // castPosition holds the last onResume time and is 0 after onPause, so callers read
        // non-zero as resumed.
        return fragment.castPosition;
    }

    static void invokeLaunchPopupPlayer(BasePlayerFragment fragment) {
        fragment.launchPopupPlayer();
    }

    private void applyDisplayCutoutInsets() {
        // Needs the decor view's root insets, which are null while the view is not attached.
        if (getActivity() == null || getActivity().getWindow() == null ||
                getActivity().getWindow().getDecorView().getRootWindowInsets() == null) {
            return;
        }

        DisplayCutout displayCutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
        // No cutout, or an orientation value of 1, means no padding.
        if (displayCutout == null || Utils.getOrientation(getActivity()) == 1) {
            applyPadding(0, 0, 0, 0);
            return;
        }

        List<Rect> boundingRects = displayCutout.getBoundingRects();
        // A cutout with bounding rects pads the top and bottom by its safe insets.
        if (boundingRects != null && boundingRects.size() != 0) {
            applyPadding(0, displayCutout.getSafeInsetTop(), 0, displayCutout.getSafeInsetBottom());
        } else {
            applyPadding(0, 0, 0, 0);
        }
    }

    private boolean hasMultiAudio(String hasAudioTrack, List audioList, List audioTrackList) {
        // Multi-audio needs the flag "y", a list, and more than one matching pair; entries ko and
        // en against tracks ko and en count 2.
        return !TextUtils.isEmpty(hasAudioTrack) && hasAudioTrack.equalsIgnoreCase("y") && audioList != null && countMatchingAudioTracks(audioList, audioTrackList) > 1;
    }

    static BackKeyListener getListener(BasePlayerFragment fragment) {
        return fragment.backKeyListener;
    }

    static void invokeRequestAudioFocus(BasePlayerFragment fragment) {
        fragment.requestAudioFocus();
    }


    private void applyMediaRouteEnable(Boolean enabled) {
        controllerView.setMediaRouteEnable(enabled);
    }

    static DialogInterfaceHelper getDialogHelper(BasePlayerFragment fragment) {
        return fragment.dialogHelper;
    }

    static String formatPosition(BasePlayerFragment fragment, long position) {
        return fragment.formatTime(position);
    }

    private void handleAdState(Context context, State state) {
        // Each ad state updates the countdown text and is passed to the view model; the state then
        // decides the content and picture-in-picture changes.
        SpannableString adText = this.playerViewModel.buildAdCountdown(context, state);
        if (this.tvAdRemainCount != null) {
            this.tvAdRemainCount.setText(adText);
        }
        if (this.playerViewModel != null) {
            this.playerViewModel.emitPlayerState(state);
        }
        // START: content is paused and muted under the ad, and the picture-in-picture parameters
        // are updated.
        if (state == State.START.INSTANCE) {
            pauseForAdPlaying();
            if (playerViewModel != null) {
                playerViewModel.applyPipParams(requireActivity(), true, false);
            }
        } else if (state == State.COMPLETE.INSTANCE) {
            // COMPLETE: isReleased is cleared so the ad controller gets real duration and position
            // again, then the content resumes.
            isReleased = false;
            resumeForAdPlaying();
            if (playerViewModel != null) {
                playerViewModel.applyPipParams(requireActivity(), false, false);
            }
        } else if (state instanceof State.PAUSE) {
            if (playerViewModel != null) {
                playerViewModel.applyPipParams(requireActivity(), false, false);
                // For mid-roll ads the content controller pauses and plays along with the ad.
                if (playerViewModel.isMidRoll(adPlayerController.getCommercialType())) {
                    controllerListener.pause();
                }
            }
            if (flexControllerView != null) {
                flexControllerView.showPlayButton();
            }
        } else if (state instanceof State.RESUME) {
            if (playerViewModel != null) {
                playerViewModel.applyPipParams(requireActivity(), true, false);
                if (playerViewModel.isMidRoll(adPlayerController.getCommercialType())) {
                    controllerListener.play();
                }
            }
            if (flexControllerView != null) {
                flexControllerView.showPauseButton();
            }
        }
    }

    static boolean isPaused(BasePlayerFragment fragment) {
        // Returns isCasting, which is true while buffering.
        return fragment.isCasting;
    }

    static String formatDuration(BasePlayerFragment fragment, long position) {
        return fragment.formatSignedTime(position);
    }

    private void endCastSession() {
        CastContext castContext = this.castContext;
        if (castContext != null) {
            // endCurrentSession(false) ends the cast session without stopping the receiver app,
            // then local playback starts.
            castContext.getSessionManager().endCurrentSession(false);
        }
        startPlayback();
    }

    private void updateMuteState() {
        // When neither setting applies, muted keeps its value.
        if (Utils.isMuteEnabled(getContext())) {
            muted = true;
            return;
        }
        if (Utils.isMuteDisabled(getContext())) {
            muted = false;
        }
    }

    static boolean isResumed(BasePlayerFragment fragment) {
        // Returns dataWarningShown.
        return fragment.dataWarningShown;
    }

    static void invokeUpdateProgress(BasePlayerFragment fragment, long position) {
        fragment.updateProgress(position);
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        // Cancelling the cast alert from showSettings ends the cast session 1000 ms later and
        // restarts local playback.
        this.bufferHandler.postDelayed(() -> endCastSession(), 1000L);
    }

    private void applyAudioTrack() {
        List<TrackItem> audioTrackList = videoView.getAudioTrackList();
        // Nothing to choose without audio tracks; otherwise the language buttons are refreshed
        // first.
        if (audioTrackList == null || audioTrackList.size() <= 0) {
            return;
        }

        updateTrackControls();

        // With no media code chosen, the mother-language entry is marked and the first track whose
        // language contains it is selected. That selection runs once under the multi-audio flag
        // and once more whatever the flag is.
        if (TextUtils.isEmpty(contentInfo.getMediaCode())) {
            List<ResponseAudio> resList = null;
            String ismultiaudiotrack = "n";
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    resList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
                    ismultiaudiotrack = ((ResponseVodContents) contentInfo.getExtraData()).ismultiaudiotrack;
                    break;
                case MOVIE:
                    resList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
                    ismultiaudiotrack = ((ResponseMovieID) contentInfo.getExtraData()).ismultiaudiotrack;
                    break;
                default:
                    break;
            }

            String audioKeyStr = "";

            if (!TextUtils.isEmpty(ismultiaudiotrack) && ismultiaudiotrack.equalsIgnoreCase("y")) {
                if (resList != null) {

                    for (ResponseAudio resAudio : resList) {
                        if (resAudio.isMotherLang().equalsIgnoreCase("y")) {
                            audioKeyStr = resAudio.getAudioLang();
                            resAudio.setSelected(true);
                        } else {
                            resAudio.setSelected(false);
                        }
                    }
                }

                for (TrackItem track : audioTrackList) {
                    if (!TextUtils.isEmpty(track.getLanguage()) && track.getLanguage().contains(audioKeyStr)) {
                        videoView.selectAudioTrack(track.getGroupIndex(), track.getTrackIndex());
                        break;
                    }
                }
            }
            // If no entry is marked as mother language the key stays empty, and since contains("")
            // is true, the first track with any language is chosen.
            audioKeyStr = "";
            if (resList != null) {
                for (ResponseAudio resAudio : resList) {
                    if (resAudio.isMotherLang().equalsIgnoreCase("y")) {
                        audioKeyStr = resAudio.getAudioLang();
                        resAudio.setSelected(true);
                    } else {
                        resAudio.setSelected(false);
                    }
                }
            }

            for (TrackItem track : audioTrackList) {
                if (!TextUtils.isEmpty(track.getLanguage()) && track.getLanguage().contains(audioKeyStr)) {
                    videoView.selectAudioTrack(track.getGroupIndex(), track.getTrackIndex());
                    break;
                }
            }

        } else if (!TextUtils.isEmpty(contentInfo.getMediaCode())) {
            // With a media code, only an exact track language match is used; without a match the
            // tracks are left as they are.
            TrackItem selectedTrack = null;
            for (TrackItem track : audioTrackList) {
                if (contentInfo.getMediaCode().equalsIgnoreCase(track.getLanguage())) {
                    selectedTrack = track;
                    break;
                }
            }
            if (selectedTrack == null) {
                return;
            }
            videoView.selectAudioTrack(selectedTrack.getGroupIndex(), selectedTrack.getTrackIndex());
            List<ResponseAudio> resList = null;
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    resList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
                    break;
                case MOVIE:
                    resList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
                    break;
                default:
                    break;
            }
            if (resList != null) {
                for (ResponseAudio resAudio : resList) {
                    if (contentInfo.getMediaCode().equalsIgnoreCase(resAudio.getAudioLang())) {
                        resAudio.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    static boolean isTrackSelected(BasePlayerFragment fragment) {
        return fragment.trackSelected;
    }

    private long toSeekBarProgress(long position) {
        // Player position in seek-bar units: 600,000 ms of a 3,600,000 ms stream on a 1000-step
        // bar gives 166.
        return controllerView.getSeekBarMax() * position / videoView.getDuration();
    }

    private void resetPlayerViews2() {
        // Ad layout: fast seek off, ad mode on the flex controller, the controller in float mode,
        // thumbnail and video hidden and the cover shown. pauseForAdPlaying posts it, and
        // resetPlayerViews undoes it.
        if (flexControllerView != null) {
            flexControllerView.setFastSeekEnable(false);
            flexControllerView.enableAdType(true);
        }

        if (controllerView != null) {
            controllerView.applyFloatMode(true, true, true);
        }

        updateThumbnailVisibility(View.GONE);
        if (playerCover != null) {
            playerCover.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }
    private AlertDialog promptDialog;
    protected boolean previewClosed;
    private long pausedPosition;

    private void applySubtitleTrack() {
        // Chooses the subtitle once text tracks exist. Without a preset language it tries the
        // saved or Korean candidates; with one, it applies that language.
        ArrayList<TrackItem> textTrackList = videoView.getTextTrackList();

        if (textTrackList == null || textTrackList.size() <= 0) {
            return;
        }

        updateTrackControls();

        // 기본 자막 언어 설정 기능
        if (TextUtils.isEmpty(contentInfo.getSubtitleLanguage())) {

            ArrayList<ResponseAudio> audioList = null;
            ArrayList<ResponseSubtitle> subtitleList = null;
            String subtitle = "n";
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    audioList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
                    subtitle = ((ResponseVodContents) contentInfo.getExtraData()).issubtitle;
                    break;
                case MOVIE:
                    audioList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
                    subtitle = ((ResponseMovieID) contentInfo.getExtraData()).issubtitle;
                    break;
            }

            // Content whose subtitle flag is not "y" gets no subtitle choice.
            if (TextUtils.isEmpty(subtitle) || !subtitle.equalsIgnoreCase("y"))
                return;

            String defaultLang = "";
            if (audioList != null) {
                for (ResponseAudio item : audioList) {
                    if (item.isMotherLang().equalsIgnoreCase("y")) {
                        defaultLang = item.getAudioLang();
                        break;
                    }
                }
            }

            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    subtitleList = ((ResponseVodContents) contentInfo.getExtraData()).subtitleList;
                    break;
                case MOVIE:
                    subtitleList = ((ResponseMovieID) contentInfo.getExtraData()).subtitleList;
                    break;
            }

            // With no subtitle list, videoView.release() is called, the same call used below for
            // turning subtitles off.
            if (subtitleList == null) {
                videoView.release();
                return;
            }

            String savedLang = SubtitleLangHelper.INSTANCE.getSavedSubtitleLang(defaultLang);

            // For Korean mother-language content with a saved choice other than "und", the saved
            // choice comes first; otherwise Korean is tried first.
            if ("ko".equalsIgnoreCase(defaultLang) && !"und".equalsIgnoreCase(savedLang)) {

                if ("none".equalsIgnoreCase(savedLang)) {
                    videoView.release();
                    for (ResponseSubtitle item : subtitleList) {
                        if ("none".equalsIgnoreCase(item.getSubtitleLang()))
                            item.setSelected(true);
                        else
                            item.setSelected(false);
                    }
                } else {
                    // Candidates in order: saved language, saved language with its CC suffix
                    // toggled, Korean, Korean toggled, then "none". selectSubtitle resets the
                    // flags on each try, so they end on the candidate that matched, and "none" is
                    // accepted without a match.
                    String[] languages = {savedLang, SubtitleLangHelper.INSTANCE.toggleCcSuffix(savedLang), "ko",
                            SubtitleLangHelper.INSTANCE.toggleCcSuffix("ko"), "none"};
                    for (String lang : languages) {
                        if (selectSubtitle(lang, subtitleList)) {
                            selectSubtitleLanguage(lang, textTrackList);
                            return;
                        }
                    }
                }

            } else {
                String[] languages = {"ko", SubtitleLangHelper.INSTANCE.toggleCcSuffix("ko"), "none"};
                for (String lang : languages) {
                    if (selectSubtitle(lang, subtitleList)) {
                        selectSubtitleLanguage(lang, textTrackList);
                        return;
                    }
                }
            }
        } else {
            ArrayList<ResponseSubtitle> subtitleList = null;
            if (TextUtils.isEmpty(contentInfo.getSubtitleLanguage()))
                return;

            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    subtitleList = ((ResponseVodContents) contentInfo.getExtraData()).subtitleList;
                    break;
                case MOVIE:
                    subtitleList = ((ResponseMovieID) contentInfo.getExtraData()).subtitleList;

                    break;
            }

            // Preset "none": videoView.release() is called and only the "none" entry stays
            // selected.
            if (contentInfo.getSubtitleLanguage().equalsIgnoreCase("none")) {
                videoView.release();
                if (subtitleList != null) {
                    for (ResponseSubtitle subtitle : subtitleList) {
                        if ("none".equalsIgnoreCase(subtitle.getSubtitleLang()))
                            subtitle.setSelected(true);
                        else
                            subtitle.setSelected(false);
                    }
                }

            } else {
                boolean isSelected = false;
                // Preset language: the matching text track is selected through selectAudioTrack
                // with its group and track indices, and the matching list entry is marked.
                for (TrackItem item : textTrackList) {
                    if (contentInfo.getSubtitleLanguage().equalsIgnoreCase(item.getLanguage())) {
                        videoView.selectAudioTrack(item.getGroupIndex(), item.getTrackIndex());
                        if (subtitleList != null) {
                            for (ResponseSubtitle subtitle : subtitleList) {
                                if (contentInfo.getSubtitleLanguage().equalsIgnoreCase(subtitle.getSubtitleLang())) {
                                    subtitle.setSelected(true);
                                    isSelected = true;
                                } else {
                                    subtitle.setSelected(false);
                                }
                            }
                        }
                    }
                }

                // No entry matched: fall back to the "none" state.
                if (!isSelected) {
                    videoView.release();

                    if (subtitleList != null) {
                        for (ResponseSubtitle subtitle : subtitleList) {
                            if ("none".equalsIgnoreCase(subtitle.getSubtitleLang()))
                                subtitle.setSelected(true);
                            else
                                subtitle.setSelected(false);
                        }
                    }

                }
            }
        }
    }

    static boolean getCastPaused(BasePlayerFragment fragment) {
        return fragment.castPaused;
    }

    // A ringing call keeps the current position before stopping playback.
    private void savePositionOnState(int state) {
        // Only a positive position is saved, so 0 never overwrites a stored position. stopPlayback
        // runs for a ringing call whether or not a position was saved.
        if (state != TelephonyManager.CALL_STATE_RINGING) {
            return;
        }
        if (videoView != null && getCurrentPlayPosition() > 0L) {
            contentInfo.setPauseTime(getCurrentPlayPosition());
        }
        stopPlayback();
    }

    private void showAdRootView() {
        // Same as makeAdRootVisible; pauseForAdPlaying posts this one 400 ms late for pre-roll
        // ads.
        if (adRootView != null) {
            adRootView.setVisibility(View.VISIBLE);
        }
    }

    static boolean getAdPlaying(BasePlayerFragment fragment) {
        return fragment.adPlaying;
    }

    private void makeAdRootVisible() {
        if (adRootView != null) {
            adRootView.setVisibility(View.VISIBLE);
        }
    }

    static DismissListener getPlayFinishListener(BasePlayerFragment fragment) {
        return fragment.dismissListener;
    }

    private void resetPlayerViews() {
        // Content layout after an ad: ad mode off, float mode off, thumbnail for audio quality,
        // controller shown with the pause button, video shown, and cover and ad root hidden.
        if (flexControllerView != null) {
            flexControllerView.enableAdType(false);
        }

        if (controllerView != null) {
            controllerView.applyFloatMode(false, false, true);
        }

        updateThumbnailVisibility(View.VISIBLE);

        showController(true);

        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }

        if (playerCover != null) {
            playerCover.setVisibility(View.GONE);
        }

        if (adRootView != null) {
            adRootView.setVisibility(View.GONE);
        }
    }

    static ControlListener getPlayerListener(BasePlayerFragment fragment) {
        // Returns null whatever the fragment holds.
        return null;
    }

    private void restoreActivityOrientation() {
        if (getActivity() instanceof PlayerActivity) {
            // With system auto-rotate on, the activity may follow the sensor freely again.
            if (Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            // Runs 3 seconds after startHideTimer: clears exitToPortrait and lifts the fullscreen
            // lock.
            adHandler = null;
            exitToPortrait = false;
            setPlayerActivityMode(false);
        }
    }

    static int getRetryCount(BasePlayerFragment fragment) {
        return fragment.retryCount;
    }

    private void selectSubtitleLanguage(String language, List<TrackItem> audioTrackList) {
        // "none" turns subtitles off through videoView.release(); otherwise the first track of the
        // same language is selected.
        if ("none".equalsIgnoreCase(language)) {
            videoView.release();
            return;
        }

        if (audioTrackList != null) {
            for (TrackItem item : audioTrackList) {
                if (language.equalsIgnoreCase(item.getLanguage())) {
                    videoView.selectAudioTrack(item.getGroupIndex(), item.getTrackIndex());
                    return;
                }
            }
        }
    }

    private void loadPlayerImages(String thumbnailUrl) {
        // One URL feeds three images: the blurred background, the completion cover and the audio
        // thumbnail.
        if (!TextUtils.isEmpty(thumbnailUrl) && getContext() != null) {
            ImageLoader.getInstance().loadBlurredImage(getContext(), thumbnailUrl, ivPlayerBg);
            ImageLoader.getInstance().loadImageSimple(getContext(), thumbnailUrl, ivPlayerCompleteCover);
            ImageLoader.getInstance().loadImageSimple(getContext(), thumbnailUrl, ivVideoViewBgThumbnail);
        }
    }

    static SubtitleStyleUiState getSubtitleStyleState(BasePlayerFragment fragment) {
        return fragment.subtitleStyleState;
    }

    private void onPreviewCloseClick(DialogInterface dialog, int which) {
        // After a blocking message: dismiss it, show the thumbnail play screen and log a stop.
        try {
            dialog.dismiss();
            layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
            layoutPreview.setVisibility(View.GONE);
            if (flexControllerView != null) {
                flexControllerView.hideSeekControls();
            }
            PlayerLogger.track(LogEventType.PlayStopped, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns wifiConnected: whether Wi-Fi carried the stream when resetNetworkState last ran.
     */
    static boolean wasWifiConnected(BasePlayerFragment fragment) {
        return fragment.wifiConnected;
    }

    /**
     * Records the current network, so the next retry can log a switch between Wi-Fi and mobile.
     * With neither connected the last value is kept.
     */
    static void resetNetworkState(BasePlayerFragment fragment) {
        if (Utils.isWifiNetwork(fragment.getContext())) {
            fragment.wifiConnected = true;
        } else if (Utils.isMobileNetwork(fragment.getContext())) {
            fragment.wifiConnected = false;
        }
    }

    /**
     * Returns controlsLocked: whether touch exploration (accessibility) is on, which keeps the
     * controls shown and leaves touches to the accessibility service.
     */
    static boolean canShowControls(BasePlayerFragment fragment) {
        return fragment.controlsLocked;
    }

    static void setLastPosition(BasePlayerFragment fragment, long pos) {
        fragment.savedPosition = pos;
    }

    static long getSeekPositionOf(BasePlayerFragment fragment) {
        return fragment.savedPosition;
    }

    static ActivityStateViewModel getActivityStateViewModelOf(BasePlayerFragment fragment) {
        return fragment.activityState;
    }

    static AdPlayerViewController getAdPlayerViewControllerOf(BasePlayerFragment fragment) {
        return fragment.adPlayerController;
    }

    private int countMatchingAudioTracks(List<ResponseAudio> audioList, List<TrackItem> audioTrackList) {
        // Counts matching pairs, not languages: a list entry matching two tracks counts twice.
        int engCount = 0;
        if (audioList != null && audioTrackList != null) {
            for (ResponseAudio item1 : audioList) {
                for (TrackItem item2 : audioTrackList) {
                    if (item1.getAudioLang().equalsIgnoreCase(item2.getLanguage()))
                        engCount++;
                }
            }
        }
        return engCount;
    }

    // Focus gain resumes from the paused position unless casting; other changes stop playback.
    private void resumeOnState(int state) {
        // Any change other than a gain: remember the position if playing, pause, then
        // stopPlayback.
        if (state != AudioManager.AUDIOFOCUS_GAIN) {
            if (videoView != null && videoView.isPlaying()) {
                pausedPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
            stopPlayback();
            return;
        }
        // On a gain, playback resumes only if a position was remembered and no cast device is
        // connected; the remembered position is cleared first.
        if (pausedPosition > 0L && !CastManager.getInstance().isConnected()) {
            pausedPosition = 0L;
            resumePlayback();
        }
    }

    static Handler getRetryHandler(BasePlayerFragment fragment) {
        return fragment.controlHandler;
    }

    static void setRetryHandler(BasePlayerFragment fragment, Handler handler) {
        fragment.controlHandler = handler;
    }

    private void updateTrackControls() {
        // The audio button is enabled for multi-audio content and the subtitle button for
        // issubtitle "y"; other content types leave both as they were.
        if (contentInfo != null && controllerView != null) {
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD: {
                    ResponseVodContents contents = (ResponseVodContents) contentInfo.getExtraData();
                    controllerView.setEnableAudioLanguageEnable(hasMultiAudio(contents.ismultiaudiotrack,
                            contents.audioList, videoView.getAudioTrackList()));
                    controllerView.setEnableSubtitleLanguageEnable("y".equalsIgnoreCase(contents.issubtitle));
                    return;
                }
                case MOVIE: {
                    ResponseMovieID movie = (ResponseMovieID) contentInfo.getExtraData();
                    controllerView.setEnableAudioLanguageEnable(hasMultiAudio(movie.ismultiaudiotrack,
                            movie.audioList, videoView.getAudioTrackList()));
                    controllerView.setEnableSubtitleLanguageEnable("y".equalsIgnoreCase(movie.issubtitle));
                    return;
                }
                default:
                    break;
            }
        }
    }

    private UIEventData.Builder createUiEventBuilder(UiEventType eventType, UiEventAction action, LandingPage landingPage) {
        // Page order: picture-in-picture first, then full player, otherwise half player.
        CurrentPage current = CurrentPage.CURRENT_HALF_PLAYER;
        if (playerViewModel != null && playerViewModel.isInPipMode(requireActivity())) {
            current = CurrentPage.CURRENT_PIP;
        } else if (backKeyListener != null && backKeyListener.isFullPlayer()) {
            current = CurrentPage.CURRENT_FULL_PLAYER;
        }
        return buildEventBuilder(current, eventType, action, landingPage);
    }

    static boolean isDataWarningShown(BasePlayerFragment fragment) {
        return fragment.dataWarningShown;
    }

    static void setDataWarningShown(BasePlayerFragment fragment, boolean shown) {
        fragment.dataWarningShown = shown;
    }

    @Override
    public void dismissDialog() {
        if (dialogHelper != null) {
            dialogHelper.clearAllDialog();
        }
    }

    private UIEventData.Builder buildEventBuilder(CurrentPage current, UiEventType eventType, UiEventAction action, LandingPage landing) {

        // Returns null when there is no presenter, the content type is not logged, or the action
        // is undefined.
        if (contentInfo == null) {
            return null;
        }

        ContentType contentType = contentInfo.getContentType();
        if (!UiEventUtil.isSupportedContentType(contentType)) {
            return null;
        }

        final String contentId = contentInfo.getContentId();
        final UiEventAction mappedAction = action;

        if (mappedAction == UiEventAction.ACTION_NOT_DEFINED) {
            return null;
        }

        UiEventAction finalAction = mappedAction;
        // The time-machine toggle is logged as the action it performs: OFF while time machine is
        // on, ON otherwise.
        if (finalAction == UiEventAction.ACTION_ITEM_TOGGLE_TIMEMACHINE) {
            // 타임머신 토글: 현재 상태에 따라 ON/OFF 동적 결정
            if (controllerView != null) {
                finalAction = controllerView.isTimeMachineOn()
                        ? UiEventAction.ACTION_ITEM_BUTTON_TIMEMACHINE_OFF
                        : UiEventAction.ACTION_ITEM_BUTTON_TIMEMACHINE;
            }
        }

        UIEventData.Builder builder = new UIEventData.Builder(current);
        builder.actionItem(finalAction);
        builder.actionType(eventType);
        builder.addRequiredActionParam("id", contentId);
        builder.addRequiredActionParam("type", UiEventUtil.contentTypeToString(contentType));
        builder.eventType(UiEventType2.CLICK);

        // 액션별 파라미터 매핑
        if (finalAction == UiEventAction.ACTION_ITEM_BUTTON_LOCK
                || finalAction == UiEventAction.ACTION_ITEM_BUTTON_UNLOCK) {
            // Lock and unlock carry status "lock" or "unlock".
            String status = (finalAction == UiEventAction.ACTION_ITEM_BUTTON_LOCK) ? "lock" : "unlock";
            builder.addOptionalActionParam("status", status);
        }

        if (finalAction == UiEventAction.ACTION_ITEM_BUTTON_PREV_SKIP
                || finalAction == UiEventAction.ACTION_ITEM_BUTTON_NEXT_SKIP) {
            // Skip buttons carry a fixed size of 10 seconds.
            builder.addOptionalActionParam("sec", 10);
        }

        if (finalAction == UiEventAction.ACTION_ITEM_AUTO_PLAY) {
            // Auto play lands on the page mapped from the current page.
            landing = UiEventUtil.mapCurrentToLanding(current);
        }

        if (landing != LandingPage.LANDING_NOT_DEFINED) {
            builder.landing(landing);
        }

        return builder;
    }

    static void setCastPaused(BasePlayerFragment fragment, boolean paused) {
        fragment.castPaused = paused;
    }

    private void handlePlaybackComplete() {
        // End-of-playback reset: gesture state cleared, controller hidden and the play buttons
        // shown.
        if (controllerView != null) {
            controllerView.resetGestureState();
            controllerView.hideController();
            controllerView.setPlayingState(false);
        }
        if (flexControllerView != null) {
            flexControllerView.showPlayButton();
        }
        // Unless a finish view is showing, the thumbnail play screen returns and previewClosed is
        // set.
        if (playFinishView.getVisibility() != View.VISIBLE) {
            previewClosed = true;
            layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
            layoutPreview.setVisibility(View.GONE);
            if (flexControllerView != null) {
                flexControllerView.hideSeekControls();
            }
            PlayerLogger.track(LogEventType.PlayStopped, "");
        }

        try {
            logContentMode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the cast screen up but no cast connection, pausePlayback restores the local
        // overlay.
        if (castConnectionView.getVisibility() == View.VISIBLE && !CastManager.getInstance().isConnected()) {
            pausePlayback();
        }

        // While a cast device is playing, the cast screen replaces the local controls.
        if (CastManager.getInstance().isConnected() && CastManager.getInstance().isPlaying()) {
            castConnectionView.setVisibility(View.VISIBLE);
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
            layoutPreview.setVisibility(View.GONE);
            if (flexControllerView != null) {
                flexControllerView.hideAllControls();
            }
        }
    }

    static void setAlertDialog(BasePlayerFragment fragment, AlertDialog dialog) {
        fragment.alertDialog = dialog;
    }

    private void applyDisplayCutout() {
        // In landscape without dual mode the window may draw into the short-edge cutout, and the
        // insets are applied on a later main-loop turn; otherwise the padding is cleared.
        if (Utils.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE && !cutoutApplied) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getActivity().getWindow().setAttributes(layoutParams);
            }
            bufferHandler.post(() -> applyDisplayCutoutInsets());
            return;
        }
        applyPadding(0, 0, 0, 0);
    }

    static void setSubtitleStyleState(BasePlayerFragment fragment, SubtitleStyleUiState state) {
        fragment.subtitleStyleState = state;
    }

    private String getLogContentType() {
        // Log labels: VOD is WVOD; LIVE, BBLIVE and TIMEMACHINE are WLIVE; MOVIE is WMOVIE; TLS is
        // WTLS. Anything else is empty and is not logged.
        if (contentInfo != null && contentInfo.getContentType() != null) {
            if (contentInfo.getContentType() == ContentType.VOD) {
                return "WVOD";
            }
            if (contentInfo.getContentType() == ContentType.LIVE) {
                return "WLIVE";
            }
            if (contentInfo.getContentType() == ContentType.BBLIVE) {
                return "WLIVE";
            }
            if (contentInfo.getContentType() == ContentType.TIMEMACHINE) {
                return "WLIVE";
            }
            if (contentInfo.getContentType() == ContentType.MOVIE) {
                return "WMOVIE";
            }
            if (contentInfo.getContentType() == ContentType.TLS) {
                return "WTLS";
            }
        }
        return "";
    }

    private void onControllerButtonClick(View view) {
        // The button id decides both the action and the landing page; ids that map to no action
        // give no log.
        UiEventAction action = UiEventUtil.mapViewIdToUiAction(view.getId());
        LandingPage landingPage = UiEventUtil.mapViewIdToLanding(view.getId());

        UIEventData.Builder builder = createUiEventBuilder(UiEventType.ACTION_TYPE_BUTTON_CLICK, action, landingPage);
        if (builder == null) return;

        UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
    }

    static void setPromptDialog(BasePlayerFragment fragment, AlertDialog dialog) {
        fragment.promptDialog = dialog;
    }

    private void observeActivityState() {
        if (activityState == null) return;

        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        // getViewLifecycleOwner() throws if called before the view exists. Every change updates the
        // rotate button, whatever the value.
        activityState.getCurrentContentType().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                updateRotateButton();
            }
        });
    }

    static long computeElapsedTime(BasePlayerFragment fragment, long value) {
        // Converts a player position to seek-bar units.
        return fragment.toSeekBarProgress(value);
    }
    private AlertDialog abroadWarningDialog;
    private boolean isWifiReceiverRegistered;
    protected boolean isLiveStopped;
    private boolean playRequested;
    private int fixedDurationSec;
    protected boolean isFinished;
    private boolean stopRequested;
    private boolean pipActive;
    private boolean isViewModelReceiverRegistered;
    private boolean inBackground;

    private Handler handler = new Handler(Looper.getMainLooper());

    public interface ControlListener2 {
    }

    private String getNetworkTypeName() {
        // Wi-Fi first; otherwise the network type code "2", "3" or "4" maps to 3G, LTE or 5G, and
        // anything else to ETC.
        if (Utils.isWifiConnected(getContext())) {
            return "WIFI";
        }
        String networkType = Utils.getNetworkType(getContext());
        switch (networkType) {
            case "2":
                return "3G";
            case "3":
                return "LTE";
            case "4":
                return "5G";
            default:
                return "ETC";
        }
    }

    private String getNextContentId() {
        // Only VOD and QVOD content can give a next episode id; null otherwise.
        if (contentInfo != null) {
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD: {
                    ResponseVodContents data = (ResponseVodContents) contentInfo.getExtraData();
                    if (data != null && data.nextEpisode != null) {
                        return data.nextEpisode.contentid;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return null;
    }

    private long getCurrentPlayPosition() {
        // Time machine: the offset comes from the bar, window * progress / max, so a 3600 window
        // at 750 of 1000 gives 2700. Otherwise the player position, or -1 without a player.
        if (contentInfo != null && contentInfo.getContentType() != null
                && (contentInfo.getContentType().equals(ContentType.TIMEMACHINE)
                || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE))) {
            return (int) ((float) contentInfo.getTimeShiftDuration() * controllerView.getSeekBarProgress()
                    / controllerView.getSeekBarMax());
        }
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return -1L;
    }

    private void onPlaybackEnded() {
        // Needs both player and presenter; isFinished is set and a stop logged on either branch.
        if (videoView != null && contentInfo != null) {
            controllerView.resetGestureState();
            controllerView.hideController();
            if (flexControllerView != null) {
                flexControllerView.showPlayButton();
            }

            // Auto play needs the preference (on by default), the presenter's auto-play flag, and
            // non-preview content.
            if (PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)
                    && contentInfo.isNextEpisodeAutoPlay() && !contentInfo.isPreviewPlay()) {
                videoView.stop();
                showToast(getString(R.string.play_next_episode));
                resetPlayerState();
                // false is passed to autoPlayNextEpisode here; the controller's next button passes
                // true.
                contentInfo.autoPlayNextEpisode(false);

                UIEventData.Builder logBuilder = createUiEventBuilder(
                        UiEventType.ACTION_TYPE_AUTO_PLAY,
                        UiEventAction.ACTION_ITEM_AUTO_PLAY,
                        LandingPage.LANDING_NOT_DEFINED);

                if (logBuilder != null && contentInfo != null) {
                    // The landing id is the next episode id, which may be null.
                    logBuilder.addOptionalLandingParam("id", getNextContentId());
                    logBuilder.addOptionalLandingParam("type",
                            UiEventUtil.contentTypeToString(contentInfo.getContentType()));
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, logBuilder);
                }
            } else {
                videoView.stop();
                // Without auto play, the presenter handles completion.
                contentInfo.onPlaybackComplete();
            }

            isFinished = true;
            PlayerLogger.track(LogEventType.PlayStopped, "");
        }
    }

    private void showAbroadDataWarningDialog() {
        // One abroad warning exists at a time; each button sets the field back to null.
        if (abroadWarningDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.abroad_data_warning))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.str_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PrefMgr.INSTANCE.put("PREF_ABROAD_DATA_WARNING_SHOWED", true);
                                    try {
                                        dialog.dismiss();
                                        BasePlayerFragment.this.abroadWarningDialog = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (contentInfo != null) {
                                        if (contentInfo.getPlayUrl() == null) {
                                            contentInfo.refreshStreaming();
                                        } else {
                                            contentInfo.reloadStreaming();
                                        }
                                    }
                                    controllerView.showController();
                                    layoutThumbnailPlayContainer.setVisibility(View.GONE);
                                    if (flexControllerView != null) {
                                        flexControllerView.updateVisibilityForLock();
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        dialog.dismiss();
                                        BasePlayerFragment.this.abroadWarningDialog = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (videoView != null) {
                                        videoView.stop();
                                    }
                                    if (contentInfo != null && (contentInfo.getContentType() == ContentType.LIVE
                                            || contentInfo.getContentType() == ContentType.BBLIVE)) {
                                        isLiveStopped = true;
                                    }
                                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                                    controllerView.setVisibility(View.INVISIBLE);
                                    if (flexControllerView != null) {
                                        flexControllerView.hideSeekControls();
                                    }
                                    PlayerLogger.track(LogEventType.PlayPaused, "");
                                }
                            });
            abroadWarningDialog = builder.create();
            abroadWarningDialog.show();
            if (callback != null) {
                callback.onPlaybackStart();
            }
        }
    }

    private ScreenStyle getCurrentPlayerMode() {
        if (requireActivity().isInPictureInPictureMode()) {
            return ScreenStyle.PIP;
        }
        return ScreenStyle.MAIN;
    }

    private void sendPreviewButtonLog(String buttonType) {
        if (PlayFinishPreviewView.PreviewAction.LOGIN.toString().equals(buttonType)) {
            UIEventData.Builder builder = buildEventBuilder(CurrentPage.CURRENT_PLAYER_PREVIEW,
                    UiEventType.ACTION_TYPE_BUTTON_CLICK,
                    UiEventAction.ACTION_ITEM_LOGIN, LandingPage.LANDING_NOT_DEFINED);
            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
            return;
        }
        if (PlayFinishPreviewView.PreviewAction.PURCHASE.toString().equals(buttonType)
                && !PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
            UIEventData.Builder builder = buildEventBuilder(CurrentPage.CURRENT_PLAYER_PREVIEW,
                    UiEventType.ACTION_TYPE_BUTTON_CLICK,
                    UiEventAction.ACTION_ITEM_PURCHASE, LandingPage.LANDING_EVENT_PURCHASE);
            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
        }
    }

    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.str_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private long convertSeekPosition(long progress) {
        if (videoView != null && contentInfo != null) {
            long seekBarMax = controllerView.getSeekBarMax();
            long duration = videoView.getDuration();
            if (fixedDurationSec > 0) {
                duration = fixedDurationSec * 1000;
            }
            if (!contentInfo.getContentType().equals(ContentType.TIMEMACHINE)
                    && !contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                if (progress == seekBarMax) {
                    return duration;
                }
                if (progress < 0L) {
                    return 0L;
                }
                long position = (int) ((float) duration / seekBarMax * progress);
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    // QVOD may only be seeked up to the allowed range
                    long allowedPosition = Integer.parseInt(contentInfo.getOnairDuration()) * 1000;
                    if (position > allowedPosition) {
                        showToast(getString(R.string.can_seek_allow_range));
                        return allowedPosition;
                    }
                }
                return position;
            }
            int offset = (int) ((float) contentInfo.getTimeShiftDuration() * progress / seekBarMax);
            return contentInfo.getTimeShiftDuration() - offset;
        }
        return -1L;
    }

    private void registerWifiReceiver() {
        if (wifiReceiver == null) {
            wifiReceiver = new BroadcastReceiverWifi(getContext());
            wifiReceiver.setWifiStateListener(new BroadcastReceiverWifi.WifiStateListener() {
                @Override
                public void onWifiStateChanged(int state) {
                    // Wifi disabled means the mobile network; wifi enabled means wifi.
                    if (state == WifiManager.WIFI_STATE_DISABLED) {
                        Context context = getContext();
                        if (context != null) {
                            if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                                if (!BasePlayerFragment.isDataWarningShown(BasePlayerFragment.this)) {
                                    Toast.makeText(context,
                                            context.getResources().getString(R.string.data_warning),
                                            Toast.LENGTH_LONG).show();
                                    BasePlayerFragment.setDataWarningShown(BasePlayerFragment.this, true);
                                }
                                try {
                                    String networkType = Utils.getNetworkType(getContext());
                                    String networkName = "ETC";
                                    if (networkType.equals("2")) {
                                        networkName = "3G";
                                    } else if (networkType.equals("3")) {
                                        networkName = "LTE";
                                    } else if (networkType.equals("4")) {
                                        networkName = "5G";
                                    }
                                    PlayerLogger.track(LogEventType.NETWORK, networkName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            if (contentInfo != null && !TextUtils.isEmpty(contentInfo.getPlayUrl())) {
                                if (playerViewModel != null && playerViewModel.isCasting(requireActivity())) {
                                    playerViewModel.stopCasting(requireActivity());
                                }
                                showWifiWarning();
                            }
                        }
                    } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                        PlayerLogger.track(LogEventType.NETWORK, "WIFI");
                        BasePlayerFragment.setDataWarningShown(BasePlayerFragment.this, false);
                    }
                }
            });
        }
        if (!isWifiReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(wifiReceiver,
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), Context.RECEIVER_EXPORTED);
                getActivity().registerReceiver(wifiReceiver,
                        new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"), Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(wifiReceiver,
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                getActivity().registerReceiver(wifiReceiver,
                        new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
            }
            isWifiReceiverRegistered = true;
        }
    }

    private boolean selectSubtitle(String language, ArrayList list) {
        boolean found = false;
        if (list != null) {
            for (ResponseSubtitle subtitle : (ArrayList<ResponseSubtitle>) list) {
                subtitle.setSelected(language.equalsIgnoreCase(subtitle.getSubtitleLang()));
                if (subtitle.isSelected()) {
                    if (contentInfo != null) {
                        contentInfo.setSubtitleLanguage(subtitle.getSubtitleLang());
                    }
                    found = true;
                }
            }
        }
        return found || "none".equalsIgnoreCase(language);
    }

    private void registerHeadsetReceiver() {
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(headsetReceiver, filter, Context.RECEIVER_EXPORTED);
            return;
        }
        getActivity().registerReceiver(headsetReceiver, filter);
    }

    private void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(fastForwardAction);
        filter.addAction(rewindAction);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(localReceiver, filter);
    }

    /**
     * On non-tablets, or when the orientation value is 1, the button is always shown. Otherwise a
     * view model and content that is not full-screen only are required.
     */
    private void updateRotateButton() {
        // On tablets outside portrait, the button is shown only for supported content types
        if (AppFlags.isTablet && Utils.getScreenOrientation(getContext()) != 1) {
            if (playerViewModel == null) {
                return;
            }
            if (contentInfo == null || playerViewModel.isFullScreenOnly(contentInfo.getContentType())) {
                return;
            }
        }
        controllerView.showFullScreenButton();
    }

    private void registerViewModelReceiver() {
        if (!isViewModelReceiverRegistered) {
            try {
                isViewModelReceiverRegistered = true;
                if (playerViewModel != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requireContext().registerReceiver(actionReceiver,
                                playerViewModel.getActionFilter(), Context.RECEIVER_EXPORTED);
                        actionReceiverRegistered = true;
                        return;
                    }
                    requireContext().registerReceiver(actionReceiver, playerViewModel.getActionFilter());
                    actionReceiverRegistered = true;
                }
            } catch (Exception e) {
            }
        }
    }

    public void onControllerEvent() {
    }

    public void hideSubSideList() {
        if (playerSubSideListContainer != null && playerSubSideListContainer.getVisibility() == View.VISIBLE) {
            toolBar.setVisibility(View.GONE);
            languageSideView.hide(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (!BasePlayerFragment.getAdPlaying(BasePlayerFragment.this)) {
                        resumePlayback();
                        if (playerSubSideListContainer != null) {
                            playerSubSideListContainer.setVisibility(View.GONE);
                        }
                        updateThumbnailVisibility(0);
                        controllerView.setFloatMode(false);
                        controllerView.refreshHomeShopping();
                        if (playFinishView != null && playFinishView.getVisibility() != View.VISIBLE
                                && !playFinishView.getFinishType().equals(PlayFinishView.FinishType.NONE)) {
                            playFinishView.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (contentInfo != null && contentInfo.isPreviewPlay()
                                && finishPreviewView.getVisibility() == View.INVISIBLE) {
                            finishPreviewView.setVisibility(
                                    controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isHevcSupported() {
        return DeviceCodecStorage.INSTANCE.isHEVCSupport();
    }

    public void closePlayerActivity() {
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).finish();
            return;
        }
        if (getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).finish();
        }
    }

    public void resetFinishViews() {
        autoPlayCompleteView.hide();
        finishPreviewView.setVisibility(View.GONE);
        finishViewPortrait.setVisibility(View.GONE);
        finishViewPortrait.setFinishType(PlayFinishView.FinishType.NONE);
        controllerView.hideNextEpisode();
    }
    private boolean stateFlag = false;

	public void showSubtitleSideView() {
		if (getActivity() != null && playerSubSideListContainer != null) {
			enterPip();
			if (playerSubSideListContainer.getVisibility() == View.GONE) {
				playerSubSideListContainer.setVisibility(View.VISIBLE);
				updateThumbnailVisibility(View.GONE);
				languageSideView.show(new LanguageSideView.Listener() {
					@Override
					public void setTextSize(float size) {
						if (videoView != null) {
							setSubtitleStyleState(BasePlayerFragment.this, getSubtitleStyleState(BasePlayerFragment.this).withFractionalTextSize(size));
							videoView.setSubtitleStyle(getSubtitleStyleState(BasePlayerFragment.this).toSubtitleStyle());
						}
					}

					@Override
					public void hide() {
						hideSubSideList();
					}

					@Override
					public void setTextTrack(String lang) {
						DebugLogger.INSTANCE.logDebug(TAG, "subtitle setTextTrack : " + lang);
						applySubtitleForContent(lang);
						if (videoView != null && contentInfo != null) {
							List<ResponseSubtitle> subtitleList = null;
							switch (contentInfo.getContentType()) {
								case VOD:
								case QVOD:
									subtitleList = ((ResponseVodContents) contentInfo.getExtraData()).subtitleList;
									break;

								case MOVIE:
									subtitleList = ((ResponseMovieID) contentInfo.getExtraData()).subtitleList;
									break;
								default:
									break;
							}
							for (ResponseSubtitle subtitle : subtitleList) {
								if (subtitle.getSubtitleLang().equalsIgnoreCase(lang)) {
									subtitle.setSelected(true);
									contentInfo.setSubtitleLanguage(subtitle.getSubtitleLang());
								} else {
									subtitle.setSelected(false);
								}
							}
							List<TrackItem> trackList = videoView.getTextTrackList();
							if (trackList == null) return;
							if (lang.equalsIgnoreCase("none")) {
								videoView.release();
							} else {
								for (TrackItem track : trackList) {
									if (lang.equalsIgnoreCase(track.getLanguage())) {
										videoView.selectAudioTrack(track.getGroupIndex(), track.getTrackIndex());
										break;
									}
								}
							}
						}
					}
				}, new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
					}
				});
				controllerView.setFloatMode(true);
				controllerView.hideHomeShopping();
				toolBar.setVisibility(View.VISIBLE);
				hideSkipOpening();
			}
		}
	}

	@Override
	public void release() {
		if (adPlayerController != null) {
			if (isAdPlaying2()) {
				playerViewModel.markPreAd(adPlayerController.getCommercialType());
			} else {
				playerViewModel.clearPreAdFlag();
			}

			adPlayerController.release();
		}
		if (videoView != null) {
			videoView.getBufferedPosition();
			if (flexControllerView != null) {
				flexControllerView.showPlayButton();
			}
		}
	}

	@Override
	public QuaraniaPlayer getPlayer() {
		return this.videoView;
	}

	public void hideSideView() {
		if (playerSideListContainer != null && playerSideListContainer.getVisibility() == View.VISIBLE) {
			toolBar.setVisibility(View.GONE);
			sideView.hide(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if (!getAdPlaying(BasePlayerFragment.this)) {
						if (playerSideListContainer != null)
							playerSideListContainer.setVisibility(View.GONE);
						updateThumbnailVisibility(0);
						controllerView.setFloatMode(false);
						controllerView.refreshHomeShopping();
						if (playFinishView != null && playFinishView.getVisibility() != View.VISIBLE && !playFinishView.getFinishType().equals(PlayFinishView.FinishType.NONE)) {
							playFinishView.setVisibility(View.VISIBLE);
						} else if (contentInfo != null && contentInfo.isNextEpisodeAutoPlay() && finishPreviewView.getVisibility() == View.INVISIBLE) {
							finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
						}
					}
				}
			});
		}
	}

	public void showSettingView() {
		if (videoView == null || controllerView == null || contentInfo == null) {
			return;
		}

		String quality = currentQuality.getStr();
		String ratio = videoView.getCurrentScaleMode().getStr();
		float speed = (!contentInfo.getContentType().equals(ContentType.LIVE) && !contentInfo.getContentType().equals(ContentType.TIMEMACHINE) && !contentInfo.getContentType().equals(ContentType.BBLIVE) && !contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) ? videoView.getPlayBackRate() : -1;


		controllerView.hideController();

		if (contentInfo.getQualityList() == null) {
			showToast(getString(R.string.no_quality_data));
			return;
		}

		SettingView.PlayerCallback playerCallback = new SettingView.PlayerCallback() {
			@Override
			public void setQuality(Resolution resolution) {
				if (resolution == null || videoView == null || contentInfo == null) {
					if (contentInfo != null && contentInfo.getContentType() == null) {
						showToast(getString(R.string.can_not_play_video));
						return;
					} else if (contentInfo != null && contentInfo.getQualityList() == null) {
						isAudioOnly = true;
					}

					if (isAudioOnly && contentInfo != null) {
						switch (contentInfo.getContentType()) {
							case DRM_MOVIE:
								videoView.seekTo(0L);
								resumePlayback();
								break;
							default:
								contentInfo.reloadStreaming();
								break;
						}
						isAudioOnly = false;
					} else {
						resumePlayback();
					}
				} else {
					contentInfo.setPauseTime(getSeekPositionOf(BasePlayerFragment.this));
					contentInfo.setPlayQuality(resolution.getStr());
					AdMetadataChecker.instance.clearMetaData();
					contentInfo.showPlayerView();
					hideControls();
					UIEventData.Builder builder = buildDetailEventData(BasePlayerFragment.this, CurrentPage.CURRENT_PLAYER_SETTING, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_QUALITY, LandingPage.LANDING_NOT_DEFINED);
					if (builder != null && resolution.getStr() != null) {
						builder.addOptionalActionParam("quality_type", resolution.getStr());
						UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
					}
				}
			}

			@Override
			public void setScaleType(ScaleType scaleType) {
				if (videoView != null) {
					videoView.setScaleMode(scaleType);
				}

				UIEventData.Builder builder = buildDetailEventData(BasePlayerFragment.this, CurrentPage.CURRENT_PLAYER_SETTING, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_RATIO, LandingPage.LANDING_NOT_DEFINED);
				if (builder != null && scaleType != null) {
					builder.addOptionalActionParam("ratio_type", scaleType.getStr());
					UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
				}
			}

			@Override
			public void setSpeed(PlaybackSpeed speed) {
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !getCastPaused(BasePlayerFragment.this)) {
					setCastPaused(BasePlayerFragment.this, true);
					Toast.makeText(getContext(), getString(R.string.alert_change_speed), Toast.LENGTH_SHORT).show();
				}
				if (contentInfo != null) {
					contentInfo.setPlaybackSpeed(speed.getSpeed());
				}
				if (videoView != null) {
					videoView.setPlayBackRate(speed.getSpeed());
				}

				UIEventData.Builder builder = buildDetailEventData(BasePlayerFragment.this, CurrentPage.CURRENT_PLAYER_SETTING, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_SPEED, LandingPage.LANDING_NOT_DEFINED);
				if (builder != null && speed != null) {
					builder.addOptionalActionParam("speed_type", speed.getSpeed());
					UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
				}
			}

			@Override
			public int getDevicePosture() {
				if (getActivityStateViewModelOf(BasePlayerFragment.this) == null) return 3;

				return getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture();
			}

			@Override
			public void settingViewShow() {
				if (getActivity() instanceof PlayerActivity) {
					BaseActivity activity = (BaseActivity) getActivity();
					activity.setBottomViewVisible(View.INVISIBLE);
				}
				if (contentInfo != null && !contentInfo.getContentType().equals(ContentType.LIVE) && !contentInfo.getContentType().equals(ContentType.BBLIVE) && !contentInfo.getContentType().equals(ContentType.TIMEMACHINE)) {
					enterPip();
				}
			}

			@Override
			public void settingViewHide() {
				if (getActivity() instanceof PlayerActivity) {
					BaseActivity activity = (BaseActivity) getActivity();
					if (activity.getBottomViewVisible() == View.INVISIBLE && Utils.getOrientation(getContext()) == 1) {
						activity.setBottomViewVisible(View.VISIBLE);
					}
				}
				if (videoView != null && !videoView.isBuffering() && !CastManager.getInstance().isConnected() && layoutThumbnailPlayContainer.getVisibility() != View.VISIBLE) {
					resumePlayback();
				}
			}

			@Override
			public void setTextTrack(String lang) {
				DebugLogger.INSTANCE.logDebug(TAG, "subtitle setTextTrack : " + lang);
				applySubtitleForContent(lang);
				if (videoView != null && contentInfo != null) {
					List<ResponseSubtitle> subtitleList = null;
					switch (contentInfo.getContentType()) {
						case VOD:
						case QVOD:
							subtitleList = ((ResponseVodContents) contentInfo.getExtraData()).subtitleList;
							break;

						case MOVIE:
							subtitleList = ((ResponseMovieID) contentInfo.getExtraData()).subtitleList;
							break;
						default:
							break;
					}
					for (ResponseSubtitle subtitle : subtitleList) {
						if (subtitle.getSubtitleLang().equalsIgnoreCase(lang)) {
							subtitle.setSelected(true);
							contentInfo.setSubtitleLanguage(subtitle.getSubtitleLang());
						} else {
							subtitle.setSelected(false);
						}
					}
					List<TrackItem> trackList = videoView.getTextTrackList();
					if (trackList == null) return;
					if (lang.equalsIgnoreCase("none")) {
						videoView.release();
					} else {
						for (TrackItem track : trackList) {
							if (lang.equalsIgnoreCase(track.getLanguage())) {
								videoView.selectAudioTrack(track.getGroupIndex(), track.getTrackIndex());
								break;
							}
						}
					}
				}
			}

			@Override
			public void setAudioTrack(String lang) {
				if (videoView != null && contentInfo != null) {
					List<ResponseAudio> audioList = null;
					switch (contentInfo.getContentType()) {
						case VOD:
						case QVOD:
							audioList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
							break;

						case MOVIE:
							audioList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
							break;
						default:
							break;
					}
					for (ResponseAudio audio : audioList) {
						if (audio.getAudioLang().equalsIgnoreCase(lang)) {
							audio.setSelected(true);
							contentInfo.setMediaCode(audio.getAudioLang());
						} else {
							audio.setSelected(false);
						}
					}
					List<TrackItem> trackList = videoView.getAudioTrackList();
					for (TrackItem track : trackList) {
						if (lang.equalsIgnoreCase(track.getLanguage())) {
							videoView.selectAudioTrack(track.getGroupIndex(), track.getTrackIndex());
							break;
						}
					}
				}
			}

			@Override
			public void copyLink() {
				((PlayerActivity) getActivity()).updateFragmentContent("copylink");
			}

			@Override
			public void shareFacebook() {
				((PlayerActivity) getActivity()).updateFragmentContent("facebook");
			}

			@Override
			public void shareKakao() {
				((PlayerActivity) getActivity()).updateFragmentContent("kakao");
			}

			@Override
			public void shareTwitter() {
				((PlayerActivity) getActivity()).updateFragmentContent("twitter");
			}
		};

		if (getActivity() instanceof PlayerActivity) {
			if (videoView != null)
				((PlayerActivity) getActivity()).showQualitySettings(contentInfo.getQualityList(), quality, ratio, speed, new ArrayList<>(), new ArrayList<>(), playerCallback);
		} else if (getActivity() instanceof EmergencyPlayerActivity) {
			((EmergencyPlayerActivity) getActivity()).showQualitySettings(contentInfo.getQualityList(), quality, ratio, speed, new ArrayList<>(), new ArrayList<>(), playerCallback);
		}
	}

	@Override
	public void setPlayUrl(String startFrom) {
		// seconds to milliseconds
		final int startPosition = Integer.parseInt(startFrom) * 1000;
		controllerView.setProgressEndTime(formatTime(startPosition));
	}
    private boolean adStarted;
    private boolean rotationLocked;
    private boolean rotationRequested;


    public void showSideList() {
        if (getActivity() == null || playerSideListContainer == null || playerSideListContainer.getVisibility() != View.GONE) {
            return;
        }

        playerSideListContainer.setVisibility(View.VISIBLE);
        sideView.show(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                sideView.resetToMain();
            }
        });

        controllerView.setFloatMode(true);
        controllerView.hideHomeShopping();
        toolBar.setVisibility(View.VISIBLE);
        hideSkipOpening();
    }

    @Override
    public void startPlayback(String url,
                              Map headers,
                              String drmLicenseUrl,
                              Map drmLicenseHeader,
                              ArrayList subTitleUrlArrayList,
                              String drmCustomData) {
        if (videoView == null) return;
        if (contentInfo == null) return;

        requestAudioFocus();

        String persistedVideoViewType = PrefMgr.INSTANCE.getString("video_scale_type", ScaleType.ASPECT_FIT.toString());
        ScaleType scaleType = ScaleType.Companion.parse(persistedVideoViewType);

        DebugLogger.INSTANCE.logDebug(TAG, "readyToPlayBackDrm");
        DebugLogger.INSTANCE.logDebug(TAG, "deviceModelId = " + Build.MODEL);
        DebugLogger.INSTANCE.logDebug(TAG, "android OS version = " + Build.VERSION.SDK_INT);
        DebugLogger.INSTANCE.logDebug(TAG, "cpu = " + Build.CPU_ABI.toLowerCase());
        DebugLogger.INSTANCE.logDebug(TAG, "content type = " + contentInfo.getContentType());
        DebugLogger.INSTANCE.logDebug(TAG, "content id = " + contentInfo.getContentId());

        PlayerLogger.track(LogEventType.ContentId, contentInfo.getContentId());
        PlayerLogger.track(LogEventType.VideoStarted, "");

        videoView.setScaleMode(scaleType);
        videoView.setPlayBackRate(contentInfo.getPlaybackSpeed());

        videoView.setNetworkHeader(headers);

        HashMap<String, String> currentDrmLicenseHeader = new HashMap<>(drmLicenseHeader);
        videoView.setDrmInfo(drmLicenseUrl, currentDrmLicenseHeader, drmCustomData);

        if (playerViewModel.hasPendingSeek()) {
            videoView.openUri(url, playerViewModel.consumePendingSeek());
        } else {
            videoView.openUri(url, contentInfo.getResumePosition());
        }

        pauseForAdPlaying();
        hideControls();
        if (null != flexControllerView) flexControllerView.updateVisibilityForLock();

        isAudioOnly = false;
    }

    public void hidePlaybackRateList() {
        if (playerSpeedSideListContainer == null || playerSpeedSideListContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        toolBar.setVisibility(View.GONE);

        playbackRateSideView.hide(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!getAdPlaying(BasePlayerFragment.this)) {
                    resumePlayback();

                    if (playerSpeedSideListContainer != null)
                        playerSpeedSideListContainer.setVisibility(View.GONE);
                    updateThumbnailVisibility(View.VISIBLE);
                    controllerView.setFloatMode(false);
                    controllerView.refreshHomeShopping();
                    if (playFinishView != null && playFinishView.getVisibility() != View.VISIBLE && !playFinishView.getFinishType().equals(PlayFinishView.FinishType.NONE)) {
                        playFinishView.setVisibility(View.VISIBLE);
                    } else {
                        if (contentInfo != null && contentInfo.isNextEpisodeAutoPlay() && finishPreviewView.getVisibility() == View.INVISIBLE) {
                            finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void setMuted(boolean muted) {
        if (contentInfo != null) {
            // Only LIVE, BBLIVE, TIMEMACHINE and BBTIMEMACHINE change the progress type. Other content types keep
            // whatever type was set before.
            switch (contentInfo.getContentType()) {
                case LIVE:
                case BBLIVE:
                    controllerView.setProgressType(ControllerView.ProgressType.LIVE);
                    break;
                case TIMEMACHINE:
                    controllerView.setProgressType(ControllerView.ProgressType.TIMEMACHINE);
                    break;
                case BBTIMEMACHINE:
                    controllerView.setProgressType(ControllerView.ProgressType.BBTIMEMACHINE);
                    break;
            }
            controllerView.setContentTypeAndTimeMachine(contentInfo.getContentType(), !muted);
            controllerView.setSeekBarProgress(controllerView.getSeekBarMax());

            if (flexControllerView != null) {
                switch (contentInfo.getContentType()) {
                    case LIVE:
                    case BBLIVE:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                        break;
                    case TIMEMACHINE:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                        break;
                    case BBTIMEMACHINE:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.BBTIMEMACHINE);
                        break;
                }
                flexControllerView.setContentType(contentInfo.getContentType(), !muted);
                flexControllerView.setSeekBarProgress(flexControllerView.getSeekBarMax());
            }
        }

    }

    public void dispatchGesture(GestureControllerView.SeekDirection seekDirection) {
        final ControllerView controller = controllerView;
        if (controller == null) {
            return;
        }
        controller.setDoubleTapSeek(seekDirection);
    }

    @Override
    public void setFullscreen(boolean isFullscreen) {
        isCasting = true;
        if (progressContainer != null && progressContainer.getVisibility() != View.VISIBLE) {
            progressContainer.setVisibility(View.VISIBLE);
        }

        if (controllerView != null) {
            controllerView.setVisibility(View.INVISIBLE);
        }

        if (flexControllerView != null) {
            flexControllerView.hideSeekControls();
        }

        if (layoutPreview != null) {
            layoutPreview.setVisibility(View.GONE);
        }

        // A buffering error starts the presenter's buffer monitor (its 408 bookmark), only when contentInfo exists.
        if (isFullscreen) {
            if (contentInfo != null) {
                contentInfo.startBufferMonitor();
            }
        }
    }

    public void showSettingView2() {
        SettingView.PlayerCallback playerCallback = new SettingView.PlayerCallback() {
            @Override
            public void copyLink() {
                ((PlayerActivity) getActivity()).updateFragmentContent("copylink");
            }

            @Override
            public void settingViewHide() {
                if (getActivity() instanceof PlayerActivity) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    if (baseActivity.getBottomViewVisible() == View.INVISIBLE && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                        baseActivity.setBottomViewVisible(View.VISIBLE);
                    }
                }
                if (videoView != null && !videoView.isBuffering() && !CastManager.getInstance().isConnected()) {
                    resumePlayback();
                }
            }

            @Override
            public void setAudioTrack(String lang) {

            }

            @Override
            public void setTextTrack(String lang) {

            }

            @Override
            public void shareTwitter() {
                ((PlayerActivity) getActivity()).updateFragmentContent("twitter");
            }

            @Override
            public void shareFacebook() {
                ((PlayerActivity) getActivity()).updateFragmentContent("facebook");
            }

            @Override
            public void shareKakao() {
                ((PlayerActivity) getActivity()).updateFragmentContent("kakao");
            }

            @Override
            public void settingViewShow() {
                if (getActivity() instanceof PlayerActivity) {
                    ((BaseActivity) getActivity()).setBottomViewVisible(View.INVISIBLE);
                }
                if (contentInfo != null && !contentInfo.getContentType().equals(ContentType.LIVE)) {
                    enterPip();
                }
            }

            @Override
            public void setSpeed(PlaybackSpeed speed) {

            }

            @Override
            public int getDevicePosture() {
                if (getActivityStateViewModelOf(BasePlayerFragment.this) == null) return 3;
                return getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture();
            }

            @Override
            public void setScaleType(ScaleType scaleType) {

            }

            @Override
            public void setQuality(Resolution quality) {


            }
        };

        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).showSettingOptions(playerCallback);
        } else if (getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).showSettingsPanel(playerCallback);
        }
    }

    @Override
    public void showMessage(String message) {
        if (contentInfo == null) return;

        int rowMessage = Integer.parseInt(message);
        int totalLength = Integer.parseInt(contentInfo.getOnairEndDuration());

        // Clamp the requested value to the upper bound.
        int pos = rowMessage > totalLength ? totalLength : rowMessage;
        contentInfo.setOnairDuration(Integer.toString(pos));
    }

    public void showPlaybackRateList() {
        if (getActivity() == null || playerSpeedSideListContainer == null || playerSpeedSideListContainer.getVisibility() != View.GONE) {
            return;
        }

        playerSpeedSideListContainer.setVisibility(View.VISIBLE);

        updateThumbnailVisibility(View.GONE);
        enterPip();

        playbackRateSideView.show(new PlaybackRateSideView.Listener() {
            @Override
            public void hide() {
                hidePlaybackRateList();
            }

            @Override
            public void setSpeed(PlaybackSpeed playbackSpeed) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !getCastPaused(BasePlayerFragment.this)) {
                    setCastPaused(BasePlayerFragment.this, true);
                    Toast.makeText(getContext(), getString(R.string.alert_change_speed), Toast.LENGTH_SHORT).show();
                }

                if (contentInfo != null) {
                    contentInfo.setPlaybackSpeed(playbackSpeed.getSpeed());
                }

                if (videoView != null) {
                    videoView.setPlayBackRate(playbackSpeed.getSpeed());
                }

                // UI EVENT
                UIEventData.Builder builder = buildDetailEventData(BasePlayerFragment.this, CurrentPage.CURRENT_FULL_PLAYER, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_SPEED, LandingPage.LANDING_NOT_DEFINED);
                if (builder != null && playbackSpeed != null) {
                    builder.addOptionalActionParam("speed_type", playbackSpeed.getSpeed());
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
                }
                hide();
            }
        }, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        controllerView.setFloatMode(true);
        controllerView.hideHomeShopping();
        toolBar.setVisibility(View.VISIBLE);
        hideSkipOpening();
    }
    private long endTime;
    public interface PlaybackListener {

    }

    private String tag;
    private boolean resumePending;
    private boolean previewEnded;
    private boolean autoPlayNext;

    public void setupControllerListener() {
        if (contentInfo != null && playerViewModel != null && playerViewModel.isFullScreenOnly(contentInfo.getContentType())) {
            controllerView.setDualMode(false);
        } else {
            controllerView.setDualMode(cutoutApplied);
        }

        controllerListener = new ControllerView.ControllerListener() {
            private int lastState = 3;


            @Override
            public void onPrevEpisode() {
                if (contentInfo != null) {
                    contentInfo.playPrevEpisode(true);
                }
            }

            @Override
            public void onNextEpisode() {
                if (contentInfo != null) {
                    contentInfo.autoPlayNextEpisode(true);
                }
            }

            @Override
            public void onSeekPreviousClick() {
                seekBackward();
            }

            @Override
            public void onBackClick() {
                releaseResources();
                getActivity().finish();
            }

            @Override
            public void onViewClick(View view) {
                try {
                    dispatchViewClick(BasePlayerFragment.this, view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void pause() {
                enterPip();
                try {
                    if (isLmF100Device()) {
                        BusProvider.getBus().post(new ContentEvent(contentInfo.getContentType(), 127, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                PlayerLogger.track(LogEventType.PlayPaused, "");
            }

            @Override
            public void play() {
                if (contentInfo == null || videoView == null || controllerView == null) return;
                if(contentInfo.getContentType() == null) {
                    showToast(getString(R.string.can_not_play_video));
                    return;
                }
                if (contentInfo.getQualityList() == null) {
                    isAudioOnly = true;
                }
                if (isAudioOnly) {
                    if (!contentInfo.getContentType().equals(ContentType.DRM_MOVIE)) {
                        if (contentInfo.getStreamingQuality() != null && getSeekPositionOf(BasePlayerFragment.this) > 0) {
                            contentInfo.setPauseTime(getSeekPositionOf(BasePlayerFragment.this));
                        }
                        contentInfo.notifyDataChanged();
                    } else {
                        videoView.seekTo(0L);
                        resumePlayback();
                    }
                    isAudioOnly = false;
                } else {
                    resumePlayback();
                }

                playFinishView.setFinishType(PlayFinishView.FinishType.NONE);
                try {
                    PlayerLogger.track(LogEventType.PlayStarted, "");
                    // The bus event is posted only on the LG model the media button service serves. A failure here is
                    // printed and does not undo the resume.
                    if (isLmF100Device()) {
                        BusProvider.getBus().post(new ContentEvent( contentInfo.getContentType(), 126,null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void seekForward() {
                BasePlayerFragment.this.seekForward();
            }

            @Override
            public void onMultiViewClick() {
                // Every player turns the multi-view button off (setMultiViewEnable(false)), so
                // there is no multi view to open.
            }

            @Override
            public void onTimeMachineOnClick() {

                if (contentInfo == null) {
                    return;
                }

                contentInfo.setPauseTime(0L);
                contentInfo.startTimeMachine();
                setLastPosition(BasePlayerFragment.this, 0L);

            }

            @Override
            public void onTimeMachineOffClick() {
                hideAudioSideList();
                if (contentInfo != null) contentInfo.returnToLive();

            }


            @Override
            public void onEpisodeListClick() {
                showSideList();
            }

            @Override
            public void onLock() {
                if (flexControllerView != null) {
                    flexControllerView.showPlayerLock();
                }
            }

            @Override
            public void onUnlock() {
                if (flexControllerView != null) {
                    flexControllerView.showControls();
                }
            }

            @Override
            public void onZoomStart(float rate) {
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    if (getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture() != 4) {
                        return;
                    }
                }
                int width = (int) (videoView.getPlayerViewWidth() * rate);
                int height = (int) (videoView.getPlayerViewHeight() * rate);
                int uplimit = ivPlayerBg.getHeight() + 200;
                int downlimit = ivPlayerBg.getHeight() - 100;

                if (height >= uplimit || height <= downlimit) return;

                videoView.setScaleMode(com.priterix.utils.ScaleType.ASPECT_FIT);
                videoView.setPlayerViewSize(width, height);
            }

            @Override
            public void hide() {
                if (playFinishView != null && playFinishView.getVisibility() == View.VISIBLE || finishPreviewView != null && finishPreviewView.getVisibility() == View.VISIBLE) {
                    if (layoutPreviewBottom != null) layoutPreviewBottom.setVisibility(View.GONE);
                } else {
                    // With no finish view showing, the bottom layout is shown only for a positive
                    // the preview limit (getRetryCount). Otherwise its visibility is left as is.
                    if (getRetryCount(BasePlayerFragment.this) > 0) {
                        if (layoutPreviewBottom != null) layoutPreviewBottom.setVisibility(View.VISIBLE);
                    }
                }
                hideSkipOpening();
                if(viewSkipBottomMargin != null) viewSkipBottomMargin.setVisibility(View.GONE);
            }


            @Override
            public void show() {
                if (layoutPreview != null) layoutPreview.setVisibility(View.GONE);
                if (layoutPreviewBottom != null) layoutPreviewBottom.setVisibility(View.GONE);
                if (videoView != null) {
                    updateSkipOpeningOnProgress();
                }

                if(viewSkipBottomMargin != null) {
                    Context c = viewSkipBottomMargin.getContext();
                    if(c != null) {
                        int dp = DisplayUtils.INSTANCE.contextDpToPixels(c, 34);
                        dp += controllerView.getControllerBarMargin();

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, dp);

                        viewSkipBottomMargin.setLayoutParams(params);
                    }
                    viewSkipBottomMargin.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onControllerHidden() {
                if (AppFlags.dualModeSupported && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    if (controllerView != null)
                        controllerView.setDualMode(true);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    exitToPortrait = true;
                    setPlayerActivityMode(true);
                    startHideTimer();
                }
                // The full-player listener is told after the orientation request, and the
                // rotate button is updated only when a listener exists.
                if (getListener(BasePlayerFragment.this) != null) {
                    getListener(BasePlayerFragment.this).exitFullPlayer();
                    updateRotateButton();
                }
            }

            @Override
            public void onSeekProgress(int progress) {
                if (controllerView == null || videoView == null || contentInfo == null)
                    return;

                long maxSeek = controllerView.getSeekBarMax();
                long totalDuration = videoView.getDuration();
                // A positive preview limit (getRetryCount) replaces the player duration and is scaled
                // by 1000 to milliseconds.
                if (getRetryCount(BasePlayerFragment.this) > 0) {
                    totalDuration = getRetryCount(BasePlayerFragment.this) * 1000;
                }

                if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                    int timeShiftWindow = contentInfo.getTimeShiftDuration() * 1000;
                    int time = timeShiftWindow / controllerView.getSeekBarMax() * progress;

                    controllerView.showGestureMessage(formatDuration(BasePlayerFragment.this, time - timeShiftWindow));
                } else {
                    int seekTime = (int) ((float) totalDuration / maxSeek * progress);
                    controllerView.showSeekThumbnail(seekTime, formatPosition(BasePlayerFragment.this, seekTime));
                }
            }

            @Override
            public void onSeekStop(int progress) {
                if (controllerView == null) return;

                UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_BUTTON_SEEK, LandingPage.LANDING_NOT_DEFINED);
                if (builder != null) UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);

                long seekTime = convertSeekPosition(progress);

                seekToPosition(BasePlayerFragment.this, seekTime);

                controllerView.showCenterControls();
                controllerView.hideController();
            }

            @Override
            public void onGestureSeek(int progress) {
                if (contentInfo == null || videoView == null || videoView.getDuration() <= 0) {
                    return;
                }

                // gesture seeking covers at most five minutes across the whole seek bar
                long gestureTime = 300000L;
                if (!contentInfo.getContentType().equals(ContentType.TIMEMACHINE) && !contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                    if (videoView.getDuration() < gestureTime) {
                        gestureTime = videoView.getDuration();
                    }
                }

                gestureTime = gestureTime * progress / controllerView.getSeekBarMax();
                long currentTime = videoView.getCurrentPosition() + gestureTime;
                if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                    currentTime = getSeekPositionOf(BasePlayerFragment.this) - gestureTime / 1000;
                    if (currentTime < 0) {
                        currentTime = 0;
                    }
                } else {
                    long seekPos = controllerView.getSeekBarMax() * currentTime / videoView.getDuration();
                    controllerView.setSeekBarProgress(seekPos);
                }
                // The overlay shows the position before the QVOD clamp below. The clamp only
                // changes the value passed to seekAfterDelay.
                controllerView.showSeekGesture(currentTime, formatDuration(BasePlayerFragment.this, gestureTime));
                // quvod 처리
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    long maxSeekPos = Integer.parseInt(contentInfo.getOnairDuration()) * 1000;
                    if (currentTime > maxSeekPos) {
                        showToast(getString(R.string.can_seek_allow_range));
                        currentTime = maxSeekPos;
                    }
                }
                seekAfterDelay(currentTime);
            }

            @Override
            public void onSeekTo(int seekTime) {
                if (canShowControls(BasePlayerFragment.this))
                    return;

                UiEventAction action = seekTime > 0 ? UiEventAction.ACTION_ITEM_BUTTON_NEXT_SKIP : UiEventAction.ACTION_ITEM_BUTTON_PREV_SKIP;
                UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, UiEventType.ACTION_TYPE_GESTURE, action, LandingPage.LANDING_NOT_DEFINED);
                if (builder != null) {
                    builder.addOptionalActionParam("sec", Math.abs(TimeUnit.MILLISECONDS.toSeconds(seekTime)));
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
                }

                if (videoView != null && contentInfo != null) {
                    long currentTime;
                    // In audio-only mode the skip is measured from contentInfo.getPauseTime rather
                    // than the player's current position.
                    if (isAudioOnly) {
                        currentTime = contentInfo.getPauseTime();
                    } else {
                        currentTime = videoView.getCurrentPosition();
                    }
                    currentTime += seekTime;

                    if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                        currentTime = playerViewModel.coerceSeekTime(getSeekPositionOf(BasePlayerFragment.this) + seekTime / 1000 * -1);
                        if (playerViewModel.isSeekInRange(currentTime)) {
                            setLastPosition(BasePlayerFragment.this, currentTime);
                            seekToPosition(BasePlayerFragment.this, getSeekPositionOf(BasePlayerFragment.this));
                        }
                    } else {
                        if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                            long maxSeekPos = Integer.parseInt(contentInfo.getOnairDuration()) * 1000;
                            if (currentTime > maxSeekPos) {
                                currentTime = maxSeekPos;
                            }
                        }

                        seekToPosition(BasePlayerFragment.this, currentTime);
                        if (!videoView.isPlaying()) {
                            videoView.play();
                            if (flexControllerView != null)
                                flexControllerView.showPauseButton();
                        }
                    }
                    hideSkipOpening();
                }
            }

            @Override
            public boolean isBackHandled() {
                return getActivity().isInMultiWindowMode();
            }

            @Override
            public void onExitFullScreen() {
                // Back in full screen leaves it by the same steps as onControllerHidden.
                onControllerHidden();
            }

            @Override
            public void onSpeedClick() {
                showPlaybackRateList();
            }

            @Override
            public void onAudioClick() {
                showAudioSideList();
            }

            @Override
            public void onSubtitleClick() {
                showSubtitleSideView();
            }

            @Override
            public void onMoreClick() {
                showSettingView();
            }

            @Override
            public void onPipPrepare() {
                hideSideView();
            }

            @Override
            public void onPipStart() {
                hideSubSideList();
            }

            @Override
            public void onZoomChange(float rate) {
                if (videoView == null) return;

                // 폴더블에서 펼침 상태 아닐 시 구현하지 않음
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    if (getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture() != 4) {
                        return;
                    }
                }

                int height = (int) (videoView.getPlayerViewHeight() * rate);
                int playerBgSize = ivPlayerBg.getHeight();
                videoView.setPlayerViewSize(-1, -1);

                if (height > playerBgSize) {
                    PrefMgr.INSTANCE.put("video_scale_type", com.priterix.utils.ScaleType.ASPECT_FILL.toString());
                    videoView.setScaleMode(com.priterix.utils.ScaleType.ASPECT_FILL);
                    Toast.makeText(getContext(), getString(R.string.player_setting_ratio_fit_fullscreen), Toast.LENGTH_SHORT).show();
                    UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, UiEventType.ACTION_TYPE_GESTURE, UiEventAction.ACTION_ITEM_RATIO, LandingPage.LANDING_NOT_DEFINED);
                    if(builder != null) {
                        builder.addOptionalActionParam("ratio_type", com.priterix.utils.ScaleType.ASPECT_FILL.getStr());

                        UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
                    }
                } else if (height < videoView.getHeight()) {
                    PrefMgr.INSTANCE.put("video_scale_type", com.priterix.utils.ScaleType.ASPECT_FIT.toString());
                    videoView.setScaleMode(com.priterix.utils.ScaleType.ASPECT_FIT);
                    Toast.makeText(getContext(), getString(R.string.player_setting_ratio_origin), Toast.LENGTH_SHORT).show();
                    UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, UiEventType.ACTION_TYPE_GESTURE, UiEventAction.ACTION_ITEM_RATIO, LandingPage.LANDING_NOT_DEFINED);
                    if(builder != null) {
                        builder.addOptionalActionParam("ratio_type", com.priterix.utils.ScaleType.ASPECT_FIT.getStr());

                        UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
                    }
                }
            }

            @Override
            public void onCallCustomer() {
                if (contentInfo == null) return;

                if (contentInfo.getShoppingInfo() == null) {
                    showToast(getString(R.string.there_is_no_data));
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getContext().getString(R.string.connect_consultant));
                builder.setMessage(contentInfo.getShoppingInfo().assistantNumber);
                builder.setCancelable(true);
                TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                        builder.setPositiveButton(getContext().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contentInfo.getShoppingInfo().assistantNumber));
                                getActivity().startActivity(intentCall);
                            }
                        });
                        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                }
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(getDialogHelper(BasePlayerFragment.this));
                dialog.setOnDismissListener(getDialogHelper(BasePlayerFragment.this));
                dialog.show();

            }

            @Override
            public void onAutoOrderClick() {
                if (contentInfo == null) return;
                if (contentInfo.getShoppingInfo() == null) {
                    showToast(getString(R.string.there_is_no_data));
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getContext().getString(R.string.auto_order));
                builder.setMessage(contentInfo.getShoppingInfo().orderNumber);
                builder.setCancelable(true);
                TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                        builder.setPositiveButton(getContext().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contentInfo.getShoppingInfo().orderNumber));
                                getActivity().startActivity(intentCall);
                            }
                        });
                        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(getDialogHelper(BasePlayerFragment.this));
                dialog.setOnDismissListener(getDialogHelper(BasePlayerFragment.this));
                dialog.show();
            }

            @Override
            public void onMobileOrderClick() {
                if (contentInfo == null) return;

                if (contentInfo.getShoppingInfo() == null) {
                    showToast(getString(R.string.there_is_no_data));
                    return;
                }
                String urlStr = contentInfo.getShoppingInfo().orderUrl;
                if (urlStr.length() > 0) {
                    if (urlStr.startsWith("m.")) {
                        urlStr = "http://" + urlStr;
                    } else if (!urlStr.startsWith("http")) {
                        urlStr = "https://" + urlStr;
                    }
                    if (URLUtil.isValidUrl(urlStr)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlStr));
                        getActivity().startActivity(intent);
                    } else {

                        showToast(getActivity().getString(R.string.wrong_url));
                    }
                } else {

                    showToast(getActivity().getString(R.string.wrong_url));
                }
            }

            @Override
            public void onFullScreenClick() {
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    if (controllerView != null) {
                        controllerView.setDualMode(false);
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        exitToPortrait = true;
                        setPlayerActivityMode(true);
                        startHideTimer();
                    }
                }
                if (getListener(BasePlayerFragment.this) != null) {
                    getListener(BasePlayerFragment.this).enterFullPlayer();
                    updateRotateButton();
                }
            }

            @Override
            public void onMultiChannelClick() {
                if (getPlayFinishListener(BasePlayerFragment.this) != null) {
                    getPlayFinishListener(BasePlayerFragment.this).onDismiss();
                }
            }

            @Override
            public int getDevicePosture() {
                if (getActivityStateViewModelOf(BasePlayerFragment.this) == null) {
                    return 3;
                }
                return getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture();
            }

            @Override
            public void onFullScreenVisibilityChanged(int visibility) {
                if (getAdPlayerViewControllerOf(BasePlayerFragment.this) != null) {
                    getAdPlayerViewControllerOf(BasePlayerFragment.this).postfullScreenButtonVisibility(visibility);
                }
            }

            @Override
            public void onPopupPlayerClick() {
                // Popup play is ignored while content, view, a playing ad or track-selection state
                // block it, and no message is shown in that case.
                if (contentInfo != null && videoView != null && (playerViewModel == null || !playerViewModel.isPlaying()) && !isTrackSelected(BasePlayerFragment.this)) {
                    if (contentInfo.isPreviewPlay()) {
                        showMessageDialog(getResources().getString(R.string.notsupport_popup_player_preview));
                    } else if (contentInfo.getStreamingQuality() != null) {
                        if (Settings.canDrawOverlays(getActivity().getApplicationContext())) {
                            invokeLaunchPopupPlayer(BasePlayerFragment.this);
                        } else {
                            showOverlayPermissionDialog();
                        }
                    } else {
                        showToast(getString(R.string.popup_player_invalid_until_video_start));
                    }
                }
            }

            @Override
            public void onNextEpisodeStateChanged(int state) {
                if (lastState != state) {
                    lastState = state;
                    if (state == 0) {
                        UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, UiEventType.ACTION_TYPE_CONTENT_DISPLAY, UiEventAction.ACTION_ITEM_DISPLAY_EPISODE_INFO, LandingPage.LANDING_NOT_DEFINED);
                        if (builder != null) {
                            String nextId = getNextContentId();
                            if (nextId != null && contentInfo != null) {
                                builder.addOptionalLandingParam("id", nextId);
                                builder.addOptionalLandingParam("type", UiEventUtil.contentTypeToString(contentInfo.getContentType()));
                            }
                            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
                        }
                    } else if (state == 2) {
                        UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, UiEventType.ACTION_TYPE_CONTENT_CLICK, UiEventAction.ACTION_ITEM_DISPLAY_EPISODE_INFO, LandingPage.LANDING_NOT_DEFINED);
                        if (builder != null) {
                            String nextId = getNextContentId();
                            if (nextId != null && contentInfo != null) {
                                builder.addOptionalLandingParam("id", nextId);
                                builder.addOptionalLandingParam("type", UiEventUtil.contentTypeToString(contentInfo.getContentType()));
                            }
                            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
                        }
                    }


                }

            }
        };
        controllerView.setControllerListener(controllerListener);
        if (isInMultiWindow()) {
            controllerView.hideFullScreenButton();
        } else {
            showControllerOnTap();
        }
    }
    private Handler orientationHandler;

    private boolean controllerShown;
    private boolean userPaused;

    protected void startHideTimer() {
        cancelHideTask();

        orientationHandler = new Handler(Looper.getMainLooper());
        orientationHandler.postDelayed(this::restoreActivityOrientation, 3000L);
    }

    @OnClick(R.id.ivCloseButton)
    void OnFinishViewClicked() {

    }

    public interface PlaybackCallback {

    }

    public void startPlayback() {
        if (isLiveContent() && videoView != null) {
            if (contentInfo != null && Utils.isEthernetOrWifi(getContext())) {
                contentInfo.reloadStreaming();
                return;
            }

            if (contentInfo != null && shouldShowDataWarning()) {
                contentInfo.reloadStreaming();
                return;
            }

            if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                showAbroadDataWarningDialog();
                return;
            }
            showWifiWarning();
            return;
        }

        updatePlaybackUi();
    }

    private void updatePlaybackUi() {
        // Not ready to play: show the thumbnail instead of the controller
        layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
        controllerView.setVisibility(View.INVISIBLE);
        layoutPreview.setVisibility(View.GONE);
        if (flexControllerView != null) {
            flexControllerView.hideSeekControls();
        }
    }

    /**
     * 사용자가 컨트롤러를 조작할 수 있는 상태인지 반환한다.
     *
     * @return true if 컨트롤러를 사용할 수 있는 상태
     */
    @Override
    public boolean isLoading() {
        return controllerView != null;
    }

    public void resumeForAdPlaying() {
        DebugLogger.INSTANCE.logDebug("AdProxy", "resumeForAdPlaying");
        handler.removeCallbacksAndMessages(null);
        handler.post(this::resetPlayerViews);
        // The sound muted for the ad (pauseForAdPlaying) is restored before resumePlayback, so the
        // main video resumes audible.
        videoView.setMuted(false);
        // Live content cannot be seeked, so only other content resumes with fast seek enabled
        boolean seekable = contentInfo.getContentType() != ContentType.LIVE;
        if (seekable) {
            resumePlayback();
        }
        if (flexControllerView != null) {
            flexControllerView.setFastSeekEnable(seekable);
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

    @Override
    public void hideControls() {
        if (controllerView != null) {
            controllerView.hideController();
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
            long targetTime = playerViewModel.coerceSeekTime(savedPosition - 10L);

            if (playerViewModel.isSeekInRange(targetTime)) {
                savedPosition = targetTime;
                seekTo(targetTime);
            }
        } else {
            long seekPosition = (isAudioOnly ? contentInfo.getPauseTime() : videoView.getCurrentPosition()) + 10000L;

            if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                long playTime = Integer.parseInt(contentInfo.getOnairDuration()) * 1000;
                // QVOD인 경우, 재생시간 보다 빠르게 감기될 경우 재생시간만큼만 감기도록 한다.
                if (seekPosition > playTime) {
                    seekPosition = playTime;
                }
            }

            seekTo(seekPosition);
            resumePlayback();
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
            long targetTime = playerViewModel.coerceSeekTime(savedPosition + 10L);

            if (playerViewModel.isSeekInRange(targetTime)) {
                savedPosition = targetTime;
                seekTo(targetTime);
            }
        } else {
            long seekPosition = (isAudioOnly ? contentInfo.getPauseTime() : videoView.getCurrentPosition()) - 10000L;
            seekTo(seekPosition);
            resumePlayback();
        }
        hideSkipOpening();
    }

    @Override
    public void resetController() {
        if (controllerView == null) return;

        controllerView.refreshViewState();
    }

    @Override
    public void setLoop(boolean checked) {
        if (controllerView != null) {
            controllerView.setFastSeekEnable(checked);
            if (flexControllerView != null) {
                flexControllerView.setFastSeekEnable(checked);
            }
        }
    }

    public void togglePlayPause() {
        if (videoView != null) {
            if (layoutThumbnailPlayContainer.getVisibility() == View.VISIBLE) {
                onClickStreamingPlay();
            } else if (!(playerViewModel != null && playerViewModel.isPlaying())) {
                boolean shouldEnterPip = videoView.isBuffering();

                if (shouldEnterPip) {
                    enterPip();
                } else {
                    resumePlayback();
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
    @Override
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    // Shows the controller with the play button, as after a pause.
    @Override
    public void showControls() {
        showController(false);
    }

    @Override
    public void resumePlayback() {
        requestAudioFocus();
        if (isAdPlaying2()) {
            adPlayerController.resume();
        } else {
            if (videoView == null || contentInfo == null) {
                return;
            }
            videoView.play();
        }
        if (flexControllerView != null) {
            flexControllerView.showPauseButton();
        }
    }

    @Override
    public void pausePlayback() {
        isCasting = false;

        if (progressContainer != null) progressContainer.setVisibility(View.GONE);
        if (layoutThumbnailPlayContainer != null) layoutThumbnailPlayContainer.setVisibility(View.GONE);

        if (controllerView != null) controllerView.initGestureDetectors();
        if (flexControllerView != null) {
            flexControllerView.updateVisibilityForLock();
        }

        if (contentInfo == null) return;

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

        contentInfo.stopBufferMonitor();
    }

    public void initVideoView() {
        DebugLogger.INSTANCE.logDebug(TAG, "called initVideoView");
        videoView.setDebug(false);
        videoView.setListener(playerEventListener);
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
        isAudioOnly = true;
        layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
        controllerView.setVisibility(View.INVISIBLE);
        if (flexControllerView != null) {
            flexControllerView.hideSeekControls();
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
        boolean isContentHDR = false;
        if (contentInfo != null && contentInfo.getExtraData() != null) {
            ResponseListQualities qualities = null;
            if (contentInfo.getContentType() == ContentType.VOD) {
                qualities = ((ResponseVodContents) contentInfo.getExtraData()).qualities;
            } else if (contentInfo.getContentType() == ContentType.MOVIE) {
                qualities = ((ResponseMovieID) contentInfo.getExtraData()).qualities;
            }
            if (qualities != null && qualities.mediatypes != null && qualities.mediatypes.length > 0) {
                for (String type : qualities.mediatypes) {
                    if (type.equalsIgnoreCase(VideoRange.HDR10.getStr())) {
                        isContentHDR = true;
                        break;
                    }
                }
            }
        }
        DebugLogger.INSTANCE.logDebug(TAG, "isContentHDR = " + isContentHDR);

        boolean isDeviceSupportHDR = false;
        if (DeviceCodecStorage.INSTANCE.isSupportHDR(getActivity())) {
            isDeviceSupportHDR = true;
        }
        DebugLogger.INSTANCE.logDebug(TAG, "isDeviceSupportHDR = " + isDeviceSupportHDR);

        return !CastManager.getInstance().isConnected() && isContentHDR && isDeviceSupportHDR;
    }


    @Override
    public void setMessage(String message) {
        if (flexControllerView != null) {
            if (contentInfo != null) {
                switch (contentInfo.getContentType()) {
                    case VOD:
                    case QVOD:
                        ResponseVodContents info = (ResponseVodContents) contentInfo.getExtraData();
                        if (info != null) {
                            flexControllerView.setTitle(Utils.unescapeAngleBrackets(info.seasontitle));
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
                        if (contentInfo.hasLiveChannel()) {
                            live = (ResponseLiveChannelsID) contentInfo.getLiveChannel();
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
                        if (!TextUtils.isEmpty(message)) {
                            flexControllerView.setTitle(message);
                        }
                        flexControllerView.setSubtitle("");
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                        break;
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
                contentInfo.setPlayQuality(tag);
            }

            if (Utils.isEthernetOrWifi(getContext())) {
                if (contentInfo.getStreamingQuality() == null) {
                    contentInfo.reloadStreaming();
                } else {
                    contentInfo.notifyDataChanged();
                }
                return;
            }

            if (!shouldShowDataWarning()) {
                if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                    showAbroadDataWarningDialog();
                } else {
                    showWifiWarning();
                }
               return;
            }

            if (contentInfo.getStreamingQuality() == null) {
                contentInfo.reloadStreaming();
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
        if (getActivity() != null) {
            hideControls();
        }

        if (contentInfo != null) {
            contentInfo.updatePlayback(contentType, object, videoId);
        }

        if (contentInfo != null && !TextUtils.isEmpty(tag)) {
            contentInfo.setPlayQuality(tag);
        }

        startPlayback();
    }

    public void playContentWithCallback(ContentType contentType, Object object, long videoId, String tag, DialogShownListener listener) {
        hideControls();

        if (contentInfo != null)
            contentInfo.updatePlayback(contentType, object, videoId);

        if (contentInfo != null && !TextUtils.isEmpty(tag))
            contentInfo.setPlayQuality(tag);

        callback = listener;

        startPlayback();
    }

    @Override
    public void showChannel(ResponseLiveChannelsID channel) {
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
            tvPreviewBottom.setText(message);
            layoutPreviewBottom.setVisibility(View.VISIBLE);
        }
    }

    public void setDualMode(boolean checked) {
        if (contentInfo != null && playerViewModel != null && playerViewModel.isFullScreenOnly(contentInfo.getContentType())) {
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
            castConnectionView.hideBackground();
        }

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
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).setFullscreenLocked(enabled);
        }
    }

    @Override
    public void setHeader(String startTime, String endTime) {
        if (controllerView != null) {
            controllerView.setProgressStartTime(startTime);
            controllerView.setProgressEndTime(endTime);

            if (flexControllerView != null) {
                flexControllerView.setProgressStartTime(startTime);
                flexControllerView.setProgressEndTime(endTime);
            }
        }
    }

    @Override
    public void showBanner() {
        if (playFinishView != null && contentInfo != null) {
            playFinishView.setRecommendedData(contentInfo.getRelatedList());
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
            Toast.makeText(getActivity().getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    }

    public void resetPlayerUi() {
        setupControllerListener();
        updateSideViewWidth();
        updateFinishViews();
        setupViewObservers();
        hideSkipOpening();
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
        if (finishListener != null) {
            finishListener.onDismiss();
        }
    }

    @Override
    public boolean isPipMode() {
        boolean isPipMode = false;
        isPipMode = DeviceCodecStorage.INSTANCE.isDolbyAtmosSupport();
        return isPipMode;
    }

    public void showHomeShopping(ResponseHomeShopping shoppingData) {
        if( shoppingData != null &&
            (
                !TextUtils.isEmpty(shoppingData.orderNumber) ||
                !TextUtils.isEmpty(shoppingData.assistantNumber) ||
                !TextUtils.isEmpty(shoppingData.orderUrl)
            )
        ) {
            if (this.contentInfo != null) {
                this.contentInfo.setShoppingInfo(shoppingData);

            }
            controllerView.setHomeShoppingEnable(true);
            controllerView.setOrderInfo(shoppingData.orderNumber, shoppingData.assistantNumber, shoppingData.orderUrl);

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
    public ViewGroup getCompanionLayout() {
        return companionContainer;
    }

    @Override
    public double getMediaDuration() {
        if (isReleased == true) {
            return -1;
        }

        if (videoView == null) {
            return -1;
        }
        return videoView.getDuration();
    }

    /**
     * Returns -1 when no content is set, otherwise the content's resume position.
     */
    @Override
    public double getMediaOffset() {
        if (contentInfo == null) {
            return -1;
        }
        DebugLogger.INSTANCE.logDebug("AdProxy", "getMediaOffset : " + contentInfo.getResumePosition());
        return contentInfo.getResumePosition();

    }

    @Override
    public double getMediaPosition() {
        if (isReleased == true) {
            return -1;
        }

        if (videoView == null) {
            return -1;
        }
        return videoView.getCurrentPosition();
    }

    @Override
    public String getPlayId() {
        return (contentInfo != null && contentInfo.getStreamingVideo() != null) ? contentInfo.getStreamingVideo().getPlayid() : null;
    }

    @Override
    public ViewGroup getPlayerLayout() {
        return adContainer;
    }

    @Override
    public String getTitle() {
        return controllerView == null ? "" : controllerView.getTitle();
    }

    @Override
    public void showBottomSheet(String unPlayableType, String messageBody) {
        release();
        if (callback != null) {
            callback.onPlaybackStart();
        }

        isAudioOnly = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if(unPlayableType != null)
            builder.setTitle(unPlayableType);
        builder.setMessage(messageBody)
            .setCancelable(false)
            .setPositiveButton(getResources().getString(R.string.str_ok), (dialog, which) -> this.onPreviewCloseClick(dialog, which));
        builder.create().show();
    }

    @Override
    public void setDrmToken(String toString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(toString)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.answer_yes),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //로그인 페이지로 이동
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        intent.setAction(DeepLinkHandler.intentActionStart);
                        getActivity().startActivityForResult(intent, 101);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.answer_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //finish
                        releaseResources();
                        getActivity().finish();
                    }
                });

        builder.create().show();
    }

    @Override
    public void showSettings() {

        if (this.contentInfo != null && this.contentInfo.getContentType().equals(ContentType.LIVE) && this.contentInfo.getType().equals("audio")) {

            showAlertDialog(getString(R.string.not_support_channel), cancelListener);
        } else {
            showAlertDialog(getString(R.string.cast_not_support_in_audio_mode), cancelListener);
        }
    }

    @Override
    public void hideSettings() {
        updateThumbnailVisibility(View.VISIBLE);
    }

    public void setPlayerEventListener(ActionCallback eventListener) {
        this.closeListener = eventListener;
    }

    @Override
    public void enterPip() {
        boolean pause = false;
        if (isAdPlaying2()) {
            adPlayerController.pause();
            pause = true;
        }

        if (videoView != null && contentInfo != null) {
            videoView.pause();
            if (contentInfo != null && ( contentInfo.getContentType() == ContentType.LIVE || contentInfo.getContentType() == ContentType.BBLIVE )) {
                if (adPlayerController != null) {
                    if (isAdPlaying2() == true) {
                        if ( !playerViewModel.isLiveAdType(adPlayerController.getCommercialType()) ) {
                            isAudioOnly = false;
                        } else {
                            isAudioOnly = true;
                        }
                    } else {
                        isAudioOnly = true;
                    }
                } else {
                    isAudioOnly = true;
                }

                contentInfo.clearMidRollHandler();
            }
            pause = true;
        }

        if (pause && flexControllerView != null) {
            flexControllerView.showPlayButton();
        }
    }



    @Override
    public void setEventListener(Resolution quality) {
        if(controllerView != null) {
            controllerView.setCurrentQuality(quality);
        }
        currentQuality = quality;
    }

    @Override
    public void loadImage(String title, Uri thumb) {
        if (controllerView != null) {
            controllerView.hideController();
            controllerView.clearGestureDetector();
            controllerView.resetGestureState();
        }

        if (castConnectionView != null) {
            castConnectionView.showCastContent(title, thumb);
            if (TextUtils.isEmpty(title.trim())) {
                castConnectionView.setVisibility(View.GONE);
            } else {
                castConnectionView.setVisibility(View.VISIBLE);
            }
        }

        if (callback != null) {
            callback.onPlaybackStart();
        }

        if (layoutThumbnailPlayContainer != null) {
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
        }
        if (flexControllerView != null) {
            flexControllerView.hideAllControls();
        }

    }

    public void setMovieSeriesEnable(boolean movieSeriesEnable) {
        if (controllerView != null) {
            controllerView.setMovieSeriesEnable(movieSeriesEnable);
        }
    }

    @Override
    public void startStream(ContentType contentType, String title, String message, String actions) {
        // actions holds up to two comma-separated button actions
        String firstAction;
        String secondaryAction = null;
        if (!TextUtils.isEmpty(actions)) {
            String[] actionList = actions.split(",");
            if (actionList.length > 1) {
                secondaryAction = actionList[1];
                firstAction = actionList[0];
            } else if (actionList.length == 1) {
                firstAction = actionList[0];
            } else {
                firstAction = PlayFinishPreviewView.PreviewAction.CONFIRM.toString();
            }
        } else {
            firstAction = PlayFinishPreviewView.PreviewAction.CONFIRM.toString();
        }
        if(layoutPreviewBottom != null){
            layoutPreviewBottom.setVisibility(View.GONE);
        }
        finishPreviewView.show(contentType, title, message, firstAction, secondaryAction, new PlayFinishCallback() {
            @Override
            public void onClose() {
                reload();
                isAudioOnly = true;
            }

            @Override
            public void onSelect(String actionType) {
                reload();
                handlePreviewAction(actionType);
                sendPreviewButtonLog(actionType);
            }


            @Override
            public void onExit() {
                releaseResources();
                getActivity().finish();
            }
        });

        finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);

        playFinishView.setVisibility(View.GONE);
        autoPlayCompleteView.setVisibility(View.GONE);
        if (layoutPreview != null) {
            layoutPreview.setVisibility(View.GONE);
        }
        if (flexControllerView != null) {
            flexControllerView.hideAllControls();
        }


    }

    @Override
    public void logNetworkState() {
        PlayerLogger.setNetwork(Utils.getCarrier(getContext()), getNetworkTypeName());
    }

    public void setFinishListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;

    }

    public void applyPadding(int left, int top, int right, int bottom) {
        if(controllerView != null) {
            controllerView.setControllerPadding(left, top, right, bottom);
        }
        if (layoutThumbnailBackContainer != null) {
            layoutThumbnailBackContainer.setPadding(left, top, right, bottom);
            layoutThumbnailBackContainer.invalidate();
        }
        if (layoutToolbarContainer != null) {
            layoutToolbarContainer.setPadding(left, top, right, bottom);
            layoutToolbarContainer.invalidate();
        }
        if (layoutPlayerPreviewContainer != null) {
            layoutPlayerPreviewContainer.setPadding(left,top,right,bottom);
            layoutPlayerPreviewContainer.invalidate();
        }
        if (finishPreviewView != null) {
            finishPreviewView.setPadding(left,top,right,bottom);
        }
        if (playFinishView != null) {
            playFinishView.setPadding(left, top, right, bottom);
            playFinishView.invalidate();
        }
        if (autoPlayCompleteView != null) {
            autoPlayCompleteView.setPadding(left, top, right, bottom);
            autoPlayCompleteView.invalidate();
        }
        if (castConnectionView != null) {
            castConnectionView.setPadding(left, top, right, bottom);
            castConnectionView.invalidate();
        }
        if (ratingView != null) {

            int rTop = controllerView == null ? top : controllerView.getToolbarHeight() + top + Utils.dpToPx(this.controllerView.getContext(), 10f);

            int rLeft = Utils.dpToPx(ratingView.getContext(), ratingView.getResources().getDimension(R.dimen.toolbar_back_button_margin));

            // On a tablet, the left offset follows the toolbar's own left padding plus dpToPx(8)
            // instead of the back-button margin.
            if (AppFlags.isTablet) {
                rLeft = toolBar.getPaddingLeft() + Utils.dpToPx(ratingView.getContext(), 8f);
            }

            ratingView.setPadding(rLeft, rTop, right, bottom);
            ratingView.invalidate();
        }
        if (adRootView != null) {
            adRootView.setPadding(left, top, right, bottom);
            adRootView.invalidate();
        }
    }

    protected boolean shouldShowDataWarning() {

        Context context = getContext();
        // 해외유저 - 데이터 경고 1회성
        if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
            return PrefMgr.INSTANCE.getBoolean("PREF_ABROAD_DATA_WARNING_SHOWED", false);
        } else {
            if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                if (!dataWarningShown) {
                    Toast.makeText(context, context.getResources().getString(R.string.data_warning), Toast.LENGTH_LONG).show();
                    dataWarningShown = true;
                }
                return true;
            }

            return false;
        }
    }

    public void releaseResources() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                PlayerLogger.track(LogEventType.VideoEnded, "");
            }
        }

        if (videoView != null) {
            videoView.stop();
            videoView.release();
            videoView = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (ratingView != null) {
            ratingView.stop();
        }

        cancelHideTask();


        unregisterListeners();

        stopMediaButtonService();
    }

    public void setContentListener(ClosePreviewListener previewListener) {
        this.finishListener = previewListener;
    }

    @Override
    public void setPlayerContent(PlaybackDetailView current) {
        contentInfo = current;
    }

    @Override
    public void exitPip() {
        if (flexControllerView != null) {
            // View Type Set
            if (contentInfo != null) {
                switch (contentInfo.getContentType()) {
                    case MOVIE:
                    case VOD:
                    case BBHL:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                        break;
                    case BBTIMEMACHINE:
                    case TIMEMACHINE:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                        break;
                    case QVOD:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.QVOD);
                        break;
                    case LIVE:
                    case BBLIVE:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                        break;
                }
            }
        }
    }


    // Opens the purchase screen for the current content
    public void showPurchaseDialog() {

        if (contentInfo != null) {

            if (!contentInfo.getContentType().equals(ContentType.MOVIE)) {
                // The play-mark flag is passed as "y" or "n".
                MoveActivityUtils.openProductList(getActivity(),
                        getResources().getString(R.string.purchase_title),
                        contentInfo.getCpId(), contentInfo.getProgramId(),
                        contentInfo.getChannelId(),
                        contentInfo.getContentId(),
                        contentInfo.getContentType().getType(),
                        contentInfo.hasPlayMark() ? "y" : "n");
            } else {

                if (contentInfo.isDrmContent() && !contentInfo.isModularDrm()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.not_support_drm_content_movie));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.str_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    MoveActivityUtils.openProductList(getActivity(),
                            getResources().getString(R.string.purchase_title),
                            contentInfo.getCpId(), contentInfo.getProgramId(),
                            contentInfo.getChannelId(),
                            contentInfo.getContentId(),
                            contentInfo.getContentType().getType(),
                            contentInfo.hasPlayMark() ? "y" : "n");
                }

            }
        }

    }

    private boolean viewsLoaded;

    protected boolean isScreenLocked;

    private boolean viewDestroyed;

    @Override
    public void loadPlaylist(String uri, Map headerMap, ArrayList playbackEntryList) {
        if (videoView == null) {
            return;
        }

        if (contentInfo == null) {
            return;
        }

        requestAudioFocus();

        ScaleType scaleType = ScaleType.Companion.parse(PrefMgr.INSTANCE.getString("video_scale_type", ScaleType.ASPECT_FIT.toString()));
        videoView.setScaleMode(scaleType);

        // 타임머신 컨텐츠는 저장된 위치를 seek 파라미터로 전달
        if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
            Uri.Builder builder = Uri.parse(uri).buildUpon();
            builder.appendQueryParameter("seek", Long.toString(savedPosition));
            uri = builder.build().toString();
        }

        DebugLogger logger = DebugLogger.INSTANCE;
        logger.logDebug(TAG, "readyToPlayBack");
        logger.logDebug(TAG, "deviceModelId = " + Build.MODEL);
        logger.logDebug(TAG, "android OS version = " + Build.VERSION.SDK_INT);
        logger.logDebug(TAG, "cpu = " + Build.CPU_ABI.toLowerCase());
        logger.logDebug(TAG, "Config.publicIpAddress = " + AppFlags.publicIpAddress);
        logger.logDebug(TAG, "lastPlayId = " + AppFlags.lastPlayId);
        logger.logDebug(TAG, "content type = " + contentInfo.getContentType());
        logger.logDebug(TAG, "content id = " + contentInfo.getContentId());
        PlayerLogger.track(LogEventType.ContentId, contentInfo.getContentId());
        PlayerLogger.track(LogEventType.VideoStarted, "");

        // A rate from contentInfo.getPlaybackSpeed() is applied only when it differs from normal speed
        // and the player is still at normal speed. A rate already set on the player is never
        // overwritten.
        if (contentInfo.getPlaybackSpeed() != PlaybackSpeed.SPEED1.getSpeed()) {
            if (videoView.getPlayBackRate() == PlaybackSpeed.SPEED1.getSpeed()) {
                videoView.setPlayBackRate(contentInfo.getPlaybackSpeed());
            }
        }

        videoView.setNetworkHeader(headerMap);

        if (this.playerViewModel.hasPendingSeek()) {
            videoView.openUri(uri, playerViewModel.consumePendingSeek());
        } else {
            videoView.openUri(uri, contentInfo.getResumePosition());
        }

        this.networkHeaders = headerMap;

        pauseForAdPlaying();
        if (flexControllerView != null) {
            flexControllerView.updateVisibilityForLock();
        }
        if (closeListener != null) {
            closeListener.onActionTriggered();
        }
        isScreenLocked = false;
    }

    @Override
    public void playContent(
            ContentType contentType,
            String contentId,
            String episodeId,
            boolean autoSelect,
            boolean seekToStart,
            boolean seekToEnd) {
        controllerView.hideNextEpisode();

        if (contentInfo != null) {
            if (seekToStart) {
                contentInfo.setPauseTime(-1L);
            } else if (seekToEnd) {
                contentInfo.setPauseTime(-2L);
            } else {
                contentInfo.setPauseTime(0L);
            }
        }

        if (getActivity() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity) getActivity();
            // The activity is notified only on a tablet, in landscape, with no cutout applied
            // yet. playTrailer uses the same rule.
            if (AppFlags.isTablet && !cutoutApplied) {
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    setPlayerActivityMode(true);
                }
            }
            activity.reopenContent(contentType, contentId, episodeId, autoSelect, this.contentId);
        }
    }

    public void setChannelListener(LiveChannelListener listener) {
        channelListener = listener;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(
                        getContext().getString(R.string.preview_end_login),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), LoginActivity.class);
                                intent.setAction(DeepLinkHandler.intentActionStart);
                                getActivity().startActivityForResult(intent, 101);
                            }
                        })
                .setNegativeButton(
                        getContext().getString(R.string.str_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void playTrailer(
            ContentType contentType, String contentId, String id, boolean plateTrailer) {

        controllerView.hideNextEpisode();

        if (getActivity() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity) getActivity();

            if (AppFlags.isTablet && !cutoutApplied) {
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    setPlayerActivityMode(true);
                }
            }

            activity.openContent(contentType, contentId, id, plateTrailer, this.contentId);
        }
    }

    /** 컨트롤러 뷰를 반환합니다. */
    public ControllerView getControllerView() {
        return controllerView;
    }

    public void setEventListener(StateListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
            case 100:
                if (contentInfo != null) {
                    if (contentInfo.getContentType().equals(ContentType.BBLIVE)) {
                        GameInfo gameInfo = (GameInfo) contentInfo.getExtraData();

                        MoveActivityUtils.openPlayerWithGameId(
                                getActivity(), ContentType.BBLIVE.getType(), gameInfo.getGameState());
                    } else {
                        MoveActivityUtils.moveToPlayer(
                                getActivity(),
                                contentInfo.getContentType().getType(),
                                contentInfo.getContentId(),
                                "n");
                    }

                    BusProvider.getBus().post(new NoOpEvent());
                }

                break;

            case 111:
                // A result code of 1013 closes the player activity; any other result requests
                // streaming again.
                if (resultCode == 1013) {
                    getActivity().finish();
                } else {
                    if (contentInfo != null) {
                        contentInfo.reloadStreaming();
                    }
                }

                break;

            case 1005:
            case 1002:
                if (contentInfo != null) {
                    contentInfo.refreshStreaming();
                }
                break;

            case 10001:
                PrefMgr.INSTANCE.put("overlay_permission", "y");
                PrefMgr.INSTANCE.put("should_show_oreo_overlay_guide", false);

                if (Utils.canDrawOverlays(getActivity().getApplicationContext())) {
                    launchPopupPlayer();
                } else {
                    showToast(getResources().getString(R.string.overlay_permission_denied));
                }

                break;

            case 1004:
                if (contentInfo == null) {
                    return;
                }

                if (!Utils.isEthernetOrWifi(getContext())) {
                    if (!shouldShowDataWarning()) {
                        break;
                    } else {
                        contentInfo.reloadStreaming();

                        controllerView.showController();
                        layoutThumbnailPlayContainer.setVisibility(View.GONE);

                        if (flexControllerView != null) {
                            flexControllerView.refreshButtons();
                        }

                        break;
                    }
                } else {
                    contentInfo.reloadStreaming();

                    break;
                }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        castContext = CastContext.getSharedInstance(context);

        OnBackPressedCallback callback =
                new OnBackPressedCallback(true) {

                    @Override
                    public void handleOnBackPressed() {
                        controllerView.performBack();
                    }
                };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onBtnFullScreenClicked() {
        if (controllerView != null) {
            controllerView.performFullScreen();
        }
    }

    @OnClick
    public void onClickBack() {
        releaseResources();
        getActivity().finish();
    }

    @OnClick
    public void onClickSkipOpening() {
        // The skip only runs when getPreviewEndSeconds() is above zero.
        if ((contentInfo != null)
                && (contentInfo.getPreviewEndSeconds() > 0) && videoView != null) {
            UIEventData.Builder builder = createUiEventBuilder(UiEventType.ACTION_TYPE_BUTTON_CLICK,
                    UiEventAction.ACTION_ITEM_BUTTON_SKIP, LandingPage.LANDING_NOT_DEFINED);
            if (builder != null) {
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
            }
            // The skip target is one second past getPreviewEndSeconds() seconds, in ms. For example, a
            // value of 90 seeks to 91,000 ms.
            videoView.seekTo((contentInfo.getPreviewEndSeconds() + 1) * 1000);
            layoutSkipOpening.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onClickStreamingPlay() {
        if (contentInfo != null) {
            contentInfo.resetKeepAliveCount();

            resetFinishViews();

            // Without a quality the start position is set with setPauseTime(-1L), before the network is
            // checked.
            if (contentInfo.getStreamingQuality() == null) {
                contentInfo.setPauseTime(-1L);
            }

            if (!Utils.isEthernetOrWifi(getContext())) {
                if (!shouldShowDataWarning()) {
                    if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                        showAbroadDataWarningDialog();
                    } else {
                        showWifiWarning();
                    }

                    return;
                } else {
                    if (contentInfo.getStreamingQuality() == null) {
                        contentInfo.reloadStreaming();
                    } else {
                        contentInfo.notifyDataChanged();
                    }

                    controllerView.showController();
                    layoutThumbnailPlayContainer.setVisibility(View.GONE);

                    if (flexControllerView != null) {
                        flexControllerView.refreshButtons();
                    }
                }
            } else {
                if (contentInfo.getStreamingQuality() == null) {
                    contentInfo.reloadStreaming();

                    return;
                }

                contentInfo.notifyDataChanged();
            }
        }
    }

    @OnClick
    public void onClickVideoView() {
        resetPlayerState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation == newConfig.orientation) {
            DebugLogger.INSTANCE.logDebug(TAG, "onConfigurationChanged called but orientation not changed so return");
            return;
        }
        DebugLogger.INSTANCE.logDebug(TAG, "onConfigurationChanged called and orientation changed");
        orientation = newConfig.orientation;
        if (contentInfo == null || autoPlayCompleteView == null || controllerView == null) {
            return;
        }
        // Reset player layout and buttons on screen rotated
        resetPlayerState();
        updateFinishViews();
        autoPlayCompleteView.refresh();
        controllerView.refreshAll();
        if (flexControllerView != null) {
            flexControllerView.showProgressBar();
        }
        if (videoView != null) {
            updateSkipOpeningVisibility(videoView.getCurrentPosition());
        }

        // 시스템 자동 회전 설정에 따라 요청 방향을 정하며, exitToPortrait 가 켜져 있으면 한 번 건너뜀
        int accelerometer = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (getActivity() instanceof PlayerActivity) {
            if (accelerometer == 0) {
                if (!exitToPortrait) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    exitToPortrait = false;
                }
            } else {
                if (!exitToPortrait) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    exitToPortrait = false;
                }
            }
        }

        if ((alertDialog != null) && alertDialog.isShowing()) {
            showOverlayPermissionDialog();
        }

        if (videoView != null && contentListener != null) {
            contentListener.onPositionChanged(videoView.getCurrentPosition());
        }
        applyDisplayCutout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogger.INSTANCE.logDebug(TAG, "onCreate");

        initMediaBrowser();

        orientation = getResources().getConfiguration().orientation;

        initViewModels();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_base_player, container, false);
        unbinder = ButterKnife.bind(this, view);
        attachViewModelStores();
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();

        try {
            PlayerLogger.stopJobs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            NetworkConnectReceiver.unregister(getContext());
        } catch (Exception e) {
            DebugLogger.INSTANCE.logDebug(TAG, "NetworkConnectReceiver Exception");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLogger.INSTANCE.logDebug(TAG, "onDestroyView");

        handler.removeCallbacksAndMessages(null);
        if (adPlayerController != null) {
            adPlayerController.release();
            adPlayerController = null;
        }

        if (contentInfo != null) {
            contentInfo.clear();
            contentInfo = null;
        }

        if (sideView != null) {
            sideView.release();
        }

        // Handler 제거 및 널 처리
        if (controlHandler != null) {
            controlHandler.removeCallbacksAndMessages(null);
            controlHandler = null;
        }
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
        }
        if (bufferHandler != null) {
            bufferHandler.removeCallbacksAndMessages(null);
        }

        if (seekHandler != null) {
            seekHandler.removeCallbacksAndMessages(null);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
        }

        // 플레이어 서비스 해제 및 중지
        releaseMediaBrowser();
        if (Utils.isServiceRunning(getActivity(), AudioPlayService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AudioPlayService.class);
            getActivity().stopService(intent);
        }
        if (Utils.isServiceRunning(getActivity(), MediaButtonService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaButtonService.class);
            getActivity().stopService(intent);
        }

        viewDestroyed = true;

        releaseResources();

        // wifiReceiver, the receiver of connectivity changes that onViewCreated registers on the
        // activity, is unregistered from that same activity.
        getActivity().unregisterReceiver(wifiReceiver);
        isWifiReceiverRegistered = false;
        getActivity().unregisterReceiver(headsetReceiver);
        unregisterListeners();
        unregisterLocalReceiver();

        unregisterNetworkReceiver();

        unregisterLocalReceiver();
        abandonAudioFocus();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            controllerView.hideFullScreenButton();
        } else {
            showControllerOnTap();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogger.INSTANCE.logDebug(TAG, "onPause");
        if (playerViewModel != null && playerViewModel.isInPipMode(requireActivity())) {
            return;
        }
        castPosition = 0;
        if ((contentInfo != null) && (videoView != null)) {
            if (contentInfo.isAudioQuality() && playerViewModel.isAudioPlayable(contentInfo.getStreamingVideo())) {
                return;
            }

            enterPip();
            PlayerLogger.track(LogEventType.PlayPaused, "");
            if (layoutThumbnailPlayContainer != null
                    && layoutThumbnailPlayContainer.getVisibility()
                            != View.VISIBLE) {
                if (!CastManager.getInstance().isConnectContentSession()
                        && getCurrentPlaybackPosition() > 0) {
                    contentInfo.setPauseTime(getCurrentPlaybackPosition());
                }
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        if (playerViewModel != null) {
            playerViewModel.postPipMode(isInPictureInPictureMode);
        }

        if (adPlayerController != null) {
            adPlayerController.postIsInPictureInPictureMode(isInPictureInPictureMode);
        }

        layerSkipOpeningFull.setVisibility(
                isInPictureInPictureMode ? View.INVISIBLE : View.VISIBLE);

        if (isInPictureInPictureMode) {
            dismissDialog();

            CurrentPage currentPage = CurrentPage.CURRENT_HALF_PLAYER;

            if (backKeyListener != null && backKeyListener.isFullPlayer()) {
                currentPage = CurrentPage.CURRENT_FULL_PLAYER;
            }

            UIEventData.Builder builder = buildEventBuilder(currentPage, UiEventType.ACTION_TYPE_GESTURE,
                    UiEventAction.ACTION_ITEM_PIP, LandingPage.LANDING_PIP);

            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogger logger = DebugLogger.INSTANCE;
        logger.logDebug(TAG, "onResume");

        AccessibilityManager am = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);

        controlsLocked = am.isTouchExplorationEnabled();

        logger.logDebug(TAG, "isExploreByTouchEnabled = " + controlsLocked);

        castPosition = System.currentTimeMillis();
        // adStartTime 으로부터 5분 이상 지났으면 재생 화면을 다시 구성
        if (0 < adStartTime) {
            if (TimeUnit.MINUTES.toMillis(5) <= (castPosition - adStartTime)) {
                release();
                updatePlaybackUi();
            }
        }

        adStartTime = 0;
    }
  private int viewMode;
  private String fragmentKey;

  @Override
  public void onSaveInstanceState(Bundle paramBundle) {
    super.onSaveInstanceState(paramBundle);
    // The pause time is saved under "pauseTimeMillis" and read back in onViewStateRestored. It is
    // saved only while contentInfo is set.
    if (this.contentInfo != null) {
      paramBundle.putLong("pauseTimeMillis", this.contentInfo.getPauseTime());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    try {
      NetworkConnectReceiver.register(getContext(), new NetworkConnectReceiver.ConnectionListener() {
        @Override
        public void onCellularRequestAvailable() {}

        @Override
        public void onWifiAvailable() {}

        @Override
        public void onWifiLost() {}
      });
      if (this.isLmF100Device() && mediaBrowserHelper != null) {
        mediaBrowserHelper.connect2();
      }
      Startable presenter = this.contentInfo;
      if (presenter != null) {
        presenter.start();
      }
    } catch (Exception paramDialog) {
      paramDialog.printStackTrace();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (this.contentInfo != null) {
      if (this.contentInfo.isAudioQuality() && this.playerViewModel.isAudioPlayable(contentInfo.getStreamingVideo())) {
        if (!this.adPlaying) {
          this.startAudioPlayService();
          return;
        }
      } else if (this.videoView != null) {
        // When stopped in picture-in-picture, the player enters PiP. The presenter is then seeked to
        // the current position, but only if the position is above 0, so a player that never
        // started is not sent to 0.
        if (this.playerViewModel != null && this.playerViewModel.isInPipMode(requireActivity())) {
          this.enterPip();
          if (this.getCurrentPlaybackPosition() > 0L) {
            this.contentInfo.setPauseTime(this.getCurrentPlaybackPosition());
          }
        } else {
          if (this.playerViewModel != null && this.playerViewModel.isLiveContent(contentInfo.getContentType())) {
            this.adStartTime = 0L;
            this.release();
            this.updatePlaybackUi();
          } else {
            this.adStartTime = System.currentTimeMillis();
            this.enterPip();
          }
        }
      }
    }

  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle) {
    super.onViewCreated(paramView, paramBundle);

    this.observeActivityState();
    this.registerWifiReceiver();
    this.initVideoView();
    this.setupControllerListener();
    this.setFlexControllerListener();
    this.updateSideViewWidth();

    this.switchToPortraitFinishView();
    this.setupViewObservers();
    this.registerHeadsetReceiver();
    if (this.contentInfo != null) {
      this.contentInfo.registerCastListener();
      this.playbackRateSideView.bind(this.contentInfo, this);
      this.languageSideView.bind(this.contentInfo, this);
      this.audioSideView.attachPlayer(this.contentInfo, this);
    }

    this.hideControls();
    this.finishPlayerActivity();
    this.applyDisplayCutout();
    this.updateMuteState();
    this.registerLocalReceiver();
    this.registerViewModelReceiver();

  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      long pauseTimeMillis = savedInstanceState.getLong("pauseTimeMillis", -1);
      if (pauseTimeMillis != -1) {
        this.playerViewModel.setPendingSeek(pauseTimeMillis);
      }
    }
  }

  @Override
  public void previousEpisode() {
    PlayerLogger.stopJobs();
  }

  @Override
  public void seekForward(int paramInt) {
    this.retryCount = paramInt;
  }

  public long getCurrentPlaybackPosition() {
    return this.videoView != null ? this.videoView.getCurrentPosition() : 0L;
  }

  public void togglePlayback() {
    if (this.videoView != null) {
      if (this.layoutThumbnailPlayContainer.getVisibility() == View.VISIBLE) {
        this.onClickStreamingPlay();
        return;
      }
      this.enterPip();
    }
  }

  public void setPlaybackSpeed(PlaybackSpeed paramSpeed) {
    if (this.videoView != null) {
      this.videoView.setPlayBackRate(paramSpeed.getSpeed());
    }
  }

  @OnClick
  void previewButtonLeftClicked(View paramView) {
    this.enterPip();
    this.handlePreviewAction((String)this.tvPreviewLeftBtn.getTag());
    this.sendPreviewButtonLog((String)this.tvPreviewLeftBtn.getTag());
  }

  @OnClick
  void previewButtonRightClicked() {
    this.enterPip();
    this.handlePreviewAction((String)this.tvPreviewRightBtn.getTag());
    this.sendPreviewButtonLog((String)this.tvPreviewRightBtn.getTag());
  }

  @Override
  public void showLoadingView() {}

  public void pauseForAdPlaying() {
    DebugLogger.INSTANCE.logDebug("AdProxy", "pauseForAdPlaying");
    if (this.adPlayerController != null) {
      this.adPlayerController.postfullScreenButtonVisibility(this.controllerView.getFullScreenButtonVisibility());
    }
    this.handler.removeCallbacksAndMessages(null);
    this.handler.post(this::resetPlayerViews2);
    if (this.adPlayerController != null && this.playerViewModel.isPreRoll(this.adPlayerController.getCommercialType())) {
      this.handler.postDelayed(this::showAdRootView, 400L);
    } else {
      this.handler.post(this::makeAdRootVisible);
    }
    this.videoView.setMuted(true);
    if (this.contentInfo.getContentType() != ContentType.LIVE) {
      this.videoView.pause();
    }
    if (this.flexControllerView != null) {
      this.flexControllerView.showPauseButton();
    }
  }

  public void setContentId(String mContentId) {
    this.contentId = mContentId;
  }

  @Override
  public void setPlayWhenReady(boolean bPlayWhenReady) {
    this.controllerView.setTimeMachineEnable(bPlayWhenReady);
    if (this.flexControllerView != null) {
      this.flexControllerView.setTimeMachineEnable(bPlayWhenReady);
    }
  }

  @Override
  public void setKeepScreenOn(boolean paramBoolean) {
    ControllerView playerController = this.controllerView;
    if (playerController == null) {
      return;
    }
    paramBoolean = (paramBoolean) && (this.getActivity() instanceof PlayerActivity);
    playerController.setPopupPlayerEnable(paramBoolean);
  }

  public void showControllerOrStream() {
    if (this.videoView != null) {
      if (this.layoutThumbnailPlayContainer.getVisibility() == View.VISIBLE) {
        this.onClickStreamingPlay();
        return;
      }
      this.resumePlayback();
    }
  }


  public void setSavedPosition(long paramLong) {
    this.savedPosition = paramLong;
  }

  @Override
  public void setStreamingVideo(ResponseStreamingVideo responseStreamingVideo) {
    this.pauseForAdPlaying();
    this.isReleased = true;
    setupAdPlayer(requireContext());
    ResponseAdProxy responseAdProxy = responseStreamingVideo.getAdProxy();
    DebugLogger.INSTANCE.logDebug("AdProxy", "readyToAD | shouldRequestStreaming : " + this.playerViewModel.readFlags(false));

    if (this.adPlayerController != null) {
      if (responseAdProxy == null) {
        this.adPlayerController.load(null);
      } else if (!this.playerViewModel.hasAdUrl(responseAdProxy)) {
        this.adPlayerController.load(null);
      } else {
        HttpUrl.Builder urlBuilder = responseAdProxy.getUrl().newBuilder();
        String pkg = WvApplication.Companion.getInstance().getPackageName();
        urlBuilder.addQueryParameter("productid", pkg);
        if(this.playerViewModel != null && this.playerViewModel.takeFlags()) {
          urlBuilder.addQueryParameter("_r", "1");
        }

        this.adPlayerController.load(urlBuilder.build().toString());

      }
    }
  }

  @Override
  public void setPlayFinishListener(PlayFinishView.FinishType paramFinishType) {
    if (!paramFinishType.equals(PlayFinishView.FinishType.NONE)) {
      this.finishPreviewView.setVisibility(View.GONE);
      this.autoPlayCompleteView.setVisibility(View.GONE);
      this.playFinishView.applyFinishType(paramFinishType);

      if (this.controllerView.isFloatMode()) {
        this.playFinishView.setVisibility(View.INVISIBLE);
      }

      this.controllerView.setVisibility(View.INVISIBLE);
      if (this.contentInfo != null && (paramFinishType.equals(PlayFinishView.FinishType.RECOMMENDATION) || paramFinishType.equals(PlayFinishView.FinishType.RECOMMENDATION_MOVIE))) {
        this.contentInfo.loadRecommendList(0, 20);
      }
      if (this.flexControllerView != null) {
        this.flexControllerView.hideAllControls();
      }

    }
  }

  @Override
  public void showAdBanner() {
    if (this.layoutThumbnailPlayContainer != null) {
      this.layoutThumbnailPlayContainer.setVisibility(View.GONE);
    }
    if (this.controllerView != null) {
      this.controllerView.setVisibility(View.VISIBLE);
    }
    if (this.flexControllerView != null) {
      this.flexControllerView.refreshButtons();
    }
  }

  /**
   * Handles the back key; returns true when the key was consumed.
   */
  public boolean onBackKeyPressed(int paramInt, KeyEvent paramKeyEvent) {
    if (paramInt == KeyEvent.KEYCODE_BACK && paramKeyEvent.getAction() == KeyEvent.ACTION_UP ) {
      this.resetPlayerState();
      // The checks run in order: a view-model finish comes first, then a tablet in landscape, then
      // non-portrait outside multi-window. Everything else finishes the activity.
      if (this.playerViewModel != null && this.playerViewModel.isFullScreenOnly(contentInfo.getContentType())) {
        this.getActivity().finish();
        DebugLogger.INSTANCE.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
        AdManager.getInstance().reset();
        if (this.contentInfo != null) {
          this.contentInfo.setPlayQuality(null);
        }
      } else if (AppFlags.isTablet && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
        if (this.cutoutApplied) {
          this.getActivity().finish();
          DebugLogger.INSTANCE.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
          AdManager.getInstance().reset();
          if (this.contentInfo != null) {
            this.contentInfo.setPlayQuality(null);
          }
        } else {
          if (this.controllerView != null) {
            this.controllerView.setDualMode(true);
          }
          if (this.backKeyListener != null) {
            this.backKeyListener.enterFullPlayer();
          }
        }
      } else if (Utils.getOrientation(getContext()) != Configuration.ORIENTATION_PORTRAIT && !this.isInMultiWindow()) {
        if (this.isInMultiWindow()) {
          this.getActivity().finish();
          DebugLogger.INSTANCE.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
          AdManager.getInstance().reset();
          if (this.contentInfo != null) {
            this.contentInfo.setPlayQuality(null);
          }
        } else if (this.getActivity() instanceof EmergencyPlayerActivity) {
          this.getActivity().finish();
          DebugLogger.INSTANCE.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
          AdManager.getInstance().reset();
          if (this.contentInfo != null) {
            this.contentInfo.setPlayQuality(null);
          }
        } else {
          if (this.getActivity() instanceof PlayerActivity) {
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
          this.exitToPortrait = true;
          this.setPlayerActivityMode(true);
          this.startHideTimer();
        }
      } else {
        this.getActivity().finish();
        DebugLogger.INSTANCE.logDebug("SMRMETA", "clearMidRollQueue - processBackKey");
        AdManager.getInstance().reset();
        if (this.contentInfo != null) {
          this.contentInfo.setPlayQuality(null);
        }
      }

      return true;
    }
    return false;
  }

  /**
   * show alert
   *
   */
  public void showAlertDialog(String paramstring, DialogInterface.OnCancelListener paramOnCancelListener) {
    if (getActivity() != null) {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this.getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert));
      localBuilder.setMessage(paramstring);
      localBuilder.setNegativeButton(this.getString(R.string.str_ok), (paramDialogInterface, paramInt) -> paramDialogInterface.cancel());
      localBuilder.setOnCancelListener(paramOnCancelListener);
      localBuilder.setCancelable(true);
      localBuilder.show();
    }
  }

  @Override
  public void showData(Object paramObject) {
    this.setPlayerContent((PlaybackDetailView)paramObject);
  }

  @Override
  public void onPlayEnd() {
    this.controllerView.setQuickVodTag(true);
    this.ivToolbarQuickVod.setVisibility(View.VISIBLE);
    if (this.flexControllerView != null) {
      this.flexControllerView.setQuickVodTag(true);
    }
  }

  public PlaybackDetailView getPlaybackPresenter() {
    return this.contentInfo;
  }

  /**
   *  Process preview button click
   * */
  public void handlePreviewAction(String paramstring) {
    if (PlayFinishPreviewView.PreviewAction.LOGIN.toString().equals(paramstring)) {

      Intent loginIntent = new Intent(this.getActivity(), LoginActivity.class);
      loginIntent.setAction(DeepLinkHandler.intentActionStart);
      this.getActivity().startActivityForResult(loginIntent, 0x65);
    }else if (PlayFinishPreviewView.PreviewAction.JOIN.toString().equals(paramstring)) {
      MoveActivityUtils.moveToJoin(this.getActivity(), 100);
    }else if (PlayFinishPreviewView.PreviewAction.QUALITY.toString().equals(paramstring)) {
      String mCurrentQuality = this.currentQuality.getStr();
      this.controllerView.hideController();
      SettingView.PlayerCallback paramPlayerCallback = new SettingView.PlayerCallback() {
        @Override
        public void setQuality(Resolution paramResolution) {
          if(paramResolution != null && BasePlayerFragment.this.videoView != null) {
            if (BasePlayerFragment.this.contentInfo != null) {
              BasePlayerFragment.this.contentInfo.setPauseTime(BasePlayerFragment.getSeekPositionOf(BasePlayerFragment.this));
              BasePlayerFragment.this.contentInfo.setPlayQuality(paramResolution.getStr());
              AdMetadataChecker.instance.clearMetaData();
              BasePlayerFragment.this.contentInfo.showPlayerView();
              BasePlayerFragment.this.hideControls();
              return;
            }
          }

          if(BasePlayerFragment.this.isAudioOnly) {
            BasePlayerFragment.this.startPlayback();
            BasePlayerFragment.this.isAudioOnly = false;
          } else {
            BasePlayerFragment.this.resumePlayback();
          }

          BasePlayerFragment.this.hideControls();
        }

        @Override
        public void setSpeed(PlaybackSpeed paramPlaybackSpeed) {

        }

        @Override
        public void setAudioTrack(String paramString) {

        }

        @Override
        public void setTextTrack(String paramString) {

        }

        @Override
        public void setScaleType(ScaleType paramScaleType) {

        }

        @Override
        public void copyLink() {

        }

        @Override
        public void shareFacebook() {

        }

        @Override
        public void shareTwitter() {

        }

        @Override
        public void shareKakao() {

        }

        @Override
        public void settingViewShow() {
          if(BasePlayerFragment.this.contentInfo != null && !BasePlayerFragment.this.contentInfo.getContentType().equals(ContentType.LIVE)) {
            BasePlayerFragment.this.enterPip();
          }

        }

        @Override
        public void settingViewHide() {
          if(BasePlayerFragment.this.videoView != null && !BasePlayerFragment.this.videoView.isPlaying() && !CastManager.getInstance().isConnected()) {
            BasePlayerFragment.this.resumePlayback();
          }

          BaseActivity baseActivity = (BaseActivity)BasePlayerFragment.this.getActivity();
          if(baseActivity.getBottomViewVisible() == View.INVISIBLE && Utils.getOrientation(BasePlayerFragment.this.getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            baseActivity.setBottomViewVisible(View.VISIBLE);
          }

        }

        @Override
        public int getDevicePosture() {
          return BasePlayerFragment.getActivityStateViewModelOf(BasePlayerFragment.this) == null?3: BasePlayerFragment.getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture();
        }
      };
      if (this.contentInfo != null) {
        if(this.getActivity() instanceof PlayerActivity) {
          ((PlayerActivity)this.getActivity()).showSettingList(this.contentInfo.getQualityList(), mCurrentQuality, paramPlayerCallback);
        } else if(this.getActivity() instanceof EmergencyPlayerActivity) {
          ((EmergencyPlayerActivity)this.getActivity()).showSettingList(this.contentInfo.getQualityList(), mCurrentQuality, paramPlayerCallback);
        }

      }
    } else if (PlayFinishPreviewView.PreviewAction.PURCHASE.toString().equals(paramstring)) {
      if (!PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
        this.showPurchaseDialog();
      } else {

        this.showAlertDialog(this.getString(R.string.alert_abroad_purchase), dialogInterface -> {});
      }


    } else if (!PlayFinishPreviewView.PreviewAction.EVENT_PURCHASE.toString().equals(paramstring)) {
      if (PlayFinishPreviewView.PreviewAction.VERIFY.toString().equals(paramstring)) {
        MoveActivityUtils.moveToCertification(this.getActivity(), 102);
      } else if (PlayFinishPreviewView.PreviewAction.CONFIRM.toString().equals(paramstring)) {
        this.isAudioOnly = true;
        this.reload();
      } else if (PlayFinishPreviewView.PreviewAction.CANCEL.toString().equals(paramstring)) {
        this.isAudioOnly = true;
        this.reload();
      }
    }
  }
    private ControlListener2 controlListener2;

    private boolean viewStateFlag = false;

    public void showAudioSideList() {
        if(getActivity() == null)
            return;

        if(playerAudioSideListContainer != null && playerAudioSideListContainer.getVisibility() == View.GONE) {

            playerAudioSideListContainer.setVisibility(View.VISIBLE);

            updateThumbnailVisibility(View.GONE);

            enterPip();

            audioSideView.showWithAnimation(new AudioSideView.AudioSideListener() {
                @Override
                public void hide() {
                    hideAudioSideList();
                }

                @Override
                public void setAudioTrack(String language) {
                    if(videoView != null && contentInfo != null) {
                        ArrayList<ResponseAudio> audioList;
                        switch (contentInfo.getContentType()) {
                            case VOD:
                            case QVOD:
                                audioList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
                                break;
                            case MOVIE:
                                audioList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
                                break;
                            default:
                                audioList = null;
                                break;
                        }

                        for (ResponseAudio audio : audioList) {
                            if (audio.getAudioLang().equalsIgnoreCase(language)) {
                                audio.setSelected(true);
                                contentInfo.setMediaCode(audio.getAudioLang());
                            } else {
                                audio.setSelected(false);
                            }
                        }

                        // 언어가 같은 첫 오디오 트랙을 선택
                        for (TrackItem item : videoView.getAudioTrackList()) {
                            if (language.equalsIgnoreCase(item.getLanguage())) {
                                videoView.selectAudioTrack(item.getGroupIndex(), item.getTrackIndex());
                                break;
                            }
                        }
                    }
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });

            controllerView.setFloatMode(true);
            controllerView.hideHomeShopping();

            toolBar.setVisibility(View.VISIBLE);

            hideSkipOpening();
        }
    }

    @Override
    public boolean isPlayerReady() {
        return DeviceCodecStorage.INSTANCE.isDolbyVisionDecoderSupport();
    }

    @Override
    public boolean isTablet() {
        return DeviceCodecStorage.INSTANCE.isEac3Support();
    }

    public long getSavedPositionMs() {
        return savedPosition;
    }


    @Override
    public BookmarkInfoDao.Builder getBookmarkBuilder() {

        String playDelay = videoView.getPreparedTimeMs() + "";

        BookmarkInfoDao.Builder builder = new BookmarkInfoDao.Builder();
        builder.contentType(contentInfo.getContentType())
                .loginType(UserSessionManager.getInstance().getUserType())
                .programInfo(contentInfo.getContentType(), contentInfo.getExtraData())
                .subTitle(videoView.getCurrentSubtitleLanguage())
                .audio(videoView.getCurrentAudioLanguage())
                .screenRatio("" + videoView.getCurrentScaleMode().getValue())
                .position(videoView.getCurrentPosition())
                .videoSize(videoView.getVideoResolution())
                .currentBitrate(videoView.getBitrate())
                .errorCode("0")
                .playCode("0")
                .playDelay(playDelay)
                .isAbr(true)
                .playSpeed(videoView.getPlayBackRate())
                .playerStyle(getCurrentPlayerMode().getStyleName());

        if(isAdPlaying2()) {
            builder.isAdPlaying(true);
            builder.commercial(adPlayerController.getCommercialType());
        }
        return builder;
    }

    @Override
    public boolean isSeeking() {
        return isCasting;
    }

    public void showController(boolean playerState) {

        resetPlayerState();

        if(layoutThumbnailPlayContainer != null) {
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
        }

        if(controllerView != null) {
            controllerView.initGestureDetectors();
        }

        if(flexControllerView != null) {
            flexControllerView.updateVisibilityForLock();
        }

        if (contentInfo != null) {
            updateProgress(videoView.getCurrentPosition());

            if (!controllerView.isFloatMode()) {
                controllerView.setVisibility(View.VISIBLE);
                controllerView.showController();
                controllerView.initGestureDetectors();
            }

            if(playerState) {
                if(flexControllerView != null)
                    flexControllerView.showPauseButton();

            } else {
                if (flexControllerView != null) {
                    flexControllerView.showPlayButton();
                }
            }
        }
    }

    @Override
    public void setCdnUrl(String url) {
        bufferHandler.post(() -> loadPlayerImages(url));
    }

    @Override
    public void showCastMenu() {

    }

    protected void showWifiWarning() {
        // A non-null wifiWarningDialog means the warning is already up; both buttons reset it to null
        // so it can be shown again later.
        if (wifiWarningDialog == null) {
            final String source = getString(R.string.wifi_warning);
            final SpannableString spannable = new SpannableString(source);

            try {
                // 설정 경로 부분을 굵게 표시
                final String key = "설정 > 모바일 데이터 사용 설정 > 일반 재생";
                final int startIndex = source.indexOf(key);
                if (startIndex != -1)
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.str_popup_notice));
            builder.setMessage(spannable)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.dismiss();
                                wifiWarningDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent i = new Intent();
                            i.setClass(getActivity(), SettingsActivity.class);
                            i.setAction(DeepLinkHandler.intentActionStart);
                            getActivity().startActivityForResult(i, 1004);
                        }
                    });

            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        dialog.dismiss();
                        wifiWarningDialog = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (videoView != null) {
                        videoView.shutdown();
                    }

                    if (contentInfo != null && (contentInfo.getContentType() == ContentType.LIVE || contentInfo.getContentType() == ContentType.BBLIVE)) {
                        isAudioOnly = true;
                    }

                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                    controllerView.setVisibility(View.INVISIBLE);
                    if (flexControllerView != null) {
                        flexControllerView.hideSeekControls();
                    }

                    PlayerLogger.stopJobs();
                }
            });
            wifiWarningDialog = builder.create();

            wifiWarningDialog.show();
        }
    }

    @Override
    public void setLicenseUrl(String url) {
        controllerView.setTitle(url);
        tvTitle.setText(url);
        setMessage(url);
    }

    public void hideAudioSideList() {

        if(playerAudioSideListContainer != null && playerAudioSideListContainer.getVisibility() == View.VISIBLE) {

            toolBar.setVisibility(View.GONE);

            audioSideView.hideWithAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if(BasePlayerFragment.getAdPlaying(BasePlayerFragment.this))
                        return;

                    resumePlayback();

                    if(playerAudioSideListContainer != null)
                        playerAudioSideListContainer.setVisibility(View.GONE);

                    updateThumbnailVisibility(View.VISIBLE);

                    controllerView.setFloatMode(false);
                    controllerView.refreshHomeShopping();

                    if (playFinishView != null && playFinishView.getVisibility() != View.VISIBLE && !playFinishView.getFinishType().equals(PlayFinishView.FinishType.NONE)) {
                        playFinishView.setVisibility(View.VISIBLE);
                    } else if(contentInfo != null && contentInfo.isNextEpisodeAutoPlay() && finishPreviewView.getVisibility() ==View.INVISIBLE) {
                        finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            });
        }
    }

    public void showControllerOnTap() {
        // On a tablet, a tap does nothing unless the orientation value is 1.
        if(AppFlags.isTablet && Utils.getOrientation(getContext()) != 1)
            return;

        controllerView.showFullScreenButton();
    }

    @Override
    public void clearCache() {
        hideControls();
        controllerView.refreshViewState();
    }

    public interface PlayerStateListener {
    }
}
