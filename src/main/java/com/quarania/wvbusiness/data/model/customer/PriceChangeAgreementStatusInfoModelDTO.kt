/*
 * Gson maps the info object of a price change agreement status onto this class. Every field has a
 * default, so Kotlin code can build an empty instance with id -1, and a JSON null can still leave
 * the Booleans null.
 */
package com.quarania.wvbusiness.data.model.customer

import com.google.gson.annotations.SerializedName

data class PriceChangeAgreementStatusInfoModelDTO(
    @SerializedName("id") var id: Int = -1,
    @SerializedName("product_name") var productName: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("new_price") var newPrice: String? = null,
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("due_date") var dueDate: String? = null,
    @SerializedName("is_consent_disagree") var isConsentDisagree: Boolean? = false,
    @SerializedName("is_double_slim_early") var isDoubleSlimEarly: Boolean? = false
)
