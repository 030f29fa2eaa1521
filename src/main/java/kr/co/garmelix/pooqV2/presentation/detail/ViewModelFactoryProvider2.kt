/*
 * Picks the view model factory: the owner's default factory when it offers one, else the
 * fragment's own default factory.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider2(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is read from the lazy at call time rather than at construction, so it must be
     * obtainable when a factory is first requested.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerLazy.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
