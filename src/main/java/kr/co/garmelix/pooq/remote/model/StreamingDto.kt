/*
 * Describes the JSON body of a streaming response as Gson-mapped Kotlin data classes, with
 * StreamingDto holding the top-level keys and nested classes for the sub-objects. @SerializedName
 * binds each property to its JSON key whatever the Kotlin name, and @Expose keeps the property in
 * when Gson excludes unannotated fields. Every parameter has a default, so Kotlin generates a
 * no-argument constructor and keys missing from the JSON keep their declared defaults.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Top-level response object. Properties are var and belong to the data class, so reassigning one
 * changes equals and hashCode; don't mutate an instance used as a hash key. Values such as
 * playtime, previewtime and nextriggerseconds are strings and need parsing before arithmetic. The
 * property nextriggerseconds reads the key nexttriggerseconds, and only the annotation string
 * decides the key, so the property can be renamed without changing parsing.
 */
data class StreamingDto(
    @Expose
    @SerializedName("play")
    var play: String = "",
    @Expose
    @SerializedName("prerollad")
    var prerollad: Prerollad? = null,
    @Expose
    @SerializedName("authtype")
    var authtype: String? = "",
    @Expose
    @SerializedName("playurl")
    var playurl: String = "",
    @Expose
    @SerializedName("etcurl")
    var etcurl: String = "",
    @Expose
    @SerializedName("awscookie")
    var awscookie: String? = "",
    @Expose
    @SerializedName("issue")
    var issue: String = "",
    @Expose
    @SerializedName("liveurl")
    var liveurl: String = "",
    @Expose
    @SerializedName("playid")
    var playid: String = "",
    @Expose
    @SerializedName("qualities")
    var qualities: Qualities? = null,
    @Expose
    @SerializedName("quality")
    var quality: String = "",
    @Expose
    @SerializedName("preview")
    var preview: Preview? = null,
    @Expose
    @SerializedName("chargedtype")
    var chargedtype: String = "",
    @Expose
    @SerializedName("pricetype")
    var pricetype: String = "",
    @Expose
    @SerializedName("concurrencygroup")
    var concurrencygroup: String = "",
    @Expose
    @SerializedName("playtime")
    var playtime: String? = "",
    @Expose
    @SerializedName("onairvod")
    var onairvod: QvodDuration? = null,
    @Expose
    @SerializedName("drmtype")
    var drmtype: String = "",
    @Expose
    @SerializedName("drm")
    var drm: Drm? = null,
    @Expose
    @SerializedName("previewtime")
    var previewtime: String? = "",
    @Expose
    @SerializedName("nexttriggerseconds")
    var nextriggerseconds: String? = "",

    @Expose
    @SerializedName("extraitem")
    var extraItem: String? = "",

    @Expose
    @SerializedName("country")
    var country: String = "",
    @Expose
    @SerializedName("postscreen")
    var postscreen: String? = ""
) {
    // Maps the onairvod object, keeping duration and endtimeduration as raw strings that default
    // to empty when absent.
    data class QvodDuration(
        @Expose
        @SerializedName("duration")
        var duration: String = "",
        @Expose
        @SerializedName("endtimeduration")
        var endtimeduration: String = ""
    )

    // Inside StreamingDto the name List resolves to the nested List class rather than
    // kotlin.collections.List, so list holds StreamingDto.List entries. A missing list key leaves
    // the empty mutable list from the default, and pagecount and count fall back to 0.
    data class Qualities(
        @Expose
        @SerializedName("ishevc")
        var ishevc: String? = "",
        @Expose
        @SerializedName("pagecount")
        var pagecount: Int? = 0,
        @Expose
        @SerializedName("count")
        var count: Int? = 0,
        @Expose
        @SerializedName("list")
        var list: MutableList<List>? = mutableListOf(),
    )

    // Maps the preview object of texts and button labels; the camel-cased Kotlin names differ from
    // the lowercase keys, which the annotations preserve.
    data class Preview(
        @Expose
        @SerializedName("previewbtn")
        var previewBtn: String = "",
        @Expose
        @SerializedName("previewmsg")
        var previewMsg: String = "",
        @Expose
        @SerializedName("exittitle")
        var exitTitle: String = "",
        @Expose
        @SerializedName("exitmsg")
        var exitMessage: String = "",
        @Expose
        @SerializedName("exitbtn")
        var exitBtn: String = ""
    )

    // One entry of qualities.list, with every field a nullable string. Because this class shadows
    // the standard List, code inside StreamingDto must use the fully qualified
    // kotlin.collections.List to mean the collection type.
    data class List(
        @Expose
        @SerializedName("id")
        var id: String? = "",
        @Expose
        @SerializedName("name")
        var name: String? = "",
        @Expose
        @SerializedName("marks")
        var marks: String? = "",
        @Expose
        @SerializedName("filesize")
        var filesize: String? = "",
    )

    // Maps the prerollad object of ad parameters. Most fields are nullable with empty defaults,
    // but url and playcount are non-null strings. The key videologUrl is camel-cased unlike its
    // siblings, and Gson fills the field only if the annotation matches that casing exactly.
    data class Prerollad(
        @Expose
        @SerializedName("category")
        var category: String? = "",
        @Expose
        @SerializedName("section")
        var section: String? = "",
        @Expose
        @SerializedName("cpid")
        var cpid: String? = "",
        @Expose
        @SerializedName("programid")
        var programid: String? = "",
        @Expose
        @SerializedName("contentnumber")
        var contentnumber: String? = "",
        @Expose
        @SerializedName("clipid")
        var clipid: String? = "",
        @Expose
        @SerializedName("broaddate")
        var broaddate: String? = "",
        @Expose
        @SerializedName("starttime")
        var starttime: String? = "",
        @Expose
        @SerializedName("endtime")
        var endtime: String? = "",
        @Expose
        @SerializedName("adapiversion")
        var adapiversion: String? = "",
        @Expose
        @SerializedName("media")
        var media: String? = "",
        @Expose
        @SerializedName("site")
        var site: String? = "",
        @Expose
        @SerializedName("requesttime")
        var requesttime: String? = "",
        @Expose
        @SerializedName("targetnation")
        var targetnation: String? = "",
        @Expose
        @SerializedName("gender")
        var gender: String? = "",
        @Expose
        @SerializedName("age")
        var age: String? = "",
        @Expose
        @SerializedName("isonair")
        var isonair: String? = "",
        @Expose
        @SerializedName("ispay")
        var ispay: String? = "",
        @Expose
        @SerializedName("vodtype")
        var vodtype: String? = "",
        @Expose
        @SerializedName("playtime")
        var playtime: String? = "",
        @Expose
        @SerializedName("adtype")
        var adtype: String? = "",
        @Expose
        @SerializedName("referrer")
        var referrer: String? = "",
        @Expose
        @SerializedName("adlink")
        var adlink: String? = "",
        @Expose
        @SerializedName("customkeyword")
        var customkeyword: String? = "",
        @Expose
        @SerializedName("logapiversion")
        var logapiversion: String? = "",
        @Expose
        @SerializedName("firstplay")
        var firstplay: String? = "",
        @Expose
        @SerializedName("channelid")
        var channelid: String? = "",
        @Expose
        @SerializedName("url")
        var url: String = "",
        @Expose
        @SerializedName("adcompanytype")
        var adcompanytype: String? = "",
        @Expose
        @SerializedName("videologUrl")
        var videologUrl: String? = "",
        @Expose
        @SerializedName("playcount")
        var playcount: String = ""
    )

    // Maps the drm object as two nullable strings; drmtype is a separate key on the parent, not
    // part of this object.
    data class Drm(
        @Expose
        @SerializedName("customdata")
        var customdata: String? = "",
        @Expose
        @SerializedName("drmhost")
        var drmhost: String? = ""
    )
}
