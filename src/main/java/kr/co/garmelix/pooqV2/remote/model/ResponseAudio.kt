/*
 * Holds one audio track's details as Gson maps them from JSON, and is Java-serializable so it can
 * travel as a whole object.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and any JSON key
 * that is absent keeps its default value.
 */
data class ResponseAudio(
        @SerializedName("desc") var desc: String = "",
        @SerializedName("audioLang") var audioLang: String = "",
        @SerializedName("mediaType") var mediaType: String = "",
        @SerializedName("trackNumber") var trackNumber: String = "",
        @SerializedName("isMotherLang") var isMotherLang: String = "",
        @SerializedName("isSelected") @Expose var isSelected: Boolean = false,
        var isSelectable: Boolean = true
) :  Serializable
