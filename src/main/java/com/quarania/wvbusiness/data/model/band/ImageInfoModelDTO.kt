/*
 * Groups up to three image variants (landscape, large landscape and portrait), each parsed by Gson
 * into an ImageModelDTO.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class ImageInfoModelDTO(
    @SerializedName("landscape")
    val landscape: ImageModelDTO? = null,

    @SerializedName("landscape_large")
    val landscapeLarge: ImageModelDTO? = null,

    @SerializedName("portrait")
    val portrait: ImageModelDTO? = null

)
