/*
 * Gathers a button's display data: a cover color, four title blocks, a confirmation block and an
 * event list.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

/**
 * Every member defaults to null, so each nested block needs a null check; SerializedName maps
 * event_list to eventList.
 */
data class ButtonInfoModelDTO(
    @SerializedName("cover_color")
    val coverColor: String? = null,

    @SerializedName("destination")
    val destination: ButtonInfoTitleModelDTO? = null,

    @SerializedName("action")
    val action: ButtonInfoTitleModelDTO? = null,

    @SerializedName("guide")
    val guide: ButtonInfoTitleModelDTO? = null,

    @SerializedName("notice")
    val notice: ButtonInfoTitleModelDTO? = null,

    @SerializedName("confirmation")
    val confirmation: ButtonInfoConfirmationModelDTO? = null,

    @SerializedName("event_list")
    val eventList: List<EventModelDTO>? = null,
)
