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

/**
 * Fragment that hosts the player views, binds them with ButterKnife and carries the listener,
 * handler and receiver fields shared by the player screens. It acts both as a PlayerView2 and as
 * the ad player's ControllerDelegate.
 */
public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {
    public static final String TAG = DebugLogger.Companion.tagFor(BasePlayerFragment.class);


    @BindView(R.id.video_view)
    protected QuaraniaPlayer videoView;

    private ContentListener contentListener;
    private StateListener eventListener;
    private ControlListener interactionListener;
    private LiveChannelListener channelListener;
    protected DialogShownListener dialogShownListener;
    private DismissListener dismissListener;
    private ActionCallback actionCallback;
    private BackKeyListener backKeyListener;

    @BindView(R.id.root_view)
    protected ViewGroup rootView;
    @BindView(R.id.frameLay_videoView)
    protected FrameLayout progressContainer;
    @BindView(R.id.player_toolbar)
    protected Toolbar toolBar;
    @BindView(R.id.ll_player_panel)
    protected RelativeLayout layoutToolbarContainer;
    @BindView(R.id.layout_skip_opening)
    protected LinearLayout layoutSkipOpening;
    @BindView(R.id.iv_quick_vod)
    protected ImageView ivToolbarQuickVod;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.frame_thumbnail_play_container)
    protected FrameLayout layoutThumbnailPlayContainer;
    @BindView(R.id.btn_thumbnail_play)
    protected
    ImageButton btnThumbnailPlay;
    @BindView(R.id.frame_thumbnail_back_container)
    protected FrameLayout layoutThumbnailBackContainer;
    @BindView(R.id.btn_thumbnail_back)
    protected ImageButton btnThumbnailBack;
    @BindView(R.id.view_thumbnail)
    protected ImageView ivVideoViewBgThumbnail;
    /**
     * The package-private bindings from here on can be reached only by subclasses and classes in
     * this package, not by subclasses elsewhere.
     */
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
    @BindView(R.id.layout_preview_bottom)
    protected FrameLayout layoutPreviewBottom;
    @BindView(R.id.tv_preview_title)
    TextView tvPreviewTitle;
    @BindView(R.id.tv_preview_bottom)
    protected TextView tvPreviewBottom;
    @BindView(R.id.layer_skip_opening_full)
    protected View layerSkipOpeningFull;
    @BindView(R.id.view_skip_bottom_margin)
    protected View viewSkipBottomMargin;
    @BindView(R.id.ad_container)
    protected ViewGroup adContainer;
    @BindView(R.id.ad_root_view)
    protected ViewGroup adRootView;
    @BindView(R.id.companion_container)
    protected ViewGroup companionContainer;
    @BindView(R.id.priview_finish_view)
    protected PlayFinishPreviewView finishPreviewView;
    @BindView(R.id.player_cover)
    protected ImageView playerCover;
    @BindView(R.id.iv_player_background)
    protected ImageView ivPlayerBg;
    @BindView(R.id.iv_player_complete_cover)
    protected ImageView ivPlayerCompleteCover;
    @BindView(R.id.tv_ad_remain_count)
    protected TextView tvAdRemainCount;
    @BindView(R.id.player_related_contents)
    PlayerRelatedContentView relatedContentView;
    @BindView(R.id.player_controller)
    protected ControllerView controllerView;
    @BindView(R.id.finish_view_portrait)
    protected PlayFinishView finishViewPortrait;
    @BindView(R.id.rating_view)
    protected RatingView ratingView;
    @BindView(R.id.autoplay_complete_view)
    protected AutoPlayCompleteView autoPlayCompleteView;
    @BindView(R.id.player_tutorial_view)
    protected PlayerTutorialView playerTutorialView;
    @BindView(R.id.player_side_container)
    protected FrameLayout playerSideSettingContainer;
    @BindView(R.id.side_view)
    protected SideView sideView;
    @BindView(R.id.player_subtitle_container)
    protected FrameLayout playerSubSideListContainer;
    @BindView(R.id.subtitle_side_view)
    protected LanguageSideView languageSideView;
    @BindView(R.id.player_audio_container)
    protected FrameLayout playerAudioSideListContainer;
    @BindView(R.id.player_audio_side_view)
    protected AudioSideView audioSideView;
    @BindView(R.id.player_quality_container)
    protected FrameLayout playerSideListContainer;
    @BindView(R.id.list_container)
    protected FrameLayout playerSpeedSideListContainer;
    @BindView(R.id.playback_speed_side_view)
    protected PlaybackRateSideView playbackRateSideView;
    /**
     * Bound by the pin_code_view id, so the layout entry under that id has to be a
     * CastConnectionView or the cast at bind time fails.
     */
    @BindView(R.id.pin_code_view)
    CastConnectionView castConnectionView;

    /**
     * Back-key handling is split into a query and a press and release pair, so an implementer can
     * refuse the key before any press is reported.
     */
    public interface BackKeyListener {
        boolean isBackKeyEnabled();

        void onBackKeyPressed();

        void onBackKeyReleased();
    }

    public interface ContentListener {
        void onContentChanged();
    }

    /**
     * Declares no methods, so an implementer has nothing to provide.
     */
    public interface StateListener {
    }

    /**
     * Declares no methods, so an implementer has nothing to provide.
     */
    public interface ControlListener {
    }

    public interface LiveChannelListener {
        void onChannelsLoaded(ResponseLiveChannelsID info);
    }

    public interface DialogShownListener {
        void onPlaybackStart();
    }


    private AlertDialog alertDialog2;

    protected PlayFinishView playFinishView;
    /**
     * Callbacks posted to any of these handlers still run after the view is torn down unless they
     * are removed first, so they must be cleared before the bound views go away.
     */
    private Handler bufferHandler;
    private Handler seekHandler;
    protected boolean isAudioOnly;

    private boolean adPlaying2;

    private String drmToken;
    private boolean flagB;

    public interface ActionCallback {
        void onActionTriggered();
    }

    public interface DismissListener {
        void onDismiss();
    }


    private UserInfoSetter.PlayerEventListener eventPlayerListener;

    private ActivityStateViewModel activityState;

    protected PlayerViewModel playerViewModel;

    protected ControllerView.ControllerListener controllerListener;

    protected FlexControllerView flexControllerView;

    private Unbinder unbinder;

    private DialogInterfaceHelper dialogHelper;

    private Handler adHandler;

    private long startTime;

    private String currentContentId;
    private Resolution currentQuality;
    private boolean isAutoPlay;
    private boolean isAutoPlay2;

    private MediaBrowserHelper mediaBrowserHelper;

    /**
     * Final with no initializer, so every constructor must assign it, or the class will not
     * compile.
     */
    private final int seekBackMillis;

    private final String pauseTimeMillisKey;

    private final int bufferingTimeoutMs;

    private int currentIndex;
    private CastContext castContext;
    private boolean isCasting;
    protected boolean adPlaying;


    private long savedPosition;

    private final int controlsHideDelayMillis;

    private final int autoHideDelayMs;

    private Map networkHeaders;
    private int retryCount;
    /**
     * Final as well, so each constructor must set it exactly once.
     */
    private final EventReporter bufferingLogListener;
    private DialogInterface.OnCancelListener cancelListener;
    private AlertDialog alertDialog;
    private AdPlayerViewController adPlayerController;
    private long adStartTime;
    /**
     * With the AudioManager API used from Android 8.0 on, focus is given back through
     * abandonAudioFocusRequest with the same AudioFocusRequest. This listener and the request
     * below therefore have to live as long as focus is held.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private boolean dataWarningShown;
    private boolean isReleased;
    private boolean castPaused;
    private boolean controlsLocked;
    private AudioFocusRequest audioFocusRequest;
    private int orientation;
    private boolean exitToPortrait;
    private long startTime2;
    public String contentId;
    protected PlaybackDetailView contentInfo;
    private boolean flagV;
    private long castPosition;
    private boolean isAutoPlay3;
    private boolean isStopped;
    /**
     * A receiver registered with a Context must be unregistered with that same Context.
     * Unregistering one that is not registered throws IllegalArgumentException.
     */
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiverWifi wifiReceiver;
    private Handler controlHandler;
    private BroadcastReceiver localReceiver;
    private BroadcastReceiver actionReceiver;
    private PhoneStateListener phoneStateListener;
    private SubtitleStyleUiState subtitleStyleState;
    private Handler delayHandler;
    private Handler backgroundHandler;
    private Handler uiHandler;
}
