/*
 * Downloads a resource over HTTP with OkHttp on the IO dispatcher and returns its raw body bytes;
 * a non-success response, a missing body, or an exception while executing or reading gives null.
 */
package com.priterix.offline.data.datasource.download.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class LicenseFetcher(private val okHttpClient: OkHttpClient = OkHttpClient()) {
    suspend fun fetchLicense(url: String): ByteArray? = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).build()
        try {
            okHttpClient.newCall(request).execute().use {
                if (it.isSuccessful) it.body?.bytes() else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
