/*
 * Launches reactor work and builds reactors. The async, default and io helpers each call execution
 * inside runBlocking and post loading as true before running the caller's block. The ReactorHost
 * variants forward to those helpers after wrapping the context in a ReactorWrapper. The reduce
 * helper posts loading as false before reducing, so a block that ends with reduce clears the flag
 * the launch helpers set. The reactor builder wraps a ReactorImpl bound to the calling scope in a
 * ReactorDecoratorImpl, and adds a LazyCreateReactorDecorator only when onCreate is given.
 */
package com.quarania.wvbusiness.reactor.extensions

import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorContext
import com.quarania.wvbusiness.reactor.ReactorHost
import com.quarania.wvbusiness.reactor.ReactorImpl
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.decorator.LazyCreateReactorDecorator
import com.quarania.wvbusiness.reactor.decorator.ReactorDecoratorImpl
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import com.quarania.wvbusiness.reactor.wrapper.SimpleReactor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

/**
 * see [com.quarania.wvbusiness.reactor.Reactor.execution]
 */
fun <STATE : State, MUTATION> Reactor<STATE, MUTATION>.async(
    context: CoroutineContext,
    transformer: suspend ReactorContext<STATE, MUTATION>.() -> Unit
): Job {
    // runBlocking holds the calling thread while execution is called and returns what execution
    // produces as the Job. Loading is already true when the transformer starts, so the transformer
    // must clear it itself, for example through reduce.
    return runBlocking {
        execution(context) {
            postLoading(true)
            transformer.invoke(this)
        }
    }
}

/**
 * see [com.quarania.wvbusiness.reactor.Reactor.execution]
 *
 * [context] is Dispatchers.Default
 */
fun <STATE : State, MUTATION> Reactor<STATE, MUTATION>.default(
    transformer: suspend ReactorContext<STATE, MUTATION>.() -> Unit
): Job {
    // Same flow as async, with Dispatchers.Default as the context.
    return runBlocking {
        execution(Dispatchers.Default) {
            postLoading(true)
            transformer.invoke(this)
        }
    }
}

/**
 * see [com.quarania.wvbusiness.reactor.Reactor.execution]
 *
 * [context] is Dispatchers.IO
 */
fun <STATE : State, MUTATION> Reactor<STATE, MUTATION>.io(
    transformer: suspend ReactorContext<STATE, MUTATION>.() -> Unit
): Job {
    // Same flow as async, with Dispatchers.IO as the context.
    return runBlocking {
        execution(Dispatchers.IO) {
            postLoading(true)
            transformer.invoke(this)
        }
    }
}

/**
 * The returned view reads replayCache and value straight from the source flow. Only collect
 * differs: it runs block before delegating, so block runs once for every collect call, meaning
 * once per collector.
 */
fun <T> StateFlow<T>.onSubscribe(block: () -> (Unit)): StateFlow<T> {
    val flow = object: StateFlow<T> {
        // StateFlow 의 replayCache 는 value 를 포함한 1개씩만 리턴함
        override val replayCache: List<T>
            get() = this@onSubscribe.replayCache
        override suspend fun collect(collector: FlowCollector<T>): Nothing {
            block.invoke() // Call block before collecting.
            this@onSubscribe.collect(collector)
        }
        override val value: T
            get() = this@onSubscribe.value
    }
    return flow
}

suspend inline fun <S : State, M> ReactorWrapper<S, M>.postMutation(mutation: M) {
    reactorContext.postMutation(mutation)
}

/**
 * Initialize the reactor.
 * Return a [com.quarania.wvbusiness.reactor.decorator.ReactorDecoratorImpl].
 */
fun <STATE : State, MUTATION> CoroutineScope.reactor(
    initialState: STATE,
    exceptionHandle: CoroutineExceptionHandler? = null,
    onCreate: (suspend ReactorWrapper<STATE, MUTATION>.() -> Unit)? = null
): Reactor<STATE, MUTATION> {
    return ReactorDecoratorImpl(
        initialState,
        when (onCreate) {
            // With no onCreate, the ReactorImpl goes straight into the decorator. Both branches
            // pass this CoroutineScope to ReactorImpl as its scope.
            null -> {
                ReactorImpl(initialState, exceptionHandle, this)
            }

            else -> {
                // onCreate runs on a ReactorWrapper built from the receiver that
                // LazyCreateReactorDecorator supplies to this lambda.
                LazyCreateReactorDecorator(
                    ReactorImpl(initialState, exceptionHandle, this)
                ) { onCreate.invoke(ReactorWrapper(this)) }
            }
        }
    )
}

suspend fun <S : State, M> ReactorWrapper<S, M>.reduce(reducer: SimpleReactor<S>.() -> S) {
    // Loading is cleared before the reduce call is made.
    reactorContext.postLoading(false)
    reactorContext.reduce {
        // The receiver of the context's reduce block is wrapped in SimpleReactor, and the state
        // the reducer returns is the block's result.
        reducer(SimpleReactor(this))
    }
}

fun <STATE : State, MUTATION> ReactorHost<STATE, MUTATION>.async(
    context: CoroutineContext,
    transformer: suspend ReactorWrapper<STATE, MUTATION>.() -> Unit
): Job {
    // The context is wrapped so host transformers can use wrapper helpers such as postMutation and
    // reduce defined here.
    return reactor.async(context) {
        transformer(ReactorWrapper(this))
    }
}

fun <STATE : State, MUTATION> ReactorHost<STATE, MUTATION>.default(transformer: suspend ReactorWrapper<STATE, MUTATION>.() -> Unit): Job {
    return reactor.default {
        transformer(ReactorWrapper(this))
    }
}

fun <STATE : State, MUTATION> ReactorHost<STATE, MUTATION>.io(transformer: suspend ReactorWrapper<STATE, MUTATION>.() -> Unit): Job {
    return reactor.io {
        transformer(ReactorWrapper(this))
    }
}
