/*
 * A mutable data holder for one record made of string fields, an optional list of marks, a nested
 * quality list and an optional LiveEpgChannelDto, with equality and copy generated by data
 * classes.
 */
package kr.co.garmelix.pooq.remote.model

/**
 * Every parameter has a default, so a no-argument constructor exists. ispreorderlink alone starts
 * as "n" rather than an empty string.
 */
data class LiveContentsDto(
    var cpid: String? = "",
    var channelid: String = "",
    var channelname: String = "",
    var image: String = "",
    var circleimage: String = "",
    var tvimage: String = "",
    var type: String = "",
    var price: String = "",
    var genretext: String = "",
    var genrevalue: String = "",
    var programid: String = "",
    var title: String = "",
    var channelcolor: String = "",
    var starttime: String = "",
    var endtime: String = "",
    var playratio: String = "",
    var timemachine: String = "",
    var license: String = "",
    var livemarks: List<String>? = null,
    var targetage: String = "",
    var zzim: String = "",
    var homeshopping: String = "",
    var ispreorderlink: String = "n",
    var ispreorder: String = "",
    var qualities: Qualities? = null,
    var liveepgschannellist: LiveEpgChannelDto? = null
){
    /**
     * count is a String kept apart from list, and nothing here keeps it equal to list's size.
     */
    data class Qualities(var count: String?, var list: MutableList<Item>? = mutableListOf())
    /**
     * All fields are nullable but start as empty strings.
     */
    data class Item(var name: String? = "",
                    var id: String? = "",
                    var marks: String? = "",
                    var filesize: String? = "")
}
