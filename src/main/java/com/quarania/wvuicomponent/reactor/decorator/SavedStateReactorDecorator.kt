/*
 * Decorates a reactor so that each state its stateFlow delivers to a collector is first stored in
 * a SavedStateHandle.
 */
package com.quarania.wvuicomponent.reactor.decorator

import androidx.lifecycle.SavedStateHandle

import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.decorator.ReactorDecorator

import kotlinx.coroutines.flow.StateFlow

class SavedStateReactorDecorator<STATE : State, MUTATION>(
    override val actual: Reactor<STATE, MUTATION>,
    private val savedStateHandle: SavedStateHandle
) : ReactorDecorator<STATE, MUTATION> {

    // Every collected state is stored in the SavedStateHandle.
    override val stateFlow: StateFlow<STATE> by lazy {
        // States are stored only while this flow is being collected; reading value alone stores
        // nothing.
        actual.stateFlow.onEach {
            savedStateHandle["state"] = it
        }
    }
}
