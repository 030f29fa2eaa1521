/*
 * Gson fills the nullable string from the adultcertification JSON key.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class QuaraniaOnAdultRestrictStatusModelDTO(
    @SerializedName("adultcertification")
    val adultCertification: String? = null,
)
