/*
 * Gson maps this response's snake_case JSON keys onto properties through their SerializedName
 * values.
 */
package com.quarania.data.model.response.cellitem

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable vars, so callers must handle keys the JSON omits.
 */
data class CellItemListResponse(
    @SerializedName(value = "cell_toplist")
    var cellTopList: CellTopListResponse?,
    @SerializedName(value = "gen_time")
    var genTime: String?,
    @SerializedName(value = "sub_type")
    var subType: String?,
    @SerializedName(value = "type")
    var type: String?,
    @SerializedName(value = "version")
    var version: String?
)
