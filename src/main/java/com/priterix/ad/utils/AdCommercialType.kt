/*
 * Lists commercial types, each pairing a numeric value with its name string.
 */
package com.priterix.ad.utils

enum class AdCommercialType(var value:Int, var string:String) {
    NONE(0,"NONE"),
    CT(1,"CT"),
    RN(2,"RN")
}
