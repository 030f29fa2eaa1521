/*
 * Backs the download screen by keeping a DownloadContentsUiState in a MutableStateFlow and turning
 * screen actions into state changes and one-off UI events. Actions enter through handleEvent,
 * which dispatches by action type, and events leave through a rendezvous Channel exposed as
 * eventsFlow. The selected tab is kept in SavedStateHandle, and observeTabItems reloads items with
 * transformLatest and collectLatest, so a newer tab cancels work for the older one. Deletion and
 * playback are routed by downloadUiType and by the V1 or V2 database type. That work runs either
 * in viewModelScope or in fresh IO scopes that outlive the ViewModel.
 */
package kr.co.garmelix.pooqV2.presentation.download

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priterix.offline.domain.usecase.download.CancelDownloadUseCase
import com.priterix.offline.domain.usecase.download.DeleteDownloadsUseCase
import com.priterix.offline.domain.usecase.download.HandleDownloadUseCase
import com.priterix.offline.service.ListSupportedDownloadService
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.data.repository.download.DownloadContentsRepository
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.download.model.DatabaseType
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadActionSheet
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadContentEvent
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadContentsUiState
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadItemAlertDialogUiState
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadTab
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiType
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState
import kr.co.garmelix.pooqV2.presentation.download.model.domain.StreamingOutcome
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepository
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepositoryImpl
import kr.co.garmelix.pooqV2.presentation.download.usecase.DownloadContentUseCase
import kr.co.garmelix.pooqV2.presentation.download.usecase.DownloadRemoteContentsUseCase
import kr.co.garmelix.pooqV2.presentation.download.usecase.DownloadStatusUseCase
import kr.co.garmelix.pooqV2.presentation.download.usecase.GetDownloadStorageItemListUseCase
import kr.co.garmelix.pooqV2.presentation.download.util.LoadDownloadedTask
import kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.FileUtils
import kr.co.garmelix.pooqV2.utils.StorageUtils
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Every dependency has a default, so the ViewModel can be built with no arguments; the default
 * repository comes from DownloadRepositoryImpl.getInstance() rather than a new instance per
 * ViewModel.
 */
class DownloadContentsV2ViewModel(
    private val savedStateHandle: SavedStateHandle = SavedStateHandle(),
    private val getDownloadManageItemListUseCase: DownloadRemoteContentsUseCase = DownloadRemoteContentsUseCase(),
    internal val getDownloadStorageItemListUseCase: GetDownloadStorageItemListUseCase = GetDownloadStorageItemListUseCase(),
    val downloadContentsV2Repository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
    private val refreshRemoteDownloadItemInDBUseCase: DownloadStatusUseCase = DownloadStatusUseCase(),
    val downloadRepo: DownloadContentsRepository = DownloadContentsRepository(),
) : ViewModel() {

    companion object

    /**
     * Starts at STORAGE when nothing is saved under "tab_type". updateTabType writes that key, so
     * this flow and observeTabItems see each change.
     */
    private val tabTypeFlow: StateFlow<DownloadTab> = savedStateHandle.getStateFlow("tab_type", DownloadTab.STORAGE)
    /**
     * Set back to 0 when a download status request succeeds in onDownloadStatusResult.
     */
    val retryCount = AtomicInteger(0)
    val pageSize = 20

    /**
     * Single source of screen state; all writes go through updateState, and many methods read
     * state.value right after an update to build a dialog or event from the new values.
     */
    private val mutableState = MutableStateFlow(DownloadContentsUiState())
    val state = mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit waits until subscribers receive the action,
     * and an action emitted with no subscriber is lost; collectEvents subscribes in init.
     */
    private val mutableEvents = MutableSharedFlow<DownloadScreenAction>()
    val sharedEvents = mutableEvents.asSharedFlow()

    /**
     * Default Channel capacity is rendezvous, so a send suspends until a collector takes it;
     * receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<DownloadUiEvent>()
    val eventsFlow = eventChannel.receiveAsFlow()


    /**
     * Both calls only launch coroutines in viewModelScope, so construction returns at once and the
     * collections start on the scope's dispatcher.
     */
    init {
        collectEvents()
        observeTabItems()
    }

    /**
     * Several actions share a handler: the three delete actions on a single item all go to
     * onItemClick, and the three confirm or delete-selected actions all end in
     * deleteSelectedInStorage.
     */
    fun handleEvent(event: DownloadScreenAction) {
        DebugLogger.logDebug("DownloadContentsV2ViewModel", "handleEvent: $event")

        when (event) {
            is DownloadScreenAction.ClickBackButton -> emitUiEvents(DownloadUiEvent.NavigateUp)
            is DownloadScreenAction.ClickEditMode -> toggleEditMode()
            is DownloadScreenAction.ToggleItemEditState -> toggleItemSelection(event.targetItemId)
            is DownloadScreenAction.ClickDownloadItemOptionIcon -> startDownload(event.model)
            is DownloadScreenAction.ToggleItemDownloadingState -> startDownloadCheck(event.model)
            is DownloadScreenAction.PlayDownloadedContent -> dispatchDownloadEvent(event.model)
            is DownloadScreenAction.DeleteDownloadContent -> onItemClick(event.model)
            is DownloadScreenAction.SwipeAndDeleteDownloadContent -> onItemClick(event.model)
            is DownloadScreenAction.ClickDeleteSelectedContents -> deleteSelectedInStorage()
            is DownloadScreenAction.ClickDeleteExpiredContents -> clearSelectedItems()
            is DownloadScreenAction.ConfirmDeleteExpiredContents -> deleteSelectedInStorage()
            is DownloadScreenAction.ClickDeleteAllContents -> clearSelectionAndNotify()
            is DownloadScreenAction.ConfirmDeleteAllContents -> deleteSelectedInStorage()
            is DownloadScreenAction.CancelCompletedDownloadItemOptionDialog -> clearDialog()
            is DownloadScreenAction.ReDownloadContent -> handleQualitySelected(event.model, event.selectedQualityItem)
            is DownloadScreenAction.RenewExpirationDateForDownloadedContent -> handleItemUpdate(event.model)
            is DownloadScreenAction.DeleteDownloadContentInOptionDialog -> onItemClick(event.model)
        }
    }

    /**
     * If an upstream error reaches catch, this flow completes after the handler runs, so later tab
     * changes are not collected by this coroutine.
     */
    private fun observeTabItems() {
        viewModelScope.launch {
            tabTypeFlow
                .transformLatest(StorageSourceCollector(this@DownloadContentsV2ViewModel))
                .catch(ClearErrorCollector(this@DownloadContentsV2ViewModel))
                .collectLatest(
                    DownloadListUpdater(this@DownloadContentsV2ViewModel)
                )
        }
    }


    /**
     * Checks run in order: the stored network-error flag (returns silently), live connectivity
     * (shows a dialog), then the item's database type. V2 items start a request or show the expiry
     * sheet, and any other type gets a delete confirmation instead of a download.
     */
    private fun startDownload(model: DownloadUiModel) {
        if (state.value.isNetworkError) {
            return
        }

        val application = PooqApplication.getInstance()
        val isConnected = Utils.isNetworkConnected(application)
        val isEthernetOrWifi = Utils.isEthernetOrWifi(application)

        // The dialog appears only when both checks fail; either one being true lets the request
        // continue.
        if (!(isConnected || isEthernetOrWifi)) {
            emitUiEvents(DownloadUiEvent.ShowNetworkNotConnectedDialog)
            return
        }

        if (model.dataSourceType === DatabaseType.V2) {
            // Returns early while isLoading is set, so a second tap during a running request does
            // not start another one.
            synchronized(this) {
                if (state.value.isLoading) {
                    return
                }
            }

            // An expired V2 item opens the UpdateExpiredContent option sheet instead of requesting
            // a download.
            if (model.status.isExpired()) {
                showNetworkDownloadConfirm(model)
                return
            } else startRemoteDownloadRequest(model)
        } else {
            showDeleteConfirm(model)
        }
    }

    /**
     * isLoading is set before the coroutine starts, so the guard in startDownload already sees it
     * on the next tap.
     */
    private fun startRemoteDownloadRequest(model: DownloadUiModel) {
        updateState { it.copy(isLoading = true) }

        viewModelScope.launch {
            StartDownloadRequest(model, this@DownloadContentsV2ViewModel)(this)
        }
    }

    /**
     * Also clears isLoading, so the sheet is not shown under a loading indicator.
     */
    private fun showNetworkDownloadConfirm(model: DownloadUiModel) {
        updateState {
            it.copy(
                isLoading = false,
                optionDialogUiState = DownloadActionSheet(
                    DownloadContentEvent.UpdateExpiredContent(
                        model = model,
                    ), CloseOptionDialogReference(this)
                )
            )
        }
    }

    /**
     * V2 playback passes the whole model, while V1 playback passes only the file path, file name
     * and content type string.
     */
    private fun dispatchDownloadEvent(model: DownloadUiModel) {
        when (model.dataSourceType) {
            DatabaseType.V2 -> emitUiEvents(DownloadUiEvent.PlayDownloadedV2Content(model))
            DatabaseType.V1 -> emitUiEvents(
                DownloadUiEvent.PlayDownloadedV1Content(
                    model.filePath, model.fileName, model.contentType.type
                )
            )
        }
    }

    /**
     * Runs as a chain of checks, where the first match wins. An item with the same contentId whose
     * quality title equals item.id stops the request with an already-downloaded or already-queued
     * dialog. For example, a COMPLETED item titled "HD" blocks choosing "HD" again. After that
     * come network permission and free internal storage. Only when all of them pass does the
     * re-download run. Every branch ends by clearing the option sheet.
     */
    private fun handleQualitySelected(model: DownloadUiModel, item: ResponseListQualities.Item) {
        viewModelScope.launch {
            val list = state.value.itemList.filter { it.contentId == model.contentId }
            val downloadUiModel = list.firstOrNull { it.quality.title == item.id }

            when {
                downloadUiModel != null -> {
                    if (downloadUiModel.downloadingState == DownloadingState.COMPLETED) {
                        emitUiEvents(DownloadUiEvent.ShowAlreadyDownloadedDialog)
                    } else {
                        emitUiEvents(DownloadUiEvent.ShowAlreadyQueuedDownloadDialog)
                    }
                    clearDialog()
                }

                // checkDownloadPermission shows its own dialog when it fails, so this branch only
                // closes the sheet.
                !checkDownloadPermission() -> clearDialog()

                !StorageUtils.instance.hasEnoughInternalStorage() -> {
                    clearDialog()
                    emitUiEvents(DownloadUiEvent.ShowDownloadStorageSizeNotEnoughDialog)
                }

                else -> {
                    // Only PlayableSuccess starts the queue, after first writing false under
                    // "download_bar_temp_hide"; the other outcomes only show a dialog or nothing.
                    val streamingOutcome = DownloadContentUseCase().reDownloadContent(model, item)
                    when (streamingOutcome) {
                        StreamingOutcome.PlayableSuccess -> {
                            PrefMgr.put("download_bar_temp_hide", false)
                            OfflineDownloadQueueController.startQueue()
                        }

                        is StreamingOutcome.StreamingNotPlayable -> {
                            emitUiEvents(
                                DownloadUiEvent.ShowPreviewDialog(
                                    streamingOutcome.preview,
                                    streamingOutcome.cpId,
                                    streamingOutcome.channelId,
                                    streamingOutcome.programId,
                                    model
                                )
                            )
                        }

                        StreamingOutcome.NotFoundContent -> {
                            emitUiEvents(DownloadUiEvent.ShowNoticePopupDialog("해당 콘텐츠의 정보를 찾을 수 없습니다."))
                        }

                        is StreamingOutcome.StreamingApiError -> {
                            // An API error shows its message only for code 550; other codes and
                            // unlisted outcomes end silently apart from closing the sheet.
                            if (streamingOutcome.code == 550) {
                                emitUiEvents(DownloadUiEvent.ShowNoticePopupDialog(streamingOutcome.message))
                            }
                        }

                        else -> {}
                    }
                    clearDialog()
                }
            }

        }
    }

    private fun onLocalItemsLoaded(list: MutableList<DownloadItemModel>?) {
        // A null list does nothing. Otherwise the work runs in a separate IO scope, not in
        // viewModelScope; an empty list drops every stored COMPLETE row.
        if (list != null) {
            CoroutineScope(Dispatchers.IO).launch {
                MarkCompletedDownloads(list, this@DownloadContentsV2ViewModel)(this)
            }
        }
    }


    /**
     * Reached from the RenewExpirationDateForDownloadedContent action in handleEvent.
     */
    private fun handleItemUpdate(model: DownloadUiModel) {
        viewModelScope.launch {
            RenewDownloadContentCoroutine(model, this@DownloadContentsV2ViewModel)()
        }
    }

    /**
     * Sending happens in a launched coroutine, so the caller returns without waiting for a
     * receiver on the rendezvous channel.
     */
    fun emitUiEvents(vararg events: DownloadUiEvent) {
        viewModelScope.launch {
            SendDownloadActionsCoroutine(events, this@DownloadContentsV2ViewModel)()
        }
    }

    /**
     * Pushes an action into mutableEvents, where the collector started by collectEvents receives
     * it rather than handleEvent.
     */
    fun emitEvent(event: DownloadScreenAction) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }

    // Stores the selected tab (storage only when the network failed) and reloads the local items.
    fun updateTabType(downloadTabType: DownloadTab, isNetworkError: Boolean) {
        // Written under its own key before the tab is stored.
        savedStateHandle["network_error"] = isNetworkError
        // This is read before "tab_type" is written, so isLoading below is true only when the
        // applied tab differs from the previous one.
        val value = tabTypeFlow.value
        // For example, asking for any tab while isNetworkError is true stores STORAGE.
        val appliedTab = if (isNetworkError) DownloadTab.STORAGE else downloadTabType
        savedStateHandle["tab_type"] = appliedTab
        // Local items are reloaded on every call, even when the applied tab is unchanged.
        refreshLocalItems()
        updateState {
            it.copy(
                isLoading = value != appliedTab,
                isNetworkError = isNetworkError,
                tabType = appliedTab,
            )
        }
    }

    /**
     * Opens the ReDownloadContent sheet with the given qualities. A chosen quality comes back as
     * the ReDownloadContent action, which handleEvent passes to handleQualitySelected.
     */
    fun setDownloadQualities(model: DownloadUiModel, qualities: List<ResponseListQualities.Item>) {
        updateState {
            it.copy(
                isLoading = false,
                optionDialogUiState = DownloadActionSheet(
                    DownloadContentEvent.ReDownloadContent(
                        model = model,
                        qualityItemList = qualities,
                    ), CloseOptionDialogReference(this)
                )
            )
        }

    }

    /**
     * MutableStateFlow.update may call reduce more than once if another thread changes the state
     * at the same time, so reduce should only compute a new state.
     */
    fun updateState(reduce: (DownloadContentsUiState) -> DownloadContentsUiState) {
        mutableState.update(reduce)
    }

    /**
     * Delete-all works by clearing the explicit id set and setting selectAllState to true, then
     * showing a confirm dialog with totalCount read from the updated state.
     */
    private fun clearSelectionAndNotify() {
        updateState { it.copy(selectedItemIdSet = emptySet(), selectAllState = true) }
        emitUiEvents(DownloadUiEvent.ShowConfirmDeleteAllContentsDialog(state.value.totalCount))
    }

    /**
     * Returns true on Wi-Fi or Ethernet whatever the LTE setting. It returns false with the
     * not-connected dialog when neither check passes. A mobile-only connection with LTE downloads
     * off also gives false, with the LTE dialog. Each false result also clears isLoading.
     */
    fun checkDownloadPermission(): Boolean {
        val application = PooqApplication.getInstance()
        val isLteDownloadAllowed = application.isDownloadOverLte()
        val isEthernetOrWifi = Utils.isEthernetOrWifi(application)
        val isNetworkConnected = Utils.isNetworkConnected(application)

        if (!isEthernetOrWifi && !isNetworkConnected) {
            emitUiEvents(DownloadUiEvent.ShowNetworkNotConnectedDialog)
            updateState { it.copy(isLoading = false) }
            return false
        }

        if (!isEthernetOrWifi && isNetworkConnected && !isLteDownloadAllowed) {
            emitUiEvents(DownloadUiEvent.ShowDownloadNotAvailableDueToLteOptionDialog)
            updateState { it.copy(isLoading = false) }
            return false
        }

        return true
    }


    /**
     * Does nothing when no item is selected; otherwise it stores the ids of the currently selected
     * items with selectAllState false, then shows the confirm dialog with the selected count.
     */
    private fun clearSelectedItems() {
        if (state.value.selectedItemCount == 0) return
        updateState { it.copy(selectedItemIdSet = state.value.getSelectedItems().map { item -> item.id }.toSet(), selectAllState = false) }
        emitUiEvents(DownloadUiEvent.ShowConfirmDeleteExpiredContentsDialog(state.value.selectedItemCount))
    }

    /**
     * Confirming calls onItemClick with the same model, and cancelling only removes
     * alertDialogUiState.
     */
    private fun showDeleteConfirm(model: DownloadUiModel) {
        updateState {
            it.copy(
                isLoading = false,
                alertDialogUiState = DownloadItemAlertDialogUiState(
                    "파일 삭제",
                    "선택하신 다운로드 파일을 삭제 하시겠습니까?",
                    "삭제",
                    true,
                    false,
                    { onItemClick(model) },
                    "취소",
                    true,
                    { updateState { it.copy(alertDialogUiState = null) } },
                )
            )
        }
    }

    // Case-insensitive check for a "y" flag.
    fun isPlayable(play: String?): Boolean {
        // A null argument gives false, since the nullable equals returns false when only one side
        // is null.
        return play.equals("y", ignoreCase = true)
    }

    /**
     * Clears isLoading together with the option sheet, so callers closing a sheet do not leave a
     * loading indicator.
     */
    fun clearDialog() {
        updateState { it.copy(isLoading = false, optionDialogUiState = null) }
    }

    /**
     * Runs in a new IO scope rather than viewModelScope, so the deletion is not cancelled when the
     * ViewModel is cleared.
     */
    private fun deleteCompletedDownload(model: DownloadUiModel) {
        CoroutineScope(Dispatchers.IO).launch {
            downloadVersionRouter(model, this@DownloadContentsV2ViewModel)
        }
    }

    /**
     * The entity is looked up by contentId and quality name, and a missing row ends the call.
     * Otherwise the entity's files are removed first, then the local mp4 and temp file, and last
     * the rows with that file name.
     */
    suspend fun deleteCompletedV1Content(model: DownloadUiModel) {
        val item = downloadContentsV2Repository.findEntity(model.contentId, model.quality.name)

        DebugLogger.logWarning("DownloadContentsV2ViewModel", "deleteCompletedDownloadV1Content: $item")

        if (item == null) return

        deleteDownloadEntity(item)
        deleteLocalFile(PooqApplication.getInstance(), item.fileName, item.playType, item.tempFilePath)
        downloadContentsV2Repository.deleteEntities(listOf(item.fileName))
    }

    fun emitDownloadRequest(
        preview: ResponseStreamingVideo.Preview,
        cpId: String,
        channelId: String,
        programId: String,
        model: DownloadUiModel
    ) {
        emitUiEvents(DownloadUiEvent.ShowPreviewDialog(preview, cpId, channelId, programId, model))
    }

    /**
     * clearDialog clears isLoading, and the next line sets it again, so the loading indicator
     * stays on while the cancel runs.
     */
    suspend fun cancelDownload(model: DownloadUiModel) {
        clearDialog()
        updateState { it.copy(isLoading = true) }
        CancelDownloadUseCase().cancel(model.id)
    }

    /**
     * DownloadStateCollector receives every action emitted through emitEvent for as long as
     * viewModelScope lives.
     */
    private fun collectEvents() {
        viewModelScope.launch {
            sharedEvents.collect(DownloadStateCollector(this@DownloadContentsV2ViewModel))
        }
    }


    /**
     * isLoading is set before the status handler launches, matching the guard used by
     * startDownload.
     */
    private fun startDownloadCheck(model: DownloadUiModel) {
        updateState { it.copy(isLoading = true) }

        viewModelScope.launch {
            downloadStatusHandler(model, this@DownloadContentsV2ViewModel)
        }
    }

    /**
     * An empty list does nothing. deleteLocalFile already catches Exception, so this catch sees
     * only other Throwables. Such a Throwable also stops the loop before the remaining entities.
     */
    fun deleteLocalFileList(context: Context, entities: List<DownloadEntity>) {
        if (entities.isNotEmpty()) {
            try {
                for (entity in entities) {
                    deleteLocalFile(context, entity.fileName, entity.playType, entity.tempFilePath)
                }
                DebugLogger.logError("DownloadFileMgr", "[deleteDownLoadFileList] onSuccess ")
            } catch (t: Throwable) {
                DebugLogger.logError("DownloadFileMgr", "[deleteDownLoadFileList] onFailure ")
            }
        }
    }

    /**
     * The single clicked id replaces the whole selection, and isLoading and isDeleting are set
     * before routing. COMPLETED items are deleted, REMOTE items trigger a status request, and
     * DOWNLOADING items are paused or cancelled.
     */
    private fun onItemClick(model: DownloadUiModel) {
        updateState { it.copy(isLoading = true, isDeleting = true, selectedItemIdSet = setOf(model.id)) }
        when(model.downloadUiType) {
            DownloadUiType.COMPLETED -> deleteCompletedDownload(model)
            DownloadUiType.REMOTE -> downloadRemoteItem(model)
            DownloadUiType.DOWNLOADING -> pauseOrCancelDownload(model)
        }
    }


    /**
     * For example, with {a}, toggling a gives {} and toggling b gives {a, b}.
     */
    private fun toggleItemSelection(targetId: String) {
        val set = state.value.selectedItemIdSet.toMutableSet()

        if (set.contains(targetId)) set.remove(targetId)
        else set.add(targetId)

        updateState { it.copy(selectedItemIdSet = set.toSet()) }
    }


    /**
     * Runs in a new IO scope, so it continues after the ViewModel is cleared.
     */
    private fun pauseOrCancelDownload(model: DownloadUiModel) {
        CoroutineScope(Dispatchers.IO).launch {
            downloadVersionSwitch(model, this@DownloadContentsV2ViewModel)
        }
    }

    /**
     * Returns when no entity matches contentId and quality name. Entity files are removed before
     * the local files and the database rows.
     */
    suspend fun deleteCompletedV2Content(model: DownloadUiModel) {
        val item = downloadContentsV2Repository.findEntity(model.contentId, model.quality.name) ?: return

        deleteDownloadFiles(listOf(item))
        deleteLocalFileList(PooqApplication.getInstance(), listOf(item))
        downloadContentsV2Repository.deleteEntities(listOf(item.fileName))
    }

    /**
     * The item that ListSupportedDownloadService is currently handling stops the queue and goes to
     * HandleDownloadUseCase; any other item is cancelled by id.
     */
    suspend fun deleteDownloadingContent(model: DownloadUiModel) {
        DebugLogger.logDebug("DownloadContentsV2ViewModel", "deleteDownloadingV2Content")

        if (ListSupportedDownloadService.pendingDownloadId == model.id) {
            OfflineDownloadQueueController.stopQueue()
            HandleDownloadUseCase().handle(model.id)
            return
        }

        CancelDownloadUseCase().cancel(model.id)
    }

    /**
     * Any Throwable from the deletion is caught and ignored, so the caller always goes on to
     * remove local files and rows.
     */
    private suspend fun deleteDownloadEntity(item: DownloadEntity) {
        try {
            withContext(Dispatchers.IO) {
                deleteSingleDownloadFiles(item)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * The path is the external Movies directory plus "/quarania/download/", then "vod/" when playType
     * is "vod" and "movie/" for any other value, then the file name with ".mp4" appended unless it
     * already contains ".mp4". For example, "abc" with "vod" gives
     * ".../quarania/download/vod/abc.mp4". If getExternalFilesDir returns null, the !! throws and the
     * catch below only logs it.
     */
    private fun deleteLocalFile(context: Context, fileName: String, playType: String, tempFilePath: String) {
        try {
            val filePath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.path
            val sb = StringBuffer(filePath)
                .append("/quarania/download/")
                .append(if (playType == "vod") "vod/" else  "movie/")
                .append(if (!fileName.contains(".mp4")) "$fileName.mp4" else fileName)
                .toString()
            if (File(sb).exists()) {
                if (!TextUtils.isEmpty(sb)) {
                    FileUtils.deleteFile(sb)
                }

                if (!TextUtils.isEmpty(sb)) {
                    FileUtils.deleteHiddenFileInfo(sb)
                }

                DebugLogger.logError("DownloadFileMgr", "[deleteLocalFile] >> delete   filePath : $sb")
            }

            // The temp file is checked and deleted on its own, whether or not the main mp4
            // existed.
            if (File(tempFilePath).exists()) {
                if (!TextUtils.isEmpty(tempFilePath)) {
                    FileUtils.deleteFile(tempFilePath)
                }

                if (!TextUtils.isEmpty(tempFilePath)) {
                    FileUtils.deleteHiddenFileInfo(tempFilePath)
                }

                DebugLogger.logError("DownloadFileMgr", "[deleteLocalFile] >> delete   tempFilePath : $tempFilePath")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            DebugLogger.logError("DownloadFileMgr", "[deleteLocalFile] Exception : " + e.message)
        }
    }

    /**
     * Runs on IO, and any Throwable is caught and ignored, so the caller continues with the next
     * step.
     */
    suspend fun deleteDownloadFiles(items: List<DownloadEntity>) {
        try {
            withContext(Dispatchers.IO) {
                deleteDownloadFilesList(items)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * A single remote item is sent as a one-element list.
     */
    private fun downloadRemoteItem(model: DownloadUiModel) {
        CoroutineScope(Dispatchers.IO).launch {
            requestDownloadStatus(listOf(model))
        }

    }

    /**
     * Switches to IO and passes both lists to RefreshDownloadItemsAction.
     */
    suspend fun refreshDiffItemsWithDB(dbItems: List<DownloadEntity>, realItems: List<DownloadEntity>) {
        withContext(Dispatchers.IO) {
            RefreshDownloadItemsAction(dbItems, realItems, this@DownloadContentsV2ViewModel)(this)
        }
    }

    /**
     * The cast to a nullable list lets a null result through, which onLocalItemsLoaded then
     * ignores.
     */
    private fun refreshLocalItems() {
        LoadDownloadedTask(PooqApplication.getInstance(), 0) { list -> onLocalItemsLoaded(list as MutableList<DownloadItemModel>?) }.execute()
    }

    /**
     * Only content ids are sent, and the result comes back through the listener to
     * onDownloadStatusResult.
     */
    private suspend fun requestDownloadStatus(selectedRemoteItems: List<DownloadUiModel>) {
        val contentIds = selectedRemoteItems.map { it.contentId }

        downloadContentsV2Repository.requestNetworkUpdates(
            contentIds,
            NetworkManager.OnNetworkListener<ResponseBase> { requestApiUrl, responseData ->
                onDownloadStatusResult(requestApiUrl, responseData)
            }
        )

    }

    /**
     * On success retryCount is reset and the progress updater is launched. On failure the server's
     * resultMessage is shown as a toast, and the url argument is not read.
     */
    private fun onDownloadStatusResult(url: APIConstants.URL?, response: ResponseBase) {
        if (response.isSuccess()) {
            retryCount.set(0)
            viewModelScope.launch {
                downloadProgressUpdater(this@DownloadContentsV2ViewModel)
            }
        } else {
            val errorMessage = response.resultMessage
            emitUiEvents(DownloadUiEvent.ShowToast(errorMessage))
        }
    }


    /**
     * Entering or leaving edit mode always empties the selection and clears selectAllState.
     */
    private fun toggleEditMode() {
        updateState { it.copy(isEditMode = !it.isEditMode, selectedItemIdSet = emptySet(), selectAllState = false) }
    }

    /**
     * Returns early when selectedCountForEdit is 0. Otherwise it sets loading and deleting flags
     * and, on a new IO scope, deletes the checked items of the STORAGE tab.
     */
    private fun deleteSelectedInStorage() {
        if (state.value.selectedCountForEdit == 0) return

        updateState { it.copy(isLoading = true, isDeleting = true) }

        CoroutineScope(Dispatchers.IO).launch {
            when (state.value.tabType) {
                DownloadTab.STORAGE -> deleteSelectedItems(state.value.getItemsForSelectAll().filter { it.isChecked })
            }
        }
    }

    /**
     * V2 items are deleted by id first and awaited, and V1 items are then passed on as models.
     */
    private suspend fun deleteSelectedItems(selectedItemList: List<DownloadUiModel>) {
        val selectedItemIdSet = selectedItemList.filter { it.dataSourceType === DatabaseType.V2 }.map { it.id }.toSet()

        deleteItemsByIds(selectedItemIdSet)

        val remains = selectedItemList.filter { it.dataSourceType === DatabaseType.V1 }
        deleteItemsAsync(remains)
    }


    /**
     * Launches in viewModelScope and returns at once, so deleteSelectedItems does not wait for the
     * V1 deletions.
     */
    private suspend fun deleteItemsAsync(selectedItemList: List<DownloadUiModel>) {
        if (selectedItemList.isNotEmpty()) {
            viewModelScope.launch {
                loadDownloadEntities(selectedItemList, this@DownloadContentsV2ViewModel)
            }
        }
    }

    /**
     * The pending download stops the queue whenever one exists, even when it was not selected. It
     * is then removed from the delete list, and only handed to HandleDownloadUseCase when
     * selected. For example, selecting {a, b} with b pending handles b and deletes [a]; with c
     * pending it deletes [a, b].
     */
    private suspend fun deleteItemsByIds(selectedItemIdSet: Set<String>) {
        val targetIdList = LinkedHashSet<String>()
        targetIdList.addAll(selectedItemIdSet)

        val downloadingId = ListSupportedDownloadService.pendingDownloadId

        if (downloadingId != null) {
            OfflineDownloadQueueController.stopQueue()
            if (selectedItemIdSet.contains(downloadingId)) {
                HandleDownloadUseCase().handle(downloadingId)
            }
            targetIdList.remove(downloadingId)
        }

        // When the only selected id was the pending one, nothing is left for
        // DeleteDownloadsUseCase.
        if (targetIdList.isEmpty()) return

        DeleteDownloadsUseCase().delete(targetIdList.toList())
    }
}
