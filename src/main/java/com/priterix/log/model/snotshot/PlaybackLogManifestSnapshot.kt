/*
 * One manifest track: MIME type, bandwidth, and a resolution that may be null.
 */
package com.priterix.log.model.snotshot

data class PlaybackLogManifestSnapshot(
    val mimeType: String,
    val bandwidth: Long,
    val resolution: String?,
)
