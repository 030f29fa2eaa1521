/*
 * Groups the ads of one avail with its id and program date-time; all fields may be null.
 */
package com.quarania.wvbusiness.data.model.ssai

import com.google.gson.annotations.SerializedName

data class SsaiAvailDTO (
    @SerializedName(value = "availId") val availId: String?,
    @SerializedName(value = "availProgramDateTime") val availProgramDateTime: String?,
    @SerializedName(value = "ads") val ads: List<SsaiAdDTO>?
    )
