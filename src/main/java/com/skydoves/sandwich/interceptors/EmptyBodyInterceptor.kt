package com.skydoves.sandwich.interceptors

import com.skydoves.sandwich.StatusCode
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * [EmptyBodyInterceptor] forces the response code to normal
 * (200 OK) when a success code (204 No Content, 205 Reset Content) is responded,
 * giving it an empty body if it has no known content length.
 */
public object EmptyBodyInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    var response = chain.proceed(chain.request())
    // Non-2xx responses and other success codes pass through unchanged.
    if (response.isSuccessful) {
      if ((response.code == StatusCode.NoContent.code ||
          response.code == StatusCode.ResetContent.code)
      ) {
        // OkHttp reports -1 for an unknown length, so any negative value counts as unknown.
        val contentLength = response.body?.contentLength()?.takeIf { it >= 0 }
        if (contentLength != null) {
          // With a known length the original body is kept and only the code becomes 200.
          val newResponse = response.newBuilder().code(200).build()
          return newResponse
        } else {
          val emptyBody: ResponseBody = "".toResponseBody("text/plain".toMediaTypeOrNull())
          val newResponse = response.newBuilder().code(200).body(emptyBody).build()
          return newResponse
        }
      }
    }
    return response
  }
}
