/*
 * Holds one subtitle option parsed by Gson, and is Serializable so it can be put in a Bundle or
 * Intent.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON keep these defaults.
 */
data class ResponseSubtitle(
        @SerializedName("desc") var desc: String = "",
        @SerializedName("mediaType") var mediaType: String = "",
        @SerializedName("subtitleLang") var subtitleLang: String = "",
        @SerializedName("isSelected")
        @Expose var isSelected: Boolean = false,
        var isSelectable: Boolean = true): Serializable
