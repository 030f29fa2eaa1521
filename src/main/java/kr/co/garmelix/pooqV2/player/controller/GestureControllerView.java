/*
 * Turns touch gestures over the player into brightness, volume, horizontal-drag, double-tap-seek
 * and pinch-scale actions, and draws its own overlay panels as feedback. GestureListener and
 * ScaleListener come from getGestureListener and getScaleListener and receive detector events.
 * They call private helpers that set this window's brightness or the music stream volume, resize
 * level bars and show panels that a Handler hides after 1000 ms. Double taps add 10-second steps
 * to seekOffset, and a 600 ms Handler, restarted on each counted tap, sends the total through
 * GestureActionListener.seekTo. The shared scaling flag blocks scrolls during a pinch and for 300
 * ms after it, and a GestureActionListener must be set before events arrive, since most callbacks
 * call it without a null check.
 */
package kr.co.garmelix.pooqV2.player.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.AnimationHelper;

import lib.app.common.util.log.LogTagHelper;

public class GestureControllerView extends FrameLayout {

    static {
        LogTagHelper.INSTANCE.makeLogTag(GestureControllerView.class);
    }

    private View rootView;
    private Unbinder unbinder;
    private GestureActionListener gestureActionListener;
    private ScaleActionListener scaleActionListener;
    /**
     * True from onScaleBegin until 300 ms after onScaleEnd, when a java.util.Timer thread sets it
     * back, or until onScaleEnd returns early because gestures are disabled or locked; onScroll
     * ignores movement while it is set.
     */
    private boolean scaling;
    private Handler seekTimeHandler;

    /**
     * Pixels of vertical finger movement per one percent of brightness or volume; onScroll
     * overwrites it with 3 on every call, so the initial 6 only holds before the first scroll.
     */
    private int scrollSensitivity = 6;
    /**
     * Accumulated double-tap seek in milliseconds, shared by both directions: each tap adds or
     * subtracts 10000, and commitDoubleTapSeek resets it to 0.
     */
    private int seekOffset = 0;
    /**
     * Width comes from the measured root view but height from
     * GestureActionListener.getScreenHeight; both stay 0 until the posted updateGestureAreaSize
     * runs.
     */
    private float viewWidth = 0;
    private float viewHeight = 0;
    /**
     * The central 80% of the view in each dimension; isInGestureArea rejects touches in the border
     * outside it.
     */
    private int gestureAreaWidth = 0;
    private int gestureAreaHeight = 0;
    /**
     * Both are percentages that onScroll keeps within 0..100, seeded from the system values in
     * readInitialLevels.
     */
    private int brightnessLevel = 0;
    private int volumeLevel = 0;

    private AudioManager audioManager;
    /**
     * Raw system brightness setting on the 0..255 scale, read once at construction.
     */
    private float originalBrightness = .0f;
    private int currentVolume = 0;

    /**
     * Every bound field is filled from rootView by the binding class during inflateView and set to
     * null by its unbind.
     */
    @BindView(R.id.layout_gesture_controller_container)
    FrameLayout gestureContainer;
    @BindView(R.id.layout_double_tap_seek_left)
    FrameLayout layoutDoubleTapSeekLeft;
    @BindView(R.id.tv_double_tap_seek_left)
    TextView tvDoubleTapSeekLeft;
    @BindView(R.id.view_seek_arrow_left)
    SeekArrowView seekArrowLeft;
    @BindView(R.id.layout_double_tap_seek_right)
    FrameLayout layoutDoubleTapSeekRight;
    @BindView(R.id.view_seek_arrow_right)
    SeekArrowView seekArrowRight;
    @BindView(R.id.tv_double_tap_seek_right)
    TextView tvDoubleTapSeekRight;
    @BindView(R.id.layout_brightness_controller)
    FrameLayout brightnessContainer;
    @BindView(R.id.layout_volume_controller)
    FrameLayout volumeContainer;
    @BindView(R.id.view_brightness_level)
    View viewBrightnessLevel;
    @BindView(R.id.view_volume_level)
    View viewVolumeLevel;

    @BindView(R.id.layout_seek_thumbnail_gesture_container)
    RelativeLayout layoutGeustureThumbnailContainer;
    @BindView(R.id.iv_seek_thumbnail_gesture)
    ImageView ivGestureThumbnail;
    @BindView(R.id.tv_center_seek_time)
    TextView tvCurrentSeekTime;

    public enum SeekDirection {
        LEFT, RIGHT
    }

    private enum GestureDirection {
        NONE, MOVE_HORIZONTAL, MOVE_VERTICAL
    }

    /**
     * Point at the left or right set of double-tap views, chosen by the side of the latest tap;
     * commitDoubleTapSeek fades out whichever layout is current.
     */
    private FrameLayout currentSeekLayout;
    private TextView currentSeekText;
    private SeekArrowView currentSeekArrow;

    private Context context;
    /**
     * Non-null while a double-tap seek is waiting to be committed; setSingleTapSeek uses this to
     * decide whether a plain tap extends the seek.
     */
    private Handler doubleTapHandler;
    private boolean doubleTapEnabled = false;
    /**
     * Pending 1000 ms hide for the brightness or volume panel; each show replaces it, so the panel
     * stays up while scrolling continues.
     */
    private Handler hideControlHandler;

    /**
     * Every constructor inflates and binds the layout before initLayout, because initLayout
     * resizes bound bar views; the context must be an Activity for the cast in setBrightness.
     */
    public GestureControllerView(Context context) {
        super(context);
        this.context = context;
        inflateView();
        initLayout();
    }

    public GestureControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateView();
        initLayout();
    }

    public GestureControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView();
        initLayout();
    }

    public void setGestureActionListener(GestureActionListener gestureActionListener) {
        this.gestureActionListener = gestureActionListener;
    }

    public void setScaleGestureListener(ScaleActionListener scaleActionListener) {
        this.scaleActionListener = scaleActionListener;
    }

    /**
     * Runs 600 ms after the last counted tap; for example, a double tap on the right half plus one
     * more tap in time sends seekTo(20000). Clearing doubleTapHandler closes the window, so later
     * single taps no longer add to the offset.
     */
    private void commitDoubleTapSeek(){
        gestureActionListener.seekTo(seekOffset);
        seekOffset = 0;
        if(currentSeekLayout.getVisibility() != View.GONE) {
            AnimationHelper.getInstance().fadeOutAnimation(currentSeekLayout, 200);
        }
        doubleTapHandler = null;
    }

    /**
     * Example: a measured width of 1000 gives a gesture area width of 800, leaving a 100-pixel
     * margin on each side; without a listener the height values keep their previous contents.
     */
    private void updateGestureAreaSize(){
        viewWidth = rootView.getMeasuredWidth();
        gestureAreaWidth = (int)(viewWidth * 0.8f);
        if(gestureActionListener != null) {
            viewHeight = gestureActionListener.getScreenHeight();
            gestureAreaHeight = (int)(viewHeight * 0.8f);
        }
    }

    /**
     * Stops a pending auto-hide of the seek-time panel so that a new showCurrentSeekTime call
     * restarts the 1000 ms countdown.
     */
    private void cancelSeekTimeHide() {
        if (seekTimeHandler != null) {
            seekTimeHandler.removeCallbacksAndMessages(null);
            seekTimeHandler = null;
        }
    }

    private void cancelDoubleTapReset(){
        if(doubleTapHandler != null) {
            doubleTapHandler.removeCallbacksAndMessages(null);
            doubleTapHandler = null;
        }
    }

    /**
     * Inflates without a parent, binds the annotated fields from rootView through the binding
     * class, then adds rootView as a child of this view.
     */
    private void inflateView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.view_player_gesture_controller_portrait, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    private void scheduleAreaUpdate() {
        // Posting defers the size read to a later turn of the current thread's message loop; read
        // directly in the constructor, the measured width would still be 0.
        new Handler().post(()->updateGestureAreaSize());
    }

    /**
     * Shows only the brightness panel, cancels any running fade on the left double-tap layout
     * before hiding it, and restarts the 1000 ms auto-hide so continuous dragging keeps the panel
     * up.
     */
    private void showBrightnessControls(){
        gestureContainer.setVisibility(View.VISIBLE);
        brightnessContainer.setVisibility(View.VISIBLE);
        volumeContainer.setVisibility(View.INVISIBLE);
        layoutGeustureThumbnailContainer.setVisibility(GONE);

        AnimationHelper.getInstance().clearAnimation(layoutDoubleTapSeekLeft);
        layoutDoubleTapSeekLeft.setVisibility(View.GONE);

        if(hideControlHandler != null){
            hideControlHandler.removeCallbacksAndMessages(null);
            hideControlHandler = null;
        }

        hideControlHandler = new Handler();
        hideControlHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideGestureControlLayout();
            }
        }, 1000);
    }

    /**
     * Hides the opposite side's double-tap layout and all level panels, fades in the current side,
     * starts its arrow and notifies the listener; the label text comes from
     * accumulateDoubleTapSeek, which must run first.
     */
    private void showDoubleTapSeek(SeekDirection direction){

        volumeContainer.setVisibility(INVISIBLE);
        brightnessContainer.setVisibility(INVISIBLE);
        layoutGeustureThumbnailContainer.setVisibility(View.GONE);
        gestureContainer.setVisibility(View.VISIBLE);

        if(direction.equals(SeekDirection.LEFT)){
            layoutDoubleTapSeekRight.setVisibility(View.INVISIBLE);

            currentSeekLayout = layoutDoubleTapSeekLeft;
            currentSeekArrow = seekArrowLeft;
        }else{
            layoutDoubleTapSeekLeft.setVisibility(View.INVISIBLE);

            currentSeekLayout = layoutDoubleTapSeekRight;
            currentSeekArrow = seekArrowRight;
        }

        AnimationHelper.getInstance().fadeInAnimation(currentSeekLayout,  200);

        currentSeekArrow.startView(direction);

        if(gestureActionListener != null) {
            gestureActionListener.doDoubleTapAction();
        }
    }

    private void showVolumeControls(){
        gestureContainer.setVisibility(View.VISIBLE);
        volumeContainer.setVisibility(View.VISIBLE);
        brightnessContainer.setVisibility(View.INVISIBLE);
        layoutGeustureThumbnailContainer.setVisibility(GONE);

        if(hideControlHandler != null){
            hideControlHandler.removeCallbacksAndMessages(null);
            hideControlHandler = null;
        }

        hideControlHandler = new Handler();
        hideControlHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideGestureControlLayout();
            }
        }, 1000);
    }

    /**
     * Converts the shared offset to whole seconds for the label on the tapped side: offsets of
     * 20000 and -30000 show "+20" and "-30" followed by the double_tap_sec string, and a right tap
     * after a left one brings the offset to 0, shown without a sign.
     */
    private void accumulateDoubleTapSeek(SeekDirection direction){
        if(direction.equals(SeekDirection.LEFT)){
            seekOffset -= 10000;
            currentSeekText = tvDoubleTapSeekLeft;
        }else{
            seekOffset += 10000;
            currentSeekText = tvDoubleTapSeekRight;
        }

        int time = seekOffset/1000;
        String accTime;
        if(time>0) {
            accTime = "+" + Integer.toString(time) + getResources().getString(R.string.double_tap_sec);
        }else {
            accTime = Integer.toString(time) + getResources().getString(R.string.double_tap_sec);
        }
        currentSeekText.setText(accTime);
    }

    /**
     * Progress 0..100 becomes the window's screenBrightness 0.0..1.0, so 50 gives 0.5; this
     * changes only this Activity's window, not the system setting read in readInitialLevels.
     */
    private void setBrightness(int progress) {
        WindowManager.LayoutParams winManager = ((Activity) context).getWindow().getAttributes();
        float brightness = (float)progress / 100;

        winManager.screenBrightness = brightness;

        ((Activity) context).getWindow().setAttributes(winManager);
        showBrightnessControls();
        setBrightnessUI(progress);

        if(gestureActionListener != null) {
            gestureActionListener.doBrightnessAction();
        }
    }

    /**
     * Bar width scales with progress: if gesture_controller_bar_width is 200 px, 30 gives 60 px.
     * viewHeight is also refreshed from the listener as a side effect.
     */
    private void setBrightnessUI(int progress){
        if(gestureActionListener != null) {
            viewHeight = gestureActionListener.getScreenHeight();
        }

        float screenWidth = getResources().getDimension(R.dimen.gesture_controller_bar_width)/100f * progress;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)viewBrightnessLevel.getLayoutParams();
        layoutParams.width = (int) screenWidth;
        layoutParams.height = (int)getResources().getDimension(R.dimen.gesture_controller_bar_height);
        viewBrightnessLevel.setLayoutParams(layoutParams);
        viewBrightnessLevel.invalidate();
    }

    /**
     * A single tap only adds to a seek that a double tap opened and that is still waiting;
     * otherwise nothing happens. It updates the label and restarts the 600 ms timer but does not
     * rerun the fade or the arrow.
     */
    private void setSingleTapSeek(SeekDirection direction){
        if(doubleTapEnabled && !gestureActionListener.isLock()){
            if(doubleTapHandler != null){
                accumulateDoubleTapSeek(direction);
                cancelDoubleTapReset();
                scheduleDoubleTapReset();
            }
        }
    }

    /**
     * Same width rule as setBrightnessUI, applied to the volume bar.
     */
    private void setVolumeUI(int progress) {
        if(gestureActionListener != null) {
            viewHeight = gestureActionListener.getScreenHeight();
        }

        float screenWidth = getResources().getDimension(R.dimen.gesture_controller_bar_width)/100f * progress;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)viewVolumeLevel.getLayoutParams();
        layoutParams.width = (int) screenWidth;
        layoutParams.height = (int)getResources().getDimension(R.dimen.gesture_controller_bar_height);
        viewVolumeLevel.setLayoutParams(layoutParams);
        viewVolumeLevel.invalidate();
    }

    /**
     * Maps progress 0..100 onto the stream's maximum volume steps and truncates. For example, with
     * 15 steps 50 gives 7.5, sent as 7, and 100 gives 15. FLAG_REMOVE_SOUND_AND_VIBRATE keeps the
     * change from playing feedback.
     */
    private void setVolumes(int progress){
        if(gestureActionListener != null){
            gestureActionListener.doVolumeAction();
        }

        // volume scale follows the music stream's maximum
        float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = (progress / 100f) * streamMaxVolume;
        if(volume < 0.0f){
            volume = 0.0f;
        }else if(volume > streamMaxVolume){
            volume = streamMaxVolume;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        // Restarts the volume panel's 1000 ms hide on every change.
        showVolumeControls();

        setVolumeUI(progress);
    }

    /**
     * Replaces doubleTapHandler without cancelling the old one, so callers cancel first when one
     * is pending, as setDoubleTapSeek does.
     */
    private void scheduleDoubleTapReset(){
        doubleTapHandler = new Handler();
        doubleTapHandler.postDelayed(()->commitDoubleTapSeek(), 600);
    }

    /**
     * Area sizes are read later through a post, while the levels are read and the bars sized
     * immediately.
     */
    private void initLayout(){
        scheduleAreaUpdate();
        readInitialLevels();
    }

    /**
     * System brightness is read on a 0..255 scale, with 30 if the setting is missing, and
     * converted to a percent: 128 gives 50. Volume is converted on the same scale as setVolumes,
     * so 7 of 15 steps gives 46.
     */
    private void readInitialLevels(){
        originalBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
        if(originalBrightness >= 0){
            brightnessLevel = (int)(originalBrightness * 100 / 255);
        }else{
            brightnessLevel = 0;
        }

        setBrightnessUI(brightnessLevel);

        // setVolumes depends on audioManager, so volume changes work only after this has run
        // during construction.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // The float cast avoids integer division; without it, any volume below the maximum would
        // become 0.
        volumeLevel = (int)((float)currentVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);
        setVolumeUI(volumeLevel);
    }

    /**
     * Example: viewWidth 1000 and gestureAreaWidth 800 give marginX 100, so x from 100 to 900 is
     * accepted. Before the posted size update runs, all sizes are 0 and only the point x 0, y 0
     * passes.
     */
    private boolean isInGestureArea(MotionEvent e){
        int eventX = (int)e.getX();
        int eventY = (int)e.getY();

        int marginX = (int)((viewWidth - gestureAreaWidth)/2f);
        int marginY = (int)((viewHeight - gestureAreaHeight)/2f);

        if(eventX < marginX || eventX > (int)viewWidth-marginX || eventY < marginY || eventY > (int)viewHeight-marginY){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Returns a fresh listener on each call, each with its own scroll state, for use with a
     * GestureDetector.
     */
    public GestureListener getGestureListener() {
        return new GestureListener();
    }

    /**
     * Also a fresh instance per call; all instances share the outer view's scaling flag.
     */
    public ScaleGestureDetector.SimpleOnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    /**
     * lastX and lastY hold the previous event's position, so each vertical step measures movement
     * since the last scroll event rather than since the down.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener{

        /**
         * Fixed on the first scroll event of a gesture and reset by onDown, so a drag cannot
         * switch between level and horizontal handling midway.
         */
        GestureDirection scrollDirection = GestureDirection.NONE;
        int lastX = 0;
        int lastY = 0;

        @Override
        public boolean onDown(MotionEvent e) {

            // While locked, every event is consumed but no position is recorded.
            if (gestureActionListener.isLock()) {
                return true;
            }

            lastX = (int)e.getX();
            lastY = (int)e.getY();
            scrollDirection = GestureDirection.NONE;

            gestureContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Rereading sizes on every down lets the gesture area follow later size changes of the
            // view.
            scheduleAreaUpdate();

            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (gestureActionListener.isLock()) {
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrollSensitivity = 3;
            if (gestureActionListener.isLock()) {
                return true;
            }

            if (!gestureActionListener.isGestureEnable()) {
                return true;
            }

            // Both the down point and the current point must lie in the central area; returning
            // false leaves the event unhandled.
            if (!isInGestureArea(e1)) {
                return false;
            }

            if (!isInGestureArea(e2)) {
                return false;
            }

            if(scaling) return false;

            // Ties count as vertical: a first move of 5 px across and 5 px down picks
            // MOVE_VERTICAL.
            if(scrollDirection.equals(GestureDirection.NONE)) {
                float distanceXX = Math.abs(e2.getX()-lastX);
                float distanceYY = Math.abs(e2.getY()-lastY);
                if(distanceXX <= distanceYY){
                    scrollDirection = GestureDirection.MOVE_VERTICAL;
                }else {
                    scrollDirection = GestureDirection.MOVE_HORIZONTAL;
                }
            }

            switch(scrollDirection) {
                case MOVE_VERTICAL:

                    int currentY = (int) e2.getY();
                    float height = viewHeight;
                    int eventAreaHeight = gestureAreaHeight;

                    // The side comes from the previous position's x: the left half adjusts
                    // brightness and the right half volume.
                    if (lastX < (viewWidth / 2)) {
                        // left side
                        if (lastY > e2.getY()) {
                            if (brightnessLevel < 100) {

                                int sensible = scrollSensitivity;
                                // With sensitivity 3, a 10 px upward step raises the level by 3
                                // and the leftover 1 px is lost. A step under 3 px breaks out of
                                // the switch without change, yet lastY still advances below, so
                                // very slow drags never change the level.
                                int gap = lastY - (int) e2.getY();
                                if (gap >= sensible) {
                                    brightnessLevel += gap / sensible;
                                    if (brightnessLevel > 100) {
                                        brightnessLevel = 100;
                                    }
                                } else {
                                    break;
                                }
                            }
                            setBrightness(brightnessLevel);
                        } else if (lastY < e2.getY()) {

                            if (brightnessLevel >= 0) {

                                int sensible = scrollSensitivity;
                                int gap = (int) e2.getY() - lastY;
                                if (gap >= sensible) {
                                    brightnessLevel -= gap / sensible;
                                    if (brightnessLevel < 0) {
                                        brightnessLevel = 0;
                                    }
                                } else {
                                    break;
                                }
                            } else {
                                brightnessLevel = 0;
                            }

                            setBrightness(brightnessLevel);
                        }
                    } else {
                        // right side
                        if (lastY > e2.getY()) {
                            // Mirrors the brightness branch step for step, but passes the level to
                            // setVolumes.
                            if (volumeLevel < 100) {

                                int sensible = scrollSensitivity;
                                int gap = lastY - (int) e2.getY();
                                if (gap >= sensible) {
                                    volumeLevel += gap / sensible;
                                    if (volumeLevel > 100) {
                                        volumeLevel = 100;
                                    }
                                } else {
                                    break;
                                }
                            }
                            setVolumes(volumeLevel);
                        } else if (lastY < e2.getY()) {

                            if (volumeLevel >= 0) {

                                int sensible = scrollSensitivity;
                                int gap = (int) e2.getY() - lastY;
                                if (gap >= sensible) {
                                    volumeLevel -= gap / sensible;
                                    if (volumeLevel < 0) {
                                        volumeLevel = 0;
                                    }
                                } else {
                                    break;
                                }
                            } else {
                                volumeLevel = 0;
                            }

                            setVolumes(volumeLevel);
                        }
                    }
                    break;
                case MOVE_HORIZONTAL:
                    if (!gestureActionListener.isGestureEnable()) {
                        return true;
                    }
                    try {

                        // x is the total horizontal distance from the down point, not the
                        // per-event step, and is negative for a leftward drag.
                        int x = (int)(e2.getX() - e1.getX());
                        gestureActionListener.moveHorizontal(x);

                        volumeContainer.setVisibility(INVISIBLE);
                        brightnessContainer.setVisibility(INVISIBLE);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }

            // Runs after every branch, including sub-threshold breaks and horizontal moves.
            lastX = (int) e2.getX();
            lastY = (int) e2.getY();

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            hideGestureControlLayout();
            gestureActionListener.singleTapUp();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // Taps left of center seek backward and taps right of center seek forward.
            SeekDirection direction = e.getX() < viewWidth /2 ? SeekDirection.LEFT : SeekDirection.RIGHT;
            setDoubleTapSeek(direction);

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // Fires on the up of a plain tap, including the first tap of a later double tap;
            // setSingleTapSeek ignores it unless a seek is pending.
            SeekDirection direction = e.getX() < viewWidth /2 ? SeekDirection.LEFT : SeekDirection.RIGHT;
            setSingleTapSeek(direction);

            return super.onSingleTapUp(e);
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float focusX;
        private float focusY;
        private float lastFocusX = -1;
        private float lastFocusY = -1;

        public ScaleListener() {

        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float scale = detector.getScaleFactor();

            if (!gestureActionListener.isGestureEnable()) {
                return true;
            }

            if (gestureActionListener.isLock()) {
                return true;
            }

            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            if(lastFocusX == -1) {
                lastFocusX = focusX;
            }
            if(lastFocusY == -1) {
                lastFocusY = focusY;
            }

            float sensitivity = 0.5f;
            float max = 2.0f;
            // Each event's factor is relative to the previous event and is clamped to 0.5..2.0:
            // 2.7 becomes 2.0 and 0.3 becomes 0.5.
            scale = Math.max(sensitivity, Math.min(scale, max));
            lastFocusX = focusX;
            lastFocusY = focusY;

            if(scaleActionListener != null) {
                scaleActionListener.changeScaleFactor(scale);
            }

            return true;

        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            // Set before any onScale so that movement of the two fingers is not taken as a scroll;
            // -1 marks that no focus point has been seen yet.
            scaling = true;
            lastFocusX = -1;
            lastFocusY = -1;

            if(scaleActionListener != null) {
                scaleActionListener.hideController();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            // A disabled or locked pinch clears the flag at once and sends no end event.
            if (!gestureActionListener.isGestureEnable()) {
                scaling = false;
                return;
            }

            if (gestureActionListener.isLock()) {
                scaling = false;
                return;
            }

            // The 300 ms delay keeps scroll events right after the fingers lift from changing
            // brightness or volume; the Timer clears the flag on its own thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    scaling = false;
                }
            }, 300);


            // Reports the last raw factor, without the 0.5..2.0 clamp used in onScale.
            float scale = detector.getScaleFactor();
            lastFocusX = focusX;
            lastFocusY = focusY;

            if(scaleActionListener != null) {
                scaleActionListener.changeScaleEnd(scale);
            }

            super.onScaleEnd(detector);
        }
    };

    /**
     * Gates both double-tap seeks and their single-tap extensions.
     */
    public void setDoubleTapEnable(boolean enable){
        doubleTapEnabled = enable;
    }

    /**
     * Adds the step first so the label is current, then restarts the 600 ms commit timer from this
     * tap, then shows the layout for that side.
     */
    public void setDoubleTapSeek(SeekDirection direction){
        if(doubleTapEnabled && !gestureActionListener.isLock()){

            accumulateDoubleTapSeek(direction);

            if(doubleTapHandler == null){
                scheduleDoubleTapReset();
            }else{
                cancelDoubleTapReset();
                scheduleDoubleTapReset();
            }

            showDoubleTapSeek(direction);
        }
    }

    /**
     * Hides panels only; a pending double-tap commit or seek-time hide still runs afterwards.
     */
    public void hideGestureControlLayout() {
        gestureContainer.setVisibility(View.GONE);
        volumeContainer.setVisibility(INVISIBLE);
        brightnessContainer.setVisibility(INVISIBLE);
        layoutGeustureThumbnailContainer.setVisibility(GONE);
        layoutDoubleTapSeekLeft.setVisibility(View.INVISIBLE);
        layoutDoubleTapSeekRight.setVisibility(View.INVISIBLE);
    }

    public void setLayoutControllerPadding(int left, int top, int right, int bottom) {
        // Does nothing when gestureContainer is null.
        if (gestureContainer != null) {
            gestureContainer.setPadding(left, top, right, bottom);
            gestureContainer.invalidate();
        }
    }

    /**
     * Cancelling first means repeated calls keep the panel up, each restarting the 1000 ms hide.
     * When thumbnails exist but none is returned for currentPos, the previous image stays visible.
     */
    public void showCurrentSeekTime(int currentPos, String currentTime) {
        cancelSeekTimeHide();
        gestureContainer.setVisibility(View.VISIBLE);
        volumeContainer.setVisibility(INVISIBLE);
        brightnessContainer.setVisibility(INVISIBLE);
        tvCurrentSeekTime.setText(currentTime);

        if (GestureThumbnailManager.getInstance().hasThumbnailModels()) {
            Uri thumbnailUrl = GestureThumbnailManager.getInstance().getThumbnailUri(currentPos);
            if (null != thumbnailUrl) {
                ivGestureThumbnail.setImageURI(thumbnailUrl);
            }
            ivGestureThumbnail.setVisibility(View.VISIBLE);
        } else {
            ivGestureThumbnail.setVisibility(GONE);
        }

        layoutGeustureThumbnailContainer.setVisibility(VISIBLE);

        seekTimeHandler = new Handler();
        seekTimeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideCurrentSeekTime();
            }
        }, 1000);
    }

    /**
     * Hides only the seek-time panel; gestureContainer keeps its current visibility.
     */
    public void hideCurrentSeekTime() {
        cancelSeekTimeHide();
        layoutGeustureThumbnailContainer.setVisibility(GONE);
    }

    /**
     * seekTo receives a signed offset in milliseconds, negative for backward; moveHorizontal
     * receives the pixel distance from the down point; getScreenHeight supplies the gesture area
     * height in place of this view's height.
     */
    public interface GestureActionListener{
        boolean isLock();
        boolean isGestureEnable();
        void singleTapUp();
        void moveHorizontal(int pos);
        void doVolumeAction();
        void doBrightnessAction();
        void seekTo(int offsetTime);
        int getScreenHeight();
        void doDoubleTapAction();
    }

    /**
     * hideController is called when a pinch begins, changeScaleFactor gets each event's factor
     * clamped to 0.5..2.0, and changeScaleEnd gets the final unclamped factor.
     */
    public interface ScaleActionListener {
        void hideController();
        void changeScaleFactor(float scale);
        void changeScaleEnd(float scale);
    }
}
