/*
 * Carries one terms document that Gson reads from JSON: its current and previous version, the date
 * it takes effect, its body content and a list of version entries.
 */
package com.quarania.wvbusiness.data.model.customer

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Every field except isLast is nullable, so JSON keys that are absent leave those fields null.
 */
class TermsModelDTO(
    @SerializedName("prevversion")
    var prevVersion: String?,

    @SerializedName("effectivedate")
    var effectiveDate: String?,

    @SerializedName("version")
    var version: String?,

    // "Y"/"N" 값을 Boolean 으로 변환
    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("last")
    var isLast: Boolean = false,

    @SerializedName("list")
    var list: List<VersionModelDTO>?,

    @SerializedName("content")
    var content: String?
)
