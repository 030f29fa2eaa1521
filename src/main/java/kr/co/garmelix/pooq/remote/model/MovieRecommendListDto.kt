package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * Every property has a default, so an instance can be built with no arguments. Only movieMarks
 * defaults to null rather than empty, so readers must null-check it.
 */
data class MovieRecommendListDto(
        var id: Int = 0,
        @c("genretext") var genreText: String = "",
        var image: String = "",
        @c("movieid") var movieId: String = "",
        @c("moviemarks") var movieMarks: List<String>? = null,
        var price: String = "",
        var rating: String = "",
        @c("releasedate") var releaseDate: String = "",
        @c("runningtime") var runningTime: String = "",
        var synopsis: String = "",
        @c("targetage") var targetAge: String = "",
        @c("title") var title: String = ""
)
