/*
 * Gson target for one recommended movie, with numeric-looking values such as price, rating and
 * running time kept as strings.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use; keys
 * missing from the JSON then keep 0 or an empty string, while movieMarks stays null.
 */
data class MovieRecommendListDto(
        var id: Int = 0,
        @SerializedName("genretext") var genreText: String = "",
        var image: String = "",
        @SerializedName("movieid") var movieId: String = "",
        @SerializedName("moviemarks") var movieMarks: List<String>? = null,
        var price: String = "",
        var rating: String = "",
        @SerializedName("releasedate") var releaseDate: String = "",
        @SerializedName("runningtime") var runningTime: String = "",
        var synopsis: String = "",
        @SerializedName("targetage") var targetAge: String = "",
        @SerializedName("title") var title: String = ""
)
