/*
 * Sends HTTP requests on a background thread and delivers each result to a callback on the Android
 * main thread. `request` queues work on a cached thread pool, and `executeRequest` then does the
 * whole exchange. It builds the URL, opens an `HttpURLConnection` with the shared timeout, and
 * sends the headers and an optional body. It then reads the status and either the `Location`
 * header or the body text, and posts a `NetworkResponse` to the callback through a main-looper
 * `Handler`. The companion holds a settable shared instance and the timeout read by every request.
 */
package com.skt.tid.network

import android.os.Handler
import android.os.Looper
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.NetworkResponse
import com.skt.tid.utils.Debug
import com.skt.tid.utils.extension.url2Decode
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ServerConnection {

    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun request(
        method: String?,
        url: String?,
        header: Map<String, String>?,
        body: String?,
        callback: ResultCallback?
    ) {
        // This path always passes a null tag, so `result.tag` is null for requests made through
        // `request`.
        executor.execute { executeRequest(method, url, header, body, callback, null) }
    }

    private fun executeRequest(
        method: String?,
        requestUrl: String?,
        header: Map<String, String>?,
        body: String?,
        callback: ResultCallback?,
        tag: Any?) {
        Debug.d("ServerConnection",
            "method : $method\n" +
                    "url : $requestUrl\n" +
                    "url(Decode) : ${requestUrl.url2Decode()}\n" +
                    "header : ${header?.toString() ?: ""}\n" +
                    "Body : $body")

        val url = try{
            // `URL` does not encode its input, so spaces are escaped by hand. For example, "a b"
            // becomes "a%20b". Other unsafe characters are passed through unchanged.
            URL(requestUrl?.replace(" ", "%20"))
        }catch (ex: MalformedURLException){
            Debug.e(ex.localizedMessage)
            // An unparsable URL is reported on the main thread, and the method returns before any
            // connection is opened. No tag or headers are set on this result.
            Handler(Looper.getMainLooper()).post {
                val result = NetworkResponse(ErrorResponse.Code.HTTP_IO_EXCEPTION.code, "")
                result.response = ex.message ?: ""
                callback?.onFailure(result)
            }
            return
        }

        var connection: HttpURLConnection? = null
        try {
            val urlConnection = url.openConnection() as HttpURLConnection
            connection = urlConnection
            urlConnection.requestMethod = method
            urlConnection.connectTimeout = timeout
            urlConnection.readTimeout = timeout
            urlConnection.doInput = true
            // Redirects are turned off so that a 302 reaches the check below and is not followed
            // automatically.
            urlConnection.instanceFollowRedirects = false

            header?.let {
                it.keys.forEach { key ->
                    Debug.d(key + " " + it[key])
                    urlConnection.addRequestProperty(key, it[key])
                }
            }

            body?.let {
                // `doOutput` must be set before `outputStream` is requested. The body is sent as
                // UTF-8, the default charset of `toByteArray()`.
                urlConnection.doOutput = true
                val outputStream = urlConnection.outputStream
                try {
                    val encodeString = it.toByteArray()
                    outputStream.write(encodeString)
                    outputStream.flush()
                } finally {
                    outputStream.close()
                }
            }


            // Reading `responseCode` sends the request and waits for the status, within the
            // timeout.
            val responseCode = urlConnection.responseCode
            // A 302 redirect is not followed; its Location header is returned as the response
            val returnValue = if(responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
                urlConnection.getHeaderField("Location")
            else{
                val stringBuilder = StringBuilder()
                val inputStream =
                    urlConnection.errorStream ?: urlConnection.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))

                // `forEachLine` strips line breaks, so a multi-line body is joined into one
                // string.
                bufferedReader.forEachLine {
                    stringBuilder.append(it)
                }

                bufferedReader.close()
                inputStream.close()
                stringBuilder.toString()
            }

            Debug.i("Code : $responseCode [ ${urlConnection.requestMethod}] Response : $returnValue")
            urlConnection.disconnect()

            callback?.let {
                mainHandler.post {
                    val result = NetworkResponse(responseCode, "")
                    result.headers = urlConnection.headerFields
                    result.response = returnValue ?: ""
                    result.tag = tag
                    // A 302 goes to `onResponse` with the `Location` value as its response. A 404
                    // goes to `onFailure` carrying the error body.
                    if (responseCode in 200..399)
                        it.onResponse(result)
                    else
                        it.onFailure(result)
                }
            }
        } catch (e: IOException) {
            // `connection` is non-null only if `openConnection` succeeded before the failure.
            connection?.disconnect()
            Debug.e(e.message, e)
            mainHandler.post {
                callback?.let {
                    val result = NetworkResponse(ErrorResponse.Code.HTTP_IO_EXCEPTION.code, "")
                    result.response = e.message ?: ""
                    result.tag = tag
                    it.onFailure(result)
                }
            }
        }
    }

    companion object {
        /**
         * `instance` stays null until `setInstance` is called, so `getInstance` can return null.
         */
        private var instance: ServerConnection? = null

        /**
         * Connect and read timeout of every request, in milliseconds (TidAuthLib.setRequestTimeout).
         */
        internal var timeout = 10000

        fun getInstance(): ServerConnection? = instance

        fun setInstance(connection: ServerConnection) {
            instance = connection
        }
    }

}
