/*
 * Posts statistics records to the log server without waiting: each record's toMap becomes a JSON
 * body, the given headers are added, and the call runs on OkHttp's own threads through one shared
 * client.
 */
package com.evtavik.symbiote.statistic.rest

import com.evtavik.symbiote.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * NXLog 수집 서버로 로그 전문을 보낸다. 전송은 비동기이며, 실패해도 재생에는 영향을 주지 않는다.
 */
object RestApi {

    private const val TAG = "NXLog-RestApi"

    private const val LOG_SERVER_URL = "https://nxlog.vodplatform.example/"

    private val client by lazy { OkHttpClient() }

    fun requestErrorLog(log: MapConvertible, header: Map<String, String>) {
        request("v1/error", log, header)
    }

    fun requestQosLog(log: MapConvertible, header: Map<String, String>) {
        request("v1/qos", log, header)
    }

    private fun request(path: String, log: MapConvertible, header: Map<String, String>) {
        // Every value from toMap is a string, so the JSON object holds only string fields.
        val body = JSONObject(log.toMap()).toString()
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url(LOG_SERVER_URL + path)
            .apply { header.forEach { (key, value) -> header(key, value) } }
            .post(body)
            .build()

        // Failures and responses are only logged, and Log.w and Log.d print only when Config.DEBUG
        // is set; the response is closed unread to free its connection.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "$path failed : ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                Log.d(TAG, "$path response : ${response.code}")
                response.close()
            }
        })
    }
}
