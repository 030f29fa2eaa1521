/*
 * Supplies the CreationExtras used to build a view model, preferring an explicit producer and
 * otherwise falling back to the owner's defaults.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When a producer is given, its result is returned and the lazy owner is never resolved.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerLazy.value
        // Owners that do not provide default extras get CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
