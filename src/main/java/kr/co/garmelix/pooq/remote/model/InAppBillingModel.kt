/*
 * Maps one in-app purchase record to and from JSON through Gson's snake_case keys; unlike the
 * filter classes it is not Parcelable and only holds the values.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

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
