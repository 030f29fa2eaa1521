/*
 * Holds one channel's header fields as plain strings and nests Item for each program entry; every
 * field defaults to an empty string, so both types can be built without arguments.
 */
package kr.co.garmelix.pooq.remote.model

data class LiveEpgChannelDto(
    var channelimage: String = "",
    var channelname: String = "",
    var channelid: String = "",
    var count: String = "",
    var pagecount: String = ""
) {
    /**
     * Item is nested rather than inner, so it needs no outer instance; its fields are nullable, so
     * readers must handle null as well as the empty default.
     */
    data class Item(
        var channelname: String? = "",
        var channelid: String? = "",
        var scheduleid: String? = "",
        var programid: String? = "",
        var title: String? = "",
        var image: String? = "",
        var genre: String? = "",
        var endtime: String? = "",
        var starttime: String? = "",
        var timemachine: String? = "",
        var license: String? = "",
        var livemarks: String? = "",
        var targetage: String? = "",
        var alarm: String? = "",
        var playratio: String? = "",
        var channelimage: String? = "",
        var now: String? = "",
        var preorderlink: String? = "",
        var ispreorder: String? = ""
    )
}
