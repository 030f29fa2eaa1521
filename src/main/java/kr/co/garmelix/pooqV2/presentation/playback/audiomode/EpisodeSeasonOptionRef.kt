/*
 * Exposes the view model's episode season choice as a plain function. Both invoke and
 * selectSeasonOption pass the option straight to selectFilter.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class EpisodeSeasonOptionRef(
    private val viewModel: AudioModeViewModel,
) : (AudioItem) -> Unit {
    fun selectSeasonOption(option: AudioItem) {
        viewModel.selectFilter(option)
    }

    operator override fun invoke(p0: AudioItem) {
        selectSeasonOption(p0)
    }
}
