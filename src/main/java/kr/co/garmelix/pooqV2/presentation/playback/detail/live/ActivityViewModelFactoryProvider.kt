/*
 * Lazily yields the host activity's default ViewModel factory, read at invocation time.
 * requireActivity throws if the fragment is detached at that moment.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
