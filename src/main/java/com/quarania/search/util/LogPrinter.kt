/*
 * A single logger that checks Log.isLoggable on each call, builds one message string and prints it
 * with a fixed feature prefix. Verbose and debug calls are dropped. Info, warning and error calls
 * all go through log, with an optional throwable. makeLogTag cuts tags to fit the 23-character
 * limit.
 */
package com.quarania.search.util

import android.util.Log

import kotlin.jvm.JvmStatic

object LogPrinter {
    /**
     * This prefix is added to the message text, not to the tag passed to Log.
     */
    private val TAG = "[QuaraniaSearchFeature]"

    private const val LOG_PREFIX: String = ""
    private const val MAX_LOG_TAG_LENGTH = 23
    private const val LOG_PREFIX_LENGTH = LOG_PREFIX.length

    fun makeLogTag(str: String): String {
        // Names up to 23 characters pass whole; longer ones keep only the first 22, so a
        // 30-character class name becomes 22 characters.
        return if (str.length > MAX_LOG_TAG_LENGTH) {
            LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - 1)
        } else LOG_PREFIX + str
    }

    fun makeLogTag(cls: Class<*>): String {
        return makeLogTag(cls.simpleName)
    }

    // Verbose output is disabled.
    @JvmStatic
    fun v(tag: String, vararg messages: Any) {
    }

    // Debug output is disabled.
    @JvmStatic
    fun d(tag: String, vararg messages: Any) {
    }

    @JvmStatic
    fun i(tag: String, vararg messages: Any) {
        log(tag, Log.INFO, null, *messages)
    }

    @JvmStatic
    fun w(tag: String, vararg messages: Any) {
        log(tag, Log.WARN, null, *messages)
    }

    @JvmStatic
    fun w(tag: String, t: Throwable, vararg messages: Any) {
        log(tag, Log.WARN, t, *messages)
    }

    @JvmStatic
    fun e(tag: String, vararg messages: Any) {
        log(tag, Log.ERROR, null, *messages)
    }

    @JvmStatic
    fun e(tag: String, t: Throwable, vararg messages: Any) {
        log(tag, Log.ERROR, t, *messages)
    }

    fun log(tag: String, level: Int, t: Throwable?, vararg messages: Any) {
        // Nothing is built or printed unless the tag is loggable at this level.
        if (Log.isLoggable(tag, level)) {
            val message: String
            if (t == null && messages.size == 1) {
                // Simple case: a single message and no throwable.
                message = messages[0].toString()
            } else {
                // Normal case: concatenate the messages and append the stack trace, if any.
                val sb: StringBuilder = StringBuilder()
                // Messages are appended back to back with no separator, so callers must supply
                // their own spacing.
                for (m in messages) {
                    sb.append(m)
                }

                if (t != null) {
                    sb.append('\n').append(Log.getStackTraceString(t))
                }
                message = sb.toString()
            }
            Log.println(level, tag, TAG + message)
        }
    }
}
