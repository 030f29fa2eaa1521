package lib.app.common.util.log

import android.util.Log

/**
 * Log tag and message helper of the app's own screens: builds tags that fit Log.isLoggable and
 * writes the messages through [Log] when the tag is loggable at that level.
 */
object LogTagHelper {
    /**
     * Log.isLoggable rejects tags longer than 23 characters on older Android releases.
     */
    private const val MAX_LOG_TAG_LENGTH = 23

    @JvmStatic
    fun d(tag: String, vararg messages: Any?) {
        log(tag, Log.DEBUG, *messages)
    }

    @JvmStatic
    fun e(tag: String, vararg messages: Any?) {
        log(tag, Log.ERROR, *messages)
    }

    private fun log(tag: String, level: Int, vararg messages: Any?) {
        if (Log.isLoggable(tag, level)) {
            Log.println(level, tag, messages.joinToString(separator = ""))
        }
    }

    fun makeLogTag(str: String): String {
        return if (str.length > MAX_LOG_TAG_LENGTH) str.substring(0, MAX_LOG_TAG_LENGTH - 1) else str
    }

    fun makeLogTag(cls: Class<*>): String {
        return makeLogTag(cls.simpleName)
    }
}
