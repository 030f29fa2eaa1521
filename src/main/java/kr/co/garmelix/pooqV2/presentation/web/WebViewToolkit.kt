package kr.co.garmelix.pooqV2.presentation.web

import android.net.Uri

/** Uri? 변환하기 */
fun String.toUriOrNull(): Uri? = runCatching { Uri.parse(this) }.getOrNull()

/** 링크 확인하여, 외부 브라우저로 열어야 하는지 확인하기: captvpooq://로 시작하지 않고, [external:y] 외부 브라우저로 열기 처리할 때 */
fun shouldUrlOpenInExternalBrowser(url: String): Boolean {
    return try {
        // The app's own scheme always stays in the WebView, whatever its query says.
        if (url.startsWith("captvpooq://")) {
            return false
        }

        // Only external=y, in any case, opens externally; a missing parameter or unparseable URL
        // gives false.
        url.toUriOrNull()?.let { uri ->
            uri.getQueryParameter("external")?.let { value ->
                value.equals("y", ignoreCase = true)
            }
        } ?: false
    } catch (e: Exception) {
        // Opaque URIs such as mailto: throw on getQueryParameter and land here as false.
        e.printStackTrace()
        false
    }
}
