/*
 * Handles uncaught coroutine exceptions by logging only the exception's message under the player
 * core's log tag; the caller supplies the context key.
 */
package com.priterix.player.core

import com.priterix.offline.data.toolkit.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val core: PlayerCore
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(core.logTag, "playbackLogScope exception: ${exception.message}")
    }
}
