package kr.co.garmelix.pooqV2.presentation.download.util

import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.repository.download.DownloadContentsRepository
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel.DownloadProgressState

/**
 * WebDownloadService 의 다운로드 대기열: DB 의 DOWNLOADING, PAUSE, WAITING 항목을 순서대로 들고, 상태가
 * 바뀌면 DB 에도 쓴다. 한 번에 한 항목(DOWNLOADING)만 내려받는다.
 */
object DownloadQueue {

    private val repository = DownloadContentsRepository()
    private val items = mutableListOf<DownloadItemModel>()

    private val pendingStates = listOf(
        DownloadProgressState.DOWNLOADING,
        DownloadProgressState.PAUSE,
        DownloadProgressState.WAITING,
    )

    /**
     * DB 를 읽는 동안 호출한 스레드가 기다린다 (메인 스레드에서 부르지 않는다).
     */
    @Synchronized
    fun reloadFromDatabase() {
        val entities = repository.getDownloadItemFromDB(*pendingStates.map { it.toString() }.toTypedArray())
        items.clear()
        entities.sortedWith(DownloadEntity.OrderComparator).mapTo(items) { it.convertEntityToModel() }
    }

    @Synchronized
    fun isQueueEmpty(): Boolean = items.isEmpty()

    @Synchronized
    fun hasItems(): Boolean = items.isNotEmpty()

    @Synchronized
    fun findActive(): DownloadItemModel? = items.firstOrNull { it.state == DownloadProgressState.DOWNLOADING }

    /**
     * 내려받는 중인 항목이 있으면 그것, 없으면 대기열에서 처음 나오는 PAUSE 또는 WAITING 항목.
     */
    @Synchronized
    fun findPending(): DownloadItemModel? = findActive() ?: items.firstOrNull { it.state in pendingStates }

    @Synchronized
    fun hasNoPending(): Boolean = findPending() == null

    @Synchronized
    fun addItem(model: DownloadItemModel) {
        if (!items.contains(model)) items.add(model)
    }

    /**
     * 같은 항목(contentId, 화질)을 바꾸어 넣고 DB 에도 쓴다. 대기열에 없으면 DB 에만 쓴다.
     */
    @Synchronized
    fun updateItem(model: DownloadItemModel) {
        val index = items.indexOf(model)
        if (index >= 0) items[index] = model
        repository.updateItem(model)
    }

    fun pauseCurrent() = changeCurrent(DownloadProgressState.PAUSE)

    /**
     * 완료: DB 에는 완료 시각과 함께 COMPLETE 로 쓴다 (DownloadEntity.setCompleteStatus).
     */
    @Synchronized
    fun completeCurrent() {
        val current = findActive() ?: return
        repository.updateDownloadComplete(current)
        current.state = DownloadProgressState.COMPLETE
    }

    fun failCurrent() = changeCurrent(DownloadProgressState.FAILURE)

    fun sslFailCurrent() = changeCurrent(DownloadProgressState.SSL_FAILURE)

    /**
     * 끝난 항목(완료, 실패)을 대기열에서 뺀다. DB 의 행은 그대로 둔다.
     */
    @Synchronized
    fun removeCompleted() {
        items.removeAll { it.state !in pendingStates }
    }

    @Synchronized
    private fun changeCurrent(state: DownloadProgressState) {
        val current = findActive() ?: return
        current.state = state
        updateItem(current)
    }
}
