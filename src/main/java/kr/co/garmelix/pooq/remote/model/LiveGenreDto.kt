/*
 * Gson maps the livegenre keys onto a required count string and a category list that defaults to
 * null.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class LiveGenreDto(
    @field:SerializedName("livegenre_count")
    var liveGenreCount: String,

    @field:SerializedName("livegenre")
    var categoryList: List<CategoryListDto>? = null

)
