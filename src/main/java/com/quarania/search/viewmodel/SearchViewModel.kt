/*
 * Holds the search screen's state and actions, and sends search click logs. Work runs on four
 * reactor hosts that all start from SearchState.Initialize. The main host is tied to the saved
 * state handle and the exception handler. The other three are for search results, multi-section
 * bands and view-more pages, so each kind of work publishes its state apart from the others. Most
 * public methods only launch a package-level function from this package on one of these hosts
 * through the io or async extensions. The class itself also keeps a band cache, the filter dialog
 * model, an external keyword, a refresh flag, the current home screen and the current result
 * transaction key.
 */
package com.quarania.search.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quarania.search.SearchHomeScreens
import com.quarania.search.SearchMainScreens
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.definition.SearchResultType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.ActionParamLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LandingLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickSearchLogUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickUIEventLogUseCase
import com.quarania.search.viewmodel.sendClickExternalTabBarLog as sendClickExternalTabBarLogBlock
import com.quarania.search.viewmodel.sendClickSearchButtonLog as sendClickSearchButtonLogBlock
import com.quarania.search.viewmodel.sendClickSearchPopularContentLog as sendClickSearchPopularContentLogBlock
import com.quarania.search.viewmodel.sendClickTagSearchResultLog as sendClickTagSearchResultLogBlock
import com.quarania.search.viewmodel.sendClickTagSearchTabLog as sendClickTagSearchTabLogBlock
import com.quarania.search.viewmodel.sendItemClickSearchResultLog as sendItemClickSearchResultLogBlock
import com.quarania.search.viewmodel.sendRecommendKeywordSearchLog as sendRecommendKeywordSearchLogBlock
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorHost
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.async
import com.quarania.wvbusiness.reactor.extensions.io
import com.quarania.wvbusiness.reactor.extensions.reactor
import com.quarania.wvuicomponent.reactor.reactor
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.CoroutineContext

/**
 * The default exception handler ignores every exception, so a failed coroutine on the main reactor
 * reports nothing unless the caller passes its own handler.
 */
class SearchViewModel(
    savedStateHandle: SavedStateHandle,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> },
) : ViewModel(), ReactorHost<State, SearchMutation> {

    // Only this reactor gets the saved state handle and the exception handler, and it is set up by
    // passing this view model to the package-level reactor function.
    override val reactor: Reactor<State, SearchMutation> =
        reactor(SearchState.Initialize, savedStateHandle, exceptionHandler, { com.quarania.search.viewmodel.reactor(this) })

    // Used by fetchSearchResult and fetchTagSearchResult. It has no saved state and no custom
    // exception handler, and it is a var, so the host that those calls use can be replaced.
    var resultReactor: ReactorHost<State, SearchMutation> =
        object : ReactorHost<State, SearchMutation> {
            override val reactor: Reactor<State, SearchMutation> =
                viewModelScope.reactor(SearchState.Initialize)
        }

    // Used only by fetchMultiBand, so band loading updates a state stream separate from the main
    // search state.
    val bandReactor: ReactorHost<State, SearchMutation> =
        object : ReactorHost<State, SearchMutation> {
            override val reactor: Reactor<State, SearchMutation> =
                viewModelScope.reactor(SearchState.Initialize)
        }

    // Shared by fetchViewMore and fetchViewMoreInfo.
    val viewMoreReactor: ReactorHost<State, SearchMutation> =
        object : ReactorHost<State, SearchMutation> {
            override val reactor: Reactor<State, SearchMutation> =
                viewModelScope.reactor(SearchState.Initialize)
        }

    // Maps a band key to its loaded band. It is only changed through updateBand, which swaps in a
    // whole new map so collectors of bandCacheMap see each change.
    private val _bandCacheMap = MutableStateFlow<HashMap<String, MultiBandModel>>(hashMapOf())
    val bandCacheMap = _bandCacheMap.asStateFlow()

    // Starts as a fresh Job so clearToFetchKeywordSearch can run before any keyword search has
    // started. fetchKeywordSearch replaces it on every call.
    private var _fetchKeywordSearchJob: CompletableJob = Job()

    // A non-null value means a filter dialog is showing, and isDialogShowing checks for exactly
    // that.
    private var _filterFlow = MutableStateFlow<FilterModel?>(null)
    val filterFlow = _filterFlow.asStateFlow()

    // Starts empty. It is written only through setExternalInputKeyword and read only through
    // getExternalInputKeyword.
    private val _externalInputKeyword = MutableStateFlow<String>("")
    private val externalInputKeyword = _externalInputKeyword.asStateFlow()

    // Starts false. It is written through setExternalRefreshKeywordStatus and exposed read-only by
    // getExternalRefreshKeywordStatus.
    private val _externalRefreshKeywordStatus = MutableStateFlow<Boolean>(false)
    private val externalRefreshKeywordStatus = _externalRefreshKeywordStatus.asStateFlow()

    // Starts at the Main screen. It is a plain field, not a flow, so changing it notifies nobody.
    private var _currentSearchHomeScreens = SearchHomeScreens.Main

    var currentSearchHomeScreens: SearchHomeScreens
        get() = _currentSearchHomeScreens
        set(value) {
            _currentSearchHomeScreens = value
        }

    // An empty value means there is no current result, and sendClickSearchDeleteButtonLog then
    // sends nothing. This class only ever clears it. Because it is internal, other code in the
    // module can write it.
    internal var _currentResultTransactionKey = ""

    // Returns null when no band has been stored under the key yet.
    internal fun getBand(key: String): MultiBandModel? {
        return bandCacheMap.value[key]
    }

    /**
     * ※ contentid > programid > movieid > channelid > themeid > uiparent > uicode > genre
     *
     */
    internal fun getLandingParamWithSearchContentsId(targetUrl: String): JsonObject? {
        try {
            val uri = Uri.parse(targetUrl)

            val rtn = JsonObject()

            // contentid > programid > movieid > channelid > themeid > uiparent > uicode > genre

            uri.getQueryParameter("contentid")?.let { contentID ->
                rtn.addProperty("contentid", uri.getQueryParameter("contentid"))
                return rtn
            }

            uri.getQueryParameter("programid")?.let { programId ->
                rtn.addProperty("programid", uri.getQueryParameter("programid"))
                return rtn
            }

            uri.getQueryParameter("movieid")?.let { movieId ->
                rtn.addProperty("movieid", uri.getQueryParameter("movieid"))
                return rtn
            }

            uri.getQueryParameter("channelid")?.let { channelId ->
                rtn.addProperty("channelid", uri.getQueryParameter("channelid"))
                return rtn
            }

            uri.getQueryParameter("themeid")?.let { themeId ->
                rtn.addProperty("themeid", uri.getQueryParameter("themeid"))
                return rtn
            }

            uri.getQueryParameter("uiparent")?.let { uiparent ->
                rtn.addProperty("uiparent", uri.getQueryParameter("uiparent"))
                return rtn
            }

            uri.getQueryParameter("uicode")?.let { uicode ->
                rtn.addProperty("uicode", uri.getQueryParameter("uicode"))
                return rtn
            }

            uri.getQueryParameter("genre")?.let { genre ->
                rtn.addProperty("genre", uri.getQueryParameter("genre"))
                return rtn
            }

            // None of the eight keys is present, so callers build their log with a null landing
            // parameter.
            return null
        } catch (e: Exception) {
            // On Android, getQueryParameter throws for an opaque URI such as "mailto:x". This
            // catch turns that case, and any other failure, into null.
            return null
        }
    }

    internal fun updateBand(
        key: String,
        model: MultiBandModel,
    ) {
        // A new map is built and assigned instead of editing the current one in place. StateFlow
        // skips a value equal to the one it holds, so changing the same HashMap would not notify
        // collectors. An existing entry for the same key is replaced.
        // The copy is made inside update, so two bands fetched at once both stay in the map.
        _bandCacheMap.update { cacheMap ->
            val copiedCacheMap = hashMapOf<String, MultiBandModel>()
            cacheMap.forEach { multiBandModel -> copiedCacheMap[multiBandModel.key] = multiBandModel.value }
            copiedCacheMap[key] = model
            copiedCacheMap
        }
    }

    // After this, sendClickSearchDeleteButtonLog does nothing until a new key is set.
    fun clearCurrentResultTransactionKey() {
        _currentResultTransactionKey = ""
    }

    // The coroutine launched by the last fetchKeywordSearch has this job in its context, so
    // cancelling the job stops that search. A job that has already finished or been cancelled is
    // skipped.
    fun clearToFetchKeywordSearch() {
        if (_fetchKeywordSearchJob.isActive) {
            _fetchKeywordSearchJob.cancel()
        }
    }

    fun fetchKeywordSearch(keyword: String) {
        // The old job is cancelled before its reference is replaced, so a slower earlier search
        // cannot go on running and deliver results after a newer keyword.
        clearToFetchKeywordSearch()
        // A cancelled Job cannot be reused: a coroutine started under a cancelled parent is
        // cancelled at once. That is why each search gets a new one.
        _fetchKeywordSearchJob = Job()
        // Dispatchers.IO is combined with the new job, so the search runs under it and
        // clearToFetchKeywordSearch can stop it.
        async(Dispatchers.IO + _fetchKeywordSearchJob, { fetchKeywordSearchAction(keyword, this) })
    }

    fun fetchMultiBand(
        index: Int = 0,
        multiSectionModel: MultiSectionModel,
        context: CoroutineContext,
    ): Job {
        // Runs on bandReactor in the context the caller passes in. The returned Job lets the
        // caller wait for the band load or cancel it.
        return bandReactor.async(context, { fetchMultiBandAction(multiSectionModel, this) })
    }

    fun fetchPopularList(): Job {
        // Runs on the main reactor with Dispatchers.IO and returns the Job.
        return async(Dispatchers.IO, { fetchPopularList(this) })
    }

    fun fetchSearchResult(
        keyword: String,
        offset: Int = 0,
        limit: Int = 20,
        orderBy: OrderType = OrderType.SCORE,
    ): Job {
        // With the defaults, this asks for the first 20 results ordered by SCORE, i.e. offset 0
        // and limit 20. The next page would be offset 20.
        return resultReactor.io { fetchSearchResult(this, keyword, offset, limit, orderBy) }
    }

    fun fetchTagGroupList() {
        // Returns no Job, so callers cannot wait for the tag groups to load.
        io { this.fetchTagGroupList() }
    }

    fun fetchTagSearchResult(
        entryPath: TagSearchEntryPath,
        contentType: ContentType,
        offset: Int = 0,
        limit: Int = 20,
        orderType: OrderType = OrderType.SCORE,
        tagList: List<TagModel>,
        index: Int = 0
    ): Job {
        // The call passes this view model, the entry path and the tag list, with index placed
        // before the paging arguments. Its argument order differs from this method's own parameter
        // order.
        return resultReactor.io { this.fetchTagSearchResult(this@SearchViewModel, entryPath, tagList, index, contentType, offset, limit, orderType) }
    }

    fun fetchViewMore(
        listModel: ListModel,
        url: String?,
        body: String? = "",
    ): Job {
        // A null body becomes an empty string, while url is passed on even when it is null.
        return viewMoreReactor.io { this.fetchViewMore(this@SearchViewModel, url, body.orEmpty(), listModel) }
    }

    fun fetchViewMoreInfo(
        url: String?,
        body: String? = "",
        infoBundle: Bundle? = null,
    ): Job {
        // Same body handling as fetchViewMore. The optional bundle is passed through unchanged,
        // and it is null by default.
        return viewMoreReactor.io { com.quarania.search.viewmodel.fetchViewMoreInfo(this, url, body.orEmpty(), infoBundle, this@SearchViewModel) }
    }

    fun getCurrentDomainType(): DomainType {
        // A new use case is created on every call, and nothing is cached here.
        return GetCurrentDomainTypeUseCase().execute()
    }

    fun getExternalInputKeyword() = externalInputKeyword

    fun getExternalRefreshKeywordStatus() = externalRefreshKeywordStatus

    fun setExternalInputKeyword(keyword: String) {
        // StateFlow ignores a value equal to the current one, so setting the same keyword twice
        // notifies collectors only once.
        _externalInputKeyword.value = keyword
    }

    fun setExternalRefreshKeywordStatus(isEnforced: Boolean) {
        // Setting true while it is already true does not emit again. It must go back to false
        // before the next true is seen as a change.
        _externalRefreshKeywordStatus.value = isEnforced
    }

    // The filter dialog is the only dialog this class tracks.
    fun hideAllDialog() {
        hideFilterDialog()
    }

    fun hideFilterDialog() {
        // The compare succeeds only if the value has not changed since it was read. If another
        // thread changes it in between, nothing happens and the boolean result is ignored.
        _filterFlow.compareAndSet(_filterFlow.value, null)
    }

    fun isDialogShowing(): Boolean {
        return filterFlow.value != null
    }

    fun postIMEVisibility(isVisible: Boolean) = io { com.quarania.search.viewmodel.postIMEVisibility(this, isVisible) }

    fun postMoveByDeepLink(deepLinkUrl: String) = io { com.quarania.search.viewmodel.postMoveByDeepLink(this, deepLinkUrl) }

    fun postOperateByExternal(operation: ExternalOperation) = io { com.quarania.search.viewmodel.postOperateByExternal(this, operation) }

    fun postSearchNavigation(route: String, bundle: Bundle = bundleOf()) = io { com.quarania.search.viewmodel.postSearchNavigation(this, route, bundle) }

    fun postSearchPopBackStack() = io { com.quarania.search.viewmodel.postSearchPopBackStack(this) }

    fun refreshSearchState() {
        io { com.quarania.search.viewmodel.refreshSearchState(this) }
    }

    fun sendClickAutoCompleteKeywordContentLog(
        deepLinkUrl: String,
        position: Int,
    ) {
        io {
            // Built inside the io block, so the landing-parameter parsing and the send both run
            // off the caller's thread.
            val sendOnClickSearchLogUseCase = SendOnClickSearchLogUseCase()
            val loggerModel = LoggerModel.SearchLoggerModel(
                CurrentLogger(current = "search_main"),
                ActionLogger(
                    actionType = "content_click",
                    actionItem = "auto_completion_keywords",
                ),
                LandingLogger(
                    landing = "contents_detail",
                    landingParam = getLandingParamWithSearchContentsId(deepLinkUrl)?.apply {
                        // If the deep link has no known ID, apply is never reached and idx is
                        // dropped too. With contentid=55 and position 2, the landing parameter is
                        // {"contentid":"55","idx":2}. A negative position omits idx.
                        if (position >= 0) addProperty("idx", position)
                    },
                ),
            )

            sendOnClickSearchLogUseCase.execute(loggerModel)
        }
    }

    fun sendClickCloseButtonInTagSearchLog(tagTabIndex: Int) {
        io { com.quarania.search.viewmodel.sendClickCloseButtonInTagSearchLog(this, tagTabIndex) }
    }

    fun sendClickExternalTabBarLog(
        searchMainScreens: SearchMainScreens,
        landing: String?,
    ) {
        // A null landing is sent as an empty string.
        io { sendClickExternalTabBarLogBlock(searchMainScreens, landing.orEmpty()) }
    }

    fun sendClickSearchButtonLog(
        searchMainScreens: SearchMainScreens,
        keyword: String,
    ) {
        io { sendClickSearchButtonLogBlock(searchMainScreens, keyword) }
    }

    fun sendClickSearchDeleteButtonLog() {
        // Runs on the caller's thread, not through io, and sends nothing while the transaction key
        // is empty.
        if (_currentResultTransactionKey.isNotEmpty()) {
            val sendOnClickSearchLogUseCase = SendOnClickSearchLogUseCase()
            val loggerModel =
                LoggerModel.SearchLoggerModel(
                    CurrentLogger(current = "search_result"),
                    ActionLogger(
                        actionType = "button_click",
                        actionItem = "text_search_cancel",
                        actionParam =
                            ActionParamLogger(
                                required =
                                    JsonObject().apply {
                                        addProperty("transactionKey", _currentResultTransactionKey)
                                    },
                            ),
                    ),
                    landingLogger = LandingLogger(landing = "search_main"),
                )
            sendOnClickSearchLogUseCase.execute(loggerModel)
        }
    }

    fun sendClickSearchPopularContentLog(
        deepLinkUrl: String,
        position: Int,
    ) {
        io { sendClickSearchPopularContentLogBlock(deepLinkUrl, position) }
    }

    fun sendClickTagSearchResultLog(
        tagTabIndex: Int,
        tagList: List<TagModel>,
    ) {
        io { sendClickTagSearchResultLogBlock(tagTabIndex, tagList) }
    }

    fun sendClickTagSearchTabLog(tagTabIndex: Int) {
        io { sendClickTagSearchTabLogBlock(tagTabIndex) }
    }

    fun sendItemClickSearchResultLog(cellModel: CellModel): Job {
        // Returns the Job so the caller can wait for the log to be sent.
        return io { sendItemClickSearchResultLogBlock(cellModel) }
    }

    fun sendRecommendKeywordSearchLog(keyword: String, recommendKeywordModel: RecommendKeywordModel): Job {
        return io { sendRecommendKeywordSearchLogBlock(keyword, recommendKeywordModel) }
    }

    fun sendSearchClickUIEvent(model: CellModel) {
        io { SendOnClickUIEventLogUseCase().execute(model) }
    }

    fun sendViewMoreClickSearchResultLog(
        searchResultType: SearchResultType?,
        multiSectionModel: MultiSectionModel,
    ) {
        // A content type with no matching entry ends the method without logging. The match ignores
        // case, so "VOD" maps to Episode.
        val viewMore = ViewMore.findByContentType(multiSectionModel.contentType) ?: return
        val sendOnClickSearchLogUseCase = SendOnClickSearchLogUseCase()
        val loggerModel =
            LoggerModel.SearchLoggerModel(
                currentLogger =
                    CurrentLogger(current = if (searchResultType == SearchResultType.TAG) "tagsearch_result" else "search_result"),
                actionLogger =
                    ActionLogger(
                        actionType = "view_more_click",
                        actionItem = viewMore.actionItem,
                        actionParam =
                            ActionParamLogger(
                                required =
                                    JsonObject().apply {
                                        addProperty("type", viewMore.actionParams)
                                    },
                            ),
                    ),
                landingLogger =
                    LandingLogger(
                        landing = viewMore.landing,
                        landingParam =
                            JsonObject().apply {
                                addProperty("type", viewMore.landingParam)
                            },
                    ),
            )
        sendOnClickSearchLogUseCase.execute(loggerModel)
    }

    fun showFilterDialog(model: FilterModel) {
        // Replaces whatever dialog model is showing, with the same compare-and-set behavior as
        // hideFilterDialog.
        _filterFlow.compareAndSet(_filterFlow.value, model)
    }

    // Maps a section's content type string to the fields of its view-more click log. contentType
    // is private, so it is used only for lookup.
    private enum class ViewMore(
        private val contentType: String? = null,
        val actionItem: String,
        val actionParams: String,
        val landing: String,
        val landingParam: String,
    ) {
        Program(
            contentType = "program",
            actionItem = "program_band",
            actionParams = "program_band",
            landing = "search_result",
            landingParam = "program_list",
        ),
        Episode(
            contentType = "vod",
            actionItem = "episode_band",
            actionParams = "episode_band",
            landing = "search_result",
            landingParam = "episode_list",
        ),
        Live(
            contentType = "live",
            actionItem = "live_band",
            actionParams = "live_band",
            landing = "search_result",
            landingParam = "live_list",
        ),
        Movie(
            contentType = "moviesvod",
            actionItem = "movie_band",
            actionParams = "movie_band",
            landing = "search_result",
            landingParam = "movie_list",
        ),
        MoviePlus(
            contentType = "movieppv",
            actionItem = "movieplus_band",
            actionParams = "movieplus_band",
            landing = "search_result",
            landingParam = "movieplus_list",
        ),
        /**
         * Theme is the only entry whose landing is theme_result; every other entry lands on
         * search_result.
         */
        Theme(
            contentType = "theme",
            actionItem = "theme_band",
            actionParams = "theme_band",
            landing = "theme_result",
            landingParam = "theme_list",
        ),
        FiveGx(
            contentType = "vod5gx",
            actionItem = "5gx_band",
            actionParams = "5gx_band",
            landing = "search_result",
            landingParam = "5gx_list",
        ),
        BaseBall(
            contentType = "vodbaseball",
            actionItem = "baseball_band",
            actionParams = "baseball_band",
            landing = "search_result",
            landingParam = "baseball_list",
        ),
        ;

        companion object {
            /**
             * Returns the first entry whose type matches, ignoring case. Every entry has a
             * non-null type, so a null input matches nothing and gives null.
             */
            fun findByContentType(contentType: String?): ViewMore? {
                return entries.find { entry ->
                    entry.contentType.equals(contentType, ignoreCase = true)
                }
            }
        }
    }
}
