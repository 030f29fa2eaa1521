package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * liveGenreCount has no default and must be supplied; categoryList may stay null.
 */
data class LiveGenreDto(
    @field:c("livegenre_count")
    var liveGenreCount: String,

    @field:c("livegenre")
    var categoryList: List<CategoryListDto>? = null

)
