/*
 * Wraps android.util.Log with level helpers that all pass into log, which checks Log.isLoggable
 * for the tag, joins the message parts and prints them prefixed by "[PlayerLogUtils]". The debug
 * and verbose helpers do nothing. makeLogTag trims a class or string name so it fits the 23
 * character tag limit.
 */
package com.quarania.wavveplayer.toolkit

import android.util.Log

object PlayerLogUtils {

    private val TAG = "[PlayerLogUtils]"

    private const val MAX_LOG_TAG_LENGTH = 23
    private const val LOG_PREFIX = ""
    private const val LOG_PREFIX_LENGTH = LOG_PREFIX.length

    fun makeLogTag(str: String): String {
        // With an empty prefix, a name longer than 23 characters is cut to its first 22, so a 30
        // character name yields 22 characters.
        if (str.length > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1)
        }
        return LOG_PREFIX + str
    }

    fun makeLogTag(cls: Class<*>): String {
        return makeLogTag(cls.simpleName)
    }

    @JvmStatic
    fun e(tag: String, vararg messages: Any) { // Error

        log(tag, Log.ERROR, null, *messages)
    }

    @JvmStatic
    fun w(tag: String, vararg messages: Any) { // Warning

        log(tag, Log.WARN, null, *messages)
    }

    @JvmStatic
    fun i(tag: String, vararg messages: Any) { // Info

        log(tag, Log.INFO, null, *messages)
    }

    @JvmStatic
    fun d(tag: String, vararg messages: Any) { // Debug
        // No-op: debug messages are not logged.
    }

    @JvmStatic
    fun v(tag: String, vararg messages: Any) { // Verbose
        // No-op: verbose messages are not logged.
    }

    @JvmStatic
    fun e(tag: String, t: Throwable, vararg messages: Any) { // Error

        log(tag, Log.ERROR, t, *messages)
    }

    @JvmStatic
    fun w(tag: String, t: Throwable, vararg messages: Any) { // Warning

        log(tag, Log.WARN, t, *messages)
    }


    fun log(tag: String, level: Int, t: Throwable?, vararg messages: Any) {
        if (Log.isLoggable(tag, level)) {
            val message: String
            // With no throwable and a single part, that part's toString is used directly;
            // otherwise the parts are appended in order with no separator, and a throwable adds a
            // newline and its stack trace.
            if (t == null && messages.size == 1) {
                // handle this common case without the extra cost of creating a stringbuffer:
                message = messages[0].toString()
            } else {
                val sb = StringBuilder()
                for (m in messages) {
                    sb.append(m)
                }
                if (t != null) {
                    sb.append("\n").append(Log.getStackTraceString(t))
                }
                message = sb.toString()
            }
            Log.println(level, tag, TAG + message)
        }
    }
}
