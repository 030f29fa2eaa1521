/*
 * Gson model of a login payload: credential, uno and age strings, each defaulting to empty.
 */
package com.priterix.data.model

import com.google.gson.annotations.SerializedName

data class PooqzoneLoginDto(
    @SerializedName("credential") var credential: String = "",
    @SerializedName("uno") var uno: String = "",
    @SerializedName("age") var age: String = "",
)
