/*
 * Describes a detail band container as a UI type string, a property block and two action lists.
 */
package com.quarania.wvbusiness.data.model.commerce

import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.data.model.catalog.ActionModelDTO
import com.quarania.wvbusiness.data.model.common.UiTypePropertyModelDTO

/**
 * Both lists hold ActionModelDTO but come from separate keys, action_list and context_action_list.
 * Either stays null when its key is missing.
 */
data class DetailBandContainerModelDTO(
    @SerializedName("type") var type: String? = null,
    @SerializedName("property") var property: UiTypePropertyModelDTO? = null,
    @SerializedName("action_list") var actionList: List<ActionModelDTO>? = null,
    @SerializedName("context_action_list") var contextActionList: List<ActionModelDTO>? = null
)
