/*
 * Turns touch events into pinch-zoom and one-finger panning of a target view, applied as scale and
 * translation with the pivot at the top-left corner. touchEvent tracks drag state and feeds each
 * event to a ScaleGestureDetector, whose listener updates the scale around the pinch focus. It
 * then clamps the offset and writes both values to the view, and the zoom stays within 1x to 4x.
 */
package com.evtavik.symbiote.media.multiview.scale

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View

class ScaleEvent(context: Context, private var scaleVew: View) {
    private val TAG = "ScaleEvent"
    private val MIN_ZOOM = 1f
    private val MAX_ZOOM = 4f

    private var scaleGestureDetector: ScaleGestureDetector

    var isScaled = false
        private set

    var scaleDisplay: ScaleDisplay? = null
    private var dx = 0f
    private var dy = 0f
    private var prevDx = 0f
    private var prevDy = 0f
    private var ignoreScale = false
    private var startX = 0f
    private var startY = 0f
    private var mode = Mode.NONE
    private var scale = 1f
    private var prevScale = 1f
    private var lastFactor = 1f

    init {
        scaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener())
    }

    /**
     * The pivot is fixed at 0,0, so dx and dy alone decide which part of the enlarged view is on
     * screen.
     */
    fun applyScaleAndTranslation() {
        scaleVew?.let { scaleVew ->

            scaleVew.scaleX = scale
            scaleVew.scaleY = scale

            scaleVew.pivotX = 0f
            scaleVew.pivotY = 0f

            scaleVew.translationX = dx
            scaleVew.translationY = dy
        }
    }

    /**
     * At scale 1 the allowed range collapses to zero, so both offsets end up 0 and the view
     * returns to its original placement.
     */
    fun initializeScale() {
        scale = MIN_ZOOM
        isScaled = false

        var maxTx = scaleVew.width * (scale - 1)
        var maxTy = scaleVew.height * (scale - 1)

        dx = 0f.coerceAtLeast(-maxTx).coerceAtMost(0f)
        dy = 0f.coerceAtLeast(-maxTy).coerceAtMost(0f)

        applyScaleAndTranslation()
    }

    fun refresh(videoSurfaceView: TextureView) {
        scaleVew?.let { scaleVew ->
            scaleVew.parent.requestDisallowInterceptTouchEvent(true)
            var maxTx = scaleVew.width * (scale - 1)
            var maxTy = scaleVew.height * (scale - 1)

            dx = dx.coerceAtLeast(-maxTx).coerceAtMost(0f)
            dy = dy.coerceAtLeast(-maxTy).coerceAtMost(0f)

            applyScaleAndTranslation()
        }
    }

    fun touchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (scale > 1f) {
                    mode = Mode.DRAG
                    // Subtracting the stored offset lets a new drag continue from where the
                    // previous one ended instead of jumping back to zero.
                    startX = event.rawX - prevDx
                    startY = event.rawY - prevDy
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mode = Mode.ZOOM
            }
            MotionEvent.ACTION_MOVE -> {
                if (mode == Mode.DRAG) {
                    dx = event.rawX - startX
                    dy = event.rawY - startY
                }
            }
            MotionEvent.ACTION_UP -> {
                mode = Mode.NONE
                prevDx = dx
                prevDy = dy
            }
            MotionEvent.ACTION_POINTER_UP -> {
                mode = Mode.NONE
            }
        }

        scaleGestureDetector.onTouchEvent(event)

        // The event is consumed only while dragging or zooming; otherwise this returns false so
        // the caller can handle taps and other gestures.
        if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
            scaleVew?.let { scaleVew ->
                scaleVew.parent.requestDisallowInterceptTouchEvent(true)
                // With the pivot at 0, the scaled view spans width*scale starting from dx, so dx
                // must lie in [-width*(scale-1), 0]; width 1000 at scale 2 gives -1000 to 0.
                var maxTx = scaleVew.width * (scale - 1)
                var maxTy = scaleVew.height * (scale - 1)

                // keep the scaled view covering its original bounds
                dx = dx.coerceAtLeast(-maxTx).coerceAtMost(0f)
                dy = dy.coerceAtLeast(-maxTy).coerceAtMost(0f)

                applyScaleAndTranslation()
            }

            return true
        }

        return false
    }

    private enum class Mode {
        NONE,
        DRAG,
        ZOOM
    }

    inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor

            // A factor is applied only if the last accepted one had the same sign or was reset to
            // 0. A rejected event resets it, so the next event is accepted.
            if (!ignoreScale && (lastFactor == 0f || Math.signum(factor) == Math.signum(lastFactor))) {
                val prevScale = scale

                scale *= factor
                scale = scale.coerceAtMost(MAX_ZOOM)
                scale = scale.coerceAtLeast(MIN_ZOOM)
                lastFactor = factor

                // This is the ratio actually applied after clamping, so at the 4x limit it is 1
                // and the offset does not move.
                val scaleFactor = scale / prevScale
                // For example, with dx 0, focusX 200 and scale going from 1 to 2, dx becomes -200,
                // and local x 200 maps to -200 + 2*200 = 200, the same screen spot.
                val focusX = detector.focusX
                val focusY = detector.focusY

                // keep the focus point fixed while zooming
                dx += (dx - focusX) * (scaleFactor - 1)
                dy += (dy - focusY) * (scaleFactor - 1)

                this@ScaleEvent.prevScale = scale
                scaleDisplay?.setScale(scale)
            } else {
                lastFactor = 0f
            }

            isScaled = scale > 1f

            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Passing true schedules the percentage display to hide shortly after the pinch ends.
            if (!ignoreScale) scaleDisplay?.setScale(scale, true)
            ignoreScale = false
            isScaled = scale > 1f
        }
    }

    fun destroy() {
    }
}
