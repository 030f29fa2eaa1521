/*
 * Builds reactors whose coroutines run in the ViewModel's viewModelScope, so they stop when the
 * ViewModel is cleared. The second overload seeds the reactor from a SavedStateHandle and wraps it
 * so that collected states are written back there.
 */
package com.quarania.wvuicomponent.reactor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reactor
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import com.quarania.wvuicomponent.reactor.decorator.SavedStateReactorDecorator

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * SavedStateReactorDecorator writes under the literal "state", so this key must stay equal to it
 * or restored reactors start from initialState.
 */
const val SAVED_STATE_KEY = "state"

fun <STATE : State, MUTATION> ViewModel.reactor(
    initialState: STATE,
    exceptionHandle: CoroutineExceptionHandler? = null,
    onCreate: (suspend ReactorWrapper<STATE, MUTATION>.() -> Unit)? = null
): Reactor<STATE, MUTATION> =
    viewModelScope.reactor(initialState, exceptionHandle, onCreate)

/**
 * Creates a reactor that starts from the state stored in [savedStateHandle], if any,
 * and keeps writing its latest state back there.
 */
fun <STATE : State, MUTATION> ViewModel.reactor(
    initialState: STATE,
    savedStateHandle: SavedStateHandle,
    coroutineExceptionHandler: CoroutineExceptionHandler? = null,
    onCreate: (suspend ReactorWrapper<STATE, MUTATION>.() -> Unit)? = null
): Reactor<STATE, MUTATION> {
    // Falls back to initialState when the handle holds nothing under the key.
    val initState = savedStateHandle.get<STATE>(SAVED_STATE_KEY) ?: initialState
    // Saving happens through the decorator's stateFlow, so consumers must collect the returned
    // reactor's stateFlow and not the inner one.
    return SavedStateReactorDecorator(viewModelScope.reactor(initState, coroutineExceptionHandler, onCreate), savedStateHandle)
}
