package com.quarania.wvbusiness.data.datasource

/**
 * Result of a data call: Success holds a value, Error a server code and message, Fail a thrown
 * exception.
 */
sealed class DataResponse<out T> {
    data class Success<out T>(val data: T): DataResponse<T>()
    data class Error(val errorCode: String, val errorMessage: String, val resultOptional: String? = null): DataResponse<Nothing>()
    data class Fail(val exception: Exception): DataResponse<Nothing>()
}
