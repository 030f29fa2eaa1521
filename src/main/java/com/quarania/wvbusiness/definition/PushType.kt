/*
 * Push categories, where EVENT's type string is "marketing" rather than its own name.
 */
package com.quarania.wvbusiness.definition

enum class PushType(val type: String) {
    SERVICE("service"),
    EVENT("marketing")
}
