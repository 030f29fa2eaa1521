/*
 * Gson-mapped shape of one purchased item as the server sends it. Every value, including price and
 * both dates, stays a raw string and is copied field for field into the domain model.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class AdultPlusItemDTO(
    @SerializedName("title")
    var title: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("content_id")
    var contentId: String,
    @SerializedName("payment_id")
    var paymentId: String,
    @SerializedName("purchase_history_id")
    var purchaseHistoryId: String,
    @SerializedName("charge_type_name")
    var chargeTypeName: String,
    @SerializedName("price")
    var price: String,
    @SerializedName("start_date")
    var startDate: String,
    @SerializedName("end_date")
    var endDate: String,
)
