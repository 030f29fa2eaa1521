/*
 * Click handler that reports the option's value through onTrackSelected and then runs onSelected,
 * in that order.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class SelectOptionAction(
    private val callbacks: AudioModeCallbacks,
    private val option: AudioTrackOption,
    private val onSelected: () -> Unit,
) : () -> Unit {
    public fun select() {
        callbacks.onTrackSelected(option.value())
        onSelected()
    }

    override fun invoke() {
        select()
    }
}
