/*
 * Parses a JSON object with Gson into a HomeModelDTO and maps it to a HomeModel. It returns null
 * if either step throws.
 */
package com.quarania.wvbusiness.domain.translator

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.model.catalog.HomeModelDTO
import com.quarania.wvbusiness.data.translator.catalog.toDomain
import com.quarania.wvbusiness.domain.model.catalog.HomeModel

fun JsonObject.translateToHomeModel(): HomeModel? = try {
    Gson().fromJson(this, HomeModelDTO::class.java)?.toDomain()
} catch (e: Exception) {
    null
}
