/*
 * Holds one top button's title, type, state and event list, mapped by Gson from the lowercase JSON
 * keys named in the annotations.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and any key missing from the
 * JSON keeps its default value.
 */
data class TopButtonModelDTO(
    @SerializedName("buttontitle")
    var buttonTitle: String = "",
    @SerializedName("buttontype")
    var buttonType: String = "",
    @SerializedName("buttonstate")
    var buttonState: String = "",

    @SerializedName("event_list")
    var eventList: List<EventModelDTO>? = null,

    @Expose
    private var onRadioEvent: EventModelDTO? = null,
    @Expose
    private var onClickEvent: EventModelDTO? = null
)
