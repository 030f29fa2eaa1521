package com.quarania.wvbusiness.extension

/**
 * Each entry carries a two-letter code, independent of its name.
 */
internal enum class LogType(val type: String) {
    Advertisement("ad"),
    Media("md")
}
