/*
 * Maps one profile object from JSON through Gson; every field, including multiprofile, stays a raw
 * string.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class ProfileInfoDto(
    @SerializedName("profileid")
    var profileid: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("profilename")
    var profilename: String,
    @SerializedName("multiprofile")
    var multiprofile: String
)
