package com.priterix.data.utils

import android.util.Log

object QuaraniaLog {
    private var enabled = false
    private const val TAG = "QuaraniaSDK-Repository"

    @JvmStatic
    fun log(tag: String, vararg messages: Any) = write(tag, Log.INFO, null, *messages)

    fun write(tag: String, level: Int, throwable: Throwable?, vararg messages: Any) {
        // Gated by the enabled flag and the platform level for the fixed TAG, not the tag argument. Log.isLoggable
        // defaults to INFO, so DEBUG and VERBOSE are dropped unless that level is changed.
        if (enabled && Log.isLoggable(TAG, level)) {
            val msg: String
            // One message without a throwable is printed directly. Otherwise the parts are joined
            // with no separator, and the stack trace follows on a new line.
            if (throwable == null && messages.size == 1) {
                msg = messages[0].toString()
            } else {
                val builder = StringBuilder()
                for (part in messages) builder.append(part)
                if (throwable != null) {
                    builder.append('\n').append(Log.getStackTraceString(throwable))
                }
                msg = builder.toString()
            }
            // For example, log("Net", "a", 1) prints "[Net]a1" at INFO under TAG.
            Log.println(level, TAG, "[$tag]$msg")
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
