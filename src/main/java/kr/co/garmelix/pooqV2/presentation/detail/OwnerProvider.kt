package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 소유자 생성 함수를 호출해 ViewModelStoreOwner를 반환한다.
 */
class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    /**
     * Calls the producer on every invocation; nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
