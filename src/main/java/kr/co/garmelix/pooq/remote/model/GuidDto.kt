/*
 * Holds a guid and its timestamp as strings, read from JSON by Gson.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class GuidDto(
        @SerializedName("guid")
        var guid: String = "",

        @SerializedName("guidtimestamp")
        var guidtimestamp: String = ""
)
