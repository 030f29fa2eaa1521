/*
 * Holds four optional string lists that Gson fills from the JSON keys top_list, bottom_list,
 * brand_list and update_list.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class ContextTagModelDTO(

    @SerializedName("top_list")
    var topList: List<String>? = null,

    @SerializedName("bottom_list")
    var bottomList: List<String>? = null,

    @SerializedName("brand_list")
    var brandList: List<String>? = null,

    @SerializedName("update_list")
    var updateList: List<String>? = null

)
