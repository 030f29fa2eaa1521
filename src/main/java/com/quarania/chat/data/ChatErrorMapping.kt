/*
 * Extracts the server's structured error payload from a failed Retrofit HTTP response.
 */
package com.quarania.chat.data

import com.google.gson.Gson
import com.quarania.chat.data.response.ErrorResponseDTO
import retrofit2.HttpException

private val gson = Gson()

/**
 * [HttpException]의 errorBody를 [ErrorResponseDTO]로 파싱한다.
 * 파싱 실패 또는 null body 시 null 반환.
 */
internal fun HttpException.parseErrorResponse(): ErrorResponseDTO? {
    // string() reads and closes the error body, so a second call on the same exception gets
    // nothing. A missing response or body returns null.
    val errorBody = response()?.errorBody()?.string() ?: return null
    return runCatching { gson.fromJson(errorBody, ErrorResponseDTO::class.java) }.getOrNull()
}
