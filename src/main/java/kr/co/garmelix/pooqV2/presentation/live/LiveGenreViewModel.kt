/*
 * Drives a live-genre screen by loading a home model from a URL, then fetching channel cells for
 * that home's first catalog, and publishing both through one state flow. handleIntent routes
 * actions: a fetch action runs loadHome, which resets the state, cancels running jobs and, on
 * success, publishes the home before calling loadCatalog. loadCatalog then replaces the state with
 * the home plus mapped channels, or with an error. One-off effects travel on a separate shared
 * flow.
 */
package kr.co.garmelix.pooqV2.presentation.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.usecase.catalog.GetCatalogUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.navigation.CatalogDtoMapper2
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils
import kr.co.garmelix.pooqV2.presentation.util.UrlUtils

class LiveGenreViewModel : ViewModel() {

    private val mutableState = MutableStateFlow<LiveHomeResult>(LiveHomeResult.Empty)
    val state: StateFlow<LiveHomeResult> = mutableState.asStateFlow()

    /**
     * Created with no replay or buffer, so an effect emitted while nothing collects is dropped,
     * and no later collector sees it.
     */
    private val mutableEvents = MutableSharedFlow<LiveMainEffect>()
    val events: SharedFlow<LiveMainEffect> = mutableEvents.asSharedFlow()

    /**
     * Both jobs are kept so each new request can cancel the previous one, and a late response
     * cannot overwrite newer state.
     */
    private var homeJob: Job? = null
    private var catalogJob: Job? = null

    fun handleIntent(intent: LiveHomeAction) {
        when (intent) {
            is LiveHomeAction.FetchLiveHome -> loadHome(intent.url)
            is LiveHomeAction.Empty -> emitReset()
        }
    }

    /**
     * Launched because emit is a suspend function.
     */
    private fun emitReset() {
        viewModelScope.launch {
            mutableEvents.emit(LiveMainEffect.Empty)
        }
    }

    private fun loadCatalog(homeModel: HomeModel) {
        // A home flow that emits more than once calls this again, so only the newest catalog fetch
        // may write state.
        catalogJob?.cancel()
        catalogJob = viewModelScope.launch {
            val firstCatalog = homeModel.data?.layout?.catalog?.catalogList?.firstOrNull()
            val baseUrl = firstCatalog?.getExecuteModelInActionModel(
                "container",
                "display",
                "fetch"
            )?.data?.url

            // This error replaces the home Success already published, so the screen loses the home
            // model as well.
            if (firstCatalog == null || baseUrl == null) {
                mutableState.value = LiveHomeResult.Error("채널 목록을 찾을 수 없습니다.")
                return@launch
            }

            // Request up to 200 channels; fall back to the original URL if the parameter can't be added
            val fetchUrl = DisplayUtils.appendQueryParam(
                from = UrlUtils.ensureHttps(baseUrl),
                key = "limit",
                value = "200"
            ) ?: baseUrl

            // flowOn moves only the use case's upstream work to IO; the collector below runs in
            // viewModelScope's context.
            GetCatalogUseCase().execute(firstCatalog, fetchUrl)
                .flowOn(Dispatchers.IO)
                .collect(object : FlowCollector<DataResponse<*>> {
                    override suspend fun emit(value: DataResponse<*>) {
                        when (value) {
                            is DataResponse.Success<*> -> {
                                val cellList = (value.data as? MultiBandModel)?.bandModel?.cellList
                                val cellDtos = CatalogDtoMapper2.toCellDtos(cellList)
                                // The current value is ignored; the result always pairs the
                                // homeModel passed in with the freshly mapped channels.
                                mutableState.update { current ->
                                    LiveHomeResult.Success(
                                        model = homeModel,
                                        liveChannels = cellDtos
                                    )
                                }
                            }
                            is DataResponse.Error -> {
                                mutableState.value = LiveHomeResult.Error(value.errorMessage)
                            }

                            else -> {
                                mutableState.value = LiveHomeResult.Error("Fail : GetCatalogUseCase()")
                            }
                        }
                    }
                })
        }
    }

    private fun loadHome(url: String) {
        homeJob?.cancel()
        // The catalog job is cancelled too, since its result would pair channels with the previous
        // home model.
        catalogJob?.cancel()
        // Because of this reset, the first home emission always starts with an empty channel list.
        mutableState.value = LiveHomeResult.Empty
        homeJob = viewModelScope.launch {
            GetHomeUseCase().execute(url)
                .flowOn(Dispatchers.IO)
                .collect(object : FlowCollector<DataResponse<*>> {
                    override suspend fun emit(value: DataResponse<*>) {
                        when (value) {
                            is DataResponse.Success<*> -> {
                                // If the data is not a HomeModel, nothing is published and the
                                // state stays Empty.
                                val homeModel = value.data as? HomeModel
                                if (homeModel != null) {
                                    val model = withGenreList(homeModel)

                                    // Keeps the channels from an earlier Success within this same
                                    // collection, for example a second home emission, until
                                    // loadCatalog replaces them.
                                    mutableState.update { current ->
                                        LiveHomeResult.Success(
                                            model = model,
                                            liveChannels = (current as? LiveHomeResult.Success)?.liveChannels
                                                ?: emptyList()
                                        )
                                    }
                                    // Only starts a separate job, so collecting the home flow is
                                    // not blocked by the catalog fetch.
                                    loadCatalog(model)
                                }
                            }
                            is DataResponse.Error -> {
                                mutableState.value = LiveHomeResult.Error(value.errorMessage)
                            }

                            else -> {
                                mutableState.value = LiveHomeResult.Error("Fail : GetHomeUseCase()")
                            }
                        }
                    }
                })
        }
    }
}
