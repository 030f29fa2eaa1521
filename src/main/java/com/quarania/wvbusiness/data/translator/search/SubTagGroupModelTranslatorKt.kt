package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.SubTagGroupModelDTO
import com.quarania.wvbusiness.domain.model.search.SubTagGroupModel

fun SubTagGroupModelDTO.toDomain(): SubTagGroupModel {
    return SubTagGroupModelTranslator.toDomain(this)
}
