/*
 * Draws a seek bar with thin rectangular markers at given progress positions, and can lock out
 * touch input. Setting marks refreshes the marker colour and triggers a redraw, after which onDraw
 * paints each mark over the standard bar. Turning isTouchEnabled off swaps in an invisible thumb
 * and makes onTouchEvent swallow every event.
 */
package com.evtavik.symbiote.media.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.evtavik.symbiote.Log
import com.evtavik.symbiote.R
import com.evtavik.symbiote.media.utils.CommonUtils

class ControlPanelSeekBar : AppCompatSeekBar {

    companion object {
        const val TAG = "ControlPanelSeekBar"
    }

    /**
     * Each set re-parses Mark.COLOR into markColor and invalidates, so a null or empty list draws
     * no marks on the next pass.
     */
    var marks: List<Mark>? = null
        set(value) {
            Log.d(TAG, "setMarks() " + (value?.size ?: "null"))
            field = value
            markColor = Color.parseColor(Mark.COLOR)
            invalidate()
        }
    var isTouchEnabled = true
        set(value) {
            field = value
            if (value) {
                thumb = getCustomDrawable(R.drawable.progress_oval_handle)
            } else {
                // A colour resource stands in for the thumb to hide it, and fixed padding keeps
                // the track inset without one; setting true again restores the thumb but keeps
                // this padding.
                thumb = getCustomDrawable(R.color.transparent)
                setPadding(CommonUtils.changeDP2Pixel(context, 12).toInt(),
                        CommonUtils.changeDP2Pixel(context, 10.25).toInt(),
                        CommonUtils.changeDP2Pixel(context, 12).toInt(),
                        CommonUtils.changeDP2Pixel(context, 10.25).toInt())
            }
        }

    private var markColor = 0

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Uses the theme-aware getDrawable on API 21 and later, and the single-argument form below
     * that.
     */
    private fun getCustomDrawable(drawableId: Int): Drawable {
        val drawable: Drawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.resources.getDrawable(drawableId, context.theme)
        } else {
            drawable = context.resources.getDrawable(drawableId)
        }

        return drawable
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (marks.isNullOrEmpty()) {
            return
        }

        val context = context
        val w = measuredWidth
        val paddingR = paddingRight
        val paddingL = paddingLeft
        val realW = w - paddingL - paddingR
        // Pixels per progress unit across the padded track: width 1000 with 12 px padding each
        // side and max 100 gives 976 / 100 = 9.76.
        val unitWidth = realW.toFloat() / max
        val top = height / 2f - CommonUtils.changeDP2Pixel(context, 1.5)
        val bottom = height / 2f + CommonUtils.changeDP2Pixel(context, 1.5)

        val paint = Paint()
        paint.colorFilter = PorterDuffColorFilter(markColor, PorterDuff.Mode.SRC_ATOP)

        marks?.forEach {
            // A mark is centred on its position, which is in progress units, and its width is in
            // pixels: position 50 with width 4 gives left 50 × 9.76 + 12 − 2 = 498 and right 502.
            val left: Float = it.position * unitWidth + paddingL - it.width / 2f
            val right: Float = left + it.width
            Log.d(TAG, "coord = " + left + ", " + top + ", " + right + ", " + bottom)
            canvas?.drawRect(left, top, right, bottom, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true without calling super consumes the gesture, so a disabled bar never
        // changes progress.
        if (!isTouchEnabled)
            return true
        else
            return super.onTouchEvent(event)
    }

    class Mark {
        @JvmField
        var position = 0
        @JvmField
        var width = 0

        companion object {
            const val COLOR = "#FFFFFF"
        }
    }
}
