/*
 * Wraps AudioModeViewModel.clearSelectedType as a plain no-argument function value.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class HideSettingReference(
    private val receiver: AudioModeViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.clearSelectedType()
    }
}
