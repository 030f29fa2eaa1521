/*
 * Wraps a reactor so that a one-time onCreate block runs through actual.default on first use.
 * First use is a stateFlow subscription, a mutationFlow collection or an execution call.
 * loadingState and every other member forward through ReactorDecorator without triggering it.
 */
package com.quarania.wvbusiness.reactor.decorator

import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorContext
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.default
import com.quarania.wvbusiness.reactor.extensions.onSubscribe
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LazyCreateReactorDecorator<STATE : State, MUTATION>(
    override val actual: Reactor<STATE, MUTATION>,
    val onCreate: suspend ReactorContext<STATE, MUTATION>.() -> Unit
) : ReactorDecorator<STATE, MUTATION> {
    /**
     * Becomes true at the first trigger, and compareAndSet stops concurrent first callers from
     * both running onCreate.
     */
    private val created = AtomicBoolean(false)

    override val stateFlow: StateFlow<STATE> = actual.stateFlow.onSubscribe {
        runOnCreate()
    }

    override val mutationFlow: Flow<MUTATION> =
        kotlinx.coroutines.flow.flow {
            // Each new collector runs this check before the wrapped mutations are re-emitted, but
            // only the first collector passes it.
            runOnCreate()
            val flow = actual.mutationFlow
            emitAll(flow)
        }

    // Runs onCreate only once, on the first subscription or execution.
    private fun runOnCreate() {
        if (created.compareAndSet(false, true)) {
            actual.default(onCreate)
        }
    }

    override suspend fun execution(context: CoroutineContext?, intent: suspend ReactorContext<STATE, MUTATION>.() -> Unit): Job {
        // This is checked before delegating, so calling execution alone, with no subscriber, still
        // counts as first use.
        runOnCreate()
        return actual.execution(context, intent)
    }
}
