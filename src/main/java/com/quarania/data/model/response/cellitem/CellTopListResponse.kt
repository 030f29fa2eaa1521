/*
 * Gson-mapped shape of a cell list response: the outer object holds the cell type, paging counters
 * and the items, and each item nests its events and title lines. All properties are nullable vars,
 * so a key missing from the JSON leaves its property null instead of failing the parse.
 */
package com.quarania.data.model.response.cellitem

import com.google.gson.annotations.SerializedName

/**
 * The counters arrive as strings, so callers must parse count and pagecount themselves and handle
 * null or non-numeric text.
 */
data class CellTopListResponse(
    @SerializedName("cell_type") var cellType: String?,
    @SerializedName("celllist") var cellList: List<CellItemResponse>?,
    @SerializedName("count") var count: String?,
    @SerializedName("pagecount") var pagecount: String?
) {
    /**
     * Each SerializedName must match its JSON key exactly, including the leading underscore in
     * _playtime_log. Flags such as downloadable and force_refresh stay raw strings, not booleans.
     */
    data class CellItemResponse(
        @SerializedName("actors") var actors: String?,
        @SerializedName("alt") var alt: String?,
        @SerializedName("contentid") var contentId: String?,
        @SerializedName("movieid") var movieId: String?,
        @SerializedName("downloadable") var downloadable: String?,
        @SerializedName("episodenumber") var episodeNumber: String?,
        @SerializedName("episodetitle") var episodeTitle: String?,
        @SerializedName("event_list") var eventList: List<CellEventResponse>?,
        @SerializedName("force_refresh") var forceRefresh: String?,
        @SerializedName("grouptitle") var groupTitle: String?,
        @SerializedName("holdbackcontent") var holdBackContent: String?,
        @SerializedName("playtime") var playTime: String?,
        @SerializedName("_playtime_log") var playTimeLog: String?,
        @SerializedName("progress") var progress: String?,
        @SerializedName("releasedate") var releaseDate: String?,
        @SerializedName("releaseweekday") var releaseWeekday: String?,
        @SerializedName("synopsis") var synopsis: String?,
        @SerializedName("thumbnail") var thumbnail: String?,
        @SerializedName("title_list") var titleModelList: List<TitleModelResponse>?,
        @SerializedName("top_taglist") var topTagList: List<String>?,
        @SerializedName("bottom_taglist") var bottomTagList: List<String>?
    )

    /**
     * Describes a request tied to a cell: method, type and url, plus body strings and two flag
     * strings, all kept unparsed.
     */
    data class CellEventResponse(
        @SerializedName("add_common_params") var addCommonParams: String?,
        @SerializedName("add_credential") var addCredential: String?,
        @SerializedName("bodylist") var bodyList: List<String>?,
        @SerializedName("method") var method: String?,
        @SerializedName("type") var type: String?,
        @SerializedName("url") var url: String?
    )

    /**
     * One title line with an optional icon; maxline stays a string, so it must be parsed before it
     * can limit lines.
     */
    data class TitleModelResponse(
        @SerializedName("icon") var icon: String?,
        @SerializedName("maxline") var maxline: String?,
        @SerializedName("text") var text: String?
    )
}
