package com.priterix.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Pooqzone 정보 DTO 클래스
 */
data class PooqzoneDto(
    @SerializedName("pooqzoneid")
    var pooqzoneid: String,

    @SerializedName("pooqzonetype")
    var pooqzonetype: String,

    @SerializedName("targetdomain")
    var targetdomain: String,

    @SerializedName("productimage")
    var productimage: String,

    @SerializedName("BannerLinkUrl")
    var bannerLinkUrl: String,

    @SerializedName("BannerImageUrl")
    var bannerImageUrl: String,

    @SerializedName("merchantMessage")
    var merchantMessage: String,

    @SerializedName("productMessage1")
    var productMessage1: String,

    @SerializedName("productMessage2")
    var productMessage2: String,

    @SerializedName("buttonMessage")
    var buttonMessage: String,

    @SerializedName("producttype")
    var producttype: String,

    @SerializedName("agencyname")
    var agencyname: String,

    @SerializedName("pincode")
    var pincode: String,

    @SerializedName("footertext")
    var footertext: String,

    @SerializedName("footerimage")
    var footerimage: String,

    @SerializedName("footerlink")
    var footerlink: String,

    @SerializedName("isPlayycomic")
    var isPlayycomic: String,

    @SerializedName("IP")
    var iP: String
) : Serializable
