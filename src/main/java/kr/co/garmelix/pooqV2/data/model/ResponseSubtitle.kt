/*
 * Holds one subtitle choice parsed by Gson. Missing JSON keys leave empty strings, not selected
 * and selectable. Its helpers compare language and media type, ignoring case unless told
 * otherwise.
 */
package kr.co.garmelix.pooqV2.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseSubtitle(
    @SerializedName("desc") var desc: String = "",
    @SerializedName("mediaType") var mediaType: String = "",
    @SerializedName("subtitleLang") var subtitleLang: String = "",
    @Expose @SerializedName("isSelected") var isSelected: Boolean = false, // 선택된 자막
    var isSelectable: Boolean = true // 선택 가능 여부
) : Serializable {
    fun isSubtitleLangEqualsNone(): Boolean {
        return subtitleLang.equals("none", true)
    }

    /**
     * A null argument gives false, because mediaType is never null. Pass ignoreCase = false for an
     * exact match.
     */
    fun matchesMediaType(mediaType: String?, ignoreCase: Boolean = true): Boolean {
        return this.mediaType.equals(mediaType, ignoreCase)
    }

    fun matchesSubtitleLang(subtitleLang: String?, ignoreCase: Boolean = true): Boolean {
        return this.subtitleLang.equals(subtitleLang, ignoreCase)
    }
}
