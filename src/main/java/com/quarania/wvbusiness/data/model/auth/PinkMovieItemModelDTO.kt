/*
 * Gson maps one list entry; price and the start and end dates stay raw strings, so callers must
 * parse them.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * With no defaults, code that builds this class must pass all nine values.
 */
data class PinkMovieItemModelDTO (

	@SerializedName("title") var title : String,
	@SerializedName("image") var image : String,
	@SerializedName("content_id") var contentId : String,
	@SerializedName("payment_id") var paymentId : String,
	@SerializedName("purchase_history_id") var purchaseHistoryId : String,
	@SerializedName("charge_type_name") var chargeTypeName : String,
	@SerializedName("price") var price : String,
	@SerializedName("start_date") var startDate : String,
	@SerializedName("end_date") var endDate : String

)
