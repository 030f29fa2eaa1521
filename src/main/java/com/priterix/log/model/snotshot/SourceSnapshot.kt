/*
 * Holds a played source's URL, DRM type and protocol as strings.
 */
package com.priterix.log.model.snotshot

data class SourceSnapshot(
    val url: String,
    val drmType: String,
    val protocol: String,
)
