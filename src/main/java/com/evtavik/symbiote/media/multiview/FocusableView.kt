/*
 * Provides a RelativeLayout base that inflates a shared layout of focus indicators, lets callers
 * show or hide those indicators, and turns taps into callbacks that carry the view itself. The
 * inflated binding is kept in baseBinding so that subclasses can reach the same child views. How
 * touches are handled depends on gestureEventListener: with no listener, the layout's default
 * handling applies; with one, every event goes to a GestureDetector that reports confirmed single
 * taps and double taps. The view also stores a tile index through a chainable setter.
 */
package com.evtavik.symbiote.media.multiview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.evtavik.symbiote.R
import com.evtavik.symbiote.databinding.LayoutFocusableViewBinding

@SuppressLint("ViewConstructor")
open class FocusableView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    private val internalGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event keeps the rest of the gesture coming to this view, which the
        // detector needs to recognise single and double taps.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        // event when double tap occurs
        override fun onDoubleTap(e: MotionEvent): Boolean {
            gestureEventListener?.onFocusableViewDoubleTap(this@FocusableView, e)

            return true
        }

        // event when single tap occurs
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            gestureEventListener?.onFocusableViewSingleTapConfirmed(this@FocusableView, e)

            return true
        }
    }

    private val gestureDetector = GestureDetector(context, internalGestureListener)
    protected val baseBinding: LayoutFocusableViewBinding

    var gestureEventListener: GestureEventListener? = null
    private var tileIndex: Int = 0

    init {
        // Passing true attaches the inflated views as children of this layout, so focusedBg,
        // focusedIcon and focusedRect exist before any setter below touches them.
        baseBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.layout_focusable_view, this, true)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no listener, nothing would consume the taps, so the default RelativeLayout
        // behaviour is kept instead.
        if (gestureEventListener == null) {
            return super.onTouchEvent(event)
        }

        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, and the same holds for the two
     * setters below.
     */
    fun setFocusedBackgroundVisibility(visibility: Int) {
        baseBinding.focusedBg.visibility = visibility
    }

    fun setFocusedIconVisibility(visibility: Int) {
        baseBinding.focusedIcon.visibility = visibility
    }

    fun setFocusedRectVisibility(visibility: Int) {
        baseBinding.focusedRect.visibility = visibility
    }

    fun getMappedTileIndex(): Int = tileIndex

    /**
     * Returns this so that the index can be set within the same expression that creates or
     * configures the view.
     */
    fun setMappedTileIndex(index: Int): FocusableView {
        tileIndex = index
        return this
    }

    interface GestureEventListener {
        fun onFocusableViewSingleTapConfirmed(view: FocusableView, event: MotionEvent)
        fun onFocusableViewDoubleTap(view: FocusableView, event: MotionEvent)
    }
}
