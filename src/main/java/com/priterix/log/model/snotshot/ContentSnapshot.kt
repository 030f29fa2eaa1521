/*
 * Holds the occurrence timestamp of a content event as text.
 */
package com.priterix.log.model.snotshot

data class ContentSnapshot(
    val occurredTimestamp: String,
)
