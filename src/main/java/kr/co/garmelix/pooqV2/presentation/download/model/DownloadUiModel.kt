package kr.co.garmelix.pooqV2.presentation.download.model

import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.MilliSecond
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadDateFormat
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadUtils
import org.joda.time.DateTime
import java.io.File

/**
 * 다운로드 목록 UI에 사용되는 모델 클래스 (불변성 보장)
 *
 * - 모든 필드는 val로 선언되어 불변성을 보장
 * - 체크 상태도 불변으로 관리 (copy 함수를 통해 변경)
 * - 파일 상태 체크 및 UI 표시를 위한 메서드 포함
 */

data class DownloadUiModel(
    val id: String,
    val contentId: String,
    val quality: Resolution,

    // 데이터 소스 타입
    val dataSourceType: DatabaseType,
    val downloadUiType: DownloadUiType,
    val downloadingState: DownloadingState = DownloadingState.NOT_STATE,
    val contentName: String,
    val contentType: ContentType,

    val thumbnailUrl: String,

    // 다운로드 진행률
    val percentDownload: Float,
    private val downloadSize: Long,
    val totalSize: Long,
    private val fileSize: String,

    val filePath: String,
    val fileName: String,
    val downloadedDate: String,
    val expiredDate: String,

    // 재생 관련 정보
    val playCurrentPosition: MilliSecond = MilliSecond(0),

    val playDuration: MilliSecond = MilliSecond(0),

    // 렌탈 관련 정보
    private val rentalPeriodSec: Long = 604800L,

    // 개별콘텐츠 다운로드 가능 잔여 회차
    private val downloadCountFromServer: Int = 0,
    private val downTotalCountFromServer: Int = 0,

    // 체크 상태를 불변으로 관리
    val isChecked: Boolean = false
) {

    /**
     * 파일 경로에 /chunk가 포함되고 파일이 실제로 존재하는지 확인
     */

    fun isFileAvailable() = filePath.contains("/chunk") && File(filePath).exists()

    val displayName: String
        get() {
            // Moves a leading episode number to the end of each comma-separated segment, e.g. "12회
            // 제목" becomes "제목 12회". The separating comma is part of the match and is written
            // back after the segment.
            val regex = Regex("(\\d+회\\s)?(.+?)(,|$)")
            return contentName.replace(regex) { matchResult ->
                val episodeNumber = matchResult.groupValues.getOrNull(1)?.trim() ?: ""
                val content = matchResult.groupValues.getOrNull(2)?.trim() ?: ""
                val separator = matchResult.groupValues.getOrNull(3) ?: ""

                if (episodeNumber.isNotEmpty()) {
                    // Keeps only the digits, dropping "회" and the trailing space.
                    val number = Regex("(\\d+)").find(episodeNumber)?.value ?: ""
                    "$content ${number}회$separator"
                } else {
                    "$content$separator"
                }
            }
        }

    fun isUnavailable(): Boolean {
        // Each check reads status again, re-reading the file system and the clock. Valid and
        // Unknown both count as available.
        return status is DownloadStatus.Expired ||
                status is DownloadStatus.ShouldBeDeleted ||
                status is DownloadStatus.Deleted
    }

    val status: DownloadStatus
        get() {
        try {
            // 만료되어도 재생 가능한 다운로드 영상 통과
            if (dataSourceType == DatabaseType.V1) {
                // V1 rows return before the file and date checks, so they stay Valid even when the
                // file is missing or expiredDate cannot be parsed.
                return DownloadStatus.Valid("만료 기한 없음")
            }
            // 다운로드 대기 중 상태 확인
            if (downloadingState == DownloadingState.WAITING) {
                // Checked before the file, so a waiting item that has no file yet is not reported
                // as Deleted.
                return DownloadStatus.Valid("다운로드 대기 중")
            }
            // 파일 존재 여부 확인
            if (!isFileAvailable()) {
                return DownloadStatus.Deleted("파일 없음")
            }

            val nowTime = DateTime.now()
            // A parse failure throws here and becomes Unknown in the catch below.
            val expiredDateTime = DownloadDateFormat.parse(expiredDate)
            // 60*60*24*30 = 2,592,000 seconds. Items count as Expired from expiredDate and as
            // ShouldBeDeleted from 30 days after it.
            val expiredDateTimeDeadlineCutTime = expiredDateTime.plusSeconds(60 * 60 * 24 * 30) // 만료일 + 30일

            val diffMillsByDeadlineCutDate = expiredDateTimeDeadlineCutTime.millis - nowTime.millis
            val diffMillsByExpiredDate = expiredDateTime.millis - nowTime.millis

            // A difference of exactly zero matches no branch and yields Unknown.
            return when {
                // 현재가 만료일 + 30일 이후에 있는지 -> 8) 만료일 + 30일 이후인 경우 = ShouldBeDeleted
                diffMillsByDeadlineCutDate < 0 -> DownloadStatus.ShouldBeDeleted("만료된 파일 (곧 삭제)")
                // 현재가 만료일 이후인데 만료일 + 30일 이전에 있는지 -> 7) 현재가 만료일 이후인데 만료일 30일 이전인 경우 = Expired
                diffMillsByDeadlineCutDate > 0 && diffMillsByExpiredDate < 0 -> {
                    // Only the largest non-zero unit is shown, truncated. 1 day 5 hours left gives
                    // "1일 후 삭제", and under a minute gives "곧 삭제".
                    val days = diffMillsByDeadlineCutDate / (1000 * 60 * 60 * 24)
                    val hours = (diffMillsByDeadlineCutDate / (1000 * 60 * 60)) % 24
                    val minutes = (diffMillsByDeadlineCutDate / (1000 * 60)) % 60

                    when {
                        days > 0 -> DownloadStatus.Expired("만료된 파일 (${days}일 후 삭제)")
                        hours > 0 -> DownloadStatus.Expired("만료된 파일 (${hours}시간 후 삭제)")
                        minutes > 0 -> DownloadStatus.Expired("만료된 파일 (${minutes}분 후 삭제)")
                        else -> DownloadStatus.Expired("만료된 파일 (곧 삭제)")
                    }
                    // 현재가 만료일 이전인지 -> 6) 현재가 만료일 이전인 경우 = Valid("n일/시간 후 만료")
                }

                diffMillsByExpiredDate > 0 -> {
                    // Same rule as above. 90 minutes left gives hours = 1 and "1시간 후 만료".
                    val days = diffMillsByExpiredDate / (1000 * 60 * 60 * 24)
                    val hours = (diffMillsByExpiredDate / (1000 * 60 * 60)) % 24
                    val minutes = (diffMillsByExpiredDate / (1000 * 60)) % 60

                    when {
                        days > 0 -> DownloadStatus.Valid("${days}일 후 만료")
                        hours > 0 -> DownloadStatus.Valid("${hours}시간 후 만료")
                        minutes > 0 -> DownloadStatus.Valid("${minutes}분 후 만료")
                        else -> DownloadStatus.Valid("곧 만료")
                    }
                }

                else -> DownloadStatus.Unknown
            }
        } catch (e: Exception) {
            return DownloadStatus.Unknown
        }
    }

    companion object {
        /**
         * V1 lets status return Valid before any file or date check.
         */
        val EMPTY = DownloadUiModel(
            id = "1",
            contentId = "",
            quality = Resolution.SD,
            dataSourceType = DatabaseType.V1, // 기본값: V1
            downloadUiType = DownloadUiType.REMOTE,
            downloadingState = DownloadingState.NOT_STATE,
            contentName = "",
            contentType = ContentType.VOD,
            thumbnailUrl = "",
            percentDownload = 0.0f,
            downloadSize = 0L,
            totalSize = 0L,
            fileSize = "0MB",
            filePath = "",
            fileName = "",
            downloadedDate = "",
            expiredDate = "",
            playCurrentPosition = MilliSecond(0),
            playDuration = MilliSecond(0),
            isChecked = false
        )

        fun buildId(contentId: String, quality: Resolution): String {
            return DownloadUtils.makeDownloadId(contentId, quality.title)
        }
    }
}
