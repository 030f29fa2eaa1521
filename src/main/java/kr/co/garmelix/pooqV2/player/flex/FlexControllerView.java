/*
 * Player controller overlay: a FrameLayout that inflates its layout, binds views with ButterKnife
 * and forwards taps, seek gestures and raw touches to one ControllerListener, while the host
 * pushes in times, titles, progress and modes through setters. The ProgressType set by
 * setProgressType or setTimeMachineMode decides which of three SeekBars is active, whether it can
 * be dragged, its padding and maximum, and which time labels or dot guides show. Flags such as
 * playing, the start and end texts and the dot-guide state are kept so initController can rebuild
 * the center and bottom UI from them. A listener must be set before any button is tapped or the
 * bar is dragged, since those paths call it without a null check.
 */
package kr.co.garmelix.pooqV2.player.flex;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.Utils;

import lib.app.common.util.log.LogTagHelper;

public class FlexControllerView extends FrameLayout {
    /**
     * NORMAL, LIVE, TIMEMACHINE and BBTIMEMACHINE share the normal seek bar while QVOD and AD each
     * have their own; LIVE and AD make the bar non-draggable.
     */
    public enum ProgressType {NORMAL, QVOD, LIVE, TIMEMACHINE, BBTIMEMACHINE, AD}

    /**
     * Receives each user action; the boolean returned from onTouchEvent is ignored by this view.
     */
    public interface ControllerListener {
        boolean onTouchEvent(MotionEvent event);

        void play();

        void pause();

        void seekForward();

        void seekPrev();

        void share();

        void setting();

        void back();

        void show();

        void hide();

        /**
         * Called once on release with the bar's final progress.
         */
        void requestSeekChange(int progress);

        /**
         * Called on drag start and for each user-made change while dragging.
         */
        void requestSeekMoving(int progress);
    }

    static {
        LogTagHelper.INSTANCE.makeLogTag(FlexControllerView.class);
    }

    private Context context;
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layout_toolbar_button)
    LinearLayout layoutToolbarButton;

    // 1. Top Toolbar
    @BindView(R.id.layout_toolbar_title)
    LinearLayout layoutToolbarTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;


    // 3. Center Controller
    @BindView(R.id.layout_center_play_button_container)
    FrameLayout layoutCenterPlayButtonControllerContainer;

    @BindView(R.id.layout_center_play_seek_container)
    FrameLayout layoutCenterPlaySeekContainer;

    @BindView(R.id.btn_center_play)
    FrameLayout btnCenterPlay;

    @BindView(R.id.btn_center_pause)
    FrameLayout btnCenterPause;


    // 4. Bottom Progress Seekbar
    @BindView(R.id.layout_progress_container)
    FrameLayout layoutProgressContainer;

    @BindView(R.id.tv_progress_current_time)
    TextView tvProgressCurrentTime;

    @BindView(R.id.layout_seek_container)
    FrameLayout layoutSeekContainer;

    @BindView(R.id.btn_seek_previous)
    FrameLayout btnSeekPrevious;

    @BindView(R.id.btn_seek_forward)
    FrameLayout btnSeekForward;

    @BindView(R.id.seekbar_progress_normal)
    SeekBar seekBarProgressNormal;

    @BindView(R.id.seekbar_progress_qvod)
    SeekBar seekBarProgressQvod;

    @BindView(R.id.seekbar_progress_ad)
    SeekBar seekBarProgressAd;

    @BindView(R.id.tv_progress_end_time)
    TextView tvProgressEndTime;

    @BindView(R.id.btn_more)
    FrameLayout btnMore;

    @BindView(R.id.layout_time_dot)
    FrameLayout layoutTimeDot;

    @BindView(R.id.layout_baseball_timemachine_time)
    FrameLayout layoutBaseballTimemachineTime;

    @BindView(R.id.tv_baseball_timemachine_start_time)
    TextView tvBaseballTimemachineStartTime;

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

    @BindView(R.id.layout_progress_buttons)
    LinearLayout layoutProgressButtons;


    private ControllerListener controllerListener = null;


    private ProgressType progressType = ProgressType.NORMAL;
    /**
     * Null until setProgressType or setOrientation runs, so getSeekBarMax returns 0 and the
     * progress setters do nothing before that.
     */
    private SeekBar activeSeekBar;
    private Drawable thumbDrawable;

    private boolean timeMachineEnabled = false;
    private boolean homeShoppingEnabled = false;
    private boolean fastSeekEnabled = false;
    private boolean timeMachineOn = false;
    private boolean timeDotGuideEnabled = false;
    /**
     * True while the user drags; progress pushed by the player is dropped meanwhile so the thumb
     * does not jump under the finger.
     */
    private boolean seekTracking = false;
    private boolean centerControllerHidden = false;
    /**
     * Mirrors the last setPlayState or setPauseState so initController can restore the right
     * center button.
     */
    private boolean playing = false;
    /**
     * Last texts given to the time setters, reapplied by initController.
     */
    private String startTimeText, endTimeText;
    /**
     * Applied to the seek bar in the time-machine types only when it is 0 or greater.
     */
    private int timeMachineProgress = -1;   // 타임머신 진행률 저장
    /**
     * Cleared by disableSeekBarAndController so touches stop reaching the listener;
     * enableSeekBarAndController sets it again.
     */
    private boolean controllerEnabled = true;   // 컨트롤러 Enable 동작 제어

    public FlexControllerView(Context context) {
        super(context);
        this.context = context;
        // Flags are reset before initViews because initToolbar and initController read them to
        // build the first UI.
        resetState();
        initViews();
    }

    public FlexControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resetState();
        initViews();
    }

    public FlexControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        resetState();
        initViews();
    }

    //==============================================================================================
    // Member Methods
    //==============================================================================================
    private void resetState() {
        // playing, progressType, timeMachineProgress and controllerEnabled are left as they are.
        timeMachineEnabled = false;
        homeShoppingEnabled = false;
        fastSeekEnabled = false;
        timeMachineOn = false;
        timeDotGuideEnabled = false;
        seekTracking = false;
        centerControllerHidden = false;
        startTimeText = null;
        endTimeText = null;
    }

    /**
     * Picks the seek bar for progressType, hides the other two, styles it and wires its listener,
     * leaving it INVISIBLE until setOrientation or setSeekBarProgress shows it.
     */
    private void applySeekBarForProgressType() {
        switch (progressType) {
            case QVOD:
                activeSeekBar = seekBarProgressQvod;
                seekBarProgressNormal.setVisibility(View.GONE);
                seekBarProgressAd.setVisibility(View.GONE);
                break;

            case AD:
                activeSeekBar = seekBarProgressAd;
                seekBarProgressQvod.setVisibility(View.GONE);
                seekBarProgressNormal.setVisibility(View.GONE);
                break;

            default:
                activeSeekBar = seekBarProgressNormal;
                seekBarProgressQvod.setVisibility(View.GONE);
                seekBarProgressAd.setVisibility(View.GONE);
                break;
        }
        // INVISIBLE keeps its layout space; the first setSeekBarProgress call turns it VISIBLE.
        activeSeekBar.setVisibility(View.INVISIBLE);

        // Side padding in dp: 10 by default, 15 for the time-machine types.
        int padding = 10;
        if (progressType.equals(ProgressType.LIVE) || progressType.equals(ProgressType.AD)) {
            // Live/AD 인경우 seekbar 조정 불가능하도록 스크러버 제거
            if (Build.VERSION.SDK_INT >= 19) {
                // Thumb removal is limited to API 19 and up; below that only setEnabled(false)
                // stops dragging.
                activeSeekBar.setThumb(null);
            }
            activeSeekBar.setEnabled(false);
        } else {
            thumbDrawable = context.getResources().getDrawable(R.drawable.iv_seekbar_thumb_white);
            int thumbWidth = thumbDrawable.getIntrinsicWidth() / 2;
            int thumbHeight = thumbDrawable.getIntrinsicHeight() / 2;
            thumbDrawable.setBounds(new Rect(thumbWidth, thumbHeight, thumbDrawable.getIntrinsicWidth() / 2, thumbDrawable.getIntrinsicHeight() / 2));
            activeSeekBar.setThumb(thumbDrawable);
            activeSeekBar.setEnabled(true);

            if (progressType.equals(ProgressType.TIMEMACHINE) || progressType.equals(ProgressType.BBTIMEMACHINE)) {
                padding = 15;
            }
        }
        activeSeekBar.setPadding(Utils.dpToPx(context, padding), 0, Utils.dpToPx(context, padding), 0);

        // The cast requires the context to be an Activity, otherwise a ClassCastException is
        // thrown.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // 스크린 방향(세로/가로)에 따라 SeekBar의 Maximum 값을 조정.
        boolean isPortrait = (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) ? true : false;
        // Max is the display's pixel width in portrait and height in landscape; e.g. a 1080×2340
        // display gives max 1080 in both, and getSeekBarMax reports it to the host.
        if (isPortrait)        // 세로 화면
        {
            activeSeekBar.setMax(metrics.widthPixels);
        } else                   // 가로 화면
        {
            activeSeekBar.setMax(metrics.heightPixels);
        }

        // A new listener replaces the old one each time a type is applied.
        activeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls are ignored so host updates do not echo back as
                // seek requests.
                if (!fromUser) return;
                seekTrackingTouch(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
                seekTrackingTouch(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTracking = false;
                seekProgressChanged(seekBar.getProgress());
            }
        });

        if (progressType.equals(ProgressType.TIMEMACHINE) || progressType.equals(ProgressType.BBTIMEMACHINE)) {
            // 타임머신 ON/OFF 시 상황에 맞게 저장되어 있는 Progress값 적용..
            if (timeMachineProgress > -1) {
                activeSeekBar.setProgress(timeMachineProgress);
            }
        }

        // Dots 10, 30 and 50 show only in landscape; 20, 40 and 60 keep whatever the layout gives
        // them.
        if (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            layoutTimemahcineDot10.setVisibility(View.VISIBLE);
            layoutTimemahcineDot30.setVisibility(View.VISIBLE);
            layoutTimemahcineDot50.setVisibility(View.VISIBLE);

        } else {
            layoutTimemahcineDot10.setVisibility(View.GONE);
            layoutTimemahcineDot30.setVisibility(View.GONE);
            layoutTimemahcineDot50.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_player_flex_controller, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        addView(rootView);
        initToolbar();
        initController();
    }

    //==============================================================================================
    // Member Methods
    //==============================================================================================
    // 타임머신 On/Off 상태에 맞게 시간 표시 UI 갱신
    private void refreshTimeIndicators() {
        setProgressTimeDotGuideEnable(timeMachineOn);
        setBaseballProgressTime(timeMachineOn);
    }

    /**
     * Hides the seek controls but keeps controllerEnabled, so touches still reach the listener.
     */
    public void disableSeekBar() {
        layoutSeekContainer.setVisibility(View.GONE);
        layoutProgressButtons.setVisibility(GONE);
        btnMore.setVisibility(GONE);
    }

    /**
     * Also hides the center seek container and stops touch forwarding.
     */
    public void disableSeekBarAndController() {
        layoutCenterPlaySeekContainer.setVisibility(GONE);
        layoutSeekContainer.setVisibility(View.GONE);
        layoutProgressButtons.setVisibility(GONE);
        btnMore.setVisibility(GONE);
        controllerEnabled = false;
    }

    public void enableSeekBar() {
        // Seek buttons come back only if fast seek is on, and the more button stays hidden for AD.
        layoutSeekContainer.setVisibility(fastSeekEnabled ? View.VISIBLE : View.GONE);
        layoutProgressButtons.setVisibility(VISIBLE);
        btnMore.setVisibility(progressType == ProgressType.AD ? GONE : VISIBLE);
    }

    public void enableSeekBarAndController() {
        layoutCenterPlaySeekContainer.setVisibility(VISIBLE);
        layoutSeekContainer.setVisibility(fastSeekEnabled ? View.VISIBLE : View.GONE);
        layoutProgressButtons.setVisibility(VISIBLE);
        btnMore.setVisibility(progressType == ProgressType.AD ? GONE : VISIBLE);
        controllerEnabled = true;
    }

    /**
     * Returns 0 before any seek bar has been chosen.
     */
    public int getSeekBarMax() {
        if (activeSeekBar != null) {
            return activeSeekBar.getMax();
        } else {
            return 0;
        }
    }

    // 1. Center Controller UI 초기화
    public void initController() {
        // With the dot guide on, the dots take the place of the current and end time labels.
        layoutTimeDot.setVisibility(timeDotGuideEnabled ? View.VISIBLE : View.GONE);
        tvProgressCurrentTime.setVisibility(timeDotGuideEnabled ? View.GONE : View.VISIBLE);
        tvProgressEndTime.setVisibility(timeDotGuideEnabled ? View.GONE : View.VISIBLE);

        // Null means no text has been set since resetState.
        if (startTimeText != null) {
            tvProgressCurrentTime.setText(startTimeText);
        }
        if (endTimeText != null) {
            tvProgressEndTime.setText(endTimeText);
        }

        layoutCenterPlayButtonControllerContainer.setVisibility(centerControllerHidden ? View.GONE : View.VISIBLE);

        if (playing) {
            setPlayState();
        } else {
            setPauseState();
        }
    }

    /**
     * Reapplies the stored time-machine flag, which refreshes the dot guide and baseball time
     * views.
     */
    public void initToolbar() {
        setTimeMachineEnable(timeMachineEnabled);
    }

    /**
     * Maps a clicked view id to one listener call; other ids do nothing.
     */
    public void onButtonClicked(int resId) {
        switch (resId) {
            case R.id.btn_more:
                controllerListener.setting();
                break;

            case R.id.btn_center_play:
                controllerListener.play();
                break;

            case R.id.btn_center_pause:
                controllerListener.pause();
                break;

            case R.id.btn_seek_previous:
                controllerListener.seekPrev();
                break;

            case R.id.btn_seek_forward:
                controllerListener.seekForward();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are always consumed, even when not forwarded, so views below never receive them.
        if (controllerListener != null && controllerEnabled) {
            controllerListener.onTouchEvent(event);
        }
        return true;
    }

    @OnClick({R.id.btn_more, R.id.btn_center_play, R.id.btn_center_pause, R.id.btn_seek_previous, R.id.btn_seek_forward})
    public void onClick(View view) {
        onButtonClicked(view.getId());
    }

    // 플레이어에서 표시될 현재 재생 위치에 해당 되는 값
    public void seekProgressChanged(int progress) {
        controllerListener.requestSeekChange(progress);
    }

    public void seekTrackingTouch(int progress) {
        controllerListener.requestSeekMoving(progress);
    }

    // 중계 FlexController 변경사항
    public void setBaseballProgressTime(boolean enabled) {
        // The baseball start-time views show only for BBTIMEMACHINE with enabled true, while the
        // regular time labels hide whenever enabled is true, whatever the type.
        boolean isTime = enabled && progressType.equals(ProgressType.BBTIMEMACHINE);

        layoutBaseballTimemachineTime.setVisibility(isTime ? View.VISIBLE : View.GONE);
        tvProgressCurrentTime.setVisibility(enabled ? View.GONE : View.VISIBLE);
        tvProgressEndTime.setVisibility(enabled ? View.GONE : View.VISIBLE);
        tvBaseballTimemachineStartTime.setVisibility(isTime ? View.VISIBLE : View.GONE);
    }

    // Player Controller Listener Setting
    public void setControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
    }

    public void setFastSeekEnable(boolean enabled) {
        this.fastSeekEnabled = enabled;
        layoutSeekContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setHomeShoppingEnable(boolean enabled) {
        this.homeShoppingEnabled = enabled;
        // Bottom margin of the progress buttons: 60dp with home shopping on, 40dp off; the cast
        // requires FrameLayout parameters.
        FrameLayout.LayoutParams linearLayout = (FrameLayout.LayoutParams) layoutProgressButtons.getLayoutParams();
        linearLayout.bottomMargin = homeShoppingEnabled ? Utils.dpToPx(context, 60) : Utils.dpToPx(context, 40);
        layoutProgressButtons.setLayoutParams(linearLayout);
        layoutProgressButtons.invalidate();
    }

    public void setOrientation() {
        // Reapplies the type so max, padding and dots match the new orientation, then shows the
        // bar at once instead of waiting for progress.
        applySeekBarForProgressType();
        activeSeekBar.setVisibility(View.VISIBLE);

    }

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

    public void setProgressEndTime(String text) {
        this.endTimeText = text;
        tvProgressEndTime.setText(text);
    }

    public void setProgressStartTime(String text) {
        this.startTimeText = text;
        tvProgressCurrentTime.setText(text);
        // The same text also goes to the baseball start-time label so it is current whenever that
        // view appears.
        tvBaseballTimemachineStartTime.setText(text);
    }

    // 타임머신 사용 시 Progress Dot 표시 여부를 결정
    public void setProgressTimeDotGuideEnable(boolean enabled) {
        // Dots show only for TIMEMACHINE, yet the labels hide whenever enabled is true; e.g.
        // enabled on a LIVE type shows neither dots nor labels.
        this.timeDotGuideEnabled = enabled && progressType.equals(ProgressType.TIMEMACHINE);
        layoutTimeDot.setVisibility(timeDotGuideEnabled ? VISIBLE : GONE);
        tvProgressCurrentTime.setVisibility(enabled ? GONE : VISIBLE);
        tvProgressEndTime.setVisibility(enabled ? GONE : VISIBLE);
    }

    public void setProgressType(ProgressType progressType) {
        // Reapplying the seek bar resets its thumb, padding, max and listener for the new type.
        this.progressType = progressType;
        applySeekBarForProgressType();

        if (this.progressType == ProgressType.AD) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
    }

    public void setQuickVodTag(boolean qvodTagEnabled) {
        if (qvodTagEnabled) {
            setProgressType(ProgressType.QVOD);
        } else {
            setProgressType(ProgressType.NORMAL);
        }
    }

    public void setSecondaryProgress(int progress) {
        // Dropped while the user drags and before a seek bar is chosen.
        if (!seekTracking)
            if (activeSeekBar != null) {
                activeSeekBar.setSecondaryProgress(progress);
            }
    }

    public void setSeekBarProgress(int progress) {
        if (!seekTracking)
            if (activeSeekBar != null) {
                activeSeekBar.setProgress(progress);
                // The first progress update reveals the bar that applySeekBarForProgressType left
                // INVISIBLE.
                if (activeSeekBar.getVisibility() == View.INVISIBLE) {
                    activeSeekBar.setVisibility(View.VISIBLE);
                }
            }
    }

    public void setSubtitle(String text) {
        tvSubTitle.setText(text);
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    public void setTimeMachineEnable(boolean enabled) {
        // Stores the flag, then redraws the indicators from timeMachineOn, the value last given to
        // setTimeMachineMode.
        this.timeMachineEnabled = enabled;
        refreshTimeIndicators();
    }

    /**
     * E.g. TIMEMACHINE content with isOn true sets type TIMEMACHINE, shows the dots and hides the
     * time labels; with isOn false it sets LIVE, a non-draggable bar, and brings the labels back.
     */
    public void setTimeMachineMode(VideoView.ContentType contentType, boolean isOn) {
        this.timeMachineOn = isOn;
        // The indicators are refreshed after setProgressType, so their type checks see the new
        // type. Content types other than the three below keep the current progress type.
        switch (contentType) {
            case LIVE:
                setProgressType(ProgressType.LIVE);
                break;

            case TIMEMACHINE:
                setProgressType(timeMachineOn ? ProgressType.TIMEMACHINE : ProgressType.LIVE);
                break;

            case BBTIMEMACHINE:
                setProgressType(timeMachineOn ? ProgressType.BBTIMEMACHINE : ProgressType.LIVE);
                break;
        }
        refreshTimeIndicators();
    }
}
