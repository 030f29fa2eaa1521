/*
 * Holds the state of a downloads screen and sits between the view and a download repository. Lists
 * of complete and not-complete entities come lazily from the repository, while MutableLiveData
 * fields carry counters, edit mode and loading state, all seeded in init. Remote downloads are
 * paged by offset and limit: each successful page is stored as REMOTE entities, moves the offset
 * forward and decides whether another page may be requested, and resetRemoteItemOffsetInfo
 * restarts paging. Local files are rescanned by a background task, marked COMPLETE and reconciled
 * with the COMPLETE rows in the database. Deletions launch on IO coroutines and return at once.
 */
package kr.co.garmelix.pooqV2.presentation.download.ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.repository.download.DownloadContentsRepository
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadQueue
import kr.co.garmelix.pooqV2.presentation.download.util.LoadDownloadedTask

class DownloadContentsViewModel(
    private val downloadRepo: DownloadContentsRepository = DownloadContentsRepository()
) : ViewModel() {

    val TAG: String = DownloadContentsViewModel::class.java.simpleName

    /**
     * The repository query is created only on first access to the property.
     */
    val downloadCompleteLiveData: LiveData<List<DownloadEntity>> by lazy { downloadRepo.getCompleteLiveData() }
    val downloadNotCompleteLiveData: LiveData<List<DownloadEntity>> by lazy { downloadRepo.getNotCompleteLiveData() }

    var currentView: Int = 100

    val isEditMode: MutableLiveData<Boolean> = MutableLiveData()
    val downloadAvailableTotalCount: MutableLiveData<String> = MutableLiveData()
    val downloadAvailableCount: MutableLiveData<String> = MutableLiveData()
    val selectDeleteCount: MutableLiveData<Int> = MutableLiveData()
    val allDeleteCount: MutableLiveData<Int> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    val visibleItems: MutableLiveData<ArrayList<DownloadEntity>> = MutableLiveData()
    var savedItems: ArrayList<DownloadEntity> = ArrayList<DownloadEntity>()
    var downloadingItemSize: Int = 0

    var remoteItemsOffset: Int = 0
    /**
     * The page size serves as both the request limit and the step the offset advances by.
     */
    private val REMOTE_ITEM_LIMIT: Int = 20
    /**
     * Set from pageCount on the first page, lowered by deleteRemoteData and clamped at zero; added
     * to downloadingItemSize to form allDeleteCount.
     */
    var downloadRemoteItemSize: Int = 0
    var canLoadMoreData: Boolean = true

    /**
     * Seeds non-null starting values; toggleEditMode does nothing while isEditMode is null, so it
     * depends on this.
     */
    init {
        isLoading.value = true
        isEditMode.value = false
        downloadAvailableTotalCount.value = "0"
        downloadAvailableCount.value = "0"
        selectDeleteCount.value = 0
        allDeleteCount.value = 0
        visibleItems.value = arrayListOf()
    }

    /**
     * Rows whose contentId is missing from realItems are deleted, and every real item is written
     * back, keeping the indexOrder of its matching row. Example: the DB holds A and B and the disk
     * holds B and C, so A is deleted, B is updated with its stored indexOrder, and C keeps its
     * own.
     */
    private suspend fun refreshDiffItemsWithDB(dbItems: List<DownloadEntity>, realItems: List<DownloadEntity>) {
        return withContext(Dispatchers.IO) {
            val itemsToDelete: List<DownloadEntity> = dbItems.filter { entity ->
                !realItems.map { it.contentId }.contains(entity.contentId)
            }.toList()

            val itemsToUpdate: List<DownloadEntity> = realItems.map {
                // The first matching row supplies indexOrder; with no match the item keeps the
                // value it already has.
                dbItems.filter { item -> item.contentId == it.contentId }.getOrNull(0)?.let { dbItem ->
                    it.indexOrder = dbItem.indexOrder
                }
                it
            }

            downloadRepo.refreshItemsInDB(itemsToDelete, itemsToUpdate)
        }
    }

    fun deleteEntities(entities: List<DownloadEntity>) {
        CoroutineScope(Dispatchers.IO).launch {
            downloadRepo.deleteEntities(entities)
        }
    }

    fun deleteLocalFiles(entities: List<DownloadEntity>) {
        CoroutineScope(Dispatchers.IO).launch {
            downloadRepo.deleteLocalFileAndEntities(entities)
        }
    }

    /**
     * Clears every manage-tab state one by one; COMPLETE rows are left untouched.
     */
    fun deleteManageAllEntities() {
        CoroutineScope(Dispatchers.IO).launch {
            downloadRepo.deleteItemsByState(DownloadItemModel.DownloadProgressState.DOWNLOADING.toString())
            downloadRepo.deleteItemsByState(DownloadItemModel.DownloadProgressState.PAUSE.toString())
            downloadRepo.deleteItemsByState(DownloadItemModel.DownloadProgressState.WAITING.toString())
            downloadRepo.deleteItemsByState(DownloadItemModel.DownloadProgressState.REMOTE.toString())
        }
    }

    fun deleteRemoteAllData(callback: NetworkManager.OnNetworkListener<ResponseBase>) {
        CoroutineScope(Dispatchers.IO).launch {
            downloadRepo.requestDeleteAllRemoteItems(callback)
        }
    }

    /**
     * The local count drops by the number of entities passed, whatever the callback later reports,
     * and is clamped at zero; for example, 3 minus 5 gives 0.
     */
    fun deleteRemoteData(entities: List<DownloadEntity>, callback: NetworkManager.OnNetworkListener<ResponseBase>) {
        CoroutineScope(Dispatchers.IO).launch {
            downloadRepo.requestDeleteRemoteItems(entities, callback)
            downloadRemoteItemSize -= entities.size
            downloadRemoteItemSize = if (downloadRemoteItemSize < 0) 0 else downloadRemoteItemSize
        }
    }

    fun downloadCompleteRefreshRemoteList(item: DownloadEntity) {
        resetRemoteItemOffsetInfo()
        getDownloadManageInfoFromRemote()
    }

    fun getDownloadManageInfoFromRemote() {
        // When paging is closed, this only clears the spinner and sends no request.
        if (!canLoadMoreData) {
            isLoading.value = false
            return
        }

        isLoading.postValue(true)
        downloadRepo.requestDownloadList(remoteItemsOffset, REMOTE_ITEM_LIMIT, { _, result ->
            // 로딩뷰 돌리면서 약간의 텀을 두기 위해 Handler 사용
            Handler(Looper.getMainLooper()).postDelayed({
                isLoading.value = false
            }, 500)

            if (result.isSuccess) {
                // Only the first page sets the remote total and allDeleteCount; for example, 2
                // downloading items and a pageCount of 45 give 47.
                if (remoteItemsOffset == 0) {
                    downloadRemoteItemSize = result.pageCount

                    allDeleteCount.postValue(downloadingItemSize + downloadRemoteItemSize)
                }
                // A null totalCount leaves both available counters unchanged.
                result.totalCount?.let {
                    downloadAvailableCount.value = it.downloadAvailableCount
                    downloadAvailableTotalCount.value = it.downloadContentCount
                }

                // The offset advances by the full limit even when the page came back short.
                remoteItemsOffset += REMOTE_ITEM_LIMIT
                // Paging stays open only while this page was full and the offset is below result.pageCount.
                // For example, 20 items at offset 20 against a pageCount of 45 keeps it open.
                canLoadMoreData = result.list.size >= REMOTE_ITEM_LIMIT && remoteItemsOffset < result.pageCount


                if (result.list.isNotEmpty()) {
                    // Each page item becomes an entity tagged REMOTE and is upserted off the main
                    // thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        val list = result.list.map {
                            DownloadEntity(it!!).apply {
                                state = DownloadItemModel.DownloadProgressState.REMOTE.toString()
                            }
                        }
                        downloadRepo.upsertEntities(list)
                    }
                }
            }
        })
    }


    /**
     * 로컬 파일 목록 DB 에 업데이트
     */
    fun refreshLocalItems() {
        // The callback gets the scanned list; a null list skips all of the reconciliation.
        val downloadedTask = LoadDownloadedTask(PooqApplication.getInstance(), 0) { list ->
            val result = list as MutableList<DownloadItemModel?>?

            result?.run {
                // state 를 Complete 로 변경
                // DB 에 있는 리스트와 비교해서 디스크에 파일이 존재하는 것만 보여줌
                CoroutineScope(Dispatchers.IO).launch {
                    // Files found on disk count as COMPLETE and are compared only with rows
                    // already in that state.
                    val realItems: List<DownloadEntity> = result.map {
                        DownloadEntity(it!!).apply {
                            state = DownloadItemModel.DownloadProgressState.COMPLETE.toString()
                        }
                    }
                    // DB 에 있는 리스트와 비교해서 디스크에 파일이 존재하는 것만 보여줌
                    val dbItems = downloadRepo.getDownloadItemFromDB(DownloadItemModel.DownloadProgressState.COMPLETE.toString())

                    refreshDiffItemsWithDB(dbItems, realItems)
                }
            }
        }
        // Starts the scan; the callback above runs later, when the task delivers its list.
        downloadedTask.execute()
    }

    /**
     * Clearing REMOTE rows together with the offset means the next first-page fetch fills an empty
     * remote set; downloadCompleteRefreshRemoteList calls this right before fetching.
     */
    fun resetRemoteItemOffsetInfo() {
        remoteItemsOffset = 0
        canLoadMoreData = true

        downloadRepo.deleteItemsByState(DownloadItemModel.DownloadProgressState.REMOTE.toString())
    }

    /**
     * Each toggle, whether entering or leaving edit mode, unchecks everything in both the queue
     * and the database.
     */
    fun toggleEditMode() {
        isEditMode.value?.let {
            isEditMode.value = !it
            DownloadQueue.uncheckAll()
            downloadRepo.setAllItemsCheckOff()
        }
    }


    /**
     * COMPLETE and REMOTE items are updated through the repository, and any other state goes to
     * DownloadQueue as a converted model.
     */
    fun updateCheckedItem(item: DownloadEntity) {
        // complete 또는 remote 상태의 item일 경우 (다운로드 완료 탭)
        if(item.state == DownloadItemModel.DownloadProgressState.COMPLETE.toString()) {
            downloadRepo.updateDownloadItemNotInQueue(item)
        }
        else if (item.state == DownloadItemModel.DownloadProgressState.REMOTE.toString()) {
            downloadRepo.updateDownloadItemNotInQueue(item)
        }
        // 다운로드 중이거나 pause 되어있는 아이템일 경우 (다운로드 관리 탭)
        else {
            DownloadQueue.updateItem(item.convertEntityToModel())
        }
    }
}
