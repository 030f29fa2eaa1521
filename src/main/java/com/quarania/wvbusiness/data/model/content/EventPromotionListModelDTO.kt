/*
 * Carries a page of promotions from JSON, keeping pageCount and count as unconverted strings.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class EventPromotionListModelDTO(
    @SerializedName("pagecount")
    var pageCount: String?,
    @SerializedName("count")
    var count: String?,
    @SerializedName("list")
    var list: List<EventPromotionModelDTO>?
)
