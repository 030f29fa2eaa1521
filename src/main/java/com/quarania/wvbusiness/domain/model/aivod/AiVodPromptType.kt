/*
 * Lists the supported prompt kinds, each carrying a lowercase string value.
 */
package com.quarania.wvbusiness.domain.model.aivod

enum class AiVodPromptType(val value: String) {
    GOLF("golf"),
    MMA("mma")
}
