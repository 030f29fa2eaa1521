/*
 * Carries server paging counts and download availability figures for remote content.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

data class DownloadRemoteResult(
    val totalRemoteCountInServer: Int,
    val currentPageRemoteCount: Int,
    val downloadAvailableCount: String,
    val downloadContentCount: String
)
