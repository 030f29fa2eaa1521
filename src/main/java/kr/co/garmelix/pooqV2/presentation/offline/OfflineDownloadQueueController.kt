/*
 * Drives a one-at-a-time download queue from the list of unfinished downloads and a
 * START/STOP/IDLE state. At initialisation the object starts a process-long collection that pairs
 * each queue state with the next eligible item. It re-subscribes whenever the list changes and
 * hands each pair to DownloadQueueCollector. The collector's first emission only pauses all
 * downloads; later ones start, refresh or clear the current item, which callers observe through
 * currentItemFlow. startQueue, stopQueue and markIdle only set the state, and the collector reacts
 * to it.
 */
package kr.co.garmelix.pooqV2.presentation.offline

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.priterix.offline.domain.usecase.download.LoadContentUseCase
import com.priterix.offline.domain.usecase.download.PauseAllDownloadsUseCase
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState
import kr.co.garmelix.pooqV2.presentation.download.usecase.GetNotCompletedDownloadContentListUseCase
import kr.co.garmelix.pooqV2.presentation.download.usecase.RequestChunkDownloadUseCase
import kr.co.garmelix.pooqV2.utils.DebugLogger

@OptIn(ExperimentalCoroutinesApi::class)
object OfflineDownloadQueueController {

    /**
     * 다운 로드 아이템 쿼리 관리
     */
    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()

    private val downloadListUseCase = RequestChunkDownloadUseCase()

    private val downloadItemsUseCase = GetNotCompletedDownloadContentListUseCase()
    /**
     * Shared through the process lifecycle scope; the init collector keeps it subscribed. Until
     * the first list arrives it holds an empty list, so findNextItem returns null.
     */
    private val downloadItems: StateFlow<List<DownloadUiModel>> =
        downloadItemsUseCase.getNotCompletedDownloadContentList()
            .stateIn(
                scope = lifecycleOwner.lifecycleScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList(),
            )

    /**
     * 다운로드 아이템의 상태를 관리하는 StateFlow
     */
    private val currentItemState = MutableStateFlow<DownloadUiModel?>(null)
    val currentItemFlow = currentItemState.asStateFlow()

    /**
     * 오프라인 상태를 관리하는 StateFlow
     * START, STOP, IDLE 중 하나의 상태를 가짐
     * START: 다운로드 큐 시작
     * STOP: 다운로드 큐 중지
     * IDLE: 다운로드 큐 초기화
     */
    private val queueState = MutableStateFlow(OfflineState.IDLE)

    /**
     * False until the collector's first emission, which pauses all downloads and flips it; the
     * state and item in that emission are dropped.
     */
    private val resetRequested = AtomicBoolean(false)

    val downloadCount: Int
        get() = downloadItems.value.size
    val state: OfflineState
        get() = queueState.value

    init {
        lifecycleOwner.lifecycleScope.launch {
            // 목록이 바뀔 때마다 큐 상태를 다시 구독해 다음 아이템과 함께 전달
            downloadItems.transformLatest {
                // transformLatest cancels the inner collection when a new list arrives. queueState
                // is a StateFlow and replays its current value, so each list change yields a pair
                // at once and each later state change yields another.
                emitAll(queueState.map { offlineState -> offlineState to findNextItem() })
            }.collect(DownloadQueueCollector)
        }
    }

    private object DownloadQueueCollector : FlowCollector<Pair<OfflineState, DownloadUiModel?>> {
        override suspend fun emit(value: Pair<OfflineState, DownloadUiModel?>) {
            val offlineState = value.first
            val nextDownloadItem = value.second

            DebugLogger.logDebug(
                "OfflineDownloadQueueController",
                "downloadingItemQueue: ${downloadItems.value.map { Triple(it.id, it.downloadingState, it.percentDownload) }}",
            )

            // Runs once: the first pair after start-up, whatever its state, only resets
            // force-terminated downloads.
            if (!resetRequested.get()) {
                DebugLogger.logDebug(
                    "OfflineDownloadQueueController",
                    "강제 종료된 데이터 초기화",
                )

                resetRequested.set(true)
                PauseAllDownloadsUseCase().pauseAll()
                return
            }

            // With no eligible item the current item is cleared in every state.
            if (nextDownloadItem == null) {
                currentItemState.update {
                    null
                }
                return
            }

            when (offlineState) {
                // STOP never starts a download; it only refreshes the current item when the top
                // item has the same id.
                OfflineState.STOP -> {
                    val currentDownloadingItem = currentItemFlow.value

                    if (currentDownloadingItem?.id == nextDownloadItem.id) {
                        // 같은 아이템이면 최신 정보로 갱신
                        currentItemState.update {
                            nextDownloadItem
                        }
                    }
                }

                OfflineState.START -> {
                    val currentDownloadingItem = currentItemFlow.value
                    DebugLogger.logDebug(
                        "OfflineDownloadQueueController",
                        "currentDownloadingItem: ${currentItemFlow.value?.id} ${currentItemFlow.value?.downloadingState}",
                    )
                    if (currentDownloadingItem?.id == nextDownloadItem.id) {
                        // 같은 아이템이면 최신 정보로 갱신
                        currentItemState.update {
                            nextDownloadItem
                        }
                    }

                    // 현재 다운로드 아이템이 맨 위에 있는 아이템이면 실행하지 않음
                    if (currentDownloadingItem?.id != nextDownloadItem.id) {
                        DebugLogger.logDebug(
                            "OfflineDownloadQueueController",
                            "오프라인 다운로드 시작 item: ${nextDownloadItem.id}",
                        )
                        // 오프라인 다운로드 시작
                        currentItemState.update {
                            nextDownloadItem
                        }

                        downloadListUseCase.execute(nextDownloadItem.id)
                        return
                    }

                    // Reached only when the top item is already current; if it went back to QUEUE,
                    // e.g. A stays current but shows QUEUE, its content is loaded again.
                    if (nextDownloadItem.downloadingState == DownloadingState.QUEUE) {
                        DebugLogger.logDebug(
                            "OfflineDownloadQueueController",
                            "오프라인 다운로드 재시작 item: ${nextDownloadItem.id}",
                        )
                        LoadContentUseCase().loadContent(nextDownloadItem.id)
                    }
                }

                OfflineState.IDLE -> {
                    currentItemState.update {
                        null
                    }
                }
            }
        }
    }

    /**
     * Picks by list order: the first item that is STOPPED, QUEUE, DOWNLOADING or PAUSE, else the
     * first WAITING one, else null; e.g. [WAITING x, PAUSE y] gives y.
     */
    private fun findNextItem(): DownloadUiModel? {
        return downloadItems.value.firstOrNull {
            it.downloadingState == DownloadingState.STOPPED || it.downloadingState == DownloadingState.QUEUE || it.downloadingState == DownloadingState.DOWNLOADING || it.downloadingState == DownloadingState.PAUSE
        } ?: downloadItems.value.firstOrNull {
            it.downloadingState == DownloadingState.WAITING
        }
    }

    /**
     * Has no body, but calling it initialises this object, which starts the collector in init.
     */
    fun prepare() {
    }

    /**
     * Setting START again while already START emits nothing, since StateFlow skips equal values.
     */
    fun startQueue() {
        queueState.value = OfflineState.START
    }

    fun stopQueue() {
        queueState.value = OfflineState.STOP
    }

    fun markIdle() {
        queueState.value = OfflineState.IDLE
    }
}
