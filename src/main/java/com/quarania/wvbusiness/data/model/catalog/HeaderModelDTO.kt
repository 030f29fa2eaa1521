/*
 * Gson-mapped header block with landscape and portrait background images, tag and title images, a
 * list of title strings and alt text.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class HeaderModelDTO(
    @SerializedName("z_order") var zOrder: String? = null,
    @SerializedName("bg_img_landscape") var bgImgLandscape: String? = null,
    @SerializedName("bg_img_portrait") var bgImgPortrait: String? = null,
    @SerializedName("tag_img") var tagImg: String? = null,
    @SerializedName("title_img") var titleImg: String? = null,
    @SerializedName("title_list") var titleList: MutableList<String>? = null,
    @SerializedName("alt") var alt: String? = null

)
