/*
 * Gson fills these seven nullable string fields from the JSON keys named in each @SerializedName,
 * leaving a field null when its key is missing.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class GradeInfoModelDTO(
    @SerializedName("subject")
    var subject: String?,
    @SerializedName("sex")
    var sex: String?,
    @SerializedName("violence")
    var violence: String?,
    @SerializedName("dialogue")
    var dialogue: String?,
    @SerializedName("horror")
    var horror: String?,
    @SerializedName("drug")
    var drug: String?,
    @SerializedName("imitation")
    var imitation: String?
)
