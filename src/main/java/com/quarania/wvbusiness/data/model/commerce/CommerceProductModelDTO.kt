/*
 * Holds one commerce product and accepts either camelCase or snake_case JSON keys for its
 * multi-word fields.
 */
package com.quarania.wvbusiness.data.model.commerce

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the value name or any alternate name. If both spellings appear in one object, the
 * later one wins. The price is a whole-number Long.
 */
data class CommerceProductModelDTO(
    @SerializedName(value = "goodsName", alternate = ["goods_name"]) var goodsName: String? = null,
    @SerializedName(value = "imageUrl", alternate = ["image_url"]) var imageUrl: String? = null,
    @SerializedName("price") var price: Long? = null,
    @SerializedName(value = "landingUrl", alternate = ["landing_url"]) var landingUrl: String? = null,
    @SerializedName(value = "soldOutFlag", alternate = ["sold_out_flag"]) var soldOutFlag: Boolean? = null
)
