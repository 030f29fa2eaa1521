/*
 * Groups an execute type string with its request data and logging details, nesting the two sibling
 * DTOs as nullable fields.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class ExecuteModelDTO(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("data")
    var data: ExecuteDataModelDTO? = null,

    @SerializedName("logging")
    var logging: ExecuteLoggingModelDTO? = null
)
