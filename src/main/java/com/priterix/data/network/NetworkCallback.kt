/*
 * Adapts Retrofit's Callback into three hooks that subclasses implement: onSuccess gets the body,
 * onFailed gets a code and message for HTTP-level failures, and onFailed gets a Throwable for
 * transport failures.
 */
package com.priterix.data.network

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.PrintStream

internal abstract class NetworkCallback<T> : Callback<T> {

    abstract fun onSuccess(response: T)
    abstract fun onFailed(code: Int, msg: String, trace: String?)
    abstract fun onFailed(t: Throwable?)

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (call.isCanceled) {
            // A canceled call reports null in place of the exception.
            onFailed(null)
        } else {
            onFailed(t)
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            if (response.body() == null) {
                // A 2xx response without a body still fails; for example, status 204 with message
                // "No Content" gives 204 and "body is null[ No Content ]".
                onFailed(response.code(), "body is null[ "+(if(response.message().isNullOrEmpty()) "" else response.message())+" ]", null)
            } else {
                response.body()?.let {
                    onSuccess(it)
                }
            }
        } else {
            if (response.errorBody() != null) {
                try {
                    val responseBody = response.errorBody()?.string()
                    val jObjError = JSONObject(responseBody)
                    val errorCode = jObjError.getString("resultcode")
                    // A non-empty server resultcode replaces the HTTP status, and a non-numeric
                    // one throws into the catch.
                    val code = if (errorCode.isNullOrEmpty()) response.code() else errorCode.toInt()
                    val msg = jObjError.getString("resultmessage")
                    onFailed(code, msg, "")
                } catch (e: Exception) {
                    // Unparseable JSON or a missing key reports the HTTP status, with the stack
                    // trace text as the message.
                    onFailed(response.code(), traceError(e), null)
                }
            }
        }
    }

    private fun traceError(e: Exception): String {
        val os = ByteArrayOutputStream()
        e.printStackTrace(PrintStream(os))
        return os.toString()
    }

}
