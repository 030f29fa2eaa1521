/*
 * Gson model holding the single "url" string of a short-URL response.
 */
package kr.co.garmelix.pooq.remote.model.response

import com.google.gson.annotations.SerializedName

data class ShortUrlDto(
        @SerializedName("url")
        var url :String = ""
)
