/*
 * Holds the state of a catalog screen as read-only StateFlows: the list of catalog containers,
 * fetched band responses per URL, a paging flow for view-more lists, notices, favorite-change
 * results and a few layout measurements. setHomeCatalogModelList resets everything and installs a
 * new container list. Fetches then read each container's container/display/fetch execute model and
 * pick the catalog or band use case by its apiType. Responses land in a concurrent map keyed by
 * the unprefixed fetch URL, and reloadAllCatalogList publishes a HashMap copy that the UI reads. A
 * URL already published is not fetched again unless forced; only its display log is sent.
 */
package com.quarania.catalog

import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.JsonObject
import com.quarania.catalog.model.CatalogOptionalDataModel
import com.quarania.catalog.view.mobile.isOutstreamBand
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HeaderModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.customer.NoticeListModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.band.DeleteBandCellUseCase
import com.quarania.wvbusiness.domain.usecase.band.GetMultiBandUseCase
import com.quarania.wvbusiness.domain.usecase.band.GetViewMoreListPagingDataUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.ChangeCatalogFavoriteUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.GetCatalogUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.GetViewMoreContextPagingDataUseCase
import com.quarania.wvbusiness.domain.usecase.customer.GetNoticeListUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickUIEventLogUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendOnDisplayUIEventLogUseCase
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.parseColor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Uses bodyJson when it is set; otherwise builds a flat object from bodyList entries of the form
 * name:value, adding each value as a string. Each entry is split on every colon and only the first
 * two pieces are used, so "a:b:c" adds a with value b. An entry without a colon makes
 * nameValuePair[1] throw, and the catch turns that into null. A repeated name keeps the last
 * value. When both bodyJson and bodyList are null, the result is null.
 */
fun EventModel.getBodyJson(): JsonObject? = try {
    if (bodyJson == null) {
        bodyList?.let { bodyList ->
            val objectValue = JsonObject()
            bodyList.forEach { nameValuePairString ->
                val nameValuePair = nameValuePairString.split(":")
                objectValue.addProperty(nameValuePair[0], nameValuePair[1])
            }
            objectValue
        }
    } else {
        bodyJson
    }
} catch (e: Exception) {
    e.printStackTrace()
    null
}

private const val FETCH_VIEW_MORE_CELL_MODEL_LIST_COUNT_LIMIT = 20

private const val DELAY_MILLIS_FOR_SKELETON = 500L

/**
 * Minimum gap between two accepted band clicks. The gap is exclusive; see
 * isAbleToClickInThrottleTimeMillis.
 */
private const val THROTTLE_TIME_MILLIS_TO_CLICK_BAND = 500L

private const val QUERY_PARAM_LIMIT = "limit"

/**
 * Compact width gets 12 dp of side padding; every other width class gets 16 dp.
 */
fun WDSWindowSizeClass.getCatalogHorizontalPaddingDp() =
    if (this.widthSizeClass == WDSWindowWidthSizeClass.Compact) 12.dp else 16.dp

/**
 * Compact width gets 24 dp between catalog items; other width classes get 32 dp.
 */
fun WDSWindowSizeClass.getCatalogItemMarginDp() = if (widthSizeClass == WDSWindowWidthSizeClass.Compact) 24.dp else 32.dp

/**
 * Returns the first element whose type is exactly "category". Returns null when elementList is
 * null or no element matches.
 */
fun CategorySubModel.getElementModelInCategory(): ElementModel? {
    return elementList?.find { it.type == "category" }
}

/**
 * Keeps only containers whose UI type maps to an outstream band and returns their fetch URLs
 * passed through withHttps, in list order. setHomeCatalogModelList publishes the result for
 * preloading.
 */
fun List<HomeCatalogModel>.getPreloadOutstreamAdFetchUrl() = this
    .filter {
        it.getContainerUiTypeToMultiSectionCellType().isOutstreamBand()
    }
    .map { it.getContainerDisplayFetchUrl().withHttps() }

internal fun DataResponse<MultiBandModel>.initInstantPlayRankBandBackgroundColorList(
    onSuccess: (List<Color>) -> Unit,
) {
    if (this is DataResponse.Success) {
        // One color per cell in cell order; a missing band or cell list gives an empty list, and
        // non-success responses never call onSuccess.
        onSuccess(
            data.bandModel?.cellList?.map {
                val bgColor = it.bgColor
                // Empty or missing colors fall back to transparent
                if (bgColor.isNullOrEmpty()) Color.Transparent else parseColor(bgColor, Color.Transparent)
            }.orEmpty()
        )
    }
}

/**
 * Treats the receiver as the time of the last accepted click. A click passes only when strictly
 * more than 500 ms have elapsed, and then the callback receives the new time to store. Example:
 * with a last time of 1000, a current time of 1500 gives false and stores nothing, while 1501
 * gives true and stores 1501. A receiver of 0 lets the first click through.
 */
internal fun Long.isAbleToClickInThrottleTimeMillis(
    onSetCurrentTimeMillis: (updateTimeMillis: Long) -> Unit,
): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    return (currentTimeMillis - this > THROTTLE_TIME_MILLIS_TO_CLICK_BAND).also { isAble ->
        if (isAble) onSetCurrentTimeMillis(currentTimeMillis)
    }
}

/**
 * Every container type except ANIME_BOX_BAND shows its title.
 */
internal fun HomeCatalogModel.isCatalogTitleVisible() =
    this.getContainerUiTypeToMultiSectionCellType() != MultiSectionCellType.ANIME_BOX_BAND

class CatalogViewModel : ViewModel() {
    private val _homeCatalogModelListStateFlow: MutableStateFlow<List<HomeCatalogModel>> = MutableStateFlow(emptyList())
    val homeCatalogModelListStateFlow = _homeCatalogModelListStateFlow.asStateFlow()

    /**
     * Write side of the band responses, keyed by the raw fetch URL from the execute model, before
     * withHttps is applied. Fetches and deleteCellInCatalog write here. Nothing reaches the UI
     * until reloadAllCatalogList copies this map into the StateFlow below.
     */
    private val _multiBandModelDataResponseMap = ConcurrentHashMap<String, DataResponse<MultiBandModel>>()

    /**
     * Read side: a fresh HashMap copy on each reload. The fetch cache checks and
     * deleteCellInCatalog both look up this published copy, not the concurrent map.
     */
    private val _multiBandModelDataResponseMapStateFlow: MutableStateFlow<HashMap<String, DataResponse<MultiBandModel>>> = MutableStateFlow(hashMapOf())
    val multiBandModelDataResponseMapStateFlow = _multiBandModelDataResponseMapStateFlow.asStateFlow()

    /**
     * Last successful favorite change, as (container fetch URL, content id, new favorite state).
     * Triple has value equality, so repeating the same change gives an equal value, which
     * StateFlow does not emit again.
     */
    private val _editCellFavoriteResultStateFlow: MutableStateFlow<Triple<String, String, Boolean>> = MutableStateFlow(Triple("", "", false))
    val editCellFavoriteResultStateFlow = _editCellFavoriteResultStateFlow.asStateFlow()

    /**
     * Null until a view-more fetch emits. Each emission stores a new flowOf wrapper, which is a
     * distinct object, so the StateFlow emits for every page data.
     */
    private val _viewMoreCellModelListStateFlow: MutableStateFlow<Flow<PagingData<CellModel>>?> = MutableStateFlow(null)
    val viewMoreCellModelListStateFlow = _viewMoreCellModelListStateFlow.asStateFlow()

    private var _noticeListModelStateFlow: MutableStateFlow<NoticeListModel?> = MutableStateFlow(null)
    val noticeListModelStateFlow = _noticeListModelStateFlow.asStateFlow()

    private var _isNeededToHandleExternalOperation: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isNeededToHandleExternalOperation = _isNeededToHandleExternalOperation.asStateFlow()

    private var _preloadOutstreamAdUrlList: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val preloadOutstreamAdUrlList = _preloadOutstreamAdUrlList.asStateFlow()

    /**
     * Holds (selectedIndex, bandHeightPx) as sent by sendInstantPlayRankBandBackgroundInfo.
     */
    private var _instantPlayRankBandItemStateFlow: MutableStateFlow<Pair<Int, Int>> = MutableStateFlow(Pair(0, 0))
    val instantPlayRankBandItemStateFlow = _instantPlayRankBandItemStateFlow.asStateFlow()

    /**
     * One background color per instant-play rank band cell. It is filled only while empty; see
     * isInstantPlayRankBandUninitialized.
     */
    private var _instantPlayRankBandBackgroundColorListStateFlow: MutableStateFlow<List<Color>> = MutableStateFlow(emptyList())
    val instantPlayRankBandBackgroundColorListStateFlow = _instantPlayRankBandBackgroundColorListStateFlow.asStateFlow()

    private var _specialThemeTitleBandItemHeightFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val specialThemeTitleBandItemHeightFlow = _specialThemeTitleBandItemHeightFlow.asStateFlow()

    /**
     * Header and special-theme sub tabs passed in with the container list. This value is not
     * observable; it is replaced as a whole and read through the getters.
     */
    private var catalogOptionalDataModel: CatalogOptionalDataModel = CatalogOptionalDataModel()

    /**
     * Time of the last accepted band click; 0 until the first one.
     */
    val lastClickedBandTimeMillis: AtomicLong = AtomicLong(0)

    /**
     * Returns without doing anything when the execute model has no URL. collectLatest suspends
     * until the use-case flow completes, so the caller waits for the whole fetch.
     */
    private suspend fun fetchMultiBandModelByBand(
        executeModel: ExecuteModel,
        multiSectionCellType: MultiSectionCellType,
        forceUpdate: Boolean = false,
    ) {
        val fetchUrl = executeModel.data?.url ?: return

        // A cache hit in the published map sends no request, only the display log.
        if (_multiBandModelDataResponseMapStateFlow.value[fetchUrl] != null && !forceUpdate) {
            sendOnDisplayUIEventLog(executeModel)

        } else {
            // The request goes to the https form of the URL, but the response is stored under the
            // raw URL. Every emitted response, success or not, replaces the entry and is
            // republished.
            GetMultiBandUseCase().execute(fetchUrl.withHttps()).flowOn(Dispatchers.IO).collectLatest { dataResponse ->
                if (isInstantPlayRankBandUninitialized(multiSectionCellType)) {
                    dataResponse.initInstantPlayRankBandBackgroundColorList(onSuccess = { backgroundColorList ->
                        _instantPlayRankBandBackgroundColorListStateFlow.value = backgroundColorList
                    })
                }

                // Write to the concurrent map first, then publish a copy of it.
                _multiBandModelDataResponseMap[fetchUrl] = dataResponse

                reloadAllCatalogList()
            }
        }
    }

    /**
     * Follows the same path as fetchMultiBandModelByBand, except that the catalog use case also
     * receives the container model.
     */
    private suspend fun fetchMultiBandModelByCatalog(
        homeCatalogModel: HomeCatalogModel,
        executeModel: ExecuteModel,
        multiSectionCellType: MultiSectionCellType,
        forceUpdate: Boolean = false,
    ) {
        val fetchUrl = executeModel.data?.url ?: return

        if (_multiBandModelDataResponseMapStateFlow.value[fetchUrl] != null && !forceUpdate) {
            sendOnDisplayUIEventLog(executeModel)

        } else {
            GetCatalogUseCase().execute(
                homeCatalogModel = homeCatalogModel, apiUrl = fetchUrl.withHttps()
            ).flowOn(Dispatchers.IO)
                .collectLatest { dataResponse ->
                    if (isInstantPlayRankBandUninitialized(multiSectionCellType)) {
                        dataResponse.initInstantPlayRankBandBackgroundColorList(onSuccess = { backgroundColorList ->
                            _instantPlayRankBandBackgroundColorListStateFlow.value = backgroundColorList
                        })
                    }

                    _multiBandModelDataResponseMap[fetchUrl] = dataResponse

                    reloadAllCatalogList()
                }
        }
    }

    /**
     * Runs on IO. The page size comes from the URL's limit query parameter, or 20 when it is
     * absent; for example, ...?limit=30 gives 30. cachedIn(this) ties the paging cache to this
     * launched job. compareAndSet against the value just read replaces it unless another writer
     * changed it in between.
     */
    private fun fetchViewMoreCellModelListByCatalog(
        homeCatalogModel: HomeCatalogModel,
        viewMoreUrl: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val limit = Uri.parse(viewMoreUrl).getQueryParameter("limit")?.toInt() ?: 20

            GetViewMoreContextPagingDataUseCase().execute(
                homeCatalogModel = homeCatalogModel,
                apiUrl = viewMoreUrl.withHttps(),
                limit = limit
            ).cachedIn(this)
                .collectLatest { cellModelPagingData ->
                    _viewMoreCellModelListStateFlow.compareAndSet(
                        _viewMoreCellModelListStateFlow.value,
                        flowOf(cellModelPagingData)
                    )
                }
        }
    }

    /**
     * True only for the instant-play rank band while no colors are stored yet. As a result, the
     * first successful response for that band sets the colors and later responses leave them
     * alone.
     */
    private fun isInstantPlayRankBandUninitialized(multiSectionCellType: MultiSectionCellType): Boolean {
        return multiSectionCellType == MultiSectionCellType.INSTANT_PLAY_RANK_BAND &&
                _instantPlayRankBandBackgroundColorListStateFlow.value.isEmpty()
    }

    /**
     * Sends nothing when the execute model has no logging data; a missing logging URL is sent as
     * an empty string. Called only on cache hits in the two fetch methods.
     */
    private fun sendOnDisplayUIEventLog(executeModel: ExecuteModel) {
        val onDisplay = executeModel.logging ?: return
        SendOnDisplayUIEventLogUseCase().execute(
            LoggerModel.UIEventLoggerModel(
                type = "on-display",
                url = onDisplay.url?.withHttps() ?: "",
                method = "post",
                addCommonParams = true,
                addCredential = false,
                bodyList = onDisplay.body
            )
        )
    }

    /*****BAND 셀 노출 영역 start*****/

    fun deleteCellInCatalog(
        fetchUrl: String,
        cellModel: CellModel,
        eventModel: EventModel
    ) {
        // fetchUrl must be the raw key used by the fetches. Only a published Success entry is
        // edited; any other state, or a missing entry, leaves everything untouched and sends no
        // request.
        val currentDataResponse = _multiBandModelDataResponseMapStateFlow.value[fetchUrl]
        if (currentDataResponse is DataResponse.Success) {
            val currentMultiBandModel = currentDataResponse.data

            // Removal works on a copy, which is then assigned back into the band model object.
            // That is the same object the concurrent map entry holds, unless a fetch has replaced
            // the entry since.
            val mutableCellList = currentMultiBandModel.bandModel?.cellList?.toMutableList()
            // A null or empty list ends the method here, before any local change or request.
            if (mutableCellList.isNullOrEmpty()) return

            // Only the first cell with the same contentId is removed. With no match the list is
            // unchanged, yet it is still written back and republished, and the server request is
            // still sent.
            val deleteIndex = mutableCellList.indexOfFirst { it.contentId == cellModel.contentId }
            if (deleteIndex >= 0) mutableCellList.removeAt(deleteIndex)

            currentMultiBandModel.bandModel?.cellList = mutableCellList

            val deletedDataResponse = DataResponse.Success(currentMultiBandModel)

            // The local removal is published before the server call and does not depend on its
            // result.
            _multiBandModelDataResponseMap[fetchUrl] = deletedDataResponse
            reloadAllCatalogList()

            // Runs on IO and is skipped if the event has no URL or no body can be built. The
            // response is collected and discarded.
            viewModelScope.launch(Dispatchers.IO) {
                DeleteBandCellUseCase().execute(
                    apiUrl = eventModel.url?.withHttps() ?: return@launch,
                    body = eventModel.getBodyJson() ?: return@launch
                ).collectLatest {}
            }
        }
    }

    fun editCellFavoriteStatus(
        eventModel: EventModel,
        isFavorite: Boolean,
        contentId: String,
        homeCatalogModelFetchUrl: String
    ) {
        // Needs url, method and a body; if any is missing, the job ends with no request. Only a
        // Success response is published; a failure leaves the last result as it was.
        viewModelScope.launch(Dispatchers.IO) {
            ChangeCatalogFavoriteUseCase().execute(
                url = eventModel.url ?: return@launch,
                method = eventModel.method ?: return@launch,
                body = eventModel.getBodyJson() ?: return@launch
            ).collectLatest { dataResponse ->
                if (dataResponse is DataResponse.Success) {
                    _editCellFavoriteResultStateFlow.compareAndSet(
                        _editCellFavoriteResultStateFlow.value,
                        Triple(homeCatalogModelFetchUrl, contentId, isFavorite)
                    )
                }
            }
        }
    }

    /**
     * Force-fetches every container that has a fetch execute model and an apiType, one after
     * another on IO. Each fetch suspends until its flow completes, so the next container starts
     * only after the previous one finishes.
     */
    fun fetchAllCatalogList() {
        viewModelScope.launch(Dispatchers.IO) {
            homeCatalogModelListStateFlow.value.forEach { homeCatalogModel ->
                val executeModel = homeCatalogModel.getExecuteModelInActionModel("container", "display", "fetch") ?: return@forEach
                val apiType = executeModel.data?.apiType ?: return@forEach
                fetchCatalogListByApiType(homeCatalogModel, executeModel, apiType, true)
            }
        }
    }

    @Suppress("SameParameterValue")
    suspend fun fetchCatalogListByApiType(
        homeCatalogModel: HomeCatalogModel,
        executeModel: ExecuteModel,
        apiType: String,
        forceUpdate: Boolean = false,
    ) {
        // apiType "catalog" or "band" selects the use case; any other value fetches nothing.
        when (apiType) {
            "catalog" -> {
                fetchMultiBandModelByCatalog(
                    homeCatalogModel = homeCatalogModel,
                    executeModel = executeModel,
                    multiSectionCellType = homeCatalogModel.getContainerUiTypeToMultiSectionCellType(),
                    forceUpdate = forceUpdate,
                )
            }
            "band" -> {
                fetchMultiBandModelByBand(
                    executeModel = executeModel,
                    multiSectionCellType = homeCatalogModel.getContainerUiTypeToMultiSectionCellType(),
                    forceUpdate = forceUpdate
                )
            }
        }
    }

    /**
     * Works like fetchAllCatalogList, but only for containers whose refresh is "y" in any letter
     * case, such as "Y".
     */
    fun fetchForceRefreshCatalogList() {
        viewModelScope.launch(Dispatchers.IO) {
            homeCatalogModelListStateFlow.value.forEach { homeCatalogModel ->
                if (homeCatalogModel.refresh.equals("y", true)) {
                    val executeModel =
                        homeCatalogModel.getExecuteModelInActionModel("container", "display", "fetch")
                            ?: return@forEach
                    val apiType = executeModel.data?.apiType ?: return@forEach
                    fetchCatalogListByApiType(homeCatalogModel, executeModel, apiType, true)
                }
            }
        }
    }

    /*****BAND 셀 노출 영역 end*****/

    /*****NOTICE 셀 노출 영역 start*****/

    fun fetchNoticeList() {
        // Requests the first 5 notices, newest first. Only a Success response replaces the stored
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            GetNoticeListUseCase().execute(
                type = "all",
                top = "all",
                offset = 0,
                limit = 5,
                orderBy = "new",
            ).collectLatest { dataResponse ->
                if (dataResponse is DataResponse.Success) {
                    _noticeListModelStateFlow.compareAndSet(_noticeListModelStateFlow.value, dataResponse.data)
                }
            }
        }
    }

    /*****NOTICE 셀 노출 영역 end*****/

    /*****VIEW_MORE 셀 노출 영역 start*****/

    fun fetchViewMoreCellModelList(
        homeCatalogModel: HomeCatalogModel,
        viewMoreUrl: String
    ) {
        // The view-more use case follows the container's own fetch apiType, not the view-more URL.
        // A container without a fetch model, or with an unknown apiType, does nothing.
        val executeModel = homeCatalogModel.getExecuteModelInActionModel("container", "display", "fetch")
            ?: return
        executeModel.data?.apiType?.let {
            when (it) {
                "catalog" -> fetchViewMoreCellModelListByCatalog(
                    homeCatalogModel = homeCatalogModel, viewMoreUrl = viewMoreUrl
                )
                "band" -> fetchViewMoreCellModelListByBand(viewMoreUrl)
            }
        }
    }

    /**
     * Uses the same paging setup as the catalog variant, with the URL's limit parameter or 20 as
     * the page size. It is launched on viewModelScope's default Main dispatcher rather than IO.
     */
    fun fetchViewMoreCellModelListByBand(
        viewMoreUrl: String
    ) {
        viewModelScope.launch {
            val limit = Uri.parse(viewMoreUrl).getQueryParameter("limit")?.toInt() ?: 20

            GetViewMoreListPagingDataUseCase().execute(viewMoreUrl.withHttps(), limit = limit)
                .cachedIn(this)
                .collectLatest { cellModelPagingData ->
                    _viewMoreCellModelListStateFlow.compareAndSet(
                        _viewMoreCellModelListStateFlow.value,
                        flowOf(cellModelPagingData)
                    )
                }
        }
    }

    /*****VIEW_MORE 셀 노출 영역 end*****/

    fun getCatalogOptionalHeaderData(): HeaderModel? = catalogOptionalDataModel.headerModel

    fun getCatalogOptionalSpecialThemeSubTabList(): List<CategorySubModel> {
        return catalogOptionalDataModel.specialThemeSubTabList
    }

    fun getCurrentDomainType(): DomainType {
        return GetCurrentDomainTypeUseCase().execute()
    }

    fun initHandleExternalOperationState() {
        _isNeededToHandleExternalOperation.value = false
    }

    /**
     * Reads the last accepted time and, when the click passes, stores the current time in it.
     */
    fun isAbleToClickBandInThrottleTimeMillis(): Boolean {
        return lastClickedBandTimeMillis.get().isAbleToClickInThrottleTimeMillis(
            onSetCurrentTimeMillis = { lastClickedBandTimeMillis.set(it) }
        )
    }

    fun isHomeCatalogModelListEmpty(): Boolean {
        return _homeCatalogModelListStateFlow.value.isEmpty()
    }

    /**
     * Null means no view-more flow has been stored yet, not that its pages are empty.
     */
    fun isViewMoreCellModelListEmpty(): Boolean {
        return _viewMoreCellModelListStateFlow.value == null
    }

    /**
     * Clears both band maps, the preload URLs, the container list, the optional data, the notices,
     * the favorite result and the view-more flow. Instant-play rank band colors and measurements,
     * the external-operation flag and the click time are kept, so stored colors are not reloaded
     * after a reset.
     */
    fun refreshAllCatalogData() {
        _multiBandModelDataResponseMapStateFlow.value = hashMapOf()
        _multiBandModelDataResponseMap.clear()
        _preloadOutstreamAdUrlList.value = emptyList()
        _homeCatalogModelListStateFlow.value = emptyList()

        catalogOptionalDataModel = CatalogOptionalDataModel()

        _noticeListModelStateFlow.value = null

        _editCellFavoriteResultStateFlow.value = Triple("", "", false)
        _viewMoreCellModelListStateFlow.value = null
    }

    fun refreshHomeCatalogModel() {
        _homeCatalogModelListStateFlow.value = emptyList()
    }

    fun refreshViewMoreCellModelList() {
        _viewMoreCellModelListStateFlow.value = null
    }

    /**
     * Republishes a copy of the concurrent map; the copy is retaken until it is published with no
     * other writer in between. If the contents equal the current value, StateFlow does not emit.
     */
    fun reloadAllCatalogList() {
        _multiBandModelDataResponseMapStateFlow.update {
            hashMapOf<String, DataResponse<MultiBandModel>>().apply {
                putAll(_multiBandModelDataResponseMap.toMap())
            }
        }
    }

    fun reloadViewMoreCellModelList() {
        _viewMoreCellModelListStateFlow.value = _viewMoreCellModelListStateFlow.value
    }

    /**
     * index must be within 0 until size, otherwise removeAt throws. Example: with three
     * containers, index 1 leaves the first and the third.
     */
    fun removeHomeCatalogModelByIndex(index: Int) {
        val mutableList = _homeCatalogModelListStateFlow.value.toMutableList()
        mutableList.removeAt(index)

        _homeCatalogModelListStateFlow.compareAndSet(_homeCatalogModelListStateFlow.value, mutableList)
    }

    fun sendHandleExternalOperationStateToCatalog() {
        _isNeededToHandleExternalOperation.value = true
    }

    /**
     * Stores the selected index and band height in pixels together, so observers receive both in
     * one value.
     */
    fun sendInstantPlayRankBandBackgroundInfo(selectedIndex: Int, bandHeightPx: Int) {
        _instantPlayRankBandItemStateFlow.value = Pair(selectedIndex, bandHeightPx)
    }

    /**
     * Passes the cell to the click-log use case as it is, whereas the ExecuteModel overload below
     * builds the log model itself.
     */
    fun sendOnClickUIEventLog(cellModel: CellModel) {
        SendOnClickUIEventLogUseCase().execute(cellModel)
    }

    fun sendSpecialThemeTitleBandItemHeight(bandHeightPx: Int) {
        _specialThemeTitleBandItemHeightFlow.value = bandHeightPx
    }

    /**
     * Resets all catalog state first, so responses cached for the previous list are gone and the
     * next fetch requests every URL again. The list is set last, so anything reacting to it
     * already finds the new preload URLs and optional data.
     */
    fun setHomeCatalogModelList(homeCatalogModelList: List<HomeCatalogModel>, optionalHeaderData: HeaderModel? = null, optionalSpecialThemeSubTabList: List<CategorySubModel> = emptyList()) {
        refreshAllCatalogData()

        _preloadOutstreamAdUrlList.value = homeCatalogModelList.getPreloadOutstreamAdFetchUrl()

        catalogOptionalDataModel = CatalogOptionalDataModel(optionalHeaderData, optionalSpecialThemeSubTabList)

        _homeCatalogModelListStateFlow.compareAndSet(_homeCatalogModelListStateFlow.value, homeCatalogModelList)
    }

    /*****ON_CLICK 로깅 영역 start*****/

    fun sendOnClickUIEventLog(executeModel: ExecuteModel) {
        // Builds the same request shape as the display log, but with type on-click. No logging
        // data means nothing is sent.
        val onClick = executeModel.logging ?: return
        SendOnClickUIEventLogUseCase().execute(
            LoggerModel.UIEventLoggerModel(
                type = "on-click",
                url = onClick.url?.withHttps() ?: "",
                method = "post",
                addCommonParams = true,
                addCredential = false,
                bodyList = onClick.body
            )
        )
    }

    /*****ON_CLICK 로깅 영역 end*****/
}
