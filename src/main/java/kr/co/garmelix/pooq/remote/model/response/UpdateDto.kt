package kr.co.garmelix.pooq.remote.model.response

import com.google.gson.u.c

/**
 * Nothing here has a default, so every field must be passed to build an instance.
 */
data class UpdateDto (
    @c("update")
    var update: Update,

    @c("criticalnotice")
    var criticalNotice: CriticalNotice
){
    data class Update(
        @c("version")
        var version: String,
        @c("forceupdate")
        var forceupdate: String,
        @c("message")
        var message: String,
        @c("link")
        var link: String
    )

    data class CriticalNotice(
        @c("use")
        var use: String,
        @c("time")
        var time: String
    )
}
