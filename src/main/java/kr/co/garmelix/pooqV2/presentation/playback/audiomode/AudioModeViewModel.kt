/*
 * Holds the UI state for an audio-mode panel as read-only StateFlows: a paged, filterable,
 * sortable episode list, a countdown timer with selectable durations, and a few display flags.
 * openContent must be called first. It stores the program, content, path and order, builds a fresh
 * SideViewRepository and loads page 0. loadNextPage, selectOrder, selectFilter and selectType then
 * change that shared request state and reload. The timer runs in its own viewModelScope job, and
 * only selectSpeed, cancelTimer and onCleared change it. Logger builders and string formatters are
 * stateless helpers for the screen.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.ActionParamLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto
import kr.co.garmelix.pooqV2.data.repository.sideview.SideViewRepository

class AudioModeViewModel : ViewModel() {

    private val _panelVisible = MutableStateFlow(false)
    val panelVisibleFlow: StateFlow<Boolean> = _panelVisible.asStateFlow()

    private val _fullScreen = MutableStateFlow(false)
    val fullScreenFlow: StateFlow<Boolean> = _fullScreen.asStateFlow()

    private val _selectedType = MutableStateFlow<AudioModeItem?>(null)
    val selectedTypeFlow: StateFlow<AudioModeItem?> = _selectedType.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    private val _hasMore = MutableStateFlow(false)
    val hasMoreFlow: StateFlow<Boolean> = _hasMore.asStateFlow()

    private val _items = MutableStateFlow<List<AudioModeActions>>(emptyList())
    val itemsFlow: StateFlow<List<AudioModeActions>> = _items.asStateFlow()

    private val _filterOptions = MutableStateFlow<List<AudioItem>>(emptyList())
    val filterOptionsFlow: StateFlow<List<AudioItem>> = _filterOptions.asStateFlow()

    private val _orderState = MutableStateFlow("new")
    val orderStateFlow: StateFlow<String> = _orderState.asStateFlow()

    private val _speedOptions = MutableStateFlow(AudioModeCallbacks2.entries)
    val speedOptionsFlow: StateFlow<List<AudioModeCallbacks2>> = _speedOptions.asStateFlow()

    private val _selectedSpeed = MutableStateFlow(AudioModeCallbacks2.OFF)
    val selectedSpeedFlow: StateFlow<AudioModeCallbacks2> = _selectedSpeed.asStateFlow()

    private val _remainingMillis = MutableStateFlow(0L)
    val remainingMillisFlow: StateFlow<Long> = _remainingMillis.asStateFlow()

    private val _timerFinished = MutableStateFlow(false)
    val timerFinishedFlow: StateFlow<Boolean> = _timerFinished.asStateFlow()

    // Set when the countdown ends. One-shot, cleared through [consumeTimerEnd].
    private val _timerEndEvent = MutableStateFlow(false)
    val timerEndEventFlow: StateFlow<Boolean> = _timerEndEvent.asStateFlow()

    private var repository: SideViewRepository? = null
    /**
     * Identifies the list request in the form path_contentId_order, for example "p1_c9_new". An
     * empty value means no request is active, and loadNextPage does nothing then.
     */
    private var requestKey = ""
    /**
     * Offset for the next page, equal to the number of cells received so far for the current
     * request.
     */
    private var nextOffset = 0
    private var programId: String? = null
    private var listApiPath: String? = null
    private var contentId = ""
    private var currentOrder = ""
    /**
     * A filter path chosen explicitly or by applyFilters. When set, it takes the place of
     * programId as the list path.
     */
    private var selectedFilterPath: String? = null
    private var countdownJob: Job? = null
    // Incremented for every page request, so only the latest response is applied.
    private var loadGeneration = 0

    fun openContent(
        visible: Boolean,
        newContentId: String?,
        newProgramId: String?,
        order: String
    ) {
        // A hidden panel or a missing id clears all list state instead of loading.
        if (!visible || newContentId.isNullOrEmpty() || newProgramId.isNullOrEmpty()) {
            reset()
            return
        }

        // Filters belong to a program, so switching program drops them and the chosen filter.
        if (programId != newProgramId) {
            _filterOptions.value = emptyList()
            selectedFilterPath = null
        }

        val newPath = selectedFilterPath ?: newProgramId
        val key = "${newPath}_${newContentId}_${order}"
        // Skips a duplicate call while that request is already loading or has items.
        if (key == requestKey && (_items.value.isNotEmpty() || _loading.value)) return

        // True when only the order differs from the last request. The old list then stays on
        // screen until page 0 replaces it, instead of flashing empty.
        val shouldPreserveItems =
            programId == newProgramId &&
                listApiPath == newPath &&
                contentId == newContentId &&
                _items.value.isNotEmpty()

        requestKey = key
        programId = newProgramId
        listApiPath = newPath
        contentId = newContentId
        currentOrder = order
        nextOffset = 0
        _hasMore.value = true
        if (!shouldPreserveItems) {
            _items.value = emptyList()
        }
        // Each request gets its own repository. Its error callback only clears the loading flag,
        // and the listener in loadPage handles the rest.
        repository?.clear()
        repository = SideViewRepository(
            RestfulService.getInstance()
        ) { requestUrl, code, errorMessage ->
            _loading.value = false
        }
        loadPage(0)
    }

    private fun reset() {
        repository?.clear()
        repository = null
        requestKey = ""
        nextOffset = 0
        programId = null
        listApiPath = null
        contentId = ""
        currentOrder = ""
        selectedFilterPath = null
        _loading.value = false
        _hasMore.value = false
        _items.value = emptyList()
        _filterOptions.value = emptyList()
    }

    // Single page fetch used by both the initial open and lazy pagination.
    // The first page (offset == 0) replaces the list; later pages are appended.
    private fun loadPage(offset: Int) {
        val key = requestKey
        val generation = ++loadGeneration
        _loading.value = true
        repository?.loadVodAll(
            listApiPath,
            offset,
            PAGE_SIZE,
            currentOrder,
            object : APIResultListener<ListJsonDto> {
                override fun onSuccess(requestUrl: APIConstants.URL, listJson: ListJsonDto) {
                    if (generation != loadGeneration || key != requestKey) return
                    // Null cells and cells without a content id are dropped by mapNotNull, but
                    // nextOffset still advances by the raw cell count.
                    val cells = listJson.cellToplist?.celllist.orEmpty()
                    val mapped = cells.mapNotNull { it?.toCellItem(contentId) }
                    if (offset == 0) {
                        applyFilters(listJson)
                    }
                    _items.value = if (offset == 0) mapped else _items.value + mapped
                    // Example: a first page of 20 cells sets nextOffset to 20 and hasMore to true.
                    // A second page of 7 cells sets nextOffset to 27 and hasMore to false.
                    nextOffset = offset + cells.size
                    _hasMore.value = cells.size >= PAGE_SIZE
                    _loading.value = false
                }

                override fun onError(requestUrl: APIConstants.URL, code: Int, errorMessage: String) {
                    if (generation != loadGeneration || key != requestKey) return
                    // A failed first page empties the list. A failed later page keeps the items
                    // already loaded and only stops further paging.
                    if (offset == 0) {
                        _items.value = emptyList()
                    }
                    _hasMore.value = false
                    _loading.value = false
                }
            }
        )
    }

    fun loadNextPage() {
        // Requires an active request, no load in progress, and a previous page that was full.
        if (requestKey.isEmpty()) return
        if (_loading.value || !_hasMore.value) return
        loadPage(nextOffset)
    }

    /**
     * Prepares the list for a new order without loading it. Because requestKey is cleared, the
     * next openContent call does not count as a duplicate and reloads.
     */
    private fun resetWithOrder(order: String?) {
        val nextOrder = order?.takeIf { it.isNotEmpty() } ?: "new"
        _orderState.value = nextOrder
        currentOrder = nextOrder
        requestKey = ""
        nextOffset = 0
        _hasMore.value = true
        _items.value = emptyList()
    }

    fun selectOrder(order: String) {
        // An empty order or the current order is ignored, so repeated taps do not reload.
        if (order.isEmpty() || order == _orderState.value) return
        _orderState.value = order
        currentOrder = order
        // The key is rebuilt so that a following openContent with the same values counts as a
        // duplicate of this load.
        requestKey = "${listApiPath}_${contentId}_${order}"
        nextOffset = 0
        _hasMore.value = true
        _items.value = emptyList()
        loadPage(0)
    }

    fun selectFilter(item: AudioItem) {
        // A filter without a path, or the filter already in use, is ignored.
        if (item.apiPath.isEmpty()) return
        if (item.apiPath == selectedFilterPath) return

        selectedFilterPath = item.apiPath
        listApiPath = item.apiPath
        requestKey = "${item.apiPath}_${contentId}_${currentOrder}"
        nextOffset = 0
        _hasMore.value = true
        _items.value = emptyList()
        markSelectedFilter()
        loadPage(0)
    }

    fun selectSpeed(option: AudioModeCallbacks2) {
        // Any running countdown is stopped first, so only one job ever writes the timer flows.
        countdownJob?.cancel()
        countdownJob = null
        _selectedSpeed.value = option
        val durationMillis = option.durationMillis
        _remainingMillis.value = durationMillis ?: 0L
        _timerFinished.value = false
        _timerEndEvent.value = false
        // An option with no duration, such as OFF, only resets the flows and starts no countdown.
        if (durationMillis == null) return

        countdownJob = viewModelScope.launch {
            // The end time is measured on the elapsedRealtime clock, so delays that run long
            // cannot stretch the total duration. Example: 2500 ms waits 1000, then 1000, then 500,
            // giving remaining values 2500, 1500, 500 and 0.
            val endAt = SystemClock.elapsedRealtime() + durationMillis
            while (true) {
                val remaining = (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
                _remainingMillis.value = remaining
                if (remaining == 0L) break
                delay(minOf(1000L, remaining))
            }
            // Timer reached zero: switch back to OFF and raise the finished flags.
            _selectedSpeed.value = AudioModeCallbacks2.OFF
            _timerFinished.value = true
            _timerEndEvent.value = true
            countdownJob = null
        }
    }

    fun selectType(type: AudioModeItem, episodeOrder: String? = null) {
        // Choosing the episode type resets the order and reselects the program's own list. Loading
        // waits for the next openContent.
        if (type == AudioModeItem.EPISODE) {
            resetWithOrder(episodeOrder)
            markSelectedProgram()
        }
        _selectedType.value = type
    }

    fun clearSelectedType() {
        _selectedType.value = null
    }

    fun setFullScreen(isFullScreen: Boolean) {
        _fullScreen.value = isFullScreen
    }

    /**
     * Resets every timer flow, including both finished flags, so no end event remains to be
     * consumed.
     */
    fun cancelTimer() {
        countdownJob?.cancel()
        countdownJob = null
        _selectedSpeed.value = AudioModeCallbacks2.OFF
        _remainingMillis.value = 0L
        _timerFinished.value = false
        _timerEndEvent.value = false
    }

    // One-shot read: returns true once per timer end and clears the flag.
    fun consumeTimerEnd(): Boolean {
        if (!_timerEndEvent.value) return false
        _timerEndEvent.value = false
        return true
    }

    /**
     * Stops the countdown and releases the repository before the ViewModel is destroyed.
     */
    override fun onCleared() {
        countdownJob?.cancel()
        countdownJob = null
        repository?.clear()
        repository = null
        super.onCleared()
    }

    /**
     * Points the list back at programId and marks the matching filter as selected, without
     * fetching.
     */
    private fun markSelectedProgram() {
        selectedFilterPath = null
        listApiPath = programId
        requestKey = ""
        nextOffset = 0
        _hasMore.value = true
        _items.value = emptyList()
        _filterOptions.value = _filterOptions.value.map { it.copy(isSelected = it.apiPath == programId) }
    }

    private fun markSelectedFilter() {
        _filterOptions.value = _filterOptions.value.map { it.copy(isSelected = it.apiPath == selectedFilterPath) }
    }

    private fun CelllistDto.toCellItem(currentContentId: String): AudioModeActions? {
        val id = extractContentId()
        // Cells whose navigation URL has no content id are skipped.
        if (id.isEmpty()) return null
        val titles = titlelist.orEmpty()
        // The title falls back from the first title entry to alt and then to the id. The second
        // title entry, if present, becomes the description.
        val title = titles.getOrNull(0)?.text?.takeIf { it.isNotEmpty() } ?: alt?.takeIf { it.isNotEmpty() } ?: id
        val description = titles.getOrNull(1)?.text ?: ""
        return AudioModeActions(
            contentId = id,
            title = title,
            description = description,
            imageUrl = thumbnail ?: "",
            donutProgress = progress ?: "",
            showQuickVodBadge = topTaglist.orEmpty().contains("quickvod"),
            isCurrent = id.equals(currentContentId, ignoreCase = true),
        )
    }

    private fun FilterItemListDto.toFilterItem(selectedApiPath: String?): AudioItem =
        AudioItem(
            label = title.orEmpty(),
            apiPath = apiPath.orEmpty(),
            isSelected = apiPath == selectedApiPath,
        )

    private fun applyFilters(listJson: ListJsonDto) {
        val filters = listJson.filter?.filterlist?.firstOrNull()?.filterItemList.orEmpty()
        // A single filter, or none, shows no filter row at all.
        if (filters.size <= 1) {
            _filterOptions.value = emptyList()
            return
        }

        // With no explicit choice, the filter whose path matches the list path or the program id
        // is selected. If none matches, the first filter is used. Filters without a title or a
        // path are then hidden.
        if (selectedFilterPath.isNullOrEmpty()) {
            selectedFilterPath = filters.firstOrNull { it.apiPath == listApiPath || it.apiPath == programId }?.apiPath
                ?: filters.firstOrNull()?.apiPath
        }

        _filterOptions.value = filters
            .filter { !it.title.isNullOrEmpty() && !it.apiPath.isNullOrEmpty() }
            .map { it.toFilterItem(selectedFilterPath) }
    }

    fun buildPlayerLogger(
        contentId: String?,
        actionItem: String,
        contentType: ContentType?,
    ): LoggerModel.PlayerLoggerModel {
        // Both builders log a button_click on the full_player screen, with the content id and type
        // as parameters.
        val currentLogger = CurrentLogger("full_player")
        val actionParam = JsonObject().apply {
            addProperty("id", contentId)
            addProperty("type", contentType?.type)
        }
        val actionParamLogger = ActionParamLogger(actionParam)
        val actionLogger = ActionLogger("button_click", actionItem, actionParamLogger)
        return LoggerModel.PlayerLoggerModel(currentLogger, actionLogger)
    }

    fun buildSkipLogger(
        contentId: String?,
        actionItem: String,
        contentType: ContentType?,
    ): LoggerModel.PlayerLoggerModel {
        val currentLogger = CurrentLogger("full_player")
        val actionParam = JsonObject().apply {
            addProperty("id", contentId)
            addProperty("type", contentType?.type)
        }
        // The skip logger adds a second parameter object with a fixed sec value of "10".
        val param2Logger = JsonObject().apply {
            addProperty("sec", "10")
        }
        val actionParamLogger = ActionParamLogger(actionParam, param2Logger)
        val actionLogger = ActionLogger("button_click", actionItem, actionParamLogger)
        return LoggerModel.PlayerLoggerModel(currentLogger, actionLogger)
    }

    fun formatSpeed(context: Context, playSpeed: Float): String {
        // Drops trailing zeros, so 1.0f becomes "1" and 1.25f stays "1.25".
        val format = DecimalFormat("0.##").format(playSpeed)
        return context.resources.getString(R.string.button_speed, format)
    }

    fun formatRemaining(remaining: Long): String {
        if (remaining <= 0L) return ""
        // Rounds up to whole seconds, so 61001 ms becomes 62 s and is shown as "01:02", and 1 ms
        // shows as "00:01".
        val totalSeconds = (remaining + 999L) / 1000L
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun hasHingeSensor(context: Context?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE) == true

    private fun CelllistDto.extractContentId(): String {
        val url = onNavigationEvent?.url
        if (TextUtils.isEmpty(url)) return ""
        // The query parameter is looked up under the lowercased key, and a missing or empty URL
        // gives "".
        return Uri.parse(url).getQueryParameter("contentId".lowercase(Locale.ROOT)).orEmpty()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
