/*
 * Gson target for a multi-section response, holding metadata strings, a nullable section list and
 * a responseTime that defaults to -1.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MultiSectionDto(
        var note: String = "",
        var type: String = "",
        var version: String = "",
        @SerializedName("gen_time") var genTime: String = "",
        var changekeyword: String = "",
        var totalcount: String = "",
        @SerializedName("multisectionlist") var multiSectionList: ArrayList<MultiSectionListDto>?,
        var responseTime: Long = -1L
)
