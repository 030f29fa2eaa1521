/*
 * Collects a Flow for a LifecycleOwner only while its lifecycle is at least STARTED, and passes
 * each value to flowCallback.onResult.
 */
@file:JvmName("LifecycleFlowCollector")

package kr.co.garmelix.pooqV2.utils.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.collectWithLifecycle(
    flow: Flow<T>,
    flowCallback: ResultCallback2<T>
) {
    val lifeCycle = lifecycle
    lifecycleScope.launch {
        // Below STARTED this block is cancelled, and on the next start the flow is collected again
        // from scratch.
        lifeCycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest { data: T ->
                flowCallback.onResult(data)
            }
        }
    }
}
