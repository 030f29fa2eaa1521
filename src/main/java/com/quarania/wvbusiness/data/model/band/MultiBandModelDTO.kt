/*
 * Gson-parsed response holding one band and a top-list cell plus type, version and note strings;
 * every field is nullable, so callers null-check each.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class MultiBandModelDTO (
    @SerializedName("type")
    var type:String? = null,
    @SerializedName("gen_time")
    var genTime:String? = null,
    @SerializedName("version")
    var version:String? = null,
    @SerializedName("note")
    var note:String? = null,
    @SerializedName("band")
    var band: BandModelDTO? = null,
    @SerializedName("cell_toplist")
    var cellTopList: CellTopModelDTO? = null,
)
