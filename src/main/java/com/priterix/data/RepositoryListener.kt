/*
 * Generic callback: a typed success, or failure as coded text or a throwable.
 */
package com.priterix.data

interface RepositoryListener<T> {
    fun onSuccess(response: T)
    fun onFailed(code: Int, title: String, desc: String)
    fun onFailed(throwable: Throwable)
}
