/*
 * Two log categories, each carrying its short code in type.
 */
package com.quarania.wvbusiness.extension

enum class LogType(val type: String) {
    Advertisement("ad"),
    Media("md")
}
