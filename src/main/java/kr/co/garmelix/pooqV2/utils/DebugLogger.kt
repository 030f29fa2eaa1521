/*
 * Writes tagged messages to Android's Log and builds log tags from class names. logInfo,
 * logWarning, logError and logErrorWithThrowable pass a fixed Log priority (4, 5 or 6) to
 * logWithLevel. logWithLevel checks Log.isLoggable before it builds any text, so a tag that is not
 * loggable costs no string work.
 */
package kr.co.garmelix.pooqV2.utils

import android.util.Log

object DebugLogger {
    fun logDebug(
        tag: String,
        vararg messages: Any,
    ) {
    }

    fun logErrorWithThrowable(
        tag: String,
        t: Throwable,
        vararg messages: Any,
    ) {
        logWithLevel(tag, 6, t, *messages)
    }

    fun logError(
        tag: String,
        vararg messages: Any,
    ) {
        logWithLevel(tag, 6, null, *messages)
    }

    fun logInfo(
        tag: String,
        vararg messages: Any,
    ) {
        logWithLevel(tag, 4, null, *messages)
    }

    fun logWithLevel(
        tag: String,
        priority: Int,
        throwable: Throwable?,
        vararg messages: Any,
    ) {
        // A single message without a throwable is printed through its own toString. Otherwise the
        // pieces are joined with no separator, so ("id=", 5) gives "id=5", and a throwable's stack
        // trace follows on a new line. No messages and no throwable print an empty message.
        if (Log.isLoggable(tag, priority)) {
            val message =
                if (throwable == null && messages.size == 1) {
                    messages[0].toString()
                } else {
                    val sb = StringBuilder()
                    for (obj in messages) {
                        sb.append(obj)
                    }
                    if (throwable != null) {
                        sb.append('\n')
                        sb.append(Log.getStackTraceString(throwable))
                    }
                    sb.toString()
                }
            Log.println(priority, tag, message)
        }
    }

    fun tagFor(cls: Class<*>): String = truncateTag(cls.simpleName)

    /**
     * Names longer than 23 characters are cut to their first 22, so a 30-character class name
     * keeps 22 characters. A name of exactly 23 characters is returned whole.
     */
    fun truncateTag(str: String): String {
        if (str.length > 23) {
            val sb = StringBuilder()
            val substring = str.substring(0, 22)
            sb.append(substring)
            return sb.toString()
        }
        val sb = StringBuilder()
        sb.append(str)
        return sb.toString()
    }

    fun logWarning(
        tag: String,
        vararg messages: Any,
    ) {
        logWithLevel(tag, 5, null, *messages)
    }
}
