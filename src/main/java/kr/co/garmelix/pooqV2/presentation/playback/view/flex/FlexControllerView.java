/*
 * Player control overlay that inflates the controller layout, binds its views and sends clicks,
 * touches and seek-bar drags to a ControllerListener. One of three seek bars is current at a time:
 * content type, quick-VOD and ad calls all go through setProgressType, which runs initProgress to
 * choose that bar and then shows the matching time labels or time-machine dot guides. The player
 * pushes position updates through setSeekBarProgress, which has no effect until a progress type
 * has been set or showProgressBar has run. These updates are ignored while the user drags the bar.
 * Lock state (forceHidden) and the fast-seek flag decide which groups stay visible, and
 * bindViewModel feeds time-shift seconds into the dot labels.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.flex;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarania.wvbusiness.definition.ContentType;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.concurrent.TimeUnit;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.AdMarkedSeekBar;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class FlexControllerView extends FrameLayout {

    private static final String logTag = DebugLogger.INSTANCE.tagFor(FlexControllerView.class);
    /**
     * Bar chosen by initProgress: the ad bar for AD, the quick-VOD bar for QVOD, otherwise the
     * normal bar. It stays null until initProgress first runs, so every progress and marker method
     * checks it for null.
     */
    private AdMarkedSeekBar currentSeekBar;
    private Context context;
    private Drawable thumbDrawable;

    private ControllerListener controllerListener = null;
    /**
     * Starts as NORMAL, but no bar is chosen until setProgressType or showProgressBar calls
     * initProgress.
     */
    private ProgressType progressType = ProgressType.NORMAL;
    private ContentType contentType = ContentType.VOD;

    /**
     * Only written by setTimeMachineEnable. The guides it refreshes are computed from
     * timeMachineAvailable, not from this flag.
     */
    private boolean timeMachineEnable = false;
    private boolean homeShoppingEnable = false;
    private boolean fastSeekEnable = false;

    /**
     * Set by setContentType and passed into both guide methods whenever refreshProgressGuides
     * runs.
     */
    private boolean timeMachineAvailable = false;

    /**
     * True only when time machine is available and the type is TIMEMACHINE. updateTimeDisplay then
     * shows the dot row in place of the current and end time labels.
     */
    private boolean timeDotGuideEnabled = false;
    /**
     * While true, setSeekBarProgress and setSecondaryProgress drop player updates so they do not
     * move the bar under the user's finger.
     */
    private boolean seekBarTouching = false;
    private boolean centerButtonsHidden = false;
    /**
     * Remembered by showPlayButton and showPauseButton so updateTimeDisplay can restore the right
     * center button.
     */
    private boolean playing = false;
    /**
     * Negative means no saved position. initProgress restores only values above -1, and only for
     * the two time-machine types.
     */
    private int savedTimeMachineProgress = -1;

    /**
     * Lock state: true hides the controls and blocks touch forwarding in updateToolbarVisibility
     * and updateVisibilityForLock.
     */
    private boolean forceHidden = false;
    private boolean touchEnabled = true;

    private PlayerViewModel playerViewModel = null;
    /**
     * Type in force before enableAdType(true) switched to AD, so enableAdType(false) can return to
     * it. It is never cleared, so a repeated off call applies it again.
     */
    private ProgressType previousProgressType = null;

    private Unbinder unbinder;
    private View rootView;

    @BindView(R.id.layout_center_play_seek_container)
    FrameLayout layoutCenterPlaySeekContainer;
    @BindView(R.id.btn_center_play)
    FrameLayout btnCenterPlay;
    @BindView(R.id.btn_center_pause)
    FrameLayout btnCenterPause;

    @BindView(R.id.layout_center_play_button_controller_container)
    FrameLayout layoutCenterPlayButtonControllerContainer;

    @BindView(R.id.layout_time_dot)
    FrameLayout layoutTimeDot;
    @BindView(R.id.text_time_machine_dot_10)
    TextView textTimeMachineDot10;
    @BindView(R.id.text_time_machine_dot_20)
    TextView textTimeMachineDot20;
    @BindView(R.id.text_time_machine_dot_30)
    TextView textTimeMachineDot30;
    @BindView(R.id.text_time_machine_dot_40)
    TextView textTimeMachineDot40;
    @BindView(R.id.text_time_machine_dot_50)
    TextView textTimeMachineDot50;
    @BindView(R.id.text_time_machine_dot_60)
    TextView textTimeMachineDot60;

    @BindView(R.id.layout_timemahcine_dot_10)
    LinearLayout layoutTimemahcineDot10;
    @BindView(R.id.layout_timemahcine_dot_20)
    LinearLayout layoutTimemahcineDot20;
    @BindView(R.id.layout_timemahcine_dot_30)
    LinearLayout layoutTimemahcineDot30;
    @BindView(R.id.layout_timemahcine_dot_40)
    LinearLayout layoutTimemahcineDot40;
    @BindView(R.id.layout_timemahcine_dot_50)
    LinearLayout layoutTimemahcineDot50;
    @BindView(R.id.layout_timemahcine_dot_60)
    LinearLayout layoutTimemahcineDot60;
    @BindView(R.id.layout_toolbar_button)
    LinearLayout layoutToolbarButton;
    @BindView(R.id.layout_toolbar_title)
    LinearLayout layoutToolbarTitle;
    @BindView(R.id.layout_progress_buttons)
    LinearLayout layoutProgressButtons;

    @BindView(R.id.btn_seek_previous)
    FrameLayout btnSeekPrevious;
    @BindView(R.id.btn_seek_forward)
    FrameLayout btnSeekForward;
    @BindView(R.id.btn_more)
    FrameLayout btnMore;

    @BindView(R.id.layout_seek_container)
    FrameLayout layoutSeekContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ad_playing)
    TextView tvAdPlaying;

    @BindView(R.id.layout_progress_container)
    FrameLayout layoutProgressContainer;
    @BindView(R.id.seek_bar_progress_normal)
    AdMarkedSeekBar seekBarProgressNormal;
    @BindView(R.id.seek_bar_progress_qvod)
    AdMarkedSeekBar seekBarProgressQvod;
    @BindView(R.id.seek_bar_progress_ad)
    AdMarkedSeekBar seekBarProgressAd;
    @BindView(R.id.tv_progress_current_time)
    TextView tvProgressCurrentTime;
    @BindView(R.id.layout_baseball_timemachine_time)
    FrameLayout layoutBaseballTimemachineTime;
    @BindView(R.id.tv_baseball_timemachine_start_time)
    TextView tvBaseballTimemachineStartTime;
    @BindView(R.id.tv_progress_end_time)
    TextView tvProgressEndTime;

    /**
     * Cached label texts that updateTimeDisplay writes back; a null value leaves the current label
     * text unchanged.
     */
    private String progressStartTime;
    private String progressEndTime;

    public FlexControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Flags are cleared before inflation because inflateLayout immediately computes guides and
        // time visibility from them.
        resetFlags();
        inflateLayout();
    }

    /**
     * Both guide methods take the availability flag, so a later setProgressType must be followed
     * by this refresh to match the new type.
     */
    private void refreshProgressGuides() {
        setProgressTimeDotGuideEnable(timeMachineAvailable);
        setBaseballProgressTime(timeMachineAvailable);
    }

    /**
     * The TextView tag must hold a decimal integer string, or parseInt throws. Example: tag "2"
     * with divideRatio 300 gives 600 seconds, shown as "-10".
     */
    private void setTimeMachineDotText(TextView textView, int divideRatio) {
        int videoTime = Integer.parseInt((String) textView.getTag());
        int textTime = videoTime * divideRatio;

        textView.setText("-" + TimeUnit.SECONDS.toMinutes(textTime));
    }

    /**
     * Static so the anonymous seek listener in initProgress can set the flag on its enclosing
     * view.
     */
    static void setSeekBarTouching(FlexControllerView flexControllerView, boolean isTouching) {
        flexControllerView.seekBarTouching = isTouching;
    }

    /**
     * Neither progressType, playing nor savedTimeMachineProgress is reset here; they keep their
     * declared values.
     */
    private void resetFlags() {
        this.forceHidden = false;
        this.timeMachineEnable = false;
        this.homeShoppingEnable = false;
        this.fastSeekEnable = false;
        this.timeMachineAvailable = false;
        this.timeDotGuideEnabled = false;
        this.seekBarTouching = false;
        this.centerButtonsHidden = false;
        this.progressStartTime = null;
        this.progressEndTime = null;
    }

    /**
     * Re-running this on every type change re-selects the bar, sets its look and range, and
     * registers a new change listener on it.
     */
    private void initProgress() {
        DebugLogger.INSTANCE.logDebug(logTag, "initProgress | progressType : " + progressType);
        switch (this.progressType) {
            case AD:
                this.currentSeekBar = seekBarProgressAd;
                seekBarProgressQvod.setVisibility(GONE);
                seekBarProgressNormal.setVisibility(GONE);
                break;
            case QVOD:
                this.currentSeekBar = seekBarProgressQvod;
                seekBarProgressAd.setVisibility(GONE);
                seekBarProgressNormal.setVisibility(GONE);
                break;
            case NORMAL:
            // LIVE, TIMEMACHINE and BBTIMEMACHINE fall through here and share the normal bar with
            // NORMAL.
            default:
                this.currentSeekBar = seekBarProgressNormal;
                seekBarProgressQvod.setVisibility(GONE);
                seekBarProgressAd.setVisibility(GONE);
                break;
        }
        // Kept hidden until the first player update in setSeekBarProgress, or showProgressBar,
        // makes it visible.
        currentSeekBar.setVisibility(INVISIBLE);
        int padding;

        // LIVE and AD bars get no thumb and are disabled, so the user cannot drag them.
        if (progressType.equals(ProgressType.LIVE) || progressType.equals(ProgressType.AD)) {
            currentSeekBar.setThumb(null);
            currentSeekBar.setEnabled(false);
            padding = 10;
        } else {
            thumbDrawable = context.getResources().getDrawable(R.drawable.iv_seekbar_thumb_white);
            thumbDrawable.setBounds(new Rect(
                            thumbDrawable.getIntrinsicWidth() / 2,
                            thumbDrawable.getIntrinsicHeight() / 2,
                            thumbDrawable.getIntrinsicWidth() / 2,
                            thumbDrawable.getIntrinsicHeight() / 2
                    )
            );
            currentSeekBar.setThumb(thumbDrawable);
            currentSeekBar.setEnabled(true);
            // Time-machine bars get 15 dp side padding instead of 10 dp.
            if (progressType.equals(ProgressType.TIMEMACHINE) || progressType.equals(ProgressType.BBTIMEMACHINE)) {
                padding = 15;
            } else {
                padding = 10;
            }
        }

        currentSeekBar.setPadding(Utils.dpToPx(context, padding), 0, Utils.dpToPx(context, padding), 0);

        // The range is a display pixel count (width in portrait, height otherwise), not a
        // duration. Callers must scale positions to getSeekBarMax(); a max of 1080 makes 540 the
        // middle.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) FragmentComponentManager.findActivity(context)).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (Utils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            currentSeekBar.setMax(metrics.widthPixels);
        } else {
            currentSeekBar.setMax(metrics.heightPixels);
        }

        currentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags are forwarded; progress set by setSeekBarProgress does not call back
                // into the listener.
                if (!fromUser) {
                    return;
                }

                notifySeekProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The touching flag is raised before the first drag report, so player updates stop
                // for the whole gesture.
                setSeekBarTouching(FlexControllerView.this, true);
                notifySeekProgress(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before onSeekEnd, so player updates resume right after the
                // release is reported.
                setSeekBarTouching(FlexControllerView.this, false);
                notifySeekStop(seekBar.getProgress());
            }
        });

        if ((progressType.equals(ProgressType.TIMEMACHINE) || progressType.equals(ProgressType.BBTIMEMACHINE)) && savedTimeMachineProgress > -1) {
            currentSeekBar.setProgress(savedTimeMachineProgress);
        }

        // In landscape the 10, 30 and 50 markers are shown; in portrait they are removed. The
        // other three markers are not touched here.
        if (Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            layoutTimemahcineDot10.setVisibility(VISIBLE);
            layoutTimemahcineDot30.setVisibility(VISIBLE);
            layoutTimemahcineDot50.setVisibility(VISIBLE);
        } else {
            layoutTimemahcineDot10.setVisibility(GONE);
            layoutTimemahcineDot30.setVisibility(GONE);
            layoutTimemahcineDot50.setVisibility(GONE);
        }
    }

    /**
     * The boxed value is unboxed inside the try, so a null emission is caught and logged, as is a
     * bad tag.
     */
    private void onTimeMachineUpdate(Integer progress) {
        try {
            updateTimeMachineLabels(progress);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The six labels share one ratio, the progress divided by 6 with integer division. A progress
     * of 3600 gives 600, and a label tagged "1" then reads "-10".
     */
    private void updateTimeMachineLabels(int progress) {
        int textTime = 6;

        int divideRatio = progress / textTime;

        setTimeMachineDotText(textTimeMachineDot10, divideRatio);
        setTimeMachineDotText(textTimeMachineDot20, divideRatio);
        setTimeMachineDotText(textTimeMachineDot30, divideRatio);
        setTimeMachineDotText(textTimeMachineDot40, divideRatio);
        setTimeMachineDotText(textTimeMachineDot50, divideRatio);
        setTimeMachineDotText(textTimeMachineDot60, divideRatio);
    }

    /**
     * Passing a null parent and false inflates without attaching; the view is then added as this
     * FrameLayout's only child, after ButterKnife has bound the fields and click handlers.
     */
    private void inflateLayout() {
        rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_player_flex_controller, null, false);
        unbinder = ButterKnife.bind(this, rootView);

        addView(rootView);

        applyTimeMachineEnable();
        updateTimeDisplay();
    }

    /**
     * Unlike updateVisibilityForLock, this also toggles the toolbar title. Fast-seek buttons
     * reappear only if fastSeekEnable, and the more button never reappears for AD.
     */
    private void updateToolbarVisibility() {
        if (forceHidden) {
            touchEnabled = false;
            layoutToolbarTitle.setVisibility(GONE);
            layoutCenterPlaySeekContainer.setVisibility(GONE);
            layoutSeekContainer.setVisibility(GONE);
            layoutProgressButtons.setVisibility(GONE);
            btnMore.setVisibility(GONE);
        } else {
            touchEnabled = true;
            layoutToolbarTitle.setVisibility(VISIBLE);
            layoutCenterPlaySeekContainer.setVisibility(VISIBLE);
            layoutSeekContainer.setVisibility(fastSeekEnable ? VISIBLE : GONE);
            layoutProgressButtons.setVisibility(VISIBLE);
            btnMore.setVisibility(progressType != ProgressType.AD ? VISIBLE : GONE);
        }
    }

    /**
     * The factory runs only when the given store has no PlayerViewModel yet, so the -1 pending
     * seek applies just to a newly created model. Time-shift values then update the dot labels
     * while lifecycleOwner is active.
     */
    public void bindViewModel(ViewModelStore owner, LifecycleOwner lifecycleOwner) {
        playerViewModel = new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class aClass) {
                PlayerViewModel playerViewModel = new PlayerViewModel();
                playerViewModel.setPendingSeek(-1L);

                return playerViewModel;
            }
        }).get(PlayerViewModel.class);

        playerViewModel.getTimeShiftLive().observe(lifecycleOwner, (timeMachineSeconds) -> onTimeMachineUpdate(timeMachineSeconds));
    }

    /**
     * The marker goes on the current bar and also on the normal bar, so the normal bar carries it
     * while the ad or quick-VOD bar is current.
     */
    public void setAdMarkTime(long time) {
        if (currentSeekBar != null) {
            currentSeekBar.addMarker(time);
        }

        if (seekBarProgressNormal != null) {
            seekBarProgressNormal.addMarker(time);
        }
    }

    public void showControls() {
        forceHidden = false;
        updateToolbarVisibility();
    }

    public void resetAdMarks() {
        if (currentSeekBar != null) {
            currentSeekBar.clearMarkers();
        }

        if (seekBarProgressNormal != null) {
            seekBarProgressNormal.clearMarkers();
        }
    }

    /**
     * Does not set forceHidden or change touch handling, so a later refresh or unlock can show
     * these groups again.
     */
    public void hideSeekControls() {
        layoutSeekContainer.setVisibility(GONE);
        layoutProgressButtons.setVisibility(GONE);
        btnMore.setVisibility(GONE);
    }

    /**
     * Disables touch forwarding but leaves forceHidden false, so showControls or
     * updateVisibilityForLock restores the controls.
     */
    public void hideAllControls() {
        layoutCenterPlaySeekContainer.setVisibility(GONE);
        layoutSeekContainer.setVisibility(GONE);
        layoutProgressButtons.setVisibility(GONE);
        btnMore.setVisibility(GONE);
        touchEnabled = false;
    }

    /**
     * Returns 0 before any bar is chosen; otherwise the pixel-based max set in initProgress.
     */
    public int getSeekBarMax() {
        if (currentSeekBar != null) {
            return currentSeekBar.getMax();
        }

        return 0;
    }

    public void enableAdType(boolean isOn) {
        DebugLogger.INSTANCE.logDebug(logTag, "enableAdType | isOn : " + isOn);

        // Ignored when already in AD; overwriting previousProgressType with AD would lose the type
        // to return to.
        if (isOn && progressType == ProgressType.AD) {
            return;
        }

        if (isOn) {
            previousProgressType = progressType;
            DebugLogger.INSTANCE.logDebug(logTag, "enableAdType | prevType : " + previousProgressType);
            setProgressType(ProgressType.AD);
            tvAdPlaying.setVisibility(VISIBLE);
        }
        else {
            // Turning ads off without an earlier on call does nothing, because there is no saved
            // type.
            if (previousProgressType != null) {
                DebugLogger.INSTANCE.logDebug(logTag, "enableAdType | prevType : " + previousProgressType);
                setProgressType(previousProgressType);
                tvAdPlaying.setVisibility(GONE);
            }
        }
    }

    /**
     * Restores the button groups without consulting forceHidden, so it can show them while locked.
     */
    public void refreshButtons() {
        layoutSeekContainer.setVisibility(fastSeekEnable ? VISIBLE : GONE);
        layoutProgressButtons.setVisibility(VISIBLE);
        btnMore.setVisibility(progressType != ProgressType.AD ? VISIBLE : GONE);
    }

    /**
     * Same rules as the unlocked and locked branches of updateToolbarVisibility, except the
     * toolbar title is left alone.
     */
    public void updateVisibilityForLock() {
        layoutCenterPlaySeekContainer.setVisibility(!forceHidden ? VISIBLE : GONE);
        layoutSeekContainer.setVisibility(fastSeekEnable && !forceHidden ? VISIBLE : GONE);
        layoutProgressButtons.setVisibility(!forceHidden ? VISIBLE : GONE);
        btnMore.setVisibility(progressType != ProgressType.AD && !forceHidden ? VISIBLE : GONE);

        touchEnabled = !forceHidden;
    }

    /**
     * The dot guide and the current and end time labels are mutually exclusive, decided by
     * timeDotGuideEnabled.
     */
    public void updateTimeDisplay() {
        layoutTimeDot.setVisibility(timeDotGuideEnabled ? VISIBLE : GONE);
        tvProgressCurrentTime.setVisibility(timeDotGuideEnabled ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(timeDotGuideEnabled ? GONE : VISIBLE);

        if (progressStartTime != null) {
            tvProgressCurrentTime.setText(progressStartTime);
        }
        if (progressEndTime != null) {
            tvProgressEndTime.setText(progressEndTime);
        }

        layoutCenterPlayButtonControllerContainer.setVisibility(!centerButtonsHidden ? VISIBLE : GONE);
        if (playing) {
            showPauseButton();
        } else {
            showPlayButton();
        }
    }

    public void applyTimeMachineEnable() {
        setTimeMachineEnable(timeMachineEnable);
    }

    /**
     * ButterKnife wires these five ids here. onViewClick receives every click first, then the
     * id-specific callback runs.
     */
    @OnClick({R.id.btn_seek_previous, R.id.btn_seek_forward, R.id.btn_center_play, R.id.btn_center_pause, R.id.btn_more})
    public void onClick(View view) {
        if (controllerListener != null) {
            controllerListener.onViewClick(view);
        }

        dispatchButtonClick(view.getId());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controllerListener != null && touchEnabled) {
            controllerListener.onControllerTouch(event);
        }

        return true;
    }

    /**
     * Needs a listener set; ids other than the five handled here are ignored.
     */
    public void dispatchButtonClick(int viewId) {
        switch (viewId) {
            case R.id.btn_center_play:
                controllerListener.play();
                break;
            case R.id.btn_center_pause:
                controllerListener.pause();
                break;
            case R.id.btn_seek_forward:
                controllerListener.seekForward();
                break;
            case R.id.btn_seek_previous:
                controllerListener.onPreviousClick();
                break;
            case R.id.btn_more:
                controllerListener.onMoreClick();
                break;
        }
    }

    /**
     * Both notify methods call the listener directly, so setControllerListener must run before the
     * user can drag the bar.
     */
    public void notifySeekStop(int progress) {
        controllerListener.onSeekEnd(progress);
    }

    public void notifySeekProgress(int progress) {
        controllerListener.onSeekDragging(progress);
    }

    /**
     * The baseball start-time block appears only for an available BBTIMEMACHINE. The plain time
     * labels are hidden whenever time machine is available, whatever the type.
     */
    public void setBaseballProgressTime(boolean isTimeMachineAvailable) {
        boolean isBaseballTimemachine = isTimeMachineAvailable && progressType.equals(ProgressType.BBTIMEMACHINE);

        layoutBaseballTimemachineTime.setVisibility(isBaseballTimemachine ? VISIBLE : GONE);
        tvProgressCurrentTime.setVisibility(isTimeMachineAvailable ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(isTimeMachineAvailable ? GONE : VISIBLE);
        tvBaseballTimemachineStartTime.setVisibility(isBaseballTimemachine ? VISIBLE : GONE);
    }

    public void setControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    public void setFastSeekEnable(boolean fastSeekEnable) {
        this.fastSeekEnable = fastSeekEnable;
        layoutSeekContainer.setVisibility(fastSeekEnable ? VISIBLE : GONE);
    }

    /**
     * The margin cast requires layoutProgressButtons to sit in a FrameLayout. The bottom margin is
     * 60 dp with home shopping on and 40 dp otherwise.
     */
    public void setHomeShoppingEnable(boolean isEnable) {
        this.homeShoppingEnable = isEnable;
        FrameLayout.LayoutParams layoutParams = (LayoutParams) layoutProgressButtons.getLayoutParams();
        layoutParams.bottomMargin = Utils.dpToPx(context, this.homeShoppingEnable ? 60 : 40);
        layoutProgressButtons.setLayoutParams(layoutParams);
        layoutProgressButtons.invalidate();
    }

    public void setProgressEndTime(String endTime) {
        this.progressEndTime = endTime;
        tvProgressEndTime.setText(endTime);
    }

    /**
     * The baseball start label always receives the same text, so it is current when
     * setBaseballProgressTime shows it.
     */
    public void setProgressStartTime(String startTime) {
        this.progressStartTime = startTime;
        tvProgressCurrentTime.setText(startTime);
        tvBaseballTimemachineStartTime.setText(startTime);
    }

    /**
     * An available BBTIMEMACHINE gets no dot guide but still loses the plain time labels;
     * setBaseballProgressTime supplies its replacement.
     */
    public void setProgressTimeDotGuideEnable(boolean isTimeMachineAvailable) {
        boolean isTimeMachine = isTimeMachineAvailable && progressType.equals(ProgressType.TIMEMACHINE);

        timeDotGuideEnabled = isTimeMachine;
        layoutTimeDot.setVisibility(isTimeMachine ? VISIBLE : GONE);

        tvProgressCurrentTime.setVisibility(isTimeMachineAvailable ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(isTimeMachineAvailable ? GONE : VISIBLE);
    }

    /**
     * The AD branch hides the whole progress container, so the ad bar chosen by initProgress stays
     * out of sight along with the more button.
     */
    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        initProgress();

        DebugLogger.INSTANCE.logDebug(logTag, "setProgressType | progressType : " + progressType);

        if (this.progressType == ProgressType.AD) {
            btnMore.setVisibility(GONE);
            layoutProgressContainer.setVisibility(GONE);
        }
        else {
            btnMore.setVisibility(VISIBLE);
            layoutProgressContainer.setVisibility(VISIBLE);
        }
    }

    public void setQuickVodTag(boolean isQvod) {
        if (isQvod) {
            setProgressType(ProgressType.QVOD);
        } else {
            setProgressType(ProgressType.NORMAL);
        }
    }

    /**
     * Skipped while dragging or before any bar is chosen.
     */
    public void setSecondaryProgress(int secondaryProgress) {
        if (!seekBarTouching && currentSeekBar != null) {
            currentSeekBar.setSecondaryProgress(secondaryProgress);
        }
    }

    /**
     * The long is cast to int, so only values inside int range display correctly. The first
     * accepted update also reveals a bar left invisible by initProgress.
     */
    public void setSeekBarProgress(long progress) {
        if (!seekBarTouching && currentSeekBar != null) {
            currentSeekBar.setProgress((int) progress);

            if (currentSeekBar.getVisibility() == INVISIBLE) {
                currentSeekBar.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null or whitespace-only subtitle hides the view instead of leaving an empty line.
     */
    public void setSubtitle(String subtitle) {
        tvSubTitle.setText(subtitle);
        tvSubTitle.setVisibility(subtitle != null && !subtitle.trim().isEmpty() ? VISIBLE : GONE);
    }

    /**
     * The stored flag does not feed the guides; they are recomputed from timeMachineAvailable.
     */
    public void setTimeMachineEnable(boolean isTimeMachine) {
        this.timeMachineEnable = isTimeMachine;
        this.refreshProgressGuides();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showPlayerLock() {
        forceHidden = true;
        updateToolbarVisibility();
    }

    /**
     * Re-running initProgress resets the bar's range, thumb and listener before making it visible
     * at once.
     */
    public void showProgressBar() {
        initProgress();
        currentSeekBar.setVisibility(VISIBLE);
    }

    /**
     * Only the pause button and playing flag change; the center container's own visibility stays
     * as updateTimeDisplay set it.
     */
    public void showPlayButton() {
        this.playing = false;
        btnCenterPause.setVisibility(GONE);
        btnCenterPlay.setVisibility(VISIBLE);
    }

    public void showPauseButton() {
        this.playing = true;
        btnCenterPause.setVisibility(VISIBLE);
        btnCenterPlay.setVisibility(GONE);
    }

    /**
     * The guides are refreshed after setProgressType runs, so they are computed against the
     * progress type this call selects. Content types other than LIVE, TIMEMACHINE and
     * BBTIMEMACHINE leave the progress type unchanged.
     */
    public void setContentType(ContentType newContentType, boolean isTimeMachine) {
        // Stored first because the switch branches and refreshProgressGuides both read it.
        this.timeMachineAvailable = isTimeMachine;

        switch (newContentType) {
            case LIVE:
                setProgressType(ProgressType.LIVE);
                break;
            case TIMEMACHINE:
                // Without time machine the content falls back to LIVE, which has a disabled,
                // thumbless bar.
                setProgressType(this.timeMachineAvailable ? ProgressType.TIMEMACHINE : ProgressType.LIVE);
                break;
            case BBTIMEMACHINE:
                setProgressType(this.timeMachineAvailable ? ProgressType.BBTIMEMACHINE : ProgressType.LIVE);
                break;
        }

        this.refreshProgressGuides();
    }

    /**
     * Selects both the seek bar and its behaviour: LIVE and AD are non-draggable, and the two
     * time-machine types get wider padding and a restored position.
     */
    public enum ProgressType {
        NORMAL, QVOD, LIVE, TIMEMACHINE, BBTIMEMACHINE, AD
    }

    /**
     * Receives all user input from the overlay; seek progress values are in the bar's pixel-based
     * range, not in time units.
     */
    public interface ControllerListener {
        /**
         * The return value is not used by onTouchEvent.
         */
        boolean onControllerTouch(MotionEvent event);

        void onPreviousClick();

        void onMoreClick();

        void onSeekEnd(int progress);

        void onSeekDragging(int progress);

        void seekForward();

        void play();

        void pause();

        void onViewClick(View view);

    }
}
