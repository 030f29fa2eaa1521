package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * ownerLazy is resolved on the first call, and later calls reuse that owner's store.
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
