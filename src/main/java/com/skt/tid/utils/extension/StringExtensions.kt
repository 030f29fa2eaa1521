package com.skt.tid.utils.extension

import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder

fun String.encode(): String = URLEncoder.encode(this, "UTF-8")

fun String?.encodeValue(): String = URLEncoder.encode(this ?: "", "UTF-8")

fun String?.decodeUrl(): String? = this?.let { StringExtensions.decodeUrl(it) }

fun String?.url2Decode(): String = this?.let { StringExtensions.decodeUrl(it) } ?: ""

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun String?.isNullOrBlanked(): Boolean = this.isNullOrBlank() || this == "null"

fun String?.isValidString(): Boolean = !this.isNullOrBlanked()

/**
 * A code the server or the SDK reports: digits, or an OIDC error name.
 */
fun isValidErrorCode(errorCode: String?): Boolean = errorCode.isValidString()

fun String?.hasQrLoginCode(): Boolean = !this.isNullOrBlank()

/**
 * The device description as the query value of device_info: Base64 of its JSON, URL-encoded.
 */
fun encodeDeviceInfo(deviceInfoJson: String?): String =
    deviceInfoJson?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP).encode() } ?: ""

/**
 * The query part of a redirect URL ("a=1&b=2" of "scheme://host?a=1&b=2"); a bare query stays.
 */
fun String.toQueryParameters(): String = substringAfter('?')

object StringExtensions {
    fun decodeUrl(url: String): String = try {
        URLDecoder.decode(url, "UTF-8")
    } catch (e: IllegalArgumentException) {
        url
    }
}
