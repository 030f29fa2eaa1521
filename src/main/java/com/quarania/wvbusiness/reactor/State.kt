/*
 * Parcelable result states: Fail wraps a thrown exception, while Error carries a code, a message
 * and an optional result string.
 */
package com.quarania.wvbusiness.reactor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

abstract class State : Parcelable{
    @Parcelize
    data class Fail constructor(val exception: Exception) : State()

    @Parcelize
    data class Error constructor(
        val errorCode: String,
        val errorMessage: String,
        val resultOptional: String? = null
    ) : State()
}
