/*
 * Upper and lower slot-count bounds, 10 and 5, each with its number as text.
 */
package com.priterix.ad.utils

enum class SlotCount(var value: Int, var string: String) {

    MAX_SLOT_COUNT(10, "10"),
    MIN_SLOT_COUNT(5, "5");

}
