// Stand-in for the Datadog Logger (dd-sdk-android-logs, not served at 2.x): it writes each log
// with its attributes to logcat under the logger's name, once Logs has been enabled; nothing is
// sent to Datadog.
package com.datadog.android.log

import android.util.Log

class Logger private constructor(
    private val name: String,
    private val logcatLogsEnabled: Boolean,
) {
    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        log(Log.ERROR, message, throwable, attributes)
    }

    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        if (!Logs.isEnabled() || !logcatLogsEnabled) return
        Log.println(priority, name, if (attributes.isEmpty()) message else "$message $attributes")
        throwable?.let { Log.println(priority, name, Log.getStackTraceString(it)) }
    }

    class Builder {
        private var name: String = "android"
        private var logcatLogsEnabled: Boolean = false

        fun setName(name: String): Builder = apply { this.name = name }

        fun setService(service: String): Builder = apply { this.name = service }

        fun setLogcatLogsEnabled(enabled: Boolean): Builder = apply { logcatLogsEnabled = enabled }

        fun setNetworkInfoEnabled(enabled: Boolean): Builder = this

        fun setBundleWithTraceEnabled(enabled: Boolean): Builder = this

        fun setRemoteSampleRate(sampleRate: Float): Builder = this

        fun build(): Logger = Logger(name, logcatLogsEnabled)
    }
}
