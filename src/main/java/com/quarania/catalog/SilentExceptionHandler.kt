/*
 * Provides a coroutine exception handler that drops every uncaught exception it is given, so
 * nothing is logged, rethrown or reported.
 */
package com.quarania.catalog

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SilentExceptionHandler :  AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
