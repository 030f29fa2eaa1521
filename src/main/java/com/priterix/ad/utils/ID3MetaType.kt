package com.priterix.ad.utils

/**
 * Lists ID3 metadata types, TYPE0 to TYPE3 plus ERROR, valued 0 to 4.
 */
enum class ID3MetaType(var value:Int, var string:String) {
    TYPE0(0,"TYPE0"),
    TYPE1(1,"TYPE1"),
    TYPE2(2,"TYPE2"),
    TYPE3(3,"TYPE3"),
    ERROR(4,"ERROR")

}
