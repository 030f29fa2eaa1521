package kr.co.garmelix.pooqV2.presentation.download.model

import android.webkit.URLUtil
import java.io.File

/**
 * 다운로드 썸네일 경로 확인: 네트워크 URL 은 그대로, 저장된 썸네일 파일은 있을 때만 그 경로를,
 * 그 밖에는 빈 문자열(기본 썸네일)을 준다.
 */
object DownloadThumbnailUtils {

    fun checkUrl(url: String): String = when {
        url.isBlank() -> ""
        URLUtil.isNetworkUrl(url) -> url
        File(url).exists() -> url
        else -> ""
    }
}

fun String.checkUrl(): String = DownloadThumbnailUtils.checkUrl(this)
