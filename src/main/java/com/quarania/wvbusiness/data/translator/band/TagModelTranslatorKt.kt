/*
 * Extension shortcuts that convert a tag DTO to its domain model, and back, through
 * TagModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.search.TagModelDTO
import com.quarania.wvbusiness.domain.model.search.TagModel

fun TagModelDTO.toDomain() = TagModelTranslator.toDomain(this)
fun TagModel.toData() = TagModelTranslator.toData(this)
