/*
 * Wraps an arbitrary property map under an event type for events that have no dedicated model.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeCustomPropertiesModel(
    override val eventType: String,
    val properties: Map<String, Any>? = null
) : AmplitudeLogModel {

    override fun toMutableMap(): Map<String, Any> {
        // Returns a fresh mutable copy of properties, or an empty map when properties is null, so
        // callers never receive null.
        return properties?.toMutableMap() ?: mutableMapOf()
    }

}
