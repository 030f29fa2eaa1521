/*
 * Event triggers, each with its lowercase hyphenated text form.
 */
package com.quarania.domain.model

enum class EventListType(val text: String) {
    ON_CLICK("on-click"),
    ON_NAVIGATION("on-navigation")
}
