/*
 * Returns the owner's ViewModelStore. The first call resolves the Lazy, and later calls reuse that
 * same owner.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider2(private val lazyOwner: Lazy<ViewModelStoreOwner>) {
    operator fun invoke(): ViewModelStore {
        return lazyOwner.value.viewModelStore
    }
}
