/*
 * Holds one movie's detail record as mutable fields, mostly strings, with nested wrapper types for
 * directors, actors, tags, genre, events and qualities. Each wrapper pairs a count string with its
 * list; these are separate fields, and nothing here keeps them in step.
 */
package kr.co.garmelix.pooq.remote.model

/**
 * Every constructor parameter has a default, so a MovieContentsDto can be built with no arguments;
 * most nullable strings default to "" and the wrapper fields default to null.
 */
data class MovieContentsDto (
    var channelid : String = "",
    var movieid : String = "",
    var title : String = "",
    var origintitle : String? = "",
    var image : String = "",
    var releasedate : String? = "",
    var rereleasedate : String? = "",
    var price : String? = "",
    var targetage : String? = "",
    var moviemarks: List<String>? = emptyList(),
    var zzim : String? = "",
    var alarm : String? = "",
    var downloadable : String? = "",
    var synopsis : String = "",
    var cpid: String = "",
    var cpname: String? = "",
    var directors: MovieContentsDto.TagList? = null,
    var actors: MovieContentsDto.TagList? = null,
    var tags: MovieContentsDto.TagList? = null,
    var genre: MovieContentsDto.TextList? = null,
    var country: String? = "",
    var deliverationinfo: String? = "",
    var event: MovieContentsDto.EventList? = null,
    var originalmovieid: String? = "",
    var playtime: String = "",
    var viewtime: String? = "",
    var viewratio: String? = "",
    var rating: String? = "",
    var drms: String? = "",
    var qualities: MovieContentsDto.Qualities? = null
) {
    /**
     * count defaults to the string "0" and list to an empty ArrayList, so the two agree only at
     * construction.
     */
    data class TagList(
        var count : String? = "0",
        var list : ArrayList<MovieContentsDto.TagItem>? = ArrayList()
    )

    /**
     * taggroup defaults to "tag" when not given, while the other fields default to empty strings.
     */
    data class TagItem(
        var text : String = "",
        var value: String? = "",
        var code : String? = "",
        var taggroup: String? = "tag"
    )

    data class TextList(
        var count : String? = "0",
        var list : ArrayList<MovieContentsDto.TextItem>? = ArrayList()
    )

    data class TextItem(
        var value: String = "",
        var text : String = ""
    )

    data class EventList(
        var count : String? = "0",
        var list : ArrayList<MovieContentsDto.EventItem>? = ArrayList()
    )

    data class EventItem(
        var title : String? = "",
        var content: String? = "",
        var startdate : String? = "",
        var enddate : String? = "",
        var registerdate : String? = "",
        var eventid : String? = ""
    )

    data class Item (
        var name: String? = "",
        var id: String? = "",
        var marks: String? = "",
        var filesize: String? = ""
    )

    /**
     * Unlike the other wrappers, count has no default, so building Qualities requires passing it,
     * though null is allowed; list is typed as a read-only List rather than an ArrayList.
     */
    data class Qualities (
        var count: String?,
        var list: List<MovieContentsDto.Item>? = ArrayList()
    )
}
