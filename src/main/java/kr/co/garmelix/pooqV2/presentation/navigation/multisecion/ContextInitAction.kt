/*
 * Refreshes the fragment's media-route button with its context; requireContext throws when the
 * fragment has no attached context.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

private class ContextInitAction(
    private val compose: HomeMultiSectionFragmentByCompose,
) {
    suspend fun invoke() {
        val context = compose.requireContext()
        compose.forwardRefreshMediaRouteButton(context)
    }
}
