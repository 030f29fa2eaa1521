/*
 * Wraps a list of tag items with a count stored separately as a string.
 */
package com.quarania.domain.model.detail

data class Tags(
    var count: String = "",
    var list: List<TagItem> = emptyList()
)
