/*
 * Holds a nullable title and color; ButtonInfoModelDTO reuses it four times.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class ButtonInfoTitleModelDTO(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("color")
    val color: String? = null,
)
