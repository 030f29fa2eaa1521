@file:JvmName("SavedStateReactorDecoratorKt")

package com.quarania.wvuicomponent.reactor.decorator

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Wraps this StateFlow so that [block] runs for each value before it reaches the collector.
 */
fun <T> StateFlow<T>.onEach(block: (T) -> Unit) : StateFlow<T> {
    return object :StateFlow<T> {
        /**
         * A StateFlow never completes, so this ends only by cancellation or an exception.
         */
        override suspend fun collect(collector: FlowCollector<T>): Nothing {
            // block sees each value before the collector does; value and replayCache bypass it.
            this@onEach.collect { t ->
                block(t)
                collector.emit(t)
            }
        }

        override val replayCache: List<T>
            get() = this@onEach.replayCache
        override val value: T
            get() = this@onEach.value
    }
}
