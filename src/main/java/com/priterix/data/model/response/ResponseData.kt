package com.priterix.data.model.response

/**
Result 공통 data class
 */
sealed class ResponseData<out T> {
    // API 조회 성공
    data class Success<out T>(val  data: T) : ResponseData<T>()
    // API 조회 오류
    data class Error(
        val errorCode: Int,
        val errorMessage: String,
        val resultOptional: String? = null
    ) : ResponseData<Nothing>()
    // API 조회 실패
    data class Fail(val exception: Exception) : ResponseData<Nothing>()
}
