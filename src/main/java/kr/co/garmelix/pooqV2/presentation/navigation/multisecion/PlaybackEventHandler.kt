/*
 * Maps playback authorization callbacks to one boolean: playing reports true, finishing reports
 * false, and auth confirmation is ignored.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import kr.co.garmelix.pooqV2.utils.Utils

private class PlaybackEventHandler(
    private val onResult: (Boolean) -> Unit,
) : Utils.PlaybackAuthListener {
    override fun onPlay() {
        onResult(true)
    }

    override fun onAuthConfirmed() = Unit

    override fun onFinish() {
        onResult(false)
    }
}
