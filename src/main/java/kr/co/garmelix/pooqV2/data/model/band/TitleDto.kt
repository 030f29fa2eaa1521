/*
 * Gson model pairing a title with its color, both defaulting to empty strings; toString prints
 * both.
 */
package kr.co.garmelix.pooqV2.data.model.band

import com.google.gson.annotations.SerializedName

data class TitleDto(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("color")
    val color: String = ""
) {
    override fun toString(): String {
        return "TitleDto(title=$title, color=$color)"
    }
}
