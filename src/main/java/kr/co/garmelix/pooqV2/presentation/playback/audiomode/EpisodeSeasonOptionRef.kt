/*
 * Exposes the view model's episode season choice as a plain function. Both invoke and
 * selectSeasonOption pass the option straight to selectEpisodeSeason.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class EpisodeSeasonOptionRef(
    private val viewModel: AudioModeViewModel,
) : (AudioModeEpisodeSeasonOption) -> Unit {
    fun selectSeasonOption(p0: AudioModeEpisodeSeasonOption) {
        viewModel.selectEpisodeSeason(p0)
    }

    operator override fun invoke(p0: AudioModeEpisodeSeasonOption) {
        selectSeasonOption(p0)
    }
}
