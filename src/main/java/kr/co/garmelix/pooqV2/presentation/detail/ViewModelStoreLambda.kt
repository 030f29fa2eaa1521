/*
 * Returns the ViewModel store of the lazily resolved owner, so ViewModels are kept in that owner's
 * store.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
