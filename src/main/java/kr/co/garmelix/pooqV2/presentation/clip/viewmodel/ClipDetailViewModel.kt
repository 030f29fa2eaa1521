/*
 * Holds the clip detail screen state in one StateFlow and turns events sent through sendIntent
 * into state changes and network loads. A single coroutine started in init collects events in
 * arrival order. The load methods launch their own coroutines, so the collector moves on to the
 * next event at once. Every write goes through updateState, which copies the current state and
 * publishes it by compare-and-set, so main and IO coroutines can both write. Loading a clip also
 * starts the commerce chain of band URL, then container, then band, and each step ends in a
 * CommerceSection state.
 */
package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.catalog.getContainerDisplayFetchUrl
import com.quarania.home.utils.getHomeCatalogModelList
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.commerce.CommerceBandModel
import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.GetIPUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.GetViewMoreContextListUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.TranslatorCatalogToListModelUseCase
import com.quarania.wvbusiness.domain.usecase.commerce.GetCommerceBandUseCase
import com.quarania.wvbusiness.domain.usecase.commerce.GetCommerceContainerUseCase
import com.quarania.wvbusiness.domain.usecase.content.GetVodContentDetailUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceCell
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceModelMapper
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceSection
import kr.co.garmelix.pooqV2.utils.CommerceUtils

class ClipDetailViewModel : ViewModel() {
    /**
     * Events from sendIntent. With no replay or buffer, emit suspends until the collector in
     * handleIntent has taken the event.
     */
    private val intents = MutableSharedFlow<ClipDetailEvent>()

    /**
     * Single source of screen state. Callers outside only see the read-only stateFlow, and only
     * updateState writes it.
     */
    private val mutableState = MutableStateFlow(ClipDetailState())
    val stateFlow: StateFlow<ClipDetailState> = mutableState.asStateFlow()

    private val mutableEffects = MutableSharedFlow<ClipDetailEvent>()
    val effectFlow: SharedFlow<ClipDetailEvent> = mutableEffects.asSharedFlow()

    // 생성 시 한 번만 읽는 값
    val isQuaraniaOn = AuthInfoStorage.isQuaraniaOn()

    /**
     * Reads the current value synchronously, without suspending or waiting for pending events.
     */
    fun isShareDialogOpened(): Boolean {
        return mutableState.value.isShareDialogOpened
    }

    init {
        handleIntent()
    }

    /**
     * A branch that exits with return@collect only skips that one event, and collection goes on
     * for later events.
     */
    private fun handleIntent() {
        viewModelScope.launch {
            intents.collect {
                when (it) {
                    is ClipDetailEvent.LoadContentEvent -> {
                        // Only starts the load, so the collector is not held while the network
                        // call runs.
                        loadContent(it.contentId)


                    }
                    is ClipDetailEvent.RefreshEvent -> {
                        loadHome()
                    }
                    is ClipDetailEvent.MoreOptionsEvent -> {
                        // Opens the share dialog and leaves the player settings flag as it is.
                        updateState(isShareDialogOpened = true)
                    }
                    is ClipDetailEvent.CloseEvent -> {
                        updateState(isShareDialogOpened = false)
                    }
                    is ClipDetailEvent.ContentSelectedEvent -> {
                        // A clip the user picked turns auto recommend scrolling off, while the
                        // pause and share paths below turn it on.
                        updateState(isAutoRecommendScrolling = false)
                        loadContent(it.contentId)
                    }
                    is ClipDetailEvent.PauseEvent -> {
                        // If getPlayingContentId yields null the event is dropped with state
                        // untouched; otherwise the clip is reloaded by that id.
                        val playingContentId = getPlayingContentId(mutableState.value) ?: return@collect
                        updateState(
                            isAutoRecommendScrolling = true
                        )
                        loadContent(playingContentId)
                    }
                    is ClipDetailEvent.ShareRequestEvent -> {
                        // Same pattern as the pause branch, but keyed by getShareContentId.
                        val shareContentId = getShareContentId(mutableState.value) ?: return@collect
                        updateState(
                            isAutoRecommendScrolling = true
                        )
                        loadContent(shareContentId)
                    }
                    is ClipDetailEvent.PictureInPictureEvent -> {
                        setFullScreen(it.isFullScreen)
                    }
                    is ClipDetailEvent.ContentTapEvent -> {
                        // Flips the flag, so true becomes false. The application-wide setting is
                        // written first, then the screen state.
                        val newVal = mutableState.value.isAutoNextPlayable.not()
                        // 설정 최신화
                        PooqApplication.getInstance().setAutoNextPlayable(newVal)
                        // 자동재생 설정 여부 업데이트
                        updateState(isAutoNextPlayable = newVal)
                    }
                    is ClipDetailEvent.PlayEvent -> {
                        updateState(isPlayerSettingsOpened = true)
                    }
                    is ClipDetailEvent.ToggleAutoPlayEvent -> {
                        updateState(isPlayerSettingsOpened = false)
                    }
                    is ClipDetailEvent.DismissEvent -> {
                        // Closes both overlays in one call, so only one new state is published.
                        updateState(isPlayerSettingsOpened = false, isShareDialogOpened = false)
                    }
                }
            }
        }
    }

    /**
     * Each default is read from one snapshot taken when the call begins, so callers pass only the
     * fields they change. For example, updateState(isLoading = true) copies every other field from the
     * latest published state.
     */
    private fun updateState(
        startState: ClipDetailState = mutableState.value,
        vodContent: VodContentModel? = startState.vodContent,
        home: HomeModel? = startState.home,
        recommendCellTop: CellTopModel? = startState.recommendCellTop,
        domainType: DomainType = startState.domainType,
        isPlayerSettingsOpened: Boolean = startState.isPlayerSettingsOpened,
        isShareDialogOpened: Boolean = startState.isShareDialogOpened,
        isFullScreen: Boolean = startState.isFullScreen,
        isLoading: Boolean = startState.isLoading,
        isClipMetaEmpty: Boolean = startState.isClipMetaEmpty,
        isRecommendListLoaded: Boolean = startState.isRecommendListLoaded,
        isAutoNextPlayable: Boolean = startState.isAutoNextPlayable,
        isAutoRecommendScrolling: Boolean = startState.isAutoRecommendScrolling,
        commerceUiState: CommerceSection? = startState.commerceUiState
    ) {
        // If another coroutine publishes between the read and compareAndSet, the set fails and the
        // copy is rebuilt from the newer state. Fields left at the values read when the call began
        // take the newer state's values.
        while (true) {
            val currentState = mutableState.value
            val newState = currentState.copy(
                vodContent = pick(vodContent, startState.vodContent, currentState.vodContent),
                home = pick(home, startState.home, currentState.home),
                recommendCellTop = pick(recommendCellTop, startState.recommendCellTop, currentState.recommendCellTop),
                domainType = pick(domainType, startState.domainType, currentState.domainType),
                isPlayerSettingsOpened = pick(isPlayerSettingsOpened, startState.isPlayerSettingsOpened, currentState.isPlayerSettingsOpened),
                isShareDialogOpened = pick(isShareDialogOpened, startState.isShareDialogOpened, currentState.isShareDialogOpened),
                isFullScreen = pick(isFullScreen, startState.isFullScreen, currentState.isFullScreen),
                isLoading = pick(isLoading, startState.isLoading, currentState.isLoading),
                isClipMetaEmpty = pick(isClipMetaEmpty, startState.isClipMetaEmpty, currentState.isClipMetaEmpty),
                isRecommendListLoaded = pick(isRecommendListLoaded, startState.isRecommendListLoaded, currentState.isRecommendListLoaded),
                isAutoNextPlayable = pick(isAutoNextPlayable, startState.isAutoNextPlayable, currentState.isAutoNextPlayable),
                isAutoRecommendScrolling = pick(isAutoRecommendScrolling, startState.isAutoRecommendScrolling, currentState.isAutoRecommendScrolling),
                commerceUiState = pick(commerceUiState, startState.commerceUiState, currentState.commerceUiState)
            )
            if (mutableState.compareAndSet(currentState, newState)) break
        }
    }

    private fun <T> pick(passed: T, start: T, current: T): T =
        if (passed == start) current else passed

    /**
     * The loading flag is set on the caller's thread before the IO coroutine starts, so the UI
     * shows loading at once.
     */
    private fun loadContent(contentId: String) {
        // 로딩 표시 초기화
        updateState(isLoading = true)

        // 클립 상세 내용 가져오기
        viewModelScope.launch(Dispatchers.IO) {
            // 클립 상세 조회 및 표시
            GetVodContentDetailUseCase().execute(contentId).collectLatest { result ->
                when (result) {
                    is DataResponse.Success -> {
                        val vodContent = result.data
                        // The stored copy always has playTime 0, whatever the server returned.
                        val clonedContent = vodContent.copy(playTime = 0L)
                        updateState(vodContent = clonedContent, isLoading = false, isClipMetaEmpty = false)
                        // Commerce loading starts only when bandUrl is non-null; with null,
                        // commerceUiState keeps its previous value.
                        clonedContent.bandUrl?.let { loadBandUrl(it) }
                    }
                    else -> {
                        // Any non-Success response clears loading and marks the meta as empty,
                        // while vodContent keeps its previous value.
                        updateState(isLoading = false, isClipMetaEmpty = true)
                    }
                }
            }

            // IP 정보 조회
            GetIPUseCase().execute().collectLatest {
                // do nothing
            }
        }
    }

    /**
     * Every failure exit publishes an empty HomeModel and CellTopModel with isRecommendListLoaded
     * false, so the UI never keeps a stale recommend list.
     */
    private fun loadHome() {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty id ends the load before any network call.
            val contentId = getContentId(mutableState.value)
            if (contentId.isEmpty()) {
                updateState(
                    home = HomeModel(),
                    recommendCellTop = CellTopModel(),
                    isRecommendListLoaded = false
                )
                return@launch
            }

            // Only the first emission is used, and later values from that flow are ignored.
            val result = GetHomeUseCase().execute(contentId).first()
            if (result !is DataResponse.Success) {
                updateState(
                    home = HomeModel(),
                    recommendCellTop = CellTopModel(),
                    isRecommendListLoaded = false
                )
                return@launch
            }

            val homeModel = result.data
            val homeCatalogList = homeModel.getHomeCatalogModelList()
            // The first catalog group is taken as the recommend group; a null or empty list gives
            // null here.
            val recommendGroup = homeCatalogList?.getOrNull(0)
            val viewMoreUrl = recommendGroup?.getContainerDisplayFetchUrl().orEmpty()

            // For example, a group whose fetch URL is null becomes "" through orEmpty and takes
            // this reset path.
            if (recommendGroup == null || viewMoreUrl.isEmpty()) {
                updateState(
                    home = HomeModel(),
                    recommendCellTop = CellTopModel(),
                    isRecommendListLoaded = false
                )
                return@launch
            }

            // This runs before the view-more fetch, so it happens even when that fetch later
            // fails.
            applyRecommendCatalog(recommendGroup)

            // The first page only: the page size is the URL's "limit" query parameter, or 20.
            GetViewMoreContextListUseCase()
                .execute(
                    apiUrl = viewMoreUrl,
                    offset = 0,
                    limit = Uri.parse(viewMoreUrl).getQueryParameter("limit")?.toIntOrNull() ?: 20
                )
                .collectLatest { recommendResult ->
                    if (recommendResult is DataResponse.Success) {
                        val catalogModel = recommendResult.data
                        val listModel = TranslatorCatalogToListModelUseCase().execute(
                            recommendGroup,
                            catalogModel,
                            null
                        )

                        // home is published only together with a loaded recommend list; a null
                        // cellTopList becomes an empty CellTopModel.
                        updateState(
                            home = homeModel,
                            recommendCellTop = listModel.cellTopList ?: CellTopModel(),
                            isRecommendListLoaded = true
                        )
                    } else {
                        updateState(
                            home = HomeModel(),
                            recommendCellTop = CellTopModel(),
                            isRecommendListLoaded = false
                        )
                    }
                }
        }
    }

    /**
     * The recommend group whose list is shown under the clip, kept from the last home load.
     */
    private var recommendCatalog: HomeCatalogModel? = null

    /**
     * Keeps the recommend group picked from the home, before its list is fetched.
     */
    private fun applyRecommendCatalog(recommendGroup: HomeCatalogModel) {
        recommendCatalog = recommendGroup
    }

    /**
     * Last step of the commerce chain, reached only from loadBandUrl once a container and its API
     * URL are known.
     */
    private fun loadCommerceBand(commerceContainerModel: CommerceContainerModel, commerceApiUrl: String) {
        // flowOn moves only the upstream request to IO, while collection and state updates run in
        // viewModelScope's context.
        viewModelScope.launch {
            GetCommerceBandUseCase().execute(commerceApiUrl, "quarania-golf", "")
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    if (result is DataResponse.Success) {
                        // The as? cast passes null when the payload is not a CommerceBandModel.
                        val commerceList =
                            CommerceUtils.toCommerceCells(result.data as? CommerceBandModel)
                        if (commerceList.isNotEmpty()) {
                            val section = CommerceSection.LoadedState(
                                commerceContainerModel,
                                CommerceUtils.getDisplayOptions(
                                    commerceContainerModel
                                ),
                                commerceList
                            )

                            updateState(
                                commerceUiState = section
                            )

                            // Called only after a non-empty LoadedState has been published.
                            CommerceUtils.onCommerceBandShown(commerceContainerModel)
                        } else {
                            // An empty cell list is shown as Idle, not as an empty loaded section.
                            updateState(
                                commerceUiState = CommerceSection.IdleState

                            )
                        }
                    } else {
                        updateState(
                            commerceUiState = CommerceSection.IdleState

                        )
                    }
                }
        }
    }

    /**
     * An empty URL goes straight to Idle with no request.
     */
    private fun loadBandUrl(bandUrl: String) {
        if (bandUrl.isEmpty()) {
            updateState(

                commerceUiState = CommerceSection.IdleState
            )
            return
        }
        // Loading is published before the request, so the section stays in LoadingState until the
        // container or band result replaces it.
        updateState(
            commerceUiState = CommerceSection.LoadingState()
        )
        viewModelScope.launch {
            GetCommerceContainerUseCase().execute(bandUrl)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    if (result is DataResponse.Success) {
                        val commerceContainerModel = result.data as? CommerceContainerModel
                        val commerceApiUrl =
                            commerceContainerModel?.let { CommerceUtils.getCommerceApiUrl(it) }

                        // Both values are required; a container without an API URL ends in Idle.
                        if (commerceContainerModel != null && commerceApiUrl != null) {
                            loadCommerceBand(commerceContainerModel, commerceApiUrl)
                        } else {
                            updateState(

                                commerceUiState = CommerceSection.IdleState
                            )
                        }
                    } else {
                        updateState(

                            commerceUiState = CommerceSection.IdleState
                        )
                    }
                }
        }
    }


    /**
     * Works only when the current commerce state maps to a container model; otherwise the tap is
     * ignored.
     */
    fun handleCommerceCell(cell: CommerceCell) {
        val section = CommerceModelMapper.getContainerModel(
            mutableState.value.commerceUiState
        ) ?: return
        CommerceUtils.handleCell(section, cell)
    }


    /**
     * Emitting inside a launched coroutine keeps callers from suspending, and the returned Job
     * lets them wait if needed.
     */
    fun sendIntent(intent: ClipDetailEvent) = viewModelScope.launch {
        intents.emit(intent)
    }

    /**
     * Also reached through PictureInPictureEvent, which routes the flag here.
     */
    fun setFullScreen(isFullScreen: Boolean) {
        updateState(isFullScreen = isFullScreen)
    }
}
