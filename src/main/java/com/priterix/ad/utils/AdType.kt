package com.priterix.ad.utils

/**
 * Lists ad placements, with pre-roll valued 0 and mid-roll valued 1.
 */
enum class AdType(var value:Int, var string:String) {
    PRE_ROLL 	(0,"PRE_ROLL"),
    MID_ROLL 	(1,"MID_ROLL")
}
