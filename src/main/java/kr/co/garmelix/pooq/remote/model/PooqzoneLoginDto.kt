/*
 * Gson-mapped login result with credential, uno and age strings, each mutable and defaulting to
 * empty.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class PooqzoneLoginDto(
        @SerializedName("credential") var credential: String = "",
        @SerializedName("uno") var uno: String = "",
        @SerializedName("age") var age: String = ""
)
