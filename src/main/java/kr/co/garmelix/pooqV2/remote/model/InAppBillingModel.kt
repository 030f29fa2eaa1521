/*
 * Holds one in-app purchase record mapped from snake_case JSON keys.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is required, and the time and state values are kept as strings.
 */
data class InAppBillingModel(
    @SerializedName("order_id")
    var orderId: String,

    @SerializedName("package_name")
    var packageName: String,

    @SerializedName("product_id")
    var productId: String,

    @SerializedName("purchase_time")
    var purchaseTime: String,

    @SerializedName("purchase_state")
    var purchaseState: String,

    @SerializedName("purchase_token")
    var purchaseToken: String,

    @SerializedName("acknowledged")
    var acknowledged: Boolean
)
