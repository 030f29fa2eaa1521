package kr.co.garmelix.pooqV2.presentation.shortform

import android.net.Uri
import com.quarania.wavveplayer.player.MediaController

/**
 * What a page's player hands up once it is bound: the seek preview asks it for the frame image at
 * a playback position, and the end of a seek moves the player there.
 */
class ShortFormPlayerHandle(private val controller: MediaController) {
    fun uriAt(positionMs: Long): Uri? = controller.getThumbnailFilePath(positionMs)

    fun seekTo(positionMs: Long) {
        controller.seekTo(positionMs)
    }
}
