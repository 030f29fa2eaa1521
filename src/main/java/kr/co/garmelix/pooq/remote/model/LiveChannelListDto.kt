/*
 * Describes one live channel entry as Gson reads it. Every field is a mutable var with a default,
 * so keys missing from the JSON leave empty strings, zero or null. Times, price, ratio and age
 * stay unparsed strings.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LiveChannelListDto(
        @Expose
        var id: Int = 0,

        @SerializedName("channelid")
        var channelId: String = "",

        @SerializedName("channelname")
        var channelName: String = "",

        @SerializedName("endtime")
        var endTime: String = "",

        @SerializedName("image")
        var image: String = "",

        @SerializedName("license")
        var license: String = "",

        @SerializedName("livemarks")
        var liveMarks: List<String>? = null,

        @SerializedName("playratio")
        var playRatio: String = "",

        @SerializedName("price")
        var price: String = "",

        @SerializedName("programid")
        var programId: String = "",

        @SerializedName("starttime")
        var startTime: String = "",

        @SerializedName("targetage")
        var targetAge: String = "",

        @SerializedName("title")
        var title: String = "",

        @SerializedName("tvimage")
        var tvImage: String = "",

        @SerializedName("type")
        var type: String = "",

        @SerializedName("cpid")
        var cpId: String = "",

        @Expose
        @SerializedName("zzim")
        var zzim: String = "",

        @Expose
        @SerializedName("timemachine")
        var timeMachine: String = ""
)
