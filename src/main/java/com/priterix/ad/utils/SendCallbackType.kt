package com.priterix.ad.utils

/**
 * Lists callback event types, valued 0 to 7 in declaration order, so each value equals the entry's
 * ordinal.
 */
enum class SendCallbackType(var value:Int, var string:String) {
    READY(0,"READY"),
    PLAY(1,"PLAY"),
    STOP(2,"STOP"),
    PAUSE(3,"PAUSE"),
    RESUME(4,"RESUME"),
    ERROR(5,"ERROR"),
    COMPLETED(6,"COMPLETED"),
    EMPTY(7,"EMPTY")
}
