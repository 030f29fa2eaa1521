package com.quarania.catalog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarania.catalog.view.mobile.InstantVideoViewMutation
import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorHost
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.io
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvuicomponent.reactor.reactor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class InstantVideoViewModel(
    savedStateHandle: SavedStateHandle,
    exceptionHandler: CoroutineExceptionHandler = SilentExceptionHandler(),
) : ViewModel(), ReactorHost<State, InstantVideoViewMutation> {
    /**
     * The reactor starts in InstantVideoViewState.Initialize. With the default handler, its
     * coroutine exceptions are dropped.
     */
    override val reactor: Reactor<State, InstantVideoViewMutation> = reactor(
        InstantVideoViewState.Initialize, savedStateHandle, exceptionHandler
    )

    /**
     * Visibility starts true and lives outside the reactor, so it changes with no reduce.
     */
    private val _visible = MutableStateFlow(true)
    val visible = _visible.asStateFlow()

    private val _currentIndex = MutableStateFlow(-1)
    private val currentIndex = _currentIndex.asStateFlow()


    fun postInstantVideoViewMutation(mutation: InstantVideoViewMutation) = io {
        postMutation(mutation)
    }

    /**
     * Replaces the whole state with the given one, whatever the current state is; no transition is
     * checked.
     */
    fun postInstantVideoViewState(state: InstantVideoViewState) = io {
        reduce {
            return@reduce state
        }
    }

    /**
     * Resets to Initialize, the same state the reactor starts in.
     */
    fun refreshInstantVideoState() = io {
        reduce {
            return@reduce InstantVideoViewState.Initialize
        }
    }

    fun setMutableVisible(isVisible: Boolean) {
        _visible.value = isVisible
    }
}
