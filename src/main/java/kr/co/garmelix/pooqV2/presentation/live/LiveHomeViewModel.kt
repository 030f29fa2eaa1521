/*
 * Loads live home content under an intent, state and side-effect scheme. Callers send intents
 * through dispatchIntent; a single coroutine started in init collects them and turns a refresh
 * into a cleared model plus a background load. Load results replace the state model, while empty
 * or failed loads keep the model and emit a one-shot notice. State is exposed as a StateFlow, and
 * one-shot events go through a SharedFlow with no replay, so events sent while nothing collects
 * are lost.
 */
package kr.co.garmelix.pooqV2.presentation.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.home.utils.isCatalogListNullOrEmpty
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class LiveHomeViewModel : ViewModel() {
    /**
     * Buffers nothing, so each emit waits until the collector in handleIntent takes the intent.
     */
    private val mutableIntentFlow = MutableSharedFlow<LiveIntent>()

    private val mutableStateFlow: MutableStateFlow<LiveHomeState> =
        MutableStateFlow(LiveHomeState())
    val stateFlow: StateFlow<LiveHomeState> = mutableStateFlow.asStateFlow()

    private val mutableEffectFlow = MutableSharedFlow<LiveSideEffect>()
    val effectFlow: SharedFlow<LiveSideEffect> = mutableEffectFlow.asSharedFlow()

    val isQuaraniaOn = AuthInfoStorage.isQuaraniaOn()

    init {
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // Intents are handled one at a time; fetchHome starts its own coroutine, so a refresh
            // does not block the next intent.
            mutableIntentFlow.collect { intent ->
                when (intent) {
                    is LiveIntent.RefreshIntent -> {
                        sendEffect(LiveSideEffect.LoadRequested)
                        // Clears the model before loading, so on refresh "the current model" that
                        // fetchHome keeps is the empty HomeModel.
                        updateState(HomeModel(), mutableStateFlow.value.isLoading)
                        fetchHome()
                    }

                    is LiveIntent.ReloadIntent -> {
                        sendEffect(LiveSideEffect.RetryRequested)
                    }
                }
            }
        }
    }

    private suspend fun sendEffect(sideEffect: LiveSideEffect) {
        mutableEffectFlow.emit(sideEffect)
    }

    private fun updateState(currentHomeModel: HomeModel, isLoading: Boolean) {
        mutableStateFlow.update {
            it.copy(
                homeModel = currentHomeModel,
                isLoading = isLoading
            )
        }
    }

    fun hasHomeContent(): Boolean {
        return !mutableStateFlow.value.isDataEmpty()
    }

    /**
     * The returned Job completes once the intent has been handed to the collector.
     */
    fun dispatchIntent(intent: LiveIntent): Job {
        return viewModelScope.launch {
            mutableIntentFlow.emit(intent)
        }
    }

    private fun fetchHome() {
        // Mark loading while keeping the current model, then load on the IO dispatcher
        updateState(mutableStateFlow.value.homeModel, true)
        viewModelScope.launch(Dispatchers.IO) {
            GetHomeUseCase().execute(
                "https://apis.example/v1/category/GN55"
            ).collectLatest {
                when (it) {
                    is DataResponse.Success<*> -> {
                        val homeModel = it.data as HomeModel

                        if (homeModel.isCatalogListNullOrEmpty()) {
                            // Leaves the model as it was and only clears the loading flag.
                            updateState(mutableStateFlow.value.homeModel, false)
                            sendEffect(LiveSideEffect.EmptyNotice)
                        } else {
                            val mergeHomeModel = withGenreList(homeModel)
                            updateState(mergeHomeModel, false)
                        }
                    }

                    else -> {
                        // Every non-success response gets the same handling as an empty catalog.
                        updateState(mutableStateFlow.value.homeModel, false)
                        sendEffect(LiveSideEffect.EmptyNotice)
                    }
                }
            }
        }
    }
}
