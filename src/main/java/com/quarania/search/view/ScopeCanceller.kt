package com.quarania.search.view

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A [DisposableEffectResult] that cancels a coroutine scope when disposed.
 */
class ScopeCanceller(private val scope: CoroutineScope) : DisposableEffectResult {
    /**
     * Cancels every coroutine in the scope when the effect leaves composition.
     */
    override fun dispose() {
        scope.cancel()
    }
}
