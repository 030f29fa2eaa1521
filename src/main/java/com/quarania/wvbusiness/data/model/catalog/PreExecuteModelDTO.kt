/*
 * Gson-mapped type and value string pair; both are nullable and default to null when absent.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class PreExecuteModelDTO(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("value")
    var value: String? = null
)
