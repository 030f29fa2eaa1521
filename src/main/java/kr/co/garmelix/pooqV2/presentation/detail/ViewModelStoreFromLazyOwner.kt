/*
 * Works like ViewModelStoreFromLazy: it waits until invoke to resolve the owner, then returns that
 * owner's view model store.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreFromLazyOwner(
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
