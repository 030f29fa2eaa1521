/*
 * Gson-mapped pairing of an api string with the filters listed under filter_list.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class CatalogFilterListModelDTO(
    @SerializedName("api")
    var api:String?= null,
    @SerializedName("filter_list")
    var filterList:List<CatalogFilterModelDTO>?= null
)
