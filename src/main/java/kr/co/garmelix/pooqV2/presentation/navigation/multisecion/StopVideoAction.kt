/*
 * Suspending step that sends a Stop intent to the instant video view model obtained from the
 * fragment.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import com.quarania.catalog.view.mobile.InstantVideoViewIntent

private class StopVideoAction(
    private val compose: HomeMultiSectionFragmentByCompose,
) {
    suspend fun invoke() {
        compose.getInstantVideoViewModel().sendIntent(InstantVideoViewIntent.Stop)
    }
}
