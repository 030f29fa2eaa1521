/*
 * Holds one raw style entry per user type from Gson, and each field defaults to null when its key
 * is absent.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

data class UserTypeStyleResponseDTO(
    @SerializedName("user_type")
    val userType: String? = null,
    @SerializedName("profile_color")
    val profileColor: String? = null,
    @SerializedName("badge_image")
    val badgeImage: String? = null,
)
