/*
 * Gson fills these classes by their SerializedName keys, not by the property names.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 밴드 응답 (band 아래 celllist).
 */
data class BandJsonDto(
    @SerializedName("band")
    val band: BandDto,
)

/**
 * A missing key leaves its field null.
 */
data class BandDto(
    @SerializedName("cell_type")
    val cellType: String? = null,
    @SerializedName("celllist")
    val cellList: List<CellListDto>? = null,
)
