/*
 * Holds the state of a paged short-form feed in one immutable ShortFormUiState behind a StateFlow,
 * and changes it only through compare-and-set loops, so every write is a copy of the newest
 * snapshot. setItems seeds the list once, marks entries with no content id as permanent errors and
 * prefetches details around the start page. onPageChanged and onItemViewed repeat that prefetch or
 * retry as the user moves. Detail loads run in viewModelScope, are tracked per content id in
 * loadJobs, and end up in the models map or as retryable errors keyed by position. Lifecycle
 * events set the resume and pause flags, bump loadGeneration and drive the shared PlaybackContext,
 * which onCleared destroys.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.quarania.wavveplayer.player.clearUnusedMultiThumbnailCache
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.usecase.content.GetVodContentDetailUseCase
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ShortFormViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableUiState = MutableStateFlow(ShortFormUiState())
    val uiState: StateFlow<ShortFormUiState> = mutableUiState.asStateFlow()
    /**
     * Shared player control: it is paused on every non-resumed lifecycle event, can be released on
     * ON_STOP, and is destroyed in onCleared.
     */
    val playerController = PlaybackContext()

    /**
     * In-flight detail loads keyed by content id. An entry is removed when its coroutine finishes
     * or when prefetchAround drops that id from the window, so only one active load is started per
     * id.
     */
    private val loadJobs = LinkedHashMap<String, Job>()
    /**
     * Paused flag saved at ON_STOP and written back at ON_START when restorePlayback is true.
     */
    private var pausedBeforeStop: Boolean = false

    // -------------------------
    // 상태 갱신
    // -------------------------

    private fun resumeItemAt(position: Int) {
        val error = mutableUiState.value.errors[position]
        // A null error gives null, which is not true, so only items holding a retryable error are
        // reloaded here. Items with no error or a permanent error are left as they are.
        if (error?.isRetryable != true) return
        onItemViewed(position)
    }

    private fun flagUnplayableItems(items: List<ShortFormItem>) {
        // An item whose content id is null can never be loaded, so its index gets a non-retryable
        // error. That error later stops loadDetailIfNeeded and resumeItemAt from acting on it.
        val unplayableIndices = items.withIndex().filter { item ->
            ShortFormItemUtils.getContentId(item.value) == null
        }
        if (unplayableIndices.isEmpty()) return

        // Compare-and-set loop: it rereads the latest state and tries again if another update
        // landed in between, so no concurrent change is lost. Every state write below uses the
        // same pattern.
        while (true) {
            val current = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    current,
                    current.copy(
                        errors = current.errors + unplayableIndices.associate { item ->
                            item.index to ShortFormDialogInfo(
                                message = "재생할 수 없는 콘텐츠입니다.",
                                isRetryable = false
                            )
                        }
                    )
                )
            ) {
                break
            }
        }
    }

    private fun prefetchAround(center: Int) {
        val items = mutableUiState.value.items
        if (items.isEmpty()) return

        // Sorting by abs(it)*2, plus 1 for negatives, gives the order 0, 1, -1, 2, -2, 3, -3, so
        // the current page loads first, then each next page before its previous one. Example: with
        // center 5 and 7 items, indices 7 and 8 are filtered out, leaving 5, 6, 4, 3, 2.
        val wantedIndices = (-3..3)
            .sortedWith(compareBy { abs(it) * 2 + (if (it < 0) 1 else 0) })
            .map { center + it }
            .filter { it in items.indices }

        val wantedIds = wantedIndices.mapNotNull { ShortFormItemUtils.getContentId(items[it]) }.toSet()
        // Loads for ids outside the seven-page window are cancelled and forgotten. This keeps
        // loadJobs bounded to the current neighbourhood.
        val stale = loadJobs.keys.filter { it !in wantedIds }
        stale.forEach { loadJobs.remove(it)?.cancel() }
        wantedIndices.forEach { loadDetailIfNeeded(it, items[it]) }
    }

    private fun loadDetailIfNeeded(position: Int, entry: ShortFormItem) {
        val contentId = ShortFormItemUtils.getContentId(entry) ?: return
        val state = mutableUiState.value
        // Already-loaded models are never fetched again.
        if (state.models.containsKey(contentId)) return
        // A still-active job for the same id means a load is already on its way.
        loadJobs[contentId]?.takeIf { it.isActive }?.let { return }

        val error = state.errors[position]
        // Positions with a permanent error are skipped; retryable errors still allow a new
        // attempt.
        if (error?.isRetryable == false) return

        // Only the first emission of the use case flow is used, and the flow runs on the IO
        // dispatcher.
        loadJobs[contentId] = viewModelScope.launch {
            GetVodContentDetailUseCase()
                .execute(contentId)
                .flowOn(Dispatchers.IO)
                .first()
                .let { response ->
                    when (response) {
                        is DataResponse.Success -> {
                            // The cached model always has playTime reset to 0.
                            while (true) {
                                val current = mutableUiState.value
                                if (mutableUiState.compareAndSet(
                                        current,
                                        current.copy(models = current.models + (contentId to response.data.copy(playTime = 0L)))
                                    )
                                ) break
                            }
                            // A success clears any earlier error at this position, so the retry
                            // dialog for it goes away.
                            clearError(position)
                        }

                        else -> {
                            // Any response that is not Success is stored as a retryable error,
                            // which resumeItemAt and loadDetailIfNeeded both accept for another
                            // try.
                            setError(
                                position,
                                ShortFormDialogInfo(
                                    message = "콘텐츠 정보를 불러오지 못했습니다.",
                                    isRetryable = true
                                )
                            )
                        }
                    }
                }

            // Reached only when the coroutine was not cancelled; a cancelled job was already
            // removed by prefetchAround.
            loadJobs.remove(contentId)
        }
    }

    fun setItems(newItems: List<ShortFormItem>, startPage: Int) {
        // Only the first non-empty list is accepted; later calls are ignored while items exist.
        if (mutableUiState.value.items.isNotEmpty()) return
        // Clamps the start page into range, for example 10 with 4 items gives 3; an empty list
        // gives 0.
        val safeIndex = startPage.coerceIn(0, (newItems.size - 1).coerceAtLeast(0))
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(items = newItems, pageIndex = safeIndex, initialPage = safeIndex)
                )
            ) break
        }
        // Runs after the items are stored, because prefetchAround reads the list from the state.
        flagUnplayableItems(newItems)
        prefetchAround(safeIndex)
    }

    fun setInitialPage(page: Int) {
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(snapshot, snapshot.copy(initialPage = page))) break
        }
    }

    // -------------------------
    // 에러/재시도
    // -------------------------

    fun setError(position: Int, error: ShortFormDialogInfo) {
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(errors = snapshot.errors + (position to error))
                )
            ) break
        }
    }

    fun clearError(position: Int) {
        while (true) {
            val snapshot = mutableUiState.value
            // When no error is stored the snapshot is reused, so the compare-and-set succeeds
            // without changing anything.
            val updated = if (snapshot.errors.containsKey(position)) {
                snapshot.copy(errors = snapshot.errors - position)
            } else {
                snapshot
            }
            if (mutableUiState.compareAndSet(snapshot, updated)) break
        }
    }

    fun pauseFromPlayer() {
        if (mutableUiState.value.isResumed) setPaused(true)
    }

    fun onItemViewed(position: Int) {
        // Clearing first lets loadDetailIfNeeded try again even if this position held an error.
        clearError(position)

        // Stores one more than the count ShortFormItemUtils.getLoadAttempts reports for this
        // position.
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(
                        retryCounts = snapshot.retryCounts + (
                            position to ShortFormItemUtils.getLoadAttempts(snapshot, position) + 1
                            )
                    )
                )
            ) break
        }

        // Out-of-range positions are ignored.
        mutableUiState.value.items.getOrNull(position)?.let { loadDetailIfNeeded(position, it) }
    }

    // -------------------------
    // 라이프사이클 + 로드 일정
    // -------------------------

    fun onLifecycleEvent(
        event: Lifecycle.Event,
        releasePlayers: Boolean = false,
        restorePlayback: Boolean = true
    ) {
        // ON_START and ON_RESUME count as resumed; ON_PAUSE, ON_STOP and ON_DESTROY do not. Any
        // other event returns without changing state.
        val isResumed = when (event) {
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_START -> true

            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_DESTROY -> false

            else -> return
        }
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(isResumed = isResumed)
                )
            ) break
        }

        // ON_START restores the saved pause flag and bumps loadGeneration, so observers can tell a
        // new start apart from earlier ones.
        if (event == Lifecycle.Event.ON_START) {
            if (restorePlayback) {
                while (true) {
                    val snapshot = mutableUiState.value
                    if (mutableUiState.compareAndSet(
                            snapshot,
                            snapshot.copy(isPaused = pausedBeforeStop)
                        )
                    ) break
                }
            }
            while (true) {
                val snapshot = mutableUiState.value
                if (mutableUiState.compareAndSet(
                        snapshot,
                        snapshot.copy(loadGeneration = snapshot.loadGeneration + 1)
                    )
                ) break
            }
        }

        if (!isResumed) {
            playerController.pause()
            if (event == Lifecycle.Event.ON_STOP) {
                // Must be read before isPaused is forced to true below; otherwise the saved value
                // would always be true.
                pausedBeforeStop = mutableUiState.value.isPaused
                while (true) {
                    val snapshot = mutableUiState.value
                    if (mutableUiState.compareAndSet(
                            snapshot,
                            snapshot.copy(
                                loadGeneration = snapshot.loadGeneration + 1,
                                isPaused = true
                            )
                        )
                    ) break
                }
                // When players are released, releaseCount is incremented so observers can see that
                // a release happened.
                if (releasePlayers) {
                    playerController.releasePlayers()
                    while (true) {
                        val snapshot = mutableUiState.value
                        if (mutableUiState.compareAndSet(
                                snapshot,
                                snapshot.copy(releaseCount = snapshot.releaseCount + 1)
                            )
                        ) break
                    }
                }
            }
        }
    }

    fun onPageChanged(position: Int) {
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(
                        isPaused = false,
                        pageIndex = position,
                    )
                )
            ) break
        }
        // Unpauses, reloads the new page only if it holds a retryable error, then moves the
        // prefetch window to it.
        resumeItemAt(position)
        prefetchAround(position)
    }

    // -------------------------
    // 사용자 조작
    // -------------------------

    fun togglePause() {
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(isPaused = !snapshot.isPaused)
                )
            ) break
        }
    }

    fun setPaused(paused: Boolean) {
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(isPaused = paused)
                )
            ) break
        }
    }

    fun setOverlayShown(shown: Boolean) {
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(isOverlayShown = shown)
                )
            ) break
        }
    }

    fun setInPip(value: Boolean) {
        while (true) {
            val snapshot = mutableUiState.value
            if (mutableUiState.compareAndSet(
                    snapshot,
                    snapshot.copy(isInPip = value)
                )
            ) break
        }
    }

    // -------------------------
    // 정리
    // -------------------------

    override fun onCleared() {
        // Cancels every pending load before the player and thumbnail cache are torn down, then
        // calls super.onCleared last.
        loadJobs.values.forEach { it.cancel() }
        loadJobs.clear()
        playerController.destroy()
        clearUnusedMultiThumbnailCache(getApplication<Application>())
        super.onCleared()
    }

    companion object
}
