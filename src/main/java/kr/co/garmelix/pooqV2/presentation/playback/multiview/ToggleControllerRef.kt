/*
 * Adapts MultiViewActions.onToggleController into a no-argument function that can be passed where
 * a lambda is expected.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

private class ToggleControllerRef(
    private val actions: MultiViewActions
) : () -> Unit {

    override fun invoke() {
        actions.onToggleController()
    }
}
