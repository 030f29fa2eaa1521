/*
 * Wraps one content id, which Gson reads from the lowercase contentid key.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class ContentIdDto(
    @SerializedName("contentid")
    var contentId: String = ""
)
