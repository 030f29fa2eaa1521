/*
 * Player lifecycle states, each pairing a numeric code from 0 to 7 with its name.
 */
package com.priterix.ad.utils

enum class PlayerState(var value: Int, var string: String) {

    READY(0, "READY"),
    PLAY(1, "PLAY"),
    STOP(2, "STOP"),
    PAUSE(3, "PAUSE"),
    RESUME(4, "RESUME"),
    ERROR(5, "ERROR"),
    COMPLETED(6, "COMPLETED"),
    EMPTY(7, "EMPTY")

}
