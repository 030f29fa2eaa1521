/*
 * Gson target for a genre response: a count kept as a string and a nullable category list.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class MovieGenreDto(
        @SerializedName("moviegenre_count") var movieGenreCount: String,
        @SerializedName("moviegenre") var categoryList: List<CategoryDto>? = null
)
