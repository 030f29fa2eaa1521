/*
 * Holds one audio track entry from JSON plus UI selection state, Java-serializable; isSelectable
 * has no SerializedName, so Gson maps it by its own field name.
 */
package kr.co.garmelix.pooqV2.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseAudio(
    @SerializedName("desc")
    var desc: String = "",

    @SerializedName("audioLang")
    var audioLang: String = "",

    @SerializedName("mediaType")
    var mediaType: String = "",

    @SerializedName("trackNumber")
    var trackNumber: String = "",

    @SerializedName("isMotherLang")
    var isMotherLang: String = "",

    @Expose
    @SerializedName("isSelected")
    var isSelected: Boolean = false,

    var isSelectable: Boolean = true,    // 디폴트 선택가능한 상태임.

): Serializable
