/*
 * Shows a row of three arrow images that blink one after another when a seek tap lands on one side
 * of the player. startView picks the arrow set and its order from the RTL check and the tapped
 * side, then sets the arrow image. It then starts a chain in which each step animates one arrow
 * and, through its own main-thread Handler, starts the next step after blinkInterval. The three
 * arrow fields and three handlers are shared state that every startView call resets, so calls from
 * the main thread restart the sequence cleanly.
 */
package com.priterix.view.controller.gesture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.priterix.AnimIds
import com.priterix.DrawableIds
import com.priterix.databinding.ViewSeekArrowBinding
import com.priterix.utils.QuaraniaLog
import com.priterix.view.controller.utils.RtlUtils

class SeekArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val TAG = SeekArrowView::class.java.simpleName
    /**
     * Passing this as the parent attaches the inflated layout as children of this FrameLayout.
     */
    private var binding: ViewSeekArrowBinding? = ViewSeekArrowBinding.inflate(
        LayoutInflater.from(getContext()), this
    )
    /**
     * Set again on every startView call; which view is "first" decides the direction the blink
     * travels across the row.
     */
    private var firstArrow: ImageView? = null
    private var secondArrow: ImageView? = null
    private var thirdArrow: ImageView? = null
    private val startDelay = 200
    private val blinkInterval = 100
    /**
     * One handler per step, so each cancel method drops only the pending callback of its own step.
     */
    private val firstHandler = Handler(Looper.getMainLooper())
    private val secondHandler = Handler(Looper.getMainLooper())
    private val thirdHandler = Handler(Looper.getMainLooper())

    /**
     * 첫 번째 ImageView 깜빡임 시작
     */
    private fun startFirstBlink() {
        // A fresh Animation is loaded per call so each arrow runs its own instance rather than
        // sharing one.
        val blinkAnimation = AnimationUtils.loadAnimation(
            context, AnimIds.anim_blink
        )
        firstArrow?.startAnimation(blinkAnimation)
        // With blinkInterval 100, arrows start at t=0, t=100 and t=200 ms, and the chain's last
        // callback runs at t=300 ms.
        firstHandler.postDelayed({
            // 첫 번째 깜빡임이 끝난 후 두 번째 시작
            cancelFirstBlink()
            startSecondBlink()
        }, blinkInterval.toLong())
    }

    /**
     * 두 번째 ImageView 깜빡임 시작
     */
    private fun startSecondBlink() {
        val blinkAnimation = AnimationUtils.loadAnimation(
            context, AnimIds.anim_blink
        )
        secondArrow?.startAnimation(blinkAnimation)
        secondHandler.postDelayed({
            // 두 번째 깜빡임이 끝난 후 세 번째 시작
            cancelSecondBlink()
            startThirdBlink()
        }, blinkInterval.toLong())
    }

    /**
     * 세 번째 ImageView 깜빡임 시작
     */
    private fun startThirdBlink() {
        val blinkAnimation = AnimationUtils.loadAnimation(
            context, AnimIds.anim_blink
        )
        thirdArrow?.startAnimation(blinkAnimation)
        thirdHandler.postDelayed({
            // 세 번째 깜빡임이 끝난 후 사이클 중지
            cancelThirdBlink()
        }, blinkInterval.toLong())
    }

    private fun cancelFirstBlink() {
        // A null token removes every pending callback and message posted to this handler.
        firstHandler.removeCallbacksAndMessages(null)
    }

    private fun cancelSecondBlink() {
        secondHandler.removeCallbacksAndMessages(null)
    }

    private fun cancelThirdBlink() {
        thirdHandler.removeCallbacksAndMessages(null)
    }

    fun startView(side: GestureControllerView.TapSide) {
        QuaraniaLog.debug(TAG, "startView : $side")
        // When RTL, the tablet triangle is shown and the mobile one hidden; otherwise the reverse.
        // Only the visible set's arrows are cleared and used.
        if (RtlUtils.isRtl()) {
            binding?.triangleMobile?.visibility = GONE
            binding?.triangleTablet?.visibility = VISIBLE
            binding?.arrowTablet1?.clearAnimation()
            binding?.arrowTablet2?.clearAnimation()
            binding?.arrowTablet3?.clearAnimation()
            // LEFT orders the arrows 3, 2, 1, so the blink runs from arrow 3 toward arrow 1; any
            // other side runs 1, 2, 3.
            if (side == GestureControllerView.TapSide.LEFT) {
                firstArrow = binding?.arrowTablet3
                secondArrow = binding?.arrowTablet2
                thirdArrow = binding?.arrowTablet1
            } else {
                firstArrow = binding?.arrowTablet1
                secondArrow = binding?.arrowTablet2
                thirdArrow = binding?.arrowTablet3
            }
        } else {
            binding?.triangleMobile?.visibility = VISIBLE
            binding?.triangleTablet?.visibility = GONE
            binding?.arrowMobile1?.clearAnimation()
            binding?.arrowMobile2?.clearAnimation()
            binding?.arrowMobile3?.clearAnimation()
            if (side == GestureControllerView.TapSide.LEFT) {
                firstArrow = binding?.arrowMobile3
                secondArrow = binding?.arrowMobile2
                thirdArrow = binding?.arrowMobile1
            } else {
                firstArrow = binding?.arrowMobile1
                secondArrow = binding?.arrowMobile2
                thirdArrow = binding?.arrowMobile3
            }
        }
        // Both RTL branches set the same drawables, so only the side chooses the image: back
        // arrows for LEFT, next arrows otherwise.
        if (side == GestureControllerView.TapSide.LEFT) {
            if (RtlUtils.isRtl()) {
                firstArrow?.setImageResource(DrawableIds.ic_player_10_arrow_back)
                secondArrow?.setImageResource(DrawableIds.ic_player_10_arrow_back)
                thirdArrow?.setImageResource(DrawableIds.ic_player_10_arrow_back)
            } else {
                firstArrow?.setImageResource(DrawableIds.ic_player_10_arrow_back)
                secondArrow?.setImageResource(DrawableIds.ic_player_10_arrow_back)
                thirdArrow?.setImageResource(DrawableIds.ic_player_10_arrow_back)
            }
        } else {
            if (RtlUtils.isRtl()) {
                firstArrow?.setImageResource(DrawableIds.ic_player_10_arrow_next)
                secondArrow?.setImageResource(DrawableIds.ic_player_10_arrow_next)
                thirdArrow?.setImageResource(DrawableIds.ic_player_10_arrow_next)
            } else {
                firstArrow?.setImageResource(DrawableIds.ic_player_10_arrow_next)
                secondArrow?.setImageResource(DrawableIds.ic_player_10_arrow_next)
                thirdArrow?.setImageResource(DrawableIds.ic_player_10_arrow_next)
            }
        }
        // Clearing all pending steps first stops a chain left from an earlier tap from running
        // alongside the new one.
        cancelFirstBlink()
        cancelSecondBlink()
        cancelThirdBlink()
        startFirstBlink()
    }

}
