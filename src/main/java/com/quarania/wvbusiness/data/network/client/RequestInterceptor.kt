/*
 * Rewrites each request and unwraps each 2xx response before Retrofit converts it. On the way out,
 * the interceptor rebuilds ApiQuery and ApiHeader and copies their values into the URL and
 * headers. On the way back, it reads the body as UTF-8. A JSON object either yields its
 * resultdata, has a non-2xx resultcode moved into the HTTP status, or is returned whole. Returned
 * successes are tagged with targetUrl and responseTime. Arrays pass through as read.
 */
package com.quarania.wvbusiness.data.network.client

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import java.io.BufferedReader
import java.io.InputStreamReader
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Both providers are mutable and shared by every request this interceptor handles.
 */
class RequestInterceptor(
    var apiHeader: ApiHeader? = null,
    var apiQuery: ApiQuery? = null
): Interceptor {



    /**
     * Only the first character counts: "[1]" is true, while " [1]" and null are false.
     */
    private fun isBeginArray(data: String?): Boolean {
        return data?.startsWith("[") ?: false
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        var oldRequest = chain.request()
        val oldRequestUrlBuilder = oldRequest.url.newBuilder()

        var newRequestBuilder = oldRequest.newBuilder()
        apiQuery?.let { query ->
            query.clear()
            query.initialize()
            // setQueryParameter replaces any parameter of the same name, so these values override
            // those set by the API method. extraData runs afterwards and overrides them in turn.
            query.data.forEachIndexed { index, kvp ->
                oldRequestUrlBuilder.setQueryParameter(kvp.key, kvp.value)
            }
            query.extraData(oldRequest.url.host) { key, value ->
                oldRequestUrlBuilder.setQueryParameter(key, value)
            }
        }

        newRequestBuilder = newRequestBuilder.url(oldRequestUrlBuilder.build())

        apiHeader?.let { header ->
            header.clear()
            header.initialize()
            // addHeader appends, so a name also given in an @Headers annotation is sent with both
            // values.
            header.data.forEachIndexed { index, kvp ->
                newRequestBuilder.addHeader(kvp.key, kvp.value)
            }
        }

        chain.proceed(newRequestBuilder.build()).also { response ->
            if (response.isSuccessful) {
                // Declared outside the try so the catch can still return the text after the stream
                // has been consumed.
                var bodyText: String? = null
                try {
                    val respBody = response.body
                    val bStream = respBody?.byteStream()
                    val charset = Charsets.UTF_8
                    val reader = bStream?.let { stream ->
                        BufferedReader(InputStreamReader(stream, charset),DEFAULT_BUFFER_SIZE )
                    }
                    if (respBody != null && reader != null) {
                        // use() closes the stream, and the body can't be read again, so every
                        // later branch builds a new body from json.
                        val json = reader.use { it.readText() }
                        bodyText = json
                        val isReturnArray = isBeginArray(json)
                        if (isReturnArray) {
                            return response.newBuilder()
                                .body(json.toResponseBody(respBody.contentType()))
                                .build()
                        } else {
                            // A body that is not a JSON object becomes an empty object here and
                            // leaves carrying only targetUrl and responseTime. An empty body gives
                            // null, throws at has(), and is returned unchanged by the catch.
                            val resJson = try {
                                Gson().fromJson(json, JsonObject::class.java)
                            } catch (exception: Exception) {
                                JsonObject()
                            }
                            if (resJson.has("resultcode") && resJson.has("resultdata")) {
                                // A string such as "200" also parses. A non-numeric code, or a
                                // resultdata that is not an object, throws, and the catch returns
                                // the original text.
                                val responseCode = resJson["resultcode"].asInt
                                if (responseCode in 200..299) {
                                    // For example, {"resultcode":200,"resultdata":{"a":1}} becomes
                                    // {"a":1,"targetUrl":…,"responseTime":…}. targetUrl is the URL
                                    // as it entered this interceptor, before the query values were
                                    // added.
                                    resJson["resultdata"].asJsonObject.also {
                                        it.addProperty("targetUrl", chain.request().url.toString())
                                        it.addProperty("responseTime", System.currentTimeMillis())
                                    }.also {
                                        return response.newBuilder()
                                            .body(it.toString().toResponseBody(respBody.contentType()))
                                            .build()
                                    }
                                } else {
                                    val responseMessage =
                                        resJson["resultmessage"]?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                                    // For example, resultcode 401 on an HTTP 200 reply yields
                                    // status 401 with the full JSON body, which chain() reads as
                                    // an error.
                                    return response.newBuilder()
                                        .code(responseCode)
                                        .message(responseMessage)
                                        .body(json.toResponseBody(respBody.contentType()))
                                        .build()
                                }
                            }
                            return response.newBuilder()
                                .body(resJson.also {
                                    it.addProperty("targetUrl", chain.request().url.toString())
                                    it.addProperty("responseTime", System.currentTimeMillis())
                                }.toString().toResponseBody(respBody.contentType()))
                                .build()
                        }
                    } else {
                        return response
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If nothing was read yet, the untouched response is returned.
                    val text = bodyText ?: return response
                    return response.newBuilder()
                        .body(text.toResponseBody(response.body?.contentType()))
                        .build()
                }
            } else {
                return response
            }

        }
    }
}
