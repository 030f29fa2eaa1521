/*
 * Calls the wrapped producer again on every invoke, so nothing is cached between calls.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
