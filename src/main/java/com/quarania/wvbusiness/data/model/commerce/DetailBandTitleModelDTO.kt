/*
 * Describes a detail band title as a type string plus a text property block; both may be null.
 */
package com.quarania.wvbusiness.data.model.commerce

import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.data.model.common.TextPropertyModelDTO

data class DetailBandTitleModelDTO(
    @SerializedName("type") var type: String? = null,
    @SerializedName("property") var property: TextPropertyModelDTO? = null
)
