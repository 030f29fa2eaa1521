/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
