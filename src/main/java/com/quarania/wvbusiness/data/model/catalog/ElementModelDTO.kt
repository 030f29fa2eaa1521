/*
 * Describes one catalog element as Gson reads it: a type string, a display property, a context
 * property, and three separate action lists for plain, context and top context actions.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves its field null rather than
 * an empty list.
 */
data class ElementModelDTO(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("property")
    var property: ElementPropertyModelDTO? = null,

    @SerializedName("context_property")
    var contextProperty: ContextPropertyModelDTO? = null,

    @SerializedName("action_list")
    var actionList: List<ActionModelDTO>? = null,

    @SerializedName("context_action_list")
    var contextActionList: List<ActionModelDTO>? = null,

    @SerializedName("top_context_action_list")
    var topContextActionList: List<ActionModelDTO>? = null
)
