/*
 * Gson-mapped catalog holding an id, a description, a refresh value kept as a string, and a
 * nullable list of ElementModelDTO items.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class HomeCatalogModelDTO(
    @SerializedName("description") var description: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("refresh") var refresh: String? = null,
    @SerializedName("element_list") var elementList: MutableList<ElementModelDTO>? = null
)
