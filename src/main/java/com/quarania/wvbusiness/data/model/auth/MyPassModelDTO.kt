/*
 * Carries one pass entry parsed by Gson from JSON keyed by the lowercase names in its annotations,
 * and MySummaryModelDTO groups these in a list.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MyPassModelDTO(
    @SerializedName("attributetext")
    @Expose
    val attributeText: String? = null,
    @SerializedName("autopaymentstatus")
    @Expose
    val autoPaymentStatus: String? = null,
    @SerializedName("descriptiontext")
    @Expose
    val descriptionText: String? = null,
    @SerializedName("producttext")
    @Expose
    val productText: String? = null,
    @SerializedName("userserviceid")
    @Expose
    val userServiceId: String? = null,
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("durationterm")
    @Expose
    val durationTerm: String? = null,
    @SerializedName("ismappingtarget")
    val isMappingTarget: Boolean? = false,
    @SerializedName("mappingurl")
    val mappingUrl: String? = null
)
