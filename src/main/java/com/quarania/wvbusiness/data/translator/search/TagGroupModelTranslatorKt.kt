package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.TagGroupModelDTO
import com.quarania.wvbusiness.domain.model.search.TagGroupModel

fun TagGroupModelDTO.toDomain(): TagGroupModel {
    return TagGroupModelTranslator.toDomain(this)
}
