/*
 * Roll positions; AdUtils.getRollType maps 0 to PRE_ROLL and anything else to MID_ROLL.
 */
package com.priterix.ad.utils

enum class RollType(var value: Int, var string: String) {
    PRE_ROLL(0, "PRE_ROLL"),
    MID_ROLL(1, "MID_ROLL")
}
