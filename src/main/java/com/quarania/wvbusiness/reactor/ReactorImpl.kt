/*
 * Runs intents as coroutines launched one at a time by a single event loop, and holds the state,
 * loading flag and mutation stream they act on. execution queues an intent with its own job and
 * starts the loop on first use; the loop launches each intent under that job and completes the job
 * afterwards. Intents read and change state only through pluginContext.
 */
package com.quarania.wvbusiness.reactor

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * This is the default implementation of the [Reactor] interface. This is not meant to be implemented
 * itself.
 */
internal class ReactorImpl<STATE : State, MUTATION>(
    initialState: STATE,
    val exceptionHandle: CoroutineExceptionHandler? = null,
    parentScope: CoroutineScope,
) : Reactor<STATE, MUTATION> {

    /**
     * Child of the parent's job, so the event loop stops with the parent or on cancel.
     */
    private val scope: CoroutineScope = CoroutineScope(parentScope.coroutineContext + Job(parentScope.coroutineContext[Job]))

    /**
     * Parent of every job that execution returns; intents run under those jobs rather than under
     * scope, so cancelling this is what stops them.
     */
    private val intentJob: CompletableJob = Job(parentScope.coroutineContext[Job])

    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so send in execution never
     * suspends.
     */
    private val dispatchChannel: Channel<Triple<CompletableJob, CoroutineContext?, suspend ReactorContext<STATE, MUTATION>.() -> Unit>> =
        Channel(capacity = Int.MAX_VALUE)

    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val loadingState: StateFlow<Boolean> = isLoading.asStateFlow()

    private val initialized = AtomicBoolean(false)

    private fun initialiseIfNeeded() {
        // The compare-and-set starts the loop only once, even with concurrent first callers.
        if (initialized.compareAndSet(false, true)) {
            scope.launch(CoroutineName(COROUTINE_NAME_EVENT_LOOP)) {
                for ((completableJob, context, intent) in dispatchChannel) {
                    // With a handler, a SupervisorJob under the scheduler job carries it, so a
                    // failing intent goes to the handler instead of failing its parent.
                    val job = exceptionHandle
                        ?.let { it + SupervisorJob(completableJob) }
                        ?: completableJob

                    val defaultContext = job
                        .plus(Dispatchers.Unconfined)
                        .plus(CoroutineName(COROUTINE_NAME_INTENT + Random.nextInt()))


                    // Launch the intent in its own context if one was given, otherwise in the
                    // default intent context
                    scope.launch(context?.let { defaultContext + it } ?: defaultContext) {
                        pluginContext.intent()
                    }.invokeOnCompletion {
                        (job[Job] as? CompletableJob)?.complete()
                        // Once the intent, its child, is done, the scheduler job can finish, so a
                        // caller joining the returned job waits for the intent.
                        completableJob.complete()
                    }
                }
            }
        }
    }

    override fun cancel() {
        scope.cancel()
        intentJob.cancel()
    }

    override suspend fun execution(context: CoroutineContext?, intent: suspend ReactorContext<STATE, MUTATION>.() -> Unit): Job {
        initialiseIfNeeded()

        val schedulerJob = Job(intentJob)
        dispatchChannel.send(Triple(schedulerJob, context, intent))

        return schedulerJob
    }

    override suspend fun joinIntents() {
        // Joins a snapshot of the current children; intents queued after this call are not waited
        // for.
        intentJob.children.toList().joinAll()
    }

    private val internalStateFlow = MutableStateFlow(initialState)

    override val stateFlow: StateFlow<STATE> = internalStateFlow

    /**
     * Sends suspend once the buffer is full, and receiveAsFlow hands each mutation to only one
     * collector.
     */
    private val mutationChannel = Channel<MUTATION>(Channel.BUFFERED)

    override val mutationFlow: Flow<MUTATION> = mutationChannel.receiveAsFlow()

    private companion object {
        private const val COROUTINE_NAME_EVENT_LOOP = "event-loop"
        private const val COROUTINE_NAME_INTENT = "quarania-intent-"
    }

    internal val pluginContext: ReactorContext<STATE, MUTATION> = ReactorContext(
        postLoading = { currentValue ->
            isLoading.compareAndSet(loadingState.value, currentValue)
        },
        postMutation = { mutationChannel.send(it) },
        getState = { internalStateFlow.value },
        reduce = {
            do {
                // If another intent changed the state between this read and the write, the
                // compare-and-set fails and the reducer runs again on the newer state, so it may
                // run more than once.
                val currentState = internalStateFlow.value
                val newState = it(currentState)
            } while (!internalStateFlow.compareAndSet(currentState, newState))
        }
    )

}
