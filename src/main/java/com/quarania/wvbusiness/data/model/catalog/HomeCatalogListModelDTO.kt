/*
 * Gson-mapped container pairing a z_order string with a nullable list of HomeCatalogModelDTO
 * catalogs.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class HomeCatalogListModelDTO(
    @SerializedName("z_order") var zOrder: String? = null,
    @SerializedName("catalog_list") var catalogList: MutableList<HomeCatalogModelDTO>? = null
)
