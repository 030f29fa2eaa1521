package com.priterix.offline.data.toolkit

import android.util.Log

/**
 * Log output of the offline SDK. Every message goes to logcat under the caller's tag.
 */
object Logger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
