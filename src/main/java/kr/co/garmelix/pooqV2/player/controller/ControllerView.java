/*
 * Drives the playback controls laid over the video. It inflates one layout, binds its views with
 * ButterKnife, and keeps their visibility in step with a set of boolean mode flags, the screen
 * orientation and the current progress type. The flags cover lock, time machine, dual, float, home
 * shopping, fast seek and others. Taps, pinches, seek-bar drags and button clicks become calls on
 * a ControllerListener, which owns playback, while the host pushes state back through the public
 * setters. Showing the controls starts a 3-second hide timer, and hiding leaves them INVISIBLE, a
 * state other methods check. Most gesture, click, seek, show and hide paths call the listener
 * without a null check, so it must be set first.
 */
package kr.co.garmelix.pooqV2.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.player.rating.RatingView;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;

import lib.app.common.util.log.LogTagHelper;

/**
 * 컨트롤러 기본 기능 :
 * 컨트롤러 표시
 * 컨트롤러 숨기기
 * setPlayState
 * setPauseState
 * <p>
 * 컨트롤러 확장 기능 :
 * cancelLockMode
 * setLockMode
 * <p>
 * seekTrackingTouch
 * seekProgressChanged
 * <p>
 * seekThumbnail
 * <p>
 * 프로그래스바 타입설정
 * setProgressType
 */

public class ControllerView extends FrameLayout {

    static {
        LogTagHelper.INSTANCE.makeLogTag(ControllerView.class);
    }

    /**
     * Milliseconds the controls stay up after showControllerLayout before the posted hide runs.
     * Each new show cancels the old post and restarts the full interval.
     */
    private static final int CONTROLLER_HIDE_DURATION = 3000;

    /**
     * Used for resources, system services and orientation checks. updateSeekBar casts it to
     * Activity to read display metrics, so the view must be built with an Activity context or that
     * cast throws.
     */
    private Context mContext;

    /**
     * Null until setControllerListener is called. updateHomeShoppingLayout and
     * setHomeShoppingEnable check for null, but gesture, click, seek, next-episode, show and hide
     * paths call it directly.
     */
    private ControllerListener controllerListener = null;


    /**
     * Selects which seek bar updateSeekBar uses and how it behaves. QVOD uses the quick-VOD bar
     * and every other value uses the normal one. LIVE removes the thumb and disables dragging.
     * TIMEMACHINE and BBTIMEMACHINE get wider padding and may restore savedProgress. TIMEMACHINE
     * also allows the time-dot guide, and BBTIMEMACHINE the baseball start-time block.
     */
    public enum ProgressType {
        NORMAL,
        QVOD,
        LIVE,
        BBLIVE,
        TIMEMACHINE,
        BBTIMEMACHINE
    }

    ;

    private ProgressType currentProgressType = ProgressType.NORMAL;

    private VideoView.ContentType contentType = VideoView.ContentType.VOD;

    /**
     * Mode flags read by the private update methods to decide visibility. A setter usually stores
     * its flag and refreshes only the views it owns, so other views pick up the new value on their
     * next refresh, for example after an orientation change or a lock toggle.
     */
    private boolean lockMode = false;
    private boolean timeMachineEnabled = false;
    private boolean mediaRouteEnabled = false;
    private boolean homeShoppingEnabled = false;
    private boolean fastSeekEnabled = false;
    private boolean floatMode = false;
    private boolean timeMachineOn = false;
    private boolean popupPlayerEnabled = false;
    private boolean timeDotGuideEnabled = false;
    private boolean multiViewEnabled = false;
    private boolean seekTracking = false;
    private boolean nextEpisodeEnabled = false;
    private boolean movieSeriesEnabled = false;
    private boolean audioModeOn = false;
    private boolean bottomPlayButtonHidden = false;
    private boolean baseballTimeMachineButtons = false;
    private boolean multiChannelEnabled = false;
    private boolean baseballTimeMachineOn = false;
    private boolean stereoScopicOn = false;
    /**
     * Changed only by setPlayState and setPauseState. initController restores the matching center
     * button from it, and hideControllerLayout starts the rating view only while it is true.
     */
    private boolean playing = false;

    /**
     * -1 means no saved position. updateSeekBar puts a value of zero or more back on the bar, and
     * only for the two time machine progress types.
     */
    private int savedProgress = -1;
    /**
     * True while the player shares the screen. Most layout decisions treat dual mode like
     * portrait, hiding the landscape-only parts: the bottom button rows, the quick-VOD tag, the
     * title, the landscape time dots and the home shopping buttons.
     */
    private boolean dualMode = false;

    /**
     * Home shopping texts stored by setHomeShoppingInfo. updateHomeShoppingLayout hides the
     * matching button whenever a value is null or empty.
     */
    private String autoOrderInfo;
    private String csInfo;
    private String mobileOrderInfo;

    @BindView(R.id.layout_controller)
    FrameLayout layoutController;

    @BindView(R.id.layout_seek_thumbnail)
    FrameLayout layoutSeekThumbnail;

    @BindView(R.id.tv_seek_thumbnail)
    TextView tvSeekThumbnail;

    @BindView(R.id.iv_seek_thumbnail)
    ImageView ivSeekThumbnail;

    @BindView(R.id.btn_back)
    FrameLayout btnBack;

    @BindView(R.id.btn_fullscreen_on)
    FrameLayout btnFullScreenOn;

    @BindView(R.id.view_gesture_controller)
    GestureControllerView viewGestureController;

    @BindView(R.id.iv_tag_quick_vod)
    ImageView ivTagQuickVod;

    @BindView(R.id.iv_bottom_timemachine)
    ImageView ivBottomTimemachine;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layout_toolbar_button)
    LinearLayout layoutToolbarButton;

    @BindView(R.id.layout_toolbar_title)
    LinearLayout layoutToolbarTitle;

    @BindView(R.id.layout_home_shopping_button)
    LinearLayout layoutHomeShoppingButton;

    @BindView(R.id.fullScreenButtonContainer)
    FrameLayout fullScreenButtonContainer;

    @BindView(R.id.btn_lock)
    FrameLayout btnLock;

    @BindView(R.id.btn_unlock)
    FrameLayout btnUnlock;

    @BindView(R.id.layout_time_machine_container)
    FrameLayout layoutTimeMachineContainer;

    @BindView(R.id.btn_timemachine_on)
    FrameLayout btnTimeMachineOn;

    @BindView(R.id.layout_timemachine_on)
    LinearLayout layoutBtnTimeMachineOn;

    @BindView(R.id.btn_timemachine_off)
    FrameLayout btnTimeMachineOff;

    @BindView(R.id.layout_timemachine_off)
    LinearLayout layoutBtnTimeMachineOff;

    @BindView(R.id.btn_multi_view)
    FrameLayout btnMultiView;

    @BindView(R.id.btn_popup_player)
    FrameLayout btnPopupPlayer;

    @BindView(R.id.btn_stereoscopic)
    FrameLayout btnStereoScopic;

    @BindView(R.id.btn_more)
    FrameLayout btnMore;

    @BindView(R.id.btn_media_route)
    MediaRouteButton btnMediaRoute;

    @BindView(R.id.layout_center_play_seek_container)
    FrameLayout layoutCenterPlaySeekContainer;

    @BindView(R.id.btn_seek_previous)
    FrameLayout btnSeekPrevious;

    @BindView(R.id.btn_center_play)
    FrameLayout btnCenterPlay;

    @BindView(R.id.btn_center_pause)
    FrameLayout btnCenterPause;

    @BindView(R.id.btn_seek_forward)
    FrameLayout btnSeekForward;

    @BindView(R.id.layout_seekbar_container)
    FrameLayout layoutSeekContainer;

    @BindView(R.id.layout_center_button_controller_container)
    FrameLayout layoutCenterPlayButtonControllerContainer;

    @BindView(R.id.seek_bar_progress_normal)
    SeekBar seekBarProgressNormal;

    @BindView(R.id.seek_bar_progress_qvod)
    SeekBar seekBarProgressQvod;

    @BindView(R.id.layout_audio_mode)
    FrameLayout layoutAudioMode;

    @BindView(R.id.tv_progress_current_time)
    TextView tvProgressCurrentTime;

    @BindView(R.id.tv_base_progress_start_time)
    TextView tvBaseballTimemachineStartTime;

    @BindView(R.id.tv_progress_end_time)
    TextView tvProgressEndTime;

    @BindView(R.id.layout_progress_buttons)
    LinearLayout layoutProgressButtons;

    @BindView(R.id.layout_player_bottom_button_vod)
    LinearLayout layoutPlayerBottomButtonVod;

    @BindView(R.id.layout_player_bottom_button_live)
    LinearLayout layoutPlayerBottomButtonLive;

    @BindView(R.id.layout_player_bottom_button_movie)
    LinearLayout layoutPlayerBottomButtonMovie;

    @BindView(R.id.layout_all_episode)
    RelativeLayout layoutAllEpisode;

    @BindView(R.id.layout_bottom_prev_episode)
    RelativeLayout layoutBottomPrevEpisode;

    @BindView(R.id.layout_bottom_next_episode)
    RelativeLayout layoutBottomNextEpisode;

    @BindView(R.id.layout_bottom_multi_channel)
    RelativeLayout layoutBottomMultiChannel;

    @BindView(R.id.layout_all_channel)
    RelativeLayout layoutBottomAllChannel;

    @BindView(R.id.layout_bottom_timemachine_button)
    RelativeLayout layoutBottomTimemachineButton;

    @BindView(R.id.layout_baseball_timemachine_time)
    FrameLayout layoutBaseballTimemachineTime;

    @BindView(R.id.tv_call_customer)
    TextView tvCallCs;

    @BindView(R.id.layout_subtitle_set_guide)
    LinearLayout layoutSubtitleSetGuide;

    @BindView(R.id.layout_call_customer)
    FrameLayout layoutCallCs;

    @BindView(R.id.layout_auto_order)
    FrameLayout layoutAutoOrder;

    @BindView(R.id.layout_mobile_order)
    FrameLayout layoutMobileOrder;

    @BindView(R.id.tv_auto_order)
    TextView tvAutoOrder;

    @BindView(R.id.iv_bottom_next_episode)
    ImageView ivPlayNext;

    @BindView(R.id.tv_bottom_next_episode)
    TextView tvPlayNext;

    @BindView(R.id.iv_bottom_prev_episode)
    ImageView ivPlayPrev;

    @BindView(R.id.tv_bottom_prev_episode)
    TextView tvPlayPrev;

    @BindView(R.id.next_episode_view)
    NextEpisodeView nextEpisodeView;

    @BindView(R.id.layout_timemahcine_dot10)
    LinearLayout layoutTimemahcineDot10;

    @BindView(R.id.layout_timemahcine_dot20)
    LinearLayout layoutTimemahcineDot20;

    @BindView(R.id.layout_timemahcine_dot30)
    LinearLayout layoutTimemahcineDot30;

    @BindView(R.id.layout_timemahcine_dot40)
    LinearLayout layoutTimemahcineDot40;

    @BindView(R.id.layout_timemahcine_dot50)
    LinearLayout layoutTimemahcineDot50;

    @BindView(R.id.layout_timemahcine_dot60)
    LinearLayout layoutTimemahcineDot60;

    @BindView(R.id.layout_time_dot)
    FrameLayout layoutTimeDot;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_bottom_multi_channel)
    ImageView ivMultiChannel;

    @BindView(R.id.tv_bottom_multi_channel)
    TextView tvMultiChannel;

    /**
     * Points at whichever of the two bound seek bars updateSeekBar chose. It stays null until that
     * method first runs, and the getters and progress setters return 0 or do nothing until then.
     */
    private SeekBar progressBar;
    /**
     * Last texts passed to setProgressStartTime and setProgressEndTime. initController reapplies
     * them only when they are non-null.
     */
    private String progressStartTime;
    private String progressEndTime;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * White thumb built by updateSeekBar for every non-live type. positionSeekThumbnail reads its
     * bounds on platforms older than JELLY_BEAN, where SeekBar.getThumb is not available.
     */
    private Drawable thumbDrawable;

    private Unbinder unbinder;
    /**
     * Non-null only while an auto-hide may be pending. cancelHideTimer drops its callbacks and
     * sets it back to null, so a fresh handler is made on each show.
     */
    private Handler hideHandler;
    private RatingView ratingView;
    private View rootView;
    private String title;
    /**
     * Cached by the three-argument setNextEpisode, so setupNextEpisode can push the same data into
     * the view again when nextEpisodeEnabled is already set.
     */
    private String nextEpisodeTitle;
    private String nextEpisodeSubtitle;
    private int nextEpisodeNumber;

    /**
     * All three constructors run the same sequence: store the context, reset the flags, then
     * inflate and wire the views. initView reads the flags, so resetting them first gives every
     * view its default state.
     */
    public ControllerView(Context context) {
        super(context);
        mContext = context;
        resetFlags();
        initView();
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        resetFlags();
        initView();
    }

    public ControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        resetFlags();
        initView();
    }

    /**
     * Runs once from initView. Later audio changes go through setCurrentQuality and hideAudioMode,
     * which set the layout directly.
     */
    private void updateAudioMode() {
        layoutAudioMode.setVisibility(audioModeOn ? VISIBLE : GONE);
    }

    /**
     * Fields not listed here, such as multiViewEnabled, movieSeriesEnabled, playing, savedProgress
     * and dualMode, keep their declared defaults at construction.
     */
    private void resetFlags() {
        lockMode = false;
        timeMachineEnabled = false;
        mediaRouteEnabled = false;
        homeShoppingEnabled = false;
        fastSeekEnabled = false;
        floatMode = false;
        timeMachineOn = false;
        popupPlayerEnabled = false;
        timeDotGuideEnabled = false;
        seekTracking = false;
        nextEpisodeEnabled = false;
        audioModeOn = false;
        bottomPlayButtonHidden = false;
        baseballTimeMachineButtons = false;
        multiChannelEnabled = false;
        baseballTimeMachineOn = false;
        stereoScopicOn = false;
        progressStartTime = null;
        progressEndTime = null;
    }


    /**
     * Builds the tap detector only when none exists, so repeated calls from showControllerLayout
     * do nothing while it is present. After disableGestureController nulls it, the next call
     * builds a new detector and installs a new action listener. That listener answers
     * GestureControllerView's callbacks using this view's lock state, controller visibility and
     * progress type.
     */
    private void initGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(mContext, viewGestureController.getGestureListener());

            viewGestureController.setGestureActionListener(new GestureControllerView.GestureActionListener() {
                // A single tap toggles the controls. Float mode is handled inside
                // toggleController.
                @Override
                public void singleTapUp() {
                    toggleController();
                }

                // Lets the gesture view query the lock. Lock mode also sets that view to GONE in
                // updateLockMode.
                @Override
                public boolean isLock() {
                    return lockMode;
                }

                // Uses the controller layout's measured height, so it reports 0 before the first
                // layout pass.
                @Override
                public int getScreenHeight() {
                    return layoutController.getMeasuredHeight();
                }

                // Brightness, volume and double-tap gestures hide the controls at once without
                // calling hideControllerLayout. Any posted hide stays pending, and the listener is
                // not told until that hide runs.
                @Override
                public void doBrightnessAction() {
                    layoutController.setVisibility(GONE);
                }

                @Override
                public void doVolumeAction() {
                    layoutController.setVisibility(GONE);
                }

                // Horizontal drags do nothing for LIVE, matching the disabled live bar. Otherwise
                // the controls are hidden, the pending auto-hide is cancelled so it cannot fire
                // mid-drag, and the drag sign goes to the listener.
                @Override
                public void moveHorizontal(int sign) {
                    if (currentProgressType.equals(ProgressType.LIVE)) {
                        return;
                    }

                    layoutController.setVisibility(GONE);
                    cancelHideTimer();

                    controllerListener.moveHorizontal(sign);
                }

                @Override
                public void doDoubleTapAction() {
                    layoutController.setVisibility(GONE);
                }

                // True whenever the controls are not VISIBLE, whether INVISIBLE or GONE, so
                // gestures act on the video only while the controls are off screen.
                @Override
                public boolean isGestureEnable() {
                    return layoutController.getVisibility() != View.VISIBLE;
                }

                // The time from the gesture view goes straight to the listener as a seek request;
                // no conversion happens here.
                @Override
                public void seekTo(int time) {
                    controllerListener.requestSeekToSec(time);
                }
            });
        }
    }

    /**
     * Shows the home shopping row only in landscape, with a listener set, outside dual mode and
     * with the posture check passing; otherwise the whole row is hidden. When allowed, the row
     * follows homeShoppingEnabled, and each of the three buttons shows only for non-empty info.
     * For example, autoOrderInfo "1234" gives the R.string.auto text, a space, then "1234". The
     * mobile-order button gets no text, only visibility.
     */
    private void updateHomeShoppingLayout() {
        boolean homeshoppingLayoutAvailable = false;

        // device posture 2 hides the home shopping buttons
        if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE && (controllerListener != null && controllerListener.getDevicePosture() != 2 && !dualMode)) {
            homeshoppingLayoutAvailable = true;
        }

        if (!homeshoppingLayoutAvailable) {
            layoutHomeShoppingButton.setVisibility(GONE);
            return;
        }

        layoutHomeShoppingButton.setVisibility(homeShoppingEnabled ? VISIBLE : GONE);

        if (TextUtils.isEmpty(autoOrderInfo)) {
            layoutAutoOrder.setVisibility(GONE);
        } else {
            layoutAutoOrder.setVisibility(VISIBLE);
            String ao = mContext.getResources().getString(R.string.auto) + " " + autoOrderInfo;
            tvAutoOrder.setText(ao);
        }

        if (TextUtils.isEmpty(csInfo)) {
            layoutCallCs.setVisibility(GONE);
        } else {
            layoutCallCs.setVisibility(VISIBLE);
            String cs = mContext.getResources().getString(R.string.consultant) + " " + csInfo;
            tvCallCs.setText(cs);
        }

        if (TextUtils.isEmpty(mobileOrderInfo)) {
            layoutMobileOrder.setVisibility(GONE);
        } else {
            layoutMobileOrder.setVisibility(VISIBLE);
        }
    }

    /**
     * Installs the callbacks for the next-episode card and replays cached data when the feature is
     * on. resetFlags clears nextEpisodeEnabled just before initView, so the replay does not happen
     * during construction.
     */
    private void setupNextEpisode() {
        nextEpisodeView.setNextEpisodeListener(new NextEpisodeView.NextEpisodeListener() {
            // When the card appears, the controls step aside: the pending auto-hide is cancelled,
            // the listener is told to hide, and the layout becomes INVISIBLE. The rating view is
            // not started on this path.
            @Override
            public void onShow() {
                cancelHideTimer();
                controllerListener.hide();
                layoutController.setVisibility(INVISIBLE);
            }

            // Stopping clears the flag, so setNextEpisode(int) keeps hiding the card until
            // enableNextEpisode sets it again.
            @Override
            public void onStop() {
                nextEpisodeEnabled = false;
                nextEpisodeView.hide();
            }

            @Override
            public void onClicked() {
                nextEpisodeView.hide();
                controllerListener.playNextEpisode();
            }

            @Override
            public void onClose() {
                nextEpisodeView.hide();
            }
        });

        if (nextEpisodeEnabled) {
            setNextEpisode(nextEpisodeNumber, nextEpisodeTitle, nextEpisodeSubtitle);
        }
    }

    /**
     * Rebuilds the active seek bar for the current progress type and orientation. It is called
     * from setProgressType and setOrientation. It leaves the bar INVISIBLE until
     * setSeekBarProgress or setOrientation shows it, so a stale position is not drawn before the
     * first progress update.
     */
    private void updateSeekBar() {
        if (currentProgressType.equals(ProgressType.QVOD)) {
            progressBar = seekBarProgressQvod;
            seekBarProgressNormal.setVisibility(GONE);

            // The quick-VOD tag appears only in full landscape: landscape and not dual mode.
            if (Utils.getScreenOrientation(mContext) != Configuration.ORIENTATION_LANDSCAPE || dualMode) {
                ivTagQuickVod.setVisibility(View.GONE);
            } else {
                ivTagQuickVod.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar = seekBarProgressNormal;
            seekBarProgressQvod.setVisibility(GONE);
            ivTagQuickVod.setVisibility(View.GONE);
        }

        progressBar.setVisibility(INVISIBLE);

        // This value goes through Utils.dpToPx before use. Time machine types use 15
        // in place of 10.
        float padding = 10;

        // For LIVE the thumb is removed (KITKAT and above) and the bar is disabled so it cannot be
        // dragged. The padding stays at 10.
        if (currentProgressType.equals(ProgressType.LIVE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                progressBar.setThumb(null);
            }
            progressBar.setEnabled(false);
        } else {
            thumbDrawable = mContext.getResources().getDrawable(R.drawable.iv_seekbar_thumb_white);
            thumbDrawable.setBounds(new Rect(thumbDrawable.getIntrinsicWidth() / 2, thumbDrawable.getIntrinsicHeight() / 2, thumbDrawable.getIntrinsicWidth() / 2, thumbDrawable.getIntrinsicHeight() / 2));
            progressBar.setThumb(thumbDrawable);
            progressBar.setEnabled(true);
            if (currentProgressType.equals(ProgressType.TIMEMACHINE) || currentProgressType.equals(ProgressType.BBTIMEMACHINE)) {
                padding = 15;
            }
        }


        progressBar.setPadding(Utils.dpToPx(mContext, padding), 0, Utils.dpToPx(mContext, padding), 0);

        // The max is the display width in pixels in portrait and the display height in pixels
        // otherwise, so the listener receives progress on that pixel scale. For example, a
        // 1080-pixel-wide portrait display gives a max of 1080, and a drag to the middle reports
        // about 540.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            progressBar.setMax(displayMetrics.widthPixels);
        } else {
            progressBar.setMax(displayMetrics.heightPixels);
        }


        // A fresh listener replaces the previous one each time the bar is rebuilt.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Programmatic updates (fromUser false) are ignored. A user drag re-shows the
            // controls, which restarts the hide timer, and reports the moving position.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }

                showControllerLayout();
                seekTrackingTouch(progress);
            }

            // seekTracking makes setSeekBarProgress and setSecondaryProgress skip playback updates
            // while the finger is down, so the thumb is not pulled away mid-drag.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
                seekTrackingTouch(seekBar.getProgress());
            }

            // On release the final position becomes a seek request, and the seek thumbnail is
            // hidden by seekProgressChanged.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTracking = false;
                seekProgressChanged(seekBar.getProgress());
            }
        });

        if (currentProgressType.equals(ProgressType.TIMEMACHINE) || currentProgressType.equals(ProgressType.BBTIMEMACHINE)) {
            if (savedProgress > -1) {
                progressBar.setProgress(savedProgress);
            }
        }


        // Outside full landscape, the time machine container and bottom button follow
        // timeMachineEnabled, and the 10, 30 and 50 dots are hidden. In full landscape the
        // container is hidden and those three dots are shown. The 20, 40 and 60 dots are not
        // touched here.
        if ((Utils.getScreenOrientation(mContext) != Configuration.ORIENTATION_LANDSCAPE || dualMode)) {
            layoutTimeMachineContainer.setVisibility(timeMachineEnabled ? VISIBLE : GONE);
            layoutBottomTimemachineButton.setVisibility(timeMachineEnabled ? VISIBLE : GONE);
            layoutTimemahcineDot10.setVisibility(GONE);
            layoutTimemahcineDot30.setVisibility(GONE);
            layoutTimemahcineDot50.setVisibility(GONE);
        } else {
            layoutTimeMachineContainer.setVisibility(View.GONE);
            layoutTimemahcineDot10.setVisibility(VISIBLE);
            layoutTimemahcineDot30.setVisibility(VISIBLE);
            layoutTimemahcineDot50.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses the same build-once pattern as the tap detector. A pinch hides the controls and
     * forwards the scale factor while it changes and again when it ends.
     */
    private void initScaleDetector() {
        if (scaleGestureDetector == null) {
            scaleGestureDetector = new ScaleGestureDetector(mContext, viewGestureController.getScaleListener());
            viewGestureController.setScaleGestureListener(new GestureControllerView.ScaleActionListener() {
                @Override
                public void hideController() {
                    hideControllerLayout();
                }

                @Override
                public void changeScaleFactor(float factor) {
                    controllerListener.changeScaleFactor(factor);
                }

                @Override
                public void changeScaleEnd(float factor) {
                    controllerListener.changeScaleFactorEnd(factor);
                }
            });

        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message on this handler, including the
     * posted hideControllerLayout. The method does nothing when no handler exists.
     */
    private void cancelHideTimer() {
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }

    /**
     * Inflates without a parent and adds the result as this view's child. Binding must happen
     * before the init calls, since each one reads bound views. The order matters: the toolbar time
     * machine state is set first, then the views are filled from the flags, then the detectors and
     * next-episode card are wired, and finally audio mode and home shopping are applied.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = inflater.inflate(R.layout.view_player_controller_mobile, null, false);

        unbinder = ButterKnife.bind(this, rootView);

        addView(rootView);

        initToolbar();
        initController();
        initGestureDetector();
        initScaleDetector();
        setupNextEpisode();
        updateAudioMode();
        updateHomeShoppingLayout();
    }

    /**
     * Moves the thumbnail popup horizontally so its centre sits near the thumb. The position is
     * thumb left + current-time label width + 26 dp + the bar's left padding, minus half the popup
     * width, clamped at 0. For example, thumb left 100, label 80, 26 dp as 52 px and padding 20
     * give 252; a 120-wide popup then gets a left margin of 192. A raw position of 40 with width
     * 120 clamps to 0.
     */
    private void positionSeekThumbnail(View v, SeekBar seekBar) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        v.measure(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int width = v.getMeasuredWidth();

        Rect thumbRect;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            thumbRect = seekBar.getThumb().getBounds();
        } else {
            thumbRect = thumbDrawable.getBounds();
        }

        // Measurement can yield 0 before layout, so the width from the layout params is used
        // instead.
        if (width <= 0) {
            width = lp.width;
        }

        tvProgressCurrentTime.measure(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int timeWidth = tvProgressCurrentTime.getMeasuredWidth();


        int pos = thumbRect.left + timeWidth + Utils.dpToPx(mContext, 26) + seekBar.getPaddingLeft();
        pos = (pos - width / 2 < 0) ? 0 : pos - width / 2;

        // Only the left margin changes; the top, right and bottom margins are kept.
        int right = lp.rightMargin;
        int bottom = lp.bottomMargin;
        lp.setMargins(pos, lp.topMargin, right, bottom);

        v.setLayoutParams(lp);
    }

    /**
     * Locked: the unlock button is shown, and the title, time machine, cast, seek, progress
     * buttons, gesture overlay, more, multi-view and popup controls are hidden, so swipes stop
     * too. Unlocked: each control is restored from its own flag.
     */
    private void updateLockMode() {
        if (lockMode) {
            btnUnlock.setVisibility(VISIBLE);
            btnLock.setVisibility(GONE);

            layoutToolbarTitle.setVisibility(GONE);
            layoutTimeMachineContainer.setVisibility(GONE);

            btnMediaRoute.setVisibility(GONE);

            layoutCenterPlaySeekContainer.setVisibility(GONE);
            layoutSeekContainer.setVisibility(GONE);
            layoutProgressButtons.setVisibility(GONE);

            viewGestureController.setVisibility(GONE);

            btnMore.setVisibility(GONE);
            btnMultiView.setVisibility(GONE);
            btnPopupPlayer.setVisibility(GONE);


        } else {
            btnUnlock.setVisibility(GONE);
            btnLock.setVisibility(VISIBLE);

            layoutToolbarTitle.setVisibility(VISIBLE);

            btnMediaRoute.setVisibility(mediaRouteEnabled ? VISIBLE : GONE);

            layoutCenterPlaySeekContainer.setVisibility(VISIBLE);
            layoutSeekContainer.setVisibility(fastSeekEnabled ? VISIBLE : GONE);
            layoutProgressButtons.setVisibility(VISIBLE);

            btnMore.setVisibility(VISIBLE);

            viewGestureController.setVisibility(VISIBLE);

            // !(!multiChannelEnabled || timeMachineOn) equals multiChannelEnabled &&
            // !timeMachineOn. Enabled with time machine off gives true; time machine on gives
            // false.
            layoutBottomMultiChannel.setEnabled(!(!multiChannelEnabled || timeMachineOn));
            ivMultiChannel.setEnabled(!(!multiChannelEnabled || timeMachineOn));
            tvMultiChannel.setEnabled(!(!multiChannelEnabled || timeMachineOn));

            btnMultiView.setVisibility((!multiViewEnabled) || timeMachineOn ? GONE : VISIBLE);
            btnPopupPlayer.setVisibility(popupPlayerEnabled ? VISIBLE : GONE);

            // Uses the same full-landscape rule as updateSeekBar and setTimeMachineEnable, so the
            // time machine container never shows in full landscape.
            if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
                layoutTimeMachineContainer.setVisibility(View.GONE);
            } else {
                layoutTimeMachineContainer.setVisibility(timeMachineEnabled ? VISIBLE : GONE);
                layoutBottomTimemachineButton.setVisibility(timeMachineEnabled ? VISIBLE : GONE);
            }
        }
    }

    /**
     * The on and off layouts mirror timeMachineOn, and the bottom icon shows it as selected. The
     * time texts are then updated for the current progress type. With time machine on, the
     * multi-channel items end up disabled (both expressions are false there) and multi-view is
     * hidden. With it off, they follow their flags and the lock.
     */
    private void updateTimeMachineButtons() {
        layoutBtnTimeMachineOn.setVisibility(timeMachineOn ? GONE : VISIBLE);
        layoutBtnTimeMachineOff.setVisibility(timeMachineOn ? VISIBLE : GONE);
        ivBottomTimemachine.setSelected(timeMachineOn);
        setProgressTimeDotGuideEnable(timeMachineOn);
        setBaseballProgressTime(timeMachineOn);


        if (timeMachineOn) {
            layoutBottomMultiChannel.setEnabled(false);
            ivMultiChannel.setEnabled(!timeMachineOn && multiChannelEnabled);
            tvMultiChannel.setEnabled(!timeMachineOn && multiChannelEnabled);
            btnMultiView.setVisibility(GONE);
        } else {
            layoutBottomMultiChannel.setEnabled(multiChannelEnabled);
            ivMultiChannel.setEnabled(!lockMode && multiChannelEnabled);
            tvMultiChannel.setEnabled(!lockMode && multiChannelEnabled);
            btnMultiView.setVisibility(lockMode || !multiViewEnabled ? GONE : VISIBLE);
        }
    }

    /**
     * Only full landscape shows a bottom row, chosen by content type. LIVE shows the all-channel
     * button and hides multi-channel, and BBLIVE does the reverse. MOVIE shows its row only with
     * movieSeriesEnabled. Any other type, for example TIMEMACHINE, hides all three rows.
     */
    private void updateBottomButtons() {
        if (Utils.getScreenOrientation(mContext) != Configuration.ORIENTATION_LANDSCAPE || dualMode) {
            layoutPlayerBottomButtonVod.setVisibility(View.GONE);
            layoutPlayerBottomButtonLive.setVisibility(View.GONE);
            layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
            return;
        }

        if (contentType.equals(VideoView.ContentType.VOD) || contentType.equals(VideoView.ContentType.QVOD)) {
            layoutPlayerBottomButtonVod.setVisibility(View.VISIBLE);
            layoutPlayerBottomButtonLive.setVisibility(View.GONE);
            layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
        } else if (contentType.equals(VideoView.ContentType.LIVE)) {
            layoutPlayerBottomButtonVod.setVisibility(View.GONE);
            layoutPlayerBottomButtonLive.setVisibility(View.VISIBLE);
            layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
            layoutBottomMultiChannel.setVisibility(GONE);
            layoutBottomAllChannel.setVisibility(VISIBLE);
            layoutBottomTimemachineButton.setVisibility(timeMachineEnabled ? VISIBLE : GONE);
        } else if (contentType.equals(VideoView.ContentType.BBLIVE)) {
            layoutPlayerBottomButtonVod.setVisibility(View.GONE);
            layoutPlayerBottomButtonLive.setVisibility(View.VISIBLE);
            layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
            layoutBottomMultiChannel.setVisibility(VISIBLE);
            layoutBottomAllChannel.setVisibility(GONE);
            layoutBottomTimemachineButton.setVisibility(timeMachineEnabled ? VISIBLE : GONE);
        } else if (contentType.equals(VideoView.ContentType.MOVIE)) {
            layoutPlayerBottomButtonVod.setVisibility(View.GONE);
            layoutPlayerBottomButtonLive.setVisibility(View.GONE);
            layoutPlayerBottomButtonMovie.setVisibility(movieSeriesEnabled ? VISIBLE : GONE);
        } else {
            layoutPlayerBottomButtonVod.setVisibility(View.GONE);
            layoutPlayerBottomButtonLive.setVisibility(View.GONE);
            layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
        }
    }

    /**
     * Visible controls always hide. Hidden controls show only outside float mode, so in float mode
     * a tap while the controls are hidden changes nothing.
     */
    private void toggleController() {
        if (layoutController.getVisibility() == VISIBLE) {
            hideControllerLayout();
            return;
        }

        if (!floatMode) {
            showControllerLayout();
            return;
        }

    }

    /**
     * Only asks the listener to switch. timeMachineOn itself changes through setTimeMachineMode,
     * which also refreshes the buttons.
     */
    private void toggleTimeMachine() {
        if (timeMachineOn) {
            controllerListener.timeMachineOff();
        } else {
            controllerListener.timeMachineOn();
        }
    }

    /**
     * Clears the flag and restores every control hidden by setLockMode from its own flag.
     */
    public void cancelLockMode() {
        lockMode = false;
        updateLockMode();
    }

    public void disableFullScreenButton() {
        fullScreenButtonContainer.setVisibility(GONE);
    }

    /**
     * Dropping only the tap detector is enough to make onTouchEvent return false, since it needs
     * both detectors. The next showControllerLayout rebuilds it through enableGestureController.
     */
    public void disableGestureController() {
        gestureDetector = null;

    }

    /**
     * Also hides a card already on screen, not just future ones.
     */
    public void disableNextEpisode() {
        nextEpisodeEnabled = false;
        nextEpisodeView.hide();
    }

    /**
     * The icon's enabled state is what onButtonClicked checks before asking for the next episode.
     */
    public void enableBottomNextEpisode(boolean enable) {
        ivPlayNext.setEnabled(enable);
        tvPlayNext.setEnabled(enable);
    }

    /**
     * The icon's enabled state is what onButtonClicked checks before asking for the previous
     * episode.
     */
    public void enableBottomPrevEpisode(boolean enable) {
        ivPlayPrev.setEnabled(enable);
        tvPlayPrev.setEnabled(enable);
    }

    public void enableFullScreenButton() {
        fullScreenButtonContainer.setVisibility(VISIBLE);
    }

    /**
     * Rebuilds each detector only when it is missing.
     */
    public void enableGestureController() {
        initGestureDetector();

        initScaleDetector();

    }

    public void enableNextEpisode() {
        nextEpisodeEnabled = true;
    }

    public boolean getNextEpisodeEnable() {
        return nextEpisodeEnabled;
    }

    public String getProgressEndTime() {
        return progressEndTime;
    }

    public String getProgressStartTime() {
        return progressStartTime;
    }

    public ProgressType getProgressType() {
        return currentProgressType;
    }

    /**
     * Returns 0 before updateSeekBar has chosen a bar.
     */
    public int getSeekBarMax() {
        return progressBar != null ? progressBar.getMax() : 0;
    }

    public int getSeekBarProgress() {
        return progressBar != null ? progressBar.getProgress() : 0;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void hideAudioMode() {
        layoutAudioMode.setVisibility(GONE);
    }

    /**
     * Uses INVISIBLE rather than GONE, which setNextEpisode(int) and isShow rely on. The rating
     * view starts only while playing. The subtitle guide is cleared with the controls. The
     * listener is told on every call, including the timed one.
     */
    public void hideControllerLayout() {
        if (ratingView != null && playing) {
            ratingView.startShowRatingView();
        }

        cancelHideTimer();

        layoutController.setVisibility(INVISIBLE);

        layoutSubtitleSetGuide.setVisibility(GONE);

        controllerListener.hide();

    }

    /**
     * Reverses showCurrentSeekTime: the center buttons come back and the fast-seek container
     * follows fastSeekEnabled.
     */
    public void hideCurrentSeekTime() {
        viewGestureController.hideCurrentSeekTime();
        layoutCenterPlayButtonControllerContainer.setVisibility(VISIBLE);
        layoutSeekContainer.setVisibility(fastSeekEnabled ? VISIBLE : GONE);
    }

    public void hideGestureControlLayout() {
        viewGestureController.hideGestureControlLayout();
    }

    public void hideHomeShoppingLayout() {
        layoutHomeShoppingButton.setVisibility(GONE);
    }

    public void hideNextEpisode() {
        nextEpisodeView.hide();
    }
    /**
     * Needs progressBar from updateSeekBar or setProgressType, since it is used without a null
     * check here.
     */
    public void hideProgressAndTime() {
        tvProgressCurrentTime.setVisibility(GONE);
        tvProgressEndTime.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Clears the time text as well as hiding the popup.
     */
    public void hideSeekThumbnail() {
        tvSeekThumbnail.setText("");
        layoutSeekThumbnail.setVisibility(View.GONE);
    }

    /**
     * Applies the stored state to the views. When called from initView, the values are those left
     * by resetFlags. The title shows only in full landscape, while dual mode or portrait shows the
     * fullscreen-on button instead. A null or empty title leaves the text as it was.
     */
    public void initController() {
        btnPopupPlayer.setVisibility(popupPlayerEnabled ? VISIBLE : GONE);

        layoutTimeDot.setVisibility(timeDotGuideEnabled ? VISIBLE : GONE);

        tvProgressCurrentTime.setVisibility(timeDotGuideEnabled ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(timeDotGuideEnabled ? GONE : VISIBLE);

        if (progressStartTime != null) {
            tvProgressCurrentTime.setText(progressStartTime);
            tvBaseballTimemachineStartTime.setText(progressStartTime);
        }

        if (progressEndTime != null) {
            tvProgressEndTime.setText(progressEndTime);
        }

        layoutCenterPlayButtonControllerContainer.setVisibility(bottomPlayButtonHidden ? GONE : VISIBLE);

        if (dualMode) {
            btnFullScreenOn.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        } else if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            btnFullScreenOn.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        } else {
            btnFullScreenOn.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }

        ivBottomTimemachine.setSelected(false);

        if (playing) {
            setPlayState();
        } else {
            setPauseState();
        }

    }

    /**
     * Only applies the time machine visibility, through setTimeMachineEnable with the current
     * flag.
     */
    public void initToolbar() {
        setTimeMachineEnable(timeMachineEnabled);
    }

    public boolean isDualMode() {
        return dualMode;
    }

    public boolean isFloatMode() {
        return floatMode;
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    public boolean isShow() {
        return layoutController.getVisibility() == VISIBLE;
    }

    /**
     * Every click except all-episode, all-channel and back first re-shows the controls, restarting
     * the 3-second timer, and then dispatches by id. Ids without a case below only get that
     * re-show.
     */
    public void onButtonClicked(int id) {
        if (id != R.id.layout_bottom_all_episode && id != R.id.layout_all_channel && id != R.id.btn_back) {
            showControllerLayout();
        }

        switch (id) {

            case R.id.btn_more:
                controllerListener.setting();
                break;

            case R.id.btn_lock:
                setLockMode();
                break;

            case R.id.btn_unlock:
                cancelLockMode();
                break;

            // A visible fullscreen-on button (portrait or dual mode) or multi-window mode means
            // back leaves the player. Otherwise back first leaves fullscreen: it restores the
            // button, hides the landscape bottom rows, re-evaluates home shopping and tells the
            // listener.
            case R.id.btn_back:
                if (controllerListener == null || btnFullScreenOn == null) {
                    break;
                }

                if (btnFullScreenOn.getVisibility() == VISIBLE || controllerListener.isInMultiWindowMode()) {

                    controllerListener.back();
                } else {
                    btnFullScreenOn.setVisibility(VISIBLE);
                    layoutPlayerBottomButtonVod.setVisibility(View.GONE);
                    layoutPlayerBottomButtonLive.setVisibility(View.GONE);
                    layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
                    updateHomeShoppingLayout();
                    controllerListener.fullscreenOff();
                }
                break;

            // The button is hidden before the listener runs, and home shopping is re-evaluated
            // after it.
            case R.id.btn_fullscreen_on:
                btnFullScreenOn.setVisibility(View.GONE);
                controllerListener.fullscreenOn();
                updateHomeShoppingLayout();
                break;

            case R.id.btn_multi_view:
                controllerListener.multiViewOn();
                break;

            case R.id.btn_popup_player:
                controllerListener.popup();
                break;

            case R.id.btn_timemachine_on:
                controllerListener.timeMachineOn();
                break;

            case R.id.btn_timemachine_off:
                controllerListener.timeMachineOff();
                break;
            case R.id.btn_seek_previous:
                controllerListener.seekPrev();
                break;

            case R.id.btn_center_play:
                controllerListener.play();
                break;

            case R.id.btn_center_pause:
                controllerListener.pause();
                break;

            case R.id.btn_seek_forward:
                controllerListener.seekForward();
                break;

            case R.id.btn_stereoscopic:
                controllerListener.clickStereoScopic();
                break;

            case R.id.layout_bottom_all_episode:
            case R.id.layout_bottom_series:
            case R.id.layout_all_channel:
                controllerListener.sideMenuShow();
                break;

            case R.id.layout_bottom_next_episode:
                // A disabled icon turns the click into a no-op; the same check guards the
                // previous-episode case below.
                if (ivPlayNext.isEnabled()) {
                    nextEpisodeView.hide();
                    controllerListener.playNextEpisode();
                }
                break;

            case R.id.layout_bottom_prev_episode:
                if (ivPlayPrev.isEnabled()) {
                    nextEpisodeView.hide();
                    controllerListener.playPrevEpisode();
                }
                break;

            case R.id.layout_mobile_order:
                controllerListener.mobileOrder();
                break;
            case R.id.layout_auto_order:
                controllerListener.callAutoOrder();
                break;
            case R.id.layout_call_customer:
                controllerListener.callCs();
                break;

            case R.id.layout_multi_channel:
                // The icon's enabled state comes from the multi-channel flag and time machine
                // state, so the click does nothing while time machine is on.
                if (ivMultiChannel.isEnabled()) {
                    controllerListener.multichannel();
                }
                break;

            case R.id.layout_bottom_timemachine_button:
                toggleTimeMachine();
                break;

            default:
                break;
        }

    }

    /**
     * ButterKnife routes these ids here. layout_bottom_backward, layout_bottom_split,
     * layout_bottom_append and layout_all_episode have no case in onButtonClicked, so a click on
     * them only re-shows the controls.
     */
    @OnClick({R.id.btn_more, R.id.btn_lock, R.id.btn_unlock, R.id.btn_back, R.id.btn_fullscreen_on, R.id.btn_popup_player, R.id.btn_timemachine_on, R.id.btn_timemachine_off,
            R.id.btn_seek_previous, R.id.btn_center_play, R.id.btn_center_pause, R.id.btn_seek_forward, R.id.layout_bottom_series, R.id.layout_all_channel, R.id.layout_bottom_backward,
            R.id.layout_bottom_split, R.id.layout_bottom_next_episode, R.id.layout_bottom_prev_episode, R.id.layout_bottom_append, R.id.layout_auto_order,
            R.id.layout_mobile_order, R.id.layout_call_customer, R.id.layout_multi_channel, R.id.btn_multi_view, R.id.layout_all_episode, R.id.layout_bottom_all_episode,
            R.id.btn_stereoscopic, R.id.layout_bottom_timemachine_button})
    public void onClick(View view) {
        onButtonClicked(view.getId());
    }

    /**
     * Both detectors must exist, or the event is not consumed; returning false for ACTION_DOWN
     * means the rest of that gesture is not delivered here. The scale detector sees each event
     * before the tap detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null || scaleGestureDetector == null) {
            return false;
        }

        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        return true;
    }

    public void requestDoubleTap(GestureControllerView.SeekDirection seekDirection) {
        if (viewGestureController == null) {
            return;
        }
        viewGestureController.setDoubleTapSeek(seekDirection);
    }

    /**
     * Sends the final position and clears the seek thumbnail, which showSeekThumbnail may have
     * shown during the drag.
     */
    public void seekProgressChanged(int progress) {
        controllerListener.requestSeekChange(progress);
        hideSeekThumbnail();
    }

    /**
     * Reports intermediate drag positions only; the real seek waits for seekProgressChanged.
     */
    public void seekTrackingTouch(int progress) {
        controllerListener.requestSeekMoving(progress);

    }

    /**
     * flag hides the normal current and end texts for any type, while the baseball block needs
     * BBTIMEMACHINE too. For example, flag true with TIMEMACHINE hides the normal texts and keeps
     * the baseball block hidden, leaving the dot guide from setProgressTimeDotGuideEnable.
     */
    public void setBaseballProgressTime(boolean flag) {
        boolean enable = flag && currentProgressType.equals(ProgressType.BBTIMEMACHINE);

        layoutBaseballTimemachineTime.setVisibility(enable ? VISIBLE : GONE);

        tvProgressCurrentTime.setVisibility(flag ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(flag ? GONE : VISIBLE);
        tvBaseballTimemachineStartTime.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Flips the on and off buttons only when baseballTimeMachineButtons is set; otherwise it only
     * records the state.
     */
    public void setBaseballTimeMachineMode(boolean on) {
        baseballTimeMachineOn = on;

        if (baseballTimeMachineButtons) {
            btnTimeMachineOff.setVisibility(on ? VISIBLE : GONE);
            btnTimeMachineOn.setVisibility(baseballTimeMachineOn ? GONE : VISIBLE);
        }

    }

    /**
     * The bottom rows are rebuilt at once, though they show only in full landscape.
     */
    public void setContentType(VideoView.ContentType contentType) {
        this.contentType = contentType;

        updateBottomButtons();
    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * Clears first, so any quality other than AUDIO removes the overlay.
     */
    public void setCurrentQuality(VideoView.Quality quality) {
        audioModeOn = false;
        layoutAudioMode.setVisibility(GONE);

        switch (quality) {
            case AUDIO:
                audioModeOn = true;
                layoutAudioMode.setVisibility(VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Entering dual mode switches to the compact look: the fullscreen-on button shows, the title
     * and bottom rows hide, and home shopping is re-evaluated. Leaving it restores the look for
     * the current orientation and refreshes the time machine buttons.
     */
    public void setDualMode(boolean on) {
        dualMode = on;

        if (dualMode) {
            btnFullScreenOn.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            layoutPlayerBottomButtonVod.setVisibility(View.GONE);
            layoutPlayerBottomButtonLive.setVisibility(View.GONE);
            layoutPlayerBottomButtonMovie.setVisibility(View.GONE);
            updateHomeShoppingLayout();
        } else {

            if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
                btnFullScreenOn.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
            } else {
                btnFullScreenOn.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);

                if (currentProgressType.equals(ProgressType.QVOD)) {
                    if (dualMode) {
                        ivTagQuickVod.setVisibility(View.GONE);
                    } else {
                        ivTagQuickVod.setVisibility(View.VISIBLE);
                    }
                }

                updateBottomButtons();
            }

            updateTimeMachineButtons();
        }

    }

    /**
     * Also turns double-tap seeking on the gesture view on or off. A later setProgressType sets
     * double tap again from the progress type alone.
     */
    public void setFastSeekEnable(boolean enable) {
        fastSeekEnabled = enable;
        layoutSeekContainer.setVisibility(enable ? VISIBLE : GONE);
        viewGestureController.setDoubleTapEnable(fastSeekEnabled);
    }

    /**
     * Does nothing when the mode is unchanged. Entering hides the controls and this whole view and
     * cancels the timer. Leaving only makes the view visible; the controls stay INVISIBLE until
     * the next show.
     */
    public void setFloatMode(boolean on) {
        if (floatMode != on) {
            floatMode = on;

            if (on) {
                cancelHideTimer();
                layoutController.setVisibility(INVISIBLE);
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }

    }

    public void setHomeShoppingEnable(boolean enable) {
        homeShoppingEnabled = enable;

        // In portrait, dual mode or posture 2 the flag is only stored, and updateHomeShoppingLayout applies it later.
        if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE && controllerListener != null && controllerListener.getDevicePosture() != 2 && !dualMode) {
            layoutHomeShoppingButton.setVisibility(homeShoppingEnabled ? VISIBLE : GONE);
        }
    }

    /**
     * The early hide keeps the mobile-order button hidden even when updateHomeShoppingLayout
     * returns before its own check.
     */
    public void setHomeShoppingInfo(String autoOrder, String cs, String mobileOrder) {
        autoOrderInfo = autoOrder;
        csInfo = cs;
        mobileOrderInfo = mobileOrder;

        if (mobileOrderInfo == null || mobileOrderInfo.isEmpty()) {
            layoutMobileOrder.setVisibility(GONE);
        }

        updateHomeShoppingLayout();
    }

    /**
     * Either bound view may be absent, so each is checked before its padding is set. The same
     * padding goes to the gesture view.
     */
    public void setLayoutControllerPadding(int left, int top, int right, int bottom) {

        if (layoutController != null) {
            layoutController.setPadding(left, top, right, bottom);
            layoutController.invalidate();
        }

        if (viewGestureController != null) {
            viewGestureController.setLayoutControllerPadding(left, top, right, bottom);
        }

    }

    public void setLockMode() {
        lockMode = true;
        updateLockMode();
    }

    /**
     * Cast is enabled only when Google Play services report SUCCESS, the cast state is not
     * NO_DEVICES_AVAILABLE and enable is true. The button stays hidden while locked. It is
     * attached to CastManager only when services are present.
     */
    public void setMediaRouteEnable(boolean enable) {
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        boolean servicesOk = available == ConnectionResult.SUCCESS;

        mediaRouteEnabled = !(CastManager.getInstance().getCastState() == CastState.NO_DEVICES_AVAILABLE || !enable || !servicesOk);

        btnMediaRoute.setVisibility(!mediaRouteEnabled || lockMode ? GONE : VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnMediaRoute.setRemoteIndicatorDrawable(mContext.getDrawable(R.drawable.ic_cast_player_media_route));
        }

        if (servicesOk) {
            CastManager.getInstance().setButton(mContext, btnMediaRoute);
        }
    }

    /**
     * Affects only the movie row shown by updateBottomButtons.
     */
    public void setMovieSeriesEnable(boolean enable) {
        movieSeriesEnabled = enable;
        updateBottomButtons();
    }

    /**
     * Updates only the icon and label. The container's enabled state follows on the next
     * updateLockMode or updateTimeMachineButtons.
     */
    public void setMultiChannelEnable(boolean enable) {
        multiChannelEnabled = enable;
        ivMultiChannel.setEnabled(multiChannelEnabled && !timeMachineOn);
        tvMultiChannel.setEnabled(multiChannelEnabled && !timeMachineOn);
    }

    public void setMultiViewEnable(boolean enable) {
        multiViewEnabled = enable;

        // Multi-view stays hidden while time machine is on or the controls are locked.
        if (enable && !timeMachineOn && !lockMode) {
            btnMultiView.setVisibility(VISIBLE);
        } else {
            btnMultiView.setVisibility(GONE);
        }

    }

    /**
     * The card is positioned only when the feature is on and the controls were hidden by
     * hideControllerLayout (INVISIBLE). In any other state, including GONE, it is hidden.
     */
    public void setNextEpisode(int position) {
        if (nextEpisodeEnabled && layoutController.getVisibility() == INVISIBLE) {
            nextEpisodeView.setPosition(position);
        } else {
            nextEpisodeView.hide();
        }
    }

    /**
     * updateSeekBar runs first so progressBar exists for the last line. The controls and gesture
     * overlay are hidden, and the bar is made visible at once instead of waiting for the next
     * progress update.
     */
    public void setOrientation() {
        updateSeekBar();
        updateHomeShoppingLayout();
        hideGestureControlLayout();
        hideControllerLayout();
        updateBottomButtons();
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Also read by hideControllerLayout to decide whether the rating view starts.
     */
    public void setPauseState() {
        playing = false;
        btnCenterPause.setVisibility(GONE);
        btnCenterPlay.setVisibility(VISIBLE);
    }

    public void setPlayState() {
        playing = true;
        btnCenterPause.setVisibility(VISIBLE);
        btnCenterPlay.setVisibility(GONE);
    }

    public void setProgressEndTime(String endTime) {
        progressEndTime = endTime;
        tvProgressEndTime.setText(progressEndTime);
    }

    /**
     * The lock hides the button even when it is enabled; updateLockMode restores it on unlock.
     */
    public void setPopupPlayerEnable(boolean enable) {
        popupPlayerEnabled = enable;
        btnPopupPlayer.setVisibility(popupPlayerEnabled && !lockMode ? View.VISIBLE : View.GONE);
    }

    public void setProgressStartTime(String startTime) {
        progressStartTime = startTime;
        tvProgressCurrentTime.setText(startTime);
        tvBaseballTimemachineStartTime.setText(startTime);
    }

    /**
     * Dots show only for TIMEMACHINE, but the time texts hide whenever enable is true. For
     * example, enable true with BBTIMEMACHINE hides both the dots and the texts, leaving the
     * baseball block from setBaseballProgressTime.
     */
    public void setProgressTimeDotGuideEnable(boolean enable) {
        if (enable) {
            timeDotGuideEnabled = currentProgressType.equals(ProgressType.TIMEMACHINE);
        } else {
            timeDotGuideEnabled = false;
        }

        layoutTimeDot.setVisibility(timeDotGuideEnabled ? VISIBLE : GONE);

        tvProgressCurrentTime.setVisibility(enable ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(enable ? GONE : VISIBLE);

    }

    /**
     * Double tap is off for LIVE and on otherwise, then the bar is rebuilt for the new type.
     */
    public void setProgressType(ProgressType progressType) {
        currentProgressType = progressType;

        if (progressType.equals(ProgressType.LIVE)) {
            viewGestureController.setDoubleTapEnable(false);
        } else {
            viewGestureController.setDoubleTapEnable(true);
        }

        updateSeekBar();
    }

    /**
     * setProgressType already sets the tag through updateSeekBar; this repeats the full-landscape
     * check and hides the tag when turning it off.
     */
    public void setQuickVodTag(boolean enable) {
        if (enable) {
            setProgressType(ProgressType.QVOD);

            if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE && !dualMode) {
                ivTagQuickVod.setVisibility(View.VISIBLE);
            }

        } else {
            setProgressType(ProgressType.NORMAL);
            ivTagQuickVod.setVisibility(View.GONE);
        }
    }

    public void setRatingView(RatingView view){
        ratingView = view;
    }

    /**
     * Skipped during a drag or before a bar exists. The value is applied unchanged on the bar's
     * scale.
     */
    public void setSecondaryProgress(int percent) {
        if (!seekTracking && progressBar != null) {
            progressBar.setSecondaryProgress(percent);
        }
    }

    /**
     * The first update after updateSeekBar makes the bar visible. Updates are ignored while the
     * user drags.
     */
    public void setSeekBarProgress(int progress) {
        if (!seekTracking && progressBar != null) {
            progressBar.setProgress(progress);

            if (progressBar.getVisibility() == INVISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }
        }
    }

    public void setSideButtonEnable(boolean isNext) {

    }

    public void setStereoScopic(boolean on) {
        stereoScopicOn = on;
        btnStereoScopic.setVisibility(stereoScopicOn ? VISIBLE : GONE);
    }

    public void setTimeMachineEnable(boolean enable) {
        timeMachineEnabled = enable;
        // Hidden while locked or in full landscape, as updateSeekBar and updateLockMode do.
        boolean fullLandscape = Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE && !dualMode;
        layoutTimeMachineContainer.setVisibility(enable && !lockMode && !fullLandscape ? VISIBLE : GONE);
        layoutBottomTimemachineButton.setVisibility(timeMachineEnabled ? VISIBLE : GONE);
        updateTimeMachineButtons();

    }

    /**
     * Maps the content type to a progress type. TIMEMACHINE becomes TIMEMACHINE or LIVE and
     * BBTIMEMACHINE becomes BBTIMEMACHINE or LIVE, depending on the switch. BBLIVE and LIVE always
     * become LIVE. Any other content type keeps the current progress type.
     */
    public void setTimeMachineMode(VideoView.ContentType contentType, boolean on) {
        timeMachineOn = on;
        // This runs before setProgressType below. The time texts, dot guide and baseball time are
        // applied again after the switch for the new progress type.
        updateTimeMachineButtons();

        switch (contentType) {

            case TIMEMACHINE:
                setProgressType(timeMachineOn ? ProgressType.TIMEMACHINE : ProgressType.LIVE);

                // Multi-view shows only when enabled and time machine is off. Unlike
                // updateLockMode, this case does not check the lock.
                if (multiViewEnabled) {
                    btnMultiView.setVisibility(timeMachineOn ? GONE : VISIBLE);
                } else {
                    btnMultiView.setVisibility(GONE);
                }

                ivBottomTimemachine.setSelected(timeMachineOn);
                break;

            case BBTIMEMACHINE:
                setProgressType(timeMachineOn ? ProgressType.BBTIMEMACHINE : ProgressType.LIVE);
                ivBottomTimemachine.setSelected(timeMachineOn);
                layoutBottomMultiChannel.setEnabled(!timeMachineOn && multiChannelEnabled);
                ivMultiChannel.setEnabled(!timeMachineOn && multiChannelEnabled);
                tvMultiChannel.setEnabled(!timeMachineOn && multiChannelEnabled);

                break;

            case BBLIVE:
                layoutBottomMultiChannel.setEnabled(!timeMachineOn && multiChannelEnabled);
                ivMultiChannel.setEnabled(!timeMachineOn && multiChannelEnabled);
                tvMultiChannel.setEnabled(!timeMachineOn && multiChannelEnabled);
                // falls through: baseball live also uses the live progress type
            case LIVE:
                setProgressType(ProgressType.LIVE);
                break;

            default:
                break;
        }

        setProgressTimeDotGuideEnable(timeMachineOn);
        setBaseballProgressTime(timeMachineOn);

    }

    /**
     * Stored so that initController can reapply it.
     */
    public void setTitle(String t) {
        this.title = t;
        tvTitle.setText(title);
    }

    /**
     * true hides the center play container and records that in bottomPlayButtonHidden for
     * initController.
     */
    public void setVisibleBottomPlayButton(boolean visible) {
        bottomPlayButtonHidden = visible;
        layoutCenterPlayButtonControllerContainer.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Pauses the rating info, cancels any pending hide, hides the seek time label and the
     * next-episode card, then shows the controls. Setting the unchanged layout params requests a
     * layout pass. A new main-looper handler posts the auto-hide, the listener is told, and
     * gestures are re-enabled, since disableGestureController may have dropped the detector.
     */
    public void showControllerLayout() {
        if (ratingView != null) {
            ratingView.pauseShowRatingInfo();
        }

        cancelHideTimer();

        viewGestureController.hideCurrentSeekTime();

        nextEpisodeView.hide();

        layoutController.setVisibility(VISIBLE);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutController.getLayoutParams();

        layoutController.setLayoutParams(lp);
        layoutController.invalidate();

        hideHandler = new Handler(Looper.getMainLooper());
        hideHandler.postDelayed(this::hideControllerLayout, CONTROLLER_HIDE_DURATION);

        controllerListener.show();

        enableGestureController();
    }

    /**
     * Passes -1 as the direction.
     */
    public void showCurrentSeekTime(String changedTime) {
        showCurrentSeekTime(-1, changedTime);
    }

    /**
     * The center and fast-seek containers hide while the label shows; hideCurrentSeekTime restores
     * them.
     */
    public void showCurrentSeekTime(int direction, String changedTime) {
        viewGestureController.showCurrentSeekTime(direction, changedTime);

        layoutCenterPlayButtonControllerContainer.setVisibility(GONE);
        layoutSeekContainer.setVisibility(GONE);

    }

    /**
     * Checks only orientation, not dual mode or posture as updateHomeShoppingLayout does.
     */
    public void showHomeShoppingLayout() {
        if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_LANDSCAPE) {
            layoutHomeShoppingButton.setVisibility(homeShoppingEnabled ? VISIBLE : GONE);
        }
    }

    /**
     * With no thumbnail models the popup stays hidden. A null URI keeps the last image. The popup
     * is moved over the thumb before it becomes visible.
     */
    public void showSeekThumbnail(int percent, String timeString) {
        if (!ThumbnailManager.getInstance().hasThumbnailModels()) {
            layoutSeekThumbnail.setVisibility(View.GONE);
            return;
        }

        Uri uri = ThumbnailManager.getInstance().getThumbnailUri(percent);
        if (uri != null) {
            ivSeekThumbnail.setImageURI(uri);
        }

        positionSeekThumbnail(layoutSeekThumbnail, progressBar);
        tvSeekThumbnail.setText(timeString);


        layoutSeekThumbnail.setVisibility(VISIBLE);
    }

    /**
     * The guide stays up only until the controls hide, since hideControllerLayout sets it to GONE.
     */
    public void showSupportSubtitleGuide() {
        layoutSubtitleSetGuide.setVisibility(VISIBLE);
        showControllerLayout();
    }

    /**
     * Callbacks raised by the controller. The implementer performs the playback, navigation and
     * mode changes, then calls back into the setters to update these views.
     */
    public interface ControllerListener {
        void hide();

        boolean isInMultiWindowMode();

        void show();

        void share();

        void setting();

        void timeMachineOn();

        void timeMachineOff();

        void clickStereoScopic();

        void seekPrev();

        void play();

        void pause();

        void seekForward();

        void back();

        void playNextEpisode();

        void playPrevEpisode();

        void fullscreenOn();

        void fullscreenOff();

        void multiViewOn();

        void popup();

        void moveHorizontal(int sign);

        void mobileOrder();

        void callAutoOrder();

        void callCs();

        void multichannel();

        boolean isAccessibilityEnabled();

        void sideMenuShow();

        void requestSeekMoving(int progress);

        void requestSeekChange(int progress);

        void requestSeekToSec(int seek);

        void baseballTimeMachineOn();

        void baseballTimeMachineOff();

        int getDevicePosture();

        void changeScaleFactor(float newScaleFactor);

        void changeScaleFactorEnd(float newScaleFactor);

    }

    /**
     * Caches the values so setupNextEpisode can push them again, and forwards them to the card at
     * once.
     */
    public void setNextEpisode(int episodeNum, String title, String subtitle) {
        nextEpisodeNumber = episodeNum;
        nextEpisodeTitle = title;
        nextEpisodeSubtitle = subtitle;

        nextEpisodeView.setData(episodeNum, title, subtitle);
    }

}
