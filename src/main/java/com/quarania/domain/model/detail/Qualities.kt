/*
 * Groups a list of Quality entries with string count and paging fields.
 */
package com.quarania.domain.model.detail

data class Qualities(
    var count: String = "",
    var ishevc: String = "",
    var list: List<Quality> = listOf(),
    var mediaTypes: List<String> = listOf(),
    var pageCount: String = ""
)
