/*
 * Turns touches on a player surface into screen-brightness, music-volume and tap-seek feedback.
 * Callers get a GestureListener and a ScaleListener from the getters. Both inner listeners call
 * back into the outer view, which holds the shared state: cached view and center-area sizes,
 * current brightness and volume levels, the accumulated seek offset, and a scaling flag. Each
 * touch-down refreshes the sizes on the main looper. A vertical drag inside the center area then
 * changes brightness on the left half or volume on the right half, and the bar hides after
 * hideDelay. Double taps add ±10 s steps beside an arrow, and the offset resets seekDelay ms after
 * the last tap.
 */
package com.priterix.view.controller.gesture

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.core.p1
import com.priterix.DimenIds
import com.priterix.StringIds
import com.priterix.databinding.ViewPlayerGestureControllerBinding
import com.priterix.utils.QuaraniaLog
import com.priterix.view.controller.utils.AnimationMgr
import java.lang.ref.WeakReference

class GestureControllerView protected constructor(): FrameLayout(null) {
    interface GestureActionListener
    interface GestureScaleListener

    private val TAG = GestureControllerView::class.java.simpleName

    /**
     * Number of steps shared by the brightness and volume bars; brightness is level/maxLevel and
     * volume maps level/maxLevel onto maxVolume.
     */
    private var maxLevel: Int = 0
    private var maxVolume: Int = 0
    /**
     * Fraction of the measured width and height that forms the centered region where drags count;
     * e.g. 0.8 on a 1000 px wide view gives areaWidth 800, accepting x from 100 to 900.
     */
    private var areaRatio: Float = 0.toFloat()
    /**
     * Pixels of vertical travel per level step; onScroll sets it to 3 on every event, so a 10 px
     * move changes a level by 3 through integer division.
     */
    private var stepPx: Int = 0

    /**
     * Milliseconds after the latest brightness or volume change before hideAllControls runs.
     */
    private val hideDelay = 1000L
    /**
     * Milliseconds without a further tap before the accumulated seek offset is cleared.
     */
    private val seekDelay = 600L

    private var binding: ViewPlayerGestureControllerBinding? = null
    private var arrowContainer: FrameLayout? = null
    private var seekTextView: TextView? = null
    private var seekArrow: SeekArrowView? = null

    private var uiHandler: Handler? = null

    /**
     * Non-null exactly while a reset is pending; setSingleTapSeek reads this as the sign that a
     * tap-seek series is active.
     */
    private var seekHandler: Handler? = null
    /**
     * Offset of the current tap series in milliseconds, negative for rewinds; cleared by
     * resetSeekState.
     */
    private var seekPositionMs: Int = 0

    /**
     * Copied from the root's measured size by setScreenSize, and zero until that post first runs.
     */
    private var screenWidth: Float = 0f
    private var screenHeight: Float = 0f
    private var areaWidth: Int = 0
    private var areaHeight: Int = 0

    /**
     * Current step in 0..maxLevel; onDown does not reset it, so each drag continues from the last
     * value.
     */
    private var brightnessLevel: Int = 0
    private var volumeLevel: Int = 0

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Held weakly so this view does not keep the listeners alive; get() may therefore return null.
     */
    private var gestureActionListener: WeakReference<GestureActionListener>? = null
    private var scaleGestureListener: WeakReference<GestureScaleListener>? = null

    private var isEnableDoubleTap = false
    /**
     * True from onScaleBegin until 300 ms after onScaleEnd; onScroll ignores drags while it is
     * set, so a pinch is not read as a brightness or volume drag.
     */
    private var scaling = false

    private val screenHandler: Handler = Handler(Looper.getMainLooper())

    private val scaleHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Replaced on every show, so only the newest delayed hide is pending.
     */
    private var hideHandler: Handler? = null

    enum class TapSide { LEFT, RIGHT }

    private fun hideAfterBrightness() { hideAllControls() }
    private fun hideAfterVolume() { hideAllControls() }
    /**
     * Runs seekDelay after the last tap. It zeroes the offset so the next series starts from 0,
     * fades the remembered arrow container if visible, and nulls seekHandler so the next double
     * tap opens a new series.
     */
    private fun resetSeekState() {
        gestureActionListener?.let { p1.a(it.get()) }

        seekPositionMs = 0
        arrowContainer?.let { v ->
            if (v.visibility != View.GONE) AnimationMgr.getInstance().hide(v, 200L)
        }
        seekHandler = null
    }

    /**
     * Inclusive test against a rectangle centered in the view; e.g. screenWidth 1000 and areaWidth
     * 800 give startX 100 and endX 900, so x 900 passes and 901 fails.
     */
    private fun isInsideCenterArea(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()

        val startX = ((screenWidth - areaWidth) / 2).toInt()
        val endX   = screenWidth.toInt() - startX
        val startY = ((screenHeight - areaHeight) / 2).toInt()
        val endY   = screenHeight.toInt() - startY

        return x in startX..endX && y in startY..endY
    }

    fun setGestureActionListener(l: GestureActionListener) {
        gestureActionListener = WeakReference(l)
    }

    fun setScaleGestureListener(l: GestureScaleListener) {
        scaleGestureListener = WeakReference(l)
    }

    /**
     * Drops the pending hide, size-read, UI and seek-reset posts so none of them touches views
     * after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        hideHandler?.removeCallbacksAndMessages(null)
        screenHandler.removeCallbacksAndMessages(null)
        uiHandler?.removeCallbacksAndMessages(null)
        seekHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Returns a fresh listener on every call, each with its own lastX, lastY and gestureMode.
     */
    fun getGestureListener() = GestureListener()

    fun getScaleListener(): ScaleGestureDetector.SimpleOnScaleGestureListener = ScaleListener()

    /**
     * The container going GONE hides everything; the children are also reset, so the next show*
     * call only has to turn on its own part.
     */
    fun hideAllControls() {
        binding?.gestureControllerContainer?.visibility = View.GONE
        binding?.volumeController?.visibility = View.INVISIBLE
        binding?.brightnessController?.visibility = View.INVISIBLE
        binding?.seekThumbnailGestureContainer?.visibility = View.GONE
        binding?.doubleTapSeekLeftLayout?.visibility = View.INVISIBLE
        binding?.doubleTapSeekRightLayout?.visibility = View.INVISIBLE
    }

    /**
     * Reads the measured size inside a post so it runs after the current event finishes. Any
     * earlier pending read is removed first, so only the latest one runs. The center area is then
     * derived from areaRatio.
     */
    private fun setScreenSize() {
        screenHandler.removeCallbacksAndMessages(null)
        screenHandler.post {
            screenWidth = binding?.root?.measuredWidth?.toFloat() ?: 0f
            areaWidth = (areaRatio * (screenWidth)).toInt()
            screenHeight = binding?.root?.measuredHeight?.toFloat() ?: 0f
            areaHeight = (areaRatio * (screenHeight)).toInt()
        }
    }

    /**
     * Shows the brightness bar alone, stops the left arrow animation and hides the left seek
     * layout, then rearms the hide timer so the bar stays up while the drag continues.
     */
    private fun showBrightnessControls() {
        binding?.gestureControllerContainer?.visibility = View.VISIBLE
        binding?.brightnessController?.visibility = View.VISIBLE
        binding?.volumeController?.visibility = View.INVISIBLE
        binding?.seekThumbnailGestureContainer?.visibility = View.GONE
        AnimationMgr.getInstance().stop(binding?.seekArrowLeft)
        binding?.doubleTapSeekLeftLayout?.visibility = View.GONE
        hideHandler?.removeCallbacksAndMessages(null)
        hideHandler = null

        hideHandler = Handler(Looper.getMainLooper()).apply { postDelayed({ hideAfterBrightness() }, hideDelay) }
    }

    /**
     * Picks the container and arrow for the tapped side and hides the opposite layout.
     * arrowContainer is kept so resetSeekState later fades the same container.
     */
    private fun showSeekArrow(tap: TapSide) {
        binding?.volumeController?.visibility = View.INVISIBLE
        binding?.brightnessController?.visibility = View.INVISIBLE
        binding?.seekThumbnailGestureContainer?.visibility = View.GONE
        binding?.gestureControllerContainer?.visibility = View.VISIBLE

        if (tap == TapSide.LEFT) {
            binding?.doubleTapSeekRightLayout?.visibility = View.INVISIBLE
            arrowContainer = binding?.doubleTapSeekLeftLayout
            seekArrow = binding?.seekArrowLeft
        } else {
            binding?.doubleTapSeekLeftLayout?.visibility = View.INVISIBLE
            arrowContainer = binding?.doubleTapSeekRightLayout
            seekArrow = binding?.seekArrowRight
        }
        AnimationMgr.getInstance().show(arrowContainer, 200L)
        seekArrow?.startView(tap)
        gestureActionListener?.let { p1.a(it.get()) }
    }

    private fun showVolumeControls() {
        binding?.gestureControllerContainer?.visibility = View.VISIBLE
        binding?.volumeController?.visibility = View.VISIBLE
        binding?.brightnessController?.visibility = View.INVISIBLE
        binding?.seekThumbnailGestureContainer?.visibility = View.GONE

        hideHandler?.removeCallbacksAndMessages(null)
        hideHandler = null

        hideHandler = Handler(Looper.getMainLooper()).apply { postDelayed({ hideAfterVolume() }, hideDelay) }
    }

    /**
     * Each tap moves the offset by 10 000 ms; the label shows whole seconds by integer division.
     * E.g. two left taps give -20000 and "-20 …", and a right tap after one left tap returns to 0.
     */
    private fun seekBy(tap: TapSide) {
        if (tap == TapSide.LEFT) {
            seekPositionMs -= 10_000
            seekTextView = binding?.doubleTapSeekLeftText
        } else {
            seekPositionMs += 10_000
            seekTextView = binding?.doubleTapSeekRightText
        }

        val seconds = seekPositionMs / 1000
        seekTextView?.text = "${seconds} ${resources.getString(StringIds.double_tap_sec)}"
    }

    /**
     * Maps the level to the window's screenBrightness fraction; e.g. level 5 of maxLevel 10 gives
     * 0.5. Assigning the attributes back to the window applies the change.
     */
    private fun setBrightness(brightnessLevel: Int) {
        val brightness = brightnessLevel.toFloat() / maxLevel
        val attr = (context as Activity).window.attributes
        attr.screenBrightness = brightness
        (context as Activity).window.attributes = attr

        showBrightnessControls()
        setBrightnessUI(brightnessLevel)
        gestureActionListener?.let { p1.a(it.get()) }
    }

    private fun setBrightnessUI(brightness: Int) {
        gestureActionListener?.let { p1.a(it.get()) }
        // The bar width is proportional to the level in float arithmetic; e.g. a 200 px bar width
        // with maxLevel 10 and level 3 gives 60 px.
        val width = resources.getDimension(DimenIds.gesture_controller_bar_width) / maxLevel * brightness

        val params = binding?.brightnessLevel?.layoutParams as FrameLayout.LayoutParams
        params.width = width.toInt()
        // The height is reset from the dimension on every update, so only the width carries the
        // level.
        params.height = resources.getDimension(DimenIds.gesture_controller_bar_height).toInt()
        binding?.brightnessLevel?.layoutParams = params
        binding?.brightnessLevel?.invalidate()
    }

    private fun setVolumeUI(voluemLevel: Int) {
        gestureActionListener?.let { p1.a(it.get()) }
        val width = resources.getDimension(DimenIds.gesture_controller_bar_width) / maxLevel * voluemLevel

        val params = binding?.volumeLevel?.layoutParams as FrameLayout.LayoutParams
        params.width = width.toInt()
        params.height = resources.getDimension(DimenIds.gesture_controller_bar_height).toInt()
        binding?.volumeLevel?.layoutParams = params
        binding?.volumeLevel?.invalidate()
    }

    private fun setVolumes(volumeLevel: Int) {
        gestureActionListener?.let { p1.a(it.get()) }

        // Scales the level onto the stream range, then truncates and clamps it to 0..maxVolume;
        // e.g. level 5 of 10 with maxVolume 15 gives 7.5, set as 7.
        val volume = volumeLevel.toFloat() / maxLevel * maxVolume

        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            if (volume < 0) 0 else if (volume > maxVolume) maxVolume.toInt() else  volume.toInt(),
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
        )
        showVolumeControls()
        setVolumeUI(volumeLevel)
    }

    /**
     * A single tap only extends an existing double-tap series. It returns when tap-seek is
     * disabled or no reset is pending; otherwise it adds another 10 s step and restarts the
     * seekDelay timer.
     */
    private fun setSingleTapSeek(tap: TapSide) {
        if (!isEnableDoubleTap) return

        gestureActionListener?.let { p1.a(it.get()) }
        if (seekHandler == null) return

        seekBy(tap)

        cancelSeekReset()
        scheduleSeekReset()
    }

    /**
     * Creates a new handler each time; that handler's presence is what marks the series as active.
     */
    private fun scheduleSeekReset() {
        seekHandler = Handler(Looper.getMainLooper())
            .apply { postDelayed({ resetSeekState() }, seekDelay) }
    }

    /**
     * Removes the pending reset and clears the reference, so calling it before scheduleSeekReset
     * leaves exactly one reset pending.
     */
    private fun cancelSeekReset() {
        seekHandler?.apply {
            removeCallbacksAndMessages(null)
            seekHandler = null
        }
    }

    /**
     * The side is chosen against half of the cached screenWidth; while that is still 0, every tap
     * counts as RIGHT.
     */
    fun handleDoubleTap(x: Float, y: Float) {
        QuaraniaLog.debug(TAG, "onDoubleTab x : $x")
        QuaraniaLog.debug(TAG, "onDoubleTab screenWidth : $screenWidth")

        setDoubleTapSeek(if (x < screenWidth / 2) TapSide.LEFT else TapSide.RIGHT)
    }

    fun setDoubleTapEnable(enable: Boolean) {
        isEnableDoubleTap = enable
    }

    /**
     * Has no effect when disabled. The first tap of a series schedules the reset and later taps
     * restart it, so the series lasts until seekDelay passes without a tap. The arrow is re-shown
     * on each tap.
     */
    fun setDoubleTapSeek(tap: TapSide) {
        QuaraniaLog.debug(TAG, "onDoubleTab isEnableDoubleTap : $isEnableDoubleTap")
        gestureActionListener?.let { p1.a(it.get()) }
        QuaraniaLog.debug(TAG, "onDoubleTab gestureActionListener?.get()?.isLock  : " + null)

        if (isEnableDoubleTap) {
            gestureActionListener?.let { p1.a(it.get()) }
            seekBy(tap)

            if (seekHandler == null) {
                scheduleSeekReset()
            } else {
                cancelSeekReset()
                scheduleSeekReset()
            }

            showSeekArrow(tap)
        }
    }

    inner class ScaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * -1 marks "no focus recorded yet" and is restored in onScaleBegin.
         */
        private var lastFocusX = -1f
        private var lastFocusY = -1f
        private var focusX = 0.0f
        private var focusY = 0.0f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Cancels a pending clear from a previous pinch, so a new pinch within 300 ms keeps
            // scaling true.
            scaleHandler.removeCallbacksAndMessages(null)
            scaling = true
            lastFocusX = -1f
            lastFocusY = -1f
            scaleGestureListener?.let { p1.a(it.get()) }
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val minScaleFactor = 0.5f
            val maxScaleFactor = 2.0f

            val scaleFactor = detector.scaleFactor
            gestureActionListener?.let { p1.a(it.get()) }
            gestureActionListener?.let { p1.a(it.get()) }
            focusX = detector.focusX
            focusY = detector.focusY
            if (lastFocusX == -1f) lastFocusX = focusX
            if (lastFocusY == -1f) lastFocusY = focusY

            // Clamps the detector factor to 0.5..2.0; e.g. 2.6 becomes 2.0 and 0.3 becomes 0.5.
            val scale = Math.max(minScaleFactor, Math.min(scaleFactor, maxScaleFactor))
            lastFocusX = focusX
            lastFocusY = focusY

            scaleGestureListener?.let { p1.a(it.get()) }

            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            gestureActionListener?.let { p1.a(it.get()) }
            gestureActionListener?.let { p1.a(it.get()) }

            // The flag is cleared on the main thread 300 ms later, not at once.
            this@GestureControllerView.let {
                // Removing the earlier clear leaves only the latest one pending.
                scaleHandler.removeCallbacksAndMessages(null)
                scaleHandler.postDelayed({ scaling = false }, 300L)
            }

            val scale = detector.scaleFactor
            lastFocusX = focusX
            lastFocusY = focusY
            scaleGestureListener?.let { p1.a(it.get()) }

            super.onScaleEnd(detector)
        }

    }

    /**
     * lastX and lastY hold the last handled touch point, and gestureMode stays fixed for the rest
     * of a drag once chosen.
     */
    inner class GestureListener: GestureDetector.SimpleOnGestureListener() {
        private var lastX = 0
        private var lastY = 0
        private var gestureMode = GestureMode.NONE

        /**
         * Resets the anchor to the down point and the mode to NONE so each touch picks its
         * direction anew, then measures the container and schedules a size refresh.
         */
        override fun onDown(e: MotionEvent): Boolean {
            gestureActionListener?.let { p1.a(it.get()) }
            QuaraniaLog.debug(TAG, "onDown : " + null)
            gestureActionListener?.let { p1.a(it.get()) }
            lastX = e.x.toInt()
            lastY = e.y.toInt()
            gestureMode = GestureMode.NONE

            binding?.gestureControllerContainer?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            setScreenSize()

            return super.onDown(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            this@GestureControllerView.handleDoubleTap(e.x, e.y)
            return super.onDoubleTap(e)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            gestureActionListener?.let { p1.a(it.get()) }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Drags only count when both the start point and the current point lie in the center area
         * and no pinch is active.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (e1 == null) {
                return false
            }

            stepPx = 3

            gestureActionListener?.let { p1.a(it.get()) }
            gestureActionListener?.let { p1.a(it.get()) }

            if (!isInsideCenterArea(e1)) return false
            if (!isInsideCenterArea(e2)) return false

            if (scaling) return false

            // The direction is decided once, from the first accepted move relative to the down
            // point; e.g. dx 12 and dy 5 lock the drag as horizontal until the next onDown.
            if (gestureMode == GestureMode.NONE) {
                gestureMode = if (Math.abs(e2.x - lastX) > Math.abs(e2.y - lastY)) {
                    GestureMode.MOVE_HORIZONTAL
                } else {
                    GestureMode.MOVE_VERTICAL
                }
            }

            when (gestureMode) {
                // A horizontal drag changes no level; it only hides the two bars.
                GestureMode.MOVE_HORIZONTAL -> {
                    gestureActionListener?.let { p1.a(it.get()) }

                    try {
                        val pxDiff = e2.x - e1.x

                        gestureActionListener?.let { p1.a(it.get()) }

                        binding?.volumeController?.visibility = View.INVISIBLE
                        binding?.brightnessController?.visibility = View.INVISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                GestureMode.MOVE_VERTICAL -> {
                    val height = screenHeight
                    val y = e2.y
                    val center = areaHeight / 2

                    // Left or right half is judged from the previous point, lastX, against half of
                    // screenWidth.
                    if (lastX < (screenWidth / 2)) {
                        // Brightness
                        if (lastY > e2.y) {
                            // Plus
                            if (brightnessLevel < maxLevel) {
                                val pxDiff = lastY - e2.y.toInt()
                                // Returning here skips the update of lastY at the end, so small
                                // moves add up. E.g. lastY 500 and y 498 gives 2 and returns; a
                                // next y of 496 gives 4, one step up, and the anchor moves to 496.
                                if (pxDiff < stepPx) return false

                                // Integer division drops the remainder; e.g. a 10 px move adds 3
                                // and loses 1 px, then the result is clamped to maxLevel.
                                brightnessLevel += (pxDiff / stepPx)

                                if (brightnessLevel > maxLevel) {
                                    brightnessLevel = maxLevel
                                }
                            }

                            // Called even when already at maxLevel, which keeps the bar visible
                            // and rearms its hide timer.
                            setBrightness(brightnessLevel)
                        } else if (lastY < e2.y) {
                            // Minus
                            if (brightnessLevel >= 0) {
                                val pxDiff = e2.y.toInt() - lastY
                                if (pxDiff < stepPx) return false

                                brightnessLevel -= (pxDiff / stepPx)

                                if (brightnessLevel < 0) {
                                    brightnessLevel = 0
                                }
                            } else {
                                brightnessLevel = 0
                            }

                            setBrightness(brightnessLevel)
                        }
                    } else {
                        // Volume
                        if (lastY > e2.y) {
                            // Plus
                            if (volumeLevel < maxLevel) {
                                val pxDiff = lastY - e2.y.toInt()
                                if (pxDiff < stepPx) return false

                                volumeLevel += (pxDiff / stepPx)

                                if (volumeLevel > maxLevel) {
                                    volumeLevel = maxLevel
                                }
                            }

                            // Like brightness, this is applied even at the limit, keeping the
                            // volume bar shown during the drag.
                            setVolumes(volumeLevel)
                        } else if (lastY < e2.y) {
                            // Minus
                            if (volumeLevel >= 0) {
                                val pxDiff = e2.y.toInt() - lastY
                                if (pxDiff < stepPx)                                     return false

                                volumeLevel -= (pxDiff / stepPx)

                                if (volumeLevel < 0) {
                                    volumeLevel = 0
                                }
                            } else {
                                volumeLevel = 0
                            }
                            setVolumes(volumeLevel)
                        }
                    }
                }

                else -> {}
            }

            // The anchor advances only after an event has been handled, so the next difference is
            // measured from this point.
            lastX = e2.x.toInt()
            lastY = e2.y.toInt()

            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * The detector reports this only once no second tap follows, so it never interrupts a
         * double-tap seek.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            hideAllControls()
            gestureActionListener?.let { p1.a(it.get()) }
            return super.onSingleTapConfirmed(e)
        }

        /**
         * Called on the first tap's release before a double tap is known, so it only adds a step
         * while a seek series is already pending.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val side = if (e.x < screenWidth / 2) GestureControllerView.TapSide.LEFT else GestureControllerView.TapSide.RIGHT
            setSingleTapSeek(side)
            return super.onSingleTapUp(e)
        }
    }

    /**
     * NONE means the current drag has not chosen a direction yet.
     */
    enum class GestureMode { NONE, MOVE_HORIZONTAL, MOVE_VERTICAL }
}
