/*
 * Gson maps a notice list response into this class: three count and flag fields kept as raw
 * nullable strings, plus a list of NoticeModelDTO entries.
 */
package com.quarania.wvbusiness.data.model.customer

import com.google.gson.annotations.SerializedName

data class NoticeListModelDTO(
    @SerializedName("isnextpagegroup") var isNextPageGroup: String?,
    @SerializedName("pagecount") var pageCount: String?,
    @SerializedName("count") var count: String?,
    @SerializedName("list") var list: List<NoticeModelDTO>
)
