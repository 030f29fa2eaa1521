/*
 * Holds one page of live channel entries as Gson reads it. The counts and the next-page flag stay
 * unparsed strings.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class LiveChannelsDto(
        @SerializedName("count")
        val count: String,

        @SerializedName("isnextpagegroup")
        val isNextPageGroup: String,

        @SerializedName("list")
        var list: List<LiveChannelListDto>? = null,

        @SerializedName("pagecount")
        val pageCount: String
)
