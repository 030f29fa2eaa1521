/*
 * Event kinds numbered 0 to 3, each with a short uppercase label.
 */
package com.priterix.event

enum class EventType(var value: Int, var string: String) {
    EVENT_TYPE_MEDIA(0, "MEDIA"),
    EVENT_TYPE_AD(1, "AD"),
    EVENT_TYPE_DATA(2, "DATA"),
    EVENT_TYPE_UI(3, "UI")
}
