package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
    /**
     * The cast is unchecked, so a provider returning a non-owner throws ClassCastException.
     */
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
