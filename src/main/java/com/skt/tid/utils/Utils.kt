/*
 * Helpers for the login flow: a nonce-salted hash of the app signature, URL checks, custom-tab
 * prefetch bundles, memory figures and error logging through Debug.
 */
package com.skt.tid.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.browser.customtabs.CustomTabsService
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import java.security.MessageDigest

object Utils {
    /**
     * The app's signing key hash, salted with the request nonce: SHA-256 of signature + nonce,
     * Base64. Null when the package can't be read.
     */
    @Suppress("DEPRECATION")
    fun getAppKeyHashValue(packageName: String, nonce: String?, packageManager: PackageManager): String? = try {
        // GET_SIGNATURES gives the package's signing certificates, and only the first one is
        // hashed.
        val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        signatures?.firstOrNull()?.let {
            val md = MessageDigest.getInstance("SHA-256")
            md.update(it.toByteArray())
            // With a nonce, the digest is SHA-256 over the signature bytes followed by the nonce
            // bytes, so the same app gives a different value for each request. A null nonce hashes
            // the signature alone.
            nonce?.let { n -> md.update(n.toByteArray()) }
            Base64.encodeToString(md.digest(), Base64.NO_WRAP)
        }
    } catch (e: Exception) {
        Debug.e(e.message, e)
        // Any failure, such as an unknown package name, is logged and yields null.
        null
    }

    /**
     * Logs an SDK failure with the request it happened in.
     */
    fun sendErrorLog(
        context: Context,
        exception: Throwable,
        requestUri: String? = null,
        builder: AuthorizeRequestBuilder? = null,
        errorCode: String? = null,
        logUtl: String? = null
    ) {
        // Only the error code, the log value, the URI and the exception message are written, and
        // only when Debug is enabled.
        Debug.e("error[$errorCode/$logUtl] uri:$requestUri ${exception.message}", exception)
    }

    fun isValidWebUrl(url: String?): Boolean =
        url != null && (url.startsWith("https://") || url.startsWith("http://"))

    /**
     * Example: countOccurrences("a.b.c", '.') is 2.
     */
    fun countOccurrences(text: String, char: Char): Int = text.count { it == char }

    /**
     * The URIs after the first, as the bundles CustomTabsSession.mayLaunchUrl takes.
     */
    fun toCustomTabUriBundle(uris: Array<Uri>, startIndex: Int): List<Bundle> =
        uris.drop(startIndex).map { Bundle().apply { putParcelable(CustomTabsService.KEY_URL, it) } }

    fun getMemoryInfo(context: Context): Map<String, String> {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // Both values are returned as text. low_memory is "true" when the system considers memory
        // low.
        return mapOf("avail_mem" to info.availMem.toString(), "low_memory" to info.lowMemory.toString())
    }
}
