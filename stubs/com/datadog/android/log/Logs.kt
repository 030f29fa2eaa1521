// Stand-in for the Datadog Logs feature (dd-sdk-android-logs), which the registry does not serve at
// the 2.x version of the other Datadog modules. It keeps the configuration it is enabled with.
package com.datadog.android.log

object Logs {
    @Volatile
    private var configuration: LogsConfiguration? = null

    @JvmStatic
    fun enable(logsConfiguration: LogsConfiguration) {
        configuration = logsConfiguration
    }

    @JvmStatic
    fun isEnabled(): Boolean = configuration != null
}
