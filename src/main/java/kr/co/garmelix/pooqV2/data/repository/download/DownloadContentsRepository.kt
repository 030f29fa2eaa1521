/*
 * Bridges the local download table and the remote download API for the download screens.
 * Fire-and-forget writes run on a private IO scope backed by a SupervisorJob, so one failed launch
 * does not cancel the others. Suspend variants switch to Dispatchers.IO for callers that must wait
 * for the write. Reads reach callers either as LiveData straight from the DAO or through
 * ResultListener callbacks invoked on the IO thread. Local cleanup resolves stored paths against
 * external storage before deleting files, and each network call turns a transport failure or
 * not-modified reply into a response coded 550, so listeners handle one result path.
 */
package kr.co.garmelix.pooqV2.data.repository.download

import android.os.Environment
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.data.datasource.local.database.AppDatabase
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntityDao
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.model.ResponseDownload
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel
import kr.co.garmelix.pooqV2.data.model.ApiCallback
import kr.co.garmelix.pooqV2.utils.FileUtils
import kr.co.garmelix.pooqV2.utils.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DownloadContentsRepository {

    val TAG: String = DownloadContentsRepository::class.java.simpleName

    companion object {
        /**
         * Lives in the companion, so every instance shares it. This keeps the
         * read-last-index-then-insert step in insertDownloadItem from interleaving across
         * instances.
         */
        private val insertMutex = Mutex()

        @JvmStatic
        fun newInstance(): DownloadContentsRepository {
            return DownloadContentsRepository()
        }
    }

    /**
     * Records the paging of the most recent requestDownloadList call.
     */
    private var currentOffset: Int = 0
    private var currentLimit: Int = 0

    /**
     * A SupervisorJob keeps a child that throws from cancelling sibling launches on the same
     * scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Resolved on first use, so the database is not opened until a repository method touches the
     * DAO.
     */
    private val daoInstance: DownloadEntityDao by lazy { AppDatabase.getDatabase().downloadItemDao() }

    /**
     * Runs on the caller's thread with no dispatcher switch.
     */
    fun getLastIndexOrder() = daoInstance.getLastIndex()

    /**
     * A synchronous query on the caller's thread; the varargs become the list of states to match.
     */
    fun getDownloadItemFromDB(vararg states: String): List<DownloadEntity> =
        daoInstance.getEntitiesByStates(states.toList())

    /**
     * The result is sorted with DownloadEntity.OrderComparator before delivery, an empty result
     * goes to noData, and a query exception goes to onFail. Because the callbacks sit inside
     * runCatching, an exception thrown by onResult also ends in onFail.
     */
    fun getItemsByState(states: List<String>, callback: AppDatabase.ResultListener<java.util.ArrayList<DownloadEntity>>) {
        scope.launch {
            runCatching {
                val result = daoInstance.getEntitiesByStates(states)
                if(result.isNotEmpty()) {
                    val sortedResult = result.sortedWith(DownloadEntity.OrderComparator)
                    callback.onResult(java.util.ArrayList(sortedResult))
                } else {
                    callback.noData()
                }
            }.onFailure {
                callback.onFail()
            }
        }
    }

    /**
     * Covers active rows only: DOWNLOADING, PAUSE and WAITING.
     */
    fun getDownloadindListLiveData() =
        daoInstance.getLiveDataByState(
            listOf(
                DownloadItemModel.DownloadProgressState.DOWNLOADING.toString(),
                DownloadItemModel.DownloadProgressState.PAUSE.toString(),
                DownloadItemModel.DownloadProgressState.WAITING.toString(),
            )
        )

    /**
     * Emits only rows in the COMPLETE state.
     */
    fun getCompleteLiveData() =
        daoInstance.getLiveDataByState(
            listOf(
                DownloadItemModel.DownloadProgressState.COMPLETE.toString(),
            )
        )

    /**
     * Checks if a specific item exists in the database by its filename.
     */
    fun checkItemByFileName(item: DownloadEntity, callback: AppDatabase.ResultListener<DownloadEntity>) {
        // There is no runCatching here, so a DAO exception is neither caught nor reported through
        // the callback.
        scope.launch {
            val result: DownloadEntity? = daoInstance.getEntityByFileName(item.fileName)
            if(result == null) {
                Logger.debug("checkItemByFileName - item is null")
                callback.noData()
            } else {
                Logger.debug("checkItemByFileName - item is not null")
                callback.onSuccess()
            }
        }
    }

    /**
     * Covers every listed non-complete state, including remote and failed rows, so it is wider
     * than getDownloadindListLiveData.
     */
    fun getNotCompleteLiveData() =
        daoInstance.getLiveDataByState(
            listOf(
                DownloadItemModel.DownloadProgressState.DOWNLOADING.toString(),
                DownloadItemModel.DownloadProgressState.PAUSE.toString(),
                DownloadItemModel.DownloadProgressState.WAITING.toString(),
                DownloadItemModel.DownloadProgressState.REMOTE.toString(),
                DownloadItemModel.DownloadProgressState.FAILURE.toString(),
                DownloadItemModel.DownloadProgressState.SSL_FAILURE.toString(),
            )
        )

    fun updateItem(item: DownloadItemModel) {
        scope.launch {
            runCatching {
                // Finds the row by content id and quality, then copies the model onto it. When no
                // row matches, nothing is written.
                val entity = daoInstance.getDownloadingEntity(item.contentId, item.strDownloadQuality)
                entity?.let {
                    it.convertModelToEntity(item)
                    daoInstance.update(it)
                }
            }
        }
    }

    /**
     * Builds fresh entities from the models instead of loading stored rows, so every written field
     * comes from the models. Failures are dropped silently.
     */
    fun updateItems(items: ArrayList<DownloadItemModel>) {
        scope.launch {
            runCatching {
                val entities = items.map { item ->
                    DownloadEntity(item)
                }
                daoInstance.updateAll(entities)
            }
        }
    }

    /**
     * Suspends until the write finishes, for callers that need ordering.
     */
    suspend fun updateDownloadItem(entity: DownloadEntity) {
        withContext(Dispatchers.IO) {
            daoInstance.update(entity)
        }
    }

    /**
     * Fire-and-forget wrapper, for callers that cannot suspend.
     */
    fun updateDownloadItemNotInQueue(entity: DownloadEntity) {
        scope.launch {
            updateDownloadItem(entity)
        }
    }

    /**
     * Marks the matching row complete and writes it back; a missing row is ignored.
     */
    fun updateDownloadComplete(model: DownloadItemModel) {
        scope.launch {
            val entity = daoInstance.getDownloadingEntity(model.contentId, model.strDownloadQuality)
            entity?.let {
                it.setCompleteStatus()
                updateDownloadItem(it)
            }
        }
    }

    fun deleteItem(item: DownloadItemModel) {
        scope.launch {
            runCatching {
                // The row to delete is identified by an entity built from the model, not by one
                // loaded from the database.
                daoInstance.delete(DownloadEntity(item))
            }
        }
    }

    fun deleteItemsByState(state: String) {
        scope.launch {
            runCatching {
                daoInstance.deleteAllByState(state)
            }
        }
    }

    /**
     * Suspend helpers like this one run on IO and rethrow DAO errors to the caller.
     */
    suspend fun deleteEntities(deleteItems: List<DownloadEntity>) {
        withContext(Dispatchers.IO) {
            daoInstance.deleteList(deleteItems)
        }
    }

    suspend fun upsertEntities(entities: List<DownloadEntity>) {
        withContext(Dispatchers.IO) {
            daoInstance.upsert(entities)
        }
    }

    /**
     * Stored paths may be relative to external storage. Any non-empty path not already under the
     * storage root gets the root prepended, so "/Movies/a.mp4" becomes "<root>/Movies/a.mp4". An
     * empty path, or one that already starts with the root, is returned unchanged.
     */
    private fun resolveStoragePath(path: String): String {
        if (TextUtils.isEmpty(path)) return path
        val root = Environment.getExternalStorageDirectory().path
        return if (path.startsWith(root)) path else root + path
    }

    /**
     * For each item, deletes the media file and its hidden info file, first at the final path and
     * then at the temporary path. Empty paths are skipped. runCatching swallows any exception,
     * which ends the loop early without the caller knowing.
     */
    suspend fun deleteLocalFiles(items: List<DownloadEntity>) {
        runCatching {
            withContext(Dispatchers.IO) {
                for(item in items) {
                    var filePath: String = resolveStoragePath(item.filePath)

                    // delete media file
                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteFile(filePath)
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteHiddenFileInfo(filePath)
                    }

                    // The temporary path is resolved separately because either path may be empty
                    // on its own.
                    filePath = resolveStoragePath(item.tempFilePath)

                    // delete media file
                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteFile(filePath)
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteHiddenFileInfo(filePath)
                    }
                }
            }
        }
    }

    /**
     * onSuccess fires only after every item is processed. If one item throws, the remaining items
     * are skipped and onFail is called instead.
     */
    fun deleteLocalFiles(items: List<DownloadEntity>, callback: AppDatabase.ResultListener<DownloadEntity>) {
        scope.launch {
            runCatching {
                for(item in items) {
                    var filePath: String = resolveStoragePath(item.filePath)

                    // delete media file
                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteFile(filePath)
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteHiddenFileInfo(filePath)
                    }

                    filePath = resolveStoragePath(item.tempFilePath)

                    // delete media file
                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteFile(filePath)
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteHiddenFileInfo(filePath)
                    }
                }
                callback.onSuccess()
            }.onFailure {
                callback.onFail()
            }
        }
    }

    /**
     * Removes only the temporary file and its hidden info, leaving the final media file in place.
     */
    fun deleteLocalTempFile(item: DownloadEntity, callback: AppDatabase.ResultListener<DownloadEntity>) {
        scope.launch {
            runCatching {
                val filePath = resolveStoragePath(item.tempFilePath)

                // delete media file
                if (!TextUtils.isEmpty(filePath)) {
                    FileUtils.deleteFile(filePath)
                }

                if (!TextUtils.isEmpty(filePath)) {
                    FileUtils.deleteHiddenFileInfo(filePath)
                }

                callback.onSuccess()
            }.onFailure {
                    callback.onFail()
                }
        }
    }

    suspend fun deleteLocalFileAndEntities(deleteItems: List<DownloadEntity>) {
        withContext(Dispatchers.IO) {
            // Files go first. Because the suspend deleteLocalFiles swallows errors, the rows below
            // are removed even when a file deletion failed.
            deleteLocalFiles(deleteItems)
            // Rows are matched by file name, not by content id.
            daoInstance.deleteItemByFileName(deleteItems.map{ it.fileName })
        }
    }

    fun clearTable() {
        scope.launch {
            daoInstance.clearTable()
        }
    }

    /**
     * Delete all the items without COMPLETE content state
     */
    fun clearTableWithoutCompletedContent() {
        scope.launch {
            // The DAO decides which states to keep.
            daoInstance.clearTableWithoutCompletedContent()
        }
    }

    fun setAllItemsCheckOff() {
        scope.launch {
            // Clears the selection flag on all rows.
            daoInstance.setAllItemsCheck(false)
        }
    }

    fun insertDownloadItem(data: DownloadItemModel) {
        scope.launch {
            insertMutex.withLock {
                // The next order is one past the current last index. With a last index of 7, the
                // new item gets 8. Without the mutex, two concurrent inserts could both read 7.
                val index = getLastIndexOrder()
                data.index = index + 1

                daoInstance.insert(DownloadEntity(data))
            }
        }
    }

    fun requestDownloadList(offset: Int, limitCount: Int, callback: NetworkManager.OnNetworkListener<ResponseDownload>) {
        currentOffset = offset
        currentLimit = limitCount

        // Always asks for the full list with the "new" option; only the offset and limit vary.
        RestfulService.getInstance().requestDownload("all", offset, limitCount, "new")
            .enqueue(object : ApiCallback<ResponseDownload>(){
                // 550 with an empty message is the code this repository uses for a call that
                // produced no usable reply.
                override fun onFailed(t: Throwable) {
                    callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseDownload(550, ""))
                }

                override fun onNotModified() {
                    callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseDownload(550, ""))
                }

                // A server-side error passes through with its own code and message.
                override fun onFailed(errorCode: Int, errorMessage: String) {
                    callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseDownload(errorCode, errorMessage))
                }

                override fun onSuccess(response: ResponseDownload) {
                    callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, response)
                }
            })
    }

    /**
     * JSONObject.put can throw JSONException before any request is sent, which is why the function
     * declares it.
     */
    @Throws(JSONException::class)
    fun requestDecreaseDownloadCountToRemote(item: DownloadEntity, callback: NetworkManager.OnNetworkListener<ResponseBase>) {
        val playedUrlJson = JSONObject()
        playedUrlJson.put("contenttype", item.playType)
        playedUrlJson.put("id", item.contentId)
        playedUrlJson.put("quality", item.downloadQuality)

        // Sends content type, id and quality as the request body. As with every other call here,
        // the result is reported under the DOWNLOAD URL key.
        RestfulService.getInstance().requestStreamingAddCount(playedUrlJson.toString())
            .enqueue(object : ApiCallback<ResponseBase>(){
                override fun onFailed(throwable: Throwable) {
                    callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(550, ""))
                }

                override fun onNotModified() {
                    callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(550, ""))
                }

                override fun onFailed(code: Int, message: String) {
                    callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(code, message))
                }

                override fun onSuccess(response: ResponseBase) {
                    callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, response)
                }
            })
    }

    fun requestDeleteRemoteItems(deleteItems: List<DownloadEntity>, callback: NetworkManager.OnNetworkListener<ResponseBase>) {
        // Only content ids are sent, as a JSON array under "id". An empty list sends an empty
        // array.
        val array = JSONArray()
        deleteItems.map { array.put(it.contentId) }
        val playedUrlJson = JSONObject()
        playedUrlJson.put("id", array)
        RestfulService.getInstance().requestDownloadDelete(playedUrlJson.toString()).enqueue(object : ApiCallback<ResponseBase>(){
            override fun onFailed(t: Throwable) {
                callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(550, ""))
            }

            override fun onNotModified() {
                callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(550, ""))
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(errorCode, errorMessage))
            }

            override fun onSuccess(response: ResponseBase) {
                callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, response)
            }

        })
    }

    fun requestDeleteAllRemoteItems(callback: NetworkManager.OnNetworkListener<ResponseBase>) {
        // The "all" argument asks the server to remove every download entry.
        RestfulService.getInstance().requestDownloadDeleteAll("all").enqueue(object : ApiCallback<ResponseBase>(){

            override fun onFailed(t: Throwable) {
                callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(550, ""))
            }

            override fun onNotModified() {
                callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(550, ""))
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(errorCode, errorMessage))
            }

            override fun onSuccess(response: ResponseBase) {
                callback.OnNetworkResult(APIConstants.URL.DOWNLOAD, response)
            }

        })
    }

    fun refreshItemsInDB(deleteItems: List<DownloadEntity>, insertItems: List<DownloadEntity>) {
        // Runs synchronously on the caller's thread, handing both lists to the DAO in one call.
        daoInstance.refreshLocalEntities(deleteItems, insertItems)
    }

}
