/*
 * Wraps a thumbnail URL string in its own type without extra allocation.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

@JvmInline
value class DownloadThumbnail(
    val url: String
)
