/*
 * Holds the live screen's genre state and runs in a one-way loop. sendIntent pushes actions into a
 * shared flow. A collector started in init applies them in order, either copying new values into
 * the state flow through updateState or emitting one-shot side effects. The screen observes
 * stateFlow and effectFlow. Neither shared flow replays, so a side effect emitted while nothing
 * collects effectFlow is dropped.
 */
package kr.co.garmelix.pooqV2.presentation.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveMainViewModel: ViewModel() {
    /**
     * There is one collector, so intents are handled one at a time in the order they arrive.
     */
    private val intents = MutableSharedFlow<LiveGenreAction>()

    private val _state = MutableStateFlow(LiveMainState())
    val stateFlow: StateFlow<LiveMainState> = _state.asStateFlow()

    private val _sideEffects = MutableSharedFlow<LiveSideEffect>()
    val effectFlow: SharedFlow<LiveSideEffect> = _sideEffects.asSharedFlow()

    init {
        handleIntent()
    }

    private suspend fun sendSideEffect(sideEffect: LiveSideEffect) {
        _sideEffects.emit(sideEffect)
    }

    private fun handleIntent() {
        viewModelScope.launch {
            intents.collect(IntentCollector())
        }
    }

    private inner class IntentCollector : FlowCollector<LiveGenreAction> {
        override suspend fun emit(value: LiveGenreAction) {
            emitIntent(intent = value)
        }

        suspend fun emitIntent(intent: LiveGenreAction) {
            when (intent) {
                is LiveGenreAction.InitGenreList -> {
                    updateState(
                        currentGenreCode = intent.genreCode,
                        currentGenreList = intent.genreList
                    )
                }

                is LiveGenreAction.SelectGenre -> {
                    // The code "default_home" selects the live home screen and any other code
                    // selects the genre screen; the filter dialog is then dismissed.
                    updateState(
                        currentGenreCode = intent.genreCode,
                        currentScreen = if (intent.genreCode == "default_home") "SCREEN_LIVE_HOME" else "SCREEN_LIVE_GENRE",
                        currentGenreListType = intent.genreListType
                    )
                    sendSideEffect(sideEffect = LiveSideEffect.DismissGenreFilterDialog)
                }

                is LiveGenreAction.SelectGenreListType -> {
                    updateState(
                        currentGenreListType = intent.genreListType
                    )
                }

                is LiveGenreAction.ShowGenreFilterDialog -> {
                    // If the current code is not in the list, return leaves emitIntent and no
                    // dialog is shown.
                    val currentGenreCode = _state.value.currentGenreCode
                    val currentGenreList = _state.value.currentGenreList

                    val genre = currentGenreList.firstOrNull {
                        it.code == currentGenreCode
                    } ?: return

                    // This index is where the dialog list starts scrolled. For example, if the
                    // current code matches the third entry, the index is 2.
                    val firstIndexToScroll = currentGenreList.indexOf(genre)

                    sendSideEffect(
                        sideEffect = LiveSideEffect.ShowGenreFilterDialog(
                            currentGenreCategorySubModel = genre,
                            genreCategorySubModelList = currentGenreList,
                            firstIndexToScroll = firstIndexToScroll
                        )
                    )
                }

                is LiveGenreAction.DismissGenreFilterDialog -> {
                    sendSideEffect(sideEffect = LiveSideEffect.DismissGenreFilterDialog)
                }

                LiveGenreAction.ClearGenreList -> {
                    // Only the list is cleared; the current code, screen and list type are kept.
                    updateState(
                        currentGenreList = emptyList()
                    )
                }

                is LiveGenreAction.MultiWindowModeChanged -> {
                    updateState(
                        isInMultiWindowMode = intent.isInMultiWindowMode
                    )
                }

                is LiveGenreAction.DevicePostureChanged -> {
                    // Only a posture of 4 sets isFlipped; any other value clears it.
                    updateState(
                        isFlipped = intent.posture == 4
                    )
                }

                LiveGenreAction.HandleInstantVideoAutoPlayable -> {
                    sendSideEffect(sideEffect = LiveSideEffect.HandleInstantVideoAutoPlayable)
                }
            }
        }
    }

    /**
     * Each call launches its own coroutine so callers never suspend, and the launched Job is
     * returned.
     */
    fun sendIntent(intent: LiveGenreAction) = viewModelScope.launch {
        intents.emit(value = intent)
    }

    /**
     * The default values are read from the current state when the call is made, so each argument
     * left out keeps its present value in the copy.
     */
    private fun updateState(
        currentGenreCode: String? = _state.value.currentGenreCode,
        currentGenreList: List<CategorySubModel> = _state.value.currentGenreList,
        currentScreen: String? = _state.value.currentScreen,
        currentGenreListType: String? = _state.value.currentGenreListType,
        isInMultiWindowMode: Boolean = _state.value.isInMultiWindowMode,
        isFlipped: Boolean = _state.value.isFlipped
    ) {
        _state.update {
            it.copy(
                currentGenreCode = currentGenreCode,
                currentGenreList = currentGenreList,
                currentScreen = currentScreen,
                currentGenreListType = currentGenreListType,
                isInMultiWindowMode = isInMultiWindowMode,
                isFlipped = isFlipped
            )
        }
    }

    fun isGenreFilterVisible(): Boolean {
        return _state.value.isGenreFilterVisible()
    }

    fun isLiveHome(): Boolean {
        return _state.value.isLiveHome()
    }

    fun isGenreListEmpty(): Boolean {
        return _state.value.isGenreListEmpty()
    }

    /**
     * It is true when either multi-window mode or the flipped posture is active.
     */
    fun isMultiWindowOrFlipped(): Boolean {
        return _state.value.isInMultiWindowMode || _state.value.isFlipped
    }
}
