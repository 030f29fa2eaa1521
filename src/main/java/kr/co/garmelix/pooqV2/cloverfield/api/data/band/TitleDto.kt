/*
 * Title text and its color, each defaulting to an empty string.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band

import com.google.gson.annotations.SerializedName

data class TitleDto(
	@SerializedName("title")
	val title: String = "",
	@SerializedName("color")
	val color: String = ""
)
