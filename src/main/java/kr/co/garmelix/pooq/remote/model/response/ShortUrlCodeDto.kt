/*
 * Gson model holding the single "code" string of a short-URL response.
 */
package kr.co.garmelix.pooq.remote.model.response

import com.google.gson.annotations.SerializedName

data class ShortUrlCodeDto(
        @SerializedName("code")
        var code :String = ""
)
