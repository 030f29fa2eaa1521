/*
 * Carries two streaming duration values as strings, empty by default.
 */
package kr.co.garmelix.pooq.remote.model

data class StreamingStatusDto(
        var duration: String = "",
        var endtimeduration: String = ""
)
