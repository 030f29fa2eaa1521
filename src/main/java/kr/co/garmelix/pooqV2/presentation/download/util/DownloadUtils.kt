package kr.co.garmelix.pooqV2.presentation.download.util

/**
 * 다운로드 항목 식별자: 같은 콘텐츠도 화질마다 따로 받는다.
 */
object DownloadUtils {
    @JvmStatic
    fun makeDownloadId(contentId: String, quality: String): String = "${contentId}_$quality"
}
