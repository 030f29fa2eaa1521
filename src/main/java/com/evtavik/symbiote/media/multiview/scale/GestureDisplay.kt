/*
 * A relative-layout overlay that hides itself with a fade-out, either at once or after a delay
 * scheduled through a handler. Scheduling again replaces the pending hide, and each hide runs a
 * one-shot callback.
 */
package com.evtavik.symbiote.media.multiview.scale

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.evtavik.symbiote.R

open class GestureDisplay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {
    protected val animFadeIn: Animation = AnimationUtils.loadAnimation(context, R.anim.ani_fade_in)
    protected val animFadeOut: Animation = AnimationUtils.loadAnimation(context, R.anim.ani_fade_out)

    var runOnHide: Runnable? = null

    /**
     * Any message posted here triggers hide, so the message code is irrelevant.
     */
    private val handler4Hide = object : Handler() { override fun handleMessage(msg: Message) { hide() } }

    fun cancelDelayedHide() = handler4Hide.removeCallbacksAndMessages(null)
    fun hideDelayedTime(delay: Long) { cancelDelayedHide(); handler4Hide.sendEmptyMessageDelayed(0, delay) }

    open fun hide() {
        cancelDelayedHide()
        startAnimation(animFadeOut)
        visibility = GONE

        // It is cleared after running, so the callback fires on one hide only and must be set
        // again for the next.
        runOnHide?.run()
        runOnHide = null
    }
}
