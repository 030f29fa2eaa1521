/*
 * Gson-mapped layout section of HomeDataModelDTO, grouping six optional sections, each parsed into
 * its own DTO type.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable vars defaulting to null, so a layout missing any section still parses
 * and readers must null-check each one.
 */
data class LayoutModelDTO(
    @SerializedName("header")
    var header: HeaderModelDTO? = null,

    @SerializedName("catalog")
    var catalog: HomeCatalogListModelDTO? = null,

    @SerializedName("category")
    var category: CategoryListModelDTO? = null,

    @SerializedName("gnb")
    var gnb: GnbListModelDTO? = null,

    @SerializedName("campaign")
    var campaign: CampaignListModelDTO? = null,

    @SerializedName("filter")
    var filter: CatalogFilterListModelDTO? = null
)
