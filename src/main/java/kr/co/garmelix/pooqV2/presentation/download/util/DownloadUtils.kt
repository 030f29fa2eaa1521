package kr.co.garmelix.pooqV2.presentation.download.util

import com.priterix.utils.PlaybackType
import com.quarania.wvbusiness.definition.ContentType

/**
 * 다운로드 항목 식별자: 같은 콘텐츠도 화질마다 따로 받는다.
 */
object DownloadUtils {
    @JvmStatic
    fun makeDownloadId(contentId: String, quality: String): String = "${contentId}_$quality"
}

/**
 * 오프라인 SDK 의 콘텐츠 종류를 앱의 ContentType 으로 (스트리밍 요청용).
 */
fun PlaybackType.toContentType(): ContentType = ContentType.findByType(str)
