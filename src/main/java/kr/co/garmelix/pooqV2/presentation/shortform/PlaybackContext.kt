package kr.co.garmelix.pooqV2.presentation.shortform

import com.quarania.wavveplayer.player.MediaController

/**
 * The players of the short-form pages: each page's controller is attached while its player is
 * composed, so the view model can pause or release all of them at once.
 */
class PlaybackContext {
    private val controllers = LinkedHashSet<MediaController>()

    fun attachController(controller: MediaController) {
        controllers.add(controller)
    }

    fun detachController(controller: MediaController) {
        controllers.remove(controller)
    }

    fun pause() {
        controllers.forEach { it.pause() }
    }

    /** Releases one page's player and forgets it. */
    fun release(controller: MediaController) {
        controller.release()
        controllers.remove(controller)
    }

    /** Releases every attached player; they stay attached and load again when played. */
    fun releasePlayers() {
        controllers.forEach { it.release() }
    }

    fun destroy() {
        controllers.forEach { it.release() }
        controllers.clear()
    }
}
