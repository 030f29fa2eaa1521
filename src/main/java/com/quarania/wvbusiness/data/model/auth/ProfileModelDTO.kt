/*
 * Gson maps one profile record between JSON and these properties using their SerializedName keys.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so keys absent from the JSON stay null or false; only active is a
 * var and can change after parsing.
 */
data class ProfileModelDTO(
    @SerializedName("profileid")
    val profileId: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("profilename")
    val profileName: String? = null,
    @SerializedName("multiprofile")
    val multiProfile: String? = null,
    @SerializedName("idx")
    val idx: String? = null,
    @SerializedName("alt")
    val alt: String? = null,
    @SerializedName("active")
    var active: Boolean = false
)
