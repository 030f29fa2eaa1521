/*
 * Play modes, each pairing an integer value with an uppercase name.
 */
package com.priterix.utils

enum class PlayMode(val value: Int, val str: String) {
    NONE(0,"NONE"),
    QUARANIA(1,"QUARANIA"),
    NORMAL(2,"NORMAL")


}
