package kr.co.garmelix.pooqV2.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects [flow] into [collector] each time the owner's lifecycle reaches [state].
fun LifecycleOwner.collectOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<*>,
    collector: suspend (value: Any?) -> Unit,
) = lifecycleScope.launch {
    // Collection is cancelled when the lifecycle drops below [state] and starts over from scratch
    // each time it reaches [state] again.
    lifecycle.repeatOnLifecycle(state) {
        flow.collect { collector(it) }
    }
}
