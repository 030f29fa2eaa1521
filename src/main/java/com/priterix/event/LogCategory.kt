/*
 * Two log categories, STREAMING and STATS, coded 0 and 1 with matching names.
 */
package com.priterix.event

enum class LogCategory(var code: Int, var string: String) {
    STREAMING(0, "STREAMING"),
    STATS(1, "STATS")
}
