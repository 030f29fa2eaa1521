@file:JvmName("NearbyContentModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.NearbyContentModelDTO
import com.quarania.wvbusiness.domain.model.content.NearbyContentModel

fun NearbyContentModelDTO.toDomain(): NearbyContentModel {
    return NearbyContentModelTranslator.toDomain(this)
}
