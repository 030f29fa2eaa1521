package kr.co.garmelix.pooqV2.presentation.download.model

import com.priterix.offline.definition.DownloadState
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel

/**
 * 다운로드 상태를 관리하는 enum 클래스
 * DownloadItemModel.DownloadProgressState와 DownloadState를 통합 관리
 */
enum class DownloadingState {
    WAITING,         // 대기 상태 (SWIPED, WAITING)
    QUEUE,           // 큐에 추가된 상태 (QUEUED)
    PAUSE,           // 일시정지 상태 (PAUSE)
    DOWNLOADING,     // 다운로드 중 (DOWNLOADING, REMOVING, RESTARTING)
    STOPPED,         // 중지 상태 (STOPPED)
    FAILURE,         // 실패 상태 (FAILURE, SSL_FAILURE, FAILED)
    COMPLETED,       // 완료 상태 (COMPLETE, COMPLETED)
    NOT_STATE;     // 원격 상태 (REMOTE)

    /**
     * 다운로드 상태를 토글하는 함수 (다운로드 중 ↔ 일시정지)
     */
    fun toggleDownloadingState(): DownloadingState {
        // Only DOWNLOADING and PAUSE swap. STOPPED, QUEUE and FAILURE come back unchanged, so this
        // toggle does nothing for them.
        return when (this) {
            DOWNLOADING -> PAUSE
            PAUSE -> DOWNLOADING
            else -> this // 다른 상태에서는 변경하지 않음
        }
    }

    companion object {
        /**
         * DownloadItemModel.DownloadProgressState를 DownloadingState로 변환하는 함수
         * 뷰 전용 매핑 규칙 적용 (사용자 친화적 상태 표시)
         */
        fun fromProgressState(state: DownloadItemModel.DownloadProgressState): DownloadingState {
            // This mapping never yields QUEUE or STOPPED, and fromDownloadState never yields PAUSE
            // or NOT_STATE. Which values can appear depends on where the state came from.
            return when (state) {
                DownloadItemModel.DownloadProgressState.DOWNLOADING -> DOWNLOADING          // 다운로드 중
                DownloadItemModel.DownloadProgressState.PAUSE -> PAUSE                      // 일시정지
                // SWIPED becomes WAITING, which status reports as Valid before it checks the
                // file.
                DownloadItemModel.DownloadProgressState.SWIPED -> WAITING                   // 스와이프= 대기상태
                DownloadItemModel.DownloadProgressState.WAITING -> WAITING                  // 대기중
                DownloadItemModel.DownloadProgressState.COMPLETE -> COMPLETED               // 완료됨 (체크/완료 상태)
                DownloadItemModel.DownloadProgressState.REMOTE -> NOT_STATE                 // 원격
                DownloadItemModel.DownloadProgressState.FAILURE -> FAILURE
                DownloadItemModel.DownloadProgressState.SSL_FAILURE -> FAILURE              //인증서 에러

            }
        }

        /**
         * DownloadState를 DownloadingState로 변환하는 함수
         * 뷰 전용 매핑 규칙 적용 (QUEUED는 QUEUE로, WAITING은 WAITING으로 처리)
         * - QUEUED: QUEUE
         * - STOPPED: STOPPED
         */
        fun fromDownloadState(state: DownloadState): DownloadingState {
            return when (state) {
                // QUEUED maps to QUEUE, not WAITING, so queued items still go through the file and
                // expiry checks in status.
                DownloadState.STATE_QUEUED -> QUEUE               // 큐로 보냈을때 - 이 상태를 U.I 용에 맞게 변환해서 설정해줌
                DownloadState.STATE_STOPPED -> STOPPED            // 중지 상태일때
                DownloadState.STATE_DOWNLOADING -> DOWNLOADING    // 다운로드 중일때 - 이 상태를 U.I 용에 맞게 변환해서 설정해줌
                DownloadState.STATE_COMPLETED -> COMPLETED        // 완료되었을때 - 이 상태를 U.I 용에 맞게 변환해서 설정해줌
                DownloadState.STATE_FAILED -> FAILURE
                DownloadState.STATE_REMOVING -> DOWNLOADING
                DownloadState.STATE_RESTARTING -> DOWNLOADING
                DownloadState.STATE_WAITING -> WAITING           // 대기중
            }
        }
    }
}
