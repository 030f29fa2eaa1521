/*
 * Chooses the ViewModelProvider.Factory: the owner's default factory when the owner provides one,
 * otherwise the fragment's default factory.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryLambda2(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment's factory instead of failing.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
