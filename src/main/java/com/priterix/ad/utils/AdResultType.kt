/*
 * Result categories, each pairing a numeric code with its name string.
 */
package com.priterix.ad.utils

enum class AdResultType(var value: Int, var string: String) {
    TYPE0(0, "TYPE0"),
    TYPE1(1, "TYPE1"),
    TYPE2(2, "TYPE2"),
    TYPE3(3, "TYPE3"),
    ERROR(4, "ERROR")
}
