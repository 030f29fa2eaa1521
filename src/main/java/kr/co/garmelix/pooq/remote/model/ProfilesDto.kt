/*
 * Wraps a Gson-mapped page of profiles: the count, the page count and the ProfileInfoDto entries.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ProfilesDto(
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("pagecount")
    var pageCount: Int = 0,
    @SerializedName("list")
    var list: ArrayList<ProfileInfoDto>
)
