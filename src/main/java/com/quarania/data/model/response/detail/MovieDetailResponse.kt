/*
 * Maps the JSON body of a movie detail response onto Kotlin objects through Gson, with each
 * @SerializedName giving the JSON key that fills a property. The outer class holds the movie's
 * scalar values, all typed as String, and hands nested objects and arrays to the nested classes,
 * so one parse fills the whole tree. Every property is nullable, so a key that is absent from the
 * payload leaves that property null, and callers must check before use. The properties are var, so
 * a parsed object can still be changed afterwards.
 */
package com.quarania.data.model.response.detail

import com.google.gson.annotations.SerializedName

/**
 * Five properties (actors, directors, genre, moviegroup and tags) share the TagsResponse shape.
 * Keys that look numeric, such as playtime or price, arrive as strings, so any arithmetic needs an
 * explicit conversion that must handle null or non-numeric text.
 */
data class MovieDetailResponse(
    @SerializedName("actors") var actors: TagsResponse?,
    @SerializedName("alarm") var alarm: String?,
    @SerializedName("audios") var audios: List<AudioResponse>?,
    @SerializedName("autocomment") var autocomment: String?,
    @SerializedName("brand_logolist") var brandLogolist: List<String>?,
    @SerializedName("channelid") var channelid: String?,
    @SerializedName("comment") var comment: String?,
    @SerializedName("countinfo") var movieSeriesCountInfo: MovieSeriesCountInfoResponse?,
    @SerializedName("country") var country: String?,
    @SerializedName("cpid") var cpid: String?,
    @SerializedName("cpname") var cpname: String?,
    @SerializedName("creditendtime") var creditendtime: String?,
    @SerializedName("creditstarttime") var creditstarttime: String?,
    @SerializedName("deliverationinfo") var deliverationinfo: String?,
    @SerializedName("directors") var directors: TagsResponse?,
    @SerializedName("downloadable") var downloadable: String?,
    @SerializedName("drms") var drms: String?,
    @SerializedName("event") var event: EventResponse?,
    @SerializedName("genre") var genre: TagsResponse?,
    @SerializedName("gradeinfo") var gradeinfo: GradeInfoResponse?,
    @SerializedName("grouptitle") var grouptitle: String?,
    @SerializedName("image") var image: String?,
    @SerializedName("isatmos") var isatmos: String?,
    @SerializedName("ismultiaudiotrack") var ismultiaudiotrack: String?,
    @SerializedName("issubtitle") var issubtitle: String?,
    @SerializedName("iswatermark") var iswatermark: String?,
    @SerializedName("kmrbcode") var kmrbcode: String?,
    @SerializedName("moviegroup") var moviegroup: TagsResponse?,
    @SerializedName("moviegroup_horizontal_logoN_image") var movieGroupHorizontalLogoNImage: String?,
    @SerializedName("moviegroup_horizontal_logoY_image") var movieGroupHorizontalLogoYImage: String?,
    @SerializedName("moviegroup_vertical_logoY_image") var movieGroupVerticalLogoYImage: String?,
    @SerializedName("moviegroupid") var moviegroupid: String?,
    @SerializedName("moviegrouptitlelogoimage") var moviegrouptitlelogoimage: String?,
    @SerializedName("movieid") var movieid: String?,
    @SerializedName("moviemarks") var moviemarks: List<String>?,
    @SerializedName("movieseriesid") var movieseriesid: String?,
    @SerializedName("movietrailerid") var movietrailerid: String?,
    @SerializedName("originalmovieid") var originalmovieid: String?,
    @SerializedName("originalreleasedate") var originalreleasedate: String?,
    @SerializedName("originalreleaseyear") var originalreleaseyear: String?,
    @SerializedName("origintitle") var origintitle: String?,
    @SerializedName("playtime") var playtime: String?,
    @SerializedName("previewendtime") var previewendtime: String?,
    @SerializedName("previewstarttime") var previewStartTime: String?,
    @SerializedName("price") var price: String?,
    @SerializedName("qualities") var qualities: QualitiesResponse?,
    @SerializedName("rating") var rating: String?,
    @SerializedName("ratingendtime") var ratingendtime: String?,
    @SerializedName("releasedate") var releaseDate: String?,
    @SerializedName("subtitles") var subtitles: List<SubtitleResponse>?,
    @SerializedName("synopsis") var synopsis: String?,
    @SerializedName("tags") var tags: TagsResponse?,
    @SerializedName("targetage") var targetage: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("viewratio") var viewratio: String?,
    @SerializedName("viewtime") var viewtime: String?,
    @SerializedName("zzim") var zzim: String?,
    @SerializedName("isCC") var isCC: String?,
    @SerializedName("tag_list") var contentTagList: List<String>?
) {
    // Describes one audio track; trackNumber is a string, so sorting by it compares text, and "10"
    // would come before "2".
    data class AudioResponse(
        @SerializedName("audioLang") var audioLang: String?,
        @SerializedName("desc") var desc: String?,
        @SerializedName("isMotherLang") var isMotherLang: String?,
        @SerializedName("mediaType") var mediaType: String?,
        @SerializedName("trackNumber") var trackNumber: String?
    )

    // The list is typed List<Any>, so Gson builds generic values for its elements, such as maps
    // for JSON objects and doubles for JSON numbers, and readers must cast each element.
    data class EventResponse(
        @SerializedName("count") var count: String?,
        @SerializedName("list") var list: List<Any>?
    )

    // Wraps a counted list; count is a separate string taken from the payload and is not derived
    // from the list, so the two can disagree.
    data class TagsResponse(
        @SerializedName("count") var count: String?,
        @SerializedName("list") var list: List<TagItemResponse>?,
    )

    // Describes a single tag entry; sort is kept as text, so any ordering that uses it must
    // convert it before comparing numbers.
    data class TagItemResponse(
        @SerializedName("taggroup") var tagGroup: String?,
        @SerializedName("text") var text: String?,
        @SerializedName("value") var value: String?,
        @SerializedName("sort") var sort: String?,
    )

    // Holds one string for each content category of the rating. Any of these values may be null
    // when the payload omits that category.
    data class GradeInfoResponse(
        @SerializedName("subject") var subject: String?,
        @SerializedName("sex") var sex: String?,
        @SerializedName("violence") var violence: String?,
        @SerializedName("dialogue") var dialogue: String?,
        @SerializedName("horror") var horror: String?,
        @SerializedName("drug") var drug: String?,
        @SerializedName("imitation") var imitation: String?,
    )

    // Holds series counts as strings, and nothing here checks that the type fields add up to
    // totalSeries.
    data class MovieSeriesCountInfoResponse(
        @SerializedName("totalSeries") var totalSeries: String?,
        @SerializedName("typeA") var typeA: String?,
        @SerializedName("typeM") var typeM: String?,
        @SerializedName("typeP") var typeP: String?
    )

    // Holds the available quality options along with counts that are read as they arrive; count
    // and pageCount are not computed from list.
    data class QualitiesResponse(
        @SerializedName("count") var count: String?,
        @SerializedName("ishevc") var ishevc: String?,
        @SerializedName("list") var list: List<QualityResponse>?,
        @SerializedName("mediatypes") var mediaTypes: List<String>?,
        @SerializedName("pagecount") var pageCount: String?
    )

    // Describes a single quality option; fileSize is a string, so a size calculation needs a
    // conversion that tolerates null.
    data class QualityResponse(
        @SerializedName("filesize") var fileSize: String?,
        @SerializedName("id") var id: String?,
        @SerializedName("marks") var marks: String?,
        @SerializedName("name") var name: String?
    )

    // Describes one subtitle track with the same desc and mediaType keys as AudioResponse, but the
    // language comes from subtitleLang rather than audioLang.
    data class SubtitleResponse(
        @SerializedName("desc") var desc: String?,
        @SerializedName("mediaType") var mediaType: String?,
        @SerializedName("subtitleLang") var subtitleLang: String?
    )
}
