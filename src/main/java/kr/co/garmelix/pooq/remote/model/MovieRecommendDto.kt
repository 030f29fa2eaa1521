package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * Every field must be supplied. The count, page count and next-page flag are Strings, not numbers
 * or a boolean.
 */
data class MovieRecommendDto(
    val count: String,
    @c("isnextpagegroup") val isNextPageGroup: String,
    @c("list") val list: List<MovieRecommendListDto>,
    @c("pagecount") val pageCount: String
)
