/*
 * Models a result as one of six sealed states; out T lets the Nothing-typed states fit any
 * UIResult<T>, so a when over them can be exhaustive.
 */
package com.quarania.domain.base

sealed class UIResult<out T> {
    object Uninitialized : UIResult<Nothing>()
    object Loading : UIResult<Nothing>()
    object Empty : UIResult<Nothing>()
    data class Success<T>(val data: T) : UIResult<T>()
    data class Error(val code: Int? = null, val message: String? = null) : UIResult<Nothing>()
    data class Fail(val message: String?) : UIResult<Nothing>()
}
