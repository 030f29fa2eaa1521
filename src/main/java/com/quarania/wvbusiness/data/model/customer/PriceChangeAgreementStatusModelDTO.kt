/*
 * Pairs an action_type string with an optional info object; either may be null after parsing.
 */
package com.quarania.wvbusiness.data.model.customer

import com.google.gson.annotations.SerializedName

data class PriceChangeAgreementStatusModelDTO(
    @SerializedName("action_type") var actionType: String?,
    @SerializedName("info") var info: PriceChangeAgreementStatusInfoModelDTO?
)
