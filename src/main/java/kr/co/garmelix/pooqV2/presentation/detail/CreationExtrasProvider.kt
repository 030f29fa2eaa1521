/*
 * Supplies CreationExtras for building a ViewModel. A given extras function wins. Without one, it
 * uses the lazily resolved owner's default extras, or CreationExtras.Empty if that owner has no
 * default factory.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) {
    operator fun invoke(): CreationExtras {
        return extrasProvider?.invoke() ?: lazyOwner.value.let {
            if (it is HasDefaultViewModelProviderFactory)
                it.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
