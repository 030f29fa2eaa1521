/*
 * Drives the short-form picture-in-picture window for one activity. enterPip checks device support
 * and builds PictureInPictureParams with one play/pause RemoteAction and the last source rect
 * hint. The action fires a broadcast whose action name is scoped to this activity; the activity's
 * receiver hands the action to handleAction, which answers the playing state the tap asks for.
 * updatePipUi rebuilds the params when playback changes from elsewhere, so the icon follows it.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.util.Rational
import kr.co.garmelix.pooqV2.R

class ShortFormPipController(
    private val context: Context,
) {
    // Broadcast action unique to this activity instance.
    val actionName: String by lazy {
        "${context.packageName}.SHORTFORM_PIP_CONTROL.${System.identityHashCode(context)}"
    }

    /** Last playing state shown by the window's action. */
    private var isPlaying: Boolean = false
    private var sourceRectHint: Rect? = null
    private var activity: Activity? = null

    /** Kept for the next params, so the window grows out of the player's bounds. */
    fun updateSourceRectHint(rect: Rect) {
        sourceRectHint = Rect(rect)
    }

    fun enterPip(activity: Activity, isPlaying: Boolean): Boolean {
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false
        this.activity = activity
        this.isPlaying = isPlaying
        // Any exception from the platform call becomes false, the same result as an unsupported
        // device.
        return runCatching {
            activity.enterPictureInPictureMode(buildPipParams(activity))
        }.getOrDefault(false)
    }

    fun updatePipUi(activity: Activity, isPlaying: Boolean) {
        this.activity = activity
        this.isPlaying = isPlaying
        if (!activity.isInPictureInPictureMode) return
        runCatching { activity.setPictureInPictureParams(buildPipParams(activity)) }
    }

    /**
     * The playing state the window's button asks for, or null for any other action. The button
     * toggles, so the answer is the opposite of what it showed; the icon is switched at once.
     */
    fun handleAction(action: String?): Boolean? {
        if (action != actionName) return null
        val playing = !isPlaying
        activity?.let { updatePipUi(it, playing) } ?: run { isPlaying = playing }
        return playing
    }

    private fun buildPipParams(activity: Activity): PictureInPictureParams {
        val label = activity.getString(
            if (isPlaying) R.string.content_description_controller_center_pause
            else R.string.content_description_controller_center_play,
        )
        val icon = if (isPlaying) R.drawable.ico_audio_player_pause else R.drawable.ico_audio_player_play
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            0,
            Intent(actionName).setPackage(activity.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val action = RemoteAction(Icon.createWithResource(activity, icon), label, label, pendingIntent)
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(PLAYER_ASPECT_WIDTH, PLAYER_ASPECT_HEIGHT))
            .setActions(listOf(action))
            .also { builder -> sourceRectHint?.let { builder.setSourceRectHint(it) } }
            .build()
    }

    private companion object {
        // The short-form player is portrait, 9:16.
        const val PLAYER_ASPECT_WIDTH = 9
        const val PLAYER_ASPECT_HEIGHT = 16
    }
}
