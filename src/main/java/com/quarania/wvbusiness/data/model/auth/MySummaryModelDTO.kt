/*
 * Gathers a user summary parsed by Gson: lists of promotion and pass entries alongside coupon,
 * coin, download and purchase counts delivered as nullable strings.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class MySummaryModelDTO(
    @SerializedName("promotion")
    val promotion: List<PromotionModelDTO>? = null,
    @SerializedName("mypass")
    val myPass: List<MyPassModelDTO>? = null,
    @SerializedName("coupon")
    val coupon: String? = null,
    @SerializedName("coin")
    val coin: String? = null,
    @SerializedName("downloadcount")
    val downloadCount: String? = null,
    @SerializedName("purchasecount")
    val purchaseCount: String? = null
)
