/*
 * Data event categories, with codes 0 and 1 paired with their names.
 */
package com.priterix.event

enum class DataEventCategory(var code: Int, var string: String) {
    STREAMING(0,  "STREAMING"),
    STATS    (1,  "STATS")
}
