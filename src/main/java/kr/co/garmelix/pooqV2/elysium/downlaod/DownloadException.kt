/*
 * Exception carrying only a message, for download failures.
 */
package kr.co.garmelix.pooqV2.elysium.downlaod

class DownloadException(message: String) : Exception(message)
