/*
 * Wraps a single url string, whose Kotlin and JSON names are both url.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class DeepLinkDto(
    @SerializedName("url")
    var url: String
) {

}
