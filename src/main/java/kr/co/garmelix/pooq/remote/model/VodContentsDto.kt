/*
 * Holds one VOD content response, where nearly every value is a String that defaults to empty and
 * nested types group quality options, actor or tag entries and the previous and next episodes. The
 * qualities, actors and tags fields have no default, so Kotlin callers must pass them, though null
 * is allowed.
 */
package kr.co.garmelix.pooq.remote.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Response body class for Vod Contents
 */
data class VodContentsDto(

    var episodenumber : String = "",
    var programsynopsis : String = "",
    var downloadable : String = "",
    var viewratio : String = "",
    var isclosed : String = "",
    var programreleaseweekday : String = "",
    var releasedate : String = "",
    var playtime : String = "",
    var type : String = "",
    var programtitle : String = "",
    var programendtime : String = "",
    var genrevalue : String = "",
    var price : String = "",
    var update : String = "",

    var prevepisode: Episode? = null,
    var nextepisode: Episode? = null,

    var alarm : String = "",
    var zzim : String = "",

    var cpid : String = "",
    var channelid : String = "",
    var programid : String = "",
    var livechannel : String = "",
    var channelname : String = "",

    var image : String = "",
    var programcirlceimage : String = "",
    var viewtime : String = "",
    var contentid : String = "",
    var genretext: String = "",
    var releaseweekday : String = "",

    var synopsis : String = "",
    var targetage : String = "",

    var qualities : Qualities?,

    var programimage : String = "",
    var programstarttime : String = "",
    var popularlist : String = "",

    var actors : Actors?,
    var tags : Actors?, // equal structure with actors. be used as it
    var drms : String? = "",
) {

    /**
     * One quality option inside Qualities; filesize is kept as text, not as a number.
     */
    data class Item(
        var name: String = "",
        var id: String = "",
        var marks: String = "",
        var filesize: String = ""
    )

    /**
     * count is a separate String, not derived from list, so the two can disagree.
     */
    data class Qualities(
        var count : String?,
        var list : MutableList<Item>? = mutableListOf()
    )

    /**
     * Entry type shared by both the actors and the tags fields.
     */
    data class Actor(
        var text: String = "",
        var value: String = "",
        var taggroup: String = "",
    )

    /**
     * list may still be null even though it defaults to an empty list.
     */
    data class Actors(
        var count : String?,
        var list : MutableList<Actor>? = mutableListOf()
    )

    @Parcelize
    data class Episode(
        var episodenumber : String = "",
        var image : String = "",
        var contentid : String = "",
        var releasedate : String = "",
        var releaseweekday : String = "",
    ) : Parcelable
}
