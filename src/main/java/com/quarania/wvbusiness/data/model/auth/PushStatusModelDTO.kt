/*
 * Groups the consent state of three push types, each a nested PushModelDTO, plus the string from
 * should_reshow_push_type.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * A push block absent from the JSON stays null rather than becoming an empty PushModelDTO.
 */
data class PushStatusModelDTO(
    @SerializedName("service_push")
    val servicePush: PushModelDTO? = null,
    @SerializedName("event_push")
    val eventPush: PushModelDTO? = null,
    @SerializedName("night_push")
    val nightPush: PushModelDTO? = null,
    @SerializedName("should_reshow_push_type")
    val shouldReshowPushType: String? = null
)
