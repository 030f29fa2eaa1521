/*
 * Gson-parsed filter group: a missing title keeps its empty default, but a JSON null title becomes
 * null.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class FilterModelDTO (
    @SerializedName("title")
    var title:String? = "",
    @SerializedName("filter_item_list")
    var filterItemList:List<FilterItemModelDTO>?=null
)
