// Stand-in for the Datadog Logs feature configuration (dd-sdk-android-logs, not served at 2.x).
package com.datadog.android.log

class LogsConfiguration private constructor() {
    class Builder {
        fun build(): LogsConfiguration = LogsConfiguration()
    }
}
