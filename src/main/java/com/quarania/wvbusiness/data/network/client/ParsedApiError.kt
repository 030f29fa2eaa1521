/*
 * Holds nullable code, message and optional strings for an API error.
 */
package com.quarania.wvbusiness.data.network.client

data class ParsedApiError(
    val code: String?,
    val message: String?,
    val optional: String?
)
