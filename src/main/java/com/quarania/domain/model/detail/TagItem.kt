/*
 * Holds one tag's group, display text, value and sort key, all as strings.
 */
package com.quarania.domain.model.detail

data class TagItem(
    var tagGroup: String = "",
    var text: String = "",
    var value: String = "",
    var sort: String = ""
)
