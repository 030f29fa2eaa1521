/*
 * Lazily yields the host activity's ViewModelStore, so ViewModels obtained through it are scoped
 * to the activity.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
