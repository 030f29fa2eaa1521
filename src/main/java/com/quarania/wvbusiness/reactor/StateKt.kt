/*
 * Converts data-layer Error and Fail responses into the matching State types, copying each field
 * across unchanged.
 */
@file:JvmName("StateKt")

package com.quarania.wvbusiness.reactor

import com.quarania.wvbusiness.data.datasource.DataResponse

fun DataResponse.Error.toState(): State.Error = State.Error(errorCode = errorCode, errorMessage = errorMessage, resultOptional = resultOptional)
fun DataResponse.Fail.toState(): State.Fail = State.Fail(exception = exception)
