/*
 * Stand-in for Datadog's Logger (dd-sdk-android-logs is not served at 2.x, the version of the
 * served Datadog core). It keeps the builder settings the app calls and writes to logcat when
 * logcat logs are enabled; nothing is sent to Datadog.
 */
package com.datadog.android.log

import android.util.Log

class Logger private constructor(
    private val service: String,
    private val logcatLogsEnabled: Boolean,
) {

    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        if (logcatLogsEnabled) {
            Log.println(priority, service, if (attributes.isEmpty()) message else "$message $attributes")
            throwable?.let { Log.println(priority, service, Log.getStackTraceString(it)) }
        }
    }

    class Builder {
        private var service: String = "android"
        private var logcatLogsEnabled: Boolean = false
        private var networkInfoEnabled: Boolean = false
        private var bundleWithTraceEnabled: Boolean = true
        private var remoteSampleRate: Float = 100f

        fun setService(service: String) = apply { this.service = service }
        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcatLogsEnabled = enabled }
        fun setNetworkInfoEnabled(enabled: Boolean) = apply { networkInfoEnabled = enabled }
        fun setBundleWithTraceEnabled(enabled: Boolean) = apply { bundleWithTraceEnabled = enabled }
        fun setRemoteSampleRate(sampleRate: Float) = apply { remoteSampleRate = sampleRate }

        fun build(): Logger = Logger(service, logcatLogsEnabled)
    }
}
