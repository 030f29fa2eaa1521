/*
 * Gson model of an update check: an Update block with version, force flag, message and link, and a
 * CriticalNotice block with use and time strings.
 */
package kr.co.garmelix.pooq.remote.model.response

import com.google.gson.annotations.SerializedName

data class UpdateDto (
    @SerializedName("update")
    var update: Update,

    @SerializedName("criticalnotice")
    var criticalNotice: CriticalNotice
){
    /**
     * Every value, including forceupdate, is a string.
     */
    data class Update(
        @SerializedName("version")
        var version: String,
        @SerializedName("forceupdate")
        var forceupdate: String,
        @SerializedName("message")
        var message: String,
        @SerializedName("link")
        var link: String
    )

    data class CriticalNotice(
        @SerializedName("use")
        var use: String,
        @SerializedName("time")
        var time: String
    )
}
