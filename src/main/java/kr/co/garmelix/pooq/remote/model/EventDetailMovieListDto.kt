/*
 * Maps an event's movie-list JSON onto Gson-annotated data classes: the outer object holds paging
 * fields and movie items, and each item nests actor and director lists. Every field has a default,
 * so a key missing from the JSON leaves an empty string or list.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Counts and paging values stay strings as received, so callers must parse them before doing
 * arithmetic.
 */
data class EventDetailMovieListDto(
    @SerializedName("count")
    var count: String = "",

    @SerializedName("isnextpagegroup")
    var isnextpagegroup: String = "",

    @SerializedName("list")
    var list: List<MovieItem> = listOf(),

    @SerializedName("pagecount")
    var pagecount: String = "",

    @SerializedName("type")
    var type: String = ""
) {
    data class MovieItem(
        @SerializedName("actors")
        var actors: Actors = Actors(),

        @SerializedName("directors")
        var directors: Directors = Directors(),

        @SerializedName("image")
        var image: String = "",

        @SerializedName("marks")
        var marks: List<String> = listOf(),

        @SerializedName("movieid")
        var movieid: String = "",

        @SerializedName("price")
        var price: String = "",

        @SerializedName("releasedate")
        var releasedate: String = "",

        @SerializedName("synopsis")
        var synopsis: String = "",

        @SerializedName("targetage")
        var targetage: String = "",

        @SerializedName("title")
        var title: String = ""
    ) {
        /**
         * Actors and Directors share one shape, a count string beside a name list, and nothing
         * checks that the two agree.
         */
        data class Actors(
            @SerializedName("count")
            var count: String = "",

            @SerializedName("list")
            var list: List<String> = listOf()
        )

        data class Directors(
            @SerializedName("count")
            var count: String = "",

            @SerializedName("list")
            var list: List<String> = listOf()
        )
    }
}
