/*
 * Adds the shared query parameters and headers from the current config to every outgoing request,
 * without overriding any that the request already sets. The config is read through configProvider
 * on each call, so a config change applies to the next request without rebuilding the client.
 */
package com.quarania.chat.data

import com.quarania.chat.data.config.QuaraniaChatApiConfigManager
import com.quarania.chat.data.config.QuaraniaChatApiConfigModel
import okhttp3.Interceptor
import okhttp3.Response

internal class QuaraniaChatApiConfigInterceptor(
    private val configProvider: () -> QuaraniaChatApiConfigModel = QuaraniaChatApiConfigManager::currentConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Read per request, not cached, so the latest config always applies.
        val config = configProvider()

        // Names come from the original URL, so a config key the caller already put in the query is
        // skipped. For example, a request with lang=en keeps it even if the config holds lang=ko.
        val existingQueryNames = originalRequest.url.queryParameterNames
        val urlBuilder = originalRequest.url.newBuilder()
        config.queryParameters.forEach { (key, value) ->
            if (key !in existingQueryNames) {
                urlBuilder.addQueryParameter(key, value)
            }
        }

        val requestBuilder = originalRequest.newBuilder()
            .url(urlBuilder.build())
        config.headers.forEach { (key, value) ->
            if (originalRequest.header(key) == null) {
                requestBuilder.header(key, value)
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
