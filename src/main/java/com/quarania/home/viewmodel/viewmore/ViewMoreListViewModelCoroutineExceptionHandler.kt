/*
 * A coroutine exception handler for the view-more view model. When it is placed in a coroutine
 * context, it receives uncaught exceptions and neither logs nor rethrows them.
 */
package com.quarania.home.viewmodel.viewmore

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ViewMoreListViewModelCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are deliberately ignored.
    }
}
