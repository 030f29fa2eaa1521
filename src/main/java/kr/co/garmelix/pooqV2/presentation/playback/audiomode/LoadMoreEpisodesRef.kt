/*
 * A no-argument function that asks the view model to load more episode options.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class LoadMoreEpisodesRef(
    private val viewModel: AudioModeViewModel,
) : () -> Unit {
    operator override fun invoke() {
        viewModel.loadNextPage()
    }
}
