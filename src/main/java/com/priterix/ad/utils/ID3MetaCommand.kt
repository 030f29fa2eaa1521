package com.priterix.ad.utils

/**
 * Lists ID3 metadata commands, valued 0 to 4 in declaration order.
 */
enum class ID3MetaCommand(var value:Int, var string:String) {
    NONE(0,"NONE"),
    KEEP(1,"KEEP"),
    PLAY(2,"PLAY"),
    STOP(3,"STOP"),
    ERROR(4,"ERROR")
}
