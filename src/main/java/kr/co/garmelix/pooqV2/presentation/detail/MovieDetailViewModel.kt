/*
 * Loads and holds the state of a movie detail screen: the movie's detail, its playback permission
 * and its notices, each exposed as its own StateFlow for the UI to collect. Construction reads
 * contentType and contentId from the saved state, and init starts loading only when contentType is
 * the movie type. loadMovie resets paging and selection, then starts three independent coroutines
 * on viewModelScope. Related and series lists are fetched on demand and share loadingMoreFlow as a
 * busy flag with loadHomeDetail, which fills selectedState from a separate home endpoint. Every
 * request takes only the first emission of its use-case flow, except loadHomeDetail, which keeps
 * collecting.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priterix.utils.Resolution
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.FilterOrder
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.domain.usecase.GetContentPermissionUseCase
import com.quarania.domain.usecase.GetProgramNoticeList
import com.quarania.domain.usecase.detail.GetMovieDetailUseCase
import com.quarania.domain.usecase.detail.GetMovieRelatedListUseCase
import com.quarania.domain.usecase.detail.GetMovieSeriesListUseCase
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.ImageEffectOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.Utils

class MovieDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val noticeUseCase: GetProgramNoticeList,
    private val permissionUseCase: GetContentPermissionUseCase,
    private val detailUseCase: GetMovieDetailUseCase,
    private val relatedUseCase: GetMovieRelatedListUseCase,
    private val seriesUseCase: GetMovieSeriesListUseCase
) : ViewModel() {

    /**
     * Passed as the page limit to both the related and the series list requests.
     */
    private val pageSize = 20

    /**
     * Public and mutable; requestMovieDetail only ever sets it to true, so nothing in this class
     * clears it.
     */
    val loadingFlow = MutableStateFlow(true)
    /**
     * Default offsets for loadRelatedList and loadSeriesList. loadMovie resets both to 0, so the
     * next default call is a first-page request that raises loadingMoreFlow.
     */
    private var relatedOffset = 0
    private var seriesOffset = 0
    /**
     * loadSeriesList stores whatever order it is given, so a later call that omits the order
     * reuses the last one.
     */
    private var filterOrder = FilterOrder.OLD

    /**
     * Falls back to an empty string, which fails the movie-type check in init, so nothing loads
     * automatically.
     */
    private val contentType: String = savedStateHandle["contentType"] ?: ""

    /**
     * Replaced by loadMovie, so it tracks the movie currently shown rather than the one the screen
     * opened with.
     */
    var contentId: String = savedStateHandle["contentId"] ?: ""
        private set

    /**
     * Kept so that each requestMovieDetail can cancel the previous request; without this, a slow
     * earlier response could overwrite the detail of a movie loaded later.
     */
    private var detailJob: Job? = null

    private val detailFlow = MutableStateFlow<UIResult<MovieDetailModel>>(UIResult.Loading)
    val detailState: StateFlow<UIResult<MovieDetailModel>> = detailFlow.asStateFlow()

    private val permissionFlow = MutableStateFlow(ContentPermission())
    val permissionState: StateFlow<ContentPermission> = permissionFlow.asStateFlow()

    private val noticeFlow = MutableStateFlow(NoticeModel())
    val noticeState: StateFlow<NoticeModel> = noticeFlow.asStateFlow()

    private val relatedFlow = MutableStateFlow(CellItemListModel())
    val relatedState: StateFlow<CellItemListModel> = relatedFlow.asStateFlow()

    private val seriesFlow = MutableStateFlow(CellItemListModel())
    val seriesState: StateFlow<CellItemListModel> = seriesFlow.asStateFlow()

    val loadingMoreFlow = MutableStateFlow(false)
    /**
     * ON_ANY is only the initial value, seen before onLifecycleEvent pushes a real event.
     */
    private val lifecycleFlow = MutableStateFlow(Lifecycle.Event.ON_ANY)
    val lifecycleState: StateFlow<Lifecycle.Event> = lifecycleFlow

    /**
     * Null at start, after loadMovie resets it, and when loadHomeDetail receives data that is not
     * a MovieDetailModel.
     */
    private val selectedFlow = MutableStateFlow<MovieDetailModel?>(null)
    val selectedState: StateFlow<MovieDetailModel?> = selectedFlow.asStateFlow()

    init {
        DebugLogger.logError("TCTD-1", "veiwmodel init / currentContentType : $contentType")

        if (contentType == ContentType.MOVIE.type) {
            loadMovie(contentId)
        }
    }

    val permitPref: String
        get() = PrefMgr.getString("PREF_PERMIT", "")

    /**
     * Returns true only for a loaded Success whose trailer id is non-empty; while loading, on
     * failure, or with a null or empty id, it returns false.
     */
    fun hasTrailer(): Boolean {
        val movieDetailModel = (detailState.value as? UIResult.Success)?.data
        return movieDetailModel?.movieTrailerId?.isNotEmpty() == true
    }

    val hdQuality: String
        get() = Resolution.HD.str

    val movieContentType: String
        get() = ContentType.MOVIE.type

    val userId: String
        get() = UserSessionManager.getInstance().credential

    val analyticsGuid: String
        get() = PrefMgr.getString("analytics_guid", "")

    fun onLifecycleEvent(event: Lifecycle.Event) {
        DebugLogger.logDebug("Detail", "postLifeCycle : $event")
        lifecycleFlow.value = event
    }

    /**
     * Paging offsets, lists and selection are cleared before the requests start, so data from the
     * previous movie is not shown while the new one loads.
     */
    fun loadMovie(movieId: String) {
        relatedOffset = 0
        seriesOffset = 0
        relatedFlow.value = CellItemListModel()
        seriesFlow.value = CellItemListModel()
        selectedFlow.value = null

        contentId = movieId
        requestMovieDetail(movieId)
        // Uses the screen's contentType from saved state, not a type looked up for movieId.
        loadContentPermission(contentType, movieId)
        requestNoticeList(movieId)
    }


    fun loadContentPermission(contentType: String, contentId: String) {
        viewModelScope.launch {
            val result = permissionUseCase.invoke(contentType.lowercase(Locale.getDefault()), contentId).first()
            // Any non-success result leaves permissionFlow unchanged, so a failed reload keeps the
            // permission of the previously loaded movie.
            when (result) {
                is UIResult.Success -> {
                    permissionFlow.value = result.data
                    DebugLogger.logError(
                        "TCTD-1",
                        "requestContentPermission / contentPermission : ${permissionState.value}"
                    )
                }

                else -> {
                    DebugLogger.logError("TCTD-1", "requestContentPermission / fail")
                }
            }
        }
    }

    fun requestMovieDetail(movieId: String) {
        loadingFlow.value = true
        detailFlow.value = UIResult.Loading
        // The cancel must come before the relaunch so that only the newest request can write
        // detailFlow.
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            // Whatever the use case emits first, whether Success or not, becomes the detail state.
            detailFlow.value = detailUseCase.invoke(movieId).first()
        }
    }

    private fun requestNoticeList(movieId: String) {
        viewModelScope.launch {
            val result = noticeUseCase.invoke(movieId).first()
            // As with permission, a failure keeps the previous notice model.
            when (result) {
                is UIResult.Success -> {
                    noticeFlow.value = result.data
                    DebugLogger.logError("TCTD-1", "noticeModel : ${noticeState.value}")
                }

                else -> {
                    DebugLogger.logError("TCTD-1", "requestNoticeList fail : $result")
                }
            }
        }
    }


    /**
     * Each success replaces relatedFlow with the returned page rather than adding to it. The
     * default order is the literal "old".
     */
    fun loadRelatedList(movieId: String, offset: Int = relatedOffset, order: String = "old") {
        viewModelScope.launch {
            // Only a first-page request raises the flag, but both branches clear it. Because the
            // flag is shared, a later-page result can end a spinner started by another request.
            if (offset == 0) {
                loadingMoreFlow.value = true
            }
            val result = relatedUseCase.invoke(movieId, offset, pageSize, order).first()
            when (result) {
                is UIResult.Success -> {
                    relatedFlow.value = result.data
                    loadingMoreFlow.value = false
                }

                else -> {
                    loadingMoreFlow.value = false
                    DebugLogger.logError("TCTD-1", "requestNoticeList fail : $result")
                }
            }
        }
    }

    fun loadSeriesList(movieId: String, offset: Int = seriesOffset, order: FilterOrder = filterOrder) {
        // Stored before the request runs, so the order is remembered even if the request fails.
        filterOrder = order

        viewModelScope.launch {
            if (offset == 0) {
                loadingMoreFlow.value = true
            }
            val result = seriesUseCase.invoke(movieId, offset, pageSize, order.text).first()
            when (result) {
                is UIResult.Success -> {
                    seriesFlow.value = result.data
                    loadingMoreFlow.value = false
                }

                else -> {
                    loadingMoreFlow.value = false
                    DebugLogger.logError("TCTD-1", "requestNoticeList fail : $result")
                }
            }
        }
    }

    /**
     * The auto-play preference defaults to true. The result is 2000 ms if auto-play is on or the
     * device is on Ethernet or Wi-Fi; otherwise it is Long.MAX_VALUE, meaning in effect no
     * auto-play. For example, with auto-play off on mobile data the result is Long.MAX_VALUE.
     */
    fun getAutoPlayDelay(context: Context): Long {
        val isAutoPlay = PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)
        return if (isAutoPlay || Utils.isEthernetOrWifi(context)) {
            2000
        } else {
            Long.MAX_VALUE
        }
    }

    /**
     * Unlike requestMovieDetail, it leaves detailFlow and loadingFlow alone and is not cancelled
     * by later calls; the first result goes straight to the callback on viewModelScope's main
     * dispatcher.
     */
    fun fetchMovieDetail(
        movieId: String,
        callback: (UIResult<MovieDetailModel>) -> Unit
    ) {
        viewModelScope.launch {
            val result = detailUseCase.invoke(movieId).first()
            callback(result)
        }
    }

    fun loadHomeDetail(
        movieGroupId: String,
        movieId: String,
        targetAge: Int
    ) {
        val deviceName = DeviceNameResolver.getDeviceName(targetAge)
        // The group id and movie id are inserted as the series_id and content_id query parameters.
        val url =
            "https://api.streaming.example/v1/home/detail/$deviceName?series_id=$movieGroupId&content_id=$movieId"

        // Raised before launching so the busy state shows at once; each response branch below
        // clears it.
        loadingMoreFlow.value = true

        viewModelScope.launch {
            GetHomeUseCase()
                .execute(url)
                .flowOn(Dispatchers.IO)
                .collectLatest { collectData ->
                    when (collectData) {
                        is DataResponse.Success<*> -> {
                            loadingMoreFlow.value = false
                            // The as? cast stores null when the payload is not a MovieDetailModel.
                            selectedFlow.value = collectData.data as? MovieDetailModel
                        }

                        is DataResponse.Error -> {
                            loadingMoreFlow.value = false
                        }

                        is DataResponse.Fail -> {
                            loadingMoreFlow.value = false
                        }
                    }
                }
        }
    }

    fun buildImageResource(
        movieDetail: MovieDetailModel,
        width: Int,
        height: Int,
    ): MovieDetailModel.ImageResource? {
        // The copy's fields are reassigned and the copy is returned, leaving movieDetail's own
        // image fields unchanged; the result is null when movieDetail has no image resource.
        var copied: MovieDetailModel.ImageResource? = null
        movieDetail.imageResource?.also {
            copied = it.copy()
            copied?.let {
                val domainType = GetCurrentDomainTypeUseCase().execute()
                // One cropping builder at the requested size is reused for every field, with only
                // the image URL changing between builds. Null fields are left null.
                val builder = WDSImagePathBuilder()
                    .domainType(domainType)
                    .convertOption(ImageConvertOption.CROP)
                    .width(width)
                    .height(height)

                it.image?.let { original ->
                    it.image = builder.imageUrl(original).buildImagePath()
                }
                it.movieGroupTitleLogoImage?.let { original ->
                    it.movieGroupTitleLogoImage = builder.imageUrl(original).buildImagePath()
                }
                it.movieGroupHorizontalLogoYImage?.let { original ->
                    it.movieGroupHorizontalLogoYImage = builder.imageUrl(original).buildImagePath()
                }
                it.movieGroupHorizontalLogoNImage?.let { original ->
                    it.movieGroupHorizontalLogoNImage = builder.imageUrl(original).buildImagePath()
                }
                it.movieGroupVerticalLogoYImage?.let { original ->
                    it.movieGroupVerticalLogoYImage = builder.imageUrl(original).buildImagePath()
                    // The blur image is derived only from the vertical "Y" logo and is set only
                    // when that field is present. It uses a separate builder with no crop, a blur
                    // effect and quality 100.
                    it.blurImage = WDSImagePathBuilder()
                        .domainType(domainType)
                        .width(width)
                        .height(height)
                        .convertOption(ImageConvertOption.NONE)
                        .effectOption(ImageEffectOption.IMAGE_BLUR)
                        .quality(100)
                        .imageUrl(original)
                        .buildImagePath()
                }
            }
        }
        return copied
    }
}
