/*
 * Runs an HttpRequest and turns the reply into a NetworkResponse. It opens the connection through
 * HttpRequest.openConnection and reads the status code. It then takes either the Location header
 * or the whole body as the response text, and disconnects in the finally block even when reading
 * throws.
 */
package com.skt.tid.network

import com.skt.tid.network.response.NetworkResponse
import com.skt.tid.utils.Debug
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection

class HttpRequestLambda(private val request: HttpRequest){
    suspend operator fun invoke(): NetworkResponse {
        if (ServerConnection.getInstance() == null) {
            ServerConnection.setInstance(ServerConnection())
        }
        val conn = request.openConnection()
        try {
        val responseCode = conn.responseCode
        val response: String?
        if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            // Redirects are not followed, so a 302 stays unresolved and its Location header
            // becomes the response text.
            response = conn.getHeaderField("Location")
        } else {
            val responseString = StringBuilder()
            // Error replies carry their body on errorStream, which is null for successful replies,
            // so inputStream is read in that case.
            var errorStream: InputStream? = conn.errorStream
            if (errorStream == null) errorStream = conn.inputStream
            val br = BufferedReader(InputStreamReader(errorStream))
            try {
                var inputLine = br.readLine()
                while (inputLine != null) {
                    // readLine drops line terminators, so a multi-line body is joined without
                    // separators.
                    responseString.append(inputLine)
                    inputLine = br.readLine()
                }
            } finally {
                errorStream.close()
                br.close()
            }
            response = responseString.toString()
        }
        Debug.i(
            "Http ResponseCode : " + responseCode + " [" + conn.requestMethod + "] " + "Response length : " + (response?.length ?: 0)
        )
        val networkResponse = NetworkResponse(responseCode, "")
        networkResponse.response = response ?: ""
        networkResponse.headers = conn.headerFields
        networkResponse.tag = null
        return networkResponse
        } finally {
            conn.disconnect()
        }
    }
}
