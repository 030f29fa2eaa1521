/*
 * One filter read by Gson: its key, its default string, and its selectable options under
 * item_list.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class CatalogFilterModelDTO(
    @SerializedName("key")
    var key:String?= null,
    @SerializedName("default")
    var default:String?= null,
    @SerializedName("item_list")
    var itemList:List<CatalogFilterItemModelDTO>?= null
)
