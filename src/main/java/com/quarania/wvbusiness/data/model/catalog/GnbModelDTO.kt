/*
 * Gson-mapped entry of a gnb_list, with an id and nested ElementModelDTO items.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * The is_default, show_top_bar and full_screen_mode flags stay raw strings, so callers parse them
 * themselves.
 */
data class GnbModelDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("is_default") var isDefault: String? = null,
    @SerializedName("show_top_bar") var showTopBar: String? = null,
    @SerializedName("full_screen_mode") var fullScreenMode: String? = null,
    @SerializedName("element_list") var elementList: MutableList<ElementModelDTO>? = null
)
