/*
 * Gson fills uiType from the JSON field "ui_type"; it stays null when absent.
 */
package com.quarania.wvbusiness.data.model.common

import com.google.gson.annotations.SerializedName

data class UiTypePropertyModelDTO(
    @SerializedName("ui_type")
    var uiType: String? = null
)
