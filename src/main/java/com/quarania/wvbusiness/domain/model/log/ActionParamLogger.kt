/*
 * Bundles required, optional and parent Gson JsonObjects, each nullable and null by default.
 */
package com.quarania.wvbusiness.domain.model.log

import com.google.gson.JsonObject

data class ActionParamLogger constructor(
        val required : JsonObject? = null,
        val optional : JsonObject? = null,
        val parent : JsonObject? = null
)
