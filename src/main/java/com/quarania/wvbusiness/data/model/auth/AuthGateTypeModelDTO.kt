/*
 * Gson fills action_type and the nested media object; both stay null when the JSON omits them.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class AuthGateTypeModelDTO(
    @SerializedName("action_type")
    val actionType: String? = null,
    @SerializedName("media")
    val media: AuthGateMediaDTO? = null
)
