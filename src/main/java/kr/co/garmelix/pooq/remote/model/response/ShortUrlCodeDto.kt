package kr.co.garmelix.pooq.remote.model.response

import com.google.gson.u.c

/**
 * code defaults to an empty string, so a no-argument constructor exists.
 */
data class ShortUrlCodeDto(
        @c("code")
        var code :String = ""
)
