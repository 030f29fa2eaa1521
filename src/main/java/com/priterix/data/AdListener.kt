/*
 * Callback contract delivering a typed ad response, or failure as coded text or a throwable.
 */
package com.priterix.data

interface AdListener<T> {
    fun onFailed(code: Int, title: String, message: String, errorCode: Int, errorMessage: String): Unit
    fun onFailed(throwable: Throwable, code: Int, message: String): Unit
    fun onSuccess(response: T): Unit
}
