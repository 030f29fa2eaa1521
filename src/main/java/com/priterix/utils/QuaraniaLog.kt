/*
 * Wraps android.util.Log under one fixed tag, with a switch that gates only debug output.
 */
package com.priterix.utils

import android.util.Log

/**
 * Class to handle logging events.
 * */
object QuaraniaLog {
    private const val TAG = "QuaraniaSDK-Main"

    private var enabled = false

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    @JvmStatic
    fun debug(tag: String, vararg messages: Any) {
        // Debug output goes out at INFO level and only after setEnabled(true); info and error
        // ignore the switch.
        if (enabled) {
            print(tag, Log.INFO, null, *messages)
        }
    }

    @JvmStatic
    fun info(tag: String, vararg messages: Any) {
        print(tag, Log.INFO, null, *messages)
    }

    @JvmStatic
    fun error(tag: String, vararg messages: Any) {
        print(tag, Log.ERROR, null, *messages)
    }

    fun print(tag: String, level: Int, t: Throwable?, vararg messages: Any) {
        // Loggability is checked for the fixed TAG, not the caller's tag.
        if (Log.isLoggable(TAG, level)) {
            val message =
                if (t == null && messages.size == 1) { // Shortcut for a single message with no error.
                    messages[0].toString()
                } else {
                    val sb = StringBuilder()
                    for (m in messages) {
                        sb.append(m)
                    }
                    if (t != null) {
                        sb.append('\n').append(Log.getStackTraceString(t))
                    }
                    sb.toString()
                }
            // Messages are joined with no separator and the caller's tag is bracketed with no
            // space, so tag "Player" with "start", "ok" logs "[Player]startok".
            Log.println(level, TAG, "[$tag]" + message)
        }
    }
}
