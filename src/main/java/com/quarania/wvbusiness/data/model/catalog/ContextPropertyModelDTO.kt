/*
 * Describes one catalog context property as Gson builds it from JSON. Each field is bound to its
 * JSON key by SerializedName, and nested parts, such as the images, are held in their own DTOs.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var that defaults to null, so a missing key leaves null. Flags and
 * counts like isComingSoon, likeStatus, age, progress and ratings stay raw strings, not booleans
 * or numbers.
 */
data class ContextPropertyModelDTO(
    @SerializedName("type") var type: String? = null,
    @SerializedName("content_id") var contentId: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("top") var top: TopModelDTO? = null,
    @SerializedName("title_list") var titleList: List<String>? = null,
    @SerializedName("meta_title_list") var metaTitleList: List<String>? = null,
    @SerializedName("alt") var alt: String? = null,
    @SerializedName("image") var image: ContextPropertyImageModelDTO? = null,
    @SerializedName("bg_color") var bgColor: String? = null,
    @SerializedName("age") var age: String? = null,
    @SerializedName("like_status") var likeStatus: String? = null,
    @SerializedName("is_coming_soon") var isComingSoon: String? = null,
    @SerializedName("progress") var progress: String? = null,
    @SerializedName("cta") var cta: List<String>? = null,
    @SerializedName("rank") var rank: RankModelDTO? = null,
    @SerializedName("tag") var tag: ContextTagModelDTO? = null,
    @SerializedName("logo_img") var logoImg: String? = null,
    @SerializedName("logo_title") var logoTitle: String? = null,
    @SerializedName("ratings") var ratings: String? = null,
    @SerializedName("button") var button: String? = null,

)
