/*
 * Finds out whether a content item at a given quality is already downloaded, still downloading, or
 * absent. It looks up the stored download record under an id built from both values, blocking the
 * caller until the lookup returns.
 */
package kr.co.garmelix.pooqV2.data.repository.download

import com.priterix.offline.definition.DownloadState
import com.priterix.offline.domain.usecase.download.GetDownloadUseCase
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadUtils

class DownloadDuplicateChecker {
    fun checkExistence(
        contentId: String,
        quality: String,
    ): DuplicateCheckState {
        // runBlocking holds the calling thread until the suspending lookup finishes.
        return runBlocking {
            val downloadId = DownloadUtils.makeDownloadId(contentId, quality)
            val downloadModel = GetDownloadUseCase().get(downloadId)
            if (downloadModel == null) {
                DuplicateCheckState.NO_EXISTED
            } else {
                // Any record whose state is not STATE_COMPLETED is reported as ON_DOWNLOADING.
                if (downloadModel.downloadState == DownloadState.STATE_COMPLETED) {
                    DuplicateCheckState.ALREADY_EXISTED
                } else {
                    DuplicateCheckState.ON_DOWNLOADING
                }
            }
        }
    }
}
