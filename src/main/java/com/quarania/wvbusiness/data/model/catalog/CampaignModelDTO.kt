/*
 * Holds one campaign's uid, landing type, expose type and element list, all nullable, so absent
 * JSON keys simply leave null.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class CampaignModelDTO(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("landing_type")
    var landingType: String? = null,
    @SerializedName("expose_type")
    var exposeType: String? = null,
    @SerializedName("element_list")
    var elementList: List<ElementModelDTO>? = null
)
