package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.TagModelDTO
import com.quarania.wvbusiness.domain.model.search.TagModel

/**
 * Extension wrapper over the translator object, called from the sub-tag group mapping.
 */
fun TagModelDTO.toDomain(): TagModel {
    return TagModelTranslator.toDomain(this)
}
