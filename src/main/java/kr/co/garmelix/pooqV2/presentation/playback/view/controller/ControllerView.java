/*
 * Builds the playback controller that overlays the video. It inflates one layout, binds its child
 * views with ButterKnife, and turns taps, drag gestures, pinch zoom and seek-bar drags into calls
 * on a ControllerListener that the host supplies. Which toolbar, center, seek and bottom-row views
 * are visible is recomputed from private flags whenever a setter changes one; the flags cover
 * lock, time machine, dual mode, content and progress type, and orientation. A main-thread Handler
 * hides the controller 3000 ms after each showController. PlayerViewModel LiveData drive the
 * picture-in-picture layer, its countdown tag, the time-dot labels and the speed text, so
 * bindViewModels and setControllerListener must both run before the controller is used.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priterix.utils.Resolution;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;

/**
 * Hosts the inflated controller layout as its child, added in initViews, and owns the main-thread
 * handler used for auto-hide. The host drives it through the public setters and receives user
 * actions through ControllerListener.
 */
public class ControllerView extends FrameLayout {
    /**
     * Callbacks into the host. Only onViewClick, the full-screen visibility report, lock/unlock
     * and canShowOrderButtons check the listener for null before calling it; every other path
     * calls it directly, so a listener must be set before the controller gets input or is shown or
     * hidden.
     */
    public interface ControllerListener {
        void onEpisodeListClick();

        void onPopupPlayerClick();

        void seekForward();

        void onSeekPreviousClick();

        void onSeekTo(int seekTime);

        void onGestureSeek(int seekTime);

        void onZoomStart(float scale);

        void onZoomChange(float scale);

        void onSeekStop(int seekTime);

        void onSeekProgress(int seekTime);

        void play();

        void pause();

        void onPipStart();

        void onViewClick(View view);

        /**
         * Called only by back handling, after the full-screen-only and posture checks, and only
         * while the full-screen button is not visible. A true result sends onBackClick instead of
         * leaving full screen.
         */
        boolean isBackHandled();

        void onBackClick();

        void onFullScreenClick();

        void onExitFullScreen();

        void onTimeMachineOnClick();

        void onTimeMachineOffClick();

        void onAudioClick();

        void onSubtitleClick();

        void onSpeedClick();

        void onPrevEpisode();

        void onNextEpisode();

        /**
         * Receives 0 when the next-episode card shows, 1 when the card is stopped and 2 when it
         * starts the next episode, as wired in initNextEpisodeListener.
         */
        void onNextEpisodeStateChanged(int state);

        void onPipPrepare();

        void onMoreClick();

        void onCallCustomer();

        void onMobileOrderClick();

        void onAutoOrderClick();

        /**
         * Sent on every setBtnFullScreenOnVisibility call, even when the value did not change, and
         * once more from setControllerListener so a new listener learns the current state.
         */
        void onFullScreenVisibilityChanged(int visibility);

        /**
         * show and hide follow showController and hideController; hide is also sent when the
         * next-episode card appears.
         */
        void show();

        void hide();

        /**
         * Sent only on entering picture-in-picture, after onPipPrepare and onPipStart.
         */
        void onControllerHidden();

        void onUnlock();

        void onLock();

        void onMultiChannelClick();

        void onMultiViewClick();

        /**
         * Read only by canShowOrderButtons, where a value of 2 blocks the order buttons. Back
         * handling, bottom rows and dual mode read posture from ActivityStateViewModel instead and
         * compare it with 4.
         */
        int getDevicePosture();
    }

    /**
     * Chooses how setupProgressSeekBar builds the seek bar. QVOD uses the second seek bar. LIVE
     * removes the thumb and disables dragging, and it also turns off double-tap seek in
     * setProgressType. TIMEMACHINE and BBTIMEMACHINE widen the side padding from 10 to 15 dp and
     * restore timeMachineCmd as the progress.
     */
    public enum ProgressType {
        NORMAL,
        QVOD,
        LIVE,
        BBLIVE,
        TIMEMACHINE,
        BBTIMEMACHINE
    }

    private static final String TAG = DebugLogger.INSTANCE.tagFor(ControllerView.class);

    /**
     * Milliseconds passed to postDelayed in showController, so the controller hides 3 s after the
     * last show.
     */
    private static final int AUTO_HIDE_TIMEOUT = 3000;

    @BindView(R.id.view_next_episode)
    NextEpisodeView nextEpisodeView;

    @BindView(R.id.view_gesture_controller)
    GestureControllerView viewGestureController;

    @BindView(R.id.btn_multi_view)
    FrameLayout btnMultiView;

    @BindView(R.id.img_multi_channel)
    ImageView ivMultiChannel;

    @BindView(R.id.tv_multi_channel)
    TextView tvMultiChannel;

    @BindView(R.id.img_play_next)
    ImageView ivPlayNext;

    @BindView(R.id.tv_play_next)
    TextView tvPlayNext;

    @BindView(R.id.img_play_prev)
    ImageView ivPlayPrev;

    @BindView(R.id.tv_play_prev)
    TextView tvPlayPrev;

    @BindView(R.id.img_timemachine)
    ImageView ivBottomTimemachine;

    @BindView(R.id.tv_timemachine)
    TextView tvBottomTimemachine;

    @BindView(R.id.img_tag_quick_vod)
    ImageView ivTagQuickVod;

    /**
     * Label of the picture-in-picture tag, set by updatePipTagText; tagRightBottom below shows the
     * countdown seconds from updatePipTag.
     */
    @BindView(R.id.tv_tag_rb)
    TextView tagTvRightBottom;

    @BindView(R.id.img_tag_rb)
    TextView tagRightBottom;

    @BindView(R.id.layout_toolbar_button)
    LinearLayout layoutToolbarButton;

    @BindView(R.id.layout_toolbar_title)
    LinearLayout layoutToolbarTitle;

    /**
     * Container of that tag; updatePipTag shows it only while 0 to 5 seconds remain and the PiP
     * layer is visible.
     */
    @BindView(R.id.layout_tag_pip_visible)
    LinearLayout layerRightBottomTag;

    @BindView(R.id.layout_bottom_next_episode)
    RelativeLayout layoutBottomNextEpisode;
    @BindView(R.id.layout_bottom_prev_episode)
    RelativeLayout layoutBottomPrevEpisode;
    @BindView(R.id.layout_player_bottom_button_live)
    LinearLayout layoutPlayerBottomButtonLive;
    @BindView(R.id.layout_player_bottom_button_movie)
    LinearLayout layoutPlayerBottomButtonMovie;
    @BindView(R.id.layout_player_bottom_button_vod)
    LinearLayout layoutPlayerBottomButtonVod;

    @BindView(R.id.layout_bottom_speed_movie)
    RelativeLayout layoutSpeedMovie;
    @BindView(R.id.layout_bottom_speed_vod)
    RelativeLayout layoutSpeedVod;
    @BindView(R.id.tv_play_speed_movie)
    TextView tvPlaySpeedMovie;
    @BindView(R.id.tv_play_speed_vod)
    TextView tvPlaySpeedVod;
    @BindView(R.id.layout_bottom_subtitle_movie)
    RelativeLayout layoutBottomSubtitleMovie;
    @BindView(R.id.layout_bottom_audio_movie)
    RelativeLayout layoutBottomAudioMovie;
    @BindView(R.id.layout_bottom_subtitle_vod)
    RelativeLayout layoutBottomSubtitleVod;
    @BindView(R.id.layout_bottom_audio_vod)
    RelativeLayout layoutBottomAudioVod;

    @BindView(R.id.layout_bottom_all_channel)
    RelativeLayout layoutBottomAllChannel;
    @BindView(R.id.layout_bottom_timemachine_button)
    RelativeLayout layoutBottomTimemachineButton;
    @BindView(R.id.layout_bottom_series)
    RelativeLayout layoutBottomSeries;
    @BindView(R.id.layout_bottom_multi_channel)
    RelativeLayout layoutBottomMultiChannel;

    @BindView(R.id.layout_all_episode)
    RelativeLayout layoutAllEpisode;

    @BindView(R.id.layout_right_timemachine_container)
    RelativeLayout layoutTimeMachineContainer;

    @BindView(R.id.layout_audio_mode)
    FrameLayout layoutAudioMode;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_back)
    FrameLayout btnBack;

    @BindView(R.id.btn_fullscreen_on)
    FrameLayout btnFullScreenOn;

    @BindView(R.id.btn_lock)
    FrameLayout btnLock;

    @BindView(R.id.layout_lock_btn_container)
    FrameLayout layoutLockBtnContainer;

    @BindView(R.id.btn_unlock)
    FrameLayout btnUnlock;

    @BindView(R.id.media_route_button)
    MediaRouteButton btnMediaRoute;

    @BindView(R.id.btn_popup_player)
    FrameLayout btnPopupPlayer;

    @BindView(R.id.btn_timemachine_on)
    FrameLayout btnTimeMachineOn;

    @BindView(R.id.btn_timemachine_off)
    FrameLayout btnTimeMachineOff;

    @BindView(R.id.layout_progress_buttons)
    LinearLayout layoutProgressButtons;

    @BindView(R.id.layout_center_play_button_controller_container)
    FrameLayout layoutCenterPlayButtonControllerContainer;

    @BindView(R.id.btn_center_pause)
    FrameLayout btnCenterPause;

    @BindView(R.id.btn_center_play)
    FrameLayout btnCenterPlay;

    @BindView(R.id.layout_center_pip_play_seek_container)
    FrameLayout layoutCenterPlaySeekContainer;

    @BindView(R.id.btn_seek_previous)
    FrameLayout btnSeekPrevious;

    @BindView(R.id.btn_seek_forward)
    FrameLayout btnSeekForward;

    /**
     * The two seek bars share one slot. setupProgressSeekBar shows the QVOD bar for
     * ProgressType.QVOD and the normal bar otherwise, hides the other one, and points
     * seekBarProgress at the chosen bar.
     */
    @BindView(R.id.seekBar_progress)
    AdMarkedSeekBar seekBarProgressNormal;

    @BindView(R.id.seekBar_progress_qvod)
    AdMarkedSeekBar seekBarProgressQvod;

    @BindView(R.id.layout_seek_container)
    FrameLayout layoutSeekContainer;

    @BindView(R.id.layout_seek_thumbnail)
    FrameLayout layoutSeekThumbnail;

    @BindView(R.id.btn_more)
    FrameLayout btnMore;

    @BindView(R.id.iv_seek_thumbnail)
    ImageView ivSeekThumbnail;

    @BindView(R.id.tv_seek_thumbnail)
    TextView tvSeekThumbnail;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_progress_start)
    TextView tvProgressCurrentTime;

    @BindView(R.id.tv_progress_end)
    TextView tvProgressEndTime;

    @BindView(R.id.layout_call_customer)
    FrameLayout layoutCallCs;

    @BindView(R.id.tv_call_customer)
    TextView tvCallCs;

    @BindView(R.id.layout_mobile_order)
    FrameLayout layoutMobileOrder;

    @BindView(R.id.layout_auto_order)
    FrameLayout layoutAutoOrder;

    @BindView(R.id.tv_auto_order)
    TextView tvAutoOrder;

    @BindView(R.id.layout_time_dot)
    FrameLayout layoutTimeDot;

    /**
     * Each dot label's view tag must be a String holding an integer index, which setDotLabel
     * parses and multiplies by the interval.
     */
    @BindView(R.id.tv_time_machine_dot_10)
    TextView textTimeMachineDot10;
    @BindView(R.id.tv_time_machine_dot_20)
    TextView textTimeMachineDot20;
    @BindView(R.id.tv_time_machine_dot_30)
    TextView textTimeMachineDot30;
    @BindView(R.id.tv_time_machine_dot_40)
    TextView textTimeMachineDot40;
    @BindView(R.id.tv_time_machine_dot_50)
    TextView textTimeMachineDot50;
    @BindView(R.id.tv_time_machine_dot_60)
    TextView textTimeMachineDot60;
    /**
     * setupProgressSeekBar makes dots 10, 30 and 50 visible only in single-pane landscape and
     * hides them otherwise; dots 20, 40 and 60 keep their layout visibility.
     */
    @BindView(R.id.layout_time_machine_dot_10)
    LinearLayout layoutTimemahcineDot10;
    @BindView(R.id.layout_time_machine_dot_20)
    LinearLayout layoutTimemahcineDot20;
    @BindView(R.id.layout_time_machine_dot_30)
    LinearLayout layoutTimemahcineDot30;
    @BindView(R.id.layout_time_machine_dot_40)
    LinearLayout layoutTimemahcineDot40;
    @BindView(R.id.layout_time_machine_dot_50)
    LinearLayout layoutTimemahcineDot50;
    @BindView(R.id.layout_time_machine_dot_60)
    LinearLayout layoutTimemahcineDot60;

    @BindView(R.id.layout_baseball_timemachine_time)
    FrameLayout layoutBaseballTimemachineTime;
    @BindView(R.id.tv_baseball_timemachine_start_time)
    TextView tvBaseballTimemachineStartTime;

    @BindView(R.id.layout_home_shopping)
    LinearLayout layoutHomeShoppingButton;

    @BindView(R.id.bottomLayer)
    FrameLayout bottomLayer;

    /**
     * layoutController is what show and hide toggle. Hiding sets INVISIBLE, while gestures set
     * GONE. setNextEpisode tells these apart, because it only places the next-episode card while
     * the layer is INVISIBLE.
     */
    @BindView(R.id.layout_controller)
    FrameLayout layoutController;
    /**
     * After applyPipMode exactly one of the PiP layer and the full layer is visible.
     */
    @BindView(R.id.layout_pip_controller)
    ConstraintLayout pipControllerLayer;
    @BindView(R.id.layout_full_controller)
    FrameLayout fullControllerLayer;

    private Context context;
    private View view;
    /**
     * Null until setupProgressSeekBar first runs, through setProgressType or refreshAll. Until
     * then the getters return 0 and the marker and progress setters do nothing.
     */
    private AdMarkedSeekBar seekBarProgress;
    /**
     * Main-looper handler whose only queued work here is the delayed hideController, so clearing
     * all its messages cancels the pending auto-hide.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ControllerListener controllerListener = null;

    private String progressStartTime;
    private String progressEndTime;

    private String title;
    private String autoOrderInfo;
    private String consultantInfo;
    private String mobileOrderInfo;

    /**
     * Reassigned only through setProgressType, which rebuilds the seek bar each time.
     */
    private ProgressType progressType = ProgressType.NORMAL;

    /**
     * Set only by setContentType. updateBottomButtons uses it to pick a bottom row, back handling
     * and setDualMode use it for the full-screen-only check, and the language setters use it to
     * pick a LanguageOptions.
     */
    private ContentType contentType = ContentType.VOD;

    private Drawable thumbDrawable;
    private Unbinder unbinder;

    /**
     * While true, updateLockState hides nearly every control, and the value is reported to
     * GestureControllerView through isLocked.
     */
    private boolean isLocked = false;
    /**
     * isTimeMachineEnable decides whether time-machine controls are offered. isTimeMachineOn,
     * below, says whether time-shift playback is active and is changed only by
     * setContentTypeAndTimeMachine or resetState.
     */
    private boolean isTimeMachineEnable = false;
    /**
     * Taken from the user session in setMediaRouteEnable rather than from its argument;
     * updateLockState uses it to show the cast button again on unlock.
     */
    private boolean isCasting = false;
    private boolean isHomeShoppingEnable = false;
    private boolean isFastSeekEnable = false;
    private boolean isSideButtonEnable = true;
    /**
     * While true, a single tap cannot show the controller and the whole view stays INVISIBLE; see
     * applyFloatMode.
     */
    private boolean isFloat = false;
    private boolean isTimeMachineOn = false;
    private boolean isPopupPlayerEnable = false;
    private boolean isTimeDotGuideEnable = false;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, player position and
     * buffer updates are not written to the seek bar.
     */
    private boolean isTracking = false;
    private boolean isNextEpisode = false;
    private boolean isSeriesVisible = false;
    /**
     * One LanguageOptions holds the audio and subtitle flags for MOVIE content, the other for VOD
     * and QVOD. Both start false, so those bottom buttons stay hidden until enabled.
     */
    private LanguageOptions audioSubtitlePlayer = new LanguageOptions();
    private LanguageOptions audioSubtitleVodOptions = new LanguageOptions();

    private boolean isNextPlay = false;
    private boolean isPrevPlay = false;
    private boolean isAudioMode = false;
    /**
     * When true, the center play container is hidden; refreshViewState reapplies this value.
     */
    private boolean isVisibleBottomPlayButton = false; // 하단 플레이 버튼 visible 여부
    private boolean isBaseballTimeMachineEnable = false;
    private boolean isMultiChannelEnable = false;
    private boolean isBaseballTimeMachine = false;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    private String nextEpisodeTitle;
    private String nextEpisodeSubtitle;
    private int nextEpisodeNumber;
    private boolean pendingFlag = false;

    private boolean isMultiView = false;

    private boolean isPause = false;

    /**
     * A value above -1 is written back as seek progress by setupProgressSeekBar, but only for the
     * two time-machine progress types.
     */
    private int timeMachineCmd = -1;

    /**
     * When true, the half layout is used even in landscape. The order buttons and the QVOD tag are
     * then suppressed, and so are the bottom rows unless the device posture is 4.
     */
    private boolean isDualMode = false;

    /**
     * Both stay null until bindViewModels. updateBottomButtons, back handling, setDualMode and
     * setPopupPlayerEnable read them without a check.
     */
    private ActivityStateViewModel activityStateViewModel = null;
    private PlayerViewModel playerViewModel = null;

    /**
     * Flags are reset before initViews because the view refreshes inside it read them, for example
     * isPopupPlayerEnable and isTimeMachineEnable.
     */
    public ControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        resetState();
        initViews();
    }

    /**
     * Inflates with no parent and then adds the tree through addView, so it gets default
     * FrameLayout parameters. ButterKnife binding must come before the refresh calls because they
     * touch bound views. The listener is still null here, so updateOrderButtons always hides the
     * home-shopping row at construction.
     */
    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.view_player_controller_mobile, null, false);

        // Binds the annotated fields and the @OnClick method to children of the inflated tree; the
        // returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        addView(view);
        refreshTimeMachineEnable();
        refreshViewState();
        initGestureDetector();
        initScaleGestureDetector();
        initNextEpisodeListener();

        updateAudioModeVisibility();
        updateOrderButtons();
    }

    private void updateAudioModeVisibility() {
        layoutAudioMode.setVisibility(isAudioMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores every flag to its default and drops the cached progress times. It leaves title,
     * order info and next-episode info untouched.
     */
    private void resetState() {
        isLocked = false;
        isTimeMachineEnable = false;
        isCasting = false;
        isHomeShoppingEnable = false;
        isFastSeekEnable = false;
        isSideButtonEnable = true;
        isFloat = false;
        isTimeMachineOn = false;
        isPopupPlayerEnable = false;
        isTimeDotGuideEnable = false;
        isTracking = false;
        isNextEpisode = false;
        isAudioMode = false;
        isVisibleBottomPlayButton = false;
        isBaseballTimeMachineEnable = false;
        isMultiChannelEnable = false;
        isBaseballTimeMachine = false;
        pendingFlag = false;

        progressStartTime = null;
        progressEndTime = null;
    }

    /**
     * Drops any pending auto-hide so hideController, which calls the listener, does not run after
     * the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAutoHide();
    }

    /**
     * Entering picture-in-picture hides the full layer and then calls the listener in the order
     * onPipPrepare, onPipStart, onControllerHidden before the PiP layer is shown. Leaving only
     * swaps the two layers back and sends no callback.
     */
    private void applyPipMode(boolean isPipMode) {
        if (isPipMode) {
            fullControllerLayer.setVisibility(GONE);
            controllerListener.onPipPrepare();
            controllerListener.onPipStart();
            controllerListener.onControllerHidden();
            pipControllerLayer.setVisibility(VISIBLE);
        } else {
            fullControllerLayer.setVisibility(VISIBLE);
            pipControllerLayer.setVisibility(GONE);
        }

    }

    /**
     * Creates the detector once; clearGestureDetector sets it to null so that the next
     * showController builds it again through initGestureDetectors. The action listener maps
     * gestures onto the controller: a single tap toggles it, and double-tap seek, brightness and
     * volume changes set the controller layer GONE.
     */
    private void initGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(context, viewGestureController.getGestureListener());

            viewGestureController.setGestureActionListener(new GestureControllerView.GestureActionListener() {
                @Override
                public void onSingleTap() {
                    toggleControllerVisibility();
                }

                @Override
                public void onDoubleTapSeek() {
                    layoutController.setVisibility(View.GONE);
                }

                @Override
                public boolean isGestureEnabled() {
                    // Gestures count as enabled only while the controller layer is not VISIBLE,
                    // whether it is INVISIBLE or GONE.
                    return layoutController.getVisibility() != View.VISIBLE;
                }

                @Override
                public void onBrightnessChanged() {
                    layoutController.setVisibility(View.GONE);
                }

                @Override
                public void onVolumeChangeStart() {
                    layoutController.setVisibility(View.GONE);
                }

                @Override
                public void seekBy(int offset) {
                    // Gesture seeks are dropped for ProgressType.LIVE. Otherwise the controller is
                    // hidden and its auto-hide is cancelled before the offset goes to
                    // onGestureSeek.
                    if (!progressType.equals(ProgressType.LIVE)) {
                        layoutController.setVisibility(View.GONE);
                        cancelAutoHide();

                        controllerListener.onGestureSeek(offset);
                    }
                }

                @Override
                public int getViewHeight() {
                    return layoutController.getMeasuredHeight();
                }

                @Override
                public boolean isLocked() {
                    return isLocked;
                }

                @Override
                public void seekTo(int progress) {
                    controllerListener.onSeekTo(progress);
                }
            });
        }
    }

    /**
     * Created once, like the gesture detector. Pinch start hides the controller, each scale step
     * sends onZoomStart with the current factor, and the end of the pinch sends onZoomChange with
     * the final factor.
     */
    private void initScaleGestureDetector() {
        if (scaleGestureDetector == null) {
            scaleGestureDetector= new ScaleGestureDetector(context, viewGestureController.getScaleListener());
            viewGestureController.setScaleGestureListener(new GestureControllerView.ZoomListener() {
                @Override
                public void onScale2(float scaleFactor) {
                    controllerListener.onZoomStart(scaleFactor);
                }

                @Override
                public void onScaleBegin2() {
                    hideController();
                }

                @Override
                public void onScaleEnd2(float scaleFactor) {
                    controllerListener.onZoomChange(scaleFactor);
                }
            });
        }
    }

    /**
     * Maps the card's events to the listener with state codes 2 for play next, 0 for shown and 1
     * for stopped. onShow sets the controller INVISIBLE, not GONE, because setNextEpisode only
     * keeps positioning the card while the layer is INVISIBLE. onStop clears isNextEpisode, so
     * later setNextEpisode calls just hide the card; onClose hides it but keeps the flag.
     */
    private void initNextEpisodeListener() {
        nextEpisodeView.setNextEpisodeListener(new NextEpisodeView.NextEpisodeListener() {
            @Override
            public void onPlayNext() {
                nextEpisodeView.hide();
                controllerListener.onNextEpisode();
                controllerListener.onNextEpisodeStateChanged(2);
            }

            @Override
            public void onShow() {
                cancelAutoHide();
                controllerListener.hide();
                layoutController.setVisibility(View.INVISIBLE);

                controllerListener.onNextEpisodeStateChanged(0);
            }

            @Override
            public void onStop() {
                isNextEpisode = false;
                nextEpisodeView.hide();
                controllerListener.onNextEpisodeStateChanged(1);
            }

            @Override
            public void onClose() {
                nextEpisodeView.hide();
            }
        });


        // Reapplies cached episode info to the card when next-episode play is enabled; after
        // resetState the flag is false, so construction skips this.
        if (isNextEpisode) {
            setNextEpisodeInfo(nextEpisodeNumber, nextEpisodeTitle, nextEpisodeSubtitle);
        }
    }

    /**
     * INVISIBLE and GONE both count as hidden. In float mode a tap can hide the controller but
     * never shows it.
     */
    private void toggleControllerVisibility() {
        if (layoutController.getVisibility() == VISIBLE) {
            hideController();
        } else if (!isFloat) {
            showController();
        }
    }

    /**
     * Removes every callback and message on the handler, which here means the pending
     * hideController.
     */
    private void cancelAutoHide() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }



    /**
     * A value of -1 hides the tag. Otherwise it updates only while the PiP layer is visible,
     * converting milliseconds to whole seconds by truncation. For example, 4300 ms gives 4, so the
     * tag shows "4", and 6000 ms gives 6, so the tag hides. At 0 the tag stays visible but keeps
     * its previous text.
     */
    private void updatePipTag(Long aLong) {
        DebugLogger.INSTANCE.logDebug(TAG, "onChanged : " + aLong);
        if (aLong == -1) {
            layerRightBottomTag.setVisibility(GONE);
        } else {
            if (pipControllerLayer.getVisibility() == VISIBLE) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(aLong);
                if (seconds >= 0 && seconds <= 5) {
                    layerRightBottomTag.setVisibility(VISIBLE);
                    if (seconds != 0) {
                        tagRightBottom.setText(String.valueOf(seconds));
                    }
                } else {
                    layerRightBottomTag.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Only the second value of the pair is read: true picks the next-season label and false the
     * next-episode label.
     */
    private void updatePipTagText(Pair<?, Boolean> data) {
        boolean last = data.getSecond();
        tagTvRightBottom.setText(last ? R.string.pip_tag_next_season : R.string.pip_tag_next_episode);
    }

    private void onPipModeChanged(Boolean isPipMode) {
        applyPipMode(isPipMode);
    }

    /**
     * Any exception from updating the labels is printed and not rethrown. An example is a
     * NumberFormatException from a dot tag that is not a number.
     */
    private void onTimeMachineTimeChanged(Integer integer) {
        try {
            updateTimeMachineDotLabels(integer);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Both speed labels get the same text formatted by PlayerViewModel. Any exception, including
     * one from an unbound playerViewModel, is caught and ignored.
     */
    private void updatePlaySpeedText(Float aFloat) {
        try {
            DebugLogger.INSTANCE.logDebug(TAG, "getPlaySpeed | playSpeed : " + aFloat);
            if (tvPlaySpeedVod != null) {
                tvPlaySpeedVod.setText(playerViewModel.formatPlaybackSpeed(context, aFloat));
            }

            if (tvPlaySpeedMovie != null) {
                tvPlaySpeedMovie.setText(playerViewModel.formatPlaybackSpeed(context, aFloat));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Treats range as seconds and splits it into six equal steps with integer division. For range
     * 3600 the interval is 600, so a dot tagged "3" gets 1800 s, which reads "-30". For 3599 the
     * interval is 599, so a dot tagged "6" gets 3594 s, which reads "-59".
     */
    private void updateTimeMachineDotLabels(int range) {
        int interval = range / 6;
        setDotLabel(textTimeMachineDot10, interval);
        setDotLabel(textTimeMachineDot20, interval);
        setDotLabel(textTimeMachineDot30, interval);
        setDotLabel(textTimeMachineDot40, interval);
        setDotLabel(textTimeMachineDot50, interval);
        setDotLabel(textTimeMachineDot60, interval);
    }

    /**
     * The label is a minus sign followed by whole minutes, truncated, so 90 s shows "-1".
     */
    private void setDotLabel(TextView dotView, int interval) {
        int index = Integer.parseInt((String) dotView.getTag());
        dotView.setText("-" + TimeUnit.SECONDS.toMinutes(index * interval));
    }

    /**
     * Passes -1 in place of a seek time, together with the message, and hides the center buttons
     * and seek container so only the message shows.
     */
    public void showGestureMessage(String message) {
        viewGestureController.showSeekThumbnail(-1, message);
        layoutCenterPlayButtonControllerContainer.setVisibility(View.GONE);
        layoutSeekContainer.setVisibility(View.GONE);
    }

    /**
     * Bottom rows appear only when the posture value is 4 or the view is in single-pane landscape;
     * otherwise all three rows are hidden. Each handled content type shows one row. LIVE shows
     * all-channel and hides multi-channel, BBLIVE does the reverse, and both show the time-machine
     * button only when it is enabled. Any other content type hides every row.
     */
    private void updateBottomButtons() {
        if (activityStateViewModel.getDevicePosture() == 4 || (Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE && !isDualMode)) {
            if (contentType.equals(ContentType.VOD) || contentType.equals(ContentType.QVOD)) {
                layoutBottomSubtitleVod.setVisibility(audioSubtitleVodOptions.isSubtitleEnabled() ? VISIBLE : GONE);
                layoutBottomAudioVod.setVisibility(audioSubtitleVodOptions.isAudioEnabled() ? VISIBLE : GONE);

                layoutPlayerBottomButtonVod.setVisibility(View.VISIBLE);
                layoutPlayerBottomButtonLive.setVisibility(View.GONE);
                layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
            } else if (contentType.equals(ContentType.LIVE)) {
                layoutPlayerBottomButtonVod.setVisibility(View.GONE);
                layoutPlayerBottomButtonLive.setVisibility(View.VISIBLE);
                layoutPlayerBottomButtonMovie.setVisibility(View.GONE);

                layoutBottomMultiChannel.setVisibility(View.GONE);
                layoutBottomAllChannel.setVisibility(View.VISIBLE);
                layoutBottomTimemachineButton.setVisibility(isTimeMachineEnable ? View.VISIBLE : View.GONE);
            } else if (contentType.equals(ContentType.BBLIVE)) {
                layoutPlayerBottomButtonVod.setVisibility(View.GONE);
                layoutPlayerBottomButtonLive.setVisibility(View.VISIBLE);
                layoutPlayerBottomButtonMovie.setVisibility(View.GONE);

                layoutBottomMultiChannel.setVisibility(View.VISIBLE);
                layoutBottomAllChannel.setVisibility(View.GONE);
                layoutBottomTimemachineButton.setVisibility(isTimeMachineEnable ? View.VISIBLE : View.GONE);
            } else if (contentType.equals(ContentType.MOVIE)) {
                layoutBottomSubtitleMovie.setVisibility(audioSubtitlePlayer.isSubtitleEnabled() ? VISIBLE : GONE);
                layoutBottomAudioMovie.setVisibility(audioSubtitlePlayer.isAudioEnabled() ? VISIBLE : GONE);

                layoutPlayerBottomButtonVod.setVisibility(View.GONE);
                layoutPlayerBottomButtonLive.setVisibility(View.GONE);
                layoutPlayerBottomButtonMovie.setVisibility(View.VISIBLE);

                layoutBottomSeries.setVisibility(isSeriesVisible ? VISIBLE : GONE);
            } else {
                layoutPlayerBottomButtonVod.setVisibility(View.GONE);
                layoutPlayerBottomButtonLive.setVisibility(View.GONE);
                layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
            }
        } else {
            layoutPlayerBottomButtonVod.setVisibility(View.GONE);
            layoutPlayerBottomButtonLive.setVisibility(View.GONE);
            layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one of the time-machine on and off buttons is visible. While time shift is on,
     * multi-channel is disabled and the multi-view button hidden; while it is off, the
     * multi-channel icon and text also depend on the lock state. The same flag drives the dot
     * guide and the baseball start-time panel.
     */
    private void updateTimeMachineButtons() {
        btnTimeMachineOn.setVisibility(isTimeMachineOn ? View.GONE : View.VISIBLE);
        btnTimeMachineOff.setVisibility(isTimeMachineOn ? View.VISIBLE : View.GONE);
        ivBottomTimemachine.setSelected(isTimeMachineOn);
        setProgressTimeDotGuideEnable(isTimeMachineOn);
        setBaseballProgressTime(isTimeMachineOn);

        if (isTimeMachineOn) {
            layoutBottomMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
            ivMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
            tvMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);

            btnMultiView.setVisibility(View.GONE);
        } else {
            layoutBottomMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
            ivMultiChannel.setEnabled(isMultiChannelEnable && !isLocked);
            tvMultiChannel.setEnabled(isMultiChannelEnable && !isLocked);

            btnMultiView.setVisibility(isMultiView && !isLocked ? View.VISIBLE : View.GONE);
        }
    }

    public void onSeekProgressChanged(int progress) {
        controllerListener.onSeekProgress(progress);
    }

    /**
     * Tells the listener the final position and clears the seek thumbnail preview.
     */
    public void onSeekStopped(int progress) {
        controllerListener.onSeekStop(progress);
        hideSeekThumbnail();
    }

    /**
     * Locking hides the toolbar title, time-machine panel, cast button, center and seek controls,
     * progress buttons, gesture view, more, multi-view and popup buttons, leaving the unlock
     * button. Unlocking rebuilds them from the flags: cast follows isCasting, fast seek follows
     * isFastSeekEnable, popup follows isPopupPlayerEnable, and multi-view stays hidden while time
     * shift is on.
     */
    private void updateLockState() {
        if (isLocked) {
            btnUnlock.setVisibility(View.VISIBLE);
            btnLock.setVisibility(View.GONE);
            layoutToolbarTitle.setVisibility(View.GONE);
            layoutTimeMachineContainer.setVisibility(View.GONE);
            btnMediaRoute.setVisibility(View.GONE);
            layoutCenterPlaySeekContainer.setVisibility(View.GONE);
            layoutSeekContainer.setVisibility(View.GONE);
            layoutProgressButtons.setVisibility(View.GONE);
            viewGestureController.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
            btnMultiView.setVisibility(View.GONE);
            btnPopupPlayer.setVisibility(View.GONE);
        } else {
            btnUnlock.setVisibility(View.GONE);
            btnLock.setVisibility(View.VISIBLE);
            layoutToolbarTitle.setVisibility(View.VISIBLE);
            btnMediaRoute.setVisibility(isCasting ? View.VISIBLE : View.GONE);
            layoutCenterPlaySeekContainer.setVisibility(View.VISIBLE);
            layoutSeekContainer.setVisibility(isFastSeekEnable ? View.VISIBLE : View.GONE);
            layoutProgressButtons.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.VISIBLE);
            viewGestureController.setVisibility(View.VISIBLE);

            layoutBottomMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
            ivMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
            tvMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);

            btnMultiView.setVisibility(isMultiView && !isTimeMachineOn ? View.VISIBLE : View.GONE);

            btnPopupPlayer.setVisibility(isPopupPlayerEnable ? View.VISIBLE : View.GONE);

            // In single-pane landscape the side time-machine panel is always hidden; elsewhere it
            // and the bottom time-machine button follow isTimeMachineEnable.
            if (Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE && !isDualMode) {
                layoutTimeMachineContainer.setVisibility(View.GONE);
            } else {
                layoutTimeMachineContainer.setVisibility(isTimeMachineEnable ? View.VISIBLE : View.GONE);
                layoutBottomTimemachineButton.setVisibility(isTimeMachineEnable ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * ButterKnife routes clicks on every listed id here. The listener receives the raw view first,
     * when one is set, and handleClickAction then runs even without a listener.
     */
    @OnClick({R.id.btn_back, R.id.btn_fullscreen_on, R.id.btn_lock, R.id.btn_more, R.id.btn_multi_view,
            R.id.btn_popup_player, R.id.btn_seek_forward, R.id.btn_seek_previous, R.id.btn_unlock,
            R.id.layout_all_channel, R.id.layout_auto_order, R.id.layout_call_customer, R.id.layout_mobile_order,
            R.id.layout_multi_channel, R.id.btn_center_pause, R.id.btn_center_play,
            R.id.btn_timemachine_off, R.id.btn_timemachine_on,
            R.id.layout_bottom_all_episode, R.id.layout_bottom_audio_movie, R.id.layout_bottom_audio_vod,
            R.id.layout_bottom_next_episode, R.id.layout_bottom_prev_episode, R.id.layout_bottom_series,
            R.id.layout_bottom_speed_movie, R.id.layout_bottom_speed_vod,
            R.id.layout_bottom_subtitle_movie, R.id.layout_bottom_subtitle_vod,
            R.id.layout_bottom_timemachine_button})
    public void onClick(View view) {
        if(null!=controllerListener) {
            controllerListener.onViewClick(view);
        }
        handleClickAction(view.getId());
    }

    /**
     * Public so callers can replay a click by id. Every id except all-episode, all-channel and
     * back first re-shows the controller, which restarts the 3 s auto-hide and also calls the
     * listener's show.
     */
    public void handleClickAction(int id) {
        if(id!= R.id.layout_bottom_all_episode
                && id!=R.id.layout_all_channel
                && id!=R.id.btn_back) {
            showController();
        }

        switch (id) {
            // Full-screen-only content or posture 4 always sends onBackClick. Otherwise a visible
            // full-screen button, meaning half mode, or a listener that handles back also sends
            // onBackClick. In full mode an unhandled back instead restores the full-screen button,
            // hides all bottom rows, recomputes the order buttons and then calls onExitFullScreen.
            case R.id.btn_back: {
                if(null==controllerListener||null==btnFullScreenOn){
                    break;
                }

                if(playerViewModel.isFullScreenOnly(contentType)) {
                    controllerListener.onBackClick();
                    break;
                }

                if(activityStateViewModel.getDevicePosture() == 4) {
                    controllerListener.onBackClick();
                    break;
                }

                if(btnFullScreenOn.getVisibility()==View.VISIBLE
                        || controllerListener.isBackHandled()
                ) {
                    controllerListener.onBackClick();
                } else {
                    setBtnFullScreenOnVisibility(View.VISIBLE);
                    layoutPlayerBottomButtonVod.setVisibility(View.GONE);
                    layoutPlayerBottomButtonLive.setVisibility(View.GONE);
                    layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
                    updateOrderButtons();
                    controllerListener.onExitFullScreen();
                }
                break;
            }
            // The button is hidden, and the listener told of it, before onFullScreenClick, so the
            // order buttons are recomputed after the host switches mode.
            case R.id.btn_fullscreen_on: {
                setBtnFullScreenOnVisibility(View.GONE);
                controllerListener.onFullScreenClick();
                updateOrderButtons();
                break;
            }
            case R.id.btn_lock: {
                lockControls();
                break;
            }
            case R.id.btn_more: {
                controllerListener.onMoreClick();
                break;
            }
            case R.id.btn_multi_view: {
                controllerListener.onMultiViewClick();
                break;
            }
            case R.id.btn_popup_player: {
                controllerListener.onPopupPlayerClick();
                break;
            }
            case R.id.btn_seek_forward: {
                controllerListener.seekForward();
                break;
            }
            case R.id.btn_seek_previous: {
                controllerListener.onSeekPreviousClick();
                break;
            }
            case R.id.btn_unlock: {
                unlockControls();
                break;
            }
            case R.id.btn_center_pause: {
                controllerListener.pause();
                break;
            }
            case R.id.btn_center_play: {
                controllerListener.play();
                break;
            }
            // Acts only when the next icon is enabled through setPlayNextEnabled; the next-episode
            // card is hidden before the switch. The previous-episode case below works the same way
            // through setPlayPrevEnabled.
            case R.id.layout_bottom_next_episode: {
                if (ivPlayNext.isEnabled()) {
                    nextEpisodeView.hide();
                    controllerListener.onNextEpisode();
                }
                break;
            }
            case R.id.layout_bottom_prev_episode: {
                if (ivPlayPrev.isEnabled()) {
                    nextEpisodeView.hide();
                    controllerListener.onPrevEpisode();
                }
                break;
            }
            case R.id.btn_timemachine_on: {
                controllerListener.onTimeMachineOnClick();
                break;
            }
            case R.id.btn_timemachine_off: {
                controllerListener.onTimeMachineOffClick();
                break;
            }
            case R.id.layout_bottom_subtitle_vod:
            case R.id.layout_bottom_subtitle_movie: {
                controllerListener.onSubtitleClick();
                break;
            }
            case R.id.layout_bottom_audio_vod:
            case R.id.layout_bottom_audio_movie: {
                controllerListener.onAudioClick();
                break;
            }
            case R.id.layout_bottom_series: {
                controllerListener.onEpisodeListClick();
                break;
            }

            // This only asks the listener to switch; isTimeMachineOn changes later, when the host
            // calls setContentTypeAndTimeMachine.
            case R.id.layout_bottom_timemachine_button: {
                toggleTimeMachine();
                break;
            }

            case R.id.layout_bottom_speed_vod:
            case R.id.layout_bottom_speed_movie:
                controllerListener.onSpeedClick();
                break;

            case R.id.layout_bottom_all_episode:
            case R.id.layout_all_channel: {
                controllerListener.onEpisodeListClick();
                break;
            }

            // Gated on the icon's enabled state, which stays false while time shift is on or
            // multi-channel is disabled.
            case R.id.layout_multi_channel: {
                if (ivMultiChannel.isEnabled()) {
                    controllerListener.onMultiChannelClick();
                }
                break;
            }

            case R.id.layout_call_customer: {
                controllerListener.onCallCustomer();
                break;
            }
            case R.id.layout_mobile_order: {
                controllerListener.onMobileOrderClick();
                break;
            }
            case R.id.layout_auto_order: {
                controllerListener.onAutoOrderClick();
                break;
            }
            default:
                break;
        }
    }



    /**
     * Returns false, so touches pass through, until both detectors exist, for example after
     * clearGestureDetector. The scale detector sees every event, while the gesture detector gets
     * events only when no pinch is in progress, so a pinch does not also count as a tap or scroll.
     * Returning true keeps the rest of the touch stream coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null || scaleGestureDetector == null) {
            return false;
        }

        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }

        return true;
    }

    /**
     * Shows the time preview in the gesture layer and hides the center buttons and seek container;
     * showCenterControls reverses this.
     */
    public void showSeekGesture(long seekTimeMs, String range) {
        viewGestureController.showSeekThumbnail(seekTimeMs, range);
        layoutCenterPlayButtonControllerContainer.setVisibility(View.GONE);
        layoutSeekContainer.setVisibility(View.GONE);
    }

    /**
     * Returns the height of the first visible bottom row, checked in the order VOD, movie, live,
     * or 0 when none is visible. Before layout getHeight is also 0.
     */
    public int getControllerBarMargin() {
        if (layoutPlayerBottomButtonVod.getVisibility() == View.VISIBLE) {
            return layoutPlayerBottomButtonVod.getHeight();
        } else if (layoutPlayerBottomButtonMovie.getVisibility() == View.VISIBLE) {
            return layoutPlayerBottomButtonMovie.getHeight();
        } else if (layoutPlayerBottomButtonLive.getVisibility() == View.VISIBLE) {
            return layoutPlayerBottomButtonLive.getHeight();
        }

        return 0;
    }

    /**
     * Changes only the left margin of the preview container and keeps its top, right and bottom
     * margins. When measuring yields no width, the width from the layout params is used instead.
     */
    private void positionSeekThumbnail(View thumbContainer, SeekBar seekBar) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) thumbContainer.getLayoutParams();

        thumbContainer.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = thumbContainer.getMeasuredWidth();

        Rect thumbBounds = seekBar.getThumb().getBounds();

        if (width <= 0) {
            width = lp.width;
        }

        tvProgressCurrentTime.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // With thumb left 200 px, current-time label 90 px, 26 dp = 78 px at density 3, seek-bar
        // left padding 30 px and preview width 240, left = 200 + 90 + 78 + 30 − 120 = 278. A
        // negative result near the start is clamped to 0.
        int currentTimeTextBoxLen = tvProgressCurrentTime.getMeasuredWidth();

        // Center the thumbnail above the seek bar thumb.
        int left = (int) (
                thumbBounds.left +
                        currentTimeTextBoxLen +
                        Utils.dpToPx(context, 26) +
                        seekBar.getPaddingLeft() -
                        width / 2);

        int right = lp.rightMargin;
        int bottom = lp.bottomMargin;
        lp.setMargins(left < 0 ? 0 : left, lp.topMargin, right, bottom);
        thumbContainer.setLayoutParams(lp);
    }

    /**
     * The side panel needs the feature enabled, controls unlocked and no single-pane landscape,
     * while the bottom button follows the enabled flag alone. Button states are then rebuilt from
     * isTimeMachineOn.
     */
    public void setTimeMachineEnable(boolean isTimeMachineEnable) {
        this.isTimeMachineEnable = isTimeMachineEnable;
        boolean singlePaneLandscape = Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE && !isDualMode;
        layoutTimeMachineContainer.setVisibility(isTimeMachineEnable && !isLocked && !singlePaneLandscape ? View.VISIBLE : View.GONE);
        layoutBottomTimemachineButton.setVisibility(isTimeMachineEnable ? View.VISIBLE : View.GONE);

        updateTimeMachineButtons();
    }

    /**
     * Runs on every setProgressType and refreshAll. The chosen bar is left INVISIBLE until
     * setSeekBarProgress or refreshAll shows it. Each run replaces the change listener and resets
     * thumb, enabled state, padding and max.
     */
    private void setupProgressSeekBar() {
        if (progressType.equals(ProgressType.QVOD)) {
            seekBarProgress = seekBarProgressQvod;
            seekBarProgressNormal.setVisibility(View.GONE);

            if (Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE && !isDualMode) {
                ivTagQuickVod.setVisibility(View.VISIBLE);
            } else {
                ivTagQuickVod.setVisibility(View.GONE);
            }
        } else {
            seekBarProgress = seekBarProgressNormal;
            seekBarProgressQvod.setVisibility(View.GONE);
            ivTagQuickVod.setVisibility(View.GONE);
        }
        seekBarProgress.setVisibility(View.INVISIBLE);

        // Side padding in dp: 10 by default and 15 for the two time-machine types; LIVE keeps 10.
        int progressOffsetDp = 10;
        if (progressType.equals(ProgressType.LIVE)) {
            // If it's a live video, remove the thumb
            seekBarProgress.setThumb(null);
            seekBarProgress.setEnabled(false);
        } else {
            // Back to default thumb
            thumbDrawable = context.getResources().getDrawable(R.drawable.iv_seekbar_thumb_white);
            thumbDrawable.setBounds(new Rect(
                    thumbDrawable.getIntrinsicWidth() / 2,
                    thumbDrawable.getIntrinsicHeight() / 2,
                    thumbDrawable.getIntrinsicWidth() / 2,
                    thumbDrawable.getIntrinsicHeight() / 2)
            );

            seekBarProgress.setThumb(thumbDrawable);
            seekBarProgress.setEnabled(true);

            if (progressType.equals(ProgressType.TIMEMACHINE) || progressType.equals(ProgressType.BBTIMEMACHINE)) {
                progressOffsetDp = 15;
            }
        }
        seekBarProgress.setPadding(Utils.dpToPx(context, progressOffsetDp), 0, Utils.dpToPx(context, progressOffsetDp), 0);

        // Update the seekBar max duration/width relative to the display
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Max is the display width in portrait and the height otherwise, so a display reporting
        // 1080 by 2400 in portrait and 2400 by 1080 in landscape gets max 1080 either way.
        if (Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            seekBarProgress.setMax(metrics.widthPixels);
        } else {
            seekBarProgress.setMax(metrics.heightPixels);
        }

        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code, such as by setSeekBarProgress, arrives with fromUser
                // false and is not relayed, so playback updates are not mistaken for user seeks.
                if (!fromUser) return;

                // Show controller in case it is hidden, i.e. the controller will reset the timeout.
                ControllerView.this.showController();

                // Draw the actual seeking progress time on the seekbar
                onSeekProgressChanged(progress);
            }

            // Called when user first touched the SeekBar
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
                onSeekProgressChanged(seekBar.getProgress());
            }

            // Called when user finally left his finger from SeekBar
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                onSeekStopped(seekBar.getProgress());
            }

        });

        // Written after max is set, because the seek bar clamps progress to its max.
        if ((progressType.equals(ProgressType.TIMEMACHINE) || progressType.equals(ProgressType.BBTIMEMACHINE)) && timeMachineCmd > -1) {
            seekBarProgress.setProgress(timeMachineCmd);
        }

        if (Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE && !isDualMode) {
            layoutTimeMachineContainer.setVisibility(View.GONE);
            layoutTimemahcineDot10.setVisibility(View.VISIBLE);
            layoutTimemahcineDot30.setVisibility(View.VISIBLE);
            layoutTimemahcineDot50.setVisibility(View.VISIBLE);
        } else {
            layoutTimeMachineContainer.setVisibility(isTimeMachineEnable ? View.VISIBLE : View.GONE);
            layoutBottomTimemachineButton.setVisibility(isTimeMachineEnable ? View.VISIBLE : View.GONE);
            layoutTimemahcineDot10.setVisibility(View.GONE);
            layoutTimemahcineDot30.setVisibility(View.GONE);
            layoutTimemahcineDot50.setVisibility(View.GONE);
        }
    }

    /**
     * Both the button and the listener are null-checked, so this also works during construction
     * before a listener exists.
     */
    private void setBtnFullScreenOnVisibility(int visibility) {
        if(btnFullScreenOn!=null) {
            btnFullScreenOn.setVisibility(visibility);
        }

        if(controllerListener!=null) {
            controllerListener.onFullScreenVisibilityChanged(visibility);
        }
    }

    /**
     * Runs only when canShowOrderButtons allows it; otherwise only the whole row is hidden and its
     * children keep their state. Each label is a resource word, a space and the stored info, so
     * autoOrderInfo "5" gives the auto word followed by " 5". An empty or null info string hides
     * its button.
     */
    private void updateOrderButtons() {
        if (canShowOrderButtons()) {
            layoutHomeShoppingButton.setVisibility(isHomeShoppingEnable ? VISIBLE : View.GONE);

            if (TextUtils.isEmpty(autoOrderInfo)) {
                layoutAutoOrder.setVisibility(View.GONE);
            } else {
                layoutAutoOrder.setVisibility(VISIBLE);
                String text = context.getResources().getString(R.string.auto) + " " + autoOrderInfo;
                tvAutoOrder.setText(text);
            }

            if (TextUtils.isEmpty(consultantInfo)) {
                layoutCallCs.setVisibility(View.GONE);
            } else {
                layoutCallCs.setVisibility(VISIBLE);
                String callCustomerTitle = context.getResources().getString(R.string.consultant);
                String text = callCustomerTitle + " " + consultantInfo;
                tvCallCs.setText(text);
            }

            if (TextUtils.isEmpty(mobileOrderInfo)) {
                layoutMobileOrder.setVisibility(View.GONE);
            } else {
                layoutMobileOrder.setVisibility(VISIBLE);
            }
        } else {
            layoutHomeShoppingButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reapplies the stored flag so panel and button visibility match the current orientation, lock
     * and dual mode.
     */
    public void refreshTimeMachineEnable() {
        setTimeMachineEnable(isTimeMachineEnable);
    }

    private void toggleTimeMachine() {
        if (isTimeMachineOn) {
            controllerListener.onTimeMachineOffClick();
        } else {
            controllerListener.onTimeMachineOnClick();
        }
    }

    public boolean isDualMode() {
        return isDualMode;
    }


    /**
     * Ignored while the gesture view is not bound.
     */
    public void setDoubleTapSeek(GestureControllerView.SeekDirection seekDirection) {
        if (viewGestureController == null) {
            return;
        }

        viewGestureController.setDoubleTapSeek(seekDirection);
    }

    /**
     * Uses INVISIBLE, not GONE, which setNextEpisode and toggleControllerVisibility both rely on.
     * The listener must be set, since its hide is called directly.
     */
    public void hideController() {
        cancelAutoHide();
        layoutController.setVisibility(View.INVISIBLE);
        controllerListener.hide();
    }

    /**
     * lockControls and unlockControls flip isLocked, rebuild visibility through updateLockState
     * and then notify the listener when one is set.
     */
    public void lockControls() {
        isLocked = true;
        updateLockState();
        if(controllerListener!=null) {
            controllerListener.onLock();
        }
    }

    public void unlockControls() {
        isLocked = false;
        updateLockState();

        if (controllerListener != null) {
            controllerListener.onUnlock();
        }
    }

    public boolean isTimeMachineOn() {
        return isTimeMachineOn;
    }

    /**
     * Exactly one of the center pause and play buttons is visible: pause while playing, play
     * otherwise.
     */
    public void setPlayingState(boolean isPlaying) {
        isPause = isPlaying;
        btnCenterPause.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        btnCenterPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }

    /**
     * Reverses showSeekGesture and showGestureMessage: it clears the gesture preview, restores the
     * center buttons and shows the seek container only when fast seek is enabled.
     */
    public void showCenterControls() {
        viewGestureController.hideThumbnail();
        layoutCenterPlayButtonControllerContainer.setVisibility(VISIBLE);
        layoutSeekContainer.setVisibility(isFastSeekEnable ? View.VISIBLE : View.GONE);
    }

    public void resetGestureState() {
        viewGestureController.hideGestureViews();
    }

    public void hideHomeShopping() {
        layoutHomeShoppingButton.setVisibility(View.GONE);
    }

    public void hideNextEpisode() {
        nextEpisodeView.hide();
    }

    /**
     * seekBarProgress must already be chosen by setupProgressSeekBar.
     */
    public void hideSeekProgress() {
        tvProgressCurrentTime.setVisibility(GONE);
        tvProgressEndTime.setVisibility(GONE);
        seekBarProgress.setVisibility(GONE);
    }

    public void hideSeekThumbnail() {
        tvSeekThumbnail.setText("");
        layoutSeekThumbnail.setVisibility(View.GONE);
    }

    public void hideAudioMode() {
        layoutAudioMode.setVisibility(View.GONE);
    }

    /**
     * Reapplies stored state to the views. Cached times and title are written only when present,
     * so null or empty values keep the old text. Dual mode and portrait use the half layout with
     * the full-screen button shown; single-pane landscape uses the full layout with the title
     * shown. The time-machine icon is always left unselected here.
     */
    public void refreshViewState() {
        btnPopupPlayer.setVisibility(isPopupPlayerEnable ? View.VISIBLE : View.GONE);

        // While the time-dot guide is on, the dots replace the current and end time labels.
        layoutTimeDot.setVisibility(isTimeDotGuideEnable ? View.VISIBLE : View.INVISIBLE);
        tvProgressCurrentTime.setVisibility(isTimeDotGuideEnable ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(isTimeDotGuideEnable ? GONE : VISIBLE);

        if (progressStartTime != null) {
            tvProgressCurrentTime.setText(progressStartTime);
            tvBaseballTimemachineStartTime.setText(progressStartTime);
        }

        if (progressEndTime != null) {
            tvProgressEndTime.setText(progressEndTime);
        }

        layoutCenterPlayButtonControllerContainer.setVisibility(!isVisibleBottomPlayButton ? VISIBLE : GONE);

        if (isDualMode){
            setBtnFullScreenOnVisibility(View.VISIBLE);
            tvTitle.setVisibility(GONE);
            applyLayoutForMode(false);
        } else {

            if(Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                setBtnFullScreenOnVisibility(View.VISIBLE);
                tvTitle.setVisibility(GONE);
                applyLayoutForMode(false);
            } else {
                setBtnFullScreenOnVisibility(View.GONE);
                tvTitle.setVisibility(VISIBLE);
                applyLayoutForMode(true);
            }
        }


        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }

        ivBottomTimemachine.setSelected(false);
    }

    /**
     * Rebuilds the seek bar first so the later steps see the chosen bar. It ends with the
     * controller hidden and the seek bar visible. It needs both the listener and the view models,
     * because hideController and updateBottomButtons use them.
     */
    public void refreshAll() {

        setupProgressSeekBar();

        updateOrderButtons();

        resetGestureState();

        hideController();

        updateBottomButtons();

        seekBarProgress.setVisibility(View.VISIBLE);
    }

    /**
     * All four conditions must hold: landscape, a listener, posture not 2 and not dual mode. In
     * portrait, for example, the result is false.
     */
    private boolean canShowOrderButtons() {
        return Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
                && controllerListener != null
                && controllerListener.getDevicePosture() != 2
                && !isDualMode;
    }

    /**
     * Changes nothing when order buttons are not allowed, so the row keeps whatever visibility it
     * had.
     */
    public void refreshHomeShopping() {
        if (canShowOrderButtons()) {
            layoutHomeShoppingButton.setVisibility(isHomeShoppingEnable ? VISIBLE : View.GONE);
        }
    }

    /**
     * Each detector is built only if it is currently null.
     */
    public void initGestureDetectors() {
        initGestureDetector();
        initScaleGestureDetector();
    }

    /**
     * ViewModelProvider calls a factory only when the store holds no instance of that class;
     * otherwise get returns the existing one. A new PlayerViewModel receives postRemainTime(-1L),
     * and -1 is the value updatePipTag treats as hide. The observers follow lifecycleOwner, so
     * they stop when it is destroyed.
     */
    public void bindViewModels(ViewModelStore modelStore, LifecycleOwner lifecycleOwner) {
        activityStateViewModel = new ViewModelProvider(modelStore, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ActivityStateViewModel();
            }
        }).get(ActivityStateViewModel.class);

        playerViewModel = new ViewModelProvider(modelStore, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                PlayerViewModel viewModel = new PlayerViewModel();
                viewModel.postRemainTime(-1L);
                return (T) viewModel;
            }
        }).get(PlayerViewModel.class);

        DebugLogger.INSTANCE.logDebug(TAG, "setViewModeStore");

        playerViewModel.getRemainTimeLive().observe(lifecycleOwner, this::updatePipTag);
        playerViewModel.getNextSeasonLive().observe(lifecycleOwner, this::updatePipTagText);
        playerViewModel.getPipModeLive().observe(lifecycleOwner, this::onPipModeChanged);
        playerViewModel.getTimeShiftLive().observe(lifecycleOwner, this::onTimeMachineTimeChanged);
        playerViewModel.getSpeedLive().observe(lifecycleOwner, this::updatePlaySpeedText);
    }

    /**
     * Stored so refreshViewState can reapply it; true hides the center play container.
     */
    public void setVisibleBottomPlayButton(boolean visible) {
        isVisibleBottomPlayButton = visible;
        layoutCenterPlayButtonControllerContainer.setVisibility(!visible ? VISIBLE : GONE);
    }

    public int getFullScreenButtonVisibility() {
        return btnFullScreenOn.getVisibility();
    }

    public boolean getNextEpisodeEnable() {
        return isNextEpisode;
    }

    /**
     * Until the next initGestureDetectors, which showController calls, onTouchEvent returns false.
     */
    public void clearGestureDetector() {
        gestureDetector = null;
    }

    /**
     * Needs thumbnails loaded in ThumbnailManager; without them the preview is hidden. A null Uri
     * leaves the previous image in place while the time text and position still update. The
     * preview is placed relative to the currently chosen seek bar.
     */
    public void showSeekThumbnail(int progress, String timeString) {
        if (ThumbnailManager.getInstance().hasThumbnails()) {
            Uri thumbnailUrl = ThumbnailManager.getInstance().getThumbnailUri(progress);

            if (thumbnailUrl != null) {
                ivSeekThumbnail.setImageURI(thumbnailUrl);
            }

            positionSeekThumbnail(layoutSeekThumbnail, seekBarProgress);
            tvSeekThumbnail.setText(timeString);
            layoutSeekThumbnail.setVisibility(View.VISIBLE);
        } else {
            layoutSeekThumbnail.setVisibility(View.GONE);
        }
    }

    public boolean isFloatMode() {
        return isFloat;
    }

    /**
     * clearNextEpisode turns next-episode play off and hides the card; enableNextEpisode only sets
     * the flag, and the card appears through setNextEpisode.
     */
    public void clearNextEpisode() {
        isNextEpisode = false;
        nextEpisodeView.hide();
    }

    public void enableNextEpisode() {
        isNextEpisode = true;
    }

    public String getProgressEndTime() {
        return progressEndTime;
    }

    public String getProgressStartTime() {
        return progressStartTime;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    /**
     * Both getters return 0 while no seek bar has been chosen.
     */
    public int getSeekBarMax() {
        int progressDuration = 0;
        if (seekBarProgress != null) {
            progressDuration = seekBarProgress.getMax();
        }
        return progressDuration;
    }

    public int getSeekBarProgress() {
        int currentProgress = 0;
        if (seekBarProgress != null) {
            currentProgress = seekBarProgress.getProgress();
        }
        return currentProgress;
    }

    public String getTitle() {
        return title;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Sums the rounded Y position, the height and both vertical paddings. Y 24.6, height 150 and
     * paddings 10 + 10 give 25 + 150 + 20 = 195.
     */
    public int getToolbarHeight() {
        return Math.round(toolbar.getY()) + toolbar.getHeight()
                + toolbar.getPaddingTop() + toolbar.getPaddingBottom();
    }

    /**
     * performClick goes through the ButterKnife handler, so onViewClick and the normal back or
     * full-screen logic both run.
     */
    public void performBack() {
        btnBack.performClick();
    }

    public void performFullScreen() {
        btnFullScreenOn.performClick();
    }

    /**
     * Markers belong to the seek bar chosen at call time, so switching between normal and QVOD
     * progress leaves them on the previous bar.
     */
    public void setAdMark(long position) {
        if (seekBarProgress != null) {
            seekBarProgress.addMarker(position);
        }
    }

    public void clearAdMarks() {
        if (seekBarProgress != null) {
            seekBarProgress.clearMarkers();
        }
    }

    /**
     * Only AUDIO turns audio mode on; any other resolution clears the flag and hides the
     * audio-mode layer.
     */
    public void setCurrentQuality(Resolution quality) {
        isAudioMode = false;
        layoutAudioMode.setVisibility(View.GONE);
        switch (quality) {
            case AUDIO:
                isAudioMode = true;
                layoutAudioMode.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only VOD, QVOD and MOVIE store the flag, and other types ignore it. The bottom rows are not
     * redrawn here, so the new value appears at the next updateBottomButtons call, for example
     * from setContentType.
     */
    public void setEnableAudioLanguageEnable(boolean isEnabled) {
        switch (contentType) {
            case VOD:
            case QVOD:
                audioSubtitleVodOptions.setAudioEnabled(isEnabled);
                break;
            case MOVIE:
                audioSubtitlePlayer.setAudioEnabled(isEnabled);
                break;
            default:
                return;
        }
    }

    /**
     * Stores the flag for the current content type and redraws the bottom rows right away; other
     * content types are ignored.
     */
    public void setEnableSubtitleLanguageEnable(boolean isEnabled) {
        switch (contentType) {
            case VOD:
            case QVOD:
                audioSubtitleVodOptions.setSubtitleEnabled(isEnabled);
                updateBottomButtons();
                break;
            case MOVIE:
                audioSubtitlePlayer.setSubtitleEnabled(isEnabled);
                updateBottomButtons();
                break;
            default:
                return;
        }
    }

    /**
     * The baseball start-time panel needs both the flag and ProgressType.BBTIMEMACHINE, but the
     * normal time labels hide whenever the flag is true, whatever the type.
     */
    public void setBaseballProgressTime(boolean isBaseballProgressTime) {
        boolean baseball = isBaseballProgressTime && progressType.equals(ProgressType.BBTIMEMACHINE);
        layoutBaseballTimemachineTime.setVisibility(baseball ? View.VISIBLE : View.GONE);
        tvProgressCurrentTime.setVisibility(isBaseballProgressTime ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(isBaseballProgressTime ? GONE : VISIBLE);
        tvBaseballTimemachineStartTime.setVisibility(baseball ? VISIBLE : GONE);
    }

    /**
     * The card is positioned only when next-episode play is on and the controller is INVISIBLE.
     * Gestures set the layer GONE, so during them the card is hidden.
     */
    public void setNextEpisode(long seek) {
        if (isNextEpisode && layoutController.getVisibility() == INVISIBLE) {
            nextEpisodeView.setPosition(seek);
        } else {
            nextEpisodeView.hide();
        }
    }

    /**
     * Cached so initNextEpisodeListener can apply it to the card again.
     */
    public void setNextEpisodeInfo(int number, String title, String subTitle) {
        nextEpisodeNumber = number;
        nextEpisodeTitle = title;
        nextEpisodeSubtitle = subTitle;
        nextEpisodeView.setEpisodeInfo(number, title, subTitle);
    }

    /**
     * The view must sit in a LinearLayout, since its params are cast to LinearLayout.LayoutParams.
     */
    private void setViewEndMargin(View view, int size) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.setMarginEnd(size);
        view.setLayoutParams(params);
    }

    /**
     * Applies the same insets to the controller layer and the gesture area, skipping either one
     * while it is unbound.
     */
    public void setControllerPadding(int left, int top, int right, int bottom) {
        if (layoutController != null) {
            layoutController.setPadding(left, top, right, bottom);
            layoutController.invalidate();
        }
        if (viewGestureController != null) {
            viewGestureController.setGesturePadding(left, top, right, bottom);
        }
    }

    /**
     * Redraws the bottom rows and then reruns setDualMode with the current value, so the half or
     * full layout and the cast page are recomputed for the new type.
     */
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
        updateBottomButtons();
        setDualMode(isDualMode);
    }

    public void setSecondaryProgress(int downloadProgress) {
        // 트랙킹 터치 중에는 실제 이동 진행중인 상태이므로 나머지 video seek 정보(캐시 등)를 반영하지 않는다.
        if (!isTracking && seekBarProgress != null) {
            seekBarProgress.setSecondaryProgress(downloadProgress);
        }
    }

    public void setSeekBarProgress(long playerPosition) {
        // 트랙킹 터치 중에는 실제 이동 진행중인 상태이므로 나머지 video seek 정보(캐시 등)를 반영하지 않는다.
        if (!isTracking && seekBarProgress != null) {
            // The cast to int keeps only the low 32 bits of the position.
            seekBarProgress.setProgress((int) playerPosition);

            // The first update outside a drag reveals the bar that setupProgressSeekBar left
            // INVISIBLE.
            if (seekBarProgress.getVisibility() == View.INVISIBLE) {
                seekBarProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The casting flag comes from the session, not from the argument, and the argument only
     * enables the button. The button hides when isQuaraniaOn is true or controls are locked. The cast
     * manager is attached only when Play Services reports success.
     */
    public void setMediaRouteEnable(boolean isCasting) {
        boolean isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.getContext()) == ConnectionResult.SUCCESS;

        DebugLogger.INSTANCE.logDebug(TAG, "playerConfig : " + isCasting);

        this.isCasting = !UserSessionManager.getInstance().isQuaraniaOn();

        btnMediaRoute.setVisibility((UserSessionManager.getInstance().isQuaraniaOn() || isLocked)? GONE : VISIBLE);
        btnMediaRoute.setEnabled(isCasting);
        // The cast icon drawable is replaced on every call.
        btnMediaRoute.setRemoteIndicatorDrawable(context.getDrawable(R.drawable.selector_chromecast));


        if (isAvailable) {
            CastManager.getInstance().setButton(context, btnMediaRoute);
        }
    }

    /**
     * In portrait, dual mode or posture 2 the flag is only stored and is applied later by
     * updateOrderButtons or refreshHomeShopping.
     */
    public void setHomeShoppingEnable(boolean isEnable) {
        isHomeShoppingEnable = isEnable;
        refreshHomeShopping();
    }

    /**
     * The button also needs time shift off and the controls unlocked.
     */
    public void setMultiViewEnable(boolean isMultiView) {

        this.isMultiView = isMultiView;
        btnMultiView.setVisibility(isMultiView && !isTimeMachineOn && !isLocked ? View.VISIBLE : View.GONE);
    }

    /**
     * setProgressType rebuilds the seek bar and sets the tag itself; the landscape check here
     * repeats that. Disabling switches to NORMAL even when the type was LIVE or a time-machine
     * type.
     */
    public void setQuickVodTag(boolean isEnable) {
        if (isEnable) {
            setProgressType(ProgressType.QVOD);
            if (Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE && !isDualMode) {
                ivTagQuickVod.setVisibility(View.VISIBLE);
            }
        } else {
            setProgressType(ProgressType.NORMAL);
            ivTagQuickVod.setVisibility(View.GONE);
        }
    }

    /**
     * Re-sends the current full-screen button visibility so the new listener starts with the right
     * state.
     */
    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;

        setBtnFullScreenOnVisibility(btnFullScreenOn.getVisibility());
    }

    /**
     * Stored for refreshViewState, which reapplies only a non-empty title.
     */
    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    /**
     * Also turns double-tap seek on or off in the gesture view. A later setProgressType overrides
     * that, enabling double tap for every type except LIVE.
     */
    public void setFastSeekEnable(boolean enable) {
        isFastSeekEnable = enable;
        layoutSeekContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        viewGestureController.setDoubleTapEnable(enable);
    }

    /**
     * The same time also goes to the baseball start-time label, which replaces the normal label in
     * baseball time-shift mode.
     */
    public void setProgressStartTime(String time) {
        this.progressStartTime = time;
        tvProgressCurrentTime.setText(time);
        tvBaseballTimemachineStartTime.setText(time);
    }

    public void setProgressEndTime(String time) {
        this.progressEndTime = time;
        tvProgressEndTime.setText(time);
    }

    /**
     * This needs playerViewModel bound. Where the stream goes on in picture-in-picture, that takes
     * the popup player's place, so the popup player is not offered.
     */
    public void setPopupPlayerEnable(boolean enable) {
        isPopupPlayerEnable = enable && !playerViewModel.isPopupPlayerDisabled();
        // The stored flag is what updateLockState and refreshViewState use to show the button
        // again.
        btnPopupPlayer.setVisibility(isPopupPlayerEnable && !isLocked ? View.VISIBLE : View.GONE);
    }

    /**
     * The dot layer needs ProgressType.TIMEMACHINE, but the time labels hide whenever enable is
     * true. With BBTIMEMACHINE, for example, the dots stay invisible and setBaseballProgressTime
     * shows the baseball panel instead.
     */
    public void setProgressTimeDotGuideEnable(boolean enable) {
        isTimeDotGuideEnable = enable && progressType.equals(ProgressType.TIMEMACHINE);
        layoutTimeDot.setVisibility(isTimeDotGuideEnable ? View.VISIBLE : View.INVISIBLE);
        tvProgressCurrentTime.setVisibility(enable ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(enable ? GONE : VISIBLE);
    }

    /**
     * Double-tap seek is turned off only for LIVE. The seek bar is always rebuilt, replacing its
     * listener, thumb and max.
     */
    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;

        if (progressType.equals(ProgressType.LIVE)) {
            viewGestureController.setDoubleTapEnable(false);
        } else {
            viewGestureController.setDoubleTapEnable(true);
        }

        setupProgressSeekBar();
    }

    /**
     * Stored and applied right away; the series button appears only in the movie row.
     */
    public void setMovieSeriesEnable(boolean enable) {
        isSeriesVisible = enable;
        updateBottomButtons();
    }


    /**
     * Stores all three strings. The mobile-order button is hidden here even when order buttons are
     * not allowed, because updateOrderButtons leaves the children alone in that case.
     */
    public void setOrderInfo(String autoOrderInfo, String consultantInfo, String mobileOrderInfo) {
        this.autoOrderInfo = autoOrderInfo;
        this.consultantInfo = consultantInfo;
        this.mobileOrderInfo = mobileOrderInfo;

        if(mobileOrderInfo == null || mobileOrderInfo.isEmpty()) {
            layoutMobileOrder.setVisibility(View.GONE);
        }

        updateOrderButtons();
    }

    /**
     * Never locks and never forces, so it is ignored while an earlier applyFloatMode locked float
     * mode.
     */
    public void setFloatMode(boolean isFloat) {
        applyFloatMode(isFloat, false, false);
    }

    /**
     * Once applyFloatMode runs with isLocked true, later unforced calls do nothing until a forced
     * call. For example, (true, true, false) enters float mode and locks it, setFloatMode(false)
     * is then ignored, and (false, false, true) unlocks and leaves float mode.
     */
    private boolean isFloatModeLocked = false;
    /**
     * When the value is unchanged, only the lock flag is updated. Entering float mode cancels
     * auto-hide and sets both the controller layer and this view INVISIBLE. Leaving it shows this
     * view again, but the controller layer stays hidden until the next showController.
     */
    public void applyFloatMode(boolean isFloat, boolean isLocked, boolean isForce) {
        DebugLogger.INSTANCE.logError(TAG, "call setFloatMode : "+ isFloat+ "  isLocked : "+ isLocked);
        if(!isFloatModeLocked || isForce) {
            isFloatModeLocked = isLocked;
            if(this.isFloat != isFloat) {
                this.isFloat = isFloat;
                if(isFloat) {
                    cancelAutoHide();
                    layoutController.setVisibility(View.INVISIBLE);
                    setVisibility(View.INVISIBLE);
                } else {
                    setVisibility(View.VISIBLE);
                }


            }
        }
    }

    /**
     * Each call restarts the 3000 ms timer, so a seek drag that calls this on every change keeps
     * the controller up until 3 s after the last change. It also hides the gesture preview and the
     * next-episode card, tells the listener, and rebuilds any cleared gesture detector.
     */
    public void showController() {
        cancelAutoHide();
        viewGestureController.hideThumbnail();

        nextEpisodeView.hide();
        layoutController.setVisibility(View.VISIBLE);

        // Setting the same params again asks for a new layout pass of the controller layer.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutController.getLayoutParams();
        layoutController.setLayoutParams(params);
        layoutController.invalidate();

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideController, AUTO_HIDE_TIMEOUT);

        controllerListener.show();
        initGestureDetectors();
    }

    /**
     * Dual mode sets the half-player cast page and the half layout, hides every bottom row and
     * returns before updateTimeMachineButtons. Outside dual mode, portrait that is not
     * full-screen-only and has posture other than 4 also gets the half layout. Every other case
     * gets the full-player page, the full layout and bottom rows for the content type. The QVOD
     * tag is shown there even in portrait.
     */
    public void setDualMode(boolean isDualMode) {
        this.isDualMode = isDualMode;
        if(isDualMode) {

            CastManager.getInstance().setCurrent(CurrentPage.CURRENT_HALF_PLAYER);

            setBtnFullScreenOnVisibility(View.VISIBLE);
            tvTitle.setVisibility(GONE);
            layoutPlayerBottomButtonVod.setVisibility(View.GONE);
            layoutPlayerBottomButtonLive.setVisibility(View.GONE);
            layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
            updateOrderButtons();

            applyLayoutForMode(false);
            return;
        } else {

            if(Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT
                    && !playerViewModel.isFullScreenOnly(contentType)
                    && activityStateViewModel.getDevicePosture() != 4) {

                CastManager.getInstance().setCurrent(CurrentPage.CURRENT_HALF_PLAYER);

                setBtnFullScreenOnVisibility(View.VISIBLE);
                tvTitle.setVisibility(GONE);

                applyLayoutForMode(false);

            } else {

                CastManager.getInstance().setCurrent(CurrentPage.CURRENT_FULL_PLAYER);

                setBtnFullScreenOnVisibility(View.GONE);
                tvTitle.setVisibility(VISIBLE);

                if (progressType.equals(ProgressType.QVOD)) {
                    if(this.isDualMode) {
                        ivTagQuickVod.setVisibility(View.GONE);
                    } else {
                        ivTagQuickVod.setVisibility(View.VISIBLE);
                    }
                }

                updateBottomButtons();
                applyLayoutForMode(true);
            }
        }

        updateTimeMachineButtons();
    }

    /**
     * The same flag sets toolbar margin, bottom padding, seek container width, right-button
     * margins and back-button padding. Half mode is used for dual mode and portrait, full mode
     * otherwise.
     */
    private void applyLayoutForMode(boolean fullLayoutEnable) {
        applyToolbarMargin(fullLayoutEnable);
        applyBottomLayerPadding(fullLayoutEnable);
        applySeekContainerWidth(fullLayoutEnable);
        applyRightButtonMargins(fullLayoutEnable);
        applyBackButtonPadding(fullLayoutEnable);
    }

    /**
     * Left padding is 20 dp in full mode and 9 dp in half mode; the other sides are set to 0.
     */
    private void applyBackButtonPadding(boolean isFullMode) {
        int basePadding = isFullMode ? 20 : 9;
        int leftPadding = Utils.dpToPx(context, basePadding);
        btnBack.setPadding(leftPadding, 0, 0, 0);
    }

    /**
     * Top margin is 14 dp in full mode and 6 dp in half mode; the side and bottom margins are set
     * to 0.
     */
    private void applyToolbarMargin(boolean isFullMode) {
        int topMargin = Utils.dpToPx(context, isFullMode ? 14 : 6);
        FrameLayout.LayoutParams toolbarParam = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParam.setMargins(0, topMargin, 0, 0);
        toolbar.setLayoutParams(toolbarParam);
    }

    /**
     * Extra side padding applies only while AppFlags.isTablet, read at call time. Full mode
     * on a tablet gives 20+7 = 27dp start and 10+7 = 17dp end. Half mode on a tablet gives 9+8 = 17dp and
     * 5+8 = 13dp.
     */
    private void applyBottomLayerPadding(boolean isFullMode) {
        int startBase = Utils.dpToPx(context, isFullMode ? 20 : 9);
        int extraStart = AppFlags.isTablet ? Utils.dpToPx(context, isFullMode ? 7 : 8) : 0;
        int endBase = Utils.dpToPx(context, isFullMode ? 10 : 5);
        int extraEnd = AppFlags.isTablet ? Utils.dpToPx(context, isFullMode ? 7 : 8) : 0;
        bottomLayer.setPadding(startBase + extraStart, 0, endBase + extraEnd, 0);
    }

    /**
     * The seek container is 336 dp wide in full mode and 264 dp in half mode.
     */
    private void applySeekContainerWidth(boolean isFullMode) {
        int widthDp = isFullMode ? 336 : 264;
        ViewGroup.LayoutParams seekParam = layoutSeekContainer.getLayoutParams();
        seekParam.width = Utils.dpToPx(context, widthDp);
        layoutSeekContainer.setLayoutParams(seekParam);
    }

    /**
     * End margin and toolbar right padding are 14 dp in full mode and 4 dp in half mode.
     */
    private void applyRightButtonMargins(boolean isFullMode) {
        int margin = Utils.dpToPx(context, isFullMode ? 14 : 4);
        setViewEndMargin(btnMediaRoute, margin);
        setViewEndMargin(btnPopupPlayer, margin);
        setViewEndMargin(layoutLockBtnContainer, margin);
        layoutToolbarButton.setPadding(0, 0, margin, 0);
    }

    /**
     * These set the button directly, so unlike setBtnFullScreenOnVisibility they do not call
     * onFullScreenVisibilityChanged.
     */
    public void showFullScreenButton() {
        btnFullScreenOn.setVisibility(View.VISIBLE);
        isSideButtonEnable = true;
    }

    public void hideFullScreenButton() {
        btnFullScreenOn.setVisibility(View.GONE);
        isSideButtonEnable = false;
    }

    public void setSideButtonEnable(boolean enable) {
        isSideButtonEnable = enable;
    }

    /**
     * The enabled state of the icon decides whether a click on the previous or next row does
     * anything in handleClickAction.
     */
    public void setPlayPrevEnabled(boolean isPlayPrevEnabled) {
        isPrevPlay = isPlayPrevEnabled;
        ivPlayPrev.setEnabled(isPlayPrevEnabled);
        tvPlayPrev.setEnabled(isPlayPrevEnabled);
    }

    public void setPlayNextEnabled(boolean isNextEnabled) {
        isNextPlay = isNextEnabled;
        ivPlayNext.setEnabled(isNextEnabled);
        tvPlayNext.setEnabled(isNextEnabled);
    }

    /**
     * Updates only the icon and text; the row's own enabled state is set by the time-machine and
     * lock updates.
     */
    public void setMultiChannelEnable(boolean isMultiChannelEnable) {
        this.isMultiChannelEnable = isMultiChannelEnable;

        ivMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
        tvMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
    }

    /**
     * The on and off buttons change only while isBaseballTimeMachineEnable is true; otherwise the
     * mode is just stored.
     */
    public void setBaseballTimeMachineMode(boolean baseballTimeMachineMode) {
        this.isBaseballTimeMachine = baseballTimeMachineMode;

        if (isBaseballTimeMachineEnable) {
            btnTimeMachineOff.setVisibility(baseballTimeMachineMode ? View.VISIBLE : View.GONE);
            btnTimeMachineOn.setVisibility(!isBaseballTimeMachine ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * isTimeMachineOn is set first, so the button refresh and setProgressType both see the new
     * value. LIVE and BBLIVE map to LIVE progress. BBTIMEMACHINE and TIMEMACHINE map to their own
     * type while time shift is on and to LIVE otherwise. Any other type leaves the progress type
     * alone. The contentType argument only selects the branch and is not stored.
     */
    public void setContentTypeAndTimeMachine(ContentType contentType, boolean isTimeMachineOn) {

        this.isTimeMachineOn = isTimeMachineOn;
        updateTimeMachineButtons();

        switch (contentType) {
            case LIVE:
                setProgressType(ControllerView.ProgressType.LIVE);
                break;
            case BBLIVE:
                layoutBottomMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
                ivMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
                tvMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);

                setProgressType(ControllerView.ProgressType.LIVE);
                break;
            case BBTIMEMACHINE:
                setProgressType(isTimeMachineOn ? ControllerView.ProgressType.BBTIMEMACHINE : ProgressType.LIVE);
                ivBottomTimemachine.setSelected(isTimeMachineOn);

                layoutBottomMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
                ivMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
                tvMultiChannel.setEnabled(isMultiChannelEnable && !isTimeMachineOn);
                break;
            case TIMEMACHINE:
                setProgressType(isTimeMachineOn ? ProgressType.TIMEMACHINE : ProgressType.LIVE);

                if (isMultiView) {
                    btnMultiView.setVisibility(isTimeMachineOn ? View.GONE : View.VISIBLE);
                } else {
                    btnMultiView.setVisibility(View.GONE);
                }
                ivBottomTimemachine.setSelected(isTimeMachineOn);
                break;
            default:
                break;
        }
    }


    /**
     * A pair of flags for whether the audio and subtitle buttons are offered; updateBottomButtons
     * reads them.
     */
    private class LanguageOptions {
        private boolean audioEnabled = false;
        private boolean subtitleEnabled = false;

        public boolean isAudioEnabled() {
            return audioEnabled;
        }

        public boolean isSubtitleEnabled() {
            return subtitleEnabled;
        }

        public void setAudioEnabled(boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
        }

        public void setSubtitleEnabled(boolean subtitleEnabled) {
            this.subtitleEnabled = subtitleEnabled;
        }
    }
}
