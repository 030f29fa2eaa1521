/*
 * Carries header and query-parameter string maps, both empty by default.
 */
package com.quarania.chat.data.config

data class QuaraniaChatApiConfigModel(
    val headers: Map<String, String> = emptyMap(),
    val queryParameters: Map<String, String> = emptyMap()
)
