/*
 * Collects push setting updates and shows the push change dialog with the notice and event flags
 * whenever an update is on; off updates are ignored.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import kotlinx.coroutines.flow.collectLatest
import kr.co.garmelix.pooqV2.presentation.setting.PushSettingFragment

class PushSettingWatcher(
    private val activity: NavigationHomeActivity
) {
    suspend fun watch() {
        activity.pushSettingViewModel.pushSettingFlow().collectLatest { (isOn, isNotice, isEvent) ->
            if (isOn) {
                PushSettingFragment.showPushChangeDialog(activity, isNotice, isEvent)
            }
        }
    }
}
