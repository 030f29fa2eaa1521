/*
 * Bridges a ReactorHost's reactor flows into Compose, gated by the lifecycle of the current
 * LocalLifecycleOwner. One extension exposes reactor.stateFlow as Compose State. The other two run
 * a suspend callback for each value of mutationFlow or stateFlow. All three collect only while the
 * lifecycle is at least lifecycleState, STARTED by default.
 */
package com.quarania.wvuicomponent.reactor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarania.wvbusiness.reactor.ReactorHost

@Composable
fun <STATE : com.quarania.wvbusiness.reactor.State, SIDE_EFFECT> ReactorHost<STATE, SIDE_EFFECT>.collectAsState(
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
): State<STATE> {
    val stateFlow = reactor.stateFlow
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed remember keeps the same lifecycle-wrapped flow across recompositions; a new flow or
    // owner rebuilds it.
    val flow = remember(stateFlow, lifecycleOwner) {
        stateFlow.flowWithLifecycle(lifecycleOwner.lifecycle, lifecycleState)
    }
    // Seeding with stateFlow.value gives a value before collection starts or while the lifecycle
    // is below lifecycleState.
    return flow.collectAsState(stateFlow.value)
}

@Composable
fun <STATE : com.quarania.wvbusiness.reactor.State, MUTATION> ReactorHost<STATE, MUTATION>.collectMutation(
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    sideEffect: suspend (MUTATION) -> Unit,
) {
    val mutationFlow = reactor.mutationFlow
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect restarts when the flow or owner changes, cancelling the old collector.
    LaunchedEffect(mutationFlow, lifecycleOwner) {
        // Collection is cancelled when the lifecycle drops below lifecycleState and starts a fresh
        // collect when it reaches that state again.
        lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            mutationFlow.collect {
                sideEffect(it)
            }
        }
    }
}

@Composable
fun <STATE : com.quarania.wvbusiness.reactor.State, MUTATION> ReactorHost<STATE, MUTATION>.collectState(
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    state: suspend (STATE) -> Unit,
) {
    val stateFlow = reactor.stateFlow
    val lifecycleOwner = LocalLifecycleOwner.current
    // Same lifecycle-gated pattern as collectMutation, with each state emission passed to the
    // state callback.
    LaunchedEffect(stateFlow, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect {
                state(it)
            }
        }
    }
}
