/*
 * Gson model for a content landing response, pairing the content and program identifiers with a
 * nested landing object and a status string.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class ContentLandingModelDTO(

        @field:SerializedName("content_id")
        var contentId: String?,

        @field:SerializedName("program_id")
        var programId: String?,

        @field:SerializedName("landing_list")
        var landingList: LandingModelDTO?,

        @field:SerializedName("contents_status")
        var contentStatus: String?
)
