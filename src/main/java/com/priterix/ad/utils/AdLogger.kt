package com.priterix.ad.utils

import android.util.Log

object AdLogger {

    private const val TAG = "QuaraniaSDK-ad"

    /**
     * Gates only logDebug. logError always reaches printLog.
     */
    private var enabled = false

    fun setEnabled(enabled: Boolean){
        this.enabled = enabled
    }

    @JvmStatic
    fun logDebug(tag: String, vararg messages: Any?) {
        if (enabled) {
            printLog(tag, Log.INFO, null, *messages)
        }
    }

    @JvmStatic
    fun logError(tag: String, vararg messages: Any?) {
        printLog(tag, Log.ERROR, null, *messages)
    }

    fun printLog(tag: String, level: Int, tr: Throwable?, vararg messages: Any?) {

        // Checks the fixed TAG, not the caller's tag. By default Android allows INFO and above, so
        // both paths pass unless the level of QuaraniaSDK-ad is raised.
        if (!Log.isLoggable(TAG, level)) {
            return
        }

        val msg:String?
        if (tr == null && messages.size == 1) {
            msg = messages[0].toString()
        } else {
            val sb = StringBuilder()
            messages.forEach { message ->
                sb.append(message)
            }

            if (tr != null) {
                sb.append('\n')
                sb.append(Log.getStackTraceString(tr))
            }
            msg = sb.toString()
        }

        // Example: logDebug("Player", "state=", 3) logs "[Player]state=3" under QuaraniaSDK-ad.
        Log.println(level, TAG, "[$tag]$msg")
    }
}
