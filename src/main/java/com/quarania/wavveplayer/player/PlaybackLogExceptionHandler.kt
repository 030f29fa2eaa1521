/*
 * A coroutine exception handler that logs the exception message as an error under the player
 * view's tag. It swallows the exception instead of rethrowing it.
 */
package com.quarania.wavveplayer.player

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PlaybackLogExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(QuaraniaPlayerView.TAG, "playbackLogScope exception: ${exception.message}")
    }

}
