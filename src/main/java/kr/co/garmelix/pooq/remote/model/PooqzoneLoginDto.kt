package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * Every field defaults to an empty string, so a no-argument constructor exists.
 */
data class PooqzoneLoginDto(
        @c("credential") var credential: String = "",
        @c("uno") var uno: String = "",
        @c("age") var age: String = ""
)
