/*
 * A function that passes the given order string straight to the view model's selectOrder.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class EpisodeOrderOptionRef(
    private val viewModel: AudioModeViewModel,
) : (String) -> Unit {
    operator override fun invoke(p0: String) {
        viewModel.selectOrder(p0)
    }
}
