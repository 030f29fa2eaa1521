/*
 * Awaits a Retrofit call and completes the given deferred with an ApiResponse on every path,
 * including when the request itself throws.
 */
package com.skydoves.sandwich.adapters.internal

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.awaitResponse

internal suspend fun <T : Any> awaitAndComplete(
  call: Call<T>,
  deferred: CompletableDeferred<ApiResponse<T>>,
) {
  try {
    val response = call.awaitResponse()
    val result =
      try {
        val successCodeRange = SandwichInitializer.successCodeRange
        // The raw HTTP code decides the case: with a success range of 200..299, a 201 becomes
        // Success and a 404 becomes Failure.Error.
        if (response.raw().code in successCodeRange) {
          ApiResponse.Success(response)
        } else {
          ApiResponse.Failure.Error(response)
        }
      } catch (e: Exception) {
        ApiResponse.Failure.Exception(e)
      }

    // The result passes through ApiResponse.operate before completion. If that throws, the outer
    // catch completes the deferred with ApiResponse.error instead.
    ApiResponse.operate(result).also { deferred.complete(it) }
  } catch (e: Exception) {
    ApiResponse.error(e).also { deferred.complete(it) }
  }
}
