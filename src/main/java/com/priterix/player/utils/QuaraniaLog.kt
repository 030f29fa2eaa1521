/*
 * Sends every log call to Android under one shared tag, "QuaraniaSDK-Player", and puts the
 * caller's tag in brackets at the front of the message. The v and d entry points print only after
 * setDebug(true), while i, w and e always reach log. Even then, log first asks Log.isLoggable
 * about the shared tag before it builds any text. The debug flag is a single process-wide field
 * shared by all callers.
 */
package com.priterix.player.utils

import android.util.Log

object QuaraniaLog
{
    private val TAG = "QuaraniaSDK-Player"

    private val MAX_LOG_TAG_LENGTH = 23
    private val LOG_PREFIX = ""
    private val LOG_PREFIX_LENGTH = LOG_PREFIX.length

    private var mDebug = false

    // Keeps names of up to 23 characters unchanged; longer ones are cut to their first 22, so a
    // 30-character class name yields a 22-character tag.
    fun makeLogTag(str: String): String {
        return if (str.length > MAX_LOG_TAG_LENGTH) {
            LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1)
        } else LOG_PREFIX + str
    }

    /**
     * Don't use this when obfuscating class names!
     */
    fun makeLogTag(cls: Class<*>): String {
        val simpleName: String = cls.simpleName
        return makeLogTag(simpleName)
    }

    fun setDebug(debug: Boolean) {
        mDebug = debug
    }

    @JvmStatic
    fun v(tag: String, vararg messages: Any) {
        if (mDebug) {
            log(tag, Log.VERBOSE, null, *messages)
        }
    }

    @JvmStatic
    fun d(tag: String, vararg messages: Any) {
        if (mDebug) {
            log(tag, Log.INFO, null, *messages)
        }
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

    // Example: tag "Player" with messages "pos=" and 5 prints "[Player]pos=5", and a throwable
    // appends a newline and its stack trace. Android's default loggable level is INFO, so VERBOSE
    // output also needs the shared tag's level lowered.
    fun log(tag: String, level: Int, t: Throwable?, vararg messages: Any) {
        if (Log.isLoggable(TAG, level)) {
            val message: String = if (t == null && messages.size == 1) {
                // handle this common case without the extra cost of creating a stringbuffer:
                messages[0].toString()
            } else {
                val sb = StringBuilder()

                for (m in messages) {
                    sb.append(m)
                }
                if (t != null) {
                    sb.append("\n").append(Log.getStackTraceString(t))
                }
                sb.toString()
            }
            Log.println(level, TAG, "["+tag+"]"+message)
        }
    }
}
