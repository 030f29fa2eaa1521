package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * categoryList may be null, and the count is a separate String.
 */
data class VodGenreDto(
    @c("vodgenre_count")
    var vodGenreCount: String,
    @c("vodgenre")
    var categoryList: List<CategoryListDto>? = null
)
