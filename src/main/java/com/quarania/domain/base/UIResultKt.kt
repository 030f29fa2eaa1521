/*
 * Yields the data of a Success, or null; a null result cannot tell Success(null) apart from the
 * other states.
 */
@file:JvmName("UIResultKt")

package com.quarania.domain.base

fun <T> UIResult<T>.successOrNull () : T? {
    return if (this is UIResult.Success) {
        this.data
    } else {
        null
    }
}
