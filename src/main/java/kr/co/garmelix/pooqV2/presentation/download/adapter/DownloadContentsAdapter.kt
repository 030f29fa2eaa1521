/*
 * Shows a list of download entries in a RecyclerView, choosing one of three row layouts from each
 * entity's state string. Binding wires checkbox, swipe-delete, play and pause/resume taps back to
 * DownloadContentsViewModel, DownloadQueue and the application object, and it asks the view model
 * for the next remote page when the last row appears. Selection lives in each entity's checked
 * flag, which deleteCheckedItems reads in a fixed order to delete queue entries, local records,
 * remote records and files. Afterwards it clears the flags and leaves edit mode.
 */
package kr.co.garmelix.pooqV2.presentation.download.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.repository.download.DownloadFileMgr
import kr.co.garmelix.pooqV2.databinding.ItemDownloadCompleteBinding
import kr.co.garmelix.pooqV2.databinding.ItemDownloadIngBinding
import kr.co.garmelix.pooqV2.databinding.ItemDownloadLocalBinding
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel.DownloadProgressState
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.download.ui.DownloadContentsViewModel
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadQueue
import kr.co.garmelix.pooqV2.utils.FileUtils
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Adapter whose rows are all driven by the shared items list and the view model's edit-mode,
 * loading and selection LiveData.
 */
class DownloadContentsAdapter(private val viewModel: DownloadContentsViewModel) :
    RecyclerView.Adapter<DownloadContentsViewHolder>() {

    private val TAG = DownloadContentsAdapter::class.java.simpleName

    /**
     * Each position RecyclerView passes indexes into this list, so it must match what the adapter
     * was last notified of. The checked flag on each entity is the only record of the user's
     * selection.
     */
    var items = ArrayList<DownloadEntity>()

    /**
     * Maps the state string to a view type: COMPLETE is 0, DOWNLOADING is 1, PAUSE, FAILURE and
     * SSL_FAILURE are 2, WAITING is 3, REMOTE is 4, and any other string is -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].state) {
            DownloadProgressState.COMPLETE.toString() -> {
                0
            }
            DownloadProgressState.DOWNLOADING.toString() -> {
                1
            }
            DownloadProgressState.PAUSE.toString() -> {
                2
            }
            DownloadProgressState.FAILURE.toString() -> {
                2
            }
            DownloadProgressState.SSL_FAILURE.toString() -> {
                2
            }
            DownloadProgressState.WAITING.toString() -> {
                3
            }
            DownloadProgressState.REMOTE.toString() -> {
                4
            }
            else -> -1
        }
    }

    override fun getItemCount() = items.size

    /**
     * The entity's pkId serves as the row id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].pkId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadContentsViewHolder {

        // Types 1, 2 and 3 share the in-progress layout, and the state text is set later in
        // bindDownloadingState. Type 4 (REMOTE) uses the complete layout, while type 0 (COMPLETE)
        // and unknown types use the local layout.
        return when (viewType) {
            0 -> {
                val binding = ItemDownloadLocalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DownloadContentsViewHolder.LocalItemViewHolder(binding)
            }
            1, 2, 3 -> {
                val binding = ItemDownloadIngBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DownloadContentsViewHolder.DownloadingItemViewHolder(binding)
            }
            4 -> {
                val binding = ItemDownloadCompleteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DownloadContentsViewHolder.DownloadedItemViewHolder(binding)
            }
            else -> {
                val binding = ItemDownloadLocalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DownloadContentsViewHolder.LocalItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: DownloadContentsViewHolder, position: Int) {

        // Any exception during binding is logged and swallowed, so a bad row stays partly bound
        // instead of crashing the list.
        try {
            if (position < items.size) {
                holder.bind(items[position].convertEntityToModel())

                // A null edit-mode value is treated as not editing.
                holder.setEditMode(viewModel.isEditMode.value ?: false)

                // 체크 박스 클릭 이벤트
                holder.editCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (position < items.size) {
                        // The listeners capture the position from bind time, so each one re-checks
                        // it against the current list size before writing.
                        items[position].checked = isChecked
                        viewModel.selectDeleteCount.postValue(getCheckedCount())
                    }
                }

                // 체크 박스 클릭 영역 설정
                holder.editCheckArea?.setOnClickListener {
                    if (it.id == R.id.view_edit_check_area) {
                        // Tapping the larger area flips the holder's check state itself and stores
                        // the new value on the entity through the view model, rather than relying
                        // on the checkbox listener.
                        holder.isChecked = !holder.isChecked
                        items[position].checked = holder.isChecked
                        viewModel.updateCheckedItem(items[position])
                    }
                }

                bindSwipeDeleteArea(holder, position)

                when (holder) {
                    is DownloadContentsViewHolder.LocalItemViewHolder -> {
                        val playType = items[position].playType
                        holder.binding.ivContentTag.setContentTag(playType)

                        holder.binding.viewClickArea.setOnClickListener {
                            playLocalFile(
                                holder.binding.root.context,
                                items[position].filePath, items[position].fileName,
                                items[position].playType
                            )
                        }
                    }
                    is DownloadContentsViewHolder.DownloadingItemViewHolder -> {
                        bindDownloadingItem(holder, items[position], position)
                    }
                    is DownloadContentsViewHolder.DownloadedItemViewHolder -> {
                        val playType = items[position].playType
                        holder.binding.ivContentTag.setContentTag(playType)

                        bindDownloadedItem(holder, items[position])
                    }
                }

                // When currentView is 101, the last row is being bound, no load is running and
                // remoteItemsOffset is non-zero, the next remote page is requested.
                if (viewModel.currentView == 101 &&
                    position >= itemCount - 1 && (viewModel.isLoading.value == false && viewModel.remoteItemsOffset != 0)
                ) {
                    viewModel.getDownloadManageInfoFromRemote()
                }
            }
        } catch (e: Exception) {
            Logger.debug("onBindViewHolder / e : ${e.localizedMessage}")
        }
    }

    /**
     * Matching ignores case, so "VOD" and "vod" show the same tag. Any other play type hides the
     * tag.
     */
    private fun ImageView.setContentTag(playType: String) {
        visibility = View.VISIBLE
        when (playType.lowercase()) {
            "vod" -> {
                setImageResource(R.drawable.ic_tag_vod)
            }
            "movie" -> {
                setImageResource(R.drawable.ic_tag_movie)
            }
            else -> {
                visibility = View.GONE
            }
        }
    }

    private fun bindDownloadedItem(
        holder: DownloadContentsViewHolder.DownloadedItemViewHolder,
        it: DownloadEntity
    ) {

        // Shows the server's download count and total as two texts, for example "3" and "/10".
        holder.binding.tvTimeAndDay.text = it.downCountFromServer.toString()

        holder.binding.tvEpisodeTotalCount.text =
            String.format("/%d", it.downTotalCountFromServer)
    }

    /**
     * Percent of totalSize that has been downloaded, truncated toward zero. For 25 of 200 bytes
     * this gives 12, since 12.5 truncates. A download at or past its total gives 100. A total of 0
     * also yields 100, because the first branch already catches any non-negative downloadSize.
     */
    private fun calcProgressPercent(downloadSize: Long, totalSize: Long) =
        if (downloadSize >= totalSize) {
            100
        } else if (totalSize == 0L) {
            100
        } else {
            ((downloadSize / (totalSize.toFloat() + 0.0f)) * 100).toInt()
        }

    private fun bindDownloadingProgress(
        holder: DownloadContentsViewHolder.DownloadingItemViewHolder,
        it: DownloadEntity
    ) {
        val totalSize = it.totalSize
        val downloadSize = it.downloadSize

        val percent = calcProgressPercent(downloadSize, totalSize)

        // A percent of 0 leaves the bar in whatever indeterminate mode it has. The bar only
        // switches to determinate once some progress exists, and after that it shows the real
        // value.
        holder.binding.pdIng.max = 100
        if (percent > 0) {
            if (holder.binding.pdIng.isIndeterminate) {
                holder.binding.pdIng.isIndeterminate = false;
            }
            holder.binding.pdIng.progress = percent
        } else {
            holder.binding.pdIng.progress = 0
        }
        holder.binding.tvProgressPercent.text = String.format("%d%s", percent, "%")
    }

    private fun bindDownloadingVolume(
        holder: DownloadContentsViewHolder.DownloadingItemViewHolder,
        it: DownloadEntity
    ) {
        // Converts bytes to MiB by dividing by 1024 twice. For example, 5,242,880 bytes becomes
        // 5.0 before formatting.
        val currentSize =
            Utils.formatNumber(it.downloadSize * 1.0 / 1024.0 / 1024.0, true)
        val totalSize = Utils.formatNumber(it.totalSize * 1.0 / 1024.0 / 1024.0, true)
        holder.binding.tvFileSize.text = String.format(
            holder.binding.root.context.resources.getString(R.string.download_volume_format),
            currentSize,
            totalSize
        )
    }

    private fun bindDownloadingItem(
        holder: DownloadContentsViewHolder.DownloadingItemViewHolder,
        it: DownloadEntity,
        position: Int
    ) {

        // State is bound first because it decides whether the pause/resume tap area is shown.
        // Progress and volume are bound next and do not depend on it.
        bindDownloadingState(holder, it, position)
        bindDownloadingProgress(holder, it)
        bindDownloadingVolume(holder, it)
    }

    private fun bindDownloadingState(
        holder: DownloadContentsViewHolder.DownloadingItemViewHolder,
        it: DownloadEntity,
        position: Int
    ) {
        val context = holder.binding.root.context
        // Sets the status text, button icon and button label for the five in-progress states.
        // PAUSE, WAITING and both failure states all offer "continue"; only DOWNLOADING offers
        // "pause".
        if (it.state == DownloadProgressState.DOWNLOADING.toString()) {
            holder.binding.tvProgress.setText(R.string.downloading)
            holder.binding.ivRecordingButtonRound.setImageResource(R.drawable.ic_download_con_stop)
            holder.binding.tvRecordingButton.setText(R.string.download_pause)
        } else if (it.state == DownloadProgressState.PAUSE.toString()) {
            holder.binding.tvProgress.setText(R.string.download_pause)
            holder.binding.ivRecordingButtonRound.setImageResource(R.drawable.ic_download_con)
            holder.binding.tvRecordingButton.setText(R.string.download_continue)
        } else if (it.state == DownloadProgressState.WAITING.toString()) {
            holder.binding.tvProgress.setText(context.resources.getText(R.string.download_wait))
            holder.binding.ivRecordingButtonRound.setImageResource(R.drawable.ic_download_con)
            holder.binding.tvRecordingButton.setText(R.string.download_continue)
        } else if (it.state == DownloadProgressState.FAILURE.toString()) {
            holder.binding.tvProgress.setText(context.resources.getText(R.string.download_fail))
            holder.binding.ivRecordingButtonRound.setImageResource(R.drawable.ic_download_con)
            holder.binding.tvRecordingButton.setText(R.string.download_continue)

        } else if (it.state == DownloadProgressState.SSL_FAILURE.toString()) {
            holder.binding.tvProgress.setText(context.resources.getText(R.string.download_fail_unknown))
            holder.binding.ivRecordingButtonRound.setImageResource(R.drawable.ic_download_con)
            holder.binding.tvRecordingButton.setText(R.string.download_continue)
        }

        // Only the entry DownloadQueue reports as next or active gets a tappable control, and only
        // outside edit mode. Every other in-progress row hides it.
        if (DownloadQueue.findNextOrActive()
                ?.equalsWithEntity(it) == true && viewModel.isEditMode.value == false
        ) {
            holder.binding.viewClickArea.visibility = View.VISIBLE
            holder.binding.viewClickArea.setOnClickListener { _ ->
                if (viewModel.isEditMode.value == false) {
                    if (it.state == DownloadProgressState.DOWNLOADING.toString()) {
                        PooqApplication.getInstance()?.pauseDownloads()
                    } else if (it.state == DownloadProgressState.PAUSE.toString()) {
                        PooqApplication.getInstance()?.resumeDownloads()
                        PooqApplication.getInstance()
                            ?.enqueueDownload(it.convertEntityToModel())
                    } else if (it.state == DownloadProgressState.WAITING.toString()) {
                        PooqApplication.getInstance()?.resumeDownloads()
                        PooqApplication.getInstance()
                            ?.enqueueDownload(it.convertEntityToModel())
                    } else if (it.state == DownloadProgressState.FAILURE.toString() || it.state == DownloadProgressState.SSL_FAILURE.toString()) {
                        // For failed entries, the queue's failure counters are reset before
                        // resuming and re-enqueueing the entry.
                        DownloadQueue.resetFailCounts()
                        PooqApplication.getInstance()?.resumeDownloads()
                        PooqApplication.getInstance()
                            ?.enqueueDownload(it.convertEntityToModel())
                    }
                }
            }
        } else {
            holder.binding.viewClickArea.visibility = View.GONE
        }
    }

    private fun bindSwipeDeleteArea(
        holder: DownloadContentsViewHolder,
        position: Int
    ) {
        // findViewById returns null for layouts without the swipe frame, and the safe call then
        // skips wiring.
        holder.itemView.findViewById<FrameLayout>(R.id.frame_swipe_delete_area)
            ?.setOnClickListener {
                // On releases newer than P, the downloaded file is removed through DownloadFileMgr
                // before the server record is deleted. The row is refreshed right after the
                // request is issued.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) { // version code 28
                    DownloadFileMgr.instance()
                        .deleteDownLoadFileItem(holder.itemView.context, items[position])
                }
                this.deleteRemoteItem(items[position])
                notifyItemChanged(position)
            }
    }

    private fun playLocalFile(
        context: Context,
        filePath: String,
        fileName: String,
        playType: String,
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri: Uri?

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) { // version code 28
                // The stored file name has no extension, so ".mp4" is appended before the path is
                // built.
                val fileNameBuilder = StringBuilder()
                fileNameBuilder.append(fileName).append(".mp4")

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                var playFilePath = DownloadFileMgr.instance().getDownloadFilePath(
                    FileUtils.getExternalDownloadPath(context),
                    playType,
                    fileNameBuilder.toString()
                )

                // Looks first under the app's external download path, then under the external
                // storage root. If the file exists in neither, a toast is shown and nothing is
                // launched.
                if (!File(playFilePath).exists()) {
                    playFilePath = DownloadFileMgr.instance().getDownloadFilePath(
                        Environment.getExternalStorageDirectory().path,
                        playType,
                        fileNameBuilder.toString()
                    )
                    if (!File(playFilePath).exists()) {
                        Utils.showToastRes(
                            context.applicationContext,
                            R.string.can_not_play_video
                        )
                        return
                    }
                }

                // On newer releases, playback goes through a FileProvider URI with read permission
                // granted to the receiving player.
                uri = DownloadFileMgr.instance()
                    .getFileProviderUri(context.applicationContext, playFilePath)
            } else {
                // On older releases, the URI is the external storage root joined to the entity's
                // trimmed filePath.
                uri = Uri.parse(
                    Environment.getExternalStorageDirectory().path + filePath.trim()
                        .toString()
                );
            }

            if (uri == null) {
                Utils.showToastRes(context.applicationContext, R.string.can_not_play_video)
            } else {
                intent.setDataAndType(uri, "video/*")
                context.startActivity(intent)
            }

        } catch (e: Exception) {
            Utils.showToastRes(context.applicationContext, R.string.can_not_play_video)
        }
    }

    /**
     * 선택 항목 삭제
     */
    fun deleteCheckedItems(context: Context, checkedAll: Boolean = false) {

        // Downloads are resumed before deleting so that the queue can proceed once in-progress
        // entries are removed.
        PooqApplication.getInstance()?.resumeDownloads()

        val list = java.util.ArrayList<DownloadEntity>()
        for (entity in items) {
            if (entity.checked || checkedAll) {
                // Only checked entries (or every entry when checkedAll) whose state is one of the
                // five in-progress states are removed from the queue. COMPLETE and REMOTE entries
                // are not in it.
                if (entity.state == DownloadProgressState.DOWNLOADING.toString() || entity.state == DownloadProgressState.WAITING.toString() || entity.state == DownloadProgressState.PAUSE.toString() || entity.state == DownloadProgressState.FAILURE.toString() || entity.state == DownloadProgressState.SSL_FAILURE.toString()) {
                    list.add(entity)
                }
            }
        }
        for (entity in list) {
            DownloadQueue.removeItem(entity.convertEntityToModel())
        }

        if (checkedAll) {
            // When checkedAll is set, every flag is set to true here because the following steps
            // select rows by the checked flag alone.
            setAllChecked(true)
        }

        deleteCheckedLocalFiles()

        deleteCheckedRemoteItems(context, checkedAll)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) { // version code 28
            // Files are deleted only for checked non-REMOTE entries. This step must run before the
            // flags are cleared below, or it would select nothing.
            val deleteItems = items.filter { it.checked && it.state != DownloadProgressState.REMOTE.toString() }
            DownloadFileMgr.instance().deleteDownLoadFileList(context, deleteItems)
        }

        // Clearing the flags last keeps every earlier step working on the same selection. The
        // remote step already built its own list, so clearing does not change what it deletes.
        setAllChecked(false)
        viewModel.isEditMode.postValue(false)
    }

    private fun deleteCheckedLocalFiles() {
        // 로컬 데이터 삭제
        val localList = java.util.ArrayList<DownloadEntity>()
        for (entity in items) {
            // Every checked row that is not REMOTE counts as local, whether complete or still in
            // progress.
            if (entity.checked && entity.state != DownloadProgressState.REMOTE.toString()) {
                localList.add(entity)
            }
        }
        // No call is made when nothing local is checked.
        if (!localList.isEmpty()) {
            viewModel.deleteLocalFiles(localList)
        }
    }

    private fun deleteCheckedRemoteItems(
        context: Context,
        checkedAll: Boolean,
    ) {
        // 원격 데이터 삭제
        val remoteList = java.util.ArrayList<DownloadEntity>()
        for (entity in items) {
            if (entity.checked && entity.state == DownloadProgressState.REMOTE.toString()) {
                remoteList.add(entity)
            }
        }
        // With checkedAll, the single delete-all request is sent only if at least one REMOTE row
        // exists. On success, all managed entities are removed; otherwise the listed ones are.
        // Either failure shows the server's message.
        if (remoteList.isNotEmpty()) {

            if (checkedAll) {
                viewModel.deleteRemoteAllData { url, base ->
                    if (base.isSuccess()) {
                        viewModel.deleteManageAllEntities()
                    } else {
                        Utils.showToast(context.applicationContext, base.getResultMessage())
                    }
                }
            } else {
                viewModel.deleteRemoteData(remoteList) { url, base ->
                    if (base.isSuccess()) {
                        viewModel.deleteEntities(remoteList)
                    } else {
                        Utils.showToast(context.applicationContext, base.getResultMessage())
                    }
                }
            }
        }
    }

    /**
     * 원격 데이터 삭제
     *
     * @param item
     */
    private fun deleteRemoteItem(item: DownloadEntity) {
        val remoteList = listOf(item)
        // The server record is deleted first, and local cleanup depends on the entity's state only
        // after success. COMPLETE removes the local files, REMOTE removes the stored entity, and
        // any other state is also dropped from the download queue before its local files are
        // removed.
        viewModel.deleteRemoteData(remoteList) { _, base ->
            if (base.isSuccess()) {
                val state = item.state
                if (state == DownloadProgressState.COMPLETE.toString()) { // 파일만 삭제
                    viewModel.deleteLocalFiles(remoteList)
                } else if (state == DownloadProgressState.REMOTE.toString()) { // 원격 삭제
                    viewModel.deleteEntities(remoteList)
                } else { // 다운로드 중 파일 삭제
                    DownloadQueue.removeItem(item.convertEntityToModel())
                    viewModel.deleteLocalFiles(remoteList)
                }
            } else {
                Utils.showToast(
                    PooqApplication.getInstance()!!.applicationContext,
                    base.getResultMessage()
                )
            }
        }
    }

    /**
     * Each flag is set and then persisted through the view model. The selection count is posted,
     * and the whole list is redrawn so every checkbox shows the new state.
     */
    fun setAllChecked(isChecked: Boolean) {
        items.forEach { it.checked = isChecked }
        items.forEach { viewModel.updateCheckedItem(it) }

        viewModel.selectDeleteCount.postValue(items.filter { it.checked }.size)
        notifyDataSetChanged()
    }

    /**
     * Counts the checked entities currently in items; it returns 0 for an empty list.
     */
    fun getCheckedCount(): Int {
        return items.count { it.checked }
    }

    companion object
}
