/*
 * Loads multi-section screen data over the network and exposes it through observable fields,
 * LiveData and a shared flow. fetchSections runs fetchFlow and hands results to ResponseCollector,
 * which calls handleSuccess to post homeData and sectionDto, or flags emptyLiveData. loadSection
 * then loads one section per position, and SectionResultCollector matches it against the current
 * homeData value, emitting to bandFlow or posting failedPositions. A section that finishes before
 * homeData is set is parsed with a null catalog.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.HomeDataModel
import com.quarania.wvbusiness.domain.usecase.catalog.GetCatalogUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.TranslatorHomeModelByJsonObjectUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.model.ApiCallback
import kr.co.garmelix.pooqV2.data.model.BaseResponse
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto
import kr.co.garmelix.pooqV2.data.repository.multisection.MultiSectionRepository
import kr.co.garmelix.pooqV2.presentation.navigation.CatalogDtoMapper2
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.UrlHelper
import kr.co.garmelix.pooqV2.remote.model.EventListDto

class MultiSectionViewModel : ViewModel() {
    val loading = ObservableField(true)
    val adultMode = ObservableField(AppFlags.isTablet)
    val isDetailEnable = ObservableField(true)
    val isFirstOpenMultisection = ObservableField(false)

    private val repository = MultiSectionRepository.getInstance()
    val sectionDto: MutableLiveData<MultiSectionDto> = MutableLiveData()
    val homeData: MutableLiveData<HomeDataModel> = MutableLiveData()
    /**
     * Carries (position, band) pairs. With no replay, a pair emitted while nothing collects is
     * lost, and the ten extra slots let emits pass without suspending while a collector is slow.
     */
    val bandFlow: MutableSharedFlow<Pair<Int, BandJsonDto?>> = MutableSharedFlow(extraBufferCapacity = 10)
    val emptyLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds the position of the latest section whose load or parse failed.
     */
    val failedPositions: MutableLiveData<Int> = MutableLiveData()

    // ── Public API ──────────────────────────────────────────────────────

    fun fetchSections(url: String, isHomeApi: Boolean) = viewModelScope.launch {
        // Only the upstream request moves to IO, because execute() blocks; the collector still
        // runs in viewModelScope's context.
        fetchFlow(url)
            .flowOn(Dispatchers.IO)
            .collect(ResponseCollector(this@MultiSectionViewModel))
    }

    fun loadSection(eventListDto: EventListDto, position: Int) = viewModelScope.launch {
        // Only an apiType of exactly "catalog" uses the catalog use case. Any other value,
        // including null, goes through fetchFlow with the default flags.
        val flow: Flow<DataResponse<*>> = if (eventListDto.apiType == "catalog") {
            GetCatalogUseCase().execute(eventListDto.url)
        } else {
            fetchFlow(eventListDto.url)
        }

        flow
            .flowOn(Dispatchers.IO)
            .collect(SectionResultCollector(this@MultiSectionViewModel, position, eventListDto))
    }

    fun deleteCell(
        url: String,
        body: Any?,
        isAddCredential: Boolean,
        isAddCommonParams: Boolean
    ): MutableLiveData<BaseResponse> {
        // The same URL is used twice: once to build the service, and once through
        // stripFirstSegment as the path requested on it.
        val api = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), isAddCredential, isAddCommonParams)
        return repository.requestDeleteCell(api, UrlHelper.stripFirstSegment(url), body)
    }

    suspend fun fetchList(
        url: String,
        isAddCredential: Boolean,
        isAddCommonParams: Boolean,
        callback: ApiCallback<JsonObject>
    ) {
        // The result arrives through callback, not as a return value.
        withContext(Dispatchers.IO) {
            val api = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), isAddCredential, isAddCommonParams)
            repository.requestList(api, UrlHelper.stripFirstSegment(url), callback)
        }
    }

    fun showLoading() { loading.set(true) }
    fun hideLoading() { loading.set(false) }

    // ── Helpers ──────────────────────────────────────────────────────────

    private fun fetchFlow(
        url: String,
        isAddCredential: Boolean = true,
        isAddCommonParams: Boolean = true
    ): Flow<DataResponse<*>> = flow {
        val path = url.removePrefix("http://").removePrefix("https://")
        try {
            val response = RestfulService.provideApiService(UrlHelper.toHttpsHost(path), isAddCredential, isAddCommonParams)
                .requestAPI(UrlHelper.stripFirstSegment(path)).execute()
            // A non-2xx reply becomes Error with the status code as text, for example "404". A
            // thrown exception becomes Fail.
            emit(if (response.isSuccessful) DataResponse.Success(response.body())
            else DataResponse.Error(response.code().toString(), response.message()))
        } catch (e: Exception) {
            emit(DataResponse.Fail(e))
        }
    }

    internal fun handleSuccess(response: DataResponse.Success<*>) {
        val data = response.data
        if (data is JsonObject) {
            try {
                // A JSON object without a "multisectionlist" key is also translated into homeData.
                // Any exception there is ignored, so section parsing below still runs.
                if (!data.has("multisectionlist")) {
                    homeData.postValue(TranslatorHomeModelByJsonObjectUseCase().execute(data)?.data)
                }
            } catch (_: Exception) {}
        }

        // A null parse result, not only a failed request, marks the screen empty.
        val retVal = CatalogDtoMapper2.parseMultiSection(response)
        if (retVal != null) {
            sectionDto.postValue(retVal)
        } else {
            emptyLiveData.postValue(true)
        }
    }
}
