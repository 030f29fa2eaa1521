/*
 * Ad vendors; SMR and DAWIN share value 1, so only string tells them apart.
 */
package com.priterix.ad.utils

enum class VendorType(var value: Int, var string: String) {
    NONE(0, "NONE"),
    SMR(1, "SMR"),
    DAWIN(1, "DAWIN");
}
