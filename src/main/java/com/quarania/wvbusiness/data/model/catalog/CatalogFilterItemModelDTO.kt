/*
 * One option within a filter's item_list, mapped by Gson from the JSON keys adult, value and
 * title.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class CatalogFilterItemModelDTO(
    @SerializedName("adult")
    var  adult:String?= null,
    @SerializedName("value")
    var value:String?= null,
    @SerializedName("title")
    var title:String?= null
)
