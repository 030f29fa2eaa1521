/*
 * Holds a landing value, its URL and Gson JSON parameters, all defaulting to null.
 */
package com.quarania.wvbusiness.domain.model.log

import com.google.gson.JsonObject

data class LandingLogger constructor(
        val landing: String? = null,
        val landingUrl: String? = null,
        val landingParam: JsonObject? = null
)
