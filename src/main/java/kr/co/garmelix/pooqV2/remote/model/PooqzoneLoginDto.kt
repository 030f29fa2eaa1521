/*
 * Holds a login result whose three string fields each default to empty.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.SerializedName

data class PooqzoneLoginDto(
    @SerializedName("credential")
    var credential: String = "",

    @SerializedName("uno")
    var uno: String = "",

    @SerializedName("age")
    var age: String = ""
)
