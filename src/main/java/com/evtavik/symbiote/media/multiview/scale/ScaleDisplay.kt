/*
 * Shows the current zoom level as percentage text in an inflated layout, making itself visible on
 * each update. It can also schedule an automatic hide through the parent overlay's delayed-hide
 * timer.
 */
package com.evtavik.symbiote.media.multiview.scale

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evtavik.symbiote.R

class ScaleDisplay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): GestureDisplay(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ScaleDisplay"
        private const val UI_HIDE_DELAY = 700L
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_scale_display, this)
    }

    /**
     * Only the text size changes here, while visibility and the shown text stay as they are.
     */
    fun onScreenChanged(fullscreen: Boolean) {
        Log.d(TAG, "onScreenChanged() $fullscreen")
        if(!fullscreen) {
            findViewById<TextView>(R.id.tvScale)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        } else {
            findViewById<TextView>(R.id.tvScale)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
        }
    }

    /**
     * Converts the factor to a truncated percentage, so 1.5 shows as 150% and 1.234 as 123%.
     */
    fun setScale(scale: Float, hideDelay: Boolean = false) = setScale("${(scale*100).toInt()}%", hideDelay)

    fun setScale(scaleText: String, hideDelay: Boolean = false) {
        visibility = View.VISIBLE

        val tvScale = findViewById<TextView>(R.id.tvScale)!!
        tvScale.text = scaleText

        // Without this, the display stays visible until hidden elsewhere; with it, each update
        // restarts the 700 ms countdown.
        if(hideDelay) hideDelayedTime(UI_HIDE_DELAY)
    }
}
