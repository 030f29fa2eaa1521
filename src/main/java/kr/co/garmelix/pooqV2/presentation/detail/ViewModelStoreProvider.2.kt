package kr.co.garmelix.pooqV2.presentation.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * 지연 초기화된 소유자의 ViewModelStore를 반환한다.
 */
class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    /**
     * Reading value creates the lazy owner on the first call; later calls reuse it.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
