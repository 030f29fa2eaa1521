/*
 * Gson target for one recommendation page, where the item count, next-page flag and page count all
 * arrive as strings.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class MovieRecommendDto(
    val count: String,
    @SerializedName("isnextpagegroup") val isNextPageGroup: String,
    @SerializedName("list") val list: List<MovieRecommendListDto>,
    @SerializedName("pagecount") val pageCount: String
)
