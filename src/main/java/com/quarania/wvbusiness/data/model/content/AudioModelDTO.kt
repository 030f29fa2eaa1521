package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Audio Dto DataClass
 */
data class AudioModelDTO(

        @field:SerializedName("audioLang")
        var audioLang: String?,

        @field:SerializedName("desc")
        var desc: String?,

        @field:SerializedName("isMotherLang")
        @field:JsonAdapter(YNConvertAdapter::class)
        var isMotherLang: Boolean = false,

        @field:SerializedName("mediaType")
        var mediaType: String?,

        @field:SerializedName("trackNumber")
        @field:JsonAdapter(StringToIntegerDeserializer::class)
        var trackNumber: Int = 0

)
