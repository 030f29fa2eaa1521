/*
 * Holds a page of profiles plus count and page count, which default to zero.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class ProfileListModelDTO(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("pagecount")
    val pageCount: Int = 0,
    @SerializedName("list")
    val list: List<ProfileModelDTO>? = null
)
