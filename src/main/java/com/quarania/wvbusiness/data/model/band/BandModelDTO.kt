/*
 * Gson maps a band's JSON keys onto a cell type, a cell list and button info, and any absent key
 * leaves its field null.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class BandModelDTO(
    @SerializedName(value = "cell_type") var cellType: String? = null,
    @SerializedName(value = "celllist") var celllist: List<CellModelDTO>? = null,
    @SerializedName(value = "buttoninfo") var buttonInfo: ButtonInfoModelDTO? = null
)
