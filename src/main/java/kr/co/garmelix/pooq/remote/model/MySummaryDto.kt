/*
 * Models a summary response with a required list of promotion entries and an optional list of pass
 * entries, each mapped from lowercase JSON keys through SerializedName. Promotion pairs two texts
 * with their color strings plus a button label and a link, while MyPass keeps its product,
 * description, term, payment and status values as plain strings.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only mypass has a default, so code building this directly must always supply a promotion list.
 */
data class MySummaryDto(
    @SerializedName("promotion")
    var promotion: List<MySummaryDto.Promotion>,
    @SerializedName("mypass")
    var mypass: List<MySummaryDto.MyPass>? = null
) {
    data class Promotion(
        @SerializedName("text1")
        var text1: String,
        @SerializedName("text1color")
        var text1color: String,
        @SerializedName("text2")
        var text2: String,
        @SerializedName("text2color")
        var text2color: String,
        @SerializedName("button")
        var button: String,
        @SerializedName("link")
        var link: String
    )

    data class MyPass (
        @SerializedName("producttext")
        var producttext: String,
        @SerializedName("descriptiontext")
        var descriptiontext: String,
        @SerializedName("attributetext")
        var attributetext: String,
        @SerializedName("durationterm")
        var durationterm: String,
        @SerializedName("autopaymentstatus")
        var autopaymentstatus: String,
        @SerializedName("userserviceid")
        var userserviceid: String,
        @SerializedName("status")
        var status: String
    )
}
