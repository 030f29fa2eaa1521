package kr.co.garmelix.pooq.remote.model.response

import com.google.gson.u.c

/**
 * url defaults to an empty string, so a no-argument constructor exists.
 */
data class ShortUrlDto(
        @c("url")
        var url :String = ""
)
