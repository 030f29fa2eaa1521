/*
 * Wraps android.util.Log so that every line from the SDK is written under one fixed tag, with the
 * caller's tag moved into the message as "[tag]". Each level method passes its varargs to log(),
 * which joins them and can add a stack trace. Debug and verbose output also needs a debug flag
 * that setDebug sets.
 */
package com.priterix.ad.utils

import android.annotation.SuppressLint
import android.util.Log

@SuppressLint("LogNotTimber")
object QuaraniaLog {
    private const val LOG_PREFIX = ""
    private const val LOG_PREFIX_LENGTH = LOG_PREFIX.length
    /**
     * The tag length limit that makeLogTag trims to.
     */
    private const val MAX_LOG_TAG_LENGTH = 23
    /**
     * Only d and v check this flag, so error, warn and info output does not depend on it.
     */
    private var mDebug = false
    private val TAG = "QuaraniaSDK-ad"

    @JvmStatic
    fun d(tag: String, vararg messages: Any) {
        // Debug messages go out at INFO priority, not DEBUG.
        if (mDebug) log(tag, Log.INFO, null, *messages)
    }

    @JvmStatic
    fun e(tag: String, vararg messages: Any) {
        log(tag, Log.ERROR, null, *messages)
    }

    @JvmStatic
    fun i(tag: String, vararg messages: Any) {
        log(tag, Log.INFO, null, *messages)
    }

    @JvmStatic
    fun v(tag: String, vararg messages: Any) {
        if (mDebug) log(tag, Log.VERBOSE, null, *messages)
    }

    @JvmStatic
    fun w(tag: String, vararg messages: Any) {
        log(tag, Log.WARN, null, *messages)
    }

    /**
     * Whether to log is checked against TAG, not the caller's tag. Parts are joined with no
     * separator, so log("X", Log.WARN, null, "a", 1) prints "[X]a1".
     */
    fun log(tag: String, level: Int, t: Throwable?, vararg messages: Any) {
        if (Log.isLoggable(TAG, level)) {
            var message: String?
            if (t == null && messages.size == 1) {
                message = messages[0].toString()
            } else {
                val sb = StringBuilder()
                messages.forEach { item -> sb.append(item) }
                if (t != null) {
                    sb.append("\n").append(Log.getStackTraceString(t))
                }
                message = sb.toString()
            }

            Log.println(level, TAG, "[$tag]$message")
        }
    }

    fun makeLogTag(str: String): String {
        var result = LOG_PREFIX
        // A 30-char name keeps its first 22 chars, while a name of exactly 23 chars is kept whole.
        return if (str.length > MAX_LOG_TAG_LENGTH) {
            result += str.substring(0, MAX_LOG_TAG_LENGTH - 1)
            result
        } else {
            result += str
            result
        }
    }

    fun makeLogTag(cls: Class<*>): String {
        val simpleName: String = cls.simpleName
        return makeLogTag(simpleName)
    }

    fun setDebug(mDebug: Boolean) {
        QuaraniaLog.mDebug = mDebug
    }

    @JvmStatic
    fun e(tag: String, t: Throwable, vararg messages: Any) {
        log(tag, Log.ERROR, t, *messages)
    }

    @JvmStatic
    fun w(tag: String, t: Throwable, vararg messages: Any) {
        log(tag, Log.WARN, t, *messages)
    }
}
