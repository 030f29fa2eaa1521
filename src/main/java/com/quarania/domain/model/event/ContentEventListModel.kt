/*
 * Wraps a list of event models with pageCount and count, both kept as strings.
 */
package com.quarania.domain.model.event

data class ContentEventListModel(
    var pageCount: String = "0",
    var count: String = "0",
    var list: List<ContentEventModel> = emptyList()
)
