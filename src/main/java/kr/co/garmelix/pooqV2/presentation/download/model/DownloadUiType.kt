/*
 * Sorts both the app's download progress states and the offline library's DownloadState into three
 * list buckets: REMOTE, DOWNLOADING and COMPLETED. Each mapper is an exhaustive when expression,
 * so adding a source constant fails to compile until it is given a bucket.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

import com.priterix.offline.definition.DownloadState
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel

enum class DownloadUiType {
    REMOTE,
    DOWNLOADING,
    COMPLETED;

    companion object {
        /**
         * Only COMPLETE gives COMPLETED and only REMOTE gives REMOTE, so paused, waiting, swiped
         * and failed items all stay in DOWNLOADING.
         */
        fun fromProgressState(state: DownloadItemModel.DownloadProgressState): DownloadUiType {
            return when (state) {
                DownloadItemModel.DownloadProgressState.DOWNLOADING -> DOWNLOADING
                DownloadItemModel.DownloadProgressState.PAUSE -> DOWNLOADING
                DownloadItemModel.DownloadProgressState.SWIPED -> DOWNLOADING
                DownloadItemModel.DownloadProgressState.WAITING -> DOWNLOADING
                DownloadItemModel.DownloadProgressState.FAILURE -> DOWNLOADING
                DownloadItemModel.DownloadProgressState.COMPLETE -> COMPLETED
                DownloadItemModel.DownloadProgressState.SSL_FAILURE -> DOWNLOADING
                DownloadItemModel.DownloadProgressState.REMOTE -> REMOTE
            }
        }

        /**
         * No DownloadState gives REMOTE, and only STATE_COMPLETED gives COMPLETED, so stopped,
         * failed and removing items stay in DOWNLOADING.
         */
        fun fromDownloadState(state: DownloadState): DownloadUiType {
            return when (state) {
                DownloadState.STATE_QUEUED -> DOWNLOADING
                DownloadState.STATE_STOPPED -> DOWNLOADING
                DownloadState.STATE_DOWNLOADING -> DOWNLOADING
                DownloadState.STATE_COMPLETED -> COMPLETED
                DownloadState.STATE_FAILED -> DOWNLOADING
                DownloadState.STATE_REMOVING -> DOWNLOADING
                DownloadState.STATE_RESTARTING -> DOWNLOADING
                DownloadState.STATE_WAITING -> DOWNLOADING
            }
        }
    }

}
