package com.quarania.catalog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarania.wvbusiness.reactor.State
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import reactorstore.Store
import reactorstore.StoreHost
import reactorsyntax.intent
import reactorsyntax.postMutation
import reactorsyntax.reduce
import reactorviewmodel.createStore

class InstantVideoViewModel(
    savedStateHandle: SavedStateHandle,
    exceptionHandler: CoroutineExceptionHandler = SilentExceptionHandler(),
) : ViewModel(), StoreHost<State, InstantVideoViewMutation> {
    /**
     * The store starts in InstantVideoViewState.Initialize. With the default handler, its
     * coroutine exceptions are dropped.
     */
    override val store: Store<State, InstantVideoViewMutation> = createStore(
        InstantVideoViewState.Initialize, savedStateHandle, exceptionHandler
    )

    /**
     * Visibility starts true and lives outside the store, so it changes with no reduce.
     */
    private val _visible = MutableStateFlow(true)
    val visible = _visible.asStateFlow()

    private val _currentIndex = MutableStateFlow(-1)
    private val currentIndex = _currentIndex.asStateFlow()


    fun postInstantVideoViewMutation(mutation: InstantVideoViewMutation) = intent {
        postMutation(mutation)
    }

    /**
     * Replaces the whole state with the given one, whatever the current state is; no transition is
     * checked.
     */
    fun postInstantVideoViewState(state: InstantVideoViewState) = intent {
        reduce {
            return@reduce state
        }
    }

    /**
     * Resets to Initialize, the same state the store starts in.
     */
    fun refreshInstantVideoState() = intent {
        reduce {
            return@reduce InstantVideoViewState.Initialize
        }
    }

    fun setMutableVisible(isVisible: Boolean) {
        _visible.value = isVisible
    }
}
