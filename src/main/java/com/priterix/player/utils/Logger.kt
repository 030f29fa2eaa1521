/*
 * Sends all player logging to logcat under one fixed tag and prefixes each message with the
 * caller's tag in brackets. Debug output is dropped unless setDebugEnabled(true) was called, while
 * error output depends only on the platform loggability check.
 */
package com.priterix.player.utils

import android.util.Log

object Logger {

    private const val TAG = "QuaraniaSDK-Player"
    private var debugEnabled = false

    @JvmStatic
    fun debug(tag: String, vararg messages: Any) {
        if (debugEnabled) {
            log(tag, Log.INFO, null, *messages)
        }
    }

    @JvmStatic
    fun error(tag: String, vararg messages: Any) {
        log(tag, Log.ERROR, null, *messages)
    }

    fun log(tag: String, level: Int, t: Throwable?, vararg messages: Any) {
        // Loggability is checked against the fixed tag, never the caller's tag.
        if (!Log.isLoggable(TAG, level)) {
            return
        }

        // A single message with no throwable is used as is. Otherwise the parts are joined with no
        // separator, so ("a", 1) gives "a1", and any stack trace follows a newline.
        var message = if (t == null && messages.size == 1) {
            "${messages[0]}"
        } else {
            val sb = StringBuilder()

            for (i in messages) {
                sb.append(i)
            }

            if (t != null) {
                sb.append('\n')
                sb.append(Log.getStackTraceString(t))
            }

            sb.toString()
        }

        message = "[$tag]$message"
        Log.println(level, TAG, message)
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }
}
