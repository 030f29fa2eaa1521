package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * The count is a String, so callers must parse it. categoryList may be null, not just empty.
 */
data class MovieGenreDto(
        @c("moviegenre_count") var movieGenreCount: String,
        @c("moviegenre") var categoryList: List<CategoryDto>? = null
)
