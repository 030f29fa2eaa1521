/*
 * Holds series count fields as strings, all defaulting to empty.
 */
package com.quarania.domain.model.detail

data class MovieSeriesCountInfo(
    var totalSeries: String = "",
    var typeA: String = "",
    var typeM: String = "",
    var typeP: String = ""
)
