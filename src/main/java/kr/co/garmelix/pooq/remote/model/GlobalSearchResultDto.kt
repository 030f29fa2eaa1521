/*
 * Holds a search response as parsed by Gson: the SerializedName keys map JSON fields onto these
 * properties, and each result row lands in a nested ResultList. Because every constructor
 * parameter has a default, Kotlin emits a no-argument constructor, so keys absent from the JSON
 * keep their defaults.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The count, pagecount and totalcount values arrive as strings, so any numeric use needs parsing
 * first; list stays null, not empty, when the response has no list key.
 */
data class GlobalSearchResultDto(
    @SerializedName("changekeyword")
    var changekeyword: String = "",
    @SerializedName("count")
    var count: String = "",
    @SerializedName("list")
    var list: List<ResultList>? = null,
    @SerializedName("pagecount")
    var pagecount: String = "",
    @SerializedName("totalcount")
    var totalcount: String = "",
    @SerializedName("type")
    var type: String = ""
) {
    /**
     * One search hit; every field defaults to an empty string when its key is missing from the
     * JSON.
     */
    data class ResultList(
        @SerializedName("actor_content")
        var actorContent: String = "",
        @SerializedName("actor_program")
        var actorProgram: String = "",
        @SerializedName("agetag")
        var agetag: String = "",
        @SerializedName("broaddate")
        var broaddate: String = "",
        @SerializedName("channelname")
        var channelname: String = "",
        @SerializedName("contentid")
        var contentid: String = "",
        @SerializedName("episodenumber")
        var episodenumber: String = "",
        @SerializedName("episodetitle")
        var episodetitle: String = "",
        @SerializedName("image")
        var image: String = "",
        @SerializedName("programid")
        var programid: String = "",
        @SerializedName("programtitle")
        var programtitle: String = "",
        @SerializedName("releasedate")
        var releasedate: String = "",
        @SerializedName("releaseweekday")
        var releaseweekday: String = "",
        @SerializedName("targetage")
        var targetage: String = "",
        @SerializedName("type")
        var type: String = "",
        @SerializedName("update")
        var update: String = "",
        @SerializedName("vodcptag")
        var vodcptag: String = "",
        @SerializedName("vodonairtag")
        var vodonairtag: String = "",
        @SerializedName("vodweekdaytag")
        var vodweekdaytag: String = ""
    )
}
