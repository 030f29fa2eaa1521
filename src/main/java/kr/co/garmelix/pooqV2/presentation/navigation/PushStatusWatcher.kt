package kr.co.garmelix.pooqV2.presentation.navigation

import kotlinx.coroutines.flow.collectLatest
import kr.co.garmelix.pooqV2.presentation.setting.PushOptInGuideDialogFragment
import kr.co.garmelix.pooqV2.presentation.setting.PushType2

class PushStatusWatcher(
    private val activity: NavigationHomeActivity
) {
    /**
     * collectLatest cancels the pending block when a newer status arrives, so only the latest
     * state is shown.
     */
    suspend fun watch() {
        activity.pushSettingViewModel.pushStatusFlow().collectLatest { state ->
            state ?: return@collectLatest

            // Only EVENT and NIGHT values produce a dialog; null or other types are skipped.
            val showType = when (state.shouldReshowPushType) {
                PushType2.EVENT.value -> PushType2.EVENT
                PushType2.NIGHT.value -> PushType2.NIGHT
                else -> return@collectLatest
            }

            PushOptInGuideDialogFragment
                .newInstance(showType)
                .show(
                    activity.supportFragmentManager,
                    "PushOptInGuideDialogFragment"
                )

            // Marked as shown only after the dialog is shown. The status is let go, so that home
            // resumed later (this watch starts again) doesn't show the guide a second time.
            activity.pushSettingViewModel.markShown()
            activity.pushSettingViewModel.clearState()
        }
    }
}
