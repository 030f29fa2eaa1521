/*
 * Groups four nullable ConsentItemModel entries parsed by Gson, one each for ad personalization,
 * marketing, email and SMS consent.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class ConsentsModel(
    @SerializedName("ad_personalization") val adPersonalization: ConsentItemModel?,
    @SerializedName("marketing") val marketing: ConsentItemModel?,
    @SerializedName("email") val email: ConsentItemModel?,
    @SerializedName("sms") val sms: ConsentItemModel?
)
