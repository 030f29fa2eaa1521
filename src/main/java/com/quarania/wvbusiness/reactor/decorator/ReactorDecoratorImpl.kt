/*
 * Forwards reactor calls through an AtomicReference, so mutationFlow, stateFlow, execution, cancel
 * and joinIntents each read the current delegate at call time. loadingState is not overridden, so
 * it comes from actual through the interface default. originalInitialState is only stored.
 */
package com.quarania.wvbusiness.reactor.decorator

import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorContext
import com.quarania.wvbusiness.reactor.State
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class ReactorDecoratorImpl<STATE : State, MUTATION>(
    val originalInitialState: STATE,
    override val actual: Reactor<STATE, MUTATION>
) : ReactorDecorator<STATE, MUTATION> {

    /**
     * Starts out holding actual, and this class never replaces it, so delegate.get() returns the
     * same reactor as actual unless something else sets it.
     */
    private val delegate = AtomicReference(actual)

    override val mutationFlow: Flow<MUTATION>
        get() = delegate.get().mutationFlow

    override val stateFlow: StateFlow<STATE>
        get() = delegate.get().stateFlow

    override suspend fun execution(context: CoroutineContext?, intent: suspend ReactorContext<STATE, MUTATION>.() -> Unit): Job {
        return delegate.get().execution(context, intent)
    }

    override fun cancel() {
        return delegate.get().cancel()
    }

    override suspend fun joinIntents() {
        delegate.get().joinIntents()
    }
}
