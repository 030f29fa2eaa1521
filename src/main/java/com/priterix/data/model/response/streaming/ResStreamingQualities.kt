/*
 * Gson model of a paged list of stream qualities: counts, a flag and each entry's id, name, size
 * and marks are all kept as raw strings, and JSON keys are mapped through SerializedName.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingQualities {
    @SerializedName("mediatypes")
    var mediaTypes:List<String> = emptyList()
    @SerializedName("count")
    var count: String? = null
    @SerializedName("pagecount")
    var pageCount: String? = null
    @SerializedName("ishevc")
    var isHevc: String? = null
    @SerializedName("list")
    var list:ArrayList<QualityItem> = arrayListOf()

    /**
     * One quality entry; each field stays null when its key is missing from the JSON.
     */
    class QualityItem {
        @SerializedName("id")
        var id: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("filesize")
        var fileSize: String? = null
        @SerializedName("marks")
        var marks: String? = null
    }
}
