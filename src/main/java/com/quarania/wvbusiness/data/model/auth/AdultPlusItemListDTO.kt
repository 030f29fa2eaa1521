/*
 * Gson-read page of items with its count and page count, which the translator converts.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class AdultPlusItemListDTO(
    @SerializedName("count")
    var count: Int,
    @SerializedName("page_count")
    var pageCount: Int,
    @SerializedName("list")
    var list: List<AdultPlusItemDTO>
)
