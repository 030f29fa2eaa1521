package kr.co.garmelix.pooqV2.presentation.util

/**
 * URL 도우미: 스킴이 없는 주소에 https:// 를 붙인다.
 */
object UrlUtils {
    @JvmStatic
    fun ensureHttps(url: String): String = url.ensureHttpsScheme()
}
