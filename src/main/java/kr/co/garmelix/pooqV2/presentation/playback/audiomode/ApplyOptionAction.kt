/*
 * Click handler that passes the option's value to onOptionSelected and then calls onDone, in that
 * order.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class ApplyOptionAction(
    private val callbacks: AudioModeCallbacks,
    private val option: AudioOption,
    private val onDone: () -> Unit,
) : () -> Unit {
    public fun select() {
        callbacks.onOptionSelected(option.value())
        onDone()
    }

    override fun invoke() {
        select()
    }
}
