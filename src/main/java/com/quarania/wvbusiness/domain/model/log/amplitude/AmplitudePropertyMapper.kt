/*
 * Flattens any AmplitudeLogModel into a mutable property map by way of a Gson JSON round-trip.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

internal object AmplitudePropertyMapper {

    /**
     * Renames fields to snake_case, e.g. isPurchaseRequired becomes is_purchase_required; null
     * fields are omitted.
     */
    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    private val mapType = object : TypeToken<MutableMap<String, Any>>() {}.type

    fun toMutableMap(amplitudeLogModel: AmplitudeLogModel): MutableMap<String, Any> {
        return (
            gson.fromJson<MutableMap<String, Any>?>(
                gson.toJson(amplitudeLogModel),
                mapType,
            ) ?: mutableMapOf()
            ).apply {
            // eventType serializes under event_type, so removing that key leaves only the event's
            // properties.
            remove(EVENT_TYPE_KEY)
        }
    }

    private const val EVENT_TYPE_KEY = "event_type"
}
