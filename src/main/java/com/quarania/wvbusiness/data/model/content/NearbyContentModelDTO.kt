/*
 * Gson maps lowercase JSON keys to camel-case nullable strings; episode number and release date
 * stay raw strings and are never parsed into numbers or dates.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class NearbyContentModelDTO(
    @SerializedName("contentid")
    var contentId: String?,
    @SerializedName("episodenumber")
    var episodeNumber: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("releasedate")
    var releaseDate: String?,
    @SerializedName("releaseweekday")
    var releaseWeekday: String?,
    @SerializedName("text")
    var text: String?
)
