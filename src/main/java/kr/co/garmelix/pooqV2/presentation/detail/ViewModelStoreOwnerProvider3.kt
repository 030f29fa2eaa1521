/*
 * Calls the given function on each use to get a ViewModelStoreOwner; nothing is cached here.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider3(private val provider: () -> ViewModelStoreOwner) {
    operator fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
