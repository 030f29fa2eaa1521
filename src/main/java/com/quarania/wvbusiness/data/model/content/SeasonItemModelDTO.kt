/*
 * Gson-mapped season entry; either field stays null when its key is absent.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class SeasonItemModelDTO(
    @SerializedName("id") var id: String?,
    @SerializedName("title") var title: String?
)
