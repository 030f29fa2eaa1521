package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.TagGroupListModelDTO
import com.quarania.wvbusiness.domain.model.search.TagGroupListModel

/**
 * Extension wrapper over the translator object, used when mapping nested DTOs.
 */
fun TagGroupListModelDTO.toDomain(): TagGroupListModel {
    return TagGroupListModelTranslator.toDomain(this)
}
