/*
 * Sends a JSON body by HTTP POST and hands the response text, or an error, to a callback. One
 * shared instance comes from getInstance, which creates it lazily under a lock. postRequest checks
 * the URL, writes the body, then reads the status. Failures reach the callback as an
 * HttpClientError case or the caught exception, wrapped in a Result.
 */
package com.elnolin.dexopsagent.common.util

import com.elnolin.dexopsagent.common.logger.Logger2
import kotlinx.serialization.json.Json
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

/**
 * The constructor is private, so instances are obtained through getInstance.
 */
class HttpClient private constructor() {
    private val json: Json = JsonBuilder().build()
    private val successCodes = 200..299

    /**
     * Failure types delivered through Result.failure; each is a singleton data object with a fixed
     * localized message.
     */
    sealed class HttpClientError : Exception() {
        data object InvalidURL : HttpClientError() {
            override fun getLocalizedMessage(): String {
                return "ElnoLin HttpClientError InvalidURL"
            }
        }

        data object RequestEncodingError : HttpClientError() {
            override fun getLocalizedMessage(): String {
                return "ElnoLin HttpClientError RequestEncodingError"
            }
        }

        data object ResponseError : HttpClientError() {
            override fun getLocalizedMessage(): String {
                return "ElnoLin HttpClientError ResponseError"
            }
        }

        data object ResponseDecodingError : HttpClientError() {
            override fun getLocalizedMessage(): String {
                return "ElnoLin HttpClientError ResponseDecodingError"
            }
        }

        data object NoData : HttpClientError() {
            override fun getLocalizedMessage(): String {
                return "ElnoLin HttpClientError NoData"
            }
        }
    }

    /**
     * Blocks the calling thread for the network round trip and invokes the callback synchronously;
     * timeout, in milliseconds, bounds both connecting and each read.
     */
    private fun postRequest(
        urlString: String,
        httpBody: String,
        timeout: Int,
        callback: (Result<String>) -> Unit
    ) {

        // A malformed string makes the URL constructor throw; runCatching turns that into null, so
        // it is reported as InvalidURL.
        val url = runCatching { URL(urlString) }.getOrNull()

        if (url == null) {
            Logger2().error("HttpClient", "postRequest ${HttpClientError.InvalidURL}")
            callback.invoke(Result.failure(HttpClientError.InvalidURL))
            return
        }

        Logger2().debug("HttpClient", "postRequest url = [ $url ]")

        Logger2().debug("HttpClient", "postRequest httpBody = [ $httpBody ]")

        val connection = (url.openConnection() as HttpURLConnection)

        connection.requestMethod = "POST"
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        // Enables the request body stream; without it getOutputStream would throw.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept", "application/json")

        try {

            val os = OutputStreamWriter(connection.outputStream)
            os.write(httpBody)
            os.flush()
            os.close()

        } catch (e: Exception) {

            Logger2().error("HttpClient", "postRequest OutputStreamWriter Error = [ ${e.localizedMessage} ]")
            connection.disconnect()
            callback.invoke(Result.failure(e))
            return

        }

        try {

            // Reading responseCode waits for the server's status line; a timeout or network error
            // here lands in the catch below.
            val responseCode = connection.responseCode

            when (responseCode) {
                // Only status 200 counts as success; any other code, such as 201 or 404, reports
                // ResponseError without reading the body.
                200 -> {

                    val responseStream = BufferedReader(
                        InputStreamReader(connection.inputStream)
                    )

                    val response = StringBuilder()
                    var responseLine: String?

                    while (responseStream.readLine().also {
                            responseLine = it
                        } != null) {
                        response.append(responseLine)
                    }

                    responseStream.close()

                    Logger2().debug("HttpClient", "postRequest response = [ $response ]")
                    callback.invoke(Result.success(response.toString()))

                }
                else -> {
                    Logger2().error("HttpClient", "postRequest Error responseCode = [ $responseCode ]")
                    callback.invoke(Result.failure(HttpClientError.ResponseError))
                }

            }

        } catch (e: Exception) {
            Logger2().error("HttpClient", "postRequest response Error = [ ${e.localizedMessage} ]")
            callback.invoke(Result.failure(e))
        } finally {
            // Runs whether the response was handled or an exception was caught, releasing the
            // connection.
            connection.disconnect()
        }
    }

    companion object {
        /**
         * Volatile makes the write of a new instance visible to threads that read it outside the
         * lock.
         */
        @Volatile
        private var instance: HttpClient? = null

        /**
         * Double-checked locking: the unlocked read serves the common case, and the recheck inside
         * the lock stops two racing threads from each creating an instance.
         */
        fun getInstance(): HttpClient {

            // Return the existing instance if not null
            instance?.let { return it }

            // Synchronize only when creating a new instance
            return synchronized(this) {
                // Double-check if instance is null after acquiring the lock
                instance ?: HttpClient().also { instance = it }
            }
        }
    }

}
