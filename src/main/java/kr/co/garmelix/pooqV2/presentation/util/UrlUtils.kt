package kr.co.garmelix.pooqV2.presentation.util

/**
 * URL 도우미: 스킴이 없는 주소에 https:// 를 붙인다 (http, https 주소는 그대로).
 */
object UrlUtils {
    @JvmStatic
    fun ensureHttps(url: String): String =
        (if (url.startsWith("http://") || url.startsWith("https://")) "" else "https://") + url
}
