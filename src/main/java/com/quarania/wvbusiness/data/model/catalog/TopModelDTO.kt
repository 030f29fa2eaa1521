package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * Top Response Data Class
 */
data class TopModelDTO(
        @field:SerializedName("title_list")
        var titleList: List<String>? = null,

        @field:SerializedName("bg_color")
        var bgColor: String? = null,

        @field:SerializedName("button")
        var button: String? = null,

        @field:SerializedName("page_count")
        var pageCount: String? = null,

        @field:SerializedName("count")
        var count: String? = null,

        @field:SerializedName("like_status")
        var likeStatus: String? = null,

        @field:SerializedName("bg_image_landscape")
        var bgImageLandscape: String? = null,

        @field:SerializedName("bg_image_portrait")
        var bgImagePortrait: String? = null,

        @field:SerializedName("logo_img")
        var logoImg: String? = null
)
