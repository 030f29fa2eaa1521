package com.priterix.ad.utils

/**
 * Lists ad vendors, each pairing a numeric value with a name string.
 */
enum class AdVendor(var value:Int, var string:String) {
    NONE(0,"NONE"),
    SMR 	(1,"SMR"),
    DAWIN 	(1,"DAWIN")
}
