/*
 * Backs a VOD or program detail screen: it reads navigation arguments from the SavedStateHandle,
 * loads a landing model and, from that model, starts the detail, permission and notice requests,
 * each published through its own StateFlow for the UI to observe. Every landing load, whether by
 * content id, custom URL or program id, goes through collectLandingResult. That method resets
 * paging, clears the lists and the pending path, and marks the detail as Loading before it awaits
 * the first result. Episode and related lists are paged separately with one shared page size, and
 * a failed page stops further requests until a call with offset 0 comes in. changeSeason rebuilds
 * the landing from the current detail's season API template, while loadPlaybackInfo resolves a
 * path into pendingFlow and reports progress through trailerLoadingState.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priterix.utils.Resolution
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.FilterOrder
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.detail.VodDetailLandingModel
import com.quarania.domain.model.detail.VodDetailModel
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.domain.usecase.GetContentPermissionUseCase
import com.quarania.domain.usecase.GetProgramNoticeList
import com.quarania.domain.usecase.detail.GetVodDetailLandingUseCase
import com.quarania.domain.usecase.detail.GetVodDetailUseCase
import com.quarania.domain.usecase.detail.GetVodEpisodeListUseCase
import com.quarania.domain.usecase.detail.GetVodRelatedListUseCase
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.ImageEffectOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.Utils

class VodDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val getVodDetailLandingUseCase: GetVodDetailLandingUseCase,
    private val getVodDetailUseCase: GetVodDetailUseCase,
    private val getProgramNoticeList: GetProgramNoticeList,
    private val getContentPermissionUseCase: GetContentPermissionUseCase,
    private val getVodEpisodeListUseCase: GetVodEpisodeListUseCase,
    private val getVodRelatedListUseCase: GetVodRelatedListUseCase,
) : ViewModel() {

    /**
     * Default offset for loadEpisodes; set by updateProgramOffset and reset to 0 by every landing
     * load.
     */
    private var programOffset = 0
    /**
     * Default offset for loadRelatedList, reset to 0 by collectLandingResult.
     */
    var episodeOffset = 0
    /**
     * Sent as the page size with every episode and related list request.
     */
    private val pageSize = 20
    /**
     * Cleared when an episode request returns anything but Success, so later calls return early
     * until one with offset 0 sets it again.
     */
    private var canLoadMore = true
    /**
     * Same rule as canLoadMore, but for the related list.
     */
    private var canLoadRelated = true

    /**
     * Starts true and is set true again at every landing load; loadingState hands out this same
     * mutable flow, so observers can write it too.
     */
    private var isLoading = MutableStateFlow(true)
    val loadingState: MutableStateFlow<Boolean>
        get() = isLoading

    /**
     * Remembered sort order, starting at OLD; loadEpisodes stores each order it receives so later
     * calls that omit the order reuse it.
     */
    private var filterOrder: FilterOrder = FilterOrder.OLD

    /**
     * Missing navigation arguments fall back to "" for type and id, "all" for history and landing,
     * and "n" for autoplay.
     */
    val contentType = savedStateHandle.get<String>("contentType") ?: ""
    /**
     * Replaced by changeSeason with the chosen season id.
     */
    var contentId: String = savedStateHandle.get<String>("contentId") ?: ""
        private set
    private val history = savedStateHandle.get<String>("history") ?: "all"
    private val autoplay = savedStateHandle.get<String>("autoplay") ?: "n"
    val landing = savedStateHandle.get<String>("landing") ?: "all"

    /**
     * Holds a default model until the first successful landing result arrives.
     */
    private val _landingFlow = MutableStateFlow(VodDetailLandingModel())
    val landingFlow: StateFlow<VodDetailLandingModel> = _landingFlow.asStateFlow()

    /**
     * collectLandingResult resets this to Loading and stores Error or Fail results directly;
     * loadVodDetail replaces it with whatever the detail request emits.
     */
    private val _vodDetailFlow = MutableStateFlow<UIResult<VodDetailModel>>(UIResult.Loading)
    val vodDetailFlow: StateFlow<UIResult<VodDetailModel>> = _vodDetailFlow.asStateFlow()

    private val _contentPermission = MutableStateFlow(ContentPermission())
    val permissionFlow: StateFlow<ContentPermission> = _contentPermission.asStateFlow()

    private val _noticeModel = MutableStateFlow(NoticeModel())
    val noticeFlow: StateFlow<NoticeModel> = _noticeModel.asStateFlow()

    private val _episodeListFlow = MutableStateFlow(CellItemListModel())
    val cellListFlow: StateFlow<CellItemListModel> = _episodeListFlow.asStateFlow()

    private val _relatedListFlow = MutableStateFlow(CellItemListModel())
    val relatedCellFlow: StateFlow<CellItemListModel> = _relatedListFlow.asStateFlow()

    /**
     * True only while a loadPlaybackInfo request is running.
     */
    val trailerLoadingState = MutableStateFlow(false)

    /**
     * ON_ANY serves as the starting value until postLifecycle is called.
     */
    private val _lifeCycleFlow = MutableStateFlow<Lifecycle.Event>(Lifecycle.Event.ON_ANY)
    val lifecycleFlow: StateFlow<Lifecycle.Event>
        get() = _lifeCycleFlow

    /**
     * Set to a landing path by loadPlaybackInfo and cleared to null at every landing load.
     */
    private val _pendingFlow = MutableStateFlow<String?>(null)
    val pendingFlow: StateFlow<String?> = _pendingFlow.asStateFlow()

    // Starts loading the landing data for the content type given by navigation
    init {
        DebugLogger.logError("TCTD-1", "veiwmodel init / currentContentType : ${contentType}")
        // Only the argument is lowercased, using the device locale; a type that matches neither
        // branch starts no request, leaving every flow at its initial value.
        if (contentType.lowercase(Locale.getDefault()) == ContentType.VOD.type) {
            loadLandingByContentId(contentId)
        } else if (contentType.lowercase(Locale.getDefault()) == "program") {
            loadProgramLanding(contentId, landing)
        }
    }

    /**
     * resizeImages passes one configured builder for every image field, setting each image in turn
     * before building its path.
     */
    private fun buildImageUrl(img: String, builder: WDSImagePathBuilder) =
        builder.imageUrl(img).buildImagePath()

    /**
     * Returns null when the detail has no imageResource; otherwise rewrites every non-null image
     * on the copy into a cropped path at width by height for the current domain, and leaves null
     * fields null.
     */
    fun resizeImages(vodDetail: VodDetailModel, width: Int, height: Int): VodDetailModel.ImageResource? {
        return vodDetail.imageResource?.copy()?.let { res ->
            val domain = GetCurrentDomainTypeUseCase().execute()
            val base = WDSImagePathBuilder()
                .domainType(domain)
                .convertOption(ImageConvertOption.CROP)
                .width(width)
                .height(height)
            res.episodeImage?.let { res.episodeImage = buildImageUrl(it, base) }
            res.programImage?.let { res.programImage = buildImageUrl(it, base) }
            res.seasonPosterImage?.let { res.seasonPosterImage = buildImageUrl(it, base) }
            res.seasonTitleLogoImage?.let { res.seasonTitleLogoImage = buildImageUrl(it, base) }
            res.seasonHorizontalLogoYImage?.let { res.seasonHorizontalLogoYImage = buildImageUrl(it, base) }
            res.seasonHorizontalLogoNImage?.let { res.seasonHorizontalLogoNImage = buildImageUrl(it, base) }
            res.programTitleLogoImage?.let { res.programTitleLogoImage = buildImageUrl(it, base) }
            // The vertical logo also feeds blurImage, a separately built blurred crop at quality
            // 100 made from the logo's unconverted path; when the logo is null, blurImage is not
            // touched.
            res.seasonVerticalLogoYImage?.let {
                res.seasonVerticalLogoYImage = buildImageUrl(it, base)
                res.blurImage = WDSImagePathBuilder()
                    .domainType(domain)
                    .width(width)
                    .height(height)
                    .convertOption(ImageConvertOption.CROP)
                    .effectOption(ImageEffectOption.IMAGE_BLUR)
                    .quality(100)
                    .imageUrl(it)
                    .buildImagePath()
            }
            res
        }
    }

    fun loadVodDetail(urlPath: String) {
        viewModelScope.launch {
            // Only the first emission is taken, and it is stored whatever its kind, Loading
            // included.
            getVodDetailUseCase.invoke(urlPath).first().let {
                _vodDetailFlow.value = it
            }
        }
    }

    fun loadLandingByContentId(
        contentId: String = this.contentId,
        errorSnackBar: (String) -> Unit = {}
    ) {
        // An empty id reports through the callback and starts no request, so all flows keep their
        // previous values.
        if (contentId.isEmpty()) {
            errorSnackBar("Invalid Landing URL")
            return
        }
        viewModelScope.launch {
            val result = getVodDetailLandingUseCase.byContentId(contentId)
            collectLandingResult(result)
        }
    }

    fun loadLandingByUrl(url: String = "", errorSnackBar: (String) -> Unit = {}) {
        if (url.isEmpty()) {
            errorSnackBar("Invalid Landing URL")
            return
        }
        viewModelScope.launch {
            val result = getVodDetailLandingUseCase.byCustomUrl(url)
            collectLandingResult(result)
        }
    }

    fun loadProgramLanding(
        programId: String = this.contentId,
        history: String = this.history,
        errorSnackBar: (String) -> Unit = {}
    ) {
        if (programId.isEmpty()) {
            errorSnackBar("Invalid Landing URL")
            return
        }
        viewModelScope.launch {
            val result = getVodDetailLandingUseCase.byProgramId(programId, history)
            collectLandingResult(result)
        }
    }

    /**
     * Failures are only logged, so noticeFlow keeps its earlier value.
     */
    private fun loadProgramNotice(programId: String) {
        viewModelScope.launch {
            val result = getProgramNoticeList.invoke(programId).first()
            if (result is UIResult.Success) {
                _noticeModel.value = result.data
                DebugLogger.logError("TCTD-1", "noticeModel : ${noticeFlow.value}")
            } else {
                DebugLogger.logError("TCTD-1", "requestNoticeList fail : $result")
            }
        }
    }

    /**
     * On failure the permission flow keeps its earlier value; only a log line is written.
     */
    fun loadContentPermission(contentType: String, contentId: String) {
        viewModelScope.launch {
            val result = getContentPermissionUseCase.invoke(contentType, contentId).first()
            if (result is UIResult.Success) {
                _contentPermission.value = result.data
                DebugLogger.logError("TCTD-1", "getContentPermissionUseCase / contentPermission : ${permissionFlow.value}")
            } else {
                DebugLogger.logError("TCTD-1", "getContentPermissionUseCase / fail")
            }
        }
    }

    fun loadEpisodes(
        programId: String,
        offset: Int = programOffset,
        order: FilterOrder = filterOrder
    ) {
        // The order is stored before the guard, so even a call that is skipped changes the
        // remembered order.
        filterOrder = order
        // Offset 0 starts a fresh list and re-enables paging; for example, after a failure at
        // offset 20, a call at 40 returns at once, while a call at 0 sends a request.
        if (offset == 0) {
            canLoadMore = true
        }
        if (!canLoadMore) return
        viewModelScope.launch {
            val result = getVodEpisodeListUseCase.invoke(programId, offset, pageSize, order.text).first()
            if (result is UIResult.Success) {
                // Each success replaces the whole list model with the returned page rather than
                // adding to it.
                _episodeListFlow.value = result.data
            } else {
                canLoadMore = false
            }
        }
    }

    /**
     * Unlike loadEpisodes, the order here defaults to the fixed string "old" and is not
     * remembered.
     */
    fun loadRelatedList(
        programId: String,
        offset: Int = episodeOffset,
        order: String = "old"
    ) {
        if (offset == 0) {
            canLoadRelated = true
        }
        if (!canLoadRelated) return
        viewModelScope.launch {
            val result = getVodRelatedListUseCase.invoke(programId, offset, pageSize, order).first()
            if (result is UIResult.Success) {
                _relatedListFlow.value = result.data
            } else {
                canLoadRelated = false
            }
        }
    }

    /**
     * Must run inside a coroutine; every public landing loader launches one in viewModelScope
     * before calling it.
     */
    private suspend fun collectLandingResult(flow: Flow<UIResult<VodDetailLandingModel>>) {
        // The reset happens before awaiting, so lists and the pending path from the previous
        // content are not shown while the new landing loads.
        isLoading.value = true
        programOffset = 0
        episodeOffset = 0
        _episodeListFlow.value = CellItemListModel()
        _relatedListFlow.value = CellItemListModel()
        _pendingFlow.value = null
        _vodDetailFlow.value = UIResult.Loading

        val result = flow.first()
        if (result is UIResult.Success) {
            _landingFlow.value = result.data
            // Each follow-up load launches its own coroutine, so detail, permission and notice can
            // finish in any order; permission is always requested with the VOD type, even after a
            // program landing.
            landingFlow.value.let {
                loadVodDetail(it.landingList.path)
                loadContentPermission(ContentType.VOD.type, it.contentId)
                loadProgramNotice(it.programId)
            }
        } else if (result is UIResult.Error) {
            _vodDetailFlow.value = result
        } else if (result is UIResult.Fail) {
            _vodDetailFlow.value = result
        }
    }

    fun changeSeason(seasonId: String) {
        // Works only when the detail has loaded successfully; otherwise nothing happens. contentId
        // changes before the request, even if the new landing then fails.
        vodDetailFlow.value.let {
            if (it is UIResult.Success) {
                contentId = seasonId
                // The season list's baseApi is added after a fixed host, and "{id}" is replaced;
                // for example, "/season/{id}" with id "S1" becomes a path ending in "/season/S1".
                val seasonUrl = "https://apis.vodservice.example${it.data.seasonList.baseApi}"
                    .replace("{id}", seasonId)
                DebugLogger.logError("TCTD-1", "changeNewSeason / url : $seasonUrl")
                loadLandingByUrl(seasonUrl)
            }
        }
    }

    /**
     * Passes the first raw UIResult to the callback and writes to no flow.
     */
    fun fetchContentInfo(contentId: String, callback: (Any?) -> Unit) {
        viewModelScope.launch {
            callback(getVodDetailLandingUseCase.byContentId(contentId).first())
        }
    }

    fun loadPlaybackInfo(programId: String, contentId: String) {
        trailerLoadingState.value = true
        viewModelScope.launch {
            val result = getVodDetailLandingUseCase.byContentId(contentId).first()
            if (result is UIResult.Success) {
                _pendingFlow.value = result.data.landingList.path
            }
            // Cleared whether or not the request succeeded; on failure pendingFlow keeps its
            // value.
            trailerLoadingState.value = false
        }
    }

    /**
     * True only when the detail loaded successfully and trailerContentId is neither null nor
     * empty.
     */
    fun hasTrailer(): Boolean {
        return when (val result = vodDetailFlow.value) {
            is UIResult.Success ->
                !TextUtils.isEmpty(result.data.trailerContentId)

            else -> false
        }
    }

    fun getUserId(): String = UserSessionManager.getInstance().credential

    /**
     * A missing argument defaults to "n", so it returns false.
     */
    fun isAutoplayEnabled(): Boolean = autoplay.equals("y", ignoreCase = true)

    fun postLifecycle(event: Lifecycle.Event) {
        DebugLogger.logDebug("Detail", "postLifeCycle : $event")
        _lifeCycleFlow.value = event
    }

    fun updateProgramOffset(offset: Int) {
        programOffset = offset
    }

    /**
     * Returns 2000 ms when the preference is on (it defaults to true) or when the device is on
     * Ethernet or Wi-Fi; otherwise it returns Long.MAX_VALUE.
     */
    fun getAutoPlayDelay(context: Context): Long {
        val autoPlay = PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)
        return if (autoPlay || Utils.isEthernetOrWifi(context)) {
            2000L
        } else {
            Long.MAX_VALUE
        }
    }

    fun getPermitPreference() = PrefMgr.getString("PREF_PERMIT")

    fun getVodTypeName() = ContentType.VOD.type

    fun getDefaultQuality() = Resolution.HD.str

    /**
     * Returns "" when no analytics id has been stored.
     */
    fun getAnalyticsGuid() = PrefMgr.getString("analytics_guid", "")

}
