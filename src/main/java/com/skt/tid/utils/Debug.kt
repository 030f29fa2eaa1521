/*
 * A switchable wrapper over android.util.Log. Every method checks isEnabled before logging, so
 * nothing reaches the log until it is set to true.
 */
package com.skt.tid.utils

import android.util.Log

/**
 * The SDK's log; silent unless the app turns it on (TidAuthLib.setEnableLog).
 */
object Debug {
    private const val TAG = "TidAuthLib"

    var isEnabled: Boolean = false

    @JvmStatic
    fun d(message: Any?) = d(TAG, message)

    @JvmStatic
    fun d(tag: String, message: Any?) {
        // Calling toString on a null message logs the text "null".
        if (isEnabled) Log.d(tag, message.toString())
    }

    @JvmStatic
    fun i(message: Any?) {
        if (isEnabled) Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun e(message: String?, throwable: Throwable? = null) {
        if (isEnabled) Log.e(TAG, message ?: "", throwable)
    }
}
