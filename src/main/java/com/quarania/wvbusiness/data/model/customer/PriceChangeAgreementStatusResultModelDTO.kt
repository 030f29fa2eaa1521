/*
 * Gson maps a price change agreement result into an agreement flag and a nullable consent date
 * string.
 */
package com.quarania.wvbusiness.data.model.customer

import com.google.gson.annotations.SerializedName

data class PriceChangeAgreementStatusResultModelDTO(
    @SerializedName("is_already_agree") var isAlreadyAgree: Boolean = false,
    @SerializedName("consent_date") var consentDate: String?
)
