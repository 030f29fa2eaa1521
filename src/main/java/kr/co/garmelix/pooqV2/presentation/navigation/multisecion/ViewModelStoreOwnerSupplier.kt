/*
 * Casts the supplier's result to ViewModelStoreOwner; a result of any other type throws
 * ClassCastException.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerSupplier(
    private val supplier: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier() as ViewModelStoreOwner
}
