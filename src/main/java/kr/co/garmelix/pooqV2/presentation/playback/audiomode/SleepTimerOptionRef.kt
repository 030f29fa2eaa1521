/*
 * Exposes the view model's sleep timer selection as a plain function. Both invoke and
 * selectSleepOption pass the chosen option straight to selectSpeed.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class SleepTimerOptionRef(
    private val viewModel: AudioModeViewModel,
) : (AudioModeCallbacks2) -> Unit {
    fun selectSleepOption(option: AudioModeCallbacks2) {
        viewModel.selectSpeed(option)
    }

    operator override fun invoke(p0: AudioModeCallbacks2) {
        selectSleepOption(p0)
    }
}
