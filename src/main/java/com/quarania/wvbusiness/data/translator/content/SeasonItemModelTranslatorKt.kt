@file:JvmName("SeasonItemModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.SeasonItemModelDTO
import com.quarania.wvbusiness.domain.model.content.SeasonItemModel

fun SeasonItemModelDTO.toDomain(): SeasonItemModel {
    return SeasonItemModelTranslator.toDomain(this)
}
