/*
 * Holds one event's type, message, code and category, with each code also as text.
 */
package com.priterix.model

data class EventItem(
    var eventType: Int = 0,
    var eventMsg: String = "",
    var eventCode: Int = 0,
    var eventCodeStr: String = "",
    var eventCategory: Int = 0,
    var eventCategoryStr: String = ""
)
