/*
 * Picture-in-picture helpers shared by the player screens (clip detail, AI streaming): the
 * player's 16:9 window ratio, a source rect reshaped to that ratio, and the window params that a
 * screen sets on resume or uses to enter picture-in-picture. A failing platform call leaves the
 * previous params and reports false.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import android.app.Activity
import android.app.PictureInPictureParams
import android.graphics.Rect
import android.os.Build
import android.util.Rational

object PictureInPictureUtils {
    private const val PIP_ASPECT_WIDTH = 16
    private const val PIP_ASPECT_HEIGHT = 9

    @JvmStatic
    fun pipAspectRatio(): Rational = Rational(PIP_ASPECT_WIDTH, PIP_ASPECT_HEIGHT)

    /**
     * The largest rect of the ratio centred in rect: 0,0,1600,1600 at 16:9 gives 0,350,1600,1250.
     */
    @JvmStatic
    fun fitRectToAspectRatio(rect: Rect, ratio: Rational): Rect {
        val width = rect.width()
        val height = rect.height()
        return if (width.toLong() * ratio.denominator > height.toLong() * ratio.numerator) {
            val fitted = (height.toLong() * ratio.numerator / ratio.denominator).toInt()
            val left = rect.left + (width - fitted) / 2
            Rect(left, rect.top, left + fitted, rect.bottom)
        } else {
            val fitted = (width.toLong() * ratio.denominator / ratio.numerator).toInt()
            val top = rect.top + (height - fitted) / 2
            Rect(rect.left, top, rect.right, top + fitted)
        }
    }

    private fun builder(): PictureInPictureParams.Builder =
        PictureInPictureParams.Builder().setAspectRatio(pipAspectRatio()).also {
            // setSeamlessResizeEnabled exists only from API 31.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) it.setSeamlessResizeEnabled(true)
        }

    /** The window params of the player: its ratio, keeping the actions the screen set. */
    @JvmStatic
    fun updatePictureInPictureParams(activity: Activity) {
        runCatching { activity.setPictureInPictureParams(builder().build()) }
    }

    /** Back from picture-in-picture: the params keep the ratio and drop the last window's actions. */
    @JvmStatic
    fun resetPipState(activity: Activity) {
        runCatching { activity.setPictureInPictureParams(builder().setActions(emptyList()).build()) }
    }

    @JvmStatic
    fun enterPictureInPicture(activity: Activity): Boolean =
        runCatching { activity.enterPictureInPictureMode(builder().build()) }.getOrDefault(false)
}
