/*
 * Gson model for an ad response whose "data" array holds the slots.
 */
package com.quarania.wvbusiness.data.model.ams

import com.google.gson.annotations.SerializedName

data class AdvertisementModelDTO(
    @SerializedName("data")
    val slots: List<AdvertisementSlotModelDTO>? = null
)
