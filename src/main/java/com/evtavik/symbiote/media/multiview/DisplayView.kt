/*
 * Wraps a TextureView that reports its drawing surface and its touch gestures to outside
 * listeners, tagging each callback with the index fixed at construction so that one listener can
 * serve several views. The view registers itself as its own SurfaceTextureListener. When the
 * texture becomes available, it wraps the texture in a new Surface and hands it to
 * surfaceCallback; when the texture is destroyed, it reports only the index. Touches go first, as
 * raw events, to gestureEventListener.onTouch, and then through a GestureDetector that turns them
 * into confirmed single-tap and double-tap callbacks. A listener that is still null when an event
 * arrives simply misses that event.
 */
package com.evtavik.symbiote.media.multiview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView

import com.evtavik.symbiote.Log

@SuppressLint("ViewConstructor")
class DisplayView @JvmOverloads constructor(context: Context, val index: Int)
    : TextureView(context), TextureView.SurfaceTextureListener {

    private val internalGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes the detector's onTouchEvent return true for the down event, so this
        // view keeps receiving the later events of the gesture that taps are built from.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        // event when double tap occurs
        override fun onDoubleTap(e: MotionEvent): Boolean {
            gestureEventListener?.onDisplayViewDoubleTap(index, e)

            return true
        }
        
        // event when single tap occurs
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            gestureEventListener?.onDisplayViewSingleTapConfirmed(index, e)

            return true
        }
    }

    private val gestureDetector = GestureDetector(context, internalGestureListener)

    var gestureEventListener: GestureEventListener? = null
    var surfaceCallback: SurfaceCallback? = null

    /**
     * Registering here routes later texture events to this class, and the check forwards a texture
     * that already exists at this point, since that texture would not raise the availability
     * callback again.
     */
    init {
        surfaceTextureListener = this
        if (isAvailable && surfaceTexture != null) {
            onSurfaceTextureAvailable(surfaceTexture!!, width, height)
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        Log.d(TAG, "onSurfaceTextureAvailable() $width x $height")
        // A fresh Surface is built on each availability callback, and the receiver tells tiles
        // apart by index.
        surfaceCallback?.onSurfaceCreated(index, Surface(surfaceTexture))
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    /**
     * The callback is only given the index, because the Surface it received earlier belongs to
     * this texture.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        Log.d(TAG, "onSurfaceTextureDestroyed()")
        surfaceCallback?.onSurfaceDestroyed(index)
        // Returning true means the view releases the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }

    /**
     * Every event reaches onTouch before the detector sees it, and the return value comes from the
     * detector, which is true on the down event because onDown returns true.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureEventListener?.onTouch(event, this)

        return gestureDetector.onTouchEvent(event)
    }

    interface SurfaceCallback {
        fun onSurfaceCreated(index: Int, surface: Surface)
        fun onSurfaceDestroyed(index: Int)
    }

    interface GestureEventListener {
        fun onTouch(event: MotionEvent, displayView: TextureView)
        fun onDisplayViewSingleTapConfirmed(index: Int, event: MotionEvent)
        fun onDisplayViewDoubleTap(index: Int, event: MotionEvent)
    }

    companion object {
        const val TAG = "DisplayView"
    }
}
