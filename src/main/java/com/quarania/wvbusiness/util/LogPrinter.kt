package com.quarania.wvbusiness.util

import android.util.Log

/**
 * Logging helper that prefixes messages with a common tag and writes them through [Log].
 */
object LogPrinter {
    /**
     * Prepended to the message text, not to the tag passed to Log.
     */
    private val TAG = "[QuaraniaBusiness]"

    /**
     * Log.isLoggable rejects tags longer than 23 characters on older Android releases.
     */
    private const val MAX_LOG_TAG_LENGTH = 23

    /**
     * Prefix added in front of every log tag built by [makeLogTag].
     */
    private const val LOG_PREFIX = ""
    private const val LOG_PREFIX_LENGTH = LOG_PREFIX.length

    // Debug and verbose messages are not written.
    @JvmStatic
    fun d(tag: String, vararg messages: Any) {
    }

    @JvmStatic
    fun v(tag: String, vararg messages: Any) {
    }

    @JvmStatic
    fun e(tag: String, vararg messages: Any) {
        log(tag, Log.ERROR, null, *messages)
    }

    @JvmStatic
    fun e(tag: String, t: Throwable, vararg messages: Any) {
        log(tag, Log.ERROR, t, *messages)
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

    /**
     * Nothing is built or written unless the tag is loggable at this level. Messages are joined
     * with no separator, and a throwable's stack trace goes on its own line.
     */
    fun log(tag: String, level: Int, t: Throwable?, vararg messages: Any) {
        if (Log.isLoggable(tag, level)) {
            // A single message with no throwable skips the string builder.
            val messageToLog = if (t == null && messages.size == 1) {
                messages.first().toString()
            } else {
                buildString {
                    messages.forEach { single ->
                        append(single)
                    }
                    if (t != null) {
                        append("\n")
                        append(Log.getStackTraceString(t))
                    }
                }
            }
            Log.println(level, tag, TAG + messageToLog)
        }
    }

    /**
     * Tags longer than the room left after the prefix are cut to one character less than that
     * room.
     */
    fun makeLogTag(str: String): String {
        //A term called 'LOG_PREFIX' is added for separation between library project and other.
        return if (str.length > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1)
        } else {
            LOG_PREFIX + str
        }
    }

    @Suppress("SpellCheckingInspection")
    fun makeLogTag(cls: Class<*>): String {
        return makeLogTag(cls.simpleName)
    }
}
