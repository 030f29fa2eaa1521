/*
 * Pairs a z-order string with the campaigns read from campaign_list; both stay null when the JSON
 * omits them.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class CampaignListModelDTO(
    @SerializedName("z_order")
    var zOrder: String? = null,
    @SerializedName("campaign_list")
    var campaignList: List<CampaignModelDTO>? = null
)
