/*
 * Builds a query-string URL from an instance's url and params, then either passes the request to
 * the shared ServerConnection through execute or opens an HttpURLConnection directly through
 * openConnection. Callers set method, headers, body and params before calling either one. execute
 * appends params only for GET, while buildUrl, which openConnection uses, appends them for any
 * method.
 */
package com.skt.tid.network

import com.skt.tid.utils.Debug
import com.skt.tid.utils.extension.encode
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class HttpRequest(
    val url: String
) {
    var method: String? = null
    var headers: Map<String, String>? = null
    var body: String? = null
    var params: Map<String, String>? = null

    fun execute(callback: ResultCallback) {
        if (ServerConnection.getInstance() == null) {
            // The shared ServerConnection is created on first use so that the getInstance()!! call
            // at the end finds an instance.
            ServerConnection.setInstance(ServerConnection())
        }
        val sb = StringBuilder(url)
        if (method == "GET" && params != null) {
            if (url.contains("?")) {
                // A url that already ends in '?' needs no separator: with params {k=v}, "/p?"
                // gives "/p?k=v" and "/p?a=1" gives "/p?a=1&k=v".
                if (sb.toString().endsWith("?").not()) {
                    sb.append("&")
                }
            } else {
                sb.append("?")
            }
            for (key in params!!.keys) {
                sb.append(key.encode() + "=" + params!![key]!!.encode() + "&")
            }
            // Removes the trailing '&'. Keys and values are URL-encoded.
            sb.deleteCharAt(sb.length - 1)
        }
        ServerConnection.getInstance()!!.request(method, sb.toString(), headers, body, callback)
    }

    fun buildUrl(): String {
        val sb = StringBuilder(url)
        val lastString = sb.last().toString()
        params?.let {
            if (url.contains("?")) {
                sb.append("&")
            } else if (lastString != "?") {
                sb.append("?")
            }
            for (key in it.keys) {
                sb.append(key.encode() + "=" + it[key]!!.encode() + "&")
            }
            sb.deleteCharAt(sb.length - 1)
        }
        // Keys and values are URL-encoded above; spaces left in the url itself are escaped, e.g.
        // "a b" becomes "a%20b".
        return sb.toString().replace(" ".toRegex(), "%20")
    }

    @Throws(IOException::class)
    fun openConnection(): HttpURLConnection {
        val url = URL(buildUrl())
        val conn = url.openConnection() as HttpURLConnection
        Debug.d("call url:$url")
        // Every request property is set before outputStream is obtained, because HttpURLConnection
        // connects at that point and rejects later changes.
        conn.requestMethod = method
        conn.connectTimeout = ServerConnection.timeout
        conn.readTimeout = ServerConnection.timeout
        conn.doInput = true
        conn.instanceFollowRedirects = false //HTTP_MOVED_TEMP 를 받기 위해 false 처리
        if (headers != null) {
            Debug.d("headers:[${headers!!.keys}]")
            for (key in headers!!.keys) {
                conn.addRequestProperty(key, headers!![key])
            }
        }
        // The body is written here as UTF-8, so the returned connection has already sent it and
        // callers only need to read the response.
        if (body != null) {
            Debug.d("body:[${body!!.length} chars]")
            conn.doOutput = true
            val os = conn.outputStream
            os.write(body!!.toByteArray(Charsets.UTF_8))
            os.flush()
            os.close()
        }
        return conn
    }
}
