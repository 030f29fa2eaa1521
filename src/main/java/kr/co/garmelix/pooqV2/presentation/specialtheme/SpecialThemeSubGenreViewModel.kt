/*
 * Runs a special-theme sub-genre screen as an event loop: callers push SpecialThemeEvent values
 * through sendIntent, and one collector started at construction turns each event into a state
 * change or a one-shot effect. Screen state lives in a single MutableStateFlow exposed read-only,
 * and every change goes through updateState, which copies the current value and replaces only the
 * named fields. Loading a sub-genre fetches a home model, derives the filter lists and catalog URL
 * from it, and reports failure through the effect flow. Filter changes rewrite the stored catalog
 * URL without fetching anything here.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.home.utils.getCatalogFilterModelList
import com.quarania.home.utils.getFetchUrl
import com.quarania.home.viewmodel.category.convertUrlWithCatalogFilters
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpecialThemeSubGenreViewModel() : ViewModel() {

    /**
     * With no replay and no buffer, emit suspends until the collector in handleIntent receives the
     * event, so events are handled one at a time in arrival order.
     */
    private val intentFlow: MutableSharedFlow<SpecialThemeEvent> = MutableSharedFlow<SpecialThemeEvent>()

    private val _stateFlow = MutableStateFlow(SpecialThemeSubGenreState())
    val stateFlow = _stateFlow.asStateFlow()

    /**
     * With no replay or buffer, an effect emitted while nothing collects effectFlow is lost, and a
     * slow collector holds up the emitting coroutine, which is the intent loop itself.
     */
    private val _effectFlow = MutableSharedFlow<SpecialThemeEffect>()
    val effectFlow = _effectFlow.asSharedFlow()

    /**
     * Holds the running fetch, so that a newer fetch request can cancel an older one before its
     * results overwrite state.
     */
    private var loadJob: Job? = null

    init {
        // The collector is started here so that intentFlow has a subscriber; emissions made with
        // no subscriber are dropped.
        handleIntent()
    }

    /**
     * Returns "" when the requested code equals the stored previous code, otherwise the current
     * code, which becomes the new previous. Example: with current "b" and previous "a", loading
     * "c" gives previous "b", while loading "a" gives previous "".
     */
    private fun resolvePreviousSubCode(subCode: String): String {
        return if (subCode == _stateFlow.value.previousSubCode) {
            ""
        } else {
            _stateFlow.value.subCode
        }
    }

    private fun loadSubGenre(uiCode: String, subCode: String) {
        // Both loading flags are set and the empty screen is hidden before the request starts. The
        // previous code is resolved here, while state still holds the old subCode.
        updateState(
            uiCode = uiCode,
            subCode = subCode,
            previousSubCode = resolvePreviousSubCode(subCode),
            isHomeLoading = true,
            isCatalogLoading = true,
            isEmptyScreenVisible = false
        )
        // Cancelling first means a late response for an earlier code cannot overwrite state for
        // the newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The codes are concatenated into the path as given. collectLatest abandons work on an
            // earlier emission if the use case emits again.
            GetHomeUseCase().execute("api.streaming.example/v1/home/special/" + uiCode + "/sub/" + subCode).flowOn(Dispatchers.IO).collectLatest {
                if (it is DataResponse.Success) {
                    val homeModel = it.data
                    // A missing filter list becomes an empty list and a missing fetch URL becomes
                    // "".
                    val currentFilterModelList = homeModel.getCatalogFilterModelList() ?: emptyList()
                    val currentFilterItemModelList = homeModel.defaultFilterItems
                    val fetchUrl = homeModel.getFetchUrl() ?: ""
                    // isCatalogLoading is left true here. It is cleared only by a
                    // HandleCatalogLoading event or by the error branches below.
                    updateState(
                        homeModel = homeModel,
                        currentFilterModelList = currentFilterModelList,
                        currentFilterItemModelList = currentFilterItemModelList,
                        currentFetchCatalogUrl = fetchUrl,
                        isHomeLoading = false
                    )
                    // An empty fetch URL is handled like a network failure, although the home
                    // model has already been stored.
                    if (fetchUrl.isEmpty()) {
                        updateState(isHomeLoading = false, isCatalogLoading = false)
                        emitSideEffect(SpecialThemeEffect.HandleNetworkError)
                    }
                } else {
                    // Any response other than Success clears both loading flags and raises the
                    // error effect.
                    updateState(isHomeLoading = false, isCatalogLoading = false)
                    emitSideEffect(SpecialThemeEffect.HandleNetworkError)
                }
            }
        }
    }

    private suspend fun emitSideEffect(effect: SpecialThemeEffect) {
        _effectFlow.emit(effect)
    }

    /**
     * Every parameter defaults to the current value, so callers name only the fields that change.
     */
    private fun updateState(
        uiCode: String = _stateFlow.value.uiCode,
        subCode: String = _stateFlow.value.subCode,
        previousSubCode: String = _stateFlow.value.previousSubCode,
        homeModel: HomeModel = _stateFlow.value.homeModel,
        currentFilterModelList: List<CatalogFilterModel> = _stateFlow.value.currentFilterModelList,
        currentFilterItemModelList: List<CatalogFilterItemModel> = _stateFlow.value.currentFilterItemModelList,
        currentDomainType: DomainType = _stateFlow.value.currentDomainType,
        currentFetchCatalogUrl: String = _stateFlow.value.currentFetchCatalogUrl,
        isFlipped: Boolean = _stateFlow.value.isFlipped,
        shouldHandleSystemBarPadding: Boolean = _stateFlow.value.shouldHandleSystemBarPadding,
        isHomeLoading: Boolean = _stateFlow.value.isHomeLoading,
        isCatalogLoading: Boolean = _stateFlow.value.isCatalogLoading,
        isEmptyScreenVisible: Boolean = _stateFlow.value.isEmptyScreenVisible,
    ) {
        // All callers run on the main thread, so the defaults read above are still current when
        // update applies the copy.
        _stateFlow.update {
            // Fields of the state that are not listed here keep their current values.
            it.copy(
                uiCode = uiCode,
                subCode = subCode,
                previousSubCode = previousSubCode,
                homeModel = homeModel,
                currentFilterModelList = currentFilterModelList,
                currentFilterItemModelList = currentFilterItemModelList,
                currentDomainType = currentDomainType,
                currentFetchCatalogUrl = currentFetchCatalogUrl,
                isFlipped = isFlipped,
                shouldHandleSystemBarPadding = shouldHandleSystemBarPadding,
                isHomeLoading = isHomeLoading,
                isCatalogLoading = isCatalogLoading,
                isEmptyScreenVisible = isEmptyScreenVisible
            )
        }
    }

    /**
     * A single sequential collector handles every event, so a suspended emitSideEffect delays the
     * events that follow it.
     */
    private fun handleIntent() {
        viewModelScope.launch {
            intentFlow.collect { intent ->
                when (intent) {
                    is SpecialThemeEvent.FetchSpecialThemeSubGenreHome -> {
                        loadSubGenre(
                            uiCode = intent.uiCode,
                            subCode = intent.subCode
                        )
                    }
                    is SpecialThemeEvent.ChangeFilters -> {
                        val filters = _stateFlow.value.currentFilterModelList
                        val currentFilters = _stateFlow.value.currentFilterItemModelList.toMutableList()
                        // intent.index must be a valid position in the current item list, or set
                        // throws.
                        currentFilters.set(intent.index, intent.filter)
                        val fetchCatalogUrl = _stateFlow.value.currentFetchCatalogUrl
                        val convertedUrl = fetchCatalogUrl.convertUrlWithCatalogFilters(filters, currentFilters)
                        // The flag is only true when the URL actually changed. Re-selecting the
                        // same filter gives an identical URL and sets it false.
                        val isCatalogLoading = fetchCatalogUrl != convertedUrl
                        updateState(
                            currentFilterItemModelList = currentFilters,
                            currentFetchCatalogUrl = convertedUrl,
                            isCatalogLoading = isCatalogLoading,
                            isEmptyScreenVisible = false
                        )
                        // The dialog is dismissed only after the new filters and URL are in state.
                        emitSideEffect(SpecialThemeEffect.DismissChangeFilterDialog)
                    }
                    is SpecialThemeEvent.ShowEmptyScreen -> {
                        // Only the flag changes; loading flags are not touched.
                        updateState(isEmptyScreenVisible = true)
                    }
                    is SpecialThemeEvent.DismissChangeFilterDialog -> {
                        emitSideEffect(SpecialThemeEffect.DismissChangeFilterDialog)
                    }
                    is SpecialThemeEvent.ShowChangeFilterDialog -> {
                        emitSideEffect(SpecialThemeEffect.ShowChangeFilterDialog(index = intent.index))
                    }
                    is SpecialThemeEvent.DevicePostureChanged -> {
                        // posture value 4 is treated as the flipped state
                        updateState(isFlipped = intent.posture == 4)
                    }
                    is SpecialThemeEvent.LayoutChanged -> {
                        updateState(shouldHandleSystemBarPadding = intent.shouldHandleSystemBarPadding)
                    }
                    is SpecialThemeEvent.HandleCatalogLoading -> {
                        updateState(isCatalogLoading = intent.isLoading)
                    }
                }
            }
        }
    }

    /**
     * Each event is emitted from its own coroutine, so the caller never suspends. The returned Job
     * lets the caller wait for or cancel that delivery.
     */
    fun sendIntent(intent: SpecialThemeEvent): Job {
        return viewModelScope.launch {
            intentFlow.emit(intent)
        }
    }
}
