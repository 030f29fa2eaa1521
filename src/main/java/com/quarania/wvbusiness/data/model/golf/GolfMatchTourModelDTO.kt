/*
 * Gson model of one tour: its game list, tour code, home URL and logo image, each filled from the
 * matching snake_case JSON key.
 */
package com.quarania.wvbusiness.data.model.golf

import com.google.gson.annotations.SerializedName

/**
 * Every field may be null, so readers must check games before iterating it.
 */
data class GolfMatchTourModelDTO (
    //대회 경기 목록
    @SerializedName("games")
    val games: List<GolfMatchTourGameModelDTO>? = null,

    //대회코드
    @SerializedName("tour_code")
    val tourCode: String? = null,

    //대회 URL
    @SerializedName("tour_home_url")
    val tourHomeUrl: String? = null,

    //대회 로고 이미지
    @SerializedName("tour_logo")
    val tourLogo: String? = null
)
