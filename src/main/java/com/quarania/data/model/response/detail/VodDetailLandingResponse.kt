/*
 * Gson fills a nested landing payload: the outer object holds one LandingListResponse, which holds
 * a list of TabResponse entries, each with a type, method and path.
 */
package com.quarania.data.model.response.detail

import com.google.gson.annotations.SerializedName

/**
 * Holds content and program ids and a status string alongside the landing list.
 */
data class VodDetailLandingResponse(
    @SerializedName(value = "content_id")
    var contentId: String?,
    @SerializedName(value = "program_id")
    var programId: String?,
    @SerializedName(value = "landing_list")
    var landingListResponse: LandingListResponse?,
    @SerializedName(value = "contents_status")
    var contentsStatus: String?,
) {
    /**
     * The top-level method and path sit beside the tab list, which may be null.
     */
    data class LandingListResponse(
        @SerializedName(value = "method")
        var method: String?,
        @SerializedName(value = "path")
        var path: String?,
        @SerializedName(value = "tab")
        var tab: List<TabResponse>?,
        @SerializedName(value = "type")
        var type: String?
    )

    data class TabResponse(
        @SerializedName(value = "type")
        var type: String?,
        @SerializedName(value = "method")
        var method: String?,
        @SerializedName(value = "path")
        var path: String?
    )
}
