/*
 * Gives every log model an event type and a default conversion to a mutable property map.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

interface AmplitudeLogModel {
    val eventType: String
    fun toMutableMap(): Map<String, Any?> = AmplitudePropertyMapper.toMutableMap(this)
}
