/*
 * Wraps the single nullable permit string that Gson reads from JSON.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PermitModelDTO(
    @SerializedName("permit")
    @Expose
    val permit: String?
)
