/*
 * Click handler that passes its item to onSelect and then calls onDismiss, so the dismissal always
 * follows the selection.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class SelectItemAction(
    private val onSelect: (AudioModeCallbacks2) -> Unit,
    private val item: AudioModeCallbacks2,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    public fun select() {
        onSelect(item)
        onDismiss()
    }

    override fun invoke() {
        select()
    }
}
