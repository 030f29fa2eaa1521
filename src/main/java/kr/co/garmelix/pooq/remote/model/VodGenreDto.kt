/*
 * Maps a genre response: the vodgenre_count string and a nullable, null-by-default list of
 * CategoryListDto entries taken from the vodgenre key.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class VodGenreDto(
    @SerializedName("vodgenre_count")
    var vodGenreCount: String,
    @SerializedName("vodgenre")
    var categoryList: List<CategoryListDto>? = null
)
