/*
 * Default members forward every Reactor property and call to actual, so an implementing decorator
 * overrides only the members whose behaviour it changes.
 */
package com.quarania.wvbusiness.reactor.decorator

import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorContext
import com.quarania.wvbusiness.reactor.State
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ReactorDecorator<STATE : State, MUTATION> : Reactor<STATE, MUTATION> {
    /**
     * The wrapped reactor. These defaults read it again on every access instead of caching its
     * flows.
     */
    val actual: Reactor<STATE, MUTATION>
    override val mutationFlow: Flow<MUTATION>
        get() = actual.mutationFlow

    override val stateFlow: StateFlow<STATE>
        get() = actual.stateFlow

    /**
     * A decorator that overrides only stateFlow still gets its loadingState here, straight from
     * actual.
     */
    override val loadingState: StateFlow<Boolean>
        get() = actual.loadingState

    override suspend fun execution(context: CoroutineContext?, intent: suspend ReactorContext<STATE, MUTATION>.() -> Unit): Job {
        return actual.execution(context, intent)
    }

    override fun cancel() {
        actual.cancel()
    }

    override suspend fun joinIntents() {
        actual.joinIntents()
    }
}
