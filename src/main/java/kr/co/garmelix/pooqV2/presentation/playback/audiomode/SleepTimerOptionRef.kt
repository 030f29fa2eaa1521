/*
 * Exposes the view model's sleep timer selection as a plain function. Both invoke and
 * selectSleepOption pass the chosen option straight to selectSleepTimerOption.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class SleepTimerOptionRef(
    private val viewModel: AudioModeViewModel,
) : (AudioModeSleepTimerOption) -> Unit {
    fun selectSleepOption(p0: AudioModeSleepTimerOption) {
        viewModel.selectSleepTimerOption(p0)
    }

    operator override fun invoke(p0: AudioModeSleepTimerOption) {
        selectSleepOption(p0)
    }
}
