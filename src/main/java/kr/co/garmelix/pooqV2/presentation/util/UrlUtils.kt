package kr.co.garmelix.pooqV2.presentation.util

/**
 * Address helpers for Java callers and callers that name them through UrlUtils.
 */
object UrlUtils {
    /** Prefixes "https://" to an address that has no http or https scheme. */
    @JvmStatic
    fun ensureHttps(url: String): String = url.ensureHttpsScheme()
}
