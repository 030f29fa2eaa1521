/*
 * Calls ownerProducer on every invocation and returns its owner without caching it.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
