/*
 * Runs a one-way intent loop. dispatch emits each Intent2 into a shared flow, a coroutine started
 * in init collects it, and onIntent turns it into a SpecialThemeState update, a SideEffect, or
 * both. State is exposed read-only through stateFlow and one-shot events through effectFlow. A
 * LoadIntent clears the home model, then loadSpecialHome fetches the special home on the IO
 * dispatcher and writes it back with its band catalog list.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class SpecialThemeViewModel : ViewModel() {

    /**
     * The flow has no replay or buffer, so each emit from dispatch suspends until the collector in
     * handleIntent takes it, and intents are handled one at a time in dispatch order.
     */
    private val intentFlow = MutableSharedFlow<Intent2>()
    private val mutableState = MutableStateFlow(SpecialThemeState())
    val stateFlow = mutableState.asStateFlow()

    /**
     * This flow is also unbuffered, so an effect emitted while nothing collects effectFlow is
     * dropped and is not kept for a later collector.
     */
    private val mutableEffectFlow = MutableSharedFlow<SideEffect>()
    val effectFlow = mutableEffectFlow.asSharedFlow()

    val isQuaraniaOn = AuthInfoStorage.isQuaraniaOn()

    init {
        handleIntent()
    }

    private suspend fun emitEffect(e: SideEffect) = mutableEffectFlow.emit(e)

    private fun loadSpecialHome(uiCode: String) {
        mutableState.update { it.copy(isLoading = true) }
        // 백그라운드에서 요청
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the handling of an earlier response if the use case emits a
            // newer one first, and both branches clear isLoading.
            GetHomeUseCase().execute("apis.vod.example/v1/home/special/$uiCode").collectLatest { response ->
                when (response) {
                    is DataResponse.Success -> {
                        val model = response.data
                        val list = model.getCatalogModelsWithBands()
                        // Each nested copy is skipped when its parent is null, so with no data the
                        // list is dropped and isHomeDataMissing stays true.
                        mutableState.update { it.copy(homeModel = model.copy(
                            responseTime = System.currentTimeMillis(),
                            data = model.data?.copy(
                                layout = model.data?.layout?.copy(
                                    catalog = model.data?.layout?.catalog?.copy(catalogList = list)
                                )
                            )
                        ), isLoading = false) }
                    }

                    else -> {
                        mutableState.update { it.copy(isLoading = false) }
                        emitEffect(SideEffect.ErrorSideEffect)
                    }
                }
            }
        }
    }

    //intent 핸들링 시작
    private fun handleIntent() {
        viewModelScope.launch {
            intentFlow.collect { intent ->
                onIntent(intent)
            }
        }
    }

    //intent별 대응
    private suspend fun onIntent(intent: Intent2) {
        when (intent) {
            is Intent2.LoadIntent -> {
                emitEffect(SideEffect.LoadingSideEffect)
                // Clearing the model first keeps isHomeDataMissing true until the new load
                // succeeds.
                mutableState.update { it.copy(homeModel = HomeModel()) }
                loadSpecialHome(intent.uiCode)
            }

            is Intent2.MessageIntent -> emitEffect(SideEffect.MessageSideEffect(intent.message))
            is Intent2.WindowModeIntent -> mutableState.update { it.copy(isFlipped = intent.mode == 4) }
            is Intent2.FlipIntent -> mutableState.update { it.copy(isInMultiWindowMode = intent.flipped) }
            is Intent2.RetryIntent -> emitEffect(SideEffect.ErrorSideEffect)
        }
    }

    fun isHomeDataMissing() = mutableState.value.homeModel.data == null

    fun isBusy() = mutableState.value.isInMultiWindowMode || mutableState.value.isFlipped

    fun dispatch(intent: Intent2): Job = viewModelScope.launch {
        intentFlow.emit(intent)
    }
}
