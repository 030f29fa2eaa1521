/*
 * Turns touch gestures on a playback overlay into player actions. In the central area, vertical
 * drags set window brightness (left half) or music stream volume (right half), and horizontal
 * drags report their pixel displacement for seeking. Double taps build up ten-second seek jumps,
 * and pinches pass clamped scale factors to a zoom listener. The host feeds a GestureDetector and
 * a ScaleGestureDetector from getGestureListener and getScaleListener, and supplies a
 * GestureActionListener that the gesture paths check for lock and enable state and that receives
 * seeks and notifications. Brightness and volume are held as 0–100 levels shared by the scroll
 * handler and the bar-drawing methods. Main-looper handlers hide the overlays after a second and
 * commit a pending seek 600 ms after the last tap.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.util.AnimationMgr;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

public class GestureControllerView extends FrameLayout {
    private static final String TAG = DebugLogger.INSTANCE.tagFor(GestureControllerView.class);

    /**
     * Side of the screen a tap landed on, chosen by comparing x with half the measured width; LEFT
     * subtracts ten seconds and RIGHT adds ten.
     */
    public enum SeekDirection {
        LEFT,
        RIGHT
    }

    private Context context;
    private View inflatedView;
    private Unbinder unbinder;
    /**
     * Each schedule creates a new main-looper Handler instead of reusing one, and a non-null
     * seekHandler also marks that a double-tap seek window is open.
     */
    private Handler hideHandler;
    private Handler seekHandler;
    private Handler thumbnailHandler;
    /**
     * Point at the left or right overlay views of the most recent tap; accumulateSeek and
     * showDoubleTapSeek set them.
     */
    private FrameLayout activeDoubleTapLayout;
    private TextView activeSeekTimeText;
    private SeekArrowView activeSeekArrow;
    /**
     * Starts false, so taps never seek until the host calls setDoubleTapEnable(true).
     */
    private boolean doubleTapEnabled;

    @BindView(R.id.layout_gesture_controller_container)
    FrameLayout gestureContainer;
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
    @BindView(R.id.layout_double_tap_seek_left)
    FrameLayout layoutDoubleTapSeekLeft;
    @BindView(R.id.tv_double_tap_seek_left)
    TextView tvDoubleTapSeekLeft;

    @BindView(R.id.view_seek_arrow_left)
    SeekArrowView seekArrowLeft;
    @BindView(R.id.layout_double_tap_seek_right)
    FrameLayout layoutDoubleTapSeekRight;
    @BindView(R.id.tv_double_tap_seek_right)
    TextView tvDoubleTapSeekRight;
    @BindView(R.id.view_seek_arrow_right)
    SeekArrowView seekArrowRight;

    /**
     * Direction a drag is locked to; it stays NONE until the first scroll event after a down
     * chooses horizontal or vertical.
     */
    private enum ScrollMode {
        NONE,
        MOVE_HORIZONTAL,
        MOVE_VERTICAL
    }

    /**
     * Also the top of the 0–100 scale for volume, not only brightness; window brightness is the
     * level divided by this.
     */
    private static final float MAX_BRIGHTNESS = 100.0f;
    /**
     * Fallback raw value used when the system brightness setting cannot be read; raw values run
     * from 0 to 255.
     */
    private static final int BASE_BRIGHTNESS_VALUE = 30;
    /**
     * Fraction of width and height that forms the centered touch area for scrolls; with 0.8, a 10%
     * margin on each side is ignored.
     */
    private static final float GESTURE_VERTICAL_AREA_RATIO = 0.8f;
    /**
     * Pixels of vertical travel per level step; onScroll halves it to 3 before use.
     */
    private static final int SWIPE_THRESHOLD = 6;
    private static final int GESTURE_HIDE_DELAY_MS = 1000;
    private static final int SEEK_RESET_DELAY_MS = 600;

    private GestureActionListener actionListener;
    private ZoomListener zoomListener;
    private Handler mainHandler;
    private AlertDialog alertDialog;
    private AudioManager audioManager;
    /**
     * Accumulated seek offset in ms, always a multiple of 10000, sent and cleared when the seek
     * timer fires.
     */
    private int pendingSeekMs = 0;
    private int scrollThreshold = SWIPE_THRESHOLD;
    /**
     * Zero until measureViews runs; isInTouchArea and the tap side tests read these.
     */
    private float displayWidth = 0;
    private float displayHeight = 0;
    private int verticalSwipeAreaWidth = 0;
    private int verticalSwipeAreaHeight = 0;
    /**
     * Both levels use a 0–100 scale and persist across gestures, so each drag continues from the
     * last value.
     */
    private float brightnessLevel = 0f;
    private float volumeLevel = 0f;
    private float systemBrightness = 0f;
    private float currentVolume = 0;
    private float maxVolume = 0;


    /**
     * Needs an Activity context, because setBrightness casts it to Activity to change the window.
     * The measurement posted by initialize runs later, but the initial levels are read and drawn
     * at once, before any listener exists.
     */
    public GestureControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.doubleTapEnabled = false;

        inflateLayout();
        initialize();
    }

    /**
     * Inflates without a parent and then adds the result, so the layout becomes a child of this
     * frame; ButterKnife binds the annotated fields against that tree, and the fields can be used
     * only after this returns.
     */
    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflatedView = inflater.inflate(R.layout.view_player_gesture_controller_portrait, null, false);

        unbinder = ButterKnife.bind(this, inflatedView);
        addView(inflatedView);
    }

    private void initialize() {
        scheduleMeasure();
        loadInitialLevels();
    }

    /**
     * Raw brightness (0–255) is scaled to 0–100 and truncated: 128 gives 12800/255 = 50.2, stored
     * as 50. A negative reading gives 0. Volume uses the music stream, so 7 of 15 gives 46.7.
     */
    private void loadInitialLevels() {
        systemBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, BASE_BRIGHTNESS_VALUE);
        if (systemBrightness >= 0) {
            brightnessLevel = (int) (systemBrightness * 100 / 255);
        } else {
            brightnessLevel = 0f;
        }
        setBrightnessUI(brightnessLevel);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeLevel = ((float) currentVolume / maxVolume) * 100;
        setVolumeUI(volumeLevel);
    }

    /**
     * Clearing first drops any measurement still queued, so repeated calls from onDown leave only
     * one pending.
     */
    private void scheduleMeasure() {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(this::measureViews);
    }

    /**
     * Width comes from the inflated layout and height from the listener; a width of 1000 gives a
     * swipe area of 800. Without a listener the height keeps its last value, which is zero at
     * first.
     */
    private void measureViews() {
        displayWidth = inflatedView.getMeasuredWidth();
        verticalSwipeAreaWidth = (int) (displayWidth * GESTURE_VERTICAL_AREA_RATIO);

        if (actionListener != null) {
            displayHeight = actionListener.getViewHeight();
            verticalSwipeAreaHeight = (int) (displayHeight * GESTURE_VERTICAL_AREA_RATIO);
        }
    }

    /**
     * Skipped if the container is not bound; invalidate redraws it with the new padding.
     */
    public void setGesturePadding(int left, int top, int right, int bottom) {
        if (gestureContainer != null) {
            gestureContainer.setPadding(left, top, right, bottom);
            gestureContainer.invalidate();
        }
    }

    /**
     * Cancels any earlier hide timer, so the 1000 ms countdown restarts on each call and repeated
     * calls during a drag keep the thumbnail up until updates stop for a second. The image view is
     * shown whenever thumbnails exist, even when no URI comes back, and in that case it keeps its
     * previous image.
     */
    public void showSeekThumbnail(long millis, String timeText) {
        cancelThumbnailHide();
        gestureContainer.setVisibility(View.VISIBLE);
        volumeContainer.setVisibility(View.INVISIBLE);
        brightnessContainer.setVisibility(View.INVISIBLE);

        tvCurrentSeekTime.setText(timeText);

        if (ThumbnailManager.getInstance().hasThumbnails()) {
            Uri uri = ThumbnailManager.getInstance().getThumbnailUri(millis);
            if (uri != null) ivGestureThumbnail.setImageURI(uri);
            ivGestureThumbnail.setVisibility(View.VISIBLE);
        } else {
            ivGestureThumbnail.setVisibility(View.GONE);
        }

        layoutGeustureThumbnailContainer.setVisibility(View.VISIBLE);

        thumbnailHandler = new Handler(Looper.getMainLooper());
        thumbnailHandler.postDelayed(new Runnable() {
            @Override
            public void run() { hideThumbnail(); }
        }, GESTURE_HIDE_DELAY_MS);
    }

    /**
     * Nulling the field after clearing lets later code tell that no timer is pending.
     */
    private void cancelThumbnailHide() {
        if (thumbnailHandler != null) {
            thumbnailHandler.removeCallbacksAndMessages(null);
            thumbnailHandler = null;
        }
    }

    /**
     * Each call returns a new listener with its own scroll mode and start point; instances share
     * no scroll state.
     */
    public GestureControllerView.GestureListener getGestureListener() {
        return new GestureControllerView.GestureListener();
    }

    public ScaleGestureDetector.SimpleOnScaleGestureListener getScaleListener() {
        return new GestureControllerView.ScaleListener();
    }

    /**
     * Drops every pending timer so no hide, measure or seek callback runs after detach; the
     * accumulated seek is discarded, not sent.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (thumbnailHandler != null) {
            thumbnailHandler.removeCallbacksAndMessages(null);
        }

        cancelSeekReset();
        pendingSeekMs = 0;
    }

    public void setDoubleTapEnable(boolean enabled) {
        doubleTapEnabled = enabled;
    }

    /**
     * Adds a ten-second step and restarts the 600 ms commit timer, so rapid taps merge into one
     * seek. For example, a double-tap right and then another tap right within 600 ms sends 20000
     * once. Ignored when disabled or locked; the listener must already be set, because isLocked is
     * called on it.
     */
    public void setDoubleTapSeek(final SeekDirection direction) {
        if (!doubleTapEnabled || actionListener.isLocked()) return;

        accumulateSeek(direction);

        // Both branches end with a fresh timer; the else branch first removes the pending commit
        // so only one performPendingSeek stays queued.
        if (seekHandler == null) {
            scheduleSeekReset();
        } else {
            cancelSeekReset();
            scheduleSeekReset();
        }

        showDoubleTapSeek(direction);
    }

    /**
     * Only extends an open seek window: with no pending timer the tap is ignored, as for an
     * ordinary tap. It updates only the text and does not redraw the overlay.
     */
    private void setSingleTapSeek(final SeekDirection direction) {
        if (!doubleTapEnabled || actionListener.isLocked() || seekHandler == null) return;

        accumulateSeek(direction);
        cancelSeekReset();
        scheduleSeekReset();
    }

    /**
     * The text shows whole seconds, with a plus sign only for positive totals: -20000 shows "-20",
     * and LEFT then RIGHT shows "0". It goes to the side of the latest tap, even when the total
     * points the other way.
     */
    private void accumulateSeek(SeekDirection direction) {
        if (direction.equals(SeekDirection.LEFT)) {
            pendingSeekMs -= 10000;
            activeSeekTimeText = tvDoubleTapSeekLeft;
        } else {
            pendingSeekMs += 10000;
            activeSeekTimeText = tvDoubleTapSeekRight;
        }
        final int second = pendingSeekMs / 1000;
        String text = (second > 0)
                ? "+" + Integer.toString(second) + getResources().getString(R.string.double_tap_sec)
                : Integer.toString(second) + getResources().getString(R.string.double_tap_sec);
        activeSeekTimeText.setText(text);
    }

    /**
     * Posted to the main looper, so the seek and the field resets happen on the UI thread.
     */
    private void scheduleSeekReset() {
        seekHandler = new Handler(Looper.getMainLooper());
        seekHandler.postDelayed(() -> performPendingSeek(), SEEK_RESET_DELAY_MS);
    }

    private void cancelSeekReset() {
        if (seekHandler != null) {
            seekHandler.removeCallbacksAndMessages(null);
            seekHandler = null;
        }
    }

    /**
     * Passes the accumulated offset to seekTo, not an absolute position, then clears the state so
     * the next tap starts a new window.
     */
    private void performPendingSeek() {
        actionListener.seekTo(pendingSeekMs);
        pendingSeekMs = 0;
        seekHandler = null;
    }

    public void hideThumbnail() {
        cancelThumbnailHide();
        layoutGeustureThumbnailContainer.setVisibility(View.GONE);
    }

    /**
     * The brightness and volume panels use INVISIBLE and keep their layout space, while the outer
     * container and thumbnail use GONE.
     */
    public void hideGestureViews() {
        gestureContainer.setVisibility(View.GONE);
        volumeContainer.setVisibility(View.INVISIBLE);
        brightnessContainer.setVisibility(View.INVISIBLE);
        layoutGeustureThumbnailContainer.setVisibility(View.GONE);
        layoutDoubleTapSeekLeft.setVisibility(View.INVISIBLE);
        layoutDoubleTapSeekRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Changes only this window's brightness, as a fraction from 0 to 1: level 50 gives 0.5. The
     * system setting read at startup is not changed.
     */
    private void setBrightness(float brightness) {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.screenBrightness = brightness / MAX_BRIGHTNESS;
        ((Activity) context).getWindow().setAttributes(layoutParams);

        showBrightnessUI();
        setBrightnessUI(brightness);

        if (actionListener != null) {
            actionListener.onBrightnessChanged();
        }
    }

    /**
     * Maps the 0–100 level to a stream index by proportion, clamps it, then truncates: level 50
     * with a maximum of 15 gives 7.5, set as 7. The bar still shows the unrounded level.
     */
    private void setVolumes(float level) {
        if (actionListener != null) {
            actionListener.onVolumeChangeStart();
        }

        float nextVolume = (level / 100.0f) * maxVolume;
        if (nextVolume < 0) {
            nextVolume = 0;
        } else if (nextVolume > maxVolume) {
            nextVolume = maxVolume;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) nextVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        showVolumeUI();
        setVolumeUI(level);
    }

    /**
     * Bar width grows linearly with level: a bar dimension of 200 px at level 35 gives a 70 px
     * fill. Also refreshes displayHeight from the listener, which isInTouchArea reads.
     */
    private void setBrightnessUI(float level) {
        if (actionListener != null) {
            displayHeight = actionListener.getViewHeight();
        }

        float maxBrightnessBarWidth = getResources().getDimension(R.dimen.gesture_controller_bar_width);
        float brightnessWidth = maxBrightnessBarWidth / MAX_BRIGHTNESS * level;

        FrameLayout.LayoutParams params = (LayoutParams) viewBrightnessLevel.getLayoutParams();
        params.width = (int) brightnessWidth;
        params.height = (int) getResources().getDimension(R.dimen.gesture_controller_bar_height);
        viewBrightnessLevel.setLayoutParams(params);
        viewBrightnessLevel.invalidate();
    }

    /**
     * Same linear mapping as the brightness bar, on the same 0–100 scale.
     */
    private void setVolumeUI(float level) {
        if (actionListener != null) {
            displayHeight = actionListener.getViewHeight();
        }

        float maxVolumeBarWidth = getResources().getDimension(R.dimen.gesture_controller_bar_width);
        float volumeWidth = maxVolumeBarWidth / MAX_BRIGHTNESS * level;

        FrameLayout.LayoutParams params = (LayoutParams) viewVolumeLevel.getLayoutParams();
        params.width = (int) volumeWidth;
        params.height = (int) getResources().getDimension(R.dimen.gesture_controller_bar_height);
        viewVolumeLevel.setLayoutParams(params);
        viewVolumeLevel.invalidate();
    }

    /**
     * Accepts points inside a centered box: width 1000 and height 500 give barriers of 100 and 50,
     * so x must lie in 100..900 and y in 50..450. While displayHeight is still zero, both y bounds
     * are zero and only y 0 passes.
     */
    private boolean isInTouchArea(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();

        int horizontalBarrier = (int) ((displayWidth - verticalSwipeAreaWidth) / 2.0f);
        int verticalBarrier = (int) ((displayHeight - verticalSwipeAreaHeight) / 2.0f);

        return (x >= horizontalBarrier && x <= (int) displayWidth - horizontalBarrier &&
                y >= verticalBarrier && y <= (int) displayHeight - verticalBarrier);
    }

    /**
     * Only one side overlay is visible at a time; each tap makes the chosen one visible and starts
     * its 200 ms fade through AnimationMgr.
     */
    private void showDoubleTapSeek(SeekDirection direction) {
        volumeContainer.setVisibility(View.INVISIBLE);
        brightnessContainer.setVisibility(View.INVISIBLE);
        layoutGeustureThumbnailContainer.setVisibility(View.GONE);
        gestureContainer.setVisibility(View.VISIBLE);

        if (direction.equals(SeekDirection.LEFT)) {
            layoutDoubleTapSeekRight.setVisibility(View.INVISIBLE);
            activeDoubleTapLayout = layoutDoubleTapSeekLeft;
            activeSeekArrow = seekArrowLeft;
        } else {
            layoutDoubleTapSeekLeft.setVisibility(View.INVISIBLE);
            activeDoubleTapLayout = layoutDoubleTapSeekRight;
            activeSeekArrow = seekArrowRight;
        }
        activeDoubleTapLayout.setVisibility(View.VISIBLE);
        AnimationMgr.getInstance().fadeOut(activeDoubleTapLayout, 200L);
        activeSeekArrow.setDirection(direction);

        if (actionListener != null) {
            actionListener.onDoubleTapSeek();
        }
    }

    /**
     * Restarts a 1000 ms timer that hides all gesture views, so a continuous drag keeps the bar
     * up. Also clears the left double-tap overlay's animation and removes that overlay.
     */
    private void showBrightnessUI() {
        gestureContainer.setVisibility(View.VISIBLE);
        brightnessContainer.setVisibility(View.VISIBLE);
        volumeContainer.setVisibility(View.INVISIBLE);
        layoutGeustureThumbnailContainer.setVisibility(View.GONE);
        AnimationMgr.getInstance().clearViewAnimation(layoutDoubleTapSeekLeft);
        layoutDoubleTapSeekLeft.setVisibility(View.GONE);

        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }

        hideHandler = new Handler(Looper.getMainLooper());
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() { hideGestureViews(); }
        }, GESTURE_HIDE_DELAY_MS);
    }

    /**
     * Shares hideHandler with the brightness panel, so whichever panel was shown last controls the
     * timeout.
     */
    private void showVolumeUI() {
        gestureContainer.setVisibility(View.VISIBLE);
        volumeContainer.setVisibility(View.VISIBLE);
        brightnessContainer.setVisibility(View.INVISIBLE);
        layoutGeustureThumbnailContainer.setVisibility(View.GONE);

        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }

        hideHandler = new Handler(Looper.getMainLooper());
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() { hideGestureViews(); }
        }, GESTURE_HIDE_DELAY_MS);
    }

    /**
     * Must be set before gestures arrive, because most gesture callbacks call it without a null
     * check.
     */
    public void setGestureActionListener(GestureActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setScaleGestureListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * Host contract: the lock and enable flags gate gestures, getViewHeight gives the touch-area
     * height, seekBy gets pixel displacement during a horizontal drag, and seekTo gets the
     * accumulated double-tap offset in ms.
     */
    public interface GestureActionListener {

        boolean isGestureEnabled();

        boolean isLocked();

        int getViewHeight();

        void seekBy(int seekValue);

        void seekTo(int seekValue);

        void onSingleTap();

        void onDoubleTapSeek();

        void onBrightnessChanged();

        void onVolumeChangeStart();
    }

    /**
     * Receives pinch scale factors: per-event values clamped to 0.5..2.0, and the raw factor at
     * the end.
     */
    public interface ZoomListener {

        void onScale2(float scaleValue);

        void onScaleBegin2();

        void onScaleEnd2(float scaleValue);
    }

    /**
     * State here lasts from one down event to the next; onDown resets the mode and start point.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        ScrollMode scrollMode = ScrollMode.NONE;
        int scrollStartX = 0;
        int scrollStartY = 0;

        /**
         * Vertical drags are measured per event from the previous point, while horizontal drags
         * are measured from the original down point.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrollThreshold = SWIPE_THRESHOLD/2; //속도 조절
            // A locked or disabled player consumes the scroll. A start or current point outside
            // the touch area returns false and leaves the state unchanged.
            if (actionListener.isLocked()) {
                return true;
            }

            if (!actionListener.isGestureEnabled()) {
                return true;
            }

            if (!isInTouchArea(e1)) {
                return false;
            }

            if (!isInTouchArea(e2)) {
                return false;
            }

            // The mode is chosen once per gesture from the first movement after onDown: |dx| 20
            // and |dy| 5 lock it to horizontal, and a tie goes to vertical.
            if (scrollMode.equals(ScrollMode.NONE)) {

                float totalDistanceX = Math.abs(e2.getX() - scrollStartX);
                float totalDistanceY = Math.abs(e2.getY() - scrollStartY);

                if (totalDistanceX > totalDistanceY) {
                    scrollMode = ScrollMode.MOVE_HORIZONTAL;
                } else {
                    scrollMode = ScrollMode.MOVE_VERTICAL;
                }
            }

            switch (scrollMode) {
                case MOVE_VERTICAL:

                    // The side comes from the previous point: the left half drives brightness and
                    // the right half drives volume.
                    if (scrollStartX < displayWidth / 2) {

                        // Moving up raises the level by whole steps of the threshold: a 10 px rise
                        // with threshold 3 adds 3. A rise under 3 px is dropped, and because the
                        // start point still moves forward, very slow drags never change the level.
                        if (scrollStartY > e2.getY()) {
                            if (brightnessLevel < MAX_BRIGHTNESS) {
                                int gap = scrollStartY - (int) e2.getY();
                                if (gap < scrollThreshold) {
                                    break;
                                }
                                int scrollValue = gap / scrollThreshold;
                                brightnessLevel += scrollValue;
                                if (brightnessLevel > MAX_BRIGHTNESS) {
                                    brightnessLevel = MAX_BRIGHTNESS;
                                }
                            }
                            // Called even at the maximum, which keeps the panel visible and
                            // notifies the listener again.
                            setBrightness(brightnessLevel);
                        } else if (scrollStartY < e2.getY()) {
                            // Downward mirror: a 7 px drop subtracts 2, and the result is floored
                            // at 0.
                            if (brightnessLevel >= 0) {
                                int gap = (int) e2.getY() - scrollStartY;
                                if (gap < scrollThreshold) {
                                    break;
                                }
                                int scrollValue = gap / scrollThreshold;
                                brightnessLevel -= scrollValue;
                                if (brightnessLevel < 0) {
                                    brightnessLevel = 0;
                                }
                            } else {
                                brightnessLevel = 0f;
                            }
                            setBrightness(brightnessLevel);
                        }
                    } else {

                        // Same stepping for the right half, applied to the volume level and the
                        // music stream.
                        if (scrollStartY > e2.getY()) {
                            if (volumeLevel < MAX_BRIGHTNESS) {
                                int gap = scrollStartY - (int) e2.getY();
                                if (gap < scrollThreshold) {
                                    break;
                                }
                                int scrollValue = gap / scrollThreshold;
                                volumeLevel += scrollValue;
                                if (volumeLevel > MAX_BRIGHTNESS) {
                                    volumeLevel = MAX_BRIGHTNESS;
                                }
                            }
                            setVolumes(volumeLevel);
                        } else if (scrollStartY < e2.getY()) {
                            if (volumeLevel >= 0) {
                                int gap = (int) e2.getY() - scrollStartY;
                                if (gap < scrollThreshold) {
                                    break;
                                }
                                int scrollValue = gap / scrollThreshold;
                                volumeLevel -= scrollValue;
                                if (volumeLevel < 0) {
                                    volumeLevel = 0;
                                }
                            } else {
                                volumeLevel = 0f;
                            }
                            setVolumes(volumeLevel);
                        }
                    }
                    break;
                case MOVE_HORIZONTAL:
                    if (!actionListener.isGestureEnabled()) {
                        return true;
                    }

                    // gap is the signed horizontal distance from the down point, so a drag from x
                    // 200 to 350 sends 150 on that event, not the small per-event delta.
                    // Exceptions from the host's seek are printed and the scroll continues.
                    try {
                        int gap = (int) (e2.getX() - e1.getX());
                        actionListener.seekBy(gap);

                        volumeContainer.setVisibility(View.INVISIBLE);
                        brightnessContainer.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

            // Runs after every mode, including steps dropped by the threshold, so the next
            // vertical gap is measured from here.
            scrollStartX = (int) e2.getX();
            scrollStartY = (int) e2.getY();

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * Resets the per-gesture state and re-measures the touch area, so later scroll checks use
         * current width and height. A locked player skips the reset, but its scrolls return early
         * anyway.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (actionListener.isLocked()) {
                return true;
            }

            scrollStartX = (int) e.getX();
            scrollStartY = (int) e.getY();
            scrollMode = ScrollMode.NONE;
            // Zero specs mean UNSPECIFIED, which lets the container compute the size it wants.
            gestureContainer.measure(0,0);
            scheduleMeasure();
            return super.onDown(e);
        }

        /**
         * Consumed while locked; otherwise the default handling applies.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (actionListener.isLocked()) {
                return true;
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        /**
         * Side is chosen against half the measured width; the tap only adds to a seek window that
         * a double-tap has already opened.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            SeekDirection direction = e.getX() < (displayWidth / 2) ? SeekDirection.LEFT : SeekDirection.RIGHT;
            setSingleTapSeek(direction);
            return super.onSingleTapUp(e);
        }

        /**
         * Fires only when no second tap follows, so hiding the views and notifying the host do not
         * happen for a double-tap.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            hideGestureViews();
            actionListener.onSingleTap();
            return super.onSingleTapConfirmed(e);
        }

        /**
         * The second tap starts or extends the ten-second seek on the tapped side.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            SeekDirection direction = e.getX() < (displayWidth / 2) ? SeekDirection.LEFT : SeekDirection.RIGHT;
            setDoubleTapSeek(direction);
            return super.onDoubleTap(e);
        }
    }

    /**
     * Forwards pinch factors to the zoom listener, gated by the host's enable and lock flags.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Focus points are recorded each event; -1 means none has been recorded since the pinch
         * began.
         */
        float lastFocusX = -1;
        float lastFocusY = -1;
        private float fx;
        private float fy;

        /**
         * Returning true on every path marks each event as handled, so each factor is relative to
         * the previous event, not to the start of the pinch. The factor is clamped: 2.7 becomes
         * 2.0 and 0.3 becomes 0.5.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float getScaleValue = detector.getScaleFactor();

            if (!actionListener.isGestureEnabled()) {
                return true;
            }

            if (actionListener.isLocked()) {
                return true;
            }

            fx = detector.getFocusX();
            fy = detector.getFocusY();
            float ptrX = fx;
            float ptrY = fy;

            if (lastFocusX == -1) {
                lastFocusX = ptrX;
            }

            if (lastFocusY == -1) {
                lastFocusY = ptrY;
            }

            getScaleValue = Math.max(0.5f, Math.min(getScaleValue, 2.0f));

            lastFocusX = ptrX;
            lastFocusY = ptrY;

            if(zoomListener != null){
                zoomListener.onScale2(getScaleValue);
            }
            return true;
        }

        /**
         * Returns true even when disabled or locked so the detector keeps tracking the pinch;
         * onScale then drops its events.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (!actionListener.isGestureEnabled()) {
                return true;
            }
            if (actionListener.isLocked()) {
                return true;
            }

            lastFocusX = -1;
            lastFocusY = -1;

            if(zoomListener != null){
                zoomListener.onScaleBegin2();
            }

            return true;
        }

        /**
         * Sends the factor unclamped, unlike onScale, and only if gestures are enabled and
         * unlocked when the pinch ends.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            if (!actionListener.isGestureEnabled()) {
                return;
            }

            if (actionListener.isLocked()) {
                return;
            }

            float getScaleValue = detector.getScaleFactor();

            lastFocusX = fx;
            lastFocusY = fy;

            if(zoomListener != null){
                zoomListener.onScaleEnd2(getScaleValue);
            }

            super.onScaleEnd(detector);
        }

    }
}
