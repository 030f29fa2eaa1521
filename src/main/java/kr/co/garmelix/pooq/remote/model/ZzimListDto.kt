/*
 * Gson fills this paged list response; entries stay raw JsonObject for later conversion, and
 * counts arrive as strings.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ZzimListDto(
    @SerializedName("count")
    val count: String = "",
    @SerializedName("list")
    val list: List<JsonObject> = listOf(),
    @SerializedName("pagecount")
    val pagecount: String = "",
    @SerializedName("type")
    val type: String = ""
)
