/*
 * Starts an offline download unless the same content at the same quality is already recorded.
 * startDownload looks up an id built from the content id and the quality title. If an entry
 * exists, it tells the listener whether that entry is finished or still in progress. Otherwise it
 * inserts a new item and starts the download queue. All of this runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package kr.co.garmelix.pooqV2.presentation.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priterix.offline.definition.DownloadState
import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.RatingModel
import com.priterix.offline.domain.usecase.download.GetDownloadUseCase
import com.priterix.offline.domain.usecase.download.InsertDownloadItemUseCase
import com.priterix.utils.PlaybackType

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadUtils
import kr.co.garmelix.pooqV2.utils.DebugLogger

class DownloadViewModel : ViewModel() {

    fun startDownload(contentType: PlaybackType,
                      cpId: String,
                      channelId: String,
                      programId: String,
                      contentId: String,
                      contentName: String,
                      quality: Resolution,
                      fileSize : String?,
                      thumbnailUrl: String,
                      ratingModel: RatingModel,
                      downloadDialogState: DownloadListener) {

        viewModelScope.launch {
            // The id combines contentId with the quality title, so the same content at a different
            // quality counts as a new download.
            val model = GetDownloadUseCase().get(DownloadUtils.makeDownloadId(contentId, quality.title))

            if(model != null) {
                DebugLogger.logDebug("DownloadViewModel", "이미 큐에 존재하는 콘텐츠라 다운로드를 막습니다")
                // Every state other than completed is reported as still downloading.
                if(model.downloadState == DownloadState.STATE_COMPLETED) {
                    downloadDialogState.onDownloadAlreadyExist()
                } else {
                    downloadDialogState.onDownloading()
                }
            } else {
                // flowOf wraps the single insert result, so the block below runs once after the
                // insert. A null fileSize is stored as 0MB.
                flowOf(InsertDownloadItemUseCase().insertItem(contentType,
                    cpId,
                    channelId ,
                    programId,
                    contentId,
                    contentName,
                    quality,
                    fileSize ?: "0MB",
                    thumbnailUrl,
                    ratingModel)).collectLatest {

                    // The hide flag is reset to false before the queue is started.
                    PrefMgr.put("download_bar_temp_hide", false)
                    OfflineDownloadQueueController.startQueue()
                }
            }
        }
    }

    companion object
}
