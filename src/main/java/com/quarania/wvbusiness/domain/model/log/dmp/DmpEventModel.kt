/*
 * One log event; attribute values may be null, and category and label default to empty.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

data class DmpEventModel(
    val eventType: String,
    val eventCategory: String = "",
    val eventLabel: String = "",
    val eventAttributes: Map<String, Any?> = emptyMap()
) : DmpLogModel()
