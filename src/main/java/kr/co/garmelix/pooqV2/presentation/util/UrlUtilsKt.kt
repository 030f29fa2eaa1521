@file:JvmName("UrlUtilsKt")

package kr.co.garmelix.pooqV2.presentation.util

import android.net.Uri
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase

fun String.toQuaraniaUrl(): String {
    val urlPrefix = GetCurrentDomainTypeUseCase().execute().urlPrefix
    // The scheme is added before parsing because a string without one parses with a null host, and
    // no rewrite would happen.
    val url = ensureHttpsScheme()
    if (urlPrefix.isNotBlank()) {
        Uri.parse(url).run {
            // Keeps the part after the last "-" only for quarania.com hosts, then prefixes it, so
            // "x-api.quarania.com" becomes urlPrefix + "api.quarania.com". Other hosts fall through
            // unchanged.
            host?.substringAfterLast("-")?.takeIf { it.endsWith(".quarania.com") }?.let { host ->
                return buildUpon().authority(urlPrefix + host).build().toString()
            }
        }
    }
    return url
}

fun String.withDefaultQueryParams(): String {
    val uri = Uri.parse(this)

    // Read before the rebuild, so existing device and credential values are kept and never
    // overwritten.
    val hasDevice = uri.queryParameterNames.contains("device")
    val hasCredential = uri.queryParameterNames.contains("credential")

    // The query is rebuilt so any incoming adultconfirm is dropped and exactly one is appended at
    // the end. Other keys keep their order and repeated values.
    val builder = uri.buildUpon().clearQuery()
    uri.queryParameterNames.forEach { key ->
        if (key != "adultconfirm") {
            uri.getQueryParameters(key).forEach { value -> builder.appendQueryParameter(key, value) }
        }
    }

    if (!hasDevice) {
        builder.appendQueryParameter("device", "android")
    }

    val credential = UserSessionManager.instance.credential
    // No credential parameter is added when the session credential is empty.
    if (!hasCredential && credential.isNotEmpty()) {
        builder.appendQueryParameter("credential", credential)
    }

    // "n" while the adult popup should still be shown, otherwise "y".
    val adultconfirmValue = if (AdultRestrictManager.getInstance().shouldShowPopUp()) "n" else "y"
    builder.appendQueryParameter("adultconfirm",adultconfirmValue)

    return builder.build().toString()
}

fun getThumbnailBaseUrl(): String {
    val urlPrefix = GetCurrentDomainTypeUseCase().execute().urlPrefix
    // The prefix is joined to the host with no separator, so it must carry its own.
    return "https://${urlPrefix}image.quarania.com/v1/thumbnails/"
}

fun String.ensureHttpsScheme(): String =
    (if (this.startsWith("http://") || this.startsWith("https://")) "" else "https://") + this

/**
 * Appends path segments with one "/" between each, whatever slashes the parts carry; null or
 * empty segments are skipped. "https://a/b/".joinPath("q", "/c.jpg") gives "https://a/b/q/c.jpg".
 */
fun String.joinPath(vararg segments: String?): String =
    segments.filterNot { it.isNullOrEmpty() }
        .fold(this.trimEnd('/')) { url, segment -> url + "/" + segment!!.trim('/') }
