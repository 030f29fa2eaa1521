/*
 * Chat room settings: polling interval in seconds, page limit, and styles keyed by user type.
 */
package com.quarania.chat.data

import com.quarania.chat.data.model.UserTypeStyle

data class TalkSettings(
    val pollingIntervalSeconds: Int = 3,
    val limit: Int = 30,
    val userTypeStyles: Map<String, UserTypeStyle> = emptyMap()
)
